/*
 * Singleton that keeps Unix remote project preferences: ignored file-type patterns, file
 * classification patterns, and the project natures that support build or offline use. The pattern
 * lists are parsed from the plugin's preference store on first access into FileTypeElement arrays,
 * and they are written back as comma-joined strings on every set, add or remove. isIgnoredFile
 * matches a file name against the flagged patterns, caching one matcher per element and one answer
 * per file. setFileTypes clears the answer cache so results follow pattern changes. Nature lists
 * are not cached; each call reads and rewrites the store.
 */
package com.ibm.etools.systems.projects.internal.core.model;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.FileTypeElement;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.services.clientserver.search.SystemNonRegexMatcher;

public class UnixRemoteProjectPreferenceManager implements IRemoteProjectPreferenceManager
{

	/**
	 * Created lazily by getInstance on its first call.
	 */
	public static UnixRemoteProjectPreferenceManager _instance;
	/**
	 * Null until first loaded, so read it through getFileTypes rather than directly.
	 */
	private FileTypeElement[] _elements;
	private FileTypeElement[] _classificationElements;
	
	private IPreferenceStore _preferences;
	/**
	 * Keyed by FileTypeElement, so lookups rely on that class's equals and hashCode; entries are
	 * never removed.
	 */
	private HashMap<FileTypeElement, SystemNonRegexMatcher> _matchers;
	/**
	 * Holds each file's isIgnoredFile answer, keyed per IFile even though matching uses only the
	 * name.
	 */
	private HashMap<IFile, Boolean> _ignoredCache;
	
	private UnixRemoteProjectPreferenceManager()
	{
		_preferences = ProjectsCorePlugin.getDefault().getPreferenceStore();
		_matchers = new HashMap<FileTypeElement, SystemNonRegexMatcher>();
		_ignoredCache = new HashMap<IFile, Boolean>();
	}
	
	public static UnixRemoteProjectPreferenceManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new UnixRemoteProjectPreferenceManager();
		}
		return _instance;
	}
	
	// IRemoteProjectPreferenceManager implementation
	
	public void initDefaults()
	{
		// Registers default values only; values the user has stored stay in effect.
		_preferences.setDefault(IUnixRemoteProjectPreferenceConstants.FILE_TYPE_LIST,
				IUnixRemoteProjectPreferenceConstants.DEFAULT_FILE_TYPE_LIST);
		
		_preferences.setDefault(IUnixRemoteProjectPreferenceConstants.FILE_CLASSIFICATION_LIST,
				IUnixRemoteProjectPreferenceConstants.DEFAULT_FILE_CLASSIFICATION_LIST);
		
		_preferences.setDefault(IUnixRemoteProjectPreferenceConstants.SUPPORTED_BUILD_NATURE_LIST,
				IUnixRemoteProjectPreferenceConstants.DEFAULT_SUPPORTED_BUILD_NATURE_LIST);
		
		_preferences.setDefault(IUnixRemoteProjectPreferenceConstants.SUPPORTED_OFFLINE_NATURE_LIST,
				IUnixRemoteProjectPreferenceConstants.DEFAULT_SUPPORTED_OFFLINE_NATURE_LIST);
	}
	
	public void restoreDefaults()
	{
		// Replaces both in-memory lists with parsed defaults but writes nothing to the store and
		// does not clear the ignored-file cache.
		String fileTypesStr =
			_preferences.getDefaultString(
					IUnixRemoteProjectPreferenceConstants.FILE_TYPE_LIST);
		
        _elements = parsePreferenceString(fileTypesStr);
        
        String fileClassificationsStr =
        	_preferences.getDefaultString(
        			IUnixRemoteProjectPreferenceConstants.FILE_CLASSIFICATION_LIST);
        
        _classificationElements = parsePreferenceString(fileClassificationsStr);
	}
	
	private void loadFileTypes()
	{
		String fileTypesStr =
			_preferences.getString(
					IUnixRemoteProjectPreferenceConstants.FILE_TYPE_LIST);
        
        _elements = parsePreferenceString(fileTypesStr);
	}
	
	private void loadFileClassifications()
	{
		String fileClassificationsStr =
        	_preferences.getString(
        			IUnixRemoteProjectPreferenceConstants.FILE_CLASSIFICATION_LIST);
	        
        _classificationElements = parsePreferenceString(fileClassificationsStr);
	}
	
	/**
	 * Example: "*.o:true,.*:false" splits into two entries, pattern "*.o" with flag true and ".*"
	 * with flag false. An entry with no colon throws at fileType[1], which is caught, so its flag
	 * stays false. parseBoolean gives true only for "true" in any case. Given "a:b:true", the
	 * pattern is "a" and the flag is read from "b", so it is false.
	 */
	private FileTypeElement[] parsePreferenceString(String fileTypesStr)
	{
		FileTypeElement[] elements = null;
		
		if (fileTypesStr != null && fileTypesStr.length() > 0)
        {
	        String[] fileTypes = fileTypesStr.split(","); //$NON-NLS-1$
	        
	        elements = new FileTypeElement[fileTypes.length];
	        
	        for (int i = 0; i < fileTypes.length; i++)
	        {
	        	String[] fileType = fileTypes[i].split(":"); //$NON-NLS-1$
	        	String pattern = fileType[0];
	        	boolean isIgnored = false;
	        	
	        	try
	        	{
		        	isIgnored = Boolean.parseBoolean(fileType[1]);
	        	}
	        	catch (Exception exc)
	        	{
	        	}
	        	
	        	elements[i] = new FileTypeElement(pattern, isIgnored);
	        }
        }
		else
		{
			// Null or empty input yields an empty array, never null, so callers can loop without a
			// null check.
			elements = new FileTypeElement[0];
		}
		
		return elements;
	}
	
	private void saveFileTypes()
	{
		// A null or empty array writes nothing, so the stored string keeps its earlier value in
		// that case.
		if (_elements != null && _elements.length > 0)
		{
			StringBuffer buffer = new StringBuffer();
			
			for (int i = 0; i < _elements.length; i++)
			{
				// The stored text is each element's toString joined by commas with no trailing
				// comma; parsePreferenceString reads it back.
				buffer.append(_elements[i].toString());
				
				if ((i + 1) < _elements.length)
				{
					buffer.append(',');
				}
			}
			
			_preferences.setValue(IUnixRemoteProjectPreferenceConstants.FILE_TYPE_LIST,
					buffer.toString());
		}
	}
	
	private void saveFileClassifications()
	{
		// Same null-or-empty rule as saveFileTypes: the stored value is kept.
		if (_classificationElements != null && _classificationElements.length > 0)
		{
			StringBuffer buffer = new StringBuffer();
			
			for (int i = 0; i < _classificationElements.length; i++)
			{
				buffer.append(_classificationElements[i].toString());
				
				if ((i + 1) < _classificationElements.length)
				{
					buffer.append(',');
				}
			}
			
			_preferences.setValue(
					IUnixRemoteProjectPreferenceConstants.FILE_CLASSIFICATION_LIST,
					buffer.toString());
		}
	}

	/**
	 * Loads from the store on the first call only; later calls return the same array, not a copy.
	 */
	public FileTypeElement[] getFileTypes()
	{
		if (_elements == null)
        {
	        loadFileTypes();
        }
		
		return _elements;
	}
	
	public FileTypeElement[] getFileClassifications()
	{
		if (_classificationElements == null)
		{
			loadFileClassifications();
		}
		
		return _classificationElements;
	}

	public void setFileTypes(FileTypeElement[] elements)
	{
		// The array is kept as given and saved at once; the ignored cache is then cleared because
		// its answers were computed from the old list.
		_elements = elements;
		saveFileTypes();
		_ignoredCache.clear();
	}
	
	public void setFileClassifications(FileTypeElement[] elements)
	{
		// Classifications play no part in isIgnoredFile, so no cache is cleared here.
		_classificationElements = elements;
		saveFileClassifications();
	}
	
	public void addFileType(FileTypeElement element)
	{
		// Builds a new array with the element appended and goes through setFileTypes, so the
		// change is saved and cached answers are dropped; duplicates are not checked.
		FileTypeElement[] elements = getFileTypes();
		List<FileTypeElement> list = new ArrayList<FileTypeElement>();
		
		for (int i = 0; i < elements.length; i++)
		{
			list.add(elements[i]);
		}
		
		list.add(element);
		setFileTypes(list.toArray(new FileTypeElement[list.size()]));
	}
	
	public void addFileClassification(FileTypeElement element)
	{
		FileTypeElement[] elements = getFileClassifications();
		List<FileTypeElement> list = new ArrayList<FileTypeElement>();
		
		for (int i = 0; i < elements.length; i++)
		{
			list.add(elements[i]);
		}
		
		list.add(element);
		setFileClassifications(list.toArray(new FileTypeElement[list.size()]));
	}
	
	public void removeFileType(FileTypeElement element)
	{
		FileTypeElement[] elements = getFileTypes();
		List<FileTypeElement> list = new ArrayList<FileTypeElement>();
		
		for (int i = 0; i < elements.length; i++)
		{
			// Drops every entry that is the same object as element or equal to it, so duplicates
			// go together; if nothing matches, the unchanged list is still saved.
			if (elements[i] != element && !elements[i].equals(element))
			{
				list.add(elements[i]);
			}
		}
		
		setFileTypes(list.toArray(new FileTypeElement[list.size()]));
	}
	
	public void removeFileClassification(FileTypeElement element)
	{
		FileTypeElement[] elements = getFileClassifications();
		List<FileTypeElement> list = new ArrayList<FileTypeElement>();
		
		for (int i = 0; i < elements.length; i++)
		{
			if (elements[i] != element && !elements[i].equals(element))
			{
				list.add(elements[i]);
			}
		}
		
		setFileClassifications(list.toArray(new FileTypeElement[list.size()]));
	}
	
	public boolean isIgnoredFile(IFile file)
	{
		// A cached answer is returned without checking the patterns again; only setFileTypes
		// clears these answers.
		Boolean cachedBool = _ignoredCache.get(file);
		
		if (cachedBool != null)
		{
			return cachedBool.booleanValue();
		}
		
		FileTypeElement[] elements = getFileTypes();
		String fileName = file.getName();

		for (int i = 0; i < elements.length; i++)
		{
			FileTypeElement element = elements[i];

			// Only entries flagged true can mark a file ignored, and the first matching one
			// decides. Example: "report.lst" matches "*.lst:true", so true is cached and returned.
			if (element.isIgnored())
			{
				SystemNonRegexMatcher matcher = getMatcherFor(element);

				if (matcher.match(fileName))
				{
					// Save this value to the cache
					_ignoredCache.put(file, new Boolean(true));
					return true;
				}
			}
		}

		// Save this value to the cache
		_ignoredCache.put(file, new Boolean(false));
		return false;
	}
	
	private SystemNonRegexMatcher getMatcherFor(FileTypeElement element)
	{
		SystemNonRegexMatcher matcher = _matchers.get(element);

		if (matcher == null)
		{
			// Built from the element's pattern on first use and reused for later files.
			matcher = new SystemNonRegexMatcher(element.getPattern(), true, false);
			_matchers.put(element, matcher);
		}

		return matcher;
	}
	
	public void addSupportedOfflineNature(String natureID) {
		addSupportedNature(natureID, IUnixRemoteProjectPreferenceConstants.SUPPORTED_OFFLINE_NATURE_LIST);
	}
	
	public void addSupportedProjectBuildNature(String natureID) {
		addSupportedNature(natureID, IUnixRemoteProjectPreferenceConstants.SUPPORTED_BUILD_NATURE_LIST);
	}

	/**
	 * Example: "a,b" plus "c" becomes "a,b,c", while plus "a" it stays as it is. When the stored
	 * string is null or empty nothing is written, so an ID is never added to an empty list.
	 */
	private void addSupportedNature(String natureID, String natureListType) {
		String naturesStr =
			_preferences.getString(natureListType);
		
		if (naturesStr != null &&
				naturesStr.length() > 0) {
			String[] natures = naturesStr.split(","); //$NON-NLS-1$
			
			if (!containsNature(natures, natureID)) {
				naturesStr += ","+natureID; //$NON-NLS-1$
				
				_preferences.setValue(natureListType,
						naturesStr);
			}
		}
	}
	
	private String[] getSupportedProjectBuildNatures() {
		return getSupportedNatures(
				IUnixRemoteProjectPreferenceConstants.SUPPORTED_BUILD_NATURE_LIST);
	}
	
	private String[] getSupportedOfflineNatures() {
		return getSupportedNatures(
				IUnixRemoteProjectPreferenceConstants.SUPPORTED_OFFLINE_NATURE_LIST);
	}
	
	private String[] getSupportedNatures(String natureListType) {
		String offlineNaturesStr =
			_preferences.getString(
					natureListType);
		
		// Returns the raw comma-split entries, or an empty array when the stored string is null or
		// empty.
		if (offlineNaturesStr != null &&
				offlineNaturesStr.length() > 0) {
			String[] natures = offlineNaturesStr.split(","); //$NON-NLS-1$
			return natures;
		}
		
		return new String[0];
	}
	
	private boolean containsNature(String[] natures, String natureID) {
		for (int i = 0; i < natures.length; i++) {
			String nature = natures[i];
			
			// The match is exact and case-sensitive with no trimming, so " x" does not match "x".
			if (natureID.equals(nature)) {
				return true;
			}
		}
		
		return false;
	}
	
	public void removeSupportedProjectBuildNature(String natureID) {
		removeSupportedNature(natureID,
				IUnixRemoteProjectPreferenceConstants.SUPPORTED_BUILD_NATURE_LIST);
	}
	
	public void removeSupportedOfflineNature(String natureID) {
		removeSupportedNature(natureID,
				IUnixRemoteProjectPreferenceConstants.SUPPORTED_OFFLINE_NATURE_LIST);
	}
	
	/**
	 * Rebuilds the list without any entry equal to the ID. Example: "a,b,a" minus "a" becomes "b".
	 * If the ID is absent, the store is not written.
	 */
	private void removeSupportedNature(String natureID, String natureListType) {
		String naturesStr =
			_preferences.getString(
					natureListType);
		
		if (naturesStr != null &&
				naturesStr.length() > 0) {
			String newNaturesStr = null;
			String[] natures =
				naturesStr.split(","); //$NON-NLS-1$
			
			if (containsNature(natures, natureID)) {
				for (int i = 0; i < natures.length; i++) {
					String nature = natures[i];
					
					if (!natureID.equals(nature)) {
						if (newNaturesStr == null) {
							newNaturesStr = nature;
						} else {
							newNaturesStr += ","+nature; //$NON-NLS-1$
						}
					}
				}
				
				_preferences.setValue(
						natureListType,
						newNaturesStr);
			}
		}
	}
	
	@Override
	public boolean supportsBuild(IProject project) {
		String[] supportedNatures = getSupportedProjectBuildNatures();
		
		boolean supported = false;
		for (int i = 0; i < supportedNatures.length && !supported; i++) {
			String nature = supportedNatures[i];
			try {
				supported = project.hasNature(nature);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		return supported;
	}
	
	@Override
	public boolean deleteRemoteOnLocalDeletion() {
		
		IPreferenceStore prefs = ProjectsCorePlugin.getDefault().getPreferenceStore();
		
		// Read straight from the plugin's preference store by key; a key with no stored or default
		// value gives false.
		boolean doRemoteDelete =
			prefs.getBoolean("com.ibm.etools.systems.projects.core.delete_remote_on_local_delete"); //$NON-NLS-1$
		
		return doRemoteDelete;
	}
	
	@Override
	public boolean promptForRemoteDelete() {
		IPreferenceStore prefs = ProjectsCorePlugin.getDefault().getPreferenceStore();
		
		// Read the same way as deleteRemoteOnLocalDeletion, so an unset key also gives false here.
		boolean doPrompt =
			prefs.getBoolean("com.ibm.etools.systems.projects.core.prompt_for_remote_delete"); //$NON-NLS-1$
		
		return doPrompt;
	}
	
	@Override
	public boolean supportsOffline(IProject project) {
		String[] supportedNatures = getSupportedOfflineNatures();
		
		boolean supported = false;
		for (int i = 0; i < supportedNatures.length && !supported; i++) {
			String nature = supportedNatures[i];
			try {
				supported = project.hasNature(nature);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		return supported;
	}
}
