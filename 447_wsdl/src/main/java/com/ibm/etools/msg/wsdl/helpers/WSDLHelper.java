package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.util.PathHelper;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Body;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.common.uriresolver.internal.util.URIHelper;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.binding.mime.internal.impl.MIMEMultipartRelatedImpl;
import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFactoryImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;

public class WSDLHelper {

	public static final String copyright = "Licensed Material - Property of "
			+ "Example Corp. 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2016 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Single instance returned by getInstance; every caller shares it, and with it the traversal
	 * state held in the instance fields below.
	 */
	private static WSDLHelper fInstance = new WSDLHelper();

	private static XSDFactory fXSDFactory = XSDFactory.eINSTANCE;
	/**
	 * Inserted before the file extension of generated inline schema names and followed by a
	 * counter starting at 1. If the helper calls in appendSuffix leave the name as it is, a WSDL
	 * serialized as Orders.wsdl gives Orders_InlineSchema1.wsdl for its first inline schema.
	 */
	public final static String INLINE_SUFFIX = "_InlineSchema"; //$NON-NLS-1$

	/**
	 * Inline schemas found or created during the current run, in visit order. traverse replaces
	 * the list, and the emit flags, folder moves, directive additions and updateServiceDirectives
	 * all iterate over it.
	 */
	public List<XSDSchema> inlineSchemas; // This will hold all traversed Inline Schemas

	/**
	 * Result of the current run; addSchemaToList appends each new entry, and the list is looked up
	 * by schema, by name and namespace, or by path.
	 */
	public XGenSchemaFileList fSchemaList;

	/**
	 * fMsgSet holds the destination folder only when it is a message set folder; it selects the
	 * mxsd extension for the root lookup and is copied onto every entry. fFolder is the
	 * destination folder and the base for schemas that resolve into a plugin in projects that are
	 * not broker projects.
	 */
	private IFolder fMsgSet, fFolder;
	private IProject fProject;
	/**
	 * When true, updateServiceDirectives leaves the schemaLocation of inline schema directives
	 * unchanged.
	 */
	private boolean isKeepOriginalFolderStructure = false;
	private boolean debugging = false;

	/**
	 * Shared resource set that loadXSDSchema loads into; traverse replaces it at the start of each
	 * run and analyseDefinition clears its resources.
	 */
	public static URIResourceSet uriResourceSet = new URIResourceSet();

	/**
	 * URL-decoded locations of schemas that traverseSchema has already entered, so a schema
	 * reached through several directives or through a cycle is processed once per run.
	 */
	private HashSet<IPath> fTraversedSchemas;

	/**
	 * Maps each walked schema to the target namespaces of types and elements it uses from outside
	 * its own namespace, as filled by addNamespaceToSchema; traverse uses it to add directives
	 * from that schema to the inline schema that declares each namespace.
	 */
	public HashMap<XSDSchema, HashSet<String>> inlineTargetSchemaMap; // Will hold the Inline Schemas that need to be
																		// included

	private static String TAG_RPC = "rpc"; //$NON-NLS-1$

	/**
	 * Placeholder namespace that overrideTEMPURINamespace replaces; only exact string matches,
	 * including the trailing slash, are replaced.
	 */
	private static String TEMPURI = "http://tempuri.org/"; //$NON-NLS-1$

	public static WSDLHelper getInstance() {
		return fInstance;
	}

	/**
	 * Uses the folder's own project as the project and null as the serialized name, so the WSDL
	 * keeps the name its entry derives.
	 */
	public XGenSchemaFileList traverse(Definition definition, IFolder containingFolder) {
		return traverse(definition, null, containingFolder.getProject(), containingFolder, false);
	}

	/**
	 * Like the folder-only variant, but the root WSDL entry is serialized under
	 * serializedFileName.
	 */
	public XGenSchemaFileList traverse(Definition definition, String serializedFileName,
			IFolder destinationFolder) {
		return traverse(definition, serializedFileName, destinationFolder.getProject(), destinationFolder, false);
	}

	public XGenSchemaFileList traverse(Definition definition, IProject project, IFolder destinationFolder) {
		return traverse(definition, project, destinationFolder, false);
	}

	/**
	 * emittable true marks every inline schema entry as not emittable after the walk (see
	 * updateEmitFlag).
	 */
	public XGenSchemaFileList traverse(Definition definition, IProject project, IFolder destinationFolder,
			boolean emittable) {
		return traverse(definition, null, project, destinationFolder, emittable);
	}

	public XGenSchemaFileList traverse(Definition definition, String serializedFileName, IProject project,
			IFolder destinationFolder, boolean emittable) {
		return traverse(definition, serializedFileName, project, destinationFolder, emittable, false);
	}

	public XGenSchemaFileList traverse(Definition definition, String serializedFileName, IProject project,
			IFolder destinationFolder, boolean emittable, boolean isCustomEntrypoint) {
		return traverse(definition, serializedFileName, project, destinationFolder, emittable, false, false);
	}

	public XGenSchemaFileList traverse(Definition definition, String serializedFileName, IProject project,
			IFolder destinationFolder, boolean emittable, boolean isCustomEntrypoint,
			boolean keepOriginalWsdlTargetNamespace) {
		// A fresh resource set keeps schemas loaded by an earlier run from being reused through
		// loadXSDSchema.
		uriResourceSet = new URIResourceSet();
		fSchemaList = null;
		// Entries get the message set folder only when the destination is one; for broker projects
		// it is set back to null just below.
		fMsgSet = MessageSetUtils.isMessageSetFolder(destinationFolder) ? destinationFolder : null;
		fProject = project;
		fFolder = destinationFolder;
		// The container starts as the project and is narrowed to the message folder for message
		// set projects, or to the destination folder for broker projects when one is given.
		IContainer contain = project;

		if (WorkspaceHelper.isMessageSetProject(project)) {
			contain = WorkspaceHelper.getMessageFolder(project);
		} else if (WorkspaceHelper.isMessageBrokerProject(project)) {
			fMsgSet = null;
			if (fFolder != null) {
				contain = fFolder;
			}
		}

		// The placeholder namespace is replaced before the walk, so the entries and schemas built
		// below already carry the new namespace.
		if (keepOriginalWsdlTargetNamespace) {
			overrideTEMPURINamespace(definition);
		}

		IPath wsdlProjectPath = DeployableWSDLHelper.getWSDLProjectPath(definition.getDocumentBaseURI());
		if (wsdlProjectPath != null) {
			if (wsdlProjectPath.segmentCount() > 2) {
				IProject tmp = ResourcesPlugin.getWorkspace().getRoot().getProject(wsdlProjectPath.segment(0));
				if (tmp.exists()) {
					int changeAnyway = 1;
					// Only for message set targets, the container becomes the WSDL's own folder.
					// For example, a WSDL path P/msg/sub/a.wsdl (4 segments) with message folder
					// msg gives courtney = 1, removing 1 + 1 segments leaves sub/a.wsdl, dropping
					// the file name leaves sub, and contain becomes project folder sub.
					if (WorkspaceHelper.isMessageSetProject(project)) {
						IPath x = WorkspaceHelper.getMessageFolder(project).getProjectRelativePath();
						int courtney = x.matchingFirstSegments(wsdlProjectPath.removeFirstSegments(1));
						wsdlProjectPath = wsdlProjectPath.removeFirstSegments(changeAnyway + courtney);
						wsdlProjectPath = wsdlProjectPath.removeLastSegments(1);
						contain = project.getFolder(wsdlProjectPath);
					}
				}
			}
		}

		// Cleared per run so schemas visited by an earlier traversal are walked again.
		fTraversedSchemas = new HashSet<IPath>();

		// With a null project nothing is walked and the method returns null, because fSchemaList
		// was cleared above.
		if (project != null) {
			inlineSchemas = new ArrayList<XSDSchema>();
			fSchemaList = new XGenSchemaFileList();
			inlineTargetSchemaMap = new HashMap<XSDSchema, HashSet<String>>();
			// Fills fSchemaList, inlineSchemas and inlineTargetSchemaMap; the steps below depend
			// on all three.
			traverseDefinition(definition, contain, serializedFileName, null);

			// Connect the rootwsdl file object to the definition's rootwsdl file object
			String baseuri = WorkbenchUtil.getWSDLNameFromRemoteURL(definition.getDocumentBaseURI());
			String ns = definition.getTargetNamespace();
			IPath tmp2 = new Path(baseuri);

			// The root entry is found by the WSDL file name and target namespace. If it was stored
			// under a derived schema name, a second lookup swaps the extension, e.g. Orders.wsdl
			// becomes Orders.xsd, or Orders.mxsd when a message set folder is the target.
			XGenSchemaFile root = fSchemaList.getItem(tmp2.lastSegment(), ns);

			if (root == null && "wsdl".equals(tmp2.getFileExtension())) { //$NON-NLS-1$
				IPath depTmp = tmp2.removeFileExtension()
						.addFileExtension(fMsgSet == null ? "xsd" : "mxsd"); //$NON-NLS-1$ //$NON-NLS-2$
				root = fSchemaList.getItem(depTmp.lastSegment(), ns);
			}

			// The root is written out unless the caller supplies its own entry point.
			root.setEmittable(!isCustomEntrypoint);

			// Folders are compared by their string form. The cannot-update flag is cleared for the
			// setFolder call and set again afterwards, so each entry ends with the flag set as
			// before.
			if (contain instanceof IFolder) {
				if (root.getFolder() == null || !root.getFolder().toString().equals(contain.toString())) {
					root.setCannotUpdateFolder(false);
					root.setFolder((IFolder) contain);
					if (serializedFileName != null) {
						root.setSerializedFileName(serializedFileName);
					}
					root.setCannotUpdateFolder(true);
				}

				for (XSDSchema schema : inlineSchemas) {
					XGenSchemaFile file = fSchemaList.getItem(schema);
					if (file != null) {
						if (file.getFolder() == null
								|| !file.getFolder().toString().equals(contain.toString())) {
							file.setCannotUpdateFolder(false);
							file.setFolder((IFolder) contain);
							file.setCannotUpdateFolder(true);
						}
					}
				}
			}
			// Runs after the folder moves because it reads each entry's MSD file path and
			// overwrites folders and schema location paths relative to contain.
			calculateRelativePaths(contain, root);

			if (emittable) {
				updateEmitFlag();
			}

			// Now add the import/include statements from the main schema to the inline schemas or
			// from the inline schemas to other inline schemas
			for (Map.Entry<XSDSchema, HashSet<String>> entry : inlineTargetSchemaMap.entrySet()) {
				for (String targetNS : entry.getValue()) {
					for (XSDSchema str : inlineSchemas) {
						if ((targetNS != null || str.getTargetNamespace() != null) && (targetNS == null
								|| !targetNS.equals(str.getTargetNamespace()))) {
							continue;
						}
						addImportOrIncludeStatement(entry.getKey(), str, definition);
						break;
					}
				}
			}

			// Update Service directives
			updateServiceDirectives(root, definition);
		}

		return fSchemaList;
	}

