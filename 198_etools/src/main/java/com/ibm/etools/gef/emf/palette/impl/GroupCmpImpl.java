/*
 * Group whose entries live in the contained cmpEntries feature. Label and entries are read and
 * written by feature name through PaletteObjectImpl, so these strings must match
 * PalettePackageImpl's names.
 */
package com.ibm.etools.gef.emf.palette.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.utility.AbstractString;

/** A group holding its entries. */
public class GroupCmpImpl extends PaletteObjectImpl implements GroupCmp {

	protected GroupCmpImpl() {
		super(PalettePackage.eINSTANCE.getGroupCmp());
	}

	public AbstractString getGroupLabel() {
		return (AbstractString) get("groupLabel"); //$NON-NLS-1$
	}

	public void setGroupLabel(AbstractString value) {
		set("groupLabel", value); //$NON-NLS-1$
	}

	public EList getCmpEntries() {
		return (EList) get("cmpEntries"); //$NON-NLS-1$
	}

	/**
	 * Returns the same list as getCmpEntries, so Group callers see the contained entries.
	 */
	public EList getEntries() {
		return getCmpEntries();
	}
}
