/*
 * Wizard data model for replacing a page's Facelet template with another one. The constructor
 * collects the content area names used by the page's template client and maps each name to the
 * same name in the new template. getAreasInTemplate reads the area names from the new template
 * file. createPreviewModel runs a FaceletReplaceTemplateCommand with the inherited mapping data
 * against a copy of the source model and returns that copy as a preview that is not marked dirty.
 */
package com.ibm.etools.jsf.facelet.template.internal.wizards.model;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.facelet.template.internal.command.FaceletReplaceTemplateCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.pages.operations.IReplaceTemplateToMultiPageOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletContentMappingTemplateDataModel extends ContentMappingTemplateDataModel {
	
	private IPath templateLocation = null;
	private Node activeClientNode = null;
	
	public FaceletContentMappingTemplateDataModel(IPath templLocation, Node activeClientNode) {
		super();
		
		templateLocation = templLocation;
		this.activeClientNode = activeClientNode;
		
    	// getAreasInSourceModel reads activeClientNode, so the fields must be assigned first. Each
    	// area maps to itself; for example, an area named "body" maps to "body".
    	List<String> currentAreas = getAreasInSourceModel(getSourceModel());
    	Iterator<String> iter = currentAreas.iterator();
    	
    	while (iter.hasNext()){
    		String area = iter.next();
    		setMapping(area,area);
    	}
	}

	/**
	 * Uses activeClientNode when it is set, otherwise the first template client found in the
	 * model. Returns an empty list when there is no client.
	 */
	public List getAreasInSourceModel(IDOMModel sourceModel) {				
		List<String> areasInSourceModel = new ArrayList<String>();
		Node templateClient = activeClientNode;
		if(templateClient == null){
			templateClient = FaceletTemplateUtil.findFirstTemplateClientNode(sourceModel);	
		}
		if (templateClient!=null){
			List<Node> contentAreaNodes = FaceletTemplateUtil.findContentAreasInTemplateClient(templateClient);
			areasInSourceModel = FaceletTemplateUtil.getContentAreaNames(contentAreaNodes);
		}
		return areasInSourceModel;		
	}

	/**
	 * Returns an empty list when the location is not a Facelet template or reading fails; the read
	 * model is released in finally either way.
	 */
	public List getAreasInTemplate() {
		List<String> areasInTemplate = new ArrayList<String>();
		IFile fileInWorkspace = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(templateLocation);
		if (FaceletTemplateUtil.isFaceletTemplate(fileInWorkspace)){
			IStructuredModel strModel = null;
			try {
				strModel = StructuredModelManager.getModelManager().getModelForRead(fileInWorkspace);
				List<Node> contentAreasInTemplate = FaceletTemplateUtil.findContentAreasInTemplate(strModel);
				areasInTemplate = FaceletTemplateUtil.getContentAreaNames(contentAreasInTemplate);
			} catch (Exception e) {
			} finally{
				if (strModel!=null){
					strModel.releaseFromRead();
				}
			}
		}
		return areasInTemplate;		
    }

	public IReplaceTemplateToMultiPageOperation getMultiPageOperation(){
		return null;
	}
	
	/**
	 * Always true, so every source file is accepted for replacement.
	 */
	public boolean replaceable(IFile sourceFile){
		return true;
	}
	
	/**
	 * Returns null when no new location can be assigned; otherwise returns the copied model with
	 * the template replaced.
	 */
	protected IDOMModel createPreviewModel(IDOMModel sourceModel) {
		
		FaceletReplaceTemplateCommand command = new FaceletReplaceTemplateCommand();
		
		String location = assignNewLocation(sourceModel, ".xhtml"); 
		if(location == null) {
			return null;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
		// When the fixup yields a document, the command uses the new file's location as the
		// template URL; otherwise it uses templateLocation.
		IStructuredDocument doc = (file != null)? TemplateURLFixup.getFixupedDocument(file , templateLocation) : null; 					
		if(file != null && doc != null) {
			command.setNewTemplateFileURL(new FileURL(file.getLocation())); //fixup differs from newURL
		} else {
			command.setNewTemplateFileURL(new FileURL(templateLocation)); //for no need to fix, newURL is fixup	
		}
		
		IDOMModel modelForPreview = createCopyModel(sourceModel);
		if (activeClientNode!=null){
			// The active client is looked up in the copy, because source-model nodes cannot be
			// edited there; if no copy node matches, the command gets no active client.
			Node copyClientNode = getSimilarNodeIn(activeClientNode, modelForPreview);
			if(copyClientNode != null){
				command.setActiveClientNode(copyClientNode);
			}
		}
		
		// Unlike the apply model, the mapping data is passed as getMappingData returns it, with no
		// translation into copy nodes.
		command.setContentsMap(getMappingData());
		
		HTMLEditDomainCommandProxy target = new HTMLEditDomainCommandProxy(modelForPreview);
		command.setCommandTarget(target);
		command.execute();
	    
		// Don't mark as dirty nor record a change yet.  Let the user do something first.
		modelForPreview.setDirtyState(false);	
		
		return modelForPreview;
	}
	
	/**
	 * Always false, so no key is offered a default mapping.
	 */
	public boolean hasDefaultMap(String key) {
		return false;
	}
	
	/**
	 * @return the template location associated with this model
	 */ 
	public Object getTemplate(){
		return templateLocation;
	}
	
	public IPath getTemplateLocation() {
		return templateLocation;
	}

}
