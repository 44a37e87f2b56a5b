/*
 * Opens the source file behind a selected SQL outline entry in an editor positioned at a given
 * line. Callers set the project, container, file name, line number and statement text through the
 * setters, then call getEditorAndOpen, which returns at once when no project name has been set.
 * The file is resolved as container/fileName in the workspace and positioned with a temporary text
 * marker. getProjectProperty is a static helper that reads a persistent property from an open
 * project by name.
 */
package com.ibm.etools.unix.cobol.projects.sqloutline;

import com.ibm.datatools.common.ui.profile.support.IProfileViewEditorContributor;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class UnixCobolSQLOutlineViewEditorContributor implements IProfileViewEditorContributor {

  String projectName = null;
  String containerName = null;
  String fileName = null;
  /**
   * Defaults to 1 so an editor opened without setLineNumber lands on the first line.
   */
  int lineno = 1;
  
  String statementToDisplay = null;

  public void getEditorAndOpen() {

    IFile file = null;
    if(projectName == null) {
      return;
    }

    // The statement must be non-null and its first token must parse as an integer, otherwise this
    // call throws before any editor opens.
    getOffsetFromStatement(statementToDisplay);
    int lineno = getLineNumber();
    /*
     * build the workspace path of the source file from its container and name
     */
    String sourceName = null;
    String javaSourceName = getFileName();
    String containerName = getContainerName();
    // With container /proj/src and a name set as Prog.java, the path is /proj/src/Prog, since
    // setFileName has already dropped the extension.
    sourceName = containerName + "/" + javaSourceName;
    IPath filePath = new Path(sourceName);
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    // getFile only builds a handle; the existence check below decides whether anything opens, so a
    // missing file is skipped without any message.
    file = root.getFile(filePath);
    /*
     * open corresponding IFile and place the cursor on the corresponding
     * line
     */
    if (file != null && file.exists()) {

      final IWorkbenchPage page = PlatformUI.getWorkbench()
          .getActiveWorkbenchWindow().getActivePage();

      IMarker marker = null;
      try {
          HashMap<String, Object> map = new HashMap<String, Object>();
          map.put(IMarker.LINE_NUMBER, lineno);
          // a temporary text marker positions the opened editor on the line
          marker = file.createMarker(IMarker.TEXT);
          marker.setAttributes(map);
          IDE.openEditor(page, marker);
          // Deleted right after opening, once the editor has used it to place the cursor, so no
          // marker stays on the file after a successful open.
          marker.delete();
      } catch (PartInitException e) {
          e.printStackTrace();
      } catch (CoreException e) {
        e.printStackTrace();
      }

    }
  }

  public boolean isSupportedNodeForImage(String projName) {
    return false;
  }

  public void setContainerName(String container) {
    this.containerName = container;
  }

  /**
   * Only a trailing .java triggers the cut, which then happens at the first .java in the name:
   * Prog.java gives Prog.
   */
  public void setFileName(String fileName) {
    // strips a ".java" extension from the given name
    if(fileName.endsWith(".java")) {
      fileName = fileName.substring(0, fileName.indexOf(".java"));
    }
    this.fileName = fileName;
  }

  public void setLineNumber(int lineno) {
    this.lineno = lineno;
  }

  public void setStatementToDisplay(String statementToDisplay) {
    this.statementToDisplay = statementToDisplay;
  }
  
  public String getStatementToDisplay() {
    return statementToDisplay;
  }

  public void setProjectName(String projName) {
      this.projectName = projName;
  }

  public String getProjectName() {
      return this.projectName;
  }

  public String getContainerName() {
      return containerName;
  }

  public String getFileName() {
      return fileName;
  }

  public int getLineNumber() {
      return lineno;
  }

  /**
   * Scans existing, open projects for an exact name match and returns its persistent property; a
   * missing project, a missing property or a CoreException (printed) all yield null.
   */
  public static String getProjectProperty(String projName,
      QualifiedName qualifiedName) {
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
        .getProjects();
    for (int i = 0; i < projects.length; i++) {
      if (projects[i].exists() && projects[i].isOpen() == true) {
        String projName1 = projects[i].getName();
        if (projName1.equals(projName)) {
          try {
            if (projects[i].getPersistentProperty(qualifiedName) != null) {
              return projects[i].getPersistentProperty(qualifiedName);
            }
          } catch (CoreException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return null;
  }

  /**
   * Splits on both parentheses and parses the first token, so (42)SELECT gives 42 and 7(x) gives
   * 7; an empty statement throws NoSuchElementException and a non-numeric token
   * NumberFormatException.
   */
  private static int getOffsetFromStatement(String statementToDisplay) {
    int offset = 0;
    StringTokenizer st = new StringTokenizer(statementToDisplay, "()", false);
    String offsetStr = st.nextToken();
    Integer offsetObj = new Integer(offsetStr);
    offset = offsetObj.intValue();
    return offset;
  }

}
