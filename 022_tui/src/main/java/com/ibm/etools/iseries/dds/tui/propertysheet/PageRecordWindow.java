/*
 * Edits the WINDOW keyword of a display-file record from a property sheet page built with SWT
 * widgets. Up to two WINDOW keywords are held in _windowKeywords: slot 0 for the unconditioned or
 * primary-display-size keyword, slot 1 for one conditioned on another display size.
 * initializeContent reads the keywords from the record's keyword container and loads the widgets
 * through initializeUI and enableUI. widgetSelected is the single listener for every widget. It
 * writes each change into the slot chosen by _iWindowKeywordsIndex inside a
 * propertyChangeStarting/propertyChangeEnded pair, then refreshes the generated-source list.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.WINDOWImpl;
import com.ibm.etools.iseries.dds.dom.impl.ParmLeafImpl;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;

public class PageRecordWindow extends PageAbstract implements SelectionListener 
{

	public static final String copyright = "© Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$

	/**
	 * Slot 0 holds the unconditioned or primary-size keyword and slot 1 the keyword for the other
	 * display size. Slot 1 is null while one keyword serves both sizes, and the whole array is
	 * null until initializeContent runs.
	 */
	protected WINDOW[] _windowKeywords              = null;
	protected Button   _chkFieldCol                 = null;
	protected Button   _chkFieldRow                 = null;
	protected Button   _chkNOMSGLIN                 = null;
	protected Button   _chkNORSTCSR                 = null;
	protected Button   _chkPositionToCursor         = null;
	protected Button   _chkWindowReference         = null;
	protected Combo    _comboFieldCol               = null;
	protected Combo    _comboFieldRow               = null;
	protected Combo    _comboWindowReference        = null;
	/**
	 * Selects which slot the widgets show and edit, either 0 or 1. The radio buttons and the
	 * source list set it, and initializeUI reads it, so it must be set before that call.
	 */
	protected int      _iWindowKeywordsIndex        = 0;	
	/**
	 * Keyword container of the record being edited, set in initializeContent. Every WINDOW keyword
	 * this page creates, copies or removes goes through it.
	 */
	protected KeywordContainer _keywordContainer    = null;
	protected Label    _labelNumCols                = null;
	protected Label    _labelNumRows      = null;
	protected Label _labelStartCol = null;
	protected Label _labelStartRow = null;
	/**
	 * Row i shows the generated source of _windowKeywords[i], so rows and slots must stay aligned;
	 * setListItem keeps them in step.
	 */
	protected List _listGeneratedSource = null;
	/**
	 * Taken from the enclosing file level by getDevices. Both stay null when no such level is
	 * found, and _secDevice is also null when the file has no secondary display size.
	 */
	protected Device _priDevice = null;
	protected Button _radioBothDspz = null;
	protected Button _radioPriDspz = null;
	protected Button _radioSecDspz = null;
	protected Device _secDevice = null;
	protected Spinner _spinNumCols = null;
	protected Spinner _spinNumRows = null;
	protected Spinner _spinStartCol = null;
	protected Spinner _spinStartRow = null;
	
	/**
	 * Selector values for populateFieldCombo; they pick the column or the row checkbox/combo pair.
	 */
	protected final int START_COL_FIELD_COMBO = 1;
	protected final int START_ROW_FIELD_COMBO = 0;
	
	public PageRecordWindow(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element)
	{		
		super(compositeParent, viewer, element);		
		super.doContentCreation(1);
		_id = 20;
	
		DdsTuiHelp.setHelp(this, getHelpID());
	}
	
	/**
	 * Adds the four areas to the same parent in this order, which is their top-to-bottom order:
	 * display-size radios, reference, position/size/options, and the generated-source list.
	 */
	protected void createContent(Composite composite)
	{
		createContentConfig(composite);		
		createContentReference(composite);
		createContentWindowDefinition(composite);
   		createContentList(composite);
	}
	
	/**
	 * The three radios share this page as listener. They decide whether one unconditioned keyword
	 * or two display-size-conditioned keywords exist.
	 */
	protected void createContentConfig(Composite composite)
	{
		Group grpConfigure = new Group(composite, SWT.NONE);
		grpConfigure.setLayout(SWTHelperUtil.gridLayout(3, 5, 2));		
		grpConfigure.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		grpConfigure.setText(Messages.NL_Display_size_to_configure);
		
		_radioPriDspz = new Button(grpConfigure, SWT.RADIO);
		_radioPriDspz.setText(Messages.NL_Primary_display_size);
		_radioPriDspz.setToolTipText(Tooltips.NL_Configure_the_window_for_the_primary_display_size);
		_radioPriDspz.addSelectionListener(this);

		_radioSecDspz = new Button(grpConfigure, SWT.RADIO);
		_radioSecDspz.setText(Messages.NL_Secondary_display_size);
		_radioSecDspz.setToolTipText(Tooltips.NL_Configure_the_window_for_the_secondary_display_size);
		_radioSecDspz.addSelectionListener(this);
		
		_radioBothDspz = new Button(grpConfigure, SWT.RADIO);
		_radioBothDspz.setText(Messages.NL_Both_display_sizes);
		_radioBothDspz.setToolTipText(Tooltips.NL_Configure_the_window_the_same_for_both_display_sizes);
		_radioBothDspz.addSelectionListener(this);
	}
	
	/**
	 * A single-selection list with one row per existing keyword. Clicking a row switches the
	 * edited slot, except when both sizes share one keyword.
	 */
	protected void createContentList(Composite composite)
	{
		_listGeneratedSource = new List(composite, SWT.BORDER);
		_listGeneratedSource.setToolTipText(Tooltips.NL_Select_to_configure_the_window_position);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 26;
		_listGeneratedSource.setLayoutData(gridData);
		_listGeneratedSource.addSelectionListener(this);
	}
	
	/**
	 * Checking the box replaces the keyword's parameters with a reference to another record's
	 * window. The read-only combo supplies that record name.
	 */
	protected void createContentReference(Composite composite)
	{
		Group compositeReference = new Group(composite, SWT.NONE);
		compositeReference.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		compositeReference.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		compositeReference.setText(Messages.NL_Reference);
		
		_chkWindowReference = new Button(compositeReference, SWT.CHECK);
		_chkWindowReference.setText(Messages.NL_Reference_another_windowXcolonX);
		_chkWindowReference.setToolTipText(Tooltips.NL_Position_the_window_the_same_as_another_window);
		_chkWindowReference.setLayoutData(SWTHelperUtil.gridData(false, false, 1));
		_chkWindowReference.addSelectionListener(this);

		_comboWindowReference = new Combo(compositeReference, SWT.DROP_DOWN|SWT.READ_ONLY);
		_comboWindowReference.setToolTipText(Tooltips.NL_Select_the_window_record_format_whose_position_is_to_be_used);
		_comboWindowReference.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboWindowReference.addSelectionListener(this);
	}
	
	/**
	 * The position group uses five columns: label, spinner, spacer, field checkbox and field
	 * combo, first for the row and then for the column. The cursor checkbox spans all five. The
	 * size and options groups sit beside it in the three-column parent.
	 */
	protected void createContentWindowDefinition(Composite composite)
	{
		Composite compositePositionAndSize = new Composite(composite, SWT.NONE);
		compositePositionAndSize.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		compositePositionAndSize.setLayout(SWTHelperUtil.gridLayout(3, 0, 0));
		
		Group grpWindowPosition = new Group(compositePositionAndSize, SWT.NONE);
		grpWindowPosition.setLayoutData(SWTHelperUtil.gridData(false, false, 1));
		grpWindowPosition.setLayout(SWTHelperUtil.gridLayout(5, 5, 2));		
		grpWindowPosition.setText(Messages.NL_Position);
		
		_labelStartRow = new Label(grpWindowPosition, SWT.NONE);
		_labelStartRow.setText(Messages.NL_RowXcolonX);
		
		_spinStartRow = new Spinner(grpWindowPosition, SWT.BORDER);
		_spinStartRow.setToolTipText(Tooltips.NL_Specify_the_row_position_of_the_window);
		_spinStartRow.setLayoutData(SWTHelperUtil.gridData(1));
		// Only the minimum is fixed here; initializeUI sets the maximum from the device being
		// configured.
		_spinStartRow.setMinimum(1);
		_spinStartRow.addSelectionListener(this);
		// These defaults (row 7, column 15, 10 rows, 50 columns) match those in
		// initializeUIDefaults.
		_spinStartRow.setSelection(7);
		
		Label label = new Label(grpWindowPosition, SWT.NONE);
		label.setText("  "); //$NON-NLS-1$
		
		_chkFieldRow = new Button(grpWindowPosition, SWT.CHECK);
		_chkFieldRow.setLayoutData(SWTHelperUtil.gridData(1));
		_chkFieldRow.setText(Messages.NL_FieldXcolonX);
		_chkFieldRow.setToolTipText(Tooltips.NL_The_row_position_is_to_be_obtained_from_a_field);
		_chkFieldRow.addSelectionListener(this);
		
		_comboFieldRow = new Combo(grpWindowPosition, SWT.DROP_DOWN|SWT.READ_ONLY);
		_comboFieldRow.setToolTipText(Tooltips.NL_Select_a_program_to_system_field);
		_comboFieldRow.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboFieldRow.addSelectionListener(this);
		
		_labelStartCol = new Label(grpWindowPosition, SWT.NONE);
		_labelStartCol.setText(Messages.NL_ColumnXcolonX);
		
		_spinStartCol = new Spinner(grpWindowPosition, SWT.BORDER);
		_spinStartCol.setToolTipText(Tooltips.NL_Specify_the_column_position_of_the_window);
		_spinStartCol.setLayoutData(SWTHelperUtil.gridData(1));
		_spinStartCol.setMinimum(1);
		_spinStartCol.addSelectionListener(this);
		_spinStartCol.setSelection(15);
		
		label = new Label(grpWindowPosition, SWT.NONE);
		label.setText("  "); //$NON-NLS-1$
		
		_chkFieldCol = new Button(grpWindowPosition, SWT.CHECK);
		_chkFieldCol.setLayoutData(SWTHelperUtil.gridData(1));
		_chkFieldCol.setText(Messages.NL_FieldXcolonX);
		_chkFieldCol.setToolTipText(Tooltips.NL_The_column_position_is_to_be_obtained_from_a_field);
		_chkFieldCol.addSelectionListener(this);
				
		_comboFieldCol = new Combo(grpWindowPosition, SWT.DROP_DOWN|SWT.READ_ONLY);
		_comboFieldCol.setToolTipText(Tooltips.NL_Select_a_program_to_system_field);
		_comboFieldCol.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboFieldCol.addSelectionListener(this);

		_chkPositionToCursor = new Button(grpWindowPosition, SWT.CHECK);
		_chkPositionToCursor.setText(Messages.NL_Position_relative_to_cursor);
		_chkPositionToCursor.setToolTipText(Tooltips.NL_Position_the_window_relative_to_the_cursor_position);
		_chkPositionToCursor.setLayoutData(SWTHelperUtil.gridData(5));
		_chkPositionToCursor.addSelectionListener(this);
		
		Group grpWindowSize = new Group(compositePositionAndSize, SWT.NONE);
		grpWindowSize.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing=1;
		grpWindowSize.setLayout(gridLayout);
		grpWindowSize.setText(Messages.NL_Size);
		
		_labelNumRows = new Label(grpWindowSize, SWT.NONE);
		_labelNumRows.setText(Messages.NL_Number_of_rowsXcolonX);
		
		_spinNumRows = new Spinner(grpWindowSize, SWT.BORDER);
		_spinNumRows.setToolTipText(Tooltips.NL_Specify_the_height_of_the_window);
		_spinNumRows.setMinimum(1);
		_spinNumRows.addSelectionListener(this);
		_spinNumRows.setSelection(10);
		
		_labelNumCols = new Label(grpWindowSize, SWT.NONE);
		_labelNumCols.setText(Messages.NL_Number_of_columnsXcolonX);
				
		_spinNumCols = new Spinner(grpWindowSize, SWT.BORDER);
		_spinNumCols.setToolTipText(Tooltips.NL_Specify_the_width_of_the_window);
		_spinNumCols.setMinimum(1);
		_spinNumCols.addSelectionListener(this);
		_spinNumCols.setSelection(50);
		
		Group grpWindowOptions = new Group(compositePositionAndSize, SWT.NONE);
		grpWindowOptions.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		gridLayout = new GridLayout();
		grpWindowOptions.setLayout(gridLayout);
		grpWindowOptions.setText(Messages.NL_Options);
		
		_chkNOMSGLIN = new Button(grpWindowOptions, SWT.CHECK);
		// This label is the literal keyword parameter text, so it is marked as not to be
		// translated.
		_chkNOMSGLIN.setText("*NOMSGLIN"); //$NON-NLS-1$
		_chkNOMSGLIN.setToolTipText(Tooltips.NL_Message_line_is_outside_the_window);
		_chkNOMSGLIN.setLayoutData(SWTHelperUtil.gridData(1));
		_chkNOMSGLIN.addSelectionListener(this);
		
		_chkNORSTCSR = new Button(grpWindowOptions, SWT.CHECK);
		_chkNORSTCSR.setText("*NORSTCSR"); //$NON-NLS-1$
		_chkNORSTCSR.setToolTipText(Tooltips.NL_Function_keys_are_active_when_cursor_is_outside_the_window);
		_chkNORSTCSR.setLayoutData(SWTHelperUtil.gridData(1));
		_chkNORSTCSR.addSelectionListener(this);
	}

	/**
	 * Puts the spinners back to the defaults and writes them into the model. This gives a keyword
	 * that had no parameters a complete definition.
	 */
	protected void initializeUIDefaults(int index)
	{
		_spinStartRow.setSelection(7);
		_spinStartCol.setSelection(15);
		_spinNumRows.setSelection(10);
		_spinNumCols.setSelection(50);
	
		// setStartRow and setStartCol also write the row, column and both options from the current
		// widget state, so calling them last leaves every parameter set.
		this.setNumCols(index);
		this.setNumRows(index);
		this.setStartRow(index);
		this.setStartCol(index);
	}


	/**
	 * Walks up the parent chain until it finds a DspfFileLevel. If it reaches null, the device
	 * fields keep their previous values.
	 */
	protected void getDevices()
	{
		IDdsElement element = _element;
		while(!(element instanceof DspfFileLevel) && element != null)
		{
			element = element.getParent();
		}
		if (element == null)
			return;
				
		_priDevice = ((DspfFileLevel)element).getPrimaryDsz();
		_secDevice = ((DspfFileLevel)element).getSecondaryDsz();
	}
	
	protected String getHelpID()
	{
		return DdsTuiHelp.PROPERTY_PAGE_WINDOW;
	}

	/**
	 * Builds the slot array from the record's WINDOW keywords, creates one if none exists, loads
	 * the widgets, and picks the starting radio. The element must be a DdsStatement, and for
	 * populateFieldCombo also a DspfRecord, or the casts throw ClassCastException.
	 */
	protected void initializeContent()
	{

		_keywordContainer = ((DdsStatement)_element).getKeywordContainer(); 	
		getDevices();		

		// A fresh two-slot array is made on each call, so slots from an earlier load never leak
		// in.
		_windowKeywords = new WINDOW[2];
				
		// A keyword conditioned on any display size other than the primary device goes to slot 1.
		// Unconditioned or primary-conditioned keywords go to slot 0. A later keyword for the same
		// slot overwrites an earlier one, and every condition is assumed to be a
		// DisplaySizeCondition.
		Iterator iter = _keywordContainer.findKeywords(KeywordId.WINDOW_LITERAL);
		while(iter.hasNext())
		{
			WINDOW window = (WINDOW)iter.next();
			if (window.getCondition() != null
				&& ((DisplaySizeCondition)window.getCondition()).getIndex() != _priDevice)
			{
				_windowKeywords[1] = window;
			}
			else
			{
				_windowKeywords[0] = window;
			}
		}
					
		// Counts the filled slots. Any keyword that exists but has an empty parameter list gets
		// the default position and size written into it.
		int numWindowKeywords = 0;
		for(int i=0;i<2;++i)
		{
			if ( _windowKeywords[i] != null)
			{
			  numWindowKeywords++;
			  if(_windowKeywords[i].getParms().isEmpty() ) 
			  	initializeUIDefaults(i);
			}							
		}			
				
		// With no WINDOW keyword present, one unconditioned keyword is created in slot 0. Defaults
		// are written at once so the model holds a complete window before the widgets read it.
		if (numWindowKeywords == 0) {
			_windowKeywords[0] = (WINDOW)_keywordContainer.createKeyword(KeywordId.WINDOW_LITERAL, DdsType.DSPF_LITERAL);
			numWindowKeywords = 1;

			initializeUIDefaults(0); // Force settings into model	
		}
		
		// _iWindowKeywordsIndex is still 0 here, so the widgets load from slot 0 and list row 0 is
		// written first.
		initializeUI();
		enableUI();
		setListItem(0);		
	
		// Without a secondary device only the primary configuration exists, so the other two
		// radios are disabled.
		if (_secDevice == null)
		{ 
			
			// default to primary since file doesn't contain secondary 
			_radioPriDspz.setSelection(true);

			// no secondary display size, both makes no sense		
			_radioSecDspz.setEnabled(false);
			_radioBothDspz.setEnabled(false);
		} else
		{
			// One keyword means it serves both sizes. With two keywords, row 1 is added and
			// primary is chosen unless secondary is already selected.
			switch(numWindowKeywords)
			{
				case 1:
					_radioBothDspz.setSelection(true);
					break;
				case 2:
					setListItem(1);					
					if (!_radioSecDspz.getSelection())
						_radioPriDspz.setSelection(true);
					
					break;
			}
		}
				
		// Highlights the list row matching the selected radio: row 1 for secondary, otherwise row
		// 0.
		_listGeneratedSource.select(_radioSecDspz.getSelection() ? 1 : 0);
		
	}
	
	/**
	 * Refills the chosen field combo and puts the keyword's current field name first. Example:
	 * current field ROWF with fields A, ROWF and B gives ROWF, A, B. Then select(0) makes getText
	 * return the current field.
	 */
	protected void populateFieldCombo(int comboIndex)
	{
		Button chkField = null;
		Combo comboFields = null;
		String strFieldName = null;
		
		switch(comboIndex)
		{
			case START_ROW_FIELD_COMBO:
				comboFields = _comboFieldRow;
				chkField = _chkFieldRow;
				strFieldName =	_windowKeywords[_iWindowKeywordsIndex].getStartLineField();
				break;
				
			case START_COL_FIELD_COMBO:
				comboFields = _comboFieldCol;
				chkField = _chkFieldCol;
				strFieldName = _windowKeywords[_iWindowKeywordsIndex].getStartPositionField();				
				break;
		}
		
		comboFields.removeAll();		
	
		// Asks ElementUtil for the record's fields as names, passing the record's own name. A null
		// result adds nothing.
		String[] fields = ElementUtil.getFieldsAsStrings(_element, ((DspfRecord)_element).getName(), 5);
					
		if(strFieldName != null) {
			comboFields.add(strFieldName, 0);
			if (fields != null)
			{
			for(int i=0;i<fields.length;++i)
			
			{
				if(!fields[i].equals(strFieldName))
					comboFields.add(fields[i]);
			}
			}
		}
		else
		  if(fields !=null)
		      comboFields.setItems(fields);
		
		// An empty combo disables its checkbox, because a field-based position needs a field name
		// to write.
		if (comboFields.getItemCount() == 0) {
			chkField.setEnabled(false);

		}
	 	else {
			chkField.setEnabled(true);
			comboFields.select(0);
		}
	}


	/**
	 * Lists the other records that can be referenced, leaving out the record itself. The current
	 * reference name is inserted at index 0 so select(0) shows it.
	 */
	protected void populateReferenceCombo() {
		_comboWindowReference.removeAll();
		
		String strReferenceWindowName = _windowKeywords[_iWindowKeywordsIndex].getReferenceWindowName();	
		String[] records = ElementUtil.getRecordsAsStrings(_element, strReferenceWindowName);
		
		// Each name equal to this record's name is skipped, so a window never references itself.
		for (int i = 0; i < records.length; i++) {
			// don't put current record name in list
			if(!((DspfRecord)_element).hasNameEqualTo(records[i])) {
				_comboWindowReference.add(records[i]);			
			}
		}
		
		if(strReferenceWindowName != null) {
			_comboWindowReference.add(strReferenceWindowName, 0);	
		}
		// With nothing to reference, the checkbox is disabled. Otherwise the first entry is
		// selected so getText is not empty.
		if (_comboWindowReference.getItemCount() == 0) {
			_chkWindowReference.setEnabled(false);

		} else _comboWindowReference.select(0);		
	}
	
	/**
	 * Replaces the keyword in the slot with a new, empty WINDOW keyword, so no earlier parameter
	 * survives a change of form, for example integer to field. The old keyword's display-size
	 * condition is rebuilt on the new one if it had one.
	 */
	protected void resetKeyword(int index)
	{	
		boolean bConditioned = (_windowKeywords[index].getCondition() != null); 		
		KeywordUtil.removeKeyword(_keywordContainer, _windowKeywords[index]);		
		_windowKeywords[index] =  (WINDOW)_keywordContainer.createKeyword(KeywordId.WINDOW_LITERAL, DdsType.DSPF_LITERAL);	
		if (bConditioned)
			setDisplaySizeCondition(index);
	}
	
	/**
	 * Builds a new condition on each call. Slot 0 is tied to the primary device and any other
	 * index to the secondary one.
	 */
	protected void setDisplaySizeCondition(int index)
	{
		DisplaySizeCondition dspzCond = KeywordUtil.createDisplaySizeCondition();		
		if (index == 0)
		{
			dspzCond.setIndex(_priDevice);
			_windowKeywords[0].setCondition(dspzCond);		
		}
		else
		{
			dspzCond.setIndex(_secDevice);
			_windowKeywords[1].setCondition(dspzCond);				
		}
	}
	
	/**
	 * Derives each widget's enabled state from the checkboxes. Reference mode disables position,
	 * size and options. Cursor-relative positioning disables the start positions and their field
	 * controls.
	 */
	protected void enableUI()
	{		
		boolean bReference = _chkWindowReference.getSelection();
		
		_comboWindowReference.setEnabled(bReference);
		
		_labelStartCol.setEnabled(!bReference);
		_labelStartRow.setEnabled(!bReference);		
		_labelNumCols.setEnabled(!bReference);
		_labelNumRows.setEnabled(!bReference);		
		_spinNumCols.setEnabled(!bReference);
		_spinNumRows.setEnabled(!bReference);		
		_chkPositionToCursor.setEnabled(!bReference);		
		_chkNOMSGLIN.setEnabled(!bReference);
		_chkNORSTCSR.setEnabled(!bReference);
		
		if (bReference)
		{	
			_spinStartCol.setEnabled(false);
			_spinStartRow.setEnabled(false);
	
			_chkFieldCol.setEnabled(false);
			_chkFieldRow.setEnabled(false);
			_comboFieldCol.setEnabled(false);
			_comboFieldRow.setEnabled(false);
		}
		else
		if(_chkPositionToCursor.getSelection())
		{	
			_spinStartCol.setEnabled(false);
			_spinStartRow.setEnabled(false);
	
			_chkFieldCol.setEnabled(false);
			_chkFieldRow.setEnabled(false);
			_comboFieldCol.setEnabled(false);
			_comboFieldRow.setEnabled(false);
		}
		else 
		{
			// A start spinner is usable only while its position is not taken from a field. A field
			// checkbox needs a non-empty combo, and the combo is enabled only while its checkbox
			// is checked.
			_spinStartCol.setEnabled(!_chkFieldCol.getSelection());
			_spinStartRow.setEnabled(!_chkFieldRow.getSelection());
			
			_chkFieldCol.setEnabled(_comboFieldCol.getItemCount() > 0);
			_chkFieldRow.setEnabled(_comboFieldRow.getItemCount() > 0);
			
			_comboFieldCol.setEnabled(_chkFieldCol.getSelection());
			_comboFieldRow.setEnabled(_chkFieldRow.getSelection());	
		}		
	}
	
	/**
	 * Builds the row text as the condition text, if any, then " WINDOW(", the keyword's decorated
	 * value and ")".
	 */
	protected void setListItem(int iKeywordIndex)
	{		
		StringBuffer strb = new StringBuffer();
		Condition condition = _windowKeywords[iKeywordIndex].getCondition();
		if (condition != null)
			strb.append(condition.toString());
			
		strb.append(" WINDOW("); //$NON-NLS-1$
		strb.append(_windowKeywords[iKeywordIndex].getDecoratedValue());
		strb.append(")"); //$NON-NLS-1$
		
		// Replaces the row at the same index. When the list is shorter, the row is appended there;
		// SWT List.add throws IllegalArgumentException if the index is beyond the item count.
		if (_listGeneratedSource.getItemCount() > iKeywordIndex)
			_listGeneratedSource.remove(iKeywordIndex);
		
		_listGeneratedSource.add(strb.toString(), iKeywordIndex);
	}	
	
	/**
	 * A checked *NOMSGLIN box means the message line is not part of the window, so MSGLIN is set
	 * false, and the reverse when unchecked.
	 */
	protected void setNOMSG() {		
		if (_chkNOMSGLIN.getSelection()) {
			_windowKeywords[_iWindowKeywordsIndex].setMSGLIN(false);
		} else {
			_windowKeywords[_iWindowKeywordsIndex].setMSGLIN(true);
		}
	}
	
	/**
	 * Same inversion as setNOMSG: a checked *NORSTCSR box sets RSTCSR false.
	 */
	protected void setNORST() {
		if (_chkNORSTCSR.getSelection()) {
			_windowKeywords[_iWindowKeywordsIndex].setRSTCSR(false);
		} else {
			_windowKeywords[_iWindowKeywordsIndex].setRSTCSR(true);
		}

	}
	
	/**
	 * The column count is stored as the window's positions value, the width.
	 */
	protected void setNumCols(int index) {
		_windowKeywords[index].setWindowPositions(_spinNumCols.getSelection());
		
	}
	
	/**
	 * The row count is stored as the window's lines value, the height.
	 */
	protected void setNumRows(int index) {
		_windowKeywords[index].setWindowLines(_spinNumRows.getSelection());
		
	}
	
	/**
	 * If the keyword still holds an integer start column, the slot is reset first. Because the
	 * reset clears every parameter, row, column, size and both options are then written again from
	 * the widgets.
	 */
	protected void setStartCol(int index) {

    	if (_windowKeywords[index].getStartPositionInt() != 0) {
			resetKeyword(index);
    	}
   		if (_chkFieldRow.getSelection())
   		  setStartRowField();
   		else
   		  setStartRowInt();   	        
		
   		if (_chkFieldCol.getSelection())
   		   setStartColField();
   		else
		   setStartColInt();	
		
		
		setNumRows(index);
		setNumCols(index);
		setNOMSG();
		setNORST();		
	}

	/**
	 * Uses the combo's text, which populateFieldCombo set to its first entry.
	 */
	protected void setStartColField() {
		_windowKeywords[_iWindowKeywordsIndex].setStartPositionField(_comboFieldCol.getText());
	}
	
	protected void setStartColInt() {
		_windowKeywords[_iWindowKeywordsIndex].setCol(_spinStartCol.getSelection());
		
	}
	
	/**
	 * The slot is reset only when switching to a field while an integer row is still stored. After
	 * that, every parameter is rewritten from the widgets, as in setStartCol.
	 */
	protected void setStartRow(int index) {
    	if (_chkFieldRow.getSelection()) {
    		if (_windowKeywords[index].getStartLineInt() != 0 ) {
    			resetKeyword(index);
    		}
    		setStartRowField();
    	} else { // int
    		setStartRowInt();
    	}
    	if (_chkFieldCol.getSelection())
    		   setStartColField();
    		else
    		   setStartColInt();
    	
	    setNumRows(index);
		setNumCols(index);
		setNOMSG();
		setNORST();
	}

	protected void setStartRowField() {
		_windowKeywords[_iWindowKeywordsIndex].setStartLineField(_comboFieldRow.getText());
	}
	
	protected void setStartRowInt() {
		_windowKeywords[_iWindowKeywordsIndex].setRow(_spinStartRow.getSelection());
	}
	
	/**
	 * Loads the widgets from the edited slot. Returns at once without a primary device, leaving
	 * the widgets as they are.
	 */
	protected void initializeUI()
	{
		if (_priDevice == null) // Nothing to do if we have no primary device.
		  return;
	    
		// Start positions are capped one below the device maximum and sizes at the maximum.
		// Example: a device with 24 rows allows start row up to 23 and up to 24 rows.
		switch(_iWindowKeywordsIndex)
		{
			case 0:
				_spinStartCol.setMaximum(_priDevice.getMaximumColumn() - 1);
				_spinStartRow.setMaximum(_priDevice.getMaximumRow() - 1);

				_spinNumCols.setMaximum(_priDevice.getMaximumColumn());
				_spinNumRows.setMaximum(_priDevice.getMaximumRow());
				break;
				
			case 1:				
				_spinStartCol.setMaximum(_secDevice.getMaximumColumn() - 1);
				_spinStartRow.setMaximum(_secDevice.getMaximumRow() - 1);

				_spinNumCols.setMaximum(_secDevice.getMaximumColumn());
				_spinNumRows.setMaximum(_secDevice.getMaximumRow());			
				break;		
		}
		
		// A definition window fills size, options and field combos from the keyword. The combos
		// are filled before the checkboxes so a field checkbox is never selected over an empty
		// list.
		if (_windowKeywords[_iWindowKeywordsIndex].isDefinitionWindow())
		{
			_chkWindowReference.setSelection(false);
			_spinNumRows.setSelection(_windowKeywords[_iWindowKeywordsIndex].getWindowLines());
			_spinNumCols.setSelection(_windowKeywords[_iWindowKeywordsIndex].getWindowPositions());
			
			_chkNOMSGLIN.setSelection(((WINDOWImpl)_windowKeywords[_iWindowKeywordsIndex]).isNOMSGLINSpecified());
			_chkNORSTCSR.setSelection(((WINDOWImpl)_windowKeywords[_iWindowKeywordsIndex]).isNORSTCSRSpecified());
			
			populateFieldCombo(START_ROW_FIELD_COMBO);
			populateFieldCombo(START_COL_FIELD_COMBO);
			
			// With DFT set, the position is relative to the cursor and the start spinners keep
			// their values. Otherwise each coordinate shows either its field, via the checkbox, or
			// its integer value.
			if (_windowKeywords[_iWindowKeywordsIndex].isDFTSpecified()) 
			{			
				_chkPositionToCursor.setSelection(true);				
			} else {
			
				_chkPositionToCursor.setSelection(false);			
				
				String strRowField = _windowKeywords[_iWindowKeywordsIndex].getStartLineField();
				
				if (strRowField == null )
				{
					_chkFieldRow.setSelection(false);
					int iRow = _windowKeywords[_iWindowKeywordsIndex].getStartLineInt();
					_spinStartRow.setSelection(iRow);
				}
				else
				{
					_chkFieldRow.setSelection(true);					
				}
				
				String strColField = _windowKeywords[_iWindowKeywordsIndex].getStartPositionField();

				if (strColField == null )
				{
					_chkFieldCol.setSelection(false);
					int iCol = _windowKeywords[_iWindowKeywordsIndex].getStartPositionInt();
					_spinStartCol.setSelection(iCol);
				}
				else
				{
					_chkFieldCol.setSelection(true);					
				}						
			}
		}
		else
		{
			// Any keyword that is not a definition window is shown as a reference. The other
			// widgets keep their values, and enableUI disables them.
			_chkWindowReference.setSelection(true);
		}
			
		// Runs for both kinds, so the reference combo always lists the current choices when the
		// checkbox is toggled.
		populateReferenceCombo();
	}
	
	/**
	 * Clears the slot and writes one parameter: the record name chosen in the reference combo.
	 * Position, size and options are dropped.
	 */
	protected void setWindowReference() {
		
		try {
			propertyChangeStarting();
			
			resetKeyword(_iWindowKeywordsIndex);
		
			ParmLeafImpl parm = (ParmLeafImpl)_windowKeywords[_iWindowKeywordsIndex].createNamedParm(ParmName.NAME_RECORD_FIELD_LITERAL);
			parm.setRawValue(_comboWindowReference.getText());
		} finally {
			propertyChangeEnded();
		}
	}
	
	/**
	 * Default selection, such as a double-click or Enter, triggers no action.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
	}
	
	/**
	 * Dispatches on the widget that fired. Each model change is bracketed by
	 * propertyChangeStarting and a propertyChangeEnded in finally, so the end call runs even if
	 * the change throws.
	 */
	public void widgetSelected(SelectionEvent e)
	{	
		// Radios also fire when they are deselected; only the newly selected one acts.
		if(e.widget == _radioPriDspz)
		{
			if(_radioPriDspz.getSelection())
			{
				// Leaving the shared configuration: slot 0 is copied into slot 1, and each copy is
				// tied to its own device so the two can differ.
				if (_windowKeywords[1] == null)
				{
				  try {
				  	propertyChangeStarting();

				  	_windowKeywords[1] = (WINDOW)_keywordContainer.copyKeyword(_windowKeywords[0]);
				  
				  	setDisplaySizeCondition(0);
				  	setDisplaySizeCondition(1);				  	
				  	setListItem(1);
				  } finally {
					propertyChangeEnded();
				  }
				} 
	
				// The index must change before initializeUI, because that method loads from the
				// slot it names.
				_iWindowKeywordsIndex = 0;
				
				
				initializeUI();
			}						
		}
		else
		if(e.widget == _radioSecDspz)
		{
			if(_radioSecDspz.getSelection())
			{
				if (_windowKeywords[1] == null)
				{
					try {
						propertyChangeStarting();

						_windowKeywords[1] = (WINDOW)_keywordContainer.copyKeyword(_windowKeywords[0]);
					  
						setDisplaySizeCondition(0);
						setDisplaySizeCondition(1);
					 
						setListItem(0);
					} finally {
						propertyChangeEnded();
					}		  
				} 
					
				_iWindowKeywordsIndex = 1;
				initializeUI();
			}				
		}
	
		else
		if(e.widget == _radioBothDspz)
		{
			// Returning to one shared keyword: slot 1 and its list row are removed, and slot 0
			// loses its condition so it applies to every display size.
			if(_radioBothDspz.getSelection())
			{
				try {
					propertyChangeStarting();

					if (_windowKeywords[1] != null)					
						KeywordUtil.removeKeyword(_keywordContainer, _windowKeywords[1]);
							
					_windowKeywords[1] = null;
					if (_listGeneratedSource.getItemCount() > 1)
						_listGeneratedSource.remove(1);			
					
					_windowKeywords[0].setCondition(null);
				} finally {
					propertyChangeEnded();
				}			 
				_iWindowKeywordsIndex = 0;
				initializeUI();
			}		
		}
		else
		if(e.widget == _listGeneratedSource)
		{
			// List clicks are ignored in shared mode because only one keyword exists. Otherwise
			// the clicked row becomes the edited slot, and the radios are synced by hand since
			// setSelection does not notify listeners.
			if (!_radioBothDspz.getSelection())
			{
				_iWindowKeywordsIndex = _listGeneratedSource.getSelectionIndex();
				
				if(_iWindowKeywordsIndex == 0)
				{
					_radioPriDspz.setSelection(true);
					_radioSecDspz.setSelection(false);
				} else {
					_radioPriDspz.setSelection(false);
					_radioSecDspz.setSelection(true);
				}
		
				initializeUI(); 
			}
		}	

		else
		if(e.widget == _chkWindowReference)
		{
			// Checking the box fills the combo before writing, so setWindowReference reads a real
			// record name. Unchecking rebuilds a definition window from the current widget values,
			// using DFT when cursor positioning is checked.
			if (_chkWindowReference.getSelection()) {
				populateReferenceCombo();
				setWindowReference();
			} 
			else
			{
				try {
					propertyChangeStarting();
			
					if (_chkPositionToCursor.getSelection()) 
					{
						_windowKeywords[_iWindowKeywordsIndex].setDFT();
					} else
					{
						// setStartRow and setStartCol reset the keyword and write every parameter.
						// The field combos are refilled afterwards from the rewritten keyword.
						setStartRow(_iWindowKeywordsIndex);
						setStartCol(_iWindowKeywordsIndex);
						populateFieldCombo(START_COL_FIELD_COMBO);
						populateFieldCombo(START_ROW_FIELD_COMBO);
					}
				
					setNumRows(_iWindowKeywordsIndex);
					setNumCols(_iWindowKeywordsIndex);					
					setNOMSG();
					setNORST();
				} finally {
					propertyChangeEnded();
				}
					
			}
		}
		else
		if(e.widget == _comboWindowReference)
		{
			// Choosing another record rewrites the whole keyword with the new reference.
			setWindowReference();
		}
		 
		else
		if(e.widget == _spinNumRows)
		{
			// Spinner changes write only their own value; no reset is needed because the parameter
			// keeps its form.
			try {
				propertyChangeStarting();
				setNumRows(_iWindowKeywordsIndex);
			} finally {
				propertyChangeEnded();
			}
		}

		else
		if(e.widget == _spinNumCols)
		{
			try {
				propertyChangeStarting();
				setNumCols(_iWindowKeywordsIndex);
			} finally {
				propertyChangeEnded();
			}
		}

		else
		if(e.widget == _chkPositionToCursor)
		{
						
			// Checking sets DFT for cursor-relative placement. Unchecking restores explicit
			// positions from the widgets, then refreshes the combos and rewrites size and options.
			if	(_chkPositionToCursor.getSelection()) 
			{
				try {	
					 propertyChangeStarting();
					 _windowKeywords[_iWindowKeywordsIndex].setDFT();
				} finally {
					propertyChangeEnded();
				}
			} 
			else 
			{
				try {
					propertyChangeStarting();
					setStartRow(_iWindowKeywordsIndex);
					setStartCol(_iWindowKeywordsIndex);
					populateFieldCombo(START_COL_FIELD_COMBO);
					populateFieldCombo(START_ROW_FIELD_COMBO);
					
					setNumRows(_iWindowKeywordsIndex);
					setNumCols(_iWindowKeywordsIndex);
					setNOMSG();
					setNORST();
				} finally {
					propertyChangeEnded();
				}
			}			
		}
		else
		if(e.widget == _spinStartRow)
		{
			// The integer row is written straight into the slot, with no reset.
			try {
				propertyChangeStarting();
				setStartRowInt();
			} finally {
				propertyChangeEnded();
			}
		}

		else
		if(e.widget == _spinStartCol)
		{
			try {
				propertyChangeStarting();
				setStartColInt();
			} finally {
				propertyChangeEnded();
			}
		}

		else
		if(e.widget == _chkFieldRow)
		{
			// When checked, the combo is filled first so setStartRow writes a real field name.
			// When unchecked, setStartRow writes the spinner's integer row.
			if(_chkFieldRow.getSelection())
			{
			  populateFieldCombo(START_ROW_FIELD_COMBO);
			  try {
			  	propertyChangeStarting();
			  	setStartRow(_iWindowKeywordsIndex);
			  } finally {
			  	propertyChangeEnded();
			  }
			}
			else {
				try {
					propertyChangeStarting();
					setStartRow(_iWindowKeywordsIndex);
				} finally {
					propertyChangeEnded();
				}
			}
		}
		
		else
		  if( e.widget == _comboFieldRow )
		  {
		  	// A new field choice replaces only the row field name.
		  	try {
		  		propertyChangeStarting();
		  		setStartRowField();
		  	} finally {
		  		propertyChangeEnded();
		  	}
		  }

		else
			if(e.widget == _chkFieldCol)
			{
				// Same flow as the row checkbox, applied to the column.
				if(_chkFieldCol.getSelection())
				{		  
				  populateFieldCombo(START_COL_FIELD_COMBO);
				  try {
				  	propertyChangeStarting();
				  	setStartCol(_iWindowKeywordsIndex);
				  } finally {
				  	propertyChangeEnded();
				  }
				}
				else {
					try {
						propertyChangeStarting();
						setStartCol(_iWindowKeywordsIndex);
					} finally {
						propertyChangeEnded();
					}
				}
			}
			
			else
			  if( e.widget == _comboFieldCol )
			  {
			  	try {
			  		propertyChangeStarting();
			  		setStartColField();
			  	} finally {
			  		propertyChangeEnded();
			  	}
			  }
	
			else
			  if(e.widget == _chkNOMSGLIN)
			  {			  	
				  // Toggling an option rewrites only that option.
				  try {
				  	propertyChangeStarting();
				  	setNOMSG();
				  } finally {
				  	propertyChangeEnded();
				  }
			  }
			else
			  if(e.widget == _chkNORSTCSR)
			  {
				  try {
				  	propertyChangeStarting();
				  	setNORST();
				  } finally {
				  	propertyChangeEnded();
				  }
			  }		

		// Runs after every event, even ones that changed nothing. The edited slot's source row is
		// refreshed and highlighted, and enablement is recomputed from the new checkbox states.
		setListItem(_iWindowKeywordsIndex);
		_listGeneratedSource.select(_iWindowKeywordsIndex);
		
		enableUI();
	}
}
