package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.site.commands.UngroupCommand;
import com.ibm.etools.siteedit.site.model.SiteComponentType;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Delete becomes ungroup when the group is nested; under the site, delete falls through to the
 * default component behaviour.
 */
public class GroupEditPolicy extends SiteComponentEditPolicy {
  
  /**
   * Deletes ungroup the group unless its parent is the site.
   */
  public Command getCommand(Request request) {
    // The start-resource-change state is reset before every request, including ones that are not
    // handled here.
    resetStartResourceChangeCommand();
    if ("edit.delete".equals(request.getType())) // Delete.
      return getSiteComponent().getParentForEditing().getType() != SiteComponentType.SITE ? createUngroupCommand(request) : super.getCommand(request);
	else if ("edit.ungroup".equals(request.getType())) // Ungroup.
      return createUngroupCommand(request);
    else
      return super.getCommand(request);
  }
  
  /**
   * Create ungroup command.
   * @param request to become the command.
   * @return the command.
   */
  private Command createUngroupCommand(Request request) {
    UngroupCommand groupCommand = new UngroupCommand();
    groupCommand.setTarget(getSiteComponent());
    return groupCommand;
  }

}
