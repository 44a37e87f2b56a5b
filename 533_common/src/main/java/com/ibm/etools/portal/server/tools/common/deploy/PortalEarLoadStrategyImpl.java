/*
 * Builds the export archive of an EAR component, with the portal project's web module stored as
 * wps.war. addModulesAndUtilities walks the EAR's component references, turns each module into an
 * archive added to filesHolder, and adds utility projects and other binary jars as plain files.
 * getInputStream then serves entry bytes: binary module URIs from their recorded disk files,
 * application.xml rewritten so the portal module's web-uri reads wps.war, and other files straight
 * from the workspace. Artifact edits of binary modules stay open until close disposes them.
 */
package com.ibm.etools.portal.server.tools.common.deploy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jst.j2ee.applicationclient.componentcore.util.AppClientArtifactEdit;
import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.jst.j2ee.componentcore.EnterpriseArtifactEdit;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.archive.operations.EARArchiveOpsResourceHandler;
import org.eclipse.jst.j2ee.internal.archive.operations.EARComponentLoadStrategyImpl;
import org.eclipse.jst.j2ee.internal.componentcore.AppClientBinaryComponentHelper;
import org.eclipse.jst.j2ee.internal.componentcore.EJBBinaryComponentHelper;
import org.eclipse.jst.j2ee.internal.componentcore.JCABinaryComponentHelper;
import org.eclipse.jst.j2ee.internal.componentcore.WebBinaryComponentHelper;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.internal.util.ArtifactEditRegistryReader;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

@SuppressWarnings("restriction")
public class PortalEarLoadStrategyImpl extends EARComponentLoadStrategyImpl {

    /**
     * Name given to the portal module's archive and written into application.xml, so the two stay
     * consistent.
     */
    private static String WPS_WAR = "wps.war"; //$NON-NLS-1$
    
    private static String DOT_WAR = ".war"; //$NON-NLS-1$
    
    /**
     * Tags around a web module URI in application.xml; getInputStream builds its search pattern
     * and replacement from them.
     */
    private static String WEBURISTART = "<web-uri>"; //$NON-NLS-1$
    
    private static String WEBURIEND = "</web-uri>"; //$NON-NLS-1$
    
    /**
     * Compared by equals with each referenced component; its name, with spaces turned into
     * underscores, is the war name searched for in application.xml.
     */
    private IVirtualComponent portalComponent;
    
    /**
     * Edits of binary modules, kept open because their archives are still read after
     * addModulesAndUtilities returns; close disposes them.
     */
    private List artifactEditsToDispose = new ArrayList();
    
    /**
     * Original archive URI of each binary module mapped to its disk file. Filled by
     * addModulesAndUtilities, so those URIs resolve in getInputStream only after that method has
     * run.
     */
    private Map binaryComponentURIsToDiskFileMap = new HashMap();
    
    public PortalEarLoadStrategyImpl(IVirtualComponent aComponent, IVirtualComponent portalComponent) {
        super(aComponent);
        this.portalComponent = portalComponent;
    }

