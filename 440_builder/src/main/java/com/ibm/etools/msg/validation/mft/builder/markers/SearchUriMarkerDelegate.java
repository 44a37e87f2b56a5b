/*
 * Routes problem markers of the search-URI type to the MXSD editor. isHandling accepts only
 * markers whose type matches that one string, and handleMarker turns the marker's href attribute
 * into a URI that the editor selects in its outline view. Errors in reading a marker are written
 * to the trace and otherwise ignored.
 */
package com.ibm.etools.msg.validation.mft.builder.markers;

import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.editor.util.IMarkerDelegate;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

public class SearchUriMarkerDelegate implements IMarkerDelegate {

	/** Provides trace support for the class. */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(SearchUriMarkerDelegate.class, "WBIMessageModel");

	public boolean isHandling(IMarker marker) {

		try {
			String type = marker.getType();
			// Exact string match; a marker of any other type is declined.
			if (!type.equals("com.ibm.etools.mft.builder.ui.searchuri"))
				return false;
		}
		catch (CoreException e) {
			// log the error in the trace
			tc.error(new StringBuffer().append("isHandling(), Error querying marker type ").append(marker.getResource().getFullPath().toOSString()).toString(), new Object[] { e });
			// A marker whose type cannot be read is treated as not handled.
			return false;
		}
	    
	    return true;
	}

	public void handleMarker(IMarker marker, AbstractMSGEditor editor) {

		try {
			String fragmentString = (String) marker.getAttribute("href");
			// Markers without href, and editors other than MXSDEditor, are left alone.
			if (fragmentString != null) {
				if (editor instanceof MXSDEditor) {
					MXSDEditor mxsdEditor = (MXSDEditor) editor;
					// For example, a marker on /P/m.mxsd with href abc yields the URI
					// /P/m.mxsd#abc.
					URI selectedURI = URI.createURI(marker.getResource().getFullPath().toString() + "#" + fragmentString); //$NON-NLS-1$
					mxsdEditor.selectInOutlineView(selectedURI);
				}
			}

		}
		catch (CoreException e) {
			// log the error in the trace
			tc.error(new StringBuffer().append("handleMarker(), Error querying marker attribute href ").append(marker.getResource().getFullPath().toOSString()).toString(), new Object[] { e });
		}
	}

}
