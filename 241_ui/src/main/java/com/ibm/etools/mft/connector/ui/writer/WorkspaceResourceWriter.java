/*
 * Writes a connector's generated artifacts into an Eclipse workspace project. The connector
 * qualified name, held as the writer's only configuration entry, selects a ConnectorModelManager.
 * That manager supplies the output properties used by createPublishingSet and the discovery
 * configuration naming the output project and folder. performWrite hands off to writeToWorkspace,
 * which saves the configuration to a ".service" file under an unused name and then creates one
 * file per generated resource. The name must be set through setConfiguration or setConnectorQname
 * before either call, because both look the manager up by it.
 */
package com.ibm.etools.mft.connector.ui.writer;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.discoveryagent.PublishingObject;
import com.ibm.etools.mft.connector.ui.discoveryagent.PublishingSet;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.ConnectorModelMapper;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConfiguration;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.resources.IConnectorGeneratedResource;
import com.ibm.propertygroup.IPropertyGroup;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaElement;

/**
 * 
 * Workspace resource writer is responsible for writing the Connector artifacts
 * to the configured output project in the workspace.
 *
 */
public class WorkspaceResourceWriter extends BaseResourceWriter {
    
    public static final String copyright = "Licensed Material - Property of IBM  " + //$NON-NLS-1$
            "5724-I66 (C) Copyright IBM Corporation 2005, 2011 " + //$NON-NLS-1$
            "- All Rights Reserved. " + //$NON-NLS-1$
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$
    
    /**
     * Set by initializeContext to the first selected object's project when that project exists and
     * is an application or library project, otherwise null.
     */
    IProject selectedProject = null;
    /**
     * Qualified connector name; the text after its first colon becomes the file name, so
     * "ns:MyConn" gives "MyConn", and a name without a colon is used whole because indexOf returns
     * -1.
     */
    private String connectorQname = null;
    
    /**
     * @return the connectorQname
     */
    public String getConnectorQname() {
        return connectorQname;
    }

    /**
     * @param connectorQname the connectorQname to set
     */
    public void setConnectorQname(String connectorQname) {
        this.connectorQname = connectorQname;
    }

