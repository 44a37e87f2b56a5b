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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName0;

/**
 * This class encapsulates the logic of transforming AST node
 * ast.BeginOptionName0 to model node
 * com.ibm.etools.pli.application.model.pli.BeginOption.
 */
public class BeginOptionName0Helper implements VisitHelper<BeginOptionName0>{

	/**
	 * This method takes the AST node BeginOptionName0 and creates model object
	 * from this node.
	 */
	public static PLINode getModelObject(BeginOptionName0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		BeginOption option = PLIFactory.eINSTANCE.createBeginOption();
		// The ORDER option. The mapping from AST variant to option type is fixed per helper.
		option.setType(BeginOptionType.ORDER);
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
