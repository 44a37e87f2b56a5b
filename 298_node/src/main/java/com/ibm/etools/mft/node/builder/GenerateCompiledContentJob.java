package com.ibm.etools.mft.node.builder;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.palette.utilities.FCBPaletteUtils;
import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.flow.compiler.IPropertyCompilerCapturer;
import com.ibm.etools.mft.flow.compiler.PropertyCompilersManager;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.resource.PaletteModel;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.pde.core.plugin.IPluginModel;

/**
 * This job is responsible to compile (or re-compile) content that currently
 * defined in a set of plugins.
 * 
 */
public class GenerateCompiledContentJob extends Job implements IPropertyCompilerCapturer {
	/**
	 * The format version.
	 */
	private static final String VERSION = "7.0.0";
	
	/**
	 * The plug-ins to generate. 
	 */
	private List<IPluginModel> pluginsToExport = new ArrayList<IPluginModel>();
	/**
	 * The generated folder
	 */
	private IFolder genFolder;
	/**
	 * The progress monitor
	 */
	private NullProgressMonitor progressMonitor;
	/**
	 * The meta data.
	 */
	private HashMap<String, String> metaData = new HashMap<String, String>();
	/**
	 * Whether the last run failed.
	 */
	private boolean isFailed;

	/**
	 * Constructor.
	 * @param objects The plug-ins to generate.
	 */
	public GenerateCompiledContentJob(Object[] objects) {
		super(NodeToolingStrings.codeGenJobName);
		
		// Objects that are not IPluginModel are ignored without notice.
		for (Object obj: objects)
			if (obj instanceof IPluginModel) pluginsToExport.add((IPluginModel) obj);
		this.progressMonitor = new NullProgressMonitor();
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		isFailed = false;
		for (IPluginModel pm: pluginsToExport) {
			try {
				// metaData is cleared per plug-in, so each plug-in's .metadata files hold only its
				// own captured values and extracted paths.
				metaData.clear();
				validatePlugin(pm);
				generatePlugin(pm);
				updateBuildModel(pm);	
				// Writing runs last, after the build model update; if any earlier step throws, the
				// loop returns at once and this plug-in's metadata files are not rewritten.
				writeMetaData();
			} catch (Exception e) {
				 isFailed = true;
				// The first failing plug-in ends the whole run; plug-ins after it in the list are
				// not processed.
				if (e instanceof CoreException) return ((CoreException)e).getStatus();
				return StatusUtil.createErrorStatus(NodeToolingStrings.errorGenerateCompileContent, e);
			}
		}
		return Status.OK_STATUS;
	}

	private void validatePlugin(IPluginModel pm) {
		// Make sure the palette is up to date.
		IProject flowProject = UDNUtils.findWorkspaceProject(pm.getBundleDescription().getSymbolicName());
		// Refreshing and saving the palette first means the palette loaded in generatePlugin lists
		// the current nodes.
		PaletteModel paletteModel = new PaletteModel(flowProject);
		paletteModel.refresh();
		paletteModel.save();		
	}

	private void updateBuildModel(IPluginModel pm) throws CoreException, IOException {
		IProject project = UDNUtils.findWorkspaceProject(pm.getBundleDescription().getSymbolicName());
		if (project == null) return;
		

		IFile buildFile = project.getFile(new Path("build.properties"));
		Properties loaded = new Properties();
		loaded.load(buildFile.getContents());
		String bins = loaded.getProperty("bin.includes");
		// This is a plain substring test, so any existing bin.includes text that contains the
		// folder path counts as already included. A build.properties without bin.includes makes
		// bins null and this call throws.
		int offset = bins.indexOf(genFolder.getProjectRelativePath().toString());
		if (offset < 0) {
			// The folder is appended with a trailing "/", e.g. "bin.includes=plugin.xml" becomes
			// "plugin.xml,generated/".
			loaded.setProperty("bin.includes", bins + "," + genFolder.getProjectRelativePath() + "/");
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Properties.store rewrites the whole file, so the original layout and comments of
			// build.properties are not kept.
			loaded.store(os, "");
			buildFile.setContents(new ByteArrayInputStream(os.toByteArray()), true, false, progressMonitor);
		}		
	}
	
	private void writeMetaData() {
		{
			ByteArrayOutputStream dos = new ByteArrayOutputStream();
			try {
				ObjectOutputStream oos = new ObjectOutputStream(dos);
				// The binary file holds the version string first and then the map; anything that
				// reads it must read them in that same order.
				oos.writeObject(VERSION);
				oos.writeObject(metaData);

				// The files are placed under "generated/" of genFolder's project, so genFolder
				// must already have been set by makeGeneratedFolder.
				IFile metadataFile = genFolder.getProject().getFile("generated/.metadata");
				if (metadataFile.exists()) metadataFile.delete(true, progressMonitor);
				metadataFile.create(new ByteArrayInputStream(dos.toByteArray()), true, progressMonitor);

			} catch (Exception e) {
				// Errors here are passed to handleError and are not rethrown, so run still reports
				// success even if the metadata could not be written.
				UDNUtils.handleError(e);
			}
		}
		{
			ByteArrayOutputStream dos = new ByteArrayOutputStream();
			try {
				PrintStream ps = new PrintStream(dos);
				ps.println(VERSION);
				List<String> keysList = new ArrayList<String>(metaData.keySet());
				// Sort the keys for easy comparison.
				Collections.sort(keysList);
				for (String key: keysList)
					ps.println(key + " = " + metaData.get(key));
				IFile metadataFile = genFolder.getProject().getFile("generated/.metadata.txt");
				if (metadataFile.exists()) metadataFile.delete(true, progressMonitor);
				metadataFile.create(new ByteArrayInputStream(dos.toByteArray()), true, progressMonitor);

			} catch (Exception e) {
				UDNUtils.handleError(e);
			}			
		}
	}

