/*
 * Collects a map file location, a map kind, an operation kind and source and target mappables
 * across five pages, then creates the message map file and opens it in an editor. Pages push each
 * choice through the setters. Each setter stores the choice and, when it changes, builds a
 * MappableWizardEvent with a type number (1 file, 2 map kind, 3 operation kind, 4 RDB operation
 * kind, 5 either mappable list) and hands it to every registered listener. performFinish reads
 * that shared state, turns the stored selections into the objects the creation helper takes,
 * writes the file, records project references and schedules the editor to open.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.commands.RdbRootFactory;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.MapFileCreationHelper;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;
import com.ibm.etools.mapping.wizards.NewMFTWizard;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;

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
 * This wizard is used to create a map file.
 */
public class NewMapWizard extends NewMFTWizard implements IMappableWizard {
  public static final String copyright =
    "Licensed Material - Property of IBM " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$


  private final ResourceBundle fBundle;


  private NewMapWizardFilePage fFilePage;

  private NewMapWizardMapKindPage fMapKindPage;

  private NewMapWizardOperationKindPage fMappableTypePage;

  private NewMapWizardMappablePage fMappablesPage;

  private NewMapWizardSummaryPage fSummaryPage;


  /**
   * These three are the parts createFileHandle builds the handle from; fSchema starts empty rather
   * than null, so a location with only a project and a name still resolves, with no schema folder.
   */
  private String fProject;

  private String fSchema = ""; //$NON-NLS-1$

  private String fFileName;

  /**
   * Cached handle: null until the parts are complete, and cleared by setFile so that getMapFile
   * rebuilds it.
   */
  private IFile fFile;

  private MapKind fMapKind;

  private OperationKind fOpKind;

  /**
   * getTargetMappables compares this against 1, 16, 256 and 4096 to choose the statement it builds
   * for each table or database target.
   */
  private int fRdbOpKind;

  /**
   * These start as immutable empty collections so that size and iteration work before any
   * selection arrives; the selection setters replace them with the page's own objects.
   */
  private List fSourceMappables = Collections.EMPTY_LIST;

  private List fTargetMappables = Collections.EMPTY_LIST;

  private Set fSourceMappableProjectContainers = Collections.EMPTY_SET;

  private Set fTargetMappableProjectContainers = Collections.EMPTY_SET;

  /**
   * notifyWizardListeners calls these in the order they were added.
   */
  private List fWizardListeners;


  /**
   * Constructor.
   */
  public NewMapWizard() {
    super();

    MappingPlugin plugin = MappingPlugin.getInstance();

    fBundle = plugin.getResourceBundle();

    setDefaultPageImageDescriptor(plugin.getImageDescriptor("wizban/newdatatransformmap_wiz.gif")); //$NON-NLS-1$
    setNeedsProgressMonitor(true);
    setForcePreviousAndNextButtons(true);

    fWizardListeners = new ArrayList(1);
  }

  /**
   * Constructor.
   * @param file The initial file selection, if any.
   * @param opKind The initial operation kind.
   * @param rdbOpKind The RDB operation kind.
   */
  public NewMapWizard(IFile file, OperationKind opKind, int rdbOpKind) {
    this();

    fFile = file;
    // Presetting the map kind makes addPages use the preset map kind page constructor instead of
    // the default one.
    fMapKind = MapKind.createUnknownAssemblyMapKind();
    fOpKind = opKind;
    fRdbOpKind = rdbOpKind;
  }


  public void createPageControls(Composite pageContainer) {
    // Register a help context ID.
    String TOOLS_PLUGIN_ID = "com.ibm.etools.mft.mapping"; //$NON-NLS-1$
    WorkbenchHelp.setHelp(pageContainer, TOOLS_PLUGIN_ID + ".NewMapWizard"); //$NON-NLS-1$

    super.createPageControls(pageContainer);
  }

