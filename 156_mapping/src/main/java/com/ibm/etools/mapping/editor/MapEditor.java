/*
 * Eclipse editor for a mapping file, built from a line viewer over a source pane and a command
 * table, all fed from one EditDomain. init accepts only an existing workspace file, creates the
 * EditDomain and registers part, shell and workspace listeners; createPartControl then builds the
 * viewers and loads the file, so init must run first. Command-stack changes mark the editor dirty,
 * and SaveOperation serialises the model and writes the file. Workspace changes reload the map,
 * follow a move or close the editor. Offset events are queued and applied by a background job to
 * the "location" attribute of the file's markers.
 */
package com.ibm.etools.mapping.editor;

import com.ibm.etools.mapping.actions.ActionBarContributor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IOffsetListener;
import com.ibm.etools.mapping.emf.MappingMarker;
import com.ibm.etools.mapping.emf.OffsetEvent;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.plugin.ImageCache;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.Trace;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.EditRootTreeNode;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;
import com.ibm.etools.mapping.viewer.lines.MappingLineViewer;
import com.ibm.etools.mapping.viewer.lines.MappingLinesModel;
import com.ibm.etools.mapping.viewer.source.MapExSourceViewer;
import com.ibm.etools.mapping.viewer.source.SourceViewerPane;
import com.ibm.etools.mapping.viewer.table.EditMappingTableContainer;
import com.ibm.etools.mapping.viewer.table.EditMappingTableTreeViewer;
import com.ibm.etools.mft.uri.MultiplyResolvedPublicSymbolException;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.INavigationLocationProvider;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Acts as its own navigation-location provider, so back/forward history restores viewer
 * selections, and implements IGotoMarker by passing markers to the command table viewer.
 */
public final class MapEditor extends EditorPart implements INavigationLocationProvider, IGotoMarker
{
	/**
	 * Localised titles and messages for every dialog and log entry; fetched once in the
	 * constructor.
	 */
	private final ResourceBundle bundle;
	/**
	 * Set only by CommandsListener, on the first command that makes a save necessary; cleared by a
	 * successful doSave or by setFile.
	 */
	private boolean dirtyState = false;
	/**
	 * Created in init when the input file exists, replaced by setFile and nulled in dispose; most
	 * methods dereference it without a null check.
	 */
	private EditDomain editDomain;

	private EditorViewers editorViewers;
	/**
	 * Workspace modification stamp of the file right after this editor's own save;
	 * MapResourceChangeListener reloads only for stamps greater than this, so the editor's own
	 * writes don't cause a reload.
	 */
	private long lastModification;
	private MapResourceChangeListener mapChangeListener;
	private MarkerUpdater markerUpdater;
	private PartActivationListener partActivationListener;
	private PartAndShellActivationListener partAndShellActivationListener;
	private SelectionProviderMediator selectionProvider;
	private CommandsListener stackListener;

	public MapEditor()
	{
		bundle = MappingPlugin.getInstance().getResourceBundle();
	}

	/**
	 * The close request is queued on the display rather than run at once. Callers such as a delta
	 * visit or a load-error path therefore return before the part is torn down.
	 */
	public void close(final boolean save)
	{
		getSite().getShell().getDisplay().asyncExec(new Runnable()
		{
			public void run()
			{
				getSite().getPage().closeEditor(MapEditor.this, save);
			}
		});
	}

	/**
	 * Empty locations carry an empty selection and viewer usage 1.
	 */
	public INavigationLocation createEmptyNavigationLocation()
	{
		return new MapNavigationLocation(this, this);
	}

	/**
	 * Records the current selection and the viewer the mediator reports as focused, so
	 * restoreLocation can reapply both.
	 */
	public INavigationLocation createNavigationLocation()
	{
		ISelection selection = getSite().getSelectionProvider().getSelection();
		int viewerInFocusUsage = selectionProvider.getViewerInFocusUsage();
		return new MapNavigationLocation(this, this, selection, viewerInFocusUsage);
	}

	/**
	 * The layout is built before the file is loaded, and EditorViewers registers its edit-domain
	 * listener during createViewers. The viewers can therefore react to the domain's notifications
	 * during the load. The command-stack and marker listeners are attached only after loading.
	 */
	public void createPartControl(Composite parent)
	{
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.mapping.MappingEditor");
		ImageCache.getInstance(MapEditor.class).addImageUser(parent);

		final SashForm mainSash = new SashForm(parent, SWT.VERTICAL);
		editorViewers = new EditorViewers(mainSash);
		editorViewers.createViewers();
		
		selectionProvider = new SelectionProviderMediator(editorViewers);
		getSite().setSelectionProvider(selectionProvider);

		// Activates the mapping key-binding context for this editor before the contributor's
		// actions are registered.
		getEditorSite().getKeyBindingService().setScopes(new String[] { "com.ibm.etools.mft.mapping.context" });
        ((ActionBarContributor)getEditorSite().getActionBarContributor()).registerNativeActions(getEditorSite());

		// With reopen false, cancelling this first load closes the editor without saving.
		loadMapFile(false);
		
		initEdiDomainListeners();
	}

	/**
	 * Listeners on the page, shell and workspace are removed first. Edit-domain listeners come
	 * next, because removing them dereferences editDomain and editorViewers. The domain itself is
	 * disposed last.
	 */
	public void dispose()
	{
		super.dispose();

		if (partAndShellActivationListener != null)
		{
			getSite().getPage().removePartListener(partAndShellActivationListener);
			getSite().getShell().removeShellListener(partAndShellActivationListener);
			partAndShellActivationListener = null;
		}
		if (partActivationListener != null)
		{
			getSite().getPage().removePartListener(partActivationListener);
			partActivationListener.dispose();
			partActivationListener = null;
		}
		if (mapChangeListener != null)
		{
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(mapChangeListener);
			mapChangeListener = null;
		}
		disposeEditDomainListeners();
		if (editorViewers != null)
			editorViewers.dispose();
		if (editDomain != null)
		{
			editDomain.dispose();
			editDomain = null;
		}
		getSite().setSelectionProvider(null);
		selectionProvider = null;
	}