	/**
	 * Generate the code for a specific plug-in.
	 * @param pm
	 * @throws Exception
	 */
	private void generatePlugin(IPluginModel pm) throws Exception {
		String id  = pm.getBundleDescription().getSymbolicName();
		IProject flowProject = UDNUtils.findWorkspaceProject(id);
		if (flowProject == null) return;
		makeGeneratedFolder(flowProject);
		
		Resource nodePalette = FCBPaletteUtils.loadPaletteFromWorkspace(id);
		if (nodePalette == null) return;

		for (int i=0; i<nodePalette.getContents().size(); i++) {
			Collection<EObject> nodePaletteList = new ArrayList<EObject>();
			nodePaletteList.add(nodePalette.getContents().get(i));
			
			CategoryCmp categoryCmp = (CategoryCmp) EcoreUtil.getObjectByType(nodePaletteList, PalettePackage.eINSTANCE.getCategoryCmp());
			// getObjectByType returns null when a content root is not a CategoryCmp, and this line
			// then throws.
			for (Iterator itrGroupCmp = categoryCmp.getCmpGroups().iterator(); itrGroupCmp.hasNext();) {
				GroupCmp groupCmp = (GroupCmp)itrGroupCmp.next();
				for (Iterator itrToolEntry = groupCmp.getCmpEntries().iterator(); itrToolEntry.hasNext();) {
					ToolEntry entry = (ToolEntry)itrToolEntry.next();
	
					String relativeFlowPath = entry.getNodeURI();
					// Only entries whose node URI ends in ".msgflow" are compiled; other node
					// types and flows missing on disk are skipped without a report.
					if (!relativeFlowPath.endsWith(".msgflow")) continue;
					IFile flowFile = flowProject.getFile(new Path(relativeFlowPath));
					if (!flowFile.exists()) continue;
					
					generateFlowContent (id, flowFile);
				}
			}
		}
		
	}
	
	/**
	 * Generate the flow content.
	 * 1. The flow model is wrapped (into a temporary file) inside an empty flow.
	 * 2. The wrapper flow is then compiled into BAR file.
	 * 3. Entries in the BAR file, other than the flow, are extracted into the generated folder.
	 * 4. The temporary flow and BAR file are deleted.
	 * 
	 * @param flowFile The flow file to compile.
	 * @throws Exception
	 */
	private void generateFlowContent(String pluginId, IFile flowFile) throws Exception {

		IFile wrapperFlow = generateWrapperFlow(pluginId, flowFile);

		// Wait for all build to complete before attempting to compile the flow.
		waitForBuild();

		compileWrapperFlow(pluginId, flowFile, wrapperFlow);
		wrapperFlow.delete(true, progressMonitor);		
	}

