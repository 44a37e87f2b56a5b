/*
 * Maps a FormatItem9 parse node to a plain FormatItem of type PAGE. The item has no operand, so
 * building it takes only the type and the source location copied by TranslateUtils.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem9;

public class FormatItem9Helper implements VisitHelper<FormatItem9> {

    public static PLINode getModelObject(FormatItem9 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        // The base FormatItem class is enough because no expression is read from this node.
        FormatItem result = PLIFactory.eINSTANCE.createFormatItem();
        result.setType(FormatItemType.PAGE);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }

}
