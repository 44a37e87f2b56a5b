/*
 * Builds the property editor for a CSFR invoke node as a set of stacked panels, each registered
 * under a key in the superclass's stacked-composites map and each binding its widgets to
 * NodeProperty values of the node. Typed MQ program and transaction values flow through
 * MQPropertyModifyListener, which stores the text, revalidates the page and fires a property
 * change event. The channel panel adds input and output container tables; each row is a
 * ContainerPropertiesItem built from a Vector of three NodeProperty objects taken from the node's
 * channel maps. A cell edit passes from the cell modifier to the item, which writes through to its
 * properties, then to the domain model, which tells its registered content providers to refresh
 * the row, validate and fire an event.
 */
package com.ibm.etools.sfm.csfr.generator.ui;

import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.sfm.cia.generator.ui.CiazInvokeNodeEditComposite;
import com.ibm.etools.sfm.common.CICSResourceVerifier;
import com.ibm.etools.sfm.common.ChannelNameVerifier;
import com.ibm.etools.sfm.common.HostCompliantNameVerifier;
import com.ibm.etools.sfm.common.MQQueueNameVerifier;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.ciaz.CiazPlugin;
import com.ibm.etools.sfm.runtime.csfr.CSFRInvokeNode;
import com.ibm.etools.sfm.runtime.csfr.CSFRPlugin;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class CSFRInvokeNodeEditComposite extends CiazInvokeNodeEditComposite
{
  
  public static final String copyright="Licensed Materials - Property of Examplecorp AIMCSFM00 5724T07 (C) Copyright Examplecorp Corp. 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

  public CSFRInvokeNodeEditComposite(Node n, Composite parent, int style) {
    super(n, parent, style);
  }
  
  /**
   * Creates the DPL, MQ, terminal, custom and channel panels in that order; the panels built here
   * register under the keys "DPL", "MQ", "L3270Bridge", "FEPI" and "CHANNEL".
   */
  protected void createCompositesForStacking() {
    createDPLComposite();
    createMQComposite();
    createTerminalComposite();
    createCustomComposite();
    createChannelComposite();
  }
  
  /**
   * Two-column grid: each createText, createMQText, createCombo or createNumericText call adds a
   * label and its input control to the MQ group.
   */
  protected void createMQComposite() {
    Group mqComposite = new Group(getStacker(), SWT.NONE);
    mqComposite.setText(CiazPlugin.getString("MQ_INVOKE_PROPS"));
    mqComposite.setBackground(getBackground());
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    mqComposite.setLayout(gridLayout);
	
	NodeProperty prop = node.get("mqPutProgram");
	// The empty suffix means MQPropertyModifyListener stores exactly the typed text; the
	// 8-character limit is applied here, on top of the CICSResourceVerifier.
	mqPutProgram = createMQText(mqComposite, getPropertyDisplayName(prop), prop, "");
	mqPutProgram.setTextLimit(8);
	mqPutProgram.addVerifyListener(new CICSResourceVerifier());
	
	prop = node.get("mqPutTranid"); 	
	mqPutTranID  = createMQText(mqComposite, getPropertyDisplayName(prop), prop, "");
	mqPutTranID.setTextLimit(4);
	mqPutTranID.addVerifyListener(new CICSResourceVerifier());
	
	prop = node.get("mqPutReqQueue");
	// For createText the fourth argument is a preference mapping key, not a suffix as in
	// createMQText.
	mqPutReqQ = createText(mqComposite, getPropertyDisplayName(prop), prop, "mappingMqPutReqQueue");
	mqPutReqQ.setTextLimit(48);
	mqPutReqQ.addVerifyListener(new MQQueueNameVerifier());
	
	prop = node.get("mqPutMsgType");
	mqPutMsgType = createCombo(mqComposite, getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);
	// Each change of message type re-applies the enable and clear rules, using the combo's
	// displayed text.
	mqPutMsgType.addSelectionListener(new SelectionListener() {
		  
		public void widgetSelected(SelectionEvent e) {
		  Combo c = (Combo) e.getSource();
		  showHideMQFields(c.getText());
		}
		public void widgetDefaultSelected(SelectionEvent e) { }	
	  });	
	
	prop = node.get("mqGetProgram");
	mqGetProgram = createMQText(mqComposite, getPropertyDisplayName(prop),	prop, "");
	mqGetProgram.setTextLimit(8);
	mqGetProgram.addVerifyListener(new CICSResourceVerifier());
	
	prop = node.get("mqGetTranid"); 	
	mqGetTranID  = createMQText(mqComposite, getPropertyDisplayName(prop), prop, "");
	mqGetTranID.setTextLimit(4);
	mqGetTranID.addVerifyListener(new CICSResourceVerifier());

	prop = node.get("mqPutReplyQueue");
	mqPutReplyQ = createText(mqComposite, getPropertyDisplayName(prop), prop, "mappingMqPutReplyQueue");
	mqPutReplyQ.setTextLimit(48);
	mqPutReplyQ.addVerifyListener(new MQQueueNameVerifier());
	
	prop = node.get("mqPutReplyQMgr");
	mqPutReplyQMgr = createText(mqComposite, getPropertyDisplayName(prop), prop);
	mqPutReplyQMgr.setTextLimit(48);
	mqPutReplyQMgr.addVerifyListener(new MQQueueNameVerifier());
	
	prop = node.get("mqMaxOutMsgLen");
	mqMaxOutMsgLen = createNumericText(mqComposite, getPropertyDisplayName(prop), prop);

	prop = node.get("mqGetWaitInterval");
	// The extra true argument is passed to the superclass helper; the wait interval is then capped
	// at 4 characters.
	mqGetWaitInterval = createNumericText(mqComposite, getPropertyDisplayName(prop), prop, true);
	mqGetWaitInterval.setTextLimit(4);
	
	// Applies the enable rules for the stored message type once all fields exist; showHideMQFields
	// touches every get-side field, so calling it earlier would hit null fields.
	showHideMQFields(mqPutMsgType.getText());	
    
    getStackedComposites().put("MQ", mqComposite);
  }
  
  /**
   * Compares against the localized INVOKE_REPLY and INVOKE_DATAGRAM strings, so the argument must
   * be the combo's display text. For those two types the get-side fields are disabled and both
   * reply fields are emptied. SWT's setText fires the fields' modify listeners, so the emptying
   * reaches those listeners as well. Any other text, including an empty one, re-enables everything
   * but does not restore the cleared values.
   */
  public void showHideMQFields(String text) {
	if (text.equals(CiazPlugin.getString("INVOKE_REPLY")) || text.equals(CiazPlugin.getString("INVOKE_DATAGRAM"))) {
	  mqGetProgram.setEnabled(false);
	  mqGetTranID.setEnabled(false);
	  mqMaxOutMsgLen.setEnabled(false);
	  mqPutReplyQ.setText("");
	  mqPutReplyQ.setEnabled(false);
	  mqPutReplyQMgr.setText("");
	  mqPutReplyQMgr.setEnabled(false);
	  mqGetWaitInterval.setEnabled(false);
	} else {
	  mqGetProgram.setEnabled(true);
	  mqGetTranID.setEnabled(true);
	  mqMaxOutMsgLen.setEnabled(true);
	  mqPutReplyQ.setEnabled(true);
	  mqPutReplyQMgr.setEnabled(true);
	  mqGetWaitInterval.setEnabled(true);
	}  
  }
  
  
  /**
   * The "L3270Bridge" panel only shows a note that there are no extra properties; FEPI gets its
   * own group under the "FEPI" key.
   */
  protected void createTerminalComposite() {
    Composite terminalComposite = new Composite(getStacker(), SWT.NONE);
    terminalComposite.setBackground(getBackground());
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    terminalComposite.setLayout(gridLayout);    
    Label name = new Label(terminalComposite, SWT.NULL);
    name.setText(CiazPlugin.getString("NO_ADDNL_INVOKE_PROPS")); //$NON-NLS-1$
    name.setLayoutData(new GridData(GridData.BEGINNING));
    name.setBackground(getBackground());

    getStackedComposites().put("L3270Bridge", terminalComposite);

    Group fepiComposite = new Group(getStacker(), SWT.NONE);
    fepiComposite.setText(CiazPlugin.getString("FEPI_INVOKE_PROPS")); //$NON-NLS-1$
    fepiComposite.setBackground(getBackground());
    GridLayout fepiGrid = new GridLayout();
    fepiGrid.numColumns = 2;
    fepiComposite.setLayout(fepiGrid);
    
    NodeProperty prop = node.get("fepiSkipReceives"); 
    skipReceives = createText(fepiComposite, getPropertyDisplayName(prop), prop);
    // Limited to 5 characters, with no verify listener attached.
    skipReceives.setTextLimit(5);
    
    getStackedComposites().put("FEPI", fepiComposite);
  }
  
  /**
   * Name fields get the 8-character CICS limit and transaction or system IDs get 4; the program
   * name is checked by HostCompliantNameVerifier rather than CICSResourceVerifier.
   */
  protected void createDPLComposite() {  	
    Group dplComposite = new Group(getStacker(), SWT.NONE);
    dplComposite.setText(CiazPlugin.getString("DPL_INVOKE_PROPS"));
    dplComposite.setBackground(getBackground());
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    dplComposite.setLayout(gridLayout);
    
    NodeProperty prop = node.get("dplProgram"); 
    dplProgram = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplProgram");
    dplProgram.setTextLimit(8);
    dplProgram.addVerifyListener(new HostCompliantNameVerifier());
    
	prop = node.get("dplTranid"); 	
	dplTranid  = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplTranid");
	dplTranid.addVerifyListener(new CICSResourceVerifier());
	dplTranid.setTextLimit(4);
	  
	prop = node.get("dplMaxCommareaLen"); 		  
	dplMaxCommareaLen = createNumericText(dplComposite, getPropertyDisplayName(prop), prop);
    
    prop = node.get("dplLinkToName");	
	dplLinkToName = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplLinkToName");
	dplLinkToName.addVerifyListener(new CICSResourceVerifier());
	dplLinkToName.setTextLimit(8);
	    
	prop = node.get("dplSysid"); 	
	dplSysID = createText(dplComposite, getPropertyDisplayName(prop), prop);
	dplSysID.setTextLimit(4);
	dplSysID.addVerifyListener(new CICSResourceVerifier());
	  
	prop = node.get("dplLinkToTranid"); 	
	dplLinkToTranID  = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplLinkToTranid");
	dplLinkToTranID.addVerifyListener(new CICSResourceVerifier());
	dplLinkToTranID.setTextLimit(4);
	 
    prop = node.get("dplSyncOnReturn");
    // Passes "Y" and "N" to createCheck as the two values for the sync-on-return property.
    dplSyncOnReturn = createCheck(dplComposite, getPropertyDisplayName(prop), prop, "Y", "N");
    getStackedComposites().put("DPL", dplComposite);
  }

  /**
   * Builds a label, a text bound to nodeprop and its default checkbox. The label width hint is its
   * natural width plus 8, but at least 75: a label measuring 50 gets 75 and one measuring 100 gets
   * 108. The text gets a fixed width hint of 150.
   */
  protected Text createMQText(Composite parent, String label, NodeProperty nodeprop, String appendChar) 
  {
	  Label name = new Label(parent, SWT.NULL);
	  name.setText(label);
	  name.setLayoutData(new GridData(GridData.BEGINNING));
	  name.setBackground(parent.getBackground());
	  ((GridData) name.getLayoutData()).widthHint = Math.max(name.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 8, 75);
	  
	  Text t = new Text(parent, SWT.BORDER);
	  String propValue = nodeprop.getValue();
	  
	  DbcsLiteralsMapping mapping = null;
	  // The stored value is shown unchanged unless it holds DBCS characters and both the platform
	  // and the user settings are DBCS; only then is it passed through the literal mapping.
	  if (DBCSUtil.containDBCSChar(nodeprop.getValue()))
	  {
		if (DBCSUtil.isDBCSPlatform && DBCSUtil.isDbcsSettings())
		{
	    	mapping = DbcsLiteralsMapping.getInstance();
	    	// Every field built by this method looks up its displayed literal under the
	    	// "mappingMqGetProgram" key.
	    	String mappedLiteral = getPreferenceMappingName(mapping, propValue, "mappingMqGetProgram");
	    	t.setText(mappedLiteral); 
		}
		else
			t.setText(propValue); 
	  }
	  else 
		  t.setText(propValue); 	  
		
	  t.setLayoutData(new GridData(GridData.BEGINNING));
	  t.setBackground(parent.getBackground());
	  ((GridData) t.getLayoutData()).widthHint = 150;
	  t.addModifyListener(new MQPropertyModifyListener(nodeprop, appendChar));
	  
	  // While the property uses its default, both label and text are disabled;
	  // createDefaultCheckbox receives the pair so it can control them.
	  name.setEnabled(!nodeprop.isUseDefault());
	  t.setEnabled(!nodeprop.isUseDefault());
	  
	  Control[] controls = new Control[] { name, t };
	  createDefaultCheckbox(parent, nodeprop, controls);
	  
	  return t;
  }
  
  /**
   * Keeps the property and the suffix to append, so each keystroke rewrites the whole property
   * value.
   */
  protected class MQPropertyModifyListener implements ModifyListener {
	private NodeProperty p;
	private String appendChar;
	
	public MQPropertyModifyListener(NodeProperty p, String appendChar) {
	  this.p = p;
	  this.appendChar = appendChar;
	}
	
	/**
	 * Saves the old value first so the event carries old and new values. Then it stores text plus
	 * suffix, for example "PROG1" plus "" gives "PROG1", and validates after storing so the page
	 * check sees the new value.
	 */
	public void modifyText(ModifyEvent e) {
	  String orig = p.getValue();
	  p.setValue(((Text)e.getSource()).getText() + appendChar);
	  validatePage();
	  firePropertyChangeEvent(new PropertyChangeEvent(me, p.getName(), orig, p.getValue()));
	}
  }
  
  //Channel support
  
  private Text channelName;
  
  private Text channelProgram;
  
  private Text channelTranID;

  private Text channelLinkToName;
  
  private Text channelSysID;
  
  private Text channelLinkToTranID;
  
  private Button channelSyncOnReturn;
  
  /**
   * Holds the input container table; its two grid columns match the input table's horizontal span
   * of 2.
   */
  private Group inputContainerTableComposite;
  
  /**
   * Holds the output container table; its three grid columns match the output table's span of 3.
   */
  private Group outputContainerTableComposite;
  
  private Table inputTable;
  
  private Table outputTable;
  
  private TableViewer inputTableViewer;
  
  private TableViewer outputTableViewer;
  
  /**
   * Overwritten by each createTableViewer call, so after the channel panel is built it holds the
   * three output names. The input table's first two names are identical, so index lookups for
   * columns 0 and 1 give the same result for both tables.
   */
  private String [] columnNames;
  

  /**
   * Adds the channel fields first, then the input and output container groups, each spanning both
   * columns of the panel, then a spacer, and finally registers the group under "CHANNEL".
   */
  protected void createChannelComposite(){        

    Group dplComposite = new Group(getStacker(), SWT.NONE);
    dplComposite.setText(CSFRPlugin.getString("CHANNEL_INVOKE_PROPS"));
    dplComposite.setBackground(getBackground());
    
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    dplComposite.setLayout(gridLayout);   
    
    NodeProperty prop = node.get("channelAdapter");  
    // The program value lives in the "channelAdapter" property and uses the "mappingDplProgram"
    // preference key.
    channelProgram = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplProgram");    
    channelProgram.setTextLimit(8);
    channelProgram.addVerifyListener(new HostCompliantNameVerifier());
    
	prop = node.get("channelTranid");
	channelTranID = createText(dplComposite, getPropertyDisplayName(prop), prop);
	channelTranID.setTextLimit(4);
	channelTranID.addVerifyListener(new CICSResourceVerifier());
	
    prop = node.get("channelLinkToName");
	channelLinkToName  = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplLinkToName");
	channelLinkToName.setTextLimit(8);
	channelLinkToName.addVerifyListener(new CICSResourceVerifier());

	prop = node.get("channelSysid");
    channelSysID = createText(dplComposite, getPropertyDisplayName(prop), prop);
    channelSysID.setTextLimit(4);
    channelSysID.addVerifyListener(new CICSResourceVerifier());
    
	prop = node.get("channelLinkToTranid");
    channelLinkToTranID = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplLinkToTranid");  
	channelLinkToTranID.setTextLimit(4);
	channelLinkToTranID.addVerifyListener(new CICSResourceVerifier());

    prop = node.get("channelSyncOnReturn");
    channelSyncOnReturn = createCheck(dplComposite, getPropertyDisplayName(prop), prop, "Y", "N");
    
    prop = node.get("channelName");
    channelName = createText(dplComposite, getPropertyDisplayName(prop), prop);
    // Channel names are limited to 16 characters, the same limit applied to the container name
    // cell editor.
    channelName.setTextLimit(16);
    channelName.addVerifyListener(new ChannelNameVerifier());
    
    // Add containers table for In properties
    
 	GridData compositeData = new GridData(GridData.FILL_HORIZONTAL | GridData.BEGINNING);
 	compositeData.horizontalSpan = 2;	
 	
    inputContainerTableComposite = new Group(dplComposite, SWT.NONE);    
    inputContainerTableComposite.setText(CSFRPlugin.getString("CHANNEL_INVOKE_PROPS.INPUT_CONTAINER_PROPS"));
    inputContainerTableComposite.setBackground(getBackground());

    gridLayout = new GridLayout(2, false);		
    gridLayout.marginWidth = 4;
    inputContainerTableComposite.setLayout(gridLayout);	
    inputContainerTableComposite.setLayoutData(compositeData);    
    
    inputTable  = createTable(inputContainerTableComposite, true);    

    // The cast requires the node to be a CSFRInvokeNode. The map is wrapped, not copied, so later
    // item edits change the node's own properties.
    ContainerPropertiesDomainModel inputDomainModel = new ContainerPropertiesDomainModel(((CSFRInvokeNode) node).getChannelInputProperties());    

    // Cell editors and the modifier are attached before the content provider. setInput comes last
    // because it calls the provider's inputChanged, which registers the provider with the model,
    // and then pulls the rows through getElements.
    inputTableViewer = createTableViewer(inputTable, inputDomainModel, true);	    
    inputTableViewer.setContentProvider(new ContainerPropertiesProvider(inputTableViewer, inputDomainModel));
    inputTableViewer.setLabelProvider(new ContainerPropertiesLabelProvider());
    inputTableViewer.setInput(inputDomainModel);    
    
    // Add containers table for Out properties    
    
    outputContainerTableComposite = new Group(dplComposite, SWT.NONE);
    outputContainerTableComposite.setText(CSFRPlugin.getString("CHANNEL_INVOKE_PROPS.OUTPUT_CONTAINER_PROPS"));
    outputContainerTableComposite.setBackground(getBackground());
    
    gridLayout = new GridLayout(3, false);
    gridLayout.marginWidth = 4;
    outputContainerTableComposite.setLayout(gridLayout);	
    outputContainerTableComposite.setLayoutData(compositeData);    
    
    outputTable = createTable(outputContainerTableComposite, false);    

    // Built from the output map, giving a separate model and a separate listener set from the
    // input table.
    ContainerPropertiesDomainModel outputDomainModel = new ContainerPropertiesDomainModel(((CSFRInvokeNode) node).getChannelOutputProperties());    

    outputTableViewer = createTableViewer(outputTable, outputDomainModel, false);	    
    outputTableViewer.setContentProvider(new ContainerPropertiesProvider(outputTableViewer, outputDomainModel));
    outputTableViewer.setLabelProvider(new ContainerPropertiesLabelProvider());
    outputTableViewer.setInput(outputDomainModel);    
    
    // Add an empty spacer label

    Label spacer = new Label(dplComposite, 0);
 	// Gives the panel's last grid cell a control, after the container groups.
 	spacer.setLayoutData(new GridData(GridData.BEGINNING));    
 	
    getStackedComposites().put("CHANNEL", dplComposite);    

  }
  
  // add table to container properties 
  
  private Table createTable(Group parent, boolean isInput) {  

	// Single full-row selection. The horizontal span (2 for input, 3 for output) equals the column
	// count of the parent group's grid, so the table fills a whole row.
	int style = SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION;
    Table table = new Table(parent, style);  
    
    GridData gridData = new GridData(GridData.FILL_VERTICAL);
	gridData.grabExcessVerticalSpace = true;

	if (isInput){
		gridData.horizontalSpan = 2;
	}
	else{
		gridData.horizontalSpan = 3;
	}

    table.setLayoutData(gridData);  
    
    table.setLinesVisible(true);  
    table.setHeaderVisible(true);
	
	// Container Name
	TableColumn column = new TableColumn(table, SWT.LEFT, 0);
	String text = CSFRPlugin.getString("COL_CONTAINER_NAME");
	column.setText(text);
	column.setWidth(200);
	
	// Message
	column = new TableColumn(table, SWT.LEFT, 1);
	text = CSFRPlugin.getString("COL_MESSAGE");
	column.setText(text);
	column.setWidth(200);
	
	// Optional
	if (!isInput){
		// Only the output table gets the 80-pixel Optional column; input tables have just the
		// 200-pixel name and message columns.
		column = new TableColumn(table, SWT.LEFT, 2);
		text = CSFRPlugin.getString("COL_OPTIONAL");
		column.setText(text);
	    column.setWidth(80);
	}

	return table;
  }

  // Create table viewer that will host the containerproperty table
  
  private TableViewer createTableViewer(Table table, ContainerPropertiesDomainModel domainModel, boolean isInput) {
    // With hash lookup the viewer finds rows by the elements' hash and equality.
    // ContainerPropertiesItem defines neither, so each item matches only itself.
    TableViewer tableViewer = new TableViewer(table);
    tableViewer.setUseHashlookup(true);
    
    // Set the table column property names
    if (isInput){
        // The localized header texts double as column property names; the cell modifier turns a
        // property back into a column index with indexOf.
        columnNames = new String[] {
        		CSFRPlugin.getString("COL_CONTAINER_NAME"),
        		CSFRPlugin.getString("COL_MESSAGE")
            };
    }  
    else{    
        columnNames = new String[] {
        		CSFRPlugin.getString("COL_CONTAINER_NAME"),
        		CSFRPlugin.getString("COL_MESSAGE"),
        		CSFRPlugin.getString("COL_OPTIONAL")
        };	    
    }
    
    tableViewer.setColumnProperties(columnNames);
    
    // Create the cell editors
    CellEditor[] editors = new CellEditor[columnNames.length];
    
    // Container Name and Message columns are TextCellEditors
    TextCellEditor textEditor = new TextCellEditor(table);
    ((Text) textEditor.getControl()).setTextLimit(16);
    ((Text) textEditor.getControl()).addVerifyListener(new ChannelNameVerifier());
    // Container names get the same 16-character limit and ChannelNameVerifier as the channel name
    // field.
    editors[0] = textEditor;
    
    // The message column's editor is read-only, so although canModify always answers true, the
    // message text cannot be typed in.
    editors[1] = new TextCellEditor(table, SWT.READ_ONLY);

    if (!isInput){
    	// 'Optional' column is a CheckboxCellEditor
    	editors[2] = new CheckboxCellEditor(table);
    }
    
    // The editor array has one slot per column name: two for input and three for output, where the
    // third slot is the Boolean checkbox.
    tableViewer.setCellEditors(editors);
    // Set the cell modifier to the table viewer
    tableViewer.setCellModifier(new ContainerPropertiesCellModifier(tableViewer, domainModel));
    
    return tableViewer;
  }
  
  // The Provider class for the container table viewer
  
  class ContainerPropertiesProvider implements IStructuredContentProvider{
 	
	/**
	 * Rows are always drawn from the domainModel field, not from the viewer's input; setInput
	 * passes the same model, so the two agree.
	 */
	private TableViewer tableViewer;

	private ContainerPropertiesDomainModel domainModel;

	ContainerPropertiesProvider(TableViewer tableviewer, ContainerPropertiesDomainModel domainmodel) {
		tableViewer = tableviewer;
		domainModel = domainmodel;
	}  

	/**
	 * Registers with the new model before unregistering from the old one. Because the listener set
	 * is a HashSet, registering the same provider twice leaves a single entry.
	 */
	public void  inputChanged(Viewer v, Object oldInput, Object newInput){  	 
	    if (newInput != null)
	    	((ContainerPropertiesDomainModel) newInput).addChangeListener(this);
	    if (oldInput != null)
	    	((ContainerPropertiesDomainModel) oldInput).removeChangeListener(this);
	}   
	
	public void dispose(){
		domainModel.removeChangeListener(this);    	
	}    
	
	/**
	 * Ignores parent and returns the items in their Vector order; an empty map gives an empty
	 * table.
	 */
	public Object[] getElements(Object parent){
	    return domainModel.getItems().toArray();    	
	}
	
	public void addItem(ContainerPropertiesItem item){
		tableViewer.add(item);
	}	
	
	public void removeItem(ContainerPropertiesItem item){    	
	    tableViewer.remove(item);
	}	
	
	/**
	 * Passing null properties refreshes every column of the row. The event uses the fixed name
	 * "Container Properties change", a null old value and the item as the new value.
	 */
	public void updateItem(ContainerPropertiesItem item){
	    tableViewer.update(item, null);	     
	    validatePage();
	    firePropertyChangeEvent(new PropertyChangeEvent(me, "Container Properties change", null, item));
	}
	    
	}

  // Domain Model for the container table

  class ContainerPropertiesDomainModel {
	  
	/**
	 * Holds one item per entry of propertiesMap, in the order the map's keys were iterated during
	 * construction.
	 */
	private Vector items;
	
	private Set changeListeners = new HashSet();
	
	private Map propertiesMap;
	
	/**
	 * propertyMap must map String keys to Vectors of at least three NodeProperty objects in the
	 * order name, message, optional; other value types fail the cast in initData.
	 */
	public ContainerPropertiesDomainModel(Map propertyMap)
	{   
	  // Load items into Vector
	  propertiesMap = propertyMap;
	  items = new Vector(propertiesMap.size());
	  initData();
	}
    
	// initData() adds an item to the items Vector for each entry of the properties map
	private void initData()
	{         
       // Row order follows the map's key iteration order, which depends on the map implementation
       // supplied by the node.
       Iterator iter = propertiesMap.keySet().iterator();
       
       while (iter.hasNext()){
           String key = (String)iter.next();
           Vector nodePropertyList = (Vector)propertiesMap.get(key);
           ContainerPropertiesItem item = new ContainerPropertiesItem(nodePropertyList);
           items.add(item);
       }
        
	}
	
	// Return the entire items vector
	public Vector getItems()
	{
	  return items;
	} 
	
	
	/**
	 * Uses the key "container" plus the current item count: with two items the new key is
	 * "container2". put replaces any entry already stored under that key. The optional flag starts
	 * as "false" and both texts start empty.
	 */
	public void addItem()
	{
	  Vector newNodeProps = new Vector(3);
	  newNodeProps.add(new NodeProperty("containerName", ""));
	  newNodeProps.add(new NodeProperty("message", ""));
	  newNodeProps.add(new NodeProperty("optional", "false"));
	  propertiesMap.put("container" + items.size(), newNodeProps);
	  ContainerPropertiesItem item = new ContainerPropertiesItem(newNodeProps);      
      // Appends at the end, matching the viewer's add, which places the new row after the existing
      // ones.
      items.add(items.size(),item);
      Iterator iterator = changeListeners.iterator();
      while(iterator.hasNext()) {
    	  ((ContainerPropertiesProvider)iterator.next()).addItem(item);
      }
	}	

	/**
	 * Vector.remove uses equals, which for these items is identity, and then each registered
	 * provider drops the row from its viewer.
	 */
	public void removeItem(ContainerPropertiesItem item)
	{
      items.remove(item);
      Iterator iterator = changeListeners.iterator();
      while (iterator.hasNext())
      {
        ((ContainerPropertiesProvider)iterator.next()).removeItem(item);
      }
	}		
	
    /**
     * Forwards to each provider's updateItem, which refreshes the row, validates the page and
     * fires the change event.
     */
    public void itemChanged(ContainerPropertiesItem item)
    {
      Iterator iterator = changeListeners.iterator();
      while(iterator.hasNext())
      {
    	  ((ContainerPropertiesProvider)iterator.next()).updateItem(item);
      }
    }

    public void removeChangeListener(ContainerPropertiesProvider viewer)
    {
      changeListeners.remove(viewer);
    }
    
    
    public void addChangeListener(ContainerPropertiesProvider viewer) {      
      changeListeners.add(viewer);      
    }

	
  }
    
  // The Label provider class for the container properties table viewer
  
  public class ContainerPropertiesLabelProvider extends LabelProvider implements ITableLabelProvider
  {
	public ContainerPropertiesLabelProvider()
	{
	}

	/**
	 * Column 2 shows the localized true or false text; any index outside 0 to 2 returns an empty
	 * string.
	 */
	public String getColumnText(Object element, int columnIndex)
	{
	  String result = "";
	  ContainerPropertiesItem item = (ContainerPropertiesItem) element;

	  switch (columnIndex)
	  {
		case 0 :
		  result = item.getContainerName();
		  break;
		case 1 :
		  result = item.getMessage();
		  break;
		case 2 :
		  result = item.isOptional() ? CSFRPlugin.getString("COL_OPTIONAL.TRUE") : CSFRPlugin.getString("COL_OPTIONAL.FALSE");
		  break;  
	  }
	  return result;
	}
	
    public Image getColumnImage(Object element, int column)
    {
      return null;
    }
  }
    
  // The Cell modifier class for the container properties table viewer
  
  class ContainerPropertiesCellModifier implements ICellModifier
  {
	private TableViewer tableViewer;
	
	private ContainerPropertiesDomainModel domainModel;
	
	public ContainerPropertiesCellModifier(TableViewer tableviewer, ContainerPropertiesDomainModel domainmodel)
	{
	  tableViewer = tableviewer;
	  domainModel = domainmodel;
	}
	
	/**
	 * Always true; the read-only text editor is what blocks typing in the message column.
	 */
	public boolean canModify(Object element, String property){
	  return true;
	}	
	
	/**
	 * The property is mapped back to a column index through the current columnNames. An unknown
	 * property gives -1 and returns an empty string. Column 2 returns a Boolean because that is
	 * the type the checkbox editor expects.
	 */
	public Object getValue(Object element, String property){
		  int columnIndex = getColumnNames().indexOf(property);
		  Object result = null;
		  ContainerPropertiesItem item = (ContainerPropertiesItem) element;
		  
		  switch (columnIndex)
		  {
		    case 0 :
		      result = item.getContainerName();
		      break;
		    case 1 :
		      result = item.getMessage();
		      break;
		    case 2 :
		      // The checkbox cell editor works with Boolean values
		      result = new Boolean(item.isOptional());
		      break;
		    default :
		      result = "";
		      break;
		  }
		  return result;
	}

	 /**
	  * JFace passes the TableItem here, not the model element, so the item is read from its data.
	  * Text editors supply a String and the checkbox supplies a Boolean. Every call, even for an
	  * unknown column, ends with itemChanged, which redraws the row and fires an event.
	  */
	 public void modify(Object element, String property, Object value)
	 {
	    int columnIndex = getColumnNames().indexOf(property);
	    					
		TableItem tableItem = (TableItem) element;
	    ContainerPropertiesItem item = (ContainerPropertiesItem) tableItem.getData();
	    switch (columnIndex)
	    {
	      case 0 :
	    	item.setContainerName((String) value);
	        break;
	      case 1 :
	    	item.setMessage((String) value);
	        break;
	      case 2 :
	        item.setOptional(((Boolean) value).booleanValue());
	        break;
	      default :
	        break;
	    }
	    getItemList().itemChanged(item);
	 }

	 /**
	  * Reads the shared columnNames field each time, so it reflects the array set by the most
	  * recent createTableViewer call.
	  */
	 public List getColumnNames()
	 {
	    return Arrays.asList(columnNames);
	 }
	 
	 public ISelection getSelection()
	 {
	    return tableViewer.getSelection();
	 }
	 
	 public ContainerPropertiesDomainModel getItemList()
	 {
	    return domainModel;
	 }
	 
	 /**
	  * Returns the Group that contains the table, not the table itself.
	  */
	 public Control getControl()
	 {
	    return tableViewer.getTable().getParent();
	 }
	}
  
  // Item base element for the container properties table
  
  class ContainerPropertiesItem
  {
		/**
		 * Cached copies of the three NodeProperty values; each setter updates the cache and writes
		 * through to the matching property.
		 */
		private String containerName="";
		
		private String message="";
		
		private boolean optional = false;
		
		/**
		 * The empty initial Vector is replaced by the constructor's argument before any setter
		 * runs.
		 */
		private Vector nodePropertyList = new Vector(3);
		
		/**
		 * Reads entries 0, 1 and 2, so the list needs three entries. Only the exact string "true"
		 * sets optional, and the setter writes the normalized value back: a stored "TRUE" or "yes"
		 * becomes "false".
		 */
		public ContainerPropertiesItem(Vector nodePropertyList) {
			
            this.nodePropertyList = nodePropertyList;
            this.setContainerName(((NodeProperty)nodePropertyList.elementAt(0)).getValue());
            this.setMessage(((NodeProperty)nodePropertyList.elementAt(1)).getValue());
            this.setOptional(((NodeProperty)nodePropertyList.elementAt(2)).getValue().equals("true"));
		  
		} 

		public boolean isOptional() {
			return optional;
		}

		public String getContainerName() {
			return containerName;
		}
			
		public String getMessage() {
			return message;
		}
		  	  
		/**
		 * The guard only tests for an empty list, so a non-empty list still needs an entry at
		 * index 2; the property receives "true" or "false".
		 */
		public void setOptional(boolean value) {
			this.optional = value; 
			if (!nodePropertyList.isEmpty() && nodePropertyList.get(2) !=null){
				((NodeProperty)nodePropertyList.get(2)).setValue(String.valueOf(value));
			}			
		}
			   		    
		/**
		 * Writes the name into entry 0 of the list, which the model shares with the node's channel
		 * map.
		 */
		public void setContainerName(String string) {			
		    this.containerName = string;
		    if (!nodePropertyList.isEmpty() && nodePropertyList.get(0) !=null){
		       ((NodeProperty)nodePropertyList.get(0)).setValue(string);
			}		    
		}
		
		/**
		 * Writes the message into entry 1; in the table this setter is reached only through the
		 * read-only column's modify path.
		 */
		public void setMessage(String string) {
			this.message = string;
		    if (!nodePropertyList.isEmpty() && nodePropertyList.get(1) !=null){
			   ((NodeProperty)nodePropertyList.get(1)).setValue(string);
			}				
		}		
	}

}
