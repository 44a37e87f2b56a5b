package com.ibm.etools.sfm.migrators;

import com.ibm.ccl.mapping.Code;
import com.ibm.ccl.mapping.ConditionRefinement;
import com.ibm.ccl.mapping.CustomFunctionRefinement;
import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingFactory;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.ccl.mapping.util.ModelUtils;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.InTerminal;
import com.ibm.etools.eflow.model.eflow.OutTerminal;
import com.ibm.etools.eflow.model.eflow.Terminal;
import com.ibm.etools.eflow.seqflow.ExpressionCode;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.eflow.seqflow.impl.AssignImpl;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqFlowFactoryImpl;
import com.ibm.etools.mft.cache.utils.MSGHeadersCacheManager;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.EsqlContents;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.IfThenElse;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageResource;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceFactoryImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.migrate.AbstractSFMArtifactMigrator;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.refactor.RefactorEngine;
import com.ibm.etools.sfm.refactor.RefactorException;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.sfm.util.StreamUtil;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.ui.FlowMappingGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Artifact migrator for one 7.0.0 to 7.5.0 step; migrate is the entry point and every other method
 * is a private helper that shares the instance fields below, plus the inherited messages list that
 * collects user-visible results.
 */
public class SFM7To75Migrator extends AbstractSFMArtifactMigrator
{
  public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "AIMCSFM00 " +
    "5724T07 " +
    "(C) Copyright IBM Corp. 2005, 2008" +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  // Instance variables
  private IProject proj;
  private Hashtable refactorResults = new Hashtable();
  private Hashtable<String, FilterModuleDefinition> esqlFilterModules = new Hashtable<String, FilterModuleDefinition>();
  /**
   * Cache of parsed ESQL modules for Switch expressions, keyed by the ESQL file's simple name and
   * then by module name, so each file is parsed only once until clearVariables resets the table.
   */
  private Hashtable<String, Hashtable<String, FilterModuleDefinition>> esqlFileFilterModulesTable = new Hashtable<String, Hashtable<String, FilterModuleDefinition>>();
  /**
   * Message reference table taken from the most recent ESQL resource processor; its elements are
   * XSD element declarations that are turned into MRMessages and attached to the generated
   * expression code.
   */
  private Hashtable msgReferenceTable = new Hashtable();
  /**
   * Progress monitor passed to migrate; the file moves and content writes report to it, so it must
   * be set before any handler runs.
   */
  private IProgressMonitor mon;
  /**
   * Base names, without extension, of each .mxsd file renamed to .sfmxsd;
   * replaceMessageFileExtensionReferences rewrites references built from these names.
   */
  private Vector<String> messageFiles = new Vector<String>();
  /**
   * Base names of each .mset file renamed to .sfmset, collected from the top level of the schema
   * folder only, because handleMSETFiles does not recurse.
   */
  private Vector<String> messageSetFiles = new Vector<String>();
  /**
   * Declared and reset by clearVariables, but the migration steps never add to it.
   */
  private Vector<String> mapFiles = new Vector<String>();
  /**
   * Base names of each .esql file renamed to .sfesql; they drive the rewriting of "name.esql#"
   * references in flow files.
   */
  private Vector<String> expressionFiles = new Vector<String>();

  // Constants
  public static final String PF_KEY_LITERAL = "PF_Key";
  /**
   * Item names that are resolved against the IBMTerminal message instead of the routine's own
   * messages when mapping designators are built.
   */
  public static final String CURSOR_LITERAL = "CURSOR";
  /**
   * Base names of system message files whose .mxsd references are rewritten even though they never
   * pass through handleMXSDFiles, so they are missing from messageFiles.
   */
  public static final String[] systemMessageFiles = {"IBMTerminal", "IBMCICS", "IBMFEPI", "IBMWS"};

  /**
   * Restores every per-project field to an empty state, including the cached IBMTerminal message,
   * so that a later project neither reuses renamed-file names nor reuses a message loaded into an
   * older resource set.
   */
  private void clearVariables()
  {
    this.proj = null;
    this.mon = null;
    this.IBMTerminalMessage = null;
    this.refactorResults = new Hashtable();
    this.esqlFilterModules = new Hashtable<String, FilterModuleDefinition>();
    this.esqlFileFilterModulesTable = new Hashtable<String, Hashtable<String, FilterModuleDefinition>>();
    this.msgReferenceTable = new Hashtable();
    this.messageFiles = new Vector<String>();
    this.messageSetFiles = new Vector<String>();
    this.mapFiles = new Vector<String>();
    this.expressionFiles = new Vector<String>();
  }

  @Override
  public void migrate( IResource res, IProgressMonitor monitor )
  {
    // The base class's migrate runs first, before this class sets its monitor and begins its task.
    super.migrate( res, monitor );
    this.mon = monitor;
    // Opens a 200-unit task; the work reported afterwards is one unit per migrated flow, one per
    // flow that has ESQL nodes, and ten at the end.
    mon.beginTask( neoPlugin.getString( "SFM7To75Migrator.PROGRESS_MIGRATING", res.getFullPath().toString() ), //$NON-NLS-1$
        200 );
    // Only a project resource is migrated; any other resource goes straight to the closing
    // progress and message steps.
    if (res.getType() == IResource.PROJECT) {
      proj = (IProject) res;
      // The old builder is removed before any artifact changes.
      neoPlugin.removeOldBuilder( proj );
      try {
        // Handle the Interface artifacts
        if (proj.hasNature( NeoSharedResources.INTF_NATURE )) {
          handleInterfaceProject( proj );
        }
        // Handle the Terminal artifacts
        if (proj.hasNature( NeoSharedResources.TERM_NATURE )) {
          handleTerminalProject( proj );
        }
        // Handle the Non-Terminal (CommArea) artifacts
        if (proj.hasNature( NeoSharedResources.COMMAREA_NATURE )) {
          handleNonTerminalProject( proj );
        }
        // Handle the OBWS artifacts
        if (ServiceFlowModelerUtils.isCustomInvokeProject( proj )) {
          handleOBWSProject( proj );
        }
        // Handle the Flow artifacts
        if (proj.hasNature( NeoSharedResources.FLOW_NATURE )) {
          handleFlowProject( proj );
          // State is cleared only after a flow project, so names gathered by the non-flow handlers
          // above stay available to a flow project that follows in the same call or in a later
          // call.
          clearVariables();
        }
      } catch (Exception e) {
        Ras.writeMsg( Status.ERROR, e.getMessage(), e );
      }
    }
    monitor.worked( 10 );
    monitor.done();
    if (Ras.debug) {
      Ras.trace(
                 769,
                 "com.ibm.etools.sfm.migrators.SFM7To75Migrator",
                 "migrate",
                 res.getName() );
    }
    // Records the completion message even when a handler failed, because the failure was only
    // logged.
    messages.add( neoPlugin.getString( "SFM7To75Migrator.PROGRESS_MIGRATED", res.getFullPath().toString() ) ); //$NON-NLS-1$
  }

  /**
   * Specify what the source version is for this migrator.
   * 
   * @return String - this will return "7.0.0"
   */
  public String getMigrateFromVersion()
  {
    return "7.0.0"; //$NON-NLS-1$
  }

  /**
   * Specify what the target version is for this migrator.
   * 
   * @return String - this will return "7.5.0"
   */
  public String getMigrateToVersion()
  {
    return "7.5.0"; //$NON-NLS-1$
  }

  //-------------------------------------------------
  //
  // Private impl.
  //
  //-------------------------------------------------

  private void handleFlowProject( IProject proj )
    throws Exception
  {
    // rename the generation properties wsdl files in the deploy folder
    IResource[] deployFiles = proj.getFolder( NeoSharedResources.DEPLOY_FOLDER_NAME ).members();
    // Generation-property wsdl files in the deploy folder are renamed to .sfgen through the
    // refactor engine; a refactor failure is thrown as a CoreException and stops the rest of this
    // flow project.
    handleWSDLFiles( deployFiles, "com.ibm.etools.sfm.editors.GenerationInfoEditor" ); //$NON-NLS-1$

    // handle mapping files
    IResource[] mappingFiles = proj.getFolder( NeoSharedResources.MAPPING_FOLDER_NAME ).members();
    // Mapping files are rewritten with the message and message-set names collected by earlier
    // handlers; handleFlowProject does not itself rename any schemas.
    handleMappingFiles( mappingFiles );

    // handle ESQL files
    IResource[] esqlFiles = proj.getFolder( NeoSharedResources.ESQL_FOLDER_NAME ).members();
    // ESQL files must be renamed before the flow files are rewritten, because handleFlowFiles uses
    // expressionFiles to change "name.esql#" references.
    handleESQLFiles( esqlFiles );

    // Process the seqflow files
    IResource[] flowFiles = proj.getFolder( NeoSharedResources.FLOW_FOLDER_NAME ).members();
    // Flow text is rewritten first, and migrateFlowFiles then loads the flows as models, so the
    // loaded flows already point at the renamed files.
    handleFlowFiles( flowFiles );
    migrateFlowFiles( flowFiles );
  }

  /**
   * Terminal projects follow the same four steps as the interface, commarea and custom-invoke
   * handlers.
   */
  private void handleTerminalProject( IProject proj )
    throws Exception
  {
    // The member list is taken before any rename, so entries for moved .mxsd files become stale
    // handles; the .mset entries in the same array stay valid because those files have not yet
    // moved.
    IResource[] mxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    IResource[] operationFiles = proj.getFolder( "wsdl" ).members(); //$NON-NLS-1$
    handleMXSDFiles( mxsdFiles );
    handleMSETFiles( mxsdFiles );
    handleOperationFiles( operationFiles );
    // The folder is listed again after the renames so that refreshCache sees the new .sfmxsd
    // resources instead of the moved .mxsd handles.
    IResource[] sfmxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    refreshCache( sfmxsdFiles );
  }

  private void handleInterfaceProject( IProject proj )
    throws Exception
  {
    // Same sequence as handleTerminalProject: rename schemas, rename message sets, rewrite wsdl
    // references, then refresh caches from a fresh listing.
    IResource[] mxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    IResource[] operationFiles = proj.getFolder( "wsdl" ).members(); //$NON-NLS-1$
    handleMXSDFiles( mxsdFiles );
    handleMSETFiles( mxsdFiles );
    handleOperationFiles( operationFiles );
    IResource[] sfmxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    refreshCache( sfmxsdFiles );
  }

