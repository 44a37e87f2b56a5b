/*
 * A dialog that lets the user pick one element group from a list and enter how many instances of
 * it to add. A selection listener on the list and a modify listener on the count field both check
 * the count against the selected group's maxOccurs, and each time they fire they enable OK only
 * for a valid count. The group viewer always shows the chosen group's items and overwrites any
 * selection the user makes there. After the dialog closes, callers read getElementGroupToAdd and
 * getNumberInstancesToCreate.
 */
package com.ibm.etools.mapping.dialogs.elements;

import com.ibm.etools.mapping.dialogs.elements.tree.ElementGroupViewer;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.Collections;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

public class AddGroupInstancesDialog extends Dialog
{
	private final EditDomain editDomain;
	private org.eclipse.swt.widgets.List	 fListElementGroups;
	private ElementGroupViewer				 fViewerGroup;
	private Text							 fTextMaxInstance;
	private Text							 fTextInstanceNumber;

	/**
	 * Holds ElementGroup objects in the same order as the list widget's items, so a list index
	 * picks the matching group; createDialogArea reads index 0, so the list must not be empty.
	 */
	private final java.util.List						 fElementGroups;
	private XSDElementDeclaration fHeadElement;
	private XSDElementDeclaration fSubstitutingElement;
	private XSDConcreteComponent  fXsdContainer;

	/**
	 * Set to the first group when the area is built and replaced on each single selection.
	 */
	private ElementGroup		 fResultGroupToAdd;
	/**
	 * Updated only when a typed count validates, so a rejected count leaves the last valid value
	 * in place.
	 */
	private int					 fResultSetsOfGroupToAdd;

