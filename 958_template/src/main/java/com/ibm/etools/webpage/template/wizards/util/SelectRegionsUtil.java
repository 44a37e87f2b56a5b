package com.ibm.etools.webpage.template.wizards.util;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.commands.TemplateActionCommandProviderRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.TilesTemplateURLFixup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegionList;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers for getting structured models, template locations and commands; every model handed out
 * for read or edit must be released by the caller.
 */
public class SelectRegionsUtil {

	/**
	 * Gets the IDOMModel for an IFile with a reference count so the model will not close.
	 * If an existing model is not found, a new IDOMModel for an IFile will be forced.
	 * 
	 * @param file the file of which model is asked.
	 * @return IDOMModel of the specified file  May return null if an existing model is not found and a new model creation fails.
	 *
	 * Note: Please be sure to call releaseFromRead() on the returned model after use. 
	 */
	public static IDOMModel getModelForRead(IFile file){
		if(null == file){ 
			return null;
		}
		
		IDOMModel model = null;
		
		String sseId = ModelManagerUtil.calculateSSEModelId(file);
		// An already open model is reused first so its shared state and reference count are kept;
		// a new one is loaded only if none is open.
		model = (IDOMModel)StructuredModelManager.getModelManager().getExistingModelForRead( sseId );
		
		if( null == model ){
			//Model should NOT be NULL so try the ModelManagerUtil...
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			model = (IDOMModel)mmu.getModelForRead(file);
		}
		
		return model;
    }
	
	/**
	 * Unlike getModelForRead, a null file is not checked here; the caller must release the model
	 * from edit.
	 */
	public static IDOMModel getModelForEdit(IFile file){

		IDOMModel model = null;
		
		String sseId = ModelManagerUtil.calculateSSEModelId(file);
		model = (IDOMModel)StructuredModelManager.getModelManager().getExistingModelForEdit( sseId );
		
		if( null == model ){
			//Model should NOT be NULL so try the ModelManagerUtil...
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			model = (IDOMModel)mmu.getModelForEdit(file);
		}
		
		return model;
    }
	
	/**
	 * Gets the IDOMModel for an IPATH with a reference count so the model will not close.
	 * If an existing model is not found, a new IDOMModel for an IPATH will be forced.
	 * 
	 * @param fullPath the path of the file of which model is asked.
	 * @return IDOMModel of the specified file  May return null if an existing model is not found and a new model creation fails.
	 *
	 * Note: Please be sure to call releaseFromRead() on the returned model after use. 
	 */
	public static IDOMModel getModelForRead(IPath fullPath){
	
		IDOMModel model = null;
				
		// model is always null at this point, so the path-based load always runs.
		if( null == model ){
		    ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		    model = (IDOMModel)mmu.getModelForRead(fullPath);
		}
		
		return model;
    }
	/**
	 * Returns a read model for an IPath or a Tiles definition; a sample definition without a file
	 * gets a new unsaved model under an unused name.
	 */
	public static IDOMModel getTempTemplateModelForRead(Object template){
			if (template instanceof TilesDefinitionElement) {
				TilesDefinitionElement element = (TilesDefinitionElement) template;
				IDOMModel templateJspModel = element.getFile() != null ? getModelForRead(element.getFile()) : null;
				if (templateJspModel == null && element instanceof TilesSampleDefinitionElement) {
					// create a temporary template model from the sample
					
					TilesSampleDefinitionElement ele = (TilesSampleDefinitionElement) element;
					IDOMModel sample = getModelForRead(ele.getSampleLocation());
					try {
						IFile file = ele.getFile();
						// prefix "_" until the name is neither an existing file nor an open model
						while (true) {
							// Each pass adds one more underscore: "a.jsp" becomes "_a.jsp", then
							// "__a.jsp", until the name is free both on disk and among open
							// models.
							file = file.getParent().getFile(new Path("_" + file.getName())); //$NON-NLS-1$
							if (!file.exists()) {
								IStructuredModel structuredModel = StructuredModelManager.getModelManager().getExistingModelForRead(file);
								if (structuredModel == null)
									break;
								// A model found only to test the name is released straight away so
								// the probe leaves the reference count unchanged.
								structuredModel.releaseFromRead();
							}
						}
						templateJspModel = (IDOMModel)new ModelManagerUtil(null, null).getNewModelForRead(file);
						// The sample text is copied into the new model and then rewritten from
						// static to dynamic form; the sample model is released in every case.
						templateJspModel.getStructuredDocument().set(sample.getStructuredDocument().get());
						TilesTemplateURLFixup.convertSampleFromStaticToDynamic(element.getComponent(), templateJspModel, ele.getSampleLocation(), null, true);
					} finally {
						sample.releaseFromRead();
					}
				}
				
				return templateJspModel;
			} else if (template instanceof IPath) {
				IFile file = WebComponent.getFileForLocation((IPath)template);
				if (file != null)
					return getModelForRead(file);
				// Paths outside the workspace fall back to loading the model by location.
				return getModelForRead((IPath)template);
			}
		
		return null;
	}
	
	
    /**
     * Extract the specified nodes within the specified root node 
     * 
     * @param rootNode the target model node
     * @param specifiedNodeName the specified node name will be extract 
     * @return the array of the specified nodes
     */
    public static Node[] getSpecifiedNodes(Node rootNode, String specifiedNodeName){
    	List list = new ArrayList();
    	// Null inputs return null, not an empty array; children are never null, so the recursion
    	// always gets an array back.
    	if( rootNode == null || specifiedNodeName == null) {
    		return null;
    	}
    	// Names match case-insensitively, and the root node itself is included when it matches,
    	// before its descendants.
    	if(specifiedNodeName.equalsIgnoreCase(rootNode.getNodeName())){
    		list.add(rootNode);
    	}
    	NodeList children = rootNode.getChildNodes();
    	if(children != null){
	        for (int i = 0; i < children.getLength(); i++) {
	            Node child = children.item(i);
	            Node[] foundItems = getSpecifiedNodes(child, specifiedNodeName);
	            List foundItemsList = Arrays.asList(foundItems);
	            list.addAll(foundItemsList);
	        }
    	}
    	Node[] ret = (Node[]) list.toArray(new Node[list.size()]);
    	return ret;
    }
    
