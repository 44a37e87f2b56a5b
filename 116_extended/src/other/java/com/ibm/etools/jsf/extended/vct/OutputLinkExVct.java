/*
 * Binds an OutputLinkExVisualizer to this JsfVct subclass and adds nothing more.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.OutputLinkExVisualizer;

public class OutputLinkExVct extends JsfVct implements IJsfRadHelpIds{
	public OutputLinkExVct(){
		super(new OutputLinkExVisualizer());
	}
}
