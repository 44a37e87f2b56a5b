/*
 * A dispatching visualizer whose children are the visualizers VCTUtil lists under the runtime
 * class's fully qualified name.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

public class DataListVct extends AbstractWdoVct {

	protected void initializeVct() {
		
		fWebVct = (CustomTagVisualizer[])VCTUtil.getChildrenVCTs(getClass().getName()).toArray(new CustomTagVisualizer[]{});
	}
}
