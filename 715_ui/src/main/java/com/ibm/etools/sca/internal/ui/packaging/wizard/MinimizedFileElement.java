package com.ibm.etools.sca.internal.ui.packaging.wizard;

import com.ibm.etools.sca.internal.core.packaging.IImportDataStructureProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * A MinimizedFileElement is a representation of a directory or file
 * that optimizes memory usage. Contents of this element are not filled
 * unless the directory is browsed into.
 */
public class MinimizedFileElement extends FileSystemElement {
	
	/**
	 * Set once the children have been built; stays true afterwards, so the provider is asked for
	 * children at most once per element.
	 */
	private boolean populated = false;
	private String name = null;
	/**
	 * Used both to join segments and as the leading prefix of the path built by getFilePathString.
	 */
	private String pathSeparator = "/";
	private QName qName = null;
		
	
	/**
	 * Create a new MinimizedFileElement with the name provided and
	 * the parent provide.
	 * 
	 * @param fileName name of the MinimizedFileElement
	 * @param parent parent object of the MinimizedFileElement
	 * @param isDirectory boolean
	 */
	public MinimizedFileElement(String fileName, FileSystemElement parent, boolean isDirectory){
		// Passing this element as parent to the superclass registers the child with the parent's
		// files or folders list, which is how fillStructure builds the tree without storing the
		// result.
		super(fileName, parent, isDirectory);
		name = fileName;		
	}

	/**
	 * @return the name of the MinimizedFileElement
	 */
	public String getFileElementName(){
		return name;
	}

	/**
	 * Get the list of Files under this MinimizedFileElement, if
	 * it has not yet been browsed, first it will be.
	 * 
	 */
	public AdaptableList getFiles(IImportDataStructureProvider importDataStructureProvider) {
		// Children are built lazily on the first request, so only browsed folders cost memory.
		if (!populated){
			fillStructure(importDataStructureProvider);
		}
		return super.getFiles();
	}
	
	/**
	 * Get the list of folders under this MinimizedFileElement, if
	 * it has not yet been browsed, first it will be.
	 */
	public AdaptableList getFolders(IImportDataStructureProvider importDataStructureProvider) {
		if (!populated){
			fillStructure(importDataStructureProvider);
		}
		return super.getFolders();
	}	

	/**
	 * Check to see if this resource has been browsed or not
	 * 
	 * @return boolean whether or not this element has been populated
	 */

	boolean isPopulated() {
		return populated;
	}


	/** 
	 * Make all the children Files/folders of the FileElement
	 */
	private void fillStructure(IImportDataStructureProvider importDataStructureProvider){
		Object fileSystemObject = getFileSystemObject();
		List<?> listOfChildren = importDataStructureProvider.getChildren(fileSystemObject);
		// A null from the provider is treated as no children, so the element is still marked
		// populated.
		if (listOfChildren == null) {
			listOfChildren = new ArrayList<>(1);
		}
		//create an element for each child and pair it with the correct child file
		Iterator<?> childrenEnum = listOfChildren.iterator();
		while (childrenEnum.hasNext()){
			Object child = childrenEnum.next();
			String elementLabel = importDataStructureProvider.getLabel(child);
			// Each new element attaches itself to this parent through the superclass constructor.
			MinimizedFileElement result = new MinimizedFileElement(elementLabel, this, importDataStructureProvider.isFolder(child));
			result.setFileSystemObject(child);
		}
		// Marked populated even when there were no children, so later calls do not ask the
		// provider again.
		setPopulated();
	}

	/**
	 * Set this resource to be populated.
	 */
	public void setPopulated() {
		populated = true;
	}

	/** 
	 * Get absolute path string of this file element in the original archive.
	 * This will return the full path in the system, which contains the directory structure.
	 * e.g. /project1/common/util/helper.java.
	 */
	  public String getFilePathString(){	 
		  String string = getFileElementName();
		  FileSystemElement element = this;
		  // Walks up to the root, prepending each ancestor label; a root labelled "/" or "" adds
		  // no segment. For example, helper.java under util, common, project1 and a root "/" gives
		  // /project1/common/util/helper.java.
		  while (element.getParent() != null) {
		      element = element.getParent();
		      // Assumes every ancestor adapts to IWorkbenchAdapter; a null adapter would throw
		      // here.
		      IWorkbenchAdapter adapter = (IWorkbenchAdapter) element.getAdapter(IWorkbenchAdapter.class);
		      String nextSegment = adapter.getLabel(element);
		      if (nextSegment.equals(pathSeparator) || nextSegment.equals("")) {
		    	  //do nothing
		      }else {
		    	  string = new StringBuilder(String.valueOf(adapter.getLabel(element))).append(pathSeparator).append(string).toString();
		      }
		  }
		  //make all paths start with /project_name/ instead of project_name/, for internal consistency
		  string = new StringBuilder(String.valueOf(pathSeparator)).append(string).toString();
		  return string;		  
	  }


	public void setQName(QName qname){
		this.qName = qname;
	}

	public QName getQName(){
		return this.qName;
	}

}
