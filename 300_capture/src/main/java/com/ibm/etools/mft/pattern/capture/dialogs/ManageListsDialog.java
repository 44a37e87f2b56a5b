/*
 * Edits the pattern's enumeration lists in a modal SWT dialog. The dialog works on a private EMF
 * copy of the lists and writes that copy back only when OK is pressed. A read-only combo picks one
 * non-system list. Its items fill a two-column table of display name and value, edited in place
 * through a TableCursor and a text overlay, while a tree below shows each parameter, with its
 * group and targets, whose schema type equals the list's id. Most actions change the copied model,
 * rebuild the combo with populateDialog, reselect an entry and then call displaySelectedList,
 * which refills the table, sets which buttons are enabled and refreshes the tree.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.ParametersPage;
import com.ibm.etools.mft.pattern.capture.editor.PatternBuilderEditor;
import com.ibm.etools.mft.pattern.capture.editor.utility.ListUtility;
import com.ibm.etools.mft.pattern.support.ValidationUtility;
import com.ibm.etools.patterns.xpath.CodecUtility;
import com.ibm.patterns.capture.CaptureFactory;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.Groups;
import com.ibm.patterns.capture.ParameterTargetType;
import com.ibm.patterns.capture.ParameterTargets;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.Parameters;
import com.ibm.patterns.capture.PatternListItemType;
import com.ibm.patterns.capture.PatternListItems;
import com.ibm.patterns.capture.PatternListType;
import com.ibm.patterns.capture.PatternLists;
import com.ibm.patterns.capture.PatternType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This dialog class is used to configure data for enumeration lists.  
 *
 */

@SuppressWarnings("unused")

public class ManageListsDialog extends Dialog {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
		"(c)Copyright IBM Corp. 2010, 2012 - " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users " + //$NON-NLS-1$ 
		"Restricted Rights - Use,duplication or disclosure restricted" + //$NON-NLS-1$ 
		" by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 
	/**
	 * Set to true only by the OK handler and returned by open(); closing by Cancel or by the
	 * window trim leaves it false.
	 */
	private boolean    result;
	/**
	 * Name of the enumeration to preselect after the combo is first filled; null keeps the first
	 * entry selected.
	 */
	private String     patternListName;
	private PatternType pattern;
	private Shell      shlManageList;
	private Combo      comboDisplayName;
	private Composite  composite;
	private Button     btnOk;
	private Button     btnCancel;
	private Table      tableValues;
	private TableColumn tblclmnDisplayName;
	private TableColumn tblclmnValue;
	private Label lblListName;
	private Tree parameterTree;
	private Button btnAddListItem;
	private Button btnRemoveListItem;
	private Button btnAddNewEnumeration;
	private Button btnRemoveEnumeration;
	private Group group;
	private Label lblUsedByParameters;
	private Label lblYouCannotRemoveHelpText;
	private Button btnResetValues;
	private Button btnDuplicate;
	private Button btnRename;
	private PatternBuilderEditor captureEditor;
	private ParametersPage page;
	/**
	 * Working copy of the pattern's lists that every action in the dialog edits; it replaces the
	 * pattern's own lists only on OK.
	 */
	private PatternLists patternLists;
	/**
	 * Parent shell, used as the owner of the input and error dialogs, unlike shlManageList, which
	 * is the dialog's own window.
	 */
	private Shell shell;
	private Label lblTheDisplayNameHelpText;
	private Label lblBanner;
	private Text txtBannerTitle;
	private Text txtBannerPrompt;
	/**
	 * Cell-level cursor over tableValues; its current row and column say which model item and
	 * field an in-place edit targets.
	 */
	private TableCursor cursor;
	/**
	 * Places the temporary Text editor over the cursor's cell, grabbing the cell's full width and
	 * height.
	 */
	private ControlEditor editor;

	/**
	 * Create the dialog
	 * 
	 * @param parent parent shell
	 * @param style style
	 * @param captureEditor the main editor
	 * @param page the parameter page object
	 * @param enumerationName name to display in the combo after initialisation
	 */
	public ManageListsDialog(Shell        parent,
			                 int          style,
			                 PatternBuilderEditor captureEditor,
			                 ParametersPage     page,
			                 String enumerationName) 
	{
		super (parent);
		this.shell           = parent;
		this.patternListName = enumerationName;
		this.page            = page;
		this.captureEditor   = captureEditor;
		this.pattern         = captureEditor.getPattern();
		
		// create a copy of the lists object to operate on until OK is
		// selected
		org.eclipse.emf.ecore.util.EcoreUtil.Copier copier 
	      = new org.eclipse.emf.ecore.util.EcoreUtil.Copier();
        // copy() duplicates the containment tree, and copyReferences() then points references
        // inside the copy at the copied objects instead of the originals, so edits never touch the
        // live model before OK.
        this.patternLists = (PatternLists) copier.copy(pattern.getPatternLists());
        copier.copyReferences();
	}

