package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaEntry;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Lazily created singleton with no synchronization; each call builds a fresh handler, so no parsed
 * state is kept between calls.
 */
public class InstalledJavaInfoProvider {
	public static final String installedJavaXMLFileName = "installJava.xml"; //$NON-NLS-1$

	public static InstalledJavaInfoProvider _instance = null;

	public static InstalledJavaInfoProvider getInstance() {
		if (_instance == null) {
			_instance = new InstalledJavaInfoProvider();
		}
		return _instance;
	}

	/**
	 * save newly added java entries to installJava.xml under plug-in data folder
	 * 
	 * @param newJavaList
	 */
	public void saveInstalledJavaInfo(String connectionName, List<JavaEntry> newJavaList) {
		new InstalledJavaInfoHandler().update(connectionName, getPath(), newJavaList);
	}

	/**
	 * get all installed java info by looking up installJava.xml under plug-in
	 * data folder
	 * 
	 * @return list of JavaEntry
	 */
	public List<JavaEntry> getInstalledJavaByConnection(String connectionName) {
		return new InstalledJavaInfoHandler().load(connectionName, getPath());
	}

	/**
	 * The file lives in the plug-in state location, one shared file for all connections.
	 */
	private IPath getPath() {
		return Activator.getDefault().getStateLocation().addTrailingSeparator().append(installedJavaXMLFileName);
	}

}
