/*
 * Validates a parsed ESQL statement tree. It checks where each statement may appear, pairs block
 * openers with their end statements, checks labels and declarations, and hands each statement's
 * expression parts to an expression sub-visitor. Symbol-table scopes are opened by modules,
 * routines, compound statements and conditional blocks. They are closed by the matching end
 * statements, by ELSE, ELSEIF and WHEN (which close and reopen a block scope), or by
 * visitStatement when a routine's direct child is reached. Most visit methods call visitStatement
 * first, so placement is judged against the enclosing scope before any new scope opens.
 * fLastVisitedStatement and the schema and path flags enforce statement order at the start of the
 * file. The target and lookup flags are read back through the visitor reference passed to the
 * sub-visitor.
 */
package com.ibm.etools.esql.lang.validation;

import com.ibm.etools.esql.lang.builder.IEsqlLangBuilderConstants;
import com.ibm.etools.esql.lang.builder.symboltable.BlockScope;
import com.ibm.etools.esql.lang.builder.symboltable.ModuleScope;
import com.ibm.etools.esql.lang.builder.symboltable.ResourceScope;
import com.ibm.etools.esql.lang.builder.symboltable.RoutineScope;
import com.ibm.etools.esql.lang.builder.symboltable.Scope;
import com.ibm.etools.esql.lang.builder.symboltable.SymboltableFactory;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionPackage;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.KeyWord;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.RoutineSignature;
import com.ibm.etools.esql.lang.esqlexpression.SymbolicConstantList;
import com.ibm.etools.esql.lang.esqllang.ArgDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.AttachStatement;
import com.ibm.etools.esql.lang.esqllang.CaseStatement;
import com.ibm.etools.esql.lang.esqllang.CaseWhenStatement;
import com.ibm.etools.esql.lang.esqllang.CommentStatement;
import com.ibm.etools.esql.lang.esqllang.CompoundStatement;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.CorrelationDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.CreateFieldStatement;
import com.ibm.etools.esql.lang.esqllang.DataCommitStatement;
import com.ibm.etools.esql.lang.esqllang.DataDeleteStatement;
import com.ibm.etools.esql.lang.esqllang.DataInsertStatement;
import com.ibm.etools.esql.lang.esqllang.DataRollbackStatement;
import com.ibm.etools.esql.lang.esqllang.DataUpdateStatement;
import com.ibm.etools.esql.lang.esqllang.DatabaseStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareHandlerStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.DeleteFieldStatement;
import com.ibm.etools.esql.lang.esqllang.DetachStatement;
import com.ibm.etools.esql.lang.esqllang.ElseIfStatement;
import com.ibm.etools.esql.lang.esqllang.ElseStatement;
import com.ibm.etools.esql.lang.esqllang.EndCaseStatement;
import com.ibm.etools.esql.lang.esqllang.EndCompoundStatement;
import com.ibm.etools.esql.lang.esqllang.EndForStatement;
import com.ibm.etools.esql.lang.esqllang.EndIfStatement;
import com.ibm.etools.esql.lang.esqllang.EndLoopStatement;
import com.ibm.etools.esql.lang.esqllang.EndModuleStatement;
import com.ibm.etools.esql.lang.esqllang.EndRepeatStatement;
import com.ibm.etools.esql.lang.esqllang.EndWhileStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlAssignmentStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlFunction;
import com.ibm.etools.esql.lang.esqllang.EsqlNodeModule;
import com.ibm.etools.esql.lang.esqllang.EsqlProcedure;
import com.ibm.etools.esql.lang.esqllang.EsqlSchema;
import com.ibm.etools.esql.lang.esqllang.EvalStatement;
import com.ibm.etools.esql.lang.esqllang.ExternalProcedureCall;
import com.ibm.etools.esql.lang.esqllang.ForStatement;
import com.ibm.etools.esql.lang.esqllang.IfStatement;
import com.ibm.etools.esql.lang.esqllang.IterateStatement;
import com.ibm.etools.esql.lang.esqllang.LeaveStatement;
import com.ibm.etools.esql.lang.esqllang.LogStatement;
import com.ibm.etools.esql.lang.esqllang.LoopStatement;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.MoveStatement;
import com.ibm.etools.esql.lang.esqllang.PassthruStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.ProcedureCallStatement;
import com.ibm.etools.esql.lang.esqllang.PropagateStatement;
import com.ibm.etools.esql.lang.esqllang.RepeatStatement;
import com.ibm.etools.esql.lang.esqllang.ReturnStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqllang.ThrowStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqllang.WhileStatement;
import com.ibm.etools.esql.lang.esqlparser.ParseProblem;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.jcn.java.protocol.ClassProtocolHelper;
import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.BlockCloseStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Branch;
import com.ibm.etools.model.gplang.ConditionalBlock;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.Collection;
import java.util.Iterator;

/**
 *     This visitor performs state related validations for
 *     Esql Language Constructs.
 *     Since decisions cannot be made about the validity of certain expressions within the 
 *     statements as they are encountered, this class uses a sub visitor for expressions.
 *     This sub visitor is invoked by this visitor at the appropriate time to facilitate validation of
 *     the enclosed syntax nodes within a statement. Local declarations are stored within the
 *     scope using a symbol table.
 *
 * @see com.ibm.etools.esql.lang.emf.AbstractStatementVisitor
 */
