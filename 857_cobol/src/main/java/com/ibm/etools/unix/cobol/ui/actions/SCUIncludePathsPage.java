package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

public class SCUIncludePathsPage extends WizardPage implements SelectionListener
{

   // the list manipulation buttons
   protected Button _buttonAdd = null;
   protected Button _buttonEdit = null;
   protected Button _buttonRemove = null;
   protected Button _buttonUp = null;
   protected Button _buttonDown = null;

   // the list of copybook locations
   private List _copybookLocations;

   // The working host and remote location information
   private IHost _projectHost = null;
   private IRemoteContext _projectRemoteLocation = null;

   private Composite comp;


   private String _copybookLocationsArray[];



   /**
    * The wizard, title and description arguments are not used here; only the page name is passed
    * to WizardPage.
    */
   public SCUIncludePathsPage(IWizard wizard, String pageName, String pageTitle, String pageDescription)
   {
      super(pageName);
   }

   public SCUIncludePathsPage( String pageName )
   {
   	  super(pageName);
   	  setTitle( CblMessages.RESID_CONVERT_TO_IBM_COBOL_INCLUDE_PATHS_TITLE );
   	  setDescription( CblMessages.RESID_CONVERT_TO_IBM_COBOL_INCLUDE_PATHS_DESCRIPTION );
   }

   public Control createContents(Composite parent)
   {
       // Not used: the page contents are built in createControl
       return null;
   }

   protected Control getInitialFocusControl()
   {
       // Not used by this page
       return null;
   }

   /**
    * This page does not finish the wizard by itself; it always reports false.
    */
   public boolean performFinish()
   {
      return false;
   }


