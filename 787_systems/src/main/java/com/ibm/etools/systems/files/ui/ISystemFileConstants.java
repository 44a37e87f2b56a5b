package com.ibm.etools.systems.files.ui;

/**
 * The file subsystem's user interface classes (its filter and filter string actions, dialogs and
 * form) implement this interface to share its constants; none are used so far.
 */
public interface ISystemFileConstants
{
}