public class EsqlLangValidationVisitor
	extends AbstractStatementVisitor
	implements IDependencyGraphConstants,IEsqlLangBuilderConstants {

public static final String copyright = "Licensed Material - Property of Examplesoft " + //$NON-NLS-1$
"5724-E11, 5724-E26 " + //$NON-NLS-1$
"(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
"Contract with Examplesoft."; //$NON-NLS-1$

/** the sub visitor for expressions */
private EsqlExpressionValidationVisitor fExpValidationVisitor;

/** and reference to the esql validator */
private EsqlLangValidator fLangValidator;

/** and reference to the esql rdb validator */
private EsqlRDBValidator fRdbValidator;

/**
 * True only while an assignment target or an INTO left value is handed to the expression visitor;
 * the three methods that set it reset it to false right after.
 */
private boolean fTargetLeftValue = false;
/** flag whether control flow verfication should take place */
private boolean fVerifyBeginEndScope = true;
/** flag whether a schema statement was already visited */
private boolean fHasSchemaStatement = false;
/** flag whether a path statement was already visited */
private boolean fHasPathStatement = false;
/** the last visited statement */
private Statement fLastVisitedStatement = null;
/** the routine whose scope is currently open */
private UserDefinedRoutineStatement fCurrentRoutine = null;
/** the schema name declared by the schema statement */
protected String fCurrentSchemaName = null;

/** lookup mode - on by default */
private boolean fLookupON = true;
/**
 * Nesting count of left values, moved by incLeftValueDepth and decLeftValueDepth; while it is
 * above zero, isLookupON reports false whatever fLookupON holds.
 */
protected int fLeftValueDepth = 0;

/** definition of the esql protocol composer */
protected EsqlProtocolComposer fEsqlProtocolComposer = new EsqlProtocolComposer();

/**
 * verifyBeginEndScope set to false turns off both the placement check and the block-pairing checks
 * for the whole run. The message validator is kept only by the expression sub-visitor, which also
 * receives this visitor so it can read the target and lookup flags.
 */
public EsqlLangValidationVisitor(EsqlLangValidator esqlValidator, EsqlRDBValidator rdbValidator, EsqlMsgValidator msgValidator, boolean verifyBeginEndScope) {
	super();
	fExpValidationVisitor = new EsqlExpressionValidationVisitor(this, esqlValidator, rdbValidator, msgValidator);
	fLangValidator = esqlValidator;
	fRdbValidator = rdbValidator;
	fVerifyBeginEndScope = verifyBeginEndScope;
	fCurrentSchemaName = null;
	fLastVisitedStatement = null;
	fCurrentRoutine = null;
	fLookupON = true;
}

/**
 * Exposes the assignment-target flag; see setTargetLeftValue for the set/visit/reset bracket used
 * around target left values.
 */
protected boolean isTargetLeftValue() {
	return fTargetLeftValue;
}

protected void setTargetLeftValue(boolean b) {
	fTargetLeftValue = b;
}

/**
 * Lookup is on only when the flag allows it and no left value is open. For example, fLookupON true
 * with fLeftValueDepth 2 gives false, and fLookupON false gives false at any depth.
 */
public boolean isLookupON() {
    if(fLookupON == false) return fLookupON;
	if( fLeftValueDepth > 0 ) {
		return false;
	}
	
	return fLookupON;
}

/**
 * Changes only the flag, not the depth. visit(DataInsertStatement) turns it off around the column
 * list and back on right after.
 */
public void setLookupON(boolean b) {
	fLookupON = b;
}
public void incLeftValueDepth(){
    ++fLeftValueDepth;
}

/**
 * Clamps at zero, so an extra decrement cannot leave the depth negative and lock lookup off for
 * later left values.
 */
public void decLeftValueDepth(){
    --fLeftValueDepth;
    if(fLeftValueDepth < 0){
        fLeftValueDepth = 0;
    }
}
/**
 * Checks the statement kind against the scope on top of the symbol table stack. At file level
 * (ResourceScope), only constants, modules, routines, SCHEMA, comments, PATH and shared DECLAREs
 * are allowed; anything else gets problem 93. In a module, only constants, DECLAREs, routines and
 * END MODULE are allowed; anything else gets 112. Inside a routine or block, modules, PATH,
 * SCHEMA, routines and shared DECLAREs get 113. A null scope or any other scope kind matches no
 * branch and reports nothing.
 */
private void verifiedIfStatementIsAllowed(Statement statement){
	//if fVerifyBeginEndScope is turned off then Just return. No need
	//to verify if the statement is allowed in the current scope
	if( !fVerifyBeginEndScope )
		return;
	
	Scope scope = fLangValidator.peekCurrentScope();
	if(scope instanceof ResourceScope){
		if(statement instanceof ConstantDefinitionStatement  ||
		   statement instanceof ModuleStatement  ||
		   statement instanceof UserDefinedRoutineStatement  ||
		   statement instanceof SchemaStatement ||
		   statement instanceof CommentStatement ||
		   statement instanceof PathStatement){
			return;
		}
		// At file level a DECLARE is accepted only when it is shared; an unshared one falls
		// through to the error below.
		if(statement instanceof DeclareStatement &&
				((DeclareStatement) statement).isShared()){
			return;
		}
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,93, null, 2));
	} else if(scope instanceof ModuleScope){
		// Here any DECLARE passes, shared or not, and so does END MODULE, which must be accepted
		// before visit(EndModuleStatement) closes this scope.
		if(statement instanceof ConstantDefinitionStatement  ||
		   statement instanceof DeclareStatement  ||
		   statement instanceof UserDefinedRoutineStatement  ||
		   statement instanceof EndModuleStatement){
			return;
		}
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,112, null, 2));
	} else if(scope instanceof RoutineScope || scope instanceof BlockScope){
		// Inside routines and blocks the check is the reverse of the file level: it lists what is
		// forbidden rather than what is allowed.
		if( statement instanceof ModuleStatement  ||
			statement instanceof PathStatement ||
			statement instanceof SchemaStatement ||
			statement instanceof UserDefinedRoutineStatement  ||
			( statement instanceof DeclareStatement && ((DeclareStatement) statement).isShared()) ){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,113,null, 2));
		}
	}
			   
}

/**
 * Registers the argument names through the DECLARE handling first, then validates the mode keyword
 * and the type list.
 */
public void visit(ArgDeclareStatement statement){
	visit((DeclareStatement) statement);
	if(statement.getMode() != null){
		statement.getMode().accept(fExpValidationVisitor);
	}
	if(statement.getTypeList() != null){
		fExpValidationVisitor.visitSyntaxNode(statement.getTypeList());
	}
}
/**
 * The branch target is another statement, so it is visited with this statement visitor, not the
 * expression visitor.
 */
public void visit(Branch branch){
	visitStatement(branch);
	if(branch.getBranchTarget() != null){
		branch.getBranchTarget().accept(this);
	}
}

public void visit(AttachStatement statement){
	visitStatement(statement);
	if(statement.getDynamicRef() != null){
		statement.getDynamicRef().accept(fExpValidationVisitor);
	}
	if(statement.getFieldRef() != null){
		statement.getFieldRef().accept(fExpValidationVisitor);
	}
	if(statement.getModifier() != null){
		statement.getDynamicRef().accept(fExpValidationVisitor);
	}
}

/**
 * The CASE opens its block scope through the conditional block handling before the CASE operand
 * expression is validated.
 */
public void visit(CaseStatement statement){
	visit((ConditionalBlock) statement);
	if(statement.getExpression() != null){
		statement.getExpression().accept(fExpValidationVisitor);
	}	
}
/**
 * Each WHEN closes the scope of the CASE or of the previous WHEN and opens a fresh block scope, so
 * names declared in one branch are not visible in the next. The begin/end flag is off while
 * visitStatement runs, so a WHEN gets neither the placement nor the block-contents check; it is
 * restored once the WHEN expression is validated.
 */
public void visit(CaseWhenStatement statement){
	boolean verifyBeginEndScope = fVerifyBeginEndScope;
	fVerifyBeginEndScope = false;
	fLangValidator.getSymbolTable().closeScope();
	fLangValidator.getSymbolTable().openScope(SymboltableFactory.eINSTANCE.createBlockScope());
	visitStatement(statement);
	if(statement.getExpression() != null){
		statement.getExpression().accept(fExpValidationVisitor);
	}	
	fVerifyBeginEndScope = verifyBeginEndScope;
	// Runs after the fresh scope is open, so the non-null test applies to the WHEN's own scope.
	if(!statement.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(statement);
	}
	
}
/**
 * Does nothing and does not call visitStatement, so a comment is neither placement-checked nor
 * recorded as the last visited statement. A comment before SCHEMA therefore does not trip the
 * SCHEMA ordering check.
 */
public void visit(CommentStatement statement){

}
/**
 * visitStatement runs before the new block scope opens, so placement is judged against the
 * enclosing scope. The scope opened here is closed by visit(EndCompoundStatement).
 */
