/*
 * A palette model object that points to one control group and a list of categories, reading and
 * writing both by feature name through the inherited get and set.
 */
package com.ibm.etools.gef.emf.palette.impl;

import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.palette.PaletteRef;

/** A palette file's pointer to its control group. */
public class PaletteRefImpl extends PaletteImpl implements PaletteRef {

	protected PaletteRefImpl() {
		super(PalettePackage.eINSTANCE.getPaletteRef());
	}

	public GroupCmp getRefControlGroup() {
		// The cast throws ClassCastException if something other than a GroupCmp was stored under
		// this name.
		return (GroupCmp) get("refControlGroup"); //$NON-NLS-1$
	}

	public void setRefControlGroup(GroupCmp value) {
		set("refControlGroup", value); //$NON-NLS-1$
	}

	public org.eclipse.emf.common.util.EList getRefCategories() {
		return (org.eclipse.emf.common.util.EList) get("refCategories"); //$NON-NLS-1$
	}
}
