/*
 * Provides a property-sheet page that edits the HLPARA help-area keywords of a display-file
 * statement, holding at most two of them: slot 0 for the unconditioned or primary-size keyword and
 * slot 1 for a display-size-conditioned one. initializeContent reads the keywords from the
 * statement's keyword container into those slots, fills the field and constant combos, and mirrors
 * the current slot into the radios and spinners through setUIElements. Every widget event goes to
 * widgetSelected, which edits the keyword in the slot chosen by _iKeywordIndex, rewrites that
 * slot's summary row in the list with setListItem and re-applies enablement. Each change is
 * wrapped in propertyChangeStarting and propertyChangeEnded.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpAreaType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;

/**
 * This class represents the Help Specification (HLPARA) keyword property page
 * in the Property Sheet view.
 */
public class PageHelpSpecArea extends PageAbstract implements SelectionListener {

	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$

	/**
	 * Groups for the display-size radios on top and for the area-type controls below them.
	 */
	protected Group _grpDspz = null;
	protected Group _grpConfig = null;

	/**
	 * Radios choosing which display size the controls edit; "both" means a single keyword in slot
	 * 0 serves both sizes.
	 */
	protected Button _radioPriDspz = null;
	protected Button _radioSecDspz = null;
	protected Button _radioBothDspz = null;

	/**
	 * Rectangle and entire-record radios live in the left composite, while the named-field,
	 * constant and none radios live in the right one. SWT only makes radios exclusive within one
	 * parent, so widgetSelected clears the other composite's radios by hand.
	 */
	protected Button _radioRectangle = null;
	protected Label _labelRow = null;
	protected Label _labelCol = null;
	protected Label _labelFrom = null;
	protected Label _labelTo = null;
	protected Spinner _spinFromRow = null;
	protected Spinner _spinToRow = null;
	protected Spinner _spinFromCol = null;
	protected Spinner _spinToCol = null;

	protected Button _radioRCD = null;

	protected Button _radioFLD = null;
	protected Combo _comboFLD = null;
	protected Button _chkChoice = null;
	protected Spinner _spinChoice = null;

	protected Button _radioCNST = null;
	protected Combo _comboCNST = null;

	protected Button _radioNONE = null;

	/**
	 * Shows one summary row per keyword slot, and the row index equals the slot index.
	 */
	protected List _list = null;

	/**
	 * Slot 0 holds the keyword without a condition (or the primary-size one) and slot 1 the
	 * conditioned keyword for the secondary size. Slot 1 is null when one keyword serves both
	 * sizes.
	 */
	protected HLPARA[] _aHLPARAKeywords = null;
	/**
	 * Chooses which slot every setter and setUIElements read and write; it changes only on
	 * display-size radio or list selection.
	 */
	protected int _iKeywordIndex = 0;
	protected KeywordContainer _keywordContainer = null;
	/**
	 * Primary and secondary display sizes of the enclosing file, filled by getDevices; the
	 * secondary one may be null.
	 */
	protected Device _priDevice = null;
	protected Device _secDevice = null;

	/**
	 * Constructor
	 * @param compositeParent
	 * @param viewer
	 * @param element
	 */
	public PageHelpSpecArea(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element) {
		super(compositeParent, viewer, element);
		super.doContentCreation(1);
		_id = 11;
		DdsTuiHelp.setHelp(this, getHelpID());
	}