public void visit(CompoundStatement statement){
	visitStatement(statement);
	fLangValidator.getSymbolTable().openScope(SymboltableFactory.eINSTANCE.createBlockScope());
	if(!statement.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(statement);
	}
	if(statement.getLabel() != null){
		// A label already found by getNodeByLabel is reported with 114. Otherwise the label is
		// stored in the block scope just opened, where nested LEAVE and ITERATE lookups can find
		// it.
		Object result = fLangValidator.getNodeByLabel(statement.getLabel());
		if(result != null){
			fLangValidator.addBuildError(new ParseProblem(statement.getLabel(),statement,
				114,
				new String[] {statement.getLabel()},
				2));
		} else {
			fLangValidator.peekCurrentScope().getLabels().put(statement.getLabel(),statement.getLabel());
		}
	}
}
public void visit(ConstantDefinitionStatement statement){
	visitStatement(statement);
	if(fLangValidator.peekCurrentScope() != null){
		// Each identifier in the returned collection gets its own problem 41; an empty collection
		// reports nothing. Constants go into the scope's constant table, unlike DECLARE, which
		// uses the identifier table.
		Collection result = fLangValidator.peekCurrentScope().getConstants().putInScopeExpressionList(statement.getIdList());
		if(result.isEmpty() == false){
			Iterator it = result.iterator();
			while(it.hasNext()){
				Identifier element = (Identifier)it.next();
				fLangValidator.addBuildError(new ParseProblem(element.getIdString(),element,
														41,
														new String[] {element.getIdString()},
														2));
			}
		}
	}
	// The names are already in scope when the value expression is validated.
	if(statement.getExpression() != null){
		statement.getExpression().accept(fExpValidationVisitor);
	}	
}
/**
 * Handled as a DECLARE first, so the correlation name is registered before its table reference is
 * validated.
 */
public void visit(CorrelationDeclareStatement statement){
	visit((DeclareStatement) statement);
	if(statement.getRdbTable() != null){
		statement.getRdbTable().accept(fExpValidationVisitor);
	}
}
/**
 * Each part of the CREATE statement that is present is validated with the expression visitor;
 * absent parts are skipped.
 */
public void visit(CreateFieldStatement statement){
	visitStatement(statement);
	if(statement.getDomainExpression() != null){
		statement.getDomainExpression().accept(fExpValidationVisitor);
	}
	if(statement.getField() != null){
		statement.getField().accept(fExpValidationVisitor);
	}
	if(statement.getFieldSpec() != null){
		statement.getFieldSpec().accept(fExpValidationVisitor);
	}
	if(statement.getIdentifier() != null){
		statement.getIdentifier().accept(fExpValidationVisitor);
	}
	if(statement.getOptions() != null){
		statement.getOptions().accept(fExpValidationVisitor);
	}
	if(statement.getSuffix() != null){
		statement.getSuffix().accept(fExpValidationVisitor);
	}
}
/**
 * Gets only the placement and block checks of visitStatement.
 */
public void visit(DatabaseStatement statement){
	visitStatement(statement);
}
public void visit(DataCommitStatement statement){
	visitStatement(statement);
	if(statement.getLeftValue() != null){
		statement.getLeftValue().accept(fExpValidationVisitor);
	}	
}
/**
 * The target table is validated before the temporary scope opens, so the correlation name is not
 * visible there. The correlation is bound to the table and put into a block scope that lives only
 * while the correlation and WHERE clause are validated. For DELETE FROM Database.T AS R WHERE R.c
 * = 1, R resolves in the WHERE clause.
 */
public void visit(DataDeleteStatement statement){
	visitStatement(statement);
	if(statement.getLeftValue() != null){
		statement.getLeftValue().accept(fExpValidationVisitor);
	}
	BlockScope blocks = SymboltableFactory.eINSTANCE.createBlockScope();
	// Only a correlation with a path is bound and registered. The scope is opened either way, so
	// the closeScope at the end stays balanced.
	if(blocks != null && statement.getCorrelation() != null && statement.getCorrelation().getPath() != null){
		statement.getCorrelation().setRdbTable(statement.getLeftValue());
		blocks.getIdentifiers().putInScopeCorrelation(statement.getCorrelation(),true);
	}
	fLangValidator.getSymbolTable().openScope(blocks);
	if(statement.getCorrelation() != null){
		statement.getCorrelation().accept(fExpValidationVisitor);
	}
	if(statement.getWhereClause() != null){
		statement.getWhereClause().accept(fExpValidationVisitor);
	}
	fLangValidator.getSymbolTable().closeScope();
}
/**
 * The table left value is validated with lookup on, the column names with lookup off, and the
 * value list with lookup on again. When the target starts with the identifier Database and the
 * mismatched-reference preference is set, each column is also checked against the table by the RDB
 * validator.
 */
public void visit(DataInsertStatement statement){
	visitStatement(statement);	
	boolean isDatabase = false;
	//do lookup
	if(statement.getLeftValue() != null){
		// Exact, case-sensitive comparison against the first identifier of the target; a target
		// written with other casing skips the column check below.
		if(statement.getLeftValue().getIdentifier().getIdString().equals("Database")){
			isDatabase = true;
		}
		statement.getLeftValue().accept(fExpValidationVisitor);
		
	}
	
	if(statement.getColumnList() != null){
		//Temporarily set the lookup mode to off for column validation
		setLookupON(false);
		fExpValidationVisitor.visitExpressionList(statement.getColumnList());
		setLookupON(true);
		if(isDatabase && EsqlUtil.isValidationNeeded("Preference.Validation.MismatchedDatabaseReference")){
			Collection columns = statement.getColumnList().getSyntaxNodes();
			Object lastTable = null;
			for (Iterator iter = columns.iterator(); iter.hasNext();) {
				Identifier element = (Identifier) iter.next();
				String columnName = element.getIdentifier();
				// A result of -1 means the column matched. Any other value is used directly as the
				// problem code, with the column name as its argument.
				int errorCode = fRdbValidator.validate(statement.getLeftValue(), columnName, true);
				if(errorCode != -1){
					String preference = "Preference.Validation.MismatchedDatabaseReference";
					String messageCode = "com.ibm.etools.mft.esql.lang.unresolvedPath";
					// The preference picks the severity: 2 when it asks for errors, otherwise 1.
					int severity = ((EsqlUtil.isValidationReportError(preference)) ? 2 : 1);
					fLangValidator.addBuildError(new ParseProblem(element.getIdString(),element, errorCode, new String[] {columnName},severity, messageCode));
					
				}
			}
		}
	}
	if(statement.getExpressionList() != null){
		fExpValidationVisitor.visitExpressionList(statement.getExpressionList());
	}
	
}
public void visit(DataRollbackStatement statement){
	visitStatement(statement);
	if(statement.getLeftValue() != null){
		statement.getLeftValue().accept(fExpValidationVisitor);
	}	
}

/**
 * Checks the shape of the UPDATE target before validating it. depth is the number of path
 * components after the first identifier. badLeftValue ensures at most one problem 40 per statement
 * however many checks fail. The assignments and WHERE clause are then validated in a temporary
 * scope holding the correlation name.
 */
