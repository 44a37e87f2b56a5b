/*
 * Translates a FormatItem1 parse node into a FieldWidthFormatItem of type A. It follows the same
 * steps as the other width-carrying helpers: create the item, translate the node's expression
 * through TranslateUtils, assert that it is non-null, link it as child and field width, then copy
 * the source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class FormatItem1Helper implements VisitHelper<FormatItem1> {

    public static PLINode getModelObject(FormatItem1 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        FieldWidthFormatItem result = PLIFactory.eINSTANCE.createFieldWidthFormatItem();
        result.setType(FormatItemType.A);

        IExpression astExp = node.getExpression();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        Assert.isNotNull(exp);
        // The parent link is set before the width is stored, which gives the expression a back
        // reference to this A item.
        exp.setParent(result);
        result.setFieldWidth(exp);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
