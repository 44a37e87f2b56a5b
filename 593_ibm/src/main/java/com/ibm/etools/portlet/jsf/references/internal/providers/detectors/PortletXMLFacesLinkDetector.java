/*
 * Finds init-param entries in a portlet.xml model whose name is one of five Faces page parameters,
 * and turns each one into a link from the init-param element to its value element. detectLinks
 * first checks the owning project for the jsr.faces facet. It then walks every element of the
 * shared DOM model in document order and compares names against a list built from the constant
 * fields. It adds one link for each matching init-param whose value lookup is not null.
 */
package com.ibm.etools.portlet.jsf.references.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * This class will generate links for portlet types in portlet.xml 
 * 
 */
public class PortletXMLFacesLinkDetector implements ILinkDetectorProvider {

	/**
	 * These names are compared with the trimmed text of an init-param's name child, and must match
	 * exactly, including case.
	 */
	private final String FACES_VIEW_JSP = "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
	private final String FACES_EDIT_JSP = "com.ibm.faces.portlet.page.edit"; //$NON-NLS-1$
	private final String FACES_HELP_JSP = "com.ibm.faces.portlet.page.help";
	private final String FACES_CONFIG_JSP = "com.ibm.faces.portlet.page.config";
	private final String FACES_EDIT_DEFAULTS_JSP = "com.ibm.faces.portlet.page.edit_defaults";
	
	public PortletXMLFacesLinkDetector() {
	}

	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		//check if the project has the JSF facet.  If it does not then return an empty 
		//list of links immediately
		IProject project = sharedModel.getLinkNode().getResource().getProject();
		// Stays false when the project has no faceted form or lacks the jsr.faces facet. In that
		// case an empty list is returned, so non-Faces portlet projects get no links.
		boolean shouldProcess = false;
		try {
			IFacetedProject fp = ProjectFacetsManager.create(project);
			if (fp != null) {
				Set<IProjectFacetVersion> versions = fp.getProjectFacets();
				for (IProjectFacetVersion version : versions) {
					if ("jsr.faces".equals(version.getProjectFacet().getId())) { //$NON-NLS-1$
						shouldProcess = true;
						break;
					}
				}
			}
		}
		catch (CoreException e) {
			// A failure while reading facets returns null here, unlike the empty list returned for
			// non-Faces projects.
			return null;
		}
		if (!shouldProcess){
			return new ArrayList<ILink>();
		}
		List<ILink> links = new ArrayList<ILink>();
		IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
		IDOMDocument document = model.getDocument();
		
		// store the jsp names to link to in the init-params
		List<String> FacesJSPList = new ArrayList<String>();
		FacesJSPList.add(FACES_CONFIG_JSP);
		FacesJSPList.add(FACES_EDIT_JSP);
		FacesJSPList.add(FACES_HELP_JSP);
		FacesJSPList.add(FACES_VIEW_JSP);
		FacesJSPList.add(FACES_EDIT_DEFAULTS_JSP);

		// walk over all element nodes of the document
		TreeWalker iter = ((DocumentTraversal) document).createTreeWalker(document,
				NodeFilter.SHOW_ELEMENT, null, false);

		// start at the first element
		Node n = iter.nextNode();

		// The walker shows only elements and starts at the document node. The first nextNode call
		// gives the root element, each later call gives the next element in document order, and
		// the walk ends with null.
		while (n != null) {

			String nodeName = n.getNodeName();
			// Element names match regardless of case. For example, a name child holding '
			// com.ibm.faces.portlet.page.view ' is trimmed, found in the list, and passed to
			// createLink with its value element.
			if(nodeName.equalsIgnoreCase("init-param")){				
				NodeList childNodes = n.getChildNodes();
				IDOMElement node = (IDOMElement) AbstractWebProvider.getNode(childNodes, "name");
				String name = AbstractWebProvider.getTextContent(node);
				if(name != null){
					name = name.trim();
				}
				
				// A null name never matches the list, so no link is made for it.
				if(FacesJSPList.contains(name)){
				// get child nodes
				node = (IDOMElement) AbstractWebProvider.getNode(childNodes,
						"value");
				
				// When the value lookup gives null, no link is added for this init-param.
				if (node != null) {
					// create the link
					ILink linkToAdd = AbstractWebProvider.createLink(factory,
							(IDOMElement) n, node, "portlet.xml.facesjsp.link", name);
					// put it on the bucket
					links.add(linkToAdd);
				}
				}
			}
			n = iter.nextNode();

		}
		return links;
	}
}
