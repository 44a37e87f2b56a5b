/*
 * Translates a program block into a ProgramStructureNode whose contents are the block's structure
 * nodes in source order. Each child is visited first. The model node that the visit stored in the
 * shared model mapping is then read back, checked to be a StructureNode, given the new node as
 * parent and appended. An empty block yields empty contents.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramBlock;

import org.eclipse.core.runtime.Assert;

public class ProgramBlockHelper implements VisitHelper<ProgramBlock> {
	
	public static PLINode getModelObject( final ProgramBlock node, final TranslationInformation info, final AbstractVisitor visitor ) throws PLITranslateException  {
	
		final ProgramStructureNode s = PLIFactory.eINSTANCE.createProgramStructureNode() ;
		for ( int i = 0; i < node.size(); i++ ) {
			final IStructureNode n = node.getStructureNodeAt(i) ;
			n.accept( visitor ) ;
			// The lookup depends on the preceding visit having stored a model node for this child,
			// and the assert throws if none is there.
			PLINode o = ( PLINode ) info.getModelMapping().get( n ) ;
			Assert.isTrue( o instanceof StructureNode ) ;
			o.setParent( s ) ;
			s.getContents().add( ( StructureNode ) o );
		}

		TranslateUtils.setLocationAttributes( node, s ) ;
		
		return s ;
	}

}
