/*
 * Builds palette model objects for EMF's reflective creation and for direct callers. init()
 * prefers a factory already registered under the palette namespace. create(EClass) maps a
 * classifier ID to one of the typed create methods, each of which constructs the matching Impl
 * class.
 */
package com.ibm.etools.gef.emf.palette.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.gef.emf.palette.PaletteFactory;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.palette.PaletteRef;
import com.ibm.etools.gef.emf.palette.ToolEntry;

/** Creates the objects of the palette model. */
public class PaletteFactoryImpl extends EFactoryImpl implements PaletteFactory {

	/**
	 * When the registry holds nothing, or something that is not a PaletteFactory, this returns a
	 * new factory that it does not register.
	 */
	public static PaletteFactory init() {
		Object f = EPackage.Registry.INSTANCE.getEFactory(PalettePackage.eNS_URI);
		if (f instanceof PaletteFactory)
			return (PaletteFactory) f;
		return new PaletteFactoryImpl();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case PalettePackage.TOOL_ENTRY:
			return createToolEntry();
		case PalettePackage.GROUP_CMP:
			return createGroupCmp();
		case PalettePackage.CATEGORY_CMP:
			return createCategoryCmp();
		case PalettePackage.PALETTE:
			return createPalette();
		case PalettePackage.PALETTE_REF:
			return createPaletteRef();
		// Entry, Group and Category are abstract, so their IDs (0, 2 and 4) land here along with
		// any foreign EClass and raise IllegalArgumentException.
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public ToolEntry createToolEntry() {
		return new ToolEntryImpl();
	}

	public GroupCmp createGroupCmp() {
		return new GroupCmpImpl();
	}

	public CategoryCmp createCategoryCmp() {
		return new CategoryCmpImpl();
	}

	public Palette createPalette() {
		return new PaletteImpl();
	}

	public PaletteRef createPaletteRef() {
		return new PaletteRefImpl();
	}

	/**
	 * Casts the EPackage this factory is attached to; PalettePackageImpl's constructor attaches it
	 * by passing PaletteFactory.eINSTANCE to EPackageImpl.
	 */
	public PalettePackage getPalettePackage() {
		return (PalettePackage) getEPackage();
	}
}
