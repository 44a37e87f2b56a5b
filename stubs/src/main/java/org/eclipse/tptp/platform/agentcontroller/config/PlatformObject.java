/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the platform the
 * Agent Controller runs on, its executables' suffix and the variable of its native library path.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

public final class PlatformObject {
    public static final String name = System.getProperty("os.name", "");
    public static final String exeExt = name.startsWith("Windows") ? ".exe" : "";
    public static final String libEnv = name.startsWith("Windows") ? "PATH"
            : name.equals("AIX") || name.equals("OS/400") ? "LIBPATH"
            : name.startsWith("Mac") ? "DYLD_LIBRARY_PATH" : "LD_LIBRARY_PATH";

    private PlatformObject() {
    }
}
