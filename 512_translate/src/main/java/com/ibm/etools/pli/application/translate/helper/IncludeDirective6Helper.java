/*
 * Turns an unlabelled include directive that names a dd name and one member into a
 * MacroXIncludeStatement holding a single DDNameIncludable. The include stores the string forms of
 * the dd name and filename nodes. Its source location is built by hand from two tokens rather than
 * taken from one parse node, and the include is not put into the shared model mapping.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DDNameIncludable;
import com.ibm.etools.pli.application.model.pli.MacroXIncludeStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAbsoluteFilename;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDDName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective6;

import lpg.runtime.IToken;

public class IncludeDirective6Helper implements VisitHelper<IncludeDirective6> {

	public static PLINode getModelObject(IncludeDirective6 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroXIncludeStatement s = PLIFactory.eINSTANCE.createMacroXIncludeStatement();

		// no label prefix

		// copy includes from node
		DDNameIncludable inc = PLIFactory.eINSTANCE.createDDNameIncludable();

		IDDName dd = node.getDDName();
		inc.setDdName(dd.toString());
		IAbsoluteFilename name = node.getAbsoluteFilename();
		inc.setMember(name.toString());

		// get location info
		IToken lt = dd.getLeftIToken();
		// The span starts at the first token of the dd name and ends at the last character of the
		// closing parenthesis. Anything in the directive before the dd name is left out of the
		// include's location, though the statement's location still covers it.
		IToken rt = node.getRIGHTPAREN().getRightIToken();
		inc.setBeginFile(lt.getILexStream().getFileName());
		inc.setBeginLine(lt.getLine());
		inc.setBeginColumn(lt.getColumn());
		inc.setEndFile(rt.getILexStream().getFileName());
		inc.setEndLine(rt.getEndLine());
		inc.setEndColumn(rt.getEndColumn());

		inc.setParent(s);
		s.getIncludes().add(inc);

		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
