/*
 * Edits a case mapping: a main case expression, an ordered list of condition and expression rows,
 * and an optional default row that has only an expression. The constructor either builds a new
 * switch statement seeded with one row derived from a default statement, or deep-clones the
 * helper's existing one, then takes a second deep clone as a fixed snapshot. createDialogArea
 * builds the target area, the main expression editor, the condition table, and the detail editors
 * with their buttons and palettes. Selecting a table row copies its text into the detail editors,
 * and their text listeners write edits back into that row at once. applyChanges then commits the
 * working statement through the mapping editor's command stack.
 */
package com.ibm.etools.mft.esql.mapping.dialog.composer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.actions.AddDefaultStatementAction;
import com.ibm.etools.mft.esql.mapping.actions.AppendConditionAction;
import com.ibm.etools.mft.esql.mapping.actions.DeleteConditionAction;
import com.ibm.etools.mft.esql.mapping.actions.InsertConditionAction;
import com.ibm.etools.mft.esql.mapping.actions.MoveConditionDownAction;
import com.ibm.etools.mft.esql.mapping.actions.MoveConditionUpAction;
import com.ibm.etools.mft.esql.mapping.commands.UpdateCaseMappingStatementCommand;
import com.ibm.etools.mft.esql.mapping.commands.WMQICreateCaseMappingCommand;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerButtonsComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerHelperPalette;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerSingleTargetComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.esql.mapping.provider.CaseMappingTableProvider;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.impl.AssignmentStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.ConditionalAssignmentStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.MessageTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.mft.model.mfmap.impl.SwitchStatementImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.ui.action.DelegatingCommandAction;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Implements ICellModifier for the condition table, but canModify always answers false, so edits
 * reach rows only through the detail editors and the context-menu actions.
 */
public class CaseMappingExpressionComposerDialog extends MappingExpressionComposerDialog implements ICellModifier {

	public static final String	copyright = "Licensed Material - Property of Example Corp. " +
										 "(c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	protected boolean			fCancelPressed = false;
	/**
	 * True when no helper was passed in. applyChanges uses it to create the mapping once and then
	 * clears it, so later applies issue update commands. createButtonsForButtonBar also reads it
	 * to decide whether Apply starts enabled.
	 */
	private boolean				fCreateNewMapping = false;

	private Composite			fConditionComposite;
	private CaseMappingTableProvider	fConditionProvider;
	/**
	 * Dialog-local stack exposed through getCommandStack; applyChanges does not use it and commits
	 * through the editing domain's stack instead.
	 */
	private CommandStack	fCommandStack;
	
	/**
	 * Shows the condition of the selected row; for the default row it shows the localized default
	 * label and is made read-only.
	 */
	ESQLSnippetEditor fConditionDetailsSnippetEditor;
	/**
	 * Shows the expression of the selected row, whether that row is conditional or the default
	 * one.
	 */
	ESQLSnippetEditor fExpressionDetailsSnippetEditor;

	protected TransformMappingHelper fHelper;
	protected TransformMappingHelper fNewHelper;

	protected Collection fInputs;
	protected Collection fOutputs;
	
	private Composite			fMainCaseExpressionComposite;
	private Label fMainCaseExpressionLabel;
	private ESQLSnippetEditor fMainCaseExpressionSnippetEditor;
	/**
	 * Set by the main expression editor's text listener; the text itself is read only when
	 * applyChanges runs.
	 */
	private boolean fMainCaseExpressionSnippetEditorTextChanged = false;
	private Composite fDetailsComposite;
	TableViewer	fConditionTableViewer;
	/**
	 * Stays true while the controls are being built and is cleared at the end of createDialogArea.
	 */
	private boolean	fExpressionComposerLaunching = true;
	private Table fConditionTable;
	private boolean fConditionDetailsTextChanged = false;
	private boolean fExpressionDetailsTextChanged = false;
	
	private EsqlPlugin fPlugin = EsqlPlugin.getInstance();

	private Hashtable fExpressionComposerHashtable = new Hashtable();
	private Hashtable fExpressionComposerInterimHashtable = new Hashtable();

	protected MappingComposerButtonsComposite fMappingComposerButtonsComposite;

	private MappingComposerSingleTargetComposite fTargetComposite;
	
	private boolean fCaseMappingToBeCreated = false;
	
	/**
	 * Working copy that the detail editors, the cell modifier and the context-menu actions all
	 * change in place; it reaches the model only through applyChanges.
	 */
	private SwitchStatement fStatement;
	/**
	 * Snapshot taken at the end of the constructor and passed to UpdateCaseMappingStatementCommand
	 * as the state before the edit.
	 */
	private SwitchStatement fOriginalStatement;

	/**
	 * A null helper selects create mode and builds a fresh helper and statement; any other helper
	 * selects edit mode and copies its statement.
	 */
	public CaseMappingExpressionComposerDialog(Shell shell, MappingEditor mappingEditor, TransformMappingHelper helper, Collection inputs, Collection outputs) {
		super(shell, null);
		// The bundle must be set first, because every label and message lookup in the dialog goes
		// through fBundle.
		fBundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle();
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.APPLICATION_MODAL | SWT.RESIZE);
		fMappingEditor = (TransformEditor)mappingEditor;
		fMappingDomain = mappingEditor.getMappingDomain();
		// A separate BasicCommandStack keeps dialog-local commands off the editor's undo history.
		fCommandStack = new BasicCommandStack();
		fHelper = helper;
		fInputs = inputs;
		fOutputs = outputs;

		MfmapFactoryImpl factory = (MfmapFactoryImpl)MfmapPackage.eINSTANCE.getMfmapFactory();
		
