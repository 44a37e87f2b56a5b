/*
 * A dispatching visualizer whose candidate children come from VCTUtil, keyed by the runtime
 * class's fully qualified name.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

public class DataObjectVct extends AbstractWdoVct {

	protected void initializeVct() {
		
		fWebVct = (CustomTagVisualizer[])VCTUtil.getChildrenVCTs(getClass().getName()).toArray(new CustomTagVisualizer[]{}); 
	}
}
