/*
 * Reads and writes integer severity settings, one per ID, under a single preference qualifier,
 * layered across project, instance and default scopes. With a project, lookups go project,
 * instance, default and writes go to the project node. Without one, lookups go instance, default
 * and writes go to the instance node. The parent order, one level up, gives the value a setting
 * would fall back to. Changes persist only through save, which also records or clears whether
 * project settings are in use.
 */
package com.ibm.etools.iwd.core.internal.validation.registry;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class ValidationPreferences {

    private static final String PREF_QUALIFIER = "com.ibm.etools.iwd.core.validation";
    private static final String PREF_USE_PROJECT_SETTINGS = "useProjectSettings";
    
    /**
     * Shared instance-then-default order. Index 0 must be the instance scope and index 1 the
     * default scope, as the constructor and getLookupOrder pick them by position.
     */
    private static final IScopeContext[] BASE_LOOKUP_ORDER = new IScopeContext[]{new InstanceScope(), new DefaultScope()};
    
    private IScopeContext[] parentLookupOrder;
    private IScopeContext[] lookupOrder;
    
    private IProject project;
    private Preferences currentNode;
    
    public ValidationPreferences(IProject theProject) {
        project = theProject;
        
        if (project != null) {
            parentLookupOrder = BASE_LOOKUP_ORDER;
            lookupOrder = getLookupOrder(project);
        }
        else {
            parentLookupOrder = new IScopeContext[] {BASE_LOOKUP_ORDER[1]};
            lookupOrder = BASE_LOOKUP_ORDER;
        }

        // Writes always go to the first scope in the lookup order.
        currentNode = lookupOrder[0].getNode(PREF_QUALIFIER);
    }
    
    public void setSeverity(String id, int value, int defaultValue) {
        if (project != null) {
            currentNode.putInt(id, value);
        }
        else {
            // At instance level a value equal to the inherited default is removed rather than
            // stored, so a later change to the default still applies.
            if (value == getDefaultSeverity(id, defaultValue)) {
                currentNode.remove(id);
            }
            else {
                currentNode.putInt(id, value);
            }
        }
    }
    
    public int getDefaultSeverity(String id, int defaultValue) {
        return getSeverity(id, defaultValue, parentLookupOrder);
    }
    
    public int getSeverity(String id, int defaultValue) {
        return getSeverity(id, defaultValue, lookupOrder);
    }
    
    public boolean isUsingProjectSettings() {
        if (project != null) {
            if (currentNode.getBoolean(PREF_USE_PROJECT_SETTINGS, false)) {
                return true;
            }
        }
        return false;
    }
    
    public void save(boolean useProjectSettings) {
        try {
            if (project != null) {
                if (useProjectSettings) {
                    currentNode.putBoolean(PREF_USE_PROJECT_SETTINGS, true);
                }
                else {
                    // Turning project settings off clears every key in the project node, stored
                    // severities included, so lookups fall through to the instance scope.
                    currentNode.clear();
                }
            }
            
            currentNode.flush();
        }
        catch (BackingStoreException e) {
            CoreLogger.getDefault().logException(e);
        }
    }
    
    private static IScopeContext[] getLookupOrder(IProject project) {
        return new IScopeContext[] {new ProjectScope(project), BASE_LOOKUP_ORDER[0], BASE_LOOKUP_ORDER[1]};
    }

    private static int getSeverity(String id, int defaultValue, IScopeContext[] order) {
        Preferences[] nodes = new Preferences[order.length];
        for (int i=0; i < nodes.length; i++) {
            nodes[i] = order[i].getNode(PREF_QUALIFIER);
        }
        
        // The service returns the value from the first node that holds the key, else the default
        // passed as a string. E.g. an ID stored nowhere with defaultValue 2 gives "2" and so 2. A
        // stored non-numeric value also falls back to defaultValue.
        String value = Platform.getPreferencesService().get(id, defaultValue + "", nodes);
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    /**
     * Static form used while rules run; it consults the project scope first, then instance, then
     * default.
     */
    public static int getSeverity(String id, int defaultValue, IProject project) {
        return getSeverity(id, defaultValue, getLookupOrder(project));
    }

}
