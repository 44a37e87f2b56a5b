/*
 * Maps a ReservesOptional0 parser node to a ReservesAll model object. The node gives only its
 * source location; no variables are read or stored.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReservesAll;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReservesOptional0;

public class ReservesOptional0Helper implements VisitHelper<ReservesOptional0> {
	public static PLINode getModelObject(ReservesOptional0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ReservesAll s = PLIFactory.eINSTANCE.createReservesAll();
		// Location is the only data copied, since the all-variables form carries no list to
		// translate.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
