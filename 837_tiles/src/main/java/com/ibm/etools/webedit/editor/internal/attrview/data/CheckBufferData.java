package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

/**
 * The buffer attribute of a JSP page directive seen as "no buffer": true when the value is none
 * (the check box shows it reversed, as "use a buffer"). Clearing the box writes none; ticking it
 * removes the attribute, so the page gets the default buffer.
 */
public class CheckBufferData extends AttributeData implements AVBooleanComponent {

	public CheckBufferData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	public boolean getBoolean() {
		return "none".equalsIgnoreCase(getValue()); //$NON-NLS-1$
	}

	protected void setValue(AVPart part) {
		boolean none = part instanceof AVBooleanComponent ? ((AVBooleanComponent) part).getBoolean() : Boolean.valueOf(part.getValue()).booleanValue();
		setValue(none ? "none" : null); //$NON-NLS-1$
		setValueSpecified(none);
		setValueUnique(true);
	}

	protected boolean compareValue(AVPart part) {
		return part instanceof AVBooleanComponent && ((AVBooleanComponent) part).getBoolean() == getBoolean();
	}
}
