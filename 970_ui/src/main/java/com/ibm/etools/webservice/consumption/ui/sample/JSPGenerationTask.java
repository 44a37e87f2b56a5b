/*
 * Generates a sample web front end for the first binding of the model's web service element that
 * has sample code generation enabled, then can publish and start its project and open the
 * generated input form in a browser. execute drives the sequence: createJSPGen reflects over the
 * proxy class, marks the members the binding asks for through JSPModelWalker, and runs the web
 * region code generator into the sample folder; launchJSPGen runs only if the task is still
 * successful after that. createJSPGen stores sampleProject_, which getSampleProject and the
 * overwrite prompt read, and execute stores fWebServiceElement, which launchJSPGen reads, so both
 * must run before those readers.
 */
package com.ibm.etools.webservice.consumption.ui.sample;

import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.Method;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.webbrowser.WebBrowserEditorInput;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.command.common.JavaMofReflectionCommand;
import com.ibm.etools.webservice.consumption.command.common.PublishProjectCommand;
import com.ibm.etools.webservice.consumption.command.common.StartProjectCommand;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.plugin.WebServicePlugin;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBMethod;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBProperty;
import com.ibm.etools.webtools.wizards.jbwizard.model.WTJBRegionData;
import com.ibm.etools.webtools.wizards.util.ViewBeanDataUtil;

