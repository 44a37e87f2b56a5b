/*
 * Drives generation of a SOAP proxy for a Java bean. getArguments binds a JavaToSOAPProxyArguments
 * object to the shared model. execute later reads that object's six parsed strings, resolves the
 * bean's workspace file into fResource, and creates the named target file in the same folder.
 * getPassiveTask builds the model from the bean and getActiveTask emits the proxy from that same
 * model, so getArguments must be called before any of them.
 */
package com.ibm.etools.webservice.consumption.beans.runnablecommands;

import com.ibm.etools.webservice.command.Arguments;
import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToSOAPProxyCommand;
import com.ibm.etools.webservice.consumption.beans.models.JavaToISDModelCommand;
import com.ibm.etools.webservice.consumption.beans.runnablecommands.arguments.JavaToSOAPProxyArguments;
import com.ibm.etools.webservice.consumption.command.Application;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;
import com.ibm.etools.webservice.datamodel.Model;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Task for introspecting java bean and producing SOAP Proxy output
 * */
public class JavaToSOAPProxyRunnable extends Application {
	private static String LABEL =
		"JAVATOSOAPRUNNABLE_LABEL";
	private static String DESCRIPTION =
		"JAVATOSOAPRUNNABLE_DESCRIPTION";

	private String fResourceAsString = null;
	/**
	 * Set only by execute; it keeps the resolved bean file after a run.
	 */
	private IResource fResource = null;
	private Model fModel = null;
	private String fId = null;
	private String fScope = null;
	private String fIsStatic = "false";
	private String fFilename = null;
	private String fUrl = null;

	private JavaToSOAPProxyArguments fJavaToSOAPProxyArguments = null;
	public static final String copyright =
		"(c) Copyright Acme Tools Inc. 2000, 2002.";

	/**
	 * Values set here are overwritten once execute reads the parsed arguments.
	 */
	public JavaToSOAPProxyRunnable(
		String javaBean,
		String id,
		String scope,
		String isStatic) {
		fResourceAsString = javaBean;
		fId = id;
		fScope = scope;
		fIsStatic = isStatic;
	}

	public JavaToSOAPProxyRunnable() {
	}

	public void execute() {
		// A missing arguments object, a null resource or a short array all raise exceptions that
		// land in the catch below, which logs them and returns without creating a file.
		try {
			//process the string args
			getStringArgs(fJavaToSOAPProxyArguments.getArguments());
			// Given the file string, create the correct IResource
			fResource = getResourceFromFileString(fResourceAsString);
			IFile targetFile =
				fResource.getParent().getFile(new Path(fFilename));
			//populate a resource context for the output file
			ResourceContext resContext = new TransientResourceContext();
			// Both options are forced on, so missing folders are created and an existing target is
			// replaced; the stream is closed without writes.
			resContext.setCreateFoldersEnabled(true);
			resContext.setOverwriteFilesEnabled(true);
			// Create the output file
			ResourceUtils
				.newFileOutputStream(
					resContext,
					targetFile,
					this.getProgressMonitor(),
					(StatusMonitor) null)
				.close();
		} catch (Exception e) {
			Log.write(
				this,
				"execute",
				4,
				"Execute JavaToSOAPProxyRunnable");
			Log.write(this, "execute", 4, e);
		}

	}

	public com.ibm.etools.webservice.command.Arguments getArguments() {
		// Stores the model so the passive and active tasks share it.
		fModel = (Model) getModel();
		fJavaToSOAPProxyArguments = new JavaToSOAPProxyArguments(fModel);
		return (Arguments) fJavaToSOAPProxyArguments;
	}

	public com.ibm.etools.webservice.command.Task getPassiveTask() {
		return new JavaToISDModelCommand(fModel);
	}

	public com.ibm.etools.webservice.command.Task getActiveTask() {
		return new ISDModelToSOAPProxyCommand(fModel);
	}

	public void getStringArgs(String[] stringArgs) {
		// Needs at least six entries, in this order: bean path, id, scope, static flag, file name
		// and URL.
		fResourceAsString = (String) stringArgs[0];
		fId = stringArgs[1];
		fScope = stringArgs[2];
		fIsStatic = stringArgs[3];
		fFilename = (String) stringArgs[4];
		fUrl = stringArgs[5];
	}
	/**
	* Given the fileString, return the workspace file resource.
	*/
	public IResource getResourceFromFileString(String fileString) {
		IFile newResource = null;

		try {
			// If the lookup throws, the exception is logged and null is returned.
			IContainer workspace =
				ResourcesPlugin.getWorkspace().getRoot();
			IFile file = workspace.getFile(new Path(fileString));
			if (file != null)
				newResource = file;
		} catch (Exception e) {
			Log.write(
				this,
				"getResourceFromFileString",
				4,
				e);
		}

		return newResource;
	}
}