public void visit(DataUpdateStatement statement){
	visitStatement(statement);
	boolean badLeftValue = false;
	
	int depth = 0;
	// Returns before any scope is opened, so nothing needs closing on this path.
	if(statement.getLeftValue() == null){
		return;
	}
	PathComponentList pathComponents = statement.getLeftValue().getTerms();
	if(pathComponents != null){
		depth = pathComponents.getSyntaxNodes().size();
	}
	
	
	// A bare identifier is accepted only when the validator considers it a reference.
	if(depth == 0){ //Just identifier used
		
		if(fLangValidator.isReference(statement.getLeftValue())==false){
			if(badLeftValue == false){
				badLeftValue = true;	
				fLangValidator.addBuildError(new ParseProblem(statement.getLeftValue().getIdString(),statement.getLeftValue(),40, 2));
			}
		}
	
	}else {
			
		// More than four path components are reported, but the checks below still run.
		if(depth > 4){
			
			if(badLeftValue == false){
				badLeftValue = true;
				fLangValidator.addBuildError(new ParseProblem(statement.getLeftValue().getIdString(),statement.getLeftValue(),40, 2));
			}
	
		}
		// The term naming the table is the first component or, when that one carries a path type,
		// the second. With no second component the term becomes null and is reported. For
		// Database.T, depth is 1 and the term is T, which passes. For Database.*, the name is *
		// with no expression, which is reported.
		PathElement secondTerm = (PathElement) pathComponents.getSyntaxNodes().get(0);
		if(secondTerm != null){
			if(secondTerm.getPathType() != null){
				secondTerm = null; //the first term carries a path type, so the second one is used
				if(depth > 1) secondTerm = (PathElement) pathComponents.getSyntaxNodes().get(1);
			}
		}
		if(secondTerm == null ){
			if(badLeftValue == false){
				badLeftValue = true;
				fLangValidator.addBuildError(new ParseProblem(statement.getLeftValue().getIdString(),statement.getLeftValue(),40, 2));
			}
			
		} else if(secondTerm != null){
			if(secondTerm.getPathType() != null){
				if(badLeftValue == false){
					badLeftValue = true;
					fLangValidator.addBuildError(new ParseProblem(statement.getLeftValue().getIdString(),statement.getLeftValue(),40, 2));
				}
					
			}
			// A name given by an expression is accepted. Otherwise the identifier must be present
			// and must not be the * wildcard.
			Identifier end = secondTerm.getElementName().getIdentifier();
			if(secondTerm.getElementName().getExpression() == null && (end == null || end.getIdentifier().equals("*"))){
				if(badLeftValue == false){
					badLeftValue = true;
					fLangValidator.addBuildError(new ParseProblem(statement.getLeftValue().getIdString(),statement.getLeftValue(),40, 2));
				}
			}
		}	

	}
	if(statement.getLeftValue() != null){
		statement.getLeftValue().accept(fExpValidationVisitor);
	}
	// Kept so the assignment list can be validated together with the updated table.
	LeftValue table = statement.getLeftValue();
	BlockScope blocks = SymboltableFactory.eINSTANCE.createBlockScope();
	// The scope is opened before the correlation is registered. The block object is the same
	// either way, so the correlation is visible to the SET list and the WHERE clause.
	fLangValidator.getSymbolTable().openScope(blocks);
	if(statement.getCorrelation() != null && blocks != null && statement.getCorrelation().getPath() != null){
		statement.getCorrelation().setRdbTable(statement.getLeftValue());
		blocks.getIdentifiers().putInScopeCorrelation(statement.getCorrelation(),true);
	}
	if(statement.getAssignmentList() != null){
		fExpValidationVisitor.visitUpdateAssignmentList(statement.getAssignmentList(), table);
	}
	if(statement.getWhereClause() != null){
		statement.getWhereClause().accept(fExpValidationVisitor);
	}
	// Closes the scope opened above; the early return at the top happens before that scope exists,
	// so it has none to close.
	fLangValidator.getSymbolTable().closeScope();
}
public void visit(DeclareStatement statement){
	visitStatement(statement);
	//add ident list to scope	
	if(fLangValidator.peekCurrentScope() != null){
		// Each identifier in the returned collection gets problem 41, as in the constant handling;
		// an empty result reports nothing.
		Collection result = fLangValidator.peekCurrentScope().getIdentifiers().putInScopeExpressionList(statement.getIdList());
		if(result.isEmpty() == false){
			Iterator it = result.iterator();
			while(it.hasNext()){
				Identifier element = (Identifier)it.next();
				fLangValidator.addBuildError(new ParseProblem(element.getIdString(),element,
														41,
														new String[] {element.getIdString()},
														2));
			}
		}	
	}
	
	// A shared DECLARE that also has an lval part is reported with 119, but its parts are still
	// validated below.
	if(statement.isShared() && statement.getLval() != null){
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
		119,2));
		
	}
	
	// The initial value is validated after the names were added, so the declared names are already
	// in scope while it is checked.
	if(statement.getExpression() != null){
		fExpValidationVisitor.visitSyntaxNode(statement.getExpression());
	}
	
	if(statement.getLval() != null){
		statement.getLval().accept(fExpValidationVisitor);
	}

}
/**
 * A handler must come before every other statement of its block. The scan runs from the start of
 * the block contents: reaching the handler itself means every earlier entry was also a handler, so
 * it is accepted. Any other statement found first gives problem 117. For example, BEGIN DECLARE
 * HANDLER...; DECLARE HANDLER...; SET ... accepts both handlers, while BEGIN SET ...; DECLARE
 * HANDLER ... reports the handler. This method does not call visitStatement, so handlers skip the
 * placement check and last-visited tracking.
 */
public void visit(DeclareHandlerStatement statement){
	if(statement.getBlockOpen() instanceof BlockOpenStatement){
		BlockOpenStatement blockOpen = (BlockOpenStatement)statement.getBlockOpen();
		int size = blockOpen.getBlockContents().size();
		for(int i=0;i<size;++i){
			if(blockOpen.getBlockContents().get(i) == statement){
				return;
			}
			if(!(blockOpen.getBlockContents().get(i) instanceof DeclareHandlerStatement)){
				fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				117,null,2));
				return;
			}
					
		}
	}
	// Reached when the block opener is not a BlockOpenStatement or the handler is not among its
	// contents.
	fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
	117,null,2));
	
}
public void visit(DeleteFieldStatement statement){
	visitStatement(statement);
	if(statement.getLeftValue() != null){
		statement.getLeftValue().accept(fExpValidationVisitor);
	}	
}
public void visit(DetachStatement statement){
	visitStatement(statement);
	if(statement.getLeftValue() != null){
		statement.getLeftValue().accept(fExpValidationVisitor);
	}	
}
/**
 * Closes the scope of the IF or the previous ELSEIF and opens a fresh one, then handles the
 * condition like any conditional block with the begin/end checks turned off, restoring the flag
 * afterwards.
 */
public void visit(ElseIfStatement statement){
	boolean verifyBeginEndScope = fVerifyBeginEndScope;
	fVerifyBeginEndScope = false;
	fLangValidator.getSymbolTable().closeScope();
	fLangValidator.getSymbolTable().openScope(SymboltableFactory.eINSTANCE.createBlockScope());
	visit((ConditionalBlock) statement);
	fVerifyBeginEndScope = verifyBeginEndScope;
	
}
/**
 * Like ELSEIF but with no condition: a fresh block scope replaces the previous branch's scope, and
 * the begin/end checks are off during visitStatement.
 */
public void visit(ElseStatement statement){
	boolean verifyBeginEndScope = fVerifyBeginEndScope;
	fVerifyBeginEndScope = false;
	fLangValidator.getSymbolTable().closeScope();
	fLangValidator.getSymbolTable().openScope(SymboltableFactory.eINSTANCE.createBlockScope());
	visitStatement(statement);
	fVerifyBeginEndScope = verifyBeginEndScope;
	if(!statement.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(statement);
	}
	
}
/**
 * Closes the scope left open by the CASE or by its last WHEN or ELSE. Unlike the other end
 * statements, no pairing check is made here.
 */
public void visit(EndCaseStatement statement){
	visitStatement(statement);
	fLangValidator.getSymbolTable().closeScope();
}
/**
 * After the block scope closes, a RoutineScope on top means this BEGIN...END was a routine body.
 * That routine scope is closed as well and fCurrentRoutine is cleared.
 */
