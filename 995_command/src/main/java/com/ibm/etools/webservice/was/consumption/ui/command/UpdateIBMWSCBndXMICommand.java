/*
 * Replaces the client binding XMI in a proxy project with its temp copy, keeping the one service
 * ref or component-scoped ref the old binding file held. execute first walks the project with the
 * inner visitor, which stores the paths of webservicesclient.xml, the binding file and the temp
 * binding file in shared fields. It then reads the ref from the current binding file into a field
 * and hands the temp and binding paths to the move helper. Finally it reopens the resulting file,
 * merges the saved ref back in and saves. setJavaWSDLParam and setProxyProject must be called
 * before execute, which turns the exceptions it catches into a status.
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
import com.ibm.etools.webservice.atk.was.v6.ui.model.wsc.WscbndEditModel;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.wscbnd.ClientBinding;
import com.ibm.etools.webservice.wscbnd.ComponentScopedRefs;
import com.ibm.etools.webservice.wscbnd.ServiceRef;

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
 * Reads the service ref or component scoped ref from the existing
 * ibm-webservicesclient-bnd.xmi, moves the temporary
 * ibm-webservicesclient-bnd-temp.xmi over it, and merges the previously read
 * ref back into the resulting binding file.
 */
public class UpdateIBMWSCBndXMICommand  extends SimpleCommand {
    /**
     * File names the visitor matches case-insensitively against the last segment of each project
     * file's path.
     */
    private final String WEBSERVICESCLIENT_XML = "webservicesclient.xml";
    private final String IBM_WEBSERVICESCLIENT_BND_XMI = "ibm-webservicesclient-bnd.xmi";
    private final String IBM_WEBSERVICESCLIENT_BND_TEMP_XMI = "ibm-webservicesclient-bnd-temp.xmi";

    private JavaWSDLParameterBase javaWSDLParam = null;

    /**
     * Filled in by the visitor during execute; a null path means no file with that name was found
     * in the proxy project.
     */
    IPath webservicesClientXmlPath = null;
    IPath ibmWebServicesClientBndXmlPath = null;
    IPath ibmWebServicesClientBndTempXmlPath = null;

    /**
     * Set by getServiceRef6 or getServiceRef5 before the move and read by the update methods
     * afterwards; which one is set depends on getServerSide().
     */
    ServiceRef serviceRef = null;
    ComponentScopedRefs compScopedRef = null;
    
    /**
     * Message keys below are looked up through this bundle owner rather than written inline.
     */
    private MessageUtils msgUtils_ = new MessageUtils(
            "com.ibm.etools.webservice.was.consumption.ui.plugin", this);

    private IProject proxyProject;
    
