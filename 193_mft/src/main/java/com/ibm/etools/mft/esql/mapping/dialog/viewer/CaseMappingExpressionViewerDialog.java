/*
 * Shows one case mapping in a modal, resizable dialog that displays it without editing it: the
 * switch's main expression, a two-column table of condition and expression rows, and two details
 * editors below. The constructors take the mapping, the transform editor and the helper whose
 * statement feeds the rows. createDialogArea then builds, in order, the target composite, the
 * table with the main expression above it, the details editors and a separator. Selecting a row
 * copies its condition and expression into the details editors, and the first row is copied in
 * directly when the dialog opens. All three ESQL snippet editors are set read-only, and the dialog
 * keeps its own command stack separate from the editor's.
 */
package com.ibm.etools.mft.esql.mapping.dialog.viewer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.WMQICreateCaseMappingCommand;
import com.ibm.etools.mft.esql.mapping.dialog.BaseMappingExpressionDialog;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerButtonsComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerSingleTargetComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.esql.mapping.provider.CaseMappingTableProvider;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

public class CaseMappingExpressionViewerDialog extends BaseMappingExpressionDialog
{
  /**
   * Keeps the mapping, the editor's mapping domain and the helper, and starts an empty command
   * stack that belongs to this dialog alone. The editor must be a TransformEditor, or the cast
   * fails.
   */
  public CaseMappingExpressionViewerDialog(Shell shell,Mapping fMapping, MappingEditor editor, TransformMappingHelper fHelper)
	{
		   super(shell,fMapping);
		   fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
		   setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		   this.fMapping = fMapping;
	       fMappingEditor = (TransformEditor)editor;
	       fMappingDomain = editor.getMappingDomain();
	       fCommandStack = new BasicCommandStack();
	       this.fHelper = fHelper;
		}
  
  /**
   * Does the same setup as the other constructor, and also stores the given case-mapping command.
   */
  public CaseMappingExpressionViewerDialog(Shell shell,Mapping fMapping, MappingEditor editor, TransformMappingHelper fHelper, WMQICreateCaseMappingCommand command)
  {
	   super(shell,fMapping);
	   fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
	   fCaseCommand = command;
	   setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
	   this.fMapping = fMapping;
       fMappingEditor = (TransformEditor)editor;
       fMappingDomain = editor.getMappingDomain();
       fCommandStack = new BasicCommandStack();
       this.fHelper = fHelper;
	}
  /**
   * Sets up the layout, style and title of the shell.
   */
	protected void configureShell(Shell shell) 
	{
		super.configureShell(shell);
		// Zero margins let the dialog area reach the edges of the shell.
		GridLayout shellLayout = new GridLayout();
		shellLayout.marginHeight = 0;
		shellLayout.marginWidth = 0;
		shell.setLayout(shellLayout);
		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		shell.setText(fBundle.getString("ExpressionEditor.viewer.case.pageTitle"));
	}
 /**
  * Creates the table listing the Condition/Expression pairs
  * @param parent parent composite
  * @return Composite containing the table
  */
  private Composite createConditionTableComposite(Composite parent) 
  {
	
	// The width hint is 300 horizontal dialog units, so the conversion depends on
	// initializeDialogUnits, which createDialogArea calls before it gets here.
	GridData fCompositeData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	fCompositeData.widthHint = convertHorizontalDLUsToPixels(300);
	fConditionComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, fCompositeData);

	// Add the Text box that displays  the Main expression for the case function; this is a read-only text box
	createMainExpressionComposite(fConditionComposite);
	  
