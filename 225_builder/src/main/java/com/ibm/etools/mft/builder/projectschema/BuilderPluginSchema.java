/*
 * Loads a read-only builder schema from the .builder file inside a plugin: the constructor opens
 * that file through the plugin and hands a DataInputStream to the inherited load, and save refuses
 * to write.
 */
package com.ibm.etools.mft.builder.projectschema;

import com.ibm.etools.mft.builder.Trace;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

public class BuilderPluginSchema extends AbstractBuilderSchema{
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 
	
	private Plugin fPlugin;

	public BuilderPluginSchema(Plugin plugin) {
		// The name is built from the plugin ID; with ID a.b on a platform whose separator is '/',
		// it becomes platform:/plugin/a.b//.builder.
		super("platform:/plugin/" + plugin.getDescriptor().getUniqueIdentifier() + File.separatorChar + "/" + ".builder");
	
		fPlugin = plugin;

		Path path = new Path(IBuilderProjectConstants.FILE_PATH);
		InputStream pluginInputStream = null;
		
		// If the file is missing or cannot be opened or read, the failure is traced and the
		// constructor returns early, leaving the schema unloaded or partly loaded.
		try {
			pluginInputStream = plugin.openStream(path);
		} catch (FileNotFoundException fnfe) {
			Trace.trace("File not found \"" + this.getName() + "\"",fnfe);
			return;
		} catch (IOException ioe) {
			Trace.trace("Error opening file \"" + this.getName() + "\"",ioe);
			return;
		}
		
		DataInputStream dataInputStream = new DataInputStream(pluginInputStream);

		try {
			load(dataInputStream);
		} catch (IOException ioe) {
			Trace.trace("Error reading file \"" + this.getName() + "\"",ioe);
			return;
		}
	}

	public void save() {
		throw new IllegalStateException("AbstractBuilderSchema cannot be saved to plugin " + this.getName());
	}		
}
