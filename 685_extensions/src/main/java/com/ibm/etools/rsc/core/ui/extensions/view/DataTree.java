/*
 * Builds an EMF item-provider tree of the workspace's database documents for a view. In hierarchy
 * style, projects, folders and selected files are wrapped as RSCResource nodes under root, with
 * loaded ".dbxmi" databases as leaves, and each database bumps a count on every enclosing folder
 * node. In flat style only the databases are placed directly under root. The query methods walk
 * the built tree recursively to count, collect or filter databases by vendor domain; filtering by
 * vendor returns null in flat style.
 */
package com.ibm.etools.rsc.core.ui.extensions.view;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.wtp.emf.resource.ReferencedResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;

public class DataTree {
  public static final String copyright = "(c) Copyright Acme Example Ltd 2000, 2001, 2002.";

  private ItemProvider root;
  private AdapterFactory adapterFactory;

  public static final int HIERARCHY = 0;
  public static final int FLAT = 1;
  /**
   * -1 only when the dummy constructor is used; the building constructors set HIERARCHY or FLAT.
   */
  private int style = -1;

/**
 * Constructor for DataTree.
 */
public DataTree(ItemProvider root) {
	this(root, HIERARCHY);
}

/**
 * The adapter factory is taken from root before buildTree runs, because addNode uses it to wrap
 * each resource.
 */
public DataTree(ItemProvider _root, int style){
  root = _root;
  adapterFactory = root.getAdapterFactory();
  this.style = style;
  buildTree();
}	

/**
 * Leaves root, the adapter factory and style unset and builds no tree.
 */
public DataTree(ItemProvider _root, boolean dummy){
}	

private void buildTree(){

   // Every workspace project is visited. Any style other than FLAT, including -1, takes the
   // hierarchical path.
   Object[] projs = 
      RSCCoreUIPlugin.getWorkspace().getRoot().getProjects();

   for (int i=0; i<projs.length; i++){
      //add this project to the tree.
      if ( this.style == FLAT ){
         addToRootNode(root, projs[i]);
      } else{
         addNode(root, projs[i]);
      }
   }
}

/**
 * Constructs a flat data tree.
 */
private void addToRootNode(ItemProvider root, Object child){
   // Any resource that is not a file is treated as a container and searched recursively. A
   // container whose members cannot be listed adds nothing, because the exception is swallowed.
   IResource iResource = (IResource)child;
   
   if (iResource.getType() != IResource.FILE){
      try{
         IResource[] mems = ((IContainer)child).members();            
         //folders are not added, only the database files found in them.
         for (int i=0; i<mems.length; i++){
            IResource res = mems[i];
            // recursive call to "add" children of folder.
            addToRootNode(root, res);
         }
      } catch(CoreException e){}      
   }//end if  
   else{
      String ext = iResource.getFileExtension();
      // The extension check ignores case, so "DB.DBXMI" qualifies. The database is added only when
      // the document is allowed to load and loading returns a node.
      if ( ext != null && ext.equalsIgnoreCase("dbxmi") &&
           RSCCoreUIUtil.okToLoadRDBDoc((IFile)iResource) ){
         RDBDatabase dbNode = 
             RSCCoreUIUtil.loadDatabaseDoc(iResource);
         if (dbNode != null){
            ((ReferencedResource)dbNode.eResource()).accessForRead();
            root.getElements().add(dbNode);      
         }
      } 
   }
}

/**
 * @param child a project, folder, file or database node
 * 
 * adds the given child node with accompanying children.
 */
private void addNode(Object parent, Object child){
   if( child instanceof IResource){     
      // Workspace resources are wrapped as RSCResource nodes. Database nodes are added as they are
      // and are never recursed into, because they are not RSCResource.
      child = new RSCResource(adapterFactory, (IResource)child);
   }
   if(parent instanceof ItemProvider){
   	((ItemProvider)parent).getElements().add(child);
   }
   // From here on, the new node is the parent for every member added below.
   parent = child;
   // if /workspace/project/ not file, aka project/folder
   if (child instanceof RSCResource &&   
      ((RSCResource)child).getResource().getType() != IResource.FILE){
        
      try{
         IResource[] mems = 
            ((IContainer)((RSCResource)child).getResource()).members();
            
         for (int i=0; i<mems.length; i++){
            IResource res = mems[i];              
            // Folders always recurse. Files are added only when they are databases, DDL files, XML
            // files in the scripts data folder, or data diagrams; every other member is skipped.
            if (res.getType() == IResource.FOLDER){
	       addNode((Object)parent,res);   // recursive call to "add" children of folder.
            }
            else if (res.getType() == IResource.FILE){
               String ext = res.getFileExtension();
               if (ext!=null)
               if (ext.equalsIgnoreCase("dbxmi") &&
                   RSCCoreUIUtil.okToLoadRDBDoc((IFile)res)){ // database node for database 
                  // After the database is added, the count on its folder and on every ancestor
                  // RSCResource is raised by one.
                  RDBDatabase dbNode = RSCCoreUIUtil.loadDatabaseDoc(res);                  
                  ((ReferencedResource)dbNode.eResource()).accessForRead();
                  addNode((Object)parent, dbNode);
                  // Update count of databases in folder.
                  incrementDBCount((RSCResource)parent);
               }
               else if( RSCCoreUIUtil.isDDLFile( ext ) ){      				
                  addNode((Object)parent,res);
               }
               else if( RSCCoreUIUtil.isXMLFile( ext) ){
                  // only XML files directly in the scripts data folder are shown
                  if( res.getParent().getLocation().toString().equals( 
                                res.getProject().getFolder(
                                 RSCCoreUIPlugin.getString("SCRIPTSFOLDERNAME_UI_"))
                                .getFolder(RSCCoreUIPlugin.
                                   getString("DATAFOLDERNAME_UI_")).getLocation().toString()) )
                  addNode((Object)parent,res);
               } else if( RSCCoreUIUtil.isDataDiagramFile(ext) ){
                  addNode((Object)parent,res);
               }
            }
         }
      }catch(CoreException ce){
           ce.printStackTrace();
      }
   }
}

public ItemProvider getRoot(){
   return root;
}

public void incrementDBCount(RSCResource node){
   updateFolderDBAStatus(node, 1);
}

public void incrementDBCount(RSCResource node, int count){
   updateFolderDBAStatus(node, count);
}

public void decrementDBCount(RSCResource node){
   updateFolderDBAStatus(node, -1);
}

public void decrementDBCount(RSCResource node, int count){
   updateFolderDBAStatus(node, count);
}

/**
 * Walks upward through the parents while the node is an RSCResource and stops at root or at null.
 * For a database in P/a/b, the counts on b, a and P each change by delta.
 */
private void updateFolderDBAStatus(ItemProvider node, int delta){
   if (node instanceof RSCResource){
      ((RSCResource)node).adjustDBAChildCount(delta);
      ItemProvider parent = (ItemProvider)(node.getParent());
      updateFolderDBAStatus(parent,delta);
   }
}

public int getStyle(){
	return style;
}

public void dispose(){
  adapterFactory = null;
  root.getElements().clear();
}

public Collection getDatabasesOfType(int[] vendorTypes){
   // Vendor filtering is not done for flat trees; null is returned instead of a collection.
   if (getStyle() == FLAT){
   // not implemented for FLAT display
	    return null;
   }
   return getDatabasesOfType(root, vendorTypes);
}

private Collection getDatabasesOfType(ItemProvider node, int[] vendorTypes){
   Collection vendorMatches = new ArrayList();
      Collection children = node.getElements();
      Iterator i = children.iterator();
      while (i.hasNext()){
         Object child = i.next();
         // A database is matched by its data type set's domain id. Matched or not, a database is
         // never searched further; only RSCResource nodes are recursed into.
         if(child instanceof RDBDatabase && 
         	 containsVendor(vendorTypes,
		 ((RDBDatabase)child).getDataTypeSet().getDomain())){
      	vendorMatches.add(child);      
      	continue;      
         } 
         if(child instanceof RSCResource){
            // recursive call to retrieve children of folder
            vendorMatches.addAll(getDatabasesOfType((ItemProvider)child, 
			                            vendorTypes) );
         }      
      }
   return vendorMatches;
}

private int getAllDatabases(ItemProvider node, int count){
   Collection children = node.getElements();
   Iterator i = children.iterator();
   while (i.hasNext()){
      Object child = i.next();
      if(child instanceof RDBDatabase ){
         // Each sub-count starts at 0 and is added to the caller's total. A root with 2 databases
         // and one folder holding 3 gives 5.
         count++;
         continue;      
      } 
      if(child instanceof RSCResource){
         // recursive call to retrieve children of folder
         count += getAllDatabases((ItemProvider)child, 0);
      }      
   }
   return count;
}

public Collection getAllDatabaseObjects(ArrayList resultList){
   return getAllDatabaseObjects(root,resultList);
}

/**
 * Adds every database below node to the caller's list and returns that same list.
 */
public Collection getAllDatabaseObjects(ItemProvider node, ArrayList resultList){
   Collection children = node.getElements();
   Iterator i = children.iterator();
   while (i.hasNext()){
      Object child = i.next();
      if(child instanceof RDBDatabase ){
         resultList.add(child);
         continue;      
      } 
      if(child instanceof RSCResource){
         // recursive call to retrieve children of folder
         getAllDatabaseObjects((ItemProvider)child,resultList);
      }      
   }
   return resultList;
}

private boolean containsVendor(int[] vendorTypes, int vendor){
   // A linear scan that returns true at the first equal id; an empty array always yields false.
   for (int i=0; i< vendorTypes.length; i++){
      if(vendorTypes[i] == vendor)
         return true;
   }
   return false;
}

public boolean hasDB2Databases(){
   // vendor domain ids counted as the DB2 family
   return !(getDatabasesOfType(new int[]{22, 5, 16, 28, 29, 2, 3, 17,
                       23, 30, 26, 34, 4, 15, 31, 32
	})).isEmpty();

}

//utility to get the total number of databases in the tree.

public int getDatabaseCount(){
   if (getStyle() == FLAT){
       // In flat style root holds only databases, so its child count is the database count.
       return root.getChildren().size();
   }
   return getAllDatabases(root, 0);
}
}