  /**
   * Adds the pages in this order: file, map kind, operation kind, mappables, summary. The first
   * three take preset values when the second constructor supplied them. The summary page receives
   * fFile, which is still null when the wizard started from a selection.
   */
  public void addPages() {
    if (fFile == null) {
      fFilePage = new NewMapWizardFilePage("filePage", getSelection()); //$NON-NLS-1$
    } else {
      fFilePage = new NewMapWizardFilePage("filePage", fFile); //$NON-NLS-1$
    }
    addPage(fFilePage);

    if (fMapKind == null) {
      fMapKindPage = new NewMapWizardMapKindPage("mapKindPage"); //$NON-NLS-1$
    } else {
      fMapKindPage = new NewMapWizardMapKindPage("mapKindPage", fMapKind); //$NON-NLS-1$
    }
    addPage(fMapKindPage);

    if (fOpKind == null) {
      fMappableTypePage = new NewMapWizardOperationKindPage("mappableKindPage"); //$NON-NLS-1$
    } else {
      fMappableTypePage = new NewMapWizardOperationKindPage("mappableKindPage", fOpKind, fRdbOpKind); //$NON-NLS-1$
    }
    addPage(fMappableTypePage);

    fMappablesPage = new NewMapWizardMappablePage("mappablePage"); //$NON-NLS-1$
    addPage(fMappablesPage);

    fSummaryPage = new NewMapWizardSummaryPage("SummaryPage", fFile); //$NON-NLS-1$
    addPage(fSummaryPage);
  }

  protected ResourceBundle getResourceBundle() {
    return fBundle;
  }


  public boolean performFinish() {
    // The converted lists are built at finish time, so the RDB statements follow the RDB operation
    // kind chosen last.
    List sourceMappables = getSourceMappables();
    List targetMappables = getTargetMappables();

    IFile fileHandle = getMapFile();
    new MapFileCreationHelper(fileHandle, sourceMappables, targetMappables, getContainer()).create();
    // Adds references from the map file's project to the union of the source and target project
    // containers.
    new MapProjectReferenceHelper().setProjectReference(fFile.getProject(), getMappableProjectContainers());

    IFile fileInput = getMapFile();
    OpenEditorRunnable runnable = new OpenEditorRunnable(fileInput);
    // asyncExec queues the runnable on the UI thread and returns at once, so the editor opens
    // after performFinish has returned true.
    Display.getDefault().asyncExec(runnable);

    return true;
  }


  /**
   * Clearing fFile forces getMapFile to rebuild the handle from the new parts. A type 1 event goes
   * out if a handle results, or if a handle existed before, so listeners also learn when it became
   * null. For example, typing a name while the project is still blank in a fresh wizard yields
   * null and sends no event.
   */
  public void setFile(String project, String schema, String filename) {
    boolean newFile = fFile == null;
    fFile = null;
    fProject = project;
    fSchema = schema;
    fFileName = filename;

    fFile = getMapFile();
    if (fFile != null || !newFile) {
      notifyWizardListeners(new MappableWizardEvent(this, 1));
    }
  }

  public void setMapKind(MapKind mapKind) {
    // Notifies only on a real change as judged by equals; null to null, or an equal kind, sends
    // nothing.
    if (fMapKind == null && mapKind != null || //
      fMapKind != null && !fMapKind.equals(mapKind)) {
        fMapKind = mapKind;
        notifyWizardListeners(new MappableWizardEvent(this, 2));
      }
  }

  public void setOperationKind(OperationKind kind) {
    // Compared by reference, so only a different OperationKind instance counts as a change.
    if (kind != fOpKind) {
      fOpKind = kind;
      notifyWizardListeners(new MappableWizardEvent(this, 3));
    }
  }

  public void setRdbOperationKind(int kind) {
    if (kind != fRdbOpKind) {
      fRdbOpKind = kind;
      notifyWizardListeners(new MappableWizardEvent(this, 4));
    }
  }

  public void setSelectedSourceMappables(List mappables, Set projects) {
    fSourceMappables = mappables;
    fSourceMappableProjectContainers = projects;

    // Sent on every call, even when the lists are unchanged; the summary page rebuilds its text
    // from this event.
    notifyWizardListeners(new MappableWizardEvent(this, 5));
  }

  public void setSelectedTargetMappables(List mappables, Set projects) {
    fTargetMappables = mappables;
    fTargetMappableProjectContainers = projects;

    notifyWizardListeners(new MappableWizardEvent(this, 5));
  }



  // --- IMappableWizard interface methods ---


  public IFile getMapFile() {
    // Builds the handle lazily; it stays null, and is retried on the next call, while the project
    // or the name is empty.
    if (fFile == null) {
      fFile = createFileHandle(fProject, fSchema, fFileName, ".msgmap"); //$NON-NLS-1$
    }

    return fFile;
  }

