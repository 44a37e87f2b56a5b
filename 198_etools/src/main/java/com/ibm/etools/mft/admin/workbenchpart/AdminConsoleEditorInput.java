/*
 * Wraps one MBDAElement as the input for an admin console editor. Subclasses supply the name. The
 * title and tooltip are built from the element's domain, and adapter lookups are passed to the
 * element. Two inputs are equal when their wrapped elements are equal.
 */
package com.ibm.etools.mft.admin.workbenchpart;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;

public abstract class AdminConsoleEditorInput implements IAdminConsoleEditorInput {
	
	public static final String copyright =
	    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26" //$NON-NLS-1$
	  + " (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - "
	  + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

  private MBDAElement ivMBDAElement;

  /**
   * The element is stored as given. getToolTipText, getTitle, getAdapter and equals all
   * dereference it, so a null element fails in those methods.
   */
  public AdminConsoleEditorInput(MBDAElement element) {
    ivMBDAElement = element;
  }

  /**
   * @see IEditorInput#exists
   */
  public boolean exists() {
    // Reports the input as existing whatever the state of the wrapped element.
    return true;
  }

  /**
   * @see IEditorInput#getImageDescriptor
   */
  public ImageDescriptor getImageDescriptor() {
    return null;
  }

  /**
   * @see IEditorInput#getName
   */
  public abstract String getName();
  
  /**
   * @see IEditorInput#getPersistable
   */
  public IPersistableElement getPersistable() {
    // A null persistable means the workbench cannot save this input and restore it later.
    return null;
  }

  /**
   * @see IEditorInput#getToolTipText
   */
  public String getToolTipText() {
	// The tooltip is the string form of the element's domain connection parameters.
	return this.getMBDAElement().getDomain().getConnectionParameters().toString();
  }

  /**
   * @see IAdaptable#getAdapter
   */
  public Object getAdapter(Class adapter) {
    // Any adapter the wrapped element provides is exposed by the input itself.
    return ivMBDAElement.getAdapter(adapter);
  }

  /**
   * @see Object#equals()
   */
  public boolean equals(Object obj) {
    // Inputs of any subclass compare by their wrapped elements. Any other object falls back to
    // Object's identity comparison.
    if (obj instanceof AdminConsoleEditorInput) {
      AdminConsoleEditorInput that = (AdminConsoleEditorInput) obj;
      return ((MBDANavigObject) getMBDAElement()).equals(that.getMBDAElement());
    } else {
      return super.equals(obj);
    }
  }

  /**
   * Returns the ivMBDAElement.
   * @return MBDAElement
   */
  public MBDAElement getMBDAElement() {
    return ivMBDAElement;
  }
  
  /**
   * @see IAdminConsoleEditorInput#getTitle()
   */
  public String getTitle() {
    // The title is the domain short label, a space, then the subclass name, so a label "D1" and a
    // name "B1" give "D1 B1".
    StringBuffer buffer = new StringBuffer();
    buffer.append(getMBDAElement().getDomain().getShortLabel()).append(" ").append(getName()); //$NON-NLS-1$
    return buffer.toString();
  }

}
