/*
 * Creates a FieldWidthFormatItem of type G from a FormatItem6 parse node. The node's expression is
 * translated, asserted non-null, parented to the item and set as its field width. TranslateUtils
 * then copies the source location onto the item.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class FormatItem6Helper implements VisitHelper<FormatItem6> {

    public static PLINode getModelObject(FormatItem6 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        FieldWidthFormatItem result = PLIFactory.eINSTANCE.createFieldWidthFormatItem();
        result.setType(FormatItemType.G);

        IExpression astExp = node.getExpression();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        // Every G item built here carries a width, because a null translation aborts with
        // AssertionFailedException.
        Assert.isNotNull(exp);
        exp.setParent(result);
        result.setFieldWidth(exp);

        // The location is applied after the children are attached, as in the other format item
        // helpers.
        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
