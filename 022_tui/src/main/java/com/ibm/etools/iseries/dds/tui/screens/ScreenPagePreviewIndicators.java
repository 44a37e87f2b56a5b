package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesIndicatorData;
import com.ibm.etools.iseries.dds.tui.util.ListboxUtil;

import java.util.BitSet;

import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * The page for the screen preview indicators property.
 */
public class ScreenPagePreviewIndicators extends ScreenPagePreviewAbstract implements FocusListener, SelectionListener
{
	public static final String copyright = "(c) Copyright Sample Software Ltd 2005, 2009."; //$NON-NLS-1$

	/** A flag indicating if the user interface is read only. */
	protected boolean _bReadOnly = false;

	/** The button for deleting indicator data. */
	protected Button _btnDelete = null;

	/** The button for creating new indicator data. */
	protected Button _btnNew = null;

	/** The matrix of checkboxes for indicator states. */
	protected Button[][] _chkIndicators = new Button[10][10];

	/** The listbox listing indicator sets. */
	protected List _listIndicatorSets = null;

	/** The ScreenPreviewControls control that is the parent of this page. */
	protected ScreenPreviewControls _preview = null;

	/** The text showing the active indicators. */
	protected Text _textIndicators = null;

	/** The text that shows and accepts the name for the indicator data. */
	protected Text _textSetName = null;

