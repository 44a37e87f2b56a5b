/*
 * Builds a model DeleteStatement from a parser delete-statement node, which comes in three
 * concrete shapes. The file reference is read from every shape and wrapped in a
 * FileReferenceClause. A key expression exists only on the second and third shapes and is wrapped
 * in a KeyOption. Each converted child is parented to its wrapper, and each wrapper to the
 * statement, before it is attached, so parent links and containment agree throughout the result.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DeleteStatement;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.KeyOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeleteStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeleteStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

/**
 * Transform: IDeleteStatement -> DeleteStatement, (FileReferenceClause, KeyOption)
 */
public class DeleteStatementHelper implements VisitHelper<ASTNode> {

    /**
     * Accepts a plain ASTNode because three unrelated AST classes share this helper. It fails
     * through Assert if the node is not an IDeleteStatement or if any child converts to null.
     */
    public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        
        Assert.isTrue(node instanceof IDeleteStatement);
        DeleteStatement s = PLIFactory.eINSTANCE.createDeleteStatement();
        
        {
            FileReferenceClause cl = PLIFactory.eINSTANCE.createFileReferenceClause();
            // The getter is chosen by concrete class. Any node that is neither DeleteStatement0
            // nor DeleteStatement1 is cast to DeleteStatement2, so another IDeleteStatement
            // implementation would end in a ClassCastException here.
            IReference astRef = node instanceof DeleteStatement0 ? ((DeleteStatement0)node).getReference() :
                node instanceof DeleteStatement1 ? ((DeleteStatement1)node).getReference() :
                    ((DeleteStatement2)node).getReference();
                Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
                Assert.isNotNull(ref);
                ref.setParent(cl);
                cl.setFileReference(ref);

                // The clause takes the source location of the reference alone, not of the whole
                // statement.
                TranslateUtils.setLocationAttributes((ASTNode)astRef, cl);
                cl.setParent(s);
                s.setFileReference(cl); 
        }

        
        {
            // DeleteStatement0 yields null here, so it gets no KeyOption and the statement's key
            // is left unset.
            IExpression astKey = node instanceof DeleteStatement1 ? ((DeleteStatement1)node).getExpression() :
                node instanceof DeleteStatement2 ? ((DeleteStatement2)node).getExpression() :
                    null;
            if(astKey!=null) {
                KeyOption ko =PLIFactory.eINSTANCE.createKeyOption(); 
                Expression exp = TranslateUtils.transformExpression(astKey, info, visitor);
                Assert.isNotNull(exp);
                exp.setParent(ko);
                ko.setKey(exp);

                TranslateUtils.setLocationAttributes((ASTNode)astKey, ko);
                ko.setParent(s);
                s.setKey(ko);
            }
        }

        // The statement's own location covers the whole delete node and is set after both children
        // are attached.
        TranslateUtils.setLocationAttributes(node, s);
        return s;
    }
}
