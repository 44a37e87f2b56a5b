/*
 * Ties the core expansion processor to the workspace events file, so that the processor blocks it
 * builds, and the markers they create, belong to that file. doPostProcessing acts only when the
 * core has flagged post-processing and found pre-compile processor blocks, and when mapping
 * support can be set for the current block. In that case it replaces the file's problem markers
 * with those built by the current processor block. It reuses the source type, profile and
 * connection from the first existing marker, and takes the project name set through
 * setProjectName.
 */
package com.ibm.etools.iseries.rse.util.evfparser;

import com.ibm.etools.iseries.util.SecondLevelHelpException;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileExpansionProcessorCore;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProcessorBlockCore;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProcessorRecord;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class QSYSEventsFileExpansionProcessor 
extends QSYSEventsFileExpansionProcessorCore
{
	IFile _eventsFile;			
	private String _projectName = null;
	
	public QSYSEventsFileExpansionProcessor(IFile eventsFile) {
		super();
		_eventsFile = eventsFile;
	}
	
	/**
	 * Returns true when nothing was replaced, and false when markers were missing or have been
	 * replaced. A CoreException is rethrown as a SecondLevelHelpException.
	 */
	public boolean doPostProcessing() throws SecondLevelHelpException {
		if (_postProcessingNeeded && _containsPreCompileProcessorBlocks)
		{
			if (!determineAndSetMappingSupport(_currentProcessor))
				return true;
			
			try {
				IMarker[] markers = _eventsFile.findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", true, IResource.DEPTH_INFINITE); //$NON-NLS-1$
				// With no existing markers there are no attributes to copy, so nothing is
				// replaced.
				if (markers == null || markers.length == 0)
					return false;

				// Only the first marker's attributes are read, and they are applied to all the
				// replacement markers.
				String sourceType = (String)markers[0].getAttribute("sourceType"); //$NON-NLS-1$
				String profileName = (String) markers[0].getAttribute("profileName"); //$NON-NLS-1$
				String projectName = _projectName;
				String connectionName = (String) markers[0].getAttribute("connectionName"); //$NON-NLS-1$

				// replace the existing markers with ones created by the processor block
				_eventsFile.deleteMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", true, IResource.DEPTH_INFINITE ); //$NON-NLS-1$
				((QSYSEventsFileProcessorBlock)_currentProcessor).createMarkers(sourceType, projectName, connectionName, profileName);
			} catch (CoreException e)
			{
				throw new SecondLevelHelpException(e.getMessage(), "", e);
			}
			return false;
		}
		else
			return true;
	}
	
	protected QSYSEventsFileProcessorBlockCore constructEventsFileProcessorBlock(QSYSEventsFileProcessorRecord processorRecord) 
	{
		return new QSYSEventsFileProcessorBlock(processorRecord, _eventsFile);
	}
	
	protected void setProjectName(String prjName) {
		_projectName = prjName;
	}
}
