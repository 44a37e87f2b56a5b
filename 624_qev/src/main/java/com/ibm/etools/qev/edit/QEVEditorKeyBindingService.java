package com.ibm.etools.qev.edit;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IKeyBindingService;

/**
 * An editor site's key binding service. While the site is active, its actions
 * are registered with the enclosing view's key binding service and its scopes
 * (the "global" scope by default) replace the view's scopes. On deactivation
 * the actions are unregistered and the view's scopes are restored.
 */
public class QEVEditorKeyBindingService implements IKeyBindingService {

	/** Our parent editor site */
	private QEVEditorEditorSite fSite;
	
	/** The scopes for when we are active. */
	String[] fScopes= new String[] {"org.eclipse.ui.globalScope"};//$NON-NLS-1$

	/** 
	 * The scopes in the main key binding service
	 * when we were activated. Used to restore 
	 * the correct main key binding service context.
	 */ 
	private String[] fMainScopes;
	
	/** Maps action definition IDs to actions. */
	private HashMap fCommandIdToActionMap= new HashMap();
	

	/** 
	 * Create a new instance of the receiver.
	 * 
	 * @param site the editor site
	 */
	public QEVEditorKeyBindingService(QEVEditorEditorSite site) {
		fSite= site;
	}
	
	public void activate() {
		
		// Actions registered while inactive are only stored. This is where they reach the view's
		// service.
		Iterator i= fCommandIdToActionMap.values().iterator();
		while (i.hasNext())
			getOuterService().registerAction((IAction) i.next());

		fMainScopes = getOuterService().getScopes();
		getOuterService().setScopes(getScopes());
	}

	public void deactivate() {
		Iterator i= fCommandIdToActionMap.values().iterator();
		while (i.hasNext())
			getOuterService().unregisterAction((IAction) i.next());
			
		// If the service was never activated, the view's scopes are left untouched.
		if (fMainScopes != null)
			getOuterService().setScopes(fMainScopes);
	}
	private IKeyBindingService getOuterService() {
		return fSite.getMainSite().getKeyBindingService();	
	}
	/*
	 * @see IKeyBindingService#getScopes()
	 */
	public String[] getScopes() {
		// A copy is returned so callers cannot change the scopes held here.
		return (String[]) fScopes.clone();
	}

	private boolean isActive() {
		return fSite.isActive();
	}

	/*
	 * @see IKeyBindingService#registerAction(IAction)
	 */
	public void registerAction(IAction action) {
		// Actions without a definition id are ignored. The map is keyed by that id, so a second
		// action with the same id replaces the first in the map.
		String command= action.getActionDefinitionId();
		if (command != null) {
			fCommandIdToActionMap.put(command, action);
			if (isActive())
				getOuterService().registerAction(action);
		}
			
	}
	/*
	 * @see IKeyBindingService#setScopes(java.lang.String[])
	 */
	public void setScopes(String[] scopes) {
		// Rejects a null or empty array and any null entry. The array is copied, so later changes
		// by the caller have no effect.
		if ((scopes == null) || scopes.length < 1)
			throw new IllegalArgumentException();
		
		for (int i = 0; i < scopes.length; i++) {
			if (scopes[i] == null)
				throw new IllegalArgumentException();
		}
		
		fScopes= (String[])scopes.clone();

		if (isActive()) {
			fMainScopes = getOuterService().getScopes();
			getOuterService().setScopes(scopes);
		}
	}

	/*
	 * @see IKeyBindingService#unregisterAction(IAction)
	 */
	public void unregisterAction(IAction action) {
		String command= action.getActionDefinitionId();
		if (command != null) {	
			fCommandIdToActionMap.remove(command);
			if (isActive())
				getOuterService().unregisterAction(action);
		}
	}
}
