package com.ibm.etools.iseries.core.jobs;

import org.eclipse.ui.IMemento;

/** Saves a ticket source into a memento and makes it again from one. */
public interface IJobTicketSourceFactory
{
    String getFactoryID();

    IJobTicketSource createJobTicketSource(IMemento memento);

    void saveJobTicketSourceAttributes(IMemento memento, IJobTicketSource source);
}
