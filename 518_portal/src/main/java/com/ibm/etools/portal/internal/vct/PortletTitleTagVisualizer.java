/*
 * Renders the portlet title tag as a plain text node. In Portal Designer the title comes from the
 * model for the current portlet reference. Otherwise the reference string itself is shown, and
 * without call control the text is empty.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.vct.VctPlugin;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Text;

public class PortletTitleTagVisualizer extends AbstractVisualizer {
	
	public VisualizerReturnCode doStart(Context context) {
		String title = ""; //$NON-NLS-1$
		
		
		VisualizerCallControlJSP callControl = VctUtil.getCallControl(context);
		if (callControl != null) {
			if (VctUtil.isPortalDesigner(context)) {
				String portletRef = callControl.getCurrentPortletRef();
				if (portletRef != null) {
					title = VisualizerModelUtil.getPortletTitle(context, portletRef);
				}
			} else {
				String skin = callControl.getCurrentPortletRef();
				if (skin != null)
					title = skin;
			}
		}
		
		Text text  = null;
		try{
			Document doc = context.getDocument();
			text  = doc.createTextNode(title);
		} catch(Exception e) {
			VctPlugin.getDefault().log(e);
		}
		// text stays null only when getting the document or creating the node throws. The
		// exception is logged and putBlank supplies the visual instead.
		if (text  == null) {
			return putBlank(context);	
		}
		context.putVisual(text);		
		
		return VisualizerReturnCode.OK;
	}
	public boolean isReadOnlyVisual() {
		return false;
	}
}
