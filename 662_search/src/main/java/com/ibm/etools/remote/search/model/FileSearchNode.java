package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * A search tree node that represents a file that contains occurrences of
 * the target search string. This is the second level of the hierarchy,
 * below the AllFilesNode, and above any number of LineSearchNode.
 * <p>
 * Used by the ISearchSubSystem codes
 */
public class FileSearchNode extends AbstractSearchNode
{
  /**
   * Resolved once when the class loads, so the workbench must be running before any FileSearchNode
   * is created.
   */
  private static ImageDescriptor _fileImageDesc =
    PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FILE);
  private        String          _path;
  

  /**
   * Constructor for FileSearchNode.
   */
  public FileSearchNode(DataElement element, ISearchSubSystem ss)
  {
    super(element, ss);
  }

  public String getText()         { return getAbsolutePath(); }
  public String getAbsolutePath() 
  {
	  // Built from the element value and name joined by a slash, e.g. value "/home/u" and name
	  // "a.txt" give "/home/u/a.txt".
	  if(_path == null)
	  {
          // computed once and cached
		  _path = _element.getValue()+"/"+_element.getName();
	  }
	  return _path;
  }
  /**
   * File nodes report no parent, even though they sit under an AllFilesNode.
   */
  public ISearchNode getParent()       { return null; }
  public String getAbsoluteName() { return getAbsolutePath(); }
  public ImageDescriptor getImageDescriptor() { return _fileImageDesc; }
}
