package com.ibm.etools.mft.flow.properties;

/**
 * The plain string property editor that knows its flow node (see AbstractStringNodePropertyEditor).
 */
public class StringNodePropertyEditor extends AbstractStringNodePropertyEditor {
}
