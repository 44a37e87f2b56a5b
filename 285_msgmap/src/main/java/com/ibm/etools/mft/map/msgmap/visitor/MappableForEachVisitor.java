package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Determines if a foreach statement will iterate over the given message type.
 * This visitor assumes:
 * 1) The 'given message type' is a Mappable object (i.e., msg elements, attributes, tables, columns, etc.)
 * 2) The given source mappable was used to construct the select section of the given ForEach statement.
 *
 */
public class MappableForEachVisitor extends AbstractMsgRdbStatementVisitor {

	/**
	 * Identity of the source mappable; matching uses ==, not equals.
	 */
	private EObject theMappable;
	/**
	 * Stays null unless the source is an element statement, so a non-element source matches only
	 * components whose first mappable also has a null xsi type.
	 */
	private XSDTypeDefinition theXsiType = null;
	private boolean isIterated = false;
	
	public MappableForEachVisitor(MapPathSegment source){
		this.theMappable = source.getMappable();
		if(source instanceof ElementMsgStatement){
			this.theXsiType = ((ElementMsgStatement) source).getXsiType();
		}
	}
	
	/**
	 * Determines whether the given foreach statement will iterate over the
	 * objects for which this visitor was initialized to represent. For example,
	 * if this visitor was initialized to work with /msg/root/foo, and the foreach
	 * statement is going to iterate over a source of /msg/root/foo[*], then this 
	 * method should return true.
	 * 
	 * @param stmt
	 * @return true if the given foreach statement will iterate over the given source object.
	 */
	public boolean willInputBeIterated(BlockOpenStatement stmt){
		// The result depends on isIterated, which is never reset, so once it is true this instance
		// answers true on every later call.
		stmt.accept(this);
		return isIterated;
	}
	
	/**
	 * Walks outward through enclosing block opens and returns true at the first foreach that
	 * iterates the source.
	 */
	public boolean hasInputBeenIterated(BlockOpenStatement stmt){
		BlockOpenStatement current = stmt;
		while(current != null){
			if(current instanceof ForEachStatement){
				if(isIteratingInput((ForEachStatement)current)){
					return true;
				}
			}
			current = (BlockOpenStatement)current.getBlockOpen();
		}
		
		// When no enclosing foreach matches, this returns whatever an earlier willInputBeIterated
		// call left behind, which is false on a fresh visitor.
		return isIterated;
	}
	
	private boolean isIteratingInput(ForEachStatement stmt){
		boolean isIteratedInput = false;
		
		Expression sourceExp = stmt.getSource();
		// A source that is not a mappable reference never counts as iterating the input.
		if(sourceExp instanceof MappableReferenceExpression){
			MappableReferenceExpression ref = (MappableReferenceExpression)sourceExp;
			MapPathSegment src_root = ref.getLastSegment();
			isIteratedInput = (src_root.getMappable() == this.theMappable);
			if(isIteratedInput){
				if(src_root instanceof MsgPathComponent){
					MsgPathComponent comp = (MsgPathComponent)src_root;
					// Both the same mappable and the same xsi type are required, so two foreach
					// loops over one element with different xsi types are told apart.
					isIteratedInput = this.theXsiType == comp.getFirstMappable().getXsiType();
				}
			}
		}
		
		return isIteratedInput;
	}

	public void visit(AttributeMsgStatement stmt) {}

	public void visit(CallOperationStatement stmt) {}

	public void visit(ColumnStatement stmt) {}

	public void visit(ElementMsgStatement stmt) {
		// Expansion stops once a match has been found, which cuts the rest of the walk short.
		if(!this.isIterated) expandBlockContent(stmt);
	}

	public void visit(InsertStatement stmt) {}

	public void visit(MsgTargetMapStatement stmt) {
        // Target map statements are always expanded, with no check on isIterated.
        expandBlockContent(stmt);
	}

	public void visit(SelectStatement stmt) {
		if(!this.isIterated) expandBlockContent(stmt);
	}

	public void visit(UpdateStatement stmt) {}

	public void visit(WildcardAttributeMsgStatement stmt) {}

	public void visit(WildcardMsgStatement stmt) {}

	public void visit(ConditionStatement stmt) {
		if(!this.isIterated) expandBlockContent(stmt);
	}

	public void visit(DefaultStatement stmt) {
		if(!this.isIterated) expandBlockContent(stmt);
	}

	public void visit(ForEachStatement stmt) {
		// A matching foreach sets the flag and its body is not searched; one that does not match
		// is searched for nested foreach statements.
		if(isIteratingInput(stmt))
			this.isIterated = true;
		else
			expandBlockContent(stmt);
	}

	public void visit(MapFromStatement stmt) {}

    public void visit(QualifyStatement stmt) {
		if(!this.isIterated) expandBlockContent(stmt);
    }

    public void visit(ComplexTypeMsgStatement stmt) {
		if(!this.isIterated) expandBlockContent(stmt);
    }

    public void visit(SimpleTypeMsgStatement stmt) {}

}
