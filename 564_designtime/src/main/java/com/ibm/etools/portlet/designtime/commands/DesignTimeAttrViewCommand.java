package com.ibm.etools.portlet.designtime.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

/**
 * The design-time attributes view pages' command: writes the changed data's attribute on the
 * picked taglib elements, or removes it when the value is no longer specified.
 */
public class DesignTimeAttrViewCommand extends HTMLSimpleAttributeCommand {
	public DesignTimeAttrViewCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}
}
