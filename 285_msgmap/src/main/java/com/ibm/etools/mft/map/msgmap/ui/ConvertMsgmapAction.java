/*
 * Collects msgmap files from the current selection, grouped by project, and runs their conversion.
 * selectionChanged turns plain resources, map files and namespace entries into one set of
 * resources, passes it to FindMsgmapUtil and stores the per-project result. The action is enabled
 * only when that result is non-empty. run wraps the stored map in a ConvertMsgmapsOperation and
 * hands it to a ConversionProgressMonitorDialog, so selectionChanged must have been called first
 * or the map is still null.
 */
package com.ibm.etools.mft.map.msgmap.ui;

import com.ibm.etools.mft.map.msgmap.convert.FindMsgmapUtil;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.MapFile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class ConvertMsgmapAction implements IViewActionDelegate {
	public static final String ActionId = "com.ibm.etools.mft.map.msgmap.actions.convert";

	/**
	 * All msgmaps to be converted. Mapping: IProject -> set (IFile).
	 */
	protected Map<IProject, Set<IFile>> project2msgmaps;

	//**************************************************************************
	// IActionDelegate
	//**************************************************************************

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// A new map on each call keeps an earlier selection from leaking in, and an empty or
		// unstructured selection leaves it empty, which disables the action.
		project2msgmaps = new HashMap<IProject, Set<IFile>>();
		if (!selection.isEmpty()) {
			if (selection instanceof StructuredSelection) {
				StructuredSelection sselection = (StructuredSelection) selection;
				// A set, so a resource selected twice, or reached both directly and through its
				// map file, is passed on only once.
				Set<IResource> resources = new HashSet<IResource>(sselection.size());
				for (Object selectedObject : sselection) {
					if (selectedObject instanceof IResource) {
						IResource resource = (IResource) selectedObject;
						resources.add(resource);
					} else if (selectedObject instanceof MapFile) {
						resources.add(((MapFile) selectedObject).getFile());
					} else if (selectedObject instanceof LibraryNamespace) {
						LibraryNamespace lnsobject = (LibraryNamespace) selectedObject;
						String namespace = lnsobject.getText();
						// For the default namespace only the files directly under the project root
						// are added, not folders. A CoreException from members() quietly leaves
						// them out.
						if (NavigatorPluginMessages.Navigator_defaultSchema.equals(namespace)) {
							try {
								IResource[] members = lnsobject.getProject().members();
								for (int i = 0; i < members.length; i++) {
									if (members[i] instanceof IFile) {
										resources.add((IFile) members[i]);
									}
								}
							} catch (CoreException e) {
								// ignore
							}
						} else {
							// A namespace such as a.b.c becomes the project-relative path a/b/c.
							// It is added only if that path resolves to a folder; a missing member
							// or a file is ignored.
							String folderPath = namespace.replace('.', '/');
							IResource resource = lnsobject.getProject().findMember(folderPath);
							if (resource instanceof IFolder) {
								resources.add((IFolder) resource);
							}
						}
					}
				}
				project2msgmaps.putAll(FindMsgmapUtil.getAllMsgmaps(resources));
			}
		}
		// Disabled when nothing convertible was found.
		action.setEnabled(!project2msgmaps.isEmpty());
	}

	@Override
	public void run(IAction action) {
		ConvertMsgmapsOperation operation = new ConvertMsgmapsOperation(project2msgmaps);
		// Display.getCurrent() is non-null only on a UI thread, so run relies on being invoked
		// from one.
		Display display = org.eclipse.swt.widgets.Display.getCurrent();
		Shell shell = display.getActiveShell();
		ConversionProgressMonitorDialog dialog = new ConversionProgressMonitorDialog(shell, operation);
		dialog.convert();
	}

	//**************************************************************************
	// IViewActionDelegate
	//**************************************************************************

	@Override
	public void init(IViewPart view) {
		// do nothing
	}
}
