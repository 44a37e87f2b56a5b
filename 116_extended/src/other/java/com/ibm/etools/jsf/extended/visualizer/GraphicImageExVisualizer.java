/*
 * Builds the design-view IMG for an image tag. A literal value becomes the src directly. A value
 * bound with #{, or a missing value, instead gets a small dot image as src inside a framed grey
 * box, styled with one of two plug-in icons as its background, with default width 100, height 50
 * and border 0. Bound width, height or border values are replaced by those same defaults before
 * either branch runs. The resulting width, height, border, styleClass, style and align are copied
 * onto the IMG, which goes to the context.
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

public class GraphicImageExVisualizer extends VisualizerBase {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new NullPointerException();
		}

		JsfTag tag = getTag(context);
		Document vDoc = context.getDocument();
		
		// attribute
		String value = tag.getAttribute("value"); //$NON-NLS-1$
		String width = tag.getAttribute("width"); //$NON-NLS-1$
		String height = tag.getAttribute("height"); //$NON-NLS-1$
		String border = tag.getAttribute("border"); //$NON-NLS-1$
		String align = tag.getAttribute("align"); //$NON-NLS-1$
		String styleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$
		String style = tag.getAttribute("style"); //$NON-NLS-1$
		
		// An EL expression such as #{bean.w} has no design-time number, so width becomes 100;
		// height and border become 50 and 0 below.
		if(width != null && width.startsWith("#{")) { //$NON-NLS-1$
			width = "100"; //$NON-NLS-1$
		}
		if(height != null && height.startsWith("#{")) { //$NON-NLS-1$
			height = "50"; //$NON-NLS-1$
		}
		if(border != null && border.startsWith("#{")) { //$NON-NLS-1$
			border = "0"; //$NON-NLS-1$
		}
				
		Element vImg = vDoc.createElement("IMG"); //$NON-NLS-1$
		
		// Only a non-null literal takes this path; an empty string still counts as a literal and
		// becomes an empty src.
		if(value != null && !value.startsWith("#{")) { //$NON-NLS-1$
			vImg.setAttribute("src", value); //$NON-NLS-1$
		} else {
			// placeholder image with the plugin's image icon as background
			URL url = Platform.asLocalURL(ExtendedPlugin.getDefault().find(new Path("icons/dot.gif"))); //$NON-NLS-1$
			// Both icon locations go through the same steps: resolve the plug-in entry to a local
			// URL, turn it into a UNC path string, and wrap that in a file URL with a leading
			// slash.
			Path path = new Path(url.toString());
			String encodedValue = new URL("file",null,"/"+path.makeUNC(true).toString()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
			
			URL imgurl = null;
			// A bound value shows html_image_bnd.gif and a missing one shows html_image.gif, so
			// the two cases look different on the canvas.
			if(value != null && value.startsWith("#{")) { //$NON-NLS-1$
				imgurl = ExtendedPlugin.getDefault().find(new Path("icons/html_image_bnd.gif")); //$NON-NLS-1$
			}else{
				imgurl = ExtendedPlugin.getDefault().find(new Path("icons/html_image.gif")); //$NON-NLS-1$
			}
			
			URL localDotURL = Platform.asLocalURL(imgurl);
			Path imgpath = new Path(localDotURL.toString());

			String bindingImage = new URL("file",null,"/"+imgpath.makeUNC(true).toString()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
			
			// The dot image fills the src, while the chosen icon shows through as the CSS
			// background.
			vImg.setAttribute("src", encodedValue); //$NON-NLS-1$
			
			// In this branch the generated style replaces the tag's own style attribute entirely.
			style = (new StringBuffer()).append("margin:0px; padding:0px; background-image: url('").append(bindingImage).append("'); "). //$NON-NLS-1$ //$NON-NLS-2$
			append("background-repeat:no-repeat; background-color:#D4D0C8; border-color:#C0C0C0; border-width:1px; border-style:solid; overflow:hidden").append("'").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			// A null or empty size falls back to 100 by 50 with no border, which gives the box a
			// visible area.
			if(width == null || width.length() == 0)
				width = "100";			 //$NON-NLS-1$
			if(height == null || height.length() == 0)
				height = "50";			 //$NON-NLS-1$
			if(border == null || border.length() == 0)
				border = "0";	 //$NON-NLS-1$
			
		}
			
		// In the literal branch, attributes the tag lacks stay null and are simply not set.
		if(width != null)
			vImg.setAttribute("width", width); //$NON-NLS-1$
		if(height != null)
			vImg.setAttribute("height", height); //$NON-NLS-1$
		if(border != null)
			vImg.setAttribute("border", border); //$NON-NLS-1$
		
		// Unlike the sizes in the placeholder branch, an empty styleClass, style or align is still
		// copied as it is.
		if(styleClass != null)
			vImg.setAttribute("class", styleClass); //$NON-NLS-1$
		if(style != null) {
			vImg.setAttribute("style", style); //$NON-NLS-1$
		}
		if(align != null)
			vImg.setAttribute("align", align); //$NON-NLS-1$
		context.putVisual(vImg);
		return VisualizerReturnCode.OK;	
	}	
}
