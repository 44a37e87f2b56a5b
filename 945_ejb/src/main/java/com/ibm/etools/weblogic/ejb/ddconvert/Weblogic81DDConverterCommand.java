/*
 * Runs the descriptor conversion for WebLogic 8.1, writing results to the project's WLS 8.1
 * directory. It tags the temp-jar export as "wls81", puts the WebLogic server jar first on the
 * converter's classpath, and parses the CMP descriptor with the 8.1 resource URI. After
 * conversion, it passes the project to the 8.1 ejb-jar utility.
 */
package com.ibm.etools.weblogic.ejb.ddconvert;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class Weblogic81DDConverterCommand extends DDConvertCommand {

	public Weblogic81DDConverterCommand(IProject ddProject, File wlsHomeDir) {

		super(ddProject, wlsHomeDir);
		// The destination is set right after super, since getCommand and run both dereference it.
		setDestinationPath(CommonPlugin.getProjectWls81Dir(project));
	}

	public List getClasspath() {
		List cp = super.getClasspath();
		// Index 0 puts the server jar ahead of every project entry, so the JVM resolves its
		// classes first.
		cp.add(0, getWeblogicJarLocation());
		return cp;
	}

	protected void setWeblogicVersion(WeblogicEjbJarExportOperation exportOp) {
		exportOp.setWeblogicVersion("wls81");
	}
	
	protected void postConvertWeblogicDescriptors() {
		Weblogic810EjbJarUtil.convertToEjb20(project);
	}

	protected PoolNameElementRenamer getPoolNameElementRenamer() {
		return new PoolNameElementRenamer(WeblogicRdbms11Persistence600Util.RESOURCE_URI_81);
	}


}
