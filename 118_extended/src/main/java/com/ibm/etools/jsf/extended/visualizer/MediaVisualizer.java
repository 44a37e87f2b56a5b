package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Renders a media placeholder: a transparent image with the media icon as its CSS background.
 */
public class MediaVisualizer extends VisualizerBase {

	private String iconPathStr;

	/**
	 * iconPath is resolved against this plugin's bundle on every render.
	 */
	public MediaVisualizer(String iconPath)
	{
		iconPathStr = iconPath;
	}

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) 
		{
			throw new NullPointerException();
		}

		// setup some default variables used throughout
		// basic Media attributes
		JsfTag tag = getTag(context); // tag information
		Document doc = context.getDocument(); // parent of the nodes we are going to create
		Element imgNode = doc.createElement("IMG"); // box to hold image

		// scope variables
		Integer defaultWidthInt = new Integer(35); // Default value for inputmedia
		String defaultWidthStr = new String(defaultWidthInt.toString()); // Default value as String

		Integer defaultHeightInt = new Integer(35); // Default value for inputmedia
		String defaultHeightStr = new String(defaultHeightInt.toString()); // Default value as String

		// pull out the wanted tag elements
		String widthStr = tag.getAttribute("width");
		String heightStr = tag.getAttribute("height");
		String transparentPath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/dot.gif");
		String mediaPath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), this.iconPathStr);

		imgNode.setAttribute("src", transparentPath);
		imgNode.setAttribute("border", "0");

		// set the width with default taken into account
		if ((widthStr == null) || (widthStr.startsWith("#{")))
		{
			imgNode.setAttribute("width",defaultWidthStr);
		}
		else
		{
			if (widthStr.endsWith("%"))
			{
				imgNode.setAttribute("width",widthStr);
			}
			else
			{
				// The value must parse as a plain integer, or valueOf throws
				// NumberFormatException. Two pixels are removed for the 1px border on each side,
				// so 100 becomes 98. Values of 2 or less are kept as they are.
				int widthInt = Integer.valueOf(widthStr).intValue();
				if (widthInt > 2) widthInt = widthInt - 2;
				widthStr = Integer.toString(widthInt);
				imgNode.setAttribute("width",widthStr);
			}
		}

		// set the height with default taken into account
		if ((heightStr == null) || (heightStr.startsWith("#{")))
		{
			imgNode.setAttribute("height",defaultHeightStr);
		}
		else
		{
			if (heightStr.endsWith("%"))
			{
				imgNode.setAttribute("height",heightStr);
			}
			else
			{
				// The same rule as width applies: the value must be an integer, and the border
				// takes 2px. For example, 40 becomes 38.
				int heightInt = Integer.valueOf(heightStr).intValue();
				// since this node has a border, determine actual size
				if (heightInt > 2) heightInt = heightInt - 2;
				heightStr = Integer.toString(heightInt);
				imgNode.setAttribute("height",heightStr);
			}
		}

		// set the style class
		String className = tag.getAttribute("styleClass");
		if (null != className)
		{
			imgNode.setAttribute("class", className);
		}

		// other styles will stack on top of this one. The media icon is shown as
		// the background image behind the transparent gif.
		String style = "margin:0px; padding:0px; background-image: url("+mediaPath+");background-repeat:no-repeat; background-color:#D4D0C8; border-color:#C0C0C0; border-width:1px; border-style:solid; overflow:hidden;";

		String userStyle = tag.getAttribute("style");
		if (null != userStyle)
		{
			// The user style is appended after the built-in declarations, so any property it
			// repeats overrides them.
			style = style + userStyle;
		}

		// set style
		imgNode.setAttribute("style", style);

		// support align
		VisualizerUtil.appendAttributes(imgNode,new String[]{"align","dir"},context.getSelf().getAttributes());

		// place it out there
		context.putVisual(imgNode);

		return VisualizerReturnCode.OK;
	}
}
