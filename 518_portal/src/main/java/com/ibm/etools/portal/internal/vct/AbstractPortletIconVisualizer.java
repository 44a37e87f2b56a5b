/*
 * Renders an icon tag by passing its child nodes through as the visual, first applying any
 * background color that ScriptletUtil finds for the context; visualize is the override of the hook
 * in AbstractConditionalVisualizer.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractPortletIconVisualizer extends AbstractConditionalVisualizer {

	@Override
	protected VisualizerReturnCode visualize(Context context) 
	{
		Node self = context.getSelf();
		NodeList body = self.getChildNodes();
		List nodes = VctUtil.getList(body);
		String bgColor = ScriptletUtil.findBackgroundColor(context);
		if (bgColor != null)
		{
			nodes = ScriptletUtil.setBackgroundColor(nodes, bgColor);
		}

		context.putVisual(nodes);
		return VisualizerReturnCode.OK;
	}

}
