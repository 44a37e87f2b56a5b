/*
 * Stand-in for the Parallel Tools Platform's remote C/C++ tools (PTP RDT, org.eclipse.ptp.rdt.*),
 * an Eclipse project that neither Debian nor Maven Central serves. Only the members the project
 * calls are present.
 */
package org.eclipse.ptp.internal.rdt.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Tells the remote indexer how to index the files of a project. */
public interface IRemoteIndexerInfoProvider
{
    /** Names of project files the remote indexer never indexes (the project's own metadata). */
    Set<String> EXCLUDED_FILES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            ".project", ".cproject", ".rproject"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
}
