package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;

import java.util.EventObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Signals the information describing a model that has changed.
 * The information is an IArtifactCommand.
 */
public class CMPModelEvent
extends EventObject
implements IAdminConsoleConstants{

  public static final String copyright =
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private IArtifactCommand command;

  public CMPModelEvent(Object source, IArtifactCommand command) {
    super(source);
    this.command = command;
  }

  public IArtifactCommand getCommand() {
    return command;
  }

  /**
   * Returns the command as an IArtifactElementCommand.
   * @return null if this Event does not contain an IArtifactElementCommand.
   */
  public IArtifactElementCommand getElementCommand() {
    // A cast failure is turned into null, so callers must check the result.
    try {
	  return (IArtifactElementCommand) command;
	}
	catch (ClassCastException ex) {
	  return null;
    }
  }

  public String toString() {
    // Builds the simple class name by converting the dots to path separators and taking the last
    // segment, so "a.b.CMPModelEvent" becomes "CMPModelEvent".
    IPath path = new Path(getClass().getName().replace('.', '/'));
    StringBuffer name = new StringBuffer(path.lastSegment());
    name.append('[');
    name.append(getCommand());
    name.append(":"); //$NON-NLS-1$
    name.append(getSource());
    name.append(']');
    return name.toString();
  }
}
