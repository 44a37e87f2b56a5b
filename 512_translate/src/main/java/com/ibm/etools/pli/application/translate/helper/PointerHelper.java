/*
 * Builds a model Attribute of type POINTER for a Pointer parse node, with location attributes
 * taken from the node and no other content.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pointer;

public class PointerHelper implements VisitHelper<Pointer> {
    /**
     * Unlike the other helpers in this package shown here, this method declares no
     * PLITranslateException, so callers have no checked failure to handle from it.
     */
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(Pointer node, TranslationInformation info, AbstractVisitor visitor) {
        Attribute attr = PLIFactory.eINSTANCE.createAttribute();
        
        TranslateUtils.setLocationAttributes(node, attr);
        attr.setType(AttributeType.POINTER);
        
        return attr;
    }
}
