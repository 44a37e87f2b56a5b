package com.ibm.etools.msg.builder.v5compatability;

import org.eclipse.core.resources.IProjectDescription;

public interface IV5BuilderCompatabilityExtension {
  /**
   * Set the result of a build command into an existing project
   * 
   * @return true if the project description was changed
   */
  public boolean primeBuildCommand(IProjectDescription projectDescription);
}
