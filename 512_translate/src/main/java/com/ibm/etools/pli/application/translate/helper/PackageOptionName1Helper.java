/*
 * Maps the PackageOptionName1 package option form to a model PackageOption of type CHARGRAPHIC,
 * located at the AST node.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionName1;

public class PackageOptionName1Helper implements VisitHelper<PackageOptionName1> {

	/**
	 * The option is a leaf: info and visitor are not consulted, no child is translated, and no
	 * parent is set here.
	 */
	public static PLINode getModelObject(PackageOptionName1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		PackageOption option = PLIFactory.eINSTANCE.createPackageOption();
		// The type is fixed by the AST class alone, so nothing inside the node affects it.
		option.setType(PackageOptionType.CHARGRAPHIC);
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
