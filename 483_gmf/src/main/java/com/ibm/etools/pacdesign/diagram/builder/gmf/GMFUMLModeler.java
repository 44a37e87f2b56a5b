package com.ibm.etools.pacdesign.diagram.builder.gmf;

import com.ibm.etools.pacdesign.common.diagram.builder.IUMLModeler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.LayoutService;
import org.eclipse.gmf.runtime.emf.core.edit.MEditingDomain;
import org.eclipse.gmf.runtime.emf.core.exceptions.MSLRuntimeException;
import org.eclipse.gmf.runtime.emf.core.util.EObjectUtil;
import org.eclipse.gmf.runtime.emf.core.util.ResourceUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Utility class providing a few helpful methods for working with the UML2 plugin.
 */
public class GMFUMLModeler implements IUMLModeler {
	public static final String copyright =
		"Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5725-H03\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"																//$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by"							//$NON-NLS-1$
		+ " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	@Override
	public void closeModelEditor(String pacNomInit) {
		// Pas de fermeture des editors avec GMF
	}

	@Override
	public void closeModelResource(Model model) {
	}
	
	@Override
	public void saveModelResource(Model model) throws IOException {
		// The cast selects the static Element overload, which needs the model to be attached to a
		// resource.
		saveModelResource((Element) model);
	}

	// Ces méthodes concernent l'Appearance du diagramme => Non correctement implementées pour le moment
	@Override
	public void setDescription(Diagram diagram, String descTxt) {
	}
	@Override
	public void setUseAliasName(Diagram diagram, boolean show) {
	}
	@Override
	public void setRouting(Edge edge, int routing) {
	}
	@Override
	public void setShowStereotype(Node node, int stereotype) {
	}
	@Override
	public void setAlignment(Node node, int alignment) {
	}

	@Override
	public String getModelExtension() {
		return ".emx"; //$NON-NLS-1$

	}
	
	/**
	 * Copies the bundled profile into the target folder on every call, overwriting any existing
	 * copy, and returns the project-side path even if the copy failed.
	 */
	@Override
	public String getProfilePath(String targetProjetFolder) throws IOException {
		// Récupération du fichier de profil Pacdesign du Plugin
		File fileProfilePlugin = getFileFrom("profile/ProfilePacDesign.epx");
		// Copie du fichier dans le projet cible 
		String cheminProfilProjet = targetProjetFolder + "/ProfilePacDesign.epx";
		File fileProfileProjet = new File(cheminProfilProjet);
		copyFileInProject(fileProfilePlugin, fileProfileProjet);
		
		// return du path/String du fichier SUR le projet cible
		return cheminProfilProjet;
	}

	// GESTION DES EDGES
	
	
	/**
	 * @param source
	 * @param target
	 * @param type
	 * @return the created Edge
	 */
	@Override
	public Edge createEdge(View source, View target, String type) {
		Assert.isNotNull(type, "The type is null");  //$NON-NLS-1$
		// The element is null, so ViewService resolves the view kind from the type hint alone.
		return ViewService.createEdge(source, target, null, type, PreferencesHint.USE_DEFAULTS);
	}

	@Override
	public Edge createEdge(Node source, Node target, Element element) {
		Assert.isNotNull(element, "The element is null"); //$NON-NLS-1$
		// The type hint is null, so the view kind is implied by the semantic element.
		return ViewService.createEdge(source, target, element, null, PreferencesHint.USE_DEFAULTS);	}

	/**
	 * Creates a graphical view for a concrete model element (e.g. Type, Resource, Activity, etc.). 
	 * The specific notational instance that is created is implied by the element argument.
	 * 
	 * The new node is added to the containing view's list of persisted children.
	 * 
	 * @see ViewService
	 * @param hintedParent view where new node is placed
	 * @param element model element to be used in new node
	 * @return the corresponding view for the given element
	 */
	public Node createNode(View hintedParent, Element element) {
		Assert.isNotNull(element, "The element is null"); //$NON-NLS-1$
		return ViewService.createNode(hintedParent, element, null, PreferencesHint.USE_DEFAULTS);
	}

	/**
	 * if you want to retrieve it by semantic hint (useful for links)
	 * @param container (parent view)
	 * @param semanticHint (the M2 semantic hint of the child you want)
	 * @return the child view that matches the semantic hint, or null
	 */
	public View getChildView(View container, String semanticHint) {
		View result = ViewUtil.getChildBySemanticHint(container, semanticHint);
		return (result != null) ? result : null;
	}
	
	@Override
	public void layout(View viewContainer, int disposition) {
		// Only disposition 0 triggers a layout; any other value leaves the views where they are.
		if(disposition == 0) {
			LayoutService.getInstance().layout(viewContainer, "DEFAULT");
		}
	}
	
	@Override
	public Diagram createDiagram(Namespace container, int type) {
		return _createDiagram(container, type, null);
	}
	
