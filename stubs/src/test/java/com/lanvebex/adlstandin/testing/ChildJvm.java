// Test helper: runs a main class in a child JVM with the same class path, environment,
// java.library.path and user.home, its message boxes closed and echoed by a DialogWatcher; for
// paths that end in System.exit.
package com.lanvebex.adlstandin.testing;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ChildJvm {

    /** The child's exit code (-1 when it was still running after the time out) and its output. */
    public static final class Result {
        public final int exitCode;
        public final String output;

        Result(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }

        @Override
        public String toString() {
            return "exit " + exitCode + ":\n" + output;
        }
    }

    private ChildJvm() {
    }

    public static Result run(String mainClass, String... args) throws Exception {
        return run(Collections.<String, String>emptyMap(), mainClass, args);
    }

    /** The same with these environment variables changed (a null value removes one). */
    public static Result run(Map<String, String> env, String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Duser.home=" + System.getProperty("user.home"),
                ChildJvm.class.getName(), mainClass));
        command.addAll(Arrays.asList(args));
        File out = File.createTempFile("child", ".out");
        try {
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out);
            for (Map.Entry<String, String> e : env.entrySet()) {
                if (e.getValue() == null) {
                    builder.environment().remove(e.getKey());
                } else {
                    builder.environment().put(e.getKey(), e.getValue());
                }
            }
            Process process = builder.start();
            int exitCode = -1;
            if (process.waitFor(Gui.TIMEOUT * 3, TimeUnit.MILLISECONDS)) {
                exitCode = process.exitValue();
            } else {
                process.destroyForcibly().waitFor();
            }
            return new Result(exitCode, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        } finally {
            out.delete();
        }
    }

    /** In the child: watch the message boxes, then run the main class with the other arguments. */
    public static void main(String[] args) throws Throwable {
        new DialogWatcher(true);
        try {
            Class.forName(args[0]).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
