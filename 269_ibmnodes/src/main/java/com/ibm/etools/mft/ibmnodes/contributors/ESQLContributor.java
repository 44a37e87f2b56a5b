/*
 * Turns an ESQL file dropped in the flow editor into a GEF command that either creates a node or
 * sets a property on an existing node. Both entry points call getModules, which queries the shared
 * symbol table for main modules defined in the dropped file and returns a map keyed by node type
 * with the module name as value. The static attributes map then gives the node property that
 * receives that module name. When several node types match on an add, a Compute node wins;
 * otherwise the first map entry is used.
 */
package com.ibm.etools.mft.ibmnodes.contributors;

import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.commands.FCBDndAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.flow.editor.MFTCreationFactory;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;

/**
 * Handles dropping an ESQL file onto the flow editor or onto a Compute,
 * Filter or Database node. The main modules defined in the file decide which
 * node is created or which node property is set.
 */
public class ESQLContributor implements IDNDContributor {
	/**
	 * Node type to the name of the node property that holds the module name; its keys are also the
	 * values getModules queries for.
	 */
	private static final HashMap attributes = new HashMap(4);

	/**
	 * Fetched lazily from the URI plug-in on the first getModules call and reused for later drops.
	 */
	private SymbolTable symbolTable = null;
	static {
		attributes.put("ComIbmCompute", "computeExpression");
		attributes.put("ComIbmFilter", "filterExpression");
		attributes.put("ComIbmDatabase", "statement");
	}

	/**
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getAddCommand(Object,
	 *      DndCreateRequest)
	 */
	public Command getAddCommand(Object targetEditPart,
			DndCreateRequest request) {
		IFile file = request.getResource();
		String initialNodeType = null;
		HashMap modules = getModules(new WorkspaceSearchPath(file), file
				.getProjectRelativePath().toString());
		// Exactly one node type: create that node from the template named by the type plus
		// .msgnode, e.g. ComIbmFilter gives ComIbmFilter.msgnode and the property
		// filterExpression.
		if (modules.keySet().size() == 1) {
			Object moduleName = modules.values().toArray()[0];
			initialNodeType = (String) modules.keySet().toArray()[0]
					.toString();
			((MFTCreationFactory) request.getFactory()).setTemplate(initialNodeType
					+ ".msgnode");
			Object attrObj = attributes.get(initialNodeType);
			return new FCBDndAddNodeCommand(targetEditPart, request
					.getNewObject(), request.getLocation(), moduleName,
					attrObj);
		} else if (modules.keySet().size() > 1) {
			// keySet and values of an unmodified HashMap iterate in the same order, so index i
			// pairs a node type with its module.
			for (int i = 0; i < modules.keySet().size(); i++) {
				initialNodeType = modules.keySet().toArray()[i].toString();
				// Equivalent to initialNodeType being ComIbmCompute.
				if ("ComIbmCompute.msgnode".equals(initialNodeType
						+ ".msgnode")) {//the Compute node is preferred
					Object moduleName = modules.values().toArray()[i];
					((MFTCreationFactory) request.getFactory()).setTemplate(initialNodeType
							+ ".msgnode");
					Object attrObj = attributes.get(initialNodeType);
					return new FCBDndAddNodeCommand(targetEditPart, request
							.getNewObject(), request.getLocation(), moduleName,
							attrObj);
				}
			}
			// No Compute entry, so fall back to the first entry in HashMap order, which follows
			// hashing rather than insertion.
			Object moduleName = modules.values().toArray()[0];
			initialNodeType = (String) modules.keySet().toArray()[0]
					.toString();
			((MFTCreationFactory) request.getFactory()).setTemplate(initialNodeType
					+ ".msgnode");
			Object attrObj = attributes.get(initialNodeType);
			return new FCBDndAddNodeCommand(targetEditPart, request
					.getNewObject(), request.getLocation(), moduleName,
					attrObj);
		}
		// Reached when the file defines no main module for any known node type, so the drop adds
		// nothing.
		return null;
	}

	/**
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getUpdateCommand(DndUpdateRequest)
	 */
	public Command getUpdateCommand(DndUpdateRequest request) {
		IFile file = request.getResource();
		HashMap modules = getModules(new WorkspaceSearchPath(file.getProject()),
				file.getProjectRelativePath().toString());
		if (modules.keySet().size() == 1) {
			Object moduleName = modules.values().toArray()[0];
			String nodeType = (String) modules.keySet().toArray()[0].toString();
			String attrObj = attributes.get(nodeType).toString();
			Object nodeObj = request.getNodeToUpdate();
			// A single match only applies when the target node is of that type; otherwise control
			// falls through to null.
			if (request.getNodeNsURI().equals(nodeType + ".msgnode")) {
				return new FCBUpdateNodePropertyCommand(nodeObj, moduleName,
						attrObj);
			}
		} else if (modules.keySet().size() > 1) {
			String nsURI = request.getNodeNsURI();
			String nodeType;
			for (int i = 0; i < modules.keySet().size(); i++) {
				nodeType = modules.keySet().toArray()[i].toString();
				// Picks the module whose node type matches the target node; if none matches the
				// loop ends and null is returned.
				if (nsURI.equals(nodeType + ".msgnode")) {
					Object moduleName = modules.values().toArray()[i];
					String attrObj = attributes.get(nodeType).toString();
					Object nodeObj = request.getNodeToUpdate();
					return new FCBUpdateNodePropertyCommand(nodeObj, moduleName,
							attrObj);
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Maps node types to the main modules defined in the given file.
	 */
	private HashMap getModules(ISearchPath sp, String filePath) {
		if (symbolTable == null) {
			symbolTable =( SymbolTable) URIPlugin.getInstance()
					.getDependencyGraphSchema().getSymbolTable();
		}
		HashMap hm = new HashMap();
		Object[] keys = attributes.keySet().toArray();
		// One symbol-table query per known node type, limited to the given search path.
		for (int i = 0; i < keys.length; i++) {
			IRow[] res = symbolTable.selectRowsWithSearchPath(
					new String[] { "DATA" },
					new String[] { keys[i].toString() }, sp);

			if (res != null) {
				int resSize = res.length;
				for (int j = 0; j < resSize; j++) {
					String fileName = (String) res[j]
							.getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);//file defining the module
					// The column holds an absolute URI while filePath is project-relative, so the
					// match is by suffix.
					if (fileName.endsWith(filePath)) {//only modules of the dropped file
						String pubSymbol = (String) res[j]
								.getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);
						// A later main module stored under the same key replaces an earlier one,
						// so each key keeps one module.
						if (EsqlProtocolComposer.isMainModule(pubSymbol))//only main modules
							hm.put((String) res[0]
									.getColumnValue(symbolTable.DATA_COLUMN),
									pubSymbol);
					}
				}
			}
		}
		return hm;
	}
}
