/*
 * Parses SQL source text edited by the user and merges the result into the statement object the
 * SQL domain model already holds, so that object keeps its identity while its clauses are swapped
 * in place. Each constructor does all of the work. Blank text resets the current statement from a
 * fresh empty one of the same kind. Other text has its problem markers cleared and is loaded
 * through the model's QueryParser or through DDL2XMI, and a matching replace helper then copies
 * the clauses across. Outcomes are kept in parseSuccessful and refreshSource for callers to read
 * after construction, and the static currentSchema must be set beforehand for the four-argument
 * form.
 */
package com.ibm.etools.sqlbuilder.views.source;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.DOBSQLTokenList;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLQueryGroup;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.sqlquery.SQLWithTable;
import com.ibm.etools.sqlquery.impl.SQLQueryFactoryImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class SQLSourceParser {

public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	/**
	 * Symbolic name of the plugin's bundle, taken in each constructor.
	 */
	String pluginId;
	/**
	 * Localized label for the kind of statement passed to the constructor, or an empty string for
	 * any other object; the three-argument constructor fills it into mismatch messages.
	 */
	String currentStatementType;
	SQLDomainModel domainModel;
	RDBDatabase database;
	/**
	 * Starts true; failure paths set it false, and setParseSuccessful overwrites it on every call,
	 * so the last call made during construction decides the value callers see.
	 */
	private boolean parseSuccessful = true;
	/**
	 * Shared by every instance; setCurrentSchema writes it and the four-argument constructor hands
	 * it to DDL2XMI.load.
	 */
	protected static String currentSchema;
	/**
	 * Failures in this form are recorded as problem markers without dialogs, and the text is
	 * finally scanned by containsSpecialTokens.
	 */
	public  SQLSourceParser(SQLDomainModel domainModel, Object currentSQLStatement, String sourceText, Object sourceObject) {
		this.pluginId = SQLBuilderPlugin.getPlugin().getBundle().getSymbolicName();
		// Computed from the argument as passed, before currentSQLStatement may be reassigned to
		// the newly loaded statement below.
		this.currentStatementType = getCurrentStatementType(currentSQLStatement);
		this.domainModel = domainModel;
		this.database = domainModel.getDatabase();

		try {
			// Whitespace-only text is not parsed: the current statement is emptied by copying from
			// a blank statement of its own kind, markers are left alone and parseSuccessful stays
			// true. A null sourceText throws here and is handled by the catch at the end.
			if (sourceText.trim().equals("")) {
				//call replace
				SQLQueryFactory sqlfactory = SQLQueryFactoryImpl.instance();
				if (currentSQLStatement instanceof SQLSelectStatement) {
					SQLSelectStatement emptyStatement = sqlfactory.createSQLSelectStatement();
					// The blank select gets new empty select and group-by clauses, so
					// replaceSelect installs those two rather than whatever the factory leaves
					// unset.
					emptyStatement.setSelectClause(sqlfactory.createSQLSelectClause());
					emptyStatement.setGroupByClause(sqlfactory.createSQLGroupByClause());
					replaceSelect((SQLSelectStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLDeleteStatement) {
					SQLDeleteStatement emptyStatement = sqlfactory.createSQLDeleteStatement();
					replaceDelete((SQLDeleteStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLInsertStatement) {
					SQLInsertStatement emptyStatement = sqlfactory.createSQLInsertStatement();
					replaceInsert((SQLInsertStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLUpdateStatement) {
					SQLUpdateStatement emptyStatement = sqlfactory.createSQLUpdateStatement();
					replaceUpdate((SQLUpdateStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLWithStatement) {
					SQLWithStatement emptyStatement = sqlfactory.createSQLWithStatement();
					replaceWith((SQLWithStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLFullSelectStatement) {
					SQLFullSelectStatement emptyStatement = sqlfactory.createSQLFullSelectStatement();
					// Empties the blank full select's query list so replaceFullSelect leaves the
					// current statement with no query groups.
					emptyStatement.getQuery().clear();
					replaceFullSelect((SQLFullSelectStatement) currentSQLStatement, emptyStatement);
				}
				
				
			}
			else
			
			{
				QueryParser queryParser = domainModel.getParser();
				Object newStatement = null;		
				IFile resource = null;
				// Markers live on the parser's marker resource when a QueryParser exists,
				// otherwise on the model's file; clearing them before loading removes problems
				// from the previous attempt.
				if (queryParser != null) resource = queryParser.getMarkerResource();
				else resource = domainModel.getIFile();
				clearMarkers(resource);
	
				newStatement = null;
	
				//get the XMI object from DDL source
				if (queryParser == null) {
					// Adapter-factory notification is switched off only around the DDL2XMI load
					// and switched back on once it returns.
					SQLBuilderPlugin.getAdapterFactory().setNotify(false);
					newStatement = DDL2XMI.load(currentSchema, database, sourceText);
					SQLBuilderPlugin.getAdapterFactory().setNotify(true);
				}
					else
				{
					newStatement = queryParser.load(database, sourceText);
					// On this path the loaded statement replaces the model's statement outright
					// instead of being merged, so the type dispatch below is skipped; a result
					// that is not an SQLStatement fails the cast and lands in the catch.
					domainModel.setSQLStatement((SQLStatement) newStatement);
					currentSQLStatement = newStatement;
				}
				
				
				// A null result marks failure with a marker but does not stop processing; none of
				// the instanceof branches below match null, so nothing is replaced.
				if (newStatement == null) 
					setParseSuccessful(false, SQLBuilderPlugin.getGUIString("_UI_PARSE_ERROR_ENCOUNTERED"));

				// The loaded statement must be the same kind as the current one, except that a
				// plain select may fill a full select, where it becomes the only query. A mismatch
				// records failure with a marker naming the expected kind; a loaded object of any
				// other kind changes nothing.
				if (queryParser == null) {
					if (newStatement instanceof SQLSelectStatement)
					{
						if (currentSQLStatement instanceof SQLSelectStatement)
							replaceSelect((SQLSelectStatement) currentSQLStatement, (SQLSelectStatement) newStatement);
						else if (currentSQLStatement instanceof SQLFullSelectStatement) {
							replaceFullSelectFromSelect((SQLFullSelectStatement) currentSQLStatement, (SQLSelectStatement) newStatement);
						} else {
							setParseSuccessful(
								false,
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_SELECT"));
						}
					} else if (newStatement instanceof SQLInsertStatement)
					{
						if (currentSQLStatement instanceof SQLInsertStatement)
							replaceInsert((SQLInsertStatement) currentSQLStatement, (SQLInsertStatement) newStatement);
						else
							setParseSuccessful(
								false,
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_INSERT"));
					} else if (newStatement instanceof SQLUpdateStatement)
					{
						if (currentSQLStatement instanceof SQLUpdateStatement)
							replaceUpdate((SQLUpdateStatement) currentSQLStatement, (SQLUpdateStatement) newStatement);
						else
							setParseSuccessful(
								false,
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_UPDATE"));
					} else if (newStatement instanceof SQLDeleteStatement)
					{
						if (currentSQLStatement instanceof SQLDeleteStatement)
							replaceDelete((SQLDeleteStatement) currentSQLStatement, (SQLDeleteStatement) newStatement);
						else
							setParseSuccessful(
								false,
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_DELETE"));
					} else if (newStatement instanceof SQLFullSelectStatement)
					{
						if (currentSQLStatement instanceof SQLFullSelectStatement)
							replaceFullSelect((SQLFullSelectStatement) currentSQLStatement, (SQLFullSelectStatement) newStatement);
						else
							setParseSuccessful(
								false,
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_FULLSELECT"));
					} else if (newStatement instanceof SQLWithStatement)
					{
						if (currentSQLStatement instanceof SQLWithStatement)
							replaceWith((SQLWithStatement) currentSQLStatement, (SQLWithStatement) newStatement);
						else 
							setParseSuccessful(
								false,
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_WITH"));
					}
					
				}
				
				
				//now need to check if there is any unexpected tokens
				if (containsSpecialTokens(sourceText)) {
					setParseSuccessful(false, null);
				}
				else {
					setParseSuccessful(true, null);
				}
			}



		}
		
		
		
		
		catch (Exception e) {
			// Any exception, including one from a cast or from containsSpecialTokens, ends
			// processing and records failure with the exception text as the marker message.
			setParseSuccessful(false, e.toString());
		}
	}

	/**
	 * Same flow as the four-argument constructor except that DDL2XMI loads without a schema,
	 * failures are reported through dialogs, and no special-token scan is made.
	 */
	public SQLSourceParser(SQLDomainModel domainModel, Object currentSQLStatement, String sourceText) {
		this.pluginId = SQLBuilderPlugin.getPlugin().getBundle().getSymbolicName();
		this.currentStatementType = getCurrentStatementType(currentSQLStatement);
		this.domainModel = domainModel;
		this.database = domainModel.getDatabase();

		try {
			if (sourceText.trim().equals("")) {
				//call replace
				SQLQueryFactory sqlfactory = SQLQueryFactoryImpl.instance();
				if (currentSQLStatement instanceof SQLSelectStatement) {
					SQLSelectStatement emptyStatement = sqlfactory.createSQLSelectStatement();
					emptyStatement.setSelectClause(sqlfactory.createSQLSelectClause());
					emptyStatement.setGroupByClause(sqlfactory.createSQLGroupByClause());
					replaceSelect((SQLSelectStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLDeleteStatement) {
					SQLDeleteStatement emptyStatement = sqlfactory.createSQLDeleteStatement();
					replaceDelete((SQLDeleteStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLInsertStatement) {
					SQLInsertStatement emptyStatement = sqlfactory.createSQLInsertStatement();
					replaceInsert((SQLInsertStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLUpdateStatement) {
					SQLUpdateStatement emptyStatement = sqlfactory.createSQLUpdateStatement();
					replaceUpdate((SQLUpdateStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLWithStatement) {
					SQLWithStatement emptyStatement = sqlfactory.createSQLWithStatement();
					replaceWith((SQLWithStatement) currentSQLStatement, emptyStatement);
				} else if (currentSQLStatement instanceof SQLFullSelectStatement) {
					SQLFullSelectStatement emptyStatement = sqlfactory.createSQLFullSelectStatement();
					emptyStatement.getQuery().clear();
					replaceFullSelect((SQLFullSelectStatement) currentSQLStatement, emptyStatement);
				}
				
				
			}
			else
			
			{
				QueryParser queryParser = domainModel.getParser();
				Object newStatement = null;		
				IFile resource = null;
				if (queryParser != null) resource = queryParser.getMarkerResource();
				else resource = domainModel.getIFile();
				clearMarkers(resource);
	
				newStatement = null;
	
				//get the XMI object from DDL source
				if (queryParser == null) {
					SQLBuilderPlugin.getAdapterFactory().setNotify(false);
					newStatement = DDL2XMI.load(database, sourceText);
					SQLBuilderPlugin.getAdapterFactory().setNotify(true);
				}
					else
				{
					newStatement = queryParser.load(database, sourceText);
					domainModel.setSQLStatement((SQLStatement) newStatement);
					currentSQLStatement = newStatement;
				}
				
				
				if (newStatement == null) 
					reportOperationFailed(SQLBuilderPlugin.getGUIString("_UI_PARSE_ERROR_ENCOUNTERED"));

				if (queryParser == null) {
					if (newStatement instanceof SQLSelectStatement)
					{
						if (currentSQLStatement instanceof SQLSelectStatement)
							replaceSelect((SQLSelectStatement) currentSQLStatement, (SQLSelectStatement) newStatement);
						else if (currentSQLStatement instanceof SQLFullSelectStatement) {
							replaceFullSelectFromSelect((SQLFullSelectStatement) currentSQLStatement, (SQLSelectStatement) newStatement);
						} else {
							// A mismatch shows an error dialog, formatted with
							// currentStatementType, and forces refreshSource to true;
							// parseSuccessful is left unchanged on this path.
							reportTypeMismatchError(
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_SELECT", currentStatementType));
						}
					} else if (newStatement instanceof SQLInsertStatement)
					{
						if (currentSQLStatement instanceof SQLInsertStatement)
							replaceInsert((SQLInsertStatement) currentSQLStatement, (SQLInsertStatement) newStatement);
						else
							reportTypeMismatchError(
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_INSERT", currentStatementType));
					} else if (newStatement instanceof SQLUpdateStatement)
					{
						if (currentSQLStatement instanceof SQLUpdateStatement)
							replaceUpdate((SQLUpdateStatement) currentSQLStatement, (SQLUpdateStatement) newStatement);
						else
							reportTypeMismatchError(
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_UPDATE", currentStatementType));
					} else if (newStatement instanceof SQLDeleteStatement)
					{
						if (currentSQLStatement instanceof SQLDeleteStatement)
							replaceDelete((SQLDeleteStatement) currentSQLStatement, (SQLDeleteStatement) newStatement);
						else
							reportTypeMismatchError(
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_DELETE", currentStatementType));
					} else if (newStatement instanceof SQLFullSelectStatement)
					{
						if (currentSQLStatement instanceof SQLFullSelectStatement)
							replaceFullSelect((SQLFullSelectStatement) currentSQLStatement, (SQLFullSelectStatement) newStatement);
						else
							reportTypeMismatchError(
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_FULLSELECT", currentStatementType));
					} else if (newStatement instanceof SQLWithStatement)
					{
						if (currentSQLStatement instanceof SQLWithStatement)
							replaceWith((SQLWithStatement) currentSQLStatement, (SQLWithStatement) newStatement);
						else 
							reportTypeMismatchError(
								SQLBuilderPlugin.getPlugin().getString("_UI_MISMATCH_WITH", currentStatementType));
					}
					
				}

			}



		}
		
		
		
		
		catch (Exception e) {
			// An exception leads to the same reset question as a null load result, with the
			// exception text as the message.
			reportOperationFailed(e.toString());
		}
	}

	/**
	 * Starts true; reportOperationFailed sets it to the user's answer and reportTypeMismatchError
	 * forces it true.
	 */
	private boolean refreshSource = true;

	public boolean refreshSourceRequired() {
		return refreshSource;
	}

	/**
	 * Display.getCurrent() is non-null only on a UI thread, so this must run on one. The dialog
	 * shows the failure text followed by the reset prompt.
	 */
	private void reportOperationFailed(String text) {
		boolean answer = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),SQLBuilderPlugin.getGUIString("_UI_DIALOG_OP_FAILED_TITLE"),text + "\n\n" + SQLBuilderPlugin.getGUIString("_UI_RESET_SOURCE"));
		refreshSource = answer;
				
				// A problem marker is added only when the user declines the reset; the parse is
				// marked failed in either case.
				if (!refreshSource) {
					// create markers for the editor view
					createMarkers(text);
				}
				// indicate that source modification could not parse successfully
				parseSuccessful = false;

	}
	
	/**
	 * Shows an error dialog with the mismatch text; it adds no marker and does not change
	 * parseSuccessful.
	 */
	private void reportTypeMismatchError(String text) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),SQLBuilderPlugin.getGUIString("_UI_DIALOG_OP_FAILED_TITLE"),SQLBuilderPlugin.getGUIString("_EXC_TYPE_MISMATCH") + "\n\n" + text);
			refreshSource = true;
		}

	

	/**
	 * Picks the resource the same way the constructors do and does nothing when it is null. A
	 * CoreException from creating the marker is written to the workbench log instead of being
	 * thrown, so reporting a failure never raises a second error.
	 */
	private void createMarkers(String message) {
		IFile resource = null;
		if (domainModel.getParser() == null) {
			resource = domainModel.getIFile();
		} else {
			resource = domainModel.getParser().getMarkerResource();
		}
		if (resource != null) {
			Map map = new HashMap(5);
			map.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_ERROR));
			MarkerUtilities.setMessage(map, message);
			try {
				MarkerUtilities.createMarker(resource, map, IMarker.PROBLEM);
			} catch (CoreException e) {
				org.eclipse.ui.internal.WorkbenchPlugin.getDefault().getLog().log(e.getStatus()); //$NON-NLS-1$
			}
		}
	}

	private void clearMarkers(IResource resource) {
		try {
			// Deletes PROBLEM markers on the resource and everything beneath it, excluding marker
			// subtypes; a CoreException is ignored so that a failed clear does not stop the parse.
			if (resource != null)
				resource.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_INFINITE);
		} catch (CoreException ex) {
		}
	}

	/**
	 * A null argument or any unlisted type gives an empty string.
	 */
	private String getCurrentStatementType(Object current) {
		if (current instanceof SQLInsertStatement) {
			return SQLBuilderPlugin.getGUIString("_UI_INSERT");
		} else if (current instanceof SQLUpdateStatement) {
			return SQLBuilderPlugin.getGUIString("_UI_UPDATE");
		} else if (current instanceof SQLDeleteStatement) {
			return SQLBuilderPlugin.getGUIString("_UI_DELETE");
		} else if (current instanceof SQLSelectStatement) {
			return SQLBuilderPlugin.getGUIString("_UI_SELECT");
		} else if (current instanceof SQLFullSelectStatement) {
			return SQLBuilderPlugin.getGUIString("_UI_FULLSELECT");
		} else if (current instanceof SQLWithStatement) {
			return SQLBuilderPlugin.getGUIString("_UI_WITH");
		}
		return "";
	}

	/**
	 * Static, so the schema applies to every later four-argument construction until it is set
	 * again.
	 */
	public static void setCurrentSchema(String string) {
		currentSchema = string;
	}
	/**
	 * The current statement object stays the same; only its select kind and six clause references
	 * are taken from the new statement.
	 */
	public static void replaceSelect(SQLSelectStatement currentStatement, SQLSelectStatement newStatement) {
		currentStatement.setSelectKind(newStatement.getSelectKind());
		currentStatement.setSelectClause(newStatement.getSelectClause());
		currentStatement.setFromClause(newStatement.getFromClause());
		currentStatement.setOrderByClause(newStatement.getOrderByClause());
		currentStatement.setGroupByClause(newStatement.getGroupByClause());
		currentStatement.setWhereClause(newStatement.getWhereClause());
		currentStatement.setHavingClause(newStatement.getHavingClause());
	}

	/**
	 * Only the referenced table and the insert clause are carried over.
	 */
	public static void replaceInsert(SQLInsertStatement currentInsert, SQLInsertStatement newInsert) {
		currentInsert.setReferencedTable(newInsert.getReferencedTable());
		currentInsert.setInsertClause(newInsert.getInsertClause());

	}

	/**
	 * Carries over the target table, the set clause and the where clause.
	 */
	public static void replaceUpdate(SQLUpdateStatement currentUpdate, SQLUpdateStatement newUpdate) {
		currentUpdate.setUpdateTable(newUpdate.getUpdateTable());
		currentUpdate.setSetClause(newUpdate.getSetClause());
		currentUpdate.setWhereClause(newUpdate.getWhereClause());
	}


	/**
	 * Carries over the target table and the where clause.
	 */
	public static void replaceDelete(SQLDeleteStatement currentDelete, SQLDeleteStatement newDelete) {
		currentDelete.setDeleteTable(newDelete.getDeleteTable());
		currentDelete.setWhereClause(newDelete.getWhereClause());
	}

	/**
	 * Removes every query group through the iterator, then hands the select statement itself to
	 * addQuery, so it becomes the full select's sole query.
	 */
	private void replaceFullSelectFromSelect(SQLFullSelectStatement currentStatement, SQLSelectStatement newStatement) {

		// cleanup current query group objects
		Iterator currentiterator = currentStatement.getQuery().iterator();
		while (currentiterator.hasNext()) {
			SQLQueryGroup group = (SQLQueryGroup) currentiterator.next();
			currentiterator.remove();
		}
		currentStatement.addQuery(newStatement);
	}

	/**
	 * Works in three passes: empty the current groups, add each new group's inner query with
	 * addQuery, then copy operator kinds. The third pass walks both lists in step and relies on
	 * each addQuery adding exactly one group, so both lists are the same length. For example, new
	 * groups A with no operator and B with an operator kind give two current groups, and only the
	 * second has its operator set from B.
	 */
	public static void replaceFullSelect(SQLFullSelectStatement currentStatement, SQLFullSelectStatement newStatement) {

		// cleanup current query group objects
		Iterator currentiterator = currentStatement.getQuery().iterator();
		while (currentiterator.hasNext()) {
			SQLQueryGroup group = (SQLQueryGroup) currentiterator.next();
			currentiterator.remove();
		}

		Iterator iterator = newStatement.getQuery().iterator();
		while (iterator.hasNext()) {
			SQLQueryGroup group = (SQLQueryGroup) iterator.next();
			currentStatement.addQuery(group.getQuery());
		}
		//To carry over the operations
		Iterator ci1 = currentStatement.getQuery().iterator();
		Iterator ni1 = newStatement.getQuery().iterator();
		while (ci1.hasNext()) {
			SQLQueryGroup group = (SQLQueryGroup) ci1.next();
			SQLQueryGroup newGroup = (SQLQueryGroup) ni1.next();
			// A null operator kind on the new group leaves whatever operator the current group
			// already has.
			if (newGroup.getOperatorKind() != null) {
				group.setOperatorKind(newGroup.getOperatorKind());
			}
		}

		// replace any existing order by clause
		currentStatement.setOrderByClause(newStatement.getOrderByClause());

	}

	/**
	 * Removes all current with-table entries, then adds a freshly created SQLWithTable for each
	 * new entry, carrying only its table and query; the final full select is taken over last.
	 */
	public static void replaceWith(SQLWithStatement currentStatement, SQLWithStatement newStatement) {

		// cleanup current with table objects
		Iterator iterator = currentStatement.getContent().iterator();
		while (iterator.hasNext()) {
			SQLWithTable table = (SQLWithTable) iterator.next();
			iterator.remove();
		}
		// replace with table objects
		iterator = newStatement.getContent().iterator();
		SQLQueryFactory factory = SQLQueryFactoryImpl.instance();
		while (iterator.hasNext()) {
			SQLWithTable newtable = (SQLWithTable) iterator.next();
			SQLWithTable table = factory.createSQLWithTable();
			table.setTable(newtable.getTable());
			table.setQuery(newtable.getQuery());
			currentStatement.getContent().add(table);
		}
		// replace with full select statement
		currentStatement.setFullSelect(newStatement.getFullSelect());
	}

	
	

	public boolean parseSuccessful() {
		return parseSuccessful;
	}

	/**
	 * On failure a problem marker is added with the given text, which may be null, as in the
	 * special-token check.
	 */
	private void setParseSuccessful(boolean parseSuccessful, String text) {
		this.parseSuccessful = parseSuccessful;
		if (!parseSuccessful) {
			createMarkers(text);
		}
	}
	
	
	/**
	 * Tokenizes the text with DOBSQLParser and returns true at the first of three patterns: a
	 * token starting with "--", the sequence FOR, UPDATE, OF in any case, or INTO followed by a
	 * token starting with ':'. For example, tokens FOR, UPDATE, OF give true, while FOR, UPDATE
	 * with no OF give false.
	 */
	public static boolean containsSpecialTokens(String text) throws Exception {
	
		boolean containsSpecialTokens = false;
		try
		{
			
		    DOBSQLParser parser = new DOBSQLParser();
		    parser.runString(text);
		    parser.loadValidSQLCommands();
		    DOBSQLTokenList tokenList = parser.tokenList();
		    for (int i = 0; i < tokenList.numberOfElements(); i++) {
		    	  String token = tokenList.elementAtPosition(i).value();
		          if (token.startsWith("--")) {
		             containsSpecialTokens = true;
		             break;
		          }
		          
		          //check if the tokens form "FOR UPDATE OF"
				
		          try {
				   // Any exception while looking ahead past FOR is caught and ignored, and the
				   // scan moves on to the next token.
				   if (token.equalsIgnoreCase("FOR"))
				   {   
				       String token1 = tokenList.elementAtPosition(i + 1).value();
				   	   if (token1.equalsIgnoreCase("UPDATE"))
				   	   	{
				   	   	   String token2 = tokenList.elementAtPosition(i + 2).value();
				   	   	   if (token2.equalsIgnoreCase("OF"))
				   	   	   {	
				   	   	   	containsSpecialTokens = true;
				   	   	   	break;
				   	   	   	
				   	   	   }
				   	   	   
				   	   	}
				   	   
				   	 
				   }
				
		          }
				   catch (Exception e)
		          	{ } 
		          	
		          try {
				   // As with FOR, any exception from the lookahead after INTO is ignored.
				   if (token.equalsIgnoreCase("INTO"))
				   {   
				   	   String token1 = tokenList.elementAtPosition(i + 1).value();
				   	   if (token1.startsWith(":"))
				   	   {
				   	   	containsSpecialTokens = true;
		             	break;
				   	   	   
				   	   }
				   	 
				   	 
				   }
				
		          }
				   catch (Exception e)
		          	{ } 	  
		                  
			}  
		}
		catch (Exception e) { throw e; }
		
		return containsSpecialTokens;
	}
	

}
