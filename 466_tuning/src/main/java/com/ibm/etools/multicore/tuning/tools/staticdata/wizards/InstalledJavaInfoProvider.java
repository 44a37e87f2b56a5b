package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Provider to manipulate the java environment information of a connection. 
 *  
 */
public class InstalledJavaInfoProvider{
	
	public static final String installedJavaXMLFileName = "installJava.xml"; //$NON-NLS-1$
	
	/**
	 * Lazily created without synchronisation; two threads racing on the first call can each create
	 * an instance.
	 */
	public static InstalledJavaInfoProvider _instance=null;
	
	public static InstalledJavaInfoProvider getInstance(){
		if (_instance==null)
			_instance = new InstalledJavaInfoProvider();
		
		return _instance;
	}
	
	/**
	 * Save the installed java information to the machine which is identified by the connection name.
	 * @param name the name of the connection (connection id)
	 * @param newJavaList the installed java information to be saved.
	 */
	public void saveInstalledJavaInfo(String name, List<JavaEntry> newJavaList){
		InstalledJavaInfoHandler ijHandler = new InstalledJavaInfoHandler();
		// A fresh handler per call holds no state, so calls are independent but not guarded
		// against concurrent writes to the same file.
		ijHandler.update(name, getPath(), newJavaList);
	}

	/**
	 * Get a list of java information associated with a connection id
	 * @param connectionName the specified connection id
	 * @return a list of java entries with installed java information if the file exist; an empty list when there's no key/value pair information
	 * return null when the specified xml file doesn't exist.
	 */
	public List<JavaEntry> getInstalledJavaByConnection(String connectionName){
	
		InstalledJavaInfoHandler ijHandler = new InstalledJavaInfoHandler();
		// Returns null on the first call, when the file is only being created.
		return ijHandler.load(connectionName, getPath());
		
	}
	
	
	/**
	 * Return the file path information.
	 * @return java install info path.
	 */
	private IPath getPath(){
		//installed java info is stored in the plug-in's state location
		return Activator.getDefault().getStateLocation().addTrailingSeparator()
		                     .append(installedJavaXMLFileName);
	}

	
}