	/**
	 * Open the dialog
	 * @return the result
	 */
	public boolean open() {
		// The shell and its widgets exist only after createContents, so it must run before pack
		// and open.
		createContents();
		shlManageList.pack ();
		shlManageList.open ();
		shlManageList.setText(Messages.getString("ManageListsDialog.text")); //$NON-NLS-1$
		Display display = getParent().getDisplay();
		// Runs the SWT event loop until the shell is disposed, which makes open() block; the
		// result is read only after OK or Cancel has closed the window.
		while (!shlManageList.isDisposed()) {
			if (!display.readAndDispatch ()) {
				display.sleep ();
			}
		}
		return this.result;
	}

	/**
	 * Create contents of the dialog
	 */
	private void createContents () {
		// APPLICATION_MODAL blocks input to the other windows of the application while the lists
		// are being managed.
		shlManageList = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shlManageList.setSize(693, 788);
		shlManageList.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/node.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		composite = new Composite(shlManageList, SWT.NONE);
		composite.setBounds(0, 0, 823, 740);
		
		txtBannerPrompt = new Text(composite, SWT.NONE);
		txtBannerPrompt.setText(Messages.getString("ManageListsDialog.txtBannerPrompt.text")); //$NON-NLS-1$
		txtBannerPrompt.setBounds(20, 35, 793, 19);
		
		txtBannerTitle = new Text(composite, SWT.NONE);
		txtBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD)); //$NON-NLS-1$
		txtBannerTitle.setText(Messages.getString("ManageListsDialog.txtBannerTitle.text")); //$NON-NLS-1$
		txtBannerTitle.setBounds(10, 10, 803, 19);
		// The white label is created after the two banner texts; in SWT, later siblings are placed
		// below earlier ones, so the texts stay visible on top of the white strip.
		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(823, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		
		btnOk = new Button(composite, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Commits the working copy by replacing the pattern's lists with it, then calls
				// onChangePage on the parameters page before closing.
				result = true;
				ManageListsDialog.this.captureEditor.getPattern().setPatternLists(patternLists);
				ManageListsDialog.this.page.onChangePage();
				shlManageList.close();
			}
		});
		btnOk.setBounds(645, 702, 81, 27);
		btnOk.setText(Messages.getString("ManageListsDialog.btnOk.text")); //$NON-NLS-1$
		shlManageList.setDefaultButton(btnOk);
		
		btnCancel = new Button(composite, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Cancel only closes; the working copy is dropped and the pattern keeps its
				// original lists.
				result = false;
				shlManageList.close();
			}
		});
		btnCancel.setBounds(732, 702, 81, 27);
		btnCancel.setText(Messages.getString("ManageListsDialog.btnCancel.text")); //$NON-NLS-1$
		
		// MULTI allows Ctrl and Shift selection of several rows; the key listeners in
		// createTableEditor hide and show the cursor around those gestures.
		tableValues = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		tableValues.setBounds(10, 220, 669, 291);
		
		tableValues.setHeaderVisible(true);
		tableValues.setLinesVisible(true);
		
		tblclmnDisplayName = new TableColumn(tableValues, SWT.CENTER);
		tblclmnDisplayName.setWidth(346);
		tblclmnDisplayName.setText(Messages.getString("ManageListsDialog.tblclmnDisplayName.text")); //$NON-NLS-1$
		tblclmnDisplayName.setMoveable(true);

		tblclmnValue = new TableColumn(tableValues, SWT.LEFT);
		tblclmnValue.setWidth(278);
		tblclmnValue.setText(Messages.getString("ManageListsDialog.tblclmnValue.text")); //$NON-NLS-1$
		tblclmnValue.setMoveable(true);

		parameterTree = new Tree(composite, SWT.BORDER);
		parameterTree.setBounds(10, 592, 803, 104);
		
		btnAddListItem = new Button(composite, SWT.NONE);
		btnAddListItem.setToolTipText(Messages.getString("ManageListsDialog.btnAddListItem.toolTipText")); //$NON-NLS-1$
		btnAddListItem.setBounds(685, 239, 128, 27);
		btnAddListItem.setText(Messages.getString("ManageListsDialog.btnAddListItem.text")); //$NON-NLS-1$
		btnAddListItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Combo data is keyed by the combo index as a string, so the selected entry's list
				// is looked up with that key and not by its position in patternLists.
				String index                  = Integer.toString(comboDisplayName.getSelectionIndex());
				PatternListType patternListType = (PatternListType)comboDisplayName.getData(index);
				addDefaultPatternListItemType(patternListType);
				displaySelectedList();
				// The new item is appended to the model, so after the table is rebuilt it is the
				// last row, and selecting it puts the cursor there for editing.
				setLastItemTableSelection();
			}
		});

		btnRemoveListItem = new Button(composite, SWT.NONE);
		btnRemoveListItem.setToolTipText(Messages.getString("ManageListsDialog.btnRemoveListItem.toolTipText")); //$NON-NLS-1$
		btnRemoveListItem.setBounds(685, 272, 128, 27);
		btnRemoveListItem.setText(Messages.getString("ManageListsDialog.btnRemoveListItem.text")); //$NON-NLS-1$
		btnRemoveListItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int tableIndex = tableValues.getSelectionIndex();
				// A negative index means no row is selected, and then nothing is removed from the
				// model.
				if(tableIndex >= 0) {
				  PatternListItemType patternListItemType = 
				   (PatternListItemType) tableValues.getItem(tableIndex).getData();
				  PatternListItems items = (PatternListItems)patternListItemType.eContainer();
				  // Removing the item from its EMF container deletes it from the working copy.
				  items.getPatternListItem().remove(patternListItemType);
				}
				displaySelectedList();
				// Keeps the selection in range when the last row was removed: with three rows and
				// row 2 removed, two rows remain and index 2 becomes 1.
				if(tableIndex >= tableValues.getItemCount()) tableIndex--;
				setTableSelection(tableIndex);
			}
		});

		group = new Group(composite, SWT.NONE);
		group.setBounds(10, 122, 803, 92);
		btnAddNewEnumeration = new Button(group, SWT.NONE);
		btnAddNewEnumeration.setToolTipText(Messages.getString("ManageListsDialog.btnAddNewEnumeration.toolTipText")); //$NON-NLS-1$
		btnAddNewEnumeration.setBounds(215, 49, 140, 27);
		btnAddNewEnumeration.setText(Messages.getString("ManageListsDialog.btnAddNewList.text")); //$NON-NLS-1$
		btnAddNewEnumeration.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
					// The validator is given the pattern and the combo so it can judge the typed
					// name against the existing enumerations.
					EnumerationNameValidator validator = new 
					 EnumerationNameValidator(captureEditor.getPattern(), comboDisplayName);
					InputDialog nameDialog = new InputDialog(shell, 
							Editor.enumerationTitle, Editor.enumerationPrompt, "", validator); //$NON-NLS-1$
							if(nameDialog.open() == Window.OK) {
								String enumerationName = nameDialog.getValue();
								// A new list starts with one default item, so the table is never
								// empty and the remove-item rule of at least one row holds from
								// the start.
								PatternListType pl = ListUtility.createDefaultPatternList();
								pl.setDisplayName(enumerationName);
								addDefaultPatternListItemType(pl);
								patternLists.getPatternList().add(pl);
								populateDialog();
								// populateDialog lists only non-system lists, in model order, and
								// the new list was appended as non-system, so it becomes the last
								// combo entry.
								comboDisplayName.select(comboDisplayName.getItemCount()-1);
								displaySelectedList();
							}
				
			}
		});
		btnRemoveEnumeration = new Button(group, SWT.NONE);
		btnRemoveEnumeration.setToolTipText(Messages.getString("ManageListsDialog.btnRemoveEnumeration.toolTipText")); //$NON-NLS-1$
		btnRemoveEnumeration.setBounds(361, 49, 140, 27);
		btnRemoveEnumeration.setText(Messages.getString("ManageListsDialog.btnRemoveNewList.text")); //$NON-NLS-1$
		btnRemoveEnumeration.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String index                  = Integer.toString(comboDisplayName.getSelectionIndex());
				PatternListType patternListType = (PatternListType)comboDisplayName.getData(index);
				// A null lookup means no combo entry is selected, and nothing is removed.
				if(patternListType != null)
				{
					// remove this enumeration from list
					patternLists.getPatternList().remove(patternListType);
					// re- display the dialog
					populateDialog();
					// After removal the first remaining enumeration is shown; the button is
					// enabled only for lists that no parameter uses, as set in
					// displayParametersUsingList.
					comboDisplayName.select(0);
					displaySelectedList();
				}
			}
		});
		lblListName = new Label(group, SWT.NONE);
		lblListName.setBounds(10, 25, 147, 19);
		lblListName.setText(Messages.getString("ManageListsDialog.lblListName.text")); //$NON-NLS-1$
		
		// READ_ONLY limits the user to picking an existing list; names are changed through the
		// Rename button.
		comboDisplayName = new Combo(group, SWT.READ_ONLY);
		comboDisplayName.setBounds(163, 22, 630, 21);
		comboDisplayName.addSelectionListener(new SelectionAdapter () {

			   public void widgetSelected (SelectionEvent event)   
			   {
				  displaySelectedList();
			   }
			  });
		
		btnDuplicate = new Button(group, SWT.NONE);
		// Disabled until populateDialog finds at least one non-system list; Rename, Reset and
		// Remove follow the same rule.
		btnDuplicate.setEnabled(false);
		btnDuplicate.setToolTipText(Messages.getString("ManageListsDialog.btnDuplicate.toolTipText")); //$NON-NLS-1$
		btnDuplicate.setBounds(653, 49, 140, 27);
		btnDuplicate.setText(Messages.getString("ManageListsDialog.btnDuplicate.text")); //$NON-NLS-1$
		btnDuplicate.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String index                  = Integer.toString(comboDisplayName.getSelectionIndex());
				PatternListType patternListType = (PatternListType)comboDisplayName.getData(index);
				
				// The copy's name is the original name plus an underscore and the smallest number
				// that no list yet uses. For example, with Colours and Colours_1 present,
				// duplicating Colours gives Colours_2.
				PatternListType targetPatternListType = ListUtility.copyPatternList(patternListType);
				int count = 1;
				String baseName = patternListType.getDisplayName()+"_"; //$NON-NLS-1$
				// checkForEnumeration compares the name with every list's display name, system
				// lists included.
				while(checkForEnumeration(patternLists, baseName+count))
					count++;
				targetPatternListType.setDisplayName(baseName+count);
				patternLists.getPatternList().add(targetPatternListType);
				populateDialog();
				comboDisplayName.select(comboDisplayName.getItemCount()-1);
				displaySelectedList();
				
				
			}
		});
		lblUsedByParameters = new Label(composite, SWT.NONE);
		lblUsedByParameters.setBounds(10, 563, 803, 23);
		lblUsedByParameters.setText(Messages.getString("ManageListsDialog.lblUsedByParameters.text")); //$NON-NLS-1$
		
		lblYouCannotRemoveHelpText = new Label(composite, SWT.WRAP);
		lblYouCannotRemoveHelpText.setBounds(10, 517, 803, 40);
		lblYouCannotRemoveHelpText.setText(Messages.getString("ManageListsDialog.lblYouCannotRemoveHelpText.text")); //$NON-NLS-1$
		
		btnResetValues = new Button(composite, SWT.NONE);
		// Enabled per list in displayTableValues, and only for lists that have system items to
		// restore from.
		btnResetValues.setEnabled(false);
		btnResetValues.setToolTipText(Messages.getString("ManageListsDialog.btnResetValues.toolTipText")); //$NON-NLS-1$
		btnResetValues.setBounds(685, 484, 128, 27);
		btnResetValues.setText(Messages.getString("ManageListsDialog.btnResetValues.text")); //$NON-NLS-1$
		btnResetValues.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String index = Integer.toString(comboDisplayName.getSelectionIndex());
				PatternListType type    = (PatternListType) comboDisplayName.getData(index);
				// Overwrites the editable items of the selected list with its system items,
				// discarding the user's edits to that list.
				ListUtility.copyPatternListItems(type.getSystemListItems(), type.getPatternListItems());
				displaySelectedList();
				
			}
		});
		// The table editor is created here, after tableValues and btnRemoveListItem exist, because
		// its listeners use both.
		createTableEditor();
		btnRename = new Button(group, SWT.NONE);
		btnRename.setEnabled(false);
		btnRename.setToolTipText(Messages.getString("ManageListsDialog.btnRename.toolTipText")); //$NON-NLS-1$
		btnRename.setBounds(507, 49, 140, 27);
		btnRename.setText(Messages.getString("ManageListsDialog.btnRename.text")); //$NON-NLS-1$
		btnRename.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The index is captured before the rename dialog opens so that the same entry can
				// be reselected after the combo is rebuilt.
				String index  = Integer.toString(comboDisplayName.getSelectionIndex());
				InputDialog renameDialog =  new InputDialog(shell, 
				  Editor.enumerationRenameTitle, Editor.enumerationRenamePrompt, comboDisplayName.getText(), 
				   new EnumerationNameValidator(captureEditor.getPattern(), comboDisplayName));
				if (renameDialog.open() == Window.OK) {
					String newName = renameDialog.getValue();
					PatternListType patternListType = (PatternListType)comboDisplayName.getData(index);
					patternListType.setDisplayName(newName);    
					populateDialog();
					// Renaming keeps the list's position in the model, so the rebuilt combo has it
					// at the same index.
					comboDisplayName.select(Integer.parseInt(index));
					displaySelectedList();
				}
			}
		});

		lblTheDisplayNameHelpText = new Label(composite, SWT.WRAP);
		lblTheDisplayNameHelpText.setBounds(10, 66, 793, 50);
		lblTheDisplayNameHelpText.setText(Messages.getString("ManageListsDialog.lblTheDisplayNameHelpText.text")); //$NON-NLS-1$
		// Tab order runs from list selection through the list-level actions, then through the
		// table and its buttons, the parameter tree and finally OK and Cancel.
		group.setTabList(new Control[]{comboDisplayName, btnAddNewEnumeration, btnRemoveEnumeration, btnRename, btnDuplicate});
		composite.setTabList(new Control[]{group, tableValues, btnAddListItem, btnRemoveListItem, btnResetValues, parameterTree, btnOk, btnCancel});
		
		populateDialog();
		// select the first item in the combo box
		comboDisplayName.select(0);
		// When a name was passed in, the combo text is set to it so that this enumeration is
		// shown; without a name the first entry set above stays selected.
		if(patternListName != null)
			 comboDisplayName.setText(patternListName);
		displaySelectedList();
	}
	
	/**
	 * Select the last row of the table
	 */
	
	private void setLastItemTableSelection()
	{
		// Used right after an item is added, when the new item is the last row.
		int index = tableValues.getItemCount()-1;
		setTableSelection(index);
	}
	
	/**
	 * Select an entry in the table
	 * @param index table row index
	 */
	
	private void setTableSelection(int index)
	{
		// The index must be a valid row, since getItem rejects an index outside the table.
		setTableSelection(tableValues.getItem(index), true);
	}
	
	/**
	 * Select an entry in the table
	 * @param row to select
	 * @param showCursor shows the cursor if true
	 */
	
	private void setTableSelection(TableItem row, boolean showCursor)
	{
		tableValues.setFocus();
		// The cursor's own selection listener passes false because the cursor is already on that
		// row.
		if(showCursor)
		{
			cursor.setSelection(row, 0);
			cursor.setVisible(true);
		}
		tableValues.setSelection(row);
		
		// disable remove button if there is only one item left 
		
		btnRemoveListItem.setEnabled(false);
		int numberOfItems = tableValues.getItemCount(); 
		if(numberOfItems > 1)
				btnRemoveListItem.setEnabled(true);
	}
	
	/**
	 * Creates a table editor to allow the user to change 
	 * the table's contents
	 */
	
	private void createTableEditor()
	{
	      cursor = new TableCursor(tableValues,SWT.NONE);
		  // ControlEditor keeps the overlay aligned with the cursor so that the text box covers
		  // the cell being edited.
		  editor = new ControlEditor(cursor);
		  editor.grabHorizontal = true;
	      editor.grabVertical = true;
	      // When the TableEditor is over a cell, select the corresponding row in 
		  // the table
	      
		  cursor.addSelectionListener(new SelectionAdapter() {
		  public void widgetSelected(SelectionEvent e) {
		    TableItem   row   = cursor.getRow();
		    // Moving the cursor selects the whole row too, so the Remove button acts on the row
		    // under the cursor.
		    setTableSelection(row, false);
		  }   
		  public void widgetDefaultSelected(SelectionEvent e) {
		     // Default selection, such as Enter on the cursor, opens a Text over the cell filled
		     // with the current text; oldText is kept so that a rejected edit can be restored.
		     final Text text  = new Text(cursor, SWT.NONE);
		     TableItem  row   = cursor.getRow();
		     int        col   = cursor.getColumn();
		     text.setText(row.getText(col));
		     final String oldText = row.getText(col);
	         text.addKeyListener(new KeyAdapter() {
		     public void keyPressed(KeyEvent ev) {
		        // Enter validates and stores the edit through checkEntry; Escape disposes the text
		        // without storing; losing focus also disposes it without storing.
		        if(ev.character == SWT.CR) {
		        	checkEntry(cursor, text, oldText);
		        	text.dispose();
		        }
		        if(ev.character == SWT.ESC) 	        	
		        	text.dispose();
		    	} 	 
		      });
		    text.addFocusListener(new FocusAdapter() {
		    public void focusLost(FocusEvent e) {
		    	  text.dispose();
		      	}
		     	});
		      editor.setEditor(text);
		      text.setFocus();
		     }
			  });
		  
		  // hide the cursor when Ctrl or Shift is used
		  
		  cursor.addKeyListener(new KeyAdapter() {
	      public void keyPressed(KeyEvent e) {
	        // Hiding the cursor when Ctrl or Shift is pressed or held lets the table take keyboard
	        // focus for multi-row selection.
	        if ((e.keyCode == SWT.CTRL || e.keyCode == SWT.SHIFT) || 
	    		 ((e.stateMask & SWT.CTRL) != 0) || ((e.stateMask & SWT.SHIFT) != 0)) {
	          cursor.setVisible(false);      
	          }  
	        } 
	      });
		  
		  /* 
		   * Edit the cell under the cursor on a mouse click
		   */
		  
		  cursor.addMouseListener(new MouseAdapter() {
		    public void mouseDown(MouseEvent e) { 
		     // A mouse click on the cursor opens the same kind of editor as default selection. On
		     // this path both Enter and Escape pass the text to checkEntry before disposing it.
		     final Text text = new Text(cursor, SWT.NONE);
		     TableItem  row  = cursor.getRow();
		     int        col  = cursor.getColumn();
		     text.setText(row.getText(col));
		     final String oldText = row.getText(col);
			     text.addKeyListener(new KeyAdapter() {
				     public void keyPressed(KeyEvent ev) {
				        if(ev.character == SWT.CR) {
				        	checkEntry(cursor, text, oldText);
				        	text.dispose();
				        }
				        if(ev.character == SWT.ESC) {
				        	checkEntry(cursor, text, oldText);
				        	text.dispose();
				        }
				      
				     }
				    });
				    text.addFocusListener(new FocusAdapter() {
				    public void focusLost(FocusEvent e) {
				    	  text.dispose();
				      }
				    });
				      editor.setEditor(text);
				      text.setFocus();
				     }
					  });
		      
		  // show the cursor on the selected row after a key is released in the
		  // table, unless a Ctrl or Shift combination is in progress
		  
		  tableValues.addKeyListener(new KeyAdapter() {
		  public void keyReleased(KeyEvent e)  {
			  
			  // These four checks return while a Ctrl or Shift combination is still in progress,
			  // so the cursor stays hidden during multi-selection. Only a plain key release falls
			  // through and brings the cursor back.
			  if((e.keyCode == SWT.CTRL)&&((e.stateMask & SWT.SHIFT) != 0))
				  return;
			  if((e.keyCode == SWT.SHIFT)&&((e.stateMask & SWT.CTRL) != 0))
				  return;
			  if((e.keyCode != SWT.CTRL)&&((e.stateMask & SWT.CTRL) != 0))
				  return;
			  if((e.keyCode != SWT.SHIFT)&&((e.stateMask & SWT.SHIFT) != 0))
				  return;
				  
			  TableItem [] selection = tableValues.getSelection();
		      // With no selection, the cursor returns to the top visible row; otherwise it goes to
		      // the first selected row, in column 0.
		      TableItem  row         = selection.length == 0 ?
		    		                   tableValues.getItem(tableValues.getTopIndex()) : selection[0];
		      tableValues.showItem(row);
		      cursor.setSelection(row, 0);
		      cursor.setVisible(true);
		      cursor.setFocus();
		  
		      } 
		  });
	}
		
	/**
	 * Validate an edited cell and store it in the model, or restore the
	 * old entry and report an error
	 * @param cursor cursor entry from cell editor
	 * @param text the text to evaluate
	 * @param oldText old entry to replace entry with if entry is not valid
	 */

	private void checkEntry(TableCursor cursor, Text text, String oldText) {
	        // The rules are checked in order and the first failure wins: lists with system items
	        // cannot be edited at all, a display name may not be empty, a value must pass
	        // ValidationUtility, and a duplicate is rejected. Only when all pass does the model
	        // change and the cell keep the new text.
	        TableItem  row     = cursor.getRow();
		    int        col     = cursor.getColumn();
			PatternListItemType patternListItemType = 
				 (PatternListItemType)row.getData();
			PatternListType parent = 
			  (PatternListType)patternListItemType.eContainer().eContainer();
			if((parent.getSystemListItems().getPatternListItem() != null) &&
			   (parent.getSystemListItems().getPatternListItem().size() > 0))
			{
			   row.setText(col, oldText);
			   outputSystemEnumerationError(); 
			}    
			else
		    if(col == 0 && text.getText().length() < 1)
		    {
		    	row.setText(col, oldText);
		    	outputInvalidEntryError();
		    }
		    else if(col == 1 && !ValidationUtility.isValidEnumerationValue(text.getText()))
		    {
		    	row.setText(col, oldText);
		    	outputInvalidValueError();
		    }
		    else if(!updateModelFromTable(cursor, text)) {
	            	row.setText(col, oldText);
	            	outputDuplicateError();
	            }
		    	else
		          row.setText(col,text.getText());
	}
	
	/**
	 * Display the table values for the selected pattern list 
	 * @param type the pattern list type
	 */
	
	private void displayTableValues(PatternListType type) {
		// Rows are created in model order at index i, so a row's index matches its item's
		// position; the duplicate checks rely on this to skip the row being edited.
		EList items = type.getPatternListItems().getPatternListItem();
		for(int i = 0; i< items.size(); i++) {
		
			PatternListItemType patternListItem = (PatternListItemType) items.get(i);
			String displayName = patternListItem.getDisplayName();
			String value = patternListItem.getValue();
			// don't display encoded values since the user has to enter raw data in the 
			// table and this will be encoded later.
			value = CodecUtility.decodeValue(value);
			TableItem item = new TableItem (tableValues, i);
			item.setText(0, displayName);
			item.setText(1, value);
			item.setData(patternListItem);
		}
		// Add and Reset start enabled, and the checks below turn them off according to whether the
		// list has system items: Reset needs them, and Add is refused when they exist.
		btnResetValues.setEnabled(true);
		btnAddListItem.setEnabled(true);
		btnRemoveListItem.setEnabled(false);
		int numberOfItems = items.size(); 
		if(numberOfItems > 1)
			btnRemoveListItem.setEnabled(true);
		// disable reset values button if there are no system items
		// in this pattern list
		PatternListItems systemItems = type.getSystemListItems();
		if(systemItems.getPatternListItem().size() == 0)
			btnResetValues.setEnabled(false);	  
		// disable add button if there is a system enumeration
		if(systemItems.getPatternListItem().size() > 0)
		{
			btnAddListItem.setEnabled(false);
		}
		tableValues.redraw();
		tableValues.update();
		// Selects the first row and puts the cursor on it after each rebuild.
		setTableSelection(0);
	}
	
	/**
	 * Redraw the table with currently selected values and
	 * display parameters that are using those values
	 */
	
	private void displaySelectedList() {
		
		// All rows and the three item buttons are cleared first, so with no selected list (a null
		// lookup) the table stays empty and the buttons stay disabled.
		this.tableValues.removeAll();
		this.tableValues.clearAll();
		this.tableValues.redraw();
		this.btnAddListItem.setEnabled(false);
		this.btnRemoveListItem.setEnabled(false);
		this.btnResetValues.setEnabled(false);
		// A selection index of -1 gives the key "-1", which has no data, so type is null.
		String index = Integer.toString(comboDisplayName.getSelectionIndex());
		PatternListType type = (PatternListType) this.comboDisplayName.getData(index);
		if(type != null)
		{
			displayTableValues(type);
		}
		this.tableValues.redraw();
		this.tableValues.update();
		// Runs with a null type too, so the parameter tree is cleared whenever no list is
		// selected.
		displayParametersUsingList(type);
	}
	
	
	/**
	 * Display the parameters currently using the selected list
	 * @param type the pattern list type object
	 */
	
	private void displayParametersUsingList(PatternListType type)
	{
		// reset parameter tree
		parameterTree.clearAll(true);
		// The tree is emptied before the early return, so a null type leaves it blank and the
		// remove-enumeration button unchanged.
		parameterTree.removeAll();
		parameterTree.redraw();
		if(type == null) return;
		TreeItem groupTreeItem = null;
		GroupType group = null;
		boolean bUsingThisEnumeration = false;
		Groups groups = captureEditor.getPattern().getGroups();
		for(int pos = 0; pos < groups.getGroup().size(); pos++) {
			group = (GroupType) groups.getGroup().get(pos);
			Parameters parameters = group.getParameters();
			groupTreeItem         = null;
			// A parameter uses this list when its schema type string equals the list id, so the
			// check compares ids and not display names.
			String typeId        = type.getListId();
			for(int i = 0; i < parameters.getParameter().size(); i++)
			{
				 ParameterType param = (ParameterType)parameters.getParameter().get(i);
				 if(param.getSchema().getType().equals(typeId))
				 {
					 bUsingThisEnumeration = true; // we can't delete this enumeration
					 // The group node is created lazily, once per group and only when that group
					 // has a matching parameter, so groups without such parameters never appear.
					 if(groupTreeItem == null) {
						  groupTreeItem = new TreeItem(parameterTree, SWT.NONE);
						  groupTreeItem.setData(group);
						  groupTreeItem.setText(group.getDisplayName());
						  groupTreeItem.setImage(ImageResources.getGroupImage());
					  }
					  TreeItem paramTreeItem = new TreeItem(groupTreeItem, SWT.NONE);
					  paramTreeItem.setData(param);
					  paramTreeItem.setText(param.getDisplayName());
					  paramTreeItem.setImage(ImageResources.getParameterImage(param));
					  
					  // add target details if they exist
					  
					  ParameterTargets targets = param.getParameterTargets();
					  // Each target of a matching parameter becomes a leaf under that parameter,
					  // labelled with its target id.
					  for(int index = 0; index < targets.getParameterTarget().size(); index++) {
							  ParameterTargetType target = (ParameterTargetType) targets.getParameterTarget().get(index);
							  String targetName = target.getTargetId();
							  TreeItem targetTreeItem = new TreeItem(paramTreeItem, SWT.NONE);
							  targetTreeItem.setData(target);
							  targetTreeItem.setText(targetName);
							  targetTreeItem.setImage(ImageResources.getTargetImage());
							  targetTreeItem.setExpanded(true);
					  }
					  paramTreeItem.setExpanded(true);	
				 }
			}	
				if(groupTreeItem != null)
				groupTreeItem.setExpanded(true);
			}
		// Removal is allowed only when no parameter in any group uses the list; the flag is never
		// reset between groups, so one match anywhere disables the button.
		this.btnRemoveEnumeration.setEnabled(true);
		if(bUsingThisEnumeration)
		{
			// can't remove this enumeration 
			this.btnRemoveEnumeration.setEnabled(false);
		}
	}
	
	/**
	 * Populate the dialog with existing enumerations
	 */
	
	private void populateDialog() {
		// Rebuilding clears the combo, so callers must select an entry afterwards and call
		// displaySelectedList again; the call at the end of this method sees no selection.
		comboDisplayName.clearSelection();
		comboDisplayName.removeAll();
		comboDisplayName.redraw();
		int index = 0;
		boolean flag = true;
		comboDisplayName.setData(patternLists.getPatternList());
		for(int i=0; i< patternLists.getPatternList().size(); i++) {
			PatternListType pl = (PatternListType) patternLists.getPatternList().get(i);
			// System lists are never shown, so combo indexes differ from model positions. With
			// lists [S(system), A, B], key "0" maps to A and key "1" maps to B.
			if(!pl.isSystemList()) {
				comboDisplayName.add(pl.getDisplayName());
				comboDisplayName.setData(Integer.toString(index++), pl);
			}
		}
		// With no editable lists, the list-level buttons are all disabled.
		if(index == 0) flag = false;
		btnDuplicate.setEnabled(flag);
		btnRename.setEnabled(flag);
		btnResetValues.setEnabled(flag);
		btnRemoveEnumeration.setEnabled(flag); 
		displaySelectedList();
	}
	
	/**
	 * Add a default list item type, which the user can edit, to the table
	 * @param patternListType the list object
	 */
	
	private void addDefaultPatternListItemType(PatternListType patternListType) {
		PatternListItems patternListItems = patternListType.getPatternListItems();
		int count = 1;
		String originalDisplayName = Editor.enumerationDefaultDisplayName;
		// Picks the smallest number n for which the default display name followed by n is unused;
		// checkAll compares every row, including the selected one. If the suffixes 1 and 2 are
		// taken, n is 3, and the value gets the same suffix.
		while(checkForDuplicateDisplayNames(patternListItems, 
				originalDisplayName + Integer.toString(count), true))
			count++;
		// set default values for this enumeration data
		PatternListItemType piti = ListUtility.createDefaultPatternListItem();
		piti.setValue(Editor.enumerationDefaultValue + Integer.toString(count));
		piti.setDisplayName(Editor.enumerationDefaultDisplayName + Integer.toString(count));
		// When the list has no item container, one is created and attached to the list before the
		// item is added.
		if(patternListItems == null) {
		   patternListItems = CaptureFactory.eINSTANCE.createPatternListItems();
		   // make sure the pattern list links to this item if necessary
		   patternListType.setPatternListItems(patternListItems);
		}
		// add the object so that it can be edited if necessary
		patternListItems.getPatternListItem().add(piti);
		
	}
	
	/**
	 * Update the model from the edits that the user has made
	 * @param cursor active cell editor containing the object to be edited
	 * @param text the new text
	 * @return true if updated correctly
	 */
	
	private boolean updateModelFromTable(TableCursor cursor, Text text)
	{
		TableItem  row     = cursor.getRow();
	    int        col     = cursor.getColumn();
	    PatternListItemType patternListItemType = (PatternListItemType)row.getData();
		PatternListItems items = (PatternListItems)patternListItemType.eContainer();
	    // Column 1 holds the value. It is trimmed, compared in decoded form and stored encoded.
	    // Column 0 holds the display name, which is stored as typed, without trimming.
	    if(col == 1) {
	    	String newValue = text.getText().trim();
	    	// check if there is a duplicate
	        if(!checkForDuplicateValues(items, newValue)) {
	        	patternListItemType.setValue(CodecUtility.encodeValue(newValue));
	        	return true;
	        }
	        else return false;
	    }
	    else {
	    	String newDisplayName = text.getText();
	        if(!checkForDuplicateDisplayNames(items, newDisplayName, false)) {
	          patternListItemType.setDisplayName(newDisplayName);
	          return true;
	        }
	        else return false;
	     }
	}
	
	/**
	 * Check for duplicate display names
	 * @return true if duplicates
	 */
	
	private boolean checkForDuplicateDisplayNames(PatternListItems items, String newDisplayName, boolean checkAll) {
		// The selected table row is the row being edited, and because rows follow model order,
		// skipping that index leaves the item itself out of the comparison.
		int location = tableValues.getSelectionIndex();
		EList contents = items.getPatternListItem();
		// run through the list of items and check for possible duplicates
		for(int count = 0; count < contents.size(); count++)
	    {
			// checkAll is used when choosing a default name for a new item, which has no row yet,
			// so every existing item counts.
			if(checkAll)
			{
			  if(((PatternListItemType)contents.get(count)).getDisplayName().equals(newDisplayName))
		    	  return true;
			}
			else if( location != count)
				{
				  if(((PatternListItemType)contents.get(count)).getDisplayName().equals(newDisplayName))
			    	  return true;
				}
	    }
		return false;
	}
	
	/**
	 * Check for duplicate values
	 * @return true if duplicates
	 */
	
	private boolean checkForDuplicateValues(PatternListItems items, String newValue) {
	     int location = tableValues.getSelectionIndex();
	     EList contents = items.getPatternListItem();
	     for(int count = 0; count < contents.size(); count++)
		{
	      if(location != count) {
			// Stored values are decoded before comparison because the new value is raw text, while
			// the model holds encoded strings.
			if(CodecUtility.decodeValue(((PatternListItemType)contents.get(count)).getValue()).equals(newValue)) {
		    	return true;
		    }
	      }
	  	}
	  return false;
	}
	
	/**
	 * Check if an enumeration exists
	 * @param patternLists pattern list object
	 * @param enumerationName name of the enumeration
	 * @return true if one already exists
	 */
	
	private boolean checkForEnumeration(PatternLists patternLists, String enumerationName) {
		// Compares the name against every list, system lists included; a null container or a null
		// list means no match.
		if(patternLists != null) {
		   EList patternList = patternLists.getPatternList();
		   if(patternList != null) {
		       for(int index = 0; index < patternList.size(); index++) {
		           if(enumerationName.equals(((PatternListType)patternList.get(index)).getDisplayName()))
			        return true;
		      }
	       }
	      else return false;
		 }
		 else return false;
		return false;
    }
	
	 /**
	  * Output an error message for duplicates
	  */
	  
	  private void outputDuplicateError() {                   
	     // Each error dialog is modal; focus then goes back to the table so keyboard navigation
	     // can go on.
	     MessageDialog.openError(shell, 
	    		 Editor.enumerationDuplicatesTitle, 
	    		 Editor.enumerationDuplicatesPrompt);
	     tableValues.setFocus();

	     }
	  
	  /**
	   * Output an error message for system enumerations
	   */
	
	 private void outputSystemEnumerationError() {                   
	     // Shown when an edit targets a list that has system items, which checkEntry treats as
	     // read-only.
	     MessageDialog.openError(shell, 
	    		 Editor.flowDerivedEnumeration, 
	    		 Editor.cannotAlterEnumeration);
	     tableValues.setFocus();

	  }
	 
	 /**
	  * Output an error for invalid entries
	  */
	
	 private void outputInvalidEntryError() {                   
	     // Shown for an empty display name.
	     MessageDialog.openError(shell, 
	    		 Editor.invalidDisplayNameTitle, 
	    		 Editor.invalidDisplayNameMessage);
	     tableValues.setFocus();

	 }
	 
	 /**
	  * Output an error for invalid values
	  */
	
	 private void outputInvalidValueError() {                   
	     // Shown when ValidationUtility rejects the typed value.
	     MessageDialog.openError(shell, 
	    		 Editor.invalidValueTitle, 
	    		 Editor.invalidValueMessage);
	     tableValues.setFocus();

	  } 
	 
}
