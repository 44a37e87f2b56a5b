/*
 * Category whose groups live in the contained cmpGroups feature. Each getter and setter goes
 * through PaletteObjectImpl by feature name, so the strings here must match the names built in
 * PalettePackageImpl.
 */
package com.ibm.etools.gef.emf.palette.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.utility.AbstractString;

/** A category holding its groups. */
public class CategoryCmpImpl extends PaletteObjectImpl implements CategoryCmp {

	protected CategoryCmpImpl() {
		super(PalettePackage.eINSTANCE.getCategoryCmp());
	}

	public AbstractString getCategoryLabel() {
		return (AbstractString) get("categoryLabel"); //$NON-NLS-1$
	}

	public void setCategoryLabel(AbstractString value) {
		set("categoryLabel", value); //$NON-NLS-1$
	}

	public EList getCmpGroups() {
		return (EList) get("cmpGroups"); //$NON-NLS-1$
	}

	/**
	 * Returns the same list as getCmpGroups, so Category callers see the contained groups.
	 */
	public EList getGroups() {
		return getCmpGroups();
	}
}
