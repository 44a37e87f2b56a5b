package com.ibm.etools.jsf.facelet.template.internal.command;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateConstants;
import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.facelet.internal.webpage.FaceletEditor;
import com.ibm.etools.jsf.facelet.template.internal.FaceletTemplatePlugin;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.internal.commands.utils.FormatRange;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.internal.model.LinkUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Turns the client page into a Facelet template client: builds or reuses a composition node, moves
 * mapped content into define nodes per template content area, and points the composition at the
 * new template.
 */
public class FaceletApplyTemplateCommand extends RangeCommand {
	private FileURL newTemplateFileURL;
	private Map contentsMap;

	public FaceletApplyTemplateCommand() {
		super("facelet-apply-template"); //$NON-NLS-1$
	}


	protected void doExecute() {
		IFile templateFile = newTemplateFileURL.getIFile();
		IStructuredModel templateModel = null;
		
		try{
			// Get the new template model
			templateModel = (templateFile != null)? StructuredModelManager.getModelManager().getModelForRead(templateFile) : null;
			
			if (templateModel == null) return;
			
			// Get the client model
			HTMLCommandTarget target = getCommandTarget();
			IDOMModel clientModel = (target != null)? target.getActiveModel() : null;
			
			if(clientModel != null) {
				
				Document clientDoc = clientModel.getDocument();
				Element clientDocRoot = clientDoc.getDocumentElement();
				// An empty document is first replaced with a basic XHTML page so there is a root
				// and body to work with.
				if (clientDocRoot == null) {
					//the doc does not have a documentElement
					createBrandNewModel(clientModel);
					clientDoc = clientModel.getDocument();
					clientDocRoot = clientDoc.getDocumentElement();
				}
				
				// Get the client body element
				EditModelQuery query = EditQueryUtil.getEditQuery(clientDoc);
				Element clientBody = query.getBodyElement(clientDoc, true);
				
				if (clientBody != null) { 
					// We have an existing client body
					
					IProject project = templateFile.getProject();
					String jsfVersion=JsfProjectUtil.getJsfFacetVersion(project);
					
					String faceletTaglibPrefix = null;
					// JSF 2.2 and later use the jcp.org facelets namespace, earlier versions the
					// java.sun.com one; the prefix found or declared is used for every element
					// created below.
					if(JsfProjectUtil.isJSFVersionEqualsOrHiger(jsfVersion, "2.2")){
						// Look up the prefix of the facelet taglib URI; if there is none, 
						// declare it with the prefix 'ui' on the root element of the document
						faceletTaglibPrefix = HTMLTaglibDirectiveUtil.getTaglibPrefixForURI(clientModel, 
								"http://xmlns.jcp.org/jsf/facelets"); //$NON-NLS-1$
						if(faceletTaglibPrefix == null){
							faceletTaglibPrefix = "ui";  //$NON-NLS-1$
							clientDocRoot.setAttribute(FaceletTemplateConstants.XMLNS + FaceletTemplateConstants.PREFIX_NODE_JOIN + faceletTaglibPrefix, "http://xmlns.jcp.org/jsf/facelets"); //$NON-NLS-1$
						}
					}else{
						// Look up the prefix of the facelet taglib URI; if there is none, 
						// declare it with the prefix 'ui' on the root element of the document
						faceletTaglibPrefix = HTMLTaglibDirectiveUtil.getTaglibPrefixForURI(clientModel, 
								"http://java.sun.com/jsf/facelets"); //$NON-NLS-1$
						if(faceletTaglibPrefix == null){
							faceletTaglibPrefix = "ui";  //$NON-NLS-1$
							clientDocRoot.setAttribute(FaceletTemplateConstants.XMLNS + FaceletTemplateConstants.PREFIX_NODE_JOIN + faceletTaglibPrefix, "http://java.sun.com/jsf/facelets"); //$NON-NLS-1$
						}
					}
					
					/*
					 * If we have an active client composition node, use it
					 * Otherwise create a new one
					 */
					Element composition =null;
					
					// A supplied active node is assumed to be an Element.
					if (getActiveClientNode() != null) {
						composition = (Element)getActiveClientNode();
					}
					else {
						composition = createCompositionNode(clientModel, clientDoc, clientBody, faceletTaglibPrefix);
						
					}
					
					// <ui:define> node used to add a content area
					String defineNodeName = faceletTaglibPrefix + FaceletTemplateConstants.PREFIX_NODE_JOIN + "define"; //$NON-NLS-1$
					
					// Get already defined contents areas
					List<Node> existingDefineNodes = FaceletTemplateUtil.findContentAreasInTemplateClient(composition);
					List<String> existingDefineNodeNames = FaceletTemplateUtil.getContentAreaNames(existingDefineNodes);
					Map<String, Node> existingDefineNodeMap = new HashMap<String, Node>();
					
					// Create a map on key = content area name, and data = define node
					for(int i=0;i<existingDefineNodeNames.size();i++) {
						existingDefineNodeMap.put(existingDefineNodeNames.get(i), existingDefineNodes.get(i));
					}
					
					// Get the template content areas
					List<Node> contentAreas = FaceletTemplateUtil.findContentAreasInTemplate(templateModel);
					List<String> caNames = FaceletTemplateUtil.getContentAreaNames(contentAreas);
					
					for(int i=0;i<caNames.size();i++) {
						
						String currentCAName = caNames.get(i);
						Element define = null;
						
						/*
						 * Take or create define node to add the content into
						 */
						if(currentCAName.equalsIgnoreCase(FaceletTemplateConstants.CONTENT_AREA_NO_NAME)) { //content are has no name
							define = composition;
						} else if(existingDefineNodeMap.containsKey(currentCAName)) {
							define = (Element)existingDefineNodeMap.get(currentCAName);
						} else{
							// Add define node setting 'name' attribute to currentCAName
							define = clientDoc.createElement(defineNodeName);
							define.setAttribute("name", currentCAName); //$NON-NLS-1$
							composition.appendChild(define);
							// Registered so a later area of the same name reuses this define node.
							existingDefineNodeMap.put(currentCAName, define);
						}
						
						/* 
						 * Move nodes from client doc to the define node
						 */
						
						// Move the nodes from client document to facelet define node
						if(contentsMap!= null && contentsMap.get(currentCAName) != null) {
							// Loop through the child nodes mapped to the template content area
							Object mappedElements = contentsMap.get(currentCAName);
							// Mapped content may arrive as a DOM NodeList or a java.util.List; any
							// other type is ignored.
							if(mappedElements instanceof NodeList) {
								NodeList nodeList = (NodeList)contentsMap.get(currentCAName);
								for(int j=0;j<nodeList.getLength();j++) {
									Node node = nodeList.item(j);
									importMappedNode(clientBody, define, node);
								}
							} else if (mappedElements instanceof List) {
								List<Node> nodeList = (List<Node>)mappedElements;
								for (Node node : nodeList) {
									importMappedNode(clientBody, define, node);
								}
							}
							if (mappedElements != null){
								// Removed so that content mapped to a name is moved at most once.
								contentsMap.remove(currentCAName);
							}
						}
					} // end for
					
					/* 
					 * If we have a new composition node, remove all old content from client body 
					 * and put the new composition node instead
					 */
					if (composition.getLocalName().equals("composition")) { //$NON-NLS-1$
						
						Node nodeToRemove = clientBody.getFirstChild();
						while (nodeToRemove != null){
							if (nodeToRemove.equals(composition) || isFirstNodeParentOfSecond(nodeToRemove, composition)) {
								/*
								 * This node is or contains the composition node, skip it
								 */
								nodeToRemove = nodeToRemove.getNextSibling();
								// Stops once the skipped node was last; otherwise the next sibling
								// is removed without re-checking it, so two consecutive nodes
								// holding the composition are not expected.
								if (nodeToRemove == null) break;
							}
							Node nextNodeToRemove = nodeToRemove.getNextSibling();
							clientBody.removeChild(nodeToRemove);
							
							nodeToRemove = nextNodeToRemove;
						}
					}
					
					// A new composition is added to the body; a reused active node stays where it
					// is.
					if (getActiveClientNode() == null){
						clientBody.appendChild(composition);
					}
					
					
					// Merge the doc root with the composition node
					
					if (composition.getLocalName().equals("composition") 	//$NON-NLS-1$
							&& clientDocRoot != null && !clientDocRoot.equals(composition)) {
						NamedNodeMap docRootAttribs = clientDocRoot.getAttributes();
						if (docRootAttribs != null){
							for (int i = 0 ; i < docRootAttribs.getLength() ; i++){
								Node attrib = docRootAttribs.item(i);
								composition.setAttribute(attrib.getNodeName(), attrib.getNodeValue());
							}
						}
						
						Node comp = composition.getParentNode() != null ? composition.getParentNode().removeChild(composition) : composition;
						clientDoc.replaceChild(comp, clientDocRoot);
						if (clientDoc.getDoctype() != null){
							clientDoc.removeChild(clientDoc.getDoctype());
						}
					}
					
					/*
					 * Format the composition node
					 */
					HTMLNodeList nl = new HTMLNodeList();
					nl.add(composition);
					new FormatRange().formatNodes(nl);
					
					
					// Set composition or nested template attribute
					composition.setAttribute("template", getTemplateUrl(clientModel)); //$NON-NLS-1$ 
					
					/*
					 * Set the updates view range
					 */
					Range range = ((DocumentRange)clientDoc).createRange();
					// A collapsed range at the start of the composition becomes the updated view
					// range.
					range.setStart(composition, 0);
					range.setEnd(composition, 0);
					setRange(range);
				}
			}
		}catch (IOException e){
			FaceletTemplatePlugin.log(e);
		}catch (CoreException e){
			FaceletTemplatePlugin.log(e);
		} finally {
			if (templateModel != null){
				templateModel.releaseFromRead();
				templateModel = null;
			}
		}
	}

