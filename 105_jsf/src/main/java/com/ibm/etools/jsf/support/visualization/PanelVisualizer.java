/*
 * Builds HTML tables in the context's document to show JSF panel, facet and group tags at design
 * time. doStart and doEnd toggle the shared inRenderingState flag around rendering. visualizeFacet
 * and visualizeGroup each pass one table to ctx.putVisual, and use a placeholder table when there
 * is nothing to show. Protected helpers build tables from tag attributes, split comma lists of
 * style classes and pick the non-facet element children that form a panel's content.
 */
package com.ibm.etools.jsf.support.visualization;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Common JSF Panel Visualizer<br>
 * Abstract base class for JSF panel visualizers.
 */


public abstract class PanelVisualizer extends VisualizerBase {
	
	/**
	 * True only between doStart and doEnd; each call sets it outright rather than counting, so a
	 * repeated start followed by one end leaves it false.
	 */
	protected  boolean inRenderingState = false; 
	
	
	//--------------------------------------------------
	//-- <f:panel>
	//--------------------------------------------------	
	
	
	public VisualizerReturnCode doStart(Context ctx) throws IOException{
		inRenderingState=true;
		
		return VisualizerReturnCode.OK;
	}

	public VisualizerReturnCode doEnd(Context ctx) throws IOException{
		inRenderingState=false;
		
		return VisualizerReturnCode.IGNORE;
	}

	
	//--------------------------------------------------
	//-- <f:facet>
	//--------------------------------------------------	
	

	public VisualizerReturnCode visualizeFacet(Context ctx, String facetTagName, Node self) throws IOException {
		// A facet that already has a node is shown as that node; otherwise a full-size single-cell
		// table holding the FACET_NO_CONTENT message stands in for it.
		if (null != self) {
			ctx.putVisual(self);
		} else {
			Document doc = ctx.getDocument();
			Node panel = createPanel(doc);
			Node row = doc.createElement("TR"); //$NON-NLS-1$
			Node td = doc.createElement("TD"); //$NON-NLS-1$

			td.appendChild(doc.createTextNode(Messages.FACET_NO_CONTENT));
			panel.appendChild(row);
			row.appendChild(td);
			ctx.putVisual(panel);
		}
		
		return VisualizerReturnCode.OK;
	}

