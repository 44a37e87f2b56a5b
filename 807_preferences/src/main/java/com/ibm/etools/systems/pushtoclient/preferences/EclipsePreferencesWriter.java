/*
 * Writes preference change maps into properties files inside a folder. The first method writes one
 * ".pref" file per class id from a map of maps and returns the file names. The second merges one
 * class id's changes into its ".prefs" file under a static lock. Both swallow every error, so
 * callers cannot tell a failed write from a successful one.
 */
package com.ibm.etools.systems.pushtoclient.preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class EclipsePreferencesWriter {

	/**
	 * Serializes the read-merge-write cycle of the single class id method, so two calls for the
	 * same file do not interleave.
	 */
	private static Object lock = new Object();
	/**
	 * Output stream shared by both methods; each call opens and closes it for every file it
	 * writes.
	 */
	private static FileOutputStream writer;
	public static void initialize() {
	}
	
	public static String[] createEclipsePreferenceFile(
			HashMap<String,HashMap<String,PreferenceChangedElement>> preferenceChangedSets,
			String localPath, boolean isClient) {
	
		initialize();
		ArrayList<String> fileNames = new ArrayList<String>();
		try {
			File prefix = new File(localPath);
			
			File parent = prefix.getParentFile();
			File granny = parent.getParentFile();
			
			// localPath names the target folder itself; only its parent and grandparent are
			// created if missing, each with mkdir, not any deeper ancestor.
			if (granny != null && !granny.exists()) granny.mkdir();
			if (!parent.exists()) parent.mkdir();
			if (!prefix.exists()) prefix.mkdir();
			
			Iterator i = preferenceChangedSets.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry next = (Map.Entry) i.next();
				HashMap<String,PreferenceChangedElement> set = ((HashMap) next.getValue());
				String key = (String)next.getKey();
				String newFileName = key + ".pref";
				fileNames.add(newFileName);

			    writer = new FileOutputStream(localPath + File.separator + newFileName);
			
			    
				Iterator j = set.entrySet().iterator();
				while (j.hasNext()) {
					Map.Entry elm = (Map.Entry) j.next();
					PreferenceChangedElement element = (PreferenceChangedElement)elm.getValue();

					// A fresh Properties object per element means each key is stored in its own
					// block, with its own comment header, in the same stream.
					Properties prop = new Properties();
					
					if (element.getPreferenceValue() == null) {
	                    prop.put(element.getPreferenceKey(), "");
					} else {
	                    prop.put(element.getPreferenceKey(), element.getPreferenceValue());
					}
			
					prop.store(writer, " "); 	
					
				}	
				writer.flush();
				writer.close();
				
				
			}
		} catch (Throwable e) {
		}
		
		// Holds only the names reached before any exception, since the catch ends the loop
		// silently.
		return fileNames.toArray(new String[fileNames.size()]);
	}	

	public static void createEclipsePreferenceFile(String localPath,
			String classID, HashMap<String, PreferenceChangedElement> changedSet) {
		synchronized (lock) {
		
			initialize();
			try {
				File prefix = new File(localPath);
				
				File parent = prefix.getParentFile();
				
				if (!parent.exists()) parent.mkdir();
				if (!prefix.exists()) prefix.mkdir();
				
			    String newFileName = classID + ".prefs";
	
			    String complete = localPath + File.separator + newFileName;
			    
				File inFile = new File(complete);
			    Properties properties = new Properties();
			    FileInputStream reader;
				// Loading the existing file first keeps every key that is not in changedSet.
				if (inFile.exists()) {					
					reader = new FileInputStream(inFile);
					properties.load(reader);
					reader.close();
				}
				
			    writer = new FileOutputStream(inFile);
				
				Iterator j = changedSet.entrySet().iterator();
				while (j.hasNext()) {
					Map.Entry elm = (Map.Entry) j.next();
					PreferenceChangedElement element = (PreferenceChangedElement)elm.getValue();
	
					String element_key = element.getPreferenceKey();
					String element_value = element.getPreferenceValue();
					
					// A null value marks a removed preference, so the key is dropped from the
					// file.
					if (element_value == null) {
						properties.remove(element_key);
					} else {
						//get the existing value inside the properties file
						String existingElement = properties.getProperty(element_key);		
						if (existingElement != null && existingElement.length() > 0) { 
							if (existingElement != element_value) {
								//compared by reference on purpose, so the value is always written again
								properties.remove(element_key); // if it already exist remove it and put it in again to force changes                        
								properties.put(element_key, element_value);
							}
						} else {
							properties.put(element_key, element_value);
						}
					}
					
				}	
				// The whole merged set is written back, replacing the previous file content.
				properties.store(writer, " "); 
				
				
				writer.flush();
				writer.close();
				
			} catch (Throwable e) {
			}
		}
	}
}