public void visit(EndCompoundStatement statement){
	visitStatement(statement);
	fLangValidator.getSymbolTable().closeScope();
	Scope scope = fLangValidator.peekCurrentScope();
	if(scope instanceof RoutineScope){
		fLangValidator.getSymbolTable().closeScope();
		fCurrentRoutine = null;
	}
	if(fVerifyBeginEndScope){
		if(statement.getBlockOpen() == null ||
			 (! (statement.getBlockOpen() instanceof CompoundStatement))){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				109,
				2));		
		}
	}
	// Only runs when the END carries a label. A differing opening label is reported with 77 and
	// that label; an unlabelled opener is reported with the END label. For A: BEGIN ... END B, the
	// argument is A; for BEGIN ... END B, it is B; A: BEGIN ... END is skipped because END has no
	// label.
	if(statement.getLabel() != null &&
	   statement.getBlockOpen() != null){
		String openLabel =  ((CompoundStatement)statement.getBlockOpen()).getLabel();
		String closeLabel = statement.getLabel();
		if(openLabel != null && !openLabel.equals(closeLabel)){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
			 77,
			 new String[] {openLabel},
			 2));
		} else if(closeLabel != null && !closeLabel.equals(openLabel)){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
			 77,
			 new String[] {closeLabel},
			 2));
		}
	}
}

/**
 * Closes the loop scope and, when begin/end checks are on, reports 109 unless the opener is a FOR.
 */
public void visit(EndForStatement statement){
	visitStatement(statement);
	//leave new scope
	fLangValidator.getSymbolTable().closeScope();
	if(fVerifyBeginEndScope){
		if(statement.getBlockOpen() == null ||
			 (! (statement.getBlockOpen() instanceof ForStatement))){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				109,
				2));
		}
	}
}
/**
 * Closes the branch scope and reports 109 unless the opener is an IF; ELSE and ELSEIF have already
 * swapped scopes, so only the last branch's scope remains here.
 */
public void visit(EndIfStatement statement){
	visitStatement(statement);
	//leave new scope
	fLangValidator.getSymbolTable().closeScope();
	if(fVerifyBeginEndScope){
		if(statement.getBlockOpen() == null ||
			 (! (statement.getBlockOpen() instanceof IfStatement))){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				109,
				2));
			
		}
	}
	
}
/**
 * Same close and pairing check as the other end statements, followed by the label comparison
 * described for END of a compound statement, applied to LOOP labels.
 */
public void visit(EndLoopStatement statement){
	visitStatement(statement);
	//leave new scope
	fLangValidator.getSymbolTable().closeScope();
	if(fVerifyBeginEndScope){
		if(statement.getBlockOpen() == null ||
			 (! (statement.getBlockOpen() instanceof LoopStatement))){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				109,
				2));
		}
	}

	if(statement.getLabel() != null &&
				statement.getBlockOpen() != null){
				String openLabel =  ((LoopStatement)statement.getBlockOpen()).getLabel();
				String closeLabel = statement.getLabel();
				if(openLabel != null && !openLabel.equals(closeLabel)){
					ParseProblem problem = new ParseProblem(statement.getIdString(),statement,
					 77,
					 new String[] {openLabel},
					 2);
					fLangValidator.addBuildError(problem);
				} else if(closeLabel != null && !closeLabel.equals(openLabel)){
					
					ParseProblem problem = new ParseProblem(statement.getIdString(),statement,
					 77,
					 new String[] {closeLabel},
					 2);
					fLangValidator.addBuildError(problem);
				}
			}

}
/**
 * Closes the module scope opened by visit(ModuleStatement) and reports 109 unless the opener is a
 * MODULE.
 */
public void visit(EndModuleStatement statement){
	visitStatement(statement);
	//leave new scope
	fLangValidator.getSymbolTable().closeScope();
	if(fVerifyBeginEndScope){
		if(statement.getBlockOpen() == null ||
			 (! (statement.getBlockOpen() instanceof ModuleStatement))){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				109,
				2));
		}
	}
	
}
/**
 * The UNTIL expression is validated before the loop scope closes, so names declared inside the
 * loop body still resolve in it.
 */
public void visit(EndRepeatStatement statement){
	visitStatement(statement);
	if(statement.getExpression() != null){
		statement.getExpression().accept(fExpValidationVisitor);
	}
	//leave new scope
	fLangValidator.getSymbolTable().closeScope();
	if(fVerifyBeginEndScope){
		if(statement.getBlockOpen() == null ||
			 (! (statement.getBlockOpen() instanceof RepeatStatement))){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				109,
				2));
		}
	}
	if(statement.getLabel() != null &&
				statement.getBlockOpen() != null){
				String openLabel =  ((RepeatStatement)statement.getBlockOpen()).getLabel();
				String closeLabel = statement.getLabel();
				if(openLabel != null && !openLabel.equals(closeLabel)){
					fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
					 77,
					 new String[] {openLabel},
					 2));
				} else if(closeLabel != null && !closeLabel.equals(openLabel)){
					
					fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
					 77,
					 new String[] {closeLabel},
					 2));
				}
			}
		
}
/**
 * Closes the loop scope, checks that the opener is a WHILE, and compares labels under the same
 * rule as the other labelled end statements.
 */
public void visit(EndWhileStatement statement){
	visitStatement(statement);
	//leave new scope
	fLangValidator.getSymbolTable().closeScope();
	if(fVerifyBeginEndScope){
		if(statement.getBlockOpen() == null ||
			 (! (statement.getBlockOpen() instanceof WhileStatement))){
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
				109,
				2));
		}
	}
	if(statement.getLabel() != null &&
				statement.getBlockOpen() != null){
				String openLabel =  ((WhileStatement)statement.getBlockOpen()).getLabel();
				String closeLabel = statement.getLabel();
				if(openLabel != null && !openLabel.equals(closeLabel)){
					fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
					 77,
					 new String[] {openLabel},
					 2));
				} else if(closeLabel != null && !closeLabel.equals(openLabel)){
					
					fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
					 77,
					 new String[] {closeLabel},
					 2));
				}
			}
		
}
/**
 * Only recorded as the last visited statement, with no placement check. A later SCHEMA or PATH
 * still sees that something came before it.
 */
public void visit(ErrorInStatement statement){
	fLastVisitedStatement = statement;
}
/**
 * The target is validated with the target flag set. If the value is a plain left value naming a
 * parameter declared OUT, problem 57 is reported and the method returns without validating the
 * value or the extra assignments. For example, SET x = p; where p is an OUT parameter reports p.
 */
public void visit(EsqlAssignmentStatement statement){
	visitStatement(statement);
	if(statement.getLeftValue() != null){
		this.setTargetLeftValue(true);
		statement.getLeftValue().accept(fExpValidationVisitor);
		this.setTargetLeftValue(false);
	}
	Expression expression = statement.getExpression();
	
	if(expression instanceof LeftValue){
	    try{
	        // A node that is not a ParamDecl throws ClassCastException, which is swallowed so
	        // validation of the value continues normally.
	        Object obj = fLangValidator.getNodeByIdentifier(((LeftValue)expression).getIdentifier().getIdentifier());
			ParamDecl node = (ParamDecl)obj;
			// The mode keyword is compared with OUT ignoring case, so out and Out match too.
			if(node != null && node.getMode() != null && node.getMode().getKeyWord().equalsIgnoreCase("OUT")){ //$NON-NLS-1$ 
			    fLangValidator.addBuildError(new ParseProblem(expression.getIdString(),expression,
															  57,
															  2));
                return;
			}
	    }catch(ClassCastException e){
			//squash
	    }
	}
	if(expression != null){
		expression.accept(fExpValidationVisitor);
	}
	// Each extra assignment is validated on its own; a non-AssignmentExpression element is logged
	// and the loop moves on.
	if(statement.getAssignments() != null){
		Iterator it = statement.getAssignments().iterator();
		while(it.hasNext()){
			try{
				AssignmentExpression expr = (AssignmentExpression) it.next();
				expr.accept(fExpValidationVisitor);
			}catch(ClassCastException cc){
				EsqlUtil.logError(cc);
			}
		}
		
	}
	
	
}
/**
 * Only placement and block checks plus registration of the function's in-scope locals; no scope is
 * opened here.
 */
