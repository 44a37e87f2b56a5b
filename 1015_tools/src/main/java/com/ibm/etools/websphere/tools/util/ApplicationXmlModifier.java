package com.ibm.etools.websphere.tools.util;

import com.ibm.etools.application.Application;
import com.ibm.etools.application.Module;
import com.ibm.etools.application.WebModule;
import com.ibm.etools.application.gen.ApplicationFactoryGen;
import com.ibm.etools.application.gen.ApplicationGen;
import com.ibm.etools.application.gen.ModuleGen;
import com.ibm.etools.application.impl.ApplicationFactoryImpl;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.impl.ContextImpl;
import com.ibm.etools.j2ee.xml.DeploymentDescriptorImportExport;
import com.ibm.etools.j2ee.xml.EarDeploymentDescriptorImportExport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Modifies the application.xml by adding/removing the module element.
 */
public class ApplicationXmlModifier {
	
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";
	
	Context context = null;	
	Application appl = null;
	
	// this is a special URI that is used to indicate that the application is empty
	private final static String EMPTY_URI = "WFT_WTE_EMPTY_URI";	
	
	// this is a special context root that is used to indicate that the application is empty
	private final static String EMPTY_CONTEXT_ROOT = "/WFT_WTE_EMPTY_CONTEXT_ROOT";
	
/**
 * Adds the ejb module uri to the existing modules.
 * 
 * @param uri java.lang.String
 */
public void addEjbModule(String uri) {
	if (appl == null)
		return;
	// Any placeholder module goes first so it never sits beside a real one; removing it cannot
	// re-add a placeholder because its URI is the empty one.
	removeEmptyModule();
	ModuleGen module = ((ApplicationFactoryGen) new ApplicationFactoryImpl()).createEjbModule();
	module.setUri(uri);
	((ApplicationGen)appl).getModules().add(module);
}
/**
 * Adds a dummy module to the existing modules.
 */
public void addEmptyModule() {
	// The placeholder is a web module with reserved URI and context root, so it can be found and
	// removed by URI alone.
	addWebModule(EMPTY_URI, EMPTY_CONTEXT_ROOT);
}
/**
 * Adds a Web module uri to the existing modules
 * 
 * @param uri java.lang.String
 * @param contextRoot java.lang.String
 */
public void addWebModule(String uri, String contextRoot) {
	if (appl == null)
		return;
	// Drops the placeholder before adding, so the list holds either real modules or just the
	// placeholder.
	removeEmptyModule();
	WebModule module = ((ApplicationFactoryGen) new ApplicationFactoryImpl()).createWebModule();
	module.setUri(uri);
	module.setContextRoot(contextRoot);
	((ApplicationGen)appl).getModules().add(module);
}
/**
 * Clears the existing modules.
 */
public void clearModules() {
	if (appl == null)
		return;
	// Clears everything, including the placeholder; no placeholder is added back here, so the list
	// may end up empty.
	List modules = ((ApplicationGen)appl).getModules();
	if (modules != null)
		modules.clear();
}
/**
 * Returns the context using for the import/export.
 * 
 * @return com.ibm.etools.emf.resource.Context
 */
private Context getContext() {
	if (context == null)
		context = new ContextImpl();

	return context;	
}
/**
 * Returns the context root of the WebModule that has the specified module uri.
 * 
 * @param uri java.lang.String
 * @return java.lang.String
 */
public String getModuleContextRoot(String uri) {
	String contextRoot = null;
	try {
		if (appl != null) {
			// Any failure in the lookup is swallowed and yields null, as does a missing URI or a
			// module that is not a web module.
			Module module= appl.getModule(uri);
	 		if (module != null && (module instanceof WebModule)) {
	 			contextRoot = ((WebModule)module).getContextRoot();
	 		}
		}
	} catch (Exception e) {
	}
	return contextRoot;	
}
/**
 * Loads the model. 
 * 
 * @param earProject The earProject containing the application.xml.
 */
public void load(IProject earProject) {
	try {
		// If the project lacks this nature, or loading fails, the error is logged and appl keeps
		// its previous value, so the other methods may still do nothing.
		EARNatureRuntime nature = (EARNatureRuntime) earProject.getNature("com.ibm.etools.j2ee.EARNature");
		appl =  nature.getEarEditModelForRead().getApplication();
		return;
	} catch (Exception e) {
		Logger.println(0, this, "load()", "Cannot load the application xml model: "+earProject, e);
	}
}
/**
 * Removes the empty module.
 */
public void removeEmptyModule() {
	removeModule(EMPTY_URI);
}
/**
 * Removes the module uri from the existing modules.
 * 
 * @param uri java.lang.String
 */
public void removeModule(String uri) {
	if (appl == null)
		return;

	try {
		Module module = appl.getModule(uri);
		((ApplicationGen)appl).getModules().remove(module);
		// Removing the last real module puts the placeholder back, so the application never ends
		// up with no modules; removing the placeholder itself is excluded to avoid re-adding it at
		// once.
		if (!EMPTY_URI.equals(uri) && ((ApplicationGen)appl).getModules().isEmpty()) {
			addEmptyModule();
		}		
	} catch (Exception e) {
	}
}
/**
 * Saves the application.xml to the location specified.
 * 
 * @param location java.lang.String
 * @param overwrite boolean 
 */
public void saveToLocation(String location, boolean overwrite) {
	// make sure the META-INF directory exists
	IPath fullPath = Platform.getLocation().append(location).append("META-INF"); //$NON-NLS-1$
	// The META-INF directory is created even when the file already exists and is not rewritten.
	FileUtil.makeDir(fullPath.toOSString());
	IPath fullFileName = fullPath.append("application.xml"); //$NON-NLS-1$
	String appXmlPath = fullFileName.toOSString();
	File appXml = new File(appXmlPath);
	// write out the application.xml if it does not exist or if it does and we
	// need to overwrite it
	if (!appXml.exists() || (appXml.exists() && overwrite)) {
		write(appXmlPath);
	}		
}
/**
 * Saves to the specified file.
 * 
 * @param String filename 
 */
public boolean write(String filename) {
	boolean rc = false;
	if (appl != null) {
		try {
			// The context is created once and reused for every export.
			DeploymentDescriptorImportExport io = new EarDeploymentDescriptorImportExport(getContext());
			// Returns false on any failure, including appl never having been loaded.
			io.export(new FileOutputStream(filename), appl);
			rc = true;
		} catch (Exception e) {
			// if there is something wrong then return false
		}		
	}
	return rc;
}
}
