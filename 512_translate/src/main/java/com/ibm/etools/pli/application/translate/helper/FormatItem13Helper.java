/*
 * Maps a FormatItem13 parse node to a plain FormatItem of type V with no child expressions.
 * Besides the type, the only data carried over is the source location set by TranslateUtils.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem13;

public class FormatItem13Helper implements VisitHelper<FormatItem13> {

    public static PLINode getModelObject(FormatItem13 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        // The base FormatItem class is enough here because no width, position or line operand is
        // read from the node.
        FormatItem result = PLIFactory.eINSTANCE.createFormatItem();
        result.setType(FormatItemType.V);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }

}
