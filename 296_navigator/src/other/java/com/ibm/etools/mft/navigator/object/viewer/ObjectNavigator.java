/*
 * An Eclipse view part that also takes select-and-reveal requests; every method body is empty, so
 * the view creates no controls and ignores selections.
 */
package com.ibm.etools.mft.navigator.object.viewer;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

/**
 *
 * Not yet supported.
 *
 */
public class ObjectNavigator extends ViewPart implements ISetSelectionTarget {
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Adds no children to the parent composite, so the view area stays blank.
     */
    public void createPartControl(Composite parent) {
    }

    /**
     * No control exists to take focus.
     */
    public void setFocus() {
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
     */
    public void selectReveal(ISelection selection) {
    }
}