public void visit(EsqlFunction function) {
	visitStatement((Statement)function);
	if(!function.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier((Statement)function);
	}
	
}
/**
 * Each entry of the main list is visited as an EsqlFunction with this visitor. The catch sits
 * outside the loop, so the first entry that is not a function is logged and the entries after it
 * are skipped.
 */
public void visit(EsqlNodeModule module){
	visitStatement((Statement)module);	
	if(module.getMain() != null){
		try{
			Iterator iter = module.getMain().iterator();
			while(iter.hasNext()){
				EsqlFunction function = (EsqlFunction)iter.next();
				function.accept(this);
			}
		}catch(ClassCastException cce){
			EsqlUtil.logError(cce);
		}
	}
	
}
/**
 * Like the function case: placement and block checks, then registration of in-scope locals when a
 * scope is open.
 */
public void visit(EsqlProcedure procedure){
	visitStatement(procedure);
	if(!procedure.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(procedure);
	}
}
public void visit(EsqlSchema schema){
}
public void visit(EvalStatement statement){
	visitStatement(statement);
	if(statement.getExpression() != null){
		statement.getExpression().accept(fExpValidationVisitor);
	}
	
}
/**
 * The database expression is validated only when its EClass is exactly LeftValue; subclasses and
 * other expression kinds are skipped. The INTO target is validated with the target flag set and
 * then reset.
 */
public void visit(ExternalProcedureCall call){
	visitStatement(call);
	if(call.getSchemaExpression() != null){
		call.getSchemaExpression().accept(fExpValidationVisitor);
	}
	if(call.getUdrCall() != null){
		call.getUdrCall().accept(fExpValidationVisitor);
	}
	if(call.getDatabaseExpression() != null &&
			call.getDatabaseExpression().eClass() == EsqlexpressionPackage.eINSTANCE.getLeftValue()	){
		call.getDatabaseExpression().accept(fExpValidationVisitor);
	}
	if(call.getIntoLeftValue() != null){
		this.setTargetLeftValue(true);
		call.getIntoLeftValue().accept(fExpValidationVisitor);
		this.setTargetLeftValue(false);
	}
}
/**
 * The loop scope, when opened by the conditional block handling, is on top before the source is
 * validated. The loop variable is then put into that scope so the body can see it. The key is the
 * identifier text, and put replaces any entry of the same name without a duplicate report.
 */
public void visit(ForStatement statement){
	visit((ConditionalBlock) statement);
	if( statement.getLeftValue() != null ){
		statement.getLeftValue().accept(fExpValidationVisitor);
	}
	if(fLangValidator.peekCurrentScope() != null){
		fLangValidator.peekCurrentScope().getIdentifiers().put(statement.getIdentifier().getIdentifier(),statement.getIdentifier());
	}
}
public void visit(IfStatement statement){
	visit((ConditionalBlock) statement);	
}
/**
 * The label must already be reachable through getNodeByLabel; otherwise 77 is reported with the
 * label.
 */
public void visit(IterateStatement statement){
	visit((Branch) statement);
	if(statement.getLabel() != null){
		Object result = fLangValidator.getNodeByLabel(statement.getLabel());
		if(result == null){
			ParseProblem problem = new ParseProblem(statement.getLabel(),statement,
			 77,
			 new String[] {statement.getLabel()},
			 2);
			fLangValidator.addBuildError(problem);
		}
	}
}
/**
 * Same label rule as ITERATE: an unreachable label gives 77.
 */
public void visit(LeaveStatement statement){
	visit((Branch) statement);
	if(statement.getLabel() != null){
		Object result = fLangValidator.getNodeByLabel(statement.getLabel());
		if(result == null){
			ParseProblem problem = new ParseProblem(statement.getLabel(),statement,
			 77,
			 new String[] {statement.getLabel()},
			 2);
			fLangValidator.addBuildError(problem);
		}
	}
}
/**
 * Validates the value list and the option when present.
 */
public void visit(LogStatement statement){
	visitStatement(statement);
	if(statement.getExpressionList() != null){
		fExpValidationVisitor.visitExpressionList(statement.getExpressionList());
	}
	if(statement.getOption() != null){
		statement.getOption().accept(fExpValidationVisitor);
	}
}
/**
 * Label rule shared with REPEAT and WHILE. A label already known gives 114. A new label is stored
 * in the scope on top, which is the loop's own scope when the conditional block handling opened
 * one.
 */
public void visit(LoopStatement statement){
	visit((ConditionalBlock) statement);
	if(statement.getLabel() != null){
		Object result = fLangValidator.getNodeByLabel(statement.getLabel());
		if(result != null){
			fLangValidator.addBuildError(new ParseProblem(statement.getLabel(),statement,
				114,
				new String[] {statement.getLabel()},
				2));
		} else {
			fLangValidator.peekCurrentScope().getLabels().put(statement.getLabel(),statement.getLabel());
		}
	}
}
/**
 * The scope kind follows the module kind: compute or database, with filter as the fallback. The
 * module name is recorded in the file-level scope when that scope is on top. The new scope opens
 * after visitStatement, so placement is checked at the enclosing level. visit(EndModuleStatement)
 * closes it.
 */
public void visit(ModuleStatement statement){
	visitStatement(statement);
	ModuleScope scope = null;
	if(statement.isComputeModule()){
		scope = SymboltableFactory.eINSTANCE.createComputeModuleScope();
	} else if(statement.isDatabaseModule()){
		scope = SymboltableFactory.eINSTANCE.createDatabaseModuleScope();
	} else {
		scope = SymboltableFactory.eINSTANCE.createFilterModuleScope();
	}
	Identifier mName = statement.getModuleName();
	String name = mName.getIdentifier();
	scope.setModuleName(name);
	// A module without a main function is reported with severity 1 rather than the 2 used
	// elsewhere in this class.
	if( statement.hasMainFunction() == false ){
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement.getModuleName(),
		122,
		new String[] { statement.getModuleName().getIdentifier() },
		1));
	}
	if(fLangValidator.peekCurrentScope() instanceof ResourceScope){
		((ResourceScope)fLangValidator.peekCurrentScope()).getModulesIdentifiers().put(name,mName);
	}
	fLangValidator.getSymbolTable().openScope(scope);
	if(!statement.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(statement);
	}
	
}
/**
 * The modifier goes through visitSyntaxNode rather than accept.
 */
public void visit(MoveStatement statement) {
	visitStatement(statement);
	if(statement.getDestination() != null){
		statement.getDestination().accept(fExpValidationVisitor);
	}

	if(statement.getModifier() != null){
		fExpValidationVisitor.visitSyntaxNode(statement.getModifier());
	}

}
/**
 * Validates the arguments, the database expression and the SQL text expression when present.
 */
