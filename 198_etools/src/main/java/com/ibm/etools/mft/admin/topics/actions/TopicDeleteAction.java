/*
 * Deletes each selected topic from the topics model. Permission comes from one change check on the
 * context's topic, and the action accepts multiple selections but only of type 11.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;

public class TopicDeleteAction extends TopicAction implements ITopicsConstants {
   public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication " + "or disclosure restricted by GSA ADP Schedule Contract " + "with Example Corp.";

   public TopicDeleteAction() {
      super("TopicDeleteAction");
   }

   public void run() {
      Topic topic = getActionContext().getTopic();
      boolean allowed = false;
      // Permission is checked once, on the context topic, not per selected item. A null topic
      // leaves allowed false, so nothing is deleted.
      if (topic != null) {
         allowed = MbdaModelUtil.canInitiateCMPChangeOn(topic);
      }

      if (allowed) {
         for (Iterator it = getStructuredSelection().iterator(); it.hasNext();) {
            // Every selection element is cast to Topic, so the selection is expected to hold only
            // topics.
            Topic selectedTopic = (Topic) it.next();
            getTopicsModel().deleteTopic(selectedTopic);
         }
      }
   }

   /**
    * Returns true so that several selected items are accepted.
    */
   protected boolean isMultiSelection() {
      return true;
   }

   protected boolean isValid() {
      // Narrows the inherited 11-or-10 type test to type 11 only.
      if (super.isValid() && getType() == 11) {
         return true;
      }
      return false;
   }
}
