/*
 * Parses one ESQL file into a syntax tree, validates it, and writes precompiled copies of parts of
 * its source into a mirror of the project under the plug-in's state location. scan() builds the
 * tree with SqlParser. validate() sets static Scopes state, translates the tree, and turns parser
 * and build errors into markers once duplicates are removed. incrementallyCompile() copies the
 * source spans of the path list, schema constants, schema routines and modules into sibling files.
 * The getters run scan() when needed, cache their results in fields, and log any error before
 * falling back to an empty collection.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.ExpressionList;
import com.ibm.etools.mft.esql.parser.ImportStatement;
import com.ibm.etools.mft.esql.parser.ModuleContents;
import com.ibm.etools.mft.esql.parser.ModuleDefinition;
import com.ibm.etools.mft.esql.parser.PathList;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.Document;

/**
 * Processes an ESQL resource.
 */
public class EsqlResourceProcessor
{
   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
      "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with Example Vendor."; //$NON-NLS-1$
   
   private static final boolean _timing_ = false;
   
   /**
    * Created once per processor in the constructor and handed to every parser that scan() creates,
    * so each scan builds its nodes with it.
    */
   private DefaultSyntaxNodeFactory fSyntaxNodeFactory;
   /**
    * Cast to IFile by the one-argument constructor, validate() and createErrorMarkers(), so any
    * resource passed in must in practice be a file.
    */
   private IResource fResource;
   /**
    * Text that every token offset refers to. The compile methods slice it with
    * getTokenStart()/getTokenEnd(), so it must be the exact text that was parsed.
    */
   private String fSourceCode;
   /**
    * Null means not scanned yet. Every getter and compile entry point checks this field, not
    * fRootNode, to decide whether scan() must run.
    */
   private SqlParser fParser = null;
   private SyntaxNode fRootNode = null;
   /**
    * Cache for getReturnedRoutines(): RoutineInfo objects of schema routines whose
    * isReturnRoutine() is true.
    */
   private Collection fFuntions = null;
   /**
    * Cache for getVoidRoutines(): the schema routines whose isReturnRoutine() is false.
    */
   private Collection fProcedures = null;
   /**
    * Shared cache for getModuleNames() and getRoutineNames(). Whichever runs first fills it, and
    * getModuleRoutines() reads it.
    */
   private Collection fModuleNames = null;
   private Collection fDatabaseModuleNamesWithMain = null;
   private Collection fComputeModuleNamesWithMain = null;
   private Collection fFilterModuleNamesWithMain = null;
   private Collection fConstants = null;
   private Collection fSchemaPaths = null;
   /**
    * Starts as null. getInLineSchemaRefs() sets it to an empty list before searching, so a failed
    * search is cached and not retried.
    */
   private Collection fInLineSchemaRefs = null;
   // SCHEMA() function referenced paths
   private Collection fReferencedSchemaPaths = null;

   /**
    * Set by validate() even when translation throws, so the getReferenced* getters trigger
    * validation at most once per processor.
    */
   boolean fEsqlValidated = false;
   /**
    * Routine, constant, table and message references below stay null until the matching add method
    * runs. Their getters can therefore return null.
    */
   private Collection fReferencedRoutines = null;
   private Collection fReferencedConstants = null;
   private Collection fReferencedRdbTables = null;
   private Collection fReferencedMsgs = null; // Msg constants
   
   /**
    * Changed only through setUses5dotOFeatures(). uses5dotOFeatures() just runs validation first
    * and reports whatever value has been set.
    */
   private boolean fUses5dotOFeatures = false;

   /**
    * Message number passed to EsqlUtil.openError when a precompiled output file cannot be opened
    * during incrementallyCompile().
    */
   public static final int ESQL_FILE_NOT_FOUND_MSGNUM = 975;


   /**
    * Creates a new ESQL resource processor for an ESQL IFile resource.
    * 
    * @param resource the ESQL file resource.
    */
   public EsqlResourceProcessor(IResource resource) {
      // Reads the file content through EsqlUtil.getContent and delegates, so offsets later refer
      // to the content as it was read here.
      this(resource, EsqlUtil.getContent((IFile)resource));
   }


   /**
    * Creates a new ESQL resource processor for an ESQL IFile resource using
    * the file content that is supplied.
    * 
    * @param resource the ESQL file resource.
    * @param content the content of the file.
    */
   public EsqlResourceProcessor(IResource resource, String content) {
      fResource = resource;
      fSourceCode = content;

      fSyntaxNodeFactory = new DefaultSyntaxNodeFactory();
   }


   /**
    * Scan the ESQL source code and build an internal representation of the ESQL
    * content. The scan results (the rootSyntaxNode and annotations) can be
    * retrieved via the getter functions.
    */
   public void scan() {

      // Each call creates a fresh parser and replaces fRootNode. The cached getter collections are
      // not cleared, so they still describe the tree from the first scan.
      fParser = new SqlParser();
      fParser.setParseString(fSourceCode, fSyntaxNodeFactory);

      fRootNode = fParser.parse();
   }