	/**
	 * Each listener is removed at most once: its field is nulled afterwards, so later calls skip
	 * it. Called from dispose and from setFile before the old domain is disposed.
	 */
	public void disposeEditDomainListeners()
	{
		if (stackListener != null)
		{
			getCommandStack().removeCommandStackListener(stackListener);
			stackListener = null;
		}
		if (markerUpdater != null)
		{
			editDomain.getOffsetNotifier().removeOffsetListener(markerUpdater);
			markerUpdater = null;
		}
		editorViewers.disposeEditDomainListeners();
	}

	/**
	 * A read-only file is reported without any write. A successful save marks the command-stack
	 * save point and clears the dirty flag. A cancelled save (InterruptedException) leaves the
	 * dirty state as it was. Any other failure is logged and shown, and the editor stays dirty.
	 */
	public void doSave(IProgressMonitor monitor)
	{
		IFile mappingFile = getMappingFile();

		if (mappingFile.isReadOnly())
		{
			String title = bundle.getString("MapEditor.FailToSaveResource.title");
			String msg =
				new MessageFormat(bundle.getString("MapEditor.FailSaveReadOnly"))
					.format(new String[] { mappingFile.getName()});
			MappingPlugin.getInstance().postError(title, msg);
			return;
		}

		try
		{
			new SaveOperation(this, mappingFile).run(monitor);
			// After saveIsDone, isSaveNeeded reports false until another command runs, so
			// CommandsListener can mark the editor dirty again.
			getCommandStack().saveIsDone();
			dirtyState = false;
			firePropertyChange(PROP_DIRTY);
		}
		catch (InterruptedException e)
		{
			// Save was cancelled; nothing to do.
		}
		catch (InvocationTargetException e)
		{
			String message = e.getTargetException().getMessage();
			String msg =
				new MessageFormat(bundle.getString("MapEditor.FailToSaveResource")).format(new String[] {
					mappingFile.getName(),
					message });
			UtilityPlugin.getInstance().getMsgLogger().write(msg);
			String title = bundle.getString("MapEditor.FailToSaveResource.title");
			MappingPlugin.getInstance().postError(title, msg);
		}
	}

	/**
	 * Saves a copy to a user-chosen path and then rebinds the editor to it. A null dialog result
	 * means the user cancelled. The finally block closes the progress dialog on every path,
	 * including the early returns.
	 */
	public void doSaveAs()
	{
		Shell shell = getSite().getShell();
		SaveAsDialog dialog = new SaveAsDialog(shell);
		dialog.setOriginalFile(getMappingFile());
		dialog.open();

		IPath path = dialog.getResult();
		if (path == null) return;

		// Only a handle is created here; the file need not exist yet, and SaveOperation creates
		// it.
		IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		ProgressMonitorDialog progress = new ProgressMonitorDialog(dialog.getShell());

		try
		{
			progress.open();
			IProgressMonitor monitor = progress.getProgressMonitor();
			new SaveOperation(this, newFile, true).run(monitor);
		}
		catch (InterruptedException e)
		{
			return;
		}
		catch (InvocationTargetException e)
		{
			String message = e.getTargetException().getMessage();
			String msg =
				new MessageFormat(bundle.getString("MapEditor.FailToSaveResource")).format(new String[] {
					newFile.getName(),
					message });
			UtilityPlugin.getInstance().getMsgLogger().write(msg);
			String title = bundle.getString("MapEditor.FailToSaveResource.title");
			MappingPlugin.getInstance().postError(title, msg);
			return;
		}
		finally
		{
			progress.close();
		}

		// Reached only after a successful save, because both catch blocks return.
		setFile(newFile);
	}

	/**
	 * Null before init has created an edit domain, or after dispose.
	 */
	public BasicCommandStack getCommandStack()
	{
		BasicCommandStack stack = null;
		if (editDomain != null)
			stack = editDomain.getCommandStack();
		return stack;
	}

	public EditMappingTableTreeViewer getCommandViewer()
	{
		return editorViewers.getCommandViewer();
	}

	public EditDomain getEditDomain()
	{
		return editDomain;
	}

	public MappingLinesModel getLinesModel()
	{
		// The cast relies on reloadViewers having set a MappingLinesModel as the lines viewer's
		// input.
		return (MappingLinesModel) editorViewers.lineViewer.getInput();
	}

	public void setRefreshForLinesModel(boolean value)
	{
		editorViewers.lineViewer.setRefreshForModel(value);
	}

	/**
	 * The cast relies on init having rejected every input that isn't an IFileEditorInput; returns
	 * null when there is no input.
	 */
	public IFile getMappingFile()
	{
		IFileEditorInput editorInput = (IFileEditorInput) getEditorInput();
		IFile mapFile = null;
		if (editorInput != null) mapFile = editorInput.getFile();
		return mapFile;
	}

	/**
	 * Builds a relative URI from the file through FileProtocolResolver; null when the editor has
	 * no file.
	 */
	public URI getMappingResourceNsURI()
	{
		IFile mapFile = getMappingFile();
		if (mapFile != null)
			return URI.createURI(FileProtocolResolver.composeRelativeFromResource(mapFile));
		return null;
	}

	public IStatusLineManager getStatusLine()
	{
		return getEditorSite().getActionBars().getStatusLineManager();
	}

	public void gotoMarker(IMarker marker)
	{
		editorViewers.getCommandViewer().gotoMarker(marker);
	}

	/**
	 * A missing referenced file only reports the missing resource and keeps the editor open. Any
	 * other wrapped failure reports a load error and closes the editor after OK, but only when no
	 * map operation was loaded.
	 */
	private void handleMapLoadingWrappedException(WrappedException e)
	{
		Exception wrappedException = e.exception();
		String msg;
		if (wrappedException instanceof FileNotFoundException)
		{
			msg =
				new MessageFormat(bundle.getString("MapEditor.FailToLocateResource")).format(new String[] {
					wrappedException.getMessage()});
			postMapLoadingError(bundle.getString("MapEditor.FailToLocateResource.title"), msg, false);
		}
		else
		{
			msg =
				new MessageFormat(bundle.getString("MapEditor.FailToLoadResource")).format(new String[] {
					getMappingFile().getName(),
					e.getMessage()});
			postMapLoadingError(
				bundle.getString("MapEditor.FailToLoadResource.title"),
				msg,
				editDomain.getMapOperation() == null);
		}
	}