    public WorkspaceResourceWriter(){
        
        // Fixed qualified name that identifies this writer to the adapter framework; the display
        // name and description are read from plugin properties.
        this.setName(QNameHelper.createQName("com/ibm/etools/mft/connector", "ConnectorWorkspaceResourceWriter")); //$NON-NLS-1$ //$NON-NLS-2$
        this.setDisplayName(ConnectorUiPlugin.getStringFromPluginProperties("WRW_DISPLAYNAME"));//$NON-NLS-1$
        this.setDescription(ConnectorUiPlugin.getStringFromPluginProperties("WRW_DESCRIPTION"));//$NON-NLS-1$
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.adapter.framework.IResourceWriter#newInstance()
     */
    public IResourceWriter newInstance() {
        
        if (LogFacility.trace){
            LogFacility.TrcExit();
        }
        
        // The copy gets the same connector name; a BaseException from setConfiguration is
        // swallowed, leaving the copy without a name.
        WorkspaceResourceWriter newinstance = new WorkspaceResourceWriter();
        if (this.getConfiguration() != null) {
            try{
             newinstance.setConfiguration(this.getConfiguration());
            }catch(BaseException e){
                
            }
        }
        
        if (LogFacility.trace) {
            LogFacility.TrcExit();
        }
        return newinstance;
    }
    
    /**
     * Returns a one-element array holding the connector name, or null when no name has been set.
     */
    public String[] getConfiguration(){
    
        if (LogFacility.trace){
            LogFacility.TrcEntry();
        }
    
        if (this.connectorQname != null) {
            return new String[] { this.connectorQname };
        }
        if (LogFacility.trace) {
            LogFacility.TrcExit();
        }
        return null;
    }
    
    
    public void setConfiguration(String[] config)throws BaseException{
        
        if (LogFacility.trace){
            LogFacility.TrcEntry();
        }
        // Only the first element is kept and extra ones are ignored; a null array throws
        // NullPointerException and an empty one throws ArrayIndexOutOfBoundsException.
        this.connectorQname = config[0];
        if (LogFacility.trace) {
            LogFacility.TrcExit();
        }
    }
    
    
    /**
     * Get the properties used for a write operation.
     * 
     * @return  The discovery output properties of the connector
     * @throws BaseException  if unable to retrieve write properties
     */

    private IPropertyGroup getWriteProperties() throws BaseException {
        
        if(LogFacility.trace){LogFacility.TrcEntry();}
        
        IPropertyGroup pg = null;
        try{
            // RuntimeException and ConnectorException are both wrapped in BaseException, so
            // callers only handle the framework type; the finally block traces exit on every path.
            pg = ConnectorModelMapper.getDiscoveryOutputProperties(
                ConnectorModelManager.getInstance(this.connectorQname).getContext());
        }
        catch (RuntimeException rte){
            throw BaseException.createException(rte.getLocalizedMessage(), rte);
        } 
        catch (ConnectorException dce){
            throw BaseException.createException(dce.getLocalizedMessage(), dce);
        }
        finally{
            if (LogFacility.trace) {
                LogFacility.TrcExit();}
        }
        
        return pg;
    }
    
    public void initializeContext(Object[] selectedObjects)throws BaseException{
        
        if (LogFacility.trace){
            LogFacility.TrcEntry();
        }
        // The superclass keeps the context first; the project is then resolved from the first
        // selected object alone.
        super.initializeContext(selectedObjects);
        selectedProject = getModuleFromContext(selectedObjects, false);
        if (LogFacility.trace) {
            LogFacility.TrcExit();
        }
    }
    
    private static boolean isModuleValid(boolean showError, IProject module) {
        
        
        if (LogFacility.trace) {
            LogFacility.TrcEntry();
        }
        
        // A project is accepted only when it is non-null, exists in the workspace and is an
        // application or library project; anything else gives false.
        if (module != null && module.exists())
        {
            // Check if the module is a MFT app/lib module.
            if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(module))
            {
                return false;
            }
            else if (LogFacility.trace) {
                LogFacility.TrcExit();
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Return the module from the selection.
     * 
     * @param context
     *            The selected objects; only the first one is examined.
     * @param showError
     *            Passed on to the module validity check.
     * @return The selected module. Null if no valid module selected.
     */
    public static IProject getModuleFromContext(Object[] context, boolean showError)
    {
        if (LogFacility.trace) {
            LogFacility.TrcEntry();
        }
        
        IProject module = null;

        // A null or empty selection returns null without any validation; otherwise the first
        // element is resolved and then validated.
        if (context != null && context.length >= 1)
        {
            Object o = context[0];

            // Java model elements are mapped to their underlying workspace resource first, so that
            // the type checks in getProjectFromObject can match them.
            o = getObjectFromContext(o);
            module = getProjectFromObject(o);
            
            if (LogFacility.trace) {
                LogFacility.TrcExit();
            }
          
            if (isModuleValid(showError, module)) {
                return module;
            } else {
                return null;
            }          
        }
        else
            return module;
    }
    
    private static Object getObjectFromContext(Object o)
    {
       if (LogFacility.trace) {
            LogFacility.TrcEntry();
        }
         
        if (o instanceof IJavaElement)
        {
            o = ((IJavaElement) o).getResource();
        }

        if (LogFacility.trace) {
            LogFacility.TrcExit();
        }
        return o;
    }
    
    private static IProject getProjectFromObject(Object o) {
        
        if (LogFacility.trace){ LogFacility.TrcEntry();}
        
        // Projects are returned as they are and folders through getProject; any other resource,
        // such as a file, resolves through its parent container, and a non-resource object gives
        // null.
        if (o instanceof IProject) {
            
            return (IProject)o;
        } else if (o instanceof IFolder) {
            
            return ((IFolder)o).getProject();
        } else if (o instanceof IResource) {
            
            IContainer parentContainer = ((IResource)o).getParent();
            if (parentContainer instanceof IProject)
            {
                return (IProject)parentContainer;
            }
            else if (parentContainer instanceof IFolder)
            {
                return ((IFolder)parentContainer).getProject();
            }
        }
        
        if (LogFacility.trace)
        {
            LogFacility.TrcExit();
        }
        
        return null;
    }
  
    public URI writeToWorkspace(IEnvironment environment, IPublishingSet publishSet)
        throws BaseException {
        
        if (LogFacility.trace) {
            LogFacility.TrcEntry();
        }
         
        final IEnvironment myEnvironment = environment;
        final IPublishingSet pset = publishSet;
        // The same monitor is passed to each resource creation and marked done in the final
        // finally block.
        IProgressMonitor progmon = myEnvironment.getProgressMonitor();
        
        // The cast requires the PublishingSet built by createPublishingSet; any other
        // IPublishingSet implementation throws ClassCastException.
        PublishingSet publishingSet = (PublishingSet)pset;
        IPropertyGroup inputCfg = publishingSet.getActivePublishingProperties();
        // The active properties are applied before the manager's discovery configuration is read
        // below.
        publishingSet.updateOutputConfiguration(inputCfg);
        
        ConnectorModelManager mgr = null;
        try {
           mgr = 
               ConnectorModelManager.getInstance(this.connectorQname);
        } catch (ConnectorException ce) {
            throw BaseException.createException(ce.getLocalizedMessage(), ce);
        }
        
        IDiscoveryConfiguration config = mgr.getDiscoveryConfiguration();
        
        String outputContainer = config.getOutputContainer();
        String relativePath = config.getRelativePath();
        // getProject only returns a handle, so the named output project is not checked for
        // existence here.
        IProject project = 
            ResourcesPlugin.getWorkspace().getRoot().getProject(outputContainer);
        
        String connectorName = 
            this.connectorQname.substring(this.connectorQname.indexOf(":") + 1);
        
        // Example: relative path "gen" and name "MyConn" give "gen/MyConn.service", while a null
        // relative path puts "MyConn.service" at the project root.
        String filePath = (relativePath == null) ?
            connectorName + "." + "service" : //$NON-NLS-1$ //$NON-NLS-2$
            relativePath + '/' + connectorName + "." + "service"; //$NON-NLS-1$ //$NON-NLS-2$
        
        IFile file = project.getFile(filePath);
        
        // An existing file is not overwritten; numbered names in the same folder are tried
        // instead, starting at 1.
        if (file.exists()) {
            file = 
                getNextAvailableFile(
                    file,
                    project,
                       1,
                    connectorName);
        }
        
        try {
            // The configuration is saved first, and resources are generated and written only after
            // that.
            mgr.serializeConfiguration(file, null);
            IConnectorGeneratedResource[] resources = 
                mgr.getDiscoveryConnector().generate();
            if (resources != null) {
                for (int i = 0; i < resources.length; i++) {
                    IConnectorGeneratedResource resource = resources[i];
                    byte[] resourceData = resource.getContentsAsBytes();
                    String resourceRelPath = resource.getDescriptor().getPath();
                    String resourceName = resource.getDescriptor().getName();
                    String resourceExt = resource.getDescriptor().getFileExtension();
                    // The extension is added only when both parts are non-null and the name does
                    // not already end with it, so name "msg" and extension "xsd" give "msg.xsd".
                    if (resourceExt != null && resourceName != null) {
                        
                        if (!resourceName.endsWith("." + resourceExt)) {
                            resourceName += "." + resourceExt;
                        }
                    }
                    // A null path becomes empty so the concatenation below does not produce the
                    // text "null".
                    if (resourceRelPath == null) {
                        resourceRelPath = ""; //$NON-NLS-1$
                    }
                    IFile rsrcFile = 
                        project.getFile(
                            resourceRelPath + '/' + resourceName);
                    ByteArrayInputStream bis = 
                        new ByteArrayInputStream(resourceData);
                    // IFile.create fails with CoreException if the file already exists; the catch
                    // below then ends the loop, so later resources are not written.
                    rsrcFile.create(bis, true, progmon);
                }
            }
        } catch (CoreException ce) {
            // Each failure during saving or generation is only logged, so the method still goes on
            // to the checks below and can return normally.
            LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
        } catch (XMLStreamException xse) {
            LogFacility.logErrorMessage(xse.getLocalizedMessage(), xse);
        } catch (ConnectorException ce) {
            LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
        } catch (IOException ioe) {
            LogFacility.logErrorMessage(ioe.getLocalizedMessage(), ioe);
        }
        
        URI mwURI = null;
        Object[] publishObj = pset.getPublishingObjects();
        // Only the first publishing object's import data is examined; an empty publishing object
        // array throws ArrayIndexOutOfBoundsException here.
        IResultNode[] node = ((PublishingObject) publishObj[0]).getImportData();
        // The BaseExceptions thrown in this block are not RuntimeExceptions, so they pass through
        // the catch unchanged while the finally block still runs.
        try {

            if (myEnvironment == null) {
                throw BaseException.createException(
                    ConnectorUiPlugin.getString("ENVIRONMENT_NOT_INITIALIZED"), null); //$NON-NLS-1$
            }
            
            if (node == null) {
                throw BaseException.createException(
                    ConnectorUiPlugin.getString("INVALID_IMPORT_RESULT"), null); //$NON-NLS-1$
            }
            
            if (inputCfg == null) {
                
                throw BaseException.createException(ConnectorUiPlugin
                        .getString("WRITE_PROPERTIES_NOT_INITIALIZED"), null); //$NON-NLS-1$   
            }
           
        } //try
        catch (RuntimeException e) {

            // Runtime failures are logged and then rethrown wrapped as BaseException.
            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
            throw BaseException.createException(e.getLocalizedMessage(), e);
        }
        finally {
            if (LogFacility.trace) {
                LogFacility.TrcExit();
            }

            // The progress monitor is completed on every way out of this block, including after a
            // thrown exception.
            progmon.done();
        }
        return mwURI;
    }

    private IFile getNextAvailableFile(IFile firstChoice,
                                       IProject project,
                                       int         serialNumber,
                                    String connectorName) {
        
        // The new name replaces the last path segment with the connector name plus the serial
        // number, so "gen/MyConn.service" with serial 1 becomes "gen/MyConn1.service".
        IFile file = 
            project.getFile(
                firstChoice.getProjectRelativePath().
                            removeFileExtension().
                            removeLastSegments(1).
                            append(connectorName + serialNumber).
                            addFileExtension("service")); //$NON-NLS-1$
        if (file.exists()) {
            // If that name is taken, the call recurses with serial 2 and so on; each try starts
            // from the connector name rather than the previous candidate, so the names never stack
            // up as "MyConn12".
            file = getNextAvailableFile(file, project, serialNumber+1, connectorName);
        }
        return file;
    }
    
    public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {

        
        // Output properties come from the manager's context for the current connector name;
        // failures arrive here already wrapped as BaseException.
        IPropertyGroup writeProperties = getWriteProperties();
        return new PublishingSet(importResult, writeProperties, this.connectorQname);
    }
    
    public URI performWrite(final IEnvironment environment,
                            final IPublishingSet publishSet)throws BaseException {
        // The write is handed unchanged to writeToWorkspace, which returns the URI.
        return writeToWorkspace(environment, publishSet);
    }
}
