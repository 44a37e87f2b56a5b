/*
 * Palette whose categories are held in the contained categories feature. The EClass-taking
 * constructor lets a subtype supply its own class while reusing this getter.
 */
package com.ibm.etools.gef.emf.palette.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.gef.emf.palette.PalettePackage;

/** A palette holding its categories. */
public class PaletteImpl extends PaletteObjectImpl implements Palette {

	protected PaletteImpl() {
		super(PalettePackage.eINSTANCE.getPalette());
	}

	protected PaletteImpl(org.eclipse.emf.ecore.EClass eClass) {
		super(eClass);
	}

	public EList getCategories() {
		return (EList) get("categories"); //$NON-NLS-1$
	}
}
