/*
 * Turns a ParameterKW1 parse node into a model Attribute of type PARAMETER, with location
 * attributes set from the node; no other part of the node is read, so the attribute carries no
 * name or value.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterKW1;

public class ParameterKW1Helper implements VisitHelper<ParameterKW1> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(ParameterKW1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        Attribute attr = PLIFactory.eINSTANCE.createAttribute();
        TranslateUtils.setLocationAttributes(node, attr);
        // The type set here is the only field that tells this attribute apart from one built by
        // PointerHelper, which follows the same steps with POINTER.
        attr.setType(AttributeType.PARAMETER);
        
        return attr;
    }
}
