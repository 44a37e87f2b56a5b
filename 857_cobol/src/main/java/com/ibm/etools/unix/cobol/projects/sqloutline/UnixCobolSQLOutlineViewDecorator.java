/*
 * Supplies icons and labels for nodes in the SQL outline profile view, but only for projects whose
 * ContributingProductProjectType property, read through CommonPopulatorUtil, equals AIXCOBOL. Each
 * public node query first calls isSupportedProject, then matches the node kind string
 * case-insensitively. PROJECT_NODE, JPACKAGE_NODE and JSOURCE_NODE get icons, while PROJECT_NODE,
 * SQLINFO_NODE and JSOURCE_NODE get text. revertProjName maps names containing a slash to a
 * prefixed workspace-style project name.
 */
package com.ibm.etools.unix.cobol.projects.sqloutline;

import com.ibm.datatools.common.ui.profile.support.IProfileViewDecoratorContributor;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.systemz.common.editor.sqloutline.populator.projectHelper.CommonPopulatorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.swt.graphics.Image;

public class UnixCobolSQLOutlineViewDecorator implements IProfileViewDecoratorContributor {

  /**
   * Returns true for exactly the three node kinds that getNodeImage returns an icon for, so the
   * two methods must be changed together.
   */
  public boolean isSupportedNodeForImage(String projName, String elementStr) {
    boolean bRetValue = false;

    if (isSupportedProject(projName) == true) {
      if (elementStr.equalsIgnoreCase("PROJECT_NODE") == true) {
        bRetValue = true;
      } else if (elementStr.equalsIgnoreCase("JPACKAGE_NODE") == true) {
        bRetValue = true;

      } else if (elementStr.equalsIgnoreCase("JSOURCE_NODE")) {
        bRetValue = true;
      }
    }

    return bRetValue;
  }

  /**
   * Mirrors the kinds getNodeText labels specially; JPACKAGE_NODE is not listed, so package nodes
   * are reported unsupported for text.
   */
  public boolean isSupportedNodeForText(String projName, String elementStr) {
    boolean bRetValue = false;
    if (isSupportedProject(projName) == true) {
      if (elementStr.equalsIgnoreCase("PROJECT_NODE") == true
        || elementStr.equalsIgnoreCase("SQLINFO_NODE") == true) {
        bRetValue = true;
      } else if (elementStr.equalsIgnoreCase("JSOURCE_NODE")) {
        bRetValue = true;
      }
    }

    return bRetValue;
  }

  /**
   * Only names containing a slash are rewritten: each colon becomes an underscore and the prefix
   * wdz_proj_ is added, so host:/u/app becomes wdz_proj_host_/u/app; other names come back
   * unchanged.
   */
  public String revertProjName(String projName) {
    String tmpProjName = projName;
    if (projName.contains("/") == true) {
      tmpProjName = tmpProjName.replace(":", "_");
      tmpProjName = "wdz_proj_" + tmpProjName;
      if (projectExists(tmpProjName) == true) {
        tmpProjName = tmpProjName;
      }
    }
    return tmpProjName;
  }

  /**
   * Matches the exact, case-sensitive name against workspace projects that exist and are open; a
   * closed project with that name is not counted.
   */
  private boolean projectExists(String projName) {
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
        .getProjects();
    for (int i = 0; i < projects.length; i++) {
      if (projects[i].exists() && projects[i].isOpen() == true) {
        String projName1 = projects[i].getName();
        if (projName1.equals(projName)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Icons are loaded by path through the plug-in Activator; an unsupported project or an unlisted
   * node kind yields null.
   */
  public Image getNodeImage(String projName, String elementStr) {

    if (isSupportedProject(projName) == true) {
      Image img = null;
      if (elementStr.equalsIgnoreCase("PROJECT_NODE") == true) {
        img = Activator.getDefault().getImage("icons/full/obj16/project.gif");
        return img;
      } else if (elementStr.equalsIgnoreCase("JPACKAGE_NODE") == true) {
        img = Activator.getDefault().getImage(
            "icons/full/obj16/systemfolder.gif");
        return img;

      } else if (elementStr.equalsIgnoreCase("JSOURCE_NODE")) {
        img = Activator.getDefault().getImage("icons/full/obj16/CBL_file.gif");
        return img;
      }
    }
    return null;
  }

  /**
   * Project and SQL info nodes are labelled with the project name, source nodes with nodeName as
   * given; any other kind, or an unsupported project, also falls back to the project name.
   */
  public String getNodeText(String projectName, String elementStr,
      String nodeName) {

    if (isSupportedProject(projectName) == true) {
      if (elementStr.equalsIgnoreCase("PROJECT_NODE") == true
        || elementStr.equalsIgnoreCase("SQLINFO_NODE") == true) {
        return projectName;
      } else if (elementStr.equalsIgnoreCase("JSOURCE_NODE")) {
        String sourceFileName = nodeName;
        return sourceFileName;
      }
    }
    return projectName;
  }

  /**
   * The property is looked up twice, once for the null check and once for the value; the
   * comparison with AIXCOBOL is case-sensitive, and a missing property means unsupported.
   */
  public static boolean isSupportedProject(String projName) {
    boolean isSupported = false;
    QualifiedName qualifiedName = new QualifiedName(
        "com.ibm.datatools.javatool.plus.ui.sqloutline.populator",
        "ContributingProductProjectType");
    if (CommonPopulatorUtil.getProjectProperty(projName, qualifiedName) != null) {
      String remoteLocalStr = CommonPopulatorUtil.getProjectProperty(projName,
          qualifiedName);
      if (remoteLocalStr.equals("AIXCOBOL") == true) {

        isSupported = true;
        return isSupported;
      }
    }
    return isSupported;

  }

}
