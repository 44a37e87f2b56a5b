/*
 * Creates a plain FormatItem of type L for a FormatItem7 parse node. Nothing besides the type and
 * the source location is taken from the node.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem7;

public class FormatItem7Helper implements VisitHelper<FormatItem7> {

    public static PLINode getModelObject(FormatItem7 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        // No operand is read from the node, so the base FormatItem class is enough and no child
        // needs a parent link.
        FormatItem result = PLIFactory.eINSTANCE.createFormatItem();
        result.setType(FormatItemType.L);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