	/**
	 * Only an existing IFileEditorInput is accepted; anything else is logged and ends in
	 * PartInitException. A WrappedException holding MultiplyResolvedPublicSymbolException aborts
	 * initialisation. Other WrappedExceptions are caught here and initialisation continues, while
	 * any other exception aborts.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		setSite(site);
		setInput(input);
		if (input instanceof IFileEditorInput)
		{
			IFileEditorInput fileInput = (IFileEditorInput) input;
			if (fileInput.exists())
			{
				try
				{
					editDomain = new EditDomain(fileInput.getFile());
				}
				catch (WrappedException e)
				{
					if (e.exception() instanceof MultiplyResolvedPublicSymbolException)
						throw new PartInitException(e.exception().getLocalizedMessage());
				}
				catch (Exception e)
				{
					throw new PartInitException(e.getLocalizedMessage());
				}
				// Refreshing an out-of-sync file lets the later load and stamp checks see the disk
				// contents; a refresh failure is only logged.
				if (!getMappingFile().isSynchronized(IResource.DEPTH_ZERO))
				{
					try
					{
						getMappingFile().refreshLocal(IResource.DEPTH_ZERO, null);
					}
					catch (CoreException e)
					{
						UtilityPlugin.getInstance().getMsgLogger().write(e);
					}
				}
				setPartName(getMappingFile().getName());
				// The content description is the parent folder path: /Proj/maps/a.map gives
				// /Proj/maps.
				setContentDescription(getMappingFile().getFullPath().removeLastSegments(1).toString());

				// The same PartAndShellActivationListener is registered with both the shell and
				// the page, so either kind of activation triggers its disk check.
				partAndShellActivationListener = new PartAndShellActivationListener(this);
				site.getShell().addShellListener(partAndShellActivationListener);
				mapChangeListener = new MapResourceChangeListener();
				ResourcesPlugin.getWorkspace().addResourceChangeListener(mapChangeListener);
				site.getPage().addPartListener(partAndShellActivationListener);
				partActivationListener = new PartActivationListener();
				site.getPage().addPartListener(partActivationListener);
			}
			else
			{
				String errorMsg =
					new MessageFormat(bundle.getString("MapEditor.FileDoesNotExist")).format(
						new String[] { fileInput.getName()});
				UtilityPlugin.getInstance().getMsgLogger().write(errorMsg);
				throw new PartInitException(errorMsg);
			}
		}
		else
		{
			String errorMsg =
				new MessageFormat(bundle.getString("MapEditor.InvalidEditorInput")).format(
					new String[] { input.getName()});
			UtilityPlugin.getInstance().getMsgLogger().write(errorMsg);
			throw new PartInitException(errorMsg);
		}
	}

	/**
	 * Requires a non-null editDomain. It is paired with disposeEditDomainListeners, and setFile
	 * calls the two around replacing the domain.
	 */
	public void initEdiDomainListeners()
	{
		stackListener = new CommandsListener();
		getCommandStack().addCommandStackListener(stackListener);
		markerUpdater = new MarkerUpdater(this);
		editDomain.getOffsetNotifier().addOffsetListener(markerUpdater);
	}

	public boolean isDirty()
	{
		return dirtyState;
	}

	public boolean isSaveAsAllowed()
	{
		return true;
	}

	/**
	 * Errors surface in two shapes: directly, or as the target of an InvocationTargetException;
	 * both map to the same handling. On cancellation, reopen false closes the editor, while a
	 * reload keeps it open. For other errors the editor closes after the dialog only when no map
	 * operation exists. The progress dialog is closed in every case.
	 */
	private void loadMapFile(final boolean reopen)
	{
		// The dialog is handed to the edit domain's load; it is closed in the finally block below.
		ProgressMonitorDialog progress = new ProgressMonitorDialog(getSite().getShell());
		try
		{
			editDomain.loadMapFile(progress);
		}
		catch (InvocationTargetException e)
		{
			Throwable targetException = e.getTargetException();
			if (targetException instanceof WrappedException)
			{
				handleMapLoadingWrappedException((WrappedException) targetException);
				return;
			}
			else if (targetException instanceof InterruptedException)
			{
				if (!reopen)
					close(false);
				return;
			}
			else
			{
				String msg = e.getTargetException().getMessage();
				// A failure with no message uses the NoInfo text with the exception's toString, so
				// the dialog is never left without detail.
				if (msg != null)
					msg =
						new MessageFormat(bundle.getString("MapEditor.FailToLoadResource")).format(new String[] {
							getMappingFile().getName(),
							msg });
				else
					msg =
						new MessageFormat(bundle.getString("MapEditor.FailToLoadResourceNoInfo")).format(
							new String[] { getMappingFile().getName(), e.getTargetException().toString()});
				String title = bundle.getString("MapEditor.FailToLoadResource.title");
				postMapLoadingError(title, msg, editDomain.getMapOperation() == null);
			}
		}
		catch (InterruptedException e)
		{
			if (!reopen)
				close(false);
			return;
		}
		catch (WrappedException e)
		{
			handleMapLoadingWrappedException(e);
			return;
		}
		catch (Exception e)
		{
			String msg =
				new MessageFormat(bundle.getString("MapEditor.FailToLoadResource")).format(new String[] {
					getMappingFile().getName(),
					e.getMessage()});
			String title = bundle.getString("MapEditor.FailToLoadResource.title");
			postMapLoadingError(title, msg, editDomain.getMapOperation() == null);
			return;
		}
		finally
		{
			if (progress != null)
				progress.close();
		}
	}

	/**
	 * Focus is moved through the mediator only when the site's provider really is one. The command
	 * table then selects the statement with this ID.
	 */
	public void selectStatement(int statementID)
	{
		ISelectionProvider sp = getSite().getSelectionProvider();
		if (sp instanceof SelectionProviderMediator)
			((SelectionProviderMediator) sp).setFocus(4);

		editorViewers.getCommandViewer().selectStatement(statementID);
	}

