/*
 * Turns a newly created page into a portlet Facelet. Once shouldRun has stored the page creation
 * data model, editDocument removes the existing html or wml root and appends a div that declares
 * the JSF namespaces. It then runs a command that creates the page's code-behind and declares the
 * portlet tag library on that div. The project's facets choose both namespace sets: a jst.jsf
 * facet at 2.2 or later selects the xmlns.jcp.org JSF URIs, and a jsr.base facet at 2.0 on a
 * non-WP project selects the portlet 2.0 URI. Flags in the data model add the client-model and ASA
 * tag libraries and insert their init elements through edit-domain commands.
 */
package com.ibm.etools.portlet.facelet.internal.editor;

import com.ibm.etools.jsf.palette.commands.CreateCodebehindCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.portlet.designtime.commands.InsertInitPortletElementCommand_Facelet;
import com.ibm.etools.portlet.designtime.commands.PortletAPIInitNodeFactory;
import com.ibm.etools.portlet.designtime.commands.PortletClientModelInitNodeFactory;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class PortletFaceletEditor implements IDocumentEditor {

	/**
	 * Page creation data model stored by shouldRun; editDocument and every helper read their
	 * properties from it, so it stays null until shouldRun has been called.
	 */
	IDataModel model;

    public static final String JSR168_TAG ="http://java.sun.com/portlet" ;
    public static final String JSR286_TAG = "http://java.sun.com/portlet_2_0";
    
	public boolean editDocument(HTMLEditDomain editDomain) {

		// Makes editDomain the one held by EditDomainUtil until the unsetEditDomain call at the
		// end of this method.
		EditDomainUtil.setEditDomain(editDomain);

	
		IDOMModel domModel = editDomain.getActiveModel();
		
		// With no active model nothing is rebuilt, but the ASA insertion after this block still
		// runs.
		if (domModel != null) {

			
			IDOMDocument document = domModel.getDocument();

			
			findFirst(editDomain, "head");

			// remove the normal html markup
			Node type = findFirst(editDomain, "HTML");
			// findFirst ignores case, so "HTML" also matches an "html" element; "wml" is the
			// fallback root for WML pages.
			if (type == null) {
				type = findFirst(editDomain, "wml");
			}
			if (type != null) {
				RemoveNodeCommand cmdType = 
					new RemoveNodeCommand("some_name", type);
				cmdType.setCommandTarget(editDomain);
				cmdType.setSelectionMediator(editDomain
						.getSelectionMediator());
				editDomain.execCommand(cmdType);
			}
			// This second lookup runs after the first removal, so it finds and removes any further
			// html or wml node left in the document.
			Node html = findFirst(editDomain, "html");
			if (html == null) {
				html = findFirst(editDomain, "wml");
			}
			if (html != null) {
				RemoveNodeCommand cmdhtml = 
					new RemoveNodeCommand("some_name", html);
				cmdhtml.setCommandTarget(editDomain);
				cmdhtml
						.setSelectionMediator(editDomain
								.getSelectionMediator());
				editDomain.execCommand(cmdhtml);
			}		
			IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
			
			boolean jsf22found = false;
			try {
				IFacetedProject faceletsm = null;
				faceletsm = ProjectFacetsManager.create(project); 
				
				Set<IProjectFacetVersion> existingFacets=faceletsm.getProjectFacets();	
				Iterator iterator=existingFacets.iterator();
				IProjectFacetVersion iter;
				while(iterator.hasNext()){
					iter= (IProjectFacetVersion) iterator.next();
					// The version is compared as a string, so "2.3" compares above "2.2" and sets
					// the flag, while "2.0" compares below and leaves it false.
					if(iter.getProjectFacet().getId().equals("jst.jsf")&& iter.getVersionString().compareToIgnoreCase("2.2") >=0)
					{
						jsf22found = true ;
						break;
					}
					
				}
			} catch (CoreException e1) {
				// When the facet lookup fails the flag stays false, so the java.sun.com namespaces
				// below are used.
				e1.printStackTrace();
			}
			
			// wrap the page content in a div declaring the JSF namespaces
			Element divTag = ((Document) document).createElement("div");
			if (jsf22found == true)
			{
				divTag.setAttribute("xmlns:ui", "http://xmlns.jcp.org/jsf/facelets");
				divTag.setAttribute("xmlns:f", "http://xmlns.jcp.org/jsf/core");
				divTag.setAttribute("xmlns:h", "http://xmlns.jcp.org/jsf/html");	
				divTag.setAttribute("xmlns:p", "http://xmlns.jcp.org/jsf/passthrough");
				divTag.setAttribute("xmlns:jsf", "http://xmlns.jcp.org/jsf");	

			}
			else if (divTag != null) {
				divTag.setAttribute("xmlns:ui", "http://java.sun.com/jsf/facelets");
				divTag.setAttribute("xmlns:f", "http://java.sun.com/jsf/core");
				divTag.setAttribute("xmlns:h", "http://java.sun.com/jsf/html");	
			}
			
			Element pTag = ((Document) document).createElement("p");
			Text content = ((Document) document).createTextNode("Place content here");
			
			divTag.appendChild(((Document) document).createTextNode("\n"));
			pTag.appendChild(((Document) document).createTextNode("\n"));
			
			// The result is a div holding a newline and then a p, and the p holds a newline and
			// the placeholder text; the div is then appended to the document itself, which leaves
			// it as the root.
			pTag.appendChild(content);
			divTag.appendChild(pTag);
			((Document) document).appendChild(divTag);
			
			
			// PageCode for Facelet
			
			String faceletFileName = domModel.getBaseLocation();
			IFile faceletPage = null;
			// The base location is resolved as a path in the workspace; with no location no
			// code-behind is generated.
			if (faceletFileName != null) {
				faceletPage = ResourcesPlugin.getWorkspace().getRoot().getFile(
						new Path(faceletFileName));
			}
			if (faceletPage != null) {
				CompoundHTMLCommand pageCodeCommand = new CompoundHTMLCommand(
						"Generate pagecode");
				pageCodeCommand.append(new CreateCodebehindCommand(faceletPage,
						JsfCommandUtil.isXMLSyntax(domModel), true));				
				pageCodeCommand.setCommandTarget(editDomain);
				pageCodeCommand.execute();
			}
			
			// JSR286 changed the name space for portlet
			// so determine if the project is a JSR286 project
			String uri = JSR168_TAG ;
			String prefix = "portlet";
			
			
			IVirtualComponent module = ComponentCore
			.createComponent((IProject) model
					.getProperty("IWebPageCreationDataModelProperties.PROJECT"));
			String portlet_type  = null ;
			if(project != null)
				PortalversionUtil.isPortalProject(project) ;
			
			
			// WP portlet projects skip the facet check, so portlet_type stays null and they always
			// get the JSR168 URI.
			if(!DesignTimeUtil.isWPPortletProject(module))
			{
				try {
					IFacetedProject pm = null;
					pm = ProjectFacetsManager.create(project);
					
					Set<IProjectFacetVersion> facets=pm.getProjectFacets();	
					Iterator iterator=facets.iterator();
					IProjectFacetVersion iter;
					while(iterator.hasNext()){
						iter= (IProjectFacetVersion) iterator.next();
						// Only the exact version string "2.0" marks the project as JSR286; any
						// other jsr.base version keeps JSR168.
						if(iter.getProjectFacet().getId().equals("jsr.base")&& iter.getVersionString().equals("2.0"))
						{
							portlet_type = "JSR286" ;
							break;
						}
						
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
				
			}
			if (portlet_type != null && portlet_type.equals("JSR286"))
			{
				uri = JSR286_TAG ;
			}
			else
			{
				uri = JSR168_TAG ;				
			}
			
			// The portlet URI chosen above is declared under the prefix "portlet" on the wrapper
			// div.
			addTagLibs(editDomain, (Document) document, module, uri, prefix);			

			// The client-model init element is inserted only when the web 2.0 flag is set; its
			// namespace was declared by addTagLibs under the same flag.
			if (model.getBooleanProperty("IPortletFaceletDataModelProperties.WEB2_ENABLE"))
			{
				// insert portlet client model
				HTMLCommand portletClientModelCommand = insertPortletClientModel(
							editDomain, "portlet-client-model");
				if (portletClientModelCommand != null)
						editDomain.execCommand(portletClientModelCommand, true);
			}
		}
		
		if (model
				.getBooleanProperty("IPortletFaceletDataModelProperties.ASA_ENABLE"))
		{
			HTMLCommand asaCmd = insertASACode(editDomain);
			editDomain.execCommand(asaCmd, true);
		}	
		

		EditDomainUtil.unsetEditDomain();
	
		// Returns true in every case, including when no active model was found.
		return true;

	}

	/**
	 * Stores the page model and always accepts. It must run before editDocument, which reads model
	 * without a null check.
	 */
	public boolean shouldRun(IDataModel pageModel) {
		model = pageModel;

		return true;

	}

	/**
	 * Walks the whole active document in document order, across all node types, and returns the
	 * first node whose name matches tag ignoring case, or null when none does.
	 */
	private Node findFirst(HTMLEditDomain editDomain, String tag) {
		Node firstNode = null;

		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		DocumentTraversal traversal = (DocumentTraversal) doc;
		NodeIterator iter = traversal.createNodeIterator(doc,
				NodeFilter.SHOW_ALL, null, false);

		// walk the DOM and return the first node whose name matches the tag

		Node current = null;
		boolean found = false;
		while (!found && ((current = iter.nextNode()) != null)) {
			if (current.getNodeName().equalsIgnoreCase(tag)) {
				firstNode = current;
				found = true;
			}
		}
		return firstNode;
		
	}

	/**
	 * The portlet URI is always declared. The fmt and client-model namespaces are added only for
	 * non-WP projects, and each one only when its flag is set.
	 */
	protected void addTagLibs(HTMLEditDomain editDomain, Document document,
			IVirtualComponent module, String uri, String prefix) {
		model.isProperty("IPortletFaceletDataModelProperties.TYPE");
		
		addTaglibs(editDomain, document, uri, prefix);

		if (!DesignTimeUtil.isWPPortletProject(module)) {
			if (model
					.getBooleanProperty("IPortletFaceletDataModelProperties.ASA_ENABLE")) {
				addTaglibs(editDomain, document,
						"http://java.sun.com/jstl/fmt", "fmt");
			}
			if (model
				.getBooleanProperty("IPortletFaceletDataModelProperties.WEB2_ENABLE")) {
				addTaglibs(editDomain, document,
					"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model", "portlet-client-model");	
			}
		
		}
	}

	private void addTaglibs(HTMLEditDomain editDomain, Document document,
			String uri, String prefix) {
		// declare the tag library namespace on the first div
		Node divTag = findFirst(editDomain, "div");
		if (divTag != null) {
			((Element) divTag).setAttribute("xmlns:" + prefix, uri);
		}		
	}

	/**
	 * Builds the portlet API init element command: WP projects get an "init" element and others
	 * get "defineObjects". Returns null when the page uses XML syntax.
	 */
	private HTMLCommand insertPortletAPI(HTMLEditDomain editDomain, String prefix) {
		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		boolean isIBM = DesignTimeUtil.isWPPortletProject(module);
		HTMLCommand retVal = null;		
		InsertInitPortletElementCommand_Facelet cmd;	
		PortletAPIInitNodeFactory factory = new PortletAPIInitNodeFactory(
				prefix, isIBM ? "init" : "defineObjects");
		if (!model
				.getBooleanProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")) {							
			cmd = new InsertInitPortletElementCommand_Facelet(factory);
			cmd.setCommandTarget(editDomain);
			retVal = cmd;
		}
		return retVal;
	}

	/**
	 * Returns the document element only when it is a div, as for pages built by editDocument;
	 * otherwise, or with no model or root, it returns null.
	 */
	private Element getJSPRootElement(IDOMModel model) {
		if (model == null) {
			return null;
		}

		Element element = model.getDocument().getDocumentElement();
		if (element == null) {
			return null;
		}
		if (element.getNodeName().equals("div")) {
			return element;
		}
		return null;
	}

	/**
	 * Builds, without executing, the client-model init insertion with the given prefix; the caller
	 * runs it through the edit domain.
	 */
	private HTMLCommand insertPortletClientModel(HTMLEditDomain editDomain,
			String prefix) {
		HTMLCommand retVal = null;		
		InsertInitPortletElementCommand_Facelet cmd;		
		PortletClientModelInitNodeFactory factory = new PortletClientModelInitNodeFactory(
				prefix, "init");	
		cmd = new InsertInitPortletElementCommand_Facelet(factory);
		cmd.setCommandTarget(editDomain);
		retVal = cmd;
		return retVal;
	}

	/**
	 * Builds the ASA insertion command from the whole data model; editDocument executes it through
	 * the edit domain.
	 */
	private HTMLCommand insertASACode(HTMLEditDomain editDomain) {
		HTMLCommand retVal = null;

		InsertASACodeCommand cmd = new InsertASACodeCommand(model);
		cmd.setCommandTarget(editDomain);
		retVal = cmd;
		return retVal;
	}	
}
