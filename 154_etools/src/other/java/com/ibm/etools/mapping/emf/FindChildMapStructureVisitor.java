package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Collects the map structure statements under a parent statement that refer to one given mappable,
 * comparing by object identity. Each getStatements overload sets the shared fields mappable, head
 * and type, starts a new foundStructures set and walks the parent. Visits for block statements
 * such as conditions, loops, selects, inserts and updates only walk their contents. Leaf visits
 * add the statement when its mappable matches. Every call overwrites the shared fields, so one
 * instance must not run two searches at once.
 */
public class FindChildMapStructureVisitor extends AbstractMsgRdbStatementVisitor {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Search target set by getStatements and read by the visit methods. Comparisons use ==, so an
     * equal but distinct object does not match.
     */
    private EObject mappable;
    private XSDElementDeclaration head;
    /**
     * An element statement's xsi type must be this same object; null matches only element
     * statements whose xsi type is null.
     */
    private XSDTypeDefinition type;
    private Set<MapStructureStatement> foundStructures;

    public Set<MapStructureStatement> getStatements(MapStructureStatement parentStatement,
            MapPathSegment pathSegment) {
        // For a message path component, the first mappable supplies the XSD component, head
        // element and xsi type. With no first mappable all three are null, so only statements
        // whose mappable is null can match.
        if (pathSegment instanceof MsgPathComponent) {
            MsgMappable msgMappable = ((MsgPathComponent) pathSegment).getFirstMappable();
            if (msgMappable != null) {
                mappable = msgMappable.getXsdComponent();
                head = msgMappable.getHeadElement();
                type = msgMappable.getXsiType();
            } else {
                mappable = null;
                head = null;
                type = null;
            }
        } else {
            // Other path segments match on their own mappable with no type, so element statements
            // then match only if their xsi type is null.
            mappable = pathSegment.getMappable();
            head = null;
            type = null;
        }
        foundStructures = new HashSet<MapStructureStatement>();
        // Only the parent's block contents are visited, never the parent itself, so the parent
        // cannot appear in the result.
        for (Iterator i = parentStatement.getBlockContents().iterator(); i.hasNext();) {
            Statement stmt = (Statement) i.next();
            stmt.accept(this);
        }
        return foundStructures;
    }

    public Set<MapStructureStatement> getStatements(MsgTargetMapStatement parentStatement,
            XSDConcreteComponent mappable) {
        this.mappable = mappable;
        head = null;
        type = null;
        foundStructures = new HashSet<MapStructureStatement>();
        // accept dispatches to visit(MsgTargetMapStatement), which walks the contents, so here too
        // the parent itself is never added.
        parentStatement.accept(this);
        return foundStructures;
    }

    public Set<MapStructureStatement> getStatements(MsgTargetMapStatement parentStatement,
            XSDElementDeclaration element,
            XSDElementDeclaration headElement,
            XSDTypeDefinition type) {
        this.mappable = element;
        this.head = headElement;
        this.type = type;
        foundStructures = new HashSet<MapStructureStatement>();
        parentStatement.accept(this);
        return foundStructures;
    }

    @Override
    public void visit(AttributeMsgStatement attributeStatement) {
        if (attributeStatement.getMappable() == mappable) {
            foundStructures.add(attributeStatement);
        }
    }

    @Override
    public void visit(ColumnStatement columnStatement) {
        if (columnStatement.getMappable() == mappable) {
            foundStructures.add(columnStatement);
        }
    }

    @Override
    public void visit(ElementMsgStatement elementStatement) {
        // Elements need both the same mappable and the same xsi type, so one element mapped under
        // two different xsi types yields separate statements.
        if (elementStatement.getMappable() == mappable && elementStatement.getXsiType() == type) {
            foundStructures.add(elementStatement);
        }
    }

    @Override
    public void visit(InsertStatement insertStatement) {
        // Block statements are transparent: their contents are searched as if they sat directly
        // under the parent.
        expandBlockContent(insertStatement);
    }

    @Override
    public void visit(MsgTargetMapStatement msgTargetMapStatement) {
        expandBlockContent(msgTargetMapStatement);
    }

    @Override
    public void visit(SelectStatement selectStatement) {
        expandBlockContent(selectStatement);
    }

    @Override
    public void visit(StoredProcedureStatement storedProcedureStatement) {
        // Stored procedure contents are searched like any other block, so a matching parameter
        // statement inside one is found.
        for (Iterator i = storedProcedureStatement.getBlockContents().iterator(); i.hasNext();) {
            Statement stmt = (Statement) i.next();
            stmt.accept(this);
        }
    }

    @Override
    public void visit(UpdateStatement updateStatement) {
        expandBlockContent(updateStatement);
    }

    @Override
    public void visit(WildcardAttributeMsgStatement wildcardAttributeStatement) {
        if (wildcardAttributeStatement.getMappable() == mappable) {
            foundStructures.add(wildcardAttributeStatement);
        }
    }

    @Override
    public void visit(WildcardMsgStatement wildcardStatement) {
        if (wildcardStatement.getMappable() == mappable) {
            foundStructures.add(wildcardStatement);
        }
    }

    @Override
    public void visit(StoredProcedureParameterStatement procedureParameterStatement) {
        if (procedureParameterStatement.getMappable() == mappable) {
            foundStructures.add(procedureParameterStatement);
        }
    }

    @Override
    protected void expandBlockContent(BlockOpenStatement parentStatement) {
        // Leaf visits add a match without visiting its contents, so the search stops at the first
        // level of map structures and never looks inside a structure, matched or not.
        for (Iterator i = parentStatement.getBlockContents().iterator(); i.hasNext();) {
            Statement stmt = (Statement) i.next();
            stmt.accept(this);
        }
    }

    @Override
    public void visit(ComplexTypeMsgStatement complexTypeStatement) {
        if (complexTypeStatement.getMappable() == mappable) {
            foundStructures.add(complexTypeStatement);
        }
    }

    @Override
    public void visit(SimpleTypeMsgStatement simpleTypeStatement) {
        if (simpleTypeStatement.getMappable() == mappable) {
            foundStructures.add(simpleTypeStatement);
        }
    }

    @Override
    public void visit(ConditionStatement conditionStatement) {
        expandBlockContent(conditionStatement);
    }

    @Override
    public void visit(DefaultStatement defaultStatement) {
        expandBlockContent(defaultStatement);
    }

    @Override
    public void visit(ForEachStatement forEachStatement) {
        expandBlockContent(forEachStatement);
    }

    @Override
    public void visit(QualifyStatement qualifyStatement) {
        expandBlockContent(qualifyStatement);
    }

}
