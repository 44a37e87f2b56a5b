/*
 * Edits one monitoring event of a flow node's monitoring table in a tabbed SWT form covering the
 * event source, identity, filter and payload, three transaction correlators, and the unit of work.
 * The host first sets the node, the table row and the current value, which reads the saved
 * MonitorEvent from the row. createControls then builds the tabs, applies defaults and lays the
 * saved event over them. Widget listeners keep plain fields in step with the widgets and notify
 * observers with "JustMarkDirty". getDisplayValue and the two isValid methods read those fields
 * back, and the populate methods skip widget work once the parent composite is gone.
 */
package com.ibm.etools.mft.ibmnodes.editors.monitoring;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.mbmonitor.ApplicationData;
import com.ibm.etools.eflow.mbmonitor.BitStreamData;
import com.ibm.etools.eflow.mbmonitor.BitstreamContentKind;
import com.ibm.etools.eflow.mbmonitor.EncodingKind;
import com.ibm.etools.eflow.mbmonitor.EventCorrelation;
import com.ibm.etools.eflow.mbmonitor.EventCorrelationKind;
import com.ibm.etools.eflow.mbmonitor.EventUOWKind;
import com.ibm.etools.eflow.mbmonitor.LiteralOrXPathDataLocation;
import com.ibm.etools.eflow.mbmonitor.MbmonitorFactory;
import com.ibm.etools.eflow.mbmonitor.MonitorEvent;
import com.ibm.etools.eflow.mbmonitor.NamespacePrefixMap;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.IColumnPropertyEditorRowDecorator;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.properties.celleditors.CheckboxCellPropertyEditor;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.msl.xml.ui.xpath.IXPathContentAssistEditor;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.IXPathModelChangeListener;
import com.ibm.msl.xml.xpath.XPathValidationStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Editor for a single monitoring event definition. The editor content is split into
 * a Basic, a Correlation and a Transaction tab.
 */
