/*
 * Translates a DefinedPosition0 node into a model DefinedAttribute of type DEFINED. The
 * attribute's variable is the translated reference, and no position expression is set. The
 * attribute's location covers the whole node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.DefinedAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

/**
 * Visit helper for node {@link DefinedPosition0}.
 */
public class DefinedPosition0Helper implements VisitHelper<DefinedPosition0>
{

    public static PLINode getModelObject(DefinedPosition0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        DefinedAttribute defined = PLIFactory.eINSTANCE.createDefinedAttribute();
        defined.setType(AttributeType.DEFINED);
        IReference astRef = node.getReference();
        // The result is used without a null check, so transformReference must return a non-null
        // Reference here. Otherwise setParent fails with a NullPointerException.
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        // The parent link is set before the reference is attached, so the child points back to the
        // attribute that owns it.
        ref.setParent(defined);
        defined.setVariable(ref);
        TranslateUtils.setLocationAttributes(node, defined);
        return defined;
    }

}
