package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.ClassPart;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.ClassData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part; only the constructors the JSF attribute pages use): the CSS
 * classes field of a JSF tag, the page editor's class pair on the tag's styleClass attribute (or the
 * named one), labelled "Classes" unless a title is given.
 */
public class ClassPair extends com.ibm.etools.webedit.editor.attrview.pairs.ClassPair {
	public ClassPair(AVPage page, String[] tagNames, Composite parent) {
		this(page, tagNames, null, parent);
	}

	public ClassPair(AVPage page, String[] tagNames, String attrName, Composite parent) {
		this(page, tagNames, attrName, parent, Messages.ClassPart__Classes__1);
	}

	public ClassPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName != null ? attrName : "styleClass", parent, title); //$NON-NLS-1$
	}

	/** single false: the attribute takes a list of classes (the class dialog picks several, comma-separated). */
	public ClassPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean single) {
		this(page, tagNames, attrName, parent, title);
		((ClassPart) part).setSingle(single);
	}

	protected void create() {
		data = new ClassData(page, tagNames, attrName);
		part = new ClassPart(data, parent, title);
	}

	/** As JsfPair.removeValidators: the field takes any value (pages that check values themselves). */
	public void removeValidators() {
		if (data == null)
			return;
		((AttributeData) data).removeValidator(NodeValidator.class);
		((AttributeData) data).removeValidator(AttributeValidator.class);
	}
}
