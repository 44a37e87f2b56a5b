package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.WindowType;
import com.ibm.etools.iseries.dds.tui.adapters.ConstantAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.HelpSpecificationAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.NamedFieldAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.RecordAdapter;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiEditor;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerTestElement;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.palette.DdsModelCreationFactory;
import com.ibm.etools.iseries.dds.tui.util.BasicsUtil;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * Property sheet page showing tabbed property pages for the DDS element
 * selected in the editor
 */
public class DdsPropertySheetPage 
	extends Page 
	implements IPartListener, IDdsElementSelectionListener, IPropertySheetPage, HelpListener, SelectionListener {

	public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	public static final String STRING_EMPTY = "";
	/**
	 * Tab IDs used by findTabToShow, showTab and the keyword map; each page reports one of these
	 * in its _id.
	 */
	public static final int TAB_UNDEFINED = -1;
	public static final int TAB_FIELD_ATTRIBUTES = 0;
	public static final int TAB_FIELD_BASICS = 1;
	public static final int TAB_FIELD_COLOR = 2;
	public static final int TAB_FIELD_EDITING = 3;
	public static final int TAB_FIELD_INDICATORS = 4;
	public static final int TAB_FIELD_MAPVAL = 5;
	public static final int TAB_FIELD_REFERENCE = 6;
	public static final int TAB_FIELD_REFERENCE_BASICS = 7;
	public static final int TAB_FIELD_TEMPLATES = 8;
	public static final int TAB_FILE_DSPSIZ = 9;
	public static final int TAB_KEYWORDS = 10;
	public static final int TAB_HELP_SPEC_AREA = 11;
	public static final int TAB_HELP_SPEC_TEXT = 12;
	public static final int TAB_KEYWORD_HELP = 13;
	public static final int TAB_RECORD_BASICS = 14;
	public static final int TAB_RECORD_BORDER = 15;
	public static final int TAB_RECORD_CACF = 16;
	public static final int TAB_RECORD_CONTROL_KEYWORDS = 17;
	public static final int TAB_RECORD_SUBFILE_CONTROL = 18;
	public static final int TAB_RECORD_TITLE = 19;
	public static final int TAB_RECORD_WINDOW = 20;
	
	protected boolean _bPropertyChangesInProgress = false;
	protected boolean _bReadOnly = false;
	protected boolean _bBusy = false;
	protected boolean _bTest = false;	
	protected Composite  _compositeClient = null;
	protected Composite  _compositeParent = null;
	protected DdsPropertySheetNotificationAdapter _notificationAdapter = null;
	protected DdsTuiEditor  _editor = null;
	protected IDdsElement  _elementCurrentPages = null;
	protected IDdsPropertySheetAdapter _editorAdapter = null;
	protected Label _labelPartType = null;
	protected Label _labelSeparator = null;
	protected TabFolder _tabFolder = null;
	protected TabItem _tabItemCurrentPage = null;
	protected TabItem _tabItemFieldAttributes = null;
	protected TabItem _tabItemFieldBasics = null;
	protected TabItem _tabItemFieldColor = null;
	protected TabItem _tabItemFieldEditing = null;
	protected TabItem _tabItemFieldIndicators = null;
	protected TabItem _tabItemFieldMapVal = null;
	protected TabItem _tabItemFieldReference = null;
	protected TabItem _tabItemFieldTemplates = null;
	protected TabItem _tabItemFileDisplaySize = null;
	protected TabItem _tabItemAddKeywords = null;
	protected TabItem _tabItemHelpSpecArea = null;
	protected TabItem _tabItemHelpSpecText = null;
	protected TabItem _tabItemKeywordHelp = null;
	protected TabItem _tabItemRecordBasics = null;
	protected TabItem _tabItemRecordBorder = null;
	protected TabItem _tabItemRecordCaCf = null;
	protected TabItem _tabItemRecordControlKeywords = null;
	protected TabItem _tabItemRecordSubfileControl = null;
	protected TabItem _tabItemRecordTitle = null;
	protected TabItem _tabItemRecordWindow = null;
	/**
	 * ID of the tab the user last viewed, used to reselect the same kind of tab when a new element
	 * has no preferred tab.
	 */
	protected int _iPreviousId = TAB_UNDEFINED;
	
	
	/**
	 * Constructor
	 * @param editor The editor associated with this property page
	 */
	public DdsPropertySheetPage(DdsTuiEditor editor) {
		super();
		_editor = editor;
		_notificationAdapter = new DdsPropertySheetNotificationAdapter(this);
	}
	
	/**
	 * Creates contents of client area of the page
	 */
	protected void createClientArea() {

		// Nothing can be built before createControl has supplied a parent, or after that parent is
		// disposed.
		if (_compositeParent == null || _compositeParent.isDisposed()) {
			return;
		}
		
		_compositeClient = new Composite(_compositeParent, SWT.NULL);	
		_compositeClient.addHelpListener(this);
		GridLayout layout = new GridLayout();
		_compositeClient.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		_compositeClient.setLayoutData(gridData);

	}

	/**
	 * Called by the framework to create the control
	 * @param  compositeParent - parent
	 */
	public void createControl(final Composite compositeParent) {

		_compositeParent = compositeParent;
		
		createClientArea();
		
		// The active editor is passed straight to partActivated because it may already be active,
		// and no activation event would arrive for it.
		getSite().getPage().addPartListener(this);
		
		IEditorPart editorPart = getSite().getPage().getActiveEditor();
		partActivated(editorPart);

	}
	
	/**
	 * Create the "Field Attributes" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldAttributes(IDdsElement element) {
		
		// Each createPage method clears its tab field first so that, when the page is not built,
		// showTab does not select a tab item left from an earlier element.
		_tabItemFieldAttributes = null;
		if (element == null) {
			return;
		}
		_tabItemFieldAttributes = new TabItem(_tabFolder, SWT.NULL);  /* append */
		_tabItemFieldAttributes.setText(Messages.NL_Attributes);
		PageFieldAttributes page = new PageFieldAttributes(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldAttributes.setControl(page);
		
	}
	
	/**
	 * Create the "Field Basics" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldBasics(IDdsElement element) {
		
		_tabItemFieldBasics = null;
		if (element == null) {
			return;
		}
		_tabItemFieldBasics = new TabItem(_tabFolder, SWT.NULL);  /* append */
		_tabItemFieldBasics.setText(Messages.NL_Basics);
		PageFieldBasics page = new PageFieldBasics(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldBasics.setControl(page);
		
	}
	
	/**
	 * Create the "Field Color" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldColor(IDdsElement element) {
		
		_tabItemFieldColor = null;
		if (element == null) {
			return;
		}
		_tabItemFieldColor = new TabItem(_tabFolder, SWT.NULL);
		_tabItemFieldColor.setText(Messages.NL_Color);
		PageFieldColor page = new PageFieldColor(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldColor.setControl(page);
		
	}
	
	/**
	 * Create the "Field Editing" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 * @param index - position at which to insert the tab, or TAB_UNDEFINED to append it
	 */
	protected void createPageFieldEditing(IDdsElement element, int index) {
		
		_tabItemFieldEditing = null;
		if (element == null) {
			return;
		}
		// TAB_UNDEFINED appends the tab; any other value is the position at which SWT inserts it.
		if (index != TAB_UNDEFINED) {
			_tabItemFieldEditing = new TabItem(_tabFolder, SWT.NULL, index);
		} else { 
			_tabItemFieldEditing = new TabItem(_tabFolder, SWT.NULL);
		}
		_tabItemFieldEditing.setText(Messages.NL_Editing);
		PageFieldEditing page = new PageFieldEditing(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldEditing.setControl(page);
		
	}
	
	/**
	 * Create the "Field Indicators" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldIndicators(IDdsElement element) {
		
		_tabItemFieldIndicators = null;
		if (element == null) {
			return;
		}
		_tabItemFieldIndicators = new TabItem(_tabFolder, SWT.NULL);
		_tabItemFieldIndicators.setText(Messages.NL_Indicators);
		PageFieldIndicators page = new PageFieldIndicators(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldIndicators.setControl(page);
		
	}
	
	/**
	 * Create the "Field Map Values" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldMapVal(IDdsElement element) {
		
		_tabItemFieldMapVal = null;
		if (element == null) {
			return;
		}
		_tabItemFieldMapVal = new TabItem(_tabFolder, SWT.NULL);
		_tabItemFieldMapVal.setText(Messages.NL_Map_Values);
		PageFieldMapVal page = new PageFieldMapVal(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldMapVal.setControl(page);
		
	}
	
	/**
	 * Create the "Field Reference" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldReference(IDdsElement element) {
		
		_tabItemFieldReference = null;
		if (element == null) {
			return;
		}
		_tabItemFieldReference = new TabItem(_tabFolder, SWT.NULL);
		_tabItemFieldReference.setText(Messages.NL_Reference);
		PageFieldReference page = new PageFieldReference(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldReference.setControl(page);
		
	}
	
	/**
	 * Create the "Field Basics" page for a reference field
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldReferenceBasics(IDdsElement element) {
		
		_tabItemFieldBasics = null;
		if (element == null) {
			return;
		}
		_tabItemFieldBasics = new TabItem(_tabFolder, SWT.NULL);
		_tabItemFieldBasics.setText(Messages.NL_Basics);
		PageFieldReferenceBasics page = new PageFieldReferenceBasics(_tabFolder, this, element);
		// If the page disposed itself during construction, the tab item is left without a control.
		if (page == null || page.isDisposed()) {
			return;
		}
		page.setEnabled(!_bReadOnly);
		_tabItemFieldBasics.setControl(page);
		
	}
	
	/**
	 * Create the "Field Templates" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFieldTemplates(IDdsElement element) {
		
		_tabItemFieldTemplates = null;
		if (element == null) {
			return;
		}
		_tabItemFieldTemplates = new TabItem(_tabFolder, SWT.NULL);
		_tabItemFieldTemplates.setText(Messages.NL_Templates);
		PageFieldTemplates page = new PageFieldTemplates(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFieldTemplates.setControl(page);
		
	}
	
	/**
	 * Create the "File Display Size" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageFileDisplaySize(IDdsElement element) {
		
		_tabItemFileDisplaySize = null;
		if (element == null) {
			return;
		}
		_tabItemFileDisplaySize = new TabItem(_tabFolder, SWT.NULL);
		_tabItemFileDisplaySize.setText(Messages.NL_Display_Size);
		PageFileDisplaySize page = new PageFileDisplaySize(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemFileDisplaySize.setControl(page);
		
	}
	
	/**
	 * Create the "Keywords" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageAddKeywords(IDdsElement element) {
		
		_tabItemAddKeywords = null;
		if (element == null) {
			return;
		}
		_tabItemAddKeywords = new TabItem(_tabFolder, SWT.NULL);
		_tabItemAddKeywords.setText(Messages.NL_Keywords);
		PageKeywords page = new PageKeywords(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemAddKeywords.setControl(page);
		
	}
	
	/**
	 * Create the "Help Specification Area" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageHelpSpecArea(IDdsElement element) {
		
		_tabItemHelpSpecArea = null;
		if (element == null) {
			return;
		}
		_tabItemHelpSpecArea = new TabItem(_tabFolder, SWT.NULL);
		_tabItemHelpSpecArea.setText(Messages.NL_Area);
		PageHelpSpecArea page = new PageHelpSpecArea(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemHelpSpecArea.setControl(page);
		
	}
	
	/**
	 * Create the "Help Specification Text" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageHelpSpecText(IDdsElement element) {
		
		_tabItemHelpSpecText = null;
		if (element == null) {
			return;
		}
		_tabItemHelpSpecText = new TabItem(_tabFolder, SWT.NULL);
		_tabItemHelpSpecText.setText(Messages.NL_Text);
		PageHelpSpecText page = new PageHelpSpecText(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemHelpSpecText.setControl(page);
		
	}
	
	/**
	 * Create the "Keyword Help" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageKeywordHelp(IDdsElement element) {
		
		_tabItemKeywordHelp = null;
		if (element == null) {
			return;
		}
		_tabItemKeywordHelp = new TabItem(_tabFolder, SWT.NULL);
		// No tab text is set here; the extra true argument is passed on to the page.
		PageKeywordHelp page = new PageKeywordHelp(_tabFolder, this, element, true);
		page.setEnabled(!_bReadOnly);
		_tabItemKeywordHelp.setControl(page);
		
	}
	
	/** 
	 * Create the "Record Basics" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageRecordBasics(IDdsElement element) {
		
		_tabItemRecordBasics = null;
		if (element == null) {
			return;
		}
		_tabItemRecordBasics = new TabItem(_tabFolder, SWT.NULL);
		_tabItemRecordBasics.setText(Messages.NL_Basics);
		PageRecordBasics page = new PageRecordBasics(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemRecordBasics.setControl(page);
		
	}
	
	/** 
	 * Create the "Record Border" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageRecordBorder(IDdsElement element) {
		
		_tabItemRecordBorder = null;
		if (element == null) {
			return;
		}
		_tabItemRecordBorder = new TabItem(_tabFolder, SWT.NULL);
		_tabItemRecordBorder.setText(Messages.NL_Border);
		PageRecordWindowBorder page = new PageRecordWindowBorder(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemRecordBorder.setControl(page);
		
	}
	
	/**
	 * Create the "Record CA and CF" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageRecordCaCf(IDdsElement element) {
		
		_tabItemRecordCaCf = null;
		if (element == null) {
			return;
		}
		_tabItemRecordCaCf = new TabItem(_tabFolder, SWT.NULL);  /* append */
		_tabItemRecordCaCf.setText(Messages.NL_Function_Keys);
		PageRecordFunctionKeys page = new PageRecordFunctionKeys(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemRecordCaCf.setControl(page);
		
	}
	
	/**
	 * Create the "Record Control Keywords" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageRecordControlKeywords(IDdsElement element) {
		
		_tabItemRecordControlKeywords = null;
		if (element == null) {
			return;
		}
		_tabItemRecordControlKeywords = new TabItem(_tabFolder, SWT.NULL);
		_tabItemRecordControlKeywords.setText(Messages.NL_Control_Keywords);
		PageSubfileControlKeywords page = new PageSubfileControlKeywords(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemRecordControlKeywords.setControl(page);
		
	}
	
	/** 
	 * Create the "Record Subfile Control" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageRecordSubfileControl(IDdsElement element) {
		
		_tabItemRecordSubfileControl = null;
		if (element == null) {
			return;
		}
		_tabItemRecordSubfileControl = new TabItem(_tabFolder, SWT.NULL);
		_tabItemRecordSubfileControl.setText(Messages.NL_Subfile_Control);
		PageSubfileControl page = new PageSubfileControl(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemRecordSubfileControl.setControl(page);
		
	}
	
	/** 
	 * Create the "Record Title" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageRecordTitle(IDdsElement element) {
		
		_tabItemRecordTitle = null;
		if (element == null) {
			return;
		}
		_tabItemRecordTitle = new TabItem(_tabFolder, SWT.NULL);
		_tabItemRecordTitle.setText(Messages.NL_Title);
		PageRecordWindowTitle page = new PageRecordWindowTitle(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemRecordTitle.setControl(page);
		
	}
	
	/** 
	 * Create the "Record Window" page
	 * @param element - element for which page should be built and on which keyword is being changed
	 */
	protected void createPageRecordWindow(IDdsElement element) {
		
		_tabItemRecordWindow = null;
		if (element == null) {
			return;
		}
		_tabItemRecordWindow = new TabItem(_tabFolder, SWT.NULL);
		_tabItemRecordWindow.setText(Messages.NL_Window);
		PageRecordWindow page = new PageRecordWindow(_tabFolder, this, element);
		page.setEnabled(!_bReadOnly);
		_tabItemRecordWindow.setControl(page);
		
	}
	
	
	/**
	 * Displays the name of the element targeted by the pages
	 */
	protected void displayElementName(IDdsElement element) {

		// Shows the path "file  .  record  .  field", omitting empty parts; for a keyword the name
		// of its grandparent statement is used.
		String strText = STRING_EMPTY;
		if (element instanceof Keyword) {
			element = ((Keyword)element).getParent().getParent();
		}
		if (!(element instanceof DdsStatement)) {
			_labelPartType.setText(strText);
			return;
		}
		if (element instanceof DesignerTestElement) {
			_labelPartType.setText("Test");
			return;
		}

		DdsStatement statement = (DdsStatement) element;
		int iID = statement.eClass().getClassifierID();
		String strFileLevel = STRING_EMPTY;
		String strRecord = STRING_EMPTY;
		String strField = STRING_EMPTY;
		/* Classifier IDs: 4 field, 5 file level, 6 record, 7 help specification, 24 constant */
		switch (iID) {
			case 4:
			case 7:
			case 24:
				if (iID == 4) {
					strField = ((DspfField) element).getName();
				}
				else if (iID == 24) {
					strField = ((DspfConstant) element).getDisplayedText();
				}
				else if (iID == 7) {
					strField = Messages.NL_Help_Specification;
				}
				element = element.getParent();
				// A field with no parent stops here and shows only the field part.
				if (element == null) {
					break;
				}
				// continue to next case
			case 6:
				strRecord = ((DspfRecord)element).getName();
				element = element.getParent();
				// continue to next case
			case 5:
				DdsModel model = ((DspfFileLevel) element).getModel();
				SourceFileInfo fileInfo = null;
				// The file name comes from the model's source file info; it stays empty if the
				// file level has no model or no source file info.
				if (model != null) { 
					fileInfo = ((DspfFileLevel) element).getModel().getSourceFileInfo();
				}
				if (fileInfo != null) {
					strFileLevel = fileInfo.getName();
				}
				break;
		}
		StringBuffer strb = new StringBuffer();
		if (strFileLevel != null) {
			strb.append(strFileLevel);
		}
		if (strRecord != null && strRecord.length() > 0) {
			strb.append("  .  ");
			strb.append(strRecord);
		}
		if (strField != null && strField.length() > 0) {
			strb.append("  .  ");
			strb.append(strField);
		}
		strText = strb.toString();
		if (strText != null) {
			_labelPartType.setText(strText);
		}
		else {
			_labelPartType.setText(STRING_EMPTY);
		}

	}
	
	/**
	 * The element has been selected.  The page needs to be updated.
	 * @param  elementSelected - element which was selected
	 * @param bTest - is this a test
	 */
	public void elementSelected(IDdsElement elementSelected, boolean bTest) {
		
		// The test flag is stored before the busy check so it still takes effect for a call that
		// is ignored as reentrant.
		_bTest = bTest;
		
		// Guards against reentry: showing pages can raise another selection, which would rebuild
		// the folder while it is being built.
		if (_bBusy) {
			return;
		}
		_bBusy = true;
		
		try {	
		
			if (_compositeParent == null || _compositeParent.isDisposed()) {
				return;
			}
			
			/* Need to recreate client if section was disposed */
			if (_compositeClient == null || _compositeClient.isDisposed()) {
				createClientArea();
			}

			// Redraw is turned off while tabs are disposed and rebuilt to avoid flicker; the
			// finally block always turns it back on and lays out again.
			_compositeClient.setRedraw(false);

			if (elementSelected != null) {
	
				IDdsElement element = findElementToShow(elementSelected);
				int iTab = findTabToShow(elementSelected);
				/* See if new things were added */
				boolean bRefreshNeeded = false;
				// Same element as last time: the pages are rebuilt only if some object below it
				// has no notification adapter, which means it was added since the adapter was
				// attached.
				if (element == _elementCurrentPages) {
					TreeIterator ti = element.eAllContents();
					while (ti.hasNext()) {
						EObject obj = (EObject) ti.next();
						boolean bExists = false;
						for (Object adp : obj.eAdapters()) {
							if (adp instanceof DdsPropertySheetNotificationAdapter) {
								bExists = true;
								break;
							}
						}
						if (bExists == false) {
							bRefreshNeeded = true;
							break;
						}
					}
				}
				
				// Pages are rebuilt when the element changed or new children appeared; the
				// notification adapter is only attached for real elements, never for test
				// elements.
				if (bRefreshNeeded || (element != _elementCurrentPages)) {
					_elementCurrentPages = element;
					showElementPages(element);
					if (bTest == false) {
						_notificationAdapter.setTargetObject(element);
					}
				}

				// Test elements keep the first tab selected by showElementPages instead of a
				// computed one.
				if (bTest == false) {
					showTab(elementSelected, iTab);
				}

			}
			
		}
		catch(Exception ex) {
			// Any failure while building pages is logged rather than thrown, so the view stays
			// usable and the finally block still restores drawing and clears the busy flag.
			QSYSSubSystemPlugin.logError("Property page failed to load", ex);
		}
		finally {

			if (_compositeClient != null && !_compositeClient.isDisposed()) {
				_compositeClient.layout();
				_compositeClient.setRedraw(true);
			}
	
			_bBusy = false;
		}

	}
	
	/**
	 * Find the element to show in the pages
	 * @param elementSelected  The selected element
	 * @return Element whose pages should be shown for the selected element
	 */
	protected IDdsElement findElementToShow(IDdsElement elementSelected) {
		
		// Maps a selection to the element whose pages are shown; a keyword listed in the keyword
		// map, its conditions, display size conditions, keyword containers and field positions all
		// show the pages of the owning file, record or field.
		IDdsElement element = elementSelected;
		if (elementSelected instanceof Keyword) {
			HashMap map = KeywordUtil.getKeywordHashMap();
			if (map.containsKey(((Keyword)elementSelected).getId())) {
				element = ElementUtil.findFileOrRecordOrField(elementSelected);
			}				
		}
		else if (elementSelected instanceof IndicatorCondition) {
			if (elementSelected.eContainer() instanceof Keyword) {
				HashMap map = KeywordUtil.getKeywordHashMap();
				// An indicator on a keyword without its own tab shows that keyword's pages, which
				// are its help and indicator pages.
				if (map.containsKey(((Keyword)((Condition)elementSelected).eContainer()).getId())) {
					element = ElementUtil.findFileOrRecordOrField(elementSelected);
				}		
				else {
					element = (IDdsElement) elementSelected.eContainer();
				}
			}
			else {
				element = ElementUtil.findFileOrRecordOrField(elementSelected);
			}
		}
		else if (elementSelected instanceof DisplaySizeCondition) {
			element = ElementUtil.findFileOrRecordOrField(elementSelected);			
		}
		else if (elementSelected instanceof KeywordContainer ||
				elementSelected instanceof DspfFieldPosition) {
			element = ElementUtil.findFileOrRecordOrField(elementSelected);
		}
		return element;
	}
	
	/**
	 * Find the page to show
	 * @param elementSelected The selected element 
	 * @return The ID of the tab that should be shown based on the selected element
	 */
	protected int findTabToShow(IDdsElement elementSelected) {
		
		// Returns a TAB_ constant; the keyword map holds Integer tab IDs keyed by keyword ID, and
		// TAB_UNDEFINED lets showTab fall back to the last tab the user chose.
		int iTab = TAB_UNDEFINED;
		if (elementSelected instanceof Keyword) {
			HashMap map = KeywordUtil.getKeywordHashMap();
			Object obj = map.get(((Keyword) elementSelected).getId());
			if (obj != null) {
				iTab = (Integer)obj;
			}
			else {
				// Keywords with no dedicated tab are shown on the keyword help tab.
				iTab = TAB_KEYWORD_HELP;
			}
		}
		else if (elementSelected instanceof KeywordContainer) {
			IDdsElement parent = ((KeywordContainer)elementSelected).getParent();
			if (parent instanceof DspfFileLevel || parent instanceof DspfRecord || 
				parent instanceof DspfField || parent instanceof DspfConstant) {
				iTab = TAB_KEYWORDS;
			}
		}
		else if (elementSelected instanceof IndicatorCondition) {
			if (((Condition)elementSelected).eContainer() instanceof ConditionableKeyword) {
				HashMap map = KeywordUtil.getKeywordHashMap();
				Object obj = map.get(((ConditionableKeyword)((Condition)elementSelected).eContainer()).getId());
				if (obj != null) {
					iTab = (Integer)obj;
				}
				else {
					// An indicator whose keyword has no dedicated tab, or that is not on a
					// keyword, opens the indicators tab.
					iTab = TAB_FIELD_INDICATORS;
				}
			}
			else {
				iTab = TAB_FIELD_INDICATORS;
			}
		}
		else if (elementSelected instanceof DisplaySizeCondition) {
			HashMap map = KeywordUtil.getKeywordHashMap();
			// Assumes the display size condition's container is a conditionable keyword; the cast
			// fails otherwise.
			Object obj = map.get(((ConditionableKeyword)((Condition)elementSelected).eContainer()).getId());
			if (obj != null) {
				iTab = (Integer)obj;
			}
		}
		else if (elementSelected instanceof DspfFieldPosition) {
			iTab = TAB_FIELD_BASICS;
		}
		
		return iTab;
	}

	/**
	 * Return the SWT control of the page
	 * @return composite which is the page or the top of a stack of pages
	 */
	public Control getControl() {
		return _compositeClient;
	}
	
	/**
	 * Return the ISeries connection for current page
	 */
	public IBMiConnection getISeriesConnection() {
		return _editor.getISeriesConnection(false);
	}

	/**
	 * Help request on the client area; not handled
	 */
	public void helpRequested(HelpEvent arg0) {
	}
	
	protected void notifyPage(TabItem tabItem, Notification notification) {
	}

	/**
	 * Workbench notification that a part was activated.
	 */
	public void partActivated(IWorkbenchPart part) {
		
		// Only activation of the editor this page belongs to is handled; other parts are ignored.
		if (part != _editor) {
			return;
		}

		if (part != null && part instanceof IEditorPart) {
	    	IDdsPropertySheetAdapter editorAdapter = 
	    		(IDdsPropertySheetAdapter) part.getAdapter(IDdsPropertySheetAdapter.class);
			_editorAdapter = editorAdapter;
			if (_editorAdapter != null) {
	    		// Registers for selection changes and shows the first currently selected element,
	    		// if any, so the sheet is filled as soon as the editor becomes active.
	    		_editorAdapter.addDdsElementSelectionListener(this);
				List<IDdsElement> element = _editorAdapter.getSelectedElement();
				if (element != null && element.size() > 0) {
					elementSelected(element.get(0), _bTest);
				}
			}
		}
		
	}

	/**
	 * Workbench notification that a part was brought to top.
	 */
	public void partBroughtToTop(IWorkbenchPart part) {	
	}

	/**
	 * Workbench notification that a part was closed.
	 */
	public void partClosed(IWorkbenchPart part) {
	}

	/**
	 * Workbench notification that a part was deactivated.
	 */
	public void partDeactivated(IWorkbenchPart part) {
	}

	/**
	 * Workbench notification that a part was opened
	 */
	public void partOpened(IWorkbenchPart part) {
	}
	
	/**
	 * Notification from a property page that a change state has ended
	 */
	public void propertyChangeEnded() {
		// Clears the in progress flag after the editor is told, so propertyNotification resumes
		// forwarding changes to the page.
		_editor.propertyChangeFromPropertySheetEnded();
		_bPropertyChangesInProgress = false;
	}
	
	/**
	 * Notification from a property page that a change state is starting
	 */
	public void propertyChangeStarting() {
		// While this flag is set, model notifications caused by the page's own edits are not sent
		// back to it.
		_editor.propertyChangeFromPropertySheetStarting();
		_bPropertyChangesInProgress = true;
	}

	/**
	 * Notification from a page that a property of the model is being changed.
	 * @param notification -  describes the changes 
	 */
	public void propertyNotification(Notification notification) {
		
		// Only the page on the visible tab is told about the change; other pages load fresh
		// content through initializeContent when their tab is selected.
		if (_tabItemCurrentPage == null || _tabItemCurrentPage.isDisposed()) {
			return;
		}
		PageAbstract page = (PageAbstract) _tabItemCurrentPage.getControl();
		
		/* Only need to notify one page */
		if (!_bPropertyChangesInProgress && page != null && !page.isDisposed()) {
			page.propertyNotification(notification);
		}
		
	}

	/**
	 * Workbench selection change; not handled
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
	}

	/**
	 * Set the focus on the client area
	 */
	public void setFocus() {
		_compositeClient.setFocus();
	}
	
	/**
	 * Set to put pages into a read only state
	 * @param bReadOnly - true for read only and false for normal
	 */
	public void setReadOnly(boolean bReadOnly) {
		_bReadOnly = bReadOnly;
	}
	
	/**
	 * Walks the widget tree and enables every control, going through tab items explicitly since
	 * their controls are reached through the items, not the folder's children.
	 */
	private void enableAllControls(Composite composite) {
		
		if (composite == null) {
			return;
		}
		composite.setEnabled(true);
		if (composite instanceof TabFolder) {
			TabFolder folder = (TabFolder) composite;
			TabItem[] items = folder.getItems();
			for (int j=0; j<items.length; j++) {
				Control c = items[j].getControl();
				c.setEnabled(true);
				if (c instanceof Composite) {
					enableAllControls((Composite)c);
				}
			}
		}
		else {
			Control[] controls = composite.getChildren();
			if (controls.length == 0) {
				return;
			}
			for (int i=0; i<controls.length; i++) {
				if (controls[i] instanceof Composite) {
					enableAllControls((Composite)controls[i]);
				}
				else {
					controls[i].setEnabled(true);
				}
			}
		}
	}
	
	/**
	 * Rebuilds the whole page set for one element: the old label, separator and tab folder are
	 * disposed and created again, and tabs are added in call order, so the order of the createPage
	 * calls below is the order the user sees.
	 */
	protected void showElementPages(IDdsElement element) {
		
		/* Clear out any previous pages and rebuild the pages */
		if (_labelPartType != null && !_labelPartType.isDisposed()) {
			_labelPartType.dispose();
		}
		if (_labelSeparator != null && !_labelSeparator.isDisposed()) {
			_labelSeparator.dispose();
		}
		if (_tabFolder != null && !_tabFolder.isDisposed()) {
			_tabFolder.dispose();
		}
		
		_labelPartType = new Label(_compositeClient, SWT.NULL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		_labelPartType.setLayoutData(gridData);

		_labelSeparator = new Label(_compositeClient, SWT.SEPARATOR | SWT.HORIZONTAL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_labelSeparator.setLayoutData(gridData);

		_tabFolder = new TabFolder(_compositeClient, SWT.NULL);

		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		_tabFolder.setLayoutData(gridData);

		/* set the name of the file/record/field being edited */
		displayElementName(element);

		// A test element gets sample model objects built from the palette factory instead of the
		// real element, and one or all page groups depending on its test type.
		if (element instanceof DesignerTestElement) { 
			DesignerTestElement testElement = (DesignerTestElement) element;
			DdsModelCreationFactory domFactory = new DdsModelCreationFactory();
			boolean bShowAll = testElement.getTestType().equals("All");
			if (bShowAll || testElement.getTestType().equals("Constant Field")) {
				String[] strConstantTypesArray = { "DateConstant", "MessageConstant", "SystemNameConstant", 
					"TextConstant", "TimeConstant", "UserConstant" };
				ConstantField constantField = null;
				// Each pass overwrites _tabItemFieldBasics, so only the tab for the last constant
				// type stays reachable through that field; the rest of the pages are built for
				// that last object.
				for (String str : strConstantTypesArray) {
					constantField = (ConstantField) ((ConstantAdapter) domFactory.getNewObject(str)).getModel();
 					createPageFieldBasics(constantField);
				}
 				createPageFieldEditing(constantField, TAB_UNDEFINED);
 				createPageFieldAttributes(constantField);
 				createPageFieldColor(constantField);
				createPageFieldIndicators(constantField);
			}
			if (bShowAll || testElement.getTestType().equals("Named Field")) {
				String[] strFieldTypesArray = { "ContinuedField", "DateField", 
					"NamedField", "TimeField",  "TimestampField",
					"DatabaseReferenceField", "SourceReferenceField" };
				NamedField namedField = null;
				// As with constants, one basics tab is made per field type and the following pages
				// use the last object created, the source reference field.
				for (String str : strFieldTypesArray) {
					namedField = (NamedField) ((NamedFieldAdapter) domFactory.getNewObject(str)).getModel();
 					createPageFieldBasics(namedField);
				}
 				createPageFieldReferenceBasics(namedField);
 				createPageFieldMapVal(namedField);
				createPageFieldReference(namedField);
				createPageFieldAttributes(namedField);
				// When every group is shown, some pages are left out of the combined set; they are
				// only built when that single group is tested.
				if (!bShowAll) {
					createPageFieldColor(namedField);
				}
				createPageFieldIndicators(namedField);
				createPageFieldTemplates(namedField);
			}
			String[] strRecordTypesArray = { "StandardRecord", "SubfileRecord", "SubfileControlRecord" };
			DspfRecord standardRecord = null;
			DspfRecord subfileRecord = null;
			if (bShowAll || testElement.getTestType().equals("Standard Record")) {
				standardRecord = (DspfRecord) ((RecordAdapter) domFactory.getNewObject(strRecordTypesArray[0])).getModel();
 				createPageRecordBasics(standardRecord);
 				createPageRecordWindow(standardRecord);
				createPageRecordBorder(standardRecord);
				createPageRecordTitle(standardRecord);
				createPageRecordCaCf(standardRecord);
			}
			if (bShowAll || testElement.getTestType().equals("Subfile Record")) {
				subfileRecord = (DspfRecord) ((RecordAdapter) domFactory.getNewObject(strRecordTypesArray[1])).getModel();
 				createPageRecordBasics(subfileRecord);
				if (!bShowAll) {
					createPageRecordWindow(subfileRecord);
					createPageRecordBorder(subfileRecord);
					createPageRecordTitle(subfileRecord);
				}
				createPageRecordSubfileControl(subfileRecord);
				createPageRecordControlKeywords(subfileRecord); 
				if (!bShowAll) {
					createPageRecordCaCf(subfileRecord);
				}
			}
			if (bShowAll || testElement.getTestType().equals("File")) {
				DevFactory devFactory = DevFactory.eINSTANCE;
				DspfFileLevel fileElement = devFactory.createDspfFileLevel();
				createPageFieldBasics(fileElement);
				createPageFileDisplaySize(fileElement);
				if (!bShowAll) {
					createPageRecordBorder(fileElement);
					createPageRecordCaCf(fileElement);
				}
			}
			if (bShowAll ||
				testElement.getTestType().equals("Help Specification")) {
				HelpSpecification helpSpec = (HelpSpecification) ((HelpSpecificationAdapter) domFactory.getNewObject("HelpSpecification")).getModel();
				createPageHelpSpecText(helpSpec);
				createPageHelpSpecArea(helpSpec);
			}
			if (bShowAll || testElement.getTestType().equals("Keywords")) {
				DevFactory devFactory = DevFactory.eINSTANCE;
				DspfFileLevel fileElement = devFactory.createDspfFileLevel();
				KeywordId[] keywordIds = KeywordUtil.getAllKeywords();
				for (KeywordId k : keywordIds) {
					// Every known keyword is added with the same three parameter values so the
					// keywords page has something to list for each of them.
					KeywordUtil.addKeyword(fileElement, k, new String[] { "00000000", "00000000", "00000000" });
				}
				createPageAddKeywords(fileElement);
				// The keywords page content is filled here directly because the test path returns
				// before any tab selection would fill it.
				PageAbstract page = (PageAbstract) _tabItemAddKeywords.getControl();
				page.initializeContent();
			}
			// Test pages are enabled regardless of _bReadOnly, overriding the setEnabled calls
			// made while each page was built.
			enableAllControls(_compositeClient);
			_tabFolder.setSelection(0);
			// Returning here skips adding this page as the tab folder's selection listener, so
			// changing tabs in test mode does not reach widgetSelected.
			return;
		}
		else if (element instanceof Keyword) {
			createPageKeywordHelp(element);
			// A keyword element gets only its help page, plus the indicators page when that
			// keyword can be conditioned by indicators.
			if (KeywordUtil.keywordHasIndicators(((Keyword)element).getId())) {
				createPageFieldIndicators(element);
			}
		}
		else if (element instanceof DdsStatement) {

			/* Classifier IDs: 4 field, 5 file level, 6 record, 7 help specification, 24 constant */
			switch(((DdsStatement)element).eClass().getClassifierID()) {
				case 4:
					int iFieldType = BasicsUtil.determineFieldType(element);
					// Field type 1 gets the reference form of the basics page; both forms store
					// their tab in _tabItemFieldBasics, so TAB_FIELD_BASICS selects either.
					if (iFieldType == 1) { 
						createPageFieldReferenceBasics(element);
					}
					else {
						createPageFieldBasics(element);
					}
					if (iFieldType == 4 || iFieldType == 5 || iFieldType == 3) {
						createPageFieldMapVal(element);
					}
					createPageFieldReference(element);
					createPageFieldAttributes(element);
					createPageFieldColor(element);
					createPageFieldIndicators(element);
					createPageAddKeywords(element);
					if (iFieldType == 2) {
						createPageFieldTemplates(element);
					}
					break;
		
				case 5:
					createPageFieldBasics(element);
					createPageFileDisplaySize(element);
					createPageRecordBorder(element);
					createPageRecordCaCf(element);
					createPageAddKeywords(element);
					break;
			
				case 6:
					if (!(element instanceof DspfRecord)) {
						break;
					}
					DspfRecord record = (DspfRecord) element;
					// Subfile and subfile control records share one layout: window pages only when
					// the record is a window, a border page alone for a pulldown.
					if (record.isSFL() || record.isSFLCTL()) {
						createPageRecordBasics(element);
						
						/* Only add if the subfile is also a window */ 
						if (record.isWINDOW()) {
							createPageRecordWindow(record);
							createPageRecordBorder(record);
							createPageRecordTitle(record);
						}
						else if (record.getWindowType() == WindowType.WT_PULLDOWN_LITERAL) {
							createPageRecordBorder(record);
						}

						/* Subfile control pages come from the control record itself, or from the subfile's control record */
						if (record.isSFLCTL()) {
							createPageRecordSubfileControl(record);
							createPageRecordControlKeywords(element);
							createPageRecordCaCf(element);
						}
						else {
							// A subfile record shows the control pages of its control record; if
							// none is found those pages are simply not added.
							DspfRecord subfileControl = SubfileUtil.getSubfileControlForSubfile(record);
							if (subfileControl != null) {
								createPageRecordSubfileControl(subfileControl);
								createPageRecordControlKeywords(subfileControl);
								createPageRecordCaCf(subfileControl);
							}
						}
					}
					else {
						createPageRecordBasics(element);
						if (record.isWINDOW()) {
							createPageRecordWindow(record);
							createPageRecordBorder(record);
							createPageRecordTitle(record);
						}
						else if (record.getWindowType() == WindowType.WT_PULLDOWN_LITERAL) {
							createPageRecordBorder(record);
							createPageRecordTitle(record);
						}
						createPageRecordCaCf(element);
					}
					createPageAddKeywords(element);
					break;
			
				case 7:
					createPageHelpSpecText(element);
					createPageHelpSpecArea(element);
					createPageAddKeywords(element);
					break;
			
				case 24:
					// Only constants of type 6 or 9 get an Editing tab, appended at the end of the
					// tabs built so far.
					iFieldType = BasicsUtil.determineFieldType(element);
					createPageFieldBasics(element);
					if (iFieldType == 6 || iFieldType == 9) {
						createPageFieldEditing(element, TAB_UNDEFINED);
					}
					createPageFieldAttributes(element);
					createPageFieldColor(element);
					createPageFieldIndicators(element);
					createPageAddKeywords(element);	
					break;
			
			}
		}

		// Added after all tabs exist so that building the tabs does not fire widgetSelected.
		_tabFolder.addSelectionListener(this);

	}

	
	/**
	 * Exhibits this tab in the page
	 * @param iTab - ID of tab to be exhibited
	 */
	protected void showTab(IDdsElement element, int iTab) {
		

		/* Select the associated tab */
		TabItem tabItem = null; 
		
		switch (iTab) {
			case TAB_FIELD_ATTRIBUTES: 
				tabItem = _tabItemFieldAttributes;
				break;
			case TAB_FIELD_BASICS: 
				tabItem = _tabItemFieldBasics;
				break;
			case TAB_FIELD_COLOR: 
				tabItem = _tabItemFieldColor;
				break;
			case TAB_FIELD_EDITING: 
				tabItem = _tabItemFieldEditing;
				break;
			case TAB_FIELD_INDICATORS: 
				tabItem = _tabItemFieldIndicators;
				break;
			case TAB_FIELD_MAPVAL: 
				tabItem = _tabItemFieldMapVal;
				break;
			case TAB_FIELD_REFERENCE: 
				tabItem = _tabItemFieldReference;
				break;
			case TAB_FILE_DSPSIZ: 
				tabItem = _tabItemFileDisplaySize;
				break;
			case TAB_KEYWORDS: 
				tabItem = _tabItemAddKeywords;
				break;
			case TAB_HELP_SPEC_AREA:
				tabItem = _tabItemHelpSpecArea;
				break;
			case TAB_HELP_SPEC_TEXT:
				tabItem = _tabItemHelpSpecText;
				break;
			case TAB_KEYWORD_HELP:
				tabItem = _tabItemKeywordHelp;
				break;
			case TAB_RECORD_BASICS: 
				tabItem = _tabItemRecordBasics;
				break;
			case TAB_RECORD_BORDER: 
				tabItem = _tabItemRecordBorder;
				break;
			case TAB_RECORD_CACF: 
				tabItem = _tabItemRecordCaCf;
				break;
			case TAB_RECORD_CONTROL_KEYWORDS: 
				tabItem = _tabItemRecordControlKeywords;
				break;
			case TAB_RECORD_SUBFILE_CONTROL: 
				tabItem = _tabItemRecordSubfileControl;
				break;
			case TAB_RECORD_TITLE: 
				tabItem = _tabItemRecordTitle;
				break;
			case TAB_RECORD_WINDOW: 
				tabItem = _tabItemRecordWindow;
				break;
		}
		
		// With no tab for the selection, the tab the user last viewed is reselected if this
		// element still has it; TAB_FIELD_BASICS and TAB_RECORD_BASICS are not in this fallback.
		if (tabItem == null) {
			switch (_iPreviousId) {
				case TAB_FIELD_ATTRIBUTES: 
 					if (!_tabItemFieldAttributes.isDisposed()) {
						tabItem = _tabItemFieldAttributes;
					}
					break;
				case TAB_FIELD_COLOR: 
					if (!_tabItemFieldColor.isDisposed()) {
						tabItem = _tabItemFieldColor;
					}
					break;
				case TAB_FIELD_EDITING: 
					if (!_tabItemFieldEditing.isDisposed()) {
						tabItem = _tabItemFieldEditing;
					}
					break;
				case TAB_FIELD_INDICATORS: 
					if (!_tabItemFieldIndicators.isDisposed()) {
						tabItem = _tabItemFieldIndicators;
					}
					break;
				case TAB_FIELD_MAPVAL: 
					if (!_tabItemFieldMapVal.isDisposed()) {
						tabItem = _tabItemFieldMapVal;
					}
					break;
				case TAB_FIELD_REFERENCE: 
					if (!_tabItemFieldReference.isDisposed()) {
						tabItem = _tabItemFieldReference;
					}
					break;
				case TAB_FIELD_TEMPLATES: 
					if (!_tabItemFieldTemplates.isDisposed()) {
						tabItem = _tabItemFieldTemplates;
					}
					break;
				case TAB_FILE_DSPSIZ: 
					if (!_tabItemFileDisplaySize.isDisposed()) {
						tabItem = _tabItemFileDisplaySize;
					}
					break;
				case TAB_KEYWORDS: 
					if (!_tabItemAddKeywords.isDisposed()) {
						tabItem = _tabItemAddKeywords;
					}
					break;
				case TAB_HELP_SPEC_AREA:
					if (!_tabItemHelpSpecArea.isDisposed()) {
						tabItem = _tabItemHelpSpecArea;
					}
					break;
				case TAB_HELP_SPEC_TEXT:
					if (!_tabItemHelpSpecText.isDisposed()) {
						tabItem = _tabItemHelpSpecText;
					}
					break;
				case TAB_KEYWORD_HELP:
					if (!_tabItemKeywordHelp.isDisposed()) {
						tabItem = _tabItemKeywordHelp;
					}
					break;
				case TAB_RECORD_BORDER: 
					if (!_tabItemRecordBorder.isDisposed()) {
						tabItem = _tabItemRecordBorder;
					}
					break;
				case TAB_RECORD_CACF: 
					if (!_tabItemRecordCaCf.isDisposed()) {
						tabItem = _tabItemRecordCaCf;
					}
					break;
				case TAB_RECORD_CONTROL_KEYWORDS: 
					if (!_tabItemRecordControlKeywords.isDisposed()) {
						tabItem = _tabItemRecordControlKeywords;
					}
					break;
				case TAB_RECORD_SUBFILE_CONTROL: 
					if (!_tabItemRecordSubfileControl.isDisposed()) {
						tabItem = _tabItemRecordSubfileControl;
					}
					break;
				case TAB_RECORD_TITLE: 
					if (!_tabItemRecordTitle.isDisposed()) {
						tabItem = _tabItemRecordTitle;
					}
					break;
				case TAB_RECORD_WINDOW: 
					if (!_tabItemRecordWindow.isDisposed()) {
						tabItem = _tabItemRecordWindow;
					}
					break;
			}
		}
		
		if (tabItem != null) {
			// A page's content is loaded only when its tab becomes current, and the page's own id
			// is remembered for the fallback above.
			if (_tabItemCurrentPage != tabItem) {
				if (!tabItem.isDisposed()) {
					PageAbstract page = (PageAbstract) tabItem.getControl();
					if (!_bTest) {
						page.initializeContent();
					}
					_iPreviousId = page._id;
					_tabFolder.setSelection(new TabItem[] { tabItem });
					_tabItemCurrentPage = tabItem;
				}
			}
		}
		else {
			// With no tab found at all, the folder's current selection is kept and loaded if it
			// differs from the page that was current.
			TabItem[] tabSelection = _tabFolder.getSelection();
			if (tabSelection.length > 0) {
				if (_tabItemCurrentPage != null && tabSelection[0] != _tabItemCurrentPage) {
					PageAbstract page = (PageAbstract) tabSelection[0].getControl();
					if (!_bTest) {
						page.initializeContent();
					}
				}
				_tabItemCurrentPage = tabSelection[0];
			}
		}

	}

	/**
	 * Default selection in the Tab Folder
	 */
	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
		// Default selection is handled the same as a normal tab selection.
		widgetSelected(selectionEvent);
	}

	/**
	 * Process selection in the Tab Folder
	 */
	public void widgetSelected(SelectionEvent selectionEvent) {
		
		try {
			
			// The newly selected tab's page loads its content, becomes the current page, records
			// its id for later reselection, and sets the help context for the folder.
			TabItem[] itemsSelected = _tabFolder.getSelection();
			PageAbstract page = (PageAbstract) itemsSelected[0].getControl();
			if (!_bTest) {
				page.initializeContent();
			}
			_tabItemCurrentPage = itemsSelected[0];
			_iPreviousId = page._id;
			String strHelpID = page.getHelpID();
			if (strHelpID != null) {
				DdsTuiHelp.setHelp(_tabFolder, strHelpID);
			}
		}
		catch (Exception e) {
			// A failure while switching tabs is printed and the previous selection state is kept.
			e.printStackTrace();
		}

	}
	
}
