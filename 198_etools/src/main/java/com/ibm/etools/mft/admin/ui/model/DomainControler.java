package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.IAdminEditor;
import com.ibm.etools.mft.admin.model.AOAdapterControler;
import com.ibm.etools.mft.admin.model.CMPConnectionListener;
import com.ibm.etools.mft.admin.model.CMPConnectionParameters;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.part.WorkbenchPart;

public class DomainControler implements IPropertyChangeListener 
{
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003"
		+ " - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public Domain ivDomain;
	private AOAdapterControler ivArtifactsControler;

	public DomainControler(Domain domain, AOAdapterControler adapterControler)
	{
		this.ivDomain = domain;
		this.ivArtifactsControler = adapterControler;
	}
	
	public Domain getDomain()
	{
		return ivDomain;
	}
	
	public AOAdapterControler getArtifactsControler()
	{
		return ivArtifactsControler;
	}

	public boolean isConnected()
	{
		return getArtifactsControler().isConnected();
	}

	// Updates the trace settings when the MQ client trace properties change
	public void propertyChange(PropertyChangeEvent event) {
		if (((MBDAElement)getDomain()).isConnected())
		{
			if (event.getProperty().equals("TRACE_MQ_CLIENT_TYPE") || event.getProperty().equals("TRACE_MQ_CLIENT_FILE")) {
				getArtifactsControler().setTrace();
			}
		}	
	}

	/**
	 * Connects with the current connection parameters in the model.
	 */
	public boolean connectToCMP() throws CoreException, NumberFormatException
	{
		return connectToCMP(false);
	}
	
	/**
	 * Connects with the current connection parameters in the model.
	 */
	public boolean connectToCMP(boolean force) throws CoreException, NumberFormatException
	{
		// Locking on the shared BAModel keeps the connected check and the connect step atomic
		// against concurrent connect or disconnect calls on the same model.
		synchronized(getDomain().getBAModel()){
			// Without force, an existing connection is left alone, so repeated calls do not
			// reconnect.
			if (force || !isConnected())
			{
				//get parameters
				CMPConnectionParameters parameters = getDomain().getConnectionParameters();	
	
				//connect			
				connectToCMP(parameters);
			}
		}
		
		// Read outside the lock, so the result reflects the state after connecting and may already
		// differ if another thread disconnects.
		return isConnected();
	}
	
	/**
	 * Closes the admin editors and connects again.
	 */
	public void reconnectToCMP() throws CoreException
	{
		// Reconnects only when every admin editor on this domain closed; if one refuses, the old
		// connection stays.
		if (closeAdminEditors(true))
		{
			connectToCMP(true);
		}
	}
	
	/**
	 * Connect using input parameters.
	 */
	private void connectToCMP(CMPConnectionParameters parameters)
	{
		getArtifactsControler().connect(parameters);
	}
	
	/**
	 * Disconnects from the CMP.
	 * Returns true if the editors were closed and the connection is down.
	 */
	public boolean disconnectFromCMP(boolean force)
	{
		return disconnectFromCMP(force, true);
	}

	/**
	 * Disconnects from the CMP.
	 * Returns true if the editors were closed and the connection is down.
	 */
	public boolean disconnectFromCMP(boolean force, boolean fullCleanup)
	{
		// Starts true so that an already-disconnected domain reports success without touching any
		// editors.
		boolean closedEditors = true;
		
		// disconnect
		synchronized(getDomain().getBAModel()) {
			if (isConnected())
			{
				// make sure the disconnect is okay by closing the admin editors first
				closedEditors = closeAdminEditors(true);
				if (closedEditors) {
					getArtifactsControler().disconnect(force, fullCleanup);
				}
			}
		}
		
		return (closedEditors && !isConnected());
	}

	/* Returns the admin editors opened on this domain controler,
	 * dirty editors first.
	 * */
	public List getOpenedAdminEditors()
	{
		List result = new LinkedList();
	
		for (Iterator pageIterator = MbdaUtil.getWorkbenchPages().iterator(); pageIterator.hasNext();) {
			WorkbenchPage page;
			// A failure while fetching the next page ends the scan early and returns only the
			// editors collected so far.
			try {
				page = (WorkbenchPage)pageIterator.next();
				
			} catch (Exception e) {
				// object is disposed , exit
				return result;
			}
			IEditorReference[] references = page.getSortedEditors();
			for (int i=0;i<references.length;i++) {
				// getPart(false) does not restore editors that are not yet instantiated, so those
				// are never counted or closed.
				WorkbenchPart part = (WorkbenchPart)((IWorkbenchPartReference)references[i]).getPart(false);
				if (part instanceof IAdminEditor)
				{	
					IAdminEditor editor = (IAdminEditor)part;
					if (editor.isOnDomainControler(this))
					{
						// add the editor to the first position of the list if dirty
						if (editor.isDirty()){
							// Dirty editors go to the front so closing handles unsaved work first;
							// each insert at 0 reverses their order.
							result.add(0, editor);
						} else {
							result.add(editor);
						}			
					}
				}
			}
		} 
		
		return result;
	}	
	
	public boolean closeAdminEditors(boolean force)
	{
		boolean result = true;
		
		for (Iterator iterator = getOpenedAdminEditors().iterator(); iterator.hasNext();)
		{
			IAdminEditor editor = (IAdminEditor)iterator.next();
			// Keeps going after a refusal so every editor gets a chance to close, then reports
			// false overall.
			if (!editor.closeEditor(force))
				result = false;
		}
		
		return result;
	}

	
	public void deregisterCMPConnectionListener(CMPConnectionListener listener)
	{
		getArtifactsControler().deregisterCMPConnectionListener(listener);
	}
	
	public void deregisterCMPConnectionListeners()
	{
		getArtifactsControler().deregisterCMPConnectionListeners();
	}
	
	public void registerCMPConnectionListener(CMPConnectionListener listener)
	{
		getArtifactsControler().registerCMPConnectionListener(listener);
	}

	/*
	 * Disconnect and clean up. 
	 */
	public void dispose()
	{
		// deregister all the listeners
		deregisterCMPConnectionListeners();
		
		// Listeners are removed first so none are notified of this teardown disconnect;
		// fullCleanup is false here.
		disconnectFromCMP(true, false);
	}
    
    public void getAlertedElements(List alertedElements)
	{		
		for (Iterator iter = getOpenedAdminEditors().iterator(); iter.hasNext();) {
			IAdminEditor editor = (IAdminEditor)iter.next();
			editor.getModel().getAlertedElements(alertedElements);
		}
	}

}
