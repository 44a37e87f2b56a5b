/*
 * Adds sample digital-signature and encryption settings to a web service's deployment files when
 * the security config setting equals 3. execute picks a project and walks it with
 * IBMWSXMLResourceVisitor, which stores the paths of webservices.xml, ibm-webservices-bnd.xmi and
 * ibm-webservices-ext.xmi in shared fields. For J2EE level "1.4" it copies sample bnd and ext
 * files from another plugin over those paths. It then opens an edit model on webservices.xml,
 * reads the first description and port component names, and writes them into the bnd and ext
 * models before saving. The setters must be called before execute.
 */
package com.ibm.etools.webservice.was.creation.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.FileResourceUtils;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.context.ResourceContext;
import com.ibm.env.context.TransientResourceContext;
import com.ibm.etools.webservice.WebServiceInit;
import com.ibm.etools.webservice.atk.ui.model.EditModelFactory;
import com.ibm.etools.webservice.atk.ui.model.WebServicesEditModel;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.wsbnd.PCBinding;
import com.ibm.etools.webservice.wsbnd.WSBinding;
import com.ibm.etools.webservice.wsbnd.WSDescBinding;
import com.ibm.etools.webservice.wsdd.PortComponent;
import com.ibm.etools.webservice.wsdd.WebServiceDescription;
import com.ibm.etools.webservice.wsdd.WebServices;
import com.ibm.etools.webservice.wsext.PcBinding;
import com.ibm.etools.webservice.wsext.WsDescExt;
import com.ibm.etools.webservice.wsext.WsExtension;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class AddIBMWebServicesSecurityDSIGandENCC extends SimpleCommand
{
    private JavaWSDLParameterBase javaWSDLParam = null;

    /**
     * Any other security config value makes execute return the initial status without touching any
     * file.
     */
    private static final byte SECURITY_CONFIG = 3;

    private String wsNameLink = null;

    private String pcNameLink = null;

    private String routerModule = null;

    /**
     * These three paths are filled only by the visitor; if several files share a name, the last
     * one visited wins because each match overwrites the field.
     */
    IPath ibmWebServicesXMLPath = null;

    IPath ibmWebServicesBndXMLPath = null;

    IPath ibmWebServicesExtXMLPath = null;

    private MessageUtils msgUtils_;
    private String eJBProjectName;
    private IProject serviceProject;

    public AddIBMWebServicesSecurityDSIGandENCC()
    {
        String pluginId = "com.ibm.etools.webservice.was.creation.ui";
        // The message bundle name is the plugin id followed by ".plugin".
        msgUtils_ = new MessageUtils(pluginId + ".plugin", this);
    }

    /**
     * A null javaWSDLParam yields a severity 4 error status. Failures after the copy step are only
     * printed, so the initial status is still returned.
     */
    public Status execute(Environment env)
    {
        Status status = new SimpleStatus("");
        if (javaWSDLParam == null)
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), 4);
        if (javaWSDLParam.getSecurityConfig() != SECURITY_CONFIG)
            return status;
        // When server side equals 2, the project named by setEJBProjectName is searched; otherwise
        // the project given to setServiceProject is searched.
        boolean isEJB = (javaWSDLParam.getServerSide() == 2);
        IProject wsXmlProject = isEJB ? ResourceUtils.getWorkspaceRoot().getProject(
                eJBProjectName) : serviceProject;
        try
        {
            IBMWSXMLResourceVisitor visitor = new IBMWSXMLResourceVisitor();
            // The visitor returns true for every resource, so the whole project tree is searched.
            wsXmlProject.accept(visitor);
        }
        catch (Exception e)
        {
        	return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"), 4, e);
        }
        // Only webservices.xml is required here; the bnd and ext paths are used below without a
        // null check.
        if (ibmWebServicesXMLPath == null)
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"), 4);
        // The samples overwrite any existing bnd and ext files, so the updates below edit the
        // sample content rather than the project's earlier settings.
        if (javaWSDLParam.getJ2eeLevel().equals("1.4"))
        {
            copyIFile("samples/BasicSigEnc/ibm-webservices-bnd.xmi", ibmWebServicesBndXMLPath, status,
                    env);
            copyIFile("samples/BasicSigEnc/ibm-webservices-ext.xmi", ibmWebServicesExtXMLPath, status,
                    env);
        }
        IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
        // The router module is always derived from the service project, even when the EJB project
        // was searched; for example, project "MyWeb" gives "MyWeb.war".
        routerModule = serviceProject.getName() + ".war";
        WebServicesEditModel wsed;
        try
        {
            //init the model
            WebServiceInit.init();
            // The bnd and ext resources are later fetched through this same model by file name, so
            // they must sit alongside webservices.xml.
            wsed = EditModelFactory.getEditModelFactory().getWebServicesEditModel(
                    workspace.getFile(ibmWebServicesXMLPath));
            // load the model
            wsed.access();
            // process the model
            getNamesFromWebServicesXML(wsed);
            // getNamesFromWebServicesXML must run first because both update methods write the
            // names it stores in wsNameLink and pcNameLink.
            if (javaWSDLParam.getJ2eeLevel().equals("1.4"))
            {
                updateWsBndDSIG6(wsed);
                updateWsExtDSIG6(wsed);
            }
            wsed.save(null);
            wsed.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return status;
    }
    
    /**
     * When either list is empty, it returns early and leaves the name fields unchanged: null on
     * the first run, or values from an earlier execute.
     */
    private void getNamesFromWebServicesXML(WebServicesEditModel wsed)
    {
        WebServices webservices = (WebServices) wsed.getRootModelObject("webservices.xml");
        EList wsDescriptions = webservices.getWebServiceDescriptions();
        if (wsDescriptions.size() < 1)
            return;
        WebServiceDescription wsDescription = (WebServiceDescription) wsDescriptions.get(0);
        wsNameLink = wsDescription.getWebServiceDescriptionName();//update ibm-webservices-bnd.xmi/wsdescBindings/wsdescNameLink
        EList portComponents = wsDescription.getPortComponents();
        if (portComponents.size() < 1)
            return;
        PortComponent portComponent = (PortComponent) portComponents.get(0);
        pcNameLink = portComponent.getPortComponentName(); //update  ibm-webservices-bnd.xmi/wsdescBindings/pcBinding/pcNameLink
    }

    /**
     * Marking the resource modified makes the later save write it out. The router module name is
     * set even when there is no description extension.
     */
    private void updateWsExtDSIG6(WebServicesEditModel wsed)
    {

        WsExtension wsext = (WsExtension) wsed.getRootModelObject("ibm-webservices-ext.xmi");
        Resource res = wsed.getModelResource("ibm-webservices-ext.xmi");
        res.setModified(true);
        EList wsDescExts = wsext.getWsDescExt();
        // only the first description and its first port binding are updated
        int wsDescIndex = 0;
        // With no description extensions, nothing is linked, and only the router module name is
        // updated.
        if (wsDescIndex < wsDescExts.size())
        {
            WsDescExt wsDescExt = (WsDescExt) wsDescExts.get(wsDescIndex);
            wsDescExt.setWsDescNameLink(wsNameLink);
            EList pcBnds = wsDescExt.getPcBinding();
            int pcBindIndex = 0;
            if (pcBindIndex < pcBnds.size())
            {
                PcBinding pcBinding = (PcBinding) pcBnds.get(pcBindIndex);
                pcBinding.setPcNameLink(pcNameLink);
            }
        }
        wsext.setRouterModuleName(routerModule);
    }

    /**
     * Same update as updateWsExtDSIG6 for the binding file, but without a router module name.
     */
    private void updateWsBndDSIG6(WebServicesEditModel wsed)
    {

        WSBinding wsbnd = (WSBinding) wsed.getRootModelObject("ibm-webservices-bnd.xmi");
        Resource res = wsed.getModelResource("ibm-webservices-bnd.xmi");
        res.setModified(true);

        EList wscbindings = wsbnd.getWsdescBindings();
        // only the first description and its first port binding are updated
        int wsDescIndex = 0;
        if (wsDescIndex < wscbindings.size())
        {
            WSDescBinding wsDescBinding = (WSDescBinding) wscbindings.get(wsDescIndex);
            wsDescBinding.setWsDescNameLink(wsNameLink);
            EList pcBindings = wsDescBinding.getPcBindings();
            int pcBindIndex = 0;
            if (pcBindIndex < pcBindings.size())
            {
                PCBinding pcBinding = (PCBinding) pcBindings.get(pcBindIndex);
                pcBinding.setPcNameLink(pcNameLink);
            }
        }
    }

    /**
     * Reads the source path from inside the plugin with that id and writes it to the target,
     * creating folders, overwriting and checking out files as needed. Assigning to status changes
     * only the local parameter; the caller learns of failure through the environment's status
     * handler.
     */
    private void copyIFile(String source, IPath target, Status status, Environment env)
    {

        try
        {
            ResourceContext context = new TransientResourceContext();
            context.setOverwriteFilesEnabled(true);
            context.setCreateFoldersEnabled(true);
            context.setCheckoutFilesEnabled(true);
            // The plugin that contains the sample files
            IPluginRegistry pluginRegistry = Platform.getPluginRegistry();
            IPluginDescriptor pluginDescriptor = pluginRegistry
                    .getPluginDescriptor("com.ibm.etools.webservice.atk.was.v6.ui"); 
            Plugin atk_plugin = pluginDescriptor.getPlugin();
            FileResourceUtils.createFile(context, target, atk_plugin.openStream(new Path(source)), env
                    .getProgressMonitor(), env.getStatusHandler());

        }
        catch (Exception e)
        {    
            status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_FILECOPY"), 4, e);
            env.getStatusHandler().reportError(status);
        }
    }


    /**
     * Writes its matches straight into the enclosing command's path fields; file names are
     * compared without regard to case.
     */
    class IBMWSXMLResourceVisitor implements IResourceVisitor
    {
        public boolean visit(IResource res)
        {
            if (res.getType() == IResource.FILE)
            {
                String fileName = res.getFullPath().lastSegment();
                if (fileName != null && fileName.equalsIgnoreCase("webservices.xml"))
                {
                    ibmWebServicesXMLPath = res.getFullPath();
                }
                if (fileName != null && fileName.equalsIgnoreCase("ibm-webservices-bnd.xmi"))
                {
                    ibmWebServicesBndXMLPath = res.getFullPath();
                }
                if (fileName != null && fileName.equalsIgnoreCase("ibm-webservices-ext.xmi"))
                {
                    ibmWebServicesExtXMLPath = res.getFullPath();
                }
            }
            // Returning true makes the visit continue into the children of folders and projects.
            return true;
        }
    }

    public JavaWSDLParameterBase getJavaWSDLParam()
    {
        return javaWSDLParam;
    }

    /**
     * Must be set before execute; it supplies the security config, server side and J2EE level that
     * execute checks.
     */
    public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam)
    {
        this.javaWSDLParam = javaWSDLParam;
    }

    /**
     * Used only when the server side equals 2.
     */
    public void setEJBProjectName(String projectName)
    {
        this.eJBProjectName = projectName;
    }
    
    /**
     * Always needed: it gives the router module name, and it is the project searched when the
     * server side is not 2.
     */
    public void setServiceProject(IProject serviceProject)
    {
    	this.serviceProject = serviceProject;
    }
}
