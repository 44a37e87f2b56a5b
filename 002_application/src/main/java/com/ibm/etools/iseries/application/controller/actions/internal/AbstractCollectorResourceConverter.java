package com.ibm.etools.iseries.application.controller.actions.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Shared state of the collector resource converters: the messages issued while the selection is
 * converted, the names already collected (so a resource is collected once) and the open editors
 * with unsaved changes on a collected file.
 *
 * Written for the callers that use it: I5OSNativeCollectorResourceConverter (addMessage,
 * isDuplicate, checkForDirtyEditors), ISeriesProjectArtifactConverter and
 * BuildNavigatorActionHelper (getMessages, getDirtyEditors).
 */
public abstract class AbstractCollectorResourceConverter implements ICollectorResourceConverter {

	/**
	 * The messages in the order they were added: SystemMessage or Exception elements.
	 */
	private final List messages = new ArrayList();

	/**
	 * The full names already collected by this converter.
	 */
	private final Set<String> collectedNames = new HashSet<String>();

	private final List<IEditorPart> dirtyEditors = new ArrayList<IEditorPart>();

	/**
	 * Adds a host or navigator message to the messages of this conversion.
	 */
	protected void addMessage(SystemMessage message) {
		if (message != null) {
			messages.add(message);
		}
	}

	/**
	 * Adds a failure of one selected item to the messages of this conversion.
	 */
	protected void addMessage(Exception e) {
		if (e != null) {
			messages.add(e);
		}
	}

	/**
	 * Returns true when a resource of this full name was already collected by this converter;
	 * otherwise the name is recorded and false is returned, so only the first one is collected.
	 */
	protected boolean isDuplicate(String fullName) {
		return !collectedNames.add(fullName);
	}

	/**
	 * Records the open editors of the workbench whose input is the given file and which have
	 * unsaved changes. Nothing is recorded when no workbench is running.
	 */
	protected void checkForDirtyEditors(final IFile file) {
		if (file == null || !PlatformUI.isWorkbenchRunning()) {
			return;
		}
		Display display = PlatformUI.getWorkbench().getDisplay();
		Runnable finder = new Runnable() {
			public void run() {
				IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
				for (int w = 0; w < windows.length; w++) {
					IWorkbenchPage[] pages = windows[w].getPages();
					for (int p = 0; p < pages.length; p++) {
						IEditorReference[] refs = pages[p].getEditorReferences();
						for (int r = 0; r < refs.length; r++) {
							IEditorPart editor = refs[r].getEditor(false);
							if (editor != null && editor.isDirty() && !dirtyEditors.contains(editor)
									&& file.equals(editor.getEditorInput().getAdapter(IFile.class))) {
								dirtyEditors.add(editor);
							}
						}
					}
				}
			}
		};
		if (Display.getCurrent() == display) {
			finder.run();
		} else {
			display.syncExec(finder);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.application.controller.actions.internal.ICollectorResourceConverter#getMessages()
	 */
	public List getMessages() {
		return messages;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.application.controller.actions.internal.ICollectorResourceConverter#getDirtyEditors()
	 */
	public List<IEditorPart> getDirtyEditors() {
		return dirtyEditors;
	}
}
