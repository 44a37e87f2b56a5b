package com.ibm.etools.sfm.editors.pages;

import com.ibm.etools.sfm.adapters.HostItemAdapter;
import com.ibm.etools.sfm.composites.HostAdvancedConfigComposite;
import com.ibm.etools.sfm.composites.HostBasicConfigComposite;
import com.ibm.etools.sfm.composites.HostSecurityConfigComposite;
import com.ibm.etools.sfm.controls.NeoTwistieTable;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.models.host.util.HostAdapterFactory;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A HostPropertiesPage is a custom composite that is displayed on the
 * <code>HostEditor</code>.
 * 
 */

public class HostPropertiesPage extends NeoEditorPage
{
	public static final String copyright = "Licensed Materials - Property of IBM " +
	"AIMCSFM00 " + 
	"(C) Copyright IBM Corp. 2005 " +
	"All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with IBM Corp.";
	
	private HostBasicConfigComposite basicComposite;
	HostAdvancedConfigComposite hostadvancedComposite;
	private HostSecurityConfigComposite hostsecurityComposite;

	private HostConnection connection;
	private IProject project;
	private HostFactory factory;
	private NeoTwistieTable table;

	private ListenerList propertyListeners = new ListenerList();
	
	/**
	 * If our properties are changed via the host editor, we
	 * do not need to refire the notification to our
	 * listeners. <code>ignoreChanges</code>, if set to true,
	 * will not fire the notification.
	 */
	private boolean ignoreChanges = false;

	/**
	 * <code>errorMessage</code> stores the error message from checking
	 * for errors in the connection settings.
	 */
	private String errorMessage = null;
	
