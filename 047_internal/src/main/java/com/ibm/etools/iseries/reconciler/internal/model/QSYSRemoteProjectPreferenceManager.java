package com.ibm.etools.iseries.reconciler.internal.model;

import com.ibm.etools.iseries.reconciler.internal.Activator;
import com.ibm.etools.systems.projects.core.model.FileTypeElement;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.services.clientserver.search.SystemNonRegexMatcher;

/**
 * This class manages the preferences for IBM i remote projects. 
 */
public class QSYSRemoteProjectPreferenceManager implements IRemoteProjectPreferenceManager 
{
	/**
	 * Lazy creation with no synchronization; two threads calling first at once could each build an
	 * instance.
	 */
	public static QSYSRemoteProjectPreferenceManager getInstance() 
	{
		if ( _instance == null )
		{
			_instance = new QSYSRemoteProjectPreferenceManager();
		}
		return _instance;
	}
	
	private IPreferenceStore _preferences;
	private FileTypeElement[] _elements;
	private static QSYSRemoteProjectPreferenceManager _instance;

	
	/**
	 * Constructor
	 */
	public QSYSRemoteProjectPreferenceManager() 
	{
		// Requires the plug-in activator to be started before the first instance is created.
		_preferences = Activator.getDefault().getPreferenceStore();
	}

	/**
	 * Sets the default values into the preference store.
	 */
	public void initDefaults() 
	{
		_preferences.setDefault(IQSYSRemoteProjectPreferenceConstants.FILE_TYPE_LIST, IQSYSRemoteProjectPreferenceConstants.DEFAULT_FILE_TYPE_LIST);
		_preferences.setDefault(IQSYSRemoteProjectPreferenceConstants.SHOW_PROJECTS, true);
	}
	
	/**
	 * Restore the default value in the preference store.
	 */
	public void restoreDefaults() 
	{
		String fileTypesStr = _preferences.getDefaultString(IQSYSRemoteProjectPreferenceConstants.FILE_TYPE_LIST);
		// Replaces the cached elements with the defaults but does not write them back to the
		// store.
		parsePreferenceString(fileTypesStr);
		
		// Now lets handle the setting of the show projects value for this manager
		boolean showProjects = _preferences.getDefaultBoolean(IQSYSRemoteProjectPreferenceConstants.SHOW_PROJECTS);
		setShowProjects(showProjects);
	}

	
	/**
	 * Loads the file types from the preference store. All file type data
	 * is kept in a single parsable string.
	 */
	private void loadFileTypes()
	{
		// set the values into the manager with in string format
		String fileTypesStr = _preferences.getString(IQSYSRemoteProjectPreferenceConstants.FILE_TYPE_LIST);
		parsePreferenceString(fileTypesStr);
	}

	
	/**
	 * Parses the preference string into the correct file type elements.
	 * @param fileTypesStr The file type element string to parse
	 */
	private void parsePreferenceString(String fileTypesStr) 
	{
		// A null or empty string yields an empty array rather than null, so getFileTypes never
		// loads again after this.
		if ( (fileTypesStr != null) && (fileTypesStr.length() > 0) )
		{
			String[] fileTypes = fileTypesStr.split(",");
			_elements = new FileTypeElement[fileTypes.length];
			for ( int i = 0; i < fileTypes.length ; i++ )
			{
				String[] fileType = fileTypes[i].split(":");
				String pattern = fileType[0];
				boolean isIgnored = false;
				try
				{
					// An entry with no ':' throws here and is kept as not ignored;
					// Boolean.parseBoolean treats anything but "true" (any case) as false.
					isIgnored = Boolean.parseBoolean(fileType[1]);
				}
				catch(Exception e){}
				_elements[i] = new FileTypeElement(pattern, isIgnored);
			}
		}
		else
		{
			_elements = new FileTypeElement[0];
		}
	}	
	