  private void handleNonTerminalProject( IProject proj )
    throws Exception
  {
    // Same sequence as handleTerminalProject, applied to commarea projects.
    IResource[] mxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    IResource[] operationFiles = proj.getFolder( "wsdl" ).members(); //$NON-NLS-1$
    handleMXSDFiles( mxsdFiles );
    handleMSETFiles( mxsdFiles );
    handleOperationFiles( operationFiles );
    IResource[] sfmxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    refreshCache( sfmxsdFiles );
  }

  private void handleOBWSProject( IProject proj )
    throws Exception
  {
    // Same sequence as handleTerminalProject, applied to projects that ServiceFlowModelerUtils
    // reports as custom-invoke projects.
    IResource[] mxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    IResource[] operationFiles = proj.getFolder( "wsdl" ).members(); //$NON-NLS-1$
    handleMXSDFiles( mxsdFiles );
    handleMSETFiles( mxsdFiles );
    handleOperationFiles( operationFiles );
    IResource[] sfmxsdFiles = proj.getFolder( NeoSharedResources.MXSD_FOLDER_NAME ).members();
    refreshCache( sfmxsdFiles );
  }

  /*
   * Handles modifying the flowfiles as needed
   * 1. updating references to mxsd -> sfmxsd, mset -> sfmset and esql -> sfesql
   */
  private void handleFlowFiles( IResource[] flows )
    throws Exception
  {
    String contents;

    // Only top-level .seqflow files in the flow folder are rewritten; subfolders are not visited.
    for (int i = 0; i < flows.length; i++) {

      if (flows[i] instanceof IFile && (flows[i].getFileExtension()).equalsIgnoreCase( "seqflow" )) { //$NON-NLS-1$
        IFile flowFile = (IFile) flows[i];

        // The whole file is read as one string, and the four rewrites below run in sequence on it
        // before a single write.
        contents = StreamUtil.convertInputStreamToString( flowFile.getContents() );
        contents = replaceMessageFileExtensionReferences( contents );
        contents = replaceMessageSetFileExtensionReferences( contents );
        contents = replaceExpressionFileExtensionReferences( contents );
        contents = replaceSystemMessageFileExtensions( contents );

        // Writes without force and keeps local history, so the write fails if the resource is out
        // of sync with the file system.
        flowFile.setContents(
                              StreamUtil.getInputStreamFromString( contents ),
                              false,
                              true,
                              mon );
      }
    }
  }

  /*
   * Handles rename of mxsd->sfmxsd
   */
  private void handleMXSDFiles( IResource[] mxsdFiles )
    throws CoreException
  {
    for (int i = 0; i < mxsdFiles.length; i++) {
      // Subfolders are handled recursively, so schemas at any depth are renamed and their names
      // recorded.
      if (mxsdFiles[i] instanceof IFolder) {
        IResource[] submxsdFiles = ((IFolder) mxsdFiles[i]).members();
        handleMXSDFiles( submxsdFiles );
      } else if (mxsdFiles[i] instanceof IFile) {
        IFile mxsdFile = (IFile) mxsdFiles[i];
        if (mxsdFile.getFileExtension().equalsIgnoreCase( "mxsd" )) { //$NON-NLS-1$
          String ext = mxsdFile.getFileExtension();
          String fn = mxsdFile.getName();
          if (ext.length() > 0) {
            // Strips the text after the last dot, so "Order.mxsd" records "Order".
            fn = fn.substring( 0, fn.lastIndexOf( '.' ) );
          }
          // The name is recorded before the move, so a failed move still leaves the name in
          // messageFiles and references to it are still rewritten.
          messageFiles.add( fn );
          IPath path = mxsdFile.getFullPath().removeFileExtension();
          path = path.addFileExtension( "sfmxsd" ); //$NON-NLS-1$
          try {
            // A shallow move renames the file in place; a CoreException is logged and the loop
            // continues with the next resource.
            mxsdFile.move( path, IResource.SHALLOW, mon );
          } catch (CoreException e) {
            Ras.writeMsg( Status.ERROR, e.getMessage(), e );
          }
        }
      }
    }
  }

  /*
   * Handles rename of mset->sfmset
   */
  private void handleMSETFiles( IResource[] msetFiles )
    throws CoreException
  {
    // Only direct members are examined; folders in the array are ignored.
    for (int i = 0; i < msetFiles.length; i++) {
      if (msetFiles[i] instanceof IFile) {
        IFile msetFile = (IFile) msetFiles[i];
        if (msetFile.getFileExtension().equalsIgnoreCase( "mset" )) { //$NON-NLS-1$
          String ext = msetFile.getFileExtension();
          String fn = msetFile.getName();
          if (ext.length() > 0) {
            fn = fn.substring( 0, fn.lastIndexOf( '.' ) );
          }
          messageSetFiles.add( fn );
          IPath path = msetFile.getFullPath().removeFileExtension();
          path = path.addFileExtension( "sfmset" ); //$NON-NLS-1$
          try {
            // The file is refreshed from disk before the move so the workspace agrees with the
            // file system when the move runs.
            msetFile.refreshLocal( IResource.DEPTH_ZERO, mon );
            msetFile.move( path, IResource.SHALLOW, mon );
          } catch (CoreException e) {
            Ras.writeMsg( Status.ERROR, e.getMessage(), e );
          }
        }
      }
    }
  }

  /*
   * Handles rename of esql->sfesql
   */
  private void handleESQLFiles( IResource[] esqlFiles )
    throws CoreException
  {
    // Recurses into subfolders like handleMXSDFiles, recording each base name before the .sfesql
    // move.
    for (int i = 0; i < esqlFiles.length; i++) {
      if (esqlFiles[i] instanceof IFolder) {
        IResource[] subesqlFiles = ((IFolder) esqlFiles[i]).members();
        handleESQLFiles( subesqlFiles );
      } else if (esqlFiles[i] instanceof IFile) {
        IFile esqlFile = (IFile) esqlFiles[i];
        if (esqlFile.getFileExtension().equalsIgnoreCase( "esql" )) { //$NON-NLS-1$
          String ext = esqlFile.getFileExtension();
          String fn = esqlFile.getName();
          if (ext.length() > 0) {
            fn = fn.substring( 0, fn.lastIndexOf( '.' ) );
          }
          // "Calc.esql" records "Calc", which later turns "Calc.esql#..." into "Calc.sfesql#..."
          // in flow files.
          expressionFiles.add( fn );
          IPath path = esqlFile.getFullPath().removeFileExtension();
          path = path.addFileExtension( "sfesql" ); //$NON-NLS-1$
          try {
            esqlFile.move( path, IResource.SHALLOW, mon );
          } catch (CoreException e) {
            Ras.writeMsg( Status.ERROR, e.getMessage(), e );
          }
        }
      }
    }
  }

  /*
   * Handles modifying the operation files as needed
   * 1. updating references to mset -> sfmset
   * 2. updating references to mxsd -> sfmxsd
   */
  private void handleOperationFiles( IResource[] operationFiles )
    throws CoreException, IOException
  {
    String contents;
    // Recurses through the wsdl folder; only .wsdl files are rewritten.
    for (int i = 0; i < operationFiles.length; i++) {
      if (operationFiles[i] instanceof IFolder) {
        IResource[] suboperationFiles = ((IFolder) operationFiles[i]).members();
        handleOperationFiles( suboperationFiles );
      } else if (operationFiles[i] instanceof IFile) {
        IFile operationFile = (IFile) operationFiles[i];
        if (operationFile.getFileExtension().equalsIgnoreCase( "wsdl" )) { //$NON-NLS-1$
          contents = StreamUtil.convertInputStreamToString( operationFile.getContents() );
          // Operation files get message, message-set and system-message rewrites, but no ESQL
          // rewrite.
          contents = replaceMessageFileExtensionReferences( contents );
          contents = replaceMessageSetFileExtensionReferences( contents );
          contents = replaceSystemMessageFileExtensions( contents );
          // Writes with IResource.NONE, which neither forces the write nor keeps history.
          operationFile.setContents(
                                     StreamUtil.getInputStreamFromString( contents ),
                                     IResource.NONE,
                                     mon );
        }
      }
    }
  }

