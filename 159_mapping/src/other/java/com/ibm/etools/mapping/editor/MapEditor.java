/*
 * Implements an Eclipse editor for map files. It combines a line viewer over source and target
 * trees, an expression source pane and a statement table, and all of them share one EditDomain
 * that holds the loaded MapOperation and its command stack. init opens the EditDomain and
 * registers workspace, part and shell listeners; createPartControl then builds the viewers,
 * attaches the edit-domain listeners and loads the map, so init must run first. Listeners reload,
 * rebind or close the editor when the map file or a mappable resource changes outside it.
 * SaveOperation and SaveAsOperation write the model resource as UTF-8 into workspace files, while
 * MarkerUpdater batches statement offset events and shifts marker locations in a background job.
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
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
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

public final class MapEditor extends EditorPart implements INavigationLocationProvider, IGotoMarker {

	/**
	 * Owns the loaded map and its command stack. It is created in init, replaced wholesale by
	 * setFile when the file moves, and set to null in dispose; getCommandStack returns null while
	 * it is null.
	 */
	private EditDomain editDomain;

	/**
	 * Backs isDirty. CommandsListener sets it on the first change that needs a save, and doSave
	 * and setFile clear it; each of these fires PROP_DIRTY.
	 */
	private boolean dirtyState = false;

	/**
	 * Built in createPartControl, so it is still null between init and the creation of the
	 * controls.
	 */
	private EditorViewers editorViewers;

	/**
	 * Workspace listener for the edited map file itself; it is registered in init and removed in
	 * dispose.
	 */
	private MapResourceChangeListener mapChangeListener;

	/**
	 * Modification stamp of the map file right after this editor's last normal write.
	 * MapResourceChangeListener reloads only on content changes with a larger stamp, so a write
	 * recorded here does not start a reload.
	 */
	private long lastModification;

	/**
	 * Registered in init both as a part listener on the page and as a shell listener; it compares
	 * the disk file with the workspace when the editor or its shell becomes active.
	 */
	private PartAndShellActivationListener partAndShellActivationListener;

	/**
	 * Collects changes to other workspace files and offers a reload on activation when one of them
	 * is a mappable resource of this map.
	 */
	private PartActivationListener partActivationListener;

	private CommandsListener stackListener;

	/**
	 * Localized strings looked up by key for every dialog and error message, including from the
	 * static nested classes through their editor reference.
	 */
	private final ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();

	/**
	 * Mediates selection among the viewers and is installed as the site's selection provider;
	 * navigation locations restore their selection through it.
	 */
	private SelectionProviderMediator selectionProvider;

	private MarkerUpdater markerUpdater;

	/**
	 * Collects the workspace files that were removed or whose content changed and, when the editor is activated,
	 * asks whether to reload the map if any of them is a mappable resource of this map.
	 */
	private class PartActivationListener implements IPartListener {
		/**
		 * Platform URIs of files removed, or changed in content, since the last check. Because it
		 * is a set, repeated changes to one file are kept once; after each check it is replaced by
		 * a fresh set.
		 */
		Set fResources = new HashSet();

		/**
		 * Registered with the workspace by the constructor, so events are collected from the
		 * moment this part listener exists, even while the editor is not active.
		 */
		private MappableResourceChangeListener mappableChangeListener = new MappableResourceChangeListener();

		/**
		 * The resource change listener.
		 */
		class MappableResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {

			public MappableResourceChangeListener() {
				super();
			}

			/*
			 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.
			 * IResourceChangeEvent)
			 */
			public void resourceChanged(final IResourceChangeEvent event) {
				// The delta is walked on the UI thread through syncExec, so the visitor adds to
				// fResources on the same thread that reads it in handleActivation; the workspace
				// thread waits until the walk ends. Failures are only logged.
				try {
					// When no workbench is available the event is skipped entirely.
					if (PlatformUI.getWorkbench() != null)
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								try {
									IResourceDelta delta = event.getDelta();
									if (delta != null)
										delta.accept(MappableResourceChangeListener.this);
								} catch (CoreException e) {
									UtilityPlugin.getInstance().getMsgLogger().write(7, e);
								}
							}
						});
				} catch (Exception e) {
					UtilityPlugin.getInstance().getMsgLogger().write(7, e);
				}

			}

			/*
			 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
			 */
			public boolean visit(final IResourceDelta delta) throws CoreException {
				// Null deltas and non-file resources return true so the walk still descends into
				// folders; only file deltas are ever recorded.
				if (delta == null)
					return true;

				if (delta.getResource().getType() != IResource.FILE)
					return true;

				// Removed files are always recorded, changed files only when their content
				// changed, so marker-only or property-only changes are not counted; added files
				// are ignored.
				switch (delta.getKind()) {
				case IResourceDelta.REMOVED: {
					URI uri = PlatformProtocol.createResourceUri(((IFile) delta.getResource()).getFullPath());
					fResources.add(uri);
					break;
				}
				case IResourceDelta.CHANGED:
					if (((delta.getFlags() & IResourceDelta.CONTENT) != 0)) {
						URI uri = PlatformProtocol.createResourceUri(((IFile) delta.getResource()).getFullPath());
						fResources.add(uri);
					}
					break;
				}
				return true;
			}
		}

		/**
		 * Starts listening to the workspace as soon as the editor creates this listener in init;
		 * dispose is the matching removal.
		 */
		PartActivationListener() {
			ResourcesPlugin.getWorkspace().addResourceChangeListener(mappableChangeListener);
		}

		/**
		 * Notify whenever a map editor part is brought to the top.
		 */
		public void partActivated(IWorkbenchPart part) {
			// Only activation of this editor starts the check; activation of any other part does
			// nothing.
			if (part == MapEditor.this)
				handleActivation();
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
		}

		public void partOpened(IWorkbenchPart part) {
		}

		/**
		 * Nulling the listener after removal makes a repeated call do nothing.
		 */
		void dispose() {
			if (mappableChangeListener != null) {
				ResourcesPlugin.getWorkspace().removeResourceChangeListener(mappableChangeListener);
				mappableChangeListener = null;
			}
		}

		/**
		 * Go through the resources that have changed, and if one of them is a mappable resource of this map, offer to
		 * reload the map.
		 */
		private void handleActivation() {
			// The loop stops at the first URI the edit domain reports as a mappable resource, so
			// at most one prompt is shown per activation however many files changed. The set is
			// reset whether or not a match was found, so the same changes are not asked about
			// again.
			if (!fResources.isEmpty()) {
				Iterator iter = fResources.iterator();
				while (iter.hasNext()) {
					URI element = (URI) iter.next();
					if (editDomain.containsMappableResource(element)) {
						handleMappableResourceChanged();
						break;
					}
				}
				fResources = new HashSet();
			}
		}

		/**
		 * Reload the map.
		 */
		protected void handleMappableResourceChanged() {
			// On a yes answer, the current map is saved first, then reloaded from its file and the
			// undo history flushed, since old commands refer to the replaced model. Any exception
			// from these steps is shown as a warning carrying the exception's message.
			Shell parentShell = getSite().getShell();
			boolean doReload = MessageDialog.openQuestion(parentShell, bundle
					.getString("MapEditor.mappableChanged.title"), bundle
					.getString("MapEditor.mappableChanged.message"));
			if (doReload) {
				try {
					doSave(null);
					loadMapFile(true);
					getCommandStack().flush();
				} catch (Exception e) {
					// If the refresh or load fails, post a message to alert the user.
					String updateConflictTitle = bundle.getString("MapEditor.updateConflict.title");
					final MessageDialog dlg = new MessageDialog(parentShell, updateConflictTitle, null, e.getMessage(),
							MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL }, 0);
					parentShell.getDisplay().syncExec(new Runnable() {
						public void run() {
							dlg.open();
						}
					});
				}
			}
		}
	}

	/**
	 * Monitor the editor page and shell for activation/closing
	 */
	static class PartAndShellActivationListener extends ShellAdapter implements IPartListener {

		/**
		 * Last part reported active on the page, cleared on deactivation; handleActivation acts
		 * only when it is this editor.
		 */
		private IWorkbenchPart fActivePart;

		/**
		 * Set while a check runs, so a nested handleActivation call during that check returns at
		 * once instead of checking again.
		 */
		private boolean fIsHandlingActivation;

		/**
		 * Read and written under this object's lock, because the check can also start from an
		 * asyncExec queued by shell activation; close turns it off.
		 */
		private boolean fIsSanityCheckEnabled;

		/**
		 * Disk timestamp from java.io.File.lastModified, in milliseconds, as last seen. It holds
		 * NULL_STAMP until the first check, which adopts the current disk time as the baseline.
		 */
		private long fModificationStamp;

		final MapEditor editor;

		/**
		 * Private, so only the editor creates it; it starts with checking enabled and no baseline
		 * stamp.
		 */
		private PartAndShellActivationListener(MapEditor editor) {
			super();
			this.editor = editor;
			fIsHandlingActivation = false;
			fIsSanityCheckEnabled = true;
			fModificationStamp = IFile.NULL_STAMP;
		}

		/**
		 * Stops the sanity checking and closes the editor.
		 */
		public void close(final boolean save) {
			// Checking is switched off before the close is queued, so an activation arriving in
			// between does not prompt about a file that is being closed. asyncExec runs the close
			// after the current UI event has finished.
			enableSanityChecking(false);
			editor.getSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					editor.getSite().getPage().closeEditor(editor, save);
				}
			});
		}

		/**
		 * Notify whenever an map editor part is brought to the top.
		 */
		public void partActivated(IWorkbenchPart part) {
			// Records the part so handleActivation can tell whether this editor is the one that
			// became active.
			fActivePart = part;
			handleActivation();
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
			fActivePart = null;
		}

		public void partOpened(IWorkbenchPart part) {
		}

		/**
		 * To enable/disable internal sanity check.
		 */
		protected void enableSanityChecking(boolean enable) {
			synchronized (this) {
				fIsSanityCheckEnabled = enable;
			}
		}

		/**
		 * Return the editor's modification stamp in the local file system.
		 */
		protected long getDiskModificationStamp(IFile file) {
			// A file with no local location yields NULL_STAMP, which sanityCheckState then treats
			// as having no baseline yet; for a location with no file, lastModified gives 0.
			IPath location = file.getLocation();
			if (location == null) {
				return IFile.NULL_STAMP;
			} else {
				return location.toFile().lastModified();
			}
		}

		/**
		 * Handle all of your activation here
		 */
		void handleActivation() {
			// The reentry flag is set and cleared around the check in try/finally, so an exception
			// inside the check still clears it.
			if (fIsHandlingActivation)
				return;
			if (fActivePart == editor) {
				fIsHandlingActivation = true;
				try {
					safelySanityCheckState();
				} finally {
					fIsHandlingActivation = false;
				}
			}
		}

		/**
		 * Deal with the Mapping edit file being deleted or changed outside the editor
		 */
		protected void handleEditorInputChanged() {
			// Two cases. If the file is gone, a dialog offers Save and Close with Save as default
			// index 0: 0 runs doSaveAs, and any other result, including closing the dialog, closes
			// the editor without saving.
			IFile file = editor.getMappingFile();

			Shell parentShell = editor.getSite().getShell();
			if (isDeleted(file)) {
				String title = editor.bundle.getString("MapEditor.fileDeleted.title");
				String message = editor.bundle.getString("MapEditor.fileDeleted.message");
				MessageDialog dialog = new MessageDialog(parentShell, title, null, message, MessageDialog.QUESTION,
						new String[] { editor.bundle.getString("MapEditor.fileDeleted.button.save"),
								IDialogConstants.CLOSE_LABEL }, 0);

				if (dialog.open() == 0)
					editor.doSaveAs();
				else
					close(false);

			} else {
				// If the file changed on disk and the user agrees, the workspace copy is
				// refreshed, the map reloaded and the undo history flushed; failures are shown as
				// a warning with the exception message.
				if (MessageDialog.openQuestion(parentShell, editor.bundle.getString("MapEditor.fileChanged.title"),
						editor.bundle.getString("MapEditor.fileChanged.message"))) {
					try {
						editor.getMappingFile().refreshLocal(IResource.DEPTH_ZERO, null);
						editor.loadMapFile(true);
						editor.getCommandStack().flush();
					} catch (Exception e) {
						// If the refresh or load fails, post a message to alert the user.
						String updateConflictTitle = editor.bundle.getString("MapEditor.updateConflict.title");
						final MessageDialog dlg = new MessageDialog(parentShell, updateConflictTitle, null, e
								.getMessage(), MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL }, 0);
						parentShell.getDisplay().syncExec(new Runnable() {
							public void run() {
								dlg.open();
							}
						});
					}
				}
			}
		}

		/**
		 * A file with no local location counts as deleted, as does one whose location has no file
		 * on disk.
		 */
		public boolean isDeleted(IFile file) {
			IPath location = file.getLocation();
			if (location == null)
				return true;
			return !location.toFile().exists();
		}

		/**
		 * Unlike partActivated, this path neither checks fActivePart nor uses the reentry flag, so
		 * any activation of the shell runs the check for this editor.
		 */
		public void shellActivated(ShellEvent e) {
			// Check the file state once the activation has been processed.
			e.widget.getDisplay().asyncExec(new Runnable() {
				public void run() {
					safelySanityCheckState();
				}
			});
		}

		/**
		 * Runs the sanity check if it is enabled, reading the flag under the lock.
		 */
		protected void safelySanityCheckState() {
			boolean enabled;
			synchronized (this) {
				enabled = fIsSanityCheckEnabled;
			}
			// Only the flag read is done under the lock; the check itself, which may open dialogs,
			// runs outside it.
			if (enabled) {
				sanityCheckState();
			}
		}

		/**
		 * method sanityCheckState.
		 */
		protected void sanityCheckState() {
			// The disk stamp of the mapping file is compared with the stored one; the first call
			// only adopts the current stamp as baseline.
			IFile file = editor.getMappingFile();
			long currStamp = getDiskModificationStamp(file);

			if (fModificationStamp == IFile.NULL_STAMP) {
				fModificationStamp = currStamp;
			}
			// The check stops when the workspace reports the file in sync or the disk stamp is
			// unchanged. Example: baseline 1000, disk now 2000 and out of sync, so the stamp
			// becomes 2000 and the user is asked; a later activation with the disk still at 2000
			// returns quietly even though it is still out of sync.
			if (file.isSynchronized(IResource.DEPTH_ZERO) || currStamp == fModificationStamp) {
				return;
			}

			// The stamp is stored before the user is asked, so a given disk change is prompted for
			// once even if the reload is declined.
			fModificationStamp = currStamp;
			handleEditorInputChanged();
		}
	}

	/**
	 * Navigation history entry holding the workbench selection and the viewer usage value that had
	 * focus; restoring applies both through the editor's mediator. saveState and restoreState
	 * write nothing to the memento.
	 */
	private static class MapNavigationLocation extends NavigationLocation {

		private ISelection selection;

		private final int viewerUsage;

		private final MapEditor editor;

		/**
		 * Empty location: an empty selection with viewer usage 1, the same value setFocus uses
		 * when no viewer has had focus yet.
		 */
		public MapNavigationLocation(MapEditor editor, IEditorPart page) {
			super(page);
			this.editor = editor;
			selection = StructuredSelection.EMPTY;
			viewerUsage = 1;
		}

		public MapNavigationLocation(MapEditor editor, IEditorPart page, ISelection selection, int viewerUsage) {
			super(page);
			this.editor = editor;
			this.selection = selection;
			this.viewerUsage = viewerUsage;
		}

		/**
		 * Returning false keeps every created location as a separate history entry.
		 */
		public boolean mergeInto(INavigationLocation currentLocation) {
			return false;
		}

		/**
		 * Does nothing when the editor's selection provider is null, as it is after dispose.
		 */
		public void restoreLocation() {

			if (editor.selectionProvider != null)
				editor.selectionProvider.setSelection(selection, viewerUsage);

		}

		public void restoreState(IMemento memento) {
		}

		public void saveState(IMemento memento) {
		}

		public void update() {
		}

	}

	/**
	 * Marks the editor dirty on the first command-stack change that needs a save; while dirtyState
	 * stays true, later changes fire nothing. Only doSave and setFile clear the flag.
	 */
	private class CommandsListener implements CommandStackListener {
		public void commandStackChanged(EventObject event) {
			if (getCommandStack().isSaveNeeded() && !dirtyState) {
				dirtyState = true;
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		}
	}

	/**
	 * Watches the workspace for changes to the file this editor has open, handling moves, deletes
	 * and outside edits.
	 */
	private class MapResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {

		public MapResourceChangeListener() {
			super();
		}

		/*
		 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.
		 * IResourceChangeEvent)
		 */
		public void resourceChanged(final IResourceChangeEvent event) {
			// Same pattern as the mappable listener: the delta is visited on the UI thread via
			// syncExec, and any failure is only logged.
			try {
				if (PlatformUI.getWorkbench() != null)
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							try {
								IResourceDelta delta = event.getDelta();
								if (delta != null)
									delta.accept(MapResourceChangeListener.this);
							} catch (CoreException e) {
								UtilityPlugin.getInstance().getMsgLogger().write(7, e);
							}
						}
					});
			} catch (Exception e) {
				UtilityPlugin.getInstance().getMsgLogger().write(7, e);
			}
		}

		/*
		 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			// Null deltas and non-file resources return true so the walk continues into child
			// folders.
			if (delta == null)
				return true;

			if (delta.getResource().getType() != IResource.FILE)
				return true;

			// getMappingFile reads the current editor input, so after setFile the new file is the
			// one matched here.
			if (getMappingFile().equals(delta.getResource())) {
				switch (delta.getKind()) {

				case IResourceDelta.REMOVED:
					// A REMOVED delta with MOVED_TO rebinds the editor to the new path through
					// setFile, which rebuilds the edit domain and reloads. A plain delete closes
					// the editor with save set to true.
					if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
						IPath newPath = delta.getMovedToPath();
						IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
						setFile(newFile);
					} else {
						close(true);
					}
					break;
				case IResourceDelta.ADDED:
					break;
				case IResourceDelta.CHANGED:
					if (((delta.getFlags() & IResourceDelta.CONTENT) != 0)) {
						// reload if the content was changed after our last save
						if (delta.getResource().getModificationStamp() > lastModification) {
							// Writes by SaveOperation store their stamp in lastModification, so
							// they do not reach this point; an outside content change has a larger
							// stamp, and the map is reloaded and its undo history flushed without
							// asking.
							loadMapFile(true);
							getCommandStack().flush();
						}
					}
					break;
				}
			}
			return true;
		}
	}

	/**
	 * Builds and holds the editor's panes and forwards edit-domain events to them. The top of
	 * mainSash holds the line viewer, and the bottom sash holds the expression pane above the
	 * statement table.
	 */
	class EditorViewers {
		private final SashForm mainSash;

		private MappingLineViewer lineViewer;

		private SourceViewerPane sourcePane;

		EditMappingTableTreeViewer commandTableTreeViewer;

		private EditDomainListener domainListener;

		private MapExSourceViewer sourceViewer;

		private ExpressionChangedListener selectionListener;

		public EditorViewers(SashForm sash) {
			mainSash = sash;
		}

		/**
		 * Edit-domain listeners are attached last, after every viewer exists, since
		 * initEditDomainListeners reaches into the line viewer.
		 */
		public void createViewers() {
			lineViewer = new MappingLineViewer(MapEditor.this);
			lineViewer.createControl(mainSash);
			SashForm bottomSash = new SashForm(mainSash, SWT.VERTICAL);
			sourcePane = new SourceViewerPane(MapEditor.this);
			sourcePane.createControl(bottomSash);
			sourceViewer = sourcePane.getSourceViewer();
			EditMappingTableContainer commandContainer = new EditMappingTableContainer(bottomSash, MapEditor.this);
			commandTableTreeViewer = commandContainer.getViewer();

			selectionListener = new ExpressionChangedListener();

			commandTableTreeViewer.addSelectionChangedListener(selectionListener);

			// With weights 9:10 the line viewer gets 9/19 of the height, about 47 percent; 2:10
			// gives the expression pane one sixth of the bottom area.
			mainSash.setWeights(new int[] { 9, 10 });
			bottomSash.setWeights(new int[] { 2, 10 });
			commandTableTreeViewer.init();

			initEditDomainListeners();
		}

		/**
		 * Shows the map node selected in the command viewer in the expression editor.
		 */
		public class ExpressionChangedListener implements ISelectionChangedListener {

			/**
			 * Only the first selected element counts. An empty selection clears the expression
			 * editor, while a selected element that is not a map node leaves the editor showing
			 * its previous node.
			 */
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof IStructuredSelection) {
					Object selectedObject = ((IStructuredSelection) selection).getFirstElement();

					if (selectedObject == null) {
						// no selection
						getExpressionEditor().setInputNode(null);
					} else {
						if (selectedObject instanceof AbstractMapTreeNode) {
							getExpressionEditor().setInputNode(
									(AbstractMapTreeNode) selectedObject);
						}
					}
				}
			}
		}

		/**
		 * Reloads all the viewers when the whole map in the edit domain has been replaced.
		 */
		class EditDomainListener implements IPropertyChangeListener {

			/**
			 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
			 */
			public void propertyChange(PropertyChangeEvent event) {
				// Only the "MapAllReplaced" property rebuilds the viewers; every other property is
				// ignored here.
				String property = event.getProperty();
				if (property == "MapAllReplaced") {
					editorViewers.reloadViewers();
				}
			}
		}

		/**
		 * Edit-domain listeners are removed before the selection listener is detached from the
		 * table.
		 */
		public void dispose() {
			disposeEditDomainListeners();
			if (commandTableTreeViewer != null && selectionListener != null)
				commandTableTreeViewer.removeSelectionChangedListener(selectionListener);

		}

		/**
		 * Nulling domainListener makes the edit-domain removal happen only once, while the line
		 * viewer is told to drop its own listeners on every call.
		 */
		public void disposeEditDomainListeners() {
			if (domainListener != null) {
				editDomain.removeListener(domainListener);
				domainListener = null;
			}
			getLinesViewer().disposeEditDomainListeners();
		}

		public EditMappingTableTreeViewer getCommandViewer() {
			return commandTableTreeViewer;
		}

		/**
		 * Returns the MapEx Source viewer
		 */
		public MapExSourceViewer getExpressionEditor() {
			return sourceViewer;
		}

		/**
		 * Returns the middle viewer.
		 */
		public MappingLineViewer getLinesViewer() {
			return lineViewer;
		}

		public DataTreeViewer getSourceTreeViewer() {
			return lineViewer.getSourceTreeViewer();
		}

		public DataTreeViewer getTargetTreeViewer() {
			return lineViewer.getTargetTreeViewer();
		}

		/**
		 * Returns all the viewers under control of this editor.
		 */
		public IMappingViewer[] getViewers() {
			// Returns five viewers in a fixed order: statement table, expression viewer, line
			// viewer, then the line viewer's source and target trees.
			return new IMappingViewer[] { commandTableTreeViewer, sourceViewer, lineViewer,
					lineViewer.getSourceTreeViewer(), lineViewer.getTargetTreeViewer() };
		}

		/**
		 * Attaches to whatever editDomain holds at the moment of the call, so after setFile
		 * replaces the domain this must run again; MapEditor.initEdiDomainListeners calls it for
		 * that.
		 */
		public void initEditDomainListeners() {
			domainListener = new EditDomainListener();
			editDomain.addListener(domainListener);
			getLinesViewer().initEditDomainListeners();
		}

		/**
		 * The old root node is disposed before it is replaced. With no map operation the table is
		 * emptied; otherwise a new EditRootTreeNode is built over the edit domain.
		 */
		private void reloadBottomTreeViewer() {
			if (commandTableTreeViewer != null) {
				if (commandTableTreeViewer.getInput() != null)
					((AbstractTreeNode) commandTableTreeViewer.getInput()).dispose();

				if (editDomain.getMapOperation() == null)
					commandTableTreeViewer.setInput(null);
				else {
					EditRootTreeNode root = new EditRootTreeNode(editDomain, commandTableTreeViewer);
					commandTableTreeViewer.setInput(root);
				}
			}
		}

		/**
		 * The old lines model is disposed, and a new one is set only when a map operation is
		 * loaded. The expression editor then drops pending edits and its node, which belonged to
		 * the replaced model, and the statement table is rebuilt last.
		 */
		private void reloadViewers() {
			MapOperation mapOperation = editDomain.getMapOperation();
			if (lineViewer != null) {
				if (lineViewer.getInput() != null)
					((MappingLinesModel) lineViewer.getInput()).dispose();

				if (mapOperation != null)
					lineViewer.setInput(new MappingLinesModel(editDomain));
			}

			sourceViewer.cancelChanges();
			sourceViewer.setInputNode(null);

			reloadBottomTreeViewer();
		}

	}

	public MapEditor() {
		super();
	}

	/**
	 * The close runs through asyncExec, after the current UI event finishes, since callers include
	 * resource event handlers that are still running.
	 */
	public void close(final boolean save) {
		getSite().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// Close the editor
				getSite().getPage().closeEditor(MapEditor.this, save);
			}
		});
	}

	/**
	 * @see org.eclipse.ui.INavigationLocationProvider#createEmptyNavigationLocation()
	 */
	public INavigationLocation createEmptyNavigationLocation() {
		return new MapNavigationLocation(this, this);
	}

	/**
	 * @see org.eclipse.ui.INavigationLocationProvider#createNavigationLocation()
	 */
	public INavigationLocation createNavigationLocation() {
		// Captures the current workbench selection and the usage value of the viewer that has
		// focus.
		ISelection selection = getSite().getSelectionProvider().getSelection();
		int viewerInFocusUsage = selectionProvider.getViewerInFocusUsage();
		return new MapNavigationLocation(this, this, selection, viewerInFocusUsage);
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(final Composite parent) {

		// Register help context control ID
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.mft.mapping.MappingEditor");

		// Register image disposal list for this parent
		ImageCache.getInstance(MapEditor.class).addImageUser(parent);

		// Vertical sash: the line viewer goes on top, and the expression pane and statement table
		// go below.
		SashForm mainSash = new SashForm(parent, SWT.VERTICAL);
		editorViewers = new EditorViewers(mainSash);

		editorViewers.createViewers();

		// The mediator is created only after the viewers exist and is set on the site, so
		// workbench selection and navigation go through it.
		selectionProvider = new SelectionProviderMediator(editorViewers);
		getSite().setSelectionProvider(selectionProvider);

		// Set key bindings context for this editor.
		getEditorSite().getKeyBindingService().setScopes(new String[] { "com.ibm.etools.mft.mapping.context" });

		// The cast expects the contributor declared for this editor to be ActionBarContributor;
		// any other type throws ClassCastException.
		ActionBarContributor actionBarContributor = (ActionBarContributor) getEditorSite().getActionBarContributor();
		actionBarContributor.registerNativeActions(getEditorSite());

		// getCommandStack must return a stack here, which needs the editDomain created by init.
		initEdiDomainListeners();

		// load the map, now that all the viewers have been created, and all the listeners have been inited.
		loadMapFile(false);
	}

	/**
	 * Removes listeners from the page, shell and workspace first. Edit-domain listeners are then
	 * removed before the domain itself is disposed, since their removal goes through editDomain;
	 * the selection provider is cleared last.
	 */
	public void dispose() {
		super.dispose();
		if (partAndShellActivationListener != null) {
			getSite().getPage().removePartListener(partAndShellActivationListener);
			getSite().getShell().removeShellListener(partAndShellActivationListener);
			partAndShellActivationListener = null;
		}
		if (partActivationListener != null) {
			getSite().getPage().removePartListener(partActivationListener);
			partActivationListener = null;
		}
		if (mapChangeListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(mapChangeListener);
			mapChangeListener = null;
		}
		disposeEditDomainListeners();
		if (editorViewers != null)
			editorViewers.dispose();
		if (editDomain != null) {
			editDomain.dispose();
			editDomain = null;
		}

		getSite().setSelectionProvider(null);
		selectionProvider = null;
	}

	/**
	 * Remove listeners on the command stack and the edit domain
	 */
	public void disposeEditDomainListeners() {
		// Must run while editDomain is still set, since the command stack and offset notifier are
		// reached through it; setFile and dispose both call it before disposing the domain.
		if (stackListener != null) {
			getCommandStack().removeCommandStackListener(stackListener);
			stackListener = null;
		}
		if (markerUpdater != null) {
			editDomain.getOffsetNotifier().removeOffsetListener(markerUpdater);
			markerUpdater = null;
		}
		editorViewers.disposeEditDomainListeners();
	}

	/**
	 * Do the save of the map.
	 */
	public void doSave(IProgressMonitor iProgressMonitor) {
		// The save runs as a WorkspaceModifyOperation. Once run returns, the stack's save point is
		// marked and the dirty flag cleared.
		try {
			SaveOperation op = new SaveOperation(this);
			op.run(iProgressMonitor);
			getCommandStack().saveIsDone();
			this.dirtyState = false;
			firePropertyChange(IEditorPart.PROP_DIRTY);
		} catch (InterruptedException x) {
		} catch (InvocationTargetException x) {
			// The error message prefers the status message of a CoreException and otherwise uses
			// the throwable's own message; both the exception class name and that message go into
			// the inserts.
			Throwable target = x.getTargetException();

			IStatus status = null;
			String message = target.getMessage();
			if (target instanceof CoreException) {
				status = ((CoreException) target).getStatus();
				message = status.getMessage();
			}

			Object[] reason = new Object[] { getMappingFile().getFullPath() };
			Object[] inserts = new Object[] { target.getClass().getName(), message };
			String failInfo = MessageFormat.format(bundle.getString("MapEditor.errorTitle.save"),
					(new Object[] { getMappingFile().getFullPath() }));

			UtilityPlugin.getInstance().postError(823, failInfo, reason, inserts, target, status);
		}
	}

	/**
	 * Do the Save As of the map.
	 */
	public void doSaveAs() {
		// A null result from the dialog means it was cancelled, and nothing happens.
		Shell shell = getSite().getShell();
		SaveAsDialog dialog = new SaveAsDialog(shell);
		dialog.setOriginalFile(getMappingFile());
		dialog.open();
		IPath saveAsPath = dialog.getResult();
		// The progress dialog stays open around the operation and is closed in finally. On success
		// setFile rebinds the editor to the new file, rebuilding the edit domain and reloading
		// from that file.
		if (saveAsPath != null) {
			ProgressMonitorDialog progDialog = new ProgressMonitorDialog(dialog.getShell());
			try {
				progDialog.open();
				SaveAsOperation op = new SaveAsOperation(this, saveAsPath);
				op.run(progDialog.getProgressMonitor());
				this.setFile(op.getNewFile());
			} catch (InterruptedException x) {
			} catch (InvocationTargetException x) {
				Throwable target = x.getTargetException();
				IStatus status = null;
				String message = target.getMessage();

				if (target instanceof CoreException) {
					status = ((CoreException) target).getStatus();
					message = status.getMessage();
				}

				Object[] reason = new Object[] { getMappingFile().getFullPath() };
				Object[] inserts = new Object[] { target.getClass().getName(), message };
				String failInfo = MessageFormat.format(bundle.getString("MapEditor.errorTitle.save"),
						(new Object[] { getMappingFile().getFullPath() }));

				UtilityPlugin.getInstance().postError(823, failInfo, reason, inserts, target, status);

			} finally {
				progDialog.close();
			}
		}
	}

	/**
	 * Returns null when there is no edit domain, as after dispose.
	 */
	public BasicCommandStack getCommandStack() {
		BasicCommandStack bc = null;
		if (editDomain != null)
			bc = editDomain.getCommandStack();
		return bc;
	}

	/**
	 * Returns the command viewer.
	 */
	public EditMappingTableTreeViewer getCommandViewer() {
		return editorViewers.getCommandViewer();
	}

	/**
	 * @return Returns the editDomain.
	 */
	public EditDomain getEditDomain() {
		return editDomain;
	}

	/**
	 * Return the middle viewers lines model
	 */
	public MappingLinesModel getLinesModel() {
		// Casts the line viewer's input; null until a lines model has been set.
		return (MappingLinesModel) editorViewers.lineViewer.getInput();
	}

	/**
	 * The cast relies on init accepting only IFileEditorInput; before an input is set this returns
	 * null.
	 */
	public IFile getMappingFile() {
		IFileEditorInput input = (IFileEditorInput) getEditorInput();
		return input == null ? null : input.getFile();
	}

	/**
	 * Returns the resource namespace URI of the mapping edit resource
	 */
	public URI getMappingResourceNsURI() {
		IFile f = getMappingFile();
		// Builds the URI from the file's relative path as composed by FileProtocolResolver; null
		// when there is no file.
		return f == null ? null : URI.createURI(FileProtocolResolver.composeRelativeFromResource(f));
	}

	public IStatusLineManager getStatusLine() {
		return this.getEditorSite().getActionBars().getStatusLineManager();
	}

	/**
	 * Marker navigation is delegated entirely to the statement table.
	 */
	public void gotoMarker(IMarker marker) {
		editorViewers.getCommandViewer().gotoMarker(marker);
	}

	/**
	 * A FileNotFoundException cause yields the fail-to-locate message with the cause's text; any
	 * other cause yields the fail-to-load message with the file name and the wrapper's message.
	 */
	private void handleWrappedException(WrappedException e) {
		Exception originatingException = e.exception();

		if (originatingException instanceof FileNotFoundException) {
			MessageFormat form = new MessageFormat(bundle.getString("MapEditor.FailToLocateResource"));
			String errMsg = form.format(new String[] { originatingException.getMessage() });

			String cfsyestitle = bundle.getString("MapEditor.FailToLocateResource.title");
			MappingPlugin.getInstance().postError(cfsyestitle, errMsg);
		} else {
			MessageFormat form0 = new MessageFormat(bundle.getString("MapEditor.FailToLoadResource"));
			String errMsg0 = form0.format(new String[] { getMappingFile().getName(), e.getMessage() });

			String title = bundle.getString("MapEditor.FailToLoadResource.title");
			MappingPlugin.getInstance().postError(title, errMsg0);
		}
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Site and input are set before anything else, so getMappingFile works for the rest of
		// init.
		setSite(site);
		setInput(input);
		// Only file editor inputs are accepted; any other input is logged and rejected with
		// PartInitException.
		if (input instanceof IFileEditorInput) {
			IFileEditorInput file = (IFileEditorInput) input;

			// A missing file is logged and opening is refused.
			if (!file.exists()) {
				MessageFormat form = new MessageFormat(bundle.getString("MapEditor.FileDoesNotExist"));
				String errMsg = form.format(new String[] { file.getName() });

				UtilityPlugin.getInstance().getMsgLogger().write(errMsg);
				throw new PartInitException(errMsg);
			}

			// A wrapped MultiplyResolvedPublicSymbolException, or any exception that is not a
			// WrappedException, stops the editor from opening with its localized message; other
			// wrapped exceptions are caught and init goes on.
			try {
				editDomain = new EditDomain(file.getFile());
			} catch (WrappedException e1) {
				if (e1.exception() instanceof MultiplyResolvedPublicSymbolException) {
					throw new PartInitException(e1.exception().getLocalizedMessage());
				}
			} catch (Exception e2) {
				throw new PartInitException(e2.getLocalizedMessage());
			}

			// An out-of-sync file is refreshed from disk before loading; a refresh failure is only
			// logged.
			if (!getMappingFile().isSynchronized(IResource.DEPTH_ZERO)) {
				try {
					getMappingFile().refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
					UtilityPlugin.getInstance().getMsgLogger().write(e);
				}
			}
			// The tab shows the file name, and the content description shows the parent folder
			// path, so /Proj/maps/a.map gives "/Proj/maps".
			setPartName(getMappingFile().getName());
			IPath path = getMappingFile().getFullPath();
			setContentDescription(path.removeLastSegments(1).toString());

			// The shell gets the activation listener, the workspace gets the map listener, and the
			// page gets both part listeners; dispose removes each of them.
			partAndShellActivationListener = new PartAndShellActivationListener(this);
			site.getShell().addShellListener(partAndShellActivationListener);

			mapChangeListener = new MapResourceChangeListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(mapChangeListener);

			site.getPage().addPartListener(partAndShellActivationListener);
			partActivationListener = new PartActivationListener();
			site.getPage().addPartListener(partActivationListener);
		} else {
			MessageFormat form = new MessageFormat(bundle.getString("MapEditor.InvalidEditorInput"));
			String errMsg = form.format(new String[] { input.getName() });

			UtilityPlugin.getInstance().getMsgLogger().write(errMsg);
			throw new PartInitException(errMsg);
		}
	}

	/**
	 * Attaches the listeners to the current editDomain; before the domain is replaced they must be
	 * removed with disposeEditDomainListeners, as setFile does.
	 */
	public void initEdiDomainListeners() {
		stackListener = new CommandsListener();
		getCommandStack().addCommandStackListener(stackListener);
		markerUpdater = new MarkerUpdater(this);
		editDomain.getOffsetNotifier().addOffsetListener(markerUpdater);
		editorViewers.initEditDomainListeners();
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		return dirtyState;
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Load the map into the EditDomain attached to this editor.
	 * <p>
	 * Standalone indicate the map is being loaded for something other than initing the editor.
	 * 
	 */
	private void loadMapFile(boolean standAlone) {
		// The progress dialog is passed to EditDomain.loadMapFile and closed in finally whatever
		// the outcome.
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(getSite().getShell());
		try {
			editDomain.loadMapFile(progressDialog);
		} catch (InvocationTargetException e) {
			// Exception from within a runnable.
			Throwable originatingException = e.getTargetException();
			// Causes are sorted: a WrappedException goes to handleWrappedException; a cancel
			// closes the editor only during the first load, leaving an open editor as it is on
			// reloads; anything else is reported with its message, or with its toString when the
			// message is null.
			if (originatingException instanceof WrappedException) {
				handleWrappedException((WrappedException) originatingException);
			} else if (originatingException instanceof InterruptedException) {
				if (!standAlone)
					close(false);
			} else {
				String errMsg;
				String exceptionMsg = e.getTargetException().getMessage();
				if (exceptionMsg != null) {
					MessageFormat form0 = new MessageFormat(bundle.getString("MapEditor.FailToLoadResource"));
					errMsg = form0.format(new String[] { getMappingFile().getName(), exceptionMsg });
				} else {
					MessageFormat form0 = new MessageFormat(bundle.getString("MapEditor.FailToLoadResourceNoInfo"));
					errMsg = form0.format(new String[] { getMappingFile().getName(),
							e.getTargetException().toString() });
				}

				String errorTitle = bundle.getString("MapEditor.FailToLoadResource.title");
				MappingPlugin.getInstance().postError(errorTitle, errMsg);
			}

		} catch (InterruptedException e) {
			// Same cancel rule as for a wrapped InterruptedException: only the initial load closes
			// the editor.
			if (!standAlone)
				close(false);
		} catch (WrappedException e) {
			handleWrappedException(e);
		} catch (Exception e) {
			MessageFormat form = new MessageFormat(bundle.getString("MapEditor.FailToLoadResource"));
			String errMsg = form.format(new String[] { getMappingFile().getName(), e.getMessage() });
			String errorTitle = bundle.getString("MapEditor.FailToLoadResource.title");
			MappingPlugin.getInstance().postError(errorTitle, errMsg);
		} finally {
			if (progressDialog != null)
				progressDialog.close();
		}

	}

	/**
	 * The focus moves only when the site's provider is the mediator; the statement is selected in
	 * the table either way.
	 */
	public void selectStatement(int statementIndex) {
		ISelectionProvider prov = getSite().getSelectionProvider();
		if (prov instanceof SelectionProviderMediator) {
			// give the focus to the command viewer
			((SelectionProviderMediator) prov).setFocus(4);
		}
		editorViewers.getCommandViewer().selectStatement(statementIndex);
	}

	/**
	 * The order matters. The input and titles change first so getMappingFile returns the new file;
	 * listeners leave the old domain before it is disposed; then a new domain is created, listened
	 * to and loaded. The dirty flag is cleared, and PROP_INPUT tells the workbench the input
	 * changed.
	 */
	private void setFile(IFile newFile) {
		setInput(new FileEditorInput(newFile));
		setPartName(newFile.getName());
		IPath path = newFile.getFullPath();
		setContentDescription(path.removeLastSegments(1).toString());
		disposeEditDomainListeners();
		editDomain.dispose();
		editDomain = new EditDomain(newFile);
		initEdiDomainListeners();
		loadMapFile(true);
		dirtyState = false;
		firePropertyChange(IEditorPart.PROP_DIRTY);
		firePropertyChange(IEditorPart.PROP_INPUT);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// The cast relies on createPartControl having installed the mediator.
		SelectionProviderMediator prov = (SelectionProviderMediator) getSite().getSelectionProvider();

		// Focus returns to the viewer that last had it, so switching back to the editor keeps the
		// user's place.
		int lastFocus = prov.getViewerInFocusUsage();

		// no viewer had the focus yet
		if (lastFocus == 0) {
			prov.setFocus(1);
		} else {
			prov.setFocus(lastFocus);
		}
	}

	/**
	 * Writes the loaded model to a new path, overwriting an existing file or creating the file and
	 * any missing folders. Errors are reported from inside execute by dialogs and the log rather
	 * than thrown.
	 */
	static class SaveAsOperation extends WorkspaceModifyOperation {

		private IFile newFile;

		private final MapEditor editor;

		public SaveAsOperation(MapEditor editor, IPath newPath) {
			this.editor = editor;
			// getFile only builds a handle; the file may not exist yet.
			newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
		}

		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
				InterruptedException {
			// Nothing is written when the model has no resource or the editor has no file.
			MapOperation mop = editor.editDomain.getMapOperation();
			Resource resource = mop.eResource();
			if (resource == null || editor.getMappingFile() == null || mop == null)
				return;

			// The model is renamed in memory before writing, to the new file name without its
			// extension: /P/maps/new.map gives "new".
			mop.setName(newFile.getFullPath().removeFileExtension().lastSegment());
			// The monitor is ticked by 1000 before and after serializing.
			monitor.beginTask("", 2000); //$NON-NLS-1$
			monitor.subTask(editor.bundle.getString("MapEditor.monitor.savingAs"));

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ByteArrayInputStream is = null;
			try {
				monitor.worked(1000);
				Map options = new HashMap();
				// The UTF-8 encoding option is passed to the EMF resource save, which writes into
				// memory first.
				options.put("ENCODING", "UTF-8"); //$NON-NLS-1$
				resource.save(baos, options);
				monitor.worked(1000);
				try {
					// Closing a ByteArrayOutputStream has no effect, and toByteArray still returns
					// the written bytes afterwards.
					baos.close();
				} catch (IOException e) {
					//
				}

				is = new ByteArrayInputStream(baos.toByteArray());
				// An existing target is overwritten with force false and history kept, and its new
				// stamp is stored in lastModification.
				if (newFile.exists()) {
					try {
						newFile.setContents(is, false, true, new SubProgressMonitor(monitor, 2000));
						editor.lastModification = newFile.getModificationStamp();
						monitor.worked(1000);
					} catch (CoreException updateException) {
						// For OUT_OF_SYNC_LOCAL, the question runs on the UI thread through
						// syncExec, which waits, so the return code can be read straight after. A
						// Yes, index 0, retries the write with force true.
						if (updateException.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
							// Tell the user the file is out of sync with the
							// workbench and ask if they want to save anyway
							String updateErrorConfMsg = editor.bundle.getString("MapEditor.updateConflict.message");
							String updateConflictTitle = editor.bundle.getString("MapEditor.updateConflict.title");
							Shell shell = editor.getSite().getShell();
							final MessageDialog dlg = new MessageDialog(shell, updateConflictTitle, null,
									updateErrorConfMsg, MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);

							// Run on UI thread
							shell.getDisplay().syncExec(new Runnable() {
								public void run() {
									dlg.open();
								}
							});

							if (dlg.getReturnCode() == 0) {
								newFile.setContents(is, true, true, monitor);
								monitor.worked(1000);
							}
						} else {

							// Any other write failure is logged and shown through asyncExec, so
							// the dialog appears after execute has returned.
							Shell shell = MappingPlugin.getInstance().getShell();

							String failSaveMessage = editor.bundle.getString("MapEditor.FailToSaveResource");
							MessageFormat form = new MessageFormat(failSaveMessage);
							String errMessage = form.format(new String[] { editor.getMappingResourceNsURI().path(),
									updateException.getMessage() });

							UtilityPlugin.getInstance().getMsgLogger().write(errMessage);
							String errorTitle = editor.bundle.getString("MapEditor.FailToSaveResource.title");
							final MessageDialog dlg = new MessageDialog(shell, errorTitle, null, errMessage,
									MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0);

							shell.getDisplay().asyncExec(new Runnable() {
								public void run() {
									dlg.open();
								}
							});

						}
					}
				} else {
					// create it, first creating the directory structure.
					IContainer folder = newFile.getParent();
					// ContainerGenerator creates any missing folders along the parent path before
					// the file is created with force false.
					ContainerGenerator generator = new ContainerGenerator(folder.getFullPath());
					generator.generateContainer(new SubProgressMonitor(monitor, 500));
					newFile.create(is, false, new SubProgressMonitor(monitor, 500));
				}
				monitor.done();

			} catch (Exception e) {
				// Any other failure during serializing or writing is logged and shown
				// asynchronously; execute still returns normally, so doSaveAs goes on to setFile.
				Shell shell = MappingPlugin.getInstance().getShell();

				String failSaveMessage = editor.bundle.getString("MapEditor.FailToSaveResource");
				MessageFormat form = new MessageFormat(failSaveMessage);
				String errMessage = form.format(new String[] { editor.getMappingResourceNsURI().path(),
						e.getMessage() });

				UtilityPlugin.getInstance().getMsgLogger().write(errMessage);

				String errorTitle = editor.bundle.getString("MapEditor.FailToSaveResource.title");
				final MessageDialog dlg = new MessageDialog(shell, errorTitle, null, errMessage,
						MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0);

				shell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						dlg.open();
					}
				});

			} finally {
				try {
					// The stream is closed again in finally; a second close of an in-memory stream
					// is harmless.
					baos.close();
				} catch (IOException e1) {
					//
				}

			}

		}

		IFile getNewFile() {
			return newFile;
		}

	}

	/**
	 * Serializes the model and writes it over the current mapping file, recording the new stamp in
	 * lastModification so MapResourceChangeListener skips this write.
	 */
	static class SaveOperation extends WorkspaceModifyOperation {

		private final MapEditor editor;

		public SaveOperation(MapEditor editor) {
			this.editor = editor;
		}

		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
				InterruptedException {
			MapOperation mop = editor.editDomain.getMapOperation();
			Resource resource = mop.eResource();
			if (resource == null || editor.getMappingFile() == null || mop == null)
				return;

			// The task has 3000 units: 1000 before serializing, 1000 after it, and 1000 after a
			// successful write.
			monitor.beginTask("", 3000);
			monitor.subTask(editor.bundle.getString("MapEditor.monitor.saving"));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ByteArrayInputStream is = null;
			try {
				monitor.worked(1000);
				Map options = new HashMap();
				options.put("ENCODING", "UTF-8"); //$NON-NLS-1$
				resource.save(baos, options);
				monitor.worked(1000);
				try {
					baos.close();
				} catch (IOException e) {
					//
				}
				is = new ByteArrayInputStream(baos.toByteArray());
				try {
					IFile file = editor.getMappingFile();
					// With force false the write fails when the workspace is out of sync with the
					// disk; history is kept.
					file.setContents(is, false, true, monitor);
					editor.lastModification = file.getModificationStamp();
					monitor.worked(1000);
				} catch (CoreException updateException) {
					// On OUT_OF_SYNC_LOCAL the user is asked on the UI thread; a Yes rewrites with
					// force true. Unlike the first attempt, the forced write leaves
					// lastModification unchanged.
					if (updateException.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
						// Tell the user the file is out of sync with the
						// workbench and ask if
						// they want to save anyway
						String updateErrorConfMsg = editor.bundle.getString("MapEditor.updateConflict.message");
						String updateConflictTitle = editor.bundle.getString("MapEditor.updateConflict.title");
						Shell shell = editor.getSite().getShell();
						final MessageDialog dlg = new MessageDialog(shell, updateConflictTitle, null,
								updateErrorConfMsg, MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);

						// Run on UI thread
						shell.getDisplay().syncExec(new Runnable() {
							public void run() {
								dlg.open();
							}
						});

						// Ask the user if to set with workbench
						if (dlg.getReturnCode() == 0) { // 0 == Yes
							editor.getMappingFile().setContents(is, true, true, monitor);
							monitor.worked(1000);
						}
					} else if (updateException.getStatus().getCode() == 279) {
						// This is a "save as" save... bring up the SaveAsDialog
						editor.doSaveAs();
					} else {
						// Any other status code is logged and posted as an error.
						String failSaveMessage = editor.bundle.getString("MapEditor.FailToSaveResource");
						MessageFormat form = new MessageFormat(failSaveMessage);
						String errMessage = form.format(new String[] { editor.getMappingResourceNsURI().path(),
								updateException.getMessage() });
						UtilityPlugin.getInstance().getMsgLogger().write(errMessage);
						String errorTitle = editor.bundle.getString("MapEditor.FailToSaveResource.title");
						MappingPlugin.getInstance().postError(errorTitle, errMessage);
					}
				} catch (Exception e) {
					// Failures other than CoreException during the write are reported the same
					// way.
					String failSaveMessage = editor.bundle.getString("MapEditor.FailToSaveResource");
					MessageFormat form = new MessageFormat(failSaveMessage);
					String errMessage = form.format(new String[] { editor.getMappingResourceNsURI().path(),
							e.getMessage() });
					UtilityPlugin.getInstance().getMsgLogger().write(errMessage);
					String errorTitle = editor.bundle.getString("MapEditor.FailToSaveResource.title");
					MappingPlugin.getInstance().postError(errorTitle, errMessage);
				}
			} catch (Exception exception) {
				// Update the callers that the resource failed to serialize.
				String failSaveMessage = editor.bundle.getString("MapEditor.FailToSaveResource");
				// A failure while serializing is logged and posted; monitor.done runs in finally
				// whatever happens.
				MessageFormat form = new MessageFormat(failSaveMessage);
				String errMessage = form.format(new String[] { editor.getMappingResourceNsURI().path(),
						exception.getMessage() });

				UtilityPlugin.getInstance().getMsgLogger().write(errMessage);

				String errorTitle = editor.bundle.getString("MapEditor.FailToSaveResource.title");
				MappingPlugin.getInstance().postError(errorTitle, errMessage);
			} finally {
				try {
					baos.close();
				} catch (IOException e) {
					//
				}
				monitor.done();
			}
		}
	}

	/**
	 * Listens to changes to offsets of mapping model statements and updates the location attribute on any location
	 * type markers associated with the map file to reflect those changes.
	 */
	private static class MarkerUpdater implements IOffsetListener {

		/**
		 * Pending offset events, guarded by synchronizing on the list itself; the notifier adds to
		 * it and MarkerUpdateJob drains it.
		 */
		private final ArrayList fEvents;

		private final MapEditor editor;

		public MarkerUpdater(MapEditor editor) {
			super();
			this.editor = editor;
			fEvents = new ArrayList();
		}

		/**
		 * Forget any unprocessed offset adjustment events.
		 */
		public void flushPendingEvents() {
			// Clearing under the lock means a job already scheduled finds no events and changes no
			// markers.
			synchronized (fEvents) {
				fEvents.clear();
			}
		}

		/**
		 * Handles statement offset changed events by updating the location attribute of mapping markers associated with
		 * the map file.
		 * 
		 */
		public void statementRangeModified(OffsetEvent event) {
			// 2: length changed, 1: statement removed
			if (event.type == 2 || event.type == 1) {
				// A job is scheduled only when the list goes from empty to one entry; later events
				// join the queue that job will drain. Example: three events before the job runs
				// give one job that applies all three, and the next event after it drains
				// schedules a new job.
				boolean scheduleJob = false;
				synchronized (fEvents) {
					fEvents.add(event);
					if (fEvents.size() == 1) {
						scheduleJob = true;
					}
				}
				if (scheduleJob) {
					Job job = new MarkerUpdateJob(this);
					// Short priority, with the mapping file as scheduling rule, so the job never
					// runs at the same time as other jobs holding a conflicting rule on that file.
					job.setPriority(Job.SHORT);
					job.setRule(editor.getMappingFile());
					job.schedule();
				}
			}
		}

		/**
		 * Workspace job that applies a batch of queued offset events to the location attributes of
		 * the map file's mapping markers.
		 */
		private static class MarkerUpdateJob extends WorkspaceJob {

			private final MarkerUpdater updater;

			public MarkerUpdateJob(MarkerUpdater updater) {
				super("com.ibm.etools.mft.mapping");
				this.updater = updater;
			}

			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				OffsetEvent[] events;
				// The snapshot is taken and the list cleared under the lock, so events arriving
				// during the marker updates go to the next job.
				synchronized (updater.fEvents) {
					events = new OffsetEvent[updater.fEvents.size()];
					updater.fEvents.toArray(events);
					updater.fEvents.clear();
				}
				IFile mappingFile = updater.editor.getMappingFile();
				if (mappingFile != null) {
					IMarker[] mappingMarkers = MappingMarker.getMappingMarkersFor(mappingFile);
					loop: for (int i = 0; i < mappingMarkers.length; i++) {
						if (mappingMarkers[i].exists()) {
							// LOCATION is read with -1 as default; markers without it, or at
							// location 0, fail the start > 0 test and are skipped.
							int start = mappingMarkers[i].getAttribute(IMarker.LOCATION, -1);
							if (start > 0) {
								int old = start;
								// Events are applied in arrival order, each tested against the
								// running position. A length change adds offsetChange; a removal
								// sets -1 and stops. Example: start 120 with changes of +15 then
								// -5, both affecting it, ends at 130.
								subloop: for (int c = 0; c < events.length; c++) {
									if (events[c].affectsID(start)) {
										if (events[c].type == 2) {
											start += events[c].offsetChange;
										} else if (events[c].type == 1) {
											start = -1;
											break subloop;
										}
									}
								}
								// A marker whose position did not change is not written.
								if (start == old) {
									continue loop;
								}
								// Breakpoint markers whose statement was removed are deleted.
								// Other markers, or any marker whose subtype test throws, fall
								// through and get LOCATION -1 written.
								if (start < 0) {
									try {
										if (mappingMarkers[i].isSubtypeOf(IBreakpoint.BREAKPOINT_MARKER)) {
											mappingMarkers[i].delete();
											continue loop;
										}
									} catch (CoreException x) {
										Trace.trace(x);
									}
								}
								try {
									mappingMarkers[i].setAttribute(IMarker.LOCATION, start);
								} catch (CoreException x) {
									Trace.trace(x);
								}
							}
						}
					}
				}
				// OK is returned in every case; marker errors are only traced.
				return Status.OK_STATUS;
			}
		}
	}

}
