package com.ibm.etools.esql.lang.validation;

import com.ibm.etools.esql.lang.builder.IEsqlLangBuilderConstants;
import com.ibm.etools.esql.lang.builder.symboltable.ComputeModuleScope;
import com.ibm.etools.esql.lang.builder.symboltable.ModuleScope;
import com.ibm.etools.esql.lang.builder.symboltable.RoutineScope;
import com.ibm.etools.esql.lang.builder.symboltable.Scope;
import com.ibm.etools.esql.lang.builder.symboltable.SymboltableFactory;
import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.ExprListBuiltInFunction;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqllangPackage;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.ParseProblem;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.lang.util.EsqlMap;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.helper.EsqlModuleProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlVariableProxy;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;

/**
 * Collects build errors while walking an ESQL file's syntax tree and answers lookups against a
 * symbol table of nested scopes, local declaration maps and cached workspace query results.
 */
public class EsqlLangValidator implements IEsqlLangBuilderConstants {
    
    private Vector buildErrors;
    
    protected String fSchemaName = null;

    // for searching for declared identifiers in this file
    private EsqlMap fModules = new EsqlMap();
    private EsqlMap fFunctions = new EsqlMap();
	private EsqlMap fProcedures = new EsqlMap();
	private EsqlMap fConstants = new EsqlMap();
	
	// for searching outside the file (generally uses an EsqlProtocolHelper to return the results)
	private ArrayList fAccessibleUserDefinedRoutines = null;
	/**
	 * The routine, constant and module lists are each loaded once on first use and reset to null
	 * at the start of every validate call, so one validation run reuses a single workspace query.
	 */
	private ArrayList fAllUserDefinedRoutines = null;
	private ArrayList fAccessibleConstants = null;
	private ArrayList fAccessibleModules = null;
	
	private IFile fValidationFile = null;
	private String fValidationCode = null;
	
	protected IDocument fDocument = null;
	
	// symbols to be used for content assist and search processing
	private ArrayList fPublicSymbols;       // public module and procedure/function names
	private ArrayList fReferencedSymbols;   // referenced public/private names
	
	protected ArrayList fPathList;
    protected ArrayList fReferencedPathList;
	
	protected EsqlSymbolTable fEsqlSymbolTable;
    
    private EsqlRDBValidator fEsqlRdbValidator;
    
    private EsqlMsgValidator fEsqlMsgValidator;
    
    
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved."	 //$NON-NLS-1$
		+ " US Government Users Restricted Rights - Use,"	 //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract"	 //$NON-NLS-1$
		+ " with Examplesoft Inc."; //$NON-NLS-1$

	public EsqlLangValidator() {
		buildErrors = new Vector();
		fPublicSymbols = new ArrayList();
		fReferencedSymbols = new ArrayList();
		fEsqlSymbolTable = new EsqlSymbolTable();
		fEsqlSymbolTable.setSymbolTable(SymboltableFactory.eINSTANCE.createSymbolTable());
	}

