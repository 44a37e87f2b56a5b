/*
 * Maps a display file model object to a new screen designer adapter by its runtime type, trying
 * record, named field, constant and help specification in that order. Each adapter it makes is
 * linked back to this factory; any other model gives null.
 */
package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;

/**
 * Adapts display file models (records, named fields, constants, help specifications) into the
 * screen designer's adapters; other models give null.
 */
public class SdAdapterFactory implements ITuiAdapterFactory {

	public Object adapt(Object model) {
		DesignerAdapter adapter = null;
		// Each call builds a new adapter, so adapting the same model twice gives two distinct
		// adapters.
		if (model instanceof DspfRecord)
			adapter = new SdAdapterRecord((DspfRecord) model);
		else if (model instanceof DspfField)
			adapter = new SdAdapterNamedField((DspfField) model);
		else if (model instanceof DspfConstant)
			adapter = new SdAdapterConstant((DspfConstant) model);
		else if (model instanceof HelpSpecification)
			adapter = new SdAdapterHelpSpecification((HelpSpecification) model);
		if (adapter != null)
			adapter.setAdapterFactory(this);
		return adapter;
	}
}
