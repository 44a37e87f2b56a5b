/*
 * A wizard page that builds one of two layouts, chosen by the constructor's pageToDisplay value.
 * The first is a checkbox tree of workspace folders and "_ctl.xml" control files, with connection
 * and library-filter inputs. The second is a single-select tree of remote libraries whose
 * message-file children load lazily on expand. Widget listeners recompute page completeness and
 * record connectionName, library and messageFile. finish() later reads those fields: depending on
 * LinkingModule's project type it fetches every message of the chosen message file, or parses each
 * checked control file and fetches only the listed messages. createControl must run before finish
 * or checkControlPageComplete, since both read widgets it creates.
 */
package com.ibm.etools.webfacing.messagetool;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.iseries.core.ui.widgets.ISeriesConnectionCombo;
import com.ibm.etools.systems.as400filesubsys.FileSubSystem;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.wizard.util.WFImages;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.dialogs.ResourceTreeAndListGroup;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Registers itself as the check listener of its own resource group, so checking or unchecking a
 * control file reruns the completeness test.
 */
public class SelectControlOrMessageFilePage extends WizardPage implements ICheckStateListener {
    private Composite topLevel;
    ResourceTreeAndListGroup resourceGroup;
    private static final int SIZING_SELECTION_WIDGET_WIDTH = 400;
    private static final int SIZING_SELECTION_WIDGET_HEIGHT = 150;

    // Resources
    private List input = new ArrayList(); // List of project resources objects
    // used to populate treeviewer

    private int pageToDisplay;
    /**
     * Compared with pageToDisplay in createControl; any value other than
     * DISPLAY_SELECT_CONTROL_PAGE produces the message file layout.
     */
    public static final int DISPLAY_SELECT_CONTROL_PAGE = 1;
    public static final int DISPLAY_SELECT_MESSAGE_FILE_PAGE = 2;

    // Library Selection
    protected ISeriesConnectionCombo connCombo = null; // Connection list

    Combo cbLibFilter; // = * or *LIBL, *CURLIB, *USRLIBL

    /**
     * These flags are rewritten on every checkControlPageComplete call; only pageIsComplete
     * decides the setPageComplete call.
     */
    private boolean controlFileSelected = false;
    private boolean serverSelected = false;
    private boolean librarySelected = false;
    private boolean pageIsComplete = false;

    /**
     * Created only by the message file layout, so it stays null when the control file layout is
     * shown.
     */
    Tree trFile = null;

    Label lTreeText = null;

    /**
     * Filled from the widgets by checkControlPageComplete or by a tree selection, then passed by
     * finish to AS400MsgFileCaller.
     */
    String library;
    String connectionName;

    private Label lLibFilter;

    /**
     * Set only when a message-file node (an item with a parent) is selected in trFile.
     */
    String messageFile;

    /**
     * Attached with setData to library and message-file items in trFile to tag which kind of node
     * each item is.
     */
    final Integer LIBRARY_NODE = new Integer(0);
    private final Integer FILE_NODE = new Integer(1);

    /**
     * Supplies every title, label and button text on the page by key.
     */
    private ResourceBundle res = WebFacingPlugin.loadResourceBundle("messagetool");

    /**
     * The page starts incomplete; pageToDisplay is only stored here and takes effect later in
     * createControl.
     */
    public SelectControlOrMessageFilePage(IWorkbench workbench, IStructuredSelection selection, int pageToDisplay) {
        super("MessageToolPage2"); //$NON-NLS-1$ NONNLS1
        setPageComplete(false);

        WFImages.loadImages();

        this.pageToDisplay = pageToDisplay;
    }

    /**
     * (non-Javadoc) Method declared on IDialogPage.
     */
    public void createControl(Composite parent) {
        // Two possibilities - Control File Tree (with check boxes), and single
        // select Message File Tree.
        topLevel = new Composite(parent, SWT.NONE);

        // Both builders add their widgets under topLevel and end by making it the page control.
        if (pageToDisplay == DISPLAY_SELECT_CONTROL_PAGE)
            setTheControlFilePage();
        else
            setTheMessageFilePage();
    }

