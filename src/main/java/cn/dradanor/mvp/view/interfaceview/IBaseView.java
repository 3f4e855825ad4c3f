/*
 * Base contract that every view interface in these files extends, giving callers the host
 * AppCompatActivity and a Context.
 */
package cn.dradanor.mvp.view.interfaceview;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public interface IBaseView {
    AppCompatActivity getSelfActivity();

    Context getSelfContext();
}
