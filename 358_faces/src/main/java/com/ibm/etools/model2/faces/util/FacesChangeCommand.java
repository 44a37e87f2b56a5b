/*
 * Base for EMF change commands that edit a faces-config model and write it back to its file. Each
 * constructor ends with a FacesConfigArtifactEdit opened for write, either passed in or found from
 * the model's workspace file. doExecute lets the subclass's doFacesChanges modify the model and
 * saves only when that call reports success; undo and redo save again after reverting or
 * reapplying the recorded changes. shouldForceSave chooses between an unconditional save and
 * saving only if needed, and dispose releases the edit.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.model2.faces.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.ChangeCommand;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.wst.common.componentcore.ComponentCore;

public abstract class FacesChangeCommand extends ChangeCommand {
  private IFile facesConfigFile;
  private FacesConfigArtifactEdit edit;
  protected boolean shouldForceSave = true;

  public FacesChangeCommand(FacesConfigArtifactEdit edit) {
    super(edit.getFacesConfig());
    this.edit = edit;
    this.facesConfigFile = edit.getFile();
  }

  /**
   * Walks up the containers of the given object to the nearest FacesConfigType; if there is none,
   * null reaches the next constructor and its not-null assertion fails.
   */
  public FacesChangeCommand(EObject object) {
    this(getFacesConfigTypeInHeirarchy(object));
  }

  public FacesChangeCommand(FacesConfigType facesConfig) {
    super(facesConfig);
    Assert.isNotNull(facesConfig);
    this.facesConfigFile = WorkspaceSynchronizer.getFile(facesConfig.eResource());
    Assert.isNotNull(facesConfigFile);
    this.edit = getFacesConfigArtifactEditForWrite(facesConfigFile);
    Assert.isNotNull(edit);
    // Ensures the edit opened for the file holds this same model instance, since changes recorded
    // on another copy would not be the ones saved.
    Assert.isTrue(facesConfig == edit.getFacesConfig(), ResourceHandler.FacesChangeCommand_0);
  }

  public static FacesConfigType getFacesConfigTypeInHeirarchy(EObject object) {
    FacesConfigType result = null;
    EObject parent = object;
    while (parent != null) {
      if (parent instanceof FacesConfigType) {
        result = (FacesConfigType) parent;
        break;
      }
      parent = parent.eContainer();
    }
    return result;
  }

  /**
   * Makes the file path relative to the component's root folder: with root /Proj/WebContent, the
   * file /Proj/WebContent/WEB-INF/faces-config.xml becomes WEB-INF/faces-config.xml. Returns null
   * when the file lies outside the root.
   */
  public static FacesConfigArtifactEdit getFacesConfigArtifactEditForWrite(IFile file) {
    IPath modulePath = ComponentCore.createComponent(file.getProject()).getRootFolder().getWorkspaceRelativePath();
    IPath filePath = file.getFullPath();
    String fileString = null;
    if (modulePath.isPrefixOf(filePath)) {
      // need to do a relative path here
      fileString = filePath.removeFirstSegments(modulePath.segmentCount()).makeAbsolute().toString();
      if (fileString != null && fileString.startsWith("/")) //$NON-NLS-1$
        return FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(file.getProject(), fileString.substring(1));
    }
    return null;
  }

  protected final void doExecute() {
    boolean succeeded = false;
    if (edit != null) {
      succeeded = doFacesChanges(edit.getFacesConfig());
      if (succeeded) {
        if (shouldForceSave)
          edit.save(null);
        else
          edit.saveIfNecessary(null);
      }
    }
  }

  public void undo() {
    super.undo();
    if (shouldForceSave)
      edit.save(null);
    else
      edit.saveIfNecessary(null);
  }

  public void redo() {
    super.redo();
    if (shouldForceSave)
      edit.save(null);
    else
      edit.saveIfNecessary(null);
  }

  protected abstract boolean doFacesChanges(FacesConfigType facesConfig);

  public void dispose() {
    edit.dispose();
    edit = null;
    super.dispose();
  }

}
