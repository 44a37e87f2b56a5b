/*
 * Keeps a FileBufferSupport told which editors open and close across the workbench windows, and
 * shows busy feedback on marker views. connect registers this object as window, page and part
 * listener and replays the editors and views that already exist; disconnect removes those
 * listeners and reports open editors as closed. The connected flag, changed only under this
 * object's monitor, makes repeated calls to either one harmless. A change to the ignored-paths
 * preference or a reset or fatal-error event from the ReferenceManager switches tracking off or
 * back on.
 */
package com.ibm.etools.references.ui.internal.filebuffers;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.List;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

/**
 * Catches part opened and closed events.
 */
public class EditorTracker implements IWindowListener, IPageListener, IPartListener {

	/**
	 * Connected before any listener is added and disconnected after all are removed.
	 */
	private final FileBufferSupport fileBufferListener;
	/**
	 * True while the workbench listeners are registered; read and written only inside
	 * synchronized(this).
	 */
	private boolean connected;
	private final IEclipsePreferences.IPreferenceChangeListener preferenceChangeListener = new IEclipsePreferences.IPreferenceChangeListener() {
		public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
			// Reacts only when the ignored-paths preference gets a new value; removing it (null
			// value) leaves tracking as it is.
			if("referenceIgnoredPaths".equals(event.getKey()) && null != event.getNewValue()) {
				boolean containsStar = false;
				InternalAPI.ResourceApprovalEntry[] entries = InternalAPI
					.deserializeResourceApprovalPrefs((String)event.getNewValue());
				for(InternalAPI.ResourceApprovalEntry entry : entries) {
					// An enabled "*" entry ignores every resource, so tracking stops; otherwise
					// connect(false) skips the star check because the new list was just shown to
					// lack an enabled star.
					if(entry.enabled && entry.stringItem.equals("*")) {
						containsStar = true;
						break;
					}
				}
				if(containsStar)
					disconnect();
				else
					connect(false);
			}
		}
	};
	private final IReferenceListener referenceListener = new IReferenceListener() {
		public void handleReferenceEvents(final List<ReferenceEvent> events) {
			for(ReferenceEvent referenceEvent : events) {
				// Disconnect and connect run under one lock so no other connect or disconnect can
				// run between them; connect(true) asks the manager again whether a star is set.
				if(referenceEvent.getKind() == ReferenceEvent.Kind.RESET) {
					synchronized(EditorTracker.this) {
						disconnect();
						connect(true);
					}
				} else if(referenceEvent.getKind() == ReferenceEvent.Kind.FATAL_ERROR) {
					// After a fatal error tracking stops, and connect refuses to restart while
					// hasFatalError is true.
					disconnect();
				}
			}
		}
	};

	public EditorTracker(FileBufferSupport listener) {
		this.fileBufferListener = listener;
		IEclipsePreferences instancePrefs = new InstanceScope().getNode("com.ibm.etools.references");
		instancePrefs.addPreferenceChangeListener(preferenceChangeListener);
		ReferenceManager.getReferenceManager().addReferenceListener(referenceListener);
		// Tracking starts at once unless the manager is suspended, has failed or has a star set.
		connect(true);
	}

	/**
	 * Listeners are removed before disconnect so no later preference or reference event can call
	 * connect again.
	 */
	public void dispose() {
		ReferenceManager.getReferenceManager().removeReferenceListener(referenceListener);
		IEclipsePreferences instancePrefs = new InstanceScope().getNode("com.ibm.etools.references");
		instancePrefs.removePreferenceChangeListener(preferenceChangeListener);
		disconnect();
	}

	private void connect(boolean checkForStar) {
		synchronized(this) {
			// Returning when already connected means listeners are never registered twice.
			if(connected || ReferenceManager.getReferenceManager().isSuspended()
					|| ReferenceManager.getReferenceManager().hasFatalError())
				return;
			if(checkForStar) {
				if(((InternalAPI.InternalReferenceManagerAccess)ReferenceManager.getReferenceManager()).hasStar())
					return;
			}
			// File buffers are connected before any existing editor is replayed into them.
			fileBufferListener.connect();
			PlatformUI.getWorkbench().addWindowListener(this);
			for(IWorkbenchWindow workbenchWindow : PlatformUI.getWorkbench().getWorkbenchWindows()) {
				workbenchWindow.addPageListener(this);
				workbenchWindow.getPartService().addPartListener(this);
				for(IWorkbenchPage workbenchPage : workbenchWindow.getPages()) {
					for(IEditorReference editorRef : workbenchPage.getEditorReferences()) {
						// getEditor(false) does not restore an editor, so only parts already
						// created are replayed.
						IEditorPart editor = editorRef.getEditor(false);
						if(editor != null)
							partOpened(editor);
					}
					for(IViewReference viewRef : workbenchPage.getViewReferences()) {
						IViewPart view = viewRef.getView(false);
						if(view != null)
							partOpened(view);
					}
				}
			}
			connected = true;
		}
	}

	private void disconnect() {
		synchronized(this) {
			if(connected) {
				PlatformUI.getWorkbench().removeWindowListener(this);
				for(IWorkbenchWindow workbenchWindow : PlatformUI.getWorkbench().getWorkbenchWindows()) {
					workbenchWindow.removePageListener(this);
					workbenchWindow.getPartService().removePartListener(this);
					for(IWorkbenchPage workbenchPage : workbenchWindow.getPages()) {
						// Views are not replayed because partClosed ignores them.
						for(IEditorReference editorRef : workbenchPage.getEditorReferences()) {
							IEditorPart editor = editorRef.getEditor(false);
							if(editor != null)
								partClosed(editor);
						}
					}
				}
				connected = false;
				// Buffers are disconnected last, after every created editor was reported closed.
				fileBufferListener.disconnect();
			}
		}
	}

	public void windowActivated(IWorkbenchWindow window) {
	}

	public void windowDeactivated(IWorkbenchWindow window) {
	}

	public void windowClosed(IWorkbenchWindow window) {
		window.removePageListener(this);
	}

	public void windowOpened(IWorkbenchWindow window) {
		window.addPageListener(this);
		// A new window may have no active page yet; its parts are then picked up later through
		// pageOpened.
		if(window.getActivePage() != null) {
			window.getActivePage().addPartListener(this);
		}
	}

	public void pageActivated(IWorkbenchPage page) {
	}

	public void pageClosed(IWorkbenchPage page) {
		page.removePartListener(this);
	}

	public void pageOpened(IWorkbenchPage page) {
		page.addPartListener(this);
	}

	public void partActivated(IWorkbenchPart part) {
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	public void partClosed(IWorkbenchPart part) {
		if(part instanceof IEditorPart) {
			editorClosed((IEditorPart)part);
		}
	}

	public void partDeactivated(IWorkbenchPart part) {
	}

	public void partOpened(IWorkbenchPart part) {
		if(part instanceof IEditorPart) {
			editorOpened((IEditorPart)part);
		} else if(part instanceof IViewPart) {
			IViewPart view = (IViewPart)part;
			viewOpened(view);
		}
	}

	public void viewOpened(IViewPart view) {
		// Only the Problems and All Markers views show busy state, while jobs of the markers
		// family or the ReferenceManager family run.
		if("org.eclipse.ui.views.ProblemView".equals(view.getViewSite().getId())
			|| "org.eclipse.ui.views.AllMarkersView".equals(view.getViewSite().getId())) {
			final IWorkbenchSiteProgressService adapter = (IWorkbenchSiteProgressService)view.getSite().getService(IWorkbenchSiteProgressService.class);
			if(adapter != null) {
				adapter.showBusyForFamily(InternalAPI.MARKERS_FAMILY);
				adapter.showBusyForFamily(ReferenceManager.class);
			}
		}
	}

	public void editorOpened(IEditorPart part) {
		fileBufferListener.editorOpened(part);
	}

	public void editorClosed(IEditorPart part) {
		fileBufferListener.editorClosed(part);
	}
}
