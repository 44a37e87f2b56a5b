/*
 * Fills the plugin's default-scope preference node with template text read from the .tmpl files in
 * the bundle's "template" folder, then has the default feature list save its values into the
 * default preference store. Each template is stored under "TEMPLATE:" plus the file's base name,
 * which is the key that Template.getDefaultTemplate and getTemplate look up. If locating the
 * folder throws an IOException, the method returns before any template or feature default is
 * stored.
 */
package com.ibm.etools.wdz.devtools.preferences;

import com.ibm.etools.wdz.devtools.DevToolsPlugin;
import com.ibm.etools.wdz.devtools.features.FeatureList;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {	
	
	public void initializeDefaultPreferences() {	
		IEclipsePreferences node = new DefaultScope().getNode("com.ibm.etools.wdz.devtools");
		File templateFolder = null;
		try {
			
			templateFolder = new File(FileLocator.toFileURL(FileLocator.find(
					DevToolsPlugin.getDefault().getBundle(), new Path(
							"template"), null)).getFile());

		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		String[] templatesToRead = {"program_comment","copybook_comment",
									"data_comment","env_comment",
									"id_comment","proc_comment",
									"copybook","program",
									"copybook","id_division",
									"data_division","proc_division",
									"env_division"};
		for (int i=0; i<templatesToRead.length;i++)
		{
			// Each id maps to a file name, for example "program" becomes program.tmpl inside the
			// template folder.
			File file = new File(templateFolder, templatesToRead[i]+".tmpl");

			InputStreamReader is = null;
			try {
				is = new FileReader(file);
				char[] buffer = new char[256];
				int read = 0;
				String template = "";
				// Reads up to 256 characters at a time and appends each chunk until read returns
				// -1 at end of file.
				while((read = is.read(buffer, 0, 256)) >= 0){
					template = template.concat(new String(buffer, 0, read));
				}				
				
				node.put("TEMPLATE:"+templatesToRead[i], template);
				is.close();					
			} catch (IOException e) {
				// A failed file skips only its own template, and the loop goes on to the next id.
				e.printStackTrace();
			}		
		}

		// Runs even when some template files could not be read.
		FeatureList fl = FeatureList.getDefaultFeatureList();
		fl.saveToPreferences(DevToolsPlugin.getDefault().getDefaultPreferenceStore(), true);
	}
}
