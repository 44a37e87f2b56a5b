package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.BeginOption;
import com.ibm.etools.pli.application.model.pli.BeginOptionType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName6;

/**
 * This class encapsulates the logic of transforming AST node
 * ast.BeginOptionName6 to model node
 * com.ibm.etools.pli.application.model.pli.BeginOption.
 */
public class BeginOptionName6Helper implements VisitHelper<BeginOptionName6>{

	/**
	 * This method takes the AST node BeginOptionName6 and creates model object
	 * from this node.
	 */
	public static PLINode getModelObject(BeginOptionName6 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		BeginOption option = PLIFactory.eINSTANCE.createBeginOption();
		// The NOCHARGRAPHIC option, the same type BeginOptionName2Helper produces, so consumers
		// cannot tell the two variants apart.
		option.setType(BeginOptionType.NOCHARGRAPHIC);
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