import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public class JSPGenerationTask extends ResourceTask {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	private static String LABEL = "JSPGenerationTask";
	private static String DESCRIPTION = "Run the JSP Generation";
	private static String ERROR_MESSAGE = "";
	private static String WARNING_MESSAGE = "";
	private static String INFO_MESSAGE = "";
	private static String OK_MESSAGE = "";
	private static String JAVA_EXTENSION = ".java";
	private static String CLASS_EXTENSION = ".class";
	/**
	 * Project that holds the proxy class; set by createJSPGen and used as the fallback folder
	 * owner when asking about file overwrites.
	 */
	private IProject sampleProject_;
	/**
	 * Taken from the model in execute; launchJSPGen reads the sample server settings and the
	 * bindings from it.
	 */
	private WebServiceElement fWebServiceElement;

	public JSPGenerationTask() {
		super(LABEL, DESCRIPTION);
	}

	public void execute() {
		Enumeration enumm;
		fWebServiceElement = WebServiceElement.getWebServiceElement(getModel());
		BindingInfo binding;
		enumm = fWebServiceElement.getBindings();
		while (enumm.hasMoreElements()) {
			binding = (BindingInfo) enumm.nextElement();
			// Only the first binding with sample generation enabled is handled; the break ends the
			// loop whether or not generation succeeded.
			if (binding.isSampleCodegenEnabled()) {
				createJSPGen(binding);
				if (isSuccessful()) { // dont keep going if cant create sample app
					launchJSPGen(binding);
				}
				break;
			}

		}

	}

	/**
	 * Builds region data for the proxy class, selects the members the binding enables, and runs
	 * code generation into the binding's sample folder; failures are reported through the status
	 * monitor rather than thrown.
	 */
	protected void createJSPGen(BindingInfo binding) {
		WTJBRegionData rdata = new WTJBRegionData();
		IPath proxyPath = new Path(binding.getProxyFolderPathName());
		proxyPath.makeAbsolute();
		IProject proxyProject = ResourceUtils.getProjectOf(proxyPath);
		sampleProject_ = proxyProject;
		String mainClass = binding.getProxyPackageAndClassName();

		// Case-insensitive suffix removal turns a file-style name into a class name, so
		// "pkg.Proxy.java" becomes "pkg.Proxy"; a name with neither suffix is kept as is.
		if (mainClass.toLowerCase().endsWith(JAVA_EXTENSION))
			mainClass = mainClass.substring(0, mainClass.length() - JAVA_EXTENSION.length());
		if (mainClass.toLowerCase().endsWith(CLASS_EXTENSION))
			mainClass = mainClass.substring(0, mainClass.length() - CLASS_EXTENSION.length());

		JavaMofReflectionCommand c =
			new JavaMofReflectionCommand(proxyProject, mainClass);
		c.setStatusMonitor(getStatusMonitor());
		c.execute();
		rdata.setDataModel((JavaClass) c.getJavaClass());

		// Maps each Method of the proxy to a Boolean saying whether to generate it; when the table
		// is null nothing is selected.
		Hashtable methods = binding.getMethodsGen();

		// Candidates are the root's properties followed by the methods that are not getters or
		// setters of those properties.
		Enumeration enu = JSPModelWalker.filterPropertiesAndMethods(rdata.getModelRoot().getChildren()).elements();
		if (methods != null) {
			while (enu.hasMoreElements()) {
				IWTJBFormFieldData jbd = (IWTJBFormFieldData) enu.nextElement();
				Boolean gen = null;

				// A plain method is matched to a table key by name only, so among overloads
				// sharing a name the first key the table enumerates decides.
				if (jbd instanceof IWTJBMethod) {
					Enumeration j = methods.keys();
					while (j.hasMoreElements()) {
						Method method = (Method) j.nextElement();
						if (method.getName().equals(((IWTJBMethod) jbd).getMethodName())) {
							gen = (Boolean) methods.get(method);
							break;
						}
					}
				} else if (jbd instanceof IWTJBProperty) {
					// A property is generated if its getter or its setter matches a key whose
					// value is true: a true match breaks out at once, while false matches let the
					// search go on, leaving gen as the last value seen.
					IWTJBMethod getter = ((IWTJBProperty) jbd).getGetterMethod();
					IWTJBMethod setter = ((IWTJBProperty) jbd).getSetterMethod();
					Enumeration j = methods.keys();
					while (j.hasMoreElements()) {
						Method method = (Method) j.nextElement();
						String methodName = method.getName();
						if (getter != null && methodName.equals(getter.getMethodName())) {
							gen = (Boolean) methods.get(method);
							if (gen != null && gen.booleanValue()) {
								break;
							}
						}
						if (setter != null && methodName.equals(setter.getMethodName())) {
							gen = (Boolean) methods.get(method);
							if (gen != null && gen.booleanValue()) {
								break;
							}
						}
					}

				}

				// A fresh walker marks the selected member and the types reachable from it.
				if (gen != null && gen.booleanValue())
					new JSPModelWalker().walkMethod((IWTJBFormFieldData) jbd);
			}
		}

		IPath sampleFolderPath = null;
		IFolder folder;
		String filepath = binding.getSampleFolderPathname();
		sampleFolderPath = new Path(filepath);

		folder = ((IContainer) ResourceUtils.getWorkspaceRoot()).getFolder(sampleFolderPath);
		rdata.setDestinationFolder(folder);

		// Drops the first two segments and joins the rest with dots, so
		// "/Proj/WebContent/sample/Foo" gives the package "sample.Foo"; the path needs at least
		// three segments for segments[0] to exist.
		String[] segments = sampleFolderPath.removeFirstSegments(2).segments();
		String packageName = segments[0];

		for (int i = 1; i < segments.length; i++) {
			packageName += ("." + segments[i]);

		}

		// The package fragment is set only when the region data has a Java package fragment root.
		if (rdata.getJavaPackageFragmentRoot() != null) {
			IPackageFragment currentPackage =
				rdata.getJavaPackageFragmentRoot().getPackageFragment(packageName);
			rdata.setJavaPackageFragment(currentPackage);
		}

		rdata.setWizardId("com.ibm.etools.webtools.wizards.jbwizard.JavaBeanWebRegionWizard");
		try {
			rdata.setModelId("com.ibm.etools.webtools.wizards.jbwizard.viewbean");
			ViewBeanDataUtil util = new ViewBeanDataUtil(rdata);
			// Existing files are replaced without asking when the resource context allows it;
			// otherwise the overwrite query set below prompts for each file.
			util.setOverwrite(getResourceContext().isOverwriteFilesEnabled());
			util.setStoreResultsIn("session");

			IWebRegionCodeGenContrib contrib = (IWebRegionCodeGenContrib) rdata.getWebRegionCodeGenContrib();
			contrib.setRegionData(rdata);
			contrib.setOverwriteQuery(getOverwriteQuery());

			((IRunnableWithProgress) contrib).run(getProgressMonitor());
		} catch (InterruptedException ie) {} catch (Exception e) {
			// An interrupted run ends without any status, while every other exception becomes an
			// error status that carries the exception.
			getStatusMonitor().reportStatus(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption.soap.ui",
					0,
					WebServiceConsumptionSOAPUIPlugin.getMessage("%MSG_ERROR_JTS_JSP_GEN"),
					e));
		}
	}

	/**
	 * Does nothing unless the binding enables sample launch. The project is published and then
	 * started before the URL is built, so the page is on a running server when the browser opens.
	 */
	protected void launchJSPGen(BindingInfo binding) {
		if (!binding.isSampleLaunchEnabled())
			return;
		IPath fullSamplePath = null;
		String jspFileName = "InputForm.html";
		IPath samplePath = new Path(binding.getSampleFolderPathname());
		samplePath = samplePath.makeAbsolute();
		// publish and start the project before opening the browser
		PublishProjectCommand publishCommand = new PublishProjectCommand(false);
		publishCommand.setStatusMonitor(getStatusMonitor());
		publishCommand.setModel(getModel());
		publishCommand.setProgressMonitor(this.getProgressMonitor());
		publishCommand.execute();

		StartProjectCommand startCommand;
		startCommand = new StartProjectCommand(false, false);
		startCommand.setStatusMonitor(getStatusMonitor());
		startCommand.setModel(getModel());
		startCommand.setProgressMonitor(this.getProgressMonitor());
		startCommand.execute();

		// The URL path is the sample folder without its first two segments: for
		// "/Proj/WebContent/sample/Foo" the result is the web project URL plus
		// "/sample/Foo/InputForm.html".
		fullSamplePath = samplePath.removeFirstSegments(2);
		String projectAbsolutePath = fullSamplePath.makeAbsolute().toString();
		IProject sampleProject_;
		sampleProject_ = ResourceUtils.getProjectOf(samplePath);

		String selectedServerTypeID = fWebServiceElement.getSampleServerTypeID();
		IServer selectedServer = fWebServiceElement.getSampleExistingServer();

		String stringURL =

			ResourceUtils.getWebProjectURL(sampleProject_, selectedServerTypeID, selectedServer)
				+ projectAbsolutePath
				+ "/"
				+ jspFileName;
		URL url;
		try {
			url = new URL(stringURL);

			// Only the first binding of the element decides the browser flags: 14 when it has the
			// test client enabled, otherwise 6.
			Enumeration enume = this.fWebServiceElement.getBindings();
			boolean isUTCTestSample = false;
			BindingInfo bindcheck;
			if (enume.hasMoreElements()) {
				bindcheck = (BindingInfo) enume.nextElement();
				// the UTC test sample opens the browser with different flags
				isUTCTestSample = bindcheck.isTestClientEnabled();
			}
			int flags = 6;
			if (isUTCTestSample) {
				flags = 14;
			}
			WebBrowserEditorInput input = new WebBrowserEditorInput(url, flags);

			WebBrowser.openURL(input);
		} catch (MalformedURLException e) {
			// A malformed URL is logged and the browser is not opened; no status is reported.
			Log.write(this, "Launching browser", IStatus.ERROR, "The test client url was malformed");
		}

	}

	/**
	 * This task has no command-line form, so writeCommandLine writes nothing.
	 */
	public boolean hasCommandLine() {
		return false;
	}

	public void writeCommandLine(OutputStream out) {
	}

	public IProject getSampleProject() {
		return sampleProject_;
	}

	/**
	 * Builds the prompt the code generator calls before replacing a file. The path is split at its
	 * last '/': "a/b/C.java" yields "C.java" in projectName and "a/b" as the folder; a path with
	 * no slash is taken whole and paired with the sample project's Java source location, which
	 * needs createJSPGen to have set sampleProject_.
	 */
	private IOverwriteQuery getOverwriteQuery() {
		return new IOverwriteQuery() {
			public String queryOverwrite(String pathString) {

				String projectName = null;
				int separatorIndex = pathString.lastIndexOf('/');
				if (separatorIndex >= 0) {
					projectName = pathString.substring(separatorIndex + 1);
					pathString = pathString.substring(0, separatorIndex);
				} else {
					projectName = pathString;
					pathString = ResourceUtils.getJavaSourceLocation(getSampleProject()).toString();
				}
				IStatus status =
					new Status(
						IStatus.WARNING,
						"com.ibm.etools.webservice.consumption.soap.ui",
						0,
						WebServicePlugin.getMessage(
							"%MSG_ERROR_FILE_OVERWRITE_DISABLED",
							new Object[] { pathString, projectName }),
						null);

				// Yes to all maps to ALL and Yes to YES; any other answer cancels.
				int result = getStatusMonitor().reportStatus(status, ResourceUtils.getThreeStateFileOptions());
				if (result == IDialogConstants.YES_TO_ALL_ID) {
					return IOverwriteQuery.ALL;
				} else if (result == IDialogConstants.YES_ID) {
					return IOverwriteQuery.YES;
				} else {
					return IOverwriteQuery.CANCEL;
				}
			}
		};
	}

}
