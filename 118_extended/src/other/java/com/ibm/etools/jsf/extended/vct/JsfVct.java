/*
 * Common base for the Vct classes in this package, passing a Visualizer up to VctBase; the public
 * no-argument constructor supplies an EmptyVisualizer through the five-argument form.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.vct.VctBase;
import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;
import com.ibm.etools.jsf.support.visualization.Visualizer;

public class JsfVct extends VctBase implements IJsfRadHelpIds {
	public JsfVct() {
		this(new EmptyVisualizer(), null, null, null, null);
	}

	protected JsfVct(Visualizer visualizer) {
		super(visualizer);
	}

	protected JsfVct(Visualizer visualizer, String[] contentModelForTag, String className, String folderClassName, String classBuilder) {
		super(visualizer);

	}
}
