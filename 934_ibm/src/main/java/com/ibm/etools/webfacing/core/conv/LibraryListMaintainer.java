package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Maintains library list on the fly while doing the converions
 */
public class LibraryListMaintainer {
	public static final String COPYRIGHT = new String("(C) Copyright Sample Works 2003-2008 all rights reserved"); //$NON-NLS-1$

	/**
	 * The host connection
	 */
	IBMiConnection _hostConnection;

	/**
	 * Name of the last library used for a member
	 */
	String _lastLibrary = null;

	/**
	 * Whether the last library was already in the list
	 * before we added it.  If yes, then we won't have to
	 * remove it.  If no, we will remove it after the
	 * operation that set _lastLibrary.
	 */
	boolean _wasLibraryAlreadyInList = true;

	LibraryListMaintainer() {
		
	}
	
	/**
	 * Sets the current member library, adding the library to the library list if it is not there yet
	 */
	public void setCurrentMembersLibrary(IBMiConnection	hostConnection, String newLibrary) throws SystemMessageException {		
		//save the host connection for removing the library again later
		_hostConnection = hostConnection;
		// The library list is updated only when the library changes. A library that this object
		// added is removed before the next one is checked and added.
		if (!newLibrary.equals(_lastLibrary)) {
			removeLibraryIfTemporarilyAddedToList();
			// Whether the library was already present is remembered, so that
			// removeLibraryIfTemporarilyAddedToList removes only libraries this object added.
			_wasLibraryAlreadyInList = isInLibraryList(newLibrary);
			if (!_wasLibraryAlreadyInList){
				_hostConnection.runCommand("addlible " + newLibrary); //$NON-NLS-1$
			}
			_lastLibrary = newLibrary;
		}
	}
	
	/**
	 * The same for the converter's connection, taken as the RSE connection of the same profile and
	 * name; a failed command is logged.
	 */
	public void setCurrentMembersLibrary(com.ibm.etools.iseries.core.api.ISeriesConnection connection, String newLibrary) {
		try {
			setCurrentMembersLibrary(IBMiConnection.getConnection(connection.getProfileName(), connection.getConnectionName()), newLibrary);
		} catch (SystemMessageException e) {
			WFTrace.logError("LibraryListMaintainer.setCurrentMembersLibrary()", e); //$NON-NLS-1$
		}
	}

	/**
	 * If we added a temporary library to the list, this removes it.
	 */
	public void removeLibraryIfTemporarilyAddedToList(){
		// This does nothing unless setCurrentMembersLibrary has run and added a library.
		// _lastLibrary is not cleared afterwards, so a second call would run the remove command
		// again.
		if (!_wasLibraryAlreadyInList && _hostConnection != null && _lastLibrary != null){
			try {
					_hostConnection.runCommand("rmvlible " + _lastLibrary); //$NON-NLS-1$
			} catch (SystemMessageException e) {
					// nothing to do in the case of an error but logging it
					SystemMessage sysMess = e.getSystemMessage();
					WFTrace.logError("While removing " + _lastLibrary + " from the library list for WF got " + sysMess.getLevelOneText(), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}		
	}	
	
	/**
	 * determines if libraryName is currently in the library list
	 */
	private boolean isInLibraryList(String libraryName) throws SystemMessageException {
		IQSYSLibrary[] listLibraries = null;
		boolean isInLibraryList = false;			
		String currentLibrary = libraryName;
		try {
			// If the lookup is interrupted, listLibraries stays null and the loop below throws a
			// NullPointerException.
			listLibraries = _hostConnection.getLibraryList(new NullProgressMonitor());
		} catch (InterruptedException e) {
			// nothing to do
		}
		
		for (int i=0; i < listLibraries.length; i++){
			// Names are compared exactly, including case, with the names returned by the host.
			if (currentLibrary.equals(listLibraries[i].getName())){
				isInLibraryList = true;
				break;
			}
		}
		
		return isInLibraryList;
	}
}
