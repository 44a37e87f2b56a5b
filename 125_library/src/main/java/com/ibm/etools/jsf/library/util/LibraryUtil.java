/*
 * Builds and refreshes a JSF library definition model from a tag library descriptor (TLD).
 * fillTagsFromTLD fills a tag library in one pass, one tag entry per named TLD tag that has a
 * tag-class, added in name order. updateLibraryDefinition finds the TLD, either in the jar of a
 * composite project whose taglib uri matches or in the jars mapped by the definition's config. It
 * parses that TLD, merges in any missing tags and attributes, and saves the model. Tag kind, child
 * support, form need and data binding come either from class checks over jars through
 * LibraryGenerationUtil or from queries against the component library project through
 * JsfComponentUtil. Each fill or merge frees the cached jar resources in a finally block.
 */
package com.ibm.etools.jsf.library.util;

import com.ibm.etools.jsf.library.emf.AttributeDefinitionType;
import com.ibm.etools.jsf.library.emf.DataBindingType;
import com.ibm.etools.jsf.library.emf.DropIntentType;
import com.ibm.etools.jsf.library.emf.FacesLibraryFactory;
import com.ibm.etools.jsf.library.emf.LibraryConfigType;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;
import com.ibm.etools.jsf.library.emf.MappingType;
import com.ibm.etools.jsf.library.emf.MappingsType;
import com.ibm.etools.jsf.library.emf.PaletteVisibilityType;
import com.ibm.etools.jsf.library.emf.TagAttributesType;
import com.ibm.etools.jsf.library.emf.TagDropInfoType;
import com.ibm.etools.jsf.library.emf.TagLibraryType;
import com.ibm.etools.jsf.library.emf.TagType;
import com.ibm.etools.jsf.library.emf.TagTypeType;
import com.ibm.etools.jsf.library.emf.VisualizationType;
import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.LibraryGenerationUtil;
import com.ibm.etools.jsf.util.TextNodeUtil;
import com.ibm.etools.jsf.util.TldEntityResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Library utility object
 * Updating tag list of library definition file from tld. (Create library definition)
 */
public class LibraryUtil {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private LibraryUtil() {}

	/**
	 * Returns true only when the project carries the faces library nature; a CoreException from
	 * hasNature, which Eclipse raises for a missing or closed project, is treated as false.
	 */
	public static boolean isLibraryProject (IProject project) {
		boolean isLibrary = false;
		try {
			isLibrary = project.hasNature("com.ibm.etools.jsf.library.FacesLibraryNature"); //$NON-NLS-1$
		}
		catch (CoreException e) {}
		return isLibrary;
	}

	/**
	 * Converts the given project into a library project.
	 * Does nothing if the project is already a library project.
	 */
	public static void addLibraryNature (IProject project) {
		// Project descriptions can only be read and written on an existing open project, so null
		// or closed projects are left alone.
		if (project == null || !project.isOpen()) return;
		// Prevents the nature id from being added twice to the same project.
		if (isLibraryProject(project)) return;
		try {
			IProjectDescription description = project.getDescription();
			String[] existingNatures = description.getNatureIds();
			// The new array is one slot longer so all existing natures keep their order and the
			// library nature goes last, e.g. [java, web] becomes [java, web, FacesLibraryNature].
			String[] newNatures = new String[existingNatures.length+1];
			System.arraycopy(existingNatures,0,newNatures,0,existingNatures.length);
			newNatures[existingNatures.length] = "com.ibm.etools.jsf.library.FacesLibraryNature"; //$NON-NLS-1$
			description.setNatureIds(newNatures);
			// A null progress monitor is passed; any CoreException is swallowed below, so the
			// caller gets no sign that the conversion failed.
			project.setDescription(description,null);
		}
		catch (CoreException e) {}
	}

