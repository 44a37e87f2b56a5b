/*
 * Wraps another format item in a CFormatItem of type C. The wrapped parse node is visited first,
 * which records its model object in info's model mapping. That object is then fetched, checked to
 * be a FormatItem, parented to the C item and stored as its real format item, before the source
 * location is copied.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.CFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFormatItem;

import org.eclipse.core.runtime.Assert;

public class FormatItem4Helper implements VisitHelper<FormatItem4> {

    public static PLINode getModelObject(FormatItem4 node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        CFormatItem result = PLIFactory.eINSTANCE.createCFormatItem();
        result.setType(FormatItemType.C);

        IFormatItem fi = node.getRealFormatItem();
        // The visit must come before the lookup below: without it the mapping has no entry for fi,
        // get returns null, and the instanceof check fails the assertion.
        fi.accept(visitor);
        PLINode mapped = (PLINode) info.getModelMapping().get(fi);
        // instanceof is false both for null and for model nodes that are not format items, so both
        // cases end in AssertionFailedException before the cast.
        Assert.isTrue(mapped instanceof FormatItem);
        mapped.setParent(result);
        result.setRealFormatItem((FormatItem) mapped);

        TranslateUtils.setLocationAttributes(node, result);

        return result;
    }
}
