/*
 * Parses and applies the command-line arguments for turning a Java bean into an ISD file.
 * parseArguments checks the options against a fixed spec, validates the scope and derives a
 * default output file name. It then stores five values as an array that JavaToISDRunnable reads
 * back by index. processRequiredArguments and processOptionalArguments copy those values into the
 * model's ISD element, so both depend on a successful parse first. parseArguments reports failures
 * as an ERROR status instead of throwing.
 */
package com.ibm.etools.webservice.consumption.beans.runnablecommands.arguments;

import com.ibm.etools.webservice.command.Arguments;
import com.ibm.etools.webservice.commandline.CommandLine;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.StringUtils;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Command line arguments for generating an ISD file from a Java bean.
 */
public class JavaToISDArguments implements Arguments {
	private static String LABEL = "TASK_LABEL_JAVATOISDARGUMENTS";
	private static String DESCRIPTION = "TASK_DESC_JAVATOISDARGUMENTS";
	private static String BEAN_NAME = "ARG_BEAN_NAME";
	private static String FILENAME = "PARAM_FILENAME";
	private static String HELP = "PARAM_HELP";
	private static String ID = "PARAM_ID";
	private static String SCOPE = "PARAM_SCOPE";
	private static String STATIC = "PARAM_STATIC";
	private static String MSG_INFO_HELP = "MSG_INFO_HELP";
	private static String MSG_INFO_JAVABEAN_HELP = "MSG_INFO_JAVABEAN_HELP";
	private static String MSG_INFO_SCOPE_HELP = "MSG_INFO_SCOPE_HELP";
	private static String MSG_INFO_ID_HELP = "MSG_INFO_ID_HELP";
	private static String MSG_INFO_STATIC_HELP = "MSG_INFO_STATIC_HELP";
	private static String MSG_INFO_FILENAME_HELP = "MSG_INFO_FILENAME_HELP";

	/**
	 * Matched against the lower-cased bean name, so .JAVA and .Class are recognised too.
	 */
	private static String JAVA_EXTENSION = ".java";
	private static String CLASS_EXTENSION = ".class";

	private String fJavaBean = null;
	private String fId = null;
	private String fScope = null;
	private String fIsStatic = "false";
	private String fFilename = null;

	/**
	 * Null until parseArguments succeeds; getArguments returns this array and toString flattens
	 * it.
	 */
	private String[] fArgs = null;
	private Model fModel = null;

	public JavaToISDArguments(Model model) {
		fModel = model;
	}

	public IStatus parseArguments(String[] args) {
		//Load the ResourceBundle for looking up Messages
		try {

			ResourceBundle consoleBundle = WebServiceConsumptionPlugin.getInstance().getDescriptor().getResourceBundle();

			// Each row gives a flag key, its parameter key, a duplicate rule, required or
			// optional, and a help message key; the row with an empty flag key stands for the
			// positional bean name.
			String[][] arg_spec = {
				{ "", BEAN_NAME, "no_dups", "required", MSG_INFO_JAVABEAN_HELP },
				{ FILENAME, FILENAME, "no_dups", "optional", MSG_INFO_FILENAME_HELP }, 
				{ HELP, "", "no_dups", "optional", MSG_INFO_HELP },
				{ ID, ID, "no_dups", "required", MSG_INFO_ID_HELP },
				{ SCOPE, SCOPE, "no_dups", "required", MSG_INFO_SCOPE_HELP },
				{ STATIC, "", "no_dups", "optional", MSG_INFO_STATIC_HELP } };

			CommandLine cmdline = new CommandLine(arg_spec,HELP, LABEL, consoleBundle);

			cmdline.check_flags(args);
			Vector positionals = cmdline.get_positionals();
			// If the positional, SCOPE or ID vector is empty, firstElement throws, which ends in
			// the catch below with an ERROR status.
			fJavaBean = (String) positionals.firstElement();
			Vector scope = cmdline.get_flag_parms(SCOPE);
			fScope = (String) scope.firstElement();
			// Scope must be Application, Session or Request in any letter case; anything else
			// returns an ERROR status before fArgs is set.
			if (fScope.equalsIgnoreCase(
				"Application") || fScope.equalsIgnoreCase(
					"Session")
					|| fScope.equalsIgnoreCase("Request")) {
			}
			else {
				IStatus status = new Status(IStatus.ERROR,"com.ibm.etools.webservice.consumption",0,WebServiceConsumptionPlugin.getMessage("%" +"ERR_PARSE_FAILED"),null);
				return status;
			}
			// An explicit file name wins and leaves the bean name untouched; otherwise the name is
			// derived by stripping a .java or .class suffix and adding .isd.
			if (cmdline.flag_specified(FILENAME)) {
				Vector filename = cmdline.get_flag_parms(FILENAME);
				fFilename = (String) filename.firstElement();
			}
			else {
				if (fJavaBean.toLowerCase().endsWith(JAVA_EXTENSION))
				{
					// Five is the length of .java, so Bean.java becomes Bean and the file name
					// Bean.isd; the .class test below then fails and its else branch sets the same
					// name again.
					fJavaBean = fJavaBean.substring(0, fJavaBean.length() - 5); 
					fFilename = fJavaBean + ".isd";
				}
				if (fJavaBean.toLowerCase().endsWith(CLASS_EXTENSION))
				{
					// Six is the length of .class, so Bean.class gives Bean and Bean.isd, while a
					// bare com.x.Bean falls to the else and gives com.x.Bean.isd.
					fJavaBean = fJavaBean.substring(0, fJavaBean.length() - 6); 
					fFilename = fJavaBean + ".isd";
				}
				else
				{
					fFilename = fJavaBean + ".isd";
				}

			}
			Vector id = cmdline.get_flag_parms(ID);
			fId = (String) id.firstElement();
			// The flag takes no value; its presence alone switches the field from its default
			// false to true.
			if (cmdline.flag_specified(STATIC))
				fIsStatic = "true";

			//set arguments 
			String[] arguments = { fJavaBean, fId, fScope, fIsStatic,fFilename };
			// The index order bean, id, scope, static flag, file name matches the order that
			// JavaToISDRunnable.getStringArgs reads.
			setArguments(arguments);

			//All is well return ok status
			IStatus status = new Status(IStatus.OK,"com.ibm.etools.webservice.consumption",0,"",null);
			return status;

		} catch (Exception e) {
			// Any exception during parsing is logged and turned into the same ERROR status used
			// for a bad scope.
			Log.write(
				this,
				"parseArguments",
				4,
				"Error occured during processing of arguments!");
			Log.write(this, "parseArguments", 4, e);
			IStatus status = new Status(IStatus.ERROR,"com.ibm.etools.webservice.consumption",0,WebServiceConsumptionPlugin.getMessage("%" +"ERR_PARSE_FAILED"),null);
			return status;
		}
	}