	/**
	 * Fills the definition's tag library from a parsed TLD. A null categoryName is derived from
	 * the TLD. When componentLibraryProject is null, tags are classified by looking up their tag
	 * classes in jarPath plus extraJars; otherwise the project itself is queried by taglib uri and
	 * tag name. The monitor gets one subTask and one worked unit per tag that completes.
	 */
	public static void fillTagsFromTLD (LibraryDefinitionType libraryDefinition,
										Document tldDoc,
										String categoryName,
										String jarPath,
										String[] extraJars,
										IProject componentLibraryProject,
										IProgressMonitor monitor) {
		try {
			// Reuses an existing tag library so its current tags are kept and new ones are
			// appended; one is created only if the definition has none.
			TagLibraryType categoryType = libraryDefinition.getTagLibrary();
			if (categoryType == null) {
				categoryType = FacesLibraryFactory.eINSTANCE.createTagLibraryType();
				libraryDefinition.setTagLibrary(categoryType);
			}

			// Only the first taglib element is read. If there is none the method returns early,
			// but a tag library created above stays attached to the definition.
			NodeList nodes = tldDoc.getElementsByTagName("taglib"); //$NON-NLS-1$
			if (nodes.getLength() == 0) return;
			Element taglib = (Element) nodes.item(0);
			// findChildNamed checks direct children only. Without uri text nothing is filled,
			// because the uri is both the fallback label and the key for project lookups.
			Node uriNode = findChildNamed(taglib,"uri"); //$NON-NLS-1$
			if (uriNode == null) return;
			Node uriText = TextNodeUtil.findChildTextNode(uriNode);
			if (uriText == null) return;
			String taglibUri = uriText.getNodeValue();

			// Label precedence: the caller's name, then the taglib display-name text, then the
			// uri. For example, a null name with display-name "Core Tags" gives label "Core Tags",
			// and no display-name gives the uri as the label.
			if (categoryName == null) {
				Node displayNameNode = findChildNamed(taglib,"display-name"); //$NON-NLS-1$
				if (displayNameNode != null) {
					Node displayNameText = TextNodeUtil.findChildTextNode(displayNameNode);
					if (displayNameText != null) {
						categoryName = displayNameText.getNodeValue();
					}
					else {
						categoryName = taglibUri;
					}
				}
				else {
					categoryName = taglibUri;
				}
			}

			categoryType.setLabel(categoryName);

			Node descNode = findChildNamed(taglib,"description"); //$NON-NLS-1$
			if (descNode != null) {
				Node descText = TextNodeUtil.findChildTextNode(descNode);
				if (descText != null) {
					categoryType.setDescription(descText.getNodeValue());
				}
			}

			// New drawers are shown opened, unpinned and visible.
			categoryType.setInitiallyOpened(true);
			categoryType.setInitiallyPinned(false);
			categoryType.setVisible(true);

			// Unlike findChildNamed, getElementsByTagName searches all descendants, so every tag
			// element anywhere under taglib is processed.
			nodes = taglib.getElementsByTagName("tag"); //$NON-NLS-1$

			if (monitor != null) monitor.subTask(Messages.LibraryUtil_ProcessingTags);
			
			// Names are collected first and the definitions kept in a map, so the tags can be
			// added in sorted order after the loop.
			List<String> tagNames = new ArrayList();
			Map<String, TagType> tagNameToDefMap = new HashMap();

			for (int i = 0; i < nodes.getLength(); i++) {
				Element tldTag = (Element) nodes.item(i);
				Node nameNode = findChildNamed(tldTag,"name"); //$NON-NLS-1$
				if (nameNode == null) continue;
				Node nameText = TextNodeUtil.findChildTextNode(nameNode);
				if (nameText == null) continue;
				String tagName = nameText.getNodeValue();

				TagType jldTag = FacesLibraryFactory.eINSTANCE.createTagType();
				jldTag.setName(tagName);

				Node displayNameNode = findChildNamed(tldTag,"display-name"); //$NON-NLS-1$
				if (displayNameNode != null) {
					Node displayNameText = TextNodeUtil.findChildTextNode(displayNameNode);
					if (displayNameText != null) {
						jldTag.setLabel(displayNameText.getNodeValue());
					}
				}

				// Reuses descNode from the taglib description; here it holds the tag's own
				// description.
				descNode = findChildNamed(tldTag,"description"); //$NON-NLS-1$
				if (descNode != null) {
					Node descText = TextNodeUtil.findChildTextNode(descNode);
					if (descText != null) {
						jldTag.setDescription(descText.getNodeValue());
					}
				}

				// Each tag gets fresh attribute, binding, drop info and visualization objects; the
				// classification below writes into binding and dropInfo directly.
				jldTag.setPaletteVisibility(PaletteVisibilityType.VISIBLE);
				TagAttributesType attrs = FacesLibraryFactory.eINSTANCE.createTagAttributesType();
				jldTag.setAttributes(attrs);
	
				DataBindingType binding = FacesLibraryFactory.eINSTANCE.createDataBindingType();
				jldTag.setDataBinding(binding);

				TagDropInfoType dropInfo = FacesLibraryFactory.eINSTANCE.createTagDropInfoType();
				jldTag.setDropInfo(dropInfo);
				
				VisualizationType vis = FacesLibraryFactory.eINSTANCE.createVisualizationType();
				jldTag.setVisualization(vis);
				
				// Attribute elements are found at any depth below the tag element.
				NodeList attrNodes = tldTag.getElementsByTagName("attribute"); //$NON-NLS-1$

				List<String> attrNames = new ArrayList();
				Map<String, String> attrNameDescMap = new HashMap();

				for (int attrIndex = 0; attrIndex < attrNodes.getLength(); attrIndex++) {
					String attrName = null;
					Element attr = (Element) attrNodes.item(attrIndex);
					// The attribute name is the text of the first descendant name element;
					// attributes without one are skipped below.
					NodeList names = attr.getElementsByTagName("name"); //$NON-NLS-1$
					if (names.getLength() > 0) {
						Node attrNameNode = names.item(0);
						if (attrNameNode != null) {
							Node attrNameText = TextNodeUtil.findChildTextNode(attrNameNode);
							if (attrNameText != null) {
								attrName = attrNameText.getNodeValue();
							}
						}
					}
					
					// The description is optional; a null description is still stored in the map
					// and later simply not set.
					NodeList descriptions = attr.getElementsByTagName("description"); //$NON-NLS-1$
					String attrDesc = null;
					if (descriptions.getLength() > 0) {
						Node attrDescNode = descriptions.item(0);
						Node attrDescTextNode = TextNodeUtil.findChildTextNode(attrDescNode);
						if (attrDescTextNode != null) {
							attrDesc = attrDescTextNode.getNodeValue();
						}
					}
					
					if (attrName != null) {
						attrNames.add(attrName);
						attrNameDescMap.put(attrName, attrDesc);
					}
				}

				// Natural String order is case-sensitive, so ["value", "id", "Style"] sorts to
				// ["Style", "id", "value"], and attributes are created in that order.
				Collections.sort(attrNames);

				for (int attrCount = 0; attrCount < attrNames.size(); attrCount++) {
					AttributeDefinitionType attrType = FacesLibraryFactory.eINSTANCE.createAttributeDefinitionType();
					attrs.getAttribute().add(attrType);
					String attrName = attrNames.get(attrCount);
					attrType.setName(attrName);
					// Attribute types are guessed from well-known names only; an unknown name
					// leaves the type unset.
					String typeString = getDefaultAttrType(attrName);
					if (typeString != null) attrType.setType(typeString);
					String attrDesc = attrNameDescMap.get(attrName);
					if (attrDesc != null) attrType.setDescription(attrDesc);
				}

				// A tag without tag-class text is dropped entirely: it is not added to the tag
				// list and the monitor is not advanced for it.
				Node tagClassNode = findChildNamed(tldTag,"tag-class"); //$NON-NLS-1$
				if (tagClassNode == null) continue;
				Node tagClassNameNode = TextNodeUtil.findChildTextNode(tagClassNode);
				if (tagClassNameNode == null) continue;
				String tagClassName = tagClassNameNode.getNodeValue();
				// Without a component library project, classification depends on inspecting the
				// tag class found in jarPath and extraJars.
				if (componentLibraryProject == null) {			
					// The checks run in order and the first match wins; a class matching none of
					// them is marked NON_JSF.
					if (LibraryGenerationUtil.isUIComponentTag(tagClassName, jarPath, extraJars)) {
						dropInfo.setTagType(TagTypeType.UICOMPONENT);
					}
					else if (LibraryGenerationUtil.isConverterTag(tagClassName, jarPath, extraJars)) {
						dropInfo.setTagType(TagTypeType.CONVERTER);
					}
					else if (LibraryGenerationUtil.isValidatorTag(tagClassName, jarPath, extraJars)) {
						dropInfo.setTagType(TagTypeType.VALIDATOR);
					}
					else {
						dropInfo.setTagType(TagTypeType.NON_JSF);
					}
					dropInfo.setAllowsChildren(LibraryGenerationUtil.allowsChildren(tagClassName, jarPath, extraJars));
					dropInfo.setRequiresForm(LibraryGenerationUtil.requiresForm(tagClassName, jarPath, extraJars));
					// Tags whose component extends UIData get multi-valued binding, and "var" is
					// recorded as the repeating value attribute only if the TLD declares a var
					// attribute.
					if (LibraryGenerationUtil.checkComponentSuperClass(tagClassName, "javax.faces.component.UIData", jarPath, extraJars)) { //$NON-NLS-1$
						if (hasAttributeName(tldTag, "var")) binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$ //$NON-NLS-2$
						binding.setMultiValuedBinding(true);
					}
				}
				else {
					// With a component library project, the tag kind is asked of that project by
					// taglib uri and tag name rather than by class inspection.
					if (JsfComponentUtil.isJsfTag(taglibUri,tagName,componentLibraryProject)) {
						dropInfo.setTagType(TagTypeType.UICOMPONENT);
					}
					else if (JsfComponentUtil.isConverterTag(taglibUri, tagName, componentLibraryProject)) {
						dropInfo.setTagType(TagTypeType.CONVERTER);
					}
					else if (JsfComponentUtil.isValidatorTag(taglibUri, tagName, componentLibraryProject)) {
						dropInfo.setTagType(TagTypeType.VALIDATOR);
					}
					else {
						dropInfo.setTagType(TagTypeType.NON_JSF);
					}
					dropInfo.setAllowsChildren(JsfRenderingUtil.getRendersChildren(taglibUri, tagName, componentLibraryProject, null));
					// Every tag from a component library project is marked as needing a form,
					// whatever its kind.
					dropInfo.setRequiresForm(true);
					if (JsfComponentUtil.checkComponentSuperclass(taglibUri, tagName, componentLibraryProject, "javax.faces.component.UIData")) { //$NON-NLS-1$
						if (hasAttributeName(tldTag, "var")) binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$ //$NON-NLS-2$
						binding.setMultiValuedBinding(true);
					}
				}
				// Every completed tag binds on drop; "value" becomes the main binding attribute
				// only when the tag declares it.
				binding.setDropIntent(DropIntentType.BIND);
				if (attrNames.contains("value")) binding.setMainBindingAttribute("value"); //$NON-NLS-1$ //$NON-NLS-2$
				tagNames.add(tagName);
				tagNameToDefMap.put(tagName, jldTag);
				
				// One unit per tag that reaches this point; tags skipped by an earlier continue
				// add nothing.
				if (monitor != null) monitor.worked(1);
			}

			// Tags are appended after any existing ones in alphabetical name order, not in TLD
			// order.
			EList tags = categoryType.getTag();
			Collections.sort(tagNames);
			Iterator<String> names = tagNames.iterator();
			while(names.hasNext()) {
				tags.add(tagNameToDefMap.get(names.next()));
			}
		}
		finally {
			// Runs on early return and on exceptions, so jar caches built for jarPath are always
			// released.
			LibraryGenerationUtil.freeCachedResources(jarPath);
		}
	}

