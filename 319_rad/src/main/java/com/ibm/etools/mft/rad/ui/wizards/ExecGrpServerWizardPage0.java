/*
 * Builds a wizard page that collects a server's queue manager name, host, listener port, and an
 * optional security exit class with its jar location. While building its controls, it scans open
 * workspace projects that carry a given nature for top-level .configmgr files. It loads the first
 * file whose stored values pass validation and starts in read-only "use file" mode; if none loads,
 * it starts in manual-entry mode with the create-file checkbox checked. Edits to the five text
 * fields go through modifyText, which updates the matching value and its tri-state validity flag
 * through the validateX methods. The overridden setErrorMessage then shows either the first
 * outstanding error or the default prompt, and marks the page complete only when all five flags
 * are OK.
 */
package com.ibm.etools.mft.rad.ui.wizards;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.RADMemento;
import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.Trace;
import com.ibm.etools.mft.rad.ui.RADFileFieldEditor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The first page for a new WebSphere Broker Unit Test Server Project
 */
public class ExecGrpServerWizardPage0
    extends WizardPage
    implements ModifyListener, RADConstants
{
    public final static String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)"
            + "Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor Corp.";

    // The data for this page
    private IStructuredSelection fSelection;
    /**
     * Plugin resource bundle, supplying both the page's UI strings (keys prefixed with
     * PROPERTY_QUALIFIER) and the default field values (keys prefixed with
     * SERVER_DEFAULTS_QUALIFIER).
     */
    private ResourceBundle fBundle;
    private static final String PROPERTY_QUALIFIER =
        "ExecGrpServerWizardPage0.";
    private static final String SERVER_DEFAULTS_QUALIFIER =
        "ExecGrpServer.defaults.";
    /**
     * Tri-state used by every *Valid field. UNINITIALIZED means no value has been judged yet and
     * no error is shown, ERROR means the last validation failed, and OK means it passed.
     * setErrorMessage completes the page only when all five flags are OK, so one UNINITIALIZED
     * flag is enough to hold completion back without displaying an error.
     */
    private static final int UNINITIALIZED = -1;
    private static final int ERROR = 0;
    private static final int OK = 1;
    private static int DEFAULT_SPACING = 3;

    // The widgets
    //
    private Button fUseConfigmgrFileButton;
    private Label fUseConfigmgrFileLabel;
    private Combo fConfigmgrFileCombo;
    private Button fEnterConfigmgrParamsButton;
    private Label fEnterConfigmgrParamsLabel;
    private Text fQueueManagerText;
    /**
     * Each field keeps its value in a String beside its Text widget, so the value survives while
     * the widget is disabled and is what the getters return. modifyText and loadConfigmgrFile keep
     * each pair in step.
     */
    private String fQueueManager;
    private int fQueueManagerValid;
    private Text fHostText;
    private String fHost;
    private int fHostValid;
    private Text fListenerText;
    private String fListener;
    private int fListenerValid;

    private Text fClassText;
    private String fClass;
    private int fClassValid;

    private Text fJarFileLocationText;
    private String fJarFileLocation;
    /**
     * Never checked by a validator; it becomes OK through modifyText on the jar text or when a
     * default jar entry exists, and it is UNINITIALIZED when the defaults lack a jar key.
     */
    private int fJarFileLocationValid;
    private Button fCreateConfigmgrFileButton;
    /**
     * Mirrors the create-file checkbox, but is also forced true when no file is found and can be
     * changed from outside through setCreateConfigmgrFile.
     */
    private boolean fCreateConfigmgrFile;
    /**
     * Set true by modifyText on any change to the five watched fields; only setDirty clears it.
     */
    private boolean dirty;

    public String getQueueManager()
    {
        return fQueueManager;
    }

    public String getHost()
    {
        return fHost;
    }

    public String getListener()
    {
        return fListener;
    }

    /**
     * Reads each field's default from the bundle and pre-validates it, so the flags already
     * describe the defaults before any widget exists. A missing key makes getString throw, which
     * leaves the field empty and UNINITIALIZED rather than ERROR, so an absent default shows no
     * error. The validateX methods also set their own flags as a side effect.
     */
    ExecGrpServerWizardPage0(
        String pageName,
        IStructuredSelection selection)
    {
        super(pageName);

        // Starts incomplete; only setErrorMessage(null) with every flag OK can turn completion on.
        setPageComplete(false);

        this.fSelection = selection;

        // Get access to resources
        fBundle =
            ((RADPlugin) Platform
                .getPlugin("com.ibm.etools.mft.rad"))
                    .getResourceBundle();

        // Fetch queue manager name field
        String qualifiedKey = SERVER_DEFAULTS_QUALIFIER + "queueManager";
        // Presumed OK, then downgraded: validateQueueManager sets ERROR for an empty value, and
        // the catch sets UNINITIALIZED when the key is missing. The other fields below follow the
        // same pattern.
        fQueueManagerValid = OK;
        try
        {
            fQueueManager = fBundle.getString(qualifiedKey);

            if (validateQueueManager(fQueueManager) != null)
                fQueueManagerValid = ERROR;
        }
        catch (Exception e)
        {
            fQueueManager = "";
            fQueueManagerValid = UNINITIALIZED;
        }

        // Fetch listener port field
        qualifiedKey = SERVER_DEFAULTS_QUALIFIER + "listener";
        fListenerValid = OK;
        try
        {
            fListener = fBundle.getString(qualifiedKey);
            if (validateListener(fListener) != null)
                fListenerValid = ERROR;
        }
        catch (Exception e)
        {
            fListener = "";
            fListenerValid = UNINITIALIZED;
        }

        // Fetch host name field
        qualifiedKey = SERVER_DEFAULTS_QUALIFIER + "host";
        fHostValid = OK;
        try
        {
            fHost = fBundle.getString(qualifiedKey);
            if (validateHost(fHost) != null)
                fHostValid = ERROR;
        }
        catch (Exception e)
        {
            fHost = "";
            fHostValid = UNINITIALIZED;
        }

        // Fetch security exit class field
        qualifiedKey = SERVER_DEFAULTS_QUALIFIER + "class";
        fClassValid = OK;
        try
        {
            fClass = fBundle.getString(qualifiedKey);
            if (validateClass(fClass) != null)
                fClassValid = ERROR;
        }
        catch (Exception e)
        {
            fClass = "";
            fClassValid = UNINITIALIZED;
        }

        // Fetch jar file field
        qualifiedKey = SERVER_DEFAULTS_QUALIFIER + "jar";
        fJarFileLocationValid = OK;
        try
        {
            // Taken as is with no validation, so a present key leaves the flag OK, even for an
            // empty string.
            fJarFileLocation = fBundle.getString(qualifiedKey);
        }
        catch (Exception e)
        {
            fJarFileLocation = "";
            fJarFileLocationValid = UNINITIALIZED;
        }
    }

    /*
     * Creates the contents of the wizard.
     */
    public void createControl(Composite parent)
    {
        // Establish help context
        PlatformUI.getWorkbench().getHelpSystem().setHelp(
            parent,
            "com.ibm.etools.mft.rad.NewBrokerUnitTestServerWizard");

        // Must run before convertHorizontalDLUsToPixels further down, which depends on the font
        // metrics recorded here.
        initializeDialogUnits(parent);

        // set init text of fields & controls

        String qualifiedKey = PROPERTY_QUALIFIER + "message";
        // Shows the default prompt and clears any error; setErrorMessage(null) repeats this same
        // pair of calls later.
        super.setMessage(fBundle.getString(qualifiedKey));
        super.setErrorMessage(null);

        qualifiedKey = PROPERTY_QUALIFIER + "title";
        super.setTitle(fBundle.getString(qualifiedKey));

        super.setImageDescriptor(
            ((RADPlugin) Platform
                .getPlugin("com.ibm.etools.mft.rad"))
                    .getImageDescriptor("full/wizban/server_wiz.gif"));

        // main composite, contains two halves - "use config" and "enter
        // config"
        //
        Composite mainComposite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.makeColumnsEqualWidth = true;
        mainComposite.setLayout(layout);
        mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create "use configuration management service" button
        //
        fUseConfigmgrFileButton = new Button(mainComposite, SWT.RADIO);
        qualifiedKey = PROPERTY_QUALIFIER + "useUseConfigmgrFileButton";
        String buttonLabelText = fBundle.getString(qualifiedKey);
        fUseConfigmgrFileButton.setText(buttonLabelText);

        // kind of dumb, but this grid is main supplied from the maincomposite,
        // which is
        // then replaced
        //
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        mainComposite.setLayoutData(gd);
        fUseConfigmgrFileButton.setLayoutData(gd);
        // Switching to file mode disables manual entry, unchecks and disables the create-file box,
        // and reloads the selected file into the fields.
        fUseConfigmgrFileButton.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }

            public void widgetSelected(SelectionEvent e)
            {
                int index;

                IWorkspaceRoot root = null;

                // SWT radio buttons notify both the button being deselected and the one being
                // selected, so only the newly selected case acts.
                if (fUseConfigmgrFileButton.getSelection())
                {
                    fConfigmgrFileCombo.setEnabled(true);

                    // select first item, by default
                    //
                    if (fConfigmgrFileCombo.getSelectionIndex() == -1)
                        fConfigmgrFileCombo.select(0);

                    fQueueManagerText.setEnabled(false);
                    fListenerText.setEnabled(false);
                    fHostText.setEnabled(false);
                    fClassText.setEnabled(false);
                    fJarFileLocationText.setEnabled(false);
                    fCreateConfigmgrFileButton.setSelection(false);
                    fCreateConfigmgrFileButton.setEnabled(false);

                    // This radio is enabled only when createControl found at least one file, so
                    // the combo has an item at the index chosen above.
                    index = fConfigmgrFileCombo.getSelectionIndex();
                    String configMgrFileName = fConfigmgrFileCombo.getItem(index);

                    root = ResourcesPlugin.getWorkspace().getRoot();
                    // The combo holds full workspace paths, so getFile on the root maps the text
                    // back to the same IFile that findConfigmgrFiles returned.
                    IFile cmfFile = root.getFile(new Path(configMgrFileName));

                    // get stored parameters and populate the controls
                    //
                    if (!loadConfigmgrFile(cmfFile))
                    {
                        // On failure every value and widget is blanked, so no values from a
                        // previously loaded file linger beside the error.
                        fHost = "";
                        fHostText.setText(fHost);

                        fListener = "";
                        fListenerText.setText(fListener);

                        fQueueManager = "";
                        fQueueManagerText.setText(fQueueManager);

                        fClass = "";
                        fClassText.setText(fClass);

                        fJarFileLocation = "";
                        fJarFileLocationText.setText(fJarFileLocation);

                        // report the unusable file
                        String message =
                            fBundle.getString(PROPERTY_QUALIFIER + "error.configmgrFileBad");
                        // Set after the blanking because each setText passes through modifyText,
                        // which would otherwise leave its own empty-field message showing; a
                        // non-null message also marks the page incomplete.
                        setErrorMessage(message);
                    }
                }
            }
        });

        // Create input field for config manager file
        //
        fConfigmgrFileCombo = new Combo(mainComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        // Indented 10 dialog units so the combo sits under its radio button; the parameter block
        // reuses the same indent.
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 1;
        int horizontalIndent = convertHorizontalDLUsToPixels(10);
        data.horizontalIndent = horizontalIndent;
        fConfigmgrFileCombo.setLayoutData(data);

        fConfigmgrFileCombo.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }

            // Choosing another file reloads its values, with the same failure handling as the
            // file-mode radio handler.
            public void widgetSelected(SelectionEvent e)
            {
                int index;

                IWorkspaceRoot root = null;

                index = fConfigmgrFileCombo.getSelectionIndex();
                String configMgrFileName = fConfigmgrFileCombo.getItem(index);
                root = ResourcesPlugin.getWorkspace().getRoot();
                IFile cmfFile = root.getFile(new Path(configMgrFileName));

                if (!loadConfigmgrFile(cmfFile))
                {
                    fHost = "";
                    fHostText.setText(fHost);

                    fListener = "";
                    fListenerText.setText(fListener);

                    fQueueManager = "";
                    fQueueManagerText.setText(fQueueManager);

                    fClass = "";
                    fClassText.setText(fClass);

                    fJarFileLocation = "";
                    fJarFileLocationText.setText(fJarFileLocation);

                    // report the unusable file
                    String message =
                        fBundle.getString(PROPERTY_QUALIFIER + "error.configmgrFileBad");
                    setErrorMessage(message);
                }
            }
        });

        // Create empty label
        //
        Label emptyLabel = new Label(mainComposite, SWT.CENTER);
        // Spacer row between the file section and the manual-entry section.
        emptyLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create "Enter queue manager params" button
        //
        fEnterConfigmgrParamsButton = new Button(mainComposite, SWT.RADIO);
        qualifiedKey = PROPERTY_QUALIFIER + "enterConfigmgrParamsButton";
        String ecmLabelText = fBundle.getString(qualifiedKey);

        fEnterConfigmgrParamsButton.setText(ecmLabelText);

        fEnterConfigmgrParamsButton.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }

            public void widgetSelected(SelectionEvent e)
            {
                // XXX Enhancement - store the params shown in
                // parameter text boxes so that they can have
                // an initial value when the param button is
                // toggled off/on. Alternatively, take the default
                // values. We have to save the previous values because
                // if the "find" button is toggled on/off, default values
                // are not accessible.
                //
                if (fEnterConfigmgrParamsButton.getSelection())
                {
                    // Manual mode re-enables every entry control and the create-file box, while
                    // the file combo is frozen at its last selection.
                    fConfigmgrFileCombo.setEnabled(false);
                    fQueueManagerText.setEnabled(true);
                    fListenerText.setEnabled(true);
                    fHostText.setEnabled(true);
                    fClassText.setEnabled(true);
                    fJarFileLocationText.setEnabled(true);
                    fCreateConfigmgrFileButton.setEnabled(true);

                    // When all three core fields are empty there is nothing to judge, so the flags
                    // go back to UNINITIALIZED and the fields count as not yet entered rather than
                    // wrong, with no error shown. Otherwise the flags keep whatever the last edit
                    // or file load left.
                    if (fQueueManager.equals("") && fListener.equals("")
                        && fHost.equals(""))
                    {
                        setErrorMessage(null);
                        fQueueManagerValid = UNINITIALIZED;
                        fListenerValid = UNINITIALIZED;
                        fHostValid = UNINITIALIZED;
                        fClassValid = UNINITIALIZED;
                        fJarFileLocationValid = UNINITIALIZED;
                    }
                }
            }
        });

        // Create queue manager params controls
        //
        Composite composite2 = new Composite(mainComposite, SWT.NULL);
        // Two-column grid, with the label in the first column and a holder composite for the text
        // in the second.
        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = 1;
        data2.horizontalIndent = horizontalIndent;
        composite2.setLayoutData(data2);

        GridLayout layout2 = new GridLayout();
        layout2.numColumns = 2;
        composite2.setLayout(layout2);

        // Create queue manager prompt
        Label qmLabel = new Label(composite2, SWT.NULL);
        qualifiedKey = PROPERTY_QUALIFIER + "queueManagerLabel";

        // no extra spaces in the label text. Use GridData.horizontalIndent to
        // introduce indent
        qmLabel.setText(fBundle.getString(qualifiedKey));

        // Create Text box for queue manager name
        //
        Composite queueNameHolder = new Composite(composite2, SWT.NULL);
        // Zero-margin holder so the text lines up with its label; the holder's second column is
        // left empty here.
        queueNameHolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        GridLayout queueNameHolderLayout = new GridLayout();
        queueNameHolderLayout.numColumns = 2;
        queueNameHolderLayout.marginHeight = 0;
        queueNameHolderLayout.marginWidth = 0;
        queueNameHolder.setLayout(queueNameHolderLayout);

        fQueueManagerText = new Text(queueNameHolder, SWT.BORDER);
        // The initial text is the constructor default. It is set before the listener is attached,
        // so it neither passes through modifyText nor marks the page dirty.
        fQueueManagerText.setText(fQueueManager);

        data = new GridData(GridData.FILL_HORIZONTAL);
        fQueueManagerText.setLayoutData(data);

        // The page itself is the ModifyListener, and modifyText tells the fields apart by the
        // event source.
        fQueueManagerText.addModifyListener(this);

        // Create label for listener
        //
        Label listenLabel = new Label(composite2, SWT.NULL);
        qualifiedKey = PROPERTY_QUALIFIER + "listenerLabel";

        // no extra spaces in the label text.
        // Use GridData.horizontalIndent to introduce indent
        //
        listenLabel.setText(fBundle.getString(qualifiedKey));

        // Create entry field for listener port
        Composite listenHolder = new Composite(composite2, SWT.NULL);
        listenHolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        GridLayout listenHolderLayout = new GridLayout();
        listenHolderLayout.numColumns = 2;
        listenHolderLayout.marginHeight = 0;
        listenHolderLayout.marginWidth = 0;
        listenHolder.setLayout(listenHolderLayout);

        fListenerText = new Text(listenHolder, SWT.BORDER);
        fListenerText.setText(fListener);
        data = new GridData(GridData.FILL_HORIZONTAL);
        fListenerText.setLayoutData(data);
        fListenerText.addModifyListener(this);

        // Create label for hostname
        Label hostLabel = new Label(composite2, SWT.NULL);
        qualifiedKey = PROPERTY_QUALIFIER + "hostLabel";

        // no extra spaces in the label text. Use GridData.horizontalIndent
        // to introduce indent
        hostLabel.setText(fBundle.getString(qualifiedKey));

        // Create entry field for the hostname
        //
        Composite hostHolder = new Composite(composite2, SWT.NULL);
        hostHolder.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        GridLayout hostHolderLayout = new GridLayout();
        hostHolderLayout.numColumns = 2;
        hostHolderLayout.marginHeight = 0;
        hostHolderLayout.marginWidth = 0;
        hostHolder.setLayout(hostHolderLayout);

        fHostText = new Text(hostHolder, SWT.BORDER);
        fHostText.setText(fHost);

        data = new GridData(GridData.FILL_HORIZONTAL);
        fHostText.setLayoutData(data);

        fHostText.addModifyListener(this);

        // create a blank line
        //
        createEmptyLabel(composite2, 3);

        // Create security exit parameters controls
        //
        addSecurityExitGroup(composite2);

        // create a blank line
        //
        createEmptyLabel(composite2, 3);
        
        fCreateConfigmgrFileButton = new Button(composite2, SWT.CHECK);
        qualifiedKey = PROPERTY_QUALIFIER + "createConfigmgrFileButton";
        String createCFButtonText = fBundle.getString(qualifiedKey);

        fCreateConfigmgrFileButton.setText(createCFButtonText);
        // The widget and the flag start unchecked together; the listener below keeps them in step
        // afterwards.
        fCreateConfigmgrFileButton.setSelection(false);
        fCreateConfigmgrFile = false;
        
        fCreateConfigmgrFileButton.addSelectionListener(new SelectionListener()
        {
            public void widgetDefaultSelected(SelectionEvent e)
            {
            }

            public void widgetSelected(SelectionEvent e)
            {
                fCreateConfigmgrFile = fCreateConfigmgrFileButton.getSelection();
            }
        });

        // Configure the widget states
        //
        // if possible, set configuration manager settings and go into
        // useConifgmgr
        // mode
        //
        List items = findConfigmgrFiles();

        // use the configmgr file, if found (i.e - selection index < number of
        // mgrs)
        //
        int index = 0;
        int configMgrFileCount = items.size();

        // Leaves index at the first file that loads and validates, or equal to the count when none
        // does. Example: with three files where the first cannot be read and the second loads,
        // index ends at 1. A successful load has already written that file's values into the
        // widgets.
        for (; index < configMgrFileCount; ++index)
        {
            IFile cmfFile = (IFile) items.get(index);
            if (loadConfigmgrFile(cmfFile))
            {
                // stop at the first file that loads
                break;
            }

        }

        // Files are added in list order, so combo position i is list entry i and select(index)
        // shows the loaded file. Files that failed to load are still listed; picking one leads to
        // the error path in the combo handler.
        if (index < configMgrFileCount)
        // if some configmgr file was found
        {

            // insert file paths into combo box
            for (Iterator it = items.iterator(); it.hasNext();)
            {
                String filename = ((IFile) it.next()).getFullPath().toString();
                fConfigmgrFileCombo.add(filename);
            }

            // Setting a selection from code does not fire selection listeners in SWT, so the
            // disabling that the radio handler would do is repeated here by hand.
            fUseConfigmgrFileButton.setSelection(true);
            fConfigmgrFileCombo.select(index);

            fQueueManagerText.setEnabled(false);
            fListenerText.setEnabled(false);
            fHostText.setEnabled(false);
            fClassText.setEnabled(false);
            fJarFileLocationText.setEnabled(false);
            fCreateConfigmgrFileButton.setSelection(false);
            fCreateConfigmgrFileButton.setEnabled(false);
        }
        // no config manager file was found...
        // bring up the "enter queue manager params" section
        // with cf button disabled
        //
        else
        {
            // bring up the "enter queue manager params" section
            fUseConfigmgrFileButton.setSelection(false);
            // With no usable file, the file radio and combo are disabled, so the handlers that
            // read the combo's selected item cannot be reached from the UI while the combo is
            // empty.
            fEnterConfigmgrParamsButton.setSelection(true);
            fUseConfigmgrFileButton.setEnabled(false);
            fConfigmgrFileCombo.setEnabled(false);
            fQueueManagerText.setEnabled(true);
            fListenerText.setEnabled(true);

            fClassText.setEnabled(true);
            fJarFileLocationText.setEnabled(true);
            fCreateConfigmgrFileButton.setEnabled(true);
            // Checked by default in this mode. The flag is set to match because setSelection does
            // not notify the checkbox listener.
            fCreateConfigmgrFileButton.setSelection(true);
            fCreateConfigmgrFile = true;
        }
        // Registers the built composite with the wizard framework as this page's control.
        setControl(mainComposite);
    }

    /**
     * This function browses the workspace and precalcultes the 
     * list of config manager resources which will be presented to 
     * the user.
     * 
     * @return a list of IFile objects referring to config manager 
     * files.
     */
    private List findConfigmgrFiles()
    {
        // Finds candidate files by walking every project in the workspace root, without recursing
        // into folders.
        IWorkspaceRoot workspaceRoot =
            ResourcesPlugin.getWorkspace().getRoot();

        // we want the list of projects in the open workspace
        //
        IProject[] projects = workspaceRoot.getProjects();

        List items = new ArrayList();
        String[] patterns = new String[] { };

        for (int projectIndex = 0, projectCount = projects.length; projectIndex < projectCount; ++projectIndex)
        {
            IProject project = projects[projectIndex];

            // check if project is accessible
            //
            if (! project.isOpen())
                continue;

            // Only open projects that have this nature are searched; getNature returns null for a
            // project without it, and such projects are skipped.
            try
            {
                // Check if project is of "Broker Unit Test Server" nature
                //
                if (project.getNature("com.ibm.etools.server.core.nature") == null)
                    continue;

                // list config manager files at the top level of the project
                //
                IResource[] resources =
                    ((IContainer) project).members(IContainer.INCLUDE_PHANTOMS);
                // Only direct members of each project are inspected, so folders and anything
                // inside them are skipped.
                for (int i = 0; i < resources.length; i++)
                {
                    if (!(resources[i] instanceof IFile))
                    {
                        continue;
                    }

                    IFile file = (IFile) resources[i];
                    // getFileExtension returns null for a name without a dot, which equals
                    // rejects. The match is case-sensitive, so a name ending in .CONFIGMGR is not
                    // listed.
                    if ("configmgr".equals(file.getFileExtension()))
                    {
                        items.add(file);
                    }
                }
            }
            catch (CoreException ce)
            {
                // A project whose nature or members cannot be read is traced and skipped, so it
                // does not stop the search of the remaining projects.
                Trace.trace("Unable to browse project "
                    + project.getName(), ce);

                continue;
            }
        }
        // Ordered by workspace project order, then by member order within each project;
        // createControl relies on this same order for the combo.
        return items;
    }

    /**
     * Reads a stored configuration as a memento. Only when host, listener, queue manager and exit
     * class all validate does it copy them, plus the jar location, into both the value fields and
     * the widgets and return true, so the widgets must already exist. Any Throwable, such as an
     * unreadable file or content that loadMemento rejects, yields false, and the caller decides
     * how to clear the fields. Example: host "localhost", listenerPort "5000", queueManager "QM1"
     * and an empty securityExit all pass.
     */
    private boolean loadConfigmgrFile(IFile cmfFile)
    {
        // load xml memento from configuration manager file
        //
        try
        {
            RADMemento memento =
                (RADMemento) RADMemento.loadMemento(cmfFile.getContents());

            // if no xml, then nothing more to do
            //
            if (memento == null)
                return false;

            // A null from any of the first four keys goes to a validator: host, listener and queue
            // manager reject it, while a null exit class passes as empty.
            String host = memento.getString("host");
            String listener = memento.getString("listenerPort");
            String qManager = memento.getString("queueManager");
            String securityExit = memento.getString("securityExit");
            String jarFileLocation = memento.getString("securityExitJar");

            // validate the information, so that we don't
            // populate the field with bogus information
            //
            if (validateHost(host) != null
                || validateListener(listener) != null
                || validateQueueManager(qManager) != null
                || validateClass(securityExit) != null)
            {
                // The validators have already updated their flags, so even a rejected file changes
                // the page's validity state.
                return false;
            }

            //
            // set the valid information
            //
            fHost = host;
            // Each setText passes through modifyText, which revalidates the field and marks the
            // page dirty; the value field is assigned first so that both already agree.
            fHostText.setText(fHost);

            fListener = listener;
            fListenerText.setText(fListener);

            fQueueManager = qManager;
            fQueueManagerText.setText(fQueueManager);
            
            fClass = securityExit;
            fClassText.setText(fClass);
            
            // The jar location is copied without any check.
            fJarFileLocation = jarFileLocation;
            fJarFileLocationText.setText(fJarFileLocation);
            
            return true;
        }
        // any failure means the file can't be used
        catch (Throwable t)
        {
        }
        return false;
    }

    /**
     * Event Handler method for all events to this type
     */
    public void widgetDefaultSelected(SelectionEvent event)
    {
    }

    /**
     * Event handler. Triggered when data is modified in any of the 
     * "queue manager params" fields in the second section of the 
     * wizard. 
     */
    public void modifyText(ModifyEvent event)
    {
        // Updates only the field that changed, then reports the first field still in ERROR, in the
        // order queue manager, listener, host, class. Fixing one field therefore reveals the next
        // error rather than clearing all messages. Example: with the listener at "abc" and the
        // host just emptied, the host error shows and the method returns early. Once the host is
        // filled in, the cascade brings back the listener's invalidListener message.
        String errorMessage = null;

        if (event.getSource() == fQueueManagerText)
        {
            dirty = true;
            fQueueManager = fQueueManagerText.getText();

            // validate the new value
            //
            errorMessage = validateQueueManager(fQueueManager);
            if (errorMessage != null)
            {
                fQueueManagerValid = ERROR;
                setErrorMessage(errorMessage);

                // Returning here shows the newest error, even when an earlier field is also wrong.
                return;
            }

            fQueueManagerValid = OK;
        }
        else if (event.getSource() == fListenerText)
        {
            dirty = true;
            fListener = fListenerText.getText();

            // validate the new value
            //
            errorMessage = validateListener(fListener);
            if (errorMessage != null)
            {
                fListenerValid = ERROR;
                setErrorMessage(errorMessage);
                return;
            }
            fListenerValid = OK;
        }
        else if (event.getSource() == fHostText)
        {
            dirty = true;
            fHost = fHostText.getText();

            // validate the new value
            //
            errorMessage = validateHost(fHost);
            if (errorMessage != null)
            {
                fHostValid = ERROR;
                setErrorMessage(errorMessage);
                return;
            }
            fHostValid = OK;
        }
        else if (event.getSource() == fClassText)
        {
            dirty = true;
            fClass = fClassText.getText();

            // validate the new value
            //
            errorMessage = validateClass(fClass);
            if (errorMessage != null)
            {
                fClassValid = ERROR;
                setErrorMessage(errorMessage);
                return;
            }
            fClassValid = OK;
        }
        else if (event.getSource() == fJarFileLocationText)
        {
            dirty = true;
            fJarFileLocation = fJarFileLocationText.getText();
            // Any jar text, including an empty one, counts as valid.
            fJarFileLocationValid = OK;
        }

        // Rerunning the validator regenerates the message for a field still in ERROR. When no
        // field is in ERROR, errorMessage stays null, and setErrorMessage restores the default
        // prompt and may complete the page.
        if (fQueueManagerValid == ERROR)
            errorMessage = validateQueueManager(fQueueManager);
        else if (fListenerValid == ERROR)
            errorMessage = validateListener(fListener);
        else if (fHostValid == ERROR)
            errorMessage = validateHost(fHost);
        else if (fClassValid == ERROR)
            errorMessage = validateClass(fClass);
        setErrorMessage(errorMessage);
    }

    /**
     * Internal method to validate the queue name.
     * Returns an error string if no name specified; null otherwise
     */
    protected String validateQueueManager(String queueName)
    {
        // Like every validator here, it records its result in the field's flag, so callers that
        // ignore the returned string still change page state. Null counts as empty.
        if (queueName == null || queueName.equals("")){
            fQueueManagerValid = ERROR;
            return fBundle
                .getString(PROPERTY_QUALIFIER + "error.emptyQMName");
        }
        else {
            fQueueManagerValid = OK;
            return null;
        }
    }

    /**
     * Internal method to validate hostname.
     * Returns error string if value not specified; null otherwise
     */
    protected String validateHost(String theHost)
    {
        // Any non-empty text is accepted as a host name; no format check is made.
        if (theHost == null || theHost.equals("")){
            fHostValid = ERROR;
            return fBundle.getString(PROPERTY_QUALIFIER + "error.emptyHost");
        }
        else {
            fHostValid = OK;
            return null;
        }
    }

    /**
     * Internal method to validate listener port number.
     * Returns error string if value is empty, non-numeric or not positive; null otherwise
     */
    protected String validateListener(String thePortNum)
    {
        // Examples: null or "" gives emptyListener. "abc" gives invalidListener through
        // NumberFormatException, and so does a value beyond the int range. "0" or "-5" gives
        // invalidListener through the <= 0 check. "5000" passes.
        if (thePortNum == null || thePortNum.equals(""))
        {
            fListenerValid = ERROR;
            return fBundle.getString(PROPERTY_QUALIFIER + "error.emptyListener");
        }
        else
        {
            try {
                int tempInt = Integer.parseInt(thePortNum);
                if(tempInt <= 0) {
                    fListenerValid = ERROR;
                    return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidListener");
                }
            }
            catch (NumberFormatException fne) {
                fListenerValid = ERROR;
                return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidListener");
            }
            
            fListenerValid = OK;
            return null;
        }
    }

    /**
     * Internal method to validate user's security class
     * Returns error string if value is not a valid class name; null otherwise
     */
    protected String validateClass(String theClassName)
    {
        // An empty exit class is allowed, so a blank field never blocks completion.
        if (theClassName == null || theClassName.equals("")){
            fClassValid = OK;
            
            return null;
        }
        
        // Set to ERROR before scanning, so each early return below leaves the flag failed; only a
        // full pass reaches the OK at the end.
        fClassValid = ERROR;
        
        // Splits on dots without returning them. StringTokenizer never yields empty tokens, so
        // charAt(0) always has a character. Example: "pkg.sub.Exit" gives three tokens that all
        // pass, while "pkg.1x" fails because '1' cannot start an identifier.
        StringTokenizer classNameTokens = new StringTokenizer(theClassName, ".", false);
      
        while(classNameTokens.hasMoreTokens()) {
            String token = classNameTokens.nextToken();
            int tokenLength = token.length();
            
            if(!Character.isJavaIdentifierStart(token.charAt(0))) {
                return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidSecurity");
            }
            // Later characters may be anything that Character.isJavaIdentifierPart accepts, such
            // as letters, digits, underscores and currency signs.
            for(int idx=1 ; idx<tokenLength ; idx++) {
                if(!Character.isJavaIdentifierPart(token.charAt(idx))) {
                    return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidSecurity");
                }
            }
        }
        
        //class can't end with a '.'
        if(theClassName.charAt(theClassName.length()-1) == '.') {
            return fBundle.getString(PROPERTY_QUALIFIER + "error.invalidSecurity");
        }

        fClassValid = OK;
        return null;
    }

    /**
     * Internal method to set the error message
     */
    public void setErrorMessage(String message)
    {
        // Overrides the wizard page method, so every call in this class, including those from the
        // listeners, comes here. A null message restores the default prompt and title, and
        // completes the page only when all five flags are OK; this branch never sets the page
        // incomplete, so it stays as the last error left it. A non-null message always marks the
        // page incomplete before showing it.
        if (message == null)
        {
            String qualifiedKey = PROPERTY_QUALIFIER + "message";
            super.setMessage(fBundle.getString(qualifiedKey));
            super.setErrorMessage(null);

            qualifiedKey = PROPERTY_QUALIFIER + "title";
            super.setTitle(fBundle.getString(qualifiedKey));
            if ((OK == fQueueManagerValid) && (OK == fListenerValid)
                && (OK == fHostValid) && (OK == fClassValid) && (OK == fJarFileLocationValid))
            {
                setPageComplete(true);
            }
        }
        else
        {
            setPageComplete(false);
            super.setErrorMessage(message);
        }
    }

    /**
     * Internal method to compute a uniform widget width for buttons
     */
    private int getButtonWidthHint(Button button)
    {
        // Returns the wider of 61 dialog units converted to pixels and the button's preferred
        // width, so short labels still get a uniform minimum width.
        return Math
            .max(
                convertHorizontalDLUsToPixels(61),
                button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
    }
    
    /**
     * Returns the same field as isCreateConfigmgrFile.
     */
    public boolean getCreateConfigmgrFile(){
        //return true if enter settings   && set to create file 
        //return false if use existing && if say not to create settings file 
        return fCreateConfigmgrFile;
    }
    
    public boolean isDirty()
    {
        return dirty;
    }

    /**
     * Lets callers reset the edit flag; modifyText sets it again on the next edit.
     */
    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }
    
    public boolean isCreateConfigmgrFile(){
        return fCreateConfigmgrFile;
    }
    
    /**
     * Changes only the flag, not the checkbox, so the two can differ afterwards.
     */
    public void setCreateConfigmgrFile(boolean value){
        fCreateConfigmgrFile = value;
    }

    public String getExitClass() {
        return fClass;
    }
    
    public String getExitJar() {
        return fJarFileLocation;
    }
    

    /**
     * Accepts either a full URL or a plain path. Example: "/opt/exit.jar" has no protocol, so the
     * first constructor throws; "file:/opt/exit.jar" is then tried and succeeds. If both attempts
     * fail, an error is posted naming the prefixed string, and null is returned.
     */
    public static URL getExitJarURL (String fileName) {
        URL fileUrl = null;
        String urlName = fileName;

        try
        {
            fileUrl = new URL(urlName);
        }
        catch (MalformedURLException e)
        {
            try
            {
                urlName = "file:" + urlName;
                fileUrl = new URL(urlName);
            }
            catch (MalformedURLException ee)
            {
                String[] msgFillIns = new String[1];
                msgFillIns[0] = urlName;

                String[] excArgs = new String[2];
                excArgs[0] = ee.getClass().getName();
                excArgs[1] = ee.getMessage();
                RADMessagesUtil.postErrorMessage(
                    825,
                    msgFillIns,
                    excArgs,
                    "Plugin.name");
            }
        }
        return fileUrl;
    }
    
    private void createEmptyLabel (Composite parent, int span) {
        // Adds a zero-height label spanning span columns, used as a row break so the next control
        // starts on a fresh grid row.
        Label dummyLabel = new Label(parent, SWT.NONE);
        GridData aData = new GridData(GridData.FILL_HORIZONTAL);
        aData.horizontalSpan = span;
        aData.heightHint = 0;
        dummyLabel.setLayoutData(aData);
    }
    
    private void addSecurityExitGroup(Composite parent){
        // Builds the optional security exit box inside the two-column parameter grid. It holds a
        // class name field and a jar path field, both created through field editors and both
        // reporting edits to modifyText.
        Group grpSecurityComposite = new Group(parent, SWT.NONE);
        grpSecurityComposite.setText(fBundle.getString(PROPERTY_QUALIFIER+"securityLabel"));
        GridLayout grpSecurityLayout = new GridLayout();
        grpSecurityLayout.marginHeight = 0;
        grpSecurityLayout.marginWidth = DEFAULT_SPACING;
        grpSecurityLayout.verticalSpacing = DEFAULT_SPACING;
        // No gap between columns.
        grpSecurityLayout.horizontalSpacing = DEFAULT_SPACING - DEFAULT_SPACING;
        // Three columns per row: the class row gives one to its label and spans its text over the
        // other two, and the jar editor fills a full row of its own.
        grpSecurityLayout.numColumns = 3;
        grpSecurityComposite.setLayout(grpSecurityLayout);
        // place addSecurityExit group to span width of enter config property group
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        // Spans both columns of the parameter grid so the group takes its full width.
        gd.horizontalSpan = 2;
        grpSecurityComposite.setLayoutData(gd);
        
        // blank line at top of group
        createEmptyLabel(grpSecurityComposite, 3);

        
        String classKey = "ExecutionGroupEditorPageOne.class";
        // Only the editor's label and text widgets are used; the value is read from fClassText
        // through modifyText, never from the editor.
        StringFieldEditor classEditor = new StringFieldEditor(classKey, fBundle.getString(classKey), grpSecurityComposite);
        GridData giClassLabelData = new GridData();
        // Indents the label by four spacing units, which is 12 pixels.
        giClassLabelData.horizontalIndent = DEFAULT_SPACING*4;
        classEditor.getLabelControl(grpSecurityComposite).setLayoutData(giClassLabelData);
        fClassText = classEditor.getTextControl(grpSecurityComposite);
        // The text is set before the listener is attached, so the default neither triggers
        // validation nor marks the page dirty.
        fClassText.setText(fClass);
        fClassText.addModifyListener(this);
        // place class field here
        GridData giClassFieldData = new GridData(GridData.FILL_HORIZONTAL);
        giClassFieldData.horizontalSpan = 2;
        fClassText.setLayoutData(giClassFieldData);

        String jarKey = "ExecutionGroupEditorPageOne.jarFileLocation";
        RADFileFieldEditor jarEditor = new RADFileFieldEditor(jarKey, fBundle.getString(jarKey), grpSecurityComposite);
        // Passes a jar-only filter pattern to the editor.
        jarEditor.setFileExtensions(new String[] { "*.jar" });
        fJarFileLocationText = jarEditor.getTextControl(grpSecurityComposite);
        fJarFileLocationText.setText(fJarFileLocation);
        fJarFileLocationText.addModifyListener(this);
        // place textandbutton field here
        GridData giTextButtonData = new GridData(GridData.FILL_HORIZONTAL);
        fJarFileLocationText.setLayoutData(giTextButtonData);
        GridData jarLabelGridData = new GridData();
        jarLabelGridData.horizontalIndent = DEFAULT_SPACING * 4;
        jarEditor.getLabelControl(grpSecurityComposite)
                .setLayoutData(jarLabelGridData);
                
        // Closing spacer row at the bottom of the group.
        createEmptyLabel(grpSecurityComposite, 3);
    }
}
