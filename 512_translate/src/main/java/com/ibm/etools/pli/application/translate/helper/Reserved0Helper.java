/*
 * Maps a Reserved0 parser node to a ReservedAttribute of type RESERVED. It reads nothing from the
 * node but its source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReservedAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reserved0;

public class Reserved0Helper implements VisitHelper<Reserved0> {
    public static PLINode getModelObject(Reserved0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        ReservedAttribute reserved = PLIFactory.eINSTANCE.createReservedAttribute();
        // The imported flag is not touched here, unlike Reserved1Helper, which sets it to true for
        // its node form.
        TranslateUtils.setLocationAttributes(node, reserved);
        // The type is set even though the object is already a ReservedAttribute, so code that
        // checks the AttributeType sees RESERVED.
        reserved.setType(AttributeType.RESERVED);
        return reserved;
    }
}
