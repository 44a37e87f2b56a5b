package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.core.ISystemUserIdConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.dialogs.ISignonValidator;
import com.ibm.etools.systems.core.ui.dialogs.ISystemPasswordPromptDialog;
import com.ibm.etools.systems.core.ui.dialogs.SystemPasswordPromptDialog;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemRegistry;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * Default implementation of ISystem interface
 */
public abstract class AbstractSystem implements ISystem, ISystemUserIdConstants 
{
	public static final String copyright = "(c) Copyright Acme Systems 2002."; //$NON-NLS-1$

	private SubSystem subsystem;
	/**
	 * The user id and password are transient, so neither is serialized with this object.
	 */
	private transient String userId;
	private transient String password;
	/**
	 * The user id the cached password was accepted for; promptForPassword compares it with the
	 * current id before reusing the password.
	 */
	private transient String matchingUserId; // userId password was validated for
	protected Shell shell;

	/**
	 * Listeners in registration order, without duplicates.
	 */
	private Vector commListeners = new Vector(5);

	

	// ----------------
	// CONSTRUCTORS...
	// ----------------
	
	public AbstractSystem(SubSystem subsystem) {
		this.subsystem = subsystem;
	}
	
	// ------------------
	// ATTRIBUTE METHODS
	// ------------------	
	
	/*
	 * @see com.ibm.etools.systems.subsystems.ISystem#getSubSystem()
	 */
	public SubSystem getSubSystem()
	{
		return subsystem;
	}
	
	public String getVersionReleaseModification()
	{
		return null;
	}

	
	
	// ----------------------------
	// YOUR MAJOR METHODS
	// ----------------------------
	
	
	/*
	 * @see com.ibm.etools.systems.subsystems.ISystem#getSystemType()
	 */
	public String getSystemType()
	{ 
		return subsystem.getSystemConnection().getSystemType();		
	}
	
	/*
	 * @see com.ibm.etools.systems.subsystems.ISystem#getHostName()
	 */
	public String getHostName()
	{
		return subsystem.getSystemConnection().getHostName();		
	}

	/*
	 * @see com.ibm.etools.systems.subsystems.ISystem#getPort()
	 */
	public int getPort()
	{
		// A null port from the subsystem is reported as 0.
		Integer port = subsystem.getPort();
		int iport = 0;
		if (port != null)
			iport = port.intValue();
		return iport;
	}

	// ----------------------------
	// User ID related methods...
	// ----------------------------

	
	/*
	 * @see com.ibm.etools.systems.subsystems.ISystem#getUserId()
	 */
	public String getUserId()
	{
		// A cached user id is kept only while connected, so a new logon starts again from the
		// subsystem's stored id.
		if (userId != null)
		{
			if (!isConnected())
				clearUserIdCache(); // not connected at this time, new attempt at connection is from logon prompt
		}
		
		return getLocalUserId();
	}
	
	/*
	 * Return the cached user id if any, otherwise get it from the subsystem.
	 */
	protected String getLocalUserId()
	{
		// The subsystem value is upper-cased when required, but it is not stored in userId.
		if (userId == null)
		{
			String tUserId = subsystem.getUserId();
			if (subsystem.forceUserIdToUpperCase() && (tUserId != null))
				tUserId = tUserId.toUpperCase();		
			return tUserId;
		}
		else
			return userId;
	}

	
	/*
	 * Called when user ID is no longer cached.
	 */
	public void clearUserIdCache()
	{
		// Clearing the user id also clears the password, because the password belongs to that id.
		userId = null;
		clearPasswordCache();
	}

	/*
	 * Called when password is no longer cached.
	 */
	public void clearPasswordCache()
	{
		password = null;
		matchingUserId = null;
	}