    /**
     * Every failure path returns code 4, and every success path returns 0, including the two early
     * exits where there is nothing to replace.
     */
    public Status execute(Environment environment) {
        
        if (javaWSDLParam == null) {
            return new SimpleStatus("", msgUtils_
                    .getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"),
                    4);
        }
        // args = ProxyProject
        IProject ibmWscBndXmiProject = proxyProject;

        if (ibmWscBndXmiProject == null) {
            return new SimpleStatus("UpdateIBMWSCBndXMICommand", msgUtils_
                    .getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"),
                    4);
        }

        try {

            // visit the proxy project to retrieve and store the IPaths of
            // webservicesclient.xml and the binding and temp binding files
            IBMWSCBNDXMIResourceVisitor visitor = new IBMWSCBNDXMIResourceVisitor();
            // Because the visitor always returns true, accept descends through every folder of the
            // project; any exception is reported with its text appended to the first status
            // string.
            ibmWscBndXmiProject.accept(visitor);

        } catch (Exception e) {
            return new SimpleStatus(new StringBuffer("UpdateIBMWSCBndXMICommand")
                    .append(e).toString(), msgUtils_
                    .getMessage("MSG_ERROR_IBM_WEBSERVICESCLIENT_BND_XMI_NOT_FOUND"),
                    4);
        }
        // Without an existing binding file there is nothing to carry refs over from, so this
        // returns 0 with an empty message before the temp file is even checked.
        if (ibmWebServicesClientBndXmlPath == null) {
            return new SimpleStatus("UpdateIBMWSCBndXMICommand", "", 0);
        }

        // if no temp files exists it is Status OK
        if (ibmWebServicesClientBndTempXmlPath == null) {
            return new SimpleStatus("UpdateIBMWSCBndXMICommand", "OK", 0);
        }
        IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();

        // get the old webservicesclient.xml's ibm-web*-bnd.xmi's
        // Serviceref/ComponentScoped refs

        try {
            // Level "1.4" loads the binding file directly through WscbndEditModel; any other level
            // reaches it through the edit model of webservicesclient.xml, so the same test is
            // repeated for the merge below.
            if (javaWSDLParam.getJ2eeLevel().equals("1.4")) {
                // The ref must be read before the move, otherwise it would come from the temp
                // file's content instead of the old binding file.
                getServiceRef6(workspace);
            } else {
                getServiceRef5(workspace);
            }
        } catch (Exception e) {
            return new SimpleStatus(new StringBuffer(String.valueOf(msgUtils_
                    .getMessage("MSG_ERROR_PARSING_IBM_WEBSERVICESCLIENT_BND_XMI")))
                    .append(": ").append(e).toString(), msgUtils_
                    .getMessage("MSG_ERROR_UPDATING_IBM_WEBSERVICESCLIENT_BND_XMI"),
                    4);
        }
        
        
        // transfer the content of the Temp to the ibm-web-*.xmi
        try {
            // After this call the binding path is what the update methods reopen, so the refs
            // saved above are merged into the file brought over from the temp path.
            CreateTempClientDeploymentFilesCommand.moveIFile(workspace,
                    ibmWebServicesClientBndTempXmlPath,
                    ibmWebServicesClientBndXmlPath);
        } catch (CoreException e) {
            return new SimpleStatus(new StringBuffer(String.valueOf(msgUtils_
                    .getMessage("MSG_ERROR_PARSING_WEBSERVICESCLIENT_XML")))
                    .append(": ").append(e).toString(), "Error",
                    4);
        }

        try {
            if (javaWSDLParam.getJ2eeLevel().equals("1.4")) {
                updateServiceRef6(workspace);
            } else {
                updateServiceRef5(workspace);
            }
        } catch (Exception e) {
            return new SimpleStatus(new StringBuffer(String.valueOf(msgUtils_
                    .getMessage("MSG_ERROR_PARSING_IBM_WEBSERVICESCLIENT_BND_XMI")))
                    .append(": ").append(e).toString(), msgUtils_
                    .getMessage("MSG_ERROR_UPDATING_IBM_WEBSERVICESCLIENT_BND_XMI"),
                    4);
        }

        return new SimpleStatus("UpdateIBMWSCBndXMICommand", "OK", 0);
    }

    /**
     * Builds a fresh edit model over the binding file with its own resource set and command stack,
     * loads the resource and takes its root ClientBinding.
     */
    private void getServiceRef6(IWorkspaceRoot workspace) {
        WscbndEditModel fEditModel = new WscbndEditModel();
        fEditModel.setInputFile(workspace.getFile(ibmWebServicesClientBndXmlPath));
        fEditModel.setProject(proxyProject);
        fEditModel.setResourceSet(new ResourceSetImpl());
        fEditModel.setCommandStack(new BasicCommandStack());
        fEditModel.getModelResource(IBM_WEBSERVICESCLIENT_BND_XMI);
        ClientBinding wscbnd = (ClientBinding) fEditModel.getRootModelObject(IBM_WEBSERVICESCLIENT_BND_XMI);
        // When getServerSide() returns 4 the first component-scoped ref is kept, otherwise the
        // first service ref; only index 0 is taken, and an empty list throws, which execute
        // reports as code 4.
        if (javaWSDLParam.getServerSide() == 4) 
            compScopedRef = (ComponentScopedRefs) wscbnd.getComponentScopedRefs().get(0);
        else
            serviceRef = (ServiceRef) wscbnd.getServiceRefs().get(0);  
    }

    /**
     * Reads the same ref as getServiceRef6, but through the client edit model obtained for
     * webservicesclient.xml after WebServiceInit.init().
     */
    private void getServiceRef5(IWorkspaceRoot workspace) {
        WebServiceInit.init();
        WebServicesClientEditModel wscem = null;
        try {

            wscem = EditModelFactory.getEditModelFactory()
                    .getWebServicesClientEditModel(
                            workspace.getFile(webservicesClientXmlPath));
            wscem.access();
            ClientBinding wscbnd = (ClientBinding) wscem
                    .getRootModelObject(IBM_WEBSERVICESCLIENT_BND_XMI);

            if (javaWSDLParam.getServerSide() == 4) 
                compScopedRef = (ComponentScopedRefs) wscbnd.getComponentScopedRefs().get(0);
            else
                serviceRef = (ServiceRef) wscbnd.getServiceRefs().get(0);
        } finally {
            // The release sits in finally so each access is paired with a release even when
            // reading the ref throws.
            wscem.release();
        }
    }

