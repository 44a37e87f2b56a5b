package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.strutsconfig.edit.StrutsConfigFilter;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigTableWithButtonsSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/*************************************************************************
 * <b> whitetext_begin 
 * 
 * Abstract base class for all detail sections that have a table with Add and Remove buttons.
 * 
 * </b> whitetext_end
 * 
 */
public abstract class StrutsconfigEntryTableSection extends StrutsconfigTableWithButtonsSection
{
	//////////////
	// Instance variables
	//////////////

	//The number of table columns to be added to the table. In this case, only the name column is added.
	//However, other subclasses of StrutsconfigTableWithButtonsSection may have more than one column.
	protected static final int NUMBER_TABLE_COLUMNS = 1;

	//HashMap between an table button position and the button text.
	protected HashMap<Integer,String> fButtonMap;
	
	//Map between the attributes's values and it's display string.
	protected HashMap<String,String> fElementTableDisplayValueMap;


	/**
	 * Constructor for the StrutsconfigEntryTableSection.
	 */
	public StrutsconfigEntryTableSection(IStrutsconfigEditorData data) 
	{
		// The header text and description come from abstract getters, so subclass overrides run
		// before the subclass constructor has set its own fields.
		super(data);
		setHeaderText(getSectionHeaderTitle());
		setDescription(getSectionHeaderDescription());
		setCollapsable(false);
	}

	/**
	 *  Create the upper part of the section. The lower part of the section is created by StrutsconfigSection.createControl.
	 * @param c the parent composite
	 * @return the table 
	 **/
	protected Composite createClient(Composite c)
	{
		String labels[] = getTableButtonsText();
		// Two columns of layout for table and buttons; the single empty string is the one column
		// header, matching NUMBER_TABLE_COLUMNS.
		Composite comp = createClient(c, labels, 2, false, new String[]{""});

		//Set table provides on fTableViewer.
		ILabelProvider[] labelProviders = new ILabelProvider[NUMBER_TABLE_COLUMNS];
		{
			labelProviders[0] = new IconAdapterFactoryLabelProvider(getAdapterFactory());
		}
	
		//Add properties on fTableViewer
		String[] columnProperties = new String[NUMBER_TABLE_COLUMNS];
		{
			int index = 0;
			// The column property is the display attribute's name, which the cell editor uses to
			// know which feature to change.
			columnProperties[index++] = getTableDisplayAttribute().getName();
		}
		fTableViewer.setColumnProperties(columnProperties);
	
		//Add content provider on fTableViewer
		fTableViewer.setContentProvider(fMOFAFContentProvider);

		//Add table label provider on fTableViewer
		fTableViewer.setLabelProvider(new CommonTableLabelProvider(labelProviders));
	
		// Set table cell editors.
		boolean [] isEditableColumn = new boolean[NUMBER_TABLE_COLUMNS];
		// The only column is editable, so a new element can be renamed in place right after it is
		// added.
		isEditableColumn[0] = true;
		setCellEditors(isEditableColumn);
		
		//Filter the contents of the fTableViewer.
		fTableViewer.addFilter(new StrutsConfigFilter(getStrutsConfigFilterType()));

		// Add help id
		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
		helpSystem.setHelp(c,getContextHelp());

		//Refresh the contents of this section, whenever this section is created.
		refresh();

		return comp;
	}

