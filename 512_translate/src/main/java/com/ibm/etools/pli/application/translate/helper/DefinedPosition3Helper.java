/*
 * Translates a DefinedPosition3 node into a DEFINED DefinedAttribute. The translated reference
 * becomes its variable and the translated expression its position. The steps match
 * DefinedPosition2Helper in this document: translate, assert non-null, set the parent, then
 * attach, with the reference handled before the position.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.DefinedAttribute;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

/**
 * Visit helper for node {@link DefinedPosition3}.
 */
public class DefinedPosition3Helper implements VisitHelper<DefinedPosition3>
{

    public static PLINode getModelObject(DefinedPosition3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        DefinedAttribute defined = PLIFactory.eINSTANCE.createDefinedAttribute();
        defined.setType(AttributeType.DEFINED);
        IReference astRef = node.getReference();
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        // An untranslatable reference fails this assertion with an AssertionFailedException
        // instead of causing a NullPointerException later.
        Assert.isNotNull(ref);
        ref.setParent(defined);
        defined.setVariable(ref);
        IExpression astExp = node.getExpression();
        // The position expression receives the same non-null check before it is parented to the
        // attribute.
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        Assert.isNotNull(exp);
        exp.setParent(defined);
        defined.setPosition(exp);
        TranslateUtils.setLocationAttributes(node, defined);
        return defined;
    }

}
