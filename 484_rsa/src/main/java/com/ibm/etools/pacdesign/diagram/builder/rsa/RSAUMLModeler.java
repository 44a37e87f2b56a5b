package com.ibm.etools.pacdesign.diagram.builder.rsa;

import com.ibm.etools.pacdesign.common.diagram.builder.IUMLModeler;
import com.ibm.xtools.modeler.ui.UMLModeler;
import com.ibm.xtools.modeler.ui.editors.internal.ModelerDiagramEditor;
import com.ibm.xtools.presentation.services.layout.ILayoutNodesProvider;
import com.ibm.xtools.umlnotation.UMLAlignmentKind;
import com.ibm.xtools.umlnotation.UMLConnector;
import com.ibm.xtools.umlnotation.UMLDiagram;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.umlnotation.UMLFrame;
import com.ibm.xtools.umlnotation.UMLShape;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Connector;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Profile;

/**
 * Concrete implementation of IUMLModeler based on the RSA modeler API.
 */
public class RSAUMLModeler implements IUMLModeler {

	public static final String copyright = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
			+ "5725-H03\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * close model editor for a model name.
	 * It closes only editor part of the model.
	 * @param modelName
	*/
	@SuppressWarnings({ "restriction", "unchecked" })
	public void closeModelEditor(String modelName) {
		IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorReference[] editorRef = activePage.getEditorReferences();
		for (int i = 0; i < editorRef.length; i++) {
			// getEditor(false) does not restore editors that were never shown, so those come back
			// null, fail the instanceof test and are left open.
			IEditorPart editorPart = editorRef[i].getEditor(false);
			if(editorPart instanceof ModelerDiagramEditor) {
				EObject modelingElement = ((ModelerDiagramEditor) editorPart).getDiagram().eContainer();
				// A diagram may sit several levels below its model, so the container chain is
				// walked up until a Model is found or the root is passed.
				while ((modelingElement != null) && (!(modelingElement instanceof Model))) {
					modelingElement = modelingElement.eContainer();
				}
				if(modelingElement instanceof Model) {
					Model model = (Model) modelingElement;
					// model.getName() can be null for an unnamed model, which would throw here;
					// every editor of the named model is closed, not just the first.
					if(model.getName().equals(modelName)) {
						// Passing false closes without prompting to save, so unsaved changes in
						// that editor are discarded.
						activePage.closeEditor(editorPart, false);
					}
				}
			}
		}
	}

	/**
	 * close all editors and the model.
	 * @param model
	*/
	@SuppressWarnings("restriction")
	public void closeModelResource(Model model) {
		try {
			UMLModeler.closeModelResource(model);
		} catch (Exception e) {
			// A close failure is only logged, so callers cannot tell it happened.
			System.err.println("Cannot close model : " + model.getName()); //$NON-NLS-1$
		}
	}

	/**
	 * open a model.
	 * Editors are not opened.
	 * @param file
	 * @return Model
	 * @throws IOException
	*/
	@SuppressWarnings("restriction")
	public Model openModelResource(String file) throws IOException {
		// The cast assumes the file's root element is a UML Model; any other root throws
		// ClassCastException.
		return (Model)UMLModeler.openModelResource(file);
	}

	/**
	 * get the project profile file
	 * @param targetProjetFolder
	 * @return String
	 * @throws IOException
	*/
	@SuppressWarnings("restriction")
	public String getProfilePath(String targetProjetFolder) throws IOException {

		// chemin du profil présent dans le plugin
		File fileProfilePlugin = getFileFrom("profile/ProfilePacDesign.epx"); //$NON-NLS-1$

		// chemin du profil dans le projet cible
		String cheminProfilProjet = targetProjetFolder + "/ProfilePacDesign.epx";//$NON-NLS-1$
		// The plugin's profile is copied over any existing file of that name, so the project
		// always gets the bundled version.
		File fileProfileProjet = new File(cheminProfilProjet);
		// The copy result is ignored, so the path is returned even when the copy failed.
		copyFileInProject(fileProfilePlugin, fileProfileProjet);
		
		return cheminProfilProjet;
	}

	/**
	 * save a model.
	 * It also saves current editors.
	 * @param model
	 * @throws IOException
	*/
	@SuppressWarnings("restriction")
	public void saveModelResource(Model model) throws IOException {
		// Also saves the open editors, per the method contract.
		UMLModeler.saveModelResource(model);
	}

	/**
	 * get model extension
	 * @return String
	*/
	public String getModelExtension() {
		return ".emx"; //$NON-NLS-1$
	}

