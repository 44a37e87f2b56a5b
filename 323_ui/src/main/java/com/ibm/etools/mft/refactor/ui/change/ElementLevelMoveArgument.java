/*
 * Element-move arguments that also carry the resource the element is being moved to, which callers
 * read through getNewLocation.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.move.ElementMoveArguments;

import org.eclipse.core.resources.IResource;

public class ElementLevelMoveArgument extends ElementMoveArguments {    
	public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
    protected IResource fNewLocation;

    /**
     * This form leaves the new location null, so getNewLocation returns null.
     */
    public ElementLevelMoveArgument() {
    }

    public ElementLevelMoveArgument(IElement element, IResource newLocation) {
        super(element);
        fNewLocation = newLocation;
    }
    

    public IResource getNewLocation() {
        return fNewLocation;
    }

}
