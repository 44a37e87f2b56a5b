package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.commands.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A utility class containing methods useful across handler implementations.
 */
class SchemaHandlerUtil
{
    private static final String existsFunction = "fn:exists";
    private static final String occurrenceFunctionName = "msgmap:occurrence"; //$NON-NLS-1$
    private static final String typeTestFunction = "msgmap:exact-type";

    /**
     * Combine texts from oldText and condText. Both can be null.
     * @param oldText 
     * @param condText
     * @return condition text or null if both text are null
     */
    static String combineConditionText(String oldText, String condText)
    {
        if (oldText == null)
        {
            return condText;
        }
        else if (condText == null)
        {
            return oldText;
        }

        StringBuffer newText = new StringBuffer();
        // Example: oldText "a" and condText "b" give "a and b". Neither part is bracketed, so
        // operator precedence inside either text is not isolated.
        newText.append(oldText).append(" and ").append(condText);
        return newText.toString();
    }

    /**
     * Returns the type condition text for the incompatible type information available against the iterated source component
     * @param domain
     * @param mres
     * @param currentComp iterated source component
     * @return the type condition text or null if the type information is not available from the current component
     */
    static String getConditionTextForDerivationType(EditDomain domain, MappableReferenceExpression mres, MsgPathComponent currentComp)
    {
       // The mres may have a longer path than the currently iterated component.
        // The condition must be applied on the currentComp
        // First figure out the maximum type information available
        MsgMappable msgMappable = currentComp.getFirstMappable();
        if (msgMappable == null)
        {
           return null;
        }
        XSDTypeDefinition typeDef = msgMappable.getXsiType();
        if (typeDef == null)
        {
            return null;
        }

        // Temporarily replace the current component in the source path by a component
        // for the declared element so that we can calculate the path iterated currently
        MapPathSegment prevSegment = currentComp.getPreviousSegment();
        MsgPathComponent clone = MsgFactory.eINSTANCE.createMsgPathComponent();
        // Assumes the first mappable's schema component is an element declaration; any other kind
        // fails this cast.
        clone.setMappable(currentComp.getEntityName(), (XSDElementDeclaration)msgMappable.getXsdComponent());
        // link clone in place of the current component
        prevSegment.setNextSegment(clone);
        clone.setPreviousSegment(prevSegment);
        // unlink the current component
        currentComp.setPreviousSegment(null);
        // Assumes currentComp has a previous segment; a first segment gives a null prevSegment and
        // fails on the relinking.
        String fullPath = mres.getPath();
        // remove clone and link the current component back (restore correct state)
        prevSegment.setNextSegment(currentComp);
        clone.setPreviousSegment(null);
        currentComp.setPreviousSegment(prevSegment);

        String namespace = domain.getNamespaceProvider().getQName(typeDef);
        String namespacePrefix = domain.getNamespaceProvider().getQNamePrefix(namespace);

        // An unresolved prefix becomes an empty quoted argument, so the generated text always has
        // three arguments.
        if (namespacePrefix == null)
        {
            namespacePrefix = ""; //$NON-NLS-1$
        }

        String typeName = typeDef.getName();

        StringBuffer conditionText = new StringBuffer();

        conditionText.append(typeTestFunction);
        conditionText.append('(');
        conditionText.append(fullPath);
        // Produces text of the form msgmap:exact-type(path, 'prefix', 'name').
        conditionText.append(',').append(' ').append('\'').append(namespacePrefix).append('\'');
        conditionText.append(',').append(' ').append('\'').append(typeName).append('\'');
        conditionText.append(')');

        return conditionText.toString();
    }

    /**
     * The path of the given mres is tested for existence.
     * @param mres 
     * @return conditionText
     */
    static String getConditionTextForExist(MappableReferenceExpression mres)
    {
        StringBuffer conditionText = new StringBuffer();

        conditionText.append(existsFunction);
        conditionText.append('(');
        conditionText.append(mres.getPath());
        conditionText.append(')');

        return conditionText.toString();
    }

