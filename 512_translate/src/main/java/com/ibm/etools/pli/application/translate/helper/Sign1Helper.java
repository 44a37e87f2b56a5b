/*
 * Maps the UNSIGNED keyword to a model Attribute of type UNSIGNED that carries the parse node's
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Sign1;

public class Sign1Helper implements VisitHelper<Sign1> {

    public static PLINode getModelObject(Sign1 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // Sign : 'UNSIGNED'
        Attribute attr = PLIFactory.eINSTANCE.createAttribute();
        TranslateUtils.setLocationAttributes(node, attr);
        // Sign0Helper builds the same kind of Attribute with SIGNED, so the two signs differ only
        // in this type value.
        attr.setType(AttributeType.UNSIGNED);

        return attr;
    }

}