	/**
	 * Same setup and post-processing as traverse, but walks with analyseDefinition, which does not
	 * follow WSDL imports. It does not replace uriResourceSet, does not rewrite the placeholder
	 * namespace and does not run calculateRelativePaths, and fMsgSet is only reset for broker
	 * projects, so otherwise it keeps whatever value the previous run left.
	 */
	public XGenSchemaFileList getXGenSchemaFileList(Definition definition, String serializedFileName,
			IProject project, IFolder destinationFolder, boolean emittable, boolean isCustomEntrypoint) {
		fSchemaList = null;
		fProject = project;
		fFolder = destinationFolder;
		IContainer contain = project;

		if (WorkspaceHelper.isMessageSetProject(project)) {
			contain = WorkspaceHelper.getMessageFolder(project);
		} else if (WorkspaceHelper.isMessageBrokerProject(project)) {
			fMsgSet = null;
			if (fFolder != null) {
				contain = fFolder;
			}
		}

		IPath wsdlProjectPath = DeployableWSDLHelper.getWSDLProjectPath(definition.getDocumentBaseURI());
		if (wsdlProjectPath != null) {
			if (wsdlProjectPath.segmentCount() > 2) {
				IProject tmp = ResourcesPlugin.getWorkspace().getRoot().getProject(wsdlProjectPath.segment(0));
				if (tmp.exists()) {
					int changeAnyway = 1;
					if (WorkspaceHelper.isMessageSetProject(project)) {
						IPath x = WorkspaceHelper.getMessageFolder(project).getProjectRelativePath();
						int courtney = x.matchingFirstSegments(wsdlProjectPath.removeFirstSegments(1));
						wsdlProjectPath = wsdlProjectPath.removeFirstSegments(changeAnyway + courtney);
						wsdlProjectPath = wsdlProjectPath.removeLastSegments(1);
						contain = project.getFolder(wsdlProjectPath);
					}
				}
			}
		}

		fTraversedSchemas = new HashSet<IPath>();

		if (project != null) {
			inlineSchemas = new ArrayList<XSDSchema>();
			fSchemaList = new XGenSchemaFileList();
			inlineTargetSchemaMap = new HashMap<XSDSchema, HashSet<String>>();
			analyseDefinition(definition, contain, serializedFileName, null);

			// Connect the rootwsdl file object to the definition's rootwsdl file object
			String baseuri = WorkbenchUtil.getWSDLNameFromRemoteURL(definition.getDocumentBaseURI());
			String ns = definition.getTargetNamespace();
			IPath tmp2 = new Path(baseuri);

			XGenSchemaFile root = fSchemaList.getItem(tmp2.lastSegment(), ns);

			if (root == null && "wsdl".equals(tmp2.getFileExtension())) { //$NON-NLS-1$
				IPath depTmp = tmp2.removeFileExtension()
						.addFileExtension(fMsgSet == null ? "xsd" : "mxsd"); //$NON-NLS-1$ //$NON-NLS-2$
				root = fSchemaList.getItem(depTmp.lastSegment(), ns);
			}

			root.setEmittable(!isCustomEntrypoint);

			if (contain instanceof IFolder) {
				if (root.getFolder() == null || !root.getFolder().toString().equals(contain.toString())) {
					root.setCannotUpdateFolder(false);
					root.setFolder((IFolder) contain);
					root.setCannotUpdateFolder(true);
				}

				for (XSDSchema schema : inlineSchemas) {
					XGenSchemaFile file = fSchemaList.getItem(schema);
					if (file.getFolder() == null
							|| !file.getFolder().toString().equals(contain.toString())) {
						file.setCannotUpdateFolder(false);
						file.setFolder((IFolder) contain);
						file.setCannotUpdateFolder(true);
					}
				}
			}

			if (emittable) {
				updateEmitFlag();
			}

			// Now add the import/include statements from the main schema to the inline schemas or
			// from the inline schemas to other inline schemas
			for (Map.Entry<XSDSchema, HashSet<String>> entry : inlineTargetSchemaMap.entrySet()) {
				for (String targetNS : entry.getValue()) {
					for (XSDSchema str : inlineSchemas) {
						// Unlike traverse, a match here needs a namespace string equal to the
						// inline schema's target namespace.
						if (targetNS.equals(str.getTargetNamespace())) {
							addImportOrIncludeStatement(entry.getKey(), str, definition);
							break;
						}
					}
				}
			}

			// Update Service directives
			updateServiceDirectives(root, definition);
		}

		return fSchemaList;
	}

	/**
	 * Inline schemas are referenced from the root schema rather than emitted as entry points, so
	 * their entries are marked not emittable.
	 */
	private void updateEmitFlag() {
		for (XSDSchema schema : inlineSchemas) {
			XGenSchemaFile file = fSchemaList.getItem(schema);
			file.setEmittable(false);
		}
	}

	/*
	 * Appends a list of XSD file Path names to the folder hierarchy provided by contain If the Inline schema does not
	 * have a location, appends _InlineSchemaXX to the file name The WSDL File (definition.getDocumentBaseURI()) gets the
	 * serialized File Name given by serializedFileName parameter If serializedSchemaFileName is null, then the
	 * serialized file name of the WSDL's schema file entry is used
	 */
	public void traverseDefinition(Definition definition, IContainer contain, String serializedFileName,
			HashSet<Definition> traversed) {
		// Starts with an empty list of visited definitions shared by the whole recursion.
		traverseDefinition(definition, contain, serializedFileName, traversed, new ArrayList());
	}

	public void traverseDefinition(Definition definition, IContainer contain, String serializedFileName,
			HashSet<Definition> traversed, List<Definition> traversedDefs) {
		// Two guards stop repeated visits: traversedDefs holds every definition entered during
		// this recursion and is also searched by location in isLocationVisited, while traversed is
		// the caller's set, created here when null.
		if (traversedDefs.contains(definition)) {
			return;
		}
		traversedDefs.add(definition);
		if (traversed == null) {
			traversed = new HashSet<Definition>();
		}
		if (traversed.contains(definition)) {
			return;
		}

		traversed.add(definition);
		// The WSDL document itself is represented by an empty schema carrying its namespace and
		// document URI, so addSchemaToList can build and register an entry for it.
		XSDSchema rootSchema = fXSDFactory.createXSDSchema();
		rootSchema.setTargetNamespace(definition.getTargetNamespace());
		rootSchema.setSchemaLocation(definition.getDocumentBaseURI());
		XGenSchemaFile actualRoot = addSchemaToList(rootSchema, false);
		
		// Entries in application or library projects, or in projects that do not exist, are placed
		// in the current container.
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(actualRoot.getProject()) || !actualRoot.getProject().exists()) {
			if (contain instanceof IFolder) {
				actualRoot.setFolder((IFolder) contain);
			}
		}
		
		// With no explicit name the entry keeps its derived serialized name; otherwise the given
		// name replaces it.
		if (serializedFileName == null) {
			serializedFileName = actualRoot.getSerializedFileName();
		}
		if (!serializedFileName.equals(actualRoot.getSerializedFileName())) {
			actualRoot.setSerializedFileName(serializedFileName);
		}

		// Ensure we do not change the serialized name again.
		actualRoot.setCannotUpdateFolder(true);

		// Parse inlined schemas
		Types types = (Types) definition.getTypes();
		String inlineFileName;
		if (types != null) {
			// The counter is shared by all inline schemas of this definition, so they get suffixes
			// 1, 2, 3 and so on, with numbers skipped when a candidate is rejected.
			int count = 1;
			for (XSDSchema tmp : (List<XSDSchema>) types.getSchemas()) {
				// When the WSDL lies in the target project and an inline schema includes an
				// externalized schema, that existing schema is reused under its own location, and
				// continue skips the naming loop.
				IPath loc = DeployableWSDLHelper.getWSDLProjectPath(definition.getDocumentBaseURI());
				if (loc != null) {
					IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(loc.segment(0));
					if (fProject != null && fProject.equals(p)) {
						XSDSchema actualSchema = mergeNewContentWithInlineSchema(definition, tmp, contain, true);
						if (actualSchema != null) {
							XGenSchemaFile schemaFile = fSchemaList.getItem(actualSchema);
							if (schemaFile != null) {
								schemaFile.setCannotUpdateFolder(true);
							}
							inlineSchemas.add(actualSchema);
							walkSchema(actualSchema);
							tmp.setSchemaLocation(actualSchema.getSchemaLocation());
							continue;
						}
					}
				}

				// if the inline schema does not have a location, appending INLINE_SUFFIX to the file name
				boolean isInlineSuffixAppended = false;
				// Tries suffixes with an increasing counter until one is accepted. A candidate is
				// rejected when this schema's location already ends with it, when another inline
				// schema has the same location ignoring extensions, or, in the broker project
				// holding the WSDL, when a file with that name and an xsd extension exists
				// anywhere under contain.
				while (!isInlineSuffixAppended) {
					inlineFileName = INLINE_SUFFIX + (new Integer(count++)).toString();

					// check whether the schema already ends with the inline suffix
					if (!stripExtension(tmp.getSchemaLocation()).endsWith(inlineFileName)) {
						final String schemaLocation = appendSuffix(tmp.getSchemaLocation(),
								serializedFileName, inlineFileName);
						IPath schemaLocationAsPath = new Path(schemaLocation);
						isInlineSuffixAppended = true;
						for (Object o : inlineSchemas) {
							if (o instanceof XSDSchema) {
								XSDSchema schema = (XSDSchema) o;
								IPath path = new Path(schema.getSchemaLocation());
								if (schemaLocation != null && schemaLocationAsPath.removeFileExtension()
										.equals(path.removeFileExtension()) && !tmp.equals(schema)) {
									isInlineSuffixAppended = false;
									break;
								}
							}
						}

						if (isInlineSuffixAppended) {
							// Avoid a name that clashes with an existing .xsd file in the broker project
							final IPath docBase = PathHelper
									.convertToAbsolutePathToWorkspacePath(definition.getDocumentBaseURI());
							if (WorkspaceHelper.isMessageBrokerProject(contain.getProject())
									&& (docBase != null
											&& contain.getProject().getName().equals(docBase.segment(0)))) {
								IPath newLoc = new Path(schemaLocation);
								// The existence check uses an xsd extension, e.g.
								// Orders_InlineSchema1.wsdl is checked as
								// Orders_InlineSchema1.xsd; a name without extension gets xsd
								// added.
								if (newLoc.getFileExtension() != null
										&& !"xsd".equals(newLoc.getFileExtension())) { //$NON-NLS-1$
									newLoc = newLoc.removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
								} else if (newLoc.getFileExtension() == null) {
									newLoc = newLoc.addFileExtension("xsd"); //$NON-NLS-1$
								}
								if (doesFileExistInContainer(contain, newLoc.lastSegment())) {
									isInlineSuffixAppended = false;
								}
							}
							// The location is set even when the file check rejected the name; the
							// next iteration then overwrites it with the next candidate.
							tmp.setSchemaLocation(schemaLocation);
						}
					}
				}
				// Registers the entry and follows the schema's directives; the entry is then
				// flagged as inlined and locked against folder changes.
				traverseSchema(tmp, contain, true);
				XGenSchemaFile sf = fSchemaList.getItem(tmp);
				if (sf != null) {
					sf.setIsInlinedSchema(true);
					sf.setCannotUpdateFolder(true);
				}
				// Once the root has a folder, later inline schemas and imports use it as their
				// container.
				if (actualRoot.getFolder() != null) {
					contain = actualRoot.getFolder();
				}
				// Added only after naming, so the clash check above compares later schemas against
				// this one's final location.
				inlineSchemas.add(tmp);
				walkSchema(tmp);
			}
		}

