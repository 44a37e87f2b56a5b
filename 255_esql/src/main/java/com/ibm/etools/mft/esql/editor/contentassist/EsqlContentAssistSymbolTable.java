package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.builder.symboltable.ModuleScope;
import com.ibm.etools.esql.lang.builder.symboltable.ResourceScope;
import com.ibm.etools.esql.lang.builder.symboltable.RoutineScope;
import com.ibm.etools.esql.lang.builder.symboltable.Scope;
import com.ibm.etools.esql.lang.builder.symboltable.SymboltableFactory;
import com.ibm.etools.esql.lang.esqlexpression.EsqlReferenceType;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypeList;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypePath;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.CompoundStatement;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.validation.EsqlSymbolTable;
import com.ibm.etools.mft.esql.lang.util.EsqlMap;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * This class is used for content Assist Processing
 */
public class EsqlContentAssistSymbolTable extends EsqlSymbolTable implements IEsqlKeywords {
	private EsqlContentAssistVisitor caVisitor; 

	private int lastVisitedOffset = -1;
	private SyntaxNode lastvisitedNode;
	
	private boolean inRoutineDeclaration = false;
	private boolean inCompoundDeclaration = false;
	private boolean isInError	= false;
	/**
	 * The constructor.
	 */
	public EsqlContentAssistSymbolTable() {
		// The visitor is built around this table and fills its scopes during
		// updateContentAssistInfo.
		caVisitor = new EsqlContentAssistVisitor(this);
		setSymbolTable(SymboltableFactory.eINSTANCE.createSymbolTable());
	}
	
	/**
	 * To get the all identifiers.
	 * @param rootNode The root node of the tree
	 * @param documentOffset The offset where the cursor is
	 * @param idType The type to match, or an empty string for all identifiers
	 * @param includeSpecialVariable Whether module correlations and database state indicators are included
	 */
	public Collection getAllVariableIDs(SyntaxNode rootNode, int documentOffset, String idType, boolean includeSpecialVariable) {
		HashSet caIds = new HashSet();
		// A null type returns an empty set without touching the table; an empty string means every
		// identifier.
		if(idType == null) {
			return caIds;
		}
		updateContentAssistInfo(rootNode, documentOffset);	
		EList scopeList = symbolTable.getScopes();		
		
		// We add all the identifiers
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			if(!scope.getIdentifiers().isEmpty()) {
				if(idType.length() == 0) {
					caIds.addAll(scope.getIdentifiers().keySet());
				} else {
					Collection ids = getVariablesWithType(scope.getIdentifiers(), idType);
					if(!ids.isEmpty()) {
						caIds.addAll(ids);
					}
				}
			}
			// Correlations and database state indicators carry no type, so they are offered only
			// when no type filter is asked for.
			if(includeSpecialVariable && idType.length() == 0 && scope instanceof ModuleScope) {
				ModuleScope moduleScope = (ModuleScope)scope;
				EList ids = moduleScope.getCorrelations();
				if(ids != null) {
					caIds.addAll(ids);
				}
				ids = moduleScope.getDatabaseStateIndicators();
				if(ids != null) {
					caIds.addAll(ids);
				}
			}
		}
		
		return caIds;
	}
	
	/**
	 * To get the variables with a given type
	 * @param identifiers The identifiers of a scope
	 * @param idType The type to match
	 * @return The collection of all variables
	 */
	private Collection getVariablesWithType(EsqlMap identifiers, String idType) {			
		Collection ids = new Vector();
		Enumeration enumer = identifiers.elements();
		while(enumer.hasMoreElements()) {
			Object element = enumer.nextElement();
			// Elements that are neither parameters nor declarations keep varType equal to idType,
			// but with no identifiers collected they never match.
			String varType = idType;			
			
			Vector allIds = new Vector();
			
			if(element instanceof ParamDecl) {
				ParamDecl param = (ParamDecl)element;
				allIds.add(param.getIdentifier());
				varType = param.getParamType().getIdString();
				
			} else if(element instanceof DeclareStatement) {
				DeclareStatement declareStatement = (DeclareStatement)element;
				allIds.addAll(declareStatement.getIdList().getSyntaxNodes());
				// The length check is always true; any declared type name is used.
				if(declareStatement.getTypeName() != null && declareStatement.getTypeName().getIdString().length() >= 0) {
					varType = declareStatement.getTypeName().getIdString();
				}

			}
			
			if(!allIds.isEmpty()) {
				// INT and CHAR are turned into INTEGER and CHARACTER on both sides so short and
				// long type names match, such as "INT" against "INTEGER". idType is reassigned, so
				// the normal form carries into later elements.
				if ( "INT".equals ( idType ) ) 	{
					idType = "INTEGER";
				}
				if ( "INT".equals ( varType ) ) 	{
					varType = "INTEGER";
				}
				if ( "CHAR".equals ( idType ) ) 	{
					idType = "CHARACTER";
				}
				if ( "CHAR".equals ( varType ) ) 	{
					varType = "CHARACTER";
				}				
				if(idType.equals(varType)) {
					Iterator iterator = allIds.iterator();
					while(iterator.hasNext()) {
						ids.add(((Identifier)iterator.next()).getIdentifier());						
					}
				}
			}
		}
		
		return ids;
	}

