/*
 * Builds content-assist proposals for dotted database references in ESQL, such as a token written
 * after COMMIT, ROLLBACK or IN, or a column name inside a table reference. A constructor captures
 * the token under the cursor and the editor offsets. getRDBProposals then picks a case from how
 * many components the token has. It looks up matching database, schema, table or column names
 * through EsqlRDBHelper, and usually adds variable and constant names from the symbol table and
 * the resource. Every list is narrowed by the prefix being typed, and all proposals share one
 * replacement range that ends at the cursor.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.esql.lang.helper.EsqlRDBHelper;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.helper.EsqlVariableProxy;
import com.ibm.etools.mft.rdb.RDBColumnProxy;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

/**
 * EsqlRDBContentAssistHelper will provide the Content Assist for the RDB tokens. 
 * For example COMMIT, ROLLBACK and propery values 
 */
public class EsqlRDBContentAssistHelper {


    public static final String copyright = 
	"Licensed Material - Property of Acme 5724-E11, 5724-E26 "  //$NON-NLS-1$
	+"(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
	+"US Government Users Restricted Rights - Use," +//$NON-NLS-1$
	"duplication or disclosure restricted by GSA " //$NON-NLS-1$                
	+"ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Token being completed; its component count selects the branch in getRDBProposals, and its
	 * components supply the qualifiers and the prefix.
	 */
	private EsqlContentAssistToken currentToken;
	/**
	 * Token before the current one. When its first component is COMMIT, ROLLBACK or IN, the
	 * keyword branch is taken; the column-search constructor leaves it null, so that branch never
	 * runs in column mode.
	 */
	private EsqlContentAssistToken previousToken;
	private int documentOffset ;
	/**
	 * Added to a component's start index to turn it into a document position when computing
	 * replacementStart.
	 */
	private int offsetOfTokenIndices;
	private int selectionLength;
	private IResource resource;
	private EsqlContentAssistSymbolTable fContentAssistSymbolTable;
	private SyntaxNode fRootDocumentSyntaxNode;
	private EsqlProtocolHelper fEsqlProtocolHelper;
	/**
	 * True only when built by the table-name constructor. At depths 4 and 5 it switches the lookup
	 * to column names and drops variable and constant proposals.
	 */
	private boolean fColumnsSearch = false;

	/**
	 * @param resource
	 * @param contentAssistSymbolTable 
	 * @param rootDocumentSyntaxNode 
	 * @param currentToken 
	 * @param previousToken 
	 * @param documentOffset
	 * @param offsetOfTokenIndices 
	 * @param selectionLength 
	 */
	EsqlRDBContentAssistHelper(IResource resource, EsqlContentAssistSymbolTable contentAssistSymbolTable,
			SyntaxNode rootDocumentSyntaxNode, EsqlContentAssistToken currentToken,
			EsqlContentAssistToken previousToken, int documentOffset,
			int offsetOfTokenIndices, int selectionLength) {
		super();

		this.currentToken = currentToken;
		this.previousToken = previousToken;
		this.documentOffset = documentOffset;
		this.offsetOfTokenIndices = offsetOfTokenIndices;
		this.selectionLength = selectionLength;
		this.resource = resource;
		this.fContentAssistSymbolTable = contentAssistSymbolTable;
		this.fRootDocumentSyntaxNode = rootDocumentSyntaxNode;
		this.fEsqlProtocolHelper = new EsqlProtocolHelper();
	}
	
