package com.ibm.etools.systems.pushtoclient.preferences;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.ui.PlatformUI;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Watches the whole preference tree and records each change to an instance-scope preference in a
 * per-plugin file in the changed preferences folder.
 */
public class EclipsePreferenceListener implements IEclipsePreferences.IPreferenceChangeListener,
		IEclipsePreferences.INodeChangeListener {

	// key for the HashMap is the ID of plugin and prefrence get changes
	private static HashMap<String,HashMap<String,PreferenceChangedElement>> _preferenceChangedSets;
	private static EclipsePreferenceListener _instance = new EclipsePreferenceListener();
	private String _changedFolder;
	private IFolder _changedPreferencesFolder;
	private IgnoredPreferences _ignoredPreferences;
	
	private EclipsePreferenceListener() {
		
	}
	
	public void initialize() {
		if (PlatformUI.isWorkbenchRunning()) {
			// Only set up when the workbench is running; otherwise the map and ignore list stay
			// null, and no listeners are registered.
			_preferenceChangedSets = new HashMap<String,HashMap<String,PreferenceChangedElement>>(100);
			_ignoredPreferences = IgnoredPreferences.getInstance();
			
			IEclipsePreferences n = Platform.getPreferencesService().getRootNode();
			addListeners(n);
		}
	}
	
	private IFolder getChangedPreferencesFolder() {
		if (_changedPreferencesFolder == null) {
			InitialPreferences initialPrefs = InitialPreferences.getInstance();
			if (initialPrefs != null) {
				_changedPreferencesFolder = initialPrefs.getChangedFolder();
			}
		}
		return _changedPreferencesFolder;
	}
	
	private String getChangedFolder() {
		if (_changedFolder == null) {
			IFolder f = getChangedPreferencesFolder();
			// Throws a NullPointerException when the changed folder could not be resolved, for
			// example when the project does not exist yet.
			_changedFolder = f.getLocation().toOSString();
		}
		return _changedFolder;
	}
	
	/**
	 * Registers on this node and recursively on every existing child; nodes added later are picked
	 * up by added().
	 */
	private void addListeners(IEclipsePreferences node) {
		
		//add listeneres to itself.
		node.addPreferenceChangeListener(this);
		node.addNodeChangeListener(this);
		
		//process all of the children
		try {
			for (String cn : node.childrenNames()) {				
				IEclipsePreferences child = (IEclipsePreferences) node.node(cn);
				addListeners(child);
			}
		} catch (BackingStoreException e) {
			//node does not exist, do not try walking the children
		}
	}
	
	public static EclipsePreferenceListener getInstance() {
		return _instance;
	}

	// whenever get preference changes, save them into the properties file
	@Override
	public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
		
		String value = null; 
		String path = event.getNode().absolutePath();
		
		// only save the preference changes in Node "instance"
		// all other preferences changes get ignored
		if(path.contains("instance")){
			
			// For a path such as "/instance/org.foo/a/b" with key "k", classId is "org.foo" and
			// prefKey is "a/b/k"; for "/instance/org.foo" prefKey is just "k".
			StringTokenizer tokenizer = new StringTokenizer(event.getNode().absolutePath(),"/");
			//class id is always the second token
			tokenizer.nextToken();
			String classId = tokenizer.nextToken();
			String prefKey = null;
			if(tokenizer.hasMoreTokens()){
				prefKey = tokenizer.nextToken();
				// if preference Key get separate
				// then append them together
				while(tokenizer.hasMoreTokens()){
					prefKey += "/" + tokenizer.nextToken();
				}
				prefKey += "/" + event.getKey();
			} else {
				prefKey = event.getKey();
			}
			
				// A removed preference arrives with a null new value and is recorded as null, so
				// the writer drops it from the file.
				if(event.getNewValue() != null){
					value = event.getNewValue().toString().trim();
				}
				
				
				//If the value is an ignored preference then return
	            if(_ignoredPreferences.isIgnored(classId, prefKey)){
	                return;
	            }
				
				if (prefKey.equals("org.eclipse.debug.ui.PREF_LAUNCH_PERSPECTIVES")) {
					return;
				}

				if (prefKey.equals("org.eclipse.rse.preferences.order.connections")) {
					return;
				}
				
				if (prefKey.equals("useridperkey")) {
					return;
				}
				
				// Keeps only the latest value per key; an event that repeats the stored value
				// (both null, or equal text) returns without rewriting the file.
				PreferenceChangedElement change = new PreferenceChangedElement(classId, prefKey, value);
				HashMap<String,PreferenceChangedElement> changedSet = _preferenceChangedSets.get(classId);
				if (changedSet != null) {
					//There is already a map with this classId, check to see if this preference exists
					PreferenceChangedElement ch = changedSet.get(prefKey);
					if (ch != null) {
						//does this preference have a value that is not null and is it the same as the new value?
						if(ch.getPreferenceValue() == null && value == null)
						{
							//if both are empty return, nothing changed.
							return;
						}
						else if(ch.getPreferenceValue() != null && value != null && ch.getPreferenceValue().equals(value))
						{
							//if both values are equal return, nothing changed.
							return;
						}
					}	
					//add the changes to the classId specifics map
					changedSet.put(prefKey, change);
				} else {
					//This is the first preference change for this classId, create the map for this classId
					changedSet = new HashMap<String, PreferenceChangedElement>(10);
					changedSet.put(prefKey, change);
					_preferenceChangedSets.put(classId, changedSet);
					
				}
				if (changedSet != null) {
					String folder = getChangedFolder();
					// The whole set for this classId is merged into its file on every change, not
					// just the new entry.
					EclipsePreferencesWriter.createEclipsePreferenceFile(folder, classId, changedSet);
					// The workspace refresh runs on its own thread so that the listener does not
					// block the thread that changed the preference.
					Thread t = new Thread() {
						@Override
						public void run() {
							IFolder f = getChangedPreferencesFolder();
							try {
								if (f != null) {
									f.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
								}
							} catch (CoreException e) {
							} catch (NullPointerException e) {
								// May not exist yet
							}
						}
					};
					t.start();
				}
			
		}
		
	}
	
	
	@Override
	public void added(IEclipsePreferences.NodeChangeEvent event) {
		// Newly created nodes need their own listeners, since registration on a parent does not
		// cover its children.
		IEclipsePreferences childNode = (IEclipsePreferences) event.getChild();				
		addListeners(childNode);	
	}
	
	@Override
	public void removed(IEclipsePreferences.NodeChangeEvent event) {
	}

}
