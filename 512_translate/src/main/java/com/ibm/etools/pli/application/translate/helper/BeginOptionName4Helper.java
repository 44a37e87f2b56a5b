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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginOptionName4;

/**
 * This class encapsulates the logic of transforming AST node
 * ast.BeginOptionName4 to model node
 * com.ibm.etools.pli.application.model.pli.BeginOption.
 */
public class BeginOptionName4Helper implements VisitHelper<BeginOptionName4>{

	/**
	 * This method takes the AST node BeginOptionName4 and creates model object
	 * from this node.
	 */
	public static PLINode getModelObject(BeginOptionName4 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		BeginOption option = PLIFactory.eINSTANCE.createBeginOption();
		// The NOINLINE option. No other data is read from the node; only the type and the location
		// are recorded.
		option.setType(BeginOptionType.NOINLINE);
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
