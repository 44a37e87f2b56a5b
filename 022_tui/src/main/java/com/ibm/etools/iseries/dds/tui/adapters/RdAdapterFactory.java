package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;

/**
 * Adapter factory for adapting PRTF models into model adapters that
 * implement ITui-style properties and methods on top of DDS layout
 * content models.
 */
public class RdAdapterFactory implements ITuiAdapterFactory {

	public static final String copyright = "(c) Copyright Example Corporation 2005, 2009.";

	/**
	 * This method creates an adapter for the content model.  If the content model passed in is not of a type
	 * that supports adaption, the factory returns null.     
	 */
	public Object adapt(Object model) {
		// Can we adapt?
		AbstractTuiAdapter adapter = null;
		// PrtfRecord is tested first; a PrtfConstant model is adapted only if it is not also
		// matched as a PrtfField.
		if (model instanceof PrtfRecord) {
			adapter = new RdAdapterRecord((PrtfRecord) model);
		} else if (model instanceof PrtfField) {
			adapter = new RdAdapterNamedField((PrtfField) model);
        } else if (model instanceof PrtfConstant) {
            adapter = new RdAdapterConstant((PrtfConstant) model);
		}	
		// Did we get an adapter?
		if (adapter != null) {
			// Every adapter records its factory; unsupported models get null and are not touched.
			adapter.setAdapterFactory(this);
		}
		// Return the adapter
		return adapter;
	}
	
}
