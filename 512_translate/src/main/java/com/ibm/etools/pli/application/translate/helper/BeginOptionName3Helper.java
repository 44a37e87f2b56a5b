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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName3;

/**
 * This class encapsulates the logic of transforming AST node
 * ast.BeginOptionName3 to model node
 * com.ibm.etools.pli.application.model.pli.BeginOption.
 */
public class BeginOptionName3Helper implements VisitHelper<BeginOptionName3>{

	/**
	 * This method takes the AST node BeginOptionName3 and creates model object
	 * from this node.
	 */
	public static PLINode getModelObject(BeginOptionName3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		BeginOption option = PLIFactory.eINSTANCE.createBeginOption();
		// The CHARGRAPHIC option. BeginOptionName7Helper produces the same type, so two grammar
		// variants give the same model.
		option.setType(BeginOptionType.CHARGRAPHIC);
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