	/**
	 * <b>        whitetext_begin
	 * Creates a new object of the appropriate table element type, sets
	 * the appropriate attribute and adds the new object to the list of 
	 * table elements. The newly created element is both selected and activated
	 * for editing. Subclasses should call this method to add a new
	 * element in the table.
	 * @return the new table element that was created.
	 *         whitetext_end</b>
	 */
	public EObject externalTriggerOfNewElementCreation() {
		EObject result = null;
		// A field with an invalid value blocks the add; a null status counts as OK.
		IStatus status = fData.getEditValidator().validateState();						
		if (status == null ||  status.getSeverity() == IStatus.OK) {				
			//don't allow more add if focus field has invalid value
			result =
				StrutsconfigFactory.eINSTANCE.create(
					getTableElementType().getEReferenceType());
			// Returns null when the subclass gives no base value, and then the new element keeps
			// the attribute unset.
			String newDisplayValue = getNewElementDisplayValue();
			if (newDisplayValue != null) {
				result.eSet(getTableDisplayAttribute(), newDisplayValue);
			}
			AddCommand cmd =
				(AddCommand) AddCommand.create(
					fEditingDomain,
					getTableParentElement(),
					getTableElementType(),
					result);
			cmd.setLabel(getAddCommandText());
			fEditingDomain.getCommandStack().execute(cmd);
			// The element is selected and revealed before editing starts, so the cell editor opens
			// on a visible row.
			fTableViewer.setSelection(new StructuredSelection(result), true);
			fTableViewer.editElement(result, 0);							
		}
		return result;
	}
	
	/**
	 * Gets the value to add to the add or remove command.
	 * @return the add command label
	 */
	protected abstract String getAddCommandText();
	
	/**
	 * Gets the HelpID for this table section.
	 */
	protected abstract String getContextHelp();

	/*
	 * Calculate the display value by
	 * append 1..n to base default value,
	 * such as LibraryRef1, LibraryRef2 ... etc. 
	 */
	protected String getNewElementDisplayValue() {
		String displayValue = this.getTableElementAttributeBaseValue();
		if (displayValue != null) {
			// The map is rebuilt on every call, so it only holds the names present at that moment.
			fElementTableDisplayValueMap = new HashMap<String,String>();
			Object olist = getTableParentElement().eGet(getTableElementType());
			if (olist instanceof EList) {
				EList eObjectList = (EList) olist;
				EAttribute attribute = getTableDisplayAttribute();
				for (Iterator i = eObjectList.iterator(); i.hasNext();) {
					Object o = i.next();
					if (o instanceof EObject) {
						EObject eo = (EObject) o;
						if (eo.eIsSet(attribute)) {
							// Keys and values are the same string; the map is used only as a set
							// of names already taken.
							fElementTableDisplayValueMap.put(eo.eGet(attribute).toString(), eo.eGet(attribute).toString());
						}
					}
				}
				// With n existing names, some free suffix in 1..n+1 must exist, so n tries are
				// enough.
				int numMappings = fElementTableDisplayValueMap.size();

				int i = 0;
				for (i = 0; i < numMappings; i++) {
					if(fElementTableDisplayValueMap.get(displayValue + (i+1))==null) {
						break;
					}
				}
				// Example: base "LibraryRef" with LibraryRef1 and LibraryRef2 taken gives i = 2
				// and the name LibraryRef3; with no elements it gives LibraryRef1.
				displayValue += (i+1);
			}
		}
		return displayValue;
	}

    /**
     * Helper method for handleRemoveButtonSelected to calculate the
     * next selection for the table, after the delete takes place. 
     * 
     * The next selection will be the next object in the table.
     * The delete is not performed by this method.
     * This method should be called by handleRemoveButtonSelected to return a new object
     * to be set as the selection to the table viewer. 
     * <p>
     * The current selection is the current contents of the 
     * fTableViewer. This selection will be deleted shortly
     * and it needs to be converted into a newSelectionValue that can
	 * be set on the fTableViewer.
	 * 
	 * @param currentSelection A IStructuredSelection containing the objects to be removed. 
     * 
     * @return the object that should be set as the fTableViewer.setSelection after the objects
     * in the current selection are deleted, or null if there is none
     */
	protected EObject getNewPostRemovalSelection(IStructuredSelection currentSelection) {
		Object olist = getTableParentElement().eGet(getTableElementType());
		if (olist instanceof EList) {
			EList elements = (EList) olist;		
			List selections = currentSelection.toList();
			// If every element is selected nothing will remain after the delete, so null is
			// returned.
			if (selections.size() < elements.size()) {
				Object lastSelectedObject = selections.get(currentSelection.size() - 1);
				int indexOfLastSelectedObject = 0;
				int indexOfNextSelectedObject = -1;
				for (Iterator i = elements.iterator(); i.hasNext();) {
					Object am = i.next();
					// Identity comparison, as the table holds the model objects themselves.
					if (am == lastSelectedObject) {
						break;
					}
					indexOfLastSelectedObject++;
				}
				indexOfNextSelectedObject = indexOfLastSelectedObject + 1;
				// When the last selected object is at the end, the search walks backward from the
				// element before it, skipping selected ones.
				if (indexOfNextSelectedObject >= elements.size()) {
					indexOfNextSelectedObject = indexOfNextSelectedObject - 2;
					int numSelections = selections.size();
					for (int i = 0; i < numSelections; i++) {
						if (!selections.contains(elements.get(indexOfNextSelectedObject))) {
							break;
						}
						indexOfNextSelectedObject--;
					}
				}			
				return (EObject) elements.get(indexOfNextSelectedObject);
			}
		}
		return null; //nothing to return
	}