	/**
	 * Column-search constructor. It rewrites the table name into a dotted form and decodes it into
	 * a token, then appends the column being typed as the final component. getRDBProposals can
	 * then resolve the table qualifiers and use the last component as the prefix.
	 */
	EsqlRDBContentAssistHelper(IResource resource, String qualifiedTableName, EsqlContentAssistSymbolTable contentAssistSymbolTable,
			SyntaxNode rootDocumentSyntaxNode, EsqlContentAssistToken columnToken, int documentOffset,
			int offsetOfTokenIndices, int selectionLength) {
		super();

		this.resource = resource;
		this.fColumnsSearch = true;
		this.fEsqlProtocolHelper = new EsqlProtocolHelper();	
		this.fContentAssistSymbolTable = contentAssistSymbolTable;
		this.fRootDocumentSyntaxNode = rootDocumentSyntaxNode;
		
		if(qualifiedTableName != null ) {
			
			// Example: "SCH.TAB" has one dot, so firstDot equals lastDot and the result is "SCH" +
			// '.' + ".TAB" = "SCH..TAB". A name with two or more dots is kept as written.
			int firstDot = qualifiedTableName.indexOf('.');
            if (firstDot>-1) {
                int lastDot = qualifiedTableName.lastIndexOf('.');
                if (firstDot==lastDot) {
                    // xx.yyyyy -> xx..yyyyy
                    qualifiedTableName = qualifiedTableName.substring(0,firstDot)+'.'+qualifiedTableName.substring(lastDot);
                }
            }
            else {
                // no dot -> Database..
                qualifiedTableName = "Database..";
            }
		} else {
			// Both a null name and a name without a dot become "Database..", so there is always a
			// string to decode.
			qualifiedTableName = "Database.."; //$NON-NLS-1$
		}
		// Only element 1 of the decoded array is used, as the current token.
		EsqlContentAssistToken[] dummy = EsqlContentAssistToken.decodeBackwards(qualifiedTableName, qualifiedTableName.length(), false);
		
		this.currentToken = dummy[1];
		
		// The column token's last component becomes the prefix that getRDBProposals matches
		// against.
		currentToken.append(columnToken.getLastComponent());
		
		this.documentOffset = documentOffset;
		this.offsetOfTokenIndices = offsetOfTokenIndices;
		this.selectionLength = selectionLength;
	}
	
		
	/**
	 * Returns completion proposals for currentToken, or an empty Vector when the depth has no case
	 * or the keyword limits are exceeded. In each case, one lookup or a union of lookups gives the
	 * candidate names. When the prefix component is not blank, the names are filtered on its
	 * upper-cased text, then added with the replacement range of that component.
	 */
	Vector getRDBProposals() {

		Vector proposals = new Vector();
		
		//Depth can be  
		//	1 - Database 
		//	2 - Database | Schema (no space after .) or Table
		//	3 - Database Schema or Schema Table  1 or 2 spaces after last .  
		//	4 - Database Schema Table { COLUMN free text }
		int depth = currentToken.size();

		// Keyword context is checked first and returns on its own, so the depth cases below are
		// used only when it does not apply.
		if (previousToken != null) {
			String previousTokenText = (previousToken.getFirstComponent() == null) ? "" : previousToken.getFirstComponent().getName(); //$NON-NLS-1$
			if (previousTokenText != null
					&& previousToken.getFirstComponent() != null
					&& ((previousTokenText.equalsIgnoreCase("COMMIT")) || //$NON-NLS-1$
						(previousTokenText.equalsIgnoreCase("ROLLBACK")) || //$NON-NLS-1$
						(previousTokenText.equalsIgnoreCase("IN")))) { //$NON-NLS-1$
				// COMMIT and ROLLBACK allow at most two components. IN allows three, which lets a
				// database qualifier be followed by a schema.
				if ((depth > 2 && !previousTokenText.equalsIgnoreCase("IN")) || depth > 3) { //$NON-NLS-1$
					return proposals;
				}
				EsqlContentAssistTokenComponent tableComp = currentToken
						.getComponent(1);
				String namePrefix = tableComp.getName();
				Set names = null;

				// Depth 1 or 2 offers database names, and IN adds every schema. Depth 3 (IN only)
				// treats component 1 as the database and lists its schemas, and component 2
				// becomes the prefix.
				if (depth < 3) {
					names = getKnownDatabaseNames();
					if (previousTokenText.equalsIgnoreCase("IN")) //$NON-NLS-1$
						names.addAll(getKnownSchemaNames(null));
				} else {
					// We know there were at least two periods
					names = getKnownSchemaNames(namePrefix);
					namePrefix = currentToken.getComponent(2).getName();
				}
				Collection prefixMatchedNames = names;

				// Variable IDs, constant IDs and resource variables are offered next to the
				// database names, so a name held in a variable can be proposed.
				Collection caTexts = fContentAssistSymbolTable.getAllVariableIDs(fRootDocumentSyntaxNode, documentOffset, EsqlUtil.EMPTY_STRING, false);
				caTexts.addAll(fContentAssistSymbolTable.getAllConstantIDs(fRootDocumentSyntaxNode, documentOffset));
				caTexts.addAll(getAccessibleVariablesFromResource());

				// A null or blank prefix leaves both collections unfiltered, so everything found
				// is proposed.
				if (namePrefix != null && namePrefix.trim().length() > 0) {
					prefixMatchedNames = EsqlContentAssistUtil.getPrefixMatchedItems(namePrefix.toUpperCase(), names, false);
					caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(namePrefix.toUpperCase(), caTexts, false);
				}
				// The replacement runs from the component's document position to the cursor, plus
				// any selection. Example: start index 5 and offsetOfTokenIndices 100 give 105;
				// with documentOffset 108 and selectionLength 0 the length is 3.
				int replacementStart = tableComp.getStartIndex() + offsetOfTokenIndices;
				int replacementLength = documentOffset - replacementStart + selectionLength;
				EsqlContentAssistUtil.addCATextsToProposals(proposals, prefixMatchedNames, replacementStart, replacementLength);
				EsqlContentAssistUtil.addCATextsToProposals(proposals, caTexts, replacementStart, replacementLength);
				return proposals;
	        }
        }
		
		// Two components: component 1 may be a database, schema or table, so all three kinds of
		// name are merged into one set.
		if (depth == 2) {
			EsqlContentAssistTokenComponent tableComp = currentToken.getComponent(1);
			String tableNamePrefix = tableComp.getName();

			Set names = getKnownDatabaseNames();
			names.addAll(getKnownSchemaNames(null));
			names.addAll(getKnownTableNames(null,null));

			Collection prefixMatchedNames = names;

			Collection caTexts = fContentAssistSymbolTable.getAllVariableIDs(fRootDocumentSyntaxNode, documentOffset, EsqlUtil.EMPTY_STRING, false);
			caTexts.addAll(fContentAssistSymbolTable.getAllConstantIDs(fRootDocumentSyntaxNode, documentOffset));
			caTexts.addAll(getAccessibleVariablesFromResource());
			
			if (tableNamePrefix != null && tableNamePrefix.trim().length() > 0) {
				prefixMatchedNames = EsqlContentAssistUtil.getPrefixMatchedItems(tableNamePrefix.toUpperCase(), names, false);
				caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(tableNamePrefix.toUpperCase(), caTexts, false);
			} 
			int replacementStart = tableComp.getStartIndex() + offsetOfTokenIndices;
			int replacementLength = documentOffset - replacementStart + selectionLength;

			EsqlContentAssistUtil.addCATextsToProposals(proposals, prefixMatchedNames, replacementStart, replacementLength);
			EsqlContentAssistUtil.addCATextsToProposals(proposals, caTexts, replacementStart, replacementLength);
			return proposals;
		} else if (depth == 3) {

			Collection rdbItems = null;
			String firstComponent = null;
			// If component 1 is a simple name, it is used as a database for the schema lookup and
			// as a schema for the table lookup. Otherwise only database names are offered. In both
			// cases component 2 supplies the prefix.
			if (currentToken.getComponent(1).isSimpleName()) {
				firstComponent = currentToken.getComponent(1).getName();
				rdbItems = getKnownSchemaNames(firstComponent);
				rdbItems.addAll(getKnownTableNames(null,firstComponent));
			} else {
				firstComponent = currentToken.getComponent(2).getName();
				rdbItems = getKnownDatabaseNames();
			}

			EsqlContentAssistTokenComponent columnComp = currentToken.getComponent(2);
			String colNamePrefix = columnComp.getName();

			Collection caTexts = fContentAssistSymbolTable.getAllVariableIDs(fRootDocumentSyntaxNode, documentOffset, EsqlUtil.EMPTY_STRING, false);
			caTexts.addAll(fContentAssistSymbolTable.getAllConstantIDs(fRootDocumentSyntaxNode, documentOffset));
			caTexts.addAll(getAccessibleVariablesFromResource());
			
			if (colNamePrefix != null && colNamePrefix.trim().length() > 0) {
				rdbItems = EsqlContentAssistUtil.getPrefixMatchedItems( colNamePrefix.toUpperCase(), rdbItems, false);
				caTexts = EsqlContentAssistUtil.getPrefixMatchedItems( colNamePrefix.toUpperCase(), caTexts, false);
			} 
			int replacementStart = columnComp.getStartIndex() + offsetOfTokenIndices;
			int replacementLength = documentOffset - replacementStart + selectionLength;
			EsqlContentAssistUtil.addCATextsToProposals(proposals, rdbItems, replacementStart, replacementLength);
			EsqlContentAssistUtil.addCATextsToProposals(proposals, caTexts, replacementStart, replacementLength);
			return proposals;
        } else if (depth == 4) {
			String firstName = null;
			String secondName = null;
			Collection rdbItems;
			// With a simple name in component 1, components 1 and 2 qualify the lookup. In normal
			// mode that means database and schema for tables; in column mode it means schema and
			// table for columns. Otherwise component 2 is taken as the database whose schemas are
			// listed.
			if (currentToken.getComponent(1).isSimpleName()) {
				firstName = currentToken.getComponent(1).getName();
				secondName = currentToken.getComponent(2).getName();
				if (!fColumnsSearch) {
					rdbItems = getKnownTableNames(firstName, secondName);
				} else {
					rdbItems = getKnownColumnNames(null, firstName, secondName);
				}
			} else {
				firstName = currentToken.getComponent(2).getName();				
				rdbItems = getKnownSchemaNames(firstName);
			}

			EsqlContentAssistTokenComponent currentComp = currentToken.getComponent(3);
			String currentNamePrefix = currentComp.getName();
			Collection caTexts = null;
		
			// In column mode caTexts stays null and is never filtered or added, because only
			// column names are proposed.
			if (!fColumnsSearch) {
				caTexts = fContentAssistSymbolTable.getAllVariableIDs(fRootDocumentSyntaxNode, documentOffset, EsqlUtil.EMPTY_STRING, false);
				caTexts.addAll(fContentAssistSymbolTable.getAllConstantIDs(fRootDocumentSyntaxNode, documentOffset));
				caTexts.addAll(getAccessibleVariablesFromResource());
			}			
			
			if (currentNamePrefix != null && currentNamePrefix.trim().length() > 0) {
				rdbItems = EsqlContentAssistUtil.getPrefixMatchedItems(currentNamePrefix.toUpperCase(), rdbItems, false);
				if (!fColumnsSearch) { 
					caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(currentNamePrefix.toUpperCase(), caTexts, false);
				}
			}
			int replacementStart = currentComp.getStartIndex() + offsetOfTokenIndices;
			int replacementLength = documentOffset - replacementStart + selectionLength;
			EsqlContentAssistUtil.addCATextsToProposals(proposals, rdbItems, replacementStart, replacementLength);
			if (!fColumnsSearch) { 
				EsqlContentAssistUtil.addCATextsToProposals(proposals, caTexts, replacementStart, replacementLength);
			}
			return proposals;
		} else if (depth == 5) {
			String firstName = null;
			String secondName = null;
			String thirdName = null;
			Collection rdbItems;
			// Five components: column mode reads database, schema and table from components 1 to
			// 3. Normal mode reads database and schema from components 2 and 3 to list tables.
			// Component 4 is the prefix in both.
			if (fColumnsSearch){
				firstName = currentToken.getComponent(1).getName();
				secondName = currentToken.getComponent(2).getName();
				thirdName =  currentToken.getComponent(3).getName();
				rdbItems = getKnownColumnNames(firstName, secondName, thirdName);
			} else {
				firstName = currentToken.getComponent(2).getName();
				secondName = currentToken.getComponent(3).getName();
				rdbItems = getKnownTableNames(firstName, secondName);		
			}

			EsqlContentAssistTokenComponent currentComp = currentToken.getComponent(4);
			String currentNamePrefix = currentComp.getName();
			Collection caTexts = null;
		
			if (!fColumnsSearch) {
				caTexts = fContentAssistSymbolTable.getAllVariableIDs(fRootDocumentSyntaxNode, documentOffset, EsqlUtil.EMPTY_STRING, false);
				caTexts.addAll(fContentAssistSymbolTable.getAllConstantIDs(fRootDocumentSyntaxNode, documentOffset));
				caTexts.addAll(getAccessibleVariablesFromResource());
			}			
			
			if (currentNamePrefix != null && currentNamePrefix.trim().length() > 0) {
				rdbItems = EsqlContentAssistUtil.getPrefixMatchedItems(currentNamePrefix.toUpperCase(), rdbItems, false);
				if (!fColumnsSearch) { 
					caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(currentNamePrefix.toUpperCase(), caTexts, false);
				}
			}
			int replacementStart = currentComp.getStartIndex() + offsetOfTokenIndices;
			int replacementLength = documentOffset - replacementStart + selectionLength;
			EsqlContentAssistUtil.addCATextsToProposals(proposals, rdbItems, replacementStart, replacementLength);
			if (!fColumnsSearch) { 
				EsqlContentAssistUtil.addCATextsToProposals(proposals, caTexts, replacementStart, replacementLength);
			}
			return proposals;
		}
		// Any other depth, including 0, 1 or more than 5 when the keyword branch was not taken,
		// yields no proposals.
		return new Vector(0);
	}

