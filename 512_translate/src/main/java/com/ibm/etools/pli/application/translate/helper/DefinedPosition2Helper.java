/*
 * Translates a DefinedPosition2 node into a DEFINED DefinedAttribute. It carries two children: the
 * translated reference as its variable, and the translated expression as its position. The
 * reference is translated first and the expression second, each checked for null before it is
 * parented and attached. The attribute's location covers the whole node.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

/**
 * Visit helper for node {@link DefinedPosition2}.
 */
public class DefinedPosition2Helper implements VisitHelper<DefinedPosition2>
{

    public static PLINode getModelObject(DefinedPosition2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        DefinedAttribute defined = PLIFactory.eINSTANCE.createDefinedAttribute();
        defined.setType(AttributeType.DEFINED);
        IReference astRef = node.getReference();
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        // Assert.isNotNull throws an AssertionFailedException when the reference could not be
        // translated. This stops a null from reaching setParent.
        Assert.isNotNull(ref);
        ref.setParent(defined);
        defined.setVariable(ref);
        IExpression astExp = node.getExpression();
        // The position expression is translated only after the reference has been attached. Any
        // failure here leaves no partial result, because the attribute has not yet been returned.
        Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
        Assert.isNotNull(exp);
        exp.setParent(defined);
        defined.setPosition(exp);
        TranslateUtils.setLocationAttributes(node, defined);
        return defined;
    }

}
