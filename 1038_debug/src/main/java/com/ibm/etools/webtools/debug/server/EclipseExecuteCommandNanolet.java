package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.util.Properties;

import javax.servlet.ServletContext;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.commands.common.CommandException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * A nanolet that executes an Eclipse command transmitted as a serialized string.
 * The serialized command is the last segment of the requested path.
 */
public class EclipseExecuteCommandNanolet extends Nanolet {

	private static boolean debug() {
		String debugOption = "com.ibm.etools.webtools.debug/debug/server";
		String optionValue = Platform.getDebugOption(debugOption);

		if (FireclipsePlugin.getInstance()!=null && FireclipsePlugin.getInstance().isDebugging()) 
			if ("true".equalsIgnoreCase(optionValue)) {
				return true;
			}
		return false;
	}

	boolean debug = true;

	/**
	 * A wrapper for executing an Eclipse command so it can be called using    
	 * syncExec on the UI thread and report an error.     
	 */        
	public static class ExecuteOnUIThread implements Runnable {
		
		private String _serializedCommand;
		private String _error;
		
		public synchronized String execute(String serializedCommand) {
			_serializedCommand = serializedCommand;
			Display.getDefault().syncExec(this);
			return _error;
		}
		
		public void run() {
			_error = executeSerializedCommand(_serializedCommand);
		}

		/**      
		 * Deserialize the command with the ICommandService and execute it.
		 * Returns null on success, otherwise a description of what went wrong.
		 */        
		private String executeSerializedCommand(String serializedCommand) {
			String err = "";
			try {
				ICommandService commandService = getCommandService();
				if (null == commandService) {
					return "ICommandService is not available";
				}
				err = "ICommandService available...\n";

				if (serializedCommand.length() > 0) { 
					ParameterizedCommand command = commandService.deserialize(serializedCommand);
					err += "command deserialized..." + command.getName() + "...\n";
					IHandlerService handlerService = getHandlerService();
					handlerService.executeCommand(command, null);
					command.executeWithChecks(null, null);
					return null;
				}
				
				return err + "but the command is blank";
			}
			catch (CommandException ex) {
				err += "failed to execute " + serializedCommand;
				err = FireclipsePlugin.appendCauseStack(err, ex);
			}
			return err;
		}
		
	};

	/** 
	 * Runs the commands on the UI thread.
	 */
	protected ExecuteOnUIThread threadTwister = new ExecuteOnUIThread();
	
	public EclipseExecuteCommandNanolet(ServletContext context) {
		super("Execute Eclipse Commands", context);
	}
	
	/**
	 * Executes the serialized command taken from the last segment of the path.
	 * On success, links back to the referring page when there is one.
	 */
	@Override
	public Response serve(String uri, String path, String method,
						  Properties header, Properties parms, String body) {
		if (debug()) {
			System.out.println("EclipseExecuteCommandNanolet " + uri);
		}
		String cmd = path.substring(path.lastIndexOf('/')+1);
		String error = threadTwister.execute(cmd);
		Response r = null;
		if (error==null) {
			String referer = header.getProperty("Referer");
			if (referer==null) {
				return new Response(200, MIME_PLAINTEXT, "Success");
			}
			r = new Response(200, MIME_HTML, "<html><body>" + escapeHtml(cmd) + " succeeded, return to: <a href=\"" + escapeHtml(referer) + "\">prevouis page</a></body></html>");
			r.addHeader("Location", referer);
		}
		else {
			r = new Response(500, MIME_PLAINTEXT, cmd + " failed:\n " + error);
		}
		return r;
	}

	private static String escapeHtml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** 
	 * Gets the ICommandService as an adapter of the workbench.
	 */
    public static ICommandService getCommandService() {
    	IWorkbench workbench = PlatformUI.getWorkbench();
    	Object serviceObject = workbench.getAdapter(ICommandService.class);
    	if (serviceObject!=null) {
    		ICommandService service = (ICommandService)serviceObject;
    		return service;
    	}
		return null;
    }

	public static IHandlerService getHandlerService() {
    	IWorkbench workbench = PlatformUI.getWorkbench();
    	Object serviceObject = workbench.getAdapter(IHandlerService.class);
    	if (serviceObject!=null) {
    		IHandlerService service = (IHandlerService)serviceObject;
    		return service;
    	}
		return null;
    }

}
