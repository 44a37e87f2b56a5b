/*
 * Turns a FormatItem14 parse node into a FieldWidthFormatItem of type X. The node's single
 * expression is translated with the shared info and visitor, parented to the new item and stored
 * as its field width. The source location is copied at the end.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem14;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class FormatItem14Helper implements VisitHelper<FormatItem14> {

    public static PLINode getModelObject(FormatItem14 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        FieldWidthFormatItem result = PLIFactory.eINSTANCE.createFieldWidthFormatItem();
        result.setType(FormatItemType.X);

        IExpression astExp = node.getExpression();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        // If the expression cannot be translated, translation stops here with an
        // AssertionFailedException, so every X item this method returns has a non-null field
        // width.
        Assert.isNotNull(exp);
        exp.setParent(result);
        result.setFieldWidth(exp);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
