/*
 * String attribute data for template tags that edits the named attribute without the node and
 * attribute validators that AttributeData installs.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class TemplateStringData extends AttributeData implements AVStringComponent {
	public TemplateStringData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, false);
		// Both validators are removed right after construction, so values are set with no
		// validation from them.
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
	}
}
