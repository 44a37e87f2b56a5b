/*
 * Edits the id attribute of the given tags as a string field with a localized label, all through
 * CSStringPair.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;

import org.eclipse.swt.widgets.Composite;

public class IdPair extends CSStringPair {
	public IdPair(AVPage page, String[] tagName, Composite parent) {
		super(page,tagName,"id",parent,com.ibm.etools.jsf.internal.nls.Messages.IdPair__Id__1); //$NON-NLS-1$
	}
}
