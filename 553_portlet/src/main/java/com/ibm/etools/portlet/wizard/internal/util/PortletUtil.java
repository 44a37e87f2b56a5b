/*
 * Static helpers for the portlet wizard that check an Eclipse project's facets and run JavaScript
 * code generation into a portlet JSP. The facet checks read the project's installed facets through
 * ProjectFacetsManager; hasFacet also falls back to looking for WEB-INF/catalog.xml under the web
 * content root. The two execute methods build a CompoundHTMLCommand aimed at the JSP's edit
 * domain, append Dojo or jQuery generation steps in a fixed order, and execute it at once. No
 * state is kept between calls, so the methods can be used in any order.
 */
package com.ibm.etools.portlet.wizard.internal.util;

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
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Iterator;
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

public class PortletUtil {
	
	/**
	 * Returns true when the project has a facet whose id equals "portlet.dojo". A null project, a
	 * CoreException while reading facets, a null faceted project or a null facet set all give
	 * false. Unlike hasFacet, there is no catalog.xml fallback.
	 */
	public static boolean hasDojoFacet(IProject project) {
	    if (project == null)
	      return false;
	    IFacetedProject fp = null;
	    try {
	      fp = ProjectFacetsManager.create(project);
	    }
	    catch (CoreException e) {
	      return false;
	    }
	    boolean found = false;
	    if (fp != null){
	      Set<IProjectFacetVersion> facets = fp.getProjectFacets();
	      if (facets != null){
	        // The raw Iterator needs the cast below, and the loop stops at the first matching
	        // facet id.
	        for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
	          IProjectFacetVersion facet = (IProjectFacetVersion)iterator.next();
	          if (facet.getProjectFacet().getId().equals("portlet.dojo")){ //$NON-NLS-1$
	              found = true;
	              break;
	          }
	        }
	      }
	    }
	    return found;
	  }
	
	/**
	 * Same check as hasDojoFacet but for the id "portlet.jQuery". String.equals is case-sensitive,
	 * so a facet id of "portlet.jquery" would not match.
	 */
	public static boolean hasjQueryFacet(IProject project) {
	    if (project == null)
	      return false;
	    IFacetedProject fp = null;
	    try {
	      fp = ProjectFacetsManager.create(project);
	    }
	    catch (CoreException e) {
	      return false;
	    }
	    boolean found = false;
	    if (fp != null){
	      Set<IProjectFacetVersion> facets = fp.getProjectFacets();
	      if (facets != null){
	        for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
	          IProjectFacetVersion facet = (IProjectFacetVersion)iterator.next();
	          if (facet.getProjectFacet().getId().equals("portlet.jQuery")){ //$NON-NLS-1$
	              found = true;
	              break;
	          }
	        }
	      }
	    }
	    return found;
	  }
	
	/**
	 * Returns true if a facet id equals facetName, and otherwise returns whether the web content
	 * root holds WEB-INF/catalog.xml. For example, hasFacet(p, "x") on a project without facet "x"
	 * but with that file returns true. A null project or a CoreException returns false before the
	 * fallback is reached.
	 */
	public static boolean hasFacet(IProject project, String facetName){
		if (project == null)
			return false;
	    IFacetedProject fp = null;
	    try {
	      fp = ProjectFacetsManager.create(project);
	    }
	    catch (CoreException e) {
	      return false;
	    }
	    boolean found = false;
	    if (fp != null){
	      Set<IProjectFacetVersion> facets = fp.getProjectFacets();
	      if (facets != null){
	        for (Iterator iterator = facets.iterator(); iterator.hasNext();) {
	          IProjectFacetVersion facet = (IProjectFacetVersion)iterator.next();
	          if (facet.getProjectFacet().getId().equals(facetName)){
	              found = true;
	              break;
	          }
	        }
	      }
	    }
	    // The catalog.xml lookup runs only when the facet loop found no match, including when the
	    // facet set was null.
	    if(!found){
	    	found = getCatalogXml(project);
	    }
	    return found;
	}
	
	/**
	 * Maps the project's virtual component root to its workspace folder, which is the web content
	 * root. Returns null for a null project or when ComponentCore yields no component.
	 */
	private static IContainer getWebContentFolder(IProject project){
		if (project == null)
			return null; 
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		return (component != null) ? component.getRootFolder().getUnderlyingFolder() : null;
    }
	
	/**
	 * True only when the web content root resolves, a member is found at the catalog path, and
	 * that member reports that it exists. Any missing step gives false.
	 */
	private static boolean getCatalogXml(IProject project){
		IContainer webcontent = getWebContentFolder(project);
		if(webcontent == null) return false;
    	String catalogXmlPath = "/WEB-INF/catalog.xml";    	    		
    	IResource catalogXml = webcontent.findMember(catalogXmlPath);
    	if(catalogXml == null) return false;
    	return catalogXml.exists();
    }
		
	
			
	/**
	 * Runs the Dojo generation steps on the JSP named by defaultViewFile. That path is resolved to
	 * an IFile to get the edit domain that every appended step targets. The steps are the parser
	 * call, then the include directive (only when isExternal), then the portlet object, the
	 * portlet JS, the helper JS and the helper object. isIBMProject and tagLibPrefix go to every
	 * constructor that takes them.
	 */
	public static void executeDojoCommands(IProject project, String defaultViewFile, String extJspFilePath,
			boolean isExternal, boolean isIBMProject, String tagLibPrefix) throws WebModelCreationException{
		IFile externalJSPFile = DocumentUtil.getIFile(defaultViewFile);

		CompoundHTMLCommand retCommand = new CompoundHTMLCommand("Dojo Portlet Commands"); //$NON-NLS-1$

		HTMLEditDomain domain = ModelUtil.getEditDomain(externalJSPFile);
		// The target is set once on the compound command rather than on each step, so all steps
		// edit the same document model.
		retCommand.setCommandTarget(domain);

		PortletInsertDojoParserCallCommand portletInsertDojoParserCallCommand = new PortletInsertDojoParserCallCommand(isIBMProject,tagLibPrefix);
		portletInsertDojoParserCallCommand.setProject(project);
		portletInsertDojoParserCallCommand.setPortletJsp(defaultViewFile);
		retCommand.append(portletInsertDojoParserCallCommand);

		// extJspFilePath is only used by the include directive, so it is ignored when isExternal
		// is false.
		if(isExternal){
			PortletInsertDojoIncludeDirectiveCommand portletInsertDojoIncludeDirectiveCommand = new PortletInsertDojoIncludeDirectiveCommand(extJspFilePath,isIBMProject,tagLibPrefix);
			portletInsertDojoIncludeDirectiveCommand.setPortletJsp(defaultViewFile);
			retCommand.append(portletInsertDojoIncludeDirectiveCommand);
		}

		CreateJSPortletObjectCommand createJSPortletObjectCommand = new CreateJSPortletObjectCommand(isIBMProject,tagLibPrefix);
		createJSPortletObjectCommand.setProject(project);
		createJSPortletObjectCommand.setPortletJsp(defaultViewFile);
		retCommand.append(createJSPortletObjectCommand);

		// This step gets the project but no portlet JSP path. The helper JS step below gets only
		// the JSP path.
		CreatePortletJsCommand createPortletJsCommand = new CreatePortletJsCommand(isIBMProject,tagLibPrefix);
		createPortletJsCommand.setProject(project);
		retCommand.append(createPortletJsCommand);

		CreatePortletHelperJSCommand createPortletHelperJSCommand = new CreatePortletHelperJSCommand();
		createPortletHelperJSCommand.setPortletJsp(defaultViewFile);
		retCommand.append(createPortletHelperJSCommand);

		CreateJSPortletHelperObjectCommand createJSPortletHelperObjectCommand = new CreateJSPortletHelperObjectCommand(isIBMProject,tagLibPrefix);
		createJSPortletHelperObjectCommand.setPortletJsp(defaultViewFile);
		retCommand.append(createJSPortletHelperObjectCommand);			

		// Everything runs right here. The compound command is not returned, so callers get no
		// handle on it.
		retCommand.execute();	
	
	}
	
	/**
	 * jQuery counterpart of executeDojoCommands. It has no parser-call step, and namespace is
	 * passed to every step except the include directive. The portlet object step gets
	 * extJspFilePath whether or not isExternal is set. The final include-script step receives
	 * isExternal itself, so it is appended in both the external and inline cases.
	 */
	public static void executejQueryCommands(IProject project, String defaultViewFile, String extJspFilePath,
			boolean isExternal, boolean isIBMProject, String tagLibPrefix, String namespace) throws WebModelCreationException{
		IFile externalJSPFile = DocumentUtil.getIFile(defaultViewFile);

		CompoundHTMLCommand retCommand = new CompoundHTMLCommand("jQuery Portlet Commands"); //$NON-NLS-1$

		HTMLEditDomain domain = ModelUtil.getEditDomain(externalJSPFile);
		retCommand.setCommandTarget(domain);
				
		if(isExternal){
			PortletInsertjQueryIncludeDirectiveCommand portletInsertjQueryIncludeDirectiveCommand = new PortletInsertjQueryIncludeDirectiveCommand(extJspFilePath,isIBMProject,tagLibPrefix);
			portletInsertjQueryIncludeDirectiveCommand.setPortletJsp(defaultViewFile);
			retCommand.append(portletInsertjQueryIncludeDirectiveCommand);
		}

		CreatejQueryJSPortletObjectCommand createjQueryJSPortletObjectCommand = new CreatejQueryJSPortletObjectCommand(isIBMProject,tagLibPrefix);
		createjQueryJSPortletObjectCommand.setProject(project);
		createjQueryJSPortletObjectCommand.setNamespace(namespace);
		createjQueryJSPortletObjectCommand.setExtJSP(extJspFilePath);
		createjQueryJSPortletObjectCommand.setPortletJsp(defaultViewFile);
		retCommand.append(createjQueryJSPortletObjectCommand);

		CreatejQueryPortletJsCommand createjQueryPortletJsCommand = new CreatejQueryPortletJsCommand(isIBMProject,tagLibPrefix);
		createjQueryPortletJsCommand.setProject(project);
		createjQueryPortletJsCommand.setNamespace(namespace);
		retCommand.append(createjQueryPortletJsCommand);

		CreatejQueryPortletHelperJSCommand createjQueryPortletHelperJSCommand = new CreatejQueryPortletHelperJSCommand();
		createjQueryPortletHelperJSCommand.setPortletJsp(defaultViewFile);
		createjQueryPortletHelperJSCommand.setNamespace(namespace);
		retCommand.append(createjQueryPortletHelperJSCommand);
		
		CreatejQueryJSPortletHelperObjectCommand createjQueryJSPortletHelperObjectCommand = new CreatejQueryJSPortletHelperObjectCommand(isIBMProject,tagLibPrefix);
		createjQueryJSPortletHelperObjectCommand.setPortletJsp(defaultViewFile);
		createjQueryJSPortletHelperObjectCommand.setNamespace(namespace);
		retCommand.append(createjQueryJSPortletHelperObjectCommand);			
		
		// This step is appended after all the object and JS steps. Its constructor takes namespace
		// in place of a file path.
		PortletInsertjQueryIncludeScriptCommand portletInsertjQueryScriptCommand = new PortletInsertjQueryIncludeScriptCommand(namespace,isIBMProject,tagLibPrefix);
		portletInsertjQueryScriptCommand.setPortletJsp(defaultViewFile);
		portletInsertjQueryScriptCommand.setIsExternal(isExternal);
		retCommand.append(portletInsertjQueryScriptCommand);
		
		retCommand.execute();	
	
	}
	
	
	/**
	 * Looks filePath up as a workspace-relative path from the workspace root. Returns true only if
	 * a resource is found there and it exists, so paths that lie outside the workspace give false.
	 */
	public static boolean exists (String filePath){
		IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().findMember(filePath);
		if (jspResource != null && jspResource.exists()) {
			return true;
		}
		return false;
	}
}
