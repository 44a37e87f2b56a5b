/*
 * Finds the Struts configuration files of a web component, turns their workspace paths into paths
 * relative to the web content root, sorts them, and resolves one to an IFile.
 * getConfigFileWithUserInput drives the flow: getSortedConfigFileList calls getConfigNames, which
 * queries the reference index and passes the links to getWebModuleRelativeConfigFileNames. When
 * more than one name remains, a selector dialog lets the user pick one.
 */
package com.ibm.etools.struts.util;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.utilities.StrutsSelectorDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsConfigUtilities {
	/**
	 * Returns the chosen name only when the dialog closes with return code 0 and a non-empty
	 * selection; a missing dialog, any other code or an empty pick yields the empty string, which
	 * the caller reads as no choice.
	 */
	private static String getConfigFileSelectionFromUser(List names, IVirtualComponent component) {		
		StrutsSelectorDialog dialog = StrutsUtil.createStrutsConfigSelectionDialog(component);
		if (dialog != null) {
			dialog.setData(names);
			dialog.open();
			if ((dialog.getReturnCode() == 0) && (!dialog.getSelection().equals(""))) {
				return dialog.getSelection();
			}
		}
		return "";		
	}
	
	public static IFile getConfigFileWithUserInput(IVirtualComponent component, String moduleName, boolean allConfiguredFiles) {
		List configNames = getSortedConfigFileList(component, moduleName, allConfiguredFiles);
		if (configNames == null || configNames.isEmpty()) {
				return null;
		}
		else {
			// A single file is used directly without showing the dialog.
			String selectedConfig = (configNames.size() > 1) ?  getConfigFileSelectionFromUser(configNames, component): ((java.lang.String)configNames.get(0));
			if (!selectedConfig.equals("")) {	
				return Model2Util.fileFor(component, selectedConfig);
			}
			else {			
				return null;
			}
		}
	}	

	
	private static List getConfigNames(IVirtualComponent component, String moduleName, boolean allConfiguredFiles) {
		try {
			if (component == null)
				return null;
			Set<ILink> files = null;
			if (moduleName == null)
				moduleName = "";
			// With Struts version 1 or later and allConfiguredFiles set, every config file in the
			// project is collected and moduleName is ignored; otherwise only the files of that
			// module are collected, with a null module treated as "".
			if(StrutsProjectCoreUtil.getStrutsVersion(component.getProject()) >= 1 && allConfiguredFiles)				
				files =StrutsReferencesUtil.getStrutsConfigFileLinks(component.getProject(), new NullProgressMonitor());
			else 
				files = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(), moduleName, new NullProgressMonitor());			
			if (files == null)
				return null;
			return getWebModuleRelativeConfigFileNames(files, component);

		} catch (ReferenceException e) {
			StrutsPlugin.getLogger().log(e);
			return null;
		}
	}
	
	public static List getSortedConfigFileList(IVirtualComponent component, String moduleName, boolean allConfiguredFiles) {
		List configNames = getConfigNames(component, moduleName, allConfiguredFiles);
		
		if (configNames == null || configNames.isEmpty())
			return configNames;
		else if (configNames.size() == 1)
			return configNames;
		else{
			// Sorts by natural string order through an array, then refills the same list in place.
			Object[] names = configNames.toArray();
			Arrays.sort(names);
			configNames.clear();
			for(int i = 0; i < names.length; i++)
				configNames.add(names[i]);			
			return configNames;	
		}
	
	}
	
	private static ArrayList getWebModuleRelativeConfigFileNames(Set<ILink> files, IVirtualComponent component){
		if (files == null)
			return null;
		ArrayList configFileNames = new ArrayList();
		
		IPath path = Model2Util.getWorkspaceRelativeDocRootPath(component);

		int pathLength = path.toString().length();
		for (ILink file: files){
			if (file != null){
				String configPath = file.getContainer().getResource().getFullPath().toString();	
				// Cuts off as many leading characters as the doc root path has, e.g. root
				// /Web/WebContent (15 chars) turns /Web/WebContent/WEB-INF/struts-config.xml into
				// /WEB-INF/struts-config.xml; paths no longer than the root are dropped.
				if (configPath.length() > 0 && configPath.length() > pathLength)
					configFileNames.add(configPath.substring((path.toString()).length()));
			}
		}
		return  configFileNames;
	}


}
