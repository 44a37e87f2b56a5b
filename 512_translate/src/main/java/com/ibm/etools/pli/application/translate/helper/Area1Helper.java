/*
 * Translates an Area1 node into a ReferableLengthAttribute of type AREA whose length is an
 * Asterisk model node rather than an expression. The attribute takes the location of the whole
 * node, while the asterisk is created and linked under it as the length.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area1;

public class Area1Helper implements VisitHelper<Area1> {

	public static PLINode getModelObject(Area1 node, 
			         TranslationInformation info,
			         AbstractVisitor visitor) 
	throws PLITranslateException {
		ReferableLengthAttribute area = PLIFactory.eINSTANCE.createReferableLengthAttribute();
		TranslateUtils.setLocationAttributes(node, area);
		area.setType(AttributeType.AREA);
		Asterisk aster = PLIFactory.eINSTANCE.createAsterisk();
		// The asterisk takes its location from the STAR token alone rather than the whole node, so
		// its span covers only the star.
		TranslateUtils.setLocationAttributes(node.getSTAR(), aster);
		// Setting the parent and then the length keeps the link two-way: the asterisk points up to
		// the attribute, and the attribute holds it as its length.
		aster.setParent(area);
		area.setLength(aster);
		return area;
	}
}
