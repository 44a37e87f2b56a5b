/*
 * Lets an editor react to markers of one type by selecting the element they point to in the
 * outline view. isHandling accepts only markers whose type equals the searchuri identifier.
 * handleMarker does not check the type again: it joins the marked resource's full path and the
 * marker's href attribute into a URI and passes it to an MXSD editor. Failures to read the marker
 * are logged and otherwise ignored.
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

    public SearchUriMarkerDelegate() {
        super();
    }

    public boolean isHandling(IMarker marker) {
        try {
            String markerId = marker.getType();
            if (!markerId.equals("com.ibm.etools.sfm.mft.builder.ui.searchuri")) { //$NON-NLS-1$
                return false;
            }
        } catch (CoreException e) {
            // A marker whose type cannot be read is logged and declined rather than thrown.
            tc.error("isHandling(), Error querying marker type " + marker.getResource().getFullPath().toOSString(), //$NON-NLS-1$
                new Object[] { e });
            return false;
        }
        return true;
    }

    public void handleMarker(IMarker marker, AbstractMSGEditor editor) {
        try {
            String href = (String) marker.getAttribute("href"); //$NON-NLS-1$
            // With no href or a non-MXSD editor nothing happens; for resource /P/a.mxsd and href x
            // the URI becomes /P/a.mxsd#x.
            if (href != null && editor instanceof MXSDEditor) {
                ((MXSDEditor) editor).selectInOutlineView(URI
                    .createURI(marker.getResource().getFullPath().toString() + "#" + href)); //$NON-NLS-1$
            }
        } catch (CoreException e) {
            tc.error(
                "handleMarker(), Error querying marker attribute href " + marker.getResource().getFullPath().toOSString(), //$NON-NLS-1$
                new Object[] { e });
        }
    }

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        SearchUriMarkerDelegate.class, "WBIMessageModel");
}
