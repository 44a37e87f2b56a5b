package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.struts.utilities.StrutsSelectorDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This is a set of utilities to be used by <code>ILinkActions</code> and / or <code>IOpenActions</code> to perform specific actions in
 * Struts-land.
 */
public class ILinkActionUtilities {

  /**
   * A single shared instance carries the editor-opening helpers behind the static entry points.
   */
  private static ILinkActionUtilities anInstance = new ILinkActionUtilities();
  /** Default line currently set to -1 */
  public static final int DEFAULT_LINE = -1;
  /** Default start column currently set to -1 */
  public static final int DEFAULT_START_COL = -1;
  /** Default end column currently set to -1 */
  public static final int DEFAULT_END_COL = -1;

  /**
   * Brings up a dialog asking the user to select one config file
   *
   * @param names
   *          list of config file paths relative to a component root
   * @param component
   * @return selected config file path relative to a component root
   */
  private static String getConfigFileSelectionFromUser(List names, IVirtualComponent component) {
    StrutsSelectorDialog dialog = StrutsUtil.createStrutsConfigSelectionDialog(component);
    if (dialog != null) {
      dialog.setData(names);
      dialog.open();
      if (dialog.getReturnCode() == Dialog.OK) {
        // An empty selection is treated the same as a cancel.
        if (!dialog.getSelection().equals(""))//$NON-NLS-1$
          return dialog.getSelection();
      }
    }
    // The empty string means no file was chosen; callers test for it instead of null.
    return "";//$NON-NLS-1$
  }

  /**
   * Shows a dialog prompting the user to choose a strutsconfig file.
   *
   * @param component
   *          the web project component
   * @param moduleName
   *          the module whose struts config files are offered
   * @param allConfiguredFiles
   *          The configuration files will either be all the configuration files in the project or just the ones found in the current module.
   * @return the selected config file or <code>null</code>
   */
  protected static IFile getConfigFileWithUserInput(IVirtualComponent component, String moduleName, boolean allConfiguredFiles) {
    List configNames = getSortedConfigFileList(component, moduleName, allConfiguredFiles);
    String selectedConfig = "";//$NON-NLS-1$
    // Null or an empty list means there is no config file, so no dialog is shown.
    if (configNames == null || configNames.isEmpty())
      return null;
    else if (configNames.size() > 1) {
      selectedConfig = getConfigFileSelectionFromUser(configNames, component);
    } else
      //only one config file
      selectedConfig = (String) configNames.get(0);
    if (!selectedConfig.equals(""))//$NON-NLS-1$
      return Model2Util.fileFor(component, selectedConfig);
    else
      return null;
  }