	/**
	 * Constructor.
	 */
	public ScreenPagePreviewIndicators(Composite compositeParent, ScreenPreviewControls preview)
	{
		super(compositeParent);

		// Help
		DesignerHelp.setHelp( this, DesignerHelp.PREVIEW_CONTROLS_TAB_INDICATORS );

		_preview = preview;
		// The preview must be stored before content creation, because createContent and the
		// listeners it registers reach the preview.
		super.doContentCreation(2);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.tui.screens.ScreenPagePreviewAbstract#createContent(org.eclipse.swt.widgets.Composite)
	 */
	public void createContent( Composite parent )
	{
		Label label;   // temporary label widget

		// Create a group for the indicator sets
		Group groupSets = new Group( parent, SWT.NONE );
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL );
		groupSets.setLayoutData( gridData );
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		groupSets.setLayout( gridLayout );
		groupSets.setText( Messages.NL_Indicator_sets );
		groupSets.setToolTipText( Tooltips.NL_CreateXcommaX_delete_or_select_an_indicator_set );

		// Create a listbox containing indicator sets
		_listIndicatorSets = new List( groupSets, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER );
		gridData = new GridData( SWT.NONE, SWT.FILL, false, true );
		gridData.verticalSpan = 2;
		gridData.widthHint = 100;
		_listIndicatorSets.setLayoutData( gridData );
		_listIndicatorSets.addSelectionListener( this );
		_listIndicatorSets.setToolTipText( Tooltips.NL_Select_an_indicator_set_to_work_on );

		// Button to create a new indicator set
		_btnNew = new Button( groupSets, SWT.PUSH );
		gridData = new GridData(SWT.FILL, SWT.NONE, false, false );
		_btnNew.setLayoutData( gridData );
		_btnNew.setText( Messages.NL_New );
		_btnNew.setToolTipText( Tooltips.NL_Create_a_new_indicator_set );
		_btnNew.addSelectionListener( this );

		// Button to delete the currently selected indicator set
		_btnDelete = new Button( groupSets, SWT.PUSH );
		gridData = new GridData(SWT.FILL, SWT.NONE, false, false );
		_btnDelete.setLayoutData( gridData );
		_btnDelete.setText( Messages.NL_Delete );
		_btnDelete.setToolTipText( Tooltips.NL_Delete_the_selected_indicator_set );
		_btnDelete.addSelectionListener( this );

		// Create a group for the name and indicator configuration
		Group groupNameAndIndicators = new Group( parent, SWT.NONE );
		gridData = new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		groupNameAndIndicators.setLayoutData( gridData );
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		groupNameAndIndicators.setLayout( gridLayout );
		groupNameAndIndicators.setText( Messages.NL_Selected_set );
		groupNameAndIndicators.setToolTipText( Tooltips.NL_Modify_the_name_and_indicator_conditions_of_the_selected_indicator_set );

		// Create a label for the name
		label = new Label( groupNameAndIndicators, SWT.NONE );
		gridData = new GridData();
		label.setLayoutData( gridData );
		label.setText( Messages.NL_NameXcolonX );

		// Create a text box for the name
		_textSetName = new Text( groupNameAndIndicators, SWT.BORDER );
		_textSetName.setToolTipText( Tooltips.NL_Modify_the_name_of_the_selected_indicator_set );
		gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
		_textSetName.setLayoutData( gridData );
		_textSetName.addFocusListener( this );
		_textSetName.addSelectionListener( this );

		// Create a horizontal separator
		label = new Label( groupNameAndIndicators, SWT.HORIZONTAL | SWT.SEPARATOR );
		gridData = new GridData( SWT.FILL, SWT.NONE, true, false);
		// The span is 3 although the group has 2 columns, so the separator covers the full row.
		gridData.horizontalSpan = 3;
		label.setLayoutData(gridData);

		// Create a text box for displaying the current indicators
		_textIndicators = new Text( groupNameAndIndicators, SWT.READ_ONLY);
		gridData = new GridData( SWT.FILL, SWT.NONE, true, false);
		gridData.horizontalSpan = 3;
		_textIndicators.setLayoutData( gridData );

		// Create a horizontal separator
		label = new Label( groupNameAndIndicators, SWT.HORIZONTAL | SWT.SEPARATOR );
		gridData = new GridData( SWT.FILL, SWT.NONE, true, false);
		gridData.horizontalSpan = 3;
		label.setLayoutData(gridData);

		// Create a composite that will hold the indicator checkbuttons
		Composite compositeIndicators = new Composite(groupNameAndIndicators, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gridData.horizontalSpan = 3;
		compositeIndicators.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 10;
		compositeIndicators.setLayout( gridLayout );

		// Create all of the checkboxes for the indicators screen preview
		for (int iRow = 0; iRow < 10; iRow++)
		{
			for (int iCol = 0; iCol < 10; iCol++)
			{
				// Ignore the upper left cell (it will have a blank label)
				if (iRow == 0 && iCol == 0)
				{
					// Cell 0,0 holds a blank label so the grid keeps 10 per row, and the array
					// slot stays null; every loop over the matrix must skip it.
					label = new Label(compositeIndicators, SWT.NONE);
					label.setLayoutData(new GridData());
				}

				// Else create a checkbox for each indicator
				else
				{
					_chkIndicators[iRow][iCol] = new Button(compositeIndicators, SWT.CHECK);
					gridData = new GridData();
					_chkIndicators[iRow][iCol].setLayoutData( gridData );
					// Associate the data object with the indicator number
					_chkIndicators[iRow][iCol].setData(new Integer(iRow * 10 + iCol));
					String strNumber = Integer.toString(iRow) + Integer.toString(iCol);
					_chkIndicators[iRow][iCol].setText(strNumber);
					_chkIndicators[iRow][iCol].setToolTipText( Tooltips.NL_Enable_or_disable_the_indicator_condition );
					_chkIndicators[iRow][iCol].addSelectionListener( this );
				}
			}
		}

		// Update all of the mnemonics
		new Mnemonics().setMnemonics(groupSets);
	}

	/**
	 * Update the name field data.
	 */
	protected void doActionApplyName( TypedEvent e )
	{
		if ( e.widget == _textSetName )
		{
			// Get the new name
			String strNewName = _textSetName.getText().trim();

			// Get the old name
			String straSelection[] = _listIndicatorSets.getSelection();

			// The name is validated before the unchanged and no-selection checks so the text box
			// colour is always refreshed on focus loss or Enter.
			boolean bValid = verifyName();

			// If the name is invalid, leave
			if ( bValid == false )
			{return;}

			// If the name has not changed, leave
			if ( straSelection.length > 0 && strNewName.equals(straSelection[0]) )
			{return;}

			// If no indicator data is selected, leave
			if ( straSelection.length == 0 )
			{return;}

			// Change the name of the indicator data
			RecordSequences recordSequences = _preview.getRecordSequences();
			// The old name comes from the list selection, so the list item is replaced only after
			// the record sequences accept the rename.
			recordSequences.setNamedIndicatorName(straSelection[0], strNewName );
			// Cascade the name change through the other boxes
			_listIndicatorSets.setItem( _listIndicatorSets.getSelectionIndex(), strNewName );
			setSelectionIndicatorData( strNewName );
			_preview.propertyChangedFromIndicatorPage( true );
		}
	}

	/**
	 * Delete the selected indicator set.
	 */
	protected void doActionDeleteIndicatorSet()
	{
		// Get the selected indicator set
		String straSelected[] = _listIndicatorSets.getSelection();
		// If nothing is selected, leave
		if (straSelected.length == 0)
		{return;}

		// Delete the indicator set
		RecordSequences recordSequences = _preview.getRecordSequences();
		// Only the data is removed here; the list is refreshed when the preview reacts to the
		// change notification.
		recordSequences.deleteNamedIndicatorData( straSelected[0] );

		_preview.propertyChangedFromIndicatorPage( true );
	}

	/**
	 * Create a new indicator set.
	 */
	protected void doActionNewIndicatorSet()
	{
		// Retrieve the record sequences for the screen
		RecordSequences recordSequences = _preview.getRecordSequences();
		// The ID read below may differ from the requested name, so the list is searched for the ID
		// rather than the name.
		RecordSequencesIndicatorData indicatorData = recordSequences.createNamedIndicatorData( Messages.NL_Untitled );

		// Update the indicator sets
		updateContent( _preview.getScreenManager() );

		// Select the new indicator set
		String strID = indicatorData.getID();
		String[] straItems = _listIndicatorSets.getItems();
		// The name box is filled before the checkboxes are refilled so it matches the selection
		// even if no list item matched.
		_textSetName.setText(strID);
		for ( int i=0; i<straItems.length; i++)
		{
			if ( straItems[i].equals(strID) )
			{
				_listIndicatorSets.setSelection( i );
				break;
			}
		}
		fillIndicatorCheckboxes();
		enableUserInterface(true);

		// Select the name for user to change to overall indicator name
		_textSetName.setFocus();
		_textSetName.selectAll();

		_preview.propertyChangedFromIndicatorPage( true );
	}

	/**
	 * Set the indicator state of the checkbox.
	 */
	protected void doActionSetIndicatorState(Button checkbox)
	{
		// This cast relies on the Integer set on every checkbox in createContent.
		int iIndicator = ((Integer)checkbox.getData()).intValue();

		// Retrieve the record sequences for the screen
		RecordSequences recordSequences = _preview.getRecordSequences();

		// Get the selected indicator set
		String straSelection[] = _listIndicatorSets.getSelection();
		// Assumes a set is selected; the checkboxes are enabled only while the list has items.
		RecordSequencesIndicatorData indicatorData = recordSequences.getNamedIndicatorData(straSelection[0]);

		// Enable or disable the indicator
		indicatorData.setIndicator(iIndicator, checkbox.getSelection());
		_preview.propertyChangedFromIndicatorPage( true );
	}

    /**
     * Enable or disable the user interface.
     * @param bEnable <code>true</code> to enable the UI; <code>false</code> to
     * disable the UI
     */
    protected void enableUserInterface(boolean bEnable)
    {
    	// Read-only overrides any enable request, so setReadOnly(false) is needed before anything
    	// can be edited again.
    	if (_bReadOnly)
    	{bEnable = false;}

    	if (bEnable == false)
    	{
    		_btnDelete.setEnabled( false );
			_btnNew.setEnabled( false );
			_textSetName.setEnabled( false );
			// The list stays enabled even when disabled or read-only so sets can still be browsed.
			_listIndicatorSets.setEnabled( true );
			// Disable all of the indicator views.
			for ( int iRow = 0; iRow < 10; iRow++)
			{
				for ( int iCol = 0; iCol < 10; iCol++)
				{
					// Ignore the upper left cell (it will have a blank label)
					if ( ( iCol != 0 ) || (iRow != 0 ) )
					{_chkIndicators[iRow][iCol].setEnabled(false);}
				}
			}
    		return;
    	}

    	// Enable the user interface
		_listIndicatorSets.setEnabled( true );
	    _btnNew.setEnabled(true);

	    // Don't enable the indicator sets if there is no data to choose from
	    boolean bIndicatorDataSelected = ( _listIndicatorSets.getItemCount() > 0);

	    // Enablement follows whether the list has any items, not whether one is selected.
	    _btnDelete.setEnabled( bIndicatorDataSelected );
	    _textSetName.setEnabled( bIndicatorDataSelected );

	    // Disable the indicator views if no data is selected
		for ( int iRow = 0; iRow < 10; iRow++)
		{
			for ( int iCol = 0; iCol < 10; iCol++)
			{
				// Ignore the upper left cell (it will have a blank label)
				if ( ( iCol != 0 ) || (iRow != 0 ) )
				{_chkIndicators[iRow][iCol].setEnabled( bIndicatorDataSelected );}
			}
		}

    }

	/**
	 * Fill the checkboxes for the selected indicator.
	 */
	protected void fillIndicatorCheckboxes()
	{
		// Get the selected indicator set
		int iSelected = _listIndicatorSets.getSelectionIndex();
		// With no selection the checkboxes are only disabled; their checked state is left as it
		// was.
		if (iSelected < 0)
		{
			// Disable all of the indicator views.
			for ( int iRow = 0; iRow < 10; iRow++)
			{
				for ( int iCol = 0; iCol < 10; iCol++)
				{
					// Ignore the upper left cell (it will have a blank label)
					if ( ( iCol != 0 ) || (iRow != 0 ) )
					{_chkIndicators[iRow][iCol].setEnabled(false);}
				}
			}
			_textIndicators.setText( STRING_EMPTY );
			return;
		}

		String strIndicatorDataID = _listIndicatorSets.getItem(iSelected);
		RecordSequences recordSequences = _preview.getRecordSequences();
		RecordSequencesIndicatorData indicatorData = recordSequences.getNamedIndicatorData(strIndicatorDataID);
		BitSet setIndicators = indicatorData.getIndicators();
		StringBuffer strbIndicators = new StringBuffer();

		// Set the values for all of the checkboxes
		for (int iRow = 0; iRow < 10; iRow++)
		{
   			for (int iCol = 0; iCol < 10; iCol++)
   			{
   				// Ignore the upper left cell (it will have a blank label)
   				if ( ( iCol != 0 ) || (iRow != 0 ) )
   				{

					// Indicator numbers start at 01, so the bit index is the
					// indicator number minus 1.
					boolean bIndicator = setIndicators.get(iRow * 10 + iCol - 1);

					_chkIndicators[iRow][iCol].setSelection( bIndicator );

					// If the checkbox is selected, add the number to the text box
					if (bIndicator)
					{
						strbIndicators.append( iRow );
						strbIndicators.append( iCol );
						strbIndicators.append( ' ' );
					}
   				}
			}
		}
		_textIndicators.setText(strbIndicators.toString());
	}

	/**
	 * Event method indicating that focus has been gained.
	 */
    public void focusGained( FocusEvent e )
    {
    	// Nothing to do
    }
    /**
     * Event method indicating that focus has been lost.
     */
    public void focusLost( FocusEvent e )
    {doActionApplyName(e);}
    /**
     * Sets the preview to readonly.
     */
    public void setReadOnly( boolean bReadOnly )
    {
    	_bReadOnly = bReadOnly;
		// Passing false enables the UI, which still depends on whether the list has items.
		enableUserInterface( bReadOnly == false);
    }

    /**
     * Set the indicator data selected in the listbox and text box.
     */
	protected void setSelectionIndicatorData(String strIndicatorDataID)
	{
		if ( strIndicatorDataID != null )
		{
			_listIndicatorSets.setSelection( new String[]{strIndicatorDataID} );
			if ( _textSetName.getText().equals(strIndicatorDataID) == false )
			{
				_textSetName.setText( strIndicatorDataID );
			}
		}
		else
		{
			_textSetName.setText( STRING_EMPTY );
		}
		// Resets any red invalid-name marking left by verifyName when the selection changes.
		_textSetName.setBackground( Display.getCurrent().getSystemColor( SWT.COLOR_WHITE ) );
		fillIndicatorCheckboxes();
		enableUserInterface( true );
	}

	/**
	 * Updates the content for the screen and field assemblies.
	 */
	public void updateContent(AssemblyManager assemblyManager)
	{
		// Turn off redraw
		_listIndicatorSets.setRedraw( false );

		// The finally block restores redraw even when an update throws, so the list never stays
		// frozen.
		try
		{
    		// Remember the old selection and item count
    		int iSelection = _listIndicatorSets.getSelectionIndex();
    		// The old count lets a grown list be detected, so a newly added set gets selected.
    		int iItemCount = _listIndicatorSets.getItemCount();

    		RecordSequences recordSequences = _preview.getRecordSequences();

    		// With no record sequences the list keeps its old items, and selection is restored
    		// from them.
    		if ( recordSequences != null )
    		{
    			// Retrieve the list of indicator sets
    			java.util.List<RecordSequencesIndicatorData> listIndicatorData = recordSequences.getNamedIndicators();
    			String straIndicators[] = new String[listIndicatorData.size()];
    			for ( int i=0; i<listIndicatorData.size(); i++ )
    			{
    				RecordSequencesIndicatorData indicatorData = (RecordSequencesIndicatorData)listIndicatorData.get(i);
    				straIndicators[i] = indicatorData.getID();
    			}
    			ListboxUtil.update( _listIndicatorSets, straIndicators );
    		}

    		// Restore the old selection and item count
    		// If there is at least one item in the listbox ...
    		if ( _listIndicatorSets.getItemCount() > 0 )
    		{
    			// If the listbox has grown or the old selection is past the end, select the last item
    			if ( ( _listIndicatorSets.getItemCount() > iItemCount ) ||
    				 ( iSelection > ( _listIndicatorSets.getItemCount() - 1 ) ) )
    			{
    				// Growth means a set was added, assumed to be last; e.g. 3 items becoming 4
    				// selects index 3.
    				setSelectionIndicatorData(_listIndicatorSets.getItem( _listIndicatorSets.getItemCount() - 1 ) );
    			}
    			else if ( iSelection >= 0 )
    			{setSelectionIndicatorData(_listIndicatorSets.getItem( iSelection ) );}
    			else
    			{setSelectionIndicatorData(_listIndicatorSets.getItem( 0 ) );}
    		}
    		else
    		{
    			// Clear the matrix of checkboxes
    			fillIndicatorCheckboxes();
    			// Update the enabled state of the user interface
    			enableUserInterface(true);
    		}
		}
		finally
		{_listIndicatorSets.setRedraw( true );}
	}

    /**
     * Indicates if the name in the text box is valid.
     */
	protected boolean verifyName()
	{
		// A name is invalid when blank or equal to another item; its own entry is skipped so an
		// unchanged name stays valid.
		boolean bValid = true;
		// Get the name
		String strName = _textSetName.getText();

		// Check for an empty name
		if ( strName.trim().length() == 0 )
		{bValid = false;}

		// Check for a name that is duplicated elsewhere
		if ( bValid )
		{
			// Get the selected index so that the selected set's own name is not checked
			int iSelectedIndex = _listIndicatorSets.getSelectionIndex();

			// Get all of the indicator set names
			String[] straIndicatorSets = _listIndicatorSets.getItems();
			for ( int i=0; i<straIndicatorSets.length; i++ )
			{
				if ( i == iSelectedIndex )
				{continue;}
				// The check uses the untrimmed text, while doActionApplyName stores the trimmed
				// one.
				if ( straIndicatorSets[i].equals(strName) )
				{
					bValid = false;
					break;
				}
			}
		}

		// If the name is invalid, indicate it on the UI
		if ( bValid == false )
		{_textSetName.setBackground( Display.getCurrent().getSystemColor( SWT.COLOR_RED ) );}
		// Name is good. Set the normal background
		else
		{_textSetName.setBackground( Display.getCurrent().getSystemColor( SWT.COLOR_WHITE ) );}
		return bValid;
	}

	/**
	 * The UI element has selected its default value.
	 */
    public void widgetDefaultSelected( SelectionEvent e )
    {
		if ( e.widget == _textSetName )
		{
			// Enter in the name box applies it only when editable; focus loss applies it
			// regardless.
			if ( _bReadOnly == false )
			{doActionApplyName( e );}
		}
    }

    /**
     * The UI element has made a selection
     */
    public void widgetSelected( SelectionEvent e )
    {
        if ( e.widget == _btnNew )
		{doActionNewIndicatorSet();}
		else if ( e.widget == _btnDelete )
		{doActionDeleteIndicatorSet();}
		else if ( e.widget == _listIndicatorSets )
		{
			// Get the selected indicator set
			int iIndex = _listIndicatorSets.getSelectionIndex();
			// Assumes a single-select list that has a selection when it fires the event.
			String strIndicatorDataID = _listIndicatorSets.getItem(iIndex);
			setSelectionIndicatorData(strIndicatorDataID);
			_preview.propertyChangedFromIndicatorPage( false );
		}
		// Else an indicator checkbox was selected
		else
		{
			// Any other source is taken to be an indicator checkbox, so a new widget listening
			// here needs its own branch above.
			Button checkbox = (Button)e.widget;
			doActionSetIndicatorState(checkbox);
		}
    }

}
