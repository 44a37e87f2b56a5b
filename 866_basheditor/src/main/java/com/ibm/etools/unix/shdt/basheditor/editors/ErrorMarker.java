/*
 * Turns one parser message into an Eclipse problem marker on the file, converting the start offset
 * to a 1-based line and the parser severity to a marker severity; markers are removed singly or
 * all at once.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.parser.Msg;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;

public class ErrorMarker
{
    IMarker _marker;
    public ErrorMarker(int messageNumber, Msg.Severity severity, String message,
	int startOffset, int endOffset, IFile file, IDocument doc)
    {

	try
	{
	    int lineNumber;

	    // The document line indexing is from zero, mapping
	    // parser offsets to their associated line
	    try
	    {
		lineNumber = doc.getLineOfOffset(startOffset)+1;
	    }
	    catch (BadLocationException e)
	    {
		lineNumber = 1;
		System.err.println("Internal Error: Offset does not map to "
		    + "a line number: " + startOffset); //$NON-NLS-1$
		e.printStackTrace();
	    }
	    // Any severity not matched below stays an error.
	    int eclipseSeverity = IMarker.SEVERITY_ERROR;
	    switch(severity)
	    {
		case Informational:
		    eclipseSeverity = IMarker.SEVERITY_INFO;
		    break;
		case Warning:
		    eclipseSeverity = IMarker.SEVERITY_WARNING;
		    break;
		case Error:
		    eclipseSeverity = IMarker.SEVERITY_ERROR;
		    break;
	    default:
		break;

	    }
	    // If creating the marker or setting an attribute fails, the exception is printed and
	    // _marker may be null or only partly filled in.
	    _marker = file.createMarker(
		    "org.eclipse.core.resources.problemmarker");  //$NON-NLS-1$
	    _marker.setAttribute(IMarker.LOCATION, Messages.LineText+lineNumber);
	    _marker.setAttribute(IMarker.LINE_NUMBER, lineNumber);
	    _marker.setAttribute(IMarker.CHAR_START, startOffset);
	    _marker.setAttribute(IMarker.CHAR_END  , endOffset  );
	    _marker.setAttribute(IMarker.SEVERITY, eclipseSeverity);
	    _marker.setAttribute(IMarker.SOURCE_ID, messageNumber);
	    _marker.setAttribute(IMarker.MESSAGE, message);
	}
	catch (CoreException e) 
	{
	    e.printStackTrace();
	}
    }

    public void delete()
    {
	// Clearing the field afterwards makes a second call do nothing.
	if(_marker != null)
	{
	    try
	    {
		if(_marker.exists())
		{
		    _marker.delete();
		}
	    }
	    catch (CoreException e)
	    {
		e.printStackTrace();
	    }
	    _marker = null;
	}
    }

    public static void deleteAll(IFile file)
    {
	try
	{
	    // A null type with subtypes included removes every marker on the file, not only those made
	    // by this class, and failures are ignored.
	    file.deleteMarkers(null, true, IResource.DEPTH_INFINITE);
	}
	catch (CoreException e)
	{}
    }


}
