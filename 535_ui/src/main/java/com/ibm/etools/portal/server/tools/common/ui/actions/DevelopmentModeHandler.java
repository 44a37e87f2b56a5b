/*
 * Runs a ConfigEngine script in a local portal profile to switch development mode on or off for
 * the server selected in a workbench view. selectionChanged caches the selected IServer and its
 * IWPServer adapter, which run and runDevScript later read, and enables the action only for a
 * local or workspace-resources server that is not started. run picks the dialog texts and script
 * argument from the action id, asks for confirmation, insists that the server is stopped, opens a
 * named console and then executes the script inside a progress dialog. Two reader tasks copy the
 * script's standard output and error streams line by line into that console.
 */
package com.ibm.etools.portal.server.tools.common.ui.actions;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.ui.internal.util.trace.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.core.runtime.IProgressMonitor;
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
import org.eclipse.wst.server.core.util.SocketUtil;

public class DevelopmentModeHandler implements IActionDelegate
{
	private IWPServer server;
	private int result;
	private IServer iServer;
	public static final int RESULT_YES = 0;
	public static final int RESULT_NO = 1;
	
	public static final String SCRIPT_FOLDER = "ConfigEngine";
	public static final String EXECUTABLE_WIN = "ConfigEngine.bat";
	public static final String EXECUTABLE_UNIX = "ConfigEngine.sh";
	
	private MessageConsole outputConsole;
	private MessageConsoleStream out;
	
	private String dialogHeader;
	private String modeMessage;
	private String scriptName;
	
	public void run(IAction action) 
	{
    	// Must come first: the dialogHeader set here titles the dialogs, names the console and the
    	// progress task, and scriptName becomes the script's argument.
    	initializeMessages(action.getId());
        MessageDialog dlg = new MessageDialog(Display.getCurrent().getActiveShell(), dialogHeader, null, modeMessage, 
            MessageDialog.QUESTION, new String[] { Messages.WpsPortletConfigurator_6, Messages.WpsPortletConfigurator_7 }, 0);

        // open returns the index of the pressed button, so 0 is the first label, which is also the
        // default; any other value ends the action.
        result = dlg.open();
    	
        if( result != RESULT_YES )
    		return;
		
		if(server == null)
			return;
		
		// selectionChanged only excludes STARTED, so a server that is starting or stopping can
		// reach this point; it gets an information dialog and the script does not run.
		if(server.getIServer().getServerState() != IServer.STATE_STOPPED) {
		    MessageDialog dlgServerQuestion = new MessageDialog(Display.getCurrent().getActiveShell(),  dialogHeader,  
		        null,  Messages._UI_EnableDevMode_3, MessageDialog.INFORMATION,   new String[]{Messages._UI_OK},  0);
        
		    result = dlgServerQuestion.open();  
            if( result == RESULT_NO )
                return;  
            
            return;
		}
		
		initializeConsole();
		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(final IProgressMonitor monitor) throws InvocationTargetException ,InterruptedException {
				DevelopmentModeHandler.this.runDevScript();
			}
		};
			
