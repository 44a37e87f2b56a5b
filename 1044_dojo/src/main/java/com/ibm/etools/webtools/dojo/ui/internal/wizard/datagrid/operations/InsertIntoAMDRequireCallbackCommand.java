package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.operations;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoModelUtils;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.Block;
import org.eclipse.wst.jsdt.core.dom.FunctionDeclaration;
import org.eclipse.wst.jsdt.core.dom.FunctionExpression;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.wst.jsdt.core.dom.rewrite.ListRewrite;
import org.eclipse.wst.jsdt.web.core.javascript.IJsTranslation;

/**
 * Simple command for inserting source code at the end of the callback of the page's AMD require call.
 * 
 */
public class InsertIntoAMDRequireCallbackCommand extends HTMLCommand {

    
    // The source to insert into the page
    private String source;
    

    /**
     * Constructs a new InsertIntoAMDRequireCallbackCommand with  the specified label
     * @param label the label for the command
     */
    public InsertIntoAMDRequireCallbackCommand(String label) {
        super(label);
    }
    
    
    /**
     * Sets the source to add to the callback
     * @param source the source
     */
    public void setSource(String source) {
        // A null source becomes an empty string so that the placeholder created in doExecute()
        // never receives null.
        if(source == null) {
            this.source = "";
        } else {
            this.source = source;
        }
    }
    

    /**
     * Appends the source to the body of the require callback, if the page has one.
     */
    protected void doExecute() {
        // Nothing is changed when the page has no require call, no function callback, or a
        // callback without a body.
        HTMLEditDomain editDomain = getDomain();
        IJsTranslation translation = DojoModelUtils.getJsTranslationForPage
                        (editDomain.getActiveModel());
        // The AST is rebuilt from the page's current JavaScript translation on every execution, so
        // it reflects the latest page content.
        ASTParser parser = ASTParser.newParser(AST.JLS3);
        parser.setSource(translation.getCompilationUnit());
		ASTNode pageAST  = parser.createAST(null);
		FunctionInvocation requireCall = DojoModelUtils.getExistingAmdRequireCall(pageAST);
		
		// The require call exists
		if(requireCall != null) {
		    FunctionDeclaration callback = null;
		    // Scans every argument and keeps the last function expression, so a callback after
		    // other arguments (such as the dependency array) is still found; with several, the
		    // last one wins.
		    for (Object currentArg : requireCall.arguments())
            {
		        if(currentArg instanceof FunctionExpression)
		            callback = ((FunctionExpression)currentArg).getMethod();
            }
		    // A valid callback exists
		    if(callback != null) {
		        
		        ASTNode callbackBody = callback.getBody();
		        if(callbackBody != null) {
		            
			        ASTRewrite rewriter = ASTRewrite.create(pageAST.getAST());
			        
			        // The code is inserted at the end of the callback
			        ASTNode placeholder = rewriter.createStringPlaceholder(source, ASTNode.EXPRESSION_STATEMENT);
			        ListRewrite listrewrite  = rewriter.getListRewrite(callback.getBody(), Block.STATEMENTS_PROPERTY);
			        // The placeholder holds the source as raw text, so it is inserted verbatim as
			        // the final statement and is not parsed or checked here.
			        listrewrite.insertLast(placeholder, null);
			        try {
			            // rewriteAST() works out the edit from the rewriter's recorded changes;
			            // the text is then applied to the page's structured document, not to the
			            // translation it was parsed from.
			            TextEdit textEdit = rewriter.rewriteAST();
			            textEdit.apply(editDomain.getActiveModel().getStructuredDocument());
			        } catch (BadLocationException e) {
			            /* If this happens the source can't be inserted, just return */
			        } catch (JavaScriptModelException e) {
			            /* If this happens the source can't be inserted, just return */
			            e.printStackTrace();
			        } catch (IllegalArgumentException e) {
			            /* If this happens the source can't be inserted, just return */
			            e.printStackTrace();
			        }
		        }
		    }
		}
        
    }

}
