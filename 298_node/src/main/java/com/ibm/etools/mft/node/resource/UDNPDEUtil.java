/*
 * Keeps a node project's plug-in descriptors in step with what the tooling needs.
 * buildPluginManifest is the entry point: it makes sure plugin.xml exists, then patches either
 * META-INF/MANIFEST.MF and plugin.xml together or, when there is no manifest, plugin.xml alone
 * including its requires block, and last it adjusts build.properties. Each patch reads its file
 * through a helper, finds what is missing by scanning the root's direct child elements, adds only
 * the missing pieces and writes back only when a flag records a change. Separate public methods
 * rebuild the inputable-flow and pluginspace extensions in a DOM document the caller supplies, and
 * others derive the plug-in id or list required bundles that are not workspace projects. Shared
 * state is limited to static tables filled once in static initializers.
 */
package com.ibm.etools.mft.node.resource;

import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.builder.PropertiesFileHelper;
import com.ibm.etools.mft.node.builder.XMLFileHelper;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.uri.udn.WorkspaceUDN;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UDNPDEUtil {

	/**
	 * Project-relative paths, resolved through project.getFile.
	 */
	public static final String PLUGIN_XML = "plugin.xml";  //$NON-NLS-1$
	public static final String MANIFEST_MF = "META-INF/MANIFEST.MF";   //$NON-NLS-1$
	/**
	 * Matched as a substring of Bundle-SymbolicName; when absent, "; singleton:=true" is appended
	 * to the name.
	 */
	public static final String SINGLETON = "singleton:=";   //$NON-NLS-1$
    public static final String BUILD_PROPERTIES = "build.properties"; //$NON-NLS-1$
	/**
	 * Property key in build.properties.
	 */
	public static final String BIN_INDLUDES = "bin.includes"; //$NON-NLS-1$
	/**
	 * Compared as one whole substring of the existing bin.includes value, so an existing value
	 * holding the same entries in another order or with spaces counts as missing and triggers a
	 * rewrite.
	 */
	public static final String BIN_INDLUDES_VALUE = 
		"META-INF/," + //$NON-NLS-1$
		"**/*.msgnode," + //$NON-NLS-1$
		"**/*.templatemsgnode," + //$NON-NLS-1$
		"**/*.msgflow," + //$NON-NLS-1$
		"**/*.properties," + //$NON-NLS-1$
		"**/*.custom," + //$NON-NLS-1$
		"**/*.esql," + //$NON-NLS-1$
		"**/*.map," + //$NON-NLS-1$
		"**/*.msgmap," + //$NON-NLS-1$
		"HelpContexts.xml," + //$NON-NLS-1$
		"palette.xmi," + //$NON-NLS-1$
		"plugin.xml," + //$NON-NLS-1$
		"icons/," + //$NON-NLS-1$
    	"."; //$NON-NLS-1$
	/**
	 * Each row is {plugin id, version, match rule}. Column 0 is checked against existing
	 * Require-Bundle or import entries; columns 1 and 2 are used only when import elements are
	 * written into plugin.xml, while the manifest path appends the bare id.
	 */
	private static final String[][] REQUIRED_IMPORTS = {{"com.ibm.etools.mft.api", "6.0.0", "greaterOrEqual"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"com.ibm.etools.mft.util.ui", "8.0.0", "greaterOrEqual"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"com.ibm.etools.mft.config", "8.0.100", "greaterOrEqual"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * Extensions are given without the dot and compared case-sensitively with
	 * IFile.getFileExtension, so only files ending in exactly msgflow or msgnode qualify.
	 */
	private static final Set<String> INCLUDED_PLUGINSPACE_FILE_EXTENSIONS = new HashSet<String>(4);

	static {
		INCLUDED_PLUGINSPACE_FILE_EXTENSIONS.add("msgflow"); //$NON-NLS-1$
		INCLUDED_PLUGINSPACE_FILE_EXTENSIONS.add("msgnode"); //$NON-NLS-1$
	}

	/**
	 * Names are stored in lower case because doExcludeFromPluginsPace lowercases the folder name
	 * first, so "Bin" or "SRC" are excluded as well.
	 */
	private static final Set<String> EXCLUDED_PLUGINSPACE_FOLDERS;

	static {
		EXCLUDED_PLUGINSPACE_FOLDERS = new HashSet<String>();
		EXCLUDED_PLUGINSPACE_FOLDERS.add("src"); //$NON-NLS-1$
		EXCLUDED_PLUGINSPACE_FOLDERS.add("bin"); //$NON-NLS-1$
		EXCLUDED_PLUGINSPACE_FOLDERS.add("icons"); //$NON-NLS-1$
		EXCLUDED_PLUGINSPACE_FOLDERS.add("generated"); //$NON-NLS-1$
	}

	/**
	 * Manifest existence is recorded before plugin.xml is created, and plugin.xml is created
	 * before the branch so both branches have a file to parse; build.properties is handled
	 * whichever branch runs.
	 */
	public static void buildPluginManifest(IProject project, IProgressMonitor monitor) {
		boolean manifestFileFound = false;

		// pick up manifest
		final IFile manifestFile = project.getFile(new Path(MANIFEST_MF));
		if (manifestFile.exists())
			manifestFileFound = true;

		// create plugin.xml if it is missing
		final IFile pluginXmlFile = project.getFile(new Path(PLUGIN_XML));
		if (!pluginXmlFile.exists())
			XMLFileHelper.createPluginXML(project, pluginXmlFile, monitor);

		if (manifestFileFound)
			buildPluginXMLAndManifestMF(project, monitor, manifestFile, pluginXmlFile);
		else
			buildPluginXMLOnly(project, monitor, pluginXmlFile);
		buildBuildProperties(monitor, project);
	}
 	
	/**
	 * Used when the project has a manifest: adds missing required bundles and the singleton
	 * directive to the manifest, then makes sure plugin.xml carries the help context, API nodes
	 * and, when a PD help file exists, PD help extensions. No requires block is added here, since
	 * dependencies live in the manifest.
	 */
	private static void buildPluginXMLAndManifestMF(IProject project,
			IProgressMonitor monitor,
			final IFile manifestFile, final IFile pluginXmlFile) {
		// PART I - first update the manifest
		if (manifestFile.exists()) {
			final Manifest mf = ManifestFileHelper.parseManifestFile(manifestFile);
			if (mf != null) {
				boolean manifestNeedsRewriting = false;
				boolean requireBundlesModified = false;
				boolean bundleSymbolicNameModified = false;
				final Attributes attributes = mf.getMainAttributes();
				String requireBundlesValue = attributes.getValue("Require-Bundle");  //$NON-NLS-1$
				// Only the presence of each id as a key is checked, so an existing entry is kept
				// as written, whatever version it carries.
				final Map requiredBundles = ManifestFileHelper.parseRequiredBundles(requireBundlesValue);
				for (int i = 0; i < REQUIRED_IMPORTS.length; i++)
					if (!requiredBundles.containsKey(REQUIRED_IMPORTS[i][0])) {
						manifestNeedsRewriting = true;
						requireBundlesModified = true;
						// With no Require-Bundle header, the first missing id starts the value and
						// later ones follow after commas, so all three ids end up comma-separated.
						if (requireBundlesValue == null)
							requireBundlesValue = REQUIRED_IMPORTS[i][0];
						else
							requireBundlesValue += ("," + REQUIRED_IMPORTS[i][0]); //$NON-NLS-1$
					}

				String symbolicNameValue = attributes.getValue("Bundle-SymbolicName"); //$NON-NLS-1$
				// Example: a symbolic name "my.nodes" becomes "my.nodes; singleton:=true"; a name
				// already holding "singleton:=" is left untouched even if its value is false.
				if (!symbolicNameValue.contains(SINGLETON)) {
					manifestNeedsRewriting = true;
					bundleSymbolicNameModified = true;
					symbolicNameValue += "; " + SINGLETON + "true"; //$NON-NLS-1$ //$NON-NLS-2$
				}

				// The manifest is written only when a header changed, so an up-to-date file is not
				// touched.
				if (manifestNeedsRewriting) {
					if (requireBundlesModified)
						attributes.putValue("Require-Bundle", requireBundlesValue); //$NON-NLS-1$
					if (bundleSymbolicNameModified)
						attributes.putValue("Bundle-SymbolicName", symbolicNameValue); //$NON-NLS-1$

					ManifestFileHelper.writeManifest(mf, manifestFile, true, monitor);
				}
			}
		}

		// PART II - then update plugin.xml
		if (!pluginXmlFile.exists())
			return;

		// A null document means the file could not be parsed, and plugin.xml is then left as it
		// is.
		final Document xmlDocument = XMLFileHelper.parseXML(pluginXmlFile);
		if (xmlDocument == null)
			return;

		boolean anyModificationMade = false;

		Element root = xmlDocument.getDocumentElement();
		// Only a root element named plugin is treated as a descriptor; anything else is left
		// unchanged.
		if (!root.getTagName().equals("plugin"))
			return;
		
		boolean foundContextHelpContributions = false;
		boolean foundApiNodesDeclarations = false;
		// don't check if pluginspace declaration exists
		boolean foundPDHelpContributions = false;
		// Only direct children of the root are scanned, so an extension element nested deeper is
		// not seen and a duplicate would be added.
		final NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			final Node n = children.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;

			final Element e = (Element) n;
			// look for extension nodes
			if (e.getTagName().equals("extension")) { //$NON-NLS-1$
				final String point = e.getAttribute("point"); //$NON-NLS-1$
				// An existing help contexts extension may be upgraded in place; it counts as a
				// change only when the helper reports that it renamed something.
				if (point.equals("org.eclipse.help.contexts")) { //$NON-NLS-1$
					// upgrade if necessary
					foundContextHelpContributions = true;
					if (XMLFileHelper.renameHelpContextAttribute(e))
						anyModificationMade = true;
				} else if (point.equals("com.ibm.etools.mft.api.nodes")) { //$NON-NLS-1$
					foundApiNodesDeclarations = true;
				} else if (point.equals("com.ibm.etools.mft.util.ui.pdHelpContentProviders")) { //$NON-NLS-1$
					foundPDHelpContributions = true;
				}
			}
		}

		// Additions are made after the scan, so the live child list is not grown while it is being
		// walked.
		if (!foundContextHelpContributions) {
			anyModificationMade = true;
			// In this branch the id comes from the manifest's Bundle-SymbolicName, read back after
			// the manifest was possibly just rewritten above.
			XMLFileHelper.addHelpContextExtensionPoint(xmlDocument,
				root, getPluginID(project));
		}

		if (!foundApiNodesDeclarations) {
			anyModificationMade = true;
			XMLFileHelper.addApiNodesExtensionPoint(xmlDocument, root);
		}

		// The PD help extension is added only when PDHelpFileUtil reports the help file exists in
		// the project.
		if (!foundPDHelpContributions && PDHelpFileUtil.doesPDHelpFileExists(project)) {
			anyModificationMade = true;
			XMLFileHelper.addPDHelpContributionExtensionPoint(xmlDocument, root);
		}

		// All changes are written in one pass at the end.
		if (anyModificationMade)
			XMLFileHelper.writeXML(xmlDocument, pluginXmlFile, true, monitor);
	}

	/**
	 * Used when the project has no manifest, so dependencies are kept in plugin.xml's requires
	 * element as well as the extensions handled by the manifest branch.
	 */
	private static void buildPluginXMLOnly(IProject project,
			IProgressMonitor monitor, final IFile pluginXmlFile) {
		if (!pluginXmlFile.exists())
			return;

		final Document xmlDocument = XMLFileHelper.parseXML(pluginXmlFile);
		if (xmlDocument == null)
			return;

		boolean anyModificationMade = false;

		Element root = xmlDocument.getDocumentElement();
		if (!root.getTagName().equals("plugin"))
			return;
		
		boolean foundImports = false;
		boolean foundContextHelpContributions = false;
		boolean foundApiNodesDeclarations = false;
		// don't check if pluginspace declaration exists
		boolean foundPDHelpContributions = false;
		
		// The first element child marks where a new requires block is inserted; if the root has no
		// element children it stays null, and insertBefore with a null reference appends at the
		// end, per the DOM standard.
		Element firstChild = null;
		// collect imports, add missing imports
		final NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			final Node n = children.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;

			final Element e = (Element) n;
			if (firstChild == null)
				firstChild = e;

			// look for requires and extensions nodes
			if (e.getTagName().equals("requires")) { //$NON-NLS-1$
				// Each requires element is checked on its own, so with two of them the missing
				// imports are added to each.
				foundImports = true;
				
				final Set importedPlugins = XMLFileHelper.collectAndUpdateImports(
						anyModificationMade, e, REQUIRED_IMPORTS);
				// Any required id absent from the imports collected for this element is appended
				// as a full import with plugin, version and match attributes.
				for (int j = 0; j < REQUIRED_IMPORTS.length; j++)
					if (!importedPlugins.contains(REQUIRED_IMPORTS[j][0])) {
						anyModificationMade = true;
						
						final Element newImport = xmlDocument.createElement("import"); //$NON-NLS-1$
						newImport.setAttribute("plugin", REQUIRED_IMPORTS[j][0]); //$NON-NLS-1$
						newImport.setAttribute("version", REQUIRED_IMPORTS[j][1]); //$NON-NLS-1$
						newImport.setAttribute("match", REQUIRED_IMPORTS[j][2]); //$NON-NLS-1$
						e.appendChild(newImport);
					}
			} else if (e.getTagName().equals("extension")) { //$NON-NLS-1$
				final String point = e.getAttribute("point"); //$NON-NLS-1$
				if (point.equals("org.eclipse.help.contexts")) { //$NON-NLS-1$
					// upgrade if necessary
					foundContextHelpContributions = true;
					if (XMLFileHelper.renameHelpContextAttribute(e))
						anyModificationMade = true;
				} else if (point.equals("com.ibm.etools.mft.api.nodes")) { //$NON-NLS-1$
					foundApiNodesDeclarations = true;
				} else if (point.equals("com.ibm.etools.mft.util.ui.pdHelpContentProviders")) { //$NON-NLS-1$
					foundPDHelpContributions = true;
				}
			}
		}

		if (!foundImports) {
			anyModificationMade = true;

			final Element newRequires = xmlDocument.createElement("requires"); //$NON-NLS-1$
			// The requires block goes first among the elements, and both comments are then
			// inserted before it, giving the order: generated comment, not-preserved comment,
			// requires.
			root.insertBefore(newRequires, firstChild);
			
			final Comment c = xmlDocument.createComment(NodeToolingStrings.PluginNodeBuilder_msg_generated);
			root.insertBefore(c, newRequires);

			final Comment c1 = xmlDocument.createComment(NodeToolingStrings.PluginNodeBuilder_msg_notPreserved);
			root.insertBefore(c1, newRequires);

			// A freshly created requires block receives every required import.
			for (int j = 0; j < REQUIRED_IMPORTS.length; j++) {
				final Element newImport = xmlDocument.createElement("import"); //$NON-NLS-1$
				newImport.setAttribute("plugin", REQUIRED_IMPORTS[j][0]); //$NON-NLS-1$
				newImport.setAttribute("version", REQUIRED_IMPORTS[j][1]); //$NON-NLS-1$
				newImport.setAttribute("match", REQUIRED_IMPORTS[j][2]); //$NON-NLS-1$
				newRequires.appendChild(newImport);
			}
		}
		
		if (!foundContextHelpContributions) {
			anyModificationMade = true;
			XMLFileHelper.addHelpContextExtensionPoint(xmlDocument,
				root, getPluginID(project));
		}

		if (!foundApiNodesDeclarations) {
			anyModificationMade = true;
			XMLFileHelper.addApiNodesExtensionPoint(xmlDocument, root);
		}

		if (!foundPDHelpContributions && PDHelpFileUtil.doesPDHelpFileExists(project)) {
			anyModificationMade = true;
			XMLFileHelper.addPDHelpContributionExtensionPoint(xmlDocument, root);
		}

		if (anyModificationMade)
			XMLFileHelper.writeXML(xmlDocument, pluginXmlFile, true, monitor);
	}

	/**
	 * Ensures bin.includes covers the standard entries and, when a PD help file exists, PDHelp.xml
	 * too; nothing happens if build.properties is missing or cannot be read. A missing standard
	 * entry replaces the whole value rather than extending it.
	 */
	static void buildBuildProperties(IProgressMonitor monitor, IProject project) {
		final IFile buildPropertiesFile = project.getFile(new Path(BUILD_PROPERTIES));
		if (!buildPropertiesFile.exists())
			return;
		
		final Properties mf = PropertiesFileHelper
				.readProperties(buildPropertiesFile, monitor);
		if (mf == null)
			return;

		final String includeSections = mf.getProperty(BIN_INDLUDES);
		// Example: an existing value "a,b" is replaced by exactly BIN_INDLUDES_VALUE, dropping a
		// and b.
		if ((includeSections == null) || !includeSections.contains(BIN_INDLUDES_VALUE)) {
			mf.setProperty(BIN_INDLUDES, BIN_INDLUDES_VALUE);
			PropertiesFileHelper.writeProperties(mf, buildPropertiesFile,
				monitor, null, true);
		}
		if (PDHelpFileUtil.doesPDHelpFileExists(project)) {
			// This test uses the value read before the first rewrite, so with value "a,b" and a
			// help file present the file is written twice, ending as BIN_INDLUDES_VALUE followed
			// by ",PDHelp.xml".
			if (includeSections == null || !includeSections.contains("PDHelp.xml")) { //$NON-NLS-1$
				mf.setProperty("bin.includes", BIN_INDLUDES_VALUE + "," + "PDHelp.xml"); //$NON-NLS-1$ //$NON-NLS-2$
				PropertiesFileHelper.writeProperties(mf, buildPropertiesFile, monitor, null, true);
			}
		}
	}

	/**
	 * Rebuilds the inputtable flows extension in the given plugin.xml document and returns the
	 * same document, or null when the root is not plugin. Any first existing declaration is
	 * removed, then one flow element per qualifying flow file of the project is added; if no flow
	 * qualifies the extension is created at all, so the declaration disappears.
	 */
	public static Document updateInputableFlowExtension(IProject project, Document document) {
		final Element root = document.getDocumentElement();
		if (!root.getTagName().equals("plugin")) //$NON-NLS-1$
			return null;

		final NodeList children = root.getChildNodes();
		boolean foundFlowDeclaration = false;
		for (int i = 0; i < children.getLength(); i++) {
			final Node n = children.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;

			final Element e = (Element) n;
			if (e.getTagName().equals("extension") && //$NON-NLS-1$
					e.getAttribute("point").equals("com.ibm.etools.mft.api.inputtableFlows")) { //$NON-NLS-1$ //$NON-NLS-2$
				foundFlowDeclaration = true;
				// Breaking right after removal keeps the loop from indexing a live list that has
				// just shrunk; only the first matching extension is removed.
				root.removeChild(n);
				break;
			}
		}

		Element extensionElement = null;
		// The manager's result is cast through a raw Collection so it can be iterated as
		// WorkspaceUDN.
		for (WorkspaceUDN udn : (Collection<WorkspaceUDN>) (Collection) UDNManager.getUDNsForProject(project.getName())) {
			if (!udn.getSymbol().endsWith(UDNManager.MSGFLOW))
				continue;

			if (BrokerRuntimeManager.checkInputtness(udn.getFile())) { // the rule of MessageFlowCompiler (left out of 154_etools)
				// The extension element is created lazily on the first qualifying flow, with the
				// flag telling the helper whether an earlier declaration was found.
				if (extensionElement == null)
					extensionElement = XMLFileHelper.addInputableFlowExtensionPoint(
							document, root, foundFlowDeclaration == false);
				final Element flow = document.createElement("flow"); //$NON-NLS-1$
				flow.setAttribute("uri", udn.getSymbol()); //$NON-NLS-1$
				extensionElement.appendChild(flow);
			}
		}

		return document;
	}

	/**
	 * Rebuilds the pluginspace extension, replacing the first existing one, and returns the same
	 * document or null when the root is not plugin. Unlike the inputable flow extension it is
	 * always recreated, with one directory element listing each qualifying file, even when that
	 * list is empty.
	 */
	public static Document updatePluginSpaceExtension(IProject project, Document document) {
		final Element root = document.getDocumentElement();
		if (!root.getTagName().equals("plugin")) //$NON-NLS-1$
			return null;

		final NodeList children = root.getChildNodes();
		boolean foundExtension = false;
		for (int i = 0; i < children.getLength(); i++) {
			final Node n = children.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;

			final Element e = (Element) n;
			if (e.getTagName().equals("extension") && //$NON-NLS-1$
					e.getAttribute("point").equals("com.ibm.etools.mft.uri.pluginspace")) { //$NON-NLS-1$ //$NON-NLS-2$
				foundExtension = true;
				root.removeChild(n);
				break;
			}
		}

		final Element extensionElement = XMLFileHelper.addPluginspaceExtensionPoint(
				document, root, foundExtension == false);

		// Keys are project-relative paths; the map is a HashMap, so the order of file elements is
		// not fixed between builds.
		final Map files = getPluginspacePaths(project);
		final Element directory = document.createElement("directory"); //$NON-NLS-1$
		for (Iterator i = files.keySet().iterator(); i.hasNext();) {
			final IPath path = (IPath) i.next();
			final Element file = document.createElement("file"); //$NON-NLS-1$
			file.setAttribute("name", path.toString()); //$NON-NLS-1$
			// The value is the file's charset, or null when looking it up failed.
			file.setAttribute("encoding", (String) files.get(path)); //$NON-NLS-1$
			directory.appendChild(file);
		}
		extensionElement.appendChild(directory);
		
		return document;
	}
	
	/**
	 * Walks the container recursively, collecting project-relative paths of qualifying files
	 * mapped to their charset. When the member list cannot be read, an error is posted and an
	 * empty map is returned for that container, so the walk continues with its siblings.
	 */
	private static Map<IPath, String> getPluginspacePaths(IContainer container) {
		IResource[] children = null;
		try {
			children = container.members();
		} catch (CoreException e) {
			final IStatus status = e.getStatus();
			UtilityPlugin.getInstance().postError(800,
					NodeToolingStrings.PluginNodeBuilder_exception_readProject,
					new Object[] { e.getClass().getName() }, 
					new Object[] { e.getClass().getName(), e.getMessage() }, e, status);
		}

		final Map paths = new HashMap<IPath, String>();
		if (children == null) {
			return paths;
		}

		// iterate the folder resources maintaining the directory hierarchy
		for (int i = 0; i < children.length; i++) {
			if (children[i].getType() == IResource.FILE) {
				final IFile file = (IFile) children[i];
				if (doIncludeInPluginspace(file)) {
					final IPath path = file.getProjectRelativePath();
					try {
						paths.put(path, file.getCharset());
					} catch (CoreException e) {
						// recover by recording no encoding
						paths.put(path, null);						
					}
				}
			} else if (children[i].getType() == IResource.FOLDER) {
				final IFolder folder = (IFolder) children[i];
				// Paths are project-relative, so results merged from subfolders cannot overwrite
				// one another's keys.
				if (!doExcludeFromPluginsPace(folder)) {
					final Map files = getPluginspacePaths(folder);
					paths.putAll(files);
				}
			}
		}
		
		return paths;
	}

	/**
	 * Example: flows/Main.msgflow qualifies only if UDNManager also reports it as a workspace UDN,
	 * while Main.MSGFLOW fails the case-sensitive extension check.
	 */
	private static boolean doIncludeInPluginspace(IFile file) {
		// check if filename matched INCLUDED_PLUGINSPACE_FILE_EXTENSIONS
		final String fileExtension = file.getFileExtension();
		if ((fileExtension == null) || !INCLUDED_PLUGINSPACE_FILE_EXTENSIONS.contains(fileExtension))
			return false;
		
		// check if it is a workspace UDN
		return UDNManager.isWorkspaceUDN(file);
	}

	private static boolean doExcludeFromPluginsPace(IFolder folder) {
 		final String folderName = folder.getName();
 		// only filter the top level folders
 		if (folder.getParent() != folder.getProject())
 			return false;
 		
 		return EXCLUDED_PLUGINSPACE_FOLDERS.contains(folderName.toLowerCase());
 	}

	/**
	 * Returns the plug-in id from the manifest when it exists, otherwise the id attribute of
	 * plugin.xml's root; null when the relevant file is missing, unreadable or not rooted at
	 * plugin. From the manifest, the symbolic name is cut at its first ';', so "my.nodes;
	 * singleton:=true" yields "my.nodes".
	 */
	static String getPluginID(IProject project) {
		final IFile manifestFile = project.getFile("META-INF/MANIFEST.MF"); //$NON-NLS-1$
		String pluginID = null;
		
		if (manifestFile.exists()) {
			final Manifest mf = ManifestFileHelper.parseManifestFile(manifestFile);
			if (mf == null)
				return null;
	
			final Attributes attributes = mf.getMainAttributes();
			final String symbolicName = attributes.getValue("Bundle-SymbolicName"); //$NON-NLS-1$
			final int index = symbolicName.indexOf(';');
			if (index > -1)
				pluginID = symbolicName.substring(0, index);
			else
				pluginID = symbolicName;
		} else {
			final IFile pluginXmlFile = project.getFile("plugin.xml"); //$NON-NLS-1$
			if (!pluginXmlFile.exists())
				return null;
	
			final Document pluginXmlDocument = XMLFileHelper.parseXML(pluginXmlFile);
			if (pluginXmlDocument == null)
				return null;
	
			final Element root = pluginXmlDocument.getDocumentElement();
			if (!root.getTagName().equals("plugin"))
				return null;
			
			pluginID = root.getAttribute("id");
		}
		
		return pluginID;
	}

	/**
	 * Lists the required plug-ins from Require-Bundle in the manifest or, without a manifest, from
	 * plugin.xml imports, leaving out plug-ins that exist as workspace projects. Any missing or
	 * unreadable file yields the set collected so far, often empty.
	 */
	public static Set<String> getRequiredBundles(IProject project) {
		final Set<String> requiredBundles = new HashSet();

		// pick up manifest
		final IFile manifestFile = project.getFile("META-INF/MANIFEST.MF"); //$NON-NLS-1$
		if (manifestFile.exists()) {
			final Manifest mf = ManifestFileHelper.parseManifestFile(manifestFile);
			if (mf == null)
				return requiredBundles;
	
			final String requiredBundlesValue = mf.getMainAttributes()
				.getValue("Require-Bundle");  //$NON-NLS-1$
			final Map bundles = ManifestFileHelper.parseRequiredBundles(requiredBundlesValue);
			for (Iterator i = bundles.keySet().iterator(); i.hasNext();) {
				final String pluginName = (String) i.next();
				// The name is wrapped as a platform plug-in URI so addPluginId can extract it back
				// through PlatformProtocol; a name it cannot parse is dropped there.
				final String pluginId = "platform:/plugin/" + pluginName; //$NON-NLS-1$
				addPluginId(requiredBundles, pluginId);
			}
		} else {
			// look for the dependence in the plugin.xml
			final IFile pluginXmlFile = project.getFile(PLUGIN_XML);
			if (!pluginXmlFile.exists())
				return requiredBundles;
	
			final Document xmlDocument = XMLFileHelper.parseXML(pluginXmlFile);
			if (xmlDocument == null)
				return requiredBundles;
	
			final Element root = xmlDocument.getDocumentElement();
			if (!root.getTagName().equals("plugin")) //$NON-NLS-1$
				return requiredBundles;
			
			// getElementsByTagName searches all descendants, unlike the build methods that look
			// only at direct children of the root.
			final NodeList children = root.getElementsByTagName("requires"); //$NON-NLS-1$
			for (int i = 0; i < children.getLength(); i++) {
				final Node node = children.item(i);
				if (node.getNodeType() != Node.ELEMENT_NODE)
					continue;
				
				final Element requires = (Element) node;
				final NodeList imports = requires.getElementsByTagName("import"); //$NON-NLS-1$
				for (int j = 0; j < imports.getLength(); j++) {
					final Node importNode = imports.item(j);
					if (importNode.getNodeType() == Node.ELEMENT_NODE) {
						final String pluginName = ((Element) importNode).getAttribute("plugin"); //$NON-NLS-1$
						final String pluginId = "platform:/plugin/" + pluginName; //$NON-NLS-1$
						addPluginId(requiredBundles, pluginId);
					}
				}
			}
		}
		
		return requiredBundles;
	}

	/**
	 * Adds the plug-in id parsed from the platform URI unless parsing yields null or the plug-in
	 * is a workspace project; the set ignores duplicates.
	 */
	private static void addPluginId(final Set<String> requiredBundles,
			final String pluginId) {
		final String pluginName = PlatformProtocol.getPluginId(pluginId);
		if (pluginName == null)
			return;
		if (UDNUtils.pluginExistInTheWorkspace(pluginName))
			// ignore plugins that exist as projects in the workspace
			return;

		requiredBundles.add(pluginName);
	}

	/**
	 * Unlike buildBuildProperties, this works when build.properties is missing, starting from
	 * empty properties, and it appends the standard entries instead of replacing the value.
	 */
	public static void updateBuildProperties(IProject project) {
		final IFile buildPropertiesFile = project
				.getFile(new Path(BUILD_PROPERTIES));
		Properties mf;
		if (buildPropertiesFile.exists())
			mf = PropertiesFileHelper.readProperties(buildPropertiesFile,
					new NullProgressMonitor());
		else
			mf = new Properties();

		final String includeSections = mf.getProperty(BIN_INDLUDES);
		if (includeSections == null
				|| !includeSections.contains(BIN_INDLUDES_VALUE)) {
			String newIncludeSections = includeSections;
			if (newIncludeSections == null)
				 newIncludeSections = ""; //$NON-NLS-1$
			// Example: with no prior value the result starts with a comma, ",META-INF/,..."; with
			// "a" it becomes "a,META-INF/,...".
			newIncludeSections = newIncludeSections + "," + BIN_INDLUDES_VALUE; //$NON-NLS-1$

			mf.setProperty(BIN_INDLUDES, newIncludeSections);
			PropertiesFileHelper.writeProperties(mf, buildPropertiesFile,
					new NullProgressMonitor(), null, false);
		}

	}
}
