/*
 * Finds the client extension binding file (ibm-webservicesclient-ext.xmi), its temp copy and
 * webservicesclient.xml anywhere in the proxy project. It then copies the first service ref, or
 * the first component-scoped ref, out of the current binding, moves the temp file onto the
 * binding's path, and merges the saved ref back into the new binding before saving it. The fields
 * carry the found paths and the saved ref from one step to the next. The reads must happen before
 * the move because the move replaces the file they come from. A J2EE level of "1.4" selects the
 * WscextEditModel path, and any other level uses the edit model reached through
 * webservicesclient.xml.
 */
package com.ibm.etools.webservice.was.consumption.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.WebServiceInit;
import com.ibm.etools.webservice.atk.ui.model.EditModelFactory;
import com.ibm.etools.webservice.atk.ui.model.WebServicesClientEditModel;
import com.ibm.etools.webservice.atk.was.v6.ui.model.wsc.WscextEditModel;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.wscext.ComponentScopedRefs;
import com.ibm.etools.webservice.wscext.ServiceRef;
import com.ibm.etools.webservice.wscext.WsClientExtension;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Command for update the new ibm client deployment binding files
 */

public class UpdateIBMWSCExtXMICommand extends SimpleCommand {

    /* Private fields */
    private final String WEBSERVICESCLIENT_XML = "webservicesclient.xml";

    /**
     * Matched case-insensitively by the visitor to find the binding file, and also used as the
     * model resource name inside both edit models.
     */
    private final String IBM_WEBSERVICESCLIENT_EXT_XMI = "ibm-webservicesclient-ext.xmi";

    /**
     * The visitor looks for this name to find the replacement file that execute moves over the
     * binding file.
     */
    private final String IBM_WEBSERVICESCLIENT_EXT_TEMP_XMI = "ibm-webservicesclient-ext-temp.xmi";

    /**
     * This must be set before execute, which returns an error status (severity 4) while it is
     * null; its J2EE level and server side pick the branches taken.
     */
    private JavaWSDLParameterBase javaWSDLParam = null;

    /**
     * Filled by the visitor and only used by the non-1.4 methods to open the edit model.
     */
    IPath webservicesClientXmlPath = null;

    /**
     * Stays null when the project holds no binding file, and execute then ends with a plain status
     * without changing anything.
     */
    IPath ibmWebServicesClientExtXmlPath = null;

    /**
     * A null value here also makes execute return early, so the binding file is left untouched.
     */
    IPath ibmWebServicesClientExtTempXmlPath = null;

    /**
     * Holds the ref read by getServiceRef5/6 when the server side is not 4, for
     * updateServiceRef5/6 to merge back into the new binding.
     */
    ServiceRef serviceRef = null;

    /**
     * Holds the ref read when the server side is 4; only one of this and serviceRef is assigned
     * per read.
     */
    ComponentScopedRefs compScopedRef = null;

    //	Utils for accessing resource bundles
    private MessageUtils msgUtils_ = new MessageUtils("com.ibm.etools.webservice.was.consumption.ui.plugin", this);

    /* Fields that have one or many accessor methods */

    private IProject proxyProject; // Project that holds the new proxy (required field)

