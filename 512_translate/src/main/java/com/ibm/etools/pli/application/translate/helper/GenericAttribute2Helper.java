/*
 * Translates the GENERIC attribute variant that holds only an OTHERWISE clause. It delegates to
 * the shared method in GenericAttribute0Helper, so the result has no entry references.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IGenericAttribute;

public class GenericAttribute2Helper implements VisitHelper<GenericAttribute2> {

	public static PLINode getModelObject(GenericAttribute2 node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// All branching on the variant happens in the shared method, which reads only the
		// otherwise clause for this type.
		return GenericAttribute0Helper.getGenericAttribute((IGenericAttribute) node, info, visitor);
	}
}
