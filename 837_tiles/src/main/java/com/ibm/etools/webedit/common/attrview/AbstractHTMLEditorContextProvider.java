package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;

import org.w3c.dom.Node;

/**
 * The attributes view context of the page editor: besides the selection, it gives the custom tag
 * visualizer that draws a node in the design page (the Struts render pages talk to it).
 */
public abstract class AbstractHTMLEditorContextProvider implements AVEditorContextProvider {

	/** The visualizer object of the node (or of its nearest element), null when none draws it. */
	public abstract Object getVisualizerObject(Node node);
}
