/*
 * Gives typed access to the views of the v2_activity_reminders_mode layout: one final field for
 * each view with an id, namely four MySwitchButton switches, two TextView items and the
 * LinearLayout root. Callers get an instance only through the static bind and inflate methods, and
 * every path ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout id
 * fixed. The data binding runtime therefore builds the concrete subclass that fills the fields,
 * and the result is cast back to this type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which do the
 * work.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public abstract class V2ActivityRemindersModeBinding extends ViewDataBinding {
    /**
     * The constructor assigns each field once and nothing reassigns it, so a reference read from
     * here stays the same for the life of this binding.
     */
    @NonNull
    public final TextView itemEndOfOvulationReminder;
    @NonNull
    public final TextView itemOvulationPeakReminders;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MySwitchButton swCycleReminders;
    @NonNull
    public final MySwitchButton swEndOfOvulationReminder;
    @NonNull
    public final MySwitchButton swOvulationPeakReminders;
    @NonNull
    public final MySwitchButton swOvulationReminder;

    /**
     * Subclasses must pass the view arguments in the same order as the fields are declared, which
     * is alphabetical and not layout order. localFieldCount is the number of observed fields the
     * subclass tracks.
     */
    protected V2ActivityRemindersModeBinding(Object bindingComponent, View view, int localFieldCount, TextView itemEndOfOvulationReminder, TextView itemOvulationPeakReminders, LinearLayout rootView, MySwitchButton swCycleReminders, MySwitchButton swEndOfOvulationReminder, MySwitchButton swOvulationPeakReminders, MySwitchButton swOvulationReminder) {
        super(bindingComponent, view, localFieldCount);
        this.itemEndOfOvulationReminder = itemEndOfOvulationReminder;
        this.itemOvulationPeakReminders = itemOvulationPeakReminders;
        this.rootView = rootView;
        this.swCycleReminders = swCycleReminders;
        this.swEndOfOvulationReminder = swEndOfOvulationReminder;
        this.swOvulationPeakReminders = swOvulationPeakReminders;
        this.swOvulationReminder = swOvulationReminder;
    }

    /**
     * Binds a view that was already inflated from this layout, using the process-wide default
     * component.
     */
    public static V2ActivityRemindersModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, viewGroup only supplies layout params and the root is not added
     * to it.
     */
    @NonNull
    public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityRemindersModeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view really came from this layout, because the runtime picks
        // the subclass by the layout id.
        return (V2ActivityRemindersModeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.v2_activity_reminders_mode);
    }

    @Deprecated
    @NonNull
    public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (V2ActivityRemindersModeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_activity_reminders_mode, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static V2ActivityRemindersModeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root comes back with no parent and no
        // parent-derived layout params, and the caller must add it to a hierarchy.
        return (V2ActivityRemindersModeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v2_activity_reminders_mode, null, false, bindingComponent);
    }
}