	// SINGLE selection means getFirstElement in the selection listener is the only selected row.
	fConditionTableViewer = new TableViewer(fConditionComposite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
	fConditionTable = fConditionTableViewer.getTable();
	fConditionTable.setLinesVisible(true);
	fConditionTable.setHeaderVisible(true);
	
    // Without a mapping the table gets no provider, columns or rows, and the composite is returned
    // as it is.
    if(fMapping == null) return fConditionComposite;
 		
 	// The cast requires the mapping's first output to be a TreeNode.
 	TreeNode target = (TreeNode)getTarget(fMapping);
 	// One provider serves as both content and label provider, turning each statement in the input
 	// list into a row.
 	fConditionProvider = new CaseMappingTableProvider(); 
 	fConditionTableViewer.setContentProvider(fConditionProvider);
 	fConditionTableViewer.setLabelProvider(fConditionProvider);
 
	// Separate method to actually create the table using the HELPER associated with the MAPPING
 	createConditionTable();
 	
 	return fConditionComposite;
  }
  /**
   * Create the table contents
   *
   */
  private void createConditionTable()
  {
	 
		 	TableLayout tableLayout = new TableLayout();
			// Equal weights of 50 split the table width evenly between the Condition and
			// Expression columns.
			ColumnWeightData mainColumnLayoutData = new ColumnWeightData(50); // Layout for Condition
			ColumnWeightData descriptionColumnLayoutData = new ColumnWeightData(50); // Layout for Expression
			
			tableLayout.addColumnData(mainColumnLayoutData);
			tableLayout.addColumnData(descriptionColumnLayoutData);
			fConditionTable.setLayout(tableLayout);
			
			GridData tableGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
			// The height hint leaves room for four rows; for example, an item height of 18 pixels
			// gives a hint of 72.
			tableGridData.heightHint = 4*fConditionTable.getItemHeight();
			tableGridData.widthHint = 300;
			fConditionTable.setLayoutData(tableGridData);
			
			TableColumn mainColumn = new TableColumn(fConditionTable, SWT.LEFT);
			TableColumn descriptionColumn = new TableColumn(fConditionTable, SWT.LEFT);
			mainColumn.setText(fBundle.getString("ExpressionEditor.table.condition"));
			descriptionColumn.setText(fBundle.getString("ExpressionEditor.table.Expression"));
	
			ArrayList list = new ArrayList();
			// A plain or conditional assignment gives a single row. A switch gives one row per
			// conditional assignment, plus a final row for its default assignment when one is set;
			// three conditions and a default give four rows. With no helper, or any other
			// statement type, the list starts empty.
			if(fHelper != null)
			{
				TransformStatement statement = fHelper.getStatement();
				if(statement instanceof AssignmentStatement || statement instanceof ConditionalAssignmentStatement)
				{					
					list.add(statement);
				}
				else if(statement instanceof SwitchStatement)
				{
					list.addAll(((SwitchStatement)statement).getConditionalAssignments());
					if(((SwitchStatement)statement).isSetDefaultAssignment())
					{
						list.add(((SwitchStatement)statement).getDefaultAssignment());
					}					
				}				
			}//end if
			
			// The table still shows no rows at this point, because setInput is only called further
			// down. The new assignment has a null expression replaced by an empty string, so the
			// detail code has text to compare and display.
			if((fConditionTable.getItems() != null) && (fConditionTable.getItems().length == 0))
			{
				AssignmentStatement newStatement = MfmapPackage.eINSTANCE.getMfmapFactory().createAssignmentStatement();
				if(newStatement.getExpression() == null) newStatement.setExpression("");
				list.add(newStatement);
			}
			
			MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
			menuManager.setRemoveAllWhenShown(true);		
			// Setting the input makes the provider build the rows from the list in list order.
			fConditionTableViewer.setInput(list);
	
			// Get the cell editor
			CellEditor mainEditor = new TextCellEditor(fConditionTable);
			CellEditor descriptionEditor = new TextCellEditor(fConditionTable);
			// One text cell editor per column, matched to the column properties "1" and "2" by
			// position.
			fConditionTableViewer.setCellEditors(new CellEditor[] {mainEditor,descriptionEditor});
			fConditionTableViewer.setColumnProperties(new String[] {"1","2"});//$NON-NLS-1$ $NON-NLS-2$
		    
		    fConditionTable.addSelectionListener(new SelectionAdapter()
			{
				// Double-click or Enter follows the same path as a single selection.
				public void widgetDefaultSelected(SelectionEvent e)
				{
					widgetSelected(e);
				}
				
				public void widgetSelected(SelectionEvent e)
				{	
					// The details editors are created after this listener is added, but the
					// listener only runs on a user selection, which comes after the dialog is
					// built. Text is reset only when it differs from what the editor already
					// shows.
					ISelection selection = fConditionTableViewer.getSelection();
					
					if(selection instanceof StructuredSelection)
					{		
						Object select = ((StructuredSelection)selection).getFirstElement();
						// A plain assignment updates only the expression editor, and the condition
						// editor keeps whatever it last showed.
						if(select instanceof AssignmentStatement)
						{
							String cur = fExpressionDetailsSnippetEditor.getTextWidget().getText();
							String newStr = ((AssignmentStatement)select).getExpression();
							if(!cur.equals(newStr))
								fExpressionDetailsSnippetEditor.getTextWidget().setText(newStr);
						}
						else if(select instanceof ConditionalAssignmentStatement)
						{
							String curCondition = fConditionDetailsSnippetEditor.getTextWidget().getText();
							String newCondition = ((ConditionalAssignmentStatement)select).getCondition();
							if(!curCondition.equals(newCondition))
								fConditionDetailsSnippetEditor.getTextWidget().setText(newCondition);
							
							String curExpression = fExpressionDetailsSnippetEditor.getTextWidget().getText();
							String newExpression = ((ConditionalAssignmentStatement)select).getExpression();
							if(!curExpression.equals(newExpression))
								fExpressionDetailsSnippetEditor.getTextWidget().setText(newExpression);
						}
						else
						{
							// Any other row object leaves both details editors empty.
							fConditionDetailsSnippetEditor.getTextWidget().setText("");
							fExpressionDetailsSnippetEditor.getTextWidget().setText("");
						}
					}	
				}
			});
  }
  /**
    * Creates the contents of this dialog: the target composite, the condition
    * table and the read-only condition and expression details.
	 */
	protected Control createDialogArea(Composite parent)
	{	    	
	    // The base dialog area becomes the main composite that every later section is added to.
	    fMainComposite = (Composite)super.createDialogArea(parent);
	    
	    // Links the dialog to its help context id in the workbench help system.
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.CaseMappingViewer"); 
		// Set the title image
		setTitleImage(((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getImageDescriptor("full/wizban/maproot_msg_full_wiz.gif").createImage()); //$NON-NLS-1$
		
		// Initialize the dialog unit-based conversion factors
	    initializeDialogUnits(fMainComposite);
	    
		// Margins of 7 dialog units
		GridLayout layout = MappingComposerUtil.makeLayout(convertHorizontalDLUsToPixels(7), convertVerticalDLUsToPixels(7));
		
		// Apply the layout
		fMainComposite.setLayout(layout);
		// Set the title and the message of the dialog
		setTitle(fBundle.getString("ExpressionEditor.viewer.case.pageTitle"));
		setMessage(fBundle.getString("ExpressionEditor.viewer.defaultMessage"));//$NON-NLS-1$		
		
		//Creates the SINGLE target composite
		fTargetComposite = new MappingComposerSingleTargetComposite(fMainComposite, SWT.NONE,this);
		// Two columns with no margins for the single-target composite, anchored to the top of the
		// dialog.
		GridLayout targetLayout = MappingComposerUtil.makeLayout(2, 0, 0, false);
		targetLayout.horizontalSpacing = 4;
		targetLayout.verticalSpacing = 4;
	    GridData targetData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);	    
	    fTargetComposite.setLayout(targetLayout);
	    fTargetComposite.setLayoutData(targetData);
    		
    		// The table section must be built before the details editors, so the rows appear above
    		// them in the main composite's grid.
    		Composite leftComp = createConditionTableComposite(fMainComposite);	    		    	    			
			GridLayout tableLayout = MappingComposerUtil.makeLayout(0, 0);
			tableLayout.horizontalSpacing = 4;
			tableLayout.verticalSpacing = 4;	    
			GridData tableData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
			leftComp.setLayout(tableLayout);
			leftComp.setLayoutData(tableData);
		    
			// Create Editor composite		
		    createConditionEditorContainerComposite(fMainComposite);
	    	    
		MappingComposerUtil.makeLayout(2, 0, 0, false);
		GridData separatorData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_HORIZONTAL);
		// A horizontal line that fills the width below the details editors.
		Label separator = new Label(fMainComposite,SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(separatorData);


		// Select the first row and show its details
		fExpressionComposerLaunching = false;
		// Table.select does not send a selection event, so the listener does not run. The first
		// row's details are therefore copied in by hand below, which requires that the details
		// editors were created above.
		fConditionTable.select(0);
		fConditionTable.setFocus();
		
		TableItem defaultItem = fConditionTable.getItem(0);
		
		// The instanceof check only fails when the item is null.
		if(defaultItem instanceof TableItem)
		{
			Object data = ((TableItem)defaultItem).getData();
			
			// Unlike the listener, this branch clears the condition editor for a plain assignment,
			// so no stale condition text is shown.
			if(data instanceof AssignmentStatement)
			{
				fConditionDetailsSnippetEditor.getTextWidget().setText("");
				fExpressionDetailsSnippetEditor.getTextWidget().setText(((AssignmentStatement)data).getExpression());
			}
			else if(data instanceof ConditionalAssignmentStatement)
			{
				fConditionDetailsSnippetEditor.getTextWidget().setText(((ConditionalAssignmentStatement)data).getCondition());
				fExpressionDetailsSnippetEditor.getTextWidget().setText(((ConditionalAssignmentStatement)data).getExpression());
			}
		}
		
		return fMainComposite;
	}
		
		// Creates the read-only display of the case function's main expression
		private Composite createMainExpressionComposite(Composite parent)
		{
			// A two-column row holds the label on the left and a single-line editor on the right.
			fMainCaseExpressionComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE,MappingComposerUtil.makeLayout(2,0,0),new GridData(GridData.FILL_HORIZONTAL));

			fMainCaseExpressionLabel = createPlainLabel(fMainCaseExpressionComposite, fBundle.getString("ExpressionEditor.case.mainExpression"));
				GridData fExpressionEditorCompositeData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
				fMainCaseExpressionSnippetEditor = new ESQLSnippetEditor(fMainCaseExpressionComposite,SWT.SINGLE | SWT.BORDER);
				if(fMapping != null)
				{
					// Shows the switch's main expression when one is set, and an empty document
					// otherwise. The cast assumes the effective helper is a
					// TransformMappingHelper. With no mapping, the editor gets no document at all.
					TransformStatement statement = ((TransformMappingHelper)fMapping.getEffectiveHelper()).getStatement();
					if(statement instanceof SwitchStatement && ((SwitchStatement)statement).isSetMainExpression())
						fMainCaseExpressionSnippetEditor.setDocument(new Document(((SwitchStatement)statement).getMainExpression()));
					else
						fMainCaseExpressionSnippetEditor.setDocument(new Document(""));
				}
				// The main expression can be viewed but not changed.
				fMainCaseExpressionSnippetEditor.setEditable(false);
				fMainCaseExpressionSnippetEditor.getTextWidget().setLayoutData(fExpressionEditorCompositeData);
			return fMainCaseExpressionComposite;
		}
		
