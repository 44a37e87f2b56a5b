package com.ibm.etools.iseries.perspective.internal.util;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.systems.core.messages.SystemMessageException;

/** The work of a workspace modify operation run by {@link Util#performWorkspaceModifyOperationWithUI}. */
public interface IWorkspaceModifyOperationInstance
{
    void executeOperation(IProgressMonitor monitor) throws SystemMessageException;
}
