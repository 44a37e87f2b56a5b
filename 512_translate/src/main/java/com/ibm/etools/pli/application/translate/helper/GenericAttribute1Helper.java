/*
 * Translates the GENERIC attribute variant that has both references and an OTHERWISE clause. It
 * delegates to the shared method in GenericAttribute0Helper, which builds both parts.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IGenericAttribute;

public class GenericAttribute1Helper implements VisitHelper<GenericAttribute1> {

	public static PLINode getModelObject(GenericAttribute1 node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// The shared method recognises this variant by an instanceof test, so nothing
		// variant-specific is done here.
		return GenericAttribute0Helper.getGenericAttribute((IGenericAttribute) node, info, visitor);
	}
}