	/**
	 * Rebinds the editor to another file, after a move or Save As. Listeners are taken off the old
	 * domain before it is disposed, and new ones are attached before loading. The reload uses
	 * reopen true, so a cancelled load doesn't close the editor. PROP_INPUT tells the workbench
	 * that the input has changed.
	 */
	private void setFile(IFile iFile)
	{
		setInput(new FileEditorInput(iFile));
		setPartName(iFile.getName());
		setContentDescription(iFile.getFullPath().removeLastSegments(1).toString());
		disposeEditDomainListeners();
		editDomain.dispose();
		editDomain = new EditDomain(iFile);
		initEdiDomainListeners();
		loadMapFile(true);
		dirtyState = false;
		firePropertyChange(PROP_DIRTY);
		firePropertyChange(PROP_INPUT);
	}

	/**
	 * The dialog is opened asynchronously, so a load path that is still running returns first. The
	 * editor closes only when closeAfterOK is set and the single OK button, index 0, was pressed.
	 */
	private void postMapLoadingError(String title, String msg, final boolean closeAfterOK)
	{
		String[] buttons = new String[] { IDialogConstants.OK_LABEL };
		Shell shell = getSite().getShell();
		final MessageDialog dialog = new MessageDialog(shell, title, null, msg, MessageDialog.ERROR, buttons, 0);
		Display display = shell.getDisplay();
		display.asyncExec(new Runnable()
		{
			public void run()
			{
				int ok = dialog.open();
				if (closeAfterOK && ok == 0) close(false);
			}
		});
	}


	/**
	 * Returns focus to the viewer the mediator last tracked; the cast relies on the mediator
	 * installed in createPartControl.
	 */
	public void setFocus()
	{
		SelectionProviderMediator sp = (SelectionProviderMediator) getSite().getSelectionProvider();
		int viewerInFocus = sp.getViewerInFocusUsage();

		// Fall back to the lines viewer when no viewer has had the focus yet
		if (viewerInFocus == 0)
			sp.setFocus(1);
		else
			sp.setFocus(viewerInFocus);

	}


	/**
	 * Runs as a WorkspaceModifyOperation: the model is serialised into memory and then written
	 * with one create or setContents call. With isNewFile set, the map operation is temporarily
	 * renamed after the target file and then missing parent folders are created. Every exception
	 * thrown inside, CoreException included, reaches the caller wrapped in
	 * InvocationTargetException.
	 */
	static class SaveOperation extends WorkspaceModifyOperation
	{
		private final MapEditor editor;
		private final boolean isNewFile;
		private final IFile mapFile;

		public SaveOperation(MapEditor editor, IFile file)
		{
			this(editor, file, false);
		}

		public SaveOperation(MapEditor editor, IFile mapFile, boolean isNewFile)
		{
			this.editor = editor;
			this.mapFile = mapFile;
			this.isNewFile = isNewFile;
		}

		/**
		 * syncExec lets the question be asked even when execute runs off the UI thread. Returns
		 * true only for Yes, index 0.
		 */
		private final boolean confirmOverwrite()
		{
			final String msg = editor.bundle.getString("MapEditor.updateConflict.message");
			final String title = editor.bundle.getString("MapEditor.updateConflict.title");
			final Shell shell = editor.getSite().getShell();

			String[] buttons = new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
			final MessageDialog dialog = new MessageDialog(shell, title, null, msg, MessageDialog.QUESTION,
					buttons, 0);
			Display display = shell.getDisplay();
			display.syncExec(new Runnable()
			{
				public void run()
				{
					dialog.open();
				}
			});

			return (dialog.getReturnCode() == 0);
		}

		/**
		 * Creates missing parent folders. Saving to /P/new/dir/a.map when /P/new doesn't exist
		 * creates both folders, using 500 ticks of the caller's monitor.
		 */
		private void ensureFileHasDirectory(IProgressMonitor monitor) throws CoreException
		{
			if (!mapFile.getParent().exists())
			{
				new ContainerGenerator(mapFile.getParent().getFullPath()).generateContainer(new SubProgressMonitor(
						monitor,
						500));
			}
		}

		/**
		 * The task is 3000 ticks (20 * 150), reported as three steps of 1000: before serialising,
		 * after serialising and after writing. Creating folders for a new file adds 500 more.
		 */
		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
				InterruptedException
		{
			ByteArrayOutputStream contents = new ByteArrayOutputStream();
			String map = editor.bundle.getString("MapEditor.monitor.saving");
			monitor.beginTask("", 20 * 150); //$NON-NLS-1$
			monitor.subTask(map);
			monitor.worked(10 * 100);
			try
			{
				MapOperation mapOperation = editor.editDomain.getMapOperation();
				Resource mappingResource = mapOperation.eResource();
				String mapOpName = mapOperation.getName();
				if (isNewFile)
				{
					// For a new file /P/maps/copy.map the operation is named "copy" only while it
					// is serialised. The old name is then restored in memory.
					mapOperation.setName(mapFile.getFullPath().removeFileExtension().lastSegment());
				}
				// Serialising to a buffer first with the UTF-8 encoding option means nothing
				// touches the file until the model has been fully written.
				mappingResource.save(contents, Collections.singletonMap("ENCODING", "UTF-8")); //$NON-NLS-1$
				if (isNewFile)
				{
					mapOperation.setName(mapOpName);
				}
				monitor.worked(10 * 100);
				if (isNewFile)
					ensureFileHasDirectory(monitor); //Ensure saving directory exists
				ByteArrayInputStream source = new ByteArrayInputStream(contents.toByteArray());
				try
				{
					// force is false here, so the workspace refuses to overwrite a file that
					// changed on disk outside it; keepHistory is true.
					if (!mapFile.exists())
						mapFile.create(source, false, monitor);
					else
						mapFile.setContents(source, false, true, monitor);
				}
				catch (CoreException e)
				{
					// Only an out-of-sync failure is recoverable: if the user agrees, the contents
					// are written again with force true. Every other CoreException, or a refusal,
					// is rethrown.
					if (e.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL)
						if (confirmOverwrite())
							mapFile.setContents(source, true, true, monitor);
						else
							throw e;
					else
						throw e;
				}
				// Stored so that the resource-change event caused by this write is not taken for
				// an external edit.
				editor.lastModification = mapFile.getModificationStamp();
				monitor.worked(10 * 100);
			}
			catch (Exception e)
			{
				throw new InvocationTargetException(e);
			}
			finally
			{
				monitor.done();
			}
		}
	}