	/**
	 * create an UML node
	 * @param view
	 * @param element
	 * @return Node
	*/
	@SuppressWarnings("restriction")
	public Node createNode(View view, Element element) {
		return UMLModeler.getUMLDiagramHelper().createNode(view, element);
	}

	/**
	 * create an UML edge.
	 * @param node1
	 * @param node2
	 * @param element
	 * @return Edge
	*/
	@SuppressWarnings("restriction")
	public Edge createEdge(Node node1, Node node2, Element element) {
		return UMLModeler.getUMLDiagramHelper().createEdge(node1, node2,
				element);
	}

	/**
	 * define stereotype show mode for a node
	 * @param node
	 * @param showStereotypeKind 0 for none, 1 for icon
	*/
	public void setShowStereotype(Node node, int showStereotypeKind) {
		// Values other than 0 or 1 leave the stereotype display unchanged.
		if (showStereotypeKind == 0) {
			((UMLShape) node).setShowStereotype(UMLStereotypeDisplay.NONE_LITERAL);
		} else if (showStereotypeKind == 1) {
			((UMLShape) node).setShowStereotype(UMLStereotypeDisplay.ICON_LITERAL);
		}
	}

	/**
	 * create an UML edge
	 * @param eltDiag1
	 * @param eltDiag2
	 * @param typeEdge
	 * @return Edge
	*/
	@SuppressWarnings("restriction")
	public Edge createEdge(View eltDiag1, View eltDiag2, String typeEdge) {
		return UMLModeler.getUMLDiagramHelper().createEdge(eltDiag1, eltDiag2,
				typeEdge);
	}

	/**
	 * set the diagram description
	 * @param diagram
	 * @param descTxt
	*/
	public void setDescription(Diagram diagram, String descTxt) {
		((UMLDiagram) diagram).setDescription(descTxt);

	}

	/**
	 * define if use alias name for a node.
	 * @param diagram
	 * @param useAliasName
	*/
	public void setUseAliasName(Diagram diagram, boolean useAliasName) {
		((UMLDiagram) diagram).setUseAliasName(useAliasName);
	}

	/**
	 * set the type of routing for an connection.
	 * @param edge
	 * @param typeRouting 1 for rectilinear, 2 for manual
	*/
	public void setRouting(Edge edge, int typeRouting) {
		// UMLConnector branches are tested first; a value other than 1 or 2 falls through to
		// manual routing, and an edge of neither type is left unchanged.
		if ((edge instanceof UMLConnector)
				&& (typeRouting == 1)) {
			((UMLConnector) edge).setRouting(Routing.RECTILINEAR_LITERAL);
		} else if ((edge instanceof UMLConnector)
				&& (typeRouting == 2)) {
			((UMLConnector) edge).setRouting(Routing.MANUAL_LITERAL);
		} else if ((edge instanceof Connector)
				&& (typeRouting == 1)) {
			((Connector) edge).setRouting(Routing.RECTILINEAR_LITERAL);
		} else if ((edge instanceof Connector)
				&& (typeRouting == 2)) {
			((Connector) edge).setRouting(Routing.MANUAL_LITERAL);
		} else if ((edge instanceof Connector)) {
			((Connector) edge).setRouting(Routing.MANUAL_LITERAL);
		} else if ((edge instanceof UMLConnector)) {
			((UMLConnector) edge).setRouting(Routing.MANUAL_LITERAL);
		}
	}

	/**
	 * obtain subdiagram view
	 * @param diagram
	 * @param typeSubDiag
	 * @return View
	*/
	@SuppressWarnings("restriction")
	public View getChildView(View diagram, String typeSubDiag) {
		return UMLModeler.getUMLDiagramHelper().getChildView(diagram,
				typeSubDiag);
	}

	/**
	 * define alignement for an UML element
	 * @param elt1
	 * @param alignementKind 0 for freeform
	*/
	public void setAlignment(Node elt1, int alignementKind) {
		// Only 0 is handled; any other value does nothing.
		if (alignementKind == 0) {
			((UMLFrame) elt1).setAlignment(UMLAlignmentKind.FREEFORM_LITERAL);
		}
	}

	/**
	 * layout the diagram passed in parameter
	 * @param diagram
	 * @param layoutKind 0 for the default layout
	*/
	@SuppressWarnings("restriction")
	public void layout(View diagram, int layoutKind) {
		// Only 0 triggers a layout; other values leave the diagram untouched.
		if (layoutKind == 0) {
			UMLModeler.getUMLDiagramHelper().layout(diagram,
					ILayoutNodesProvider.DEFAULT_LAYOUT);
		}
	}

