/*
 * Loads message flow models into an EMF resource set and inspects their nodes. The static fields
 * are fetched once at class load from the URI plugin: a file-protocol resolver plus the dependency
 * graph's symbol and reference tables, and subclasses use these. The two loadFlow overloads differ
 * only in how the flow URI is formed. Both log the failure, show error dialog 31 and return null
 * when loading throws. The node helpers derive a type name from a node package's namespace URI and
 * look up attributes by exact name.
 */
package com.ibm.etools.mft.debug.esql;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.debug.command.core.FlowType;
import com.ibm.etools.mft.debug.esql.utils.ESQLDebugUtils;
import com.ibm.etools.mft.uri.MultiplyResolvedPublicSymbolException;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.UnresolvedPublicSymbolException;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ESQLDebugInfoResolver {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, "
			+ "5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US"
			+ " Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final static URIPlugin BUILDER_PLUGIN = URIPlugin.getInstance();
	/**
	 * The resolver registered for the empty protocol is cast to FileProtocolResolver, so class
	 * loading fails if another type is registered there.
	 */
	protected final static FileProtocolResolver FILE_PROTOCOL_RESOLVER = (FileProtocolResolver) BUILDER_PLUGIN.getResolverForProtocol(""); //$NON-NLS-1$
	protected final static DependencyGraphSchema SCHEMA = BUILDER_PLUGIN.getDependencyGraphSchema();
	protected final static SymbolTable SYMBOL_TABLE = SCHEMA.getSymbolTable();
	protected final static ReferencedTable REFERENCE_TABLE = SCHEMA.getReferencedTable();

	/**
	 * Returns true as soon as any node of the flow's composition is an FCMBlock. An empty node
	 * list gives false.
	 */
	public boolean hasSubflows(FCMComposite flow) {

		Iterator it = flow.getComposition().getNodes().iterator();
		while (it.hasNext()) {

			EObject nodeObj = (EObject) it.next();
			if (nodeObj instanceof FCMBlock) {
				return true;
			}
		}
		return false;

	}

	//loads the flow composition from the .msgflow file named by the flow type
	public Composition loadFlow(ResourceSet rs, FlowType flowType) {
		EPackage pack = null;
		Resource resource = null;
		EPackage resPack = null;
		Map loadOptions = new HashMap();
		URI msgflowURI = null;

		try {

			//load .msgflow file into model
			msgflowURI = URI.createURI(flowType.getFlowTypeIDs()[0] + ".msgflow");
			resource = rs.createResource(msgflowURI);
			resource.load(loadOptions);
			resPack = MOF.getEPackage(resource);
			pack = resPack;

		} catch (MultiplyResolvedPublicSymbolException e) {
			ESQLDebugUtils
					.logError(
							0,
							"can not find the flow file so that could not load flow and get module property.",
							e);
			ESQLDebugUtils
					.displayError(31, e);
			return null;
		} catch (UnresolvedPublicSymbolException e) {
			ESQLDebugUtils
					.logError(
							0,
							"can not find the flow file so that could not load flow and get module property.",
							e);
			ESQLDebugUtils
					.displayError(31, e);
			return null;
		} catch (FileNotFoundException e) {
			ESQLDebugUtils
					.logError(
							0,
							"can not find the flow file so that could not load flow and get module property.",
							e);
			ESQLDebugUtils
					.displayError(31, e);
			return null;
		} catch (Exception e) {
			ESQLDebugUtils
					.logError(
							0,
							"can not find the flow file so that could not load flow and get module property.",
							e);
			ESQLDebugUtils
					.displayError(31, e);
			return null;
		}
		// Runs outside the try, so anything thrown while getting the composite reaches the caller
		// instead of the error dialog.
		return MOF.getFCMComposite(pack).getComposition();

	}

		//loads the flow composition from the given flow file resource
		public Composition loadFlow(ResourceSet rs, IResource flowFile) {
			EPackage pack = null;
	
			try {
	
				//load .msgflow file into model
				pack = MOF.getEPackage(rs.getResource(URI.createURI(FileProtocolResolver.composeRelativeFromResource(flowFile)), true));
			} catch (Exception e) {
				ESQLDebugUtils
						.logError(
								0,
								"can not find the flow file so that could not load flow and get module property.",
								e);
				ESQLDebugUtils
						.displayError(31, e);
				return null;
			}
			return MOF.getFCMComposite(pack).getComposition();
	
		}


	public final String getNodeTypeName(FCMBlock nodeBlock) {

		// Casts the node's EClass, so it needs a block whose class is an FCMComposite; otherwise
		// ClassCastException.
		return getNodeTypeName((FCMComposite) nodeBlock.eClass());
	}

	public final String getNodeTypeName(FCMComposite nodeFCMComposite) {

		String uri = nodeFCMComposite.getEPackage().getNsURI();
		// The last path segment without its extension is the type name; for example, a namespace
		// URI of "ComIbmCompute.msgnode" yields "ComIbmCompute".
		return new Path(uri).removeFileExtension().lastSegment();
	}

	/**
	* Returns the node attribute with the given name, or null if there is none.
	*/
	public final EAttribute getEAttribute(FCMComposite node, String attName) {

		// Searches inherited attributes too and returns the first whose name matches exactly.
		Iterator it = node.getEAllAttributes().iterator();
		while (it.hasNext()) {
			EAttribute attribute = (EAttribute) it.next();

			if (attribute.getName().equals(attName))
				return attribute;

		}
		return null;
	}

	//	Determine if the node is a Mapping node
	public boolean isMappingNodeType(String nodeType) {

		boolean result = false;

		// Case-sensitive exact matches only; a null nodeType throws NullPointerException.
		if (nodeType.equals("ComIbmMapping")
			|| nodeType.equals("ComIbmDataDelete")
			|| nodeType.equals("ComIbmDataInsert")
			|| nodeType.equals("ComIbmDataUpdate")
			|| nodeType.equals("ComIbmWarehouse")
			|| nodeType.equals("ComIbmExtract")) {
			result = true;
		}

		return result;
	}
	
}
