/*
 * Checks message flow files during an incremental build and then keeps a count of the input nodes
 * that each flow reaches. For each file it clears old markers and sorts the file's external,
 * resource-access and internal reference rows from the dependency graph. It adds warning or error
 * markers for references that are unresolved or duplicated, checks mapping and decision service
 * references, and then runs MessageFlowValidator. Each processed file is recorded in the visited
 * set. integrityEnd reloads those files; for a flow without input and output nodes it recounts the
 * input nodes reached through nested flows and subflows, writes a per-node-type count table to the
 * plugin state area, and passes the change in count to dependent files. integrityStart must run
 * first, because it creates the visited set and the resource set that loading and validation
 * share.
 */
package com.ibm.etools.mft.flow.builder;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.subflow.SubflowUtils;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.msl.protocol.MSLMapProtocolComposer;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.decision.service.protocol.DecisionServiceProtocol;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;

public class MessageFlowReferentialValidator extends AbstractReferentialValidator implements WMQIConstants {

	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Both tables are fetched once, when the class loads, from the dependency graph schema. The
	 * symbol table is queried by PUBLIC_SYMBOL to resolve references, and the reference table
	 * supplies the column that getReferencedSymbol reads.
	 */
	private final static SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
	private final static ReferencedTable referenceTable = URIPlugin.getInstance().getDependencyGraphSchema().getReferencedTable();

