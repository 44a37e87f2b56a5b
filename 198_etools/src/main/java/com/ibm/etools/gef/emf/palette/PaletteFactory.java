/*
 * Entry point for creating palette model objects; eINSTANCE comes from PaletteFactoryImpl.init(),
 * which reuses a registered factory when one exists.
 */
package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.ecore.EFactory;

/** Creates the objects of the palette model. */
public interface PaletteFactory extends EFactory {

	PaletteFactory eINSTANCE = com.ibm.etools.gef.emf.palette.impl.PaletteFactoryImpl.init();

	ToolEntry createToolEntry();

	GroupCmp createGroupCmp();

	CategoryCmp createCategoryCmp();

	Palette createPalette();

	PaletteRef createPaletteRef();

	PalettePackage getPalettePackage();
}
