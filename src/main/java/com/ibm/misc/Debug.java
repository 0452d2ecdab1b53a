package com.ibm.misc;

import java.util.Arrays;

/**
 * Tracing on System.err, one line a call, for the names that the system property
 * com.ibm.misc.Debug lists.
 */
public final class Debug {

    private final String name;

    private Debug(String name) {
        this.name = name;
    }

    /**
     * Returns the tracer for a name.
     *
     * @param name the name of the traced component
     * @return the tracer, or null unless the property com.ibm.misc.Debug lists the name
     */
    public static Debug getInstance(String name) {
        String names = System.getProperty("com.ibm.misc.Debug");
        if (names == null || !Arrays.asList(names.split("[,\\s]+")).contains(name)) {
            return null;
        }
        return new Debug(name);
    }

    /** Traces the entry to a method with its arguments. */
    public void entry(long type, String className, String method, Object... args) {
        print(className, method, "entry " + Arrays.toString(args));
    }

    /** Traces the exit from a method, with its result if one is given. */
    public void exit(long type, String className, String method, Object... result) {
        print(className, method, "exit" + (result.length == 0 ? "" : " " + result[0]));
    }

    /** Traces a message. */
    public void text(long type, String className, String method, String text) {
        print(className, method, text);
    }

    private void print(String className, String method, String text) {
        System.err.println(("[" + name + "] " + className + "." + method + " " + text)
                .replaceAll("\\s*[\\r\\n]+\\s*", " "));
    }
}