	/**
	 * Gets the value to add to the add or remove command.
	 * @return the remove command label
	 */
	protected abstract String getRemoveCommandText();

	/**
	 * Gets the section header's description text.
	 * @return the String for the header's description text
	 */
	protected abstract String getSectionHeaderDescription();

	/**
	 * Gets the section's title for the section header in the UI.
	 * @return the String for the section header title
	 */
	protected abstract String getSectionHeaderTitle();

	/**
	 * Gets the type of strutsconfige filtered items that must be displayed in this section.
	 * This type is used by StrutsConfigFilter 
	 * @return the type
	 */
	protected abstract int getStrutsConfigFilterType();

	/*
	 * Get the text of table buttons, Add and Remove
	 */
	protected String[] getTableButtonsText() {
		return new String[] { ADD, REMOVE };
	}

	/**
	 * Gets the element's attribute to use as the table display in the first column.
	 * @return the String for attibute in the first column
	 */
	protected abstract EAttribute getTableDisplayAttribute();

	/**
	 * Gets the attributes name base, which will be display in table
	 * as default value
	 */
	protected abstract String getTableElementAttributeBaseValue();

	/**
	 * Gets the element type of the new elements that are created by the add button.
	 * @return the EReference that defines the element type
	 */
	protected abstract EReference getTableElementType();

	/**
	 * Gets the parent element of the new elements that are created by the add button.
	 * @return the EObject the defines the parent element type
	 */
	protected abstract EObject getTableParentElement();

	/**
	 * Handle a click of the Add button
	 */
	protected void handleAddButtonSelected() {
		externalTriggerOfNewElementCreation();
	}
	
	/**
	 * Handle a click on the "Add More" button
	 */
	protected void handleAddMoreButtonSelected() {}

	/*
	 * This method will call different method when 
	 * user click different button in table.
	 */
	protected final void handleButtonSelected(int index) {
		// The index-to-label map is built lazily, once, from getTableButtonsText, so later changes
		// to that list are not picked up.
		if(fButtonMap == null){
			fButtonMap = new HashMap<Integer,String>();
			String[] buttons = getTableButtonsText();
			for(int i=0; i<buttons.length; i++){
				fButtonMap.put(i, buttons[i]);
			}
		}
		String buttonType = fButtonMap.get(index);
		//don't allow ui actions if focus field has invalid value
		if (validateState().isOK()) {
			if (buttonType != null) {
				if (buttonType.equals(ADD))
					handleAddButtonSelected();
				else if (buttonType.equals(ADDMORE))
					handleAddMoreButtonSelected();
				else if (buttonType.equals(REMOVE))
					handleRemoveButtonSelected();
				else if (buttonType.equals(NEW))
					handleNewButtonSelected();
				else if (buttonType.equals(EDIT))
					handleEditButtonSelected();
				else if (buttonType.equals(UP))
					handleUpButtonSelected();
				else if (buttonType.equals(DOWN))
					handleDownButtonSelected();
			}
		}
	}
	
