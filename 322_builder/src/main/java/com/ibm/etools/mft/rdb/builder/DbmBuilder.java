/*
 * Turns a loaded .dbm database model into symbol-table entries, one per database, schema, table or
 * view, column and selected routine, each keyed by a URI from the protocol classes and pointing at
 * the model element's URI fragment. The inherited processChangedFile passes in the loaded resource
 * and an empty set. This class adds an index entry for the database to that set when indexing is
 * enabled, and the caller then writes the set to the index. Routine symbol data comes from
 * DbmBuilderUtil, which may add warning markers through DbmProblemMarker during the same pass.
 */
package com.ibm.etools.mft.rdb.builder;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.composer.RdbDatabaseIndexComposer;
import com.ibm.etools.mft.index.preferences.IndexPreferencesHelper;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.modelbase.sql.constraints.Index;
import org.eclipse.datatools.modelbase.sql.constraints.IndexMember;
import org.eclipse.datatools.modelbase.sql.datatypes.DataType;
import org.eclipse.datatools.modelbase.sql.routines.Parameter;
import org.eclipse.datatools.modelbase.sql.routines.Procedure;
import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.datatools.modelbase.sql.routines.UserDefinedFunction;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaPackage;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.datatools.modelbase.sql.tables.ViewTable;
import org.eclipse.datatools.sqltools.sqlbuilder.model.VendorHelper;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/*
  This class derives from SQLModelBuilder and handles ".dbm" files.
 */
public class DbmBuilder extends SQLModelBuilder {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Only the first entry is checked by isBuildable.
     */
    public static final String[] DBM_EXTENSIONS = {"dbm"};
    /**
     * Prefix of a column's symbol data when the column is part of the primary key, followed by the
     * column's position in the table's combined index member list when it is found there.
     */
    public static final String PRIMARY_KEY = "PK";
    
