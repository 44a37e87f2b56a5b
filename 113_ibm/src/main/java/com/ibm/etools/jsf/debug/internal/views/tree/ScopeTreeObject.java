package com.ibm.etools.jsf.debug.internal.views.tree;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

public class ScopeTreeObject extends TreeParent
{
    /**
     * The scope filters compare against these values to hide a whole scope.
     */
    public enum Scope { REQUEST, SESSION, APPLICATION };
    
    Scope scope;
    
    // Session scope is an object to hold session variables.
    // Request is what it sounds like.
    /**
     * @param scope
     */
    public ScopeTreeObject(Scope scope)
    {
        super();
        this.scope = scope;
        
        // Any scope other than REQUEST or SESSION, including null, is labelled and drawn as
        // application scope.
        if(scope == Scope.REQUEST)
        {
            this.setName(Messages.ScopeTreeObject_0);
            this.setImage("request"); //$NON-NLS-1$
        }
        else if(scope == Scope.SESSION)
        {
            this.setName(Messages.ScopeTreeObject_2); 
            this.setImage("session"); //$NON-NLS-1$
        }
        else
        {
            this.setName(Messages.ScopeTreeObject_4);
            this.setImage("application"); //$NON-NLS-1$
        }        
    }
    
    /**
     * @return Returns the scope.
     */
    public Scope getScope()
    {
        return scope;
    }
    /**
     * @param scope The scope to set.
     */
    public void setScope(Scope scope)
    {
        // Changing the scope does not update the label or image. It does change which scope filter
        // hides this node.
        this.scope = scope;
    }
}
