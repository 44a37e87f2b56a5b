/*
 * Provides a wizard page that imports files from an archive into an SCA project. Each change to
 * the archive path tries to open the archive, walks its entries into file elements and lists its
 * top-level .composite files in a checked tree, grouped by the targetNamespace read from each
 * file. The target must match one of the SCA projects cached when the page is built. On finish the
 * archive is walked again and imported in batches: Java binaries, Java sources, other files,
 * checked composites and, optionally, composite diagrams. Shared fields hold the open archive
 * handle and the structure provider that the tree's content and label providers read from.
 */
package com.ibm.etools.sca.internal.ui.packaging.wizard;

import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelUtil;
import com.ibm.etools.sca.internal.core.packaging.ArchiveFileLeveledStructureProvider;
import com.ibm.etools.sca.internal.core.packaging.IArchiveFileImportStructureProvider;
import com.ibm.etools.sca.internal.core.packaging.IImportDataStructureProvider;
import com.ibm.etools.sca.internal.core.project.facet.FacetUtils;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;
import com.ibm.etools.sca.internal.ui.controls.common.AbstractSelectionListener;
import com.ibm.etools.sca.internal.ui.controls.common.IPackButtonAction;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControlFactory;
import com.ibm.etools.sca.internal.ui.controls.common.registry.SelectionControlFactoryRegistry;
import com.ibm.etools.sca.internal.ui.navigator.node.NamespaceNode;
import com.ibm.etools.sca.internal.ui.preferences.ImportExportPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.dialogs.WizardResourceImportPage;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class ArchiveFileImportPage extends WizardResourceImportPage {
    /**
     * Help context suffix; createControl prefixes it with a fixed string to register context help
     * on the page's top-level composite.
     */
    private String INFOPOP_SCA_IMPORT_WIZARD = "SCA_IMPORT_WIZARD"; //$NON-NLS-1$

    /**
     * Preferred initial text for the archive combo; initialPopulateArchiveLocationField uses it
     * before falling back to currentResourceSelection.
     */
    private String initialSourceArchiveFieldValue;

    /**
     * SCA projects found when the page was built. Null (the lookup threw) and empty are treated
     * alike by every check: no target can be accepted and the page cannot complete.
     */
    private ISCAProject[] currentAvailableSCAProjects;

    /**
     * Target project for the import, set from the initial selection, the container dialog's
     * validator or a matching typed name, and cleared when the typed name matches no SCA project.
     * finish passes it to ImportOperation to find the Java binary and source locations.
     */
    private IProject currentImportIntoProject;

    /**
     * Full workspace path of the target project, such as /Orders. It is the destination for other
     * files, composites and diagrams, and the fallback for binaries and sources.
     */
    private IPath containerPath;

    /**
     * Lazily created image cache for the label provider; after a fully successful finish it is
     * shut down and reset to null, so a later getImage builds a new one.
     */
    private ResourceUtil resourceUtil;

    private ImportExportPreferences scaUIPreferences; // store values for

    // import/export preference
    // page and this dialog

    private IStructuredSelection initialSelection;

    /**
     * Resource whose path fills the archive combo when no initial value is set; see
     * initialPopulateArchiveLocationField.
     */
    private IResource currentResourceSelection;

    /**
     * Structure provider of the archive opened by getFileSystemTree. The tree's content and label
     * providers read composite contents through it, so it must be set before the tree gets input
     * or asks for labels; it is null when the archive could not be opened.
     */
    private IArchiveFileImportStructureProvider archiveCurrentProvider;

    // name extension masks shown in file browse dialogs
    private static final String[] FILE_IMPORT_MASK = { "*.jar;*.zip", //$NON-NLS-1$
            "*.*" }; //$NON-NLS-1$

    /**
     * Dialog settings key under which the archive path history is stored and later read back into
     * the combo's drop-down.
     */
    private static final String STORE_SOURCE_NAMES_PREFERENCE = "ArchiveFileImportPage.STORE_SOURCE_NAMES_PREFERENCE"; //$NON-NLS-1$

    /**
     * Non-composite files collected from every folder of the archive by initializeZipFileSystem;
     * finish splits it by extension into import batches. It is cleared after each display, so
     * repeated path edits don't accumulate entries.
     */
    protected ArrayList<MinimizedFileElement> allFileSystemElements = new ArrayList<MinimizedFileElement>();

    protected List<Object> selectedTypes = new ArrayList<Object>();

    // GUI Objects
    protected Text importIntoProjectNameField;

    protected Button importIntoFolderBrowseButton;

    protected Combo sourceArchiveNameField;

    protected Button overwriteExistingFilesCheckbox;

    protected Button importCompositeDiagramFilesCheckbox;

    protected Button sourceArchiveBrowseButton;

    /**
     * Checked tree of composites built by the registered selection-control factory; it holds the
     * user's check state, which finish reads through getCheckedComposites.
     */
    protected ISelectionControl compositeSelection;

    protected Composite sourceArchiveGroup;

    protected Link preferencePageLink;

    /**
     * Id of the import/export preference page, used both as the page to open and as the only page
     * listed in the dialog.
     */
    private static final String PREFERENCE_PAGE_ID = "com.ibm.etools.sca.ui.preferences.importExportPreferencePage"; //$NON-NLS-1$

    /**
     * Composite files found at the archive's top level; handed to the tree as its root object.
     */
    private ArrayList<MinimizedFileElement> compositesList = new ArrayList<MinimizedFileElement>();

    /**
     * Registry key looked up in SelectionControlFactoryRegistry to get the factory that builds the
     * composite tree.
     */
    private static final String COMPOSITE_SELECTION_CONTROL_FACTORY_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControlFactory"; //$NON-NLS-1$

    /**
     * Objects highlighted in the tree, kept by ExportTreeSelectionListener; the label provider
     * appends the path to these. This is separate from the check state.
     */
    private Object[] currentSelections;

    /**
     * Number of composites per qualified name string, such as {urn:shop}Store -> 2; rebuilt on
     * each tree input and read by the label provider to decorate duplicates.
     */
    private HashMap<String, Integer> duplicatesMap = new HashMap<String, Integer>();

    /*
     * A handle to the source zip file.
     */
    private ZipFile sourceFileHandle_;

    /**
     * Creates an archive file import wizard page.
     * 
     */

    public ArchiveFileImportPage(IWorkbench workbench,
            IStructuredSelection selection) {
        // Delegates with a fixed page name, then sets the texts. The selection is stored here,
        // after the delegate has already cached the SCA projects; it is only read later, when
        // createControl builds the project group.
        this("archiveFileImportPage1", workbench, selection); //$NON-NLS-1$
        setTitle(Messages.SCA_ARCHIVE_EXPORT_TITLE); // NON-NLS-1
        setDescription(Messages.SCA_ARCHIVE_IMPORT_DESCRIPTION_TEXT); // NON-NLS-1
        this.initialSelection = selection;
    }

    /**
     * Creates an archive file import wizard page.
     * 
     * @param pageName
     *            java.lang.String
     * @param selection
     *            org.eclipse.jface.viewers.IStructuredSelection
     */
    protected ArchiveFileImportPage(String pageName, IWorkbench workbench,
            IStructuredSelection selection) {
        // Loads the import preferences and caches the workspace's SCA projects; within this class
        // the cache is filled only here, so the list stays as it was when the page was created.
        super(pageName, selection);
        this.scaUIPreferences = new ImportExportPreferences();
        cacheAllAvailableSCAProjects();
    }

    /**
     * Create contents of wizard
     * 
     * @param parent
     */
    @Override
    public void createControl(Composite parent) {
        // initializeDialogUnits must run before the groups call setButtonLayoutData, which
        // converts dialog units to pixels using the font metrics it records.
        initializeDialogUnits(parent);

        // top level group
        Composite composite = new Composite(parent, SWT.NONE);
        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(
                        composite,
                        "com.ibm.etools.sca.ui." + INFOPOP_SCA_IMPORT_WIZARD); //$NON-NLS-1$

        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL));
        composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        composite.setFont(parent.getFont());

        // The order matters: setting the archive and project texts in createIntoProjectGroup fires
        // modify handlers that use compositeSelection, which createSourceGroup creates first.
        createSourceGroup(composite);
        createIntoProjectGroup(composite);
        createOptionsGroup(composite);

        // restoreWidgetValues only adds drop-down items without changing the combo text, so it
        // does not start an archive load.
        restoreWidgetValues();
        updateWidgetEnablements();
        // Completion is forced false and the error cleared after updateWidgetEnablements, so a new
        // page opens without the error that determinePageCompletion may just have set.
        setPageComplete(false);
        setErrorMessage(null); // should not initially have error message

        setControl(composite);

        this.sourceArchiveGroup.setFocus();
    }

    /**
     * Builds the archive row, then the composite tree, then the tree's buttons; the buttons step
     * needs compositeSelection to exist already.
     */
    protected void createSourceGroup(Composite parent) {
        createSourceArchiveGroup(parent);

        createCompositesSelectionGroup(parent);
        createSelectionButtonsGroup(parent);
    }

    /**
     * Three-column row: label, editable path combo with history, and browse button.
     */
    protected void createSourceArchiveGroup(Composite parent) {
        this.sourceArchiveGroup = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        this.sourceArchiveGroup.setLayout(layout);
        this.sourceArchiveGroup.setFont(parent.getFont());
        this.sourceArchiveGroup.setLayoutData(new GridData(
                GridData.FILL_HORIZONTAL));

        Label groupLabel = new Label(this.sourceArchiveGroup, SWT.NONE);
        groupLabel.setText(Messages.SCA_IMPORT_FROM_ARCHIVE_LABEL_TEXT);
        groupLabel.setFont(parent.getFont());

        // source name entry field
        this.sourceArchiveNameField = new Combo(this.sourceArchiveGroup,
                SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 250;
        this.sourceArchiveNameField.setLayoutData(data);
        this.sourceArchiveNameField.setFont(parent.getFont());
        // Picking a history item adds it to the combo items if needed, selects it and re-evaluates
        // completion.
        this.sourceArchiveNameField.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateFromSourceField();
            }
        });
        // Runs on every text change, including each keystroke and each programmatic setText, so
        // every intermediate path is tried as an archive.
        this.sourceArchiveNameField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                handleArchiveNameFieldModified();
            }
        });

        // source browse button
        this.sourceArchiveBrowseButton = new Button(this.sourceArchiveGroup,
                SWT.PUSH);
        this.sourceArchiveBrowseButton.setText(Messages.SCA_BROWSE_BUTTON_TEXT);
        SelectionListener listener = new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                handleArchiveSourceBrowseButtonPressed();
            }
        };
        this.sourceArchiveBrowseButton.addSelectionListener(listener);
        this.sourceArchiveBrowseButton.setLayoutData(new GridData(
                GridData.HORIZONTAL_ALIGN_FILL));
        this.sourceArchiveBrowseButton.setFont(parent.getFont());
        setButtonLayoutData(this.sourceArchiveBrowseButton);
    }

    protected void createCompositesSelectionGroup(Composite parent) {
        // left-hand side
        this.compositeSelection = getCompositeSelectionControlAsCheckedTree(parent);

        // analyze and check state listener
        ICheckStateListener listener = new ICheckStateListener() {
            // updateWidgetEnablements sets completion first; the error line is then chosen in
            // priority order: no composite checked, then an empty or non-SCA project name, else
            // cleared. isImportProjectValidSCA also updates containerPath and
            // currentImportIntoProject when the name matches.
            public void checkStateChanged(final CheckStateChangedEvent event) {
                updateWidgetEnablements();

                if (ArchiveFileImportPage.this.compositeSelection
                        .isNothingSelected()) {
                    ArchiveFileImportPage.this
                            .setErrorMessage(Messages.SCA_IMPORT_WIZARD_NO_COMPOSITES_CHECKED_MESSAGE);
                    ArchiveFileImportPage.this.setPageComplete(false);
                } else if ((ArchiveFileImportPage.this.importIntoProjectNameField == null)
                        || ArchiveFileImportPage.this.importIntoProjectNameField
                                .getText().equals("") //$NON-NLS-1$
                        || !isImportProjectValidSCA()) {
                    ArchiveFileImportPage.this
                            .setErrorMessage(Messages.SCA_WORKSPACE_PROJECT_TEXT_ENTRY_ERROR_MESSAGE);
                    ArchiveFileImportPage.this.setPageComplete(false);
                } else {
                    ArchiveFileImportPage.this.setErrorMessage(null);
                }
            }
        };

        this.compositeSelection.addListenerObject(listener);
    }

    /**
     * Builds the checked tree through the registered factory and wires it to this page: the
     * content provider groups composites by namespace, the label provider decorates duplicates and
     * highlighted items, and the listener tracks highlighting. The root starts null so the tree
     * stays empty until an archive is loaded, and initialize is called last, after every provider
     * is in place.
     */
    private ISelectionControl getCompositeSelectionControlAsCheckedTree(
            Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);

        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        composite.setFont(parent.getFont());
        final ISelectionControlFactory compositeSelectionControlFactory = SelectionControlFactoryRegistry
                .getInstance()
                .getSelectionControlFactory(
                        COMPOSITE_SELECTION_CONTROL_FACTORY_NAME);
        final ISelectionControl selectionControl = compositeSelectionControlFactory
                .create(
                        parent,
                        Messages.SCA_ARCHIVE_IMPORT_COMPOSITE_SELECTION_CONTROL_TITLE,
                        null);
        selectionControl.setTreeContentProvider(getFileProvider());
        selectionControl
                .setTreeLabelProvider(new ArchiveFileImportPage.DecoratorLabelProvider());
        selectionControl.setSelectionListener(new ExportTreeSelectionListener());
        selectionControl.setRootObject(null);
        selectionControl.setSearchScope(ISelectionControl.SCOPE.HIDE_ALL_SCOPE, true);
        selectionControl.initialize();

        return selectionControl;
    }

    /**
     * Put the composite selection buttons created by the
     * ICompositeSelectionAreaControl onto the presssenter
     * 
     * @param parent
     */

    protected final void createSelectionButtonsGroup(Composite parent) {
        // The control owns its buttons; this callback gives each one the page's standard button
        // layout data.
        this.compositeSelection.packButtons(new IPackButtonAction() {
            public void pack(Button b) {
                ArchiveFileImportPage.this.setButtonLayoutData(b);
            }
        });

        // Select All
        this.compositeSelection
                .addSelectionListenerToSelectAll(new AbstractSelectionListener() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        updateWidgetEnablements();
                    }
                });

        // Deselect All
        this.compositeSelection
                .addSelectionListenerToDeselectAll(new AbstractSelectionListener() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        // updateWidgetEnablements runs next and, with nothing checked,
                        // determinePageCompletion can replace this text with its own error.
                        setErrorMessage(Messages.SCA_IMPORT_WIZARD_NO_COMPOSITES_CHECKED_MESSAGE);
                        updateWidgetEnablements();
                    }
                });

        // Expansion and selection buttons stay disabled until an archive with composites is
        // displayed.
        enableSelectButtonGroup(false);
    }

    /**
     * Three-column row for the target project: label, free-text name field and browse button.
     */
    protected void createIntoProjectGroup(Composite parent) {
        Composite containerGroup = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        containerGroup.setLayout(layout);
        containerGroup.setLayoutData(new GridData(
                GridData.FILL_HORIZONTAL));
        containerGroup.setFont(parent.getFont());

        Label resourcesLabel = new Label(containerGroup, SWT.NONE);
        resourcesLabel.setText(Messages.SCA_IMPORT_INTO_FOLDER);
        resourcesLabel.setFont(parent.getFont());

        // project name entry field
        this.importIntoProjectNameField = new Text(containerGroup, SWT.SINGLE
                | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 250;
        this.importIntoProjectNameField.setLayoutData(data);
        this.importIntoProjectNameField.setFont(parent.getFont());
        ModifyListener modifyListener = new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                handleProjectNameManualEntry();
            }
        };
        // The listener is attached before the initial text is set below, so that setText runs
        // handleProjectNameManualEntry and resolves the project by name.
        this.importIntoProjectNameField.addModifyListener(modifyListener);

        // If input was selected, show the corresponding name
        if (this.initialSelection != null
                && ((this.initialSelection.getFirstElement() instanceof IProject))) {
            IProject selectedProject = (IProject) this.initialSelection
                    .getFirstElement();
            // The selected project becomes the target even if it is not an SCA project;
            // determinePageCompletion then refuses it when it lacks the SCA facet.
            this.currentImportIntoProject = selectedProject;
            if (this.currentAvailableSCAProjects != null
                    && this.currentAvailableSCAProjects.length != 0) {
                for (ISCAProject scaProject : this.currentAvailableSCAProjects) {
                    IProject project = scaProject.getProject();
                    if (project.getFullPath().equals(
                            selectedProject.getFullPath())) {
                        this.currentImportIntoProject = scaProject
                                .getProject();
                        this.containerPath = project.getFullPath();
                        setErrorMessage(null);

                        // The full path is shown relative, so /Orders appears as Orders, which is
                        // exactly the project name that handleProjectNameManualEntry compares
                        // against.
                        this.importIntoProjectNameField.setText(this.containerPath
                                .makeRelative().toString());

                        break;
                    }
                }
            }
        }

        this.importIntoFolderBrowseButton = new Button(containerGroup, SWT.PUSH);
        this.importIntoFolderBrowseButton.setText(Messages.SCA_BROWSE_BUTTON_TEXT);
        this.importIntoFolderBrowseButton.setLayoutData(new GridData(
                GridData.HORIZONTAL_ALIGN_FILL));
        SelectionListener listener = new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                handleContainerBrowseButtonPressed();
            }
        };
        this.importIntoFolderBrowseButton.addSelectionListener(listener);
        this.importIntoFolderBrowseButton.setFont(parent.getFont());
        setButtonLayoutData(this.importIntoFolderBrowseButton);

        // Filling the archive combo here fires handleArchiveNameFieldModified, which uses the
        // composite tree that createSourceGroup has already built.
        initialPopulateArchiveLocationField();
    }

    /**
     * Both checkboxes start from the stored preferences; initializeOperation reads the overwrite
     * flag, and finish reads the diagram flag.
     */
    protected void createOptionsGroup(Composite parent) {
        this.overwriteExistingFilesCheckbox = new Button(parent, SWT.CHECK);
        this.overwriteExistingFilesCheckbox
                .setText(Messages.SCA_OVERWRITE_EXISTING_RESOURCES_WITHOUT_WARNING_LABEL_TEXT);
        this.overwriteExistingFilesCheckbox.setFont(parent.getFont());
        this.overwriteExistingFilesCheckbox.setSelection(this.scaUIPreferences
                .getOverwriteExistingResourcesWarningPref());

        this.importCompositeDiagramFilesCheckbox = new Button(parent, SWT.CHECK);
        this.importCompositeDiagramFilesCheckbox
                .setText(Messages.SCA_IMPORT_COMPOSITE_FILES_MESSAGE);
        this.importCompositeDiagramFilesCheckbox.setFont(parent.getFont());
        this.importCompositeDiagramFilesCheckbox
                .setSelection(this.scaUIPreferences
                        .getImportDiagramFilesPref());

        // link that opens the preference page
        this.preferencePageLink = new Link(parent, SWT.NONE);
        this.preferencePageLink
                .setText(Messages.SCA_IMPORT_ARCHIVE_WIZARD_PREF_PAGE_LINK);
        this.preferencePageLink.setEnabled(true);
        this.preferencePageLink.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                openImportExportPreferencePage();
            }
        });
    }

    /*
     * This opens the import/Export preference page.
     */
    private void openImportExportPreferencePage() {

        // Restricts the dialog's page list to the single import/export page id and opens it on
        // that page.
        PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
                getShell(), PREFERENCE_PAGE_ID,
                new String[] { PREFERENCE_PAGE_ID }, null);

        dialog.open();
    }

    /*
     * Retrieve the selected resources and invoke the import operation.
     */
    public boolean finish() {

        // ensureSourceIsValid opens and closes the archive and shows an error dialog if it cannot
        // be read; nothing is imported in that case.
        if (!ensureSourceIsValid()) {
            return false;
        }

        // The history is saved before importing, so the path is remembered even if an import batch
        // fails.
        saveWidgetValues();

        List<Object> fileSystemObjects = null;
        boolean importCompositesSuccess = false;
        boolean importBinariesSuccess = false;
        boolean importSourcesSuccess = false;
        boolean importOtherSuccess = false;
        boolean importDiagramFilesSuccess = false;

        IPath projectPath = this.containerPath; // import- into -project path
        IProject project = this.currentImportIntoProject; // import-into
        // -project

        IPath binariesPath = ImportOperation.getJavaBinariesPath(project);
        // When ImportOperation gives no binaries location for the project, binaries go to the
        // project root.
        if (binariesPath == null || binariesPath.isEmpty()) {
            binariesPath = projectPath; // default
        }

        // The file lists were cleared after the tree was displayed, so they are rebuilt here from
        // the archive; this also reopens sourceFileHandle_ and replaces archiveCurrentProvider.
        initializeZipFileSystem();

        // import binaries resources
        Iterator<?> selectedResources = getAllFileSystemJavaBinaryFileElements()
                .iterator();
        // Each batch collects the underlying archive objects (getFileSystemObject) for
        // ImportOperation; an empty batch counts as a success.
        fileSystemObjects = new ArrayList<Object>();
        while (selectedResources.hasNext()) {
            fileSystemObjects.add(((FileSystemElement) selectedResources.next())
                    .getFileSystemObject());
        }
        if (fileSystemObjects != null && fileSystemObjects.size() > 0) {
            importBinariesSuccess = importResources(fileSystemObjects,
                    binariesPath);
        } else {
            importBinariesSuccess = true;
        }

        // Same fallback as for binaries: without a Java source location, sources go to the project
        // root.
        IPath sourcePath = ImportOperation.getJavaSourcesPathSegment(project);
        if (sourcePath == null || sourcePath.isEmpty()) {
            sourcePath = projectPath; // default
        }

        // import source resources
        selectedResources = getAllFileSystemJavaSourceFileElements().iterator();
        fileSystemObjects = new ArrayList<Object>();
        while (selectedResources.hasNext()) {
            fileSystemObjects.add(((FileSystemElement) selectedResources.next())
                    .getFileSystemObject());
        }
        if (fileSystemObjects != null && fileSystemObjects.size() > 0) {
            importSourcesSuccess = importResources(fileSystemObjects, sourcePath);
        } else {
            importSourcesSuccess = true;
        }

        // Other files go to the project root; getAllOtherFileSystemFileElements lists what is
        // excluded.
        selectedResources = getAllOtherFileSystemFileElements().iterator();
        fileSystemObjects = new ArrayList<Object>();
        while (selectedResources.hasNext()) {
            fileSystemObjects.add(((FileSystemElement) selectedResources.next())
                    .getFileSystemObject());
        }
        if (fileSystemObjects != null && fileSystemObjects.size() > 0) {
            importOtherSuccess = importResources(fileSystemObjects,
                    this.containerPath);
        } else {
            importOtherSuccess = true;
        }

        // import selected composites
        selectedResources = getCheckedComposites().iterator();
        fileSystemObjects = new ArrayList<Object>();
        while (selectedResources.hasNext()) {
            Object object = selectedResources.next();
            // Only file elements are imported; any other objects in the checked list, such as
            // namespace nodes, are skipped.
            if (object instanceof FileSystemElement) {
                fileSystemObjects.add(((FileSystemElement) object)
                        .getFileSystemObject());
            }
        }

        // Unlike the other batches, an empty composite batch leaves importCompositesSuccess false,
        // so finishing with nothing checked ends in the information dialog below and returns
        // false.
        if (fileSystemObjects != null && fileSystemObjects.size() > 0) {
            importCompositesSuccess = importResources(fileSystemObjects,
                    this.containerPath);
        }

        // import composite diagram files
        if (this.importCompositeDiagramFilesCheckbox.getSelection()) {
            // Diagram files are imported only when the option is on; otherwise this batch counts
            // as successful.
            selectedResources = getAllFileSystemCompositesDiagramFileElements()
                    .iterator();
            fileSystemObjects = new ArrayList<Object>();
            while (selectedResources.hasNext()) {
                fileSystemObjects
                        .add(((FileSystemElement) selectedResources.next())
                                .getFileSystemObject());
            }
            if (fileSystemObjects != null && fileSystemObjects.size() > 0) {
                importDiagramFilesSuccess = importResources(fileSystemObjects,
                        this.containerPath);
            } else {
                importDiagramFilesSuccess = true;
            }
        } else {
            importDiagramFilesSuccess = true;
        }

        // clear the provider cache
        ArchiveFileActions.clearCache(getContainer().getShell());

        // Closes the handle that initializeZipFileSystem opened through getFileSystemTree; a
        // failure to close is only traced.
        if (this.sourceFileHandle_ != null) {
            try {
                this.sourceFileHandle_.close();
            } catch (IOException e) {
                if (Trace.DEBUG) {
                    Activator.getTrace().trace(null, e.getMessage(), e);
                }
            }
        }

        // All five flags must be true. On success the cached label images are disposed; on any
        // failure they are kept and false keeps the wizard open.
        if (importCompositesSuccess && importBinariesSuccess
                && importSourcesSuccess && importOtherSuccess
                && importDiagramFilesSuccess) {
            if (this.resourceUtil != null) {
                this.resourceUtil.shutdown();
                this.resourceUtil = null;
            }

            return true;
        }

        // no resources were imported.
        MessageDialog
                .openInformation(
                        getContainer().getShell(),
                        Messages.SCA_INFORMATION_MESSAGE,
                        Messages.SCA_NO_RESOURCES_SELECTED_FOR_IMPORT_ERROR_MESSAGE);
        return false;
    }

    /**
     * Sets the value of this page's archive file name field, overwriting its
     * current contents.
     * 
     * @param value
     *            java.lang.String
     */
    protected void setArchiveFileNameValue(String value) {
        // Setting the text fires the modify listener, which loads the archive into the tree.
        this.sourceArchiveNameField.setText(value);
    }

    /**
     * Toggles both the expand/collapse and the select/deselect buttons of the tree.
     */
    protected void enableSelectButtonGroup(boolean enabled) {
        this.compositeSelection.enableExpansionButtons(enabled);
        this.compositeSelection.enableSelectionButtons(enabled);
    }

    /*
     * The source has been modified. Update the receiver's controls to show it.
     */
    protected void updateFromSourceField() {
        // Adds the path to the combo history if it is new and selects it, then re-evaluates
        // completion.
        setSourceName(this.sourceArchiveNameField.getText());
        updateWidgetEnablements();
    }

    /**
     * Hands compositesList to the tree as its root, where the content provider groups it by
     * namespace. Completion is reset because the new tree has nothing checked.
     */
    public void displayRootLevelCompositesFromArchive() {

        this.compositeSelection.updateRootObject(this.compositesList);
        enableSelectButtonGroup(true);

        setPageComplete(false);
    }

    /**
     * Open an appropriate file browse dialog so that the user can specify a
     * source to import from and return the filename without updating the widget
     * 
     * @return java.lang.String
     */
    protected String getArchiveFilePathToImport() {

        FileDialog dialog = new FileDialog(this.sourceArchiveNameField
                .getShell(), SWT.OPEN);
        dialog.setFilterExtensions(FILE_IMPORT_MASK);
        dialog.setText(Messages.SCA_IMPORT_FROM_ARCHIVE_FILE_DIALOG_TITLE);

        // The dialog opens in the folder of the current path: on a system whose separator is /,
        // the text /work/app.zip gives the filter path /work. The dialog returns null when
        // cancelled.
        String currentSourceString = this.sourceArchiveNameField.getText();
        int lastSeparatorIndex = currentSourceString
                .lastIndexOf(File.separator);
        if (lastSeparatorIndex != -1) {
            dialog.setFilterPath(currentSourceString.substring(0,
                    lastSeparatorIndex));
        }

        return dialog.open();
    }

    protected ITreeContentProvider getFolderProvider() {
        return null;
    }

    /**
     * Returns a content provider for <code>FileSystemElement</code>s that
     * represent files in the file system.
     */
    protected ITreeContentProvider getFileProvider() {

        // Content provider for the composite tree. A list input becomes one NamespaceNode per
        // targetNamespace, each holding its composites, so the tree has two levels; the same pass
        // rebuilds duplicatesMap for the label provider.
        return new WorkbenchContentProvider() {
            // Groups keyed by namespace URI. peekQName never yields a null URI, so the Hashtable
            // never receives a null key.
            private Map<String, NamespaceNode> namespaceNodes = new Hashtable<String, NamespaceNode>();

            // Reads the root element's name and targetNamespace from an archive entry through the
            // current structure provider and closes the stream afterwards. An entry without
            // contents gives a QName with empty parts.
            private QName readQName(Object object) {
                assert (ArchiveFileImportPage.this.archiveCurrentProvider != null);
                InputStream stream = ArchiveFileImportPage.this.archiveCurrentProvider
                        .getContents(object);
                if (stream == null) {
                    return new QName(""); //$NON-NLS-1$
                }

                try {
                    return peekQName(stream);
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        if (Trace.DEBUG) {
                            Activator.getTrace().trace(null, e.getMessage(), e);
                        }
                    }
                }
            }

            // Only list input is grouped. Both maps are cleared first, so a newly loaded archive
            // starts with no groups or counts. Each .composite element, with the extension
            // compared ignoring case, gets its QName stored and is added under its namespace node,
            // and duplicatesMap counts it: two files both named Store in urn:shop give
            // {urn:shop}Store -> 2.
            @Override
            public void inputChanged(Viewer viewer, Object oldInput,
                    Object newInput) {
                // Group input by namespace
                if (newInput instanceof List<?>) {
                    ArchiveFileImportPage.this.duplicatesMap.clear();
                    this.namespaceNodes.clear();
                    Iterator<?> it = ((List<?>) newInput).iterator();
                    while (it.hasNext()) {
                        Object item = it.next();
                        if (item instanceof MinimizedFileElement) {
                            MinimizedFileElement element = (MinimizedFileElement) item;
                            if (element.getFileNameExtension().equalsIgnoreCase(
                                    "composite")) { //$NON-NLS-1$
                                QName qName = readQName(element
                                        .getFileSystemObject());
                                element.setQName(qName);

                                String namespace = qName.getNamespaceURI();
                                NamespaceNode namespaceNode = this.namespaceNodes
                                        .get(namespace);
                                if (namespaceNode == null) {
                                    namespaceNode = new NamespaceNode(null,
                                            namespace);
                                    this.namespaceNodes.put(namespace,
                                            namespaceNode);
                                }

                                String key = qName.toString();
                                Integer integer = (Integer) ArchiveFileImportPage.this.duplicatesMap
                                        .get(key);
                                if (integer == null) {
                                    integer = new Integer(1);
                                } else {
                                    integer = new Integer(integer.intValue() + 1);
                                }
                                ArchiveFileImportPage.this.duplicatesMap.put(
                                        key, integer);
                                
                                namespaceNode.addChild(element);
                            }
                        }
                    }
                }
            }

            // Composite elements report their namespace node as parent, which the viewer needs to
            // reveal them; elements without a QName fall back to the workbench lookup.
            @Override
            public Object getParent(Object element) {

                if (element instanceof MinimizedFileElement) {
                    QName name = ((MinimizedFileElement) element).getQName();
                    if (name != null) {
                        return this.namespaceNodes
                                .get(name.getNamespaceURI());
                    }
                }
                return super.getParent(element);
            }

            // A list root yields the namespace nodes, in Hashtable order rather than archive
            // order; a node yields its composites; anything else is a leaf. The list's own
            // contents are never read here, only the groups built in inputChanged.
            @Override
            public Object[] getChildren(Object o) {
                if (o instanceof ArrayList<?>) {
                    return this.namespaceNodes.values().toArray();
                } else if (o instanceof NamespaceNode) {
                    return ((NamespaceNode) o).getChildren();
                }
                return new Object[0];
            }
        };
    }

    /*
     * The Browse button has been selected. Select the receiver's source field
     * contents.
     */
    protected void handleArchiveSourceBrowseButtonPressed() {
        // A cancelled dialog or an unchanged path does nothing. A new path is checked with error
        // dialogs, and only a readable archive is written to the combo, which then triggers the
        // archive load.
        String selectedFile = getArchiveFilePathToImport();

        if ((selectedFile != null)) {
            if (!selectedFile.equals(this.sourceArchiveNameField.getText())) {
                if (validateSourceFile(selectedFile)) {
                    setArchiveFileNameValue(selectedFile);
                }
            }
        }

        updateWidgetEnablements();
    }

    /**
     * Runs on every change of the archive path. The check state is cleared first; the path is then
     * opened silently, and a readable archive is walked to fill compositesList and
     * allFileSystemElements.
     */
    protected void handleArchiveNameFieldModified() {
        String archiveFilePath = this.sourceArchiveNameField.getText();
        this.compositeSelection.clearSelection();

        if (archiveFilePath != null) {
            if (validateSourceFileManualEntry(archiveFilePath)) {
                initializeZipFileSystem();
                // An archive with no top-level composites shows an informational message and
                // leaves the tree empty, the page incomplete and the buttons disabled.
                if (this.compositesList.isEmpty()) {
                    setMessage(Messages.SCA_IMPORT_ARCHIVE_NO_COMPOSITES_IN_ARCHIVE);
                    this.compositeSelection.updateRootObject(null);
                    if (this.allFileSystemElements != null) {
                        this.allFileSystemElements.clear();
                    }
                    this.compositesList.clear();
                    setPageComplete(false);
                    enableSelectButtonGroup(false);

                    return;
                }

                displayRootLevelCompositesFromArchive();

                // The lists are emptied right after display. The tree keeps its namespace groups,
                // and finish rebuilds the lists from the archive.
                this.allFileSystemElements.clear();
                this.compositesList.clear();
                setErrorMessage(null);

                setMessage(Messages.SCA_IMPORT_ARCHIVE_SELECT_COMPOSITES_MESSAGE);
                enableSelectButtonGroup(true);
                // A newly displayed tree has nothing checked, so this error asks the user to check
                // composites.
                if (this.compositeSelection.getSelected().isEmpty()) {
                    setErrorMessage(Messages.SCA_IMPORT_WIZARD_NO_COMPOSITES_CHECKED_MESSAGE);
                }
            } else {
                if (this.allFileSystemElements != null) {
                    this.allFileSystemElements.clear();
                }
                this.compositesList.clear();

                // For an unreadable path the message separates an existing regular file that is
                // not an archive, such as a text file, from a path that does not name a file at
                // all.
                boolean validArchive = validateSourceFileSilent(archiveFilePath);
                File file = new File(archiveFilePath);
                boolean pathOK = file.exists() && file.isFile();

                if (pathOK && !validArchive) {
                    String msg = Messages
                            .bind(
                                    Messages.SCA_SOURCE_FILE_NOT_VALID_ARCHIVE_FILE_MESSAGE,
                                    archiveFilePath);
                    setErrorMessage(msg);
                } else {
                    setErrorMessage(Messages.SCA_SOURCE_ARCHIVE_PATH);
                }
                setPageComplete(false);
                enableSelectButtonGroup(false);
                this.compositeSelection.updateRootObject(null);

            }
        }
    }

    /*
     * The Browse button has been selected. Select the receiver's source or
     * destination field contents as apppropriate.
     */
    protected void handleContainerBrowseButtonPressed() {
        // A chosen full path is written to the project field relative, /Orders as Orders, which
        // fires handleProjectNameManualEntry to resolve the project by name again.
        IPath folderPath = getWorkspaceProjectPath();
        this.containerPath = folderPath;

        if (folderPath != null) {
            setErrorMessage(null);

            // Display the path result
            this.importIntoProjectNameField.setText(folderPath.makeRelative()
                    .toString());
        }
    }

    /*
     * Initialize the contents of this dialog's archive file field
     */
    protected final void initialPopulateArchiveLocationField() {
        // An explicit initial value takes precedence over the current resource selection; with
        // neither, the combo stays empty and no archive is loaded.
        if (this.initialSourceArchiveFieldValue != null) {
            this.sourceArchiveNameField.setText(this.initialSourceArchiveFieldValue);
        } else if (this.currentResourceSelection != null) {
            this.sourceArchiveNameField.setText(this.currentResourceSelection
                    .getFullPath().makeRelative().toString());
        }
    }

    /**
     * Walks the archive opened by getFileSystemTree. Non-composite files at the top level and in
     * every subfolder go to allFileSystemElements, while .composite files are taken only from the
     * top level into compositesList. An archive holding a.composite, lib/x.jar and src/p/A.java
     * yields [a.composite] and [x.jar, A.java]; a composite inside a folder lands in neither list.
     */
    private void initializeZipFileSystem() {
        // The root element will display the case directory.
        // In order to display the .composite files in the right panel,
        // we need to get the subdirectory.
        MinimizedFileElement element = getRootFileSytemElement();

        getFileSystemRootFileElements(element);

        getFileSystemFolderElements(element);

        getAllFileSystemCompositesFileElements(element);
    }

    // Get the first folder element below the root of the file system
    // structure, or null if there is none.
    protected MinimizedFileElement getRootFileSytemElement() {
        // getFileSystemTree returns a dummy parent, so that parent's first folder child is the
        // element for the archive root itself. The result is null when the dummy has no folder
        // child.
        MinimizedFileElement fileElement = getFileSystemTree();
        AdaptableList adaptableFoldersList = fileElement
                .getFolders(this.archiveCurrentProvider);
        MinimizedFileElement minimizedFileElement = null;

        if (adaptableFoldersList != null
                && (adaptableFoldersList.size() > 0)) {
            Object[] children = adaptableFoldersList.getChildren();

            if (children[0] instanceof MinimizedFileElement) {
                minimizedFileElement = (MinimizedFileElement) children[0];
            }
        }
        return minimizedFileElement;
    }

    protected void getFileSystemFileElements(MinimizedFileElement fileElement) {

        // Loads the element's files through the current provider and keeps every file whose
        // extension is not composite; composites are gathered separately.
        AdaptableList fileList = fileElement
                .getFiles(this.archiveCurrentProvider);
        if (fileList != null) {
            Object[] fileElements = fileList.getChildren(fileElement);

            for (int i = 0; i < fileElements.length; i++) {
                MinimizedFileElement file = (MinimizedFileElement) fileElements[i];
                if (!file.getFileNameExtension().equals("composite")) { //$NON-NLS-1$
                    this.allFileSystemElements.add(file);
                }
            }
        }
    }

    /**
     * Top-level pass, using the same filter as the folder walk.
     */
    protected void getFileSystemRootFileElements(MinimizedFileElement fileElement) {
        getFileSystemFileElements(fileElement);
    }

    // get the file elements in the folder hierarchy at the current level and
    // recurse into the subfolders.
    protected void getFileSystemFolderElements(MinimizedFileElement fileElement) {

        // Depth-first: each folder's files are collected and then its subfolders are walked, so a
        // folder tree of any depth is flattened into allFileSystemElements.
        AdaptableList foldersList = fileElement
                .getFolders(this.archiveCurrentProvider);
        Object[] folderElements = foldersList.getChildren(fileElement);

        for (int i = 0; i < folderElements.length; i++) {
            MinimizedFileElement folder = (MinimizedFileElement) folderElements[i];
            if (folder != null) {
                getFileSystemFileElements(folder);
            }

            getFileSystemFolderElements(folder);
        }
    }

    protected void getAllFileSystemCompositesFileElements(
            MinimizedFileElement element) {
        // Reads the element's files without a provider; initializeZipFileSystem calls this only
        // after the top-level pass has already asked the same element for its files with the
        // provider.
        AdaptableList files = element.getFiles();
        for (Object rootFile : files.getChildren()) {
            if (rootFile instanceof MinimizedFileElement) {
                MinimizedFileElement rootFileElement = (MinimizedFileElement) rootFile;

                if (rootFileElement.getFileNameExtension().equals("composite")) { //$NON-NLS-1$
                    this.compositesList.add(rootFileElement);
                }
            }
        }
    }

    /**
     * Picks the files with the composite diagram extension; finish imports them only when the
     * diagram option is checked.
     */
    protected List<MinimizedFileElement> getAllFileSystemCompositesDiagramFileElements() {
        ArrayList<MinimizedFileElement> compositeDiagramsList = new ArrayList<MinimizedFileElement>();
        for (MinimizedFileElement fileElement : this.allFileSystemElements) {
            if (fileElement
                    .getFileNameExtension()
                    .equals("oasis_composite_diagram")) { //$NON-NLS-1$
                compositeDiagramsList.add(fileElement);
            }
        }
        return compositeDiagramsList;
    }

    /*
     * distinguish Java binaries files
     */
    protected List<MinimizedFileElement> getAllFileSystemJavaBinaryFileElements() {
        // properties, class and jar files go to the project's Java binaries location. properties
        // files also match the source filter, so finish imports them into both locations.
        ArrayList<MinimizedFileElement> javaBinariesList = new ArrayList<MinimizedFileElement>();
        for (MinimizedFileElement fileElement : this.allFileSystemElements) {
            if (fileElement.getFileNameExtension().equals("properties") //$NON-NLS-1$
                    || fileElement.getFileNameExtension().equals("class") //$NON-NLS-1$
                    || fileElement.getFileNameExtension().equals("jar")) { //$NON-NLS-1$
                javaBinariesList.add(fileElement);
            }
        }
        return javaBinariesList;
    }

    /*
     * distinguish Java source and properties files
     */
    protected List<MinimizedFileElement> getAllFileSystemJavaSourceFileElements() {
        // java and properties files go to the project's Java source location.
        ArrayList<MinimizedFileElement> javaSourcesList = new ArrayList<MinimizedFileElement>();
        for (MinimizedFileElement fileElement : this.allFileSystemElements) {
            if (fileElement.getFileNameExtension().equals("properties") //$NON-NLS-1$
                    || fileElement.getFileNameExtension().equals("java")) { //$NON-NLS-1$
                javaSourcesList.add(fileElement);
            }
        }
        return javaSourcesList;
    }

    protected List<MinimizedFileElement> getAllOtherFileSystemFileElements() {
        // Everything not taken by the Java, composite or diagram filters goes to the project root,
        // except entries whose name or archive object string starts with a dot.
        ArrayList<MinimizedFileElement> allOtherFilesList = new ArrayList<MinimizedFileElement>();
        for (MinimizedFileElement fileElement : this.allFileSystemElements) {
            if (!(fileElement.getFileNameExtension().equals("properties")) //$NON-NLS-1$
                    && !(fileElement.getFileNameExtension().equals("java")) //$NON-NLS-1$
                    && !(fileElement.getFileNameExtension().equals("class")) //$NON-NLS-1$
                    && !(fileElement.getFileNameExtension().equals("composite")) //$NON-NLS-1$
                    && !(fileElement
                            .getFileNameExtension()
                            .equals("oasis_composite_diagram")) //$NON-NLS-1$
                    && !fileElement.getFileElementName().startsWith(".")
                    && !fileElement.getFileSystemObject().toString()
                            .startsWith(".")) {
                allOtherFilesList.add(fileElement);
            }
        }

        return allOtherFilesList;
    }

    /**
     * Compares the typed text with SCA project names exactly, case included. A match also updates
     * containerPath and currentImportIntoProject; with no cached SCA projects the answer is false.
     */
    protected boolean isImportProjectValidSCA() {
        if (this.currentAvailableSCAProjects == null
                || this.currentAvailableSCAProjects.length == 0) {
            return false;
        }
        for (ISCAProject scaProject : this.currentAvailableSCAProjects) {
            String projectPath = scaProject.getProject().getName();
            String importIntoValue = this.importIntoProjectNameField.getText();
            if (projectPath.equals(importIntoValue)) {
                this.containerPath = scaProject.getProject().getFullPath();
                this.currentImportIntoProject = scaProject.getProject();
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on every keystroke in the project field. A name that matches an SCA project sets the
     * target and recomputes completion; a non-match clears both target fields, so an earlier match
     * does not linger. Typing Orde and then Orders fails until the full name matches.
     */
    protected void handleProjectNameManualEntry() {

        if (this.currentAvailableSCAProjects == null
                || this.currentAvailableSCAProjects.length == 0) {

            setErrorMessage(Messages.SCA_WORKSPACE_PROJECT_SELECTION_ERROR_MESSAGE);

            setPageComplete(false);

            return;
        }
        String importIntoValue = this.importIntoProjectNameField.getText();
        for (ISCAProject scaProject : this.currentAvailableSCAProjects) {
            String projectPath = scaProject.getProject().getName();

            if (projectPath.equals(importIntoValue)) {
                this.containerPath = scaProject.getProject().getFullPath();
                this.currentImportIntoProject = scaProject.getProject();
                setErrorMessage(null);

                setPageComplete(determinePageCompletion());
                return;
            }
        }

        this.containerPath = null;
        this.currentImportIntoProject = null;
        setPageComplete(false);
        setErrorMessage(Messages.SCA_WORKSPACE_PROJECT_SELECTION_ERROR_MESSAGE);

    }

    public IPath getWorkspaceProjectPath() {
        // The initially selected project is preselected in the chooser only when it has the SCA
        // facet.
        IProject selectedProject = null;
        if (this.initialSelection != null) {
            Object firstSelectedElement = this.initialSelection
                    .getFirstElement();
            if ((firstSelectedElement instanceof IProject)
                    && hasSCAFacet((IProject) firstSelectedElement)) {
                // preselect the initially selected SCA project
                selectedProject = (IProject) firstSelectedElement;
            }
        }

        // The chooser cannot create new containers; the user can pick only existing ones.
        boolean allowNewContainer = false;
        ContainerSelectionDialog dialog = new ContainerSelectionDialog(
                getControl().getShell(), selectedProject, allowNewContainer,
                ""); //$NON-NLS-1$

        dialog.setTitle(Messages.SCA_WORKSPACE_DIALOG_TITLE);
        dialog.setMessage(Messages.SCA_WORKSPACE_DIALOG_TITLE);
        // Accepts only a path whose OS string equals a cached SCA project's full path, so a folder
        // inside a project is refused. As the user moves through the tree, each accepted path also
        // records its project in currentImportIntoProject.
        dialog.setValidator(new ISelectionValidator() {
            public String isValid(Object selection) {

                if (selection instanceof IPath) {
                    IPath containerPath = (IPath) selection;

                    // make sure the selected project is an SCA
                    // project
                    // in the workspace
                    if (ArchiveFileImportPage.this.currentAvailableSCAProjects == null
                            || ArchiveFileImportPage.this.currentAvailableSCAProjects.length == 0) {
                        return Messages.SCA_WORKSPACE_PROJECT_SELECTION_ERROR_MESSAGE;
                    }
                    for (ISCAProject scaProject : ArchiveFileImportPage.this.currentAvailableSCAProjects) {
                        IPath projectPath = scaProject.getProject()
                                .getFullPath();

                        if (containerPath.toOSString().equals(
                                projectPath.toOSString())) {
                            ArchiveFileImportPage.this.currentImportIntoProject = scaProject
                                    .getProject();

                            // this project is valid
                            return null;
                        }

                    }
                }
                // the selection is not an IPath or not an SCA project
                return Messages.SCA_WORKSPACE_PROJECT_SELECTION_ERROR_MESSAGE;
            }
        });

        // Returns the first chosen path, or null when the dialog is cancelled or has no result.
        if (dialog.open() == Window.OK) {
            Object[] dialogFileSelectionObjects = dialog.getResult();

            if (dialogFileSelectionObjects == null
                    || dialogFileSelectionObjects.length == 0) {
                return null;
            }

            if (dialogFileSelectionObjects[0] instanceof IPath) {
                IPath path = (IPath) dialogFileSelectionObjects[0];

                return path;
            }
        }

        return null;
    }

    /**
     * A failure to read the facets is traced and treated as no facet, which keeps the page
     * incomplete.
     */
    private boolean hasSCAFacet(IProject project) {
        try {
            return FacetUtils.hasSCAFacet(project);
        } catch (CoreException e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Returns the tree's checked items as the control reports them.
     */
    protected List<Object> getCheckedComposites() {
        return this.compositeSelection.getSelected();
    }

    /*
     * Returns the elements in the FileSystem of the specified file system
     * object. The folder's files and subfolders are included in the result.
     * 
     * @see FileSystemElement
     */
    protected MinimizedFileElement getFileSystemTree() {
        // Closes the previously opened archive first, because each path change opens a new handle
        // that stays open until the next call or until finish. If the new path cannot be opened,
        // an error dialog is shown and the provider is cleared.
        if (this.sourceFileHandle_ != null) {
            try {
                this.sourceFileHandle_.close();
            } catch (IOException e) {
                if (Trace.DEBUG) {
                    Activator.getTrace().trace(null, e.getMessage(), e);
                }
            }
        }
        this.sourceFileHandle_ = getSpecifiedArchiveSourceFile();
        if (this.sourceFileHandle_ == null) {
            this.archiveCurrentProvider = null;
            return null;
        }

        // Keeping the provider in archiveCurrentProvider lets the tree's content and label
        // providers read entry contents later.
        ArchiveFileLeveledStructureProvider provider = ArchiveFileActions
                .getZipStructureProvider(this.sourceFileHandle_, getContainer()
                        .getShell());
        this.archiveCurrentProvider = provider;

        return selectFiles(provider.getRoot(), provider);
    }

    /**
     * Update the passed FileSystemElement with information about
     * rootFileSystemObject's files
     * 
     * @param rootFileSystemObject
     * @param structureProvider
     * @return MinimizedFileElement Wrapped file system and descendant
     *         FileSystemElements.
     */
    protected MinimizedFileElement selectFiles(Object rootFileSystemObject,
            IImportDataStructureProvider structureProvider) {
        // Wraps createRootElement; the result is the dummy parent above the archive root.
        MinimizedFileElement[] results = new MinimizedFileElement[1];
        results[0] = createRootElement(rootFileSystemObject, structureProvider);
        return results[0];
    }

    protected MinimizedFileElement createRootElement(Object fileSystemObject,
            IImportDataStructureProvider provider) {
        // The real root hangs under a nameless dummy container, which is marked populated and
        // returned, so callers find the archive root as the dummy's first folder. getFiles on the
        // root loads its children through the provider.
        boolean isContainer = provider.isFolder(fileSystemObject);
        String elementLabel = provider.getLabel(fileSystemObject);

        // Use a dummy parent to hold the root file system element

        // dummy parent for the root element
        MinimizedFileElement dummyParent = new MinimizedFileElement("", //$NON-NLS-1$
                null, true);

        dummyParent.setPopulated();
        // create the root element
        MinimizedFileElement result = new MinimizedFileElement(elementLabel,
                dummyParent, isContainer);
        result.setFileSystemObject(fileSystemObject);
        // Get the children
        result.getFiles(provider);

        // but return the dummy parent
        return dummyParent;
    }

    /*
     * Set the source name to be the passed value. If it is already in there do
     * nothing
     */
    protected void setSourceName(String path) {
        // Empty paths are ignored. An existing item is selected, and a new one is appended and
        // selected: items [a.zip, b.zip] plus c.zip give three items with index 2 selected. If the
        // path appears more than once, the last match wins.
        if (path.length() > 0) {
            String[] currentItems = this.sourceArchiveNameField.getItems();
            int selectionIndex = -1;
            for (int i = 0; i < currentItems.length; i++) {
                if (currentItems[i].equals(path)) {
                    selectionIndex = i;
                }
            }
            if (selectionIndex < 0) {
                int oldLength = currentItems.length;
                String[] newItems = new String[oldLength + 1];
                System.arraycopy(currentItems, 0, newItems, 0, oldLength);
                newItems[oldLength] = path;
                this.sourceArchiveNameField.setItems(newItems);
                selectionIndex = oldLength;
            }
            this.sourceArchiveNameField.select(selectionIndex);
        }
    }

    /**
     * Adds the stored paths to the combo's drop-down only. The text is not changed, so no archive
     * is loaded.
     */
    @Override
    protected void restoreWidgetValues() {
        IDialogSettings settings = getDialogSettings();
        if (settings != null) {
            String[] sourceNames = settings
                    .getArray(STORE_SOURCE_NAMES_PREFERENCE);
            if (sourceNames == null) {
                return; // ie.- no settings stored
            }

            // set filenames history
            for (int i = 0; i < sourceNames.length; i++) {
                this.sourceArchiveNameField.add(sourceNames[i]);
            }
        }
    }

    /**
     * Sets the source archive field to the passed value.
     */
    protected void setSourceArchiveValue(String value) {
        this.sourceArchiveNameField.setText(value);
    }

    /**
     * Merges the current path into the stored history through the inherited addToHistory; a
     * missing array starts out empty.
     */
    @Override
    protected void saveWidgetValues() {
        IDialogSettings settings = getDialogSettings();
        if (settings != null) {
            String[] sourceNames = settings
                    .getArray(STORE_SOURCE_NAMES_PREFERENCE);
            if (sourceNames == null) {
                sourceNames = new String[0];
            }
            // update source names history
            sourceNames = addToHistory(sourceNames, this.sourceArchiveNameField
                    .getText());
            settings.put(STORE_SOURCE_NAMES_PREFERENCE, sourceNames);
        }
    }

    /*
     * Update the page's controls
     */
    protected void updateWidgetEnablements() {
        // Only a complete page clears the error line; otherwise the message that
        // determinePageCompletion set stays.
        boolean pageComplete = determinePageCompletion();
        setPageComplete(pageComplete);

        if (pageComplete) {
            setErrorMessage(null);
        }
    }

    /**
     * Checks in order that an SCA project is cached, that a target project with the SCA facet is
     * set, and that at least one composite is checked. The last two failures also set an error
     * message, so this is not a pure query; with no cached projects it returns false without a
     * message.
     */
    public boolean determinePageCompletion() {
        if (this.currentAvailableSCAProjects == null
                || this.currentAvailableSCAProjects.length == 0) {
            return false;
        } else if (this.currentImportIntoProject == null
                || !hasSCAFacet(this.currentImportIntoProject)) {
            setErrorMessage(Messages.SCA_WORKSPACE_PROJECT_TEXT_ENTRY_ERROR_MESSAGE);
            return false;
        }

        if (this.compositeSelection.isNothingSelected()) {
            setErrorMessage(Messages.SCA_NO_RESOURCES_SELECTED_FOR_IMPORT_ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Clears the provider cache and always lets the wizard close.
     */
    public boolean cancel() {
        clearProviderCache();
        return true;
    }

    /**
     * Empty the cache of the provider.
     */
    protected void clearProviderCache() {
        ArchiveFileActions.clearCache(getContainer().getShell());
    }

    /**
     * Returns false, after an error dialog, when closing fails.
     */
    protected boolean closeArchiveFile(ZipFile archiveFile) {
        try {
            archiveFile.close();
            return true;
        } catch (IOException e) {
            displayErrorDialog(NLS.bind(
                            Messages.SCA_COULD_NOT_CLOSE_EXPORTED_ARCHIVE_FILE_MESSAGE, archiveFile.getName()));
            return false;
        }
    }

    /*
     * Validate the specified source archive file
     */
    private boolean validateSourceFile(String fileName) {
        // Open-and-close check with error dialogs on failure; the handle is not kept.
        ZipFile archiveFile = getSpecifiedArchiveSourceFile(fileName);
        if (archiveFile != null) {
            ArchiveFileActions.closeArchiveFile(archiveFile, getContainer()
                    .getShell());
            return true;
        }
        return false;
    }

    /*
     * Validate the specified source archive file withOUT showing the error to
     * the user
     */
    private boolean validateSourceFileSilent(String fileName) {
        // Same open-and-close check, with no dialog on failure.
        ZipFile archiveFile = getSpecifiedArchiveSourceFileSilent(fileName);
        if (archiveFile != null) {
            ArchiveFileActions.closeArchiveFile(archiveFile, getContainer()
                    .getShell());
            return true;
        }
        return false;
    }

    /*
     * Answer a handle to the zip file currently specified as being the source.
     * Return null if this file does not exist or if it is not a valid archive
     * file
     */
    private ZipFile getSpecifiedArchiveSourceFileSilent(String fileName) {
        // ZipException is a kind of IOException, so both catches quietly cover the same failures.
        // An empty name fails without touching the file system.
        if (fileName.length() == 0) {
            return null;
        }

        try {
            return new ZipFile(fileName);
        } catch (ZipException e) {
            // Do nothing if there is an error
        } catch (IOException e) {
            // Do nothing if there is an error
        }

        return null;
    }

    /*
     * Validate the specified source archive file
     */
    private boolean validateSourceFileManualEntry(String fileName) {
        // Used while the path is being typed, so failures are only traced instead of showing a
        // dialog on each keystroke.
        ZipFile archiveFile = getManuallyEnteredSourceArchive(fileName);
        if (archiveFile != null) {
            ArchiveFileActions.closeArchiveFile(archiveFile, getContainer()
                    .getShell());
            return true;
        }
        return false;
    }

    /*
     * Answer a handle to the zip file currently specified as being the source.
     * Return null if this file does not exist or if it is not a valid archive
     * file. this is for situations when a valid location is typed in.
     */
    private ZipFile getManuallyEnteredSourceArchive(String fileName) {
        if (fileName.length() == 0) {
            return null;
        }

        try {
            return new ZipFile(fileName);
        } catch (ZipException e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
            // Do nothing - don't actually give an error right now
        } catch (IOException e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
            // Do nothing - don't actually give an error right now
        }

        // Focus returns to the combo so the user can keep editing the path.
        this.sourceArchiveNameField.setFocus();
        return null;
    }

    /*
     * Make sure the source resource specified in the Zip source name field is
     * valid. If not then issue an error message and return false, else return
     * true.
     */
    private boolean ensureZipSourceIsValid() {
        // Opens with error dialogs and closes at once; the result also reflects whether the close
        // succeeded.
        ZipFile specifiedFile = getSpecifiedArchiveSourceFile();
        if (specifiedFile == null) {
            return false;
        }

        return ArchiveFileActions.closeArchiveFile(specifiedFile,
                getContainer().getShell());
    }

    /*
     * Make sure the source resource specified in the selected object or in the
     * Zip source name field is valid. If not then issue an error message and
     * return false, else return true.
     */
    protected boolean ensureSourceIsValid() {
        return ensureZipSourceIsValid();
    }

    /*
     * Answer a handle to the zip file currently specified as being the source.
     * Return null if this file does not exist or if it is not a valid archive
     * file.
     */
    protected ZipFile getSpecifiedArchiveSourceFile() {
        // Uses the combo's current text as the archive path.
        return getSpecifiedArchiveSourceFile(this.sourceArchiveNameField.getText());
    }

    /*
     * Answer a handle to the zip file currently specified as being the source.
     * Return null if this file does not exist or if it is not a valid archive
     * file.
     */
    private ZipFile getSpecifiedArchiveSourceFile(String fileName) {
        // ZipException is caught before IOException because it is the narrower type: an existing
        // file that is not a zip gets the not-an-archive message, and other read failures get the
        // read-error message. The caller owns a returned handle and must close it.
        if (fileName.length() == 0) {
            return null;
        }
        try {
            return new ZipFile(fileName);
        } catch (ZipException e) {
            String msg = Messages
                    .bind(
                            Messages.SCA_SOURCE_FILE_NOT_VALID_ARCHIVE_FILE_MESSAGE,
                            fileName);
            displayErrorDialog(msg);
        } catch (IOException e) {

            String msg = Messages.bind(
                    Messages.SCA_ERROR_READING_SOURCE_FILE_MESSAGE, fileName);
            displayErrorDialog(msg);
        }

        this.sourceArchiveNameField.setFocus();
        return null;
    }

    /*
     * Import the passed file system objects into the target folder.
     */
    protected boolean importResources(List<Object> fileSystemObjects,
            IPath targetFolderPath) {
        // Each batch opens its own handle and provider, separate from sourceFileHandle_, and
        // closes that handle after the operation. If the source can no longer be opened, the batch
        // fails and nothing is imported.
        boolean iSuccessfulImport = false;
        if (ensureZipSourceIsValid()) {
            ZipFile archiveFile = getSpecifiedArchiveSourceFile();
            ArchiveFileLeveledStructureProvider structureProvider = ArchiveFileActions
                    .getZipStructureProvider(archiveFile, getContainer()
                            .getShell());

            ImportOperation operation = new ImportOperation(targetFolderPath,
                    structureProvider.getRoot(),
                    structureProvider,
                    this, fileSystemObjects);

            operation.setContext(getShell());
            iSuccessfulImport = executeImportOperation(operation);
            closeArchiveFile(archiveFile);
        }

        return iSuccessfulImport;
    }

    /**
     * Execute the passed import operation. Answer a boolean indicating success.
     */
    protected boolean executeImportOperation(
            ImportOperation importContributionOperation) {
        // The overwrite flag is applied before running. The operation runs forked and cancellable
        // in the wizard container: a cancel returns false silently, an exception thrown inside the
        // operation is shown and returns false, and a non-OK status is shown in an error dialog.
        initializeOperation(importContributionOperation);

        try {
            getContainer().run(true, true, importContributionOperation);
        } catch (InterruptedException e) {
            return false;
        } catch (InvocationTargetException e) {
            displayErrorDialog(e.getTargetException());
            return false;
        }

        IStatus status = importContributionOperation.getStatus();
        if (!status.isOK()) {
            ErrorDialog.openError(
                    getContainer().getShell(),
                    Messages.SCA_UNSPECIFIED_IMPORTING_ERRORS_MESSAGE, null, // no
                                                                                // special
                                                                                // message
                    status);
            return false;
        }

        return true;
    }

    /**
     * Initializes the passed import operation. Subclasses must extend.
     */
    protected void initializeOperation(ImportOperation importOperation) {
        // Copies the overwrite checkbox state into the operation.
        importOperation
                .setOverwriteResources(this.overwriteExistingFilesCheckbox
                        .getSelection());
    }

    /**
     * Cache all the projects in the workspace that is SCA and its containing
     * folders.
     */
    protected void cacheAllAvailableSCAProjects() {
        // On a CoreException the array keeps its earlier value, null on the first call, and the
        // error is only traced.
        try {
            List<ISCAProject> currentSCAProjectsList = SCAModelManager
                    .getSCAProjectsList();
            this.currentAvailableSCAProjects = SCAModelUtil
                    .convertSCAProjectsListToArray(currentSCAProjectsList);
        } catch (CoreException e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
    }

    /**
     * Reads only up to the first start tag: nextTag skips the prolog, whitespace and comments, and
     * then the unqualified name and targetNamespace attributes are read. <composite name="Store"
     * targetNamespace="urn:shop"> gives {urn:shop}Store. Missing attributes become empty strings,
     * a parse error gives a QName with empty parts, and the reader is closed here while the caller
     * closes the stream.
     */
    private QName peekQName(InputStream stream) {
        XMLStreamReader reader = null;
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // archive content is untrusted: no DTDs or external entities
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            reader = factory.createXMLStreamReader(stream);
            reader.nextTag();
            String ns = reader.getAttributeValue(null, "targetNamespace"); //$NON-NLS-1$
            if (ns == null) {
                ns = ""; //$NON-NLS-1$
            }
            String name = reader.getAttributeValue(null, "name"); //$NON-NLS-1$
            if (name == null) {
                name = ""; //$NON-NLS-1$
            }
            return new QName(ns, name);
        } catch (XMLStreamException e) {
            // Not expected
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (XMLStreamException e) {
                    // Ignore
                }
            }
        }

        return new QName(""); //$NON-NLS-1$
    }

    /**
     * Label provider for the composite tree: namespace nodes show their own text, composites their
     * decoded name, and a composite that is highlighted or shares its qualified name with another
     * gets its path appended in qualifier style.
     */
    private class DecoratorLabelProvider extends StyledCellLabelProvider
            implements IColorProvider, IFontProvider,
            DelegatingStyledCellLabelProvider.IStyledLabelProvider,
            ILabelProvider {
        /**
         * Separator between name and path, also used to find where the qualifier style begins.
         */
        private String pathSeparator = "-"; //$NON-NLS-1$

        /**
         * Field initializers run before this body, so editorRegistryListener is already set when
         * it is registered.
         */
        private DecoratorLabelProvider() {
            super();
            PlatformUI.getWorkbench().getEditorRegistry()
                    .addPropertyListener(this.editorRegistryListener);
        }

        /**
         * Appends a space, the separator, a space and the file's path string to a file element's
         * label, so Store becomes Store - followed by the path; other elements keep their label
         * unchanged.
         */
        private String decorateText(String input, Object element) {
            if (element instanceof MinimizedFileElement) {
                MinimizedFileElement file = (MinimizedFileElement) element;
                return new StringBuilder(String.valueOf(input)).append(" ") //$NON-NLS-1$
                        .append(this.pathSeparator).append(" ") //$NON-NLS-1$
                        .append(file.getFilePathString()).toString();
            }
            return input;
        }

        private ImageDescriptor decorateImage(ImageDescriptor input,
                Object element) {
            return input;
        }

        /**
         * Images are created once per descriptor and cached in resourceUtil, which is created
         * lazily here, so repeated labels reuse one Image; finish disposes them after a successful
         * import. Elements without a workbench adapter or an image descriptor show no image.
         */
        @Override
        public final Image getImage(Object element) {
            IWorkbenchAdapter adapter = getAdapter(element);
            if (adapter == null) {
                return null;
            }
            ImageDescriptor descriptor = adapter.getImageDescriptor(element);
            if (descriptor == null) {
                return null;
            }

            descriptor = decorateImage(descriptor, element);
            if (ArchiveFileImportPage.this.resourceUtil == null) {
                ArchiveFileImportPage.this.resourceUtil = new ResourceUtil();
            }
            Image image = (Image) ArchiveFileImportPage.this.resourceUtil.getImageTable()
                    .get(descriptor);

            // if the image was not found in the table, create it.
            if (image == null) {
                image = descriptor.createImage();
                ArchiveFileImportPage.this.resourceUtil.getImageTable().put(descriptor,
                        image);
            }

            return image;
        }

        /**
         * Shortcut for getadapter.
         * 
         * @param o
         * @return derived workbench adapter
         */
        private final IWorkbenchAdapter getAdapter(Object o) {
            return (IWorkbenchAdapter) getAdapter(o, IWorkbenchAdapter.class);
        }

        /**
         * When the editor registry's contents change, every label is marked changed so that
         * viewers redraw them.
         */
        private IPropertyListener editorRegistryListener = new IPropertyListener() {
            public void propertyChanged(Object source, int propId) {
                if (propId == IEditorRegistry.PROP_CONTENTS) {
                    fireLabelProviderChanged(new LabelProviderChangedEvent(
                            DecoratorLabelProvider.this));
                }
            }
        };

        /**
         * Fills the cell from the styled text, image, font and colours before handing it to the
         * superclass to paint.
         */
        @Override
        public void update(ViewerCell cell) {
            Object theElement = cell.getElement();
            StyledString styledString = getStyledText(theElement);
            cell.setText(styledString.getString());
            cell.setStyleRanges(styledString.getStyleRanges());
            cell.setImage(getImage(theElement));
            cell.setFont(getFont(theElement));
            cell.setForeground(getForeground(theElement));
            cell.setBackground(getBackground(theElement));
            super.update(cell);
        }

        /**
         * Only duplicates and highlighted elements are decorated. The qualifier style starts at
         * the first separator in the decorated text and runs to its end.
         */
        public StyledString getStyledText(Object element) {
            String string = getText(element);
            StyledString styledString;
            if (isDuplicate(element) || isSelected(element)) {
                string = decorateText(string, element);
                styledString = new StyledString(string);
                // style the path part
                int i = string.indexOf(this.pathSeparator);
                if (i != -1) {
                    styledString
                            .setStyle(
                                    i,
                                    string.length() - i,
                                    StyledString.QUALIFIER_STYLER);
                }
            } else {
                styledString = new StyledString(string);
            }
            return styledString;
        }

        /**
         * Linear search of the highlighted objects by equals; false when nothing has been
         * highlighted yet or the element is null.
         */
        private boolean isSelected(Object element) {
            if (ArchiveFileImportPage.this.currentSelections != null && element != null) {
                for (int index = 0; index < ArchiveFileImportPage.this.currentSelections.length; index++) {
                    if (element.equals(ArchiveFileImportPage.this.currentSelections[index])) {
                        return true;
                    }
                }
            } else {
                return false;
            }
            return false;
        }

        /**
         * Reads the composite's QName from the archive again on each call and looks up its count
         * in duplicatesMap, which inputChanged filled using the same key form. A count above 1
         * means another composite has the same qualified name; an entry with no contents is never
         * a duplicate.
         */
        private boolean isDuplicate(Object element) {
            if (element instanceof MinimizedFileElement) {
                MinimizedFileElement theElement = (MinimizedFileElement) element;
                if (theElement.getFileNameExtension().equalsIgnoreCase(
                        "composite")) { //$NON-NLS-1$
                    assert (ArchiveFileImportPage.this.archiveCurrentProvider != null);
                    InputStream stream = ArchiveFileImportPage.this.archiveCurrentProvider
                            .getContents(theElement.getFileSystemObject());
                    QName qName = null;
                    if (stream == null) {
                        return false;
                    }

                    try {
                        qName = peekQName(stream);
                    } finally {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            if (Trace.DEBUG) {
                                Activator.getTrace().trace(null, e.getMessage(),
                                        e);
                            }
                        }
                    }

                    if (qName != null) {
                        String key = qName.toString();
                        Integer integer = (Integer) ArchiveFileImportPage.this.duplicatesMap
                                .get(key);

                        if (integer.intValue() > 1) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        /**
         * Composite names come from the QName local part, percent-decoded with EMF's URI.decode,
         * so Order%20Service shows as Order Service, and an empty name shows the unnamed label.
         * Elements without a QName use their file name; other objects use toString.
         */
        @Override
        public final String getText(Object treeItem) {

            String label = null;

            if (treeItem instanceof NamespaceNode) {
                label = ((NamespaceNode) treeItem).getText();
            } else if (treeItem instanceof MinimizedFileElement) {
                MinimizedFileElement element = (MinimizedFileElement) treeItem;

                QName name = element.getQName();
                if (name != null) {
                    // the name comes from the composite's name attribute
                    label = URI.decode(name.getLocalPart());
                    if (label.length() == 0) {
                        label = Messages.LABEL_UNNAMED;
                    }
                } else {
                    // otherwise use the file element name
                    label = element.getFileElementName();
                }
            } else {
                label = treeItem.toString();
            }

            return label;
        }

        /**
         * Null colours and font leave the viewer's defaults in place.
         */
        public Color getBackground(Object element) {
            return null;
        }

        public Color getForeground(Object element) {
            return null;
        }

        public Font getFont(Object element) {
            return null;
        }

        /**
         * @see org.eclipse.core.runtime.IAdapterManager#getAdapter(java.lang.Object,
         *      java.lang.Class)
         */
        public Object getAdapter(Object sourceObject,
                Class<IWorkbenchAdapter> adapterType) {

            // no adapter needed, simply return the object
            Assert.isNotNull(adapterType);
            // Tries, in order: the object itself, its own IAdaptable lookup, whose result must be
            // of the requested type, and then the platform adapter manager. PlatformObject is
            // skipped at the last step because its getAdapter already consults the adapter
            // manager.
            if (sourceObject == null) {
                return null;
            }
            if (adapterType.isInstance(sourceObject)) {
                return sourceObject;
            }

            if (sourceObject instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) sourceObject;

                Object result = adaptable.getAdapter(adapterType);
                if (result != null) {
                    // Sanity-check
                    Assert.isTrue(adapterType.isInstance(result));
                    return result;
                }
            }

            if (!(sourceObject instanceof PlatformObject)) {
                Object result = Platform.getAdapterManager().getAdapter(
                        sourceObject, adapterType);
                if (result != null) {
                    return result;
                }
            }

            return null;
        }
    }

    /**
     * Tracks the tree's highlighted items for the label provider. Both the previous and the new
     * selection are refreshed, so the path suffix disappears from items the user left and appears
     * on items just selected; a selection that is not a StructuredSelection keeps the previous
     * array.
     */
    private class ExportTreeSelectionListener implements
            ISelectionChangedListener {
        public void selectionChanged(final SelectionChangedEvent event) {
            Object[] oldSelections = ArchiveFileImportPage.this.currentSelections;

            if (event.getSelection() instanceof StructuredSelection) {
                ArchiveFileImportPage.this.currentSelections = ((StructuredSelection) event
                        .getSelection()).toArray();
            }

            if (oldSelections != null && oldSelections.length > 0) {
                // refresh the labels of the previous selections
                ArchiveFileImportPage.this.compositeSelection.updateTreeViewer(oldSelections, null);
            }

            if (ArchiveFileImportPage.this.currentSelections != null
                    && ArchiveFileImportPage.this.currentSelections.length > 0) {
                // refresh the labels of the current selections
                ArchiveFileImportPage.this.compositeSelection.updateTreeViewer(
                        ArchiveFileImportPage.this.currentSelections, null);
            }
        }
    }

    /**
     * A cache of images keyed by image descriptor, so that separate descriptor
     * instances for the same resource share one image. The images are disposed
     * on shutdown.
     */
    private class ResourceUtil {

        /**
         * Descriptor-to-Image map with an initial capacity of 40; equal descriptors share one
         * image because lookups use descriptor equality.
         */
        private Map<Object, Object> imageTable = new Hashtable<Object, Object>(40);

        /**
         * Dispose all images in the table.
         */
        private final void shutdown() {
            // Disposes every cached image and drops the table. The page then discards this object,
            // and getImage creates a new cache if labels are drawn again.
            if (this.imageTable != null) {
                Iterator<?> i = this.imageTable.values().iterator();
                while (i.hasNext()) {
                    ((Image) i.next()).dispose();
                }
                this.imageTable = null;
            }
        }

        private Map<Object, Object> getImageTable() {
            return this.imageTable;
        }
    }

}
