/*
 * Stand-in for Eclipse TPTP's log correlation extension API (org.eclipse.hyades.logc.extensions),
 * which no registry serves: a filter the correlator applies to the record lists (one per log)
 * before correlating them; it returns the lists to correlate.
 */
package org.eclipse.hyades.logc.extensions;

import org.eclipse.emf.common.util.EList;

public interface ILogRecordFilter {
    EList filter(EList recordLists);
}