public class MonitorEventDetailsCellPropertyEditor extends  AbstractPropertyEditor
                                                    implements SelectionListener, 
                                                    IPropertyEditorNodeDecorator, IColumnPropertyEditorRowDecorator {

     public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
 	   /**
 	    * Default filter expression. New events, a newly chosen event source and a blank filter
 	    * seen by getValue all fall back to it.
 	    */
 	   private static String XPATH_TRUE_FUNCTION = "true()";   //$NON-NLS-1$

 	   /**
 	    * Each correlator and the unit-of-work section pairs a ScrolledComposite with the Composite
 	    * inside it that holds the wrapping description label. The populate_*_Description methods
 	    * resize the inner one and make that size the scroller's minimum.
 	    */
 	   private ScrolledComposite fEventCorrelation_LocalTransaction_Description_ScrolledComposite;
 	   private Composite fEventCorrelation_LocalTransaction_Description_Composite;      
 	   
       private ScrolledComposite fEventCorrelation_ParentTransaction_Description_ScrolledComposite;
 	   private Composite fEventCorrelation_ParentTransaction_Description_Composite;

 	   private ScrolledComposite fEventCorrelation_GlobalTransaction_Description_ScrolledComposite;
 	   private Composite fEventCorrelation_GlobalTransaction_Description_Composite;      

 	   private ScrolledComposite fEventUnitOfWork_Description_ScrolledComposite;
 	   private Composite fEventUnitOfWork_Description_Composite;      
	    
	   /**
	    * Width hint, in pixels, for the event source address field and the literal identity field.
	    */
	   private int fTextFieldLength = 400;
	   
	   /**
	    * Parent of the three tab items. Its selection listener in createControls switches the
	    * context help ID to the tab being shown.
	    */
	   private TabFolder  fTabFolder;
	   
	   private TabItem    fBasicTab;
	   private	Composite fBasicTabComposite;
	   
	   private TabItem    fCorrelationTab;
	   private Composite fCorrelationTabComposite;
	   
	   private TabItem       fTransactionTab;
	   private Composite  fTransactionTabComposite;
	   	   	   
	   /**
	    * Choices for the bitstream content and encoding combos, rebuilt by
	    * revise_BitStreamCombos_AfterEventSourceChanged. They hold three entries each when an
	    * event source address is set, and are null when it is null or blank, which leaves the
	    * combos empty.
	    */
	   private String[] fBitStreamDataContentStrings;
	   private String[] fBitStreamDataEncodingStrings;
	   	   
 	   /**
 	    * Sibling editors of the same table row, found by setPropertyEditors. The
 	    * update*PropertyEditor methods push the source address, source description and identity
 	    * into them, and do nothing while a handle is null.
 	    */
 	   protected MonitorEventSourceAddressCellPropertyEditor fHandleTo_MonitorEventSourceAddressCellPropertyEditor;
 	   protected MonitorEventSourceDescriptionCellPropertyEditor fHandleTo_MonitorEventSourceDescriptionCellPropertyEditor;
 	   protected MonitorEventIdentityCellPropertyEditor fHandleTo_MonitorEventIdentityCellPropertyEditor;
 	   protected CheckboxCellPropertyEditor fHandleTo_MonitorEventEnabledCellPropertyEditor;
 	   protected List   fListOfPropertyEditors;   	   
       /**
        * Event read from the row by setCurrentValue. createControls lays it over the defaults; it
        * stays null for a new row.
        */
       protected MonitorEvent  fOriginalMonitorEvent  	 = null;

 	   /**
 	    * Parent passed to createControls. isDialogUp treats the editor as open only while this is
 	    * set and not disposed.
 	    */
 	   protected Composite fParentComposite; 
 	   /**
 	    * Node whose events are edited. setNode sets it; setRow and
 	    * updateEListOf_NamespacePrefixMap cast it to FCMBlock. Its display name and valid events
 	    * drive most defaults.
 	    */
 	   protected FCMNode  node                = null; 
 	   /**
 	    * Table row being edited, or null for a new event. setUpDefaults branches on null to choose
 	    * between fresh defaults and the row's stored values.
 	    */
 	   protected Object   row                 = null; 
 	   /**
 	    * Row index computed by MonitoringUtility in setRow, -1 before that, and passed to the
 	    * validator.
 	    */
 	   protected int      rowNumber                 = -1;
 	   protected Object   currentValue;
 	   
  	   // Used for all Form Widgets that are created based on the EditorSection style
	   protected FormToolkit   fFormToolkit;
 	   	   
 	   // Basic Tab
 	   protected Combo      fEventSourceCombo;
 	   protected Button     fEventIdentityLiteralRadioButton;
 	   protected Text       fEventIdentityLiteralText;
 	   protected ModifyListener fEventIdentityLiteralModifyListener;
 	   protected Button     fEventIdentityQueryRadioButton;
 	    	   
   	   // Correlation Tab
 	   protected Label     fEventCorrelation_LocalTransactionDescriptionLabel;
 	   protected Group     fEventCorrelation_LocalTransactionDescriptionGroup;
 	   protected Button    fEventCorrelation_LocalTransaction_Automatic_RadioButton;
  	   protected Button    fEventCorrelation_LocalTransaction_Query_RadioButton;
 	  
 	   protected Label     fEventCorrelation_ParentTransactionDescriptionLabel;
 	   protected Group     fEventCorrelation_ParentTransactionDescriptionGroup;
 	   protected Button    fEventCorrelation_ParentTransaction_Automatic_RadioButton;
  	   protected Button    fEventCorrelation_ParentTransaction_Query_RadioButton;
  	   
 	   protected Label     fEventCorrelation_GlobalTransactionDescriptionLabel;
 	   protected Group     fEventCorrelation_GlobalTransactionDescriptionGroup;
 	   protected Button    fEventCorrelation_GlobalTransaction_Automatic_RadioButton;
  	   protected Button    fEventCorrelation_GlobalTransaction_Query_RadioButton;
 	   
 	  // Event Details Transaction Tab
 	   protected Label     fEventUnitOfWorkDescriptionLabel;
 	   protected Group     fEventUnitOfWorkDescriptionGroup;
 	   
 	   // Payload
 	   protected Button         fIncludeBitstreamCheckBox;
 	   protected Label          fBitStreamDataContentLabel;
 	   protected Combo          fBitStreamData_Content_Combo;
 	   protected Label          fBitStreamDataEncodingLabel;
 	   protected Combo          fBitStreamData_Encoding_Combo;
  	   protected Table       	fQueriesTable;
  	   protected Button         fQueriesTable_AddQueryButton;
 	   protected Button         fQueriesTable_EditQueryButton;
 	   protected Button         fQueriesTable_DeleteQueryButton;

 	   // Flags used to indicate whether user has chosen to specify event identity by entering XPath expressions or not.
 	   protected boolean        EVENT_IDENTITY_CHOICE_QUERY = false;
   	   
 	   /**
 	    * Address as loaded from the row. getFilteredEventsForThisNode keeps the matching source in
 	    * the combo even when it is used elsewhere on this node or is no longer among the valid
 	    * events.
 	    */
 	   protected String         fOriginalEventSourceAddressValue = null;
       /**
        * Current runtime address of the event source. The combo listener and setUpDefaults set it
        * from the chosen entry, and the isEventSourceATransaction* methods compare against it.
        */
       protected String         fEventSourceAddressValue = null;            
       protected Text           fEventSourceAddressText  = null; 
       protected String         fEventSourceDescriptionValue = null; 
       protected String         fOriginalEventSourceDescriptionValue = null;    
       /**
        * At most one of the literal and query values is kept non-empty, because populating either
        * one clears the other. EVENT_IDENTITY_CHOICE_QUERY records which one getEventIdentityValue
        * returns.
        */
       protected String         fEventIdentityLiteralValue         = null; 
       protected String         fEventIdentityQueryValue           = null;         
       
       // Flags used to indicate whether user has chosen to specify correlators by entering XPath expressions or not.
 	   protected boolean        EVENT_CORRELATION_LOCAL_TRANSACTION_CHOICE_QUERY = false;
       /**
        * For each correlator, a flag that is true while the data location option is chosen, plus
        * the XPath text for it. Choosing Automatic resets that text to empty.
        */
       protected String         fEventCorrelation_LocalTransaction_QueryValue    = null;
       protected boolean        EVENT_CORRELATION_PARENT_TRANSACTION_CHOICE_QUERY = false;
       protected String         fEventCorrelation_ParentTransaction_QueryValue    = null;
       protected boolean        EVENT_CORRELATION_GLOBAL_TRANSACTION_CHOICE_QUERY = false;
       protected String         fEventCorrelation_GlobalTransaction_QueryValue    = null;
        
       /**
        * XPath strings from the payload table, passed to the validator. They are rebuilt from the
        * table rows after each add, edit or delete, and replaced when a saved model is loaded.
        */
       protected ArrayList<String>      fApplicationDataValuesList                = null;
        
	   /*
	    * Bit Stream Data widgets
	    */ 
	   protected Composite      fBitStreamDataCombosComposite;
	   
	   /**
	    * XPath editors built by MonitoringUtility.createXPathWidget. Each model listener copies
	    * the edited expression into the matching value field.
	    */
	   private IXPathContentAssistEditor fEventIdentityQueryEditor;
	   private IXPathContentAssistEditor fEventCorrelation_LocalTransaction_QueryEditor;
	   private IXPathContentAssistEditor fEventCorrelation_ParentTransaction_QueryEditor;
	   private IXPathContentAssistEditor fEventCorrelation_GlobalTransaction_QueryEditor;
	   private IXPathContentAssistEditor fEventFilter_QueryEditor;

	   /**
	    * Filter XPath. getValue replaces null or blank with true() before returning it.
	    */
	   private String            fEventFilter_QueryValue = null;
	    
	   // Holds the unit of work radio buttons
	   protected Composite fEventUnitOfWorkRadioButtonComposite;
 	   /**
 	    * Unit-of-work radio buttons. reviseEventUnitOfWorkRadioCompositeContent disposes and
 	    * recreates them and leaves null any option it was not asked to show, so every use checks
 	    * for null.
 	    */
 	   protected Button    fEventUnitOfWork_None_RadioButton;
 	   protected Button    fEventUnitOfWork_Independent_RadioButton;
 	   protected Button    fEventUnitOfWork_MessageFlow_RadioButton;

 	  /**
 	   * Static, so every instance shares it. Both isValid methods store the current isDialogUp
 	   * result here just before validating.
 	   */
 	  public static boolean DialogIsUp = false;
 	  
	/**
	 * Builds the Correlation tab. For each of the local, parent and global correlators it adds a
	 * label, an Automatic/data-location radio pair, and a Group holding the scrolling description
	 * and an XPath editor. The editors start from whatever the query fields hold at this point;
	 * setUpDefaults and loadUIBasedOnMonitorEventModel then set the real content and radio state.
	 */
	private void create_CorrelationTab_Contents() {
				
		IXPathModel                  model = null;
		
		fCorrelationTab = new TabItem(fTabFolder, SWT.NONE);
		fCorrelationTab.setText(IBMNodesResources.Monitoring_Correlation_Tab_Label);
		
		fCorrelationTabComposite = fFormToolkit.createComposite(fTabFolder);
		fCorrelationTabComposite.setBackground(fFormToolkit.getColors()
				.getBackground());
		fCorrelationTab.setControl(fCorrelationTabComposite);

		GridLayout tabGridLayout = new GridLayout();
		tabGridLayout.marginHeight = 10;
		fCorrelationTabComposite.setLayout(tabGridLayout);		
		
		GridData tabLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		fCorrelationTabComposite.setLayoutData(tabLayoutData);
		
		Section   section = null;    
		
		section = fFormToolkit.createSection(fCorrelationTabComposite,
				Section.TITLE_BAR | Section.DESCRIPTION);
		section.setDescription(IBMNodesResources.Monitoring_EventCorrelationSection_Description);
		GridData sectionLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		sectionLayoutData.widthHint = 500;
		section.setLayoutData(sectionLayoutData);
		section.setText(IBMNodesResources.Monitoring_EventCorrelationSection_Title);

		Composite sectionComposite = fFormToolkit.createComposite(section);
		GridLayout sectionGridLayout = new GridLayout();
		// Two columns. Labels, radio cells and groups below all span both.
		sectionGridLayout.numColumns = 2;
		sectionComposite.setLayout(sectionGridLayout);
		
	    GridData  dataForSectionComposite = new GridData(GridData.FILL_HORIZONTAL);
	    dataForSectionComposite.horizontalSpan = 2;
	    sectionComposite.setLayoutData(dataForSectionComposite);
		
	    section.setClient(sectionComposite);
	    
	    Label   fLabel = null;
		GridData    gridData = null;

		// Label: Local Tranaction Correlator:
		fLabel = fFormToolkit.createLabel(sectionComposite, IBMNodesResources.Monitoring_LocalTransactionCorrelator_Label, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		gridData.verticalIndent = 10;
		fLabel.setLayoutData(gridData);

		//Composite to contain Local Transaction Correlator radio buttons
		Composite cell= fFormToolkit.createComposite(sectionComposite);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		cell.setLayoutData(gridData);

		GridLayout cellLayout = new GridLayout();
		cellLayout.numColumns = 2;
		cell.setLayout(cellLayout);
		
	    // RadioButton -  Automatic
		fEventCorrelation_LocalTransaction_Automatic_RadioButton = fFormToolkit.createButton(cell, IBMNodesResources.Monitoring_Automatic_RadioButton_text, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		fEventCorrelation_LocalTransaction_Automatic_RadioButton.setLayoutData(gridData);
		
		// RadioButton -  Specify the Location of the Correlator
		fEventCorrelation_LocalTransaction_Query_RadioButton = fFormToolkit.createButton(cell, IBMNodesResources.Monitoring_SpecifyLocationOfCorrelator_RadioButton_text, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		fEventCorrelation_LocalTransaction_Query_RadioButton.setLayoutData(gridData);
		
		// Create a Group to hold the description (this Group has a label and a scrolled composite (which itself contains a composite that
		// holds the description displayed as part of a label).
		fEventCorrelation_LocalTransactionDescriptionGroup = new Group(sectionComposite, SWT.NONE);
		fEventCorrelation_LocalTransactionDescriptionGroup.setText(IBMNodesResources.Monitoring_Description_Group_Label);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		fEventCorrelation_LocalTransactionDescriptionGroup.setLayoutData(gridData);
		GridLayout groupLayout1 = new GridLayout();
		fEventCorrelation_LocalTransactionDescriptionGroup.setLayout(groupLayout1);
		
		createEventCorrelation_LocalTransaction_Description_Scrollable_Label();
         
		// The descriptor string goes to the factory as given. The identity editor and all three
		// correlator editors share this descriptor, while the filter editor uses a different one.
		model = MFTXPathBuilderFactory.createXPathModelForMonitor("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadWriteCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment",             //$NON-NLS-1$
				                                             fEventCorrelation_LocalTransaction_QueryValue);
		fEventCorrelation_LocalTransaction_QueryEditor = MonitoringUtility.createXPathWidget(node,model,  null, 
				fEventCorrelation_LocalTransactionDescriptionGroup);
		// Every edit in the XPath editor stores the expression and marks the editor dirty,
		// whichever radio button is selected.
		model.addListener(new IXPathModelChangeListener() {
			public void xpathModelChange(XPathValidationStatus status) {
				fEventCorrelation_LocalTransaction_QueryValue = status
						.getXPathExpression();
				setChanged();
				notifyObservers("JustMarkDirty"); //$NON-NLS-1$
			}
		});
          		
		// One listener serves both buttons of the pair and acts on whichever button is now
		// selected. It passes false so the radios the user just set are not touched again. Data
		// location starts from an empty query; Automatic clears the query and hides the editor.
		SelectionListener lis = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				if (fEventCorrelation_LocalTransaction_Automatic_RadioButton.getSelection()) {
					populate_EventCorrelation_LocalTransaction_Automatic_RadioButton(false);
				} else if (fEventCorrelation_LocalTransaction_Query_RadioButton.getSelection()) {
					populate_EventCorrelation_LocalTransaction_QueryField("", false); //$NON-NLS-1$
				}
			}
		};
		fEventCorrelation_LocalTransaction_Automatic_RadioButton.addSelectionListener(lis);
		fEventCorrelation_LocalTransaction_Query_RadioButton.addSelectionListener(lis);
		
	    // Label: Parent Transaction Correlator:
		fLabel = fFormToolkit.createLabel(sectionComposite, IBMNodesResources.Monitoring_ParentTransactionCorrelator_Label, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		gridData.verticalIndent = 10;
		fLabel.setLayoutData(gridData);
		
		//Composite to contain Parent Transaction Correlator radio buttons
		cell= fFormToolkit.createComposite(sectionComposite);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		cell.setLayoutData(gridData);

		cellLayout = new GridLayout();
		cellLayout.numColumns = 2;
		cell.setLayout(cellLayout);
		
	   // RadioButton -  Automatic
		fEventCorrelation_ParentTransaction_Automatic_RadioButton = fFormToolkit.createButton(cell, IBMNodesResources.Monitoring_Automatic_RadioButton_text, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		fEventCorrelation_ParentTransaction_Automatic_RadioButton.setLayoutData(gridData);	
		
		// RadioButton -  Specify the Location of the Correlator
		fEventCorrelation_ParentTransaction_Query_RadioButton = fFormToolkit.createButton(cell, IBMNodesResources.Monitoring_SpecifyLocationOfCorrelator_RadioButton_text, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		fEventCorrelation_ParentTransaction_Query_RadioButton.setLayoutData(gridData);

		// This Group has a label and a scrolled composite (which itself contains a composite that
		// holds the description displayed as part of a label).
		fEventCorrelation_ParentTransactionDescriptionGroup = new Group(sectionComposite, SWT.NONE);
		fEventCorrelation_ParentTransactionDescriptionGroup.setText(IBMNodesResources.Monitoring_Description_Group_Label);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		fEventCorrelation_ParentTransactionDescriptionGroup.setLayoutData(gridData);
		GridLayout groupLayout2 = new GridLayout();
		fEventCorrelation_ParentTransactionDescriptionGroup.setLayout(groupLayout2);

		createEventCorrelation_ParentTransaction_Description_Scrollable_Label();
		
		model = MFTXPathBuilderFactory.createXPathModelForMonitor("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadWriteCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment",  //$NON-NLS-1$
                                                            fEventCorrelation_ParentTransaction_QueryValue);
		fEventCorrelation_ParentTransaction_QueryEditor = MonitoringUtility.createXPathWidget(node,model, null, 
				fEventCorrelation_ParentTransactionDescriptionGroup);
		// Keeps the parent correlator query field in step with its editor and marks the editor
		// dirty on each change.
		model.addListener(new IXPathModelChangeListener() {
			public void xpathModelChange(XPathValidationStatus status) {
				fEventCorrelation_ParentTransaction_QueryValue = status
						.getXPathExpression();
				setChanged();
				notifyObservers("JustMarkDirty"); //$NON-NLS-1$
			}
		});
		
		// Same pattern as the local correlator: the shared listener applies the state of the newly
		// selected button of the parent pair.
		lis = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				if (fEventCorrelation_ParentTransaction_Automatic_RadioButton.getSelection()) {
					populate_EventCorrelation_ParentTransaction_Automatic_RadioButton(false);
				} else if (fEventCorrelation_ParentTransaction_Query_RadioButton.getSelection()) {
					populate_EventCorrelation_ParentTransaction_QueryField("", false);  //$NON-NLS-1$
				}
			}
		};
		fEventCorrelation_ParentTransaction_Automatic_RadioButton.addSelectionListener(lis);
		fEventCorrelation_ParentTransaction_Query_RadioButton.addSelectionListener(lis);
	
		
	    // Label: Global Tranaction Correlator:
		fLabel = new Label(sectionComposite, SWT.NONE);
		fLabel.setText(IBMNodesResources.Monitoring_GlobalTransactionCorrelator_Label);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		gridData.verticalIndent = 5;
		fLabel.setLayoutData(gridData);

		
		// Composite to contain Global Transaction Correlator radio buttons
		cell= fFormToolkit.createComposite(sectionComposite);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		cell.setLayoutData(gridData);

		cellLayout = new GridLayout();
		cellLayout.numColumns = 2;
		cell.setLayout(cellLayout);
		
	    // RadioButton -  Automatic
		fEventCorrelation_GlobalTransaction_Automatic_RadioButton = fFormToolkit.createButton(cell, IBMNodesResources.Monitoring_Automatic_RadioButton_text, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		fEventCorrelation_GlobalTransaction_Automatic_RadioButton.setLayoutData(gridData);	
		
		// RadioButton -  Specify the Location of the Correlator
		fEventCorrelation_GlobalTransaction_Query_RadioButton = fFormToolkit.createButton(cell, IBMNodesResources.Monitoring_SpecifyLocationOfCorrelator_RadioButton_text, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		fEventCorrelation_GlobalTransaction_Query_RadioButton.setLayoutData(gridData);

		// This Group has a label and a scrolled composite (which itself contains a composite that
		// holds the description displayed as part of a label).
		fEventCorrelation_GlobalTransactionDescriptionGroup = new Group(sectionComposite, SWT.NONE);
		fEventCorrelation_GlobalTransactionDescriptionGroup.setText(IBMNodesResources.Monitoring_Description_Group_Label);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		fEventCorrelation_GlobalTransactionDescriptionGroup.setLayoutData(gridData);
		GridLayout groupLayout3 = new GridLayout();
		fEventCorrelation_GlobalTransactionDescriptionGroup.setLayout(groupLayout3);

		createEventCorrelation_GlobalTransaction_Description_Scrollable_Label();
		
		model = MFTXPathBuilderFactory.createXPathModelForMonitor("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadWriteCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment",  //$NON-NLS-1$
                                                            fEventCorrelation_GlobalTransaction_QueryValue);
		fEventCorrelation_GlobalTransaction_QueryEditor = MonitoringUtility.createXPathWidget(node,model, null, 
				fEventCorrelation_GlobalTransactionDescriptionGroup);
		// Keeps the global correlator query field in step with its editor and marks the editor
		// dirty on each change.
		model.addListener(new IXPathModelChangeListener() {
			public void xpathModelChange(XPathValidationStatus status) {
				fEventCorrelation_GlobalTransaction_QueryValue = status
						.getXPathExpression();
				setChanged();
				notifyObservers("JustMarkDirty"); //$NON-NLS-1$
			}
		});
		
		// Shared listener for the global pair; choosing data location starts from an empty query.
		lis = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				if (fEventCorrelation_GlobalTransaction_Automatic_RadioButton.getSelection()) {
					populate_EventCorrelation_GlobalTransaction_Automatic_RadioButton(false);
				} else if (fEventCorrelation_GlobalTransaction_Query_RadioButton.getSelection()) {
					populate_EventCorrelation_GlobalTransaction_QueryField("", false); //$NON-NLS-1$
				}
			}
		};
		fEventCorrelation_GlobalTransaction_Automatic_RadioButton.addSelectionListener(lis);
		fEventCorrelation_GlobalTransaction_Query_RadioButton.addSelectionListener(lis);

	}
	/**
	 * Sets the Basic tab help ID as the initial context help for the tab folder, which opens on
	 * its first tab. The folder listener changes the ID as other tabs are selected.
	 */
	private void setHelp()
	{
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fTabFolder,
				"com.ibm.etools.mft.ibmnodes.MonitorEventBasicTab");//$NON-NLS-1$
	}
	/**
	 * Builds the Basic tab in sections: event source combo, read-only source address, event
	 * identity as literal or XPath, event filter XPath, and payload (a data location table plus
	 * bitstream options). Most values are left empty here. setUpDefaults and the model load fill
	 * them once all tabs exist, because the event source listener also rebuilds the Transaction
	 * tab's buttons.
	 */
	private void create_BasicTab_Contents() {
				
		fBasicTab = new TabItem(fTabFolder, SWT.NONE);
		fBasicTab.setText(IBMNodesResources.Monitoring_Basic_Tab_Label);

		// Basic Tab Area
		fBasicTabComposite = fFormToolkit.createComposite(fTabFolder);
		fBasicTabComposite.setBackground(fFormToolkit.getColors()
				.getBackground());
		fBasicTab.setControl(fBasicTabComposite);
		GridLayout tabGridLayout = new GridLayout();
		tabGridLayout.marginHeight = 10;
		fBasicTabComposite.setLayout(tabGridLayout);

		GridData tabLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		fBasicTabComposite.setLayoutData(tabLayoutData);
		
		Section   section = null;    
		
		section = fFormToolkit.createSection(fBasicTabComposite,
				Section.TITLE_BAR | Section.DESCRIPTION);
		section.setDescription(IBMNodesResources.Monitoring_EventSourceSection_Description);
		GridData sectionLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		sectionLayoutData.widthHint = 500;
		section.setLayoutData(sectionLayoutData);
		section.setText(IBMNodesResources.Monitoring_EventSourceSection_Title);

		Composite sectionComposite = fFormToolkit.createComposite(section);
		GridLayout sectionGridLayout = new GridLayout();
		sectionGridLayout.numColumns = 3;
		sectionComposite.setLayout(sectionGridLayout);
		GridData dataForSectionComposite = new GridData(GridData.FILL_HORIZONTAL);
		sectionComposite.setLayoutData(dataForSectionComposite);
		section.setClient(sectionComposite);
		
		GridData    gridData = null;
		fEventSourceCombo                    = new Combo(sectionComposite, SWT.READ_ONLY);
		// This layout data is not applied to the combo
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 3;
		// Entries are added in the order of getFilteredEventsForThisNode, so combo index i matches
		// element i of that array. populate_EventSource_Combo relies on this when it indexes a
		// freshly computed array with the combo selection.
		EventSource_ComboData[] validEvents = getFilteredEventsForThisNode();
		if(validEvents != null) {
			for (int i = 0; i < validEvents.length;i++) {
			  fEventSourceCombo.add(validEvents[i].getDisplayValue(),i);
			}
		}
		
		// Choosing a source resets everything that depends on it: address and description (also
		// pushed to sibling cells), identity to its default literal, filter to true(), bitstream
		// choices, and unit-of-work options. A source matching the rollback address leaves
		// Independent and None, with Independent selected. A transaction end leaves Message Flow
		// and None. Any other source offers all three, with Message Flow selected.
		SelectionListener eventSourceLis = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				Combo	tCombo = (Combo)arg0.getSource();
				int   tSelectionIndex = tCombo.getSelectionIndex();
				// setValues is true so the address comes from the chosen entry. selectInCombo is
				// false because the user has already selected it.
				populate_EventSource_Combo(tSelectionIndex, false, true);
				populate_EventSourceAddressLabel();
				updateEventSourceAddressPropertyEditor();
				updateEventSourceDescriptionPropertyEditor();
				// The default literal is derived from the node and the new address, so it is
				// computed only after the address has been updated above.
				populate_EventIdentityLiteralField(MonitoringUtility.getDefaultEventIdentityLiteralBasedOnEventSource(node,node.getDisplayName(),fEventSourceAddressValue),true);
				populate_EventFilter_Query_Field(XPATH_TRUE_FUNCTION);
				
				/*
				 * Revise what is in the Bit Stream combos
				 */
				revise_BitStreamCombos_AfterEventSourceChanged();

				// Present the appropriate radio buttons in the Transaction tab
				// depending on what the event source is:
				if (isEventSourceATransactionRollback()) {
					String []  unitsOfWorkForRollbackEventSource = new String[2];
					unitsOfWorkForRollbackEventSource[0] = IBMNodesResources.Monitoring_EventUnitOfWork_Independent;
					unitsOfWorkForRollbackEventSource[1] = IBMNodesResources.Monitoring_EventUnitOfWork_None;
					reviseEventUnitOfWorkRadioCompositeContent(unitsOfWorkForRollbackEventSource, null);
					populate_EventUnitOfWork_Independent_RadioButton();
				} else if (isEventSourceATransactionEnd()) {
					String []  unitsOfWorkForEndTxnEventSource = new String[2];
					unitsOfWorkForEndTxnEventSource[0] = IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow;
					unitsOfWorkForEndTxnEventSource[1] = IBMNodesResources.Monitoring_EventUnitOfWork_None;
					reviseEventUnitOfWorkRadioCompositeContent(unitsOfWorkForEndTxnEventSource, null);
					populate_EventUnitOfWork_MessageFlow_RadioButton();
				} else {
					String []  unitsOfWorkEventSource = new String[3];
					unitsOfWorkEventSource[0] = IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow;
					unitsOfWorkEventSource[1] = IBMNodesResources.Monitoring_EventUnitOfWork_Independent;
					unitsOfWorkEventSource[2] = IBMNodesResources.Monitoring_EventUnitOfWork_None;
					reviseEventUnitOfWorkRadioCompositeContent(unitsOfWorkEventSource, null);
					populate_EventUnitOfWork_MessageFlow_RadioButton();
				}
			}
		};
		fEventSourceCombo.addSelectionListener(eventSourceLis);
		
		section = fFormToolkit.createSection(fBasicTabComposite,
				Section.TITLE_BAR | Section.DESCRIPTION);
		section.setDescription(IBMNodesResources.Monitoring_EventSourceAddressSection_Description);
		GridData sectionLayoutData2 = new GridData(GridData.FILL_HORIZONTAL);
		sectionLayoutData2.widthHint = 500;
		section.setLayoutData(sectionLayoutData2);
		section.setText(IBMNodesResources.Monitoring_EventSourceAddressSection_Title);

		sectionComposite = fFormToolkit.createComposite(section);
		sectionGridLayout = new GridLayout();
		sectionGridLayout.numColumns = 3;
		sectionComposite.setLayout(sectionGridLayout);
	    dataForSectionComposite = new GridData(GridData.FILL_HORIZONTAL);
		sectionComposite.setLayoutData(dataForSectionComposite);
		section.setClient(sectionComposite);
		
		// Read-only: the address changes only through the event source combo.
		fEventSourceAddressText  = fFormToolkit.createText(sectionComposite, "", SWT.BORDER);  //$NON-NLS-1$
		fEventSourceAddressText.setEditable(false);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		gridData.widthHint = fTextFieldLength;
	    fEventSourceAddressText.setLayoutData(gridData);
	    
	    section = fFormToolkit.createSection(fBasicTabComposite,
				Section.TITLE_BAR | Section.DESCRIPTION);
		section.setDescription(IBMNodesResources.Monitoring_EventNameSection_Description);
		GridData sectionLayoutData3 = new GridData(GridData.FILL_HORIZONTAL);
		sectionLayoutData3.widthHint = 500;
		section.setLayoutData(sectionLayoutData3);
		section.setText(IBMNodesResources.Monitoring_EventNameSection_Title);

		sectionComposite = fFormToolkit.createComposite(section);
		sectionGridLayout = new GridLayout();
		sectionGridLayout.numColumns = 3;
		sectionComposite.setLayout(sectionGridLayout);
	    dataForSectionComposite = new GridData(GridData.FILL_HORIZONTAL);
		sectionComposite.setLayoutData(dataForSectionComposite);
		section.setClient(sectionComposite);
	    
		// Literal Radio Button & Text widget
		fEventIdentityLiteralRadioButton = fFormToolkit.createButton(sectionComposite, IBMNodesResources.Monitoring_Literal_Label, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fEventIdentityLiteralRadioButton.setLayoutData(gridData);	
		fEventIdentityLiteralText  = fFormToolkit.createText(sectionComposite, "", SWT.BORDER);   //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.widthHint = fTextFieldLength;
	    fEventIdentityLiteralText.setLayoutData(gridData);
	    
	    // Attached in createControls only after the defaults and the saved model are loaded, so
	    // the setText calls made while populating do not mark the editor dirty. Later changes,
	    // including programmatic setText calls, copy the text into fEventIdentityLiteralValue and
	    // the identity cell.
	    fEventIdentityLiteralModifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
                fEventIdentityLiteralValue = fEventIdentityLiteralText.getText();
				updateEventIdentityPropertyEditor();
		        setChanged();
		        notifyObservers("JustMarkDirty"); //$NON-NLS-1$				
			}
	    };
	    
		// Query Radio Button & Query Editor
		fEventIdentityQueryRadioButton = fFormToolkit.createButton(sectionComposite, IBMNodesResources.Monitoring_DataLocation_Label, SWT.RADIO);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fEventIdentityQueryRadioButton.setLayoutData(gridData);	
				
		IXPathModel model = MFTXPathBuilderFactory.createXPathModelForMonitor("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadWriteCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment",   //$NON-NLS-1$
                                                            fEventIdentityQueryValue);
		fEventIdentityQueryEditor = MonitoringUtility.createXPathWidget(node,model,  null, 
				sectionComposite);
		// Besides storing the query, pushes the identity to the sibling identity cell so the table
		// row shows it at once.
		model.addListener(new IXPathModelChangeListener() {
			public void xpathModelChange(XPathValidationStatus status) {
				fEventIdentityQueryValue = status.getXPathExpression();
				updateEventIdentityPropertyEditor();
				setChanged();
				notifyObservers("JustMarkDirty");   //$NON-NLS-1$			
			}
		});
				
		// Switching to Literal regenerates the default literal from the node and the current
		// source address, discarding any typed literal. Switching to data location starts from an
		// empty query.
		SelectionListener lis = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				if (fEventIdentityLiteralRadioButton.getSelection()) {
					populate_EventIdentityLiteralField(MonitoringUtility.getDefaultEventIdentityLiteralBasedOnEventSource(node,node.getDisplayName(),fEventSourceAddressValue),false);
				} else if (fEventIdentityQueryRadioButton.getSelection()) {
					populate_EventIdentityQueryField("", false);  //$NON-NLS-1$
				}
			}
		};
		fEventIdentityLiteralRadioButton.addSelectionListener(lis);
		fEventIdentityQueryRadioButton.addSelectionListener(lis);
						
	    section = fFormToolkit.createSection(fBasicTabComposite,
				Section.TITLE_BAR | Section.DESCRIPTION);
		section.setDescription(IBMNodesResources.Monitoring_EventFilterSection_Description);
		GridData sectionLayoutData4 = new GridData(GridData.FILL_HORIZONTAL);
		sectionLayoutData4.widthHint = 500;
		section.setLayoutData(sectionLayoutData4);
		section.setText(IBMNodesResources.Monitoring_EventFilterSection_Title);

		sectionComposite = fFormToolkit.createComposite(section);
		sectionGridLayout = new GridLayout();
		sectionGridLayout.numColumns = 3;
		sectionComposite.setLayout(sectionGridLayout);
	    dataForSectionComposite = new GridData(GridData.FILL_HORIZONTAL);
		sectionComposite.setLayoutData(dataForSectionComposite);
		section.setClient(sectionComposite);
	    
		// The filter has no radio choice. It is always edited and stored as an XPath expression.
		model = MFTXPathBuilderFactory.createXPathModelForMonitor("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathCellPropertyEditor:Root,Body,Properties,LocalEnvironment,DestinationList,ExceptionList,Environment",       //$NON-NLS-1$
				                                                  fEventFilter_QueryValue);
		fEventFilter_QueryEditor = MonitoringUtility.createXPathWidget(node,model, null, 
				sectionComposite);
		model.addListener(new IXPathModelChangeListener() {
			public void xpathModelChange(XPathValidationStatus status) {
				fEventFilter_QueryValue = status.getXPathExpression();
				setChanged();
				notifyObservers("JustMarkDirty"); //$NON-NLS-1$
			}
		});
		
		Section sectionForPayload = fFormToolkit.createSection(fBasicTabComposite,
				Section.TITLE_BAR | Section.DESCRIPTION);
		sectionForPayload.setDescription(IBMNodesResources.Monitoring_EventPayloadSection_Description);
		GridData sectionLayoutData5 = new GridData(GridData.FILL_HORIZONTAL);
		sectionLayoutData5.widthHint = 500;
		sectionForPayload.setLayoutData(sectionLayoutData5);
		sectionForPayload.setText(IBMNodesResources.Monitoring_EventPayloadSection_Title);

		Composite sectionForPayloadComposite = fFormToolkit.createComposite(sectionForPayload);
		GridLayout sectionGridLayout5 = new GridLayout();
		sectionGridLayout5.makeColumnsEqualWidth = false;
		sectionForPayloadComposite.setLayout(sectionGridLayout5);
		sectionForPayloadComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		sectionForPayload.setClient(sectionForPayloadComposite);

		Composite   twoColumnComposite = fFormToolkit.createComposite(sectionForPayloadComposite,0);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		twoColumnComposite.setLayoutData(gridData);

		GridLayout  cellLayout5 = new GridLayout();
		cellLayout5.numColumns = 2;
		cellLayout5.makeColumnsEqualWidth = false;
		twoColumnComposite.setLayout(cellLayout5);

		// Single-selection table of payload XPath data locations. Its rows feed both
		// fApplicationDataValuesList and the ApplicationData entries of the built MonitorEvent.
		fQueriesTable = new Table(twoColumnComposite, SWT.SINGLE | SWT.BORDER);	
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		fQueriesTable.setLayoutData(gridData);
		fQueriesTable.setLinesVisible(true);
		// Edit and Delete follow the table selection.
		fQueriesTable.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				update_ApplicationData_QueriesTable_Button_Enablement();
			}
		});
		
		TableColumn column1 = new TableColumn(fQueriesTable, SWT.LEFT);
		column1.setText(IBMNodesResources.Monitoring_DataLocation_Label);
		column1.setWidth(450);
		column1.setResizable(true);
		
		fQueriesTable.setHeaderVisible(true);
		
		Composite container = fFormToolkit.createComposite(twoColumnComposite,0);
		container.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		
		GridLayout   containerLayout = new GridLayout();
		containerLayout.makeColumnsEqualWidth = false;
		containerLayout.marginHeight = 0;
		containerLayout.marginWidth = 0;
		container.setLayout(containerLayout);
		
		 fQueriesTable_AddQueryButton = fFormToolkit.createButton(container,
			       IBMNodesResources.Monitoring_EventPayload_Table_AddButton_Label, SWT.NONE);
		 gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		 fQueriesTable_AddQueryButton.setLayoutData(gridData);
		 
		 fQueriesTable_EditQueryButton = fFormToolkit.createButton(container,
			       IBMNodesResources.Monitoring_EventPayload_Table_EditButton_Label, SWT.NONE);
		 gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		 fQueriesTable_EditQueryButton.setLayoutData(gridData);
		 
		 fQueriesTable_DeleteQueryButton = fFormToolkit.createButton(container,
			       IBMNodesResources.Monitoring_EventPayload_Table_DeleteButton_Label, SWT.NONE);
		 gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		 fQueriesTable_DeleteQueryButton.setLayoutData(gridData);		
	
		// Make the table as tall as the button column
		Point minSize = container.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		GridData nullDataTable = (GridData) fQueriesTable.getLayoutData();
		nullDataTable.heightHint = minSize.y;
	  
		// The composite is sized and laid out again so the new table height hint takes effect
		// immediately.
		Point eventsMinSize = twoColumnComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		twoColumnComposite.setSize(eventsMinSize);
		twoColumnComposite.layout(true);
		
		// Opens the entry dialog with an empty query and appends a row only when the dialog ends
		// with OK. The value list and button state are refreshed afterwards either way.
		SelectionListener sl = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				MonitorEventPayloadEntryDialog dialog = new MonitorEventPayloadEntryDialog(Display.getDefault().getActiveShell());
				dialog.setFCMNode(node);
				dialog.setQuery("");                        //$NON-NLS-1$
				dialog.setTitle(IBMNodesResources.Monitoring_EventPayload_AddDataLocationDialog_Title);
				int returnCode = dialog.open();
				
				if (returnCode == Window.OK) {
					// Concatenating with an empty string turns the dialog result into a String for
					// the new row.
					String  editedQuery = "" +  (dialog.getQuery());                                   //$NON-NLS-1$
					TableItem item = new TableItem(fQueriesTable, SWT.NONE);
					setTextOnWidget(item,editedQuery);				   
				}
			    updateApplicationDataValuesList();
				update_ApplicationData_QueriesTable_Button_Enablement();
			}
		};
		fQueriesTable_AddQueryButton.addSelectionListener(sl);
		   
		// Edits the selected row in place through the same dialog, prefilled with the row text.
		// With no selection the button does nothing.
		sl = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
				public void widgetSelected(SelectionEvent arg0) {
				int   index = fQueriesTable.getSelectionIndex();
				if (index >= 0) {
				   TableItem  tRow = fQueriesTable.getItem(index);
				   MonitorEventPayloadEntryDialog dialog = new MonitorEventPayloadEntryDialog(Display.getDefault().getActiveShell());
				   dialog.setFCMNode(node);
				   dialog.setQuery(getTextFromWidget(tRow));
				   dialog.setTitle(IBMNodesResources.Monitoring_EventPayload_EditDataLocationDialog_Title);

				   int returnCode = dialog.open();
				   if (returnCode == Window.OK) {
					  String  editedQuery = "" +  (dialog.getQuery());           //$NON-NLS-1$
					  setTextOnWidget(tRow,editedQuery);          				  
				    }
				   updateApplicationDataValuesList();
				   update_ApplicationData_QueriesTable_Button_Enablement();
				}
			}
		};
		fQueriesTable_EditQueryButton.addSelectionListener(sl);
		   
		// Removes the selected row, then rebuilds the value list so the validator and the built
		// event no longer see it.
		sl = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				int   index = fQueriesTable.getSelectionIndex();
				if (index >= 0) {
				   fQueriesTable.remove(index);
				   updateApplicationDataValuesList();
				   update_ApplicationData_QueriesTable_Button_Enablement();
				}
			}
		};
		fQueriesTable_DeleteQueryButton.addSelectionListener(sl);

		// Ticking the box rebuilds the bitstream combos enabled, with default selections. Clearing
		// it disables and empties them.
		fIncludeBitstreamCheckBox = new Button(sectionForPayloadComposite, SWT.CHECK);
		fIncludeBitstreamCheckBox.setText(IBMNodesResources.Monitoring_BitStreamData_CheckBoxLabel);
		fIncludeBitstreamCheckBox.setBackground(sectionForPayloadComposite.getBackground());
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fIncludeBitstreamCheckBox.setLayoutData(gridData);		
		sl = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				Button tmpButton = (Button)arg0.getSource();
				boolean    selected = tmpButton.getSelection();
			    populate_IncludeBitstream_CheckBox(selected,false);        
			}
		};
		fIncludeBitstreamCheckBox.addSelectionListener(sl);
					
		//Composite to contain Bit Stream (Content & Encoding) combo boxes
		fBitStreamDataCombosComposite= new Composite(sectionForPayloadComposite, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 10;
		fBitStreamDataCombosComposite.setLayoutData(gridData);
		
		GridLayout cellLayout3 = new GridLayout();
		cellLayout3.numColumns = 4;
		cellLayout3.makeColumnsEqualWidth = false;
		fBitStreamDataCombosComposite.setLayout(cellLayout3);
		    
	    fBitStreamDataContentLabel = fFormToolkit.createLabel(fBitStreamDataCombosComposite, IBMNodesResources.Monitoring_BitStreamData_Content_Label);
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fBitStreamDataContentLabel.setLayoutData(gridData);
		
		fBitStreamData_Content_Combo = new Combo(fBitStreamDataCombosComposite, SWT.READ_ONLY);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = 120;
		fBitStreamData_Content_Combo.setLayoutData(gridData);
		
		fBitStreamDataEncodingLabel = fFormToolkit.createLabel(fBitStreamDataCombosComposite, IBMNodesResources.Monitoring_BitStreamData_Encoding_Label);
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fBitStreamDataEncodingLabel.setLayoutData(gridData);
		
		fBitStreamData_Encoding_Combo = new Combo(fBitStreamDataCombosComposite, SWT.READ_ONLY);

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = 120;
		fBitStreamData_Encoding_Combo.setLayoutData(gridData);
		
		// After each selection, resizes the content combo to its new preferred width and lays out
		// its composite again.
		SelectionListener bitStreamContentComboLis = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				Point minSize = fBitStreamData_Content_Combo.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				fBitStreamData_Content_Combo.setSize(minSize);
				// Relayout the whole combos composite
				Point minSize2 = fBitStreamDataCombosComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				fBitStreamDataCombosComposite.setSize(minSize2);
				fBitStreamDataCombosComposite.layout(true,true);
			}
		};	
		fBitStreamData_Content_Combo.addSelectionListener(bitStreamContentComboLis);
		    
		// On first creation the option arrays are still null, so the combos stay empty until
		// setUpDefaults reaches populate_IncludeBitstream_CheckBox.
		addComboValue();
		   
		Point minSize2 = fBitStreamDataCombosComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		fBitStreamDataCombosComposite.setSize(minSize2);
		fBitStreamDataCombosComposite.layout(true,true);
   
		
		fBitStreamData_Content_Combo.select(0);
		fBitStreamData_Encoding_Combo.select(0);
		
	}
	
	 /**
	  * Builds the nested widgets of the parent correlator's description area. These are a holder
	  * composite of fixed height, a ScrolledComposite filling it, an inner composite set as the
	  * scroller's content, and a wrapping label. The holder's height hint stops the Group from
	  * growing with long text. populate_EventCorrelation_ParentTransaction_Description later sizes
	  * the inner composite so the scroller knows when to show bars.
	  */
	 private void createEventCorrelation_ParentTransaction_Description_Scrollable_Label() {
  		
	   	   	  GridData    gridData = null;

	   	   	 Composite correlationLabelScrollable = new Composite(fEventCorrelation_ParentTransactionDescriptionGroup, SWT.NONE);
	   	   	
	   	   	 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   	   	 gridData.widthHint = 300;
		     //Get the approx height of the label with a width of 300, so that the composite
		     //will have a heightHint for its Group container widget to 'respond to'
		     int compositeHeight = MonitoringUtility.getDescriptionCompositeDefaultHeight(correlationLabelScrollable,3);
		     gridData.heightHint = compositeHeight;	
	   	   	 correlationLabelScrollable.setLayoutData(gridData);

	   	   	 GridLayout descriptionLayout = new GridLayout();
	   	   	 descriptionLayout.marginHeight = 0;
	   	   	 descriptionLayout.marginWidth = 0;
	   	   	 correlationLabelScrollable.setLayout(descriptionLayout);
	   	   	 
	   	   	 // With both expand flags on, the scroller stretches its content to fill the visible
	   	   	 // area and scrolls only when the visible area is smaller than the minimum size set
	   	   	 // later by the populate method.
	   	   	 fEventCorrelation_ParentTransaction_Description_ScrolledComposite = new ScrolledComposite(correlationLabelScrollable, SWT.V_SCROLL | SWT.H_SCROLL);
	   	   	 fEventCorrelation_ParentTransaction_Description_ScrolledComposite.setExpandVertical(true);
	   	   	 fEventCorrelation_ParentTransaction_Description_ScrolledComposite.setExpandHorizontal(true);
	   	   	 fEventCorrelation_ParentTransaction_Description_ScrolledComposite.setAlwaysShowScrollBars(false);
	   	   	 fEventCorrelation_ParentTransaction_Description_ScrolledComposite.setBackground(fFormToolkit
	   			.getColors().getBackground()); 

	   	     // The next 2 lines make the scrolled composite scroll each time the mouse wheel is turned
	   	     // instead of going one page at a time - which is the default	
	   	     ScrollBar vBar = fEventCorrelation_ParentTransaction_Description_ScrolledComposite.getVerticalBar();
	    	 if(vBar != null) {
	   		   vBar.setIncrement(10);
	   		   vBar.setPageIncrement(40);
	    	  }
	   		 
	   	   	 gridData = new GridData(GridData.FILL_BOTH);
	   	   	 fEventCorrelation_ParentTransaction_Description_ScrolledComposite.setLayoutData(gridData);

	   		 GridLayout innerDescriptionLayout = new GridLayout();
	   		 innerDescriptionLayout.marginHeight = 0;
	   		 innerDescriptionLayout.marginWidth = 0;
	   		 fEventCorrelation_ParentTransaction_Description_ScrolledComposite.setLayout(innerDescriptionLayout);
	   		   
	   		 fEventCorrelation_ParentTransaction_Description_Composite  = new Composite(fEventCorrelation_ParentTransaction_Description_ScrolledComposite, SWT.NONE);
	   		 fEventCorrelation_ParentTransaction_Description_Composite.setBackground(fFormToolkit.getColors().getBackground());

	   		 GridLayout cellLayout6 = new GridLayout();
	   		 cellLayout6.marginHeight = 0;
	   		 cellLayout6.marginWidth = 0;
	   		 fEventCorrelation_ParentTransaction_Description_Composite.setLayout(cellLayout6);
	   		 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   		 fEventCorrelation_ParentTransaction_Description_Composite.setLayoutData(gridData);

	   		 fEventCorrelation_ParentTransaction_Description_ScrolledComposite
	   			.setContent(fEventCorrelation_ParentTransaction_Description_Composite);
	   		  
	   		 fEventCorrelation_ParentTransactionDescriptionLabel = new Label(fEventCorrelation_ParentTransaction_Description_Composite, SWT.WRAP);
	   		 fEventCorrelation_ParentTransactionDescriptionLabel.setBackground(fFormToolkit.getColors().getBackground());
	   		 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   		 gridData.horizontalSpan = 1;
	   		 gridData.widthHint = 280;  // Set to 280 so the text being displayed in the Label can be wrapped
	   		  fEventCorrelation_ParentTransactionDescriptionLabel
	   				.setLayoutData(gridData);

	}
	 
	 /**
	  * Same nested holder, scroller, inner composite and wrapping label as the parent correlator,
	  * built inside the global correlator Group. The populate method for the global description
	  * sizes it.
	  */
	 private void createEventCorrelation_GlobalTransaction_Description_Scrollable_Label() {
	  		
	   	   	  GridData    gridData = null;

	   	   	 Composite correlationLabelScrollable = new Composite(fEventCorrelation_GlobalTransactionDescriptionGroup, SWT.NONE);
	   	   	
	   	   	 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   	   	 gridData.widthHint = 300;
		     //Get the approx height of the label with a width of 300, so that the composite
		     //will have a heightHint for its Group container widget to 'respond to'
		     int compositeHeight = MonitoringUtility.getDescriptionCompositeDefaultHeight(correlationLabelScrollable,3);
		     gridData.heightHint = compositeHeight;	
	   	   	 correlationLabelScrollable.setLayoutData(gridData);

	   	   	 GridLayout descriptionLayout = new GridLayout();
	   	   	 descriptionLayout.marginHeight = 0;
	   	   	 descriptionLayout.marginWidth = 0;
	   	   	 correlationLabelScrollable.setLayout(descriptionLayout);
	   	   	 
	   	   	 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite = new ScrolledComposite(correlationLabelScrollable, SWT.V_SCROLL | SWT.H_SCROLL);
	   	   	 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.setExpandVertical(true);
	   	   	 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.setExpandHorizontal(true);
	   	   	 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.setAlwaysShowScrollBars(false);
	   	   	 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.setBackground(fFormToolkit
	   			.getColors().getBackground()); 

	   	     // The next 2 lines make the scrolled composite scroll each time the mouse wheel is turned
	   	     // instead of going one page at a time - which is the default	
	   	     ScrollBar vBar = fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.getVerticalBar();
	    	 if(vBar != null) {
	   		   vBar.setIncrement(10);
	   		   vBar.setPageIncrement(40);
	    	  }
	   		 
	   	   	 gridData = new GridData(GridData.FILL_BOTH);
	   	   	 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.setLayoutData(gridData);

	   		 GridLayout innerDescriptionLayout = new GridLayout();
	   		 innerDescriptionLayout.marginHeight = 0;
	   		 innerDescriptionLayout.marginWidth = 0;
	   		 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.setLayout(innerDescriptionLayout);
	   		   
	   		 fEventCorrelation_GlobalTransaction_Description_Composite  = new Composite(fEventCorrelation_GlobalTransaction_Description_ScrolledComposite, SWT.NONE);
	   		 fEventCorrelation_GlobalTransaction_Description_Composite.setBackground(fFormToolkit.getColors().getBackground());

	   		 GridLayout cellLayout6 = new GridLayout();
	   		 cellLayout6.marginHeight = 0;
	   		 cellLayout6.marginWidth = 0;
	   		 fEventCorrelation_GlobalTransaction_Description_Composite.setLayout(cellLayout6);
	   		 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   		 fEventCorrelation_GlobalTransaction_Description_Composite.setLayoutData(gridData);

	   		 fEventCorrelation_GlobalTransaction_Description_ScrolledComposite
	   			.setContent(fEventCorrelation_GlobalTransaction_Description_Composite);
	   		  
	   		 fEventCorrelation_GlobalTransactionDescriptionLabel = new Label(fEventCorrelation_GlobalTransaction_Description_Composite, SWT.WRAP);
	   		 fEventCorrelation_GlobalTransactionDescriptionLabel.setBackground(fFormToolkit.getColors().getBackground());
	   		 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   		 gridData.horizontalSpan = 1;
	   		 gridData.widthHint = 280;  // Set to 280 so the text being displayed in the Label can be wrapped
	   		  fEventCorrelation_GlobalTransactionDescriptionLabel
	   				.setLayoutData(gridData);
	 }
	 
	 /**
	  * Same nested description structure, built inside the unit-of-work Group. The holder height
	  * is computed with a larger argument than the correlator areas use.
	  */
	 private void createEventUnitOfWork_Description_Scrollable_Label() {
	  		
	   	   	  GridData    gridData = null;

	   	   	 Composite correlationLabelScrollable = new Composite(fEventUnitOfWorkDescriptionGroup, SWT.NONE);
	   	   	
	   	   	 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   	   	 gridData.widthHint = 300;
		     //Get the approx height of the label with a width of 300, so that the composite
		     //will have a heightHint for its Group container widget to 'respond to'
		     int compositeHeight = MonitoringUtility.getDescriptionCompositeDefaultHeight(correlationLabelScrollable,5);
		     gridData.heightHint = compositeHeight;	
	   	   	 correlationLabelScrollable.setLayoutData(gridData);

	   	   	 GridLayout descriptionLayout = new GridLayout();
	   	   	 descriptionLayout.marginHeight = 0;
	   	   	 descriptionLayout.marginWidth = 0;
	   	   	 correlationLabelScrollable.setLayout(descriptionLayout);
	   	   	 
	   	   	 fEventUnitOfWork_Description_ScrolledComposite = new ScrolledComposite(correlationLabelScrollable, SWT.V_SCROLL | SWT.H_SCROLL);
	   	   	 fEventUnitOfWork_Description_ScrolledComposite.setExpandVertical(true);
	   	   	 fEventUnitOfWork_Description_ScrolledComposite.setExpandHorizontal(true);
	   	   	 fEventUnitOfWork_Description_ScrolledComposite.setAlwaysShowScrollBars(false);
	   	   	 fEventUnitOfWork_Description_ScrolledComposite.setBackground(fFormToolkit
	   			.getColors().getBackground()); 

	   	     // The next 2 lines make the scrolled composite scroll each time the mouse wheel is turned
	   	     // instead of going one page at a time - which is the default	
	   	     ScrollBar vBar = fEventUnitOfWork_Description_ScrolledComposite.getVerticalBar();
	    	 if(vBar != null) {
	   		   vBar.setIncrement(10);
	   		   vBar.setPageIncrement(40);
	    	  }
	   		 
	   	   	 gridData = new GridData(GridData.FILL_BOTH);
	   	   	 fEventUnitOfWork_Description_ScrolledComposite.setLayoutData(gridData);

	   		 GridLayout innerDescriptionLayout = new GridLayout();
	   		 innerDescriptionLayout.marginHeight = 0;
	   		 innerDescriptionLayout.marginWidth = 0;
	   		 fEventUnitOfWork_Description_ScrolledComposite.setLayout(innerDescriptionLayout);
	   		   
	   		 fEventUnitOfWork_Description_Composite  = new Composite(fEventUnitOfWork_Description_ScrolledComposite, SWT.NONE);
	   		 fEventUnitOfWork_Description_Composite.setBackground(fFormToolkit.getColors().getBackground());

	   		 GridLayout cellLayout6 = new GridLayout();
	   		 cellLayout6.marginHeight = 0;
	   		 cellLayout6.marginWidth = 0;
	   		 fEventUnitOfWork_Description_Composite.setLayout(cellLayout6);
	   		 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   		 fEventUnitOfWork_Description_Composite.setLayoutData(gridData);

	   		 fEventUnitOfWork_Description_ScrolledComposite
	   			.setContent(fEventUnitOfWork_Description_Composite);
	   		  
	   		 fEventUnitOfWorkDescriptionLabel = new Label(fEventUnitOfWork_Description_Composite, SWT.WRAP);
	   		 fEventUnitOfWorkDescriptionLabel.setBackground(fFormToolkit.getColors().getBackground());
	   		 gridData = new GridData(GridData.FILL_HORIZONTAL);
	   		 gridData.horizontalSpan = 1;
	   		 gridData.widthHint = 280;  // Set to 280 so the text being displayed in the Label can be wrapped
	   		  fEventUnitOfWorkDescriptionLabel
	   				.setLayoutData(gridData);
	}
	 
	/**
	 * Same nested description structure for the local correlator Group.
	 * populate_EventCorrelation_LocalTransaction_Description fills and sizes it.
	 */
	private void createEventCorrelation_LocalTransaction_Description_Scrollable_Label() {
  		
  	   	  GridData    gridData = null;

  	   	 Composite correlationLabelScrollable = new Composite(fEventCorrelation_LocalTransactionDescriptionGroup, SWT.NONE);
  	   	
  	   	 gridData = new GridData(GridData.FILL_HORIZONTAL);
  	   	 gridData.widthHint = 300;
	     //Get the approx height of the label with a width of 300, so that the composite
	     //will have a heightHint for its Group container widget to 'respond to'
	     int compositeHeight = MonitoringUtility.getDescriptionCompositeDefaultHeight(correlationLabelScrollable,4);
	     gridData.heightHint = compositeHeight;	
  	   	 correlationLabelScrollable.setLayoutData(gridData);

  	   	 GridLayout descriptionLayout = new GridLayout();
  	   	 descriptionLayout.marginHeight = 0;
  	   	 descriptionLayout.marginWidth = 0;
  	   	 correlationLabelScrollable.setLayout(descriptionLayout);
  	   	 
  	   	 fEventCorrelation_LocalTransaction_Description_ScrolledComposite = new ScrolledComposite(correlationLabelScrollable, SWT.V_SCROLL | SWT.H_SCROLL);
  	   	 fEventCorrelation_LocalTransaction_Description_ScrolledComposite.setExpandVertical(true);
  	   	 fEventCorrelation_LocalTransaction_Description_ScrolledComposite.setExpandHorizontal(true);
  	   	 fEventCorrelation_LocalTransaction_Description_ScrolledComposite.setAlwaysShowScrollBars(false);
  	   	 fEventCorrelation_LocalTransaction_Description_ScrolledComposite.setBackground(fFormToolkit
  			.getColors().getBackground()); 

  	     // The next 2 lines make the scrolled composite scroll each time the mouse wheel is turned
  	     // instead of going one page at a time - which is the default	
  	     ScrollBar vBar = fEventCorrelation_LocalTransaction_Description_ScrolledComposite.getVerticalBar();
   	 	 if(vBar != null) {
  		   vBar.setIncrement(10);
  		   vBar.setPageIncrement(40);
   		  }
  		 
  	   	 gridData = new GridData(GridData.FILL_BOTH);
  	   	 fEventCorrelation_LocalTransaction_Description_ScrolledComposite.setLayoutData(gridData);

  		 GridLayout innerDescriptionLayout = new GridLayout();
  		 innerDescriptionLayout.marginHeight = 0;
  		 innerDescriptionLayout.marginWidth = 0;
  		 fEventCorrelation_LocalTransaction_Description_ScrolledComposite.setLayout(innerDescriptionLayout);
  		   
  		 fEventCorrelation_LocalTransaction_Description_Composite  = new Composite(fEventCorrelation_LocalTransaction_Description_ScrolledComposite, SWT.NONE);
  		 fEventCorrelation_LocalTransaction_Description_Composite.setBackground(fFormToolkit.getColors().getBackground());

  		 GridLayout cellLayout6 = new GridLayout();
  		 cellLayout6.marginHeight = 0;
  		 cellLayout6.marginWidth = 0;
  		 fEventCorrelation_LocalTransaction_Description_Composite.setLayout(cellLayout6);
  		 gridData = new GridData(GridData.FILL_HORIZONTAL);
  		 fEventCorrelation_LocalTransaction_Description_Composite.setLayoutData(gridData);

  		fEventCorrelation_LocalTransaction_Description_ScrolledComposite
  			.setContent(fEventCorrelation_LocalTransaction_Description_Composite);
  		  
  		 fEventCorrelation_LocalTransactionDescriptionLabel = new Label(fEventCorrelation_LocalTransaction_Description_Composite, SWT.WRAP);
  		 fEventCorrelation_LocalTransactionDescriptionLabel.setBackground(fFormToolkit.getColors().getBackground());
  		 gridData = new GridData(GridData.FILL_HORIZONTAL);
  		 gridData.horizontalSpan = 1;
  		 gridData.widthHint = 280;  // Set to 280 so the text being displayed in the Label can be wrapped
  		  fEventCorrelation_LocalTransactionDescriptionLabel
  				.setLayoutData(gridData);

	}
	/**
	 * Replaces the unit-of-work radio buttons with one button per label in the array, in array
	 * order; labels matching none of the three resource strings are skipped. It returns without
	 * change if the Transaction tab has not been built yet or the array is null or empty. All
	 * three button fields are nulled first, so any option not listed stays null. No button is
	 * selected until a populate_EventUnitOfWork_*_RadioButton call. Example: {Independent, None}
	 * leaves fEventUnitOfWork_MessageFlow_RadioButton null.
	 */
	private void reviseEventUnitOfWorkRadioCompositeContent(String[] formerlySelectedUOW, String newUOWToSelect)
	{
		Control[]    children = null;
		
		// Null until create_TransactionTab_Contents has created the composite.
		if (fEventUnitOfWorkRadioButtonComposite == null) {
          return;
        }
		
		if(formerlySelectedUOW == null || formerlySelectedUOW.length == 0) {
		   return;
		}
		
		// Replace the existing radio buttons
		children = fEventUnitOfWorkRadioButtonComposite.getChildren();
		// Every old child is disposed, so the new buttons are the composite's only children and
		// act as one radio group.
		if ((children != null) && (children.length > 0)) {
			Control child = null;
			for (int i = 0; i < children.length; i++) {
				child = children[i];
				if (!child.isDisposed())
					child.dispose();
			}
		}

		fEventUnitOfWork_MessageFlow_RadioButton 		= null;
		fEventUnitOfWork_Independent_RadioButton 		= null;
		fEventUnitOfWork_None_RadioButton 				= null;

		GridData gridData = null;
		
		for (int i=0;i < formerlySelectedUOW.length;i++) {
			if (formerlySelectedUOW[i].equals(IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow)) {
				fEventUnitOfWork_MessageFlow_RadioButton = fFormToolkit.createButton(fEventUnitOfWorkRadioButtonComposite, IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow, SWT.RADIO);
				gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				gridData.horizontalSpan = 1;
				fEventUnitOfWork_MessageFlow_RadioButton.setLayoutData(gridData);
			} else if (formerlySelectedUOW[i].equals(IBMNodesResources.Monitoring_EventUnitOfWork_Independent)) {
				fEventUnitOfWork_Independent_RadioButton = fFormToolkit.createButton(fEventUnitOfWorkRadioButtonComposite, IBMNodesResources.Monitoring_EventUnitOfWork_Independent, SWT.RADIO);
				gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				gridData.horizontalSpan = 1;
				fEventUnitOfWork_Independent_RadioButton.setLayoutData(gridData);
			} else if (formerlySelectedUOW[i].equals(IBMNodesResources.Monitoring_EventUnitOfWork_None)) {
				fEventUnitOfWork_None_RadioButton = fFormToolkit.createButton(fEventUnitOfWorkRadioButtonComposite, IBMNodesResources.Monitoring_EventUnitOfWork_None, SWT.RADIO);
				gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				gridData.horizontalSpan = 1;
				fEventUnitOfWork_None_RadioButton.setLayoutData(gridData);
			} 
		}
		
		// A fresh layout is needed because the children were replaced after the composite was
		// first laid out.
		fEventUnitOfWorkRadioButtonComposite.layout(true,true);

		// Each new button gets this listener. The description refresh goes through asyncExec, so
		// it runs after the current selection event has been handled.
		SelectionListener UOWRadioButtonLis = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
			   update_EventUnitOfWork_Description();
			}
		};
		if (fEventUnitOfWork_MessageFlow_RadioButton != null) {
		   fEventUnitOfWork_MessageFlow_RadioButton.addSelectionListener(UOWRadioButtonLis);
		}
		if (fEventUnitOfWork_Independent_RadioButton != null) {
		   fEventUnitOfWork_Independent_RadioButton.addSelectionListener(UOWRadioButtonLis);
		}
		if (fEventUnitOfWork_None_RadioButton != null) {
		   fEventUnitOfWork_None_RadioButton.addSelectionListener(UOWRadioButtonLis);
		}
	}
	
	/**
	 * Builds the Transaction tab: a unit-of-work section whose radio composite is first filled
	 * with all three options, and a Group holding the scrolling description. setUpDefaults then
	 * narrows the options to fit the chosen event source.
	 */
	private void create_TransactionTab_Contents() {
				
		Section   section			   = null;
		
		fTransactionTab = new TabItem(fTabFolder, SWT.NONE);
		fTransactionTab.setText(IBMNodesResources.Monitoring_Transaction_Tab_Label);

		// Transaction Tab Area
		fTransactionTabComposite = fFormToolkit.createComposite(fTabFolder);
		fTransactionTabComposite.setBackground(fFormToolkit.getColors()
				.getBackground());
		fTransactionTab.setControl(fTransactionTabComposite);
		GridLayout tabGridLayout = new GridLayout();
		tabGridLayout.marginHeight = 10;
		fTransactionTabComposite.setLayout(tabGridLayout);

		GridData tabLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		fTransactionTabComposite.setLayoutData(tabLayoutData);
		
		section = fFormToolkit.createSection(fTransactionTabComposite,
				Section.TITLE_BAR | Section.DESCRIPTION);
		section.setDescription(IBMNodesResources.Monitoring_EventUnitOfWorkSection_Description);
		GridData sectionLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		sectionLayoutData.widthHint = 500;
		section.setLayoutData(sectionLayoutData);
		section.setText(IBMNodesResources.Monitoring_EventUnitOfWorkSection_Title);

		Composite sectionComposite = fFormToolkit.createComposite(section);
		GridLayout sectionGridLayout = new GridLayout();
		sectionGridLayout.numColumns = 2;
		sectionGridLayout.makeColumnsEqualWidth = false;
		sectionComposite.setLayout(sectionGridLayout);
		GridData dataForSectionComposite = new GridData(GridData.FILL_HORIZONTAL);
		sectionComposite.setLayoutData(dataForSectionComposite);
		section.setClient(sectionComposite);
		
		GridData    gridData = null;

		// Three columns, so up to three radio buttons sit on one row.
		fEventUnitOfWorkRadioButtonComposite		= fFormToolkit.createComposite(sectionComposite);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;

		fEventUnitOfWorkRadioButtonComposite.setLayoutData(gridData);
		
		GridLayout cellLayout4 = new GridLayout();
		cellLayout4.numColumns = 3;
		fEventUnitOfWorkRadioButtonComposite.setLayout(cellLayout4);
		
		String []  unitsOfWorkEventSource = new String[3];
		unitsOfWorkEventSource[0] = IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow;
		unitsOfWorkEventSource[1] = IBMNodesResources.Monitoring_EventUnitOfWork_Independent;
		unitsOfWorkEventSource[2] = IBMNodesResources.Monitoring_EventUnitOfWork_None;
		
		reviseEventUnitOfWorkRadioCompositeContent(unitsOfWorkEventSource, null);
		
		// Create a Group to hold the description (this Group has a label and a scrolled composite (which itself contains a composite that
		// holds the description displayed as part of a label).
		fEventUnitOfWorkDescriptionGroup = new Group(sectionComposite, SWT.NONE);
		fEventUnitOfWorkDescriptionGroup.setText(IBMNodesResources.Monitoring_Description_Group_Label);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		fEventUnitOfWorkDescriptionGroup.setLayoutData(gridData);
		GridLayout groupLayout4 = new GridLayout();
		fEventUnitOfWorkDescriptionGroup.setLayout(groupLayout4);
		
		createEventUnitOfWork_Description_Scrollable_Label();
	}
	
    /**
     * Sets the label text from the selected radio, then sizes the inner composite to the wrapped
     * text and makes that size the scroller's minimum, so a description taller than the fixed area
     * gets a scroll bar. With neither radio selected only the resize happens. Everything is
     * skipped once the dialog is gone.
     */
    private void populate_EventCorrelation_LocalTransaction_Description()
	{
    	if (isDialogUp()) { // Only do this if dialog surface is still around
			if (fEventCorrelation_LocalTransaction_Automatic_RadioButton
					.getSelection()) {
				fEventCorrelation_LocalTransactionDescriptionLabel
						.setText(IBMNodesResources.Monitoring_EventCorrelation_LocalTransaction_AutomaticDescription);
			} else if (fEventCorrelation_LocalTransaction_Query_RadioButton
					.getSelection()) {
				fEventCorrelation_LocalTransactionDescriptionLabel
						.setText(IBMNodesResources.Monitoring_EventCorrelation_LocalTransaction_SpecifyLocationDescription);
			}

			Point minSize = fEventCorrelation_LocalTransaction_Description_Composite
					.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			fEventCorrelation_LocalTransaction_Description_Composite
					.setSize(minSize);
			fEventCorrelation_LocalTransaction_Description_ScrolledComposite
					.setMinSize(minSize);
			fEventCorrelation_LocalTransaction_Description_Composite.layout(true);
			fEventCorrelation_LocalTransaction_Description_ScrolledComposite
					.layout(true);
			ScrollBar bar = fEventCorrelation_LocalTransaction_Description_ScrolledComposite
					.getVerticalBar();
			bar.setThumb(0);
		}
	}
    
    /**
     * Defers the refresh with asyncExec so it runs after the current event. The dialog may close
     * in between, which the isDialogUp check in the populate method covers.
     */
    private void update_EventCorrelation_LocalTransaction_Description()
	{
		Display.getDefault().asyncExec(new Runnable() {
			public void run()
			{
				populate_EventCorrelation_LocalTransaction_Description();
			}
		});
	}
    
    /**
     * Parent correlator version: picks the text from the parent radio pair, then resizes the inner
     * composite and the scroller's minimum to match.
     */
    private void populate_EventCorrelation_ParentTransaction_Description() 
	{
    	if(isDialogUp()) {  // Only do this if dialog surface is still around
		  if(fEventCorrelation_ParentTransaction_Automatic_RadioButton.getSelection()) {
			 fEventCorrelation_ParentTransactionDescriptionLabel.setText(IBMNodesResources.Monitoring_EventCorrelation_ParentTransaction_AutomaticDescription);
		  } else if(fEventCorrelation_ParentTransaction_Query_RadioButton.getSelection()) {
			 fEventCorrelation_ParentTransactionDescriptionLabel.setText(IBMNodesResources.Monitoring_EventCorrelation_ParentTransaction_SpecifyLocationDescription);
		  }
		 
		  Point minSize = fEventCorrelation_ParentTransaction_Description_Composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		  fEventCorrelation_ParentTransaction_Description_Composite.setSize(minSize);
		  fEventCorrelation_ParentTransaction_Description_ScrolledComposite.setMinSize(minSize);
		  fEventCorrelation_ParentTransaction_Description_Composite.layout(true);
		  fEventCorrelation_ParentTransaction_Description_ScrolledComposite.layout(true);
	      ScrollBar bar = fEventCorrelation_ParentTransaction_Description_ScrolledComposite.getVerticalBar();
	   	  bar.setThumb(0);
    	}
	}
    
    /**
     * Global correlator version of the description refresh, with the same resize of the inner
     * composite and scroller.
     */
    private void populate_EventCorrelation_GlobalTransaction_Description() 
	{
    	if(isDialogUp()) {  // Only do this if dialog surface is still around
		  if(fEventCorrelation_GlobalTransaction_Automatic_RadioButton.getSelection()) {
			 fEventCorrelation_GlobalTransactionDescriptionLabel.setText(IBMNodesResources.Monitoring_EventCorrelation_GlobalTransaction_AutomaticDescription);
		  } else if(fEventCorrelation_GlobalTransaction_Query_RadioButton.getSelection()) {
			 fEventCorrelation_GlobalTransactionDescriptionLabel.setText(IBMNodesResources.Monitoring_EventCorrelation_GlobalTransaction_SpecifyLocationDescription);
		  }
		 
		  Point minSize = fEventCorrelation_GlobalTransaction_Description_Composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		  fEventCorrelation_GlobalTransaction_Description_Composite.setSize(minSize);
		  fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.setMinSize(minSize);
		  fEventCorrelation_GlobalTransaction_Description_Composite.layout(true);
		  fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.layout(true);
	      ScrollBar bar = fEventCorrelation_GlobalTransaction_Description_ScrolledComposite.getVerticalBar();
	   	  bar.setThumb(0);
    	}
	}
    
    /**
     * Defers the parent description refresh until the current event has been handled.
     */
    private void update_EventCorrelation_ParentTransaction_Description()
	{
		Display.getDefault().asyncExec(new Runnable() {
			public void run() 
			{
				populate_EventCorrelation_ParentTransaction_Description();
			}
		});
	}
    
    /**
     * Defers the global description refresh until the current event has been handled.
     */
    private void update_EventCorrelation_GlobalTransaction_Description()
	{
		Display.getDefault().asyncExec(new Runnable() {
			public void run() 
			{
				populate_EventCorrelation_GlobalTransaction_Description();
			}
		});
	}
    
    /**
     * Checks None, then Independent, then Message Flow, skipping buttons that do not exist for the
     * current source. If no existing button is selected, the label keeps its old text; the area is
     * resized either way.
     */
    private void populate_EventUnitOfWork_Description()
	{
    	if (isDialogUp()) {
    		if((fEventUnitOfWork_None_RadioButton != null) && fEventUnitOfWork_None_RadioButton.getSelection()) {
    			fEventUnitOfWorkDescriptionLabel.setText(IBMNodesResources.Monitoring_EventUnitOfWork_None_Description);
		    } else if((fEventUnitOfWork_Independent_RadioButton != null) && fEventUnitOfWork_Independent_RadioButton.getSelection()) {
			    fEventUnitOfWorkDescriptionLabel.setText(IBMNodesResources.Monitoring_EventUnitOfWork_Independent_Description);
		    } else if((fEventUnitOfWork_MessageFlow_RadioButton != null) && fEventUnitOfWork_MessageFlow_RadioButton.getSelection())  {
			    fEventUnitOfWorkDescriptionLabel.setText(IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow_Description);
		    }
		  
		  Point minSize = fEventUnitOfWork_Description_Composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		  fEventUnitOfWork_Description_Composite.setSize(minSize);
		  fEventUnitOfWork_Description_ScrolledComposite.setMinSize(minSize);
		  fEventUnitOfWork_Description_Composite.layout(true);
		  fEventUnitOfWork_Description_ScrolledComposite.layout(true);
	      ScrollBar bar = fEventUnitOfWork_Description_ScrolledComposite.getVerticalBar();
	   	  bar.setThumb(0);
    	}
	}
    
    /**
     * Deferred unit-of-work description refresh, used by the radio listener so it reads the
     * selection after the click is processed.
     */
    private void update_EventUnitOfWork_Description()
	{
		Display.getDefault().asyncExec(new Runnable() {
			public void run() 
			{
				populate_EventUnitOfWork_Description();
			}
		});
	}
    
	/**
	 * Builds the whole editor inside a scrolled composite under parent, then fills it in a fixed
	 * order: the three tabs, setUpDefaults, the saved event, button enablement, and only then the
	 * identity modify listener. setNode must have run first, and for an existing event so must
	 * setRow and setCurrentValue, since the defaults read node and row and the load reads
	 * fOriginalMonitorEvent.
	 */
	public void createControls(Composite parent) {
		
		fFormToolkit = new FormToolkit(Display.getDefault());
		
		// Storing the parent here makes isDialogUp true, which the populate methods called below
		// depend on.
		fParentComposite = parent;
		
        GridData   gridData = null;
		
		// The main scroller fills the parent and carries the whole tab folder. Its minimum size is
		// set at the end, once all content exists.
		ScrolledComposite mainScrolledComposite = new ScrolledComposite(fParentComposite, SWT.V_SCROLL | SWT.H_SCROLL);
		mainScrolledComposite.setExpandVertical(true);
		mainScrolledComposite.setExpandHorizontal(true);
		mainScrolledComposite.setAlwaysShowScrollBars(false);
		mainScrolledComposite.setBackground(fParentComposite.getBackground()); 

				// The next 2 lines make the scrolled composite scroll each time the mouse wheel is turned
				// instead of going one page at a time - which is the default	
				ScrollBar vBar = mainScrolledComposite.getVerticalBar();
				if(vBar != null) {
					vBar.setIncrement(10);
					vBar.setPageIncrement(40);
				}
				ScrollBar hBar = mainScrolledComposite.getHorizontalBar();
				if(hBar != null) {
					hBar.setIncrement(10);
					hBar.setPageIncrement(40);
				}
				gridData = new GridData(GridData.FILL_BOTH);
				mainScrolledComposite.setLayoutData(gridData);

				GridLayout scrolledCompositeGridLayout = new GridLayout();
				scrolledCompositeGridLayout.marginHeight = 0;
				scrolledCompositeGridLayout.marginWidth = 0;
				mainScrolledComposite.setLayout(scrolledCompositeGridLayout);
		   
	    Composite   mainScrolledContentComposite = new Composite(mainScrolledComposite, SWT.NONE);
		mainScrolledContentComposite.setBackground(fParentComposite.getBackground()); 
		gridData = new GridData(GridData.FILL_BOTH);
		mainScrolledContentComposite.setLayoutData(gridData);
		
		scrolledCompositeGridLayout = new GridLayout();
		scrolledCompositeGridLayout.marginHeight = 0;
		scrolledCompositeGridLayout.marginWidth = 0;
		mainScrolledContentComposite.setLayout(scrolledCompositeGridLayout);
			
		mainScrolledComposite.setContent(mainScrolledContentComposite);
	    fTabFolder	   = new TabFolder(mainScrolledContentComposite, SWT.NONE);
	    SelectionListener tabFolderLis = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent arg0) {
        }
		public void widgetSelected(SelectionEvent arg0) {
			int tabIndex = fTabFolder.getSelectionIndex();
			if (tabIndex != -1) {
			final	TabItem tItem = fTabFolder.getItem(tabIndex);
				if (tItem != null) {
					if (tItem.equals(fBasicTab)) {
						PlatformUI.getWorkbench().getHelpSystem().setHelp(
								fTabFolder,"com.ibm.etools.mft.ibmnodes.MonitorEventBasicTab");//$NON-NLS-1$
					}
					else if (tItem.equals(fCorrelationTab)) {
						PlatformUI.getWorkbench().getHelpSystem().setHelp(
								fTabFolder,"com.ibm.etools.mft.ibmnodes.MonitorEventCorrelationTab"); //$NON-NLS-1$
					}
					else if (tItem.equals(fTransactionTab)) {
						PlatformUI.getWorkbench().getHelpSystem().setHelp(
								fTabFolder,"com.ibm.etools.mft.ibmnodes.MonitorEventTransactionTab");//$NON-NLS-1$
					}
				}
			}
		}
	    };
	    fTabFolder.addSelectionListener(tabFolderLis);
		gridData = new GridData(GridData.FILL_BOTH);
	    fTabFolder.setLayoutData(gridData);
								
	    /* MAIN TAB FOLDER CONTENT STARTS HERE */
	    
		create_BasicTab_Contents();
		create_CorrelationTab_Contents();
		create_TransactionTab_Contents();
		
        // Defaults come first and the saved model is applied on top, so any part missing from the
        // saved event keeps its default.
        setUpDefaults();
        
		loadUIBasedOnMonitorEventModel(fOriginalMonitorEvent);
		
		// No table row is selected yet, so Edit and Delete start disabled.
		update_ApplicationData_QueriesTable_Button_Enablement();
		
		fEventIdentityLiteralText.addModifyListener(fEventIdentityLiteralModifyListener);
				
		setHelp();
		
		// The main scroller's minimum becomes the content's preferred size, so scroll bars appear
		// whenever the parent is smaller than the full form.
		Point mainScrolledCompositeMinSize = mainScrolledContentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		mainScrolledContentComposite.setSize(mainScrolledCompositeMinSize);
		mainScrolledComposite.setMinSize(mainScrolledCompositeMinSize);
		mainScrolledContentComposite.layout(true);
		mainScrolledComposite.layout(true);
	}
	
	/**
	 * Rebuilds fApplicationDataValuesList from the table rows in order and marks the editor dirty.
	 * With rows present a new list replaces the old one. With no rows, an existing list is emptied
	 * and a null list stays null. Example: rows "/a" and "/b" give a two-element list in that
	 * order.
	 */
	private void updateApplicationDataValuesList()
	{
		if(fApplicationDataValuesList != null) {
		   fApplicationDataValuesList.clear();
		}
    	   
		TableItem[] tableItems = fQueriesTable.getItems();
		if((tableItems != null) && (tableItems.length > 0)) {
		   fApplicationDataValuesList = new ArrayList<String>();
		   for(int itemIdx=0; itemIdx < tableItems.length; itemIdx++) {
			   fApplicationDataValuesList.add(itemIdx, tableItems[itemIdx].getText());
		   }
		}
		setChanged();
        notifyObservers("JustMarkDirty");   //$NON-NLS-1$					
	}
	
	/**
	 * A selection index of -1 disables Edit and Delete; any selected row enables both.
	 */
	private void update_ApplicationData_QueriesTable_Button_Enablement()
	{
       if(fQueriesTable != null) {
   		  int selectionIdx = fQueriesTable.getSelectionIndex();
		  boolean buttonEbablement = selectionIdx >= 0;
		  fQueriesTable_EditQueryButton.setEnabled(buttonEbablement);
	   	  fQueriesTable_DeleteQueryButton.setEnabled(buttonEbablement);
      }
	}
	
	/**
	 * Puts every widget into its starting state. For a new event (row null), the first source is
	 * chosen, its address is pushed to the sibling cells, and the filter starts as true(). For an
	 * existing row, the address read from the row is kept, upgraded when it matches an old runtime
	 * value. The identity default, unticked bitstream, Automatic correlators and unit-of-work
	 * options follow in both cases.
	 */
	private void setUpDefaults() {
 
		// setValues is true only for a new event, so an existing row keeps its stored address and
		// takes only the description from the matched entry.
		populate_EventSource_Combo(getEventSourceIndexToSelect(),true, (row == null));

		if (row == null) {
			updateEventSourceAddressPropertyEditor();
			updateEventSourceDescriptionPropertyEditor();
		} else {
			// May replace the address and, only then, updates the sibling address cell itself.
			fixOldEventSourceAddressValueIfNecessary();
			updateEventSourceDescriptionPropertyEditor();
		}
	    
		populate_EventSourceAddressLabel();
		   
		// The default literal depends on the address, so it is computed after the address is
		// settled. A saved identity replaces it in loadUIBasedOnMonitorEventModel.
		populate_EventIdentityLiteralField(MonitoringUtility.getDefaultEventIdentityLiteralBasedOnEventSource(node,node.getDisplayName(),fEventSourceAddressValue),true);
 		
		if(row == null) {
		  populate_EventFilter_Query_Field(XPATH_TRUE_FUNCTION);
		} else {
		  // An existing row keeps whatever the filter field holds, shown as empty when null. The
		  // saved filter is applied afterwards by the model load.
		  populate_EventFilter_Query_Field((fEventFilter_QueryValue == null) ? "" : fEventFilter_QueryValue);   //$NON-NLS-1$
		}
				
	   populate_IncludeBitstream_CheckBox(false,false);

       // Passing true sets the radios too, since the Correlation tab's buttons are created
       // unselected.
       populate_EventCorrelation_LocalTransaction_Automatic_RadioButton(true);
       populate_EventCorrelation_ParentTransaction_Automatic_RadioButton(true);
       populate_EventCorrelation_GlobalTransaction_Automatic_RadioButton(true);

	   // Present the appropriate radio buttons in the Transaction tab
	   // depending on what the event source is:
	   if (isEventSourceATransactionRollback()) {
    	  String[]  unitsOfWorkForRollbackEventSource = new String[2];
    	  unitsOfWorkForRollbackEventSource[0] = IBMNodesResources.Monitoring_EventUnitOfWork_Independent;    
    	  unitsOfWorkForRollbackEventSource[1] = IBMNodesResources.Monitoring_EventUnitOfWork_None;           
    	  
    	  reviseEventUnitOfWorkRadioCompositeContent(unitsOfWorkForRollbackEventSource, null);

    	  populate_EventUnitOfWork_Independent_RadioButton();
       } else if (isEventSourceATransactionEnd()) {
    	  String[]  unitsOfWorkForEndTxnEventSource = new String[2];
    	  unitsOfWorkForEndTxnEventSource[0] = IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow;
    	  unitsOfWorkForEndTxnEventSource[1] = IBMNodesResources.Monitoring_EventUnitOfWork_None;        
    	  
    	  reviseEventUnitOfWorkRadioCompositeContent(unitsOfWorkForEndTxnEventSource, null);

    	  populate_EventUnitOfWork_MessageFlow_RadioButton();
	   } else {
    	  String[]  unitsOfWorkEventSource = new String[3];
    	  unitsOfWorkEventSource[0] = IBMNodesResources.Monitoring_EventUnitOfWork_MessageFlow;              
    	  unitsOfWorkEventSource[1] = IBMNodesResources.Monitoring_EventUnitOfWork_Independent;     
    	  unitsOfWorkEventSource[2] = IBMNodesResources.Monitoring_EventUnitOfWork_None;	         
    	  
    	  reviseEventUnitOfWorkRadioCompositeContent(unitsOfWorkEventSource, null);

    	  populate_EventUnitOfWork_MessageFlow_RadioButton();
	   }
	}
	
	/**
	 * Chooses the literal or query value by radio selection, not by EVENT_IDENTITY_CHOICE_QUERY.
	 * Returns empty when the dialog is closed or neither radio is selected.
	 */
	private String getEventIdentityDisplayValue() 
	{
		String eventIdentityDisplayValue = ""; //$NON-NLS-1$
		if(isDialogUp()) {
		  if (fEventIdentityLiteralRadioButton.getSelection()) {
			  eventIdentityDisplayValue = fEventIdentityLiteralValue;
		  } else if (fEventIdentityQueryRadioButton.getSelection()) {
			  eventIdentityDisplayValue = fEventIdentityQueryValue;
		  }
		}
		return eventIdentityDisplayValue;
	}
	/**
	 * Returns the filter XPath after replacing a null or blank filter field with true(), which
	 * updates the field itself. Returns empty while the dialog is closed. Example: a filter of
	 * three spaces becomes "true()".
	 */
	public Object getValue() {
		String displayValue = ""; //$NON-NLS-1$
		if(isDialogUp()) {
		   if( (fEventFilter_QueryValue == null) || (fEventFilter_QueryValue.trim().length() == 0)) {
			 fEventFilter_QueryValue = XPATH_TRUE_FUNCTION;
		   }
		   displayValue = fEventFilter_QueryValue;
		}
		return displayValue;
	}
	
	/**
	 * Chooses by EVENT_IDENTITY_CHOICE_QUERY rather than the radios, so it also works with no
	 * widgets, as in isValid(Object, Object).
	 */
	private String getEventIdentityValue()
	{
		String eventIdentity = null;
		if(EVENT_IDENTITY_CHOICE_QUERY) {
	  	   eventIdentity = 	fEventIdentityQueryValue;
		} else {
			eventIdentity = 	fEventIdentityLiteralValue;
	    } 		
		return eventIdentity;
	}
	
	/**
	 * Hands field state, not widget state, to MonitorEventValidator, along with the row number and
	 * this editor.
	 */
	private MonitorPropertiesValidationResults validateMonitorEvent()
	{
		return MonitorEventValidator.validateMonitorEvent(node,
				rowNumber,
				fEventSourceDescriptionValue,
				fEventSourceAddressValue, 
				getEventIdentityValue(),
				EVENT_IDENTITY_CHOICE_QUERY, 
				fEventFilter_QueryValue,
				fEventCorrelation_LocalTransaction_QueryValue, 
				EVENT_CORRELATION_LOCAL_TRANSACTION_CHOICE_QUERY,
				fEventCorrelation_ParentTransaction_QueryValue, 
				EVENT_CORRELATION_PARENT_TRANSACTION_CHOICE_QUERY,
				fEventCorrelation_GlobalTransaction_QueryValue, 
				EVENT_CORRELATION_GLOBAL_TRANSACTION_CHOICE_QUERY,
				fApplicationDataValuesList,
				this);
	}
	
	/**
	 * Returns the message of the first validation error, or null when there is none; that error's
	 * prefix also becomes this editor's display name. Warnings are not reported here, unlike
	 * isValid(Object, Object).
	 */
	public String isValid() {
		
		 String errorMessage = null;
 		 
         DialogIsUp = isDialogUp(); 

		 MonitorPropertiesValidationResults   validationResults = validateMonitorEvent(); 
		 if(validationResults != null) {
			 List allErrors = validationResults.getAllErrors();
    	     if(allErrors != null) {
    	        if(allErrors.size() > 0) {
    	           MonitorEventValidationMessage  result = (MonitorEventValidationMessage)allErrors.get(0);
    	           setDisplayName(result.getPrefix());
    	    	   errorMessage = result.getMessage(); 
    	        }  
    	     }
		 }
		 return errorMessage;
	}
	/**
	 * sets the property editor current value
	 */
	public void setCurrentValue(Object value) {
		currentValue = value;
		// Reads from the row stored by setRow, not from value, so setRow must come first. The
		// address and description are kept twice: once as the original used by
		// getFilteredEventsForThisNode, and once as the editable copy.
		if(row != null) {
		  fOriginalEventSourceAddressValue = getEventSourceAddressValueFromRow(row);
  		  fEventSourceAddressValue = fOriginalEventSourceAddressValue;
		  fOriginalEventSourceDescriptionValue = getEventSourceDescriptionValueFromRow(row);
   		  fEventSourceDescriptionValue = fOriginalEventSourceDescriptionValue;
   		  fOriginalMonitorEvent = getMonitorEventObjectFromRow(row);
 		}
	}
	/**
	 * Reads the eventSourceName attribute from an EObject row through MonitoringUtility and
	 * returns null for any other row. Concatenating with an empty string turns the attribute value
	 * into a String.
	 */
	private String getEventSourceAddressValueFromRow(Object currentValue) 
	{
		String eventSourceAddressValue = null;
		if ((currentValue != null) && (currentValue instanceof EObject)) {
			EObject tmpEObject = (EObject)currentValue;
		    eventSourceAddressValue = "" + (MonitoringUtility.getComplexPropertyAttributeValueFromRow("eventSourceName",tmpEObject));  //$NON-NLS-1$ //$NON-NLS-2$
		}
		return eventSourceAddressValue;
	}
	
	/**
	 * Same as the address reader, but for the eventSourceDescription attribute.
	 */
	private String getEventSourceDescriptionValueFromRow(Object currentValue) 
	{
		String eventSourceDescriptionValue = null;
		if ((currentValue != null) && (currentValue instanceof EObject)) {
			EObject tmpEObject = (EObject)currentValue;
		    eventSourceDescriptionValue = "" + (MonitoringUtility.getComplexPropertyAttributeValueFromRow("eventSourceDescription",tmpEObject));   //$NON-NLS-1$   //$NON-NLS-2$
		}
		return eventSourceDescriptionValue;
	}
	
	/**
	 * Returns the row's eventXMLDoc attribute when it is a MonitorEvent, otherwise null. Any
	 * exception while reading is logged at FINE and also yields null.
	 */
	private MonitorEvent getMonitorEventObjectFromRow(Object currentValue) 
	{
       MonitorEvent tMonitorEventObject = null;
       try {
		if ((currentValue != null) && (currentValue instanceof EObject)) {
			EObject tmpEObject = (EObject) currentValue;
			Object tmpObj = MonitoringUtility
					.getComplexPropertyAttributeValueObjectFromRow(
							"eventXMLDoc", tmpEObject); //$NON-NLS-1$
			if ((tmpObj != null) && (tmpObj instanceof MonitorEvent)) {
				tMonitorEventObject = (MonitorEvent) tmpObj;
			}
		}
       } catch (Exception e) {
    	 IBMNodesPlugin.getLogger().log(Level.FINE, e.getLocalizedMessage(), e); 
       }
		return tMonitorEventObject;
	}
	/**
	 * Applies a saved event over the current state section by section, leaving each part whose
	 * model element is null as it was. Each populate call sets the fields, and the widgets too
	 * while the dialog is open, so this also serves isValid(Object, Object) when no dialog exists.
	 * Only an XPath event filter is loaded.
	 */
	private void loadUIBasedOnMonitorEventModel(MonitorEvent tmpMonitorEvent) 
	{
		if(tmpMonitorEvent == null) {
			return;
		}
		String value = null;
		
		// EVENT IDENTITY TAGS
		LiteralOrXPathDataLocation eventIdentity = tmpMonitorEvent.getEventName();
		
		if(eventIdentity != null) {
	    	if(eventIdentity.getIsXPath()) {
	    		value = eventIdentity.getDataLocation();
	    		if(value == null) {
	    		  value = "";   //$NON-NLS-1$
	    		}
	       	    populate_EventIdentityQueryField(value,true);
	    	} else {
				value = eventIdentity.getLiteral();
				if(value == null) {
			       value = "";   //$NON-NLS-1$
				}
				populate_EventIdentityLiteralField(value,true);
	    	}
		}
			
		// EVENT FILTER TAGS
		LiteralOrXPathDataLocation eventFilter = tmpMonitorEvent.getEventFilter();
		
		if(eventFilter != null) {
		   if(eventFilter.getIsXPath()) {
		      value = eventFilter.getDataLocation();
		      if(value == null) {
		         value = "";   //$NON-NLS-1$
		      }
		      populate_EventFilter_Query_Field(value);
		   }
		}

		EventCorrelation localTransactionCorrelator = tmpMonitorEvent.getLocalTransactionCorrelator();
		// Correlation Tab
		if(localTransactionCorrelator != null) {
			// Only the Automatic and data location kinds are handled. Any other kind leaves this
			// correlator as it was.
			if((localTransactionCorrelator.getEventCorrelation()).equals(EventCorrelationKind.AUTOMATIC_LITERAL)) {
				populate_EventCorrelation_LocalTransaction_Automatic_RadioButton(true);
			} else if((localTransactionCorrelator.getEventCorrelation()).equals(EventCorrelationKind.DATA_LOCATION_LITERAL)) {
				value = localTransactionCorrelator.getDataLocation();
				if(value == null) {
					value = "";   //$NON-NLS-1$
				}
				populate_EventCorrelation_LocalTransaction_QueryField(value,true);
			}
		}
		
		EventCorrelation parentTransactionCorrelator = tmpMonitorEvent.getParentTransactionCorrelator();
		if(parentTransactionCorrelator != null) {
			if((parentTransactionCorrelator.getEventCorrelation()).equals(EventCorrelationKind.AUTOMATIC_LITERAL)) {
				populate_EventCorrelation_ParentTransaction_Automatic_RadioButton(true);
			} else if((parentTransactionCorrelator.getEventCorrelation()).equals(EventCorrelationKind.DATA_LOCATION_LITERAL)) {
				value = parentTransactionCorrelator.getDataLocation();
				if(value == null) {
					value = "";   //$NON-NLS-1$
				}
				populate_EventCorrelation_ParentTransaction_QueryField(value,true);
			}
		}
	
		EventCorrelation globalTransactionCorrelator = tmpMonitorEvent.getGlobalTransactionCorrelator();
		if(globalTransactionCorrelator != null) {
			if((globalTransactionCorrelator.getEventCorrelation()).equals(EventCorrelationKind.AUTOMATIC_LITERAL)) {
				populate_EventCorrelation_GlobalTransaction_Automatic_RadioButton(true);
			} else if((globalTransactionCorrelator.getEventCorrelation()).equals(EventCorrelationKind.DATA_LOCATION_LITERAL)) {
				value = globalTransactionCorrelator.getDataLocation();
				if(value == null) {
					value = "";   //$NON-NLS-1$
				}
				populate_EventCorrelation_GlobalTransaction_QueryField(value,true);
			}
		}

		//APPLICATION DATA
		EList  applicationDataList = tmpMonitorEvent.getApplicationData();
		// Replaces the payload value list and, when the dialog is open, adds the saved locations
		// as table rows.
		populate_ApplicationDataValues_List(applicationDataList);
		
		// BITSTREAM DATA
		BitStreamData bitStreamData = tmpMonitorEvent.getBitStreamData();
		if(bitStreamData != null) {
			BitstreamContentKind bitStreamDataBitStreamContent = bitStreamData.getBitstreamContent();
			EncodingKind         bitStreamDataEncoding         = bitStreamData.getEncoding();
			// Each int is 0 when its enum value is non-zero and 1 when it is zero. The box is
			// ticked only when both kinds are present with non-zero values; otherwise the unticked
			// default stays.
			int bitStreamContentInt = 0;
			int bitStreamDataEncodingInt = 0;
			if(bitStreamDataBitStreamContent != null) {
			   bitStreamContentInt = ((bitStreamDataBitStreamContent.getValue() == 0) ? 1 : 0);
			}
			if(bitStreamDataEncoding != null) {
			   bitStreamDataEncodingInt = ((bitStreamDataEncoding.getValue() == 0) ? 1 : 0);
			}
			
			if((bitStreamDataBitStreamContent != null) && (bitStreamDataEncoding != null)  &&  (bitStreamContentInt == 0) && (bitStreamDataEncodingInt == 0)) 
			{ // bitStreamContent and Encoding both have non-zero values
				// Ticking first rebuilds the combos with their default selections, and the saved
				// kinds are then selected over them, so this order matters.
				populate_IncludeBitstream_CheckBox(true,true);	
			
				BitStreamDataContent_ComboData bsDC_ComboData = BitStreamDataContent_ComboData.getEntryByKind(bitStreamDataBitStreamContent);
				if(bsDC_ComboData != null) {
				   populate_BitStreamData_Content_Combo(bsDC_ComboData.getText());
				}
				BitStreamDataEncoding_ComboData bsDE_ComboData = BitStreamDataEncoding_ComboData.getEntryByKind(bitStreamDataEncoding);
				if(bsDE_ComboData != null) {
				   populate_BitStreamData_Encoding_Combo(bsDE_ComboData.getText());
				}
			}
		}
		
		// Event Details Transaction Tab
		EventUOWKind tEventUOW = tmpMonitorEvent.getEventUOW();
		// The matching button may not exist for the current source, in which case the populate
		// method does nothing and the default stays selected.
		if(tEventUOW != null) {
			if(tEventUOW.equals(EventUOWKind.MESSAGE_FLOW_LITERAL)) {
				populate_EventUnitOfWork_MessageFlow_RadioButton();
			} else if(tEventUOW.equals(EventUOWKind.INDEPENDENT_LITERAL)) {
				populate_EventUnitOfWork_Independent_RadioButton();
			} else if(tEventUOW.equals(EventUOWKind.NONE_LITERAL)) {
				populate_EventUnitOfWork_None_RadioButton();
			}
		}
	}

	/**
	 * Replaces fApplicationDataValuesList with the data locations of the given ApplicationData
	 * entries, skipping null and blank ones. While the dialog is open it then adds one table row
	 * per kept value. A null or empty list gives an empty value list.
	 */
	private void populate_ApplicationDataValues_List(EList eList) 
	{		
	    fApplicationDataValuesList = new ArrayList<String>(); 
		
	    if ((eList != null) && (eList.size() > 0)) {
	    	for(int i=0; i < eList.size(); i++) {
	    		ApplicationData   tAppData = (ApplicationData)eList.get(i);	
	    		String  applicationDataLiteral = tAppData.getDataLocation();
	    		if((applicationDataLiteral != null) && (applicationDataLiteral.trim().length() > 0)) {
	    		   fApplicationDataValuesList.add(applicationDataLiteral);
	    		}
		     }
	    }
	    // Without a dialog only the value list is filled, as when called from isValid(Object,
	    // Object).
	    if(isDialogUp()) { //Only do this if dialog surface is still around
	      fQueriesTable.clearAll();
	      if((fApplicationDataValuesList != null) && (fApplicationDataValuesList.size() > 0)) {
		      for(int i=0; i<fApplicationDataValuesList.size(); i++) {
	    	     String applicationDataString = fApplicationDataValuesList.get(i);
				   TableItem item = new TableItem(fQueriesTable, SWT.NONE);
				   setTextOnWidget(item,applicationDataString);
		     }
		 }
	 }
}
	
	/**
	 * True when the current address equals the rollback resource pattern with the node's display
	 * name bound into it; false when no address is set.
	 */
	public boolean isEventSourceATransactionRollback()
	{
		boolean    eventSourceIsTxnRollback = false;
		if(fEventSourceAddressValue != null) { 
		   eventSourceIsTxnRollback = (NLS.bind(IBMNodesResources.Monitoring_transactionRollback,node.getDisplayName()).equals(fEventSourceAddressValue));
		}
		return eventSourceIsTxnRollback;
	}
	
	/**
	 * Same test against the transaction end pattern for this node.
	 */
	public boolean isEventSourceATransactionEnd()
	{
		boolean    eventSourceIsTxnEnd = false;
		if(fEventSourceAddressValue != null) { 
		   eventSourceIsTxnEnd = (NLS.bind(IBMNodesResources.Monitoring_transactionEnd,node.getDisplayName()).equals(fEventSourceAddressValue));
		}	
		return eventSourceIsTxnEnd;
	}
	
	/**
	 * Builds the start, end and rollback patterns for this node and returns true at the first one
	 * equal to the address. Returns false when none match or no address is set.
	 */
	public boolean isEventSourceATransaction()
	{
		boolean    eventSourceIsTxn = false;
		if(fEventSourceAddressValue != null) {
 		  String     transactionStart    = NLS.bind(IBMNodesResources.Monitoring_transactionStart,node.getDisplayName());
		  String     transactionEnd      = NLS.bind(IBMNodesResources.Monitoring_transactionEnd, node.getDisplayName());
		  String     transactionRollback = NLS.bind(IBMNodesResources.Monitoring_transactionRollback,node.getDisplayName());
  	 	  String []  transactions        = { transactionStart, transactionEnd, transactionRollback } ;       
		  for (int i=0;i<transactions.length;i++) {
			  if(transactions[i].equals(fEventSourceAddressValue)) {
		    	 return true;
			  }
		  }
		}
		return eventSourceIsTxn;
	}

	/**
	 * Rebuilds the option arrays from the current address, then the combos from the checkbox.
	 * Example: with an address set and the box ticked, both combos get three entries, with ALL and
	 * BASE64_BINARY selected. With a blank address the arrays become null and the combos end up
	 * empty.
	 */
	private void revise_BitStreamCombos_AfterEventSourceChanged() {
	 
	 String    tEventSourceAddressValue = fEventSourceAddressValue;
	 if((tEventSourceAddressValue == null) || (tEventSourceAddressValue.trim().length() == 0)) {
		     fBitStreamDataContentStrings = null;
			 fBitStreamDataEncodingStrings = null;
		    } else {
			   fBitStreamDataContentStrings = new String[3];  
			   fBitStreamDataContentStrings[0] = BitStreamDataContent_ComboData.HEADERS.getText();          
			   fBitStreamDataContentStrings[1] = BitStreamDataContent_ComboData.BODY.getText();          
			   fBitStreamDataContentStrings[2] = BitStreamDataContent_ComboData.ALL.getText();          
			   
			   fBitStreamDataEncodingStrings = new String[3];              
			   fBitStreamDataEncodingStrings[0] = BitStreamDataEncoding_ComboData.CDATA.getText();                 
			   fBitStreamDataEncodingStrings[1] = BitStreamDataEncoding_ComboData.HEX_BINARY.getText();           
			   fBitStreamDataEncodingStrings[2] = BitStreamDataEncoding_ComboData.BASE64_BINARY.getText();      
		    }
	   if((fIncludeBitstreamCheckBox != null) && fIncludeBitstreamCheckBox.getSelection()) {
		   handle_BitStream_Combo_Enablement(true); // Populate the combo boxes w/strings for content & encoding types
	   } else {
		   handle_BitStream_Combo_Enablement(false); // Disable and clear the combo boxes
	   }
	}
    // Disable, and clear, and repopulate combo boxes w/strings for content & encoding types (only if enabled)
	private void handle_BitStream_Combo_Enablement(boolean enabled) {
		if (isDialogUp()) { 	// Only run this method if edit window currently open (ready to display UI widgets)
			// Old entries are always removed first, so repeated calls never duplicate options. The
			// default selections below replace whatever was chosen before.
			fBitStreamData_Content_Combo.removeAll();
			fBitStreamData_Encoding_Combo.removeAll();

			fBitStreamDataContentLabel.setEnabled(enabled);
			fBitStreamData_Content_Combo.setEnabled(enabled);
            fBitStreamDataEncodingLabel.setEnabled(enabled);
			fBitStreamData_Encoding_Combo.setEnabled(enabled);
			if (enabled) { // populate text fields w/values
				addComboValue();
				if((fBitStreamDataContentStrings != null) && (fBitStreamDataContentStrings.length > 0)) {
				   selectComboValue(fBitStreamData_Content_Combo, BitStreamDataContent_ComboData.ALL.getText()); 
				}
				if((fBitStreamDataEncodingStrings != null) && (fBitStreamDataEncodingStrings.length > 0)) {
				   selectComboValue(fBitStreamData_Encoding_Combo, BitStreamDataEncoding_ComboData.BASE64_BINARY.getText()); 
				}
			}
		}
	}
	/**
	 * Adds the current option arrays to the two combos at their array positions; a null array adds
	 * nothing. It does not clear the combos, so other callers remove the old items first.
	 */
	private void addComboValue() {
	
       if ((fBitStreamDataContentStrings != null) && (fBitStreamDataContentStrings.length > 0)) {
		       for (int i = 0; i < fBitStreamDataContentStrings.length; i++) {
			    	fBitStreamData_Content_Combo.add(fBitStreamDataContentStrings[i], i);
		       }
       }
       if ((fBitStreamDataEncodingStrings != null) && (fBitStreamDataEncodingStrings.length > 0)) {
	           for (int i = 0; i < fBitStreamDataEncodingStrings.length; i++) {
		            fBitStreamData_Encoding_Combo.add(fBitStreamDataEncodingStrings[i], i);
		       }
        }
	}
	/**
	 * Selects the first item equal to selectionString. If none matches, or either argument is
	 * null, the selection is left unchanged. Example: items in the order HEADERS, BODY, ALL with
	 * the ALL text select index 2.
	 */
	private void selectComboValue(Combo fCombo, String selectionString) {
		 
		   if((fCombo != null) && (selectionString != null)) {
			   int selectionIndex = -1;
			   String[]   itemsInCombo = null;
			   itemsInCombo = fCombo.getItems();
			   if((itemsInCombo != null) && (itemsInCombo.length > 0)) {
				   for(int i=0;i<itemsInCombo.length;i++) {
					   if(itemsInCombo[i].equals(selectionString))
					   {
						   selectionIndex = i;
						   break;
					   }
				   }
			   }
			   if(selectionIndex != -1) {
				  fCombo.select(selectionIndex);
			   }
		   }
    }
	
	/**
	 * Optionally selects selectionIndex in the combo, then reads that element of a fresh
	 * getFilteredEventsForThisNode array, whose order matches the combo. setValues decides whether
	 * the address becomes the entry's runtime value, while the description always becomes its
	 * display value. Does nothing while the dialog is closed.
	 */
	private void populate_EventSource_Combo(int selectionIndex, boolean selectInCombo, boolean setValues) {
	
		if(isDialogUp()) {
		   if(selectInCombo) {
			  fEventSourceCombo.select(selectionIndex);
		   }
		   EventSource_ComboData[] validEvents = getFilteredEventsForThisNode();
		   if(validEvents != null) {
			  EventSource_ComboData data = validEvents[selectionIndex];
		      if(data != null) {
		    	 if (setValues) {
		    		fEventSourceAddressValue = data.getRuntimeValue();
		    	 }
		    	 fEventSourceDescriptionValue = data.getDisplayValue();
		      }
		   }
		}
	}
	
	/**
	 * Selects the saved content kind's text, ignored when the combo lacks that item.
	 */
	private void populate_BitStreamData_Content_Combo(String selectionString) {
		
		if(isDialogUp()) { 
         selectComboValue(fBitStreamData_Content_Combo,selectionString);
		}
    }
	/**
	 * Selects the saved encoding kind's text, ignored when the combo lacks that item.
	 */
	private void populate_BitStreamData_Encoding_Combo(String selectionString) {
		
        if(isDialogUp()) {
           selectComboValue(fBitStreamData_Encoding_Combo,selectionString);	   
        }
    }
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}

	/**
	 * Editor-level selection handler that notifies observers with no argument, unlike the field
	 * listeners, which pass "JustMarkDirty".
	 */
	public void widgetSelected(SelectionEvent e) {
		setChanged();
		notifyObservers();
	}
	
	public void setEnabled(boolean isEnabled) {
		
	}
	
	/**
	 * Reads the text of a Text or TableItem. Null or any other object gives null.
	 */
	private String getTextFromWidget(Object widget) {
		   String widgetValue = null;
		   if(widget != null) {
			   if (widget instanceof Text) {
				 widgetValue = ((Text)widget).getText();
			   } else if (widget instanceof TableItem) {
				 widgetValue = ((TableItem)widget).getText();
			   }
		   }
		   return widgetValue;
	   }
	   /**
	    * Counterpart of getTextFromWidget. Null or any other object is ignored.
	    */
	   private void setTextOnWidget(Object widget, String value) {
		   if(widget != null) {
			  if (widget instanceof Text) {
			     ((Text)widget).setText(value);
			  } else if (widget instanceof TableItem) {
			     ((TableItem)widget).setText(value);
			  }
		   }
	   }	

    /**
     * Resets all editing state so the instance can serve another node or row: sibling cell
     * handles, original and current values, identity, filter, correlator queries and payload list.
     * While widgets exist, it also clears the literal text, the five XPath editors and the payload
     * table. The correlator and identity choice flags are left as they were.
     */
    private void clearDialogData() {
    	/*
    	 * Dispose of data from the scalar variables
    	 */
    	fHandleTo_MonitorEventSourceAddressCellPropertyEditor = null;
    	fHandleTo_MonitorEventSourceDescriptionCellPropertyEditor = null;
    	fHandleTo_MonitorEventIdentityCellPropertyEditor = null;
    	fHandleTo_MonitorEventEnabledCellPropertyEditor = null;
    	fListOfPropertyEditors = null;
    	fOriginalMonitorEvent  = null;
    	currentValue = null;

    	fEventSourceAddressValue = null;
    	fEventSourceDescriptionValue = null;
    	fOriginalEventSourceAddressValue = null;
    	fOriginalEventSourceDescriptionValue = null;
    	fEventIdentityLiteralValue = null;
    	fEventIdentityQueryValue = null;
    	fEventFilter_QueryValue = null;

    	/*
    	 * Release resources/storage used in Application Data Queries Table
    	 */
    	if(fApplicationDataValuesList != null) {
    	   fApplicationDataValuesList.clear();
    	   fApplicationDataValuesList = null;
    	}
    	fEventCorrelation_LocalTransaction_QueryValue = null;
    	fEventCorrelation_ParentTransaction_QueryValue = null;
    	fEventCorrelation_GlobalTransaction_QueryValue = null;
        // Widget text is cleared only while the controls exist; the field resets above apply
        // either way.
        if(isDialogUp()) {
        	// Basic Tab
            fEventIdentityLiteralText.setText("");   //$NON-NLS-1$
            fEventIdentityQueryEditor.setDocumentText("");
            fEventFilter_QueryEditor.setDocumentText("");
            
            // Correlation Tab
            fEventCorrelation_GlobalTransaction_QueryEditor.setDocumentText("");
            fEventCorrelation_ParentTransaction_QueryEditor.setDocumentText("");
            fEventCorrelation_LocalTransaction_QueryEditor.setDocumentText("");

	        fQueriesTable.clearAll();
        }
    }
	/**
	 * Clears previous state before storing the row, then computes the row number from the node.
	 * node must already be set and be an FCMBlock, and row must be an EObject.
	 */
	public void setRow(Object row)
	{
		clearDialogData();
		this.row = row;
		rowNumber = MonitoringUtility.
		   getMonitorEventRowNumber
		   ((FCMBlock)node,
		    (EObject)row);													
	}

	public boolean canModify() {
		
		return false;
	}

	public int getCellEditorType()
	{
		
	    return 1;	
	}

    /**
     * Returns a two-element list: the filter string from getValue and a MonitorEvent freshly built
     * from the widgets. The second part reads widget selections directly, so the controls must
     * still exist.
     */
    public Object getDisplayValue() {
    	
       List  returnValue = new ArrayList();
       
       returnValue.add(getValue());
       returnValue.add(createMonitorEventBasedOnUIValues());
       return returnValue;
	}

	public String[] getEnumChoices() {
		
		return null;
	}	
	
	/**
	 * Copies the node's nsMappingTable entries into the given list as new NamespacePrefixMap
	 * objects, with nsPrefix as the prefix and namespace as the URI. Returns without change when
	 * the node has no such feature or it is not a reference. Each call creates new objects, so
	 * every XPath location in a built event gets its own copy of the whole table.
	 */
	private void updateEListOf_NamespacePrefixMap(EList namespacePrefixMapList)
	{
		EStructuralFeature feature = MOF.getEStructuralFeature((FCMBlock)node, "nsMappingTable"); //$NON-NLS-1$
		if ( (feature == null) || !(feature instanceof EReference)) 
		{
			return;
 		}
		EReference ref = (EReference) feature;
			
		String tmp = null; 
		List list = null; 
		String prefix = null;
		String uri = null;
		list = (List)node.eGet(ref);
		Iterator i = list.iterator();
		NamespacePrefixMap namespacePrefixMap = null;
		
		while (i.hasNext())  
		{
		     EObject obj = (EObject)i.next();
		     namespacePrefixMap = MbmonitorFactory.eINSTANCE.createNamespacePrefixMap();
		     
		     tmp = (String)obj.eGet(
		         obj.eClass().getEStructuralFeature("nsPrefix")); //$NON-NLS-1$
		     prefix = tmp;
		     namespacePrefixMap.setPrefix(prefix);
		     
		     tmp = (String)obj.eGet(
		         obj.eClass().getEStructuralFeature("namespace")); //$NON-NLS-1$
		     uri = tmp;
		     namespacePrefixMap.setNsURI(uri);
		     
		     namespacePrefixMapList.add(namespacePrefixMap);
		}
	}

	public IStatus isValid(Object rowElement) {
	 	return null;
	}

	/**
	 * When the address equals an entry's old runtime value, replaces it with that entry's current
	 * runtime value and pushes it to the address cell. The first match wins. Example: an address
	 * equal to the second entry's old runtime value becomes that entry's runtime value, while an
	 * address matching no old value is kept.
	 */
	private void fixOldEventSourceAddressValueIfNecessary() 
	{
		if((fEventSourceAddressValue != null) && (node != null)) {
		   EventSource_ComboData[] validEvents = MonitoringUtility.getValidEventsForThisNode(node);
		   if(validEvents != null) {
		    	  for(int i=0; i < validEvents.length; i++) {
		    		  if(validEvents[i].getOldRuntimeValue() != null) {
		    		     if(fEventSourceAddressValue.equals(validEvents[i].getOldRuntimeValue())) {
		    			    fEventSourceAddressValue = validEvents[i].getRuntimeValue();
		    			    updateEventSourceAddressPropertyEditor();
		    			    break;
		    		     }
		    		  }  
		    	  }
		   }
		}
	}
	
	/**
	 * Validates a row without needing the dialog. It overwrites the editor's address and
	 * description fields with the row's values, loads the row's saved event into the fields, and
	 * runs the validator. The first error gives an ERROR status, otherwise the first warning gives
	 * a WARNING status, each setting the message's prefix as display name. Null means no problem,
	 * no row, or no saved event in the row.
	 */
	public IStatus isValid(Object rowElement, Object eValue) {
		
		Status tmpStatus = null;
		if (rowElement != null)
		{
    		fOriginalEventSourceAddressValue = getEventSourceAddressValueFromRow(rowElement);
    		fEventSourceAddressValue = fOriginalEventSourceAddressValue;
    		fOriginalEventSourceDescriptionValue = getEventSourceDescriptionValueFromRow(rowElement);
    		fEventSourceDescriptionValue = fOriginalEventSourceDescriptionValue;
    		
    		MonitorEvent originalMonitorEvent = getMonitorEventObjectFromRow(rowElement);
    		if(originalMonitorEvent != null) {
			   loadUIBasedOnMonitorEventModel(originalMonitorEvent);

		       DialogIsUp = isDialogUp(); 

		       MonitorPropertiesValidationResults   validationResults = validateMonitorEvent(); 
			 	 if(validationResults != null) {
					 List allErrors = validationResults.getAllErrors();
	    	 	     if(allErrors != null) {
	    	 	        if(allErrors.size() > 0) {
	    	 	           MonitorEventValidationMessage  result = (MonitorEventValidationMessage)allErrors.get(0);
	    	 	           setDisplayName(result.getPrefix());
	    	 	           tmpStatus = new Status(Status.ERROR, "com.ibm.etools.mft.ibmnodes", 0, result.getMessage(), null);    //$NON-NLS-1$
	    	 	        }
	    	 	     }
	    	 	     if(tmpStatus == null ) 
	    			 {
	    	 	    	List allWarnings = validationResults.getAllWarnings();
	     	 	    	if(allWarnings != null) {
	     	 	           if(allWarnings.size() > 0) {
	     	 	              MonitorEventValidationMessage  result = (MonitorEventValidationMessage)allWarnings.get(0);
	     	 	              setDisplayName(result.getPrefix());
	     	 	    	      tmpStatus = new Status(Status.WARNING, "com.ibm.etools.mft.ibmnodes", 0, result.getMessage(), null);    //$NON-NLS-1$
	     	 	           }
	    			    }
	    			 }  
	    		  }
		    }
		}
	    return tmpStatus;
	}

	/**
	 * Uses the inherited property's default value when one exists, otherwise the empty string.
	 */
	public void resetValue() {
		
		Object defaultValue = null;
		if(property != null) {
           defaultValue = ((EStructuralFeature)property).getDefaultValue();
		   if(defaultValue != null) {
			  currentValue = defaultValue;
			  return;
		   }
		}
		currentValue = ""; //$NON-NLS-1$
	}

	/**
	 * Clears all state from the previous node before switching.
	 */
	public void setNode(FCMNode node) {
		clearDialogData();
		this.node = node;
	}
	/**
	 * Builds a new MonitorEvent from the current widgets and fields; nothing is copied from
	 * fOriginalMonitorEvent. Event name, filter, all three correlators and bitstream data are
	 * always set. The unit of work is set only when one of its existing buttons is selected. Every
	 * XPath location gets its own copy of the node's namespace prefix table.
	 */
	private MonitorEvent createMonitorEventBasedOnUIValues() 
	{
		MonitorEvent  tmpMonitorEvent = MbmonitorFactory.eINSTANCE.createMonitorEvent();
		
		LiteralOrXPathDataLocation eventIdentity = MbmonitorFactory.eINSTANCE.createLiteralOrXPathDataLocation();
		tmpMonitorEvent.setEventName(eventIdentity);
		
		// A literal identity carries no namespace table. With neither radio selected, the event
		// name is attached but left empty.
		if(fEventIdentityLiteralRadioButton.getSelection()) {
			eventIdentity.setIsXPath(false);
			eventIdentity.setLiteral(fEventIdentityLiteralValue);
		} else if (fEventIdentityQueryRadioButton.getSelection()) {
			eventIdentity.setIsXPath(true);
			eventIdentity.setDataLocation(fEventIdentityQueryValue);
			updateEListOf_NamespacePrefixMap(eventIdentity.getNsPrefixMap());
		}
		
		LiteralOrXPathDataLocation eventFilter = MbmonitorFactory.eINSTANCE.createLiteralOrXPathDataLocation();
		tmpMonitorEvent.setEventFilter(eventFilter);
		// The filter is always stored as an XPath, including the true() default.
		eventFilter.setIsXPath(true);
		eventFilter.setDataLocation(fEventFilter_QueryValue);
		updateEListOf_NamespacePrefixMap(eventFilter.getNsPrefixMap());
	
		// Each correlator is attached even when neither radio is selected, in which case its kind
		// stays unset.
		EventCorrelation localCorrelation = MbmonitorFactory.eINSTANCE.createEventCorrelation();
		tmpMonitorEvent.setLocalTransactionCorrelator(localCorrelation);

		if(fEventCorrelation_LocalTransaction_Automatic_RadioButton.getSelection()) {
			localCorrelation.setEventCorrelation(EventCorrelationKind.AUTOMATIC_LITERAL);
		} else if (fEventCorrelation_LocalTransaction_Query_RadioButton.getSelection()) {
			localCorrelation.setEventCorrelation(EventCorrelationKind.DATA_LOCATION_LITERAL);
			localCorrelation.setDataLocation(fEventCorrelation_LocalTransaction_QueryValue);
			updateEListOf_NamespacePrefixMap(localCorrelation.getNsPrefixMap());
		}
		
		EventCorrelation parentCorrelation = MbmonitorFactory.eINSTANCE.createEventCorrelation();
		tmpMonitorEvent.setParentTransactionCorrelator(parentCorrelation);

		if(fEventCorrelation_ParentTransaction_Automatic_RadioButton.getSelection()) {
			parentCorrelation.setEventCorrelation(EventCorrelationKind.AUTOMATIC_LITERAL);
		} else if(fEventCorrelation_ParentTransaction_Query_RadioButton.getSelection()) {
			parentCorrelation.setEventCorrelation(EventCorrelationKind.DATA_LOCATION_LITERAL);
			parentCorrelation.setDataLocation(fEventCorrelation_ParentTransaction_QueryValue);
			updateEListOf_NamespacePrefixMap(parentCorrelation.getNsPrefixMap());
		}
		
		EventCorrelation globalCorrelation = MbmonitorFactory.eINSTANCE.createEventCorrelation();
		tmpMonitorEvent.setGlobalTransactionCorrelator(globalCorrelation);

		if(fEventCorrelation_GlobalTransaction_Automatic_RadioButton.getSelection()) {
			globalCorrelation.setEventCorrelation(EventCorrelationKind.AUTOMATIC_LITERAL);
		} else if(fEventCorrelation_GlobalTransaction_Query_RadioButton.getSelection()) {
			globalCorrelation.setEventCorrelation(EventCorrelationKind.DATA_LOCATION_LITERAL);
			globalCorrelation.setDataLocation(fEventCorrelation_GlobalTransaction_QueryValue);
			updateEListOf_NamespacePrefixMap(globalCorrelation.getNsPrefixMap());
		}
		
		TableItem[]    tableItems = null;
	    tableItems = fQueriesTable.getItems();
	    TableItem      tableItem    = null; 
		String         valueAtRow   = null;  
	    ApplicationData  data = null;    
	    if((tableItems != null) && (tableItems.length > 0)) {
	        EList   eList = (EList)tmpMonitorEvent.getApplicationData();
	        // Each table row becomes one ApplicationData marked as complex XPath data, kept in
	        // table order.
	        for (int i=0;i<tableItems.length;i++) {
                tableItem = (TableItem)tableItems[i];
                valueAtRow = (String)getTextFromWidget(tableItem);               	    	
	    		data = MbmonitorFactory.eINSTANCE.
	    		createApplicationData();
				data.setComplexData(Boolean.TRUE);
				data.setIsXPath(true);
				data.setDataLocation(valueAtRow);
				updateEListOf_NamespacePrefixMap(data.getNsPrefixMap());
				eList.add(data);
	        }
	     }
	     
	     BitStreamData bitStreamData = MbmonitorFactory.eINSTANCE.createBitStreamData();
	 	 tmpMonitorEvent.setBitStreamData(bitStreamData);

	 	 // Combo texts are mapped back to kinds through getEntryByText. An unselected combo or an
	 	 // unknown text leaves that kind unset. With the box unticked, both kinds are stored as
	 	 // NONE.
	 	 if(fIncludeBitstreamCheckBox.getSelection()) {
	 		  int    bitStreamContentItemIndex = fBitStreamData_Content_Combo.getSelectionIndex();
	 	      int    bitStreamEncodingItemIndex    = fBitStreamData_Encoding_Combo.getSelectionIndex();
	 		    
			  String bitStreamContentString = null;
			  String bitStreamEncodingString = null;
			  
			  if(bitStreamContentItemIndex != -1) {
				 bitStreamContentString = fBitStreamData_Content_Combo.getItem(bitStreamContentItemIndex);
			  } 
	    	  if(bitStreamEncodingItemIndex  != -1) {
			     bitStreamEncodingString = fBitStreamData_Encoding_Combo.getItem(bitStreamEncodingItemIndex);		 
	    	  }
	    	  if(bitStreamContentString != null) {
		         BitStreamDataContent_ComboData  tmpBitStreamContentComboData = BitStreamDataContent_ComboData.getEntryByText(bitStreamContentString);
                 if(tmpBitStreamContentComboData != null) {
		            bitStreamData.setBitstreamContent(tmpBitStreamContentComboData.getKind());
                 }
	    	  }
	    	  if(bitStreamEncodingString != null) {
	             BitStreamDataEncoding_ComboData  tmpBitStreamEncodingComboData = BitStreamDataEncoding_ComboData.getEntryByText(bitStreamEncodingString);
                 if(tmpBitStreamEncodingComboData != null)  {
	               bitStreamData.setEncoding(tmpBitStreamEncodingComboData.getKind());
                 } 
	    	  }
	      } else {
	    	  bitStreamData.setBitstreamContent(BitstreamContentKind.NONE_LITERAL);
		      bitStreamData.setEncoding(EncodingKind.NONE_LITERAL);
	      }
		 if ((fEventUnitOfWork_MessageFlow_RadioButton != null) && fEventUnitOfWork_MessageFlow_RadioButton.getSelection()) {
			tmpMonitorEvent.setEventUOW(EventUOWKind.MESSAGE_FLOW_LITERAL);
		} else if ((fEventUnitOfWork_Independent_RadioButton != null) && fEventUnitOfWork_Independent_RadioButton.getSelection()) {
			tmpMonitorEvent.setEventUOW(EventUOWKind.INDEPENDENT_LITERAL);
		} else if ((fEventUnitOfWork_None_RadioButton != null) && fEventUnitOfWork_None_RadioButton.getSelection()) {
			tmpMonitorEvent.setEventUOW(EventUOWKind.NONE_LITERAL);
		}
		return tmpMonitorEvent;
	}
		
	/**
	 * Keeps the sibling address cell showing the current runtime address.
	 */
	private void updateEventSourceAddressPropertyEditor() {
	       if(fHandleTo_MonitorEventSourceAddressCellPropertyEditor != null) {
	          fHandleTo_MonitorEventSourceAddressCellPropertyEditor.setCurrentValue(fEventSourceAddressValue); 	   
		   }
	}
	
	/**
	 * Shows the current address in the read-only field while the dialog is open.
	 */
	private void populate_EventSourceAddressLabel() {
		
		if(isDialogUp()) {
		   fEventSourceAddressText.setText("" + (fEventSourceAddressValue));   //$NON-NLS-1$
		}
	}
	/**
	 * The field is set even with no dialog, so validation sees it; the editor text follows only
	 * when widgets exist.
	 */
	private void populate_EventFilter_Query_Field(String query)
	{
		fEventFilter_QueryValue = query;
		if(isDialogUp()) {
		   fEventFilter_QueryEditor.setDocumentText( fEventFilter_QueryValue);
		}
	}
		
	/**
	 * Keeps the sibling description cell showing the chosen source's description.
	 */
	private void updateEventSourceDescriptionPropertyEditor() {
	       if(fHandleTo_MonitorEventSourceDescriptionCellPropertyEditor != null) {
	    	  fHandleTo_MonitorEventSourceDescriptionCellPropertyEditor.setCurrentValue(fEventSourceDescriptionValue);
	       }
	}
	
	/**
	 * Pushes the radio-chosen identity to the identity cell. While the dialog is closed, that is
	 * the empty string.
	 */
	private void updateEventIdentityPropertyEditor() {
	       if(fHandleTo_MonitorEventIdentityCellPropertyEditor != null) {
	     	   fHandleTo_MonitorEventIdentityCellPropertyEditor.setCurrentValue(getEventIdentityDisplayValue());
	       }
	}
	
	/**
	 * Stores the row's sibling editors and keeps one handle per recognised type. Unrecognised
	 * editors are ignored, and a later editor of the same type replaces an earlier one.
	 */
	public void setPropertyEditors(List tmpListOfPropertyEditors) {	
		this.fListOfPropertyEditors = tmpListOfPropertyEditors;
		if((fListOfPropertyEditors != null) && (fListOfPropertyEditors.size() > 0)) {
		   IPropertyEditor    propertyEditor = null;
		   for(int i=0;i<fListOfPropertyEditors.size();i++) {
			   propertyEditor = (IPropertyEditor)fListOfPropertyEditors.get(i);
			   if(propertyEditor instanceof MonitorEventSourceAddressCellPropertyEditor) {
				  fHandleTo_MonitorEventSourceAddressCellPropertyEditor = (MonitorEventSourceAddressCellPropertyEditor)propertyEditor;
			   } else if(propertyEditor instanceof CheckboxCellPropertyEditor) {
				  fHandleTo_MonitorEventEnabledCellPropertyEditor = (CheckboxCellPropertyEditor)propertyEditor;
			   } else if(propertyEditor instanceof MonitorEventSourceDescriptionCellPropertyEditor) {
				  fHandleTo_MonitorEventSourceDescriptionCellPropertyEditor = (MonitorEventSourceDescriptionCellPropertyEditor)propertyEditor;
			   } else if(propertyEditor instanceof MonitorEventIdentityCellPropertyEditor) {
				  fHandleTo_MonitorEventIdentityCellPropertyEditor = (MonitorEventIdentityCellPropertyEditor)propertyEditor;
			   } 
		   }
		}
	}
	
	/**
	 * Records the Automatic choice and clears the query in the fields, even without a dialog. With
	 * a dialog it also empties and hides the XPath editor and schedules the description refresh.
	 * It sets the radios only when asked; callers pass false when the user has just clicked them.
	 */
	private void populate_EventCorrelation_LocalTransaction_Automatic_RadioButton(boolean updateRadioButtons) 
	{
		EVENT_CORRELATION_LOCAL_TRANSACTION_CHOICE_QUERY = false;
		fEventCorrelation_LocalTransaction_QueryValue = ""; //$NON-NLS-1$
	    if(isDialogUp()) {
	       fEventCorrelation_LocalTransaction_QueryEditor.setDocumentText(fEventCorrelation_LocalTransaction_QueryValue);
	       fEventCorrelation_LocalTransaction_QueryEditor.getRootControl().setVisible(false);
	       if(updateRadioButtons) {
		      fEventCorrelation_LocalTransaction_Automatic_RadioButton.setSelection(true);
	       	  fEventCorrelation_LocalTransaction_Query_RadioButton.setSelection(false);
	       }
	       update_EventCorrelation_LocalTransaction_Description();
	    }
	}
	
	/**
	 * Records the data location choice with the given query. With a dialog it shows the editor
	 * holding that query, optionally sets the radios, and schedules the description refresh.
	 */
	private void populate_EventCorrelation_LocalTransaction_QueryField(String query, boolean updateRadioButtons) 
	{
		EVENT_CORRELATION_LOCAL_TRANSACTION_CHOICE_QUERY = true;
		fEventCorrelation_LocalTransaction_QueryValue = query;
  	    if(isDialogUp()) {
	       fEventCorrelation_LocalTransaction_QueryEditor.setDocumentText(fEventCorrelation_LocalTransaction_QueryValue);
	       fEventCorrelation_LocalTransaction_QueryEditor.getRootControl().setVisible(true);
           if(updateRadioButtons) {
           	  fEventCorrelation_LocalTransaction_Automatic_RadioButton.setSelection(false);
           	  fEventCorrelation_LocalTransaction_Query_RadioButton.setSelection(true);
           }
           update_EventCorrelation_LocalTransaction_Description();
	    }
	}
	
	/**
	 * Parent correlator counterpart of the local query method: sets the flag and query, shows the
	 * editor, and optionally selects the data location radio.
	 */
	private void populate_EventCorrelation_ParentTransaction_QueryField(String query, boolean updateRadioButtons) {
		EVENT_CORRELATION_PARENT_TRANSACTION_CHOICE_QUERY = true;
		fEventCorrelation_ParentTransaction_QueryValue = query;
  	    if(isDialogUp()) {
	       fEventCorrelation_ParentTransaction_QueryEditor.setDocumentText(fEventCorrelation_ParentTransaction_QueryValue);
		   fEventCorrelation_ParentTransaction_QueryEditor.getRootControl().setVisible(true);
           if(updateRadioButtons) {
           	  fEventCorrelation_ParentTransaction_Automatic_RadioButton.setSelection(false);
           	  fEventCorrelation_ParentTransaction_Query_RadioButton.setSelection(true);
           }
           update_EventCorrelation_ParentTransaction_Description();
	    }
	}
	
	/**
	 * Parent correlator counterpart of the local Automatic method: clears the query and hides its
	 * editor.
	 */
	private void populate_EventCorrelation_ParentTransaction_Automatic_RadioButton(
			boolean updateRadioButtons) {
		EVENT_CORRELATION_PARENT_TRANSACTION_CHOICE_QUERY = false;
		fEventCorrelation_ParentTransaction_QueryValue = ""; //$NON-NLS-1$
		if(isDialogUp()) {
	       fEventCorrelation_ParentTransaction_QueryEditor.setDocumentText(fEventCorrelation_ParentTransaction_QueryValue);
	    	   
           fEventCorrelation_ParentTransaction_QueryEditor.getRootControl().setVisible(false);
           if(updateRadioButtons) {
          	  fEventCorrelation_ParentTransaction_Automatic_RadioButton.setSelection(true);
          	  fEventCorrelation_ParentTransaction_Query_RadioButton.setSelection(false);
           }
           update_EventCorrelation_ParentTransaction_Description();
		}
	}
	
	/**
	 * Selects None and clears the other existing buttons, then refreshes the description at once
	 * rather than through asyncExec. Does nothing when the dialog is closed or the current source
	 * offers no None button.
	 */
	private void populate_EventUnitOfWork_None_RadioButton() {
		if (isDialogUp() && (fEventUnitOfWork_None_RadioButton != null)) {
			fEventUnitOfWork_None_RadioButton.setSelection(true);
			if (fEventUnitOfWork_Independent_RadioButton != null) {
			    fEventUnitOfWork_Independent_RadioButton.setSelection(false);
			}
			if (fEventUnitOfWork_MessageFlow_RadioButton != null) {
				fEventUnitOfWork_MessageFlow_RadioButton.setSelection(false);
			}
			populate_EventUnitOfWork_Description();
		}
	}
	
	/**
	 * Selects Independent and deselects the other existing buttons. Skipped when the dialog is
	 * closed or the button does not exist.
	 */
	private void populate_EventUnitOfWork_Independent_RadioButton() {
		if (isDialogUp() && (fEventUnitOfWork_Independent_RadioButton != null)) {
			fEventUnitOfWork_Independent_RadioButton.setSelection(true);
			if (fEventUnitOfWork_None_RadioButton != null) {
			    fEventUnitOfWork_None_RadioButton.setSelection(false);
			}
			if (fEventUnitOfWork_MessageFlow_RadioButton != null) {
				fEventUnitOfWork_MessageFlow_RadioButton.setSelection(false);
			}
			populate_EventUnitOfWork_Description();
		}
	}
	
	/**
	 * Selects Message Flow and deselects the other existing buttons. Skipped when the dialog is
	 * closed or the current source offers no Message Flow option.
	 */
	private void populate_EventUnitOfWork_MessageFlow_RadioButton() {
		if (isDialogUp() && (fEventUnitOfWork_MessageFlow_RadioButton != null)) {
			fEventUnitOfWork_MessageFlow_RadioButton.setSelection(true);
			if (fEventUnitOfWork_None_RadioButton != null) {
			    fEventUnitOfWork_None_RadioButton.setSelection(false);
			}
			if (fEventUnitOfWork_Independent_RadioButton != null) {
				fEventUnitOfWork_Independent_RadioButton.setSelection(false);
			}
			populate_EventUnitOfWork_Description();
		}
	}
	
	/**
	 * Optionally sets the checkbox, then rebuilds the combos from its state. The checkbox listener
	 * passes false because the user has already changed it.
	 */
	private void populate_IncludeBitstream_CheckBox(boolean setValue,boolean updateCheckbox)  {
		if(isDialogUp()) {
           if(updateCheckbox) {
             fIncludeBitstreamCheckBox.setSelection(setValue);
           }
           revise_BitStreamCombos_AfterEventSourceChanged();
		}	
	}

	/**
	 * Global correlator counterpart of the local Automatic method.
	 */
	private void populate_EventCorrelation_GlobalTransaction_Automatic_RadioButton (boolean updateRadioButtons) {
		EVENT_CORRELATION_GLOBAL_TRANSACTION_CHOICE_QUERY = false;
		fEventCorrelation_GlobalTransaction_QueryValue = ""; //$NON-NLS-1$
		if (isDialogUp()) {
			fEventCorrelation_GlobalTransaction_QueryEditor.setDocumentText(fEventCorrelation_GlobalTransaction_QueryValue);

			fEventCorrelation_GlobalTransaction_QueryEditor.getRootControl().setVisible(false);
			if(updateRadioButtons) {
			  fEventCorrelation_GlobalTransaction_Automatic_RadioButton.setSelection(true);
			  fEventCorrelation_GlobalTransaction_Query_RadioButton.setSelection(false);
			}
			update_EventCorrelation_GlobalTransaction_Description();
		}
	}
	
	/**
	 * Global correlator counterpart of the local query method.
	 */
	private void populate_EventCorrelation_GlobalTransaction_QueryField(String query, boolean updateRadioButtons) {
        EVENT_CORRELATION_GLOBAL_TRANSACTION_CHOICE_QUERY = true;
        fEventCorrelation_GlobalTransaction_QueryValue = query;
  	    if(isDialogUp()) {
	       fEventCorrelation_GlobalTransaction_QueryEditor.setDocumentText(fEventCorrelation_GlobalTransaction_QueryValue);
 	       fEventCorrelation_GlobalTransaction_QueryEditor.getRootControl().setVisible(true);
           if(updateRadioButtons) {
           	  fEventCorrelation_GlobalTransaction_Automatic_RadioButton.setSelection(false);
           	  fEventCorrelation_GlobalTransaction_Query_RadioButton.setSelection(true);
           }
           update_EventCorrelation_GlobalTransaction_Description();
	    }
    }
	/**
	 * Switches the identity to XPath: sets the flag and query, clears the literal, disables the
	 * literal text and makes the query editor writable. The identity cell is updated even when no
	 * dialog is open. Once the modify listener is attached, clearing the literal text fires it and
	 * marks the editor dirty.
	 */
	private void populate_EventIdentityQueryField(String query, boolean updateRadioButtons) {
		EVENT_IDENTITY_CHOICE_QUERY = true;
		fEventIdentityQueryValue = query;
		fEventIdentityLiteralValue = ""; //$NON-NLS-1$
		if(isDialogUp()) {
		   fEventIdentityLiteralText.setText(fEventIdentityLiteralValue);
		   fEventIdentityLiteralText.setEnabled(false);
		   
		   fEventIdentityQueryEditor.setDocumentText(fEventIdentityQueryValue);
		   fEventIdentityQueryEditor.setReadOnly(false);
		   
		   if(updateRadioButtons) {
		      fEventIdentityLiteralRadioButton.setSelection(false);
		      fEventIdentityQueryRadioButton.setSelection(true);
		   }
		}
		updateEventIdentityPropertyEditor();
	}
	
	/**
	 * Open means createControls has stored the parent and it has not been disposed.
	 */
	private boolean isDialogUp() {
		boolean dialogIsUp = false;
		if ((fParentComposite != null) && (!fParentComposite.isDisposed())) {
			dialogIsUp = true;
		}
		return dialogIsUp;
	}
	
	/**
	 * Mirror of populate_EventIdentityQueryField: the query is cleared and its editor made
	 * read-only, while the literal text is filled and enabled.
	 */
	private void populate_EventIdentityLiteralField(String literal, boolean updateRadioButtons) {
		EVENT_IDENTITY_CHOICE_QUERY = false;
		fEventIdentityLiteralValue = literal;
		fEventIdentityQueryValue = ""; //$NON-NLS-1$
		if(isDialogUp()) {
		   fEventIdentityQueryEditor.setDocumentText(fEventIdentityQueryValue);
		   fEventIdentityQueryEditor.setReadOnly(true);
		   
		   fEventIdentityLiteralText.setText(fEventIdentityLiteralValue);
		   fEventIdentityLiteralText.setEnabled(true);
		   
		   if(updateRadioButtons) {
		      fEventIdentityQueryRadioButton.setSelection(false);
		      fEventIdentityLiteralRadioButton.setSelection(true);
		   }
		}
		updateEventIdentityPropertyEditor();
	}
	
	/**
	 * Writes the inherited displayName; both isValid methods set it from the first message's
	 * prefix.
	 */
	public void setDisplayName(String displayName) {
	       
		this.displayName = displayName;
	}
		
	/**
	 * Returns the index of the first filtered entry whose runtime value or old runtime value
	 * equals the current address. Falls back to 0 when the address is null or not found. Example:
	 * entries A, B, C with the address equal to B's old runtime value give 1.
	 */
	private int getEventSourceIndexToSelect()
	   {
		   int  eventSourceIndexToSelect = -1;
		   
		   EventSource_ComboData[] validEvents = getFilteredEventsForThisNode();
		   if((fEventSourceAddressValue != null) && 
			  (validEvents != null) && 
			  (validEvents.length > 0)) {
			  for (int i = 0; i < validEvents.length;i++) {
				   EventSource_ComboData   tData = validEvents[i];
				   if(tData.getRuntimeValue().equals(fEventSourceAddressValue)) {
			          eventSourceIndexToSelect = i;
			          break;
				   } else if((tData.getOldRuntimeValue() != null) && (tData.getOldRuntimeValue().equals(fEventSourceAddressValue))) {
					  eventSourceIndexToSelect = i;
					  break;	   
				   }
			  }
           }
		   if(eventSourceIndexToSelect == -1) {
			   eventSourceIndexToSelect = 0;
   		   }
		   return eventSourceIndexToSelect;
	}
	
	/**
	 * True when an entry's runtime value, or its old runtime value if set, equals runtimeValue.
	 * False for a null or empty list or a null value.
	 */
	private boolean eventSource_ComboDataListContainsThisRuntimeValue(List<EventSource_ComboData> eventsDataList, String runtimeValue) 
	{
		boolean listContainsEventSourceRuntimeValue = false;
		EventSource_ComboData tmpData = null;
		if((eventsDataList != null) && (eventsDataList.size() > 0) && (runtimeValue != null)) {
	    	 java.util.Iterator iter = eventsDataList.iterator();
	    	 while(iter.hasNext()) {
				Object tmpObj = iter.next();
	    	 	tmpData = (EventSource_ComboData) tmpObj;
	    	 	if(tmpData.getRuntimeValue().equals(runtimeValue)) {
	    	 	   listContainsEventSourceRuntimeValue = true;
	    	 	   break;
	    	 	} else if((tmpData.getOldRuntimeValue() != null) && (tmpData.getOldRuntimeValue().equals(runtimeValue))) {
	    		  listContainsEventSourceRuntimeValue = true;
		    	  break;
		    	}   
	    	 }
	    }
	    return listContainsEventSourceRuntimeValue;
	}
	
	/**
	 * Same matching as eventSource_ComboDataListContainsThisRuntimeValue, but returns the first
	 * matching entry, or null.
	 */
	private EventSource_ComboData get_eventSource_ComboDataEntry_ContainingThisRuntimeValue(List<EventSource_ComboData> eventsDataList, String runtimeValue) 
	{
		EventSource_ComboData comboDataEntry = null;
		if((eventsDataList != null) && (eventsDataList.size() > 0) && (runtimeValue != null)) {
	    	 java.util.Iterator iter = eventsDataList.iterator();
	    	 while(iter.hasNext()) {
				Object tmpObj = iter.next();
	    	 	EventSource_ComboData tmpData = (EventSource_ComboData) tmpObj;
	    	 	if(tmpData.getRuntimeValue().equals(runtimeValue)) {
	    	 	   comboDataEntry = tmpData;
	    	 	   break;
	    	 	} else if((tmpData.getOldRuntimeValue() != null) && (tmpData.getOldRuntimeValue().equals(runtimeValue))) {
	    		  comboDataEntry = tmpData;
		    	  break;
		    	}   
	    	 }
	    }
	    return comboDataEntry;
	}

	/**
	 * Builds the event source choices: all valid events for the node, plus an entry for the row's
	 * original address when no valid event matches it, minus sources already used on this node.
	 * Used addresses equal to the row's original address are not removed, so an edited event keeps
	 * its own source. An empty result becomes one blank entry, so the array always has at least
	 * one element. Example: valid A, B, C, with B used elsewhere and this row on A, give A, C.
	 */
	public EventSource_ComboData[] getFilteredEventsForThisNode() 
	 {
		   EventSource_ComboData[] returnArray = null;
		   
   		   List<EventSource_ComboData> filteredEventsForThisNode = new ArrayList<EventSource_ComboData>();
		   
		   EventSource_ComboData[]     validEvents = MonitoringUtility.getValidEventsForThisNode(node);
		   if((validEvents != null) && (validEvents.length > 0)) {
			   for (int i = 0; i < validEvents.length;i++) {
				   filteredEventsForThisNode.add(i,validEvents[i]);
			   }  
			   
		   	  // Only the row's original address is checked, so a new event (no original) gets no
		   	  // extra entry.
		   	  if((fOriginalEventSourceAddressValue != null) && (!eventSource_ComboDataListContainsThisRuntimeValue(filteredEventsForThisNode,fOriginalEventSourceAddressValue))) {
			     EventSource_ComboData   tmpData = new EventSource_ComboData(null,fOriginalEventSourceAddressValue,fOriginalEventSourceDescriptionValue);
			     filteredEventsForThisNode.add(tmpData);
		   	  }
			   String[]           eventSourceAddressValuesAlreadyDefinedOnThisNode = null;
			   eventSourceAddressValuesAlreadyDefinedOnThisNode = MonitoringUtility.getEventSourceAddressValuesAlreadyDefinedOnThisNode(node);
		   	   if(eventSourceAddressValuesAlreadyDefinedOnThisNode != null) {
		   	      for(int i=0;i<eventSourceAddressValuesAlreadyDefinedOnThisNode.length;i++) {
		   	    	  
		   	    	  if(fOriginalEventSourceAddressValue != null) {
		   	    		 if(!fOriginalEventSourceAddressValue.equals(eventSourceAddressValuesAlreadyDefinedOnThisNode[i])) {
 		   	    		    EventSource_ComboData  eventSourceComboDataEntry = get_eventSource_ComboDataEntry_ContainingThisRuntimeValue(filteredEventsForThisNode,eventSourceAddressValuesAlreadyDefinedOnThisNode[i]);
		 		    	    if(eventSourceComboDataEntry != null) {
		   		    	       filteredEventsForThisNode.remove(eventSourceComboDataEntry);
		   		      	    }
		   		    	 }
		   	   	    	
		   	    	  } else {
		   	    		 EventSource_ComboData  eventSourceComboDataEntry = get_eventSource_ComboDataEntry_ContainingThisRuntimeValue(filteredEventsForThisNode,eventSourceAddressValuesAlreadyDefinedOnThisNode[i]);
		   	    		 if(eventSourceComboDataEntry != null) {
		   		             filteredEventsForThisNode.remove(eventSourceComboDataEntry);
		   		          }
		   	    	  }
		   	      }
		   	   }
		   }
		   if(filteredEventsForThisNode != null) {
			  if(filteredEventsForThisNode.size() == 0) {
				 // The blank entry gives the combo and populate_EventSource_Combo an element 0 to
				 // use when the node offers no free sources.
				 EventSource_ComboData   tmpData = new EventSource_ComboData(null,"","");  //$NON-NLS-1$    //$NON-NLS-2$
			     filteredEventsForThisNode.add(tmpData);
			  }
		      returnArray = (EventSource_ComboData[]) (filteredEventsForThisNode.toArray(new EventSource_ComboData[0]));
		   }
		   return returnArray;
   }
   
}
