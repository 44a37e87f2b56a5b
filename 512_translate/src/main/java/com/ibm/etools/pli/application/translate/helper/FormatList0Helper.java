/*
 * Attaches an iteration factor to a single format item. The inner item is visited first so that
 * its model object appears in info's model mapping. That object is fetched and, instead of being
 * wrapped in a new node, receives the translated iteration factor as a child. The same object is
 * then returned carrying the list node's location, so no separate model node is created for the
 * list.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatList0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFormatItem;

import org.eclipse.core.runtime.Assert;

public class FormatList0Helper implements VisitHelper<FormatList0> {

    public static PLINode getModelObject(FormatList0 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        IFormatItem fi = node.getFormatItem();
        // Visiting must come before the lookup; a missing mapping entry yields null, which fails
        // the instanceof assertion.
        fi.accept(visitor);
        PLINode mapped = (PLINode) info.getModelMapping().get(fi);
        Assert.isTrue(mapped instanceof FormatItem);
        FormatItem item = (FormatItem) mapped;

        // The iteration factor is cast to IExpression, so a factor of any other runtime type
        // throws ClassCastException here.
        IExpression astExp = (IExpression) node.getIterationFactor();
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        Assert.isNotNull(exp);
        exp.setParent(item);
        item.setIterationFactor(exp);

        // The location is written onto the inner item after that item's own visit, so the location
        // set here is the last one this method applies to it.
        TranslateUtils.setLocationAttributes(node, item);

        return item;
    }
}
