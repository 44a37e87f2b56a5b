package com.ibm.etools.systems.as400filesubsys;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.messages.SystemMessage;

/** The host objects (libraries, files, members) of a connection. */
public interface FileSubSystem
{
    /** Uploads the local save file at location into LIBRARY/SAVEFILE; null on success, else the failure. */
    SystemMessage uploadSaveFile(Shell shell, String location, String library, String saveFile);
}