   /**
    * Scan and translate the ESQL source code and validate it. The validation
    * results (error and dependency annotations) can be retrieved via the getter
    * functions.
    */
   public void validate() {

      // Static Scopes state is set before translate() runs, and setResourceProcessor follows the
      // scan, so translation sees this file, its source and this processor.
      Scopes.setValidationFile((IFile) fResource);
      Scopes.setValidationCode(fSourceCode);
      
      // Reuses an earlier scan when there is one, so the tree being validated is the same one the
      // getters already cached from.
      if (fParser == null) {
         scan();
      }

      // Cache schema path info
      EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(fResource, getSchemaPaths());

      // Translation errors are logged and do not stop validation, so reportErrors() still runs and
      // turns the collected problems into markers.
      Scopes.setResourceProcessor(this);
      try {
         fRootNode.translate();
      } catch (Exception e) {
         // Any internal error should be logged, and then continue
         EsqlUtil.logError(e);
      }
      fEsqlValidated = true;

      reportErrors();

      return;
   }


   /**
    * Creates a pre-compiled ESQL directory in the plug-in's state location.
    * This state location folder has the same structure as the ESQL project.
    * The ESQL resource is preprocessed which generates the following entries:
    * . path
    * . schemaConstants
    * . schemaRoutines
    * . module (folder)
    * 
    */
   public void incrementallyCompile() {

      // Compilation only needs the syntax tree, not validation. fReferencedSchemaPaths therefore
      // holds only what add calls made before this point.
      if (fParser == null) {
         scan();
      }

      // ---------------------------------------------------------------
      // Create the plugin-state directory if it does not exist
      // ---------------------------------------------------------------
      String stateLocation = EsqlPlugin.getInstance().getStateLocation().toOSString();
      // Builds <stateLocation>/<project name>. If a plain file already has that name it is
      // deleted, so mkdir() can create the directory.
      IProject project = fResource.getProject();

      String projectStateDirName = stateLocation + File.separator + project.getName();
      File projectStateDir = new File(projectStateDirName);
      if (projectStateDir.exists() && projectStateDir.isFile()) {
         // A file is in the way: delete it so the directory can be created
         projectStateDir.delete();
      }
      // Has state directory for current project been created?
      if (!projectStateDir.exists()) {
         // A state marker is created together with the directory. The check below recreates it if
         // it was removed while the directory remained.
         projectStateDir.mkdir();
         EsqlMarkerUtil.createPluginStateMarker(project, projectStateDirName);
      }

      IMarker[] markers = null;
      try {
         // Looks only on the project itself (DEPTH_ZERO) for the precompiled-ESQL marker type. A
         // CoreException counts as no markers found.
         markers = project.findMarkers("com.ibm.etools.mft.esql.precompiledesql", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
      }
      catch (CoreException e) {
         // Ignored: the marker is recreated below.
      }
      if (markers == null || markers.length == 0) {
         //Recreate the marker. This may happen if the marker is deleted
         EsqlMarkerUtil.createPluginStateMarker(project, projectStateDirName);
      }


      // ---------------------------------------------------------------
      // Create the plugin-state directory to mirror the project strucutre
      // ---------------------------------------------------------------
      StringBuffer projectSubFolderName = new StringBuffer(projectStateDirName);
      // Recreates each parent folder of the resource in turn. Example: resource flows/sub/a.esql
      // in project P gives <state>/P/flows, then <state>/P/flows/sub, and newFilePath
      // <state>/P/flows/sub/a.esql.
      IPath path = fResource.getProjectRelativePath().removeLastSegments(1);
      int segmentCount = path.segmentCount();
      if (segmentCount > 0) {
         for (int i = 0; i < segmentCount; i++) {
            projectSubFolderName.append(File.separatorChar);
            projectSubFolderName.append(path.segment(i));

            String name = projectSubFolderName.toString();
            File subfolderName = new File(name);
            if (!subfolderName.exists()) {
               subfolderName.mkdir();
            }
         }
      }

      // newFilePath keeps the file name with its extension. The outputs are then siblings named
      // a.esql.path, a.esql.schemaConstants, a.esql.schemaRoutines and the a.esql.module
      // directory.
      projectSubFolderName.append(File.separatorChar);
      projectSubFolderName.append(fResource.getProjectRelativePath().lastSegment());
      String newFilePath = projectSubFolderName.toString();

      try {
         // These run in order, and an exception stops the later steps. A FileNotFoundException is
         // shown to the user with ESQL_FILE_NOT_FOUND_MSGNUM; any other Throwable is only logged.
         compilePathFragment(newFilePath);
         // Compile directive content
         compileSchemaScopeContent(newFilePath);

         // Compile MODULE & PROCEDURE content
        compileAllModulesContent(newFilePath);
      } catch (FileNotFoundException e) {
         EsqlUtil.openError(
            ESQL_FILE_NOT_FOUND_MSGNUM,
            new Object[0],
            new Object[]{e.getClass().getName(), e.getMessage()});
      } catch (Throwable e) {
         EsqlUtil.logError(e);
      }
   }


   /**
    * Writes <newFilePath>.path holding the PATH entries of the import statement followed by the
    * SCHEMA() paths. When there is neither, any file left from an earlier build is deleted.
    */
   private void compilePathFragment(String newFilePath) throws IOException {

      String fileName = newFilePath + ".path"; //$NON-NLS-1$
      File file = new File(fileName);

      // The file is needed only if the import statement has a non-empty path vector or
      // addReferencedSchemaPath has been called at least once.
      boolean nothingToWrite = true;
      ImportStatement importStatement = null;
      if (fRootNode instanceof ESQLResource) {
         importStatement = ((ESQLResource) fRootNode).getImportStatement();
      }
      PathList pathList = null;
      if (importStatement != null) {
         pathList = importStatement.getPathList();
         if (pathList != null) {
            Vector vector = pathList.getVector();
            if (vector != null && vector.size() > 0) {
               nothingToWrite = false;
            }
         }
      }

      if (fReferencedSchemaPaths != null) {
         nothingToWrite = false;
      }

      if (nothingToWrite) {
         if (file.exists()) {
            file.delete();
         }
         return;
      }

      // The writer is opened before any token is written, so a path list that yields no tokens
      // still produces an existing file.
      OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$
      if (out != null) {
         boolean needComma = false;
         if (pathList != null) {
            // Copies the raw source span of the path list and splits it on spaces, newlines and
            // tabs. Tokens are written back to back, so separators from the source text stay and
            // whitespace is dropped. Example: "a.b, c.d" gives tokens "a.b," and "c.d" and writes
            // "a.b,c.d".
            int iStart = pathList.getTokenStart();
            int iEnd = pathList.getTokenEnd();
            String pathEntries = fSourceCode.substring(iStart, iEnd);
            StringTokenizer tokenizer = new StringTokenizer(pathEntries, " \n\t"); //$NON-NLS-1$
            while (tokenizer.hasMoreTokens()) {
               String p = tokenizer.nextToken();
               needComma = true;
               out.write(p);
            }
         }
         // Paths referenced by SCHEMA() functions
         if (fReferencedSchemaPaths != null) {
            // Each SCHEMA() path gets a leading comma when anything was written before it.
            // Continuing the example, "x.y" adds ",x.y". The set is a HashSet, so these paths come
            // out in no fixed order.
            Iterator iterator = fReferencedSchemaPaths.iterator();
            while (iterator.hasNext()) {
               String p = (String) iterator.next();
               if (needComma) {
                  p = "," + p; //$NON-NLS-1$
               }
               needComma = true;
               out.write(p);
            }
         }
         out.close();
      }
   }


   /**
    * Constants are written before routines. An IOException from the constants step skips the
    * routines step.
    */
   private void compileSchemaScopeContent(String newFilePath) throws IOException {
      compileSchemaScopeConstants(newFilePath);
      compileSchemaScopeRoutines(newFilePath);
   }


   /**
    * Writes each schema-level constant declaration as its exact source span plus a newline into
    * <newFilePath>.schemaConstants.
    */
   private void compileSchemaScopeConstants(String newFilePath) throws IOException {
      // ---------------------------------------------------------------
      // Constants
      // ---------------------------------------------------------------
      IOException exc = null;
      OutputStreamWriter out = null;
      try {
         String fileName = newFilePath + ".schemaConstants"; //$NON-NLS-1$
         File file = new File(fileName);

         // Starts as an empty set, so a root that is not an ESQLResource takes the same path as a
         // file without constants.
         Collection constDecls = Collections.EMPTY_SET;
         if (fRootNode instanceof ESQLResource) {
            constDecls = ((ESQLResource) fRootNode).getConstantDefinitionList();
         }
         if (constDecls != null) {

            Iterator iterator = constDecls.iterator();
            // Opens the writer only when there is at least one declaration. That keeps out null
            // for an empty or null list, and the check below then deletes any stale file.
            if (iterator.hasNext()) {
               out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$
            }

            if (out != null) {
               while (iterator.hasNext()) {
                  SyntaxNode decl = (SyntaxNode) iterator.next();
                  int start = decl.getTokenStart();
                  // The span is end minus start. Example: a declaration at tokens 10..42 writes 32
                  // characters starting at offset 10.
                  int length = decl.getTokenEnd() - start;
                  out.write(fSourceCode, start, length);
                  out.write('\n');
               }
            }
         }

         if (out == null && file.exists())
            file.delete();
      } catch (IOException e) {
         // A write error is held here while the writer is closed. It is rethrown only when close()
         // also fails, and it then takes priority over the close error.
         exc = e;
      } finally {
         try {
            if (out != null)
               out.close();
         } catch (IOException e) {
            throw (exc == null) ? e : exc;
         }
      }
   }


   /**
    * Same scheme as the constants method, for schema routine definitions in
    * <newFilePath>.schemaRoutines. Null entries in the routine collection are skipped.
    */
   private void compileSchemaScopeRoutines(String newFilePath) throws IOException {
      // ---------------------------------------------------------------
      // Routines
      // ---------------------------------------------------------------
      IOException exc = null;
      OutputStreamWriter out = null;
      try {
         String fileName = newFilePath + ".schemaRoutines"; //$NON-NLS-1$
         File file = new File(fileName);

         Collection routineDefns = Collections.EMPTY_SET;
         if (fRootNode instanceof ESQLResource) {
            routineDefns = ((ESQLResource) fRootNode).getSchemaRoutines();
         }
         if (routineDefns != null) {
            Iterator iterator = routineDefns.iterator();
            if (iterator.hasNext()) {
               if (out == null)
                  out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$
            }
            if (out != null) {
               while (iterator.hasNext()) {
                  SyntaxNode decl = (SyntaxNode) iterator.next();
                  if (decl == null)
                     continue;
                  int start = decl.getTokenStart();
                  int length = decl.getTokenEnd() - start;
                  out.write(fSourceCode, start, length);
                  out.write('\n');
               }
            }
         }

         if (out == null && file.exists())
            file.delete();
      } catch (IOException e) {
         exc = e;
      } finally {
         try {
            if (out != null)
               out.close();
         } catch (IOException e) {
            throw (exc == null) ? e : exc;
         }
      }
   }


   /**
    * Writes the <newFilePath>.module directory: a .modulenames index plus _21 and _50 files for
    * each module. When there are no modules, the earlier directory is deleted.
    */
   private void compileAllModulesContent(String newFilePath) throws IOException {
      String dirName = newFilePath + ".module"; //$NON-NLS-1$

      Collection modules = Collections.EMPTY_SET;
      if (fRootNode instanceof ESQLResource) {
         modules = ((ESQLResource) fRootNode).getModules();
      }

      if (modules == null || modules.size() == 0) {
         // Cleanup any previous build artifacts
         File previousDir = new File(dirName);
         if (previousDir.exists())
            previousDir.delete();
         return;
      }

      File dir = new File(dirName);
      // A plain file with the directory's name is removed so mkdir() can create the directory in
      // its place.
      if (dir.exists() && dir.isFile())
         dir.delete();
      if (!dir.exists())
         dir.mkdir();
      File file = new File(dirName + File.separatorChar + ".modulenames"); //$NON-NLS-1$
      // .modulenames layout: an int count, then for each module two writeUTF strings, the module
      // name and the base path of its files.
      DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
      if (dos != null) {
         dos.writeInt(modules.size());
         Iterator iterator = modules.iterator();
         int fileIndex = 0;
         while (iterator.hasNext()) {
            // Base names are the resource name without its extension plus a running index.
            // Example: a.esql with two modules gives .../a.esql.module/a0 and a1, each with
            // .module_21 and .module_50 files.
            String resourceName = fResource.getProjectRelativePath().removeFileExtension().lastSegment();
            String moduleFileName = dirName + File.separatorChar + resourceName + fileIndex++;
            ModuleDefinition module = (ModuleDefinition) iterator.next();
            dos.writeUTF(module.getName());
            dos.writeUTF(moduleFileName);
            // Compile routines (.21 format)
            compile21ModuleContent(module, moduleFileName);
            compile50ModuleContent(module, moduleFileName);
         }
         dos.close();
      }
   }


   /**
    * Writes <moduleFileName>.module_21: the MAIN routine first with its signature commented out
    * (pass 1), then every other routine (pass 2). A module with no contents deletes any stale
    * file.
    */
   private void compile21ModuleContent(ModuleDefinition module, String moduleFileName) throws IOException {

      String fileName = moduleFileName + ".module_21"; //$NON-NLS-1$
      File file = new File(fileName);
      OutputStreamWriter out = null;

      ModuleContents contents = module.getModuleContents();
      if (contents == null || contents.getVector().size() <= 0) {
         if (file.exists())
            file.delete();
         return;
      }

      // Write all routines for the module
      try {
         out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$

         // Pass 2 uses the MAIN node returned by pass 1 to skip it, so pass 1 must run first. When
         // there is no MAIN, pass 2 writes every routine.
         Routine mainSyntaxNode = compile21ModuleContentPass1(out, contents);
         compile21ModuleContentPass2(out, contents, mainSyntaxNode);

      } finally {
         if (out != null)
            out.close();
      }

      if (out == null && file.exists()) {
         file.delete();
      }
   }


   /**
    * Finds the first Routine named MAIN, ignoring case, and writes it with its signature inside a
    * comment. Entries that are not routines are skipped. Returns null when no MAIN routine exists.
    */
   private Routine compile21ModuleContentPass1(OutputStreamWriter out, ModuleContents contents) throws IOException {

      // Write the main routine first
      Iterator iterator = contents.getVector().iterator();
      Routine mainSyntaxNode = null;
      while (iterator.hasNext()) {
         SyntaxNode next = (SyntaxNode) iterator.next();
         if (!(next instanceof Routine))
            continue;
         if (((Routine) next).getName().equalsIgnoreCase("MAIN")) { //$NON-NLS-1$

            // The commented span starts two characters after the routine start and ends two
            // characters before the signature end. The body from the signature end to the routine
            // end is then copied unchanged.
            out.write("/*"); //$NON-NLS-1$

            // Cache the MAIN syntax node for use below
            mainSyntaxNode = (Routine) next;

            // Extract the source code of the main's signature and 'comment' it out
            int start = mainSyntaxNode.getTokenStart() + 2;
            SyntaxNode signatureNode = mainSyntaxNode.getSignature();
            int length = signatureNode.getTokenEnd() - 2 - start;
            out.write(fSourceCode, start, length);

            out.write("*/"); //$NON-NLS-1$

            // Then write the rest of the routine unchanged
            start = signatureNode.getTokenEnd();
            length = mainSyntaxNode.getTokenEnd() - start;
            out.write(fSourceCode, start, length);
            out.write('\n');
            break;
         }
      }
      return mainSyntaxNode;
   }


   /**
    * Copies every Routine entry except the MAIN node, in vector order, each as its raw source span
    * followed by a newline.
    */
   private void compile21ModuleContentPass2(OutputStreamWriter out, ModuleContents contents, Routine mainSyntaxNode)
         throws IOException {

      // Write any other routines not the main...
      Iterator iterator = contents.getVector().iterator();
      while (iterator.hasNext()) {
         SyntaxNode next = (SyntaxNode) iterator.next();
         if (next == mainSyntaxNode)
            continue;
         if (!(next instanceof Routine))
            continue;
         SyntaxNode routine = next;
         int start = routine.getTokenStart();
         int length = routine.getTokenEnd() - start;
         out.write(fSourceCode, start, length);
         out.write('\n');
      }
   }


   /**
    * Writes <moduleFileName>.module_50 holding the whole module's source span, from the module
    * start token to its end, unchanged.
    */
   private void compile50ModuleContent(ModuleDefinition module, String moduleFileName) throws IOException {

      String fileName = moduleFileName + ".module_50"; //$NON-NLS-1$
      File file = new File(fileName);
      OutputStreamWriter out = null;

      ExpressionList expressionList = module.getModuleContents();
      // Same guard as the _21 format: a module with no contents produces no file, and any file
      // left from an earlier build is removed.
      if (expressionList == null || expressionList.getVector().size() <= 0) {
         if (file.exists())
            file.delete();
         return;
      }

      // Write entire module
      int start = module.getTokenStart();
      int length = module.getTokenEnd() - start;
      try {
         out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$
         out.write(fSourceCode, start, length);
         out.write('\n');
      } finally {
         if (out != null)
            out.close();
      }

      if (out == null && file.exists()) {
         file.delete();
      }
   }


   // ---------------------------------------------------
   // Getter functions
   //
   // These will access the information obtained from the scan.
   // They will trigger the scan if it hasn't been done yet.
   // ---------------------------------------------------

   /**
    * Returns the root syntax node of the ESQL AST.
    * This was the result of calling scan() or validate().
    * 
    * @return the ESQLResource syntax node.
    */
   public SyntaxNode getRootSyntaxNode() {
      // Scans lazily. If scanning throws, an empty ESQLResource with offsets -1 is cached, so
      // callers always get a node back and later calls do not rescan.
      try {
         if (fRootNode == null) {
            scan();
         }
      } catch (Exception e) {
         // Any internal error should be logged, and an empty root node created.
         EsqlUtil.logError(e);
         fRootNode = new ESQLResource(null, -1, -1);
      }
      return fRootNode;
   }

   /**
    * Scans if needed, then caches the schema routines that return a value as RoutineInfo objects.
    * After an error an empty set is cached and the lookup is not retried.
    */
   public Collection getReturnedRoutines() {
      if (fFuntions == null) {
         try {
            if (fParser == null) {
               scan();
            }
            fFuntions = getRoutineClassifiedByReturn(true);
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fFuntions = Collections.EMPTY_SET;
         }
      }
      return fFuntions;
   }

   /**
    * Counterpart of getReturnedRoutines() for routines that are not return routines, with the same
    * caching and error fallback.
    */
   public Collection getVoidRoutines() {
      if (fProcedures == null) {
         try {
            if (fParser == null) {
               scan();
            }
            fProcedures = getRoutineClassifiedByReturn(false);
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fProcedures = Collections.EMPTY_SET;
         }
      }
      return fProcedures;
   }

   /**
    * Module names from the root ESQLResource. Any other root gives an empty list; an error gives
    * an empty set. Either way the result is cached.
    */
   public Collection getModuleNames() {
      if (fModuleNames == null) {
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fModuleNames = ((ESQLResource) fRootNode).getModuleNames();
            } else {
               fModuleNames = Collections.EMPTY_LIST;
            }
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fModuleNames = Collections.EMPTY_SET;
         }
      }
      return fModuleNames;
   }

   /**
    * The three ...WithMain getters follow the same pattern, each with its own cache field and its
    * own ESQLResource query.
    */
   public Collection getDatabaseModuleNamesWithMain() {
      if (fDatabaseModuleNamesWithMain == null) {
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fDatabaseModuleNamesWithMain = ((ESQLResource) fRootNode).getDatabaseModuleNamesWithMain();
            } else {
               fDatabaseModuleNamesWithMain = Collections.EMPTY_LIST;
            }
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fDatabaseModuleNamesWithMain = Collections.EMPTY_SET;
         }
      }
      return fDatabaseModuleNamesWithMain;
   }

   public Collection getComputeModuleNamesWithMain() {
      if (fComputeModuleNamesWithMain == null) {
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fComputeModuleNamesWithMain = ((ESQLResource) fRootNode).getComputeModuleNamesWithMain();
            } else {
               fComputeModuleNamesWithMain = Collections.EMPTY_LIST;
            }
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fComputeModuleNamesWithMain = Collections.EMPTY_SET;
         }
      }
      return fComputeModuleNamesWithMain;
   }

   public Collection getFilterModuleNamesWithMain() {
      if (fFilterModuleNamesWithMain == null) {
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fFilterModuleNamesWithMain = ((ESQLResource) fRootNode).getFilterModuleNamesWithMain();
            } else {
               fFilterModuleNamesWithMain = Collections.EMPTY_LIST;
            }
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fFilterModuleNamesWithMain = Collections.EMPTY_SET;
         }
      }
      return fFilterModuleNamesWithMain;
   }

   /**
    * Returns a new empty set when no module name matches, ignoring case. getModuleNames() fills
    * the cache first, so fModuleNames is non-null before the loop.
    */
   public Collection getModuleRoutines(String moduleFileName) {
      // See if the module exists
      Collection moduleRoutines = new HashSet();

      if (fModuleNames == null) {
         getModuleNames(); // Populate cache
      }

      Iterator iterator = fModuleNames.iterator();
      while (iterator.hasNext()) {
         String name = (String) iterator.next();
         // A match can only come from names read off an ESQLResource root, because every other
         // path leaves the cache empty. That keeps the cast below from being reached for any other
         // root.
         if (name.equalsIgnoreCase(moduleFileName)) {
            moduleRoutines = ((ESQLResource) fRootNode).getModuleRoutines(moduleFileName);
            break;
         }
      }
      return moduleRoutines;
   }

   /**
    * Fills and returns the same fModuleNames cache as getModuleNames(), so the two methods return
    * the same collection.
    */
   public Collection getRoutineNames() {
      if (fModuleNames == null) {
         // Cache it
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fModuleNames = ((ESQLResource) fRootNode).getModuleNames();
            } else {
               fModuleNames = Collections.EMPTY_LIST;
            }
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fModuleNames = Collections.EMPTY_SET;
         }
      }
      return fModuleNames;
   }

   /**
    * Caches the constant declarations of the root. These are the same nodes whose source spans
    * compileSchemaScopeConstants writes out.
    */
   public Collection getConstants() {
      if (fConstants == null) {
         // Cache it
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fConstants = ((ESQLResource) fRootNode).getConstantDefinitionList();
            } else {
               fConstants = Collections.EMPTY_LIST;
            }
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fConstants = Collections.EMPTY_SET;
         }
      }
      return fConstants;
   }

   //  -----------------------------------------------------------------------
   // Inline schema reference
   // -----------------------------------------------------------------------
   public Collection getInLineSchemaRefs() {
      // The empty list is stored before the search, so a failure leaves an empty, cached result.
      if (fInLineSchemaRefs == null) {
         fInLineSchemaRefs = Collections.EMPTY_LIST;
         // Cache it
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fInLineSchemaRefs = ((ESQLResource) fRootNode).findInLineSchemaRefs();
            }
         } catch (Exception e) {
            // Any internal error should be logged, and then continue
            EsqlUtil.logError(e);
         }
      }
      return fInLineSchemaRefs;
   }

   //  -----------------------------------------------------------------------
   // Schema paths of the resource
   // -----------------------------------------------------------------------
   public Collection getSchemaPaths() {
      // validate() calls this before translation to update the subroutine registry. The result is
      // cached on the first call and reused after that.
      if (fSchemaPaths == null) {
         // Cache it
         try {
            if (fParser == null) {
               scan();
            }
            if (fRootNode instanceof ESQLResource) {
               fSchemaPaths = ((ESQLResource) fRootNode).getPathStrings();
            } else {
               fSchemaPaths = Collections.EMPTY_LIST;
            }
         } catch (Exception e) {
            // Any internal error should be logged, and an empty collection used.
            EsqlUtil.logError(e);
            fSchemaPaths = Collections.EMPTY_SET;
         }
      }
      return fSchemaPaths;
   }


   /**
    * Returns all routines of the ESQL resource.
    * 
    * @return the Collection of routines.
    */
   public Collection getRoutines() {
      // Not cached: each call queries the tree again and returns a new empty set when the root is
      // not an ESQLResource or an error occurs.
      Collection routines = new HashSet();
      try {
         if (fParser == null) {
            scan();
         }
         if (fRootNode != null) {
            if (fRootNode instanceof ESQLResource)
               routines = ((ESQLResource) fRootNode).getAllRoutines();
         }
      } catch (Exception e) {
         // Any internal error should be logged, and then continue
         EsqlUtil.logError(e);
      }
      return routines;
   }

   /**
    * Runs validation on demand. The result is whatever addReferencedRoutine collected, or null
    * when nothing was added.
    */
   public Collection getReferencedRoutines() {
      try {
         if (fParser == null) {
            scan();
         }
         if (!fEsqlValidated) {
            validate();
         }
      } catch (Exception e) {
         // Any internal error should be logged, and then continue
         EsqlUtil.logError(e);
      }
      return fReferencedRoutines;
   }

   public Collection getReferencedConstants() {
      try {
         if (fParser == null) {
            scan();
         }
         if (!fEsqlValidated) {
            validate();
         }
      } catch (Exception e) {
         // Any internal error should be logged, and then continue
         EsqlUtil.logError(e);
      }
      return fReferencedConstants;
   }

   /**
    * Creates the set on first use. Duplicate names collapse because it is a HashSet.
    */
   public void addReferencedRoutine(String schemaRoutine) {
      if (fReferencedRoutines == null)
         fReferencedRoutines = new HashSet();
      fReferencedRoutines.add(schemaRoutine);
   }

   public void addReferencedConstant(String constantName) {
      if (fReferencedConstants == null)
         fReferencedConstants = new HashSet();
      fReferencedConstants.add(constantName);
   }

   public void addReferencedRdbTable(String tableName) {
      if (fReferencedRdbTables == null)
         fReferencedRdbTables = new HashSet();
      fReferencedRdbTables.add(tableName);
   }

   /**
    * Combines parser syntax errors with the Scopes build errors and removes duplicates. A marker
    * is created for every remaining entry, warnings included.
    */
   private void reportErrors() {
      Vector errors = new Vector();
      errors.addAll(fParser.getSqlErrors());
      errors.addAll(Scopes.getBuildErrors());
      errors = removeDuplicates(errors);
      if (errors != null && errors.size() > 0) {
         boolean bErrorsExist = true;
         for (int i = 0; i < errors.size(); i++) {
            Object object = errors.get(i);
            if (object instanceof ParseProblem) {
               ParseProblem parseProblem = (ParseProblem) object;
               if (!parseProblem.isWarning()) {
                  bErrorsExist = false;
                  break;
               }
            }
         }
         createErrorMarkers(errors);
      }
   }


   // Collect only those schema routines of the requested return kind
   // that belong to the current schema.
   private Collection getRoutineClassifiedByReturn(boolean returnRoutine) {
      Collection collection = new HashSet();
      if (fRootNode != null) {
         if (fRootNode instanceof ESQLResource) {
            String schema = EsqlUtil.formSchemaString(fResource);
            if (schema == null)
               return collection;
            Collection collm = ((ESQLResource) fRootNode).getSchemaRoutines();
            Iterator iterator = collm.iterator();
            Routine routine = null;
            while (iterator.hasNext()) {
               routine = (Routine) iterator.next();
               if (routine != null) {
                  if (routine.isReturnRoutine() == returnRoutine) {
                     RoutineInfo routineInfo = routine.getRoutineInfo();
                     routineInfo.setSchema(schema);
                     collection.add(routineInfo);
                  }
               }
            }
         }
      }
      return collection;
   }


   /**
    * The Document is built from the file content read again through EsqlUtil, not from
    * fSourceCode. Marker positions are resolved against that text.
    */
   private void createErrorMarkers(Vector errors) {
      String source = EsqlUtil.getContent((IFile) fResource);
      Document doc = new Document(source);
      for (int i = 0; i < errors.size(); i++) {
         ParseProblem problem = (ParseProblem) errors.elementAt(i);
         EsqlMarkerUtil.createMarker(fResource, problem, doc);
      }
   }


   /**
    * Keeps the first occurrence and order, and passes objects that are not ParseProblems through
    * untouched. Problems are compared only with problems already kept and must share both start
    * position and error code.
    */
   protected static Vector removeDuplicates(Vector array) {

      Vector nonDupArray = new Vector();
      for (int index = 0; index < array.size(); index++) {
         Object object = array.get(index);
         if (object instanceof ParseProblem) {
            ParseProblem problem = (ParseProblem) object;
            boolean found = false;
            for (int i = 0; i < nonDupArray.size(); i++) {
               Object tgt = nonDupArray.get(i);
               if (tgt instanceof ParseProblem) {
                  ParseProblem problem2 = (ParseProblem) tgt;
                  int problemErrorCode = problem.getErrorCode();
                  int problem2ErrorCode = problem2.getErrorCode();
                  int problemStartPosition = problem.getStartPosition();
                  int problemEndPosition = problem.getEndPosition();
                  int problem2StartPosition = problem2.getStartPosition();
                  int problem2EndPosition = problem2.getEndPosition();
                  // Identical problem already recorded
                  if (problemStartPosition == problem2StartPosition &&
                        problemEndPosition == problem2EndPosition &&
                        problemErrorCode == problem2ErrorCode) {
                     found = true;
                     break;
                  }
                  // Find the larger parse problem that has the same starting
                  // position. This is the syntactically significant problem:
                  // remove the smaller problem.
                  if (problemStartPosition == problem2StartPosition &&
                        problem2StartPosition == problem2EndPosition &&
                        problemStartPosition != problemEndPosition &&
                        problemErrorCode == problem2ErrorCode) {
                     // Newer problem is larger: ignore older
                     nonDupArray.remove(i);
                     nonDupArray.add(problem);
                     found = true;
                     break;
                  } else if (problemStartPosition == problem2StartPosition &&
                     problemStartPosition == problemEndPosition &&
                     problemErrorCode == problem2ErrorCode) {
                     // Newer problem has zero length: ignore newer
                     found = true;
                     break;
                  }
               }
            }
            // Also reached when problems share start and code but both have different non-zero
            // lengths. Both are then kept.
            if (!found) {
               nonDupArray.add(object);
            }
         } else {
            nonDupArray.add(object);
         }
      }
      return nonDupArray;
   }

   /**
    * Runs validation on demand and returns the table set filled by addReferencedRdbTable, which
    * can be null.
    */
   public Collection getReferencedRdbTables() {
      try {
         if (fParser == null) {
            scan();
         }
         if (!fEsqlValidated) {
            validate();
         }
      } catch (Exception e) {
         // Any internal error should be logged, and then continue
         EsqlUtil.logError(e);
      }
      return fReferencedRdbTables;
   }

   /**
    * Returns true if any 5.0 features are used in the ESQL file
    */
   public boolean uses5dotOFeatures() {
      // Triggers scan and validation first, then returns the flag last set through
      // setUses5dotOFeatures(), which is false by default.
      try {
         if (fParser == null) {
            scan();
         }
         if (!fEsqlValidated) {
            validate();
         }
      } catch (Exception e) {
         // Any internal error should be logged, and then continue
         EsqlUtil.logError(e);
      }
      return fUses5dotOFeatures;
	}

   public void setUses5dotOFeatures(boolean uses5dotOFeatures) {
      fUses5dotOFeatures = uses5dotOFeatures;
   }

   

   /**
    * Same pattern as the other referenced getters. The result is null when addReferencedMsg was
    * never called.
    */
   public Collection getReferencedMsgs() {
      try {
         if (fParser == null) {
            scan();
         }
         if (!fEsqlValidated) {
            validate();
         }
      } catch (Exception e) {
         // Any internal error should be logged, and then continue
         EsqlUtil.logError(e);
      }
      return fReferencedMsgs;
   }

   public void addReferencedMsg(String msgName) {
      if (fReferencedMsgs == null) {
         fReferencedMsgs = new HashSet();
      }
      fReferencedMsgs.add(msgName);
   }

   // SCHEMA() function referenced paths
   public void addReferencedSchemaPath(String path) {
      // These paths are appended after the import PATH entries in the .path file only if they are
      // added before incrementallyCompile() runs.
      if (fReferencedSchemaPaths == null) {
         fReferencedSchemaPaths = new HashSet();
      }
      fReferencedSchemaPaths.add(path);
   }
}