		// Loop through imports
		for (Iterator<List<Import>> it = definition.getImports().values().iterator(); it.hasNext();) {
			for (Import imp : (List<Import>) it.next()) {
				if (actualRoot.getFolder() != null) {
					if (!contain.equals(actualRoot.getFolder())) {
						contain = actualRoot.getFolder();
					}
				}
				Definition def = imp.getDefinition();
				boolean visitedFlag = isLocationVisited(imp.getLocationURI(), traversedDefs);
				if (def != null && !traversed.contains(def) && (visitedFlag == false)) {
					traverseDefinition(def, contain, null, traversed, traversedDefs);
				} else {
					traverseSchema(imp.getSchema(), contain, true);
				}
			}
		}
	}

	/**
	 * Matches by exact string comparison of each visited definition's document base URI with the
	 * import location.
	 */
	public boolean isLocationVisited(String location, List<Definition> traversedDefs) {
		for (Iterator iterator = traversedDefs.iterator(); iterator.hasNext();) {
			Definition def = (Definition) iterator.next();
			if (def.getDocumentBaseURI().compareTo(location) == 0) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Appends a list of XSD file Path names to the folder hierarchy provided by contain If the Inline schema does not
	 * have a location, appends _InlineSchemaXX to the file name The WSDL File (definition.getDocumentBaseURI()) gets the
	 * serialized File Name given by serializedFileName parameter If serializedSchemaFileName is null, then the
	 * serialized file name of the WSDL's schema file entry is used
	 */
	public void analyseDefinition(Definition definition, IContainer contain, String serializedFileName,
			HashSet<Definition> traversed) {
		// Clears the shared resource set first, so schemas loaded earlier are loaded again. Inline
		// schemas are named exactly as in traverseDefinition, but WSDL imports are not followed
		// and the entries are not flagged as inlined.
		uriResourceSet.getResources().clear();
		if (traversed == null) {
			traversed = new HashSet<Definition>();
		}
		if (traversed.contains(definition)) {
			return;
		}
		traversed.add(definition);
		XSDSchema rootSchema = fXSDFactory.createXSDSchema();
		rootSchema.setTargetNamespace(definition.getTargetNamespace());
		rootSchema.setSchemaLocation(definition.getDocumentBaseURI());
		XGenSchemaFile actualRoot = addSchemaToList(rootSchema, false);
		
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(actualRoot.getProject()) || !actualRoot.getProject().exists()) {
			if (contain instanceof IFolder) {
				actualRoot.setFolder((IFolder) contain);
			}
		}
		
		if (serializedFileName == null) {
			serializedFileName = actualRoot.getSerializedFileName();
		}
		if (!serializedFileName.equals(actualRoot.getSerializedFileName())) {
			actualRoot.setSerializedFileName(serializedFileName);
		}

		// Ensure we do not change the serialized name again.
		actualRoot.setCannotUpdateFolder(true);

		// Parse inlined schemas
		Types types = (Types) definition.getTypes();
		String inlineFileName;
		if (types != null) {
			int count = 1;
			for (XSDSchema tmp : (List<XSDSchema>) types.getSchemas()) {
				IPath loc = DeployableWSDLHelper.getWSDLProjectPath(definition.getDocumentBaseURI());
				if (loc != null) {
					IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(loc.segment(0));
					if (fProject != null && fProject.equals(p)) {
						XSDSchema actualSchema = mergeNewContentWithInlineSchema(definition, tmp, contain, true);
						if (actualSchema != null) {
							XGenSchemaFile schemaFile = fSchemaList.getItem(actualSchema);
							if (schemaFile != null) {
								schemaFile.setCannotUpdateFolder(true);
							}
							inlineSchemas.add(actualSchema);
							walkSchema(actualSchema);
							tmp.setSchemaLocation(actualSchema.getSchemaLocation());
							continue;
						}
					}
				}

				// if the inline schema does not have a location, appending INLINE_SUFFIX to the file name
				boolean isInlineSuffixAppended = false;
				while (!isInlineSuffixAppended) {
					inlineFileName = INLINE_SUFFIX + (new Integer(count++)).toString();

					// check whether the schema already ends with the inline suffix
					if (!stripExtension(tmp.getSchemaLocation()).endsWith(inlineFileName)) {
						final String schemaLocation = appendSuffix(tmp.getSchemaLocation(),
								serializedFileName, inlineFileName);
						IPath schemaLocationAsPath = new Path(schemaLocation);
						isInlineSuffixAppended = true;
						for (Object o : inlineSchemas) {
							if (o instanceof XSDSchema) {
								XSDSchema schema = (XSDSchema) o;
								IPath path = new Path(schema.getSchemaLocation());
								if (schemaLocation != null && schemaLocationAsPath.removeFileExtension()
										.equals(path.removeFileExtension()) && !tmp.equals(schema)) {
									isInlineSuffixAppended = false;
									break;
								}
							}
						}

						if (isInlineSuffixAppended) {
							// Avoid a name that clashes with an existing .xsd file in the broker project
							final IPath docBase = PathHelper
									.convertToAbsolutePathToWorkspacePath(definition.getDocumentBaseURI());
							if (WorkspaceHelper.isMessageBrokerProject(contain.getProject())
									&& (docBase != null
											&& contain.getProject().getName().equals(docBase.segment(0)))) {
								IPath newLoc = new Path(schemaLocation);
								if (newLoc.getFileExtension() != null
										&& !"xsd".equals(newLoc.getFileExtension())) { //$NON-NLS-1$
									newLoc = newLoc.removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
								} else if (newLoc.getFileExtension() == null) {
									newLoc = newLoc.addFileExtension("xsd"); //$NON-NLS-1$
								}
								if (doesFileExistInContainer(contain, newLoc.lastSegment())) {
									isInlineSuffixAppended = false;
								}
							}
							tmp.setSchemaLocation(schemaLocation);
						}
					}
				}
				traverseSchema(tmp, contain, true, false);
				XGenSchemaFile sf = fSchemaList.getItem(tmp);
				if (sf != null) {
					sf.setCannotUpdateFolder(true);
				}
				if (actualRoot.getFolder() != null) {
					contain = actualRoot.getFolder();
				}
				inlineSchemas.add(tmp);
				walkSchema(tmp);
			}
		}
	}

	/**
	 * Returns the container for a file at relPath relative to origDestinationContainer; a null
	 * path, or one segment without a device, leaves the container unchanged.
	 */
	protected IContainer calculateDestinationContainer(IContainer origDestinationContainer, IPath relPath,
			String location) {
		if (relPath == null || (relPath.segmentCount() <= 1 && relPath.getDevice() == null)) {
			return origDestinationContainer;
		}
		IContainer containerToUse = origDestinationContainer;
		int origPathLength = origDestinationContainer.getProjectRelativePath().segmentCount();
		int upPathCount = 0;
		for (String aSegment : relPath.segments()) {
			if (!"..".equals(aSegment)) { //$NON-NLS-1$
				break;
			}
			upPathCount++;
		}
		// When relPath climbs more levels than the container is deep, the missing parent folders
		// are rebuilt from the tail of location's directory. E.g. container a (depth 1), relPath
		// ../../x/s.xsd (2 levels up) and location /ws/q/r/t.xsd give segments q/r; when location
		// is too short, the project name fills in.
		if (upPathCount > origPathLength) {
			IPath locPathWithoutFilename = new Path(location).removeLastSegments(1);
			IPath segsForLinkedFolders = new Path(new String());
			// Going up from here, what folders did the files come from
			for (int dotDotCount = 0; dotDotCount < upPathCount; dotDotCount++) {
				if (locPathWithoutFilename.segmentCount() >= upPathCount) {
					IPath addme = new Path(
							locPathWithoutFilename.segment(locPathWithoutFilename.segmentCount() - 1));
					segsForLinkedFolders = addme.append(segsForLinkedFolders);
					locPathWithoutFilename = locPathWithoutFilename.removeLastSegments(1);
				} else {
					IPath addme = new Path(origDestinationContainer.getProject().getName());
					segsForLinkedFolders = addme.append(segsForLinkedFolders);
				}
			}

			// Every entry already in the list is moved under the rebuilt segments, keeping its own
			// project-relative folder beneath them.
			for (XGenSchemaFile schemaFile : (List<XGenSchemaFile>) fSchemaList.getAll()) {
				IFolder folder = schemaFile.getProject().getFolder(segsForLinkedFolders);
				if (schemaFile.getFolder() != null) {
					folder = folder.getFolder(schemaFile.getFolder().getProjectRelativePath());
				}
				schemaFile.setFolder(folder);
			}
			IFolder folder = origDestinationContainer.getProject()
					.getFolder(segsForLinkedFolders.append(origDestinationContainer.getProjectRelativePath()));
			containerToUse = folder;

		}

		IPath textToUse = containerToUse.getFullPath().append(relPath.removeLastSegments(1));

		// A combined path of one segment is the project itself; otherwise the folder at relPath's
		// directory under the chosen container is returned.
		if (textToUse.segmentCount() == 1) {
			containerToUse = containerToUse.getProject();
		} else if (textToUse.segmentCount() > 0) {
			IFolder folder = containerToUse.getFolder(relPath.removeLastSegments(1));
			containerToUse = folder;

		}

		return containerToUse;
	}

	/**
	 * Depth-first search by exact file name through all nested folders; a container whose members
	 * cannot be read counts as not holding the file.
	 */
	protected boolean doesFileExistInContainer(IContainer container, String filename) {
		try {
			for (IResource resource : container.members()) {
				if (resource instanceof IFile && ((IFile) resource).getName().equals(filename)) {
					return true;
				}
				if (resource instanceof IContainer) {
					if (doesFileExistInContainer((IContainer) resource, filename)) {
						return true;
					}
				}
			}
		} catch (CoreException e) {
		}
		return false;
	}

	/**
	 * For an imported WSDL, finds the include among the inline schema's contents that points at
	 * one of its externalized inline schemas and merges the remaining contents into that schema.
	 * Returns the externalized schema, or null when the WSDL is not imported or no such include
	 * exists.
	 */
	private XSDSchema mergeNewContentWithInlineSchema(Definition definition, XSDSchema tmp, IContainer contain,
			boolean isCustomEntrypoint) {
		// only valid to merge into imported WSDL, we create our own inline schema
		if (!DeployableWSDLHelper.isImportedWSDL((org.eclipse.wst.wsdl.Definition) definition)) {
			return null;
		}

		List<String> list = DeployableWSDLHelper
				.getExternalizedInlineSchemas((org.eclipse.wst.wsdl.Definition) definition);
		XSDSchema resolvedSchema = null;

		// When several includes point at externalized schemas, the last one found becomes the
		// target.
		List contents = tmp.getContents();
		List newContents = new ArrayList();
		for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
			XSDSchemaContent element = (XSDSchemaContent) iterator.next();

			if (element instanceof XSDInclude) {
				String s = ((XSDInclude) element).getSchemaLocation();
				if (list.contains(s)) {
					// this is the schema representing externalized inline schema
					resolvedSchema = ((XSDInclude) element).getResolvedSchema();
				} else {
					newContents.add(element);
				}
			} else {
				newContents.add(element);
			}
		}

		if (resolvedSchema != null) {
			boolean modified = false;
			// Turns off the XSD model's incremental update while contents are edited below.
			resolvedSchema.setIncrementalUpdate(false);
			if (!newContents.isEmpty()) {
				List imports = SchemaHelper.getInstance().getImports(resolvedSchema);
				List includes = SchemaHelper.getInstance().getIncludes(resolvedSchema);

				for (Iterator iterator = newContents.iterator(); iterator.hasNext();) {
					XSDSchemaContent element = (XSDSchemaContent) iterator.next();

					if (element instanceof XSDInclude) {
						String s = ((XSDInclude) element).getSchemaLocation();
						boolean locationFound = false;
						for (Iterator iterator2 = includes.iterator(); iterator2.hasNext();) {
							String existingIncludeLocation = ((XSDInclude) iterator2.next()).getSchemaLocation();
							if (existingIncludeLocation.equals(s)) {
								locationFound = true;
								break;
							}
						}
						if (!locationFound) {
							// Adding the include itself moves it out of the inline schema, since
							// an EMF object has one container; it goes first so directives stay
							// ahead of other content.
							resolvedSchema.getContents().add(0, element);
							modified = true;
						}
					} else if (element instanceof XSDImport) {
						String s = ((XSDImport) element).getSchemaLocation();
						String nsString = ((XSDImport) element).getNamespace();
						boolean locationFound = false;
						for (Iterator iterator2 = imports.iterator(); iterator2.hasNext();) {
							XSDImport existingImport = (XSDImport) iterator2.next();
							String existingImportLocation = existingImport.getSchemaLocation();
							String nsStringExisting = existingImport.getNamespace();
							// Imports match only when both location and namespace match, with null
							// matching null.
							boolean matchesLocation = (s == null && existingImportLocation == null)
									|| (s != null && s.equals(existingImportLocation));
							boolean matchesNs = (nsString == null && nsStringExisting == null)
									|| (nsString != null && nsString.equals(nsStringExisting));
							if (matchesLocation && matchesNs) {
								locationFound = true;
								break;
							}
						}
						if (!locationFound) {
							// A new import is built instead of moving the original, and a
							// ns-numbered prefix is added if the schema has none for that
							// namespace.
							XSDImport newImport = EMFUtilBase.getXSDFactory().createXSDImport();
							newImport.setSchemaLocation(s);
							newImport.setNamespace(nsString);
							resolvedSchema.getContents().add(0, newImport);
							Map map = resolvedSchema.getQNamePrefixToNamespaceMap();
							if (!map.containsValue(nsString)) {
								String uper = getUniquePrefix(resolvedSchema);
								map.put(uper, nsString);
							}
							modified = true;
						}
					} else {
						// Any other content, such as declarations, is appended after existing
						// content and so moves out of the inline schema.
						resolvedSchema.getContents().add(element);
						modified = true;
					}
				}

				// A changed schema is walked again to register it and follow its new directives;
				// an unchanged one is only registered, and its entry's cannot-update flag is
				// cleared.
				if (modified) {
					traverseSchema(resolvedSchema, contain, isCustomEntrypoint, false);

					return resolvedSchema;
				} else {
					XGenSchemaFile schemaFile = addSchemaToList(resolvedSchema, false);
					if (((ApplicationLibraryHelper
							.isApplicationOrLibraryProject(schemaFile.getProject())
							|| !schemaFile.getProject().exists())) && contain instanceof IFolder) {
						schemaFile.setFolder((IFolder) contain);
					}
					schemaFile.setCannotUpdateFolder(false);

					return resolvedSchema;
				}
			} else { // no other contents
				XGenSchemaFile schemaFile = addSchemaToList(resolvedSchema, false);
				if (((ApplicationLibraryHelper.isApplicationOrLibraryProject(schemaFile.getProject())
						|| !schemaFile.getProject().exists())) && contain instanceof IFolder) {
					schemaFile.setFolder((IFolder) contain);
				}
				schemaFile.setCannotUpdateFolder(false);
				return resolvedSchema;
			}
		}

		return null;
	}

	private void traverseSchema(XSDSchema tmp, IContainer contain, boolean isCustomEntrypoint) {
		traverseSchema(tmp, contain, isCustomEntrypoint, false);
	}

	/**
	 * Registers thisSchema unless isInInlineToImport is set, then follows its import and include
	 * directives recursively. A null schema is ignored.
	 */
	private void traverseSchema(XSDSchema thisSchema, IContainer contain, boolean isCustomEntrypoint,
			boolean isInInlineToImport) {
		if (thisSchema == null) {
			return;
		}

		XGenSchemaFile actualSchema = null;
		if (!isInInlineToImport) {
			XSDSchema parent = thisSchema;
			// Ignore if already exists
			IPath schemaPath = new Path(
					java.net.URLDecoder.decode(parent.getSchemaLocation()));
			if (fTraversedSchemas.contains(schemaPath)) {
				return;
			}
			fTraversedSchemas.add(schemaPath);

			// if it is already in the list then we know its namespace
			XGenSchemaFile temp = fSchemaList.getItem(thisSchema);
			if (temp != null) {
				String ns = temp.getTargetNamespace();
				if (ns != null && (ns.equals("http://schemas.xmlsoap.org/soap/encoding/") //$NON-NLS-1$
						|| ns.equals("http://schemas.xmlsoap.org/soap/envelope/"))) { //$NON-NLS-1$
					// no-op
				} else {
					IPath thePath = new Path(thisSchema.getSchemaLocation());
					if (!(temp.getMSDFile().getName().equals(thePath.lastSegment()))) {
						temp.setMSDFile(ResourcesPlugin.getWorkspace().getRoot().getFile(thePath));
					}

					temp.setSerializedFileName(getTargetFilePath(thePath, !(WorkspaceHelper
							.isMessageSetProject(fProject))).lastSegment());
				}
				return;
			}

			// A null entry means addSchemaToList dropped the schema (SOAP envelope schemas);
			// nothing below is done for it.
			actualSchema = addSchemaToList(thisSchema, isCustomEntrypoint);
			if (actualSchema == null) {
				return;
			}
			if ((WorkspaceHelper.isMessageBrokerProject(actualSchema.getProject())
					|| !actualSchema.getProject().exists())) {
				if (contain instanceof IFolder) {
					actualSchema.setFolder((IFolder) contain);
				}
			}
		}

		for (Iterator<?> iterator = thisSchema.getContents().iterator(); iterator.hasNext();) {
			XSDSchemaContent element = (XSDSchemaContent) iterator.next();
			if (element instanceof XSDSchemaDirective) {
				XSDSchemaDirective sd = (XSDSchemaDirective) element;

				// A directive whose location is an existing absolute file is reloaded into the
				// shared resource set. Without a location, a directive is skipped when it is
				// unresolved or when it resolves to a schema inlined in a WSDL, since inline
				// schemas are handled by the definition walk.
				if (sd.getSchemaLocation() != null) {
					// Load schemas at existing absolute locations directly
					File f = new File(sd.getSchemaLocation());
					if (f.exists() && f.isAbsolute()) {
						sd.setResolvedSchema(loadXSDSchema(sd.getSchemaLocation()));
					}
				} else if (sd.getResolvedSchema() != null) {
					XSDSchema schema = sd.getResolvedSchema();
					if (schema.eContainer() != null
							&& schema.eContainer() instanceof XSDSchemaExtensibilityElement) {
						// Schema inlined in a WSDL, skip it
						continue;
					}
				} else {
					continue;
				}

				// A resolved schema with no contents is detached and skipped.
				if (shouldImportDirective(sd)) {
					XSDSchema sdResolvedSchema = sd.getResolvedSchema();
					if (sdResolvedSchema != null) {
						if (sdResolvedSchema.getContents() == null
								|| sdResolvedSchema.getContents().isEmpty()) {
							sd.setResolvedSchema(null);
							continue;
						}
					}

					// Children are placed in the folder of this schema's entry once it has one.
					if (actualSchema != null) {
						if (actualSchema.getFolder() != null) {
							if (!contain.equals(actualSchema.getFolder())) {
								contain = actualSchema.getFolder();
							}
						}
					}
					// An unresolved relative location is resolved against this schema's directory
					// with any file: device removed, e.g. parent file:/tmp/a.xsd and location
					// b.xsd load /tmp/b.xsd.
					if (sdResolvedSchema == null) {
						if (sd.getSchemaLocation() != null && !sd.getSchemaLocation().isEmpty()) {
							IPath file_Path = new Path(
									java.net.URLDecoder.decode(thisSchema.getSchemaLocation()));

							// strip a file: device from the path
							if (file_Path.getDevice() != null
									&& file_Path.getDevice().startsWith("file:")) { //$NON-NLS-1$
								file_Path = new Path(file_Path.setDevice(null).toString());
							}

							String schemaPath = file_Path.removeLastSegments(1)
									.append(sd.getSchemaLocation()).toString();

							sdResolvedSchema = loadXSDSchema(schemaPath);
							if (sdResolvedSchema != null) {
								sd.setResolvedSchema(sdResolvedSchema);
							}
						}
					}
					// Schemas that live in a project referenced by the target project are not
					// followed; every other child is walked as an entry point.
					if (!isSchemaInReferencedProject(thisSchema, sd)) {
						traverseSchema(sdResolvedSchema, contain, true);
					}
				}
			}
		}
	}

	/**
	 * Imports of the current or older XML Schema namespaces, or of the XML namespace, compared
	 * ignoring case, are skipped unless the target is a broker project; includes and all other
	 * imports are followed.
	 */
	protected boolean shouldImportDirective(XSDSchemaDirective sd) {
		if (sd instanceof XSDImport) {
			XSDImport schemaImport = (XSDImport) sd;
			String namespace = schemaImport.getNamespace();
			if (fProject == null || !WorkspaceHelper.isMessageBrokerProject(fProject)) {
				if (namespace != null && (namespace.equalsIgnoreCase("http://www.w3.org/2001/XMLSchema") //$NON-NLS-1$
						|| namespace.equalsIgnoreCase("http://www.w3.org/1999/XMLSchema") //$NON-NLS-1$
						|| namespace.equalsIgnoreCase("http://www.w3.org/2000/10/XMLSchema") //$NON-NLS-1$
						|| XSDConstants.isXMLNamespace(namespace))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True only for a directive with a non-http location whose resolved schema is a platform
	 * resource in a different project that fProject references, directly or through other
	 * references.
	 */
	protected boolean isSchemaInReferencedProject(XSDSchema thisSchema, XSDSchemaDirective sd) {
		if (sd.getSchemaLocation() != null && !sd.getSchemaLocation().startsWith("http")) { //$NON-NLS-1$
			XSDSchema sdResolvedSchema = sd.getResolvedSchema();
			if (sdResolvedSchema != null) {
				URI importedURI = sdResolvedSchema.eResource().getURI();
				if (importedURI.isPlatformResource()) {
					IResource importedFile = ResourcesPlugin.getWorkspace().getRoot()
							.findMember(importedURI.toPlatformString(true));
					Set<IProject> refProjs = ApplicationLibraryHelper
							.getReferencedProjectRecursively(fProject, new HashSet<IProject>());
					if (importedFile.exists() && importedFile.getProject() != null) {
						if (!importedFile.getProject().equals(fProject)) {
							if (refProjs.contains(importedFile.getProject())) {
								return true;
							}
						}
					}
				}
			}

		}

		return false;
	}

	/*
	 * Adds import/include statements for the inline schemas to the root schema and updates the schema locations of the
	 * inline schemas' directives
	 */
	public void updateServiceDirectives(XGenSchemaFile rootSchema, Definition def) {

		XSDSchema top = rootSchema.getSchema();

		// An inline schema with any non-directive content gets a directive from the root schema,
		// unless its namespace is null or empty. One made only of directives gets none itself;
		// instead, the root gets a directive to each schema those directives resolve to.
		for (XSDSchema nt : inlineSchemas) {
			boolean allSchemaDirectives = true;
			List<XSDSchemaDirective> directives = new ArrayList<XSDSchemaDirective>();
			for (Iterator<XSDSchemaContent> it2 = nt.getSchema().getContents().iterator(); it2.hasNext();) {
				XSDSchemaContent element = it2.next();
				if (element instanceof XSDSchemaDirective) {
					XSDSchemaDirective sd = (XSDSchemaDirective) element;
					directives.add(sd);
				} else {
					allSchemaDirectives = false;
					break;
				}
			}
			if (allSchemaDirectives != true) {
				/*
				 * From the top level schema, add includes to all inline schemas with namespaces, do NOT add includes to
				 * inline schemas that are empty shells
				 */
				if (nt.getTargetNamespace() != null && !(nt.getTargetNamespace().equals(""))) { //$NON-NLS-1$
					addImportOrIncludeStatement(top, nt, def);
				}
			} else {
				/*
				 * Add includes on behalf of the empty schemas to the top level, copy schemas in empty schemas refer to
				 */
				if (directives.isEmpty() != true) {
					for (XSDSchemaDirective sd : directives) {
						if (sd.getResolvedSchema() != null) {
							addImportOrIncludeStatement(top, sd.getResolvedSchema(), def);
						}
					}
				}
			}

			/*
			 * Now update all schema directives properly
			 */
			XGenSchemaFile sf = fSchemaList.getItem(nt);
			if (sf != null) {
				IFolder folder = fSchemaList.getItem(nt).getFolder();
				nt.setIncrementalUpdate(false);
				for (Iterator<XSDSchemaContent> it2 = nt.getContents().iterator(); it2.hasNext();) {
					XSDSchemaContent element = it2.next();
					if (element instanceof XSDSchemaDirective) {
						XSDSchemaDirective sd = (XSDSchemaDirective) element;

						if (!shouldImportDirective(sd)) {
							continue;
						}
						XSDSchema resSchema = ((XSDSchemaDirective) element).getResolvedSchema();
						if (resSchema == null) {
							continue;
						}
						String newSchemaLocation = ((XSDSchemaDirective) element).getSchemaLocation();
						IPath sourcePath = null;
						// For a remote URL the target's location is taken relative to the project,
						// or to the message folder for message set projects; otherwise it is taken
						// as a workspace path.
						if (XSDRemoteLocationHelper.getInstance().isRemoteUrl(newSchemaLocation)) {
							if (!WorkspaceHelper.isMessageSetProject(fProject)) {
								sourcePath = fProject.getFile(new Path(resSchema.getSchemaLocation()))
										.getFullPath();
							} else {
								sourcePath = WorkspaceHelper.getMessageFolder(fProject)
										.getFile(new Path(resSchema.getSchemaLocation())).getFullPath();
							}
						} else {
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							IWorkspaceRoot root = workspace.getRoot();
							sourcePath = root.getFile(new Path(resSchema.getSchemaLocation())).getFullPath();
						}
						XGenSchemaFile resSchemaFile = fSchemaList.getItem(resSchema);
						// Falls back to a lookup by full path string; directives whose target has
						// no entry are left unchanged.
						if (resSchemaFile == null) {
							resSchemaFile = fSchemaList.getItem(sourcePath.toString());
						}
						if (resSchemaFile == null) {
							continue;
						}

						IPath targetPath = resSchemaFile.getFolder() == null
								? resSchemaFile.getProject().getFile(resSchemaFile.getSerializedFileName())
										.getProjectRelativePath()
								: resSchemaFile.getFolder()
										.getFile(resSchemaFile.getSerializedFileName())
										.getProjectRelativePath();
						if (folder != null) {
							int matchedPath = folder.getProjectRelativePath().matchingFirstSegments(targetPath);
							targetPath = targetPath.removeFirstSegments(matchedPath);
						}

						if ((((XSDSchemaDirective) element).getSchemaLocation() != null)
								&& (!((XSDSchemaDirective) element).getSchemaLocation()
										.equals(targetPath.toString()))
								&& !isKeepOriginalFolderStructure) {
							((XSDSchemaDirective) element).setSchemaLocation(targetPath.toString());
						}
					}
				}
			}
		}

		// Update schema NS METADATA at the top level
		// Loop through the namespaces, to get a prefix for the schema namespace
		String prefix = null;
		String schemaForSchemaURI = null;
		// The first prefix the WSDL binds to one of the XML Schema namespaces is copied into the
		// root schema when the root has no mapping for that namespace, and becomes its
		// schema-for-schema prefix.
		for (Map.Entry entry : (Set<Map.Entry>) def.getNamespaces().entrySet()) {
			String str = (String) entry.getValue();
			if (isSchemaForSchemaNamespace(str)) {
				prefix = (String) entry.getKey();
				schemaForSchemaURI = (String) entry.getValue();
				break;
			}
		}

		// Now add Schema for Schema NS to the top level schema if needed
		Map map = top.getQNamePrefixToNamespaceMap();
		if (!map.containsValue(schemaForSchemaURI)) {
			map.put(prefix, schemaForSchemaURI);
			top.setSchemaForSchemaQNamePrefix(prefix);
		}
	}

	/**
	 * Builds, registers and returns an entry for newSchema. Schemas that resolve into a plugin get
	 * a path derived from their namespace, under the project's RemoteFiles folder for broker
	 * projects or under the destination folder otherwise. Remote URLs get a project path, with xsd
	 * added when it has no extension. All others use the default entry constructor.
	 */
	private XGenSchemaFile addSchemaToList(XSDSchema newSchema, boolean isCustomEntrypoint) {
		XGenSchemaFile newEntry = null;

		String location = newSchema.getSchemaLocation();
		String uri = SchemaLocationResolver.getInstance().resolveSchemaLocation(newSchema,
				newSchema.getTargetNamespace(), location);

		if (uri != null && uri.startsWith("platform:/plugin")) { //$NON-NLS-1$

			String schemaName = (new Path(location)).lastSegment();
			IPath targetPath = URIToPackageGeneratorHelper
					.getPathFromNamespaceURI(newSchema.getTargetNamespace()).append(schemaName);

			if (targetPath != null) {
				if (WorkspaceHelper.isMessageBrokerProject(fProject)) {
					targetPath = fProject.getFullPath().append("RemoteFiles").append(targetPath); //$NON-NLS-1$
				} else {
					targetPath = fFolder.getFullPath().append(targetPath);
				}
			}

			newEntry = new XGenSchemaFile(newSchema, targetPath.toString());
		} else if (XSDRemoteLocationHelper.getInstance().isRemoteUrl(location)) {
			String targetPath = WorkbenchUtil.getWSDLProjectPathFromRemoteURL(fProject, location);
			if ((new Path(targetPath)).getFileExtension() == null) {
				targetPath = targetPath + ".xsd"; //$NON-NLS-1$
			}
			newEntry = new XGenSchemaFile(newSchema, targetPath);
		} else {
			newEntry = new XGenSchemaFile(newSchema);
		}

		String ns = newSchema.getTargetNamespace();
		String targetLocation = null;

		// Well-known SOAP, XML and XML Schema namespaces get fixed file names, so every reference
		// to them ends up at one shared file.
		if (ns != null) {
			if (ns.equals("http://schemas.xmlsoap.org/soap/encoding/")) { //$NON-NLS-1$
				targetLocation = "soapenc11.xsd"; //$NON-NLS-1$
			} else if (ns.equals("http://www.w3.org/2003/05/soap-encoding/")) { //$NON-NLS-1$
				targetLocation = "soapenc12.xsd"; //$NON-NLS-1$
			} else if (ns.equals("http://schemas.xmlsoap.org/soap/envelope/")) { //$NON-NLS-1$
				targetLocation = "soapenv11"; //$NON-NLS-1$
			} else if (ns.equals("http://www.w3.org/2003/05/soap-envelope")) { //$NON-NLS-1$
				targetLocation = "soapenv12"; //$NON-NLS-1$
			} else if (ns.equals("http://www.w3.org/XML/1998/namespace")) { //$NON-NLS-1$
				targetLocation = "xml"; //$NON-NLS-1$
			} else if (ns.equals("http://www.w3.org/2001/XMLSchema")) { //$NON-NLS-1$
				targetLocation = "XMLSchema.xsd"; //$NON-NLS-1$
			}
		}

		// Rewrites the schema's prefix map in place before the entry is completed.
		verifyAllPrefixes(newSchema);
		newEntry.setEmittable(isCustomEntrypoint);
		if (targetLocation != null) {
			newEntry.setSerializedFileName(getTargetFilePath(new Path(targetLocation),
					!(WorkspaceHelper.isMessageSetProject(fProject))).toString());
		}
		newEntry.setProject(fProject);
		if (fMsgSet != null) {
			newEntry.setMsetFolder(fMsgSet);
		}
		// The base name is the serialized name up to its last dot; entries whose base is soapenv11
		// or soapenv12 are not added and null is returned, so callers must handle null.
		String sname = newEntry.getSerializedFileName().substring(0,
				newEntry.getSerializedFileName().lastIndexOf("."));
		if (sname.equals("soapenv11") || sname.equals("soapenv12")) {
			newEntry = null;
		} else {
			fSchemaList.add(newEntry);
		}

		return newEntry;
	}

	/**
	 * Sets xsd as the schema-for-schema prefix and rebuilds the prefix map so that reserved
	 * prefixes belong to their namespaces.
	 */
	public void verifyAllPrefixes(XSDSchema schema) {
		// Defined "xsd" prefix, if it is not already. This prefix eventually
		// is used in the XML that faces the user
		schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$

		// Verify that there are no duplicate prefixes. This is the real purpose
		// of this method
		// First copy all entries while transforming any faulty prefix to a
		// unique one
		Map originals = schema.getQNamePrefixToNamespaceMap();
		Map copy = new HashMap();
		for (Iterator it = originals.keySet().iterator(); it.hasNext();) {
			String prefix = (String) it.next();
			String namespaceURI = (String) originals.get(prefix);
			// Fixed prefixes are given to the JMS, SOAP envelope and SOAP 1.2 encoding namespaces,
			// and xsd to every XML Schema namespace. Another namespace already using one of those
			// prefixes, ignoring case, is moved to a fresh ns prefix. E.g. {xsd: urn:a, x: XML
			// Schema} becomes {ns1: urn:a, xsd: XML Schema} whichever entry comes first.
			if (prefix == null && namespaceURI == null) {
				continue;
			} else if (namespaceURI.equals("http://schemas.xmlsoap.org/soap/jms")) { //$NON-NLS-1$
				prefix = "jms"; //$NON-NLS-1$
			} else if (namespaceURI.equals("http://schemas.xmlsoap.org/soap/envelope/")) { //$NON-NLS-1$
				prefix = "soapenv11"; //$NON-NLS-1$
			} else if (namespaceURI.equals("http://www.w3.org/2003/05/soap-envelope")) { //$NON-NLS-1$
				prefix = "soapenv12"; //$NON-NLS-1$
			} else if (namespaceURI.equals("http://www.w3.org/2003/05/soap-encoding/")) { //$NON-NLS-1$
				prefix = "soapenc12"; //$NON-NLS-1$
			} else if (namespaceURI.equals("http://www.w3.org/2001/XMLSchema") //$NON-NLS-1$
					|| namespaceURI.equals("http://www.w3.org/2000/10/XMLSchema") //$NON-NLS-1$
					|| namespaceURI.equals("http://www.w3.org/1999/XMLSchema")) { //$NON-NLS-1$
				prefix = schema.getSchemaForSchemaQNamePrefix();
			} else if ((prefix != null) && (prefix.equalsIgnoreCase("jms") //$NON-NLS-1$
					|| prefix.equalsIgnoreCase("soapenv11") //$NON-NLS-1$
					|| prefix.equalsIgnoreCase("soapenv12") //$NON-NLS-1$
					|| prefix.equalsIgnoreCase("soapenc12") //$NON-NLS-1$
					|| prefix.equalsIgnoreCase(schema.getSchemaForSchemaQNamePrefix()))) {
				prefix = getUniquePrefix(copy);
			}
			copy.put(prefix, namespaceURI);
		}
		// Then overwrite originals
		originals.clear();
		originals.putAll(copy);

		// Add XSD if there aren't any
		if (originals.isEmpty()) {
			originals.put(schema.getSchemaForSchemaQNamePrefix(),
					"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
		}
	}

	public String getUniquePrefix(XSDSchema inSchema) {
		return getUniquePrefix(inSchema.getQNamePrefixToNamespaceMap());
	}

	/**
	 * Returns ns1, ns2 and so on, the first not used as a key; e.g. with ns1 and ns2 taken the
	 * result is ns3. Namespace values are not checked.
	 */
	public String getUniquePrefix(Map prefixToNamespaceMap) {
		String prefix = "ns"; //$NON-NLS-1$
		int i = 1;
		String testString = prefix + i;

		while (prefixToNamespaceMap.containsKey(testString)) {
			testString = prefix + ++i;
		}
		return testString;
	}

	/**
	 * With exactly one service binding its definition is returned; with several, the one for
	 * msetBinding is chosen; otherwise the result is null.
	 */
	public Definition getWsdlDefinitionForServiceWsdl(Definition definition, String msetBinding) {
		Definition wsdl = null;

		Vector vec = getWSDLDefinitionsForWSDLServiceClauses(definition);

		if (vec.size() == 1) {
			wsdl = (Definition) vec.firstElement();
		} else if (msetBinding != null) {
			// Multiple Service Ends.
			wsdl = WSDLBindingsHelper.getInstance().getWsdlDefinitionForSelectedBinding(vec,
					msetBinding);
		}

		return wsdl;
	}

	/**
	 * Adds one definition per service binding, so a definition enclosing two such bindings appears
	 * twice and the size counts bindings rather than documents.
	 */
	private Vector<Definition> getWSDLDefinitionsForWSDLServiceClauses(Definition definition) {
		Vector vec = new Vector();

		Vector vec2 = WSDLBindingsHelper.getInstance().getWSDLBindingsForWSDLServiceClauses(definition);
		for (int i = 0; i < vec2.size(); i++) {
			Binding temp = (Binding) vec2.elementAt(i);
			if (temp instanceof org.eclipse.wst.wsdl.Binding) {
				org.eclipse.wst.wsdl.Binding binding = (org.eclipse.wst.wsdl.Binding) temp;
				org.eclipse.wst.wsdl.Definition wsdl = binding.getEnclosingDefinition();
				if (wsdl != null) {
					vec.addElement(wsdl);
				}
			}
		}

		return vec;
	}

	/**
	 * The load methods delegate to DeployableWSDLHelper and pass its results and exceptions
	 * through unchanged.
	 */
	public Definition loadWSDLFile(IPath relWsdlFileName) throws Exception {
		return DeployableWSDLHelper.loadWSDL(relWsdlFileName);
	}

	public Definition loadWSDLFile(IFile relWsdlFile) throws Exception {
		return DeployableWSDLHelper.loadWSDL(relWsdlFile);
	}

	public static Definition loadWSDL(String absFileName) {
		return DeployableWSDLHelper.loadWSDL(absFileName);
	}

	public IPath getTargetFilePath(IPath schemaLocation, boolean serializeToMSD) {
		return XGenSchemaFile.getTargetFilePath(schemaLocation, serializeToMSD);
	}

	/**
	 * Adds a 'suffix' to the filename in 'location', right before the extension, if an extension exists. Otherwise just
	 * appends the suffix
	 * 
	 * @param location The full local path of a file
	 * @param suffix The suffix
	 */
	public String appendSuffix(String location, String suffix) {
		return appendSuffix(location, null, suffix);
	}

	/**
	 * Adds a 'suffix' to the filename in 'location', right before the extension, if an extension exists. Otherwise just
	 * appends the suffix
	 * <p>
	 * If a value is provided for 'useNameFromFile', then that filename is used instead of the actual filename obtained
	 * from 'location'. In this case only the file extension is taken from 'location'.
	 * 
	 * @param location The full local path of a file
	 * @param suffix The suffix
	 * @param useNameFromFile A filename that should be combined with 'suffix'. May be null.
	 */
	public String appendSuffix(String location, String useNameFromFile, String suffix) {
		// With the helper calls leaving names unchanged, /P/a/Orders.wsdl with suffix
		// _InlineSchema1 gives /P/a/Orders_InlineSchema1.wsdl, and /P/a/Orders gives
		// /P/a/Orders_InlineSchema1.
		String tmp2 = DeployableWSDLHelper.getRemoteWSDLURIWithValidFileNameForWSDL(location);
		IPath loc = new Path(tmp2);
		String targetFileName = null;
		if (useNameFromFile == null) {
			// Use from the filename obtained from 'location'
			targetFileName = loc.lastSegment();
		} else {
			targetFileName = new Path(useNameFromFile).removeFileExtension()
					.addFileExtension(loc.getFileExtension()).toString();
		}
		targetFileName = DeployableWSDLHelper.getValidWSDLName(targetFileName);
		String tmp = loc.removeLastSegments(1).append(targetFileName).toString();

		// The last dot in the whole path string marks where the suffix goes; with no dot the
		// suffix goes at the end.
		int endLoc = tmp.lastIndexOf("."); //$NON-NLS-1$
		if (endLoc == -1) {
			endLoc = tmp.length();
		}
		StringBuffer sb = new StringBuffer(tmp);
		sb.delete(endLoc, sb.length());
		sb.append(suffix);
		sb.append(tmp.substring(endLoc));
		return sb.toString();
	}

	/**
	 * Cuts at the last dot only when it is not the first character, so x.xsd becomes x while
	 * .project is kept.
	 */
	public String stripExtension(String s) {
		int i = s.lastIndexOf("."); //$NON-NLS-1$
		if (i > 0) {
			return new String(s.substring(0, i));
		}

		return s;
	}

	public XSDSchema loadXSDSchema(String schemaLocationURL) {
		return loadXSDSchema(schemaLocationURL, true);
	}

	/**
	 * Loads the schema at the given location into the shared resource set.
	 * 
	 * @param schemaLocationURL the schema location; plain file names are converted to file URIs
	 * @param isXsd true for XSD files, false for MXSD files
	 */
	public XSDSchema loadXSDSchema(String schemaLocationURL, boolean isXsd) {
		try {
			Resource res = null;

			// Plain paths become file URIs; platform:/resource and file: URIs pass through.
			if (!schemaLocationURL.startsWith("platform:/resource") //$NON-NLS-1$
					&& !schemaLocationURL.startsWith("file:")) { //$NON-NLS-1$
				schemaLocationURL = URI.createFileURI(schemaLocationURL).toString();
			}

			URI uri = URI
					.createURI(URIHelper.ensureFileURIProtocolFormat(URI.decode(schemaLocationURL)));
			ResourceSet rs = uriResourceSet;
			if (isXsd) {
				// The resource is created for a dummy *.xsd or *.mxsd URI so that the resource
				// set's factory for that extension is used, then given the real URI before
				// loading.
				res = (XSDResourceImpl) rs.createResource(URI.createURI("*.xsd")); //$NON-NLS-1$
			} else {
				res = (XSDResourceImpl) rs.createResource(URI.createURI("*.mxsd")); //$NON-NLS-1$
			}
			res.setURI(uri);
			res.load(rs.getLoadOptions());
			EList<Resource> resList = rs.getResources();
			Iterator<Resource> it = resList.iterator();
			while (it.hasNext()) {
				Resource resource = it.next();
				if (resource.equals(res)) {
					// The MXSD check comes first because such a resource is also handled as an
					// XSDResourceImpl; it additionally gets its message collection created and
					// loaded.
					if (resource instanceof MXSDResourceImpl) {
						XSDResourceImpl mRes = (XSDResourceImpl) resource;
						XSDSchema mSchema = mRes.getSchema();
						((MXSDResourceImpl) resource).createMRMsgCollectionAndLoadMessageModel(mSchema);
						return mSchema;
					}
					if (resource instanceof XSDResourceImpl) {
						XSDResourceImpl mRes = (XSDResourceImpl) resource;
						return mRes.getSchema();
					}
				}
			}
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Any failure to load the WSDL yields null instead of an exception.
	 */
	public String getTargetNameSpaceURI(IPath wsdlFileName) {
		try {
			Definition wsdlDefinition = DeployableWSDLHelper.loadWSDL(wsdlFileName);
			return getTargetNameSpaceURI(wsdlDefinition);
		} catch (Exception e) {
			return null;
		}
	}

	public String getTargetNameSpaceURI(IFile wsdlFileName) {
		try {
			Definition wsdlDefinition = DeployableWSDLHelper.loadWSDL(wsdlFileName);
			return getTargetNameSpaceURI(wsdlDefinition);
		} catch (Exception e) {
			return null;
		}
	}

	public String getTargetNameSpaceURI(Definition def) {
		return (def == null) ? null : def.getTargetNamespace();
	}

	/**
	 * Exact, case-sensitive match against the current XML Schema namespace and its two older
	 * variants; null gives false.
	 */
	public boolean isSchemaForSchemaNamespace(String namespace) {
		// each schema contains the following "self" namespace:
		// http://www.w3.org/2001/XMLSchema
		// Old versions of WS tooling also has beta versions in
		// http://www.w3.org/1999/XMLSchema
		// http://www.w3.org/2000/10/XMLSchema
		if (namespace == null) {
			return false;
		}

		if (namespace.equals("http://www.w3.org/2001/XMLSchema")) { //$NON-NLS-1$
		} else if (namespace.equals("http://www.w3.org/2000/10/XMLSchema")) { //$NON-NLS-1$
		} else if (namespace.equals("http://www.w3.org/1999/XMLSchema")) { //$NON-NLS-1$
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Linear scan of the schema's element declarations, matching both local name and namespace.
	 */
	public boolean containsElement(XSDSchema thisSchema, String ns, String name) {
		Iterator it = thisSchema.getElementDeclarations().iterator();
		while (it.hasNext()) {
			XSDElementDeclaration elDec = (XSDElementDeclaration) it.next();
			if (elDec.hasNameAndTargetNamespace(name, ns))
				return true;

		}

		return false;
	}

	/**
	 * Scans all type definitions, simple as well as complex, by local name and namespace.
	 */
	public boolean containsComplexType(XSDSchema thisSchema, String ns, String name) {
		Iterator it = thisSchema.getTypeDefinitions().iterator();
		while (it.hasNext()) {
			XSDTypeDefinition elDec = (XSDTypeDefinition) it.next();
			if (elDec.hasNameAndTargetNamespace(name, ns)) {
				return true;
			}
		}

		return false;
	}

	public boolean hasDirective(XSDSchema schema, XSDSchema includedSchema) {
		if (getDirective(schema, includedSchema) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Looks among includes when canAddInclude allows an include, otherwise among imports.
	 * Locations are compared by file name without extension or folders, ignoring case, so
	 * gen/Orders.xsd matches ../x/orders.mxsd; for imports the namespace must also match, and an
	 * import without a location matches by namespace alone.
	 */
	public XSDSchemaDirective getDirective(XSDSchema schema, XSDSchema includedSchema) {
		boolean canAddInclude = SchemaHelper.getInstance().canAddInclude(schema, includedSchema);
		List directives = null;
		if (canAddInclude) {
			directives = SchemaHelper.getInstance().getIncludes(schema);
		} else {
			directives = SchemaHelper.getInstance().getImports(schema);
		}
		String includedSchemaTN = includedSchema.getTargetNamespace();
		String includedLocation = stripExtension(includedSchema.getSchemaLocation());
		// get rid of path info from includedSchema
		includedLocation = new Path(includedLocation).lastSegment();
		for (Iterator it = directives.iterator(); it.hasNext();) {
			XSDSchemaDirective sd = (XSDSchemaDirective) it.next();
			if (sd.getSchemaLocation() == null) {
				// For the moment we will check the namespace
				if (!canAddInclude) {
					if (((XSDImport) sd).getNamespace().equals(includedSchemaTN)) {
						return sd;
					}
				}
				continue;
			}
			String sdLocation = stripExtension(sd.getSchemaLocation());
			// get rid of path info from sd.getSchemaLocation()
			sdLocation = new Path(sdLocation).lastSegment();
			if (sdLocation.equalsIgnoreCase(includedLocation)) {
				if (!canAddInclude) {
					if (((XSDImport) sd).getNamespace().equalsIgnoreCase(includedSchemaTN)) {
						return sd;
					}
				} else {
					return sd;
				}
			}
		}
		return null;
	}

	public void addImportOrIncludeStatement(XSDSchema parent, XSDSchema child) {
		addImportOrIncludeStatement(parent, child, null);
	}

	/**
	 * Ensures parent has one directive to child. The location used is child's file name only, with
	 * a wsdl extension changed to xsd, or to mxsd for message set projects.
	 */
	public void addImportOrIncludeStatement(XSDSchema parent, XSDSchema child, Definition definition) {
		parent.setIncrementalUpdate(false);
		List contents = parent.getContents();

		IPath path = new Path(child.getSchemaLocation());
		if (path.getFileExtension() != null && path.getFileExtension().equals("wsdl")) { //$NON-NLS-1$
			if (!WorkspaceHelper.isMessageSetProject(fProject)) {
				path = path.removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
			} else {
				path = path.removeFileExtension().addFileExtension("mxsd"); //$NON-NLS-1$
			}
		}

		XSDSchemaDirective dir = getDirective(parent, child);
		// An existing directive with a location is left alone; one without gets child as its
		// resolved schema if it has none, and the file name as its location.
		if (dir != null) {
			// the directive already has a location, nothing to do
			if (dir.getSchemaLocation() != null) {
				return;
			}
			// directive without a location: resolve it and set its location
			if (dir.getResolvedSchema() == null) {
				dir.setResolvedSchema(child);
			}
			dir.setSchemaLocation(path.lastSegment());
			return;
		}

		if (SchemaHelper.getInstance().canAddInclude(parent, child)) {
			XSDInclude newInclude = EMFUtilBase.getXSDFactory().createXSDInclude();
			// New directives go at position 0 because XML Schema requires include and import to
			// precede other top-level content.
			contents.add(0, newInclude);
			newInclude.setResolvedSchema(child);
			newInclude.setSchemaLocation(path.lastSegment());
		} else { // case where we need an import instead of include
			XSDImport newImport = EMFUtilBase.getXSDFactory().createXSDImport();
			String ns = child.getTargetNamespace();
			newImport.setNamespace(ns);
			contents.add(0, newImport);
			newImport.setResolvedSchema(child);
			newImport.setSchemaLocation(path.lastSegment());

			// A namespace unknown to parent gets the prefix the WSDL uses for it when the WSDL
			// declares it, otherwise a fresh ns prefix.
			Map qNamePrefixMap = parent.getQNamePrefixToNamespaceMap();
			if (!qNamePrefixMap.containsValue(newImport.getNamespace())) {
				if (definition != null
						&& definition.getNamespaces().containsValue(newImport.getNamespace())) {
					String originalPrefix = definition.getPrefix(newImport.getNamespace());
					qNamePrefixMap.put(originalPrefix, newImport.getNamespace());
				} else {
					String uper = getUniquePrefix(parent);
					qNamePrefixMap.put(uper, newImport.getNamespace());
				}
			}
		}
	}

	/**
	 * Returns the first entry whose schema declares a type, checked first, or an element named by
	 * the part's element name, or by its type name when it has none; null when no entry matches.
	 */
	public XGenSchemaFile getSchema(XGenSchemaFileList schemaList, Part part) {
		for (Iterator it = schemaList.getAll().iterator(); it.hasNext();) {
			XGenSchemaFile nt = (XGenSchemaFile) it.next();
			XSDSchema schema = nt.getSchema();

			QName qn = null;
			qn = part.getElementName();

			if (qn == null) {
				qn = part.getTypeName();
			}
			String ns = qn.getNamespaceURI();
			String name = qn.getLocalPart();

			if (containsComplexType(schema, ns, name)) {
				return nt;
			}

			if (containsElement(schema, ns, name)) {
				return nt;
			}
		}

		return null;

	}

	public SOAPBody getSOAPBody(BindingInput bindingInput) {
		if (bindingInput == null) {
			return null;
		}
		return getSOAPBody(bindingInput.getExtensibilityElements());
	}

	public SOAPBody getSOAPBody(BindingOutput bindingOutput) {
		if (bindingOutput == null) {
			return null;
		}
		return getSOAPBody(bindingOutput.getExtensibilityElements());
	}

	/**
	 * Returns the first SOAP 1.1 body, looking inside MIME multipart parts when one of those comes
	 * first; a null list gives null.
	 */
	public SOAPBody getSOAPBody(List extensibilityElements) {
		SOAPBody body = null;
		if (extensibilityElements == null) {
			return body;
		}

		for (Iterator it = extensibilityElements.iterator(); it.hasNext();) {
			Object nt = it.next();
			if (nt instanceof SOAPBody) {
				body = (SOAPBody) nt;
				break;
			} else if (nt instanceof MIMEMultipartRelated) {
				MIMEMultipartRelated parts = (MIMEMultipartRelated) nt;
				List mimeParts = ((MIMEMultipartRelatedImpl) parts).getEMIMEPart();
				for (Iterator it2 = mimeParts.iterator(); it2.hasNext();) {
					MIMEPart part = (MIMEPart) it2.next();
					List list2 = part.getExtensibilityElements();
					for (Iterator it3 = list2.iterator(); it3.hasNext();) {
						Object nt2 = it3.next();
						if (nt2 instanceof SOAPBody) {
							return (SOAPBody) nt2;
						}
					}
				}
			}
		}

		return body;
	}

	/**
	 * SOAP 1.2 counterpart of getSOAPBody with the same search order.
	 */
	public SOAP12Body getSOAP12Body(List<ExtensibilityElement> extensibilityElements) {
		for (Iterator it = extensibilityElements.iterator(); it.hasNext();) {
			ExtensibilityElement nt = (ExtensibilityElement) it.next();
			if (nt instanceof SOAP12Body) {
				return (SOAP12Body) nt;
			} else if (nt instanceof MIMEMultipartRelated) {
				MIMEMultipartRelated parts = (MIMEMultipartRelated) nt;
				for (Iterator it2 = ((MIMEMultipartRelatedImpl) parts).getEMIMEPart()
						.iterator(); it2.hasNext();) {
					MIMEPart part = (MIMEPart) it2.next();
					for (Iterator it3 = part.getExtensibilityElements().iterator(); it3.hasNext();) {
						ExtensibilityElement nt2 = (ExtensibilityElement) it3.next();
						if (nt2 instanceof SOAP12Body) {
							return (SOAP12Body) nt2;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * A null binding gives an empty list, but a binding with no headers gives null, as passed on
	 * from getSOAPHeader.
	 */
	public List<SOAPHeader> getAllSOAPHeaders(BindingInput bindingInput) {
		if (bindingInput != null) {
			return getSOAPHeader(bindingInput.getExtensibilityElements());
		}
		return new ArrayList<SOAPHeader>();
	}

	public List<SOAPHeader> getAllSOAPHeaders(BindingOutput binding) {
		if (binding != null) {
			return getSOAPHeader(binding.getExtensibilityElements());

		}
		return new ArrayList<SOAPHeader>();
	}

	/**
	 * First header of the input, or null when there is none.
	 */
	public SOAPHeader getSOAPHeader(BindingInput bindingInput) {
		if (bindingInput != null) {
			List<SOAPHeader> tmp = getSOAPHeader(bindingInput.getExtensibilityElements());
			return (tmp == null) ? null : tmp.get(0);
		}
		return null;
	}

	public SOAPHeader getSOAPHeader(BindingOutput bindingOutput) {
		if (bindingOutput != null) {
			List<SOAPHeader> tmp = getSOAPHeader(bindingOutput.getExtensibilityElements());
			return (tmp == null) ? null : tmp.get(0);
		}
		return null;
	}

	/**
	 * Collects SOAP 1.1 headers as they are; each SOAP 1.2 header becomes a new SOAP 1.1 header
	 * with the same message QName and part name. Returns null rather than an empty list when none
	 * are found.
	 */
	public List<SOAPHeader> getSOAPHeader(List extensibilityElements) {
		List<SOAPHeader> list = new ArrayList<SOAPHeader>();
		for (Iterator it = extensibilityElements.iterator(); it.hasNext();) {
			Object nt = it.next();
			if (nt instanceof SOAPHeader) {
				list.add((SOAPHeader) nt);
			} else if (nt instanceof SOAP12Header) {
				// Convert SOAP 1.2 headers into SOAP 1.1 header objects
				SOAP12Header soap12Header = (SOAP12Header) nt;
				org.eclipse.wst.wsdl.Part part = soap12Header.getEPart();
				SOAPFactory sf = new SOAPFactoryImpl();
				SOAPHeader soapHeader = sf.createSOAPHeader();
				soapHeader.setMessage(soap12Header.getMessage());
				if (part instanceof org.eclipse.wst.wsdl.Part) {
					org.eclipse.wst.wsdl.Part p = (org.eclipse.wst.wsdl.Part) part;
					soapHeader.setPart(p.getName());
				}
				list.add(soapHeader);
			}
		}
		return list.size() == 0 ? null : list;
	}

	// Builds a SOAP header from the message and part attributes of an unknown extensibility element
	private SOAPHeader convertUnknownExtElemToHeader(UnknownExtensibilityElement nt) {
		UnknownExtensibilityElement part = nt;
		String nameOfEncodingType = part.getElement().getAttribute("message"); //$NON-NLS-1$
		String messageName = part.getElement().getAttribute("part"); //$NON-NLS-1$
		Message wsdlMessage = getMessageInWSDL(nameOfEncodingType, part.getEnclosingDefinition());
		Part messagePart = wsdlMessage.getPart(messageName);

		SOAPFactory sf = new SOAPFactoryImpl();
		SOAPHeader soapHeader = sf.createSOAPHeader();
		soapHeader.setMessage(wsdlMessage.getQName());
		if (messagePart instanceof org.eclipse.wst.wsdl.Part) {
			org.eclipse.wst.wsdl.Part p = (org.eclipse.wst.wsdl.Part) messagePart;
			soapHeader.setPart(p.getName());
		}
		return soapHeader;

	}

	/**
	 * Splits a prefixed name at the first colon, e.g. tns:OrderMsg gives prefix tns and local name
	 * OrderMsg, and resolves the prefix through the definition's namespaces. Returns null when the
	 * message found is not a WST Message.
	 */
	private Message getMessageInWSDL(String namespaceName, Definition definition) {
		String messageName = namespaceName.substring(namespaceName.indexOf(":") + 1, //$NON-NLS-1$
				namespaceName.length());
		String ns = definition.getNamespace(
				namespaceName.substring(0, namespaceName.indexOf(":"))); //$NON-NLS-1$
		javax.wsdl.Message wsdlMsg = definition.getMessage(new QName(ns, messageName));
		Message msg = null;
		if (wsdlMsg instanceof org.eclipse.wst.wsdl.Message) {
			msg = (Message) wsdlMsg;
		}
		return msg;
	}

	/**
	 * Binding local names are compared ignoring case; the operations of the first match are
	 * returned, or null when none matches.
	 */
	public BindingOperation[] getBindingOperatioins(Definition wsdl, String bindingName) {
		Iterator it = wsdl.getBindings().values().iterator();
		while (it.hasNext()) {
			Binding binding = (Binding) it.next();
			String name = binding.getQName().getLocalPart();

			if (name.equalsIgnoreCase(bindingName)) {
				Object blah = binding.getBindingOperations().toArray(new BindingOperation[0]);
				return (BindingOperation[]) blah;
			}
		}
		return null;
	}

	/**
	 * Style of the first SOAP binding or SOAP operation element on the operation; null when
	 * neither is present or no style is set.
	 */
	public String getStyle(BindingOperation operation) {
		List list = operation.getExtensibilityElements();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object value = it.next();
			if (value instanceof SOAPBinding) {
				SOAPBinding sb = (SOAPBinding) value;
				return sb.getStyle();
			}

			if (value instanceof SOAPOperation) {
				return ((SOAPOperation) value).getStyle();
			}

		}
		return null;

	}

	public boolean hasBindingDeclarations(Definition wsdl) {
		boolean hasBindingDec = false;
		if (!wsdl.getBindings().isEmpty()) {
			hasBindingDec = true;
		}
		return hasBindingDec;
	}

	public void updateWSDLSchemaNamespace(Definition wsdl, XGenSchemaFile root,
			XGenWSDLOperation[] bindingOperations) {
		String s1 = root.getTargetNamespace();
		WSDLHelper wsdlHelper = WSDLHelper.getInstance();
		for (int i = 0; i < bindingOperations.length; i++) {
			String style = bindingOperations[i].getStyle();
			if (style.equals(TAG_RPC)) {
				if (bindingOperations[i].isSOAP12()) {
					SOAP12Body body = wsdlHelper
							.getSOAP12Body(bindingOperations[i].getBindingInputMessage()
									.getExtensibilityElements());
					s1 = body.getElement().getAttribute("namespace"); //$NON-NLS-1$

				} else {
					SOAPBody body = wsdlHelper
							.getSOAPBody(bindingOperations[i].getBindingInputMessage());
					if (body == null) {
						continue;
					}
					s1 = body.getNamespaceURI();
				}
				String s2 = ""; //$NON-NLS-1$
				if (bindingOperations[i].isSOAP12()) {
					SOAP12Body body = wsdlHelper
							.getSOAP12Body(bindingOperations[i].getBindingInputMessage()
									.getExtensibilityElements());
					s2 = body.getElement().getAttribute("namespace"); //$NON-NLS-1$

				} else {
					SOAPBody body = wsdlHelper
							.getSOAPBody(bindingOperations[i].getBindingOutputMessage());
					if (body != null) {
						s2 = body.getNamespaceURI();
					}
				}
			}
		}
	}

	/**
	 * An import is replaced by an include when the imported WSDL shares the main namespace; an
	 * include is replaced by an import of the imported namespace when that is non-empty and
	 * different. New directives carry only the resolved schema and no location; otherwise the
	 * given directive is returned.
	 */
	public XSDSchemaDirective verifyXSDSchemaDirective(XSDSchemaDirective schemaDirective,
			String mainwsdlTargetNamespace, String importedWSDLTargetNamespace) {
		XSDSchemaDirective newSchemaDirective = schemaDirective;
		if (schemaDirective instanceof XSDImport) {
			if (importedWSDLTargetNamespace != null
					&& importedWSDLTargetNamespace.equals(mainwsdlTargetNamespace)) {
				XSDInclude newInclude = EMFUtilBase.getXSDFactory().createXSDInclude();
				newInclude.setResolvedSchema(schemaDirective.getResolvedSchema());
				newSchemaDirective = newInclude;
			}
		} else {
			if (importedWSDLTargetNamespace != null
					&& !importedWSDLTargetNamespace.equals(mainwsdlTargetNamespace)
					&& !importedWSDLTargetNamespace.equals("")) { //$NON-NLS-1$
				XSDImport newImport = EMFUtilBase.getXSDFactory().createXSDImport();
				newImport.setNamespace(importedWSDLTargetNamespace);
				newImport.setResolvedSchema(schemaDirective.getResolvedSchema());
				newSchemaDirective = newImport;
			}
		}
		return newSchemaDirective;
	}

	private void debug(String s) {
		if (debugging) {
			System.out.println("WSDLHelper : " + s); //$NON-NLS-1$
		}

	}

	/**
	 * Returns the transport URI of the first SOAP 1.1 binding element, or null when there is none.
	 */
	public String getSOAPNamespace(Binding binding) {
		String namespace = null;
		Iterator iter = binding.getExtensibilityElements().iterator();
		while (iter.hasNext()) {
			Object nt = iter.next();
			if (nt instanceof SOAPBinding) {
				namespace = ((SOAPBinding) nt).getTransportURI();
				break;
			}
		}
		return namespace;
	}

	public void getAllPortTypes(org.eclipse.wst.wsdl.Definition wsdl, List<PortType> portTypes) {
		getAllPortTypes(new ArrayList(), wsdl, portTypes);
	}

	/**
	 * Depth-first over the import graph; done prevents revisiting definitions in import cycles,
	 * and port types are appended in document order.
	 */
	public void getAllPortTypes(List<Definition> done, org.eclipse.wst.wsdl.Definition wsdl,
			List<PortType> portTypes) {
		if (wsdl == null) {
			return;
		}
		if (done.contains(wsdl)) {
			return;
		}
		done.add(wsdl);
		portTypes.addAll(wsdl.getEPortTypes());
		EList imports = wsdl.getEImports();
		for (int i = 0; i < imports.size(); i++) {
			Import importElement = (Import) imports.get(i);
			getAllPortTypes(done, importElement.getEDefinition(), portTypes);
		}
	}

	public void getAllPorts(org.eclipse.wst.wsdl.Definition wsdl, List<Port> ports) {
		getAllPorts(new ArrayList(), wsdl, ports);
	}

	/**
	 * Collects the ports of every service in wsdl and in all WSDL files it imports, with the same
	 * cycle guard as getAllPortTypes.
	 */
	public void getAllPorts(List<Definition> done, org.eclipse.wst.wsdl.Definition wsdl,
			List<Port> ports) {
		if (wsdl == null) {
			return;
		}
		if (done.contains(wsdl)) {
			return;
		}
		done.add(wsdl);
		EList services = wsdl.getEServices();
		for (int i = 0; i < services.size(); i++) {
			Service service = (Service) services.get(i);
			ports.addAll(service.getEPorts());
		}
		EList imports = wsdl.getEImports();
		for (int i = 0; i < imports.size(); i++) {
			Import importElement = (Import) imports.get(i);
			getAllPorts(done, importElement.getEDefinition(), ports);
		}
	}

	/**
	 * True when any declared namespace is the WSDL 2.0 namespace or one of its two older drafts.
	 */
	public boolean hasWSDL20Namespace(Definition def) {
		Map nsMap = def.getNamespaces();
		Iterator iter = nsMap.values().iterator();
		while (iter.hasNext()) {
			String element = (String) iter.next();
			if (element.equals("http://www.w3.org/ns/wsdl")) { //$NON-NLS-1$
				return true;
			}

			if (getOldWSDL20Namespaces().contains(element)) {
				return true;
			}
		}
		return false;
	}

	private static HashSet<String> fOldWSDL20Namespaces = null;

	/**
	 * Built on first use and then shared by all instances.
	 */
	private HashSet<String> getOldWSDL20Namespaces() {
		if (fOldWSDL20Namespaces == null) {
			fOldWSDL20Namespaces = new HashSet<String>();
			fOldWSDL20Namespaces.add("http://www.w3.org/2003/11/wsdl/"); //$NON-NLS-1$
			fOldWSDL20Namespaces.add("http://www.w3.org/2003/06/wsdl/"); //$NON-NLS-1$
		}

		return fOldWSDL20Namespaces;
	}

	/**
	 * Sets the folder and schema location path of every schema file in the list, relative to the common base location
	 * of the non-remote schema files.
	 */
	public void calculateRelativePaths(IContainer origFolder, XGenSchemaFile rootSchemaFile) {
		HashMap<IPath, XGenSchemaFile> map = new HashMap<IPath, XGenSchemaFile>();
		for (XGenSchemaFile schemaFile : (List<XGenSchemaFile>) fSchemaList.getAll()) {
			map.put(schemaFile.getMSDFile().getFullPath(), schemaFile);
		}

		// The base starts as the root's directory and is cut to the common leading segments with
		// every non-remote location, with any archive: or platform:/resource device removed first.
		IPath baseImpliedLocation = rootSchemaFile.getMSDFile().getFullPath().removeLastSegments(1);

		for (IPath locationPath : map.keySet()) {
			if (map.get(locationPath).isRemoteSchema()) {
				continue;
			}
			if (locationPath.getDevice() != null && (locationPath.getDevice().equals("archive:") //$NON-NLS-1$
					|| locationPath.getDevice().equals("platform:/resource"))) { //$NON-NLS-1$
				locationPath = new Path(locationPath.setDevice(null).toString());
				locationPath = new Path(locationPath.setDevice(null).toString());
			}
			int matches = baseImpliedLocation.matchingFirstSegments(locationPath);
			baseImpliedLocation = baseImpliedLocation.uptoSegment(matches);
		}

		IPath basePath = origFolder == null ? new Path("") : origFolder.getProjectRelativePath(); //$NON-NLS-1$
		for (IPath locationPath : map.keySet()) {
			IFolder contain = null;
			XGenSchemaFile schemaFile = (XGenSchemaFile) map.get(locationPath);

			IPath relativeLocation;
			// An entry in its MSD file's own project keeps its project-relative path; one from
			// elsewhere loses the common base and is placed under origFolder. E.g. root
			// /P/gen/a/Root.xsd and /P/gen/b/T.xsd in project P give folder gen/b, and with
			// origFolder gen a location path of b.
			if (schemaFile.getProject().equals(schemaFile.getMSDFile().getProject())) {
				relativeLocation = locationPath.removeFirstSegments(1);
			} else {
				if (baseImpliedLocation.segmentCount() > 0) {
					relativeLocation = locationPath.removeFirstSegments(baseImpliedLocation.segmentCount());
				} else {
					relativeLocation = locationPath;
				}
				if (basePath.segmentCount() > 0) {
					relativeLocation = basePath.append(relativeLocation);
				}
			}
			IPath base = relativeLocation.removeLastSegments(1);
			// Archive locations recompute their directory from the path without device, relative
			// to the common base.
			if (locationPath.getDevice() != null && locationPath.getDevice().equals("archive:")) { //$NON-NLS-1$
				IPath newPath = new Path(locationPath.setDevice(null).toString());
				base = basePath.append(new Path(newPath.setDevice(null).toString())
						.removeFirstSegments(baseImpliedLocation.segmentCount()));
			}
			// An empty directory leaves the entry's folder as it was; the schema location path is
			// the directory with origFolder's segments removed.
			contain = base.segmentCount() == 0 ? null : schemaFile.getProject().getFolder(base);

			if (contain != null) {
				schemaFile.setFolder((IFolder) contain);
			}
			schemaFile.setSchemaLocationPath(base.removeFirstSegments(basePath.segmentCount()));
		}
	}

	/**
	 * The shallow model walker works on a message collection, so one is added to the schema's
	 * resource for the walk and removed afterwards, leaving the resource contents unchanged.
	 * Schemas without a resource are skipped.
	 */
	private void walkSchema(XSDSchema actualSchema) {
		if (actualSchema.eResource() == null)
			return;

		MSGCoreModelPackage cm = MSGCoreModelPackage.eINSTANCE;
		MRMsgCollection collection = cm.getMSGCoreModelFactory().createMRMsgCollection();
		collection.setXSDSchema(actualSchema);
		actualSchema.eResource().getContents().add(collection);
		MessageModelListener msgModelListener = new MessageModelListener(collection);
		msgModelListener.update();
		actualSchema.eResource().getContents().remove(collection);
	}

	/**
	 * Inner class so its handlers can record into the outer instance's inlineTargetSchemaMap. Each
	 * handler records a namespace when it differs from the walked schema's target namespace, with
	 * null and non-null counting as different.
	 */
	public class MessageModelListener extends AbstractMXSDShallowModelListener {
		private String targetNamespace = null;

		public MessageModelListener(MRMsgCollection rootMsgColl) {
			super(rootMsgColl);
			targetNamespace = rootMsgColl.getXSDSchema().getTargetNamespace();
		}

		/**
		 * Registers this listener and walks the collection once; the handlers below fire during
		 * walk.
		 */
		public void update() {
			MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
			walker.register(this);
			walker.walk();
		}

		/**
		 * Uses the namespace of the element's type.
		 */
		public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement localElement) {
			String typeTN = element.getType().getTargetNamespace();
			if (typeTN == null && targetNamespace != null
					|| (typeTN != null && !typeTN.equals(targetNamespace)))
				addNamespaceToSchema(element.getSchema(), typeTN);
			return null;
		}

		/**
		 * Uses the namespace of the referenced global element.
		 */
		public Object handleElementRef(XSDElementDeclaration element, MRElementRef elementRef) {
			String typeTN = element.getResolvedElementDeclaration().getTargetNamespace();
			if (typeTN == null && targetNamespace != null
					|| (typeTN != null && !typeTN.equals(targetNamespace)))
				addNamespaceToSchema(element.getSchema(), typeTN);
			return null;
		}

		/**
		 * Uses the type's own namespace, recorded against the schema that declares it.
		 */
		@Override
		public Object handleGlobalComplexType(XSDComplexTypeDefinition typeDef,
				MRComplexType complexType) {
			String typeTN = typeDef.getTargetNamespace();
			if (typeTN == null && targetNamespace != null
					|| (typeTN != null && !typeTN.equals(targetNamespace)))
				addNamespaceToSchema(typeDef.getSchema(), typeDef.getTargetNamespace());
			return null;
		}

		/**
		 * Uses the namespace of the attribute's type.
		 */
		@Override
		public Object handleGlobalAttribute(XSDAttributeDeclaration attribute,
				MRGlobalAttribute globalAttribute) {
			String typeTn = attribute.getTypeDefinition().getTargetNamespace();
			if (typeTn == null && targetNamespace != null
					|| (typeTn != null && !typeTn.equals(targetNamespace)))
				addNamespaceToSchema(attribute.getSchema(),
						attribute.getTypeDefinition().getTargetNamespace());
			return null;
		}

		@Override
		public Object handleLocalAttribute(XSDAttributeDeclaration attribute,
				MRLocalAttribute localAttribute) {
			String typeTn = attribute.getTypeDefinition().getTargetNamespace();
			if (typeTn == null && targetNamespace != null
					|| (typeTn != null && !typeTn.equals(targetNamespace)))
				addNamespaceToSchema(attribute.getSchema(),
						attribute.getTypeDefinition().getTargetNamespace());
			// Unlike the other handlers, returns the base class result.
			return super.handleLocalAttribute(attribute, localAttribute);
		}
	}

	/**
	 * Creates the set for a schema on first use; a set keeps each namespace once.
	 */
	private void addNamespaceToSchema(XSDSchema schema, String namespace) {
		HashSet<String> nsSet = inlineTargetSchemaMap.get(schema);
		if (nsSet == null) {
			nsSet = new HashSet<String>();
		}
		if (!nsSet.contains(namespace)) {
			nsSet.add(namespace);
		}
		inlineTargetSchemaMap.put(schema, nsSet);
	}

	/*
	 * When set, the schema locations of the inline schemas' directives are not rewritten, keeping the original folder
	 * structure
	 */
	public void setKeepOriginalFolderStructure(boolean isKeepOriginalFolderStructure) {
		this.isKeepOriginalFolderStructure = isKeepOriginalFolderStructure;
	}

	public boolean isKeepOriginalFolderStructure() {
		return this.isKeepOriginalFolderStructure;
	}

	/**
	 * Returns the schema of the first XSD schema element in the WSDL types.
	 */
	public XSDSchema getWSDLTypesSchema(Definition def) {
		// Returns the first schema found in the WSDL types
		javax.wsdl.Types types = def.getTypes();
		for (Iterator it = types.getExtensibilityElements().iterator(); it.hasNext();) {
			ExtensibilityElement element = (ExtensibilityElement) it.next();
			if (element instanceof XSDSchemaExtensibilityElement) {
				return ((XSDSchemaExtensibilityElement) element).getSchema();
			}
		}
		return null;
	}

	/**
	 * Replaces the placeholder namespace with a unique one, formed from the placeholder, the
	 * current millisecond count and a slash, in every resource of the definition's resource set.
	 */
	public void overrideTEMPURINamespace(Definition def) {

		if (true) {
			String newNS = TEMPURI + System.currentTimeMillis() + "/"; //$NON-NLS-1$
			List resources = ((org.eclipse.wst.wsdl.Definition) def).eResource().getResourceSet()
					.getResources();
			Iterator iterator = null;
			// First loop through the Schemas and update the namespace
			for (iterator = resources.iterator(); iterator.hasNext();) {
				Object object = iterator.next();
				if (object instanceof XSDResourceImpl) {
					XSDSchema schema = (XSDSchema) ((XSDResourceImpl) object).getContents().get(0);
					changeTargetNamespace(schema, newNS);
					updateImportNamespace(schema, newNS);
					schema.updateElement(true);
				}
			}

			// Now loop through the wsdl to update all references to the namespace
			for (iterator = resources.iterator(); iterator.hasNext();) {
				Object object = iterator.next();
				if (object instanceof WSDLResourceImpl) {
					org.eclipse.wst.wsdl.Definition wsdl = ((WSDLResourceImpl) object).getDefinition();
					Types t = wsdl.getETypes();
					if (t != null) {
						List schemas = t.getSchemas();
						if (schemas != null && !schemas.isEmpty()) {
							for (Iterator iterator2 = schemas.iterator(); iterator2.hasNext();) {
								XSDSchema schema = (XSDSchema) iterator2.next();
								changeTargetNamespace(schema, newNS);
								updateImportNamespace(schema, newNS);
							}
						}
					}

					changeTargetNamespace(wsdl, newNS);
					updateImportNamespace(wsdl, newNS);

					List eMessages = wsdl.getEMessages();
					for (Iterator iterator2 = eMessages.iterator(); iterator2.hasNext();) {
						Message message = (Message) iterator2.next();
						for (Iterator iterator3 = message.getEParts().iterator(); iterator3.hasNext();) {
							Part part = (Part) iterator3.next();
							// A part's type name is only checked when it has no element name.
							QName elemName = part.getElementName();
							if (elemName != null) {
								if (TEMPURI.equals(elemName.getNamespaceURI())) {
									part.setElementName(new QName(newNS, elemName.getLocalPart()));
								}
							} else {
								QName typeName = part.getTypeName();
								if (typeName != null) {
									if (TEMPURI.equals(typeName.getNamespaceURI())) {
										part.setTypeName(new QName(newNS, typeName.getLocalPart()));
									}
								}
							}
						}
					}

					((org.eclipse.wst.wsdl.Definition) def).updateElement(true);
				}
			}
		}

	}

	/**
	 * Moves imports of the placeholder namespace to newNS; if setting the namespace clears the
	 * resolved schema, the saved one is put back.
	 */
	private void updateImportNamespace(XSDSchema schema, String newNS) {
		String targetNS = schema.getTargetNamespace();
		List contents = schema.getContents();
		for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof XSDImport) {
				String namespace = ((XSDImport) obj).getNamespace();
				if (TEMPURI.equals(namespace)) {
					XSDSchema resolvedSchema = ((XSDImport) obj).getResolvedSchema();
					((XSDImport) obj).setNamespace(newNS);
					if (((XSDImport) obj).getResolvedSchema() == null) {
						((XSDImport) obj).setResolvedSchema(resolvedSchema);
					}
				}
			}
		}
	}

	/**
	 * Updates WSDL imports whose namespace is exactly the placeholder.
	 */
	private void updateImportNamespace(Definition def, String newNS) {
		if (!def.getImports().isEmpty()) {
			for (Iterator iterator = def.getImports().values().iterator(); iterator.hasNext();) {
				List list = (List) iterator.next();
				for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {
					Import imp = (Import) iterator2.next();
					if (imp.getNamespaceURI().equals(TEMPURI)) {
						imp.setNamespaceURI(newNS);
					}
				}
			}
		}
	}

	/**
	 * Changes the target namespace when it is the placeholder, and every prefix mapped to the
	 * placeholder.
	 */
	private void changeTargetNamespace(XSDSchema schema, String newNS) {
		String targetNS = schema.getTargetNamespace();
		if (TEMPURI.equals(targetNS)) {
			schema.setTargetNamespace(newNS);
		}
		Map qNamePrefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
		Iterator iterator = qNamePrefixToNamespaceMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (((String) entry.getValue()).equals(TEMPURI)) {
				qNamePrefixToNamespaceMap.put(entry.getKey(), newNS);
			}
		}
	}

	/**
	 * Only the prefix returned by getPrefix is remapped, and a null or empty one is left alone, so
	 * a default-namespace binding keeps the placeholder.
	 */
	private void changeTargetNamespace(org.eclipse.wst.wsdl.Definition currentWSDL, String newNS) {
		String targetNS = currentWSDL.getTargetNamespace();
		if (TEMPURI.equals(targetNS)) {
			currentWSDL.setTargetNamespace(newNS);
		}
		String prefix = currentWSDL.getPrefix(TEMPURI);
		if (prefix != null && !prefix.isEmpty()) {
			currentWSDL.getNamespaces().put(prefix, newNS);
		}

	}
}
