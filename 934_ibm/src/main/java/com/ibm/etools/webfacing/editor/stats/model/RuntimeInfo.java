/*
 * Reports version details for the installed runtime and for a project. The pc fields are static
 * and shared by every instance; loadPCInformation fills them from the constructor, and the static
 * getters call it again while the fields are still empty. The prj fields come from the setters or
 * from loadPrjInformation. That method copies the project's wfrun.jar to the temp directory, loads
 * its Version class through a new class loader and reads the values by reflection. findResource
 * and getObject serve only that path.
 */
package com.ibm.etools.webfacing.editor.stats.model;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.ExportFileOperation;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class RuntimeInfo {
	private static final String copyRight = 
		new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	private IProject project;
	private String prjVersion;
	/**
	 * An empty string means not loaded yet; getPcVersion and getPcFixpack reload when they see it.
	 */
	private static String pcVersion = "";
	private String prjFixpack;
	private static String pcFixpack = "";
	private String prjDateStamp;
	private static String pcDateStamp = "";
	

	public void setPrjDateStamp(String obj) {
		this.prjDateStamp = obj;
	}

	public void setPrjFixpack(String obj) {
		this.prjFixpack = obj;
	}

	public void setPrjVersion(String obj) {
		this.prjVersion = obj;
	}

	public RuntimeInfo(IProject prj) {
		project = prj;
		// Loads the shared pc values each time an instance is made, overwriting what earlier
		// instances set.
		loadPCInformation();
	}

	/**
	 * Looks only at top-level folders named servlets, in any case, and returns the first file in
	 * them named wfrun.jar, again ignoring case. Returns null when none is found or when listing
	 * members throws.
	 */
	private IFile findResource() {
		try {
			IResource[] resources = project.members();
			for (int i = 0; i < resources.length; i++) {
				if (resources[i].getType() == IResource.FOLDER) {
					if (resources[i]
						.getName()
						.equalsIgnoreCase("servlets")) { //$NON-NLS-1$
						IFolder folder = (IFolder) resources[i];
						IResource[] objects = folder.members();
						for (int j = 0; j < objects.length; j++) {
							if (objects[j].getType() == IResource.FILE) {
								if (objects[j]
									.getName()
									.equalsIgnoreCase("wfrun.jar")) //$NON-NLS-1$
									return (IFile) objects[j];
							}
						}
					}
				}
			}
		} catch (Exception e) {
			WFTrace.logError("RuntimeInfo.findResource()", e); //$NON-NLS-1$
		}
		return null;
	}

	private Class getObject(String[] jarNames, String className)
		throws
			MalformedURLException,
			java.lang.ClassNotFoundException,
			java.lang.InstantiationException,
			java.lang.IllegalAccessException {
		URL[] cons = new URL[jarNames.length];
		for (int i = 0; i < jarNames.length; i++) {
			String url = jarNames[i];
			url = url.replace('\\', '/');
			url = url.replace(':', '|');
			url = "file://" + url; //$NON-NLS-1$
			cons[i] = new URL(url);
		}
		// The parent is the system class loader, so any class it can already see is loaded from
		// there before the jar is consulted.
		URLClassLoader ucl =
			new URLClassLoader(cons, ClassLoader.getSystemClassLoader());

		// Returns the Class object without creating an instance.
		Class c = ucl.loadClass(className);
		return c;
	}

	/**
	 * Unlike the static getters, this does not reload when the value is empty.
	 */
	public String getPcDateStamp() {
		return pcDateStamp;
	}

	public static String getPcFixpack() {
		if(pcFixpack.equals(""))
			loadPCInformation();
		return pcFixpack;
	}

	public static String getPcVersion() {
		if(pcVersion.equals(""))
			loadPCInformation();
		return pcVersion;
	}
	
	/**
	 * Returns the same value as getPcVersion().
	 */
	public static String getFullPcVersion() {
		if("0".equals("0"))//$NON-NLS-1$
			return getPcVersion();
		return getPcVersion()+"."+"0"; //$NON-NLS-1$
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
	 * Catches Throwable, so any error, including a failure to load Version, is logged instead of
	 * reaching the caller. Fields assigned before the error keep their new values.
	 */
	public static void loadPCInformation() {

		try {
			
			pcDateStamp = Version.getDTStamp();
			pcVersion = "9.5.0";

			if("0".equals("0"))//$NON-NLS-1$
				pcFixpack = "BASE";
			else {
				pcFixpack = "SP0";
				// At an "SP" level, an additional sub service release fixpack may be applied;
				// if so, it is shown after the SP level, e.g. SP00A, SP00B, etc.
				char subSvcRls = Version.getSubSPNo();
				if(subSvcRls != 0x60)
					pcFixpack += subSvcRls;
			}
		} catch (Throwable t) {
			WFTrace.logError("RuntimeInfo.loadPCInformation()", t); //$NON-NLS-1$
		}
	}

	/**
	 * This method is no longer used. 
	 */

	private void loadPrjInformation() {
		// jars[0] stays null until the jar is exported. An earlier failure therefore reaches the
		// delete step with a null path, and the second try logs the resulting exception.
		String[] jars = new String[1];
		try {
			IFile jar = findResource();
			if(jar==null)
				return;
			
			String tmp = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
			// Copies wfrun.jar into the temp directory; the path built below assumes it lands
			// there under its own name.
			ExportFileOperation.exportFile(jar, tmp);
			jars[0] = tmp;

			if (!jars[0].endsWith(File.separator))
				jars[0] = jars[0].concat(File.separator);
			jars[0] = jars[0].concat("wfrun.jar"); //$NON-NLS-1$
			Class clazz =
				getObject(jars, "com.ibm.as400ad.webfacing.common.Version"); //$NON-NLS-1$
			// Static no-argument methods are invoked with a null target. getDTStamp, getRelease
			// and getPrefix fill the date stamp, version and fixpack in that order.
			Method method = clazz.getDeclaredMethod("getDTStamp", null); //$NON-NLS-1$
			prjDateStamp = (String) method.invoke(null, null);
			method = clazz.getDeclaredMethod("getRelease", null); //$NON-NLS-1$
			prjVersion = (String) method.invoke(null, null);
			method = clazz.getDeclaredMethod("getPrefix", null); //$NON-NLS-1$
			prjFixpack = (String) method.invoke(null, null);
		} catch (Exception e) {
			WFTrace.logError("RuntimeInfo.loadPrjInformation(0)", e); //$NON-NLS-1$
		}
		// Runs even when the reflection step failed, so the temp copy does not stay behind.
		try {
			File f = new File(jars[0]);//delete the temp copy of the wfrun.jar
			if(!f.delete()) {
				f.delete();//try to delete it one more time if the previous one failed.
			}
		} catch (Exception e) {
			WFTrace.logError("RuntimeInfo.loadPrjInformation(1)", e); //$NON-NLS-1$
		}
	}
}
