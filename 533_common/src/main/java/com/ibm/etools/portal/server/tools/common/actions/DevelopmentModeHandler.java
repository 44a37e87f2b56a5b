/*
 * Eclipse action that, for a selected local and stopped portal server, asks the user to confirm
 * and then runs the profile's ConfigEngine script, streaming the script's output into a console.
 * The action id picks the texts and the script argument. selectionChanged caches the server
 * adapter that run later relies on. run shows the confirmation and state checks, prepares the
 * console, then runs runDevScript inside a progress dialog on a worker thread. Two ConsoleOutput
 * tasks copy the process's stdout and stderr into the shared console stream `out`, which
 * initializeConsole must create before the script starts.
 */
package com.ibm.etools.portal.server.tools.common.actions;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.util.SocketUtil;

public class DevelopmentModeHandler implements IActionDelegate
{
	/**
	 * Portal adapter of the last selected server, set by selectionChanged; null when the selection
	 * does not adapt, in which case run stops after the confirmation dialog.
	 */
	private IWPServer server;
	/**
	 * Index of the button pressed in the last dialog; RESULT_YES and RESULT_NO match button
	 * positions 0 and 1.
	 */
	private int result;
	/**
	 * Raw selected server; isServerRemote casts it to the internal Server type to read a launch
	 * attribute.
	 */
	private IServer iServer;
	
	public static final int RESULT_YES = 0;
	public static final int RESULT_NO = 1;
	public static final String SCRIPT_FOLDER = "ConfigEngine";
	public static final String EXECUTABLE_WIN = "ConfigEngine.bat";
	public static final String EXECUTABLE_UNIX = "ConfigEngine.sh";
	private MessageConsole outputConsole;
	/**
	 * Stream shared by both ConsoleOutput tasks; it exists only after initializeConsole has run.
	 */
	private MessageConsoleStream out;
	private String dialogHeader;
	private String modeMessage;
	private String scriptName;
	private String progressMessage;

	public void run(IAction action)
	{
		// Must run before the dialogs, because dialogHeader, modeMessage and scriptName all come
		// from the action id.
		initializeMessages(action.getId());

		MessageDialog dlg = new MessageDialog(
				Display
				.getCurrent().getActiveShell(),
				dialogHeader,
				null,
				modeMessage,
				MessageDialog.QUESTION, new String[]
				{
						com.ibm.etools.portal.server.tools.common.operations.configurator.Messages.WpsPortletConfigurator_6,
						com.ibm.etools.portal.server.tools.common.operations.configurator.Messages.WpsPortletConfigurator_7 },
				0);

		// Any result other than the first button, including closing the dialog, ends the action
		// here.
		result = dlg.open();
		if (result != RESULT_YES)
			return;

		if (null == server)
			return;

		// The script is only run against a stopped server; in any other state the user gets an
		// information dialog, and the action ends whichever way the dialog closes.
		if (server.getIServer()
				.getServerState() != IServer.STATE_STOPPED)
		{
			MessageDialog dlgServerQuestion = new MessageDialog(
					Display.getCurrent()
							.getActiveShell(),
					dialogHeader,
					null,
					Messages._UI_EnableDevMode_3,
					MessageDialog.INFORMATION, new String[]
					{ Messages._UI_OK }, 0);
			result = dlgServerQuestion.open();
			if (result == RESULT_NO)
				return;
			return;
		}
		
		// Creates the console before the runnable starts, so `out` is ready when the reader tasks
		// print.
		initializeConsole();
		
		IRunnableWithProgress runnable = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException
			{
				runDevScript();
			}
		};
		try
		{
			ProgressMonitorDialog monitorDlg = new ProgressMonitorDialog(Display
				.getCurrent().getActiveShell());
		
			monitorDlg.getProgressMonitor().setTaskName("Executing " + dialogHeader +  " scripts.");
			
			// fork=true runs the runnable off the UI thread, and cancel is disabled; because
			// runDevScript waits for the process, the dialog stays open until the script exits.
			monitorDlg.run(true, false, runnable);
		}
		catch (InvocationTargetException e)
		{
			Logger.print(IStatus.ERROR, e.getMessage());
			Logger.print(IStatus.ERROR, e.getCause().getMessage());
			
		}
		catch (InterruptedException e)
		{
			Logger.print(IStatus.ERROR, e.getMessage());
		}

	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		if (null == selection)
		{
			action.setEnabled(false);
			return;
		}

		// Assumes the workbench hands over a StructuredSelection; only the first element is
		// considered.
		Object element = ((StructuredSelection) selection)
				.getFirstElement();

		if (!(element instanceof IServer))
		{
			action.setEnabled(false);
			return;
		}

		iServer = (IServer) element;

		server = (IWPServer) iServer
				.loadAdapter(IWPServer.class, null);

		// Enabled only for a portal adapter on a local server that is not started; a starting or
		// stopping server enables the action, but run still refuses it because it requires
		// STOPPED.
		if (null != server && !isServerRemote()
				&& server.getIServer()
						.getServerState() != IServer.STATE_STARTED)
		{
			action.setEnabled(true);
			return;
		}

