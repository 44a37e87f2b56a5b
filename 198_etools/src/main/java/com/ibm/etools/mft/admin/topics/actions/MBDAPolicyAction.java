/*
 * Base for actions on a policy chosen in the topics editor. Whether the action is enabled depends
 * only on the topic users page being active. The policy is read from the current structured
 * selection.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

public abstract class MBDAPolicyAction extends TopicAction {
   public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication " + "or disclosure restricted by GSA ADP Schedule Contract " + "with Example Corp.";

   public MBDAPolicyAction(String id) {
      super(id);
   }

   /**
    * Replaces the inherited topic and type checks completely, so only the active page matters
    * here.
    */
   protected boolean isValid() {
      return isTopicUsersPageActive();
   }

   protected MBDAPolicy getMBDAPolicy() {
      return MbdaModelUtil.getSelectedMBDAPolicy(getStructuredSelection());
   }
}