	/**
	 * Handle a click on the "down" button
	 */
	protected void handleDownButtonSelected() {}

	/**
	 * Handle a click on the "edit" button
	 */
	protected void handleEditButtonSelected() {}

	/**
	 * Handle a click on the "new" button
	 */
	protected void handleNewButtonSelected() {}

	/**
	 * Handles user request to remove an item from the table. This method is
	 * called when the "remove" button is pressed or when the delete key is
	 * pressed.
	 */
	protected void handleRemoveButtonSelected() {

		// The follow-up selection is worked out before the remove, while the selected objects are
		// still in the list.
		ISelection s = fTableViewer.getSelection();
		EObject postRemoveSelection = null;
		if (s instanceof StructuredSelection) {
			postRemoveSelection =
				getNewPostRemovalSelection((StructuredSelection) s);
		}
		// An empty or non-structured selection leaves the model untouched.
		if (s.isEmpty() || ! (s instanceof IStructuredSelection)) {
			return;
		}

		Iterator<Object> selObjects = ((IStructuredSelection) s).iterator();
		ArrayList<Object> elements = new ArrayList<Object>();
		while (selObjects.hasNext())
			elements.add(selObjects.next());
		RemoveCommand cmd = new RemoveCommand(fEditingDomain, getTableParentElement(), getTableElementType(), elements);
		cmd.setLabel(getRemoveCommandText());
		// The selection moves before the command runs, so the viewer never points at a removed
		// object.
		if (postRemoveSelection == null) {
			fTableViewer.setSelection(null);
		} else {
			fTableViewer.setSelection(new StructuredSelection(postRemoveSelection));
		}
		fEditingDomain.getCommandStack().execute(cmd);
		//Note: This is particularly needed if an object is being deleted.
		fTableViewer.refresh();
	}

	/**
	 * Select the object in this section if it not already selected.
	 * @param e the selection event
	 */
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		// Only reselects when the table's first selected element differs from the event's object,
		// to avoid a feedback loop.
		if (fTableViewer.getSelection() instanceof IStructuredSelection  &&
			((IStructuredSelection)fTableViewer.getSelection()).getFirstElement() != getSelectedObject(e)) {
			setSelection(new StructuredSelection(new Object[] { getSelectedObject(e) }), true);
		}
	}
	
	/**
	 * Handle a click on the "up" button
	 */
	protected void handleUpButtonSelected() {}
	
	/**
	 * Initializes the section. This method must be called by the
	 * detail section client of this section object. The implementation must be
	 * called at the end of the overriding method.
	 * @param data the editor data
	 */
	public void initialize(IStrutsconfigEditorData data)
	{
		super.initialize(data);
		// The content provider is made here, after super.initialize, and is the same one
		// createClient installs on the table.
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(getAdapterFactory(), getTableElementType().getEReferenceType());
		setContentProvider(fMOFAFContentProvider);
		refresh();
	}		
	
	/**
	 * Always have a selection in the table by inserting one if the table isn't empty.
	 */
	public void initializeSelection() {
		// Only the first row is selected, and only when nothing is selected yet.
		if (fTable != null && fTableViewer != null && fTable.getItemCount() > 0 && fTable.getSelectionCount() == 0) {
			fTableViewer.setSelection(new StructuredSelection(fTable.getItem(0).getData()), true);
		}
	}
	
	public void refresh() {
		if (fTableViewer != null && ! fTableViewer.getTable().isDisposed()) {
			Object input = getInput();
			Object srInput = fTableViewer.getInput();
			// Resetting the input only when it changed keeps the current selection and editing
			// state.
			if (input != srInput)
				fTableViewer.setInput(getInput());
			refreshButtons();
		}
	}
	
	/*
	 * Layout data for given control 
	 */
	public void setGridData(Control control)
	{
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH);
		// A width hint of 0 lets the table take its width from the layout rather than its
		// contents.
		gd.widthHint = 0;
		gd.verticalSpan = 1;
		gd.horizontalIndent = 10;
		control.setLayoutData(gd);
	}	
}
