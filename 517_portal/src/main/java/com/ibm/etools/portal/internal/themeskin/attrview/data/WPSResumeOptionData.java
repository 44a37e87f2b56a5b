/*
 * Attribute data built on SelectData with a null value list, so the combo offers no fixed values;
 * the node and attribute validators are removed.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/**
 * Free-text attribute edited in an editable combo (no fixed value list).
 */
public class WPSResumeOptionData extends SelectData {

	public WPSResumeOptionData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname, null);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
	}
}
