/*
 * Translates the returns attributes of a ProgramControlData3 node into an AttributeListAttribute
 * of type RETURNS, whose children are the individual attributes in source order. The type dispatch
 * matches the returns-clause handling for procedure statements. Four ReturnsAttribute variants are
 * visited and read back from the model mapping, data attribute lists are flattened, and everything
 * else goes through transformAttribute. Each child gets the list as its parent.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeListAttribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnsAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProgramControlData3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttributeList;

import org.eclipse.core.runtime.Assert;

public class ProgramControlData3Helper implements VisitHelper<ProgramControlData3> {

	public static PLINode getModelObject( final ProgramControlData3 node, final TranslationInformation info, final AbstractVisitor visitor ) throws PLITranslateException {
		
		// Location and type are set before any child is added; the children do not depend on them.
		final AttributeListAttribute list = PLIFactory.eINSTANCE.createAttributeListAttribute() ;
		TranslateUtils.setLocationAttributes( node, list ) ;
		list.setType( AttributeType.RETURNS ) ;
	
		// Unlike the procedure statement path, this list is used without a null check, so the node
		// must supply one. An empty list yields a RETURNS attribute with no children.
		final ReturnsAttributeList astAttrList = node.getReturnsAttributeRepeatable() ;
		for ( int i = 0; i < astAttrList.size(); i++ ) {
			final IReturnsAttribute astAttr = astAttrList.getReturnsAttributeAt( i );
			// These four variants are visited, and the Attribute each leaves in the model mapping
			// is read back and appended.
			if ( ( astAttr instanceof ReturnsAttribute0 ) || ( astAttr instanceof ReturnsAttribute1 ) || ( astAttr instanceof ReturnsAttribute2 ) || ( astAttr instanceof ReturnsAttribute3 ) ) {
				astAttr.accept( visitor );
				final PLINode obj = ( PLINode ) info.getModelMapping().get( astAttr ) ;
				Assert.isTrue( obj instanceof Attribute ) ;
				final Attribute attr = ( Attribute ) obj ;						
				attr.setParent( list ) ;
				list.getAttributes().add( attr ) ;
			}
			else if ( astAttr instanceof DataAttributesList ) {
				// Each data attribute becomes its own child, and a file-declaration list inside is
				// flattened again. For example, entries [A, fileList(B, C)] add three children A,
				// B, C in that order.
				final DataAttributesList daList = ( DataAttributesList ) astAttr ;
				for ( int k = 0; k < daList.size(); k++ ) {
					final IDataAttributes da = daList.getDataAttributesAt( k ) ;
					if ( da instanceof FileDeclAttributeList ) {
						final FileDeclAttributeList fdaList = ( FileDeclAttributeList ) da;
						for ( int m = 0; m < fdaList.size(); m++ ) {
							final IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt( m ) ;
							fda.accept( visitor ) ;
							PLINode fa = ( PLINode ) info.getModelMapping().get( fda ) ;
							Assert.isTrue( fa instanceof Attribute ) ;
							fa.setParent( list ) ;
							list.getAttributes().add( ( Attribute ) fa ) ;
						}
					}
					else {
						final Attribute attribute = TranslateUtils.transformAttribute( da, info, visitor ) ;
						Assert.isNotNull( attribute ) ;
						attribute.setParent( list ) ;
						list.getAttributes().add( attribute ) ;
					}
				}
			}
			else {
				// Any remaining returns attribute goes to transformAttribute as an IAttributes,
				// and the assert requires a non-null result.
				final Attribute attr = TranslateUtils.transformAttribute( ( IAttributes ) astAttr, info, visitor ) ;
				Assert.isNotNull( attr ) ;
				attr.setParent( list ) ;
				list.getAttributes().add( attr ) ;
			}
		}
		
		return list ;
	}

}
