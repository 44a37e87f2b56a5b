/*
 * Turns a process directive node into a ProcessDirective model object that holds its compiler
 * options as plain strings, plus the node's source location. Only the ProcessDirective1 and
 * ProcessDirective3 variants carry options. Any other process directive gets an empty option list.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcessDirective;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompilerOptionsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICompilerOptions;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IProcessDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirective3;

import org.eclipse.core.runtime.Assert;

public class ProcessDirectiveHelper implements VisitHelper<ASTNode> {
	
	public static PLINode getModelObject( final ASTNode node, final TranslationInformation info, final AbstractVisitor visitor ) throws PLITranslateException  {
		
		// Taking a plain ASTNode lets one helper serve every directive variant; the assert rejects
		// anything that is not a process directive.
		Assert.isTrue( node instanceof IProcessDirective ) ;
		final ProcessDirective s = PLIFactory.eINSTANCE.createProcessDirective() ;
		if ( node instanceof ProcessDirective1 || node instanceof ProcessDirective3 ) {
			final CompilerOptionsList list = ( node instanceof ProcessDirective1 ) ? ( ( ProcessDirective1 ) node ).getCompilerOptionsRepeatable() : ( ( ProcessDirective3 ) node ).getCompilerOptionsRepeatable() ;
			for ( int i = 0; i < list.size(); i++ ) {
				final ICompilerOptions opt = list.getCompilerOptionsAt( i ) ;
				// Options are stored as each option node's toString text, not as model nodes, so
				// none is visited, given a parent or put in the model mapping.
				s.getCompilerOptions().add( opt.toString() ) ;
			}
		}
		TranslateUtils.setLocationAttributes( node, s ) ;
		
		return s ;
	}

}
