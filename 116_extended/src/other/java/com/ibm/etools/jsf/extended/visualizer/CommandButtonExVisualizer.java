/*
 * Renders a command button tag in the design view as a single INPUT element. doStart reads image,
 * value, style, styleClass and id from the tag and picks one of three forms. With both an image
 * and a value it builds a submit button that shows the image as a CSS background, with an image
 * alone it builds an image input, and otherwise a plain submit button. In the first form it tries
 * to load the image to size the button, and then copies the non-empty style, class and id before
 * passing the INPUT to the context.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.image.ImageAgent;

import java.io.IOException;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CommandButtonExVisualizer extends VisualizerBase{

	/* (非 Javadoc)
	 * @see com.ibm.etools.jsf.support.visualization.VisualizerBase#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		// A null context fails at once, before any attribute is read.
		if(context == null){
			throw new NullPointerException();
		}

		JsfTag tag = getTag(context);
		Document vDoc = context.getDocument();
		
		String image = tag.getAttribute("image"); //$NON-NLS-1$
		String value = tag.getAttribute("value"); //$NON-NLS-1$
		String style = tag.getAttribute("style"); //$NON-NLS-1$
		String styleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$
		String id =  tag.getAttribute("id"); //$NON-NLS-1$
		
		URL url = null;
		Element vInput =null;
		
		vInput = vDoc.createElement("INPUT"); //$NON-NLS-1$
		
		// With both present, the label stays readable because the image is drawn behind the submit
		// text rather than replacing it.
		if ((value != null) && (image != null)) {
			vInput.setAttribute("type", "submit"); //$NON-NLS-1$ //$NON-NLS-2$
			vInput.setAttribute("value", value); //$NON-NLS-1$
			// Zero means the size is unknown, and no width or height is added to the style for it.
			int width = 0;
			int height = 0;
			try {
				if (!image.equals("")) { //$NON-NLS-1$
					// A null real path skips the lookup and leaves both sizes at 0; any exception
					// while reading the image is caught below, with the same result.
					String resolved_path = context.getRealPath(image);
					if (resolved_path != null) {
						String path = resolved_path.substring(8); // strip the URL protocol prefix
						ImageAgent imageAgent = new ImageAgent(path, true);
						width = imageAgent.getWidth();
						height = imageAgent.getHeight();
					}
				}
			} catch (Exception e) {
			}
			// Example: an image btn.gif of 80 by 20 pixels with style color:red gives
			// background-image:url('btn.gif');background-repeat:no-repeat;width:80px;height:20px;color:red.
			String bluesquare = (new StringBuffer()).append("background-image:url('").append(image).append("');background-repeat:no-repeat").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			if (width != 0) {
				bluesquare = (new StringBuffer()).append(bluesquare).append(";width:").append(width).append("px").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (height != 0) {
				bluesquare = (new StringBuffer()).append(bluesquare).append(";height:").append(height).append("px").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// The tag's own style is appended last, so its declarations come after the generated
			// ones.
			if (style != null) {
				bluesquare = (new StringBuffer()).append(bluesquare).append(";").append(style).toString(); //$NON-NLS-1$
				style = bluesquare;
			} else {
				style = bluesquare;
			}
		} else if (image != null) {
			vInput.setAttribute("type", "image"); //$NON-NLS-1$ //$NON-NLS-2$
			vInput.setAttribute("src", image); //$NON-NLS-1$
		} else {
			// This branch is reached whenever image is null, whatever value holds.
			vInput.setAttribute("type", "submit"); //$NON-NLS-1$ //$NON-NLS-2$
			vInput.setAttribute("value", value); //$NON-NLS-1$
		}
		// An empty string counts as missing for style, class and id alike.
		if ((style != null) && (!(style.equals("")))) { //$NON-NLS-1$
			vInput.setAttribute("style", style); //$NON-NLS-1$
		}
		if ((styleClass != null) && (!(styleClass.equals("")))) { //$NON-NLS-1$
			vInput.setAttribute("class", styleClass); //$NON-NLS-1$
		}
		if ((id != null) && (!(id.equals("")))) { //$NON-NLS-1$
			vInput.setAttribute("id", id); //$NON-NLS-1$
		}
		
		context.putVisual(vInput);
		return VisualizerReturnCode.OK;	
	}
	


}
