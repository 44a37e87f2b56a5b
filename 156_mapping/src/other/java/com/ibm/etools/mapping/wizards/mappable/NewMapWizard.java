package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.MapFileCreationHelper;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;
import com.ibm.etools.mapping.wizards.NewMFTWizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * <p>
 * Creation wizard for a map file resource.
 * 
 */
public class NewMapWizard extends NewMFTWizard implements IMappableWizard {

  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * The bundle is fetched once at construction and served by getResourceBundle for the wizard's
   * own lookups.
   */
  private final ResourceBundle fBundle;
  private NewMapWizardFilePage fFilePage;
  private NewMapWizardMapKindPage fMapKindPage;
  private NewMapWizardOperationKindPage fMappableTypePage;
  private NewMapWizardMappablePage fMappablesPage;
  private NewMapWizardSummaryPage fSummaryPage;

  private String fProject;        // The pending new map file's project.
  private String fSchema = "";  // The pending new map file's schema, if any.
  private String fFileName;       // The pending new map file's name.
  private IFile fFile;            // The pending new map file handle, if one could be determined.

  private MapKind fMapKind;       // The pending new map file's map kind.
  private OperationKind fOpKind;   // The pending new map file's mappable type.
  private int fRdbOpKind;  // The pending new map file's database operation kind, if it is a database mapping.

  /**
   * Source and target lists start as shared immutable empty collections; the setters replace them
   * wholesale instead of adding to them.
   */
  private List fSourceMappables = Collections.EMPTY_LIST;  // The pending new map file's source proxies.
  private List fTargetMappables = Collections.EMPTY_LIST;  // The pending new map file's target proxies.
  // The pending new map file's source and target proxy project containers, if any.
  private Set fSourceMappableProjectContainers = Collections.EMPTY_SET;
  /**
   * Both container sets are merged by getMappableProjectContainers, so they must never be null
   * once set.
   */
  private Set fTargetMappableProjectContainers = Collections.EMPTY_SET;

  private List fWizardListeners;      // Local wizard pages interested in wizard events.

  /**
   * Create the default new map file wizard. 
   */
  public NewMapWizard() {
    super();

    MappingPlugin plugin = MappingPlugin.getInstance();

    fBundle = plugin.getResourceBundle();
    setDefaultPageImageDescriptor(plugin.getImageDescriptor("wizban/newdatatransformmap_wiz.gif")); //$NON-NLS-1$
    setNeedsProgressMonitor(true);
    setForcePreviousAndNextButtons(true);

    // Pages register here via addMappableWizardListener; the list holds no duplicate check, so a
    // page that registers twice is notified twice.
    fWizardListeners = new ArrayList(1);
  }

  /**
   * Create a new map file wizard with a map file target already in hand.
   * 
   * @param filehandle The map file.
   * @param opkind The operation kind loaded from the base map file, or
   * <code>null</code> if no map file was selected.
   * @param rdbOpKind The transformational kind of the map when the operation
   * kind is {@link OperationKind#EMPTY_TO_RDB_LITERAL} or
   * {@link OperationKind#MSG_TO_RDB_LITERAL}.
   */
  public NewMapWizard(IFile filehandle, OperationKind opkind, int rdbOpKind) {
    this();

    fFile = filehandle;
    // A map kind is preset only when a file is given, so addPages builds the map kind page with
    // that kind instead of the unknown default.
    fMapKind = MapKind.createUnknownAssemblyMapKind();
    fOpKind = opkind;
    fRdbOpKind = rdbOpKind;
  }

  /**
   * Specify some help context.
   * 
   * @param parent
   *            The parent control.
   */
  public void createPageControls(Composite parent) {
    WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.mapping.NewMapWizard"); //$NON-NLS-1$
    super.createPageControls(parent);
  }

  /**
   * Add pages based on whether a file, map kind and operation kind were provided on creation.
   */
  public void addPages() {
    // Always add the file page.
    if (fFile == null) {
      fFilePage = new NewMapWizardFilePage("filePage", getSelection()); //$NON-NLS-1$
    } else {
      fFilePage = new NewMapWizardFilePage("filePage", fFile); //$NON-NLS-1$
    }
    addPage(fFilePage);

    // A null map kind or operation kind means nothing was preset, so the page starts with no
    // selection.
    if (fMapKind == null) {
      fMapKindPage = new NewMapWizardMapKindPage("mapKindPage"); //$NON-NLS-1$
    } else {
      fMapKindPage = new NewMapWizardMapKindPage("mapKindPage", fMapKind); //$NON-NLS-1$
    }
    addPage(fMapKindPage);

    if (fOpKind == null) {
      fMappableTypePage = new NewMapWizardOperationKindPage("mappableKindPage"); //$NON-NLS-1$
    } else {
      fMappableTypePage =
        new NewMapWizardOperationKindPage("mappableKindPage", fOpKind, fRdbOpKind); //$NON-NLS-1$
    }
    addPage(fMappableTypePage);

    fMappablesPage = new NewMapWizardMappablePage("mappablePage"); //$NON-NLS-1$
    addPage(fMappablesPage);

    // The summary page receives the preset file handle, which may be null when the wizard was
    // opened without one.
    fSummaryPage = new NewMapWizardSummaryPage("SummaryPage", fFile); //$NON-NLS-1$
    addPage(fSummaryPage);
  }

