package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSChangeLibraryListEntryDialog;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.subsystems.qsys.objects.IInitialLibraryListEntry;
import com.ibm.etools.iseries.subsystems.qsys.objects.InitialLibraryListEntry;
import com.ibm.etools.iseries.util.NlsUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.MassagerFoldCaseUnlessQuoted;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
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

/**
 * Composite showing an editable library list, the current library and the initial command.
 */
public class IBMiLibraryListComposite extends Composite
       implements IIBMiConstants, SelectionListener {

	public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";

	private static final String BLANK = "";

	private static final String[] POSITION_OPTIONS =
		new String[] {"*FIRST", "*LAST"};
	private static final String LIBRARY = "LIBRARY";
	private static final String POSITION = "POSITION";
	private static final String[] COLUMN_PROPERTIES =
		new String[] {LIBRARY, POSITION};
	private static final String[] IASP_OPTIONS =
		new String[] {"*NONE"};
	private static final String USRPRF = "*USRPRF";
	private static final String CRTDFT = "*CRTDFT";
	private static final String[] CURLIB_OPTIONS =
		new String[] {USRPRF, CRTDFT};	
	private Group llComposite;
	private Text library;
	private Table libraryListTable;
	private TableViewer liblViewer;
	private Text initialCmd;
	private Combo curlib;
	private Combo iaspCombo;
	private Button addButton;
	private Button changeButton;
	private Button removeButton;
	private Button moveUpButton;
	private Button moveDownButton;
	private ISystemMessageLine msgLine;
	private Button preferenceOKButton;
	private Composite parent;
	private SystemMessage errorMessage;
	
	private List liblEntries = new ArrayList(10);
	private boolean includeIASP;
	
	private static ValidatorIBMiLibrary libValidator = new ValidatorIBMiLibrary(false, false);
	private static ValidatorIBMiLibrary libKeyStrokeValidator = new ValidatorIBMiLibrary(true, false);
	private static ValidatorIBMiObject objectKeyStrokeValidator = new ValidatorIBMiObject(true, false);
	private static MassagerFoldCaseUnlessQuoted massager = new MassagerFoldCaseUnlessQuoted();
	
	/**
	 * A single object acts as the content, label and cell-modifier provider. Every row is an
	 * IInitialLibraryListEntry taken from liblEntries.
	 */
	private class LIBLContentProvider implements IStructuredContentProvider, ITableLabelProvider,
	ICellModifier {

		 /**
		  * The viewer input is ignored; the rows always come from liblEntries.
		  */
		 public Object[] getElements(Object inputElement) {
			return liblEntries.toArray();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			if (columnIndex == 0) {
				return ((IInitialLibraryListEntry)element).getLibrary();
			} else {
				return ((IInitialLibraryListEntry)element).getPosition();
			}
		}

		public void addListener(ILabelProviderListener arg0) {			
		}

		public boolean isLabelProperty(Object arg0, String arg1) {
			return false;
		}

		public void removeListener(ILabelProviderListener arg0) {		
		}

		public boolean canModify(Object element, String property) {		
			return true;
		}

		public Object getValue(Object element, String property) {
			if (LIBRARY.equals(property)) {
				return ((IInitialLibraryListEntry)element).getLibrary();
			} else {
				String position = ((IInitialLibraryListEntry)element).getPosition();
				// The combo cell editor works with item indexes, so *FIRST maps to 0 and any other
				// position, *LAST included, maps to 1.
				if (POSITION_OPTIONS[0].equals(position)) {
					return new Integer(0);
				} else {
					return new Integer(1);
				}
			}
		}

		/**
		 * The element here is the TableItem, not the entry, so the entry is read through getData.
		 */
		public void modify(Object element, String property, Object value) {
			if (LIBRARY.equals(property)) {
				// The value is trimmed before validation, so surrounding blanks never reach the
				// entry. A name that fails validation leaves the entry unchanged and only shows
				// the message.
				value = ((String)value).trim();
				SystemMessage smsg = libValidator.validate((String)value);
				if (smsg == null){
					// Names starting with a double quote are kept as entered, others are folded to upper case.
					if ( ((String)value).length() > 0 && ((String)value).charAt(0) == '"' )
						((IInitialLibraryListEntry)((TableItem)element).getData()).setLibrary((String)value);
					else
						((IInitialLibraryListEntry)((TableItem)element).getData()).setLibrary(NlsUtil.toUpperCase((String)value));
				}
				else {
					setErrorMessage(smsg);
				}
			} else {
				int position = ((Integer)value).intValue();
				// A combo index outside 0 or 1 falls back to *FIRST. The bound of 2 lets index 2
				// through, and POSITION_OPTIONS has only two entries.
				if ((position < 0) || (position > 2)) {
					position = 0;
				}
				((IInitialLibraryListEntry)((TableItem)element).getData()).setPosition(POSITION_OPTIONS[position]);
			}
			// Refreshes even after a rejected edit, so the cell shows the stored value again
			// instead of the text that was typed.
			liblViewer.refresh();
		}
	}
	
	/**
	 * Constructor when components are to be instantiated.
	 * The iASP field is included by default.
	 * @param parent the parent composite
	 */
	
	public IBMiLibraryListComposite(Composite parent) {
		this(parent,SWT.NULL,true);			
	}
	
	/**
	 * Constructor when components are to be instantiated and includeIASP is explicitly specified.
	 * @param parent the parent composite
	 * @param includeIASP true for logons that require the iASP field, and false otherwise
	 */
	public IBMiLibraryListComposite(Composite parent, boolean includeIASP) {
		this(parent,SWT.NULL,includeIASP);
	}
	
	/**
	 * Constructor when components are to be instantiated.
	 * @param parent the parent composite
	 * @param style the composite style
	 * @param includeIASP true for logons that require the iASP field, and false otherwise
	 */
	
	public IBMiLibraryListComposite(Composite parent, int style, boolean includeIASP) {
		// The grid layout has to exist before createContentArea adds its children to this
		// composite.
		super(parent, style);
		this.includeIASP = includeIASP;
		int numColumns = 3;
		prepareComposite(numColumns);
		createContentArea(numColumns);
	}
	
	/**
	 * Set the message line for this component.
	 */
	public void setMessageLine(ISystemMessageLine msgLine) {
		this.msgLine = msgLine;
	}
	
	/**
	 * Clears the library name field.
	 */
	public void clearLibraryName() {
		library.setText(BLANK);
	}
	
	/**
	 * Sets the value of the library list.  Can destroy the current library list
	 * held by this component.
	 * @param libListEntries the library list entries to show
	 */
	public void setLibraryList(IInitialLibraryListEntry[] libListEntries) {
		// A null array leaves the list empty. The entry objects are shared, not copied, so edits
		// in the table change the caller's entries.
		liblEntries.clear();
		if (libListEntries != null) {
			for (int loop = 0; loop < libListEntries.length; loop++) {
				liblEntries.add(libListEntries[loop]);
			}
		}
		liblViewer.refresh();
	}
	
	/**
	 * Sets the value of the current library.  Can destroy the current value of the
	 * current library held by this component.
	 * @param currentLibrary the current libray
	 */
	public void setCurrentLibrary(String currentLibrary) {
		// A null current library is shown as *USRPRF, which matches the default the combo starts
		// with.
		if (currentLibrary != null) {
			curlib.setText(currentLibrary);
		} else {
			curlib.setText(USRPRF);
		}
	}
	
	/**
	 * Sets the value of the iASP group. Currently does nothing.
	 * @param iaspGroup the iASP group to show
	 */
	public void setIASPGroup(String iaspGroup)	{
	}
	
	/**
	 * Sets the value of the Initial Command.  Can destroy the current value of the
	 * Initial Command held by this component.
	 * @param cmd the initial command to show
	 */
	public void setInitialCommand(String cmd) {
		if (cmd != null) {
			initialCmd.setText(cmd);
		} else {
			initialCmd.setText(BLANK);
		}
	}
	
	/**
	 * Return the current library Combo widget.
	 */
	public Combo getCurlibCombo() {
		return curlib;	
	}
	
	public Combo getIaspCombo() {
		return iaspCombo;
	}
	
	public Text getInitialCmdField() {
		return initialCmd;	
	}
	
	/**
	 * Return the currently library list entry viewer.
	 */
	public TableViewer getLiblViewer() {
		return liblViewer;	
	}
	
	/**
	 * Return the library list composite.
	 */
	public Group getLiblComposite() {
		return llComposite;	
	}
	
	/**
	 * Return the library textfield.
	 */
	public Text getLibraryField()	{
		return library;
	}
	
	public Button getMoveDownButton() {
		return moveDownButton;
	}
	
	public Button getMoveUpButton() {
		return moveUpButton;
	}
	
	public Button getRemoveButton() {
		return removeButton;	
	}
	
	public Button getAddButton(){
		return addButton;
	}
	
	public Button getChangeButton(){
		return changeButton;
	}
	
	/**
	 * Return the current value of the library list.
	 * @return the current library list entries
	 */
	public IInitialLibraryListEntry[] getLibraryList() {
		// Returns a new array each time; the entries in it are the same objects the table edits.
		IInitialLibraryListEntry[] libs =
			new IInitialLibraryListEntry[liblEntries.size()];
		for (int idx = 0; idx < libs.length; idx++) {
			libs[idx] = (IInitialLibraryListEntry)liblEntries.get(idx);
		}
		return libs;
	}
	
	/**
	 * Return the current value of the current library.
	 * @return the current library
	 */
	public String getCurrentLibrary() {
		// The value is trimmed but not upper-cased here; case folding only happens when the combo
		// loses focus.
		return curlib.getText().trim();	
	}
	
	/**
	 * Return the current value of the Initial Command.
	 */
	public String getInitialCommand() {
		return initialCmd.getText().trim();
	}
	
	/**
	 * Return the iASP name. Always returns an empty string.
	 * @return an empty string
	 */
	public String getIASP() {
		return BLANK;
	}
	
	/**
	 * Run all validations over this field, and return the cumulative error message if there are any.
	 * Or, return null if all is okay.
	 * If non-null is returned, the error message is also already displayed in the error line on the 
	 * dialog page, if requested, and the focus is already set.
	 * @param displayError true if the SystemMessage is to be displayed in the error line, false otherwise.
	 * @return SystemMessage object if error, or null if not.
	 */
	public SystemMessage verify(boolean displayError) {
		// Each call starts from no error, so a message from an earlier call or keystroke is never
		// returned twice.
		errorMessage = null;
		if (displayError)
			clearErrorMessage();
		// Uses the keystroke validator on the library field, unlike the full validator used for
		// Add and for cell edits.
		errorMessage = validateLibInput(library, displayError);		
			if (errorMessage != null)
			{
				library.setFocus();
				return errorMessage;
			}
		String temp = curlib.getText().trim();
		// A blank current library is filled in with *USRPRF and counts as valid.
		if (temp.length() == 0)
		{
			curlib.setText(USRPRF);
		}
		else if (!temp.equalsIgnoreCase(USRPRF) && !temp.equalsIgnoreCase(CRTDFT))
		{
			// Any value other than the two special values must pass full library-name validation.
			errorMessage = libValidator.validate(temp);
			if (errorMessage != null)
			{
				if (displayError)	
					setErrorMessage(errorMessage);				
				curlib.setFocus();	
				return errorMessage;
			}			
		}
		return errorMessage;
	}
	
	/**
	 * Puts every field back to its starting value, with the current library reset to *USRPRF.
	 */
	public void clearAll() {
		errorMessage = null;
		clearLibraryName();
		liblEntries.clear();
		liblViewer.refresh();
		curlib.setText(USRPRF);
		initialCmd.setText(BLANK);
	}
	
	 public void widgetDefaultSelected(SelectionEvent e) {
		}
	
	/**
	 * Handling of the Add, Change, Remove, Move Up and Move Down buttons and of table selection.
	 * @param e the event
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == addButton) {
			clearErrorMessage();
			String libToAdd = library.getText();
			libToAdd = libToAdd.trim();
			SystemMessage smsg = libValidator.validate(libToAdd);
			if (smsg == null) {
				IInitialLibraryListEntry liblEntry =
					new InitialLibraryListEntry();
				// Unlike a cell edit, an added name is always folded to upper case, whether or not
				// it starts with a double quote.
				libToAdd = NlsUtil.toUpperCase(libToAdd);	
				liblEntry.setLibrary(libToAdd);
				// New entries are always appended to the list and marked *LAST; the user can
				// change the position afterwards.
				liblEntry.setPosition(POSITION_OPTIONS[1]);
				liblEntries.add(liblEntry);
				library.setText(BLANK);
				// Disables Add until the next valid keystroke, because clearing the field above
				// makes it empty.
				addButton.setEnabled(false);
				
				library.setFocus();
				liblViewer.refresh();
			} else {
				setErrorMessage(smsg);
			}
		} else if (e.widget == removeButton) {
			int[] selections = libraryListTable.getSelectionIndices();		
			if (selections != null) {
				// Walks the selection from the highest index down, so removing one row never
				// shifts the index of a selected row not yet removed.
				for (int loop = selections.length-1; loop >= 0; loop--) {
					liblEntries.remove(selections[loop]);
				}
				liblViewer.refresh();
			}
		}
		else if (e.widget == changeButton){
			int[] selections = libraryListTable.getSelectionIndices();
			if (selections.length > 0) {
				IInitialLibraryListEntry entry = (IInitialLibraryListEntry)
					liblEntries.get(selections[0]);
				QSYSChangeLibraryListEntryDialog prompt =
					new QSYSChangeLibraryListEntryDialog(
					getShell(), entry.getLibrary(), entry.getPosition());
				// A return code of 0 means the dialog was confirmed; on any other code the entry
				// is left as it was.
				if (prompt.open() == 0) {
					entry.setLibrary(prompt.getLibrary());
					entry.setPosition(prompt.getPosition());
					liblViewer.refresh();
				}
			}
		}
		else if (e.widget == moveUpButton) {
			int[] selections = libraryListTable.getSelectionIndices();		
			libraryListTable.deselectAll();
			if (selections != null) {
				// Moves rows from the top of the selection down, so each row swaps with the row
				// above it before that row could itself be moved. A selected row at index 0 stays
				// put.
				for (int loop = 0; loop < selections.length; loop++) {
					if (selections[loop] > 0) {
						Object temp = liblEntries.remove(selections[loop]);
						liblEntries.add(selections[loop]-1, temp);
					}
				}
				liblViewer.refresh();
				// Reselects each moved row at its new index, or at its old one if it could not
				// move, because deselectAll above cleared the selection.
				for (int loop=0; loop< selections.length; loop++) {
					if (selections[loop] > 0) {
						libraryListTable.select(selections[loop]-1);
					} else {
						libraryListTable.select(selections[loop]);	
					}
				}	
			}	
		} else if (e.widget == moveDownButton) {
			int[] selections = libraryListTable.getSelectionIndices();
			libraryListTable.deselectAll();		
			if (selections != null) {
				// Moves rows from the bottom of the selection up, so a row is shifted into a slot
				// its selected neighbour below has already left; a row already at the end stays
				// put, so a block touching the bottom does not move.
				for (int loop = selections.length-1; loop >= 0; loop--) {
					if (selections[loop] < liblEntries.size()-1) {
						Object temp = liblEntries.remove(selections[loop]);
						liblEntries.add(selections[loop]+1, temp);
					}
				}
				liblViewer.refresh();
				for (int loop=0; loop< selections.length; loop++) {
					// Compares against the list size after the move; the size does not change, so
					// a row that started at the last index is reselected in place.
					if (selections[loop] < liblEntries.size()-1) {
						libraryListTable.select(selections[loop]+1);
					} else {
						libraryListTable.select(selections[loop]);	
					}
				}		
			}
		}
		// Runs after every selection event, including table clicks, so the Change, Remove and Move
		// buttons always match the current selection. Change needs exactly one row; Move Up is off
		// if row 0 is selected and Move Down is off if the last row is.
		if (libraryListTable.getSelectionCount() != 0) {	
//			Enable/Disable the appropriate buttons.
			int selectionIndices[] = libraryListTable.getSelectionIndices();
			boolean upEnabled = true;
			boolean downEnabled = true;
			for (int loop=0; loop< selectionIndices.length; loop++) {
				if (selectionIndices[loop] == 0) {
					upEnabled = false;
				} 
				if (selectionIndices[loop] == libraryListTable.getItemCount()-1) {
					downEnabled = false;
				}
			}
			removeButton.setEnabled(true);
			moveUpButton.setEnabled(upEnabled);
			moveDownButton.setEnabled(downEnabled);
			changeButton.setEnabled(selectionIndices.length == 1);
		}
		else {
			changeButton.setEnabled(false);
			removeButton.setEnabled(false);
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
		}
	}
	
	/**
	 * Stores the result in errorMessage as well as returning it, so getErrorMessage reflects the
	 * latest keystroke check.
	 */
	private SystemMessage validateLibInput(Text libField, boolean displayError) {
		if (displayError)
			clearErrorMessage();
		String libInput = libField.getText().trim();
		errorMessage = libKeyStrokeValidator.validate(libInput);
		if (displayError && (errorMessage != null))				
			setErrorMessage(errorMessage);
		return errorMessage;
	}
	/**
	 * Same check as the Text overload, for the current-library combo.
	 */
	private SystemMessage validateLibInput(Combo libField, boolean displayError){
		if (displayError)
			clearErrorMessage();
		String libInput = libField.getText().trim();
		errorMessage = libKeyStrokeValidator.validate(libInput);	
		if (displayError && (errorMessage != null))				
			setErrorMessage(errorMessage);
		return errorMessage;
	}

	/**
	 * Clear the error message line, if one is set.
	 */
	protected void clearErrorMessage()	{
		// With no message line set, errors are still stored and returned but are not shown.
		if (msgLine != null)
			msgLine.clearErrorMessage();
	}
	
	/**
	 * Direct use of this method is not really necessary. The event handling
	 * takes care of displaying error messages.
	 * <p>
	 * But, for cases beyond simple data entry validation, where app logic is involved,
	 * clients can call this method to force a given message to the error line.
	 */
	protected void setErrorMessage(SystemMessage msg) {
		if (msgLine != null)
			msgLine.setErrorMessage(msg);
	}
	
	/**
	 * Return the currently set error message, if any, or null.
	 */
	public SystemMessage getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * For use by client, to clear out any message we are holding as error message.
	 * This is done in verify() automatically.
	 */
	public void resetErrorMessage() {
		errorMessage = null;
	}
	
	/**
	 * Sets up this composite's grid layout with the number of specified columns.
	 * @param numColumns the number of columns
	 * @return this composite
	 */
	protected Composite prepareComposite(int numColumns) {
		GridLayout layout;
		GridData data;
		Composite composite = this;		
		layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginWidth = 0;
		layout.marginHeight = 0;		
		composite.setLayout(layout);		
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;		
		composite.setLayoutData(data);
		return composite;	
	}
	/**
	 * Create the library list, current library and initial command controls.
	 * @param numColumns the number of columns
	 * @return the composite for this area
	 */
	protected Control createContentArea(int numColumns) {
		Composite parent = this;
		Label label = null;
		GridLayout layout = null;
		GridData gd = null;
		int nbrColumns = 3; // Allows for the buttons next to table control		
		
		// Stores the shell's default button before this area changes it, so the library field's
		// focus handler can restore it.
		preferenceOKButton = getShell().getDefaultButton();
		SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.sgnp0000");//$NON-NLS-1$		
		// --- Library List Group	
		llComposite = SystemWidgetHelpers.createGroupComposite(parent, nbrColumns, IBMiUIResources.RESID_LIBRARY_LIST);
		((GridData)llComposite.getLayoutData()).horizontalSpan = numColumns;
		((GridData)llComposite.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)llComposite.getLayoutData()).grabExcessVerticalSpace = true;
		label = new Label(llComposite, SWT.NONE);
		label.setText(IBMiUIResources.RESID_LIBRARY + ":");
	
		library = new Text(llComposite, SWT.BORDER | SWT.SINGLE);
		library.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// The limit of 10 characters is the same for the library field, the library cell editor
		// and the current-library combo.
		library.setTextLimit(10);
		library.addModifyListener(
				new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						if (validateLibInput(library, true) == null &&
							library.getText().trim().length() > 0)
						{
							addButton.setEnabled(true);							
							// While the library field holds a valid name, Enter triggers Add and
							// not the page's default button.
							addButton.getParent().getShell().setDefaultButton(addButton);
						}
						else addButton.setEnabled(false);							
					}
				});
		library.addFocusListener(
				new FocusAdapter()
				{
					public void focusGained(FocusEvent e)
					{	if (addButton.isEnabled())
									addButton.getParent().getShell().setDefaultButton(addButton);
					}
					public void focusLost(FocusEvent e)
					{											
						// Gives the default button back to the one the shell had when the area was
						// built, so Enter leaves the page again once focus leaves the library
						// field.
						preferenceOKButton.getParent().getShell().setDefaultButton(preferenceOKButton);
					}
				}
			);
		library.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_LIB_TOOLTIP);
		SystemWidgetHelpers.setHelp(library,  "com.ibm.etools.iseries.rse.ui.sgnp0001");//$NON-NLS-1$
		addButton = new Button(llComposite, SWT.PUSH);
		addButton.setText(IBMiUIResources.RESID_ADD);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		addButton.addSelectionListener(this);
		addButton.setEnabled(false);	
		addButton.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_LIBL_ADDBUTTON_TOOLTIP);
		libraryListTable = new Table(llComposite, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		libraryListTable.setLinesVisible(true);
		libraryListTable.setHeaderVisible(true);
		libraryListTable.addSelectionListener(this);
		libraryListTable.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_LIBL_TOOLTIP);
		SystemWidgetHelpers.setHelp(libraryListTable,  "com.ibm.etools.iseries.rse.ui.sgnp0002");//$NON-NLS-1$
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = nbrColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		libraryListTable.setLayoutData(gd);
		
		TableColumn libraryCol = new TableColumn(libraryListTable, SWT.NONE);
		libraryCol.setText(IBMiUIResources.RESID_LIBRARY);
		libraryCol.setWidth(100);
		TableColumn positionCol = new TableColumn(libraryListTable, SWT.NONE);
		positionCol.setText(IBMiUIResources.RESID_LIBRARY_POSITION);
		positionCol.setWidth(100);
		liblViewer = new TableViewer(libraryListTable);
		LIBLContentProvider cp = new LIBLContentProvider();
		liblViewer.setContentProvider(cp);
		liblViewer.setLabelProvider(cp);
		liblViewer.setCellModifier(cp);
		liblViewer.setColumnProperties(COLUMN_PROPERTIES);
		// Any non-null input works here, because the content provider never reads it.
		liblViewer.setInput("dummy"); //$NON-NLS-1$
		
		CellEditor[] cellEditors =
			new CellEditor[liblViewer.getColumnProperties().length];
		cellEditors[0] = new TextCellEditor(libraryListTable);
		((Text)cellEditors[0].getControl()).setTextLimit(10);
		cellEditors[1] = new ComboBoxCellEditor(
				libraryListTable, POSITION_OPTIONS);	
		liblViewer.setCellEditors(cellEditors);
		Composite buttonsComposite = new Composite(llComposite, SWT.NULL);		
		layout = new GridLayout();
		layout.numColumns = 1;
		buttonsComposite.setLayout(layout);	
		changeButton = new Button(buttonsComposite, SWT.PUSH);
		changeButton.setText(IBMiUIResources.RESID_CHANGE);
		changeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		changeButton.addSelectionListener(this);
		changeButton.setEnabled(false);	
		SystemWidgetHelpers.setHelp(changeButton,  "com.ibm.etools.iseries.rse.ui.sgnp0002");//$NON-NLS-1$
		removeButton = new Button(buttonsComposite, SWT.PUSH);
		removeButton.setText(IBMiUIResources.RESID_REMOVE);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		removeButton.addSelectionListener(this);
		removeButton.setEnabled(false);	
		removeButton.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_LIBL_REMOVEBUTTON_TOOLTIP);
		SystemWidgetHelpers.setHelp(removeButton,  "com.ibm.etools.iseries.rse.ui.sgnp0002");//$NON-NLS-1$
		moveUpButton = new Button(buttonsComposite, SWT.PUSH);
		moveUpButton.setText(IBMiUIResources.RESID_MOVEUP);
		moveUpButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		moveUpButton.addSelectionListener(this);
		moveUpButton.setEnabled(false);	
		moveUpButton.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_LIBL_MOVEUPBUTTON_TOOLTIP);
		SystemWidgetHelpers.setHelp(moveUpButton,  "com.ibm.etools.iseries.rse.ui.sgnp0002");//$NON-NLS-1$
		moveDownButton = new Button(buttonsComposite, SWT.PUSH);
		moveDownButton.setText(IBMiUIResources.RESID_MOVEDOWN);
		moveDownButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		moveDownButton.addSelectionListener(this);
		moveDownButton.setEnabled(false);	
		moveDownButton.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_LIBL_MOVEDOWNBUTTON_TOOLTIP);
		SystemWidgetHelpers.setHelp(moveDownButton,  "com.ibm.etools.iseries.rse.ui.sgnp0002");//$NON-NLS-1$
		
		// --- Current Library and Initial Program fields	
		label = new Label(parent, SWT.NONE);
		label.setText(IBMiUIResources.RESID_CURLIB + ":");
		curlib = SystemWidgetHelpers.createCombo(parent, null);
		curlib.setItems(CURLIB_OPTIONS);
		curlib.setText(USRPRF);		
		curlib.setTextLimit(10);
		curlib.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_CURLIB_TOOLTIP);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		curlib.setLayoutData(gd);
		
		curlib.addModifyListener(
			new ModifyListener(){
				public void modifyText(ModifyEvent e)
				{	
					// *USRPRF and *CRTDFT are special values in any case, so they skip
					// library-name validation and clear any message left by an earlier keystroke.
					if (!curlib.getText().trim().equalsIgnoreCase(USRPRF) && !curlib.getText().trim().equalsIgnoreCase(CRTDFT))
					{						
						validateLibInput(curlib, true);
					}
					else 
					{
						clearErrorMessage();
					}					
				}
			});
			
		curlib.addFocusListener(
			new FocusAdapter() {
				// On leaving the field, an empty value becomes *USRPRF and the special values are
				// rewritten in upper case. A valid name is upper-cased unless it starts with a
				// double quote; a name that fails validation is left as typed.
				public void focusLost(FocusEvent e)
				{
					String temp = curlib.getText().trim();
					if (temp.length() == 0 || temp.equalsIgnoreCase(USRPRF))
					{
						curlib.setText(USRPRF);
						clearErrorMessage();
					}
					else if (temp.equalsIgnoreCase(CRTDFT))
					{
						curlib.setText(CRTDFT);
						clearErrorMessage();
					}
					else
					{
						errorMessage = validateLibInput(curlib, true);						
						if (errorMessage == null && temp.length() > 0 && temp.charAt(0) == '"') // leave a quoted current library alone
							; // do nothing
						else if (errorMessage == null)
							curlib.setText(NlsUtil.toUpperCase(temp));								
					}							
				}
			}
		);
		SystemWidgetHelpers.setHelp(curlib,  "com.ibm.etools.iseries.rse.ui.sgnp0003");//$NON-NLS-1$

		// -- initial program
		label = new Label(parent, SWT.NONE);		
		// --- Initial Program field
		label = SystemWidgetHelpers.createLabel(parent, IBMiUIResources.RESID_INITIALCMD + ":");
		((GridData)label.getLayoutData()).horizontalSpan = numColumns;
		initialCmd = new Text(parent, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = numColumns;		
		initialCmd.setLayoutData(gd);
		initialCmd.addFocusListener(
			new FocusAdapter() {
				public void focusLost(FocusEvent e)
				{	String temp = initialCmd.getText();									
					// The whole command is rewritten on every focus loss, even when nothing was
					// changed.
					if (temp != null){
						// Upper-case everything outside double-quoted sections
						boolean convert = true;
						StringBuffer sb = new StringBuffer(temp);						 
						// Each double quote toggles conversion and is kept as is. For example,
						// call pgm("a b") becomes CALL PGM("a b").
						for (int loop = 0; loop < temp.length(); loop++) {
								if (sb.charAt(loop) == '"') {
									convert = !convert;
								}	
								else if (convert) {
									sb.setCharAt(loop, Character.toUpperCase(sb.charAt(loop)));
								}
						}
						initialCmd.setText(sb.toString());	
					}					
				}
			}
		);
		initialCmd.setToolTipText(IBMiUIResources.RESID_COMMUNICATIONS_SIGNONPGM_TOOLTIP);
		SystemWidgetHelpers.setHelp(initialCmd,  "com.ibm.etools.iseries.rse.ui.sgnp0004");//$NON-NLS-1$		
		// Packs first so the table has a real size, then splits its width evenly between the two
		// columns. For example, a 240-pixel table gives each column 120 pixels.
		parent.pack(true);
//		Give both table columns an equal, fixed share of the packed table width.
		TableLayout tableLayout = new TableLayout();
		int columnWidthInPixels = libraryListTable.getSize().x / 2;
		tableLayout.addColumnData(new ColumnPixelData(columnWidthInPixels, true));
		tableLayout.addColumnData(new ColumnPixelData(columnWidthInPixels, true));
		libraryListTable.setLayout(tableLayout);
		return parent;
	}
	
}
