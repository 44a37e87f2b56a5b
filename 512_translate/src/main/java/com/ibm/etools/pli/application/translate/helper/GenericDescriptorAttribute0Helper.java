/*
 * Produces a leaf model attribute of type INOUT for this generic descriptor attribute. It carries
 * only its type and source location, and nothing inside the parsed node is read.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute0;

public class GenericDescriptorAttribute0Helper implements VisitHelper<GenericDescriptorAttribute0> {

	public static PLINode getModelObject(GenericDescriptorAttribute0 node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		// The parent is left unset and no mapping entry is written here. The code that adds the
		// attribute to a container sets its parent.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.INOUT);
		TranslateUtils.setLocationAttributes(node, attr);
		return attr;
	}
}
