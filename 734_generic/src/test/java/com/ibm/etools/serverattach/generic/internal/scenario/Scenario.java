package com.ibm.etools.serverattach.generic.internal.scenario;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.internal.editor.ServerEditor;
import com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration;

/**
 * Runs inside the platform: saves a generic attach configuration into a workspace project and opens
 * it again the way the server editor does, through the factories registered at 733's points.
 */
public class Scenario {
	public static String run() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Servers");
		if (!project.exists())
			project.create(null);
		project.open(null);
		GenericServerConfiguration config = new GenericServerConfiguration();
		config.setName("tomcat attach");
		config.setJVMPort(8000);
		config.setHttpPort(8080);
		config.save(project, new Path("tomcat.sac"), null);
		IServerResource loaded = ServerEditor.load(project.getFile("tomcat.sac"), null);

		// a configuration file of a serializer version no factory knows
		IFile odd = project.getFile("odd.sac");
		odd.create(new ByteArrayInputStream("<serverattach-configuration version=\"9\" name=\"odd\"/>".getBytes("UTF-8")), true, null);
		IServerResource none = ServerEditor.load(odd, null);
		return loaded.getClass().getName() + "|" + loaded.getName() + "|"
				+ ((GenericServerConfiguration) loaded).getJVMPort() + "|" + none;
	}
}
