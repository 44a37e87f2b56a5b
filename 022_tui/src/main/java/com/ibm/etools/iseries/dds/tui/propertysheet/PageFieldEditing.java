/*
 * Property page that edits how a display-file statement formats its numeric data by adding,
 * changing or removing its EDTCDE, EDTWRD and EDTMSK keywords. createContent builds three radio
 * choices, a stacked panel holding an empty page, an edit-code table and an edit-word text box, an
 * edit-mask group, and a read-only sample group. Widget events go to widgetSelected or modifyText,
 * which call one generate method to rewrite the element's keywords between propertyChangeStarting
 * and propertyChangeEnded. widgetSelected then rebuilds every widget from the model through
 * initializeContent, so the controls show what was written rather than what was clicked. Samples
 * are refreshed after each change by formatting generated numbers through the field.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.fldformat.NumericFieldFormatter;
import com.ibm.etools.iseries.dds.dom.visitor.DdsCreateListenersVisitor;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Property page to configure the editing (edit code, edit word, edit mask)
 * of a display file field.
 */

public class PageFieldEditing extends PageAbstract implements ModifyListener,
        SelectionListener
{
	/**
	 * Public constant string; no code in this class reads it.
	 */
	public static final String copyright = "© Copyright Example Vendor 2006, 2008.";

	/**
	 * One row per edit code, in the same order as the table rows and as the indexes chosen by the
	 * switch in initializeContent, so a row added or moved here must be matched there. Columns
	 * follow the table headers: code, commas, sign and zero balance, where "o" marks the feature
	 * as present. For example, row 8 is "N": commas, a leading "-9999" sign and zero balance.
	 */
	protected static final String[][] EDITCODES = { { "A", "o", "CR", "o" },
			{ "B", "o", "CR", "" }, { "C", "", "CR", "o" }, { "D", "", "CR", "" },
			{ "J", "o", "9999-", "o" }, { "K", "o", "9999-", "" },
			{ "L", "", "9999-", "o" }, { "M", "", "9999-", "" },
			{ "N", "o", "-9999", "o" }, { "O", "o", "-9999", "" },
			{ "P", "", "-9999", "o" }, { "Q", "", "-9999", "" }, { "W", "", "", "" },
			{ "X", "", "", "" }, { "Y", "", "", "" }, { "Z", "", "", "" },
			{ "1", "o", "", "o" }, { "2", "o", "", "" }, { "3", "", "", "o" },
			{ "4", "", "", "" }, { "5", "", "", "" }, { "6", "", "", "" },
			{ "7", "", "", "" }, { "8", "", "", "" }, { "9", "", "", "" } };

	/**
	 * Currency-symbol and asterisk-fill checkboxes are kept mutually exclusive by widgetSelected
	 * before generateEditCode reads them.
	 */
	protected Button _chkCurrencySymbol = null;

	protected Button _chkAsteriskFill = null;

	/**
	 * Turns EDTMSK on or off; while it is unchecked initializeContent disables the mask text box.
	 */
	protected Button _chkEDTMSK = null;

	/**
	 * The three radio buttons select no editing, EDTCDE or EDTWRD; the state written to the model
	 * decides which one initializeContent shows as selected.
	 */
	protected Button _radioEditNone = null;

	protected Button _radioEditCode = null;

	protected Button _radioEditWord = null;

	/**
	 * Pages held by _stackLayout; initializeContent makes one of the edit-code, edit-word or empty
	 * pages the top control.
	 */
	protected Composite _compositeEditCode = null;

	protected Composite _compositeEditWord = null;

	protected Composite _compositeEditWordAndEditCode = null;

	protected Composite _compositeEditNone = null;

	/**
	 * Hidden when neither an edit code nor an edit word is present, since the mask is only offered
	 * alongside one of them.
	 */
	protected Group _groupEditMask = null;

	/**
	 * Read-only sample outputs, filled by displaySampleText with empty strings when no formatted
	 * value is available.
	 */
	protected Text _textSamplePositive = null;

	protected Text _textSampleZeros = null;

	protected Text _textSampleNegative = null;

	protected Text _textSampleEbcdic = null;

	/**
	 * Row i holds EDITCODES[i], and column 0 supplies the code character read by generateEditCode.
	 */
	protected Table _tableEditCode = null;

	protected Text _textEditMask = null;

	protected Text _textEditWord = null;

	/**
	 * Needs _compositeEditWordAndEditCode.layout(true) after each change of topControl before the
	 * new page appears.
	 */
	protected StackLayout _stackLayout = null;

	/**
	 * Re-entrancy guard: while initializeContent is running, a nested call returns at once instead
	 * of rebuilding the widgets again.
	 */
	protected boolean _bInitializing = false;

	/**
	 * Constructor; also sets the help context id.
	 * 
	 * @param parent
	 * @param page
	 * @param element
	 */
	public PageFieldEditing(Composite parent,
			DdsPropertySheetPage page, IDdsElement element) {
		// The base class sets up the element before content creation, so the fields used by
		// createContent are available.
		super(parent, page, element);
		super.doContentCreation(2);
		_id = 3;
		DdsTuiHelp.setHelp(this, getHelpID());
	}

	/**
	 * Parses a keyword string like "EDTMSK('...')" and replaces the parms of
	 * the given keyword with the parms of the parsed keyword.
	 * 
	 * @param keyword
	 * @param strSource
	 */

	protected void addParameters(Keyword keyword, String strSource) {
		// Remains null if the parser returns no keywords, in which case the target keyword ends up
		// with an empty parameter list.
		Keyword source = null;
		DdsParser parser = new DdsParser();

		// the last keyword parsed is used
		for (Iterator iter = parser.parseKeywords(strSource); iter.hasNext();) {
			source = (Keyword) iter.next();
		}

		// The old parameters are cleared even when parsing produced nothing.
		EList parms = keyword.getParms();
		// remove existing parms
		parms.clear();

		// add parms returned by the parser
		if (source != null) {
			int i = 0;
			// i is not advanced: each parm added is expected to leave the source list
			while (i < source.getParms().size()) {
				parms.add(source.getParmAt(i));
			}
		}

	}

	@Override
	protected void createContent(Composite parent) {

		// Two columns: each radio button is paired with a label giving the keyword name, and the
		// None row uses an empty label to keep the grid aligned.
		Group groupChoices = new Group(parent, SWT.NONE);
		groupChoices.setLayout(SWTHelperUtil.gridLayout(2, 4, 4));
		groupChoices.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		groupChoices.setText(Messages.NL_Edit_type);

		_radioEditNone = new Button(groupChoices, SWT.RADIO);
		_radioEditNone.setText(Messages.NL_None);
		GridData gridData = new GridData();
		_radioEditNone.setLayoutData(gridData);
		_radioEditNone.setSelection(true);
		_radioEditNone.addSelectionListener(this);

		Label label = new Label(groupChoices, SWT.NONE);
		gridData = new GridData();
		label.setLayoutData(gridData);

		_radioEditCode = new Button(groupChoices, SWT.RADIO);
		_radioEditCode.setText(Messages.NL_Edit_code);
		gridData = new GridData();
		_radioEditCode.setLayoutData(gridData);
		_radioEditCode.addSelectionListener(this);

		label = new Label(groupChoices, SWT.NONE);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText("(EDTCDE)");

		_radioEditWord = new Button(groupChoices, SWT.RADIO);
		_radioEditWord.setText(Messages.NL_Edit_word);
		gridData = new GridData();
		_radioEditWord.setLayoutData(gridData);
		_radioEditWord.addSelectionListener(this);

		label = new Label(groupChoices, SWT.NONE);
		gridData = new GridData();
		label.setLayoutData(gridData);
		label.setText("(EDTWRD)");

		// The edit-mask group sits above the stacked pages inside this composite.
		Composite compositeBase = new Composite(parent, SWT.NONE);
		compositeBase.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		compositeBase.setLayoutData(SWTHelperUtil.gridData(
				2, true, true, 1));

		// Created before the stack so the mask group is laid out first within compositeBase.
		createContentEditMask(compositeBase);
		
		// StackLayout shows only its topControl, so the three pages below share the same space and
		// initializeContent swaps between them.
		_compositeEditWordAndEditCode = new Composite(compositeBase, SWT.NONE);
		_stackLayout = new StackLayout();
		_compositeEditWordAndEditCode.setLayout(_stackLayout);
		gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		gridData.verticalSpan = 2;
		_compositeEditWordAndEditCode.setLayoutData(gridData);

		// An empty page shown when no edit type is chosen.
		_compositeEditNone = new Composite(_compositeEditWordAndEditCode, SWT.NONE);

		createContentEditCode(_compositeEditWordAndEditCode);
		createContentEditWord(_compositeEditWordAndEditCode);

		// These " MM/DD/YY" texts are only initial placeholders; displaySampleText replaces them
		// from initializeContent.
		Group groupExample = new Group(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		groupExample.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		groupExample.setLayoutData(gridData);
		groupExample.setText(Messages.NL_Sample);

		label = new Label(groupExample, SWT.NONE);
		label.setText(Messages.NL_PositiveXcolonX);
		_textSamplePositive = new Text(groupExample, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_textSamplePositive.setLayoutData(gridData);
		_textSamplePositive.setText(" MM/DD/YY");

		label = new Label(groupExample, SWT.NONE);
		label.setText(Messages.NL_ZeroXcolonX);
		_textSampleZeros = new Text(groupExample, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_textSampleZeros.setLayoutData(gridData);
		_textSampleZeros.setText(" MM/DD/YY");

		label = new Label(groupExample, SWT.NONE);
		label.setText(Messages.NL_NegativeXcolonX);
		_textSampleNegative = new Text(groupExample, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 75;
		_textSampleNegative.setLayoutData(gridData);
		_textSampleNegative.setText(" MM/DD/YY");

		label = new Label(groupExample, SWT.NONE);
		label.setText("EBCDIC:");
		_textSampleEbcdic = new Text(groupExample, SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_textSampleEbcdic.setLayoutData(gridData);
		_textSampleEbcdic.setText(" MM/DD/YY");
	}

	/**
	 * Builds the edit-code page: two modifier checkboxes above a four-column table listing every
	 * code from EDITCODES; selecting a row or toggling a checkbox leads to generateEditCode.
	 */
	protected void createContentEditCode(Composite parent) {

		_compositeEditCode = new Composite(parent, SWT.NONE);
		_compositeEditCode.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));

		Group groupEditCode = new Group(_compositeEditCode, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 16;
		groupEditCode.setLayout(gridLayout);
		groupEditCode.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		groupEditCode.setText(Messages.NL_Edit_code);

		_chkCurrencySymbol = new Button(groupEditCode, SWT.CHECK);
		GridData gridData = new GridData();
		_chkCurrencySymbol.setLayoutData(gridData);
		_chkCurrencySymbol.addSelectionListener(this);
		_chkCurrencySymbol.setText(Messages.NL_Currency_symbol);

		_chkAsteriskFill = new Button(groupEditCode, SWT.CHECK);
		gridData = new GridData();
		_chkAsteriskFill.setLayoutData(gridData);
		_chkAsteriskFill.addSelectionListener(this);
		_chkAsteriskFill.setText(Messages.NL_Asterisk_filled);

		// FULL_SELECTION lets a click anywhere in a row select it, and only that selected row is
		// read as the code.
		_tableEditCode = new Table(groupEditCode, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		_tableEditCode.setHeaderVisible(true);
		_tableEditCode.setLinesVisible(true);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gridData.widthHint = 320;
		gridData.heightHint = 150;
		_tableEditCode.setLayoutData(gridData);

		TableLayout tableLayout = new TableLayout();
		_tableEditCode.setLayout(tableLayout);
		TableColumn column = new TableColumn(_tableEditCode, SWT.CENTER);
		column.setWidth(80);
		column.setText(Messages.NL_Edit_code);
		column = new TableColumn(_tableEditCode, SWT.CENTER);
		column.setWidth(80);
		column.setText(Messages.NL_Commas);
		column = new TableColumn(_tableEditCode, SWT.CENTER);
		column.setWidth(80);
		column.setText(Messages.NL_Sign);
		column = new TableColumn(_tableEditCode, SWT.CENTER);
		column.setWidth(80);
		column.setText(Messages.NL_Zero_balance);

		// The fixed count matches the 25 rows of EDITCODES and the 25 indexes used by the switch
		// in initializeContent.
		for (int i = 0; i < 25; i++)
		{
			TableItem tableItem = new TableItem(_tableEditCode, SWT.NONE);
			for (int j = 0; j < 4; j++) {
				tableItem.setText(j, EDITCODES[i][j]);
			}
		}

		_tableEditCode.addSelectionListener(this);
	}

	/**
	 * Builds the EDTMSK group: a checkbox paired with a free-text mask whose edits reach
	 * generateEditMask through modifyText.
	 */
	protected void createContentEditMask(Composite parent) {
		_groupEditMask = new Group(parent, SWT.NONE);
		_groupEditMask.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		_groupEditMask.setLayoutData(SWTHelperUtil.gridData(false, false, 1));
		_groupEditMask.setText(Messages.NL_Edit_mask);
	
		_chkEDTMSK = new Button(_groupEditMask, SWT.CHECK);
		_chkEDTMSK.setText("EDTMSK");
		_chkEDTMSK.addSelectionListener(this);

		_textEditMask = new Text(_groupEditMask, SWT.BORDER);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gridData.widthHint = 300;	
		_textEditMask.setLayoutData(gridData);
		_textEditMask.addModifyListener(this);
	}

	/**
	 * Builds the edit-word page; every keystroke in its text box rewrites the EDTWRD keyword
	 * through modifyText.
	 */
	protected void createContentEditWord(Composite parent) {
		_compositeEditWord = new Composite(parent, SWT.NONE);
		_compositeEditWord.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));

		Group groupEditWord = new Group(_compositeEditWord, SWT.NONE);
		groupEditWord.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
		groupEditWord.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		groupEditWord.setText(Messages.NL_Edit_word);
		
		_textEditWord = new Text(groupEditWord, SWT.BORDER);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gridData.widthHint = 300;	
		_textEditWord.setLayoutData(gridData);
		_textEditWord.addModifyListener(this);
	}

	/**
	 * Shows how the field's current editing formats sample values: digits of '9' for positive,
	 * negative and EBCDIC, and digits of '0' for zero, each as long as the field's data length.
	 * The two boolean arguments are false,false for positive and zero, true,false for negative and
	 * true,true for EBCDIC. A constant only shows its displayed text as the positive sample, and
	 * any other element type leaves every sample empty.
	 */
	protected void displaySampleText() {

		String strSamplePositive = null;
		String strSampleZeros = null;
		String strSampleNegative = null;
		String strSampleEbcdic = null;

		if (_element instanceof DspfField) {
			DspfField field = (DspfField) _element;
			int length = field.getDataLengthAsInt();
			strSamplePositive = field.formatData(NumericFieldFormatter
					.createNumericData(length, '9', false, false));
			strSampleNegative = field.formatData(NumericFieldFormatter
					.createNumericData(length, '9', true, false));
			strSampleEbcdic = field.formatData(NumericFieldFormatter
					.createNumericData(length, '9', true, true));
			strSampleZeros = field.formatData(NumericFieldFormatter
					.createNumericData(length, '0', false, false));
		} else if (_element instanceof DspfConstant) {
			DspfConstant field = (DspfConstant) _element;
			strSamplePositive = field.getDisplayedText();
		}

		// A null result from either branch becomes an empty string before it reaches setText.
		if (strSamplePositive == null) {
			strSamplePositive = "";
		}
		if (strSampleNegative == null) {
			strSampleNegative = "";
		}
		if (strSampleZeros == null) {
			strSampleZeros = "";
		}
		if (strSampleEbcdic == null) {
			strSampleEbcdic = "";
		}

		_textSamplePositive.setText(strSamplePositive);
		_textSampleNegative.setText(strSampleNegative);
		_textSampleZeros.setText(strSampleZeros);
		_textSampleEbcdic.setText(strSampleEbcdic);
	}

	/**
	 * Makes EDTCDE the edit type. It removes any EDTWRD, reuses the first existing EDTCDE or
	 * creates a new one, then sets the code from the selected table row and the currency and
	 * asterisk flags from the checkboxes.
	 */
	protected void generateEditCode() {
		DdsStatement field = (DdsStatement) _element;

		EDTCDE editCode = null;
		if (KeywordUtil.contains(field, KeywordId.EDTWRD_LITERAL)) {
			KeywordUtil.removeKeyword(field, KeywordId.EDTWRD_LITERAL);
		}
		// When several EDTCDE keywords exist, only the first one is updated.
		if (KeywordUtil.contains(field, KeywordId.EDTCDE_LITERAL)) {
			Keyword[] keywords = KeywordUtil.findKeywords(field, KeywordId.EDTCDE_LITERAL);
			editCode = (EDTCDE) keywords[0];
		}
		// A keyword created here is given its listeners by hand, which is what the comment below
		// explains.
		if (editCode == null) {
			editCode = (EDTCDE) field.getKeywordContainer().createKeyword(
					KeywordId.EDTCDE_LITERAL,DdsType.DSPF_LITERAL);
			// the new keyword has not been attached yet, so create its listeners manually
			editCode.accept(DdsCreateListenersVisitor.getInstance());
		}
		if (editCode == null) {
			return;
		}
		// With no row selected the code falls back to 'A', so clicking the Edit code radio on a
		// fresh field writes code A.
		TableItem[] itemSelected = _tableEditCode.getSelection();
		char cEditCode = 'A';
		if (itemSelected.length > 0) {
			// TableItem.getText() returns column 0, which is the code; for the "N" row it gives
			// 'N'.
			cEditCode = itemSelected[0].getText().charAt(0);
		}
		editCode.setCode(cEditCode);

		// Currency symbol wins if both boxes are set, while initializeContent tests asterisk fill
		// first; widgetSelected prevents both from staying checked.
		if (_chkCurrencySymbol.getSelection()) {
			editCode.setAsteriskFill(false);
			editCode.setCurrencySymbol(true);
		} else if (_chkAsteriskFill.getSelection()) {
			editCode.setCurrencySymbol(false);
			editCode.setAsteriskFill(true);
		} else {
			editCode.setCurrencySymbol(false);
			editCode.setAsteriskFill(false);
		}

	}

	/**
	 * While the checkbox is set, the mask text is written into EDTMSK wrapped in single quotes;
	 * clearing the box removes the keyword. For the text 99, a new keyword gets the parameter
	 * '99', and an existing one is re-parsed from EDTMSK('99') so its parameters are replaced.
	 */
	protected void generateEditMask() {
		if (_chkEDTMSK.getSelection()) {

			// A text change cannot reach the add branch while the mask box is disabled, but
			// ticking the checkbox can, using whatever text the box holds.
			if (!KeywordUtil.contains((DdsStatement)_element,
					KeywordId.EDTMSK_LITERAL)) {
				KeywordUtil.addKeyword((DdsStatement)_element,
						KeywordId.EDTMSK_LITERAL, new String[] { "'"
								+ _textEditMask.getText() + "'" });
			} else {
				Keyword keyword = ((DdsStatement)_element).getKeywordContainer().findKeyword(
						KeywordId.EDTMSK_LITERAL);
				addParameters(keyword, "EDTMSK('" + _textEditMask.getText() + "')");
			}
		} else {
			((DdsStatement)_element).getKeywordContainer().removeKeyword(KeywordId.EDTMSK_LITERAL);
		}
	}

	/**
	 * Clears all editing, the mask included, so choosing None also drops EDTMSK even though its
	 * checkbox is then hidden.
	 */
	protected void generateEditNone() {
		DdsStatement field = (DdsStatement) _element;
		if (KeywordUtil.contains(field, KeywordId.EDTCDE_LITERAL)) {
			KeywordUtil.removeKeyword(field, KeywordId.EDTCDE_LITERAL);
		}
		if (KeywordUtil.contains(field, KeywordId.EDTWRD_LITERAL)) {
			KeywordUtil.removeKeyword(field, KeywordId.EDTWRD_LITERAL);
		}
		if (KeywordUtil.contains(field, KeywordId.EDTMSK_LITERAL)) {
			KeywordUtil.removeKeyword(field, KeywordId.EDTMSK_LITERAL);
		}
	}

	/**
	 * Makes EDTWRD the edit type. It removes any EDTCDE, reuses the first EDTWRD or creates one,
	 * and then writes the current text as the word, turning null into an empty string. EDTMSK is
	 * left alone.
	 */
	protected void generateEditWord() {
		DdsStatement field = (DdsStatement) _element;
		EDTWRD editWord = null;
		if (KeywordUtil.contains(field, KeywordId.EDTCDE_LITERAL)) {
			KeywordUtil.removeKeyword(field, KeywordId.EDTCDE_LITERAL);
		}
		if (KeywordUtil.contains(field, KeywordId.EDTWRD_LITERAL)) {
			Keyword[] keywords = KeywordUtil.findKeywords(field, KeywordId.EDTWRD_LITERAL);
			editWord = (EDTWRD) keywords[0];
		}
		if (editWord == null) {
			editWord = (EDTWRD) field.getKeywordContainer().createKeyword(
					KeywordId.EDTWRD_LITERAL,DdsType.DSPF_LITERAL);
		}
		if (editWord == null) {
			return;
		}
		String strEditWord = _textEditWord.getText();
		if (strEditWord == null) {
			strEditWord = "";
		}
		editWord.setWord(strEditWord);
	}

	/**
	 * Help context used by the constructor.
	 */
	@Override
	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_EDITING;
	}

	/**
	 * Rebuilds every widget from the element's keywords, so it runs after each selection change as
	 * well as on first display. EDTCDE is tested first, so when both EDTCDE and EDTWRD exist the
	 * edit-code page is shown. Text boxes are filled with their modify listener removed, so
	 * filling them does not write back into the model.
	 */
	@Override
	protected void initializeContent() {
		
		if (!_bInitializing) {
			_bInitializing = true;

			DdsStatement field = (DdsStatement) _element;
			if (KeywordUtil.contains(field, KeywordId.EDTCDE_LITERAL)) {
				_radioEditNone.setSelection(false);
				_radioEditCode.setSelection(true);
				_radioEditWord.setSelection(false);

				_stackLayout.topControl = _compositeEditCode;
				// Relayout so the StackLayout shows the new top control.
				_compositeEditWordAndEditCode.layout(true);
				_groupEditMask.setVisible(true);

				Keyword[] keywords = KeywordUtil.findKeywords(field, KeywordId.EDTCDE_LITERAL);
				EDTCDE editCode = (EDTCDE) keywords[0];

				// Asterisk fill is checked before currency symbol, so a keyword with both flags
				// shows only the asterisk box.
				if (editCode.isAsteriskFill()) {
					_chkCurrencySymbol.setSelection(false);
					_chkAsteriskFill.setSelection(true);
				} else if (editCode.isCurrencySymbol()) {
					_chkCurrencySymbol.setSelection(true);
					_chkAsteriskFill.setSelection(false);
				} else {
					_chkCurrencySymbol.setSelection(false);
					_chkAsteriskFill.setSelection(false);
				}

				// Converts the code character to its EDITCODES row index, e.g. 'J' becomes 4; a
				// character not listed keeps i at 0 and selects row A.
				char cEditCode = editCode.getCode();
				int i = 0;
				switch (cEditCode) {
				case 'A':
					i = 0;
					break;
				case 'B':
					i = 1;
					break;
				case 'C':
					i = 2;
					break;
				case 'D':
					i = 3;
					break;
				case 'J':
					i = 4;
					break;
				case 'K':
					i = 5;
					break;
				case 'L':
					i = 6;
					break;
				case 'M':
					i = 7;
					break;
				case 'N':
					i = 8;
					break;
				case 'O':
					i = 9;
					break;
				case 'P':
					i = 10;
					break;
				case 'Q':
					i = 11;
					break;
				case 'W':
					i = 12;
					break;
				case 'X':
					i = 13;
					break;
				case 'Y':
					i = 14;
					break;
				case 'Z':
					i = 15;
					break;
				case '1':
					i = 16;
					break;
				case '2':
					i = 17;
					break;
				case '3':
					i = 18;
					break;
				case '4':
					i = 19;
					break;
				case '5':
					i = 20;
					break;
				case '6':
					i = 21;
					break;
				case '7':
					i = 22;
					break;
				case '8':
					i = 23;
					break;
				case '9':
					i = 24;
					break;
				}
				// Table.setSelection does not send a selection event, so this does not call back
				// into generateEditCode.
				_tableEditCode.setSelection(i);
			}

			else if (KeywordUtil.contains(field, KeywordId.EDTWRD_LITERAL)) {
				_radioEditNone.setSelection(false);
				_radioEditCode.setSelection(false);
				_radioEditWord.setSelection(true);

				_stackLayout.topControl = _compositeEditWord;
				_compositeEditWordAndEditCode.layout(true);
				_groupEditMask.setVisible(true);

				Keyword[] keywords = KeywordUtil.findKeywords(field, KeywordId.EDTWRD_LITERAL);

				EDTWRD editWord = (EDTWRD) keywords[0];
				String strEditWord = editWord.getWord();
				if (strEditWord != null) {
					// Detaching the listener keeps setText from firing modifyText and rewriting
					// EDTWRD while the widgets are loaded.
					_textEditWord.removeModifyListener(this);
					_textEditWord.setText(strEditWord);
					_textEditWord.addModifyListener(this);
				}
			} else {
				_radioEditNone.setSelection(true);
				_radioEditCode.setSelection(false);
				_radioEditWord.setSelection(false);

				_stackLayout.topControl = _compositeEditNone;
				_compositeEditWordAndEditCode.layout(true);
				// With no edit type the mask group is hidden, but its checkbox and text are still
				// loaded below from any EDTMSK.
				_groupEditMask.setVisible(false);
			}

			if (KeywordUtil.contains(field, KeywordId.EDTMSK_LITERAL)) {
				_chkEDTMSK.setSelection(true);
				Keyword keyword = field.getKeywordContainer().findKeyword(
						KeywordId.EDTMSK_LITERAL);
				// The decorated value is taken to carry one delimiter at each end, which the
				// substring strips: a 4-character value keeps its middle 2. A value of 2
				// characters or fewer leaves the text box unchanged.
				String editMask = keyword.getDecoratedValue();
				if (editMask.length() > 2) {
					_textEditMask.removeModifyListener(this);
					_textEditMask.setText(editMask.substring(1, editMask.length() - 1));
					_textEditMask.addModifyListener(this);
				}
			} else {
				_chkEDTMSK.setSelection(false);
			}
			// Mask text can be edited only while EDTMSK is checked.
			_textEditMask.setEnabled(_chkEDTMSK.getSelection());

			displaySampleText();
			// Cleared only at the end, so nested calls during loading return early.
			_bInitializing = false;
		}
	}

	// ModifyListener methods

	public void modifyText(ModifyEvent e) {
		// The finally block makes sure propertyChangeEnded pairs with propertyChangeStarting even
		// if generating the keyword throws.
		try {
			propertyChangeStarting();
			if (e.widget == _textEditWord) {
				generateEditWord();
			} else if (e.widget == _textEditMask) {
				generateEditMask();
			}
		} finally {
			propertyChangeEnded();
		}
		// Only the samples are refreshed here, not the whole page, so the text box being typed in
		// is not reloaded.
		displaySampleText();
	}

	// SelectionListener methods

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Handles clicks on radios, checkboxes and table rows by writing the matching keywords, then
	 * rebuilds the page from the model. Clicking None calls generateEditNone, and clicking EDTMSK
	 * calls generateEditMask.
	 */
	public void widgetSelected(SelectionEvent e) {
		
		try {
			propertyChangeStarting();
			if (e.widget == _chkAsteriskFill) {
				// Ticking asterisk fill clears currency symbol, so the two stay exclusive before
				// generateEditCode reads them; the currency branch below does the same in reverse.
				if (_chkAsteriskFill.getSelection() && _chkCurrencySymbol.getSelection()) {
					_chkCurrencySymbol.setSelection(false);
				}
				generateEditCode();

			} else if (e.widget == _chkCurrencySymbol) {
				if (_chkAsteriskFill.getSelection() && _chkCurrencySymbol.getSelection()) {
					_chkAsteriskFill.setSelection(false);
				}
				generateEditCode();

			} else if (e.widget == _radioEditNone) {
				generateEditNone();
			} else if (e.widget == _radioEditCode) {
				generateEditCode();
			} else if (e.widget == _radioEditWord) {
				generateEditWord();
			} else if (e.widget == _tableEditCode) {
				generateEditCode();
			} else if (e.widget == _chkEDTMSK) {
				generateEditMask();
			}

		} finally {
			propertyChangeEnded();
		} 
		
		// update all widgets as a result of this change
		initializeContent();

	}

}
