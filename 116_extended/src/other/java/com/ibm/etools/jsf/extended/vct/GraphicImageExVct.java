/*
 * Hands JsfVct a GraphicImageExVisualizer and adds no further members.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.GraphicImageExVisualizer;

public class GraphicImageExVct extends JsfVct implements IJsfRadHelpIds{
	public GraphicImageExVct(){
		super(new GraphicImageExVisualizer());
	}
}
