/*
 * Registers layout-area content that is held in fields rather than read from the tag. setId and
 * setBodyContent must be called before doEnd, which hands both values to the parent
 * LayoutTagVisualizer.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Node;

public class LayoutAreaTagVisualizer4Handler extends CustomTagVisualizer {
	private boolean DEBUG = false;
	
	private String id;
	private Node bodyContent;
	
	public LayoutAreaTagVisualizer4Handler() {
		super();
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBodyContent(Node bodyContent) {
		this.bodyContent = bodyContent;
	}

	public VisualizerReturnCode doEnd(Context context) {
		CustomTagVisualizer parent = context.getParentVisualizer(); 

		// With no parent nothing is stored, yet OK is still returned; a parent of another type
		// throws ClassCastException at the cast.
		if (parent != null) {
			LayoutTagVisualizer layoutVisualizer = (LayoutTagVisualizer)parent;
			layoutVisualizer.putAreaContent(id, bodyContent);
			if (DEBUG) System.out.println(id + " [" + bodyContent.toString() + "]");
		}	
		return VisualizerReturnCode.OK;	// do this return anyway
	}
}
