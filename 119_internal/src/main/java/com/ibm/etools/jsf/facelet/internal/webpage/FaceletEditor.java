/*
 * Declares Facelets namespaces on the active page's first html element. The namespace set depends
 * on the jst.jsf facet version of the project that holds the page's file. When that version string
 * is exactly "2.2", the xmlns.jcp.org URIs are used, which also add the p and jsf prefixes. Any
 * other version gets the java.sun.com URIs. Afterwards the first head and body are given the h
 * prefix.
 */
package com.ibm.etools.jsf.facelet.internal.webpage;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FaceletEditor implements IDocumentEditor {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#editDocument(com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	public boolean editDocument(HTMLEditDomain domain) {
		IDOMModel model = domain.getActiveModel();
		if(model != null) {
			// first change the name spaces
			IProjectFacetVersion version;
			// This default applies when the facet lookup throws. "2.0", and equally "2.1" or
			// "2.3", all take the java.sun.com branch below.
			String jsfVersion = "2.0"; //$NON-NLS-1$
			try {			
				// The model's base location is resolved as a path relative to the workspace root.
				IPath p = new Path(domain.getActiveModel().getBaseLocation());
				IResource file = ResourcesPlugin.getWorkspace().getRoot().getFile(p);
				if(file!=null)
				{
					IProject project = file.getProject();   
					IFacetedProject fProject = ProjectFacetsManager.create(project);
					IProjectFacet projectFacet = ProjectFacetsManager.getProjectFacet("jst.jsf"); //$NON-NLS-1$ 
					version = fProject.getProjectFacetVersion(projectFacet);
					jsfVersion = version.getVersionString();
				}
			} catch (CoreException e) {
				// The error is printed and jsfVersion keeps its "2.0" default.
				e.printStackTrace();
			}
			Document doc = model.getDocument();
			NodeList list = doc.getElementsByTagName("html"); //$NON-NLS-1$
			Node html = list.item(0);
			if (html != null) {
				// The comparison is an exact string match, so only "2.2" selects the xmlns.jcp.org
				// namespaces.
				if(jsfVersion.equals("2.2")) //$NON-NLS-1$
				{
					((Element)html).setAttribute("xmlns:ui", "http://xmlns.jcp.org/jsf/facelets"); //$NON-NLS-1$ //$NON-NLS-2$
					((Element)html).setAttribute("xmlns:f", "http://xmlns.jcp.org/jsf/core"); //$NON-NLS-1$ //$NON-NLS-2$
					((Element)html).setAttribute("xmlns:h", "http://xmlns.jcp.org/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$
					((Element)html).setAttribute("xmlns:p", "http://xmlns.jcp.org/jsf/passthrough"); //$NON-NLS-1$ //$NON-NLS-2$
					((Element)html).setAttribute("xmlns:jsf", "http://xmlns.jcp.org/jsf"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else
				{
					((Element)html).setAttribute("xmlns:ui", "http://java.sun.com/jsf/facelets"); //$NON-NLS-1$ //$NON-NLS-2$
					((Element)html).setAttribute("xmlns:f", "http://java.sun.com/jsf/core"); //$NON-NLS-1$ //$NON-NLS-2$
					((Element)html).setAttribute("xmlns:h", "http://java.sun.com/jsf/html"); //$NON-NLS-1$ //$NON-NLS-2$				
				}
			}
			
			// now get the head and body and change the namespaces
			list = doc.getElementsByTagName("head"); //$NON-NLS-1$
			if (list.getLength() > 0) {
				Node head = list.item(0);
				// Setting the prefix makes this element h:head, bound to the xmlns:h declared
				// above. Any later head elements keep their names.
				head.setPrefix("h"); //$NON-NLS-1$
			}
			list = doc.getElementsByTagName("body"); //$NON-NLS-1$
			if (list.getLength() > 0) {
				Node body = list.item(0);
				// Only the first body becomes h:body; any others are left unprefixed.
				body.setPrefix("h"); //$NON-NLS-1$
			}
		}
		// Returns true even when there is no active model or the version lookup failed.
		return true;
	}
	
	public boolean shouldRun(IDataModel model) {
		return true;
	}	
}
