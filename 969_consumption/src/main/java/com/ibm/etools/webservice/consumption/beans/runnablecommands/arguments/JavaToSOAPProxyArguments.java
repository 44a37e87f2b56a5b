package com.ibm.etools.webservice.consumption.beans.runnablecommands.arguments;

import com.ibm.etools.webservice.command.Arguments;
import com.ibm.etools.webservice.commandline.CommandLine;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.StringUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Command line arguments for generating the SOAP client proxy of a Java bean: the arguments of
 * JavaToISDArguments and the URL the proxy calls the service at. The bean is given by the workspace
 * path of its source file (for example /Project/src/a/b/Bean.java); its project becomes the service
 * and proxy project, and the proxy goes into that project's source folder.
 */
public class JavaToSOAPProxyArguments implements Arguments {
	private static String LABEL = "TASK_LABEL_JAVATOSOAPPROXYARGUMENTS";
	private static String BEAN_NAME = "ARG_BEAN_NAME";
	private static String FILENAME = "PARAM_FILENAME";
	private static String HELP = "PARAM_HELP";
	private static String ID = "PARAM_ID";
	private static String SCOPE = "PARAM_SCOPE";
	private static String STATIC = "PARAM_STATIC";
	private static String URL = "PARAM_URL";
	private static String MSG_INFO_HELP = "MSG_INFO_HELP";
	private static String MSG_INFO_JAVABEAN_HELP = "MSG_INFO_JAVABEAN_HELP";
	private static String MSG_INFO_SCOPE_HELP = "MSG_INFO_SCOPE_HELP";
	private static String MSG_INFO_ID_HELP = "MSG_INFO_ID_HELP";
	private static String MSG_INFO_STATIC_HELP = "MSG_INFO_STATIC_HELP";
	private static String MSG_INFO_FILENAME_HELP = "MSG_INFO_FILENAME_HELP";
	private static String MSG_INFO_URL_HELP = "MSG_INFO_URL_HELP";

	private static String JAVA_EXTENSION = ".java";

	private String fJavaBean = null;
	private String fId = null;
	private String fScope = null;
	private String fIsStatic = "false";
	private String fFilename = null;
	private String fUrl = null;

	private String[] fArgs = null;
	private Model fModel = null;

	public JavaToSOAPProxyArguments(Model model) {
		fModel = model;
	}

	/**
	 * Reads the options; the scope must be Application, Session or Request. Without -url the proxy
	 * calls the project's SOAP router on the local server. Any failure is an ERROR status.
	 */
	public IStatus parseArguments(String[] args) {
		try {
			ResourceBundle consoleBundle = WebServiceConsumptionPlugin.getInstance().getDescriptor().getResourceBundle();
			String[][] arg_spec = {
				{ "", BEAN_NAME, "no_dups", "required", MSG_INFO_JAVABEAN_HELP },
				{ FILENAME, FILENAME, "no_dups", "optional", MSG_INFO_FILENAME_HELP },
				{ HELP, "", "no_dups", "optional", MSG_INFO_HELP },
				{ ID, ID, "no_dups", "required", MSG_INFO_ID_HELP },
				{ SCOPE, SCOPE, "no_dups", "required", MSG_INFO_SCOPE_HELP },
				{ STATIC, "", "no_dups", "optional", MSG_INFO_STATIC_HELP },
				{ URL, URL, "no_dups", "optional", MSG_INFO_URL_HELP } };

			CommandLine cmdline = new CommandLine(arg_spec, HELP, LABEL, consoleBundle);
			cmdline.check_flags(args);
			fJavaBean = (String) cmdline.get_positionals().firstElement();
			fScope = (String) cmdline.get_flag_parms(SCOPE).firstElement();
			if (!(fScope.equalsIgnoreCase("Application") || fScope.equalsIgnoreCase("Session") || fScope.equalsIgnoreCase("Request")))
				return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%" + "ERR_PARSE_FAILED"), null);
			fId = (String) cmdline.get_flag_parms(ID).firstElement();
			if (cmdline.flag_specified(STATIC))
				fIsStatic = "true";
			IPath beanPath = new Path(fJavaBean);
			if (cmdline.flag_specified(FILENAME))
				fFilename = (String) cmdline.get_flag_parms(FILENAME).firstElement();
			else
				fFilename = beanPath.removeFileExtension().addFileExtension("isd").toString();
			if (cmdline.flag_specified(URL))
				fUrl = (String) cmdline.get_flag_parms(URL).firstElement();
			else
				fUrl = "http://localhost:8080/" + beanPath.segment(0) + "/servlet/rpcrouter";

			String[] arguments = { fJavaBean, fId, fScope, fIsStatic, fFilename, fUrl };
			setArguments(arguments);
			return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption", 0, "", null);
		}
		catch (Exception e) {
			Log.write(this, "parseArguments", 4, "Error occured during processing of arguments!");
			Log.write(this, "parseArguments", 4, e);
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%" + "ERR_PARSE_FAILED"), null);
		}
	}

