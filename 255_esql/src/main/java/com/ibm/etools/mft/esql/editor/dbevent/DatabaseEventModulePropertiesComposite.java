/*
 * Builds the design page form for an ESQL database event module, where the user picks an event
 * schema and table with key and status columns, an application table and its key, and an output
 * message element. The lists come from scanning the shared symbol table and the message
 * components. tableMap, schemaDataMap and xsdMessageMap keep the lookups that generation needs
 * later. Every selection goes through widgetSelected, which reloads the dependent lists and calls
 * validatePage to enable Generate. Generation rewrites the ReadEvents, BuildMessage and EndEvent
 * annotation blocks of the open document in that order, then inserts any namespace declaration and
 * records the values used.
 */
package com.ibm.etools.mft.esql.editor.dbevent;

import com.ibm.etools.esql.lang.esqllang.AnnotationStatement;
import com.ibm.etools.esql.lang.esqllang.EndAnnotationStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.editor.EsqlEditorMessages;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.editor.EsqlImages;
import com.ibm.etools.mft.esql.editor.EsqlMultiPageEditorPart;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.workingset.WorkingSetFilter;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Acts as the selection listener for every combo and for the Generate button, and widgetSelected
 * tells them apart by the event's widget. As an EMF Adapter it only stores its target notifier and
 * accepts EAttribute instances as adapter types.
 */
public class DatabaseEventModulePropertiesComposite extends Composite implements SelectionListener, Adapter {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Acme Software 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$ 
	"restricted by GSA ADP Schedule Contract with Acme Software.";	//$NON-NLS-1$
	
	/**
	 * Taken once per instance from the dependency graph schema. Most lookups here call selectRows
	 * with empty column and value arrays and filter the rows themselves; only findDatabaseVendor
	 * selects by public symbol.
	 */
	private SymbolTable SYMBOL_TABLE = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
	/**
	 * getPrimaryKey appends "0" to this prefix to get the data value, "PK0", that marks a primary
	 * key column.
	 */
	private static final String PRIMARY_KEY_PREFIX = "PK"; //$NON-NLS-1$	
	/**
	 * These three lines follow the begin marker of every generated block. Each starts with two
	 * tabs and ends with a newline, so they sit indented inside the procedure body.
	 */
	private static final String GENERATED_CODE_COMMENT1 = "\t\t-- Please do not delete the start and end annotation comments if you want the tool to generate code\n"; //$NON-NLS-1$	
	private static final String GENERATED_CODE_COMMENT2= "\t\t-- for you. Any code that you add or change inside the start and end annotation comments will be lost\n"; //$NON-NLS-1$
	private static final String GENERATED_CODE_COMMENT3= "\t\t-- in your next code generation.\n"; //$NON-NLS-1$
	private static final String DBINPUT_EVENT_TABLE_GUIDE_HREF = "/com.ibm.etools.mft.doc/bc34044_.htm";//$NON-NLS-1$
	/**
	 * ERROR_MESSAGE and WARN_MESSAGE choose the icon in displayErrorMessage, and any other value
	 * gets the info icon.
	 */
	private static final int ERROR_MESSAGE = 1;
	private static final int WARN_MESSAGE = 2;
	/**
	 * Milliseconds the calling thread sleeps after each document edit during generation.
	 */
	private static final long DELAY_TIME = 200;

	protected ModuleSpec fModule;	
	protected EditorWidgetFactory fFactory;
	protected EsqlMultiPageEditorPart fEditor;
	protected DatabaseEventDesignEditor fDesignPageEditor;
	private Notifier notifier;
	/**
	 * Set and cleared inside notifyChanged, so a nested call made while that method runs returns
	 * at once.
	 */
	private boolean fModelChangePending = false;
	private WorkingSetFilter fWorkingSetFilter;
	/**
	 * Maps column name to symbol-table data value for the selected event table. eventTableChanged
	 * replaces it and getPrimaryKey reads it; appTableColumnsMap does the same for the application
	 * table.
	 */
	private HashMap<String, String> eventTableColumnsMap = new HashMap<String,String>();
	private HashMap<String, String> appTableColumnsMap = new HashMap<String,String>();
	protected Composite fDefaultPage, newPage, oldPage;
	protected Combo fEventSchemaCombo, fEventTableCombo, fEventStatusColumnCombo,
		fEventPrimaryKeyCombo, fEventForeignKeyCombo,fAppTableCombo, fAppPrimaryKeyCombo,
		fOutputMsgElementCombo, fCreateCodeEventDBCombo, fCreateCodeAppDBCombo;
	protected Hyperlink eventMoreHelpLink;
	protected Button fDeleteEventRadioButton, fUpdateEventRadioButton;
	protected Text fEventNewStatusValueText, fEventProcessedStatusValueText;
	/**
	 * Set to true whenever the user moves a field to a value other than the one last handled.
	 * Within this class it is only ever set to true, never cleared.
	 */
	protected boolean isDesignPageChangedByUser = false;
	private Button fGenerateButton;
	private CLabel fErrorMessageLabel;
	private ProgressIndicator progressIndicator;
	private boolean isGeneratePage = true;
	/**
	 * Foreground of the status column combo, read right after that combo is created.
	 * widgetSelected restores it once a real status column is chosen.
	 */
	private Color originalComboForegroundColor = null;
	/**
	 * The previousGenCode fields hold the last value each combo was handled with. widgetSelected
	 * compares the current text against them, so a repeated selection does not reload lists or
	 * revalidate. Most of them are updated by eventSchemaChanged, eventTableChanged and
	 * applicationTableChanged.
	 */
	private String previousGenCodeEventSchema = "";
	private String previousGenCodeEventTable = "";
	private String previousGenCodeEventPrimaryKey = "";
	private String previousGenCodeEventForeignKey = "";
	private String previousGenCodeEventStatusColumn = "";
	private String previousGenCodeAppTable = "";
	private String previousGenCodeAppPrimaryKey = "";
	private String previousGenCodeOutputMsgElement = "";
	/**
	 * generateBuildMessageCode recreates nsHandler from a fresh parse of the document, and
	 * insertNamespaceDeclarationCode reuses it. namespaceDeclarationStmt is the declaration to
	 * insert, a single space when no new constant is needed. namespaceDeclarationOffset is the
	 * offset returned by that insertion and stays -1 until one happens.
	 */
	private NamespaceHandler nsHandler = null;
	private String namespaceDeclarationStmt = null;
	private int namespaceDeclarationOffset = -1;
	/**
	 * Maps each output message combo entry, exactly as displayed, to its message handle.
	 * getMessageComponents rebuilds it, and generateBuildMessageCode reads it with the combo text
	 * as key, so the display text must not change between listing and generation.
	 */
	private HashMap<String, AbstractMessageHandle> xsdMessageMap = new HashMap<String, AbstractMessageHandle>();
	/**
	 * tableMap maps table name to its public symbol URI and is rebuilt before each getTables call;
	 * schemaDataMap maps schema name to its vendor data value and is rebuilt by getSchemas.
	 * findDatabaseVendor reads both, and a name found in two places keeps the last entry scanned.
	 */
	private HashMap<String, String> tableMap = null;
	private HashMap<String, String> schemaDataMap= null;
	
	/* Flags telling whether each start and end annotation exists in the ESQL source file. */
	protected boolean isReadEventsStartAnnotationExists = true;
	/**
	 * All six flags start true and are not changed in this class. validatePage blocks generation
	 * while either flag of a pair is false, checking ReadEvents first, then BuildMessage, then
	 * EndEvent.
	 */
	protected boolean isReadEventsEndAnnotationExists = true;
	protected boolean isBuildMessageStartAnnotationExists = true;
	protected boolean isBuildMessageEndAnnotationExists = true;
	protected boolean isEndEventStartAnnotationExists = true;
	protected boolean isEndEventEndAnnotationExists = true;
	/**
	 * Holds the whole form; createLayout builds the generate composite inside it.
	 */
	protected Composite fPropertiesComposite;
	
	/**
	 * The fields must be assigned before createLayout, because building the form already fills the
	 * lists, which needs fDesignPageEditor to find the file and its project.
	 */
	public DatabaseEventModulePropertiesComposite(Composite parent, int style, ModuleSpec module, EditorWidgetFactory factory, EsqlMultiPageEditorPart editor, DatabaseEventDesignEditor designPageEditor) {
		super(parent, style);
		
		fFactory = factory;
		fEditor = editor;
		fDesignPageEditor = designPageEditor;
		fModule = module;
				
		createLayout();
	}
	

	public void dispose() {
		super.dispose();
	}
	
	/**
	 * Fetched from the plugin on first use and cached. If the plugin returns null, the next call
	 * asks again, and getTables treats a null filter as accepting every table.
	 */
	private WorkingSetFilter getWorkingSetFilter(){
		if(fWorkingSetFilter==null) {
			fWorkingSetFilter = EsqlEditorPlugin.getWorkingSetFilter();
		}
		return fWorkingSetFilter;
	}

	/**
	 * The outer grid has no vertical spacing. The properties composite and the generate composite
	 * both fill and grab space, so the form stretches with the editor.
	 */
	private void createLayout() {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this,"com.ibm.etools.mft.esql.editor.EsqlEditorDatabaseEventDesignPage");//$NON-NLS-1$
		
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 10;
		