    /**
     * Returns condition text for conditional equality between mres1 and mres2
     * @param mres1
     * @param mres2
     * @return condition text
     */
    static String getConditionTextForOccurrenceEqual(MappableReferenceExpression mres1, MappableReferenceExpression mres2)
    {
        StringBuffer conditionText = new StringBuffer();
        conditionText.append(occurrenceFunctionName);
        conditionText.append('(');

        conditionText.append(mres1.getText());
        conditionText.append(')');

        conditionText.append(" = ");

        conditionText.append(occurrenceFunctionName);
        conditionText.append('(');
        conditionText.append(mres2.getText());
        conditionText.append(')');

        return conditionText.toString();
    }

    /**
     * Returns new condition text generated by combining all mappables in the given set for
     * conditional equality
     * @param mresList
     * @return combined condition text or null if mresList has fewer than two elements
     */
    static String getConditionTextForOccurrenceEqual(Set mresList)
    {
        // With fewer than two references there is no pair to compare, so null is returned rather
        // than an empty condition.
        int size = mresList.size();
        if (size == 0)
        {
            return null;
        }
        else if (size == 1)
        {
            return null; // nothing to compare against!
        }
        else
        {
            // handle size > 1
            StringBuffer conditionText = new StringBuffer();
            Iterator i = mresList.iterator();

            MappableReferenceExpression mres1 = (MappableReferenceExpression)i.next();
            MappableReferenceExpression mres2 = (MappableReferenceExpression)i.next();

            conditionText.append(getConditionTextForOccurrenceEqual(mres1, mres2));

            while (i.hasNext())
            {
                // Adjacent pairs are chained, so three references A, B, C give occ(A) = occ(B) and
                // occ(B) = occ(C). The pair order follows the set's iteration order, which HashSet
                // does not define.
                mres1 = mres2; // mres2 in old list is first element in new condition text, pull next in turn
                mres2 = (MappableReferenceExpression)i.next();

                conditionText.append(" and "); // equality 

                conditionText.append(getConditionTextForOccurrenceEqual(mres1, mres2));
            }

            return conditionText.toString();
        }
    }

    /**
     * Returns condition text that tests if occurrence of mres is equal to 1
     * @param mres
     * @return
     */
    static String getConditionTextForOccurrenceOne(MappableReferenceExpression mres)
    {
        StringBuffer conditionText = new StringBuffer();
        conditionText.append(occurrenceFunctionName);
        conditionText.append('(');

        conditionText.append(mres.getText());
        conditionText.append(')');

        conditionText.append(" = 1");

        return conditionText.toString();
    }

    /**
     * Returns new condition text generated by combining all mappables in the given set to test their occurrence
     * @param mresList
     * @return combined condition text or null if mresList is empty
     */
    static String getConditionTextForOccurrenceOne(Set mresList)
    {
        int size = mresList.size();
        if (size == 0)
        {
            return null;
        }
        else if (size == 1)
        {
            // A single reference yields one "= 1" test; larger sets join one test per reference
            // with " and ".
            return getConditionTextForOccurrenceOne((MappableReferenceExpression)mresList.iterator().next());
        }
        else
        {
            // handle size > 1
            StringBuffer conditionText = new StringBuffer();
            Iterator i = mresList.iterator();

            conditionText.append(getConditionTextForOccurrenceOne((MappableReferenceExpression)i.next()));

            while (i.hasNext())
            {
                MappableReferenceExpression mres2 = (MappableReferenceExpression)i.next();

                conditionText.append(" and "); // equality 

                conditionText.append(getConditionTextForOccurrenceOne(mres2));
            }

            return conditionText.toString();
        }
    }

