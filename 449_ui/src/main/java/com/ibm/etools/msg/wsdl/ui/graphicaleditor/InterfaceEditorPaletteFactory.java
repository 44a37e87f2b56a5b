package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import com.ibm.etools.msg.wsdl.ui.IEMessages;

import java.util.ArrayList;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;

public class InterfaceEditorPaletteFactory {

	private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$


	/**
	 * Creates the PaletteRoot and adds all palette elements. Use this factory
	 * method to create a new palette for your graphical editor.
	 * 
	 * @return a new PaletteRoot
	 */
	public static PaletteRoot createPalette() {
		PaletteRoot root = new PaletteRoot();
        // The control group is added before the drawer, so it appears above it in the palette.
        root.add(createControlGroup(root));
        root.add(createComponentDrawerGroup());
        
		return root;
	}


    // Creates an empty drawer for components
    private static PaletteEntry createComponentDrawerGroup()	{		
	
		PaletteDrawer componentsDrawer = new PaletteDrawer(
				IEMessages.InterfaceEditorPaletteFactory_4, null);
		
		// The list is empty, so the drawer starts with no entries and shows only its label.
		componentsDrawer.addAll(new ArrayList());
		
		return componentsDrawer;
	}

	/**
	 * Creates the control group of the palette.
	 * 
	 * @return a new PaletteGroup
	 */
	
	private static PaletteContainer createControlGroup(PaletteRoot root) {
		// Returns an empty group that carries only its label.
		return new PaletteGroup(IEMessages.InterfaceEditorPaletteFactory_5);
	}

}
