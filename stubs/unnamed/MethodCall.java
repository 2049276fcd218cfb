/*
 * Stand-in for the Flutter embedding's MethodCall, which no registry here serves, under the name
 * the app's files use: a method name and its arguments, read by key when they are a map.
 */
package unnamed;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key; null without arguments, ClassCastException when they are no map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
