package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GeneralContentUI extends FormSection
    implements ModifyListener, SelectionListener, FocusListener
{
    protected RLRoutineEditWidgetFactory factory;
    protected RLRoutineGeneralTab        tab;

    protected RLRoutine routine = null;

    protected Text     containerNameField;
    protected Button   containerBrowseButton;

    protected Text     routineNameField;
    protected CCombo   schemaCombo;
    protected Text     commentsField;

    protected Label    descLabel;

    protected boolean bInitialDataSet = false;
    protected boolean bPanelDirty     = false; // true if any field is changed
    
    protected EList schemas;
    protected boolean bViewOnly = false;

    /**
     * Creates the general section for the given tab, taking the routine
     * and the widget factory from it.
     */
    public GeneralContentUI( RLRoutineGeneralTab parent )
    {
        super();

        tab = parent;

        // The tab must be non-null, since both the routine and the factory are read from it here.
        routine = tab.getRoutine();

        factory = tab.getFactory();
    }

    /**
     * Creates the client area of this section.
     *
     * @param parent The parent of this composite.
     * @param factory The factory that we use to create any form widgets.
     */
    public Composite createClient( Composite        parent,
                                   RLRoutineEditWidgetFactory factory )
    {
        Composite sectGen = factory.createComposite( parent,
                                                     SWT.NULL );

        GridLayout gridLayout = new GridLayout();
        // Labels take the first column and their widgets the second. The description and comments
        // rows span both columns.
        gridLayout.numColumns = 2;
        sectGen.setLayout( gridLayout );

        GridData gd = new GridData( GridData.FILL_BOTH );

        sectGen.setLayoutData( gd );

        createDescriptionGroup( sectGen );
        setDescriptionText();
        createContainerNameGroup( sectGen );
        createRoutineNameGroup( sectGen );
        createSchemaGroup( sectGen );
        createCommentsGroup( sectGen );

        // Cleared so that text set while filling the panel is not counted as a user edit. It is
        // set again after the fill, which leaves modifyText and widgetSelected free to mark the
        // editor dirty.
        bInitialDataSet = false;

        if( routine != null )
        {
            copyGeneralDataToPanel( routine );
        }

        factory.paintBordersFor( sectGen );

        bInitialDataSet = true;

        setInfoHelp();
        
        if (tab.getEditor().getReadOnly())
        	setViewOnly();

        // Listeners are attached only after the data is copied and view-only mode is applied.
        // Otherwise filling the fields would fire modifyText and flag the panel dirty.
        addListeners();
        
        return sectGen;
    }

    // Container name group: folder name, browse button and label
    protected final void createContainerNameGroup( Composite sectGen )
    {
        factory.createLabel(sectGen,
                            SUBuilderPlugin.getString("FOLDER_STR_UI_"),
                            SWT.NONE);

        // group boxes and widgets to allow for browse functionality
        Composite browseWidgets = factory.createComposite(sectGen,
                                                          SWT.NULL);

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 2;
        browseWidgets.setLayout(gridLayout);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        browseWidgets.setLayoutData(gd);

        containerNameField = factory.createText(browseWidgets,
                                                "",
                                                SWT.NONE);
        // make read-only
        containerNameField.setEditable(false);

        gd = new GridData(GridData.FILL_HORIZONTAL);
        containerNameField.setLayoutData(gd);

        containerBrowseButton = factory.createButton(browseWidgets,
                                                     SUBuilderPlugin.getString("JARBROWSEBTN_STR_UI_"),
                                                     SWT.PUSH);
        // The browse button is disabled from creation, so no path changes the folder from this
        // section.
        containerBrowseButton.setEnabled(false);

        factory.paintBordersFor(browseWidgets);
    }

    // Description group: current, dynamic description
    protected final void createDescriptionGroup(Composite sectGen)
    {
        descLabel = factory.createLabel(sectGen,
                                        " ",
                                        SWT.NULL);

        GridData gridData = new GridData();

        gridData.horizontalSpan = 2;
        descLabel.setLayoutData( gridData );
    }

    // Routine name group: label and read-only name field
    protected final void createRoutineNameGroup( Composite sectGen )
    {
        factory.createLabel( sectGen,
                             SUBuilderPlugin.getString( "ROUTINENAME_LBL_UI_" ),
                             SWT.NONE );

        // composite holding the name field
        Composite browseWidgets = factory.createComposite( sectGen,
                                                           SWT.NULL );

        GridLayout gridLayout = new GridLayout();

        browseWidgets.setLayout( gridLayout );

        GridData gd = new GridData( GridData.FILL_HORIZONTAL );

        browseWidgets.setLayoutData( gd );

        routineNameField = factory.createText( browseWidgets,
                "",
                SWT.NONE );
        // make read-only
        routineNameField.setEditable( false );

        gd = new GridData( GridData.FILL_HORIZONTAL );
        routineNameField.setLayoutData( gd );

        factory.paintBordersFor( browseWidgets );

        // Focus loss on this field rewrites its text through focusLost.
        routineNameField.addFocusListener( this );
    }

    /**
     * Sets the text of the routine name field.
     * @param routineName  Name of the routine
     */
    public void setRoutineName( String routineName )
    {
        routineNameField.setText( routineName );
    }

    /**
     * Override as necessary
     **/
    public void setDescriptionText()
    {
    }

    // Schema group: label and combo box
    protected final void createSchemaGroup(Composite sectGen)
    {
        factory.createLabel(sectGen,
                            CMResources.getString(619),
                            SWT.NONE);

        Composite browseWidgets = factory.createComposite(sectGen,
                                                          SWT.NULL);

        GridLayout gridLayout = new GridLayout();

        browseWidgets.setLayout(gridLayout);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        browseWidgets.setLayoutData(gd);

        schemaCombo = factory.createCombo(browseWidgets,
                                          SWT.READ_ONLY | SWT.DROP_DOWN);

        schemaCombo.setEnabled(false);

        gd = new GridData(GridData.FILL_HORIZONTAL);
        schemaCombo.setLayoutData(gd);

        factory.paintBordersFor(browseWidgets);
    }

    // Comments group (common)
    // A label plus the text field for the comments associated
    // with the routine.
    protected final void createCommentsGroup( Composite sectGen )
    {
        Label commentLabel = factory.createLabel( sectGen,
                                                  SUBuilderPlugin.getString( "COMMENTS_LBL_UI_" ),
                                                  SWT.NONE );

        GridData gridData = new GridData();

        gridData.horizontalSpan = 2;
        commentLabel.setLayoutData( gridData );

        // Unlike the other fields, the comment text sits directly in the section. It spans both
        // columns beneath its label.
        commentsField = factory.createText( sectGen,
                                            "",
                                            SWT.NONE );

        gridData = new GridData( GridData.FILL_HORIZONTAL );
        gridData.widthHint = 250;
        gridData.heightHint = 50;
        gridData.horizontalSpan = 2;

        commentsField.setLayoutData( gridData );
    }

    public void handleEvent( Event e )
    {
        IStatus status;
        String  value;

		// The editor's state is checked before the field is examined, so the result applies to
		// whatever edit just happened.
		status = tab.getEditor().getValidateEditListener().validateState();
		if (e.widget == commentsField)
        {
            // NOTE : If the state was invalid, revert to the last valid
            // value.
			if (status.getSeverity() == IStatus.ERROR)
            {
            	// On an error the field goes back to the model's comment, with null shown as an
            	// empty string.
            	commentsField.setText(routine.getComment() != null ? routine.getComment() : "");
            }
            else
            {
				value = routine.getComment() == null ? "" : routine.getComment(); //$NON-NLS-1$
				// The model is written only when the text differs, treating a null comment as "".
				// An event that leaves the text unchanged does not make the editor dirty.
				if(!value.equals(commentsField.getText()))
                {
					routine.setComment(commentsField.getText());
					// Make editor dirty if comment is modified.
					tab.editor.updateDirtyStatus();
                }
            }
        }
    }

    /**
     * Method tabPage.
     *
     * @param tabPage
     */
    public void setTabPage( RLRoutineGeneralTab tabPage )
    {
        tab = tabPage;
        routine = tab.routine;
    }

    public void refreshSection()
    {
        // Detaching the listeners first keeps the programmatic setText calls below from setting
        // bPanelDirty or marking the editor dirty.
        removeListeners();

        copyGeneralDataToPanel( routine );

        addListeners();
    }

    public String getRoutineName()
    {
        return routineNameField.getText();
    }

    public void focusGained( FocusEvent e )
    {
    }

    public void focusLost( FocusEvent e )
    {
        if( ( e.widget == routineNameField )
           && ( routine != null ) )
        {
            // The listener is removed so that writing the generated identifier back does not count
            // as a user change. It is added again right after.
            routineNameField.removeModifyListener( this );
            // Needs a routine with a schema, database and domain, since none of these are checked
            // for null. The field text is replaced by the identifier the domain generates from it.
            routineNameField.setText( routine.getSchema()
                                             .getDatabase()
                                             .getDomain()
                                             .generateIdentifier( routineNameField.getText() ) );
            routineNameField.addModifyListener( this );

            // keep the page title in sync with the routine name
            ((RLEditorPage) tab).setTitle(routine.getName());
        }
    }

    /**
     * Before this call, only the comments field accepts input, because the other controls are
     * created read-only or disabled. The calls below make every control read-only together.
     */
    public void setViewOnly()
    {
    	bViewOnly = true;

    	if (bViewOnly)
    	{
    		descLabel.setVisible(false);   // hide description in read-only mode
    	}
    	
        containerNameField.setEditable(false);
        containerBrowseButton.setEnabled(false);
        routineNameField.setEditable(false);
        schemaCombo.setEnabled(false);
        commentsField.setEditable(false);
    }

    public boolean isViewOnly()
    {
    	return bViewOnly;
    }
    
    public void setInfoHelp()
    {
    }
    
    public boolean isPanelDirty()
    {
        return bPanelDirty;
    }

    // *************************************************************************
    // listener methods
    // *************************************************************************

    public void modifyText( ModifyEvent e )
    {
        // Edits only count once the initial data is in place. Before that, the flag and the
        // editor's dirty state are left unchanged.
        if( bInitialDataSet )
        {
        	bPanelDirty = true;  // If data has changed here, tab is out of sync with model, so flag it
			// Make editor dirty if value is modified.
            tab.getEditor().updateDirtyStatus();
        }
    }

    public void widgetSelected( SelectionEvent e )
    {
        if( bInitialDataSet )
        {
        	bPanelDirty = true;  // If data has changed here, tab is out of sync with model, so flag it
			// Make editor dirty if selection is modified.
            tab.getEditor().updateDirtyStatus();
        }
    }

    public void widgetDefaultSelected( SelectionEvent e )
    {
    }

    // *************************************************************************
    // Methods to copy data between Panel and model
    // *************************************************************************
    public void copyGeneralDataToPanel( RLRoutine aRoutine )
    {
    	// SWT's setText rejects null, so the document path, name and schema name must all be
    	// non-null.
    	containerNameField.setText(aRoutine.getDocumentPath());
    	routineNameField.setText(aRoutine.getName());

        // Combo entries are added in the same order as this list. copyGeneralPanelDataTo depends
        // on that when it maps the selected index back to a schema.
        schemas = tab.editor.getRLDBConnection().getSchemata();
        // clear entries from an earlier fill so a refresh does not duplicate them
        schemaCombo.removeAll();
        for (Iterator s = schemas.iterator() ; s.hasNext() ; )
        {
            RDBSchema aSch = (RDBSchema)s.next();
            schemaCombo.add(aSch.getName());
        }

        int schemaSelected = schemaCombo.indexOf(aRoutine.getSchema().getName());
        // If the routine's schema name is not among the connection's schemata, the first entry is
        // selected instead.
        if( schemaSelected == -1) schemaSelected = 0;
        schemaCombo.select(schemaSelected);

        commentsField.setText(aRoutine.getComment() != null ? aRoutine.getComment() : "");
    }

    /**
     * This method gets the values entered for various parameters like Routine Name displayed on the main Tab.
     *
     * @param aRoutine  The routine object to set the values in
     */    
    public void copyGeneralPanelDataTo( RLRoutine aRoutine )
    {
    	aRoutine.setComment(commentsField.getText());

        // Depends on copyGeneralDataToPanel having filled schemas and the combo from the same
        // list, so that index n names the same schema in both.
        aRoutine.setSchema((RDBSchema)schemas.get(schemaCombo.getSelectionIndex()));
        aRoutine.setName( routineNameField.getText());

        // Only this copy clears the flag. Any listened edit after the initial fill sets it again.
        bPanelDirty = false;  // data has been copied, so this panel is now sync'd with model
    }

		/**
		 * The null checks let this run before createClient has built the widgets. In that case no
		 * listener is attached.
		 */
		public void addListeners()
		{
        if( containerNameField != null )
        {
            containerNameField.addModifyListener( this );
        } 

				if( routineNameField != null )
				{
					routineNameField.addModifyListener( this );
				}

				if( schemaCombo != null )
				{
					schemaCombo.addSelectionListener( this );
				}

				if( commentsField != null )
				{
					commentsField.addModifyListener( this );
				}
		}

		public void removeListeners()
		{
        if( containerNameField != null )
        {
            containerNameField.removeModifyListener( this );
        } 

				if( routineNameField != null )
				{
					routineNameField.removeModifyListener( this );
				}

				if( schemaCombo != null )
				{
					schemaCombo.removeSelectionListener( this );
				}

				if( commentsField != null )
				{
					commentsField.removeModifyListener( this );
				}
		}



}
