/*
 * Wraps a bundle of target statements in generated code driven by the message source references
 * they read: a condition, and loops for sources that repeat within their container. handle runs
 * once and moves the insertion point as it inserts; getTargetInsertionPoint and
 * isStatementModified report its outcome afterwards. The condition text is built from three kinds
 * of check: existence checks for substitution-group or wildcard sources, derivation-type checks,
 * and an occurrence check over the repeating sources. That text is parsed and inserted before any
 * loop.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.commands.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.xsd.XSDWildcard;

public class StatementModifierForMsgSourceRepeatAndSubstitution
{
    private final AbstractMapStatementCommand command;

    private final EditDomain editDomain;

    private final Set sourceMres;
    
    /**
     * Loops already around the target; a source that one of them already covers gets no new loop.
     */
    private final Set existingTargetLoops;

    private Statement targetInsertionPoint;

    /**
     * Number of consecutive statements, starting at the insertion point, that the next inserted
     * condition or loop wraps. It is reset to 1 after each insertion because the new statement
     * then stands for the whole bundle.
     */
    private int numberOfBundledTargets;

    private boolean statementModified;
    
    /**
     * Chooses the occurrence condition for repeating sources: the equal form when true, the one
     * form when false.
     */
    private final boolean targetMappableRepeat ;

    StatementModifierForMsgSourceRepeatAndSubstitution(
            EditDomain editDomain,
            AbstractMapStatementCommand command,
            Set sourceMres,
            Statement targetInsertionPoint,
            int numberOfBundledTargets,
            Set existingTargetLoops,
            boolean targetMappableRepeat)
    {
        this.editDomain = editDomain;
        this.command = command;
        this.sourceMres = sourceMres;
        this.targetInsertionPoint = targetInsertionPoint;
        this.numberOfBundledTargets = numberOfBundledTargets;
        this.existingTargetLoops = existingTargetLoops ;
        this.targetMappableRepeat = targetMappableRepeat ;
     }

    /**
     * Valid after handle; it returns the statement from the last insertion, or the constructor's
     * statement when nothing was inserted.
     */
    Statement getTargetInsertionPoint()
    {
        return targetInsertionPoint;
    }

    boolean isStatementModified()
    {
        return this.statementModified;
    }

    void handle()
    {
        MappableReferenceRepeatabilityHelper helper = new MappableReferenceRepeatabilityHelper(
                editDomain);

        String kiloConditionRepeat = null ;
        // Repeating source references that need a new loop; they also feed the occurrence
        // condition below.
        Set setOfRepeatedMres = new HashSet(1) ;
        
        for (Iterator it = sourceMres.iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof MappableReferenceExpression)
            {
                MappableReferenceExpression mre = (MappableReferenceExpression) o;
                MsgPathComponent mpc = null;
                MapPathSegment mps = mre.getLastSegment();
                if(mps instanceof MsgPathComponent)
                {
                    mpc = (MsgPathComponent) mps;
                }
                
                // We shouldn't add code if this is already in the existing
                // parent loop
                if (helper.isReferencedMsgMappableRepeatInContainer(mre) == true)
                {
                    if(SchemaHandlerUtil.hasLoopWithExpression(this.existingTargetLoops, mre) == false)
                    {
                        // we shouldn't add a loop to duplicate something in an existing loop
                        setOfRepeatedMres.add(mre) ;
                    }
                }
                else
                {
                    // Only sources that don't repeat within their container get the existence
                    // check.
                    if (mpc != null)
                    {
                        // Add a condition for substitution group mappables or
                        // for wildcards
                        MsgMappable firstMappable = mpc.getFirstMappable();
                        if (firstMappable != null
                                && (firstMappable.getHeadElement() != null || firstMappable.getXsdComponent() instanceof XSDWildcard))
                        {
                            String kiloCondition = SchemaHandlerUtil.getConditionTextForExist(mre);
                            kiloConditionRepeat = SchemaHandlerUtil.combineConditionText(kiloConditionRepeat,
                                    kiloCondition);
                        }
                    }
                }
            
                // This check is added for every message source, whether or not it repeats.
                if (mpc != null)
                {
                    // Add a condition on the derivation type
                    String kiloCondition = SchemaHandlerUtil.getConditionTextForDerivationType(editDomain, mre, mpc);
                    kiloConditionRepeat = SchemaHandlerUtil.combineConditionText(kiloConditionRepeat, kiloCondition);
                }
            }
        }

        {
            String kiloCondition;

            // This runs whether or not any repeating source was found.
            if(targetMappableRepeat == true)
            {
                kiloCondition = SchemaHandlerUtil.getConditionTextForOccurrenceEqual(setOfRepeatedMres);
            }
            else
            {
                kiloCondition = SchemaHandlerUtil.getConditionTextForOccurrenceOne(setOfRepeatedMres);
            }
            kiloConditionRepeat = SchemaHandlerUtil.combineConditionText(kiloConditionRepeat, kiloCondition);
        }

        // Create condition statement and make it weave the element msg statements
        if (kiloConditionRepeat != null)
        {
            MappingExpressionParser p = new MappingExpressionParser(kiloConditionRepeat);
            Expression conditionExpression = p.getExpression();
            // insertCondition returns the statement that becomes the new insertion point, and the
            // loops below start from it.
            targetInsertionPoint = SchemaHandlerUtil.insertCondition(command, conditionExpression, targetInsertionPoint, numberOfBundledTargets);

            // Reset to 1, as the condition now wraps the bundled statements
            this.numberOfBundledTargets = 1;
            this.statementModified = true;
        }
        
        if(setOfRepeatedMres.isEmpty() == false)
        {
            for (Iterator it = setOfRepeatedMres.iterator(); it.hasNext();)
            {
                Object o = it.next();
                if (o instanceof MappableReferenceExpression)
                {
                    // One loop is inserted per repeating source not already in
                    // existingTargetLoops. Each one is given the previous insertion's result as
                    // its insertion point and a count of 1.
                    if(this.existingTargetLoops.contains(o) == false)
                    {
                        MappableReferenceExpression mre = (MappableReferenceExpression) o;
                        targetInsertionPoint = SchemaHandlerUtil.insertLoop(command, mre, targetInsertionPoint, numberOfBundledTargets);
                        this.numberOfBundledTargets = 1;
                    }
                }
            }
            // Set whenever repeating sources were found, even if each was already in
            // existingTargetLoops and no loop was inserted.
            this.statementModified = true;
        }
    }
}
