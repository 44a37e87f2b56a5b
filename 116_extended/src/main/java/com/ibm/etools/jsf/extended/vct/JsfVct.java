/*
 * Base for the wrappers in this package: each constructor passes a Visualizer to VctBase, and the
 * no-argument form supplies an EmptyVisualizer.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.vct.VctBase;
import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;
import com.ibm.etools.jsf.support.visualization.Visualizer;

public class JsfVct extends VctBase implements IJsfRadHelpIds{
	protected JsfVct(Visualizer v,String[] hlpArray, String bundleId, String contextPrefix,String hlpId){
		super(v);
	}
	

	public JsfVct(){
		this(new EmptyVisualizer(),null,null,null,null);
	}
	
	/**
	 * Every subclass shown here calls this form to supply its own visualizer.
	 */
	protected JsfVct(Visualizer v){
		super(v);
	}

}
