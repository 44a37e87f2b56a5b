package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.SectionEditableControlInitializer;
import com.ibm.etools.common.ui.presentation.SectionEditableTable;

import org.eclipse.swt.widgets.Composite;

/**
 * Editable table section whose add and remove buttons are never created, so subclasses show rows
 * without those controls.
 */
public abstract class CustomSectionEditableTable extends SectionEditableTable {
	/**
	 * Constructor for CustomSectionEditableTable.
	 * @param parent
	 * @param style
	 * @param cic
	 */
	public CustomSectionEditableTable(
		Composite parent,
		int style,
		SectionEditableControlInitializer cic) {
		super(parent, style, cic);
	}

    /**
     * Constructor for CustomSectionEditableTable.
     * @param parent
     * @param style
     * @param sectionTitle
     * @param sectionDescription
     */
    public CustomSectionEditableTable(
        Composite parent,
        int style,
        String sectionTitle,
        String sectionDescription) {
        super(parent, style, sectionTitle, sectionDescription);
    }
    /**
     * Constructor for CustomSectionEditableTable.
     * @param parent
     * @param style
     * @param sectionTitle
     * @param sectionDescription
     */
    public CustomSectionEditableTable(
        Composite parent,
        int style,
        String sectionTitle,
        String sectionDescription,
        SectionEditableControlInitializer cic) {
        super(parent, style, sectionTitle, sectionDescription, cic);
    }
	/**
	* @see SectionEditableTable#createAddButton(Composite)
	*/
	protected void createAddButton(Composite tableParent) {

	}

	/**
	 * @see SectionEditableTable#createRemoveButton(Composite)
	 */

	protected void createRemoveButton(Composite tableParent) {
	
	}


}