	/**
	 * Moves a mapped node from the client document into the define node,
	 * removing its former parent when that parent is left empty and is not the body.
	 * @param clientBody
	 * @param define
	 * @param node
	 */
	private void importMappedNode(Node clientBody, Element define, Node node) {
		// A node that contains the define node cannot move into it, since that would put an
		// element inside itself; it is left in place.
		if (isFirstNodeParentOfSecond(node, define)){
			//the node already contains the define node
			return;
		}
		
		Node parent = node.getParentNode();
		define.appendChild(parent.removeChild(node));
		
		// An emptied former parent is removed too, except the body, so moves leave no empty
		// wrappers.
		if (!parent.equals(clientBody) && !parent.hasChildNodes() && (parent.getParentNode() != null)){
			parent.getParentNode().removeChild(parent);
		}
	}

	/**
	 * True when first equals second or is an ancestor of it, walking up from second to the root.
	 */
	private boolean isFirstNodeParentOfSecond(Node first, Node second) {
		//first is the parent and second, its descendant, 
		//or first is an outer node and second is an inner node in the model
		while (second != null){
			if (second.equals(first)){
				return true;
			}
			second = second.getParentNode();
		}
		return false;
	
	}


	private Element createCompositionNode(IDOMModel clientModel, Document clientDoc, 
			Element clientBody, String faceletTaglibPrefix) {
		
		Element composition = clientDoc.createElement(faceletTaglibPrefix + FaceletTemplateConstants.PREFIX_NODE_JOIN +
				"composition"); //$NON-NLS-1$
		
		return composition;
	}


