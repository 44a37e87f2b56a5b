/*
 * Fills a read-only properties page for one field of a file record. createContentArea builds a
 * grid of caption and value label pairs, then doInitializeFields copies the field's attributes
 * into the value labels. The page element must be an IQSYSFileField, and the initDone flag makes
 * the copy happen only once. Nothing is editable, so verifyPageContents and performOk return true
 * without touching the field.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.FieldTypeUtil;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Read-only property page showing the attributes of a file field.
 */
public class FieldPropertyPage extends SystemBasePropertyPage
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Value labels, one per attribute. Each is created in populateFieldPropertyPrompts and filled
	 * in doInitializeFields, so all of them stay null until the content area is built.
	 */
	private Label textName, textRecord, textAlias, textType, textLength;
	private Label textVarLen, textDecimals, textUsage;
	private Label textText, textColHdg1, textColHdg2, textColHdg3, textEditing;
	private Label textAlwNull, textDefault, textDatTimFmt;

	/**
	 * Set at the start of doInitializeFields, so a later createContentArea call skips the copy. It
	 * is set even when the element is null.
	 */
	protected boolean initDone = false;

	/**
	 * Constructor for field property property page
	 */
	public FieldPropertyPage()
	{
		super();
	}

	/**
	 * Verifies the page contents on OK being pressed.
	 * This implementation always returns true.
	 * @see org.eclipse.rse.ui.propertypages.SystemBasePropertyPage#verifyPageContents()
	 */
	protected boolean verifyPageContents()
	{
		return true;
	}

	/**
	 * Creates the visual contents of the page.
	 * @return control - overall composite enclosing the page contents.
	 */
	protected Control createContentArea(Composite parent)
	{
		int gridColumns = 2;

		// Outer composite to hold the real controls...
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, gridColumns);

		// Populate the empty composite
		populateFieldPropertyPrompts(composite_prompts);

		// The labels must exist before the copy, which is why population runs first;
		// doInitializeFields would dereference null labels otherwise.
		if (!initDone)
			doInitializeFields();

		String helpId = "com.ibm.etools.iseries.rse.ui.nfdf0000"; //$NON-NLS-1$
		SystemWidgetHelpers.setHelp(composite_prompts, helpId);
		return composite_prompts;
	}

	/**
	 * Create the field property prompt fields
	 */
	private void populateFieldPropertyPrompts(Composite parent)
	{

		// No value label is drawn with a border; the same flag is passed to every call below.
		boolean wantBorder = false;

		// The order of these calls sets the top-to-bottom order of rows on the page, which differs
		// from the order in which doInitializeFields fills them.
		textName = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_NAME_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_NAME_ROOT_TOOLTIP,
        		wantBorder);

		textRecord = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_RECORD_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_RECORD_ROOT_TOOLTIP,
        		wantBorder);

        textAlias = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_ALIAS_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_ALIAS_ROOT_TOOLTIP,
        		wantBorder);

		textType = SystemWidgetHelpers.createLabeledLabel(parent,
				IBMiUIResources.RESID_PP_FLDPROPERTY_TYPE_ROOT_LABEL,
				IBMiUIResources.RESID_PP_FLDPROPERTY_TYPE_ROOT_TOOLTIP,
        		wantBorder);

		textLength = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_LENGTH_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_LENGTH_ROOT_TOOLTIP,
        		wantBorder);

        textVarLen = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_VARLEN_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_VARLEN_ROOT_TOOLTIP,
        		wantBorder);

        textDecimals = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_DECIMALS_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_DECIMALS_ROOT_TOOLTIP,
        		wantBorder);

		textUsage = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_USAGE_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_USAGE_ROOT_TOOLTIP,
        		wantBorder);

		textText = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_TEXT_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_TEXT_ROOT_TOOLTIP,
        		wantBorder);

        textColHdg1 = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG1_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG1_ROOT_TOOLTIP,
        		wantBorder);

        textColHdg2 = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG2_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG2_ROOT_TOOLTIP,
        		wantBorder);

        textColHdg3 = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG3_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG3_ROOT_TOOLTIP,
        		wantBorder);

		textEditing = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_EDITING_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_EDITING_ROOT_TOOLTIP,
        		wantBorder);

		textAlwNull = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_ALLOWNULL_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_ALLOWNULL_ROOT_TOOLTIP,
        		wantBorder);

        textDefault = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_DEFAULT_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_DEFAULT_ROOT_TOOLTIP,
        		wantBorder);

        textDatTimFmt = SystemWidgetHelpers.createLabeledLabel(parent,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_DATTIMFMT_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_DATTIMFMT_ROOT_TOOLTIP,
        		wantBorder);
	}

	/**
	 * Called when field property page is first entered so that we can initialize
	 * the fields based on the property page input.
	 */
	protected void doInitializeFields()
	{

		initDone = true;

		// The cast assumes the element is a file field. A null element leaves every value label as
		// created.
		IQSYSFileField field = (IQSYSFileField) getElement();
		if (field == null)
			return;

		// Translated yes and no strings, used for the two boolean attributes below.
		String xlatedYes = IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES;
		String xlatedNo = IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO;
		// Name and record are written without a null check, unlike the optional attributes that
		// follow.
		textName.setText(field.getName());
		textRecord.setText(field.getRecord());

		// Optional text attributes (alias, description, column headings, default) are written only
		// when non-null; otherwise the label keeps its created text.
		String alias = field.getAlternativeName();
        if (alias != null)
        	textAlias.setText(field.getAlternativeName());

        String text = field.getDescription();
        if (text != null)
        	textText.setText(text);

		// FieldTypeUtil turns the raw data type into display text, while length and decimals are
		// shown as plain decimal integers.
		textType.setText(FieldTypeUtil.getTranslatedFieldType(field.getDataType()));
		textLength.setText(Integer.toString(field.getLength()));

        String colhdg = field.getColumnHeading1();
        if (colhdg != null)
        	textColHdg1.setText(colhdg);

        colhdg = field.getColumnHeading2();
        if (colhdg != null)
        	textColHdg2.setText(colhdg);

        colhdg = field.getColumnHeading3();
        if (colhdg != null)
        	textColHdg3.setText(colhdg);

        // The edit word wins, and the edit code is shown only when the edit word is null or empty.
        // For example, edit word "" and edit code "1" show 1.
        String editing = field.getEditWord();
        if ((editing == null) || (editing.length() == 0))
        	editing = field.getEditCode();
        if (editing != null)
        	textEditing.setText(editing);

		// Booleans display as the translated yes or no string.
		textAlwNull.setText(field.getNullValuesAllowed() ? xlatedYes : xlatedNo);
		textVarLen.setText(field.getIsVariableLength() ? xlatedYes : xlatedNo);

        String defaultValue = (String)field.getDefaultValue();
        if (defaultValue != null)
        	textDefault.setText(defaultValue);

        // The separator character is appended to the format, so format "ABC" with separator '-'
        // shows "ABC-". With a null format the label is left alone and the separator is ignored.
        String datetimefmt = field.getDateTimeFormat();
        char datetimesep = field.getDateTimeSeparator();
        if (datetimefmt != null)
        {
        	datetimefmt += datetimesep;
        	textDatTimFmt.setText(datetimefmt);
        }

 		// Usage is a single character, shown as a one-character string.
 		char usage =  field.getUse();
		textUsage.setText(Character.toString(usage));
		textDecimals.setText(Integer.toString(field.getDecimalPosition()));

	}

    /**
     * Called when the user presses OK. The page is read-only, so there is
     * nothing to save.
     *
     * @see org.eclipse.jface.preference.IPreferencePage#performOk()
     */
	public boolean performOk()
	{
		// With no edits to save, returning true lets OK proceed.
		return true;
	}

}
