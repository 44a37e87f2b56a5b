package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.subsystems.IRemoteFile;

/** Results of a search run under one remote folder, which it keeps as the search root. */
public class RemoteSearchResultsImpl
{
	protected IRemoteFile _searchRoot;

	public RemoteSearchResultsImpl(IRemoteFile searchRoot)
	{
		_searchRoot = searchRoot;
	}

	public IRemoteFile getSearchRoot()
	{
		return _searchRoot;
	}
}