   /**
    * Create the page control
    *
    * @param parent
    *            the parent control
    */
   public void createControl( Composite parent )
   {

      Composite composite = new Composite( parent, SWT.NULL );
      GridData gridData = new GridData( GridData.FILL_BOTH );
      composite.setLayoutData( gridData );

      GridLayout gridLayout = new GridLayout();
      gridLayout.marginWidth = 0;
      gridLayout.marginHeight = 0;
      composite.setLayout( gridLayout );

      // create the composite for the list and buttons
      Composite compositeListBox = new Composite( composite, SWT.NULL );

      // Set up the layout data for the composite
      gridData = new GridData( GridData.FILL_HORIZONTAL );
      gridData.widthHint = 200;
      compositeListBox.setLayoutData( gridData );

      // Set up the layout
      gridLayout = new GridLayout();
      gridLayout.numColumns = 2;
      gridLayout.marginWidth = 0;
      gridLayout.marginHeight = 10;
      compositeListBox.setLayout( gridLayout );

		_copybookLocations = new List(compositeListBox, SWT.MULTI|SWT.BORDER|SWT.V_SCROLL);
		gridData = new GridData( SWT.FILL, SWT.FILL, true, true );
		gridData.widthHint = 160;
		// Lets the list run alongside the stacked button column in the second grid column.
		gridData.verticalSpan = 4;
		// Sizes the list to show four rows, matching the four-row vertical span, and computeTrim
		// adds the border and scrollbar height to that.
		int height = _copybookLocations.getItemHeight() * 4;
		Rectangle trim = _copybookLocations.computeTrim(0, 0, 0, height);
		gridData.heightHint = trim.height;
		_copybookLocations.setLayoutData( gridData );
		_copybookLocations.addSelectionListener(this);

      // create the composite for the buttons
      Composite compositeButtons = new Composite( compositeListBox, SWT.NULL );

      // Set up the button layout
      gridData = new GridData();
      gridData.verticalAlignment = GridData.BEGINNING;
      compositeButtons.setLayoutData( gridData );

      // Create a grid layout object for the composite
      gridLayout = new GridLayout();
      gridLayout.marginWidth = 0;
      compositeButtons.setLayout( gridLayout );

      _buttonAdd = new Button(compositeButtons, SWT.PUSH);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      _buttonAdd.setLayoutData( gridData );
      _buttonAdd.setText( CblMessages.CobolPreferencePage_copybookLoc_AddXellipsesX );
      _buttonAdd.setToolTipText( CblMessages.CobolPreferencePage_copybookLoc_Add_a_new_copybook_location );
      _buttonAdd.addSelectionListener(this);

      _buttonEdit = new Button(compositeButtons, SWT.PUSH);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      _buttonEdit.setLayoutData( gridData );
      _buttonEdit.setText( CblMessages.CobolPreferencePage_copybookLoc_EditXellipsesX );
      _buttonEdit.setToolTipText( CblMessages.CobolPreferencePage_copybookLoc_Edit_a_copybook_location );
      _buttonEdit.addSelectionListener(this);
      // The list is still empty here, so nothing can be selected; Edit, Remove, Up and Down start
      // disabled until a selection event enables them.
      if (_copybookLocations.getSelectionCount() < 1)
      {
         _buttonEdit.setEnabled(false);
      }

      _buttonRemove = new Button(compositeButtons, SWT.PUSH);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      _buttonRemove.setLayoutData( gridData );
      _buttonRemove.setText( CblMessages.CobolPreferencePage_copybookLoc_Remove );
      _buttonRemove.setToolTipText( CblMessages.CobolPreferencePage_copybookLoc_Remove_a_copybook_location );
      _buttonRemove.addSelectionListener(this);
      if (_copybookLocations.getSelectionCount() < 1)
      {
         _buttonRemove.setEnabled(false);
      }

      // The UP button is disabled by default
      _buttonUp = new Button(compositeButtons, SWT.PUSH);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      _buttonUp.setLayoutData( gridData );
      _buttonUp.setText( CblMessages.CobolPreferencePage_copybookLoc_Up );
      _buttonUp.setToolTipText( CblMessages.CobolPreferencePage_copybookLoc_Move_a_copybook_location_up );
      _buttonUp.addSelectionListener(this);
      if (_copybookLocations.getSelectionCount() < 1)
      {
         _buttonUp.setEnabled(false);
      }

      // The DOWN button is disabled by default
      _buttonDown = new Button(compositeButtons, SWT.PUSH);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      _buttonDown.setLayoutData( gridData );
      _buttonDown.setText( CblMessages.CobolPreferencePage_copybookLoc_Down );
      _buttonDown.setToolTipText( CblMessages.CobolPreferencePage_copybookLoc_Move_a_copybook_location_down );
      _buttonDown.addSelectionListener(this);
      if (_copybookLocations.getSelectionCount() < 1)
      {
         _buttonDown.setEnabled(false);
      }


      // get the preferred list of copybook locations
      // from the Preference Pages
      initCopybooksFromPreferences();
      setControl( composite );
   }


   /**
    * Initialize the copybook location array from the Preferences
    */
   private void initCopybooksFromPreferences()
   {
   	IPreferenceStore  pstore= Activator.getDefault().getPreferenceStore();
   	String defaultcopybookLocations = pstore.getString("com.ibm.etools.unix.cobol.projects.copybookLocations");
      // The stored value is a single colon-separated string, so "/a:/b" becomes two entries; an
      // empty preference still yields one empty entry, because splitting "" gives [""].
      _copybookLocationsArray = defaultcopybookLocations.split(":");
      _copybookLocations.setItems(_copybookLocationsArray);
   }


