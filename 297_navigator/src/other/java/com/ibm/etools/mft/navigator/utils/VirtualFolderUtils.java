/*
 * Classifies workspace files into navigator virtual-folder categories by file extension, and
 * builds the child lists the resource navigator shows under projects, message set folders,
 * namespaces and folders. A static block fills the per-category extension lists, an
 * extension-to-type table and two pairs of type-to-class maps; the reflective factories use those
 * maps to build folder and file elements. Flow and message set project methods decide which
 * category folders to add by calling getVFType or the hasFileType* scans. Application, library and
 * broker projects go through getObjectsInContainer, which walks the resource tree, buckets
 * elements by type and then by namespace or folder path, and sorts each bucket. Results also
 * depend on view toggles read from the ShowHide actions and on the "show_schema_option"
 * preference; all state is static and filled once at class load.
 */
package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.internal.interfaces.librarycache.NavigatorLibraryNamedComponent;
import com.ibm.etools.mft.navigator.resource.actions.ShowHideFileExtensionAction;
import com.ibm.etools.mft.navigator.resource.actions.ShowHideNamespaceAction;
import com.ibm.etools.mft.navigator.resource.actions.ShowHideSchemaFilesAction;
import com.ibm.etools.mft.navigator.resource.actions.ShowHideVirtualFolderAction;
import com.ibm.etools.mft.navigator.resource.element.AdapterFolder;
import com.ibm.etools.mft.navigator.resource.element.AdapterTypeFolder;
import com.ibm.etools.mft.navigator.resource.element.BARFile;
import com.ibm.etools.mft.navigator.resource.element.ConnectorServiceFile;
import com.ibm.etools.mft.navigator.resource.element.DBMFile;
import com.ibm.etools.mft.navigator.resource.element.DecisionServiceFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.FlowFile;
import com.ibm.etools.mft.navigator.resource.element.FlowFolder;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.IDLFile;
import com.ibm.etools.mft.navigator.resource.element.IDLFolder;
import com.ibm.etools.mft.navigator.resource.element.InadapterFile;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageCategoryFile;
import com.ibm.etools.mft.navigator.resource.element.MessageMapFile;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.OutadapterFile;
import com.ibm.etools.mft.navigator.resource.element.SCAExportFile;
import com.ibm.etools.mft.navigator.resource.element.SCAFolder;
import com.ibm.etools.mft.navigator.resource.element.SCAImportFile;
import com.ibm.etools.mft.navigator.resource.element.SubflowFile;
import com.ibm.etools.mft.navigator.resource.element.UDNElement;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderInbound;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgCat;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgDef;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderOutbound;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderProjectReference;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderUDN;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderWSDL;
import com.ibm.etools.mft.navigator.resource.element.lib.AdapterFile;
import com.ibm.etools.mft.navigator.resource.element.lib.ConfigurableServiceFile;
import com.ibm.etools.mft.navigator.resource.element.lib.ElementAndAttributeCollectionFacade;
import com.ibm.etools.mft.navigator.resource.element.lib.GroupCollectionFacade;
import com.ibm.etools.mft.navigator.resource.element.lib.IVirtualContainer;
import com.ibm.etools.mft.navigator.resource.element.lib.JavaFile;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamedElement;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.MapFile;
import com.ibm.etools.mft.navigator.resource.element.lib.MessageCollectionFacade;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.resource.element.lib.PHPFile;
import com.ibm.etools.mft.navigator.resource.element.lib.SchemaFile;
import com.ibm.etools.mft.navigator.resource.element.lib.TypeCollectionFacade;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualCategory;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderAdapters;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderBAR;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderConfigurableService;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderConnectorService;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDB;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDecisionService;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderESQL;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderFilePath;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderFlow;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderFlowTest;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderIDL;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderImplicitDotNET;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderJava;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderLibraryReferences;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderMap;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderMessageSets;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderOtherResources;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderPHP;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderSCA;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderSCAExport;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderSCAImport;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderSchema;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderSubflow;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderWSDLDef;
import com.ibm.etools.mft.navigator.resource.element.lib.WSDLFile;
import com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory;
import com.ibm.etools.mft.navigator.resource.factory.ResourceMessageSetFactory;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.uri.udn.WorkspaceUDN;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.icu.text.Collator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

public class VirtualFolderUtils {
	
	 
	 public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Sizes the fileTypes array, which is indexed directly by the VF_ type constants, so it must
	 * stay larger than any constant used as an index; slots the static block does not fill stay
	 * null.
	 */
	public static final int VIRTUAL_FOLDERS_NUM=60;
	
	 
	/**
	 * The VF_ constants serve at once as indexes into fileTypes, as keys of the class maps and
	 * fileTypeTable values, and as the values returned by getVFType, so every index constant must
	 * stay distinct and non-negative.
	 */
	public static final int VF_TYPE_SCHEMA = 0;
	public static final int VF_TYPE_WSDL = 1;
	public static final int VF_TYPE_FLOW = 2;
	public static final int VF_TYPE_SUBFLOW = 3;
	public static final int VF_TYPE_MAP = 4;
	public static final int VF_TYPE_ESQL = 5;
	public static final int VF_FOLDER_ADAPTER = 6;
	public static final int VF_FOLDER_SCA = 7;
	public static final int VF_FOLDER_IDL = 8;
	public static final int VF_TYPE_PHP = 9;
	public static final int VF_TYPE_FLOWTEST = 10;
	public static final int VF_TYPE_BAR = 11;
	public static final int VF_TYPE_JAVA = 12;
	public static final int VF_FOLDER_MESSAGE_SET = 13;
	public static final int VF_TYPE_DB = 14;
	public static final int VF_TYPE_CONFIGURABLE_SERVICE = 15;
	public static final int VF_TYPE_DECISION_SERVICE	= 16;	
	public static final int VF_TYPE_CONNECTOR_SERVICE	= 17;

	/**
	 * Returned by getVFType for files that belong to no category, and used as the map key for the
	 * "other resources" bucket; methods that index fileTypes return early on it because -1 is not
	 * a valid array index.
	 */
	public static final int VF_TYPE_UNKNOWN = -1;
	public static final int VF_FOLDER_PROJECT_REFERENCE = 18;
	public static final int VF_TYPE_LIBRARY_REFERENCE = 19;
	public static final int VF_TYPE_UDN=20;
	public static final int VF_TYPE_IGNORED=21;
	public static final int VF_TYPE_MESSAGE_MAP = 22;
	public static final int VF_TYPE_NAVIGATOR_CATEGORY = 23;
	
	public static final int VF_TYPE_PROJECTREFERENCE = 24;
	public static final int VF_TYPE_DEPLOYABLE_WSDL = 25;
	public static final int VF_TYPE_MSGDEF = 26;
	public static final int VF_TYPE_MSGCAT = 27;
	public static final int VF_TYPE_INBOUND = 28;
	public static final int VF_TYPE_OUTBOUND = 29;
	public static final int VF_TYPE_IDL = 30;
	public static final int VF_TYPE_SCAIMPORT = 31;
	public static final int VF_TYPE_SCAEXPORT = 32;
	public static final int VF_TYPE_SERVICE = 33;
	public static final int VF_TYPE_SERVICE_INTERFACE = 34;
	public static final int VF_TYPE_SERVICE_OPERATIONS = 35;
	public static final int VF_TYPE_SERVICE_OPERATION = 36;
	public static final int VF_TYPE_DOTNET = 37;
	public static final int VF_TYPE_CONNECTOR_SERVICE_OPERATION = 38;
	
	public static final int VF_FOLDER = 39;
	public static final int VF_FOLDER_PATH = 40;
	public static final int VF_FOLDER_INLINE_SCHEMAS = 41;
	
	public static final int VF_NULL = -2;	
	
	/**
	 * List holding all various file types per type of virtual folder.
	 */
	@SuppressWarnings("unchecked")
	private static List<String>[] fileTypes = new ArrayList[VIRTUAL_FOLDERS_NUM];
	
	/**
	 * Union of the flow-related extension lists; isFlowProjVFFileType tests membership, so any
	 * extension listed here is hidden from the plain file list of a flow project.
	 */
	private static List<String> flowFileTypes;
	/**
	 * Union of the message set extension lists, read by isMSetProjVFFileType to decide which files
	 * count as categorised in a message set folder.
	 */
	private static List<String> msetFileTypes;
	/**
	 * Extensions that count as library artifacts; isLibraryProjVFFileType tests them, and files
	 * with any other extension appear among the uncategorised children of a library.
	 */
	private static List<String> libraryFileTypes;
	
	/**
	 * Maps a case-sensitive extension without its dot to a type constant for getVFType; being a
	 * Hashtable it rejects null keys, so the null extension check in getVFType must come before
	 * the lookup.
	 */
	private static Map<String, Integer> fileTypeTable;
	/**
	 * Map holding classes that correspond to file types for library artifacts.
	 */
	private static Map<Integer, Class> vFTypeToClassForLib;
	/**
	 * Map holding classes that correspond to virtual folder types for library artifacts.
	 */
	private static Map<Integer, Class> vFTypeToFolderClassForLib;
	
	/**
	 * Library extensions plus the broker-only ones (database, node, message category and message
	 * definition); duplicates such as the database extensions are kept because the list is only
	 * built for membership tests.
	 */
	private static List<String> applicationFileTypes;
	/**
	 * Map holding classes that correspond to file types for application artifacts.
	 */
	private static Map<Integer, Class> vFTypeToClassForApp;
	/**
	 * Map holding classes that correspond to virtual folder types for application artifacts.
	 */
	private static Map<Integer, Class> vFTypeToFolderClassForApp;

