/*
 * Edits the subfile-control keywords of a display-file record on a property-sheet page built from
 * SWT widgets. createContent builds a checkbox for each keyword, and adds a combo, a spinner or an
 * indicator button where the keyword takes a value or a condition. initializeContent then reads
 * the record's keyword container into those widgets. Each later selection event is routed by
 * widgetSelected or widgetDefaultSelected to a setter that rebuilds one keyword from the current
 * widget state, between propertyChangeStarting and propertyChangeEnded. checkEnabled lets a value
 * widget be used only while its keyword's checkbox is ticked, and SFLRNA is tied to SFLINZ in both
 * directions.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Listens to every widget it creates, so one widgetSelected method dispatches all edits by
 * comparing the event's widget with the fields below.
 */
public class PageSubfileControlKeywords extends PageWithIndicatorDialog
		implements SelectionListener

{

	public final static String copyright = "\u00a9 Copyright Example Corp. 2006, 2008."; //$NON-NLS-1$

	/**
	 * Controls
	 */
	protected Button _chkSFLDROP = null;
	protected Button _chkSFLFOLD = null;
	protected Button _chkSFLENTER = null;
	protected Button _chkSFLCSRRRN = null;
	protected Button _chkSFLMODE = null;
	protected Button _chkSFLROLVAL = null;
	protected Button _chkSFLEND = null;
	protected Button _chkSFLCLR = null;
	protected Button _chkSFLDLT = null;
	protected Button _chkSFLINZ = null;
	protected Button _chkSFLRNA = null;

	/**
	 * Push buttons that open the indicator dialog for the keywords that can be conditioned
	 * (SFLEND, SFLCLR, SFLDLT, SFLINZ). Each is enabled only while the matching checkbox is
	 * ticked.
	 */
	protected Button _btnSFLEND = null;
	protected Button _btnSFLCLR = null;
	protected Button _btnSFLDLT = null;
	protected Button _btnSFLINZ = null;

	/**
	 * The SFLDROP, SFLFOLD and SFLENTER combos hold the CA/CF prefix of a function key. The
	 * SFLCSRRRN, SFLMODE and SFLROLVAL combos hold record field names, and the SFLEND combo holds
	 * one of six fixed visual choices.
	 */
	protected Combo _comboSFLDROP = null;
	protected Combo _comboSFLFOLD = null;
	protected Combo _comboSFLENTER = null;
	protected Combo _comboSFLCSRRRN = null;
	protected Combo _comboSFLMODE = null;
	protected Combo _comboSFLROLVAL = null;
	protected Combo _comboSFLEND = null;

	/**
	 * Spinners hold the function-key number, limited to 1 through 24 in createContent and written
	 * back zero-padded to two digits.
	 */
	protected Spinner _spinSFLDROP = null;
	protected Spinner _spinSFLFOLD = null;
	protected Spinner _spinSFLENTER = null;

	/**
	 * Data members
	 */
	private KeywordContainer _keywordContainer = null;

	/**
	 * Constructor
	 */
	public PageSubfileControlKeywords(
			Composite compositeParent,
			DdsPropertySheetPage viewer,
			IDdsElement element)
	{
		super(compositeParent, viewer, element);
		super.doContentCreation(7);
		_id = 17;
		DdsTuiHelp.setHelp(this, DdsTuiHelp.PROPERTY_PAGE_SUBFILE_CONTROL_KEYWORDS);
	}

	/**
	 * checkEnabled
	 */
	protected void checkEnabled()
	{
		// Each value control follows its own keyword's checkbox, so the user can't pick a
		// parameter for a keyword that is absent.
		_comboSFLDROP.setEnabled(_chkSFLDROP.getSelection());
		_spinSFLDROP.setEnabled(_chkSFLDROP.getSelection());
		_comboSFLFOLD.setEnabled(_chkSFLFOLD.getSelection());
		_spinSFLFOLD.setEnabled(_chkSFLFOLD.getSelection());
		_comboSFLENTER.setEnabled(_chkSFLENTER.getSelection());
		_spinSFLENTER.setEnabled(_chkSFLENTER.getSelection());
		_comboSFLCSRRRN.setEnabled(_chkSFLCSRRRN.getSelection());
		_comboSFLMODE.setEnabled(_chkSFLMODE.getSelection());
		_comboSFLROLVAL.setEnabled(_chkSFLROLVAL.getSelection());
		_comboSFLEND.setEnabled(_chkSFLEND.getSelection());
		_btnSFLEND.setEnabled(_chkSFLEND.getSelection());
		_btnSFLCLR.setEnabled(_chkSFLCLR.getSelection());
		_btnSFLDLT.setEnabled(_chkSFLDLT.getSelection());
		_btnSFLINZ.setEnabled(_chkSFLINZ.getSelection());
		// The SFLRNA checkbox depends on SFLINZ rather than on itself, which matches setSFLINZ
		// clearing SFLRNA and setSFLRNA forcing SFLINZ on.
		_chkSFLRNA.setEnabled(_chkSFLINZ.getSelection());
	}

	/**
	 * createContent
	 */
	protected void createContent(Composite composite)
	{

		// ///////////////////////////////////////////////////////////////////
		// SFLDROP
		// ///////////////////////////////////////////////////////////////////

		_chkSFLDROP = new Button(composite, SWT.CHECK);
		// The widgets are created row by row in the composite, so the order of creation in this
		// method sets where each control appears in the grid. Moving a block moves its controls on
		// screen.
		_chkSFLDROP.setText("SFLDROP:"); //$NON-NLS-1$
		_chkSFLDROP.setToolTipText(Tooltips.NL_Display_records_in_truncated_form);
		_chkSFLDROP.addSelectionListener(this);

		_comboSFLDROP = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSFLDROP.setToolTipText(Tooltips.NL_Specify_a_function_key_that_will_change_the_layout);
		_comboSFLDROP.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboSFLDROP.add("CA"); //$NON-NLS-1$
		_comboSFLDROP.add("CF"); //$NON-NLS-1$
		// Defaults to CA so the combo always has text when the keyword is first switched on.
		_comboSFLDROP.select(0);
		_comboSFLDROP.addSelectionListener(this);

		_spinSFLDROP = new Spinner(composite, SWT.BORDER);
		_spinSFLDROP.setToolTipText(Tooltips.NL_Specify_a_function_key_that_will_change_the_layout);
		_spinSFLDROP.setMinimum(1);
		_spinSFLDROP.setMaximum(24);
		_spinSFLDROP.addSelectionListener(this);

		// Vertical separator between the left and right groups of keywords, given a width hint of
		// 32.
		Label label = new Label(composite, SWT.SEPARATOR | SWT.VERTICAL);
		GridData gridData = SWTHelperUtil.gridData(6, false, true);
		gridData.widthHint = 32;
		label.setLayoutData(gridData);

		// ///////////////////////////////////////////////////////////////////
		// SFLEND
		// ///////////////////////////////////////////////////////////////////

		_chkSFLEND = new Button(composite, SWT.CHECK);
		_chkSFLEND.setText("SFLEND:"); //$NON-NLS-1$
		_chkSFLEND.setToolTipText(Tooltips.NL_Visually_indicate_that_there_are_more_records);
		_chkSFLEND.addSelectionListener(this);

		_comboSFLEND = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSFLEND.setToolTipText(Tooltips.NL_Specify_which_visual_to_use);
		_comboSFLEND.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		// The order of these six entries matters: initializeContent selects them by index 0
		// through 5, so adding or reordering entries must be matched there.
		_comboSFLEND.add("*PLUS"); //$NON-NLS-1$
		_comboSFLEND.add("*MORE"); //$NON-NLS-1$
		_comboSFLEND.add("*SCRBAR"); //$NON-NLS-1$
		_comboSFLEND.add("*SCRBAR(*PLUS)"); //$NON-NLS-1$
		_comboSFLEND.add("*SCRBAR(*MORE)"); //$NON-NLS-1$
		_comboSFLEND.add("*SCRBAR(*SCRBAR)"); //$NON-NLS-1$
		_comboSFLEND.select(0);
		_comboSFLEND.addSelectionListener(this);

		_btnSFLEND = new Button(composite, SWT.PUSH);
		_btnSFLEND.setText(Messages.NL_IndicatorsXellipsisX);
		_btnSFLEND.setToolTipText(Tooltips.NL_Configure_keyword_indicators);
		_btnSFLEND.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_btnSFLEND.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLFOLD
		// ///////////////////////////////////////////////////////////////////

		_chkSFLFOLD = new Button(composite, SWT.CHECK);
		_chkSFLFOLD.setText("SFLFOLD:"); //$NON-NLS-1$
		_chkSFLFOLD.setToolTipText(Tooltips.NL_Display_records_in_folded_form);
		_chkSFLFOLD.addSelectionListener(this);

		_comboSFLFOLD = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSFLFOLD.setToolTipText(Tooltips.NL_Specify_a_function_key_that_will_change_the_layout);
		_comboSFLFOLD.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboSFLFOLD.add("CA"); //$NON-NLS-1$
		_comboSFLFOLD.add("CF"); //$NON-NLS-1$
		_comboSFLFOLD.select(0);
		_comboSFLFOLD.addSelectionListener(this);

		_spinSFLFOLD = new Spinner(composite, SWT.BORDER);
		_spinSFLFOLD.setToolTipText(Tooltips.NL_Specify_a_function_key_that_will_change_the_layout);
		_spinSFLFOLD.setMinimum(1);
		_spinSFLFOLD.setMaximum(24);
		_spinSFLFOLD.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLENTER
		// ///////////////////////////////////////////////////////////////////

		_chkSFLENTER = new Button(composite, SWT.CHECK);
		_chkSFLENTER.setText("SFLENTER:"); //$NON-NLS-1$
		_chkSFLENTER.setToolTipText(Tooltips.NL_Use_the_Enter_key_to_page_up);
		_chkSFLENTER.addSelectionListener(this);

		_comboSFLENTER = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSFLENTER.setToolTipText(Tooltips.NL_Specify_a_function_key_to_replace_the_Enter_key);
		_comboSFLENTER.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboSFLENTER.add("CA"); //$NON-NLS-1$
		_comboSFLENTER.add("CF"); //$NON-NLS-1$
		_comboSFLENTER.select(0);
		_comboSFLENTER.addSelectionListener(this);

		_spinSFLENTER = new Spinner(composite, SWT.BORDER);
		_spinSFLENTER.setToolTipText(Tooltips.NL_Specify_a_function_key_to_replace_the_Enter_key);
		_spinSFLENTER.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinSFLENTER.setMinimum(1);
		_spinSFLENTER.setMaximum(24);
		_spinSFLENTER.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLCSRRRN
		// ///////////////////////////////////////////////////////////////////

		_chkSFLCSRRRN = new Button(composite, SWT.CHECK);
		_chkSFLCSRRRN.setText("SFLCSRRRN:"); //$NON-NLS-1$
		_chkSFLCSRRRN
				.setToolTipText(Tooltips.NL_Return_the_cursor_relative_record_number_in_a_hidden_field);
		_chkSFLCSRRRN.addSelectionListener(this);

		// Left empty here; initializeContent fills it with hidden numeric fields of length 5
		// before it restores the saved selection.
		_comboSFLCSRRRN = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSFLCSRRRN.setToolTipText(Tooltips.NL_Select_a_hidden_field);
		_comboSFLCSRRRN.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		_comboSFLCSRRRN.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLCLR
		// ///////////////////////////////////////////////////////////////////

		_chkSFLCLR = new Button(composite, SWT.CHECK);
		_chkSFLCLR.setText("SFLCLR"); //$NON-NLS-1$
		_chkSFLCLR.setToolTipText(Tooltips.NL_Remove_all_records);
		_chkSFLCLR.addSelectionListener(this);

		_btnSFLCLR = new Button(composite, SWT.PUSH);
		_btnSFLCLR.setText(Messages.NL_IndicatorsXellipsisX);
		_btnSFLCLR.setToolTipText(Tooltips.NL_Configure_keyword_indicators);
		_btnSFLCLR.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		_btnSFLCLR.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLMODE
		// ///////////////////////////////////////////////////////////////////

		_chkSFLMODE = new Button(composite, SWT.CHECK);
		_chkSFLMODE.setText("SFLMODE:"); //$NON-NLS-1$
		_chkSFLMODE
				.setToolTipText(Tooltips.NL_Return_the_folded_or_truncated_mode_in_a_hidden_field);
		_chkSFLMODE.addSelectionListener(this);

		// Filled later by initializeContent with hidden alphanumeric fields of length 1.
		_comboSFLMODE = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSFLMODE.setToolTipText(Tooltips.NL_Select_a_hidden_field);
		_comboSFLMODE.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		_comboSFLMODE.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLDLT
		// ///////////////////////////////////////////////////////////////////

		_chkSFLDLT = new Button(composite, SWT.CHECK);
		_chkSFLDLT.setText("SFLDLT"); //$NON-NLS-1$
		_chkSFLDLT.setToolTipText(Tooltips.NL_Delete_an_active_subfile);
		_chkSFLDLT.addSelectionListener(this);

		_btnSFLDLT = new Button(composite, SWT.PUSH);
		_btnSFLDLT.setText(Messages.NL_IndicatorsXellipsisX);
		_btnSFLDLT.setToolTipText(Tooltips.NL_Configure_keyword_indicators);
		_btnSFLDLT.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		_btnSFLDLT.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLROLVAL
		// ///////////////////////////////////////////////////////////////////

		_chkSFLROLVAL = new Button(composite, SWT.CHECK);
		_chkSFLROLVAL.setText("SFLROLVAL:"); //$NON-NLS-1$
		_chkSFLROLVAL
				.setToolTipText(Tooltips.NL_Use_a_field_to_indicate_the_number_of_records_to_page);
		_chkSFLROLVAL.addSelectionListener(this);

		// Filled later by initializeContent through fillComboWithFieldNamesForSFLROLVAL, which
		// applies its own field rules.
		_comboSFLROLVAL = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSFLROLVAL.setToolTipText(Tooltips.NL_Select_a_signed_numeric_field);
		_comboSFLROLVAL.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		_comboSFLROLVAL.addSelectionListener(this);

		// ///////////////////////////////////////////////////////////////////
		// SFLINZ
		// ///////////////////////////////////////////////////////////////////

		_chkSFLINZ = new Button(composite, SWT.CHECK);
		_chkSFLINZ.setText("SFLINZ"); //$NON-NLS-1$
		_chkSFLINZ.setToolTipText(Tooltips.NL_Initialize_record_field_values);
		_chkSFLINZ.addSelectionListener(this);

		_btnSFLINZ = new Button(composite, SWT.PUSH);
		_btnSFLINZ.setText(Messages.NL_IndicatorsXellipsisX);
		_btnSFLINZ.setToolTipText(Tooltips.NL_Configure_keyword_indicators);
		_btnSFLINZ.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		_btnSFLINZ.addSelectionListener(this);

		// Empty labels take up grid cells so that the SFLRNA checkbox lands in a later position of
		// the layout.
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		// ///////////////////////////////////////////////////////////////////
		// SFLRNA
		// ///////////////////////////////////////////////////////////////////

		_chkSFLRNA = new Button(composite, SWT.CHECK);
		_chkSFLRNA.setText("SFLRNA"); //$NON-NLS-1$
		_chkSFLRNA.setToolTipText(Tooltips.NL_Initialize_with_no_active_records);
		_chkSFLRNA.addSelectionListener(this);
	}

	/**
	 * fillComboWithFieldNames
	 */
	protected void fillComboWithFieldNames(Combo combo, Usage usage, FieldType type, int iLen)
	{
		// Casts the page element to DspfRecord, so this page expects a record element. Names are
		// appended to whatever the combo already holds, in the sorted order returned by
		// getFieldsAsStrings.
		String[] stra = getFieldsAsStrings((DspfRecord) _element, usage, type, iLen);
		for (int i = 0; i < stra.length; i = i + 1)
		{
			combo.add(stra[i]);
		}
	}

	/**
	 * fillComboWithFieldNamesForSFLROLVAL
	 */
	protected void fillComboWithFieldNamesForSFLROLVAL(Combo combo)
	{
		// TreeSet sorts the names and drops duplicates, so the combo lists each name once in
		// alphabetical order.
		TreeSet set = new TreeSet();
		DspfRecord record = (DspfRecord) _element;
		EList list = record.getFields();
		Iterator it = list.iterator();
		while (it.hasNext())
		{
			Object o = it.next();
			if (!(o instanceof DspfField))
			{
				continue;
			}
			DspfField field = (DspfField) o;
			// Keeps only fields with usage input or both. The checks below add numeric type, a
			// length of at most 4 and no decimal places; for example, a numeric input field of
			// length 5, or one with 1 decimal place, is skipped.
			if (field.getUsage() != Usage.INPUT_LITERAL && field.getUsage() != Usage.BOTH_LITERAL)
			{
				continue;
			}
			if (field.getType() != FieldType.FT_NUMERIC_LITERAL)
			{
				continue;
			}
			if (field.getDataLengthAsInt() > 4)
			{
				continue;
			}
			if (field.getDecimalPositionAsInt() != 0)
			{
				continue;
			}
			set.add(field.getName());
		}
		// Reuses the iterator variable to walk the sorted set and append each name to the combo.
		it = set.iterator();
		while (it.hasNext())
		{
			combo.add((String) it.next());
		}
	}

	/**
	 * getFieldsAsStrings
	 */
	public static String[] getFieldsAsStrings(DspfRecord record, Usage usage, FieldType type,
			int iLen)
	{
		// Collects the names of fields whose usage, type and length all match exactly. Entries
		// that are not DspfField are skipped, and a record with no match gives an empty array.
		TreeSet set = new TreeSet();
		EList list = record.getFields();
		Iterator it = list.iterator();
		while (it.hasNext())
		{
			Object o = it.next();
			if (!(o instanceof DspfField))
			{
				continue;
			}
			DspfField field = (DspfField) o;
			if (field.getUsage() != usage)
			{
				continue;
			}
			if (field.getType() != type)
			{
				continue;
			}
			if (field.getDataLengthAsInt() != iLen)
			{
				continue;
			}
			set.add(field.getName());
		}
		// The typed array argument makes toArray return a String[], so the cast succeeds.
		return (String[]) set.toArray(new String[set.size()]);
	}

	/**
	 * getHelpID
	 */
	protected String getHelpID()
	{
		return DdsTuiHelp.PROPERTY_PAGE_SUBFILE_CONTROL_KEYWORDS;
	}

	/**
	 * initializeContent
	 */
	protected void initializeContent()
	{
		// Caches the container that every initializeKeyword and setter method reads and writes.
		// This must run before any of them, because they use the field without a null check.
		_keywordContainer = ((DdsStatement) _element).getKeywordContainer();
		Keyword keyword;

		initializeKeyword(KeywordId.SFLDROP_LITERAL, _chkSFLDROP, _comboSFLDROP, _spinSFLDROP);
		initializeKeyword(KeywordId.SFLFOLD_LITERAL, _chkSFLFOLD, _comboSFLFOLD, _spinSFLFOLD);
		initializeKeyword(KeywordId.SFLCLR_LITERAL, _chkSFLCLR);
		initializeKeyword(KeywordId.SFLDLT_LITERAL, _chkSFLDLT);
		initializeKeyword(KeywordId.SFLINZ_LITERAL, _chkSFLINZ);

		// SFLEND is parsed inline because its combo mixes one- and two-parameter forms. *PLUS and
		// *MORE map to entries 0 and 1, and *SCRBAR checks a second parameter: *PLUS, *MORE and
		// *SCRBAR map to 3, 4 and 5.
		keyword = _keywordContainer.findKeyword(KeywordId.SFLEND_LITERAL);
		if (keyword != null)
		{
			_chkSFLEND.setSelection(true);
			// With no parameters, or a first parameter not matched below, the combo keeps its
			// current selection, which starts at entry 0 (*PLUS).
			if (!keyword.getParms().isEmpty())
			{
				String str = keyword.getParmAt(0).getDecoratedValue();
				if (str.equals("*PLUS")) //$NON-NLS-1$
				{
					_comboSFLEND.select(0);
				}
				else if (str.equals("*MORE")) //$NON-NLS-1$
				{
					_comboSFLEND.select(1);
				}
				else if (str.equals("*SCRBAR")) //$NON-NLS-1$
				{
					// When getParmAt(1) throws, for example because *SCRBAR has no second
					// parameter, the catch falls back to entry 2, plain *SCRBAR. A second
					// parameter that matches none of the three leaves the selection unchanged.
					try
					{
						str = keyword.getParmAt(1).getDecoratedValue();
						if (str.equals("*PLUS")) //$NON-NLS-1$
						{
							_comboSFLEND.select(3);
						}
						else if (str.equals("*MORE")) //$NON-NLS-1$
						{
							_comboSFLEND.select(4);
						}
						else if (str.equals("*SCRBAR")) //$NON-NLS-1$
						{
							_comboSFLEND.select(5);
						}
					}
					catch (Exception e)
					{
						_comboSFLEND.select(2);
					}
				}
			}
		}
		else
		{
			_chkSFLEND.setSelection(false);
		}

		initializeKeyword(KeywordId.SFLENTER_LITERAL, _chkSFLENTER, _comboSFLENTER, _spinSFLENTER);
		initializeKeyword(KeywordId.SFLRNA_LITERAL, _chkSFLRNA);

		// Each field combo is filled before its keyword is initialized, so initializeKeyword can
		// find the stored field name in the list and select it instead of inserting it.
		fillComboWithFieldNames(_comboSFLCSRRRN, Usage.HIDDEN_LITERAL, FieldType.FT_NUMERIC_LITERAL, 5);
		initializeKeyword(KeywordId.SFLCSRRRN_LITERAL, _chkSFLCSRRRN, _comboSFLCSRRRN);

		fillComboWithFieldNames(_comboSFLMODE, Usage.HIDDEN_LITERAL, FieldType.FT_ALPHA_LITERAL, 1);
		initializeKeyword(KeywordId.SFLMODE_LITERAL, _chkSFLMODE, _comboSFLMODE);

		fillComboWithFieldNamesForSFLROLVAL(_comboSFLROLVAL);
		initializeKeyword(KeywordId.SFLROLVAL_LITERAL, _chkSFLROLVAL, _comboSFLROLVAL);

		// Run last so that enablement reflects the checkbox states just read from the model.
		checkEnabled();
	}

	/**
	 * initializeKeyword
	 */
	protected void initializeKeyword(KeywordId keywordId, Button checkbox)
	{
		// Sets the checkbox from the keyword's presence only, for keywords that take no
		// parameters.
		Keyword keyword = _keywordContainer.findKeyword(keywordId);
		if (keyword != null)
		{
			checkbox.setSelection(true);
		}
		else
		{
			checkbox.setSelection(false);
		}
	}

	/**
	 * initializeKeyword
	 */
	protected void initializeKeyword(KeywordId keywordId, Button checkbox, Combo combo)
	{
		Keyword keyword = _keywordContainer.findKeyword(keywordId);
		if (keyword != null)
		{
			checkbox.setSelection(true);
			// The first parameter holds a field name with a one-character prefix, which the
			// setters write as "&". For example "&RRNFLD" becomes "RRNFLD" before it is looked up
			// in the combo.
			if (!keyword.getParms().isEmpty())
			{
				String str = keyword.getParmAt(0).getDecoratedValue();

				// Determine which value of the combobox needs to be preselected
				// If the value is not yet found in the combobox, add it.

				if (str.length() > 1)
				{
					String s = str.substring(1, str.length());
					int iInx = combo.indexOf(s);
					// A stored name missing from the list, such as one whose field no longer
					// passes the filter, is inserted at index 0 and selected, so the saved value
					// is still shown.
					if (iInx == -1)
					{
						combo.add(str.substring(1, str.length()), 0);
						combo.select(0);
					}
					else
					{
						combo.select(iInx);
					}
				}
			}
		}
		else
		{
			checkbox.setSelection(false);
		}
	}

	/**
	 * initializeKeyword
	 */
	protected void initializeKeyword(KeywordId keywordId, Button checkbox, Combo combo, Spinner spin)
	{
		Keyword keyword = _keywordContainer.findKeyword(keywordId);
		if (keyword != null)
		{
			checkbox.setSelection(true);
			if (!keyword.getParms().isEmpty())
			{
				// Expects a value of at least four characters: a two-letter prefix then two
				// digits. For example "CF03" selects CF (index 1) and sets the spinner to 3.
				String str = keyword.getParmAt(0).getDecoratedValue();
				// Any prefix other than CA selects the second entry, CF.
				if (str.substring(0, 2).equals("CA")) //$NON-NLS-1$
				{
					combo.select(0);
				}
				else
				{
					combo.select(1);
				}
				spin.setSelection(Integer.parseInt(str.substring(2, 4)));
			}
		}
		else
		{
			checkbox.setSelection(false);
		}
	}

	/**
	 * setIndicators
	 */
	protected void setIndicators(KeywordId keywordId)
	{
		// Passes the current keyword object to the inherited indicator dialog. The button that
		// calls this is enabled only while the keyword's checkbox is ticked.
		ConditionableKeyword keyword = (ConditionableKeyword) _keywordContainer
				.findKeyword(keywordId);
		handleIndicatorDialog(keyword);
	}

	/**
	 * setSFLCLR
	 */
	protected void setSFLCLR()
	{
		try
		{
			// The change bracket wraps the edit in try/finally, so propertyChangeEnded runs even
			// if the model update throws.
			propertyChangeStarting();
			if (_chkSFLCLR.getSelection())
			{
				// SFLCLR takes no parameters, so the checkbox only adds or removes the bare
				// keyword.
				_keywordContainer.createKeyword(KeywordId.SFLCLR_LITERAL, DdsType.DSPF_LITERAL);
			}
			else
			{
				KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLCLR_LITERAL);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLCSRRRN
	 */
	protected void setSFLCSRRRN()
	{
		try
		{
			propertyChangeStarting();
			// The keyword is always removed and then rebuilt from the widgets, so the same method
			// serves both the checkbox and the combo. For example, combo text RRN gives
			// "SFLCSRRRN(&RRN)".
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLCSRRRN_LITERAL);
			if (_chkSFLCSRRRN.getSelection())
			{
				// The "&" prefix written here is the character initializeKeyword strips when it
				// reads the value back.
				StringBuffer strbf = new StringBuffer();

				strbf.append("SFLCSRRRN"); //$NON-NLS-1$
				strbf.append("("); //$NON-NLS-1$
				strbf.append("&"); //$NON-NLS-1$
				strbf.append(_comboSFLCSRRRN.getText());
				strbf.append(")"); //$NON-NLS-1$

				KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLDLT
	 */
	protected void setSFLDLT()
	{
		try
		{
			propertyChangeStarting();
			if (_chkSFLDLT.getSelection())
			{
				// Like SFLCLR, SFLDLT has no parameters, so only its presence changes.
				_keywordContainer.createKeyword(KeywordId.SFLDLT_LITERAL, DdsType.DSPF_LITERAL);
			}
			else
			{
				KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLDLT_LITERAL);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLDROP
	 */
	protected void setSFLDROP()
	{
		try
		{
			propertyChangeStarting();
			// Rebuilds SFLDROP from the checkbox, combo and spinner. Removing first means a combo
			// or spinner change replaces the old value rather than adding a second keyword.
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLDROP_LITERAL);
			if (_chkSFLDROP.getSelection())
			{
				StringBuffer strbf = new StringBuffer();

				strbf.append("SFLDROP"); //$NON-NLS-1$
				strbf.append("("); //$NON-NLS-1$
				strbf.append(_comboSFLDROP.getText());
				// Zero-pads single digits so the value keeps the four-character form parsed by
				// initializeKeyword: CA with 3 gives "SFLDROP(CA03)", and CF with 12 gives
				// "SFLDROP(CF12)".
				if (_spinSFLDROP.getSelection() < 10)
				{
					strbf.append("0"); //$NON-NLS-1$
				}
				strbf.append(_spinSFLDROP.getSelection());
				strbf.append(")"); //$NON-NLS-1$

				KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLEND
	 */
	protected void setSFLEND()
	{
		// The indicator expression is read before the keyword is removed, because removeKeyword
		// discards the keyword object and its condition with it.
		ConditionableKeyword keyword = (ConditionableKeyword) _keywordContainer
				.findKeyword(KeywordId.SFLEND_LITERAL);
		// An empty expression is used when the keyword had no condition or did not exist.
		String cond = ""; //$NON-NLS-1$

		// If a condition is set already then remember it and write it to the new
		// keyword object
		// after it was created by the user
		if (keyword != null)
		{
			Condition c = keyword.getCondition();
			if (c != null)
			{
				cond = ((IndicatorCondition) c).getIndicatorExpression();
			}
		}

		try
		{
			// Change keyword and apply remembered condition
			propertyChangeStarting();
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLEND_LITERAL);
			if (_chkSFLEND.getSelection())
			{
				StringBuffer strbf = new StringBuffer();

				strbf.append("SFLEND"); //$NON-NLS-1$
				strbf.append("("); //$NON-NLS-1$
				// The combo text goes in as written, so "*SCRBAR(*MORE)" becomes
				// "SFLEND(*SCRBAR(*MORE))", which initializeContent reads back as entry 4.
				strbf.append(_comboSFLEND.getText());
				strbf.append(")"); //$NON-NLS-1$

				KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);

				// The new keyword object is looked up again after addKeyword so the remembered
				// condition is applied to the new object, not the removed one.
				keyword = (ConditionableKeyword) _keywordContainer.findKeyword(KeywordId.SFLEND_LITERAL);
				IndicatorUtil.setIndicatorExpression(keyword, cond);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLENTER
	 */
	protected void setSFLENTER()
	{
		try
		{
			propertyChangeStarting();
			// Same rebuild and zero-padding pattern as setSFLDROP, giving values such as
			// "SFLENTER(CA05)".
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLENTER_LITERAL);
			if (_chkSFLENTER.getSelection())
			{
				StringBuffer strbf = new StringBuffer();

				strbf.append("SFLENTER"); //$NON-NLS-1$
				strbf.append("("); //$NON-NLS-1$
				strbf.append(_comboSFLENTER.getText());
				if (_spinSFLENTER.getSelection() < 10)
				{
					strbf.append("0"); //$NON-NLS-1$
				}
				strbf.append(_spinSFLENTER.getSelection());
				strbf.append(")"); //$NON-NLS-1$

				KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLFOLD
	 */
	protected void setSFLFOLD()
	{
		try
		{
			propertyChangeStarting();
			// Same rebuild and zero-padding pattern as setSFLDROP, giving values such as
			// "SFLFOLD(CF09)".
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLFOLD_LITERAL);
			if (_chkSFLFOLD.getSelection())
			{
				StringBuffer strbf = new StringBuffer();

				strbf.append("SFLFOLD"); //$NON-NLS-1$
				strbf.append("("); //$NON-NLS-1$
				strbf.append(_comboSFLFOLD.getText());
				if (_spinSFLFOLD.getSelection() < 10)
				{
					strbf.append("0"); //$NON-NLS-1$
				}
				strbf.append(_spinSFLFOLD.getSelection());
				strbf.append(")"); //$NON-NLS-1$

				KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLINZ
	 */
	protected void setSFLINZ()
	{
		try
		{
			propertyChangeStarting();
			if (_chkSFLINZ.getSelection())
			{
				_keywordContainer.createKeyword(KeywordId.SFLINZ_LITERAL, DdsType.DSPF_LITERAL);
			}
			else
			{
				// Unticking SFLINZ also unticks SFLRNA and removes its keyword if present, so
				// SFLRNA is never left on while SFLINZ is off.
				if (_chkSFLRNA.getSelection())
				{
					_chkSFLRNA.setSelection(false);
					if (_keywordContainer.findKeyword(KeywordId.SFLRNA_LITERAL) != null)
					{
						KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLRNA_LITERAL);
					}
				}
				// Removing SFLINZ comes after the SFLRNA cleanup. The checkbox is updated directly
				// here, and checkEnabled then disables it.
				KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLINZ_LITERAL);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLMODE
	 */
	protected void setSFLMODE()
	{
		try
		{
			propertyChangeStarting();
			// Rebuilt from the combo with the "&" field prefix, for example "SFLMODE(&MODE)".
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLMODE_LITERAL);
			if (_chkSFLMODE.getSelection())
			{
				StringBuffer strbf = new StringBuffer();

				strbf.append("SFLMODE"); //$NON-NLS-1$
				strbf.append("("); //$NON-NLS-1$
				strbf.append("&"); //$NON-NLS-1$
				strbf.append(_comboSFLMODE.getText());
				strbf.append(")"); //$NON-NLS-1$

				KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLRNA
	 */
	protected void setSFLRNA()
	{
		try
		{
			propertyChangeStarting();
			if (_chkSFLRNA.getSelection())
			{
				// Ticking SFLRNA forces SFLINZ on as well: its checkbox is ticked, and its keyword
				// is created only if it is not already in the container, so no duplicate SFLINZ is
				// added.
				if (!_chkSFLINZ.getSelection())
				{
					_chkSFLINZ.setSelection(true);
					if (_keywordContainer.findKeyword(KeywordId.SFLINZ_LITERAL) == null)
					{
						_keywordContainer.createKeyword(KeywordId.SFLINZ_LITERAL, DdsType.DSPF_LITERAL);
					}
				}
				_keywordContainer.createKeyword(KeywordId.SFLRNA_LITERAL, DdsType.DSPF_LITERAL);
			}
			else
			{
				// Unticking SFLRNA leaves SFLINZ as it is.
				KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLRNA_LITERAL);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * setSFLROLVAL
	 */
	protected void setSFLROLVAL()
	{
		try
		{
			propertyChangeStarting();
			// Rebuilt from the combo with the "&" field prefix, for example "SFLROLVAL(&ROLL)".
			// The combo offers only the fields that pass the SFLROLVAL filter.
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLROLVAL_LITERAL);
			if (_chkSFLROLVAL.getSelection())
			{
				StringBuffer strbf = new StringBuffer();

				strbf.append("SFLROLVAL"); //$NON-NLS-1$
				strbf.append("("); //$NON-NLS-1$
				strbf.append("&"); //$NON-NLS-1$
				strbf.append(_comboSFLROLVAL.getText());
				strbf.append(")"); //$NON-NLS-1$

				KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
			}
		}
		finally
		{
			propertyChangeEnded();
		}
	}

	/**
	 * widgetDefaultSelected
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		// Handles default selection on the three field-name combos only, with the same setters as
		// widgetSelected. Unlike widgetSelected, it does not call checkEnabled afterwards.
		if (e.widget == _comboSFLCSRRRN)
		{
			setSFLCSRRRN();
		}
		else if (e.widget == _comboSFLMODE)
		{
			setSFLMODE();
		}
		else if (e.widget == _comboSFLROLVAL)
		{
			setSFLROLVAL();
		}
	}

	/**
	 * widgetSelected
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// Checkboxes and their value widgets call the same setter, because each setter rebuilds
		// the whole keyword from all of its widgets.
		if (e.widget == _chkSFLDROP)
		{
			setSFLDROP();
		}
		else if (e.widget == _chkSFLFOLD)
		{
			setSFLFOLD();
		}
		else if (e.widget == _chkSFLENTER)
		{
			setSFLENTER();
		}
		else if (e.widget == _chkSFLCLR)
		{
			setSFLCLR();
		}
		else if (e.widget == _chkSFLDLT)
		{
			setSFLDLT();
		}
		else if (e.widget == _chkSFLINZ)
		{
			setSFLINZ();
		}
		else if (e.widget == _chkSFLEND)
		{
			setSFLEND();
		}
		else if (e.widget == _chkSFLCSRRRN)
		{
			setSFLCSRRRN();
		}
		else if (e.widget == _chkSFLMODE)
		{
			setSFLMODE();
		}
		else if (e.widget == _chkSFLROLVAL)
		{
			setSFLROLVAL();
		}
		else if (e.widget == _chkSFLRNA)
		{
			setSFLRNA();
		}
		else if (e.widget == _btnSFLCLR)
		{
			setIndicators(KeywordId.SFLCLR_LITERAL);
		}
		else if (e.widget == _btnSFLDLT)
		{
			setIndicators(KeywordId.SFLDLT_LITERAL);
		}
		else if (e.widget == _btnSFLEND)
		{
			setIndicators(KeywordId.SFLEND_LITERAL);
		}
		else if (e.widget == _btnSFLINZ)
		{
			setIndicators(KeywordId.SFLINZ_LITERAL);
		}
		else if (e.widget == _comboSFLDROP || e.widget == _spinSFLDROP)
		{
			setSFLDROP();
		}
		else if (e.widget == _comboSFLFOLD || e.widget == _spinSFLFOLD)
		{
			setSFLFOLD();
		}
		else if (e.widget == _comboSFLENTER || e.widget == _spinSFLENTER)
		{
			setSFLENTER();
		}
		else if (e.widget == _comboSFLEND)
		{
			setSFLEND();
		}
		else if (e.widget == _comboSFLMODE)
		{
			setSFLMODE();
		}
		else if (e.widget == _comboSFLROLVAL)
		{
			setSFLROLVAL();
		}
		else if (e.widget == _comboSFLCSRRRN)
		{
			setSFLCSRRRN();
		}
		// Runs after every event, whatever the branch, so enablement follows checkbox changes,
		// including those made in code by setSFLINZ and setSFLRNA.
		checkEnabled();
	}
}
