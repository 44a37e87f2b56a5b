/*
 * Builds a stack of nested scopes in the shared EsqlContentAssistSymbolTable while an ESQL file's
 * statements are visited, so content assist can see which names are in reach. Each opening
 * statement pushes a scope and its matching End statement pops it, so visits must arrive in source
 * order. Declarations, constants and FOR variables go into whichever scope is on top. The
 * StatementList visit needs a ResourceScope on top of the stack and registers top-level routines
 * and constants there; module visits register their own routines and constants before the module
 * body is visited.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.builder.symboltable.BlockScope;
import com.ibm.etools.esql.lang.builder.symboltable.ModuleScope;
import com.ibm.etools.esql.lang.builder.symboltable.ResourceScope;
import com.ibm.etools.esql.lang.builder.symboltable.RoutineScope;
import com.ibm.etools.esql.lang.builder.symboltable.Scope;
import com.ibm.etools.esql.lang.builder.symboltable.SymboltableFactory;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.RoutineSignature;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.CaseStatement;
import com.ibm.etools.esql.lang.esqllang.CompoundStatement;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EndCaseStatement;
import com.ibm.etools.esql.lang.esqllang.EndCompoundStatement;
import com.ibm.etools.esql.lang.esqllang.EndForStatement;
import com.ibm.etools.esql.lang.esqllang.EndIfStatement;
import com.ibm.etools.esql.lang.esqllang.EndLoopStatement;
import com.ibm.etools.esql.lang.esqllang.EndModuleStatement;
import com.ibm.etools.esql.lang.esqllang.EndRepeatStatement;
import com.ibm.etools.esql.lang.esqllang.EndWhileStatement;
import com.ibm.etools.esql.lang.esqllang.ForStatement;
import com.ibm.etools.esql.lang.esqllang.IfStatement;
import com.ibm.etools.esql.lang.esqllang.LoopStatement;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.RepeatStatement;
import com.ibm.etools.esql.lang.esqllang.ReturnStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqllang.WhileStatement;
import com.ibm.etools.model.gplang.ConditionalBlock;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

public class EsqlContentAssistVisitor extends AbstractStatementVisitor{
    
    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The symbol table is supplied by the caller and shared; this visitor only pushes, pops and
     * peeks its scope stack.
     */
    private EsqlContentAssistSymbolTable caSymbolTable;

    public EsqlContentAssistVisitor(EsqlContentAssistSymbolTable caSymbolTable)
    {
        this.caSymbolTable = caSymbolTable;
    }
    
    /**
     * A DECLARE lands in the innermost open scope, whether that is a block, routine, module or
     * resource scope.
     */
    public void visit(DeclareStatement node)
    {
        Scope scope = caSymbolTable.peekScope();
        scope.getIdentifiers().put(node);
    }

    /**
     * Shared handler for LOOP, REPEAT, CASE, FOR, IF and WHILE, whose visits cast to
     * ConditionalBlock to reach it. The label is stored in the new block's own scope, so it is
     * visible only until the matching End statement pops that scope.
     */
    public void visit(ConditionalBlock node)
    {
        BlockScope blockScope = 
            SymboltableFactory.eINSTANCE.createBlockScope();
        caSymbolTable.openScope(blockScope);
        if (node.getLabel() != null)
        {
            blockScope.getLabels().put(node.getLabel(), node);
        }
    }
    
    public void visit(LoopStatement node)
    {
        // The cast selects the ConditionalBlock overload at compile time; without it this call
        // would recurse into itself.
        visit((ConditionalBlock)node);
    }
    
    public void visit(EndLoopStatement node)
    {
        caSymbolTable.closeScope();
    }
    
    public void visit(RepeatStatement node)
    {
        visit((ConditionalBlock)node);
    }
    
    public void visit(EndRepeatStatement node)
    {
        caSymbolTable.closeScope();
    }
    
    public void visit(CaseStatement node)
    {
        visit((ConditionalBlock)node);
    }
    
    public void visit(EndCaseStatement node)
    {
        caSymbolTable.closeScope();
    }
    
    public void visit(ForStatement node)
    {
        visit((ConditionalBlock)node);
        // Peeking after the block is opened puts the loop variable into the FOR's own scope, so it
        // disappears at END FOR; reversing these steps would leak it into the enclosing scope.
        Scope scope = caSymbolTable.peekScope();
        scope.getIdentifiers().put(node.getIdentifier().getIdentifier(), node.getIdentifier());
    }
    
    public void visit(EndForStatement node)
    {
        caSymbolTable.closeScope();
    }
    
    public void visit(IfStatement node)
    {
        visit((ConditionalBlock)node);
    }
    
    public void visit(EndIfStatement node)
    {
        caSymbolTable.closeScope();
    }
    
    public void visit(WhileStatement node)
    {
        visit((ConditionalBlock)node);
    }
    
    public void visit(EndWhileStatement node)
    {
        caSymbolTable.closeScope();
    }
    
    public void visit(ConstantDefinitionStatement node)
    {
        Scope scope = caSymbolTable.peekScope();
        scope.getConstants().put(node);
    }
    
    /**
     * Besides adding the parameters, this pushes the routine scope. Every argument node is cast to
     * ParamDecl; parameters without an identifier are skipped, and the rest are keyed by name, so
     * a duplicate name goes to whatever put does with an existing key. The scope is pushed only
     * after it is filled.
     */
    private void addIdentifiers(UserDefinedRoutineStatement node, RoutineScope routineScope) {
        RoutineSignature routineSignature = node.getRoutineSignature();
        ExpressionList expList = routineSignature.getArguments();
        if (expList != null) {
            int count = expList.getSyntaxNodes().size();
            for (int i = 0; i < count; i++) {
                ParamDecl paramDecl = (ParamDecl)expList.getSyntaxNodes().get(i);
                Identifier id = paramDecl.getIdentifier();
                if (id != null) {
                    routineScope.getIdentifiers().put(id.getIdentifier(), paramDecl);
                }
            }
        }
        caSymbolTable.openScope(routineScope);
    }
    
    public void visit(UserDefinedFunctionStatement node)
    {
    	RoutineScope routineScope = 
    		SymboltableFactory.eINSTANCE.createFunctionScope();
    	addIdentifiers(node, routineScope);
    }

    public void visit(UserDefinedProcedureStatement node)
    {
    	RoutineScope routineScope = 
    		SymboltableFactory.eINSTANCE.createProcedureScope();
    	addIdentifiers(node, routineScope);
    }
    
    public void visit(ModuleStatement node)
    {
        Identifier identifier;
        ModuleScope moduleScope;
        // Only compute, database and filter modules get a scope; any other kind returns without
        // pushing anything.
        if (node.isComputeModule()) {
            moduleScope =
                SymboltableFactory.eINSTANCE.createComputeModuleScope();            
        }
        else if (node.isDatabaseModule()) {
            moduleScope =
                SymboltableFactory.eINSTANCE.createDatabaseModuleScope();
        }
        else if (node.isFilterModule()) {
            moduleScope =
                SymboltableFactory.eINSTANCE.createFilterModuleScope();
        }
        else {
            return;
        }

        identifier = node.getModuleName();
        String moduleName = identifier.getIdentifier();
        moduleScope.setModuleName(moduleName);
        caSymbolTable.openScope(moduleScope);
        // Only the direct contents of the module body are scanned, and each routine and constant
        // is registered regardless of where it appears in the body.
        EList statements = node.getBlockContents();
        for (int i = 0; i < statements.size(); i++)
        {
            Object obj = statements.get(i);
            if (obj instanceof UserDefinedFunctionStatement)
            {
                moduleScope.getRoutines().add(
                    (UserDefinedFunctionStatement)obj);
            }
            else if (obj instanceof UserDefinedProcedureStatement)
            {
                moduleScope.getRoutines().add(
                    (UserDefinedProcedureStatement)obj);
            }
            else if (obj instanceof ConstantDefinitionStatement)
            {
                moduleScope.getConstants().put(
                    (ConstantDefinitionStatement)obj);
            }
        }
    }
    
    public void visit(EndModuleStatement node)
    {
        caSymbolTable.closeScope();
    }
    
    public void visit(CompoundStatement node)
    {
        BlockScope blockScope = 
            SymboltableFactory.eINSTANCE.createBlockScope();
        caSymbolTable.openScope(blockScope);
        if (node.getLabel() != null)
        {
            blockScope.getLabels().put(node.getLabel(), node);
        }
    }
    
    /**
     * Pops the compound's block scope. If a RoutineScope is then on top, this compound was a
     * routine body, so that scope is popped too. Example: for FUNCTION f(a) BEGIN ... END the
     * stack [resource, module, function, block] becomes [resource, module].
     */
    public void visit(EndCompoundStatement node)
    {
        caSymbolTable.closeScope();
        Scope currentScope = caSymbolTable.peekScope();
        if (currentScope instanceof RoutineScope) {
            caSymbolTable.closeScope();
        }
    }

    /**
     * Returns false only when it pops a RoutineScope. It returns true without popping for a
     * CompoundStatement or ReturnStatement, whose routine scope stays open for the compound's end
     * to close, and also when the top scope is not a routine.
     */
    public boolean closeRoutineScope(SyntaxNode node)
    {
        if ((node instanceof CompoundStatement) 
         || (node instanceof ReturnStatement)) {
            return true;
        }
        Scope currentScope = caSymbolTable.peekScope();
        if (currentScope instanceof RoutineScope) {
            caSymbolTable.closeScope();
        }
        else {
            return true;
        }
        return false;
    }

	public void visit(StatementList node)
	{
		// The cast fails with ClassCastException unless the caller has already pushed a
		// ResourceScope.
		ResourceScope resourceScope = 
			(ResourceScope)caSymbolTable.peekScope();
        ArrayList statements = node.getStatements();
        // The two flags track whether the scan is inside a MODULE ... END MODULE span. Only
        // routines and constants outside every module are added here. Example: [F1, MODULE, F2,
        // END MODULE, C1] adds F1 and C1. F2 is skipped because inModule is true. At END MODULE
        // both flags flip back, and the END statement itself matches no branch.
        boolean inModule = false;
        boolean outModule = true;
        for (int i = 0; i < statements.size(); i++)
        {
            Object obj = statements.get(i);
            if (outModule && !inModule)
            {
                // A module start is only looked for while outside a module.
                inModule = obj instanceof ModuleStatement;
            }
            if (inModule)
            {
                outModule = obj instanceof EndModuleStatement;
                if (outModule)
                {
                    inModule = false;
                }
            }
            if (!inModule)
            {
                if (obj instanceof UserDefinedFunctionStatement)
                {
                    resourceScope.getRoutines().add(
                        (UserDefinedFunctionStatement)obj);
                }
                else if (obj instanceof UserDefinedProcedureStatement)
                {
                    resourceScope.getRoutines().add(
                        (UserDefinedProcedureStatement)obj);
                }
                else if (obj instanceof ConstantDefinitionStatement)
                {
                    resourceScope.getConstants().put(
                        (ConstantDefinitionStatement)obj);
                }
            }
        }
	}

}
