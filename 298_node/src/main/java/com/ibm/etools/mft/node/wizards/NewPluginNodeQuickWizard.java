/*
 * Clones a selected message flow node (FCMBlock) into a new plugin project, exports that project
 * as a jar and installs it from the dropins/plugins folder under the Eclipse home location. init
 * captures the selected node. performFinish then runs createUDN, which builds the project and a
 * generated node file whose node copies the source node's features, and packageUDN, which
 * schedules a PDE export job. The job's listener calls installAndLoadPlugin and, like that method,
 * sets the static installFinished flag that performFinish polls once a second. The static
 * pluginDestination, computed in the constructor, is where the jar is looked for both before
 * export and at install time.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MFTResourceImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.gen.UDNFlowGen;
import com.ibm.etools.mft.node.resource.PaletteModel;
import com.ibm.etools.mft.node.resource.UDNPropertiesUtil;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.util.PrivilegedAccessor;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.pde.internal.core.exports.FeatureExportInfo;
import org.eclipse.pde.internal.core.exports.PluginExportOperation;
import org.eclipse.pde.internal.ui.PDEPluginImages;
import org.eclipse.pde.internal.ui.PDEUIMessages;
import org.eclipse.pde.internal.ui.wizards.IProjectProvider;
import org.eclipse.pde.internal.ui.wizards.exports.AntGeneratingExportWizard;
import org.eclipse.pde.internal.ui.wizards.plugin.PluginFieldData;
import org.eclipse.pde.ui.IFieldData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.progress.IProgressConstants;

@SuppressWarnings("restriction")
public class NewPluginNodeQuickWizard extends NewMFTWizard implements
		WMQIConstants {

	// The copyright notice
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private NewPluginNodeQuickWizardPageOne pageOne;
	private NodeToolingPlugin plugin;
	/**
	 * Set inside the runnable in performFinish. packageUDN and createUDN report subtasks on it,
	 * and installPlugin passes it on, so those methods must run only after the runnable has
	 * started.
	 */
	IProgressMonitor progressMonitor;
	/**
	 * Source node taken from the selection in init. It stays null unless the first selected
	 * element is an FCMBlock, and createUDN dereferences it without a check.
	 */
	private FCMBlock node;
	/**
	 * Static flag shared by every wizard instance. It is reset at the start of each run and set
	 * from the export job's listener thread, which ends the polling loop in performFinish.
	 */
	static boolean installFinished = false;
	/**
	 * Static and overwritten by each constructor call. It holds the dropins/plugins folder where
	 * performFinish looks for the old jar and installAndLoadPlugin looks for the new one.
	 */
	static String    pluginDestination = null;
	/**
	 * Target plugin project taken from the page in performFinish. Its name is also the bundle id,
	 * the plugin id and the jar file prefix.
	 */
	protected IProject udnProject = null;

	public NewPluginNodeQuickWizard() {
		// Clearing the device removes any drive letter from the built path before the
		// platform-specific form is chosen below.
		IPath pluginDropinPathAllPlatforms = new Path(
				System.getProperty("eclipse.home.location"))
				.append("dropins").append("plugins").setDevice(null);

		// On Windows the full path is used, e.g. d:\toolkit\dropins\plugins
		if(!ConfigManagerPlatform.isWindowsPlatform()) {
		  // Elsewhere the first segment is dropped and a leading separator added
			IPath pluginDropinPathNotWindowsPlatform = pluginDropinPathAllPlatforms.removeFirstSegments(1);
			// For example, segments x/opt/tool/dropins/plugins become /opt/tool/dropins/plugins
			// once the first segment is removed and a separator is prepended.
			pluginDestination = File.separator + pluginDropinPathNotWindowsPlatform.toOSString();
		}
		else
		{
			pluginDestination = pluginDropinPathAllPlatforms.toOSString();
		}
		
	    // The plugin singleton supplies the banner image for the wizard.
	    this.plugin = NodeToolingPlugin.getInstance();
        setDefaultPageImageDescriptor(plugin.getImageDescriptor("full/wizban/newmsgnode_wiz.gif")); //$NON-NLS-1$
        // Needed so getContainer().run can show progress for the long create, export and install
        // sequence.
        setNeedsProgressMonitor(true);
	}

	/**
	 * Adds the pages to the wizard
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages()
	    { pageOne = new NewPluginNodeQuickWizardPageOne("pageOne"); //$NON-NLS-1$
            // pageOne must exist before performFinish, which reads the node name, display name and
            // project from it.
            addPage(pageOne); }

	/**
	 * Assigns workbench and selection
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		// User selection
		IStructuredSelection newSelection = selection;

		Object currentInstance = null;

		// Convert current selection
		if (newSelection != null) {
			
			// Only the first element counts; any other selected items are ignored.
			currentInstance = newSelection.getFirstElement();
		}

		// A selection that is not an FCMBlock leaves node null, and createUDN then fails when it
		// reads the node's resource set.
		if (currentInstance != null
				&& currentInstance instanceof FCMBlock) {
			this.node = (FCMBlock) currentInstance;			
		}

		// Initialize
		super.init(workbench, newSelection);

		setWindowTitle(NodeToolingStrings.NewPluginNodeQuickWizard_title);

		// Allow checking project modify
		setNeedsProgressMonitor(true);
	}

	/*
	 * Creates, packages and installs the cloned node plugin, unless a plugin
	 * with the same name is already installed.
	 */
	public boolean performFinish() {
		// Both values come from pageOne, so addPages must have run before finish is pressed.
		String nodeName =  pageOne.getNodeName();
		String displayName = pageOne.getDisplayName();
		udnProject = pageOne.getProject();

		// Save all the dirty editors first
	      	if(!PlatformUI.getWorkbench().saveAllEditors(true)) { return false; }

		// Check if cloned node is already installed
		File installedPlugin = new File(pluginDestination + File.separator
				+ udnProject.getName() + "_1.0.0.0.jar"); //$NON-NLS-1$
		// Creation proceeds only when no bundle with the project's name is loaded and the jar is
		// absent or can be deleted. Because of short-circuiting, deletion is tried only when the
		// bundle is not loaded and the file exists. A failed delete leads to the error dialog
		// below.
		if (Platform.getBundle(udnProject.getName()) == null && (!installedPlugin.exists() || installedPlugin.delete())) {
			// Create cloned node
			IRunnableWithProgress op = new IRunnableWithProgress() {

				// The container runs this on the UI thread (fork is false) without cancel support,
				// so the polling loop below blocks the UI thread until installFinished is set.
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {

					try {
						// Reset here because the flag is static and may still be true from an
						// earlier run.
						installFinished = false;
						progressMonitor = monitor;
						progressMonitor
								.beginTask(
										NodeToolingStrings.NewPluginNodeQuickWizard_Progress_CreateClonedNode,
										100);
						// Builds the project, node file, properties and icons before export,
						// because packageUDN exports whatever the project then holds.
						createUDN(nodeName, displayName);												
						progressMonitor
								.setTaskName(NodeToolingStrings.NewPluginNodeQuickWizard_Progress_PackageClonedNode);
						// Only schedules the export job and returns; install happens later in the
						// job's listener.
						packageUDN();

						// let the ant run export the cloned project
						// then install the new plugin
						while (!installFinished) {
							// Delay for a second before checking again.
							try {
								// Polls the static flag, which is set in the finally blocks of the
								// job listener and of installAndLoadPlugin.
								Thread.sleep(1000);
							} catch (Throwable t) {
								UDNUtils.handleError(t);
							}
						}
					} catch (Exception x) {
						// Exceptions are handled inside run, so they do not reach the catch around
						// getContainer().run, and performFinish still returns true.
						UDNUtils.handleError(x);
					}
				}
			};

			try {
				getContainer().run(false, false, op);
				return true;
			} catch (Exception e) {
				UDNUtils.handleAndDisplayError(e);
			}

		} else {

			// NLS.bind puts the node name into the message's first placeholder.
			Object[] args = { nodeName };
			MessageDialog.openError(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(),
					NodeToolingStrings.NewPluginNodeQuickWizard_clonedNodeExistsTitle,
					NLS.bind(
							NodeToolingStrings.NewPluginNodeQuickWizard_clonedNodeExistsMessage,
							args));
		}

		// Returning false keeps the wizard open after an error.
		return false;
	}

	/**
	 * Exports the plugin project.
	 */
	protected void packageUDN() {

		// Plugin to pack
		Set projects = new HashSet();
		// The export covers only the new cloned-node project.
		projects.add(udnProject);
		// Anonymous subclass that replaces export scheduling with a fixed configuration and
		// installs the plugin when the job succeeds.
		final NodeExportWizard exportWizard = new NodeExportWizard(projects) {
			protected void scheduleExportJob() {

				// Captures the wizard for the listener, where this would refer to the adapter.
				final NodeExportWizard localThis = this;

				FeatureExportInfo info = new FeatureExportInfo();
				// A directory export of a binary jar with no sources, no signing and an empty
				// qualifier.
				info.toDirectory = true;
				info.useJarFormat = true;
				info.exportSource = false;
				info.exportSourceBundle = false;
				info.allowBinaryCycles = false;
				info.useWorkspaceCompiledClasses = false;
				// The parent of pluginDestination, which is the same value written into the page's
				// directory combo below.
				info.destinationDirectory = new Path(pluginDestination)
						.removeLastSegments(1).setDevice(null).toOSString();
				info.zipFileName = null;
				// The items come from the export page, which lists udnProject because it was
				// passed to the constructor.
				info.items = fPage.getSelectedItems();
				info.signingInfo = null;
				info.qualifier = ""; //$NON-NLS-1$
				final PluginExportOperation operation = new PluginExportOperation(
						info, PDEUIMessages.PluginExportJob_name);
				operation.setUser(true);
				// The workspace root rule keeps the export from running alongside other jobs that
				// change workspace resources.
				operation.setRule(ResourcesPlugin.getWorkspace().getRoot());
				operation.setProperty(IProgressConstants.ICON_PROPERTY,
						PDEPluginImages.DESC_PLUGIN_OBJ);

				operation.addJobChangeListener(new JobChangeAdapter() {

					public void done(IJobChangeEvent event) {

						try {
							// Ant errors take precedence: the log dialog is shown and no install
							// is attempted.
							if (operation.hasAntErrors()) {

								final File logFile = new File(
										info.destinationDirectory, "logs.zip"); //$NON-NLS-1$

								if (logFile.exists()) {

									// syncExec opens the dialog on the UI thread, since done runs
									// on a job thread.
									PlatformUI.getWorkbench().getDisplay()
											.syncExec(new Runnable() {

												public void run() {

													new AntGeneratingExportWizard.AntErrorDialog(
															localThis, logFile)
															.open();
												}
											});
								}
							} else if (event.getResult().isOK()) {
								// Runs only when there were no ant errors and the job result is
								// OK.
								localThis.installPlugin();
							}
						} finally {
						    // Set even on failure, so the polling loop in performFinish always
						    // ends once the job completes.
						    installFinished = true;
						}
					}
				});
				operation.schedule();
			}

			/**
			 * Installs the exported plugin.
			 */
			protected void installPlugin() {
				try {
					// Passes the project so it is deleted in the background once installed.
					installAndLoadPlugin(udnProject, progressMonitor);
				} catch (Exception x) {
					UDNUtils.handleAndDisplayError(x);
				}
			}
		};

		// Pages and controls must exist before the export page's destination tab can be read.
		exportWizard.addPages();
		exportWizard.createPageControls(new Shell());

		// Set destination
		progressMonitor
				.subTask(NodeToolingStrings.NewPluginNodeQuickWizard_Progress_ExportClonedNode);
		try {
			// Reads the tab's private fDirectoryCombo field by reflection and sets it to the
			// parent of pluginDestination.
			Combo combo = (Combo) PrivilegedAccessor.getField(exportWizard
					.getExportPage().getDestinationTab(), "fDirectoryCombo"); //$NON-NLS-1$
			combo.setText(new Path(pluginDestination).removeLastSegments(1)
					.setDevice(null).toOSString());
			// Hands over to the overridden scheduleExportJob.
			exportWizard.performFinish(true);
		} catch (Exception x) {
			UDNUtils.handleAndDisplayError(x);
		}
	}

	/**
	 * Creates the plugin project and generates the cloned node model in it.
	 * 
	 * @param nodeName
	 * @param nodeFullDescriptor
	 * @throws Exception
	 */
	protected void createUDN(String nodeName, String nodeFullDescriptor) throws Exception {
		
		// Uses the node's resource set, so the generated file and the node's type resource below
		// load into the same set.
		ResourceSet rs = (ResourceSet) node.eResource().getResourceSet();
		
		NullProgressMonitor monitor = new NullProgressMonitor();

		// Delete any pre-existent plugin project

		if (udnProject.exists()) {
			// Deletes any leftover project so it can be created from scratch.
			udnProject.delete(true, monitor);
		}

		// Create plugin project
		createPluginProject(udnProject);

		// Configure palette
		PaletteModel paletteModel = new PaletteModel(udnProject);
		paletteModel
				.setCategoryId("ibm_dotnet"); //$NON-NLS-1$
		paletteModel.save();

		// Add cloned node nature
		NewPluginNodeProjectWizard.addProjectNatures(monitor, udnProject);
		// Adds the cloned-node nature and removes the Java nature after the standard natures are
		// added.
		WorkspaceHelper.addProjectNature(monitor,
				"com.ibm.etools.mft.node.clonedNodeNature", udnProject); //$NON-NLS-1$
		WorkspaceHelper.removeProjectNature(
				monitor, "org.eclipse.jdt.core.javanature", udnProject); //$NON-NLS-1$

		// Wait for autobuild and manual build
		PackageWizard.waitForAutoAndManualBuild(monitor);

		// Generate the temporary flow
		IFile nodeFCMFile = udnProject.getFile(nodeName + ".templatemsgnode");
		
		SubProgressMonitor sub = new SubProgressMonitor(monitor, 500);
		
		// Creates any missing parent folders before the empty file is written.
		ContainerGenerator cg = new ContainerGenerator(nodeFCMFile.getParent().getFullPath());
		cg.generateContainer(sub);

		// Created empty; UDNFlowGen.generate fills in its content.
		nodeFCMFile.create(new ByteArrayInputStream(new byte[0]), true, new NullProgressMonitor());

		UDNFlowGen udnFlowGen = new UDNFlowGen(nodeFCMFile) {
			protected void createFlowContent() {
				super.createFlowContent();
			}		
		};
		
		progressMonitor
		    .subTask(NodeToolingStrings.NewPluginNodeQuickWizard_Progress_GenerateClonedNode);
		
		udnFlowGen.generate();

		// The true flag loads both resources on demand.
		MFTResourceImpl nodeFCMFileResource = (MFTResourceImpl) rs
				.getResource(
						URI.createPlatformResourceURI(nodeFCMFile.getFullPath()
								.toString()), true);															
		
		MFTResourceImpl nodeResource = (MFTResourceImpl) rs
				.getResource(URI.createURI(MOF.getNodeType(node)), true);																

		// Get model root and insert a fresh representation of the plugin node
		FCMComposite root = MOF.getFCMComposite(MOF
				.getEPackage(nodeFCMFileResource));

		// Create a new plugin node fragment and add it to the fcm file
		EPackage fragmentEPackage = MOF.getEPackage(nodeResource);
		// The new node's class is the FCMComposite of the source node type's own package, so it
		// has the same features as node.
		FCMBlock newNode = 	(FCMBlock) fragmentEPackage.getEFactoryInstance().create(MOF.getFCMComposite(fragmentEPackage));
		
		// Clearing first leaves the new node as the only node in the generated composition.
		root.getComposition().getNodes().clear();
		root.getComposition().getNodes().add(newNode);
		
		
		// Set all cloned node properties from UDN source node
		for(EStructuralFeature f : node.eClass().getEStructuralFeatures()) {
			
			// getEStructuralFeatures lists only the features declared on the class itself, not
			// inherited ones.
			newNode.eSet(f, node.eGet(f));			
		}
		
		// getEStructuralFeature also finds inherited features, so these three are copied by name
		// in addition to the loop.
		EStructuralFeature shortDescriptionFeature = node.eClass().getEStructuralFeature("shortDescription");		
	    EStructuralFeature longDescriptionFeature = node.eClass().getEStructuralFeature("longDescription");
	    EStructuralFeature outTerminalsFeature   = node.eClass().getEStructuralFeature("outTerminals");
	    
		// Copy descriptions and output terminals
		newNode.eSet(shortDescriptionFeature, node.eGet(shortDescriptionFeature));
		newNode.eSet(longDescriptionFeature, node.eGet(longDescriptionFeature));
		newNode.eSet(outTerminalsFeature, node.eGet(outTerminalsFeature));

		// Save the generated node
		nodeFCMFileResource.save(Collections.EMPTY_MAP);
		
		// Copy the properties back from the cloned node to the source node
		for(EStructuralFeature f : node.eClass().getEStructuralFeatures()) {
		
		    Object o = newNode.eGet(f);
	       // Copies the values back to the source node after the save, in the same order as the
	       // first copy.
	       node.eSet(f, o);      
		}
		
		node.eSet(shortDescriptionFeature, newNode.eGet(shortDescriptionFeature));
		node.eSet(longDescriptionFeature, newNode.eGet(longDescriptionFeature));		
		node.eSet(outTerminalsFeature, newNode.eGet(outTerminalsFeature));
		
		// Build cloned node properties
		UDNPropertiesUtil.buildInitialNodeProperties(nodeFCMFile,
				nodeFullDescriptor, monitor);

		// Add the cloned node to the workspace UDN manager for immediate use
		UDNManager.addWorkspaceUDN(nodeFCMFile, nodeFullDescriptor);

		// Add palette
		pageOne.createIcons(monitor);

		// Waits for builds started by the icon and property changes before packageUDN exports the
		// project.
		PackageWizard.waitForAutoAndManualBuild(monitor);
	}

	/**
	 * Install the recently created plugin.
	 * 
	 * @param toDelete
	 * @param progressMonitor
	 * @throws Exception
	 */
	public static void installAndLoadPlugin(final IProject toDelete,
			final IProgressMonitor progressMonitor) throws Exception {

		// The finally block sets installFinished even if the install throws, so the polling loop
		// can end.
		try {
			final IProgressMonitor monitor = new NullProgressMonitor();
			
			// Start a thread which keeps trying to delete the project until it is gone
			new Thread(new Runnable()
			{
				// Background thread that tries to delete the project every ten seconds until it no
				// longer exists. Interrupts and delete failures are ignored, and the thread exits
				// only when exists() returns false.
				public void run() {
				  while (toDelete.exists()) {
				    try {
				      Thread.sleep(10000);
				    }
				    catch (InterruptedException e) {
				      
				    }
				    try {
				      toDelete.delete(true, new NullProgressMonitor());
				    }
				    catch (Throwable t) {
				      
				    }
				  }
				}
				
			}).start();

			// asyncExec sets the task name later on the UI thread, without waiting.
			Display.getDefault().asyncExec(new Runnable() {

				public void run() {

					monitor
							.setTaskName(NodeToolingStrings.NewPluginNodeQuickWizard_Progress_InstallClonedNodePlugin);
				}
			});

			UDNManager.installAndLoadPlugin(pluginDestination
					+ File.separator + toDelete.getName()
					+ "_1.0.0.0.jar"); //$NON-NLS-1$
		} finally {
		    installFinished = true;
		}
	}

	public FCMBlock getNode() {
		return this.node;
	}

	/**
	 * Creates the plugin project.
	 * 
	 * @param project
	 * @throws Exception
	 */
	protected void createPluginProject(final IProject project)
			throws Exception {

		// Prepare new project provider
		IProjectProvider projectProvider = new IProjectProvider() {

			// The project name serves as the project name, plugin id and plugin name.
			public String getProjectName() {

				return project.getName();
			}

			@SuppressWarnings("deprecation")
			public IPath getLocationPath() {

				// Uses the workspace location for the project.
				return Platform.getLocation();
			}

			public IProject getProject() {

				return project;
			}
		};

		// Do generate project
		NewProjectCreationOperation op = new NewProjectCreationOperation(
				getPluginFieldData(project), projectProvider, null);
		// Runs synchronously on the calling thread, nested in the container run started by
		// performFinish.
		getContainer().run(false, false, op);

	}

	/**
	 * Returns the field data for the new plugin, with version 1.0.0.0.
	 * 
	 * @param project
	 * @return the plugin field data
	 */
	protected IFieldData getPluginFieldData(IProject project) {

		PluginFieldData pluginData = new PluginFieldData();

		pluginData.setId(project.getName());
		// Must match the _1.0.0.0.jar suffix used in performFinish and installAndLoadPlugin.
		pluginData.setVersion("1.0.0.0"); //$NON-NLS-1$
		pluginData.setName(project.getName());
		pluginData.setProvider(""); //$NON-NLS-1$
		// No API tooling and no generated activator class.
		pluginData.setEnableAPITooling(false);
		pluginData.setDoGenerateClass(false);
		pluginData.setHasBundleStructure(true);
		pluginData.setLegacy(false);
		pluginData.setRCPApplicationPlugin(false);
		// setSimple(true) together with a bundle structure requests a plugin project without Java
		// source.
		pluginData.setSimple(true);

		return pluginData;
	}
}
