package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;
import com.ibm.etools.iwd.core.internal.validation.JSONObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * This rule validates that a component's association is unique amongst all components
 */
public class ComponentAssociationUniqueRule extends AbstractValidationRule
{

    /**
     * Construct this rule.
     */
    public ComponentAssociationUniqueRule()
    {
        this("com.ibm.etools.iwd.core.ComponentAssociationUniqueRule"); //$NON-NLS-1$
    }

    /**
     * Construct this rule with an ID to use for registry lookups
     * @param ruleID the id of the rule
     */
    protected ComponentAssociationUniqueRule(String ruleID)
    {
        super(ruleID);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDescription()
     */
    public String getDescription()
    {
        return Messages.MSG_COMPONENT_ASSOCIATION_NOT_UNIQUE;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDefaultSeverity()
     */
    public int getDefaultSeverity()
    {
        return 2;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#run(com.ibm.etools.iwd.core.internal.validation.IValidationContext, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IValidationContext context, IProgressMonitor monitor)
    {
        // determine if multiple components ids have the same associations.
        JSONObjectWrapper wrapper = (JSONObjectWrapper) context.getModel();
        // The rule runs once on the model root and scans every associated component itself.
        ApplicationModel appModel = wrapper.getApplicationModel();

        List<String> allAssociations = new ArrayList<String>();
        List<String> duplicateAssociations = new ArrayList<String>();

        Iterator<String> compIds = appModel.getAssociatedComponents().iterator();
        while (compIds.hasNext())
        {
            String compId = compIds.next();
            String strAssociation = appModel.getAssociationStringValueForComponent(compId);
            // Null and empty associations are both skipped, so two components with no association
            // are never reported as duplicates.
            if (strAssociation == null || strAssociation.isEmpty())
            {
                // components without an association are not checked here
                continue;
            }

            // The second check stops a value seen three times from being added twice. Example:
            // with associations A, B, A, A, the second A adds A to the duplicates and the third is
            // ignored, giving one message for A.
            if (allAssociations.contains(strAssociation) && !duplicateAssociations.contains(strAssociation))
            {
                // found a duplicate at the first time.
                duplicateAssociations.add(strAssociation);
            }

            // Every value is recorded, repeats included; only the first entry matters for the
            // contains test.
            allAssociations.add(strAssociation);
        }

        // One message per duplicated association, not per component, in the order each duplicate
        // was first found.
        Iterator<String> it = duplicateAssociations.iterator();
        while (it.hasNext())
        {
            String dup = it.next();
            createMessage(context, dup);
        }
    }

    /**
     * Create an error message for this rule
     * @param context The context for the problem
     * @param association The association path
     */
    private void createMessage(IValidationContext context, String association)
    {
        // The marker names only the association, not the components that share it.
        ValidatorMessage msg = context.postMessage(Messages.bind(Messages.MSG_COMPONENT_ASSOCIATION_NOT_UNIQUE_WITH_PARAM,
                                                                 new Object[]{association}),
                                                   "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1); //$NON-NLS-1$

        msg.setAttribute("QUICK_FIX_ID", "QUICK_FIX_ASSOCIATIONS_NOT_UNIQUE"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
