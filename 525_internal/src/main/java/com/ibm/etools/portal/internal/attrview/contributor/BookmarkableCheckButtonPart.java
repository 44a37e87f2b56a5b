package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * Check button for the "bookmarkable" content metadata, whose values are "yes" and "no"
 * (unset means "yes").
 */
public class BookmarkableCheckButtonPart extends AVCheckButtonPart {

	public BookmarkableCheckButtonPart(AVData data, Composite parent, String title, String caption, boolean reversal) {
		super(data, parent, title, caption, reversal);
	}

	public String getValue() {
		return getBoolean() ? "yes" : "no"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void update() {
		if (button == null || button.isDisposed())
			return;
		AVData data = getDataComponent();
		setBoolean(data == null || !data.isValueSpecified() || !"no".equalsIgnoreCase(data.getValue())); //$NON-NLS-1$
		button.setGrayed(data != null && data.isAmbiguous());
	}
}
