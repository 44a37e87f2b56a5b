/*
 * Wraps another OverrideableCommand so that the EMF overrideable-command operations pass through
 * to it. The inner command is either passed to a constructor or, in the constructors that take
 * none, built later in prepare() through createCommand(), which subclasses can override. Label and
 * description use explicit values when set and otherwise fall back to the inner command's.
 * Execute, redo, dispose and the result and affected-object queries do nothing or return an empty
 * list while there is no inner command.
 */
package com.ibm.etools.rsc.core.ui.edit;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public  class RDBCommandWrapper extends AbstractOverrideableCommand
{
  public static final String copyright = "(c) Copyright Acme Ltd 2002."; //$NON-NLS-1$

  protected OverrideableCommand command;

  public RDBCommandWrapper(EditingDomain domain, OverrideableCommand command)
  {
    // Label and description are read from the inner command, so it must be non-null here.
    super(domain, command.getLabel(), command.getDescription());
    this.command = command;
  }

  /**
   * Uses the given label but keeps the inner command's description.
   */
  protected RDBCommandWrapper(EditingDomain domain, String label, OverrideableCommand command)
  {
    super(domain, label, command.getDescription());
    this.command = command;
  }
  
  public RDBCommandWrapper(EditingDomain domain, String label, String description, OverrideableCommand command)
  {
    super(domain, label, description);
    this.command = command;
  }
  
  /**
   * These constructors leave the inner command null until prepare() asks createCommand() for one.
   */
  protected RDBCommandWrapper(EditingDomain domain)
  {
    super(domain);
  }

  protected RDBCommandWrapper(EditingDomain domain, String label)
  {
    super(domain, label);
  }

  protected RDBCommandWrapper(EditingDomain domain, String label, String description)
  {
    super(domain, label, description);
  }

  public OverrideableCommand getCommand()
  {
    return command;
  }

  /**
   * Hook for delayed creation of the inner command; this default supplies none.
   */
  protected OverrideableCommand createCommand()
  {
    return null;
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#prepare()
   */
  protected boolean prepare()
  {
    // Creation happens only on the first call; later calls reuse the stored command.
    if (command == null)
    { /* new, delayed creation */
      command = createCommand();
    }
    return command.canExecute();
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doExecute()
   */
  public void doExecute()
  {
    if (command != null)
      command.execute();
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doCanUndo()
   */
  public boolean doCanUndo()
  {
    // With no inner command yet, undo is reported as possible.
    return command == null || command.canUndo();
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doUndo()
   */
  public void doUndo()
  {
    command.undo();
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doRedo()
   */
  public void doRedo()
  {
    if (command != null)
      command.redo();
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doGetResult()
   */
  public Collection doGetResult()
  {
    return command == null ? Collections.EMPTY_LIST : command.getResult();
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doGetAffectedObjects()
   */
  public Collection doGetAffectedObjects()
  {
    return command == null ? Collections.EMPTY_LIST : command.getAffectedObjects();
  }
  
  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doGetLabel()
   */
  public String doGetLabel()
  {
    // An explicit label wins; for example, a null label with an inner label "Drop" gives "Drop",
    // and with no inner command gives "".
    return label == null ? (command == null ? "" : command.getLabel()) : label; //$NON-NLS-1$
  }
  
  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doGetDescription()
   */
  public String doGetDescription()
  {
    return description == null ? (command == null ? "" : command.getDescription()) : description; //$NON-NLS-1$
  }
  
  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#doDispose()
   */
  public void doDispose()
  {
    // Disposing the wrapper also disposes the wrapped command.
    if (command != null)
      command.dispose();
  }

  /*
   * @see org.eclipse.emf.edit.command.AbstractOverrideableCommand#toString()
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer(super.toString());
    // Adds the inner command's string form so that log output shows both layers.
    result.append(" (command: " + command + ")"); //$NON-NLS-1$ //$NON-NLS-2$
    return result.toString();
  }

}