	/**
	 * Captures a selection and a viewer usage for navigation history. mergeInto always returns
	 * false, so each location is kept as a separate entry, and saveState and restoreState store
	 * nothing.
	 */
	private static class MapNavigationLocation extends NavigationLocation
	{
		private final MapEditor editor;
		private ISelection selection;
		private final int viewerUsage;

		public MapNavigationLocation(MapEditor editor, IEditorPart editorPart)
		{
			super(editorPart);
			this.editor = editor;
			selection = StructuredSelection.EMPTY;
			viewerUsage = 1;

		}

		public MapNavigationLocation(MapEditor editor, IEditorPart editorPart, ISelection selection,
				int viewerUsage)
		{
			super(editorPart);
			this.editor = editor;
			this.selection = selection;
			this.viewerUsage = viewerUsage;
		}

		public boolean mergeInto(INavigationLocation currentLocation)
		{
			return false;
		}

		/**
		 * Does nothing once the editor is disposed, because dispose nulls selectionProvider.
		 */
		public void restoreLocation()
		{
			if (editor.selectionProvider != null)
				editor.selectionProvider.setSelection(selection, viewerUsage);
		}

		public void restoreState(IMemento memento)
		{}

		public void saveState(IMemento memento)
		{}

		public void update()
		{}
	}

	/**
	 * Owns the editor's viewers. The lines viewer is the top pane of the main sash, and a nested
	 * sash below holds the expression source pane above the command table.
	 */
	class EditorViewers
	{
		EditMappingTableTreeViewer commandTableTreeViewer;
		private EditDomainListener domainListener;
		private MappingLineViewer lineViewer;
		private final SashForm mainSash;
		private ExpressionChangedListener selectionListener;
		private SourceViewerPane sourcePane;
		private MapExSourceViewer sourceViewer;


		public EditorViewers(SashForm mainSash)
		{
			this.mainSash = mainSash;
		}

		/**
		 * Creation order fixes pane order. Weights 9:10 give the lines viewer 9/19 of the height,
		 * and 2:10 gives the source pane 1/6 of the bottom sash. The table is initialised after
		 * layout, and the edit-domain listener is registered last.
		 */
		public void createViewers()
		{

			lineViewer = new MappingLineViewer(MapEditor.this);
			lineViewer.createControl(mainSash);

			final SashForm bottomSash = new SashForm(mainSash, SWT.VERTICAL);
			sourcePane = new SourceViewerPane(MapEditor.this);
			sourcePane.createControl(bottomSash);
			sourceViewer = sourcePane.getSourceViewer();

			EditMappingTableContainer tableContainer = new EditMappingTableContainer(bottomSash, MapEditor.this);
			commandTableTreeViewer = tableContainer.getViewer();

			selectionListener = new ExpressionChangedListener();
			// Command table selections drive what the expression source viewer shows.
			commandTableTreeViewer.addSelectionChangedListener(selectionListener);

			mainSash.setWeights(new int[] { 9, 10 });
			bottomSash.setWeights(new int[] { 2, 10 });
			commandTableTreeViewer.init();

			initEditDomainListeners();
		}

		/**
		 * Edit-domain listeners are removed first, then the table's selection listener if both
		 * exist.
		 */
		public void dispose()
		{
			disposeEditDomainListeners();
			if (commandTableTreeViewer != null)
			{
				if (selectionListener != null)
					commandTableTreeViewer.removeSelectionChangedListener(selectionListener);
			}
		}

		/**
		 * Removes the domain listener at most once, then also detaches the lines viewer from the
		 * domain.
		 */
		public void disposeEditDomainListeners()
		{
			if (domainListener != null)
			{
				editDomain.removeListener(domainListener);
				domainListener = null;
			}
			getLinesViewer().disposeEditDomainListeners();
		}

		public EditMappingTableTreeViewer getCommandViewer()
		{
			return commandTableTreeViewer;
		}

		public MapExSourceViewer getExpressionEditor()
		{
			return sourceViewer;
		}

		public MappingLineViewer getLinesViewer()
		{
			return lineViewer;
		}

		public DataTreeViewer getSourceTreeViewer()
		{
			return lineViewer.getSourceTreeViewer();
		}

		public DataTreeViewer getTargetTreeViewer()
		{
			return lineViewer.getTargetTreeViewer();
		}

		/**
		 * Returns a new array on each call, in a fixed order: command table, source viewer, lines
		 * viewer, then its source and target trees.
		 */
		public IMappingViewer[] getViewers()
		{
			return new IMappingViewer[] {
					commandTableTreeViewer,
					sourceViewer,
					lineViewer,
					lineViewer.getSourceTreeViewer(),
					lineViewer.getTargetTreeViewer()};
		}

		public void initEditDomainListeners()
		{
			domainListener = new EditDomainListener();
			editDomain.addListener(domainListener);
			getLinesViewer().initEditDomainListeners();
		}

		/**
		 * The previous root node is disposed before it is replaced. A loaded map operation gets a
		 * fresh EditRootTreeNode; otherwise the table input becomes null.
		 */
		private void reloadBottomTreeViewer()
		{
			if (commandTableTreeViewer != null)
			{
				if (commandTableTreeViewer.getInput() != null)
					((AbstractTreeNode) commandTableTreeViewer.getInput()).dispose();
				MapOperation mapOperation = editDomain.getMapOperation();
				if (mapOperation != null)
				{
					EditRootTreeNode operationNode = new EditRootTreeNode(editDomain, commandTableTreeViewer);
					commandTableTreeViewer.setInput(operationNode);
				}
				else
					commandTableTreeViewer.setInput(null);
			}
		}

		/**
		 * The old lines model is disposed before a new one is built, and a new one is built only
		 * when a map operation exists. Pending expression edits are cancelled and the source
		 * viewer is cleared before the command table is rebuilt.
		 */
		private void reloadViewers()
		{
			MapOperation mapOperation = editDomain.getMapOperation();
			if (lineViewer != null)
			{
				if (lineViewer.getInput() != null)
					((MappingLinesModel) lineViewer.getInput()).dispose();
				if (mapOperation != null)
					lineViewer.setInput(new MappingLinesModel(editDomain));
			}
			sourceViewer.cancelChanges();
			sourceViewer.setInputNode(null);
			reloadBottomTreeViewer();
		}

