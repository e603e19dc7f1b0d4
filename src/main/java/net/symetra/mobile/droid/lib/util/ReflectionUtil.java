/*
 * Invokes a named method on a fresh instance of a class through reflection, and logs any failure
 * instead of throwing it.
 */
package net.symetra.mobile.droid.lib.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.AppLog;

public class ReflectionUtil {

    public static void
        InvokeMethodByStingName(Class className, String methodName)
    {
        try {
            Class<?> clazz = Class.forName(className.getName());
            // The constructor may be private
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            // A new instance is built on every call, so the method runs on fresh state and never
            // on an existing object.
            Object instance = constructor.newInstance();

            // getDeclaredMethod finds only methods declared on the class itself, not inherited
            // ones, and here only a method with no parameters.
            Method method = clazz.getDeclaredMethod(methodName);
            method.invoke(instance);

        } catch (Exception ex) {
            AppLog log = App.Log;
            log.e(ReflectionUtil.class, "InvokeMethodByStingName: Class: " + className + ", methodName: " + methodName, ex);
        }
    }

    static void
        InvokeMethodByStingName(Class className, String methodName, Class[] typeSignature, String[] methodParam)
    {
        try {
            Class<?> clazz = Class.forName(className.getName());
            // Unlike the overload above, this one does not call setAccessible, so the class needs
            // a no-argument constructor that this package can reach.
            Object instance = clazz.newInstance();
            Method method;
            if (typeSignature != null)
                method  = clazz.getDeclaredMethod(methodName, typeSignature);
            else
                method  = clazz.getDeclaredMethod(methodName, new Class[] { null });

            if (methodParam != null)
                method.invoke(instance, new Object[] { methodParam});
            else
                method.invoke(instance, new Object[] { null});

        } catch (Exception ex) {
            App.Log.e(new ReflectionUtil().getClass().getName(), "InvokeMethodByStingName: Class: " + className + ", methodName: " + methodName, ex);
        }
    }

}
