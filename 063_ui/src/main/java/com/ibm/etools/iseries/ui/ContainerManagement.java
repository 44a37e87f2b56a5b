package com.ibm.etools.iseries.ui;

/**
 * A manager that moves database records between a RecordIOManager and the components of a
 * display container (ListManager for lists, tables and combo boxes; FormManager for a form of
 * single-value components). FieldMappings keeps the manager its mappings belong to.
 */
public interface ContainerManagement
{
}
