package com.ibm.etools.webservice.consumption.beans.emitters;

import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * The step that generates the Java beans of an ISD model's schema types, and installs the runtime
 * those beans need into a web module.
 */
public class ISDModelToXSDBeansTask {

	/** The schema bean runtime, in the web service tools' plug-in. */
	public static final String XSD_BEAN_JAR = "runtime/xsdbeans.jar";

	/**
	 * Copies the schema bean runtime jar into WEB-INF/lib under the web module's server root (a
	 * workspace path). The runtime comes with the web service tools' plug-in; when it is missing, a
	 * warning is reported and nothing is copied.
	 */
	public static void installXSDBeanJar(IPath serverRootPath, IProgressMonitor progressMonitor, StatusMonitor statusMonitor) {
		IPath target = serverRootPath.append("WEB-INF/lib").append(new Path(XSD_BEAN_JAR).lastSegment());
		try {
			ResourceContext context = new TransientResourceContext();
			context.setOverwriteFilesEnabled(true);
			context.setCreateFoldersEnabled(true);
			ResourceUtils.createFile(context, target, WebServicePlugin.getInstance().openStream(new Path(XSD_BEAN_JAR)),
					progressMonitor, statusMonitor);
		}
		catch (Exception e) {
			statusMonitor.reportStatus(new Status(IStatus.WARNING, WebServiceConsumptionPlugin.ID, 0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_FILECOPY"), e));
		}
	}
}