    /**
     * Validates its inputs, scans the project, reads the old ref, moves the temp file and then
     * merges the ref back. Each failure returns a severity-4 status carrying the exception, while
     * missing files end with an empty status.
     */
    public Status execute(Environment env) {

        if (javaWSDLParam == null) {
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), 4);
        }

        //Get the IBM WSC EXT (binding) xmi file from the proxy project
        IProject ibmWscExtXmiProject = proxyProject;
        if (ibmWscExtXmiProject == null) {
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"), 4);
        }

        try {
            IBMWSCEXTXMIResourceVisitor visitor = new IBMWSCEXTXMIResourceVisitor();
            // The visitor records paths in this command's fields as it walks every resource; any
            // exception from the walk is reported as the binding file not being found.
            ibmWscExtXmiProject.accept(visitor);
        }
        catch (Exception e) {
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_IBM_WEBSERVICESCLIENT_EXT_XMI_NOT_FOUND"), 4, e);
        }


        //Nothing to update if the IBM WSC EXT (binding) xmi file does not exist
        if (ibmWebServicesClientExtXmlPath == null)
            return new SimpleStatus("");

        //Nothing to update if the temp file does not exist
        if (ibmWebServicesClientExtTempXmlPath == null)
            return new SimpleStatus("");


        //Read the service ref from the ibm-webservicesclient-ext.xmi file
        IWorkspaceRoot root = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot();
        try {
            // The level string must be exactly "1.4" to use the v6 model; "1.3" or any other value
            // goes to the version-5 reader.
            if (javaWSDLParam.getJ2eeLevel().equals("1.4")) {
                getServiceRef6(root);
            }
            else {
                getServiceRef5(root);
            }
        }
        catch (Exception e) {
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_UPDATING_IBM_WEBSERVICESCLIENT_EXT_XMI"), 4, e);
        }

        //Now move ibm-webservicesclient-ext-temp.xmi to ibm-webservicesclient-ext.xmi
        try {
            // Both paths were set by the visitor, so the temp file is moved onto the binding
            // file's location.
            CreateTempClientDeploymentFilesCommand.moveIFile(root, ibmWebServicesClientExtTempXmlPath, ibmWebServicesClientExtXmlPath);
        }
        catch (CoreException e) {
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICESCLIENT_XML") + ": " + e, 4, e);
        }

        //re-parse new ibm-webservicesclient-ext.xmi to update it with the service ref read before the move
        try {
            // This uses the same level check as the read, so the ref is written back through the
            // same kind of model it was read with.
            if (javaWSDLParam.getJ2eeLevel().equals("1.4")) {
                updateServiceRef6(root);
            }
            else {
                updateServiceRef5(root);
            }
        }
        catch (Exception e) {
            return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_UPDATING_IBM_WEBSERVICESCLIENT_EXT_XMI"), 4, e);
        }

        return new SimpleStatus("");
    }

    /**
     * Loads the binding file directly into a fresh WscextEditModel, with its own resource set and
     * command stack, and keeps only the first ref of the relevant kind.
     */
    private void getServiceRef6(IWorkspaceRoot root) {
        WscextEditModel fEditModel = new WscextEditModel();
        fEditModel.setInputFile(root.getFile(ibmWebServicesClientExtXmlPath));
        fEditModel.setProject(proxyProject);
        fEditModel.setResourceSet(new ResourceSetImpl());
        fEditModel.setCommandStack(new BasicCommandStack());
        // The return value is ignored here; the call only loads the resource so that
        // getRootModelObject can find it.
        fEditModel.getModelResource(IBM_WEBSERVICESCLIENT_EXT_XMI);

        WsClientExtension wscext = (WsClientExtension) fEditModel.getRootModelObject(IBM_WEBSERVICESCLIENT_EXT_XMI);
        // A server side of 4 means the component-scoped refs are read; any other value reads
        // top-level service refs. Only element 0 is kept, and an empty list throws, which execute
        // turns into an error status.
        if (javaWSDLParam.getServerSide() == 4) {
            compScopedRef = (ComponentScopedRefs) wscext.getComponentScopedRefs().get(0);
        }
        else {
            serviceRef = (ServiceRef) wscext.getServiceRefs().get(0);
        }
    }

    /**
     * Reaches the binding model through the edit model for webservicesclient.xml. Every access()
     * is paired with a release() in finally.
     */
    private void getServiceRef5(IWorkspaceRoot root) {
        // Runs WebServiceInit.init() before the factory hands out an edit model.
        WebServiceInit.init();
        WebServicesClientEditModel wscem = null;

        try {
            wscem = EditModelFactory.getEditModelFactory().getWebServicesClientEditModel(root.getFile(webservicesClientXmlPath));
            wscem.access();

            //Get ibm-webservicesclient-ext.xmi root model
            WsClientExtension wscext = (WsClientExtension) wscem.getRootModelObject(IBM_WEBSERVICESCLIENT_EXT_XMI);
            if (javaWSDLParam.getServerSide() == 4) {
                compScopedRef = (ComponentScopedRefs) wscext.getComponentScopedRefs().get(0);
            }
            else {
                serviceRef = (ServiceRef) wscext.getServiceRefs().get(0);
            }
        }
        finally {
            wscem.release();
        }
    }

    /**
     * Loads the new binding file, which is the moved temp file, into a fresh model. It replaces
     * entries whose link matches the saved ref, or appends the ref if none match, and then saves
     * the resource.
     */
    private void updateServiceRef6(IWorkspaceRoot root) throws Exception {
        WscextEditModel fEditModel = new WscextEditModel();
        fEditModel.setInputFile(root.getFile(ibmWebServicesClientExtXmlPath));
        fEditModel.setProject(proxyProject);
        fEditModel.setResourceSet(new ResourceSetImpl());
        fEditModel.setCommandStack(new BasicCommandStack());
        fEditModel.getModelResource(IBM_WEBSERVICESCLIENT_EXT_XMI);

        //Get ibm-webservicesclient-ext.xmi root model
        WsClientExtension wscext = (WsClientExtension) fEditModel.getRootModelObject(IBM_WEBSERVICESCLIENT_EXT_XMI);
        Resource res = fEditModel.getModelResource(IBM_WEBSERVICESCLIENT_EXT_XMI);
        //Initialize resource marking as modified so that it will get marked/persisted to disk
        res.setModified(true);

        if (compScopedRef != null) {
            boolean processed = false;
            EList eList = wscext.getComponentScopedRefs();
            for (int i = 0; i < eList.size(); i++) {
                ComponentScopedRefs compScopedRefTemp = (ComponentScopedRefs) eList.get(i);
                // Component refs are matched by componentNameLink ignoring case. Inside a match,
                // any service ref with the same serviceRefLink as the saved component's first
                // service ref is removed before that ref is added.
                if (compScopedRefTemp != null && compScopedRefTemp.getComponentNameLink().equalsIgnoreCase(compScopedRef.getComponentNameLink())) {
                    ServiceRef newServiceRef = (ServiceRef) compScopedRef.getServiceRefs().get(0);
                    EList serviceRefs = compScopedRefTemp.getServiceRefs();
                    for (int j = 0; j < serviceRefs.size(); j++) {
                        ServiceRef serviceRefTemp = (ServiceRef) serviceRefs.get(j);
                        if (serviceRefTemp != null && serviceRefTemp.getServiceRefLink().equalsIgnoreCase(newServiceRef.getServiceRefLink()))
                            serviceRefs.remove(serviceRefTemp); //we need to replace this entry in the list with the new one
                    }

                    serviceRefs.add(newServiceRef);

                    processed = true;
                }
            }

            //if we didn't process this in our for loop, then we will just add it to the list
            if (!processed) {
                // No component with the same name exists in the new file, so the whole saved
                // component ref is appended with all its service refs.
                eList.add(compScopedRef);
            }
        }

        // Top-level service refs are matched by serviceRefLink ignoring case. For example, a saved
        // link "svc" removes an existing "SVC" entry, and the saved ref is appended at the end.
        if (serviceRef != null) {
            EList eList = wscext.getServiceRefs();
            for (int i = 0; i < eList.size(); i++) {
                ServiceRef serviceRefTemp = (ServiceRef) eList.get(i);
                if (serviceRefTemp != null && serviceRefTemp.getServiceRefLink().equalsIgnoreCase(serviceRef.getServiceRefLink()))
                    eList.remove(serviceRefTemp);
            }

            eList.add(serviceRef);
        }

        // Saves to the resource's own URI; because the resource was marked modified above, it is
        // written even if no list changed.
        res.save(Collections.EMPTY_MAP);
    }

    /**
     * Does the same merge as updateServiceRef6 but through the webservicesclient.xml edit model.
     * It saves via wscem.save and always releases the model in finally.
     */
    private void updateServiceRef5(IWorkspaceRoot root) throws Exception {
        WebServiceInit.init();
        WebServicesClientEditModel wscem = null;

        try {
            wscem = EditModelFactory.getEditModelFactory().getWebServicesClientEditModel(root.getFile(webservicesClientXmlPath));
            wscem.access();

            //Get ibm-webservicesclient-ext.xmi root model
            WsClientExtension wscext = (WsClientExtension) wscem.getRootModelObject(IBM_WEBSERVICESCLIENT_EXT_XMI);
            Resource res = wscem.getModelResource(IBM_WEBSERVICESCLIENT_EXT_XMI);
            //Initialize resource marking as modified so that it will get marked/persisted to disk
            res.setModified(true);

            if (compScopedRef != null) {
                boolean processed = false;
                EList eList = wscext.getComponentScopedRefs();
                for (int i = 0; i < eList.size(); i++) {
                    ComponentScopedRefs compScopedRefTemp = (ComponentScopedRefs) eList.get(i);
                    if (compScopedRefTemp != null && compScopedRefTemp.getComponentNameLink().equalsIgnoreCase(compScopedRef.getComponentNameLink())) {
                        ServiceRef newServiceRef = (ServiceRef) compScopedRef.getServiceRefs().get(0);
                        EList serviceRefs = compScopedRefTemp.getServiceRefs();
                        for (int j = 0; j < serviceRefs.size(); j++) {
                            ServiceRef serviceRefTemp = (ServiceRef) serviceRefs.get(j);
                            if (serviceRefTemp != null && serviceRefTemp.getServiceRefLink().equalsIgnoreCase(newServiceRef.getServiceRefLink()))
                                serviceRefs.remove(serviceRefTemp); //we need to replace this entry in the list with the new one
                        }

                        serviceRefs.add(newServiceRef);

                        processed = true;
                    }
                }

                //if we didn't process this in our for loop, then we will just add it to the list
                if (!processed) {
                    eList.add(compScopedRef);
                }
            }

            if (serviceRef != null) {
                EList eList = wscext.getServiceRefs();
                for (int i = 0; i < eList.size(); i++) {
                    ServiceRef serviceRefTemp = (ServiceRef) eList.get(i);
                    if (serviceRefTemp != null && serviceRefTemp.getServiceRefLink().equalsIgnoreCase(serviceRef.getServiceRefLink()))
                        eList.remove(serviceRefTemp);
                }

                eList.add(serviceRef);
            }
            wscem.save(null);
        }
        finally {
            wscem.release();
        }
    }

    /**
     * Records the full path of each file whose last segment equals one of the three names,
     * ignoring case. If several files match a name, the last one visited wins.
     */
    class IBMWSCEXTXMIResourceVisitor implements IResourceVisitor {
        public boolean visit(IResource res) {
            //If it is a file
            if (res.getType() == IResource.FILE) {
                String fileName = res.getFullPath().lastSegment();
                //If it is the ibm webservices client ext xmi file
                if (fileName != null && fileName.equalsIgnoreCase(IBM_WEBSERVICESCLIENT_EXT_XMI)) {
                    ibmWebServicesClientExtXmlPath = res.getFullPath();
                }
                else if (fileName != null && fileName.equalsIgnoreCase(IBM_WEBSERVICESCLIENT_EXT_TEMP_XMI)) {
                    ibmWebServicesClientExtTempXmlPath = res.getFullPath();
                }
                else if (fileName != null && fileName.equalsIgnoreCase(WEBSERVICESCLIENT_XML)) {
                    webservicesClientXmlPath = res.getFullPath();
                }
            }

            // Returning true makes the walk descend into every folder, so the files are found at
            // any depth.
            return true;
        }
    }

    public JavaWSDLParameterBase getJavaWSDLParam() {
        return javaWSDLParam;
    }

    public void setJavaWSDLParam(JavaWSDLParameterBase param) {
        javaWSDLParam = param;
    }

    /**
     * This project is the only place scanned for the three files; leaving it null makes execute
     * return an error status.
     */
    public void setProxyProject(IProject project) {
        proxyProject = project;
    }

}
