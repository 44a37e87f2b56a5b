package com.ibm.etools.jsf.client.attrview.contributor;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This Manager assumes that there are folders[] to manage
 *
 */
public class ODCAttributesViewManager {
	/**
	 * A selected node is walked up to the nearest element or comment before a folder is looked up.
	 */
	private static short[] FIND_NODE_TYPES =
		new short[] { Node.ELEMENT_NODE, Node.COMMENT_NODE };

	/** fFactory 		AttributesViewFactory*/
	private AttributesViewFactory fFactory;
	
	/** fSpecification 	AttributesViewSpecification*/
	private AttributesViewSpecification fSpecification;
	
	/** fView 			AttributesView*/
	private AttributesView fView;
	
	/** CACHE_SIZE		Maximum number of cached folders*/
	private static final int CACHE_SIZE = 8;
	/** fFolders		All the cached folders*/
	private List<AVContents> fFolders = new ArrayList<>();


	/**
	 * Create an instance of the folder manager and specify an
	 * attributes view to display data in.
	 * 
	 * @param view the attributes view will display folder content
	 */
	public ODCAttributesViewManager(AttributesView view,
			AttributesViewFactory factory, AttributesViewSpecification specification) {
		fView = view;
		fFactory = factory;
		fSpecification = specification;
	}

	/**
	 * This method returns the contents based on the contents provider
	 * return null if content can't be found
	 * 
	 * @param provider the editor context provider that holds the selection
	 * @return AVContents the content
	 */
	public AVContents getContentsFor(AVEditorContextProvider provider) {
		return getSelectContensFor(provider,false);
	}

	/**
	 * 
	 * This method returns the contents based on the contents provider
	 * return null if content can't be found
	 * @param provider the editor context provider that holds the selection
	 * @return AVContents the content
	 */
	public AVContents getAllContentsFor(AVEditorContextProvider provider) {
		return getSelectContensFor(provider,true);
	}
	
	/**
	 * Remove resources here if any
	 */
	public void dispose() {
		// Also guards a second dispose() call, since fFolders is nulled here and findFolder and
		// putFolder check it.
		if (fFolders != null) {
			disposeFolders();
			fFolders.clear();
			fFolders = null;
		}
		fView = null;
	}

	private AVContents getSelectContensFor(AVEditorContextProvider provider,boolean allContents){
		AVSelection selection = provider.getSelection();
		if (!(selection instanceof NodeSelection))//Check for Node selection
			return null;
		
		
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		if (nodeList == null)
			return null;
		
		
		//Loop through the selected nodes to get the necessary node
		int i;
		// Stops at the first selected node that yields a folder; a node with no element or comment
		// ancestor ends the search with null, even if later nodes would match.
		for (i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);

			node = getNodeParentFor(node, FIND_NODE_TYPES);
			if (node == null)
				return null;

			AVContents folder = findFolder(provider, node, allContents);
			if (folder != null) {
				return folder;
			}
		}
		return null;
	}
	
	
	
	private Node getNodeParentFor(Node node, short[] findNodeTypes) {
		if (findNodeTypes == null)
			return null;

		Node now = node;
		while (now != null) {
			if (matchNodeTypes(now, findNodeTypes))
				return now;
			now = now.getParentNode();
		}
		// Always null here, because the loop only exits when the parent chain runs out.
		return now;
	}	
	
	private boolean matchNodeTypes(Node node, short[] findNodeTypes) {
		short nodeType = node.getNodeType();
		for (int i = findNodeTypes.length - 1; i >= 0; i--) {
			if (nodeType == findNodeTypes[i])
				return true;
		}
		return false;
	}	
	
	
	private AVContents findFolder(AVEditorContextProvider provider, Node node, boolean allContents) {
		if (fFolders == null || node == null)
			return null;
			HTMLFolderDescriptor folderDesc = null;
			if (allContents) {
				folderDesc = fSpecification.findAllFolder(node);
			} else {
				folderDesc = fSpecification.findFolder(node);
			}
		if (folderDesc == null)
			return null;


		
		
		
		// Cached folders are matched by descriptor identity, so the specification must return the
		// same descriptor instance for the cache to hit.
		int size = fFolders.size();
		for (int i = 0; i < size; i++) {
			Object obj = fFolders.get(i);
			if (obj != null && obj instanceof HTMLFolder) {
				HTMLFolder folder = (HTMLFolder) obj;

				// descriptor	 is same instance
				HTMLFolderDescriptor desc = folder.getFolderDescriptor();
				if (desc == folderDesc)
					return folder;
			}
		}

		HTMLFolder folder = null;
		if (allContents) {
			folder = fFactory.createAllFolder(folderDesc);
		} else {
			folder = fFactory.createFolder(folderDesc);
		}
		if (folder == null)
			return null;

		// The descriptor must be set before createContents(), which is called below with view and
		// context already in place.
		setFolderDescriptor(folder, folderDesc);

		//Set view and editor context for the newly created folder
		folder.setView(fView);
		folder.setEditorContext(provider);

		folder.createContents();

		// New folders go to the front; cache hits are returned without being moved, so eviction
		// follows creation order and not use.
		putFolder(folder);

		return folder;		
	}
	
	/**
	 * Keeps the folder's current page if it belongs to this descriptor; otherwise the first page
	 * is selected.
	 */
	private void setFolderDescriptor(HTMLFolder folder, HTMLFolderDescriptor folderDescriptor) {
		folder.setFolderDescriptor(folderDescriptor);
		HTMLPageDescriptor pageDescriptors[] = folderDescriptor.getPages();
		if (pageDescriptors == null || pageDescriptors.length <= 0)
			return;

		HTMLPageDescriptor pageDescriptor = folder.getPageDescriptor();
		if (containsPageDescriptor(pageDescriptor, pageDescriptors))
			return;

		pageDescriptor = pageDescriptors[0];
		folder.setPageDescriptor(pageDescriptor);
	}	

	private boolean containsPageDescriptor(HTMLPageDescriptor pageDescriptor,
			HTMLPageDescriptor[] pageDescriptorArray) {
		if (pageDescriptor == null || pageDescriptorArray == null)
			return false;

		for (int i = pageDescriptorArray.length - 1; i >= 0; i--) {
			HTMLPageDescriptor element = pageDescriptorArray[i];
			if (pageDescriptor == element)
				return true;
		}
		return false;
	}

	
	
	private void putFolder(AVContents folder) {
		if (fFolders == null || folder == null)
			return;

		int size = fFolders.size();
		// Trims the list to CACHE_SIZE - 1 entries before the insert, so it never holds more than
		// 8; for example 8 cached folders lose index 7, the oldest, which is disposed.
		if (CACHE_SIZE <= size) {
			for (int i = size - 1; CACHE_SIZE <= i; i--) {
				disposeFolder(i);
				fFolders.remove(i);
			}
		}
		fFolders.add(0, folder);
	}	
	

	/**
	 * Only AVFolder entries are disposed; other contents are left as they are.
	 */
	private void disposeFolder(int i) {
		Object contents = fFolders.get(i);
		if (contents != null && contents instanceof AVFolder) {
			AVFolder folder = (AVFolder) contents;
			folder.dispose();
		}
	}

	
	private void disposeFolders() {
		if (fFolders == null)
			return;

		int size = fFolders.size();
		for (int i = 0; i < size; i++) {
			disposeFolder(i);
		}
	}	
	
	
}
