/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.rse.mvs.client.ui.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.services.search.IHostSearchResultSet;

/** One search of z/OS data sets: its target, search string, files subsystem, status and results. */
public class MvsSearchResultConfigurationImpl implements IHostSearchResultConfiguration, ICommunicationsListener {
	protected IHostSearchResultSet parentResultSet;
	protected Object searchTarget;
	protected ISubSystem searchSubSystem;
	protected SystemSearchString searchString;
	private final List<Object> results = new ArrayList<Object>();
	private int status = RUNNING;
	private MVSSearchQueryData queryData;

	/** The subsystem is taken when it is an ISubSystem. */
	public MvsSearchResultConfigurationImpl(IHostSearchResultSet parent, Object searchTarget, Object subSystem, SystemSearchString searchString) {
		this.parentResultSet = parent;
		this.searchTarget = searchTarget;
		this.searchSubSystem = subSystem instanceof ISubSystem ? (ISubSystem) subSystem : null;
		this.searchString = searchString;
	}

	public IHostSearchResultSet getParentResultSet() {
		return parentResultSet;
	}

	public Object getSearchTarget() {
		return searchTarget;
	}

	public SystemSearchString getSearchString() {
		return searchString;
	}

	public MVSSearchQueryData getSearchQueryData() {
		return queryData;
	}

	public void setSearchQueryData(MVSSearchQueryData queryData) {
		this.queryData = queryData;
	}

	public synchronized Object[] getResults() {
		return results.toArray();
	}

	public synchronized int getResultsSize() {
		return results.size();
	}

	public synchronized void addResult(Object result) {
		results.add(result);
	}

	/** The results found in one container. */
	public synchronized void addResults(Object container, IHostSearchResult[] found) {
		for (IHostSearchResult result : found) {
			results.add(result);
		}
	}

	public synchronized void removeResult(Object result) {
		results.remove(result);
	}

	public synchronized void removeResults() {
		results.clear();
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** A lost connection ends the search. */
	public void communicationsStateChange(CommunicationsEvent e) {
		setStatus(DISCONNECTED);
	}

	public boolean isPassiveCommunicationsListener() {
		return true;
	}
}
