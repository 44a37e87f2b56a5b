/*
 * Ant task that resolves the map file named by its mapFile attribute under the workspace root,
 * logs whether it was found, runs MapConverter on it and logs the text that convert returns as the
 * content of the created log file.
 */
package com.ibm.etools.mft.map.msgmap.ant;

import com.ibm.etools.mft.map.msgmap.convert.MapConverter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class MapConverterTask extends Task {
	private String mapFile;

	public MapConverterTask() {
		super();
	}
	
	public String getMapFile() {
		return mapFile;
	}

	public void setMapFile(String mapFile) {
		this.mapFile = mapFile;
	}

	public void execute() throws BuildException {
		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		// The attribute is read as a workspace-relative path, so its first segment names the
		// project.
		IFile map = wsroot.getFile(new Path(this.getMapFile()));
		if (map == null || !map.exists()) {
			this.log("Can not find map file: " + this.getMapFile(), Project.MSG_ERR);
		} else {
			this.log("Found map file: " + this.getMapFile(), Project.MSG_INFO);
		}

		this.log("Converting map file: " + this.getMapFile(), Project.MSG_INFO);
		MapConverter converter = new MapConverter();
		String logfile = converter.convert(map);
		this.log("A log file with the following content is created.\n" + logfile);		
		super.execute();
	}

}
