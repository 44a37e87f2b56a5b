package com.ibm.etools.gef.emf;

import org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart;
import org.eclipse.gef.palette.PaletteDrawer;

/** The edit part of a drawer of an EMF palette. */
public class EMFDrawerEditPart extends DrawerEditPart {

	public EMFDrawerEditPart(PaletteDrawer drawer) {
		super(drawer);
	}
}