public void visit(PassthruStatement statement){
	visitStatement(statement);
	if(statement.getArguments() != null){
		fExpValidationVisitor.visitExpressionList(statement.getArguments());
	}
	if(statement.getDatabaseExpression() != null){
		statement.getDatabaseExpression().accept(fExpValidationVisitor);
	}
	if(statement.getSqlStatement() != null){
		statement.getSqlStatement().accept(fExpValidationVisitor);
	}
}
/**
 * A PATH is accepted only once, and only as the first visited statement or right after SCHEMA;
 * anything else gives 93. SCHEMA a; PATH b; passes, while DECLARE ...; PATH b; and a second PATH
 * are reported. A rejected PATH skips visitStatement, so it does not become the last visited
 * statement.
 */
public void visit(PathStatement statement){
	if( !fHasPathStatement ) {
		if( fLastVisitedStatement == null ||
			fLastVisitedStatement instanceof SchemaStatement) {
			visitStatement(statement);
			fHasPathStatement = true;
			if(statement.getPathList() != null){
				fExpValidationVisitor.visit(statement.getPathList());
			}
		} else {
			fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,93, null, 2));	
		}
	} else {
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,93, null, 2));
	}
}
/**
 * The INTO target is validated with the target flag set, after the call and its expression.
 */
public void visit(ProcedureCallStatement statement){
	visitStatement(statement);
	if(statement.getUdrCall() != null){
		statement.getUdrCall().accept(fExpValidationVisitor);
	}
	if(statement.getExpression() != null){
		statement.getExpression().accept(fExpValidationVisitor);
	}
	if(statement.getIntoLeftValue() != null){
		this.setTargetLeftValue(true);
		statement.getIntoLeftValue().accept(fExpValidationVisitor);
		this.setTargetLeftValue(false);
	}
	
}
/**
 * Validates each present part of the PROPAGATE with the expression visitor.
 */
public void visit(PropagateStatement statement){
	visitStatement(statement);
	if(statement.getTerminal() != null){
		statement.getTerminal().accept(fExpValidationVisitor);
	}
	if(statement.getLabel() != null){
		statement.getLabel().accept(fExpValidationVisitor);
	}
	if(statement.getMessage() != null){
		statement.getMessage().accept(fExpValidationVisitor);
	}
	if(statement.getControl() != null){
		statement.getControl().accept(fExpValidationVisitor);
	}
	
}
/**
 * Same label rule as LOOP: a known label gives 114, and a new one is stored in the scope on top.
 */
public void visit(RepeatStatement statement){
	visit((ConditionalBlock) statement);	
	if(statement.getLabel() != null){
		Object result = fLangValidator.getNodeByLabel(statement.getLabel());
		if(result != null){
			fLangValidator.addBuildError(new ParseProblem(statement.getLabel(),statement,
				114,
				new String[] {statement.getLabel()},
				2));
		} else {
			fLangValidator.peekCurrentScope().getLabels().put(statement.getLabel(),statement.getLabel());
		}
	}
	
}
/**
 * As with Branch, the target goes to this visitor while the returned expression goes to the
 * expression visitor.
 */
public void visit(ReturnStatement statement){
	visitStatement(statement);
	if(statement.getBranchTarget() != null){
		statement.getBranchTarget().accept(this);
	}
	if(statement.getExpression() != null){
		statement.getExpression().accept(fExpValidationVisitor);
	}	
}
/**
 * Accepted only when no SCHEMA was seen and nothing has been visited yet; comments do not count,
 * since they are not recorded. The declared name is compared, ignoring case, with the schema
 * derived from the file being validated, and a mismatch gives 89. A SCHEMA with no name leaves
 * fCurrentSchemaName null and skips the comparison.
 */
public void visit(SchemaStatement statement){
	if(fHasSchemaStatement || fLastVisitedStatement != null ) {
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,93, null, 2));
	} else {
		visitStatement(statement);
		fHasSchemaStatement = true;
		String currentSchema = EsqlUtil.formSchemaString(fLangValidator.getValidationFile());
		fCurrentSchemaName = statement.getSchema() == null ? null : statement.getSchema().getIdString();
		if(currentSchema != null && fCurrentSchemaName != null && 
				!currentSchema.equalsIgnoreCase(fCurrentSchemaName)){
			fLangValidator.addBuildError(new ParseProblem(statement.getSchema().getIdString(),statement.getSchema(),
					89, 
					new String[] {fCurrentSchemaName},
					2));
		}
	}
	
}

/**
 * Common first step of most visit methods. It checks placement, closes the routine scope when a
 * direct non-compound child of the current routine is reached, and records the last visited
 * statement. For block-opening statements, it also checks the block contents.
 */
public void visitStatement(Statement visitedStatement) {
	
	verifiedIfStatementIsAllowed(visitedStatement);
    // Compound statements are excluded, so a BEGIN...END routine body keeps the routine scope open
    // until visit(EndCompoundStatement) closes it.
    if(fCurrentRoutine != null && 
		( !(visitedStatement instanceof CompoundStatement) ) ){
		
		if(fCurrentRoutine == visitedStatement.getBlockOpen()){
			fLangValidator.getSymbolTable().closeScope();
			fCurrentRoutine = null;
		}
    }
	// Set after the placement check but before the block checks; the SCHEMA and PATH ordering
	// checks read it.
	fLastVisitedStatement = visitedStatement;
    try{
        // The cast fails for statements that do not open a block. The exception is swallowed, so
        // the checks below run only for block openers.
        BlockOpenStatement blockOpenStatement = (BlockOpenStatement) visitedStatement;
		if(fVerifyBeginEndScope){
			
		int blockContentSize = blockOpenStatement.getBlockContents().size();
		
		// A routine with no contents and no external name gets 107. Routines never get the
		// closing-statement check, since a body-less external routine has no END.
		if(blockOpenStatement instanceof UserDefinedRoutineStatement){
			if(blockContentSize == 0 && 
				 (((UserDefinedRoutineStatement)blockOpenStatement).getExternalName() == null)){
				fLangValidator.addBuildError(new ParseProblem(visitedStatement.getIdString(),visitedStatement,
																													107,
																													null,
																													2));
					
			}
		} else if (blockContentSize == 0 || 
			 (blockOpenStatement.getBlockContents().get(blockContentSize - 1) instanceof BlockCloseStatement) == false) {
				fLangValidator.addBuildError(new ParseProblem(visitedStatement.getIdString(),visitedStatement,
																													106,
																													null,
																													2));
		} 
		}		
			
		}catch(ClassCastException cc){
        	//squash
     }
}
/**
 * Handled as a branch first, then each qualifier clause that is present is validated.
 */
public void visit(ThrowStatement statement){
	visit((Branch) statement);
	if(statement.getException() != null){
		statement.getException().accept(fExpValidationVisitor);
	}
	if(statement.getFirstQualifierClause() != null){
		statement.getFirstQualifierClause().accept(fExpValidationVisitor);
	}
	if(statement.getForthQualifierClause() != null){
		statement.getForthQualifierClause().accept(fExpValidationVisitor);
	}
	if(statement.getSecondQualifierClause() != null){
		statement.getSecondQualifierClause().accept(fExpValidationVisitor);
	}
	if(statement.getThirdQualifierClause() != null){
		statement.getThirdQualifierClause().accept(fExpValidationVisitor);
	}
	
}
/**
 * The routine handling runs first, while the enclosing scope is still on top, so the name lands in
 * the module or file scope. A function scope opens only when there is no external name, and the
 * routine becomes fCurrentRoutine so visitStatement or END can close that scope. An invalid
 * external-name declaration gives 47.
 */
