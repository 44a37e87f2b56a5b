/*
 * Reads one preferences properties file into a map of change elements, taking the class id from
 * the file name.
 */
package com.ibm.etools.systems.pushtoclient.preferences;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class EclipsePreferencesReader {

	public HashMap<String, PreferenceChangedElement> loadPreferences(String localPreferenceFileName) {
		
		HashMap<String, PreferenceChangedElement> set = new HashMap<String, PreferenceChangedElement>(50);
		try {			
			
			IPath p1 = new Path(localPreferenceFileName);
			String lastSegment = p1.lastSegment();
			// The class id is the file name without its last extension, so
			// "org.eclipse.ui.ide.prefs" gives "org.eclipse.ui.ide"; a name with no dot makes
			// substring throw, which the catch below absorbs.
			String classID = lastSegment.substring(0, lastSegment.lastIndexOf("."));
			
			FileInputStream reader = new FileInputStream(localPreferenceFileName);
			
            Properties prop = new Properties();
            prop.load(reader);
            Iterator i = prop.entrySet().iterator();
            while (i.hasNext()) {         	   
                Map.Entry next = (Map.Entry) i.next();
                String value = (String)next.getValue();
                String key = (String)next.getKey();
                
                PreferenceChangedElement pref = new PreferenceChangedElement(classID, key, value);
                // A key appears only once in a Properties object, so the map gets one element per
                // key.
                set.put(pref.getPreferenceKey(), pref);
                
            }
            reader.close();
            
		} catch (Throwable e) {
			// Any failure is only printed, and the caller still gets a map, possibly empty.
			e.printStackTrace();
		}		
		return set;		
	}
	
}