    /**
     * Recorded binary module URIs are answered first; any other URI is looked up under the EAR
     * component's root folder and must exist there, or FileNotFoundException is thrown.
     */
    public InputStream getInputStream(final String uri) throws IOException, FileNotFoundException {
        if (binaryComponentURIsToDiskFileMap.containsKey(uri)) {
            File diskFile = (File) binaryComponentURIsToDiskFileMap.get(uri);
            return new FileInputStream(diskFile);
        }
        IVirtualFolder rootFolder = vComponent.getRootFolder();
        IVirtualResource vResource = rootFolder.findMember(uri);

        IFile file = null;
        if (vResource != null && vResource.exists()) {
            // The underlying resource is cast to IFile, so a URI naming a folder would fail here.
            file = (IFile) vResource.getUnderlyingResource();
        }
        if (file != null && file.exists()) {
            try {
                if (file.getName().equalsIgnoreCase("application.xml")) { //$NON-NLS-1$
                	/* Replaces the workspace reference to the portal project's .war module
                	 * with a reference to wps.war.
                	 */
                    String searchRegExpString = WEBURISTART + "\\s*" + Pattern.quote(portalComponent.getName().replace(' ', '_')) + DOT_WAR + "\\s*" + WEBURIEND; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
                    // For a portal named "My Portal", the pattern matches "<web-uri> My_Portal.war
                    // </web-uri>" with any whitespace inside the tags, and each match becomes
                    // "<web-uri>wps.war</web-uri>"; Pattern.quote keeps regex characters in the
                    // name literal.
                    String replaceString = WEBURISTART + WPS_WAR + WEBURIEND;
                    InputStream in = file.getContents();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    // The whole descriptor is copied into memory, since replaceAll needs it as one
                    // string.
                    while ((len = in.read(buf)) > 0) {
                      out.write(buf, 0, len);
                    }
                    in.close();
                    // Bytes are turned into text and back with the platform default charset in
                    // both directions.
                    String fileContentStr = out.toString();
                    fileContentStr = fileContentStr.replaceAll(searchRegExpString, replaceString);
                    return new ByteArrayInputStream(fileContentStr.getBytes());

                }
                // Any other file is streamed directly; passing true reads it even if the workspace
                // is out of sync with the file system.
                return file.getContents(true);
            } catch (CoreException e) {
                // CoreException is turned into an IOException so callers handle one failure type.
                String errorString = EARArchiveOpsResourceHandler.ARCHIVE_OPERATION_FileContents;
                throw new IOException(errorString);
            } 
            
        }
        // Reached when the URI has no existing workspace file behind it.
        String eString = EARArchiveOpsResourceHandler.ARCHIVE_OPERATION_FileNotFound;
        throw new FileNotFoundException(eString);
    }
    
