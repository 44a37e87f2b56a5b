/*
 * Builds a model BeginStatement for a BEGIN statement that carries a list of options. Each option
 * name is visited in turn, its BeginOption is read back from info.getModelMapping(), and the
 * option is parented to the statement and appended in source order.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionNameList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBeginOptionName;

import org.eclipse.core.runtime.Assert;

/**
 * This class encapsulates the logic of transforming AST node ast.BeginStatement1 to model node
 * com.ibm.etools.pli.application.model.pli.BeginStatement.
 */
public class BeginStatement1Helper implements VisitHelper<BeginStatement1>{

	/**
	 * This method takes AST node BeginStatement1 and creates BeginStatement.
	 */
	public static PLINode getModelObject(BeginStatement1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		BeginStatement s = PLIFactory.eINSTANCE.createBeginStatement();
		// The list of option names is used without a null check, so this node type is expected to
		// always have one.
		BeginOptionNameList list = node.getBeginOptionNameRepeatable();
		
		for(int i = 0 ; i < list.size() ; i++) {
			IBeginOptionName name = list.getBeginOptionNameAt(i);
			// Visiting adds the option's model object to the shared mapping, which the next line
			// reads.
			name.accept(visitor);
			PLINode o = (PLINode)info.getModelMapping().get(name);
			// Every option name must translate to a BeginOption; any other result fails the
			// assertion.
			Assert.isTrue(o instanceof BeginOption);
			// Each option is given its parent as it is added to the statement's options.
			o.setParent(s);
			s.getOptions().add((BeginOption)o);
		}
		
		// Location is set after the options are added and covers the whole statement node.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
