/*
 * Fills a shared JavaWSDLParameterBase with defaults for server-side Java-to-WSDL generation.
 * execute picks the project by mode and derives port type and service names from the bean name. It
 * places the WSDL under WEB-INF or the EJB meta folder, and builds an endpoint URL from the
 * server, the context root or the project name when none is set. It then sets the output folders
 * and a SoapBindingImpl path. The service project, bean name, EJB project name and router project
 * must be set before execute; getWSDLServiceURL and getWSDLServicePathName are filled only by it.
 */
package com.ibm.etools.webservice.was.creation.ui.task;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.ServerUtils;
import com.ibm.etools.webservice.common.StringToIProjectTransformer;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.websphere.tools.model.IWebSphereServer;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.web.servers.J2EEWebDeployable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class DefaultsForServerJavaWSDLTask extends SimpleCommand {
    /**
     * Path segment placed between the project URL and the bean's simple name in the endpoint URL;
     * it is a non-final static, so a change affects every instance.
     */
    public static String SERVICE_EXT = "services/"; //$NON-NLS-1$

    /**
     * MODE_BEAN marks the emitter server side as 1; MODE_EJB marks it 2 and takes the endpoint
     * module from routerProject.
     */
    public static final byte MODE_BEAN = 0;
    public static final byte MODE_EJB = 1;
    /**
     * Appended to the simple bean name, so bean com.example.Calc yields service name CalcService.
     */
    public static final String SERVICE_NAME_EXT = "Service"; //$NON-NLS-1$
    private JavaWSDLParameterBase javaWSDLParam = null;
    private MessageUtils msgUtils_;
    private String LABEL = "TASK_LABEL_SERVER_JAVA_WSDL_DEFAULTS";//$NON-NLS-1$
    private String DESCRIPTION = "TASK_DESC_SERVER_JAVA_WSDL_DEFAULTS";//$NON-NLS-1$
    /**
     * Subfolder for the generated WSDL, under WEB-INF for web projects or the meta folder for EJB
     * projects.
     */
    private String WSDL_FOLDER = "wsdl";//$NON-NLS-1$
    private final String WSDL_EXT = "wsdl"; //$NON-NLS-1$
    private byte mode_ = MODE_BEAN;
    private Model model;
    private IProject serviceProject;
    private String eJBProjectName;
    /**
     * wSDLServicePathName and wsdlServiceURL are outputs of execute: the workspace path and the
     * file URL of the same WSDL file.
     */
    private String wSDLServicePathName;
    private String wsdlServiceURL;
    private String javaBeanName_;
    /**
     * Web project whose module or context root supplies the endpoint URL in EJB mode.
     */
    private IProject routerProject;

    public DefaultsForServerJavaWSDLTask() {
        super();
        String pluginId = "com.ibm.etools.webservice.was.creation.ui";//$NON-NLS-1$
        msgUtils_ = new MessageUtils(pluginId + ".plugin", this);//$NON-NLS-1$
        this.setName(msgUtils_.getMessage(LABEL));
        this.setDescription(msgUtils_.getMessage(DESCRIPTION));
    }

    /**
     * Chains to the no-arg constructor so the localized name and description are loaded first.
     */
    public DefaultsForServerJavaWSDLTask(JavaWSDLParameterBase javaWSDLParam, Model model) {
        this();
        this.setModel(model);
        this.javaWSDLParam = javaWSDLParam;
    }

    public DefaultsForServerJavaWSDLTask(JavaWSDLParameterBase javaWSDLParam, Model model, byte mode) {
        this();
        this.setModel(model);
        this.javaWSDLParam = javaWSDLParam;
        mode_ = mode;
    }

    /**
     * Fills in the default WSDL location, service URL and output folders
     * for the server-side Java to WSDL emitter.
     * 
     * @param env
     *            Environment
     */
    public Status execute(Environment env) {
        Status status = new SimpleStatus("");//$NON-NLS-1$
        IProject project = null;
        if (mode_ == MODE_BEAN) {
            javaWSDLParam.setServerSide((byte) 1);
            project = serviceProject;
            javaWSDLParam.setProject(project);
        }
        else if (mode_ == MODE_EJB) {
            javaWSDLParam.setServerSide((byte) 2);

            // With no service project set, the project is resolved from eJBProjectName, made
            // absolute so it is read as a workspace path.
            project = (IProject) serviceProject;
            if (project == null) {
                IPath ejbProjectPath = (new Path(eJBProjectName)).makeAbsolute();
                project = ResourceUtils.getProjectOf(ejbProjectPath);
                javaWSDLParam.setBeanName(javaBeanName_);
                javaWSDLParam.setProject(serviceProject);
            }
        }
        // A bean name already stored in the parameter object takes precedence over javaBeanName_.
        String javaBeanPath = javaWSDLParam.getBeanName();
        if (javaBeanPath == null) {
            javaBeanPath = javaBeanName_;
            javaWSDLParam.setBeanName(javaBeanName_);
        }
        // For com.example.Calc the last dot is at index 11, giving simple name Calc; a name with
        // no dot is used whole.
        String simpleBeanName = javaBeanPath;
        if (javaBeanPath != null) {
            int index = javaBeanPath.lastIndexOf('.');
            if (index != -1) {
                simpleBeanName = javaBeanPath.substring(index + 1);
                String packageName = javaBeanPath.substring(0, index);
            }
        }
        // The port type comes from the full qualified name, the service name from the simple name.
        javaWSDLParam.setPortTypeName(WSDLUtils.getPortTypeNameFromBeanName(javaWSDLParam.getBeanName()));
        javaWSDLParam.setServiceName(simpleBeanName + SERVICE_NAME_EXT);

        IPath metaInf = null;
        // Starts at the project's full path (for example /MyWeb); the branches below append the
        // module's WEB-INF or meta folder.
        IPath wsdlFolderPath = project.getFullPath();
        IPath moduleServerRoot = null;
        EJBNatureRuntime serviceEjbRuntime = null;
        IProject clientJARProj = null;
        IPath clientJARProjJavaSourcePath = null;
        try {
            // Web project: generated Java goes to its Java source folder and output to the web
            // module path. EJB project: both go to the module root.
            if (project.hasNature("com.ibm.wtp.web.WebNature")) {//$NON-NLS-1$
                moduleServerRoot = ResourceUtils.getJavaSourceLocation(project);
                J2EEWebNatureRuntime webRuntime = (J2EEWebNatureRuntime) project.getNature("com.ibm.wtp.web.WebNature");//$NON-NLS-1$
                metaInf = webRuntime.getWebModulePath();
                wsdlFolderPath = wsdlFolderPath.append(webRuntime.getWEBINFPath());
            }
            else if (project.hasNature("com.ibm.wtp.ejb.EJBNature")) {//$NON-NLS-1$
                serviceEjbRuntime = (EJBNatureRuntime) project.getNature("com.ibm.wtp.ejb.EJBNature");//$NON-NLS-1$
                wsdlFolderPath = wsdlFolderPath.append(serviceEjbRuntime.getMetaFolder().getProjectRelativePath()
                        .addTrailingSeparator());
                moduleServerRoot = serviceEjbRuntime.getModuleRoot().getFullPath();
                metaInf = moduleServerRoot;
            }

            // An EJB client JAR project, when defined, becomes the parameter project, and its
            // source folder receives the developed server Java; otherwise the module root is used.
            if (serviceEjbRuntime != null) {
                clientJARProj = serviceEjbRuntime.getDefinedEJBClientJARProject();
                if (clientJARProj != null) {
                    javaWSDLParam.setProject(clientJARProj);
                    clientJARProjJavaSourcePath = ResourceUtils.getJavaSourceLocation(clientJARProj);
                }
            }
            if (clientJARProjJavaSourcePath == null)
                clientJARProjJavaSourcePath = moduleServerRoot;

        }
        catch (CoreException ce) {
            status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_DEFAULT_BEAN"), 4, ce);//$NON-NLS-1$ //$NON-NLS-2$
            return status;
        }
        // Gives, for example, /MyWeb/<WEB-INF path>/wsdl/Calc.wsdl.
        wsdlFolderPath = wsdlFolderPath.append(WSDL_FOLDER).append(simpleBeanName).addFileExtension(WSDL_EXT);
        String wsdlLocation = PlatformUtils.getPlatformURL(wsdlFolderPath);

        // Input and output share one location, so later steps read the WSDL this generation
        // writes.
        javaWSDLParam.setOutputWsdlLocation(wsdlLocation);
        javaWSDLParam.setInputWsdlLocation(wsdlLocation);
        wSDLServicePathName = wsdlFolderPath.toString();
        if (wsdlFolderPath != null) {
            wsdlServiceURL = PlatformUtils.getFileURLFromPath(wsdlFolderPath);
        }
        javaWSDLParam.setStyle("DOCUMENT");//$NON-NLS-1$
        javaWSDLParam.setUse("LITERAL");//$NON-NLS-1$
        String[] earNames = null;
        // The endpoint URL is computed only when none is set (null or empty); a preset URL is
        // kept.
        if (javaWSDLParam.getUrlLocation() == null || javaWSDLParam.getUrlLocation().equalsIgnoreCase("")) {//$NON-NLS-1$
            if (javaWSDLParam.getServerSide() == 1) {
                earNames = J2EEUtils.getEARProjectNamesForWebProject(project);
            }
            else {
                earNames = J2EEUtils.getEARProjectNamesForEJBProject(project);
            }
            // The first EAR that contains the project is the one used to find the server.
            IProject earProject = (IProject) (new StringToIProjectTransformer().transform(earNames[0]));
            IServer serv = ServerUtils.getServerForModule(ServerUtil.getModuleProject(earProject));
            String projectURL = null;
            if (serv != null) {
                IProjectModule srvModule = null;
                if (mode_ == MODE_EJB) {
                    srvModule = ServerUtil.getModuleProject(routerProject);
                }
                else if (mode_ == MODE_BEAN) {
                    srvModule = ServerUtil.getModuleProject(project);
                }
                // Waits for the EAR to publish before asking the server for the module's root URL.
                PlatformUtils.blockForWRDProjectPublishing(serv, earProject);
                projectURL = ((IWebSphereServer) serv.getDelegate()).getModuleRootURL(srvModule).toString();
                // A web module without a context root gets its name appended; a module that is not
                // a web deployable gets a localhost:9080 URL built from its name.
                if ((srvModule instanceof J2EEWebDeployable) && ((J2EEWebDeployable) srvModule).getContextRoot() == null)
                    projectURL = projectURL + srvModule.getName() + "/";//$NON-NLS-1$
                else if (!(srvModule instanceof J2EEWebDeployable))
                    projectURL = "http://localhost:9080/" + srvModule.getName() + "/";//$NON-NLS-1$ //$NON-NLS-2$
            }
            String serviceURL = null;
            if (projectURL == null) {
                try {
                    J2EEWebNatureRuntime webNature = null;
                    if (mode_ == MODE_BEAN) {
                        webNature = J2EEWebNatureRuntime.getRuntime(project);
                    }
                    else {
                        webNature = J2EEWebNatureRuntime.getRuntime(routerProject);
                    }
                    if (webNature.getContextRoot() != null) {
                        StringBuffer tmpProjectURL = new StringBuffer();
                        tmpProjectURL.append("http://localhost:9080");//$NON-NLS-1$
                        if (!webNature.getContextRoot().startsWith("/"))
                            tmpProjectURL.append("/");//$NON-NLS-1$
                        tmpProjectURL.append(webNature.getContextRoot());
                        if (!webNature.getContextRoot().endsWith("/"))
                            tmpProjectURL.append("/");//$NON-NLS-1$
                        projectURL = tmpProjectURL.toString();
                    }
                    else {
                        if (mode_ == MODE_BEAN) {
                            projectURL = "http://localhost:9080/" + project.getName() + "/";//$NON-NLS-1$ //$NON-NLS-2$
                        }
                        else {
                            projectURL = "http://localhost:9080/" + routerProject.getName() + "/";//$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                }
                catch (Exception e) {
                    projectURL = "http://localhost:9080/" + project.getName() + "/";//$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            serviceURL = projectURL + SERVICE_EXT + simpleBeanName;
            javaWSDLParam.setUrlLocation(serviceURL);
        }
        javaWSDLParam.setMetaInfOnly(true);
        // Converts the three folders chosen above to platform URLs for the emitter.
        String javaOutput = PlatformUtils.getPlatformURL(moduleServerRoot);
        String client = PlatformUtils.getPlatformURL(clientJARProjJavaSourcePath);
        String output = PlatformUtils.getPlatformURL(metaInf);
        javaWSDLParam.setJavaOutput(javaOutput);
        javaWSDLParam.setDevelopServerJavaOutput(client);
        javaWSDLParam.setOutput(output);

        String soapBindingImpl = javaWSDLParam.getDevelopServerJavaOutput();
        String beanName = javaWSDLParam.getBeanName();
        // Turns the bean name into a source path, such as <client
        // source>/com/example/CalcSoapBindingImpl.java, then back into a workspace path.
        soapBindingImpl = soapBindingImpl + "/" + beanName.replace('.', '/') + "SoapBindingImpl" + ".java";//$NON-NLS-2$ //$NON-NLS-3$                
        soapBindingImpl = PlatformUtils.getPathFromPlatform(soapBindingImpl);
        IPath filePath = new Path(soapBindingImpl);
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IFile soapBindingImplFile = root.getFile(filePath);
        // Recorded only when the file does not exist yet, so DeleteSoapBindingImplTask removes
        // only a file that generation creates.
        if (!soapBindingImplFile.exists())
            javaWSDLParam.setSoapBindingImplFile(soapBindingImpl);

        // Covers branches above that left the parameter project unset.
        if (javaWSDLParam.getProject() == null)
            javaWSDLParam.setProject(project);

        return status;
    }

    public JavaWSDLParameterBase getJavaWSDLParam() {
        return javaWSDLParam;
    }

    public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
        this.javaWSDLParam = javaWSDLParam;
    }

    public void setModel(com.ibm.etools.webservice.datamodel.Model mod) {
        model = mod;
    }

    public void setMode(byte m) {
        mode_ = m;
    }

    public void setServiceProject(IProject p) {
        serviceProject = p;
    }

    public void setEJBProjectName(String s) {
        eJBProjectName = s;
    }

    /**
     * Null until execute has run.
     */
    public String getWSDLServiceURL() {
        return wsdlServiceURL;
    }

    public String getWSDLServicePathName() {
        return wSDLServicePathName;
    }

    public void setJavaBeanName(String s) {
        javaBeanName_ = s;
    }

    public void setRouterProject(IProject rp) {
        routerProject = rp;
    }
}