	// POPULATE MAPPINGS
	static
	{
		// Only slots created here are non-null, so scan methods such as hasFileType,
		// hasFileTypeInPath, addFlowProjFiles and addMSetProjFiles must only receive one of these
		// types.
		fileTypes[VF_TYPE_FLOW] = new ArrayList<String>();
		fileTypes[VF_TYPE_SUBFLOW] = new ArrayList<String>();
		fileTypes[VF_TYPE_UDN] = new ArrayList<String>();
		fileTypes[VF_TYPE_MESSAGE_MAP] = new ArrayList<String>();
		fileTypes[VF_TYPE_ESQL] = new ArrayList<String>();
		fileTypes[VF_TYPE_DB] = new ArrayList<String>();
		fileTypes[VF_TYPE_FLOWTEST] = new ArrayList<String>();
		fileTypes[VF_TYPE_DEPLOYABLE_WSDL] = new ArrayList<String>();
		fileTypes[VF_TYPE_MSGDEF] = new ArrayList<String>();
		fileTypes[VF_TYPE_MSGCAT] = new ArrayList<String>();
		fileTypes[VF_TYPE_INBOUND] = new ArrayList<String>();
		fileTypes[VF_TYPE_OUTBOUND] = new ArrayList<String>();
		fileTypes[VF_TYPE_SCAIMPORT] = new ArrayList<String>();
		fileTypes[VF_TYPE_SCAEXPORT] = new ArrayList<String>();
		fileTypes[VF_TYPE_BAR] = new ArrayList<String>();
		fileTypes[VF_TYPE_PROJECTREFERENCE] = new ArrayList<String>();
		fileTypes[VF_TYPE_SCHEMA] = new ArrayList<String>();
		fileTypes[VF_TYPE_IDL] = new ArrayList<String>();
		fileTypes[VF_TYPE_JAVA] = new ArrayList<String>();
		fileTypes[VF_TYPE_PHP] = new ArrayList<String>();
		fileTypes[VF_TYPE_WSDL] = new ArrayList<String>();
		fileTypes[VF_TYPE_MAP] = new ArrayList<String>();
		fileTypes[VF_TYPE_DECISION_SERVICE] = new ArrayList<String>();
		fileTypes[VF_TYPE_CONNECTOR_SERVICE] = new ArrayList<String>();
		fileTypes[VF_TYPE_IGNORED] = new ArrayList<String>();
		fileTypes[VF_TYPE_CONFIGURABLE_SERVICE] = new ArrayList<String>();
		
		fileTypes[VF_TYPE_FLOW].add("msgflow");
		fileTypes[VF_TYPE_SUBFLOW].add("subflow");
		// "msgflow" sits in both the flow and the node lists; getVFType, hasFileType and
		// addFlowProjFiles separate the two cases with UDNManager.isWorkspaceUDN.
		fileTypes[VF_TYPE_UDN].add("msgflow");
		fileTypes[VF_TYPE_UDN].add("msgnode");
		// "properties" belongs only to the node list, so it also joins flowFileTypes and is never
		// treated as a plain file in a flow project.
		fileTypes[VF_TYPE_UDN].add("properties");
		fileTypes[VF_TYPE_MAP].add("msgmap");
		fileTypes[VF_TYPE_MAP].add("msgmap_backup");
		fileTypes[VF_TYPE_MAP].add("map");
		fileTypes[VF_TYPE_DECISION_SERVICE].add("rules");
		fileTypes[VF_TYPE_CONNECTOR_SERVICE].add("service");
		fileTypes[VF_TYPE_ESQL].add("esql");
		fileTypes[VF_TYPE_DB].add("conxmi");
		fileTypes[VF_TYPE_DB].add("dbxmi");
		fileTypes[VF_TYPE_DB].add("schxmi");
		fileTypes[VF_TYPE_DB].add("tblxmi");
		fileTypes[VF_TYPE_DB].add("spxmi");
		fileTypes[VF_TYPE_DB].add("rlconxmi");
		fileTypes[VF_TYPE_DB].add("dbm");
		fileTypes[VF_TYPE_FLOWTEST].add("mbtest");
		// "wsdl" appears in both the deployable and the tooling WSDL lists; only the file's
		// location decides which category getVFType reports.
		fileTypes[VF_TYPE_DEPLOYABLE_WSDL].add("wsdl");
		fileTypes[VF_TYPE_MSGDEF].add("mxsd");
		fileTypes[VF_TYPE_MSGCAT].add("category");
		fileTypes[VF_TYPE_INBOUND].add("inadapter");
		fileTypes[VF_TYPE_OUTBOUND].add("outadapter");
		fileTypes[VF_TYPE_SCAIMPORT].add("insca");
		fileTypes[VF_TYPE_SCAEXPORT].add("outsca");
		fileTypes[VF_TYPE_BAR].add("bar");
		fileTypes[VF_TYPE_SCHEMA].add("xsd");
		fileTypes[VF_TYPE_IDL].add("idl");
		fileTypes[VF_TYPE_JAVA].add("java");
		fileTypes[VF_TYPE_PHP].add("php");
		fileTypes[VF_TYPE_WSDL].add("wsdl");
		fileTypes[VF_TYPE_IGNORED].add("classpath");
		fileTypes[VF_TYPE_CONFIGURABLE_SERVICE].add("configurableservice");
		
		// Built by copying, so changes to a single fileTypes slot after this point do not reach
		// the aggregate; "msgflow" and "bar" land here more than once, which is harmless for
		// contains.
		flowFileTypes = new ArrayList<String>();
		flowFileTypes.addAll(fileTypes[VF_TYPE_FLOW]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_UDN]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_MESSAGE_MAP]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_ESQL]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_DB]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_FLOWTEST]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_BAR]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_CONFIGURABLE_SERVICE]);
		
		msetFileTypes = new ArrayList<String>();
		msetFileTypes.addAll(fileTypes[VF_TYPE_DEPLOYABLE_WSDL]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_MSGDEF]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_MSGCAT]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_INBOUND]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_OUTBOUND]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_SCAIMPORT]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_SCAEXPORT]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_BAR]);
		
		// The order of these addAll calls has no effect on behaviour, since the list is only used
		// for contains checks.
		libraryFileTypes = new ArrayList<String>();
		
		libraryFileTypes.addAll(fileTypes[VF_TYPE_SCHEMA]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_WSDL]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_INBOUND]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_OUTBOUND]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_SCAIMPORT]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_SCAEXPORT]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_IDL]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_FLOW]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_SUBFLOW]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_ESQL]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_MESSAGE_MAP]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_BAR]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_FLOWTEST]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_JAVA]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_PHP]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_DB]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_MAP]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_DECISION_SERVICE]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_CONNECTOR_SERVICE]);
		libraryFileTypes.addAll(fileTypes[VF_TYPE_CONFIGURABLE_SERVICE]);
		
		applicationFileTypes = new ArrayList<String>();
		// Starts from the full library list, then adds the broker-only extensions on top.
		applicationFileTypes.addAll(libraryFileTypes);
		applicationFileTypes.addAll(fileTypes[VF_TYPE_DB]);
		applicationFileTypes.addAll(fileTypes[VF_TYPE_UDN]);
		applicationFileTypes.addAll(fileTypes[VF_TYPE_MSGCAT]);
		applicationFileTypes.addAll(fileTypes[VF_TYPE_MSGDEF]);
				
		// The initial capacity is only a sizing hint for the Hashtable; it holds 32 keys after the
		// puts below.
		fileTypeTable = new Hashtable<String, Integer>(flowFileTypes.size() + msetFileTypes.size());
		
		fileTypeTable.put("msgflow", new Integer(VF_TYPE_FLOW));
		fileTypeTable.put("subflow", new Integer(VF_TYPE_SUBFLOW));
		fileTypeTable.put("msgnode", new Integer(VF_TYPE_UDN));
		fileTypeTable.put("msgmap", new Integer(VF_TYPE_MAP));
		fileTypeTable.put("msgmap_backup", new Integer(VF_TYPE_MAP));
		fileTypeTable.put("map", new Integer(VF_TYPE_MAP));
		fileTypeTable.put("rules", new Integer(VF_TYPE_DECISION_SERVICE));
		fileTypeTable.put("service", new Integer(VF_TYPE_CONNECTOR_SERVICE));
		fileTypeTable.put("esql", new Integer(VF_TYPE_ESQL));
		fileTypeTable.put("conxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("dbxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("schxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("tblxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("spxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("rlconxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("dbm", new Integer(VF_TYPE_DB));
		fileTypeTable.put("mbtest", new Integer(VF_TYPE_FLOWTEST));
		// The second put below replaces this entry, so the table resolves "wsdl" to VF_TYPE_WSDL
		// and getVFType alone decides whether to upgrade it to VF_TYPE_DEPLOYABLE_WSDL.
		fileTypeTable.put("wsdl", new Integer(VF_TYPE_DEPLOYABLE_WSDL));
		fileTypeTable.put("wsdl", new Integer(VF_TYPE_WSDL));		
		fileTypeTable.put("mxsd", new Integer(VF_TYPE_MSGDEF));
		fileTypeTable.put("category", new Integer(VF_TYPE_MSGCAT));
		fileTypeTable.put("inadapter", new Integer(VF_TYPE_INBOUND));
		fileTypeTable.put("outadapter", new Integer(VF_TYPE_OUTBOUND));
		fileTypeTable.put("insca", new Integer(VF_TYPE_SCAIMPORT));
		fileTypeTable.put("outsca", new Integer(VF_TYPE_SCAEXPORT));
		fileTypeTable.put("bar", new Integer(VF_TYPE_BAR));
		
		fileTypeTable.put("xsd", new Integer(VF_TYPE_SCHEMA));
		fileTypeTable.put("idl", new Integer(VF_TYPE_IDL));
		fileTypeTable.put("java", new Integer(VF_TYPE_JAVA));
		fileTypeTable.put("php", new Integer(VF_TYPE_PHP));
		// VF_TYPE_IGNORED has no entry in the class maps, so the library and application queries
		// never include it, and such files are skipped from those views.
		fileTypeTable.put("classpath", new Integer(VF_TYPE_IGNORED));
		fileTypeTable.put("configurableservice", new Integer(VF_TYPE_CONFIGURABLE_SERVICE));

		// POPULATE CLASS MAPPINGS //////////////////////////////////////////////////////////////

		// CACHE LIBRARY CLASS MAPPINGS
		vFTypeToClassForLib = new HashMap<Integer, Class>();
		
		// File element classes per type; the key set also forms the query set of
		// getAllObjectsInLibrary, and createVirtualFileObject needs each class to expose a public
		// (IFile, Object) constructor.
		vFTypeToClassForLib.put(VF_TYPE_SCHEMA, SchemaFile.class);
		vFTypeToClassForLib.put(VF_TYPE_WSDL, WSDLFile.class);
		// Both WSDL kinds share one element class, as do inbound and outbound adapters, and flow
		// tests reuse FlowFile.
		vFTypeToClassForLib.put(VF_TYPE_DEPLOYABLE_WSDL, WSDLFile.class);
		vFTypeToClassForLib.put(VF_TYPE_INBOUND, AdapterFile.class);
		vFTypeToClassForLib.put(VF_TYPE_OUTBOUND, AdapterFile.class);
		vFTypeToClassForLib.put(VF_TYPE_SCAIMPORT, SCAImportFile.class);
		vFTypeToClassForLib.put(VF_TYPE_SCAEXPORT, SCAExportFile.class);
		vFTypeToClassForLib.put(VF_TYPE_IDL, IDLFile.class);
		vFTypeToClassForLib.put(VF_TYPE_FLOW, FlowFile.class);
		vFTypeToClassForLib.put(VF_TYPE_SUBFLOW, SubflowFile.class);
		vFTypeToClassForLib.put(VF_TYPE_ESQL, ESQLFile.class);
		vFTypeToClassForLib.put(VF_TYPE_MAP, MapFile.class);
		vFTypeToClassForLib.put(VF_TYPE_DECISION_SERVICE, DecisionServiceFile.class);
		vFTypeToClassForLib.put(VF_TYPE_CONNECTOR_SERVICE, ConnectorServiceFile.class);
		vFTypeToClassForLib.put(VF_TYPE_BAR, BARFile.class);
		vFTypeToClassForLib.put(VF_TYPE_FLOWTEST, FlowFile.class);
		vFTypeToClassForLib.put(VF_TYPE_JAVA, JavaFile.class);
		vFTypeToClassForLib.put(VF_TYPE_PHP, PHPFile.class);
		vFTypeToClassForLib.put(VF_TYPE_DB, DBMFile.class);
		vFTypeToClassForLib.put(VF_TYPE_CONFIGURABLE_SERVICE, ConfigurableServiceFile.class);
		
		vFTypeToFolderClassForLib = new HashMap<Integer, Class>();
		
		// Folder classes per type for createVirtualFolderObject, which looks up a public
		// constructor taking only an IProject; VF_TYPE_UNKNOWN maps to the other-resources folder.
		vFTypeToFolderClassForLib.put(VF_TYPE_SCHEMA, VirtualFolderSchema.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_WSDL, VirtualFolderWSDLDef.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_INBOUND, VirtualFolderAdapters.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_OUTBOUND, VirtualFolderAdapters.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_SCAIMPORT, VirtualFolderSCAImport.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_SCAEXPORT, VirtualFolderSCAExport.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_IDL, VirtualFolderIDL.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_DECISION_SERVICE, VirtualFolderDecisionService.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_CONNECTOR_SERVICE, VirtualFolderConnectorService.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_FLOW, VirtualFolderFlow.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_SUBFLOW, VirtualFolderSubflow.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_ESQL, VirtualFolderESQL.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_MAP, VirtualFolderMap.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_BAR, VirtualFolderBAR.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_FLOWTEST, VirtualFolderFlowTest.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_UNKNOWN, VirtualFolderOtherResources.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_JAVA, VirtualFolderJava.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_PHP, VirtualFolderPHP.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_DB, VirtualFolderDB.class);
		vFTypeToFolderClassForLib.put(VF_TYPE_CONFIGURABLE_SERVICE, VirtualFolderConfigurableService.class);

		// CACHE APPLICATION CLASS MAPPINGS
		vFTypeToClassForApp = new HashMap<Integer, Class>();
		// The application file map is an exact copy of the library one, so
		// getAllObjectsInApplication queries the same type set as getAllObjectsInLibrary.
		vFTypeToClassForApp.putAll(vFTypeToClassForLib);
		
		vFTypeToFolderClassForApp = new HashMap<Integer, Class>();
		vFTypeToFolderClassForApp.putAll(vFTypeToFolderClassForLib);
		// Node, message category and message definition folders exist only in the application
		// folder map.
		vFTypeToFolderClassForApp.put(VF_TYPE_UDN, VirtualFolderUDN.class);
		vFTypeToFolderClassForApp.put(VF_TYPE_MSGCAT, VirtualFolderMsgCat.class);
		vFTypeToFolderClassForApp.put(VF_TYPE_MSGDEF, VirtualFolderMsgDef.class);		
	}

	/**
	 * Symbol table used to look up the package of Java classes.
	 */
	private static SymbolTable SYMBOL_TABLE = DependencyGraphSchema.getInstance().getSymbolTable();
	private static String symbolTable_JavaClass_Prefix = "class://class/";
	
	/**
	 * Private so the class cannot be instantiated; every member is static.
	 */
	private VirtualFolderUtils()
	{
		
	}
	public static boolean isHideCategories()
	{
		// True while the show/hide-categories action is checked; getVFType(Object) then reports
		// VF_TYPE_UNKNOWN for everything except VirtualCategory.
		return ShowHideVirtualFolderAction.propertyIsChecked();
	}
	
	public static boolean isHideSchemaFiles()
	{
		// When checked, schema and WSDL files are replaced by message, group, type and element
		// collections in the application and library views.
		return ShowHideSchemaFilesAction.propertyIsChecked();
	}
	
	public static boolean isHideNamespaces()
	{
		// When checked, files are grouped by folder path instead of by namespace.
		return ShowHideNamespaceAction.propertyIsChecked();
	}
	
	public static boolean isHideFileExtension()
	{
		return ShowHideFileExtensionAction.propertyIsChecked();
	}
	
	/**
	 * Returns the children of a message flow project: its virtual folders followed by
	 * the folders and files that belong to no virtual folder.
	 * 
	 * @param project
	 *            The project handle
	 */
	public static Object[] getProjectChildrenForFlowProj(IProject project) 
	{
		// Result order is: node folder (node projects only), flow folder, the other category
		// folders that have files, then plain folders, then plain files.
		List<Object> list = new ArrayList<Object>();
		
		if (isUDNProject(project))
		{
			// Node projects get a node folder ahead of everything else.
			list.add(new VirtualFolderUDN(project));
		}
		
		// Add virtual folders
		list.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlow(project));
	
		// hasFileTypeForFlowProj checks files at the project root first, then under every
		// namespace path, so a category folder appears as soon as one matching file exists
		// anywhere.
		if (hasFileTypeForFlowProj(project, VF_TYPE_MESSAGE_MAP))
		{
			list.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderMap(project));
		}
	
		if (hasFileTypeForFlowProj(project, VF_TYPE_ESQL))
		{
			list.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderESQL(project));
		}
	
		if (hasFileTypeForFlowProj(project, VF_TYPE_DB))
		{
			list.add(new VirtualFolderDB(project));
		}
		
		if (hasFileTypeForFlowProj(project, VF_TYPE_FLOWTEST))
		{
			list.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlowTest(project));		
		}
		
		if (hasFileTypeForFlowProj(project, VF_TYPE_BAR))
		{
			list.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderBAR(project));		
		}
		
		if (hasFileTypeForFlowProj(project, VF_TYPE_CONFIGURABLE_SERVICE))
		{
			list.add(new VirtualFolderConfigurableService(project));		
		}

		// Look for folders and unrecognized files to show in Message Flow Project
		List<IFolder> folders = new ArrayList<IFolder>();
		// Plain folders and files are collected apart so that all folders can be placed ahead of
		// all files in the result.
		List<IFile> files = new ArrayList<IFile>();
		IResource[] members;
		
		try
		{
			// A CoreException from members() or the Java model skips the rest of the listing; the
			// virtual folders already added are still returned.
			members = project.members();
			
			IFolder folder = null;
			// Holds full workspace paths, such as "/P/bin", of the Java output folder and the
			// source folders of a node project; those folders are then left out of the plain
			// folder list.
			Set<String> udnExcludedFolders = new HashSet<String>();
			boolean udnExcluded = false;			
			if (isUDNProject(project))
			{				

				// JavaCore.create only returns a handle; reading the classpath or output location
				// may throw JavaModelException, which is a CoreException and is caught below.
				IJavaProject javaProject = JavaCore.create(project);
				javaProject.getRawClasspath();
				IPath outputPath = javaProject.getOutputLocation();
				// Only added when set, since the comparison at the folder check uses
				// IPath.toString of the full path.
				if(outputPath != null){
					udnExcludedFolders.add(javaProject.getOutputLocation().toString());
				}
				IClasspathEntry[] entries = javaProject.getRawClasspath();
				for(IClasspathEntry entry : entries)
				{
					// Only source entries are excluded; library and container entries do not name
					// project folders.
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE)
					{
						udnExcludedFolders.add(entry.getPath().toString());
					}
				}
			}
			
			for (int y = 0; y < members.length; ++y)
			{
				if (members[y] instanceof IFolder)
				{
					folder = (IFolder) members[y];
					
					// Reset for every member, so an exclusion never carries over from the previous
					// folder.
					udnExcluded = false;
					
					if (isUDNProject(project))
					{
						if (udnExcludedFolders.contains(folder.getFullPath().toString()))
						{
							udnExcluded = true;
						}
					}
					
					// A folder is listed when, at any depth, it holds a file outside the flow
					// categories, or when it has files but is not a valid schema folder. Files in
					// schema folders are already reached through the category folders.
					if ((!udnExcluded) && (hasNonFlowProjVFFileType(folder) || ( !isEmpty(folder) && !NavigatorFlowUtils.isValidSchema(folder) )))
					{
						folders.add(folder);
					}
				}
				else if (members[y] instanceof IFile)
				{
					// At the root of a node project, files whose extension is in the node list are
					// checked one by one, so that stray properties files are still shown.
					if (isUDNProject(project)){
						IFile iFile = (IFile) members[y];
						String fileExtension =iFile.getFileExtension();
						String absolutePath = iFile.getFullPath().toString();
						
						for (String string : udnExcludedFolders) {
							if(absolutePath.startsWith(string)){
								
							}
						}
					
							int type = VF_TYPE_UDN;
							boolean showUDNFiles = false;
							for (String string : fileTypes[type])
							{
								if (string.equals(fileExtension))
								{
									// show properties files that do not belong to a workspace node
									if(!UDNManager.isWorkspaceUDN(iFile)){

										if(UDNUtils.isPropertiesFile(iFile)){
											if(!UDNManager.isWorkspaceUDNPropertiesFile(iFile)){
												showUDNFiles = true;

											}
										}
									}

									if(showUDNFiles){
										files.add(iFile);
									}

								}
							}
					}
					// Every root file outside the flow extensions is listed; "properties" and
					// "msgnode" are in flowFileTypes through the node list, so a file added above
					// is not added here a second time.
					if(!isFlowProjVFFileType((IFile)members[y]))
					{
						files.add((IFile)members[y]);
					}
				}
			}
		}
		catch (CoreException e)
		{
		}
		
		// Folders are placed before files, and both come after the virtual folders.
		list.addAll(folders);
		list.addAll(files);
		
		return list.toArray();
		
	}

	/**
	 * A nature check on the project; a CoreException, such as from a closed or missing project,
	 * yields false.
	 */
	public static boolean isUDNProject(IProject project) {
		boolean isUDNProject = false;
		try{
			isUDNProject = project.hasNature("com.ibm.etools.mft.node.messageNodeNature");
		}catch(CoreException e){
			return false;
		}
		return isUDNProject;
	}
	
	/**
	 * Returns the children of a message set project: message set, adapter, SCA and IDL
	 * folders followed by the remaining resources.
	 * 
	 * @param project
	 *            The project handle
	 * @return Object[]
	 */
	public static Object[] getProjectChildrenForMSetProj(IProject project)
	{
		// Order of the result: message set folders, adapter folders, SCA folders, IDL folders,
		// then the remaining folders and files in member order.
		List<Object> children = new ArrayList<Object>();
		List<Object> msetFolders = new ArrayList<Object>();
		List<Object> adapterFolders = new ArrayList<Object>();
		List<Object> scaFolders = new ArrayList<Object>();
		List<Object> idlFolders = new ArrayList<Object>();
		List<Object> list = new ArrayList<Object>();
		
		IResource[] members;
		
		try
		{
			members = project.members();				
			for (int y = 0; y < members.length; ++y)
			{				
				if (members[y] instanceof IFolder)
				{					
					IFolder folder = (IFolder) members[y];		
					
					// The message set folder is wrapped as a MessageSetFolder; the raw folder is
					// also listed when it holds a file that is neither a message set type nor the
					// message set file.
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(folder)) {
						msetFolders.add(new MessageSetFolder(folder));
						if (hasNonMSetProjVFFileType(folder))
						{
							children.add(folder);
						}
					}
					else if (AdapterFolder.isAdapterFolder(folder))
					{
						adapterFolders.add(new AdapterFolder(folder));						
					}
					else if (SCAFolder.isSCAFolder(folder))
					{						
						scaFolders.add(new SCAFolder(folder));						
					}
					else if (IDLFolder.isIDLFolder(folder))
					{						
						idlFolders.add(new IDLFolder(folder));						
					}
					else if (!isEmpty(folder)) 
					{
						children.add(folder);
					}
					
				}
				else
				{
					// Every non-folder member is shown as it is.
					children.add(members[y]);
				}
			}
			
			// Lists are merged only after the loop, so a CoreException from members() yields an
			// empty array, not a partial one.
			list.addAll(msetFolders);
			list.addAll(adapterFolders);
			list.addAll(scaFolders);
			list.addAll(idlFolders);
			list.addAll(children);					
			
		}
		catch (CoreException e)
		{
		}
		return list.toArray();		
	}
	
	/**
	 * Category folders come first, followed by the implicit .NET dependencies folder and the
	 * references folder when either applies.
	 */
	public static Object[] getProjectChildrenForLibraryProj(IProject project)
	{
		List<Object> list = new ArrayList<Object>();
		
		// Reuses the shared application/library builder, so a library gets the same category
		// folders as an application.
		list.addAll(Arrays.asList(getProjectChildrenForApplicationOrLibraryProj(project)));
		// implicit .NET dependencies
		if (DotNETUtils.hasImplicitDotNETDependencies(project)){
			list.add(new VirtualFolderImplicitDotNET(project));
		}
				
		// get array of project references.
		if (VirtualFolderLibraryReferences.hasLibraryReferences(project) || VirtualFolderLibraryReferences.hasDotNETReferences(project))
		{
			list.add(new VirtualFolderLibraryReferences(project));				
		}
		
		return list.toArray();
	}
	
	/**
	 * Builds the category folders of an application or library from one recursive, aggregated
	 * query, and adds a folder for a category only when its bucket is non-empty.
	 */
	public static Object[] getProjectChildrenForApplicationOrLibraryProj(IProject project)
	{
		// cache project objects
		Map<Integer, List<Object>> typeToObjectMap = 
			(ApplicationLibraryHelper.isApplicationProject(project))
			? getAllObjectsInApplication(project, true, true)
			: getAllObjectsInLibrary(project, true, true);
					
		// An empty query result gives no children at all, not even the NewShortcut placeholder
		// added at the end.
		if(typeToObjectMap == null || typeToObjectMap.size() < 1)
		{
			return new Object[0];
		}
		
		List<Object> children = new ArrayList<Object>();
		// iterate through and create virtual folders for any type which contains one or more 
		// objects 
		
		List<Object> definitions = new ArrayList<Object>();
		
		// Schema and WSDL buckets are pooled into definitions, which feeds the collection facades.
		List<Object> schemas = typeToObjectMap.get(VF_TYPE_SCHEMA);
		
		if (schemas != null) 
		{
			definitions.addAll(schemas);
		}
		
		List<Object> wsdls = typeToObjectMap.get(VF_TYPE_WSDL);		
		
		if (wsdls != null) 
		{
			definitions.addAll(wsdls);
		}

		// With schema files hidden, definitions are regrouped into message, group, type and
		// element/attribute collections; each is added only when it has children.
		if (isHideSchemaFiles())
		{
			// Message
			MessageCollectionFacade message = new MessageCollectionFacade(definitions, project);
			if (message.hasChildren())
			{
				children.add(message.getCollection());
			}
			
			// group
			GroupCollectionFacade group = new GroupCollectionFacade(definitions, project);
			if (group.hasChildren())
			{
				children.add(group.getCollection());
			}
			
			// type
			TypeCollectionFacade two = new TypeCollectionFacade(definitions, project);
			if (two.hasChildren())
			{
				children.add(two.getCollection());
			}			

			ElementAndAttributeCollectionFacade three = new ElementAndAttributeCollectionFacade(definitions, project);
			if (three.hasChildren())
			{
				children.add(three.getCollection());
			}				
		}
		else
		{
			MessageCollectionFacade mcf = new MessageCollectionFacade(definitions, project);

			
			if (shouldShowCategory(schemas))
			{
				// Schema and WSDL folders receive the elements already collected, while most later
				// folders take only the project and load their content later.
				children.add(new VirtualFolderSchema(project, schemas.toArray()));
			}						
			
			if (shouldShowCategory(wsdls))
			{
				children.add(new VirtualFolderWSDLDef(project, wsdls.toArray()));
			}			
		}
		
		// virtuals is reused for each bucket; shouldShowCategory covers both a missing and an
		// empty bucket.
		List<Object> virtuals = typeToObjectMap.get(VF_TYPE_FLOW);
		
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderFlow(project, virtuals.toArray()));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_SUBFLOW);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderSubflow(project, virtuals.toArray()));		
		}
		
		virtuals = typeToObjectMap.get(VF_TYPE_MAP);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderMap(project)); // add lazy loaded map virtual folder.
		}

		virtuals = typeToObjectMap.get(VF_TYPE_DECISION_SERVICE);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderDecisionService(project));
		}

		// Connector services get their own folder only in library projects; in other projects they
		// are merged into the other-resources bucket below.
		virtuals = typeToObjectMap.get(VF_TYPE_CONNECTOR_SERVICE);
		if(shouldShowCategory(virtuals))
		{
			if (ApplicationLibraryHelper.isLibraryProject(project))
			children.add(new VirtualFolderConnectorService(project));
		}
		
		virtuals = typeToObjectMap.get(VF_TYPE_ESQL);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderESQL(project)); // add lazy loaded ESQL virtual folder.
		}
		
		
		// Inbound and outbound adapters are pooled, so one adapters folder appears if either kind
		// is present.
		List<Object> adapters = new ArrayList<Object>();
		
		virtuals = typeToObjectMap.get(VF_TYPE_INBOUND);
		if (virtuals != null) 
		{
			adapters.addAll(virtuals);
		}
		
		virtuals = typeToObjectMap.get(VF_TYPE_OUTBOUND);
		if (virtuals != null) 
		{
			adapters.addAll(virtuals);
		}
		
		if (shouldShowCategory(adapters))
		{
			children.add(new VirtualFolderAdapters(project, 7));
		}

		// SCA export and import files are pooled in the same way behind a single SCA folder.
		List<Object> scas = new ArrayList<Object>();
		
		virtuals = typeToObjectMap.get(VF_TYPE_SCAEXPORT);
		if (virtuals != null) 
		{
			scas.addAll(virtuals);
		}
		
		virtuals = typeToObjectMap.get(VF_TYPE_SCAIMPORT);
		if (virtuals != null) 
		{
			scas.addAll(virtuals);
		}
		
		if (shouldShowCategory(scas))
		{
			children.add(new VirtualFolderSCA(project));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_IDL);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderIDL(project));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_PHP);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderPHP(project)); // add lazy loaded PHP virtual folder.
		}

		virtuals = typeToObjectMap.get(VF_TYPE_FLOWTEST);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderFlowTest(project));
		}
		
		virtuals = typeToObjectMap.get(VF_TYPE_BAR);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderBAR(project));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_JAVA);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderJava(project)); // add lazy loaded java virtual folder.
		}
		
		// This bucket is filled by internalGetObjectsInContainer only for message set projects,
		// when it meets a message set folder during recursion.
		virtuals = typeToObjectMap.get(VF_FOLDER_MESSAGE_SET);
		if (shouldShowCategory(virtuals))
		{		
			children.add(new VirtualFolderMessageSets(project, virtuals));
		}
		
		virtuals = typeToObjectMap.get(VF_TYPE_DB);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderDB(project));
		}					
		
		virtuals = typeToObjectMap.get(VF_TYPE_CONFIGURABLE_SERVICE);
		if (shouldShowCategory(virtuals))
		{
			children.add(new VirtualFolderConfigurableService(project));
		}			

		// outside library projects, connector service files go to the uncategorized resources
		List<Object> remainingResources = typeToObjectMap.get(VF_TYPE_UNKNOWN);

		// remainingResources is the list stored in the map, so addAll changes the map's
		// VF_TYPE_UNKNOWN bucket in place.
		if (!ApplicationLibraryHelper.isLibraryProject(project)){
			List<Object> cSVirtuals = typeToObjectMap.get(VF_TYPE_CONNECTOR_SERVICE);
			if (cSVirtuals != null && cSVirtuals.size() > 0 && remainingResources != null){
				remainingResources.addAll(cSVirtuals);
			}
			else if (cSVirtuals != null && cSVirtuals.size() > 0 && remainingResources == null) {		
				// With no unknown bucket, the connector-service list itself becomes the remaining
				// resources.
				remainingResources = cSVirtuals;
			}
		}
		
		if (remainingResources != null)
		{
			if (remainingResources.size() > 0)
			{				
				children.add(new VirtualFolderOtherResources(project, remainingResources));
			}
		}
			
		// The NewShortcut placeholder is put first only when no child exists and the navigator is
		// in application mode, or there is no active page, or the resource view is not open in
		// that page.
		if (children.size() == 0 &&
			( NewWizardUtils.isNavigatorInApplicationMode() ||
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() == null ||
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource") == null   ) )
		{
			children.add(0,new NewShortcut(project));
		}
		
		return children.toArray();
	}
	
	public static Object[] getProjectChildrenForMessageBrokerProj(IProject project)
	{
		// Broker projects follow the same bucket-per-category pattern, but always use the library
		// query and never wrap referenced projects.
		List<Object> list = new ArrayList<Object>();
		
		// The node folder is added first, but an empty query result below still returns an empty
		// array and discards it.
		if (WorkspaceHelper.isUDNProject(project))
		{
			list.add(new VirtualFolderUDN(project));
		}
		
		// Recursive and aggregated, so buckets hold namespace or folder-path groups, not raw
		// files.
		Map<Integer, List<Object>> typeToObjectMap = getAllObjectsInLibrary(project, true, true);
				
		if(typeToObjectMap == null || typeToObjectMap.size() < 1)
		{
			return new Object[0];
		}
		
		List<Object> definitions = new ArrayList<Object>();
		
		List<Object> schemas = typeToObjectMap.get(VF_TYPE_SCHEMA);
		if (schemas != null) 
		{
			definitions.addAll(schemas);
		}
		List<Object> wsdls = typeToObjectMap.get(VF_TYPE_WSDL);		
		if (wsdls != null) 
		{
			definitions.addAll(wsdls);
		}

		if (isHideSchemaFiles())
		{
			// four virtual folders
			
			// #1 Message
			MessageCollectionFacade message = new MessageCollectionFacade(definitions, project);
			if (message.hasChildren())
			{
				list.add(message.getCollection());
			}
			
			// #2 group
			GroupCollectionFacade group = new GroupCollectionFacade(definitions, project);
			if (group.hasChildren())
			{
				list.add(group.getCollection());
			}
			
			// #3 type
			TypeCollectionFacade two = new TypeCollectionFacade(definitions, project);
			if (two.hasChildren())
			{
				list.add(two.getCollection());
			}
			
			// #4 element and attribute
			ElementAndAttributeCollectionFacade three = new ElementAndAttributeCollectionFacade(definitions, project);
			if (three.hasChildren())
			{
				list.add(three.getCollection());
			}
			
		}
		else
		{
			// add lazy loaded Schema and WSDL folders
			MessageCollectionFacade mcf = new MessageCollectionFacade(definitions, project);

			
			// Schema and WSDL folders here take only the project and collect their content
			// themselves.
			if (shouldShowCategory(schemas))
			{
				list.add(new VirtualFolderSchema(project));
			}						
			if (shouldShowCategory(wsdls))
			{
					list.add(new VirtualFolderWSDLDef(project));
			}
		}

		// Only the flow folder receives its collected elements; subflow, map, decision service,
		// ESQL and the rest are built from the project alone.
		List<Object> virtuals = typeToObjectMap.get(VF_TYPE_FLOW);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderFlow(project, virtuals.toArray()));
		}
		virtuals = typeToObjectMap.get(VF_TYPE_SUBFLOW);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderSubflow(project));		
		}
		virtuals = typeToObjectMap.get(VF_TYPE_MAP);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderMap(project));
		}
		virtuals = typeToObjectMap.get(VF_TYPE_DECISION_SERVICE);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderDecisionService(project));
		}
		virtuals = typeToObjectMap.get(VF_TYPE_ESQL);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderESQL(project));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_CONFIGURABLE_SERVICE);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderConfigurableService(project));
		}

		
		
		List<Object> adapters = new ArrayList<Object>();
		
		virtuals = typeToObjectMap.get(VF_TYPE_INBOUND);
		if (virtuals != null) 
		{
			adapters.addAll(virtuals);
		}
		
		virtuals = typeToObjectMap.get(VF_TYPE_OUTBOUND);
		
		if (virtuals != null) 
		{
			adapters.addAll(virtuals);
		}
		
		if (shouldShowCategory(adapters))
		{	
			list.add(new VirtualFolderAdapters(project, 7));
		}

		List<Object> scas = new ArrayList<Object>();
		
		virtuals = typeToObjectMap.get(VF_TYPE_SCAEXPORT);
		if (virtuals != null) 
		{
			scas.addAll(virtuals);
		}		
		virtuals = typeToObjectMap.get(VF_TYPE_SCAIMPORT);
		if (virtuals != null) 
		{
			scas.addAll(virtuals);
		}
				
		if (shouldShowCategory(scas))
		{
			list.add(new VirtualFolderSCA(project));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_IDL);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderIDL(project));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_PHP);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderPHP(project));
		}

		virtuals = typeToObjectMap.get(VF_TYPE_FLOWTEST);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderFlowTest(project));
		}		
		
		virtuals = typeToObjectMap.get(VF_TYPE_BAR);
		if (shouldShowCategory(virtuals))
		{
			list.add(new VirtualFolderBAR(project));
		}

		List<Object> remainingResources = typeToObjectMap.get(VF_TYPE_UNKNOWN);
		
		// Connector services always join the other-resources bucket here, whatever the project
		// kind.
		List<Object> connectorServiceResources = typeToObjectMap.get(VF_TYPE_CONNECTOR_SERVICE);
		// As in the application builder, this changes the map's unknown list in place.
		if (connectorServiceResources != null && connectorServiceResources.size() > 0 && remainingResources != null){
			remainingResources.addAll(connectorServiceResources);
		}
		else if (connectorServiceResources != null && connectorServiceResources.size() > 0 && remainingResources == null) {		
			remainingResources = connectorServiceResources;
		}
		
		if (remainingResources != null)
		{
			if (remainingResources.size() > 0)
			{				
				list.add(new VirtualFolderOtherResources(project, remainingResources));
			}
		}
		
		if (DotNETUtils.hasImplicitDotNETDependencies(project)){
			list.add(new VirtualFolderImplicitDotNET(project));
		}
				
		// get array of project references.
		if (VirtualFolderLibraryReferences.hasDotNETReferences(project))
		{
			// Only .NET references count here; library references do not trigger this folder in
			// broker projects.
			list.add(new VirtualFolderLibraryReferences(project));				
		}
		
		// The placeholder is added whenever the list is empty, with no check on the view state.
		if (list.size() == 0)
		{
			list.add(0,new NewShortcut(project));
		}
		
		return list.toArray();
	}
	
	private static boolean shouldShowCategory(List<Object> category)
	{
		// Null and empty categories are treated alike, so callers may pass a bucket straight from
		// a map lookup.
		if (category != null) 
		{
			if (category.size() > 0)
			{
				return true;
			}
		}
		return false;
	}
	
	public static boolean doesContainerHaveAnyNonLibraryFiles(IContainer parent)
	{
		IResource[] members;
		
		try
		{
			// Depth-first, returning at the first file whose extension is not a library type; a
			// file with no extension counts, because isLibraryProjVFFileType returns false for it.
			members = parent.members();
			
			for (int y = 0; y < members.length; ++y)
			{
				if (members[y] instanceof IFile)
				{
					if (!isLibraryProjVFFileType((IFile)members[y]))
					{
						return true;
					}
				}
				else if (members[y] instanceof IFolder)
				{
					// A subfolder whose listing fails reports false, so its contents count as
					// library-only.
					if (doesContainerHaveAnyNonLibraryFiles((IFolder)members[y]))
					{
						return true;
					}
				}
			}
		}
		catch (CoreException e)
		{
			// The failure is logged to the navigator plug-in with an empty message when the
			// exception has none, and the method still returns false.
			String exceptionMessage = e.getLocalizedMessage();
			if (exceptionMessage == null)
			{
				exceptionMessage = "";
			}
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.navigator", IStatus.ERROR, exceptionMessage, e);				
			NavigatorPlugin.getInstance().log(status);			
		}
		return false;
			
	}
	
	public static List<Object> getUncatgorizedChildrenForLibrary(IContainer parent)
	{
		// Single level: direct files outside the library types are returned as they are, and
		// subfolders are wrapped in VirtualFolder only when they hold such a file at some depth.
		List<Object> list = new ArrayList<Object>();
		
		IResource[] members;
		
		try
		{
			members = parent.members();
			
			for (int y = 0; y < members.length; ++y)
			{
				if (members[y] instanceof IFile)
				{
					if (!isLibraryProjVFFileType((IFile)members[y]))
					{
						list.add(members[y]);
					}
				}
				else if (members[y] instanceof IFolder)
				{
					if (doesContainerHaveAnyNonLibraryFiles((IFolder)members[y]))
					{
						list.add(new VirtualFolder((IFolder)members[y]));
					}
				}
			}
		}
		catch (CoreException e)
		{
			String exceptionMessage = e.getLocalizedMessage();
			if (exceptionMessage == null)
			{
				exceptionMessage = "";
			}
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.navigator", IStatus.ERROR, exceptionMessage, e);				
			NavigatorPlugin.getInstance().log(status);			
		}
		
		return list;
	}

	/**
	 * Returns the children of a MessageSet Folder: the message set file and the
	 * virtual folders for its file types.
	 * 
	 * @param msetfolder
	 *            MessageSetFolderElement
	 * @return Object[]
	 */
	public static Object[] getMessageSetFolderChildren(MessageSetFolder msetfolder)
	{
		// The message set file comes first, then the category folders; a failed member listing
		// only drops the message set file.
		List<Object> msetchildren = new ArrayList<Object>();
		IFolder actualfolder = msetfolder.getFolder();
		IResource[] container;
		try
		{
			container = actualfolder.members();

			for (int i = 0; i < container.length; i++)
			{			
				if (container[i] instanceof IFile)
				{

					IFile thefile = (IFile) container[i];
					
					
					// Only the first message set file found is added, because the loop breaks
					// right after it.
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(thefile))
					{
						msetchildren.add(new MessageSetFile(thefile, msetfolder));
						break;
					}					
				}
			}
		}
		catch (CoreException e)
		{
		}
		
		// Get current Project
		IProject project = actualfolder.getProject();

		// wsdls
		int type = VF_TYPE_DEPLOYABLE_WSDL;
		// hasFileTypeForMSetProj searches the project's first message set folder, which is not
		// necessarily msetfolder.
		if (hasFileTypeForMSetProj(project, type))
		{
			msetchildren.add(new VirtualFolderWSDL(project, msetfolder));
		}
		
		// mxsd
		type = VF_TYPE_MSGDEF;
		// The message definitions folder is always added, even when the folder holds no mxsd file.
		msetchildren.add(new VirtualFolderMsgDef(project, msetfolder));
		
		// categories
		type = VF_TYPE_MSGCAT;
		if (hasFileTypeForMSetProj(project, type))
		{
			msetchildren.add(new VirtualFolderMsgCat(project, msetfolder));
		}		
		
		// bar
		type = VF_TYPE_BAR;
		if (hasFileTypeForMSetProj(project, type))
		{			
			// The BAR folder is built from the project alone, without msetfolder as its parent.
			msetchildren.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderBAR(project));			
		}		
		
		
		
		return msetchildren.toArray();
	}
	
	/*
	 * GET FLOWPROJECT CHILDREN
	 */
	
	/**
	 * Returns the files of the given type found in the folder that matches the namespace path.
	 * 
	 * @param parentContainer
	 *            Container holding the namespace folder
	 * @param namespace
	 *            FlowNamespace
	 * @param pathtonamespace
	 *            String
	 * @param type
	 *            virtual folder type
	 * @return Object[]
	 */
	public static Object[] getFlowNamespaceChildren(IContainer parentContainer, 
			FlowNamespace namespace, String pathtonamespace, int type) 
	{
		// The dotted namespace is turned into a relative path, e.g. "a.b" into "a/b"; a missing
		// member or a file there gives an empty array.
		List<Object> list = new ArrayList<Object>();
		String nsfolder = pathtonamespace.replace('.', '/');		
		IResource namespacefolder = parentContainer.findMember(nsfolder);
		
		if (namespacefolder instanceof IFolder)
		{
			// Node-type folders list workspace nodes and their properties; every other type goes
			// through the extension-based flow lister.
			if (type == VF_TYPE_UDN)
			{
				addNodePluginProjFiles(list, (IFolder) namespacefolder, namespace);
			}
			else
			{
				addFlowProjFiles(list,(IFolder) namespacefolder, namespace ,type);
			}
		}
		
		return list.toArray();
	}

	public static Object[] getDefaultFlowNamespaceChildren(IProject project, FlowNamespace namespace, int type) 
	{
		// Called with the project itself, so the listers see allowFolders false and return only
		// root files, never subfolders.
		List<Object> list = new ArrayList<Object>();
		if (type == VF_TYPE_UDN)
		{
			addNodePluginProjFiles(list, project, namespace);
		}
		else
		{
			addFlowProjFiles(list,project, namespace,type);
		}
		return list.toArray();
	}
	
	public static Object[] getFlowFolderChildren(IFolder folder, FlowFolder flowFolder, int type) 
	{
		// Since the parent is a FlowFolder, addFlowProjFiles lists every subfolder, without
		// checking for matching files.
		List<Object> list = new ArrayList<Object>();
		addFlowProjFiles(list, folder, flowFolder, type);
		return list.toArray();
	}	

	/**
	 * Returns all the message set files of the given type in the folder of the namespace.
	 * 
	 * @param parentFolder
	 *            IFolder
	 * @param namespace
	 *            MSETMessageNamespace
	 * @param pathtonamespace
	 *            String
	 * @return Object[]
	 */
	public static Object[] getMessageNamespaceChildren(IFolder parentFolder, 
			MessageNamespace namespace, String pathtonamespace, int type)
	{	
		// The project's element factory must be a ResourceMessageSetFactory, or the cast throws
		// ClassCastException; the namespace path is resolved against parentFolder.
		IFolder namespacefolderhandle = ((ResourceMessageSetFactory)ResourceElementFactory.getFactory(
				parentFolder.getProject())).getFolderFromPath(parentFolder, pathtonamespace);
		
		List<MSGAbstractFile> list = new ArrayList<MSGAbstractFile>();
		
		// add all children below the path which is under the parents' hierarchy      
		addMSetProjFiles(list,namespacefolderhandle, namespace, type);

		return list.toArray();
	}
	
	/**
	 * Returns the SCAFolder children
	 * 
	 * @param scaFolder
	 * @return
	 */
	public static Object[] getSCAFolderChildren(SCAFolder scaFolder)
	{
		// The import and export checks search the project's first SCA folder, not necessarily
		// scaFolder, while the created folders are parented to scaFolder.
		List<Object> list = new ArrayList<Object>();
		// Get current Project
		IProject project = scaFolder.getFolder().getProject();

		int type = VF_TYPE_SCAIMPORT;
		if (hasFileTypeForMSetProj(project, type))
		{
			list.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderSCAImport(project, scaFolder));
		}

		type = VF_TYPE_SCAEXPORT;
		if (hasFileTypeForMSetProj(project, type))
		{
			list.add(new com.ibm.etools.mft.navigator.resource.element.VirtualFolderSCAExport(project, scaFolder));			
		}		

		return list.toArray();
	}
	
	/* 
	 * GET MESSAGESET PROJECT CHILDREN
	 */
	
	/**
	 * Returns all the Adapter file children of the folder.
	 * 
	 * @param adapterFolder
	 * @return
	 */
	public static Object[] getAdapterFolderChildren(AdapterFolder adapterFolder)
	{
		// The inbound and outbound checks search one level of subfolders of the project's first
		// adapter folder.
		List<Object> list = new ArrayList<Object>();
		// Get current Project
		IProject project = adapterFolder.getFolder().getProject();

		int type = VF_TYPE_INBOUND;
		if (hasFileTypeForMSetProj(project, type))
		{
			list.add(new VirtualFolderInbound(project, adapterFolder));
		}

		type = VF_TYPE_OUTBOUND;
		if (hasFileTypeForMSetProj(project, type))
		{
			list.add(new VirtualFolderOutbound(project, adapterFolder));
		}		

		return list.toArray();
	}
	
	public static Object[] getAdapterTypeFolderChildren(AdapterTypeFolder adapterTypeFolder, int type)
	{
		// Direct files only; the type picks which extension is kept, so any type other than
		// inbound or outbound gives an empty array, as does a failed listing.
		List<Object> children = new ArrayList<Object>();
		IFolder folder = adapterTypeFolder.getFolder();
		IResource[] container;
		try
		{
			container = folder.members();
			
			for (int j = 0; j < container.length; j++)
			{	
				if (container[j] instanceof IFile)
				{

					IFile thefile = (IFile) container[j];
					String fileextension = thefile.getFileExtension();
					
					// Separate file extensions
					if ("inadapter".equals(fileextension) &&
							(type == VF_TYPE_INBOUND))
					{						
						InadapterFile child = new InadapterFile(thefile, adapterTypeFolder);
						children.add(child);
					}
					else if ("outadapter".equals(fileextension) &&
							(type == VF_TYPE_OUTBOUND))
					{						
						OutadapterFile child = new OutadapterFile(thefile, adapterTypeFolder);
						children.add(child);
					}
				}
			}
		}
		catch (CoreException e)
		{
			return new Object[0];
		}	
		
		return children.toArray();	
	}
	
	/*
	 * GETTING DATA ABOUT FILE TYPES
	 */
	
	/**
	 * Checks if a given IFile belongs to a virtual folder of a flow project.
	 * 
	 * @param f
	 *            <code>IFile</code>
	 * @return boolean
	 */
	public static boolean isFlowProjVFFileType(IFile f)
	{		
		// Check if its file extension is one of the flow project file types
		String fileextension = f.getFileExtension();		
		// The match is case-sensitive; a null extension is not in the list, so extension-less
		// files are never flow types.
		return (flowFileTypes.contains(fileextension));
	}
	
	/**
	 * Checks if a given IFile belongs to a virtual folder of a message set project.
	 * 
	 * @param f
	 *            <code>IFile</code>
	 * @return boolean
	 */
	public static boolean isMSetProjVFFileType(IFile f)
	{
		// Check if its file extension is one of the message set project file types
		String fileextension = f.getFileExtension();		
		// Same membership test as the flow version, but against the message set extensions.
		return (msetFileTypes.contains(fileextension));
		
	}
	
	public static boolean isMSetFolderVFType(int type)
	{
		// These four types live inside the message set folder, and hasFileTypeForMSetProj uses
		// this test to choose its search branch.
		if ((type == VF_TYPE_DEPLOYABLE_WSDL) ||
				(type == VF_TYPE_BAR) ||
				(type == VF_TYPE_MSGDEF) ||
				(type == VF_TYPE_MSGCAT))
		{
			return true;
		}
		return false;
	}
	
	public static boolean isAdapterFolderVFType(int type)	
	{
		// Adapter types are searched in the subfolders of the adapter folder.
		if ((type == VF_TYPE_INBOUND) ||
				(type == VF_TYPE_OUTBOUND))
		{
			return true;
		}
		return false;
	}
	
	public static boolean isLibraryProjVFFileType(IFile f)
	{
		// Null-safe: a null file or a file with no extension is not a library type.
		if (f != null && f.getFileExtension() != null)
		{
			// Check if its file extension is one of the library file types
			String fileextension = f.getFileExtension();		
			return (libraryFileTypes.contains(fileextension));
		}
		return false;
	}
	
	public static boolean isLibraryReference(Object resource)
	{
		return resource instanceof LibraryReference;
	}
	
	public static boolean isSCAFolderVFType(int type)	
	{
		// SCA types are searched directly in the SCA folder.
		if ((type == VF_TYPE_SCAIMPORT) ||
				(type == VF_TYPE_SCAEXPORT))
		{
			return true;
		}
		return false;
	}
	
	public static boolean isIDLFolderVFType(int type)	
	{
		// IDL files are searched directly in the IDL folder.
		if ((type == VF_TYPE_IDL)) 
		{
			return true;
		}	
		return false;
	}	
	
	/**
	 * Returns the int representing the Virtual folder this file belongs to
	 * 
	 * @param f
	 *            <code>IFile</code>
	 * @return int
	 */
	public static int getVFType(IFile f)
	{
		// Project-kind checks come before the extension lookup, so files in generic and data
		// design projects are never categorised, whatever their extension.
		if (f == null )
		{
			return VF_TYPE_UNKNOWN;
		}
		
		// files in generic projects are not categorized
		if (VirtualFolderUtils.isGenericProject(f.getProject()))
		{
			return VF_TYPE_UNKNOWN;
		}
		
		// files in data design projects are not categorized
		if ( WorkspaceHelper.isDataDesignProject(f.getProject()))
			return VF_TYPE_UNKNOWN;
		
		String fileextension = f.getFileExtension();

		// Must run before the lookup, because Hashtable.get(null) throws NullPointerException.
		if (fileextension == null)
			return VF_TYPE_UNKNOWN;
		
		Integer mapValue = (Integer) fileTypeTable.get(fileextension); 
		
		if (mapValue == null)
		{
			return VF_TYPE_UNKNOWN;
		}
		
		int type = mapValue.intValue();
				
		// A "msgflow" file that belongs to a workspace node is reported as a node, not a flow.
		if ( (fileextension.equals("msgflow")) && (type == VF_TYPE_FLOW) ) {
			boolean isUDNWorkspaceFile = UDNManager.isWorkspaceUDN(f);
			if(isUDNWorkspaceFile){
				type = VF_TYPE_UDN;
			}
		}
		
		// Differentiate between tooling wsdls and deployable ones
		if ("wsdl".equals(fileextension))
		{
			// WSDL placement: in a project without a message set folder, every WSDL is a tooling
			// WSDL.
			IFolder folder = getMessageSetFolder(f.getProject());
			if (folder == null)
			{
				type = VF_TYPE_WSDL;
			}
			else
			{
				// path of the file relative to the message set folder
				IPath relativefilepath = f.getFullPath().removeFirstSegments(
						f.getFullPath().matchingFirstSegments(folder.getFullPath()));
				// get its handle
				IFile actual = folder.getFile(relativefilepath);
				
				// The file's path is mapped under the message set folder. E.g. with folder /P/MS,
				// /P/MS/a/x.wsdl keeps a/x.wsdl, which exists, so it is deployable; /P/o/x.wsdl
				// maps to /P/MS/o/x.wsdl, which normally does not exist, so it is a tooling WSDL.
				if (actual != null && actual.exists())
				{
					type = VF_TYPE_DEPLOYABLE_WSDL;
				} else {
					type = VF_TYPE_WSDL;
				}					
			}			
		}
		
		// schemas and wsdls under the importFiles folder of a message set project that belongs to an application or library are not categorized.
		if ((type == VF_TYPE_SCHEMA || type == VF_TYPE_WSDL) && 
				(WorkspaceHelper.isMessageSetProject(f.getProject()) && isUnderRootImportFilesFolder(f)) && ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(f.getProject())){
			// Schemas and tooling WSDLs under the top-level importFiles folder of a message set
			// project that an application or library uses are left uncategorised.
			type = VF_TYPE_UNKNOWN;
		}

		return type;
	}
	
	private static boolean isGenericProject(IProject project)
	{
		// A project is generic when none of the listed kinds applies; such projects also qualify
		// for project-name wrapping in supportsWrappingInProjectName.
		if( !( WorkspaceHelper.isMessageBrokerProject(project) || 
				WorkspaceHelper.isDataDesignProject(project) || 
				WorkspaceHelper.isFlowProject(project) || 
				WorkspaceHelper.isMessageSetProject(project) || 
				WorkspaceHelper.isPatternAuthoringProject(project) || 
				WorkspaceHelper.isPatternProject(project) ||
				WorkspaceHelper.isPHPProject(project) ||
				WorkspaceHelper.isUDNProject(project) ||
				WorkspaceHelper.isJavaProject(project) ||
				WorkspaceHelper.isDotNETProject(project)))
		{
			return true;
		}
		return false;		
	}
	/**
	 * Returns the int representing the Virtual folder this element belongs to
	 * 
	 * @param f
	 *            navigator element
	 * @return int
	 */
	public static int getVFType(Object f)
	{
		// Dispatches on the element class and usually resolves to the IFile behind the element;
		// the order matters, since the IAdaptable fallback must come after the specific classes.
		int type = VF_TYPE_UNKNOWN;
		
		// With categories hidden, every element is unknown unless it is a VirtualCategory.
		if (!isHideCategories())
		{
			if (f instanceof AbstractVirtualFolder)
			{
				// folder type was set during creation...
				type = ( (AbstractVirtualFolder)f ).getVFType();
				
			}
			else if (f instanceof LibraryNamespace)
			{
				// Namespace elements take the type of their parent folder; the parent must be an
				// AbstractVirtualFolder, or the cast fails.
				type = ((AbstractVirtualFolder)((LibraryNamespace) f).getParent()).getVFType();
			}
			else if (f instanceof FlowNamespace)
			{
				type = ((AbstractVirtualFolder)((FlowNamespace) f).getParent()).getVFType();
			}
			else if (f instanceof MessageNamespace)
			{
				type = ((AbstractVirtualFolder)((MessageNamespace) f).getParent()).getVFType();
			}
			else if (f instanceof UDNElement)
			{
				type = getVFType((IFile)((UDNElement) f).getAdapter(IFile.class));
			}
			else if (f instanceof FlowFile)
			{
				type = getVFType((IFile)((FlowFile)f).getAdapter(IFile.class));
			}
			else if ((f instanceof MXSDFile) || 
					(f instanceof MSGAbstractCollection) ||
					(f instanceof MSGNamedElement)) 
			{
				MXSDFile file = null;
				if (f instanceof MSGAbstractCollection)
				{
					file = (MXSDFile) ((MSGAbstractCollection) f).getParent();
				}
				else if (f instanceof MSGNamedElement)
				{
					AbstractTreeElement parent = (AbstractTreeElement) f;
					// Walks up the tree from a named element until it reaches the MXSDFile that
					// contains it.
					while (!(parent instanceof MXSDFile) && (parent instanceof AbstractTreeElement))
					{
						parent = (AbstractTreeElement) parent.getParent();
					}
					file = (MXSDFile) parent;
				}
				else
				{
					file = (MXSDFile) f;
				}
				type = getVFType((IFile)file.getAdapter(IFile.class));
			} 
			else if (f instanceof MessageCategoryFile)
			{
				type = getVFType((IFile)((MessageCategoryFile)f).getAdapter(IFile.class));			
			}
			else if (f instanceof InadapterFile)
			{
				type = getVFType((IFile)((InadapterFile)f).getAdapter(IFile.class));						
			}
			else if (f instanceof OutadapterFile)
			{
				type = getVFType((IFile)((OutadapterFile)f).getAdapter(IFile.class));						
			}
			else if (f instanceof SCAExportFile)
			{
				type = getVFType(((SCAExportFile)f).getFile());						
			}
			else if (f instanceof SCAImportFile)
			{
				type = getVFType(((SCAImportFile)f).getFile());						
			}
			else if (f instanceof IDLFile)
			{
				type = getVFType(((IDLFile)f).getFile());											
			}
			else if (f instanceof DecisionServiceFile)
			{
				type = getVFType(((DecisionServiceFile)f).getFile());								
			}
			else if (f instanceof ConnectorServiceFile)
			{
				type = getVFType(((ConnectorServiceFile)f).getFile());								
			}					
			else if (f instanceof ConfigurableServiceFile)
			{
			   type = getVFType(((ConfigurableServiceFile)f).getFile());
			}
			else if (f instanceof IAdaptable)
			{
				IFile file = (IFile) ( (IAdaptable) f ).getAdapter(IFile.class);
				
				if (file != null)
				{
					type = getVFType(file);
				}
				
			}
		}
		
		// Checked after the toggle, so a VirtualCategory always reports the navigator category
		// type.
		if (f instanceof VirtualCategory)
		{
			type = VF_TYPE_NAVIGATOR_CATEGORY;
		}
		
		return type;
	}
	

	/**
	 * Returns a AbstractVirtualFolder for a project and given IFile.
	 * 
	 * @param project
	 *            <code>IProject</code>
	 * @param parent
	 *            <code>IFile</code>
	 * @return AbstractVirtualFolder
	 */
	public static AbstractVirtualFolder createVirtualFolderForFlowProj(IProject project, IFile parent)
	{
		// Only the flow project categories get a folder here; any other type, including unknown,
		// gives null.
		AbstractVirtualFolder folder;
	
		int fftype = VirtualFolderUtils.getVFType(parent);
		
		switch (fftype)
		{
			case VirtualFolderUtils.VF_TYPE_FLOW:
			{
				folder = new com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlow(project);
				break;
			}	
			case VirtualFolderUtils.VF_TYPE_MESSAGE_MAP:
			{
				folder = new com.ibm.etools.mft.navigator.resource.element.VirtualFolderMap(project);
				break;
			}		
			case VirtualFolderUtils.VF_TYPE_UDN:
			{
				folder = new VirtualFolderUDN(project);
				break;
			}
			case VirtualFolderUtils.VF_TYPE_ESQL:
			{
				folder = new com.ibm.etools.mft.navigator.resource.element.VirtualFolderESQL(project);
				break;
			}			
			case VirtualFolderUtils.VF_TYPE_DB:
			{
				folder = new VirtualFolderDB(project);
				break;
			}				
			case VirtualFolderUtils.VF_TYPE_FLOWTEST:
			{
				folder = new com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlowTest(project);
				break;
			}					
			default:
			{
				folder = null;
			}
		}

		return folder;
	}
	

	public static AbstractVirtualFolder createVirtualFolderForPatternInstance(IProject project)
	{
		AbstractVirtualFolder folder;
	
		// Always a new project reference folder for the project.
		folder = new VirtualFolderProjectReference(project);
		return folder;
	}		
	
	/**
	 * Returns a AbstractVirtualFolder for a project and given IFile.
	 * 
	 * @param project
	 *            <code>IProject</code>
	 * @param element
	 *            <code>AbstractTreeElement</code>
	 * @param parent
	 *            <code>IFile</code>
	 * @return AbstractVirtualFolder
	 */
	public static AbstractVirtualFolder createVirtualFolderForMSetProj(IProject project, 
			AbstractTreeElement element, IFile parent)
	{
		// Builds the message set, adapter or SCA category folder for the file, parented to
		// element; other types give null.
		AbstractVirtualFolder folder;
	
		int fftype = VirtualFolderUtils.getVFType(parent);
		
		switch (fftype)
		{
			case VirtualFolderUtils.VF_TYPE_DEPLOYABLE_WSDL:
			{
				folder = new VirtualFolderWSDL(project, element);
				break;
			}			
			case VirtualFolderUtils.VF_TYPE_MSGDEF:
			{
				folder = new VirtualFolderMsgDef(project, element);
				break;
			}			
			case VirtualFolderUtils.VF_TYPE_MSGCAT:
			{
				folder = new VirtualFolderMsgCat(project, element);
				break;
			}				
			case VirtualFolderUtils.VF_TYPE_INBOUND:
			{
				folder = new VirtualFolderInbound(project, element);
				break;
			}
			case VirtualFolderUtils.VF_TYPE_OUTBOUND:
			{
				folder = new VirtualFolderOutbound(project, element);
				break;
			}			
			case VirtualFolderUtils.VF_TYPE_BAR:
			{
				folder = new com.ibm.etools.mft.navigator.resource.element.VirtualFolderBAR(project, element);
				break;
			}			
			case VirtualFolderUtils.VF_TYPE_SCAIMPORT:
			{
				folder = new com.ibm.etools.mft.navigator.resource.element.VirtualFolderSCAImport(project, element);				
				break;
			}	
			case VirtualFolderUtils.VF_TYPE_SCAEXPORT:
			{
				folder = new com.ibm.etools.mft.navigator.resource.element.VirtualFolderSCAExport(project, element);				
				break;
			}					
			default:
			{
				folder = null;
				break;
			}
		}

		return folder;
	}
	
	/**
	 * Checks whether the folder, or any folder below it, holds a file that is not a flow project file type.
	 * 
	 * @param folder
	 * @return boolean
	 */
	public static boolean hasNonFlowProjVFFileType(IFolder folder)
	{
		// Depth-first; returns at the first file outside the flow extensions, and stops the loop
		// once a subfolder reports true. A failed listing counts as false.
		boolean hasType = false;
		
		try
		{
			IResource[] members = folder.members();
			int y = 0;
			while ((!hasType) && (y < members.length))
			{
				if (members[y] instanceof IFile)
				{
					if (!isFlowProjVFFileType( (IFile) members[y]))
					{
						return true;
					}
				}
				else if (members[y] instanceof IFolder)
				{
					hasType = hasNonFlowProjVFFileType((IFolder)members[y]);
				}
				++y;
			}
		}
		catch (CoreException e)
		{
		}
		return hasType;
	}
	
	public static boolean doesFileTypeSupportNamespaces(IFile file)
	{
		// Case-insensitive, unlike the list checks; only WSDL and XSD files carry namespaces of
		// their own.
		boolean shouldShow = false;
				
		if ( (file != null) &&
			  (file.getFileExtension() != null) )
		{
			String extension = file.getFileExtension().toLowerCase();
			if ((extension.equals("wsdl")) ||
				 (extension.equals("xsd")) )
			{
				return true;
			}
		}
		
		return shouldShow;
	}
	
	public static List<Object> getDocumentRoots(IFile file)
	{
		// Reads the document roots from the project's library cache; any other extension, or a
		// null file, gives an empty list.
		List<Object> list = new ArrayList<Object>();
		
		if ( (file != null) &&
			  (file.getFileExtension() != null) )
		{
			String extension = file.getFileExtension().toLowerCase();
			if (extension.equals("wsdl"))
			{
				list = NavigatorLibraryExtensions.getInstance().getLibraryCacheManager()
						.getLibraryCache(file.getProject()).getWSDLCache(file).getDocumentRoots();
						
			}
			else
			{
				if (extension.equals("xsd"))
				{
					list = NavigatorLibraryExtensions.getInstance().getLibraryCacheManager()
							.getLibraryCache(file.getProject()).getXSDCache(file).getDocumentRoots();
				}
			}
		}
		
		return list;
	}
		
	public static String getNamespace(IFile file)
	{
		// Returns the grouping key for a file: the target namespace for WSDL and XSD, the dotted
		// parent path for most broker artifacts, the package for Java, and a localized default
		// label when none is found. Null comes back only for a null file or extension.
		String namespace = null;
		
		if ( (file != null) &&
			  (file.getFileExtension() != null) )
		{
			String extension = file.getFileExtension().toLowerCase();
			if (extension.equals("wsdl"))
			{
				namespace = NavigatorLibraryExtensions.getInstance().getLibraryCacheManager()
						.getLibraryCache(file.getProject()).getWSDLCache(file).getTargetNamespace();						
			}
			else if (extension.equals("xsd"))
			{
				namespace = NavigatorLibraryExtensions.getInstance().getLibraryCacheManager()
						.getLibraryCache(file.getProject()).getXSDCache(file).getTargetNamespace();				
			}
			else if (extension.equals("msgflow") || extension.equals("subflow") || extension.equals("esql") ||
					 extension.equals("bar")||
					extension.equals("mbtest") || extension.equals("idl") ||
					extension.equals("php") || extension.equals("map") ||
					extension.equals("msgmap_backup") || extension.equals("msgmap")|| extension.equals("configurableservice"))
			{
				namespace = file.getParent().getProjectRelativePath().toPortableString();
				if (namespace != null)
				{
					namespace = namespace.replace("/", ".");
				}
			}
			else if (extension.equals("java"))
			{
				// The file's platform URI is the key for its symbol table rows.
				URI file_symbol_Table_URI = PlatformProtocol.createResourceUri(file.getFullPath());
			
				IRow[] javaClass_rows = SYMBOL_TABLE.selectRows(new String[] {"OBJ_ABSOLUTE_URI"}, new String[] {file_symbol_Table_URI.toString()});
				
				if (javaClass_rows.length != 0)
				{
					for (IRow row : javaClass_rows)
					{
						String publicSymbol = row.getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN).toString();
						
						if (publicSymbol.startsWith(symbolTable_JavaClass_Prefix) && 
								publicSymbol.endsWith(file.getFullPath().removeFileExtension().lastSegment()))
						{
							String packageName = publicSymbol.substring(publicSymbol.indexOf(symbolTable_JavaClass_Prefix) + 
									symbolTable_JavaClass_Prefix.length(), 
									publicSymbol.indexOf(file.getFullPath().removeFileExtension().lastSegment()));
							
							namespace = packageName;
							
							// Drops the trailing dot left by the substring, so "a.b." becomes
							// "a.b".
							if (namespace.endsWith("."))
							{
								namespace = namespace.substring(0,namespace.length() - 1);
							}
							break;
						}
					}
				}				
				
				// Without a symbol table result, Java projects fall back to the file's location
				// below a source folder.
				if ((namespace == null || "".equals(namespace)) && 
					 WorkspaceHelper.isJavaProject(file.getProject()))
				{
					IJavaProject javaProject = JavaCore.create(file.getProject());
					
					IPackageFragmentRoot[] packageFragmentRoots;
					try {
						packageFragmentRoots = javaProject.getPackageFragmentRoots();
					
						for (int i = 0; i < packageFragmentRoots.length; i++)
						{
							if (packageFragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
							{
								// Removes the source folder's segments from the parent path:
								// source entry /P/src has two segments, so one is removed and
								// src/a/b becomes "a.b".
								IPath outputPath = packageFragmentRoots[i].getRawClasspathEntry().getPath();
								int sub = outputPath.segmentCount() - 1;
								IPath projRelPath = file.getParent().getProjectRelativePath();
								namespace = projRelPath.removeFirstSegments(sub).toPortableString();
								if (namespace != null)
								{
									namespace = namespace.replace("/", ".");
								}
							}
						}
				
					} catch (JavaModelException e) {				
						// A Java model failure is only printed, and the default package label is
						// used below.
						e.printStackTrace();
					}
				}
			}
			if (namespace == null || "".equals(namespace))
			{
				// Defaults: WSDL, XSD and PHP get the default namespace label; Java and IDL get
				// the default package label; every other extension gets the default schema label.
				if (extension.equals("wsdl") || extension.equals("xsd") ||
						extension.equals("php"))
				{
					namespace = NavigatorPluginMessages.Navigator_defaultNamespace;
				}
				else if (extension.equals("java") || extension.equals("idl"))
				{
					namespace = NavigatorPluginMessages.Navigator_defaultPackage;
				}
				else if (extension.equals("map"))
				{
					namespace = NavigatorPluginMessages.Navigator_defaultSchema;
				}
				else 
				{
					namespace = NavigatorPluginMessages.Navigator_defaultSchema;
				}				
			}
		}
		
		return namespace;			
	}
	
	public static boolean isDefaultNamespace(LibraryNamespace namespace)
	{
		// A namespace is the default one when its value equals any of the three localized default
		// labels; null is never default.
		if (namespace != null)
		{
			String value = namespace.getNamespace();
			if ((NavigatorPluginMessages.Navigator_defaultSchema.equals(value)) ||
					((NavigatorPluginMessages.Navigator_defaultPackage.equals(value))) ||
					(NavigatorPluginMessages.Navigator_defaultNamespace.equals(value)))
			{
				return true;
			}
		}
		return false;
	}
	
	private static boolean shouldShowFolders(String extension)
	{
		// Starts from the hide-namespaces toggle and forces folders on for the listed extensions,
		// matched case-insensitively.
		boolean showFolders = isHideNamespaces();
		
		if (extension != null) 
		{			
			extension = extension.toLowerCase();
			
			if ("idl".equals(extension))
			{
				showFolders = true;
			}
			else if ("inadapter".equals(extension))
			{
				showFolders = true;
			}
			else if ("outadapter".equals(extension))
			{
				showFolders = true;
			}
			else if ("insca".equals(extension))
			{
				showFolders = true;
			}
			else if ("outsca".equals(extension))
			{
				showFolders = true;
			}
			else if ("msgflow".equals(extension))
			{
				showFolders = true;
			}
			else if ("subflow".equals(extension))
			{
				showFolders = true;
			}
			else if ("esql".equals(extension))
			{
				showFolders = true;
			}
			else if ("map".equals(extension))
			{
				showFolders = true;
			}
			else if ("configurableservice".equals(extension))
			{
				showFolders = true;
			}
				
		}
		
		return showFolders;
	}
	

	
	private static boolean shouldAggregateReferences()
	{
		// Always true, so getObjectsInContainer takes the project branch whenever the container is
		// a project.
		return true;
	}
	
	private static boolean shouldExcludeFromLibrary(IFile file)
	{		
		// Filters files that are never shown in a library: compiled classes, project metadata,
		// message set and preference files, dot-files, service descriptors, and XSD or WSDL files
		// that a connector service owns.
		boolean shouldExclude = false;
		
		if ( (file != null) &&
				(file.getFileExtension() != null) )
			{
				String extension = file.getFileExtension().toLowerCase();
				shouldExclude = "class".equals(extension) || "project".equals(extension) ||
								"mset".equals(extension) || "prefs".equals(extension) ||
								file.getName().startsWith(".") || 
								WorkspaceHelper.isServiceDescriptorFile(file) ||
								(("xsd".equals(file.getFileExtension().toLowerCase()) &&
								 ConnectorServiceUtils.isServiceFileResource(file)) ||
								(("wsdl".equals(file.getFileExtension().toLowerCase()) &&
							     ConnectorServiceUtils.isServiceFileResource(file))));

				return shouldExclude;
			}
		

			return shouldExclude;
	}
	
	public static boolean supportsShowingFolders(int type)
	{
		// Types whose files can be grouped by folder path.
		if ((type == VirtualFolderUtils.VF_TYPE_SCHEMA) ||
				(type == VirtualFolderUtils.VF_TYPE_WSDL) ||
				(type == VirtualFolderUtils.VF_TYPE_IDL) ||				
				(type == VirtualFolderUtils.VF_TYPE_INBOUND) ||
				(type == VirtualFolderUtils.VF_TYPE_OUTBOUND) ||
				(type == VirtualFolderUtils.VF_TYPE_SCAIMPORT) ||
				(type == VirtualFolderUtils.VF_TYPE_SCAEXPORT) ||
				(type == VirtualFolderUtils.VF_TYPE_FLOW) ||
				(type == VirtualFolderUtils.VF_TYPE_SUBFLOW) ||
				(type == VirtualFolderUtils.VF_TYPE_ESQL) ||
				(type == VirtualFolderUtils.VF_TYPE_MAP) ||
				(type == VirtualFolderUtils.VF_TYPE_DECISION_SERVICE) ||
				(type == VirtualFolderUtils.VF_TYPE_CONNECTOR_SERVICE) ||
				(type == VirtualFolderUtils.VF_TYPE_BAR) ||				
				(type == VirtualFolderUtils.VF_TYPE_FLOWTEST) ||
				(type == VirtualFolderUtils.VF_TYPE_JAVA) ||
				(type == VirtualFolderUtils.VF_TYPE_PHP) ||
				(type == VirtualFolderUtils.VF_TYPE_CONFIGURABLE_SERVICE))
		{
			return true;
		}
		return false;
	}
	
	public static boolean supportsShowingNamespaces(int type)
	{
		// The "never" value of "show_schema_option" turns namespaces off for every type; adapter,
		// SCA, decision service and connector service types are not listed, so their files group
		// by folder path instead.
		if (!NavigatorPlugin.getInstance().getPreferenceStore()
				.getString("show_schema_option").equals("never"))
		{
			if ((type == VirtualFolderUtils.VF_TYPE_SCHEMA) ||
					(type == VirtualFolderUtils.VF_TYPE_WSDL) ||
					(type == VirtualFolderUtils.VF_TYPE_IDL) ||				
					(type == VirtualFolderUtils.VF_TYPE_FLOW) ||
					(type == VirtualFolderUtils.VF_TYPE_SUBFLOW) ||
					(type == VirtualFolderUtils.VF_TYPE_ESQL) ||
					(type == VirtualFolderUtils.VF_TYPE_MAP) ||
					(type == VirtualFolderUtils.VF_TYPE_BAR) ||				
					(type == VirtualFolderUtils.VF_TYPE_FLOWTEST) ||
					(type == VirtualFolderUtils.VF_TYPE_JAVA) ||
					(type == VirtualFolderUtils.VF_TYPE_PHP) ||
					(type == VirtualFolderUtils.VF_TYPE_CONFIGURABLE_SERVICE))
			{
				return true;
			}
		}
		return false;
	}
	
	public static boolean supportsWrappingInProjectName(IProject project)
	{
		// Only in application mode: Java, PHP, generic and data design projects have their files
		// wrapped under a project reference folder when they are not the primary project.
		if (!NewWizardUtils.isNavigatorInApplicationMode())
			return false;
		
		if ((WorkspaceHelper.isJavaProject(project)) || 
			 (WorkspaceHelper.isPHPProject(project)) ||
			 (isGenericProject(project)) ||
			 (WorkspaceHelper.isDataDesignProject(project)))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Looks up the library folder class for the type and calls its IProject constructor with the
	 * resource project; an unmapped type or any reflection failure gives null without logging.
	 */
	@SuppressWarnings("unchecked")
	public static Object createVirtualFolderObject(int fileType, IFile file)
	{
		Object object = null;

		try {
			Class constructorClass = vFTypeToFolderClassForLib.get(fileType);

			if (constructorClass != null) {
				Constructor constructor = constructorClass
						.getConstructor(new Class[] { IProject.class });

				object = constructor.newInstance(new Object[] { getResourceProject(file) });
			}
		} catch (IllegalAccessException e) {

		} catch (InstantiationException e) {

		} catch (IllegalArgumentException e) {

		} catch (SecurityException e) {

		} catch (InvocationTargetException e) {

		} catch (NoSuchMethodException e) {

		}
		return object;
	}
	
	public static Object getFileObjectParent(int fileType, IFile file, Object parent)
	{
		// A null parent gives null, and so does a file at the project root when namespaces are not
		// used.
		Object object = null;
		if (parent == null)
			return null;
		
		// Each call builds a new LibraryNamespace that holds only this file, keyed by the
		// container's own getKey.
		if (!isHideNamespaces() && supportsShowingNamespaces(fileType))
		{
			String namespace = getNamespace(file);
			
			LibraryNamespace libraryNamespace = new LibraryNamespace(file.getProject(), parent, namespace);
			libraryNamespace.addChild(libraryNamespace.getKey(file), (IFile) file);
			object = libraryNamespace;
			return object;			
		}
		// display file path
		else if (file.getParent() instanceof IFolder)
		{
			// Otherwise the file is represented by its parent folder as a path element.
			object = new VirtualFolderFilePath(parent,
					(IFolder) file.getParent());
			return object;
		}
		
		return object;
	}
	
	private static IProject getResourceProject(IFile file)
	{
		// For an application or library project this picks the first application or library that
		// references it, falling back to the project itself.
		IProject resourceProject;
		IProject project = file.getProject();
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project))
		{
			resourceProject = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(project);
			if(resourceProject == null){
				resourceProject = project;
			}
		}
		else
		{
			resourceProject = project;
		}
		return resourceProject;
	}
	
	/**
	 * Builds a file element through its (IFile, Object) constructor; an unmapped type or any
	 * reflection failure gives null, and callers store that null as they get it.
	 */
	@SuppressWarnings("unchecked")
	public static Object createVirtualFileObject(int fileType, IFile file, Object parent) {
		Object object = null;

		try {
			Class constructorClass = vFTypeToClassForApp.get(fileType);

			if (constructorClass != null) {
				Constructor constructor = constructorClass.getConstructor(
						new Class[] { IFile.class, Object.class });

				object = constructor.newInstance(new Object[] { (IFile) file, parent });
			}
		} catch (IllegalAccessException e) {

		} catch (InstantiationException e) {

		} catch (IllegalArgumentException e) {

		} catch (SecurityException e) {

		} catch (InvocationTargetException e) {

		} catch (NoSuchMethodException e) {

		}		
		return object;
	}

	public static Map<Integer, List<Object>> getAllObjectsInApplication(IContainer parent,	
			boolean recurseFolders, boolean aggregate)
	{
		// The query covers every application file type plus VF_TYPE_UNKNOWN, so uncategorised
		// files are collected into the other-resources bucket.
		Set<Integer> typesForQuery = new HashSet<Integer>();
		
		typesForQuery.addAll(vFTypeToClassForApp.keySet());
		typesForQuery.add(new Integer(VF_TYPE_UNKNOWN));
		
		return getObjectsInContainer(parent, parent, typesForQuery, recurseFolders, aggregate);
	}
		
	public static Map<Integer, List<Object>> getAllObjectsInLibrary(IContainer parent, 
			boolean recurseFolders, boolean aggregate)
	{
		// Same query built from the library file map; both start at the container and use it as
		// the parent object.
		Set<Integer> typesForQuery = new HashSet<Integer>();
		
		typesForQuery.addAll(vFTypeToClassForLib.keySet());
		typesForQuery.add(new Integer(VF_TYPE_UNKNOWN));
		
		return getObjectsInContainer(parent, parent, typesForQuery, recurseFolders, aggregate);
	}

	public static List<Object> getObjectsFromTypeToObjectMap(Map<Integer, List<Object>> typeToObject)
	{
		// Flattens all buckets into one list; buckets follow the map's key order, which a HashMap
		// does not define, while order inside each bucket is kept.
		List<Object> results = new ArrayList<Object>();
		Set<?> keys;
		
		if (typeToObject != null)
		{
			keys = typeToObject.keySet();
			
			for (Iterator iterator = keys.iterator(); iterator.hasNext();/**/) {
				Integer queryType = (Integer) iterator.next();
				
				results.addAll(typeToObject.get(queryType));
			}
			return results;
		}
		return results;
	}
	
	public static List<Object> getObjectsInContainer(IContainer parent,	Object parentObject, int queryType, boolean recurseFolders,
			boolean aggregate)
	{
		// A single-type query; the result is sorted again here, and a missing bucket gives a new
		// empty list rather than null.
		Set<Integer> typesForQuery = new HashSet<Integer>();
		Map<Integer, List<Object>> results;
	
		typesForQuery.add(new Integer(queryType));
		
		results = getObjectsInContainer(parent, parentObject, typesForQuery, recurseFolders, aggregate);
		
		sortObjects(results);
		
		List<Object> list = results.get(queryType);
		
		if (list == null)
		{
			list = new ArrayList<Object>();
		}
		
		return list;
	}
	
	private static void sortObjects(Map<Integer, List<Object>> results)
	{
		// Sorts each bucket in place with a Collator, so order follows the default locale's rules
		// instead of raw string order.
		if (results == null)
		{
			return;
		}
		
		// Files compare by full path; folder paths come before files; default namespaces come
		// before others; unrelated pairs compare equal, and Collections.sort is stable, so those
		// keep their insertion order.
		Comparator<Object> fileComparator = new Comparator<Object>() {
			private Collator fCollator = Collator.getInstance();
		
			public int compare(Object o1, Object o2) {
				if ( (o1 instanceof MSGAbstractFile) &&
					 (o2 instanceof MSGAbstractFile) ) 
				{
					IFile file1 = ((MSGAbstractFile) o1).getFile();
					IFile file2 = ((MSGAbstractFile) o2).getFile();
					return fCollator.compare(file1.getFullPath().toPortableString(), 
							file2.getFullPath().toPortableString());
				}
				else if ((o1 instanceof IFile) &&
						   (o2 instanceof IFile))
				{
					IFile file1 = (IFile) o1;
					IFile file2 = (IFile) o2;
					
					return fCollator.compare(file1.getFullPath().toPortableString(), 
							file2.getFullPath().toPortableString());
				}				
				else if ((o1 instanceof VirtualFolderFilePath) &&
						 (o2 instanceof MSGAbstractFile))
				{
					return -1;
				}
				else if ((o1 instanceof VirtualFolderFilePath) &&
						 (o2 instanceof IFile))
				{
					return -1;
				}				
				else if ((o1 instanceof MSGAbstractFile) &&
						 (o2 instanceof VirtualFolderFilePath))
				{
					return 1;
				}
				else if ((o1 instanceof IFile) &&
						 (o2 instanceof VirtualFolderFilePath))
				{
					return 1;
				}				
				else if ((o1 instanceof VirtualFolderFilePath) &&
						 (o2 instanceof VirtualFolderFilePath))
				{
					VirtualFolderFilePath vFolder1 = ((VirtualFolderFilePath) o1);
					VirtualFolderFilePath vFolder2 = ((VirtualFolderFilePath) o2);

					return fCollator.compare(vFolder1.getText(),
							vFolder2.getText());
				}
				else if ((o1 instanceof LibraryNamespace) &&
						 (o2 instanceof LibraryNamespace))
				{
					// A default namespace sorts first; if both are defaults, the first argument
					// wins.
					if (isDefaultNamespace((LibraryNamespace) o1))
					{
						return -1;
					}
					else if (isDefaultNamespace((LibraryNamespace) o2))
					{
						return 1;
					}					

					String namespace1 = ((LibraryNamespace)o1).getNamespace();
					String namespace2 = ((LibraryNamespace)o2).getNamespace();
					
					return fCollator.compare(namespace1, namespace2);
				}
				// A project reference folder sorts after any element that is not one.
				if( (o1 instanceof com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference) &&
					!(o2 instanceof com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference) )
				{
					return 1;
				}
				else if ((o1 instanceof AbstractTreeElement) &&
						 (o2 instanceof AbstractTreeElement))
				{
					AbstractTreeElement tree1 = ((AbstractTreeElement)o1);
					AbstractTreeElement tree2 = ((AbstractTreeElement)o2);

					return fCollator.compare(tree1.getText(),
								tree2.getText());
				}

				return 0;
			}
		};
		
		Set<?> set = results.keySet();
			
		for (Iterator<?> iterator = set.iterator(); iterator.hasNext();) 
		{
			Integer queryType = (Integer) iterator.next();
			
			Collections.sort(results.get(queryType), fileComparator);			
		}		
	}
	/**
	 * 
	 * @param parent
	 * @param typesForQuery
	 * @param recurseFolders
	 * @return objectToTypeMap
	 */
	public static Map<Integer, List<Object>> getObjectsInContainer(IContainer parent, Object parentObject,
			Set<Integer> typesForQuery, boolean recurseFolders, boolean aggregate)
	{
		// Collects into type, then key, then element maps so that files sharing a namespace or
		// folder path merge into one group; the keys are dropped afterwards.
		Map<Integer, List<Object>> results = new HashMap<Integer, List<Object>>();
		Map<Integer, Map<String, Object>> typeToObject = new HashMap<Integer, Map<String, Object>>();
		// The starting project is the primary container: its files are never wrapped under a
		// project name, and exclusion rules are judged against it.
		IProject resourceProject = parent != null ? parent.getProject() : null;

		if ((parent instanceof IProject) && shouldAggregateReferences()) 
		{
			// In application mode an application or library also pulls in its direct references,
			// except libraries, applications, .NET projects and references that are not valid
			// direct references.
			if(ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject)parent) && NewWizardUtils.isNavigatorInApplicationMode()){
				
				// add objects in direct references to container 
				IProject project = (IProject)parent;				
				
				java.util.Set projects = ApplicationLibraryHelper.getReferencedProjectButDontRecurseIntoLibraries(project);
				// add objects starting at root.
				internalGetObjectsInContainer(typeToObject, project, parentObject,
						typesForQuery, recurseFolders, aggregate, resourceProject);
					
				for (Iterator iterator = projects.iterator(); iterator.hasNext();/**/) {
					IProject next = (IProject) iterator.next();
					// Closed or missing projects are skipped, since members() would fail for them.
					if(next.isAccessible()){
						if( (!ApplicationLibraryHelper.isLibraryProject(next)) &&
								(!ApplicationLibraryHelper.isApplicationProject(next)) &&
								(!WorkspaceHelper.isDotNETProject(next)) &&
								(WorkspaceHelper.isValidDirectReference(project, next))
						)
							internalGetObjectsInContainer(typeToObject, next, parentObject,
								typesForQuery, recurseFolders, aggregate, resourceProject);
					}
				}
				
			} else {
				internalGetObjectsInContainer(typeToObject, parent, parentObject,
						typesForQuery, recurseFolders, aggregate, resourceProject);
			}
		}
		else
		{
			// add objects starting at root.
			internalGetObjectsInContainer(typeToObject, parent, parentObject,
					typesForQuery, recurseFolders, aggregate, resourceProject);
		}
		
		// convert objects and strip out keys
		for (Iterator<Integer> iterator = typeToObject.keySet().iterator(); iterator.hasNext();) {
			Integer element = iterator.next();
			List<Object> objects = new ArrayList<Object>();
			
			// Values come out of a HashMap in no set order; sortObjects below fixes the order.
			objects.addAll(typeToObject.get(element).values());
			
			results.put(element, objects);
		}
		
		sortObjects(results);				
		
		return results;
	}
	
	private static void internalGetObjectsInContainer(Map<Integer, Map<String, Object>> typeToObject, IContainer parent, 
			Object parentObject, Set<Integer> typesForQuery, boolean recurseFolders, boolean aggregate, IProject primaryLibraryContainer)
	{
		// Recursive worker that adds each matching file of parent to typeToObject, grouped under a
		// namespace, a folder path or its own path, and descends into folders when recurseFolders
		// is set.
		Map<String, Object> map;
		
		if (typeToObject == null)
		{
			typeToObject = new HashMap<Integer, Map<String, Object>>();
		}
			
		if (parent == null || typesForQuery == null) 
		{			
			return;
		}
		
		// Files of a referenced Java, PHP, generic or data design project are wrapped: each type
		// bucket holds one project reference folder, keyed by project name, that contains the
		// namespaces, paths or files.
		boolean doVirtualFolderContainerForProject = 	supportsWrappingInProjectName(parent.getProject()) && 
																			!parent.getProject().equals(primaryLibraryContainer);
		
		String projectName;
		
		if (doVirtualFolderContainerForProject)
		{
			projectName = parent.getProject().getName();
		}
		else
		{
			projectName = "";
		}
		
		try {
			IResource[] members = parent.members();

			IResource member;

			for (int x = 0; x < members.length; x++) {
				member = members[x];
				
				if (member instanceof IFile) {
					IFile iFile = (IFile) member;
					
					// The type decides both whether the file is queried and which bucket it joins.
					int fftype = getVFType(iFile);
					
					// IGNORE ANY DEPLOYABLE WSDLS IN MESSAGE SET PROJ
					if ( (WorkspaceHelper.isMessageSetProject(iFile.getProject())) &&
						  (fftype == VirtualFolderUtils.VF_TYPE_WSDL)) 
					{
						// Message set projects skip files classed as tooling WSDLs, i.e. WSDLs
						// outside the message set folder.
						continue;
					}
					else if (isTargetType(typesForQuery, fftype))
					{
						
						// Skip properties files that belong to a message flow or node
						
						if (iFile.getFileExtension() != null)
						{
							// In node projects a properties file is skipped when a flow or node
							// with the same base name sits beside it, e.g. a/N.properties is
							// skipped if a/N.msgflow or a/N.msgnode exists.
							if(iFile.getFileExtension().equals("properties")){
								if(WorkspaceHelper.isUDNProject(iFile.getProject())){
									IPath flowPath = iFile.getProjectRelativePath().removeFileExtension().addFileExtension("msgflow");
									if(iFile.getProject().getFile(flowPath).exists()){
										continue;
									}
									IPath nodePath = flowPath.removeFileExtension().addFileExtension("msgnode");
									if(iFile.getProject().getFile(nodePath).exists()){
										continue;
									}									
								}
							}
						}
						
						// Schema files from non-broker and message set projects, and Java bin
						// output, are dropped when the primary project is an application or
						// library.
						if (!excludeResourceInApplicationMode(primaryLibraryContainer, member))
						{
						
							// LIBARY AGGREGATES MBMESSAGE DEFINITIONS INTO OTHER RESOURCES
							if(fftype == VF_TYPE_MSGDEF){
								// Message definitions are stored in the unknown bucket, so they
								// show up among other resources.
								fftype = VF_TYPE_UNKNOWN;
							}
							
							map = typeToObject.get(fftype);
							
							if (map == null)
							{
								map = new HashMap<String, Object>();						
								typeToObject.put(fftype, map);
							}
							
							IVirtualContainer library = null;
							
							if (doVirtualFolderContainerForProject)
							{
								// The reference folder is reused from this type's bucket; a new
								// one is stored only once a child is added to it.
								library = (IVirtualContainer) map.get(projectName);
								
								if (library == null)
								{
									library = new com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference(parent.getProject(), parentObject);
								}
							}
							
							// Files that shouldExcludeFromLibrary rejects match none of the three
							// branches below and are dropped.
							Object newElement = null;
							
							// Check to see if file should NOT be displayed in navigator
							boolean shouldFilterLibraryFile = shouldExcludeFromLibrary(iFile);
								
							// group the file under its namespace
							if (aggregate && (!isHideNamespaces()) && supportsShowingNamespaces(fftype) && !shouldFilterLibraryFile) {
								// library namespace should be the child...
								String key = getNamespace(iFile);
								
								
								
								// The namespace group is looked up inside the reference folder
								// when wrapping, otherwise directly in the bucket.
								if (library != null)
								{
									newElement = library.getChild(key);
								}
								else
								{
									newElement = map.get(key);
								}
								
								if (newElement == null) {
									newElement = new LibraryNamespace(iFile
											.getProject(), parentObject, key);
									
									if (library != null)
									{
										if (!library.containsChild(key))										
										{
											library.addChild(key, newElement);
										}
										
										if (!map.containsKey(projectName))
										{
											map.put(projectName, library);
										}
									}
									else
									{
										map.put(key, newElement);										
									}
								}
								
								((IVirtualContainer) newElement).addChild(((IVirtualContainer) newElement).getKey(iFile), createVirtualFileObject(fftype, iFile, newElement));
							} 
							// group the file under its folder path
							else if (aggregate && iFile.getParent() instanceof IFolder && !shouldFilterLibraryFile){
								// Folder-path grouping keys on the parent's full path, e.g.
								// "/P/a/b"; files at the project root skip this branch because
								// their parent is the project.
								String key = iFile.getParent().getFullPath().toPortableString();
							
								if (library != null)
								{
									newElement = library.getChild(key);
								}
								else
								{
									newElement = map.get(key);
								}
								
								if (newElement == null){
									newElement = new VirtualFolderFilePath(
										parentObject, (IFolder) iFile.getParent());
									
									if (library != null)
									{
										if (!library.containsChild(key))										
										{
											library.addChild(key, newElement);
										}
										
										if (!map.containsKey(projectName))
										{
											map.put(projectName, library);
										}
									}
									else
									{
										map.put(key, newElement);										
									}
								}
								// Uncategorised files are stored as raw IFiles; categorised ones
								// become element objects parented to the path folder.
								if (fftype == VF_TYPE_UNKNOWN){
									((IVirtualContainer) newElement).addChild(((IVirtualContainer) newElement).getKey(iFile), iFile);
								}
								else {
									((IVirtualContainer) newElement).addChild(((IVirtualContainer) newElement).getKey(iFile), createVirtualFileObject(fftype, iFile, newElement));
								}
							} else if (!shouldFilterLibraryFile){

								// Without aggregation each file is keyed by its own full path, so
								// a file is stored only once per type even if it is visited again.
								String key = iFile.getFullPath().toPortableString();
								
								newElement = iFile;
								
								if (fftype != VF_TYPE_UNKNOWN)
								{
									newElement = createVirtualFileObject(fftype, iFile,
										parentObject);
								}
								
								if (library != null)
								{
									if (!library.containsChild(key))										
									{
										library.addChild(key, newElement);
									}
									
									if (!map.containsKey(projectName))
									{
										map.put(projectName, library);
									}								
								}
								else
								{
									map.put(key, newElement);
								}
							}
						}
					}					
				} 
				else if (recurseFolders && member instanceof IFolder) 
				{					
					// Recursion happens only when recurseFolders is set; a folder is never added
					// as an element itself.
					IFolder folder = (IFolder) member;
					
					// SKIP GENERATED FOLDER FOR UDN PROJECTS
					if (WorkspaceHelper.isUDNProject(member.getProject())){
						// In node projects any folder named "generated", at any depth, is skipped
						// together with its contents.
						if( member.getName().equals("generated") ){
							continue;
						}					
					}
					
					// in a message set project, record the message set folders
					
					if (WorkspaceHelper.isMessageSetProject(member.getProject()))
					{
						// The message set bucket is created for every folder of a message set
						// project, so it can exist and be empty; callers test it with
						// shouldShowCategory.
						map = typeToObject.get(VF_FOLDER_MESSAGE_SET);
						
						if (map == null)
						{
							map = new HashMap<String, Object>();
							typeToObject.put(VF_FOLDER_MESSAGE_SET, map);
						}
							
						String key = folder.getFullPath().toPortableString();
						Object newElement = null;
						
						if (map.get(key) == null)
						{
							// Each message set folder is recorded once per full path.
							if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(((IFolder) member))) 
							{
								newElement = new  com.ibm.etools.mft.navigator.resource.element.lib.MessageSetFolder(folder);
								map.put(key, newElement);
							}						
						}
					}
					// The recursion keeps the same primary container, so wrapping and exclusion
					// stay judged against the starting project.
					internalGetObjectsInContainer(typeToObject, (IFolder) member, parentObject, typesForQuery, recurseFolders, aggregate, primaryLibraryContainer);
				}
			}
		} catch (CoreException e) {

		}
	}

	private static boolean isTargetType(Set<Integer> typesForQuery, int fftype)
	{
		// Linear scan of the query set; same result as typesForQuery.contains(fftype).
		for (Iterator iterator = typesForQuery.iterator(); iterator.hasNext();/**/) {
			Integer element = (Integer) iterator.next();
			
			if (element.intValue() == fftype)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns objects that point to document root
	 * @param parent
	 * @param parentObject 
	 * @param recurseFolders
	 * @param aggregate
	 * @return
	 */
	public static List<Object> getDocumentRoots(IContainer parent, Object parentObject, boolean recurseFolders, boolean aggregate)
	{		
		// Starts with a fresh list and namespace map; the recursion fills both and shares them
		// across folders.
		return internalGetDocumentRoots(parent, parentObject, new ArrayList<Object>(), new HashMap<String, Object>(), recurseFolders, aggregate);
	}
	
	private static List<Object> internalGetDocumentRoots(IContainer parent, 
			Object parentObject, List<Object> list, HashMap<String, Object> namespaceMap,
			boolean recurseFolders, boolean aggregate)
	{
		// The return value depends only on the hide-namespaces toggle: when namespaces are shown,
		// the namespace map's values are returned; otherwise the flat list is returned.
		if (list == null)
		{
			list = new ArrayList<Object>();
		}
		
		if (parent == null) {
			return list;
		}
		
		try {
			IResource[] members = parent.members();

			IResource member;

			for (int x = 0; x < members.length; x++) {
				member = members[x];
				
				if (member instanceof IFile) {
					IFile iFile = (IFile) member;
					
					List<Object> iFileDocuments = getDocumentRoots(iFile);
					
					if ( (iFileDocuments != null) &&
						  (iFileDocuments.size() > 0) ) 
					{
						Iterator<Object> iterator = iFileDocuments.iterator();

						// Named components from WSDL and XSD files are grouped into one
						// LibraryNamespace per namespace string, shared across all files and
						// folders visited.
						if (aggregate && (!isHideNamespaces()) && doesFileTypeSupportNamespaces(iFile)) {
							Object next;
							
							LibraryNamespace namespace;
							while (iterator.hasNext()) 
							{
								next = iterator.next();
								if (next instanceof NavigatorLibraryNamedComponent)
								{
									NavigatorLibraryNamedComponent namedComponent = ((NavigatorLibraryNamedComponent) next);
									namespace = (LibraryNamespace) namespaceMap.get(namedComponent.getNamespace());
									
									if (namespace == null) {
										namespace = new LibraryNamespace(iFile
												.getProject(), parentObject, namedComponent.getNamespace());

										namespaceMap.put(namedComponent.getNamespace(), namespace);
									}								
									namespace.addChild(namespace.getKey(iFile), 
											new LibraryNamedElement(iFile, namedComponent, parentObject));
								}
							}
						} else {
							Object next;
							while (iterator.hasNext()) 
							{
								next = iterator.next();
								if (next instanceof NavigatorLibraryNamedComponent)
								{
									// Otherwise each named component becomes its own element in
									// the flat list.
									list.add(new LibraryNamedElement(iFile, ((NavigatorLibraryNamedComponent) next),
										parentObject));
								}
							}
						}
					}									
				} 
				else if (recurseFolders && member instanceof IFolder) 
				{
					// recurse into folder content.   
					internalGetDocumentRoots((IFolder) member, parentObject, list, namespaceMap, recurseFolders, aggregate);
				}
			}
		} catch (CoreException e) {

		}
		
		if (!isHideNamespaces())
		{
			// A new list over the map values, in HashMap order; callers sort it if they need an
			// order.
			return new ArrayList<Object>(namespaceMap.values());
		}

		return list;				
	}
	
	/**
	 * Checks whether the folder, or any folder below it, holds a file that is neither a
	 * message set project file type nor a message set file.
	 * 
	 * @param folder
	 * @return boolean
	 */
	public static boolean hasNonMSetProjVFFileType(IFolder folder)
	{
		// Depth-first; returns at the first file that is neither a message set extension nor the
		// message set file, and a failed listing counts as false.
		boolean hasType = false;
		
		try
		{
			IResource[] members = folder.members();
			
			int y = 0;
			while ((!hasType) && (y < members.length))
			{
				if (members[y] instanceof IFile)
				{
					IFile iFile = (IFile)members[y];
					if ((!isMSetProjVFFileType(iFile)) &&
						! NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(iFile))
					{
						return true;
					}
				}
				else if (members[y] instanceof IFolder)
				{
					hasType = hasNonMSetProjVFFileType((IFolder)members[y]);
				}
				++y;
			}
		}
		catch (CoreException e)
		{
		}
		return hasType;
	}
	
	public static boolean isEmpty(IFolder folder)
	{
		// A folder is empty when no file exists at any depth; a failed listing leaves the current
		// value, so an unreadable folder counts as empty.
		boolean empty = true;
		
		try {
			IResource[] members = folder.members();
			
			int i =0;
			while ( (empty) && (i < members.length)) 
			{
				if (members[i] instanceof IFile)
				{
					return false;
				}
				else if (members[i] instanceof IFolder)
				{
					empty = isEmpty((IFolder)members[i]);
				}
				++i;
			}
		} catch (CoreException e) {			
		}
		
		return empty;		
	}
	
	/**
	 * Returns the message set folder of the project, or null if the project is not a
	 * message set project or has no message set folder.
	 * 
	 * @return IFolder
	 */
	public static IFolder getMessageSetFolder(IProject project)
	{
		// Only projects with the message set nature are searched, and only their top-level
		// folders; the first match wins.
		IFolder returnfolder = null;
		try
		{
			if (project.hasNature("com.ibm.etools.msg.validation.msetnature"))
			{
				IResource[] resources = project.members();

				for (int i = 0; i < resources.length; i++)
				{					
					if (resources[i] instanceof IFolder
						&& NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(((IFolder) resources[i])))
					{
						returnfolder = (IFolder) resources[i];
						break;
					}
				}
			}

		}
		catch (CoreException e)
		{
		}
		return returnfolder;
	}
	
	/**
	 * Returns the adapter folder of the project, or null if the project is not a
	 * message set project or has no adapter folder.
	 * 
	 * @return IFolder
	 */
	public static IFolder getAdapterFolder(IProject project)
	{
		// Same search as getMessageSetFolder, but for the adapter folder.
		IFolder returnfolder = null;
		try
		{
			if (project.hasNature("com.ibm.etools.msg.validation.msetnature"))
			{
				IResource[] resources = project.members();

				for (int i = 0; i < resources.length; i++)
				{
					if (resources[i] instanceof IFolder
						&& AdapterFolder.isAdapterFolder(((IFolder) resources[i])))
					{
						returnfolder = (IFolder) resources[i];
						break;
					}
				}
			}
		}
		catch (CoreException e)
		{
		}
		return returnfolder;
	}
	
	public static IFolder getSCAFolder(final IProject project)
	{
		try
		{
			// Null-safe, unlike the message set and adapter lookups; the first top-level SCA
			// folder wins.
			if (project == null)
			{
				return null;
			}
			
			if (project.hasNature("com.ibm.etools.msg.validation.msetnature"))
			{
				IResource[] resources = project.members();

				for (int i = 0; i < resources.length; i++)
				{
					if ( (resources[i] instanceof IFolder) &&
							 (SCAFolder.isSCAFolder(((IFolder) resources[i]))) )
					{
						return (IFolder) resources[i];
					}
				} // for						
			}
		}
		catch (CoreException e)
		{			
		}
		return null;
	}
	
	public static IFolder getIDLFolder(final IProject project)
	{
		try
		{
			// Same null-safe, first-match search for the IDL folder.
			if (project == null)
			{
				return null;
			}
			
			if (project.hasNature("com.ibm.etools.msg.validation.msetnature"))
			{
				IResource[] resources = project.members();

				for (int i = 0; i < resources.length; i++)
				{
					if ( (resources[i] instanceof IFolder) &&
							 (IDLFolder.isIDLFolder(((IFolder) resources[i]))) )
					{
						return (IFolder) resources[i];
					}
				} // for						
			}
		}
		catch (CoreException e)
		{			
		}
		return null;
	}	
	
	/**
	 * Given a folder, recursively collects the dotted paths of the folders that are valid
	 * flow schemas.
	 * 
	 * @param s
	 *            List used to store the namespace paths
	 * @param pathtofolder
	 *            dotted path of the parent folder, or null
	 * @param f
	 *            IFolder
	 */
	private static List<String> getFolderChildrenForFlowProj(List<String> s, String pathtofolder, IFolder f)
	{
		// Pre-order: a valid schema folder adds its dotted path before its subfolders, and descent
		// stops at the first folder that is not a valid schema, e.g. valid a/b gives "a", then
		// "a.b".
		try
		{
			if (NavigatorFlowUtils.isValidSchema(f))
			{
				String path;
				if (pathtofolder == null)
				{
					path = new String(f.getName()); 
				}
				else
				{
					path = new String( pathtofolder + "." + f.getName());
				}
				
				s.add(path);
				
				IResource[] members = f.members();
				for(int i=0; i < members.length; ++i)
				{
					IResource r = members[i];
					if (r instanceof IFolder)
					{
						s = getFolderChildrenForFlowProj(s, path, (IFolder)r);
					}
				}
			}
		}
		catch(CoreException e)
		{}
		return s;
	}
	
	/**
	 * Given a folder, recursively collects the dotted paths of the folders that have files
	 * below them.
	 * 
	 * @param s
	 *            List used to store the namespace paths
	 * @param pathtofolder
	 *            dotted path of the parent folder, or null
	 * @param f
	 *            IFolder
	 */
	private static boolean getFolderChildrenForMSetProj(List<String> s, String pathtofolder, IFolder f)
	{
		// Post-order: a folder's dotted path is added only after its subfolders are done, and only
		// if a file sits in it or below, e.g. a/b/x.mxsd gives "a.b", then "a".
		boolean hasfile = false;
		try
		{
			String path;
			if (pathtofolder == null)
			{
				path = new String(f.getName()); 
			}
			else
			{
				path = new String( pathtofolder + "." + f.getName());
			}
			
			
			IResource[] members = f.members();
			
			for (int i = 0; i < members.length; i++)
			{
				IResource r = members[i];
				if (r instanceof IFolder)
				{
					// The recursive call comes first in the expression so it still runs for every
					// subfolder once hasfile is already true.
					hasfile = getFolderChildrenForMSetProj(s, path, (IFolder) r) || hasfile;					
				}
				else if (r instanceof IFile)
				{
					hasfile = true;
				}
			}
			
			// get all namespace paths that do have files below them. Must wait until
			// all its children have been processed
			if (hasfile)  
			{
				// add current folder as a valid namespace path
				s.add(path);
			}
		}
		catch (CoreException e)
		{
		}
		return hasfile;
	}
	
	public static ArrayList<String> getJavaProjectSourceAndOutputFolders(IProject absProject){
		
		ArrayList<String> namespacePaths = new ArrayList<String>();
		// A null project gives an empty list, not null.
		if(absProject == null){
			return namespacePaths;
		}
		
		IJavaProject javaProject;
		IPath outputPath;
		IClasspathEntry[] entries = null;
		
		
			
			// Any failure reading the Java model clears both the entries and the output path,
			// which gives an empty result.
			try {
				javaProject = JavaCore.create ( absProject );
				entries = javaProject.getRawClasspath ();
				outputPath = javaProject.getOutputLocation();
			} catch(Exception e){
				entries = null;
				outputPath = null;
			}
			IPath absProjectFullPath = absProject.getFullPath();
			int matchingSegments = 0;
			
			if(entries != null && entries.length > 0){
		
				for ( int indexOfEntries= 0; indexOfEntries < entries.length; indexOfEntries++ ) {
					if(entries[indexOfEntries].getEntryKind() == IClasspathEntry.CPE_SOURCE){
						// The project's own segments are removed to get a project-relative dotted
						// path, e.g. /P/src/main becomes "src.main"; a source entry equal to the
						// project root gives an empty path, which is skipped.
						matchingSegments = absProjectFullPath.matchingFirstSegments(entries[indexOfEntries].getPath());
						IPath sourcePath = entries[indexOfEntries].getPath().removeFirstSegments(matchingSegments);
						if(!sourcePath.isEmpty()){
							namespacePaths.add(sourcePath.toString().replace('/', '.'));
						}
					}
				}
			}
			if(outputPath != null && !outputPath.isEmpty()){
				// The output folder is turned into a dotted path the same way, e.g. /P/bin becomes
				// "bin".
				IPath namespacePath = outputPath.removeFirstSegments(absProjectFullPath.matchingFirstSegments(outputPath));
				if(!namespacePath.isEmpty()){
					namespacePaths.add(namespacePath.toString().replace('/', '.'));
				}
			}
			
						
			
			
		return namespacePaths;
	}
	
	
	/**
	 * Returns the namespace paths of a flow project, leaving out the Java source and output,
	 * icons and generated folders of node projects.
	 * 
	 * @param project
	 *            The IProject for which the namespaces will be computed
	 */
	public static Object[] getNamespacePathsForFlowProjMinusUnwanted(IProject project)
	{
		// Same namespace walk as getNamespacePathsForFlowProj, then removes paths that node
		// projects use for Java sources, output, icons and generated code.
		List<String> s = new ArrayList<String>();
		String pathtofolder = null; // uninitialized
		IResource r;
		int i;
		try
		{
			IResource[] members = project.members();
			for (i = 0; i < members.length; i++)
			{
				r = members[i];
				if (r instanceof IFolder)
				{
					s = getFolderChildrenForFlowProj(s, pathtofolder, (IFolder) r);
				}
			}
		}
		catch (CoreException e1)
		{
		}
		
		// now remove source/output/generated/icons folders for node projects
		
		if( s.size() > 0){
			ArrayList<String> compliancyPaths = new ArrayList<String>();
			ArrayList<String> javaPaths = null;
			
			if(UDNManager.isUDNProject(project)){
				
				javaPaths = getJavaProjectSourceAndOutputFolders(project);
				if(javaPaths != null && javaPaths.size() > 0){
					for (String string : s) {
						for (String compPaths : javaPaths) {
							// The match is the path itself or a path below it with a "."
							// separator, e.g. with "src" excluded, "src" and "src.a" go, but
							// "srcx" stays.
							if(string.equals(compPaths) || string.startsWith(compPaths + ".")){
								compliancyPaths.add(string);
							}
						}
					}
				}
			}
			
			if(UDNManager.isUDNProject(project)){
				for (String string : s) {
					if(string.equals("icons") || string.startsWith("icons" + ".")){
						compliancyPaths.add(string);
					}
				}
			}
			
			if(UDNManager.isUDNProject(project)){
				for (String string : s) {
					if(string.equals("generated") || string.startsWith("generated" + ".")){
						compliancyPaths.add(string);
					}
				}
			}
			
			if(compliancyPaths.size() > 0){
				// removeAll drops every occurrence, so duplicates added by several rules cause no
				// harm.
				s.removeAll(compliancyPaths);
			}
		}
		
		return s.toArray();
	}

	
	/**
	 * Returns the namespace paths of a flow project.
	 * 
	 * @param project
	 *            The IProject for which the namespaces will be computed
	 */
	public static Object[] getNamespacePathsForFlowProj(IProject project)
	{
		// Dotted paths of every valid schema folder reachable from top-level folders, in
		// pre-order.
		List<String> s = new ArrayList<String>();
		String pathtofolder = null; // uninitialized
		IResource r;
		int i;
		try
		{
			IResource[] members = project.members();
			for (i = 0; i < members.length; i++)
			{
				r = members[i];
				if (r instanceof IFolder)
				{
					s = getFolderChildrenForFlowProj(s, pathtofolder, (IFolder) r);
				}
			}
		}
		catch (CoreException e1)
		{
		}
		return s.toArray();
	}
	
	/**
	 * Obtains the list of namespaces defined in the current project. Checks if they have
	 * files below them. This will disregard anything that is not inside the message set
	 * folder.
	 * 
	 * @param project :
	 *            The IProject for which the namespaces will be computed
	 */
	public static Object[] getNamespacePathsForMSetProj(IProject project)
	{
		// Paths are relative to the message set folder, so its own name is not part of them; every
		// top-level message set folder is searched.
		List<String> s = new ArrayList<String>();
		String pathtofolder = null; // uninitialized
		IResource r;
		int i, j;
		try
		{
			IResource[] mlist = project.members();
			for (i = 0; i < mlist.length; i++)
			{
				r = mlist[i];
				// step into the message set folder
				if (r instanceof IFolder && NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder((IFolder) r))
				{
					IResource[] folderlist = ((IFolder) r).members();

					for (j = 0; j < folderlist.length; j++)
					{
						r = folderlist[j];

						if (r instanceof IFolder)
						{
							// The return value only says whether files exist; the paths are
							// collected into s.
							getFolderChildrenForMSetProj(s, pathtofolder, (IFolder) r);
						}
					}
				}
			}
		}
		catch (CoreException e1)
		{
		}
		return s.toArray();
	}
	
	public static boolean hasFileType (IContainer parentFolder, String path, int type)
	{
		// Looks only at files directly in the folder at the dotted path; type must have a non-null
		// fileTypes slot.
		if (type == VF_TYPE_UNKNOWN)
		{
			return false;
		}
		
		String namespace = path;
		boolean found = false;
		String nsfolder = namespace.replace('.', '/');
		IResource namespacefolder = parentFolder.findMember(nsfolder);		
		Object[] fonk = null;
		
		try {
			if (namespacefolder instanceof IFolder)
				fonk = ((IFolder) namespacefolder).members();
			else if (namespacefolder instanceof IProject)
				fonk = ((IProject) namespacefolder).members();
		} catch (CoreException e) {
			NavigatorPlugin.getInstance().log(e.getStatus());
		}
		
		if (fonk != null) {
			int x = 0;
			while ( (!found) && (x < fonk.length) )
			{
				if (fonk[x] instanceof IFile) {
					IFile f = (IFile) fonk[x];
					String fileextension = f.getFileExtension();
					
					Iterator<String> iterator = fileTypes[type].iterator();

					while (iterator.hasNext()) {
						String nextType = (String) iterator.next();
						
						if (nextType.equals(fileextension)) {
							// A "msgflow" counts for the flow type only when it is not a workspace
							// node, and never counts for the node type.
							if (!fileextension.equals("msgflow"))
							{
								return true;
							}
							else {
								if (type == VF_TYPE_FLOW) {
									boolean isUDNWorkspaceFile = UDNManager.isWorkspaceUDN(f);
									if(isUDNWorkspaceFile){
										
									} else {
										return true;
									}
								} else if (type == VF_TYPE_UDN){
									
								}
							}
						}
					}
				}
				++x;
			}
		}
		return found;
	}
	
	public static boolean hasFileTypeForNodePluginProject(IContainer parentFolder, String path)
	{
		// Direct files only: true for a workspace node, or for a properties file that belongs to a
		// workspace node.
		String namespace = path;
		boolean found = false;
		String nsfolder = namespace.replace('.', '/');
		IResource namespacefolder = parentFolder.findMember(nsfolder);		
		Object[] fonk = null;
		
		try {
			if (namespacefolder instanceof IFolder)
				fonk = ((IFolder) namespacefolder).members();
			else if (namespacefolder instanceof IProject)
				fonk = ((IProject) namespacefolder).members();
		} catch (CoreException e) {
			NavigatorPlugin.getInstance().log(e.getStatus());
		}
		
		if (fonk != null) {
			int x = 0;
			while ( (!found) && (x < fonk.length) )
			{
				if (fonk[x] instanceof IFile) {
					IFile f = (IFile) fonk[x];
					String fileextension = f.getFileExtension();
					
					Iterator<String> iterator = fileTypes[VF_TYPE_UDN].iterator();

					while (iterator.hasNext()) {
						String nextType = (String) iterator.next();
						
						if (nextType.equals(fileextension)) {
							boolean isUDNWorkspaceFile = UDNManager.isWorkspaceUDN(f);
							if(isUDNWorkspaceFile){
								return true;
							} else {
								boolean isUDNPropertiesFile = UDNUtils.isPropertiesFile(f);
								if(isUDNPropertiesFile){
									boolean isUDNWorkSpacePropertiesFile = UDNManager.isWorkspaceUDNPropertiesFile(f);
									if(isUDNWorkSpacePropertiesFile){
										return true;
									}
								}
							}
						}
					}
				}
				++x;
			}
		}
		return found;
	}
	
	public static boolean hasFileTypeInPathForNodePluginProject(IContainer parentFolder, String path)
	{
		// Same direct-member check as hasFileTypeForNodePluginProject; it does not descend into
		// subfolders.
		String namespace = path;
		boolean found = false;
		String nsfolder = namespace.replace('.', '/');
		IResource namespacefolder = parentFolder.findMember(nsfolder);		
		Object[] fonk = null;
		
		try {
			if (namespacefolder instanceof IFolder)
				fonk = ((IFolder) namespacefolder).members();
			else if (namespacefolder instanceof IProject)
				fonk = ((IProject) namespacefolder).members();
		} catch (CoreException e) {
			NavigatorPlugin.getInstance().log(e.getStatus());
		}
		
		if (fonk != null) {
			int x = 0;
			while ( (!found) && (x < fonk.length) )
			{
				if (fonk[x] instanceof IFile) {
					IFile f = (IFile) fonk[x];
					String fileextension = f.getFileExtension();
					
					Iterator<String> iterator = fileTypes[VF_TYPE_UDN].iterator();

					while (iterator.hasNext()) {
						String nextType = (String) iterator.next();
						
						if (nextType.equals(fileextension)) {
							boolean isUDNWorkspaceFile = UDNManager.isWorkspaceUDN(f);
							if(isUDNWorkspaceFile){
								return true;
							} else {
								boolean isUDNPropertiesFile = UDNUtils.isPropertiesFile(f);
								if(isUDNPropertiesFile){
									boolean isUDNWorkSpacePropertiesFile = UDNManager.isWorkspaceUDNPropertiesFile(f);
									if(isUDNWorkSpacePropertiesFile){
										return true;
									}
								}
							}
						}
					}
				}
				++x;
			}
		}
		return found;
	}
	
	/**
	 * This will do a vertical search in the file structure for any files of the given
	 * virtual folder type. 
	 * 
	 * @param parentFolder
	 * @param path
	 * @param type
	 * @return
	 */
	public static boolean hasFileTypeInPath (IContainer parentFolder, String path, int type)
	{
		// Like hasFileType, but also descends into subfolders by extending the dotted path, e.g.
		// "a" with subfolder b checks "a.b"; a true result from a subfolder ends the loop.
		if (type == VF_TYPE_UNKNOWN)
		{
			return false;
		}
		
		String namespace = path;
		boolean found = false;
		String nsfolder = namespace.replace('.', '/');
		IResource namespacefolder = parentFolder.findMember(nsfolder);		
		Object[] fonk = null;
		
		try {
			if (namespacefolder instanceof IFolder)
				fonk = ((IFolder) namespacefolder).members();
			else if (namespacefolder instanceof IProject)
				fonk = ((IProject) namespacefolder).members();
		} catch (CoreException e) {
			NavigatorPlugin.getInstance().log(e.getStatus());
		}
		
		if (fonk != null) {
			int x = 0;
			while ( (!found) && (x < fonk.length) )
			{
				if (fonk[x] instanceof IFile) {
					IFile f = (IFile) fonk[x];
					String fileextension = f.getFileExtension();
					
					Iterator<String> iterator = fileTypes[type].iterator();

					while (iterator.hasNext()) {
						String nextType = (String) iterator.next();
						
						if (nextType.equals(fileextension)) {
							if (!fileextension.equals("msgflow"))
							{
								return true;
							}
							else {
								if (type == VF_TYPE_FLOW) {
									boolean isUDNWorkspaceFile = UDNManager.isWorkspaceUDN(f);
									if(isUDNWorkspaceFile){
										
									} else {
										return true;
									}
								} else if (type == VF_TYPE_UDN){
									
								}
							}
						}
					}
				}
				else if (fonk[x] instanceof IFolder) {							
					IFolder folder = (IFolder) fonk[x];
					// The recursion resolves the extended path from the original parentFolder, not
					// from the current folder.
					found = hasFileTypeInPath(parentFolder, namespace + "." + folder.getName(), type);
				}
				++x;
			}
		}
		return found;
	}

	/**
	 * Checks whether the project root or any of its namespace folders holds a file of the
	 * given virtual folder type.
	 * 
	 * @param project
	 * @param type
	 */
	public static boolean hasFileTypeForFlowProj(IProject project, int type)
	{
		// First checks files at the project root, then runs the recursive path search on every
		// namespace path until one matches.
		if (type == VF_TYPE_UNKNOWN)
		{
			return false;
		}
		
		boolean found = false;		
		IResource[] members;
		try
		{
			members = project.members();
			int x = 0;
			
			while ((found == false) && (x < members.length))
			{
				if (members[x] instanceof IFile)
				{
					IFile f = (IFile) members[x];
					String fileextension = f.getFileExtension();
					
					Iterator<String> iterator = fileTypes[type].iterator();

					getext: while (iterator.hasNext()) {
						String nextType = (String) iterator.next();
						
						if (nextType.equals(fileextension))
						{
							found = true;
							break getext;
						}
					}
				}
				
				++x;
			}
		}
		catch (CoreException e)
		{
		}
		
		if (!found)
		{
			Object[] paths = getNamespacePathsForFlowProj(project);
			
			for (int i = 0; i < paths.length; i++)
			{
				// deployable wsdls are only looked for in paths of the message set folder
				boolean fix = false;
				String path = (String)paths[i];
				// Deployable WSDLs are searched only in paths that contain the message set
				// folder's name somewhere in the dotted string.
				if (type == VF_TYPE_DEPLOYABLE_WSDL)
				{
					if (path.indexOf( new Path(getMessageSetFolder(project).toString()).lastSegment()) >= 0)
					{
						fix = true;
					}
				}
				else
				{
					fix = true;
				}
				if (fix)
				{
					// hasFileTypeInPath is recursive, so subfolders that are not valid schema
					// folders are searched as well.
					if (VirtualFolderUtils.hasFileTypeInPath(project, path,type )){
						return true;
					}
				}
			}
		}
		return found;
	}
	
	/**
	 * Checks whether the message set, adapter, SCA or IDL folder of the project holds any
	 * files of the given virtual folder type.
	 * 
	 * @param project
	 * @param type
	 */
	public static boolean hasFileTypeForMSetProj(IProject project, int type)
	{
		// Picks the folder to search by type group; types in no group return false.
		if (type == VF_TYPE_UNKNOWN)
		{
			return false;
		}
		
		boolean found = false;
		if (isMSetFolderVFType(type))
		{
			// message folder
			IFolder messageset = getMessageSetFolder(project);
			
			if (messageset != null)
			{					
				try
				{
					// Files directly in the message set folder are checked first.
					IResource[] members = messageset.members();
					int j = 0;
					while ((found == false) && (j < members.length))
					{
						if (members[j] instanceof IFile)
						{
							IFile f = (IFile) members[j];
							String fileextension = f.getFileExtension();
							
							Iterator<String> iterator = fileTypes[type].iterator();

							getext: while (iterator.hasNext()) {
								String nextType = (String) iterator.next();
								
								if (nextType.equals(fileextension))
								{
									found = true;
									break getext;
								}
							}							
						}
						j++;
					}
				}
				catch (CoreException e)
				{
				}
			}			
			if (!found)
			{
		
				// Then each namespace path below the message set folder, one level at a time;
				// since the paths cover every level, the search reaches all depths.
				Object[] paths = getNamespacePathsForMSetProj(project);
				for (int i = 0; i < paths.length; i++)
				{
					String path = (String)paths[i];
					if (hasFileType(getMessageSetFolder(project),path, type))
					{
						return true;
					}
				}				
			}
		}
		else if (isAdapterFolderVFType(type))
		{
			IFolder adapterFolder = getAdapterFolder(project);
			if (adapterFolder != null)
			{
				try
				{
					// Adapter files are looked for one level down, in the subfolders of the
					// adapter folder; files placed directly in the adapter folder are not checked.
					IResource[] members = adapterFolder.members();
					
					int m = 0;
					while ((!found) && 
							(m < members.length))
					{
						if (members[m] instanceof IFolder)
						{
							IFolder folder = ((IFolder) members[m]);
				
							IResource[] resources = folder.members();
							
							int j = 0;
							while ((found == false) && (j < resources.length))
							{
								if (resources[j] instanceof IFile)
								{
									IFile f = (IFile) resources[j];
									String fileextension = f.getFileExtension();
									
									Iterator<String> iterator = fileTypes[type].iterator();
	
									getext: while (iterator.hasNext()) {
										String nextType = (String) iterator.next();
										
										if (nextType.equals(fileextension))
										{
											found = true;
											break getext;
										}
									}									
								}
								j++;
							}			
						}
						
						m++;
					}
				}
				catch (CoreException e)
				{	}
			}
		}
		else if (isSCAFolderVFType(type))
		{
			IFolder scaFolder = getSCAFolder(project);
			if (scaFolder != null)
			{
				try
				{
					IResource[] members = scaFolder.members();				
					int j = 0;
					while ((found == false) && 
							(j < members.length))
					{
						if (members[j] instanceof IFile)
						{
							IFile f = (IFile) members[j];
							// Import and export files are told apart by extension, and only files
							// directly in the SCA folder count.
							if ( (("insca".equals(f.getFileExtension())) &&
								   (type == VF_TYPE_SCAIMPORT)) ||
								 
								 (("outsca".equals(f.getFileExtension())) &&
								   (type == VF_TYPE_SCAEXPORT)))
							{
								found = true;
							}
						}
						j++;
					}				
				}
				catch (CoreException e)
				{}
			}			
		}
		else if (isIDLFolderVFType(type))
		{
			IFolder idlFolder = getIDLFolder(project);
			if (idlFolder != null)
			{
				try
				{
					IResource[] members = idlFolder.members();				
					int j = 0;
					while ((found == false) && 
							(j < members.length))
					{
						if (members[j] instanceof IFile)
						{
							IFile f = (IFile) members[j];
							// Null-safe extension check; only direct members of the IDL folder
							// count.
							if ( ((f.getFileExtension() != null)  &&
									("idl".equals(f.getFileExtension()) &&
								   (type == VF_TYPE_IDL))) )
							{
								found = true;
							}
						}
						j++;
					}				
				}
				catch (CoreException e)
				{}
			}
		}
		return found;
	}
	
	public static boolean hasFileType(IProject project, int type)
	{
		if (type == VF_TYPE_UNKNOWN)
		{
			return false;
		}
		
		boolean found = false;
		try
		{
			// Checks the flow nature first, so a project with both natures follows the flow rules;
			// other projects give false.
			if (project.hasNature("com.ibm.etools.mft.flow.messageflownature"))
			{
				found = hasFileTypeForFlowProj(project, type);				
			}
			else if (project.hasNature("com.ibm.etools.msg.validation.msetnature"))
			{
				found = hasFileTypeForMSetProj(project, type);
			}
		}
		catch (CoreException e)
		{
		}		
		return found;		
	}
	
	/**
	 * Adds to the list the files of the given type found directly in the container, and,
	 * when the container is a folder, the sub folders that hold such files.
	 * 
	 * @param list
	 *            list receiving the children
	 * @param parentFolder
	 *            container to search
	 * @param parent
	 *            parent of the new elements
	 * @param type
	 *            virtual folder type
	 */
	public static void addFlowProjFiles(List<Object> list,IContainer parentFolder, 
			Object parent, int type)
	{
		// Files are wrapped by extension: ESQL, BAR and message map get their own element classes,
		// and every other matching extension becomes a FlowFile unless it is a workspace node in a
		// node project.
		if (type == VF_TYPE_UNKNOWN)
		{
			return;
		}
		
		boolean UDNProjectFlag = UDNManager.isUDNProject(parentFolder.getProject());
		boolean allowFolders = false;
		
		//this will be a list of files that have the extension 'extension'
		Object[] namespacechildren = null;
		
		try
		{
			if (parentFolder instanceof IFolder)
			{
				namespacechildren = ((IFolder) parentFolder).members();
				// Subfolders are considered only when the container is a folder; at the project
				// root, namespace folders are shown elsewhere.
				allowFolders = true;
			}
			else if (parentFolder instanceof IProject)
			{
				namespacechildren = ((IProject) parentFolder).members();
			}
		}
		catch (CoreException e)
		{
		}
		
		if (namespacechildren != null)
		{
			IResource child;				
			
			for (int j = 0; j < namespacechildren.length; j++)
			{
				child = (IResource) namespacechildren[j];
				
				if (child instanceof IFile)
				{
					IFile iFile = (IFile) child;
					
					String fileextension = iFile.getFileExtension();
					
					// type must have a non-null fileTypes slot; a null extension matches nothing.
					Iterator<String> iterator = fileTypes[type].iterator();

					getext: while (iterator.hasNext()) {
						String extension = (String) iterator.next();
						
						if (extension.equals(fileextension))
						{
							if ("esql".equals(fileextension))
							{
								list.add(new ESQLFile(iFile, parent));
							}	
							else if ("bar".equals(fileextension))
							{
								list.add(new BARFile(iFile, parent));
							}
							else if ("msgmap".equals(fileextension))
							{
								list.add(new MessageMapFile(iFile, parent));
								break getext;
							} else {
								if (UDNProjectFlag && UDNManager.isWorkspaceUDN(iFile)) { 
									// workspace node files are not shown as flows
      							}
								else
								{
									list.add(new FlowFile(iFile, parent));
								}
							}
						}
					}	
				}
				else if (allowFolders && child instanceof IFolder)
				{
					IFolder folder = (IFolder) child;
					IProject project = folder.getProject();
					String actualNS = folder.getProjectRelativePath().toString().replace('/', '.');
					
					// Precedence is A || (B && C): inside a FlowFolder every subfolder is listed;
					// otherwise only folders that are not valid schemas and have matching files at
					// some depth.
					if ((parent instanceof FlowFolder) ||
						 (!NavigatorFlowUtils.isValidSchema(actualNS)) && 
							(hasFileTypeInPath(project, actualNS, type)) )
					{
						list.add(new FlowFolder(folder, parent, type));
					}
				}
			}
		}
	}
	
	public static void addNodePluginProjFiles(List<Object> list,IContainer parentFolder, 
			Object parent)
	{
		// Node counterpart of addFlowProjFiles: workspace nodes become UDNElements, and properties
		// files that belong to a node are listed as raw files.
		boolean allowFolders = false;
		//this will be a list of files that have the extension 'extension'
		Object[] namespacechildren = null;
		
		try
		{
			if (parentFolder instanceof IFolder)
			{
				namespacechildren = ((IFolder) parentFolder).members();
				allowFolders = true;
			}
			else if (parentFolder instanceof IProject)
			{
				namespacechildren = ((IProject) parentFolder).members();
			}
		}
		catch (CoreException e)
		{
		}
		
		if (namespacechildren != null)
		{
			IResource child;				
			
			for (int j = 0; j < namespacechildren.length; j++)
			{
				child = (IResource) namespacechildren[j];
				
				if (child instanceof IFile)
				{
					IFile iFile = (IFile) child;
					
					String fileextension = iFile.getFileExtension();
					
					Iterator<String> iterator = fileTypes[VF_TYPE_UDN].iterator();

					getext: while (iterator.hasNext()) {
						String extension = (String) iterator.next();
						
						if (extension.equals(fileextension))
						{
							boolean isUDNWorkspaceFile = UDNManager.isWorkspaceUDN(iFile);
							
							if(isUDNWorkspaceFile){
								// The element takes its display name from the node description
								// instead of the file name.
								WorkspaceUDN workspaceUDN = UDNManager.getWorkspaceUDN(iFile);
								if(workspaceUDN != null){
									UDNElement udnElement = new UDNElement(workspaceUDN.getFile(), parent, workspaceUDN.getDisplayName());	
									if(udnElement != null){
										list.add(udnElement);
									}
								}
							} else {
								boolean isUDNPropertiesFile = UDNUtils.isPropertiesFile(iFile);
								if(isUDNPropertiesFile){
									boolean isUDNWorkSpacePropertiesFile = UDNManager.isWorkspaceUDNPropertiesFile(iFile);
									if(isUDNWorkSpacePropertiesFile){
										list.add(iFile);
										break getext;
									}
								}
							}
						}
					}	
				}
				else if (allowFolders && (child instanceof IFolder))
				{
					IFolder folder = (IFolder) child;
					IProject project = folder.getProject();
					String actualNS = folder.getProjectRelativePath().toString().replace('/', '.');
					
					// Non-schema subfolders are listed only when they directly hold a node file; a
					// FlowFolder parent lists them all.
					if ((parent instanceof FlowFolder) ||	
						(!NavigatorFlowUtils.isValidSchema(actualNS) && (hasFileTypeInPathForNodePluginProject(project, actualNS))) ) 
					{
						list.add(new FlowFolder(folder, parent, VF_TYPE_UDN));
					}
				}
			}
		}
	}
	
	
	/**
	 * Adds to the list the message set files of the given type that are in this folder.
	 * 
	 * @param list
	 *            list receiving the files
	 * @param defaultparentfolder
	 *            folder to search
	 * @param parent
	 *            parent of the new elements
	 * @param type
	 *            virtual folder type
	 */
	public static void addMSetProjFiles(List<MSGAbstractFile> list,IFolder defaultparentfolder, 
			Object parent, int type) 
	{
		// Only direct files of the folder are added, wrapped by extension; type must have a
		// non-null fileTypes slot, and a failed listing keeps whatever was already added.
		if (type == VF_TYPE_UNKNOWN)
		{
			return ;
		}
		
		IResource[] list2;
		
		try
		{		
			list2 = defaultparentfolder.members();
			
			for (int j = 0; j < list2.length ; j++)
			{
				IResource resource = list2[j];
				if (resource instanceof IFile)
				{
					IFile iFile = (IFile) resource;
					String fileextension = iFile.getFileExtension();
					Iterator<String> iterator = fileTypes[type].iterator();

					getext: while (iterator.hasNext()) {
						String extension = (String) iterator.next();
						
						if (extension.equals(fileextension))
						{
							// Each matching extension creates exactly one element and leaves the
							// inner loop.
							if ("mxsd".equals(fileextension))
							{
								list.add(new MXSDFile(iFile, parent));						
								break getext;
							}
							if ("category".equals(fileextension))
							{
								list.add(new MessageCategoryFile(iFile, parent));
								break getext;
							}
							if ("wsdl".equals(fileextension))
							{
								list.add(new com.ibm.etools.mft.navigator.resource.element.WSDLFile(iFile, parent));								
								break getext;
							}
							if ("inadapter".equals(fileextension))
							{
								list.add(new InadapterFile(iFile, parent));								
								break getext;
							}
							if ("outadapter".equals(fileextension))
							{
								list.add(new OutadapterFile(iFile, parent));								
								break getext;
							}
							if ("bar".equals(fileextension))
							{
								list.add(new BARFile(iFile, parent));								
								break getext;
							}							
						}
					}														
				}
			}
		}
		catch (CoreException e)
		{
			return;
		}
	}
	
	/*
	 * APPLICATION/LIBRARY UTIL METHODS
	 */	
	
	public static boolean excludeResourceInApplicationMode(IProject project, IResource resource)
	{
		// Applies only when the primary project is an application or library; any other project
		// excludes nothing.
		if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) return false;
		
		boolean toExclude = false;

		// Schema files from projects that are not broker projects are always dropped.
		if (!(WorkspaceHelper.isMessageBrokerProject(resource.getProject())))
		{
			if ((resource instanceof IFile) &&
				 ((getVFType((IFile)resource) == VF_TYPE_SCHEMA)))
			{
				return true;
			}
		}
		
		if (WorkspaceHelper.isMessageSetProject(resource.getProject())) 
		{
			if (	(resource instanceof IFile) && (getVFType((IFile)resource) == VF_TYPE_SCHEMA)){
				toExclude = true;
			}
		}
		else if (WorkspaceHelper.isJavaProject(resource.getProject())) 
		{
			// In Java projects the "bin" output folder and any file under it are dropped; the
			// check uses only the first project-relative segment.
			if (	resource instanceof IFolder){
				toExclude = ((IFolder)resource).getName().equals("bin");
			}
			else if( resource instanceof IFile ){
				toExclude = ((IFile)resource).getProjectRelativePath().segment(0).equals("bin");
			}
		}
		return toExclude;
	}

	public static Object[] organizeSchemaVirtualFolder(Object parent, List<Object> list)
	{
		// Moves the first default namespace to the front, then, under the "" or "conditional"
		// schema option, may flatten it into its files.
		int schemaPos = -1;
		for(int i=0; i< list.size(); i++){
			Object obj = list.get(i);
			if( obj instanceof LibraryNamespace){
				if ((NavigatorPluginMessages.Navigator_defaultSchema.equals(((LibraryNamespace)obj).getText())) ||
						(NavigatorPluginMessages.Navigator_defaultNamespace.equals(((LibraryNamespace)obj).getText())) || 
						(NavigatorPluginMessages.Navigator_defaultPackage.equals(((LibraryNamespace)obj).getText())))
				{
					schemaPos=i;
					break;
				}
			}
		}

		if(schemaPos != -1){
			List<Object> names = new ArrayList<Object>();
			names.addAll(list);
			names.remove(schemaPos);
			names.add(0, list.get(schemaPos));
			list = names;
		}
		
		Object[] schemas;
		String option = NavigatorPlugin.getInstance().getPreferenceStore()
		.getString("show_schema_option");
		
		if ( (option.equals("")) || (option.equals("conditional"))) 
		{

			List<LibraryNamespace> defaultSchema = new ArrayList<LibraryNamespace>();
			
			for (Iterator<Object> iterator = list.iterator(); iterator.hasNext();) {
				Object next = iterator.next();
				
				if (next instanceof LibraryNamespace)
					defaultSchema.add((LibraryNamespace) next);
			}
			
			// Flattening applies only when exactly one namespace exists and it is the default
			// schema; e.g. [default(f1,f2), x] becomes [f1, f2, x].
			if ( (defaultSchema.size() == 1) && (defaultSchema.get(0).getNamespace().equals(NavigatorPluginMessages.Navigator_defaultSchema))) {
				schemas = defaultSchema.get(0).getChildren();
				Object child;
				
				for (int i = 0; i < schemas.length; i++) {
					child = schemas[i];
					
					// Flattened message files are reparented to the folder so their parent matches
					// where they are now shown.
					if (child instanceof MSGAbstractFile) 
					{
						((MSGAbstractFile) child).setParent(parent);
					}
				}						
				List<Object> list2 = new ArrayList<Object>();
				list2.addAll(Arrays.asList(schemas));
				if (list.size() > 1) 
				{
					list.remove(defaultSchema.get(0));
					list2.addAll(list);
				}
				list = list2;
			}			
		}
		return list.toArray(new Object[list.size()]);
	}
	
	public static Object getVirturalFolderOfType(IProject project, int vFType)
	{
		// Reads the SWT tree of the resource viewer, so it must run on the UI thread; it only sees
		// child items already created in the tree.
		TreeItem item = (TreeItem) NavigatorUtils.getResourceTreeViewer().testFindItem(project);
		
		if (item != null)
		{
			TreeItem[] children = item.getItems();
			
			for (int i = 0; i < children.length; i++) 
			{
				Object object = children[i].getData();
				
				// Returns the first child whose data is a virtual folder of the given type; null
				// when the project has no tree item or no match.
				if ( (object instanceof AbstractVirtualFolder) &&
					 ( ((AbstractVirtualFolder)object).getVFType() == vFType) )
				{
					return object;
				}
			}
		}
		return null;
	}		
	
	public static IProject getProjectFromReferenceObject(Object obj)
	{
		IProject project = null;
		
		// Checks the library package's project reference class before the element package's one;
		// an element-package folder gives its parent only when that parent is a project.
		if (obj instanceof LibraryReference)
		{
			project = ((LibraryReference) obj).getProjectReference();
		}
		else if (obj instanceof com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference)
		{
			project = ((com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference)obj).getProjectReference();
		}
		else if (obj instanceof VirtualFolderProjectReference)
		{
			VirtualFolderProjectReference folder = (VirtualFolderProjectReference)obj;
			if (folder.getParent() instanceof IProject)
			{
				project = (IProject) folder.getParent();
			}
		}
		return project;
	}
	
	public static IFolder getRootFolder(IFile file)
	{
		// Climbs from the file's parent to the top-level folder under the project, e.g.
		// /P/a/b/x.xsd gives /P/a; a file at the project root gives null.
		IFolder folder = null;
		if (file != null)
		{
			IContainer container = file.getParent();
			IProject project = file.getProject();
			if (container != project)
			{
				while ( (container != null) && 
						 (container.getParent() != project) )
				{
					container = container.getParent();
				}
				if (container instanceof IFolder)
				{
					folder = (IFolder) container;
				}
			}
		}
		return folder;
	}
	
	public static boolean isUnderRootImportFilesFolder(IFile importedFile)
	{
		boolean under = false;
		if (importedFile != null)
		{
			IFolder folder = getRootFolder((IFile) importedFile);
			// The match is exact and case-sensitive on the top-level folder name.
			under = (folder != null) && "importFiles".equals(folder.getName());
		}					
		return under;
	}
}
