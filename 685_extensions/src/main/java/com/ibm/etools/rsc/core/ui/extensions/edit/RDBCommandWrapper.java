/*
 * Command that forwards each do method to a wrapped OverrideableCommand and tolerates a null one
 * in most of them. prepare fills the command lazily through createCommand, which returns null in
 * this class, and then asks the command whether it can execute. Label and description fall back to
 * the wrapped command's values when none are given.
 */
package com.ibm.etools.rsc.core.ui.extensions.edit;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A command that wraps an OverrideableCommand. Subclasses must either set the
 * command or create it in createCommand(), which prepare() calls.
 */
public class RDBCommandWrapper extends AbstractOverrideableCommand {

  protected OverrideableCommand command;

  /**
   * The command must be non-null here, since its label and description are read at once.
   */
  public RDBCommandWrapper(EditingDomain domain, OverrideableCommand command) {
    super(domain, command.getLabel(), command.getDescription());
    this.command = command;
  }
  
  protected RDBCommandWrapper(EditingDomain domain, String label, OverrideableCommand command) {
    super(domain, label, command.getDescription());
    this.command = command;
  }
  
  public RDBCommandWrapper(EditingDomain domain, String label, String description, OverrideableCommand command) {
    super(domain, label, description);
    this.command = command;
  }

  /**
   * Leaves command null, so a subclass must set the field or override createCommand before prepare
   * runs.
   */
  protected RDBCommandWrapper(EditingDomain domain) {
    super(domain);
  }
  
  protected RDBCommandWrapper(EditingDomain domain, String label) {
    super(domain, label);
  }
  
  protected RDBCommandWrapper(EditingDomain domain, String label, String description) {
    super(domain, label, description);
  }
  
  public OverrideableCommand getCommand() {
    return command;
  }
  
  protected OverrideableCommand createCommand() {
    return null;
  }
    
  protected boolean prepare() {
    if (command == null) {
      command = createCommand();
    }
    // createCommand must yield a non-null command, because canExecute is called on the result.
    boolean result = command.canExecute();
    return result;
  }

  public void doExecute() {
    if (command != null) {
      command.execute();
    }
  }

  /**
   * A null command counts as undoable.
   */
  public boolean doCanUndo() {
    if (command != null && !command.canUndo()) {
      return false;
    }

    return true;
  }

  public void doUndo() {
    command.undo();
  }

  public void doRedo() {
    if (command != null) {
      command.redo();
    }
  }

  public Collection doGetResult() {
    return command == null ? Collections.EMPTY_LIST : command.getResult();
  }
  
  public Collection doGetAffectedObjects() {
     return command == null ? Collections.EMPTY_LIST : command.getAffectedObjects();
  }
  
  public String doGetLabel() {
    // An explicit label wins; otherwise the command's label is used, or "" when there is no
    // command.
    return label == null ? command == null ? "" : command.getLabel() : label;
  }
  
  public String doGetDescription() {
    // Resolved the same way as the label, e.g. a null description with a null command gives "".
    return description == null ? command == null ? "" : command.getDescription() : description;
  }

  public void doDispose() {
    if (command != null) {
      command.dispose();
    }
  }
  
  public String toString() {
    StringBuffer result = new StringBuffer(super.toString());
    result.append(new StringBuffer(" (command: ").append(command).append(")").toString());
    return result.toString();
  }

}