  /**
   * Returns a collection of config file paths relative to a component root in String forms. The config files include all config files for this project if allConfiguredFiles is true and the Struts version is at least 1, or only the config files for the module otherwise.
   *
   * @param component
   * @param moduleName
   * @param allConfiguredFiles
   *          The configuration files will either be all the configuration files in the project or just the ones found in the current module.
   * @return a collection, or <code>null</code> if there is no component
   */
  private static Collection getConfigNames(IVirtualComponent component, String moduleName,
      boolean allConfiguredFiles) {
    if (component == null)
      return null;
    Set<ILink> scLinks = null;

    try {
      // All of the project's config files are offered only when the Struts version is 1 or more
      // and the caller asked for all files; otherwise only the named module's files are offered.
      if (StrutsProjectCoreUtil.getStrutsVersion(component.getProject()) >= 1
          && allConfiguredFiles) {
        scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(component
            .getProject(), null);
      } else
        scLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(), moduleName, null);
    } catch (ReferenceException e) {
      e.printStackTrace();
      // A lookup failure is handled like having no config files, so callers see an empty
      // collection, not null.
      scLinks = Collections.emptySet();
    }
    Collection<String> list = StrutsSearchUtil.convertPathsToStrings(
        StrutsSearchUtil.convertFilesToDocRootRelativePaths(StrutsSearchUtil.convertLinksToFiles(scLinks)));
    return list;
  }

  /**
   * Returns a list of file paths in string with the following assumptions: All paths are case-sensitive, paths are relative to web component's root, and all paths are sorted.
   *
   * @param component
   * @param moduleName
   * @param allConfiguredFiles
   * @return List
   */
  protected static List getSortedConfigFileList(IVirtualComponent component, String moduleName,
      boolean allConfiguredFiles) {
    Collection names = getConfigNames(component, moduleName, allConfiguredFiles);
    List configNames = names == null ? null : new ArrayList(names);
    // A list with zero or one entry has nothing to sort, so it is returned as it is, possibly
    // null.
    if (configNames == null || configNames.isEmpty() || configNames.size() == 1) {
      return configNames;
    }
    Collections.sort(configNames);
    return configNames;
  }

  /**
   * Checks whether there is at least one struts config file to choose from.
   *
   * @param component
   * @param moduleName
   * @param allConfiguredFiles
   * @return <code>true</code> if a struts config file was found
   */
  protected static boolean hasStrutsConfigFile(IVirtualComponent component, String moduleName, boolean allConfiguredFiles) {
    Collection configNames = getConfigNames(component, moduleName, allConfiguredFiles);
    if (configNames == null || configNames.isEmpty())
      return false;

    // This is always true at this point, because the empty case has already returned.
    return !configNames.isEmpty();
  }

  /**
   * Attempts to open the "default editor" on the file. This will be an editor typically associated with .java files, .html files, etc. In the case where an exception occurs, a dialog will pop up.
   *
   * @param selectedResource
   * @return <code>IEditorPart</code> on success; <code>null</code> on error
   */
  public static IEditorPart openEditorOnFile(IFile selectedResource) {
    return anInstance.instanceOpenEditorOnFile(selectedResource);
  };

  /**
   * Attempts to open an editor on the <code>marker</code>.
   *
   * @param marker
   * @return <code>IEditorPart</code> on success; <code>null</code> on error
   */
  public static IEditorPart openEditorOnMarker(IMarker marker) {
    return anInstance.instanceOpenEditorOnMarker(marker);
  }

  /**
   * Attempts to open the Struts Config editor (SCE) on the file. In the case where an exception occurs, a dialog will pop up.
   *
   * @param selectedResource
   * @return <code>IEditorPart</code> on success; <code>null</code> on error
   */
  public static IEditorPart openSCFEditorOnFile(IFile selectedResource) {
    return anInstance.instanceOpenSCFEditorOnFile(selectedResource);
  };

  /**
   * Opens the default editor on the file.
   *
   * @param selectedResource
   * @return <code>IEditorPart</code> on success; <code>null</code> on error
   */
  private IEditorPart instanceOpenEditorOnFile(IFile selectedResource) {
    if (selectedResource == null)
      return null;

    // Each opener uses the active workbench window's page, and a failure is reported with a dialog
    // on that window's shell.
    IWorkbenchWindow window = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow();
    try {
      return IDE.openEditor(window.getActivePage(), selectedResource, true);
    } catch (PartInitException e) {
      String title = ResourceHandler.WebStructure_openEditorFailed_title;
      String message = NLS
          .bind(ResourceHandler.WebStructure_openEditorFailed_message,
              selectedResource.getName());
      MessageDialog.openInformation(window.getShell(), title, message);
      return null;
    }
  };

  /**
   * Attempts to open an editor on the <code>marker</code>.
   *
   * @param marker
   * @return <code>IEditorPart</code> on success; <code>null</code> on error
   */
  private IEditorPart instanceOpenEditorOnMarker(IMarker marker) {
    if (marker == null)
      return null;

    IWorkbenchWindow window = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow();
    try {
      return IDE.openEditor(window.getActivePage(), marker, true);
    } catch (PartInitException e) {
      String title = ResourceHandler.WebStructure_openEditorFailed_title;
      String message = NLS
          .bind(ResourceHandler.WebStructure_openEditorFailed_message, marker
              .getResource().getName());
      MessageDialog.openInformation(window.getShell(), title, message);
      return null;
    }
  };

  /**
   * Opens the Struts Config editor on the file.
   *
   * @param selectedResource
   * @return IEditorPart
   */
  private IEditorPart instanceOpenSCFEditorOnFile(IFile selectedResource) {
    if (selectedResource == null)
      return null;

    IWorkbenchWindow window = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow();
    try {
      // This forces the Struts config editor by its id, whatever the default editor for the file
      // type is.
      return IDE.openEditor(window.getActivePage(), selectedResource,
          "com.ibm.etools.struts.editor.strutsconfig", true); //$NON-NLS-1$
    } catch (PartInitException e) {
      String title = ResourceHandler.WebStructure_openEditorFailed_title;
      String message = NLS
          .bind(ResourceHandler.WebStructure_openEditorFailed_message,
              selectedResource.getName());
      MessageDialog.openInformation(window.getShell(), title, message);
      return null;
    }
  }

}