	/**
	 * Puts the bean into the model: its project as the service and proxy project, its class name
	 * (the source file's package path and name) as the ISD's Java bean; the one ISD serves as the
	 * service's and the client's.
	 */
	public IStatus processRequiredArguments() {
		IPath beanPath = new Path(fJavaBean).makeAbsolute();
		IFile beanFile = ResourceUtils.getWorkspaceRoot().getFile(beanPath);
		IProject project = beanFile.getProject();
		WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(fModel);
		webServiceElement.setServiceProject(project);
		webServiceElement.setProxyProject(project);

		String className = beanPath.removeFileExtension().lastSegment();
		IPath packagePath = ResourceUtils.getJavaResourcePackagePath(beanPath);
		if (packagePath != null && packagePath.segmentCount() > 0)
			className = packagePath.toString().replace('/', '.') + "." + className;
		ISDElement isdElement = ISDElement.getISDElement(fModel);
		isdElement.setJavaBeanName(className);
		// The command line describes one service: the ISD the passive task builds from the bean (the
		// server's) is the one the proxy is generated from (the client's).
		if (webServiceElement.getNumberOfElements(ISDElement.REL_SERVER_ISD) == 0)
			isdElement.connect(webServiceElement, ISDElement.REL_OWNER, ISDElement.REL_SERVER_ISD);
		return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption", 0, "", null);
	}

	/**
	 * Puts the service's id, scope, static flag, ISD file name and URL into the ISD, and turns on
	 * the generation of the SOAP binding's proxy, which calls the service at the URL.
	 */
	public IStatus processOptionalArguments() {
		ISDElement isdElement = ISDElement.getISDElement(fModel);
		isdElement.setId(fId);
		isdElement.setScope(fScope);
		isdElement.setStaticFlag(fIsStatic);
		isdElement.setUrl(fUrl);
		isdElement.setISDFilename(fFilename);
		// The SOAP binding the passive task made (getSOAPBinding answers it only once its proxy
		// generation is on).
		BindingInfo soapBinding = null;
		for (Enumeration bindings = WebServiceElement.getWebServiceElement(fModel).getBindings(); bindings.hasMoreElements();) {
			BindingInfo binding = (BindingInfo) bindings.nextElement();
			if (BindingInfo.DEFAULT_SOAP_BINDINGNAME.equals(binding.getName()))
				soapBinding = binding;
		}
		if (soapBinding == null)
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%" + "MSG_ERROR_JAVA_TO_ISD"), null);
		soapBinding.setURL(fUrl);
		soapBinding.setProxyCodegen(true);
		return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption", 0, "", null);
	}

	public String[] getArguments() {
		return fArgs;
	}

	public void setArguments(String[] args) {
		fArgs = args;
	}

	public String getUsage() {
		return WebServiceConsumptionPlugin.getMessage("%" + "MSG_USAGE_SOAP_PROXY");
	}

	public String toString() {
		return StringUtils.flattenArguments(getArguments());
	}
}
