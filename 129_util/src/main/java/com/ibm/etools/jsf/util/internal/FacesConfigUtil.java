package com.ibm.etools.jsf.util.internal;

import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.util.Debug;
import com.ibm.etools.jsf.util.IFacesConfigResourceCollection;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentFamilyType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentTypeType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitIdType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererTypeType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapterImpl;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRenderer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("restriction")
public class FacesConfigUtil {

	public static final String FACES_CONFIG_XMLNS = "http://java.sun.com/JSF/Configuration"; //$NON-NLS-1$

	/** The default name of the faces-config.xml file. */
	protected static final String FACES_CONFIG_PATH = "META-INF/faces-config.xml"; //$NON-NLS-1$

	/** The alternate (lower case) name of the faces-config.xml file. */
	protected static final String LC_FACES_CONFIG_PATH = "meta-inf/faces-config.xml"; //$NON-NLS-1$

	// Prevent instantiation.
	private FacesConfigUtil() {
		// Do nothing.
	}
	
	private static Map<IProject,Long> lastFacesConfigsParsingTimes = Collections.synchronizedMap(new HashMap<IProject, Long>());

	public static void parseFacesConfigs(IProject project) {
		parseFacesConfigs(project, false);
	}

	public static void parseFacesConfigs(IProject project, boolean forceParsing) {
		// Skip parsing if the project has not changed since the last parse.
		JSFLibraryChangeTracker tracker = JSFLibraryChangeTracker.getInstance(project.getWorkspace());
		Long lastChange = tracker.getLastTimeProjectChanged(project);
		Long lastParseTime = lastFacesConfigsParsingTimes.get(project);
		
		// Parsing is skipped only when both timestamps exist and the last parse is strictly newer
		// than the last recorded change; a project never seen by the tracker, or a forceParsing
		// call, always reparses.
		if ((!forceParsing) && lastParseTime != null && lastChange != null && lastParseTime > lastChange) {
			return;
		}
		
		// A null change time means the tracker does not yet watch this project, so it is
		// registered here; later changes then produce a timestamp that the check above can compare
		// against.
		if (lastChange == null) {
			tracker.addProjectToWatchList(project);
		}
	
		ProjectCache projInfo = ProjectCache.getInstance();
		JsfInfoCache info = projInfo.getJsfInfoCache(project);
		JarFile jar = null;

		InputStream stream = null;
		InputSource source = null;
		String jarName = null;

		// Find the java project.
		IJavaProject javaProject = JemProjectUtilities.getJavaProject(project);

		// Search the class path.
		IWorkspaceRoot root = project.getWorkspace().getRoot();
		try {
			// Get the class paths.
			IClasspathEntry[] cp = javaProject.getResolvedClasspath(true);
			
			for (int i = 0; i < cp.length; i++) {
				try {
					IClasspathEntry resolved = JavaCore.getResolvedClasspathEntry(cp[i]);
					switch (resolved.getEntryKind()) {
						case IClasspathEntry.CPE_LIBRARY :
							// Get the jars.
							IPath jarPath = resolved.getPath().makeAbsolute();

							if (!"jar".equalsIgnoreCase(jarPath.getFileExtension())) //$NON-NLS-1$
								continue;

							jarName = jarPath.toString();
							// Attempt to make it OS absolute.
							if (root.exists(jarPath)) {
								jarName = root.getFile(jarPath).getLocation().toOSString();
							}
							String jarLocalName = jarPath.lastSegment();

							// The cache is locked so that isJarParsed and addParsedJarName act as
							// one step; without it two threads could both see the jar as unparsed
							// and add its faces-config twice.
							synchronized (info) {
								// Jars are keyed by their last path segment only, so two different
								// jars with the same file name are treated as one and only the
								// first one met is parsed.
								if (!info.isJarParsed(jarLocalName)) {
									jar = new JarFile(jarName);

									// Get the faces-config.xml entry.
									JarEntry entry = jar.getJarEntry(FACES_CONFIG_PATH);
									// The upper case META-INF path is tried first and the lower
									// case one only as a fallback; a jar with neither is closed
									// and skipped.
									if (entry == null) {
										// Look for the lower case path.
										entry = jar.getJarEntry(LC_FACES_CONFIG_PATH);
										if (entry == null) {
											jar.close();
											continue;
										}
									}

									Debug.trace("[jsf] parsing faces-config for " + jarName, "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$

									// Get the faces-config.xml file as a stream.
									stream = jar.getInputStream(entry);

									// Create the input source and resolver.
									source = new InputSource("jar:file:///" + jarName + "!/" + FACES_CONFIG_PATH); //$NON-NLS-1$ //$NON-NLS-2$
									source.setByteStream(stream);
									Document doc = getDocument(source, Thread.currentThread().getContextClassLoader());
	
									// Type 2 marks entries that come from jars or referenced
									// projects, as opposed to type 4 used for transient models of
									// workspace files.
									loadFacesConfig(info, doc, 2, new Path(jarName), true);
									info.addParsedJarName(jarLocalName);
	
									stream.close();
								}
							}
							// jar still holds the last opened file when this entry was already
							// parsed, so it may be closed a second time here; closing an already
							// closed JarFile has no effect.
							if (jar != null)
								jar.close();
							break;
							
						case IClasspathEntry.CPE_PROJECT :
							// if it's a project, we're going to have to look through all
							// jars that come from the project and for each jar, do the exact same
							// thing as we do above, only in this case the source will be
							// a file using the jar's location.
							
							IResource projResource = root.findMember(resolved.getPath());
							
							if (projResource != null) {
								IJavaProject projJavaProject  = JavaCore.create(projResource.getProject());
								
								// add the other project to the list of referenced projects
								tracker.addReferencedProject(project, projJavaProject.getProject());
								
								// The referenced project's raw classpath is read, so variable and
								// container entries are not expanded and only plain library
								// entries are examined.
								IClasspathEntry jarclasspath[] = projJavaProject.getRawClasspath();
								
								for (int j = 0; j < jarclasspath.length; j++) {
									if (IClasspathEntry.CPE_LIBRARY != jarclasspath[j].getEntryKind())
										continue;							

									jarPath = jarclasspath[j].getPath().makeAbsolute();
		
									// A library entry without a jar extension is taken to be a
									// folder of the referenced project, and that project's source
									// folders are searched for META-INF/faces-config.xml instead.
									if (!"jar".equalsIgnoreCase(jarPath.getFileExtension())) { //$NON-NLS-1$
										// we have reference to the source folder of a project.
										// need to fetch the faces-config file from under the
										// META-INF directory of its source folders.
										         
										// The project is parsed once and marked as parsed by
										// adding the project's name to the parsed jar names.
										
										IProject referencedProject = projResource.getProject();
										IPackageFragmentRoot srcs[] = JsfProjectUtil.getSourceFolders(referencedProject);

										for (int k = 0; k < srcs.length; k++) {
											IResource res = srcs[k].getCorrespondingResource();
											
											if( res != null && res.getType() == IResource.FOLDER) {
											
												IFolder srcDir = (IFolder) res;
		
												synchronized (info) {
													// The referenced project's name is used as the
													// parsed marker, so its faces-config is loaded at
													// most once even though this runs for every non-jar
													// library entry and every source folder.
													if (!info.isJarParsed(referencedProject.getName())) {
		
														IFile facesConfig = srcDir.getFile(FACES_CONFIG_PATH);
														
														if( !facesConfig.exists()) {
															facesConfig = srcDir.getFile(LC_FACES_CONFIG_PATH);
														}
														
														if( facesConfig.exists()) {
															
															stream = facesConfig.getContents();
															
															Debug.trace("[jsf] parsing faces-config for " + referencedProject.getName() + " at " + facesConfig.getLocation().toOSString(), "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
															
															// Create the input source and resolver.
															source = new InputSource("file:///" + facesConfig.getLocation().toOSString()); //$NON-NLS-1$ //$NON-NLS-2$
															source.setByteStream(stream);
															Document doc = getDocument(source, Thread.currentThread().getContextClassLoader());
												
															// The location recorded for this entry is a path
															// built from the project name, not a file system
															// location.
															loadFacesConfig(info, doc, 2, new Path(referencedProject.getName()), true);
												
															info.addParsedJarName(referencedProject.getName());
												
															stream.close();
														}
													}
												}
											}
										}
										// Jar handling below is skipped for folder entries whether
										// or not a faces-config was found.
										continue;
									}
									
									jarName = jarPath.toString();
									// Attempt to make it OS absolute.
									if (root.exists(jarPath)) {
										jarName = root.getFile(jarPath).getLocation().toOSString();
									}
									jarLocalName = jarPath.lastSegment();
		
									synchronized (info) {
										if (!info.isJarParsed(jarLocalName)) {
											jar = new JarFile(jarName);
		
											// Get the faces-config.xml entry.
											JarEntry entry = jar.getJarEntry(FACES_CONFIG_PATH);
											if (entry == null) {
												// Look for the lower case path.
												entry = jar.getJarEntry(LC_FACES_CONFIG_PATH);
												if (entry == null) {
													jar.close();
													continue;
												}
											}
		
											Debug.trace("[jsf] parsing faces-config for " + jarName, "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$
		
											// Get the faces-config.xml file as a stream.
											stream = jar.getInputStream(entry);
		
											// Create the input source and resolver.
											source = new InputSource("jar:file:///" + jarName + "!/" + FACES_CONFIG_PATH); //$NON-NLS-1$ //$NON-NLS-2$
											source.setByteStream(stream);
											Document doc = getDocument(source, Thread.currentThread().getContextClassLoader());
											
											loadFacesConfig(info, doc, 2, new Path(jarName), true);
											info.addParsedJarName(jarLocalName);
		
											stream.close();
										}
									}
									if (jar != null)
										jar.close();
								}
							}
							
							break;
						default :
							break;
					}
				}
				catch (Throwable e) {
					// Catch everything for robustness.
					if (stream != null) {
						try {
							stream.close();
						}
						catch (IOException ee) {
							// Ignore.
						}
					}
					if (jar != null) {
						try {
							jar.close();
						}
						catch (IOException ee) {
							// Ignore.
						}
					}
				}
			}
			// Record the fact that faces-config.xml files were parsed for the specified project.
			lastFacesConfigsParsingTimes.put(project, System.currentTimeMillis());
		}
		catch (Throwable e) {
			// Catch all throwables for now, rather than rethrow.
			if (stream != null) {
				try {
					stream.close();
				}
				catch (IOException ee) {
					// Ignore.
				}
			}
			if (jar != null) {
				try {
					jar.close();
				}
				catch (IOException ee) {
					// Ignore.
				}
			}
		}

		// Now parse the WEB-INF/lib jar files.
		try {
			IContainer webInfLib = JsfProjectUtil.getWebInfLibFolder(project);
			IResource[] members = webInfLib.members();
			for (int i = 0; i < members.length; i++) {
				try {
					// The location is already a file system path, so the workspace lookup below
					// normally finds nothing and the jar is opened by this path.
					IPath jarPath = members[i].getLocation();
					if (!"jar".equalsIgnoreCase(jarPath.getFileExtension())) //$NON-NLS-1$
						continue;
		
					jarName = jarPath.toString();
					// Attempt to make it OS absolute.
					if (root.exists(jarPath)) {
						jarName = root.getFile(jarPath).getLocation().toOSString();
					}
					String jarLocalName = jarPath.lastSegment();
		
					synchronized (info) {
						// WEB-INF/lib jars share the same name-keyed parsed set as classpath jars,
						// so a jar already met on the classpath is not parsed again here.
						if (!info.isJarParsed(jarLocalName)) {
							jar = new JarFile(jarName);
		
							// Get the faces-config.xml entry.
							JarEntry entry = jar.getJarEntry(FACES_CONFIG_PATH);
							if (entry == null) {
								// Look for the lower case path.
								entry = jar.getJarEntry(LC_FACES_CONFIG_PATH);
								if (entry == null) {
									jar.close();
									continue;
								}
							}
		
							Debug.trace("[jsf] parsing faces-config for " + jarName, "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$
		
							// Get the faces-config file as a stream.
							stream = jar.getInputStream(entry);
		
							// Create the input source and resolver.
							source = new InputSource("jar:file:///" + jarName + "!/" + FACES_CONFIG_PATH); //$NON-NLS-1$ //$NON-NLS-2$
							source.setByteStream(stream);
							Document doc = getDocument(source, Thread.currentThread().getContextClassLoader());

							loadFacesConfig(info, doc, 2, new Path(jarName), true);
							info.addParsedJarName(jarLocalName);
		
							stream.close();
						}
					}
					if (jar != null)
						jar.close();
				}
				catch (Throwable e) {
					// Catch everything for robustness.
					if (stream != null) {
						try {
							stream.close();
						}
						catch (IOException ee) {
							// Ignore.
						}
					}
					if (jar != null) {
						try {
							jar.close();
						}
						catch (IOException ee) {
							// Ignore.
						}
					}
				}
			}
		}
		catch (Throwable e) {
			// Catch all throwables for now, rather than rethrow.
			if (stream != null) {
				try {
					stream.close();
				}
				catch (IOException ee) {
					// Ignore.
				}
			}
			if (jar != null) {
				try {
					jar.close();
				}
				catch (IOException ee) {
					// Ignore.
				}
			}
		}

		// The transient model should only be built a single time for each
		// faces-config.xml file.  It is added to the FacesConfigResourceCollection
		// when it is first parsed.
		try {
			// Transient models are added after all jars so that workspace faces-config files are
			// loaded last; a failure here leaves the jar entries in place.
			addTransientModels(project);
		}
		catch (Throwable e) {
			// For now, ignore and don't add any transient models
		}
	}

	/**
	 * Returns quietly for a null cache or a null document, which is what getDocument yields when
	 * parsing fails.
	 */
	static void loadFacesConfig(JsfInfoCache info, Document d, int type, IPath location, boolean fireEvent) {
		if (info == null || d == null)
			return;
		
		// Load the faces-config.xml file.
		URI uri = URI.createURI(FACES_CONFIG_XMLNS);
		StaticFacesConfigResourceImpl facesConfigResource = new StaticFacesConfigResourceImpl(uri, new EMF2DOMRenderer());
		
		EMF2DOMAdapter root = new EMF2DOMAdapterImpl(
					facesConfigResource,
					d, 
					(EMF2DOMRenderer) facesConfigResource.getRenderer(),
					facesConfigResource.getRootTranslator());
		// updateMOF fills the EMF model from the DOM, after which the adapters are removed so the
		// document is not kept linked to the model.
		root.updateMOF();
		root.removeAdapters(d);
		
		// Add to config resources.
		info.getFacesConfigCollection().addEntry(facesConfigResource.getFacesConfig(), type, location, fireEvent);
	}

	/**
	 * This method attempts to parse a faces-config.xml file.
	 */
	protected static Document getDocument(InputSource source, ClassLoader loader) {
		Document doc = null;
		// Set the context class loader for the entity resolver.
		ClassLoader prevClassLoader = Thread.currentThread().getContextClassLoader();
		// The given loader is installed as context class loader only for the parse and is always
		// restored in the finally block, even when parsing throws.
		Thread.currentThread().setContextClassLoader(loader);
		try {
			// Create the document builder.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			JarEntityResolver resolver = new JarEntityResolver();
			builder.setEntityResolver(resolver);

			// Create the document.
			doc = builder.parse(source);
			// The resolver can now be garbage collected.
			resolver.cleanup();
		} catch (ParserConfigurationException e) {	
			// Ignore.
		} catch (SAXException e) {
			// Ignore.
		} catch (IOException e) {
			// Ignore.
		} finally {
			// Revert the context class loader.
			Thread.currentThread().setContextClassLoader(prevClassLoader);
		}
		
		// Reduce memory consumption by removing the unnecessary elements.
		removeUnnecessaryElements(doc);
		
		return doc;
	}
	
	private static void removeUnnecessaryElements(Document doc) {
		if (doc == null)
			return;
		
		// Only element nodes are visited; the walker is the entry point for removing description,
		// icon and display-name elements to reduce memory use.
		TreeWalker walker = ((DocumentTraversal)doc).createTreeWalker(doc,
				NodeFilter.SHOW_ELEMENT,
				null,
				true);

		// Traverse the resource document using the filter.
		Node cursor = walker.firstChild(), nodeToDelete = null;
		while (cursor != null) {
			String nodeName = cursor.getNodeName();
			
			if (nodeName.equals("description") || //$NON-NLS-1$
				nodeName.equals("icon") || //$NON-NLS-1$
				nodeName.equals("display-name")) { //$NON-NLS-1$
				nodeToDelete = cursor;
			}
				
			// The walker is advanced before the current node is removed, because removing it first
			// would leave the walker with no position inside the tree.
			cursor = walker.nextNode();
			if (nodeToDelete != null) {
				nodeToDelete.getParentNode().removeChild(nodeToDelete);
				nodeToDelete = null;
			}
		}
	}

	static ComponentType findComponent(FacesConfigType[] facesConfigs, String componentType) {
		if (componentType == null)
			return null;

		for (int i = 0; i < facesConfigs.length; i++) {
			FacesConfigType facesConfig = facesConfigs[i];
			// A null config stops the whole search and returns null, even if later configs would
			// match.
			if (facesConfig == null)
				return null;
			
			// Iterating backwards from the end makes the last definition in a file win when an id
			// is defined more than once.
			ListIterator listIterator = (ListIterator)
					facesConfig.getComponent().listIterator(facesConfig.getComponent().size());
	
			// Return the last one found, i.e. in case of multiple definitions.
			ComponentType component = null;
			while (listIterator.hasPrevious()) {
				component = (ComponentType)listIterator.previous();
				
				ComponentTypeType type = component.getComponentType();
				if (type == null)
					continue;
				
				// The first array element holding a match wins, so the order of facesConfigs
				// decides which file takes precedence.
				if (componentType.equals(type.getTextContent())) {
					return component;
				}
			}
	
		}
		return null;
	}

	static ValidatorType findValidator(FacesConfigType[] facesConfigs, String validatorId) {
		if (validatorId == null)
			return null;
		
		for (int i = 0; i < facesConfigs.length; i++) {
			FacesConfigType facesConfig = facesConfigs[i];
			// As in findComponent, a null config ends the search instead of being skipped.
			if (facesConfig == null)
				return null;
			
			// Return the last one found, i.e. in case of multiple definitions.
			ListIterator listIterator = (ListIterator)
				facesConfig.getValidator().listIterator(facesConfig.getValidator().size());
	
			ValidatorType validator = null;
			while (listIterator.hasPrevious()) {
				validator = (ValidatorType)listIterator.previous();
				ValidatorIdType idType = validator.getValidatorId();
				if (idType == null)
					continue;
				
				if (validatorId.equals(idType.getTextContent())) {
					return validator;
				}
			}
	
		}
		return null;
	}

	static ConverterType findConverter(FacesConfigType[] facesConfigs, String converterId) {
		if (converterId == null)
			return null;
		
		for (int i = 0; i < facesConfigs.length; i++) {
			FacesConfigType facesConfig = facesConfigs[i];
			// As in findComponent, a null config ends the search instead of being skipped.
			if (facesConfig == null)
				return null;
			
			ListIterator listIterator = (ListIterator)
				facesConfig.getConverter().listIterator(facesConfig.getConverter().size());
	
			// Return the last one found, i.e. in case of multiple definitions.
			ConverterType converter = null;
			while (listIterator.hasPrevious()) {
				converter = (ConverterType)listIterator.previous();
				ConverterIdType idType = converter.getConverterId();
				if (idType == null)
					continue;
	
				if (converterId.equals(idType.getTextContent())) {
					return converter;
				}
			}
	
		}
		return null;
	}

	static RendererType findRenderer(FacesConfigType[] facesConfigs, String renderkitId, String componentFamily, String rendererName) {
		if (renderkitId == null || componentFamily == null || rendererName == null)
			return null;
		
		for (int i = 0; i < facesConfigs.length; i++) {
			FacesConfigType facesConfig = facesConfigs[i];
			// Unlike the other find methods, a null config here is skipped and the search
			// continues.
			if (facesConfig == null)
				continue;
			
			RenderKitType renderKit = null;
			
			ListIterator renderKitListIterator = (ListIterator)
				facesConfig.getRenderKit().listIterator(facesConfig.getRenderKit().size());
	
			// Find the render kit.
			while (renderKitListIterator.hasPrevious()) {
				// If no render kit matches, the loop still leaves renderKit set to the first one
				// in the list, so that kit's renderers are searched anyway.
				renderKit = (RenderKitType)renderKitListIterator.previous();
				// Match the requested render kit id.
				RenderKitIdType idType = renderKit.getRenderKitId();
				if (idType != null) {
					// A render kit with no id, or an id with no text, counts as HTML_BASIC.
					if (renderkitId.equals(idType.getTextContent()))
						break;
					// Use "HTML_BASIC" if no id is specified.
					if (idType.getTextContent() == null)
						if (renderkitId.equals("HTML_BASIC")) //$NON-NLS-1$
							break;
				}
				else {
					// Use "HTML_BASIC" if no id is specified.
					if (renderkitId.equals("HTML_BASIC")) //$NON-NLS-1$
						break;
				}
			}
			
			if (renderKit == null)
				continue;
			
			ListIterator listIterator = (ListIterator)
				renderKit.getRenderer().listIterator(renderKit.getRenderer().size());
	
			// Return the last one found, i.e. in case of multiple definitions.
			RendererType renderer = null;
			while (listIterator.hasPrevious()) {
				renderer = (RendererType)listIterator.previous();
				RendererTypeType rendererType = renderer.getRendererType();
				ComponentFamilyType familyType = renderer.getComponentFamily();
				String rendererTypeString = null;
				String familyString = null;
				if (rendererType != null)
					rendererTypeString = rendererType.getTextContent();
				if (familyType != null)
					familyString = familyType.getTextContent();
	
				// Both the renderer type and the component family must match; a renderer missing
				// either one never matches.
				if (rendererName.equals(rendererTypeString) &&
						componentFamily.equals(familyString))
					return renderer;
			}
	
		}
		return null;
	}
	
	public static void parseTransientFile(IFile facesConfigFile, boolean overwrite) {
		IProject project = facesConfigFile.getProject();
		ProjectCache projInfo = ProjectCache.getInstance();
		// With overwrite the whole project cache is discarded, not just this file's entry, so a
		// new empty cache is created below.
		if (overwrite) {
			projInfo.removeJsfInfoCache(project);
		}
		JsfInfoCache info = projInfo.getJsfInfoCache(project);
		FacesConfigResourceCollection collection = info.getFacesConfigCollection();
		InputStream stream = null;

		synchronized (info) {
			// Don't reparse a file that's already represented by a transient model in the cache
			IFacesConfigResourceCollection.Entry[] entries = collection.getEntries(4);
			for (int i = 0; i < entries.length; i++) {
				// Transient entries are matched by file system location; without overwrite an
				// existing model is kept and nothing is parsed.
				if (entries[i].location.equals(facesConfigFile.getLocation())) {
					if (! overwrite) {
						// Debugging.
						Debug.trace("[jsf] located an existing transient faces-config model for " + facesConfigFile.getLocation().toOSString(), "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$

						return;
					} else {
						// Debugging.
						Debug.trace("[jsf] removed transient faces-config model for " + facesConfigFile.getLocation().toOSString(), "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$
						collection.removeEntry(entries[i], false);
						break;
					}
				}
			}
			try {
				Debug.trace("[jsf] parsing transient faces-config for " + facesConfigFile.getLocation().toOSString(), "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$
				// Get the file contents.  Force it sync in case the file has been externally modified
				stream = facesConfigFile.getContents(true);
				InputSource source = new InputSource(stream);
	
				Document doc = getDocument(source, Thread.currentThread().getContextClassLoader());
				// Type 4 marks transient models built from workspace files, which is the kind
				// searched and removed by location in this class.
				loadFacesConfig(info, doc, 4, facesConfigFile.getLocation(), true);
			}
			catch (CoreException tp) {
				// Catch and ignore.
			}
			finally {
				if (stream != null) {
					try {
						stream.close();
					}
					catch (IOException e) {
						// Ignore.
					}
				}
			}
		}
	}
	
	public static void removeTransientModel(IProject project, IPath path) {
		ProjectCache projInfo = ProjectCache.getInstance();
		JsfInfoCache info = projInfo.getJsfInfoCache(project);
		FacesConfigResourceCollection collection = info.getFacesConfigCollection();
		// Unlike parseTransientFile, this runs without locking the cache, and every entry at the
		// path is removed, not just the first.
		IFacesConfigResourceCollection.Entry[] entries = collection.getEntries(4);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].location.equals(path)) {
				collection.removeEntry(entries[i], false);
				Debug.trace("[jsf] removed transient faces-config model for " + path.toOSString(), "jsfinfo"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	
	private static void addTransientModels(IProject project) { 
		// Get the configured faces-config file paths.
		String[] configPaths = JSFFacesConfigUtil.getFacesConfigPaths(project);
		// Config paths are resolved against the web content root folder, and only files that exist
		// are parsed; ones already cached are left unchanged.
		IFolder webContent = (IFolder) ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
		
		for (int i = 0; i < configPaths.length; i++) {
			IFile file = webContent.getFile(configPaths[i]);
			
			if (file.exists()) {
				parseTransientFile(file, false);
			}
		}
		
		// And check if its a composite component project - if so
		// parse its component faces-config file
		
		if (JsfProjectUtil.isCompositeProject(project)) {
			// The path is relative to the project root, not to the web content folder used above.
			IFile file = project.getFile("componentsrc/META-INF/faces-config.xml"); //$NON-NLS-1$
			
			if (file.exists()) {
				parseTransientFile(file, false);
			}
		}
		
	}
}
