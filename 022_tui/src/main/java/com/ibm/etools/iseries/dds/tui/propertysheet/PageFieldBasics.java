/*
 * Shows and edits the basic properties of one display-file element: a constant, a named field, a
 * date, time or timestamp field, or the file level. The constructor gets a numeric page type from
 * BasicsUtil.determineFieldType, and createContent switches on it to build one layout and pick its
 * help ID. initializeContent fills the widgets from the element's keyword container and from a
 * FieldProperties wrapper, which are held in fields. The page listens to its own widgets: focus
 * loss and default selection commit typed text through updateModelTextArea, and widgetSelected
 * applies button, combo and spinner changes. Each model change sits between propertyChangeStarting
 * and propertyChangeEnded.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfConstantImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfFieldImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfFileLevelImpl;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.BasicsUtil;
import com.ibm.etools.iseries.dds.tui.util.FieldProperties;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSFilePrompt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * The page is its own focus and selection listener, so every handler tells widgets apart by
 * comparing e.widget with the fields below, and a field that the chosen layout never created stays
 * null.
 */
public class PageFieldBasics extends PageAbstract implements FocusListener, SelectionListener
{
	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	//Used to track that content creation was completed -- refresh shouldn't be performed before it is done.
	protected boolean _bContentCreated = true;

	/**
	 * Holds the code from BasicsUtil.determineFieldType; createContent,
	 * createContentFieldDateAndTime, initializeContentConstants, initializeContentFields and
	 * widgetSelected all switch on it. A code that no case matches builds no widgets and sets no
	 * help ID.
	 */
	protected int _iPageType = 0;	//0=Unknown
	
	//Constants
	protected Button 		_radioText 			= null;
	/**
	 * Holds the constant's DFT keyword text; it exists only on the constant-text layout (page type
	 * 8).
	 */
	protected Text			_textConstantName 	= null;
	protected Button 		_radioDBCS 			= null;
	
	//Fields
	protected Combo			_comboFieldType		= null;
	protected Combo			_comboFieldUsage	= null;
	protected Combo			_comboFieldShift	= null;
	protected Text			_textFieldName		= null;

	/**
	 * Created only in initializeContentFields, so it stays null on constant and file-level pages;
	 * the length and usage handlers in widgetSelected test for null before using it.
	 */
	protected FieldProperties _fpField			= null;	//Get field properties (including Keywords) from Field Record
	/**
	 * Starts null, so the first type selection always applies; after that, choosing the type
	 * already shown does not reset the shift list.
	 */
	protected String		_currentType		= null; //this is the type as currently shown on screen

	/**
	 * Built by createSectionPosition on every layout except the file page, which is why
	 * initializeContent and initializeContentFields check it for null.
	 */
	protected TemplatePosition	_tpPosition		= null;
	protected Button			_chkContinued	= null;
	protected Spinner			_spinLength		= null;
	protected Label				_labelDecimal	= null;
	protected Spinner			_spinDecimal	= null;
	protected Spinner			_spinWidth		= null;
	protected Label				_labelWidth		= null;

	//Date/Time
	protected Button	_chkSourceOfDate		= null;;
	protected Button 	_chkLengthOfYear		= null;
	protected Combo 	_comboSourceOfDate		= null;
	protected Combo 	_comboLengthOfYear		= null;
	
	protected TemplateDescription 	_tdDescription	= null;

	/**
	 * Read-only text that shows a sample of the formatted value, or the resolved message text on
	 * the message-constant layout.
	 */
	protected Text			_textBanner			= null;
	protected Label			_labelBanner		= null;
	protected Text 			_textNumRecords		= null;	//Number of records
	protected Text			_textAlias			= null;

	protected Button		_chkFormat			= null;
	protected Button		_chkSeparator		= null;
	protected Combo			_comboFormat		= null;
	protected Combo			_comboSeparator		= null;
	
	//Constant based on MSGCON
	protected Group			_grpMessage			= null;
	protected Button		_buttonMessageApply	= null;
	/**
	 * Library and file name of the message file that the MSGCON keyword points to; changes reach
	 * the model only when the Apply button is pressed.
	 */
	protected QSYSFilePrompt	_filePrompt			= null;
	protected Text			_textMessageID      = null;
	
	/**
	 * Fetched at the start of initializeContent and used afterwards by every keyword lookup on
	 * this page, so it must not be read before initialization has run.
	 */
	protected KeywordContainer _keywordContainer = null;
	/**
	 * Set by createContent from the page type and returned by getHelpID; it stays null when no
	 * layout case matched.
	 */
	protected String _strHelpID = null;

	/**
	 * _iPageType must be computed before the inherited doContentCreation runs, because
	 * createContent and the initializers switch on it.
	 */
	public PageFieldBasics(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element)
	{
		super(compositeParent, viewer, element);

		_iPageType = BasicsUtil.determineFieldType(_element);
		super.doContentCreation(1);
        _id = 1;
	}

