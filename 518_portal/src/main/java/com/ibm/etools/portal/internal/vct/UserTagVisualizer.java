/*
 * For logged-in users, shows the requested user attribute name and also passes it to any enclosing
 * text parameter tag.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Node;

public class UserTagVisualizer extends AbstractConditionalVisualizer {

	protected VisualizerReturnCode visualize(Context context) {
		Node self = context.getSelf();
		
		String attribute = VctUtil.getAttributeValue(self, "attribute"); //$NON-NLS-1$
		// The cn attribute is not shown, but it is still queued for an enclosing parameter tag
		// below.
		if(attribute != null && !attribute.equals("cn")) { //$NON-NLS-1$
			context.putVisual(attribute);
		}		
		
		TextParamTagVisualizer tpVisualizer = (TextParamTagVisualizer)context.getAncestorVisualizer(TextParamTagVisualizer.class);
		if(tpVisualizer != null) {
			tpVisualizer.addUserTagValue(attribute);
		}
		
		return VisualizerReturnCode.OK;
	}
	
	protected boolean needsVisualization(Context context) {
		return VisualizerIfStatusUtil.isLoggedIn(context);
	}

}
