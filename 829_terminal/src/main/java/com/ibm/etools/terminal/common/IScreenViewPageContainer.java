package com.ibm.etools.terminal.common;

/**
 * Marks an editor that holds screen view pages (a screen editor); preference pages that would
 * change its screens disable their apply button while such an editor is open.
 */
public interface IScreenViewPageContainer {
}