    /**
     * Merges the saved ref into the binding file produced by the move, then saves that resource; a
     * component-scoped ref and a plain service ref are handled independently.
     */
    private void updateServiceRef6(IWorkspaceRoot workspace) throws Exception {
        WscbndEditModel fEditModel = new WscbndEditModel();
        fEditModel.setInputFile(workspace.getFile(ibmWebServicesClientBndXmlPath));
        fEditModel.setProject(proxyProject);
        fEditModel.setResourceSet(new ResourceSetImpl());
        fEditModel.setCommandStack(new BasicCommandStack());
        fEditModel.getModelResource(IBM_WEBSERVICESCLIENT_BND_XMI);
        ClientBinding wscbnd = (ClientBinding) fEditModel.getRootModelObject(IBM_WEBSERVICESCLIENT_BND_XMI);
        Resource res = fEditModel.getModelResource("ibm-webservicesclient-bnd.xmi");
        res.setModified(true);
        // Retrieve the ComponentScopedRefsConfigs
        if (compScopedRef != null) {
            // Tracks whether any existing component entry matched, so an unmatched ref is appended
            // whole instead of merged.
            boolean processed = false;
            EList eList = wscbnd.getComponentScopedRefs();

            // check to see what is in the list
            for (int i = 0; i < eList.size(); i++) {

                ComponentScopedRefs compScopedRefTemp = (ComponentScopedRefs) eList
                        .get(i);
                
    
                // Matching ignores case, e.g. a saved ref linked to "ClientA" holding service ref
                // "Svc" matches an entry "clienta" holding "Svc" and "Other"; "Svc" is removed,
                // the saved one appended, leaving "Other", "Svc".
                if (compScopedRefTemp != null
                        && compScopedRefTemp.getComponentNameLink()
                                .equalsIgnoreCase(compScopedRef.getComponentNameLink())) {
                    // Only the first service ref inside the saved component-scoped ref is merged
                    // into a matching entry.
                    ServiceRef newServiceRef = (ServiceRef) compScopedRef.getServiceRefs().get(0);
                    EList serviceRefs = compScopedRefTemp.getServiceRefs();
                    for (int j = 0; j < serviceRefs.size(); j++) {
                        ServiceRef serviceRefTemp = (ServiceRef) serviceRefs.get(j);
    
                        if (serviceRefTemp != null
                                && serviceRefTemp.getServiceRefLink()
                                        .equalsIgnoreCase(newServiceRef.getServiceRefLink())) {
                            // already exists in the ibm-web*-bnd.xmi file
                            serviceRefs.remove(serviceRefTemp);
                        }
                    }
                    serviceRefs.add(newServiceRef);
                    processed = true;
                    
                }

            }
            // No component link matched, so the whole saved component-scoped ref, with all its
            // service refs, becomes a new entry.
            if (!processed) {
                eList.add(compScopedRef);
            }
        }

        if (serviceRef != null) {
            EList eList = wscbnd.getServiceRefs();

            // check to see what is in the list
            for (int i = 0; i < eList.size(); i++) {
    
                ServiceRef serviceRefTemp = (ServiceRef) eList.get(i);
    
                // A top-level entry with the same link regardless of case is dropped before the
                // saved ref is appended, e.g. entries "S1", "s2" with saved "S2" end as "S1",
                // "S2".
                if (serviceRefTemp != null
                        && serviceRefTemp.getServiceRefLink()
                                .equalsIgnoreCase(serviceRef.getServiceRefLink())) {
                    // already exists in the ibm-web*-bnd.xmi file
                    eList.remove(serviceRefTemp);
                }
    
            }
            eList.add(serviceRef);
        }
        // Writes the resource with an empty options map; any IO failure propagates to execute as
        // an error status.
        res.save(Collections.EMPTY_MAP);
    }

