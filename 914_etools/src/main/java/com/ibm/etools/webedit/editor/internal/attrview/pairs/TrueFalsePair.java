/*
 * Subclass of the common TrueFalsePair that only forwards its arguments, so any behaviour comes
 * from the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

public class TrueFalsePair extends com.ibm.etools.webedit.common.attrview.pairs.TrueFalsePair {
	/**
	 * Constructor for TrueFalsePair
	 */
	public TrueFalsePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Without an explicit choice, defaultSelection is false, so this call matches the
		// six-argument form with false.
		this(page, tagNames, attrName, parent, title, false);
	}
	
	/**
	 * Passes all six arguments, including defaultSelection, to the superclass as given.
	 */
	public TrueFalsePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean defaultSelection) {
		super(page, tagNames, attrName, parent, title, defaultSelection);
	}
}
