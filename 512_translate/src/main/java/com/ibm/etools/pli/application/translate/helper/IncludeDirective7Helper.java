/*
 * Turns a labelled include directive that names a dd name and one member into a
 * MacroXIncludeStatement holding a single DDNameIncludable. The label prefix is translated by the
 * visitor and read back from the shared model mapping. The include stores the string forms of the
 * dd name and filename nodes, and its source location is built by hand from tokens.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DDNameIncludable;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class IncludeDirective7Helper implements VisitHelper<IncludeDirective7> {

	public static PLINode getModelObject(IncludeDirective7 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroXIncludeStatement s = PLIFactory.eINSTANCE.createMacroXIncludeStatement();
		DDNameIncludable inc = PLIFactory.eINSTANCE.createDDNameIncludable();

		// Attach label prefix
		LabelList ll = node.getLabelPrefix();
		// Visiting must come before the lookup, because the prefix only appears in the mapping
		// once the visitor has translated it. A missing result, or one that is not a LabelPrefix,
		// fails the assertion.
		ll.accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(ll);
		Assert.isTrue(o instanceof LabelPrefix);
		o.setParent(s);
		s.setLabelPrefix((LabelPrefix) o);

		// copy includes from node
		IDDName dd = node.getDDName();
		inc.setDdName(dd.toString());
		IAbsoluteFilename name = node.getAbsoluteFilename();
		inc.setMember(name.toString());

		// get location info
		IToken lt = dd.getLeftIToken();
		// The include's span runs from the dd name's first token to the closing parenthesis's last
		// character, so any text before the dd name belongs only to the statement's location.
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