  /*
   * Handles replacing file extenstions ".mxsd" with ".sfmxsd"
   * The target file extension, ".mxsd", gets concatenated to values
   * out of messageFiles, complete the character sequence to be matched,
   * and the string ".sfmxsd" is used as the replacement string in the
   * replacement process with the pattern (".mxsd",".sfmxsd")
   */
  private String replaceMessageFileExtensionReferences( String contents )
  {
    // For example, with messageFiles holding "Order", the text "Order.mxsd" becomes
    // "Order.sfmxsd".
    return replaceReferences( contents, messageFiles, "mxsd", "sfmxsd" ); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /*
   * Handles replacing file extenstions ".mset" with ".sfmset"
   * The target file extension, ".mset", gets concatenated to values
   * out of messageSetFiles, complete the character sequence to be matched,
   * and the string ".sfmset" is used as the replacement string in the
   * replacement process with the pattern (".mset",".sfmset")
   */
  private String replaceMessageSetFileExtensionReferences( String contents )
  {
    return replaceReferences( contents, messageSetFiles, "mset", "sfmset" ); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /*
   * Handles replacing file extenstions ".esql#" with ".sfesql#"
   * The target file extension, ".esql#", gets concatenated to
   * values out of expressionFiles, complete the character sequence
   * to be matched, and the string ".sfesql#" is used as the 
   * replacement string in the replacement process with the
   * pattern (".esql#",".sfesql#")
   */
  private String replaceExpressionFileExtensionReferences( String contents )
  {
    // The trailing "#" is part of both patterns, so a bare "Calc.esql" with no "#" after it is
    // left unchanged.
    return replaceReferences( contents, expressionFiles, "esql#", "sfesql#" ); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /*
   * Replaces references to files with the old extension with references
   * to files with the new extension and returns the updated
   * content.
   */
  private String replaceReferences(
                                    String contents,
                                    Vector<String> files,
                                    String oldExtension,
                                    String newExtension )
  {
    String oldFileReference, newFileReference;
    // Each recorded name is replaced in turn; text that already reads "Order.sfmxsd" does not
    // contain "Order.mxsd", so running the rewrite again leaves it unchanged.
    for (int i = 0; i < files.size(); i++) {
      oldFileReference = (files.get( i )) + "." + oldExtension; //$NON-NLS-1$
      newFileReference = (files.get( i )) + "." + newExtension; //$NON-NLS-1$
      // file names are matched literally, not as regular expressions
      contents = contents.replace(
                                   oldFileReference,
                                   newFileReference );
    }
    return contents;
  }

  /*
   * Handles updating references in seqmap files to mxsd -> sfmxsd
   *                                                 mset -> sfmset
   */
  private void handleMappingFiles( IResource[] mappingFiles )
    throws CoreException, IOException
  {
    // Recurses through the mapping folder and rewrites each .seqmap file's text; the base name
    // computed below is not used by the rewrite.
    for (int i = 0; i < mappingFiles.length; i++) {
      if (mappingFiles[i] instanceof IFolder) {
        IResource[] submappingFiles = ((IFolder) mappingFiles[i]).members();
        handleMappingFiles( submappingFiles );
      } else if (mappingFiles[i] instanceof IFile) {
        IFile mappingFile = (IFile) mappingFiles[i];
        if (mappingFile.getFileExtension().equalsIgnoreCase( "seqmap" )) { //$NON-NLS-1$
          String ext = mappingFile.getFileExtension();
          String fn = mappingFile.getName();
          if (ext.length() > 0) {
            fn = fn.substring( 0, fn.lastIndexOf( '.' ) );
          }
          // Mapping files get message, message-set and system-message rewrites, but no ESQL
          // rewrite.
          String contents = StreamUtil.convertInputStreamToString( mappingFile.getContents() );
          contents = replaceMessageFileExtensionReferences( contents );
          contents = replaceMessageSetFileExtensionReferences( contents );
          contents = replaceSystemMessageFileExtensions( contents );
          mappingFile.setContents(
                                   StreamUtil.getInputStreamFromString( contents ),
                                   false,
                                   true,
                                   mon );
        }
      }
    }
  }

  /*
   * Handles converting seqFlow assigns and invokes to their refined equivalent
   */
  private void migrateFlowFiles( IResource[] flows )
    throws Exception
  {
    // Only top-level .seqflow files are migrated, the same set that handleFlowFiles rewrote.
    for (int i = 0; i < flows.length; i++)
      if (flows[i] instanceof IFile && (flows[i].getFileExtension()).equalsIgnoreCase( "seqflow" )) { //$NON-NLS-1$
        IFile flowFile = (IFile) flows[i];
        migrateFlow( flowFile );
      }
  }

  /*
   * Migrate a single seqFlow file
   */
  private void migrateFlow( IFile flowFile )
    throws IOException, CoreException
  {
    SequenceReader reader = new SequenceReader();
    // The reader loads the flow model and exposes its invoke, assign and ESQL nodes; the model
    // must stay loaded until it is saved below, which is why unload comes last.
    Resource res = reader.getSeqflow( flowFile );
    // Both mapping steps target the same .sfmap file named after the flow.
    IFile newMapFile = getMappingFileForFlow( flowFile );
    // Invokes run before assigns, and each saves the map file; migrateAssigns then loads the saved
    // file, so its unique-name checks see the declarations the invokes created.
    migrateMappingForInvokes( reader.getInvokes(), newMapFile );
    migrateAssigns( reader.getAssigns(), newMapFile );
    // ESQL nodes are changed in the loaded flow model only; nothing here writes ESQL files.
    migrateESQLNodes( reader.getESQLNodes(), flowFile );
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // The flow model is serialized into memory and then written through the workspace API, so the
    // edits to the nodes in the steps above reach the .seqflow file.
    res.save( os, null );
    InputStream stream = new ByteArrayInputStream( os.toByteArray() );
    flowFile.setContents(
                          stream,
                          false,
                          true,
                          new NullProgressMonitor() );
    mon.worked( 1 );
    reader.unload();
  }

  /*
   * Handles converting seqAssigns from pointer to a maproutine to pointer to a refined mapping
   */
  private void migrateAssigns( List assignNodes, IFile mapFile )
  {
    // Returns before any resource set is built when the flow has no assign nodes, so no map file
    // is created for such flows.
    if (assignNodes == null || assignNodes.isEmpty())
      return;
    // Decides between loading the existing mapping root and creating a new one below.
    boolean fileExists = mapFile.exists();
    // Creating the resource set
    ResourceSet rset = new ResourceSetImpl();
    // The sfmxsd factory is registered so that message references into renamed schema files can be
    // loaded in this resource set.
    rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
                                                                      "sfmxsd", //$NON-NLS-1$
                                                                      new MXSDResourceFactoryImpl() );
    // URIs resolve relative to the map file through the workspace search path.
    ISearchPath sp = new WorkspaceSearchPath( mapFile );
    URIConverter converter = new PluggableURIConverter( sp );
    rset.setURIConverter( converter );
    IDomain domain = com.ibm.etools.sfm.mapping.MappingUtils.getDomain();
    org.eclipse.emf.common.util.URI uri = (org.eclipse.emf.common.util.URI) domain.getResourcesResolver().getURI(
                                                                                                                 mapFile );
    org.eclipse.emf.ecore.resource.Resource resource = null;
    MappingRoot root = null;
    if (fileExists) {
      resource = rset.getResource(
                                   uri,
                                   true );
      if (resource != null)
        root = com.ibm.etools.sfm.mapping.MappingUtils.getMappingRoot( resource );
    } else {
      resource = rset.createResource( uri );
      if (resource != null) {
        // A new root takes its name from the map file's base name; for example, "Acct.sfmap" gives
        // a root named "Acct".
        root = com.ibm.etools.sfm.mapping.MappingUtils.createMappingRoot( mapFile.getFullPath().removeFileExtension().lastSegment() );
        resource.getContents().add( root );
      }
    }
    FCMNode node;
    String nodeName;
    AssignImpl actionImpl;
    MappingRoutine routine;
    String declName;
    String routineName;
    for (int i = 0; i < assignNodes.size(); i++) {
      node = (FCMNode) assignNodes.get( i );
      // saved the eclass from the node - use to cast into the specific impl class
      actionImpl = (AssignImpl) node.eClass();
      nodeName = node.getTranslation().getStringValue();
      routine = actionImpl.getMappingRoutine();
      if (routine != null) {
        routineName = routine.getName();
        try {
          // getting mapping declaration name
          declName = getUniqueMappingDeclarationName(
                                                      routineName,
                                                      root,
                                                      nodeName );
          // creating MappingDeclaration from routine
          MappingDeclaration mapDecl = createMappingDeclarationFromMappingRoutine(
                                                                                   rset,
                                                                                   root,
                                                                                   routine,
                                                                                   declName );
          // changing pointer from mapping routine to mapping declaration
          actionImpl.setMappingRoutine( null );
          // The routine pointer is cleared and the new declaration is set, so the saved flow
          // refers only to the refined mapping.
          actionImpl.setMappingDeclaration( mapDecl );
          // we need to save the mapping resource now we modifed it.
          saveMappingFile( resource, mapFile );
        } catch (Exception e) {
          // A failing assign adds a user message naming the routine and the node, and the loop
          // goes on with the next node.
          messages.add( neoPlugin.getString(
                                             "SFM7To75Migrator.ERROR_IN_ASSIGN", routineName, nodeName ) ); //$NON-NLS-1$ 
          Ras.writeMsg( Status.ERROR, e.getMessage(), e );
        }
      }
    }
  }

  /*
   * Handles converting ESQLNode's ESQLRoutine to ESQLNode's ExpressionCode   
   */
  private void migrateESQLNodes( List esqlNodes, IFile flowFile )
  {
    // Returns without touching progress when there are no ESQL nodes, so the final worked(1)
    // counts only flows that have them.
    if (esqlNodes == null || esqlNodes.isEmpty())
      return;
    FCMNode node;
    While aWhile;
    String nodeName;
    IFile esqlFile = null;
    String filterModuleName = ""; //$NON-NLS-1$
    String routineName = ""; //$NON-NLS-1$
    FilterModuleDefinition fmd;
    for (int i = 0; i < esqlNodes.size(); i++) {
      node = (FCMNode) esqlNodes.get( i );
      nodeName = node.getTranslation().getStringValue();
      // While nodes carry one ESQL routine that is parsed here; Switch nodes are handled below
      // with a per-file cache.
      if (node.eClass() instanceof While) {
        // saved the eclass from the node - use to cast into the specific impl class
        aWhile = (While) node.eClass();
        fmd = null;
        Routine selectedRoutine = aWhile.getESQLRoutine();
        if (selectedRoutine != null) {
          // The result of getRoutineInfo is not used; the module name, routine name and ESQL file
          // then come from the routine's XPath URI.
          selectedRoutine.getRoutineInfo();
          filterModuleName = selectedRoutine.getModuleNameFromXPathURI();
          routineName = selectedRoutine.getName();
          esqlFile = selectedRoutine.getFilePathFromXPathURI();
          // now read the esqlFile from disk & do esql parsing
          String esqlCode = EsqlUtil.getContent( esqlFile );
          EsqlResourceProcessor proc = new EsqlResourceProcessor( esqlFile );
          // Static Scopes state is set to this file, its code and its processor before parsing,
          // and build errors and the processor are read back from Scopes after translation.
          Scopes.setValidationFile( esqlFile );
          Scopes.setValidationCode( esqlCode );
          Scopes.setResourceProcessor( proc );
          SqlParser parser = new SqlParser();
          parser.setParseString(
                                 esqlCode,
                                 new DefaultSyntaxNodeFactory() );
          SyntaxNode rootExpr = null;
          try {
            // A parse that throws IllegalArgumentException leaves rootExpr null; the exception is
            // ignored, and the later translate failure is caught and logged.
            rootExpr = parser.parse();
          } catch (java.lang.IllegalArgumentException ex) {
          }
          Collection schemaPaths;
          if (rootExpr instanceof ESQLResource) {
            schemaPaths = ((ESQLResource) rootExpr).getPathStrings();
          } else {
            schemaPaths = Collections.EMPTY_LIST;
          }
          // The subroutine registry is told the file's schema path strings, or an empty list when
          // parsing did not produce an ESQLResource.
          EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(
                                                                                   esqlFile,
                                                                                   schemaPaths );
          Scopes.setResourceProcessor( proc );
          try {
            rootExpr.translate();
          } catch (Exception ex) {
            EsqlUtil.logError( ex );
          }
          Vector parseErrors = new Vector();
          parseErrors.addAll( parser.getSqlErrors() );
          parseErrors.addAll( Scopes.getBuildErrors() );
          msgReferenceTable = proc.getMsgReferenceTable();
          // Scans the file's module definitions and keeps the first whose identifier equals the
          // routine's module name.
          if (rootExpr instanceof ESQLResource) {
            // traversing thru the resourcepath expression to fetch module specific details
            ESQLResource exp = (ESQLResource) rootExpr;
            EsqlContents esqlContents = exp.getEsqlContents();
            FilterModuleDefinition tempFmd = null;
            Enumeration en = esqlContents.getVector().elements();
            while (en.hasMoreElements()) {
              tempFmd = (FilterModuleDefinition) en.nextElement();
              Identifier id = tempFmd.getModuleName();
              String idStr = id.getIdString();
              if (filterModuleName.equals( idStr )) {
                fmd = tempFmd;
                break;
              }
            }
          }
          msgReferenceTable = Scopes.getResourceProcessor().getMsgReferenceTable();
          String conditionExpression = ""; //$NON-NLS-1$
          if (fmd.getModuleContents() != null
              && fmd.getModuleContents().getModuleRoutines() != null) {
            Routine routine = null;
            // Picks the routine with the matching name inside the selected module.
            for (Object r : fmd.getModuleContents().getModuleRoutines()) {
              if (((Routine) r).getName().equals( routineName )) {
                routine = (Routine) r;
                break;
              }
            }
            if (routine != null) {
              SyntaxNode routineStatementBlock = routine.getStatements();
              // The routine body is read as a compound statement, and its first IF, searched depth
              // first, supplies the condition.
              StatementList statementList = ((CompaundStatement) routineStatementBlock).getStatements();
              IfThenElse ite = findIfThenElse( statementList );
              if (ite != null && ite.getExpr() != null) {
                // The condition text is the slice of the source between the IF expression's token
                // start and end offsets; when no IF is found, the expression code stays empty.
                conditionExpression = esqlCode.substring(
                                                          ite.getExpr().getTokenStart(),
                                                          ite.getExpr().getTokenEnd() );
              }
            }
          }
          // Builds the inline ESQL expression that takes the place of the routine on the While
          // node, with surrounding whitespace trimmed.
          ExpressionCode code = new SeqFlowFactoryImpl().createExpressionCode();
          code.setLanguage( "ESQL" );
          code.setCode( conditionExpression.trim() );
          MRMessage mrMsg = null;
          if (msgReferenceTable != null) {
            // Each referenced XSD element declaration is mapped to its MRMessage and added to the
            // expression's messages.
            Enumeration messageElements = msgReferenceTable.elements();
            while (messageElements.hasMoreElements()) {
              mrMsg = MRMessageHelper.getInstance().isMRMessage(
                                                                 (XSDElementDeclaration) (messageElements.nextElement()) );
              code.getMessages().add( mrMsg );
            }
          } else {
            // With no reference table, the expression is still set but a warning naming the While
            // node is added.
            messages.add( neoPlugin.getString(
                                               "SFM7To75Migrator.MISSING_ESQL_MESSAGE", "While", nodeName ) ); //$NON-NLS-1$ //$NON-NLS-2$
          }
          aWhile.setExpressionCode( code );
          // The routine pointer is cleared after the expression is set, so the saved flow uses
          // only the inline code.
          aWhile.setESQLRoutine( null );
        }
      } else if (node.eClass() instanceof Switch) {
        // saved the eclass from the node - use to cast into the specific impl class
        Switch aSwitch = (Switch) node.eClass();
        // need to iterate thru and change all expression nodes of switch
        EList nodes = aSwitch.getComposition().getNodes();
        FCMNode condExpression = null;
        for (int j = 0; j < nodes.size(); j++) {
          fmd = null;
          condExpression = (FCMNode) nodes.get( j );
          if (condExpression instanceof ExpressionImpl) {
            Routine selectedRoutine = ((ExpressionImpl) condExpression).getESQLRoutine();
            if (selectedRoutine != null) {
              selectedRoutine.getRoutineInfo();
              filterModuleName = selectedRoutine.getModuleNameFromXPathURI();
              routineName = selectedRoutine.getName();
              esqlFile = selectedRoutine.getFilePathFromXPathURI();
              // now read the esqlFile from disk & do esql parsing
              String esqlCode = EsqlUtil.getContent( esqlFile );
              // Looks up the file's parsed modules by simple file name; a miss parses the file and
              // caches all of its modules by name.
              Hashtable<String, FilterModuleDefinition> filterModuleTable = esqlFileFilterModulesTable.get( esqlFile.getName() );
              if (filterModuleTable == null) {
                filterModuleTable = new Hashtable<String, FilterModuleDefinition>();
                EsqlResourceProcessor proc = new EsqlResourceProcessor( esqlFile );
                Scopes.setValidationFile( esqlFile );
                Scopes.setValidationCode( esqlCode );
                Scopes.setResourceProcessor( proc );
                SqlParser parser = new SqlParser();
                parser.setParseString(
                                       esqlCode,
                                       new DefaultSyntaxNodeFactory() );
                SyntaxNode rootExpr = null;
                try {
                  rootExpr = parser.parse();
                } catch (java.lang.IllegalArgumentException ex) {
                }
                Collection schemaPaths;
                if (rootExpr instanceof ESQLResource) {
                  schemaPaths = ((ESQLResource) rootExpr).getPathStrings();
                } else {
                  schemaPaths = Collections.EMPTY_LIST;
                }
                EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(
                                                                                         esqlFile,
                                                                                         schemaPaths );
                Scopes.setResourceProcessor( proc );
                try {
                  rootExpr.translate();
                } catch (Exception ex) {
                  EsqlUtil.logError( ex );
                }
                Vector parseErrors = new Vector();
                parseErrors.addAll( parser.getSqlErrors() );
                parseErrors.addAll( Scopes.getBuildErrors() );
                msgReferenceTable = proc.getMsgReferenceTable();
                if (rootExpr instanceof ESQLResource) {
                  // traversing thru the resourcepath expression to fetch module specific details
                  ESQLResource exp = (ESQLResource) rootExpr;
                  EsqlContents esqlContents = exp.getEsqlContents();
                  FilterModuleDefinition tempFmd = null;
                  Enumeration en = esqlContents.getVector().elements();
                  while (en.hasMoreElements()) {
                    tempFmd = (FilterModuleDefinition) en.nextElement();
                    Identifier id = tempFmd.getModuleName();
                    String idStr = id.getIdString();
                    filterModuleTable.put(
                                           idStr,
                                           tempFmd );
                  }
                  // The table is cached only when parsing produced an ESQLResource, so a file that
                  // fails to parse is parsed again for each expression that uses it.
                  esqlFileFilterModulesTable.put(
                                                  esqlFile.getName(),
                                                  filterModuleTable );
                }
              }
              // The module comes from the cached table, so expressions that share an ESQL file
              // reuse one parse.
              fmd = filterModuleTable.get( filterModuleName );
              // Takes the message table from whichever resource processor Scopes currently holds,
              // which is the processor from the most recent parse.
              msgReferenceTable = Scopes.getResourceProcessor().getMsgReferenceTable();
              String conditionExpression = ""; //$NON-NLS-1$
              if (fmd.getModuleContents() != null
                  && fmd.getModuleContents().getModuleRoutines() != null) {
                Routine routine = null;
                for (Object r : fmd.getModuleContents().getModuleRoutines()) {
                  if (((Routine) r).getName().equals( routineName )) {
                    routine = (Routine) r;
                    break;
                  }
                }
                if (routine != null) {
                  SyntaxNode routineStatementBlock = routine.getStatements();
                  StatementList statementList = ((CompaundStatement) routineStatementBlock).getStatements();
                  // Same extraction as for While: the first IF in the routine body, searched depth
                  // first, supplies the condition text.
                  IfThenElse ite = findIfThenElse( statementList );
                  if (ite != null && ite.getExpr() != null) {
                    conditionExpression = esqlCode.substring(
                                                              ite.getExpr().getTokenStart(),
                                                              ite.getExpr().getTokenEnd() );
                  }
                }
              }
              ExpressionCode code = new SeqFlowFactoryImpl().createExpressionCode();
              code.setLanguage( "ESQL" );
              code.setCode( conditionExpression.trim() );
              MRMessage mrMsg = null;
              if (msgReferenceTable != null) {
                Enumeration messageElements = msgReferenceTable.elements();
                while (messageElements.hasMoreElements()) {
                  mrMsg = MRMessageHelper.getInstance().isMRMessage(
                                                                     (XSDElementDeclaration) (messageElements.nextElement()) );
                  code.getMessages().add( mrMsg );
                }
              } else {
                messages.add( neoPlugin.getString(
                                                   "SFM7To75Migrator.MISSING_ESQL_MESSAGE", "Switch", nodeName ) ); //$NON-NLS-1$ //$NON-NLS-2$
              }
              ((ExpressionImpl) condExpression).setExpressionCode( code );
              ((ExpressionImpl) condExpression).setESQLRoutine( null );
            }
          }
        }
      }
    }
    mon.worked( 1 );
  }

  /**
   * Depth-first search for the first IF statement: it scans statements in order and descends only
   * into nested compound statements, returning null when none is found.
   */
  private IfThenElse findIfThenElse( StatementList statementList )
  {
    IfThenElse ite = null;
    for (Object expression : statementList.getVector()) {
      if (expression instanceof IfThenElse) {
        ite = (IfThenElse) expression;
        break;
      } else if (expression instanceof CompaundStatement) {
        // A match inside a nested block stops the outer scan, so an earlier nested IF wins over a
        // later top-level one.
        ite = findIfThenElse( ((CompaundStatement) expression).getStatements() );
        if (ite != null) {
          break;
        }
      }
    }
    return ite;
  }

  /*
   * Handles converting seqInvokes from pointer to 1 maproutine to pointer to
   * multiple refined mappings under a single mapping declaration
   */
  private void migrateMappingForInvokes( List invokeNodes, IFile mapFile )
  {
    // Returns before building a resource set when the flow has no invoke nodes, so no map file is
    // created or loaded for them.
    if (invokeNodes == null || invokeNodes.isEmpty())
      return;
    boolean fileExists = mapFile.exists();
    // Creating the resource set
    ResourceSet rset = new ResourceSetImpl();
    // Same resource set setup as migrateAssigns: the sfmxsd factory and a workspace search path
    // rooted at the map file.
    rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
                                                                      "sfmxsd", //$NON-NLS-1$
                                                                      new MXSDResourceFactoryImpl() );
    ISearchPath sp = new WorkspaceSearchPath( mapFile );
    URIConverter converter = new PluggableURIConverter( sp );
    rset.setURIConverter( converter );
    IDomain domain = com.ibm.etools.sfm.mapping.MappingUtils.getDomain();
    org.eclipse.emf.common.util.URI uri = (org.eclipse.emf.common.util.URI) domain.getResourcesResolver().getURI(
                                                                                                                 mapFile );
    org.eclipse.emf.ecore.resource.Resource resource = null;
    MappingRoot root = null;
    if (fileExists) {
      resource = rset.getResource(
                                   uri,
                                   true );
      if (resource != null)
        root = com.ibm.etools.sfm.mapping.MappingUtils.getMappingRoot( resource );
    } else {
      resource = rset.createResource( uri );
      if (resource != null) {
        root = com.ibm.etools.sfm.mapping.MappingUtils.createMappingRoot( mapFile.getFullPath().removeFileExtension().lastSegment() );
        resource.getContents().add( root );
      }
    }
    SeqBlockImpl node;
    String nodeName;
    InvokeImpl invokeImpl;
    for (int i = 0; i < invokeNodes.size(); i++) {
      // Tracks whether this node changed anything, so that nodes without routines do not cause a
      // save.
      boolean saveRequired = false;
      node = (SeqBlockImpl) invokeNodes.get( i );
      // saved the eclass from the node - use to cast into the specific impl class
      invokeImpl = (InvokeImpl) node.eClass();
      nodeName = ((FCMNode) node).getTranslation().getStringValue();
      try {
        List<InTerminal> inputTerminals = node.getInTerminals();
        List<OutTerminal> outputTerminals = node.getOutTerminals();
        // Input terminals come first and output terminals after them, which fixes the order in
        // which declarations are created and numbered.
        ArrayList<Terminal> invokeTerminals = new ArrayList<Terminal>();
        for (Terminal t1 : inputTerminals)
          invokeTerminals.add( t1 );
        for (Terminal t1 : outputTerminals)
          invokeTerminals.add( t1 );
        String combinedName, routineName, declName;
        MappingDeclaration mapDecl;
        if (invokeTerminals != null) {
          Iterator<Terminal> terminals = invokeTerminals.iterator();
          while (terminals.hasNext()) {
            Terminal term = terminals.next();
            if (term != null) {
              // Only terminals whose terminal node is a SeqTerminal holding a mapping routine are
              // converted; the others are skipped.
              if (term.getTerminalNode() != null && ((SeqTerminal) term.getTerminalNode()).getMappingRoutine() != null) {
                SeqTerminal seqTerm = (SeqTerminal) term.getTerminalNode();
                MappingRoutine routine = seqTerm.getMappingRoutine();
                if (routine == null)
                  continue;
                routineName = routine.getName();
                // getting mapping declaration name
                combinedName = nodeName + "." + routineName; //$NON-NLS-1$
                declName = getUniqueMappingDeclarationName(
                                                            combinedName,
                                                            root,
                                                            nodeName );
                // creating MappingDeclaration from routine
                mapDecl = createMappingDeclarationFromMappingRoutine(
                                                                      rset,
                                                                      root,
                                                                      routine,
                                                                      declName );
                // changing pointer from mapping routine to mapping declaration
                seqTerm.setMappingRoutine( null );
                // The terminal switches from the routine to the declaration, and the node is
                // marked as needing a save.
                seqTerm.setMappingDeclaration( mapDecl );
                saveRequired = true;
              }
            }
          }
        }
        // we need to save the mapping resource now we modifed everything.
        if (saveRequired)
          saveMappingFile( resource, mapFile );
      } catch (Exception e) {
        // An exception abandons the remaining terminals of this node and skips its save; it adds a
        // user message and the loop continues with the next node.
        messages.add( neoPlugin.getString(
                                           "SFM7To75Migrator.ERROR_IN_INVOKE_MAP", nodeName ) ); //$NON-NLS-1$
        Ras.writeMsg( Status.ERROR, e.getMessage(), e );
      }
    }
  }

  /*
   * converts mapping routine into mapping declaration
   */
  private MappingDeclaration createMappingDeclarationFromMappingRoutine(
                                                                         ResourceSet rset,
                                                                         MappingRoot root,
                                                                         MappingRoutine routine,
                                                                         String declName )
  {
    boolean checkForMessageToField;
    // The declaration is added to the root before it is filled, so the later designator steps can
    // reach the root through its container.
    MappingDeclaration mapDecl = MappingUtils.addMappingDeclaration(
                                                                     root,
                                                                     declName );
    List<MessageResource> routineInputs = routine.getInputResources();
    // Routine input messages become declaration inputs (true) and output messages become outputs
    // (false); message resources that cannot be resolved are left out.
    List<MRMessage> inputMRMessages = getMRMessagesFor(
                                                        rset,
                                                        routineInputs );
    for (MRMessage m : inputMRMessages) {
      MappingUtils.addMessageToMappingDeclaration(
                                                   m,
                                                   root,
                                                   mapDecl,
                                                   true );
    }
    List<MessageResource> routineOutputs = routine.getOutputResources();
    List<MRMessage> outputMRMessages = getMRMessagesFor(
                                                         rset,
                                                         routineOutputs );
    for (MRMessage m : outputMRMessages) {
      MappingUtils.addMessageToMappingDeclaration(
                                                   m,
                                                   root,
                                                   mapDecl,
                                                   false );
    }
    // Each old TransformMapping becomes one Mapping; its refinement depends on the statement kind,
    // and its designators come from the old input and output items.
    Iterator<TransformMapping> oldMappings = routine.getAllMappings().iterator();
    while (oldMappings.hasNext()) {
      Mapping mapping = MappingFactory.eINSTANCE.createMapping();
      TransformMapping oldMapping = oldMappings.next();
      TransformMappingHelper tmHelper = oldMapping.getHelper();
      String expression = null;
      String condition = null;
      // Without a helper the mapping gets no refinement, only designators.
      if (tmHelper != null) {
        // for Scenario: check if the input mapping item is a message 
        // -> e.g. {ns}Senario._1
        checkForMessageToField = isTransformMappingItemTheMessage( oldMapping );
        tmHelper.getNested();
        TransformStatement statement = tmHelper.getStatement();
        if (statement instanceof ConditionalAssignmentStatement) {
          ConditionalAssignmentStatement condStatement = (ConditionalAssignmentStatement) statement;
          // The ESQL statement is composed before the condition and expression are read from it.
          condStatement.composeESQLStatement(
                                              0,
                                              tmHelper );
          if (condStatement.isSetCondition()) {
            condition = condStatement.getCondition();
          }
          if (condStatement.isSetExpression()) {
            expression = condStatement.getExpression();
          }
          if (condStatement.isSetRepeatBounds()) {
            condStatement.getRepeatBounds();
          }
          // for Scenario: check if the input mapping item is a message 
          // -> e.g. {ns}Senario._1; {ns}ScenarioData
          if (checkForMessageToField) {
            // for Scenario: check if the output mapping item is a message 
            // -> e.g. {ns}ScenarioData; {ns}Response._1
            if (isTransformMappingItemTheMessage( condStatement.getTarget() )) {
              createCustomMappingExpression(
                                             mapping,
                                             expression );
            } else {
              createCastRefinement(
                                    mapping,
                                    expression );
            }
          } else {
            createCustomMappingExpression(
                                           mapping,
                                           expression );
          }
          // The condition refinement is added after the expression refinement, and only when the
          // statement has a condition.
          createConditionRefinement(
                                     mapping,
                                     condition );
        } else if (statement instanceof AssignmentStatement) {
          // Plain assignments follow the same message-or-field choice as conditional ones, but
          // compose no statement and add no condition.
          AssignmentStatement assignStatement = (AssignmentStatement) statement;
          if (assignStatement.isSetExpression()) {
            expression = assignStatement.getExpression();
          }
          // for Scenario: check if the input mapping item is a message 
          // -> e.g. {ns}Senario._1; {ns}ScenarioData
          if (checkForMessageToField) {
            // for Scenario: check if the output mapping item is a message 
            // -> e.g. {ns}ScenarioData; {ns}Response._1
            if (isTransformMappingItemTheMessage( assignStatement.getTarget() )) {
              createCustomMappingExpression(
                                             mapping,
                                             expression );
            } else {
              createCastRefinement(
                                    mapping,
                                    expression );
            }
          } else {
            createCustomMappingExpression(
                                           mapping,
                                           expression );
          }
        } else if (statement instanceof CallStatement) {
          // Call statements are composed, but no refinement is added to the mapping.
          CallStatement callStatement = (CallStatement) statement;
          callStatement.composeESQLStatement(
                                              0,
                                              tmHelper );
          callStatement.isSetSchema();
        } else if (statement instanceof SwitchStatement) {
          SwitchStatement switchStatement = (SwitchStatement) statement;
          switchStatement.composeESQLStatement(
                                                0,
                                                tmHelper );
          // A switch becomes one case refinement built from the main expression, each conditional
          // case and the default assignment's expression when it is set.
          String mainExpr = switchStatement.getMainExpression();
          List<ConditionalAssignmentStatement> condCases = switchStatement.getConditionalAssignments();
          AssignmentStatement defaultAssign = switchStatement.getDefaultAssignment();
          if (defaultAssign != null) {
            if (defaultAssign.isSetExpression()) {
              expression = defaultAssign.getExpression();
            }
          }
          createCaseRefinement(
                                mapping,
                                mainExpr,
                                expression,
                                condCases );
        } else {
          // Any other statement kind adds no refinement; the statement is printed to standard
          // output.
          System.out.println( statement );
        }
      }
      List<TransformMappingItem> oldMappingItems = oldMapping.getInputItems();
      // Input items resolve against the routine inputs and the declaration inputs with the "s_"
      // prefix; outputs use "t_" below.
      createMappingDesignators(
                                rset,
                                routineInputs,
                                oldMappingItems,
                                mapDecl,
                                mapDecl.getInputs(),
                                mapping.getInputs(),
                                "s_" ); //$NON-NLS-1$
      oldMappingItems = oldMapping.getOutputItems();
      createMappingDesignators(
                                rset,
                                routineOutputs,
                                oldMappingItems,
                                mapDecl,
                                mapDecl.getOutputs(),
                                mapping.getOutputs(),
                                "t_" ); //$NON-NLS-1$
      // The finished mapping is nested under the declaration after its designators are built.
      mapDecl.getNested().add( mapping );
    }
    return mapDecl;
  }

  private void createConditionRefinement( Mapping mapping, String condition )
  {
    if (condition != null) {
      // Prefixes are removed first, so "s_Qty > 0" is stored as the ESQL condition "Qty > 0".
      condition = removeAllPrefix( condition );
      // creating ConditionRefinement from TransformMapping
      Code condCode = MappingFactory.eINSTANCE.createCode();
      condCode.setInternalCode( condition );
      condCode.setLanguageType( "ESQL" ); //$NON-NLS-1$
      ConditionRefinement condRefine = MappingFactory.eINSTANCE.createConditionRefinement();
      condRefine.setCode( condCode );
      mapping.getRefinements().add( condRefine );
    }
  }

  private void createCaseRefinement(
                                     Mapping mapping,
                                     String evaluateExpression,
                                     String defaultExpression,
                                     List<ConditionalAssignmentStatement> whenThenExpressions )
  {
    // Builds an "sfcase" function refinement whose properties hold the evaluate expression,
    // numbered when/then pairs and an optional else.
    FunctionRefinement caseFunction = MappingFactory.eINSTANCE.createFunctionRefinement();
    caseFunction.setRefName( "sfcase" ); //$NON-NLS-1$
    caseFunction.getProperties().put(
                                      "evaluate", removeAllPrefix( evaluateExpression ) ); //$NON-NLS-1$
    // Pair numbers follow list positions; for two cases the keys are when1, then1, when2, then2,
    // and a case with no condition or expression simply leaves its key out.
    for (int i = 0; i < whenThenExpressions.size(); i++) {
      ConditionalAssignmentStatement condAssign = whenThenExpressions.get( i );
      if (condAssign != null) {
        if (condAssign.isSetCondition()) {
          caseFunction.getProperties().put(
                                            "when" + (i + 1), removeAllPrefix( condAssign.getCondition() ) ); //$NON-NLS-1$
        }
      }
      if (condAssign != null) {
        if (condAssign.isSetExpression()) {
          caseFunction.getProperties().put(
                                            "then" + (i + 1), removeAllPrefix( condAssign.getExpression() ) ); //$NON-NLS-1$
        }
      }
    }
    // The else property is added only when the default assignment supplied an expression.
    if (defaultExpression != null)
      caseFunction.getProperties().put(
                                        "else", removeAllPrefix( defaultExpression ) ); //$NON-NLS-1$
    mapping.getRefinements().add( caseFunction );
  }

  private void createCastRefinement( Mapping mapping, String expression )
  {
    // The expression only decides whether the refinement is created; the "sfcast" refinement
    // stores no code or properties.
    if (expression != null) {
      FunctionRefinement castFunction = MappingFactory.eINSTANCE.createFunctionRefinement();
      castFunction.setRefName( "sfcast" ); //$NON-NLS-1$
      mapping.getRefinements().add( castFunction );
    }
  }

  private void createCustomMappingExpression( Mapping mapping, String expression )
  {
    if (expression != null) {
      // The expression's prefixes are removed, and it is stored as ESQL code in a custom function
      // refinement.
      expression = removeAllPrefix( expression );
      // creating CustomMappingExpression from TransformMapping
      Code expCode = MappingFactory.eINSTANCE.createCode();
      expCode.setInternalCode( expression );
      expCode.setLanguageType( "ESQL" ); //$NON-NLS-1$
      CustomFunctionRefinement customFunction = MappingFactory.eINSTANCE.createCustomFunctionRefinement();
      customFunction.setCode( expCode );
      mapping.getRefinements().add( customFunction );
    }
  }

  private void createMappingDesignators(
                                         ResourceSet rset,
                                         List<MessageResource> oldRoutineResources,
                                         List<TransformMappingItem> oldMappingItems,
                                         MappingDeclaration declaration,
                                         List<MappingDesignator> mappingDeclarationMappingDesignators,
                                         List<MappingDesignator> mappingMappingDesignators,
                                         String prefix )
  {
    // scope of this method:
    // 1. mappingDeclaration's ref should have right Ns; and 
    // 2. mapping's ref should have right Index in its string
    MappingRoot root = (MappingRoot) declaration.eContainer();
    Iterator itemIterator = oldMappingItems.iterator();
    String itemName, mappingIndex, parentName, parentIndex;
    while (itemIterator.hasNext()) {
      boolean isMessage = false;
      MRMessage message = null;
      TransformMappingItem tmItem = (TransformMappingItem) itemIterator.next();
      itemName = tmItem.getName();
      itemName = removeQuotes( itemName );
      mappingIndex = null;
      // The mapping index comes from the item name's first subscript, worked out by
      // locateAndReplaceAllSubscript before the subscript is removed from the name.
      mappingIndex = locateAndReplaceAllSubscript(
                                                   prefix,
                                                   tmItem,
                                                   itemName );
      int openIndex;
      openIndex = itemName.indexOf( "[" ); //$NON-NLS-1$
      // Only a "[" after the first character counts as a subscript; "Line[2]" becomes "Line".
      if (openIndex > 0) {
        itemName = itemName.substring(
                                       0,
                                       openIndex );
      }
      parentName = tmItem.getParentPath();
      // hard coded items are taken from the IBMTerminal message and end the processing
      if (itemName.equals( PF_KEY_LITERAL ) || itemName.equals( CURSOR_LITERAL )) {
        if (mappingDeclarationMappingDesignators.size() > 0) {
          MappingDesignator tempDesignator;
          EReference ref;
          MappingDesignator IBMTerminalDesignator = null;
          Iterator localIter = mappingDeclarationMappingDesignators.iterator();
          while (localIter.hasNext()) {
            tempDesignator = (MappingDesignator) localIter.next();
            ref = (EReference) tempDesignator.getObject();
            if (ref.getName().equalsIgnoreCase( "IBMTerminal" )) { //$NON-NLS-1$
              IBMTerminalDesignator = tempDesignator;
              break;
            }
          }
          if (IBMTerminalDesignator == null) {
            MRMessage mRMessage = getIBMTerminalMRMessage( rset );
            // The IBMTerminal message is added on the input side when the prefix is "s_" and on
            // the output side otherwise, and the list is then scanned again to find its
            // designator.
            MappingUtils.addMessageToMappingDeclaration(
                                                         mRMessage,
                                                         root,
                                                         declaration,
                                                         (prefix == "s_") ? true //$NON-NLS-1$
                                                                          : false );
            localIter = mappingDeclarationMappingDesignators.iterator();
            while (localIter.hasNext()) {
              tempDesignator = (MappingDesignator) localIter.next();
              ref = (EReference) tempDesignator.getObject();
              if (ref.getName().equalsIgnoreCase( "IBMTerminal" )) { //$NON-NLS-1$
                IBMTerminalDesignator = tempDesignator;
                break;
              }
            }
          }
          MappingDesignator mapDesignator = FlowMappingGenerator.findChildDesignator(
                                                                                      IBMTerminalDesignator,
                                                                                      itemName );
          if (mapDesignator != null) {
            EObject eO = ModelUtils.clone( mapDesignator );
            mappingMappingDesignators.add( (MappingDesignator) eO );
          }
        }
        // Leaves the whole item loop, so any items after a PF_Key or CURSOR item get no
        // designators.
        break;
      }
      // An item with no parent path is the message itself, so its own name is used as the parent
      // name.
      if (parentName == null) {
        isMessage = true;
        parentName = itemName;
      }
      parentIndex = null;
      parentIndex = locateAndReplaceAllSubscript(
                                                  prefix,
                                                  tmItem,
                                                  parentName );
      // Strips a leading two-character prefix; with prefix "s_", "s_Order" becomes "Order".
      String adjustedParentItemName = (parentName.startsWith( prefix )) ? parentName.substring( 2 )
                                                                      : (parentName);
      MappingDesignator md = null;
      // The first declaration designator that has a matching child wins: the parent name is used
      // for messages and the item name for fields.
      for (MappingDesignator mdmd : mappingDeclarationMappingDesignators) {
        md = FlowMappingGenerator.findChildDesignator(
                                                       mdmd,
                                                       isMessage ? adjustedParentItemName : itemName );
        if (md != null) {
          md.setIndex( mappingIndex );
          // uses information from parentName to determine index
          ArrayList<String> tokensWithBrackets = new ArrayList<String>();
          // Collects the parent path segments that carry subscripts; "Order.Line[2].Item" yields
          // only "Line[2]".
          StringTokenizer tokenizer = new StringTokenizer(
                                                           adjustedParentItemName,
                                                           "." ); //$NON-NLS-1$
          while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            openIndex = token.indexOf( "[" ); //$NON-NLS-1$
            if (openIndex > 0) {
              tokensWithBrackets.add( token );
            }
          }
          for (String token : tokensWithBrackets) {
            String bracketContents = null;
            openIndex = token.indexOf( "[" ); //$NON-NLS-1$
            if (openIndex > 0) {
              int closeIndex;
              closeIndex = token.indexOf(
                                          "]", openIndex ); //$NON-NLS-1$
              bracketContents = token.substring(
                                                 openIndex + 1,
                                                 closeIndex );
              token = token.substring(
                                       0,
                                       openIndex );
              // Walks up from the found designator to the first ancestor whose extended metadata
              // name equals the segment's base name, plain or quoted, and sets that ancestor's
              // index.
              MappingDesignator pmd = md.getParent();
              while (pmd != null) {
                Object parentElement = pmd.getObject();
                BasicExtendedMetaData.EStructuralFeatureExtendedMetaData metadata = null;
                if (parentElement instanceof EStructuralFeatureImpl)
                  metadata = ((EStructuralFeatureImpl) parentElement).getExtendedMetaData();
                if (metadata != null) {
                  String metadataName = metadata.getName();
                  if (token.equals( metadataName )
                      || token.equals( "\"" + metadataName + "\"" )) { //$NON-NLS-1$ //$NON-NLS-2$
                    // A subscript of "All" is replaced by the parent index when one was derived;
                    // for example, "Line[All]" with parent index "3" sets the Line ancestor's
                    // index to "3".
                    if (bracketContents.equals( "All" )) { //$NON-NLS-1$
                      if (parentIndex != null)
                        bracketContents = parentIndex;
                    }
                    pmd.setIndex( bracketContents );
                    break;
                  }
                }
                pmd = pmd.getParent();
              }
            }
          }
          break;
        }
      }
      if (md == null) {
        // With no match, the routine resource whose mapping name equals the adjusted parent name
        // supplies the message for a new designator; the message stays null when none matches.
        for (MappingResource mr : (List<MappingResource>) (List) oldRoutineResources) {
          if (adjustedParentItemName.equals( mr.getNameInMappings() )) {
            message = getMRMessageFor(
                                       rset,
                                       org.eclipse.emf.common.util.URI.createURI( mr.getUri() ) );
            break;
          }
        }
        md = MappingUtils.createMappingDesignator(
                                                   mappingDeclarationMappingDesignators,
                                                   message );
        if (isMessage) {
          if (md.getParent() != null) {
            // For a message item, the new designator is marked as a parent delta and takes its
            // parent's object.
            md.setIsParentDelta( new Boolean( true ) );
            md.setObject( md.getParent().getObject() );
          }
        }
      }
      mappingMappingDesignators.add( md );
    }
  }