		setLayout(layout);
		setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL|
								   GridData.HORIZONTAL_ALIGN_FILL |
								   GridData.GRAB_HORIZONTAL |
								   GridData.GRAB_VERTICAL));

 		fPropertiesComposite =fFactory.createComposite(this);

		GridLayout parentLayout = new GridLayout();
		parentLayout.marginWidth = 0;
		fPropertiesComposite.setLayout(parentLayout);
		fPropertiesComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL|
		   		GridData.HORIZONTAL_ALIGN_FILL |
		   		GridData.GRAB_HORIZONTAL |
		   		GridData.GRAB_VERTICAL ));
		
		// initializeWidgets fills the lists only while this flag is true, so it must be set before
		// that call.
		isGeneratePage = true;
		createGenerateCodeComposite(fPropertiesComposite);
		
		initializeWidgets();
	}
	
	/**
	 * Lays out, top to bottom, the message label, the event table section, the application table
	 * section and the Generate row. Every combo is read-only and registers this object as its
	 * selection listener.
	 */
	public Composite createGenerateCodeComposite(Composite parent) {
		Composite top = fFactory.createComposite(parent);
		GridLayout topLayout = new GridLayout();
		topLayout.marginWidth = 0;
		topLayout.marginHeight = 0;
		top.setLayout(topLayout);
		top.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL|
									   GridData.HORIZONTAL_ALIGN_FILL |
									   GridData.GRAB_HORIZONTAL |
									   GridData.GRAB_VERTICAL));
		
		//error message
		fErrorMessageLabel = fFactory.createImageLabel(top, ""); //$NON-NLS-1$
		// The label starts empty; validatePage clears it on each run and fills it through
		// displayErrorMessage.
		fErrorMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The toolkit is registered with the widget factory, which then builds both twistie
		// sections and the help hyperlink with it.
		FormToolkit toolkit = new FormToolkit(top.getDisplay());
		fFactory.registerFormToolkit(toolkit);

		/*****************************************************************************************
 		 * Event Table group
 		 ****************************************************************************************/
		//Group 
		Section sec = fFactory.createTwistieSectionFillHorizontal(toolkit, top, EsqlEditorMessages.DBEventPage_EventTable, 1,true);
		Composite groupEventTable = fFactory.createSectionClientCompositeFillHorizontal(sec, 0, 1);
		sec.setClient(groupEventTable);
		GridLayout groupEventTableLayout = new GridLayout();
		
		groupEventTableLayout.numColumns = 2;
		groupEventTableLayout.marginHeight = 10;
		groupEventTableLayout.verticalSpacing = 3;
		groupEventTableLayout.horizontalSpacing = 6;
		groupEventTable.setLayout(groupEventTableLayout);
		groupEventTable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		//Add a link to the help document
		Composite headerComp = fFactory.createComposite(groupEventTable);
		GridLayout headerCompLayout = new GridLayout();
		headerCompLayout.numColumns = 2;
		headerCompLayout.marginHeight = 5;
		headerCompLayout.marginWidth = 0;
		headerCompLayout.verticalSpacing = 3;
		headerCompLayout.makeColumnsEqualWidth = false;
		headerComp.setLayout(headerCompLayout);
		GridData headerCompLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		headerCompLayoutData.horizontalSpan = 2;
		headerComp.setLayoutData(headerCompLayoutData);
		
		//label for the group
		Label label = fFactory.createLabel(headerComp, EsqlEditorMessages.DBEventPage_EventTable_Description, SWT.WRAP);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		eventMoreHelpLink = toolkit.createHyperlink(headerComp, EsqlEditorMessages.DBEventPage_MoreHyperlink, SWT.RIGHT);
		eventMoreHelpLink.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END));
		// Opens the help page only when the event comes from this link.
		eventMoreHelpLink.addHyperlinkListener(new HyperlinkAdapter() {
			public void linkActivated(HyperlinkEvent e) {
				if (e.widget == eventMoreHelpLink)
					openEventGuide();
				}
			});
		
		fFactory.createLabel(groupEventTable, EsqlEditorMessages.DBEventPage_EventTable_Schema);
		fEventSchemaCombo = fFactory.createCombo(groupEventTable, SWT.READ_ONLY);
		fEventSchemaCombo.setVisibleItemCount(10);
		fEventSchemaCombo.setToolTipText(EsqlEditorMessages.DBEventPage_SchemaToolTip);
		fEventSchemaCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fEventSchemaCombo.addSelectionListener(this);

		fFactory.createLabel(groupEventTable, EsqlEditorMessages.DBEventPage_EventTable_Table);
		fEventTableCombo = fFactory.createCombo(groupEventTable, SWT.READ_ONLY);
		fEventTableCombo.setToolTipText(EsqlEditorMessages.DBEventPage_EventTableToolTip);
		fEventTableCombo.setVisibleItemCount(10);
		fEventTableCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fEventTableCombo.addSelectionListener(this);

		fFactory.createLabel(groupEventTable, EsqlEditorMessages.DBEventPage_EventTable_PrimaryKey);		
		fEventPrimaryKeyCombo = fFactory.createCombo(groupEventTable, SWT.READ_ONLY);
		fEventPrimaryKeyCombo.setToolTipText(EsqlEditorMessages.DBEventPage_EventTable_PrimaryKeyToolTip);
		fEventPrimaryKeyCombo.setVisibleItemCount(10);
		fEventPrimaryKeyCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fEventPrimaryKeyCombo.addSelectionListener(this);

		fFactory.createLabel(groupEventTable, EsqlEditorMessages.DBEventPage_EventTable_ForeignKey);
		fEventForeignKeyCombo = fFactory.createCombo(groupEventTable, SWT.READ_ONLY);
		fEventForeignKeyCombo.setToolTipText(EsqlEditorMessages.DBEventPage_EventTable_ForeignKeyToolTip);
		fEventForeignKeyCombo.setVisibleItemCount(10);
		fEventForeignKeyCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fEventForeignKeyCombo.addSelectionListener(this);

		fFactory.createLabel(groupEventTable, EsqlEditorMessages.DBEventPage_EventTable_StatusColumn);		
		fEventStatusColumnCombo = fFactory.createCombo(groupEventTable, SWT.READ_ONLY);
		fEventStatusColumnCombo.setVisibleItemCount(10);
		fEventStatusColumnCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		originalComboForegroundColor = fEventStatusColumnCombo.getForeground();
		fEventStatusColumnCombo.setToolTipText(EsqlEditorMessages.DBEventPage_EventTable_StatusColumnToolTip);
		fEventStatusColumnCombo.addSelectionListener(this);

		fFactory.createLabel(groupEventTable, EsqlEditorMessages.DBEventPage_EventTable_NewStatusValue);
		fEventNewStatusValueText = fFactory.createText(groupEventTable,null, SWT.SINGLE|SWT.BORDER);
		fEventNewStatusValueText.setToolTipText(EsqlEditorMessages.DBEventPage_EventTable_NewStatusValueToolTip);
		fEventNewStatusValueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Both status value fields start disabled. They are enabled when a real status column is
		// picked or when saved values are restored through refreshGenerateWidgets.
		fEventNewStatusValueText.setEnabled(false);
		// Every edit, including a programmatic setText, marks the page as changed and reruns
		// validatePage, so the Generate button follows the status value at once.
		fEventNewStatusValueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (e.widget == fEventNewStatusValueText) {
					isDesignPageChangedByUser = true;
					validatePage();
				}
			}
		});

		fFactory.createLabel(groupEventTable, EsqlEditorMessages.DBEventPage_EventTable_ProcessedStatusValue);
		fEventProcessedStatusValueText = fFactory.createText(groupEventTable,null, SWT.SINGLE|SWT.BORDER);
		fEventProcessedStatusValueText.setToolTipText(EsqlEditorMessages.DBEventPage_EventTable_ProcessedStatusToolTip);
		fEventProcessedStatusValueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fEventProcessedStatusValueText.setEnabled(false);
		fEventProcessedStatusValueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (e.widget == fEventProcessedStatusValueText) {
					isDesignPageChangedByUser = true;
					validatePage();
				}
			}
		});
		
      /*****************************************************************************************
	   * Application Table group
 	   ****************************************************************************************/

		sec = fFactory.createTwistieSectionFillHorizontal(toolkit, top, EsqlEditorMessages.DBEventPage_ApplicationTable, 1,true);

		Composite groupAppTable = fFactory.createSectionClientCompositeFillHorizontal(sec, 0, 1);
		sec.setClient(groupAppTable);
		GridLayout groupAppTableLayout = new GridLayout();
		
		groupAppTableLayout.numColumns = 2;
		groupAppTableLayout.verticalSpacing = 3;
		groupAppTableLayout.horizontalSpacing = 6;
		groupAppTable.setLayout(groupAppTableLayout);
		groupAppTable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		fFactory.paintBordersFor(groupAppTable);
		
		headerComp = fFactory.createComposite(groupAppTable);
		headerCompLayout = new GridLayout();
		headerCompLayout.numColumns = 1;
		headerCompLayout.marginHeight = 5;
		headerCompLayout.marginWidth = 0;
		headerCompLayout.verticalSpacing = 3;
		headerCompLayout.makeColumnsEqualWidth = false;	
		headerComp.setLayout(headerCompLayout);
		headerCompLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		// The header spans both grid columns, so the description wraps across the full width of
		// the section.
		headerCompLayoutData.horizontalSpan =2;
		headerComp.setLayoutData(headerCompLayoutData);

		label = fFactory.createLabel(headerComp,EsqlEditorMessages.DBEventPage_ApplicationTable_Description, SWT.WRAP);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		fFactory.createLabel(groupAppTable, EsqlEditorMessages.DBEventPage_ApplicationTable_Table);		
		fAppTableCombo = fFactory.createCombo(groupAppTable, SWT.READ_ONLY);
		fAppTableCombo.setToolTipText(EsqlEditorMessages.DBEventPage_AppTableToolTip);
		fAppTableCombo.setVisibleItemCount(10);
		fAppTableCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fAppTableCombo.addSelectionListener(this);

		fFactory.createLabel(groupAppTable, EsqlEditorMessages.DBEventPage_ApplicationTable_PrimaryKey);		
		fAppPrimaryKeyCombo = fFactory.createCombo(groupAppTable, SWT.READ_ONLY);
		fAppPrimaryKeyCombo.setToolTipText(EsqlEditorMessages.DBEventPage_AppTable_PrimaryKeyToolTip);
		fAppPrimaryKeyCombo.setVisibleItemCount(10);
		fAppPrimaryKeyCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fAppPrimaryKeyCombo.addSelectionListener(this);

		fFactory.createLabel(groupAppTable, EsqlEditorMessages.DBEventPage_OutputMessageElement);		
		fOutputMsgElementCombo = fFactory.createCombo(groupAppTable, SWT.READ_ONLY);
		fOutputMsgElementCombo.setVisibleItemCount(10);
		fOutputMsgElementCombo.setToolTipText(EsqlEditorMessages.DBEventPage_OutputMsgElementToolTip);
		fOutputMsgElementCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fOutputMsgElementCombo.addSelectionListener(this);
		
	   /*****************************************************************************************
  	    * Code generation button
  	    ****************************************************************************************/
		Composite generateButtonComposite = fFactory.createComposite(top);
		GridLayout generateButtonLayout = new GridLayout();
		generateButtonLayout.numColumns = 2;
		generateButtonLayout.marginHeight = 20;
		generateButtonLayout.horizontalSpacing = 15;

		generateButtonComposite.setLayout(generateButtonLayout);
		generateButtonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fGenerateButton = fFactory.createButton(generateButtonComposite, EsqlEditorMessages.DBEventPage_Generate, SWT.NONE);
		// Stays disabled until validatePage finds every required field filled.
		fGenerateButton.setEnabled(false);
		fGenerateButton.addSelectionListener(this);

		// Hidden at first; generateSimpleCode shows it only while the generation steps run.
		progressIndicator = new ProgressIndicator(generateButtonComposite);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;

		progressIndicator.setLayoutData(gd);
		progressIndicator.setVisible(false);
		
		return top;
	}
	
	/**
	 * Refills the schema, table and message lists from the symbol table and message components,
	 * then validates. Both table combos get the same list. When no schema is selected, getTables
	 * returns every table that passes the working set filter.
	 */
	public void initializeWidgets(){
		if(isGeneratePage){
			// Reset here because getTables only adds entries to tableMap and never removes them.
			tableMap = new HashMap<String, String>();
			fEventSchemaCombo.setItems(getSchemas());
			fEventTableCombo.setItems(getTables(fEventSchemaCombo.getText()));
			fAppTableCombo.setItems(getTables(fEventSchemaCombo.getText()));
			String[] outputMessageItems = getMessageComponents(getWorkingSetFilter());
			fOutputMsgElementCombo.setItems(outputMessageItems);
		}

		validatePage();
	}
	
	/*
	*	Reloads the widget items and restores the design page data from the generated code
	*/
	public void restoreWidgetsData() {
		
		// Refills the lists the same way initializeWidgets does, then passes the module's
		// DatabaseEventModule to the design editor so it can restore the selections from the
		// generated code.
		if(isGeneratePage){
			tableMap = new HashMap<String, String>();
			fEventSchemaCombo.setItems(getSchemas());
			fEventTableCombo.setItems(getTables(fEventSchemaCombo.getText()));
			fAppTableCombo.setItems(getTables(fEventSchemaCombo.getText()));
			String[] outputMessageItems = getMessageComponents(getWorkingSetFilter());
			fOutputMsgElementCombo.setItems(outputMessageItems);		

			DatabaseEventModule dbEventModule = fModule.getDatabaseEventModule();	
			fDesignPageEditor.refreshDataFromGeneratedCode(dbEventModule);			
		}
		validatePage();
	}
	
	
	/*****************************************************************************************
  	 * Code generation GUI refresh
 	 ****************************************************************************************/
	public void refreshGenerateWidgets(
		String database, String eventSchemaName, String eventTableName, String primaryKey, String foreignKey, String statusColumn,
		String newStatusValue, String processedStatusValue, String appTableName, String appPrimaryKey, String msgElementName){
	
		// The order matters. Selecting the schema and event table reloads the key and status
		// combos, and the schema reload also refills the application table combo, so those steps
		// must come before the key, status and application selections. A value that is not in its
		// list leaves that combo as it was.
		refreshGenerateEventTable(database, eventSchemaName, eventTableName);
		refreshGenerateEventTablePrimaryKey(primaryKey);
		refreshGenerateEventTableForeignKey(foreignKey);
		refreshGenerateEventTableNewStatus(statusColumn,newStatusValue);		
		refreshGenerateEventTableProcessedStatus(processedStatusValue);
		refreshGenerateApplicationTable(database, eventSchemaName, appTableName);
		refreshGenerateApplicationTablePrimaryKey(appPrimaryKey);
		refreshGenerateOutputMessageElement(msgElementName);
		
		validatePage();
	}
	
	/**
	 * select does not fire a selection event, so eventSchemaChanged and eventTableChanged are
	 * called directly after a match. Names must match exactly, with case. If the schema is not
	 * listed, the table lists keep their current content.
	 */
	public void refreshGenerateEventTable(String database, String eventSchemaName, String eventTableName){	
		getDatabases();
		String[] schemaNames = fEventSchemaCombo.getItems();
		for(int i=0;i<schemaNames.length;i++){
			if(schemaNames[i].equals(eventSchemaName)){
				fEventSchemaCombo.select(i);
				eventSchemaChanged(eventSchemaName);
				break;
			}
		}
		String[] eventTableNames = fEventTableCombo.getItems();
		for(int i=0;i<eventTableNames.length;i++){
			if(eventTableNames[i].equals(eventTableName)){
				fEventTableCombo.select(i);
				eventTableChanged(eventSchemaName, eventTableName);
				break;
			}
		}		
	}
	
	/**
	 * Selects the first exact match in the key list and leaves the combo unchanged when there is
	 * none. The list must already hold the table's columns from eventTableChanged.
	 */
	public void refreshGenerateEventTablePrimaryKey(String primaryKey){
		String[] eventTablePrimaryKeyColumns = fEventPrimaryKeyCombo.getItems();
		for(int i=0;i<eventTablePrimaryKeyColumns.length;i++){
			if(eventTablePrimaryKeyColumns[i].equals(primaryKey)){
				fEventPrimaryKeyCombo.select(i);
				break;
			}
		}		
	}
	
	public void refreshGenerateEventTableForeignKey(String foreignKey){
		String[] eventTableForeignKeyColumns = fEventForeignKeyCombo.getItems();
		for(int i=0;i<eventTableForeignKeyColumns.length;i++){
			if(eventTableForeignKeyColumns[i].equals(foreignKey)){
				fEventForeignKeyCombo.select(i);
				break;
			}
		}		
	}
	
	/**
	 * The status column is selected only if it is listed, but the new status text is always set
	 * and its field enabled, whether or not the column matched.
	 */
	public void refreshGenerateEventTableNewStatus(String statusColumn, String newStatusValue){
		String[] eventTableStatusColumnCombo = fEventStatusColumnCombo.getItems();
		for(int i=0;i<eventTableStatusColumnCombo.length;i++){
			if(eventTableStatusColumnCombo[i].equals(statusColumn)){
				fEventStatusColumnCombo.select(i);
				break;
			}
		}
		fEventNewStatusValueText.setText(newStatusValue);
		fEventNewStatusValueText.setEnabled(true);
	}
	
	public void refreshGenerateEventTableProcessedStatus(String processedStatusValue){
		fEventProcessedStatusValueText.setText(processedStatusValue);
		fEventProcessedStatusValueText.setEnabled(true);
	}
	
	/**
	 * Can only select a table already in the list, so a schema change must have refilled the list
	 * first. A match also reloads the key combo and proposes an output message.
	 */
	public void refreshGenerateApplicationTable(String database, String eventSchema,String appTableName){
		String[] applicationTableNames = fAppTableCombo.getItems();
		for(int i=0;i<applicationTableNames.length;i++){
			if(applicationTableNames[i].equals(appTableName)){
				fAppTableCombo.select(i);
				applicationTableChanged(database, eventSchema, appTableName);
				break;
			}
		}		
	}
	
	public void refreshGenerateApplicationTablePrimaryKey(String appPrimaryKey){
		String[] eventTablePrimaryKeyColumns = fAppPrimaryKeyCombo.getItems();
		for(int i=0;i<eventTablePrimaryKeyColumns.length;i++){
			if(eventTablePrimaryKeyColumns[i].equals(appPrimaryKey)){
				fAppPrimaryKeyCombo.select(i);
				break;
			}
		}		
	}
	
	public void refreshGenerateOutputMessageElement(String msgElement){
		String[] msgElements = fOutputMsgElementCombo.getItems();
		for(int i=0;i<msgElements.length;i++){
			if(msgElements[i].equals(msgElement)){
				fOutputMsgElementCombo.select(i);
				break;
			}
		}
	}
	
	/**
	 * Selects the first entry whose text begins with the element name plus " [" and the namespace
	 * (message set entries) or " {" and the namespace (XSD entries). With an empty namespace the
	 * bracket form uses the '' placeholder, so element Order gives the prefixes "Order [''" and
	 * "Order {", and namespace ns1 gives "Order [ns1" and "Order {ns1".
	 */
	public void refreshGenerateOutputMessageElement(String elementName, String namespaceName){
		String msgElement1 = "";	//$NON-NLS-1$
		String msgElement2 = "";	//$NON-NLS-1$

		if (namespaceName == null || "".equals(namespaceName)) { //$NON-NLS-1$
			msgElement1 = elementName + " [''"; //$NON-NLS-1$
			msgElement2 = elementName + " {";	//$NON-NLS-1$
		}
		else {
			msgElement1 = elementName + " [" + namespaceName; //$NON-NLS-1$
			msgElement2 = elementName + " {" + namespaceName; //$NON-NLS-1$
		}
		
		String[] msgElements = fOutputMsgElementCombo.getItems();
		for(int i=0;i<msgElements.length;i++){
			if(msgElements[i].startsWith(msgElement1)||msgElements[i].startsWith(msgElement2)){
				fOutputMsgElementCombo.select(i);
				break;
			}
		}
	}
	
	/***************************************************************************************************
	 * Edit field retrieval methods - once table selected, retrieve schema, column and message names
	 **************************************************************************************************/
	private String[] getDatabases(){
		// Collects the sorted names of the databases defined in the projects that the editor
		// file's project references. The result is empty when there are none.
		Set<String> databaseNameSet = new HashSet<String>();
		ArrayList referencedDBMProjects = DatabaseEventDesignEditor.getReferencedDBMProjects(fDesignPageEditor.getFile().getProject());

		if(referencedDBMProjects != null && referencedDBMProjects.size() >= 0) {
			databaseNameSet = getDatabasesFromReferencedProjects(referencedDBMProjects);
		}

		List<String> databases = new ArrayList<String>(databaseNameSet);
		Collections.sort(databases);
		return (String[]) databases.toArray(new String[databases.size()]);
	}
	
	/**
	 * Scans every symbol-table row and keeps the database URIs whose object URI belongs to one of
	 * the referenced projects, returning the distinct database names taken from them. Membership
	 * uses the list's contains, so the projects must compare equal to what
	 * PlatformProtocol.getProject returns.
	 */
	private HashSet<String> getDatabasesFromReferencedProjects(ArrayList<IProject> referencedDBMProjects){
		IRow[] rows = SYMBOL_TABLE.selectRows(new String[]{}, new Object[]{});
		HashSet<String> databaseNameSet = new HashSet<String>();
		RDBProtocol rdbProtocol = new RDBProtocol();

		for (int i = 0; i < rows.length; i++) {
			IRow row = rows[i];
			String publicSymbol = row.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN).toString();
			if (rdbProtocol.isRDBDatabaseUri(publicSymbol)) {
				String objAbsUri = row.getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN).toString();
				URI uri = URI.createURI(objAbsUri);
				IProject prjName = PlatformProtocol.getProject(uri);
				if(referencedDBMProjects.contains(prjName)){
					String dbName = rdbProtocol.getDatabaseNameFromURI(publicSymbol);
					databaseNameSet.add(dbName);
				}
			}
		}
		return databaseNameSet;
	}
	
	/**
	 * Merges the schemas of every referenced database into schemaDataMap, then returns the sorted
	 * names after one blank entry. The blank lets the user choose no schema, and it is why
	 * validatePage treats a list of length one as having no database definition. For example,
	 * schemas A and B give {" ", "A", "B"}.
	 */
	private String[] getSchemas(){
		schemaDataMap= new HashMap<String, String>();
		String[] referencedDBMProjMappedDBs = getDatabases();
		for(int i=0;i<referencedDBMProjMappedDBs.length;i++){
			schemaDataMap.putAll(getSchemasForDatabase(referencedDBMProjMappedDBs[i]));
		}

		List<String> schemaList = new ArrayList<String>(schemaDataMap.keySet());
		Collections.sort(schemaList);
		
		String[] newSchemaList = new String[schemaList.size()+1];
		newSchemaList[0] = " ";
		for (int i = 0; i < schemaList.size(); i++)
			newSchemaList[i+1] = (String)schemaList.get(i);
		
		return newSchemaList;
	}
	
	/**
	 * Returns a map from schema name to the row's DATA_COLUMN value for every schema URI under
	 * dbName. findDatabaseVendor later reads that value as the vendor.
	 */
	private HashMap<String, String> getSchemasForDatabase(String dbName) {
		IRow[] rows = SYMBOL_TABLE.selectRows(new String[]{}, new Object[]{});
		HashMap<String, String> schemaMap = new HashMap<String, String>();
		RDBProtocol rdbProtocol = new RDBProtocol();
		for (int i = 0; i < rows.length; i++) {
			IRow row = rows[i];
			String publicSymbol = row.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN).toString();
			String databaseVendor = row.getColumnValue(SYMBOL_TABLE.DATA_COLUMN).toString();
			if (rdbProtocol.isRDBSchemaUri(publicSymbol,dbName)) {
				String schemaName = rdbProtocol.getSchemaNameFromURI(publicSymbol);
				schemaMap.put(schemaName, databaseVendor);
		    }
		}
		return schemaMap;	
	}
	
	/**
	 * With a non-blank schema it matches table URIs under that schema; otherwise it matches any
	 * table URI whose object URI passes the working set filter. The set removes duplicate names
	 * and the result is sorted, while tableMap keeps the URI of the last row seen for each name.
	 */
	private String[] getTables(String schemaName){
		boolean isSchemaName = true;
		if(schemaName == null || "".equals(schemaName.trim())) //$NON-NLS-1$
			isSchemaName = false;
				
		IRow[] rows = SYMBOL_TABLE.selectRows(new String[]{}, new Object[]{});
		HashSet<String> tableName = new HashSet<String>();
		RDBProtocol rdbProtocol = new RDBProtocol();
		WorkingSetFilter filter = getWorkingSetFilter();
		
		for (int i = 0; i < rows.length; i++) {
			IRow row = rows[i];
			String publicSymbol = row.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN).toString();
			String symbolUri = row.getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN).toString();
			
			if (isSchemaName){
				if (rdbProtocol.isRDBTableUri(publicSymbol, schemaName)) {
				    String tName = rdbProtocol.getTableNameFromURI(publicSymbol);
				    tableName.add(tName);
				    tableMap.put(tName, publicSymbol);
				}
			}else{
				if (rdbProtocol.isRDBTableUri(publicSymbol) && (filter==null || filter.filterPlatformUri(symbolUri))) {
				    String tName = rdbProtocol.getTableNameFromURI(publicSymbol);
				    tableName.add(tName);
				    tableMap.put(tName, publicSymbol);
				}
			}
	    }

		List<String> tables = new ArrayList<String>(tableName);
		Collections.sort(tables);

		return (String[]) tables.toArray(new String[tables.size()]);	
	}
	
	/**
	 * Returns a map from column name to the row's DATA_COLUMN value, which getPrimaryKey compares
	 * against the primary key marker. A null or blank schema uses the two-argument match, which
	 * looks up the table name without a schema.
	 */
	private HashMap<String, String> getColumns(String schemaName, String tableName){
		boolean isSchemaName = true;
		if(schemaName==null||"".equals(schemaName)||"".equals(schemaName.trim())) //$NON-NLS-1$ //$NON-NLS-2$
			isSchemaName = false;
		
		HashMap<String, String> columns = new HashMap<String, String>();
		IRow[] rows = SYMBOL_TABLE.selectRows(new String[]{}, new Object[]{});
		RDBProtocol rdbProtocol = new RDBProtocol();
		for (int i = 0; i < rows.length; i++) {
			IRow row = rows[i];
			String publicSymbol = row.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN).toString();			
			if (isSchemaName){
				if (rdbProtocol.isRDBColumnUri(publicSymbol,schemaName,tableName)) {
					String columnDataType = row.getColumnValue(SYMBOL_TABLE.DATA_COLUMN).toString();
				    String colName = rdbProtocol.getColumnNameFromURI(publicSymbol);
				    columns.put(colName, columnDataType);				
				}
			}else{
				if (rdbProtocol.isRDBColumnUri(publicSymbol,tableName)) {
					String columnDataType = row.getColumnValue(SYMBOL_TABLE.DATA_COLUMN).toString();
		    	    String colName = rdbProtocol.getColumnNameFromURI(publicSymbol);
		    	    columns.put(colName, columnDataType);						
				}
			}
	    }
		return columns;
	}
	
	/**
	 * Returns the first column, in hash order, whose value equals "PK0", or an empty string when
	 * none matches; for {ID=PK0, NAME=VARCHAR} it returns ID. If several columns carry the marker,
	 * which one is returned is not defined.
	 */
	private String getPrimaryKey(HashMap<String, String> cols){
		String primaryKey="";
		String pKey = PRIMARY_KEY_PREFIX + "0"; //$NON-NLS-1$
		cols.containsValue(pKey);
		
		Iterator<String> i = cols.keySet().iterator();
		while(i.hasNext()){
			String col = (String)i.next();
			String colVal = cols.get(col);
			if(colVal.equals(pKey)){
				primaryKey = col;
				break;
			}
		}
		
		return primaryKey;
	}
		
	/**
	 * Lists the message set messages that have a message name, then the XSD messages found for the
	 * editor's file. It merges and sorts the display texts and records each text's handle in
	 * xsdMessageMap, which is cleared first so entries from an earlier listing do not remain. Two
	 * handles with identical text both stay in the list, but the map keeps only the later one.
	 */
	private String[] getMessageComponents(WorkingSetFilter filter) {
		
		xsdMessageMap.clear();
		//MXSDs
		MXSDMessageComponent mxsdMC = new MXSDMessageComponent();
		List childrenList = mxsdMC.internalGetChildren(filter);
		List<String> mxsdMsgHandleList = new ArrayList<String>();
		for (int i = 0; i < childrenList.size(); i++) {
			MXSDMessageHandle mxsdMsgHandle = (MXSDMessageHandle) childrenList.get(i);
			String messageName = mxsdMsgHandle.getMessageName();
			// Handles with a null or empty message name go into neither the list nor the map.
			if (messageName != null && !messageName.isEmpty()) {
				String text = composeMXSDMessageHandleText(mxsdMsgHandle.getSimpleName(), mxsdMsgHandle.getNamespaceName(),
						messageName, mxsdMsgHandle.getProject().getName());
				mxsdMsgHandleList.add(text);
				// store message handles keyed by the combo text
				xsdMessageMap.put(text, mxsdMsgHandle);
        	}
		}
		
		//XSDs
		XSDMessageComponent xsdMC = new XSDMessageComponent();
		childrenList = xsdMC.internalGetChildren(fDesignPageEditor.getFile());
		List<String> xsdMsgHandleList = new ArrayList<String>();
		for (int i = 0; i < childrenList.size(); i++) {
			XSDMessageHandle xsdMsgHandle = (XSDMessageHandle)childrenList.get(i);
			String text = composeXSDMessageHandleText(xsdMsgHandle.getSimpleName(), xsdMsgHandle.getNamespaceName());
			xsdMsgHandleList.add(text);
			xsdMessageMap.put(text, xsdMsgHandle);
		}
	
		// Because the merged list is sorted, message set and XSD entries are mixed together
		// alphabetically in the combo.
		mxsdMsgHandleList.addAll(xsdMsgHandleList);
		List<String> allMsgHandleList = mxsdMsgHandleList;

		Collections.sort(allMsgHandleList);
		return (String[]) allMsgHandleList.toArray(new String[allMsgHandleList.size()]);
	}
	
	
	// Display text: simple name followed by namespace, message name and project in brackets
	protected String composeMXSDMessageHandleText(String simpleName, String namespaceName,
										String messageName, String projectName) {
		// Empty parts are shown as '' so all comma-separated fields stay visible. Simple name
		// Order, an empty namespace, message Msg and project P give "Order ['', Msg, P]".
		// generateBuildMessageCode later reads the namespace back as the text between " [" and the
		// first comma and maps '' to empty.
		if (namespaceName.length() == 0)
			namespaceName = "''"; //$NON-NLS-1$
		if (messageName.length() == 0)
			messageName = "''";	//$NON-NLS-1$
		if (projectName.length() == 0)
			projectName = "''";	//$NON-NLS-1$
		
		StringBuffer nameBuffer = new StringBuffer();
		nameBuffer.append(simpleName);
		nameBuffer.append(" ["); //$NON-NLS-1$
		nameBuffer.append(namespaceName);
		nameBuffer.append(", "); //$NON-NLS-1$
		nameBuffer.append(messageName);
		nameBuffer.append(", "); //$NON-NLS-1$
		nameBuffer.append(projectName);
		nameBuffer.append("]"); //$NON-NLS-1$
		String fileName = nameBuffer.toString();
		return fileName;
	}
	
	// XSDs have no project name, so only the namespace is shown in braces
	protected String composeXSDMessageHandleText(String simpleName, String namespaceName) {
		// A null namespace becomes empty, so element Order gives "Order {}" without a namespace
		// and "Order {ns1}" with namespace ns1. Unlike the bracket form, no placeholder is used.
		if (namespaceName == null || namespaceName.length() == 0)
			namespaceName = ""; //$NON-NLS-1$
			
		StringBuffer nameBuffer = new StringBuffer();
		nameBuffer.append(simpleName);
		nameBuffer.append(" {"); //$NON-NLS-1$
		nameBuffer.append(namespaceName);
		nameBuffer.append("}"); //$NON-NLS-1$
		String fileName = nameBuffer.toString();
		return fileName;
	}
	
	/***************************************************************************************************
	 * Error message display
 	 **************************************************************************************************/
	private void displayErrorMessage(String errorMsg, int msgType){
		// Picks the icon from the message type, then replaces the label text, so only one message
		// shows at a time.
		if(msgType==ERROR_MESSAGE)
			fErrorMessageLabel.setImage(EsqlImages.get("com.ibm.etools.mft.esql.error_obj.gif")); //$NON-NLS-1$
		else if(msgType==WARN_MESSAGE)
			fErrorMessageLabel.setImage(EsqlImages.get("com.ibm.etools.mft.esql.warn_obj.gif")); //$NON-NLS-1$
		else
			fErrorMessageLabel.setImage(EsqlImages.get("com.ibm.etools.mft.esql.info_obj.gif")); //$NON-NLS-1$
		
		fErrorMessageLabel.setText(errorMsg);
	}
	
	/**
	 * The params fill the {0}-style placeholders of the message, such as the annotation name in
	 * the missing-annotation warning.
	 */
	private void displayErrorMessage(String errorMsg, int msgType, String[] params){
		displayErrorMessage(NLS.bind(errorMsg, params), msgType);
	}
	
	private void clearErrorMessage(){
		fErrorMessageLabel.setImage(null);
		fErrorMessageLabel.setText("");//$NON-NLS-1$
	}

	
    /***************************************************
     * Widget listener methods
     **************************************************/
	private void eventSchemaChanged(String eventSchemaName){

		// Resets tableMap first, because getTables only adds, then loads the new schema's tables
		// into both table combos. The application table's previous value is read from the refilled
		// combo, and the schema is recorded so that selecting it again is ignored.
		tableMap = new HashMap<String, String>();
		String[] tables = getTables(eventSchemaName);
		fEventTableCombo.setItems(tables);
		fAppTableCombo.setItems(tables);
		
		previousGenCodeAppTable = fAppTableCombo.getText(); 
		
		previousGenCodeEventSchema = eventSchemaName;
		validatePage();
	}
	
	/**
	 * Loads the table's columns, fills the primary and foreign key combos with the sorted names
	 * and proposes the marked primary key. On a read-only combo setText only selects a matching
	 * item, so an empty result leaves nothing selected.
	 */
	private void eventTableChanged(String schemaName, String tableName){ 

		eventTableColumnsMap  = getColumns(schemaName, tableName);
		List<String> columnList = new ArrayList<String>(eventTableColumnsMap.keySet());
		Collections.sort(columnList);
		
		String[] columns = new String[columnList.size()];
		columnList.toArray(columns);
		
		fEventPrimaryKeyCombo.setItems(columns);
		String primaryKey = getPrimaryKey(eventTableColumnsMap);
		fEventPrimaryKeyCombo.setText(primaryKey);
		previousGenCodeEventPrimaryKey = primaryKey;
		
		fEventForeignKeyCombo.setItems(columns);
		previousGenCodeEventForeignKey = fEventForeignKeyCombo.getText();		
		
		// The status combo gets an extra blank entry. A space sorts before letters and digits, so
		// the blank normally ends up at index 0, which widgetSelected treats as choosing no status
		// column.
		columnList.add(" ");
		Collections.sort(columnList);
		
		String[] newStatusColumns = new String[columnList.size()];
		fEventStatusColumnCombo.setItems(columnList.toArray(newStatusColumns));
		previousGenCodeEventStatusColumn =  fEventStatusColumnCombo.getText();
		
		previousGenCodeEventTable = tableName;
		
		//disable edit fields for new and processed statuses if no value in
		//fEventStatusColumnCombo
		if (fEventStatusColumnCombo.getText().trim().isEmpty()){
			
			// Clearing the texts fires their modify listeners, which mark the page changed and
			// rerun validatePage. The fields are then disabled because no status value is
			// expected.
			fEventNewStatusValueText.setText(""); //$NON-NLS-1$
			fEventProcessedStatusValueText.setText(""); //$NON-NLS-1$
			fEventNewStatusValueText.setEnabled(false);
			fEventProcessedStatusValueText.setEnabled(false);
		}
	}
	
	/**
	 * Fills the application key combo and proposes its marked primary key, then tries to preselect
	 * an output message whose display text starts with the table name, ignoring case. Table ORDERS
	 * matches both "Orders [..]" and "orders_v2 {..}". One match is selected directly; with
	 * several, the schema decides.
	 */
	private void applicationTableChanged(String database, String schemaName, String tableName){ 
		
		appTableColumnsMap = getColumns(schemaName, tableName);
		List<String> columnList = new ArrayList<String>(appTableColumnsMap.keySet());
		Collections.sort(columnList);
		
		String[] columns = new String[columnList.size()];
		columnList.toArray(columns);
		
		fAppPrimaryKeyCombo.setItems(columns);
		// Read right after setItems and before the primary key is proposed, so it holds whatever
		// text the refilled combo shows at that moment.
		previousGenCodeAppPrimaryKey = fAppPrimaryKeyCombo.getText();
		
		//Select primary key for application table
		String appPrimaryKey = getPrimaryKey(appTableColumnsMap);
		fAppPrimaryKeyCombo.setText(appPrimaryKey);

		previousGenCodeAppTable= tableName;
		
		String[] outputMsgElementNames = fOutputMsgElementCombo.getItems();
		HashMap<String, Integer> msgsWithTableName = new HashMap <String, Integer>();
		for (int i = 0; i < outputMsgElementNames.length; i++){
			if (outputMsgElementNames[i].toUpperCase().startsWith(
				tableName.toUpperCase())) {
				msgsWithTableName.put(outputMsgElementNames[i], new Integer(i));				
			}
		}
		if (msgsWithTableName.size() == 1)
			selectFirstMsgWithTableName(msgsWithTableName);
		else if (msgsWithTableName.size() > 1){
			// If multiple messages with the table name, check the schemaname with different cases
			// If found, use this message
			String selectedSchemaName = ""; //$NON-NLS-1$
			// With several candidates, each display text is searched for the lower-cased schema
			// name at any position after the first character. The first hit in hash order wins; if
			// none is found, or no schema is selected, any candidate is taken.
			if (!"".equals(fEventSchemaCombo.getText().trim())) { //$NON-NLS-1$				
				selectedSchemaName = fEventSchemaCombo.getText().trim().toLowerCase();
				boolean found = false;
				Set<String> msgSet = msgsWithTableName.keySet();
				for (Iterator<String> iter = msgSet.iterator(); iter.hasNext();) {
					String msg = iter.next();
					if (msg.indexOf(selectedSchemaName) > 0) {
						fOutputMsgElementCombo.select(msgsWithTableName.get(msg)
								.intValue());
						found = true;
						break;
					}
				}
				if (found == false)
					selectFirstMsgWithTableName(msgsWithTableName);
			}
			else
				// No schemaName defined, so no other way to figure out which message to
				// use so just select the 1st msg in the list 
				selectFirstMsgWithTableName (msgsWithTableName);
		}	
	}
	/**
	 * Selects whichever key the HashMap iterator yields first, which need not be the lowest list
	 * index. Callers only pass a non-empty map.
	 */
	private void selectFirstMsgWithTableName(HashMap<String, Integer> msgsWithTableName) {
		String msgName = msgsWithTableName.keySet().iterator().next();
		fOutputMsgElementCombo.select(msgsWithTableName.get(msgName).intValue());
	}
	
	/**
	 * For combos, the reload, the revalidation and the changed flag are skipped when the text
	 * equals the last value handled. The status column is the exception: it always updates the
	 * value fields' enabled state and revalidates. After the three application-side combos, focus
	 * moves to Generate if validation left it enabled, and the button itself runs
	 * generateSimpleCode.
	 */
	public void widgetSelected(SelectionEvent e) {
		//If table, column or msg element names changed in editor, change
		//values in associated lists
		if (e.widget == fEventSchemaCombo) {
			if(!fEventSchemaCombo.getText().equals(previousGenCodeEventSchema)) {
				eventSchemaChanged(fEventSchemaCombo.getText());
				validatePage();
				isDesignPageChangedByUser = true;
			}
		} else if (e.widget == fEventTableCombo) {
			if(!fEventTableCombo.getText().equals(this.previousGenCodeEventTable)) {
				eventTableChanged(fEventSchemaCombo.getText(), fEventTableCombo.getText());
				validatePage();
				isDesignPageChangedByUser = true;
			}			
		} else if (e.widget == fEventPrimaryKeyCombo) {
			if(!fEventPrimaryKeyCombo.getText().equals(this.previousGenCodeEventPrimaryKey)) {
				validatePage();
				isDesignPageChangedByUser = true;
			}
		} else if (e.widget == fEventForeignKeyCombo) {
			if(!fEventForeignKeyCombo.getText().equals(this.previousGenCodeEventForeignKey)) {
				validatePage();
				isDesignPageChangedByUser = true;
			}
		} else if (e.widget == fEventStatusColumnCombo) {
			if(!fEventStatusColumnCombo.getText().equals(this.previousGenCodeEventStatusColumn)) {
				isDesignPageChangedByUser = true;
			}
			
			// Index 0 is the blank entry, meaning no status column. Picking a real column restores
			// the default foreground and enables both value fields.
			if (fEventStatusColumnCombo.getSelectionIndex() == 0) {
				fEventNewStatusValueText.setEnabled(false);
				fEventProcessedStatusValueText.setEnabled(false);
			} else {
				fEventStatusColumnCombo.setForeground(originalComboForegroundColor);
				fEventNewStatusValueText.setEnabled(true);
				fEventProcessedStatusValueText.setEnabled(true);
			}
			validatePage();
		} else if (e.widget == fAppTableCombo) {
			if(!fAppTableCombo.getText().equals(this.previousGenCodeAppTable)) {
				// The first argument is the database, passed here as a blank.
				applicationTableChanged(" ", fEventSchemaCombo.getText(), fAppTableCombo.getText());
				validatePage();
				isDesignPageChangedByUser = true;
			}
			// move focus to the generate button once it is enabled
			if (fGenerateButton.isEnabled())
				fGenerateButton.forceFocus();
		} else if (e.widget == fAppPrimaryKeyCombo) {
			if(!fAppPrimaryKeyCombo.getText().equals(this.previousGenCodeAppPrimaryKey)) {
				validatePage();
				isDesignPageChangedByUser = true;
			}
			// move focus to the generate button once it is enabled
			if (fGenerateButton.isEnabled())
				fGenerateButton.forceFocus();
		} else if (e.widget == fOutputMsgElementCombo) {
			if(!fOutputMsgElementCombo.getText().equals(this.previousGenCodeOutputMsgElement)) {
				validatePage();
				isDesignPageChangedByUser = true;
			}
			// move focus to the generate button once it is enabled
			if (fGenerateButton.isEnabled())
				fGenerateButton.forceFocus();
		} else if (e.widget == fGenerateButton) {
			generateSimpleCode();
		}
		
	}
		

	/**
	 * Runs its checks in a fixed order and stops at the first failure, which shows one message and
	 * disables Generate. The order is: tree needs refreshing, each annotation pair, no schemas
	 * beyond the blank entry, no message elements, then the status values. Once all pass, the
	 * button is enabled only if the event table, both event keys, the application table, its key
	 * and the output message are non-blank.
	 */
	public void validatePage() {
		clearErrorMessage();

		if (fDesignPageEditor.isTreeNeedsRefreshed()) {
			// Display error message that the file needs reloading
			displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_NeedReloadFile, ERROR_MESSAGE);
			fGenerateButton.setEnabled(false);
			return;
		}
		else if (!isReadEventsStartAnnotationExists || !isReadEventsEndAnnotationExists) {
			displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_AnnotationMissing, WARN_MESSAGE, new String[] {"ReadEvents" }); //$NON-NLS-1$
			fGenerateButton.setEnabled(false);
			return;
		}
		else if (!isBuildMessageStartAnnotationExists || !isBuildMessageEndAnnotationExists) {
			displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_AnnotationMissing, WARN_MESSAGE, new String[] {"BuildMessage" }); //$NON-NLS-1$
			fGenerateButton.setEnabled(false);
			return;
		}
		else if (!isEndEventStartAnnotationExists || !isEndEventEndAnnotationExists) {
			displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_AnnotationMissing, WARN_MESSAGE, new String[] {"EndEvent" }); //$NON-NLS-1$
			fGenerateButton.setEnabled(false);
			return;
		}
		else if (fEventSchemaCombo.getItems().length<=1){
			displayErrorMessage(EsqlEditorMessages.DBEventPage_Warning_NoDatabaseDefinition, WARN_MESSAGE);
			fGenerateButton.setEnabled(false);
			return;
		}
		else if(fOutputMsgElementCombo.getItems().length==0){
			displayErrorMessage(EsqlEditorMessages.DBEventPage_Warning_NoMessageElement, WARN_MESSAGE);
			fGenerateButton.setEnabled(false);
			return;
		}
		else {
			// a new status value is required once a status column is chosen
			String eventNewStatusText = fEventNewStatusValueText.getText().trim();
			// A chosen status column requires both status values. A value given without a column
			// must still be valid. For example, column STATUS with new value 'N' passes, but new
			// value N fails because it is neither numeric nor quoted.
			if(!fEventStatusColumnCombo.getText().trim().isEmpty() && eventNewStatusText.isEmpty()){
				displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_MissingNewStatusValue, ERROR_MESSAGE);
				fGenerateButton.setEnabled(false);
				return;
			}
			// enforce a valid new status value
			else if(!eventNewStatusText.isEmpty() && isValidStatusValue(eventNewStatusText) == false) {
				displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_NonNumericDataInQuotes , ERROR_MESSAGE);
				fGenerateButton.setEnabled(false);
				return;
			}
			
			// a processed status value is required once a status column is chosen
			String eventProcessedStatusText = fEventProcessedStatusValueText.getText().trim();
			if(!fEventStatusColumnCombo.getText().trim().isEmpty() && eventProcessedStatusText.isEmpty()){
				displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_MissingProcessedStatusValue, ERROR_MESSAGE);
				fGenerateButton.setEnabled(false);
				return;
			}
			// enforce a valid processed status value
			else if(!eventProcessedStatusText.isEmpty() && isValidStatusValue(eventProcessedStatusText) == false) {
				displayErrorMessage(EsqlEditorMessages.DBEventPage_Error_NonNumericDataInQuotes , ERROR_MESSAGE);
				fGenerateButton.setEnabled(false);
				return;
			}
			
			if(!fEventTableCombo.getText().trim().isEmpty() && !fEventPrimaryKeyCombo.getText().trim().isEmpty()
				&& !fEventForeignKeyCombo.getText().trim().isEmpty() && !fAppTableCombo.getText().trim().isEmpty()
				&& !fAppPrimaryKeyCombo.getText().trim().isEmpty() && !fOutputMsgElementCombo.getText().isEmpty()){
				fGenerateButton.setEnabled(true);
				// Focus moves to the button whenever validation passes, including while the user
				// is typing in a status field.
				fGenerateButton.forceFocus();

			}else{
				fGenerateButton.setEnabled(false);				
			}
		}
	}
	
	/**
	 * For a non-empty value it accepts the NULL literal in any case, text wrapped in single
	 * quotes, or text that parses as a Long or a Double. Empty input also returns true. So 5, -3,
	 * 2.5, 1e3, null and 'NEW' pass, while NEW and a lone quote fail. Callers pass trimmed text;
	 * the quote test reads the value as given.
	 */
	public boolean isValidStatusValue(String value) {
		if (!value.isEmpty()) {	
			//If value is the NULL literal return true
			if (value.trim().equalsIgnoreCase("null")) { //$NON-NLS-1$
				return true;
			}
			// If value is not surrounded in single quotes, make sure it is numeric
			else if (!(value.charAt(0) == 39 && value.length() >= 2 && value.charAt(value.length() - 1) == 39)) {
				boolean isLong = true;
				boolean isDouble = true;
				try {
					new Long(value);
				} catch (NumberFormatException n) {
					isLong = false;
				}
				if (isLong == false) {
					try {
						new Double(value);
					} catch (NumberFormatException n) {
						isDouble = false;
					}
				}
				if (isLong == false && isDouble == false )
					return false;
			} 
		}
		return true;
	}
	

	/**
	 * Default selection, such as pressing Enter in a combo, is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
	
	public void notifyChanged(Notification notification) {
		if (fModelChangePending)
			return;
		fModelChangePending = true;
			
		fModelChangePending = false;
	}

	public Notifier getTarget() {
		return notifier;
	}
	
	/**
	 * getTarget and setTarget only hold the notifier supplied when this adapter is attached.
	 */
	public void setTarget(Notifier newTarget) {
		notifier = newTarget;
	}

	/**
	 * Answers true only when the type passed in is itself an EAttribute instance; every other type
	 * gets false.
	 */
	public boolean isAdapterForType(Object type) {
		if (type instanceof EAttribute) {
			return true;
		}
		return false;
	}
	
	/**
	 * Builds a SELECT that fills NewEvents.Event[] with the primary key as Key and every event
	 * table column under Usr, adding a WHERE on the status column when one is chosen. It then
	 * replaces the ReadEvents range with the begin marker, the guidance lines, the code and the
	 * end marker. It returns false when either annotation is missing, the document is null or the
	 * offsets are rejected.
	 */
	private boolean generateReadEventsCode(boolean isOracle) {
		boolean isReplaced = false;
		DatabaseEventModule databaseEventModule = fModule.getDatabaseEventModule();
		IDocument document = fDesignPageEditor.getParentEditor().getDocument();
		HashMap moduleAnnotationMap = databaseEventModule.getModuleAnnotationMap();
		HashMap moduleEndAnnotationMap = databaseEventModule.getModuleEndAnnotationMap();		
		AnnotationStatement readEventAnnotationStatement = (AnnotationStatement)moduleAnnotationMap.get("ReadEvents"); //$NON-NLS-1$
		EndAnnotationStatement readEventEndAnnotationStatement = (EndAnnotationStatement)moduleEndAnnotationMap.get("ReadEvents"); //$NON-NLS-1$
		
		 
		if(readEventAnnotationStatement != null && readEventEndAnnotationStatement!= null) {
			int startOffset = readEventAnnotationStatement.getStartOffset(); 
			int endOffset = readEventEndAnnotationStatement.getStopOffset();

			String beginText = "--@!{ ******************** \"ReadEvents\" autogenerated code (1) ********************\n"; //$NON-NLS-1$
			String endText = "--@!} ******************** \"ReadEvents\" autogenerated code (1) ********************"; //$NON-NLS-1$

			String escapedEventTableName = HandleSQLSpecialCharacters.handleSpecialCharacters(fEventTableCombo.getText(),isOracle);
			String escapedEventPrimaryKeyColumnName = HandleSQLSpecialCharacters.handleSpecialCharacters(fEventPrimaryKeyCombo.getText(),isOracle);
			
			StringBuffer codeBuffer = new StringBuffer();
			// For table EVENTS with key ID, columns ID and STATUS, schema S, status column STATUS,
			// new value 0, and names that escaping leaves unchanged, the result is SET
			// NewEvents.Event[] = SELECT EVENTS.ID AS Key, EVENTS.ID AS Usr.ID, EVENTS.STATUS AS
			// Usr.STATUS FROM Database.S.EVENTS WHERE EVENTS.STATUS = 0; with the columns in hash
			// order.
			String templateString1 = "\t\tSET NewEvents.Event[] = SELECT " + escapedEventTableName + "." + escapedEventPrimaryKeyColumnName + " AS Key"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			codeBuffer.append(templateString1);
						
			// Columns are looked up with the escaped table name and the unescaped schema text.
			HashMap<String, String> eventTableColumns = getColumns(fEventSchemaCombo.getText(),escapedEventTableName);			
			Set<String> columns = eventTableColumns.keySet();
			Iterator<String> iterator = columns.iterator();

			while(iterator.hasNext()) {
				String columnName = (String)iterator.next();
				String escapedColumnName = HandleSQLSpecialCharacters.handleSpecialCharacters(columnName, isOracle);

				String templateString2 = "," +"\n"+"\t\t                        "+ escapedEventTableName +"."+ escapedColumnName + " AS Usr." + escapedColumnName; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		
				codeBuffer.append(templateString2);
			}
			codeBuffer.append("\n"); //$NON-NLS-1$
			
			// A blank schema drops the qualifier, so FROM reads Database.EVENTS.
			String eventSchemaName = fEventSchemaCombo.getText().trim().isEmpty()?
						"":HandleSQLSpecialCharacters.handleSpecialCharacters(fEventSchemaCombo.getText(),isOracle) + "."; //$NON-NLS-1$ //$NON-NLS-2$
			String templateString3 = "\t\t                        FROM Database." + eventSchemaName + escapedEventTableName;  //$NON-NLS-1$
			codeBuffer.append(templateString3);
			
			if(fEventStatusColumnCombo.getText().trim().isEmpty()){
				codeBuffer.append(";\n"); //$NON-NLS-1$
			}else{
				String escapedEventColumnName = HandleSQLSpecialCharacters.handleSpecialCharacters(fEventStatusColumnCombo.getText(),isOracle);
				String newStatusValue = fEventNewStatusValueText.getText().trim();
				// Any spelling of null becomes the uppercase keyword. Other values, quoted strings
				// included, are copied as typed.
				if (newStatusValue.equalsIgnoreCase("null")) { //$NON-NLS-1$
					newStatusValue = "NULL";
				}
				
				codeBuffer.append("\n\t\t                        WHERE " + escapedEventTableName+"."+ escapedEventColumnName +" = "+ newStatusValue + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			}
			// The two trailing tabs indent the end marker that follows.
			codeBuffer.append("\t\t");			 //$NON-NLS-1$
			
			String generatedCode = codeBuffer.toString();
			
			codeBuffer = new StringBuffer();
			codeBuffer.append(beginText);
			codeBuffer.append(GENERATED_CODE_COMMENT1);
			codeBuffer.append(GENERATED_CODE_COMMENT2);
			codeBuffer.append(GENERATED_CODE_COMMENT3);
			codeBuffer.append(generatedCode);
			codeBuffer.append(endText);		
			generatedCode = codeBuffer.toString();
			
			if(document!=null){
				try {
					// The range runs from the start of the start annotation to the stop of the end
					// annotation, so both markers are rewritten with the fixed texts above and
					// everything between them is replaced.
					document.replace(startOffset, endOffset-startOffset, generatedCode);
					delay(DELAY_TIME);
					isReplaced = true;
				} catch (BadLocationException e) {
					EsqlUtil.logError(e);
				}
			}
			return isReplaced;
		}
		return false;
	}
	
	/**
	 * Reads the element name and namespace from the selected message text, prepares a namespace
	 * constant and declaration, and takes the column order from the message definition. It writes
	 * a SET Root.DataObject.element[] = SELECT ... FROM ... WHERE block into the BuildMessage
	 * range. The WHERE joins the application primary key to DispatchedEvent.Usr using the event
	 * foreign key name.
	 */
	private boolean generateBuildMessageCode(boolean isOracle) {
		boolean isReplaced = false;
		DatabaseEventModule databaseEventModule = fModule.getDatabaseEventModule();
		IDocument document = fDesignPageEditor.getParentEditor().getDocument();
		HashMap moduleAnnotationMap = databaseEventModule.getModuleAnnotationMap();
		HashMap moduleEndAnnotationMap = databaseEventModule.getModuleEndAnnotationMap();		
		AnnotationStatement buildAnnotationStatement = (AnnotationStatement)moduleAnnotationMap.get("BuildMessage"); //$NON-NLS-1$
		EndAnnotationStatement buildEndAnnotationStatement = (EndAnnotationStatement)moduleEndAnnotationMap.get("BuildMessage"); //$NON-NLS-1$
		 
		if(buildAnnotationStatement != null && buildEndAnnotationStatement!= null) {
			int startOffset = buildAnnotationStatement.getStartOffset(); 
			int endOffset = buildEndAnnotationStatement.getStopOffset();

			String beginText = "--@!{ ******************** \"BuildMessage\" autogenerated code (1) ********************\n"; //$NON-NLS-1$
			String endText = "--@!} ******************** \"BuildMessage\" autogenerated code (1) ********************"; //$NON-NLS-1$

			// A message without namespace has " [''" in its display text.
			// Start with assuming namespaceName is "". If the text contains " [", split it
			// there: the part before is the elementName and the first entry after "[" is the namespaceName
			String msgDisplayText = fOutputMsgElementCombo.getText();
			String elementName = msgDisplayText;
			String namespaceName = ""; //$NON-NLS-1$
			// "Order [ns1, Msg, P]" splits at " [" into element Order and namespace ns1, the text
			// up to the first comma. "Order ['', Msg, P]" gives an empty namespace. "Order {ns1}"
			// takes the brace branch and also yields ns1.
			int splitter = msgDisplayText.indexOf(" ["); //$NON-NLS-1$
			if (splitter > 0) {
				elementName = msgDisplayText.substring(0,splitter);
				int endBracket = msgDisplayText.indexOf(","); //$NON-NLS-1$
				if (endBracket > splitter) {
					namespaceName = msgDisplayText.substring(splitter + 2,endBracket);
					if (namespaceName.equals("''")) //$NON-NLS-1$
						namespaceName = ""; //$NON-NLS-1$
				}
			}
			// XSD messages show their namespace in braces
			else {
				splitter = msgDisplayText.indexOf(" {"); //$NON-NLS-1$
				if (splitter > 0) {
					elementName = msgDisplayText.substring(0, splitter);
					namespaceName = ""; //$NON-NLS-1$
					int endBrace = msgDisplayText.indexOf("}"); //$NON-NLS-1$
					if (endBrace > splitter)
						namespaceName = msgDisplayText.substring(splitter + 2, endBrace);

				}
			}
			// Reset(recreate) Namespace handler
			String namespaceConstant = null;
			IFile currentFile = fDesignPageEditor.getFile();
			if (currentFile != null) {
				// The whole current document is parsed again, so the handler sees the constants
				// already declared, including text written moments earlier by
				// generateReadEventsCode.
				SyntaxNode sNode = (new EsqlParser(document.get())).parse(true);
				nsHandler = new NamespaceHandler(currentFile, sNode, 0);
			}
			// First generate a namespace constant if namespace is defined
			if (namespaceName.length() > 0) {
				// Get existing constant or generate a new one
				namespaceConstant = nsHandler.getExistingNamespaceConstant(namespaceName, elementName);
				if (namespaceConstant == null) {
					namespaceConstant = nsHandler.generateUniqueNamespaceConstantID(null, namespaceName);
					namespaceDeclarationStmt = nsHandler.getDeclareStatement(namespaceConstant, namespaceName);
				} else
					// Set to a blank string, so if call to insert Namespace declaration
					// does not generate(overwrite) the existing one with a new one
					namespaceDeclarationStmt = " "; //$NON-NLS-1$

				if (namespaceConstant != null && namespaceConstant.length() == 0)
					namespaceConstant = null;

			} else
				namespaceDeclarationStmt = " "; //$NON-NLS-1$
			
			
			String escapedAppTableName = HandleSQLSpecialCharacters.handleSpecialCharacters(fAppTableCombo.getText(),isOracle);
			
			// get the message handle for the selected display text
			AbstractMessageHandle messageHandle = xsdMessageMap.get(fOutputMsgElementCombo.getText());
			
			String column;
			
			// XML-safe column names mapped to escaped SQL column names
			HashMap<String,String> compeletedColumnMap = new HashMap<String,String>();
			ArrayList<String> existingRefdColumns = new ArrayList<String>();
			// A visitor failure is printed and leaves the column list empty, which falls back to
			// the table columns below.
			if (messageHandle instanceof XSDMessageHandle ) {
				Object msgDefinition = ((XSDMessageHandle) messageHandle).msgCompInfo.getComponent();
				try {
					XSDVisitor visitor = new XSDVisitor((XSDMessageHandle)messageHandle, false);
					visitor.visit(msgDefinition);
					existingRefdColumns = visitor.getTableColumnElements();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			else if (messageHandle instanceof MXSDMessageHandle) {
				MXSDMessageHandle msgHandle = (MXSDMessageHandle) messageHandle;
				MXSDResourceSet mxsdRS = fDesignPageEditor.getResourceSetManager().getResourceSet(msgHandle);
				if (mxsdRS != null) {
					try {
						EObject eObject = mxsdRS.getEObject(messageHandle.getURI(), true);
						MXSDVisitor visitor = new MXSDVisitor(msgHandle, mxsdRS,false);
						visitor.visit(eObject);
						existingRefdColumns = visitor.getTableColumnElements();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			//Get Table information based on table combo box column
			HashMap<String, String> appTableColumns = getColumns(fEventSchemaCombo.getText(),fAppTableCombo.getText());
			// Use the column order of the message; fall back to the table columns when the message has none
			int validColumnCount  = existingRefdColumns.size();
			
			 // validColumnCount is fixed before the loop, so when the message gives no columns
			 // every table column is appended in hash order. In both cases the map stores each
			 // column under its XML-safe name, for example ORDER ID under the key ORDER_ID mapped
			 // to its escaped SQL name.
			 for (Iterator<String> iter = appTableColumns.keySet().iterator(); iter.hasNext();) {
				 column = iter.next();
				
				if (validColumnCount == 0) {
					existingRefdColumns.add(column);
				} 
				 String normalizedColName = toValidXMLName(column);
				String colName = HandleSQLSpecialCharacters.handleSpecialCharacters(column,isOracle);
				
				compeletedColumnMap.put(normalizedColName, colName);			
			} 
			StringBuffer codeBuffer = new StringBuffer();
			String messageElement = "";
			
			// With a namespace constant NS the target is NS:Order; without one it is just Order.
			messageElement = ((namespaceConstant==null)? "" :namespaceConstant+":")+elementName; //$NON-NLS-1$ //$NON-NLS-2$
			codeBuffer.append("\t\tSET Root.DataObject."+messageElement+"[] =" + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ ////$NON-NLS-3$
			codeBuffer.append("\t\t\t\tSELECT ");
			int columnsCount = existingRefdColumns.size();
			
			// Columns follow the message's element order, and each is matched to its SQL name
			// through the map. Every column but the last ends with a comma and a new indented
			// line.
			for (int i=0; i<columnsCount; i++){
				String columnName = (String)existingRefdColumns.get(i);
				String columnNameVal = compeletedColumnMap.get(columnName);
				
				codeBuffer.append(escapedAppTableName + "." + columnNameVal);
				
				if(i==(columnsCount-1)) 
					codeBuffer.append("\n"); //$NON-NLS-1$
				else 
					codeBuffer.append(",\n\t\t\t\t\t");
				
			}
			
			codeBuffer.append("\t\t\t\t\tFROM Database." + (fEventSchemaCombo.getText().trim().isEmpty()?
					"":HandleSQLSpecialCharacters.handleSpecialCharacters(fEventSchemaCombo.getText(),isOracle)+ ".") +
					escapedAppTableName + "\n");  //$NON-NLS-1$
			
			// Application table ORDERS with key ORDER_ID and event foreign key ORD gives WHERE
			// ORDERS.ORDER_ID = DispatchedEvent.Usr.ORD; the Usr fields are the ones the
			// ReadEvents SELECT produced.
			codeBuffer.append("\t\t\t\t\tWHERE " + escapedAppTableName + "." +
					HandleSQLSpecialCharacters.handleSpecialCharacters(fAppPrimaryKeyCombo.getText(),isOracle) + 
					" = " + "DispatchedEvent.Usr." +
					HandleSQLSpecialCharacters.handleSpecialCharacters(fEventForeignKeyCombo.getText(),isOracle) + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$
			
			codeBuffer.append("\t\t");			 //$NON-NLS-1$
			
			String generatedCode = codeBuffer.toString();
			
			codeBuffer = new StringBuffer();
			codeBuffer.append(beginText);
			codeBuffer.append(GENERATED_CODE_COMMENT1);
			codeBuffer.append(GENERATED_CODE_COMMENT2);
			codeBuffer.append(GENERATED_CODE_COMMENT3);
			codeBuffer.append(generatedCode);
			codeBuffer.append(endText);		
			generatedCode = codeBuffer.toString();
			
			if(document!=null){
				try {
					document.replace(startOffset, endOffset-startOffset, generatedCode);
					delay(DELAY_TIME);
					isReplaced = true;
				} catch (BadLocationException e) {
					EsqlUtil.logError(e);
				}
			}
			return isReplaced;
		}
		return false;
	}
	
	/**
	 * When a status column and a processed value are both set, writes an UPDATE that sets the
	 * status column to the processed value for the dispatched event's key. Otherwise it writes a
	 * DELETE of that row. The block replaces the EndEvent range the same way the other generators
	 * do.
	 */
	private boolean generateEndEventCode(boolean isOracle) {
		boolean isReplaced = false;
		DatabaseEventModule databaseEventModule = fModule.getDatabaseEventModule();
		IDocument document = fDesignPageEditor.getParentEditor().getDocument();
		HashMap moduleAnnotationMap = databaseEventModule.getModuleAnnotationMap();
		HashMap moduleEndAnnotationMap = databaseEventModule.getModuleEndAnnotationMap();		
		AnnotationStatement endEventAnnotationStatement = (AnnotationStatement)moduleAnnotationMap.get("EndEvent"); //$NON-NLS-1$
		EndAnnotationStatement endEventEndAnnotationStatement = (EndAnnotationStatement)moduleEndAnnotationMap.get("EndEvent");  //$NON-NLS-1$
		
		if(endEventAnnotationStatement != null && endEventEndAnnotationStatement!= null) {
			int startOffset = endEventAnnotationStatement.getStartOffset(); 
			int endOffset = endEventEndAnnotationStatement.getStopOffset();

			String beginText = "--@!{ ******************** \"EndEvent\" autogenerated code (1) ********************\n"; //$NON-NLS-1$
			String endText = "--@!} ******************** \"EndEvent\" autogenerated code (1) ********************"; //$NON-NLS-1$


			String escapedEventTableName = HandleSQLSpecialCharacters.handleSpecialCharacters(fEventTableCombo.getText(),isOracle);
			String escapedEventPrimaryKeyCombo = HandleSQLSpecialCharacters.handleSpecialCharacters(fEventPrimaryKeyCombo.getText(),isOracle);
			
			StringBuffer codeBuffer = new StringBuffer();
			if(!fEventStatusColumnCombo.getText().trim().isEmpty() && !fEventProcessedStatusValueText.getText().trim().isEmpty()){
				String eventStatusColumnName = HandleSQLSpecialCharacters.handleSpecialCharacters(fEventStatusColumnCombo.getText(),isOracle);
				String processedStatusValue = fEventProcessedStatusValueText.getText().trim();
				if (processedStatusValue.equalsIgnoreCase("null")) { //$NON-NLS-1$
					processedStatusValue = "NULL"; //$NON-NLS-1$
				}
				
				codeBuffer.append("\t\tUPDATE Database."+(fEventSchemaCombo.getText().trim().isEmpty()?
						"":HandleSQLSpecialCharacters.handleSpecialCharacters(fEventSchemaCombo.getText(),isOracle)+".")+ escapedEventTableName + "\n");  //$NON-NLS-1$ //$NON-NLS-2$
				codeBuffer.append("\t\t\t\tSET " + eventStatusColumnName + " = " + processedStatusValue + "\n");  //$NON-NLS-1$ //$NON-NLS-2$
				// Table EVENTS with key ID, status column STATUS, processed value 1 and no schema
				// gives UPDATE Database.EVENTS SET STATUS = 1 WHERE EVENTS.ID =
				// DispatchedEvent.Usr.ID; on three lines.
				codeBuffer.append("\t\t\t\tWHERE " + escapedEventTableName + "." + escapedEventPrimaryKeyCombo+
						" = " + "DispatchedEvent.Usr." + escapedEventPrimaryKeyCombo + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$
			}else{					
				// The DELETE form starts with a blank line and uses the same key match as the
				// UPDATE form.
				codeBuffer.append("\n\t\tDELETE FROM Database." + (fEventSchemaCombo.getText().trim().isEmpty()?
							"":HandleSQLSpecialCharacters.handleSpecialCharacters(fEventSchemaCombo.getText(),isOracle)+".")+ escapedEventTableName + "\n");  //$NON-NLS-1$
				
				codeBuffer.append("\t\t\t\tWHERE " + escapedEventTableName + "." +
						escapedEventPrimaryKeyCombo + " = " + "DispatchedEvent.Usr." +
						escapedEventPrimaryKeyCombo + ";\n"); //$NON-NLS-1$
			}
			codeBuffer.append("\t\t");
			
			String generatedCode = codeBuffer.toString();
			
			codeBuffer = new StringBuffer();
			codeBuffer.append(beginText);
			codeBuffer.append(GENERATED_CODE_COMMENT1);
			codeBuffer.append(GENERATED_CODE_COMMENT2);
			codeBuffer.append(GENERATED_CODE_COMMENT3);
			codeBuffer.append(generatedCode);
			codeBuffer.append(endText);		
			generatedCode = codeBuffer.toString();
			
			if(document!=null){
				try {
					document.replace(startOffset, endOffset-startOffset, generatedCode);
					delay(DELAY_TIME);
					isReplaced = true;
				} catch (BadLocationException e) {
					EsqlUtil.logError(e);
				}
			}
			return isReplaced;
		}
		return false;	
	}
	
	/* Removes one character at the offset returned when the namespace declaration was inserted.
	 */
	private boolean repartitionGeneratedCode() {
		// Does nothing until an insertion has recorded a non-negative offset.
		// namespaceDeclarationOffset keeps its value between Generate runs.
		boolean isRepartitioned = false;
		IDocument document = fDesignPageEditor.getParentEditor().getDocument();
		if(document!=null && namespaceDeclarationOffset >= 0){
			try {
				document.replace(namespaceDeclarationOffset, 1, "");
				delay(DELAY_TIME);
				isRepartitioned = true;
			} catch (BadLocationException e) {
				EsqlUtil.logError(e);
			}
		}
		return isRepartitioned;
	}
	/**
	 * Asks the namespace handler to insert the declaration prepared by generateBuildMessageCode
	 * and keeps the returned offset for repartitionGeneratedCode. It must therefore run after the
	 * build step and before repartitioning. Nothing is inserted when no handler or statement
	 * exists.
	 */
	private boolean insertNamespaceDeclarationCode() {
		boolean isInserted = false;
		IDocument document = fDesignPageEditor.getParentEditor().getDocument();
		if (nsHandler != null && namespaceDeclarationStmt != null) {
			if (document != null) {
				namespaceDeclarationOffset = nsHandler.insertNamespaceConstantDefinition(
						document, namespaceDeclarationStmt);
			}
		}
		delay(DELAY_TIME);
		return isInserted;
	}

	/***************************************************
	 * Button listener methods
	 **************************************************/

	public void generateSimpleCode() {
		// Runs on the UI thread. The button is disabled and the progress bar shown while the steps
		// run, and both are reset afterwards.
		fGenerateButton.setEnabled(false);
		progressIndicator.setVisible(true);
		progressIndicator.beginTask(6);
		
		progressIndicator.worked(1);
		
		// Resolved once, so every block escapes names the same way. findDatabaseVendor relies on
		// tableMap or schemaDataMap as filled by the last list load.
		boolean isOracle = this.isOracle(findDatabaseVendor());
		
		//Move through the sequence of editing the Esql file.
		generateReadEventsCode(isOracle);
		progressIndicator.worked(1);

		// The results of the generators are not checked, so a block whose annotation pair is
		// missing is simply left out. BuildMessage must come before the namespace insertion, which
		// uses the handler and declaration it prepares.
		generateBuildMessageCode(isOracle);
		progressIndicator.worked(1);

		generateEndEventCode(isOracle);
		progressIndicator.worked(1);
		
		insertNamespaceDeclarationCode();
		progressIndicator.worked(1);
		
		// Runs last because it removes a character at the offset that the namespace insertion
		// returned.
		repartitionGeneratedCode();
		progressIndicator.worked(6);
		
		progressIndicator.setVisible(false);
		// Afterwards, the values just used are saved as the last-loaded design page data of the
		// editor's current tree selection, which the cast below requires to be a ModuleSpec.
		fGenerateButton.setEnabled(true);
		
		/*
		 * Keep the values used for this generation as the design page data from the last load
		 */
		
		DesignPageData newGenerateValues = new DesignPageData(
			true,
			null,
			fEventSchemaCombo.getText(),
			fEventTableCombo.getText(),
			fEventPrimaryKeyCombo.getText(),
			fEventForeignKeyCombo.getText(),
			fEventStatusColumnCombo.getText(),
			fEventNewStatusValueText.getText(),
			fEventProcessedStatusValueText.getText(),
			fAppTableCombo.getText(),
			fAppPrimaryKeyCombo.getText(),
			fOutputMsgElementCombo.getText()
		);
			
		((ModuleSpec)fDesignPageEditor.fCurSelectedTreeData).setDesignPageDataFromLastLoad(newGenerateValues);
	}
	
	/*
	 * Sets a project reference
	 */
	public void setProjectReference(IProject myProject, IProject referencedProject) {
		// check referenced project cannot be equal to new project
		if (myProject != referencedProject) {
			// Copies the existing references into an array one element longer, puts
			// referencedProject last and writes the description back. The identity check only
			// stops a project from referencing itself, and the existing list is not searched
			// first. A CoreException from reading or writing the description is logged as severe.
			try {
				IProject[] projRefs = myProject.getDescription().getReferencedProjects();
				int refLength = projRefs.length;
				IProject[] referencedProjects = new IProject[refLength + 1];
				for (int i = 0; i < refLength; i++) {
					referencedProjects[i] = projRefs[i];
				}
				referencedProjects[refLength] = referencedProject;
				IProjectDescription desc = myProject.getDescription();
				desc.setReferencedProjects(referencedProjects);
				myProject.setDescription(desc, null);

			} catch (CoreException e) {
				UtilityPlugin.getLogger().log(Level.SEVERE ,e.getLocalizedMessage(), e);
			}
		}
	}
	
	/**
	 * Blocks the calling thread, here the UI thread, for the given number of milliseconds. An
	 * interruption ends the wait early and is ignored.
	 */
	private void delay(long time){
		try{
			Thread.sleep(time);
		}catch(Exception e){
		}
	}
	
	public void setModuleSpec(ModuleSpec moduleSpec) {
		fModule = moduleSpec;
	}
	
	/**
	 * Opens the event table guide page in the workbench help system.
	 */
	protected void openEventGuide() {
		PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(DBINPUT_EVENT_TABLE_GUIDE_HREF);
	}
	
	// Replaces every character that is not valid in an XML NCName with an underscore.
	public static String toValidXMLName(String str) { 
		// Tests each character separately against the NCName rule and keeps it or writes an
		// underscore, so the length stays the same. "ORDER ID" becomes "ORDER_ID" and "A$B"
		// becomes "A_B". A leading digit is kept because each character is tested on its own, not
		// by its position.
		String result = ""; //$NON-NLS-1$
		for (int i = 0; i < str.length(); i++) {
			if (DataValue.XMLChar.isNCName(str.charAt(i)))
				result += str.charAt(i);
			else
				result += "_"; //$NON-NLS-1$
		}

		return result;
	}
	/**
	 * With a schema selected, the vendor comes from schemaDataMap. With none, the database URI is
	 * the selected table's URI cut at its last "///", and the vendor is the DATA_COLUMN of the
	 * first row with that public symbol, or empty if there is none. The no-schema path needs a
	 * selected table that is present in tableMap.
	 */
	private String findDatabaseVendor(){
		String databaseVendor = "";
		String databaseSchemaName = fEventSchemaCombo.getText().trim();
		if (databaseSchemaName.isEmpty()){
			// if no schema, obtain vendor from symbol table
			String tableURI = tableMap.get(fEventTableCombo.getText());
			String dbURI = tableURI.substring(0, tableURI.lastIndexOf("///"));
			IRow[] rows = SYMBOL_TABLE.selectRows(new String [] {"PUBLIC_SYMBOL"}, new Object[] {dbURI}); //$NON-NLS-1$
			if (rows.length > 0){
				databaseVendor = rows[0].getColumnValue(SYMBOL_TABLE.DATA_COLUMN).toString();
			}
				
		}
		else {
			databaseVendor = schemaDataMap.get(databaseSchemaName);
		}
		return databaseVendor;
	}
	/**
	 * True only for a non-empty vendor string that starts with "Oracle", with case. The result is
	 * passed to every name-escaping call during generation.
	 */
	private boolean isOracle(String dbVendor) {
		if (dbVendor != null && !dbVendor.isEmpty() && dbVendor.startsWith("Oracle")) {
			return true;
		}
		else {
			return false;
		}
	}
}
