/*
 * Finds ESQL for "platform:" locations that point into installed plugins. For each plugin search
 * root except one excluded bundle, it removes the bundle's root entry path from the location to
 * get a relative path and locates that file in the bundle. It then checks with the flows registry
 * that the file declares the module, and rebuilds the location string to confirm it matches the
 * request. The matched file's constants, module text and non-module text are joined behind an
 * empty-named CREATE SCHEMA.
 */
package com.ibm.etools.mft.esql.compiler;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.PluginFlowsRegistry;
import com.ibm.etools.mft.esql.builder.BaseEsqlCompiler;
import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchRoot;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

public class PluginEsqlCompiler extends BaseEsqlCompiler {
	public static final String copyright =
		"Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
			+ "with Example Vendor.";
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static PluginEsqlCompiler fInstance;

	private PluginEsqlCompiler(){
		//do nothing
	}

	public static PluginEsqlCompiler getInstance(){
		if(fInstance == null){ 
			fInstance = new PluginEsqlCompiler();
		}
		return fInstance;
	}

	static class ESQLFileFilter implements FileFilter {
		public static final String copyright =
			"Licensed Material - Property of Example Vendor " //$NON-NLS-1$
				+ "5724-E11, 5724-E26 " //$NON-NLS-1$
				+ "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
				+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
				+ "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
				+ "with Example Vendor.";
		/**
		 * Accepts only files whose extension is exactly "esql"; case matters.
		 */
		public boolean accept(File pathname) {
			String location = pathname.getAbsolutePath();
			IPath iPath = new Path(location);

			if(iPath.getFileExtension() != null && iPath.getFileExtension().equals("esql")) {//$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns "" when no plugin root yields a match. The module name comes from the part after
	 * "#".
	 */
	public String compile(String esqlLocation) throws CoreException{
		String esql = "";
		String moduleName = EsqlCompiler.getModuleFromProtocol(esqlLocation);
		
		FileFilter fileFilter = new ESQLFileFilter();
		//find the plugin which this esql belongs to
		PluginFlowsRegistry flowRegistry = EsqlPlugin.getPluginFlowsRegistry();

		new PluginspaceSearchPath();
		ISearchRoot pluginroots[] = PluginspaceSearchPath.getPluginSpaceSearchRoots();
		for(int i=0; i < pluginroots.length; i++){
			PluginspaceSearchRoot myPluginRoot = (PluginspaceSearchRoot)pluginroots[i];
			Bundle pluginDesc = myPluginRoot.getPlugin();
			
			// This bundle is always skipped, whatever the location names.
			if(pluginDesc.getSymbolicName().equals("com.ibm.etools.mft.ibmnodes")) { //make sure it's not ibmnodes plugin
				continue;
			}
			
			// The path of the bundle's root entry, used below both to cut the location string and
			// to rebuild it for comparison.
			String installString = pluginDesc.getEntry("/").getPath();
			
			// null when the root entry path does not occur in the location, so that plugin is
			// passed over.
			String fileUri = PluginEsqlCompiler.getFileUriFromProtocol(esqlLocation, installString);
		
			if (fileUri != null){
			    // FileLocator.find returns null when the bundle has no such entry.
			    URL fileUrl = FileLocator.find(pluginDesc, new Path(fileUri), null);
			    if (fileUrl != null){
			        String filePath = fileUrl.getFile();
					
					File esqlFile = new File(filePath);
					
					Collection modulesInThisFile = flowRegistry.getModuleNamesInResource(esqlFile);// all the modules in the file
					
					Iterator iterMods = modulesInThisFile.iterator();					
					while(iterMods.hasNext()) {
						String modName = (String) iterMods.next();
						// Module names are matched ignoring case.
						if (modName.equalsIgnoreCase(moduleName)){
							// preserving the original case of the file name
						    String name = esqlFile.getName();
							// Rebuilds the location from the real file name, so the check below
							// also confirms the path, not only the module name. installString is
							// overwritten, so a later module in the same file is compared against
							// this rebuilt string.
							installString = "platform:"+installString+name//$NON-NLS-1$
					    					+"#"+moduleName; //$NON-NLS-1$
							
							if (installString.equalsIgnoreCase(esqlLocation)){
						    	// break leaves only the module loop; the search over plugin roots
						    	// goes on, and a later match replaces esql.
						    	esql = processEsql(esqlFile, moduleName);
						        break;
							}
						}
					}
			    }
			}
		}
		return esql;
	}

	/**
	 * For example, with installString "/a/" and location "platform:/a/f.esql#M", the text after
	 * the install path up to "#" is "f.esql". It returns null when installString does not occur in
	 * the location.
	 */
	protected static String getFileUriFromProtocol(String esqlLocation, String installString){
		String result = null;
		
		int startIndex = esqlLocation.indexOf(installString);
		int endIndex = esqlLocation.indexOf("#"); //$NON-NLS-1$
		if(startIndex != -1){
			result = esqlLocation.substring(startIndex + installString.length(), endIndex);
		}
	
		return result;
	}

	
	/**
	 * Only ConstantDefinition entries from the registry are used, joined by their toString; other
	 * entries are ignored. The result is CREATE SCHEMA "", then the constants, the extracted
	 * module text and the non-module text, in that order.
	 */
	private String processEsql(File esqlFile, String moduleName) throws CoreException{
		String constants = ""; //$NON-NLS-1$
		Collection fileconstants = EsqlPlugin.getPluginFlowsRegistry().getFileConstants(esqlFile);				
		Iterator iter = fileconstants.iterator();
		while(iter.hasNext()){
			Object c = iter.next();
			if(c instanceof ConstantDefinition){
				ConstantDefinition p = (ConstantDefinition) c;
				constants += p.toString();						
			}
		}
		
		String fileContent = EsqlUtil.getFileContent(esqlFile);
		String moduleText = extractModule(fileContent, moduleName);
		String nonModuleText = extractNonModule(fileContent);
		moduleText = constants + moduleText;
		String result = moduleText + nonModuleText;
		
		result = "CREATE SCHEMA \"\" " + result;		
		return result;
	}
	
	
}