			try {
				ProgressMonitorDialog monitorDlg = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
				monitorDlg.getProgressMonitor().setTaskName("Executing " + dialogHeader + " scripts.");
				// fork=true runs runDevScript outside the UI thread, and cancelable=false shows no
				// cancel button, so the dialog stays up until the script process exits.
				monitorDlg.run(true, false, runnable);
			} catch (InvocationTargetException e) {
				if(Logger.ERROR) Logger.println("/debug/error", this, "run", e.getMessage());
				Logger.println("/debug/error", this, "run", e.getCause().getMessage());
			} catch (InterruptedException e) {
				if(Logger.ERROR) Logger.println("/debug/error", this, "run", e.getMessage());
			}
	}

	public void selectionChanged(IAction action, ISelection selection) 
	{
		if (selection == null) {
			action.setEnabled(false);
			return;
		}
		Object element = ((StructuredSelection) selection).getFirstElement();
		if (!(element instanceof IServer)) {
			action.setEnabled(false);
			return;
		}
		
		iServer = (IServer)element;
		
		server = (IWPServer)iServer.loadAdapter(IWPServer.class, null);
		// For example, a stopped server on localhost whose workspace-resources attribute is true
		// enables the action, while a started or remote one disables it.
		boolean enabled = (server != null && !isServerRemote() && server.getIServer().getServerState() != IServer.STATE_STARTED);
		
		if(enabled )
			action.setEnabled(true);
		else
			action.setEnabled(false);
	}
	
	
	protected boolean isServerRemote() 
	{
			if ( !SocketUtil.isLocalhost(server.getHost())) 
				return true;
			
  		// For a local host the server still counts as remote unless its
  		// isRunServerWithWorkspaceResources attribute is true; the attribute defaults to false
  		// when it is absent.
  		boolean hotDeploy = ((org.eclipse.wst.server.core.internal.Server) iServer).getAttribute("isRunServerWithWorkspaceResources",false);
  		
			return !hotDeploy;
	}
	
	 private void runDevScript()
	 {
		String profileLocation = server.getPortalProfileDir();
		// Example: profile directory /opt/wp_profile on Unix gives
		// /opt/wp_profile/ConfigEngine/ConfigEngine.sh.
		String command = getCommand(profileLocation);
		String[] commandWithArg = new String[]{command, scriptName};
		
		if (command == null) {
			if(Logger.ERROR) Logger.println("/debug/error", this, "runDevScript()", "EnableDevMode.java - Couldn't generate the command to run");
			return;
		}

		Runtime run = Runtime.getRuntime();
		if (run == null) {
			if(Logger.ERROR) Logger.println("/debug/error", this, "runDevScript()", "EnableDevMode.java - Runtime couldn't be initialized, operation aborted.");
			return;
		}
		
		Process p;
		try {
			p = run.exec(commandWithArg);
			if (p == null) {
				if(Logger.ERROR) Logger.println("/debug/error", this, "runDevScript()", "EnableDevMode.java - Couldn't get a Process to run the command, operation aborted.");
				return;
			}

			// Both streams are drained on pool threads, so the script is not left blocked writing
			// to a full pipe while this thread waits in waitFor.
			ConsoleOutput output = new ConsoleOutput(p.getInputStream());
			ConsoleOutput error = new ConsoleOutput(p.getErrorStream());
			ExecutorService threadExecutor = Executors.newCachedThreadPool();
			
			threadExecutor.execute(output);
			threadExecutor.execute(error);
			p.waitFor();
		} catch (IOException e) {
			if(Logger.ERROR) Logger.println("/debug/error", this, "runDevScript()", e.toString());
		} catch (InterruptedException e) {
			if(Logger.ERROR) Logger.println("/debug/error", this, "runDevScript()", e.toString());
		}
	}
			
	private String getCommand(String profileLocation) 
	{
		// The path separator selects the script: "/" gives the shell script, "\\" gives the batch
		// file, and any other separator yields null, which runDevScript logs before aborting.
		if ( File.separator.equals("/") )
		{
			// then it looks like we're unix
			return profileLocation + File.separator + SCRIPT_FOLDER + File.separator + EXECUTABLE_UNIX;
		}
		
		if ( File.separator.equals("\\") )
		{
			// then it looks like we're windows
			return profileLocation + File.separator + SCRIPT_FOLDER + File.separator + EXECUTABLE_WIN;
		}
		
		return null;
	}
			
	private class ConsoleOutput implements Runnable
	{
		InputStream iStream;
		ConsoleOutput( InputStream iStream )
		{
			this.iStream = iStream;
		}
		
		public void run()
		{
			try
			{
				InputStreamReader isReader = new InputStreamReader ( iStream );
				BufferedReader bReader = new BufferedReader( isReader );
				String line = null;
				while( (line=bReader.readLine()) != null )
				{
					synchronized(this)
					{
						out.println( line );
					}
				}
			}
			catch ( IOException e )
			{
				if(Logger.ERROR) Logger.println("/debug/error", this, "runDevScript()", e.toString());
			}
		}
	}
	
	/**
	 * Returns the first registered console whose name equals the argument; otherwise it creates a
	 * MessageConsole with that name and registers it, so repeated runs reuse one console.
	 */
	public MessageConsole findConsole(String name) 
	{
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
		// Because of this check the console and its stream are created once per handler instance,
		// so the console name is fixed by the dialogHeader of the first run. If the console view
		// cannot be shown, the error is logged and the stream is still created.
		if(outputConsole == null)
		{
			outputConsole = findConsole(dialogHeader + " Console");
			IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			 IWorkbenchPage page = win.getActivePage();
			 String id = IConsoleConstants.ID_CONSOLE_VIEW;
			 try {
			    IConsoleView view = (IConsoleView) page.showView(id);
			    view.display(outputConsole);
			    view.setFocus();

			} catch (PartInitException e) {
				if(Logger.ERROR) Logger.println("/debug/error", this, "runDevScript()", e.toString());
			}
			out = outputConsole.newMessageStream();
		}
	}
	
	private void initializeMessages(String actionName)
	{
		// Texts are chosen by the suffix of the action id; an id ending in neither suffix leaves
		// all three fields as they were.
		if(actionName.endsWith("disableDevMode")){
		    dialogHeader = Messages._UI_DisableDevMode_1;
		    modeMessage = Messages._UI_DisableDevMode_2;
		    scriptName = Messages.DISABLE_SCRIPT_NAME;
		}
		else if(actionName.endsWith("enableDevMode")){
		    dialogHeader = Messages._UI_EnableDevMode_1;
		    modeMessage = Messages._UI_EnableDevMode_2;
		    scriptName = Messages.ENABLE_SCRIPT_NAME;
		}
	}
	
}
