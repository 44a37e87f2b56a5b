/*
 * Imports topics from a chosen .topics file into the topics model, under the selected topic. When
 * no topics editor is open it first tries to open one. It then asks for an existing file and
 * resolves the topic in the model. The import runs as a progress operation only if a change may be
 * started on that topic.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.navigators.actions.OpenEditorAction;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;

public class TopicImportAction extends TopicFileAction {
   public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication " + "or disclosure restricted by GSA ADP Schedule Contract " + "with Example Corp.";

   public TopicImportAction() {
      super("ImportTopicAction"); //$NON-NLS-1$
   }

   public void run() {

      // The open-editor action is given this context, and its own isValid decides whether opening
      // applies. If it is not valid, the import continues without an editor.
      if (getActionContext().getTopicsEditor() == null) {
         OpenEditorAction openEditorAction = new OpenEditorAction();
         openEditorAction.contextChanged(getActionContext());
         if (openEditorAction.isValid())
            openEditorAction.run();
      }

      // The file is requested before the model is resolved, so a cancelled dialog still runs the
      // model and topic lookups before stopping at the check further down.
      final File file = getTopicFile(SWT.OPEN);

      final TopicsModel model = getTopicsModel();
      if (model == null)
         return;
      final Topic selectedTopic = getSelectedTopic();
      if (selectedTopic == null)
         return;
      // A null file or a refused change ends the action silently.
      if (file != null && MbdaModelUtil.canInitiateCMPChangeOn(selectedTopic)) {
         IRunnableWithProgress op = new IRunnableWithProgress() {

            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
               model.setProgressMonitor(monitor);
               monitor.beginTask(USER_ACTION_REQUEST, 100);
               model.importTopics(selectedTopic, file);
               monitor.done();
            }
         };
         getActionContext().run(true, false, op);
      }
   }

   protected File getValidTopicFile(String fileName) {
      // Only existing files pass, and a missing file reports error 910. An empty name returns null
      // with no message.
      if (fileName.length() > 0) {
         File file = new File(fileName);
         if (file.exists()) {
            return file;
         }
         AdminConsolePluginUtil.openError(910, new Object[0], new Object[] { fileName });
      }
      return null;
   }
}
