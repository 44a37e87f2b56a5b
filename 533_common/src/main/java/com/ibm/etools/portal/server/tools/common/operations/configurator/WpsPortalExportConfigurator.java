package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.edit.support.PortalEditXmlManager;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.portlet.PortletInfo;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.compare.CompareException;
import com.ibm.etools.portal.server.tools.common.compare.PortalEmfCompare;
import com.ibm.etools.portal.server.tools.common.export.instructions.ExportInstructions;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.DeployPortletsXmlRequest;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WpsPortalExportConfigurator extends WpsPortalConfigurator{

    // names of the generated xml access files
    private final static String DEPLOYPROJECT_XML = Messages.WpsPortalConfigurator_21;
    private final static String DEPLOYPORTLETS_XML = Messages.WpsPortalConfigurator_22;

    // tasks used for the progress monitor
    private final int MONITOR_EXPORT_STEPS = 9;
    
    // full or partial export
    private boolean bFullExport = true;

    /**
     * Creates a WpsPortalExportConfigurator object.
     * 
     * Use this one if you are also exporting portlets. The serverVersion allows us to check if the server and project have the right versions.
     * 
     * @param aShell
     *            the UI shell
     * @param aServerId
     * @param baseUrl
     * @param user
     * @param password
     * @param version
     * @param comp
     */
    public WpsPortalExportConfigurator(Shell aShell, String aServerId,
            String baseUrl, String user, String password, String version,
            IVirtualComponent comp) {
        super(aShell, aServerId, baseUrl, user, password, version, comp);
    }

    /**
     * Creates a WpsPortalExportConfigurator object.
     * 
     * Use this one if you are not also exporting portlets.
     * 
     * @param aShell
     *            the UI shell
     * @param baseUrl
     * @param user
     * @param password
     */
    public WpsPortalExportConfigurator(Shell aShell, String baseUrl, String user, String password) {
        super(aShell, baseUrl, user, password);
    }

    /**
     * Exports the project to the given directory.
     * 
     * @param pathStr
     * @param earComponent
     * @param fullExport
     */
    public boolean export(String pathStr, IVirtualComponent earComponent, boolean fullExport) throws PortalConfiguratorException, XMLAccessException {

        // Starts a fresh XML access log, so entries from an earlier run do not mix into this
        // export.
        XMLAccessLoggingUtil.clearDefaultLog();

        // load the portaledit xml
        PortalEditXmlManager pexmlm = null;
        // Stored in the field because exportProjectXmlAccessStream reads bFullExport and not this
        // parameter; this call overrides any earlier setFullExport.
        bFullExport = fullExport;
        IPath exportDir = new Path(pathStr);

        PortalArtifactEdit portalAE = null;

        try {
            //1)UI work
            portalAE = PortalArtifactEdit
                    .getPortalArtifactEditForWrite(component);
            PortalConfiguration currentConfig = null;

            if (monitor != null)
                monitor.beginTask(Messages._UI_WpsPortalConfigurator_78,
                        MONITOR_EXPORT_STEPS);

            // check that deploy this project is allowed
            if (!validateDeployExportVersions(version)) {
                // The monitor is not null-checked here, unlike the other calls, so a null monitor
                // would throw a NullPointerException when validation fails.
                monitor.done();
                return false;
            }

            ByteArrayOutputStream bout = null;
            try {
                //2)import the model from the server
                if (monitor != null) {
                    monitor.worked(1);
                    monitor.setTaskName(Messages._UI_WpsPortalConfigurator_80);
                }

                // A null stream is treated as a failed import, but an empty one is not: with size
                // 0 the compare step is skipped and the export still goes on.
                bout = importModelConfiguration(false, "deploy");
                if (bout == null)
                    // TODO NLS - also for the following to notes
                    throw new PortalConfiguratorException(
                            Messages.WpsPortalConfigurator_0,
                            Messages.WpsPortalConfigurator_1);

                // The compare only runs when the server returned a model; the handler records
                // project-to-server differences in the portal edit xml.
                if (bout.size() > 0) {
                    currentConfig = new PortalConfiguration(this.component);
                    currentConfig.setPaaModelFromStream(bout);

                    //3)compare the model with the current model
                    if (monitor != null) {
                        monitor.worked(1);
                        monitor
                                .setTaskName(Messages._UI_WpsPortalConfigurator_81);
                    }

                    pexmlm = PortalEditXmlManager.getInstance();
                    ProjectToCurrentHandler ptch = new ProjectToCurrentHandler(
                            pexmlm.load(this.component));
                    PortalEmfCompare compare = new PortalEmfCompare(portalAE
                            .getIbmPortalTopology(), currentConfig
                            .getPaaModel(), ptch);
                    compare.run();

                    // The portal edit xml is written back only when the compare changed it, which
                    // leaves the file untouched on a clean compare.
                    if (ptch.isSaveRequired()) {
                        pexmlm.save(this.component, ptch.getPortalEditXml());
                    }
                }

                // 4)close the previous bout
                bout.close();

                // 5)export the EAR
                // TODO NLS
                exportEAR(exportDir, "wps.ear", earComponent);

                // 6)export portlet war files
                if (monitor != null) {
                    monitor.worked(1);
                    monitor.setTaskName(Messages.WpsPortalConfigurator_5);
                }
                // On a partial export portletComponents keeps whatever value it already had; the
                // instructions file below only reads it when bFullExport is true.
                if (bFullExport)
                    portletComponents = exportPortletsToFileSystem(exportDir,
                            portalAE);

                // 7)export xml wps access
                if (monitor != null){
                    monitor.worked(1);
                    monitor.setTaskName(Messages.WpsPortalConfigurator_4);
                }
                //export the properties file that has been modified
                List modifiedProperties =  getModifiedPropertiesList();
                exportModifiedProperties(exportDir, modifiedProperties);

                createExportInstructionsFile(exportDir, (Set) portletComponents,
                        bFullExport, modifiedProperties);
                // 8)Export the xml file that deploy the project
                if (monitor != null) {
                    monitor.worked(1);
                    monitor.setTaskName(Messages.WpsPortalConfigurator_6);
                }

                // get the portal wps xml access calls required to deploy the
                // project
                bout = exportProjectXmlAccessStream();
                // pexmlm is only set when the server returned a model, so on an empty import there
                // is nothing to clean.
                if (pexmlm != null)
                    pexmlm.clean(this.component);
              
                IPath deployInstructions = exportDir.append(DEPLOYPROJECT_XML);
                File deployInstructionsFile = deployInstructions.toFile();

                // An existing file of the same name in the export directory is overwritten.
                FileOutputStream fos = new FileOutputStream(deployInstructionsFile);

                //write in file the xml access calls
                bout.writeTo(fos);
                // If writeTo throws, this close is skipped and the stream is left open.
                fos.close();
                
                if (monitor != null) {
                    monitor.worked(1);
                    monitor.setTaskName(Messages.WpsPortalConfigurator_7);
                }

            } catch (UnknownHostException e) {
                throw new PortalConfiguratorException(
                        Messages._UI_WpsPortalConfigurator_0, // TODO LOC
                        Messages._UI_WpsPortalConfigurator_1); // TODO NLS
            } catch (CompareException ce) {
                throw new PortalConfiguratorException(
                        Messages._UI_WpsPortalConfigurator_6, // TODO LOC
                        ce.getMessage());
            } catch (PortalConfiguratorException ppe) {
                // Rethrown as is, so the generic Exception handler below does not wrap it a second
                // time.
                throw ppe;
            } catch (Exception e) {
                // Any other failure, including file IO, becomes a PortalConfiguratorException that
                // carries only the original message.
                throw new PortalConfiguratorException(
                        Messages._UI_WpsPortalConfigurator_7, // TODO LOC
                        e.getMessage());
            }
        } finally {
            if (portalAE != null)
                portalAE.dispose();
        }
        return true;
    }

    /**
     * Renames the wps.war module of the EAR application back to the project's war name.
     * 
     * @param earComponent
     */
    private void restoreEarAppFiles(IVirtualComponent earComponent) {
        // Opened for read and disposed straight away; the Application object is still used and
        // saved after the dispose.
        EARArtifactEdit earAE = EARArtifactEdit
                .getEARArtifactEditForRead(earComponent);
        if (earAE == null)
            // TODO issue warning, failed to restore app.xml
            return;

        try {
            Application app = earAE.getApplication();
            earAE.dispose();

            // A missing "wps.war" module makes getFirstModule return null, and the resulting
            // NullPointerException is swallowed below.
            Module module = app.getFirstModule("wps.war");
            // For example, a component named "MyPortal" gives the uri "MyPortal.war".
            module.setUri(component.getName() + ".war");
            
            app.eResource().save(new HashMap());

        } catch (NullPointerException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * @param projectPath
     * @param components
     * @param bFullExport
     * @param modifiedProperties
     */
    private boolean createExportInstructionsFile(IPath projectPath, Set components, boolean bFullExport,
            List modifiedProperties) {
        List wars = new LinkedList();
        boolean bIncludesPortlets = false;
        // Portlet wars are listed only on a full export; otherwise the list stays empty and
        // bIncludesPortlets stays false.
        if (bFullExport) {
            Iterator i = components.iterator();
            while (i.hasNext()) {
                IVirtualComponent p = (IVirtualComponent) i.next();
                if (PortletArtifactEdit.isValidPortletModule(p)) {
                    // Spaces are stripped the same way as in exportPortletsToFileSystem, so a name
                    // like "My Portlet" gives "MyPortlet.war" in both places.
                    String warName = p.getName().replaceAll(" ", "") + ".war";
                    wars.add(warName);
                }
            }
            if (wars.size() != 0)
                bIncludesPortlets = true;
        }
        String hostname = null;
        try {
            // Only the host part of the base URL goes into the instructions file.
            hostname = new URL(baseUrl).getHost();

        } catch (MalformedURLException e) {
            // should not occure
            hostname = Messages.WpsPortalConfigurator_14;
        }

        // The instructions format is picked by the configured portal version.
        ExportInstructions instructions = ExportInstructions.getInstance(version);
        return instructions.writeFile(projectPath, hostname, wars, bFullExport, bIncludesPortlets, modifiedProperties);


    }

    /**
     * Export only those portlets which are used in the current application.
     * 
     * @param targetPath
     * @param portalAE
     * @throws PortalConfiguratorException
     */
    private Set exportPortletsToFileSystem(IPath targetPath,
            PortalArtifactEdit portalAE) throws PortalConfiguratorException {
        Iterator it = WpsConfiguratorUtil.getPortletComponentList(component)
                .iterator();

        Set components = new HashSet();
        IVirtualComponent curComponent = null;
        boolean bHasPortlets = false;

        /*
         * fetch all portlets that we will export, adding only those portlets
         * whose webapps have pages referring to them.
         */
        Set portletRefs = ProjectUtil.getPortletRefList(component);
        // Returning early leaves bHasPortlets false, so no deploy portlets xml is written at all.
        if (portletRefs.isEmpty())
            return components;

        /*
         * Remove from the set of portlets any that aren't actually used in a
         * menu or theme.
         */
        Iterator portletRefIterator = portletRefs.iterator();
        // Iterator.remove is used so the set can be pruned while it is being walked.
        while (portletRefIterator.hasNext()) {
            String id = (String) portletRefIterator.next();
            if (!WpsConfiguratorUtil.checkIfPortletIsUsed(portalAE, id)) {
                portletRefIterator.remove();
            }
        }

        /*
         * Get the set of the webapps which are referenced by at least one
         * portlet.
         */
        portletRefIterator = portletRefs.iterator();
        // A web app only counts when at least one of its portlets is still in use after the
        // pruning above.
        Set usedWebApps = new HashSet();
        while (portletRefIterator.hasNext()) {
            usedWebApps.add(ModelUtil.getPortletWebAppUid(portalAE
                    .getIbmPortalTopology(), (String) portletRefIterator.next()));
        }

        /*
         * We can now safely iterate over the portlets.
         */
        while (it.hasNext()) {
            curComponent = (IVirtualComponent) it.next();
            // Components that do not exist or are not portlet modules are skipped without any
            // error.
            if (curComponent.exists()
                    && PortletArtifactEdit.isValidPortletModule(curComponent)) {
                /*
                 * Add only those portlets whose webapps have pages referring to
                 * them.
                 */
                Set portletInfos = PortletUtil.getPortlets(curComponent);
                Iterator it2 = portletInfos.iterator();
                while (it2.hasNext()) {
                    String webAppId = ((PortletInfo) it2.next()).getWebAppUID();
                    if (usedWebApps.contains(webAppId)) {
                        components.add(curComponent);

                        // child component exist, export war file to the required
                        // portlets folder
                        String warName = curComponent.getName().replaceAll(
                                " ", "")
                                + ".war";
                        // Setting this means deployportlets.xml will be written below, even if
                        // only one war was exported.
                        bHasPortlets = true;

                        try {
                            WpsConfiguratorUtil.exportWar(curComponent,
                                    targetPath.append(warName));
                        } catch (ExecutionException e) {
                            throw new PortalConfiguratorException(
                                    Messages.WpsPortalConfigurator_15,
                                    Messages.WpsPortalConfigurator_16);
                        }
                        // the war is exported once per component
                        break;
                    }
                }
            }
        }

        if (bHasPortlets) {
            // Create the deployportlets.xml file
            try {
                File portletsXmlFile = targetPath.append(DEPLOYPORTLETS_XML)
                        .toFile();
                // The stream is not closed if the write throws before the close.
                FileOutputStream fos = new FileOutputStream(portletsXmlFile);

                DeployPortletsXmlRequest deployPortalXml = new DeployPortletsXmlRequest();

                /*
                 * Only pass in the set of portlets which aren't empty webapps.
                 */
                deployPortalXml.setComponents(components);

                XMLDocumentWriter.write(deployPortalXml.getDocument(), fos);
                fos.close();
            } catch (IOException e) {
                throw new PortalConfiguratorException(
                        Messages.WpsPortalConfigurator_19,
                        Messages.WpsPortalConfigurator_20);
            }
        }

        return components;
    }

    /**
     * @return the xml access calls required to deploy the project
     */
    private ByteArrayOutputStream exportProjectXmlAccessStream() {

        PortalEditXmlManager pexmlm = PortalEditXmlManager.getInstance();
        // The last argument asks for a partial request when this is not a full export; logging is
        // turned off.
        ByteArrayOutputStream ret = WpsModelUtil.getWpsXmlAsStream(component,
                null, pexmlm.getPath(this.component), false /* don't log */,
                !bFullExport);
        return ret;
    }

    public void setFullExport(boolean fullExport) {
        bFullExport = fullExport;       
    }
    
    private void exportModifiedProperties(IPath exportDir, List modifiedProperties) {

        // Returns for both a null and an empty list, so no nls directory is created when nothing
        // changed.
        if (modifiedProperties == null || modifiedProperties.size() <= 0)
            return;
        
        IPath exportPath = exportDir.append("nls");
        
        // mkdir only creates one level; if the parent of exportDir is missing too, the directories
        // are not made.
        if (!exportDir.toFile().exists())
            exportDir.toFile().mkdir();
        
        File nlsDir = exportPath.toFile();

        if (!nlsDir.exists())
            nlsDir.mkdir();
        ListIterator li = modifiedProperties.listIterator();
        
        while (li.hasNext()) {
            IPath srcPropertyPath = (IPath)li.next();
            // Only the file name is kept, so two properties files with the same name in different
            // folders overwrite each other.
            IPath destPropertyPath = exportPath.append(srcPropertyPath.lastSegment());
            File destPropertyFile = destPropertyPath.toFile();
            
            FileInputStream instream = null;
            FileOutputStream outstream = null;
            
            try{        

                // A copy failure is ignored and the loop moves on to the next file, so the export
                // can finish with some properties files missing.
                destPropertyFile.createNewFile();
                instream = new FileInputStream(srcPropertyPath.toFile());
                outstream = new FileOutputStream(destPropertyFile);
    
                int c;        
                // Copies one byte per read call, so large files are slow to copy.
                while ((c = instream.read()) != -1) {
                    outstream.write(c);
                }
            }catch (FileNotFoundException e){
                //TODO fix error handling        
            }catch (IOException e){
                //TODO fix error handling
            }
            finally{
                if (instream != null){
                    try{
                        instream.close();
                    }catch (IOException e){
                        //TODO fix the error handling
                    }
                    }
                    if(outstream != null){
                        try{
                            outstream.close();
                    }catch (IOException e){
                        //TODO fix the error handling
                    }
                }
            }
        }            
    }    
}
