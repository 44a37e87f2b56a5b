package com.ibm.etools.lmc.server.runtime;

import com.ibm.etools.lmc.server.core.internal.LMCServerPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;

public class LMCRuntimeLocator {

	public static final byte UNKNOWN_RUNTIME_LOCATOR_TYPE = 0;
	public static final byte LMC2_WASV7 = 1;
	public static final byte LMC2_WASV7_STUB = 2;
	public static final byte LMC2_WASV7_SKEL = 3;

	/**
	 * Indexed by the byte constants above, so entry order must match their values.
	 */
	private static final String[] paths = { "UNKNOWN",
		"lmc2_wasv7",
		"lmc2_wasv7_stub",
		"lmc2_wasv7_skeleton" };
	
	private static Properties runtimeVerifyProps = null;

	/**
	 * Converts the given generic runtime into a LMC2_WASV7 runtime type as given in
	 * the keys in this class
	 * @param runtime the generic runtime
	 * @return the byte signature of the runtime type or UNKNOWN_RUNTIME_LOCATOR_TYPE
	 */
	public static byte convertGenericToLocatorRuntimeType(IRuntime runtime) {
		String curRuntimeType;

		if (runtime == null) return UNKNOWN_RUNTIME_LOCATOR_TYPE;
		// Runtimes without an LMCRuntime adapter are never classified, whatever their type id.
		if (runtime.loadAdapter(LMCRuntime.class, null) == null) return UNKNOWN_RUNTIME_LOCATOR_TYPE;
		curRuntimeType = runtime.getRuntimeType().getId();
		runtime.isStub();

		if (curRuntimeType == null) return UNKNOWN_RUNTIME_LOCATOR_TYPE;
		// Only this runtime type id is recognised, and it always maps to the skeleton layout.
		if (curRuntimeType.equals("com.ibm.etools.lmc.runtime.runtimeType"))
			return LMC2_WASV7_SKEL;
		return UNKNOWN_RUNTIME_LOCATOR_TYPE;
	}

	/**
	 * Validates whether all of the required files exist in the given install location path
	 * for the given <code>runtime</code>
	 * @param path the given install path where the runtime is to be checked in
	 * @param runtime the runtime
	 * @return whether the required preliminaries test out
	 */
	public static boolean getIsRuntimeExists(IPath path, byte runtime) {
		return getIsRuntimeExists(path, runtime, false);
	}

	private static boolean getIsRuntimeExists(IPath path, byte runtime, boolean isFindSkeletonStub) {
		boolean result;
		Iterator curRuntimeVerifyIter;

		if (path != null && path.toFile().exists()) {
			result = true;
			curRuntimeVerifyIter= getRuntimeVerifyList(runtime).iterator();
			// Stops at the first missing file. An empty verify list means only the install
			// directory itself must exist.
			while (result && curRuntimeVerifyIter.hasNext())
				if (!path.append((String)curRuntimeVerifyIter.next()).toFile().exists())
					result = false;
		} else {
			result = false;
		}

		return result;
	}

	private static List getRuntimeVerifyList(byte runtime) {
		List runtimeVerifyList = new ArrayList();
		String curRuntimeVerifyStr;
		StringTokenizer tokenizer;
		InputStream reader = null;  
		
		// Loaded once and cached. If loading fails, the empty properties stay cached, so later
		// checks only test the install directory.
		if (runtimeVerifyProps == null) {
			runtimeVerifyProps = new Properties();
			URL installURL = LMCServerPlugin.getBundle().getEntry("/runtimeCheck.properties"); //$NON-NLS-1$
			try {
				URL realURL = FileLocator.resolve(installURL);
				reader = realURL.openStream();
				runtimeVerifyProps.load(reader);
			} catch (IOException e) {
				e.printStackTrace(); 
			} finally {
				if(reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}

		// runtime must be 0 to 3 or the lookup throws. A key absent from the file yields an empty
		// list.
		curRuntimeVerifyStr = (String)runtimeVerifyProps.get(paths[runtime]);

		if (curRuntimeVerifyStr != null) {
			// Entries are comma-separated paths relative to the install directory and trimmed,
			// e.g. "lib/a.jar, bin" gives "lib/a.jar" and "bin".
			tokenizer = new StringTokenizer(curRuntimeVerifyStr, ",");
			while (tokenizer.hasMoreElements())
				runtimeVerifyList.add(( ( String)tokenizer.nextElement()).trim());
		} 

		return runtimeVerifyList;
	}
}
