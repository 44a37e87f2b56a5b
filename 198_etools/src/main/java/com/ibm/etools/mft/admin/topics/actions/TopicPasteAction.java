/*
 * Pastes copied topics under the selected topic in the topics editor. Each clipboard entry in
 * ivObjects is resolved by key against the model. Each topic found is cloned without its parent
 * and renamed if its name clashes with the target's children or an earlier clone. Only after all
 * entries are processed are the clones pasted under the target, with progress reported per paste.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.dnd.MBDAElementTransfer;
import com.ibm.etools.mft.admin.navigators.actions.MBDAPasteAction;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;

public class TopicPasteAction extends MBDAPasteAction implements ICMPModelConstants {
    public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract " + "with Example Corp.";

    public TopicPasteAction(Clipboard clipboard) {
        super(clipboard);
    }

    protected boolean isValid() {
        // Disabled when there is no topics editor or when its user topics page is showing.
        // Otherwise the inherited checks decide.
        if (getActionContext().getTopicsEditor() != null && !getActionContext().getTopicsEditor().isUserTopicsPageActive()) {
            return super.isValid();
        }
        return false;
    }

    protected boolean isObjectTypeValid() {
        // Both type 11 and type 10 may receive a paste, although copy accepts only type 11.
        if (getType() == 11 || getType() == 10) {
            return true;
        }
        return false;
    }

    protected boolean isSelectedObjectCompatibleWith(int type, String domainName) {
        // A different domain refuses the paste before any type test.
        if (!isDomainCompatibleWith(domainName)) {
            return false;
        }
        // Accepts whatever the inherited rule accepts, plus pasting type 10 onto 11 and type 11
        // onto 10.
        if (super.isSelectedObjectCompatibleWith(type, domainName) || ((getType() == 11 && type == 10))
                || (getType() == 10 && type == 11)) {
            return true;
        }
        return false;
    }

    protected void performPasteOnMbdaElements(IProgressMonitor progressMonitor) {
        progressMonitor.beginTask(PASTE_PROGRESS_BEGINTASK, 100);
        // len counts every clipboard entry, resolved or not, and it also sizes each progress step.
        int len = ivObjects.length;
        MBDAElement mbdaElement = getActionContext().getMBDAElement();
        // Ends the task without changes when no element is in context or a change may not be
        // started on it.
        if (mbdaElement == null || !MbdaModelUtil.canInitiateCMPChangeOn(mbdaElement)) {
            progressMonitor.done();
            return;
        }
        BAWorkbenchModel model = mbdaElement.getBAModel();
        MBDAElement obj = getMBDAElement();
        // The target is the selected element adapted to Topic. Its current child names seed
        // usedNames.
        Topic mbdaElementTopic = (Topic) obj.getAdapter(Topic.class);
        List newTopics = new Vector();
        List usedNames = new Vector();
        Iterator iterator = mbdaElementTopic.getChildren().listIterator();
        while (iterator.hasNext()) {
            Topic child = (Topic) iterator.next();
            usedNames.add(child.getName());
        }
        for (int i = 0; i < len; i++) {
            // Each entry is an Object array whose third item is the key of the copied topic. The
            // element's model is cast to TopicsModel to look it up.
            String key = (String) ((Object[]) ivObjects[i])[2];
            Topic topic = (Topic) ((TopicsModel) model).getNavigObject(key);
            if (topic != null) {
                // The source topic is never pasted itself; its parentless clone is.
                Topic clonedTopic = (Topic) topic.cloneWithoutParent(true, true);
                // On a clash the name comes from getUniqueName, checked against all names so far.
                // Recording every final name means a second copied "a" under a parent that already
                // holds "a" also gets a distinct name.
                if (usedNames.contains(clonedTopic.getName())) {
                    String uniqueName = clonedTopic.getUniqueName(usedNames);
                    clonedTopic.setName(uniqueName);
                }
                usedNames.add(clonedTopic.getName());
                newTopics.add(clonedTopic);
            } else {
                // The clipboard has become out of date relative to the domain
                // model - can occur if:
                // (1) Restrictions are applied to domain
                // (2) Objects are deleted externally
                // (3) Another administrator has made changes to the domain and
                // no refresh has been initiated in this admin console
                AdminConsolePluginUtil.openError(878, new Object[0], new Object[0]);
                // Replaces the clipboard contents with a one-element array holding null. The loop
                // still continues with the remaining entries.
                ivClipboard.setContents(new Object[1], new Transfer[] { MBDAElementTransfer.getInstance() });
            }
        }
        // Pasting is a second pass that starts only after all names are settled.
        iterator = newTopics.listIterator();
        while (iterator.hasNext()) {
            Topic topic = (Topic) iterator.next();
            // Pastes through the context's topics model rather than the model taken from the
            // element above.
            getActionContext().getTopicsModel().pasteTopic(mbdaElementTopic, topic, true);
            // Integer division: with 3 entries each paste adds 100/6 = 16, reaching 48 of 100.
            // With more than 50 entries each paste adds 0. done then closes the task.
            progressMonitor.worked(100 / (2 * len));
        }
        progressMonitor.done();
    }
}