    /**
	 * Get HTML Title of the input file
	 * @param file - the input file
	 * @return String - HTML Title Name
	 */
	public static String getHtmlTitle(IFile file){
		// Any failure to read the file gives an empty title rather than an exception.
		String strTitle = "";   //$NON-NLS-1$

		IStructuredDocument flatModel;
		try{
			IModelManager mm = StructuredModelManager.getModelManager();
			flatModel = mm.createStructuredDocumentFor(file);
		}
		catch(Exception e){
			return strTitle; 
		}

		strTitle = getHtmlTitle(flatModel);

		return strTitle;
	}

	/**
	 * Get HTML Title of the input structured document
	 * @param flatModel - the structured document
	 * @return String - HTML Title Name
	 */
	public static String getHtmlTitle(IStructuredDocument flatModel){
		String strTitle = "";   //$NON-NLS-1$

		if( null == flatModel ){
			return strTitle;
		}

		IStructuredDocumentRegionList nodeList = flatModel.getRegionList();
		int nNode = nodeList.getLength();

		for(int i = 0; i < nNode; i++){
			//Get Title Tag
			IStructuredDocumentRegion node = nodeList.item(i);
			if( node.getType() == DOMRegionContext.XML_TAG_NAME
					&& isSpecifiedNode( node, "title" )) {		//$NON-NLS-1$
				//Get Content of Title Tag
				IStructuredDocumentRegion titleNode = nodeList.item(i+1);
				Iterator it = titleNode.getRegions().iterator();
				if( it.hasNext() ){
					ITextRegion r = (ITextRegion)it.next();
					String type = r.getType();
					if (type == DOMRegionContext.XML_CONTENT){
						strTitle = titleNode.getText(r);
					}
				}
				break;				
			}
		}		

		return strTitle;
	}

	/**
	 * Skips to the first open or end-open delimiter, then returns whether the next tag-name region
	 * equals tag ignoring case; false if there is none.
	 */
	private static boolean isSpecifiedNode( IStructuredDocumentRegion node, String tag ) {
		Iterator it = node.getRegions().iterator();
		while( it.hasNext() ){
			ITextRegion r = (ITextRegion)it.next();
			String type = r.getType();
			if (type == DOMRegionContext.XML_TAG_OPEN || type == DOMRegionContext.XML_END_TAG_OPEN)
				break;
		}
		if( it.hasNext() == false ) {
			return false;
		}
		do{
			if( it.hasNext() == false ) {
				return false;
			}
			ITextRegion r = (ITextRegion)it.next();
			String type = r.getType();
			if (type == DOMRegionContext.XML_TAG_NAME) {
				String tagName = node.getText(r);
				return tagName != null && tagName.equalsIgnoreCase( tag );
			}
		}while( true );
	}
	
	 public static boolean isFrameset(IFile file){
	 	if(file == null ||
	 		!file.exists()) {
	 		return false;
	 	}
	 	IDOMModel model = null;
		try{
			model = SelectRegionsUtil.getModelForRead(file);
			return isFrameset(model);
		}finally{
			// The model is released only while it still holds a read reference, so the count does
			// not go below zero.
			if(null != model && model.getReferenceCountForRead() > 0){
				model.releaseFromRead();
				model = null;
			}
		}
	 }
	 
