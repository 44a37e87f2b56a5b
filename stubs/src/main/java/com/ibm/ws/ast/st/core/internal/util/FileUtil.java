// Stand-in for IBM's WebSphere server tooling core (com.ibm.ws.ast.st.core): which operating system
// family the tools run on (0 Windows, 1 Linux, 2 other).
package com.ibm.ws.ast.st.core.internal.util;

public class FileUtil {

	public static final int PLATFORM_WINDOWS = 0;
	public static final int PLATFORM_LINUX = 1;
	public static final int PLATFORM_OTHER = 2;

	public static int getCurrentPlatform() {
		String os = System.getProperty("os.name", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (os.startsWith("Windows")) //$NON-NLS-1$
			return PLATFORM_WINDOWS;
		if (os.startsWith("Linux")) //$NON-NLS-1$
			return PLATFORM_LINUX;
		return PLATFORM_OTHER;
	}
}
