/*
 * Per-run state for validating one resource: the validator ID, the resource, a model, scratch
 * key-value data, resource dependencies and the messages produced. Rules run one at a time, each
 * bracketed by setRuleToRun and finishRunning. Messages posted in between go to a list keyed by
 * that rule's ID, while messages posted outside a rule go straight to allMessages. commitMessages
 * then moves all per-rule lists into allMessages, and each finished rule is kept in the rules map
 * so getRule can find it by ID.
 */
package com.ibm.etools.iwd.core.internal.validation.registry;

import com.ibm.etools.iwd.core.internal.validation.IValidationContext;
import com.ibm.etools.iwd.core.internal.validation.IValidationRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

public class ValidationContext implements IValidationContext {

    private String validatorID;
    private IResource resource;
    private ValidationState validationState;
    private List<ValidationRuleFactoryExtension> compatibleExtensions;
    
    private Object model;
    /**
     * Scratch storage behind put, get and remove; being a Hashtable, it rejects null keys and null
     * values.
     */
    private Map<String, Object> map = new Hashtable<String, Object>();
    private Map<String, IValidationRule> rules = new Hashtable<String, IValidationRule>();
    private List<IResource> dependencies = new ArrayList<IResource>();
    
    private IValidationRule ruleToRun = null;
    /**
     * Per-rule message lists keyed by rule ID, filled while each rule runs and emptied by
     * commitMessages.
     */
    private Map<String, List<ValidatorMessage>> currentMessages = new Hashtable<String,List<ValidatorMessage>>();
    private List<ValidatorMessage> allMessages = new ArrayList<ValidatorMessage>();
    /**
     * Target list for postMessage: allMessages while no rule is running, otherwise the running
     * rule's own list.
     */
    private List<ValidatorMessage> currentList = allMessages;
    
    public ValidationContext(String valID, IResource res, ValidationState valState) {
        validatorID = valID;
        resource = res;
        validationState = valState;
        // Extensions are filtered by their enablement for this resource once, here at
        // construction.
        compatibleExtensions = ValidationRuleFactoryExtensionRegistry.INSTANCE.getExtensions(validatorID, resource);
    }

    public String getValidatorID() {
        return validatorID;
    }
    
    public IResource getResource() {
        return resource;
    }

    public ValidationState getValidationState() {
        return validationState;
    }
    
    public List<ValidationRuleFactoryExtension> getCompatibleExtensions() {
        return compatibleExtensions;
    }
    
    public void setModel(Object theModel) {
        model = theModel;
    }
    
    public Object getModel() {
        return model;
    }
    
    public void put(String key, Object value) {
        map.put(key, value);
    }

    public Object get(String key) {
        return map.get(key);
    }

    public Object remove(String key) {
        return map.remove(key);
    }
    
    public Map<String, IValidationRule> getRules() {
        return rules;
    }
    
    public IValidationRule getRule(String id) {
        return rules.get(id);
    }
    
    public void postResourceDependency(IResource dependency) {
        // Duplicates are detected by equals, so each dependency appears once, in the order first
        // posted.
        if (!dependencies.contains(dependency)) dependencies.add(dependency);
    }
    
    public List<IResource> getResourceDependencies() {
        return dependencies;
    }

    public void setRuleToRun(IValidationRule rule) {
        ruleToRun = rule;
        // A fresh list replaces any earlier one under the same rule ID, so running a rule again
        // before commitMessages drops its uncommitted messages.
        currentList = new ArrayList<ValidatorMessage>();
        currentMessages.put(ruleToRun.getID(), currentList);
    }

    public void finishRunning() {
        // Requires a preceding setRuleToRun, since ruleToRun supplies the ID. The rule is kept so
        // later rules can look it up through getRule.
        rules.put(ruleToRun.getID(), ruleToRun);
        ruleToRun = null;
        currentList = allMessages;
    }
    
    public ValidatorMessage postMessage(String text, String type, int line) {
        // Outside a running rule the severity stays 0. Inside one it comes from the project's
        // preference for the rule ID, falling back to the rule's default severity.
        int severity = 0;
        if (ruleToRun != null) {
            severity = ValidationPreferences.getSeverity(ruleToRun.getID(), ruleToRun.getDefaultSeverity(), resource.getProject());
        }
        return postMessage(text, type, line, severity);
    }
    
    public ValidatorMessage postMessage(String text, String type, int line, int severity) {
        ValidatorMessage message = ValidatorMessage.create(text, resource);
        message.setType(type);
        // Line and severity are stored as message attributes under these names rather than as
        // fields.
        message.setAttribute("lineNumber", line);
        message.setAttribute("severity", severity);
        currentList.add(message);
        return message;
    }
    
    public List<ValidatorMessage> getMessages(String id) {
        if (currentMessages.containsKey(id)) {
            return currentMessages.get(id);
        }
        return Collections.emptyList();
    }
        
    public void commitMessages() {
        // Messages are appended in the Hashtable's iteration order of rule IDs, which need not
        // match the order the rules ran.
        for (List<ValidatorMessage> messages : currentMessages.values()) {
            allMessages.addAll(messages);
        }
        currentMessages.clear();
    }
    
    public List<ValidatorMessage> getMessages() {
        return allMessages;
    }
    
}