		private Control createDetailsSnippetEditorComposite(Composite parent)
		{
			// Each label sits above its editor in the grid, and each editor is hinted at 300 by 30
			// dialog units.
			GridLayout gridLayout = MappingComposerUtil.makeLayout(4,4);
			gridLayout.verticalSpacing = 4;
			gridLayout.horizontalSpacing = 4;
			
			GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
			data.grabExcessVerticalSpace = true;

			fDetailsComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE);
			fDetailsComposite.setLayout(gridLayout);
			fDetailsComposite.setLayoutData(data);
			
			createPlainLabel(fDetailsComposite,fBundle.getString("ExpressionEditor.case.conditionDetails"));//$NON-NLS-1$
				// The condition editor scrolls both ways and, like the expression editor, starts
				// empty and read-only.
				fConditionDetailsSnippetEditor = new ESQLSnippetEditor(fDetailsComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
										
					GridData detailsData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
					detailsData.widthHint = convertHorizontalDLUsToPixels(300);
					detailsData.heightHint = convertVerticalDLUsToPixels(30);
					fConditionDetailsSnippetEditor.getTextWidget().setLayoutData(detailsData);
					fConditionDetailsSnippetEditor.setEditable(false);
				
				String docText = "";
					
				// The base class field is pointed at the condition editor.
				super.fSnippetEditor = fConditionDetailsSnippetEditor;
				fConditionDetailsSnippetEditor.setDocument(new Document(docText));
				
				IFile resource = null;
				
				// Both editors get the file behind the mapping editor when its input is a file
				// input, and null otherwise. The cast assumes the mapping editor is an EditorPart.
				IEditorInput editorInput = ((EditorPart)fMappingEditor).getEditorInput();
				if (editorInput instanceof FileEditorInput)
				{
					resource = ((FileEditorInput) editorInput).getFile();
				}
				fConditionDetailsSnippetEditor.setResource(resource);
				
			createPlainLabel(fDetailsComposite,fBundle.getString("ExpressionEditor.case.expressionDetails"));//$NON-NLS-1$
				
				fExpressionDetailsSnippetEditor = new ESQLSnippetEditor(fDetailsComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
										
					GridData expressionData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
					expressionData.widthHint = convertHorizontalDLUsToPixels(300);
					expressionData.heightHint = convertVerticalDLUsToPixels(30);
					fExpressionDetailsSnippetEditor.getTextWidget().setLayoutData(expressionData);
					fExpressionDetailsSnippetEditor.setEditable(false);
				
				docText = "";
					
				fExpressionDetailsSnippetEditor.setDocument(new Document(docText));
				
				resource = null;
				
				editorInput = ((EditorPart)fMappingEditor).getEditorInput();
				if (editorInput instanceof FileEditorInput)
				{
					resource = ((FileEditorInput) editorInput).getFile();
				}
				fExpressionDetailsSnippetEditor.setResource(resource);
				
			// Returns the given parent, not the details composite.
			return parent;
		}
		
	/*
	* This method is the parent method for the creation of the editor composite
	* and viewer
	*/
	private Composite createConditionEditorContainerComposite(Composite tableComposite)
	{
		// A two-column grid with four-pixel spacing holds the details composite.
		GridLayout gridLayout = MappingComposerUtil.makeLayout(2,0,0,false);
		gridLayout.horizontalSpacing = 4;
		gridLayout.verticalSpacing = 4;

		Composite parent = MappingComposerUtil.makeComposite(tableComposite, SWT.NONE, gridLayout);
		
		createDetailsSnippetEditorComposite(parent);
		return parent;
	}
	
	private AssignmentStatement getDefaultMessageAssignment(Mapping mapping)
	{
		// Returns the switch's default assignment. It returns null when the effective helper is
		// not a transform helper or its statement is not a switch.
		MappingHelper effectiveHelper = mapping.getEffectiveHelper();
		if(effectiveHelper instanceof TransformMappingHelper)
		{
			TransformStatement statement = ((TransformMappingHelper)effectiveHelper).getStatement();
			if(statement instanceof SwitchStatement)
			{
				return ((SwitchStatement)statement).getDefaultAssignment();
			}
		}
		return null;
	}
	
	private Object getTarget(Mapping mapping)
	{
		// Takes the first output of the mapping; List.get throws IndexOutOfBoundsException when
		// the mapping has no outputs.
		return ((List)mapping.getOutputs()).get(0);
	}
	
	public CommandStack getCommandStack()
	{
		// This is the dialog's own BasicCommandStack, created in the constructor, not the mapping
		// editor's stack.
		return fCommandStack;
	}
	
	public TableViewer getConditionTableViewer()
	{
		return fConditionTableViewer;
	}
	
	/**
	 * Returns the helper class.
	 * @return TransformMappingHelper
	 */
	public TransformMappingHelper getHelper()
	{
		// The helper whose statement was used to fill the table rows.
		return fHelper;
	}
	
	public void setHelper(TransformMappingHelper helper)
	{
		// Only affects the rows when called before the dialog area is created, because the table
		// is filled from fHelper once, in createConditionTable.
		fHelper = helper;
	}
	
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. "
	    + "2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"
	    + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Read-only editor that shows the expression of the selected row.
    */
   ESQLSnippetEditor fExpressionDetailsSnippetEditor;
   /**
    * Read-only editor that shows the condition of the selected row; it is also assigned to the
    * base class snippet editor field.
    */
   ESQLSnippetEditor fConditionDetailsSnippetEditor;
   private Composite fDetailsComposite;
   private boolean fConditionDetailsTextChanged = false;
   private boolean fExpressionDetailsTextChanged = false;
   private WMQICreateCaseMappingCommand fCaseCommand;
   /**
    * Created empty in each constructor and handed out by getCommandStack.
    */
   private CommandStack fCommandStack;
   private EsqlPlugin fPlugin = EsqlPlugin.getInstance();
   
   private Composite fConditionComposite; 
   private Label fMainCaseExpressionLabel; 
   private Table fConditionTable; 
   /**
    * Wraps fConditionTable; its selection is read by the listener to choose which statement to
    * show.
    */
   TableViewer fConditionTableViewer; 
   private CaseMappingTableProvider fConditionProvider;
	
   /**
    * Starts true and is set false just before the first row is selected.
    */
   private boolean fExpressionComposerLaunching = true;
   
   /**
    * Single-line read-only editor for the switch's main expression.
    */
   private ESQLSnippetEditor fMainCaseExpressionSnippetEditor; 
   private boolean fMainCaseExpressionSnippetEditorTextChanged = false;
   private Composite fMainCaseExpressionComposite;
   
   private Hashtable fExpressionComposerHashtable = new Hashtable();
   private Hashtable fExpressionComposerInterimHashtable = new Hashtable();
   /**
    * Supplies the statement whose parts become the table rows.
    */
   protected TransformMappingHelper fHelper;
   protected TransformMappingHelper fNewHelper;
   
	protected MappingComposerButtonsComposite fMappingComposerButtonsComposite;
	private MappingComposerSingleTargetComposite fTargetComposite;
}
