package com.ibm.etools.iseries.core.jobs;

import org.eclipse.jface.action.MenuManager;

/** What submitted a job ticket's job: it adds its actions to the ticket's menu and handles cancel and removal. */
public interface IJobTicketSource
{
    void populateTaskMenu(MenuManager menu, JobTicket jobTicket);

    void cancel(JobTicket jobTicket);

    boolean canRemove(JobTicket jobTicket);

    void jobRemoved(JobTicket jobTicket);

    IJobTicketSourceFactory getJobTicketSourceFactory();
}
