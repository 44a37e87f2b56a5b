/*
 * Acts as a server-tools client that opens a launchable's URL in a workbench browser. supports()
 * records any LaunchableURL it is asked about as the plugin's default launchable, and accepts only
 * String and URL launchables. launch() takes a URL from a LaunchableURL, URL or HttpLaunchable and
 * hands it to a browser from the workbench browser support.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;

public class FirebugClientDelegate extends ClientDelegate 
{
	/**
	 * Tracing is on only when the plugin instance exists, the plugin runs in debug mode, and the
	 * launch debug option equals "true" in any letter case.
	 */
	private static boolean debug() 
	{
		String debugOption = "com.ibm.etools.webtools.debug/debug/launch"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debugOption);
		
		if(FireclipsePlugin.getDefault() != null && FireclipsePlugin.getDefault().isDebugging() && "true".equalsIgnoreCase(optionValue)) //$NON-NLS-1$
			return true;
		return false;
	}

	public boolean supports(IServer server, Object launchable, String launchMode) 
	{
		if(debug()) System.out.println(getClass().getName() + " supports for server: " +  server.getName() + " launchable: " + launchable + "\n" );//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

		// The LaunchableURL is stored before the type checks below, so it becomes the plugin's
		// default even though this method then returns false for it.
		if(launchable instanceof LaunchableURL)
			FireclipsePlugin.getDefault().setDefaultLaunchableURL((LaunchableURL) launchable);

		if(launchable instanceof String) return true;
		if(launchable instanceof URL) return true;
		if(launchable instanceof HttpLaunchable) return false;
		return false;
	}

	public IStatus launch(IServer server, Object launchable, String launchMode, ILaunch launch) 
	{
		URL url = null;
		// The three checks run in turn. A launchable matching none of them leaves url null when it
		// reaches openURL.
		if(launchable instanceof LaunchableURL)
		{
			LaunchableURL lurl = (LaunchableURL) launchable;
			url = lurl.getUrl();
		}
		if(launchable instanceof URL)
			url = (URL) launchable;
		if(launchable instanceof HttpLaunchable)
		{
			url = ((HttpLaunchable)launchable).getURL();
		}
		
		try 
		{
			IWebBrowser b = PlatformUI.getWorkbench().getBrowserSupport().createBrowser("FirebugClientDelegate"); //$NON-NLS-1$
			b.openURL(url);
		}
		catch (PartInitException e) 
		{
			// A PartInitException from creating or opening the browser becomes an ERROR status
			// that carries the exception. Otherwise OK is returned.
			return new Status(IStatus.ERROR, "com.ibm.etools.webtools.debug", Messages.FirebugClientDelegate_6, e); //$NON-NLS-1$
		}
		
		return Status.OK_STATUS;
	}
}
