/*
 * Backs the properties page for a Facelets composition element: a template-file field and a table
 * that matches the page's content-area definitions against the insertable content areas of the
 * referenced template. Each updateData call runs populateTableData, which rebuilds the table rows,
 * the dataRowsMap from TableItem to row record, and the list of template names still unmatched. A
 * left click or key release on the table enables only the buttons whose action keys the selected
 * row lists. A button press runs performAction, which launches an add, remove or fix compound
 * command and then refreshes the page again. A stack layout shows a red warning instead of the
 * table when a non-empty template attribute yields no content areas.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pairs.FaceletTemplateFilePair;
import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateConstants;
import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webpage.template.commands.TemplateActionCommandProviderRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <pre>
 * 				
 * CompositionPage for ui:composition tag.
 * 
 * </pre> 
 */
public class CompositionPage extends JsfPage{
	
	/**
	 * Created in createLeftColumn and released in dispose; it edits the "template" attribute of
	 * the tag named by tagName.
	 */
	protected FaceletTemplateFilePair templatePair = null;
	/**
	 * Obtained from stackContainer's layout; its topControl decides whether the table composite or
	 * the warning composite is visible.
	 */
	private StackLayout stackLayout = null;
	private Composite stackContainer= null;
	private Composite tableComposite= null;
	private Composite warningComposite= null;
	/**
	 * Hidden whenever the warning replaces the table, because the warning composite has its own
	 * text.
	 */
	private Label contentAreaLabel = null;
	
	/**
	 * tagName is the prefixed "composition" name, used both as the tag list of the template pair
	 * and as the target tag in fireValueChange.
	 */
	public CompositionPage(){
		super(""); //$NON-NLS-1$
		this.tagName = FACELETS_PREFIX + "composition"; //$NON-NLS-1$
	}
			
	protected void create() {
		
		// Every widget goes into the left area; createRightColumn adds nothing to the right one.
		Composite container = createPageContainer(2);

		Composite leftContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);


