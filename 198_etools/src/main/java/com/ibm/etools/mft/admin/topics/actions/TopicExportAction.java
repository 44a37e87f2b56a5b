/*
 * Writes the selected topic to a .topics file picked in a save dialog. getValidTopicFile either
 * creates the file or asks to overwrite it, and then checks that it is writable. The export runs
 * as a progress operation on the topic resolved from the topics model by UUID.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;

public class TopicExportAction extends TopicFileAction {
   public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication " + "or disclosure restricted by GSA ADP Schedule Contract " + "with Example Corp.";

   public TopicExportAction() {
      super("ExportTopicAction"); //$NON-NLS-1$
   }

   public void run() {
      // A cancelled dialog or a rejected file gives null and ends the action with nothing written.
      final File file = getTopicFile(SWT.SAVE);
      if (file != null) {
         final TopicsModel model = getTopicsModel();
         if (model == null)
            return;
         // The topic is looked up in the model by UUID, so the export uses the model's instance of
         // the context topic.
         final Topic selectedTopic = getSelectedTopic();
         if (selectedTopic == null)
            return;
         IRunnableWithProgress op = new IRunnableWithProgress() {

            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
               model.setProgressMonitor(monitor);
               // The amount of work is unknown, so the monitor shows indeterminate progress.
               monitor.beginTask(USER_ACTION_REQUEST, IProgressMonitor.UNKNOWN);
               selectedTopic.export(file);
               monitor.done();
            }
         };
         getActionContext().run(true, false, op);
      }
   }

   protected String getFullFileName(String fileName) {
      String fullFileName = super.getFullFileName(fileName);
      // Appends the extension when it is missing: "a" becomes "a.topics" and "a.topics" stays as
      // it is. The test is case-sensitive, so "a.TOPICS" becomes "a.TOPICS.topics".
      if (!fullFileName.endsWith(".topics")) {
         return fullFileName + ".topics";
      }
      return fullFileName;
   }

   protected File getValidTopicFile(String fileName) {
      // An empty name returns null without any message.
      if (fileName.length() > 0) {
         File file = new File(fileName);
         if (!file.exists()) {
            try {
               // A false result from createNewFile reports error 908. An IOException reports error
               // 909 along with the exception.
               boolean created = file.createNewFile();
               if (!created) {
                  AdminConsolePluginUtil.openError(908, new Object[0], new Object[] { fileName });
                  return null;
               }
            } catch (IOException e) {
               AdminConsolePluginUtil.openError(909, new Object[0], new Object[] { fileName, e });
               return null;
            }
         } else {
            // For an existing file, the user must accept warning 911; otherwise null is returned
            // and nothing is overwritten.
            if (!AdminConsolePluginUtil.openWarningConfirm(911, new Object[0], new Object[] { fileName })) {
               return null;
            }
         }
         // Reached for a newly created or confirmed file. An unwritable file reports error 907 and
         // returns null.
         if (file.canWrite()) {
            return file;
         }
         AdminConsolePluginUtil.openError(907, new Object[0], new Object[] { fileName });
      }
      return null;
   }
}