	@SuppressWarnings("unchecked")
	public Diagram _createDiagram(Namespace container, int type, Element params) {
		Assert.isNotNull(container, "The container is null"); //$NON-NLS-1$
		
		String typeHint = null;
		// Maps the numeric diagram type to a GMF diagram kind hint; any other value returns null
		// and creates nothing.
		switch (type) {
		case 0:
			typeHint = "Activity";
			break;
		case 1:
			typeHint = "Class";
			break;
		case 2:
			typeHint = "Communication";
			break;
		case 3:
			typeHint = "Statechart";
			break;
		default:
			return null;
		}
		
		// The diagram is built from params, not from container; container only receives the
		// annotation that lists the diagram.
		Diagram result = ViewService.createDiagram(params, typeHint, PreferencesHint.USE_DEFAULTS);
		if (result != null) {
			String source = "uml2.diagrams"; //$NON-NLS-1$
			EAnnotation annotation = container.getEAnnotation(source);
			// The new diagram is recorded under the container's annotation only when that
			// annotation is created here; if it already exists, the diagram is not added to it.
			if (annotation == null) {
				annotation = EObjectUtil.createEAnnotation(container, source);
				// The list writes through to the contents of the container's annotation with this
				// source, so adding to it stores the diagram there.
				List<Diagram> diags = new SmartDiagramsList<Diagram>(container, source);
				diags.add(result);
			}
		}
		return result;
	}
	
	@Override
	public Diagram createDiagram(Namespace container, int type, Element params) {
		return _createDiagram(container, type, params);
	} 
	
	@Override
	public Node createNode(View hintedParent, String domain) {
		Assert.isNotNull(domain, "The type is null"); //$NON-NLS-1$
		return ViewService.createNode(hintedParent, null, domain, PreferencesHint.USE_DEFAULTS);
	}

	@Override
	public Model createModelResource(Class<Model> rootMetaclass, String fileName) {
		// Only Model.class is accepted, despite the message also naming Package.
		if(rootMetaclass != Model.class) throw new IllegalArgumentException("Argument '" + "rootMetaclass" + "' must be Model or Package");
		return createUMLResource(fileName, rootMetaclass, 0);
	}
	
	@Override
	public Profile openProfile(String targetProject) throws IOException {
		return (Profile) openUMLResource(getProfilePath(targetProject), 0);
	}

	@Override
	public TransactionalEditingDomain getEditingDomain() {
		return getMEditingDomain();
	}
	
	@Override
	public Model openModelResource(String filePath) throws IOException {
		Element result = openUMLResource(filePath, 0);
		// openUMLResource also accepts a Package root, so a non-Profile root reaches the Model
		// cast below.
		if (result instanceof Profile)
			throw new IOException("File does not contain a valid root element");
		return (Model) result;
	}
	
	// ========================================================================
	// EditingDomain : Permet la centralisation des modifs sur le même registre de ressources
	// ========================================================================
	/**
	 * Create a new resource in the editing domain and return its root element.
	 * 
	 * @param filePath
	 *            The file name of the file to be created.
	 * @param rootMetaclass Must be of type Model for Pacdesign
	 * 			  The root Element/Metaclass
	 * @param loadOptions
	 * 			  Option to create it.
	 * @return Model
	 */
	private static Model createUMLResource(String filePath,
			Class<?> rootMetaclass, int loadOptions) {
		if (filePath == null)
			throw new NullPointerException("Argument '" + "file"
					+ "' is null");
		if (filePath.length() == 0)
			throw new NullPointerException("Argument '" + "file"
					+ "' is empty");

		if (rootMetaclass == null)
			throw new NullPointerException("Argument '" + "rootMetaclass"
					+ "' is null");

		// Looks up the UML metaclass by the Java simple name, e.g. Model.class gives the "Model"
		// EClass.
		EClass rootEClass = (EClass) UMLPackage.eINSTANCE
				.getEClassifier(rootMetaclass.getSimpleName());
		if (rootEClass == null || rootEClass.isAbstract())
			throw new IllegalArgumentException("Argument '"
					+ "rootMetaclass" + "' is not a valid metaclass");

		Resource resource = getMEditingDomain()
				.createResource(filePath, rootEClass, loadOptions);
		Assert.isNotNull(resource);
		List<EObject> page = resource.getContents();
		// The resource was created with rootEClass, so its first content is expected to be the new
		// root.
		Assert.isTrue(page.get(0) instanceof Element);
		return (Model) page.get(0);
	}	
	
	/**
	 * Get the MEditingDomain instance.
	 */
	private static MEditingDomain getMEditingDomain(){
		return MEditingDomain.getInstance();
	}
	