	 public static boolean isFrameset(IDOMModel model){		 
		 if(model == null)
		 	return false;
		 Document doc = model.getDocument();
		 if(doc == null)
		 	return false;
		 Element rootNode = doc.getDocumentElement();
		 if(rootNode == null)
		 	return false;
		 // The tag name "FRAMESET" is passed as written; any case handling is left to the DOM
		 // implementation.
		 NodeList elements = rootNode.getElementsByTagName("FRAMESET");
		 if(elements != null && elements.getLength() > 0)
		 	return true;
		 return false;
	 }
	 
	 public static String getIANAEncoding(IDOMModel model){
		 if(model == null)
		 	return null;
		 return ApplyTplUtil.getCharset(model);
	 }
	 
	 public static boolean saveModel(IDOMModel model, IFile file){
		 try{
			 // A file that does not exist is not created; the call reports success without
			 // writing.
			 if(file.exists())
			 	model.save(file, EncodingRule.IGNORE_CONVERSION_ERROR);
			 else return true;
		 }catch(Exception e){
		 	return false;
		 }return true;
	 }
	 
	 public static IPath getTemplateLocation(Object template) {
		 if (template == null)
		 	return null;
		 if(template instanceof IPath){
		 	return (IPath) template;
		 }else if(template instanceof TilesSampleDefinitionElement){
			 TilesSampleDefinitionElement defs = (TilesSampleDefinitionElement)template;
			 return defs.getSampleLocation();
		 }
		 if(template instanceof TilesDefinitionElement){
			 TilesDefinitionElement def = (TilesDefinitionElement) template;
			 return (def.getFile() != null) ? def.getFile().getLocation() : null;
		 }
		 return null;
	 }
	 
	 public static IFile getTemplateFile(IVirtualComponent component, Object template){
		 if(template == null)
		 	return null;
		 if(template instanceof IPath){
		 	return WebComponent.getFileForLocation((IPath) template);
		 }
		 if (template instanceof TilesDefinitionElement){
			 TilesDefinitionElement def = (TilesDefinitionElement) template;
			 return def.getFile();
		 }
		 return null;
	 }
	 
	 public static IDOMModel
	 getFirstModelFromSelectionForRead(ISelection selection) {
		 IDOMModel templateModel = null;
		 if (selection instanceof TreeSelection) {
			Object obj = ((TreeSelection)selection).getFirstElement();
			if (obj instanceof IFile)
				templateModel = SelectRegionsUtil.getModelForRead((IFile)obj);
		 }
		 return templateModel;
	 }
	 
	/**
	 * get a command to apply a template
	 * @param targetStructuredSelection
	 * @return a Command to apply a template, return null if can not get
	 */
	static public Command getCommandFromProvider(IStructuredSelection targetStructuredSelection, String actionType) {
		
		IDOMModel targetJspFileModelForRead = null;
		
		try {
			if (targetStructuredSelection == null)
				return null;
				// Only a single selected element is accepted; empty or multiple selections give
				// null.
				if (targetStructuredSelection.size() != 1) {
					return null;
				}
			
			// get model
			targetJspFileModelForRead = SelectRegionsUtil.getFirstModelFromSelectionForRead(targetStructuredSelection);
	
			// get command that apply a template
			TemplateActionCommandProviderRegistry registry = TemplateActionCommandProviderRegistry.getInstance();
			
			CompoundHTMLCommand compCommand = registry.getCompoundedCommandFromProviders(targetJspFileModelForRead, actionType, true);
			
			return compCommand;
		
		} finally {
			// The read model is released even though the returned command was built from it.
			if (targetJspFileModelForRead != null) {
				targetJspFileModelForRead.releaseFromRead();
			}
		}
	}
	
	/**
	 * execute the command on model created from the first element of the selection, and save the model
	 * @param command
	 * @param selection
	 * @return
	 */
	static public boolean executeCommandOnFirstModelAndSave(Command command, IStructuredSelection selection) {
		
		// get model
		IDOMModel targetJspFileModelForEdit = SelectRegionsUtil.getFirstModelFromSelectionForRead(selection);
		// The model comes from a read request but is changed and saved here; save failures are
		// logged and give false.
		if (targetJspFileModelForEdit != null && command != null && command instanceof HTMLCommand) {
			HTMLEditDomainCommandProxy target = new HTMLEditDomainCommandProxy(targetJspFileModelForEdit);
			((HTMLCommand)command).setCommandTarget(target);
			command.execute();
			try {
				// save on first model
				targetJspFileModelForEdit.save();
				return true;
				
			} catch (Exception ee) {
				Logger.log(ee);
			}
		}
		return false;
	}

}