		if (fHelper == null) {
			fCreateNewMapping = true;
			fHelper = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingHelper();
			fStatement = factory.createSwitchStatement();

			// create initial condition entry
			TransformMappingRoot mappingRoot  = (TransformMappingRoot)fMappingDomain.getMappingRoot();
			
			// Becomes true if any input sits inside a repeat-for-all context, and the flag shapes
			// the canned statement built below.
			boolean insideRepeat = false;
			
			Iterator i = fInputs.iterator();
			// Stops at the first match. For example, with inputs [plain node, repeat node] the
			// first pass leaves the flag false and the second pass sets it and ends the loop.
			while(i.hasNext() && !insideRepeat) {
				Object next = i.next();
				insideRepeat = next instanceof MessageRepeatForAllTreeNode;
				// A plain tree node also counts when one of its ancestors is a repeat-for-all
				// node.
				if (!insideRepeat && next instanceof MessageTreeNodeImpl) {
					insideRepeat = ((MessageTreeNodeImpl)next).hasRepeatForAllAncestor();
				}
			}
			
			// Asks the factory for the statement that a simple mapping of these inputs and outputs
			// would get, and reuses its expression and target.
			TransformStatement cannedStatement = factory.createDefaultStatement(fInputs, fOutputs, mappingRoot, insideRepeat);
			
			ConditionalAssignmentStatement cas = null;
			
			// A plain assignment is wrapped in a conditional row with condition "true". Its target
			// moves to the switch statement and is unset on both the row and the canned statement,
			// so the target lives only on the switch.
			if (cannedStatement instanceof AssignmentStatementImpl) {
				cas = factory.createConditionalAssignmentStatement();
				cas.setCondition("true"); //$NON-NLS-1$
				cas.setExpression(((AssignmentStatementImpl)cannedStatement).getExpression());
				fStatement.setTarget(((AssignmentStatementImpl)cannedStatement).getTarget());
				cas.unsetTarget();
				
				((AssignmentStatementImpl)cannedStatement).unsetTarget();

			}
			else if (cannedStatement instanceof ConditionalAssignmentStatementImpl) {
				// A canned conditional row is deep-cloned. Its target, when set, is lifted onto
				// the switch statement and then unset on the canned statement.
				cas = (ConditionalAssignmentStatement)((ConditionalAssignmentStatementImpl)cannedStatement).deepClone();
				if (((ConditionalAssignmentStatementImpl)cannedStatement).isSetTarget()) {
					fStatement.setTarget(((ConditionalAssignmentStatementImpl)cannedStatement).getTarget());
					
					((ConditionalAssignmentStatement)cannedStatement).unsetTarget();
				}
				((ConditionalAssignmentStatement)cannedStatement).unsetTarget();
			}
			
			// The new switch statement starts with exactly this one conditional row and no default
			// row.
			fStatement.getConditionalAssignments().add(cas);
		}
		else {
			fCreateNewMapping = false;
			TransformStatement s = fHelper.getStatement();
			if (s instanceof SwitchStatementImpl) {
				// Deep-cloned so that edits in the dialog do not touch the helper's statement
				// until applyChanges commits them.
				fStatement = (SwitchStatement)((SwitchStatementImpl)s).deepClone();
			}
		}
		