	/*
	 * If variable or constant named is passed check to see if it refers to a constant
	 * and if so return it's value. Otherwise return the name passed in unaltered
	 */
	private String getRealRDBName (String name) {
		
		// A null name stays null, so unqualified lookups still pass null to the helper.
		if (name==null) return null;
		
		// Looks up a constant with this name that is visible at documentOffset in the parsed
		// document.
		ConstantDefinitionStatement cds = fContentAssistSymbolTable.getConstant(fRootDocumentSyntaxNode, documentOffset, name);
		// The value of an external constant is not available here,
		// so return the constant name
		if (cds == null || cds.isExternalConstant() ) {
			// Without a local constant definition, the text is treated as a literal database,
			// schema or table name.
			return name;
		} 
		// The constant's expression is cast to CHAR and its value used as the real name. This
		// method is called only from getKnownColumnNames.
		return ((CHAR)cds.getExpression()).getVal();		
	}
	
    /**
     * @param databaseName
     * @param schemaName
     * @param tableName
     * @return Set the known names of columns 
     */
    private Set getKnownColumnNames(String databaseName, String schemaName, String tableName) {
		// Each qualifier is first resolved through getRealRDBName, so a constant can stand for the
		// database, schema or table. The column proxies found are reduced to a set of names, so a
		// repeated name appears once.
		EsqlRDBHelper rdbProxyHelper = new EsqlRDBHelper();
		Collection tableColumnProxies = rdbProxyHelper.getAccessibleColumnsFromResource(resource,
				getRealRDBName(databaseName), getRealRDBName(schemaName), getRealRDBName(tableName), null);
		Set columnNames = new HashSet(tableColumnProxies.size());
		Iterator iter = tableColumnProxies.iterator();
		while (iter.hasNext()) {
			columnNames.add(((RDBColumnProxy) iter.next()).getName());
		}
		return columnNames;
	}

