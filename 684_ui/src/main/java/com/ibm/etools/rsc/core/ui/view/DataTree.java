package com.ibm.etools.rsc.core.ui.view;

import org.eclipse.wst.common.internal.emf.resource.ReferencedResource;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ItemProvider;

/**
 * This class will create a tree of tree nodes which contain any database projects and folders that exist in the workspace at any level.
 */
public class DataTree {

    public static final String copyright = "(c) Copyright Example Corp 2000, 2001, 2002."; //$NON-NLS-1$
    
    private ItemProvider root = null; // the root of the database tree
    private AdapterFactory adapterFactory = null; // the adapter factory used in building the tree
	/**
	 * Style indicating a heirchical tree.
	 */
	public static final int HIERARCHY = 0;
	/**
	 * Style indicating a flat listing.
	 */
	public static final int FLAT = 1;
	
	private int style = -1;
	
    /**
     * Constructor that creates a heirarchical tree.
     * @param root The root tree node.
     */
    public DataTree(ItemProvider root) {
		// Delegating here means the whole workspace is scanned and the tree is built during
		// construction, not lazily.
		this(root, HIERARCHY);
	}
    
    /**
     * Constructor that creates a tree of the given style.
     * @param root The root tree node.
     * @param style The style of the tree, HIERARCHY or FLAT.
     */
    public DataTree(ItemProvider root, int style) {
		this.root = root;
		adapterFactory = root.getAdapterFactory();
		this.style = style;
		// buildTree must run last because it reads root, adapterFactory and style, all of which
		// are set just above.
		buildTree();
    }

    
    /**
     * DataTree dummy constructor
     */
    public DataTree(ItemProvider root, boolean isModel) 
	{
		// nothing should go in here 
    }
    

    
    /**
     * Creates the database tree from the projects in the workspace.
     */
    private void buildTree() {
        IProject[] projects = RDBPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < projects.length; i++) {
			// FLAT puts every dbxmi database straight under the root with no folder nodes.
			// HIERARCHY mirrors the project and folder structure with RSCResource nodes.
			if (style == FLAT)
				addToRootNode(root, projects[i]);
			else	
            	addNode(root, projects[i]);
        }
    }
    
    /**
     * Runs through the resources and loads dbxmi files and adds them to the root node instead of having a folder heirarchy.
     * @param parentNode The current data view tree node.
     * @param parentResource The Resource that correspondes to the <code>parentNode</code>.
     */
    private void addToRootNode(ItemProvider parentNode, Object parentResource)
	{
        IResource thisResource = (IResource)parentResource;
        // Anything that is not a file is treated as a container and walked recursively. Files are
        // only considered when their extension is dbxmi.
        if (thisResource.getType() != IResource.FILE){
            try {
				IResource[] resources = ((IContainer)parentResource).members();
				for (int i = 0; i < resources.length; i++) {
					addToRootNode(parentNode, resources[i]);
				}
				// A CoreException from members() is ignored, so a container that cannot be read
				// simply adds nothing to the flat list.
				return;
			} catch (CoreException e) {}
        }
        else {
        	String extension = thisResource.getFileExtension();
        	// The extension match ignores case, so "DBXMI" and "dbxmi" are both loaded. A file
        	// with no extension gives null and is skipped.
        	if (extension != null && extension.equalsIgnoreCase("dbxmi")){ //$NON-NLS-1$
        		if (RSCCoreUIUtil.okToLoadRDBDoc((IFile)thisResource)){
        			EObject database = RSCCoreUIUtil.loadDatabaseDoc(thisResource);
        			((ReferencedResource)database.eResource()).accessForRead();
        			((List)parentNode.getElements()).add(database);
        		}
        	} 
        }
    }
    
    
	/**
	 * This method recusively adds tree nodes to the database tree.
	 * @param parentNode The current data view tree node.
	 * @param parentResource The Resource that correspondes to the <code>parentNode</code>.
	 */
	private void addNode(Object parentNode, Object parentResource) {
	    Object obj = null;
	    Object resource = parentResource;
	    if (resource instanceof IResource) {
	        // Raw workspace resources are wrapped so the tree holds RSCResource nodes. Database
	        // objects are added as they are, unwrapped.
	        resource = new RSCResource(adapterFactory, (IResource)resource);
	    }
	    
	    // If parentNode is an item provider, add this node to its elements.
	    if (parentNode instanceof ItemProvider) {
	        ((List)((ItemProvider)parentNode).getElements()).add(resource);
	    }
	    // Children attach to the node just added (obj), not to parentNode. That is what gives the
	    // tree its nesting.
	    obj = resource;
	    if (resource instanceof RSCResource) {
	        if (((RSCResource)resource).getResource().getType() != IResource.FILE) {
	            try {
	                IResource[] resources = ((IContainer)((RSCResource)resource).getResource()).members();
	                for (int i = 0; i < resources.length; i++) {
	                    IResource res = resources[i];
	                    // Inside a container, only folders are recursed into. Other member types,
	                    // and files that are neither dbxmi nor DDL, are left out of the tree.
	                    if (res.getType() == IResource.FOLDER) {
	                        addNode(obj, res);
	                    }
	                    else if (res.getType() == IResource.FILE) {
	                        String extension = res.getFileExtension();
	                        if (extension != null) {
	                            if (extension.equalsIgnoreCase("dbxmi")) { //$NON-NLS-1$
	                                if (RSCCoreUIUtil.okToLoadRDBDoc((IFile)res)) {
	                                	EObject database = RSCCoreUIUtil.loadDatabaseDoc(res);
	                                	((ReferencedResource)database.eResource()).accessForRead();
	                                    // The database becomes a child of the current folder or
	                                    // project node. The count is then raised on that node and
	                                    // each RSCResource ancestor, so every folder knows how
	                                    // many databases lie beneath it.
	                                    addNode(obj, database);
	                                    // Get the parent project node and increment the attached dba count. It is being assumed that
	                                    // every database object has a direct parent project node.
	                                	incrementDBCount((RSCResource) obj);
	                                }
	                            }
	                            else if (RSCCoreUIUtil.isDDLFile(extension)) {
	                                // DDL files are added as RSCResource leaf nodes. The FILE type
	                                // check in the recursive call stops any further descent.
	                                addNode(obj, res);
	                            }
	                        }
	                    }
	                }
	            }
	            catch (CoreException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	}

    
    /**
     * Returns the tree's root node.
     * @return root  The database tree's root node.
     */
    public ItemProvider getRoot() {
        return root;
    }
    
    /**
     * Adds 1 to the counter of attached DBAs for the specified node and all of the node's ancestors.
     * @param node The DataTreeNode to check for parent;
     */
    public void incrementDBCount(RSCResource node) {
    	updateFolderDBAStatus(node, 1);
    }
    
    /**
     * Adds the given number to the counter of attached DBAs at this for the current node and all its ancestors.
     * @param node The DataTreeNode to check for parent.
     * @param count The number added to the attached dba counter.
     */
    public void incrementDBCount(RSCResource node, int count) {
    	updateFolderDBAStatus(node, count);
    }
    
    /**
     * Subtracts 1 from the counter of attached DBAs for this node and all its ancestors.
     * @param node The DataTreeNode to check for parent.
     */
    public void decrementDBCount(RSCResource node) {
    	updateFolderDBAStatus(node, -1);
    }
    
    /**
     * Adjusts the counter of attached DBAs by the given number for this node and all its ancestors.
     * @param node The DataTreeNode to check for parent.
     * @param count The number applied to the attached dba counter.
     */
    public void decrementDBCount(RSCResource node, int count) {
    	// Despite the name, count is applied as given. Callers must pass a negative value to
    	// actually decrement.
    	updateFolderDBAStatus(node, count);
    }
    
    /**
     * Increment/Decrement the DBA count for the folder/project that this tree node is contained in. If the folder/project 
     * that this tree node is contained in also has a parent, then the folder/project's parent's DBA count is also incremented/decremented.
     * @param node This <code>TreeNode</code> representing a database. This <code>TreeNode</code> will have a parent folder/project node.
     * @param count The number of DBAs attached to a database project node. 
     */
    private void updateFolderDBAStatus(ItemProvider node, int count) {
    	// Recursion stops at the first ancestor that is not an RSCResource, so the root
    	// ItemProvider's own count is never adjusted. A null parent also ends the walk.
    	if (node instanceof RSCResource) {
			// Update the child count for this folder/project node.
			((RSCResource)node).adjustDBAChildCount(count);
			
			// Check to see if this folder/project resource has an parent folder/project.
			ItemProvider parent = (ItemProvider)node.getParent();
			
			// If the parent exists and is a RSCResource, repeat the update for the parent.
			updateFolderDBAStatus(parent, count);
		}
	}
    
    /**
     * Answers the style of the tree.  The tree supports HEIRARCHY and FLAT.
     * @return the style of the tree.
     */
    public int getStyle() {
    	return style;    	
    }
    
    
    /**
     * disposes of the object.
     */
    public void dispose()
	{
		adapterFactory = null;
		// The root's element list is cleared in place, so any view that shares this root loses its
		// children too.
		List children = ((List)root.getElements());
		children.clear();
	}

	/**
	 * Answers a collection of Databases of the type specified in the array.
	 * @param databaseTypes An array of DatabaseTypes defined in a Database object.
	 * @return A collection of Databases of the type specified in the array.
	 */
	public Collection getDatabasesOfType(int[] databaseTypes) {
		// Only the hierarchical tree answers type queries. In FLAT style this returns null, not an
		// empty collection, so callers such as hasDB2Databases must not run on a FLAT tree.
		if ( getStyle() == DataTree.FLAT )
	  		return null;
			
		return getDatabasesOfType(root, databaseTypes);
	}
	
	/**
	 * Private recursive method that answers a collection of Databases of the type specified in the array.
	 */
	private Collection getDatabasesOfType(ItemProvider ip, int[] vendorTypes)
	{
		Object obj = null;
		Collection collection = new ArrayList();
		
		List list = ip.getElements();
		
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			obj = iter.next();
			
			// A database whose vendor domain is not listed is dropped. Only RSCResource nodes are
			// searched further down, because databases are leaves.
			if ( (obj instanceof RDBDatabase) && containsVendor(vendorTypes, ((RDBDatabase)obj).getDomain().getValueDomainType()) )
				collection.add(obj);			
			else if ( obj instanceof RSCResource )
				collection.addAll(getDatabasesOfType((ItemProvider)obj, vendorTypes));
		}
		return collection;
	}

	/**
	 * Private recursive method that answers a numeric count of all Databases in the tree.
	 */
	private int getAllDatabases(ItemProvider ip, int count)
	{
		Object obj = null;
		List list = ip.getElements();
		
    	for (Iterator iter = list.iterator(); iter.hasNext();) {
    		obj = iter.next();
    		
    		if ( obj instanceof RDBDatabase )
    		  count++;
    		else if ( obj instanceof RSCResource )
    		  count += getAllDatabases((ItemProvider) obj, 0);
    	}
    	return count;
	}

	/**
	 * Adds all Databases in the tree to the given list and answers it.
	 */
	public Collection getAllDatabaseObjects( ArrayList collection )
	{
		return getAllDatabaseObjects( root, collection );
	}

	/**
	 * Recursive method that adds all Databases below the given node to the given list and answers it.
	 */
	public Collection getAllDatabaseObjects(ItemProvider ip, ArrayList collection)
	{
		Object object = null;
		List objects = ip.getElements();
		
    	for (Iterator iter = objects.iterator(); iter.hasNext();) {
    		object = iter.next();
    		
    		// Results are appended to the caller's list and that same list is returned, so
    		// repeated calls accumulate duplicates unless the list is emptied first.
    		if ( object instanceof RDBDatabase )
    		  collection.add(object);
    		else if ( object instanceof RSCResource )
    		  getAllDatabaseObjects((ItemProvider) object, collection);
    	}
    	return collection;
	}
		
	/**
	 * Answers true if the integer is contained in the array
	 * @param vendors The array of integers.
	 * @param vendor The integer to test if it is contained in the array.
	 * @return True if the integer is contained in the array.
	 */
	private boolean containsVendor(int[] vendors, int vendor) {
		// An empty vendor array never matches, so the type query then returns an empty collection.
		for(int i=0; i<vendors.length; i++) {
			if (vendors[i] == vendor)
				return true;
		}
		return false;
	}
	
	/**
	 * Answers true if there are any DB2 databases in the tree.
	 * @return True if there are any DB2 databases contained in the tree.
	 */
	public boolean hasDB2Databases() {
		// An array containing all the combined db2 database platforms.
		int[] db2jvlmPlatforms = new int[]{22, 5, 16, 2, 3, 17, 23, 26, 4, 15, 28};
		
		// This uses the type query, which returns null for a FLAT tree, so this call fails with a
		// NullPointerException in that style.
		return !getDatabasesOfType(db2jvlmPlatforms).isEmpty();
	}

	/**
	 * Answers the count of the ProjectObjects or Databases depending on how the tree is sturctured.
	 * @return The count of the ProjectObejcts or Databases depending on how the tree is sturctured.
	 */
	public int getDatabaseCount() {
		// In FLAT style the root's children are the databases themselves. In HIERARCHY style a
		// recursive count is needed because databases sit below project and folder nodes.
		if ( getStyle() == DataTree.FLAT )
	  		return root.getChildren().size();
			
		return getAllDatabases(root, 0);
	}

}
