/*
 * Works out which statements in the block of a given message statement map elements of the same
 * repeating XSD group, and reports them as a contiguous range given by a first statement and a
 * count. analyze must run before the two getters; when it finds nothing, the range is the
 * statement itself with a count of one. It checks that the target element occurs at most once and
 * finds the nearest enclosing structure statement. It then picks the repeating particle from the
 * groups between the two elements and collects that particle's element declarations. Finally it
 * searches the parent's statements for ones mapping those declarations and lifts each match to its
 * ancestor in the original block.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.XSDGroupVisitor;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Finds the range of sibling statements in the same block that map elements
 * of the same repeating group as a given statement.
 */
class SiblingStatementAnalyzer
{
    /**
     * Start of the sibling range; once siblings are found it is a direct child of the original
     * statement's block.
     */
    private Statement firstSibling;

    /**
     * Count of consecutive block entries from firstSibling to the last matching sibling, so it
     * includes any non-matching statements that lie between them.
     */
    private int numberOfSiblings;

    /**
     * The statement whose siblings are sought; it is not changed after construction.
     */
    private Statement statement;

    SiblingStatementAnalyzer(Statement statement)
    {
        this.statement = statement;
    }

    /**
     * Sets {@link #statement} to be the first sibling, then, if its target
     * element may be grouped, finds its structural parent statement and
     * visits that to find the other statements which map elements of the
     * same repeating group.
     */
    void analyze()
    {
        // Set statement to be first sibling, later modify to be real one when
        // searching begins
        this.firstSibling = statement;

        this.numberOfSiblings = 1;

        if (statement instanceof MapStructureStatement)
        {
            // The target must be an element declaration in a particle that
            // occurs at most once
            MapStructureStatement mss = (MapStructureStatement) statement;
            // Null unless the statement is exactly an element or wildcard message statement with a
            // matching XSD component, and a null makes targetMayBeGrouped return false.
            EObject eo = getContextualElement(mss);
            if (targetMayBeGrouped(eo))
            {
                // Nearest enclosing structure statement; when a map operation or the top of the
                // tree comes first this is null and the range stays as set above.
                MapStructureStatement parent = getStructualParentStatement(mss);
                if (parent != null)
                {
                    getStatementsForMappablesInGroup(mss, parent);
                }
            }
        }
    }

    /**
     * The first of the sibling statements, or the original statement if no
     * siblings were found.
     * 
     * @return the statement
     */
    Statement getFirstSiblingOfStatements()
    {
        return firstSibling;
    }

    /**
     * How many sibling statements, from the first to the last, belong to the
     * group (at least one, the original statement).
     * 
     * @return the number
     */
    int getNumberOfSiblingStatements()
    {
        return numberOfSiblings;
    }

    /**
     * Finds the sibling statements of the given statement and updates
     * {@link #firstSibling} and {@link #numberOfSiblings}.
     * 
     * @param mss
     *            the map statement
     * @param parent
     *            the structural parent of the map statement
     */
    private void getStatementsForMappablesInGroup(MapStructureStatement mss,
            MapStructureStatement parent)
    {
        // The cast holds because analyze only calls this method after targetMayBeGrouped has
        // confirmed an element declaration.
        XSDElementDeclaration targetElement = (XSDElementDeclaration) getContextualElement(mss);
        XSDConcreteComponent sourceComponent = getContextualElement(parent);
        // The parent may be a statement kind that getContextualElement doesn't resolve, and then
        // the range stays at the statement alone.
        if (sourceComponent == null)
        {
            return;
        }

        XSDGroupVisitor sgv = new XSDGroupVisitor(sourceComponent,
                targetElement);
        List elementContents = new ArrayList();
        List elementGroups = sgv.getElementGroups();
        // Scans the groups from last to first and takes the first whose container particle
        // repeats, where a maxOccurs of -1 means unbounded. For example, particles with maxOccurs
        // 1, 5, 1 in list order are seen as 1, then 5, and the scan stops there. If none repeats,
        // elementContents stays empty and no statement can match.
        for (int i = elementGroups.size() - 1; i > -1; i--)
        {
            XSDConcreteComponent xcc = (XSDConcreteComponent) elementGroups
                    .get(i);
            XSDParticle xp = (XSDParticle) xcc.getContainer();
            if ((xp.getMaxOccurs() == -1) || (xp.getMaxOccurs() > 1))
            {
                XSDParticleContentVisitor xpcv = new XSDParticleContentVisitor();
                elementContents = xpcv.getElementContents(xp);
                break;
            }
        }

        // Collects element and wildcard message statements under the parent whose head element, or
        // whose mappable when there is no head element, is one of the collected declarations.
        FindElementStatementsVisitor fesv = new FindElementStatementsVisitor(
                this, elementContents);

        // Collection of MsgStatements
        Collection msgStatements = fesv.getElementStatements(parent);

        BlockOpenStatement sourceParseTree = mss.getBlockOpen();

        // A set, so several matches under the same ancestor in the block count only once.
        Collection matchingSiblings = new HashSet();
        for (Iterator it = msgStatements.iterator(); it.hasNext();)
        {
            Statement msgStatement = (Statement) it.next();
            // Climbs from each match through its enclosing block statements until it reaches the
            // one that sits directly in the same block as the original statement. A climb that
            // reaches a map operation or null adds nothing.
            while (msgStatement != null
                    && msgStatement.eClass() != MaplangPackage.eINSTANCE
                            .getMapOperation())
            {
                BlockOpenStatement bos = msgStatement.getBlockOpen();
                if (bos == sourceParseTree)
                {
                    matchingSiblings.add(msgStatement);
                    break;
                }

                msgStatement = bos;
            }
        }

        if (matchingSiblings.isEmpty() == false)
        {
            // There are some matching siblings

            EList blockContents = sourceParseTree.getBlockContents();
            // The minimum starts at the block size and the maximum at -1, so the first match sets
            // both.
            int index = blockContents.size();
            int lastIndex = -1;
            for (Iterator it = matchingSiblings.iterator(); it.hasNext();)
            {
                Object o = it.next();
                int i = blockContents.indexOf(o);
                if (i < index)
                {
                    index = i;
                }

                if (i > lastIndex)
                {
                    lastIndex = i;
                }
            }

            firstSibling = (BlockOpenStatement) blockContents.get(index);

            // Example: matches at indices 4, 2 and 6 give index 2 and lastIndex 6, so the range is
            // 6 - 2 + 1 = 5 statements from index 2, including the non-matching ones at 3 and 5.
            numberOfSiblings = lastIndex - index + 1;
        }
    }

