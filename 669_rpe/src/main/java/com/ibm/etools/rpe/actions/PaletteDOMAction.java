package com.ibm.etools.rpe.actions;

import com.ibm.etools.rpe.commands.InsertAsChildrenCommand;
import com.ibm.etools.rpe.commands.InsertAsSiblingsCommand;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.internal.ui.palette.dnd.CurrentDropData;
import com.ibm.etools.rpe.internal.ui.palette.dnd.DragOverFeedback;
import com.ibm.etools.rpe.palette.IDragOverFeedback;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Base class for palette actions
 */
public class PaletteDOMAction extends Action {

  private IDragOverFeedback dragOverFeedback;


  /**
   * Builds the feedback used when the action is run by double click rather than a drop. Returns
   * null for a null target, and then getCommand would dereference null, so callers must pass a
   * node.
   */
  private DragOverFeedback getFeedback(RichPageEditor richpageEditor, Node targetNode, List<DNDObject> nodes) {
    if (targetNode == null) {
      return null;
    }
    // check for children
    boolean accept = false;
    if (allowsChildren(richpageEditor, targetNode, nodes)) {
      accept = true;
    }
    // 4: insert as child, 1: insert before
    if (accept) {
      return new DragOverFeedback(targetNode, 4);
    }
    else {
      return new DragOverFeedback(targetNode, 1);
    }
  }

  /**
   * Asks each node edit contributor of the project, in registry order, whether the target may take
   * the given children. The first non-null answer wins; if no contributor answers, children are
   * refused and the nodes go before the target.
   */
  private boolean allowsChildren(RichPageEditor richpageEditor, Node targetNode, List<DNDObject> nodes) {

    final ExtensionContributorRegistryReader registry = ExtensionContributorRegistryReader.getInstance();
    final List<AbstractNodeEditContributor> contributors = registry.getNodeEditContributors(richpageEditor.getProject());
    //@formatter:off
    for (final AbstractNodeEditContributor contributor : contributors) {
      // Each contributor is bound to this editor before it is asked, because canAllowChildren
      // itself takes no editor.
      contributor.setup(richpageEditor);
      final Boolean evaluationResult = contributor.canAllowChildren(targetNode, nodes);
      //Ignore contributors that gives null as result. 
      if (evaluationResult != null) {
        return evaluationResult;
      }
    }
    //@formatter:on
    return false;
  }

  /**
   * (non-Javadoc)
   * @see org.eclipse.jface.action.Action#run()
   */
  @Override
  public final void run() {
    // A drag over the design pane leaves feedback here. If there is none, the action came from a
    // double click and the target must be derived from the current selection.
    dragOverFeedback = CurrentDropData.getDragOverFeedback();
    Command c = null;
    if (dragOverFeedback == null) { // so this is a double click
      IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
      if (editorPart == null || !(editorPart instanceof RichPageEditor)) {
        return;
      }
      RichPageEditor richpageEditor = (RichPageEditor) editorPart;
      List<Node> selectedNodes = richpageEditor.getSelectionManager().getSelectedNodes();
      // Double click only works with exactly one selected node. With zero or several nodes
      // selected, nothing is inserted.
      if (selectedNodes.size() != 1) { // currently we handle only one selected node
        return;
      }
      dragOverFeedback = getFeedback(richpageEditor, selectedNodes.get(0), null);
      // The controller is set here because getCommand subclasses and the helpers getShell,
      // getModel and getProject read it from CurrentDropData.
      CurrentDropData.setController(richpageEditor.getDesignPaneController());
    }
    c = getCommand();

    // A null controller means there is nowhere to execute the command, so the action is silently
    // dropped.
    if (c == null || CurrentDropData.getController() == null) {
      return;
    }
    CurrentDropData.getController().getDesignPane().getEditor().executeCommand(c);
  }

  protected Command getCommand() {
    if (dragOverFeedback.getTargetNode() == null) {
      return null; // probably cursor is not inside a visual element
    }
    Node[] nodes = getNodes();
    // Codes 1 and 16 insert before the target, 2 and 32 insert after it, and 4 inserts as a child.
    // Any other code yields no command.
    switch (dragOverFeedback.getInsertionPosition()) {
      case 1:
      case 16: {
        if (nodes != null) {
          return new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(), InsertAsSiblingsCommand.BEFORE_TARGET,
              nodes);
        }
        else {
          return new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(), InsertAsSiblingsCommand.BEFORE_TARGET,
              getNodeSource());
        }
      }
      case 2:
      case 32: {
        if (nodes != null) {
          return new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(),
              InsertAsSiblingsCommand.AFTER_TARGET, nodes);
        }
        else {
          return new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(),
              InsertAsSiblingsCommand.AFTER_TARGET, getNodeSource());
        }
      }
      case 4: {
        // A non-negative offset gives an exact child or text position. A negative offset appends
        // as the last child, and the offset is then ignored.
        int offset = dragOverFeedback.getInsertionOffset();

        if (nodes != null) {
          if (offset >= 0) {
            return new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(),
                InsertAsChildrenCommand.AT_OFFSET_POSITION, offset, nodes);
          }
          else {
            return new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(),
                InsertAsChildrenCommand.LAST_CHILD, offset, nodes);
          }
        }
        else {
          if (offset >= 0) {
            return new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(),
                InsertAsChildrenCommand.AT_OFFSET_POSITION, offset, getNodeSource());
          }
          else {
            return new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(),
                InsertAsChildrenCommand.LAST_CHILD, offset, getNodeSource());
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns the nodes (optional)
   * If this method returns any value the nodes returned will be used during execution of command creation.
   * Otherwise nodes source returned by {@link #getNodeSource()} will be used instead.
   * 
   * @return the nodes
   */
  protected Node[] getNodes() {
    // Returning null makes getCommand use getNodeSource, so a subclass must override at least one
    // of the two methods.
    return null;
  }

  /**
   * Returns the nodes source text represented with nodes (required if {@link #getNodes()} returns null)
   * 
   * @return the node source
   */
  protected String getNodeSource() {
    return null;
  }

  protected final IDragOverFeedback getDragOverFeedback() {
    return dragOverFeedback;
  }

  protected final Shell getShell() {
    return CurrentDropData.getController().getDesignPane().getEditor().getSite().getShell();
  }

  protected final IDOMModel getModel() {
    return CurrentDropData.getController().getModelContainer().getPageModel();
  }

  protected final IProject getProject() {
    return CurrentDropData.getController().getModelContainer().getProject();
  }

  /**
   * Finds the first parent of given node in the nodes tree specified by given name
   * @param name node name
   * @param node node to be surrounded
   * @return found node
   */
  protected Node findInTree(String name, Node node) {
    // Get the node's parent element, and find the same tag name
    for (Node parent = node.getParentNode(); parent != null; parent = parent.getParentNode()) {
      // The name is matched case-insensitively, so "TABLE" finds a table element. The node itself
      // is never checked, only its ancestors.
      if (name.equalsIgnoreCase(parent.getNodeName())) {
        return parent;
      }
    }
    return null;
  }
}
