package com.ibm.etools.portlet.wizard.js.util;

import com.ibm.etools.portlet.preferenceCapability.AddPreferenceUtil;
import com.ibm.etools.portlet.wizard.dojo.codegen.commands.CreateJSPortletHelperObjectCommand;
import com.ibm.etools.portlet.wizard.dojo.codegen.commands.CreateJSPortletObjectCommand;
import com.ibm.etools.portlet.wizard.dojo.codegen.commands.CreatePortletHelperJSCommand;
import com.ibm.etools.portlet.wizard.dojo.codegen.commands.CreatePortletJsCommand;
import com.ibm.etools.portlet.wizard.dojo.codegen.commands.PortletInsertDojoIncludeDirectiveCommand;
import com.ibm.etools.portlet.wizard.dojo.codegen.commands.PortletInsertDojoParserCallCommand;
import com.ibm.etools.portlet.wizard.jQuery.codegen.commands.CreatejQueryJSPortletHelperObjectCommand;
import com.ibm.etools.portlet.wizard.jQuery.codegen.commands.CreatejQueryJSPortletObjectCommand;
import com.ibm.etools.portlet.wizard.jQuery.codegen.commands.CreatejQueryPortletHelperJSCommand;
import com.ibm.etools.portlet.wizard.jQuery.codegen.commands.CreatejQueryPortletJsCommand;
import com.ibm.etools.portlet.wizard.jQuery.codegen.commands.PortletInsertjQueryIncludeDirectiveCommand;
import com.ibm.etools.portlet.wizard.jQuery.codegen.commands.PortletInsertjQueryIncludeScriptCommand;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.commands.PortletInsertDojoScriptJsHelperCommand;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.commands.PortletInsertDojoScriptJsIncludeCommand;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.commands.PortletInsertJSParserCallCommand;
import com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.commands.InsertJSCommand;
import com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.commands.JQueryScriptInsertJsCommand;
import com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.commands.JqueryJsHelperCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class PortletUtil {
	
	/*
	 * Searches the list of facets associated with the project and searches
	 * for DOJO Portlet facet
	 */
	public static boolean hasDojoFacet(IProject project) {
		// The facet lookup yields false for a null project, for any CoreException, and for a
		// project with no facet set, so callers never see an exception here.
		if (project == null) {
			return false;
		}
		IFacetedProject fp = null;
		try {
			fp = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			return false;
		}
		boolean found = false;
		if (fp != null) {
			Set<IProjectFacetVersion> facets = fp.getProjectFacets();
			if (facets != null) {
				for (IProjectFacetVersion facet : facets) {
					// The facet id is compared exactly and is case-sensitive.
					if (facet.getProjectFacet().getId().equals("portlet.dojo")) {//$NON-NLS-1$
						found = true;
						break;
					}
				}
			}
		}
		return found;
	}
	/*
	 * Searches the list of facets associated with the project and searches
	 * for jQuery Portlet facet
	 */
	public static boolean hasjQueryFacet(IProject project) {
		if (project == null) {
			return false;
		}
		IFacetedProject fp = null;
		try {
			fp = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			return false;
		}
		boolean found = false;
		if (fp != null) {
			Set<IProjectFacetVersion> facets = fp.getProjectFacets();
			if (facets != null) {
				for (IProjectFacetVersion facet : facets) {
					// This id uses a mixed-case "jQuery" and must match the facet id exactly.
					if (facet.getProjectFacet().getId().equals("portlet.jQuery")) {//$NON-NLS-1$
						found = true;
						break;
					}
				}
			}
		}
		return found;
	}
	/*
	 * Searches the list of facets associated with the project for the facet
	 * with the given id; falls back to checking for WEB-INF/catalog.xml
	 */
	public static boolean hasFacet(IProject project, String facetName) {
		if (project == null) {
			return false;
		}
		IFacetedProject fp = null;
		try {
			fp = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			return false;
		}
		boolean found = false;
		if (fp != null) {
			Set<IProjectFacetVersion> facets = fp.getProjectFacets();
			if (facets != null) {
				for (IProjectFacetVersion facet : facets) {
					if (facet.getProjectFacet().getId().equals(facetName)) {
						found = true;
						break;
					}
				}
			}
		}
		// If the named facet is missing, a WEB-INF/catalog.xml in the web root also counts as a
		// match. A project with neither returns false. As a result this can return true even for a
		// facetName the project does not have.
		if (!found) {
			found = getCatalogXml(project);
		}
		return found;
	}
	private static IContainer getWebContentFolder(IProject project) {
		if (project==null) {
			return null;
		}
		IVirtualComponent component = ComponentCore.createComponent(project);
		// A project that is not a virtual component has no web root, and the caller then treats it
		// as having no catalog.
		return component!=null?component.getRootFolder().getUnderlyingFolder():null;
	}
	private static boolean getCatalogXml(IProject project) {
		IContainer webcontent = getWebContentFolder(project);
		if (webcontent==null) {
			return false;
		}
		String catalogXmlPath = "/WEB-INF/catalog.xml";
		IResource catalogXml = webcontent.findMember(catalogXmlPath);
		if (catalogXml==null) {
			return false;
		}
		return catalogXml.exists();
	}
	
	/*
	 * Execute all commands necessary for DOJO portlet creation
	 */
	public static void executeDojoCommands(IProject project,
			String defaultViewFile, String extJspFilePath, boolean isExternal, boolean isIBMProject,
			String tagLibPrefix,String htmlName)
	throws WebModelCreationException {

		// Only the ".html" suffix is checked; any other view path is treated as a JSP. A null
		// defaultViewFile fails at the endsWith calls below, and the checks are case-sensitive, so
		// ".HTML" takes the JSP path.
		IFile externalJSPFile = DocumentUtil.getIFile(defaultViewFile);
		
		CompoundHTMLCommand retCommand =
			new CompoundHTMLCommand("Dojo Portlet Commands");

		HTMLEditDomain domain = ModelUtil.getEditDomain(externalJSPFile);
		retCommand.setCommandTarget(domain);
		
		// Insertions into the JSP are appended first, ahead of the file-creation commands. The
		// compound command runs its parts in append order, so moving these changes what each later
		// command finds in the document.
		if(!defaultViewFile.endsWith(".html")){
			//first command is to insert taglib  and 'dojo.require("dojo.parser");' in jsp
			PortletInsertDojoParserCallCommand portletInsertDojoParserCallCommand = new PortletInsertDojoParserCallCommand(isIBMProject,tagLibPrefix);
			portletInsertDojoParserCallCommand.setProject(project);
			portletInsertDojoParserCallCommand.setPortletJsp(defaultViewFile);
			retCommand.append(portletInsertDojoParserCallCommand);
		}
		
		// The HTML branch replaces the JSP steps above. The helper insert runs before the parser
		// call so the parser call lands in a view that already has the helper.
		if(defaultViewFile.endsWith(".html")){
			//inserts the Dojo script helper for the html view
			PortletInsertDojoScriptJsHelperCommand portletInsertDojoScriptJsHelperCommand = new PortletInsertDojoScriptJsHelperCommand(defaultViewFile);
			portletInsertDojoScriptJsHelperCommand.setProject(project);
			portletInsertDojoScriptJsHelperCommand.setPortletHtmlname(htmlName);
			retCommand.append(portletInsertDojoScriptJsHelperCommand);
			
			//external views without a name or for _Devices / _Tablets get no parser call
			if(isExternal && (htmlName==null
					||htmlName.endsWith("_Devices")||htmlName.endsWith("_Tablets"))){
				// This is an empty statement on purpose; the branch exists only to skip the parser
				// call. For example, an external view named "Home_Devices" gets no parser call,
				// but a non-external view with the same name does. A null htmlName skips the call
				// only when the view is external.
				;
			}else{
				PortletInsertJSParserCallCommand portletInsertJSParserCallCommand = new PortletInsertJSParserCallCommand(isIBMProject,tagLibPrefix);
				portletInsertJSParserCallCommand.setProject(project);
				portletInsertJSParserCallCommand.setPortletJsp(defaultViewFile);
				portletInsertJSParserCallCommand.setPortletHtmlname(htmlName);
				retCommand.append(portletInsertJSParserCallCommand);
			}
			
			// An external HTML view gets a script include pointing at extJspFilePath. A JSP view
			// instead gets the include directive below; the two branches never both run for one
			// view.
			if( isExternal ) {
				PortletInsertDojoScriptJsIncludeCommand portletInsertDojoScriptJsIncludeCommand = new PortletInsertDojoScriptJsIncludeCommand(extJspFilePath, isIBMProject,tagLibPrefix);
				portletInsertDojoScriptJsIncludeCommand.setPortletJsp(defaultViewFile);
				portletInsertDojoScriptJsIncludeCommand.setProject(project);
				retCommand.append(portletInsertDojoScriptJsIncludeCommand);
			}
		}
		
		// This must not run for ".html" views, since an include directive only belongs in a JSP.
		if( isExternal && !defaultViewFile.endsWith(".html")) {
			//includes external html if necessary. Need to insert this into JSP. Not html
			PortletInsertDojoIncludeDirectiveCommand portletInsertDojoIncludeDirectiveCommand = new PortletInsertDojoIncludeDirectiveCommand(extJspFilePath, isIBMProject,tagLibPrefix);
			portletInsertDojoIncludeDirectiveCommand.setPortletJsp(defaultViewFile);
			retCommand.append(portletInsertDojoIncludeDirectiveCommand);
		}

		if(!defaultViewFile.endsWith(".html")){
			//creates JSPortlet object in the view jsp
			CreateJSPortletObjectCommand createJSPortletObjectCommand = new CreateJSPortletObjectCommand(isIBMProject,tagLibPrefix);
			createJSPortletObjectCommand.setProject(project);
			createJSPortletObjectCommand.setPortletJsp(defaultViewFile);
			retCommand.append(createJSPortletObjectCommand);
		}

		//Creates the portlet js file
		CreatePortletJsCommand createPortletJsCommand = new CreatePortletJsCommand(isIBMProject,tagLibPrefix);
		createPortletJsCommand.setProject(project);
		retCommand.append(createPortletJsCommand);

		//Creates the helper js file for the view
		CreatePortletHelperJSCommand createPortletHelperJSCommand = new CreatePortletHelperJSCommand();
		createPortletHelperJSCommand.setPortletJsp(defaultViewFile);
		retCommand.append(createPortletHelperJSCommand);
		
		//creates JSPortlet Helper object in the view
		CreateJSPortletHelperObjectCommand createJSPortletHelperObjectCommand = 
			new CreateJSPortletHelperObjectCommand(isIBMProject,tagLibPrefix);
		createJSPortletHelperObjectCommand.setPortletJsp(defaultViewFile);
		retCommand.append(createJSPortletHelperObjectCommand);
		
		// Executes the compound command that contains all of the above commands.
		retCommand.execute();
		
	}
	
	/*
	 * Execute all commands necessary for jQuery portlet creation
	 */
	public static void executejQueryCommands(IProject project,
			String defaultViewFile, String extJspFilePath, boolean isExternal, boolean isIBMProject,
			String tagLibPrefix, String namespace,String htmlName)
	throws WebModelCreationException {
		
		// HTML views are handed off entirely to the script-portlet builder, which is run here
		// right away. isDnD is false, so the view file is set on the insert commands. tagLibPrefix
		// and isIBMProject are not passed on in that case.
		if(defaultViewFile.endsWith(".html")){
			CompoundHTMLCommand retCommand = executejQueryCommandsForScriptPortlet(project, defaultViewFile, extJspFilePath, isExternal, namespace, htmlName,false);
			retCommand.execute();
			return;
		}

		// The edit domain comes from the view file. Every command in the compound edits through
		// this domain, so it is set before anything is appended.
		IFile externalJSPFile = DocumentUtil.getIFile(defaultViewFile);
		
		CompoundHTMLCommand retCommand =
			new CompoundHTMLCommand("jQuery Portlet Commands");

		HTMLEditDomain domain = ModelUtil.getEditDomain(externalJSPFile);
		retCommand.setCommandTarget(domain);
		
		// For JSP views the external include directive comes first, before the portlet object is
		// created that refers to it through setExtJSP.
		if(isExternal){
			//includes external html if necessary.
			PortletInsertjQueryIncludeDirectiveCommand portletInsertjQueryIncludeDirectiveCommand = new PortletInsertjQueryIncludeDirectiveCommand(extJspFilePath, isIBMProject,tagLibPrefix);
			portletInsertjQueryIncludeDirectiveCommand.setPortletJsp(defaultViewFile);
			retCommand.append(portletInsertjQueryIncludeDirectiveCommand);
		}
		
		//creates JSPortlet object in the view jsp
		CreatejQueryJSPortletObjectCommand createjQueryJSPortletObjectCommand = 
			new CreatejQueryJSPortletObjectCommand(isIBMProject,tagLibPrefix);
		createjQueryJSPortletObjectCommand.setProject(project);
		createjQueryJSPortletObjectCommand.setNamespace(namespace);
		createjQueryJSPortletObjectCommand.setExtJSP(extJspFilePath);
		createjQueryJSPortletObjectCommand.setPortletJsp(defaultViewFile);
		retCommand.append(createjQueryJSPortletObjectCommand);

		//Creates the portlet js file
		CreatejQueryPortletJsCommand createjQueryPortletJsCommand = new CreatejQueryPortletJsCommand(isIBMProject,tagLibPrefix);
		createjQueryPortletJsCommand.setProject(project);
		createjQueryPortletJsCommand.setNamespace(namespace);
		retCommand.append(createjQueryPortletJsCommand);

		//Creates the helper js file for the view
		CreatejQueryPortletHelperJSCommand createjQueryPortletHelperJSCommand = new CreatejQueryPortletHelperJSCommand();
		createjQueryPortletHelperJSCommand.setPortletJsp(defaultViewFile);
		createjQueryPortletHelperJSCommand.setNamespace(namespace);
		retCommand.append(createjQueryPortletHelperJSCommand);
		
		//creates JSPortlet Helper object in the view jsp
		CreatejQueryJSPortletHelperObjectCommand createjQueryJSPortletHelperObjectCommand = 
			new CreatejQueryJSPortletHelperObjectCommand(isIBMProject,tagLibPrefix);
		createjQueryJSPortletHelperObjectCommand.setPortletJsp(defaultViewFile);
		createjQueryJSPortletHelperObjectCommand.setNamespace(namespace);
		retCommand.append(createjQueryJSPortletHelperObjectCommand);
		
		// The script include is appended last and takes isExternal itself, so it runs after every
		// object and file it references has been queued, on both the external and the inline path.
		PortletInsertjQueryIncludeScriptCommand portletInsertjQueryScriptCommand = 
		new PortletInsertjQueryIncludeScriptCommand( namespace,
				isIBMProject,tagLibPrefix);
		portletInsertjQueryScriptCommand.setPortletJsp(defaultViewFile);
		portletInsertjQueryScriptCommand.setIsExternal(isExternal);
		retCommand.append(portletInsertjQueryScriptCommand);
		
		// Executes the compound command that contains all of the above commands.
		retCommand.execute();
		
	}
	
	/*
	 * Builds, without executing, the commands necessary for jQuery script portlet creation
	 */
	public static CompoundHTMLCommand executejQueryCommandsForScriptPortlet(IProject project,
			String defaultViewFile, String extJsFilePath, boolean isExternal, 
			String namespace,String htmlName,boolean isDnD)
	throws WebModelCreationException {

		// The compound is returned without being run, so the caller decides when, or whether, to
		// execute it. executejQueryCommands runs it at once.
		IFile externalJSPFile = DocumentUtil.getIFile(defaultViewFile);
		
		CompoundHTMLCommand retCommand =
			new CompoundHTMLCommand("jQuery Script Portlet Commands");

		HTMLEditDomain domain = ModelUtil.getEditDomain(externalJSPFile);
		retCommand.setCommandTarget(domain);
		
		JqueryJsHelperCommand jqueryJsHelperCommand = new JqueryJsHelperCommand(htmlName, namespace, project, defaultViewFile, domain);
		retCommand.append(jqueryJsHelperCommand);
		
		InsertJSCommand insertScriptCommand = new InsertJSCommand(namespace,extJsFilePath,project,domain);
		// When isDnD is true the view file is not set on the insert commands; only the shared edit
		// domain tells them where to write.
		if(isDnD==false){
			insertScriptCommand.setPortletHtml(defaultViewFile);
		}
		retCommand.append(insertScriptCommand);
		
		if(isExternal){
			//includes external js if necessary.
			JQueryScriptInsertJsCommand jQueryScriptInsertJsCommand = new JQueryScriptInsertJsCommand(extJsFilePath, false, null, domain);
			jQueryScriptInsertJsCommand.setProject(project);
			if(isDnD==false){
				jQueryScriptInsertJsCommand.setPortletJsp(defaultViewFile);
			}
			retCommand.append(jQueryScriptInsertJsCommand);
		}

		//Creates the portlet js file
		CreatejQueryPortletJsCommand createjQueryPortletJsCommand = new CreatejQueryPortletJsCommand(false,null);
		createjQueryPortletJsCommand.setProject(project);
		createjQueryPortletJsCommand.setNamespace(namespace);
		retCommand.append(createjQueryPortletJsCommand);

		//Creates the helper js file for the view
		CreatejQueryPortletHelperJSCommand createjQueryPortletHelperJSCommand = new CreatejQueryPortletHelperJSCommand();
		createjQueryPortletHelperJSCommand.setPortletJsp(defaultViewFile);
		createjQueryPortletHelperJSCommand.setNamespace(namespace);
		retCommand.append(createjQueryPortletHelperJSCommand);
		
		
		return retCommand;
		
	}
	/**
	 * This method returns true if a resource exists at the given workspace path
	 * False otherwise
	 * @param filePath - path relative to the workspace root
	 */
	public static boolean exists(String filePath)
	{
		// filePath is resolved against the workspace root, not against a project. findMember
		// returns null for a missing path, so the null check covers absent resources.
		IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().findMember(filePath);
		if(jspResource != null && jspResource.exists())
			return true;
		return false;
	}
	
	/**
	 * Add preferences that are useful for using Dojo 
	 * 
	 * @param runtime input runtime
	 * @param project input project
	 * @param dojoVersion input Dojo version
	 * @param addUIPrefs  input boolean as to if we should add preferences for Dojo UI or not
	 */
	public static void addPreferences(IRuntime runtime, IProject project, String dojoVersion, boolean addUIPrefs) {

		/* Add Dojo preferences */
		AddPreferenceUtil.installPreferences(runtime, project, "dojo", dojoVersion, true);
				
		/* Add Dojo UI preferences if requested is true. */
		if (addUIPrefs) {
			// The UI preference versions are fixed here and do not follow dojoVersion. The second
			// call also passes an extra "oneUIDijit" argument that the first call does not.
			AddPreferenceUtil.installPreferences(runtime, project, "oneUI", "3.0.3", true);  //$NON-NLS-1$//$NON-NLS-2$ 	
			AddPreferenceUtil.installPreferences(runtime, project, "oneUIDijit", "3.0.3", true, "oneUIDijit");  //$NON-NLS-1$//$NON-NLS-2$ 	
		}
	}
}
