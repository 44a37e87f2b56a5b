package com.ibm.etools.iseries.subsystems.qsys.jobs;

/** The connection's own server job (the host job that serves the connection's requests). */
public class QSYSRemoteRSEServerJob extends QSYSRemoteJob
{
}
