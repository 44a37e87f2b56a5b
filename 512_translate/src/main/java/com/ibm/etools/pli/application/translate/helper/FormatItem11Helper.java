/*
 * Builds a SkipFormatItem of type SKIP from a FormatItem11 parse node that carries an expression.
 * The expression is translated through TranslateUtils, linked to the new item as its child and
 * stored as the relative line. The source location is copied onto the item last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.SkipFormatItem;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem11;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class FormatItem11Helper implements VisitHelper<FormatItem11> {

    public static PLINode getModelObject(FormatItem11 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        SkipFormatItem result = PLIFactory.eINSTANCE.createSkipFormatItem();
        result.setType(FormatItemType.SKIP);

        IExpression astExp = node.getExpression();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        // A null translation fails this Eclipse assertion with an AssertionFailedException, so the
        // relative line is never left unset on an item returned from here.
        Assert.isNotNull(exp);
        // The parent link is set by hand before storing, which gives the expression a back
        // reference to the skip item that holds it.
        exp.setParent(result);
        result.setRelativeLine(exp);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
