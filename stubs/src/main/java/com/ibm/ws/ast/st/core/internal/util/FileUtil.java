// (also: copyFile/copyDir of its file utilities)
// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): which operating system
// family the tools run on (0 Windows, 1 Linux, 2 other), and where a bundle lies on disk.
package com.ibm.ws.ast.st.core.internal.util;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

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

	/** The absolute path of the bundle's folder or jar; null when it cannot be found. */
	public static String getBundleFullLocationPath(Bundle bundle) {
		try {
			File file = FileLocator.getBundleFile(bundle);
			return file == null ? null : file.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	/** Copies a file; answers whether it was copied. */
	public static boolean copyFile(String from, String to) {
		try {
			java.nio.file.Files.copy(new File(from).toPath(), new File(to).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Copies a folder tree into another, replacing files of the same name. */
	public static void copyDir(String from, String to) throws IOException {
		File[] files = new File(from).listFiles();
		new File(to).mkdirs();
		if (files == null) return;
		for (int i = 0; i < files.length; i++) {
			File target = new File(to, files[i].getName());
			if (files[i].isDirectory()) copyDir(files[i].getPath(), target.getPath());
			else java.nio.file.Files.copy(files[i].toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