/**
 * To get all the routines which we have in the file.
 * Its a flat list... all the routines which we have till now.
 * @param rootNode The root node of the tree
 * @param documentOffset The offset where the cursor is
 */
public Collection getAllRoutines(SyntaxNode rootNode, int documentOffset) {
	updateContentAssistInfo(rootNode, documentOffset);
	// HashSet used coz duplicate Routines would be added otherwise
	Collection caRoutines = new HashSet();
	
	EList scopeList = symbolTable.getScopes();
	// Collect the routines of the module and resource scopes
	Collection ids = null;	
	// ids keeps its value from the last module or resource scope, so a scope of another kind adds
	// that earlier list again; the set drops these duplicates.
	for(Iterator iter = scopeList.iterator(); iter.hasNext();) {
		Object obj = iter.next();
		if(obj instanceof ModuleScope) {
			ModuleScope scope =(ModuleScope) obj;
			ids = scope.getRoutines();
		}else if(obj instanceof ResourceScope) {
			ResourceScope scope = (ResourceScope)obj;
			ids = scope.getRoutines();				
		}		
		
		if((ids != null) && (ids.size() > 0)){
			caRoutines.addAll(ids);
		}
	}
	return caRoutines;
}

	/**
	 * To update the table with the Content Assist info
	 * @param syntaxTreeRoot The root node of the tree
	 * @param offset The offset where the cursor is
	 */
	public void updateContentAssistInfo(SyntaxNode syntaxTreeRoot, int offset) {
		
		// Caching of information
		if((lastVisitedOffset == offset) && (lastvisitedNode == syntaxTreeRoot)) {
			return;
		}

		// Before Visiting ..clear earlier added IDs in the Custom CA Symbol Table
		symbolTable.getScopes().clear();
		// Instantly add a ResourceScope...!!!
		symbolTable.getScopes().add(SymboltableFactory.eINSTANCE.createResourceScope());		

		// The cursor flags are reset per visit; the statement loop below sets them again from the
		// statements that start before the offset.
		inRoutineDeclaration = false;
		inCompoundDeclaration= false;
		isInError = false;
		if(syntaxTreeRoot instanceof IVisitableGpStatement) {
			((IVisitableGpStatement)syntaxTreeRoot).accept(caVisitor);
			
		} else if(syntaxTreeRoot instanceof StatementList) {
			
			// Need to Check And visit only those statements which are before the OFFSET

			StatementList sl = (StatementList)syntaxTreeRoot;
			caVisitor.visit(sl);
			
			for(int i=0;i<sl.getStatements().size();i++) {
				SyntaxNode current = (SyntaxNode)sl.getStatements().get(i);
				// checking whether the cursor is in some declaration 
				// if the declaration started  in a proper place then we have to check whether the cursor is inside this declaration
				if(current instanceof UserDefinedRoutineStatement && current.getStartOffset() < offset) {
					inRoutineDeclaration = true;
				}else if(current instanceof CompoundStatement && current.getStartOffset() < offset) {
					inCompoundDeclaration = true;
				}else if(current.getStartOffset() <= offset) {
					inCompoundDeclaration = false;
					inRoutineDeclaration = false;
				}
				// An error statement clears both declaration flags, so the last statement visited
				// decides whether the cursor counts as being in error.
				if(current instanceof ErrorInStatement) {
					isInError = true;
					inCompoundDeclaration = false;
					inRoutineDeclaration = false;
				} else {							
					isInError = false;
				}
				
				// The first statement that ends past the cursor is the one holding it; its routine
				// scope is closed and the walk stops, so later statements add nothing.
				if(current.getStopOffset() > offset) {
					// The statement reaches past the offset, so
					// no further statements need to be visited
					caVisitor.closeRoutineScope(current);
					break;
				}
				if(current instanceof Statement) {					
					caVisitor.closeRoutineScope(current);
				}
				if(current instanceof IVisitableGpStatement)
					((IVisitableGpStatement)current).accept(caVisitor);
			} 
		} else {
			// A root that is neither visitable nor a statement list is treated as an error and no
			// scopes beyond the resource scope are added.
			isInError = true;
		}

		// The cache key is stored only after a full visit, so an exception during the visit causes
		// a revisit on the next call.
		lastVisitedOffset =offset;
		lastvisitedNode = syntaxTreeRoot;
	}
	
	
	private String fCorrelationAlias = EsqlUtil.EMPTY_STRING;
	/**
	 * 
	 * @param variableId	Variable ID to check with
	 * @param rootNode		rootNode
	 * @param sourceCode	Used for the Editor
	 * @param documentOffset Current Offset to which a parser should be run 
	 * @return The reference types of the parameters in scope
	 */
	public Collection getReferenceArgType(String variableId, SyntaxNode rootNode, String sourceCode, int documentOffset ) {
		Collection caIds = new HashSet();
		updateContentAssistInfo(rootNode, documentOffset);
		EList scopeList = symbolTable.getScopes();

		// Only parameters are checked. Each reference type becomes "first" or "first:second",
		// depending on which identifiers are present.
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);

			Enumeration allIds = scope.getIdentifiers().elements();
			while(allIds.hasMoreElements())	{
				Object obj = allIds.nextElement();
				if(obj instanceof ParamDecl) {
					ParamDecl declaration = (ParamDecl)obj;
					ReferenceTypeList rtl = declaration.getTypeList();
					if(rtl != null) {
						for(Iterator iter = rtl.getSyntaxNodes().iterator(); iter.hasNext();) {
							Object type = iter.next();
							if(type instanceof ReferenceTypePath) {
								ReferenceTypePath rtp = (ReferenceTypePath)type;
								for ( Iterator j = rtp.getSyntaxNodes().iterator(); j.hasNext(); ) {
									Object id = j.next();
									if(id instanceof EsqlReferenceType) {
										EsqlReferenceType referenceType = (EsqlReferenceType)id;
										StringBuffer refString = new StringBuffer();
										if(referenceType.getFirstIdentifier() != null) {
											refString.append(referenceType.getFirstIdentifier().getIdString());
										} 
										if(referenceType.getSecondIdentifier() != null) {
											refString.append(":" + referenceType.getSecondIdentifier().getIdString());
										}
										caIds.add(refString.toString());
									}
								}
							}
						}
					}
				}
			}
		}
		return caIds;
	}
	
	/**
	 * To get all Label IDs.
	 * @param rootNode The root node of the tree
	 * @param documentOffset The offset where the cursor is
	 * @param isEndOfBlock Whether only the innermost scope is looked into
	 */
	public Collection getAllLabelIDs(SyntaxNode rootNode, int documentOffset, boolean isEndOfBlock) {
		updateContentAssistInfo(rootNode, documentOffset);
		HashSet caIds = new HashSet();
		EList scopeList = symbolTable.getScopes();		
		for(int i=scopeList.size()-1; i>=0; i--) {			
			EsqlMap labels = ((Scope)scopeList.get(i)).getLabels();			
			if(labels != null) {
				if((labels.keySet() != null) && (!labels.keySet().isEmpty())) {
					caIds.addAll(labels.keySet());
				}				
			}
			// To match on the nearest label name only the innermost scope is looked into
			if(isEndOfBlock) {
				break;
			}			
		}		
		return caIds;
	}
	/**
	 * To get the IDs of all constants in scope.
	 * @param rootNode The root node of the tree
	 * @param documentOffset The offset where the cursor is
	 */
	public Collection getAllConstantIDs(SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		HashSet caIds = new HashSet();
		EList scopeList = symbolTable.getScopes();	
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			caIds.addAll(scope.getConstants().keySet());
		}
		return caIds;
	}
	
	/**
	 * Returns the innermost constant with this name, so an inner definition hides an outer one;
	 * null if none is in scope.
	 */
	public ConstantDefinitionStatement getConstant ( SyntaxNode rootNode, int documentOffset, String name )	{
		updateContentAssistInfo(rootNode, documentOffset);		
		EList scopeList = symbolTable.getScopes();		
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			ConstantDefinitionStatement cds = (ConstantDefinitionStatement)scope.getConstants().get ( name );
			if ( cds != null )	{
				return cds;
			}
		}
    	return null;
	}

	
	public Collection getNamespaceConstantIDs(SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		HashSet nsConstants = new HashSet();
		EList scopeList = symbolTable.getScopes();
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			Enumeration allConstants = scope.getConstants().elements();
			while(allConstants.hasMoreElements()) {
				ConstantDefinitionStatement constant = (ConstantDefinitionStatement)allConstants.nextElement();
				// Only constants declared with the NAMESPACE keyword are counted as namespace
				// constants.
				if(constant.getNamespaceKW() != null && "NAMESPACE".equals(constant.getNamespaceKW().getKeyWord())) {
					for(Iterator it=constant.getIdList().getSyntaxNodes().iterator(); it.hasNext();) {
						String id = ((Identifier)it.next()).getIdentifier();
						if(id!=null) {
							nsConstants.add(id);
						}						
					}
				}
			}
		}
		return nsConstants;
	}

	/**
	 * Matches by the identifier's id string; the first match going outward from the innermost
	 * scope wins.
	 */
	public String getNameSpaceForConstant(String constantID, SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		EList scopeList = symbolTable.getScopes();
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			Enumeration allConstants = scope.getConstants().elements();
			while(allConstants.hasMoreElements()) {
				ConstantDefinitionStatement constant = (ConstantDefinitionStatement)allConstants.nextElement();
				if(constant.getNamespaceKW() != null && "NAMESPACE".equals(constant.getNamespaceKW().getKeyWord())) {
					for(Iterator it=constant.getIdList().getSyntaxNodes().iterator(); it.hasNext();) {
						Identifier id = (Identifier)it.next();
						if(id != null && constantID.equals(id.getIdString())) {
							return constant.getNamespaceString();
						}
					}
				}
			}
		}
		return null;
	}

	public String getConstantForNameSpace(String namespace, SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		EList scopeList = symbolTable.getScopes();
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			Enumeration allConstants = scope.getConstants().elements();
			while(allConstants.hasMoreElements()) {
				ConstantDefinitionStatement constant = (ConstantDefinitionStatement)allConstants.nextElement();
				if(constant.getNamespaceKW() != null && "NAMESPACE".equals(constant.getNamespaceKW().getKeyWord())) {
					for(Iterator it=constant.getIdList().getSyntaxNodes().iterator(); it.hasNext();) {
						Identifier id = (Identifier)it.next();
						// The match is on the namespace string, not on the id, so the first
						// identifier of the first matching constant is returned.
						if(id != null && constant.getNamespaceString().equals(namespace)) {
							return id.getIdentifier();
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @return boolean Return if CUrsor is in the Routine declaration
	 */
	public boolean inRoutineDeclaration() {
		return inRoutineDeclaration;
	}
	
	/**
	 * 
	 * @return boolean	Return if CUrsor is in the Compound declaration
	 */
	public boolean inCompoundDeclaration() {
		return inCompoundDeclaration;
	}

	/**
	 * 
	 * @return boolean	Return if Cursor is in Error
	 */
	public boolean isInError() {
		return isInError;
	}
	
	/**
	 * Refreshes the table for the offset first; the overload with no arguments uses whatever the
	 * last update left.
	 */
	public boolean inModuleScope(SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		return inModuleScope();
	}
	
	public boolean inModuleScope() {
		boolean inModule = false;
		EList scopeList = symbolTable.getScopes();
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			if(scope != null && scope instanceof ModuleScope) {
				inModule = true;
				break;
			}
		}
		return inModule;

	}
	/**
	 * 
	 * @return boolean Return if the nearest enclosing module or routine scope is a module scope
	 */
	public boolean inProperModuleScope(SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		EList scopeList = symbolTable.getScopes();
		// The nearest routine or module scope decides: a routine nested in a module counts as not
		// being in the module scope proper.
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			if(scope != null && scope instanceof RoutineScope) {
				return false;
			}
			if(scope != null && scope instanceof ModuleScope) {
				return true;
			}
		}
		return false;

	}
	
	
	/**
	 * True only for a routine with no module scope anywhere on the stack, as with a routine
	 * declared at schema level.
	 */
	public boolean inSchemaRoutineScope(SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		boolean inRoutine = false;
		boolean inModule = false;
		EList scopeList = symbolTable.getScopes();
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			if(scope != null && scope instanceof RoutineScope) {
				inRoutine = true;
				break;
			}
		}
		
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			if(scope != null && scope instanceof ModuleScope) {
				inModule = true;
				break;
			}
		}
		if(inRoutine && ! inModule) {
			return true;
		}else {
			return false;
		}
	}
	
	
	/**
	 * True for any enclosing routine, whether at schema level or inside a module.
	 */
	public boolean inSchemaOrModuleRoutineScope(SyntaxNode rootNode, int documentOffset) {
		updateContentAssistInfo(rootNode, documentOffset);
		boolean inRoutine = false;
		EList scopeList = symbolTable.getScopes();
		for(int i=scopeList.size()-1; i>=0; i--) {
			Scope scope = (Scope)scopeList.get(i);
			if(scope != null && scope instanceof RoutineScope) {
				inRoutine = true;
				break;
			}
		}
		return inRoutine;
	}

	public void setCorrelationAlias(String alias) {
		fCorrelationAlias = alias;
	}

	public String getCorrelationAlias() {
		return fCorrelationAlias;
	}
}