    /**
     * Same merge rules as updateServiceRef6, but the binding is reached through the client edit
     * model of webservicesclient.xml and saved through that model.
     */
    private void updateServiceRef5(IWorkspaceRoot workspace) throws Exception {
        WebServiceInit.init();
        WebServicesClientEditModel wscem = null;
        try {

            wscem = EditModelFactory.getEditModelFactory()
                    .getWebServicesClientEditModel(
                            workspace.getFile(webservicesClientXmlPath));
            wscem.access();
            ClientBinding wscbnd = (ClientBinding) wscem
                    .getRootModelObject(IBM_WEBSERVICESCLIENT_BND_XMI);
            Resource res = wscem.getModelResource(IBM_WEBSERVICESCLIENT_BND_XMI);
            res.setModified(true);
            // Retrieve the ComponentScopedRefsConfigs

            if (compScopedRef != null) {
                boolean processed = false;
                EList eList = wscbnd.getComponentScopedRefs();
    
                // check to see what is in the list
                for (int i = 0; i < eList.size(); i++) {
    
                    ComponentScopedRefs compScopedRefTemp = (ComponentScopedRefs) eList
                            .get(i);
                    
                    if (compScopedRefTemp != null
                            && compScopedRefTemp.getComponentNameLink()
                                    .equalsIgnoreCase(compScopedRef.getComponentNameLink())) {
                        ServiceRef newServiceRef = (ServiceRef) compScopedRef.getServiceRefs().get(0);
                        EList serviceRefs = compScopedRefTemp.getServiceRefs();
                        for (int j = 0; j < serviceRefs.size(); j++) {
                            ServiceRef serviceRefTemp = (ServiceRef) serviceRefs.get(j);
        
                            if (serviceRefTemp != null
                                    && serviceRefTemp.getServiceRefLink()
                                            .equalsIgnoreCase(newServiceRef.getServiceRefLink())) {
                                // already exists in the ibm-web*-bnd.xmi file
                                serviceRefs.remove(serviceRefTemp);
                            }
                        }
                        serviceRefs.add(newServiceRef);
                        processed = true;
                    }
    
                }
                if (!processed) {
                    eList.add(compScopedRef);
                }
            }
            if (serviceRef != null){
                EList eList = wscbnd.getServiceRefs();
                // check to see what is in the list
                for (int i = 0; i < eList.size(); i++) {
        
                    ServiceRef serviceRefTemp = (ServiceRef) eList.get(i);
        
                    if (serviceRefTemp != null
                            && serviceRefTemp.getServiceRefLink()
                                    .equalsIgnoreCase(serviceRef.getServiceRefLink())) {
                        // already exists in the ibm-web*-bnd.xmi file
                        eList.remove(serviceRefTemp);
                    }
        
                }
                eList.add(serviceRef);
            }
            // Saving through the edit model rather than the resource alone; release below runs
            // afterwards in every case.
            wscem.save(null);
        } finally {
            wscem.release();
        }
        
    }

    /**
     * Records paths into the outer command's fields as a side effect instead of returning results,
     * which is why execute reads those fields after accept.
     */
    class IBMWSCBNDXMIResourceVisitor implements IResourceVisitor {
        public boolean visit(IResource res) {
            // Folders and the project itself are passed over but still descended into, since visit
            // returns true for them too.
            if (res.getType() == IResource.FILE) {
                String fileName = res.getFullPath().lastSegment();
                if (fileName != null
                        && fileName
                                .equalsIgnoreCase(IBM_WEBSERVICESCLIENT_BND_XMI)) {
                    ibmWebServicesClientBndXmlPath = res.getFullPath();
                }else if (fileName != null
                        && fileName
                                .equalsIgnoreCase(IBM_WEBSERVICESCLIENT_BND_TEMP_XMI)) {
                    ibmWebServicesClientBndTempXmlPath = res.getFullPath();
                }else if (fileName != null && fileName.equalsIgnoreCase(WEBSERVICESCLIENT_XML)) {
                    webservicesClientXmlPath = res.getFullPath();
                }
            }
            // A later matching file overwrites a path stored from an earlier one, so with
            // duplicates the last one visited wins.
            return true;
        }

    }

    public JavaWSDLParameterBase getJavaWSDLParam() {
        return javaWSDLParam;
    }


    /**
     * Must be called before execute; a null value makes execute return the not-set error at its
     * first check.
     */
    public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
        this.javaWSDLParam = javaWSDLParam;
    }

    /**
     * @param proxyProject The proxyProject to set.
     */
    public void setProxyProject(IProject proxyProject) {
        // The project searched by the visitor and given to WscbndEditModel; if it is null, execute
        // returns the service-project-not-found error.
        this.proxyProject = proxyProject;
    }

}