	/**
	 * Maps each page type code to one layout builder and its help topic: 8 constant text, 6 date
	 * constant, 11 message constant, 7/9/10 plain constant, 1/2 named field, 3 timestamp, 4/5 date
	 * or time field, 12 file level.
	 */
	protected void createContent(Composite composite)
	{
		switch (_iPageType)
		{
		case 8:
			createContentConstantText(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_CONSTANT_TEXT;
			break;

		case 6:
			createContentConstantDate(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_CONSTANT_DATE;
			break;

		case 11:
			createContentConstantMessage(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_CONSTANT_MESSAGE;
			break;

		case 7:
		case 9:
		case 10:
			createContentConstantBase(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_CONSTANT_BASE;
			break;
			
		case 1:
		case 2:
			createContentFieldNamed(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_NAMED;
			break;
		
		case 3:
			createContentFieldTimestamp(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_TIMESTAMP;
			break;
			
		case 4:
		case 5:
			createContentFieldDateAndTime(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FIELD_DATE_AND_TIME;
			break;
			
		case 12:
			createContentFile(composite);
			_strHelpID = DdsTuiHelp.PROPERTY_PAGE_BASICS_FILE;
			break;
		
		default:
		}

        // Help is attached only when a case above chose a topic, so an unknown page type gets
        // none.
        if (_strHelpID != null) {
            DdsTuiHelp.setHelp(this, _strHelpID);
        }
	}

	/**
	 * The simplest constant layout: just the position template and the description, stacked in the
	 * parent.
	 */
	protected void createContentConstantBase(Composite compositeParent)
	{
		createSectionPosition(compositeParent);
		createSectionDescription(compositeParent);
	}
	
	/**
	 * Two-column grid: the sample banner spans both columns, then the Date group sits beside the
	 * position template, and the description spans the last row. Each combo starts on its first
	 * item and is enabled or disabled by its checkbox in widgetSelected.
	 */
	protected void createContentConstantDate(Composite compositeParent)
	{
		Composite compositeLayout = new Composite(compositeParent, SWT.NONE);
		compositeLayout.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		
		Composite compositeContent = new Composite(compositeLayout, SWT.NONE);
		compositeContent.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		compositeContent.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		createSectionBanner(compositeContent, Messages.NL_SampleXcolonX);

		Group grpDate = new Group(compositeLayout, SWT.NONE);
		grpDate.setText(Messages.NL_Date);
		grpDate.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		grpDate.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
		
		_chkSourceOfDate = new Button(grpDate, SWT.CHECK);
		_chkSourceOfDate.setText(Messages.NL_Source_of_dateXcolonX);
		_chkSourceOfDate.addSelectionListener(this);

		_comboSourceOfDate = new Combo(grpDate, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSourceOfDate.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		// The item text is what setDATEKeyword passes as the source value, and
		// initializeContentConstants matches the raw keyword values *JOB and *SYS against indexes
		// 0 and 1, so the order must stay in step with both.
		_comboSourceOfDate.add("*JOB"); //$NON-NLS-1$
		_comboSourceOfDate.add("*SYS"); //$NON-NLS-1$
		_comboSourceOfDate.select(0);
		_comboSourceOfDate.addSelectionListener(this);
		
		_chkLengthOfYear = new Button(grpDate, SWT.CHECK);
		_chkLengthOfYear.setText(Messages.NL_Length_of_yearXcolonX);
		_chkLengthOfYear.addSelectionListener(this);
		
		_comboLengthOfYear = new Combo(grpDate, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboLengthOfYear.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		// Index 0 is the two-digit choice: setDATEKeyword shows MM/DD/YY for it and MM/DD/YYYY for
		// index 1, and initializeContentConstants maps *Y to 0 and *YY to 1.
		_comboLengthOfYear.add(Messages.NL_2_digits);
		_comboLengthOfYear.add(Messages.NL_4_digits);
		_comboLengthOfYear.select(0);
		_comboLengthOfYear.addSelectionListener(this);
	
		createSectionPosition(compositeLayout);
		
		Composite cmpDescription = new Composite(compositeLayout, SWT.NONE);
		cmpDescription.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		cmpDescription.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		createSectionDescription(cmpDescription);
	}

	/**
	 * Three-column grid: the message text banner spans all three columns, then the message group,
	 * position template and length group share one row, and the description spans the last row.
	 */
	protected void createContentConstantMessage(Composite compositeParent) {
		Composite compositeLayout = new Composite(compositeParent, SWT.NONE);
		compositeLayout.setLayout(SWTHelperUtil.gridLayout(3, 0, 0));

		Composite compositeContent = new Composite(compositeLayout, SWT.NONE);
		compositeContent.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		compositeContent.setLayoutData(SWTHelperUtil.gridData(true, false, 3));
		createSectionBanner(compositeContent, Messages.NL_Message_textXcolonX);

		_grpMessage = new Group(compositeLayout, SWT.NONE);
		_grpMessage.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		_grpMessage.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
		_grpMessage.setText(Messages.NL_Message);

		// The Apply button is the only path that writes the prompt's library, file and the message
		// ID into the MSGCON keyword; typing into these widgets alone changes nothing in the
		// model.
		_filePrompt = new QSYSFilePrompt(_grpMessage, SWT.NONE);
		_buttonMessageApply = new Button(_grpMessage, SWT.PUSH);
		GridData gridData= new GridData(GridData.END, GridData.BEGINNING, true, false);
		_buttonMessageApply.setLayoutData(gridData);
		_buttonMessageApply.setText(Messages.NL_Apply);
		_buttonMessageApply.addSelectionListener(this);

		Composite compositeMessageID = new Composite(_grpMessage, SWT.NONE);
		compositeMessageID.setLayout(SWTHelperUtil.gridLayout(2, 0, 5));
		compositeMessageID.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		Label label = new Label(compositeMessageID, SWT.NONE);
		label.setLayoutData(SWTHelperUtil.gridData(false, false, 1));
		label.setText(Messages.NL_Message_IDXcolonX);
		_textMessageID = new Text(compositeMessageID, SWT.BORDER);
		_textMessageID.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		// An empty label that takes the second cell of the group's two-column row beside the
		// message ID composite.
		label = new Label(_grpMessage, SWT.NONE);

		createSectionPosition(compositeLayout);
		// createSectionLength assigns _spinLength; on this page widgetSelected writes its value
		// into the MSGCON length.
		createSectionLength(compositeLayout);

		Composite compositeBlank = new Composite(compositeLayout, SWT.NONE);
		compositeBlank.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		compositeBlank.setLayoutData(SWTHelperUtil.gridData(true, false, 3));
		createSectionDescription(compositeBlank);
		
	}
	
	/**
	 * Text and DBCS radio buttons share one group; only the Text choice keeps the constant name
	 * field enabled. The description is added to compositeParent, not to the two-column grid.
	 */
	protected void createContentConstantText(Composite compositeParent)
	{
		Composite compositeLayout = new Composite(compositeParent, SWT.NONE);
		compositeLayout.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));

		Group grpText = new Group(compositeLayout, SWT.NONE);
		grpText.setText(Messages.NL_Text);
		grpText.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		grpText.setLayoutData(SWTHelperUtil.gridData(true, true, 1, 300));
		
		_radioText = new Button(grpText, SWT.RADIO);
		_radioText.setText(Messages.NL_TextXcolonX);
		_radioText.setSelection(true);
		_radioText.addSelectionListener(this);
		_textConstantName = new Text(grpText, SWT.BORDER);
		_textConstantName.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textConstantName.addFocusListener(this);
		_textConstantName.addSelectionListener(this);
		
		_radioDBCS = new Button(grpText, SWT.RADIO);
		_radioDBCS.setText(Messages.NL_DBCS);
		_radioDBCS.setLayoutData(SWTHelperUtil.gridData(2));
		_radioDBCS.addSelectionListener(this);
		
		createSectionPosition(compositeLayout);
		
		createSectionDescription(compositeParent);
	}

	/**
	 * Builds one layout for both date and time fields; only the items in the format and separator
	 * combos differ between them, and they are chosen from _iPageType further down.
	 */
	protected void createContentFieldDateAndTime(Composite compositeParent)
	{
		Composite compositeLayout = new Composite(compositeParent, SWT.NONE);
		compositeLayout.setLayout(SWTHelperUtil.gridLayout(3, 0, 0));

		Composite compositeContent = new Composite(compositeLayout, SWT.NONE);
		compositeContent.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		compositeContent.setLayoutData(SWTHelperUtil.gridData(true, false, 3));
		createSectionBanner(compositeContent, Messages.NL_SampleXcolonX);
		createSectionAlias(compositeLayout);
		
		Group grpDateTime = new Group(compositeLayout, SWT.NONE);
		grpDateTime.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		grpDateTime.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		_chkFormat = new Button(grpDateTime, SWT.CHECK);
		_chkFormat.setText(Messages.NL_FormatXcolonX);
		_chkFormat.addSelectionListener(this);
		_comboFormat = new Combo(grpDateTime, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboFormat.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboFormat.addSelectionListener(this);
		_chkSeparator = new Button(grpDateTime, SWT.CHECK);
		_chkSeparator.setText(Messages.NL_SeparatorXcolonX);
		_chkSeparator.addSelectionListener(this);
		_comboSeparator = new Combo(grpDateTime, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboSeparator.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboSeparator.addSelectionListener(this);

		// Page type 4 gets the date format and separator lists, and type 5 the time lists; any
		// other code leaves both combos empty, and select(0) below then selects nothing.
		switch (_iPageType)
		{
		case 4:		
			_comboFormat.setItems(FieldProperties.COMBO_CONTENTS_DATE_FORMAT);
			_comboSeparator.setItems(FieldProperties.COMBO_CONTENTS_DATE_SEPARATOR);
			break;
			
		case 5:
			_comboFormat.setItems(FieldProperties.COMBO_CONTENTS_TIME_FORMAT);
			_comboSeparator.setItems(FieldProperties.COMBO_CONTENTS_TIME_SEPARATOR);
			break;

		default:
		}
		
		_comboFormat.select(0);
		_comboSeparator.select(0);

		createSectionPosition(compositeLayout);
		
		Composite cmpDescription = new Composite(compositeLayout, SWT.NONE);
		cmpDescription.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		cmpDescription.setLayoutData(SWTHelperUtil.gridData(true, false, 3));
		createSectionDescription(cmpDescription);
	}

	/**
	 * Three-column grid holding the field group, the position template and the length/decimal
	 * group; the description goes under it, in the parent.
	 */
	protected void createContentFieldNamed(Composite compositeParent)
	{
		Composite compositeLayout = new Composite(compositeParent, SWT.NONE);
		compositeLayout.setLayout(SWTHelperUtil.gridLayout(3, 0, 0));
		
		createSectionField(compositeLayout);
		createSectionPosition(compositeLayout);

		createSectionDecimalLength(compositeLayout);
		
		createSectionDescription(compositeParent);
	}

	/**
	 * Like the date/time layout but with no format or separator controls: banner, name/alias/usage
	 * group, position and description.
	 */
	protected void createContentFieldTimestamp(Composite compositeParent)
	{
		Composite compositeLayout = new Composite(compositeParent, SWT.NONE);
		compositeLayout.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));

		Composite compositeContent = new Composite(compositeLayout, SWT.NONE);
		compositeContent.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		compositeContent.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		createSectionBanner(compositeContent, Messages.NL_SampleXcolonX);
		createSectionAlias(compositeLayout);
		
		createSectionPosition(compositeLayout);

		Composite cmpDescription = new Composite(compositeLayout, SWT.NONE);
		cmpDescription.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		cmpDescription.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		createSectionDescription(cmpDescription);
	}

	/**
	 * The file-level page casts _element to DspfFileLevelImpl and follows model, then source file
	 * info, then member type, stopping at the first null. The Type row appears only when the
	 * member type is non-empty; the record count is filled in later by initializeContent.
	 */
	protected void createContentFile(Composite composite) {
		Composite container = new Composite(composite, SWT.NONE);
		container.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		container.setLayoutData(SWTHelperUtil.gridData(false, false, 1, 250));

		Label label;
		DspfFileLevelImpl fileLevel = (DspfFileLevelImpl)_element;
		
		DdsModel ddsModel = null;
		if (fileLevel != null) {
			ddsModel = fileLevel.getModel();
		}
		
		SourceFileInfo sourceFileInfo = null;
		if (ddsModel != null) {
			sourceFileInfo = ddsModel.getSourceFileInfo();
		}
		
		String strType = null;
		
		if (sourceFileInfo != null) {
			strType = sourceFileInfo.getMemberType();
		}
		
		if (strType != null && strType.length() > 0) {
			label = new Label(container, SWT.NONE);
			label.setText(Messages.NL_TypeXcolonX);
			Text textType = new Text(container, SWT.READ_ONLY | SWT.BORDER);
			textType.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
			textType.setText(strType);
		}
		
		// Add Number of records information
		label = new Label(container, SWT.NONE);
		label.setText(Messages.NL_Number_of_recordsXcolonX);
		_textNumRecords = new Text(container, SWT.READ_ONLY | SWT.BORDER);
		_textNumRecords.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
	}
	
	/**
	 * Creates the field editing tab only when it is absent or already disposed, so repeated calls
	 * from updateAllowedProperties do not add duplicates.
	 */
	protected void createEditTab()
	{
		if (_viewer._tabItemFieldEditing == null || _viewer._tabItemFieldEditing.isDisposed())
		{
			_viewer.createPageFieldEditing(_element, 1);
		}
	}

	/**
	 * Same name, alias and usage rows as createSectionField, but without the type and shift rows.
	 * The name allows at most 10 characters and the alias 30. Usage starts with five entries, and
	 * updateAllowedProperties may append a sixth.
	 */
	protected void createSectionAlias(Composite compositeParent)
	{
		Group grpField = new Group(compositeParent, SWT.NONE);
		grpField.setText(Messages.NL_Field);
		grpField.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		grpField.setLayoutData(SWTHelperUtil.gridData(false, true, 1, 200));
		Label label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_NameXcolonX);
		_textFieldName = new Text(grpField, SWT.BORDER);
		_textFieldName.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textFieldName.setTextLimit(10);
		_textFieldName.addFocusListener(this);
		_textFieldName.addSelectionListener(this);
		label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_AliasXcolonX);
		_textAlias = new Text(grpField, SWT.BORDER);
		_textAlias.setTextLimit(30);
		_textAlias.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textAlias.addFocusListener(this);
		_textAlias.addSelectionListener(this);
		label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_UsageXcolonX);
		_comboFieldUsage = new Combo(grpField, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboFieldUsage.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboFieldUsage.setItems(new String[] { Messages.NL_Usage_Input,
												 Messages.NL_Usage_Output,
												 Messages.NL_Usage_Both,
												 Messages.NL_Usage_Hidden,
												 Messages.NL_Usage_ProgramXdashXtoXdashXsystem });
		_comboFieldUsage.addSelectionListener(this);
	}

	/**
	 * Creates the label and read-only text pair that the date, time, timestamp and message layouts
	 * use for their sample or message text.
	 */
	protected void createSectionBanner(Composite compositeParent, String BannerText)
	{
		Composite cmpBanner = new Composite(compositeParent, SWT.NONE);
		cmpBanner.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		cmpBanner.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_labelBanner = new Label(cmpBanner, SWT.NONE);
		_labelBanner.setText(BannerText);
		_textBanner = new Text(cmpBanner, SWT.READ_ONLY | SWT.BORDER);
		_textBanner.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
	}

	/**
	 * In the two-column grid the Total and Decimals labels form the first row and their spinners
	 * the second; the Continued checkbox spans both columns, and the width label and spinner
	 * follow. Length runs from 1 to 3563, while the decimal maximum (the length) and the width
	 * maximum (length minus 1) are set later.
	 */
	protected void createSectionDecimalLength(Composite compositeParent)
	{
		Group grpDecimal = new Group(compositeParent, SWT.NONE);
		grpDecimal.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		grpDecimal.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
		grpDecimal.setText(Messages.NL_Length);
		Label label = new Label(grpDecimal, SWT.NONE);
		label.setText(Messages.NL_Total);
		_labelDecimal = new Label(grpDecimal, SWT.NONE);
		_labelDecimal.setText(Messages.NL_Decimals);
		_spinLength = new Spinner(grpDecimal, SWT.BORDER);
		_spinLength.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinLength.setMinimum(1);
		_spinLength.setMaximum(3563);
		_spinLength.addSelectionListener(this);
		_spinDecimal = new Spinner(grpDecimal, SWT.BORDER);
		_spinDecimal.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinDecimal.setMinimum(0);
		_spinDecimal.addSelectionListener(this);
		_chkContinued = new Button(grpDecimal, SWT.CHECK);
		_chkContinued.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
		_chkContinued.setText(Messages.NL_Continued + " (CNTFIELD)"); //$NON-NLS-1$
		_chkContinued.addSelectionListener(this);
		_labelWidth = new Label(grpDecimal, SWT.NONE);
		_labelWidth.setText(Messages.NL_WidthXcolonX);
		_spinWidth = new Spinner(grpDecimal, SWT.BORDER);
		_spinWidth.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinWidth.setMinimum(1);
		_spinWidth.addSelectionListener(this);
	}

	/**
	 * TemplateDescription creates and loads the description editor; initializeContent calls its
	 * initializeContent once the widgets exist.
	 */
	protected void createSectionDescription(Composite compositeParent)
	{
		Composite cmpDescription = new Composite(compositeParent, SWT.NONE);
		cmpDescription.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		cmpDescription.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		Label labelDescription = new Label(cmpDescription, SWT.NONE);
		labelDescription.setText(Messages.NL_DescriptionXcolonX);
		_tdDescription = new TemplateDescription(cmpDescription, this, 1);
	}

	/**
	 * Field group for named fields: name (at most 10 characters), alias (at most 30), usage, type
	 * and shift.
	 */
	protected void createSectionField(Composite compositeParent)
	{
		Group grpField = new Group(compositeParent, SWT.NONE);
		grpField.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		grpField.setLayoutData(SWTHelperUtil.gridData(false, true, 1, 200));
		grpField.setText(Messages.NL_Field);

		Label label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_NameXcolonX);
		_textFieldName = new Text(grpField, SWT.BORDER);
		_textFieldName.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textFieldName.setTextLimit(10);
		_textFieldName.addFocusListener(this);
		_textFieldName.addSelectionListener(this);

		label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_AliasXcolonX);
		_textAlias = new Text(grpField, SWT.BORDER);
		_textAlias.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_textAlias.setTextLimit(30);
		_textAlias.addFocusListener(this);
		_textAlias.addSelectionListener(this);

		label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_UsageXcolonX);
		_comboFieldUsage = new Combo(grpField, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboFieldUsage.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboFieldUsage.addSelectionListener(this);
		_comboFieldUsage.setItems(new String[] { Messages.NL_Usage_Input,
												 Messages.NL_Usage_Output,
												 Messages.NL_Usage_Both,
												 Messages.NL_Usage_Hidden,
												 Messages.NL_Usage_ProgramXdashXtoXdashXsystem});

		label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_TypeXcolonX);
		_comboFieldType = new Combo(grpField, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboFieldType.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		// widgetSelected compares the chosen item text with these same message strings to pick the
		// shift list, so the labels must stay identical.
		_comboFieldType.setItems(new String[] { Messages.NL_Type_Character,
												Messages.NL_Type_Zoned,
												Messages.NL_Type_FloatingXdashXpoint,
												Messages.NL_Type_DoubleXdashXbyte });
		_comboFieldType.addSelectionListener(this);

		label = new Label(grpField, SWT.NONE);
		label.setText(Messages.NL_ShiftXcolonX);
		// Starts empty; it is filled by BasicsUtil.updateFieldTypeAndShiftOptions during
		// initialization or by a type change in widgetSelected.
		_comboFieldShift = new Combo(grpField, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboFieldShift.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_comboFieldShift.addSelectionListener(this);
	}

	/**
	 * Assigns the same _spinLength field as createSectionDecimalLength; each layout calls only one
	 * of the two. The five-space label is a blank row above the spinner.
	 */
	protected void createSectionLength(Composite compositeParent)
	{
		Group gbdGroup = new Group(compositeParent, SWT.NONE);
		gbdGroup.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
		gbdGroup.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
		gbdGroup.setText(Messages.NL_Length);
		Label labelLength = new Label(gbdGroup, SWT.NONE);
		labelLength.setText("     "); //$NON-NLS-1$
		_spinLength = new Spinner(gbdGroup, SWT.BORDER);
		_spinLength.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
		_spinLength.setMinimum(1);
		_spinLength.setMaximum(3563);
		_spinLength.addSelectionListener(this);
	}

	/**
	 * Every layout except the file page calls this exactly once, so _tpPosition always refers to
	 * the template on the current page.
	 */
	protected void createSectionPosition(Composite compositeParent)
	{
		_tpPosition = new TemplatePosition(compositeParent, this);
	}

	/**
	 * Only focus loss matters: it commits the text typed into the name, constant or alias field.
	 */
	public void focusGained(FocusEvent e){}
	public void focusLost(FocusEvent e)
	{
		updateModelTextArea(e);
	}

	protected String getHelpID() {
		return _strHelpID;
	}
	
	/**
	 * The order matters: the guard flag goes down, the keyword container is fetched (every element
	 * is cast to DdsStatement), the type-specific initializer runs, then the position and
	 * description templates load, and the flag goes back up.
	 */
	protected void initializeContent()
	{
		_bContentCreated = false;
		_keywordContainer = ((DdsStatement)_element).getKeywordContainer();
		
		if (_element instanceof DspfConstantImpl)
		{
			initializeContentConstants();
		}
		else if (_element instanceof DspfFieldImpl)
		{
			initializeContentFields();
		}
		else if (_element instanceof DspfFileLevelImpl)
		{
			// The file page shows how many records the file level holds; this widget is read-only.
			int records = ((DspfFileLevelImpl)_element).getRecords().size();
			_textNumRecords.setText(Integer.toString(records));
		}
		
		if (_tpPosition != null)
		{
			_tpPosition.initializePosition();
		}
		
		if (_tdDescription != null)
		{
			_tdDescription.initializeContent();
		}
		
		_bContentCreated = true;
	}

	/**
	 * Only date constants (6) and message constants (11) read keywords here; the DFT name at the
	 * end is applied on every constant page that has a name field.
	 */
	protected void initializeContentConstants()
	{
		switch (_iPageType)
		{
		case 6:
			// Each checkbox is ticked when its DATE parameter is present; when a parameter is
			// absent, its combo is disabled. A raw value that matches neither choice leaves the
			// combo on its default first item.
			DATE keyword = (DATE)_keywordContainer.findKeyword(KeywordId.DATE_LITERAL);
			
			if (keyword != null)
			{
				ReservedWordParm parm = (ReservedWordParm)keyword.findNamedParm(DATE.PRM_SOURCE);
				
				if (parm != null)
				{
					_chkSourceOfDate.setSelection(true);
					if (parm.getRawValue().equals("*JOB")) //$NON-NLS-1$
					{
						_comboSourceOfDate.select(0);
					}
					else if (parm.getRawValue().equals("*SYS")) //$NON-NLS-1$
					{
						_comboSourceOfDate.select(1);
					}
				}
				else
				{
					_chkSourceOfDate.setSelection(false);
					_comboSourceOfDate.setEnabled(false);
				}

				// *Y selects the first (two-digit) item and *YY the second.
				parm = (ReservedWordParm)keyword.findNamedParm(DATE.PRM_CENTURY_DIGITS);
				
				if (parm != null)
				{
					_chkLengthOfYear.setSelection(true);
					
					if (parm.getRawValue().equals("*Y")) //$NON-NLS-1$
					{
						_comboLengthOfYear.select(0);
					}
					else if (parm.getRawValue().equals("*YY")) //$NON-NLS-1$
					{
						_comboLengthOfYear.select(1);
					}
				}
				else
				{
					_chkLengthOfYear.setSelection(false);
					_comboLengthOfYear.setEnabled(false);
				}
				
			}
			
			break;
		case 11:
			// The length is copied only when it is positive, so the spinner keeps its minimum of 1
			// otherwise. The message file's library and object are applied separately, each only
			// when non-null, and the displayed text fills the banner.
			MSGCON msgConstant = (MSGCON)_keywordContainer.findKeyword(KeywordId.MSGCON_LITERAL);
			if (msgConstant != null) {
				
				int iLength = msgConstant.getLength();
				if (iLength > 0) {
					_spinLength.setSelection(iLength);
				}
				
				String strID = msgConstant.getMsgid();
				if (strID != null) {
					_textMessageID.setText(strID);
				}
				
				String strLibrary = null;
				ObjectName objectName = msgConstant.getMsgf();
				if (objectName != null) {
					strLibrary = objectName.getLibrary();
				}
				if (strLibrary != null) {
					_filePrompt.setLibraryName(strLibrary);
				}

				String strFile = null;
				if (objectName != null) {
					strFile = objectName.getObject();
				}
				if (strFile != null) {
					_filePrompt.setFileName(strFile);
				}

				String strText = msgConstant.getDisplayedText();
				if (strText != null) {
					_textBanner.setText(strText);
				}
			}
			break;
			
		default:
		}

		// BasicsUtil.getDFTName is called for every constant, but the result lands only where the
		// constant-text name field exists and the name is non-null.
		String name = BasicsUtil.getDFTName((DdsStatement)_element);

		if (_textConstantName != null && name != null)
		{
			_textConstantName.setText(name);
		}
	}

	/**
	 * Loads the name first, then wraps the field in FieldProperties; every later step reads from
	 * _fpField, including the usage selection after the switch.
	 */
	protected void initializeContentFields()
	{
		_textFieldName.setText(((DspfFieldImpl)_element).getName());
		
		_fpField = new FieldProperties((DspfField)_element);
		
		switch (_iPageType)
		{
		case 2:
			BasicsUtil.updateFieldTypeAndShiftOptions(_fpField, _comboFieldType, _comboFieldShift);
			// The length is adjusted first so that the decimal spinner's maximum matches it; for
			// example, a stored length of 9 gives decimals from 0 to 9.
			updateLength();
			_spinDecimal.setMaximum(_spinLength.getSelection());

			if (_fpField.isDecimalAllowed())
			{
				_spinDecimal.setSelection(Integer.parseInt(_fpField.getDecimal()));
			}
			
			// Continuation is offered only in a record that is not a subfile and only where
			// FieldProperties allows CNTFLD. The width maximum is length minus 1, so a 10-long
			// field allows a width of 1 to 9.
			DspfRecord record = (DspfRecord)_element.getParent();
			if (record != null)
			{
				if (record.isSFL() == false && _fpField.isCNTFLDAllowed())
				{
					if (_fpField.hasWidth())
					{
						_chkContinued.setSelection(true);
						_spinWidth.setEnabled(true);
						_spinWidth.setMaximum(_spinLength.getSelection() - 1);
						_spinWidth.setSelection(Integer.parseInt(_fpField.getWidth()));
					}
					else
					{
						_chkContinued.setSelection(false);
						_spinWidth.setEnabled(false);
					}
				}
				else
				{
					_chkContinued.setEnabled(false);
					_spinWidth.setEnabled(false);
					_labelWidth.setEnabled(false);
				}
	
				// Runs only when the field has a parent record, and enables or removes the
				// decimal, continuation, editing-tab and message-usage options to match the type.
				updateAllowedProperties();
			}
			break;

		case 3:
			// formatData(null) renders the field's sample value for the banner; the date and time
			// cases then load their format and separator controls from the keywords.
			_textBanner.setText(((DspfField)_element).formatData(null));
			break;
			
		case 4:
			_textBanner.setText(((DspfField)_element).formatData(null));
			BasicsUtil.getDATFMTDATSEP(_keywordContainer, _comboFormat, _chkFormat, _comboSeparator, _chkSeparator);
			break;

		case 5:
			_textBanner.setText(((DspfField)_element).formatData(null));
			BasicsUtil.getTIMFMTTIMSEP(_keywordContainer, _comboFormat, _chkFormat, _comboSeparator, _chkSeparator);
			break;
		
		default:
		}

		// Usage is selected by matching the item text that FieldProperties reports, so it depends
		// on the combo items and FieldProperties using the same strings.
		_comboFieldUsage.select(SWTHelperUtil.findComboItemIndex(_comboFieldUsage, _fpField.getUsage()));
		
		if (_tpPosition != null)
		{
			_tpPosition.initializePosition();
			// Passes false here and true in the usage handler of widgetSelected, which separates
			// loading from a user change.
			_tpPosition.checkPositionForUsage(((DspfField)_element).getUsage(), false);
		}
		
		String strAlias = _fpField.getAlias();
		if (strAlias != null)
		{
			_textAlias.setText(strAlias);
		}
	}

	/**
	 * Disposes the editing tab if it is present and removes the EDTCDE, EDTWRD and EDTMSK keywords
	 * from the element, so the model carries no editing keywords once editing is not allowed.
	 */
	protected void removeEditTab()
	{
		if (_viewer._tabItemFieldEditing != null && !_viewer._tabItemFieldEditing.isDisposed())
		{
			_viewer._tabItemFieldEditing.dispose();
		}

		KeywordUtil.removeKeyword((DdsStatement)_element, KeywordId.EDTCDE_LITERAL);
		KeywordUtil.removeKeyword((DdsStatement)_element, KeywordId.EDTWRD_LITERAL);
		KeywordUtil.removeKeyword((DdsStatement)_element, KeywordId.EDTMSK_LITERAL);
	}

	/**
	 * When CNTFLD is not allowed, the checkbox is cleared and disabled, the width controls are
	 * disabled, and the stored width is set to null. When it is allowed, the checkbox, label and
	 * width spinner are all enabled, and the checkbox state is left as it was.
	 */
	protected void setCNTFLDEnabled()
	{
		if (_fpField.isCNTFLDAllowed() == false)
		{
			_chkContinued.setEnabled(false);
			_chkContinued.setSelection(false);
			_spinWidth.setEnabled(false);
			_labelWidth.setEnabled(false);
			_fpField.setWidth(null);
		}
		else
		{
			_chkContinued.setEnabled(true);
			_spinWidth.setEnabled(true);
			_labelWidth.setEnabled(true);
		}
	}

	/**
	 * An unticked checkbox passes null for its part. For example, ticking only the year length
	 * with index 1 sends a null source and the second item's text, and the banner shows
	 * MM/DD/YYYY; with the year unticked the banner is cleared whatever the source is.
	 */
	protected void setDATEKeyword()
	{
		String strSource = null;
		String strLength = null;
		
		if (_chkSourceOfDate.getSelection())
		{
			int iIndex = _comboSourceOfDate.getSelectionIndex();
		
			if (iIndex != -1)
			{
				strSource = _comboSourceOfDate.getItem(iIndex);
			}
		}
		
		if (_chkLengthOfYear.getSelection())
		{
			int iIndex = _comboLengthOfYear.getSelectionIndex();
			
			if (iIndex != -1)
			{
				strLength = _comboLengthOfYear.getItem(iIndex);

				if (iIndex == 0) //2 digits
				{
					_textBanner.setText("MM/DD/YY"); //$NON-NLS-1$
				}
				else //4 digits
				{
					_textBanner.setText("MM/DD/YYYY"); //$NON-NLS-1$
				}
			}
		}
		else
		{
			_textBanner.setText(""); //$NON-NLS-1$
		}
		
		BasicsUtil.setDATE((DdsStatement)_element, strSource, strLength);
	}
	
	/**
	 * The item count stands for whether the Message usage is present: it is appended only when
	 * there are 5 items and removed only when there are 6, so repeated calls add nothing twice. If
	 * Message is selected when it is removed, the selection first moves to index 0.
	 */
	protected void updateAllowedProperties()
	{
		setCNTFLDEnabled();

		_spinDecimal.setEnabled(_fpField.isDecimalAllowed());

		if (_fpField.isEditingAllowed())
		{
			createEditTab();
		}
		else
		{
			removeEditTab();
		}

		if (_fpField.isMessageAllowed())
		{
			if (_comboFieldUsage.getItemCount() == 5)
			{
				_comboFieldUsage.add(Messages.NL_Usage_Message);
			}
		}
		else
		{
			if (_comboFieldUsage.getItemCount() == 6)
			{
				if (_comboFieldUsage.getSelectionIndex() == 5)
				{
					_comboFieldUsage.select(0);
				}
				
				_comboFieldUsage.remove(Messages.NL_Usage_Message);
			}
		}
	}

	/**
	 * A double-byte field with shift J or E must have an even length: the spinner then has a
	 * minimum of 2 and steps by 2, and an odd stored length is bumped up and written back, so 7
	 * becomes 8. Other types use a minimum of 1 and a step of 1.
	 */
	protected void updateLength()
	{
		boolean bDoubleByte = _fpField.getType().equals(Messages.NL_Type_DoubleXdashXbyte);
		boolean bShiftEJ = false;

		if (bDoubleByte)
		{
			bShiftEJ = (_fpField.getShift().equals(Messages.NL_Shift_J_DBCS_only)
			  || _fpField.getShift().equals(Messages.NL_Shift_E_DBCS_either));
		}
		
		_spinLength.setMinimum(bShiftEJ ? 2 : 1);
		_spinLength.setIncrement(bShiftEJ ? 2 : 1);

		int iLength = Integer.parseInt(_fpField.getLength());
		
		if (bShiftEJ && ((iLength % 2) > 0))
		{
			_fpField.setLength(++iLength);
		}
		
		_spinLength.setSelection(iLength);
	}
	
	/**
	 * Handles three text widgets, each only after initialization. The name is stored in upper case
	 * only when it passes verification, differs from the current name and is not empty. The DFT
	 * keyword is created when it is missing and set only when its text changes. The alias is
	 * upper-cased in both the widget and FieldProperties. Each write is bracketed by
	 * propertyChangeStarting and propertyChangeEnded in a try/finally, so the end call runs even
	 * if the setter throws.
	 */
	protected void updateModelTextArea(TypedEvent e)
	{
		String text = null;
		
		if (_bContentCreated && e.widget == _textFieldName)
		{
			text = _textFieldName.getText();
			
			if (BasicsUtil.verifyRecordOrFieldName(_textFieldName) && !((DspfField)_element).getName().equals(text) && text.length() > 0)
			{
				try
				{
					propertyChangeStarting();
					
					((DspfField)_element).setName(text.toUpperCase());
				}
				finally
				{
					propertyChangeEnded();
				}
			}
		}
		else if (_bContentCreated && e.widget == _textConstantName)
		{
			DFT keyword =  (DFT)_keywordContainer.findKeyword(KeywordId.DFT_LITERAL);
			if (keyword == null) {
				keyword = (DFT)_keywordContainer.createKeyword(KeywordId.DFT_LITERAL, DdsType.DSPF_LITERAL);
			}
			
			text = _textConstantName.getText();

			if (keyword.getText() == null || !keyword.getText().equals(text))
			{
				try
				{
					propertyChangeStarting();
					
					keyword.setText(text);
				}
				finally
				{
					propertyChangeEnded();
				}
			}
		}
		else if (_bContentCreated && e.widget == _textAlias)
		{
			text = _textAlias.getText();
			
			if (BasicsUtil.verifyAliasName(_textAlias) && !text.equals(_fpField.getAlias()))
			{
			    text = text.toUpperCase();
				try
				{
					propertyChangeStarting();
				
					_textAlias.setText(text);
					_fpField.setAlias(text);
				}
				finally
				{
					propertyChangeEnded();
				}
			}
		}
	}
	
	/**
	 * Default selection (Enter in a text field) commits the text just as losing focus does.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		updateModelTextArea(e);
	}

	/**
	 * Each branch that changes the model calls propertyChangeStarting first. The finally block
	 * ends the change only while the viewer reports one in progress, so an event that starts
	 * nothing (an unchanged type, or an unmatched widget) does not end one.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		try
		{
			if (e.widget == _comboFieldType)
			{
				// A new type replaces the shift list with that type's choices, selects the first
				// shift, stores type and shift together, then readjusts the length and the allowed
				// options, because both depend on type and shift.
				String selectedType = _comboFieldType.getItem(_comboFieldType.getSelectionIndex());

				if (_currentType == null || !selectedType.equals(_currentType))
				{
					propertyChangeStarting();
	
					if (selectedType.equals(Messages.NL_Type_Character))
					{
						_comboFieldShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_CHARACTER);					
					}
					else if (selectedType.equals(Messages.NL_Type_Zoned))
					{
						_comboFieldShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_ZONED);					
					}
					else if (selectedType.equals(Messages.NL_Type_FloatingXdashXpoint))
					{
						_comboFieldShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_FLOATING_POINT);					
					}
					else if (selectedType.equals(Messages.NL_Type_DoubleXdashXbyte))
					{
						_comboFieldShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_DOUBLID_BYTE);					
					}
				
					_comboFieldShift.select(0);

					_currentType = selectedType;
					_fpField.setTypeAndShift(_comboFieldType.getText(), _comboFieldShift.getText());
					updateLength();
					
					updateAllowedProperties();
				}
			}
			else if (e.widget == _comboFieldShift)
			{
				// A shift change can flip the even-length rule for double-byte fields and whether
				// CNTFLD is allowed, so both are recomputed.
				propertyChangeStarting();
				
				_fpField.setShift(_comboFieldShift.getText());
				updateLength();
				setCNTFLDEnabled();
			}
			else if (e.widget == _chkContinued)
			{
				propertyChangeStarting();
				
				if (_chkContinued.getSelection())
				{
					_spinWidth.setEnabled(true);
					// Width is capped one below the current length, and the current spinner value
					// is stored at once; unticking stores null to drop the width.
					_spinWidth.setMaximum(_spinLength.getSelection() - 1);
					_fpField.setWidth(_spinWidth.getSelection());
				}
				else
				{
					_spinWidth.setEnabled(false);
					_fpField.setWidth(null);
				}
			}
			else if (e.widget == _spinWidth)
			{
				propertyChangeStarting();
				
				_fpField.setWidth(_spinWidth.getSelection());
			}
			else if (e.widget == _comboFieldUsage)
			{
				propertyChangeStarting();
				
				DspfField currentField = (DspfField)_element;
				Usage oldUsage = currentField.getUsage();
				
				// Without FieldProperties, the combo index maps straight to a Usage constant (0
				// input up to 5 message); otherwise FieldProperties takes the item text.
				if (_fpField == null)
				{
					switch (_comboFieldUsage.getSelectionIndex())
					{
						case 0:
							currentField.setUsage(Usage.INPUT_LITERAL);
							break;

						case 1:
							currentField.setUsage(Usage.OUTPUT_LITERAL);
							break;
						
						case 2:
							currentField.setUsage(Usage.BOTH_LITERAL);
							break;
						
						case 3:
							currentField.setUsage(Usage.HIDDEN_LITERAL);
							break;
						
						case 4:
							currentField.setUsage(Usage.PROGRAM_TO_SYSTEM_LITERAL);
							break;
						
						case 5:
							currentField.setUsage(Usage.MESSAGE_LITERAL);
							break;

						default:
					}
				}
				else
				{
					_fpField.setUsage(_comboFieldUsage.getItem(_comboFieldUsage.getSelectionIndex()));
				}
				
				_tpPosition.checkPositionForUsage(currentField.getUsage(), true);

				// Only a real usage change rebuilds the attributes tab: its old control is
				// disposed and a new PageFieldAttributes is set in its place, so that tab matches
				// the new usage.
				if (oldUsage.equals(currentField.getUsage()) == false)
				{
					if (_iPageType == 2)
					{
						setCNTFLDEnabled();
					}
					
					Control control = _viewer._tabItemFieldAttributes.getControl();
					if (control != null)
					{
						control.dispose();
					}
					
					_viewer._tabItemFieldAttributes.setControl(
						new PageFieldAttributes(_viewer._tabFolder, _viewer, _element));
				}
			}
			else if (e.widget == _chkFormat || e.widget == _comboFormat)
			{
				propertyChangeStarting();
				
				// The format combo follows its checkbox before the keyword is written, and the
				// banner is then re-rendered through formatData to show the new sample.
				_comboFormat.setEnabled(_chkFormat.getSelection());
				
				switch (_iPageType)
				{
				case 4:
					BasicsUtil.setDATFMT(_keywordContainer, _comboFormat,
											 _chkFormat, _comboSeparator,
											 _chkSeparator);
					break;
					
				case 5:
					BasicsUtil.setTIMFMT(_keywordContainer, _comboFormat,
											 _chkFormat, _comboSeparator,
											 _chkSeparator);
					break;

				default:
				}

				_textBanner.setText(((DspfField)_element).formatData(null));
			}
			else if (e.widget == _chkSeparator || e.widget == _comboSeparator)
			{
				propertyChangeStarting();
				
				// Same pattern as the format branch, using DATSEP for date fields and TIMSEP for
				// time fields.
				_comboSeparator.setEnabled(_chkSeparator.getSelection());
				
				switch (_iPageType)
				{
				case 4:
					BasicsUtil.setDATSEPTIMSEP(KeywordId.DATSEP_LITERAL, _keywordContainer,
												   _chkSeparator, _comboSeparator);
					break;
					
				case 5:
					BasicsUtil.setDATSEPTIMSEP(KeywordId.TIMSEP_LITERAL, _keywordContainer,
												   _chkSeparator, _comboSeparator);
					break;

				default:
				}

				_textBanner.setText(((DspfField)_element).formatData(null));
			}
			else if (e.widget == _radioText)
			{
				propertyChangeStarting();
				
				_textConstantName.setEnabled(true);
			}
			else if (e.widget == _radioDBCS)
			{
				propertyChangeStarting();
				
				_textConstantName.setEnabled(false);
			}
			else if (e.widget == _spinLength)
			{
				propertyChangeStarting();
				
				// For fields, the new length also becomes the decimal maximum, and the length
				// minus 1 becomes the width maximum. For a message constant it is written into the
				// MSGCON keyword, and other constant types store nothing.
				int length = _spinLength.getSelection();
				
				if (_fpField != null)
				{
					_fpField.setLength(length);
					_spinDecimal.setMaximum(length);
					_spinWidth.setMaximum(length - 1);
				}
				else if (_element instanceof DspfConstant)
				{
					switch (_iPageType)
					{
					case 11:
						MSGCON msgConstant = (MSGCON)_keywordContainer.findKeyword(KeywordId.MSGCON_LITERAL);
						if (msgConstant != null) {
							msgConstant.setLength(length);
						}
						break;						
					default:
					}
				}
			}
			else if (e.widget == _spinDecimal)
			{
				propertyChangeStarting();
				
				_fpField.setDecimal(_spinDecimal.getSelection());
			}
			else if (e.widget == _chkSourceOfDate || e.widget == _chkLengthOfYear)
			{
				propertyChangeStarting();
				
				// The keyword is rewritten from the checkbox state first; the combos are then
				// enabled to match their checkboxes.
				setDATEKeyword();
				_comboSourceOfDate.setEnabled(_chkSourceOfDate.getSelection());
				_comboLengthOfYear.setEnabled(_chkLengthOfYear.getSelection());
			}
			else if (e.widget == _comboSourceOfDate || e.widget == _comboLengthOfYear)
			{
				propertyChangeStarting();
				
				setDATEKeyword();
			}
			else if (e.widget == _buttonMessageApply) {
				// Copies the prompt's library and file and the typed message ID into the existing
				// MSGCON keyword, then resolves the message text and shows it in the banner when
				// it is not null.
				propertyChangeStarting();

				MSGCON msgConstant = (MSGCON)_keywordContainer.findKeyword(KeywordId.MSGCON_LITERAL);
				
				if (msgConstant != null) {
					
					ObjectName objectName = msgConstant.getMsgf();
					
					String strText = _filePrompt.getLibraryName();
					objectName.setLibrary(strText);
					
					strText = _filePrompt.getFileName();
					objectName.setObject(strText);
					
					strText = _textMessageID.getText();
					msgConstant.setMsgid(strText);

					// Update the message text area
					strText = msgConstant.resolveText();
					
					if (strText != null) {
						_textBanner.setText(strText);
					}
				}
			}
		}
		finally
		{
			// Ends a change only if one of the branches above started it.
			if (_viewer._bPropertyChangesInProgress)
			{
				propertyChangeEnded();
			}
		}
	}
}
