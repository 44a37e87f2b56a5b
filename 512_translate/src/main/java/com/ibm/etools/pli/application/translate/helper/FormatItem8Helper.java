/*
 * Builds a LineFormatItem of type LINE from a FormatItem8 parse node. The node's expression is
 * translated through TranslateUtils, checked for null, linked to the item as its child and stored
 * as the line number. The source location is copied last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.LineFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class FormatItem8Helper implements VisitHelper<FormatItem8> {

    public static PLINode getModelObject(FormatItem8 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        LineFormatItem result = PLIFactory.eINSTANCE.createLineFormatItem();
        result.setType(FormatItemType.LINE);

        IExpression astExp = node.getExpression();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        Assert.isNotNull(exp);
        exp.setParent(result);
        // The operand goes into the line number slot; the same parse-to-model steps in the other
        // helpers fill the field width, character position or relative line instead.
        result.setLineNumber(exp);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
