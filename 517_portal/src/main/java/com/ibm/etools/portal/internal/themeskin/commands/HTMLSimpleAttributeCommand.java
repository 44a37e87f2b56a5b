package com.ibm.etools.portal.internal.themeskin.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/**
 * Sets or removes the data's attribute on the picked elements (the page editor's command), under the
 * caller's label when one is given.
 */
public class HTMLSimpleAttributeCommand extends com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand {

	public HTMLSimpleAttributeCommand(AVData data, NodeListPicker picker, String label) {
		super(data, picker);
		if (label != null) {
			setLabel(label);
		}
	}
}
