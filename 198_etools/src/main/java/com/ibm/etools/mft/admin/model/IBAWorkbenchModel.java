package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionEvent;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;

/**
 * Public part of the BA model, the API that Workbench users of the BA model
 * rely on.
 * <p>
 * It gives access to the model elements, sends commands to CMP and receives
 * the CMP connection and model change notifications.
 */
public interface IBAWorkbenchModel {


  //---------//
  // Methods //
  //---------//

  /**
   * Send the <code>anArtifactCommand</code> command to CMP for the
   * <code>anIMBDAElelement</code> instance.
   */
  void sendCommandToCMP(IMBDAElement anIMBDAElement, IArtifactCommand anArtifactCommand);

  /**
   * Withdraw the last command sent to CMP for the <code>anIMBDAElelement</code>.
   */
  void unsendLastCommandToCMP(IMBDAElement anIMBDAElement);

  /**
   * Connection to CMP is now established, or lost.
   * @param aCMPConnectionEvent the event.
   */
  void cmpConnectionChange(CMPConnectionEvent aCMPConnectionEvent);

  /**
   * Notification Method.
   * CMPModel sends back here a modification event that was received from CMP
   *
   * @param anArtifactCommand   The command received from CMP
   */
  void cmpModelChange(IArtifactCommand anArtifactCommand);

  /**
   * Indicate whether the connection to CMP is established.
   */
  boolean isConnected();

  /**
   * Indicate whether this model is interested by the supplied CMP object type.
   */
  boolean isOfInterest(CMPArtifactObjectType aCMPArtifactObjectType);

  /**
   * Returns the edited element identified by the given key and value.
   * @param anElement the original element.
   * @return the edited element.
   */
  IMBDAElement getElementFor(IMBDAElement anElement,String key, String value);

  /**
   * Indicates whether the supplied <code>anMBDAElement</code> has been
   * restricted by the Configuration Manager.
   * @param anMBDAElement.
   * @return <code>true</code> if restricted; <code>false</code> otherwise.
   */
  boolean hasBeenRestrictedByConfigManager(IMBDAElement anMBDAElement);

  /**
   * Populate the part of the model under the indicated MBDA Element.
   */
  void populate(IMBDAElement anMBDAElement) throws CMPAPIPropertyNotInitializedException;

  /**
   * Refresh anIMBDAElement.
   */
  void refresh(IMBDAElement anIMBDAElement);

  /**
   * Flag to indicate whether all responses are received.
   */
  boolean areAllResponsesReceived(IMBDAElement anIMBDAElement);

  /**
   * Stop listening to the responses from CMP.
   */
  void stopListeningToResponses(IMBDAElement anIMBDAElement);

  /**
   * Remove the model content.
   */
  void reset();
}
