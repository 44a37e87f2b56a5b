/*
 * run opens the file's contents in its own charset and feeds lines one at a time to
 * EventsFileParserCore. Each error record comes back through an IMarkerCreator callback that calls
 * createMarker. createMarker finds the record's member with findMember, falling back to the events
 * file, then sets the severity, message, source path and line. The count and the last problem are
 * reset at the start of each run, so getMarkerCount and getException describe only the latest run.
 * The constructors keep only the file and the project name.
 */
package com.ibm.etools.iseries.core.evfparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.util.evfparser.EventsFileParserCore;
import com.ibm.etools.iseries.util.evfparser.IMarkerCreator;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileErrorInformationRecord;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.model.SystemConnection;

/**
 * Reads a compile's events file (a local copy) and turns its error records into problem markers:
 * on the project's member file LIB/FILE(MEMBER) -> FILE/MEMBER.* when the project has it, else on
 * the events file itself. Problems are kept for {@link #getException()} instead of thrown.
 */
public class EventsFileParser
{
    /**
     * These are plain problem markers, not a subtype, so they show wherever workspace problems are
     * listed.
     */
    public static final String MARKER_TYPE = IMarker.PROBLEM;
    /** Marker attribute: the full path of the events file the problem came from. */
    public static final String EVENTS_FILE = "com.ibm.etools.iseries.core.eventsFile"; //$NON-NLS-1$

    /**
     * This is the local copy that is read, and also where markers go when their member isn't
     * found.
     */
    private final IFile file;
    /**
     * May be null; then findMember returns null and every marker goes on the events file.
     */
    private final String projectName;
    private SystemMessage exception;
    private int markers;

    public EventsFileParser(IFile file, Object monitor, SystemConnection connection, Object connectionPoint, String projectName)
    {
        this(file, monitor, connection, connectionPoint, projectName, true);
    }

    public EventsFileParser(IFile file, Object monitor, SystemConnection connection, Object connectionPoint, String projectName, boolean useDefaultEncoding)
    {
        this.file = file;
        this.projectName = projectName;
    }

    public void run(IProgressMonitor monitor)
    {
        // Reset first, so the result and the count reflect this run only.
        exception = null;
        markers = 0;
        try
        {
            // Decoded with the file's own charset; a CoreException from getContents or getCharset
            // lands in the catch below and becomes the message.
            final BufferedReader in = new BufferedReader(new InputStreamReader(file.getContents(), file.getCharset()));
            try
            {
                new EventsFileParserCore().parse(new ISequentialFileReader()
                {
                    public String readNextLine() throws IOException
                    {
                        // Lines are pulled on demand from the one reader opened above; at end of
                        // stream readLine gives null.
                        return in.readLine();
                    }
                }, 0, new IMarkerCreator()
                {
                    public void createMarker(QSYSEventsFileErrorInformationRecord record, String fileName, String readOnly) throws Exception
                    {
                        // The readOnly value is dropped; only the record and the file name it
                        // names reach the marker.
                        EventsFileParser.this.createMarker(record, fileName);
                    }

                    // Does nothing: the connection name plays no part in where markers go.
                    public void updateConnectionName(String location, int index)
                    {
                    }
                });
            }
            finally
            {
                // Closed in finally, so the stream is released even when parsing or marker
                // creation throws.
                in.close();
            }
        }
        catch (Exception e)
        {
            // Any exception, including a CoreException from a marker, ends the run. Markers made
            // before it stay and are counted, and the message names the events file path and the
            // cause.
            exception = new SystemMessage("EVFP0001", 'E', "The events file " + file.getFullPath() + " could not be read: " + e.getMessage(), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    /** The resource of the member LIB/FILE(MBR) in the project, or null. */
    IResource findMember(String fileName)
    {
        if (fileName == null || projectName == null)
            return null;
        // With no '/', slash is -1, so the source file starts at index 0: "QRPGLESRC(PGM1)" gives
        // QRPGLESRC.
        int open = fileName.indexOf('('), slash = fileName.indexOf('/');
        if (open < 0 || !fileName.endsWith(")")) //$NON-NLS-1$
            return null;
        // Example: "LIB/QRPGLESRC(PGM1)" gives the source file QRPGLESRC and the member PGM1. The
        // library part is not used in the lookup.
        String sourceFile = fileName.substring(slash + 1, open);
        String member = fileName.substring(open + 1, fileName.length() - 1);
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        // The source file name is looked up as a path relative to the project; only a folder of
        // that name qualifies.
        IResource folder = project.findMember(sourceFile);
        if (!(folder instanceof org.eclipse.core.resources.IFolder))
            return null;
        try
        {
            IResource[] members = ((org.eclipse.core.resources.IFolder) folder).members();
            // Names are compared without their extension and ignoring case, so member PGM1 matches
            // PGM1.RPGLE or pgm1.rpgle; the first match in members() order wins.
            for (int i = 0; i < members.length; i++)
                if (members[i].getFullPath().removeFileExtension().lastSegment().equalsIgnoreCase(member))
                    return members[i];
        }
        catch (CoreException e)
        {
            // not there
        }
        return null;
    }

    void createMarker(QSYSEventsFileErrorInformationRecord record, String fileName) throws CoreException
    {
        IResource target = findMember(fileName);
        // Falls back to the events file itself when findMember returns null.
        IMarker marker = (target != null ? target : file).createMarker(MARKER_TYPE);
        char sev = record.getSevChar() == null || record.getSevChar().length() == 0 ? 'E' : record.getSevChar().charAt(0);
        marker.setAttribute(IMarker.SEVERITY, sev == 'I' ? IMarker.SEVERITY_INFO : sev == 'W' ? IMarker.SEVERITY_WARNING : IMarker.SEVERITY_ERROR);
        // The message is the record's message id, a space, then its text.
        marker.setAttribute(IMarker.MESSAGE, record.getMsgId() + " " + record.getMsg()); //$NON-NLS-1$
        // Every marker keeps the events file path, including markers placed on a member.
        marker.setAttribute(EVENTS_FILE, file.getFullPath().toString());
        try
        {
            // The start line is trimmed and then parsed, so " 12 " gives 12. A null or non-numeric
            // value throws a RuntimeException, and the marker then simply has no line.
            marker.setAttribute(IMarker.LINE_NUMBER, Integer.parseInt(record.getStartErrLine().trim()));
        }
        catch (RuntimeException e)
        {
            // no line
        }
        // Counted only after all attributes are set, so a marker whose attribute setting threw is
        // not counted.
        markers++;
    }

    /** How many problems the last run marked. */
    public int getMarkerCount()
    {
        return markers;
    }

    /** The problem of the last run, or null when it went well. */
    public SystemMessage getException()
    {
        return exception;
    }
}