	private Element createPanel(Document doc) {
	    Element panel = doc.createElement("TABLE"); //$NON-NLS-1$
	    panel.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
	    panel.setAttribute("height", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
	    panel.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
	    panel.setAttribute("cellpadding" , "0"); //$NON-NLS-1$ //$NON-NLS-2$
	    panel.setAttribute("cellspacing" , "0"); //$NON-NLS-1$ //$NON-NLS-2$
	    return panel;
    }
	//--------------------------------------------------
	//-- <f:group>
	//--------------------------------------------------	
	
	
	public VisualizerReturnCode visualizeGroup(Context ctx, Node self) throws IOException {
		Document doc = ctx.getDocument();
		// Only non-facet element children count, so a group holding just facets or text takes the
		// empty branch below.
		Node[] children = getComponents(self);
		
		if (0 != children.length) {
			Element panel = doc.createElement("TABLE");
			panel.setAttribute("width", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
			panel.setAttribute("height", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
	
		    panel.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		    panel.setAttribute("cellpadding" , "0"); //$NON-NLS-1$ //$NON-NLS-2$
		    panel.setAttribute("cellspacing" , "0"); //$NON-NLS-1$ //$NON-NLS-2$
		    
		    Node row = doc.createElement("TR"); //$NON-NLS-1$
		    panel.appendChild(row);
		    Node td = doc.createElement("TD"); //$NON-NLS-1$
		    row.appendChild(td);
	
		    for (int i = 0; i < children.length; i++) {
		    	// DOM appendChild moves rather than copies, so each component is detached from
		    	// self and placed in the one cell, keeping document order.
		    	td.appendChild(children[i]);
		    }
		    
			ctx.putVisual(panel);
		}
		else {
		    //[when group has no component]
		    Node placebo =  null;
		    // With no components, a bare one-cell table with no size or border attributes is
		    // emitted instead, so putVisual is still called once.
		    Node ht = doc.createElement("TABLE"); //$NON-NLS-1$
	        Node htr = ht.getOwnerDocument().createElement("TR"); //$NON-NLS-1$
	        Node htd = ht.getOwnerDocument().createElement("TD"); //$NON-NLS-1$
	        htr.appendChild(htd);
	        ht.appendChild(htr); 
			ctx.putVisual(ht);
		}
		
		return VisualizerReturnCode.OK;
	}



	protected Element createDefaultTable(Context ctx) {
		Node self = ctx.getSelf();
		JsfTag tag = getTag(ctx);
		Document doc = ctx.getDocument();
		
		Element panel = doc.createElement("TABLE"); //$NON-NLS-1$
		// Only these HTML attributes, when present on self, are copied with their values; any
		// other attribute is dropped.
		String[] attrs = {"border", "bgcolor", "cellspacing", "cellpadding", "height", "width", "align" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	    VisualizerUtil.appendAttributes(panel, attrs, self.getAttributes());
		//Copy styleClass and style
		String styleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$
		String style = tag.getAttribute("style"); //$NON-NLS-1$
		// styleClass and style are read from the JSF tag rather than the DOM node and renamed to
		// the HTML class and style attributes; a null value leaves the attribute unset.
		if (styleClass != null) 
			panel.setAttribute("class", styleClass); //$NON-NLS-1$
		if (style != null)
			panel.setAttribute("style", style); //$NON-NLS-1$
		return panel;
	}
	
	protected Element createContainerPanel(Context ctx, String backgroundColor, String width, String height) {
		Document doc = ctx.getDocument();
		Element container = doc.createElement("TABLE"); //$NON-NLS-1$
		// Null or empty height and width fall back to 100%, while bgcolor is set only when a
		// non-empty colour is given.
		if (null == height || 0 == height.length()) {
			height = "100%";
		}
		container.setAttribute("height", height); //$NON-NLS-1$

		if (null == width || 0 == width.length()) {
			width = "100%";
		}
		container.setAttribute("width", width); //$NON-NLS-1$

		if (null != backgroundColor && 0 != backgroundColor.length()) {
			container.setAttribute("bgcolor", backgroundColor); //$NON-NLS-1$
		}
		container.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		
		return container;
	}
	
	
	/** 
	 * Produce an array of strings from a comma separated
	 * string containing style class rules.
	 */
	protected String[] getClasses(String refstr) {
		// Null input yields an empty array, as does an empty or blank string, since the loop body
		// never runs.
		if (null == refstr) {
			return new String[0];
		}
		
		String str = refstr.trim();
		ArrayList cls = new ArrayList();
		// Each pass cuts off the text before the next comma and trims it; for example "a, b ,c"
		// gives ["a", "b", "c"], and "a,,b" keeps an empty middle entry. A trailing comma leaves
		// an empty rest, which ends the loop without adding an entry.
		while (0 < str.length()) {
			int comma = str.indexOf(","); //$NON-NLS-1$
			if (0 <= comma) {
				cls.add(str.substring(0, comma).trim());
				str = str.substring(comma + 1);
			} else {
				cls.add(str.trim());
				str = "";
			}
		}
		
		return (String[]) cls.toArray(new String[cls.size()]);
	}

	protected Node[] getComponents(Node self) {
		NodeList children = self.getChildNodes();
		ArrayList components = new ArrayList();

		for (int i=0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Non-element children such as text and comments are skipped, and the facet name test
			// ignores case.
			if (Node.ELEMENT_NODE == child.getNodeType() &&
				!StringUtil.compareIgnoreCase(child.getLocalName(),"facet")) { //$NON-NLS-1$
				// This is not a facet so we expect it to be a "visual" part.
				components.add(child);
			}
		}

		return (Node[]) components.toArray(new Node[components.size()]);
	}
}