  protected ResourceBundle getResourceBundle() {
    return fBundle;
  }

  /**
   * The finish button has been pressed, do finalization here.
   * @return <code>true</code> if the wizard can finish, <code>false</code>
   *         if the wizard cannot finish.
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {

    // getMapFile can return null if the file page left a name or project empty; getProject would
    // then throw, so finishing relies on the file page blocking that state.
    IFile mapFileHandle = getMapFile();

    // Set the project references first.
    new MapProjectReferenceHelper().setProjectReference(mapFileHandle.getProject(),
      getMappableProjectContainers());

    // Decide whether we need to pass in a transformation kind.
    int transformationKind = 0;
    // The database operation kind only applies to the two RDB operation kinds; every other kind
    // passes 0.
    if (OperationKind.EMPTY_TO_RDB_LITERAL.equals(fOpKind) ||
      OperationKind.MSG_TO_RDB_LITERAL.equals(fOpKind)) {
      transformationKind = fRdbOpKind;
    }

    // Register the map file and populate with content.
    MapFileCreationHelper helper =
      new MapFileCreationHelper(mapFileHandle, fSourceMappables, fTargetMappables,
        transformationKind, getContainer());
    // The file is created before the editor runnable is queued, so the editor opens on existing
    // content.
    helper.create();

    // Open the map file.
    OpenEditorRunnable runnable = new OpenEditorRunnable(mapFileHandle);

    // Queued with asyncExec so the editor opens after the wizard dialog has closed and released
    // the UI thread.
    Display.getDefault().asyncExec(runnable);

    return true;
  }

  /*-----------------------------------------
    Methods for externally specifying wizard 
    data during initial file page activation.
   -----------------------------------------*/

  /**
   * Set the file handle information.
   * 
   * @param project
   *            The containing project for the file.
   * @param schema
   *            The schema (may contain hierarchy) for the file.
   * @param name
   *            The map file name.
   */
  public void setFile(String project, String schema, String name) {
    // Capture whether the file name was previously set, necessary to manage
    // UI when wizard first enters the file page.
    boolean wasFileNamed = fFile != null;

    // Set all the file details.  We are going to manually compute
    // the file handle here because we need to test validity anyway.
    fFile = null;
    fProject = project;
    fSchema = schema;
    fFileName = name;
    fFile = getMapFile();

    // Only report if a file name has been set or if a previously set name
    // has been subsequently removed.
    if (fFile != null || wasFileNamed) {
      notifyWizardListeners(new MappableWizardEvent(this, 1));
    }
  }

  /**
   * Set the map kind.
   * 
   * @param mapKind The map kind.
   */
  public void setMapKind(MapKind mapKind) {
    // Only report changes if no previous value or an actual value change has occurred.
    if ((fMapKind == null && mapKind != null) || (fMapKind != null && !fMapKind.equals(mapKind))) {
      fMapKind = mapKind;
      notifyWizardListeners(new MappableWizardEvent(this, 2));
    }
  }

  /**
   * Set the operation kind.
   * 
   * @param opkind The operation kind.
   */
  public void setOperationKind(OperationKind opkind) {
    // Only report changes on an actual value change.
    if (opkind != fOpKind) {
      fOpKind = opkind;
      notifyWizardListeners(new MappableWizardEvent(this, 3));
    }
  }

  /*
   * @see com.ibm.etools.mapping.wizards.mappable.IMappableWizard#setRdbOperationKind(int)
   */
  public void setRdbOperationKind(int rdbOpKind) {
    // Only report changes on an actual value change.
    if (rdbOpKind != fRdbOpKind) {
      fRdbOpKind = rdbOpKind;
      notifyWizardListeners(new MappableWizardEvent(this, 4));
    }
  }

