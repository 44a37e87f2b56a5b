/*
 * Editor input for the topics editor, named by the TOPICS_EDITOR constant and able to carry an
 * element to select first.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminConsoleEditorInput;

public class TopicsEditorInput extends AdminConsoleEditorInput
{
  /**
   * Starts as null. The constructor passes its argument only to the superclass, so
   * getInitialSelection returns null until setInitialSelection is called.
   */
  private MBDAElement ivInitialSelection = null;
  /**
   * Constructor TopicsEditorInput
   * @param initialSelection
   */
  public TopicsEditorInput(MBDAElement initialSelection)
  {
  	
    super(initialSelection);
  }

  /**
   * Method getInitialSelection
   * @return MBDAElement
   */
  public MBDAElement getInitialSelection()
  {
    return ivInitialSelection;
  }

  /**
   * Method setInitialSelection
   * @param ivInitialSelection
   */
  public void setInitialSelection(MBDAElement ivInitialSelection)
  {
    this.ivInitialSelection = ivInitialSelection;
  }

  /**
   * Method getName
   * @return String
   */
  public String getName()
  {
    return ITopicsConstants.TOPICS_EDITOR;
  }
}
