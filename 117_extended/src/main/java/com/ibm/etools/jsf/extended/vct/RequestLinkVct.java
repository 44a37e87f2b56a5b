/*
 * Pairs a RequestLinkVisualizer with the JsfVct base and reports an anchor (A) as its style tag.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RequestLinkVisualizer;

public class RequestLinkVct extends JsfVct implements IJsfRadHelpIds {
	public RequestLinkVct() {
		super(new RequestLinkVisualizer());
	}
	
	public String getTagForStyle() {
		return "A";
	}
}
