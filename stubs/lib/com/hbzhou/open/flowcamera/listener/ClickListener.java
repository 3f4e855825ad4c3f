// Replacement for FlowCamera (com.hbzhou.open.flowcamera): told of a tap on a camera screen's button.
package com.hbzhou.open.flowcamera.listener;

public interface ClickListener {

    void onClick();
}
