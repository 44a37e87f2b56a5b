package com.ibm.etools.portal.internal.edit.support;

/**
 * Theme information of the active portal designer editor; the editor hands it out through getAdapter.
 */
public interface ThemeInfoProvider {
}
