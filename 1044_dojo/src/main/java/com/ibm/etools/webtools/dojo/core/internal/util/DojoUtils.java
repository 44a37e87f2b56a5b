package com.ibm.etools.webtools.dojo.core.internal.util;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.internal.widgetmodel.SourceWidgetModel;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetAttribute;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Node;

/** Dojo helpers of the Dojo core (in no part; written with the member callers use). */
public class DojoUtils {

	/**
	 * The properties a widget takes because of the widget it sits in, e.g. region and splitter inside a
	 * dijit.layout.BorderContainer, selected and closable inside a StackContainer or TabContainer: what the nearest
	 * enclosing widget's classes add to every widget (Dojo's extend of _WidgetBase/_Widget). Empty when there is none.
	 */
	public static List<IWidgetAttribute> getContextSpecificDojoAttrs(Node node) {
		for (Node parent = node == null ? null : node.getParentNode(); parent != null; parent = parent.getParentNode()) {
			String parentType = DojoAttributeUtils.getDojoType(parent);
			if (parentType != null && parentType.length() > 0) {
				return ((SourceWidgetModel) DojoCorePlugin.getWidgetModel()).getChildAttributes(DojoAttributeUtils.getProject(node), parentType);
			}
		}
		return Collections.emptyList();
	}
}
