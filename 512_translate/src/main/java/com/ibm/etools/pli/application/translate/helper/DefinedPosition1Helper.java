/*
 * Translates a DefinedPosition1 node into a DEFINED DefinedAttribute. Its only content is the
 * translated reference, with no position expression. The steps match DefinedPosition0Helper in
 * this document.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

/**
 * Visit helper for node {@link DefinedPosition1}.
 */
public class DefinedPosition1Helper implements VisitHelper<DefinedPosition1>
{

    public static PLINode getModelObject(DefinedPosition1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        DefinedAttribute defined = PLIFactory.eINSTANCE.createDefinedAttribute();
        defined.setType(AttributeType.DEFINED);
        IReference astRef = node.getReference();
        // The reference is used directly, so transformReference must return non-null. A null
        // result would throw a NullPointerException at setParent.
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        ref.setParent(defined);
        defined.setVariable(ref);
        // The location covers the whole node, not just the reference.
        TranslateUtils.setLocationAttributes(node, defined);
        return defined;
    }

}
