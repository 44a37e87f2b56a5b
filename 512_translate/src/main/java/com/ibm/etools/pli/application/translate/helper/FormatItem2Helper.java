/*
 * Produces a FieldWidthFormatItem of type B for a FormatItem2 parse node, setting only the type
 * and the source location. No expression is read from the node, so the field width stays unset.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem2;

public class FormatItem2Helper implements VisitHelper<FormatItem2> {

    public static PLINode getModelObject(FormatItem2 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        // The width-capable class is still used, so B items have one model class whether or not a
        // width is present; the FormatItem3 translation fills the width in.
        FieldWidthFormatItem result = PLIFactory.eINSTANCE.createFieldWidthFormatItem();
        result.setType(FormatItemType.B);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
