package com.ibm.etools.sca.internal.ui.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

/**
 * Interface to unify all of the SCA information model
 * 
 * 
 */
public interface ISCANode extends IAdaptable {

    /**
     * @return The parent
     */
    public Object getParent();
    
    /**
     * @return The project that this node is associated with
     */
    public IProject getProject();

    /**
     * @return The {@link Image} for this node
     */
    public Image getImage();

    /**
     * @return The text label for this node
     */
    public String getText();

    /**
     * @return Whether node allows paste 
     */
    public boolean allowPaste() ;
}
