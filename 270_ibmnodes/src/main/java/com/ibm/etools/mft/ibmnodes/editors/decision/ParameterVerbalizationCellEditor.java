package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.mft.flow.properties.celleditors.DefaultCellPropertyEditor;

/**
 * Default cell editor for Parameter Verbalization Complex Table Properties.
 * Extends DefaultCellPropertyEditor without adding any behaviour.
 */
public class ParameterVerbalizationCellEditor extends DefaultCellPropertyEditor {
	
}
