package cn.dradanor.view.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.ActivityContainerBinding;

/**
 * Hosts one fragment as a whole screen under the title bar, so a fragment such as
 * V2ConnectBtFragment can be opened like an activity; the fragment sets the title and registers
 * its back handling with this activity.
 */
public class ContainerActivity extends BaseActivity<NoViewModel, ActivityContainerBinding> {

    private static final String KEY_FRAGMENT_CLASS = "key_fragment_class";
    private static final String KEY_FRAGMENT_ARGS = "key_fragment_args";

    /**
     * Opens fragmentClass with args as its arguments; a context that is not an activity starts the
     * screen in a new task.
     */
    public static void start(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName());
        intent.putExtra(KEY_FRAGMENT_ARGS, args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // After a recreation the fragment manager has already restored the fragment.
        if (savedInstanceState != null) {
            return;
        }
        String fragmentClass = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        if (fragmentClass == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClass);
        fragment.setArguments(getIntent().getBundleExtra(KEY_FRAGMENT_ARGS));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }
}
