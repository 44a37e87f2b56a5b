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
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Given a Statement, this visitor can be used to determine if another MapStructureStatement
 * exists within the block contents of the statement's block open. If so, the <code>isMappedBySiblingStatement</code> method
 * will return true.
 */
public class SiblingMapStructureVisitor extends AbstractMsgRdbStatementVisitor {
    private MapStructureStatement theStructure;
    private EObject theMappable;
    private XSDTypeDefinition theXsiType = null;

    private boolean isMappedByAnotherStatement = false;

    /**
     * Create a new visitor to determine if a sibling statement exists.
     * @param statement The statement that the visitor is being initalized with.
     */
    public SiblingMapStructureVisitor(MapStructureStatement statement) {
        // Kept so that the visits can skip the statement itself by identity.
        this.theStructure = statement;
        this.theMappable = statement.getMappable();
        if (statement instanceof ElementMsgStatement) {
            // Only element statements carry an xsi type; for any other statement it stays null.
            theXsiType = ((ElementMsgStatement) statement).getXsiType();
        }
    }

    /**
     * Returns true if another statement in the same block of the initializing statement, 
     * has the same mappable as maps as this statement.
     * @return true if the same mappable is going to map twice in the same block. 
     */
    public boolean isMappedBySiblingStatement() {

        // find the block open of this statement.
        BlockOpenStatement open = theStructure.getBlockOpen();
        // Climbs out of select and qualify blocks until it reaches the nearest structure, foreach,
        // condition or default block, which is the scope where a duplicate counts as a sibling.
        while (open != null && !(open instanceof MapStructureStatement)
                && !(open instanceof ForEachStatement)
                && !(open instanceof ConditionStatement) && !(open instanceof DefaultStatement)) {
            open = open.getBlockOpen();
        }
        // With no qualifying ancestor, nothing is searched and the result is false.
        if (open != null) {
            // iterate though the block contents of the found block open
            for (Iterator iterator = open.getBlockContents().iterator(); iterator.hasNext();) {
                Statement statement = (Statement) iterator.next();
                statement.accept(this);
            }
        }

        // The flag is never reset, so calling this again on the same instance returns the earlier
        // answer.
        return isMappedByAnotherStatement;
    }

    public void visit(AttributeMsgStatement stmt) {
        if (theStructure != stmt) {
            if (stmt.getMappable() == theMappable) {
                isMappedByAnotherStatement = true;
            }
        }
    }

    public void visit(CallOperationStatement stmt) {
    }

    public void visit(ColumnStatement stmt) {
    }

    public void visit(ElementMsgStatement stmt) {
        if (theStructure != stmt) {
            // Elements also need the same xsi type, so the same element mapped with a different
            // xsi type is not a duplicate.
            if (stmt.getMappable() == theMappable && stmt.getXsiType() == theXsiType) {
                isMappedByAnotherStatement = true;
            }
        }
    }

    public void visit(InsertStatement stmt) {
    }

    /**
     * Target maps, columns, inserts and other structures are not compared, and their blocks are
     * not entered, so only siblings at this level are checked.
     */
    public void visit(MsgTargetMapStatement stmt) {
    }

    public void visit(SelectStatement stmt) {
        // Expansion stops as soon as a duplicate has been found.
        if (!isMappedByAnotherStatement) {
            // Only visit the select, if no other map
            // structures have been found yet.
            expandBlockContent(stmt);
        }
    }

    public void visit(UpdateStatement stmt) {
    }

    public void visit(WildcardAttributeMsgStatement stmt) {
        if (theStructure != stmt) {
            if (stmt.getMappable() == theMappable) {
                isMappedByAnotherStatement = true;
            }
        }
    }

    public void visit(WildcardMsgStatement stmt) {
        if (theStructure != stmt) {
            if (stmt.getMappable() == theMappable) {
                isMappedByAnotherStatement = true;
            }
        }
    }

    public void visit(ConditionStatement stmt) {
        if (!isMappedByAnotherStatement) {
            expandBlockContent(stmt);
        }
    }

    public void visit(DefaultStatement stmt) {
        if (!isMappedByAnotherStatement) {
            expandBlockContent(stmt);
        }
    }

    public void visit(ForEachStatement stmt) {
        if (!isMappedByAnotherStatement) {
            expandBlockContent(stmt);
        }
    }

    public void visit(MapFromStatement stmt) {
    }

    public void visit(QualifyStatement stmt) {
        if (!isMappedByAnotherStatement) {
            expandBlockContent(stmt);
        }
    }

    public void visit(ComplexTypeMsgStatement stmt) {
    }

    public void visit(SimpleTypeMsgStatement stmt) {
    }

}
