/*
 * Builds the design-time preview for a search menu tag whose icon paths come from a separate node.
 * setDojoNode stores that node, and doStart copies its searchMenuIcon and searchIcon attributes
 * into image sources. The visual is a one-row table with three cells: a linked menu icon, a text
 * input styled as disabled toolbar text, and a linked search icon. setDojoNode must be given an
 * Element before doStart runs, because doStart casts the stored node to Element.
 */
package com.ibm.etools.portal.internal.vct.searchmenucontrol;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Portal61MenuTagVisualizer extends CustomTagVisualizer{

	public Portal61MenuTagVisualizer(){
		super();
	}

	public boolean isReadOnlyVisual(){
		return false;
	}

	/**
	 * Holds the node that supplies both icon paths; it is read only in doStart, cast to Element.
	 */
	Node node;
	
	public void setDojoNode(Node node){
		this.node = node;
	}

	public VisualizerReturnCode doStart(Context context) {
		Document doc = context.getDocument();
		Element elementTABLE = doc.createElement("TABLE");
		elementTABLE.setAttribute("border", "0");
		elementTABLE.setAttribute("cellspacing", "0");
		elementTABLE.setAttribute("cellpadding", "0");
		Element elementTR = doc.createElement("TR");	
		elementTABLE.appendChild(elementTR);
		Element elementTD = doc.createElement("TD");
		elementTR.appendChild(elementTD);
		Element elementA = doc.createElement("A");
		elementTD.appendChild(elementA);
		Element elementIMG = doc.createElement("IMG");
		elementA.appendChild(elementIMG);
		elementIMG.setAttribute("border", "0");
		// The attribute value is copied unchanged into src, so the menu icon shows whatever path
		// the source node carries.
		String searchMenuIcon = ((Element)node).getAttribute("searchMenuIcon");
		elementIMG.setAttribute("src", searchMenuIcon);
		elementTD = doc.createElement("TD");
		elementTR.appendChild(elementTD);		
		Element elementInput = doc.createElement("INPUT");
		elementTD.appendChild(elementInput);
		elementInput.setAttribute("class", "wpsPortletToolbarDisabledText");
		elementInput.setAttribute("type", "text");
		elementInput.setAttribute("size", "20");
		
		// The third cell mirrors the first, with a link around one borderless image, here using
		// the searchIcon path.
		elementTD = doc.createElement("TD");
		elementTR.appendChild(elementTD);
		elementA = doc.createElement("A");
		elementTD.appendChild(elementA);
		elementIMG = doc.createElement("IMG");
		elementA.appendChild(elementIMG);
		elementIMG.setAttribute("border", "0");
		String searchIcon = ((Element)node).getAttribute("searchIcon");
		elementIMG.setAttribute("src", searchIcon);		
		// Only the table root is registered; every cell added above is reached through it.
		context.putVisual(elementTABLE);
		return VisualizerReturnCode.OK;	
		
	}
}