  /**
   * Returns the text inside the first subscript of the name, or null when there is none; the name
   * passed in is not modified.
   */
  private String locateAndReplaceAllSubscript(
                                               String prefix,
                                               TransformMappingItem tmItem,
                                               String parentItemName )
  {
    int openIndex;
    int closeIndex;
    String parentIndex = null;
    openIndex = parentItemName.indexOf( "[" ); //$NON-NLS-1$
    if (openIndex > 0) {
      closeIndex = parentItemName.indexOf(
                                           "]", openIndex ); //$NON-NLS-1$
      parentIndex = parentItemName.substring(
                                              openIndex + 1,
                                              closeIndex );
      // "All" is replaced only when the item has an ESQL path whose part before its own subscript
      // ends with the same base name.
      if (parentIndex.equals( "All" ) && tmItem.isSetEsqlPath()) { //$NON-NLS-1$
        String parentItemNameToken;
        String itemEsqlPath;
        String itemEsqlPathIndex;
        parentItemNameToken = parentItemName.substring(
                                                        0,
                                                        openIndex );
        itemEsqlPath = tmItem.getEsqlPath();
        itemEsqlPathIndex = null;
        openIndex = itemEsqlPath.indexOf( "[" ); //$NON-NLS-1$
        if (openIndex > 0) {
          closeIndex = itemEsqlPath.indexOf(
                                             "]", openIndex ); //$NON-NLS-1$
          itemEsqlPathIndex = itemEsqlPath.substring(
                                                      openIndex + 1,
                                                      closeIndex );
          itemEsqlPath = itemEsqlPath.substring(
                                                 0,
                                                 openIndex );
          if (itemEsqlPath.endsWith( parentItemNameToken )) {
            // Removes the index variable's "s_" or "t_" prefix in either direction; with prefix
            // "s_" and ESQL path "X.Line[s_i]", the name "Line[All]" yields "i".
            if (itemEsqlPathIndex.startsWith( prefix )) {
              parentIndex = itemEsqlPathIndex.substring( 2 );
            } else if (prefix.equals( "t_" ) //$NON-NLS-1$
                       && itemEsqlPathIndex.startsWith( "s_" )) { //$NON-NLS-1$
              parentIndex = itemEsqlPathIndex.substring( 2 );
            } else if (prefix.equals( "s_" ) //$NON-NLS-1$
                       && itemEsqlPathIndex.startsWith( "t_" )) { //$NON-NLS-1$
              parentIndex = itemEsqlPathIndex.substring( 2 );
            } else {
              parentIndex = itemEsqlPathIndex;
              // An index with no prefix is used as it is, except that "#I", bare or quoted,
              // becomes "1".
              if (parentIndex.equals( "#I" ) || parentIndex.equals( "\"#I\"" )) { //$NON-NLS-1$ //$NON-NLS-2$
                parentIndex = "1"; //$NON-NLS-1$
              }
            }
          }
        }
      }
    }
    return parentIndex;
  }

