/*
 * Works like the data-format page but binds to the graph's first ODCGraphDrawLabel child, leaving
 * it null if there is none. It installs no converter array of its own.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.AbstractODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDraw;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDrawLabel;

public class ODCGraphDrawLabelFormatAttrPage extends ODCFormatAttrPage {
	
	public void setModel(ODCControl aModel){
		// The cast fails for anything other than an ODCGraphDraw. The graph, not the label child,
		// becomes the updatable model.
		AbstractODCControl parentModel = (ODCGraphDraw) aModel;
		ODCGraphDrawLabel  converterModel = null;
		for (int i = 0; i < aModel.getNumberOfChildren(); i++) {
			if (aModel.getChild(i) instanceof ODCGraphDrawLabel ) {
				converterModel = (ODCGraphDrawLabel ) parentModel.getChild(i);
				break;
			}
		}
		setUpdatableModel(parentModel); 
		super.model=converterModel;
		
	}	

}
