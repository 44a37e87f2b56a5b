/*
 * Supplies the VARPG tree and owns its root list of ParentFolder objects. The roots are read by
 * folder name from the plugin's dialog settings at construction, seeded with a default folder on
 * first use, and written back by dispose. Children come from each node's getFiles. Changes arrive
 * through elementChanged, which defers processEvent to the UI thread, where the root list and the
 * viewer are updated together.
 */
package com.ibm.etools.iseries.varpg.internal.view;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.model.ParentFolder;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import java.io.File;
import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IBasicPropertyConstants;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

public class ViewContentProvider implements IBasicPropertyConstants, ITreeContentProvider {
	
	private static String SECTION_NAME = "varpg_folders";				     //$NON-NLS-1$
	private static String SECTION_ENTRIES = "parentfolders";			     //$NON-NLS-1$

	private VARPGTreeViewer fViewer;
	private IDialogSettings store;
	private IDialogSettings section;
	/**
	 * The tree roots in display order; processEvent keeps this list in step with the viewer.
	 */
	private Vector vFolders;

	/**
	 * Constructor for ViewContentProvider.
	 */
	public ViewContentProvider(VARPGTreeViewer viewer) {
		super();
		fViewer = viewer;
		vFolders = new Vector();
		store = VARPGPlugin.getPlugin().getDialogSettings();
		readStore();
	}

	public Object[] getChildren(Object element) {
		if (element instanceof VARPGPlugin) {
			return vFolders.toArray();
		}
		
		if (element instanceof ParentFolder) {
			ParentFolder p = (ParentFolder)element;
			Vector v = p.getFiles();
			// Leaves and nodes with an empty file list yield null rather than an empty array.
			if (v != null && v.size() > 0) {
				return v.toArray();
			}
		}
		else if (element instanceof ProjectFile) {
			ProjectFile p = (ProjectFile)element;
			Vector v = p.getFiles();
			if (v != null && v.size() > 0) {
				return v.toArray();
			}
		}
		return null;
	}

	public Object getParent(Object element) {
		if (element instanceof ProjectFile) {
			ProjectFile prj = (ProjectFile)element;
			return prj.getParent();
		}
		// ParentFolder roots and any other element have no parent.
		return null;
	}

	public boolean hasChildren(Object element) {
		// A ParentFolder always reports children so that it stays expandable, even when
		// getChildren then returns null.
		if (element instanceof ParentFolder)
			return true;

		if (element instanceof ProjectFile)
			return ((ProjectFile)element).hasChildren();

		return false;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {

		String[] arr = section.getArray(SECTION_ENTRIES);
		// With no folders nothing is written, so the stored entries stay as they were; otherwise
		// each folder name is saved in list order.
		if (vFolders.size() > 0) {
			arr = new String[vFolders.size()];
			for (int i=0; i<vFolders.size(); i++) {
				arr[i] = ((ParentFolder)vFolders.elementAt(i)).getName();
			}
			section.put(SECTION_ENTRIES, arr);
		}
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	private void readStore() {

		section = store.getSection(SECTION_NAME);
	
		// First run: create the section and seed the default folder.
		if (section == null) {
			store.addNewSection(SECTION_NAME);
			section = store.getSection(SECTION_NAME);
			populateWithBase();
		}
		else {
			// An empty folder list is never stored, so the entries may be missing
			String[] entries = section.getArray(SECTION_ENTRIES);
			if (entries != null) {
				for (int i=0; i<entries.length; i++) {
					ParentFolder p = new ParentFolder(entries[i]);
					vFolders.addElement(p);
				}
			}
		}
	}


	private void populateWithBase() {
		String base = VARPGPlugin.getPlugin().getWDTInstallLocation();
		if (base != null) {
			// For example, an install location of C:\WDT on Windows becomes C:\WDT\projects\VARPG
			// Projects; with no install location, no default folder is added.
			if (!base.endsWith(File.separator))
				base = base.concat(File.separator);
			base = base.concat("projects");       //$NON-NLS-1$
			base = base.concat(File.separator);
			base = base.concat("VARPG Projects"); //$NON-NLS-1$
			vFolders.addElement(new ParentFolder(base));
		}
	}


	/**
	 * Handles changes in the VARPG Plugin.
	 */
	public void elementChanged(final EventInfo event) {

		final Control ctrl = fViewer.getControl();

		// Events for a missing or disposed control are dropped; otherwise asyncExec queues the
		// work on the UI thread and returns at once, so the change is applied later.
		if (ctrl != null && !ctrl.isDisposed()) {
			ctrl.getDisplay().asyncExec(new Runnable() {
				public void run() {
					processEvent(event);
				}
			});

		}
	}

// Run in the UI thread
	private void processEvent(EventInfo event) {

		if (event.getType() == EventInfo.ADD_FOLDER) {
			ParentFolder newPF = (ParentFolder)event.getObject();

			for (int i=0; i<vFolders.size(); i++) {
				ParentFolder pf = (ParentFolder)vFolders.elementAt(i);
				// Names compare case-insensitively, so adding c:\proj when C:\Proj is listed
				// changes nothing.
				if (pf.getName().equalsIgnoreCase(newPF.getName()))  {
					return;
				}
			}
			vFolders.addElement(newPF);
			fViewer.add(VARPGPlugin.getPlugin(), newPF);
		}
		else if (event.getType() == EventInfo.DEL_FOLDER) {
			ParentFolder oldPF = (ParentFolder)event.getObject();
			// Remove from pf so updates view
			for (int i=0; i<vFolders.size(); i++) {
				ParentFolder pf = (ParentFolder)vFolders.elementAt(i);
				if (pf.getName().equalsIgnoreCase(oldPF.getName()))  {
					// Only the first matching entry is removed; the viewer is refreshed even when
					// nothing matched.
					vFolders.removeElementAt(i);
					break;
				}
			}
			fViewer.remove(oldPF);
			fViewer.refresh();
		}
		else if (event.getType() == EventInfo.REFRESH_ALL) {
			// Each folder rereads its contents before one full viewer refresh; REFRESH_FOLDER and
			// DEL_PRJ events have no branch here and do nothing.
			for (int i=0; i<vFolders.size(); i++) {
				ParentFolder p = (ParentFolder)vFolders.elementAt(i);
				p.refresh();
			}
			fViewer.refresh();
		}
	}
}
