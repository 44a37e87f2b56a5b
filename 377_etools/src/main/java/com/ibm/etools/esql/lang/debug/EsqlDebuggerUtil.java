package com.ibm.etools.esql.lang.debug;

import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;

import java.io.FileNotFoundException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class EsqlDebuggerUtil {

  public static final String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
          + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Find the ESQL file that holds the given module or routine.
   */
  public IFile findFileForDebugUri(
      IProject contextProject,
      String schemaOrCatalog,
      String esqlModName,
      String routineName)
      throws java.io.FileNotFoundException {
    String schema = schemaOrCatalog;
    String scriptID = routineName;
    String moduleFullName = esqlModName;

    IResource resourceRef = null;
    // A module name is required here, since a null value throws; an empty one means schema scope.
    if (moduleFullName.length() != 0) { // module scope
      resourceRef = EsqlProtocolHelper.getInstance().findResourceForModuleName(contextProject, moduleFullName, schema);
    }
    // If no module resource is found, the routine name is tried as a schema-level routine.
    if (resourceRef == null) {
      resourceRef = EsqlProtocolHelper.getInstance().findResourceForRoutineName(contextProject, scriptID, schema);
    }
    if (resourceRef instanceof IFile) {
      return (IFile) resourceRef;
    } else {
      // The message has the form schema.module#routine.
      throw new java.io.FileNotFoundException(schemaOrCatalog + "." + esqlModName + "#" + routineName);
    }

  }

  //--------------- Public API ------------------------------------------------

  /**
   * Find the line in the file which contains the given schema/module/routine
   * at the given offset within the routine
   * 
   * @return int - 1-based line number
   * @throws FileNotFoundException
   */
  public int findLineForDebugUriAndOffset(
    IProject contextProject,
    String schemaOrCatalog,
    String esqlModName,
    String routineName,
    int relativeOffset)
    throws FileNotFoundException
  {
    IFile resource = findFileForDebugUri(contextProject, schemaOrCatalog, esqlModName, routineName);
    EsqlDebugHelper debugger = new EsqlDebugHelper(resource);
   
    return debugger.findLineForDebugUriAndOffset(contextProject, schemaOrCatalog, esqlModName, routineName, relativeOffset);
  }


  /**
   * Given a file and a line, determine the containing module and routine and
   * the line's offsets relative to the start of that module or routine
   * @param file
   * @param line
   * @return Vector - carries information to identify a routine in the file - OR null on error
   */
   public Vector findRoutineOffsetInfo(IFile file, int line) {
  	// The helper decrements its line, so a fresh instance is created per query.
  	EsqlDebugHelper debugger = new EsqlDebugHelper(file, line);
  	return debugger.findRoutineOffsetInfo();
  }

  /**
   * Returns the content of the given file
   * 
   * @param file
   * @return String - the file content
   */
public 	String getContent(IFile file)
  {
      return EsqlUtil.getContent(file);
  }

}
