/*
 * Wraps a bundle of target statements in one generated condition built from the message source
 * references they read. For each source whose last path segment is a message path component,
 * handle adds an existence check when the first mappable has a head element or is a wildcard, and
 * always adds a derivation-type check. The combined text is parsed and inserted around the bundle.
 * After handle, getTargetInsertionPoint gives the inserted condition, or the original point if no
 * condition text was built.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.xsd.XSDWildcard;

public class StatementModifierForMsgSourceSubstitution
{
    private final AbstractMapStatementCommand command;

    private final EditDomain editDomain;

    private final Set sourceMres;

    private Statement targetInsertionPoint;

    /**
     * Statements wrapped by the condition, starting at the insertion point; set to 1 once the
     * condition is inserted.
     */
    private int numberOfBundledTargets;

    private boolean statementModified;

    StatementModifierForMsgSourceSubstitution(
            EditDomain editDomain,
            AbstractMapStatementCommand command,
            Set sourceMres,
            Statement targetInsertionPoint,
            int numBundledTgts)
    {
        this.editDomain = editDomain;
        this.command = command;
        this.sourceMres = sourceMres;
        this.targetInsertionPoint = targetInsertionPoint;
        this.numberOfBundledTargets = numBundledTgts;
    }

    Statement getTargetInsertionPoint()
    {
        return targetInsertionPoint;
    }

    /**
     * True only when handle inserted a condition.
     */
    boolean isStatementModified()
    {
        return this.statementModified;
    }

    void handle()
    {
        String kiloConditionRepeat = null;

        for (Iterator it = sourceMres.iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof MappableReferenceExpression)
            {
                MappableReferenceExpression mre = (MappableReferenceExpression) o;
                MapPathSegment mps = mre.getLastSegment();
                // Set entries that aren't reference expressions, and sources whose last segment
                // isn't a message path component, add no condition text.
                if (mps instanceof MsgPathComponent)
                {
                    MsgPathComponent mpc = (MsgPathComponent) mps;

                    // Add a condition for substitution group mappables or for
                    // wildcards
                    MsgMappable firstMappable = mpc.getFirstMappable();
                    if (firstMappable != null
                            && (firstMappable.getHeadElement() != null || firstMappable
                                    .getXsdComponent() instanceof XSDWildcard))
                    {
                        String kiloCondition = SchemaHandlerUtil.getConditionTextForExist(mre);
                        kiloConditionRepeat = SchemaHandlerUtil.combineConditionText(kiloConditionRepeat,
                                kiloCondition);
                    }

                    // Add a condition on the derivation type
                    String kiloCondition = SchemaHandlerUtil.getConditionTextForDerivationType(editDomain, mre, mpc);
                    kiloConditionRepeat = SchemaHandlerUtil.combineConditionText(kiloConditionRepeat, kiloCondition);
                }
            }
        }
        
        // Create condition statement and make it weave the element msg statements
        if (kiloConditionRepeat != null)
        {
            // The text is parsed into an expression first, so insertCondition receives a model
            // expression rather than text.
            MappingExpressionParser p = new MappingExpressionParser(kiloConditionRepeat);
            Expression conditionExpression = p.getExpression();
            targetInsertionPoint = SchemaHandlerUtil.insertCondition(command, conditionExpression, targetInsertionPoint, numberOfBundledTargets);

            // Reset to 1, as the condition now wraps the bundled statements
            this.numberOfBundledTargets = 1;
            this.statementModified = true;
        }
    }
}
