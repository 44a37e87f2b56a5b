package com.ibm.etools.iseries.logging.utils.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a log directory name to the file handler writing there, so loggers sharing a directory also
 * share one handler. Handlers are stored as Object and callers cast them. All methods synchronize
 * on this instance.
 */
public class ProjectSessionFileHandlerOrganizerAdapter
	implements ProjectSessionFileHandlerOrganizer
{

	//-------------------------------------------------------------------------------
	// M E M B E R   V A R I A B L E S
	//-------------------------------------------------------------------------------

	Map _projectFileHandlerMap= null;

	//-------------------------------------------------------------------------------
	// C O N S T R U C T O R
	//-------------------------------------------------------------------------------

	/**
	 * Constructor
	 */
	public
	ProjectSessionFileHandlerOrganizerAdapter()
	{
		
		_projectFileHandlerMap= new HashMap();
	}


	//-------------------------------------------------------------------------------
	// P U B L I C   M E T H O D S
	//-------------------------------------------------------------------------------

	/**
	 * Find the logging utility ProjectSessionFileHandler for the directory.
	 * 
	 * @param directoryName
	 * @return ProjectSessionFileHandler
	 */
	public synchronized Object findProjectSessionFileHandler(final String directoryName)
	{
		// Returns null both for an unknown directory and for one registered with a null handler.
		if (_projectFileHandlerMap != null)
		{
			if(_projectFileHandlerMap.containsKey(directoryName))
			{
				return _projectFileHandlerMap.get(directoryName);
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer#addProjectSessionFileHandler(java.lang.String, java.lang.Object)
	 */
	public synchronized void addProjectSessionFileHandler(String directoryName,
			Object projectSessionFileHandler)
	{
		if(_projectFileHandlerMap == null)
		{
				_projectFileHandlerMap= new HashMap();
		}
		// Registering a directory again replaces the earlier handler without closing it.
		_projectFileHandlerMap.put(directoryName, projectSessionFileHandler);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer#removeProjectSessionFileHandler(java.lang.String)
	 */
	public synchronized void removeProjectSessionFileHandler(final String directoryName)
	{
		if (_projectFileHandlerMap != null)
		{
			if(_projectFileHandlerMap.containsKey(directoryName))
			{
				_projectFileHandlerMap.remove(directoryName);
			}
		}

	}	
}
