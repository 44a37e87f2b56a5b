/*
 * Builds the single page of the import wizard and performs the import it describes. The page reads
 * the wizard's selection list to decide which database and schema combos to show and which names
 * to preload. It rebuilds those combos whenever the target folder or the chosen database changes,
 * merging names found in the folder's database documents with the preloads.
 * determinePageCompletion gates Finish on the folder group, database and path checks. On Finish
 * the wizard runs getRunnable, which calls doImport on the UI thread; doImport dispatches on the
 * type of the first selection to a helper overload chosen by which database and schema could be
 * resolved.
 */
package com.ibm.etools.rsc.core.ui.extensions.wizards;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.RSCPathHelper;
import com.ibm.etools.rsc.core.ui.util.DataImportException;
import com.ibm.etools.rsc.core.ui.util.ImportToFolderHelper;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.widgets.FolderBrowseGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;

public class ImportToFolderWizardPage
  extends WizardPage
  implements Listener
{

  String sep = "/";

  public static final String copyright =
    "(c) Copyright Acme Software 2000, 2001, 2002.";

  private FolderBrowseGroup fbg;
  private Button useDefaultSchemaPath;
  private Label databaseLbl;
  private Combo databaseCmb;
  private Label schemaLbl;
  private Combo schemaCmb;
  /**
   * Databases loaded from the documents in the chosen folder. It is null until the folder first
   * changes, is then replaced on each folder change, and is searched by name in
   * getDatabaseByString.
   */
  private EList dbList;
  /**
   * Databases of the initial selection. Their names are re-added to the database combo after every
   * rebuild, so they stay choosable even when the folder does not hold them.
   */
  private EList dbPreloads;
  /**
   * Schemas gathered from the initial selection, deduplicated by identity; addSchemaPreloads
   * appends their names to whatever schema list is built.
   */
  private EList schemaPreloads;

  /**
   * Constructor for ImportToFolderWizardPage.
   */
  public ImportToFolderWizardPage()
  {
    super("com.ibm.etools.rsc.core.ui.ImportToFolderWizardPage");
    setTitle(
      RSCCoreUIPlugin.getString(
        "CUI_IMPORTTOFOLDER_TITLE_UI_"));
    setDescription(
      RSCCoreUIPlugin.getString(
        "CUI_IMPORTTOFOLDER_DESC_UI_"));
  }

  public void createControl(Composite parent)
  {
    RSCCoreUIWidgetFactory factory = new RSCCoreUIWidgetFactory();
    WorkbenchHelp.setHelp(parent, "com.ibm.etools.rsc.exec0001");
    Composite composite = factory.createComposite(parent, SWT.NULL);

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.verticalSpacing = 3;
    composite.setLayout(layout);

    GridData data = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(data);

    initializeDialogUnits(composite);

    // folder browse group
    fbg =
      new FolderBrowseGroup(composite, this, "", true);
    GridData fbgGrid = new GridData(GridData.FILL_HORIZONTAL);
    fbgGrid.horizontalSpan = 2;
    fbg.setLayoutData(fbgGrid);

    WorkbenchHelp.setHelp(
      fbg.getFolderNameField(),
      "com.ibm.etools.rsc.exec0002");
    WorkbenchHelp.setHelp(
      fbg.getBrowseButton(),
      "com.ibm.etools.rsc.exec0002");

    // checkbox for using default schema path
    useDefaultSchemaPath = factory.createButton(composite, SWT.CHECK);
    useDefaultSchemaPath.setText(
      RSCCoreUIPlugin.getString("UseDefaultSchemaPath_UI_"));
    // Checked by default, so the path handler and validateLocation start in default-path mode.
    useDefaultSchemaPath.setSelection(true);
    GridData defPath = new GridData(GridData.FILL_HORIZONTAL);
    defPath.horizontalIndent = 7;
    defPath.horizontalSpan = 2;
    useDefaultSchemaPath.setLayoutData(defPath);
    WorkbenchHelp.setHelp(
      useDefaultSchemaPath,
      "com.ibm.etools.rsc.exec0005");

    // database label / combo box
    databaseLbl = factory.createLabel(composite, SWT.NULL);
    databaseLbl.setText(
      RSCCoreUIPlugin.getString("CUI_DATABASE_LBL_UI_"));
    databaseCmb = factory.createCombo(composite, SWT.DROP_DOWN);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalIndent = 12;
    databaseCmb.setLayoutData(gd);
    WorkbenchHelp.setHelp(databaseCmb, "com.ibm.etools.rsc.exec0003");

    // schema label / combo box
    schemaLbl = factory.createLabel(composite, SWT.NULL);
    schemaLbl.setText(
      RSCCoreUIPlugin.getString("CUI_SCHEMA_STR_UI_"));
    schemaCmb = factory.createCombo(composite, SWT.DROP_DOWN);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalIndent = 12;
    schemaCmb.setLayoutData(gd);
    WorkbenchHelp.setHelp(schemaCmb, "com.ibm.etools.rsc.exec0004");

    // add listeners
    fbg.getFolderNameField().addListener(SWT.Modify, this);
    useDefaultSchemaPath.addListener(SWT.Selection, this);
    databaseCmb.addListener(SWT.Modify, this);
    schemaCmb.addListener(SWT.Modify, this);

    // initialize reads the wizard's selections, so the page must already belong to an
    // ImportToFolderWizard built with a list.
    initialize();
    // Finish stays disabled until an event runs determinePageCompletion.
    setPageComplete(false);
    setControl(composite);
  }

  private void initialize()
  {
    // set up the screen based on what the selection is
    dbPreloads = new BasicEList();
    schemaPreloads = new BasicEList();
    // get the selections -- the import doesn't accept empty selections
    EList selections =
      ((ImportToFolderWizard) getWizard()).getSelections();
    // Precondition: the list is non-empty, since next() throws on an empty one. Only the first
    // element picks the layout below.
    Iterator selIt = selections.iterator();
    Object firstSelection = selIt.next();
    // Databases and connections carry their own database, so neither combo is needed; with the
    // combo hidden, determinePageCompletion skips the database check.
    if (firstSelection instanceof RDBDatabase ||
      firstSelection instanceof RDBConnection)
    {
      // don't display database or schema combo boxes
      databaseLbl.setVisible(false);
      databaseCmb.setVisible(false);
      schemaLbl.setVisible(false);
      schemaCmb.setVisible(false);
    }
    else if (firstSelection instanceof RDBSchema)
    {
      RDBSchema schema = (RDBSchema) firstSelection;
      // don't show schemas; just preload the common database from the first
      // selection
      schemaLbl.setVisible(false);
      schemaCmb.setVisible(false);
      // Only the database of the first schema is preloaded; the databases of the other selected
      // schemas are not looked at.
      dbPreloads.add(schema.getDatabase());
      databaseCmb.add(schema.getDatabase().getName());
      RSCCoreUIPlugin.setComboText(
        databaseCmb,
        schema.getDatabase().getName());
    }
    else if (firstSelection instanceof RDBAbstractTable)
    {
      RDBAbstractTable table = (RDBAbstractTable) firstSelection;
      dbPreloads.add(table.getDatabase());
      databaseCmb.add(table.getDatabase().getName());
      RSCCoreUIPlugin.setComboText(
        databaseCmb,
        table.getDatabase().getName());
      // look at the rest of the selections to merge schemas
      if (!table.getDatabase().getDomain().isAllowSchemas())
      {
        schemaLbl.setVisible(false);
        schemaCmb.setVisible(false);
        return;
      }
      // Schemas are merged by identity. For example, tables in S1, S2 and S1 give preloads [S1,
      // S2], with S1 shown as the combo text.
      schemaPreloads.add(table.getSchema());
      schemaCmb.add(table.getSchema().getName());
      RSCCoreUIPlugin.setComboText(
        schemaCmb,
        table.getSchema().getName());

      // create a list of possible schemas for tables found in other selections,
      // but assume the common database
      while (selIt.hasNext())
      {
        // Each later selection is cast to a table, so the list must hold only tables in this
        // branch.
        RDBSchema schema =
          ((RDBAbstractTable) selIt.next()).getSchema();
        if (!schemaPreloads.contains(schema))
        {
          schemaPreloads.add(schema);
          schemaCmb.add(schema.getName());
        }
      }
    }
    else if (firstSelection instanceof RLRoutine)
    {
      RLRoutine routine = (RLRoutine) firstSelection;
      dbPreloads.add(routine.getSchema().getDatabase());
      databaseCmb.add(routine.getSchema().getDatabase().getName());
      RSCCoreUIPlugin.setComboText(
        databaseCmb,
        routine.getSchema().getDatabase().getName());
      // look at the rest of the selections to merge schemas
      if (!routine.getSchema().getDatabase().getDomain().isAllowSchemas())
      {
        schemaLbl.setVisible(false);
        schemaCmb.setVisible(false);
        return;
      }
      schemaPreloads.add(routine.getSchema());
      schemaCmb.add(routine.getSchema().getName());
      RSCCoreUIPlugin.setComboText(
        schemaCmb,
        routine.getSchema().getName());

      // create a list of possible schemas for routines found in other selections,
      // but assume the common database
      while (selIt.hasNext())
      {
        // As with tables, each later selection must be a routine for this cast to succeed.
        RDBSchema schema = ((RLRoutine) selIt.next()).getSchema();
        if (!schemaPreloads.contains(schema))
        {
          schemaPreloads.add(schema);
          schemaCmb.add(schema.getName());
        }
      }
    }
    fbg.getFolderNameField().setFocus();
  }

  /**
 * Check the contents of the wizard controls and set the message text
 * and completion status accordingly.
 * If the error message is an empty string, do not show it in the Message area.
 */
  protected boolean determinePageCompletion()
  {
    // Clears any earlier message, so a page that passes every check shows none.
    setMessage(null);

    String text = fbg.getErrorMessage();
    if (text != null && text.length() > 0)
    {
      setMessage(text);
      return false;
    }

    // A hidden combo, as for a database or connection selection, skips this check.
    if (databaseCmb.isVisible() && databaseCmb.getText().length() == 0)
    {
      setMessage(RSCCoreUIPlugin.getString("CUI_MISSINGDB_UI_"));
      return false;
    }
    
    String message = null;
    // Runs last, with the checkbox state, so a folder or database message wins when several apply.
    message = RSCPathHelper.validateLocation(
      useDefaultSchemaPath.getSelection(),
      fbg.getFolderNameField().getText());

    if (message != null)
    {
      setMessage(message);
      return false;
    }

    return true;
  }

  public void handleEvent(Event e)
  {
    Widget source = e.widget;

    if (source == fbg.getFolderNameField())
    {
      // Every change to the folder text reloads the database documents from the group's folder, so
      // typing a path rebuilds both combos.
      RSCPathHelper.handlePathModify(
        fbg,
        useDefaultSchemaPath,
        getVendor());
      populateDBCombo(fbg.getFolder());
    }
    else if (source == databaseCmb)
    {
      // The combo text is resolved by exact name against the databases loaded from the folder
      // only.
      RDBDatabase db = getDatabaseByString(databaseCmb.getText());
      // The name is not in the folder, for example a preload that was never saved there or free
      // text. Only the preloaded schema names are offered, and the first one is selected.
      if (db == null)
      // if the database is not found, rebuild the schema list
      {
        schemaCmb.removeAll();
        addSchemaPreloads();
        if (schemaCmb.getItemCount() > 0)
          schemaCmb.select(0);
      }
      else
      {
        populateSchemaCombo(db);
        // Preloaded schema names are appended only when the folder database shares a name with a
        // preloaded one, so other databases list just their own schemas.
        if (isPreloadedDB(db)) // if one of the preloaded databases,
          // include the preload schemas in the list
          addSchemaPreloads();
      }
    }
    else if (
      source == useDefaultSchemaPath
        && useDefaultSchemaPath.getSelection()
        && fbg.getFolderNameField().getText() != null
        && fbg.getFolderNameField().getText().length() > 0)
    {
      // Rewrites the folder text to the vendor's contributed path. Setting the text fires the
      // field's Modify event, which re-enters this method through the folder branch. Unchecking
      // the box changes nothing here but still rechecks completion.
      fbg.getFolderNameField().setText(
        RSCPathHelper.getContributedPath(
          fbg.getFolderNameField().getText(),
          getVendor()));
    }
    // Every handled event recomputes completion, including the re-entrant one.
    setPageComplete(determinePageCompletion());
  }

  void populateSchemaCombo(RDBDatabase database)
  {
    // Clears first, so the combo lists only this database's schemas in iteration order; with no
    // schemas it stays empty and nothing is selected.
    schemaCmb.removeAll();
    for (Iterator i = database.getSchemata().iterator(); i.hasNext();)
    {
      RDBSchema schema = (RDBSchema) i.next();
      schemaCmb.add(schema.getName());
    }
    if (schemaCmb.getItemCount() > 0)
      schemaCmb.select(0);
  }

  void populateDBCombo(IResource folder)
  {
    // Both texts are saved before removeAll so the earlier choices can be restored by name after
    // the rebuild.
    String oldDbSelection = databaseCmb.getText();
    String oldSchSelection = schemaCmb.getText();
    databaseCmb.removeAll();
    schemaCmb.removeAll();
    // Clears the old list in place before the reference is replaced. With a null folder it stays
    // cleared, so every name lookup then fails.
    if (dbList != null)
      dbList.clear();

    if (folder != null)
    {
      // The cast requires the folder to be a container.
      dbList =
        RSCCoreUIUtil.loadDBDocsFromFolder((IContainer) folder);
      for (Iterator i = dbList.iterator(); i.hasNext();)
      {
        RDBDatabase db = (RDBDatabase) i.next();
        // Folder documents can hold databases with the same name; each name is listed once.
        if (databaseCmb.indexOf(db.getName()) == -1)
          databaseCmb.add(db.getName());
      }
    }
    // Preloads are appended after the folder names, so folder order comes first.
    addDatabasePreloads();
    int oldDBSel = databaseCmb.indexOf(oldDbSelection);
    // Example: the folder gives [TEST, SAMPLE] and the preload SAMPLE is skipped as a duplicate.
    // An old text of SAMPLE then selects index 1, and an old text of OTHER selects index 0.
    if (oldDBSel == -1)
    {
      if (databaseCmb.getItemCount() > 0)
        databaseCmb.select(0);
    }
    else
      databaseCmb.select(oldDBSel);

    // repopulate schemas
    RDBDatabase theDb = getDatabaseByString(oldDbSelection);
    if (theDb != null)
      populateSchemaCombo(theDb);
    // add schema preloads
    addSchemaPreloads();
    // select the proper item in the schema combo
    int oldSel = schemaCmb.indexOf(oldSchSelection);
    if (oldSel == -1)
    {
      if (schemaCmb.getItemCount() > 0)
        schemaCmb.select(0);
    }
    else
      schemaCmb.select(oldSel);
  }

  void addDatabasePreloads()
  {
    for (Iterator i = dbPreloads.iterator(); i.hasNext();)
    {
      RDBDatabase database = (RDBDatabase) i.next();
      // Deduplicates by name, not identity, so a preload that matches a folder database appears
      // once.
      if (databaseCmb.indexOf(database.getName()) == -1)
        databaseCmb.add(database.getName());
    }
  }

  void addSchemaPreloads()
  {
    for (Iterator i = schemaPreloads.iterator(); i.hasNext();)
    {
      RDBSchema schema = (RDBSchema) i.next();
      // Deduplication is by name, so schemas with the same name from different databases collapse
      // into one entry.
      if (schemaCmb.indexOf(schema.getName()) == -1)
        schemaCmb.add(schema.getName());
    }
  }

  boolean isPreloadedDB(RDBDatabase db)
  {
    for (Iterator i = dbPreloads.iterator(); i.hasNext();)
    {
      RDBDatabase database = (RDBDatabase) i.next();
      // Matches by name, so a folder copy of a preloaded database counts as preloaded; db must be
      // non-null.
      if (database.getName().equals(db.getName()))
        return true;
    }
    return false;
  }

  RDBDatabase getDatabaseByString(String dbString)
  {
    if (dbList != null)
    {
      for (Iterator i = dbList.iterator(); i.hasNext();)
      {
        RDBDatabase db = (RDBDatabase) i.next();
        // Exact, case-sensitive match; if the folder holds two databases with the same name, the
        // first one wins.
        if (db.getName().equals(dbString))
          return db;
      }
      return null;
    }
    return null;
  }

  public IFolder getFolder()
  {
    // The group's folder must be an IFolder for this cast.
    return (IFolder) fbg.getFolder();
  }

  public String getFolderString()
  {
    return fbg.getFolderNameFieldValue();
  }

  public String getDatabaseString()
  {
    return databaseCmb.getText();
  }

  public String getSchemaString()
  {
    return schemaCmb.getText();
  }

  public RDBDatabase getDatabase()
  {
    return getDatabaseByString(databaseCmb.getText());
  }
  public RDBSchema getSchema()
  {
    RDBDatabase db = getDatabase();
    // Null unless the database resolves through the folder list; otherwise the schema is looked up
    // in that database by the combo text.
    return db == null ? null : db.findSchema(schemaCmb.getText());
  }

  public SQLVendor getVendor()
  {
    // The vendor comes from the first selection only. For a connection it is the domain of the
    // first database in its database list.
    Object o = ((ImportToFolderWizard) getWizard()).getSelections().iterator().next();
    if (o instanceof RDBConnection)
    {
      return ((RDBDatabase) ((RDBConnection) o).getDatabase().get(0)).getDomain();
    }
    else if (o instanceof RDBDatabase)
      return ((RDBDatabase) o).getDomain();
    else if (o instanceof RDBSchema)
      return ((RDBSchema) o).getDatabase().getDomain();
    else if (o instanceof RDBAbstractTable)
      return ((RDBAbstractTable) o).getDatabase().getDomain();
    else if (o instanceof RLRoutine)
      return ((RLRoutine) o).getSchema().getDatabase().getDomain();
    // Returned for any selection type not handled above.
    return null;
  }

  public void doImport(IProgressMonitor monitor) throws Exception
  {
    ImportToFolderHelper helper = new ImportToFolderHelper();

    EList selections =
      ((ImportToFolderWizard) getWizard()).getSelections();
    Iterator it = selections.iterator();
    try
    {
      // Only the first element selects the branch. Each branch casts every element to that type,
      // so the list must hold one type only.
      Object o = it.next();
      if (o instanceof RDBConnection)
      {
        RDBConnection[] connections =
          new RDBConnection[selections.size()];

        for (int i = 0; i < selections.size(); i++)
          connections[i] = (RDBConnection) selections.get(i);

        // Connection and database imports take only the folder path, since their combos are
        // hidden.
        helper.doImport(
          connections,
          getFolderString(),
          monitor);
      }
      else if (o instanceof RDBDatabase)
      {

        RDBDatabase[] databases =
          new RDBDatabase[selections.size()];

        for (int i = 0; i < selections.size(); i++)
          databases[i] = (RDBDatabase) selections.get(i);

        helper.doImport(
          databases,
          getFolderString(),
          monitor);
      }
      else if (o instanceof RDBSchema)
      {
        RDBDatabase db = getDatabase();
        RDBSchema[] schemas = new RDBSchema[selections.size()];

        for (int i = 0; i < selections.size(); i++)
          schemas[i] = (RDBSchema) selections.get(i);

        // When the database resolves from the folder, the helper imports into that model;
        // otherwise it gets the typed database name and the folder path.
        if (db != null)
        {
          helper.doImport(
            schemas,
            db,
            monitor);
        }
        else
          helper.doImport(
            schemas,
            databaseCmb.getText(),
            getFolderString(),
            monitor);
      }
      else if (o instanceof RDBAbstractTable)
      {
        RDBDatabase db = getDatabase();
        RDBSchema sch = getSchema();
        RDBAbstractTable[] tables =
          new RDBAbstractTable[selections.size()];

        for (int i = 0; i < selections.size(); i++)

          tables[i] = (RDBAbstractTable) selections.get(i);

        // The most specific target is tried first: the resolved schema, then the resolved database
        // with a schema name when the schema combo shows non-empty text, then the database alone,
        // and otherwise names only together with the folder.
        if (sch != null)
          helper.doImport(
            tables,
            sch,
            monitor);
        else if (db != null)
          if (schemaCmb.isVisible()
            && schemaCmb.getText().length() > 0)
            helper.doImport(
              tables,
              db,
              getSchemaString(),
              monitor);
          else
            helper.doImport(
              tables,
              db,
              monitor);
        else
          helper.doImport(
            tables,
            getDatabaseString(),
            getSchemaString(),
            getFolderString(),
            monitor);
      }
      else if (o instanceof RLRoutine)
      {
        RDBDatabase db = getDatabase();
        RDBSchema sch = getSchema();
        RLRoutine[] routines =
          new RLRoutine[selections.size()];

        for (int i = 0; i < selections.size(); i++)
          routines[i] = (RLRoutine) selections.get(i);

        if (sch != null)
          helper.doImport(
            routines,
            sch,
            monitor);
        else if (db != null)
          if (schemaCmb.isVisible())
            helper.doImport(
              routines,
              db,
              getSchemaString(),
              monitor);
          else
            helper.doImport(
              routines,
              db,
              monitor);
        else
          helper.doImport(
            routines,
            getDatabaseString(),
            getSchemaString(),
            getFolderString(),
            monitor);
      }

      // show the DBAResourceNavigator
      IWorkbenchPage page =
        PlatformUI
          .getWorkbench()
          .getActiveWorkbenchWindow()
          .getActivePage();
      // The navigator is shown only when the active perspective has the DBA id; other perspectives
      // are left unchanged.
      if (page
        .getPerspective()
        .getId()
        .equals("com.ibm.etools.rsc.ui.view.DBAPerspective")) // if the DBAPerspective is active
        page.showView(
          "com.ibm.etools.rsc.ui.view.DBAResourceNavigator");

    }
    catch (DataImportException die)
    {
      // An empty message becomes a bare Exception, which the runnable wraps so that performFinish
      // shows its generic error. A non-empty message is shown here instead and the method returns
      // normally, so Finish still succeeds.
      if (die.getMessage() == null
        || die.getMessage().length() == 0)
      {
        throw new Exception();
      }
      // Display.getCurrent returns a display here because the container runs the runnable on the
      // UI thread.
      MessageDialog.openError(
        Display.getCurrent().getActiveShell(),
        RSCCoreUIPlugin.getString(
          "CUI_IMPORTPROBLEM_TITLE_UI_"),
        die.getMessage());
    }
    catch (IllegalArgumentException iae)
    {
      MessageDialog
        .openError(
          Display.getCurrent().getActiveShell(),
          RSCCoreUIPlugin.getString("CUI_ILLEGALIMPORT_UI_"),
          iae.getMessage());
      // Rethrowing after the dialog makes performFinish fail too, so the user sees this dialog,
      // then the generic one, and the wizard stays open.
      throw new Exception();
    }

  }
  public IRunnableWithProgress getRunnable()
  {
    return new IRunnableWithProgress()
    {

      public void run(IProgressMonitor monitor)
        throws InvocationTargetException,
          InterruptedException
      {
        // A null monitor is replaced so doImport and the calls below never need to check for it.
        if (monitor == null)
          monitor = new NullProgressMonitor();

        // Declares six units of work; the task name stays empty until the completion message is
        // set.
        monitor.beginTask("", 6);
        try
        {
          doImport(monitor);
        }
        catch (Exception e)
        {
          // Wrapping the failure in InvocationTargetException is how the container passes it back
          // to performFinish's catch.
          throw new InvocationTargetException(e, e.getMessage());
        }
        // Reached only when doImport returns, so the completion text appears only after an import
        // that did not throw.
        monitor.setTaskName(
          RSCCoreUIPlugin
            .getRSCCoreUIPlugin()
            .getResourceBundle()
            .getString(
            "CUI_CREATECONDONE_UI_"));
        monitor.done();
      }
    };
  }

}
