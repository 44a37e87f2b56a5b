/*
 * Runs the descriptor conversion for WebLogic 6.1, writing results to the project's WLS 6.1
 * directory. It tags the temp-jar export as "wls61", puts the WebLogic server jar first on the
 * converter's classpath, and parses the CMP descriptor with the 6.1 resource URI. After
 * conversion, it passes the project to the 6.0 ejb-jar utility for its EJB 2.0 step.
 */
package com.ibm.etools.weblogic.ejb.ddconvert;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Convert EJB Descriptor using Weblogic 61 DTDs to EJB 2.0 DTDs.
 */
public class Weblogic61DDConverterCommand extends DDConvertCommand {

	public Weblogic61DDConverterCommand(IProject project, File wlsHomeDir) {
		super(project, wlsHomeDir);
		// The destination is set right after super, since getCommand and run both dereference it.
		setDestinationPath(CommonPlugin.getProjectWls61Dir(project));
	}


	public List getClasspath() {
		List cp = super.getClasspath();
		// Index 0 puts the server jar ahead of every project entry, so the JVM resolves its
		// classes first.
		cp.add(0, getWeblogicJarLocation());
		return cp;
	}

	protected void setWeblogicVersion(WeblogicEjbJarExportOperation exportOp) {
		exportOp.setWeblogicVersion("wls61");
	}
	
	protected void postConvertWeblogicDescriptors() {
		Weblogic600EjbJarUtil.convertToEjb20(project);
	}

	protected PoolNameElementRenamer getPoolNameElementRenamer() {
		return new PoolNameElementRenamer(WeblogicRdbms11Persistence600Util.RESOURCE_URI_61);
	}
	
}
