/*
 * Collects a symptom database source and a workspace destination, then loads the source into a
 * database file at that destination. The source is either a local XML file or a URL picked from
 * name/URL pairs kept in the preference store. As the user edits the page, the listeners call
 * determinePageCompletion to decide whether the wizard may finish. finish checks the target
 * extension, creates or resolves the destination container and asks before overwriting. It then
 * calls createModel, which copies the widget values into fields and runs this page through the
 * wizard container. run reads those fields, loads through SymptomDBLoader and leaves any error
 * text in fError for finish to report.
 */
package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.TString;
import com.ibm.etools.symptomdb.loader.SymptomDBLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The page is its own Listener (source browse button), ModifyListener (texts and URL combo),
 * SelectionListener (location browse and local radio) and IRunnableWithProgress (the load itself).
 */
public class ImportSymptomDBPage2 extends WizardDataTransferPage implements Listener, ModifyListener, SelectionListener, IRunnableWithProgress 
{
  private final static String kCBIBMCopyright = "Example Corp. Confidential Source Materials 5724-D14 (c) Copyright Example Corp. 2002"; //$NON-NLS-1$

  /**
   * The two radio buttons share one composite, so SWT keeps only one of them selected; the code
   * reads only _localHost's selection to tell the modes apart.
   */
  private Button _localHost;
  private Button _remoteHost;
  private Label _localLabel;
  private Text _localFileText;
  private Button _sourceBrowse;

  private Button _browseLocation;

  private Label _urlLabel;
  private Combo _urlText;

  private Text _location;
  private Text _targetFileName;
  private Button _overwriteCheckbox;
  private Button _createFolderCheckbox;

  /**
   * Error text from the last load; null or empty means success. finish resets it to "" before each
   * load.
   */
  private String fError;
  private IStructuredSelection fSelection;
  /**
   * Default target file name; its extension is the one finish demands.
   */
  private final String _dbname = "symptomdb.trcdbxmi"; //$NON-NLS-1$;

  /**
   * Copies of the widget values taken by createModel before the load; run reads these instead of
   * the widgets because it is started with fork set to true and may run off the UI thread, where
   * SWT widgets must not be touched.
   */
  private String _xmiFile;
  private String _xmlFile;
  private String _urlFile;

  private boolean _isLocalHost;

  /**
   * ColumnData entries parsed in initData, kept in the same order as the combo items so a combo
   * selection index is also an index into this list.
   */
  private ArrayList _urlList = new ArrayList();

  /**
   * A display name shown in the URL combo paired with the URL that run opens for that entry.
   */
  class ColumnData
  {
    private String _name;
    private String _url;

    public ColumnData (String name, String url)
	{
      _name = name;
      _url = url;
	}
    public String name ()
	{
      return _name;
	}
    public String url ()
	{
      return _url;
	}
    public void name (String name)
	{
      _name = name;
	}
    public void url (String url)
	{
      _url = url;
	}
  } //end ColumnData

  /**
   * Creates a new symptom database import wizard page. If the initial resource selection
   * contains a container resource then it will be used as the default
   * container resource.
   * 
   * @param currentSelection
   *            the current resource selection
   */
  public ImportSymptomDBPage2(IWorkbench aWorkbench,
      IStructuredSelection currentSelection) 
    {
      // Page name; the title, description and image come from the plugin's resources.
      super("xmlTraceFileImportPage1"); //$NON-NLS-1$
      setTitle(RASPlugin.getResourceString("IMPORT_SYMPTOM_DB_PTITLE")); //$NON-NLS-1$
      setDescription(RASPlugin.getResourceString("IMPORT_SYMPTOM_DB_PDESC")); //$NON-NLS-1$
      setImageDescriptor(RASPluginImages.getImageDescriptor("import_symptomdb_wiz.gif")); //$NON-NLS-1$
      fSelection = currentSelection;
  }

  /*
   * (non-Javadoc) Method declared on WizardDataTransferPage.
   */

