/*
 * Decides whether a statement tree contains no mapping with a value. Each entry point resets the
 * result to true and starts a traversal from the given top-level statement. Container visits call
 * the inherited expandBlockContent to descend into children until the abort flag is set. The first
 * MapFromStatement whose value is non-null clears the result and sets the abort flag, so every
 * later container visit returns without descending.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.TypeStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.WildcardStatement;

/**
 * This visitor tests if none of the visited statements 
 * has a mapping specification.  
 */
public class FindNullMappingsVisitor extends AbstractMsgRdbStatementVisitor {
	
	
	/**
	 * Starts as false because it is not initialised, so it reads false until a
	 * handleNullMappingVisiting overload has run.
	 */
	private boolean hasNullMappings;
	/**
	 * Checked by every visit except the MapFromStatement one; once true, the rest of the traversal
	 * does no more expansion.
	 */
	private boolean abortVisiting;
	
	/**
	 * All four overloads reset both flags before accept, so one visitor can be reused and the
	 * outcome of an earlier run is discarded.
	 */
	public void handleNullMappingVisiting(TypeStatement topLevel) {
		this.hasNullMappings = true;
		this.abortVisiting = false;
		
		topLevel.accept(this);
	}

	public void handleNullMappingVisiting(ElementMsgStatement topLevel) {
		this.hasNullMappings = true;
		this.abortVisiting = false;
		
		topLevel.accept(this);
	}

	public void handleNullMappingVisiting(AttributeMsgStatement topLevel) {
		this.hasNullMappings = true;
		this.abortVisiting = false;
		
		topLevel.accept(this);
	}

	public void handleNullMappingVisiting(WildcardStatement topLevel) {
		this.hasNullMappings = true;
		this.abortVisiting = false;
		
		topLevel.accept(this);
	}
	
	/**
	 * Return if the visitor has found null mappings.
	 * 
	 * Note: The method returns true if there is no statement 
	 * (doesn't mean that there is no null mapping).  
	 */
	public boolean hasNullMappings() {
		return this.hasNullMappings;
	}
	
	public void visit(AttributeMsgStatement attributeMsgStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(attributeMsgStatement);
	}

	public void visit(ElementMsgStatement elementMsgStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(elementMsgStatement);
	}

	public void visit(ComplexTypeMsgStatement complexTypeMsgStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(complexTypeMsgStatement);
	}

	public void visit(MsgTargetMapStatement targetMapStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(targetMapStatement);
	}

	public void visit(SelectStatement selectStatement) {
		if (this.abortVisiting)
			return;
		
		expandBlockContent(selectStatement);
	}

	public void visit(SimpleTypeMsgStatement simpleTypeMsgStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(simpleTypeMsgStatement);
	}

	public void visit(WildcardAttributeMsgStatement wildcardAttributeMsgStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(wildcardAttributeMsgStatement);
	}

	public void visit(WildcardMsgStatement wildcardMsgStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(wildcardMsgStatement);
	}

	public void visit(ConditionStatement conditionStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(conditionStatement);
	}

	public void visit(DefaultStatement defaultStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(defaultStatement);
	}

	public void visit(ForEachStatement forEachStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(forEachStatement);
	}

	/**
	 * This visit ignores abortVisiting and never expands children. A MapFromStatement with a null
	 * value leaves both flags unchanged, so the search goes on.
	 */
	public void visit(MapFromStatement mapFromStatement) {
		if(mapFromStatement.getValue() != null) {
			this.hasNullMappings = false;
			this.abortVisiting = true;
			return;
		}
	}

	public void visit(MapOperation mapOperation) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(mapOperation);
	}

	public void visit(QualifyStatement qualifyStatement) {
		if(this.abortVisiting)
			return;
		
		expandBlockContent(qualifyStatement);
	}

}