		// A second, independent clone, so that later edits to fStatement leave this snapshot
		// unchanged.
		fOriginalStatement = (SwitchStatement)((SwitchStatementImpl)fStatement).deepClone();
	}

	protected void applyChanges() {

		// The main expression is copied from its editor here, because its text listener only sets
		// flags and never writes into the statement.
		fStatement.setMainExpression(fMainCaseExpressionSnippetEditor.getTextWidget().getText());
		
		String label = fBundle.getString("ExpressionEditor.caseaction.label"); //$NON-NLS-1$
		String description = fBundle.getString("ExpressionEditor.caseaction.description"); //$NON-NLS-1$

		// The editing domain's stack makes the commit undoable from the mapping editor.
		CommandStack commandStack = ((MappingEditor)fMappingEditor).getEditingDomain().getCommandStack();

		if (fCreateNewMapping) {
			// The create command receives inputs and outputs as one collection, with inputs first.
			Collection allMessageElements = new ArrayList();
	    	allMessageElements.addAll(fInputs);
	    	allMessageElements.addAll(fOutputs);
	
	    	String actionLabel = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("TransformActionBarContributor.CreateSimpleCaseMapping.label"); //$NON-NLS-1$
			WMQICreateCaseMappingCommand createNewMappingCommand = new WMQICreateCaseMappingCommand(fMappingDomain, allMessageElements, actionLabel, description);

			if (commandStack != null) {
				commandStack.execute(createNewMappingCommand);
			}
			
			// Only the first new mapping receives the helper. If the command produced no mappings,
			// the helper is attached to nothing.
			Collection newMappings = createNewMappingCommand.getNewMappings();

			if (newMappings.size() > 0) {
				Mapping newMapping = (Mapping)newMappings.iterator().next();
				newMapping.setHelper(fHelper);
			}
			
			// The statement is set on the helper directly, not through a command.
			fHelper.setStatement(fStatement);
			// Switches to update mode so that a second Apply sends an update command instead of
			// creating another mapping.
			fCreateNewMapping = false;
		}
		else {
			
			// The command receives both the pre-edit snapshot and the edited working copy.
			Command command = new UpdateCaseMappingStatementCommand(fHelper, fOriginalStatement, fStatement, label, description, fMappingEditor);

			commandStack.execute(command);
		}
		// Apply stays disabled until a listener or the cell modifier sees a new change.
		fApplyButton.setEnabled(false);
		((MappingEditor)fMappingEditor).getCurrentViewer().refresh();
	}

	/**
	 * Clears the cancel flag before committing; applyChanges disables Apply itself as well.
	 */
	protected void applyPressed() {		
		fCancelPressed = false;
		applyChanges();
		fApplyButton.setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	public boolean canModify(Object element, String property) {
		// No cell ever enters in-place editing, so the TextCellEditors installed in
		// createConditionTable never open.
		return false;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Zero margins let the dialog area fill the shell edge to edge.
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		newShell.setLayout(gridLayout);
		
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.APPLICATION_MODAL | SWT.RESIZE);
		
		newShell.setText(fBundle.getString("ExpressionEditor.composer.case.pageTitle")); //$NON-NLS-1$
	}


	/**
	 * Places the main expression editor above the condition table in the same composite.
	 */
	private Composite createConditionTableComposite(Composite parent) {
		fConditionComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE);

		createMainExpressionComposite(fConditionComposite);

		fConditionTableViewer = new TableViewer(fConditionComposite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		fConditionTable = fConditionTableViewer.getTable();
		fConditionTable.setLinesVisible(true);
		fConditionTable.setHeaderVisible(true);

		// Get the target node.
		MessageTreeNode source = null;
		if (fMapping != null)
			source = (MessageTreeNode)getTarget(fMapping);
		else
			if (fHelper != null)
				source = (MessageTreeNode)fOutputs.iterator().next();

		// One provider object serves as both content and label provider for the table.
		fConditionProvider = new CaseMappingTableProvider();

		fConditionTableViewer.setContentProvider(fConditionProvider);
		fConditionTableViewer.setLabelProvider(fConditionProvider);
		
		createConditionTable();

		return fConditionComposite;
	}
	
	private void createConditionTable() {
		
		TableLayout layout = new TableLayout();
		// Two columns of equal weight 50, so condition and expression each take half the table
		// width.
		ColumnWeightData cdw0 = new ColumnWeightData(50);
		ColumnWeightData cdw1 = new ColumnWeightData(50);
		layout.addColumnData(cdw0);
		layout.addColumnData(cdw1);

		fConditionTable.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The default height shows about four rows before the table scrolls.
		gridData.heightHint = 4 * fConditionTable.getItemHeight();
		fConditionTable.setLayoutData(gridData);

		// Add the condition and expression columns
		TableColumn[] columnList = new TableColumn[2];
		columnList[0] = new TableColumn(fConditionTable, SWT.LEFT);
		columnList[1] = new TableColumn(fConditionTable, SWT.LEFT);
	
		columnList[0].setText(fBundle.getString("ExpressionEditor.table.condition")); // $NON-NLS-1$
		columnList[1].setText(fBundle.getString("ExpressionEditor.table.Expression")); // $NON-NLS-1$
	
		// Rows are the conditional assignments in order, followed by the default row when one is
		// set. This list is the viewer input, and fillContextMenu reads it back as an ArrayList.
		ArrayList elements = new ArrayList();
		
		if (fStatement != null) {
			elements.addAll(fStatement.getConditionalAssignments());
			if (fStatement.isSetDefaultAssignment())
				elements.add(fStatement.getDefaultAssignment());
		}
		
		MenuManager popupMenu = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied before each showing and rebuilt by fillContextMenu, so its items
		// follow the current selection and row count.
		popupMenu.setRemoveAllWhenShown(true);
		popupMenu.addMenuListener(
			new IMenuListener() {
				public void menuAboutToShow(IMenuManager mgr) {
					fillContextMenu(mgr);
				}
			});
	
		Menu menu = popupMenu.createContextMenu(fConditionTable);
		fConditionTable.setMenu(menu);
		
		fConditionTableViewer.setInput(elements);
		
		CellEditor[] editors = new CellEditor[2];
		editors[0] = new TextCellEditor(fConditionTable);
		editors[1] = new TextCellEditor(fConditionTable);
		
		fConditionTableViewer.setCellEditors(editors);
		fConditionTableViewer.setCellModifier(this);
		// Set the column properties, must be the same number of these as columns.
		fConditionTableViewer.setColumnProperties(new String[] {"1", "2"}); // $NON-NLS-1$

		// Show the condition and expression of the selected row in the detail editors.
		fConditionTable.addSelectionListener(
			new SelectionAdapter() {
				// Double-click or Enter on a row is handled the same way as a plain selection.
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
	
				public void widgetSelected(SelectionEvent e) {
					ISelection selection = fConditionTableViewer.getSelection();
	
					// If selection is of type structured selection
					if (selection instanceof StructuredSelection) {
						StructuredSelection ss = (StructuredSelection) selection;
	
						Object firstElement = ss.getFirstElement();
						
						// The default row has no condition, so the condition editor becomes
						// read-only and shows the localized default label. The condition text
						// listener writes back only to conditional rows, so the label never
						// reaches the model.
						if (firstElement instanceof AssignmentStatement) {
							fConditionDetailsSnippetEditor.setEditable(false);
							fConditionDetailsSnippetEditor.getTextWidget().setText(fBundle.getString("ExpressionEditor.case.conditionDefault")); //$NON-NLS-1$
							
							String currentExpression = fExpressionDetailsSnippetEditor.getTextWidget().getText();
							String element = ((AssignmentStatement)firstElement).getExpression();
							// Text is replaced only when it differs. Setting it fires the editor's
							// text listener, which marks the editor changed and refreshes the
							// table.
							if (!currentExpression.equals(element)) {
								fExpressionDetailsSnippetEditor.getTextWidget().setText(element);
							}
						}
						else
							if (firstElement instanceof ConditionalAssignmentStatement) {
								// Conditional rows re-enable the condition editor, which may have
								// been locked by a previously selected default row.
								fConditionDetailsSnippetEditor.setEditable(true);
								String currentCondition = fConditionDetailsSnippetEditor.getTextWidget().getText();
								String element = ((ConditionalAssignmentStatement)firstElement).getCondition();
								if (!currentCondition.equals(element)) {
									fConditionDetailsSnippetEditor.getTextWidget().setText(element);
								}
								
								String currentExpression = fExpressionDetailsSnippetEditor.getTextWidget().getText();
								element = ((ConditionalAssignmentStatement)firstElement).getExpression();
								if (!currentExpression.equals(element)) {
									fExpressionDetailsSnippetEditor.getTextWidget().setText(element);
								}
							}
							else {
								// Any other selection clears both detail editors.
								fConditionDetailsSnippetEditor.getTextWidget().setText(""); //$NON-NLS-1$
								fExpressionDetailsSnippetEditor.getTextWidget().setText(""); //$NON-NLS-1$
							}
					}
				}
			});
	
		fConditionTable.addFocusListener(
			new FocusAdapter() {
				public void focusGained(FocusEvent event) {
				}
				public void focusLost(FocusEvent event) {
				}
			});
	
	}

	/**
	 * Build order matters: the table composite creates the main expression editor, and the details
	 * composite sets fSnippetEditor before the buttons composite is given it.
	 */
	protected Control createDialogArea(Composite parent) {
        
		// Set up the layout
		fMainComposite = (Composite) super.createDialogArea(parent);
		
		// Attaches a context help id to the dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.CaseMappingComposer");
		
		setTitleImage(((MFTAbstractUIPlugin)(EsqlPlugin.getInstance())).getImageDescriptor("full/wizban/maproot_msg_full_wiz.gif").createImage()); //$NON-NLS-1$
		initializeDialogUnits(fMainComposite);
		// Margins of 7 dialog units, converted to pixels for the current font.
		GridLayout gridLayout = MappingComposerUtil.makeLayout(convertHorizontalDLUsToPixels(7), convertVerticalDLUsToPixels(7));
		fMainComposite.setLayout(gridLayout);

		// Create the page
		// Set the title
		setTitle(fBundle.getString("ExpressionEditor.composer.case.pageTitle")); //$NON-NLS-1$
		// Set the default message when the dialog is displayed for the first time.
		setMessage(fBundle.getString("ExpressionEditor.composer.defaultMessage")); //$NON-NLS-1$


		// Create the selected targets composite
		final int TOTAL_COLUMNS = 2;
		fTargetComposite = new MappingComposerSingleTargetComposite(fMainComposite, SWT.NONE, this, fInputs, fOutputs);
		GridLayout layout = MappingComposerUtil.makeLayout(TOTAL_COLUMNS, 0, 0, false);
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 4;
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		fTargetComposite.setLayout(layout);
		fTargetComposite.setLayoutData(data);

		Composite listComposite = createConditionTableComposite(fMainComposite);
		GridLayout listCompositeLayout = MappingComposerUtil.makeLayout(0, 0);
		listCompositeLayout.horizontalSpacing = 4;
		listCompositeLayout.verticalSpacing = 4;
		GridData listCompositeData = new GridData(GridData.FILL_BOTH);
		listComposite.setLayout(listCompositeLayout);
		listComposite.setLayoutData(listCompositeData);
		
		Composite expressionEditorContainerComposite = createConditionEditorContainerComposite(fMainComposite);
		layout = MappingComposerUtil.makeLayout(TOTAL_COLUMNS, 0, 0, false);
		final Label labelHorizontalLine = new Label(fMainComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		labelHorizontalLine.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
		// From here on the controls exist and user edits are expected.
		fExpressionComposerLaunching = false;

		// Select the first element of the table condition
		fConditionTable.select(0);
		fConditionTable.setFocus();

		// Show the details of the first condition
		if (fConditionTable.getItems().length > 0) {
			TableItem tableCondition = fConditionTable.getItem(0);
			if (tableCondition != null) {
				// Get the current selected element inside the table.
				Object element = tableCondition.getData();
				// On the default row the condition editor is left empty here, whereas the
				// selection listener shows the default label for the same row.
				if (element instanceof AssignmentStatement) {
					fConditionDetailsSnippetEditor.getTextWidget().setText(""); //$NON-NLS-1$
					fExpressionDetailsSnippetEditor.getTextWidget().setText(((AssignmentStatement)element).getExpression());
				}
				else
					if (element instanceof ConditionalAssignmentStatement) {
						// The text written equals the row's own values, so the write-back
						// listeners find nothing to change.
						fConditionDetailsSnippetEditor.getTextWidget().setText(((ConditionalAssignmentStatement)element).getCondition());
						fExpressionDetailsSnippetEditor.getTextWidget().setText(((ConditionalAssignmentStatement)element).getExpression());
					}
			}
		}
		
		return fMainComposite;
	}

	/**
	 * Builds a one-column group whose buttons act on whichever snippet editor currently has focus.
	 */
	private Control createConditionEditorButtonsGroup(Composite parent) {

		GridLayout gridLayout = MappingComposerUtil.makeLayout(0, 0);
		gridLayout.horizontalSpacing = 4;
		gridLayout.verticalSpacing = 4;
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL);
		data.widthHint = data.heightHint;
		data.grabExcessVerticalSpace = true;
		Composite bg = MappingComposerUtil.makeComposite(parent, 1, gridLayout, data);

		gridLayout = MappingComposerUtil.makeLayout(2, 0, 0, true);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// Bound initially to fSnippetEditor, which at this point is the condition details editor;
		// the focus listeners later retarget it with setSnippetEditor.
		fMappingComposerButtonsComposite = new MappingComposerButtonsComposite(bg, SWT.NONE, fSnippetEditor, gridLayout, data);
		fMappingComposerButtonsComposite.createButtonComposite();

		return bg;
	}
	
	/*
	 * Create the composite Main Expression composed by a label (Case) and an editable text area.
	 */
	private Composite createMainExpressionComposite(Composite fMainComposite2) {

		GridLayout gridLayout = MappingComposerUtil.makeLayout(2, 0, 0);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		fMainCaseExpressionComposite = MappingComposerUtil.makeComposite(fMainComposite2, SWT.NONE, gridLayout, layoutData);

		fMainCaseExpressionLabel = createPlainLabel(fMainCaseExpressionComposite, fBundle.getString("ExpressionEditor.case.mainExpression")); //$NON-NLS-1$
		
		layoutData = new GridData(GridData.FILL_BOTH);
		fMainCaseExpressionSnippetEditor = (ESQLSnippetEditor)new ESQLSnippetEditor(fMainCaseExpressionComposite, SWT.BORDER | SWT.SINGLE);
		
		// When no main expression is set, the editor starts with "TRUE", and applyChanges stores
		// whatever the editor holds.
		if (fStatement.isSetMainExpression()) {
			fMainCaseExpressionSnippetEditor.setDocument(new Document(fStatement.getMainExpression()));
		}
		else {
			fMainCaseExpressionSnippetEditor.setDocument(new Document("TRUE")); //$NON-NLS-1$
		}
		fMainCaseExpressionSnippetEditor.setEditable(true);
		fMainCaseExpressionSnippetEditor.getTextWidget().setLayoutData(layoutData);

		// Only flags the change and enables Apply and OK; the value is copied into fStatement in
		// applyChanges.
		fMainCaseExpressionSnippetEditor.addTextListener(new ITextListener() {
			public void textChanged(TextEvent event) {
				fMainCaseExpressionSnippetEditorTextChanged = true;
				fApplyButton.setEnabled(true);
				fOkButton.setEnabled(true);
			}
		});

		// On focus, the shared button group and fSnippetEditor switch to the main expression
		// editor.
		fMainCaseExpressionSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				fSnippetEditor = fMainCaseExpressionSnippetEditor;
				fMappingComposerButtonsComposite.setSnippetEditor(fMainCaseExpressionSnippetEditor);
			}
			public void focusLost(FocusEvent e) {
			}
		});
		
		return fMainCaseExpressionComposite;
	}

	// Create a text field and a styled text as to show up the details in string form.
	private Control createDetailsSnippetEditorComposite(Composite parent) {
	
		GridLayout layout = MappingComposerUtil.makeLayout(4, 4);
		layout.verticalSpacing = 4;
		layout.horizontalSpacing = 4;
		
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.grabExcessVerticalSpace = true;

		fDetailsComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE);
		fDetailsComposite.setLayout(layout);
		fDetailsComposite.setLayoutData(layoutData);

		// Create a label
		createPlainLabel(fDetailsComposite, fBundle.getString("ExpressionEditor.case.conditionDetails")); //$NON-NLS-1$

		fConditionDetailsSnippetEditor = new ESQLSnippetEditor(fDetailsComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

		// Writes each edit straight into the selected conditional row, enabling Apply and OK only
		// when the text actually differs, and refreshes the table so it shows the new condition.
		fConditionDetailsSnippetEditor.addTextListener(new ITextListener() {
			public void textChanged(TextEvent event) {
				fConditionDetailsTextChanged = true;
				// Reads the table selection at event time, so the target row is whichever one is
				// currently selected.
				Object selectedElement = ((StructuredSelection)(fConditionTableViewer.getSelection())).getFirstElement();
				if (fStatement != null) {
					if (selectedElement instanceof ConditionalAssignmentStatement) {
						String condition = ((ConditionalAssignmentStatement)selectedElement).getCondition();
						String newText = fConditionDetailsSnippetEditor.getTextWidget().getText();
						if (!condition.equals(newText)) {
							((ConditionalAssignmentStatement)selectedElement).setCondition(newText);
							fApplyButton.setEnabled(true);
							fOkButton.setEnabled(true);
						}
						fConditionTableViewer.refresh();
					}
				}
			}
		});
		// Besides retargeting the buttons, keeps the editor read-only while it shows the default
		// label, that is, while the default row is selected.
		fConditionDetailsSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				fSnippetEditor = fConditionDetailsSnippetEditor;
				fMappingComposerButtonsComposite.setSnippetEditor(fConditionDetailsSnippetEditor);
				String elseString = fBundle.getString("ExpressionEditor.case.conditionDefault"); //$NON-NLS-1$
				String elseText = fConditionDetailsSnippetEditor.getTextWidget().getText();
				if (elseText.equals(elseString))
					fConditionDetailsSnippetEditor.setEditable(false);
				else
					fConditionDetailsSnippetEditor.setEditable(true);
			}
			public void focusLost(FocusEvent e) {
			}
		});
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = convertHorizontalDLUsToPixels(300);
		fConditionDetailsSnippetEditor.getTextWidget().setLayoutData(gd);
		fConditionDetailsSnippetEditor.setEditable(true);
		String advancedFieldString = ""; //$NON-NLS-1$
		// The condition editor is the initial fSnippetEditor, which the buttons group is given
		// when it is created.
		fSnippetEditor = fConditionDetailsSnippetEditor;
		fSnippetEditor.setDocument(new Document(advancedFieldString));

		// Get the file being edited
		IFile file = null;
		// The edited file is passed to the editor only when the mapping editor's input is file
		// based; otherwise the resource is null.
		IEditorInput input = fMappingEditor.getEditorInput();
		if (input instanceof FileEditorInput) {
			FileEditorInput fi = (FileEditorInput) input;
			file = fi.getFile();
		}
		fConditionDetailsSnippetEditor.setResource(file);

		createPlainLabel(fDetailsComposite, fBundle.getString("ExpressionEditor.case.expressionDetails")); //$NON-NLS-1$

		fExpressionDetailsSnippetEditor = new ESQLSnippetEditor(fDetailsComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

		// Handles both row kinds: the default row and conditional rows each get their expression
		// updated, with Apply and OK enabled only on a real change.
		fExpressionDetailsSnippetEditor.addTextListener(new ITextListener() {
			public void textChanged(TextEvent event) {
				fExpressionDetailsTextChanged = true;
				Object selectedElement = ((StructuredSelection)(fConditionTableViewer.getSelection())).getFirstElement();
				if (selectedElement instanceof AssignmentStatement) {
					String expression = ((AssignmentStatement)selectedElement).getExpression();
					String newText = fExpressionDetailsSnippetEditor.getTextWidget().getText();
					if (!expression.equals(newText)) {
						((AssignmentStatement)selectedElement).setExpression(newText);
						fApplyButton.setEnabled(true);
						fOkButton.setEnabled(true);
					}
					fConditionTableViewer.refresh();
				}
				else
					if (selectedElement instanceof ConditionalAssignmentStatement) {
						String expression = ((ConditionalAssignmentStatement)selectedElement).getExpression();
						String newText = fExpressionDetailsSnippetEditor.getTextWidget().getText();
						if (!expression.equals(newText)) {
							((ConditionalAssignmentStatement)selectedElement).setExpression(newText);
							fApplyButton.setEnabled(true);
							fOkButton.setEnabled(true);
						}
						fConditionTableViewer.refresh();
					}
			}
		});
		fExpressionDetailsSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				fSnippetEditor = fExpressionDetailsSnippetEditor;
				fMappingComposerButtonsComposite.setSnippetEditor(fExpressionDetailsSnippetEditor);
			}
			public void focusLost(FocusEvent e) {
			}
		});
		gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = convertHorizontalDLUsToPixels(300);
		fExpressionDetailsSnippetEditor.getTextWidget().setLayoutData(gd);
		fExpressionDetailsSnippetEditor.setEditable(true);
		advancedFieldString = ""; //$NON-NLS-1$
		fExpressionDetailsSnippetEditor.setDocument(new Document(advancedFieldString));
		// Get the file being edited
		file = null;
		input = fMappingEditor.getEditorInput();
		if (input instanceof FileEditorInput) {
			FileEditorInput fi = (FileEditorInput) input;
			file = fi.getFile();
		}
		fExpressionDetailsSnippetEditor.setResource(file);
		
		// The palettes go into the details composite, below the two editors.
		createConditionEditorHelperComposite(fDetailsComposite);
		return parent;
	}

	/*
	 * Create 2 composites, one for the snippedEditor (TextField + Details TextArea) and one for the buttons that dealed with the snippetEditor.
	 */
	private Composite createConditionEditorContainerComposite(Composite parent) {

		GridLayout gridLayout = MappingComposerUtil.makeLayout(2, 0, 0, false);
		gridLayout.horizontalSpacing = 4;
		gridLayout.verticalSpacing = 4;
		Composite fConditionEditorContainerComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, gridLayout);

		// Must run before the buttons group, which captures fSnippetEditor as set inside this
		// call.
		createDetailsSnippetEditorComposite(fConditionEditorContainerComposite);

		createConditionEditorButtonsGroup(fConditionEditorContainerComposite);

		return fConditionEditorContainerComposite;
	}
	
	private Control createConditionEditorHelperComposite(Composite parent) {

		// Two side-by-side palettes, one for fields and one for functions, both built from the
		// current helper.
		Composite bg = MappingComposerUtil.makeComposite(parent, 0, MappingComposerUtil.makeLayout(2, 0, 0, true));
		MappingComposerHelperPalette fieldComposite = new MappingComposerHelperPalette(bg, SWT.NONE, "fields", fHelper);
		MappingComposerHelperPalette functionComposite = new MappingComposerHelperPalette(bg,
			SWT.NONE, "functions", fHelper);

		// The field palette lists both source and target fields.
		fieldComposite.addSourceFields();
		fieldComposite.addTargetFields();
		functionComposite.addStringFunctions();
		functionComposite.addDateTimeFunctions();
		functionComposite.addFieldFunctions();
		functionComposite.addNumericFunctions();
		functionComposite.addMiscellaneousFunctions();
		functionComposite.addESQLMappingFunctions();

		return parent;

	}

	/**
	 * Rebuilt on every showing. Which actions appear depends on the row count, which includes the
	 * default row, and on where the selection sits.
	 */
	private void fillContextMenu(IMenuManager menuManager) {
		
		IStructuredSelection selection = (IStructuredSelection) fConditionTableViewer.getSelection();

		menuManager.add(new Separator("conditions")); //$NON-NLS-0$
		Mapping mapping = getMapping();

		Object selectedElement = selection.getFirstElement();
		
		TransformStatement statement = (TransformStatement)fHelper.getStatement();

		// The viewer input list includes the default row, so two conditions plus a default give a
		// count of 3.
		ArrayList conditionalAssignments = (ArrayList)fConditionTableViewer.getInput();

		int numberOfConditions = conditionalAssignments.size();

		// Insert condition action is only allowed if there is at least one condition already present
		if (numberOfConditions >= 1) {
			InsertConditionAction insertConditionAction = new InsertConditionAction((SwitchStatement)fStatement, this);
		
			DelegatingCommandAction delegatingAction = new DelegatingCommandAction(insertConditionAction);		
			String label = fBundle.getString("ExpressionEditor.condition.insertText"); //$NON-NLS-1$
			String description = fBundle.getString("ExpressionEditor.condition.insertDescription"); //$NON-NLS-1$

			delegatingAction.setText(label);
			delegatingAction.setDescription(description);
			// Each action receives the current selection, which it can use to decide its own
			// enablement.
			insertConditionAction.selectionChanged(delegatingAction, selection);
			menuManager.appendToGroup("conditions", delegatingAction); //$NON-NLS-1$
		}		

		AppendConditionAction appendConditionAction = new AppendConditionAction((SwitchStatement)fStatement, this);
	
		DelegatingCommandAction delegatingAction = new DelegatingCommandAction(appendConditionAction);		
		String label = fBundle.getString("ExpressionEditor.condition.appendText"); //$NON-NLS-1$
		String description = fBundle.getString("ExpressionEditor.condition.appendDescription"); //$NON-NLS-1$

		delegatingAction.setText(label);
		delegatingAction.setDescription(description);
		appendConditionAction.selectionChanged(delegatingAction, selection);
		menuManager.appendToGroup("conditions", delegatingAction); //$NON-NLS-1$

		menuManager.add(new Separator("add-default")); //$NON-NLS-0$

		// Built with the inputs as well, unlike the other actions.
		AddDefaultStatementAction addDefaultStatementAction = new AddDefaultStatementAction((SwitchStatement)fStatement, fInputs, this);
		
		delegatingAction = new DelegatingCommandAction(addDefaultStatementAction);		
		label = fBundle.getString("ExpressionEditor.condition.addDefaultText"); //$NON-NLS-1$
		description = fBundle.getString("ExpressionEditor.condition.addDefaultDescription"); //$NON-NLS-1$

		delegatingAction.setText(label);
		delegatingAction.setDescription(description);
		addDefaultStatementAction.selectionChanged(delegatingAction, selection);
		menuManager.appendToGroup("add-default", delegatingAction); //$NON-NLS-1$

		menuManager.add(new Separator("add-default")); //$NON-NLS-0$

		// Delete action is only allowed if there is at least one condition already present
		if (numberOfConditions > 0) {
			menuManager.add(new Separator("delete-condition")); //$NON-NLS-0$
			
			DeleteConditionAction deleteConditionAction = new DeleteConditionAction((SwitchStatement)fStatement, this);
		
			delegatingAction = new DelegatingCommandAction(deleteConditionAction);		
			label = fBundle.getString("ExpressionEditor.condition.deleteText"); //$NON-NLS-1$
			description = fBundle.getString("ExpressionEditor.condition.deleteDescription"); //$NON-NLS-1$

			delegatingAction.setText(label);
			delegatingAction.setDescription(description);
			deleteConditionAction.selectionChanged(delegatingAction, selection);
			menuManager.appendToGroup("delete-condition", delegatingAction); //$NON-NLS-1$

			menuManager.add(new Separator("delete-condition")); //$NON-NLS-0$
		}
		
		// Move up & down is only relevant if there is more than one condition present
		if (numberOfConditions > 1) {
			int index = -1;
			if (conditionalAssignments.contains(selectedElement))
				index = conditionalAssignments.indexOf(selectedElement);

			// If index is -1, then selected element is not present in list
			if (index == -1)
				return;
			
			menuManager.add(new Separator("move-conditions")); //$NON-NLS-0$

			// You can't move the condition up if it is the first one
			if (index != 0) {
				MoveConditionUpAction moveConditionUpAction = new MoveConditionUpAction((SwitchStatement)fStatement, this);
			
				delegatingAction = new DelegatingCommandAction(moveConditionUpAction);		
				label = fBundle.getString("ExpressionEditor.condition.moveUpText"); //$NON-NLS-1$
				description = fBundle.getString("ExpressionEditor.condition.moveUpDescription"); //$NON-NLS-1$

				delegatingAction.setText(label);
				delegatingAction.setDescription(description);
				moveConditionUpAction.selectionChanged(delegatingAction, selection);
				menuManager.appendToGroup("move-conditions", delegatingAction); //$NON-NLS-1$
			}

			
			// You can't move the condition down if it is the last one
			if (index < (numberOfConditions - 1)) {
				MoveConditionDownAction moveConditionDownAction = new MoveConditionDownAction((SwitchStatement)fStatement, this);
			
				delegatingAction = new DelegatingCommandAction(moveConditionDownAction);		
				label = fBundle.getString("ExpressionEditor.condition.moveDownText"); //$NON-NLS-1$
				description = fBundle.getString("ExpressionEditor.condition.moveDownDescription"); //$NON-NLS-1$

				delegatingAction.setText(label);
				delegatingAction.setDescription(description);
				moveConditionDownAction.selectionChanged(delegatingAction, selection);
				menuManager.appendToGroup("move-conditions", delegatingAction); //$NON-NLS-1$

				menuManager.add(new Separator("move-conditions")); //$NON-NLS-0$
			}
		}
				
		// Resets the viewer to the same list so that the table picks up changes made to it.
		fConditionTableViewer.setInput(conditionalAssignments);
	}

	/**
	 * Returns the default row of the switch statement on the mapping's effective helper, or null
	 * when that helper or statement is of another kind.
	 */
	private AssignmentStatement getDefaultMessageAssignment(Mapping mapping) {
		MappingHelper mappingHelper = mapping.getEffectiveHelper();
		if (mappingHelper instanceof TransformMappingHelper) {
			TransformStatement transformStatement = ((TransformMappingHelper)mappingHelper).getStatement();
			if (transformStatement instanceof SwitchStatement) {
				return ((SwitchStatement)transformStatement).getDefaultAssignment();
			}
		}
		return null;
	}

	private Object getTarget(Mapping mapping) {
		// Takes the first output; an empty output list makes get(0) throw.
		return mapping.getOutputs().get(0);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
	 *      java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		
		String	columnText = "";

		if (element instanceof AssignmentStatement) {
			if (property.equals("1")) { //$NON-NLS-1$
				columnText = "";
			}
			else if (property.equals("2")) { //$NON-NLS-1$
				((AssignmentStatement)element).getExpression();
			}
		}
		else {
			if (element instanceof ConditionalAssignmentStatement) {
				columnText = "";  //$NON-NLS-1$
				if (property.equals("1")) { //$NON-NLS-1$
					columnText = ((ConditionalAssignmentStatement)element).getCondition();
				}
				else if (property.equals("2")) { //$NON-NLS-1$
					columnText = ((ConditionalAssignmentStatement)element).getExpression();
				}
				else {
					columnText = ""; //$NON-NLS-1$
				}
			}
		}

		return columnText;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
	 *      java.lang.String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		// Check whether the object passed in is of type TableItem
		if (element instanceof TableItem) {
			element = ((TableItem) element).getData();
			// The default row accepts only expression edits; any other property clears both
			// changed flags.
			if (element instanceof AssignmentStatement) {
				if (property.equals("2")) { //$NON-NLS-1$
					if (!((AssignmentStatement)element).getExpression().equals(value.toString())) {
						((AssignmentStatement)element).setExpression(value.toString());
						fExpressionDetailsSnippetEditor.getTextWidget().setText(((AssignmentStatement)element).getExpression());
						fExpressionDetailsTextChanged = true;
						fApplyButton.setEnabled(true);
						fOkButton.setEnabled(true);			// Enforce enablement of OK button
					}
				}
				else {
					fConditionDetailsTextChanged = false;
					fExpressionDetailsTextChanged = false;
				}
			}
			else {
				// Conditional rows accept "1" as the condition and "2" as the expression; any
				// other property clears both flags.
				if (element instanceof ConditionalAssignmentStatement) {
					if (property.equals("1")) { //$NON-NLS-1$
						if (!((ConditionalAssignmentStatement)element).getCondition().equals(value.toString())) {
							((ConditionalAssignmentStatement)element).setCondition(value.toString());
							fConditionDetailsSnippetEditor.getTextWidget().setText(((ConditionalAssignmentStatement)element).getCondition());
							fConditionDetailsTextChanged = true;
							fApplyButton.setEnabled(true);	
							fOkButton.setEnabled(true);		// Enforce enablement of OK button
						}
					}
					else
						if (property.equals("2")) { //$NON-NLS-1$
							if (!((ConditionalAssignmentStatement)element).getExpression().equals(value.toString())) {
								((ConditionalAssignmentStatement)element).setExpression(value.toString());
								fExpressionDetailsSnippetEditor.getTextWidget().setText(((ConditionalAssignmentStatement)element).getExpression());
								fExpressionDetailsTextChanged = true;
								fApplyButton.setEnabled(true);
								fOkButton.setEnabled(true);			// Enforce enablement of OK button
							}
						}
						else {
							fConditionDetailsTextChanged = false;
							fExpressionDetailsTextChanged = false;
						}
				}
			}
		}
	}

	/**
	 * Commits only when Apply is enabled, meaning there is an unapplied change or the mapping is
	 * still to be created, and then closes the dialog.
	 */
	protected void okPressed() {
		// If the Apply button is enabled, perform the actions associated with it.
		if (fApplyButton.getEnabled())
			applyChanges();
		super.okPressed();
	}

	/**
	 * Returns the dialog-local stack, not the editing domain's.
	 */
	public CommandStack getCommandStack() {
		
		return fCommandStack;
	}

	public TableViewer getConditionTableViewer() {
		return fConditionTableViewer;
	}

	public TransformMappingHelper getHelper() {
		return fHelper;
	}

	/**
	 * Replaces the helper that applyChanges and fillContextMenu use; palettes that were already
	 * built keep the helper they were given.
	 */
	public void setHelper(TransformMappingHelper helper) {
		fHelper = helper;
	}

	public boolean isCaseMappingToBeCreated() {
		return fCaseMappingToBeCreated;
	}

	/**
	 * Returns the working copy, the same object the context-menu actions receive.
	 */
	public SwitchStatement getStatement() {
		return fStatement;
	}
	protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // Apply starts enabled only in create mode, so pressing OK on a new mapping creates it
        // even without edits.
        fApplyButton.setEnabled(fCreateNewMapping);
	}
	
	/**
	 * Returns the conditionDetailsSnippetEditor.
	 * @return ESQLSnippetEditor
	 */
	public ESQLSnippetEditor getConditionDetailsSnippetEditor() {
		// Returns the condition editor, which is null until the dialog area has been created.
		return fConditionDetailsSnippetEditor;
	}

	/**
	 * Returns the expressionDetailsSnippetEditor.
	 * @return ESQLSnippetEditor
	 */
	public ESQLSnippetEditor getExpressionDetailsSnippetEditor() {
		// Returns the expression editor, which is null until the dialog area has been created.
		return fExpressionDetailsSnippetEditor;
	}

}