		action.setEnabled(false);
	}

	protected boolean isServerRemote()
	{
		// Counts as local only when the host is localhost and the workspace-resources attribute is
		// true (default false); if either fails, the server is treated as remote.
		if (SocketUtil.isLocalhost(server.getHost())
				&& ((Server) iServer)
						.getAttribute("isRunServerWithWorkspaceResources",
								false)) return false;
		return true;
	}

	private void runDevScript()
	{
		
		String profileLocation = server.getPortalProfileDir();
		
		String command = getCommand(profileLocation);
		
		// The script name is passed as the single argument, e.g. profile "/opt/wp_profile" on Unix
		// gives "/opt/wp_profile/ConfigEngine/ConfigEngine.sh" followed by scriptName.
		String[] commandWithArg = new String[]{command, scriptName};

		if (null == command){
			Logger.print(IStatus.ERROR, "EnableDevMode.java - Couldn't generate the command to run"); //$NON-NLS-1$
			return;
		}
		
		Runtime run = Runtime.getRuntime();
	
		if (null == run){
			Logger.print(IStatus.ERROR, "EnableDevMode.java - Runtime couldn't be initialized, operation aborted."); //$NON-NLS-1$
			return;
		}
		
		try
		{
			Process p = run.exec(commandWithArg);
			
			if (null == p){
				Logger.print(IStatus.ERROR, "EnableDevMode.java - Couldn't get a Process to run the command, operation aborted."); //$NON-NLS-1$
				return;
			}
			
			ConsoleOutput output = new ConsoleOutput(p.getInputStream());
			ConsoleOutput error  = new ConsoleOutput(p.getErrorStream());
			// Both streams are drained at the same time, so the process cannot stall on a full
			// output pipe while waitFor blocks.
			ExecutorService threadExecutor = Executors.newCachedThreadPool();
			threadExecutor.execute(output);
			threadExecutor.execute(error);
			
			// Blocks the worker thread until the script exits; the reader tasks may still be
			// printing their last lines after this returns.
			p.waitFor();
		} catch (IOException e) {
			Logger.print(IStatus.ERROR, e.toString());
		} catch (InterruptedException e) {
			Logger.print(IStatus.ERROR, e.toString());
		}

	}

	private String getCommand(String profileLocation)
	{
		String result = null;
		// Picks the script by path separator; any separator other than "/" or "\\" leaves null,
		// which runDevScript logs before giving up.
		if(File.separator.equals("/"))
			result = profileLocation + File.separator + SCRIPT_FOLDER + File.separator + EXECUTABLE_UNIX;
		else if(File.separator.equals("\\"))
			result = profileLocation + File.separator + SCRIPT_FOLDER + File.separator + EXECUTABLE_WIN;
		
		
		return result;
	}

	private class ConsoleOutput implements Runnable 
	{
		
		InputStream iStream;
		
		ConsoleOutput(InputStream iStream){
			this.iStream = iStream;
		}
		
		public void run() 
		{
			try
			{
				InputStreamReader isReader = new InputStreamReader(iStream);
				BufferedReader    bReader  = new BufferedReader(isReader);
				String line = null;
				
				// Reads until end of stream, which comes when the process closes that pipe.
				while ((line = bReader.readLine()) != null){
					synchronized (this){
						out.println(line);
					}
				}
					
			} catch (IOException e) {
				Logger.print(IStatus.ERROR, e.toString());
			}
		}

	}

	/**
	 * Reuses an existing console of the same name, so repeated runs write to the same console; the
	 * cast expects that console to be a MessageConsole.
	 */
	public MessageConsole findConsole(String name) {
	      ConsolePlugin plugin = ConsolePlugin.getDefault();
	      IConsoleManager conMan = plugin.getConsoleManager();
	      IConsole[] existing = conMan.getConsoles();
	      for (int i = 0; i < existing.length; i++)
	         if (name.equals(existing[i].getName()))
	            return (MessageConsole) existing[i];
	      //no console found, so create a new one
	      MessageConsole myConsole = new MessageConsole(name, null);
	      conMan.addConsoles(new IConsole[]{myConsole});
	      return myConsole;
	   }

	public void initializeConsole()
	{
		// Only the first call on a handler creates the console and the stream; later runs reuse
		// them even if dialogHeader has since changed.
		if (null == outputConsole)
		{
				outputConsole = findConsole(dialogHeader + " Console"); //$NON-NLS-1$
				
				IWorkbenchWindow win = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				IWorkbenchPage page = win.getActivePage();
						
				String id = IConsoleConstants.ID_CONSOLE_VIEW;
				try {
				    // Opens or activates the Console view so the script output is visible; on
				    // failure the stream is still created below.
				    IConsoleView view = (IConsoleView) page.showView(id);
				    //The new console is opened and focus is set to the console view 
				    view.display(outputConsole);
				    view.setFocus();
				} catch (PartInitException e) {
				   Logger.print(IStatus.ERROR, e.toString());
				}

				out = outputConsole.newMessageStream();
		} 

	}

	private void initializeMessages(String actionName)
	{
		// Matches by suffix of the action id; an id ending in neither suffix leaves the previous
		// values, or null on the first run.
		if (actionName.endsWith("disableDevMode")){
			dialogHeader = Messages._UI_DisableDevMode_1;
			modeMessage = Messages._UI_DisableDevMode_2;
			scriptName = Messages.DISABLE_SCRIPT_NAME;
			progressMessage = Messages.PROGRESS_MESSAGE_DISABLE;
		} else if (actionName.endsWith("enableDevMode")){
			dialogHeader = Messages._UI_EnableDevMode_1;
			modeMessage = Messages._UI_EnableDevMode_2;
			scriptName = Messages.ENABLE_SCRIPT_NAME;
			progressMessage = Messages.PROGRESS_MESSAGE_ENABLE;
		}
		
	}

}
