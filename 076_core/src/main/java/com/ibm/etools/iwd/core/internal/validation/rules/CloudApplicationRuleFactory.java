/*
 * Builds the cloud application validation rules in two forms that must be kept in step.
 * getAllRules returns a flat, ordered list of fresh rule instances in which separator entries mark
 * the grouping. registerRules attaches each rule to this factory's registry node under a JSON path
 * that chooses which object the rule is run against. Model-wide rules are bound to the top-level
 * model, and per-component rules are bound to each entry under nodes.
 */
package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRuleFactory;
import com.ibm.etools.iwd.core.internal.validation.CloudApplicationJSONBasedSelector;
import com.ibm.etools.iwd.core.internal.validation.IRegistryNode;
import com.ibm.etools.iwd.core.internal.validation.IValidationRule;
import com.ibm.etools.iwd.core.internal.validation.SeparatorRule;
import com.ibm.etools.iwd.core.internal.validation.ValidationRuleRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A factory for rules that apply to a cloud application model. 
 */
public class CloudApplicationRuleFactory extends AbstractValidationRuleFactory {
	
	/* (non-Javadoc)
    * @see com.ibm.etools.iwd.core.internal.validation.AbstractValidationRuleFactory#getAllRules()
    */
   public List<IValidationRule> getAllRules()
    {
        List<IValidationRule> rules = new ArrayList<IValidationRule>();
        // The list opens with two begin separators and closes with two end separators at the
        // bottom; keep them balanced when rules are added or moved.
        rules.add(SeparatorRule.begin(Messages.LABEL_CLOUD_APPLICATION, true));
        rules.add(new SignatureExistsRule());
        rules.add(new SignatureResolvableRule());
        rules.add(new ComponentAssociationUniqueRule());
        rules.add(new CloudAppPatternTypeSupportedRule());
        rules.add(new CloudAppPatternTypeAndVersionSupportedRule());
        // ComponentsExistRule is listed under this components heading, but registerRules binds it
        // to the root "_/model" path.
        rules.add(SeparatorRule.begin(Messages.LABEL_COMPONENTS));
        rules.add(new ComponentsExistRule());
        rules.add(new ComponentTypeSupportedRule());
        rules.add(new ComponentHasAssociationRule());
        rules.add(new ComponentAssociationResolvableRule());
        rules.add(new ComponentAssociationSupportedRule());
        rules.add(new ComponentAssociationTargetRuntimeSupportedRule());
        rules.add(SeparatorRule.end());
        rules.add(SeparatorRule.end());
        return rules;
    }
	
	/* (non-Javadoc)
	* @see com.ibm.etools.iwd.core.internal.validation.AbstractValidationRuleFactory#registerRules(com.ibm.etools.iwd.core.internal.validation.ValidationRuleRegistry)
	*/
	protected void registerRules(ValidationRuleRegistry registry)
	{   
	    // The node is keyed by factoryId and paired with a CloudApplicationJSONBasedSelector;
	    // every registration below goes onto this one node.
	    IRegistryNode node = registry.getNode(this.factoryId, new CloudApplicationJSONBasedSelector());
	    
	    // root path
	    node.registerRule(new SignatureExistsRule(), "_/model"); //$NON-NLS-1$
	    // Rules on "_/model" receive the whole application model object, which is where the
	    // pattern-type rules read the patterntype and version keys.
	    node.registerRule(new SignatureResolvableRule(), "_/model"); //$NON-NLS-1$
	    node.registerRule(new ComponentsExistRule(), "_/model"); //$NON-NLS-1$
	    node.registerRule(new ComponentAssociationUniqueRule(), "_/model"); //$NON-NLS-1$
	    node.registerRule(new CloudAppPatternTypeSupportedRule(), "_/model"); //$NON-NLS-1$
	    node.registerRule(new CloudAppPatternTypeAndVersionSupportedRule(), "_/model"); //$NON-NLS-1$
	    
	    // components path
	    node.registerRule(new ComponentTypeSupportedRule(), "_/model/nodes/_"); //$NON-NLS-1$
	    // "_/model/nodes/_" matches each component object under nodes, so these rules run once per
	    // component and read id and type from that object.
	    node.registerRule(new ComponentHasAssociationRule(), "_/model/nodes/_"); //$NON-NLS-1$
	    node.registerRule(new ComponentAssociationResolvableRule(), "_/model/nodes/_"); //$NON-NLS-1$
	    node.registerRule(new ComponentAssociationSupportedRule(), "_/model/nodes/_"); //$NON-NLS-1$
	   node.registerRule(new ComponentAssociationTargetRuntimeSupportedRule(), "_/model/nodes/_"); //$NON-NLS-1$
	}
}