	/**
	 * Prefers a URL resolved relative to the client page's component, for pages in nested folders;
	 * otherwise uses the template file URL as given.
	 */
	private String getTemplateUrl(IDOMModel clientModel) {
		
		// try to get the url as a template attribute defined in <ui:composition> or <ui:decorate> elements 
		String pageURL = getNewTemplateFileURL().getURL();
		if(clientModel != null) {
			
			// 	get the component and use it as a context for the file url to 
			// resolve the proper url if the template is defined on nested pages.
			String location = ModelManagerUtil.getBaseLocation(clientModel);
			IFile newTempFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
			if(newTempFile != null) {
				String pageAttr = LinkUtil.getResolvedNonPortalAwareURI(WebComponent.getComponent(newTempFile), getNewTemplateFileURL());
				if(pageAttr != null) pageURL = pageAttr;
			}
		}

		return pageURL;
	}

	public Map getContentsMap() {
		return contentsMap;
	}
	public void setContentsMap(Map contentsMap) {
		this.contentsMap = contentsMap;
	}
	public FileURL getNewTemplateFileURL() {
		return newTemplateFileURL;
	}
	public void setNewTemplateFileURL(FileURL fileURL) {
		newTemplateFileURL = fileURL;
	}
	
	private Node activeClientNode = null;
	public Node getActiveClientNode() {
		return activeClientNode;
	}
	public void setActiveClientNode(Node activeClientNode) {
		this.activeClientNode = activeClientNode;
	}
	
	/**
	 * Overwrites the whole source with a minimal XHTML page and applies the Facelet editor setup
	 * to it.
	 */
	public void createBrandNewModel(IDOMModel clientModel) {
		String basicHtmlTemplate = 
			"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +  //$NON-NLS-1$
			"<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +  //$NON-NLS-1$
			"<head>\n" + //$NON-NLS-1$
			"</head>\n" +  //$NON-NLS-1$
			"<body>\n"+  //$NON-NLS-1$
			"</body>\n" + //$NON-NLS-1$
			"</html>" ; //$NON-NLS-1$
		if (clientModel != null){
			clientModel.getStructuredDocument().set(basicHtmlTemplate);
			// we also want to apply the HTML template to the new source page
			HTMLEditDomainCommandProxy target = new HTMLEditDomainCommandProxy(clientModel);
			new FaceletEditor().editDocument(target);
		}

	}

	
		
}