    /**
     * @param databaseName
     * @param schemaName
     * @return Set the known names of tables
     */
    private Set getKnownTableNames(String databaseName, String schemaName) {
		// Unlike the column lookup, the database and schema names are passed through as given, and
		// null leaves that level unqualified. A new set is built on every call, so callers may add
		// other names to it with addAll.
		EsqlRDBHelper rdbProxyHelper = new EsqlRDBHelper();
		Collection tableProxies = rdbProxyHelper.getAccessibleTablesFromResource(resource, databaseName, schemaName, null);
		Set tableNames = new HashSet(tableProxies.size());
		Iterator iter = tableProxies.iterator();
		while (iter.hasNext()) {
			tableNames.add(((RDBTableProxy) iter.next()).getName());
		}
		return tableNames;
	}	
 
    /**
     * @param databaseName
     * @return Set the known names of schemas 
     */
    private Set getKnownSchemaNames(String databaseName) {
		// A null database name lists schemas without a database qualifier, as the IN and depth-2
		// cases require.
		EsqlRDBHelper rdbProxyHelper = new EsqlRDBHelper();
		Collection schemaProxies = rdbProxyHelper.getAccessibleSchemasFromResource(resource, databaseName, null);
		Set schemaNames = new HashSet(schemaProxies.size());
		Iterator iter = schemaProxies.iterator();
		while (iter.hasNext()) {
            schemaNames.add(((RDBSchemaProxy) iter.next()).getName());
        }
		return schemaNames;
    }

