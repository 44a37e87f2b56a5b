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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Given a Statement, this visitor can be used to retrieve all the MapStructureStatements
 * within the block contents of the given Statement.  Only the direct descendants
 * of the given Statement will be returned. If a MapStructureStatement's block
 * contents have MapStructureStatements, those are not included.
 * 
 * An example of what this would return is the following.
 * 
 * foreach /msg/in/foo
 *    or
 * select /db/output
 *   create /msg/target/bar
 *   create /msg/target/bar/baz
 *   create /msg/target/cookie
 *
 */
public class GetChildMapStructureVisitor extends AbstractMsgRdbStatementVisitor {

    /**
     * List of MapStructureStatements to return
     */
    private List mapStructures =
        new ArrayList();
    
    /**
     * Returns the child MapStructureStatement's within the block contents of
     * the given Statment. For example, given the following statements, 
     * 
     * foreach /msg/in/foo
     *    or
     * select /db/output
     * 	  [other stuff]
     *   create /msg/target/bar
     *   create /msg/target/bar/baz
     *   create /msg/target/cookie
     *   
     * this method would return
     * 
     * [Create /msg/target/bar  Create /msg/target/cookie] 
     * 
     * Note "create /msg/target/bar/baz" is a descendant of "create /msg/target/bar" so it is
     * not returned. However, there is not a parent-child relationship between
     * "create /msg/target/bar" and "create /msg/target/cookie" because the
     * foreach statement is neither a MapStructureStatement, or does it have
     * mapStructureStatements in it's block contents.
     * 
     *   
     * @param stmt - A map statement.
     * @return Returns a list of the child mapStructureStatments in the given statment. Never null.
     */
    public List<MapStructureStatement> getMapStructures(Statement stmt) {
        // A structure statement is opened here rather than visited, since visiting it would add
        // the statement itself instead of its children.
        if(stmt instanceof MapStructureStatement){
            for (Iterator iterator = ((MapStructureStatement) stmt).getBlockContents().iterator(); iterator
                    .hasNext();) {
                Statement child = (Statement) iterator.next();
                child.accept(this);
            }
        } else {
        	// Any other statement is visited directly, so a select, condition, default, foreach or
        	// qualify passes straight through to its block contents.
        	stmt.accept(this);
        }
        // The list is a field and is never cleared, so a second call on the same instance appends
        // to the first result; use a fresh visitor per query.
        return mapStructures;
    }


	/**
	 * Structure statements are collected without expanding their blocks, which keeps nested
	 * structures such as bar/baz out of the result.
	 */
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
	}

	public void visit(InsertStatement stmt) {
		mapStructures.add(stmt);
	}

	public void visit(MsgTargetMapStatement stmt) {
		mapStructures.add(stmt);
	}

	/**
	 * Non-structure blocks are transparent: their contents count as direct children of the
	 * enclosing statement.
	 */
	public void visit(SelectStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(UpdateStatement stmt) {
		mapStructures.add(stmt);
	}

	public void visit(WildcardAttributeMsgStatement stmt) {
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
    }

    public void visit(SimpleTypeMsgStatement stmt) {
		mapStructures.add(stmt);
    }
}
