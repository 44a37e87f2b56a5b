/*
 * Rewrites an expression in place so that each mappable reference is replaced by the path text
 * that MappableReferenceToIOPathComposer builds for it against the iterated sources.
 * getExpressionWithPath starts the walk and then reads back the modified expression's text.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.map.msgmap.utils.IteratedSources;
import com.ibm.etools.mft.map.msgmap.visitor.AbstractModifyExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;

/**
 * Replaces mappable references in an expression with their composed paths.
 */
class ExpressionMappableToPathConverter extends AbstractModifyExpressionVisitor implements IMapExpressionVisitor{

	private MappableReferenceToIOPathComposer pathComposer;
	private IteratedSources iteratedSources;

	ExpressionMappableToPathConverter(MappableReferenceToIOPathComposer pathComposer, IteratedSources iteratedSources){
		this.pathComposer = pathComposer;
		this.iteratedSources = iteratedSources;
	}
	
	String getExpressionWithPath(Expression expr){
		modify(expr);
		return expr.getText();
	}

	public void visit(MappableReferenceExpression expr){
		super.visit(expr);
		String pathStr = pathComposer.compose(expr, iteratedSources, true, expr);
		// The composed path is plain text, so it is parsed back into an expression before being
		// spliced into the tree in place of the reference.
		modifyNestedExpressionTexts(new MappingExpressionParser(pathStr).getExpression());
	}
}