	public void addModulesAndUtilities() {
		EARArtifactEdit earArtifactEdit = null;
		
		try {
            // Opened for read to list references and module URIs; the outer finally disposes it
            // even if a reference fails.
            earArtifactEdit = EARArtifactEdit.getEARArtifactEditForRead(vComponent);	
            
			IVirtualReference[] components = earArtifactEdit.getComponentReferences();
			for (int i = 0; i < components.length; i++) {
				IVirtualReference reference = components[i];
				
				IVirtualComponent referencedComponent = reference.getReferencedComponent();
				File diskFile= null;
				// A binary reference's jar is taken from its disk file; if that file is missing,
				// the workspace file's local path is used instead.
				if (referencedComponent.isBinary()) {
					diskFile= ((VirtualArchiveComponent) referencedComponent).getUnderlyingDiskFile();
					if (!diskFile.exists()) {
						IFile wbFile= ((VirtualArchiveComponent) referencedComponent).getUnderlyingWorkbenchFile();
						diskFile= new File(wbFile.getLocation().toOSString());
					}
				}

				boolean isModule = false;
				Object o = null;
				// The artifact edit type is chosen in the order application client, EJB, web,
				// connector, and the first match wins: binary components are matched by helper,
				// source components by project type.
				try {
					if (referencedComponent.isBinary()) {
						if (AppClientBinaryComponentHelper.handlesComponent(referencedComponent)) {
							o = AppClientArtifactEdit.getAppClientArtifactEditForRead(referencedComponent);
						} else if (EJBBinaryComponentHelper.handlesComponent(referencedComponent)) {
							o = ArtifactEditRegistryReader.instance().getArtifactEdit("jst.ejb").createArtifactEditForRead(referencedComponent); //$NON-NLS-1$
						} else if (WebBinaryComponentHelper.handlesComponent(referencedComponent)) {
							o = ArtifactEditRegistryReader.instance().getArtifactEdit("jst.web").createArtifactEditForRead(referencedComponent); //$NON-NLS-1$
						} else if (JCABinaryComponentHelper.handlesComponent(referencedComponent)) {
							o = ArtifactEditRegistryReader.instance().getArtifactEdit("jst.connector").createArtifactEditForRead(referencedComponent); //$NON-NLS-1$
						}
					} else {
						if (J2EEProjectUtilities.isApplicationClientProject(referencedComponent.getProject())) {
							o = AppClientArtifactEdit.getAppClientArtifactEditForRead(referencedComponent);
						} else if (J2EEProjectUtilities.isEJBProject(referencedComponent.getProject())) {
							o = ArtifactEditRegistryReader.instance().getArtifactEdit("jst.ejb").createArtifactEditForRead(referencedComponent); //$NON-NLS-1$
						} else if (J2EEProjectUtilities.isDynamicWebProject(referencedComponent.getProject())) {
							o = ArtifactEditRegistryReader.instance().getArtifactEdit("jst.web").createArtifactEditForRead(referencedComponent); //$NON-NLS-1$
						} else if (J2EEProjectUtilities.isJCAProject(referencedComponent.getProject())) {
							o = ArtifactEditRegistryReader.instance().getArtifactEdit("jst.connector").createArtifactEditForRead(referencedComponent); //$NON-NLS-1$
						}
					}
					if (o != null) {
						Archive archive = ((EnterpriseArtifactEdit) o).asArchive(exportSource);
						// A binary module's edit stays open, its archive loads through this
						// strategy's container, and its disk file is recorded so getInputStream
						// can return the jar bytes.
						if (referencedComponent.isBinary()) {
							artifactEditsToDispose.add(o);
							archive.setLoadingContainer(getContainer());
							binaryComponentURIsToDiskFileMap.put(archive.getOriginalURI(), diskFile);
						}
						
						// Hack for wps.war
						if (referencedComponent.equals(this.portalComponent)) {
						    // The portal module is stored as wps.war, matching the URI that
						    // getInputStream writes into application.xml.
						    archive.setURI(WPS_WAR);
						} else {
						    archive.setURI(earArtifactEdit.getModuleURI(referencedComponent));
						}
						
						filesHolder.addFile(archive);
						isModule = true;
					}
				} catch (OpenFailureException oe) {
					// A module that fails to open is logged; isModule stays false, so it falls
					// through to the non-module handling below.
					Logger.getLogger().logError(oe);
				} finally {
					// Only source-project edits are disposed here; binary ones are needed later
					// and are released in close.
					if (!referencedComponent.isBinary() && o != null) {
						((ArtifactEdit) o).dispose();
					}
				}
				// Non-modules: a binary reference is added as an external file named after its
				// disk file, and a source project is added only if it is a utility project, under
				// its module URI.
				if (!isModule) {
					if (referencedComponent.isBinary()) {
						String uri = diskFile.getName();
						addExternalFile(uri, diskFile);						
					} else {
						if (J2EEProjectUtilities.isUtilityProject(referencedComponent.getProject())) {
							try {
								if (!referencedComponent.isBinary()) {
									String uri = earArtifactEdit.getModuleURI(referencedComponent);
									Archive archive = J2EEProjectUtilities.asArchive(uri, referencedComponent.getProject(), exportSource);
									archive.setURI(uri);
									filesHolder.addFile(archive);
								}
							} catch (OpenFailureException e) {
								Logger.getLogger().logError(e);
							}
						}
					}
				}
			}
		} finally {
			if (earArtifactEdit != null)
				earArtifactEdit.dispose();
		}
	}
    
	@Override
	public void close() {
		// The parent is closed before the held edits are disposed.
		super.close();
		for (Iterator it = artifactEditsToDispose.iterator(); it.hasNext();) {
			ArtifactEdit edit = (ArtifactEdit) it.next();
			edit.dispose();
		}
		// Clearing the list keeps a second close from disposing the same edits again.
		artifactEditsToDispose.clear();
	}
    
}
