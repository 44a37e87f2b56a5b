/*
 * Records the version, fixpack and date stamp of the installed tooling, and of the wfrun.jar
 * runtime inside a project's servlets folder. The constructor fills the installed-side values from
 * the Version class on the classpath. The project-side values come from the setters, or from
 * loadPrjInformation. That method finds the jar through findResource, copies it to a temp
 * directory, loads its own Version class through a separate class loader built by getObject, and
 * reads the values by reflection.
 */
package com.ibm.etools.webfacing.editor.model;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.ExportFileOperation;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class RuntimeInfo {
	private IProject project;

	/**
	 * The prj fields describe the project's wfrun.jar and the pc fields the running install; any
	 * of them stays null if loading fails.
	 */
	private String prjVersion; // ex V5R1M0
	private String pcVersion; // ex V5R2M0
	private String prjFixpack; // ex BASE,SP5,SP6D
	private String pcFixpack; // ex BASE,SP5,SP6D
	private String prjDateStamp; // date stamp from wfrun.jar
	private String pcDateStamp; // date stamp from current install

	public void setPrjDateStamp(String s) {
		prjDateStamp = s;
	}

	public void setPrjFixpack(String s) {
		prjFixpack = s;
	}

	public void setPrjVersion(String s) {
		prjVersion = s;
	}

	public RuntimeInfo(IProject prj) {
		super();
		this.project = prj;
		// Only the pc fields are filled here; the prj fields stay null until a setter or
		// loadPrjInformation assigns them.
		loadPCInformation();
	}

	/**
	 * find wfrun.jar in the project's servlets folder
	 */
	private IFile findResource() {
		// Searches only top-level folders named "servlets" in any letter case, and returns the
		// first file there named wfrun.jar in any case; returns null when none exists or when
		// listing members throws.
		try {
			IResource[] resources = ((IContainer) project).members();
			for (int i = 0; i < resources.length; i++) {

				if (resources[i].getType() == IResource.FOLDER
						&& resources[i].getName().equalsIgnoreCase(
								"servlets")) {
					IFolder folder = (IFolder) resources[i];
					IResource[] objects = ((IContainer) folder).members();

					for (int j = 0; j < objects.length; j++) {
						if (objects[j].getType() == IResource.FILE
								&& objects[j].getName().equalsIgnoreCase(
										"wfrun.jar")) {
							return (IFile) objects[j];
						}
					}
				}
			}
		} catch (Exception e) {
			WFTrace.logError("RuntimeInfo.findResource()", e);
		}
		return null;
	}

	/**
	 * load class and return class object
	 */
	private Class getObject(String[] jarNames, String className)
			throws MalformedURLException, ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		URL[] urls = new URL[jarNames.length];
		for (int i = 0; i < jarNames.length; i++) {
			String url = jarNames[i];
			url = url.replace('\\', '/');
			url = url.replace(':', '|');
			url = "file://" + url; //$NON-NLS-1$
			urls[i] = new URL(url);
		}
		// URLClassLoader asks its parent first, so the system class loader is tried before the
		// given jars; the Class object is returned without being instantiated.
		URLClassLoader ucl = new URLClassLoader(urls,
				ClassLoader.getSystemClassLoader());
		Class clazz = ucl.loadClass(className);

		return clazz;

	}

	public String getPcDateStamp() {
		return pcDateStamp;
	}

	public String getPcFixpack() {

		return pcFixpack;

	}
	public String getPcVersion() {
		return pcVersion;
	}

	public String getPrjDateStamp() {
		return prjDateStamp;
	}

	public String getPrjFixpack() {

		return prjFixpack;

	}

	public String getPrjVersion() {
		return prjVersion;
	}

	/**
	 * load current WDT information
	 */
	private void loadPCInformation() {
		try {
			pcDateStamp = Version.getDTStamp();
			// Builds the version from three integers, e.g. version 5, release 2, modification 0
			// gives "V5R2M0".
			pcVersion = "V" + Integer.toString(Version.getVersionNo());
			pcVersion = pcVersion
					+ ("R" + Integer.toString(Version.getReleaseNo()));
			pcVersion = pcVersion
					+ ("M" + Integer.toString(Version
							.getModificationNo()));
			if (Version.getSPNo() == 0) {
				pcFixpack = "BASE";
			} else {
				// A nonzero fixpack number n gives "SPn", e.g. 6 gives "SP6".
				pcFixpack = "SP" + Integer.toString(Version.getSPNo());
				// A backtick sub-fixpack character ends here with no suffix; any other character
				// is appended, e.g. 'D' turns "SP6" into "SP6D".
				if (Version.getSubSPNo() == '`')
					return;
				pcFixpack = pcFixpack.concat(String.valueOf(Version
						.getSubSPNo()));
			}
		} catch (Throwable e) {
			WFTrace.logError("RuntimeInfo.loadPCInformation()", e);
		}
	}

	/**
	 * load project WDT information
	 */
	private void loadPrjInformation() {
		String jars[] = new String[1];
		try {
		IFile jar = findResource();
		// resource might not be there
		if (jar == null) {
			// With no wfrun.jar in the project, the prj fields keep their current values and
			// nothing is left to delete.
			return;
		}
		String tmp = WebFacingPlugin.getPlugin()
				.getWDTtmpDirectory();
		// Reads from an exported copy in the temp directory; jars[0] becomes that directory plus a
		// separator when needed, plus "wfrun.jar".
		ExportFileOperation.exportFile(jar, tmp);
		jars[0] = tmp;
		if (!jars[0].endsWith(File.separator))
			jars[0] = jars[0] + File.separator;
		jars[0] = jars[0] + "wfrun.jar";

			Class clazz = getObject(jars,
					"com.ibm.as400ad.webfacing.common.Version");
			Method m;
			// Calls static no-argument methods on the Version class loaded from the jar, so the
			// values describe the project's runtime, not the install.
			m = clazz.getDeclaredMethod("getDTStamp", null);
			prjDateStamp = (String) m.invoke(null, null);
			m = clazz.getDeclaredMethod("getRelease", null);
			prjVersion = (String) m.invoke(null, null);
 			m = clazz.getDeclaredMethod("getPrefix", null);
			prjFixpack = (String) m.invoke(null, null);

		} catch (Exception e) {
			WFTrace.logError("RuntimeInfo.loadPrjInformation(0)", e);
		}
		// The cleanup runs even when reading failed; a failed delete is retried once and its
		// result is ignored.
		try {
			File f = new File(jars[0]);
			if (!f.delete()) {
				f.delete();
			}
		} catch (Exception e) {
			WFTrace.logError("RuntimeInfo.loadPrjInformation(1)", e);
		}
	}

}
