/*
 * Base for topic actions. It exposes the topics editor and topics model held by the action
 * context, casts the selected element to a topic, and gates enablement on the editor's pages.
 * Subclasses narrow or replace isValid. The two page helpers return false when no topics editor is
 * open.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.TopicsMultiPageEditor;

public abstract class TopicAction extends MBDAElementAction {
    public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.";


    public TopicAction(String id) {
        super(id);
    }

    protected TopicsModel getTopicsModel() {
        return getActionContext().getTopicsModel();
    }

    protected boolean isValid() {
        // Requires all of these: the inherited element checks, an open topics editor showing its
        // topic users page, and a selected element of type 11 or 10. If any one fails, the action
        // is disabled.
        if (super.isValid() && getTopicsEditor() != null && getTopicsEditor().isTopicUsersPageActive() && (getType() == 11 || getType() == 10)) {
            return true;
        }
        return false;
    }

    public Topic getTopic() {
        return (Topic) getMBDAElement();
    }

    protected TopicsMultiPageEditor getTopicsEditor() {
        return getActionContext().getTopicsEditor();
    }

    /**
     * Null-safe wrapper, so subclasses can test the page without first checking for an editor.
     */
    protected boolean isTopicUsersPageActive() {
        if (getTopicsEditor() != null) {
            return getTopicsEditor().isTopicUsersPageActive();
        }
        return false;
    }

    protected boolean isUserTopicsPageActive() {
        if (getTopicsEditor() != null) {
            return getTopicsEditor().isUserTopicsPageActive();
        }
        return false;
    }
}