	/**
	 * Updates a library definition file from the TLD found either in the jar of a matching
	 * composite project or in the jars mapped by the library configuration.
	 * Tags and attributes missing from the definition are added; existing ones are kept.
	 */
	public static void updateLibraryDefinition (IFile jldFile,
												IProgressMonitor monitor) {
		// Works on the writable copy of the model; if no model can be loaded for the file, nothing
		// happens.
		LibraryDefinitionType libraryDefinition = LibraryManager.getInstance().getWritableLibraryDefinitionModel(jldFile);
		if (libraryDefinition == null) return;

		// The taglib uri is what both lookup routes below match against, so a definition without
		// one cannot be updated.
		String taglibUri = libraryDefinition.getTaglibUri();
		if (taglibUri == null) return;

		// Every workspace project is scanned without a break, so if several composite projects
		// declare this taglib uri, the last one in the array is used.
		IProject componentLibraryProject = null;
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (!JsfProjectUtil.isCompositeProject(projects[i])) continue;
			IVirtualComponent component = ComponentCore.createComponent(projects[i]);
			if (component == null) continue;
			String compositeTaglibUri = (String)component.getMetaProperties().get("JSFComposite.TAGLIB_URI"); //$NON-NLS-1$
			if (taglibUri.equals(compositeTaglibUri)) componentLibraryProject = projects[i];
		}

