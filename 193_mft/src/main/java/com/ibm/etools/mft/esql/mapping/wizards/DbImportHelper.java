/*
 * Imports a chosen subset of a database model's schemas and tables into a workspace folder as XMI
 * files. doImport fills one static helper instance with the schemas, table names, shell and
 * message bundle, then resolves or creates the target folder and calls importSchemas.
 * importSchemas copies the database and splits the copy into resources. It keeps the resources
 * that nameCompare accepts and writes each one through importFile inside a single workspace
 * runnable. Write failures are shown in an error dialog or logged rather than thrown, so the
 * returned Vector holds only files that exist afterwards.
 */
package com.ibm.etools.mft.esql.mapping.wizards;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.DataImportException;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DbImportHelper {

  /*Convenience class used to perform ESQLMapping DataBase import */

  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)"
      + "Copyright Example Corp. 2002, 2004" + " - All Rights Reserved."
      + " US Government Users Restricted Rights"
      + " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Prefix shared by every resource bundle key below, so each key reads
   * "DatabaseImportWizard.<suffix>".
   */
  private static final String DB_WIZARD = "DatabaseImportWizard."; //$NON-NLS-1$

  private static final String ERR_DIALOG_TITLE = DB_WIZARD + "ErrDialogTitle"; //$NON-NLS-1$

  private static final String CONTAINER_ERR_MESSAGE = DB_WIZARD + "ImportErrDialogMessage"; //$NON-NLS-1$

  private static final String CONTAINER_ERR_REASON = DB_WIZARD + "ContainerErrorReason"; //$NON-NLS-1$

  private static final String RESOURCE_REMOVAL_ERR_REASON = DB_WIZARD + "ResourceRemovalErrorReason"; //$NON-NLS-1$

  private static final String SCHEMA_SAVE_ERR_REASON = DB_WIZARD + "SchemaSaveErrorReason"; //$NON-NLS-1$

  private static final String SCHEMA_IMPORT_TITLE = DB_WIZARD + "DbSchemaImportDialogTitle"; //$NON-NLS-1$

  private static final String SCHEMA_OVERWRITE_QUESTION_ONE = DB_WIZARD + "DbSchemaImportConfirmOverwriteOne"; //$NON-NLS-1$

  private static final String SCHEMA_OVERWRITE_QUESTION_TWO = DB_WIZARD + "DbSchemaImportConfirmOverwriteTwo"; //$NON-NLS-1$

  /**
   * Extensions that nameCompare checks case-insensitively to decide whether a partitioned resource
   * is imported, and that checkExistingSchemas uses to find existing table files.
   */
  protected static String TBLXMI_EXT = "tblxmi"; //$NON-NLS-1$

  protected static String SCHXMI_EXT = "schxmi"; //$NON-NLS-1$

  protected static String DBXMI_EXT = "dbxmi"; //$NON-NLS-1$

  protected static String CON_EXT = "conxmi"; //$NON-NLS-1$

  /**
   * Set by doImport before promptFolderCreate runs, because promptFolderCreate builds its error
   * messages from this bundle.
   */
  private ResourceBundle bundle;

  /**
   * Table names and schemas to import; nameCompare reads them, so they must be set before
   * importSchemas runs.
   */
  private String[] tables;

  private RDBSchema[] schemas;

  private Shell shell;

  /**
   * Table files already in the target folder, recorded by promptFolderCreate; it stays null until
   * that method has run.
   */
  private EList existingSchList;

  /**
   * Replaced on every doImport call, so each import gets fresh per-call state.
   */
  private static DbImportHelper helperInstance;

  /**
   * Steps run in a fixed order: fields first, then folder resolution, which needs the bundle, then
   * the import itself. The schemas array must hold at least one element, because the database is
   * taken from the first schema.
   */
  public static Vector doImport(RDBSchema[] schemas, String dbURL, String resultLoc, String[] tables, Shell shell)
      throws DataImportException {
    helperInstance = new DbImportHelper();
    helperInstance.shell = shell;
    helperInstance.bundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
    helperInstance.tables = tables;
    helperInstance.schemas = schemas;
    RDBDatabase dbCopy = schemas[0].getDatabase();
    // Throws DataImportException when no folder can be found or created, so nothing is imported in
    // that case.
    IContainer container = helperInstance.promptFolderCreate(resultLoc);
    Vector warningList = helperInstance.importSchemas(dbCopy, container);
    return warningList;
  }

  private RDBDatabase createDatabase(String dbName, SQLVendor vendor, IContainer container) throws DataImportException {
    // The full path minus its leading separator, plus the database name and extension, gives a
    // path such as "Proj/folder/DB.dbxmi".
    String containerProjectPath = ((IResource) container).getFullPath().toOSString().substring(1);
    containerProjectPath = containerProjectPath + "/"; //$NON-NLS-1$
    String uriStr = containerProjectPath + dbName + "." + DBXMI_EXT; //$NON-NLS-1$
    URI uri = org.eclipse.emf.common.util.URI.createFileURI(uriStr);
    // The resource is only created in the shared resource set here; the new database is added to
    // its contents but not saved to disk.
    Resource res = ((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceSet().createResource(uri);

    RDBDatabase rdbDB = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createRDBDatabase();

    rdbDB.setName(dbName);
    rdbDB.setDomain(vendor);

    EList contents = ((Resource) res).getContents();
    contents.add(rdbDB);
    return rdbDB;
  }

  protected Vector importSchemas(RDBDatabase db, IContainer container) {
    Vector storeSchemas = new Vector();
    // The partition runs on a full copy, so the caller's database model is not changed.
    RDBDatabase copyDB = (RDBDatabase) db.getFullCopy();
    String containerPath = ((IResource) container).getFullPath().removeFirstSegments(1).toOSString();

    if (containerPath.startsWith("\\") || containerPath.startsWith("/")) //$NON-NLS-1$ //$NON-NLS-2$
      containerPath = containerPath.substring(1) + "/"; //$NON-NLS-1$

    // Each element of the returned collection is treated as a Resource whose URI names one
    // database, connection, schema or table file.
    Collection partitioned = SQLModelPlugin.getHelper().partition(copyDB, "", true); //$NON-NLS-1$
    Iterator partitionResults = partitioned.iterator();
    Collection itemsToImport = new HashSet();

    while (partitionResults.hasNext()) {
      Resource conRes = (Resource) partitionResults.next();
      URI conURI = conRes.getURI();
      String uri = conURI.toString();

      String cprojectpath = ((IResource) ((IResource) container).getProject()).getFullPath().toString();
      // Strips the project name and the slash after it: with project path "/Proj" and URI
      // "Proj/a/X.tblxmi", the length 5 cut leaves "a/X.tblxmi".
      if (("/" + uri).startsWith(cprojectpath)) //$NON-NLS-1$
        uri = uri.substring(cprojectpath.length(), uri.length());

      // Selected resources go into a HashSet, so duplicates collapse and write order is
      // unspecified.
      if (nameCompare(uri)) {
        itemsToImport.add(conRes);
      }
    } // while
    // run importFile inside a workspace runnable so that the resource
    // changes are batched together
    final Vector importedSchemaFiles = storeSchemas;
    try {
      // Passing a null monitor; all file creations inside run as one batched workspace change.
      ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
        public void run(IProgressMonitor monitor) throws CoreException {
          Iterator it = itemsToImport.iterator();
          Resource conRes = null;
          IFile importedFile = null;
          while (it.hasNext()) {
            conRes = (Resource) it.next();
            // A null result means the file does not exist after the attempt, so it is left out of
            // the returned list.
            importedFile = importFile(conRes, container);
            if (importedFile != null)
              importedSchemaFiles.add(importedFile);
          }
        }
      }, null);
    } catch (CoreException e) {
      // A CoreException is only logged; files written before it stay in the returned Vector.
      EsqlUtil.logError(e);
    }

    return importedSchemaFiles;

  }

  /**
   * Does the physical import of the file corresponding to the specified resource
   */

  private IFile importFile(Resource rsc, IContainer projContainer) {

    // Writes the resource's serialized XMI into the given container under the last URI segment as
    // its file name. It returns the written file, or null when no file exists afterwards.
    URI uri = rsc.getURI();
    rsc.setURI(uri);

    String uriStr = uri.toString();

    String resNameString = uriStr.substring(uriStr.lastIndexOf("/") + 1); //$NON-NLS-1$

    IFile resFile = projContainer.getFile(new Path(resNameString));
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    IFile existingFile = null;

    try {
      HashMap hashMap = new HashMap();
      // Serializes to memory first, so the workspace file is touched only once the whole content
      // is available.
      rsc.save(outStream, hashMap);
      try {
        outStream.close();
      } catch (Exception e) {
        EsqlUtil.logError(e);
      }
      ByteArrayInputStream bin = new ByteArrayInputStream(outStream.toByteArray());
      boolean found = false;
      IResource[] keepUIMembers = ((IResource) resFile).getParent().members();
      // If no file has the exact name, a sibling whose name matches ignoring case is overwritten
      // instead of creating a second file.
      if (!((IResource) resFile).exists()) {
        // reuse a file whose name differs only in case
        for (int i = 0; i < keepUIMembers.length; i++) {
          if (keepUIMembers[i].getName().equalsIgnoreCase(resFile.getName())) {
            found = true;
            existingFile = (IFile) keepUIMembers[i];
            break;
          }
        }
        // setContents is called with force true and keepHistory false, and create with force true.
        if (found)
          existingFile.setContents(bin, true, false, new NullProgressMonitor());
        else
          resFile.create(bin, true, new NullProgressMonitor());
      } else {
        resFile.setContents(bin, true, false, new NullProgressMonitor());
      }
    } catch (Exception pcex) {
      openErrorDialog(pcex);
    }
    // After a caught exception the target may not exist, which yields null; when a case-differing
    // sibling was reused, that sibling is returned.
    if (resFile == null || !(((IResource) resFile).exists() || existingFile != null)) {
      resFile = null;
    } else {
      if (existingFile != null)
        resFile = existingFile;
    }

    return resFile;
  }

  /**
   * Keeps the folder part and reduces the file name to the text after the first "_" of its last
   * dot-separated name segment. For example, "a/b/X.Y_Z.tblxmi" gives "a/b/Z.tblxmi". The file
   * name needs a dot, or substring throws.
   */
  protected String processURI(String schemaNameURIEnd) {
    int len = schemaNameURIEnd.length();

    // path name without the file name
    String pathName;
    String fileName;
    int folderIndex;
    folderIndex = schemaNameURIEnd.lastIndexOf("/"); //$NON-NLS-1$

    if (folderIndex < 0) {
      pathName = ""; //$NON-NLS-1$
      fileName = schemaNameURIEnd;
    } else {
      pathName = schemaNameURIEnd.substring(0, (folderIndex + 1));
      // This substring keeps the leading "/", which the later dot and underscore cuts remove.
      fileName = schemaNameURIEnd.substring(folderIndex);
    }

    int fileNameEnd = fileName.lastIndexOf("."); //$NON-NLS-1$
    String fileNameEndTrunc = fileName.substring(0, fileNameEnd);

    int typeEnd = fileNameEndTrunc.lastIndexOf("."); //$NON-NLS-1$
    fileName = fileName.substring((typeEnd + 1));
    int schemaPhraseEnd = fileName.indexOf("_"); //$NON-NLS-1$
    fileName = fileName.substring((schemaPhraseEnd + 1));

    String typeFilePath = pathName + fileName;
    return typeFilePath;
  }

  protected IContainer promptFolderCreate(String fileToImport) throws DataImportException {

    // Looks up the location as a workspace-root-relative path; only a null result leads to the
    // create prompt.
    IContainer container = (IContainer) ((IContainer) RDBPlugin.getWorkspace().getRoot()).findMember(new Path(
        fileToImport));
    if (container == null) {
      try {
        // The prompt uses the display's active shell, not the shell passed to doImport.
        container = RSCCoreUIUtil.promptCreateFolder(Display.getCurrent().getActiveShell(), fileToImport);
      } catch (CoreException ce) {
        throw new DataImportException(bundle.getString(CONTAINER_ERR_REASON) + ((Throwable) ce).getMessage());
      }
    }
    // Still null here means no folder was obtained, which ends the import with an exception.
    if (container == null) {
      throw new DataImportException(bundle.getString(CONTAINER_ERR_REASON));
    }
    // Records existing table files now, before any import writes into the folder.
    existingSchList = checkExistingSchemas(container);
    return container;
  }

  /**
   * Bundle keys are read with ResourceBundle.getString, which throws MissingResourceException for
   * an absent key.
   */
  protected void openErrorDialog(Exception exception) throws MissingResourceException {
    final ResourceBundle resBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
    final int severity = IStatus.INFO;
    final int code = 101;
    final String pluginID = "com.ibm.etools.mft.esql";
    final String dialogTitle = resBundle.getString(ERR_DIALOG_TITLE);
    final String dialogMessage = resBundle.getString(CONTAINER_ERR_MESSAGE);
    final String defaultStatusMessage = resBundle.getString(SCHEMA_SAVE_ERR_REASON);
    String excepMessage = exception.getMessage();
    Status newStatus = new Status(severity, pluginID, code, excepMessage, exception);
    IStatus[] kids = { newStatus };
    // The child status carries the exception's own message, while the MultiStatus shows the
    // bundle's default save-error text; both use severity INFO and code 101.
    MultiStatus multiStatus = new MultiStatus(pluginID, code, kids, defaultStatusMessage, exception);
    // A null parent shell is passed, so the dialog is not tied to the stored shell.
    ErrorDialog.openError(null, dialogTitle, dialogMessage, multiStatus);
  }

  /**
   * Decides from a project-relative resource name whether it belongs in the import. Database and
   * connection files are always accepted; schema and table files must match the requested names.
   */
  protected boolean nameCompare(String schemaNameURIEnd) {

    int schemaPhraseStart = schemaNameURIEnd.lastIndexOf("_"); //$NON-NLS-1$

    int nameEnd = schemaNameURIEnd.lastIndexOf("."); //$NON-NLS-1$
    // A name without any dot is never imported.
    if (nameEnd == -1)
      return false;

    String schemaNameTemp;
    String extension = schemaNameURIEnd.substring(nameEnd + 1);

    if (extension.equalsIgnoreCase(DBXMI_EXT)) {
      return true;
    } else if (extension.equalsIgnoreCase(CON_EXT)) {
      return true;
    } else if (extension.equalsIgnoreCase(SCHXMI_EXT)) {

      for (int i = 0; i < schemas.length; i++) {
        String schemaName = schemas[i].getName();

        try {

          // Takes the text between the last "_" and the last dot, as in "DB_SCHEMA1.schxmi" giving
          // "SCHEMA1". With no "_", the start is -1 and the whole base name is used. When "_"
          // comes after the dot, the thrown exception is caught and that schema is skipped.
          schemaNameTemp = schemaNameURIEnd.substring(schemaPhraseStart + 1, nameEnd);

          if (schemaNameTemp.equalsIgnoreCase(schemaName))
            return true;

        } catch (Exception e) {
        }

      }
    } else if (extension.equalsIgnoreCase(TBLXMI_EXT)) {
      for (int i = 0; i < tables.length; i++) {
        String schemaName = tables[i];

        try {
          int trimName = schemaNameURIEnd.lastIndexOf("."); //$NON-NLS-1$

          schemaNameTemp = schemaNameURIEnd.substring(0, trimName);

          // A table match is a case-sensitive suffix test on the name without its extension, so
          // "DB_S_TAB1.tblxmi" matches table "TAB1".
          if (schemaNameTemp.endsWith(schemaName))
            return true;

        } catch (Exception e) {
        }

      }

    }
    return false;
  }

  /**
   * Returns true unless a recorded table file's full path equals "/" plus the URI, in which case
   * the user's yes/no answer is returned.
   */
  protected boolean confirmOverwriteIfExists(URI re) {
    String newSchemaName;
    boolean overwriteAll = true;
    if (existingSchList == null)
      return overwriteAll;
    for (int i = 0; i < ((List) existingSchList).size(); i++) {
      try {
        String existingPath = ((IResource) ((List) existingSchList).get(i)).getFullPath().toString();
        newSchemaName = "/" + re.toString(); //$NON-NLS-1$
        if (existingPath.equals(newSchemaName)) {
          String message = bundle.getString(SCHEMA_OVERWRITE_QUESTION_ONE) + " " + newSchemaName + " "
              + bundle.getString(SCHEMA_OVERWRITE_QUESTION_TWO);
          // Only the first matching path prompts; exceptions while checking an entry are ignored
          // and the loop moves on.
          return MessageDialog.openQuestion(shell, bundle.getString(SCHEMA_IMPORT_TITLE), message);
        }
      } catch (Exception e) {
      }
    }
    return overwriteAll;
  }

  /**
   * Lists the container's direct child files with a table extension, matched ignoring case;
   * subfolders are not searched. A null or missing container gives an empty list.
   */
  protected static EList checkExistingSchemas(IContainer container) {
    EList existingSchemas = new BasicEList();
    if (container == null) {
      return existingSchemas;
    }
    if (((IResource) container).exists() == false) {
      return existingSchemas;
    }
    try {
      IResource[] resources = container.members();
      for (int i = 0; i < resources.length; i++) {
        IResource resource = resources[i];
        if (resource.getType() == IResource.FILE) {
          String fileExtensionString = resource.getFileExtension();
          if (fileExtensionString != null && fileExtensionString.equalsIgnoreCase(TBLXMI_EXT)) {
            ((List) existingSchemas).add(resource);
          }
        }
      }
      return existingSchemas;
    } catch (Exception e) {
      EsqlUtil.logError(e);
    }
    return existingSchemas;
  }
}