		/**
		 * Only the first selected element counts. An empty selection clears the expression editor,
		 * and a first element that is not an AbstractMapTreeNode leaves the editor unchanged.
		 */
		public class ExpressionChangedListener implements ISelectionChangedListener
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				ISelection sel = event.getSelection();
				if (sel instanceof IStructuredSelection)
				{
					Object stmt = ((IStructuredSelection) sel).getFirstElement();
					if (stmt == null)
						getExpressionEditor().setInputNode(null);
					else if (stmt instanceof AbstractMapTreeNode)
					{
						getExpressionEditor().setInputNode((AbstractMapTreeNode) stmt);
					}
				}
			}
		}

		/**
		 * Reloads every viewer when the domain reports the property "MapAllReplaced"; all other
		 * properties are ignored.
		 */
		class EditDomainListener implements IPropertyChangeListener
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				String name = event.getProperty();
				if (name == "MapAllReplaced") editorViewers.reloadViewers();
			}
		}
	}

	/**
	 * PROP_DIRTY is fired only on the change from clean to dirty, so repeated commands don't
	 * refire it. Clearing the flag is left to doSave and setFile.
	 */
	private class CommandsListener implements CommandStackListener
	{
		public void commandStackChanged(EventObject eventObject)
		{
			BasicCommandStack stack = getCommandStack();
			if (stack.isSaveNeeded())
			{ //only for not already dirty edit domain
				if (!MapEditor.this.dirtyState)
				{
					MapEditor.this.dirtyState = true;
					MapEditor.this.firePropertyChange(PROP_DIRTY);
				}
			}
		}
	}

	/**
	 * Watches workspace deltas for the editor's own file. Each delta is visited on the UI thread
	 * through syncExec, because handling it may reload, open dialogs or rebind the editor.
	 * Failures, including a missing workbench, are only logged.
	 */
	private class MapResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor
	{
		public MapResourceChangeListener()
		{

		}

		public void resourceChanged(final IResourceChangeEvent event)
		{
			try
			{
				if(PlatformUI.getWorkbench() != null){
					Display.getDefault().syncExec(new Runnable(){
					
				public void run()
				{
					try {
						IResourceDelta delta = event.getDelta();
						if (delta != null){
							delta.accept(MapResourceChangeListener.this);
						}
					}
					catch (CoreException e) 
					{
						UtilityPlugin.getInstance().getMsgLogger().write(7, e);
					}
				
				}
				
				});
				}
			}
			catch (Exception e) {
				UtilityPlugin.getInstance().getMsgLogger().write(7, e);
			}
		}

		/**
		 * Always returns true, so every child delta is visited, but only file deltas for the
		 * mapping file are handled. A content change newer than the last save reloads the file and
		 * flushes the command stack, for example stamp 101 after a save at 100. A removal that is
		 * a move follows the file through setFile. A plain removal closes the editor with save
		 * true.
		 */
		public boolean visit(IResourceDelta delta) throws CoreException
		{
			if (delta == null) return true;
			if (delta.getResource().getType() != IResource.FILE) return true;
			if (getMappingFile().equals(delta.getResource()))
			{
				switch (delta.getKind())
				{
					case IResourceDelta.CHANGED :
						if ((delta.getFlags() & IResourceDelta.CONTENT) != 0)
						{
							if (delta.getResource().getModificationStamp() > lastModification)
							{
								loadMapFile(true);
								getCommandStack().flush();
							}
						}
						break;
					case IResourceDelta.REMOVED :
						if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0)
						{
							IPath path = delta.getMovedToPath();
							IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
							setFile(newFile);
						}
						else
						{
							close(true);
						}
						break;
				}
			}
			return true;
		}
	}

	/**
	 * Batches offset events. Only the event that finds the queue empty schedules a job, so three
	 * events arriving before the job runs are handled by one job. The job's rule is the mapping
	 * file, which serialises it with other workspace work on that file.
	 */
	private static class MarkerUpdater implements IOffsetListener
	{
		private final ArrayList fEvents;
		private final MapEditor editor;

		public MarkerUpdater(MapEditor editor)
		{
			this.editor = editor;
			fEvents = new ArrayList();
		}

		/**
		 * Discards queued events without applying them; the queue is guarded by its own monitor.
		 */
		public void flushPendingEvents()
		{
			synchronized (fEvents)
			{
				fEvents.clear();
			}
		}

		public void statementRangeModified(OffsetEvent event)
		{
			// 2: offset changed, 1: statement deleted
			if (event.type == 2 || event.type == 1)
			{
				boolean trigger = false;
				synchronized (fEvents)
				{
					fEvents.add(event);
					// A size of 1 means the queue was empty before this event, so no job is
					// pending yet.
					if (fEvents.size() == 1) trigger = true;
				}
				if (trigger)
				{
					WorkspaceJob job = new MarkerUpdateJob(this);
					job.setPriority(Job.SHORT);
					job.setRule(editor.getMappingFile());
					job.schedule();
				}
			}
		}

		private static class MarkerUpdateJob extends WorkspaceJob
		{
			private final MarkerUpdater updater;

			public MarkerUpdateJob(MarkerUpdater markerUpdater)
			{
				super("com.ibm.etools.mft.mapping");
				this.updater = markerUpdater;
			}

			/**
			 * The queue is drained under its lock, so an event arriving during the run starts a
			 * new job. Markers with a positive location get every affecting event applied in
			 * order: an offset change adds offsetChange and a deletion sets -1. For example 12
			 * with +3 becomes 15, and a later deletion affecting 15 gives -1. Unchanged markers
			 * are skipped.
			 */
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
			{
				OffsetEvent[] events;
				synchronized (updater.fEvents)
				{
					events = new OffsetEvent[updater.fEvents.size()];
					updater.fEvents.toArray(events);
					updater.fEvents.clear();
				}
				IFile mapFile = updater.editor.getMappingFile();
				if (mapFile != null)
				{
					IMarker[] markers = MappingMarker.getMappingMarkersFor(mapFile);
					for (int i = 0; i < markers.length; i++)
					{
						IMarker m = markers[i];
						if (m.exists())
						{
							// Markers without the attribute read as -1 and, like any ID of 0 or
							// less, are left alone.
							int locationID = m.getAttribute("location", -1);
							if (locationID > 0)
							{
								int oldID = locationID;
								for (int j = 0; j < events.length; j++)
								{
									if (events[j].affectsID(locationID))
									{
										if (events[j].type == 2)
											locationID += events[j].offsetChange;
										else if (events[j].type == 1)
										{
											locationID = -1;
											break;
										}
									}
								}
								// Nothing is written when the events leave the ID unchanged.
								if (locationID == oldID) continue;
								try
								{
									// Breakpoints on deleted statements are removed
									if (locationID < 0 && m.isSubtypeOf(IBreakpoint.BREAKPOINT_MARKER))
									{
										m.delete();
										continue;
									}
								}
								catch (CoreException e)
								{
									Trace.trace(e);
								}
								// Markers that are not breakpoints receive the new ID, including
								// -1 for a deleted statement; failures are traced and the loop
								// continues.
								try
								{
									m.setAttribute("location", locationID);
								}
								catch (CoreException e)
								{
									Trace.trace(e);
								}
							}
						}
					}
				}
				return Status.OK_STATUS;
			}
		}
	}


	/**
	 * Collects URIs of changed or removed files across the workspace. When this editor becomes
	 * active, it asks once whether to reload if any of them is a mappable resource of the edit
	 * domain. The workspace listener is owned here and removed by dispose.
	 */
	private class PartActivationListener implements IPartListener
	{
		/**
		 * Filled by the visitor on the UI thread and read on activation.
		 */
		Set fChangedResaources = new HashSet();

		private MappableResourceChangeListener mappableChangeListener = null;

		PartActivationListener()
		{
			this.mappableChangeListener = new MappableResourceChangeListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(this.mappableChangeListener);
		}

		void dispose()
		{
			if (this.mappableChangeListener != null)
				ResourcesPlugin.getWorkspace().removeResourceChangeListener(this.mappableChangeListener);
			this.mappableChangeListener = null;
		}

		/**
		 * Stops at the first matching URI, so at most one question is asked per activation.
		 */
		private void handleActivation()
		{
			if (!this.fChangedResaources.isEmpty())
			{
				for (Iterator it = fChangedResaources.iterator(); it.hasNext();)
				{
					URI resUri = (URI) it.next();
					if (editDomain.containsMappableResource(resUri))
					{
						handleMappableResourceChanged();
						break;
					}
				}
				// Replaced even when nothing matched, so each recorded change is considered at
				// most once.
				fChangedResaources = new HashSet();
			}
		}

		/**
		 * On Yes, the editor saves, reloads the map and flushes undo history; any failure is shown
		 * in a warning dialog instead of being thrown.
		 */
		protected void handleMappableResourceChanged()
		{
			Shell shell = getSite().getShell();
			if (MessageDialog.openQuestion(
				shell,
				bundle.getString("MapEditor.mappableChanged.title"),
				bundle.getString("MapEditor.mappableChanged.message")))
			{
				try
				{
					doSave(null);
					loadMapFile(true);
					getCommandStack().flush();
				}
				catch (Exception e)
				{
					String title = bundle.getString("MapEditor.updateConflict.title");
					String[] buttons = new String[] { IDialogConstants.OK_LABEL };
					final MessageDialog dialog =
						new MessageDialog(shell, title, null, e.getMessage(), MessageDialog.WARNING, buttons, 0);
					Display display = shell.getDisplay();
					display.syncExec(new Runnable()
					{
						public void run()
						{
							dialog.open();
						}
					});
				}
			}

		}

		public void partActivated(IWorkbenchPart part)
		{
			if (part == MapEditor.this)
			{
				PartActivationListener.this.handleActivation();
			}
		}

		public void partBroughtToTop(IWorkbenchPart part)
		{
			// do nothing

		}

		public void partClosed(IWorkbenchPart part)
		{
			// do nothing
		}

		public void partDeactivated(IWorkbenchPart part)
		{
			// do nothing
		}

		public void partOpened(IWorkbenchPart part)
		{
			// do nothing

		}

		/**
		 * Records REMOVED files, and CHANGED files whose contents changed, as platform resource
		 * URIs built from their full paths; other delta kinds are ignored.
		 */
		class MappableResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor
		{
			public MappableResourceChangeListener()
			{
			}

			public void resourceChanged(final IResourceChangeEvent event)
			{
				try
				{
					if (PlatformUI.getWorkbench() != null)
					{
						Display.getDefault().syncExec(new Runnable()
						{
							public void run()
							{
								try
								{
									IResourceDelta delta = event.getDelta();
									if (delta != null)
									{
										delta.accept(MappableResourceChangeListener.this);
									}
								}
								catch (CoreException e)
								{
									UtilityPlugin.getInstance().getMsgLogger().write(7, e);
								}

							}

						});
					}
				}
				catch (Exception e)
				{
					UtilityPlugin.getInstance().getMsgLogger().write(7, e);
				}
			}

			public boolean visit(IResourceDelta delta) throws CoreException
			{
				if (delta == null) return true;
				if (delta.getResource().getType() != IResource.FILE) return true;
				switch (delta.getKind())
				{
					case IResourceDelta.REMOVED :
					{
						IFile file = (IFile) delta.getResource();
						URI resUri = PlatformProtocol.createResourceUri(file.getFullPath());
						fChangedResaources.add(resUri);
						break;
					}
					case IResourceDelta.CHANGED :
					{
						if ((delta.getFlags() & IResourceDelta.CONTENT) != 0)
						{
							IFile file = (IFile) delta.getResource();
							URI resUri = PlatformProtocol.createResourceUri(file.getFullPath());
							fChangedResaources.add(resUri);
						}
						break;
					}
				}
				return true;
			}
		}
	}

	/**
	 * Detects edits made to the file on disk outside the workspace. On part or shell activation it
	 * compares the file's last-modified time with a remembered stamp and asks the user to reload,
	 * or to save or close if the file is gone.
	 */
	static class PartAndShellActivationListener extends ShellAdapter implements IPartListener
	{
		private IWorkbenchPart fActivePart;
		/**
		 * Re-entrancy guard: the dialogs opened while handling can themselves cause activation
		 * events.
		 */
		private boolean fIsHandlingActivation;
		private boolean fIsSanityCheckEnabled;
		/**
		 * -1 means no stamp has been recorded; the first check adopts the disk value.
		 */
		private long fModificationStamp;

		final MapEditor editor;

		private PartAndShellActivationListener(MapEditor editor)
		{
			this.editor = editor;
			// No need to check active part initially; we'll be getting an
			// activation event when this part is created
			fIsHandlingActivation = false;
			fIsSanityCheckEnabled = true;
			fModificationStamp = -1;
		}

		/**
		 * Disables checking before the deferred close, so activation events during closing don't
		 * prompt about the file being closed.
		 */
		public void close(final boolean save)
		{
			enableSanityChecking(false);
			editor.getSite().getShell().getDisplay().asyncExec(
				new Runnable()
				{
				public void run()
				{
					editor.getSite().getPage().closeEditor(editor, save);
				}
			});
		}

		/**
		 * If we set to <code>false</code> will prevent us from checking the state of the editor's resource. This is
		 * used at various times during editing to prevent attempts to check the state of a resource which is about to
		 * become deleted.
		 * 
		 * @param enable
		 */
		protected void enableSanityChecking(boolean enable)
		{
			synchronized (this)
			{
				fIsSanityCheckEnabled = enable;
			}
		}

		/**
		 * Uses java.io.File.lastModified on the local path; -1 when the file has no local
		 * location.
		 */
		protected long getDiskModificationStamp(IFile iFile)
		{
			long stamp = -1;
			IPath path = iFile.getLocation();
			if (path == null)
			{
				stamp = -1;
			}
			else
			{
				stamp = path.toFile().lastModified();
			}

			return stamp;
		}

		/**
		 * Runs the check only while this editor is the active part, and skips it when a check is
		 * already running.
		 */
		void handleActivation()
		{
			if (fIsHandlingActivation) return;

			if (fActivePart == editor)
			{
				fIsHandlingActivation = true;

				try
				{
					safelySanityCheckState();
				}
				finally
				{
					fIsHandlingActivation = false;
				}
			}
		}

		/**
		 * A deleted file offers Save As (button 0) and otherwise closes without saving, including
		 * when the dialog is dismissed. A changed file asks whether to reload, and a yes
		 * refreshes, reloads and flushes undo history. Reload failures are shown as a warning.
		 */
		protected void handleEditorInputChanged()
		{
			IFile mapFile = editor.getMappingFile();

			Shell shell = editor.getSite().getShell();
			if (isDeleted(mapFile))
			{
				String title = editor.bundle.getString("MapEditor.fileDeleted.title");
				String msg = editor.bundle.getString("MapEditor.fileDeleted.message");
				String saveLabel = editor.bundle.getString("MapEditor.fileDeleted.button.save");
				String[] buttons = new String[] { saveLabel, IDialogConstants.CLOSE_LABEL };
				MessageDialog dialog = new MessageDialog(shell, title, null, msg, MessageDialog.QUESTION, buttons, 0);

				int id = dialog.open();
				if (id == 0)
					editor.doSaveAs();
				else
					close(false);
			}
			else
			{
				String title = editor.bundle.getString("MapEditor.fileChanged.title");
				String msg = editor.bundle.getString("MapEditor.fileChanged.message");
				boolean reload = MessageDialog.openQuestion(shell, title, msg);
				if (reload)
				{
					try
					{
						editor.getMappingFile().refreshLocal(IResource.DEPTH_ZERO, null);
						editor.loadMapFile(true);
						editor.getCommandStack().flush();
					}
					catch (Exception e)
					{
						title = editor.bundle.getString("MapEditor.updateConflict.title");
						String[] buttons = new String[] { IDialogConstants.OK_LABEL };
						final MessageDialog dialog =
							new MessageDialog(
								shell,
								title,
								null,
								e.getMessage(),
								MessageDialog.WARNING,
								buttons,
								0);
						Display display = shell.getDisplay();
						display.syncExec(new Runnable()
						{
							public void run()
							{
								dialog.open();
							}
						});
					}
				}
			}
		}

		/**
		 * A file without a local location counts as deleted.
		 */
		public boolean isDeleted(IFile file)
		{
			boolean isDeleted;
			IPath location = file.getLocation();
			if (location == null)
			{
				isDeleted = true;
			}
			else
			{
				isDeleted = !location.toFile().exists();
			}
			return isDeleted;
		}

		public void partActivated(IWorkbenchPart part)
		{
			fActivePart = part;
			handleActivation();
		}

		public void partBroughtToTop(IWorkbenchPart part)
		{
			// Ignore
		}

		public void partClosed(IWorkbenchPart part)
		{
			// No need to check closed parts
		}

		/**
		 * Clearing the active part keeps shell activations from checking while another part is
		 * active.
		 */
		public void partDeactivated(IWorkbenchPart part)
		{
			fActivePart = null;
		}

		public void partOpened(IWorkbenchPart part)
		{
			// Ignore; we'll track activation when it happens
		}

		protected void safelySanityCheckState()
		{
			boolean enabled;
			synchronized (this)
			{
				enabled = fIsSanityCheckEnabled;
			}
			if (enabled)
			{
				sanityCheckState();
			}
		}

		/**
		 * For example, the first check records 5000. A later disk stamp of 6000 while the
		 * workspace is out of sync stores 6000 and prompts. If the workspace is already in sync,
		 * nothing is prompted and the stored stamp stays.
		 */
		protected void sanityCheckState()
		{
			// the editors input is not synchronized with the file system
			// so we need to sanity check for external changes
			IFile mapFile = editor.getMappingFile();
			long stamp = getDiskModificationStamp(mapFile);
			// Remember the first stamp seen as the reference value
			if (fModificationStamp == -1) fModificationStamp = stamp;
			if (!mapFile.isSynchronized(IResource.DEPTH_ZERO) && stamp != fModificationStamp)
			{
				// only update the modification stamp if we were out of sync
				fModificationStamp = stamp;
				handleEditorInputChanged();
			}
		}

		/**
		 * Handling is posted asynchronously so it runs after the shell activation completes,
		 * against whatever fActivePart is at that time.
		 */
		public void shellActivated(ShellEvent shellEvent)
		{
			Widget widget = shellEvent.widget;
			Display display = widget.getDisplay();
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					handleActivation();
				}
			});
		}
	}
}
