/*
 * Turns a structure level node into a model Level by parsing the text of its integer literal into
 * an int.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Level;

public class LevelHelper implements VisitHelper<Level> {
	public static PLINode getModelObject(Level node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.Level level = PLIFactory.eINSTANCE.createLevel();
		// This is the fallback for parse failures: a literal of "05" gives 5, while text that is
		// not a decimal int or lies outside the int range, such as 99999999999, leaves the level
		// at 1.
		int levelVal = 1;
		String levelString = node.getINTEGER_LITERAL().toString();
		try {
			levelVal = Integer.parseInt(levelString);
		}
		catch (Throwable t) {
			;
		}
		level.setLevel(levelVal);
		
		TranslateUtils.setLocationAttributes(node, level);
		return level;
	}
}