    /**
     * Walks the database, then each schema's tables and columns, then its routines, adding a
     * symbol for each; null list entries are skipped at every level. Markers are cleared before
     * anything else, so the warnings that DbmBuilderUtil.getProcedureData adds later in this pass
     * are the only ones left. Exceptions propagate to processChangedFile, which wraps them in a
     * CoreException.
     */
    protected void rdbFileChanged(Resource rdbFileResource, IFile rdbFile,  Set<ElementInfo> elementsInfo) throws Exception {

        // Delete any existing error markers

        DbmProblemMarker.removeErrorMarkers(rdbFile);

        // Load the resource

        rdbFileResource.load(new HashMap());
        // Takes the first Database object among the resource's top-level contents; a file with
        // none produces no symbols at all, though its old markers have already been removed.
        Database database = (Database) EcoreUtil.getObjectByType(rdbFileResource.getContents(),
                SQLSchemaPackage.eINSTANCE.getDatabase());

        if (database != null) {

            // Create the protocol object

            RDBProtocol protocol = new RDBProtocol();

            String db2sym = "";

            // Write a symbol defining the "database" object

            VendorHelper vendorhelper = new VendorHelper(database);

            // Database-level data is vendor and version joined by "///", e.g. "V///R"; the same
            // string is attached to the database symbol and to every schema symbol.
            db2sym = DbmBuilderUtil.getDBData(database);
            
            // A symbol keyed by the file's own portable workspace path, with empty data, is added
            // before the database symbol.
            SYMBOL_TABLE.addSymbol(rdbFile, rdbFile.getFullPath().toPortableString(), "");
            
            
            String uri = protocol.composeUriForDatabase(database.getName());
        	
        	// The four-argument form adds data after the URI fragment, which identifies the
        	// element within the resource.
        	SYMBOL_TABLE.addSymbol(rdbFile, uri, rdbFileResource.getURIFragment(database), db2sym); 
        	
        	
            // An index entry for the database is added only when the index preference is on;
            // otherwise the set stays empty for this file.
            if (IndexPreferencesHelper.getInstance().getIsEnableIndexPreference()) {

                RdbDatabaseIndexComposer indexComposer = new RdbDatabaseIndexComposer(database.getName());			
                ElementInfo elementInfo = new ElementInfo(new QNamePair(MBIndexConstants.INDEX_QNAME_DB_DATABASE, indexComposer.getIndex()));
                elementsInfo.add(elementInfo);
            }
            
            

            // Iterate through all the schemas and write their symbols

            ListIterator schemaIter = database.getSchemas().listIterator();
            // Schemas are visited in list order, and each schema's tables and then its routines
            // are handled before the next schema.
            while (schemaIter.hasNext()) {

                Schema schema = (Schema) schemaIter.next();
                if (schema == null) {
                    continue;
                }

                // Write a symbol defining the "schema" object
            	         
            	uri = protocol.composeUriForSchema(database.getName(), schema.getName());
            	// Schema symbols reuse the database-level data string.
            	SYMBOL_TABLE.addSymbol(rdbFile, uri, rdbFileResource.getURIFragment(schema), db2sym);

            	
                // Iterate through all the tables for this schema and write
                // their symbols

                ListIterator tableIter = schema.getTables().listIterator();
                while (tableIter.hasNext()) {

                    Table table = (Table) tableIter.next();
                    if (table == null) {
                        continue;
                    }

                    // We want to determine if the column is part of the
                    // primary key or not

                    LinkedList primaryKeys = new LinkedList();
                    // Gathers the columns of every IndexMember of every Index on the table into
                    // one list, in iteration order; non-Index and non-IndexMember entries are
                    // skipped, and a column can appear more than once.
                    Iterator indexList = table.getIndex().iterator();
                    while (indexList.hasNext()) {
                        Object indexObj = indexList.next();
                        if (!(indexObj instanceof Index)) {
                            continue;
                        }
                        Index index = (Index) indexObj;

                        Iterator indexMemberList = index.getMembers().iterator();
                        while (indexMemberList.hasNext()) {
                            Object indexMemberObj = indexMemberList.next();
                            if (!(indexMemberObj instanceof IndexMember)) {
                                continue;
                            }
                            IndexMember indexMember = (IndexMember) indexMemberObj;

                            primaryKeys.add(indexMember.getColumn());
                        }
                    }
                    
                    
                	uri = protocol.composeUriForTable(database.getName(), schema.getName(), table.getName());

                	// Views carry the data "view"; other tables use the three-argument form with
                	// no data.
                	if (table instanceof ViewTable) {
                        SYMBOL_TABLE.addSymbol(rdbFile, uri, rdbFileResource.getURIFragment(table), "view");
                	}
                	else {
                        SYMBOL_TABLE.addSymbol(rdbFile, uri, rdbFileResource.getURIFragment(table));
                	}

                    // Iterate through all the columns for this table and
                    // write their symbols

                    ListIterator columnIter = table.getColumns().listIterator();
                    while (columnIter.hasNext()) {

                        Column col = (Column) columnIter.next();
                        if (col == null) {
                            continue;
                        }

                        String colName = col.getName();

                        String symData = "";

                        String primKeySymData = "";
                        if (col.isPartOfPrimaryKey()) {
                            // indexOf gives the first position in that combined list. Example:
                            // indexes with members [ID] and [DEPT, ID] give the list [ID, DEPT,
                            // ID], so a primary-key column DEPT gets "PK1", and a primary-key
                            // column missing from all indexes gets just "PK".
                            int ix = primaryKeys.indexOf(col);
                            primKeySymData = PRIMARY_KEY + (ix >= 0 ? ix : "");
                         }

                        // Columns outside the primary key get empty symbol data.
                        symData = primKeySymData;
                        
                        uri = protocol.composeUriForColumn(database.getName(), schema.getName(), table.getName(), colName);
                        SYMBOL_TABLE.addSymbol(rdbFile, uri, rdbFileResource.getURIFragment(col), symData);

                    }

                }

            	// Procedures are recorded only for databases the vendor helper reports as DB2 or
            	// Oracle; other vendors get no routine symbols.
            	if (vendorhelper.isDB2() || vendorhelper.isOracle()) {

                    new RDBSPProtocol();
            		
           		
            		ListIterator routineIter = schema.getProcedures().listIterator();
                	while (routineIter.hasNext()) {
                        Procedure routine = (Procedure) routineIter.next();
                        if (routine == null) {
                        	continue;
                        }

                        // This routine is a procedure, so we will write a symbol for it

                        String procName = DbmBuilderUtil.getProcedureSignature(routine);
                    	// The URI ends with the full signature, with parameter modes, names and
                    	// types, so procedures sharing a name but differing in parameters get
                    	// different URIs.
                    	uri = RDBSPProtocol.composeUriForProcedure(database.getName(), schema.getName(), procName);
                    	
                        // May add warning markers to the file for parameters without a data type.
                        String procsymData = DbmBuilderUtil.getProcedureData(rdbFile, routine, database);
                    	
                    	SYMBOL_TABLE.addSymbol(rdbFile, uri, rdbFileResource.getURIFragment(routine), procsymData); 
                    	
                	}
            		
            	}
				
				
				// For Oracle only, user-defined functions from the schema's routine list are also
				// recorded with the same procedure URI scheme; other routines are skipped.
				if (vendorhelper.isOracle()) {

	        		ListIterator routineIter = schema.getRoutines().listIterator();
	            	while (routineIter.hasNext()) {
	                    Routine routine = (Routine) routineIter.next();
	                    if (routine == null) {
	                    	continue;
	                    }
	            		if (routine instanceof UserDefinedFunction) {

	                        routine.getName();
	                        Parameter returnParm = ((UserDefinedFunction) routine).getReturnScalar();
	                        DataType returnType = returnParm.getDataType();
	                        
	                        if (returnType == null) {
	                        	// functions without a return data type are skipped
	                        	continue;
	                        }
	                        else {
	                        	uri = RDBSPProtocol.composeUriForProcedure(database.getName(), schema.getName(), DbmBuilderUtil.getProcedureSignature(routine));	
	                        	// For functions, getProcedureData ends the data with "///%UDF%",
	                        	// which marks the symbol data as a function.
	                        	String funcsymData = DbmBuilderUtil.getProcedureData(rdbFile, routine, database);
	                        	
	                        	SYMBOL_TABLE.addSymbol(rdbFile, uri, rdbFileResource.getURIFragment(routine), funcsymData); 		                        	
	                        }
	            		}
	            		else {
	            			continue;
	            		}
	            	}
	                
				} 
            }
        }
   
    }
    
    /**
     * Matches the extension case-insensitively, so "DBM" also builds; a file with no extension
     * never matches.
     */
    public boolean isBuildable(IFile file) {
        return DBM_EXTENSIONS[0].equalsIgnoreCase(file.getFileExtension());
    }

    public String getBuilderId() {
        return "com.ibm.etools.mft.rdb.builder.dbmbuilder"; //$NON-NLS-1$
    }

    public boolean isPassive() {
        return false;
    }

}