  /*
   * Sets the default editor of generation properties wsdl files
   * and renames them to sfgen
   */
  private void handleWSDLFiles( IResource[] wsdlFiles, String editorToUse )
    throws CoreException
  {
    // Recurses through the deploy folder; only .wsdl files that ResourceLookupUtil reports as
    // generation-property files are changed.
    for (int i = 0; i < wsdlFiles.length; i++) {
      if (wsdlFiles[i] instanceof IFolder) {
        IResource[] subwsdlFiles = ((IFolder) wsdlFiles[i]).members();
        handleWSDLFiles( subwsdlFiles, editorToUse );
      } else if (wsdlFiles[i] instanceof IFile) {
        IFile wsdlFile = (IFile) wsdlFiles[i];
        if (wsdlFile.getFileExtension().equalsIgnoreCase( "wsdl" )) { //$NON-NLS-1$
          if (ResourceLookupUtil.isGenPropsFile( wsdlFile )) {
            // The default editor is set before the rename.
            IDE.setDefaultEditor(
                                  wsdlFile,
                                  editorToUse );
            String ext = wsdlFile.getFileExtension();
            String fn = wsdlFile.getName();
            if (ext.length() > 0) {
              fn = fn.substring( 0, fn.lastIndexOf( '.' ) );
            }
            String filename = fn + '.' + "sfgen"; //$NON-NLS-1$
            try {
              // The rename to "<base>.sfgen" goes through the refactor engine, and its results are
              // saved after each file.
              RefactorEngine.getInstance().refactor(
                                                     wsdlFile,
                                                     wsdlFile.getName(),
                                                     filename,
                                                     mon );
              RefactorEngine.getInstance().saveRefactorResults( mon );
            } catch (RefactorException re) {
              IStatus status = new Status(
                                           IStatus.ERROR,
                                           "com.ibm.etools.sfm", //$NON-NLS-1$
                                           IStatus.OK,
                                           re.getMessage(),
                                           re );
              // A refactor failure is wrapped in a CoreException carrying the plugin id, so it
              // aborts the caller instead of being logged here.
              throw new CoreException(
                                       status );
            }
          }
        }
      }
    }
  }