	/**
	 * Builds the page with the basic, advanced and security settings of the connection.
	 */
	public HostPropertiesPage(Composite parent, HostConnection connection, IProject project)
	{
		super(parent,
			neoPlugin.getString("HOST_EDITOR_PAGE_PROPERTIES_TITLE"),
			neoPlugin.getString("HOST_EDITOR_PAGE_PROPERTIES_INSTRUCTIONS"));

		this.connection = connection;
		this.project = project;
		Composite contentArea = new Composite(getContentArea(), SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		contentArea.setLayout(layout);
		contentArea.setBackground(getBackground());
		
		// create a twistie table
		table = new NeoTwistieTable(contentArea);

		// create the basic connection settings and add it to the table
		basicComposite = new HostBasicConfigComposite(table.addTwistieItem(neoPlugin.getString("NEO_TWISTIE_LABEL_BASIC")),
			connection, true);
		table.expandComposite(basicComposite);
		
		// create the advanced connection settings and add it to the table
		hostadvancedComposite = new HostAdvancedConfigComposite(table.addTwistieItem(neoPlugin.getString("NEO_TWISTIE_LABEL_ADVANCED")),
			connection);
		table.collapseComposite(hostadvancedComposite);

		// create the security connection settings and add it to the table
		hostsecurityComposite = new HostSecurityConfigComposite(
			table.addTwistieItem(neoPlugin.getString("NEO_TWISTIE_LABEL_SECURITY")), connection, project);
		table.collapseComposite(hostsecurityComposite);

		// add the adapters to the objects in the connection 
		addConnectionAdapters(connection);

		setBackground(getBackground());
		
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.terminal.editors.trme0002");
	}
	
	public HostConnection getHostConnection()
	{
		return connection;
	}
	
	public void refreshPage(HostConnection newConnection)
	{
		// Suppresses change notifications while the composites and adapters switch to the new
		// connection, but only when it equals the current one, so reloading the same connection
		// does not mark the editor dirty.
		ignoreChanges = connection.equals(newConnection);
		connection = newConnection;
		basicComposite.setHost(newConnection);
		hostadvancedComposite.setHost(newConnection);
		hostsecurityComposite.setHost(newConnection);		

		addConnectionAdapters(newConnection);
		// Reset unconditionally so later edits fire again.
		ignoreChanges = false;
	}

	/**
	 * Attaches a fresh set of adapters each call; adapters added to a previous connection are not
	 * removed, and calling this twice on the same connection adds a second set.
	 */
	private void addConnectionAdapters(HostConnection newConnection)
	{
		HostEditorAdapterFactory factory = new HostEditorAdapterFactory(this);
		newConnection.eAdapters().add(factory.createHostConnectionAdapter());
		newConnection.getDescription().eAdapters().add(factory.createDescriptionAdapter());
		newConnection.getOtherParameters().eAdapters().add(factory.createOtherParametersAdapter());

		EList parameter = newConnection.getOtherParameters().getParameter();
		// Only parameters present now get an adapter; parameters added later are seen only through
		// the other-parameters adapter.
		for (int x = 0; x < parameter.size(); x++)
			((Parameter) parameter.get(x)).eAdapters().add(factory.createParameterAdapter());
	}

	/**
	 * Add a <code>IPropertyListener</code> to the listener ListenerList.
	 * 
	 * @param	listener	A listener to notify when a property changes.
	 */
	public void addPropertyListener(IPropertyListener listener)
	{
		propertyListeners.add(listener);
	}

	/**
	 * Remove a <code>IPropertyListener</code> from to the listener
	 * ListenerList.
	 * 
	 * @param	listener	A listener to remove.
	 */
	public void removePropertyListener(IPropertyListener listener)
	{
		propertyListeners.remove(listener);
	}

	/**
	 * Notifies property listeners
	 */
	final void firePropertyChange(int changeEvent)
	{
		// While set, changes caused by refreshPage are not reported to listeners.
		if (ignoreChanges)
			return;

		// Iterates over a snapshot so listeners may add or remove themselves during notification.
		Object[] listeners = propertyListeners.getListeners();

		for (int i = 0; i < listeners.length; i++) 
			((IPropertyListener) listeners[i]).propertyChanged(this, changeEvent);
	}

	/**
	 * Returns true if any errors exist in the properties page
	 */
	public boolean hasErrors()
	{
		// Checks run in a fixed order and stop at the first failure, so errorMessage holds just
		// one message; it is cleared first so a later valid check returns null.
		boolean hasError = false;
		errorMessage = null;
		
		// check values in the basicComposite
		if (!hasError) {
			if (!basicComposite.isValidHostName()) 
					errorMessage = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_HOSTNAME");
			else if (!basicComposite.isValidPort())
					errorMessage = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_PORT");
			else if (!basicComposite.isValidSessionType())
					errorMessage = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_SESSION_TYPE");
			else if (!basicComposite.isValidCodePage()) 
					errorMessage = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_CODE_PAGE");
			else if (!basicComposite.isValidScreenSize())
					errorMessage = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_SCREEN_SIZE");
		
			hasError = errorMessage != null;
		}
		
		// check values from the security composite
		if (!hasError && connection.isSSL()) {
			if (connection.isClientAuthentication()) {
					String certFile = connection.getClientCertificateLocation();
					if (certFile != null && !certFile.equals("")) {
						String certPassword = connection.getClientCertificatePassword();
						if (certPassword != null && !certPassword.equals("")) {
							String retypePassword = hostsecurityComposite.getRetypePassword();
							if (retypePassword == null || retypePassword.equals("")) 
									errorMessage = neoPlugin.getString("CONN_SECURITY_ERROR_RETYPEPASSWORD");
							else if (!hostsecurityComposite.isPasswordMatch())
									errorMessage = neoPlugin.getString("CONN_SECURITY_ERROR_PASSWORDSDONTMATCH");
						} else
								errorMessage = neoPlugin.getString("CONN_SECURITY_ERROR_NOPASSWORD");	
					} else
							errorMessage = neoPlugin.getString("CONN_SECURITY_ERROR_NOCERTSUPPLIED");
			}
			hasError = errorMessage != null;
		}
		return hasError;
	}

	/**
	 * Returns the errorMessage from the properties page
	 */
	public String getErrorMessage(){
		return errorMessage;
	}

	/**
	 * Creates adapters that report every model change to the page as a dirty-state change.
	 */
	private static class HostEditorAdapterFactory extends HostAdapterFactory
	{
		final HostPropertiesPage page;

		public HostEditorAdapterFactory(HostPropertiesPage page)
		{
			this.page = page;
		}

		public Adapter createHostConnectionAdapter()
		{
			return new HostItemAdapter()
			{
				public void notifyChanged(Notification notification)
				{
					switch (notification.getFeatureID(HostConnection.class)) 
					{
						// session type feature
						case 14 :
							page.hostadvancedComposite.sessionTypeChanged();
							break;
					}
					page.firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			};
		}

		public Adapter createDescriptionAdapter()
		{
			return new HostItemAdapter()
			{
				public void notifyChanged(Notification notification)
				{
					page.firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			};
		}
		
		public Adapter createOtherParametersAdapter()
		{
			return new HostItemAdapter()
			{
				public void notifyChanged(Notification notification)
				{
					page.firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			};
		}

		public Adapter createParameterAdapter()
		{
			return new HostItemAdapter()
			{
				public void notifyChanged(Notification notification)
				{
					page.firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			};
		}
	}
}
