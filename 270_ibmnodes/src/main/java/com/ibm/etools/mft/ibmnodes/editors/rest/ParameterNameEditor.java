/*
 * Plain cell editor for parameter names, with no added behaviour.
 */
package com.ibm.etools.mft.ibmnodes.editors.rest;

import com.ibm.etools.mft.flow.properties.celleditors.DefaultCellPropertyEditor;

public class ParameterNameEditor extends DefaultCellPropertyEditor {

}
