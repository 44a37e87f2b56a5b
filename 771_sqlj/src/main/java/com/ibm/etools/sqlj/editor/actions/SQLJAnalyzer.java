/*
 * Classifies a selection after the compilation unit's AST has been visited. It checks the parent
 * of the last covering node: a CompilationUnit parent counts as in class, and any other parent
 * counts as in method. The results are valid only after cu.accept(analyzer) has finished.
 */
package com.ibm.etools.sqlj.editor.actions;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.corext.dom.Selection;
import org.eclipse.jdt.internal.corext.dom.SelectionAnalyzer;

public class SQLJAnalyzer extends SelectionAnalyzer
{
    protected boolean fInMethod = false;
    protected boolean fInClass = false;

    public SQLJAnalyzer(Selection selection, boolean fIncludeAllParents)
    {
    	super(selection, fIncludeAllParents);
    }
    
    public void endVisit(CompilationUnit node)
    {
    	// Computed in endVisit(CompilationUnit) because that is the last callback of the
    	// traversal, so the last covering node is final.
    	fInMethod = inMethod();
    	fInClass = inClass();
    	
    	//DON't forget to invoke super
    	super.endVisit(node);
    }
    
    private boolean inMethod()
    {
    	ASTNode currentNode = null;
    	
    	if (getLastCoveringNode() != null)
    		currentNode = getLastCoveringNode().getParent();
    	else
    		return false;
    	
    	// Example: a caret in a method body gives a Block whose parent is a MethodDeclaration, so
    	// the result is true. With no covering node, both checks return false.
    	if (currentNode != null && !(currentNode instanceof CompilationUnit))
    		return true;
    	else
    		return false;
    }
    
    private boolean inClass()
    {
    	ASTNode currentNode = null;
    	
    	if (getLastCoveringNode() != null)
    		currentNode = getLastCoveringNode().getParent();
    	else
    		return false;
    	
    	// Example: a caret between members gives the TypeDeclaration as covering node, and its
    	// parent is the CompilationUnit.
    	if (currentNode != null && currentNode instanceof CompilationUnit)
    		return true;
    	else
    		return false;
    }
    
    public boolean isInMethod() {
    	return fInMethod;
    }
    
    public boolean isInClass() {
    	return fInClass;
    }
}
