package com.ibm.etools.jsf.library.util;

import com.ibm.etools.jsf.library.Debug;
import com.ibm.etools.jsf.library.emf.AttributeDefinitionType;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;
import com.ibm.etools.jsf.library.emf.TagLibraryType;
import com.ibm.etools.jsf.library.emf.TagType;
import com.ibm.etools.jsf.library.emf.util.EmfResourceFactoryImpl;
import com.ibm.etools.jsf.library.event.ILibraryDefinitionChangeListener;
import com.ibm.etools.jsf.library.event.LibraryDefinitionChangeEvent;
import com.ibm.etools.jsf.library.internal.palette.PaletteRefreshListener;
import com.ibm.etools.jsf.library.internal.registry.ProductTaglibRegistry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Class to hold and manage the current set of library definitions.
 * <p>
 * This is a singleton class.
 */
public class LibraryManager implements IResourceChangeListener,
		IResourceDeltaVisitor {

	private final static String EMPTY_LIBRARY_DEFINITION = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + //$NON-NLS-1$
		"<library-definition xmlns=\"http://www.ibm.com/facesLibrary\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.ibm.com/facesLibrary http://www.ibm.com/facesLibrary.xsd\">" + //$NON-NLS-1$
		"</library-definition>"; //$NON-NLS-1$
	
	private static LibraryManager theInstance = null;
	/**
	 * These collections are static and shared by the single instance. They are plain lists and
	 * maps with no locking of their own.
	 */
	private static List<IProject> libraryProjectsList = new ArrayList<IProject>();
	private static Map<String, IPath> taglibUriToPathMap = new HashMap<String, IPath>();
	private static Map<IPath, LibraryDefinitionType> pathToModelMap = new HashMap<IPath, LibraryDefinitionType>();
	private static List<ILibraryDefinitionChangeListener> listeners = new ArrayList<ILibraryDefinitionChangeListener>();
	 
	/**
	 * private singleton constructor - use getInstance() to obtain reference	
	 */
	private LibraryManager() {
		
	}
	
	/**
	 * Get the single LibraryManager instance
	 * @return LibraryManager instance
	 */
	public static synchronized LibraryManager getInstance(){
		// Creation is synchronized so that init runs once. The palette listener is added after
		// init, so it sees no events from the startup scan.
		if (theInstance == null) {
			theInstance = new LibraryManager();
			theInstance.init();
			theInstance.addLibraryDefinitionChangeListener(new PaletteRefreshListener());
		}
		return theInstance;
	}
	
	/**
	 * initializes the LibraryManager.
	 * Scans available workspace projects and create taglib uri mapping for
	 * library defined in these projects.
	 */
	private void init() {
		Debug.trace("[lib] library manager initializing", "library");		 //$NON-NLS-1$ //$NON-NLS-2$
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		IProject[] projects = root.getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (LibraryUtil.isLibraryProject(projects[i])) {
				Debug.trace("[lib] scanning library project: " + projects[i].getName(), "library"); //$NON-NLS-1$ //$NON-NLS-2$
				
				// The paths collected in filePaths are not used afterwards; scanForTaglibUri does
				// the mapping. No events are fired during the initial scan.
				List<IResource> files = internalFindLibraryDefinitionFiles(projects[i]);
				List<IPath> filePaths = new ArrayList<IPath>();
				for (int fileCount = 0; fileCount < files.size(); fileCount++) {
					filePaths.add(files.get(fileCount).getFullPath());
					scanForTaglibUri(files.get(fileCount));
				}
				addLibraryProject(projects[i]);
			}
		}

		// The listener is registered only after the initial scan, so that scan produces no
		// resource events here.
		root.getWorkspace().addResourceChangeListener(this);
	}

	/**
	 * For project deletion scenarios, find all existing workspace library
	 * definition files and remove their associated taglib definitions from this
	 * library manager. This method is called in response to project deletion
	 * change events.
	 * 
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {

		// For PRE_CLOSE and PRE_DELETE the event resource is the project, and the event carries no
		// delta.
		if ((event.getType() == IResourceChangeEvent.PRE_CLOSE)
				|| (event.getType() == IResourceChangeEvent.PRE_DELETE)) {
			IProject project = (IProject) event.getResource();
			handleProjectRemoval(project);
		} else if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			IResourceDelta delta = event.getDelta();
			if (delta != null) {
				try {
					// Errors while visiting are swallowed, so the remaining events are still
					// processed.
					delta.accept(this);
				} catch (CoreException e) {
					// just continue if an exception occurs
				}
			}
		}
	}

	/**
	 * Remove all locally cached Library definitions for the specified project.
	 * @param project
	 */
	private void handleProjectRemoval(IProject project) {
		if (libraryProjectsList.contains(project)) {
			// The paths are collected first and removed afterwards, so the maps are not changed
			// while they are being iterated.
			List<IPath> pathsToRemove = getPathsForRemovedProject(project);
			for (int i = 0; i < pathsToRemove.size(); i++) {
				IPath locationPathToRemove = pathsToRemove.get(i);
				pathToModelMap.remove(locationPathToRemove);
				Debug.trace("[lib] removed cached EMF model for: " + locationPathToRemove.toOSString(), "library");
				String uriToRemove = getUriForPath(locationPathToRemove);
				if (uriToRemove != null) {
					taglibUriToPathMap.remove(uriToRemove);
					Debug.trace("[lib] removed library for: " + uriToRemove, "library");
				}
				// event type 2: removed
				fireChangeEvent(uriToRemove, locationPathToRemove, (short) 2);
			}
			libraryProjectsList.remove(project);
			Debug.trace("[lib] removed library project: " + project.getName(), "library");
		}
	}

	/**
	 * Inspect workspace change delta events to see project contents
	 * modifications (file create, delete, content changes) and associated
	 * taglilb uri's.
	 * 
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		
		IResource resource = delta.getResource();
		if (resource != null) {
			if (resource.getType() == IResource.PROJECT) {
				IProject project = (IProject) resource;
				// This fires only when a project is opened. The whole project is scanned here, so
				// the visitor returns false to skip its children.
				if (((delta.getFlags() & IResourceDelta.OPEN) > 0)	&& (project.isOpen())) {
					// retrieve the uri and cache the path.
					Debug.trace("[lib] checking new project: " + project.getName(), "library");
					if (LibraryUtil.isLibraryProject(project)) {
						List<IResource> files = internalFindLibraryDefinitionFiles(project);
						List<IPath> filePaths = new ArrayList<IPath>();
						for (int fileCount = 0; fileCount < files.size(); fileCount++) {
							filePaths.add(files.get(fileCount).getFullPath());
							String taglibUri = scanForTaglibUri(files.get(fileCount));
							if (taglibUri != null) {
								// event type 1: added
								fireChangeEvent(taglibUri, files.get(fileCount).getLocation(), (short) 1);
							}
						}
						addLibraryProject(project);
						// no need to check content for new projects
						return false;
					}
				}
			} else if (resource.getType() == IResource.FILE) {
				IProject project = resource.getProject();
				// Files outside library projects are skipped, but visiting continues so that
				// sibling resources are still checked.
				if (!LibraryUtil.isLibraryProject(project)) {
					// file not in a library project, ignore
					return true;
				}
				if ("jld".equals(((IFile) resource).getFileExtension())) {
					// got a library definition file, see what has changed
					if ((delta.getKind() & IResourceDelta.REMOVED) > 0) {
						// library definition file removed, update our map.
						IPath path = resource.getLocation();
						// A deleted file that owns a URI loses both its URI mapping and its cached
						// model, and listeners receive a removal event.
						if (taglibUriToPathMap.containsValue(path)) {
							String uri;
							Iterator<String> iter = taglibUriToPathMap.keySet().iterator();
							while (iter.hasNext()) {
								uri = iter.next();
								if (taglibUriToPathMap.get(uri).equals(path)) {
									IPath pathToRemove = taglibUriToPathMap.remove(uri);
									pathToModelMap.remove(pathToRemove);
									Debug.trace("[lib] removed cached EMF model for deleted file: " + path, "library");
									Debug.trace("[lib] file deletion: removed library definition for '" + uri + "'", "library");
									fireChangeEvent(uri, pathToRemove, (short) 2);
									break;
								}
							}
							
						} else {
							// A deleted file with no URI still has its cached model dropped, but
							// no event is fired.
							if (pathToModelMap.containsKey(path)) {
								// Library Definition does not currently have a TagLib URI.
								pathToModelMap.remove(path);
								Debug.trace("[lib] removed cached EMF model for deleted file: " + path, "library"); //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
					} else if ((delta.getKind() & IResourceDelta.ADDED) > 0) {
						// library definition file added - parse.
						String taglibUri = scanForTaglibUri(resource);
						if (taglibUri != null) {
							fireChangeEvent(taglibUri, resource.getLocation(), (short) 1);
						}
					} else if ((delta.getKind() & IResourceDelta.CHANGED) > 0 ) {
						// The cached model must be dropped before rescanning. Otherwise
						// scanForTaglibUri would read the stale model from pathToModelMap.
						pathToModelMap.remove(resource.getLocation());
						Debug.trace("[lib] removed cached EMF model for changed file: " + resource.getLocation(), "library");
						
						// library definition file changed - parse.
						String taglibUri = scanForTaglibUri(resource);
						if (taglibUri != null) {
							// event type 3: changed
							fireChangeEvent(taglibUri, resource.getLocation(), (short) 3);
						}
					}
				}
			}
		}
		// return true to continue visiting children.
		return true;
	}

	/**
	 * Find all library definition paths that belong to the specified project.
	 * @param project
	 * @return list of project library definition paths
	 */
	private List<IPath> getPathsForRemovedProject(IProject project) {
		List<IPath> pathsToRemove = new ArrayList<IPath>();
		IPath projectLoc = project.getLocation();
		Iterator<IPath> paths = taglibUriToPathMap.values().iterator();
		while (paths.hasNext()) {
			IPath path = paths.next();
			// Ownership is decided by location prefix against the project's file system location.
			if (projectLoc.isPrefixOf(path)) {
				pathsToRemove.add(path);
			}
		}

		paths = pathToModelMap.keySet().iterator();
		while (paths.hasNext()) {
			IPath path = paths.next();
			// Paths already taken from the URI map are skipped, so each path is removed and
			// reported only once.
			if (projectLoc.isPrefixOf(path) && !pathsToRemove.contains(path)) {
				pathsToRemove.add(path);
			}
		}
		return pathsToRemove;
	}

	/**
	 * Get the taglib uri that corresponds to the taglibPath.
	 * @param path - taglib path
	 * @return taglib uri
	 */
	private String getUriForPath(IPath path) {
		Iterator<Map.Entry<String, IPath>> entryIter = taglibUriToPathMap.entrySet().iterator();
		Map.Entry<String, IPath> entry;
		while (entryIter.hasNext()) {
			entry = entryIter.next();
			if (entry.getValue().equals(path))
				return entry.getKey();
		}
		return null;
	}

	/**
	 * Get all the defined library project in the workspace
	 * @return array of IProject handles
	 */
	public IProject[] getLibraryProjects(){
		return libraryProjectsList.toArray(new IProject[0]);
	}
	
	/**
	 * Scan a existing library definition file for taglib uri. 
	 * Add updated uri to be uri path map where appropriate.
	 * @param configFile - file to scan
	 * @return updated taglib uri
	 */
	private String scanForTaglibUri(IResource configFile) {

		LibraryDefinitionType lib = getLibraryDefinitionModel(configFile);

		String taglibUri = null;
		if (lib != null) {
			taglibUri = lib.getTaglibUri();

			// check if the URI is currently provided by a JSF product
			if (ProductTaglibRegistry.getInstance().getProductTaglibUris()
					.contains(taglibUri)) {
				Debug.trace("[lib] ignoring library definition for product-supplied taglib: " //$NON-NLS-1$
								+ configFile.getLocation(), 
								"library"); //$NON-NLS-1$
				return null;
			}

			// if file currently has a different URI in the uri-to-path map,
			// remove the mapping for the old URI
			IPath configPath = configFile.getLocation();
			// A file maps to at most one URI. If the file now declares a different URI, the old
			// mapping is dropped and a removal event is sent before the new URI is registered.
			if (taglibUriToPathMap.containsValue(configPath)) {
				String existingUri;
				Iterator<String> iter = taglibUriToPathMap.keySet().iterator();
				while (iter.hasNext()) {
					existingUri = iter.next();
					if ( taglibUriToPathMap.get(existingUri).equals(configPath)) {
						// The loop stops after the first stale URI, which holds because a path
						// appears under only one key.
						if (existingUri != null && !existingUri.equals(taglibUri)) {
							taglibUriToPathMap.remove(existingUri);
							Debug.trace("[lib] taglibUri change in config file - removed library definition for '" + existingUri + "'", "library");
							fireChangeEvent(existingUri, configPath, (short) 2);
							break;
						}
					}
				}
			}

			// A null URI leaves the file out of the URI map, but its model stays cached until the
			// file changes again.
			if (taglibUri == null) {
				Debug.trace("[lib] null taglib URI found in: " + configFile.getLocation().toOSString() + " - waiting for further changes", "library");
			} else {
				// check to see if the tauri is already cached in the uri-to-path map;
				// if so, enforce versioning rule (higher versions overlay lower
				// versions)
				if (taglibUriToPathMap.containsKey(taglibUri)) {
					// This is a rescan of the file that already owns the URI, so nothing changes
					// and no version rules apply.
					if (configPath.equals(taglibUriToPathMap.get(taglibUri))) {
						return taglibUri;
					} else {
						Debug.trace("[lib] duplicate taglib URI '" + taglibUri + "' found in: " + configFile.getLocation().toOSString(), "library");
					}
					IPath existingConfigPath = taglibUriToPathMap.get(taglibUri);
					IResource existingConfig = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(existingConfigPath);
					// if existing config file has been deleted....
					if (existingConfig == null || !existingConfig.exists() ) {
						Debug.trace("[lib] existing config file for '" + taglibUri + "' doesn't exist - overwriting mapping", "library");
						taglibUriToPathMap.put(taglibUri, configFile.getLocation());
						Debug.trace("[lib] added taglib '" + taglibUri + "' from: " + configFile.getLocation().toOSString(), "library");

						addLibraryProject(configFile.getProject());
					}
					else {
						String existingVersion = null;
						LibraryDefinitionType existingLib = getLibraryDefinitionModel(existingConfig);
						if (existingLib != null)
							existingVersion = existingLib.getVersion();
						String newVersion = lib.getVersion();
						if (newVersion != null && existingVersion != null) {
							// The call passes the existing version first, so a result of zero or
							// more means the new file's version is equal or higher. For example,
							// existing "1.2" against new "1.10" gives 10 - 2 = 8, so the new file
							// takes over the URI. Equal versions also replace, so the last file
							// scanned wins a tie.
							if (compareVersions(existingVersion, newVersion) >= 0) {
								taglibUriToPathMap.put(taglibUri, configFile.getLocation());
								Debug.trace("[lib] equal or higher version - replaced taglib '" + taglibUri +
												"' from: " + configFile.getLocation().toOSString(), "library");
								addLibraryProject(configFile.getProject());
							}
							else {
								Debug.trace("[lib] lower version - ignoring: " + configFile.getLocation().toOSString(), "library");
							}
						}
						else if (newVersion != null) {
							taglibUriToPathMap.put(taglibUri, configFile.getLocation());
							Debug.trace("[lib] null version - replaced taglib '" + taglibUri +
											"' from: " + configFile.getLocation().toOSString(), "library");
							addLibraryProject(configFile.getProject());
						}
						else if (existingVersion != null) {
							// keep existing mapping - ignore new config file
							Debug.trace("[lib] null version - ignoring config: " + configFile.getLocation().toOSString(), "library");
						}
						else {
							// both versions are null - replace existing mapping
							taglibUriToPathMap.put(taglibUri, configFile.getLocation());
							Debug.trace("[lib] both null versions - replaced taglib '" + taglibUri +
											"' from: " + configFile.getLocation().toOSString(), "library");
							addLibraryProject(configFile.getProject());
						}
					}
				} else {
					taglibUriToPathMap.put(taglibUri, configFile.getLocation());
					Debug.trace("[lib] added taglib '" + taglibUri + "' from: " + configFile.getLocation().toOSString(), "library");

					addLibraryProject(configFile.getProject());
				}
			}
		}
		return taglibUri;
	}
	
	/**
	 * Add the specified project to the library project list.
	 * @param project IProject handle
	 */
	private void addLibraryProject(IProject project) {
		// The membership check keeps each project in the list only once.
		if (!libraryProjectsList.contains(project)) {
		libraryProjectsList.add(project);
		Debug.trace("[lib] added library project: " + project.getName(), "library");
		}
	}

	/**
	 * Find all library definition files for specified IContainer.
	 * @param parent container to search
	 * @return list of library definition resources
	 */
	private List<IResource> internalFindLibraryDefinitionFiles(IContainer parent) {
		List<IResource> defs = new ArrayList<IResource>();
		try {
			IResource[] members = parent.members();
			for (int i = 0; i < members.length; i++) {
				// Matching is by extension only, and the search recurses into every folder. Folder
				// members that cannot be read are silently skipped.
				if ("jld".equals(members[i].getFileExtension())) { //$NON-NLS-1$
					defs.add(members[i]);
				}
				if (members[i] instanceof IContainer) {
					defs.addAll(internalFindLibraryDefinitionFiles((IContainer) members[i]));
				}
			}
		} catch (CoreException e) {
			// do nothing
		}
		return defs;
	}

	/**
	 * This method creates an empty library definition in the given
	 * project, adding the library nature if needed. This is used to 'bootstrap'
	 * the creation of a library definition before using the UI-based wizards
	 * to modify it.
	 */
	public IResource createLibraryDefinitionFile(IProject project, IPath projectRelativePath) {
		// The library nature is added before the file is created, so the project is treated as a
		// library project when the new file's events arrive.
		if (!LibraryUtil.isLibraryProject(project)) {
			// ensure the library project nature is set
			LibraryUtil.addLibraryNature(project);
		}
		
		IFile file = project.getFile(projectRelativePath);
		// An existing file is returned unchanged and is never overwritten with the empty
		// definition.
		if (file.exists()) {
			return file;
		}
		// The empty definition is plain ASCII, so the platform default charset encodes it byte for
		// byte.
		ByteArrayInputStream stream = new ByteArrayInputStream(EMPTY_LIBRARY_DEFINITION.getBytes());
		try {
			file.create(stream, true, null);
			return file;
		} catch (CoreException e) {
			//swallow
		}
		// A null return means the file could not be created.
		return null;
	}
	
	/**
	 * Resolve a "%key" string from the properties; other strings and
	 * unknown keys are returned unchanged.
	 * @param prop
	 * @param str
	 * @return resolved string
	 */
	private String internationalize(Properties prop, String str){
		
		if (str == null) {
			return str;
		}
		if (!str.startsWith("%")) {  //$NON-NLS-1$
			return str;
		}
		// Every '%' is removed to form the key, so "%tag.label" looks up "tag.label".
		if (prop.getProperty(str.replace("%", "")) == null) {  //$NON-NLS-1$ //$NON-NLS-2$
			return str;
		}
		return prop.getProperty(str.replace("%", ""));
	}

	/**
	 * Get the model for the library definition file.
	 * 
	 * @param libraryDefinitionFile
	 * @return LibraryDefinitionType model
	 */
	public LibraryDefinitionType getLibraryDefinitionModel(IResource libraryDefinitionFile) {
		if (libraryDefinitionFile == null) {
			return null;
		}
		if ( !libraryDefinitionFile.exists() ) {
			return null; 
		}
		// Models are cached by file system location, which is also the key cleared on change,
		// delete and project removal.
		if (pathToModelMap.containsKey(libraryDefinitionFile.getLocation())) {
			return pathToModelMap.get(libraryDefinitionFile.getLocation());
		}
		try {
			EmfResourceFactoryImpl factory = new EmfResourceFactoryImpl();
			URI resourceURI = URI.createPlatformResourceURI(libraryDefinitionFile.getFullPath().toString(), true);
			Resource emfModel = factory.createResource(resourceURI);

			// load file contents as EObject and cast to LibraryDefinitionType
			emfModel.load(Collections.EMPTY_MAP);
			if(emfModel.getContents().isEmpty()){
				return null;
			}
			// Only the first root object is used. If the root is not a LibraryDefinitionType, the
			// cast fails and the catch below returns null.
			LibraryDefinitionType libDef = (LibraryDefinitionType) emfModel.getContents().get(0);

			//get properties and internationalize palette
			String path = libraryDefinitionFile.getProjectRelativePath().toOSString(); // name of file relative to containing project root
			path = path.replace(".jld", ".properties");  //$NON-NLS-1$ //$NON-NLS-2$
	
			// the properties file is optional
			if(libraryDefinitionFile.getProject().findMember(path) != null){
				IFile iFile = libraryDefinitionFile.getProject().getFile(path);
				Properties prop = new Properties();
				prop.load(iFile.getContents());
				// This resolves strings in the cached model itself, so every caller of this method
				// sees the translated labels.
				libDef.setDescription(internationalize(prop,libDef.getDescription()));
				libDef.setLabel(internationalize(prop,libDef.getLabel()));
				for(TagType tagType: libDef.getTagLibrary().getTag()){
					tagType.setDescription(internationalize(prop,tagType.getDescription()));
					tagType.setLabel(internationalize(prop,tagType.getLabel()));
					for(AttributeDefinitionType attrDefType:tagType.getAttributes().getAttribute()){
						attrDefType.setDescription(internationalize(prop,attrDefType.getDescription()));
					}
				}
			}
			
			// all done, now add to map of existing library definitions
			pathToModelMap.put(libraryDefinitionFile.getLocation(), libDef);
			Debug.trace("[lib] cached EMF model for: " + libraryDefinitionFile.getLocation(), "library"); //$NON-NLS-1$ //$NON-NLS-2$
			return libDef;
		} catch (Throwable e) {
			// ignore - no model available
		}

		return null;
	}

	/**
	 * Get a writable model for the library definition file.
	 * 
	 * @param libraryDefinitionFile
	 * @return LibraryDefinitionType model
	 */
	public LibraryDefinitionType getWritableLibraryDefinitionModel(IResource libraryDefinitionFile) {
		if (libraryDefinitionFile == null) {
			return null;
		}
		if ( !libraryDefinitionFile.exists() ) {
			return null; 
		}
		
		// This always loads a fresh copy that is neither cached nor internationalized. Saving it
		// through saveLibraryDefinitionModel therefore writes the raw "%key" strings back, not the
		// translated text.
		try {
			EmfResourceFactoryImpl factory = new EmfResourceFactoryImpl();
			URI resourceURI = URI.createPlatformResourceURI(libraryDefinitionFile.getFullPath().toString(), true);
			Resource emfModel = factory.createResource(resourceURI);

			// load file contents as EObject and cast to LibraryDefinitionType
			emfModel.load(Collections.EMPTY_MAP);
			if(emfModel.getContents().isEmpty()){
				return null;
			}
			LibraryDefinitionType libDef = (LibraryDefinitionType) emfModel.getContents().get(0);

			return libDef;
		}
		catch (Throwable e) {
			// do nothing
		}

		return null;
	}

	/**
	 * Save a writable model for the library definition file.
	 * 
	 * @param libraryDefinition the library defintion type object
	 */
	public void saveLibraryDefinitionModel(LibraryDefinitionType libraryDefinition) {
		if (libraryDefinition == null)
			return;
		
		try {
			// The model must come from a loaded resource, since it is saved through its own
			// eResource.
			libraryDefinition.eResource().save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			// ignore
		}
	}

	/**
	 * Get the library definition model for the taglibUri
	 * @param taglibUri - taglib uri
	 * @return LibraryDefinitionType object
	 */
	public LibraryDefinitionType getLibraryDefinitionModel(String taglibUri) {
		if (taglibUri == null) {
			return null;
		}
		// Only URIs already in the map resolve. The model then comes from the cache or is loaded
		// on demand.
		IPath path = taglibUriToPathMap.get(taglibUri);
		if (path != null) {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			return getLibraryDefinitionModel(resource);
		}

		return null;
	}

	/**
	 * @param taglibUri
	 * @return library definition file resource path or <code>null</code>
	 * 		 
	 */
	public IPath getLibraryDefinitionFilePath(String taglibUri) {
		if (taglibUri == null) {
			return null;
		}
		return taglibUriToPathMap.get(taglibUri);
	}
	
	/**
	 * @param taglibUri
	 * @return <code>true</code> if a library definition for taglibUri is found
	 */
	public boolean isLibraryDefined(String taglibUri) {
		if ( getLibraryDefinitionFilePath(taglibUri) != null) {
			return true;
		}
		return false;
	}

	/**
	 * @return array of library taglib URIs
	 */
	public String[] getLibraryTaglibUris() {
		return taglibUriToPathMap.keySet().toArray(new String[0]);
	}

	/**
	 * Compare version numbers of the form {major}.{minor}.{servicelevel}.{qualifier}.
	 * Missing segments count as "0". Major, minor and servicelevel are compared
	 * numerically, the qualifier as a string. If a segment is not numeric, the
	 * whole version strings are compared. Null versions are treated as empty.
	 * 	@param existing - existing version
	 *	@param target - new version
	 * @return returns a negative integer, zero, or a positive integer if target version precedes, is equivalent to, 
	 * or follows existing version.
	 */
	int compareVersions(String existing, String target) {
		if (existing == null)
			existing = ""; //$NON-NLS-1$
		if (target == null)
			target = ""; //$NON-NLS-1$
		
		StringTokenizer existingTokenizer = new StringTokenizer(existing, "."); //$NON-NLS-1$
		String[] existingSegments = new String[4];
		int count = 0;
		while (existingTokenizer.hasMoreTokens()) {
			existingSegments[count++] = existingTokenizer.nextToken();			 
		}
		for (int i = count; i < 4; i++) {
			existingSegments[i] = "0"; //$NON-NLS-1$
		}
		
		StringTokenizer targetTokenizer = new StringTokenizer(target, "."); //$NON-NLS-1$
		String[] targetSegments = new String[4];
		count = 0;
		while (targetTokenizer.hasMoreTokens()) {
			targetSegments[count++] = targetTokenizer.nextToken();			 
		}
		for (int i = count; i < 4; i++) {
			targetSegments[i] = "0"; //$NON-NLS-1$
		}
		
		try {
			int result;
			// The result is target minus existing per segment, so a positive value means the
			// target is newer. For example, existing "1.5.3" against target "2.0" gives 2 - 1 = 1
			// on the major segment, and the later segments are never compared.
			result = Integer.parseInt(targetSegments[0]) - Integer.parseInt(existingSegments[0]);	
			if (result != 0)
				return result;
			
			result = Integer.parseInt(targetSegments[1]) - Integer.parseInt(existingSegments[1]);	
			if (result != 0)
				return result;
			
			result = Integer.parseInt(targetSegments[2]) - Integer.parseInt(existingSegments[2]);	
			if (result != 0)
				return result;
			
			// The qualifier is compared as text, not as a number, so "10" sorts before "9", and a
			// missing qualifier counts as "0".
			return targetSegments[3].compareTo(existingSegments[3]);
		}
		catch (NumberFormatException e) {
			// Any segment that does not parse as an int falls back to comparing the whole original
			// strings. For example, "1.x" against "1.2" is compared as text.
			return target.compareTo(existing);
		}
	}	
	
	/**
	 * Find the tag with the given name in the library definition model
	 * for the taglib uri.
	 * 
	 * @param taglibUri
	 * @param tagName tag name
	 * @return an EMF tag model from a library def model
	 */
	public TagType getTagModel(String taglibUri, String tagName) {
		LibraryDefinitionType library = getLibraryDefinitionModel(taglibUri);
		if(library != null){
			TagLibraryType palette = library.getTagLibrary();
			if(palette != null){
				Iterator<TagType> tags = palette.getTag().iterator();
				TagType tag;
				while(tags.hasNext()){
					tag = tags.next();
					// The tag name must not be null, and the first tag with a matching name wins.
					if(tagName.equals(tag.getName())){
						return tag;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Add a library definition change listener.
	 * 	@param listener
	 */
	public void addLibraryDefinitionChangeListener(
			ILibraryDefinitionChangeListener listener) {
		// The same listener is registered at most once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Remove the library definition change listener.
	 * @param listener
	 */
	public void removeLibraryDefinitionChangeListener(
			ILibraryDefinitionChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Fire a change event to all the listeners.
	 * @param taglibUri
	 * @param path
	 * @param type
	 */
	private void fireChangeEvent(String taglibUri, IPath path, short type) {
		LibraryDefinitionChangeEvent event = new LibraryDefinitionChangeEvent(taglibUri, path, type);
		// Listeners are called on a copy, so a listener may add or remove listeners while an event
		// is being delivered.
		List<ILibraryDefinitionChangeListener> listenersCopy = new ArrayList<ILibraryDefinitionChangeListener>(listeners);
		Iterator<ILibraryDefinitionChangeListener> listenersIter = listenersCopy.iterator();
		while (listenersIter.hasNext()) {
			ILibraryDefinitionChangeListener listener = listenersIter.next();			
			listener.libraryChanged(event);
		}
	}

}
