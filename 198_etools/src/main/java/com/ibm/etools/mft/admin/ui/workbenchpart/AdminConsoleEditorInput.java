package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;

/**
 * Abstract implementation for all WMB Admin Console Workbench editor input objects, i.e. all classes that provide
 * data objects for editors of the WMB Admin Console. <p>
 * 
 * The implementation primarily holds a  <code>MBDAElement</code> instance.<p>
 */
public  abstract class AdminConsoleEditorInput implements IAdminConsoleEditorInput {
	public static final String copyright =
	    "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
    private MBDAElement ivMBDAElement;

    /**
	 * @param MBDATreeElement the element edited through this input
	 */
	public AdminConsoleEditorInput(MBDAElement MBDATreeElement) {
		super();
		// The element is the identity of this input: equals() compares it and the title, tooltip
		// and adapters all come from it.
		ivMBDAElement = MBDATreeElement;
	}
	/**
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	public boolean exists() {
		// Always reports existing, so the input is never treated as stale.
		return true;
	}
	/**
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public abstract String getName(); 
	
	/**
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return null;
	}
	/**
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// With no persistable element, editors opened from this input are not restored when the
		// workbench restarts.
		return null;
	}
	/**
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		// The tooltip shows the connection parameters of the element's domain; a null domain here
		// throws.
		return getMBDAElement().getDomain().getConnectionParameters().toString();
	}
	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		return ivMBDAElement.getAdapter(adapter);
	}
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if ( o instanceof AdminConsoleEditorInput ) {
			AdminConsoleEditorInput input =  (AdminConsoleEditorInput) o;
			// Two inputs are equal when their elements are equal, which lets the workbench reuse
			// an open editor for the same element; hashCode() is not overridden to match.
			return getMBDAElement().equals(input.getMBDAElement());
		}
		return super.equals(o);
	}
	/**
	 * @see com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput#getMBDAElement()
	 */
	public MBDAElement getMBDAElement() {
		return ivMBDAElement;
	}
	/**
	 * Derives the editor title from this editor input: the short domain label
	 * followed by the editor input name.
	 *
	 * @return The Title for this Editor Input
	 */
	public String getTitle() {
		
	    // For a domain short label "dev" and name "Flows" the title is "dev Flows".
	    return new StringBuffer( String.valueOf( getMBDAElement().getDomain().getShortLabel() 
	            ) ).append( " "                                                                         //$NON-NLS-1$
	            ).append( getName()
	            ).toString();
	}

}