	public final static ReferencedTable REFERENCED_TABLE = (ReferencedTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable"); //$NON-NLS-1$

	/**
	 * Shared by loadMOFResource and MessageFlowValidator, so a flow that has already been loaded
	 * is reused within one build pass until integrityEnd clears it.
	 */
	private ResourceSet rSet;
	/**
	 * A single search path whose context resource is reset to the current file before every load
	 * or validation, so URI resolution always follows the file being handled.
	 */
	private ISearchPath searchPath;
	/**
	 * Holds the files validated by processFileIntegrity in this pass, for integrityEnd to revisit.
	 */
	private Set visited;
	/**
	 * Set by loadMOFResource so that a caller can tell an empty or missing file from one that
	 * failed to load, since both give a null resource.
	 */
	private boolean isFileEmpty = false;

	public MessageFlowReferentialValidator() {
		searchPath = new MessagingSearchPath();
	}

	/**
	 * Creates a fresh visited set and resource set for each build. The converter resolves URIs
	 * through searchPath, so whatever context resource it holds decides how URIs resolve.
	 */
	public void integrityStart(Set filesToBeBuilt, IProgressMonitor monitor) {
		super.integrityStart(filesToBeBuilt, monitor);
		visited = new HashSet();
		rSet = new ResourceSetImpl();
		rSet.setURIConverter(new PluggableURIConverter(searchPath));
	}

	/**
	 * Override of the integrityEnd method
	 * 
	 * Affected count caches that have already been created
	 */
	public void integrityEnd(IProgressMonitor monitor) {
		try {
			super.integrityEnd(monitor);
			// The set is filled by processFileIntegrity during the same build, so only files
			// validated in this pass are recounted.
			for (Iterator iter = visited.iterator(); iter.hasNext();) {
				IFile file = (IFile) iter.next();
				// This returns from the whole method rather than skipping one file, so any files
				// still in the set are not handled in this pass; the finally block still clears
				// the loaded resources.
				if (!isInValidProject(file)) {
					return;
				}
				EList nodes = null;
				// Reset so that a value left over from the previous file cannot be read if loading
				// fails before the flag is assigned again.
				isFileEmpty = false;
				Resource resource = loadMOFResource(file);
				if (resource == null) {
					// No protocol error occurs when file is empty.
					if (isFileEmpty) {
						continue;
					}
					// A non-empty file that cannot be loaded ends the pass for all remaining
					// files.
					return;
				}
				// nodes stays null when the resource has no composite or composition, and that
				// null is what hasInputOutputNodes and updateCache then receive.
				FCMComposite fcb = MOF.getFCMComposite(resource);
				if (fcb != null) {
					Composition composition = fcb.getComposition();
					if (composition != null) {
						nodes = composition.getNodes();
					}
				}
				
				// If file does not have an input or output node, update the cache
				if (!SubflowUtils.hasInputOutputNodes(nodes)) {
					updateCache(file, nodes);
				}
				
				else {
					// Delete input markers
					MessageFlowMarkers.deleteInputMarkers(file);
				}
			}
		} finally {
			// Runs on every exit, including the early returns above.
			rSet.getResources().clear(); // don't keep lots of resources around in memory
		}
	}

	/**
	 * The three row arrays come from the builder engine. Old markers are removed first so that
	 * each build reports only current problems. After the reference checks, the full consistency
	 * validator runs and the file is queued for the input count pass in integrityEnd.
	 */
	public void processFileIntegrity(IFile file, IRow[] externalReferenceRows, IRow[] filesResourceAccessesRows, IRow[] internalReferenceRows, IProgressMonitor monitor) throws Exception {
		if (!isInValidProject(file)) {
			return;
		}
		// Delete existing markers
		MessageFlowMarkers.deleteReferenceProblemMarkers(file);
		MessageFlowMarkers.deleteConnectionMarkers(file);
		MessageFlowMarkers.deletePropertyReferenceMarkers(file);
		MessageFlowMarkers.deleteUDPReferenceProblemMarkers(file);

		// Inside a UDN project, an external reference is a warning only when its target sits in a
		// non-UDN project with the message broker project nature. A resource access is a warning
		// when its target is not a UDN. An internal reference is an error unless
		// isUDNDuplicateWithPlugin finds a workspace copy of it.
		if (UDNManager.isUDNProject(file.getProject())) {
			// a UDN project, we should give a warning
			for (int i = 0; i < externalReferenceRows.length; i++) {
				if (isInMessageFlowProject(file, getReferencedSymbol(externalReferenceRows[i]))) {
					createReferenceProblemMarker(file, externalReferenceRows[i], false); // give warning
				}
			}
			for (int i = 0; i < filesResourceAccessesRows.length; i++) {
				if (!UDNManager.isUDN(getReferencedSymbol(filesResourceAccessesRows[i]))) {
					createReferenceProblemMarker(file, filesResourceAccessesRows[i], false); // give warning
				}
			}
			for (int i = 0; i < internalReferenceRows.length; i++) {
				if (!isUDNDuplicateWithPlugin(file, getReferencedSymbol(internalReferenceRows[i]))) {
					createReferenceProblemMarker(file, internalReferenceRows[i], true); // give error
				}
			}
		} else {
			// One composer is created per file and used for every mapping reference check in the
			// loop below.
			MSLMapProtocolComposer mslMapComposer = new MSLMapProtocolComposer();
			for (int i = 0; i < externalReferenceRows.length; i++) {
				String referencedSymbol = getReferencedSymbol(externalReferenceRows[i]);
				// The checks run in a fixed order: UDN targets first, then UDNs supplied by
				// plug-ins, then map references, and only then a symbol table lookup for decision
				// services.
				if (UDNManager.isUDN(referencedSymbol)) {
					processReferenceToUDN(file, externalReferenceRows[i], referencedSymbol);
				} else if (isPluginUDN(referencedSymbol)) {
					createReferenceProblemMarker(file, externalReferenceRows[i], false); // give warning
				} else if (mslMapComposer.isMapProtocol(referencedSymbol)) {
					// A map that is not a main map gets a marker. A main map gets a marker only if
					// the list of runtime engines it supports does not contain "xquery".
					if (!mslMapComposer.isMainMap(referencedSymbol, getSearchPath(file))) {
						String referencedLocation = (String) externalReferenceRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
						MessageFlowMarkers.addPropertyReferenceMarker(file,NLS.bind(MsgFlowStrings.MessageFlowMarkers_error_MappingNode_UseNonAssembly,referencedSymbol), referencedLocation);
					} else if (!mslMapComposer.getSupportedRuntimeEngines(referencedSymbol, getSearchPath(file)).contains("xquery")) { //$NON-NLS-1$
						String referencedLocation = (String) externalReferenceRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
						MessageFlowMarkers.addPropertyReferenceMarker(file,NLS.bind(MsgFlowStrings.MessageFlowMarkers_error_MappingNode_XQueryUnsupported,referencedSymbol), referencedLocation);
					}		
				} else {
					// The decision service check runs only when exactly one symbol row matches.
					// Zero or several matching rows add no marker here.
					IRow[] symbolTableRecords = getSymbolTableRowForReferencedSymbol(file, externalReferenceRows[i], referencedSymbol);
					if (symbolTableRecords != null && symbolTableRecords.length == 1) {
						// There might be a decision service (ODM)
						
						String referencedSymbolURI = (String) symbolTableRecords[0].getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
						// Only a target whose absolute URI ends in ".rules" is treated as a
						// decision service.
						if (referencedSymbolURI != null && referencedSymbolURI.trim().length() > 0 && referencedSymbolURI.endsWith(".rules")) { //$NON-NLS-1$
							// It is ODM
							
							DecisionServiceProtocol odmProtocol = new DecisionServiceProtocol();
							
							String decisionServicePublicSymbol = (String) symbolTableRecords[0].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
		
							String odmOperationSignatureFromDecision = (String) externalReferenceRows[i].getColumnValue(REFERENCE_TABLE.SIGNATURE_COLUMN);
							// The signature and URL columns may be null, so they are replaced with
							// empty strings before being passed to the protocol checks.
							if (odmOperationSignatureFromDecision == null) {
								odmOperationSignatureFromDecision = ""; //$NON-NLS-1$
							}
							
							String odmOperationSignatureFromSymbolTable = (String) symbolTableRecords[0].getColumnValue(SYMBOL_TABLE.SIGNATURE_COLUMN);
							if (odmOperationSignatureFromSymbolTable == null) {
								odmOperationSignatureFromSymbolTable = ""; //$NON-NLS-1$
							}
		
							String odmUrl = (String) symbolTableRecords[0].getColumnValue(SYMBOL_TABLE.DATA_COLUMN);
							if (odmUrl == null) {
								odmUrl = ""; //$NON-NLS-1$
							}
		
							String referencedLocation = (String) externalReferenceRows[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
							
							String markerMessage = null;
							// The stored URL decides which of the two signature checks applies.
							// Each check returns the marker text when it finds a problem, and a
							// marker is added only when that text is non-null.
							if (odmProtocol.is_DecisionService_Created_By_Importing_ODM_Rule_Application_Archive(odmUrl)) {
								// Decision service created by importing an ODM rule application archive.
								
								markerMessage = odmProtocol.is_There_Problem_With_ODM_Rule_Application_Archive_Decision_Service_RuleSet_Signature(odmOperationSignatureFromDecision, odmOperationSignatureFromSymbolTable, decisionServicePublicSymbol);
								
								if (markerMessage != null) {
									MessageFlowMarkers.addPropertyReferenceMarker(file, markerMessage, referencedLocation);
								}
							}
							else if (odmProtocol.is_DecisionService_Authored_In_Integration_Toolkit(odmUrl)) {
								// Decision service authored in the Integration Toolkit.
								
								markerMessage = odmProtocol.is_There_Problem_With_Integration_Toolkit_Authored_Decision_Service_RuleSet_Signature(odmOperationSignatureFromDecision, odmOperationSignatureFromSymbolTable, decisionServicePublicSymbol);
								
								if (markerMessage != null) {
									MessageFlowMarkers.addPropertyReferenceMarker(file, markerMessage, referencedLocation);
								}
							}
						}
					}
				}
			}
			// A resource access to a target that is not a UDN always gives a warning here, with no
			// symbol lookup.
			for (int i = 0; i < filesResourceAccessesRows.length; i++) {
				String referencedSymbol = getReferencedSymbol(filesResourceAccessesRows[i]);
				if (UDNManager.isUDN(referencedSymbol)) {
					processReferenceToUDN(file, filesResourceAccessesRows[i], referencedSymbol);
				} else {
					createReferenceProblemMarker(file, filesResourceAccessesRows[i], false); // give warning
				}
			}
			// A non-UDN internal reference is an error unless its URI ends in "wsdl"; those
			// references pass without a marker.
			for (int i = 0; i < internalReferenceRows.length; i++) {
				String referencedSymbol = getReferencedSymbol(internalReferenceRows[i]);
				if (UDNManager.isUDN(referencedSymbol)) {
					processReferenceToUDN(file, internalReferenceRows[i], referencedSymbol);
				} else if (referencedSymbol != null && !referencedSymbol.endsWith("wsdl")) { //$NON-NLS-1$
					createReferenceProblemMarker(file, internalReferenceRows[i], true); // give error
				}
			}
		}

		// process consistency Validator
		searchPath.setContextResource(file);
		rSet.setURIConverter(new PluggableURIConverter(searchPath));
		// The resource set passed in is the shared one, so any flows the validator loads stay
		// cached until integrityEnd clears them.
		new MessageFlowValidator(file, rSet, null, false).validate(monitor, 69633);
		// Files are recorded only after validation has finished.
		visited.add(file);
	}

	/**
	 * Reads the REFERENCED_URI column as a string. It is used for external, resource-access and
	 * internal rows alike.
	 */
	private String getReferencedSymbol(IRow filesResourceAccessesRow) {
		return filesResourceAccessesRow.getColumnValue(referenceTable.REFERENCED_URI_COLUMN).toString();
	}

	/**
	 * Looks up the reference's URI as a public symbol in the file's messaging search path and
	 * decides by the number of matching rows. Zero rows gives a warning, one row passes, and three
	 * or more give an error. With two rows, a .msgnode reference is an error only when both rows
	 * are under platform:/plugin/ or both are under platform:/resource/. For example, one plug-in
	 * copy and one workspace copy give no marker. Any other two-row case is an error.
	 */
	private void processReferenceToUDN(IFile file, IRow filesResourceAccessesRow, String referencedSymbol) {
		IRow[] rowsArray = symbolTable.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, new String[] { getReferencedSymbol(filesResourceAccessesRow) }, //$NON-NLS-1$
				new MessagingSearchPath(file));
		switch (rowsArray.length) {
		case 0:
			createReferenceProblemMarker(file, filesResourceAccessesRow, false); // give warning
			break;
		case 1:
			break; // All is well
		case 2:
			// Two symbols of the same name. For .msgnode files this is only an error
			// when both are in plug-ins or both are in the workspace.
			if (referencedSymbol.endsWith(".msgnode")) { //$NON-NLS-1$
				if (rowsArray[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString().startsWith("platform:/plugin/") && rowsArray[1].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString().startsWith("platform:/plugin/")) { //$NON-NLS-1$ //$NON-NLS-2$
					// Both duplicates are in plug-ins.
					createReferenceProblemMarker(file, filesResourceAccessesRow, true); // give error
				} else if (rowsArray[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString().startsWith("platform:/resource/") && rowsArray[1].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString().startsWith("platform:/resource/")) { //$NON-NLS-1$ //$NON-NLS-2$
					// Both duplicates are in the workspace - error
					createReferenceProblemMarker(file, filesResourceAccessesRow, true); // give error
				}
				// otherwise one duplicate is in the workspace and the other in plug-ins
			} else {
				createReferenceProblemMarker(file, filesResourceAccessesRow, true); // give error
			}
			break;
		default:
			createReferenceProblemMarker(file, filesResourceAccessesRow, true); // give error
		}
	}

	/**
	 * Runs the same query as processReferenceToUDN and returns every match, leaving it to the
	 * caller to insist on exactly one row.
	 */
	private IRow[] getSymbolTableRowForReferencedSymbol(IFile file, IRow filesResourceAccessesRow, String referencedSymbol) {
		return symbolTable.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, new String[] { getReferencedSymbol(filesResourceAccessesRow) }, //$NON-NLS-1$
				new MessagingSearchPath(file));
	}

	/**
	 * Only .msgflow and .msgnode references are considered. It returns true when the plug-in space
	 * holds a row with that public symbol whose absolute URI lies inside a plug-in.
	 */
	private boolean isPluginUDN(String referencedSymbol) {
		if (referencedSymbol.endsWith(".msgflow") || referencedSymbol.endsWith(".msgnode")) { //$NON-NLS-1$ //$NON-NLS-2$
			IRow[] rows = symbolTable.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, new String[] { referencedSymbol }, new PluginspaceSearchPath()); //$NON-NLS-1$
			for (int i=0; i<rows.length; i++) {
				if (PlatformProtocol.isInPlugin(rows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString().toString())) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Returns true when some workspace row for the symbol belongs to a non-UDN project that has
	 * the message broker project nature.
	 */
	private boolean isInMessageFlowProject(IFile file, String referencedSymbol) {
		IRow[] rows = symbolTable.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, new String[] { referencedSymbol }, new WorkspaceSearchPath(file)); //$NON-NLS-1$ 
		for (int i=0; i<rows.length; i++) {
			IProject project = PlatformProtocol.getProject(URI.createURI(rows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString().toString()));
			if (project != null && !UDNManager.isUDNProject(project)) {
				try {
					// A CoreException from the nature query is swallowed, so that row simply does
					// not count as a match.
					if (project.getNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature") != null) { //$NON-NLS-1$
						return true;
					}
				} catch (CoreException e) {
				}

			}
		}
		return false;
	}

	/**
	 * Returns true only for a UDN reference that has a workspace row whose absolute URI maps to a
	 * workspace file handle. Every other case returns false, which makes the caller add an error.
	 */
	private boolean isUDNDuplicateWithPlugin(IFile file, String referencedSymbol) {
		if (UDNManager.isUDN(referencedSymbol)) {
			IRow[] rows = symbolTable.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, new String[] { referencedSymbol }, new WorkspaceSearchPath(file)); //$NON-NLS-1$ 
			for (int i=0; i<rows.length; i++) {
				if (!referencedSymbol.equals(rows[i]) && PlatformProtocol.getWorkspaceFile(URI.createURI(rows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN).toString().toString())) != null) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * The error flag only chooses the severity. File protocol references to .msgflow and .msgnode
	 * files flag the proxy node instead of adding a plain marker. Both extensions are eight
	 * characters long, so stripping ".msgflow".length() turns "sub/Flow.msgnode" into "sub.Flow".
	 */
	private void createReferenceProblemMarker(IFile file, IRow fileReferenceRow, boolean error) {
		String VALUES[] = { (String) fileReferenceRow.getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN) };
		String referencedLocation = (String) fileReferenceRow.getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
		IProtocolResolver resolver = uriPlugin.getResolverForUri(VALUES[0]);

		if (resolver.getProtocolName().equals("file") && (VALUES[0].endsWith(".msgflow") || VALUES[0].endsWith(".msgnode"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MessageFlowMarkerHelper.flagProxyNode(file, VALUES[0].substring(0, VALUES[0].length() - (".msgflow").length()).replace('/', '.'), referencedLocation, error); //$NON-NLS-1$
		} else if (!resolver.getProtocolName().equals("class")) { //$NON-NLS-1$
			// class protocols will be handled by ConsistencyValidator
			MessageFlowMarkers.addPropertyReferenceMarker(file, resolver.getLocalizedUnresolvedURIMessage(URI.createURI(VALUES[0]), error), referencedLocation);
		}
	}

	/**
	 * Passes a running total through updateInputsCount for each node and persists the per-type
	 * table it fills. It then stores the difference from the previous count. For example, a stored
	 * 2 and a new total of 5 give a delta of 3, which is then passed on to dependent files. A null
	 * node list gives a total of 0, so the delta becomes the negative of the stored count.
	 */
	private void updateCache(IResource resource, EList nodes) {
		int inputsCount = 0;
		Hashtable countCache = new Hashtable();
		String cacheName = makeCachePath(resource);
		inputsCount = MessageFlowMarkers.getInputsCount(resource);
		int newCount = 0;
		int updatedCount = 0;
		if (nodes != null) {
			for (Iterator iter = nodes.iterator(); iter.hasNext();) {
				FCMNode node = (FCMNode) iter.next();
				updatedCount = updateInputsCount(resource, countCache, newCount, node);
				newCount = updatedCount;
			}
		}
		serializeCache(resource, countCache, cacheName);
		int delta = updatedCount - inputsCount;
		MessageFlowMarkers.setInputsCount(resource, delta, cacheName);
		if (delta != 0)
			updateInputsCountForDependencies(resource, delta);
	}

	/**
	 * Counts input nodes directly and ignores nodes that are not blocks. Any other block's type
	 * namespace URI is resolved as a file in the workspace search path, built from r's project or
	 * from the composite's project when r is null. Only a single match that is a .msgflow file is
	 * followed recursively. Unresolved or ambiguous types add nothing.
	 */
	public int getInputCount(IResource r, Composition composition) {

		List nodeList = composition.getNodes();
		int count = 0;
		
		// Check to see if the nodes of this flow are empty, if so return 0; as we calculated
		if (nodeList == null || nodeList.isEmpty()) {
			return count;
		}
		
		// Loop through the nodes and subflows, recursively looking for the number of inputs
		for (Iterator iter = nodeList.iterator(); iter.hasNext();) {
			FCMNode node = (FCMNode) iter.next();

			if (!(node instanceof FCMBlock)) {
				continue;
			}
			FCMBlock nodeBlock = (FCMBlock) node;
			EClass eClass = node.eClass();
			String nodeType = eClass.getEPackage().getNsURI();

			if (MOF.isInputNode(nodeBlock)) {
				count++;
				continue;
			} else {
				WorkspaceSearchPath searchPath;
				if (r == null) {
					searchPath = new WorkspaceSearchPath(MOF.getProject(composition.getComposite()));
				} else {
					searchPath = new WorkspaceSearchPath(r.getProject());
				}
				
				FileProtocolResolver resolver = new FileProtocolResolver();
				URI nodeURI = URI.createURI(nodeType);
				ISearchMatch[] matches = resolver.resolveURI(nodeURI, searchPath);
				if (matches.length == 1) {
					WorkspaceSearchMatch wsMatch = (WorkspaceSearchMatch) matches[0];
					IFile nodeFile = wsMatch.getFileHandle();
					if (nodeFile.getFileExtension().equals("msgflow")) { //$NON-NLS-1$
						// A new visited set is made for each nested flow found here, so repeat
						// detection applies only within each recursive descent.
						Set visited = new HashSet();
						if (!visited.contains(nodeFile)) {
							count += this.getRecursiveInputsFromMsgFlowSubflows(r, nodeFile, visited);
						}
					}
				}
			}
		}
		return count;
	}
	
	/**
	 * The flow is marked as visited before its nodes are read, so a flow that refers back to an
	 * ancestor is not entered again. A file that fails to load counts as zero. Only node types
	 * whose URI ends in "msgflow" are followed, and only when they resolve to exactly one match.
	 */
	private int getRecursiveInputsFromMsgFlowSubflows(IResource r, IFile flowFile, Set visited) {
		visited.add(flowFile);
		int count = 0;
		Resource flowResource = loadMOFResource(flowFile);
		if (flowResource == null)
			return count;
		FCMComposite fcb = MOF.getFCMComposite(flowResource);
		if (fcb != null) {
			Composition composition = fcb.getComposition();
			if (composition != null) {
				EList nodes = composition.getNodes();
		
				if (nodes == null || nodes.isEmpty()) {
					return count;
				}
				
				for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
					FCMNode node = (FCMNode) iterator.next();
					if (node instanceof FCMBlock) {
						FCMBlock block = (FCMBlock) node;
						EClass eClass = block.eClass();
						String nodeURI = eClass.getEPackage().getNsURI();
						
						if (MOF.isInputNode(block)) {
							count++;
							continue;
						}
						
						if (nodeURI.endsWith("msgflow")) { //$NON-NLS-1$
							WorkspaceSearchPath searchPath;
							if (r == null) {
								searchPath = new WorkspaceSearchPath(flowFile.getProject());
							} else {
								searchPath = new WorkspaceSearchPath(r.getProject());
							}
							FileProtocolResolver resolver = new FileProtocolResolver();
							URI uri = URI.createURI(nodeURI);
							ISearchMatch[] matches = resolver.resolveURI(uri, searchPath);
							if (matches.length == 1) {
								WorkspaceSearchMatch wsMatch = (WorkspaceSearchMatch) matches[0];
								IFile nodeFile = wsMatch.getFileHandle();
								if (!visited.contains(nodeFile)) {
									count += this.getRecursiveInputsFromMsgFlowSubflows(r, nodeFile, visited);
								}
							}
						}
					}
				}
			}
		}
		return count;		
	}

	/**
	 * Takes the running total and returns it updated for one node. An input node adds 1. A UDN
	 * flow adds the inputs of the composite held in its package. Other blocks are resolved in the
	 * workspace: a .subflow adds its subflow inputs and a .msgflow adds getInputCount. An
	 * unresolved .msgflow adds 1 if the inputtableFlows extension point registers its URI.
	 */
	private int updateInputsCount(IResource resource, Hashtable countCache, int inputsCount, FCMNode node) {
		if (node instanceof FCMBlock) {
			FCMBlock block = (FCMBlock) node;
			EClass eClass = block.eClass();
			String nodeURI = eClass.getEPackage().getNsURI();

			if (MOF.isInputNode(block)) {
				inputsCount++;
			} else if (UDNManager.isUDN(nodeURI) && nodeURI.endsWith(".msgflow")) { //$NON-NLS-1$
				inputsCount = inputsCount + getInputCount( null, MOF.getFCMComposite(eClass.getEPackage()).getComposition());
			} else {
				WorkspaceSearchPath searchPath = new WorkspaceSearchPath(resource.getProject());
				FileProtocolResolver resolver = new FileProtocolResolver();
				URI uri = URI.createURI(nodeURI);
				ISearchMatch[] matches = resolver.resolveURI(uri, searchPath);
				if (matches.length == 1) {
					WorkspaceSearchMatch wsMatch = (WorkspaceSearchMatch) matches[0];
					IFile nodeFile = wsMatch.getFileHandle();
					if (nodeFile.getFileExtension().equals("subflow")) { //$NON-NLS-1$
						inputsCount = inputsCount + getInputsFromSubflow(nodeFile);
					} else if (nodeFile.getFileExtension().equals("msgflow")) { //$NON-NLS-1$
						// internal flow - use input-output count
						inputsCount = inputsCount + getInputCount(resource, MOF.getFCMComposite(eClass.getEPackage()).getComposition());
					}
				} else if (matches.length == 0 && nodeURI.endsWith(".msgflow")) { //$NON-NLS-1$
					IExtensionRegistry registry = Platform.getExtensionRegistry();
					IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.mft.api.inputtableFlows"); //$NON-NLS-1$
					IConfigurationElement[] elements = point.getConfigurationElements();
					for (int j = 0; j < elements.length; j++) {
						IConfigurationElement element = elements[j];
						String extensionURI = element.getAttribute("uri"); //$NON-NLS-1$
						if (extensionURI != null && extensionURI.equals(nodeURI)) {
							inputsCount++;
							break;
						}
					}
				}
				// Tallies how often each non-input, non-UDN node type occurs. The first occurrence
				// stores 1 and each later one adds 1, so two nodes of the same subflow type store
				// 2. This table is what gets serialized for the file.
				Integer old_value = 1;
				Integer value = (Integer) countCache.get(nodeURI);
				if (value != null) {
					old_value = value;
					old_value++;
				}
				countCache.put(nodeURI, new Integer(old_value));
			}
		}
		return inputsCount;
	}

	/**
	 * The subflow is marked as visited first to stop cycles. Only nested nodes that resolve to a
	 * single .subflow file are followed, and nested .msgflow nodes add nothing at this level.
	 */
	private int getInputsFromSubflow(IFile nodeFile, Set visited) {
		visited.add(nodeFile);
		
		int count = 0;
		Resource resource = loadMOFResource(nodeFile);
		if (resource == null) {
			return count;
		}
		FCMComposite fcb = MOF.getFCMComposite(resource);
		if (fcb != null) {
			Composition composition = fcb.getComposition();
			if (composition != null) {
				EList nodes = composition.getNodes();
				if (nodes == null || nodes.isEmpty()) {
					return count;
				}
				for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
					FCMNode _node = (FCMNode) iterator.next();
					if (_node instanceof FCMBlock) {
						FCMBlock block = (FCMBlock) _node;
						EClass eClass = block.eClass();
						String nodeURI = eClass.getEPackage().getNsURI();
						if (MOF.isInputNode(block)) {
							count++;
							continue;
						} else {
							WorkspaceSearchPath searchPath = new WorkspaceSearchPath(nodeFile.getProject());
							FileProtocolResolver resolver = new FileProtocolResolver();
							URI uri = URI.createURI(nodeURI);
							ISearchMatch[] matches = resolver.resolveURI(uri, searchPath);
							if (matches.length == 1) {
								// this is a node within scope
								WorkspaceSearchMatch wsMatch = (WorkspaceSearchMatch) matches[0];
								IFile file = wsMatch.getFileHandle();
								if (file.getFileExtension().equals("subflow")) { //$NON-NLS-1$
									if (!visited.contains(file)) {
										count = count + getInputsFromSubflow(file, visited);
									}
								}
							}
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * Starts a subflow count with an empty visited set.
	 */
	private int getInputsFromSubflow(IFile nodeFile) {
		return getInputsFromSubflow(nodeFile, new HashSet());
	}

	/**
	 * Walks the files that depend on the changed file, breadth first, using the dependency graph's
	 * up files. Each dependent's value is the head's value times the head's stored count in the
	 * dependent's cache, plus any value already gathered for that dependent. For example, a root
	 * delta of 3 and a cached count of 2 give the dependent 6.
	 */
	private void updateInputsCountForDependencies(IResource resource, int delta) {
		if (resource instanceof IFile) {
			IFile rootFile = (IFile) resource;
			// files whose dependants still have to be updated
			List queue = new LinkedList();
			Hashtable newInputsCountCache = new Hashtable();
			queue.add(rootFile);
			newInputsCountCache.put(rootFile, new Integer(delta));
			while (!queue.isEmpty()) {
				IFile headFile = (IFile) queue.get(0);
				Object inputsCountOfHeadFile = newInputsCountCache.get(headFile);
				int inputsCount = 0;
				if (inputsCountOfHeadFile != null)
					inputsCount = ((Integer) inputsCountOfHeadFile).intValue();
				IFile[] files = URIPlugin.getInstance().getDependencyGraphSchema().getUpFiles(headFile);
				for (int index = 0; index < files.length; index++) {
					IFile file = files[index];
					// Skipping the root and the head keeps a file from adding itself back to the
					// queue.
					if (!file.equals(resource) && !file.equals(headFile)) {
						queue.add(file);
						Hashtable ic = null;
						Object fileInputsCount = null;
						int _inputsCountOfHeadFile = 0;

						String cacheName = makeCachePath(file);
						File f = new File(cacheName);
						// With no cache file, the name is set to null, the multiplier becomes 0,
						// and setInputsCount receives a null cache name.
						if (!f.exists())
							cacheName = null;

						if (cacheName != null) {
							ic = getCache(cacheName, resource);
						}
						if (ic != null) {
							// The cache entry is looked up by the head file's project-relative
							// path string.
							fileInputsCount = ic.get(headFile.getProjectRelativePath().toString());
							if (fileInputsCount != null)
								_inputsCountOfHeadFile = ((Integer) fileInputsCount).intValue();
						} else
							_inputsCountOfHeadFile = 0;
						Object _inputsCountOfFile = newInputsCountCache.get(file);
						int inputsCountOfFile = 0;
						if (_inputsCountOfFile != null)
							inputsCountOfFile = ((Integer) _inputsCountOfFile).intValue();
						int countValue = (inputsCount * _inputsCountOfHeadFile) + inputsCountOfFile;
						newInputsCountCache.put(file, new Integer(countValue));
						MessageFlowMarkers.setInputsCount(file, countValue, cacheName);
					}
				}
				queue.remove(0);
			}
		}
	}

	/**
	 * Reads back a Hashtable written by serializeCache. A null name returns null. A failed read
	 * adds an error marker to the resource and returns an empty table, so callers treat the
	 * missing count as 0.
	 */
	private Hashtable getCache(String cacheName, IResource resource) {
		if (cacheName == null)
			return null;
		FileInputStream inputStream = null;
		ObjectInputStream inputObjectStream = null;
		Hashtable newCountCache = new Hashtable();
		try {
			inputStream = new FileInputStream(cacheName);
			inputObjectStream = new ObjectInputStream(inputStream);
			newCountCache = (Hashtable) inputObjectStream.readObject();
		} catch (FileNotFoundException e) {
			handleException(resource);
		} catch (IOException e) {
			handleException(resource);
		} catch (ClassNotFoundException e) {
			handleException(resource);
		} catch (Exception ex) {
			handleException(resource);
		} finally {
			try {
				if (inputObjectStream != null)
					inputObjectStream.close();
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				handleException(resource);
			}
		}
		return newCountCache;
	}

	/**
	 * Builds a path under the plugin state location in a ".count" folder, which is created if it
	 * is missing. The file name is the project name plus the project-relative path with slashes
	 * turned into dots, ending in ".txt". For example, project P and flows/a.msgflow give
	 * .count/P.flows.a.msgflow.txt.
	 */
	private String makeCachePath(IResource resource) {
		Plugin plugin = MsgFlowToolingPlugin.getInstance();
		File file = plugin.getStateLocation().append(".count").toFile(); //$NON-NLS-1$
		if (!file.exists()) {
			file.mkdir();
		}
		StringBuffer resourcePath = new StringBuffer(resource.getProject().getName());
		resourcePath.append(".").append(resource.getProjectRelativePath().toString().replace('/', '.')); //$NON-NLS-1$
		StringBuffer cachePath = new StringBuffer(".count").append(File.separator).append(resourcePath).append(".txt"); //$NON-NLS-1$ //$NON-NLS-2$
		return plugin.getStateLocation().append(cachePath.toString()).toString();

	}

	/**
	 * Overwrites the cache file with the Java-serialized table. Any I/O failure becomes an error
	 * marker on the resource rather than an exception.
	 */
	private void serializeCache(IResource resource, Hashtable countCache, String cacheName) {
		FileOutputStream outputStream = null;
		ObjectOutputStream outputObjectStream = null;
		try {
			outputStream = new FileOutputStream(cacheName);
			outputObjectStream = new ObjectOutputStream(outputStream);
			outputObjectStream.writeObject(countCache);
		} catch (FileNotFoundException e) {
			handleException(resource);
		} catch (IOException e) {
			handleException(resource);
		} finally {
			try {
				if (outputObjectStream != null) {
					outputObjectStream.flush();
					outputObjectStream.close();
				}
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				handleException(resource);
			}
		}
	}

	/**
	 * Adds a flow error marker with the project name as its message insert.
	 */
	private void handleException(IResource resource) {
		Object[] extraInfo = new Object[] { resource.getProject().getName() };
		MessageFlowMarkerHelper.addFlowErrorMarker(resource, MsgFlowStrings.MessageFlowMarkers_error12, extraInfo);
	}

	/**
	 * Returns null for a missing or empty file, or when loading throws. The context resource is
	 * set before getResource so that the converter resolves relative to this file. Because the
	 * resource set caches by URI, a second load within one pass returns the instance already
	 * loaded.
	 */
	private Resource loadMOFResource(IFile file) {
		String fileURI = FileProtocolResolver.composeRelativeFromResource(file);
		Resource resource = null;
		try {
			isFileEmpty = isEmptyFile(file);
			if (!isFileEmpty) {
				searchPath.setContextResource(file);
				resource = rSet.getResource(URI.createURI(fileURI), true);
			}
		} catch (Exception ex) {
			// a resource that cannot be loaded is treated as missing
		}
		return resource;
	}

	/**
	 * A missing file counts as empty. The local refresh makes the contents match the file system
	 * before available() is tested, and a result of 0 counts as empty. Exceptions pass up to
	 * loadMOFResource, which turns them into a null resource.
	 */
	private boolean isEmptyFile(IFile file) throws CoreException, IOException {
		if (!file.exists()) {
			return true;
		}
		InputStream inputStream = null;
		try {
			file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			inputStream = file.getContents();
			if (inputStream.available() == 0) {
				return true;
			}
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return false;
	}

	/**
	 * For a file in a UDN project this returns the message broker project nature ID; otherwise it
	 * returns null.
	 */
	public String getProjectAccessingWithoutReference(IFile modifiedFile) {
		if (UDNManager.isUDNProject(modifiedFile.getProject())) {
			return "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Accepts projects with the application, library or message broker project nature, or with the
	 * message flow nature. Anything else, or a failed nature query, is rejected.
	 */
	private boolean isInValidProject(IFile flowFile) {
		IProject project = flowFile.getProject();
		try {
			if (project.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature")) { //$NON-NLS-1$
				return true;
			}
			if (project.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature")) { //$NON-NLS-1$
				return true;
			}
			if (project.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) { //$NON-NLS-1$
				return true;
			}
			if (!project.hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
				return false;
			}
		} catch (CoreException e) {
			return false;
		}
		return true;
	}

	/**
	 * Application and library projects get a search path limited to the artifacts they can see.
	 * Other projects use the plugin's shared search path, whose context resource is reset to this
	 * file, so that shared instance is changed for later callers too.
	 */
	private ISearchPath getSearchPath(IFile file) {
		IProject project = file.getProject();
		ISearchPath searchPath;
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project) || ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
			searchPath = new ApplicationsLibraryVisibleArtifactsSearchPath(file);
		} else {
			searchPath = URIPlugin.getInstance().getSearchPath();
			searchPath.setContextResource(file);
		}
		return searchPath;
	}

}