		createLeftColumn(leftContainer);
		createRightColumn(rightContainer);
	}
	
	private void createLeftColumn(Composite parent) {
		templatePair = new FaceletTemplateFilePair(this, new String[]{tagName}, "template", parent, Messages.CompositionPage_Template); //$NON-NLS-1$
		// The pair is placed at position 0,0 and registered so the base page feeds it data on each
		// update.
		resetPairContainer(templatePair, 0, 0);
		addPairComponent(templatePair);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		createContentAreaTable ( parent );
	}
	
	private void createRightColumn(Composite parent) {
	}

	
	/**
	 * Also reached from performAction after every edit, so the table always reflects the document
	 * as changed by the last command.
	 */
	public void updateData(AVEditorContextProvider context){
		super.updateData(context);
		table.setEnabled(true);
		populateTableData();
	}
		
	/**
	 * Changes from the template pair are turned into a command on the composition element itself.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	public void dispose(){
		dispose(templatePair);
		super.dispose();
	}

	public String getHelpId() {
		return "composition"; //$NON-NLS-1$
	}
	
	/** Additional Stuff for DataTable Rows/Columns
	 * 
	 */
	protected Table table = null;
	
	/**
	 * The number of titles fixes the column count and the table's width hint, for example 2
	 * columns times 230 gives 460 pixels.
	 */
	protected String [] columnTitles = {Messages.CompositionPage_ContentAreaTableColumnName,
								   	    Messages.CompositionPage_ContentAreaTableColumnSource};
		
	protected String contentAreaTableLabel = Messages.CompositionPage_ContentAreaTableLabel;
	
	protected int defaultWidgetWidth = 230;
	protected int defaultWidgetHeight = 80;
	
	/**
	 * Template content-area names not yet matched by a define in the page; populateTableData
	 * refills it and removes matched names, and enableActionButtons only enables the fix button
	 * while it is non-empty.
	 */
	List <String> availableInsertNamesFromTemplate = new ArrayList <String> ();
	/**
	 * Cleared together with the table on each rebuild, so stale TableItems never resolve to rows.
	 */
	Map <TableItem, FaceletContentAreaDataRow> dataRowsMap = new HashMap <TableItem, FaceletContentAreaDataRow> ();
	
	/**
	 * Keyed by the ACTION_ constants; filled by createContentAreaRowActionButton and read to
	 * enable buttons and to route clicks.
	 */
	Map <String, Button> actionButtomMap = new HashMap <String, Button>();
	
	/**
	 * Internal source markers stored in each row; getTableItemText turns them into the displayed
	 * captions.
	 */
	protected static String SOURCE_PAGE = "[PAGE]"; //$NON-NLS-1$
	protected static String SOURCE_TEMPLATE = "[TEMPLATE]"; //$NON-NLS-1$
	protected static String SOURCE_UNKNOWN = "[UNKNOWN]"; //$NON-NLS-1$
	
	/**
	 * Action keys kept in each row's action list and mapped to button captions by getCaption.
	 */
	protected static String ACTION_ADD = "[ADD]"; //$NON-NLS-1$
	protected static String ACTION_REMOVE = "[REMOVE]"; //$NON-NLS-1$
	protected static String ACTION_FIX_UNMACTHED = "[FIX_UNMATCHED]"; //$NON-NLS-1$
	
	protected static String NEXT_LINE = "\n"; //$NON-NLS-1$
		
	 /**
	  * Builds a stack with two children, the table plus its button column and the warning, and
	  * shows the table first.
	  */
	 private void createContentAreaTable(final Composite parent) {	      
	      
	      Composite composite = parent;
	      
	      contentAreaLabel = WidgetUtil.createLabel(getWidgetFactory(), composite, contentAreaTableLabel);
	      
	      // The cast to StackLayout further down depends on this helper giving the container a
	      // StackLayout.
	      stackContainer = createStackComposite(composite);

	      //TableComposite
	      tableComposite = getWidgetFactory().createComposite(stackContainer,
				SWT.NONE);
	      GridLayout layout = new GridLayout();
	      layout.numColumns=2;
	      layout.makeColumnsEqualWidth=false;
	      tableComposite.setLayout(layout);
	      tableComposite.setLayoutData ( new GridData ( GridData.FILL_BOTH ) );
	      
	      table = new Table(tableComposite, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL);
	      table.setHeaderVisible(true);
	      table.setLinesVisible(true);
	      
	      // Set up columns
	      for(int i = 0; i < columnTitles.length; i++){
	         TableColumn tableColumn = new TableColumn(table, SWT.NULL);
	         tableColumn.setWidth (defaultWidgetWidth );
	         
	         if(i < columnTitles.length){
	        	 tableColumn.setText(columnTitles[i]);
	         }
	      }
	      
	      // Set up a listener to disable/enable Actions 
	      
	      table.addMouseListener(new MouseAdapter() {

	          public void mouseDown(final MouseEvent event) {
	              // Only the primary button refreshes the enabled buttons; other clicks leave them
	              // as they were.
	              if (event.button != 1) {
	                   return;
	              }
	              handleTableSelectionChangeEvent();
	          }
	      });
		  table.addKeyListener(new KeyAdapter() {

			  // Key release is used so arrow-key moves are seen after the table has already
			  // changed its selection.
			  public void keyReleased(final KeyEvent e) {

				  handleTableSelectionChangeEvent();
	          }
	      });
	      
	      // SetLayout Data
	      GridData griddata = new GridData();
	      griddata.widthHint = columnTitles.length * defaultWidgetWidth;
	      griddata.heightHint = defaultWidgetHeight;
	      griddata.horizontalAlignment = GridData.CENTER;
	      table.setLayoutData(griddata);
	      
	      // Set up ActionButton Composite
	      Composite buttonComposite = getWidgetFactory().createComposite(tableComposite, SWT.NONE);
	      GridLayout buttomCompositeLayout = new GridLayout();
	      buttomCompositeLayout.numColumns = 1;
	      buttonComposite.setLayout(buttomCompositeLayout);
	      buttonComposite.setLayoutData ( new GridData ( GridData.FILL_BOTH ) );
	      
	      // Create ActionButtons
	      createContentAreaRowActionButton ( buttonComposite, ACTION_ADD );
	      createContentAreaRowActionButton ( buttonComposite, ACTION_REMOVE );
	      createContentAreaRowActionButton ( buttonComposite, ACTION_FIX_UNMACTHED );

	      // create the warning label for no content areas
	      
	      warningComposite = getWidgetFactory().createComposite(stackContainer,
					SWT.NONE);
	      // Two columns place the warning icon to the left of the red message.
	      warningComposite.setLayout ( new GridLayout(2,false) );
	      Label warningIcon = WidgetUtil.createLabel(getWidgetFactory(), warningComposite, ""); //$NON-NLS-1$
	      warningIcon.setImage(Display.getCurrent().getSystemImage(SWT.ICON_WARNING));
	      Label warningLabel = WidgetUtil.createLabel(getWidgetFactory(), warningComposite, Messages.CompositionPage_NoContentAreaWarning);
	      warningLabel.setLayoutData(new GridData());
	      warningLabel.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
	      
	      // set the table as the top control by default
	      stackLayout = (StackLayout) stackContainer.getLayout();
	      // The table composite is the default top control; populateTableData switches it on each
	      // refresh.
	      stackContainer.layout();
	      stackLayout.topControl = tableComposite;
	      
	 }
		 
	 /**
	  * Disables every button first, so a null row or a row without actions leaves all disabled. A
	  * button is then enabled only when the row lists its action, and the fix button also needs
	  * unmatched template names; e.g. a row with REMOVE and FIX_UNMATCHED while
	  * availableInsertNamesFromTemplate is empty enables only Remove.
	  */
	 void enableActionButtons ( final FaceletContentAreaDataRow dataRow ){
		 for ( String action : actionButtomMap.keySet() )
			 actionButtomMap.get( action ).setEnabled(false);
		 for ( String action : actionButtomMap.keySet() ){
			 if ( dataRow == null || dataRow.actions == null )
				 break;
			 for ( int i = 0 ; i < dataRow.actions.size(); i++ ){
				 String rowAction = dataRow.actions.get(i);
				 if ( rowAction.equals(action) && (
						 (action.equals(ACTION_FIX_UNMACTHED) && availableInsertNamesFromTemplate.isEmpty()) == false ) )
					 	actionButtomMap.get( action ).setEnabled(true);
			 }
		 }
	 }
	 
	
	 /**
	  * The action runs only with exactly one selected row, but the page is refreshed in every
	  * case, which also resets the buttons to disabled.
	  */
	 void performAction ( String action ){
		 TableItem[] selectedItems = table.getSelection();
		 if (selectedItems.length == 1 ){
			 FaceletContentAreaDataRow selectedDataRow = dataRowsMap.get(selectedItems [0]);
			 if ( action.equals(ACTION_ADD) )
				 performAdd ( selectedDataRow);
			 else if ( action.equals(ACTION_REMOVE) )				 
				 performRemove( selectedDataRow );
			 else if ( action.equals( ACTION_FIX_UNMACTHED ) )				 
				 performFixUnmatched( selectedDataRow );
		 }
	    	 updateData(getEditorContext());
	 }
	 
	 /**
	  * Collects the commands the template registry provides under the fix-unmatched id for this
	  * document's model and runs them as one undoable compound; if the registry returns null,
	  * nothing is launched.
	  */
	 void performFixUnmatched ( FaceletContentAreaDataRow selectedDataRow ){
		 	 Node selNode = getSelectedNode();
			 IDOMDocument doc = (IDOMDocument) selNode.getOwnerDocument();
			 IDOMModel model = doc.getModel();
			 List < Command > commands = TemplateActionCommandProviderRegistry.getInstance().getCommandsForExecute(model, "pagetemplate.fixunmatchedcontentarea"); //$NON-NLS-1$
			 JsfCompoundCommand compCommand = new JsfCompoundCommand(getCaption(ACTION_FIX_UNMACTHED));
			 if(commands!=null){
				 Iterator < Command > iterator = commands.iterator();
				 while ( iterator.hasNext() ){
					 Command com1 = iterator.next();
					 // Each provided command is cast to HTMLCommand, as the compound command's
					 // append requires.
					 compCommand.append((HTMLCommand)com1);
				 }
				 // Appended last so that, after the edits, the selection range is restored to the
				 // composition node.
				 compCommand.append(JsfCommandUtil.getRestoreRangeCommand(getSelectedNode()));	
				 launchCommand(compCommand);
			 }
	 }
	 
	 /**
	  * Inserts a new define element whose prefix matches the composition element's, joined to
	  * "define" by the shared join constant.
	  */
	 void performAdd ( FaceletContentAreaDataRow selectedDataRow ){
		 // get the element node
		 Element compositionEle = (Element) getSelectedNode();
		 
		 String defineTagName = compositionEle.getPrefix() + FaceletTemplateConstants.PREFIX_NODE_JOIN + "define"; //$NON-NLS-1$
		 
		 AbstractNodeFactory factory = new AbstractNodeFactory(defineTagName) {
		 
		 };
		 
		 // A content area without a name gets a define with no name attribute at all.
		 if(!selectedDataRow.contentAreaName.equals(FaceletTemplateConstants.CONTENT_AREA_NO_NAME)){
			 factory.pushAttribute("name",selectedDataRow.contentAreaName); //$NON-NLS-1$
		 }
		 
		 JsfCompoundCommand command = new JsfCompoundCommand(getCaption(ACTION_ADD));
		 command.append(new InsertSolidCommand(factory));
		 command.append(JsfCommandUtil.getRestoreRangeCommand(getSelectedNode()));
		 launchCommand(command);
		 
	 }
	 
	 
	 /**
	  * Rows that come only from the template have no node, so for them this does nothing;
	  * otherwise the node is removed only after the user confirms.
	  */
	 void performRemove ( FaceletContentAreaDataRow selectedDataRow ){
		 if ( selectedDataRow.contentAreaNode != null  ){
			 String caption = getCaption ( ACTION_REMOVE );
			 if ( MessageDialog.openConfirm ( Display.getCurrent().getActiveShell(),  
					caption, 
					Messages.CompositionPage_ContentAreaActionRemoveMessage ) ){
				 JsfCompoundCommand command = new JsfCompoundCommand ( caption );
				 command.append (new RemoveNodeCommand(caption, selectedDataRow.contentAreaNode ));
				 command.append(JsfCommandUtil.getRestoreRangeCommand(getSelectedNode()));
				 launchCommand(command);
			 }
		 }
	
	 }

	 
	 /**
	  * Each button starts disabled and registers itself under its action key; the listener checks
	  * the event source against that entry before calling performAction.
	  */
	 Button createContentAreaRowActionButton ( Composite parent, String action ){
		 final String actionID = action; 
		 String caption = getCaption (action);
	      GridData gridData = new GridData();
	      gridData.horizontalAlignment = GridData.FILL;
	      gridData.grabExcessHorizontalSpace = true;
	      Button actionButton = WidgetUtil.createButton(getWidgetFactory(), parent, caption, SWT.PUSH, null); actionButton.setLayoutData(gridData);
	      actionButton.setEnabled(false);
	      actionButton.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					if ( e.widget == actionButtomMap.get( actionID ) )
						performAction ( actionID );
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
	      	
	      });
	      actionButtomMap.put(action, actionButton);
	      return actionButton;	 
	 }
	 
	 /**
	  * Unknown actions fall back to the key itself; the fix action is labelled with the rename
	  * message.
	  */
	 private String getCaption ( String action ){
		 String caption = action;
		 if ( action.equals ( ACTION_ADD ) )
			 caption = Messages.CompositionPage_ContentAreaActionAdd;
		 else if ( action.equals( ACTION_REMOVE) )
			 caption = Messages.CompositionPage_ContentAreaActionRemove;
		 else if ( action.equals ( ACTION_FIX_UNMACTHED ) )
			 caption = Messages.CompositionPage_ContentAreaActionRename;
		 return caption;
	 }
	 
 
	 /**
	  * Builds one row per define in the page and one per still-unmatched template name. Example:
	  * template areas header and body, page defines body and footer, giving body as PAGE, footer
	  * as UNKNOWN and header as TEMPLATE with Add; since unmatched rows exist, all three rows also
	  * get the fix action.
	  */
	 protected void populateTableData(){
		 table.removeAll();
		 dataRowsMap.clear();
		 availableInsertNamesFromTemplate.clear();
		 
		 // get the composition node
		 Element compositionNode = (Element) getSelectedNode();
		 
		 // get the list of insertable content areas
		 
		 List <Node>  insertsFromTemplate = FaceletTemplateUtil.findContentAreasFromTemplateOfClient(compositionNode);
		 
		 // The warning shows only when the template attribute is present and non-empty yet no
		 // content areas are found; without a template the table stays visible.
		 if(compositionNode.hasAttribute("template") && !compositionNode.getAttribute("template").equalsIgnoreCase("") &&  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				 (insertsFromTemplate==null || insertsFromTemplate.isEmpty())){
			 // replace the table with the warning message of target template not having any insertable content areas
			 contentAreaLabel.setVisible(false);
			 stackLayout.topControl = warningComposite;
			 stackContainer.layout();
			 return;
		 }else{
			 contentAreaLabel.setVisible(true);
			 stackLayout.topControl = tableComposite;
			 stackContainer.layout();
		 }
		 // Replaces the cleared list with a fresh list of template names, which the loop below
		 // shrinks.
		 availableInsertNamesFromTemplate = FaceletTemplateUtil.getContentAreaNames(insertsFromTemplate);
		 List <Node> definesFromPage = FaceletTemplateUtil.findContentAreasInTemplateClient(compositionNode);
		 List <String> defineNamesFromPage = FaceletTemplateUtil.getContentAreaNames(definesFromPage);
		 

		 List <FaceletContentAreaDataRow> dataRows = new ArrayList<FaceletContentAreaDataRow>();
		 
		 boolean noNameContentAreaListed = false;
		 boolean unmatchedExist = false;
		 
		 for ( int i = 0; i < defineNamesFromPage.size() ; i++ ){
			 List <String>  actions = new ArrayList <String>();
			 actions.add(ACTION_REMOVE);
			 String source = null;
			 String defineName = defineNamesFromPage.get(i);
			 if ( availableInsertNamesFromTemplate.contains( defineName ) ){
				 source = SOURCE_PAGE;
				 // A matched no-name area stays in the list but is flagged, so the template loop
				 // skips it; named matches are removed so they are not listed twice.
				 if(defineName.equals(FaceletTemplateConstants.CONTENT_AREA_NO_NAME))
					 noNameContentAreaListed = true;
				 else
					 availableInsertNamesFromTemplate.remove( defineName );
				 
			 }else{
				 source = SOURCE_UNKNOWN;
				 	unmatchedExist = true;
			 }
			 dataRows.add( addContentAreaRowToTable(definesFromPage.get(i), defineNamesFromPage.get(i), source, actions ));
		 }
		 
		 // Rows here come only from the template, so they carry no node and cannot be removed.
		 for ( int i = 0; i < availableInsertNamesFromTemplate.size() ; i++ ){
			 if(noNameContentAreaListed && availableInsertNamesFromTemplate.get(i).equals(FaceletTemplateConstants.CONTENT_AREA_NO_NAME))
				 continue;
			 List <String>  actions = new ArrayList <String>();
			 // An unnamed template area gets no Add action and does not count as unmatched.
			 if(!availableInsertNamesFromTemplate.get(i).equals(FaceletTemplateConstants.CONTENT_AREA_NO_NAME))
			 {
				 actions.add(ACTION_ADD);
				 unmatchedExist = true;
			 }
			 dataRows.add( addContentAreaRowToTable(null, availableInsertNamesFromTemplate.get(i), SOURCE_TEMPLATE, actions ));
		 }
		 // The fix action is offered on every row once any define or template area is unmatched.
		 if ( unmatchedExist )
			 for ( FaceletContentAreaDataRow data : dataRows)
				 data.actions.add( ACTION_FIX_UNMACTHED );		 		 
		 
		 //Initially disable the action buttons
		 enableActionButtons(null);
		 
	 }

	 
	 /**
	  * Appends a TableItem at the end of the table, so rows appear in the order this is called,
	  * and links it to its row record for later selection lookups.
	  */
	 private FaceletContentAreaDataRow addContentAreaRowToTable ( Node ctNode, String name, String source, List <String> actions ){
          
		 TableItem item = new TableItem ( table, SWT.NONE );
         FaceletContentAreaDataRow dataRow = new FaceletContentAreaDataRow ( ctNode, name, source, actions, item);
         item.setText ( dataRow.getTableItemText ( ) );
         
         dataRowsMap.put ( item, dataRow);
         
         return dataRow;             
		 
	 }
	 
	 private void handleTableSelectionChangeEvent(){
		  TableItem[] selectedItems = table.getSelection(); 
	      // Note: Action buttons are only updated when exactly one row is selected
	      if (selectedItems.length == 1 ){
	    	  FaceletContentAreaDataRow selectedDataRow = dataRowsMap.get(selectedItems [0]);
	    	  enableActionButtons ( selectedDataRow );
	      }
	 }
	 
	 /**
	  * One table row: the content-area name, its source marker, the action keys offered, the
	  * define node in the page (null for template-only rows) and the TableItem showing it.
	  */
	 class FaceletContentAreaDataRow {
		 String contentAreaName = null;
		 String source = null;
		 List <String>  actions = null;
		 Node contentAreaNode = null;
		 TableItem tableItem = null; 
		 
		 public FaceletContentAreaDataRow( Node ctNode, String name, String source, List <String>  actions, TableItem tableItem ){
			 this.contentAreaNode = ctNode;
			 this.contentAreaName = name;
			 this.source = source;
			 this.actions = actions;
			 this.tableItem = tableItem;
		 }
		 
		 /**
		  * Returns the name and source-caption column texts; an unrecognized source is shown as
		  * its raw marker.
		  */
		 String [] getTableItemText(){
			 String  sourceCaption = source;
			 if ( source.equals( SOURCE_PAGE ) )
				 sourceCaption = Messages.CompositionPage_ContentAreaSourcePage;
			 else if ( source.equals( SOURCE_TEMPLATE ) )
				 sourceCaption = Messages.CompositionPage_ContentAreaSourceTemplate;
			 else if ( source.equals( SOURCE_UNKNOWN ) )
				 sourceCaption = Messages.CompositionPage_ContentAreaSourceUnknown;
			 return new String [] { contentAreaName, sourceCaption };
		 }
	 }
}
