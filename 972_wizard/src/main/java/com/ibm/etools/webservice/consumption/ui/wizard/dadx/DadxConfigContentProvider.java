package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxProjectElement;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * The content provider class is responsible for providing objects to the
 * view. It can wrap existing objects in adapters or simply return objects
 * as-is. These objects may be sensitive to the current input of the view,
 * or ignore it and always show the same content.
 */
public class DadxConfigContentProvider
    implements ITreeContentProvider
{

  /**
   * Constructor for DadxConfigContentProvider.
   */
  public DadxConfigContentProvider()
  {
    super();
  }

  /**
   * @see org.eclipse.jface.viewers.IContentProvider#dispose()
   */
  public void dispose()
  {
  }

  /**
   * Gets the children for a specified element.
   * 
   * @param aObject - an object
   * @return an array whose elements are the contained elements of aObject
   */
  public Object[] getChildren(Object aObject)
  {
    // Starts as an empty array so viewers get no children, rather than null, for anything other
    // than a project element.
    Object[] children = new Object[0];
    if(aObject instanceof DadxProjectElement)
    {
      DadxProjectElement projectElement = (DadxProjectElement)aObject;
      // Only project elements have children, namely their groups; group elements are leaves in
      // this tree.
      children = DadxGroupElement.getGroups(projectElement);
    }
    return children;
  }

  /**
   * Gets the elements of an object.
   * 
   * @param inputElement - the input element
   * @return an array whose elements are the contained elements of the inputElement
   * @see com.ibm.etools.webservice.consumption.dadx.admin.model.DadxProjectElement#getProjects(DadxConfigElement)
   */
  public Object[] getElements(Object inputElement)
  {
    Object[] elements = new Object[0];
    // The input is cast to Model without a check, so setting any other kind of input on the viewer
    // throws ClassCastException.
    DadxConfigElement configElement = DadxConfigElement.getConfigElement((Model)inputElement);
    // With no config element in the model the tree shows no roots at all.
    if(configElement != null)
      elements = DadxProjectElement.getProjects(configElement);
    return elements;
  }
  /**
   * Returns the parent of an object, or null if the object does not have one.
   * 
   * @param aObject - an object
   * @return the parent of aObject, or null if aObject does not have one.
   */
  public Object getParent(Object aObject)
  {
    // Always returns null, so the viewer cannot find a group's parent project, for example when
    // revealing or expanding up to an element.
    Object parent = null;    
    return parent;
  }

  /**
   * Determines if an object has children.
   * 
   * @param aObject - an object
   * @return true in the object has children.  false if not.
   */
  public boolean hasChildren(Object aObject)
  {
    boolean hasChildren = false;
    if(aObject instanceof DadxProjectElement)
    {
      DadxProjectElement projectElement = (DadxProjectElement)aObject;
      // Queries the groups again instead of caching them, so this answer tracks the model's
      // current state but costs a second lookup.
      if(DadxGroupElement.getGroups(projectElement).length > 0)
        hasChildren = true;
    }
    return hasChildren;
  }

  /**
   * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
   * 
   * @param aViewer
   * @param oldInput
   * @param newInput
   */
  public void inputChanged(Viewer aViewer, Object oldInput, Object newInput)
  {
  }

  public boolean isDeleted(Object aContext)
  {
    // Always reports that nothing is deleted.
    return false;
  }

}
