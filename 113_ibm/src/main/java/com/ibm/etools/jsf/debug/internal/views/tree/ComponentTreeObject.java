package com.ibm.etools.jsf.debug.internal.views.tree;

/**
 * The tree object that represents a component of the component tree in the JSF Debug View.
 */
public class ComponentTreeObject extends TreeParent
{
    // State flags
    boolean bInvalid = false;
    /**
     * Package-visible state flags, read through isInvalid and isNotRendered, for example by the
     * accessibility listener.
     */
    boolean bNotRendered = false;
    
    /**
     * The constructor takes the component name and also the component class to help 
     * the developer identify the object.
     * 
     * @param componentName
     * @param componentClass
     */
    public ComponentTreeObject(String componentName, String componentClass)
    {
        super();
        // Appends the class in brackets when it is given, e.g. "form1" with "HtmlForm" gives
        // "form1 [HtmlForm]". A null class leaves the bare name.
        if(componentClass != null)
        {
            this.setName(componentName + " [" + componentClass + "]"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            this.setName(componentName);
        }
        this.setImage("component"); //$NON-NLS-1$
    }
    
    /**
     * Set the state indicating this component did not validate. Also set 
     * overlays on all ancestors indicating that they contain invalid components.
     */
    public void setInvalid()
    {
        bInvalid = true;
        setOverlay("error_overlay"); //$NON-NLS-1$
        
        // Set overlays on all ancestors to indicate child has an error.
        TreeParent parent = getParent();
        // The walk climbs only through component and view nodes and stops at the first ancestor
        // that already has an overlay. Each ancestor is therefore marked at most once, even when
        // many children are invalid.
        while(
            (parent instanceof ComponentTreeObject || parent instanceof ViewTreeObject) &&
            parent.getOverlay() == null)
        {
            // Stopping at an existing overlay also means an ancestor that carries a different
            // overlay keeps it.
            parent.setOverlay("error_overlay"); //$NON-NLS-1$
            parent = parent.getParent();
        }
    }
    
    /**
     * Set the state indicating this component was not rendered.
     */
    public void setNotRendered()
    {
        bNotRendered = true;
        // Not-rendered components are shown in italics; the flag is never cleared.
        setFont("italic"); //$NON-NLS-1$
    }
    
    /**
     * Return true if the component is in "invalid" state.
     * 
     * @return boolean
     */
    public boolean isInvalid()
    {
        return bInvalid;
    }
    
    /**
     * Return true if the component is in "not rendered" state.
     * 
     * @return boolean
     */
    public boolean isNotRendered()
    {
        return bNotRendered;
    }
}
