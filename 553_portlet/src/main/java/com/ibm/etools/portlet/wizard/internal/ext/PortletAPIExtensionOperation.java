/*
 * Creates or updates a portlet project's files when run as a workbench operation, with subclasses
 * supplying the API-specific parts. For a new component it writes a default WEB-INF/portlet.xml;
 * for an existing project it updates the portlet application model and saves it. Unless the
 * CREATE_PORTLET property is false, it then writes each configured resource entry, taken from a
 * source file or a template. Java entries go into the project's first source container, and all
 * other entries go under the module root folder. After that it runs the subclass hook, then the
 * nested portlet-feature operation, and finally opens the marked files in editors through
 * background jobs.
 */
package com.ibm.etools.portlet.wizard.internal.ext;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.operation.ArtifactEditProviderOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation that can be extended to perform operation specific for a given
 * portlet API
 * 
 */
public abstract class PortletAPIExtensionOperation extends
		ArtifactEditProviderOperation {

	/**
	 * The data model given here is stored by the superclass and read through the inherited model
	 * field by every step of doExecute.
	 */
	public PortletAPIExtensionOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Returns the status of the last step that ran: the portlet.xml creation, the subclass hook,
	 * or the nested feature operation; a null result becomes an OK status at the end.
	 */
	public org.eclipse.core.runtime.IStatus doExecute(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		IStatus ret = null;
		// ret is assigned only on this branch, so after an update of an existing project it is
		// still null here.
		if (PortletDataModelUtil.isCreatingNewComponent(model)) {
			ret = createDefaultPortletXML();
		} else {
			// User selected existing portlet project. So we need to update its
			// portlet.xml
			IVirtualComponent module = ComponentCore
					.createComponent(PortletDataModelUtil
							.getTargetProject(model));
			// The edit is opened for write and must be saved before it is disposed; the finally
			// block disposes it even if the update throws.
			PortletArtifactEdit portletModel = PortletArtifactEdit
					.getPortletArtifactEditForWrite(module);
			try {
				PortletAppModel appModel = portletModel.getPortletAppModel();
				updateExistingPortletAppModel(appModel);
				portletModel.save(monitor);
			} finally {
				if (portletModel != null)
					portletModel.dispose();
			}
		}
		
		//if something failed in createDefaultPortletXML, abort the operation
		if(ret!=null && !ret.isOK())
			return ret;

		// perform API specific extension operation now
		try {
			// A RuntimeException means the property is not defined, and processing goes on; a
			// false value ends the operation here with ret, which is null after an
			// existing-project update.
			if (!PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletComponentCreationDataModelProperties.CREATE_PORTLET"))
				return ret;
		} catch (RuntimeException e) {
			// property not available, continue
		}

		List revealFiles = new ArrayList(1);

		IVirtualComponent module = ComponentCore
				.createComponent(PortletDataModelUtil.getTargetProject(model));
		// The first nesting model is taken as the portlet creation model and passed to every
		// template; this needs at least one nesting model.
		IDataModel portletCreationDM = (IDataModel) model.getNestingModels()
				.toArray()[0];
		PortletCreationResourceEntry[] resourceEntries = (PortletCreationResourceEntry[]) model
				.getProperty("IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES");
		// Each entry either opens its source file as a stream or generates its text from a
		// template, then writes it to its target path.
		for (int j = 0; j < resourceEntries.length; j++) {
			boolean isJava = resourceEntries[j].isJavaSource();
			InputStream input = null;
			String javaSource = null;
			String contents = "";
			String sourceFilePath = resourceEntries[j].getSourceFilePath();
			try {
				// javaSource is only assigned on the template branch; with a source file path the
				// stream is kept in input instead.
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				} else {
					IPortletResourceTemplate template = resourceEntries[j]
							.getSourceContentTemplate();
					// The template receives the creation model and false, and its output serves as
					// either Java source or plain file contents.
					contents = template.generate(portletCreationDM, false);
					if (isJava)
						javaSource = contents;
				}
			} catch (FileNotFoundException e) {
				IStatus status = new Status(
						IStatus.ERROR,
						PortletWizardPlugin.PLUGIN_ID,
						0,
						WizardMsg.PortletAPIExtensionOperation_SourceNotFoundError,
						e);
				PortletDataModelUtil.assembleReturnStatus(ret, status);
			}
			String targetPath = resourceEntries[j].getTargetFilePath();
			IFile targetFile = null;
			if (isJava) {
				try {
					// Index 0 picks the first source container of the project, so the Java target
					// path is resolved against that root.
					IPackageFragmentRoot root = J2EEProjectUtilities
							.getSourceContainers(module.getProject())[0];
					ICompilationUnit cu = FileUtil.createJavaResource(root,
							targetPath, javaSource, monitor);
					targetFile = (IFile) cu.getUnderlyingResource();
				} catch (JavaModelException e) {
					IStatus status = new Status(
							IStatus.ERROR,
							PortletWizardPlugin.PLUGIN_ID,
							0,
							WizardMsg.PortletAPIExtensionOperation_FragmentRootError,
							e);
					PortletDataModelUtil.assembleReturnStatus(ret, status);
				}
			} else {
				// Non-Java targets are resolved relative to the module's root folder; a target of
				// "WEB-INF/x.jsp" lands in WEB-INF under that root.
				IContainer targetRootFolder = module.getRootFolder()
						.getUnderlyingFolder();
				targetFile = targetRootFolder.getFile(new Path(targetPath));
				try {
					// A copied source file is written from its stream; generated text is encoded
					// with the charset the user prefers for JSP content.
					if (input != null) {
						FileUtil.createFile(targetFile, input, monitor);
					} else {
						FileUtil.createFile(targetFile, contents,
								FileUtil.getUserPreferredCharsetName(
								"org.eclipse.jst.jsp.core.jspsource"),
								monitor);
					}
				} catch (CoreException e) {
					IStatus status = new Status(
							IStatus.ERROR,
							PortletWizardPlugin.PLUGIN_ID,
							0,
							WizardMsg.PortletAPIExtensionOperation_ResourceError,
							e);
					PortletDataModelUtil.assembleReturnStatus(ret, status);
				}
			}
			// Only entries marked reveal-on-finish are collected, and they are opened after all
			// other steps.
			if (resourceEntries[j].isRevealOnFinish()) {
				revealFiles.add(targetFile);
			}
		}
		// The subclass hook runs only if nothing has set a non-OK status yet.
		if (ret == null || ret.isOK())
			ret = doExtendedExecute(monitor, info);
		if(ret == null || ret.isOK()){
			// creating portlet in portlet.xml
			IDataModel portletTypeModel = model
				.getNestedModel("IPortletCreationDataModelProperties.NESTED_PORTLET_FEATURE");
			// The nested feature model's default operation runs last, and its status replaces ret.
			ret = portletTypeModel.getDefaultOperation().execute(monitor, info);
		}
		
		// Files are revealed whatever the final status is, unless the SILENT property is true.
		if(!PortletDataModelUtil.getBooleanProperty(model, "IPortletCreationDataModelProperties.SILENT"))
			revealFileOnFinish(revealFiles, monitor);

		if (ret == null) {
			ret = new Status(IStatus.OK, PortletWizardPlugin.PLUGIN_ID, 0,
					WizardMsg.PortletAPIExtensionOperation_SuccessInfo, null);
		}
		return ret;
	}

	/**
	 * Builds the path WEB-INF/portlet.xml under the module root and fills it with the subclass's
	 * default contents; an existing file is left as it is.
	 */
	private IStatus createDefaultPortletXML() {
		IVirtualComponent module = ComponentCore
		.createComponent(PortletDataModelUtil.getTargetProject(model));
		IContainer moduleRoot = module.getRootFolder()
				.getUnderlyingFolder();
		IFolder webInfFolder = moduleRoot.getFolder(new Path(
				"WEB-INF")); //$NON-NLS-1$

		String strXml = getDefaultPortletXMLContents();
		IFile file = webInfFolder.getFile("portlet.xml"); // $NON-NLS-1$
		return createXml(file, strXml);
	}
	protected abstract void updateExistingPortletAppModel(PortletAppModel appModel);

	protected abstract String getDefaultPortletXMLContents();

	protected abstract IStatus doExtendedExecute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException;
	/**
	 * Schedules one job per file; each job selects the file in the active window and opens it in
	 * an editor.
	 */
	private void revealFileOnFinish(List revealFiles, IProgressMonitor monitor) {
		if (!revealFiles.isEmpty()) {
			Iterator itr = revealFiles.iterator();
			while (itr.hasNext()) {
				final IFile theFile = (IFile) itr.next();
				Job job = new Job(
						NLS
								.bind(WizardUI.Opening_a_file, theFile.getName())) {
					protected IStatus run(IProgressMonitor monitor) {
						Runnable runnable = new Runnable() {
							public void run() {
								IWorkbenchWindow window = PlatformUI
										.getWorkbench()
										.getActiveWorkbenchWindow();
								BasicNewResourceWizard.selectAndReveal(theFile,
										window);
								try {
									IDE.openEditor(window.getActivePage(),
											theFile, true);
								} catch (PartInitException e) {
									e.printStackTrace();
								}
							}
						};
						monitor
								.setTaskName(NLS
										.bind(
												WizardUI.Opening_a_file,
												theFile
														.getName()));
						// Display.getCurrent() is null on a job's worker thread, so the UI work is
						// posted to the default display; on the UI thread it runs directly.
						Display d = Display.getCurrent();
						if (d == null)
							Display.getDefault().asyncExec(runnable);
						else
							runnable.run();

						return Status.OK_STATUS;
					}
				};
				job.schedule();

			}
		}
	}
	/**
	 * Creates the file with the given content in UTF-8 if it does not exist yet.
	 */
	private IStatus createXml(IFile file, String content) {
		// If the file exists, nothing is written and an OK status with an empty message is
		// returned.
		if (!file.exists()) {
			try {
				// The content is encoded to UTF-8 bytes in memory and passed to create with force
				// set to true.
				java.io.ByteArrayOutputStream byteOS = new java.io.ByteArrayOutputStream();
				java.io.OutputStreamWriter writer = new java.io.OutputStreamWriter(
						byteOS, "UTF-8"); //$NON-NLS-1$
				writer.write(content);
				writer.close();
				java.io.InputStream sourceStream = new java.io.ByteArrayInputStream(
						byteOS.toByteArray());

				file.create(sourceStream, true, null);
			} catch (Exception e) {
				// The error message is the creation-error text followed by the file's string form,
				// and the exception is kept as the cause.
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet", //$NON-NLS-1$
						0, new StringBuffer(String.valueOf(WizardMsg.PortletAPIExtensionOperation_CreationError)).append(
								file).toString(), e);
			}

		}
		return new Status(IStatus.OK, "com.ibm.etools.portlet", 0, "", //$NON-NLS-1$
				null); //$NON-NLS-1$
	}
}