	protected void createContent(Composite composite) {

		// Add the display size radio buttons on top
		createContentDspzConfig(composite);

		// Three columns: the left composite, a vertical separator and the right composite, with
		// the summary list placed below the group.
		_grpConfig = new Group(composite, SWT.NULL);
		_grpConfig.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
		createContentLeftComposite(_grpConfig);
		Label label = new Label(_grpConfig, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
		createContentRightComposite(_grpConfig);

		createContentList(composite);
	}

	protected void createContentDspzConfig(Composite composite) {
		_grpDspz = new Group(composite, SWT.NULL);
		_grpDspz.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
		_grpDspz.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_grpDspz.setText(Messages.NL_Display_size_to_configure);

		_radioPriDspz = new Button(_grpDspz, SWT.RADIO);
		_radioPriDspz.setText(Messages.NL_Primary_display_size);
		_radioPriDspz.addSelectionListener(this);

		_radioSecDspz = new Button(_grpDspz, SWT.RADIO);
		_radioSecDspz.setText(Messages.NL_Secondary_display_size);
		_radioSecDspz.addSelectionListener(this);

		_radioBothDspz = new Button(_grpDspz, SWT.RADIO);
		_radioBothDspz.setText(Messages.NL_Both_display_sizes);
		_radioBothDspz.addSelectionListener(this);
	}

	protected void createContentLeftComposite(Composite compositeParent) {
		Composite composite = new Composite(compositeParent, SWT.NULL);
		// Four-column grid: a header row (rectangle radio, spacer, Row, Column), then From and To
		// rows each holding a blank cell, a label, a row spinner and a column spinner, then the
		// entire-record radio spanning all four.
		composite.setLayout(SWTHelperUtil.gridLayout(4, 0, 0));
		composite.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		_radioRectangle = new Button(composite, SWT.RADIO);
		_radioRectangle.setText(Messages.NL_Rectangle);
		_radioRectangle.addSelectionListener(this);

		Label label = new Label(composite, SWT.NULL);
		label.setText("   "); //$NON-NLS-1$

		_labelRow = new Label(composite, SWT.NULL);
		_labelRow.setText(Messages.NL_Row);

		_labelCol = new Label(composite, SWT.NULL);
		_labelCol.setText(Messages.NL_Column);

		label = new Label(composite, SWT.NULL);

		_labelFrom = new Label(composite, SWT.NULL);
		_labelFrom.setText(Messages.NL_From);

		_spinFromRow = new Spinner(composite, SWT.BORDER);
		_spinFromRow.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinFromRow.setMinimum(1);
		_spinFromRow.addSelectionListener(this);

		_spinFromCol = new Spinner(composite, SWT.BORDER);
		_spinFromCol.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinFromCol.setMinimum(1);
		_spinFromCol.addSelectionListener(this);

		label = new Label(composite, SWT.NULL);

		_labelTo = new Label(composite, SWT.NULL);
		_labelTo.setText(Messages.NL_To);

		_spinToRow = new Spinner(composite, SWT.BORDER);
		_spinToRow.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinToRow.setMinimum(1);
		// The To spinners start one above the From spinners' minimum of 1, so the default
		// rectangle spans at least two rows and columns.
		_spinToRow.setSelection(2);
		_spinToRow.addSelectionListener(this);

		_spinToCol = new Spinner(composite, SWT.BORDER);
		_spinToCol.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinToCol.setMinimum(1);
		_spinToCol.setSelection(2);
		_spinToCol.addSelectionListener(this);
		
		_radioRCD = new Button(composite, SWT.RADIO);
		_radioRCD.setLayoutData(SWTHelperUtil.gridData(4));
		_radioRCD.setText(Messages.NL_Entire_record + " (*RCD)"); //$NON-NLS-1$
		_radioRCD.addSelectionListener(this);
	}

	protected void createContentList(Composite composite) {
		_list = new List(composite, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.heightHint = 26;
		_list.setLayoutData(gridData);
		_list.addSelectionListener(this);
	}

	protected void createContentRightComposite(Composite compositeParent) {
		Composite composite = new Composite(compositeParent, SWT.NULL);
		// Three columns; each radio spans two of them and its combo or spinner takes the third,
		// while the none radio spans all three.
		composite.setLayout(SWTHelperUtil.gridLayout(3, 0, 0));
		composite.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		_radioFLD = new Button(composite, SWT.RADIO);
		_radioFLD.setText(Messages.NL_Named_field + " (*FLD):"); //$NON-NLS-1$
		_radioFLD.setLayoutData(SWTHelperUtil.gridData(2));
		_radioFLD.addSelectionListener(this);

		_comboFLD = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboFLD.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboFLD.addSelectionListener(this);

		_chkChoice = new Button(composite, SWT.CHECK);
		_chkChoice.setText(Messages.NL_Choice_numberXcolonX);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = SWT.END;
		_chkChoice.setLayoutData(gridData);
		_chkChoice.addSelectionListener(this);

		_spinChoice = new Spinner(composite, SWT.BORDER);
		// Choice numbers are limited to 1 through 99; setChoice stores the value as a string.
		_spinChoice.setMinimum(1);
		_spinChoice.setMaximum(99);
		_spinChoice.addSelectionListener(this);

		_radioCNST = new Button(composite, SWT.RADIO);
		_radioCNST.setText(Messages.NL_Constant_field + " (*CNST):"); //$NON-NLS-1$
		_radioCNST.setLayoutData(SWTHelperUtil.gridData(2));
		_radioCNST.addSelectionListener(this);

		_comboCNST = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboCNST.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboCNST.addSelectionListener(this);

		_radioNONE = new Button(composite, SWT.RADIO);
		_radioNONE.setText(Messages.NL_Secondary_help_only + " (*NONE)"); //$NON-NLS-1$
		_radioNONE.setLayoutData(SWTHelperUtil.gridData(3));
		_radioNONE.addSelectionListener(this);
	}

	protected void getDevices() {
		// Walks up the parent chain until it reaches the file-level element, which is assumed to
		// be an ancestor of the edited statement.
		IDdsElement temp = _element;
		while (!(temp instanceof DspfFileLevel))
			temp = temp.getParent();
		_priDevice = ((DspfFileLevel) temp).getPrimaryDsz();
		_secDevice = ((DspfFileLevel) temp).getSecondaryDsz();
	}

	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_HELP_SPEC_AREA;
	}

	protected void initializeContent() {
		_keywordContainer = ((DdsStatement) _element).getKeywordContainer();
		getDevices();

		_aHLPARAKeywords = new HLPARA[2];

		// Keywords without a condition go to slot 0 and conditioned ones to slot 1, while i counts
		// every HLPARA found and decides the display-size radio state below.
		Iterator iter = _keywordContainer.findKeywords(KeywordId.HLPARA_LITERAL);
		int i = 0;
		while (iter.hasNext()) {
			HLPARA hlpara = (HLPARA) iter.next();
			if (hlpara.getCondition() == null)
				_aHLPARAKeywords[0] = hlpara;
			else {
				_aHLPARAKeywords[1] = hlpara;
			}
			i++;
		}

		// A statement without HLPARA gets a new keyword defaulting to the entire record, so slot 0
		// is always filled when no keywords were found.
		if (i == 0) { // no HLPARA keyword? add one
			_aHLPARAKeywords[0] = (HLPARA) _keywordContainer.createKeyword(KeywordId.HLPARA_LITERAL, DdsType.DSPF_LITERAL);
			_aHLPARAKeywords[0].setRCD(); // default
		}

		populateFLDCombo();
		// With no fields or constants to choose from, the matching radio is disabled so that type
		// cannot be picked.
		if (_comboFLD.getItemCount() == 0)
			_radioFLD.setEnabled(false);

		populateCNSTCombo();
		if (_comboCNST.getItemCount() == 0)
			_radioCNST.setEnabled(false);

		// Radios are synced before setEnabled, because enablement is read from the radio
		// selections.
		setUIElements();

		setListItem(0);

		setEnabled();

		// One keyword with a secondary size present means it covers both sizes. Two keywords show
		// a second list row and default to the primary size unless the secondary radio is already
		// set. With no secondary size only the primary radio is usable.
		if (_secDevice != null && i == 1) {
			_radioBothDspz.setSelection(true);
		} else if (_secDevice != null && i == 2) {
			if (_aHLPARAKeywords[1] != null)
				setListItem(1);
			if (!_radioSecDspz.getSelection())
				_radioPriDspz.setSelection(true);
		} else if (_secDevice == null) { // only one device?
			_radioPriDspz.setSelection(true);
			_radioSecDspz.setEnabled(false);
			_radioBothDspz.setEnabled(false);
		}

		// Keeps the highlighted list row in step with the size being edited.
		_list.select(_radioSecDspz.getSelection() == true ? 1 : 0);
	}

	protected void populateCNSTCombo() {
		_comboCNST.removeAll();

		IDdsElement parent = _element.getParent();
		// Help identifiers are only collected when the statement sits directly in a record, so
		// otherwise the combo stays empty.
		if (parent instanceof DspfRecord)
			ElementUtil.getHelpIdsFromRecord((DspfRecord) parent, _comboCNST);
		if (_comboCNST.getItemCount() != 0)
			_comboCNST.select(0);
	}

	protected void populateFLDCombo() {
		_comboFLD.removeAll();

		// The slot's current field name is put at index 0 after the computed list, so select(0)
		// re-selects it; with no current name the first computed field is chosen.
		String temp = _aHLPARAKeywords[_iKeywordIndex].getFieldName();

		_comboFLD.setItems(ElementUtil.getFieldsAsStrings(_element, ((DspfRecord) _element.getParent()).getName(), temp));
		if (temp != null)
			_comboFLD.add(temp, 0);
		if (_comboFLD.getItemCount() == 0)
			_radioFLD.setEnabled(false);
		else
			_comboFLD.select(0);
	}

	protected void resetKeyword(int index) {
		// Replaces the keyword with a fresh one so that switching area type drops the old type's
		// values. The display-size condition is re-applied when the old keyword had one or when
		// the slot is 1, because slot 1 must stay tied to the secondary size.
		boolean conditioned = (_aHLPARAKeywords[index].getCondition() != null);
		KeywordUtil.removeKeyword(_keywordContainer, _aHLPARAKeywords[index]);
		_aHLPARAKeywords[index] = (HLPARA) _keywordContainer.createKeyword(KeywordId.HLPARA_LITERAL, DdsType.DSPF_LITERAL);
		if (conditioned || index == 1)
			setDevice(index);
	}

	protected void setChoice() {
		// An unchecked box clears the choice number; a checked one stores the spinner value, e.g.
		// 7 becomes "7".
		if (_chkChoice.getSelection())
			_aHLPARAKeywords[_iKeywordIndex].setChoiceNumber(Integer.toString(_spinChoice.getSelection()));
		else
			_aHLPARAKeywords[_iKeywordIndex].setChoiceNumber(null);
	}

	protected void setCNST() {
		resetKeyword(_iKeywordIndex);
		// The help identifier is read from combo data keyed by the selected index as a string,
		// e.g. key "2" for the third item; setUIElements uses the same keys to find it again.
		_aHLPARAKeywords[_iKeywordIndex].setHelpIdentifier((String) _comboCNST.getData(Integer.toString(_comboCNST.getSelectionIndex())));
	}

	protected void setDevice(int index) {
		// Slot 0 is conditioned on the primary size and any other index on the secondary size.
		DisplaySizeCondition dspzCond = KeywordUtil.createDisplaySizeCondition();
		if (index == 0)
			dspzCond.setIndex(_priDevice);
		else
			dspzCond.setIndex(_secDevice);
		_aHLPARAKeywords[index].setCondition(dspzCond);
	}

	protected void setEnabled() {
		// Rectangle spinners and labels are active only while the rectangle radio is set. The
		// choice spinner also needs the choice box ticked, and the constant combo needs the
		// constant radio.
		boolean selection = _radioRectangle.getSelection();
		_labelCol.setEnabled(selection);
		_labelFrom.setEnabled(selection);
		_labelRow.setEnabled(selection);
		_labelTo.setEnabled(selection);
		_spinFromCol.setEnabled(selection);
		_spinFromRow.setEnabled(selection);
		_spinToCol.setEnabled(selection);
		_spinToRow.setEnabled(selection);

		selection = _radioFLD.getSelection();
		_comboFLD.setEnabled(selection);
		_chkChoice.setEnabled(selection);
		if (selection)
			_spinChoice.setEnabled(_chkChoice.getSelection());
		else
			_spinChoice.setEnabled(false);

		selection = _radioCNST.getSelection();
		_comboCNST.setEnabled(selection);

		// Called with limit true, so after every event the From and To spinners also bound each
		// other.
		setSpinners(true);
	}

	protected void setFLD() {
		resetKeyword(_iKeywordIndex);
		_aHLPARAKeywords[_iKeywordIndex].setFieldName(_comboFLD.getText());
	}

	protected void setFromCol() {
		_aHLPARAKeywords[_iKeywordIndex].setLeftPosition(_spinFromCol.getSelection());
	}

	protected void setFromRow() {
		_aHLPARAKeywords[_iKeywordIndex].setTopLine(_spinFromRow.getSelection());
	}

	protected void setListItem(int index) {
		StringBuffer strBf = new StringBuffer();

		Condition temp = _aHLPARAKeywords[index].getCondition();
		if (temp != null)
			strBf.append(temp.toString());
		strBf.append(" HLPARA("); //$NON-NLS-1$
		strBf.append(_aHLPARAKeywords[index].getDecoratedValue());
		strBf.append(")"); //$NON-NLS-1$

		if (_list.getItemCount() > index) {
			_list.remove(index);
		}
		_list.add(strBf.toString(), index);
	}

	protected void setRectangle() {
		resetKeyword(_iKeywordIndex);
		setFromRow();
		setFromCol();
		setToRow();
		setToCol();
	}

	protected void setToCol() {
		_aHLPARAKeywords[_iKeywordIndex].setRightPosition(_spinToCol.getSelection());
	}

	protected void setToRow() {
		_aHLPARAKeywords[_iKeywordIndex].setBottomLine(_spinToRow.getSelection());
	}

	protected void setSpinners(boolean limit) {
		// "Both" uses the 24x80 bounds, so the rectangle fits either size. Maxima change only for
		// the two known sizes; any other device leaves them as they were.
		Device currentDevice = _priDevice;
		if (_radioSecDspz.getSelection())
			currentDevice = _secDevice;
		else if (_radioBothDspz.getSelection())
			currentDevice = Device.DSZ_24X80_LITERAL;

		if (currentDevice == Device.DSZ_24X80_LITERAL) {
			_spinFromCol.setMaximum(80);
			_spinToCol.setMaximum(80);
			_spinFromRow.setMaximum(24);
			_spinToRow.setMaximum(24);
		} else if (currentDevice == Device.DSZ_27X132_LITERAL) {
			_spinFromCol.setMaximum(132);
			_spinToCol.setMaximum(132);
			_spinFromRow.setMaximum(27);
			_spinToRow.setMaximum(27);
		}

		// With limit, From can't exceed To and To can't go below From. E.g. From row 3 and To row
		// 10 give a From row maximum of 10 and a To row minimum of 3. Without limit the To
		// minimums drop back to 1 so loaded values aren't clamped by bounds left over from the
		// previous keyword.
		if (limit) {
			_spinFromCol.setMaximum(_spinToCol.getSelection());
			_spinFromRow.setMaximum(_spinToRow.getSelection());
			_spinToCol.setMinimum(_spinFromCol.getSelection());
			_spinToRow.setMinimum(_spinFromRow.getSelection());
		} else {
			_spinToCol.setMinimum(1);
			_spinToRow.setMinimum(1);
		}
	}

	protected void setUIElements() {
		HelpAreaType type = _aHLPARAKeywords[_iKeywordIndex].getType();
		// A keyword with no type is shown as secondary-help-only.
		if (type == null)
			type = HelpAreaType.NONE_LITERAL;

		switch (type.getValue()) {
			case 0: // rectangle

				_radioRectangle.setSelection(true);
				_radioRCD.setSelection(false);
				_radioFLD.setSelection(false);
				_radioCNST.setSelection(false);
				_radioNONE.setSelection(false);

				// Bounds are loosened before the stored rectangle is loaded, so the loaded corners
				// aren't clamped by old From/To limits.
				setSpinners(false);
				_spinFromRow.setSelection(_aHLPARAKeywords[_iKeywordIndex].getTopLine());
				_spinFromCol.setSelection(_aHLPARAKeywords[_iKeywordIndex].getLeftPosition());
				_spinToRow.setSelection(_aHLPARAKeywords[_iKeywordIndex].getBottomLine());
				_spinToCol.setSelection(_aHLPARAKeywords[_iKeywordIndex].getRightPosition());
				break;

			case 1: // named field

				_radioRectangle.setSelection(false);
				_radioRCD.setSelection(false);
				_radioFLD.setSelection(true);
				_radioCNST.setSelection(false);
				_radioNONE.setSelection(false);

				String choice = _aHLPARAKeywords[_iKeywordIndex].getChoiceNumber();
				// Without a stored choice number the choice box and spinner keep their earlier
				// state.
				if (choice != null) {
					_chkChoice.setSelection(true);
					_spinChoice.setSelection(Integer.parseInt(choice));
				}
				break;

			case 2: // constant field

				_radioRectangle.setSelection(false);
				_radioRCD.setSelection(false);
				_radioFLD.setSelection(false);
				_radioCNST.setSelection(true);
				_radioNONE.setSelection(false);

				String hlpId = _aHLPARAKeywords[_iKeywordIndex].getHelpIdentifier();
				// Selects the combo item whose data equals the stored help identifier; with no
				// match the selection made by populateCNSTCombo stays.
				if (hlpId != null)
					for (int i = 0; i < _comboCNST.getItemCount(); i++)
						if (_comboCNST.getData(Integer.toString(i)).equals(hlpId)) {
							_comboCNST.select(i);
							break;
						}
				break;

			case 3: // entire record

				_radioRectangle.setSelection(false);
				_radioRCD.setSelection(true);
				_radioFLD.setSelection(false);
				_radioCNST.setSelection(false);
				_radioNONE.setSelection(false);
				break;

			case 4: // secondary help only

				_radioRectangle.setSelection(false);
				_radioRCD.setSelection(false);
				_radioFLD.setSelection(false);
				_radioCNST.setSelection(false);
				_radioNONE.setSelection(true);
				break;
		}
	}

	/**
	 * The Default selection event handler. Does nothing.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Handler for all selection events
	 */
	public void widgetSelected(SelectionEvent e) {

		// Runs for every selection event; the finally block below makes sure the matching end call
		// happens even if a handler throws.
		propertyChangeStarting(); // inform the super class a change is about to occur

		try {
			// Radios also fire on deselection, so the radio branches act only when their button
			// has become selected.
			if (e.widget == _radioRectangle && _radioRectangle.getSelection()) {
				_radioFLD.setSelection(false);
				_radioCNST.setSelection(false);
				_radioNONE.setSelection(false);
				setRectangle();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _spinFromCol) {
				setFromCol();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _spinFromRow) {
				setFromRow();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _spinToCol) {
				setToCol();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _spinToRow) {
				setToRow();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _radioRCD && _radioRCD.getSelection()) {
				_radioFLD.setSelection(false);
				_radioCNST.setSelection(false);
				_radioNONE.setSelection(false);
				_aHLPARAKeywords[_iKeywordIndex].setRCD();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _radioFLD && _radioFLD.getSelection()) {
				_radioRectangle.setSelection(false);
				_radioRCD.setSelection(false);
				populateFLDCombo();
				setFLD();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _comboFLD) {
				// Only the field name changes here, so the choice number is kept. The combo is
				// then rebuilt so the chosen name moves to index 0.
				_aHLPARAKeywords[_iKeywordIndex].setFieldName(_comboFLD.getText());
				populateFLDCombo();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _chkChoice) {
				setChoice();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _spinChoice) {
				setChoice();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _radioCNST && _radioCNST.getSelection()) {
				_radioRectangle.setSelection(false);
				_radioRCD.setSelection(false);
				populateCNSTCombo();
				setCNST();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _comboCNST) {
				setCNST();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _radioNONE && _radioNONE.getSelection()) {
				_radioRectangle.setSelection(false);
				_radioRCD.setSelection(false);
				_aHLPARAKeywords[_iKeywordIndex].setNONE();
				setListItem(_iKeywordIndex);
			} else if (e.widget == _radioPriDspz && _radioPriDspz.getSelection()) {
				// The first switch away from "both" copies slot 0 into slot 1 with a
				// secondary-size condition, so each size then has its own keyword.
				if (_aHLPARAKeywords[1] == null) {
					_aHLPARAKeywords[1] = (HLPARA) _keywordContainer.copyKeyword(_aHLPARAKeywords[0]);
					setDevice(1);
					setListItem(1);
				}
				_iKeywordIndex = 0;
				setUIElements();
			} else if (e.widget == _radioSecDspz && _radioSecDspz.getSelection()) {
				if (_aHLPARAKeywords[1] == null) {
					_aHLPARAKeywords[1] = (HLPARA) _keywordContainer.copyKeyword(_aHLPARAKeywords[0]);
					setDevice(1);
					setListItem(1);
				}
				_iKeywordIndex = 1;
				setUIElements();
			} else if (e.widget == _radioBothDspz && _radioBothDspz.getSelection()) {
				// Going back to "both" removes the secondary keyword from the container and its
				// list row, leaving slot 0 as the single keyword.
				if (_aHLPARAKeywords[1] != null) {
					KeywordUtil.removeKeyword(_keywordContainer, _aHLPARAKeywords[1]);
					_aHLPARAKeywords[1] = null;
					_list.remove(1);
				}
				_iKeywordIndex = 0;
				setUIElements();
			} else if (e.widget == _list && !_radioBothDspz.getSelection()) {
				_iKeywordIndex = _list.getSelectionIndex();

				if (_iKeywordIndex == 0) {
					_radioPriDspz.setSelection(true);
					_radioSecDspz.setSelection(false);
				} else {
					_radioPriDspz.setSelection(false);
					_radioSecDspz.setSelection(true);
				}
				setUIElements();
			}

			// Re-selects the current slot's row, because setListItem replaces rows and clears the
			// list selection.
			_list.select(_iKeywordIndex);
			setEnabled();

		} finally {
			propertyChangeEnded(); // inform the super class that the change is done
		}
	}
}
