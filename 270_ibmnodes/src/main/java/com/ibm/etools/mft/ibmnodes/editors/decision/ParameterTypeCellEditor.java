package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.mft.flow.properties.celleditors.DefaultCellPropertyEditor;

/**
 * Default cell editor for Parameter Type Complex Table Properties.
 * Extends DefaultCellPropertyEditor without adding any behaviour.
 */
public class ParameterTypeCellEditor extends DefaultCellPropertyEditor {
	
}
