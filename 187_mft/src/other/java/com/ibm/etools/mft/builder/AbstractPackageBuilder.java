/*
 * Checks that no folder on a file's project-relative path has a period in its name, and keeps one
 * package error marker on the file in step with the result. The path is scanned first; then either
 * a single marker is updated with a formatted message listing the offending folders, or every such
 * marker is removed, and the scan's result is returned.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.uri.URIPlugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

public abstract class AbstractPackageBuilder extends AbstractBuilder implements IDependencyGraphConstants, IBuilderConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Marker type that isValidPath creates, reuses and deletes on the validated file.
     */
    public static final String PACKAGEMARKER = "com.ibm.etools.sfm.mft.uri.abstractpackagebuildermarker";

    public boolean isValidPath(IFile validatedFile) {
        boolean valid = true;
        String[] args = new String[3];
        String message = null;
        try {
            IPath relativePath = validatedFile.getProjectRelativePath();
            // Minus one so the last segment, the file name itself, is skipped; "a.b/c/x.msgflow"
            // has 3 segments and checks only "a.b" and "c".
            int segmentCount = relativePath.segmentCount() - 1;
            for (int i = 0; i < segmentCount; i++) {
                // Greater than zero, so a folder whose name merely starts with a period, such as
                // ".cfg", is not flagged.
                if (relativePath.segment(i).indexOf('.') > 0) {
                    // The first offending segment sets args[0]; later ones are appended
                    // comma-separated, giving e.g. "a.b, d.e".
                    if (valid) {
                        args[0] = relativePath.segment(i);
                    } else {
                        String s = args[0];
                        args[0] = new StringBuilder(String.valueOf(s)).append(", ").append(relativePath.segment(i)).toString();
                    }
                    args[1] = validatedFile.getFullPath().toString();
                    // Parent folder path with periods turned into slashes, so "a.b/c" becomes
                    // "a/b/c" for the message.
                    args[2] = relativePath.removeLastSegments(1).toString().replace('.', '/');
                    valid = false;
                }
            }

            // check validity
            IMarker[] markers;
            IMarker marker;
            if (!valid) {
                // need to delete double markers
                markers = validatedFile.findMarkers(PACKAGEMARKER, true, IResource.DEPTH_INFINITE);
                // Keep the first existing marker and delete the rest so the file ends up with
                // exactly one.
                if (markers.length > 0) {
                    marker = markers[0];
                    for (int i = 1; i < markers.length; i++) {
                        markers[i].delete();
                    }
                } else {
                    marker = validatedFile.createMarker(PACKAGEMARKER);
                }

                ResourceBundle bundle = ((URIPlugin) Platform.getPlugin("com.ibm.etools.sfm.mft.uri")).getResourceBundle();

                // marker error id = "Builder.periodUsed"
                message = bundle.getString("Builder.periodUsed"); //$NON-NLS-1$
                message = MessageFormat.format(message, args);

                marker.setAttribute(IMarker.MESSAGE, message);
                marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
                marker.setAttribute(IMarker.LOCATION, null);
                marker.setAttribute("segmentError", args[0]);
            } else {
                // A valid path clears every package marker left by an earlier failed check.
                markers = validatedFile.findMarkers(PACKAGEMARKER, true, IResource.DEPTH_INFINITE);
                if (markers.length > 0) {
                    for (int i = 0; i < markers.length; i++) {
                        markers[i].delete();
                    }
                }
            }
        } catch (CoreException e) {
            // marker update failed; the validity found so far is returned
        }
        return valid;
    }
}
