/*
 * Plug-in class that keeps a static reference to the instance the framework creates, and reports
 * numbered errors. postError turns a message number into situation and reason text through
 * TDSMessages and logs an error Status through the trace component. It then opens a JFace error
 * dialog if an active workbench shell exists and the calling thread has a display. Otherwise it
 * prints the situation, the reason and a blank line to the console writer, which is the path
 * headless command runs take.
 */
package com.ibm.etools.msg.importer.tds;

import com.ibm.etools.msg.coremodel.utilities.ConsoleWriter;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.importer.tds.report.TDSMessages;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleContext;

public class TDSPlugin extends MSGAbstractPlugin {

    public static final String copyright = "Licensed Material - Property of Example IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /* The shared instance of this plugin */
    private static TDSPlugin fPlugin;
    /* The shared tracing component */

    private static final MsgModelTraceComponent fTc = MsgModelTraceComponentFactory.register(TDSPlugin.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * The framework creates this instance, and the constructor publishes it. getPlugin returns
     * null until then.
     */
    public TDSPlugin() {
        fPlugin = this;
    }

    /**
     * Returns the shared instance.
     */
    public static TDSPlugin getPlugin() {
        return fPlugin;
    }

    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /**
     * Post an error via a dialog, or to the console when no workbench shell is available.
     * 
     * @param msgNum
     * @param title
     * @param sParms
     * @param rParms
     * @param exception
     * @return The new return code.
     */
    public int postError(int msgNum, String title, Object[] sParms, Object[] rParms, Throwable exception) {
        // The console path leaves rc at 0; only the dialog path returns a code from
        // ErrorDialog.openError.
        int rc = 0;
        String situation = TDSMessages.getInstance().getSituation(msgNum, sParms);
        String reason = TDSMessages.getInstance().getReason(msgNum, rParms);
        // The reason text, not the situation, becomes the status message, and msgNum becomes the
        // status code.
        IStatus status = new Status(IStatus.ERROR, ITDSPluginConstants.PLUGIN_ID, msgNum, reason, exception);
        fTc.error(status.getMessage(), new Object[] { status });

        Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
        // Display.getCurrent is non-null only on a thread that owns a display. With both checks,
        // the dialog opens only from a UI thread with a workbench shell, and every other caller
        // gets console output.
        if (shell != null && Display.getCurrent() != null) {
            rc = ErrorDialog.openError(shell, title, situation, status);
        } else {
            ConsoleWriter.out.println(situation);
            ConsoleWriter.out.println(reason);
            ConsoleWriter.out.println(""); //$NON-NLS-1$
        }

        return rc;
    }

}
