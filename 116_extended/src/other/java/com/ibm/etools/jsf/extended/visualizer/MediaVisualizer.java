/*
 * Draws a media tag as a single bordered IMG placeholder. A small dot image from the plugin is the
 * src and is sized from the tag's width and height. The icon path passed to the constructor is
 * shown as a non-repeating CSS background. Both images are plugin-relative paths turned into file
 * URLs built from their local UNC form.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MediaVisualizer extends VisualizerBase {
	/**
	 * Plugin-relative path of the icon shown as the placeholder's background image.
	 */
	private String iconPathStr;

	public MediaVisualizer(String iconPathStr) {
		this.iconPathStr = iconPathStr;
	}

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null)
			throw new NullPointerException();

		JsfTag myElement = getTag(context);

		Document doc = context.getDocument();

		Element imgNode1 = doc.createElement("IMG");

		// Default size of 35 by 35, used when width or height is absent or is an EL expression
		// starting with "#{".
		Integer width1 = new Integer(35);
		String w1 = new String(width1.toString());
		Integer height1 = new Integer(35);
		String h1 = new String(height1.toString());
		String TSWeight = myElement.getAttribute("width");
		String TSHeight = myElement.getAttribute("height");
		// Platform.asLocalURL may throw IOException. It propagates out of doStart.
		URL urlPath = Platform.asLocalURL(ExtendedPlugin.getDefault().find(new Path(iconPathStr)));
		Path p = new Path(urlPath.toString());
		URL image_uri = new URL("file", null, new StringBuffer().append("/").append(p.makeUNC(true).toString()).toString());
		urlPath = Platform.asLocalURL(ExtendedPlugin.getDefault().find(new Path("icons/dot.gif")));
		p = new Path(urlPath.toString());
		URL dot_uri = new URL("file", null, new StringBuffer().append("/").append(p.makeUNC(true).toString()).toString());
		imgNode1.setAttribute("src", dot_uri.toString());
		imgNode1.setAttribute("border", "0");
		// Percentages pass through unchanged. Plain numbers above 2 are reduced by 2, so "40"
		// becomes "38", while "2" stays "2". A value that is not an integer, such as "40px", makes
		// Integer.valueOf throw NumberFormatException.
		if ((TSWeight == null) || (TSWeight.startsWith("#{")))
			imgNode1.setAttribute("width", w1);
		else {
			if (TSWeight.endsWith("%"))
				imgNode1.setAttribute("width", TSWeight);
			else {
				int tmpWeight = Integer.valueOf(TSWeight).intValue();
				if (tmpWeight > 2) {
					tmpWeight = tmpWeight - 2;
				}
				imgNode1.setAttribute("width", Integer.toString(tmpWeight));
			}
		}
		if ((TSHeight == null) || (TSHeight.startsWith("#{")))
			imgNode1.setAttribute("height", h1);
		else {
			if (TSHeight.endsWith("%"))
				imgNode1.setAttribute("height", TSHeight);
			else {
				// The same rule as for width: "100" becomes "98", and "1" stays "1".
				int tmpHeight = Integer.valueOf(TSHeight).intValue();
				if (tmpHeight > 2) {
					tmpHeight = tmpHeight - 2;
				}
				imgNode1.setAttribute("height", Integer.toString(tmpHeight));
			}
		}
		String align = myElement.getAttribute("align");
		if (align != null)
			imgNode1.setAttribute("align", align);
		String styleClass = myElement.getAttribute("styleClass");
		if (styleClass != null)
			imgNode1.setAttribute("class", styleClass);

		// The fixed placeholder styling comes first and the tag's own style is appended after it.
		// Under CSS cascade rules, the tag's declarations override the defaults they repeat.
		String newStyle = "margin:0px; padding:0px; background-image: url(" + image_uri
				+ ");background-repeat:no-repeat; background-color:#D4D0C8; border-color:#C0C0C0; border-width:1px; border-style:solid; overflow:hidden;";
		String style = myElement.getAttribute("style");
		if (style != null) {
			newStyle = newStyle + style;
		}

		imgNode1.setAttribute("style", newStyle);

		context.putVisual(imgNode1);

		return VisualizerReturnCode.OK;
	}
}
