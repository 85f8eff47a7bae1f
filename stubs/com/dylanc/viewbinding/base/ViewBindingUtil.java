// Stand-in for com.dylanc.viewbinding.base.ViewBindingUtil (inflating a ViewBinding named by a
// generic type argument), written from this app's caller dialog/BaseDialog.
package com.dylanc.viewbinding.base;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {

    private ViewBindingUtil() {
    }

    /**
     * Walks up from the owner's class to the first superclass written with a concrete ViewBinding
     * type argument (e.g. {@code class X extends BaseDialog<FooBinding>}) and returns
     * {@code FooBinding.inflate(inflater)}.
     *
     * @throws IllegalArgumentException if no such type argument exists
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewBinding> T inflateWithGeneric(Object owner, LayoutInflater inflater) {
        Class<?> bindingClass = findBindingClass(owner.getClass());
        if (bindingClass == null) {
            throw new IllegalArgumentException(
                    "No ViewBinding type argument found in the superclasses of " + owner.getClass().getName());
        }
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class);
            return (T) inflate.invoke(null, inflater);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException("Could not inflate " + bindingClass.getName(), cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("Could not inflate " + bindingClass.getName(), e);
        }
    }

    private static Class<?> findBindingClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<?>) arg;
                }
            }
        }
        return null;
    }
}
