/*
 * Maps a Reserved1 parser node to a ReservedAttribute of type RESERVED that is marked imported. It
 * reads nothing from the node but its source location.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reserved1;

public class Reserved1Helper implements VisitHelper<Reserved1> {
    public static PLINode getModelObject(Reserved1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
    	ReservedAttribute reserved = PLIFactory.eINSTANCE.createReservedAttribute();
        TranslateUtils.setLocationAttributes(node, reserved);
        // The imported flag is the only difference from what Reserved0Helper builds for the plain
        // form.
        reserved.setImported(true);
        // The AttributeType is set as well, so code that switches on type rather than class still
        // sees RESERVED.
        reserved.setType(AttributeType.RESERVED);
        return reserved;
    }
}
