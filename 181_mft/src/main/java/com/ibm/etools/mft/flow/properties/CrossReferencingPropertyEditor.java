package com.ibm.etools.mft.flow.properties;

/**
 * A column editor of a complex (table) property that refers to the table's other columns: it is
 * given the complex property editor when the table is made and is told when the table's
 * selection changes.
 */
public interface CrossReferencingPropertyEditor {

	public void onInitialise(ComplexPropertyEditor editor);

	public void onSelectionChanged();
}
