/*
 * Records ESQL namespace constants as namespace prefixes on one map operation, using the
 * dependency-graph symbol table. reset stores the map operation and derives the broker schema from
 * the resource's folder path; addEsqlNsconstAsPrefix reads both, so reset must run before it. The
 * nested select operation picks the rows that addEsqlNsconstAsPrefix turns into prefix and
 * namespace objects. The single INSTANCE holds this state for the current map.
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

public class MsgmapModelHelper
{
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2005, 2009 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 

    public final static MsgmapModelHelper INSTANCE = new MsgmapModelHelper();
    
    static final SymbolTable _symbolTable = URIPlugin.getInstance().getDependencyGraphSchema()
    		.getSymbolTable();
	static final IColumn SIGNATURE_COLUMN = _symbolTable.SIGNATURE_COLUMN;
    static final IColumn PUBLIC_SYMBOL_COLUMN = _symbolTable.PUBLIC_SYMBOL_COLUMN;
    
    private MapOperation mapOperation;
    private String brokerSchemaName;
    
    private MsgmapModelHelper()
    {
    }
    
    public void reset(Resource mapRoutineResource, MapOperation mapOperation)
    {
    	this.mapOperation = mapOperation;
    	// The last segment (the file name) is dropped and the folder segments are joined with
    	// dots, e.g. a device path "x/y/z.msgmap" gives "x.y".
    	this.brokerSchemaName = (new Path(mapRoutineResource.getURI().devicePath().toString())).removeLastSegments(1).toString().replace('/', '.');
    }
    
    public String addEsqlNsconstAsPrefix(String namespace)
    {
    	// Select all namespace prefix...and chose the one that is contained in this broker schema
    	String prefix = null;
		SelectESQLNamespaceConstant selectOperation = new SelectESQLNamespaceConstant(brokerSchemaName, namespace);
		// Only rows passing all three tests in SelectESQLNamespaceConstant come back, so the
		// result depends on the brokerSchemaName set by reset.
		IRow[] namespaceRows = _symbolTable.selectRows(selectOperation);
    	for (int i = 0; i < namespaceRows.length; i++)
    	{    		
    		// Each matching row adds its own TargetNamespace and NamespacePrefix pair. With
    		// several matches all pairs are added and the last row's prefix is returned. With
    		// none, nothing is added and null is returned.
    		IRow namespaceRow = namespaceRows[i];
	        String nsconstVariableName = (String)namespaceRow.getColumnValue(PUBLIC_SYMBOL_COLUMN);
	        prefix = EsqlProtocolComposer.getVariableName(nsconstVariableName);

			NamespacePrefix namespacePrefix = MaplangFactory.eINSTANCE.createNamespacePrefix();
			namespacePrefix.setPrefixName(prefix);
			
			TargetNamespace targetNamespace = MaplangFactory.eINSTANCE.createTargetNamespace();
			targetNamespace.setNamespaceName(namespace);
			targetNamespace.setPrefix(namespacePrefix);
			
			mapOperation.getNamespaces().add(targetNamespace);
			mapOperation.getPrefixes().add(namespacePrefix);
    	}
    	
    	return prefix;
    }
    
    public class SelectESQLNamespaceConstant implements ISelectOperation
    {
    	String _namespace;
        String _brokerSchema;
        
        public SelectESQLNamespaceConstant(String brokerSchema, String namespace) 
        {
            _brokerSchema = brokerSchema;
            _namespace = namespace;
        }
        
        /**
         * A row is kept only if its signature equals the namespace, its public symbol is an ESQL
         * variable, and that variable's schema equals the broker schema.
         */
        public boolean select(IRow row)
        {
        	// Is it an artefact of the namespace we are looking for?
            if(!row.getColumnValue(SIGNATURE_COLUMN).equals(_namespace))
                return false;
            
            // Is the namespace declared with a variable prefix?
            String namespaceVariable = (String)row.getColumnValue(PUBLIC_SYMBOL_COLUMN);
            if(!namespaceVariable.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_VARIABLE))
                return false;
            
            // Is it in the current Broker Schema?
    		String namespaceVariableBrokerSchema = EsqlProtocolComposer.getSchemaName(namespaceVariable);
    		// The comparison is called on _brokerSchema, so a null schema from getSchemaName just
    		// fails the match.
    		if(!_brokerSchema.equals(namespaceVariableBrokerSchema))
                return false;

	        return true;
        }
    }
}
