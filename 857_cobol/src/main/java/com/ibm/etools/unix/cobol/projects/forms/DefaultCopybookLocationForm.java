/*
 * Builds an SWT panel for editing an ordered list of copybook locations, with Add, Edit, Remove,
 * Up and Down buttons beside a multi-select list. The form is the selection listener for the list
 * and all five buttons, and widgetSelected sends each event to a handler or, for clicks on the
 * list, recomputes which buttons are enabled. Add and Edit open a location dialog that gets the
 * project's host and, when known, its remote path, and they store the returned location after
 * removing any leading parenthesized host prefix. createContents must run before initForm,
 * setCopyBookLocationsList or getCopyBookLocations, because those use the list widget it creates.
 */
package com.ibm.etools.unix.cobol.projects.forms;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.preferences.CobolPreferencePageCopybookLocationDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class DefaultCopybookLocationForm extends SystemBaseForm implements SelectionListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/**
	 * Leaves the project host and remote location null, so Add suggests an empty location and the
	 * dialogs get a null host.
	 */
	public DefaultCopybookLocationForm(Shell shell, ISystemMessageLine msgLine) {
		super(shell, msgLine);
	}
	
	/**
	 * Keeps the project's host and remote location so Add can suggest the project path and both
	 * dialogs know which host to use.
	 */
	public DefaultCopybookLocationForm(Shell shell, ISystemMessageLine msgLine, IHost host, IRemoteContext remoteLocation) {
		super(shell, msgLine);
		_projectHost = host;
		_projectRemoteLocation = remoteLocation;
	}

	protected Button _buttonAdd = null;

	protected Button _buttonEdit = null;

	protected Button _buttonRemove = null;

	protected Button _buttonUp = null;

	protected Button _buttonDown = null;

	/**
	 * Holds the locations in the order getCopyBookLocations returns them; Up and Down change that
	 * order.
	 */
	private List _copybookLocations;
	
	//contains the host of the project this panel belongs to
	private IHost _projectHost = null; 
	
	//contains the remote location of the project this panel belongs to
	private IRemoteContext _projectRemoteLocation = null;  

	/**
	 * Lays out a wrapping description label across both columns, then the list on the left
	 * spanning four rows and a one-column stack of buttons on the right.
	 */
	public Control createContents(Composite parent)
	{
		GridData gridData;
		Composite composite = new Composite(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		composite.setLayout(gridLayout);

		Composite compositeListbox = new Composite(composite, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		compositeListbox.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		compositeListbox.setLayout(gridLayout);

		Label label = new Label(compositeListbox, SWT.WRAP);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(CblMessages.CobolPreferencePage_copybookLoc_description);

		_copybookLocations = new List(compositeListbox, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.widthHint = 160;
		gridData.verticalSpan = 4;
		// Sizes the list to show four rows: four item heights plus the border and scrollbar trim
		// that computeTrim adds.
		int listHeight = _copybookLocations.getItemHeight() * 4;
		Rectangle trim = _copybookLocations.computeTrim(0, 0, 0, listHeight);
		gridData.heightHint = trim.height;
		_copybookLocations.setLayoutData(gridData);
		_copybookLocations.addSelectionListener(this);

		Composite compositeButtons = new Composite(compositeListbox, SWT.NONE);
		gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		compositeButtons.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		compositeButtons.setLayout(gridLayout);

		_buttonAdd = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		_buttonAdd.setLayoutData(gridData);
		_buttonAdd.setText(CblMessages.CobolPreferencePage_copybookLoc_AddXellipsesX);
		_buttonAdd.setToolTipText(CblMessages.CobolPreferencePage_copybookLoc_Add_a_new_copybook_location);
		_buttonAdd.addSelectionListener(this);

		_buttonEdit = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		_buttonEdit.setLayoutData(gridData);
		_buttonEdit.setText(CblMessages.CobolPreferencePageTemplate_EditXellipsesX);
		_buttonEdit.setToolTipText(CblMessages.CobolPreferencePage_copybookLoc_Edit_a_copybook_location);
		_buttonEdit.addSelectionListener(this);
		// The list was created just above with no items, so nothing is selected and this check
		// disables the button until the user picks an item; the same holds for Remove, Up and Down
		// below.
		if (_copybookLocations.getSelectionCount() < 1)
		{
			_buttonEdit.setEnabled(false);
		}

		_buttonRemove = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		_buttonRemove.setLayoutData(gridData);
		_buttonRemove.setText(CblMessages.CobolPreferencePage_copybookLoc_Remove);
		_buttonRemove.setToolTipText(CblMessages.CobolPreferencePage_copybookLoc_Remove_a_copybook_location);
		_buttonRemove.addSelectionListener(this);
		if (_copybookLocations.getSelectionCount() < 1)
		{
			_buttonRemove.setEnabled(false);
		}

		_buttonUp = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		_buttonUp.setLayoutData(gridData);
		_buttonUp.setText(CblMessages.CobolPreferencePage_copybookLoc_Up);
		_buttonUp.setToolTipText(CblMessages.CobolPreferencePage_copybookLoc_Move_a_copybook_location_up);
		_buttonUp.addSelectionListener(this);
		if (_copybookLocations.getSelectionCount() < 1)
		{
			_buttonUp.setEnabled(false);
		}

		_buttonDown = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		_buttonDown.setLayoutData(gridData);
		_buttonDown.setText(CblMessages.CobolPreferencePage_copybookLoc_Down);
		_buttonDown.setToolTipText(CblMessages.CobolPreferencePage_copybookLoc_Move_a_copybook_location_down);
		_buttonDown.addSelectionListener(this);
		if (_copybookLocations.getSelectionCount() < 1)
		{
			_buttonDown.setEnabled(false);
		}
		return composite;
	}
	
	/**
	 * Sets the default values to be displayed on the copy book locations panel.
	 * @param defaultcopybookLocationsArray
	 */
	public void initForm(String defaultcopybookLocationsArray[])
	{
		// Replaces whatever the list held with the given locations, in array order.
		setCopyBookLocationsList(defaultcopybookLocationsArray);
		
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
	}

	/**
	 * Tells the sources apart by identity, since the same listener is attached to the list and all
	 * five buttons.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		if (e.widget == _buttonAdd)
		{
			doAdd();
		}
		else if (e.widget == _buttonEdit)
		{
			doEdit();
		}
		else if (e.widget == _buttonRemove)
		{
			doRemove();
		}
		else if (e.widget == _buttonUp)
		{
			doUp();
		}
		else if (e.widget == _buttonDown)
		{
			doDown();
		}
		else if (e.widget == _copybookLocations) // only the user selects on
		// this
		{
			// Set the enablements of the buttons.
			int numSelected = _copybookLocations.getSelectionCount();
			// Up, Down and Edit work on a single item, so they are enabled only when exactly one
			// row is selected, while Remove takes any number; for example, selecting three rows
			// enables only Remove.
			_buttonUp.setEnabled(numSelected == 1 ? true : false);
			_buttonDown.setEnabled(numSelected == 1 ? true : false);
			_buttonEdit.setEnabled(numSelected == 1 ? true : false);
			_buttonRemove.setEnabled(numSelected > 0 ? true : false);
		}
	}

	/**
	 * Opens the location dialog and, when the user confirms, appends the result as the last list
	 * item.
	 */
	private void doAdd()
	{
		//This is the default copybook location that will be suggested when the user
		//opens the dialog and the project's remote location is not known
		
		String copybookLocation = new String();   

		CobolPreferencePageCopybookLocationDialog dialog;
		
		//Suggest the project's remote location when it is known
		if (_projectRemoteLocation != null)
		{
			// Suggests the project's remote path as the starting value; otherwise the empty string
			// built above is offered.
			dialog = new CobolPreferencePageCopybookLocationDialog(
					_buttonAdd.getShell(), _projectRemoteLocation.getPath(), _projectHost);
		}
		else
		{
			dialog = new CobolPreferencePageCopybookLocationDialog(
					_buttonAdd.getShell(), copybookLocation, _projectHost);
		}
		dialog.setTitle(CblMessages.CobolPreferencePage_copybookLoc_Add_a_new_copybook_location);
		dialog.open();
		if (dialog.getReturnCode() == Window.OK)
		{
			String newCopybookLocation = null; 
			if (dialog.getCopybookLocation() != null)
			{
				// The dialog's result may start with a parenthesized host name, which is removed
				// before storing.
				newCopybookLocation = stripHostName(dialog.getCopybookLocation());
			}
			_copybookLocations.add(newCopybookLocation);
		}
	}

	/**
	 * Edits the first selected item; the Edit button is enabled only when one row is selected, so
	 * that is the only selection.
	 */
	private void doEdit()
	{
		String[] copybookLocation = _copybookLocations.getSelection();
		CobolPreferencePageCopybookLocationDialog dialog = new CobolPreferencePageCopybookLocationDialog(
				_buttonEdit.getShell(), copybookLocation[0], _projectHost);
		dialog.setTitle(CblMessages.CobolPreferencePage_copybookLoc_Edit_a_copybook_location);
		dialog.open();
		if (dialog.getReturnCode() == Window.OK)
		{
			// The edited text is written back at the selected index, so the item keeps its
			// position in the list.
			int editIndex = _copybookLocations.getSelectionIndex();
			String modifiedCopybookLocation = null;      
			if (dialog.getCopybookLocation() != null)
			{
				modifiedCopybookLocation = stripHostName(dialog.getCopybookLocation());
			}
			_copybookLocations.setItem(editIndex, modifiedCopybookLocation);
		}
	}

	/**
	 * Swaps the selected item with the one above it and keeps it selected; for example, with [a,
	 * b, c] and c selected, toIdx is 1 and the list becomes [a, c, b] with index 1 selected.
	 */
	private void doUp()
	{
		int fromIdx = _copybookLocations.getSelectionIndex();
		// Index 0 has no predecessor, so the list is left unchanged.
		if (fromIdx == 0) // cannot move up the first element
		{
			return;
		}

		// swap the path's of this element and its predecessor
		int toIdx = fromIdx - 1;
		String path_movedUp = _copybookLocations.getItem(fromIdx);
		String path_movedDown = _copybookLocations.getItem(toIdx);

		// now do the swap in the list
		_copybookLocations.setItem(fromIdx, path_movedDown);
		_copybookLocations.setItem(toIdx, path_movedUp);

		// Reselect the item that was just moved
		_copybookLocations.setSelection(toIdx);
	}

	/**
	 * Mirrors doUp with the successor; for example, with [a, b, c] and a selected, the list
	 * becomes [b, a, c] with index 1 selected.
	 */
	private void doDown()
	{
		int fromIdx = _copybookLocations.getSelectionIndex();
		// The last item has no successor, so the list is left unchanged.
		if (fromIdx == _copybookLocations.getItemCount() - 1) // cannot move down
		// the last
		// element
		{
			return;
		}

		// swap the path's of this element and its succecessor
		int toIdx = fromIdx + 1;
		String path_movedDown = _copybookLocations.getItem(fromIdx);
		String path_movedUp = _copybookLocations.getItem(toIdx);

		// now do the swap in the list
		_copybookLocations.setItem(fromIdx, path_movedUp);
		_copybookLocations.setItem(toIdx, path_movedDown);

		// Reselect the item that was just moved
		_copybookLocations.setSelection(toIdx);
	}

	/**
	 * Removes every selected row, adjusting the saved indices as earlier removals shift the rows
	 * that follow.
	 */
	private void doRemove()
	{
		// The adjustment below gives the right rows when these indices come in ascending order.
		int[] indexes = _copybookLocations.getSelectionIndices();
		for (int i = 0; i < indexes.length; i++)
		{
			// Example: selecting rows 1 and 3 of [a, b, c, d] removes b, the indices become 0 and
			// 2, and the next pass removes d at index 2, leaving [a, c].
			_copybookLocations.remove(indexes[i]);
			// every removal shifts the remaining items down by one
			for (int j = 0; j < indexes.length; j++)
			{
				indexes[j]--;
			}
		}
	}

	/**
	 * Clears the list before adding, so repeated calls replace the contents rather than append; a
	 * null array throws NullPointerException in the loop.
	 */
	public void setCopyBookLocationsList(String[] copybookLocations)
	{
		_copybookLocations.removeAll();
		for (String location:copybookLocations)
		{
			_copybookLocations.add(location);
		}
	}

	/**
	 * Returns the items in the order currently shown, including any reordering done with Up and
	 * Down.
	 */
	public String[] getCopyBookLocations()
	{
		return _copybookLocations.getItems();
	}
	
	/**
	 * Removes a leading parenthesized host name and the one character right after the closing
	 * parenthesis; the input must be non-empty because charAt(0) is read first.
	 */
	private String stripHostName(String copybookLocation)
	{
		if (copybookLocation.charAt(0) != (char)40 )  //40 is the ascii code for the left parenthesis '('
			return copybookLocation;
		// Example: for "(h):/x" the closing parenthesis is at 2, so endHostNameIdx is 3 and
		// substring(4) returns "/x"; if no ')' exists, indexOf gives -1 and only the leading '('
		// is dropped.
		int endHostNameIdx =  copybookLocation.indexOf(")") + 1;
		String newcopybookLocation = copybookLocation.substring(endHostNameIdx+1);
		return newcopybookLocation;
	}
}