	/**
	 * Wait for auto and manual build to complete.
	 */
	private void waitForBuild() {
		IProgressMonitor pm = new NullProgressMonitor();

		try {
			// An interrupt only cuts the wait short; the compile then goes ahead anyway.
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, pm);
			Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, pm);
		} catch (InterruptedException e) {
			// Nothing to do.
		}		
	}

	/**
	 * Compile a wrapper flow.
	 * 
	 * @param pluginId The plug-in ID.
	 * @param flowFile The built-in flow file.
	 * @param wrapperFlow The wrapper flow file.
	 * @throws Exception
	 */
	private void compileWrapperFlow(String pluginId, IFile flowFile, IFile wrapperFlow) throws Exception {
		try {
			/*
			 * Add this class to capture assigned default values.
			 */
			PropertyCompilersManager.addCapturer(this);

			// The BAR mirrors the flow's path under "generated/", e.g. "a/b.msgflow" gives
			// "generated/a/b.bar".
			String barFileName = "generated/" + flowFile.getProjectRelativePath().removeFileExtension().toString() + ".bar";
			IFile barFile = flowFile.getProject().getFile(new Path(barFileName));

			if (barFile.exists()) {
				barFile.delete(true, new NullProgressMonitor());
			}

			BrokerArchiveFile archive = new BrokerArchiveFile(barFile);
			

			Properties barProperties = new Properties();
			IStatus[] status = archive.addEntry(new IFile[] {wrapperFlow}, barProperties, false);
			MultiStatus compileStatus = new MultiStatus(
					"com.ibm.etools.mft.node",
					0,
					status,
					NLS.bind(NodeToolingStrings.errorCompilingGeneratedBAR,
							flowFile.getFullPath().toString()),
					null);		

			// Now save
			archive.save(new NullProgressMonitor());					
			// The MultiStatus is built from the addEntry results before the save, but it is only
			// checked after the save, so a failed compile still leaves a saved BAR file behind
			// when the CoreException is thrown.
			if (!compileStatus.isOK()) {
				throw new CoreException(compileStatus);
			}

			extractAllDependentResources(flowFile.getProjectRelativePath().toString(), archive);

			barFile.delete(true, progressMonitor);
		} finally {
			// The capturer is removed in finally so that a failed compile does not leave this job
			// registered; otherwise later compiles would keep writing default values into this
			// job's metaData.
			PropertyCompilersManager.removeCapturer(this);
		}
	}

	/**
	 * Extract all dependent resources, but not the flow, in the built-in flow.
	 * 
	 * @param flowId The flow ID.
	 * @param archive The BAR file.
	 * @throws CoreException
	 */
	private void extractAllDependentResources(String flowId, BrokerArchiveFile archive) throws CoreException {
		List<BrokerArchiveDeployableEntry> entries = (List) archive.getBrokerArchiveDeployableEntries();

		for (BrokerArchiveDeployableEntry entry: entries) {
			Deployable file = entry.getDeployable();
			if (file.getWorkspaceResource() == null) {
				URIPlugin.getLogger().log(Level.WARNING, "Deployable workspace resource is null");
				continue;
			}
			// The flow itself is not extracted, since only the resources it depends on are wanted.
			if (file.getWorkspaceResource().endsWith(".msgflow")) continue;

			// Entries are written under "generated/" using the entry name, and any existing file
			// there is replaced.
			IFile generatedFile = archive.getFileHandle().getProject().getFile(new Path("generated/" + entry.getName()));
			if (generatedFile.exists()) {
				generatedFile.delete(true, progressMonitor);
			}
			generatedFile.create(new ByteArrayInputStream(entry.getFileContents()), true, progressMonitor);

			// The key is "." + flow path + "." + entry name, e.g. "." + "a/b.msgflow" + "." +
			// "x.esql" gives ".a/b.msgflow.x.esql"; a second entry with the same flow path and
			// name overwrites the earlier value.
			metaData.put("." + flowId + "." + entry.getName(), generatedFile.getProjectRelativePath().toString());
		}
	}

	/**
	 * Generate the wrapper flow.
	 * 
	 * @param flowFile The flow file.
	 * @return The wrapper flow file.
	 * @throws CoreException
	 */
	private IFile generateWrapperFlow(String pluginId, IFile flowFile) throws CoreException {
		// The wrapper takes the same relative path as the source flow, but under "generated/", so
		// the two never collide.
		String wrapperLocation = "generated/" + flowFile.getProjectRelativePath().toString();

		IFile wrapperFlow = flowFile.getProject().getFile(new Path(wrapperLocation));

		ResourceSet rset = new ResourceSetImpl();
		PluggableURIConverter pluggableURIConverter = new PluggableURIConverter(flowFile);
		rset.setURIConverter(pluggableURIConverter);

		WrapperFlowGenerator generator = new WrapperFlowGenerator(flowFile.getName(), wrapperFlow, flowFile.getProjectRelativePath());
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		generator.generate(rset, content);
		if (wrapperFlow.exists()) {
			wrapperFlow.delete(true, new NullProgressMonitor());
		}

		// The parent folders of a nested flow path may not exist yet, so they are created first.
		createFolder(wrapperFlow.getParent());
		wrapperFlow.create(new ByteArrayInputStream(content.toByteArray()), true, new NullProgressMonitor());
		return wrapperFlow;
	}

	/**
	 * Create the given folder. This will also create any
	 * non-existing parent folders in the path to the folder
	 * 
	 * @param container
	 *            the folder to create
	 * 
	 * @throws CoreException
	 *             if an error occurs while creating the folder
	 */
	private void createFolder(IContainer container) throws CoreException {
		// Recursion stops at the first existing ancestor. The cast assumes every missing ancestor
		// is a folder, which holds because "generated" is created before this is called.
		IFolder folder = (IFolder) container;
		if (!folder.exists()) {
			createFolder(folder.getParent());
			IFolder folderHandle = (IFolder) folder;
			folderHandle.create(true, true, progressMonitor);
		}
	}

	/**
	 * Create the generate folder.
	 * @param flowProject The flow project to create this folder in.
	 * @throws CoreException
	 */
	private void makeGeneratedFolder(IProject flowProject) throws CoreException {
		// The handle is kept in genFolder for the later build model and metadata steps, which use
		// it for this plug-in.
		this.genFolder = flowProject.getFolder("generated");
		if (!genFolder.exists()) {
			genFolder.create(true, true, new NullProgressMonitor());
		}		
	}


	@Override
	public void capture(FCMBlock flowNode, String propertyKey, String effectiveValue) {
		// Captured default values share metaData with the extracted-resource paths; resource keys
		// always start with ".", which keeps them apart from property keys that don't.
		metaData.put(propertyKey, effectiveValue);
	}

	public boolean isFailed() {
		return isFailed;
	}

}
