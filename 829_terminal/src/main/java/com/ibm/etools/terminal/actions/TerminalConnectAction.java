package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalEditor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IEditorPart;

/**
 * TerminalConnectAction class
 *  The purpose of this class is to connect a Terminal Screen to the host.
 */
public class TerminalConnectAction extends EditorAction {

   public static final String copyright = 
"Licensed Materials - Property of Example Vendor 5724-B75 "+ 
"AIMCSFM00 "+ 
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+ 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+ 
" Schedule Contract with Example Vendor";

   private TerminalEditor editor;

   public TerminalConnectAction(TerminalEditor editor) {
       super("Connect","Terminal");
       this.editor = editor;
       setTextValue("TipConnect");
       this.setEnabled(true);
       setImage("icons/sess16.gif");
       setActiveEditor(this.editor);
       if (Ras.debug) {
           Ras.create(769,"TerminalConnectAction", this);
       }
   }

   public void setEnabled(boolean enableIt) {

       // Invoke the super method to achieve the desired effect.
       super.setEnabled(enableIt);

       //
       //  If TRACE is on: record each call of this setEnabled() method.
       //
       if (Ras.debug) {
           Ras.trace(769,
                     "TerminalConnectAction",
                     "setEnabled",
                     "(" + enableIt + ")");
           }
}

   public void run() {
       if (Ras.debug) {Ras.entry(769,"TerminalConnectAction", "run");}
       // Disabled before scheduling, so a second click cannot start a second connect while this
       // one is pending.
       this.setEnabled(false);
       TerminalConnectJob job = new TerminalConnectJob(this);
       job.schedule();
   }
	
   //
   // Follows the active page when it is a TerminalEditor
   //
   public void setActivePage (IEditorPart page) {
       super.setActivePage(page);
       if (page instanceof TerminalEditor) {
           this.editor = (TerminalEditor)page;
           // Enabled only when the new page is neither connected nor connecting.
           setEnabled(!editor.getTerminalModel().isConnected()
                     && !editor.getTerminalModel().isConnecting());
       }
   }

    /**
     * This job will asynchronously connect to the host
     */
    static class TerminalConnectJob extends Job {

        /**
         * Holds the action so the job reads its current editor when it runs, not when it was
         * scheduled.
         */
        private final TerminalConnectAction connectAction; 

        public TerminalConnectJob(TerminalConnectAction outer) {                 
            super("TerminalConnectJob");
            connectAction = outer;
            // A system job, so it is not shown in the progress UI.
            this.setSystem(true);
        }

        public IStatus run(IProgressMonitor progressMonitor) {
            if (Ras.debug) {Ras.entry(769,"TerminalConnectAction.TerminalConnectJob", "run");}
            // Runs off the UI thread; any failure inside connect is not turned into an error
            // status.
            connectAction.editor.getTerminalModel().connect();
            return Status.OK_STATUS;
        }
    }
}