    /**
     * Walks outward through enclosing block statements, starting from the statement's own block,
     * and returns the first that is a structure statement. It stops with null at the top of the
     * tree or at a statement whose class is exactly the map operation class.
     */
    private MapStructureStatement getStructualParentStatement(
            MapStructureStatement stmt)
    {
        MapStructureStatement parentStmt = null;

        BlockOpenStatement pstmt = stmt.getBlockOpen();
        while (pstmt != null
                && pstmt.eClass() != MaplangPackage.eINSTANCE.getMapOperation())
        {
            if (pstmt instanceof MapStructureStatement)
            {
                parentStmt = (MapStructureStatement) pstmt;
                break;
            }

            pstmt = pstmt.getBlockOpen();
        }

        return parentStmt;
    }

    /**
     * True only when eo's class is exactly the XSD element declaration class, its container's
     * class is exactly the particle class, and that particle's maxOccurs is 0 or 1. An unbounded
     * -1 or a maxOccurs of 2 or more gives false.
     */
    private boolean targetMayBeGrouped(EObject eo)
    {
        boolean mayBeGrouped = false;
        XSDParticle xdp;
        int maxOcc;

        if (eo != null && eo.eClass() == XSDPackage.eINSTANCE
                .getXSDElementDeclaration())
        {
            XSDElementDeclaration xed = (XSDElementDeclaration) eo;
            EObject container = xed.getContainer();
            if (container.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
            {
                xdp = (XSDParticle) container;
                maxOcc = xdp.getMaxOccurs();
                if (maxOcc > -1 && maxOcc < 2)
                {
                    mayBeGrouped = true;
                }
            }
        }

        return mayBeGrouped;
    }

    /**
     * Resolves the XSD component that a statement maps, comparing exact EMF classes, so subclasses
     * of these statement types get null. An element message statement uses its head element when
     * it has one, and does not fall back to its mappable even if that head element is not an
     * element declaration. A wildcard statement yields its mappable only when that is an XSD
     * wildcard, and any other statement, or null, gives null.
     */
    protected XSDConcreteComponent getContextualElement(MapStructureStatement ms)
    {
        XSDConcreteComponent mappable = null;

        if (ms != null)
        {
            EClass eclass = ms.eClass();
            if (eclass == MsgPackage.eINSTANCE.getElementMsgStatement())
            {
                ElementMsgStatement em = (ElementMsgStatement) ms;
                EObject headElement = em.getHeadElement();
                if (headElement != null)
                {
                    if (headElement.eClass() == XSDPackage.eINSTANCE
                            .getXSDElementDeclaration())
                    {
                        mappable = (XSDElementDeclaration) headElement;
                    }
                }
                else
                {
                    EObject mp = ms.getMappable();
                    if (mp != null)
                    {
                        if (mp.eClass() == XSDPackage.eINSTANCE
                                .getXSDElementDeclaration())
                        {
                            mappable = (XSDElementDeclaration) mp;
                        }
                    }
                }
            }
            else if (eclass == MsgPackage.eINSTANCE.getWildcardMsgStatement())
            {
                WildcardMsgStatement wildcardMessageStatement = (WildcardMsgStatement) ms;
                EObject mp = wildcardMessageStatement.getMappable();
                if (mp != null)
                {
                    if (mp.eClass() == XSDPackage.eINSTANCE.getXSDWildcard())
                    {
                        mappable = (XSDWildcard) mp;
                    }
                }
            }
        }

        return mappable;
    }

    /**
     * Gathers the element declarations reachable through a particle's model groups, particles and
     * group definitions. It does not descend into the declarations' types, so elements nested
     * inside another element are not collected. Each instance accumulates into one list, so a new
     * instance is made for each particle.
     */
    private class XSDParticleContentVisitor implements IXSDModelHandler
    {
        private final AcyclicXSDWalker w = new AcyclicXSDWalker(this);

        private List elementContents;

        XSDParticleContentVisitor()
        {
            this.elementContents = new ArrayList();
        }

        List getElementContents(XSDParticle xdp)
        {
            w.walkParticle(xdp);
            return elementContents;
        }

        public void handleElementDeclaration(XSDElementDeclaration ed)
        {
            this.elementContents.add(ed);
        }

        public void handleElementWildcard(XSDWildcard ew)
        {
        }

        public void handleAttributeDeclaration(XSDAttributeDeclaration ad)
        {
        }

        public void handleAttributeUse(XSDAttributeUse au)
        {
        }

        public void handleAttributeWildcard(XSDWildcard aw)
        {
        }

        public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition std)
        {
        }

        public void handleComplexTypeDefinition(XSDComplexTypeDefinition ctd)
        {
        }

        /**
         * Only groups, particles and group definitions are descended into; every other handler
         * does nothing, so attributes and wildcards are ignored.
         */
        public void handleModelGroup(XSDModelGroup mg)
        {
            w.walkModelGroup(mg);
        }

        public void handleParticle(XSDParticle p)
        {
            w.walkParticle(p);
        }

        public void handleModelGroupDefinition(XSDModelGroupDefinition mgd)
        {
            w.walkModelGroupDefinition(mgd);
        }

        public void handleIdentityConstraintDefinition(
                XSDIdentityConstraintDefinition xscd)
        {
        }

        public void handleAttributeGroupDefinition(
                XSDAttributeGroupDefinition xagd)
        {
        }
    }