  public MapKind getMapKind() {
    return fMapKind;
  }

  public OperationKind getOperationKind() {
    return fOpKind;
  }

  public int getRdbOperationKind() {
    return fRdbOpKind;
  }

  public List getSourceProxies() {
    return fSourceMappables;
  }

  public List getTargetProxies() {
    return fTargetMappables;
  }

  public Set getMappableProjectContainers() {
    // Union of both sides, so a project referenced by both a source and a target appears once.
    Set refs = new HashSet(fSourceMappableProjectContainers.size() +
                           fTargetMappableProjectContainers.size());
    refs.addAll(fSourceMappableProjectContainers);
    refs.addAll(fTargetMappableProjectContainers);

    return refs;
  }


  public void addMappableWizardListener(IMappableWizardListener listener) {
    fWizardListeners.add(listener);
  }

  public void notifyWizardListeners(MappableWizardEvent event) {
    for (Iterator i = fWizardListeners.iterator(); i.hasNext();) {
      IMappableWizardListener listener = (IMappableWizardListener) i.next();

      listener.updatePageContent(event);
    }
  }



  // --- Private ---

  private List getSourceMappables() {
    // Message handles pass through unchanged. Each database proxy becomes a select statement on
    // its name, with a where clause parsed from fn:true(). Items of any other type are dropped.
    List mappables = new ArrayList(fSourceMappables.size());
    for (Iterator i = fSourceMappables.iterator(); i.hasNext();) {
      Object mappable = i.next();
      if (mappable instanceof MessageHandle) {
        mappables.add(mappable);
      } else if (mappable instanceof RDBDatabaseProxy) {
        SelectStatement select = MaplangFactory.eINSTANCE.createSelectStatement();
        select.setDsnName(((RDBDatabaseProxy) mappable).getName());

        MappingExpressionParser expressionParser = new MappingExpressionParser("fn:true()"); //$NON-NLS-1$
        select.setWhereClause(expressionParser.getExpression());

        mappables.add(select);
      }
    }

    return mappables;
  }

  private List getTargetMappables() {
    RdbRootFactory factory = new RdbRootFactory();
    List list = new ArrayList(fTargetMappables.size());

    for (Iterator it = fTargetMappables.iterator(); it.hasNext();) {
      Object o = it.next();

      if (o instanceof MessageHandle) {
        list.add(o);
      } else if (o instanceof RDBTableProxy) {
        RDBTableProxy table = (RDBTableProxy) o;
        Object optionNode = null;
        // 1, 16 and 256 build initial insert, update and delete statements for the table; any
        // other value adds nothing for tables.
        if (fRdbOpKind == 1) {
          optionNode = factory.createInitialInsertStatement(table);
        } else if (fRdbOpKind == 16) {
          optionNode = factory.createInitialUpdateStatement(table);
        } else if (fRdbOpKind == 256) {
          optionNode = factory.createInitialDeleteStatement(table);
        }

        if (optionNode != null) {
          list.add(optionNode);
        }
      } else if (o instanceof RDBDatabaseProxy) {
        // A database target is kept, as a call operation statement, only when the RDB operation
        // kind is 4096; otherwise it is dropped.
        if (fRdbOpKind == 4096) {
          list.add(factory.createInitialCallOperationStatement((RDBDatabaseProxy) o));
        }
      }
    }

    return list;
  }

  private IFile createFileHandle(String project, String schema, String filename, String extension) {
    // Returns null when the project or the name is missing or empty, or when the schema or the
    // extension is null.
    if ((filename == null) || (filename.length() == 0) ||
      (project == null) || (project.length() == 0)) {
        return null;
      }

    if (schema == null || extension == null) {
      return null;
    }

    // Make sure the extension is present.
    String fn = filename;
    // For example, project P, schema a.b and name m give P/a/b/m.msgmap. A name that already ends
    // in .msgmap is not extended again, and an empty schema gives P/m.msgmap.
    if (!fn.endsWith(extension)) {
      fn = filename + extension;
    }

    // Determine the file's path.
    IPath path = new Path(project);
    if (schema.length() > 0) {
      String schemaPath = schema.replace('.', '/');
      path = path.append(schemaPath);
    }

    path = path.append(fn);

    // Get the file handle reference and return it.
    return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
  }
}
