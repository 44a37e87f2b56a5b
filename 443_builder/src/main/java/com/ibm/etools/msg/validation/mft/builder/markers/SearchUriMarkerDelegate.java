/*
 * Lets a message editor react to search-URI markers: isHandling accepts a marker only when its
 * type matches exactly, and handleMarker then joins the marker's resource path and its href
 * attribute into a fragment URI and selects it in an MXSD editor's outline view. Errors from
 * reading the marker are logged, not thrown.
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

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(SearchUriMarkerDelegate.class,"WBIMessageModel");
    
	public SearchUriMarkerDelegate() {
	}

	public boolean isHandling(IMarker marker) {
		try {
			// Only an exact type match counts, so markers of other types, including subtypes,
			// return false, as does a failed type query.
			if (marker.getType().equals("com.ibm.etools.mft.builder.ui.searchuri"))
				return true;
		} catch (CoreException e) {
			tc.error(new StringBuffer(
			"isHandling(), Error querying marker type ").append(marker.getResource().getFullPath().toOSString()).toString(), new Object[] {e});
		}
		return false;
	}

	public void handleMarker(IMarker marker, AbstractMSGEditor editor) {
		String inputUrl = null;
		try {
			inputUrl = (String)marker.getAttribute("href");
			// A marker without an href has no target, so nothing is selected.
			if (inputUrl == null) return;
			// Other editor types ignore the marker. For example, resource path /P/a.mxsd and href
			// x give the URI /P/a.mxsd#x.
			if (editor instanceof MXSDEditor) {
				// The href attribute is a fragment within the marker's resource
				URI uri = URI.createURI(marker.getResource().getFullPath().toString() + "#" + inputUrl);
				((MXSDEditor)editor).selectInOutlineView(uri);
			}
		} catch (CoreException e) {
			// The failure is only logged, so the editor keeps running and nothing is selected.
			tc.error(new StringBuffer(
			"handleMarker(), Error querying marker attribute href ").append(marker.getResource().getFullPath().toOSString()).toString(), new Object[] {e});
		}
	}

}
