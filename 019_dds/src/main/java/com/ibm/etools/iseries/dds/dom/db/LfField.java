package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.NamedField;

/**
 * The 'LfField' model object of the DDS model; LfFieldImpl is its implementation.
 */
public interface LfField extends NamedField {

}
