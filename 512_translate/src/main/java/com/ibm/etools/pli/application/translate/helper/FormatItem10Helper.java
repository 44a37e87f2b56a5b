/*
 * Translates the AST R format item into a model RFormatItem. Its label reference goes through
 * TranslateUtils.transformLabelReference and is linked to the item both ways.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.RFormatItem;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatItem10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;

import org.eclipse.core.runtime.Assert;

public class FormatItem10Helper implements VisitHelper<FormatItem10> {

	/**
	 * Sets the type first and then attaches the label reference. Eclipse's Assert.isNotNull throws
	 * if the transform returns null, so the item is never returned without a label. The location
	 * is applied once the reference is in place.
	 */
	public static PLINode getModelObject(FormatItem10 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		RFormatItem s = PLIFactory.eINSTANCE.createRFormatItem();
		
		s.setType(FormatItemType.R);
		
		ILabelReference astRef = node.getLabelReference();
		Reference ref = TranslateUtils.transformLabelReference(astRef, info, visitor);
		Assert.isNotNull(ref);
		ref.setParent(s);
		s.setLabelReference(ref);
		
		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
	}
	
}