	/**
	 * create a diagram
	 * @param container
	 * @param diagramKind 1 for a class diagram
	 * @return Diagram
	*/
	@SuppressWarnings("restriction")
	public Diagram createDiagram(Namespace container, int diagramKind) {
		Diagram diagram = null;
		// Only kind 1 builds a diagram; any other value returns null, so callers must check.
		switch (diagramKind) {

		case 1:
			diagram = UMLModeler.getUMLDiagramHelper().createDiagram(container,
					UMLDiagramKind.CLASS_LITERAL);
			break;
		default:
			break;
		}
		return diagram;
	}

	/**
	 * create a diagram
	 * @param container
	 * @param diagramKind 0 activity, 2 communication, 3 statechart
	 * @param context
	 * @return Diagram
	*/
	@SuppressWarnings("restriction")
	public Diagram createDiagram(Namespace container, int diagramKind,
			Element context) {
		Diagram diagram = null;
		// Kind 1 is not handled here and returns null like any unlisted value; class diagrams go
		// through the two-argument overload.
		switch (diagramKind) {
		case 0:
			diagram = UMLModeler.getUMLDiagramHelper().createDiagram(container,
					UMLDiagramKind.ACTIVITY_LITERAL, context);
			break;
		case 2:
			diagram = UMLModeler.getUMLDiagramHelper().createDiagram(container,
					UMLDiagramKind.COMMUNICATION_LITERAL, context);
			break;
		case 3:
			diagram = UMLModeler.getUMLDiagramHelper().createDiagram(container,
					UMLDiagramKind.STATECHART_LITERAL, context);
			break;
		default:
			break;
		}
		return diagram;
	}

	/**
	 * create an UML node
	 * @param view
	 * @param typeSubDiag
	 * @return Node
	*/
	@SuppressWarnings("restriction")
	public Node createNode(View view, String typeSubDiag) {
		return UMLModeler.getUMLDiagramHelper().createNode(view, typeSubDiag);
	}

	/**
	 * create a model.
	 * @param rootMetaclass
	 * @param file
	 * @return Model
	*/
	@SuppressWarnings("restriction")
	public Model createModelResource(Class<Model> rootMetaclass, String file) {
		return (Model) UMLModeler.createModelResource(rootMetaclass, file);
	}

	/**
	 * obtain editing domain.
	 * @return TransactionalEditingDomain
	*/
	@SuppressWarnings("restriction")
	public TransactionalEditingDomain getEditingDomain() {
		return UMLModeler.getEditingDomain();
	}

	/**
	 * copy file
	 * @param source
	 * @param dest
	 * @return boolean
	*/
	public boolean copyFileInProject(File source, File dest) {
		try {
			FileInputStream sourceFile = new FileInputStream(source);
			try {
				FileOutputStream destinationFile = null;
				try {
					destinationFile = new FileOutputStream(dest);
					// A 512 KB buffer; read returns -1 only at end of stream, and each write uses
					// only the bytes actually read.
					byte buffer[] = new byte[512 * 1024];
					int nbLecture;
					while ((nbLecture = sourceFile.read(buffer)) != -1) {
						destinationFile.write(buffer, 0, nbLecture);
					}

				} finally {
					// Guards the case where opening the output stream threw, so only a stream that
					// was opened is closed.
					if (destinationFile != null) {
						destinationFile.close();
					}
				}
			} finally {
				sourceFile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// IO failures are reported through the return value rather than thrown.
			return false;
		}
		return true;
	}

	/**
	 * get a file from its name
	 * @param filename
	 * @return File
	*/
	public static File getFileFrom(String filename) {
		IPath path = new Path(filename);
		File file = null;
		try {
			// FileLocator.find returns null when the path is not in the bundle; the null case
			// retries once with a "./" prefix, and the startsWith check stops the retry from
			// recursing again.
			URL url = FileLocator.find(Activator.getDefault().getBundle(), path, null);
			if (url == null) {
				// retry once with an explicit relative prefix
				if (!filename.startsWith(".")) //$NON-NLS-1$
					 return getFileFrom("./" + filename); //$NON-NLS-1$
			} else {
				// resolve turns a bundle-internal URL into a local URL, so url.getFile() yields a
				// path usable by java.io.File; the result is null when lookup fails or resolve
				// throws.
				url = FileLocator.toFileURL(url);
				file = new File(url.getFile());
			}
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
		return file;
	}

	/**
	 * open a profile.
	 * @param profile
	 * @return Profile
	 * @throws IOException
	*/
	@SuppressWarnings("restriction")
	public Profile openProfile(String profile) throws IOException {
		// The argument is the target project folder, not a profile file; the bundled profile is
		// copied there before being opened.
		return UMLModeler.openProfile(getProfilePath(profile));
	}
}
