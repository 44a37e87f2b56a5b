/*
 * Builds a SkipFormatItem of type SKIP for a FormatItem12 parse node. No expression is read from
 * the node, so no relative line is set and the result holds only its type and the source location
 * copied by TranslateUtils.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.SkipFormatItem;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem12;

public class FormatItem12Helper implements VisitHelper<FormatItem12> {

    public static PLINode getModelObject(FormatItem12 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        // This is the same model class as the expression-bearing FormatItem11 translation, but
        // here the relative line is left as the factory created it.
        SkipFormatItem result = PLIFactory.eINSTANCE.createSkipFormatItem();
        result.setType(FormatItemType.SKIP);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