    /**
     * @return Set the known names of databases
     */
    private Set getKnownDatabaseNames() {
		// Returns a new mutable set each call, which getRDBProposals extends with schema and table
		// names.
		EsqlRDBHelper rdbProxyHelper = new EsqlRDBHelper();
		Collection databaseProxies = rdbProxyHelper.getAccessibleDatabaseFromResource(resource, null);
		Set databaseNames = new HashSet(databaseProxies.size());
		Iterator iter = databaseProxies.iterator();
		while (iter.hasNext()) {
			databaseNames.add(((RDBDatabaseProxy) iter.next()).getName());
		}
		return databaseNames;
    }	

    /**
	  * @return Collection of all accessible Variables
	  */
	 private Collection getAccessibleVariablesFromResource() {
		// Without a resource there are no resource variables. The empty list returned here is only
		// read, through addAll, by the callers.
		if ( resource == null )
			return Collections.EMPTY_LIST;
		
		ArrayList result = new ArrayList();		
		// Collects the name of every variable proxy the protocol helper reports for the resource.
		// The list is not de-duplicated.
		Iterator proxies = fEsqlProtocolHelper.getAccessibleVariablesFromResource(resource, null).iterator();
		
		while (proxies.hasNext()) {
			EsqlVariableProxy proxy = (EsqlVariableProxy)proxies.next();
			result.add(proxy.getName());
		}
		
		return result;
	 }

}