  /*
   * checks for the unique declaration name 
   */
  private String getUniqueMappingDeclarationName( String declName, MappingRoot root, String nodeName )
  {
    // Keeps the requested name when it is free; otherwise it adds the node name as a prefix, and
    // if that is taken too it appends 1, 2 and so on until the name is free.
    int counter = 1;
    String newName;
    // need to check for the unique mapping name
    if (com.ibm.etools.sfm.mapping.MappingUtils.getMappingDeclaration(
                                                                       root,
                                                                       declName ) != null) {
      // lets try adding the node name infront of declName
      declName = nodeName + "." + declName; //$NON-NLS-1$
    }
    if (com.ibm.etools.sfm.mapping.MappingUtils.getMappingDeclaration(
                                                                       root,
                                                                       declName ) != null) {
      // For example, when "N.m" and "N.m1" already exist, the loop settles on "N.m2".
      newName = declName + counter;
      while (com.ibm.etools.sfm.mapping.MappingUtils.getMappingDeclaration(
                                                                            root,
                                                                            newName ) != null) {
        counter++;
        newName = declName + counter;
      }
      declName = newName;
    }
    return declName;
  }

  /*
   * Save the mapping resource to a file. Handle setting content to the mapping file if it exists
   * and creation of the file if it doesn't exist
   */
  private void saveMappingFile( org.eclipse.emf.ecore.resource.Resource resource, IFile mapFile )
  {
    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      // The resource is serialized into memory and then written through the workspace API, so the
      // new file is a workspace resource.
      resource.save( os, null );
      InputStream stream = new ByteArrayInputStream( os.toByteArray() );
      if (mapFile.exists())
        mapFile.setContents(
                             stream,
                             false,
                             true,
                             new NullProgressMonitor() );
      else {
        // A newly created map file is also given the mapping editor as its default editor.
        mapFile.create(
                        stream,
                        true,
                        new NullProgressMonitor() );
        IDE.setDefaultEditor(
                              mapFile,
                              "com.ibm.ccl.mapping.internal.ui.editor.MappingEditor" ); //$NON-NLS-1$
      }
    } catch (Exception e) {
      // Save failures are logged and not thrown, so the callers' catch blocks and user messages do
      // not see them.
      Ras.writeMsg( Status.ERROR, e.getMessage(), e );
    }
  }

  /*
   * Collects the MRMessages referenced by the given routine message resources
   */
  private List<MRMessage> getMRMessagesFor( ResourceSet resourceSet, List<MessageResource> routineMessageResources )
  {
    // Resolves each routine message resource URI, whose fragment names the element, and skips any
    // that do not resolve, so the result can be shorter than the input.
    Vector<MRMessage> mrMessages = new Vector<MRMessage>();
    org.eclipse.emf.common.util.URI uri;
    MRMessage message;
    Iterator iter = routineMessageResources.iterator();
    while (iter.hasNext()) {
      MappingResource resource = (MappingResource) iter.next();
      uri = org.eclipse.emf.common.util.URI.createURI( resource.getUri() );
      message = getMRMessageFor(
                                 resourceSet,
                                 uri );
      if (message != null) {
        mrMessages.add( message );
      }
    }
    return mrMessages;
  }

  /*
   * Loads the MRMessage the uri points to, or returns null if it cannot be resolved
   */
  private MRMessage getMRMessageFor( ResourceSet resourceSet, org.eclipse.emf.common.util.URI uri )
  {
    MRMessage message = null;
    org.eclipse.emf.ecore.resource.Resource loaded = null;
    try {
      // The resource is loaded without the fragment; a load failure is logged and leaves loaded
      // null, so null is returned.
      loaded = resourceSet.getResource(
                                        uri.trimFragment(),
                                        true );
    } catch (Exception ex) {
      String msg = EsqlPlugin.getInstance().getString(
                                                       "MarkerMessage.FailToLoadResource", new String[] { uri.trimFragment().toString(), ex.getMessage() } ); //$NON-NLS-1$
      Ras.writeMsg( Status.ERROR, msg, ex );
    }
    if (loaded != null) {
      // The fragment selects the element, which is used directly when it is an MRMessage and
      // otherwise converted when it is an XSD element declaration.
      EObject uriObj = loaded.getEObject( uri.fragment() );
      if (uriObj instanceof MRMessage)
        message = (MRMessage) uriObj;
      else if (uriObj instanceof XSDElementDeclaration) {
        message = MRMessageHelper.getInstance().isMRMessage( (XSDElementDeclaration) uriObj );
      }
      // A resource that loads but yields no message is logged as an error with both URIs.
      if (message == null) {
        String msg = EsqlPlugin.getInstance().getString(
                                                         "MarkerMessage.FailToLoadResource", new String[] { uri.trimFragment().toString(), loaded.getURI().toString() } ); //$NON-NLS-1$
        Ras.writeMsg( Status.ERROR, msg );
      }
    }
    return message;
  }

  /*
   * Returns the sfmap file in the mapping folder that belongs to the given flow file
   */
  private IFile getMappingFileForFlow( IFile flowFile )
  {
    // Maps a flow to the mapping folder by base name: "Acct.seqflow" becomes "<mapping
    // folder>/Acct.sfmap"; the file is not created here.
    IPath path = flowFile.getFullPath();
    IFolder base = flowFile.getProject().getFolder( NeoSharedResources.MAPPING_FOLDER_NAME );
    path = path.removeFileExtension();
    String filename = path.lastSegment();
    IFile mapFile = base.getFile( filename + '.' + "sfmap" ); //$NON-NLS-1$
    return mapFile;
  }

  /**
   * Lazily resolved IBMTerminal message, shared by all designator builds until clearVariables
   * resets it.
   */
  private MRMessage IBMTerminalMessage = null;

  /**
   * Fetch "IBMTerminal" from the global message header
   */
  private MRMessage getIBMTerminalMRMessage( ResourceSet rs )
  {
    // The caches are searched only while nothing has been found, so a failed lookup is tried again
    // on the next call.
    if (IBMTerminalMessage == null) {
      MSGHeadersCacheManager hdrs = MSGHeadersCacheManager.getInstance();
      IMessageSetCache[] list = hdrs.getAllMessageSetCaches();
      for (IMessageSetCache cache : list) {
        List mrMessages = cache.getMRMessages( "*" ); //$NON-NLS-1$
        for (Object cacheObject : mrMessages) {
          if (!(cacheObject instanceof MRMessageCache))
            continue;
          MRMessageCache mrcache = (MRMessageCache) cacheObject;
          if (mrcache.getName().equals( "IBMTerminal" )) { //$NON-NLS-1$
            IBMTerminalMessage = mrcache.getMRMessageObject( rs );
            // The break leaves only the inner loop, so the scan continues and the last cache
            // holding "IBMTerminal" supplies the result.
            break;
          }
        }
      }
    }
    return IBMTerminalMessage;
  }

  private String removeAllPrefix( String s )
  {
    StringBuffer result = new StringBuffer();
    String token;
    // Delimiters are returned as tokens, so whitespace, "(" and "[" are copied through unchanged
    // while each word loses a leading "s_" or "t_".
    StringTokenizer tokenizer = new StringTokenizer(
                                                     s,
                                                     " \t\n\r\f([", true ); //$NON-NLS-1$
    while (tokenizer.hasMoreTokens()) {
      token = tokenizer.nextToken();
      int start = 0;
      // Tokens starting with t_ or with a quote followed by t_ lose the first t_; "s_Qty > t_Max"
      // becomes "Qty > Max".
      if (token.startsWith(
                            "t_", //$NON-NLS-1$
                            start ) || token.startsWith( "\"t_", start )) { //$NON-NLS-1$
        token = token.replaceFirst(
                                    "t_", //$NON-NLS-1$
                                    "" );
      } else if (token.startsWith(
                                   "s_", //$NON-NLS-1$
                                   start ) || token.startsWith( "\"s_", start )) { //$NON-NLS-1$
        token = token.replaceFirst(
                                    "s_", //$NON-NLS-1$
                                    "" ); //$NON-NLS-1$
      }
      // Dots are not delimiters, so "s_Order.s_Line" becomes "Order.s_Line", because only the
      // first prefix in the token is removed.
      result.append( token );
    }
    return result.toString();
  }

  /**
   * We know that all elements in this code are prepended with "s_" or "t_", because that's a mapping thing.
   * This code comes from the parser, so if the element is quoted, we have to take those quotes off before the
   * refinements are added to the qualifiers in the mapping table.
   */
  private String removeQuotes( String id )
  {
    String rc = id;
    // Removes one quote at each end independently; "\"Name\"" becomes "Name", and a lone quote
    // becomes an empty string.
    if (rc.startsWith( "\"" )) { //$NON-NLS-1$
      rc = rc.substring( 1 );
    }
    if (rc.endsWith( "\"" )) { //$NON-NLS-1$
      rc = rc.substring( 0, rc.length() - 1 );
    }
    return rc;
  }

  private String replaceSystemMessageFileExtensions( String contents )
  {
    String mxsdFile, sfmxsdFile;
    // For each system message name, "IBMTerminal.mxsd" becomes "IBMTerminal.sfmxsd", and likewise
    // for the other three names.
    for (int i = 0; i < systemMessageFiles.length; i++) {
      mxsdFile = systemMessageFiles[i] + '.' + "mxsd"; //$NON-NLS-1$
      sfmxsdFile = systemMessageFiles[i] + '.' + "sfmxsd"; //$NON-NLS-1$
      contents = contents.replaceAll(
                                      mxsdFile,
                                      sfmxsdFile );
    }
    return contents;
  }

  /*
   * Refresh Cache content
   */
  private void refreshCache( IResource[] sfmxsdFiles )
    throws CoreException, IOException
  {
    // A new resource set with the sfmxsd factory is built on each call, so each recursive call
    // into a subfolder uses its own set and helper.
    ResourceSet rset = new ResourceSetImpl();
    rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
                                                                      "sfmxsd", //$NON-NLS-1$
                                                                      new MXSDResourceFactoryImpl() );
    ResourceSetHelper msgResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(
                                                                                               rset,
                                                                                               1 );
    for (int i = 0; i < sfmxsdFiles.length; i++) {
      if (sfmxsdFiles[i] instanceof IFolder) {
        IResource[] submxsdFiles = ((IFolder) sfmxsdFiles[i]).members();
        refreshCache( submxsdFiles );
      } else if (sfmxsdFiles[i] instanceof IFile) {
        IFile mxsdFile = (IFile) sfmxsdFiles[i];
        if (mxsdFile.getFileExtension().equalsIgnoreCase( "sfmxsd" )) { //$NON-NLS-1$
          String contents = StreamUtil.convertInputStreamToString( mxsdFile.getContents() );
          // Schema text is rewritten so that references to other renamed .mxsd files point at
          // .sfmxsd before the caches are refreshed.
          contents = replaceMessageFileExtensionReferences( contents );
          mxsdFile.setContents(
                                StreamUtil.getInputStreamFromString( contents ),
                                false,
                                true,
                                mon );
          ISearchPath sp = new WorkspaceSearchPath( mxsdFile );
          URIConverter converter = new PluggableURIConverter( sp );
          // The URI converter is reset for each file so that its references resolve relative to
          // that file.
          rset.setURIConverter( converter );
          Collection referencedMessageSets = Collections.EMPTY_SET;
          referencedMessageSets = EsqlUtil.findReferencedMessageSetFolders( mxsdFile );
          Iterator it = referencedMessageSets.iterator();
          // Each message set folder that the schema refers to has its cache refreshed with the
          // collection loaded from this schema.
          while (it.hasNext()) {
            IFolder msetFolder = (IFolder) it.next();
            MRMsgCollection mrMsgCollection = null;
            try {
              mrMsgCollection = msgResourceSetHelper.loadMRMsgCollection( mxsdFile );
              // refresh cache here by calling MessageSetCache.refreshCache(MessageSet,MRMsgCollection)
              // 1. need to get MessageSet from msetFolder -> MessageSetHelper.getMessageSet();
              MSGMessageSetHelper msetHelper;
              msetHelper = new MSGMessageSetHelper(
                                                    msetFolder,
                                                    msgResourceSetHelper );
              MessageSetCache msc = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(
                                                                                                               msetFolder );
              msc.refreshCache(
                                msetHelper.getMessageSet(),
                                mrMsgCollection );
            } catch (Exception e) {
              // A failure for one folder is logged and the loop continues with the rest.
              Ras.writeMsg( Status.ERROR, e.getMessage(), e );
            }
          }
        }
      }
    }
  }

  /*
   * Return true if the input mapping item from the TransformMapping is the message
   * from which the scenario originates
   */
  private boolean isTransformMappingItemTheMessage( TransformMapping tMapping )
  {
    boolean isMessage = false;
    // True only when there is exactly one input item and that item is the whole message.
    if (tMapping.getInputItems().size() == 1) {
      TransformMappingItem item = tMapping.getInputItems().get( 0 );
      isMessage = isTransformMappingItemTheMessage( item );
    }
    return isMessage;
  }

  /*
   * Return true if the TransformMappingItem is the message
   */
  private boolean isTransformMappingItemTheMessage( TransformMappingItem item )
  {
    // An item is the whole message when its ESQL path equals its name and its parent path is null
    // or empty; name "Scenario" with ESQL path "Scenario" and no parent qualifies.
    if (item.getEsqlPath().equals( item.getName() )
        && (item.getParentPath() == null || item.getParentPath().equals( "" ))) { //$NON-NLS-1$
      return true;
    }
    return false;
  }
}
