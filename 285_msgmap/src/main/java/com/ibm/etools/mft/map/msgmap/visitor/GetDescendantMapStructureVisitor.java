package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Given a MapStructureStatement, this visitor can be used to retrieve all the directly related
 * MapStructureStatements within the block contents of the given MapStructure.
 * 
 * For example, given the following statements, 
 * 
 * foreach /msg/in/foo
 *    or
 * select /db/output
 *   create /msg/target/bar
 *   create /msg/target/bar/baz
 *   create /msg/target/cookie
 * 
 * this method would return
 * 
 * [Create /msg/target/bar  Create /msg/target/bar/baz  Create /msg/target/cookie] 
 * 
 * Note "create /msg/target/bar/baz" is a descendant of "create /msg/target/bar" so it
 * is also returned. However, there is not a parent-child relationship between
 * "create /msg/target/bar" and "create /msg/target/cookie" because the
 * foreach statement is neither a MapStructureStatement, or does it have
 * mapStructureStatements in it's block contents.
 *
 */
public class GetDescendantMapStructureVisitor extends AbstractMsgRdbStatementVisitor {

    /**
     * Set of MapStructureStatements to return
     */
    private Set mapStructures =
        new HashSet();
    
    
    /**
     * Returns the descendant MapStructureStatement's within the block contents of the
     * given MapStructureStatment. For example, if we have the following map statements,
     * 
     * foreach /msg/in/foo
     *    or
     * select /db/output
     *   create /msg/target/bar
     *   create /msg/target/bar/baz
     *   create /msg/target/cookie
     * 
     * this method would return
     * 
     * [Create /msg/target/bar  Create /msg/target/bar/baz  Create /msg/target/cookie] 
     * 
     * Note "create /msg/target/bar/baz" is a descendant of "create /msg/target/bar" so it
     * is also returned. However, there is not a parent-child relationship between
     * "create /msg/target/bar" and "create /msg/target/cookie" because the
     * foreach statement is neither a MapStructureStatement, or does it have
     * mapStructureStatements in it's block contents.
     *   
     * @param struct
     * @return Set<MapStructureStatement> Returns a list of the descendant mapStructureStatments to the
     * 		 given mapStructureStatement. Never null.
     */
    public Set<MapStructureStatement> getMapStructures(MapStructureStatement struct) {
		// Only the block contents are walked, so the given statement itself is never part of the
		// result.
		for (Iterator iterator = struct.getBlockContents().iterator(); iterator.hasNext();) {
			Statement child = (Statement) iterator.next();
			child.accept(this);
		}    	
        // The set is a field and is never cleared, so repeated calls on one instance accumulate
        // results. A set also drops any statement reached twice.
        return mapStructures;
    }


	public void visit(AttributeMsgStatement stmt) {
		mapStructures.add(stmt);
	}

	public void visit(CallOperationStatement stmt) {
		mapStructures.add(stmt);
	}

	public void visit(ColumnStatement stmt) {
		mapStructures.add(stmt);
	}

	public void visit(ElementMsgStatement stmt) {
		mapStructures.add(stmt);
		// Adding before expanding keeps every nested structure under this element, at any depth.
		expandBlockContent(stmt);
	}

	public void visit(InsertStatement stmt) {
		mapStructures.add(stmt);
        expandBlockContent(stmt);
	}

	public void visit(MsgTargetMapStatement stmt) {
		mapStructures.add(stmt);
        expandBlockContent(stmt);
	}

	public void visit(SelectStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(UpdateStatement stmt) {
		mapStructures.add(stmt);
        expandBlockContent(stmt);
	}

	public void visit(WildcardAttributeMsgStatement stmt) {
		// Wildcard, attribute and simple-type statements are added without expansion, so nothing
		// below them is collected.
		mapStructures.add(stmt);
	}

	public void visit(WildcardMsgStatement stmt) {
		mapStructures.add(stmt);
	}

	public void visit(ConditionStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(DefaultStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(ForEachStatement stmt) {
        expandBlockContent(stmt);
	}

	/**
	 * A map-from statement holds no structure, so it contributes nothing.
	 */
	public void visit(MapFromStatement stmt) {}

    public void visit(QualifyStatement stmt) {
        expandBlockContent(stmt);
    }


    public void visit(ComplexTypeMsgStatement stmt) {
		mapStructures.add(stmt);
        // Complex types are expanded like elements so that their nested structures are included.
        expandBlockContent(stmt);
    }


    public void visit(SimpleTypeMsgStatement stmt) {
		mapStructures.add(stmt);
    }

}
