package com.ibm.etools.iseries.ui;

/**
 * A set of attributes of a field, such as its data attributes (DataAttributes) or its edit mask
 * (EditmaskAttributes). Field models, formatters, validators and keystroke verifiers take them
 * through this type and check which kind they were given.
 */
public interface Attributes
{
}
