/*
 * Closes open editors whose file has just been deleted from the workspace. resourceChanged walks
 * the event's delta tree with this object as visitor, and visit sends each REMOVED resource to
 * handleResourceRemoved. For a removed file with an spxmi or udfxmi extension, every editor in
 * every page of every workbench window is checked. An editor is closed only when its input is that
 * same file and its class name is in the cached list built from this plugin's own editor
 * contributions. The close runs on the UI thread through syncExec, and unsaved changes are
 * discarded.
 */
package com.ibm.etools.subuilder.util;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ResourceDeleteListener implements IResourceChangeListener, IResourceDeltaVisitor {

	/**
	 * Null until first use, then filled once by getRecognizedEditorClassNames and kept for the
	 * life of this listener.
	 */
	protected ArrayList recognizedEditorClassNames = null;

	/*
	 * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta selectedDelta = event.getDelta();
		try {
			// Some change events carry no delta, and there is nothing to visit for them.
			if (selectedDelta != null) {
				// Find the removal events
				selectedDelta.accept(this);
			}
		} catch (Exception e) {
			// An exception from any visit ends the walk of this delta; it is printed and logged,
			// and the listener stays registered for later events.
			e.printStackTrace();
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
		}
	}
	
	public boolean visit(IResourceDelta delta) {
		if (delta.getKind() == IResourceDelta.REMOVED)  {
			// Determine if a resource has been removed
			IResource changedResource = delta.getResource();
			handleResourceRemoved(changedResource);
		}
		// Returning true makes accept descend into child deltas, so removed files below a changed
		// folder still reach handleResourceRemoved.
		return true;
	}
	
	private void handleResourceRemoved(IResource removedResource) {
		if( removedResource.getType() == IResource.FILE ) {
			IWorkbench wb = ((AbstractUIPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin()).getWorkbench();
			IWorkbenchWindow[] window = wb.getWorkbenchWindows();
			for (int i = 0; i < window.length; i++) {
				IWorkbenchPage[] pages = window[i].getPages();
				for (int j = 0; j < pages.length; j++) {
					IEditorReference[] references = pages[j].getEditorReferences();
					for (int k = 0; k < references.length;k++) {
						IEditorReference eRef = references[k];
						// Passing false means editors that were never restored return null, so
						// they are skipped instead of being created just to be closed.
						IEditorPart editor = eRef.getEditor(false);
						if (editor != null) {
							IEditorInput editorInput = editor.getEditorInput();
							if (editorInput instanceof IFileEditorInput) {
								// getFileExtension returns null for a file without an extension,
								// and equalsIgnoreCase(null) is false, so such files close
								// nothing.
								if("spxmi".equalsIgnoreCase(removedResource.getFileExtension()) ||
								   "udfxmi".equalsIgnoreCase(removedResource.getFileExtension())) {
									try {
										IFile openFile = ((IFileEditorInput) editorInput).getFile();
										// syncExec blocks this thread until the editor is closed
										// on the display thread, because notifications may not
										// arrive on the UI thread.
										if (openFile.equals(removedResource)) {
											// may have matching path
											if (getRecognizedEditorClassNames().contains(editor.getClass().getName()))
												// close the editor
												Display.getDefault().syncExec(new CloseEditor(pages[j],editor));
										}												
									}
									catch (Exception ex) {
										SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, ex.getMessage(), ex);
									}
								}
							}
						}
					}
				}
			}
		}

	}

	protected ArrayList getRecognizedEditorClassNames( ) {
		if (recognizedEditorClassNames == null) {
			recognizedEditorClassNames = new ArrayList();
			// Only extensions contributed under this plugin's bundle symbolic name are searched.
			IExtension[] extensions = org.eclipse.core.runtime.Platform.getExtensionRegistry().getExtensions(((Plugin) SUBuilderPlugin.getPlugin()).getBundle().getSymbolicName());
			IConfigurationElement[] configurationElements;
			try {
				for (int i = 0; i < extensions.length; i++) {
					if (extensions[i].getExtensionPointUniqueIdentifier().equals("org.eclipse.ui.editors")) {
						configurationElements = extensions[i].getConfigurationElements();
						for (int j = 0; j < configurationElements.length; j++) {
							String className = configurationElements[j].getAttribute("class");
							// Names are compared ignoring case, but the stored name is the
							// attribute value as declared.
							if (className.equalsIgnoreCase("com.ibm.etools.subuilder.editor.RLRoutineEditor") ||
							    className.equalsIgnoreCase("com.ibm.etools.subuilder.editor.UDFEditor"))
								recognizedEditorClassNames.add(className);
						}
					}
				}
			}
			catch (Exception e) {					
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
			}
		}
		return recognizedEditorClassNames;
	}

	public class CloseEditor implements Runnable {
		protected IWorkbenchPage page;
		protected IEditorPart editor;

		public CloseEditor(IWorkbenchPage page, IEditorPart editor) {
			this.page = page;
			this.editor = editor;
		}
		public void run() {
			// false closes the editor without asking to save, so any unsaved edits are lost.
			page.closeEditor(editor,false);
		}
	}
}