    /**
     * Statement visitor that records matching element and wildcard message statements in visit
     * order. It expands the blocks of condition, default, for-each, qualify and target-map
     * statements to reach nested ones, but not those of element message statements, so statements
     * nested under an element statement are not searched.
     */
    private static class FindElementStatementsVisitor extends
            AbstractMsgRdbStatementVisitor
    {
        private final List elements;

        private final List elementStatements;
        
        private final SiblingStatementAnalyzer analyzer ;

        public FindElementStatementsVisitor(SiblingStatementAnalyzer analyzer, List elements)
        {
            this.analyzer = analyzer ;
            this.elements = elements ;
            this.elementStatements = new ArrayList();
        }

        public List getElementStatements(MapStructureStatement mss)
        {
            expandBlockContent(mss);
            return this.elementStatements;
        }

        public void visit(AttributeMsgStatement attributeMsgStatement)
        {
        }

        public void visit(WildcardMsgStatement wildcardMsgStatement)
        {
            EObject contextualElement = wildcardMsgStatement.getMappable();
            if (this.elements.contains(contextualElement) == true)
            {
                this.elementStatements.add(wildcardMsgStatement);
            }
        }

        public void visit(MapOperation mapOperation)
        {
        }

        public void visit(WildcardAttributeMsgStatement wildcardAttributeMsgStatement)
        {
        }

        public void visit(SelectStatement selectStatement)
        {
        }

        public void visit(UpdateStatement updateStatement)
        {
        }

        public void visit(InsertStatement insertStatement)
        {
        }

        public void visit(DeleteStatement deleteStatement)
        {
        }

        public void visit(CallOperationStatement callOperationStatement)
        {
        }

        public void visit(ColumnStatement columnStatement)
        {
        }

        public void visit(ElementMsgStatement elementMsgStatement)
        {
            // Uses the same precedence as getContextualElement, head element first and mappable
            // otherwise, but with no check of the component's class.
            EObject contextualElement = elementMsgStatement.getHeadElement();
            if (contextualElement == null)
            {
                contextualElement = elementMsgStatement.getMappable();
            }
            if (this.elements.contains(contextualElement) == true)
            {
                this.elementStatements.add(elementMsgStatement);
            }
        }

        public void visit(ConditionStatement conditionStatement)
        {
            expandBlockContent(conditionStatement);
        }

        public void visit(DefaultStatement defaultStatement)
        {
            expandBlockContent(defaultStatement);
        }

        public void visit(ForEachStatement forEachStatement)
        {
            expandBlockContent(forEachStatement);
        }

        public void visit(QualifyStatement qualifyStatement)
        {
            expandBlockContent(qualifyStatement);
        }

        public void visit(MsgTargetMapStatement msgTargetMapStatement)
        {
            expandBlockContent(msgTargetMapStatement);
        }
    }
}
