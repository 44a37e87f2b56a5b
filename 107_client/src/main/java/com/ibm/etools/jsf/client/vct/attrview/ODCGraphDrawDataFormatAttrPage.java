/*
 * Lets the user pick a converter for the graph's data element. Three converters are offered, in
 * the order string, number and date/time. setModel points the page at the graph's first
 * ODCGraphDrawData child, while the graph itself is registered as the model that gets updated.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.AbstractODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDraw;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDrawData;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.util.constants.JsfTagAttributes;

public class ODCGraphDrawDataFormatAttrPage extends ODCFormatAttrPage {
	
	/**
	 * The string entry has null attribute lists. The number and date/time entries take their
	 * attribute lists from JsfTagAttributes and have empty extra-attribute arrays.
	 */
	private JsfConverter
	_stringConverter = new JsfConverter("String", //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawDataFormatAttrPage_String_1"), //$NON-NLS-1$
		null, null),
	_numberConverter = new JsfConverter("convertNumber", //$NON-NLS-1$
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawDataFormatAttrPage_Number_2"), //$NON-NLS-1$
		JsfTagAttributes.NUMBERCONVERTERATTRS,
		new String[]{}),
		_dateTimeConverter = new JsfConverter("convertDateTime", //$NON-NLS-1$
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawDataFormatAttrPage_Date/Time_3"), //$NON-NLS-1$
			JsfTagAttributes.dateTimeConverterAttrs,
			new String[]{});


	/**
	 * Field initializers run before the constructor body, so all three converters exist when this
	 * array is handed to setConverterArray. The array order is the order of the choices.
	 */
	private JsfConverter[]
		_converterArray = {
			_stringConverter,			
			_numberConverter,
			_dateTimeConverter,
	};
	
	public ODCGraphDrawDataFormatAttrPage() {
		setConverterArray(_converterArray);
	}

	public void setModel(ODCControl aModel){
		// The cast throws ClassCastException for any control that is not an ODCGraphDraw.
		AbstractODCControl parentModel = (ODCGraphDraw) aModel;
		ODCGraphDrawData  converterModel = null;
		// Takes the first ODCGraphDrawData child only. If there is none, converterModel stays null
		// and that null becomes the page model.
		for (int i = 0; i < aModel.getNumberOfChildren(); i++) {
			if (aModel.getChild(i) instanceof ODCGraphDrawData ) {
				converterModel = (ODCGraphDrawData ) parentModel.getChild(i);
				break;
			}
		}
		setUpdatableModel(parentModel); 
		// The inherited model field is assigned directly, after the graph has been set as the
		// updatable model.
		super.model=converterModel;
		
	}	

}
