package com.ibm.etools.mft.ibmnodes.migration;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBNodeMigrationUtils;
import com.ibm.etools.fcb.plugin.IFCBNodeMigration;

/**
 * Class to migrate the ComIbmJMSClientOutput node to either a ComIbmJMSClientOutput or a ComIbmJMSClientReply node.
 */
public class JMSClientOutputNodeMigration implements IFCBNodeMigration {

  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.fcb.plugin.IFCBNodeMigration#migrate(com.ibm.etools.eflow.FCMBlock)
   */
  public FCMBlock migrate(FCMBlock theFCMBlock) {
    // Migrate either ComIbmJMSClientOutput or ComIbmJMSClientReply nodes
    if (FCBNodeMigrationUtils.getAttributeValue(theFCMBlock, "topic") != null) {
      // If topic has a defined value then set messageType to
      // publish/subscribe and migrate the value of topic to destination
      FCBNodeMigrationUtils.setAttributeValue(theFCMBlock, "messageType",
          MOF.getEnumLiteral(MOF.getEAttribute(theFCMBlock, "messageType"), "pubSub"));
      // Moves the topic value into destination; a later destinationQueue move also targets
      // destination.
      FCBNodeMigrationUtils.migrateAttributeValue(theFCMBlock, "topic", "destination");
    }

    // Runs after the topic step, so when both topic and destinationQueue are set, pointToPoint
    // overwrites pubSub as the message type.
    if (FCBNodeMigrationUtils.getAttributeValue(theFCMBlock, "destinationQueue") != null) {
      // If destinationQueue has a defined value then set messageType to
      // point to point and migrate the value of destinationQueue to destination
      FCBNodeMigrationUtils.setAttributeValue(theFCMBlock, "messageType",
          MOF.getEnumLiteral(MOF.getEAttribute(theFCMBlock, "messageType"), "pointToPoint"));
      FCBNodeMigrationUtils.migrateAttributeValue(theFCMBlock, "destinationQueue", "destination");
    }

    // The replacement decision looks only at destinationMode and is independent of the two
    // attribute moves above, which have already been applied to the old block.
    if (FCBNodeMigrationUtils.isMatchingAttributeValue("replyToDestinationName",
        FCBNodeMigrationUtils.getAttributeValue(theFCMBlock, "destinationMode"))) {
      // If destination mode is replyToDestinationName then replace the node with a JMSClientReply node
      FCMBlock node = FCBNodeMigrationUtils.createFCBNode(theFCMBlock.eResource().getResourceSet(),
          "ComIbmJMSClientReply.msgnode"); //$NON-NLS-1$

      // If the reply node cannot be created, the original block is returned with its attribute
      // moves kept, so migration still yields an output node.
      if (node != null) {
        // Replace the old node with this one

        // Migrate values from old node to new
        FCBNodeMigrationUtils.migrateBasicAttributeValues(theFCMBlock, node);
        // Extra migration
        FCBNodeMigrationUtils.migrateAttributeValue(theFCMBlock, node, "validateMaster");
        // Validation settings are not among the basic attributes, so each one is copied to the
        // reply node by name.
        FCBNodeMigrationUtils.migrateAttributeValue(theFCMBlock, node, "validateFailureAction");
        FCBNodeMigrationUtils.migrateAttributeValue(theFCMBlock, node, "validateAllValueConstraints");
        FCBNodeMigrationUtils.migrateAttributeValue(theFCMBlock, node, "validateFixup");

        // The caller must use the returned block; the one passed in is replaced, not changed in
        // place.
        return node;
      }

    }

    // Also reached when no attribute was set, giving back the same block unchanged.
    return theFCMBlock;
  }

}
