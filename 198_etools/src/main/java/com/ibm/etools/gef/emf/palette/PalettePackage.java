package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The EMF package of the palette model (namespace http://www.ibm.com/wbi/2005/eflow_palette). */
public interface PalettePackage extends EPackage {

	String eNAME = "palette"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/wbi/2005/eflow_palette"; //$NON-NLS-1$

	String eNS_PREFIX = "palette"; //$NON-NLS-1$

	PalettePackage eINSTANCE = com.ibm.etools.gef.emf.palette.impl.PalettePackageImpl.init();

	int ENTRY = 0;
	int TOOL_ENTRY = 1;
	int GROUP = 2;
	int GROUP_CMP = 3;
	int CATEGORY = 4;
	int CATEGORY_CMP = 5;
	int PALETTE = 6;
	int PALETTE_REF = 7;

	EClass getEntry();

	/** The entryLabel reference of Entry. */
	EReference getEntry_EntryLabel();

	/** The icon16Name attribute of the palette's tool entries. */
	EAttribute getEntry_Icon16Name();

	EClass getToolEntry();

	EClass getGroup();

	EClass getGroupCmp();

	EClass getCategory();

	/** The categoryLabel reference of Category. */
	EReference getCategory_CategoryLabel();

	EClass getCategoryCmp();

	EClass getPalette();

	EClass getPaletteRef();

	PaletteFactory getPaletteFactory();
}
