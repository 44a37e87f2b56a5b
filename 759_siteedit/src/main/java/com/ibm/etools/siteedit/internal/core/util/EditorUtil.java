/*
 * Connects an editor that holds unsaved changes to a file with the open site designer editor, so
 * the designer is told the file's content was replaced once that editor closes. `findSiteDesigner`
 * searches every window and page for an already created editor whose input is the given file and
 * that adapts to `SiteModelContainer`. Each `observePart` overload finds that designer and the
 * file's dirty editor through `DirtyEditorUtil`. It then records the editor and file in the
 * designer's shared `PartListener`. When a watched editor closes, the listener posts
 * `handleContentReplaced` to the UI thread if the designer implements
 * `ISiteResourceChangeListener`.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.internal.builder.util.ui.DirtyEditorUtil;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.etools.siteedit.site.model.SiteModelManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.ResourceUtil;

public class EditorUtil {

	private DirtyEditorUtil editorUtil;

	/**
	 * Created lazily on first use and then reused by every later call on this instance.
	 */
	protected DirtyEditorUtil getEditorUtil() {
		if (editorUtil == null) {
			editorUtil = DirtyEditorUtil.Factory.create();
		}
		return editorUtil;
	}

	public IDocument getDirtyDocument(IFile file) {
		return getEditorUtil().getDirtyDocument(file);
	}

	public void observePart(IFile file, SiteComponent c) {
		// This overload finds the site configuration file through the component's site model
		// container, and does nothing if there is no container or it has no file.
		SiteModelContainer smc = SiteModelManager.getDefault().findModelContainerForTemp(c.getSiteModel());
		if (smc == null || smc.getFile() == null)
			return;
		IAdaptable siteDesigner = findSiteDesigner(smc.getFile());
		if (!(siteDesigner instanceof IEditorPart))
			return;
		IEditorPart site = (IEditorPart) siteDesigner;

		// With no dirty editor for the file there is nothing to watch, so no listener is created
		// or registered.
		IEditorPart editor = (IEditorPart) getEditorUtil().getDirtyEditor(file);
		if (editor == null)
			return;
		PartListener listener = PartListener.getListener(site);
		listener.listen(editor, file);
	}

	public void observePart(IFile file) {
		// This overload instead uses the configuration file of the first web component in the
		// file's project.
		IAdaptable siteDesigner = findSiteDesigner(WebComponentUtil.getWebSiteConfigFile(WebComponentUtil.getFirstComponent(file.getProject())));
		if (!(siteDesigner instanceof IEditorPart))
			return;
		IEditorPart site = (IEditorPart) siteDesigner;

		IEditorPart editor = (IEditorPart) getEditorUtil().getDirtyEditor(file);
		if (editor == null)
			return;
		PartListener listener = PartListener.getListener(site);
		listener.listen(editor, file);
	}

	protected static class PartListener implements IPartListener {
		/**
		 * Holds one listener per designer part, so repeated calls for the same designer share it.
		 * The entry is removed only when the designer part itself closes.
		 */
		private static final Map site2listener = Collections.synchronizedMap(new HashMap(5));
		public static PartListener getListener(IEditorPart site) {
			PartListener result = (PartListener) site2listener.get(site);
			if (result == null) {
				result = new PartListener(site);
				site2listener.put(site, result);
			}
			return result;
		}
		/**
		 * Keys are held weakly, so an editor that becomes unreachable drops out of the map without
		 * being removed explicitly.
		 */
		private WeakHashMap part2file = new WeakHashMap(2);
		public void listen(IEditorPart editor, IFile file) {
			editor.getSite().getPage().addPartListener(this);
			part2file.put(editor, file);
		}
		private IEditorPart site;
		public PartListener(IEditorPart site) {
			this.site = site;
			site.getSite().getPage().addPartListener(this);
		}
		public void partActivated(IWorkbenchPart part) {
		}
		public void partBroughtToTop(IWorkbenchPart part) {
		}
		public void partClosed(IWorkbenchPart part) {
			// A null `site` means the designer has already closed, so later close events are
			// ignored.
			if (site == null) // part has closed before, nothing to do
				return;
			// Captured before `site` may be set to null below, so the deferred runnable still
			// reaches the designer.
			final IEditorPart currentSite = site;
			// `remove` returns non-null only when the closed part is a designer key, so only that
			// case unregisters the listener.
			if (site2listener.remove(part) != null) {
				part.getSite().getPage().removePartListener(this);
			}
			if (site == part)
				site = null;
			// A file comes back only when the closed part is an observed editor. Other parts on
			// the page fall through here.
			final IFile file = (IFile) part2file.remove(part);
			if (file != null) {
				// Deferred with `asyncExec` so the notification runs on the UI thread after the
				// close has finished.
				Display.getDefault().asyncExec(
					new Runnable() {
						public void run() {
							if (currentSite instanceof ISiteResourceChangeListener)
								((ISiteResourceChangeListener) currentSite).handleContentReplaced(file);
						}
					});
			}
		}
		public void partDeactivated(IWorkbenchPart part) {
		}
		public void partOpened(IWorkbenchPart part) {
		}
	}

	/**
	 * `getEditor(false)` does not restore editors that are not yet created, so those are skipped.
	 * Returns null when the workbench is not running or nothing matches.
	 */
	public IAdaptable findSiteDesigner(IFile file) {
		if (PlatformUI.isWorkbenchRunning()) {
			final IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			for (int i = 0;i < windows.length;i++) {
				final IWorkbenchWindow window = windows[i];
				final IWorkbenchPage[] pages = window.getPages();
				for (int j = 0;j < pages.length;j++) {
					final IWorkbenchPage page = pages[j];
					final IEditorReference[] editorRefs = page.getEditorReferences();
					for (int k = 0;k < editorRefs.length;k++) {
						final IEditorPart editor = editorRefs[k].getEditor(false);
						if (editor != null) {
							final IFile inputFile = ResourceUtil.getFile(editor.getEditorInput());
							if (file.equals(inputFile) && editor.getAdapter(SiteModelContainer.class) != null)
								return editor;
						}
					}
				}
			}
			return null;
		}
		return null;
	}
}
