/*
 * Resolves ESQL debug information from message flows. It loads a flow's EMF model, either from a
 * flow type's first ID or from a workspace file, and classifies flow nodes by the type name taken
 * from their package namespace URI. It also looks up node attributes by name and maps an ESQL
 * routine to the absolute URI of its object code. Both loadFlow variants log and report any load
 * failure and return null, so callers check for null before walking the composition. findUri reads
 * the ESQL object code table held by EsqlObjectCodePlugin.
 */
package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.MultiplyResolvedPublicSymbolException;
import com.ibm.etools.mft.uri.UnresolvedPublicSymbolException;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ESQLDebugInfoResolver {

	/**
	 * Returns true as soon as the composition holds one FCMBlock node; an empty composition, or
	 * one with only non-block nodes, gives false.
	 */
	public boolean hasSubflows(FCMComposite subFlowComposite) {
		Composition composition = subFlowComposite.getComposition();
		for (Iterator it=composition.getNodes().iterator();it.hasNext (); ) {
			EObject node = (EObject)it.next();
			if (node instanceof FCMBlock) {
				return true;
			}
		}
		return false;
	}

	public Composition loadFlow(ResourceSet resourceSet, FlowType flowType) {
		// Only the first flow type ID is used, with ".msgflow" appended so the resource URI names
		// a flow file; for example, ID "a/B" becomes "a/B.msgflow".
		String flowName = flowType.getFlowTypeIDs()[0] + ".msgflow";
		EPackage epackage = null;
		
    	try {
			Resource resource = resourceSet.createResource(URI.createURI(flowName));
			// Loading is explicit here because createResource only creates an empty resource for
			// the URI.
			resource.load(new HashMap());
			epackage = MOF.getEPackage(resource);
		} catch (MultiplyResolvedPublicSymbolException e) {
			ESQLUtils.logError(0, "can not find the flow file so that could not load flow and get module property.", e);
			ESQLUtils.displayError(31, e);
			return null;
		} catch (UnresolvedPublicSymbolException e) {
			ESQLUtils.logError(0, "can not find the flow file so that could not load flow and get module property.", e);
			ESQLUtils.displayError(31, e);
			return null;
		} catch (FileNotFoundException e) {
			ESQLUtils.logError(0, "can not find the flow file so that could not load flow and get module property.", e);
			ESQLUtils.displayError(31, e);
			return null;
		} catch (Exception e) {
			ESQLUtils.logError(0, "can not find the flow file so that could not load flow and get module property.", e);
			ESQLUtils.displayError(31, e);
			return null;
		}
				
		FCMComposite flowModel = MOF.getFCMComposite(epackage);		
		Composition composition = flowModel.getComposition();
		
		return composition;
	}

	public Composition loadFlow(ResourceSet resourceSet, IResource flowFile) {
		// The file becomes a relative URI string; getResource with loading enabled loads the
		// resource if the set does not hold it yet.
		String flowName = FileProtocolResolver.composeRelativeFromResource(flowFile);		
		EPackage epackage = null;
		
    	try {
			epackage = MOF.getEPackage(resourceSet.getResource(URI.createURI(flowName), true));
		} catch (Exception e) {
			ESQLUtils.logError(0, "can not find the flow file so that could not load flow and get module property.", e);
			ESQLUtils.displayError(31, e);
			return null;
		}
				
		FCMComposite flowModel = MOF.getFCMComposite(epackage);		
		Composition composition = flowModel.getComposition();
		
		return composition;
	}

	public final String getNodeTypeName(FCMBlock node) {
		// A node's EClass is its node type composite, so the type name comes from that composite's
		// package.
		FCMComposite composite = (FCMComposite) node.eClass();
		return getNodeTypeName(composite);
	}

	/**
	 * The node type name is the last segment of the package namespace URI,
	 * without its file extension.
	 */
	public final String getNodeTypeName(FCMComposite composite) {
		// For example, a namespace URI ending in "ComIbmCompute.msgnode" yields "ComIbmCompute".
		EPackage ePackage = composite.getEPackage();
		String nsURI = ePackage.getNsURI();      
		Path path = new Path(nsURI);
		return path.removeFileExtension().lastSegment();
	}

	public final EAttribute getEAttribute(FCMComposite composite, String attributeName) {
		// getEAllAttributes includes inherited attributes; the first exact name match is returned,
		// or null when none matches.
		Iterator iter = composite.getEAllAttributes().iterator();
		while (iter.hasNext()) {
			EAttribute element = (EAttribute) iter.next();
			if (element.getName().equals(attributeName)) {
				return element;
			}
		}
		return null;
	}

	public boolean isMappingNodeType(String nodeTypeName) {
		boolean isMapingNode = false;
		if (nodeTypeName.equals("ComIbmMapping") || nodeTypeName.equals("ComIbmDataDelete") ||
				nodeTypeName.equals("ComIbmDataInsert") || nodeTypeName.equals("ComIbmDataUpdate") ||
				nodeTypeName.equals("ComIbmWarehouse") || nodeTypeName.equals("ComIbmExtract")) {
			return true;
		}
		return isMapingNode;
	}

	public String findUri(List projects, String flowSourceName, String schemaName, String moduleName, String procedureName) {
		
		String ret = "";
		String publicSymbol;
		// A null or empty module name selects the schema-scope symbol; otherwise the routine is
		// treated as belonging to that module.
		if (moduleName != null && !moduleName.equals("")) {
			// module scope procedure
			publicSymbol = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(schemaName, moduleName, procedureName);
		} else {
			// must be a schema procedure
			publicSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, procedureName);	
		}
		
		EsqlObjectCodeTable objectCodeTable = 
			(EsqlObjectCodeTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable ("ESQL_OBJECT_CODE_TABLE");		

		// Grab all rows that match the public symbol from the table
		IRow[] rows = objectCodeTable.selectRows(new String[]{"PUBLIC_SYMBOL"}, new String[]{publicSymbol});
		
		// No object code row for the symbol means the routine is unknown, so the empty string is
		// returned.
		if (rows.length == 0) {
			return ret;
		}
		
		
		List matchingURIList = new ArrayList();
		IColumn obj_absoluteUri = objectCodeTable.getColumn("OBJ_ABSOLUTE_URI");
		
		for (int i=0; i<rows.length; i++) {
			String absoluteUri = (String) rows[i].getColumnValue(obj_absoluteUri);			
			// Only rows whose absolute URI ends with the flow source name are kept, narrowing
			// several copies of one symbol to the flow in question.
			if (absoluteUri.endsWith(flowSourceName)) {
				matchingURIList.add(absoluteUri);
			}
		}

		// A single match is returned without checking projects; with zero matches the loop below
		// does nothing and "" is returned.
		if (matchingURIList.size() == 1) {
			return (String) matchingURIList.get(0);
		}
		
		for (int i=0; i<matchingURIList.size(); i++) {
			ret = (String)matchingURIList.get(i);
			
			// With several matches, the first one found in the given projects wins, in the table's
			// row order.
			if (FlowUtils.existInReferencePrj(projects, ret)) {
				return ret;
			}
		}	
		
		return "";
	}
	
}
