package com.ibm.etools.jsf.ri.vct;

import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.visualization.Visualizer;

/**
 * Written for the build (in no part under this name): the base of the JSF core/HTML tag visualizers of this
 * bundle, the JSF tools' custom tag visualizer with the visualizer and attribute folder its subclasses give.
 */
public class JsfVct extends com.ibm.etools.jsf.support.vct.JsfVct {

	protected JsfVct(Visualizer visualizer, FolderSpec folderSpec) {
		super(visualizer, folderSpec);
	}

	/** A tag shown by the given visualizer alone, without an attribute folder (112's CompositeVct). */
	protected JsfVct(Visualizer visualizer) {
		super(visualizer, null);
	}
}