		String jarPath = null;
		String[] extraJars = (String[]) null;
		String tldPath = null;

		if (componentLibraryProject != null) {
			// Re-fetches the project by name from the workspace root before reading its virtual
			// component.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(componentLibraryProject.getName());
			// The web content folder is the virtual component's root folder; its name becomes part
			// of the jar path.
			IFolder webContentFolder = (IFolder)ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
			String webContentName = webContentFolder.getName();
			// Jar path is <project location>/<web content folder>/<project name>.jar, e.g. project
			// Widgets at /ws/Widgets with folder WebContent gives
			// /ws/Widgets/WebContent/Widgets.jar.
			jarPath = componentLibraryProject.getLocation().addTrailingSeparator().append(webContentName).addTrailingSeparator().append(componentLibraryProject.getName()).addFileExtension("jar").toOSString(); //$NON-NLS-1$
			File sourceFile = new File(jarPath);
			String fileName = sourceFile.getName();
			// The jar is copied next to the definition file, created if absent and overwritten
			// otherwise (forced, no local history); copy failures are ignored.
			IFolder libraryFolder = (IFolder)jldFile.getParent();
			IFile targetFile = libraryFolder.getFile(fileName);
			try {
				FileInputStream sourceStream = new FileInputStream(sourceFile);
				if (!targetFile.exists()) {
					targetFile.create(sourceStream, true, null);
				}
				else {
					targetFile.setContents(sourceStream, true, false, null);
				}
				sourceStream.close();
			} catch (IOException e) { // do nothing
			} catch (CoreException e) { // do nothing
			}
			// The TLD is looked up in the original jar, not the copy; in this branch extraJars
			// stays null.
			tldPath = checkJarForTld(jarPath, taglibUri);
		}
		else {
			// Without a composite project, the jars named in the definition's file mappings are
			// searched in mapping order, relative to the definition's folder.
			List<String> extraJarsList = new ArrayList();
			IFolder definitionFolder = (IFolder)jldFile.getParent();
			LibraryConfigType config = libraryDefinition.getLibraryConfig();
			if (config != null) {
				MappingsType mappings = config.getFileMappings();
				if (mappings != null) {
					List<MappingType> mappingsList = mappings.getMapping();
					Iterator<MappingType> mappingsIter = mappingsList.iterator();
					while (mappingsIter.hasNext()) {
						MappingType mapping = mappingsIter.next();
						String sourcePath = mapping.getSourcePath();
						if (sourcePath == null) continue;
						// Only existing mapped files ending in .jar are considered; other mappings
						// are skipped.
						if (!sourcePath.endsWith(".jar")) continue; //$NON-NLS-1$
						IFile sourceFile = definitionFolder.getFile(new Path(sourcePath));
						if (!sourceFile.exists()) continue;
						String fullSourcePath = sourceFile.getLocation().toOSString();
						tldPath = checkJarForTld(fullSourcePath, taglibUri);
						// Jars checked before the match go into extraJars for class resolution.
						// The first jar with a matching TLD becomes jarPath and ends the search,
						// so later mappings are never examined. For example, mappings a.jar (no
						// TLD), b.jar (TLD) and c.jar give jarPath b.jar and extraJars [a.jar].
						if (tldPath == null) {
							extraJarsList.add(fullSourcePath);
						}
						else {
							jarPath = fullSourcePath;
							// Updating library Definition file if TLD path changed.
							if (!tldPath.equals(libraryDefinition.getTldFile())) {
								libraryDefinition.setTldFile(tldPath);
							}
							break;
						}
					}
					// extraJars is set only when the config has file mappings; otherwise it stays
					// null.
					extraJars = extraJarsList.toArray(new String[0]);
				}
			}
		}

		// If no TLD was found the model is not saved, although a composite project's jar may
		// already have been copied.
		if (tldPath == null) return;

		Document tldDoc = getTldDoc(jarPath, tldPath);
		
		// This merges rather than refills, so existing tags and attributes and their edited
		// properties are kept.
		updateTagsAndAttributesFromTLD(libraryDefinition, tldDoc, jarPath, extraJars, componentLibraryProject, monitor);