    /**
     * Returns whether or not the specified schema name exists within the list of 
     * projects
     **/
    protected static boolean schemaExists(String schemaName, IProject project) {
        // Only search roots whose container is a project are checked; the loop stops at the first
        // project that contains the schema.
        boolean exists = false;
        ISearchPath searchPath = new WorkspaceSearchPath(project);
        while (searchPath.hasNextSearchRoot()) {
            WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) searchPath.nextSearchRoot();
            IContainer container = searchRoot.getContainer();
            if (container instanceof IProject) {
                if (EsqlUtil.containsSchema((IProject) container, schemaName)) {
                    exists = true;
                    break;
                }
            }
        }
        return exists;
    }
	
	/**
	 * For access to the symbol table for services such as "content assist", etc.
	 */
	protected EsqlSymbolTable getSymbolTable() {
		return fEsqlSymbolTable;
	}
	
	public final void addBuildError(ParseProblem error) {
		buildErrors.add(error);
	}
	
	public final void addInScopeLocalIdentifier(BlockOpenStatement node) {
		// report every duplicate in-scope local variable as a build error
		@SuppressWarnings("unchecked")
        Collection dups = (Collection) peekCurrentScope().getIdentifiers().putInScopeLocalVariables(node.getInScopeLocalVariables());
		for (Iterator it = dups.iterator(); it.hasNext();) {
			VariableDeclarationExpression entry = (VariableDeclarationExpression) it.next();
			VariableDeclarationExpression decl = entry;
			addBuildError(new ParseProblem(decl.getIdString(), decl,
					41, // non-unique local variable name
					new String[] {decl.getName()}, 2));
		}
	}

	public final Vector getBuildErrors() {
		return buildErrors;
	}
    
	public Collection getPublicSymbols() {
		return fPublicSymbols;
	}
	
	public ArrayList getReferencedSymbols() {
		return fReferencedSymbols;
	}
    
    /**
     * Look up and return the requested UserDefinedRoutineStatement from candidates declared 
     * in the current ESQL file.
     * @param String routineName - a valid ESQL routine name
     * @param String moduleName - a valid ESQL module name
     * @param String visibleSchemaName - the current schameName
     * @param int nArgs - the number of arguments declared in the function signature
     * @return UserDefinedRoutineStatement - a node from the abstract syntax tree, or null if there is not a match
     */
    protected UserDefinedRoutineStatement getUserDefinedRoutineInCurrentFile(String routineName, String moduleName, String visibleSchemaName, int nArgs) {
        UserDefinedRoutineStatement stmt = null;
        // A null module name, or one equal to the visible schema (a null schema counts as ""),
        // means the routine may be declared in this file; any other module name returns null right
        // away.
        if (moduleName == null || moduleName.equals(visibleSchemaName == null ? "" : visibleSchemaName)) {
            // no moduleName specified or it matches with the current schemaName  
            ModuleScope moduleScope = peekModuleScope();
            // check for declared proc/func in the current scope
            if (stmt == null && moduleScope != null) {
                // Routines declared inside the enclosing module are searched first, by
                // case-insensitive name, and the first match wins over any top-level function or
                // procedure of the same name.
                ModuleStatement moduleStmt = (ModuleStatement) (fModules).get(moduleScope.getModuleName());
                if (moduleStmt != null) {
                    int stmtCount = moduleStmt.getBlockContents().size();
                    for (int i = 0; i < stmtCount; i++) {
                        if (moduleStmt.getBlockContents().get(i) instanceof UserDefinedRoutineStatement &&
                            ((UserDefinedRoutineStatement)moduleStmt.getBlockContents().get(i)).getRoutineSignature().getRoutineIdentifier().getIdentifier().equalsIgnoreCase(routineName)){
                                stmt = (UserDefinedRoutineStatement) moduleStmt.getBlockContents().get(i);
                                break;
                        }
                    }
                }
            }
            // Top-level functions are tried before procedures, so a function hides a procedure
            // with the same name.
            if (stmt == null) {
                stmt = (UserDefinedRoutineStatement) (fFunctions).get(routineName);
            }
            if (stmt == null) {
                stmt = (UserDefinedRoutineStatement) (fProcedures).get(routineName);
            }
            // An nArgs of -1 skips the arity check. Otherwise result set columns count as
            // arguments, e.g. 2 parameters plus 3 result sets must equal nArgs 5 or the match is
            // dropped.
            if (nArgs != -1 && stmt != null) {
                // check nArgs against stmt found only if nArgs != -1
	            int resultColumnCount = stmt.getRoutineSignature().getResultSet() == null ?
	                                    0 : stmt.getRoutineSignature().getResultSet().getResultSets();
                if (stmt.getArgumentCount() + resultColumnCount != nArgs) {
                    stmt = null;
                }
            }
        }
        return stmt;
    }
	
	/**
	 * Returns a list of EsqlRoutineProxy objects that are accessible from the current resource. The 
	 * order of the elements in the Collection is determined within EsqlProtocolHelper.    
	 */
	protected Collection getAccessibleUserDefinedRoutines(String routineName, String visibleSchemaName, int nArgs) {
	    if (fAccessibleUserDefinedRoutines == null) {                
	        // The list is fetched unfiltered (null, -1) and cached; the name, arity and schema
	        // filters below run on every call.
	        fAccessibleUserDefinedRoutines = (ArrayList) EsqlProtocolHelper.getInstance().getAccessibleRoutinesFromResource(fValidationFile, null, -1);
	    }
	    ArrayList routines = new ArrayList();
	    Iterator i = fAccessibleUserDefinedRoutines.iterator();
	    while(i.hasNext()) {
	        EsqlRoutineProxy routine = (EsqlRoutineProxy) i.next();
	        // Here an nArgs of 0 or less matches any argument count, unlike the four-argument
	        // overload, where only a negative value does.
	        if (routine.getName().equalsIgnoreCase(routineName) && 
	            (nArgs <= 0 || routine.getArgumentCount() == nArgs) &&
	            (visibleSchemaName == null || visibleSchemaName.equals(routine.getSchema()))) {
	            routines.add(routine);
	        }
	    }
	    return routines;
	}
	
    /**
     * Returns a list of EsqlRoutineProxy objects that are accessible from the current resource. The 
     * order of the elements in the Collection is determined within EsqlProtocolHelper.    
     */
    protected Collection getAccessibleUserDefinedRoutines(String routineName, String moduleName, String visibleSchemaName, int nArgs) {
        if (fAccessibleUserDefinedRoutines == null) {                
            fAccessibleUserDefinedRoutines = (ArrayList) EsqlProtocolHelper.getInstance().getAccessibleRoutinesFromResource(fValidationFile, null, -1);
        }
        ArrayList routines = new ArrayList();
        // This overload resolves an unqualified name first against the project's default schema
        // (""), then the visible schema, then each schema on the path list.
        int pathListSize = fPathList == null ? 0 : fPathList.size();
        Iterator i = fAccessibleUserDefinedRoutines.iterator();
        while(i.hasNext()) {
            EsqlRoutineProxy routine = (EsqlRoutineProxy) i.next();
            if (routine.getName().equalsIgnoreCase(routineName) && 
                (nArgs < 0 || routine.getArgumentCount() == nArgs)) {
                String routineModule = routine.getSchema();
                if(moduleName == null) {
                    // no specified moduleName - this might be a non-fully qualified UDR
                    if (routineModule.equals("") || routineModule.equals(visibleSchemaName)) {
                        // routine defined in my project or the currentSchema
                        routines.add(routine);
                    } else {
                        // check the path
                        if (fPathList != null) {
                            // A routine is added once for each matching path entry, so a repeated
                            // path entry yields duplicates in the result.
                            for (int p = 0; p < pathListSize; p++) {
                                Object pathModule = fPathList.get(p);
                                if (pathModule.equals(routineModule) && 
                                    (nArgs < 0 || routine.getArgumentCount() == nArgs)) {
                                    routines.add(routine);
                                }
                            }                                    
                        }
                    }
                }
                else if (routineModule.equals(moduleName)) {
                    // add fully qualified UDR matches
                    routines.add(routine);
                }
            }
        }
        return routines;
    }

    /**
     * Returns a list of EsqlRoutineProxy objects that are accessible from any resource in this workspace. The 
     * order of the elements in the Collection is determined within EsqlProtocolHelper.    
     */
    protected Collection getUserDefinedRoutinesInAllProjects(String routineName, String moduleName, String visibleSchemaName, int nArgs) {
        // This scans routines from the whole workspace, not only those reachable from the file;
        // only exactly -1 disables the arity check here.
        if (fAllUserDefinedRoutines == null) {                
            fAllUserDefinedRoutines = (ArrayList) EsqlProtocolHelper.getInstance().getAllRoutines();
        }
        ArrayList routines = new ArrayList();
        int pathListSize = fPathList == null ? 0 : fPathList.size();
        Iterator i = fAllUserDefinedRoutines.iterator();
        while(i.hasNext()) {
            EsqlRoutineProxy routine = (EsqlRoutineProxy) i.next();
            if (routine.getName().equalsIgnoreCase(routineName) && 
                (nArgs == -1 || routine.getArgumentCount() == nArgs)) {
                String routineModule = routine.getSchema();
                if(moduleName == null) {
                    // no specified moduleName - this might be a non-fully qualified UDR
                    if (routineModule.equals("") || routineModule.equals(visibleSchemaName)) {
                        // routine defined in my project or the currentSchema
                        routines.add(routine);
                    } else {
                        // check the path
                        if (fPathList != null) {
                            for (int p = 0; p < pathListSize; p++) {
                                Object pathModule = fPathList.get(p);
                                if (pathModule.equals(routineModule) && 
                                    (nArgs == -1 || routine.getArgumentCount() == nArgs)) {
                                    routines.add(routine);
                                }
                            }                                    
                        }
                    }
                }
                else if (routineModule.equals(moduleName)) {
                    // add fully qualified UDR matches
                    routines.add(routine);
                }
            }
        }
        return routines;
    }
    
	/**
	 * Returns a list of EsqlVariableProxy objects that are accessible from the current resource. The 
	 * order of the elements in the Collection is determined within EsqlProtocolHelper.    
	 */
	protected Collection getAccessibleVariables(String variableName) {
		if (fAccessibleConstants == null) {                
			// The variable list is fetched once per validation and cached; names are compared
			// case-insensitively.
			fAccessibleConstants = (ArrayList) EsqlProtocolHelper.getInstance().getAccessibleVariablesFromResource(fValidationFile, null);
		}
		ArrayList variables = new ArrayList();
		Iterator i = fAccessibleConstants.iterator();
		while(i.hasNext()) {
			EsqlVariableProxy variable = (EsqlVariableProxy) i.next();
			if (variable.getName().equalsIgnoreCase(variableName)) {
				variables.add(variable);
			}
		}
		return variables;
	}
    
    /**
     * Returns the string value of a namespace constant or null if it was not a namespace constant
     * @param String variableName
     * @return String
     */
    protected String getResolvedNamespaceConstantString(String variableName) {
        String returnString = null;
        // The literal xmlns is treated as a namespace name on its own and needs no declaration.
        if (variableName.equalsIgnoreCase("xmlns")) {
            returnString = "xmlns";
        }
        else {
            // first check with the current program being parsed
            ConstantDefinitionStatement constant = getNodeByConstant(variableName);
            // A constant declared in this file takes precedence. Its expression is cast to CHAR,
            // so a namespace constant is expected to hold a character literal.
            if (constant != null && constant.isNamespaceConstant()) {
                // save the value
                returnString = ((CHAR)constant.getExpression()).getVal();
            } else {
                // Now check our namespace provider (back-end)
                Collection namespaces = getAccessibleVariables(variableName);
                Iterator i = namespaces.iterator();
                // The first accessible namespace constant with this name wins; non-namespace
                // variables with the name are skipped.
                while (i.hasNext()) {
                    EsqlVariableProxy proxy = (EsqlVariableProxy) i.next();
                    if (proxy.isNamespaceConstant()) {
                        returnString = proxy.getValue();
                        break;
                    }
                }
            }
        }
        return returnString;
    }
    
	/**
	 * Returns a list of EsqlModuleProxy objects that are accessible from the current resource. The 
	 * order of the elements in the Collection is determined within EsqlProtocolHelper.    
	 */
	protected Collection getAccessibleModules(String moduleName, String schemaName) {
	    if (fAccessibleModules == null) {                
	        // Modules are fetched once unfiltered and cached; name and optional schema match
	        // case-insensitively.
	        fAccessibleModules = (ArrayList) EsqlProtocolHelper.getInstance().getAccessibleModulesFromResource(fValidationFile, null, null);
	    }
	    ArrayList modules = new ArrayList();
	    Iterator i = fAccessibleModules.iterator();
	    while(i.hasNext()) {
	        EsqlModuleProxy module = (EsqlModuleProxy) i.next();
	        if (module.getName().equalsIgnoreCase(moduleName) && 
	            (schemaName == null || module.getSchema().equalsIgnoreCase(schemaName))) {
	            modules.add(module);
	        }
	    }
	    return modules;
	}


	/**
	 * Checks if the passed in Leftvalue is a reference.
	 */
	public boolean isReference(LeftValue variable) {
		boolean isRef = false;
		
		// Without an identifier the value is never a reference.
		if (variable.getIdentifier() != null) {
		    
			String ident = variable.getIdentifier().getIdentifier();
			
			SyntaxNode identNode = getNodeByIdentifier(ident);
			
			if (identNode != null) {
			   // A DECLARE with an id list and an initial left value but no type name is taken as
			   // a reference declaration.
			   if(identNode instanceof DeclareStatement){
			        DeclareStatement declStatement = (DeclareStatement)identNode;
			        if(declStatement.getIdList() != null && 
			 	       declStatement.getLval()!= null &&
			 	       declStatement.getTypeName() == null){
			 		   isRef = true;
			        }
			   }
			}
	        // These checks run in sequence and the last matching one decides; they can only
	        // disagree if a node is of more than one of these types.
	        if (identNode != null && identNode instanceof VariableDeclarationExpression) {
	            VariableDeclarationExpression declExp = (VariableDeclarationExpression) identNode;
	            isRef = declExp.isReference();
	        }
	        if (identNode != null && identNode instanceof LeftValue) {
	           isRef = true;
	        }			
			if (identNode != null && identNode instanceof ParamDecl) {
				ParamDecl param = (ParamDecl)identNode;
				if(param != null && param.getMode() != null &&
					param.getMode().getKeyWord().equalsIgnoreCase("REFERENCE")) {
					isRef = true;
				}				
			}
		}
		return isRef;
	}
    
	/**
	 * Checks if the passed in ExpressionListBuiltInFunction exists as an EsqlBuiltInFunction in the current transform
	 * @param ExprListBuiltInFunction
	 * @return boolean
	 */
	protected boolean isDefinedBuiltInFunction(ExprListBuiltInFunction builtIn) {
	    // the test is based on the argumentCount
	    EsqlBuiltInRoutineHelper fBuiltInRoutinesList = EsqlBuiltInRoutineHelper.getInstance();
	    if (fBuiltInRoutinesList.validate(builtIn, builtIn.getArgumentCount())) {
	        return true;
	    }
	    return false;
	}
    
	/**
	 * Checks if the passed in function call is a defined built in function call.
	 */
	protected boolean isDefinedBuiltInFunction(UDRCall udrCall) {
	    EsqlBuiltInRoutineHelper fBuiltInRoutinesList = EsqlBuiltInRoutineHelper.getInstance();
	    int argCount = udrCall.getArgumentCount();
	    if (fBuiltInRoutinesList.validate(udrCall.getSchemaName(), udrCall, argCount)) {	       
	        return true;
	    }
	    return false;
	}
    
	/**
	 * Checks for valid correlations for the given identifier.
	 */
	protected boolean isValidScopeCorrelations(String ident) {
		EList scopes = fEsqlSymbolTable.getSymbolTable()
				.getScopes();
		// Scopes are searched innermost first, since the newest scope sits at the end of the list.
		// Both routine and module scopes can hold correlation names.
		for (int i = scopes.size() - 1; i >= 0; i--) {
			if (scopes.get(i) instanceof RoutineScope) {
				EList correlations = ((RoutineScope)(scopes.get(i))).
										getCorrelations();
				if (correlations.contains(ident)) {
					return true;
				}
			} else if (scopes.get(i) instanceof ModuleScope) {
				EList correlations = ((ModuleScope)(scopes.get(i))).
										getCorrelations();
				if (correlations.contains(ident)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Checks the given identifier to see if it is a database state indicator. 
	 */
	public boolean isDbStateIndicator(String str) {
		// A fresh compute module scope is built only to read its fixed list of database state
		// indicator names; the input is uppercased before the lookup.
		ComputeModuleScope scope = 
			SymboltableFactory.eINSTANCE.createComputeModuleScope();
		Collection dbStateIds = scope.getDatabaseStateIndicators();
		return dbStateIds.contains(str.toUpperCase());
	}
	
	/**
	 * Checks for valid database status indicators for the given identifier.
	 */
	protected boolean isValidScopeDatabaseStateIndicators(String ident) {
		EList scopes = fEsqlSymbolTable.getSymbolTable()
				.getScopes();
		// Unlike isValidScopeCorrelations, only module scopes are checked here.
		for (int i = scopes.size() - 1; i >= 0; i--) {
			if (scopes.get(i) instanceof ModuleScope) {
				Collection correlations = ((ModuleScope)
						(scopes.get(i))).getCorrelations();
				if (correlations.contains(ident)) {
					return true;
				}
			}
		}
		return false;
	}
 	
	/**
	 * Returns false when the LANGUAGE, EXTERNAL NAME, RETURNS and RESULT SETS clauses form a
	 * combination that is not allowed; each rejected case has its own test below.
	 */
	public boolean isValidRoutineExternalNameDeclaration(UserDefinedRoutineStatement routine) {
	    // check for a language clause
	    if (routine.getRoutineSignature().getLanguage() != null) {
	        String language = routine.getRoutineSignature().getLanguage().getKeyWord();
	        // check for routine types that cannot have an EXTERNAL NAME clause
	        if (language.equalsIgnoreCase("ESQL") &&
	            routine.getExternalName() != null)
	        {
	            return false;
	        }
	        // check for routine types that cannot have a RETURNS
	        if (language.equalsIgnoreCase("DATABASE") &&
	            routine.eClass() == EsqllangPackage.eINSTANCE
	                .getUserDefinedFunctionStatement())
	        {
	            return false;
	        }
	        // check for routine types that must have an EXTERNAL NAME clause
	        if ((language.equalsIgnoreCase("JAVA") ||
	                language.equalsIgnoreCase("DATABASE")) &&
	           routine.getExternalName() == null)
	        {
	            return false;
	        }
	        // check for routine types that cannot have RESULT SETS clauses (must be RETURNS TABLE)
	        if ((language.equalsIgnoreCase("JAVA") ||
	                language.equalsIgnoreCase("ESQL")) &&
	           routine.getRoutineSignature().getResultSet() != null)
	        {
	            return false;
	        }
	    } else {
	        // no language clause
	        // cannot use RETURNS TABLE clause
	        if (routine.getExternalName() != null) {
	            // Without a LANGUAGE clause, an EXTERNAL NAME is accepted on procedures but not on
	            // functions.
	            if (routine.eClass() == EsqllangPackage.eINSTANCE
	                .getUserDefinedFunctionStatement())
	            {
	                return false;
	            }
	        } else {
	            // cannot use RESULT SETS clause
	            if (routine.getRoutineSignature().getResultSet() != null)
	                return false;
	        }
	    }
	    return true;
	}	
	 
	/**
	 * Retrieves the most recent ModuleScope for the current Scope stack.
	 */
	protected ModuleScope peekModuleScope() {
		// Returns the innermost enclosing module scope, or null when validation is outside any
		// module.
		EList scopes = fEsqlSymbolTable.getSymbolTable()
				.getScopes();
		for (int i = scopes.size() - 1; i >= 0; i--) {
			Scope scope = (Scope) scopes.get(i);
			if (scope instanceof ModuleScope) {
				return (ModuleScope) scope;
			}
		}
		return null;
	}
    
    protected Scope peekCurrentScope() {
        return fEsqlSymbolTable.peekScope();
    }
	
	/**
	 * Searches symbol table for stored expression with same identifier name.
	 */
	public SyntaxNode getNodeByIdentifier(String ident) {
		EList scopes = fEsqlSymbolTable.getSymbolTable()
				.getScopes();
		// Search in reverse order
		for (int i = scopes.size() - 1; i >= 0; i--) {
			// The innermost declaration shadows outer ones with the same name.
			EsqlMap scopeTable = ((Scope)scopes.get(i)).getIdentifiers();
			if (scopeTable.containsKey(ident)) {
				return (SyntaxNode)scopeTable.get(ident);
			}
		}
		return null;
	}

	/**
	 * Searches symbol table for stored expression with identifier name. Only
	 * search correlation variables if includeCorrelation is set to true.  This
	 * is done since Esql-Java requires that correlation identifiers be ignored
	 * when used as a variable name in a compute node.
	 */
	public SyntaxNode getNodeByIdentifier(String ident,
			boolean includeCorrelation) {
		EList scopes = fEsqlSymbolTable.getSymbolTable()
						.getScopes();
		// look through in reverse order
		for (int i = scopes.size() - 1; i >= 0; i--) {
			EsqlMap scopeTable = ((Scope)scopes.get(i)).getIdentifiers();
			if (scopeTable.containsKey(ident)) {
				SyntaxNode result = (SyntaxNode)scopeTable.get(ident);
				if (includeCorrelation == true) {
					return result;
				} else {
					// When correlations are excluded, a correlation entry is skipped and the
					// search goes on to outer scopes, so an outer variable with the same name can
					// still be found.
					if (result.eClass() != EsqllangPackage.eINSTANCE.
													getCorrelationDeclareStatement()) {
						return result;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Searches symbol table for stored expression with identifier name in the
	 * constants table.
	 */
	public ConstantDefinitionStatement getNodeByConstant(String ident) {
		EList scopes = fEsqlSymbolTable.getSymbolTable().getScopes();
		for (int i = scopes.size() - 1; i >= 0; i--) {
			EsqlMap scopeTable = ((Scope)scopes.get(i)).getConstants();
			if (scopeTable.containsKey(ident)) {
				return (ConstantDefinitionStatement)scopeTable.get(ident);
			}
		}
		// File-level constants gathered by validate are checked only after every scope misses.
		if (fConstants.containsKey(ident)) return (ConstantDefinitionStatement)fConstants.get(ident);
		return null;
	}
	
	/**
	 * Searches symbol table for stored expression with specified label.
	 */
	public String getNodeByLabel(String ident) {
		EList scopes = fEsqlSymbolTable.getSymbolTable().getScopes();
		// Search in reverse order
		for (int i = scopes.size() - 1; i >= 0; i--) {
			EsqlMap scopeTable = ((Scope)scopes.get(i)).getLabels();
			if (scopeTable.containsKey(ident)) {
				return (String)scopeTable.get(ident);
			}
		}
		return null;
	}

	public IFile getValidationFile() {
		return fValidationFile;
	}

	public void setValidationFile(IFile validationFile) {
		fValidationFile = validationFile;
	}

	public String getValidationCode() {
		return fValidationCode;
	}

	public void setValidationCode(String code) {
		fValidationCode = code;
	}

	/**
	 * Validate this ESQL source file.
	 * 
	 * @param   ASTRoot StatementList This is the root of the ESQL abstract syntax tree
	 * @param   schemaName String This is the schema name used for validation of unresolved refs
	 * @param   inFullBuild boolean
	 */
	public void validate(StatementList ASTRoot, String schemaName, boolean inFullBuild) {
        // Create a new validators and pass to the visitor               
        fEsqlRdbValidator = new EsqlRDBValidator(this); 
        // New sub-validators are made on each call, so no state carries over between validations.
        fEsqlMsgValidator = new EsqlMsgValidator(this); 
		EsqlLangValidationVisitor langValVisitor = 
			new EsqlLangValidationVisitor(this, fEsqlRdbValidator, fEsqlMsgValidator, 
                                          inFullBuild);
		try {			
			ArrayList statements = ASTRoot.getStatements();
			fSchemaName = schemaName;
			// getValidationCode should be set before validate is called, because the document is
			// built from it.
			fDocument = new Document(getValidationCode());			
			
			// Clearing the cached workspace lists makes this run query fresh data.
			fAccessibleUserDefinedRoutines = null;
			fAllUserDefinedRoutines = null;
			fAccessibleConstants = null;
			fAccessibleModules = null;	
			
			int stmtCount = statements.size();

			// gather information about locally declared modules, procs, functions, and constants
			for (int i = 0; i < stmtCount; i++) {
				if (statements.get(i) instanceof Statement) {
					Statement statement = (Statement) statements.get(i);
					// only top-level statements (not inside a block) are gathered
					if (statement.getBlockOpen() == null) {
						if (statement instanceof ConstantDefinitionStatement) {
							fConstants.put(statement);
						} else if (statement instanceof UserDefinedFunctionStatement) {
							fFunctions.put(((UserDefinedRoutineStatement) statement).getRoutineSignature().
							        getRoutineIdentifier().getIdentifier(), statement);
						} else if (statement instanceof UserDefinedProcedureStatement) {
							fProcedures.put(((UserDefinedRoutineStatement) statement).getRoutineSignature().
							        getRoutineIdentifier().getIdentifier(), statement);
						} else if (statement instanceof ModuleStatement) {
	                        fModules.put(((ModuleStatement) statement).getModuleName().getIdentifier(), statement);
                        }
					}
				}
			}
					
			// The resource scope is the outermost scope during the visit and is closed after the
			// missing-schema check.
			fEsqlSymbolTable.openScope(
					SymboltableFactory.eINSTANCE.createResourceScope());
			for (int i = 0; i < stmtCount; i++) {

				SyntaxNode currentNode = (SyntaxNode)statements.get(i);
				
				if (currentNode instanceof IVisitableGpStatement) {
					IVisitableGpStatement currentStatement = (IVisitableGpStatement) currentNode;
					currentStatement.accept(langValVisitor);
				}
			}
            
		    // the file lies in a schema folder but declares no schema
            String proposedEsqlName = EsqlUtil.formSchemaString(fValidationFile);
		    // Error 91: the file sits in a schema folder but declares no schema.
		    if (!proposedEsqlName.equals("") && langValVisitor.fCurrentSchemaName == null) {
		        addBuildError(new ParseProblem(proposedEsqlName, 0, 91, new String[] {proposedEsqlName}, 1));
		    }
			fEsqlSymbolTable.closeScope();
		} catch (Throwable t) {
			EsqlUtil.logError(t);
			t.printStackTrace();
		}
	}    
	
	public ArrayList getPathList() {
		return fPathList;
	}

	public ArrayList getReferencedPathList() {
		return fReferencedPathList;
	}

}
