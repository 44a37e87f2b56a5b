/*
 * Builds a model Attribute of type XMLCONTENT for a ProgramControlData8 parser node, ties it to
 * the node through setLocationAttributes and returns it as a PLINode.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData8;

public class ProgramControlData8Helper implements VisitHelper<ProgramControlData8>
{
	
	/**
	 * Each call creates a new Attribute, and the node itself reaches the result only through
	 * setLocationAttributes, so the returned type is XMLCONTENT for every input.
	 */
	public static PLINode getModelObject(ProgramControlData8 theNode, TranslationInformation translationHelper, AbstractVisitor visitor)
		throws PLITranslateException
	{
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(theNode, attr);
		attr.setType(AttributeType.XMLCONTENT);
		return attr;
	
	}
}
