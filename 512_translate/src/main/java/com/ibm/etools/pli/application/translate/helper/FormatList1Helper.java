/*
 * Groups a sequence of format items under one FormatListFormatItem of type FORMATLIST. Each parse
 * item in the list is visited in order, which records its model object in info's model mapping.
 * That object is fetched, checked to be a FormatItem, parented to the list item and appended, so
 * the model order matches the source order. The source location is copied after the loop.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.FormatListFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItemList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatList1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFormatItem;

import org.eclipse.core.runtime.Assert;

public class FormatList1Helper implements VisitHelper<FormatList1> {

    public static PLINode getModelObject(FormatList1 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {

        FormatListFormatItem result = PLIFactory.eINSTANCE.createFormatListFormatItem();
        result.setType(FormatItemType.FORMATLIST);

        FormatItemList list = node.getFormatItemList();
        // An empty list leaves getFormatItems empty, but the method still returns a typed
        // FORMATLIST item with its location set.
        for (int i = 0; i < list.size(); i++) {
            IFormatItem fi = list.getFormatItemAt(i);
            fi.accept(visitor);
            PLINode mapped = (PLINode) info.getModelMapping().get(fi);
            // A missing or non-format mapping stops the whole list with AssertionFailedException;
            // any items already appended stay only on the partly built result, which is then not
            // returned.
            Assert.isTrue(mapped instanceof FormatItem);
            mapped.setParent(result);
            result.getFormatItems().add((FormatItem) mapped);
        }

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
