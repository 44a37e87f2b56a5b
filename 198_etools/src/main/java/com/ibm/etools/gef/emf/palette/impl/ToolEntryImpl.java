/*
 * A palette tool entry whose label, short description, tool class name, plug-in id, two icon names
 * and node URI are stored by feature name through the inherited get, getString and set. The label
 * and short description are AbstractString objects, so their text can be held or looked up. The
 * rest are plain strings, and the default-entry flag is a boxed Boolean.
 */
package com.ibm.etools.gef.emf.palette.impl;

import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.gef.emf.utility.AbstractString;

/** A palette tool entry. */
public class ToolEntryImpl extends PaletteObjectImpl implements ToolEntry {

	protected ToolEntryImpl() {
		super(PalettePackage.eINSTANCE.getToolEntry());
	}

	public AbstractString getEntryLabel() {
		return (AbstractString) get("entryLabel"); //$NON-NLS-1$
	}

	public void setEntryLabel(AbstractString value) {
		set("entryLabel", value); //$NON-NLS-1$
	}

	public AbstractString getEntryShortDescription() {
		return (AbstractString) get("entryShortDescription"); //$NON-NLS-1$
	}

	public void setEntryShortDescription(AbstractString value) {
		set("entryShortDescription", value); //$NON-NLS-1$
	}

	public String getToolClassName() {
		return getString("toolClassName"); //$NON-NLS-1$
	}

	public void setToolClassName(String value) {
		set("toolClassName", value); //$NON-NLS-1$
	}

	public String getToolClassPluginId() {
		return getString("toolClassPluginId"); //$NON-NLS-1$
	}

	public void setToolClassPluginId(String value) {
		set("toolClassPluginId", value); //$NON-NLS-1$
	}

	public String getIcon16Name() {
		return getString("icon16Name"); //$NON-NLS-1$
	}

	public void setIcon16Name(String value) {
		set("icon16Name", value); //$NON-NLS-1$
	}

	public String getIcon32Name() {
		return getString("icon32Name"); //$NON-NLS-1$
	}

	public void setIcon32Name(String value) {
		set("icon32Name", value); //$NON-NLS-1$
	}

	public String getNodeURI() {
		return getString("nodeURI"); //$NON-NLS-1$
	}

	public void setNodeURI(String value) {
		set("nodeURI", value); //$NON-NLS-1$
	}

	/**
	 * Compares with Boolean.TRUE instead of unboxing, so an unset feature (null) reads as false
	 * rather than throwing NullPointerException.
	 */
	public boolean isIsDefaultEntry() {
		return Boolean.TRUE.equals(get("isDefaultEntry")); //$NON-NLS-1$
	}

	/**
	 * Stores a boxed Boolean so isIsDefaultEntry can match it against Boolean.TRUE.
	 */
	public void setIsDefaultEntry(boolean value) {
		set("isDefaultEntry", Boolean.valueOf(value)); //$NON-NLS-1$
	}
}
