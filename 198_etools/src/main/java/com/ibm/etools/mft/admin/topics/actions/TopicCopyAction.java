/*
 * Copy action for topics in the topics editor. It is enabled only away from the user topics page
 * and only for elements of type 11.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.navigators.actions.MBDACopyAction;

import org.eclipse.swt.dnd.Clipboard;

public class TopicCopyAction extends MBDACopyAction {
   public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication " + "or disclosure restricted by GSA ADP Schedule Contract " + "with Example Corp.";

   public TopicCopyAction(Clipboard clipboard) {
      super(clipboard);
   }

   protected boolean isValid() {
      // A type 10 element, a missing topics editor, or an active user topics page disables copy
      // before the inherited checks run.
      if (getType() != 10 && getActionContext().getTopicsEditor() != null && !getActionContext().getTopicsEditor().isUserTopicsPageActive()) {
         return super.isValid();
      }
      return false;
   }

   protected boolean isObjectTypeValid() {
      // Only type 11 counts as copyable, although paste accepts 10 as well.
      if (getType() == 11) {
         return true;
      }
      return false;
   }
}
