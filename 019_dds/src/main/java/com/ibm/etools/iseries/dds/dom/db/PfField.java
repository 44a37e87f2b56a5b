package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.NamedField;

/**
 * The 'PfField' model object of the DDS model; PfFieldImpl is its implementation.
 */
public interface PfField extends NamedField {

}
