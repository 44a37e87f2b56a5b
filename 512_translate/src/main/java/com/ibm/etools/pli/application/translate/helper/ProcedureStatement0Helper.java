/*
 * Builds the model's ProcedureStatement from a parsed procedure statement node. It translates
 * condition prefixes, the label prefix, parameters and start clauses in that order. Each child is
 * produced one of two ways: the visitor runs on its AST node and the result is read back from the
 * shared model mapping in TranslationInformation, or a TranslateUtils transform is called
 * directly. Every child gets the new statement, or its condition prefix, as parent before it is
 * added. The statement's own source location is set last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureStatement;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConditionPrefix;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConditionPrefixOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IParametersOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IProcedureOptionName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IProcedureStartClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnsAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IScopeAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISuppressAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParametersOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionNameList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptions;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClauseList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttributeList;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class ProcedureStatement0Helper implements VisitHelper<ProcedureStatement0> {
	
	/**
	 * Returns a populated ProcedureStatement. The Eclipse Assert calls throw if any visited or
	 * transformed child is missing or of the wrong model type, so every collection filled here
	 * holds only non-null elements of the expected type.
	 */
	public static PLINode getModelObject( final ProcedureStatement0 node, final TranslationInformation info, final AbstractVisitor visitor ) throws PLITranslateException {

		final ProcedureStatement s = PLIFactory.eINSTANCE.createProcedureStatement() ;

		final IConditionPrefixOptional cpo = node.getConditionPrefixOptional() ;
		if ( cpo != null && ( cpo instanceof IConditionPrefix ) ) {
			IConditionPrefix currentCP = ( IConditionPrefix ) cpo;
			// Condition prefixes form a chain: a ConditionPrefix1 links to a further prefix and a
			// ConditionPrefix0 ends it. The loop adds one ConditionPrefix model object per link,
			// starting with the prefix held by the statement. For two stacked prefixes, the first
			// pass handles the ConditionPrefix1, the second handles the ConditionPrefix0 it links
			// to, and then currentCP becomes null.
			while ( currentCP != null ) {
				// Only these two prefix variants are handled, and each exposes its own
				// getConditions, so the cast is chosen by type.
				final ConditionList conditions = ( currentCP instanceof ConditionPrefix0 ) ? ( ( ConditionPrefix0 ) currentCP ).getConditions() : ( ( ConditionPrefix1 ) currentCP ).getConditions() ;
				final ConditionPrefix cp = PLIFactory.eINSTANCE.createConditionPrefix() ;
				for ( int i = 0; i < conditions.size(); i++ ) {
					final ICondition astCondition = conditions.getConditionAt( i ) ;
					final Condition condition = TranslateUtils.transformCondition( astCondition, info, visitor ) ;
					Assert.isNotNull( condition ) ;
					condition.setParent( cp ) ;
					cp.getConditions().add( condition ) ;
				}
				// For a ConditionPrefix1 the end token is its colon rather than its rightmost
				// token, because the rightmost token lies inside the nested prefix it links to.
				// This keeps each model prefix's range to its own conditions and colon.
				final IToken lt = currentCP.getLeftIToken(), rt = ( currentCP instanceof ConditionPrefix1 ) ? ( ( ConditionPrefix1 ) currentCP ).getCOLON().getIToken() : currentCP.getRightIToken() ;
				cp.setBeginFile( lt.getILexStream().getFileName() ) ;
				cp.setBeginLine( lt.getLine() ) ;
				cp.setBeginColumn( lt.getColumn() ) ;
				cp.setEndFile( rt.getILexStream().getFileName() ) ;
				cp.setEndLine( rt.getEndLine() ) ;
				cp.setEndColumn( rt.getEndColumn() ) ;
				// Each AST prefix is registered with its model prefix in the shared mapping, the
				// same mapping other helpers read after visiting a node.
				info.getModelMapping().put( ( ASTNode ) currentCP , cp ) ;
				cp.setParent( s ) ;
				s.getConditionPrefixes().add( cp ) ;
				currentCP = ( currentCP instanceof ConditionPrefix1 ) ? ( ( ConditionPrefix1 ) currentCP ).getConditionPrefix() : null ;
			}
		}

		// The label prefix is visited and its LabelPrefix is read back from the mapping straight
		// away. getLabelPrefix is used without a null check, so the node must carry a label
		// prefix.
		node.getLabelPrefix().accept( visitor ) ;
		PLINode o = ( PLINode ) info.getModelMapping().get( node.getLabelPrefix() ) ;
		Assert.isTrue( o instanceof LabelPrefix ) ;
		o.setParent( s );
		s.setLabelPrefix( ( LabelPrefix ) o ) ;

		// Only ParametersOptional0 carries a parameter list; any other variant, or null, leaves
		// the parameters empty. Each identifier becomes one Reference, in source order.
		final IParametersOptional params = node.getParametersOptional() ;
		if ( ( params instanceof ParametersOptional0 ) ) {

			final IdentifiersList idList = ( ( ParametersOptional0 ) params ).getParameters();
			for ( int i = 0; i < idList.size(); i++ ) {
				final IIdentifiers id = idList.getIdentifiersAt(i);
				final Reference ref = TranslateUtils.transformReference( id, info, visitor ) ;
				Assert.isTrue( ref != null ) ;
				ref.setParent( s ) ;
				s.getParameters().add( ref ) ;
			}
		}

		// A null clause list means no start clauses. Each clause is dispatched by type, and clause
		// types not matched below add nothing to the statement.
		final ProcedureStartClauseList clauses = node.getProcedureStartClausesOptional() ;
		if ( clauses != null ) {
			for ( int i = 0; i < clauses.size(); i++ ) {
				final IProcedureStartClause clause = clauses.getProcedureStartClauseAt( i ) ;
				// A returns clause may hold several returns attributes, and all of them are
				// appended to the statement's returns list in source order.
				if ( ( clause instanceof ProcedureStartClause0 ) ) {	
					final ReturnsAttributeList retAttrs = ( (ProcedureStartClause0) clause ).getReturnsAttributeRepeatable() ;
					if ( retAttrs != null ) {
						for ( int j = 0; j < retAttrs.size(); j++ ) {
							final IReturnsAttribute astAttr = retAttrs.getReturnsAttributeAt( j );
							// These four variants are translated by the visitor, which must leave
							// an Attribute for each in the model mapping.
							if ( ( astAttr instanceof ReturnsAttribute0 ) || ( astAttr instanceof ReturnsAttribute1 ) || ( astAttr instanceof ReturnsAttribute2 ) || ( astAttr instanceof ReturnsAttribute3 ) ) {
								astAttr.accept( visitor );
								final PLINode obj = ( PLINode ) info.getModelMapping().get( astAttr ) ;
								Assert.isTrue( obj instanceof Attribute ) ;
								final Attribute attr = ( Attribute ) obj ;						
								attr.setParent( s ) ;
								s.getReturns().add( attr ) ;
							}
							else if ( astAttr instanceof DataAttributesList ) {
								// A data attributes list is flattened into separate returns
								// attributes, and a nested file-declaration list is flattened once
								// more. For example, three entries whose second is a
								// file-declaration list of two yield four attributes, in source
								// order.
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
											fa.setParent( s ) ;
											s.getReturns().add( ( Attribute ) fa ) ;
										}
									}
									else {
										final Attribute attribute = TranslateUtils.transformAttribute( da, info, visitor ) ;
										Assert.isNotNull( attribute ) ;
										attribute.setParent( s ) ;
										s.getReturns().add( attribute ) ;
									}
								}
							}
							else {
								// Every other returns attribute goes to transformAttribute as an
								// IAttributes.
								final Attribute attr = TranslateUtils.transformAttribute( ( IAttributes ) astAttr, info, visitor ) ;
								Assert.isNotNull( attr ) ;
								attr.setParent( s ) ;
								s.getReturns().add( attr ) ;
							}
						}
					}
				}
				else if ( ( clause instanceof ProcedureStartClause1 ) ) {
					// This clause only switches the recursive flag on, so repeating it changes
					// nothing.
					s.setRecursive( true ) ;
				}
				else if ( ( clause instanceof ProcedureOptions ) ) {

					// Each option name is visited, and the ProcedureOption it produced is read
					// back from the mapping and appended in order.
					final ProcedureOptionNameList list = ( ( ProcedureOptions ) clause).getProcedureOptionNameRepeatable() ;
					for ( int j = 0; j < list.size(); j++ ) {
						final IProcedureOptionName opt = ( IProcedureOptionName ) list.getProcedureOptionNameAt( j ) ;
						opt.accept( visitor ) ;
						final PLINode option = ( PLINode ) info.getModelMapping().get( opt ) ;
						Assert.isTrue( option instanceof ProcedureOption ) ;
						option.setParent( s ) ;
						s.getOptions().add( ( ProcedureOption ) option ) ;
					}
				}
				else if ( ( clause instanceof IScopeAttribute) ) {
					// Scope and suppress are single-valued setters, so if either clause appears
					// twice, the later one replaces the earlier.
					final Attribute attribute = TranslateUtils.transformAttribute( ( IScopeAttribute ) clause, info, visitor ) ;
					Assert.isNotNull( attribute ) ;
					attribute.setParent( s ) ;
					s.setScopeAttribute( attribute ) ;
				}
				else if ( ( clause instanceof ISuppressAttribute) ) {
					final Attribute attribute = TranslateUtils.transformAttribute( ( ISuppressAttribute ) clause, info, visitor ) ;
					Assert.isNotNull( attribute ) ;
					attribute.setParent( s ) ;
					s.setSuppressAttribute( attribute ) ;
				}
			}
		}

		// The location spans the whole AST node and is set after all children are attached.
		TranslateUtils.setLocationAttributes( node, s ) ;

		return s ;
	}
}