	/**
	 * Open a file (Will be potentially a Profile).  <br>
	 * 
	 * @param file
	 *            The file name of the file to be opened.
	 * @param loadOptions
	 *            the load options
	 * @return the root element of the file
	 */
	private static Element openUMLResource(String file, int loadOptions)
			throws FileNotFoundException, IOException {
		if (file == null)
			throw new NullPointerException("Argument '" + "file"
					+ "' is null");
		if (file.length() == 0)
			throw new NullPointerException("Argument '" + "file"
					+ "' is empty");

		Resource resource = null;
		try {
			// Reuses a resource already known to the resource set before creating one, so the same
			// file yields the same in-memory model.
			resource = ResourceUtil.findResource(file, loadOptions);
			if (resource == null) {
				resource = ResourceUtil.create(file, loadOptions);
			}
			// A found resource may exist unloaded; loading happens through the editing domain so
			// changes share one registry.
			if (!resource.isLoaded()) {
				getMEditingDomain().loadResource(resource, loadOptions);
			}
		} catch (final MSLRuntimeException ex) {
			// Editing-domain failures wrap I/O problems at runtime; those are rethrown as the
			// checked IOException callers declare.
			if (ex.getCause() instanceof IOException)
				throw (IOException) ex.getCause();
			throw ex;
		}

		try {
			Element root = null;
			List<EObject> contents = resource.getContents();
			if (!contents.isEmpty()) {
				// Takes the first UML Element among the root contents, skipping non-UML objects
				// such as notation diagrams.
				root = (Element) EcoreUtil.getObjectByType(contents,
						UMLPackage.Literals.ELEMENT);
			}
			if (root == null)
				throw new IOException(
						"Internal error, opened file does not contain a root");
			else if (root instanceof Package || root instanceof Profile)
				return root;
			else
				throw new IOException(
						"File does not contain a valid root element");
		} catch (final RuntimeException ex) {
			throw ex;
		}
	}
	
	/**
	 * Saves the resource containing the specified model.
	 * 
	 * @param model
	 *            the model 
	 * @throws IOException
	 *             an error occurred during save
	 */
	public static void saveModelResource(Element model) throws IOException {
		if (model == null)
			throw new NullPointerException("Argument '" + "model"
					+ "' is null");
		if (model.eResource() == null)
			throw new IllegalArgumentException("Argument '" + "model"
					+ "' has no associated resource");

		saveResource(model.eResource(), 0);
	}
	
	/**
	 * Saves the specified model
	 * 
	 * @param resource
	 *            the resource
	 * @param saveOption
	 *            the save options
	 * @throws IOException
	 *             an error occurred during save
	 */
	private static void saveResource(Resource resource, int saveOption) throws IOException {
		if (resource == null)
			throw new NullPointerException("Argument '" + "resource"
					+ "' is null");

		URI resourceUri = resource.getURI();
		// Only platform URIs map to workspace files, so only they are checked for a file path and
		// refreshed after saving.
		if (resourceUri.isPlatform()) {
			String path = getMEditingDomain().getResourceFileName(resource);
			if (path == null || path.length() == 0)
				throw new IOException("Resource has no path");				
		}
		try {
			getMEditingDomain().saveResource(resource, saveOption);
			if(resourceUri.isPlatform()){
				// Strips the "/resource" segment of a platform:/resource URI to get the
				// workspace-relative path, e.g. /resource/P/m.emx becomes /P/m.emx.
				IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(resourceUri.devicePath().replace("/resource",""));
				if(file != null){
					// Refreshes the workspace so it sees the file written outside the resources
					// API.
					file.refreshLocal(IResource.DEPTH_INFINITE, null);
				}
			}
			
		} catch (MSLRuntimeException ex) {
			if (ex.getCause() instanceof IOException)
				throw (IOException) ex.getCause();
			else
				throw ex;
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}

	// ========================================================================
	// Resource Utilization
	// ========================================================================
	public boolean copyFileInProject(File f, File fileProjet) {
		try {
			FileInputStream fichierSource = new FileInputStream(f);
			try {
				FileOutputStream fichierDest = null;
				try {
					fichierDest = new FileOutputStream(fileProjet);
					// Copies in 512 KiB chunks; only the count actually read is written.
					byte[] buffer = new byte[524288];
					int nbLecture;
					while ((nbLecture = fichierSource.read(buffer)) != -1) {
						fichierDest.write(buffer, 0, nbLecture);
					}
				} finally {
					if (fichierDest != null) {
						fichierDest.close();
					}
				}
			} finally {
				fichierSource.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Find a file inside the Plugin.
	 * 
	 * @param fileName : path of the file inside the plugin
	 * @return File
	 */
	public static File getFileFrom(String fileName) {
		IPath path = new Path(fileName);
		File xml = null;
	
		try {
			URL urlfile = FileLocator.find(Activator.getDefault().getBundle(), path, null);
			if (urlfile == null) {
				// Retries once with a "./" prefix; the prefix makes the second miss return null
				// instead of recursing again.
				if (!fileName.startsWith(".")) {
					return getFileFrom("./" + fileName);
				}
				return null;
			}
			// Resolving turns the bundle URL into a local file URL so that a File can be built
			// from it.
			urlfile = FileLocator.toFileURL(urlfile);
			xml = new File(urlfile.getFile());
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
		return xml;
	}

}