	/*
	 * Called to check if password is still cached
	 */
	public boolean isPasswordCached()
	{
		if (password != null) return true;
		else return false;
	}

	
	/*
	 * Checks if the userId and password have been cached and if not, prompt for them.
	 */
	public final void promptForPassword(Shell shell) throws InterruptedException
	{
		// The cached password is reused only if the current user id matches the id it was stored
		// for, and any signon validator still accepts it; otherwise the password is dropped and
		// the user is prompted.
		if (password != null)
		{
			String newUserId = getUserId();
			// userId maybe comparing "qsecofr" to "QSECOFR" (on vm/vse for eg)
			System.out.println("Comparing " + newUserId + " to matching user ID " + matchingUserId); //$NON-NLS-1$ //$NON-NLS-2$
			// The connection decides what counts as the same id, for example ids that differ only
			// in letter case.
			boolean same = getSubSystem().getSystemConnection().compareUserIds(newUserId, matchingUserId);
			if (!same)
				clearPasswordCache();
			else
			{
				if (getSignonValidator() != null)
				{
					boolean valid = getSignonValidator().isValid(newUserId, password);
					if (!valid) 
						clearPasswordCache();
				}
			}
		}
		// With no shell, no prompt is shown and the password may stay null without an exception.
		if (password == null)
		{
			if (shell != null)
			{
				ISystemPasswordPromptDialog dlg = getPasswordPromptDialog();
				dlg.setSystemInput(this);
				try
				{
					dlg.open();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// A cancelled dialog is reported as InterruptedException so that callers abandon
				// the connect attempt.
				if (dlg.wasCancelled()) throw (new InterruptedException());
				else
				{
					boolean userIdChanged = dlg.getIsUserIdChanged();
					if (userIdChanged)
					{
						String newUserId = dlg.getUserId();
						boolean userIdChangePermanent = dlg.getIsUserIdChangePermanent();
						// A permanent change is written through updateDefaultUserId; a temporary
						// change lives only in the transient userId cache.
						if (userIdChangePermanent)
							updateDefaultUserId(subsystem, newUserId); 
						else
							userId = newUserId;
					}
					password = dlg.getPassword();	
					// The password is tied to the id entered in the dialog, which may differ from
					// the cached userId.
					matchingUserId = dlg.getUserId();
				}
			}
		}
	}
	
	
	/**
	 * If the user changed their user ID within the password prompt dialog, we 
	 * update the user ID on disk. 
	 * <p>
	 * If the subsystem has no local user ID, the default user ID of the underlying
	 * system connection is updated via the systemRegistry instead.
	 * @param subsystem The subsystem that the user changed their user ID for
	 * @param userId The new user ID
	 */
	private void updateDefaultUserId(SubSystem subsystem, String userId)
	{
		if (subsystem.getLocalUserId() != null)
		{
			subsystem.getParentSubSystemFactory().updateSubSystem(shell, subsystem, true, userId, false, null);
		}
		else // ok, no user id yet, so we have to update default user id on underlying system connection object
		{
			// Passed as the update-location argument to updateConnection.
			int whereToUpdate = 2;
			SystemConnection conn = subsystem.getSystemConnection();
			SystemRegistry sr = SystemPlugin.getDefault().getSystemRegistry();
			sr.updateConnection(null, conn, conn.getSystemType(), conn.getAliasName(),
								conn.getHostName(), conn.getDescription(), userId, whereToUpdate
							   );
		}
		
	}


	/**
	 * Returns a standard password prompt dialog, with attributes allowing
	 * the userId and password to be passed in.
	 * <p>
	 * You would call the method setSystemInput on this dialog in order to 
	 * define which instance has the sign-on request.
	 */
	protected final ISystemPasswordPromptDialog getPasswordPromptDialog()
	{
		// Uses the shell field, not the shell passed to promptForPassword.
		ISystemPasswordPromptDialog dlg = new SystemPasswordPromptDialog(shell);
		dlg.setForceToUpperCase(forcePasswordToUpperCase());
		dlg.setUserIdValidator(getUserIdValidator());
		dlg.setPasswordValidator(getPasswordValidator());
		dlg.setSignonValidator(getSignonValidator());
		return dlg;
	}
	
	
	/*
	 * Return cached password
	 */
	protected final String getPassword()
	{
		return password;
	}

	/**
	*Sets the password, in case it was set outside of the prompt dialog
	 * in an override to promptForPassword.
	 */
	public void setPassword(String matchingUserId, String password)
	{
		// Stores the password for matchingUserId so that promptForPassword can reuse it without
		// prompting.
		this.password = password;
		this.matchingUserId = matchingUserId;
	}

	/*
	 * Return true if password is to be converted to upper case only.
	 */
	protected boolean forcePasswordToUpperCase()
	{
		return getSubSystem().forceUserIdToUpperCase();
	}

	/**
	 * Return our user Id validator, if any.
	 * Defaults to returning default user Id validator
	 */
	public IInputValidator getUserIdValidator()
	{
		return getSubSystem().getParentSubSystemFactory().getUserIdValidator();
	}
	/**
	 * Return our password validator, if any.
	 * Defaults to returning default password validator
	 */
	public IInputValidator getPasswordValidator()
	{
		return getSubSystem().getParentSubSystemFactory().getPasswordValidator();
	}

	/**
	 * Return the object you use to check if the userid/password is valid.
	 * Defaults to null, but protocols that support signing-on should override this and return
	 * a ISignonValidator.
	 */
	public ISignonValidator getSignonValidator()
	{
		return null;
	}
	
	// ----------------------------
	// Subclasses must implement...
	// ----------------------------	
	
	public abstract boolean isConnected();
	public abstract void connect(IProgressMonitor monitor) throws java.lang.Exception;
	public abstract void disconnect() throws java.lang.Exception;
	
	// ----------------------------
	// Subclasses may override...
	// ----------------------------	
	
	public void reset()
	{	
	}	
	
	public void addCommunicationsListener(ICommunicationsListener listener)
	{
		// Adding a listener twice has no effect.
		if (!commListeners.contains(listener))
			commListeners.add(listener);
	}
	
	public void removeCommunicationsListener(ICommunicationsListener listener)
	{
		commListeners.remove(listener);	
	}
	
	protected void fireCommunicationsEvent(int eventType)
	{
		CommunicationsEvent e = new CommunicationsEvent(this, eventType);
		// The copy lets a listener add or remove listeners during notification without disturbing
		// the loop.
		Object[] items = commListeners.toArray();
		for (int loop = 0; loop < items.length; loop++)
			((ICommunicationsListener)items[loop]).communicationsStateChange(e);
	}
	
	protected int getCommunicationListenerCount()
	{
		return commListeners.size();
	}
	
	protected void clearCommunicationListeners()
	{
		commListeners.clear();
	}	
}
