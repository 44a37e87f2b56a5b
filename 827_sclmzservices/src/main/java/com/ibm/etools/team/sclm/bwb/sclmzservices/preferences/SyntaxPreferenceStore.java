/*
 * Wraps an Eclipse preference node, chosen by scope context and qualifier, as a preference store
 * that can hand out nested child stores. A child store shares the parent's scope context and
 * default qualifier, and its qualifier is the parent's qualifier plus a slash-separated segment.
 * preferenceNames reads the keys that are stored directly on the node for this store's own
 * qualifier.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.preferences;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.INestingPreferenceStore;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.service.prefs.BackingStoreException;

public class SyntaxPreferenceStore extends ScopedPreferenceStore implements INestingPreferenceStore {

    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07" +  //$NON-NLS-1$
												"(C) Copyright IBM Corp. 2009 " + //$NON-NLS-1$ 
												"All Rights Reserved. US Government Users " + //$NON-NLS-1$ 
												"Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
												"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * The scope context and both qualifiers are kept so that child stores and the runtime node can
     * be built from the same settings.
     */
    protected IScopeContext scopeContext;
    protected String scopeQualifier;
    protected String defaultQualifier;
    
    public SyntaxPreferenceStore(IScopeContext scope, String qualifier) {
        super(scope,qualifier);
        scopeContext = scope;
        scopeQualifier = qualifier;
        // With no default qualifier given, the qualifier itself is the default, and every child
        // store made from here inherits it.
        defaultQualifier = qualifier;
    }
    public SyntaxPreferenceStore(IScopeContext scope, String qualifier,String defaultQualifier) {
        super(scope,qualifier,defaultQualifier);
        scopeContext = scope;
        scopeQualifier = qualifier;
        this.defaultQualifier = defaultQualifier;
    }
    
    public IEclipsePreferences getRuntimePreferenceStore(){
        return scopeContext.getNode(scopeQualifier);
    }

    public SyntaxPreferenceStore getChildPreferenceStore(String s) {
        // A null or empty child name yields this same store instead of a new one.
        if (s == null || s.length() <= 0)
            return this;
        
        // For example, qualifier "a.b" with child "c" gives "a.b/c".
        String q = scopeQualifier + '/' + s;
        // Passing the parent's default qualifier means defaults resolve under that qualifier
        // rather than under the child path.
        SyntaxPreferenceStore cps = new SyntaxPreferenceStore(scopeContext,q,defaultQualifier);

        return cps;
    }

    public String[] preferenceNames(){
        IEclipsePreferences prefstore = getRuntimePreferenceStore();
        if(prefstore != null){
            try{
                return prefstore.keys();
            }
            catch(BackingStoreException e){
                // A backing-store failure is logged and gives null, just as a missing node does,
                // so callers must handle null rather than an empty array.
                SCLMTeamPlugin.log(IStatus.ERROR, "preferenceNames", e);
                return null;
            }
        }
        
        return null;
    }
}
