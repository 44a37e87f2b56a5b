/*
 * Builds a model BeginStatement for a BEGIN statement that has exactly one option name. The name
 * is visited, its BeginOption is fetched from info.getModelMapping(), and it is attached as the
 * statement's only option.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.BeginOption;
import com.ibm.etools.pli.application.model.pli.BeginStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBeginOptionName;

import org.eclipse.core.runtime.Assert;

/**
 * This class encapsulates the logic of transforming AST node ast.BeginStatement2 to model node
 * com.ibm.etools.pli.application.model.pli.BeginStatement.
 */
public class BeginStatement2Helper implements VisitHelper<BeginStatement2>{


	/**
	 * This method takes AST node BeginStatement2 and creates BeginStatement.
	 */
	public static PLINode getModelObject(BeginStatement2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		BeginStatement s = PLIFactory.eINSTANCE.createBeginStatement();
		// Only one option name comes from this node, so the options list ends up with exactly one
		// entry.
		IBeginOptionName name = node.getBeginOptionName();
		// Visiting first is needed because the model object only appears in the shared mapping
		// once the visitor has handled the name.
		name.accept(visitor);
		PLINode o = (PLINode)info.getModelMapping().get(name);
		// A result that is not a BeginOption fails the assertion here rather than at the cast.
		Assert.isTrue(o instanceof BeginOption);
		o.setParent(s);
		s.getOptions().add((BeginOption)o);
		// Location is set from the whole statement node, not from the single option.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
