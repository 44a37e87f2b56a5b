// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): the Java SDKs a
// application server install holds. Each folder "java*" of the install with a "release" file is an SDK; its
// version is the file's JAVA_VERSION.
package com.ibm.ws.ast.st.core.internal.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import com.ibm.ws.ast.st.core.model.SDKInfo;

public class SDKUtilities {

	/** The SDKs under the install folder, in name order; empty when there are none. */
	public static List<SDKInfo> getWASSDKInfo(String wasLocation) {
		List<SDKInfo> sdks = new ArrayList<SDKInfo>();
		File[] dirs = wasLocation == null ? null : new File(wasLocation).listFiles();
		if (dirs == null)
			return sdks;
		Arrays.sort(dirs);
		for (File dir : dirs) {
			File release = new File(dir, "release"); //$NON-NLS-1$
			if (!dir.isDirectory() || !dir.getName().startsWith("java") || !release.isFile()) //$NON-NLS-1$
				continue;
			Properties props = new Properties();
			try (InputStream in = new FileInputStream(release)) {
				props.load(in);
			} catch (IOException e) {
				continue;
			}
			String version = props.getProperty("JAVA_VERSION"); //$NON-NLS-1$
			if (version != null)
				sdks.add(new SDKInfo(version.replace("\"", "").trim(), dir.getAbsolutePath())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return sdks;
	}
}
