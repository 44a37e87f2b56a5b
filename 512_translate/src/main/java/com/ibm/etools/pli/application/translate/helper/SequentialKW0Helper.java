/*
 * Maps the SEQUENTIAL keyword in this parse form to a plain model Attribute of type SEQUENTIAL
 * that carries the node's location. There are no child nodes, so info and the visitor are not
 * used.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.SequentialKW0;

public class SequentialKW0Helper implements VisitHelper<SequentialKW0> {

    public static PLINode getModelObject(SequentialKW0 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // SequentialKW maps to the SEQUENTIAL attribute
        Attribute attr = PLIFactory.eINSTANCE.createAttribute();
        // SequentialKW1Helper produces the same attribute type, so later code sees one SEQUENTIAL
        // attribute whichever parse form matched.
        attr.setType(AttributeType.SEQUENTIAL);

        TranslateUtils.setLocationAttributes(node, attr);

        return attr;
    }

}