    /**
     * Returns a content provider for <code>IResource</code>s that returns only children of the given resource type.
     */
    private ITreeContentProvider getResourceProvider(final int resourceType) {
        // Each provider instance filters container members by a type mask. With FOLDER|PROJECT it
        // gives the tree side only folders, because a "_ctl.xml" file fails the mask. With FILE it
        // gives the list side only control files, because folders fail the mask.
        return new WorkbenchContentProvider() {
            public Object[] getChildren(Object element) {
                if (element instanceof IContainer) {
                    IResource[] members = null;
                    try {
                        // A container whose members cannot be read shows as having no children
                        // rather than raising an error.
                        members = ((IContainer) element).members();
                    } catch (CoreException e) {
                        // just return an empty set of children
                        return new Object[0];
                    }

                    // filter out the desired resource types
                    ArrayList results = new ArrayList();
                    // A member must share a bit with resourceType. It is then kept if its
                    // extension is "xml" and its name ends in "_ctl.xml", or if it is a folder.
                    for (int i = 0; i < members.length; i++) {
                        // And with resource type
                        if ((members[i].getType() & resourceType) > 0) {
                            // Only list folders and control files.
                            if (members[i].getFileExtension() != null && members[i].getFileExtension().compareTo("xml") == 0 //$NON-NLS-1$ NONNLS1
                                    && members[i].getName().endsWith("_ctl.xml")) //$NON-NLS-1$ NONNLS1
                                results.add(members[i]);
                            // Folders get here only when the mask includes FOLDER.
                            if (members[i].getType() == IResource.FOLDER)
                                results.add(members[i]);
                        }
                    }
                    // An ArrayList element is the page's input list, so its projects become the
                    // tree roots.
                    return results.toArray();
                } else if (element instanceof ArrayList)
                    return (((ArrayList) element).toArray());

                // input element case
                return new Object[0];
            }
        };
    }

    /**
     * Creates push buttons for selecting all or none of the items in the tree and assigns them behaviors.
     */
    private void createButtonsGroup(Composite parent) {
        // top level group
        Composite buttonComposite = new Composite(parent, SWT.NONE);
        // Two equal-width columns hold the select-all and deselect-all buttons side by side in a
        // 200-pixel-wide group.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        buttonComposite.setLayout(layout);
        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL);
        data.widthHint = 200;
        buttonComposite.setLayoutData(data);

