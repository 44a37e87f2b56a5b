package com.ibm.etools.mvs.remote.search.model;

import com.ibm.ftt.resources.core.impl.events.SystemResourceUIEventWrapper;
import com.ibm.ftt.resources.core.impl.events.SystemUIEventBroker;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.rse.mvs.client.ui.search.MvsSearchResultConfigurationImpl;

import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.swt.widgets.Shell;

/**
 * Search result configuration for the remote index search results.
 * It overrides MvsSearchResultConfigurationImpl so that cancel() keeps the
 * results, and clears and refreshes the result set when the connection changes state.
 */
public class MVSRemoteIndexSearchConfiguration extends
		MvsSearchResultConfigurationImpl {

	public MVSRemoteIndexSearchConfiguration(IHostSearchResultSet parent,
			Object searchTarget, Object ss, SystemSearchString searchString) {
		super(parent, searchTarget, ss, searchString);
	}

	
	/**
	 * Exposes the inherited search subsystem.
	 */
	public ISubSystem getSearchSubSystem() {
		return searchSubSystem;
	}
	
	/*
	 * Intentionally does nothing, so the search results stay in place.
	 */
	public void cancel() {
	}

	@Override
	public void addResult(Object result)
	{
		super.addResult(result);
	}

	@Override
	public void addResults(Object container, IHostSearchResult[] results)
	{
		super.addResults(container, results);
	}

	/**
	 * States 3 and 5 drop the results and ask the UI to redraw the result set; every other state
	 * leaves the results untouched.
	 */
	public void communicationsStateChange(CommunicationsEvent state) {
		switch (state.getState()) {
		case 3:
		case 5:
			removeResults();
			Shell shell = PBResourceMvsUtils.getShell();			
			// The refresh event is sent only while a live shell exists, so no UI update is made
			// once the workbench window has gone.
			if (shell != null && !shell.isDisposed())
			{
				// refresh the result set so its display is redrawn
				SystemResourceChangeEvent event = new SystemResourceChangeEvent(
						this, 
						1431, 
						parentResultSet);
				SystemUIEventBroker.getInstance().fire(
						new SystemResourceUIEventWrapper(event));
			}
			break;
		default:
			break;
		}
	}

}
