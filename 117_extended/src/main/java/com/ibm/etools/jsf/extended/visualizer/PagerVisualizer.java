/*
 * Draws a design-time mock of a pager control, choosing the markup from the tag name compared
 * without case: pagerSimple, pagerGoto, pagerWeb or pagerDeluxe. Each form builds its children
 * under a single SPAN that doStart hands to the context, and a tag name matching none of them
 * yields an empty SPAN. Only the pagerDeluxe form applies the style and styleClass attributes,
 * placing them on its table and deriving cell class names from styleClass. makeUrlUniversal
 * resolves icon locations to full file paths inside the extended plugin's bundle.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PagerVisualizer extends VisualizerBase {

	/**
	 * Localized labels, read once when the class loads: the sample option text and the caption of
	 * the default submit button.
	 */
	private static final String next = Messages.PagerVisualizer_Next; 
	private static final String go = Messages.PagerVisualizer_Go; 
	
	public PagerVisualizer() {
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
		
		String style = tag.getAttribute("style");
		String styleClass = tag.getAttribute("styleClass");
		
		Element pagerNode = doc.createElement("SPAN");
		
		// pagerSimple: a one-line drop-down with a single sample option, followed by a space and a
		// button.
		if (tag.getTagName().equalsIgnoreCase("pagerSimple")) {
			Element selectNode = doc.createElement("SELECT");
			selectNode.setAttribute("size","1");
			Element optionNode = doc.createElement("OPTION");
			optionNode.appendChild(doc.createTextNode(next));
			selectNode.appendChild(optionNode);
			
			Element inputNode = doc.createElement("INPUT");
			// Without buttonImageSrc, the button is a submit input labelled with the localized
			// caption. With it, the input becomes an image input, and the image path goes into its
			// value attribute.
			String image = tag.getAttribute("buttonImageSrc");
			if( image == null){
				inputNode.setAttribute("type", "submit");
				inputNode.setAttribute("value", go);
			}
			else{
				inputNode.setAttribute("type","image");			
				inputNode.setAttribute("value", image);
			}
			
			pagerNode.appendChild(selectNode);
			pagerNode.appendChild(doc.createTextNode(" "));
			pagerNode.appendChild(inputNode);
		}
		else if (tag.getTagName().equalsIgnoreCase("pagerGoto")) {
			// pagerGoto uses the same layout as pagerSimple, but its sample option shows page
			// number 1.
			Element selectNode = doc.createElement("SELECT");
			selectNode.setAttribute("size","1");

			Element optionNode = doc.createElement("OPTION");
			optionNode.appendChild(doc.createTextNode("1"));
			selectNode.appendChild(optionNode);

			
			Element inputNode = doc.createElement("INPUT");
			String image = tag.getAttribute("buttonImageSrc");
			if( image == null){
				inputNode.setAttribute("type", "submit");
				inputNode.setAttribute("value", go);
			}
			else{
				inputNode.setAttribute("type","image");			
				inputNode.setAttribute("value", image);
			}			
			
			pagerNode.appendChild(selectNode);
			pagerNode.appendChild(doc.createTextNode(" "));
			pagerNode.appendChild(inputNode);
		}
		else if (tag.getTagName().equalsIgnoreCase("pagerWeb")) {
			Element aNode;
			
			// pagerWeb shows five sample page links, numbered 1 to 5 and separated by spaces.
			// Every href is the same fixed value, so the links only mimic appearance.
			aNode = doc.createElement("A");
			aNode.setAttribute("href","a" );
			aNode.appendChild(doc.createTextNode("1"));
			Element aNode2 = doc.createElement("A");
			aNode2.setAttribute("href","a");
			aNode2.appendChild(doc.createTextNode("2"));
			Element aNode3 = doc.createElement("A");
			aNode3.setAttribute("href","a");
			aNode3.appendChild(doc.createTextNode("3"));
			Element aNode4 = doc.createElement("A");
			aNode4.setAttribute("href","a");
			aNode4.appendChild(doc.createTextNode("4"));
			Element aNode5 = doc.createElement("A");
			aNode5.setAttribute("href","a");
			aNode5.appendChild(doc.createTextNode("5"));

			pagerNode.appendChild(aNode);
			pagerNode.appendChild(doc.createTextNode(" "));
			pagerNode.appendChild(aNode2);
			pagerNode.appendChild(doc.createTextNode(" "));
			pagerNode.appendChild(aNode3);
			pagerNode.appendChild(doc.createTextNode(" "));
			pagerNode.appendChild(aNode4);
			pagerNode.appendChild(doc.createTextNode(" "));
			pagerNode.appendChild(aNode5);
		}
		else if (tag.getTagName().equalsIgnoreCase("pagerDeluxe")) {
						
			// pagerDeluxe builds a one-row borderless table of 26 by 23 pixel icon cells around a
			// text cell: first, previous, text, next, last. Unless showOnlyNextPrevious equals
			// "true" ignoring case, all five cells appear; with it, first and last are dropped,
			// leaving three.
			String showOnlyNextPrevious = tag.getAttribute("showOnlyNextPrevious");
			
			Element tableNode = doc.createElement("TABLE");
			pagerNode.appendChild(tableNode);
			
			tableNode.setAttribute("cellpadding", "0");
			tableNode.setAttribute("cellspacing", "0");
			tableNode.setAttribute("border", "0");
			if ( styleClass != null )tableNode.setAttribute("class", styleClass );
			if ( style != null ) tableNode.setAttribute("style", style );
			Element trNode;
			trNode = doc.createElement("TR");
			tableNode.appendChild(trNode);
			
			Element tdNode, imgNode, spanNode;
			
			if ( showOnlyNextPrevious == null || !showOnlyNextPrevious.equalsIgnoreCase("true") ){
				tdNode = doc.createElement("TD");
				tdNode.setAttribute("align", "left" );
				tdNode.setAttribute("valign", "top" );
				// Icon cells get styleClass plus "_cell" and the text cell gets styleClass plus
				// "_text", so "pg" gives "pg_cell" and "pg_text". With no styleClass, the cells
				// carry no class.
				if ( styleClass != null )tdNode.setAttribute("class", styleClass+"_cell" );
				imgNode = doc.createElement("IMG");
				imgNode.setAttribute("border", "0" );
				imgNode.setAttribute("width", "26" );
				imgNode.setAttribute("height", "23" );
				imgNode.setAttribute("src", makeUrlUniversal("icons/datagrid/DT-dpager-first.gif"));
				tdNode.appendChild(imgNode);
				trNode.appendChild(tdNode);
			}
			
			tdNode = doc.createElement("TD");
			tdNode.setAttribute("align", "left" );
			tdNode.setAttribute("valign", "top" );
			if ( styleClass != null )tdNode.setAttribute("class", styleClass+"_cell" );
			imgNode = doc.createElement("IMG");
			imgNode.setAttribute("border", "0" );
			imgNode.setAttribute("width", "26" );
			imgNode.setAttribute("height", "23" );
			imgNode.setAttribute("src", makeUrlUniversal("icons/datagrid/DT-dpager-prev.gif"));
			tdNode.appendChild(imgNode);
			trNode.appendChild(tdNode);
			
			tdNode = doc.createElement("TD");
			tdNode.setAttribute("align", "left" );
			tdNode.setAttribute("valign", "top" );
			if ( styleClass != null )tdNode.setAttribute("class", styleClass+"_text" );
			spanNode = doc.createElement("SPAN");
			// The middle cell shows a fixed localized label rather than real paging status.
			spanNode.appendChild(doc.createTextNode(Messages.PagerVisualizer_Deluxe));
			tdNode.appendChild(spanNode);
			trNode.appendChild(tdNode);
			
			tdNode = doc.createElement("TD");
			tdNode.setAttribute("align", "left" );
			tdNode.setAttribute("valign", "top" );
			if ( styleClass != null )tdNode.setAttribute("class", styleClass+"_cell" );
			imgNode = doc.createElement("IMG");
			imgNode.setAttribute("border", "0" );
			imgNode.setAttribute("width", "26" );
			imgNode.setAttribute("height", "23" );
			imgNode.setAttribute("src", makeUrlUniversal("icons/datagrid/DT-dpager-next.gif"));
			tdNode.appendChild(imgNode);
			trNode.appendChild(tdNode);
			
			// This uses the same condition as the first cell, so the first and last icons appear
			// or vanish together.
			if ( showOnlyNextPrevious == null || !showOnlyNextPrevious.equalsIgnoreCase("true") ){
				tdNode = doc.createElement("TD");
				tdNode.setAttribute("align", "left" );
				tdNode.setAttribute("valign", "top" );
				if ( styleClass != null )tdNode.setAttribute("class", styleClass+"_cell" );
				imgNode = doc.createElement("IMG");
				imgNode.setAttribute("border", "0" );
				imgNode.setAttribute("width", "26" );
				imgNode.setAttribute("height", "23" );
				imgNode.setAttribute("src", makeUrlUniversal("icons/datagrid/DT-dpager-last.gif"));
				tdNode.appendChild(imgNode);
				trNode.appendChild(tdNode);
			}
		}
		
		// Every branch, including an unrecognized tag name, ends here and returns OK.
		context.putVisual(pagerNode);

		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Turns a path relative to the extended plugin's bundle into a full file path usable as an IMG
	 * src, as done for the first, previous, next and last pager icons.
	 */
	private String makeUrlUniversal(final String link) {
		return VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), link);
	}
}
