/*
 * Layout edit policy for the style designer that refuses every layout change: adding, creating,
 * moving, aligning, orphaning and constraint changes all yield no command, so in GEF such requests
 * cannot be carried out on hosts using it.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.XYLayoutEditPolicy;
import com.ibm.etools.gef.requests.CreateRequest;

/**
 * XYLayoutEditPolicy with no-op implementations: every command method returns null.
 */
public class PropLayoutEditPolicy extends XYLayoutEditPolicy {

  protected Command createAddCommand(EditPart editPart, Object constraint) {
    return null;
  }

  protected Command createAddCommand(Object array, Object object, Object o) {
    return null;
  }

  protected Command createChangeConstraintCommand(EditPart editPart, Object o) {
    return null;
  }

  protected Command createChangeConstraintCommand(Object object, Object object1) {
    return null;
  }

  /**
   * Returning null gives each child no edit policy from this layout policy, so children get no
   * move or resize feedback from it.
   */
  protected EditPolicy createChildEditPolicy(EditPart editPart) {
    return null;
  }

  protected Command createCreateCommand(Object object, CreateRequest.Factory factory, Object o0) {
    return null;
  }

  /**
   * Each request-level getter below returns null as well, so the request is refused before any of
   * the create methods above would be reached.
   */
  protected Command getAddCommand(Request request) {
    return null;
  }

  protected Command getAlignmentChildCommand(Request request) {
    return null;
  }

  protected Command getCreateCommand(CreateRequest createRequest) {
    return null;
  }

  protected Command getDeleteDependantCommand(Request request) {
    return null;
  }

  protected Command getMoveChildrenCommand(Request request) {
    return null;
  }

  protected Command getOrphanChildCommand(Request orphanRequest) {
    return null;
  }

  protected Command getOrphanChildrenCommand(Request request) {
    return null;
  }
}
