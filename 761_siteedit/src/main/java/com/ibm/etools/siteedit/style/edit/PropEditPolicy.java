package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.ComponentEditPolicy;
import com.ibm.etools.gef.requests.DeleteRequest;
import com.ibm.etools.siteedit.style.commands.AddChildCommand;
import com.ibm.etools.siteedit.style.commands.DeleteCommand;
import com.ibm.etools.siteedit.style.commands.PreferencesCommand;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.model.RootModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.util.StyleAttributesDialog;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * ComponentEditPolicy responsible for creating commands when model is manipulated.
 * 
 */
public class PropEditPolicy extends ComponentEditPolicy {

  /**
   * Only assigned null in the shown code.
   */
  private StyleAttributesDialog dlg = null;
  private PreferencesCommand cmd = null;

  /**
   * Create command to insert a child.
   * 
   * @param request
   * @return Command
   */
  public Command createAddChildCommand(Request request) {

    StyleComponent newModel = null;
    StyleComponent parent = null;
    Object associatedModel = getHost().getModel();

    if (associatedModel instanceof StyleComponent) {
      newModel = (StyleComponent) associatedModel;
      if (newModel != null) {
          parent = (StyleComponent) newModel.getParent();
      }
    }
    EditPart parts = getHost();
    // setup changes to model to reflect a changed childModel
    StyleDesignerEditPart propEditPart = null;

    // If the host is not a PropEditPart, propEditPart stays null and the getAllUrls call throws
    // NullPointerException.
    if (parts instanceof PropEditPart) {
      EditPart placeHolder = parts;
      propEditPart = (PropEditPart) placeHolder;
    }

    List allUrls = propEditPart.getAllUrls();

    AddChildCommand cmd = new AddChildCommand();
    cmd.setParent(parent);
    cmd.setChild(newModel);
    cmd.setAllUrls(allUrls);

    // Walks up through the PropEditPart ancestors. Each RootModel found that has a project sets
    // the site URL and project, so the topmost such root wins.
    while (parts != null) {
      if (!(parts instanceof PropEditPart)) {
        break;
      }
      StyleComponent childModel = (StyleComponent) ((EditPart) parts).getModel();

      if (childModel instanceof RootModel) {
        PropEditPart placeHolder = (PropEditPart) parts;
        IProject prj = placeHolder.getProject();
        if (prj != null) {
          cmd.setSiteUrl(placeHolder.getModelPath());
          cmd.setProject(prj);
        }
      }
      parts = ((EditPart) parts).getParent();
    }
    return cmd;
  } // end create addchild command

  /*
   * Create command to delete a child
   */
  protected Command createDeleteCommand(DeleteRequest req) {
    // A host whose model is not a StyleComponent gives a DeleteCommand with a null child and
    // parent.
    StyleComponent newModel = null;
    StyleComponent parent = null;
    Object associatedModel = getHost().getModel();

    if (associatedModel instanceof StyleComponent) {
        newModel = (StyleComponent) associatedModel;
        if (newModel != null) {
        parent = (StyleComponent) newModel.getParent();
        }
    }
    DeleteCommand cmd = new DeleteCommand();
    cmd.setParent(parent);
    cmd.setChild(newModel);
    return cmd;
  } // end createDeletecommand

  /**
   * Delegate method to create a preferences command from a request if the request type is
   * "edit.preferences".
   * 
   * @param request
   * @return Command - currently always null (no op).
   */
  protected Command createPreferencesCommand(Request request) {
    cmd = null;
    return cmd;
  }

  public Command getCommand(Request request) {
    // Preferences requests are handled here and currently produce null, meaning no command; all
    // other request types go to the standard policy.
    if ("edit.preferences".equals(request.getType())) //$NON-NLS-1$
      return createPreferencesCommand(request);
    return super.getCommand(request);
  }

  /**
   * Returns the project of the top edit part, or null.
   */
  public IProject getProject() {
    IProject prj = null;
    StyleDesignerEditPart top = getTop();
    if (top != null) {
      prj = top.getProject();
    }
    return prj;
  }

  /*
   * Get the top PropEditPart
   * 
   */
  public PropEditPart getTop() {
    // The top is null when the host is not a PropEditPart.
    EditPart outlinePart = getHost();
    if (outlinePart instanceof PropEditPart) {
      outlinePart = ((PropEditPart) outlinePart).getTop();
    } else {
      outlinePart = null;
    }
    return (PropEditPart) outlinePart;
  }

  /*
   * Get the Figure.
   * 
   */
  public PropFigure getFigure() {
    EditPart prop = getHost();
    PropFigure figure = null;
    if (prop instanceof PropEditPart) {
      EditPart placeHolderFigure = prop;
      figure = (PropFigure) ((PropEditPart) placeHolderFigure).getFigure();
    }
    return figure;
  }
}
