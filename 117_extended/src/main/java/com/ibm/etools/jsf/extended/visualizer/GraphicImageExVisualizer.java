/*
 * Turns an image tag into an IMG element for the design view. A literal value becomes the src, and
 * context-relative paths are rewritten to start with the project name. A missing value, or an EL
 * expression (text starting with "#{"), instead yields a fixed dot image styled as a grey bordered
 * placeholder box with an icon background. Width, height and border given as EL expressions are
 * replaced by placeholder numbers, and align and dir are copied from the source tag.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Renders the image tag as an IMG element.
 */
public class GraphicImageExVisualizer extends VisualizerBase {
	public GraphicImageExVisualizer() {
		super();
	}


	/*
	 * @see VisualizerBase#doStart(Context)
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new NullPointerException();
		}
		
		JsfTag tag = getTag(context);
		Document doc = context.getDocument();
		
		String src = tag.getAttribute("value");
		String width = tag.getAttribute("width");
		String height = tag.getAttribute("height");
		String border = tag.getAttribute("border");
		String className = tag.getAttribute("styleClass");
		String style = tag.getAttribute("style");
		
		// EL values are not evaluated here, so they fall back to 100 by 50 pixels with a zero
		// border.
		if ( width != null && width.startsWith("#{") ) {
			width = "100";
		}
		if ( height != null && height.startsWith("#{") ) {
			height = "50";
		}
		
		if ( border != null && border.startsWith("#{") ) {
			border = "0";
		}
				
		Element imgNode = doc.createElement("IMG");
		if ( src != null && !src.startsWith("#{") ) {
			// context-relative paths are prefixed with the project name
			if ( src.startsWith("/") ) {
				// The project is looked up from the page's DOM document when the context can
				// expose the real source node. Otherwise domdoc stays null, and the lookup falls
				// back to JsfProjectUtil.getProject().
				IDOMDocument domdoc = null;
				if ( context instanceof ContextEx) {
					Node node = ((ContextEx)context).getRealNode();
					if ( node != null && node.getOwnerDocument() instanceof IDOMDocument ) {
						domdoc = (IDOMDocument) node.getOwnerDocument();
					}
				}
				
				String projectName = null;
				IProject proj = JsfProjectUtil.getProjectForPage(domdoc);
				if ( proj != null ) {
					projectName = proj.getName();
				}
				if ( projectName == null ) {
					proj = JsfProjectUtil.getProject();
					if ( proj != null ) {
						 projectName = proj.getName();					
					}
				}
			
				// For example, with project "Web1", "/img/a.gif" becomes "/Web1/img/a.gif", while
				// "/Web1/img/a.gif" is left unchanged.
				if ( !src.startsWith(new StringBuffer("/").append(projectName).toString() ) ) {
					src = new StringBuffer("/").append(projectName).append(src).toString();
				}
			}
			

			imgNode.setAttribute("src",src);
		} else {
			// Placeholder branch: the dot image fills the box, and the background icon shows a
			// bound-image icon for an EL value or a plain image icon when value is absent. Any
			// style attribute from the tag is discarded.
			String imagePath = "";
			
			imagePath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/dot.gif" );
			String sourceImagePath = "";
			if ( src != null && src.startsWith("#{") ) sourceImagePath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/html_image_bnd.gif" );
			else sourceImagePath = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/html_image.gif" );
						
			imgNode.setAttribute("src", imagePath );
			style = "margin:0px;" +
			" padding:0px;" +
			" background-image: url(" + "'"+sourceImagePath+"')" +
			"; background-repeat:no-repeat" +
			"; background-color:#D4D0C8" +
			"; border-color:#C0C0C0" +
			"; border-width:1px" +
			"; border-style:solid" +
			"; overflow:hidden";
			
			// Only this branch gives empty or missing sizes and border their defaults, so the
			// placeholder box stays visible; a literal image keeps whatever sizes were given.
			if ( width == null || width.length() == 0 ) {
				width = "100";
			}
			if ( height == null || height.length() == 0 ) {
				height = "50";
			}
			
			if ( border == null || border.length() == 0 ) {
				border = "0";
			}

		}
				
		if ( width != null ) imgNode.setAttribute("width",width);
		if ( height != null ) imgNode.setAttribute("height",height);
		if ( border != null ) imgNode.setAttribute("border",border);
		if ( className != null ) imgNode.setAttribute("class",className);
		if ( style != null ) imgNode.setAttribute("style",style);
		// copy align and dir from the source tag
		String[] amap = new String[]{"align", "dir" };
		VisualizerUtil.appendAttributes(imgNode, amap, context.getSelf().getAttributes() );
		context.putVisual(imgNode);

		return VisualizerReturnCode.OK;
	}
}