  /**
   * Set the currently selected source proxies.
   * 
   * @param proxies
   *            The source selected proxies.
   * @param containerProxies
   *            The selected source proxy's project containers, if any.
   */
  public void setSelectedSourceMappables(List proxies, Set containerProxies) {
    fSourceMappables = proxies;
    fSourceMappableProjectContainers = containerProxies;
    // Source and target changes share event type 5; listeners reread both lists rather than
    // telling them apart.
    notifyWizardListeners(new MappableWizardEvent(this, 5));
  }

  /**
   * Set the currently selected target proxies.
   * 
   * @param proxies
   *            The target selected proxies.
   * @param containerProxies
   *            The selected target proxy's project containers, if any.
   */
  public void setSelectedTargetMappables(List proxies, Set containerProxies) {
    fTargetMappables = proxies;
    fTargetMappableProjectContainers = containerProxies;
    notifyWizardListeners(new MappableWizardEvent(this, 5));
  }

  /*----------------------------------
   * Methods for querying wizard data.
   * ---------------------------------*/

  /**
   * Return the specified file handle, if any.
   */
  public IFile getMapFile() {
    // The handle is cached; once set it is returned unchanged until setFile clears it.
    if (fFile == null) {
      fFile = createFileHandle(fProject, fSchema, fFileName, ".msgmap"); //$NON-NLS-1$
    }
    return fFile;
  }

  /**
   * Return the selected map kind.
   *
   * Can be <code>null</code>.
   */
  public MapKind getMapKind() {
    return fMapKind;
  }

  /**
   * Return the selected operation kind.
   *
   * Can be <code>null</code>.
   */
  public OperationKind getOperationKind() {
    return fOpKind;
  }

  /*
   * @see com.ibm.etools.mapping.wizards.mappable.IMappableWizard#getRdbOperationKind()
   */
  public int getRdbOperationKind() {
    return fRdbOpKind;
  }

  /**
   * Return the selected source proxies.
   */
  public List getSourceProxies() {
    return fSourceMappables;
  }

  /**
   * Return the selected target proxies.
   */
  public List getTargetProxies() {
    return fTargetMappables;
  }

  /**
   * Return the currently selected source and target proxy project containers.
   * 
   * @return A set of currently selected proxies source and target project containers.
   */
  public Set getMappableProjectContainers() {
    // Returns a fresh set each call; a container chosen on both sides appears only once.
    Set sourceAndTargetProjectContainers =
      new HashSet(
        fSourceMappableProjectContainers.size() + fTargetMappableProjectContainers.size());
    sourceAndTargetProjectContainers.addAll(fSourceMappableProjectContainers);
    sourceAndTargetProjectContainers.addAll(fTargetMappableProjectContainers);

    return sourceAndTargetProjectContainers;
  }

  /*----------------------------------------------------------------
   * Methods for working with local wizard pages that are interested 
   * in wizard data updates, but are external to the wizard.
   * ---------------------------------------------------------------*/

  /**
   * Add a wizard data listener.
   * 
   * @param listener The listener to add.
   */
  public void addMappableWizardListener(IMappableWizardListener listener) {
    fWizardListeners.add(listener);
  }

  /**
   * Notify listeners that wizard data has updated.
   * 
   * @param event The wizard event that occurred.
   */
  public void notifyWizardListeners(MappableWizardEvent event) {
    // Listeners run in registration order on the calling thread; an exception from one stops the
    // rest.
    Iterator iterator = fWizardListeners.iterator();
    while (iterator.hasNext()) {
      IMappableWizardListener listener = (IMappableWizardListener)iterator.next();
      listener.updatePageContent(event);
    }
  }

  /**
   * Creates a file handle for the given file.
   * 
   * @param project The project holding the file.
   * @param schema The schema the file resides in.
   * @param fileName The name of the file.
   * @param extension The file extension.
   * @return The file handle if one could be determined, <code>null</code> otherwise.
   */
  private IFile createFileHandle(String project, String schema, String fileName, String extension) {

    // Must have at least a non-null file name.
    if (fileName == null || fileName.length() == 0) {
      return null;
    }

    // A project must also be specified.
    if (project == null || project.length() == 0) {
      return null;
    }

    // The schema and extension must be non-null as well.
    if (schema == null || extension == null) {
      return null;
    }

    // Add the extension if necessary.
    if (!fileName.endsWith(extension)) {
      fileName = fileName + extension;
    }

    IPath containerPath = new Path(project);
    // Was a schema specified?
    if (schema.length() > 0) {
      // Extend the file path with the schema.
      containerPath = containerPath.append(schema.replace('.', '/'));
    }

    IPath filePath = containerPath.append(fileName);

    // This only builds a workspace handle; the file need not exist yet.
    return ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
  }
}
