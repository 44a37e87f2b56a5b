package com.ibm.etools.systems.as400filesubsys;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;

/** The host objects (libraries, files, members) of a connection. */
public interface FileSubSystem
{
    /** Uploads the local save file at location into LIBRARY/SAVEFILE; null on success, else the failure. */
    SystemMessage uploadSaveFile(Shell shell, String location, String library, String saveFile);

    /** The libraries whose names match the (generic) name filter, e.g. "WF*". */
    ISeriesLibrary[] listLibraries(Shell shell, String filter) throws SystemMessageException;

    /** The objects matching "LIB/NAME OBJTYPE( *TYPE )" (name may be generic or *ALL; no OBJTYPE: all types). */
    ISeriesObject[] listObjects(Shell shell, String filter) throws SystemMessageException;
}
