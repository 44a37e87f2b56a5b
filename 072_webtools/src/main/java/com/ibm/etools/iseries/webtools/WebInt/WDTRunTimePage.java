/*
 * Collects the runtime settings of a web project in a wizard page: a runtime library list with
 * current library and initial command, a detailed-trace flag, a procedure description (library,
 * program object, entry point, program type) and a message resource that is either an iSeries
 * message file or a properties file. createContents builds the widgets, loads their values from a
 * HostInfoModel that is created lazily for the web project, and then runs a first validation.
 * Modify, key, focus and selection listeners all lead to validatePage, which calls isPageComplete
 * to set the error or warning message and the page-complete flag. saveModel copies the widget
 * values back into the model and calls save, so it needs the widgets and the model to exist first.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.iseries.core.ui.actions.select.ISeriesSelectObjectAction;
import com.ibm.etools.iseries.core.ui.widgets.ISeriesLibraryListComposite;
import com.ibm.etools.iseries.javatools.pgmcall.PgmCallMessages;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizardPage;
import com.ibm.iwt.webtools.WebToolsPlugin;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jst.j2ee.internal.dialogs.FilteredFileSelectionDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * The page registers itself as the listener for selection, key and focus events, so this one
 * instance receives the events of its own widgets and of the library list controls.
 */
