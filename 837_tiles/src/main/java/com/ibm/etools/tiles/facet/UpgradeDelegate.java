package com.ibm.etools.tiles.facet;

import com.ibm.etools.references.web.javaee.taglib.HTMLTaglibDirectiveUtil;
import com.ibm.etools.references.web.javaee.taglib.TaglibDirective;
import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.facet.migration.TilesNodeConversionFactory;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.tiles.util.ITilesDefinitionFileProvider;
import com.ibm.etools.tiles.util.TilesDefinitionProviderRegistry;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Delegate to perform migration from Tiles 1 to Tiles2.
 * 
 */
public class UpgradeDelegate implements IDelegate, ITilesConstants {
	// Valid TLD URIs for Tiles 1.1
	private static List<String> uri11Candidates  = new ArrayList<String>();
	/**
	 * A taglib URI counts as Tiles 1.1 only if it appears in this list; a page whose taglib uses
	 * any other URI is left untouched by migration.
	 */
	static private String[] uriCandidates11 = new String[] {
		"/WEB-INF/struts-tiles.tld","http://jakarta.apache.org/struts/tags-tiles",
		"http://struts.apache.org/tags-tiles", "http://jakarta.apache.org/struts/tags-tiles-1.1"};
	
	static{
		for(String uri : uriCandidates11){
			uri11Candidates.add(uri);
		}
	}
	
	/**
	 * Per-file state for one migration pass: the edit model is opened lazily and must be released
	 * through dispose().
	 */
	class TilesModelMigrationMedata implements ITilesConstants{
		private IDOMModel model;
		private IFile file;
		private boolean isTiles11File=false;
		private String tilesPrefix;
		
		/**
		 * Default constructor
		 * 
		 * @param file - IFile object used to get IDOMModel
		 */
		public TilesModelMigrationMedata(IFile file){
			this.file=file;
			// Detection reads the file once at construction and records the Tiles prefix as a side
			// effect, so getTilesPrefix is only meaningful when this returns true.
			this.isTiles11File=isTilesFile(file);
		}
		
		/**
		 * Gets IDOMModel for given IFile
		 * 
		 * @param file - input IFile
		 */
		private void setModelFromFile(IFile file){
			// If model is already set, use the current one
			if (model != null)
			{
				return;
			}
			IDOMModel model=null;
			try {
				// An edit model is preferred so changes can be saved; the read model below is used
				// only when no edit model was obtained.
				model = (IDOMModel)StructuredModelManager.getModelManager().getModelForEdit(file);
				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			}
			
			if(model==null){
				ModelManagerUtil mmu = new ModelManagerUtil(null,null);
				model = (IDOMModel)mmu.getModelForRead(file);
				
			}
			this.model=model;
		}
		
