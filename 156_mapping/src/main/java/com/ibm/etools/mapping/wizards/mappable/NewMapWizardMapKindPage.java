package com.ibm.etools.mapping.wizards.mappable;

/**
 * <p>
 * Map kind page for the new map wizard.
 * 
 */
public class NewMapWizardMapKindPage extends AbstractMapKindWizardPage {
  /*------------------------------------------------
    Constructors, life-cycle and interaction methods
   ------------------------------------------------*/

  /**
   * Create the map kind page.
   * 
   * @param name Name of the wizard page.
   */
  public NewMapWizardMapKindPage(String name) {
    // With no preset kind the page starts from the unknown map kind rather than null.
    super(name, MapKind.createUnknownMapKind());
  }

  public NewMapWizardMapKindPage(String name, MapKind mapKind) {
    super(name, mapKind);
  }
}
