package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.wizard.Wizard;

/**
 * This wizard consists of one Edit Relationship page.
 */
public class EditRelationshipWizard extends Wizard {

  /**
   * The Edit Relationship page.
   */
  private EditRelationshipPage fEditRelationshipPage;

  /**
   * A view data object as one relationship
   */
  private RelationData fRelData;


  public EditRelationshipWizard() {
    super();
  }


  /**
   * Overridden method defined in Wizard class.
   */
  public boolean performFinish() {
    // Nothing is applied here; callers read the edited data through getRelationData.
    return true;
  }


  /**
   * Overridden method defined in Wizard class.
   */
  public void addPages() {
    fEditRelationshipPage = new EditRelationshipPage(ResourceHandler.EditRelationshipWizard_Edit_Your_Relationship_1);
    addPage(fEditRelationshipPage);
  }


  /**
   * Holds the relationship the page edits; it may be null until set.
   */
  public void setRelationData(RelationData data) {
    fRelData = data;
  }


  public RelationData getRelationData() {
    return fRelData;
  }
}