public void visit(UserDefinedFunctionStatement statement){
	visit((UserDefinedRoutineStatement) statement);
	if(statement.getExternalName() == null){
		fCurrentRoutine = statement;
		fLangValidator.getSymbolTable().openScope(SymboltableFactory.eINSTANCE.createFunctionScope());
	}
	
	if(!fLangValidator.isValidRoutineExternalNameDeclaration(statement)){
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
																											47,
																											null,
																											2));
	}
	if(!statement.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(statement);
	}
}
/**
 * Same sequence as for functions, but with a procedure scope.
 */
public void visit(UserDefinedProcedureStatement statement){
	visit((UserDefinedRoutineStatement) statement);
	if(statement.getExternalName() == null){
		fCurrentRoutine = statement;
		fLangValidator.getSymbolTable().openScope(SymboltableFactory.eINSTANCE.createProcedureScope());
	}
	if(!fLangValidator.isValidRoutineExternalNameDeclaration(statement)){
		fLangValidator.addBuildError(new ParseProblem(statement.getIdString(),statement,
																											47,
																											null,
																											2));
	}
	if(!statement.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(statement);
	}
}
/**
 * Validates the signature and registers the routine name in the enclosing scope. In a module, a
 * name already present gives 59. At file level, the name is stored without a duplicate check, and
 * the method stops early when the external-name declaration is invalid. For LANGUAGE JAVA
 * routines, it composes a Java symbol for the external name and publishes it, or reports 120 when
 * none can be composed.
 */
public void visit(UserDefinedRoutineStatement statement){
	visitStatement(statement);	
	RoutineSignature routineSignature = statement.getRoutineSignature();
	if(routineSignature != null){
		routineSignature.accept(fExpValidationVisitor);
	}
	String routineName = routineSignature.getRoutineIdentifier().getIdentifier();
	Scope scope = 	fLangValidator.peekCurrentScope();
	if(scope instanceof ModuleScope){
		if(((ModuleScope)scope).getRoutinesIdentifiers().get(routineName) != null){
			fLangValidator.addBuildError(new ParseProblem(routineName,statement,
			 59,
			 new String[] {routineName},
			 2));
		} else {
			((ModuleScope)scope).getRoutinesIdentifiers().put(routineName,statement);
		}
	} else if(scope instanceof ResourceScope){
		((ResourceScope)scope).getRoutinesIdentifiers().put(routineName,statement);
		if(!fLangValidator.isValidRoutineExternalNameDeclaration(statement)){
			return;
		}
	}
	
	
	if(statement.getRoutineSignature() != null && statement.getRoutineSignature().getLanguage() != null && statement.getRoutineSignature().getLanguage().getKeyWord().equalsIgnoreCase("JAVA" ))
	{
		// Compose the java symbol of the external routine; an error is reported if it cannot be composed
	
		String [] argSymbols = new String[routineSignature.getArgumentCount()];
		boolean isStatic = false;
		
		for (int i = 0; i < routineSignature.getArgumentCount(); i++)
		{
			ParamDecl decl = (ParamDecl)routineSignature.getArguments().getSyntaxNodes().get(i);
			KeyWord type = decl.getParamType() == null ? decl.getConstantType() : decl.getParamType();
			// Any REFERENCE argument without a type list switches to composing a class symbol
			// instead of a method symbol.
			if(type.getKeyWord().equalsIgnoreCase("REFERENCE") && decl.getTypeList() == null){
				isStatic = true;
			}
			
			// Each argument becomes MODE TYPE in upper case, with IN as the default mode. An INOUT
			// integer argument gives INOUT INTEGER, and an argument with no mode and type char
			// gives IN CHAR.
			argSymbols[i] = ((decl.getMode() == null) ? "IN" : decl.getMode().getKeyWord().toUpperCase()) + " " + type.getKeyWord().toUpperCase(); //$NON-NLS-2$
		}
		
		// The external name is the first identifier of the first symbolic constant list, so a JAVA
		// routine is expected to carry an external name here.
		String routineExternalName = ((Identifier)((SymbolicConstantList)statement.getExternalName().getSyntaxNodes().get(0)).getSyntaxNodes().get(0)).getIdentifier();

		// Null when the signature has no return type, which is passed on to the method-symbol
		// composition.
		String returnSymbol = routineSignature.getReturnType() == null ? null : routineSignature.getReturnType().getKeyWord().toUpperCase();
		String javaExternalName = null;
		if(isStatic){
			// Only the part before the last dot is used as the class name. For a.b.C.m, the class
			// is a.b.C. A name with no dot, or one starting with a dot, leaves javaExternalName
			// null and leads to problem 120.
			int lastDot = routineExternalName.lastIndexOf('.');
			String className = routineExternalName;
			if(lastDot > 0){
				className = routineExternalName.substring(0,lastDot);
				javaExternalName = ClassProtocolHelper.getInstance().composeJavaClassSymbol(className);
			}
		} else {
			javaExternalName = ClassProtocolHelper.getInstance().composeJavaMethodSymbolFromEsql(routineExternalName, argSymbols, returnSymbol);
		}	

//		Add the public symbol only if javaExternalName could be composed
		if(javaExternalName != null){
			// The symbol spans from the routine name to the end of the routine. Its line number is
			// computed from the name's start offset, and it is tied to the routine's schema-scoped
			// subroutine symbol.
			EsqlPublicSymbol symbol = new EsqlPublicSymbol(javaExternalName,
					routineSignature.getRoutineIdentifier().getStartOffset(), 
					statement.getRoutineStopOffset(),
					EsqlUtil.getLineNumber(fLangValidator.fDocument,routineSignature.getRoutineIdentifier().getStartOffset()),
					EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(fLangValidator.fSchemaName, routineName),
					"");
			fLangValidator.getPublicSymbols().add(symbol);
		} else {
			fLangValidator.addBuildError(new ParseProblem(routineName,statement,120,new String[] { routineName }, 2));
		}
	}
}
/**
 * Same label rule as LOOP and REPEAT.
 */
public void visit(WhileStatement statement){
	visit((ConditionalBlock) statement);
	if(statement.getLabel() != null){
		Object result = fLangValidator.getNodeByLabel(statement.getLabel());
		if(result != null){
			fLangValidator.addBuildError(new ParseProblem(statement.getLabel(),statement,
				114,
				new String[] {statement.getLabel()},
				2));
		} else {
			fLangValidator.peekCurrentScope().getLabels().put(statement.getLabel(),statement.getLabel());
		}
	}
	
}
/**
 * Shared by IF, ELSEIF, CASE, FOR, LOOP, REPEAT and WHILE. The condition is validated before any
 * new scope opens, so it sees only enclosing names. A block scope opens only when the contents end
 * with a BlockCloseStatement, matching the scope the end statement will close. In-scope locals are
 * then registered against the scope on top.
 */
public void visit(ConditionalBlock statement) {
	visitStatement(statement);
	if(statement.getCondition() != null){
		statement.getCondition().accept(fExpValidationVisitor);	
	}
	int blockContentSize = statement.getBlockContents().size();
	if(blockContentSize > 0 && (statement.getBlockContents().get(blockContentSize - 1) instanceof BlockCloseStatement)){
		fLangValidator.getSymbolTable().openScope(SymboltableFactory.eINSTANCE.createBlockScope());
	}
	if(!statement.getInScopeLocalVariables().isEmpty() &&
	    fLangValidator.peekCurrentScope() != null){
	    fLangValidator.addInScopeLocalIdentifier(statement);
	}
}
}
