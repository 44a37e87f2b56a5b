/*
 * Makes sure the project's web.xml references the IWCL tag library at /WEB-INF/IWCLTagLib.tld, and
 * adds an entry only when no entry with that location exists. updateWebXml opens a writable web
 * edit model and picks the entry format from the descriptor's J2EE version id. It then saves the
 * model if needed and disposes it in a finally block. J2EE 1.2 and 1.3 apps get a top-level taglib
 * reference; all other versions get one inside jsp-config, which is created if missing.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.jsp.JSPConfig;
import org.eclipse.jst.j2ee.jsp.JspFactory;
import org.eclipse.jst.j2ee.jsp.TagLibRefType;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;

/**
 * Handles web.xml processing for details such as adding in tag libs.
 */

public class WebIntWebConfig {
	private static final String IWCLTAGLIB_TLD = "IWCLTagLib.tld";
	/**
	 * Project of the most recent updateWebXml call.
	 */
	IProject project = null;

	public void updateWebXml(IProject project, IProgressMonitor monitor){
		
		WebArtifactEdit _editModel = null;	
		this.project = project;
		
		try {		
			_editModel = WebArtifactEdit.getWebArtifactEditForWrite(project);
			createAddTaglibEntries(_editModel);			
			_editModel.saveIfNecessary(monitor);
		}catch (Throwable e){
			WebIntPlugin.logExceptionError("IWTL0006", e);
		}
		finally {
			// Dispose the edit model.
			if(_editModel != null) _editModel.dispose();
		}
	}

	protected void createAddTaglibEntries(WebArtifactEdit webEditModel){		
		// This path serves as both the location and the URI of the entry.
		String iwclTagLib = "/WEB-INF/"
			+ IWCLTAGLIB_TLD;
		
		//Check which tag stlye is being used: J2EE 1.2 and 1.3 use the pre-1.4 style
		int j2eeVersion = webEditModel.getWebApp().getJ2EEVersionID();		
		switch(j2eeVersion){
			case 12:
			case 13:			
				createAddPre1_4TaglibEntries(webEditModel, iwclTagLib);
				break;				
			// Any other version id, including ids for newer versions, takes the jsp-config route.
			default:
				createAdd1_4TaglibEntries(webEditModel, iwclTagLib);
				break;		
		}
	}
	
	private void createAddPre1_4TaglibEntries(WebArtifactEdit webEditModel, String iwclTagLib){
		WebApp webApp = (WebApp) webEditModel.getWebApp();
		List existingTaglibs = webApp.getTagLibs();		
		WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
		// check to only add the tag library if it is not already there.
		boolean containsTaglib = false;
		for (Iterator iterator = existingTaglibs.iterator(); iterator.hasNext();) {
			TagLibRef curTagLib = (TagLibRef) iterator.next();
			// The duplicate check compares only the location, so an entry with this location
			// counts as present whatever its URI.
			if (iwclTagLib.equals(curTagLib.getTaglibLocation())) {
				containsTaglib = true;
				break;
			}
		}
		if (!containsTaglib) {
			TagLibRef taglib = factory.createTagLibRef();
			taglib.setTaglibLocation(iwclTagLib);
			taglib.setTaglibURI(iwclTagLib);
			existingTaglibs.add(taglib);
		}
	}
	
	private void createAdd1_4TaglibEntries(WebArtifactEdit webEditModel, String iwclTagLib){
		WebApp webApp = (WebApp) webEditModel.getWebApp();
		JSPConfig jspConfig = (JSPConfig)webApp.getJspConfig();
		// In this format taglib references sit under jsp-config, so a new jsp-config is created
		// and attached to the web app before its list is read.
		if(jspConfig==null){
			jspConfig = JspFactory.eINSTANCE.createJSPConfig();
			webApp.setJspConfig(jspConfig);
		}
		List existingTaglibs = jspConfig.getTagLibs();
		boolean containsTaglib = false;		
		
		for (Iterator iterator = existingTaglibs.iterator(); iterator.hasNext();) {
			TagLibRefType curTagLib = (TagLibRefType) iterator.next();
			if (iwclTagLib.equals(curTagLib.getTaglibLocation())) {
				containsTaglib = true;
				break;
			}
		}
		if (!containsTaglib) {
			TagLibRefType taglib = JspFactory.eINSTANCE.createTagLibRefType();
			taglib.setTaglibLocation(iwclTagLib);
			taglib.setTaglibURI(iwclTagLib);
			existingTaglibs.add(taglib);
		}
	}
}