   /**
    * <code>doAdd</code> brings up a <code>SCUCopybookLocationDialog</code> and handles the return code.  If successful, then the new entry is added to the <code>List</code> box and <code>_copybookLocationsArray</code> is updated
    */
   private void doAdd()
   {
      String copybookLocation = new String();

      SCUCopybookLocationDialog dialog;

      // Start from the current project location if available.
      if (_projectRemoteLocation != null)
      {
         dialog = new SCUCopybookLocationDialog(_buttonAdd.getShell(), _projectRemoteLocation.getPath(), _projectHost);
      }
      else
      {
         dialog = new SCUCopybookLocationDialog(_buttonAdd.getShell(), copybookLocation, ((SCUWizard)getWizard()).getHost());
      }
      dialog.setTitle(CblMessages.CobolPreferencePage_copybookLoc_Add_a_new_copybook_location);
      dialog.open();

		if (dialog.getReturnCode() == IDialogConstants.OK_ID)
		{
			// Store the new copybook location
			String newCopybookLocation = null;

			// check that a location was entered
			if(dialog.getCopybookLocation() != null){
				// strip a leading (hostname) prefix from the entered location
				newCopybookLocation = stripHostName(dialog.getCopybookLocation());
			}
			// The entry is appended at the end of the list, after the locations read from the
			// preferences.
			_copybookLocations.add(newCopybookLocation);
		}

		// Now reassign the array
		_copybookLocationsArray = _copybookLocations.getItems();
   }


   /**
    * <code>doEdit</code> brings up a <code>SCUCopybookLocationDialog</code> and handles the return code.  If successful, <code>_copybookLocationsArray</code> is updated
    */
   private void doEdit()
   {
      String[] copybookLocation;
      int editIndex = 0;
      String modifiedCopybookLocation = null;

		// Get the selected copybook location
		copybookLocation = _copybookLocations.getSelection();

		// create a copybook location dialog containing that selected copybook location
		SCUCopybookLocationDialog dialog = new SCUCopybookLocationDialog(_buttonEdit.getShell(), copybookLocation[0], ((SCUWizard)getWizard()).getHost());
		dialog.setTitle(CblMessages.CobolPreferencePage_copybookLoc_Edit_a_copybook_location);
		dialog.open();

		if (dialog.getReturnCode() == IDialogConstants.OK_ID)
		{
			// The selection index is read after the dialog closes and is used to replace that
			// entry in place.
			editIndex = _copybookLocations.getSelectionIndex();
			modifiedCopybookLocation = null;
			if(dialog.getCopybookLocation() != null){
					modifiedCopybookLocation = stripHostName(dialog.getCopybookLocation());
			}
			_copybookLocations.setItem(editIndex,modifiedCopybookLocation);

			// Now reassign the array
			_copybookLocationsArray = _copybookLocations.getItems();
		}
   }


   /**
    * doUp moves the selected copybook location up one entry.
    */
   private void doUp()
   {
   	// Called only while exactly one entry is selected, since the Up button is enabled only then.
   	int index_MoveLocationFrom = _copybookLocations.getSelectionIndex();

      // already at the top, nothing to move
   	if(index_MoveLocationFrom == 0)
   	{
   		return;
   	}

		int index_MoveLocationTo = index_MoveLocationFrom -1;

		String path_locationToBeMovedUp = _copybookLocations.getItem(index_MoveLocationFrom);
		String path_locationToBeMovedDown = _copybookLocations.getItem(index_MoveLocationTo);

		// Swaps the two neighbouring texts in place rather than removing and re-inserting, so the
		// item count never changes.
		_copybookLocations.setItem(index_MoveLocationFrom, path_locationToBeMovedDown);
		_copybookLocations.setItem(index_MoveLocationTo, path_locationToBeMovedUp);

		// Select the moved entry
		_copybookLocations.setSelection(index_MoveLocationTo);

		// Now reassign the array
		_copybookLocationsArray = _copybookLocations.getItems();
   }

   /**
    * doDown moves the selected copybook location down one entry.
    */
   private void doDown()
   {
   	// Called only while exactly one entry is selected, since the Down button is enabled only then.
   	int index_MoveLocationFrom = _copybookLocations.getSelectionIndex();

   	// already at the bottom, nothing to move
   	if(index_MoveLocationFrom == _copybookLocations.getItemCount()-1)
   	{
   		return;
   	}

		int index_MoveLocationTo = index_MoveLocationFrom + 1;

		String path_locationToBeMovedDown = _copybookLocations.getItem(index_MoveLocationFrom);
		String path_locationToBeMovedUp = _copybookLocations.getItem(index_MoveLocationTo);

		_copybookLocations.setItem(index_MoveLocationFrom, path_locationToBeMovedUp);
		_copybookLocations.setItem(index_MoveLocationTo, path_locationToBeMovedDown);

		// Select the moved entry
		_copybookLocations.setSelection(index_MoveLocationTo);

		// Now reassign the array
		_copybookLocationsArray = _copybookLocations.getItems();
   }

