/*
 * Adds namespace prefixes to a map operation from ESQL namespace constants found in the shared
 * symbol table. reset must run first; it stores the map operation and derives the broker schema
 * from the resource's folder path. addEsqlNsconstAsPrefix then selects the symbol rows that match
 * the namespace, are ESQL variables and belong to that schema. For each match it adds a linked
 * NamespacePrefix and TargetNamespace pair to the operation.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Adds ESQL namespace constants found in the symbol table as prefixes of a
 * map operation.
 */
public class MsgmapModelHelper {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final MsgmapModelHelper INSTANCE = new MsgmapModelHelper();
	
	/**
	 * Resolved when the class initializes, so the URI plugin and its dependency graph must be
	 * available by then.
	 */
	static final SymbolTable _symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
	static final IColumn SIGNATURE_COLUMN = _symbolTable.SIGNATURE_COLUMN;
	static final IColumn PUBLIC_SYMBOL_COLUMN = _symbolTable.PUBLIC_SYMBOL_COLUMN;
	
	private MapOperation mapOperation;
	private String brokerSchemaName;
	
	private MsgmapModelHelper() {
	}

	/**
	 * A row passes only if its signature equals the namespace, its public symbol uses the ESQL
	 * variable protocol and that symbol's schema equals the broker schema.
	 */
	public class SelectESQLNamespaceConstant implements ISelectOperation{
		String _namespace;
		String _brokerSchema;
		public SelectESQLNamespaceConstant(String brokerSchema, String namespace){
			_brokerSchema = brokerSchema;
			_namespace = namespace;
		}
		public boolean select(IRow iRow) {
			Object sig = iRow.getColumnValue(SIGNATURE_COLUMN);
			if(!sig.equals(_namespace))
				return false;
			String esp = (String)iRow.getColumnValue(PUBLIC_SYMBOL_COLUMN);
			if(!esp.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_VARIABLE))
				return false;
			String constBroker = EsqlProtocolComposer.getSchemaName(esp);
			if(!_brokerSchema.equals(constBroker))
				return false;
			return true;
		}
	}
	
	public void reset(Resource resource, MapOperation mapOperation){
		this.mapOperation = mapOperation;
		Path brokerSchemaPath = new Path(resource.getURI().devicePath().toString());
		// The folder path of the resource, with slashes turned into dots, is the form compared
		// against the schema name taken from each symbol.
		this.brokerSchemaName = brokerSchemaPath.removeLastSegments(1).toString().replace('/', '.');
	}
	
	public String addEsqlNsconstAsPrefix(String namespace){
		String esqlPrefix = null;
		SelectESQLNamespaceConstant service = new SelectESQLNamespaceConstant(this.brokerSchemaName, namespace); 
		IRow[] matches = _symbolTable.selectRows(service);
		// Every matching constant adds its own prefix and namespace pair; the method returns the
		// variable name of the last match, or null when nothing matches.
		for(int i=0;i<matches.length;i++){
			String esqlConst = (String)matches[i].getColumnValue(PUBLIC_SYMBOL_COLUMN);
			esqlPrefix = EsqlProtocolComposer.getVariableName(esqlConst);

			// Add to mapOperation model.
			NamespacePrefix nsPrefix = MaplangFactory.eINSTANCE.createNamespacePrefix();
			nsPrefix.setPrefixName(esqlPrefix);
			
			TargetNamespace ns = MaplangFactory.eINSTANCE.createTargetNamespace();
			ns.setNamespaceName(namespace);
			// The TargetNamespace points at the new prefix, and both are added to the operation so
			// that they stay linked.
			ns.setPrefix(nsPrefix);
			
			this.mapOperation.getNamespaces().add(ns);
			this.mapOperation.getPrefixes().add(nsPrefix);
		}
		return esqlPrefix;
	}
	
}
