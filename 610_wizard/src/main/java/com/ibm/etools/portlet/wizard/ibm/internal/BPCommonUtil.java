/*
 * Sets up and drives generation of a business-process web service client proxy for a portlet
 * project, and adds related artifacts to that project. importBPProxyProject extracts a zip shipped
 * in the plug-in into the plug-in state area and creates or opens a workspace project over it.
 * copyClientAntScenarioFiles then copies an Ant property file and build file from a scenario's
 * plug-in into that project and rewrites the properties, and runAntWsgenXmlFile launches the build
 * file through the Ant launch shortcut. generateEventforTaskSelection and generateHelperClasses
 * edit the target portlet project's descriptor and source folder. The static selection and
 * resource-mapping fields are filled on the first Ant run and kept for later runs.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.IBMPortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.bp.templates.BFMWPSSecurityHelperTemplate;
import com.ibm.etools.portlet.wizard.internal.bp.templates.HTMWPSSecurityHelperTemplate;
import com.ibm.etools.portlet.wizard.internal.bp.templates.WPSSerializerTemplate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.ant.internal.ui.launchConfigurations.AntLaunchShortcut;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.ws.internal.plugin.WebServicePlugin;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.ui.dialog.AntExtension;
import org.eclipse.wst.command.internal.env.ui.dialog.AntExtensionCreation;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.environment.IStatusHandler;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.osgi.framework.Bundle;

public class BPCommonUtil {

	/**
	 * Name of the workspace project that receives the generator; createProject also uses it as the
	 * folder name under the projects location.
	 */
	private static final String FILTERED_PROJECT = "_BPProxyAutogenerator";
	/**
	 * Path of the zip relative to the bundle root, appended to the bundle's file-system path in
	 * importBPProxyProject.
	 */
	public static final String PROJECTS_ZIP_LOC = "bpproxy/bpp.zip";
	/**
	 * Set from the first wsgen file passed to runAntWsgenXmlFile and never reset, so later
	 * launches reuse it.
	 */
	private static IResource[] resmapping;
	/**
	 * Built on the first runAntWsgenXmlFile call only and kept for every later launch.
	 */
	private static IStructuredSelection selection;
	/**
	 * Used both as the event definition name and as the portlet's reference name, so the two
	 * match.
	 */
	private static String TASK_EVENT = "TaskSelection";
	static final String DEFAULT_NAMESPACE = "http://";
	/**
	 * Chunk size in bytes for the copy loop in unzip and for the output stream's buffer.
	 */
	static final int BUFFER = 2048;

    /**
     * Imports the BP Proxy auto-generator projects into the workspace
     * If the projects already exist, it opens them
     * 
     * @return The BP Proxy auto-generator project
     */
    public IProject importBPProxyProject()
    {
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        // getProject returns a handle whether or not the project exists, so the checks below
        // decide what to do.
        IProject autogenProject = workspaceRoot.getProject(FILTERED_PROJECT);
        
        // Extraction only runs when the project is missing or closed; an existing open project is
        // returned untouched. When it does run, the zip is extracted again over whatever is
        // already in the projects folder.
        if(!autogenProject.exists() || !autogenProject.isOpen())
        {
        	File projectsFolder = getProjectsFolder();
        	
        	try
        	{
        		Bundle bundle = IBMPortletWizardPlugin.getDefault().getBundle();
        		// toFileURL yields a file-system URL for the bundle root, so the zip can be opened
        		// as a plain java.io.File.
        		URL tooleLoc = FileLocator.toFileURL(bundle.getEntry("/")); //$NON-NLS-1$
        		String projectsZipLoc = tooleLoc.getPath() + PROJECTS_ZIP_LOC;
            
        		unzip(projectsZipLoc, projectsFolder);
            
        		// The zip is extracted before createProject, so the project is created over files
        		// already in place.
        		if(!autogenProject.exists())
        			createProject(autogenProject);            
        		if(!autogenProject.isOpen())
        			autogenProject.open(new NullProgressMonitor());            
        	}
        	catch(IOException ioe)
        	{
        		// Failures are only logged; the handle is still returned and may refer to a
        		// project that does not exist or is closed.
        		IBMPortletWizardPlugin.getLogger().log(Level.SEVERE, 
        				"Error while extracting BP Proxy auto-generator zip file to " + projectsFolder, ioe); //$NON-NLS-1$
        	}
        	catch(CoreException ce)
        	{
        		IBMPortletWizardPlugin.getLogger().log(Level.SEVERE,
        			"Error while creating and opening BP Proxy auto-generator projects", ce); //$NON-NLS-1$
        	}
        }
        
        return autogenProject;
    }
    
	/**
     * copy ANT files to client project folder 
     * @param scenarioId String
     * @param initialSelection URL
     * @param initialSelectionValue String
     * @param destProject IProject
     * @param serverTypeId String
     * @param clientProjectName String
     * @param clientEarProjectName String
     * @param targetPackage String
     * @throws Exception
     * @return IFile
     */

    public IFile copyClientAntScenarioFiles(String scenarioId,URL initialSelection, String initialSelectionValue, 
    		IProject destProject, String serverTypeId, String clientProjectName, 
    		String clientEarProjectName, String targetPackage) 
    		throws Exception {

        // createExtensions re-reads the Ant extensions so getAnrExtByScenario sees current
        // registrations; the extension found for scenarioId supplies the plug-in id and both
        // bundle paths used below.
        AntExtensionCreation antC = AntExtensionCreation.getInstance();
		// read each extension again
        antC.createExtensions();

        // retrieve info from scenario-passed plug-in - for anr and its properties		
        AntExtension extension = antC.getAnrExtByScenario(scenarioId);

        String plugin = extension.getPlugin(); 

        // copy ANR properties to project 
        String path = extension.getPath();
        String wsgenPath = extension.getWSGenPath();
        String lineSep = System.getProperty("line.separator");
        
        // copy the property file here
        copyTestData(Platform.getPlugin(plugin), path, destProject, null, new EclipseStatusHandler());
        // Each file lands at the same relative path inside destProject as inside the plug-in, so
        // getFile with that path finds the copy; a file path makes copyTestFiles take its
        // single-file branch.
        IFile propFile = destProject.getFile(path);
        
        // copy the wsgen.xml here
        copyTestData(Platform.getPlugin(plugin), wsgenPath, destProject, null, new EclipseStatusHandler());
        IFile wsgenXmlFile = destProject.getFile(wsgenPath);

        // read the property file contents and update the property values as per the parameter passed           
        StringBuilder sb = new StringBuilder();
        String s = null;
        BufferedReader br = new BufferedReader(new InputStreamReader(propFile.getContents(), "UTF-8"));
        // Each line is kept as is unless it matches a known key. Example: 'Client.ServerId=x'
        // becomes 'Client.ServerId=' plus serverTypeId, and '!TargetPackage=...' with a non-null
        // targetPackage becomes 'TargetPackage=' plus that value, dropping the leading '!' that
        // marks a comment in a properties file.
        while((s=br.readLine()) != null) {
            if(s.startsWith("InitialSelection=")) {
            	// A non-null URL takes priority over initialSelectionValue; if both are null the
            	// text null is written.
            	if (initialSelection != null) {
            		sb.append("InitialSelection=").append(initialSelection);
            	} else {
            		sb.append("InitialSelection=").append(initialSelectionValue);
            	}
            } else if(s.startsWith("Client.ServerId=")) {
                sb.append("Client.ServerId=").append(serverTypeId);
            } else if (clientProjectName != null && s.startsWith("!ClientProjectName=clientProjectName")) {
                sb.append("ClientProjectName=").append(clientProjectName);            		
            } else if (clientEarProjectName != null && s.startsWith("!ClientEarProjectName=clientEARProjectName")) {
                sb.append("ClientEarProjectName=").append(clientEarProjectName);            		
            } else if (s.startsWith("!JAXWSVersion=")) {
                // The JAXWSVersion line is always activated with the fixed value 2.0.
                sb.append("JAXWSVersion=").append("2.0");
            } else if (targetPackage != null && s.startsWith("!TargetPackage=")) {
                sb.append("TargetPackage=").append(targetPackage);
            } else {
            	sb.append(s);
            }
            // Every line, including the last, ends with the platform line separator.
            sb.append(lineSep);	            
        }
        br.close();
        
        
        // The rewritten text replaces the copied property file at its project-relative path;
        // overwriting was enabled on the shared resource context by copyTestData.
        ByteArrayInputStream propertiesBais = new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
        FileResourceUtils.createFile(WebServicePlugin.getInstance().getResourceContext(), destProject, propFile.getProjectRelativePath(), propertiesBais, null, new EclipseStatusHandler());
        propertiesBais.close();


        // return the wsgen xml file so that we can run it
        return wsgenXmlFile;
        
     }	


	public static void runAntWsgenXmlFile(IFile wsgenXmlFile) {

		// Only the first call builds the selection; later calls launch with the selection of that
		// first file.
		if (selection==null) {
			selection = new StructuredSelection(wsgenXmlFile);
		}
		
    	AntLaunchShortcut sc = new AntLaunchShortcut();
		// The first existing configuration for the file is reused; otherwise a default one is
		// created.
		List<ILaunchConfiguration> existingConfigs = AntLaunchShortcut.findExistingLaunchConfigurations(wsgenXmlFile);

		ILaunchConfiguration config;
		if (!existingConfigs.isEmpty()) {
		    config = existingConfigs.get(0);
		} else {
		    config = AntLaunchShortcut.createDefaultLaunchConfiguration(wsgenXmlFile);
		}

		try {
			// Changes go to a working copy and reach the stored configuration only through doSave
			// below.
			ILaunchConfigurationWorkingCopy wc = config.getWorkingCopy();
			wc.setAttribute("org.eclipse.ant.ui.DEFAULT_VM_INSTALL", false);
			wc.setAttribute("org.eclipse.debug.ui.ATTR_LAUNCH_IN_BACKGROUND", true);

			// Like selection, the resource mapping is set on the first call only.
			if (null==resmapping) {
				resmapping = new IResource[] {wsgenXmlFile};
			}

			wc.setMappedResources(resmapping);
			
			//Unmask the main type which will try and cause the VM to be run
			wc.removeAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME); 
			//Unmask the VMInstall values as we don't want a VM to be run
			wc.removeAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_INSTALL_NAME); 
			wc.removeAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_INSTALL_TYPE); 

			// A CoreException from the working copy or the save is ignored, and the launch below
			// still runs with whatever configuration was last saved.
			wc.doSave();
		} catch (CoreException e) {
		}
    	// Launches in run mode; the shortcut resolves the configuration from the selection.
    	sc.launch(selection, "run");
    }




	public static File getProjectsFolder() 
    {
    	IPath projectsLoc = getProjectsLocation();
    	
    	File projectFolder = new File(projectsLoc.toOSString());
    	// mkdir creates only the last folder, so its parent must already exist. A false result
    	// from mkdir is not checked and only a SecurityException is logged; the File is returned
    	// either way.
    	if(!projectFolder.isDirectory())
    	{
    		try
    		{
    			projectFolder.mkdir();
    		}
    		catch(SecurityException se)
    		{
    			IBMPortletWizardPlugin.getLogger().log(Level.SEVERE, 
    				"Security error while creating the directory to store the BP Proxy auto-generator proejcts", se); //$NON-NLS-1$
    		}
    	}
    	
    	return projectFolder;
    }   
    
    private static IPath getProjectsLocation()
    {
        // Folder named projects under the plug-in's state location, shared by getProjectsFolder
        // and createProject.
        return IBMPortletWizardPlugin.getDefault().getStateLocation().append("projects"); //$NON-NLS-1$
    }
    
    private static void createProject(IProject  proj) throws CoreException
    {
        // The description points the project at projects/<name> under the state location instead
        // of the default workspace location, so the project's contents are whatever sits in that
        // folder, such as files extracted by unzip.
        IProjectDescription desc = ResourcesPlugin.getWorkspace().newProjectDescription(proj.getName());
        IPath location = getProjectsLocation().append(proj.getName());
        desc.setLocationURI(new File(location.toString()).toURI());
        	
		proj.create(desc, new NullProgressMonitor());
    }

    public static void copyTestData(Plugin plugin, String dataSubdirectory, 
    		IContainer destFolder, IProgressMonitor monitor, IStatusHandler handler)throws Exception
    {
        if (destFolder == null) 
        {
            throw new Exception("Destination folder cannot be null."); 
        }
        // Overwriting is turned on for the shared resource context before copying, so existing
        // destination files are replaced; the setting stays on afterwards.
        WebServicePlugin.getInstance().getResourceContext().setOverwriteFilesEnabled(true);
        // A leading slash forms the bundle path, and its segment count marks how much of each
        // entry path is the source root. Example: 'a/b' gives '/a/b' with 2 segments.
        String pathString = "/" + dataSubdirectory; 
        copyTestFiles(plugin, pathString, new Path(pathString).segmentCount(), destFolder, monitor, handler);
    }
    
    private static void copyTestFiles(Plugin plugin, String pathString, int rootSegmentLength, IContainer destFolder,
            IProgressMonitor monitor, IStatusHandler handler) throws Exception
    {
        // getEntryPaths lists the direct children of a bundle folder and returns null when the
        // path has no entries below it, which selects the single-file branch.
        Enumeration e = plugin.getBundle().getEntryPaths(pathString);
        if (e != null)
        {
            while (e.hasMoreElements()) 
            {
                String filePath = (String) e.nextElement();
                // Folder entries end with '/' and are walked recursively with the same root
                // length, so nesting is kept relative to the original root.
                if (filePath.endsWith("/"))
                {
                    copyTestFiles(plugin, filePath, rootSegmentLength, destFolder, monitor, handler);
                } 
                else 
                {
                    // Example with root length 2: entry 'a/b/c/d.xml' (4 segments) splits into
                    // source folder 'a/b' (last 2 segments removed) and relative path 'c/d.xml',
                    // which is copied under destFolder's full path.
                    IPath fileIPath = new Path(filePath);
                    FileResourceUtils.copyFile(WebServicePlugin.getInstance().getResourceContext(), plugin,
                    	fileIPath.removeLastSegments(fileIPath.segmentCount() - rootSegmentLength), new Path(filePath).removeFirstSegments(rootSegmentLength), destFolder.getFullPath(), monitor, handler);
                }
            }
        } 
        else 
        {
            // A plain file is written into destFolder's project at the path itself, e.g.
            // '/a/b.properties' becomes a/b.properties in the project.
            FileResourceUtils.createFile(WebServicePlugin.getInstance().getResourceContext(), destFolder.getProject(), new Path(pathString), plugin.getBundle().getEntry(pathString).openStream(), monitor, handler);
        }
    }


    /**
     * Unzip a ZIP file contents to a destination folder.
     *
     * @param sourceZipLoc The path to the zip file
     * @param destinationDirectory The destination directory
     * @throws IOException
     */
    public static void unzip(String sourceZipLoc, File destinationDirectory) throws IOException {
		// Open Zip file for reading
		File sourceZipFile = new File(sourceZipLoc);
    	// The ZipFile is closed in the outer finally even when an entry fails.
    	ZipFile zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);

		try {
			// Create an enumeration of the entries in the zip file
			Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();

			while (zipFileEntries.hasMoreElements()) {
				// Grab a ZipEntry from the enumeration
				ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
				// Entry names are joined to the destination as they stand, keeping the zip's
				// folder layout; a directory entry only creates its parent here, and its own
				// folder appears once a file inside it is written.
				String currentEntry = entry.getName();

				// destFile will be the destination file name
				File destFile = new File(destinationDirectory, currentEntry);
				// Grab the directory from the entry
				File destinationParent = destFile.getParentFile();

				// Create the directory structure for the destination file
				destinationParent.mkdirs();

				// Extract if it is a file (i.e. not a directory)
				if (!entry.isDirectory()) {
					// Build an input stream from the entry in the zip file.
					BufferedInputStream inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
					int currentByte;
					// establish buffer for writing file
					byte data[] = new byte[BUFFER];

					// write the current file to the destination
					FileOutputStream destFileOutputStream = new FileOutputStream(destFile);
					BufferedOutputStream destBufferedOutputStream = new BufferedOutputStream(destFileOutputStream, BUFFER);

					// The finally block flushes and closes the output streams and the entry stream
					// even when a read or write fails.
					try {
						// read from the input stream
						while ((currentByte = inputStream.read(data, 0, BUFFER)) != -1)
							// write to the output stream
							destBufferedOutputStream.write(data, 0, currentByte);
					} finally {
						// flush and close both streams
						destBufferedOutputStream.flush();
						destBufferedOutputStream.close();
						inputStream.close();
						destFileOutputStream.close();
					}
				}
			}
		} finally {
			zipFile.close();	
		}

    }	
	
    public static void generateEventforTaskSelection(IDataModel model)
	{
		
		// Opens the target project's portlet model for write; the finally block disposes it so the
		// edit model is released even after an error.
		IProject proj = PortletDataModelUtil.getTargetProject(model);
		IVirtualComponent vc = ComponentCore.createComponent(proj);
		PortletArtifactEdit portletModel = null;
		try{
			portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(vc);
			PortletAppType portletApp = (PortletAppType) portletModel.getPortletAppModel();
			Object[] portlets = portletModel.getPortletAppModel().getPortletObjects();
			PortletType portlet = null;
			portletApp = (PortletAppType) portletModel.getPortletAppModel();
			// Scans all portlets; if several share the configured name the last one wins, and if
			// none matches, portlet stays null and the exception from its use below ends in the
			// catch with nothing saved.
			for(int i= 0; i<portlets.length ; i++)
			{
				PortletType portletRead = ((PortletType)portlets[i]);
				if(portletRead.getPortletName().getValue().equals(
						model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME")))
				{
					portlet = portletRead;
				}
			}
			
			List<EventDefinitionType> eventDef = portletApp.getEventDefinition();
			// A new definition and reference are created on each call; nothing checks for an
			// existing TaskSelection event, so repeated calls append another pair.
			EventDefinitionType eventDefinition = JSRPortlet20Factory.eINSTANCE.createEventDefinitionType();
			EventDefinitionReferenceType eventDefRef = JSRPortlet20Factory.eINSTANCE.createEventDefinitionReferenceType();
			// set the event name, payload type in eventdefinition of portlet.xml
			eventDefinition.setName(TASK_EVENT);
			// The event payload type is java.lang.String.
			eventDefinition.setValueType(String.class.getName());
			String nameSpace = portletApp.getDefaultNamespace();
			if(nameSpace == null)
			{
				nameSpace = DEFAULT_NAMESPACE+portlet.getPortletName();
			}
			eventDefRef.setName(TASK_EVENT);
			//set eventdefinition reference under the portlet tag of portlet.xml
			portlet.getSupportedProcessingEvent().add(eventDefRef);
			
			String className =PortletDataModelUtil.getStringProperty(model, "IPortletTypeExtensionDataModelProperties.SUPERCLASS");
			
			// The reference was added under the matched portlet and the definition goes under the
			// application; saveIfNecessary writes both.
			eventDef.add(eventDefinition);
			portletModel.saveIfNecessary(new NullProgressMonitor());
		} catch (Exception e)
        {
			// Any failure is only printed; the model is then disposed without being saved.
			e.printStackTrace();
        }finally{
			if(portletModel != null)
			{
				portletModel.dispose();
			}
		}
	
	}
	
	
	/**
	 * This method generates the helper java classes into source folder
	 * @param project
	 * @param monitor 
	 * @param action true for the BFM security helper, false for the HTM one
	 */
	public static void generateHelperClasses(IProject project, IProgressMonitor monitor, boolean action)
	{
		String targetPath;
		String contents = "";

		// The serializer helper is always generated; action then picks exactly one of the two
		// security helpers, and all three go into package com.ibm.portal.bp.helper.
		WPSSerializerTemplate template = new WPSSerializerTemplate();
		targetPath = "com/ibm/portal/bp/helper/WPSSerializer.java";
		contents = template.generate();
		generateHelperClass(project, monitor, contents, targetPath);
		
		if(action)
		{
			BFMWPSSecurityHelperTemplate template1 = new BFMWPSSecurityHelperTemplate();
			targetPath = "com/ibm/portal/bp/helper/BFMWPSSecurityHelper.java";
			contents = template1.generate();
			generateHelperClass(project, monitor, contents, targetPath);
		}
		else
		{
			HTMWPSSecurityHelperTemplate template1 = new HTMWPSSecurityHelperTemplate();
			targetPath = "com/ibm/portal/bp/helper/HTMWPSSecurityHelper.java";
			contents = template1.generate();
			generateHelperClass(project, monitor, contents, targetPath);
		}
	}

	private static void generateHelperClass(IProject project,
			IProgressMonitor monitor, String contents, String targetPath) {
		try {
			// Writes into the first source container only, so the project needs at least one; a
			// JavaModelException is logged and the caller goes on with the remaining helpers.
			IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(project)[0];
			FileUtil.createJavaResource(root, targetPath, contents, monitor);
		} catch (JavaModelException e) {
				IBMPortletWizardPlugin.getLogger().log(Level.SEVERE,
				"Could not copy the bp helper and serializer classes", e);
		}
	}
	

	public static IResource getSourceFolder(IProject project){
		IPackageFragmentRoot[] srcs = getSourceFolders(project);
		try {
			IPackageFragmentRoot root = null;
			// Returns the resource of the first root whose kind is source, skipping other roots;
			// null when there is none or the Java model throws.
			for (int i=0; i<srcs.length; i++) {
				root = srcs[i];
				if (root.getKind()==IPackageFragmentRoot.K_SOURCE) {
					IResource res = root.getCorrespondingResource();
					return res;
				}
			}
		} catch (JavaModelException e) {
		}
		return null;
	}

	public static IPackageFragmentRoot[] getSourceFolders(IProject project) {
		// Same lookup that generateHelperClass performs directly; getSourceFolder filters its
		// result.
		return J2EEProjectUtilities.getSourceContainers(project);
	}

}
