/*
 * Lets the user add a global forward. run requests a license, picks a Struts config file, opens an
 * editor on it and, when that editor is a StrutsconfigEditor, starts new-global-forward creation
 * on its global forward page. The target file is the first element of the workbench tree selection
 * when that element adapts to a file the reference manager links under the struts config link
 * type. Otherwise the user chooses through StrutsConfigUtilities, using the component, module and
 * allConfigFiles state inherited from AbstractAction. canActionBeAdded needs a component with a
 * project, while isEnabled needs only a component.
 */
package com.ibm.etools.struts.treeviewer;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditor;
import com.ibm.etools.struts.util.StrutsConfigUtilities;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Opens an editor on a Strutsconfig file and triggers Add New Global Forward to bring up wizard.
 */
public class AddGlobalForwardAction extends AbstractAction {
  /**
   * Constructor for AddGlobalForwardAction.
   */
  public AddGlobalForwardAction() {
    super();
    // With the default constructor, only config files of the current module are offered.
    this.allConfigFiles = false;
  }

  /**
   * @param text
   * @param allConfiguredFiles
   */
  public AddGlobalForwardAction(String text, boolean allConfiguredFiles) {
    super(text);
    this.allConfigFiles = allConfiguredFiles;
  }

  /**
   * @see com.ibm.etools.struts.treeviewer.AbstractAction#canActionBeAdded()
   */
  public boolean canActionBeAdded() {
    // The component's project is required because getTargetFile may fall back on the component to
    // list config files.
    if (component == null || component.getProject() == null)
      return false;
    return true;
  }

  /**
   * @see com.ibm.etools.struts.treeviewer.AbstractAction#getDefaultActionLabel()
   */
  public String getDefaultActionLabel() {
    return ResourceHandler.WebStructure_action_AddGlobalForward;
  }

  /**
   * Returns the selected struts config file, or asks the user to choose one.
   */
  private IFile getTargetFile() {

    // The selection comes from the active workbench window's selection service, so it reflects
    // whatever part currently holds the selection.
    ISelection sel = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
        .getSelectionService().getSelection();
    Object obj = null;

    if (sel instanceof TreeSelection) {
      obj = ((TreeSelection) sel).getFirstElement();
      // The adapter manager yields null when the element cannot adapt to a file, which skips
      // straight to asking the user.
      IFile file = (IFile) Platform.getAdapterManager().getAdapter(obj,
          IFile.class);
      if (file != null) {
        // check for user specified struts config file in the workspace
        LinkNode<IFile> files = ReferenceManager.getReferenceManager()
            .getLinkNode(file);
        try {
          // Depth ZERO asks only for links on this file's own node; a non-empty result means the
          // file itself is known as a Struts config file.
          Collection<ILink> links = files.getLinks(ReferenceManager
              .getReferenceManager().getLinkType(
                  "struts.config.nodeid"), //$NON-NLS-1$
              SpecializedType.Depth.ZERO, null);
          if (!links.isEmpty()) {
            return file;
          }
        } catch (ReferenceException re) {
        }
      }
    }
    // Reached when the selection is not a tree selection, does not adapt to a file, has no config
    // links, or the link lookup throws.
    return StrutsConfigUtilities.getConfigFileWithUserInput(component, module,
        allConfigFiles);
  }

  /**
   * @see com.ibm.etools.struts.treeviewer.AbstractAction#isEnabled()
   */
  public boolean isEnabled() {
    if (this.component == null)
      return false;
    return true;
  }

  /**
   * @see com.ibm.etools.struts.treeviewer.AbstractAction#run()
   */
  public void run() {
    boolean licenseCheckResult = false;
    try {
      licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.struts"), //$NON-NLS-1$
          "com.ibm.etools.webtools.core.feature", "7.0.0");
    }
    catch (CoreException ce) {}
    
    // A CoreException leaves the result false, so the action also stops without feedback.
    if (!licenseCheckResult) return;
    
    IFile file = getTargetFile();
    if (file == null)
      return;
    // These labels are passed as initial values, name first and then path.
    String defaultPathStr = ResourceHandler.Graphical_new_Web_Page__UI_;
    String defaultNameStr = ResourceHandler.Provider_NoName_label;

    IEditorPart editor = Model2Util.openEditorOn(file);
    // Any other editor type stays open but no creation is triggered.
    if (editor != null && editor instanceof StrutsconfigEditor) {
      ((StrutsconfigEditor) editor).getGlobalForwardPage()
          .externalTriggerOfNewGlobalForwardCreation(defaultNameStr,
              defaultPathStr);
    }
  }
}
