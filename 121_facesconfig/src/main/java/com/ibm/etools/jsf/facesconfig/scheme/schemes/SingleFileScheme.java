/*
 * Looks up one Faces config path per project from the stored preferences through the scheme
 * manager singleton, keyed by the artifact id. The flags are ignored.
 */
package com.ibm.etools.jsf.facesconfig.scheme.schemes;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigScheme;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeFilter;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeManager;

import org.eclipse.core.resources.IResource;

public class SingleFileScheme implements FacesConfigScheme
{
	/**
	 * getID() is called during construction, so a subclass such as the default scheme gives this
	 * single filter its own id.
	 */
	private FacesConfigSchemeFilter[] filters = new FacesConfigSchemeFilter [] { new DefaultSchemeFilter(this, getID(), Messages.SingleFileScheme_0)};
	
    public String getID()
    {
    	return "singleFile"; //$NON-NLS-1$
    }
    
    public String getFacesConfigPath(String id, IResource source, int flags)
    {
        return FacesConfigSchemeManager.getInstance().getFacesConfigFilePathFromPreferences(id, source.getProject());
    }

	/**
	 * {@inheritDoc}
	 */
	public FacesConfigSchemeFilter[] getConfigFileFilters() 
	{
		return filters;
	}
}
