package cn.dradanor.utils;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the view model class a base activity or fragment is declared with, such as HomeVM in
 * {@code HomeFragment extends BaseFragment<HomeVM, ...>}.
 */
public class ClassUtil {

    /**
     * Walks up from obj's class to the first generic superclass and returns its first type
     * argument when that is a ViewModel class; null when there is none.
     */
    public static Class getViewModel(Object obj) {
        Class<?> currentClass = obj.getClass();
        while (currentClass != null) {
            Type type = currentClass.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                if (arguments.length > 0 && arguments[0] instanceof Class
                        && ViewModel.class.isAssignableFrom((Class<?>) arguments[0])) {
                    return (Class) arguments[0];
                }
                return null;
            }
            currentClass = currentClass.getSuperclass();
        }
        return null;
    }
}
