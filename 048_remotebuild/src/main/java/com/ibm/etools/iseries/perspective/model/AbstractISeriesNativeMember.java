package com.ibm.etools.iseries.perspective.model;

import org.eclipse.core.resources.IFile;

/** A source member: a file in a source file folder, named MEMBER.TYPE. */
public abstract class AbstractISeriesNativeMember extends AbstractISeriesMember
{
    protected AbstractISeriesNativeMember(IFile base, AbstractISeriesNativeObject parent)
    {
        super(base, parent);
    }

    public int getType()
    {
        return TYPE_NATIVE_MEMBER;
    }
}
