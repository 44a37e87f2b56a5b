/*
 * Property-sheet page that lets the user give the selected display-file field no reference, a
 * database reference or a source reference, stored as a REFFLD keyword on the field.
 * initializeContent reads any existing REFFLD and picks the radio button, the card in the stack
 * layout and the widget values. User actions go through widgetSelected,
 * sortedListboxSelectionChanged and modifyText, which call setDBReferenceKeyword or
 * setSourceReferenceKeyword to rewrite the keyword. Those calls then call resolveDBReference,
 * which fills the read-only "original field" group through updateOriginal. Model edits are
 * bracketed by propertyChangeStarting and propertyChangeEnded, and updateTabFolder swaps the
 * field-basics tab to match the reference state.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.parmdef.QualifiedFieldName;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.dds.tui.util.SortedListbox;
import com.ibm.etools.iseries.dds.tui.util.SortedListboxListener;
import com.ibm.etools.iseries.dds.tui.util.SourceReferenceUtil;
import com.ibm.etools.iseries.edit.ISeriesEditorUtilities;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectFieldAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;

/**
 * This page lets the user choose how a field references another field:
 * no reference, a database reference or a source reference
 */

public class PageFieldReference extends PageAbstract
				implements
					SelectionListener,
					ModifyListener,
					FocusListener,
					SortedListboxListener {
	public static final String copyright = "© Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$

	/**
	 * One card per reference type; _layoutStack shows exactly one of them inside _compositeBase.
	 */
	protected Composite _compositeNoReference = null;
	protected Composite _compositeDBReference = null;
	protected Composite _compositeSourceReference = null;

	protected Composite _compositeBase = null;
	protected StackLayout _layoutStack = null;

	protected Button _radioNoReference = null;
	protected Button _radioDBReference = null;
	protected Button _radioSourceReference = null;

	/**
	 * Text boxes naming the database file, library, record and field for a database reference;
	 * each is upper-cased when focus leaves it or Enter is pressed, and each edit re-checks
	 * whether Apply is enabled.
	 */
	protected NamedField _fieldSourceReference = null;

	protected Text _textLibrary = null;
	protected Text _textField = null;
	protected Text _textRecord = null;
	protected Text _textFile = null;

	protected Button _btnBrowse = null;

	/**
	 * Field most recently picked in the browse dialog; set to null when the dialog returns no
	 * field.
	 */
	protected IQSYSFileField _fieldDBReference = null;

	protected Button _btnRefresh = null;

	/**
	 * Lists used for a source reference: records in the same source, then the fields of the
	 * selected record.
	 */
	protected SortedListbox _listboxRecords = null;
	protected SortedListbox _listboxFields = null;

	protected String _strRecord = null;
	protected String _strField = null;

	/**
	 * Read-only widgets that show the properties of the field being referenced, filled by
	 * updateOriginal and emptied by clearOriginal.
	 */
	protected Group _grpOriginal = null;
	protected Text _textName = null;
	protected Text _textAlias = null;
	protected Text _textLength = null;
	protected Text _textType = null;
	protected Text _textEditCode = null;
	protected List _listValidityChkKywrds = null;
	protected List _listColumnHeadings = null;
	protected Text _textDescription = null;

	protected Button _btnApplyDB = null;
	
	/**
	 * Stays false until createContent finishes, so radio selection events raised during
	 * construction do not reach showPage.
	 */
	protected boolean _bContentCreated = false;
	/**
	 * Re-entrancy guard for initializeContent, because setting widget values can fire listeners
	 * that lead back into initialization.
	 */
	protected boolean _bBusyInitializing = false;

	/**
	 * Keyword container of the edited field, cached by initializeContent; the keyword-writing
	 * methods assume it has already been set.
	 */
	protected KeywordContainer _keywordContainer = null;
	
	
	public PageFieldReference(final Composite oParentComposite, 
							  final DdsPropertySheetPage oViewer,
							  final IDdsElement oElement) {
		// Content is built by the superclass (two columns) before the page id and help context are
		// assigned.
		super(oParentComposite, oViewer, oElement);
		super.doContentCreation(2);
		_id = 6;
		DdsTuiHelp.setHelp(this, getHelpID());
	}

	/**
	 * Empties every widget in the original-field group so that stale properties never stay on
	 * screen after a failed or changed lookup.
	 */
	protected void clearOriginal() {
		_textName.setText(""); //$NON-NLS-1$
		_textAlias.setText(""); //$NON-NLS-1$
		_textLength.setText(""); //$NON-NLS-1$
		_textType.setText(""); //$NON-NLS-1$
		_textEditCode.setText(""); //$NON-NLS-1$
		_listValidityChkKywrds.removeAll();
		_listColumnHeadings.removeAll();
		_textDescription.setText(""); //$NON-NLS-1$
	}

	/**
	 * Attempts to establish a connection to the host system
	 * @param openDialog
	 * @return true if a connection is available
	 */
	protected boolean connect(final boolean openDialog) {
		// Uses the viewer's current host connection first and only looks for a new one when there
		// is none.
		IBMiConnection connection = _viewer.getISeriesConnection();
		if (connection==null) {
			// openDialog is passed straight to the helper; resolveDBReference passes true only on
			// a forced refresh, so a passive refresh does not prompt the user.
			connection = ISeriesEditorUtilities.getHostConnectionForLocalFile(openDialog);
			if (connection!=null) {
				// A newly found connection is stored on both the model's source-file info and the
				// editor, so later lookups reuse it; disconnect clears the same two places.
				SourceFileInfo data = _element.getModel().getSourceFileInfo();
				if (data!=null) {
					data.setConnection(connection);
				}
				_viewer._editor.setISeriesConnection(connection);
			}
		}
		if (connection!=null) {
			return true;
		}
		return false;
	}
    
	@Override
	protected void createContent(final Composite oParentComposite) {
		// 0. REFERENCE TYPE SECTION
		createSectionReferenceType(oParentComposite);
		
		// 1. ORIGINAL FIELD SECTION
		createSectionOriginal(oParentComposite);
		
		// 2. LOWER CONTAINER
		_compositeBase = new Composite(oParentComposite, SWT.NONE);
		// The stack layout lets all three reference cards share one area; showPage and the
		// initializers choose the visible one by setting topControl and calling layout.
		_layoutStack = new StackLayout();
		_layoutStack.marginHeight = 0;
		_layoutStack.marginWidth = 0;
		_compositeBase.setLayout(_layoutStack);
		_compositeBase.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		
		createSectionNoReference(_compositeBase);
		createSectionDBReference(_compositeBase);
		createSectionSourceReference(_compositeBase);
		
		// Set last so that widgetSelected ignores events until every widget it touches exists.
		_bContentCreated = true;
	}

	/**
	 * Create the section to reference DB to DB
	 * @param oParentComposite
	 */
	protected void createSectionDBReference(final Composite oParentComposite){
		// The card is always parented to _compositeBase, which must already exist; createContent
		// builds that composite before calling here.
		_compositeDBReference = new Composite(_compositeBase, SWT.NONE);
		_compositeDBReference.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		_compositeDBReference.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		Composite oParent = _compositeDBReference;
		
		Group grpRefField = new Group(oParent, SWT.NONE);
		GridLayout layoutGrp = new GridLayout();
		// Three columns: label, text box, and a composite holding the Browse and Apply buttons to
		// the right of the rows.
		layoutGrp.numColumns = 3;
		grpRefField.setLayout(layoutGrp);
		grpRefField.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		grpRefField.setText(Messages.NL_Referenced_field);
		
		// Library:
		Label lbl = new Label(grpRefField, SWT.NONE);
		lbl.setText(Messages.NL_LibraryXcolonX);
		
		_textLibrary = new Text(grpRefField, SWT.BORDER);
		_textLibrary.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		// The selection listener handles Enter (default selection), the focus listener upper-cases
		// on exit, and the modify listener keeps the Apply button state current.
		_textLibrary.addSelectionListener(this);
		_textLibrary.addFocusListener(this);
		_textLibrary.addModifyListener(this);
		
		// Buttons composite
		Composite compButtons = new Composite(grpRefField, SWT.NONE);
		compButtons.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		compButtons.setLayoutData(SWTHelperUtil.gridData(5, false, true));

		// BROWSE button:
		_btnBrowse = new Button(compButtons, SWT.PUSH);
		_btnBrowse.setText(Messages.NL_BrowseXellipsisX);
		_btnBrowse.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_btnBrowse.addSelectionListener(this);
		
		// APPLY button:
		_btnApplyDB = new Button(compButtons, SWT.PUSH);
		_btnApplyDB.setText(Messages.NL_Apply);
		_btnApplyDB.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_btnApplyDB.addSelectionListener(this);
		
		// File:
		lbl = new Label(grpRefField, SWT.NONE);
		lbl.setText(Messages.NL_FileXcolonX);
		
		_textFile = new Text(grpRefField, SWT.BORDER);
		_textFile.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textFile.addSelectionListener(this);
		_textFile.addFocusListener(this);
		_textFile.addModifyListener(this);
		
		// Record:
		lbl = new Label(grpRefField, SWT.NONE);
		lbl.setText(Messages.NL_RecordXcolonX);
		
		_textRecord = new Text(grpRefField, SWT.BORDER);
		_textRecord.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textRecord.addSelectionListener(this);
		_textRecord.addFocusListener(this);
		_textRecord.addModifyListener(this);
		
	    // Field:
		lbl = new Label(grpRefField, SWT.NONE);
		lbl.setText(Messages.NL_FieldXcolonX);
		
		_textField = new Text(grpRefField, SWT.BORDER);
		_textField.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textField.addSelectionListener(this);
		_textField.addFocusListener(this);
		_textField.addModifyListener(this);
	}

	/**
	 * Create the section when no reference is used at all
	 * @param oParentComposite
	 */
	protected void createSectionNoReference(final Composite oParentComposite){
		_compositeNoReference = new Composite(oParentComposite, SWT.NONE);
		_compositeNoReference.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		_compositeNoReference.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		Composite oParent = _compositeNoReference;
		
		// Read-only wrapped text that explains the no-reference choice; widthHint keeps the wrap
		// width bounded instead of growing to one long line.
		Text newRef = new Text(oParent, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 200;
		newRef.setLayoutData(gridData);
		newRef.setText(Messages.NL_A_new_database_reference);
	}

	/**
	 * Create the section for the original field
	 * @param oParentComposite
	 */
	protected void createSectionOriginal(final Composite oParentComposite){
		_grpOriginal = new Group(oParentComposite, SWT.NONE);
		// Four columns: Name label and text, then the column-headings and validity-keyword lists,
		// which each span four rows.
		_grpOriginal.setLayout(SWTHelperUtil.gridLayout(4, 5, 5));
		_grpOriginal.setLayoutData(SWTHelperUtil.gridData(2, true, true));
		_grpOriginal.setText(Messages.NL_Referenced_field_properties);
		Composite grpGen = _grpOriginal;
		
		// Refresh button:
		_btnRefresh = new Button(grpGen, SWT.PUSH);
		_btnRefresh.setText(Messages.NL_Refresh);
		_btnRefresh.setLayoutData(SWTHelperUtil.gridData(false, false, 2));
		_btnRefresh.addSelectionListener(this);

		// Column headings:
		Label lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_Column_headings);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.END;
		lbl.setLayoutData(gridData);

		// Validity checking keywords:
		lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_Validity_checking_keywords);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.CENTER;
		gridData.verticalAlignment = GridData.END;
		lbl.setLayoutData(gridData);

		// Name:
		lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_NameXcolonX);

		_textName = new Text(grpGen, SWT.BORDER | SWT.READ_ONLY);
		_textName.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));

		_listColumnHeadings = new List(grpGen, SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.BORDER);
		// Lists take the group background so that, being read-only, they look like display areas
		// rather than inputs.
		_listColumnHeadings.setBackground(_grpOriginal.getBackground());
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalSpan = 4;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.minimumWidth = 150;
		_listColumnHeadings.setLayoutData(gridData);

		_listValidityChkKywrds = new List(grpGen, SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.BORDER);
		_listValidityChkKywrds.setBackground(_grpOriginal.getBackground());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalSpan = 4;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.minimumWidth = 150;
		_listValidityChkKywrds.setLayoutData(gridData);

		// Alias:
		lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_AliasXcolonX);

		_textAlias = new Text(grpGen, SWT.BORDER | SWT.READ_ONLY);
		_textAlias.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		// Length:
		lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_LengthXcolonX);

		_textLength = new Text(grpGen, SWT.BORDER | SWT.READ_ONLY);
		_textLength.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		// Type:
		lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_TypeXcolonX);

		_textType = new Text(grpGen, SWT.BORDER | SWT.READ_ONLY);
		_textType.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		// Display text for each field type name
		_textType.setData("FT_ALPHA", Messages.NL_Type_Character); //$NON-NLS-1$
		_textType.setData("FT_NUMERIC", Messages.NL_Type_Zoned); //$NON-NLS-1$
		// Single and double float share one display label.
		_textType.setData("FT_FLOAT_SINGLE", Messages.NL_Type_FloatingXdashXpoint); //$NON-NLS-1$
		_textType.setData("FT_FLOAT_DOUBLE", Messages.NL_Type_FloatingXdashXpoint); //$NON-NLS-1$
		_textType.setData("FT_DATE", Messages.NL_Type_Date); //$NON-NLS-1$
		_textType.setData("FT_TIME", Messages.NL_Type_Time); //$NON-NLS-1$
		_textType.setData("FT_TIMESTAMP", Messages.NL_Type_Timestamp); //$NON-NLS-1$
		_textType.setData("FT_DBCS_OPEN", Messages.NL_Type_DBCS_Open); //$NON-NLS-1$
		_textType.setData("FT_DBCS_JUST", Messages.NL_Type_DBCS_Just); //$NON-NLS-1$
		_textType.setData("FT_DBCS_EITHER", Messages.NL_Type_DBCS_Either); //$NON-NLS-1$
		_textType.setData("FT_PUREDBCS", Messages.NL_Type_DBCS_Only); //$NON-NLS-1$
		_textType.setData("FT_DB_PACKED", Messages.NL_Type_Packed_decimal); //$NON-NLS-1$
		_textType.setData("FT_DB_BINARY", Messages.NL_Type_Binary); //$NON-NLS-1$
		_textType.setData("FT_DB_HEX", Messages.NL_Type_Hexadecimal); //$NON-NLS-1$

		// Edit code/word:
		lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_Edit_codeXforwardslashXwordXcolonX);

		_textEditCode = new Text(grpGen, SWT.BORDER | SWT.READ_ONLY);
		_textEditCode.setLayoutData(SWTHelperUtil.gridData(true, false, 3));

		// Description:
		lbl = new Label(grpGen, SWT.NONE);
		lbl.setText(Messages.NL_DescriptionXcolonX);

		_textDescription = new Text(grpGen, SWT.BORDER | SWT.READ_ONLY);
		_textDescription.setLayoutData(SWTHelperUtil.gridData(true, false, 3));

		// Initial hidden due to "None" state
		_grpOriginal.setVisible(false);
	}

	/**
	 * Create the section to choose a type of reference
	 * @param oParentComposite
	 */
	protected void createSectionReferenceType(final Composite oParentComposite){
		Group grpT = new Group(oParentComposite, SWT.NONE);
		grpT.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
		grpT.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		grpT.setText(Messages.NL_Reference_type);
		
		// All three radios report to widgetSelected, which routes any selection that is not a
		// button press to showPage.
		_radioNoReference = new Button(grpT, SWT.RADIO);
		_radioNoReference.setText(Messages.NL_None);
		_radioNoReference.addSelectionListener(this);

		_radioDBReference = new Button(grpT, SWT.RADIO);
		_radioDBReference.setText(Messages.NL_Database_reference);
		_radioDBReference.addSelectionListener(this);
		
		_radioSourceReference = new Button(grpT, SWT.RADIO);
		_radioSourceReference.setText(Messages.NL_Source_reference);
		_radioSourceReference.addSelectionListener(this);
	}

	/**
	 * Create the section to reference field in same DDS
	 */
	protected void createSectionSourceReference(final Composite oParentComposite){
		_compositeSourceReference = new Composite(oParentComposite, SWT.NONE);
		_compositeSourceReference.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		_compositeSourceReference.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		Composite oParent = _compositeSourceReference;
		
		Group grpRefField = new Group(oParent, SWT.NONE);
		grpRefField.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		grpRefField.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		grpRefField.setText(Messages.NL_Referenced_field);
		
		Label lbl = new Label(grpRefField, SWT.NONE);
		lbl.setText(Messages.NL_Record);
		GridData rg = new GridData(GridData.FILL_HORIZONTAL);
		rg.horizontalAlignment = GridData.CENTER;
		rg.verticalAlignment = GridData.END;
		lbl.setLayoutData(rg);
		
		lbl = new Label(grpRefField, SWT.NONE);
		lbl.setText(Messages.NL_Field);
		GridData cg = new GridData(GridData.FILL_HORIZONTAL);
		cg.horizontalAlignment = GridData.CENTER;
		cg.verticalAlignment = GridData.END;
		lbl.setLayoutData(cg);
		
		// Both list boxes report selection changes to sortedListboxSelectionChanged.
		_listboxRecords = new SortedListbox(grpRefField);
		_listboxFields = new SortedListbox(grpRefField);
		
		_listboxRecords.setListener(this);
		_listboxFields.setListener(this);
	}

	/**
	 * Attempts to disconnect from the host system
	 */
	protected void disconnect() {
		// Clears the connection from the same two places that connect stores it, so the next
		// connect looks for a host again.
		SourceFileInfo data = _element.getModel().getSourceFileInfo();
		data.setConnection(null);
		_viewer._editor.setISeriesConnection(null);
    }
	
	protected void enableApplyButton(){
		// Apply is enabled only when library, file, record and field all contain text; the check
		// uses raw length, so a box holding only spaces counts as filled here although
		// setDBReferenceKeyword trims it and treats it as empty.
		boolean bEnable = true;
		if (_textLibrary.getText().length()==0) {
			bEnable = false;
		} else if (_textFile.getText().length() == 0) {
			bEnable = false;
		} else if (_textRecord.getText().length() == 0) {
			bEnable = false;
		} else if (_textField.getText().length() == 0) {
			bEnable = false;
		}
		
		_btnApplyDB.setEnabled(bEnable);
	}
	

	protected void findSelectedField(final boolean bSetText, final boolean bInitializing) {
		// Cleared first so the group is empty when the selected names no longer match a field.
		clearOriginal();
		
		final String strRecord = _listboxRecords.getSelectedString();
		final String strField = _listboxFields.getSelectedString();

		// Looks the field up by the record and field names currently selected in the two list
		// boxes.
		final DspfField oField = ElementUtil.findField(_element, strRecord, strField);
		if (oField!=null) {
			updateOriginal(oField);
			// While initializing, the existing keyword is only displayed; rewriting it would mark
			// the model changed just by opening the page.
			if (!bInitializing){
				setSourceReferenceKeyword();
			}
		}
	}

    public void focusGained(final FocusEvent e) {
    }

    public void focusLost(final FocusEvent e) {
    	// Library, file, record and field names are upper-cased when focus leaves their boxes, so
    	// keywords are written with upper-case names.
    	if (e.widget==_textField) {
			_textField.setText(_textField.getText().toUpperCase());
		} else if (e.widget==_textFile) {
			_textFile.setText(_textFile.getText().toUpperCase());
		} else if (e.widget==_textLibrary) {
			_textLibrary.setText(_textLibrary.getText().toUpperCase());
		} else if (e.widget==_textRecord) {
			_textRecord.setText(_textRecord.getText().toUpperCase());
		}
    }
    
	@Override
	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_REFERENCE;
	}

	protected String[] getPotentialSourceReferenceRecordNames() {
		// The edited field's parent is cast to Record; SourceReferenceUtil decides which records
		// qualify, and only their names are copied out for the list box.
		final java.util.List listRecords = SourceReferenceUtil.getPotentialSourceReferenceRecords((Record)_element.getParent());
		final String[] straRecords = new String[listRecords.size()];
		for (int i=0; i<listRecords.size(); i++) {
			straRecords[i] = ((Record)listRecords.get(i)).getName();
		}
		
		return straRecords;
	}
	
	@Override
	protected void initializeContent() {
		// Returns at once when called again while initializing, which can happen through listeners
		// fired by the setText and setSelection calls below.
		if (_bBusyInitializing) {
			return;
		}
		_bBusyInitializing = true;
		try {	
			_keywordContainer = ((DdsStatement)_element).getKeywordContainer();
			// A field with no REFFLD keyword is shown in the no-reference state.
			REFFLD reffldKeyword = (REFFLD)_keywordContainer.findKeyword(KeywordId.REFFLD_LITERAL);
			if (reffldKeyword!=null) {
				REF refKeyword = null;
				// The REF keyword is read from the field's grandparent statement when that exists;
				// its absence is part of the source-versus-database decision.
				if (_element.getParent() != null && _element.getParent().getParent() != null) {
					refKeyword = (REF)((DdsStatement)_element.getParent().getParent()).getKeywordContainer().findKeyword(KeywordId.REF_LITERAL);
				}
				// Source reference when REFFLD is marked as one explicitly, or when there is
				// neither a REF keyword above nor a database file named in REFFLD to resolve
				// against; otherwise it is treated as a database reference.
				if (reffldKeyword.isExplicitSourceReference() || (refKeyword==null && reffldKeyword.getQualifiedDatabaseFileName()==null)) {
					initializeContentSourceReference(reffldKeyword);
				} else {
					initializeContentDBReference(reffldKeyword);
				}
			} else {
				_radioNoReference.setSelection(true);
				_radioSourceReference.setSelection(false);
				_radioDBReference.setSelection(false);
				_grpOriginal.setVisible(false);
				_layoutStack.topControl = _compositeNoReference;
			}
		} finally {
			 // In the finally block the stack is always laid out again and the guard is always
			 // reset, even if initialization throws.
			 _compositeBase.layout();
			_bBusyInitializing = false;
		}
	}
	
	protected void initializeContentDBReference(final REFFLD oReffldKeyword) {
		// Each part of the keyword fills its text box only when present, so absent parts keep
		// whatever the boxes already held.
		QualifiedFieldName fName = oReffldKeyword.getFieldName();
		if (fName != null) {
			if (fName.getFieldName() != null) {
				_textField.setText(fName.getFieldName());
			}
			if (fName.getRecordName() != null) {
				_textRecord.setText(fName.getRecordName());
			}
		}
		ObjectName oName = oReffldKeyword.getDatabaseFileName();
		if (oName!=null) {
			if (oName.getObject()!=null) {
				_textFile.setText(oName.getObject());
			}
			if (oName.getLibrary()!=null) {
				_textLibrary.setText(oName.getLibrary());
			}
		}
		_radioDBReference.setSelection(true);
		_grpOriginal.setVisible(true);
		_layoutStack.topControl = _compositeDBReference;
		
		// A reference that is not yet resolved is resolved without a dialog and without forcing;
		// an already resolved one is shown directly from the model.
		Reference reference = ((NamedField)_element).getReference();
		if (reference!=null) {
			if (reference.getStatus()!=RefStatus.RESOLVED_LITERAL) {
				resolveDBReference(false);
			} else {
				updateOriginal(reference.getReferencedField());
			}
		}
		
		// Called explicitly because the Apply state must be correct even when none of the text
		// boxes changed above and no modify event fired.
		enableApplyButton();
	}

	
	protected void initializeContentSourceReference(final REFFLD oReffldKeyword) {
		// The record list is filled before selecting the saved record, then the field list is
		// rebuilt for that record before selecting the saved field; reversing this order would
		// leave nothing to select.
		final String[] straRecords = getPotentialSourceReferenceRecordNames();
		_listboxRecords.setListItems(straRecords);
		
		final QualifiedFieldName oFieldName = oReffldKeyword.getFieldName();
		if (oFieldName!=null) {
			if (oFieldName.getRecordName()!=null) {
				_listboxRecords.selectString(oFieldName.getRecordName());
			}
			
			updateFieldList(true);
			if (oFieldName.getFieldName()!=null) {
				_listboxFields.selectString(oFieldName.getFieldName());
			}
			// The initializing flag stops findSelectedField from writing the keyword back while
			// the page is only loading it.
			findSelectedField(true, true);
		}
		
		_radioSourceReference.setSelection(true);
		_grpOriginal.setVisible(true);
		_layoutStack.topControl = _compositeSourceReference;
	}

    
	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(final ModifyEvent e) {
		// Any edit in the four database text boxes re-checks the Apply button.
		enableApplyButton();
    }
	
	protected void openDBReferenceDialog() {
		// Single-selection field picker, pre-positioned on the current host, library and file when
		// a connection exists.
		final QSYSSelectFieldAction oDialog = new QSYSSelectFieldAction(getShell());
        oDialog.setMultipleSelectionMode(false);
        oDialog.setShowYourLibrariesPrompt(true);
        final String strTitle = Messages.NL_Select_a_field; 
        oDialog.setDialogTitle(strTitle); 
        oDialog.setMessage(strTitle); 	
       
        final IBMiConnection connection = getISeriesConnection();
        final String strLibraryName = _textLibrary.getText();
        final String strObjectName = _textFile.getText();
        if (connection!=null) {
        	oDialog.setPreSelection(connection.getHost(), strLibraryName, strObjectName);
        }
          
        oDialog.run();
        IQSYSFileField oResult = null;        
        // A cancelled dialog changes nothing; otherwise the chosen field fills the four boxes and
        // the keyword is rewritten at once, even when no field was returned.
        if (!oDialog.wasCancelled()) {
        	oResult = oDialog.getSelectedField();
        	_fieldDBReference = oResult;
        	if (oResult!=null) {
        		_textLibrary.setText(oResult.getLibrary());
        		_textFile.setText(oResult.getFile());
        		_textRecord.setText(oResult.getRecord());
        		_textField.setText(oResult.getName());
        	} else {
        		clearOriginal();
        	}
        	setDBReferenceKeyword();
        }
        enableApplyButton();
	}
	
	/**
	 * After some info about the reference file has been set, this method connects to the host and resolves the reference
	 */
	protected void resolveDBReference(final boolean bForceRefresh) {
		// Wrapped in property-change notifications so the model edits made by resolving are
		// reported as one change.
		propertyChangeStarting();
		try {
			// Resolve the reference if possible
			final Reference oReference = ((NamedField)_element).getReference();				
			if (oReference!=null) {
				// connect may show a host dialog only when bForceRefresh is true.
				final boolean bConnected = connect(bForceRefresh);
				NamedField oRefField = oReference.getReferencedField();
				// Resolution is done only with a connection and only if the reference has no
				// resolved field yet or a refresh is forced; a cached result is otherwise reused.
				if (bConnected && (oRefField==null || bForceRefresh)) {
					try {
						// Shows a wait cursor while the visitor resolves the reference against the
						// model; any exception leaves the original group empty.
						final Cursor oCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT);
						_composite.getShell().setCursor(oCursor);
						final ReferenceResolvingVisitor oVisitor = new ReferenceResolvingVisitor();
						oReference.resolve(_element.getModel(), oVisitor);
						oRefField = oReference.getReferencedField();
						_composite.getShell().setCursor(null);
						oCursor.dispose();
					} catch (Exception e) {
						clearOriginal();
					} 
				}
				if (oRefField!=null) {
					updateOriginal(oRefField);
				} else {
					clearOriginal();
					// After a forced refresh that still leaves the reference unresolved, the user
					// is told and the connection is dropped so the next attempt connects again.
					if (((NamedField)_element).getReference().getStatus()!=RefStatus.RESOLVED_LITERAL && bForceRefresh) {
						final MessageBox oMb = new MessageBox(_composite.getShell(), SWT.OK);
						oMb.setMessage(Messages.NL_Unable_to_resolve_referenceXperiodX);
						oMb.open();
						disconnect();
					}
				}
			}
		}
		finally {
			propertyChangeEnded();
		}
	}
	
	protected void setDBReferenceKeyword() {
		propertyChangeStarting();
		try {
			// An existing REFFLD is reused but loses its source parameter, which turns a source
			// reference into a database reference; otherwise a new display-file REFFLD is created.
			REFFLD oReffldKeyword = (REFFLD)_keywordContainer.findKeyword(KeywordId.REFFLD_LITERAL);
			if (oReffldKeyword==null) {
				oReffldKeyword = (REFFLD)_keywordContainer.createKeyword(KeywordId.REFFLD_LITERAL, DdsType.DSPF_LITERAL);
			} else {
				oReffldKeyword.removeNamedParm(REFFLD.PRM_SRC);
			}
			String strLibrary = null;
			String strFile = null;
			String strRecord = null;
			String strField = null;
       		
			// Blank or whitespace-only boxes are treated as missing values.
			if (_textRecord.getText().trim().length()>0) {
        		strRecord = _textRecord.getText();
        	}
        	if (_textField.getText().trim().length()>0) {
        		strField = _textField.getText();
        	}
        	// Field parameter is "record/field" when both are given, for example record CUSREC and
        	// field CUSNO give CUSREC/CUSNO; only the field name when the record is blank; and
        	// unchanged when only the record is given.
        	if (strRecord!=null && strField!=null) {
        		ParmLeaf oFnameParm = (ParmLeaf) oReffldKeyword.createNamedParm(REFFLD.PRM_FIELD);
        		oFnameParm.setDecoratedValue(strRecord + "/" + strField); //$NON-NLS-1$
        	} else if (strField!=null) {
        		ParmLeaf oFnameParm = (ParmLeaf) oReffldKeyword.createNamedParm(REFFLD.PRM_FIELD);
        		oFnameParm.setDecoratedValue(strField);
        	}
				
			if (_textLibrary.getText().trim().length()>0) {
        		strLibrary = _textLibrary.getText();
        	}
        	if (_textFile.getText().trim().length()>0) {
        		strFile = _textFile.getText();
        	}
        	// Library and file give a qualified file name, file alone gives an unqualified one,
        	// and no file removes the database-file parameter.
        	if (strLibrary!=null && strFile!=null) {
        		final ObjectName oFnameParm = DomPackage.eINSTANCE.getDomFactory().createObjectName(strLibrary, strFile);
        		oReffldKeyword.setDatabaseFileName(oFnameParm);
        	} else if (strFile!=null){
        		oReffldKeyword.setUnqualifiedDatabaseFileName(strFile);
        	} else {
        		oReffldKeyword.removeNamedParm(REFFLD.PRM_DB_FILE);
        	}
        	
			// Update flags on element based on reference type:
			((NamedField)_element).setReferenceField(true);
			((NamedField)_element).setDataTypeShiftChar(' ');
			((NamedField)_element).setDecimalPosition(null);
			((NamedField)_element).setDataLength(null);
			
	    	// Always forces resolution, which may prompt for a host connection and reports failure
	    	// in a message box.
	    	resolveDBReference(true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			propertyChangeEnded();
		}
		// Called after the finally block, so the basics tab is switched to the reference version
		// even if writing the keyword failed.
		updateTabFolder(true);
	}
	
	protected void setSourceReferenceKeyword() {
		propertyChangeStarting();
		try {
			// Mirror of setDBReferenceKeyword: an existing REFFLD loses its database-file
			// parameter and a missing one is created.
			REFFLD oReffldKeyword = (REFFLD)_keywordContainer.findKeyword(KeywordId.REFFLD_LITERAL);
			if (oReffldKeyword==null) {
				oReffldKeyword = (REFFLD)_keywordContainer.createKeyword(KeywordId.REFFLD_LITERAL, DdsType.DSPF_LITERAL);
			} else {
				oReffldKeyword.removeNamedParm(REFFLD.PRM_DB_FILE);
			}
			
    		final ParmLeaf oFnameParm = (ParmLeaf) oReffldKeyword.createNamedParm(REFFLD.PRM_FIELD);
    		// The field parameter is always "record/field", taken from the current list-box
    		// selections.
    		oFnameParm.setDecoratedValue(_listboxRecords.getSelectedString() + "/" + _listboxFields.getSelectedString()); //$NON-NLS-1$
			
    		oReffldKeyword.setSourceReference();
    		
			// Update data length and decimal places:
			((NamedField)_element).setReferenceField(true);
			((NamedField)_element).setDataTypeShiftChar(' ');
			((NamedField)_element).setDataLength(null);
			((NamedField)_element).setDecimalPosition(null);

			// Resolution is not forced here, so no host dialog or failure message appears for a
			// source reference.
			resolveDBReference(false);
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
			propertyChangeEnded();
        }
		updateTabFolder(true);
	}
	
	/**
	 * Runs on every reference-type radio change: the current REFFLD and its inherited keywords are
	 * removed before the new type's card is shown, so switching type always starts from an empty
	 * reference.
	 */
	protected void showPage() {
		propertyChangeStarting();
		try {
			if (_keywordContainer!=null) {
				Keyword keyword = _keywordContainer.findKeyword(KeywordId.REFFLD_LITERAL);
				if (keyword!=null) {
					_keywordContainer.removeKeyword(keyword);
					_keywordContainer.removeInheritedKeywords();
				}
			}
			clearOriginal();
			((NamedField)_element).setReferenceField(false);
			// The basics tab returns to the non-reference version and the templates tab is
			// recreated if it was removed.
			updateTabFolder(false);
			
			if (_radioDBReference.getSelection()) {
				_layoutStack.topControl = _compositeDBReference;
				// Database card starts with empty boxes; nothing is written to the model until
				// Apply or the browse dialog supplies values.
				_textLibrary.setText(""); //$NON-NLS-1$
				_textField.setText(""); //$NON-NLS-1$
				_textRecord.setText(""); //$NON-NLS-1$
				_textFile.setText(""); //$NON-NLS-1$
				
				_grpOriginal.setVisible(true);
				_btnRefresh.setVisible(true);
			} else if (_radioSourceReference.getSelection()) {
				_layoutStack.topControl = _compositeSourceReference;
				final String[] straRecords = getPotentialSourceReferenceRecordNames();
				_listboxRecords.setListItems(straRecords);
				// The source card rebuilds both lists from the current source; no keyword is
				// written until a field is selected.
				updateFieldList(true);
				
				_grpOriginal.setVisible(true);
				// Refresh is hidden for source references because it forces resolution against the
				// host.
				_btnRefresh.setVisible(false);
			} else {
				// No Reference
				_layoutStack.topControl = _compositeNoReference;
				_grpOriginal.setVisible(false);
			}
			_compositeBase.layout();
		}
		finally {
			propertyChangeEnded();
		}
	}

	
	public void sortedListboxSelectionChanged(final SortedListbox oSortedList, final String strValue) {
		// Selection changes are ignored unless the source-reference radio is chosen, so filling
		// the lists elsewhere does not write keywords.
		if (!_radioSourceReference.getSelection()) {
			return;
		}
		if (oSortedList==_listboxRecords) {
			// Picking a record only rebuilds the field list; picking a field writes the source
			// REFFLD through findSelectedField.
			updateFieldList(true);
		} else if (oSortedList==_listboxFields) {
			findSelectedField(true, false);
        }
	}
	
	protected void updateFieldList(final boolean bSelectType) {
		// Update the list of fields associated with the selected record:
		final String strRecord = _listboxRecords.getSelectedString();
		// With no record selected the field list is emptied.
		if (strRecord!=null && strRecord.length()>0) {
			Record oRecordStmt = null;
			final FileLevel oFileLevel =  ((Record)_element.getParent()).getFile();
			final java.util.List listRecords = oFileLevel.getRecords();
			// Finds the selected record by exact name among all records of the file that owns the
			// edited field; the first match is used.
			for (int i=0; i<listRecords.size(); i++) {
				if (((Record) listRecords.get(i)).getName().equals(strRecord)) {
					oRecordStmt = (Record) listRecords.get(i);
					break;
				}
			}
			
			// SourceReferenceUtil decides which fields of that record may be referenced by the
			// edited field; only their names are listed.
			final java.util.List listPotentialFields = SourceReferenceUtil.getPotentialSourceReferenceFields(oRecordStmt, (NamedField)_element);
			final String[] straFields = new String[listPotentialFields.size()];
			for (int i=0; i<straFields.length; i++) {
				straFields[i] = ((DspfField)listPotentialFields.get(i)).getName();
			}
			_listboxFields.setListItems(straFields);
			return;
		}
		_listboxFields.setListItems(null);
	}
	
	protected void updateOriginal(final NamedField oNamedField) {
		clearOriginal();
		NamedField oRefField = oNamedField;
		if (oRefField!=null) {
        	_textName.setText(oRefField.getName());
        	
        	final StringBuffer sbLength = new StringBuffer();
        	final ALIAS oAliasKeyword = (ALIAS)oRefField.getKeywordContainer().findKeyword(KeywordId.ALIAS_LITERAL);
        	if (oAliasKeyword!=null) {
        		_textAlias.setText(oAliasKeyword.getAlternativeName());
        	}
        	// Length text is data length, plus "." and the decimal positions when those are not
        	// -1; for example 7 with 2 decimals shows "7.2" and 10 with -1 shows "10".
        	sbLength.append(oRefField.getDataLengthAsInt());
        	if (oRefField.getDecimalPositionAsInt()!=-1) {
        		sbLength.append("."); //$NON-NLS-1$
        		sbLength.append(oRefField.getDecimalPositionAsInt());
        	}
        	_textLength.setText(sbLength.toString());
        	// Display text comes from the type map stored on _textType in createSectionOriginal.
        	_textType.setText((String)_textType.getData(oRefField.getType().getName()));
        	
        	// Description
        	String strDescription = TemplateDescription.getDescription(oRefField);
        	if (strDescription!=null) {
		    	_textDescription.setText(strDescription);
        	}
        	
        	// Column headings:
        	Keyword kywrd = oRefField.getKeywordContainer().findKeyword(KeywordId.COLHDG_LITERAL);
        	if (kywrd!=null) {
        		// Each COLHDG parameter has its first and last characters removed, so a decorated
        		// value 'Customer' shows as Customer; values of one character or less are skipped.
        		for (int i = 0; i < kywrd.getParms().size(); i++) {
    				String strHeading = kywrd.getParmAt(i).getDecoratedValue();
    				if (strHeading.length()>1) {
    					_listColumnHeadings.add(strHeading.substring(1, strHeading.length()-1));
    				}
    			}
        	}
        	
        	// Edit code/word:
        	kywrd = oRefField.getKeywordContainer().findKeyword(KeywordId.EDTCDE_LITERAL);
        	if (kywrd!=null) {
				final String strEditKeyword = ((EDTCDE)kywrd).getDecoratedValue();
				_textEditCode.setText(strEditKeyword);
        	}
			// EDTWRD is checked after EDTCDE, so when a field has both, the edit word is what is
			// shown.
			kywrd = oRefField.getKeywordContainer().findKeyword(KeywordId.EDTWRD_LITERAL);
        	if (kywrd!=null) {
				final String strEditKeyword = ((EDTWRD)kywrd).getWord();
				_textEditCode.setText(strEditKeyword);
        	}
        } else {
        	clearOriginal();
        }
	}

	protected void updateTabFolder(final boolean bReference){
		if (bReference) {
			// A reference field gets the reference version of the basics page, and the templates
			// tab is disposed if it is still open.
			_viewer._tabItemFieldBasics.setControl(new PageFieldReferenceBasics(_viewer._tabFolder, _viewer, _element));	
			if (_viewer._tabItemFieldTemplates!=null && !_viewer._tabItemFieldTemplates.isDisposed()) {
				_viewer._tabItemFieldTemplates.dispose();	
			}
		} else {
			// A non-reference field gets the plain basics page, and the templates tab is recreated
			// only if it is missing or disposed, so it is never doubled.
			_viewer._tabItemFieldBasics.setControl(new PageFieldBasics(_viewer._tabFolder, _viewer, _element));	
			if (_viewer._tabItemFieldTemplates==null || _viewer._tabItemFieldTemplates.isDisposed()) {
				_viewer.createPageFieldTemplates(_element);	
			}		
		}
	}
	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(final SelectionEvent e) {
		// Enter in a database text box upper-cases its contents, the same as losing focus.
		if (e.widget==_textField) {
			_textField.setText(_textField.getText().toUpperCase());
		} else if (e.widget==_textFile) {
			_textFile.setText(_textFile.getText().toUpperCase());
		} else if (e.widget==_textLibrary) {
			_textLibrary.setText(_textLibrary.getText().toUpperCase());
		} else if (e.widget==_textRecord) {
			_textRecord.setText(_textRecord.getText().toUpperCase());
		}
	}
	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(final SelectionEvent e) {
		if (e.widget==_btnBrowse) {
			openDBReferenceDialog();
		} else if (e.widget==_btnApplyDB && _radioDBReference.getSelection()) {
			setDBReferenceKeyword();			
		} else if (e.widget==_btnRefresh) {
			resolveDBReference(true);
		} else if (_bContentCreated) {
			showPage();
		}
		
		// In database mode, Refresh is enabled only once a REFFLD keyword exists to resolve.
		if (_radioDBReference.getSelection()) {
			_btnRefresh.setEnabled(_keywordContainer.findKeyword(KeywordId.REFFLD_LITERAL)!=null);
		}
	}
}
