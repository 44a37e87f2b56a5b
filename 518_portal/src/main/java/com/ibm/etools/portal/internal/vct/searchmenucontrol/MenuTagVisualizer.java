/*
 * Builds a fixed design-time preview for a search menu tag. doStart creates a one-row table in the
 * context's document and hands it to the context as the tag's visual. The first cell holds a link
 * wrapping two icons, and the second holds a text input styled as disabled toolbar text. Nothing
 * is read from the tag, so every instance renders the same.
 */
package com.ibm.etools.portal.internal.vct.searchmenucontrol;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MenuTagVisualizer extends CustomTagVisualizer{

	public MenuTagVisualizer(){
		super();
	}

	/**
	 * Reports to the visualizer framework that the produced visual is not read-only.
	 */
	public boolean isReadOnlyVisual(){
		return false;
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
		elementIMG.setAttribute("src", "/wps/themes/html/IBM/icons/scope_search_all.gif");
		elementIMG = doc.createElement("IMG");
		elementA.appendChild(elementIMG);
		elementIMG.setAttribute("border", "0");
		elementIMG.setAttribute("src", "/wps/themes/html/IBM/icons/ShowActions.gif");
		// The second icon is offset 4px down and 7px right within the same link, placing it beside
		// the first icon.
		elementIMG.setAttribute("style", "position: relative; top: 4px; left:7px");
		elementTD = doc.createElement("TD");
		elementTR.appendChild(elementTD);		
		Element elementInput = doc.createElement("INPUT");
		elementTD.appendChild(elementInput);
		elementInput.setAttribute("class", "wpsPortletToolbarDisabledText");
		elementInput.setAttribute("type", "text");
		elementInput.setAttribute("size", "20");
		// Only the table root is handed over; its rows, cells, links, images and input are reached
		// through it as descendants.
		context.putVisual(elementTABLE);
		return VisualizerReturnCode.OK;	
		
	}
}
