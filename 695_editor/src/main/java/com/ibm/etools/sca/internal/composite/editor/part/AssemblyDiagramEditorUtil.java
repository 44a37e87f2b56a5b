package com.ibm.etools.sca.internal.composite.editor.part;

import java.io.IOException;
import java.util.Collections;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Creating and opening composite diagrams: a new composite (named after its file) in its
 * .composite file and a "Composite" notation diagram of it in the diagram file; unique file names.
 */
public class AssemblyDiagramEditorUtil {

	/** The name with the extension, numbered (name1, name2, ...) when the container has that file already. */
	public static String getUniqueFileName(IPath containerFullPath, String fileName, String extension) {
		if (containerFullPath == null) {
			containerFullPath = new Path(""); //$NON-NLS-1$
		}
		if (fileName == null || fileName.trim().length() == 0) {
			fileName = "default"; //$NON-NLS-1$
		}
		IPath filePath = containerFullPath.append(fileName + "." + extension); //$NON-NLS-1$
		int i = 1;
		while (filePath.segmentCount() > 1 && ResourcesPlugin.getWorkspace().getRoot().exists(filePath)) {
			filePath = containerFullPath.append(fileName + i + "." + extension); //$NON-NLS-1$
			i++;
		}
		return filePath.lastSegment();
	}

	/**
	 * Creates the composite (named after the model file, without extension) and its diagram, saves
	 * both, and answers the diagram's resource.
	 */
	public static Resource createDiagram(URI diagramURI, URI modelURI, IProgressMonitor monitor) throws CoreException {
		ResourceSet resourceSet = new ResourceSetImpl();
		// The composite is written as an SCA composite document, whatever the file's content type.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(modelURI.fileExtension(), new ScaResourceFactoryImpl());
		Resource modelResource = resourceSet.createResource(modelURI);
		Resource diagramResource = resourceSet.createResource(diagramURI);
		if (modelResource == null || diagramResource == null) {
			throw new CoreException(new Status(IStatus.ERROR, AssemblyDiagramEditorPlugin.ID, "No resource for " + modelURI)); //$NON-NLS-1$
		}
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		String name = modelURI.trimFileExtension().lastSegment();
		composite.setName(name);
		composite.setTargetNamespace("http://" + name); //$NON-NLS-1$
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		root.setComposite(composite);
		modelResource.getContents().add(root);
		Diagram diagram = ViewService.createDiagram(composite, "Composite", AssemblyDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT); //$NON-NLS-1$
		if (diagram != null) {
			diagram.setName(diagramURI.lastSegment());
			diagram.setElement(composite);
			diagramResource.getContents().add(diagram);
		}
		try {
			modelResource.save(Collections.EMPTY_MAP);
			// With type information the diagram names the SCA namespace of its composite (which its
			// content describer looks for).
			diagramResource.save(Collections.singletonMap(XMLResource.OPTION_SAVE_TYPE_INFORMATION, Boolean.TRUE));
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, AssemblyDiagramEditorPlugin.ID, "Unable to store model and diagram resources", e)); //$NON-NLS-1$
		}
		return diagramResource;
	}

	/** Marks the file as UTF-8 encoded, the encoding diagrams are saved in; a failure is logged. */
	public static void setCharset(IFile file) {
		if (file == null) {
			return;
		}
		try {
			file.setCharset("UTF-8", new NullProgressMonitor()); //$NON-NLS-1$
		} catch (CoreException e) {
			AssemblyDiagramEditorPlugin.getInstance().logError("Unable to set charset for file " + file.getFullPath(), e); //$NON-NLS-1$
		}
	}

	/** Opens the diagram's file in its editor. */
	public static boolean openDiagram(Resource diagram) throws PartInitException {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(diagram.getURI().toPlatformString(true)));
		return IDE.openEditor(page, file, AssemblyDiagramEditor.ID) != null;
	}
}