  protected boolean allowNewContainerName() 
  {
    // Tells the base page that a destination container name need not already exist.
    return true;
  }

  /**
   * (non-Javadoc) Method declared on WizardDialog.
   */

  protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {

    ((GridLayout) parent.getLayout()).numColumns++;
    // Each call first adds a column to the parent's GridLayout so the new button gets its own
    // cell; the parent must use a GridLayout or the cast fails.
    Button button = new Button(parent, SWT.PUSH);
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.heightHint = convertVerticalDLUsToPixels(IDialogConstants.BUTTON_HEIGHT);
    data.widthHint = convertHorizontalDLUsToPixels(63);
    button.setLayoutData(data);
    // The id is stored as widget data so a handler can tell which button was pressed.
    button.setData(new Integer(id));
    button.setText(label);

    // A default button becomes the shell's default, so Enter activates it, and takes focus.
    if (defaultButton)
	{
      Shell shell = parent.getShell();
      if (shell != null) {
        shell.setDefaultButton(button);
	  }
      button.setFocus();
	}
    button.setFont(parent.getFont());
    return button;
  }

  public void createControl(Composite parent)
  {
    Composite workArea = new Composite(parent, SWT.NONE);
    workArea.setLayout(new GridLayout());
    GridData gd = GridUtil.createFill();
    gd.widthHint = 300;
    workArea.setLayoutData(gd);
    workArea.setLayoutData(gd);

    // Widgets are built top to bottom: source group, destination rows, then the options
    // checkboxes.
    createSourceGroup(workArea);
    createSpacer(workArea);

    createBoldLabel(workArea, RASPlugin.getResourceString("STR_IMPORT_SYMPTOMDB_PSOURCEQ")); //$NON-NLS-1$

    Composite composite = new Composite (workArea, SWT.NONE);
    GridLayout layout = new GridLayout();
    // Three columns: label, text field, browse button; the file name row has no button, so its
    // third cell stays empty.
    layout.numColumns = 3;
    layout.verticalSpacing = 2;
    composite.setLayout (layout);
    GridData data = GridUtil.createHorizontalFill();
    data.widthHint = 300;
    composite.setLayoutData (data);

    Label label = new Label(composite, SWT.NONE);
    label.setText(RASPlugin.getResourceString("STR_SYMPTOM_DB_LOCATION")); //$NON-NLS-1$

    _location = new Text (composite, SWT.BORDER);
    _location.setLayoutData(GridUtil.createHorizontalFill());

    _browseLocation = new Button (composite, SWT.NONE);
    _browseLocation.setText(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_BROWSE")); //$NON-NLS-1$

    Label label1 = new Label (composite, SWT.NONE);
    label1.setText(RASPlugin.getResourceString("STR_SYMPTOM_DB_FILE_LOCATION")); //$NON-NLS-1$

    _targetFileName = new Text(composite, SWT.BORDER);
    _targetFileName.setLayoutData(GridUtil.createHorizontalFill());

    createSpacer (workArea);
    createPlainLabel(workArea, RASPlugin.getResourceString("ImportDBWizardPage.options")); //$NON-NLS-1$
    createOptionsGroup(workArea);

    // Restoring values and computing completion here happens before the listeners below are
    // attached.
    restoreWidgetValues(); // Fetch values from previous instance of dialog
    updateWidgetEnablements();
    setPageComplete(determinePageCompletion());
    setControl(workArea);

    // Listeners are attached before initData, so its setText calls on _location and
    // _targetFileName fire modifyText and recompute page completion with the initial values.
    _location.addModifyListener (this);
    _localFileText.addModifyListener(this);
    _targetFileName.addModifyListener(this);

    _browseLocation.addSelectionListener(this);

    initData();
    
	WorkbenchHelp.setHelp(_location,
		    ContextIds.IMPORT_SYMDB_LOCATION);    

    WorkbenchHelp.setHelp(_targetFileName,
    	    ContextIds.IMPORT_SYMDB_FILE);  
    
  } //end createControl

  // ------------------------------------------------------------------------
  protected void createOptionsGroup(final Composite parent) 
  {

    Composite buttonComposite = new Composite(parent, SWT.NONE);
    GridLayout buttonLayout = new GridLayout();
    buttonLayout.marginHeight = 0;
    buttonComposite.setLayout(buttonLayout);

    // Overwrite starts unchecked, so finish asks before replacing an existing file.
    _overwriteCheckbox = new Button(buttonComposite, SWT.CHECK | SWT.LEFT);
    _overwriteCheckbox.setText(RASPlugin.getResourceString("ImportDBWizardPage.override.text")); //$NON-NLS-1$

    _createFolderCheckbox = new Button(buttonComposite, SWT.CHECK | SWT.LEFT);
    _createFolderCheckbox.setText(RASPlugin.getResourceString("ImportDBWizardPage.create.folder.str")); //$NON-NLS-1$
    // Checked by default, so finish creates any missing project and folders along the location
    // path.
    _createFolderCheckbox.setSelection(true);
    
	WorkbenchHelp.setHelp(_overwriteCheckbox,
		    ContextIds.IMPORT_SYMDB_OVERRIDE_RESOURCE);
	
	WorkbenchHelp.setHelp(_createFolderCheckbox,
		    ContextIds.IMPORT_SYMDB_CREATE_FOLDER);
  } //end createOptionsGroup

  // ------------------------------------------------------------------------
  private String createModel()
  {
    // Snapshots the widgets into fields for run. For location "LogAnalyzerProject" and name
    // "symptomdb.trcdbxmi" the target becomes "LogAnalyzerProject" + File.separator +
    // "symptomdb.trcdbxmi".
    _isLocalHost = _localHost.getSelection();
    _xmlFile = _localFileText.getText().trim();
    _xmiFile = _location.getText().trim() + File.separator + _targetFileName.getText().trim();
    
    // Stays empty when no combo entry is selected, since getSelectionIndex returns -1 then; the
    // bounds check also guards against a list shorter than the combo.
    _urlFile = new String("");
    int ix = _urlText.getSelectionIndex();
    if (ix >= 0 && ix < _urlList.size())
    {
      ColumnData cd = (ColumnData)_urlList.get(ix);
      _urlFile = cd.url();
    }

    try
	{
      // Runs this page's run method with fork and cancel enabled and blocks until it returns; the
      // wizard container must implement IRunnableContext.
      IRunnableContext cb = (IRunnableContext)getWizard().getContainer();
      cb.run(true, true, this);
	}
    catch (InterruptedException ex)
	{
      // A cancelled or failed runnable returns an empty string, which finish reads as no error.
      return ""; //$NON-NLS-1$
	}
    catch (InvocationTargetException ex)
	{
      return ""; //$NON-NLS-1$
	}

    // Holds whatever run stored.
    return fError;
  }

  // ------------------------------------------------------------------------
  protected void createSourceGroup(Composite parent) 
  {
    // The radio rows span all three columns; the local file row sits in a nested composite
    // indented by 15 pixels, and the URL combo spans two columns beside its label.
    Composite composite = new Composite (parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    layout.verticalSpacing = 2;
    layout.horizontalSpacing = 2;
    GridData data = GridUtil.createHorizontalFill();
    data.widthHint = 300;
    composite.setLayout(layout);
    composite.setLayoutData(data);

    // localhost .....................................
    _localHost = new Button (composite, SWT.RADIO);
    GridData gd1 = GridUtil.createHorizontalFill();
    gd1.horizontalSpan = 3;
    _localHost.setLayoutData(gd1);
    _localHost.setText(RASPlugin.getResourceString("STR_IMPORT_LOCALHOST")); //$NON-NLS-1$

    Composite localcomposite = new Composite (composite, SWT.NONE);
    GridLayout layout1 = new GridLayout();
    layout1.numColumns = 3;
    layout1.verticalSpacing = 2;
    layout1.horizontalSpacing = 2;
    GridData data1 = GridUtil.createHorizontalFill();
    data1.horizontalSpan = 3;
    data1.widthHint = 300;
    localcomposite.setLayout(layout1);
    localcomposite.setLayoutData(data1);

    _localLabel = new Label (localcomposite, SWT.NONE);
    GridData gd3 = new GridData();
    gd3.horizontalIndent = 15;
    _localLabel.setLayoutData (gd3);
    _localLabel.setText(RASPlugin.getResourceString("STR_IMPORT_SYMPTOM_DB_SOURCE")); //$NON-NLS-1$

    _localFileText = new Text (localcomposite, SWT.BORDER);
    GridData gd2 = GridUtil.createHorizontalFill();
    _localFileText.setLayoutData (gd2);

    _sourceBrowse = new Button (localcomposite, SWT.PUSH);
    _sourceBrowse.setText (RASPlugin.getResourceString("STR_IMPORT_WASLOG_BROWSE1")); //$NON-NLS-1$
    // The browse button uses the untyped listener, handled in handleEvent. SWT also sends a
    // selection event to a radio that is being deselected, so clicking the remote radio still
    // reaches widgetSelected through _localHost.
    _sourceBrowse.addListener (SWT.Selection, this);
    _localHost.addSelectionListener(this);

    // spacer
    Label w2 = new Label (composite, SWT.NONE);
    GridData data2 = new GridData();
    data2.horizontalSpan = 3;
    w2.setLayoutData (data2);

    // host button .............................
    _remoteHost = new Button (composite, SWT.RADIO);
    GridData gda1 = GridUtil.createHorizontalFill();
    gda1.horizontalSpan = 3;
    _remoteHost.setLayoutData(gda1);
    _remoteHost.setText(RASPlugin.getResourceString("STR_IMPORT_REMOTEHOST")); //$NON-NLS-1$
    // Remote is selected while building, but initData later switches the page to local mode.
    _remoteHost.setSelection (true);

    // url
    _urlLabel = new Label (composite, SWT.NONE);
    GridData dataurl = new GridData();
    dataurl.horizontalIndent = 20;
    _urlLabel.setLayoutData (dataurl);
    _urlLabel.setText(RASPlugin.getResourceString("STR_IMPORT_URL")); //$NON-NLS-1$

    // Read-only, so the user can only pick entries loaded from the preferences; its text is the
    // chosen entry's name, not the URL.
    _urlText = new Combo (composite, SWT.BORDER | SWT.READ_ONLY);
    GridData gdurl = GridUtil.createHorizontalFill();
    gdurl.horizontalSpan = 2;
    _urlText.setLayoutData (gdurl);
    _urlText.addModifyListener (this);

    // Must come after all source widgets exist, since it reads and enables each of them.
    enableSourceGroup();
    _localFileText.setFocus();
    // Restores the last local file, which finish writes under the same preference key.
    String lastName = 
      RASPlugin.getDefault().getPreferenceStore().getString("SymDBFileName"); //$NON-NLS-1$
    if (lastName != null && !lastName.equals(""))
	{
      _localFileText.setText(lastName);
	}
    
    WorkbenchHelp.setHelp(_localHost,
    	    ContextIds.IMPORT_SYMDB_HOST_LOCAL);
    WorkbenchHelp.setHelp(_localFileText,
    	    ContextIds.IMPORT_SYMDB_HOST_LOCAL);
    
    WorkbenchHelp.setHelp(_remoteHost,
    	    ContextIds.IMPORT_SYMDB_HOST_REMOTE);
    WorkbenchHelp.setHelp(_urlText,
    	    ContextIds.IMPORT_SYMDB_HOST_REMOTE);
  } //end createSourceGroup

  /*
   * (non-Javadoc) Method declared on WizardDataTransferPage.
   */
  protected boolean determinePageCompletion() 
  {
    // The && chain stops at the first failing group. None of the validators sets an error message,
    // so this only clears one when all pass.
    boolean valid = validateSourceGroup() && validateDestinationGroup() && validateOptionsGroup();

    // If all is ok, clear the error message
    if (valid) {
      setErrorMessage(null);
	}
    return valid;
  }

  /**
   * Order: remember the local file, check the extension, resolve or create the container, confirm
   * overwrite, then load. Returns true only when the load reports no error, letting the wizard
   * close.
   */
  public boolean finish()
  {

    if (_localFileText.getText().trim().length() > 0)
	{
      RASPlugin.getDefault().getPreferenceStore().setValue("SymDBFileName", _localFileText.getText().trim()); //$NON-NLS-1$
	}

    // getFileExtension reads the last segment: "db.xml" gives "xml" and "symptomdb" gives null,
    // and both are rejected; "a.trcdbxmi" passes.
    IPath targetPath = new Path(_targetFileName.getText().trim());
    String lastSegment = targetPath.getFileExtension();
    if (lastSegment == null || !lastSegment.equals("trcdbxmi")) //$NON-NLS-1$
	{
      String msg = RASPlugin.getResourceString("STR_FINISH_IMPORT_ERROR_"); //$NON-NLS-1$
      String msg2 = RASPlugin.getResourceString("STR_DB_EXT_REASON_"); //$NON-NLS-1$
      Status status = 
        new Status(IStatus.INFO,
            "org.eclipse.core.resources", //$NON-NLS-1$
            566, 
            msg2, 
            null);
      ErrorDialog.openError(getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"),msg,status); //$NON-NLS-1$
      _targetFileName.setFocus();
      _targetFileName.selectAll();
      return false;
	}

    // Clears any message left by an earlier attempt so it is not reported again.
    fError = "";

    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IResource resource = null;
    IPath resourcePath = null;
    String resourcePathName = _location.getText().trim();
    resourcePath = new Path(resourcePathName);
    // With the checkbox set, createContainer builds every missing segment. Without it, nothing is
    // created: "LogAnalyzerProject" is treated as a project and "LogAnalyzerProject/db" as a
    // folder, and either must already exist.
    if (_createFolderCheckbox.getSelection()) 
    {
      resource = createContainer(resourcePath);
    } else
	{
      // a single segment path is a project
      if (resourcePath.segmentCount() == 1) 
      {
        IProject proj = workspace.getRoot().getProject(resourcePath.toString());
        resource = proj;
	  } else
 	  {
        // otherwise the path is a folder
        IFolder folder = ((IContainer) workspace.getRoot()).getFolder(resourcePath);
        resource = folder;
	  }
	}

    if (resource != null && resource.exists()) 
    {

      // check if file exists and over write is flagged
      // if overwrite proceed otherwise pop up a dialog to see if they still
      // want to over write
      if (!_overwriteCheckbox.getSelection() &&
          ((IContainer) resource).exists(targetPath)) 
      {
        String msg = RASPlugin.getResourceString("STR_FILE_EXISTS"); //$NON-NLS-1$
        // Fills the %1 placeholder with the full target path.
        msg = TString.change(msg, "%1", _location.getText().trim() + File.separator + _targetFileName.getText()); //$NON-NLS-1$
        boolean proceed = MessageDialog.openQuestion(getShell(),
            RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), //$NON-NLS-1$
            msg);

        if (!proceed) {
          return false;
		}

	  } // end check for file and ask if to override file check

      // Runs the load; a non-empty result is shown in an error dialog and keeps the wizard open.
      fError = createModel();

      if (fError != null && !fError.equals("")) //$NON-NLS-1$
	  {
        String msg = RASPlugin.getResourceString("STR_LOAD_XML_ERROR_"); //$NON-NLS-1$
        IStatus status = 
          new Status(IStatus.WARNING, "org.eclipse.core.resources", 566, fError, null); //$NON-NLS-1$
        ErrorDialog.openError(getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg, status); //$NON-NLS-1$
        return false;
	  }

      return true;
	} else
	{
      // Reached when the container is missing, which is possible only when folder creation is off
      // or creation failed.
      String msg = RASPlugin.getResourceString("STR_FINISH_IMPORT_ERROR_"); //$NON-NLS-1$
      String msg1 = RASPlugin.getResourceString("STR_PATH_NOT_FOUND_REASON_"); //$NON-NLS-1$
      IStatus status = 
        new Status(IStatus.INFO, "org.eclipse.core.resources", 566, msg1, null); //$NON-NLS-1$
      ErrorDialog.openError(getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg, status); //$NON-NLS-1$
      return false;
	}
  }

  /*
   * (non-Javadoc) Method declared on Listener.
   */
  public void handleEvent(Event event) 
  {
    // Only the source browse button is registered with this untyped listener.
    if (event.widget == _sourceBrowse) {
      handle_sourceBrowsePressed();
	}
  }

  /**
   * Opens an input file browse dialog and puts the selected file into the source field.
   */
  protected void handle_sourceBrowsePressed() {
    // Starts the dialog at the current field text, offers XML first and then all files, and writes
    // back the filter path joined with the chosen name. A cancel leaves the file name empty and
    // the field unchanged.
    String currentSourceString = _localFileText.getText();
    FileDialog fileDialog = new FileDialog(_localFileText.getShell());
    fileDialog.setFilterPath(currentSourceString);
    String[] filterNames = new String[]
        { "*.xml", "*.*", };
    fileDialog.setFilterExtensions(filterNames);

    fileDialog.open();
    String selectedFile = fileDialog.getFileName();
    if (selectedFile != null && !selectedFile.equals("")) 
    {
      String s = fileDialog.getFilterPath() + File.separator+ selectedFile;
      _localFileText.setText(s);
	}
  }

  /*
   * (non-Javadoc) Method declared on ModifyListener.
   */
  public void modifyText(ModifyEvent e) 
  {
    // Shared by the location, local file and target name texts and the URL combo, so any edit
    // recomputes whether Finish is allowed.
    setPageComplete(determinePageCompletion());
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
   */
  public void run(IProgressMonitor monitor)
  {
    // Local mode loads from the file path. Remote mode opens the URL stream and passes it with the
    // URL text. Each error ends up in fError and the exception goes to the plugin's logger.
    if (_isLocalHost)
    {
      try
      {
        SymptomDBLoader loader = new SymptomDBLoader();
        loader.loadDatabase(_xmlFile, _xmiFile, monitor);
        // The loader's own message becomes the result and is empty on success.
        fError = loader.getErrorMessage();
      }
      catch (Exception e)
      {
        // fError was reset in finish, so after an exception this normally falls back to the
        // generic message.
        if (fError == null || (fError != null && fError.length() == 0))
        {
          fError = RASPlugin.getResourceString("STR_EXC_REASON_"); //$NON-NLS-1$
        }
        RASPlugin.getDefault().getMsgLogger().write(4, e); 
      }
    }
    else // remoteHost
    {
      try
      {
        // An empty _urlFile, as when no combo entry was selected, has no protocol and throws
        // MalformedURLException here.
        URL url = new URL(_urlFile);
        InputStream in = url.openStream();
        if (in != null)
        {
          SymptomDBLoader loader = new SymptomDBLoader();
          loader.loadDatabase(in, _urlFile, _xmiFile, monitor);
          fError = loader.getErrorMessage();
        }
      }
      catch (MalformedURLException ex)
      {
        fError = RASPlugin.getResourceString("STR_MALFORMEDURLEXC_REASON_"); //$NON-NLS-1$
        RASPlugin.getDefault().getMsgLogger().write(4, ex); 
      }
      catch (IOException ex)
      {
        fError = RASPlugin.getResourceString("STR_IOEXC_REASON_"); //$NON-NLS-1$
        RASPlugin.getDefault().getMsgLogger().write(4, ex); 
	  }
      catch (Exception ex)
      {
        fError = RASPlugin.getResourceString("STR_EXC_REASON_"); //$NON-NLS-1$
        RASPlugin.getDefault().getMsgLogger().write(4, ex); 
      }
    } //end remoteHost
  }

  /*
   * (non-Javadoc) Method declared on WizardDataTransferPage.
   */
  protected void updateWidgetEnablements() 
  {
    // Besides completion, clears the info message when the page is complete and then lets the base
    // class finish its own updates.
    boolean pageComplete = determinePageCompletion();
    setPageComplete(pageComplete);
    if (pageComplete) {
      setMessage(null);
	}
    super.updateWidgetEnablements();
  }

  // ------------------------------------------------------------------------
  protected boolean validateOptionsGroup()
  {

    // Both fields must be non-blank after trimming; a location of "  " fails.
    if (_location.getText().trim().equals("") || _targetFileName.getText().trim().equals("")) //$NON-NLS-1$ //$NON-NLS-2$
      return false;

    return true;
  } //end validateOptionsGroup


  // ------------------------------------------------------------------------
  protected boolean validateSourceGroup()
  {

    // Local mode needs a non-blank file path; remote mode needs a non-blank combo text, meaning an
    // entry was chosen.
    return (_localHost.getSelection() && !_localFileText.getText().trim().equals(""))
        || (!_localHost.getSelection() && !_urlText.getText().trim().equals(""));
  } //end validateSourceGroup

  // ------------------------------------------------------------------------
  private void showResourceDialog() 
  {
    // Preselects the current location in the dialog only when it names an existing project or
    // folder.
    IPath targetPath = new Path(_location.getText().trim());
    IWorkspaceRoot wroot = PDPlugin.getPluginWorkbench().getRoot();
    IResource resource = wroot.findMember(targetPath);
    IContainer originalContainer = null;
    if (resource != null && resource.exists() && resource instanceof IContainer) {
      originalContainer = (IContainer) resource;
	}

    ContainerSelectionDialog dialog =
        new ContainerSelectionDialog(getShell(),
            originalContainer, true, PDPlugin.getResourceString("STR_RES_DLG_MSG"));  //$NON-NLS-1$

    if (dialog.open() == Window.OK) 
    {
      Object[] result = dialog.getResult();
      // Accepts a single selected container and writes it as an OS path string, which finish and
      // createModel later parse again.
      if (result != null && result.length == 1 && result[0] != null) {
        _location.setText(((IPath) result[0]).toOSString());
    	}
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e)
  {
    // Location browse opens the container dialog; a change on the local radio re-enables the
    // matching source widgets and recomputes completion.
    if (e.widget == _browseLocation) {
      showResourceDialog();
	} else
	{
    // host button .............................
      if (e.widget == _localHost)
	  {
        enableSourceGroup();
        setPageComplete(determinePageCompletion());
      }
	}
  }

  /**
   * Fills the page with its initial values from the selection and the preferences.
   */
  private void initData() 
  {
    // A selected project or folder becomes the location; for a selected file its parent folder is
    // used. With no usable selection the location falls back to "LogAnalyzerProject".
    if (fSelection != null && !fSelection.isEmpty()) 
    {
      Object selectedElement = fSelection.getFirstElement();
      if (selectedElement == null) {
        return;
      }
      if (selectedElement instanceof IProject || selectedElement instanceof IFolder) 
      {
        // create the path from the root of the WorkSpace. This folder will be the current one selected
        _location.setText(((IResource) selectedElement).getFullPath().toOSString());
      } else if (selectedElement instanceof IFile) {
        // create the path from the root of the WorkSpace. This folder will be the current ones selected folder
        _location.setText(((IResource) selectedElement).getFullPath().removeLastSegments(1).toOSString());
      }
    }

    if (_location.getText().equals("")) { //$NON-NLS-1$
      _location.setText("LogAnalyzerProject"); //$NON-NLS-1$
	}

    // The page always starts in local mode, whatever createSourceGroup selected.
    _localHost.setSelection(true);
    _remoteHost.setSelection(false);
    enableSourceGroup();

    IPreferenceStore preferenceStore = RASPlugin.getDefault().getPreferenceStore();
    String name = preferenceStore.getString("symptom_db_url"); //$NON-NLS-1$
    String entry;
    ColumnData cd;
    int ndx = 0;

    //format for stored string is Name\tURL\n.  
    if (name != null && !name.equals(""))
    {
      // Each newline-terminated line is split at its first tab into name and URL; lines without a
      // tab are skipped. For "A\tu1\nB\tu2" the loop takes "A\tu1" and leaves "B\tu2", which the
      // code after the loop handles as the unterminated last entry.
      while ((ndx = name.indexOf("\n")) != -1)
      {  
        entry = name.substring(0, ndx);
        int ndx1 = entry.indexOf("\t");
        if (ndx1 != -1)
        {
          cd = new ColumnData(entry.substring(0, ndx1), entry.substring(ndx1+1));
          _urlList.add(cd);
        }
        name = name.substring(ndx+1);
      }
      ndx = name.indexOf("\t");
      if (ndx != -1)
      {
        cd = new ColumnData(name.substring(0, ndx), name.substring(ndx+1));
        _urlList.add(cd);
      }
    }
    for (int i = 0; i < _urlList.size(); i++)
    {
      _urlText.add(((ColumnData)_urlList.get(i)).name());
    }
    // Setting the text of a read-only combo to an existing item selects it, so createModel sees
    // index 0 instead of -1.
    if (_urlText.getItemCount() > 0)
      _urlText.setText(_urlText.getItem(0));

    // default name for the target resource
    _targetFileName.setText(_dbname);
  }

  /**
   * Creates the container. The first segment of the path is created as a project,
   * every further segment as a folder inside it.
   * 
   * @param aPath
   */
  private IContainer createContainer(IPath aPath)
  {
    // Walks the path one segment at a time: segment 0 is created and opened as a project, and each
    // later prefix becomes a folder. For "P/a/b" it makes P, then P/a, then P/a/b and returns the
    // last. Creation errors are printed and the walk goes on.
    IResource res = null;

    IWorkspace workspace = ResourcesPlugin.getWorkspace();

    int pathLength = aPath.segmentCount();

    // create the project and each folder along the path

    for (int i = 0; i < pathLength; i++) 
    {
      String possibleProjectName = aPath.segment(i);

      if (i == 0) {
        // Project Level
        IProject project = workspace.getRoot().getProject(aPath.uptoSegment(i + 1).toString());

        // if the project is null or does not exist then create it
        if (project == null || !project.exists()) 
        {
          try
		  {
            project.create(null);
            project.open(null);
		  }
          catch (Exception exp)
		  {
            exp.printStackTrace();
		  }
		}
        res = project;

	  } else
  	  { // this is a folder
        IFolder folder = ((IContainer) workspace.getRoot()).getFolder(aPath.uptoSegment(i + 1));
        if (folder == null || !folder.exists()) 
        {
          try {
            // Created without force and marked local, so it fails if a file or folder already sits
            // at that location in the file system.
            folder.create(false, true, null);
	        } catch (Exception e) {
			          e.printStackTrace();
		    }
		}
        res = folder;
	  }
	}

    // refresh the project so the new resources are visible

    IProject project = res.getProject();
    try
	{
      // Refreshes the whole project so the workspace sees the new folders before finish checks
      // them.
      project.refreshLocal(IResource.DEPTH_INFINITE, null);
	}
    catch (CoreException e)
	{
      RASPlugin.getDefault().getMsgLogger().write(4, e); 
	}
    return (IContainer)res;
  } //end createContainer

  /**
   * Local widgets are enabled only in local mode and the URL widgets only otherwise, so exactly
   * one source can be edited.
   */
  private void enableSourceGroup()
  {
    _localFileText.setEnabled(_localHost.getSelection());
    _localLabel.setEnabled(_localHost.getSelection());
    _sourceBrowse.setEnabled(_localHost.getSelection());
    _urlText.setEnabled(!_localHost.getSelection());
    _urlLabel.setEnabled(!_localHost.getSelection());
  }
} //end ImportSymptomDBPage2