    /**
     * Returns container of given mres 
     * @param domain
     * @param mres
     * @return the container mres or null if there is no container
     */
    static MappableReferenceExpression getContainerMappableReference(EditDomain domain, MappableReferenceExpression mres)
    {
        // go after each mappable in the condition and make it an mres. The mres can omit the last segment
        MapPathSegment segment = mres.getLastSegment();

        if (segment != null)
        {
            // go until the container
            MapPathSegment previousSegment = segment.getPreviousSegment();
            if (previousSegment != null)
            {
                // simulate a container expression
                // delink the last segment in order to get a path of stuff until the parent segment
                previousSegment.setNextSegment(null);
                segment.setPreviousSegment(null);

                MappingExpressionParser parser = new MappingExpressionParser(mres.getPath());
                // The parsed container holds new segments, so the mappables are reattached on the
                // next line before it is used.
                MappableReferenceExpression containerMres = (MappableReferenceExpression)parser.getExpression();

                // restore old hookups
                previousSegment.setNextSegment(segment);
                segment.setPreviousSegment(previousSegment);

                // fix msg mappable
                containerMres.accept(new SetMappableExpressionVisitor(domain).getExpressionVisitor());

                return containerMres;
            }
        }

        return null;
    }

    /**
     * Returns a set of all loops that exist as ancestors starting from stmt
     * @param stmt
     * @return loops
     */
    static Set getLoopAncestors(Statement stmt)
    {
        Set loops = new HashSet();
        // go up statement hierarchy and see if we can find any loops
        BlockOpenStatement parent = stmt.getBlockOpen();
        // The walk stops at the enclosing map operation, so loops outside it are never collected.
        // A null parent also ends it.
        while (parent != null && parent.eClass() != MaplangPackage.eINSTANCE.getMapOperation()) // don't beyond map operation
        {
            if (parent.eClass() == MaplangPackage.eINSTANCE.getForEachStatement())
            {
                loops.add(parent);
            }
            parent = parent.getBlockOpen();
        }
        return loops;
    }

    /**
     * Returns all message mappables in the given list
     * @param mresList
     * @return mres
     */
    static Set getMessageMappableReferences(Collection mresList)
    {
        Set expressions = new HashSet(mresList.size());

        Iterator i = mresList.iterator();
        while (i.hasNext())
        {
            Object o = i.next();
            if ((o instanceof MappableReferenceExpression)
                && (((MappableReferenceExpression)o).getMapRoot() instanceof IMsgMapRoot))
            {
                expressions.add(o);
            }
        }

        return expressions;
    }

    /**
     * Returns a set of unique container mappables. The returned set will be same size or smaller than the given set.
     * @param domain
     * @param mresList
     * @return containers
     */
    static Set getUniqueContainerMappableReferences(EditDomain domain, Set mresList)
    {
        Set containers = new HashSet(mresList.size());
        Set paths = new HashSet(mresList.size());
        Iterator i = mresList.iterator();
        while (i.hasNext())
        {
            MappableReferenceExpression mres = (MappableReferenceExpression)i.next();

            if (mres.getLastSegment() != null) // need at least one element.. makes no sense for just a root 
            {
                MappableReferenceExpression container = getContainerMappableReference(domain, mres);
                // Containers are compared by path text, since each parse yields a new object that
                // plain set membership would not treat as equal.
                if (container != null && !paths.contains(container.getPath()))
                {
                    containers.add(container);
                    paths.add(container.getPath());
                }
            }
        }
        return containers;
    }

