package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * An attribute (value by default) edited as text, with a button binding it to page data
 * (written for the build: in no part; only the members callers use).
 */
public class BindToPair extends JsfPair {
	public BindToPair(AVPage page, String[] tagNames, Composite parent) {
		this(page, tagNames, null, parent, Messages.BindToPair__Value__1);
	}

	public BindToPair(AVPage page, String[] tagNames, Composite parent, boolean flag) {
		this(page, tagNames, null, parent, Messages.BindToPair__Value__1, flag);
	}

	public BindToPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		this(page, tagNames, attrName, parent, title, true);
	}

	/** The callers' flag has no effect recorded in any part; both forms build the same pair. */
	public BindToPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean flag) {
		data = new StringData(page, tagNames, attrName != null ? attrName : "value"); //$NON-NLS-1$
		part = new BindToPart(data, parent, title);
	}

	/** The node the bind button binds (a sub-tag of the selection, for instance). */
	public void setTargetNode(Node node) {
		((BindToPart) part).setTargetNode(node);
	}
}
