/*
 * Shared base for topic import and export. It shows a file dialog filtered to *.topics, normalises
 * the chosen name, and hands it to the subclass's getValidTopicFile. It finds a topics model in
 * one of three ways: the context's topics editor, the active editor, or a newly built and
 * populated model. It then resolves the context topic inside that model by UUID.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.TopicsMultiPageEditor;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.File;

import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorPart;

public abstract class TopicFileAction extends TopicAction {
    public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.";

    public TopicFileAction(String id) {
        super(id);
    }

    protected File getTopicFile(int style) {
        // The style picks an open or a save dialog; the subclasses pass SWT.OPEN or SWT.SAVE.
        FileDialog fileDialog = new FileDialog(getActionContext().getShell(), style);
        fileDialog.setFilterExtensions(new String[] { "*.topics" });
        String fileName = fileDialog.open();
        if (fileName != null) {
            // Cancelling returns null. Otherwise getFullFileName runs before validation, so a
            // subclass can add an extension before the file is checked.
            File file = getValidTopicFile(getFullFileName(fileName));
            return file;
        }

        return null;
    }

    protected boolean isValid() {
        IMBDAElement mbdaElement = getMBDAElement();
        // An element restricted by the configuration manager disables file actions before any type
        // check.
        if (mbdaElement != null && mbdaElement.hasBeenRestrictedByConfigManager()) {
            return false;
        }
        if (getType() == 11 || getType() == 10) {
            // Types 11 and 10 also need the topic's domain to be connected. Any other type
            // disables the action.
            if (!getTopic().getDomain().isConnected())
                return false;

            else
                return true;
        }
        return false;
    }

    protected TopicsModel getTopicsModel() {
        // Prefers the context's topics editor, then an active topics editor, and only then builds
        // a fresh model.
        if (getActionContext().getTopicsEditor() != null) {
            return super.getTopicsModel();
        }

        // Reached when the context has no topics editor; the active page's editor is used only if
        // it is a topics editor.
        IEditorPart part = getActionContext().getWorkbenchPartSite().getWorkbenchWindow().getActivePage().getActiveEditor();
        if (part instanceof TopicsMultiPageEditor) {
            return ((TopicsMultiPageEditor) part).getTopicsModel();
        } else {
            DomainControler controler = getActionContext().getDomainModel().getDomainControler();
            TopicsModel topicsModel = new TopicsModel(controler);
            try {
                // A model built here is populated while holding its own lock. No editor holds it,
                // so each call without an editor builds and populates a new one.
                synchronized (topicsModel) {
                    topicsModel.populate();
                }
            } catch (CMPAPIPropertyNotInitializedException cmpae) {
                // A population failure shows the error, traces it and returns null. Callers treat
                // null as a reason to stop.
                AdminConsolePluginUtil.openErrorOnException(cmpae);
                Trace.trace("Exception catched in " + this.getClass().getName() + " method run()", cmpae); //$NON-NLS-1$ //$NON-NLS-2$

                return null;
            }
            return topicsModel;
        }
    }

    protected Topic getSelectedTopic() {
        TopicsModel topicsModel = getTopicsModel();
        if ((topicsModel != null) && (getTopic() != null)) {
            // The lookup by UUID means the returned topic belongs to the resolved model, not to
            // the context. Returns null if either the model or the context topic is missing.
            return (Topic) topicsModel.getMBDAElement(getTopic().getUuid());
        }
        return null;
    }

    protected String getFullFileName(String fileName) {
        // Only trims whitespace, so " a.topics " becomes "a.topics". Subclasses build on this
        // result.
        return fileName.trim();
    }

    /**
     * Implementations return a usable file, or null after reporting why it was rejected.
     */
    protected abstract File getValidTopicFile(String fileName);
}
