package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Element;

/**
 * Draws a row edit command (hx:commandExRowEdit) as the button that opens the row's edit layer,
 * styled by its style/styleClass attributes. (Written for the build: in no part.)
 */
public class RowEditVisualizer extends VisualizerBase {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null)
			throw new NullPointerException();
		JsfTag tag = getTag(context);
		Element button = context.getDocument().createElement("BUTTON"); //$NON-NLS-1$
		String style = tag.getAttribute("style"); //$NON-NLS-1$
		if (style != null && style.length() > 0)
			button.setAttribute("style", style); //$NON-NLS-1$
		String styleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$
		if (styleClass != null && styleClass.length() > 0)
			button.setAttribute("class", styleClass); //$NON-NLS-1$
		VisualizerUtil.appendAttributes(button, new String[] { "id", "title" }, context.getSelf().getAttributes()); //$NON-NLS-1$ //$NON-NLS-2$
		context.putVisual(button);
		return VisualizerReturnCode.OK;
	}
}
