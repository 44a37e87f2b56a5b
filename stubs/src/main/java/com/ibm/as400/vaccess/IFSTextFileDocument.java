/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.util.Vector;

import javax.swing.text.PlainDocument;

import com.ibm.as400.access.AS400;

/** A text document holding the contents of a file in a system's integrated file system. */
public class IFSTextFileDocument extends PlainDocument
{
    private final Vector errorListeners = new Vector();
    private final Vector workingListeners = new Vector();
    private AS400 system;
    private String path;

    public IFSTextFileDocument()
    {
    }

    public void setSystem(AS400 system)
    {
        this.system = system;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void addErrorListener(ErrorListener listener)
    {
        errorListeners.addElement(listener);
    }

    public void addWorkingListener(WorkingListener listener)
    {
        workingListeners.addElement(listener);
    }

    /** Reads the file from the system; a failure goes to the error listeners. */
    public void load()
    {
        WorkingEvent working = new WorkingEvent(this);
        for (int i = 0; i < workingListeners.size(); i++)
            ((WorkingListener) workingListeners.elementAt(i)).startWorking(working);
        try
        {
            if (system == null || path == null)
                throw new IllegalStateException("The system and path must be set before loading");
            system.connectService(AS400.FILE);
        }
        catch (Exception e)
        {
            ErrorEvent event = new ErrorEvent(this, e);
            for (int i = 0; i < errorListeners.size(); i++)
                ((ErrorListener) errorListeners.elementAt(i)).errorOccurred(event);
        }
        finally
        {
            for (int i = 0; i < workingListeners.size(); i++)
                ((WorkingListener) workingListeners.elementAt(i)).stopWorking(working);
        }
    }
}
