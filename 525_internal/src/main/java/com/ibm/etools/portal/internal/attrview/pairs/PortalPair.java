/*
 * Holds one attribute-view model (AVData) and the UI part (AVPart) that edits it, as the base for
 * every pair here. Each subclass constructor fills both fields, data first, because the part is
 * built around it. Callers then reach the container, accessibility label and enablement through
 * the part.
 */
package com.ibm.etools.portal.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class PortalPair {

	/**
	 * Null until a subclass constructor or setData assigns it.
	 */
	protected AVData data = null;
	protected AVPart part = null;

	/**
	 * Protected, so a pair is only created through a subclass that fills in its fields.
	 */
	protected PortalPair() {
	}

	/**
	 * Returns null instead of failing when no part has been set.
	 */
	public Composite getContainer() {
		if (part != null)
			return part.getContainer();
		else
			return null;
	}

	public AVData getData() {
		return data;
	}
	
	/**
	 * Delegates to the part, and returns null when no part exists.
	 */
	public Label getAccLabel() {
		if (part != null)
			return part.getAccLabel();
		else
			return null;
	}

	public AVPart getPart() {
		return part;
	}

	/**
	 * Replaces only the field read by getData; it does not touch part.
	 */
	public void setData(AVData data) {
		this.data = data;
	}

	/**
	 * Does nothing when part is null.
	 */
	public void setEnabled(boolean enable) {
		if (part != null)
			part.setEnabled(enable);
	}

	public void setPart(AVPart part) {
		this.part = part;
	}

}
