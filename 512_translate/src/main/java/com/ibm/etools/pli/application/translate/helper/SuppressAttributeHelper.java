/*
 * Turns a parsed SuppressAttribute AST node into a model SuppressAttribute of type SUPPRESS whose
 * option list follows the options written in the attribute, in source order. The static
 * getModelObject walks the optional AST option list and maps each recognized option class to one
 * SuppressOption enum value. It then passes the AST node and the finished result to
 * TranslateUtils.setLocationAttributes before returning the result.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.SuppressOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISuppressOption;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressOption0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressOption1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressOption2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressOption3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressOption4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressOption5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SuppressOptionList;

/**
 * All the work is done by the static getModelObject, and the constructor sets up no state, so
 * instances hold nothing between calls.
 */
public class SuppressAttributeHelper implements VisitHelper<SuppressAttribute> {

	public SuppressAttributeHelper() {
	}

	public static PLINode getModelObject(SuppressAttribute node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {		
		com.ibm.etools.pli.application.model.pli.SuppressAttribute result = PLIFactory.eINSTANCE
				.createSuppressAttribute();
		result.setType(AttributeType.SUPPRESS);

		// The option list is optional: when it is null the loop is skipped and the result keeps an
		// empty option list, which is still returned as a SUPPRESS attribute.
		SuppressOptionList list = node.getSuppressOptionsOptional();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Each entry is matched by its concrete AST class. An entry of any class other
				// than SuppressOption0 through SuppressOption5 falls through every branch and adds
				// nothing. For example, entries [SuppressOption1, SuppressOption3] give options
				// [UNREF, NOPADDING].
				ISuppressOption option = list.getSuppressOptionAt(i);
				
				if (option instanceof SuppressOption0) {	// UNINIT
					result.getOptions().add(SuppressOption.UNINIT);
				} else if (option instanceof SuppressOption1) {	// UNREF
					result.getOptions().add(SuppressOption.UNREF);
				} else if (option instanceof SuppressOption2) {	// LAXNESTED
					result.getOptions().add(SuppressOption.LAXNESTED);
				} else if (option instanceof SuppressOption3) {	// NOPADDING
					result.getOptions().add(SuppressOption.NOPADDING);
				} else if (option instanceof SuppressOption4) {	// NOGLOBAL
					result.getOptions().add(SuppressOption.NOGLOBAL);
				} else if (option instanceof SuppressOption5) {	// NOLAXENTRY
					result.getOptions().add(SuppressOption.NOLAXENTRY);
				}
			}
		}

		// Location handling comes last here, after the option list is filled in.
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
