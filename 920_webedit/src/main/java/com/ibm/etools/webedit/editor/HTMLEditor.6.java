package com.ibm.etools.webedit.editor;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.commands.ImportFileCommand;
import com.ibm.etools.webedit.commands.InsertFileCommand;
import com.ibm.etools.webedit.commands.SetBackgroundImageCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.ResourceUtil;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.extension.EditorAdapterLoadRegistry;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.ContentTypeCSSUtil;
import com.ibm.etools.xve.renderer.internal.figures.LengthUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.team.internal.ui.history.FileRevisionEditorInput;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.EditorSite;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * HTML/JSP multipage editor
 * This editor support HTML/JSP.
 */
public class HTMLEditor extends MultiPaneEditorPart
		implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener,
		ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener {
	private boolean isEnableViewToolbar = true;
	private boolean isOpenedAtStartup = false;
	private PageDesignerModelContainer modelContainer;
	private ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {
		public void selectionChanged(final SelectionChangedEvent event) {
			handleSelectionChanged(event);
		}
	};
	private ISelectionChangedListener postSelectionChangedListener = new ISelectionChangedListener() {
		public void selectionChanged(final SelectionChangedEvent event) {
			handlePostSelectionChanged(event);
		}
	};
	private boolean handlingInputChanged = false;
	private PartListener partListener = new PartListener();

	/**
	 * Runs when the top input file changes or is deleted outside the editor. View refreshes stay
	 * locked for the whole dialog and are unlocked in finally, even if a dialog or save throws.
	 */
	private void handleEditorInputChanged() {
		if (modelContainer != null)
			modelContainer.lockRefresh(true);
		handlingInputChanged = true;
		try {
			if (modelContainer != null && ResourceUtil.isDeleted(getEditorInput())) {
				if (isSaveAsAllowed()) {
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted__UI_;
					String buttons[] = {ResourceHandler.Save_UI__UI_, ResourceHandler.Close_UI__UI_};
					MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null, msg, MessageDialog.QUESTION, buttons, 0);
					if (dialog.open() == 0) {
						NullProgressMonitor pm = new NullProgressMonitor();
						performSaveAs(pm);
						if (pm.isCanceled()) {
							// If Save As was cancelled, the file is still gone, so the question is
							// asked again until the user saves or closes. The nested call locks
							// and unlocks refresh on its own.
							handleEditorInputChanged();
						}
					} else
						close(false);
				} else {
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted_1_UI_;
					MessageDialog.openConfirm(getSite().getShell(), title, msg);
				}
			} else {
				String title = ResourceHandler.File_Changed_UI_;
				String msg = ResourceHandler.The_file_has_been_changed__UI_;
				if (MessageDialog.openQuestion(getSite().getShell(), title, msg)) {
					doSetInput(getEditorInput());
					propertyChanged();
				} else {
					// The user kept the editor's content. Resetting the part listener's timestamp
					// and the model's synchronization stamp makes the current file state the new
					// baseline.
					if (partListener != null)
						partListener.resetTimestamp();
					if (modelContainer != null) {
						Object modelId = null;
						IResource target = null;
						IEditorInput ei = getEditorInput();
						if (ei != null) {
							IFile file = (IFile) ei.getAdapter(IFile.class);
							if (file != null) {
								modelId = ModelManagerUtil.calculateModelId(file);
								target = file;
							}
						}
						if (modelId != null && target != null) {
							IStructuredModel m = modelContainer.getCorrespondingModel(modelId);
							if (m != null)
								m.resetSynchronizationStamp(target);
						}
					}
				}
			}
		} finally {
			// The refresh is queued on the display rather than run here, so it happens after the
			// lock below is released. close(false) above may already have cleared modelContainer,
			// hence the null check when it runs.
			Runnable runnable = new Runnable() {
				public void run() {
					if (modelContainer == null)
						return;
					modelContainer.handleRefeshAllViews();
				}
			};
			postOnDisplayQue(runnable);
			if (modelContainer != null)
				modelContainer.lockRefresh(false);
			handlingInputChanged = false;
		}
	}

	/**
	 * Path-based variant for a model held by the container. A deleted file only saves or releases
	 * that one model and never closes the editor. A missing container means there is nothing to
	 * check.
	 */
	public void handleEditorInputChanged(IPath path) {
		if (modelContainer == null)
			return;
		modelContainer.lockRefresh(true);
		handlingInputChanged = true;
		try {
			if (ResourceUtil.isDeleted(path)) {
				if (isSaveAsAllowed()) {
					Object modelId = ModelManagerUtil.calculateModelId(path.toString());
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted__UI_;
					String buttons[] = {ResourceHandler.Save_UI__UI_, ResourceHandler.Close_UI__UI_};
					MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null, msg, MessageDialog.QUESTION, buttons, 0);
					if (dialog.open() == 0) {
						NullProgressMonitor pm = new NullProgressMonitor();
						modelContainer.doSaveModelAs(modelId, pm);
						if (pm.isCanceled()) {
							handleEditorInputChanged(path);
						}
					} else
						modelContainer.releaseModels(modelId);
				} else {
					String title = ResourceHandler.File_Deleted_UI_;
					String msg = ResourceHandler.The_file_has_been_deleted_1_UI_;
					MessageDialog.openConfirm(getSite().getShell(), title, msg);
				}
			} else {
				Object modelId = ModelManagerUtil.calculateModelId(path.toString());
				IStructuredModel model = modelContainer.getCorrespondingModel(modelId);
				if (model != null) {
					String title = ResourceHandler.File_Changed_UI_;
					String msg = ResourceHandler.The_file_has_been_changed__UI_;
					// Marks the affected view while the question is open. The name it returns is
					// passed back on both branches to undo the mark.
					String oldFileName = highlightView(modelId, true, null);
					if (MessageDialog.openQuestion(getSite().getShell(), title, msg)) {
						highlightView(modelId, false, oldFileName);
						modelContainer.reload(path);
					} else {
						highlightView(modelId, false, oldFileName);
						// update the timestamp
						IProject project = ProjectUtil.getProjectForIPath(path);
						// Converts a file-system location to a workspace path. For example,
						// project location /ws/proj and path /ws/proj/web/a.html drop 2 segments
						// to web/a.html, giving /proj/web/a.html. Paths outside the project's
						// location are skipped and their stamp is not reset.
						if (project != null && project.getLocation().isPrefixOf(path)) {
							IPath target = project.getFullPath().append(path.removeFirstSegments(project.getLocation().segmentCount()));
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							IFile file = workspace.getRoot().getFile(target);
							if (file != null) {
								model.resetSynchronizationStamp(file);
							}
						}
					}
				}
			}
		} finally {
			Runnable runnable = new Runnable() {
				public void run() {
					if (modelContainer != null)
						modelContainer.handleRefeshAllViews();
				}
			};
			postOnDisplayQue(runnable);
			// No null check is needed here because the method returned early when modelContainer
			// was null.
			modelContainer.lockRefresh(false);
			handlingInputChanged = false;
		}
	}

	/**
	 * The path is a workspace path to the file's new location. Unsaved edits are copied into the
	 * model for the new file before the top model is switched, so they survive the move.
	 */
	public void handleMoved(IPath path) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile newFile = workspace.getRoot().getFile(path);
		Debug.assertion(newFile != null);
		IEditorInput newInput = EditorInputFactory.createEditorInput(newFile);
		IStructuredModel model = getModel();
		if (model == null)
			return;
		IStructuredModel newModel = null;
		try {
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			newModel = mmu.getModelForEdit(newFile);

			// The model manager may hand back the same instance, and copying a model onto itself
			// is skipped. The whole document, from 0 to its length, is replaced with the old
			// model's text.
			if (model.isDirty() && model != newModel && newModel != null) {
				newModel.getStructuredDocument().replaceText(model, 0, newModel.getStructuredDocument().getLength(), model.getStructuredDocument().getText());
			}
			if (getEditorInput() != newInput) {
				changeTopModel(newFile.getLocation().toString());
			}
		} finally {
			// Balances getModelForEdit above. The edit reference is released whether or not the
			// copy or switch succeeded.
			if (newModel != null)
				newModel.releaseFromEdit();
		}
	}

	public void handleMoved(IPath oldPath, IPath newPath) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile oldFile = workspace.getRoot().getFile(oldPath);
		Object oldId = null;
		if (oldFile != null)
			oldId = ModelManagerUtil.calculateModelId(oldFile);
		// A move of the top resource re-targets the whole editor. Any other managed model is only
		// remapped inside the container.
		if (modelContainer != null && oldId.equals(modelContainer.getTopResID())) {
			handleMoved(newPath);
			return;
		}
		if (modelContainer != null) {
			modelContainer.moveManagedModel(oldPath, newPath);
		}
	}

	public boolean hasPropertyPageFor(Node node) {
		if (HTMLAttributesViewSpecification.findPage(getEditorContextManager(), node) != null)
			return true;
		else
			return false;
	}

	/**
	 * Revision inputs are never redirected. A CSS-type input gets this editor closed and the CSS
	 * designer opened. This is deferred with asyncExec so it runs after init has returned, not
	 * while the part is still initializing.
	 */
	protected void checkContentType(final IEditorSite site, final IEditorInput input) {
		if (input instanceof FileRevisionEditorInput) {
			return;
		}

		IFile inputFile = (IFile) input.getAdapter(IFile.class);
		IContentType ct = IDE.getContentType(inputFile);

		if (ContentTypeCSSUtil.isContentTypeCSSExtend(ct)) {
			//redirect to CSS Designer
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					site.getPage().closeEditor(getEditorPart(), false);
					MessageDialog.openWarning(null, ResourceHandler._UI_Redirecting_Editor, ResourceHandler._UI_The_selected_input_is_not_valid_for_this_type_of_editor_Redirecting_to_the_CSS_Designer);
					IWorkbenchPage page = null;
					try {
						page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						page.openEditor(input, "com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor"); //$NON-NLS-1$
					} catch (Exception e) {
						MessageDialog.openError(page.getWorkbenchWindow().getShell(), ResourceHandler._UI_Problems_Openning_Editor, e.toString());
					}
				}
			});
		}
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		boolean licenseCheckResult = false;

		try {
			licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.webedit.editor"), "com.ibm.etools.webedit.editor.feature", //$NON-NLS-1$ //$NON-NLS-2$
					"7.0.0"); //$NON-NLS-1$
		} catch (CoreException e) {
			// do nothing
		}

		if (!licenseCheckResult) {
			return;
		}

		// The preferred font size is set before any model or view is created for this editor.
		LengthUtil.setPreferredFontSize(PageDesignerPreferenceManager.getInstance().getFontSize());

		// Revision inputs use setFileRevisionInput, not setInput, and skip the file existence,
		// content-type and adapter steps of the IFile branch.
		if (input instanceof FileRevisionEditorInput) {
			setSite(site);
			((EditorSite) site).deactivateActionBars(true);
			setFileRevisionInput(input);

			site.setSelectionProvider(getSelectionProvider());
			ISelectionProvider sp = getSelectionProvider();
			if (sp != null) {
				sp.addSelectionChangedListener(selectionChangedListener);
				if (sp instanceof IPostSelectionProvider)
					((IPostSelectionProvider) sp).addPostSelectionChangedListener(postSelectionChangedListener);
			}

			// check model and if gets a model, whether it's editable, if not, redirect to JSP source editor

			IDOMModel model = getModel();
			// A model must exist before it can be tested for editability.
			if (model == null)
				throw new PartInitException(ResourceHandler.Failed_to_create_model__EXC_);
			try {
				// If the model is not editable, the file synchronizer and container are torn down,
				// this editor is closed and the JSP source editor is opened. The PartInitException
				// keeps the workbench from using this part. Any exception in this block, including
				// that one, is rethrown as the same unsupported-file-type error.
				if (!canEditModel(model)) {
					uninstallFileSynchronizer();

					if (modelContainer != null) {
						modelContainer.dispose();
						modelContainer = null;
					}

					isEnableViewToolbar = false;

					MessageDialog.openWarning(null, ResourceHandler._UI_Redirecting_Editor, ResourceHandler._UI_The_selected_input_is_not_valid_for_this_type_of_editor_Redirecting_to_the_JSP_Designer);
					close(false);
					IWorkbenchPage page = null;
					page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					page.openEditor(input, "org.eclipse.jst.jsp.core.jspsource.source");
					throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
				}
			} catch (Exception e) {
				throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
			}

			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			window.getPartService().addPartListener(partListener);
			window.getShell().addShellListener(partListener);

			// No active page while initializing means the editor is being restored at workbench
			// startup.
			if (getSite().getWorkbenchWindow().getActivePage() == null)
				isOpenedAtStartup = true;

			return;
		} else if ((input != null) && (input.getAdapter(IFile.class) != null)) {
			//check content type
			checkContentType(site, input);

			setSite(site);
			IFile file = (IFile) input.getAdapter(IFile.class);
			// The warning is shown by a system UIJob that runs later on the UI thread, so it
			// appears after init has already failed with the exception below.
			if (!file.exists()) {
				UIJob job = new UIJob(ResourceHandler.DisplayMessage_job) {
					public IStatus runInUIThread(IProgressMonitor monitor) {
						MessageBox dlg = new MessageBox(getSite().getShell(), SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
						dlg.setText(ResourceHandler._UI_Failed_to_Open_File_1);
						dlg.setMessage(ResourceHandler._UI_The_specified_file_is_not_found__2);
						dlg.open();
						return Status.OK_STATUS;
					}
				};

				job.setSystem(true);
				job.schedule();

				throw new PartInitException(ResourceHandler._UI_The_specified_file_is_not_found__2);
			}
			//check content type
			IContentType ct = IDE.getContentType(file);
			// A file with no known content type is rejected before any input or model is set.
			if (ct == null)
				throw new PartInitException("Unsupported content type");

			setInput(input);

			site.setSelectionProvider(getSelectionProvider());
			ISelectionProvider sp = getSelectionProvider();
			if (sp != null) {
				sp.addSelectionChangedListener(selectionChangedListener);
				if (sp instanceof IPostSelectionProvider)
					((IPostSelectionProvider) sp).addPostSelectionChangedListener(postSelectionChangedListener);
			}

			// check model and if gets a model, whether it's editable, if not, redirect to JSP source editor

			IDOMModel model = getModel();
			if (model == null)
				throw new PartInitException(ResourceHandler.Failed_to_create_model__EXC_);
			try {
				if (!canEditModel(model)) {
					uninstallFileSynchronizer();

					if (modelContainer != null) {
						modelContainer.dispose();
						modelContainer = null;
					}

					isEnableViewToolbar = false;

					MessageDialog.openWarning(null, ResourceHandler._UI_Redirecting_Editor, ResourceHandler._UI_The_selected_input_is_not_valid_for_this_type_of_editor_Redirecting_to_the_JSP_Designer);
					close(false);
					IWorkbenchPage page = null;
					page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					page.openEditor(input, "org.eclipse.jst.jsp.core.jspsource.source");
					throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
				}
			} catch (Exception e) {
				throw new PartInitException(ResourceHandler.Unsupported_file_type__UI_);
			}

			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			window.getPartService().addPartListener(partListener);
			window.getShell().addShellListener(partListener);

			// Registered editor adapters are loaded only for file inputs, never for revision
			// inputs.
			String[] adapterNames = EditorAdapterLoadRegistry.getEditorAdapters();
			for (int i = 0; i < adapterNames.length; i++) {
				Platform.getAdapterManager().loadAdapter(this, adapterNames[i]);
			}

			if (getSite().getWorkbenchWindow().getActivePage() == null)
				isOpenedAtStartup = true;

			return;
		} else if (site != null) {
			UIJob job = new UIJob(ResourceHandler.DisplayMessage_job) {
				public IStatus runInUIThread(IProgressMonitor monitor) {
					MessageBox dlg = new MessageBox(site.getShell(), SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_WARNING);
					dlg.setText(ResourceHandler._UI_Failed_to_Open_File_1);
					dlg.setMessage(ResourceHandler._UI_HE_0);
					dlg.open();
					return Status.OK_STATUS;
				}
			};
			job.setSystem(true);
			job.schedule();
		}
		throw new PartInitException(ResourceHandler.Invalid_Input__Must_be_IFi_EXC_);
	}

	public void insertAsBackground(String filename) {
		SetBackgroundImageCommand command = new SetBackgroundImageCommand(FileURL.getURL(new Path(filename)));
		execCommand(command);
	}

	/**
	 * Maps the detected file kind to a command. Kind 0 yields null, so insertFile does nothing for
	 * it. The listed kinds become ImportFileCommand with a mode, and every other kind becomes
	 * InsertFileCommand.
	 */
	private ImportFileCommand getCommandForFile(String filename) {
		int filetype = FileTypeUtil.whatKindOfFile(filename);
		String fileurl = FileURL.getURL(new Path(filename));
		ImportFileCommand command = null;

		switch (filetype) {
			case 0:
				break;
			case 1:
				command = new ImportFileCommand(fileurl, 7);
				break;
			case 7:
				command = new ImportFileCommand(fileurl, 2);
				break;
			case 8:
				command = new ImportFileCommand(fileurl, 4);
				break;
			default:
				command = new InsertFileCommand(fileurl);
				break;
		}
		return command;
	}

	public void insertFile(String filename) {
		ImportFileCommand command = getCommandForFile(filename);
		// A null command means the file kind is not importable, and nothing is executed.
		if (command != null) {
			execCommand(command);
		}
	}
}
