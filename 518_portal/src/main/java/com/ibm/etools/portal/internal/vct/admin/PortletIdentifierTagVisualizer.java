/*
 * Renders a portlet identifier tag in the editor as one HTML paragraph holding the portlet render
 * message from VctUtil, put as the tag's visual, which is reported as not read-only.
 */
package com.ibm.etools.portal.internal.vct.admin;

import com.ibm.etools.portal.internal.vct.VctUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class PortletIdentifierTagVisualizer extends CustomTagVisualizer {
	public VisualizerReturnCode doStart(Context context) {
		Document doc = context.getDocument();
		Element visualNodeTop = doc.createElement("P");
		String message = VctUtil.getPortletRenderMessage();
		Text t = doc.createTextNode(message);
		visualNodeTop.appendChild(t);
		context.putVisual(visualNodeTop);
		return VisualizerReturnCode.OK;
	}
	public boolean isReadOnlyVisual() {
		return false;
	}
}