	private static final ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();
	/**
	 * Shown in the maximum field when a group's maxOccurs is -1.
	 */
	private static final String _unbounded = bundle.getString("MappableTree.unbounded"); //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public AddGroupInstancesDialog(Shell parentShell, EditDomain editDomain, java.util.List elementGroups, 
									XSDElementDeclaration headElem, XSDElementDeclaration substElem, XSDConcreteComponent xsdContainer)
	{
		super(parentShell);
		this.editDomain = editDomain;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		fElementGroups	   = elementGroups;
		fHeadElement	   = headElem;
		fSubstitutingElement = substElem;
		fXsdContainer	   = xsdContainer;
	}

	/*
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(bundle.getString("AddGroupInstances.title")); //$NON-NLS-1$
	}
	
	/*
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.mapping.AddGroupInstancesDialog"); //$NON-NLS-1$
		Composite composite = (Composite) super.createDialogArea(parent);
		// Gives the wrapping read-only texts and the list a fixed width so the text has a width to
		// wrap at.
		int widthHint = 500;

		Text textLabel = new Text(composite, SWT.WRAP | SWT.READ_ONLY);
		GridData gd = new GridData();
		gd.widthHint = widthHint;
		textLabel.setLayoutData(gd);
		textLabel.setText(bundle.getString("AddGroupInstances.selectFromList")); //$NON-NLS-1$
				
		// List of compatible element groups, the first one selected.
		fListElementGroups = new List(composite, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData listData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
		listData.widthHint = widthHint;
		listData.heightHint = 100;
		fListElementGroups.setLayoutData(listData);
		int nbItems = fElementGroups.size();
		String[] names = new String[nbItems];
		for(int i=0; i<nbItems; i++)
		{
			names[i] = ((ElementGroup) fElementGroups.get(i)).getLabel();
		}
		fListElementGroups.setItems(names);
		// The first group is selected and stored as the result before any listener runs, so the
		// dialog opens with a usable choice.
		int selectionIndex = 0;
		fListElementGroups.select(selectionIndex);
		fResultGroupToAdd = (ElementGroup) fElementGroups.get(selectionIndex);

		fListElementGroups.addSelectionListener (new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e){}
			public void widgetSelected(SelectionEvent e){
				// With no single selection the maximum field is cleared and OK is disabled.
				if (fListElementGroups.getSelectionCount() == 1)
				{
					int selectionIndex = fListElementGroups.getSelectionIndex();
					ElementGroup elementGroup = (ElementGroup) fElementGroups.get(selectionIndex);
					int max = elementGroup.getMaxOccurs();
					setMaximumInstanceText(max);
					fResultGroupToAdd = elementGroup;
					fViewerGroup.select(fResultGroupToAdd.getItems());
					int nbInstances = getValidatedInstanceNumber(max);
					// The current count is checked again against the new group's maximum, for
					// example a count of 4 disables OK after a group with maxOccurs 3 is chosen.
					getButton(IDialogConstants.OK_ID).setEnabled(nbInstances > 0);
				}
				else
				{
					fViewerGroup.select(Collections.EMPTY_LIST);
					fTextMaxInstance.setText("");	 //$NON-NLS-1$
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				}
			}
		});

		// Display composed elements of the selected group.
		fViewerGroup = new ElementGroupViewer(editDomain, composite, fHeadElement, fSubstitutingElement);
		fViewerGroup.init(fXsdContainer);
		fViewerGroup.select(fResultGroupToAdd.getItems());
		
		fViewerGroup.addSelectionChangedListener(new ISelectionChangedListener() {
			// Prevent selection.
			public void selectionChanged(SelectionChangedEvent event) {
				// Putting the group's items back on every change keeps the viewer showing the
				// chosen group, whatever the user clicks.
				fViewerGroup.select(fResultGroupToAdd.getItems());
			}
		});

		// Empty label as spacer
		new Label(composite, SWT.NONE);
		
		// Group description
		Text textDesc = new Text(composite, SWT.WRAP | SWT.READ_ONLY);
		gd = new GridData();
		gd.widthHint = widthHint;
		textDesc.setLayoutData(gd);
		textDesc.setText(bundle.getString("AddGroupInstances.instancesDesc")); //$NON-NLS-1$
		
		Composite gridPanel = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridPanel.setLayoutData(gridData);
		gridPanel.setLayout(layout);

		Label label = new Label(gridPanel, SWT.NONE);
		label.setText(bundle.getString("AddGroupInstances.maxInstance")); //$NON-NLS-1$

		fTextMaxInstance = new Text(gridPanel, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fTextMaxInstance.setLayoutData(gridData);

		// selectionIndex is still 0 here, matching the group selected above.
		setMaximumInstanceText (((ElementGroup) fElementGroups.get(selectionIndex)).getMaxOccurs());
		
		label = new Label(gridPanel, SWT.NONE);
		label.setText(bundle.getString("AddGroupInstances.instanceToAdd")); //$NON-NLS-1$

		fTextInstanceNumber = new Text(gridPanel, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fTextInstanceNumber.setLayoutData(gridData);

		// maximum number of digits representing an int is equal to length of String(Integer.MAX_VALUE)
		int maxNbOfDigits = String.valueOf(Integer.MAX_VALUE).length();
		fTextInstanceNumber.setTextLimit(maxNbOfDigits);

		fResultSetsOfGroupToAdd = 1;
		// The text is set before the modify listener is added, so this initial value of 1 is not
		// validated.
		fTextInstanceNumber.setText(Integer.toString(fResultSetsOfGroupToAdd));

		fTextInstanceNumber.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) {
				boolean enableOk = false;
				int selectionIndex = fListElementGroups.getSelectionIndex();
				// Index -1 means nothing is selected, and OK stays disabled.
				if (selectionIndex >= 0) {
					int max = ((ElementGroup) fElementGroups.get(selectionIndex)).getMaxOccurs();
					int nbInstances = getValidatedInstanceNumber(max);
					if (nbInstances > 0) {
						enableOk = true;
						fResultSetsOfGroupToAdd = nbInstances;
					}
				}
				getButton(IDialogConstants.OK_ID).setEnabled(enableOk);
			}
		});

		fListElementGroups.setFocus();
		return composite;
	}

	/**
	 * Return the number of container instances to create.
	 */
	public int getNumberInstancesToCreate()
	{
		return fResultSetsOfGroupToAdd;
	}

	/**
	 * Return the container instance to create.
	 */
	public ElementGroup getElementGroupToAdd()
	{
		return fResultGroupToAdd;
	}

	// Return: -1 if not valid.
	private int getValidatedInstanceNumber(int max)
	{
		String input = fTextInstanceNumber.getText();
		// The whole input must be one or more digits, so an empty field, a sign or spaces fail.
		boolean isDigitsOnly = Pattern.matches("\\d++", input); //$NON-NLS-1$

		// Verify that number is not greater than Integer.MAX_VALUE.
		if (isDigitsOnly) {
			// Only a 10-digit input can exceed an int; for equal-length digit strings, string
			// order equals numeric order, so "2147483648" is rejected while "0000000005" passes
			// and parses to 5.
			if (input.length() == fTextInstanceNumber.getTextLimit()) {
				isDigitsOnly = (input.compareTo(String.valueOf(Integer.MAX_VALUE)) <= 0);
			}
		}
		int nbInstances = -1;
		if (isDigitsOnly) {
			nbInstances = Integer.parseInt(input);
			// Accepts 1 up to max, with -1 meaning no upper bound; with max 3, "3" gives 3 while
			// "0" and "4" give -1.
			if (nbInstances >= 1 && (nbInstances <= max || max == -1)) {
				return nbInstances;
			}
		}
		return -1;
	}

	private void setMaximumInstanceText(int max)
	{
		fTextMaxInstance.setText(max == -1 ? _unbounded : Integer.toString(max));
	}
}
