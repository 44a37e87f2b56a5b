package com.ibm.etools.msg.editor.util;

import org.eclipse.core.resources.IMarker;

import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;

/** Shows the place a problem marker points at in a message set editor. */
public interface IMarkerDelegate {
    boolean isHandling(IMarker marker);

    void handleMarker(IMarker marker, AbstractMSGEditor editor);
}
