/*
 * Reflection helper that calls a public method by name, matching overloads by argument count and
 * letting invoke reject mismatched types.
 */
package sdk.core.base.module.util;

import java.lang.reflect.Method;

/** 反射调用 */
public class ReflectUtils {

    /**
     * Calls the public method of that name and argument count that accepts args (boxed values
     * match primitive parameters) and returns its result. A method missing on this platform
     * version, or one that throws, gives null.
     */
    public static Object invoke(Object target, String methodName, Object[] args) {
        // getMethods includes inherited public methods and has no set order, so when two overloads
        // have the same count, the first one that accepts the arguments wins.
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterTypes().length != args.length) {
                continue;
            }
            try {
                return method.invoke(target, args);
            } catch (IllegalArgumentException e) {
                // Argument types do not fit this overload; try the next one.
            } catch (Exception e) {
                e.printStackTrace();
                // An exception thrown by the method itself arrives wrapped and returns null, the
                // same result as a missing method or one that returns null.
                return null;
            }
        }
        return null;
    }
}
