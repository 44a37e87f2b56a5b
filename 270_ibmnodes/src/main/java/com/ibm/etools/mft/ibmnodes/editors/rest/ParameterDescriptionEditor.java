package com.ibm.etools.mft.ibmnodes.editors.rest;

import com.ibm.etools.mft.flow.properties.celleditors.DefaultCellPropertyEditor;

/**
 * Simple text-only editor for the read-only description of a path parameter defined 
 * within the definition file.
 */
public class ParameterDescriptionEditor extends DefaultCellPropertyEditor {

}
