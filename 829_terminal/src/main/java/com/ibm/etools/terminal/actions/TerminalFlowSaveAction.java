package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.Builder;
import com.ibm.etools.terminal.BuilderState;
import com.ibm.etools.terminal.ScreenPromptDialog;
import com.ibm.etools.terminal.TerminalEditor;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class invokes Flow Save Dialog when its run method invoked.
 */
public class TerminalFlowSaveAction extends EditorAction 
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private TerminalEditor editor;
	private String problemMessage;

	/**
	 * Method TerminalFlowSaveAction sets action attributes for flow save.
	 * @param editor TerminalEditor
	 */
	public TerminalFlowSaveAction(TerminalEditor editor) 
	{
		super("FlowSave", "Macro");
		this.editor = editor;
		this.setTextValue("TipFlowSave");
		this.setEnabled(false);
		this.setImage("icons/saveflow.gif");
		this.setActiveEditor(editor);
	}

	/**
	 * Method setActivePage sets this editor as active editor.
	 * @param part IEditorPart
	 */
	public void setActivePage(IEditorPart part) {
		super.setActivePage(part);
		if (part instanceof TerminalEditor) {
			this.editor = (TerminalEditor) part;
		}
	}

	/**
	 * Method run invokes Flow Save Dialog.
	 */
	public void run() 
	{

		if (Ras.debug)
			Ras.entry(769, "TerminalFlowSaveAction", "run");

		// The save runs inside a workspace operation so the resource changes it makes are batched
		// as one workspace modification.
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() 
		{
			public void execute(IProgressMonitor monitor) throws CoreException 
			{
				monitor.beginTask("Saving...",2000);
				doOperation();
			}
		};

		NullProgressMonitor monitor = new NullProgressMonitor();
		try 
		{
			operation.run(monitor);
		}
		catch (InterruptedException e) 
		{
			// ignored
		}
		catch (InvocationTargetException e) 
		{
			// print the status message of a wrapped CoreException
			Throwable th = e.getTargetException();
			IStatus status = null;
			// Only a wrapped CoreException yields a message; other failures are not reported.
			if (th instanceof CoreException) 
			{
				CoreException ce = (CoreException) th;
				status = ce.getStatus();
			}
			if (status != null)
				System.out.println(status.getMessage());
		}

	}
	
	public void doOperation()
	{
			    BuilderState bs = editor.getTerminalController().getBuilderState();

				if (Ras.debug)
					Ras.trace(769, "TerminalFlowSaveAction", "run", "builder state=", bs);

				// recorded dialog actions may still be waiting for a next screen
				if (bs != null && bs.isRecordingWaiting()) {
					if (Ras.debug)
						Ras.trace(769, "TerminalFlowSaveAction", "run", "isRecordingWaiting", bs);

					// if we have a current screen, ask to append it to the last recorded dialog button
					if (editor.getTerminalModel().getScreenName() != null) {
						MessageBox msg = new MessageBox(Display.getDefault().getActiveShell(), SWT.YES | SWT.NO | SWT.CANCEL);
						msg.setText("Screen Actions Fragment");
						msg.setMessage(
													"The latest recorded dialog actions do not have an associated next screen.\n\n"
												   +"Would you like to complete the recording by appending the current terminal screen as the next screen?");

						int ret = msg.open();
						if (ret == SWT.CANCEL) {
							return;// just return, user changed their mind about the save
						} else if (ret == SWT.YES) // stop waiting and append screen
						{
							// Starting and at once stopping a builder makes the recording take the
							// current screen as the pending actions' next screen.
							Builder bldr = bs.createBuilder();
							bldr.startRecording();
							bldr.stopRecording();
						} else if (ret == SWT.NO) // don't append screen anywhere, by end fragmenting the last
						{
							bs.stopRecordingWaiting();
						}
					}
				}

				// bs is dereferenced here, so this path assumes a builder state exists even when
				// the check above skipped a null one.
				if (0 == ScreenPromptDialog.flowSave(editor, editor.getProject(), editor.getTerminalModel(),bs.getName())) {
					// Zero from the save dialog marks success; only then is the button disabled
					// and the flow list and controller refreshed.
					super.setEnabled(false);

					editor.getTerminalModel().getProvider().refresh();
                    editor.getFlowLoadAction().refresh();
					if (Ras.debug)
						Ras.trace(769, "TerminalFlowSaveAction", "run", "Flow saved, need to refresh Flow list");
					editor.getTerminalController().saveProcessed();
				}
	}
	
} // TerminalFlowSaveAction