		/**
		 * Determine if the file is Tiles1 file
		 * @param file - IFile object
		 * @return true if passed IFile is Tiles 1 model
		 */
		private boolean isTilesFile(IFile file) {
			// get IDOMModel of the file
			IDOMModel model = getModelForReadFromFile(file);
			// get list of the TLD declaration of the file 
			List<TaglibDirective> taglibDirectivesEx = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
			
			// See if there is tiles 1 definition and return true if there is one
			for(TaglibDirective taglib : taglibDirectivesEx){
				
				// The first matching taglib wins; a later Tiles 1.1 declaration with another
				// prefix is not recorded.
				if (uri11Candidates.contains(taglib.getURI())){
					tilesPrefix = taglib.getPrefix();	
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Gets the IDOMModel to read from file
		 * 
		 * @param file - input IFile
		 * @return NULL if no IDOMModel for Given file is found, else return the IDOMModel used to read file
		 */
		private IDOMModel getModelForReadFromFile(IFile file){
			IDOMModel model=null;
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			
			model = (IDOMModel)mmu.getModelForRead(file);
				
			return model;
		}
		
		/**
		 * Gets the prefix for Tiles 1 as defined in the JSP
		 * 
		 * @return - prefix as string.  If prefix "tiles" is defined the string return value is tiles:
		 */
		public String getTilesPrefix(){
			// For a prefix "tiles" this yields "tiles:", which is then matched against element
			// names with startsWith.
			return tilesPrefix+':';
		}
		
		/**
		 * 
		 * @return true if file is TIles 1 file
		 */
		public boolean isTilesFile(){
			return isTiles11File;
		}
		
		/**
		 * 
		 * @return IDOMModel used to read the file
		 */
		public IDOMModel getModel(){
			// Calling this after dispose() returns the same already released model, because the
			// cached field is never cleared.
			setModelFromFile(file);
			return model;
		}
		
		/**
		 * 
		 * @return IFile for this MetaData
		 */
		public IFile getFile (){
			
			return file;
		}
		
		/**
		 * Save and release IDOMModel for edit
		 */
		public void dispose(){
			// Saving happens before release so edits are written while the model is still held for
			// edit.
			try {
				//save only if needed
				if(model!=null && model.isSaveNeeded())
					model.save();
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			}finally{
				// release only if a model was obtained
				if(model!=null)
					model.releaseFromEdit();
			}
		}
	}
	
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {
		
		// getBooleanProperty returns a primitive, which is boxed here and unboxed again in the
		// check below.
		Boolean migrateAllFiles = (Boolean)((IDataModel)config).getBooleanProperty(ITilesFacetInstallDataModelProperties.MIGRATE_FILES);
		
		// Definitions go first because page migration reads the Tiles 1 state of each page, which
		// is recorded when its metadata is created.
		if(migrateAllFiles){
			//migrate definition files before the web pages
			migrateDefinitionFiles(project);
			//migrate jsp pages
			migrateWebPages(project);
		}
		
	}
	
	/**
	 * Migrate all web pages
	 * 
	 * @param project - project to migrate
	 */
	private void migrateWebPages(IProject project){
		
		// Get list of all full path that potentially contains model information for tiles 1
		List<TilesModelMigrationMedata> metadataObjects = getTilesModelMigrationMedata(project);
		// No JSP files under the document root means nothing to migrate, including the tiles-defs
		// step.
		if(metadataObjects.size()<=0)
			return;
		// migrate tiles-defs
		migrateTilesDefsFile(project);
	
		// migrate jsp pages
		migrateToTiles20(metadataObjects);
	}
	
	/**
	 * Migrates the Tiles configuration file, tiles-defs.xml from Tiles 1 to Tiles 2
	 * 
	 * @param project - input IProject
	 */
	private void migrateTilesDefsFile(IProject project){
	}
	
	/**
	 * Converts a single Tiles Tag into Tiles 2.
	 * 
	 * @param node - Node to convert
	 * @param tilesPrefix - tiles prefix as defined in the jsp
	 * @param document - IDOMDocument associated to the node
	 * @return - the NEW node created
	 */
	private Node convertNode(Node node, String tilesPrefix, IDOMDocument document) {
		//DO NOT convert if node is NULL
		if(node==null)
			return node;
		
		// continue from the converted child, since a replaced child is no longer in the tree
		for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling()){
			// The returned node is used as the loop cursor because a replaced child is detached
			// and its next sibling would be lost.
			child = convertNode(child, tilesPrefix, document);
		}
		
		Node convertednode= convertNodes(node, tilesPrefix, document);
		
		return convertednode;
	}
	
	/**
	 * Converts all nodes found in the model passed.  Calls individual method to actually perform node conversion
	 * @param metadataObjects - JSP pages to convert
	 */
	private void migrateToTiles20(List<TilesModelMigrationMedata> metadataObjects){
		for(TilesModelMigrationMedata object : metadataObjects){
			//change tag lib URI but remember tags that are associated with Tiles 1
			migrateTagLibURI(object);
			
			// Get IDOMModel
			IDOMModel model = object.getModel();
			
			try{
				String tilesPrefix = object.getTilesPrefix();
				// Pages without a Tiles 1.1 taglib are skipped, but the finally block still
				// disposes them.
				if(!object.isTilesFile())
					continue;
			
				//Do not perform actual change if there is no model
				if(model==null)
					continue;
				//get document from IDOMModel
				IDOMDocument document = model.getDocument();
				
				// create NodeIterator to traverse all element nodes of the document
				DocumentTraversal traversable = (DocumentTraversal) document;
				NodeIterator iter = traversable.createNodeIterator(document, NodeFilter.SHOW_ELEMENT, //Filters out only Element node
																	null, 
																	false);
				// Nodes replaced during conversion leave the tree under the iterator, so traversal
				// continues from whatever the iterator reports next.
				Node node = iter.nextNode();
				// traverse all nodes 
				while(node!=null){
					// name of the node
					String nodeName = node.getNodeName();
					// check if this TAG is of Tiles family.. compare the PREFIX
					if(!nodeName.startsWith(tilesPrefix)){
						node = iter.nextNode();
						continue;
					}
					// convert if Tiles node found
					node = convertNode(node, tilesPrefix, document);
					// get next node and continue
					node = iter.nextNode();
				}
			}catch(DOMException e){
				e.printStackTrace();
			} finally{
				//always try to release the model for edit
				object.dispose();
			}
		}
	}
	
	/**
	 * Changes the URI for Tiles 1 into Tiles 2
	 * 
	 * @param object - metadata representing JSP model
	 */
	private void migrateTagLibURI(TilesModelMigrationMedata object){
		IDOMModel model = object.getModel();
		try {
			IDOMDocument document = model.getDocument();
			
			NodeIterator iter = ((DocumentTraversal)document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, //Filters out only Element node
					null,
					false);
			// Only XML-syntax taglib directives are matched by this element name.
			for(Node n=iter.nextNode(); n!=null; n=iter.nextNode() ){
				// JSP node name.  This is the name of the node that this node is extending
				String nodeName = n.getNodeName();
				// only care about Element that is Directive directive tag lib
				
				if("jsp:directive.taglib".equals(nodeName)){
					
					Element nodeElement = (Element)n;
					String uri = nodeElement.getAttribute("uri");
					
					if(uri11Candidates.contains(uri))
						nodeElement.setAttribute("uri","http://tiles.apache.org/tags-tiles");
				}
			}
		} catch (DOMException e) {
			e.printStackTrace();
		}finally{
			// The model is saved and released here, and migrateToTiles20 obtains it again through
			// the same metadata object.
			object.dispose();
		}
	}
	
	private Node convertNodes(Node node, String tilesPrefix, IDOMDocument document){
		//node name
		String nodeName = node.getNodeName();
		// parent node
		Node parentNode = node.getParentNode();
		
		// When the factory returns null or nothing was copied, the original node stays in place
		// and is returned unchanged.
		Node migratedNode =  node;
		boolean operationsDone = false;
		// check if a migration must be done
		if(nodeName.startsWith(tilesPrefix)){
			// get appropriate Tiles 2 node based on the given one
			migratedNode = (Node)TilesNodeConversionFactory.getFactory().getTiles2Node(node, tilesPrefix);
			//copy all children nodes
			operationsDone=copyChildrenNodes(node,migratedNode);
			
				// Replace node in model
				if(operationsDone)
					parentNode.replaceChild(migratedNode, node);
			
		}
		
		return migratedNode;
	}
	
	private boolean copyChildrenNodes(Node node, Node newImportNode){
		//indicate if any node was actually added to the description
		boolean operationsDone = false;
		
		// A childless source still counts as done so an empty tag is also replaced.
		if(newImportNode!=null ){
			Node child = (Node)node.getFirstChild();
			if(child==null)
				operationsDone=true;
			
				// Imported the entire child structure into the new model 
				while(child!=null){
					// Deep clones are appended so the original subtree stays intact until
					// replaceChild swaps the nodes.
					Node clonedChild = child.cloneNode(true);
					
					newImportNode.appendChild(clonedChild);
					child = (Node)child.getNextSibling();
					operationsDone=true;
				}
				
				
			
		}
		return operationsDone;
		
	}
	
	/**
	 * If passed nodeName has name of jsp:tilesMethod, it will return just tilesMethod.  It handles ONLY a single case.
	 * 
	 * @param nodeName - full name of the node passed in
	 * @return - tag name to put INSIDE tiles tag.
	 */
	String getTilesNodeTagName(String nodeName){
		if(nodeName==null || nodeName.length()==0)
			return null;
		
		// A colon at index 0 or absent means no prefix; for "tiles:insert" this returns "insert".
		int colonIndex=nodeName.indexOf(':');
		// do not do anything if there is no tag library associated to the node
		if(colonIndex<1){
			return null;
		}
		String tagName = null;
		int initIndex = nodeName.indexOf(':');
		int lastIndex = nodeName.length();
		tagName = nodeName.substring(initIndex+1,lastIndex);
			
		
		return tagName;
	}
	
	private List<TilesModelMigrationMedata> getTilesModelMigrationMedata(IProject project){
		Assert.isNotNull(project);
	
		List<TilesModelMigrationMedata> metadataList = new ArrayList<TilesModelMigrationMedata>();
		
		// Create virtual component
		IVirtualComponent component = ComponentCore.createComponent(project);
		// Get the document root
		// We will use utility from Web component.  WebCompont may not be the component necessary
		// to get document root.
		WebComponent wc = new WebComponent(component);
		// Only the last segment of the document root is used, so the folder is assumed to sit
		// directly under the project.
		IPath path = wc.getDocumentRoot();
		
		IFolder webContentFolder = project.getFolder(path.lastSegment());
		
		List<IFile> filesInProject = getFilesInFolder(webContentFolder);
		
		for(IFile fileinProject : filesInProject ){
			metadataList.add(new TilesModelMigrationMedata(fileinProject));
			
		}
		
		return metadataList;
	}
	
	/**
	 * Gets as many files in the folder as possible.  Recursively calls for subfolders
	 * 
	 * 
	 * @param folder - IFolder to search
	 * @return IFile objects whose extension starts with "jsp"
	 */
	private List<IFile> getFilesInFolder(IFolder folder){
		// A missing document root folder fails this assertion instead of returning an empty list.
		Assert.isTrue(folder.exists());
		
		List<IFile> files = new ArrayList<IFile>();
		
		try {
			// Matching uses startsWith, so extensions such as "jspf" and "jspx" are included along
			// with "jsp".
			for(IResource resource : folder.members()){
				
				if(resource instanceof IFile &&
					// files are treated as JSP by their extension
						resource.getFileExtension() != null &&
						resource.getFileExtension().startsWith("jsp")){
					
					files.add((IFile)resource);
				}else if(resource instanceof IFolder){
					// folder found
					// do query the subfolder for files too
					List<IFile> folderFiles = getFilesInFolder((IFolder)resource);
					files.addAll(folderFiles);
				}
			}
		} catch (CoreException e) {
			Logger.logException(e);
		}
		
		return files;
	}
	
	/**
	 * Copies the Tiles 1.1 definitions into the Tiles 2.0 definition file
	 * 
	 * @param project - Project to migrate Tiles definition files
	 */
	private void migrateDefinitionFiles(IProject project){
		final String TILESDEF_TAG_TILES_DEFINITION = "tiles-definitions";
		final String TILESDEF_TAG_DEFINITION = "definition";
		final String TILESDEF_ATTR_NAME = "name";
		final String TILESDEF_ATTR_PATH = "path";
		final String TILESDEF_ATTR_TEMPLATE = "template";
		
		TilesModelMigrationMedata metadataForTiles11Definition=null;
		TilesModelMigrationMedata metadataForTiles20Definition = null;
		try {
			IVirtualComponent component = WebComponent.getComponent(project);
			IFile tiles20File = getDefinitionFile(component,"2.0");
			// no tiles 2 file - do not do anything
			if(tiles20File==null || !tiles20File.exists())
				return;
			metadataForTiles20Definition = new TilesModelMigrationMedata(tiles20File);
			
			
			IDOMModel tiles20Model = metadataForTiles20Definition.getModel();
			if (tiles20Model == null)
			{
				return;
			}
			
			IDOMDocument tiles20Document = (IDOMDocument)tiles20Model.getDocument();
			// remove the first definition that has neither name nor template
			NodeList tilesDefinitionElements = tiles20Document.getElementsByTagName(TILESDEF_TAG_TILES_DEFINITION);
			// Assumes the Tiles 2 file has a tiles-definitions root; item(0) is null otherwise and
			// the cast and getChildNodes would fail.
			Element tiles2DefinitionNode = (Element)tilesDefinitionElements.item(0);
			NodeList listOfChildren = tiles2DefinitionNode.getChildNodes();
			Element definitionTiles2=null;
			// Only the first definition with neither a name nor a template is removed, so a
			// placeholder entry from a fresh file does not stay beside the copied ones.
			for(int i=0; i<listOfChildren.getLength(); i++){
				if(listOfChildren.item(i) instanceof Element){
					definitionTiles2 = (Element)listOfChildren.item(i);
					if(definitionTiles2.getNodeName().equals(TILESDEF_TAG_DEFINITION) &&
							definitionTiles2.getAttribute(TILESDEF_ATTR_NAME).isEmpty() && 
							definitionTiles2.getAttribute(TILESDEF_ATTR_TEMPLATE).isEmpty()    )
					{
						tiles2DefinitionNode.removeChild(definitionTiles2);
						break;
					}
				}
			}
				
			IFile tiles11File = getDefinitionFile(component,"1.1");
			// no tiles 1.1 - do not do anything
			if(tiles11File==null || !tiles11File.exists())
				return;
			
			metadataForTiles11Definition = new TilesModelMigrationMedata(tiles11File);
			
			IDOMModel tiles11Model = metadataForTiles11Definition.getModel();
			
			IDOMDocument tiles11Document = (IDOMDocument)tiles11Model.getDocument();
			DocumentTraversal traversable = (DocumentTraversal) tiles11Document;
			
			NodeIterator iter = traversable.createNodeIterator(tiles11Document, NodeFilter.SHOW_ELEMENT, //Filters out only Element node
															null, 
															false);
			
			
			// Every Tiles 1.1 definition becomes a Tiles 2 definition whose template is the old
			// path attribute, appended at the end of the Tiles 2 root.
			for(Node n=iter.nextNode(); n!=null; n=iter.nextNode() ){
				
					Element nodeElement = (Element)n;
					String nodeName = n.getNodeName();
					if(TILESDEF_TAG_DEFINITION.equals(nodeName)){
							String name=nodeElement.getAttribute(TILESDEF_ATTR_NAME);
							// getAttribute returns an empty string, not null, for a missing
							// attribute, so unnamed definitions are still copied.
							if(name==null)
								continue;
						String path = nodeElement.getAttribute(TILESDEF_ATTR_PATH);
						
						Element newDefinition = (Element)tiles20Document.createElement(TILESDEF_TAG_DEFINITION);
						newDefinition.setAttribute(TILESDEF_ATTR_NAME,name);
						newDefinition.setAttribute(TILESDEF_ATTR_TEMPLATE,path);
							
							tiles2DefinitionNode.appendChild(newDefinition);
					}
			}
			
		} catch (DOMException e) {
			e.printStackTrace();
		}finally{
			// Both models are disposed on every exit path, saving whatever was edited, even when
			// the method returns early.
			if(metadataForTiles11Definition!=null)
				metadataForTiles11Definition.dispose();
			if(metadataForTiles20Definition!=null)
				metadataForTiles20Definition.dispose();
		}
	}
	
	private IFile getDefinitionFile(IVirtualComponent component, String tilesVersion){
		ITilesDefinitionFileProvider[] providers = TilesDefinitionProviderRegistry.getInstance().getProviders();
		List pathList = new ArrayList ();

		for (int i = 0; (providers != null) && (i < providers.length) ; i++) {
							TilesDefinitionProviderRegistry registry = TilesDefinitionProviderRegistry.getInstance();
							HashMap map = registry.getProviderVersionMap();
							// Providers are matched to a version by their class string as recorded
							// in the registry map.
							String version = (String)map.get(providers[i].getClass().toString());
							if(version != null && version.equals(tilesVersion) ){
								String [] paths = providers[i].getDefinitionFiles(component, null);
								if(paths != null){
									pathList.addAll(Arrays.asList(paths));
								}
							}
						}
		// no definition file known for this version
		if(pathList.isEmpty())
			return null;
		//Should not have multiple tiles 1.1 or 2.0 description files
		IFile tiles11File = null;
		// Only the first path reported for the version is used; any further definition files are
		// ignored.
		IVirtualResource resource = component.getRootFolder().findMember(pathList.get(0).toString());
		if ((resource != null) && (resource.getType() == IVirtualResource.FILE)) {
			tiles11File=((IVirtualFile)resource).getUnderlyingFile();
		}
		
		return tiles11File;
	}
}
