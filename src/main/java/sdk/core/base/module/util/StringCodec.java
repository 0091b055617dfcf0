/*
 * decode(null) returns null; every other string comes back as the same reference.
 */
package sdk.core.base.module.util;

/**
 * The code passes some strings through decode(). This decodes nothing: it returns its argument as
 * it is.
 */
public class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
