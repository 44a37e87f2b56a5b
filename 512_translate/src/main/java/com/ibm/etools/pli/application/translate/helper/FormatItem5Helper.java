/*
 * Translates a FormatItem5 parse node into a ColumnFormatItem of type COLUMN. Its one expression
 * goes through TranslateUtils with the shared info and visitor and must be non-null. It then
 * becomes the item's child and is stored as the character position, and the source location is
 * copied once the item is complete.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.ColumnFormatItem;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class FormatItem5Helper implements VisitHelper<FormatItem5> {

    public static PLINode getModelObject(FormatItem5 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        ColumnFormatItem result = PLIFactory.eINSTANCE.createColumnFormatItem();
        result.setType(FormatItemType.COLUMN);

        IExpression astExp = node.getExpression();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        Assert.isNotNull(exp);
        exp.setParent(result);
        // Unlike the width helpers, this helper stores the operand as a character position rather
        // than as a field width.
        result.setCharacterPosition(exp);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
