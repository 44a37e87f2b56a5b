/*
 * Stand-in for the application server's server tooling (com.ibm.ws.ast.st.core), the maker's: facts about a
 * application server runtime read from its install folder. A product or feature pack is installed when
 * <location>/properties/version/<id>.product exists; its version is that file's <version> element.
 */
package com.ibm.ws.ast.st.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.wst.server.core.IRuntime;

public final class WASRuntimeUtil {

	private static final Pattern VERSION = Pattern.compile("<version>\\s*([^<\\s]+)\\s*</version>"); //$NON-NLS-1$

	private WASRuntimeUtil() {
	}

	public static boolean isFeaturePackInstalled(IRuntime rt, String featurePackId) {
		File f = productFile(rt, featurePackId);
		return f != null && f.isFile();
	}

	/** The version of the product or feature pack, or "" when it is not installed or names none. */
	public static String getWASProductVersion(IRuntime rt, String productId) {
		File f = productFile(rt, productId);
		if (f == null || !f.isFile())
			return ""; //$NON-NLS-1$
		try {
			Matcher m = VERSION.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			return m.find() ? m.group(1) : ""; //$NON-NLS-1$
		} catch (IOException e) {
			return ""; //$NON-NLS-1$
		}
	}

	/** Whether the runtime is of a application server v7.0 runtime type. */
	public static boolean isWASv70Runtime(IRuntime rt) {
		return rt != null && rt.getRuntimeType() != null && rt.getRuntimeType().getId().startsWith("com.ibm.ws.ast.st.runtime.v70"); //$NON-NLS-1$
	}

	/** Whether the runtime is of a application server v8.0 runtime type. */
	public static boolean isWASv80Runtime(IRuntime rt) {
		return rt != null && rt.getRuntimeType() != null && rt.getRuntimeType().getId().startsWith("com.ibm.ws.ast.st.runtime.v80"); //$NON-NLS-1$
	}

	/** Whether the runtime is of a application server v8.5 runtime type. */
	public static boolean isWASv85Runtime(IRuntime rt) {
		return rt != null && rt.getRuntimeType() != null && rt.getRuntimeType().getId().startsWith("com.ibm.ws.ast.st.runtime.v85"); //$NON-NLS-1$
	}

	/** Whether the runtime is of a application server v9.0 runtime type. */
	public static boolean isWASv9Runtime(IRuntime rt) {
		return rt != null && rt.getRuntimeType() != null && rt.getRuntimeType().getId().startsWith("com.ibm.ws.ast.st.runtime.v90"); //$NON-NLS-1$
	}

	/** Whether the runtime is of a application server v6.1 runtime type. */
	public static boolean isWASv61Runtime(IRuntime rt) {
		return rt != null && rt.getRuntimeType() != null && rt.getRuntimeType().getId().startsWith("com.ibm.ws.ast.st.runtime.v61"); //$NON-NLS-1$
	}

	/** True for a the application server 7.0 (or later) runtime type: ids "com.ibm.ws.ast.st.runtime.v70", "….v80", …. */
	public static boolean isWASv70OrLaterRuntime(IRuntime runtime) {
		if (runtime == null || runtime.getRuntimeType() == null) {
			return false;
		}
		String id = runtime.getRuntimeType().getId();
		String prefix = "com.ibm.ws.ast.st.runtime.v";
		if (!id.startsWith(prefix)) {
			return false;
		}
		try {
			return Integer.parseInt(id.substring(prefix.length(), Math.min(id.length(), prefix.length() + 2))) >= 70;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static File productFile(IRuntime rt, String id) {
		if (rt == null || rt.getLocation() == null || id == null)
			return null;
		return new File(rt.getLocation().toFile(), "properties/version/" + id + ".product"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
