/*
 * Stand-in for the maker's development-center password prompt contract (com.ibm.db2.tools.dev.dc.cm.view), outside
 * code that is not fetched: what a host tool's user id / password dialog answers. Only the members the project's
 * dialogs implement.
 */
package com.ibm.db2.tools.dev.dc.cm.view;

public interface PasswordDialogInterface
{
    String getUserName();

    String getPassword();

    boolean getCancelled();

    boolean getDefaultCheck();

    void setVisible(boolean visible);
}
