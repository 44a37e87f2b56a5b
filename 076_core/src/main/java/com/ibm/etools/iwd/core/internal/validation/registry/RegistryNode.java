/*
 * Holds validation rules indexed by string tokens and leaves the choice of rules for a model to a
 * pluggable selector. Each rule is registered once per ID into a flat ID map and appended to a
 * list under each token it is given. getRules passes the whole token map and the model to the
 * selector, which decides which list applies.
 */
package com.ibm.etools.iwd.core.internal.validation.registry;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.validation.IRegistryNode;
import com.ibm.etools.iwd.core.internal.validation.ISelector;
import com.ibm.etools.iwd.core.internal.validation.IValidationRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

public class RegistryNode implements IRegistryNode {

    private ISelector selector;
    
    private Map<String, IValidationRule> allRules = new Hashtable<String, IValidationRule>();
    private Map<String, List<IValidationRule>> mappings = new Hashtable<String, List<IValidationRule>>();

    public RegistryNode(ISelector theSelector) {
        selector = theSelector;
    }

    public void registerRule(IValidationRule rule, String... tokens) {
        // A rule whose ID is already present is ignored entirely, so its tokens are not added
        // again; the first registration wins.
        if (allRules.containsKey(rule.getID())) return;
        
        allRules.put(rule.getID(), rule);
        for (String token : tokens) {
            List<IValidationRule> rules = mappings.get(token);
            // The list for a token is created the first time that token appears. A rule given no
            // tokens lands in allRules but can be reached through no token.
            if (rules == null) {
                rules = new ArrayList<IValidationRule>();
                mappings.put(token, rules);
            }
            rules.add(rule);
        }
        
        if (CoreTracer.getDefault().InformationTracingEnabled) {
            StringBuffer tokenStr = new StringBuffer(" [");
            // Builds the bracketed token text for the trace, e.g. tokens a and b give " [a, b",
            // and the closing bracket is added when the message is built.
            for (int i = 0; i < tokens.length; i++) {
                tokenStr.append(tokens[i]);
                if (i != tokens.length-1) tokenStr.append(", ");
            }
            CoreTracer.getDefault().traceMessage(IStatus.INFO, "Registering rule: " + rule.getID() + tokenStr + "]");
        }
    }
    
    public Map<String, IValidationRule> getAllRules() {
        return allRules;
    }
    
    public List<IValidationRule> getRules(Object model) {
        List<IValidationRule> rules = selector.select(mappings, model);
        // A null selector result becomes an immutable empty list, so callers can iterate without a
        // null check.
        if (rules == null) {
            return Collections.emptyList();
        }
        return rules;
    }
    
}
