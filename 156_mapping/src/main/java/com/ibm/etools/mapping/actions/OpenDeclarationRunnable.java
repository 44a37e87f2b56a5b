package com.ibm.etools.mapping.actions;

import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Opens the declaration that Open Declaration found: the workspace file that holds a model
 * object (a schema component, a message or a database object), or a given file (the routine file
 * of a called function), in its default editor. Run on the display thread.
 */
public class OpenDeclarationRunnable implements Runnable {

	private final IFile file;

	/**
	 * @param declaration the model object whose file is opened; nothing is opened when it is null
	 *            or not held in a workspace file
	 */
	public OpenDeclarationRunnable(EObject declaration) {
		this.file = getFile(declaration);
	}

	public OpenDeclarationRunnable(IFile file) {
		this.file = file;
	}

	private static IFile getFile(EObject declaration) {
		if (declaration == null)
			return null;
		Resource resource = declaration.eResource();
		if (resource == null || resource.getURI() == null)
			return null;
		URI uri = resource.getURI();
		if (!uri.isPlatformResource())
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}

	public void run() {
		if (file == null || !file.exists())
			return;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		if (page == null)
			return;
		try {
			IDE.openEditor(page, file, true);
		} catch (PartInitException e) {
			UtilityPlugin.getInstance().getMsgLogger().write(e);
		}
	}
}
