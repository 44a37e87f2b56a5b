/*
 * Lazily opens one faces-config artifact edit for a component's project, in read or write mode,
 * and hands out either the edit or its root FacesConfigType. The edit is cached in a field that
 * every getter shares until release or saveAndRelease disposes it and clears the field, so each
 * use should end with one of those two calls.
 */
package com.ibm.etools.model2.faces;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FacesHelper
{
    /**
     * Cached edit; null until first requested and null again after release.
     */
    private FacesConfigArtifactEdit artifactEdit = null;
    private final IVirtualComponent component;

    public FacesHelper(IVirtualComponent comp)
    {
        super();
        component = comp;
    }

    protected final IVirtualComponent getComponent()
    {
        return component;
    }

    private final FacesConfigArtifactEdit getArtifactEdit(boolean forWrite)
    {
        // The mode is chosen only on the first call: once cached, a later call with the other flag
        // gets the same edit until release clears it.
        if (artifactEdit == null)
        {
            /* 
             * Separate read and write methods are used to get the ArtifactEdit.
             */
            if (forWrite) 
            {
                artifactEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(component.getProject());          
            }
            else
            {
                artifactEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(component.getProject());          
            }
        }
        return artifactEdit;
    }
    
    public final FacesConfigArtifactEdit getFacesConfigArtifactEditForRead()
    {
        return getArtifactEdit(false);
    }
    public final FacesConfigArtifactEdit getFacesConfigArtifactEditForWrite()
    {
        return getArtifactEdit(true);
    }
    
    private final FacesConfigType getFacesConfig(boolean forWrite)
    {
        FacesConfigType facesConfig = null;
        FacesConfigArtifactEdit sae = getArtifactEdit(forWrite);
        // A null edit yields a null config instead of an exception.
        if (sae != null)
        {
            facesConfig = sae.getFacesConfig();
        }
        return facesConfig;
    }

    public final FacesConfigType getFacesConfigForRead()
    {
        return getFacesConfig(false);
    }

    public final FacesConfigType getFacesConfigForWrite()
    {
        return getFacesConfig(true);
    }
    
    public void release()
    {
        if (artifactEdit != null)
        {
            artifactEdit.dispose();
            // Clearing the field lets the next getter open a fresh edit.
            artifactEdit = null;
        }
    }

    public void saveAndRelease()
    {
        if (artifactEdit != null)
        {
            // Saves with no progress reporting; when no edit is open, nothing is saved or
            // disposed.
            artifactEdit.save(new NullProgressMonitor());
            release();
        }
    }


    public String toString()
    {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(": ");
        sb.append("artifactEdit="); sb.append(String.valueOf(artifactEdit)); sb.append(", ");
        sb.append("component="); sb.append(String.valueOf(component));
        return sb.toString();
    }
}
