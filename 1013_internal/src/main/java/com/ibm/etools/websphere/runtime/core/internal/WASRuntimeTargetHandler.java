package com.ibm.etools.websphere.runtime.core.internal;

import com.ibm.etools.websphere.runtime.core.IWASRuntime;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;
import com.ibm.wtp.server.java.core.ClasspathRuntimeTargetHandler;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Utility class for constructing library-based runtime targets.
 */
public abstract class WASRuntimeTargetHandler extends ClasspathRuntimeTargetHandler {

	/**
	 * Returns the classpath entries to be added to the classpath of all
	 * launchable objects in the project. This default
	 * implementation adds the IRuntime's VMInstall classpath to the
	 * classpath
	 *
	 * @param IRuntime
	 * @return IClasspathEntry[]
	 */
	public IClasspathEntry[] getDelegateClasspathEntries(IRuntime runtime) {
		// Assumes the delegate is an IWASRuntime and its VM install is set. Otherwise the cast or
		// the getName call throws.
		IRuntimeDelegate delegate = runtime.getDelegate();
		IWASRuntime wr = (IWASRuntime) delegate;
		IVMInstall vmInstall = wr.getVMInstall();
		String name = vmInstall.getName();
		
		// Builds a JRE container path of the form JRE_CONTAINER/StandardVMType/<vm name>, which
		// binds launch classpaths to that named VM.
		return new IClasspathEntry[] {
			JavaCore.newContainerEntry(new Path(JavaRuntime.JRE_CONTAINER).append("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType").append(name))};
	}

	/**
	 * Returns a list of project element ids for current the runtime target. This
	 * will be used to query the project resources for containers that need to be
	 * updated. Returns a one-element array holding null.
	 *
	 * @return java.lang.String[]
	 */
	public String[] getClasspathEntryIds(IRuntime runtime) {
		// A single null element, not an empty array, as the doc comment above promises.
		return new String[1];
	}

	/**
	 * Reads a plugin-relative list file of jar names, one per line. Blank lines and lines starting
	 * with "#" are dropped, and the rest are trimmed and sorted ascending. Any failure returns
	 * whatever array was built, which is empty unless the parse finished.
	 */
	protected static String[] getRuntimeTargetJars(String runtimeListFile) {
		String[] curJars = new String[0];
		
		if (runtimeListFile == null || runtimeListFile.length() == 0) {
			return curJars;
		}
		
		FileReader reader = null;
		
		try {
			String curPluginLocation = WASRuntimeLocator.getRuntimeLocatorPluginLocation();
			// Backslashes count as separators when testing for a trailing slash, so Windows paths
			// aren't given a second separator.
			if (!curPluginLocation.replace('\\', '/').endsWith("/")) { //$NON-NLS-1$
				curPluginLocation = new StringBuffer().append(curPluginLocation).append("/").toString(); //$NON-NLS-1$
			}
			File fp = new File(new StringBuffer().append(curPluginLocation).append(runtimeListFile).toString());
			
			if (fp.exists() && fp.isFile()) {
				reader = new FileReader(fp);
				StringBuffer fileContent = new StringBuffer();
				
				char[] buf = new char[2048];
				int count;
				
				// read returns -1 at end of stream, which ends the loop.
				while ((count = reader.read(buf)) > 0) {
					fileContent.append(buf, 0, count);
				}
				
				List jarList = new ArrayList();
				// Both CR and LF are delimiters, so CRLF files give no empty tokens.
				StringTokenizer strToken = new StringTokenizer(fileContent.toString(), "\n\r"); //$NON-NLS-1$
				String curStr;
				
				while (strToken.hasMoreTokens()) {
					curStr = strToken.nextToken().trim();
					
					if (curStr.length() > 0 && !curStr.startsWith("#")) { //$NON-NLS-1$
						jarList.add(curStr);
					}
				}
				
				// sort the entries in ascending order
				int size = jarList.size();
				// A pairwise exchange sort compared by String.compareTo, so uppercase names sort
				// before lowercase ones. Duplicates are kept.
				for (int i=0;i<size-1; i++) {
					for (int j=i+1; j<size; j++) {
						String first = (String) jarList.get(i);
						String second = (String) jarList.get(j);
						if (first.compareTo(second) > 0) {
							jarList.set(i, second);
							jarList.set(j, first);
						}
					}
				}
				
				// The array is sized to the list, so toArray fills it in place.
				curJars = new String[size];
				jarList.toArray(curJars);
			}
		} catch (Exception e) {
			// do nothing. will return empty array instead
		} finally {
			// Closing happens even after an error. A close failure is ignored so the result is
			// still returned.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
			}
		}
		
		return curJars;
	}
	
	/**
	 * Returns the jars to include in the classpath.
	 * 
	 * @param runtime IRuntime
	 * @param id String
 	 * @return org.eclipse.jdt.core.IClasspathEntry[]
	 */
	public IClasspathEntry[] resolveClasspathContainer(IRuntime runtime, String id) {
		IPath installPath = runtime.getLocation();
		if (installPath == null)
			return new IClasspathEntry[0];

		List list = new ArrayList();
		// By default the handler adds the jars found in the install directory itself. Subclasses
		// replace this with their list-driven lookup.
		addLibraryEntries(list, installPath.toFile(), true);
		return resolveList(list);

	}
}
