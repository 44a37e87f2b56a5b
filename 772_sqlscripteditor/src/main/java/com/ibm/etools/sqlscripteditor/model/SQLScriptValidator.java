/*
 * Turns statements that fail validation into error problem markers on a workspace resource.
 * validate first clears the resource's existing problem markers, then gives each invalid
 * PartitionSegment an error marker with its message, line and character range. Marker failures are
 * logged, not thrown.
 */
package com.ibm.etools.sqlscripteditor.model;

import com.ibm.etools.sqlscripteditor.outliner.PartitionSegment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class SQLScriptValidator {

    public static final String copyright = "(c) Copyright Acme Works 2002.";

	
	/**
	 * Each element of statements must be a PartitionSegment, or the cast throws
	 * ClassCastException.
	 */
	public void validate(IResource file, IDocument doc, List statements)
	{
		// Clearing first stops markers from earlier runs piling up.
		clearMarkers(file);
		
		for (int i = 0; i < statements.size(); i++)
		{
			PartitionSegment item = (PartitionSegment)statements.get(i);
			if (!item.isValid())
			{
				int line = 0;
				Map attributes = new HashMap(5);
				attributes.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_ERROR));
				int charStart = item.getPosition().getOffset();
				// The end is exclusive: offset 10 and length 5 give the range 10 to 15.
				int charEnd = charStart + item.getPosition().getLength();
				try {
					// If this lookup throws, the exception is ignored and line stays 0.
					line = doc.getLineOfOffset(charStart);
				} catch (Exception e) {
				}
				MarkerUtilities.setMessage(attributes, item.getMessage());
				MarkerUtilities.setLineNumber(attributes, line);
				MarkerUtilities.setCharStart(attributes, charStart);
				MarkerUtilities.setCharEnd(attributes, charEnd);
				try {
					MarkerUtilities.createMarker(file, attributes, IMarker.PROBLEM); 
				} catch (CoreException e) {
					org.eclipse.ui.internal.WorkbenchPlugin.getDefault().getLog().log(e.getStatus());
				}
			}			
		}
	}
	
	protected void clearMarkers(IResource file) {
		try {
			// With includeSubtypes false, only markers of exactly the PROBLEM type are removed,
			// the type that validate creates.
			file.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			org.eclipse.ui.internal.WorkbenchPlugin.getDefault().getLog().log(e.getStatus());
		}
	}
}
