package com.ibm.etools.iseries.perspective.model;

import org.eclipse.core.resources.IProject;

/** An iSeries project: a workspace project with the iSeries nature, tied to a connection and a library. */
public abstract class AbstractISeriesProject extends AbstractISeriesContainer
{
    public static final String NATURE_ID = "com.ibm.etools.iseries.perspective.nature"; //$NON-NLS-1$
    /** The remote build nature also makes a project an iSeries project. */
    public static final String REMOTE_BUILD_NATURE_ID = "com.ibm.etools.iseries.remotebuild.RBNature"; //$NON-NLS-1$
    public static final String CONNECTION_NAME = "com.ibm.etools.iseries.perspective.connection-name"; //$NON-NLS-1$
    public static final String PROFILE_NAME = "com.ibm.etools.iseries.perspective.profile-name"; //$NON-NLS-1$
    public static final String LIBRARY_NAME = "com.ibm.etools.iseries.perspective.associated-library-name"; //$NON-NLS-1$
    public static final String REMOTE_INCLUDED = "com.ibm.etools.iseries.perspective.remote-included"; //$NON-NLS-1$

    protected AbstractISeriesProject(IProject base)
    {
        super(base, null);
    }

    public int getType()
    {
        return TYPE_PROJECT;
    }

    public IISeriesProjectPropertiesModel getPropertiesModel()
    {
        return (IISeriesProjectPropertiesModel) super.getPropertiesModel();
    }

    public IProject getBaseIProject()
    {
        return (IProject) getBaseIResource();
    }

    public AbstractISeriesNativeRoot getNativeRoot()
    {
        return new AbstractISeriesNativeRoot(getBaseIProject(), this) {};
    }

    public AbstractISeriesResource[] getChildren()
    {
        return new AbstractISeriesResource[] { getNativeRoot() };
    }
}