   /**
    * <code>doRemove</code> removes the selected copybook locations from the list
    *
    */
   private void doRemove()
   {
      // We do this in an array to fix the problem where
      // you select multiple entries to delete and when
      // you delete one, it reassigns all selections.
      int[] selections = _copybookLocations.getSelectionIndices();
      // Indices from getSelectionIndices are in ascending order. After each removal every later
      // item shifts up by one, so every stored index is lowered to match. For example, selections
      // {1,3} remove item 1, then item 2, which was item 3 before.
      for(int i = 0; i < selections.length; i++)
      {
	  		_copybookLocations.remove(selections[i]);
	  		// This also lowers the indices already used, which is harmless because the loop never
	  		// reads them again.
	  		for(int j = 0; j < selections.length; j++)
	  		{
		  		// offset all subsequent selections to
		  		// account for the fact that the item was removed
		  		selections[j]--;
	  		}
      }

      // Now reassign the array
      _copybookLocationsArray = _copybookLocations.getItems();
   }



   /**
    * Replaces the list contents with the given locations, keeping their order.
    */
   public void setCopyBookLocationsList(String[] copybookLocations)
   {

      // Clear the list first.
      _copybookLocations.removeAll();

      for (String location : copybookLocations)
      {
         _copybookLocations.add(location);
      }
   }

   /**
    * Strips a leading hostname, enclosed in parentheses, from a location.
    * @param copybookLocation the location as entered
    * @return the location without the hostname prefix and the character following it
    */
   private String stripHostName(String copybookLocation) {
   	// a hostname prefix is enclosed in ()
   	if (copybookLocation.charAt(0) != '('){
   		// if there is no hostname.. return the location as it was received
   		return copybookLocation;
   	}
   	else {
   	  // get the ending index position to strip hostname out of string
   		int endIndex = copybookLocation.indexOf(")")+1;
   		// extract and return only the filesystem path
   		String newcopybookLocation = copybookLocation.substring(endIndex+1);
   		return newcopybookLocation;
   	}
   }

   //------------------------------------------------------------------------
   // Implements SelectionListener methods
   //------------------------------------------------------------------------
   public void widgetDefaultSelected( SelectionEvent event )
   {
   }

   /**
    * Implements SelectionListener method
    *
    * @param event
    *            the selection event
    */
   public void widgetSelected( SelectionEvent event )
   {
      // Add, Edit, Remove, Up and Down and the list all report selection events to this one
      // listener, so event.widget tells them apart.
      if (event.widget == _buttonAdd)
      {
         doAdd();
      }
      else if (event.widget == _buttonEdit)
      {
         doEdit();
      }
      else if (event.widget == _buttonRemove)
      {
         doRemove();
      }
      else if (event.widget == _buttonUp)
      {
         doUp();
      }
      else if (event.widget == _buttonDown)
      {
         doDown();
      }
      else if (event.widget == _copybookLocations)
      {
         // Up, Down and Edit act on one entry only, so they are enabled only for a single
         // selection; Remove handles any number of selected entries.
         int numSelected = _copybookLocations.getSelectionCount();
         _buttonUp.setEnabled(numSelected == 1);
         _buttonDown.setEnabled(numSelected == 1);
         _buttonEdit.setEnabled(numSelected == 1);
         _buttonRemove.setEnabled(numSelected > 0);
      }

   }


   // ----------------------------
   // Overrides WizardPage methods
   // ----------------------------
   @Override
   public IWizardPage getNextPage() {
      // this is the last page
      return null;
   }



   /**
    * Returns the array as last refreshed from the list by the add, edit, remove, move and
    * preference-loading steps.
    */
   public String[] getIncludePaths()
   {
      return _copybookLocationsArray;
   }
}