    LibraryManager.getInstance().saveLibraryDefinitionModel(libraryDefinition);
	}
	
	/**
	 * Returns the path of the TLD in the jar whose uri matches the given taglib uri, or null.
	 * Only jars containing META-INF/faces-config.xml are searched.
	 */
	private static String checkJarForTld (String jarPath, String taglibUri) {
		// Returns the entry name of the first TLD, in zip enumeration order, whose first uri
		// element matches taglibUri. Jars without META-INF/faces-config.xml are not searched.
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(jarPath);
			if (zipFile.getEntry("META-INF/faces-config.xml") == null) return null; //$NON-NLS-1$
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			entries = zipFile.entries();
			// A non-validating parser with TldEntityResolver is built once and reused for every
			// TLD entry in the jar.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			builder.setEntityResolver(new TldEntityResolver());
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				if (entry.getName().endsWith(".tld")) { //$NON-NLS-1$
					InputStream stream = zipFile.getInputStream(entry);
					// The system id is a jar: URL to the entry, so the parser resolves relative
					// references against the jar.
					InputSource source = new InputSource("jar:file:///" + jarPath + "!/" + entry.getName()); //$NON-NLS-1$ //$NON-NLS-2$
					source.setByteStream(stream);
					Document doc = builder.parse(source);
					stream.close();
					NodeList uriNodes = doc.getElementsByTagName("uri"); //$NON-NLS-1$
					if (uriNodes.getLength() > 0) {
						Node uriNode = uriNodes.item(0);
						Node textNode = TextNodeUtil.findChildTextNode(uriNode);
						if (textNode != null) {
							// The uri text is trimmed, so whitespace around it in the TLD still
							// matches.
							String tldUri = textNode.getNodeValue().trim();
							if (taglibUri.equals(tldUri)) {
								return entry.getName();
							}
						}
					}
				}
			}
		}
		catch (IOException ex) {
			// do nothing
		}
		catch (ParserConfigurationException ex) {
			// nothing we can do about this
		}
		catch (SAXException ex) {
			// ignore
		}
		finally {
			// The zip file is closed on every path, including an early return on a match.
			if (zipFile != null) {
				try {
					zipFile.close();
				}
				catch (IOException ex) {
					// ignore
				}
			}
		}
		return null;
	}
	
	/**
	 * Parses the named entry from the jar and returns the document, or null if the entry is
	 * missing or reading or parsing fails.
	 */
	private static Document getTldDoc(String jarPath, String tldPath) {
		Document doc = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(jarPath);
			ZipEntry entry = zipFile.getEntry(tldPath);
			if (entry == null) return null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			builder.setEntityResolver(new TldEntityResolver());
			InputStream stream = zipFile.getInputStream(entry);
			// Same jar: system id as in checkJarForTld, so the same TLD resolves its references
			// the same way.
			InputSource source = new InputSource("jar:file:///" + jarPath + "!/" + entry.getName()); //$NON-NLS-1$ //$NON-NLS-2$
			source.setByteStream(stream);
			doc = builder.parse(source);
			stream.close();
		}
		catch (IOException ex) {
			// do nothing
		}
		catch (ParserConfigurationException ex) {
			// nothing we can do about this
		}
		catch (SAXException ex) {
			// ignore
		}
		finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				}
				catch (IOException ex) {
					// ignore
				}
			}
		}
		return doc;
	
	}
	/**
	 * Merges the TLD into an existing definition. Tags found by name keep all their properties and
	 * only gain missing attributes. Unknown tags are created and classified as in fillTagsFromTLD,
	 * then appended. The definition must already have a tag library, because its tag list is read
	 * without a null check.
	 */
	private static void updateTagsAndAttributesFromTLD (LibraryDefinitionType libraryDefinition,
														Document tldDoc,
														String jarPath,
														String[] extraJars,
														IProject componentLibraryProject,
														IProgressMonitor monitor) {
		try {
			TagLibraryType taglibType = libraryDefinition.getTagLibrary();
			List<TagType> jldTags = taglibType.getTag();
			String taglibUri = libraryDefinition.getTaglibUri();
	
			NodeList nodes = tldDoc.getElementsByTagName("taglib"); //$NON-NLS-1$
			if (nodes.getLength() == 0) return;
			Element taglib = (Element) nodes.item(0);
			nodes = taglib.getElementsByTagName("tag"); //$NON-NLS-1$

			if (monitor != null) monitor.subTask(Messages.LibraryUtil_ProcessingTags);
						
			// One list and map are shared by all tags and cleared at the start of each one.
			List<String> attrNames = new ArrayList();
			Map<String, String> attrNameDescMap = new HashMap();
	
			for (int i = 0; i < nodes.getLength(); i++) {
				Element tldTag = (Element) nodes.item(i);
					
				attrNames.clear();
				attrNameDescMap.clear();
	
				Node nameNode = findChildNamed(tldTag,"name"); //$NON-NLS-1$
				if (nameNode == null) continue;
				Node nameText = TextNodeUtil.findChildTextNode(nameNode);
				if (nameText == null) continue;
				String tagName = nameText.getNodeValue();
				TagType jldTag = null;
				
				// try to find existing tag with the same name as the one in TLD and if exists
				// just update its attributes without changing other tag properties.
				// if there is no existing tag then we should create new one and fill  up
				// all its properties.
	
				jldTag = findExistingTag(jldTags,tagName);
				// Only tags absent from the definition get the defaults and classification below.
				if (jldTag == null) {
					jldTag = FacesLibraryFactory.eINSTANCE.createTagType();
					jldTag.setName(tagName);
		
					Node displayNameNode = findChildNamed(tldTag,"display-name"); //$NON-NLS-1$
					if (displayNameNode != null) {
						Node displayNameText = TextNodeUtil.findChildTextNode(displayNameNode);
						if (displayNameText != null) {
							jldTag.setLabel(displayNameText.getNodeValue());
						}
					}
		
					Node descNode = findChildNamed(tldTag,"description"); //$NON-NLS-1$
					if (descNode != null) {
						Node descText = TextNodeUtil.findChildTextNode(descNode);
						if (descText != null) {
							jldTag.setDescription(descText.getNodeValue());
						}
					}
		
					jldTag.setPaletteVisibility(PaletteVisibilityType.VISIBLE);
					TagAttributesType attrs = FacesLibraryFactory.eINSTANCE.createTagAttributesType();
					jldTag.setAttributes(attrs);
		
					DataBindingType binding = FacesLibraryFactory.eINSTANCE.createDataBindingType();
					jldTag.setDataBinding(binding);
					
					TagDropInfoType dropInfo = FacesLibraryFactory.eINSTANCE.createTagDropInfoType();
					jldTag.setDropInfo(dropInfo);
							
					VisualizationType vis = FacesLibraryFactory.eINSTANCE.createVisualizationType();
					jldTag.setVisualization(vis);
		
					Node tagClassNode = findChildNamed(tldTag,"tag-class"); //$NON-NLS-1$
					// A new tag without tag-class text is neither added nor given attributes, and
					// the monitor is not advanced for it.
					if (tagClassNode == null) continue;
					Node tagClassNameNode = TextNodeUtil.findChildTextNode(tagClassNode);
					if (tagClassNameNode == null) continue;
					String tagClassName = tagClassNameNode.getNodeValue();
					
					if (componentLibraryProject == null) {					
						if (LibraryGenerationUtil.isUIComponentTag(tagClassName, jarPath, extraJars)) {
							dropInfo.setTagType(TagTypeType.UICOMPONENT);
						}
						else if (LibraryGenerationUtil.isConverterTag(tagClassName, jarPath, extraJars)) {
							dropInfo.setTagType(TagTypeType.CONVERTER);
						}
						else if (LibraryGenerationUtil.isValidatorTag(tagClassName, jarPath, extraJars)) {
							dropInfo.setTagType(TagTypeType.VALIDATOR);
						}
						else {
							dropInfo.setTagType(TagTypeType.NON_JSF);
						}
						dropInfo.setAllowsChildren(LibraryGenerationUtil.allowsChildren(tagClassName, jarPath, extraJars));
						dropInfo.setRequiresForm(LibraryGenerationUtil.requiresForm(tagClassName, jarPath, extraJars));
						if (LibraryGenerationUtil.checkComponentSuperClass(tagClassName, "javax.faces.component.UIData", jarPath, extraJars)) { //$NON-NLS-1$
							if (hasAttributeName(tldTag, "var")) binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$ //$NON-NLS-2$
							binding.setMultiValuedBinding(true);
						}
					}
					else {
						if (JsfComponentUtil.isJsfTag(taglibUri,tagName,componentLibraryProject)) {
							dropInfo.setTagType(TagTypeType.UICOMPONENT);
						}
						else if (JsfComponentUtil.isConverterTag(taglibUri, tagName, componentLibraryProject)) {
							dropInfo.setTagType(TagTypeType.CONVERTER);
						}
						else if (JsfComponentUtil.isValidatorTag(taglibUri, tagName, componentLibraryProject)) {
							dropInfo.setTagType(TagTypeType.VALIDATOR);
						}
						else {
							dropInfo.setTagType(TagTypeType.NON_JSF);
						}
						dropInfo.setAllowsChildren(JsfRenderingUtil.getRendersChildren(taglibUri, tagName, componentLibraryProject, null));
						dropInfo.setRequiresForm(true);
						if (JsfComponentUtil.checkComponentSuperclass(taglibUri, tagName, componentLibraryProject, "javax.faces.component.UIData")) { //$NON-NLS-1$
							if (hasAttributeName(tldTag, "var")) binding.setRepeatingValueAttribute("var"); //$NON-NLS-1$ //$NON-NLS-2$
							binding.setMultiValuedBinding(true);
						}
					}
					
					binding.setDropIntent(DropIntentType.BIND);
					if (attrNames.contains("value")) binding.setMainBindingAttribute("value"); //$NON-NLS-1$ //$NON-NLS-2$
		
					// New tags are appended at the end of the existing list, not sorted into
					// place.
					jldTags.add(jldTag);
				}

				// Attributes are collected for existing and new tags alike, so both can gain
				// attributes missing from the definition.
				NodeList attrNodes = tldTag.getElementsByTagName("attribute"); //$NON-NLS-1$
	
				for (int attrIndex = 0; attrIndex < attrNodes.getLength(); attrIndex++) {
					String attrName = null;
					Element attr = (Element) attrNodes.item(attrIndex);
					NodeList names = attr.getElementsByTagName("name"); //$NON-NLS-1$
					if (names.getLength() > 0) {
						Node attrNameNode = names.item(0);
						if (attrNameNode != null) {
							Node attrNameText = TextNodeUtil.findChildTextNode(attrNameNode);
							if (attrNameText != null) {
								attrName = attrNameText.getNodeValue();
							}
						}
					}
	
					NodeList descriptions = attr.getElementsByTagName("description"); //$NON-NLS-1$
					String attrDesc = null;
					if (descriptions.getLength() > 0) {
						Node attrDescNode = descriptions.item(0);
						Node attrDescTextNode = TextNodeUtil.findChildTextNode(attrDescNode);
						if (attrDescTextNode != null) {
							attrDesc = attrDescTextNode.getNodeValue();
						}
					}
	
					if (attrName != null) {
						attrNames.add(attrName);
						attrNameDescMap.put(attrName, attrDesc);
					}
				}
	
				// The sorted TLD names decide where missing attributes go in the definition's
				// list.
				Collections.sort(attrNames);
	
				List<AttributeDefinitionType> jldAttrs = jldTag.getAttributes().getAttribute();
	
				// Existing attributes are never changed, moved or removed, even if the TLD no
				// longer declares them.
				for (int attrCount = 0; attrCount < attrNames.size(); attrCount++) {
					String attrName = attrNames.get(attrCount);
				  AttributeDefinitionType attrType = findExistingAttribute(jldAttrs,attrName); 
					if (attrType == null) {
						attrType = FacesLibraryFactory.eINSTANCE.createAttributeDefinitionType();
						attrType.setName(attrName);
						String typeString = getDefaultAttrType(attrName);
						if (typeString != null) attrType.setType(typeString);
						String attrDesc = attrNameDescMap.get(attrName);
						if (attrDesc != null) attrType.setDescription(attrDesc);
						// A missing attribute is placed right after its alphabetical predecessor
						// from the TLD, or at index 0 if it sorts first. For example, existing
						// [id, value] and TLD [id, rendered, value]: rendered follows id at index
						// 0, so it goes to index 1, giving [id, rendered, value].
						if (attrCount == 0) {
							jldAttrs.add(0,attrType);
						}
						else {
							String previousAttrName = attrNames.get(attrCount-1);
							AttributeDefinitionType previousAttrType = findExistingAttribute(jldAttrs,previousAttrName);
							int newIndex = jldAttrs.indexOf(previousAttrType) + 1;
							// When the predecessor is last, the new attribute is appended instead
							// of inserted.
							if (newIndex < jldAttrs.size()) {
								jldAttrs.add(newIndex,attrType);
							}
							else {
								jldAttrs.add(attrType);
							}
						}
					}
				}
				
				if (monitor != null) monitor.worked(1);
			}
		}
		finally {
			// Frees cached jar resources on every exit, as fillTagsFromTLD does.
			LibraryGenerationUtil.freeCachedResources(jarPath);
		}
	}
	
	/**
	 * Linear search returning the first tag whose name equals tagName exactly, case included, or
	 * null.
	 */
	private static TagType findExistingTag (List<TagType> jldTags, String tagName) {
		Iterator<TagType> tagsIter = jldTags.iterator();
		while (tagsIter.hasNext()) {
			TagType tag = tagsIter.next();
			if (tag.getName().equals(tagName)) return tag;
		}
		return null;
	}
	
	/**
	 * Linear search returning the first attribute with exactly this name, or null; the merge uses
	 * it both to test for an attribute and to find where to insert after one.
	 */
	private static AttributeDefinitionType findExistingAttribute (List<AttributeDefinitionType> attrs, String attrName) {
		Iterator<AttributeDefinitionType> attrsIter = attrs.iterator();
		while (attrsIter.hasNext()) {
			AttributeDefinitionType attr = attrsIter.next();
			if (attr.getName().equals(attrName)) return attr;
		}
		return null;
	}

	// Maps well-known attribute names to a default attribute type, or null if unknown.
	private static String getDefaultAttrType(String attrName) {
		// Checks run top to bottom and all but one are exact, case-sensitive name matches, e.g.
		// "onclick" gives "script" and "styleclass" gives null.
		if (attrName == null) return null;
		if ("id".equals(attrName)) { //$NON-NLS-1$
			return "component_id"; //$NON-NLS-1$
		}
		if ("binding".equals(attrName)) { //$NON-NLS-1$
			return "component_binding"; //$NON-NLS-1$
		}
		if ("immediate".equals(attrName) //$NON-NLS-1$
			|| "rendered".equals(attrName) //$NON-NLS-1$
			|| "disabled".equals(attrName) //$NON-NLS-1$
			|| "readonly".equals(attrName) //$NON-NLS-1$
			|| "escape".equals(attrName) //$NON-NLS-1$
			|| "required".equals(attrName)) { //$NON-NLS-1$
			return "boolean"; //$NON-NLS-1$
		}
		if ("border".equals(attrName) //$NON-NLS-1$
			|| "cellpadding".equals(attrName) //$NON-NLS-1$
			|| "cellspacing".equals(attrName) //$NON-NLS-1$
			|| "cols".equals(attrName) //$NON-NLS-1$
			|| "width".equals(attrName) //$NON-NLS-1$
			|| "height".equals(attrName) //$NON-NLS-1$
			|| "rows".equals(attrName) //$NON-NLS-1$
			|| "first".equals(attrName) //$NON-NLS-1$
			|| "size".equals(attrName) //$NON-NLS-1$
			|| "tabindex".equals(attrName) //$NON-NLS-1$
			|| "hspace".equals(attrName) //$NON-NLS-1$
			|| "vspace".equals(attrName)) { //$NON-NLS-1$
			return "integer"; //$NON-NLS-1$
		}
		if ("converter".equals(attrName)) { //$NON-NLS-1$
			return "converter_id"; //$NON-NLS-1$
		}
		if ("value".equals(attrName)) { //$NON-NLS-1$
			return "value_binding"; //$NON-NLS-1$
		}
		if ("dir".equals(attrName)) { //$NON-NLS-1$
			return "enum {ltr, rtl}"; //$NON-NLS-1$
		}
		if ("align".equals(attrName)) { //$NON-NLS-1$
			return "enum {left, center, right}"; //$NON-NLS-1$
		}
		if ("valign".equals(attrName)) { //$NON-NLS-1$
			return "enum {top, middle, bottom}"; //$NON-NLS-1$
		}
		if ("shape".equals(attrName)) { //$NON-NLS-1$
			return "enum {rect, circle, poly}"; //$NON-NLS-1$
		}
		if ("frame".equals(attrName)) { //$NON-NLS-1$
			return "enum {void, above, below, hsides, vsides, lhs, rhs, box, border}"; //$NON-NLS-1$
		}
		if ("rules".equals(attrName)) { //$NON-NLS-1$
			return "enum {none, groups, rows, cols, all}"; //$NON-NLS-1$
		}
		if ("styleClass".equals(attrName)) { //$NON-NLS-1$
			return "css_class"; //$NON-NLS-1$
		}
		if ("style".equals(attrName)) { //$NON-NLS-1$
			return "css_style"; //$NON-NLS-1$
		}
		// The only suffix test, so "bgcolor", "bordercolor" and "color" all map to "color".
		if (attrName.endsWith("color")) { //$NON-NLS-1$
			return "color"; //$NON-NLS-1$
		}
		if (attrName.equals("accesskey")) { //$NON-NLS-1$
			return "char"; //$NON-NLS-1$
		}
		if ("for".equals(attrName)) { //$NON-NLS-1$
			return "for"; //$NON-NLS-1$
		}
		if ("image".equals(attrName)) { //$NON-NLS-1$
			return "web_path"; //$NON-NLS-1$
		}
		if ("rel".equals(attrName) || "rev".equals(attrName)) { //$NON-NLS-1$ //$NON-NLS-2$
			return "link"; //$NON-NLS-1$
		}
		if ("action".equals(attrName)) { //$NON-NLS-1$
			return "action"; //$NON-NLS-1$
		}
		if ("actionListener".equals(attrName)) { //$NON-NLS-1$
			return "method_binding {;handle,Action;actionEvent;javax.faces.event.ActionEvent;;}"; //$NON-NLS-1$
		}
		if ("valueChangeListener".equals(attrName)) { //$NON-NLS-1$
			return "method_binding {;handle,ValueChange;valueChangedEvent;javax.faces.event.ValueChangeEvent;;}"; //$NON-NLS-1$
		}
		if ("validator".equals(attrName)) { //$NON-NLS-1$
			return "method_binding {;handle,Validate;facescontext,component,object;javax.faces.context.FacesContext,javax.faces.component.UIComponent,java.lang.Object;}"; //$NON-NLS-1$
		}
		if ("lang".equals(attrName) || "hreflang".equals(attrName)) { //$NON-NLS-1$ //$NON-NLS-2$
			return "language"; //$NON-NLS-1$
		}
		if ("maxlength".equals(attrName)) { //$NON-NLS-1$
			return "length"; //$NON-NLS-1$
		}
		if ("onabort".equals(attrName) //$NON-NLS-1$
			|| "onblur".equals(attrName) //$NON-NLS-1$
			|| "onchange".equals(attrName) //$NON-NLS-1$
			|| "onclick".equals(attrName) //$NON-NLS-1$
			|| "ondblclick".equals(attrName) //$NON-NLS-1$
			|| "ondragdrop".equals(attrName) //$NON-NLS-1$
			|| "onerror".equals(attrName) //$NON-NLS-1$
			|| "onfocus".equals(attrName) //$NON-NLS-1$
			|| "onhelp".equals(attrName) //$NON-NLS-1$
			|| "onkeydown".equals(attrName) //$NON-NLS-1$
			|| "onkeypress".equals(attrName) //$NON-NLS-1$
			|| "onkeyup".equals(attrName) //$NON-NLS-1$
			|| "onload".equals(attrName) //$NON-NLS-1$
			|| "onmousedown".equals(attrName) //$NON-NLS-1$
			|| "onmousemove".equals(attrName) //$NON-NLS-1$
			|| "onmouseout".equals(attrName) //$NON-NLS-1$
			|| "onmouseover".equals(attrName) //$NON-NLS-1$
			|| "onmouseup".equals(attrName) //$NON-NLS-1$
			|| "onmove".equals(attrName) //$NON-NLS-1$
			|| "onreset".equals(attrName) //$NON-NLS-1$
			|| "onresize".equals(attrName) //$NON-NLS-1$
			|| "onselect".equals(attrName) //$NON-NLS-1$
			|| "onsubmit".equals(attrName) //$NON-NLS-1$
			|| "onunload".equals(attrName)) { //$NON-NLS-1$
			return "script"; //$NON-NLS-1$
		}
		if ("var".equals(attrName)) { //$NON-NLS-1$
			return "var"; //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Searches attribute elements at any depth and compares the raw value of the first child of
	 * each one's first name element. The value is not trimmed, so a name written with surrounding
	 * whitespace does not match.
	 */
	private static boolean hasAttributeName(Element tagElement, String attrName) {
		NodeList attributeNodes = tagElement.getElementsByTagName("attribute");  //$NON-NLS-1$
		for (int attrIndex = 0; attrIndex < attributeNodes.getLength(); attrIndex++) {
			Element attrNode = (Element) attributeNodes.item(attrIndex);
			NodeList nameNodes = attrNode.getElementsByTagName("name"); //$NON-NLS-1$
			if (nameNodes.getLength() > 0) {
				Node name = nameNodes.item(0);
				// Expect at least one child:
				NodeList children = name.getChildNodes();
				if (children.getLength() > 0) {
					// Assume the value is the first child...
					String foundAttrName = children.item(0).getNodeValue();
					if (attrName.equals(foundAttrName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks only direct children and returns the first whose node name equals childName; the node
	 * name includes any namespace prefix.
	 */
	private static Node findChildNamed(Node parentNode, String childName) {
		NodeList nodes = parentNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (childName.equals(node.getNodeName())) return node;
		}
		return null;
	}

	/**
	 * Resolves path against the folder holding the definition file, e.g. /Lib/defs/x.jld with
	 * "jars/a.jar" gives /Lib/defs/jars/a.jar.
	 */
	public static IPath constructWorkspaceRelativePath (IPath libraryDefinitionFilePath, String path) {
		IPath parentPath = libraryDefinitionFilePath.removeLastSegments(1);
		return parentPath.append(path);
	}
	
	/**
	 * Returns true if the JSF project records an installed version for the given taglib uri
	 * and comparing it with the available library definition's version yields a positive result.
	 */
	public static boolean checkUpdatableLibraryTaglib(IProject project, String taglibUri) {
		// Only JSF projects with a virtual component are checked; anything else returns false.
		if (!JsfProjectUtil.isJsfProject(project)) return false;
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null) return false;

		// The component's meta properties use the taglib uri itself as the key and the installed
		// version as the value.
		Properties metaProps = component.getMetaProperties();
		if (metaProps.containsKey(taglibUri)) {
			String installedVersion = metaProps.getProperty(taglibUri);
			LibraryDefinitionType libDef = LibraryManager.getInstance().getLibraryDefinitionModel(taglibUri);
			// A missing library definition, or one with no version, gives false; true needs
			// compareVersions(installed, available) to be positive.
			if (libDef != null) {
				String availableVersion = libDef.getVersion();
				if (availableVersion != null) {
					if (LibraryManager.getInstance().compareVersions(installedVersion, availableVersion) > 0) return true;
				}
			}
		}
		return false;
	}
}
