/*
 * Wizard data model for applying a Facelet template to a page. The constructor reads the template
 * file from the workspace, collects its content areas by name and seeds the inherited per-area
 * tables. createPreviewModel copies the source model and finds, in that copy, the counterparts of
 * the active client node and of the nodes mapped to each area. It then runs a
 * FaceletApplyTemplateCommand against the copy to build a preview that is not marked dirty. Only
 * prepareContentAreaMap puts entries into contentAreaMap, so getContentAreaNode depends on the
 * constructor having run it.
 */
package com.ibm.etools.jsf.facelet.template.internal.wizards.model;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateConstants;
import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.facelet.template.internal.command.FaceletApplyTemplateCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.pages.operations.IApplyTemplateToMultipageOperation;
import com.ibm.etools.webpage.template.wizards.util.NodeListImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FaceletApplyTemplateDataModel extends ApplyTemplateDataModel {
	
	private IPath templateLocation = null; 
	/**
	 * Keyed by each area's name attribute, or CONTENT_AREA_NO_NAME when the attribute is absent;
	 * two areas with the same key leave only the later one in the map.
	 */
	private Map<String, Node> contentAreaMap = new HashMap<String, Node>();

	/**
	 * Template-client node in the source page; when null, the apply command is given no active
	 * client.
	 */
	private Node activeClientNode = null;
	
	public FaceletApplyTemplateDataModel(IPath templLocation, Node activeClientNode) {
		templateLocation = templLocation;
		this.activeClientNode = activeClientNode;

		// Runs after the fields are set because it reads templateLocation.
		prepareContentAreaMap();
	}
	
	/**
	 * Always false, so no content area is offered a default mapping.
	 */
	public boolean hasDefaultMap(String contentAreaName) {
		return false;
	}
	
	
	/**
	 * @return the template location associated with this model
	 */ 
	public Object getTemplate(){
		return getTemplateLocation();
	}
	
	public IPath getTemplateLocation() {
		return templateLocation;
	}
	
	/**
	 * Returns null when assignNewLocation yields no location; otherwise returns the copied model
	 * with the template applied.
	 */
	protected IDOMModel createPreviewModel(IDOMModel sourceModel, Map contentDataMap) {
			
		FaceletApplyTemplateCommand command = new FaceletApplyTemplateCommand();
		
		String location = assignNewLocation(sourceModel, ".xhtml"); 
		if(location == null) {
			return null;
		}
		// If the new location is a workspace file and TemplateURLFixup produces a document for it,
		// the command uses that file's location as the template URL; otherwise it uses
		// templateLocation unchanged.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
		IStructuredDocument doc = (file != null)? TemplateURLFixup.getFixupedDocument(file , templateLocation) : null; 					
		if(file != null && doc != null) {
			command.setNewTemplateFileURL(new FileURL(file.getLocation())); //fixup differs from newURL
		} else {
			command.setNewTemplateFileURL(new FileURL(templateLocation)); //for no need to fix, newURL is fixup	
		}
		
		IDOMModel modelForPreview = createCopyModel(sourceModel);
		if (activeClientNode!=null){
			// Nodes of the source model cannot be edited in the copy, so the matching copy node is
			// looked up; if none matches, the command runs without an active client.
			Node copyClientNode = getSimilarNodeIn(activeClientNode, modelForPreview);
			if(copyClientNode != null){
				command.setActiveClientNode(copyClientNode);
			}
		}
		HTMLEditDomainCommandProxy target = new HTMLEditDomainCommandProxy(modelForPreview);			
		
		//set contents map
		HashMap nodeMapForPreview = getNodeMapForPreview(contentDataMap, modelForPreview);
		command.setContentsMap(nodeMapForPreview);
		command.setCommandTarget(target);
		command.execute();
	    
		// Don't mark as dirty nor record a change yet.  Let the user do something first.
		modelForPreview.setDirtyState(false);
	
		return modelForPreview;
	}
	
	
	/**
	 * Turns a map from area name to a List of source-model nodes into a map from area name to a
	 * NodeListImpl of copy-model nodes. A null list keeps a null entry, and null nodes or nodes
	 * with no copy are skipped. Each kept node consumes the next getCanMapping entry, which
	 * decides whether the node itself or its children go into the area; a null entry drops the
	 * node.
	 */
	private HashMap getNodeMapForPreview(Map originalNodeMap, IDOMModel modelForPreview) {
		HashMap nodeMapForPreview = new HashMap();
	
		Set keySet = originalNodeMap.keySet();
		Iterator it = keySet.iterator();
		while(it.hasNext()) {
			String key = (String)it.next();
			NodeListImpl value = new NodeListImpl();
			List originalNodes = (List)originalNodeMap.get(key);
			if(originalNodes == null) {
				nodeMapForPreview.put(key, null);
				continue;
			}
			Iterator itNodes = originalNodes.iterator();
			Iterator itCanContains = getCanMapping(key, originalNodes, modelForPreview).iterator();
			while(itNodes.hasNext()) {
				Node originalNode = (Node)itNodes.next();
				if(originalNode == null) {
					continue;
				}
				Node copyNode = getSimilarNodeIn(originalNode, modelForPreview);
				if(copyNode!=null){
					// Entries are consumed in list order, one per node that has a copy.
					Integer mapInfo = (Integer)itCanContains.next();
					if(mapInfo == null) {
						continue;
					}
					if(isSelf(mapInfo)) {
						value.add(copyNode);
					} else if(isChildren(mapInfo)){
						// For a whole document, children start at the reference node of the page
						// insertion target and run through its following siblings, not from the
						// document's direct children.
						if(copyNode instanceof Document) {
							Document document = (Document)copyNode;
							EditModelQuery query = EditQueryUtil.getEditQuery((Document)copyNode);
							DocumentQuery.InsertionTarget insTarget = query.getPageInsertionTarget(document);
							Node startSibling = insTarget.getRef();
							while(startSibling != null) {
								value.add(startSibling);
								startSibling = startSibling.getNextSibling();
							}
						} else {
							value.addAll(copyNode.getChildNodes());
						}
					}
				}
			} //while nodes
			nodeMapForPreview.put(key, value);
		} //while key
		return nodeMapForPreview;
	}
	

	/**
	 * Null when no content area has that name.
	 */
	public Node getContentAreaNode(String name) {
		return (Node)contentAreaMap.get(name);
	}
	
	/**
	 * No multi-page operation is offered, so this returns null.
	 */
	public IApplyTemplateToMultipageOperation getMultiPageOperation(){
		return null;
	}
	
	/**
	 * For each content area at index i, it records i in getKeyTurnInfo, a null selection and a
	 * can-mapping list holding only CANCONTAIN_SELF. Nothing is recorded when the location is not
	 * a Facelet template.
	 */
	private void prepareContentAreaMap(){
		contentAreaMap = new HashMap<String, Node>();
		IFile fileInWorkspace = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(templateLocation);
    	if (FaceletTemplateUtil.isFaceletTemplate(fileInWorkspace)){
    		IStructuredModel strModel = null;
    		try {
				ModelManagerUtil mmu = new ModelManagerUtil(null,null);
				// A model obtained for read must be released, which the finally block does even on
				// failure. Exceptions are swallowed, so areas recorded before a failure stay in
				// the maps.
				strModel = mmu.getModelForRead(fileInWorkspace);
				List<Node> contentAreasInTemplate = FaceletTemplateUtil.findContentAreasInTemplate(strModel);
				for (int i = 0; i < contentAreasInTemplate.size(); i++) {
					Element contentArea = (Element)contentAreasInTemplate.get(i);
	    			String contentAreaName = null;
	    			if (contentArea.hasAttribute("name")){
	    				contentAreaName = contentArea.getAttribute("name");
	    			}else{  
	    				contentAreaName = FaceletTemplateConstants.CONTENT_AREA_NO_NAME;
	    			}
	    			contentAreaMap.put(contentAreaName, contentArea);

	    			// The area's position in the template serves as its order key.
	    			getKeyTurnInfo().put(contentAreaName,new Integer(i));
	    			getSelectedAreaInfo().put(contentAreaName,null);
		    		ArrayList list = new ArrayList();
		    		list.add(CANCONTAIN_SELF);
	    			getCanMappingInfo().put(contentAreaName,list);
				}
			} catch (Exception e) {
			} finally{
				if (strModel!=null){
					strModel.releaseFromRead();
				}
			}
    	}
	}

}
