/*
 * Converts a %SKIP directive into a model SkipDirective. The method takes a general ASTNode and
 * asserts that it implements ISkipDirective. Only the SkipDirective1 form carries an integer
 * literal, which becomes the directive's lines value; any other form gives a directive with no
 * lines value. Location attributes are set on every path before the directive is returned.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.SkipDirective;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISkipDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SkipDirective1;

import org.eclipse.core.runtime.Assert;

/**
 * This is a helper for %SKIP directives.
 */
public class SkipDirectiveHelper implements VisitHelper<ASTNode> {

    //Map a skip directive from the AST model to the target model
    public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // The parameter type is ASTNode, so this assertion is the only check that the node is a
        // skip directive. Anything else raises AssertionFailedException before a model object is
        // made.
        Assert.isTrue(node instanceof ISkipDirective);
        SkipDirective s = PLIFactory.eINSTANCE.createSkipDirective();
        // For the SkipDirective1 form, for example %SKIP(3), lines becomes the converted literal
        // 3. A plain %SKIP leaves lines unset.
        if (node instanceof SkipDirective1) {
            ASTNodeToken integerLiteral = ((SkipDirective1) node).getINTEGER_LITERAL();
            Literal literal = TranslateUtils.transformIntegerLiteral(integerLiteral, info, visitor);
            Assert.isNotNull(literal);
            literal.setParent(s);
            s.setLines(literal);
        }
        TranslateUtils.setLocationAttributes(node, s);
        return s;
    }
}
