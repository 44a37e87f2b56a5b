package com.ibm.etools.subuilder.mqudf;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.DialogTextField;
import com.ibm.etools.subuilder.view.ISqlTypeGUIOwner;
import com.ibm.etools.subuilder.view.NumberTextField;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.SqlTypeGUI;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/** this class displays the Map to MQ properties dialog for a parameter
of the Column Definition page */

public class MQUDFMapView
        extends TitleAreaDialog
        implements SelectionListener, KeyListener, ISqlTypeGUIOwner {

    private RoutineParameter param; //the current parameter
    private RoutineParameterUtil paramUtil; //the parameter util
    private ParameterType selectedType; //the selected type

    private int positionInVector; //position in vector of this parameter

    private Vector validParmTypes;

    private boolean isFixedLength;

    private RDBDatabase db;
    
    private Button btnApply;
    private Button btnOK;
    private Button btnCancel;
    private Composite composite;

    private NumberTextField lengthText;
    private NumberTextField startText;
    
    private Label lblErrorMsg;
    private Label lName;

    private Label lComment; //the label for comment
    private Label lSqlType;

    //the text field for parameter name
    private Text tSqlName;

    //the text field for the parameter comment
    private DialogTextField dtfComment;
    private SqlTypeGUI sqlTypeGUI; //used for the SQL datatype properties
    private AParameterGUI paramGUI; //the parameter GUI of the Column Definition page

    //constructor
    /**
     * Constructor for creating MQUDFMapView
     * @param routineParameterUtil
     * @param param
     * @param index
     * @param page
     * @param inIsFixedLength
     * @param aparamGUI
     */
    public MQUDFMapView( RoutineParameterUtil routineParameterUtil,
                         RoutineParameter param,
                         int index,
                         MQUDFColumnDefinitionPage page,
                         boolean inIsFixedLength,
                         AParameterGUI aparamGUI
    ) {
        super( page.getShell( ) );
        //set the dialog to be resizable
        setShellStyle( getShellStyle( ) | SWT.RESIZE );

        isFixedLength = inIsFixedLength;

        //assign the parameters to the class variables
        this.param = param;
        this.paramUtil = routineParameterUtil;
        this.positionInVector = index;
        this.paramGUI = aparamGUI;
        // Reads the database from the wizard's database page, so that page must already have a
        // selected schema or this throws.
        db = ((MQUDFWizard)page.getWizard()).getDbPage().getRDBDatabase( );
    }
    /**
     * 	Method that configures the shell of this dialog
     */
    protected void configureShell( Shell sh ) {
        super.configureShell( sh );
        Control wizard = sh.getParent( );

        int x;
        int y;
        // the dialog is taller when the fixed length fields are shown
        if ( isFixedLength ) {
            int width = 260;
            int height = 400;

            x = wizard.getLocation( ).x + 90;
            y = wizard.getLocation( ).y + 60;
            sh.setBounds( x, y, width, height );
        } else {
            int width = 260;
            int height = 360;

            x = wizard.getLocation( ).x + 90;
            y = wizard.getLocation( ).y + 60;
            sh.setBounds( x, y, width, height );
        }

        sh.setText( SUBuilderPlugin.getPlugin( ).getResourceBundle( ).getString( "MQ_WIZARD_NAME" ) ); //$NON-NLS-1$
    }
/**
 * Method that creates the components of this dialog
 */
    protected Control createDialogArea( Composite parent ) {
        //call super to create the dialog area
        Composite pageComposite = (Composite) super.createDialogArea( parent );

        //create the composite for SWT components
        composite = new Composite( pageComposite, SWT.NONE );
        GridData data = new GridData( GridData.FILL_BOTH );
        composite.setLayoutData( data );
        GridLayout layout = new GridLayout( );
        layout.numColumns = 3;
        composite.setLayout( layout );
        
        //create the label for the error message
        data = new GridData( );
        data.horizontalSpan = 3;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = GridData.FILL;
        lblErrorMsg = new Label( composite, SWT.NONE );
        lblErrorMsg.setLayoutData( data );
        lblErrorMsg.setText( "" ); //$NON-NLS-1$
        // The colour is created here and is not disposed by this class.
        Color cRed = new Color( lblErrorMsg.getDisplay( ), 255, 0, 0 );
        lblErrorMsg.setForeground( cRed );

        //create the SWT components of the dialog and set this class as a listener
        createFields( );
        createComments( );

        //if fixed length is allowed, then add those fields to the dialog
        if ( isFixedLength )
            addFixedLength( );

        //call initialize to initialize the components
        initialize( );

        //set help to the fields of the dialog
        if ( tSqlName != null )
            WorkbenchHelp.setHelp( tSqlName, "com.ibm.etools.subuilder.param_name" ); //$NON-NLS-1$
        if ( dtfComment != null )
            WorkbenchHelp.setHelp( dtfComment, "com.ibm.etools.subuilder.param_comment" ); //$NON-NLS-1$

        setTitleImage( SUBuilderPlugin.getPlugin( ).getImage( "mqseries_wiz" ) );

        //the title of the dialog depends on whether this is a new parameter
        if ( param.isNewParameter( ) )
            setTitle( CMResources.getString( 760 ) ); //$NON-NLS-1$
        else
            setTitle( CMResources.getString( 761 ) ); //$NON-NLS-1$
        return composite;
    }
/**
 * Method that creates the buttons for the button bar
 */
    protected void createButtonsForButtonBar( Composite parent ) {
        // create OK and Cancel buttons by default
        btnOK =
            createButton(
                parent,
                IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL,
                true );
        btnCancel =
            createButton(
                parent,
                IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL,
                false);
        // id 10 identifies the Apply button
        btnApply =
            createButton(
                parent,
                10,
                "Apply", //$NON-NLS-1$
                false );
        btnApply.setText( SUBuilderPlugin.getString( "PARAMETER_BTN_APPLY" ) ); //$NON-NLS-1$
        // Apply is only for adding several new parameters in a row; it is hidden when editing an
        // existing one.
        if ( param.isNewParameter( ) == false ) {
            btnApply.setVisible( false );
        }
    }

    //called when a button is pressed
    protected void buttonPressed( int buttonId ) {
        //if OK is selected, then add the parameter to the parameter util
        //if the parameter is valid
        if ( buttonId == IDialogConstants.OK_ID ) {
            // commit always returns true, so OK always saves and closes.
            if ( commit( ) == true ) {
                if (param.isNewParameter( ))
                {
                    paramUtil.add( param );
                    // positionInVector counts the parameters added in this dialog, and
                    // getActualRow reports it to the owner.
                    positionInVector++;
                } 
                super.buttonPressed( buttonId );
            }
        } else if ( buttonId == 10 ) {
            if ( commit( ) == true ) {
                if (param.isNewParameter( ))
                {
                    paramUtil.add( param );
                    positionInVector++;
                }
                // The returned index is not used.
                paramUtil.indexOf( param );
                // After Apply the dialog starts again on a fresh new parameter, so the next Apply
                // adds a separate entry rather than the same object twice.
                param = new RoutineParameter( );
                param.setNewParameter( true );
                initialize( );
                ((StructuredViewer) paramGUI.getTable( )).refresh( );
            }
        }
        else if ( buttonId == IDialogConstants.CANCEL_ID ) {
            super.buttonPressed( buttonId );
        }
    }
/**
 * This method implements {@link KeyListener}.
 */
    public void keyReleased( KeyEvent e ) {
    }

/**
 * This method implements {@link KeyListener}.
 */
    public void keyPressed( KeyEvent e ) {
        validateDialog( );
    }

/**
 * This method implements {@link SelectionListener}.
 */
    public void widgetDefaultSelected( SelectionEvent e ) {
        //enable or disable the button bar depending on whether the input
        //is valid
        validateDialog( );
    }
    //	enable or disable the button bar depending on whether the input
//is valid
    public void widgetSelected( SelectionEvent e ) {
        validateDialog( );
    }

    private void createComments( ) {
        //set the data layout for comment label
        GridData data = new GridData( );
        data.horizontalAlignment = GridData.BEGINNING;
        //set the label for the comment
        lComment = new Label( composite, SWT.LEFT );
        lComment.setText( SUBuilderPlugin.createMnemonic( 793 ) ); //$NON-NLS-1$
        lComment.setLayoutData( data );

        //set the data layout for comments
        data = new GridData( ); 
        data.horizontalSpan = 2;
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        dtfComment =
            new DialogTextField(
                composite,
                SWT.BORDER,
                CMResources.getString( 793 ),
            null );//$NON-NLS-1$
        dtfComment.setButtonToolTipText( SUBuilderPlugin.getString( "TT_SPUDF_PARAM_COMMENTS" ) ); //$NON-NLS-1$
        dtfComment.setLayoutData( data );
    }
/**
 * Method that constructs the SWT components of the dialog for the
 * parameter
 *
 */
    private void createFields( ) {

        //create the label for parameter name
        GridData data = new GridData( );

        lName = new Label( composite, SWT.LEFT );
        lName.setText( SUBuilderPlugin.createMnemonic( 771 ) );
        lName.setLayoutData( data );
        //set the layout for the text field for parameter name
        data = new GridData( );
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = GridData.FILL;
        data.horizontalSpan = 2;
        tSqlName = new Text( composite, SWT.BORDER | SWT.LEFT );
        tSqlName.setEditable( true );
        tSqlName.setEnabled( true );
        tSqlName.addKeyListener( this );
        tSqlName.setLayoutData( data );

        //create the label for SQL Type, and set the layout
        data = new GridData( );
        data.verticalAlignment = GridData.BEGINNING;
        lSqlType = new Label( composite, SWT.LEFT );
        lSqlType.setText( SUBuilderPlugin.createMnemonic( 775 ) );
        lSqlType.setLayoutData( data );

        //set the valid option types here. Valid options are displayed in the
        //Type Combo box: int, smint, bigint, varchar, char etc.
        validParmTypes = getValidParmTypes( );

        //create the sqlTypeGUI class and set this MQUDFMapView as the owner
        //of this GUI
        data = new GridData( );
        data.horizontalSpan = 2;
        data.horizontalAlignment = GridData.FILL;
        sqlTypeGUI = new SqlTypeGUI( composite, SWT.NONE, paramUtil, validParmTypes, this );
        sqlTypeGUI.setLayoutData( data );

        //set help to the sql type Types, Length, precision, scale and unit
        sqlTypeGUI.setInfoPop( 0, "com.ibm.etools.subuilder.param_sqltype" ); //$NON-NLS-1$
        sqlTypeGUI.setInfoPop( 1, "com.ibm.etools.subuilder.param_length" ); //$NON-NLS-1$
        sqlTypeGUI.setInfoPop( 2, "com.ibm.etools.subuilder.param_unit" ); //$NON-NLS-1$
        sqlTypeGUI.setInfoPop( 3, "com.ibm.etools.subuilder.param_precision" ); //$NON-NLS-1$
        sqlTypeGUI.setInfoPop( 4, "com.ibm.etools.subuilder.param_scale" ); //$NON-NLS-1$
        sqlTypeGUI.setInfoPops( );
    }

    /* add the fixed length start position and length fields to the dialog */
    private void addFixedLength( ) {
        GridData data = new GridData( );

        //set the layout for the label of the fixed columns start
        Label lStart = new Label( composite, SWT.LEFT );
        lStart.setText( SUBuilderPlugin.getString( "PARAMETER_COLUMNDATA_POSITION" ) ); //$NON-NLS-1$
        lStart.setLayoutData( data );
        data = new GridData( );
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = GridData.FILL;
        data.horizontalSpan = 2;
        startText = new NumberTextField( composite, SWT.BORDER|SWT.LEFT, NumberTextField.TYPE_INT );
        startText.setLayoutData( data );
        startText.setEnabled( true );
        startText.addKeyListener( this );
        startText.setLayoutData( data );

        //create the fixed column length field
        data = new GridData( );

        Label lLength = new Label( composite, SWT.LEFT );
        lLength.setText( SUBuilderPlugin.getString( "PARAMETER_COLUMNDATA_LENGTH" ) ); //$NON-NLS-1$
        lLength.setLayoutData( data );
        data = new GridData( );
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = GridData.FILL;
        data.horizontalSpan = 2;
        lengthText = new NumberTextField( composite, SWT.BORDER|SWT.LEFT, NumberTextField.TYPE_INT );
        lengthText.setLayoutData( data );
        lengthText.setEnabled( true );
        lengthText.addKeyListener( this );
        lengthText.setLayoutData( data );
    }

/**
 * commit moves all of the information that the user has entered
 * into this parameter
  */
    private boolean commit( ) {
        //set the sqlName for this parameter
        if ( tSqlName != null )
            param.setSqlName( tSqlName.getText( ).trim( ) );

        //the Type information, the length, precision, scale and unit
        ParameterType pt = sqlTypeGUI.getType( );
        if ( pt != null ) {
            param.setDatatype( pt );
        }
        String unit = sqlTypeGUI.getUnit( );
        if ( unit != null ) {
            param.setUnit( unit );
        }

        int len = sqlTypeGUI.getLength( );
        if ( len != -1 ) {
            param.setLength( len );
        }
        int precision = sqlTypeGUI.getPrecision( );
        if ( precision != -1 ) {
            param.setPrecision( precision );
        }
        int scale = sqlTypeGUI.getScale( );
        if ( scale != -1 ) {
            param.setScale( scale );
        }
        // add comment to param (do not use validate)
        if ( dtfComment != null )
            param.setComment( dtfComment.getText( ) );

        // if fixed length allowed, add fixed length information
        if ( isFixedLength ) {
            param.setMqStartPosition( startText.getIntValue( ) );
            param.setMqLength( lengthText.getIntValue( ) );
        }
        return true;
    }
    /*
	Initialise the components of the dialog depending on whether the
	current parameter is a new parameter, or this properties dialog is being
	displayed for an existing parameter
*/
    private void initialize( ) {

        //check if the current parameter is a new parameter
        if ( param.isNewParameter( ) ) {
            //if the parameter is a new parameter, set the SQL name to a default
            //value, which should be a uniqueSqlVar
            if ( tSqlName != null ) {
                // A new parameter gets a generated unique name as a starting value.
                String sqlvar = paramUtil.uniqueSqlVar( param );
                tSqlName.setText( sqlvar );
                tSqlName.setEnabled( true );
            }
            //initialize the SqlTypeGUI for this parameter
            sqlTypeGUI.initialize( );
            //if the comment field exists, then set this to an empty value
            if ( dtfComment != null )
                dtfComment.setText( "" ); //$NON-NLS-1$
        } else {
            // this is an existing parameter

            //if the SQL name field exists, then set this to be equal to the
            //SQL name
            if ( tSqlName != null && param.getSqlName( ) != null )
                tSqlName.setText( param.getSqlName( ) );
            //if the sqlTypeGUI exists, set its type and length, etc from
            //the values in the parameter
            if ( sqlTypeGUI != null ) {
                sqlTypeGUI.setType( param.getDatatype( ) );
                sqlTypeGUI.setLength( param.getLength( ) );
                sqlTypeGUI.setUnit( param.getUnitIndex( ) );
                sqlTypeGUI.setPrecision( param.getPrecision( ) );
                sqlTypeGUI.setScale( param.getScale( ) );
                // The comment is set inside the sqlTypeGUI check, so it is only filled when the
                // type GUI exists.
                dtfComment.setText( param.getComment( ) );
            }
        }
        // Start and length are loaded for new and existing parameters alike, so a new parameter
        // shows the values its constructor set.
        if ( isFixedLength ) {
            startText.setIntValue( param.getMqStartPosition( ) );
            lengthText.setIntValue( param.getMqLength( ) );
        }
    }
/**
 * validateDialog checks that all of the parameter information is valid on
 * the dialog
 */
    private void validateDialog( ) {
        //if fixed length information exists check length and start
        if ( isFixedLength ) {
            validateMqLength( );
            validateMqStart( );
        }
        //if the sqlType information exists check it is valid
        validateSqlType( );

        //if the sqlName information exists check it is valid
        validateSqlName( );
    }

    private void validateSqlName( ) {
        String nameNew = tSqlName.getText( );
        paramUtil.isSqlNameValid( param, nameNew );
        enableButtons( paramUtil.isParamValid( ) );
        lblErrorMsg.setText( paramUtil.getErrorMsg( ) );
        // An empty name always disables OK and Apply, whatever paramUtil reported.
        if ( tSqlName.getText( ).equals( "" ) ) {
            enableButtons( false );
            setErrorMessage( SUBuilderPlugin.getString( "PARAMETER_NO_NAME" ) ); //$NON-NLS-1$
        }
    }
    private void validateMqStart( ) {
        int mqStartNew = startText.getIntValue( );
        paramUtil.isMqStartPositionValid( mqStartNew );
        enableButtons( paramUtil.isParamValid( ) );
        // An empty error message from paramUtil means valid; the error line is cleared only
        // through enableButtons.
        if ( !paramUtil.getErrorMsg( ).equals( "" ) ) {
            setErrorMessage( paramUtil.getErrorMsg( ) );
        }
    }
    private void validateMqLength( ) {
        int mqLengthNew =
            lengthText.getIntValue( );
        paramUtil.isMqLengthValid( mqLengthNew );
        enableButtons( paramUtil.isParamValid( ) );
        if ( !paramUtil.getErrorMsg( ).equals( "" ) ) {
            setErrorMessage( paramUtil.getErrorMsg( ) );
        }
    }
    public void validateSqlType( ) {
    }
    private void enableButtons( boolean bEnabled ) {

        if ( btnApply != null )
            btnApply.setEnabled( bEnabled );
        if ( btnOK != null )
            btnOK.setEnabled( bEnabled );
        // Disabling leaves the existing error message in place; only a valid state clears it.
        if ( bEnabled ) {
            setErrorMessage( null );
        }
    }
    public int getActualRow( )
    {
    	return positionInVector;
    }
	public void changeSelection(ParameterType type)
	{
	}	
	/**
	 * Result is the database's supported types kept only when their SQL name matches this list
	 * ignoring case; for example "INTEGER" stays and an unlisted type is dropped.
	 */
	private Vector getValidParmTypes( )
	{
		// Get the list of all types the Developer want to display
		Vector validList = new Vector();
		validList.add("bigint");
		validList.add("character");
		validList.add("char");
		validList.add("clob");
		validList.add("date");
		validList.add("decimal");
		validList.add("graphic");
		validList.add("integer");
		validList.add("smallint");
		validList.add("time");
		validList.add("timestamp");
		validList.add("varchar");
		validList.add("vargraphic");
		validList.add("real");
		validList.add("double");

		// get the list of types supported by the database and keep only the listed ones
		validParmTypes = ParameterUtil.getValidParameters(SUBuilderUtilityImpl.getRLDBConnection(db));

		// Walking backwards so remove(i) does not shift elements that are still to be checked.
		for (int i = validParmTypes.size() - 1; i >= 0; i--) {

			ParameterType parmType = (ParameterType)validParmTypes.elementAt(i);
			String ParmName = parmType.getSqlTypeName();
			boolean fFound = false;

			for (int j = 0; j < validList.size(); j++) {
				if (ParmName.equalsIgnoreCase((String)validList.elementAt(j)))
					fFound = true;
			}

			if (fFound == false)
				validParmTypes.remove(i);
		
		}
		return validParmTypes;
	}	
	
}
