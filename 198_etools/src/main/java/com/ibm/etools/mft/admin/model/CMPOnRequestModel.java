package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.ui.model.BAWorkbenchModel;

/**
 * A CMPAOModel that stops listening to responses after each command it sends
 * and receives no notifications.
 */
public class CMPOnRequestModel extends CMPAOModel {

  public static final String copyright =
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  
  public CMPOnRequestModel(
    BAWorkbenchModel workbenchModel,
    AOAdapterControler controler,
    boolean overwriteDatabase) {
    super(workbenchModel, controler, overwriteDatabase);
  }
  
  /**
   * @return false
   */
  public boolean receivesNotifications() {
    return false;
  }

  /**
   * Sends the command, then stops listening to responses.
   */
  public void sendCommandToCMP(IArtifactCommand command) {
    // Stops listening right after each send, so only responses that arrive during the send are
    // seen.
    super.sendCommandToCMP(command);
    stopListeningToResponses();
  }

  /**
   * do nothing
   */
  public void save() {
  }

}