        // select all button
        Button selectButton = new Button(buttonComposite, SWT.PUSH);
        selectButton.setText(res.getString("SelectControlOrMessageFilePage.selectButton.Text")); //$NON-NLS-1$
        selectButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        selectButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Completeness is rechecked directly after a bulk change so the Next button
                // reflects the new check state.
                resourceGroup.setAllSelections(true);
                checkControlPageComplete();
            }
        });

        // de-select all button
        Button deselectButton = new Button(buttonComposite, SWT.PUSH);
        deselectButton.setText(res.getString("SelectControlOrMessageFilePage.deselectButton.Text")); //$NON-NLS-1$
        deselectButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        deselectButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // With nothing checked, controlFileSelected becomes false and the page turns
                // incomplete.
                resourceGroup.setAllSelections(false);
                checkControlPageComplete();
            }
        });
    }

    /**
     * Update the list of selected resources.
     */
    public void setTheProject(IProject project) {
        // Test if project is open

        this.input.clear();

        // A closed project leaves the input list empty, so the resource tree has no roots.
        if (project.isOpen()) {
            // Add selection
            this.input.add(project);
        }
    }

    /**
     * Builds the control file layout: connection combo, library filter, then the resource
     * tree/list group and its buttons.
     */
    private void setTheControlFilePage() {
        setTitle(res.getString("SelectControlOrMessageFilePage.ControlPage.Title")); //$NON-NLS-1$

        // Set topLevel layout
        topLevel.setLayout(new GridLayout());
        topLevel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));

        Composite composite = new Composite(topLevel, SWT.NULL);
        GridLayout gLayout = new GridLayout();
        gLayout.numColumns = 2;
        composite.setLayout(gLayout);
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

        Composite innerComp2 = new Composite(composite, SWT.NULL);
        GridData gD = new GridData(GridData.FILL_HORIZONTAL);
        gD.horizontalSpan = 2;
        innerComp2.setLayoutData(gD);
        GridLayout gL2 = new GridLayout();
        gL2.verticalSpacing = 10;
        gL2.horizontalSpacing = 10;
        gL2.marginWidth = 0;
        innerComp2.setLayout(gL2);

        // Changing the connection reruns the completeness test, which also stores the new
        // connection name.
        connCombo = createConnectionComposite(innerComp2);
        connCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                checkControlPageComplete();
            }
        });

        // Insert Library Filter Combo
        Label lLib = new Label(composite, SWT.NULL);
        lLib.setText(res.getString("SelectControlOrMessageFilePage.LibraryFilter.Text")); //$NON-NLS-1$
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        lLib.setLayoutData(gridData);

        // An editable drop-down, so the user can type a library filter besides the three listed
        // values.
        cbLibFilter = new Combo(composite, SWT.DROP_DOWN);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // Selecting index 0 makes "*LIBL" the starting filter, so librarySelected is true until
        // the text is cleared.
        loadLibraryFilterCombo(); // These are the correct three type of
        // filters
        cbLibFilter.select(0);

        // Fires for typed text as well as list choices, keeping the library field current.
        cbLibFilter.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                checkControlPageComplete();
            }
        });

        // The tree side shows projects and folders and the list side shows control files, both
        // drawn from the input list filled by setTheProject.
        resourceGroup = new ResourceTreeAndListGroup(topLevel, input, getResourceProvider(IResource.FOLDER | IResource.PROJECT), new WorkbenchLabelProvider(),
                getResourceProvider(IResource.FILE), new WorkbenchLabelProvider(), SWT.NONE, true);

        createButtonsGroup(topLevel);
        resourceGroup.addCheckStateListener(this);
        setControl(topLevel);
    }

    /**
     * Builds the message file layout: connection combo, library filter, a load button, a caption
     * label and a lazily filled tree.
     */
    private void setTheMessageFilePage() {
        setTitle(res.getString("SelectControlOrMessageFilePage.MessageFile.Title")); //$NON-NLS-1$

        topLevel.setLayout(new GridLayout());
        topLevel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
        GridData gD;

        Composite composite = new Composite(topLevel, SWT.NULL);
        GridLayout gLayout = new GridLayout();
        gLayout.numColumns = 2;
        composite.setLayout(gLayout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite innerComp2 = new Composite(composite, SWT.NULL);
        gD = new GridData(GridData.FILL_HORIZONTAL);
        gD.horizontalSpan = 2;
        innerComp2.setLayoutData(gD);
        GridLayout gL2 = new GridLayout();
        gL2.verticalSpacing = 10;
        gL2.horizontalSpacing = 10;
        gL2.marginWidth = 0;
        innerComp2.setLayout(gL2);

        connCombo = createConnectionComposite(innerComp2);

        // Insert Library Filter Combo
        lLibFilter = new Label(composite, SWT.NULL);
        lLibFilter.setText(res.getString("SelectControlOrMessageFilePage.LibraryFilter.Text")); //$NON-NLS-1$
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        lLibFilter.setLayoutData(gridData);

        cbLibFilter = new Combo(composite, SWT.DROP_DOWN);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        loadLibraryFilterCombo(); // These are the correct three type of
        // filters
        cbLibFilter.select(0);

        Label lref = new Label(composite, SWT.NULL);
        gD = new GridData(GridData.FILL_HORIZONTAL);
        gD.horizontalSpan = 2;
        lref.setLayoutData(gD);
        lref.setText(res.getString("SelectControlOrMessageFilePage.MessageFile.RefreshLabel.Text")); //$NON-NLS-1$

        Button bLoadMessageFiles = new Button(composite, SWT.PUSH);
        gD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gD.horizontalSpan = 2;
        gD.widthHint = 90;
        gD.heightHint = 30;
        bLoadMessageFiles.setLayoutData(gD);
        bLoadMessageFiles.setText(res.getString("SelectControlOrMessageFilePage.MessageFile.RefreshButton.Text")); //$NON-NLS-1$
        bLoadMessageFiles.setEnabled(true);
        bLoadMessageFiles.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {

                // Without a chosen connection the button does nothing and the tree keeps its old
                // contents.
                ISeriesConnection conn = connCombo.getISeriesConnection();
                if (conn == null) {
                    return;
                }

                // Clears earlier results and the caption before loading, so repeated clicks do not
                // stack libraries.
                if (trFile.getItemCount() > 0) {
                    trFile.removeAll();
                    lTreeText.setText(""); //$NON-NLS-1$
                }

                ISeriesLibrary[] libraries = null;
                FileSubSystem fileSS = null;
                String filter = cbLibFilter.getText();

                // An empty filter loads nothing, leaving the tree cleared.
                if (filter.length() > 0) {
                    fileSS = conn.getISeriesFileSubSystem();
                    if (null != fileSS) {
                        try {
                            // Lists the libraries that match the filter text. An empty or null
                            // result returns with an empty tree, and a SystemMessageException is
                            // caught and ignored, leaving any items already added.
                            libraries = fileSS.listLibraries(getShell(), filter);
                            if (libraries == null || libraries.length <= 0) {
                                return;
                            }

                            // Load library list into the tree.
                            TreeItem[] tiLibraries = new TreeItem[libraries.length];

                            // Each library gets one blank placeholder child so the tree shows it
                            // as expandable; real message files load only when it is expanded.
                            for (int i = 0; i < libraries.length; i++) {
                                tiLibraries[i] = new TreeItem(trFile, SWT.NULL);
                                tiLibraries[i].setText(libraries[i].getName());
                                tiLibraries[i].setImage(WFImages.LIBRARY_TREE_IMAGE);
                                tiLibraries[i].setData(LIBRARY_NODE);

                                // Add dummy file Nodes
                                buildFileNodes(tiLibraries[i], true);
                            }
                        } catch (SystemMessageException exc) {
                        }
                    }
                }
            }
        });

        // Outer Composite for TreeView Label, and Tree
        Composite innerComp3 = new Composite(composite, SWT.NULL);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        innerComp3.setLayoutData(gridData);
        GridLayout gL = new GridLayout();
        gL.verticalSpacing = 0;
        gL.horizontalSpacing = 0;
        gL.marginWidth = 0;
        innerComp3.setLayout(gL);

        lTreeText = new Label(innerComp3, SWT.BORDER);
        gD = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END);
        lTreeText.setLayoutData(gD);

        // SINGLE selection means getSelection returns at most one item, which the selection
        // listener reads at index 0.
        trFile = new Tree(innerComp3, SWT.SINGLE | SWT.BORDER);
        gD = new GridData(GridData.FILL_HORIZONTAL);
        gD.widthHint = (int) 200;
        // Sized to show about eleven rows.
        gD.heightHint = trFile.getItemHeight() * 11;
        trFile.setLayoutData(gD);

        // Each expansion calls buildFileNodes without the placeholder flag, which queries the
        // server again and replaces the children.
        trFile.addTreeListener(new TreeAdapter() {
            public void treeExpanded(TreeEvent e) {
                expand(e);
            }
        });

        trFile.addSelectionListener(new org.eclipse.swt.events.SelectionAdapter() {
            public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {
                // Determine if library or file item selected
                Tree filesTree = (Tree) e.widget;
                TreeItem[] selections = filesTree.getSelection();
                ISeriesConnection conn = null;

                // Items with a parent item are treated as message files; top-level items are
                // libraries.
                if (selections[0].getParentItem() != null) {
                    conn = connCombo.getISeriesConnection();

                    messageFile = selections[0].getText();
                    connectionName = conn.getConnectionName();
                    // The library stored is the filter combo's text, not the parent library node's
                    // name.
                    library = cbLibFilter.getText();
                    lTreeText.setText(connectionName + " " + library + " " + messageFile); //$NON-NLS-2$ //$NON-NLS-1$

                    // The chosen message file name is shared with the rest of the wizard through
                    // LinkingModule.
                    LinkingModule.setMessageFileName(messageFile);

                    setPageComplete(true);
                } else {
                    // Selecting a library clears the caption and blocks moving on until a file is
                    // chosen.
                    lTreeText.setText(" "); //$NON-NLS-1$
                    setPageComplete(false);
                }
            }
        });

        setControl(topLevel);
    }

    /**
     * Builds the message list for the next pages from the fields recorded by this page, then hands
     * it to LinkingModule.
     */
    public void finish() {
        List lmsgList = new ArrayList();
        // Project types 1 and 2 take the control file branch; any other type loads the whole
        // message file.
        if (LinkingModule.getProjectType() != 1 && LinkingModule.getProjectType() != 2) {
            // Get the list of all messages from the As400 for the specified
            // message file.
            List lMessages = AS400MsgFileCaller.getAllMessages(connectionName, library, messageFile);
            // A null result returns early, so no list is stored and neither page setter is called.
            if (lMessages == null)
                return;

            // Turn off the isSelected and controlFile Flags;
            for (int i = 0; i < lMessages.size(); i++) {
                // Fetched messages start unselected and with no control file, unlike messages
                // taken from control files.
                MsgInfo msg = (MsgInfo) lMessages.get(i);
                msg.isSelected = false;
                msg.controlFile = null;
            }

            lmsgList.addAll(lMessages);
            // An empty MsgInfo is inserted at index 0, ahead of the fetched messages.
            lmsgList.add(0, new MsgInfo());
        } else {
            // Get the highlighted control file.
            List lControl = resourceGroup.getAllCheckedListItems();

            // Each checked control file is read from its filesystem location, and its messages are
            // appended in check order.
            for (int i = 0; i < lControl.size(); i++) {
                String filename = ((IResource) lControl.get(i)).getLocation().toString();
                File f = new File(filename);

                List lMessageNums = new ArrayList();
                String lMessageFileName = null;

                try {
                    FileReader fr = new FileReader(f);
                    LineNumberReader ln = new LineNumberReader(fr);
                    String line;

                    // Reading stops at the closing message_file line. Each other line is split at
                    // its first '>' and the text before it must exactly equal "<name" or
                    // "<msg_id", so a line with leading spaces does not match. Example:
                    // "<msg_id>MSG0001</msg_id>" gives token "<msg_id", then nextToken("<")
                    // returns ">MSG0001" and substring(1) gives "MSG0001".
                    while ((line = ln.readLine()) != null) {

                        if (line.trim().compareTo("<message_file>") == 0) //$NON-NLS-1$
                            continue;
                        if (line.trim().compareTo("</message_file>") == 0) //$NON-NLS-1$
                            break;

                        StringTokenizer st = new StringTokenizer(line);
                        try {
                            // When several name lines appear, the last one read becomes the
                            // message file name.
                            String token = st.nextToken(">"); //$NON-NLS-1$
                            if (token.compareTo("<name") == 0) //$NON-NLS-1$
                                lMessageFileName = st.nextToken("<").substring(1); //$NON-NLS-1$

                            if (token.compareTo("<msg_id") == 0) //$NON-NLS-1$
                                lMessageNums.add(new String(st.nextToken("<") //$NON-NLS-1$
                                        .substring(1)));
                        } catch (Exception e) {
                            // A line with no tokens (for example a blank line) throws from
                            // nextToken and is skipped.
                            continue;
                        }
                    }
                    // The collected ids are copied into an array in file order for the server
                    // call.
                    String[] msgIds = new String[lMessageNums.size()];

                    for (int j = 0; j < lMessageNums.size(); j++) {
                        msgIds[j] = (String) lMessageNums.get(j);
                    }

                    // Get a list of the messages contained in the Control
                    // file.
                    List lMessages = AS400MsgFileCaller.getControlFileMessages(connectionName, library, lMessageFileName, msgIds);

                    // A null result stops finish entirely, discarding messages already collected
                    // from earlier control files.
                    if (lMessages == null)
                        return;

                    for (int j = 0; j < lMessages.size(); j++) {
                        MsgInfo msg = (MsgInfo) lMessages.get(j);
                        // Messages are preselected and tagged with the path of the control file
                        // that listed them.
                        msg.isSelected = true;
                        msg.controlFile = filename;
                    }

                    lmsgList.addAll(lMessages);
                } catch (IOException ioex) {
                    // A read failure is printed and only that file is skipped; later checked files
                    // are still processed.
                    System.out.println(ioex);
                    ioex.printStackTrace();
                }
            }

            // The empty MsgInfo goes to index 0 here as well, ahead of all control-file messages.
            lmsgList.add(0, new MsgInfo());
        }

        // The message list is stored between the calls that set the third and fourth wizard pages.
        LinkingModule.getMessageToolWizard().setThirdPage();
        LinkingModule.setListOfMessages(lmsgList);
        LinkingModule.getMessageToolWizard().setFourthPage();
    }

    /**
     * Create a connection combo box.
     * 
     * @param parent
     *            The parent composite in which the connecion combo will be constructed.
     */
    protected ISeriesConnectionCombo createConnectionComposite(Composite parent) {

        String recallValue = "*"; //$NON-NLS-1$
        // Assigns the field here as well as returning the combo, which the caller assigns again.
        connCombo = new ISeriesConnectionCombo(parent, null, true);
        return connCombo;
    }

    /**
     * Load the library filter values.
     */
    public void loadLibraryFilterCombo() {
        // Index 0 is "*LIBL", which both layouts select as the starting filter.
        cbLibFilter.add("*LIBL"); //$NON-NLS-1$
        cbLibFilter.add("*CURLIB"); //$NON-NLS-1$
        cbLibFilter.add("*USRLIBL"); //$NON-NLS-1$
    }

    /**
     * Any check or uncheck in the resource group reruns the completeness test.
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
        checkControlPageComplete();
    }

    /**
     * Wired only to control-layout widgets, which is the only layout where resourceGroup exists.
     */
    public void checkControlPageComplete() {
        ISeriesConnection conn = connCombo.getISeriesConnection();

        if (conn == null)
            serverSelected = false;
        else
            serverSelected = true;

        // Any non-empty filter text counts as a library choice, whether typed or picked.
        if (cbLibFilter.getText().compareTo("") == 0) //$NON-NLS-1$
            librarySelected = false;
        else
            librarySelected = true;

        // At least one checked control file in the list side is required.
        if (resourceGroup.getAllCheckedListItems().size() > 0)
            controlFileSelected = true;
        else
            controlFileSelected = false;

        // A selected connection is not required to complete the page.
        serverSelected = true;

        // With serverSelected forced to true, completeness is controlFileSelected and
        // librarySelected. For example, one checked file with "*LIBL" completes the page, while
        // empty filter text does not.
        pageIsComplete = controlFileSelected & librarySelected & serverSelected;

        // Stored on every call so finish sees the latest filter text even when the page stays
        // incomplete.
        library = cbLibFilter.getText();

        if (conn != null)
            connectionName = conn.getConnectionName();

        // Finish is disallowed from this page on every check, whatever the outcome.
        LinkingModule.finishAllowed(false);

        if (pageIsComplete == true)
            setPageComplete(true);
        else
            setPageComplete(false);
    }

    /**
     * Allows moving to the next page only when this page is complete.
     */
    public boolean canFlipToNextPage() {
        // Next is enabled only after the page has been marked complete by one of the listeners.
        return isPageComplete();
    }

    /**
     * Fill in the next level of the library node.
     */
    protected void buildFileNodes(TreeItem parent, boolean placeholder) {

        // A placeholder is a blank-text child that only makes the library node expandable.
        if (placeholder) {
            TreeItem tiFiles = new TreeItem(parent, SWT.NULL);
            tiFiles.setText(" "); //$NON-NLS-1$

            return;
        }

        String filter = parent.getText() + "/*ALL OBJTYPE( *MSGF )"; // matches all message files. //$NON-NLS-1$

        if (filter.length() > 0) {
            ISeriesConnection conn = connCombo.getISeriesConnection();
            FileSubSystem fileSS = null;
            ISeriesObject[] files = null;
            // Without a connection no subsystem is found, and the existing children, including the
            // placeholder, stay as they are.
            if (conn != null)
                fileSS = conn.getISeriesFileSubSystem();

            if (null != fileSS) {
                try {
                    files = fileSS.listObjects(getShell(), filter);

                    // Old children are disposed before adding the new ones, so the placeholder is
                    // removed and re-expanding does not duplicate files.
                    TreeItem[] subItems = parent.getItems();
                    for (int i = 0; i < subItems.length; i++) {
                        subItems[i].dispose();
                    }

                    // With no matching message files, the library is left with no children.
                    if (files == null || files.length <= 0)
                        return;

                    TreeItem[] tiFiles = new TreeItem[files.length];

                    for (int i = 0; i < files.length; i++) {
                        tiFiles[i] = new TreeItem(parent, SWT.NULL);
                        // Names are trimmed because the selection listener stores the item text
                        // directly as the message file name.
                        tiFiles[i].setText(files[i].getName().trim());
                        tiFiles[i].setImage(WFImages.FILE_TREE_IMAGE);
                        tiFiles[i].setData(FILE_NODE);
                    }
                } catch (SystemMessageException exc) {
                }
            }
        }
    }

    /**
     * The expanded item is always passed on as a library node, so every expansion reloads its
     * message files from the server.
     */
    protected void expand(TreeEvent e) {

        TreeItem item = (TreeItem) e.item;

        buildFileNodes(item, false);
    }
}
