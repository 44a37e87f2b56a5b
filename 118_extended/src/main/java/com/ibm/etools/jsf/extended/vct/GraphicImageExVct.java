/*
 * Wraps a GraphicImageExVisualizer and returns IMG, the image element, as its tag for style.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.GraphicImageExVisualizer;

public class GraphicImageExVct extends JsfVct implements IJsfRadHelpIds {
	public GraphicImageExVct() {
		super(new GraphicImageExVisualizer());
	}
	
	public String getTagForStyle() {
		return "IMG";
	}
}
