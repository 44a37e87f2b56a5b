/*
 * Maps a ProgramControlData0 node to a bare Attribute of type FORMAT that carries only the node's
 * source location. It has no children, and the translation info and visitor are not used.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData0;

public class ProgramControlData0Helper implements VisitHelper<ProgramControlData0> {
	
	/**
	 * Creates a new Attribute on every call. No parent is set here, and the helper puts nothing
	 * into the model mapping.
	 */
	public static PLINode getModelObject( final ProgramControlData0 node, final TranslationInformation info, final AbstractVisitor visitor ) throws PLITranslateException  {
		final Attribute attr = PLIFactory.eINSTANCE.createAttribute() ;
		TranslateUtils.setLocationAttributes( node, attr ) ;
		attr.setType( AttributeType.FORMAT ) ;
		return attr ;
	}

}
