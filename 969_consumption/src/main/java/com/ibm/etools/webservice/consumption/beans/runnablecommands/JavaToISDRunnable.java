/*
 * Drives generation of ISD and WSDL output for a Java bean as a command application. getArguments
 * binds a JavaToISDArguments object to the shared model. That object's parsed string array later
 * feeds execute, which resolves the bean's workspace file and creates the target file beside it.
 * getPassiveTask and getActiveTask wrap the same model in the model-building command and in a
 * two-step task that emits the ISD and WSDL files. getArguments must run first, because it sets
 * both the arguments object and the model that the other methods read.
 */
package com.ibm.etools.webservice.consumption.beans.runnablecommands;

import com.ibm.etools.webservice.command.Arguments;
import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToFileCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.JavaToWSDLCommand;
import com.ibm.etools.webservice.consumption.beans.models.JavaToISDModelCommand;
import com.ibm.etools.webservice.consumption.beans.runnablecommands.arguments.JavaToISDArguments;
import com.ibm.etools.webservice.consumption.command.Application;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;

/**
 * The main class for introspecting java bean and producing ISD output
 * */
public class JavaToISDRunnable extends Application {
	private static String LABEL =
		"TASK_LABEL_JAVATOISDRUNNABLE";
	private static String DESCRIPTION =
		"TASK_DESC_JAVATOISDRUNNABLE";

	private String fResourceAsString = null;
	private String fJavaBean = null;
	private String fId = null;
	private String fScope = null;
	private String fIsStatic = "false";
	private String fFilename = null;
	private boolean fCreateFolders = true;
	private boolean fOverwrite = true;

	private JavaToISDArguments fJavaToISDArguments = null;
	private Model fModel = null;
	public static final String copyright =
		"(c) Copyright Acme Tools Inc. 2000, 2002.";

	/**
	 * Values set here are replaced when execute reads the parsed argument array.
	 */
	public JavaToISDRunnable(
		String javaBean,
		String id,
		String scope,
		String isStatic) {
		fResourceAsString = javaBean;
		fId = id;
		fScope = scope;
		fIsStatic = isStatic;
	}

	public JavaToISDRunnable() {
	}
	/**
	 * Return the resourcebundle containing the messages
	 * @return java.util.ResourceBundle
	 */
	public static ResourceBundle getResourceBundle() {
		// Looks up the bundle from the consumption plugin's descriptor on every call.
		IPluginDescriptor descriptor =
			WebServiceConsumptionPlugin.getInstance().getDescriptor();
		return descriptor.getResourceBundle();
	}

	public void execute() {
		// The target sits in the same folder as the bean file: a bean at /proj/src/Bean with file
		// name Bean.isd gives /proj/src/Bean.isd. If getArguments has not run, the arguments
		// object is null and the exception lands in the catch below, so no file is created.
		try {
			//process the string args
			getStringArgs(fJavaToISDArguments.getArguments());
			// Given the file string, locate the target file next to it
			IFile targetFile =
				getResourceFromFileString(fResourceAsString).getParent().getFile(
					new Path(fFilename));
			//populate a resource context for the output file
			ResourceContext resContext = new TransientResourceContext();
			// Folder creation and overwriting are both forced on, so a rerun replaces an earlier
			// target file; the stream that follows is closed without anything written to it.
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
			// Failures are not rethrown: a label and then the exception are logged, and execute
			// returns normally.
			Log.write(
				this,
				"execute",
				4,
				"Execute JavaToISDRunnable");
			Log.write(this, "execute", 4, e);
		}

	}

	public com.ibm.etools.webservice.command.Arguments getArguments() {
		// fModel is stored so getPassiveTask and getActiveTask hand the same model to their
		// commands.
		fModel = (Model) getModel();

		fJavaToISDArguments = new JavaToISDArguments(fModel);
		return (Arguments) fJavaToISDArguments;
	}

	public com.ibm.etools.webservice.command.Task getPassiveTask() {
		return new JavaToISDModelCommand(fModel);
	}

	public com.ibm.etools.webservice.command.Task getActiveTask() {

		// The task uses the plugin-wide resource context, and the ISD emitter is added before the
		// WSDL emitter.
		MultiTask t = new MultiTask("GenerateISDAndWSDL", "Generate ISD and WSDL Files");
		t.setResourceContext(
		WebServicePlugin.getInstance().getResourceContext());

		Task isdcommand = new ISDModelToFileCommand(fModel);
		Task wsdlcommand = new JavaToWSDLCommand((byte) 0);
		
		t.add(isdcommand);
		t.add(wsdlcommand);
		
		return t;
	}

	public void getStringArgs(String[] stringArgs) {
		// Expects at least five entries in the order JavaToISDArguments builds them: bean path,
		// id, scope, static flag, file name; a shorter array throws.
		fResourceAsString = (String) stringArgs[0];
		fId = stringArgs[1];
		fScope = stringArgs[2];
		fIsStatic = stringArgs[3];
		fFilename = (String) stringArgs[4];
	}
	/**
	* Given the fileString, return the workspace file resource.
	*/
	public IResource getResourceFromFileString(String fileString) {
		IFile newResource = null;

		try {
			// If the workspace lookup throws, the exception is logged and null is returned;
			// execute's own catch then handles the dereference.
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
