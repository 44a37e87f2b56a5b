/*
 * Supplies the heat outline's icons and labels by delegating to CobElement, and returns null for
 * any other object.
 */
package com.ibm.etools.multicore.tuning.cobol.ui.outline;

import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlineLabelProvider;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlinePage;
import com.ibm.ftt.common.language.cobol.outline.CobElement;

import org.eclipse.swt.graphics.Image;

public class CobolHeatLabelProvider extends HeatOutlineLabelProvider {

	public CobolHeatLabelProvider(IHeatOutlinePage page){
		super(page);
	}
	
	@Override
	public Image getImage(java.lang.Object element) {
		Image ret = null;
		
		if (element instanceof CobElement){
			CobElement e = (CobElement)element;
			ret = e.getImage();
		}
		
		return ret;
	}
	
	@Override
	public String getText(java.lang.Object element) {
		// Stays null for objects that are not CobElement, so those show no label text.
		String ret = null;
		
		if (element instanceof CobElement){
			CobElement e = (CobElement)element;
			ret = e.getLabel(null);
		}
		
		return ret;
	}

}
