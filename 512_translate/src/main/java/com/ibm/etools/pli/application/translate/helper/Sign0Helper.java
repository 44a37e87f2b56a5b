/*
 * Maps the SIGNED keyword to a model Attribute of type SIGNED that carries the parse node's
 * location. No child nodes are involved, so info and the visitor go unused.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Sign0;

public class Sign0Helper implements VisitHelper<Sign0> {

    public static PLINode getModelObject(Sign0 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // Sign : 'SIGNED'
        Attribute attr = PLIFactory.eINSTANCE.createAttribute();
        TranslateUtils.setLocationAttributes(node, attr);
        // Sign1Helper builds the same kind of Attribute with UNSIGNED, so the two signs differ
        // only in this type value.
        attr.setType(AttributeType.SIGNED);

        return attr;
    }

}
