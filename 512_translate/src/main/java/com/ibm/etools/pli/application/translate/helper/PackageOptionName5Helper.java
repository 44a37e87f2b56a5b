/*
 * Builds a model PackageOption of type NOCHARGRAPHIC from its AST option node, copying the node's
 * source span onto it. The package statement translation obtains the object from the model mapping
 * after the visit, checks its type, makes the statement its parent and adds it to the statement's
 * options.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PackageOption;
import com.ibm.etools.pli.application.model.pli.PackageOptionType;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName5;

public class PackageOptionName5Helper implements VisitHelper<PackageOptionName5> {

	/**
	 * Only the type and location are set; this method assigns no parent to the option.
	 */
	public static PLINode getModelObject(PackageOptionName5 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		PackageOption option = PLIFactory.eINSTANCE.createPackageOption();
		option.setType(PackageOptionType.NOCHARGRAPHIC);
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