public class WDTRunTimePage extends AbstractSystemWizardPage

	
  implements Listener, KeyListener,FocusListener,SelectionListener { 
    public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

  // GUI WIDGETS;
  private Font font;
  private Label   fDescriptionLabel;  
  protected Combo appNameCombo;

  /**
   * Library of the procedure; the field is limited to 10 characters, which is the upper bound that
   * isValidName accepts.
   */
  private Text  _txtLibrary;
  private Text  _txtServiceProgram;
  /**
   * Entry point of the procedure; setGuiState disables and clears it whenever the program type is
   * *PGM.
   */
  private Text _txtEntryPoint; 
  /**
   * Holds either a [library/]message file name or a properties file path relative to the Java
   * source folder, depending on _btnUseISeriesMsgf.
   */
  private Text _txtMsgResource;  
  
  private Button _btnUseISeriesMsgf;  
  private Button _btnBrowseMsgResource;

  /**
   * Program type, filled from PTYPE_OPTIONS with *SRVPGM preselected; the combo is not read-only,
   * so its text can also be typed.
   */
  private Combo _cmbProgramType;  

  private static final String PGM = "*PGM"; 
  private static final String SRVPGM = "*SRVPGM";
  /**
   * *SRVPGM comes first, so it is the first item in the drop-down list.
   */
  private static final String[] PTYPE_OPTIONS = { SRVPGM,PGM };
  
  private ISeriesLibraryListComposite llWidget;  
// composite lists the library list
  private Control[] _liblChildren;
  /**
   * These controls are taken from llWidget so the page can attach its own listeners and help ids
   * to them.
   */
  private Control _liblAddButton;
  private Control _liblCurlibCombo;
  private Control _liblInitialCmdField;
  private Control _liblMoveDownButton;
  private Control _liblMoveUpButton;
  private Control _liblRemoveButton;
  private Control _liblLibraryField;  
  private Table _listLibList;  
  
  private Button _btnDetailedTrace; 

// data model  
  private HostInfoModel _hostInfoModel=null;
  // current web project 
  private IProject _webProject=null;
  
  // SIZING CONSTANTS
  private static final int SIZING_LIST_HEIGHT = 200;
  private static final int SIZING_LIST_WIDTH = 250;
   // constants
  public static String HOSTINFO_ID = "com.ibm.etools.iseries.webtools.host0000";
  protected static final String DEFAULT_EAR_NAME = "/DefaultWDTAppEAR";

  /**
   * Constructor for WDTRunTimePage
   */
  public WDTRunTimePage(IWizard parentWizard,IProject webProject) { 
	  // Passes the page name plus a title and description from the resources; createContents later
	  // replaces the title.
	  super(parentWizard,
      "WDTRunTimePage", 
       WebIntResources.HostInfoPage_Title_UI_,
       WebIntResources.HostInfoPage_Desc_UI_);
  	 // Kept for building the model, for finding the Struts resource bundle and for locating the
  	 // Java source folder when browsing.
  	 _webProject = webProject;	  
	 setHelp(HOSTINFO_ID);	 
  }
  
  
  
  /**
   * Moves the wizard container straight to the page that follows this one.
   */
  public void advanceToNextPage(){
	getContainer().showPage(getNextPage());  
  }// advanceToNextPage
  
   /**
   * Retrieve inputted values and stores it in the [associated] model bean.
   */
  
    public void saveModel(IProgressMonitor monitor) {
    	
      // Reads from the widgets built in createContents and writes to the model created there, so
      // it must only run after the page has been shown.
      _hostInfoModel.setRuntimeLibraryList(llWidget.getLibraryList());     
      _hostInfoModel.setRuntimeCurrentLibrary(llWidget.getCurrentLibrary());
      _hostInfoModel.setRuntimeInitialCommand(llWidget.getInitialCommand());
      _hostInfoModel.setRuntimeTrace(_btnDetailedTrace.getSelection());
  // page specific   
        _hostInfoModel.setProcedureLibName(_txtLibrary.getText());
        _hostInfoModel.setServiceProgName(_txtServiceProgram.getText());
        _hostInfoModel.setEntryPointName(_txtEntryPoint.getText());
        // The program type is stored exactly as the combo text reads, typed values included.
        _hostInfoModel.setProgramType(_cmbProgramType.getText());
        
        _hostInfoModel.setUseISeriesMsgf(_btnUseISeriesMsgf.getSelection());
        _hostInfoModel.setMessageResouce(_txtMsgResource.getText());    
        
     // persist data model   
        _hostInfoModel.save();
                
    } // saveModel

    
    /**
     * Creates the data model if it does not exist yet.
     */
    public void restoreRuntimeLibValuesFromModel() { 

        // Only makes sure the model exists; createLibraryListControl then reads the runtime
        // library values from it.
        if(_hostInfoModel == null){
        	_hostInfoModel = new HostInfoModel(_webProject);         
        }
                   
    } // method: restoreRuntimeLibValuesFromModel
    
 /**
   * Restores the page values from the host info model.
   */
    public void restoreValuesFromModel() { 
 
     
        // The same lazy creation as above, so it does not matter which of the two restore methods
        // runs first.
        if(_hostInfoModel == null){
        	_hostInfoModel = new HostInfoModel(_webProject);         
        }
          
       _btnDetailedTrace.setSelection( _hostInfoModel.getRuntimeTrace()  );
     // page specific
       _txtLibrary.setText(_hostInfoModel.getProcedureLibName());
       _txtServiceProgram.setText(_hostInfoModel.getServiceProgName());
       _txtEntryPoint.setText(_hostInfoModel.getEntryPointName());
       // Setting the combo text to a stored value keeps whatever type was saved, even one that is
       // not among the list items.
       _cmbProgramType.setText(_hostInfoModel.getProgramType() );     
       _btnUseISeriesMsgf.setSelection(_hostInfoModel.getUseISeriesMsgf());
       _txtMsgResource.setText(_hostInfoModel.getMessageResource());    
    
    // if no message resource is set for a properties file, default to the Struts resource bundle
       if (!_btnUseISeriesMsgf.getSelection() && _txtMsgResource.getText().trim().length()<1){ // not iSeries message
           String bundleName = WebIntUtils.getStrutsResourceBundle(_webProject);        
           if (bundleName != null){
        	  StringBuffer buf = new StringBuffer(bundleName);
        	  for (int i=0;i<buf.length(); i++){
        		 if (buf.charAt(i) == '.')  
        			 buf.setCharAt(i,java.io.File.separatorChar);       			  
        	  } // end for
        	  // An empty bundle name stays empty and gets no ".properties" suffix.
        	  if (buf.length()>0){
        	    bundleName = buf.toString() + ".properties";        		  
        	  }
        	  _txtMsgResource.setText( bundleName);
              return; 
           }  // end if     	  
       }           
                         
       
    } // method: restoreValuesFromModel


   /**
   * Creates a composite with the given number of columns.
   */  
  private Composite createComposite(Composite parent,int numColumns) {
    // Builds a composite whose GridLayout has the requested number of columns and which fills its
    // cell in both directions, using the page font.
    Composite	composite = new Composite(parent,SWT.NULL);
    composite.setFont(font);
    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;
    composite.setLayout(layout);
    GridData data = new GridData();
    data.verticalAlignment = GridData.FILL;
    data.horizontalAlignment = GridData.FILL;
    composite.setLayoutData(data);
    return composite;
  }
    
  /**
   * @see SystemWizardPage#createContents(Composite)
   */
  public Control createContents(Composite parent)  
  {
     // Replaces the title given to the constructor with the runtime configuration title.
     setTitle(WebIntResources.RTConfigPage_title);
    Composite control = createHostInfoFields(parent);  
    // Must come after the widgets are built, because validation reads every field.
    initializePage();
    return control;
  } // 
  
  
  /**
   * @see SystemWizardPage#getInitialFocusControl()
   */
  protected Control getInitialFocusControl() 
  {
    // The library field of the procedure description gets focus when the page opens.
    return _txtLibrary;
  }

  public boolean performFinish()
  {
     // Always reports success; the model is written by saveModel, not here.
     return true;
  }  

  
  /**
   * Creates the page fields.
   */
  private Composite createHostInfoFields(Composite parent) 
  { 

    // A three-column grid; the library list and the trace checkbox span all three columns.
    Composite appNameGroup = new Composite (parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    int nbrColumns = 3;
    layout.numColumns = nbrColumns;
    appNameGroup.setLayout(layout);
    appNameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            
    
    // Called first because it creates _hostInfoModel, which the trace and procedure fields rely on
    // later.
    createLibraryListControl(appNameGroup,nbrColumns);    
    
    _btnDetailedTrace  = new Button(appNameGroup,SWT.CHECK);
    _btnDetailedTrace .setText(WebIntResources.HostInfoPage_ShowDetailedRuntimeTrace__UI_);   
    GridData data = new GridData(GridData.FILL_HORIZONTAL);    
    data.horizontalSpan=nbrColumns;
    _btnDetailedTrace .setLayoutData( data );  
    _btnDetailedTrace .setSelection( false );
    _btnDetailedTrace .addSelectionListener(this);
        

    //procedure desc
    Group procedureGroup = new Group(appNameGroup,SWT.NULL);
    procedureGroup.setText(WebIntResources.RTConfigPage_ProcdureDesc__UI_);
    GridLayout layout1 = new GridLayout();
    // Four columns, so the label/field pairs sit two to a row.
    layout1.numColumns = 4;
    procedureGroup.setLayout(layout1);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.horizontalSpan = 4;
    gridData.grabExcessVerticalSpace = false;
    procedureGroup.setLayoutData(gridData);  
    
    Label lblLib = new Label(procedureGroup, SWT.NULL);
    lblLib.setText(WebIntResources.RTConfigPage_library);
    _txtLibrary = new Text (procedureGroup, SWT.SINGLE|SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);   
    // A ten-character limit, matching the largest length isValidName allows.
    _txtLibrary.setTextLimit(10);
    _txtLibrary.setLayoutData (data); 
    _txtLibrary.setEditable (true);
    // Each edit runs validatePage again, so the error message follows the typing.
    _txtLibrary.addModifyListener( new ModifyListener()  {
    	public void modifyText (ModifyEvent e)  {
    		validatePage();
    	}
    });      
    
    Label lblProg = new Label(procedureGroup, SWT.NULL);
    lblProg.setText(WebIntResources.RTConfigPage_programObject);
    _txtServiceProgram = new Text (procedureGroup, SWT.SINGLE|SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);   
    _txtServiceProgram.setTextLimit(10);
    _txtServiceProgram.setLayoutData (data); 
    _txtServiceProgram.setEditable (true);
    _txtServiceProgram.addModifyListener( new ModifyListener()  {
    	public void modifyText (ModifyEvent e)  {
    		validatePage();    
    	}
    });    
    
    Label lblPoint = new Label(procedureGroup, SWT.NULL);
    lblPoint.setText(WebIntResources.RTConfigPage_entryPoint);
    // No text limit here, since isValidEntryPointName accepts up to 4096 characters.
    _txtEntryPoint = new Text (procedureGroup, SWT.SINGLE|SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);    
    _txtEntryPoint.setLayoutData (data); 
    _txtEntryPoint.setEditable (true);
    _txtEntryPoint.addModifyListener( new ModifyListener()  {
    	public void modifyText (ModifyEvent e)  {
    		validatePage();  
    	}
    });     
    
    
      
    Label lblPtype = new Label(procedureGroup, SWT.NULL);
    lblPtype.setText(WebIntResources.RTConfigPage_programType);     
    _cmbProgramType = new Combo (procedureGroup,SWT.NULL);
    _cmbProgramType .setItems (PTYPE_OPTIONS);
    _cmbProgramType.setText( SRVPGM );   
    data = new GridData(GridData.FILL_HORIZONTAL);
    _cmbProgramType.setLayoutData (data);  
    // Selections go to handleEvent, which calls setGuiState to enable or disable the entry point.
    _cmbProgramType.addListener (SWT.Selection, this);      
    

        //Message handling
        Group msghandlingGroup = new Group(appNameGroup,SWT.NULL);
        msghandlingGroup.setText(WebIntResources.RTConfigPage_MessageHandling__UI_);
        GridLayout msghandlingLayout = new GridLayout();
        msghandlingLayout.numColumns = 3;
        msghandlingGroup.setLayout(msghandlingLayout);
        GridData msghandlingGridData = new GridData(GridData.FILL_BOTH);
        msghandlingGridData.horizontalSpan = 4;
        // A fixed height hint keeps the message group compact instead of letting it grow
        // vertically.
        msghandlingGridData.heightHint = 55;
        msghandlingGridData.grabExcessVerticalSpace = false;
        msghandlingGroup.setLayoutData(msghandlingGridData);
      
        Label msgResLabel = new Label(msghandlingGroup, SWT.NULL);
        msgResLabel.setText(WebIntResources.RTConfigPage_messageResource);
        _txtMsgResource = new Text (msghandlingGroup, SWT.SINGLE|SWT.BORDER);
        msghandlingGridData = new GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);   
        _txtMsgResource.setLayoutData (msghandlingGridData); 
        _txtMsgResource.setEditable (true);
        // Key releases go to keyReleased, which revalidates because this field is on its list of
        // watched widgets.
        _txtMsgResource.addKeyListener(this);    
        _txtMsgResource.addKeyListener(this);
        
        _btnBrowseMsgResource = new Button(msghandlingGroup,SWT.PUSH);
        _btnBrowseMsgResource.setText(WebIntResources.Browse____UI_);
        _btnBrowseMsgResource.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        // Pressing Browse goes through handleEvent to handleErrorPageBrowseButtonPressed.
        _btnBrowseMsgResource.addListener(SWT.Selection, this);

        _btnUseISeriesMsgf = new Button (msghandlingGroup,SWT.CHECK);
        _btnUseISeriesMsgf.setText( WebIntResources.RTConfigPage_useISeriesMessageFile  );  
        // Toggling the checkbox revalidates through handleEvent, because the message resource
        // rules depend on it.
        _btnUseISeriesMsgf.addListener(SWT.Selection, this);

       
      // Restores values only after every widget exists, and before setGuiState so the entry point
      // state matches the restored program type.
      restoreValuesFromModel();    
       setGuiState(); 
    return appNameGroup;
  }
  
  
  /**
   * Creates the runtime library list widget and hooks its controls.
   */
  private void createLibraryListControl(Composite parent,int nbrColumnsInParentComposite) 
  { 
	// Builds the reusable library list widget inside the page grid.
	llWidget = new ISeriesLibraryListComposite(parent);
	((GridData)(llWidget.getLayoutData())).horizontalSpan = nbrColumnsInParentComposite;    
	((GridData)(llWidget.getLayoutData())).grabExcessVerticalSpace = true;	
	// Hands this page to the widget as its message line.
	llWidget.setMessageLine(this);
    llWidget.getLiblComposite().setText(WebIntResources.HostInfoPage_RuntimeLibList_UI_);    
    // Must run before the getRuntime... calls below, because it creates the model they read from.
    restoreRuntimeLibValuesFromModel();	
    llWidget.setLibraryList(_hostInfoModel.getRuntimeLibraryList() );
    llWidget.setCurrentLibrary(_hostInfoModel.getRuntimeCurrentLibrary() );
    llWidget.setInitialCommand(_hostInfoModel.getRuntimeInitialCommand() );       
    // The children are kept so that setLibraryHelp can assign the help id to each of them.
    if (llWidget.getLiblComposite() != null)
      _liblChildren = llWidget.getLiblComposite().getChildren(); 
  	 //    		 listen for add button
    _liblAddButton = llWidget.getAddButton();
    _liblCurlibCombo = llWidget.getCurlibCombo();    
    _liblInitialCmdField = llWidget.getInitialCmdField();  
    _liblMoveDownButton = llWidget.getMoveDownButton();    
    _liblMoveUpButton = llWidget.getMoveUpButton();    
    _liblRemoveButton = llWidget.getRemoveButton();    
    _liblLibraryField = llWidget.getLibraryField();

	// Key and focus events go to keyReleased, focusGained and focusLost, and selections go to
	// handleEvent; all of them end in validatePage.
	_liblLibraryField.addKeyListener(this);    
    _liblAddButton .addListener(SWT.Selection, this);
	_liblCurlibCombo.addKeyListener(this);	
	_liblCurlibCombo .addListener(SWT.Selection, this);
	_liblInitialCmdField.addKeyListener(this);	
	_liblLibraryField.addFocusListener(this);
	_liblInitialCmdField.addFocusListener(this);
     
    // Gives all of the library list controls the same help id as the page.
    setLibraryHelp(HOSTINFO_ID);
  }
  
  
  /**
   * A convenience method to create a horiztonal filler.
   *
   * @param parent org.eclipse.swt.widgets.Composite
   * @param horizontalSpan int
   * @return org.eclipse.swt.widgets.Label
   */
  private Label createHorizontalFiller(Composite parent, int horizontalSpan)
  {
    // An empty left-aligned label that fills horizontalSpan columns, used to pad a grid row.
    Label label = new Label(parent, SWT.LEFT);
    label.setFont(font);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.horizontalSpan = horizontalSpan;
    label.setLayoutData(data);
    return label;
  }
  /**
   * Creates and returns a standard Label.
   */
  private Label createLabel(Composite parent, String text)
  {
    // A left-aligned label in the page font that fills its grid cell horizontally.
    Label label = new Label(parent, SWT.LEFT);
    label.setFont(font);
    label.setText(text);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    label.setLayoutData(data);
    return label;
  }
  
  /**
   * Creates and returns a standard Text field.
   */
  private Text createText(Composite parent)
  {
    // Modify events go to handleEvent, which revalidates; the width hint is SIZING_LIST_WIDTH
    // pixels and the field grabs extra horizontal space.
    Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
    text.setFont(font);
    text.addListener(SWT.Modify, this);
 
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    data.widthHint = SIZING_LIST_WIDTH;
    text.setLayoutData(data);
   
    
    return text;
  }
  /**
   *  Hook method 
   */
  public boolean finish()
  {
     // Always returns true once saveWidgetValues has run.
     saveWidgetValues();
     return true;
  }

  
   
  /**
   * Returns as IPath values the direct child directories of a folder on the local file system; the
   * Vector is empty when the path is missing or is not a directory.
   */
  protected Vector getSubFolders(IPath folderPath) {
 
      // get list of subfolders
      WebToolsPlugin.getWebToolsPlugin().getWorkbench();
      java.io.File folder  = new File( folderPath.toString() );
      Vector subFolders = new Vector();
      
      // validate path
      if (!folder.exists() || !folder.isDirectory() ){
          return subFolders;
      }//end if
      
      //getSubFolders
      String []  children = folder.list();
      IPath subFolderPath;
      java.io.File subFolder;
      for (int i = 0; i < children.length; i++){
              // Each child path is the parent path string plus a backslash plus the child name,
              // and only the entries that are directories are kept.
              subFolderPath = new Path( folderPath.toString() + "\\" + children[i] );
              subFolder  = new java.io.File(subFolderPath.toString());
              if (subFolder.isDirectory())
                    subFolders.addElement( subFolderPath );
      }//end for
      
      return subFolders;
  } //   getSubFolders(IPath folderPath)
  
  
  /**
   * Handles program type changes and browse button presses, then revalidates the page.
   */
  public void handleEvent(Event event) 
  {
  	// Only program type changes need setGuiState; only the Browse button opens a dialog; every
  	// other event just revalidates.
  	if (event.widget == _cmbProgramType) {
	  setGuiState();
  	}
  	else if (event.widget == _btnBrowseMsgResource) {
  	  handleErrorPageBrowseButtonPressed();
  	}
  	// Runs after any change made above, such as a new message resource text, so the messages
  	// reflect it.
  	validatePage();
  }

  
  private void handleErrorPageBrowseButtonPressed() {
     
	// The checkbox picks the chooser: a remote message file object when checked, a local
	// properties file when not.
	if (_btnUseISeriesMsgf.getSelection()==true)
	{
      ISeriesSelectObjectAction remoteFilesDialog = new ISeriesSelectObjectAction(getShell());
      remoteFilesDialog.setMultipleSelectionMode(false);             
      remoteFilesDialog.setShowNewConnectionPrompt(true); 
      // Limits the choice to a single object of type *MSGF.
      remoteFilesDialog.setObjectTypes(new String[]{"*MSGF"});
        remoteFilesDialog.setDialogTitle(WebIntResources.RTConfigPage_MessageResourceSelection__UI_);
      String initMsg =  WebIntResources.RTConfigPage_SelectMessageObject__UI_;
      remoteFilesDialog.setMessage(initMsg);  
      remoteFilesDialog.run();
      ISeriesObject msgfile = remoteFilesDialog.getSelectedObject();
      	
	  if (msgfile != null)
      {
    		    		  
		   // isPageComplete later splits this full name at its first '/' into library and file.
		   _txtMsgResource.setText(msgfile.getFullName());
      }			
	}   
	else {
      // popup dialog to select a properties file
       FilteredFileSelectionDialog dialog = new FilteredFileSelectionDialog(getShell(),
        															WebIntResources.RTConfigPage_MessageResourceSelection__UI_ ,
        															WebIntResources.RTConfigPage_SelectPropertiesFile__UI_,
        															new String[]{"properties"},
        															false);
		dialog.setAllowMultiple(false);
		dialog.setDoubleClickSelects(false);
		// The Java source folder is both the dialog's input and the prefix removed from the path
		// that is chosen.
		IFolder fld = (PluginUtil.getJ2EEProjectSourceFolder(_webProject));
		if (_webProject != null) {
			dialog.setInput(fld);
		}
		dialog.open();
		Object selected = dialog.getFirstResult();
         
               if (selected != null)
               {
               // store the path relative to the Java source folder
               String path = ((IResource) selected).getProjectRelativePath().toFile().getPath();
               String javaSrcFld = fld.getProjectRelativePath().toFile().getPath();
               // For example "src/com/x/App.properties" with source folder "src" gives ind 0, so
               // the substring starts at 0+3+1 and yields "com/x/App.properties"; the +1 skips the
               // separator.
               int ind = path.indexOf(javaSrcFld);
               if (ind > -1) {
               		path = path.substring(ind + javaSrcFld.length() + 1);
               }

			  	  _txtMsgResource.setText(path);
               }	
	}// useISeriesMsg
 } // handleBrowseBtnPressed



  
  private void setGuiState(){
  	// The comparison trims and ignores case, so " *pgm" also disables the entry point; switching
  	// back only enables it and does not bring back the cleared text.
  	if (_cmbProgramType.getText().trim().equalsIgnoreCase(PGM)) {
  	   _txtEntryPoint.setEnabled(false);       
  	   _txtEntryPoint.setText("");   	  
  	}
  	else {
       _txtEntryPoint.setEnabled(true); 		
  	}  	  	
  } // setGuiState  
  
  
  
  /**
   * Initializes common controls. Must be called after control creation.
   */
  private void initializePage()
  {
      // Empty in this class; subclasses can override it to reload earlier values before the first
      // validation.
      restoreWidgetValues();
  
    validatePage(); 
  }
  
  /**
   * Restore widget values from previous similar run, if one.
   */
  protected void restoreWidgetValues() 
  {   
  }
  /**
   * Save current widget values for future similar run.
   */
  protected void saveWidgetValues() 
  {
    getDialogSettings();
  }
  
  /**
   * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
    validatePage();
  }
  
  /**
   * @see SelectionListener#widgetSelected(SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e) 
  {
	  validatePage();
  }

 /** 
   * FocusListener interface method implementation 
  */
  public void focusGained(FocusEvent e) { 
	 validatePage();
  }//focusGained
  
/** 
   * FocusListener interface method implementation 
   */  
  public void focusLost(FocusEvent e) {
	  validatePage();                 
  }//focusLost
 /**
  * Updates the page completion state.
  */
  private void validatePage()
  {
	// isPageComplete is overridden to also set the messages, so one call updates both the
	// completion flag and the messages shown.
	setPageComplete (isPageComplete());
  }
  
  
  /**
   * Validates the page fields, setting the error or status message accordingly.
   * Returns whether the page is complete.
   */
  public boolean isPageComplete() 
  {  	    
  	// Runs the message resource checks first, then the procedure checks only if those passed; each
  	// failed check sets an error message and returns false.
  	boolean ret = true;
  	clearErrorMessage();  	
  	clearMessage(); 	 	
    String problemText = null;   
    
	// iSeries message file is given as [library/]file
	if (_btnUseISeriesMsgf.getSelection() ){   
		// The text is split at the first '/'; for example "MYLIB/MYMSGF" gives library "MYLIB" and
		// file "MYMSGF", and text with no '/' is taken as the file alone.
		int idx = _txtMsgResource.getText().indexOf('/');
		String libName = null;
	    String msgfName = null;
	    if (idx < 0)
	    	msgfName = _txtMsgResource.getText();
	    else {
	    	libName = _txtMsgResource.getText().substring(0,idx); 
	    	msgfName = _txtMsgResource.getText().substring(idx+1); 
	    }    	
		 // *LIBL and *CURLIB are accepted as library names even though '*' would fail isValidName.
		 if ( (libName != null) &&  !isValidName(libName)&&(libName.compareToIgnoreCase("*LIBL")!=0)
		 		&&(libName.compareToIgnoreCase("*CURLIB")!=0))
			 problemText = WebIntResources.RTConfigPage_Invalid_LIBName;
		 // An empty file part, as with blank text, is invalid; when both parts are bad, this
		 // message replaces the library one.
		 if ( (msgfName != null) &&  !isValidName(msgfName) ) 
		 	 problemText = WebIntResources.RTConfigPage_Invalid_MessagefileName;
		 if ( problemText != null)
		 {   
			setErrorMessage(problemText);
			ret = false;
		 }     
	}
	if (ret)
	{
	     int libNameLen = _txtLibrary.getText().trim().length();
	     int proNameLen = _txtServiceProgram.getText().trim().length();	 
	     int entryPointLen = _txtEntryPoint.getText().trim().length();
	     String llLibraryNameErrorMsg = null; 
	        if (llWidget != null)
	        {
	           // The library list widget's own error, taken as its level-one text.
	           if( llWidget.getErrorMessage() != null)
	        	   llLibraryNameErrorMsg = llWidget.getErrorMessage().getLevelOneText();
	           
	           // A warning appears when the library entry field has text but no error, that is a
	           // library typed but not added; otherwise the page description is shown. A later
	           // setErrorMessage still takes precedence.
	           if ((!llWidget.getLibraryField().getText().trim().equals(""))  && llLibraryNameErrorMsg == null)
	           {
	        	   setMessage(PgmCallMessages.RTConfigPage_warning_libraryNotAdded, IMessageProvider.WARNING);
	           }
	           else
	           {
	     		   	setMessage(WebIntResources.HostInfoPage_Desc_UI_,IMessageProvider.NONE);
	           }
	        } 
	  // Validations
	     if ( libNameLen > 0   && !isValidName(_txtLibrary.getText())) {
	     	problemText = WebIntResources.RTConfigPage_Invalid_LIBName;
         }	   
	     else if (proNameLen > 0 && !isValidName(_txtServiceProgram.getText())) {
	     	problemText = WebIntResources.RTConfigPage_Invalid_ServiceProgramName;
	     }
	     else if (entryPointLen > 0 && !isValidEntryPointName(_txtEntryPoint.getText())) {
	     	problemText = PgmCallMessages.MainComp_eInvalidEntryPoint;
	     }	      
	     else if (llLibraryNameErrorMsg  != null && llLibraryNameErrorMsg.trim().length() > 0) {
	    	problemText = llLibraryNameErrorMsg;
	     } 	      
	     // entry point and service program must be specified together. if not, then program type must be *PGM
	     else if ( (textIsEmpty( _txtLibrary ) && textIsEmpty( _txtServiceProgram ) && textIsEmpty( _txtEntryPoint )  )  ||
	     		   (!textIsEmpty( _txtLibrary ) && !textIsEmpty( _txtServiceProgram ) && !textIsEmpty( _txtEntryPoint )  ) ||
	     		   (!textIsEmpty( _txtLibrary ) && !textIsEmpty( _txtServiceProgram ) && textIsEmpty( _txtEntryPoint ) &&
	     		    _cmbProgramType.getText().trim().equals( PGM ) 
	     		   ) 
	     		 ) {
	     	// The initial command is checked only once the procedure description is accepted.
	     	if ( !isValidInitCommand( llWidget.getInitialCommand() )){
	     	  problemText = WebIntResources.RTConfigPage_Invalid_InitialCmd;
	     	}

	     }	       	      	     
	     else { // incomplete procedure description
		 	  // Reached for any mix of filled and empty fields that the rule above does not
		 	  // accept.
		 	  problemText = WebIntResources.RTConfigPage_Invalid_SessionTimeoutProcedure;
		 }		 
	     
	     if ( problemText != null)
	     {  
			setErrorMessage(problemText);
		 	ret = false;
		 }		
	}
 	return ret;
  } //isPageComplete
  
  
  /**
   * A missing widget, missing text or whitespace-only text all count as empty.
   */
  private boolean textIsEmpty( Text text ) {
	 boolean ret = false;
	 if ( (text == null) || (text.getText() == null ) || (text.getText().trim().equals( "" ))) {
		 ret = true;
	 }
	 return ret;
  }
  
  /**
   * A blank command is valid; otherwise only the first space-separated token is checked, as
   * [library/]command, and later parameters are not looked at. For example "QSYS/CHGJOB LOG(4)"
   * checks "QSYS" and "CHGJOB".
   */
  private boolean isValidInitCommand(String initCommand)
  {
	 boolean exit = true;
	 if ( initCommand == null || initCommand.trim().equals("") )
	 {
	  	exit = true;	  
	 }
	 else {	 	 	
		 // Split by space
		String[] parts = initCommand.trim().split(" ");
		
		// Check command and library
		int slashPos = parts[0].indexOf('/');
		if (slashPos != -1){
			//<Lib>/<Cmd>
			String libName = parts[0].substring(0, slashPos);
			String commandName = parts[0].substring(slashPos + 1);
			// Command names also reject '_' and '.', which isValidName on its own would allow.
			if( !isValidName(libName) || !isValidName(commandName)||
			    (commandName.indexOf('_') != -1) || 
			    (commandName.indexOf('.') != -1))
				exit = false;
		}
		else{
			//<Cmd> only
			String commandName = parts[0];
			if(!isValidName(commandName)||
			    (commandName.indexOf('_') != -1) || 
			    (commandName.indexOf('.') != -1))
				exit = false;
		}
	 }
	 return exit;
  }
  
  /** 
   * Sets whether this page is the current page for its containing wizard.
   */
  public void setVisible(boolean visible) 
  {
    // Only delegates to the superclass, which shows or hides the page.
    super.setVisible(visible);
  }
  
  /**
   * Nothing is done on key press; validation waits for the release, when the widget text already
   * includes the key.
   */
  public void keyPressed(KeyEvent e)
  {
  }
 
  /**
   * Only validate last key entered
   */  
 public void keyReleased(KeyEvent e) {
 	// Only these widgets trigger validation; key releases from any other widget are ignored.
 	if ((e.widget == _txtLibrary)     || 
    	(e.widget == _txtServiceProgram) ||
    	(e.widget == _txtMsgResource) ||
		(e.widget == _liblLibraryField) || (e.widget == _liblAddButton) || 
		(e.widget == _liblCurlibCombo)  ||     		
		(e.widget == _liblInitialCmdField)) {   	     
      validatePage();
 	}

 } //keyReleased
 

/** 
   * private helper method
   */  
private boolean isValidName(String value) {   
   
   // Trimmed length must be 1 to 10; the first character must be a letter or $, # or @, and the
   // rest letters, digits, $, #, @, _ or '.'. For example "MY_LIB" passes while "1LIB" and the
   // 11-character "ABCDEFGHIJK" fail.
   String name = value.trim();   
   boolean exit = true;
	   
   // name must be 1 to 10 characters
   if ( (name.length() <= 0) || (name.length() >= 11))
      exit = false;   
   else {

      // first character must be a letter
      char c = name.charAt(0);
      // For $, # or @ the empty statement leaves exit true; any other non-letter makes the name
      // invalid.
      if (!java.lang.Character.isLetter(c)) 
      	if (c == '$' || c == '#' || c =='@')  // characters that are allowed
      		;
        else
    	  	exit = false;
   
      // return false if remaining chars are not alpha or digit
      if ( exit ) {
         // The loop does not stop at the first bad character, but exit can only go from true to
         // false.
         for (int i=1; i<name.length(); i++ ) 
         {
            c = name.charAt(i);
            if ( !(java.lang.Character.isLetterOrDigit(c) ||
       			   c == '$' || c == '#' || c =='@' || c == '_' || c == '.')
       		   )
            {
               exit = false; 
            } // end if
         }// end for
      }// end if 
   } // end else
return exit;
}//isValidName

/** 
  * private helper method 
  */  
private  void setLibraryHelp(String id)  { 
  // Assigns the help id to each stored child and to each captured control, skipping any that are
  // null.
  if (_liblChildren != null) {	  
  	 for (int i=0; i<_liblChildren.length; i++) { 
      if (_liblChildren[i] != null)   
  	    SystemWidgetHelpers.setHelp( _liblChildren[i], id);
  	 } // end for
  } // end if
  if (_liblAddButton != null)
     SystemWidgetHelpers.setHelp( _liblAddButton, id);       
  if (_liblCurlibCombo != null)
     SystemWidgetHelpers.setHelp( _liblCurlibCombo, id);
  if (_liblInitialCmdField != null) 
     SystemWidgetHelpers.setHelp( _liblInitialCmdField, id); 
  if ( _liblMoveDownButton != null) 
     SystemWidgetHelpers.setHelp( _liblMoveDownButton, id);
  if ( _liblMoveUpButton != null) 
     SystemWidgetHelpers.setHelp( _liblMoveUpButton, id); 
  if ( _liblRemoveButton != null) 
     SystemWidgetHelpers.setHelp( _liblRemoveButton, id);             			
  if ( _liblLibraryField != null) 
     SystemWidgetHelpers.setHelp( _liblLibraryField, id);  		  	       
}// setLibraryHelp(String id)

private boolean isValidEntryPointName(String value) {   
       
       // The same character rules as isValidName, but the trimmed length may be 1 to 4096; for
       // example "calcTotal_2" passes and "2calc" fails on its first character.
       String name = value.trim();   
       boolean exit = true;
       // name must be 1 to 4096 characters
       if ( (name.length() <= 0) || (name.length() >= 4097))
          exit = false;   
       else {
   
          // first character must be a letter
          char c = name.charAt(0);
          if (!java.lang.Character.isLetter(c)) 
          	if (c == '$' || c == '#' || c =='@')  // characters that are allowed
          		;
            else
        	  	exit = false;
       
          // return false if remaining chars are not alpha or digit
          if ( exit ) {
             for (int i=1; i<name.length(); i++ ) 
             {
                c = name.charAt(i);
                if ( !(java.lang.Character.isLetterOrDigit(c) ||
           			   c == '$' || c == '#' || c =='@' || c == '_' || c == '.')
           		   )
                {
                   exit = false; 
                } // end if
             }// end for
          }// end if 
       } // end else
    return exit;
    }//isValidEntryPointName
     
    
}// WDTRunTimePage
