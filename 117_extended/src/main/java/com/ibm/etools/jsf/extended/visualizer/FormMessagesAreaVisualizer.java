/*
 * Draws a form's messages area in the visual editor as a table, but only when the enclosing
 * visualizer is a FormBoxVisualizer; otherwise doStart reports ERROR and puts no visual. The first
 * row always holds info content, taken from an "info" facet child or built from attributes. A
 * second row appears only when an "error" facet child exists. getFacets finds both facets among
 * the tag's direct children, and the form's style class is reused as the prefix of every class
 * name written on the table and its cells.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.vct.JsfVct;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.Visualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FormMessagesAreaVisualizer extends PanelVisualizer{

	public FormMessagesAreaVisualizer(){
		super();
	}

	public VisualizerReturnCode doStart(Context context)	throws IOException {
		super.doStart(context);
		Document visualDoc = context.getDocument();
		Node component = context.getSelf();
		JsfTag tag = getTag(context);
		CustomTagVisualizer ctv = (CustomTagVisualizer) context.getParentVisualizer();
		// The support-layer visualizer behind the parent tag decides whether this area can be
		// drawn and supplies the style class prefix.
		com.ibm.etools.jsf.support.visualization.Visualizer parentVisualizer= ((JsfVct)ctv).getVisualizer();
		Visualizer vis = null;
		if ((parentVisualizer != null) && (parentVisualizer instanceof FormBoxVisualizer)){
			vis = (FormBoxVisualizer) parentVisualizer;
			String formStyleClass = ((FormBoxVisualizer) vis).getFormStyleClass();
			Node[] nodes = getFacets(tag);
			Node infoNode = null;
			if (nodes[0] != null ){
				//Use facet node as info node
				infoNode = nodes[0];
			} else {
				//create info node from infoText attribute or tag name 
				String infoText = AttributeDataUtil.getAttributeValue(component, "infoText");
				// With no infoText attribute, the tag's own name becomes the placeholder text.
				if (infoText == null) infoText = tag.getTagName();
				infoNode = visualDoc.createElement("SPAN");
				// Only an escape value of exactly "true" inserts the text literally; any other
				// value, including a missing attribute, parses infoText as markup through
				// ImportSource with fixup turned off.
				if ("true".equals(AttributeDataUtil.getAttributeValue(component, "escape"))){
					infoNode.appendChild(visualDoc.createTextNode(infoText));
				} else {
					ImportSource importer = new ImportSource(visualDoc, null);
					importer.doFixup(false);
					infoNode.appendChild(importer.getFragment(infoText));
				}
			}
			Element table = visualDoc.createElement("TABLE");
			// Class names derive from the form's class: form class "f1" gives "f1_MessagesArea"
			// here and "f1_MessagesArea-Info" and "f1_MessagesArea-Error" on the cells. A null
			// form class leaves all three unset.
			if (formStyleClass != null)
				table.setAttribute("class", formStyleClass+"_MessagesArea");
			Element tr = visualDoc.createElement("TR");
			table.appendChild(tr);
			Element td = visualDoc.createElement("TD");
			if (formStyleClass != null)
				td.setAttribute("class", formStyleClass+"_MessagesArea-Info");
			tr.appendChild(td);
			td.appendChild(infoNode);
			
			// The error row is added only when getFacets found an error facet; no fallback content
			// is built for it.
			if (nodes[1]!= null){
				tr = visualDoc.createElement("TR");
				table.appendChild(tr);
				td = visualDoc.createElement("TD");
				if (formStyleClass != null)
					td.setAttribute("class", formStyleClass+"_MessagesArea-Error");
				tr.appendChild(td);
				td.appendChild(nodes[1]);
			}
			context.putVisual(table);
			return VisualizerReturnCode.OK;
		}
		return VisualizerReturnCode.ERROR;
	}
	
	/**
	 * Returns a two-slot array: index 0 holds the facet child named "info" and index 1 the one
	 * named "error", each null when absent. Only direct children are examined, and element names
	 * are compared with "facet" ignoring case. A later facet with the same name replaces an
	 * earlier one.
	 */
	private Node[] getFacets(JsfTag tag){
		Node[] ret = new Node[2];
		
		for (Node child = tag.getAsNode().getFirstChild(); child != null; child = child.getNextSibling()){
			if (
				(child.getNodeType() == Node.ELEMENT_NODE) &&
				(StringUtil.compareIgnoreCase(FindNodeUtil.getTagName(child),"facet"))
			){
				String facetName = VisualizerUtil.getAttribute(child,"name");
				if ("info".equals(facetName))
					ret[0] = child;
				else if ("error".equals(facetName))
					ret[1] = child;
			}
		}
		
		return ret;
	}
	
    private Node getFirstChild(Node node){
    	NodeList children = node.getChildNodes();
    	for (int i = 0; i < children.getLength(); i++){
    		Node child = children.item(i);
    		if (child.getNodeType() == Node.ELEMENT_NODE) return child;
    	}
    	return null;
    }
}
