package com.ibm.etools.subuilder.preferences;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.LogOutput;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This class displays the Process preference page in the workbench 
 * preferences, under SQL Builder category.
 * 
 */
public class SUBuilderProcessPreferencePage extends PreferencePage
															implements IWorkbenchPreferencePage, 
																								SelectionListener, FocusListener 
{
	protected Label	tabDesc;
	protected Button	kRebuild, kCommit, kKeep, kTrace, kReplace;
		
		
	// To turn trace on/off
	protected boolean traceInitial;
											
	
	/**
   Check to see if DB2 is installed.
	 * Set up the layout, add the various widgets, set up the help.
   * @param parent The container of the widgets
	 * @return The composite holding all the other controls.
	 */
  protected Control createContents( Composite parent )
	{
		// The page is always returned as a composite; only its layout and contents depend on
		// whether DB2 is installed.
		Composite composite = new Composite( parent, SWT.NONE );
  	if( SUBuilderPlugin.isDB2Installed( false ) )
  	{
      WorkbenchHelp.setHelp(parent, "com.ibm.etools.subuilder.preferences_process_default" );
      // Records the trace setting as the page opens, so storePreferences can tell whether tracing
      // was switched on or off and start or stop it only on a change.
      traceInitial = SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 107 );
                
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      layout.verticalSpacing = 12;
      composite.setLayout( layout );
      
  		createDescLabel( composite );
      createRebuildBeforeRunningCheckbox( composite );
      createCommitAfterRunningCheckbox( composite );
      createKeepBuildFilesCheckbox( composite );

      // Create trace group
      GridLayout layout2 = new GridLayout();
      layout2.numColumns = 2;
      GridData	data2 	= new GridData();
      data2.horizontalSpan = 2;
      data2.horizontalAlignment = GridData.FILL;
      data2.grabExcessHorizontalSpace = true;
      Group groupT = new Group( composite, SWT.NONE );
      groupT.setText( CMResources.getString( 1837 ) );
      groupT.setLayoutData( data2 );
      groupT.setLayout( layout2 );

      createTraceCheckbox( groupT );
      createReplaceTraceFileCheckbox( groupT );
    }
    else
    {
    	// Without DB2 the page holds a single error label in a one-column grid, and none of the
    	// checkbox fields are created.
    	GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      composite.setLayout( layout );
      createNoDB2InstalledLabel( composite );
    }
    return composite;
  }
	
	protected void createNoDB2InstalledLabel( Composite parent )
	{
		Label	desc = new Label( parent, SWT.LEFT|SWT.TOP );
		desc.setText( SUBuilderPlugin.getString( "ERROR_ADC_INSTALLED" ) );
    GridData data = new GridData();
    data.verticalAlignment = GridData.FILL;
    data.grabExcessVerticalSpace = true;
    desc.setLayoutData( data );
	}
	
  
	protected void createDescLabel( Composite parent )
  {
  	tabDesc = new Label( parent, SWT.LEFT );
    tabDesc.setText( CMResources.get( 1829 ) );
    GridData	data 	= new GridData();
    // A span of 3 is wider than the two-column page grid this label is placed in.
    data.horizontalSpan = 3;
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    tabDesc.setLayoutData( data );
  }

  
	protected void createRebuildBeforeRunningCheckbox( Composite parent )
  {
  	GridData	data = new GridData();
    // The span is wider than the two-column grid the checkbox lands in; the same holds for the
    // other checkboxes.
    data.horizontalSpan = 3;
               
    kRebuild = new Button( parent, SWT.CHECK );
    // Option (80, 83) is the rebuild setting; storePreferences writes it back under the same pair
    // of keys.
    kRebuild.setSelection( SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 83 ) );
    kRebuild.addSelectionListener( this );
    kRebuild.setText( SUBuilderPlugin.createMnemonic( 1831 ) );

    kRebuild.setLayoutData(data);
    WorkbenchHelp.setHelp(kRebuild, "com.ibm.etools.subuilder.preferences_process_rebuild" );
  }


	protected void createCommitAfterRunningCheckbox( Composite parent )
  {
  	GridData	data = new GridData();
    data.horizontalSpan = 3;

    kCommit = new Button( parent, SWT.CHECK );
    kCommit.setSelection( SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 13 ) );
    kCommit.addSelectionListener( this );
    kCommit.setText( SUBuilderPlugin.createMnemonic( 1832 ) );
    kCommit.setLayoutData(data);
    WorkbenchHelp.setHelp(kCommit, "com.ibm.etools.subuilder.preferences_process_commitchanges" );
  }

  
	protected void createKeepBuildFilesCheckbox( Composite parent )
  {
    // Create KEEP files group
    GridLayout layout1 = new GridLayout();
    layout1.numColumns = 2;
   	GridData	data1 	= new GridData();
    data1.horizontalSpan = 2;
    data1.horizontalAlignment = GridData.FILL;
    data1.grabExcessHorizontalSpace = true;
    Group group1 = new Group( parent, SWT.NONE );
    group1.setText( CMResources.getString( 868 ) );
    group1.setLayoutData( data1 );
    group1.setLayout( layout1 );
                
    GridData	data = new GridData();
    data.horizontalSpan = 3;

    kKeep = new Button( group1, SWT.CHECK );
    kKeep.setSelection( SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 54 ) );
    kKeep.addSelectionListener( this );
    kKeep.setText( SUBuilderPlugin.createMnemonic( 1830 ) );
    kKeep.setLayoutData(data);
    WorkbenchHelp.setHelp(kKeep, "com.ibm.etools.subuilder.preferences_process_keepfiles" );
   }

  
	protected void createTraceCheckbox( Composite parent )
  {
  	GridData	data = new GridData();
    data.horizontalSpan = 3;
               
    kTrace = new Button( parent, SWT.CHECK );
    // Reads the same option (80, 107) as traceInitial, so the box starts out matching the recorded
    // value.
    kTrace.setSelection( SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 107 ) );
    kTrace.addSelectionListener( this );
    kTrace.setText( SUBuilderPlugin.createMnemonic( 1838 ) );
    kTrace.setLayoutData(data);
    WorkbenchHelp.setHelp(kTrace, "com.ibm.etools.subuilder.preferences_process_trace" );
  }
	

	protected void createReplaceTraceFileCheckbox( Composite parent )
  {
  	GridData	data = new GridData();
    data.horizontalSpan = 3;

    // Add replace trace file checkbox
    kReplace = new Button( parent, SWT.CHECK );
    kReplace.setSelection( SUBuilderOptionsMgr.getMgr().getBoolValue( 80, 110 ) );
    kReplace.addSelectionListener( this );
    kReplace.setText( SUBuilderPlugin.createMnemonic( 1839 ) );
    kReplace.setLayoutData(data);
    WorkbenchHelp.setHelp(kReplace, "com.ibm.etools.subuilder.preferences_process_replacetrace" );
  }
	
	
	/**
	 * Checkbox state is read only when the page is saved, so selection events need no handling
	 * here.
	 */
	public void widgetSelected( SelectionEvent ev )
  {
  }

	
	public void widgetDefaultSelected( SelectionEvent ev )
  {
  }

	
	public void focusGained( FocusEvent ev )
  {
  }

	
  /**
   * Focus changes have no effect on the stored options.
   */
  public void focusLost( FocusEvent ev )
  {
  	Object	source = ev.getSource();
  }


  /**
   * Initializes this preference page for the given workbench.
   * This method is called automatically as the preference dialog is created and
   * opened. Use <code>getPreferenceStore</code> to access the preference
   * store.
   *
   * @param workbench the current workbench
   */
	public void init( IWorkbench workbench ) 
  {
  	this.setPreferenceStore( SUBuilderPlugin.getPlugin().getPreferenceStore() );
  }


  /**
   * Performs special processing when this page's Defaults button has been pressed.
   * This is a framework hook method for sublcasses to do special things when
   * the Defaults button has been pressed, for example to set default values to a GUI.
   * The default implementation resets the appropriate preference options of
   * this page.
   */
  protected void performDefaults()
  {
    // Only the checkboxes are cleared here; the options themselves change only on OK or Apply. The
    // checkbox fields are set only when DB2 was installed as the page was built.
    kRebuild.setSelection( false );
    kCommit.setSelection( false );
    kKeep.setSelection( false );
    kTrace.setSelection( false );
    kReplace.setSelection( false );
  }


  /**
   * Method declared on IPreferencePage.
   * @return true if performOk succeeded
   */
  public boolean performOk() 
  {
    // The options are written before the superclass completes OK, so they are saved before the
    // dialog closes.
    storePreferences();
    return super.performOk();
  }


  /**
   * Method declared on PreferencePage
   */
  protected void performApply() 
  {
    storePreferences();
    super.performApply();
  }


  /**
   * Saves the check box values to the options manager.
   *
   */
  private void storePreferences() 
  {
    SUBuilderOptionsMgr.getMgr().setValue( 80, 54, kKeep.getSelection() );
    SUBuilderOptionsMgr.getMgr().setValue( 80, 83, kRebuild.getSelection() );
    SUBuilderOptionsMgr.getMgr().setValue( 80, 107, kTrace.getSelection() );
    SUBuilderOptionsMgr.getMgr().setValue( 80, 110, kReplace.getSelection() );
    // Every option is written before tracing is started, because LogOutput.start reads the trace
    // and replace settings back from the options manager.
    SUBuilderOptionsMgr.getMgr().setValue( 80, 13, kCommit.getSelection() );

    // If change, then start/stop based on request
    boolean	newValue = kTrace.getSelection();
    // Tracing is started or stopped only when its setting differs from the value seen as the page
    // opened.
    if( traceInitial != newValue )
    {
    	if( newValue )
    	{
    		LogOutput.start();
    	}
    	else LogOutput.stop();
    }
  }


}
