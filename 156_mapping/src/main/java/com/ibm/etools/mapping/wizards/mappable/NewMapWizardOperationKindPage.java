package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;

/**
 * <p>
 * Operation kind page for the new map wizard.
 * 
 */
public class NewMapWizardOperationKindPage extends AbstractOperationKindWizardPage {

  /*------------------------------------------------
    Constructors, life-cycle and interaction methods
   ------------------------------------------------*/

  /**
   * Create the operation kind page.
   * 
   * @param name
   *            Name of the wizard page.
   */
  public NewMapWizardOperationKindPage(String name) {
    // Null with 0 means no operation kind and no database operation kind are preselected.
    super(name, null, 0);
  }

  /**
   * Create the operation kind page with a pre-selected operation kind entry.
   * 
   * @param name Name of the wizard page.
   * @param opKind The operation kind loaded from the base map file.
   * @param rdbOpKind The transformational kind of the map when the operation
   * kind is {@link OperationKind#EMPTY_TO_RDB_LITERAL} or
   * {@link OperationKind#MSG_TO_RDB_LITERAL}.
   */
  public NewMapWizardOperationKindPage(String name, OperationKind opKind, int rdbOpKind) {
    // rdbOpKind is meaningful only with the two RDB operation kinds.
    super(name, opKind, rdbOpKind);
  }
}
