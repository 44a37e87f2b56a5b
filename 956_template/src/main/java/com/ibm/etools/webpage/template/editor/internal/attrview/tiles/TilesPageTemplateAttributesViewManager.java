package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.AbstractAttributesViewManager;
import com.ibm.etools.webpage.template.editor.internal.attrview.PageTemplateAttributesViewFactory;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.PageBook;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class manages the Tab folders for the Tiles Dynamic Page attrview
 */
public class TilesPageTemplateAttributesViewManager extends AbstractAttributesViewManager {

	private HTMLFolder currentFolder;
	private Node currentNode;
	private Map folders = new HashMap(5);


	/**
	 * Constructor
	 */
	public TilesPageTemplateAttributesViewManager(AttributesView view) {
		super(view);
	}
	/**
	 * Get the contents for the given selection.
	 */	
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider environment) {
		
		AVSelection selection = environment.getSelection();
		if (!(selection instanceof NodeSelection))
			return null;
			
		NodeSelection domSelection = (NodeSelection) selection;
		NodeList nodeList = domSelection.getNodeList();
		// Only a single selected node is handled; an empty selection or several selected nodes
		// show nothing.
		if (nodeList != null && nodeList.getLength() == 1) {
			// Find the first non-text node
			Node selectedNode = nodeList.item(0);
			if (selectedNode == null)
				return null;

			// Text nodes are replaced by their nearest non-text ancestor, so a caret inside text
			// still maps to its containing node.
			while (selectedNode != null && selectedNode.getNodeType() == Node.TEXT_NODE) {
				selectedNode = selectedNode.getParentNode();
			}

			IWorkbenchPart activePart = view.getActivePart();						
			if(activePart instanceof HTMLEditDomain){
				ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
				// nothing to show unless the target is a tiles instance and the active model is not the template
				if(tilesUtil!= null
						&& ((tilesUtil.getTilesType(TilesEditTargetUtil.getTargetModel((HTMLEditDomain)activePart))) != tilesUtil.TILES_TYPE_INSTANCE()
						|| (tilesUtil.getTilesType(((HTMLEditDomain)activePart).getActiveModel())) == tilesUtil.TILES_TYPE_TEMPLATE())){
					return null;
				}
			}
             AVContents folder = findFolder(view, environment, selectedNode);
		     if (folder != null) {
             	return folder;
		     }       
		}
		return null;
	}

	/**
	 * folders is set to null after disposal, so cacheFolder and dispose do nothing if they are
	 * called again.
	 */
	public void dispose() {
		if (folders != null) {
			disposeFolders();
			folders.clear();
			folders = null;
		}
		super.dispose();
	}

	private void disposeFolders() {
		if (folders.isEmpty())
			return;
		Iterator valueIterator = folders.values().iterator();
		while (valueIterator.hasNext()) {
			AVFolder folder = (AVFolder) valueIterator.next();
			folder.dispose();
		}
		folders.clear();
	}

	/**
	 * Find the appropriate folder object to display, given
	 * the selection.
	 */	
	protected AVContents findFolder(AttributesView view, AVEditorContextProvider environment, Node selectedNode) {
		
		HTMLFolderDescriptor folderDescription = TilesPageTemplateAttributesViewSpecification.findFolderDescription(selectedNode);
		if (folderDescription != null) {
			HTMLFolder folder = findFolderFor(folderDescription, environment, selectedNode);
			/* add the new folder to the current folder list */
			if (folder == null)
				folder = createNewFolder(view, folderDescription);
			return folder;
		}
		return null;
	}

	protected HTMLFolder findFolderFor(HTMLFolderDescriptor folderDescription, AVEditorContextProvider environment, Node selectedNode) {
		// If we already have a folder and it's the same kind of folder as
		// what we are looking for, return it.
		if(currentFolder == null)
			return null;
		else if (folders.isEmpty()) //the cache empty
			return null;
		// For the same folder kind, the first tab is selected again only when the selected node
		// has changed; otherwise the user's current tab is kept.
		if(nameEquals(folderDescription,currentFolder)){
			getFolderFromNowFolder(environment,selectedNode);
			return currentFolder;
		} else if (folders.containsKey(folderDescription.getName())) {	        
		     // For a cached folder of another kind, the cached folder becomes current, its data is
		     // refreshed, and its tab 0 is brought to the front.
		     getFolderFromCache(folderDescription,environment);
			return currentFolder;
		}
		return null; // description did not match
	}
	/**
	 * (non-javadoc)
	 * create a new Folder
	 */
	protected HTMLFolder createNewFolder(AttributesView view, HTMLFolderDescriptor folderDescription) {
		if (folderDescription == null) //do nothing
			return null;
		HTMLFolder folder = PageTemplateAttributesViewFactory.createFolder(folderDescription);
		if (folder != null) {
			folder.setFolderDescriptor(folderDescription);
			folder.setView(view);
			folder.createContents();
			setDefaultSelectedTab(folder);
			currentFolder = folder;
			cacheFolder(folder);
			return folder;
		}
		return null;
	}

	private void getFolderFromNowFolder(AVEditorContextProvider environment,Node selectedNode){
		if(isNewTag(selectedNode)){
		 currentFolder.selectTab(0);
		}
		currentFolder.updateData(environment);
		currentFolder.updateControl();
	    currentNode = selectedNode;
        cacheFolder(currentFolder);
	}
	/**
	 * check if a new node use same folder
	 */
	private boolean isNewTag(Node selectedNode){
		if((currentFolder != null) && (currentNode != null))
		  return !currentNode.equals(selectedNode);
		return false;
    }
	/**
	 * cache the folder 
	 */
	private void cacheFolder(HTMLFolder folder){
	    if(folder == null ||folders == null)//do nothing
	    	return;
		String currentSelectedFolderType = folder.getFolderDescriptor().getName();
		folders.put(currentSelectedFolderType, folder);   
	}
	/**
	 * set the default selected tab and make this tab visiable
	 */
	private void setDefaultSelectedTab(HTMLFolder folder) {
		// hide other visible page
		folder.selectTab(0);
        // Inside a PageBook, every other visible sibling is hidden as well, so only the folder
        // just shown stays visible.
        Composite composite = folder.getContainer();
        Composite parent = composite.getParent();
        if (parent instanceof PageBook) {
            PageBook book = (PageBook) parent;
            book.showPage(composite);
            Control[] cs = book.getChildren();
            if (cs != null) {
                for (int i = 0; i < cs.length; i ++) {
                    Control c = cs[i];
                    if (c != composite) { // not current composite, make sure its not visible
                        if (c != null && !c.isDisposed() && c.getVisible()) {
                            c.setVisible(false);
                        }
                    }
                }
            }
        }
}
	/**
	 * get the folder from cache.
	 */
  private void getFolderFromCache(HTMLFolderDescriptor folderDescription, AVEditorContextProvider environment){
	  // Only reached after containsKey has confirmed that the name is cached.
	  currentFolder = (HTMLFolder)folders.get(folderDescription.getName());
	  // TODO: check "current folder == null"
	  currentFolder.updateData(environment);
	  currentFolder.updateControl();
	  setDefaultSelectedTab(currentFolder);
	  cacheFolder(currentFolder);       
  }	
	private boolean nameEquals(HTMLFolderDescriptor description, HTMLFolder folder) {
		return description.getName().equals(folder.getFolderDescriptor().getName());
	}
}