	/**
	 * Stores the file types into the preference store as a comma separated string
	 * and saves the store if it is persistent.
	 */
	private void saveFileTypes()
	{
		// if we don't have any thing to save in here then go no further
		if ( (_elements == null) || (_elements.length <= 0) )
		{	
			// An empty list is never written, so removing the last entry leaves the old stored
			// string in place and it comes back on the next load.
			return;
		}

		// otherwise lets put the elements back into the preferences in a parsable string format
		// keep in mind here if you wanted to do something like "IGNORE" or "DONT_UPDATE" or
		// some other marker you would have to change the way the 'isIgnored' boolean value was
		// being set into the preference store
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < _elements.length ; i++ )
		{
			// Relies on FileTypeElement.toString producing the "pattern:flag" form that
			// parsePreferenceString reads back.
			buffer.append(_elements[i].toString());
			if ( (i+1) < _elements.length )
			{
				buffer.append(',');
			}
		}
		_preferences.setValue(IQSYSRemoteProjectPreferenceConstants.FILE_TYPE_LIST, buffer.toString());
		if ( _preferences instanceof IPersistentPreferenceStore )
		{
			IPersistentPreferenceStore prefs = (IPersistentPreferenceStore)_preferences;
			try
			{
				prefs.save();
			}
			catch (IOException e)
			{
				// log the failure to the plug-in log
				Plugin plugin = Activator.getDefault();
				ILog log = Activator.getDefault().getLog();
				String message = "Exception occured while saving preferences";
				IStatus status = new Status(IStatus.ERROR, plugin.getBundle().getSymbolicName(), message, e);
				log.log(status);
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Return the array of file types. If there are no file types, lets load them up from
	 * the preferences. 
	 */
	public FileTypeElement[] getFileTypes() 
	{
		// Null means not yet loaded; an empty array after a load does not trigger another load.
		if ( _elements == null )
		{
			// the file types are loaded lazily on first request
			loadFileTypes();
		}
		return _elements;
	}


	/**
	 * Lets set the file types into the preference store.
	 * 
	 * @param elements The elements or null to be saved.
	 */
	public void setFileTypes(FileTypeElement[] elements) 
	{
		_elements = elements;
		// Passing null stores nothing; the next getFileTypes reloads from the preference store.
		saveFileTypes();
	}



	/**
	 * Adds a new FiletypeElement to the collection of known file types.
	 * @param element The element
	 */
	public void addFileType(FileTypeElement element) 
	{
		// get the current file types right away 
		FileTypeElement[] elements = getFileTypes();
		
		// Add the current elements into a list, then add the element that is about to be added.
		List<FileTypeElement> list = new ArrayList<FileTypeElement>();
		for ( int i = 0; i < elements.length; i++ )
		{
			list.add(elements[i]);
		}
		list.add(element);
		
		// set the elements into the store(Basically set the _elements field)
		setFileTypes(list.toArray(new FileTypeElement[list.size()]));
	}
	


	
	/**
	 * Removes the passed in element from the storage.
	 * @param element The element to remove
	 */
	public void removeFileType(FileTypeElement element) 
	{
		// get the current file types right away 
		FileTypeElement[] elements = getFileTypes();
		
		// Add the current elements into a list, leaving out the element that is to be removed.
		List<FileTypeElement> list = new ArrayList<FileTypeElement>();
		for ( int i = 0; i < elements.length; i++ )
		{
			// Removes every entry equal to the argument, not just the first.
			if ( (element == elements[i]) || (elements[i].equals(element)) )
			{
				continue;
			}
			list.add(elements[i]);
		}

		// set the elements into the store(Basically set the _elements field)
		setFileTypes(list.toArray(new FileTypeElement[list.size()]));
	}


	/**
	 * Determines whether file is a file which should be ignored. Basically it
	 * will loop through all the ignored file type patterns and determine if any of them
	 * match the name of the passed in file.
	 * @param file The file to compare
	 * @return true, if is a file to ignore. 
	 */
	@Override
	public boolean isIgnoredFile(IFile file)
	{
		// get all the file type filters
		FileTypeElement[] elements = getFileTypes();
		String fileName = file.getName();
		
		// loop through all the elements
		for ( int i = 0; i < elements.length; i++ )
		{
			FileTypeElement element = elements[i];
			
			// if it isn't set to be ignored then continue
			if ( !element.isIgnored() )
			{
				continue;
			}
			
			//lets do the comparison using a non-regex matcher
			SystemNonRegexMatcher matcher = new SystemNonRegexMatcher(element.getPattern(), true, false);
			if ( matcher.match(fileName) )
			{
				return true;
			}
		}

		return false;
	}
	
	
	public void addSupportedProjectBuildNature(String natureID) {}

	
	public void removeSupportedProjectBuildNature(String natureID) {}

	
	public void addSupportedOfflineNature(String natureID) {}

	
	public void removeSupportedOfflineNature(String natureID) {}

	
	public boolean supportsOffline(IProject project) 
	{
		return false;
	}	

	
	public boolean supportsBuild(IProject project) 
	{
		return false;
	}
	
	
	public boolean deleteRemoteOnLocalDeletion() 
	{
		return false;
	}

	
	public boolean promptForRemoteDelete() 
	{
		return true;
	}

	
	public FileTypeElement[] getFileClassifications() 
	{
		// TODO: please implement
		return null;
	}


	public void setFileClassifications(FileTypeElement[] elements) 
	{
		// TODO: please implement
	}


	public void addFileClassification(FileTypeElement element) 
	{
		// TODO: please implement
	}


	public void removeFileClassification(FileTypeElement element) 
	{
		// TODO: please implement
	}


	public boolean getShowProjects() 
	{
		boolean showProjects = _preferences.getBoolean(IQSYSRemoteProjectPreferenceConstants.SHOW_PROJECTS);
		return showProjects;
	}


	public void setShowProjects(boolean showProjects) 
	{
		_preferences.setValue(IQSYSRemoteProjectPreferenceConstants.SHOW_PROJECTS, showProjects);
	}
}
