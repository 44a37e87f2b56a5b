package com.ibm.etools.mft.msl.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolSourceTargetParameter;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Composes and recognises the public symbols of MSL maps ("msl://..."). Only the members the BAR
 * compiler and the message map converter use are here; its other callers (flow indexer, map
 * builder, map UI) are not built.
 */
public class MSLMapProtocolComposer {

	public static final String PROTOCOL_MSL = "msl://"; //$NON-NLS-1$

	/** Whether the symbol is an MSL map symbol, i.e. it has the msl:// protocol. */
	public boolean isMapProtocol(String symbol) {
		return symbol.startsWith(PROTOCOL_MSL);
	}

	/**
	 * The public symbol of the map mapName in the namespace, in the form of the map protocol's
	 * symbols: e.g. ("a.b", "M") gives "msl://a.b#M".
	 */
	public String composeMapProtocolSymbol(String namespace, String mapName) {
		return new StringBuffer(PROTOCOL_MSL).append(namespace).append("#").append(mapName).toString(); //$NON-NLS-1$
	}

	/**
	 * The inputs of the map published under the symbol, in order, read from the signature of the
	 * first symbol table row found on the search path; empty if none is found.
	 */
	public List<MSLMapProtocolMessageParameter> getMapInputsFromPublicSymbol(String symbol, ISearchPath searchPath) {
		return getMapParametersFromPublicSymbol(symbol, searchPath, true);
	}

	/**
	 * The outputs of the map published under the symbol, in order, read from the signature of the
	 * first symbol table row found on the search path; empty if none is found.
	 */
	public List<MSLMapProtocolMessageParameter> getMapOutputsFromPublicSymbol(String symbol, ISearchPath searchPath) {
		return getMapParametersFromPublicSymbol(symbol, searchPath, false);
	}

	/**
	 * The signature holds the source and target parameter list as the map protocol composes it
	 * (MapProtocolComposer.composeSourceAndTargetParameterList).
	 */
	private List<MSLMapProtocolMessageParameter> getMapParametersFromPublicSymbol(String symbol, ISearchPath searchPath, boolean inputs) {
		List<MSLMapProtocolMessageParameter> parameters = new ArrayList<MSLMapProtocolMessageParameter>();
		SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		IRow[] rows = symbolTable.selectRowsWithSearchPath(
				new String[] { "PUBLIC_SYMBOL" }, //$NON-NLS-1$
				new String[] { symbol }, searchPath);
		if (rows != null && rows.length >= 1) {
			Object signature = rows[0].getColumnValue(symbolTable.SIGNATURE_COLUMN);
			if (signature != null) {
				for (Iterator i = new MapProtocolComposer().parseParameterList(signature.toString()).iterator(); i.hasNext();) {
					MapProtocolSourceTargetParameter param = (MapProtocolSourceTargetParameter) i.next();
					if (param.isSourceParameter() == inputs) {
						parameters.add(new MSLMapProtocolMessageParameter(param.getNamespaceName(), param.getItemName()));
					}
				}
			}
		}
		return parameters;
	}
}
