package com.ibm.etools.mft.samples.pager;

import com.ibm.etools.mft.samples.pager.messaging.MQConnection;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * Base application window for the pager publish subscribe example. This abstract class
 * configures the shell style, tool bar and status line, and declares the disconnect
 * operation that subclasses implement.
 * 
 * 
 */
public abstract class AbstractPagerApplication extends ApplicationWindow
{
	public final static String copyright = "Licensed Material - Property of Acme Inc. "
		+ "5724-E11, 5724-E26 "
		+ "(c)Copyright Acme Inc. 2002, 2005 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Inc.";

	/** Default resource bundle specified in properties file */
	public static ResourceBundle resourceBundle;

	/** plugin id */
	public final String pluginid = "com.ibm.etools.mft.samples.pager";

	/** Connector for accessing WebSphere MQ messaging */
	public MQConnection mqConn = null;

	static
	{
		try
		{
			// The bundle is loaded once at class initialisation; if loading fails the error is
			// printed and resourceBundle stays null, so callers must tolerate a missing bundle.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.mft.samples.pager.pager");
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
	}

	/**
	 * @param a_key the resource key
	 * @return  the resourcebundle translated string, or the key itself if not found
	 */
	public static String getResourceString(String a_key)
	{
		// Never throws for a missing key or a null bundle: both fall back to returning the key
		// itself, so an unlocalised label shows its key.
		try
		{
			return resourceBundle.getString(a_key);
		}
		catch (MissingResourceException e)
		{
			return a_key;
		}
		catch (NullPointerException e)
		{
			return a_key;
		}
	}

	/**
	 * Obtain U.S English string
	 * @param a_key the resource key
	 * @return  the resourcebundle translated string, or the key itself if not found
	 */
	public static String getEnUSResourceString(String a_key)
	{
		try
		{
			// Loads the bundle with Locale.ENGLISH on every call instead of using the cached
			// default bundle, so the result ignores the default locale.
			return ResourceBundle
				.getBundle("com.ibm.etools.mft.samples.pager.pager", Locale.ENGLISH)
				.getString(a_key);
		}
		catch (MissingResourceException e)
		{
			return a_key;
		}
		catch (NullPointerException e)
		{
			return a_key;
		}
	}

	/** Topics (beaches) available for publish subscribe */
	public static final String[] topics =
		{ "Pipeline", "South Shore", "Waimea", "Sunset Beach", "Kawaihae", "Laniakea",
			"Kahaluu", "Rockpile", "Backdoor Pipe" };

	/**
	 * Constructor for AbstractPagerApplication.
	 * @param shell the parent shell
	 */
	protected AbstractPagerApplication(Shell shell)
	{
		super(shell);

		// Close, border and title only; without SWT.RESIZE or SWT.MIN/MAX the user cannot resize,
		// minimise or maximise the window.
		setShellStyle(SWT.CLOSE | SWT.BORDER | SWT.TITLE);

		// Tool bar and status line must be requested before the window is opened, because
		// ApplicationWindow creates its controls from these flags.
		addToolBar(SWT.FLAT);
		addStatusLine();
	}

	/**
	 * Abstract method for disconnecting qmgrs.
	 */
	public abstract void disconnect();

	/**
	 * Disconnect operation implemented via a thread, so that closing the
	 * connection does not block the caller.
	 */
	static class DisconnectOperation extends Thread
	{
		public final static String copyright = "Licensed Material - Property of Acme Inc. "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Acme Inc. 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Inc.";

		MQConnection _c;
		private final AbstractPagerApplication _psf;

		/**
		 * Construct this disconnect operation with the given connection, which will
		 * be closed when this thread is run.
		 */
		public DisconnectOperation(AbstractPagerApplication a_psf, MQConnection conn)
		{
			super();
			this._psf = a_psf;
			this._c = conn;
		}

		/**
		 * Disconnect from the message broker.
		 */
		public void run()
		{
			try
			{
				// Runs on its own thread so a slow queue manager disconnect does not hold up the
				// caller; any exception is dropped because nothing waits on the result.
				_c.disconnect();
			}
			catch (Exception e)
			{
				// disconnect failures are ignored
			}
		}
	}

}
