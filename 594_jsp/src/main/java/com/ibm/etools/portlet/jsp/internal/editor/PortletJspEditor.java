/*
 * Sets up a newly created portlet JSP page after the inherited page setup has run. editDocument
 * first removes the html (or wml) wrapper and lifts head content to the top level of the document.
 * It then inserts a placeholder paragraph and picks a portlet tag library URI and prefix from the
 * project's portal kind or its jsr.base facet version. Taglib directives and initialization tags
 * are added through commands run on the edit domain. Each choice depends on properties of the
 * inherited data model: page type, XML syntax, the Web 2.0 client model flag and the ASA flag; a
 * JSF page type is also wrapped in a JSF view.
 */
package com.ibm.etools.portlet.jsp.internal.editor;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portlet.designtime.commands.InsertInitPortletElementCommand;
import com.ibm.etools.portlet.designtime.commands.InsertPortletCustomTagCommand;
import com.ibm.etools.portlet.designtime.commands.PortletAPIInitNodeFactory;
import com.ibm.etools.portlet.designtime.commands.PortletClientModelInitNodeFactory;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.javaee.core.internal.editors.JSPPageEditor;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * A Portlet JSP Editor
 */
public class PortletJspEditor extends JSPPageEditor {

	/**
	 * Taglib URI used when the project has the jsr.base facet at version 1.0; it is paired with
	 * the "portlet" prefix.
	 */
	public static final String JSR168_TAG = "http://java.sun.com/portlet"; //$NON-NLS-1$
	/**
	 * Taglib URI used for jsr.base version 2.0, also with the "portlet" prefix.
	 */
	public static final String JSR286_TAG = "http://java.sun.com/portlet_2_0"; //$NON-NLS-1$
	/**
	 * Fallback taglib location with the "portletAPI" prefix, used for WP portlet projects and for
	 * projects where no jsr.base facet at version 1.0 or 2.0 is found.
	 */
	public static final String IBM_TAG = "/WEB-INF/tld/portlet.tld"; //$NON-NLS-1$
	/**
	 * Constructs a PortletJspEditor.
	 */
	public PortletJspEditor() {
		super();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.webpage.javaee.core.internal.editors.JSPPageEditor#editDocument(HTMLEditDomain)
	 */
	@Override
	public boolean editDocument(HTMLEditDomain editDomain) {
		// The inherited setup runs first so that the active model already holds the generated page
		// that the steps below edit.
		super.editDocument(editDomain);
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		IDOMDocument document = null;
		// The DOM edits below are skipped when there is no active model, and document then stays
		// null for the taglib calls.
		IDOMModel domModel = editDomain.getActiveModel();
		boolean isProp = model.isProperty("IPortletJspDataModelProperties.TYPE");		
		
		if(domModel!=null){
			document = domModel.getDocument();
			Node headTag=findFirst(editDomain, "head");
			
			// findFirst compares names ignoring case, so this matches the first html element in
			// document order whatever its case; wml is tried only when there is none.
			Node type=findFirst(editDomain, "HTML");
			if(type==null){
				type=findFirst(editDomain, "wml");
			}
			if(type!=null){
				// Removal goes through a command on the edit domain rather than a direct DOM call,
				// with the selection mediator set so that the editor's selection follows the
				// change.
				RemoveNodeCommand cmdType = new RemoveNodeCommand("some_name", type);
				cmdType.setCommandTarget(editDomain);
				cmdType.setSelectionMediator(editDomain.getSelectionMediator());
				editDomain.execCommand(cmdType);
			}
			Node html=findFirst(editDomain, "html");
			if(html==null){
				html=findFirst(editDomain, "wml");
			}
			if(html!=null){
				RemoveNodeCommand cmdhtml= new RemoveNodeCommand("some_name", html);
				cmdhtml.setCommandTarget(editDomain);
				cmdhtml.setSelectionMediator(editDomain.getSelectionMediator());
				editDomain.execCommand(cmdhtml);
			}
			// Copy the head's children other than meta, title and text nodes directly under the document
			for(Node n=headTag.getFirstChild();n!=null;n=n.getNextSibling()){
				// The first test copies each child except link, meta, title and text nodes; the
				// second, independent test copies each child except script, meta, title and text
				// nodes. Each copy is a deep clone appended at document level, followed by a
				// newline text node.
				if(!n.getNodeName().equals("link") && !n.getNodeName().equals("meta") 
						&& !n.getNodeName().equals("#text") && !n.getNodeName().equals("title")){
					((Document)document).appendChild(n.cloneNode(true));
					((Document)document).appendChild(((Document)document).createTextNode("\n"));
				}
				
				if(!n.getNodeName().equals("script") && !n.getNodeName().equals("meta") 
						&& !n.getNodeName().equals("#text") && !n.getNodeName().equals("title")){
					((Document)document).appendChild(n.cloneNode(true));
					((Document)document).appendChild(((Document)document).createTextNode("\n"));
				}
			}
		}

		// Inserts a paragraph holding placeholder text; the JSF branch later uses the first p
		// element as its drop target.
		CustomTagFactory factory = new CustomTagFactory("p");
		factory.setTextSourceAsChild("Place content here.");
		HTMLCommand cmd = new InsertPortletCustomTagCommand(factory);
		cmd.setCommandTarget(editDomain);
		editDomain.execCommand(cmd);
		
		// let's add taglibs
		String uri = "";
		String prefix = "";
		
		// WP portlet projects skip the facet check below and so always get the IBM tag library and
		// the "init" tag.
		boolean isIBM = DesignTimeUtil.isWPPortletProject(module);
		
		String portlet_type = null;
		
		if(project!=null){
			PortalversionUtil.isPortalProject(project);
		}
		
		if(!DesignTimeUtil.isWPPortletProject(module)){
			try {
				Set existingFacets = ProjectFacetsManager.create(project).getProjectFacets();	
				IProjectFacetVersion iter;	
				// Scans the facets until it finds the first jsr.base facet at version 2.0 or 1.0;
				// other versions leave portlet_type null. A CoreException is printed and also
				// leaves it null.
				for( Iterator z = existingFacets.iterator(); z.hasNext(); ) {
					iter = (IProjectFacetVersion) z.next();
					if(iter.getProjectFacet().getId().equals("jsr.base") && iter.getVersionString().equals("2.0")){ //$NON-NLS-1$ //$NON-NLS-2$
						portlet_type="JSR286"; //$NON-NLS-1$
						break;
					}
					if(iter.getProjectFacet().getId().equals("jsr.base") && iter.getVersionString().equals("1.0")){ //$NON-NLS-1$ //$NON-NLS-2$
						portlet_type="JSR168"; //$NON-NLS-1$
						break;
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		// Example: a project with jsr.base 2.0 gets JSR286_TAG with prefix "portlet"; a project
		// with no matching facet gets IBM_TAG with "portletAPI".
		if(portlet_type !=null && portlet_type.equals("JSR286")){
			uri=JSR286_TAG;
			prefix="portlet"; //$NON-NLS-1$
		}else if(portlet_type !=null && portlet_type.equals("JSR168")){
			uri=JSR168_TAG;
			prefix="portlet"; //$NON-NLS-1$
		}else{
			uri=IBM_TAG;
			prefix="portletAPI"; //$NON-NLS-1$
		}
		// addTagLibs writes the main portlet taglib only for the simple page type; the JSF type
		// adds it through the compound command further down.
		addTagLibs(editDomain,(Document)document, module, uri, prefix);
		
		// insertPortletAPI returns null when the page uses XML syntax, so no init tag is inserted
		// in that case.
		HTMLCommand portletAPICommand = insertPortletAPI(editDomain, prefix);
		if(portletAPICommand!=null){
			editDomain.execCommand(portletAPICommand, true);
		}
		// Inserted only for non-WP projects, the same condition under which addTagLibs adds the
		// client model taglib under this prefix.
		if(!isIBM && model.getBooleanProperty("IPortletJspDataModelProperties.WEB2_ENABLE")){
			HTMLCommand portletClientModelCommand = insertPortletClientModel(editDomain, "portlet-client-model");
			if(portletClientModelCommand!=null){
				editDomain.execCommand(portletClientModelCommand, true);
			}
		}
		if(isProp && model.getStringProperty("IPortletJspDataModelProperties.TYPE").equals("com.ibm.etools.portal.designtime.portlet.jsf")){
		// The edit domain is registered with EditDomainUtil around the JSF command so that the JSF
		// helpers can reach it, and it is unregistered right after execution.
		EditDomainUtil.setEditDomain(editDomain);
		JsfCompoundCommand command= new JsfCompoundCommand("make_jsf_page"); //$NON-NLS-1$
		// Falls back to the document node when no p element exists.
		Node dropTarget = findFirst(editDomain,"p");
		if(dropTarget == null){
			dropTarget = (Node)editDomain.getActiveModel().getDocument();			
		}
		JsfCommandUtil.insertView(command,dropTarget,true);
		JsfCommandUtil.appendTaglibCommand((Document)document, command, uri, prefix);
		command.setAllCommandTargets(editDomain);
		command.execute();
		EditDomainUtil.unsetEditDomain();
		}
		if(model.getBooleanProperty("IPortletJspDataModelProperties.ASA_ENABLE")){
			HTMLCommand asaCmd = insertASACode(editDomain);
			editDomain.execCommand(asaCmd, true);
		}
		return true;
	}
	

	/**
	 * Builds, without executing, a command that inserts the ASA code using the data model; the
	 * caller executes it. The returned value is never null.
	 */
	private HTMLCommand insertASACode(HTMLEditDomain editDomain) {
		HTMLCommand retVal = null;
		InsertASACodeCommand cmd = new InsertASACodeCommand(model);// ASA support
				
		cmd.setCommandTarget(editDomain);
		retVal = cmd;		
		return retVal;
		
	}

	/**
	 * Adds one taglib directive and records its prefix in the document's prefix mapper. A prefix
	 * that is already taken gets "x" appended until it is free: if "fmt" and "fmtx" are both
	 * mapped, the directive uses "fmtxx". Without XML syntax the directive goes into the page
	 * head; with XML syntax it is added to the jsp:root element.
	 */
	private void addTaglibs(HTMLEditDomain editDomain,Document document, String uri, String prefix){
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);	
		while(mapper.getUriForPrefix(prefix)!=null){			
			prefix+= "x";
		}
		if( ! model.getBooleanProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")){
			InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
			cmd.setCommandTarget(editDomain);
			cmd.setElementFilter(cmd.getDirectiveTaglibFilter(uri, prefix));
			cmd.setSelectionMediator(editDomain.getSelectionMediator());
			editDomain.execCommand(cmd);
		}
		else{
			Element jspRoot=(Element)getJSPRootElement(editDomain.getActiveModel());
			JSPRootTaglibDirectiveCommand cmd = new JSPRootTaglibDirectiveCommand("insert_head",jspRoot, prefix, uri);  //$NON-NLS-1$
			cmd.setSelectionMediator(editDomain.getSelectionMediator());
			editDomain.execCommand(cmd);
		}
		
		// Recording the mapping lets later calls for the same prefix see it as taken and choose a
		// new one.
		mapper.addMapping(prefix, uri);		
	}
		
	/**
	 * Builds the portlet API initialization tag command, using tag name "init" for WP portlet
	 * projects and "defineObjects" otherwise. It returns null under XML syntax, which callers must
	 * check.
	 */
	private HTMLCommand insertPortletAPI(HTMLEditDomain editDomain, String prefix) {		
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		boolean isIBM = DesignTimeUtil.isWPPortletProject(module);
		HTMLCommand retVal = null;
		PortletAPIInitNodeFactory factory = new PortletAPIInitNodeFactory(prefix,isIBM ? "init" : "defineObjects"); //$NON-NLS-1$ //$NON-NLS-2$
		if( ! model.getBooleanProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")){
			InsertInitPortletElementCommand cmd = new InsertInitPortletElementCommand(factory);
			cmd.setCommandTarget(editDomain);
			retVal = cmd;
		}
		return retVal;
		
	}

	/**
	 * Builds, without executing, the command that inserts an "init" tag under the given prefix for
	 * the client model.
	 */
	private HTMLCommand insertPortletClientModel(HTMLEditDomain editDomain, String prefix) {		
			HTMLCommand retVal = null;
			PortletClientModelInitNodeFactory factory = new PortletClientModelInitNodeFactory(prefix,"init"); //$NON-NLS-1$
			InsertInitPortletElementCommand cmd = new InsertInitPortletElementCommand(factory);
			cmd.setCommandTarget(editDomain);
			retVal = cmd;
			return retVal;
			
	}

	/**
	 * Walks every node of the active document in document order and returns the first whose node
	 * name equals tag ignoring case, or null when none matches. An active model must exist.
	 */
	private Node findFirst(HTMLEditDomain editDomain, String tag) {
		Node firstNode=null;
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		NodeIterator nodeIter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ALL,
				null, false);
		Node current = null;
		boolean found = false;
		
		while (!found && ((current = nodeIter.nextNode()) != null)) {		
			if (current.getNodeName().equalsIgnoreCase(tag)) {
				firstNode = current;
				found = true;
			}
		}
		return firstNode;
	}
	
	private Node findFirst(HTMLEditDomain editDomain) {
		Node firstNode=null;
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		firstNode = doc.getFirstChild();
		return firstNode;
	}

	/**
	 * Returns the document element only when it is named exactly jsp:root, otherwise null; it also
	 * returns null when the model or the document element is missing.
	 */
	private Element getJSPRootElement(IDOMModel model) {
		if(model==null) return null;
		Element element = model.getDocument().getDocumentElement();
		if(element==null) return  null;
		if (element.getNodeName().equals("jsp:root")) { //$NON-NLS-1$
			return element;
		}
		return null;
	}
	
	/**
	 * Keeps the attribute in line with newValue, treating null and empty as no value. An absent
	 * attribute is set only when newValue is non-empty. A present attribute is left alone when
	 * equal; otherwise it is set to a non-empty newValue, or removed when newValue is null or
	 * empty, e.g. existing "a" with new "" is removed.
	 */
	protected void setAttributeIfNecessary(Element element, String attrName, String newValue) {
		if (!element.hasAttribute(attrName)) {
			// if not present, set it
			if (newValue != null && newValue.length() > 0)
				element.setAttribute(attrName, newValue);
		} else {
			// if present and different, update
			// value
			String existingValue = element.getAttribute(attrName);
			if (!existingValue.equals(newValue)) {
				// if new value is not null and not empty
				if (newValue != null && newValue.length() > 0) {
					element.setAttribute(attrName, newValue);
				} else {
					element.removeAttribute(attrName);
				}
			}
		}

	}
	/**
	 * Adds taglibs by page type and project kind: the given portlet taglib only for the simple
	 * page type, and for non-WP projects the JSTL fmt taglib when ASA is enabled and the client
	 * model taglib when Web 2.0 is enabled. Each goes through addTaglibs, so a prefix that is
	 * already taken gets "x" appended.
	 */
	protected void addTagLibs(HTMLEditDomain editDomain,Document document, IVirtualComponent module, String uri, String prefix) {
		boolean isProp = model.isProperty("IPortletJspDataModelProperties.TYPE");
		if(isProp && model.getStringProperty("IPortletJspDataModelProperties.TYPE").equals("com.ibm.etools.portal.designtime.portlet.simple")){
			addTaglibs(editDomain, document, uri, prefix);
		}
		if (!DesignTimeUtil.isWPPortletProject(module)) {			
			if(model.getBooleanProperty("IPortletJspDataModelProperties.ASA_ENABLE")){
				addTaglibs(editDomain, document, "http://java.sun.com/jstl/fmt", "fmt"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if(model.getBooleanProperty("IPortletJspDataModelProperties.WEB2_ENABLE")){
			addTaglibs(editDomain,document,"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model", "portlet-client-model");
			}
		}
	}

}