    /**
     * Returnes true of the loops contains a loop with mres as the source
     * @param loops
     * @param mres
     * @return
     */
    static boolean hasLoopWithExpression(Set loops, MappableReferenceExpression mres)
    {
        Iterator i = loops.iterator();
        while (i.hasNext())
        {
            Object o = i.next();
            if (o instanceof ForEachStatement
               && mres.getText().equals(((ForEachStatement)o).getSource().getText())) 
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Insert a condition that tests for the given condition on the given statement at the given index 
     * @param command
     * @param condition
     * @param statement
     * @param index
     * @return inserted condition
     */
    static QualifyStatement insertCondition(AbstractMapStatementCommand command, Expression condition, Statement statement, int index)
    {
        // insert a condition
        ConditionStatement condStatement = MaplangFactory.eINSTANCE.createConditionStatement();
        condStatement.setCondition(condition);

        QualifyStatement qualifyStatement = MaplangFactory.eINSTANCE.createQualifyStatement();
        // The condition statement is placed inside a new qualify statement, and the reparented
        // statements go into the condition.
        qualifyStatement.getBlockContents().add(condStatement);

        // insert cond statement where mapFrom was found
        BlockOpenStatement parent = statement.getBlockOpen();
        EList parentStatements = parent.getBlockContents();
        int indexOfStmt = parentStatements.indexOf(statement);

        // reparent statements in the qualifier
        reparentStatements(command, parent, condStatement, indexOfStmt, 0, index);

        parentStatements.add(indexOfStmt, qualifyStatement);

        // add undo information
        command.addUndoPoint(parent, null, qualifyStatement, indexOfStmt);

        return qualifyStatement;
    }

    /**
     * Insert a loop for the given mres on the given statement at the given index 
     * @param command
     * @param mres
     * @param statement
     * @param index
     * @return inserted loop
     */
    static ForEachStatement insertLoop(AbstractMapStatementCommand command, MappableReferenceExpression mres, Statement statement, int index)
    {
        ForEachStatement forEach = MaplangFactory.eINSTANCE.createForEachStatement();
        // The source is reparsed from the path text so the loop gets its own expression instead of
        // sharing segments with mres.
        MappingExpressionParser parser = new MappingExpressionParser(mres.getPath());
        forEach.setSource(parser.getExpression());

        // insert new for each where mapFrom was found
        BlockOpenStatement parent = statement.getBlockOpen();
        EList parentStatements = parent.getBlockContents();
        int indexOfStmt = parentStatements.indexOf(statement);

        // reparent statements in the for each
        reparentStatements(command, parent, forEach, indexOfStmt, 0, index);

        parentStatements.add(indexOfStmt, forEach);

        // add undo information
        command.addUndoPoint(parent, null, forEach, indexOfStmt);

        return forEach;
    }

    /**
     * Check to see if there is a repeating mappable in the given collection of mres.
     * 
     * @param mresList
     * @return
     */
    static boolean hasRepeatingMappable(EditDomain domain, Collection mresList)
    {
        MappableReferenceRepeatabilityHelper helper = new MappableReferenceRepeatabilityHelper(domain);
        Iterator i = mresList.iterator();
        while (i.hasNext())
        {
            Object o = i.next();
            if ((o instanceof MappableReferenceExpression)
                && helper.isReferencedMsgMappableRepeatInContainer((MappableReferenceExpression)o))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Reparent statements from old block to new and give undo information.
     */
    private static void reparentStatements(AbstractMapStatementCommand command, BlockOpenStatement oldParent, BlockOpenStatement newParent, int sourceIndex, int targetIndex, int numOfStatementsToReparent)
    {
        // A count of zero or less moves nothing and records no undo points. The one-statement and
        // many-statement paths differ only in using single or bulk list operations.
        if (numOfStatementsToReparent == 1)
        {
            EList statements = oldParent.getBlockContents();

            Statement forReparenting = (Statement)statements.get(sourceIndex);
            if (forReparenting != null)
            {
                statements.remove(forReparenting);
                command.addUndoPoint(oldParent, forReparenting, null, sourceIndex);

                newParent.getBlockContents().add(targetIndex, forReparenting);
                command.addUndoPoint(newParent, null, forReparenting, targetIndex);                
            }            
        }
        else if (numOfStatementsToReparent > 1)
        {
            EList statements = oldParent.getBlockContents();

            // copy as non-live list since original is live and a target list is needed to execute model changes
            EList forReparenting = new BasicEList(numOfStatementsToReparent);
            // Assumes sourceIndex + count does not exceed the old parent's size; otherwise get
            // throws.
            int endIndex = sourceIndex + numOfStatementsToReparent;
            for (int i = sourceIndex; i < endIndex; i++)
            {
            	forReparenting.add(statements.get(i));
            }
            statements.removeAll(forReparenting); // basically clear the list of the objects for adoption
            command.addUndoPoint(oldParent, forReparenting, null, sourceIndex);

            newParent.getBlockContents().addAll(targetIndex, forReparenting);
            command.addUndoPoint(newParent, null, forReparenting, targetIndex);
        }
    }
}