	public IStatus processRequiredArguments() {

		// Reads fJavaBean, so it sees null unless parseArguments ran first; the status is always
		// OK.
		ISDElement isdElement = ISDElement.getISDElement(fModel);
		isdElement.setJavaBeanName (fJavaBean);
		
		IStatus status =new Status(IStatus.OK,"com.ibm.etools.webservice.consumption",0,"",null);
    return status;
	}

	public IStatus processOptionalArguments() {

		// fFilename below must be non-null, so a failed or skipped parse makes this method throw
		// instead of returning a status.
		ISDElement isdElement = ISDElement.getISDElement(fModel);
		isdElement.setId(fId);
		isdElement.setScope(fScope);
		isdElement.setStaticFlag(fIsStatic);
		IResource iresource;
		
		// If no path is present then get the packageName from the java bean path
		// and use that as the package name (ISD output path), if that information is also not present then use the last segment as package name		
		if(fFilename.startsWith("/"))
		{
			// A file name starting with a slash is resolved as a workspace path; any other file
			// name leads to the bean path being resolved.
			iresource = getResourceFromFileString(fFilename);
			IPath path = iresource.getFullPath();
			IPath resPath = ResourceUtils.getJavaResourcePackagePath(path);
			IPath packageName = new Path("");
			if(resPath == null)
				packageName = new Path(path.segment(0));
			IPath sourcePath = ResourceUtils.getJavaResourceRootPath(path);
			if(sourcePath == null)
				sourcePath = new Path(path.segment(0));			
		}
		else
		{
			iresource = getResourceFromFileString(fJavaBean);
			IPath path = iresource.getFullPath();
			IPath resPath = ResourceUtils.getJavaResourcePackagePath(path);
			IPath packageName = new Path("");
			if(resPath == null)
				packageName = new Path(path.segment(0));
			IPath sourcePath = ResourceUtils.getJavaResourceRootPath(path);
			if(sourcePath == null)
				sourcePath = new Path(path.segment(0));
		}
		// Returns OK whenever the steps above complete without an exception.
		IStatus status =new Status(IStatus.OK,"com.ibm.etools.webservice.consumption",0,"",null);
    return status;
	}

	public String[] getArguments() {
		return fArgs;
	}

	public void setArguments(String[] args) {
		fArgs = args;
	}

	/**
	* Given the fileString, return the workspace file resource.
	*/
	public IResource getResourceFromFileString(String fileString) {
		// Exceptions from the workspace lookup are logged and yield null.
		IFile newResource = null;

		try {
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

	public String getUsage() {
		// Usage text comes from the MSG_USAGE message key, and getHelp returns the same text.
		String help = WebServiceConsumptionPlugin.getMessage(
		"%" + "MSG_USAGE");
		return help;
	}

	public String getHelp() {
		return getUsage();
	}

	/**
	 * Always false, even when the HELP flag was given.
	 */
	public boolean isHelpRequested() {
		return false;
	}

	public String toString() {
		// Flattens fArgs, which is null before a successful parse.
		return StringUtils.flattenArguments(getArguments());
	}
}
