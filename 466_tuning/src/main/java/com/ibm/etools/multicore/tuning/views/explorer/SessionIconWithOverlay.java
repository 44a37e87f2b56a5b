/*
 * Builds a session's tree icon by drawing the session base image and, when the session has no
 * build context, an error marker near its top-right corner. The icon size comes from the base
 * image alone, so the session's state never changes the icon's dimensions.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class SessionIconWithOverlay extends CompositeImageDescriptor {

    private ImageDescriptor baseImage;
    private final Session session;

    public SessionIconWithOverlay(Session session) {
        baseImage = Activator
                .getImageDescriptor("icons/obj16/session_obj.gif"); //$NON-NLS-1$
        this.session = session;
    }

    @Override
    protected void drawCompositeImage(int width, int height) {

        // The base image goes down first at the origin so that the overlay painted afterwards sits
        // on top of it.
        drawImage(baseImage.getImageData(), 0, 0);

        // error overlay when the session has no build context
        boolean error = false;

        if (session.getBuildContext() == null) {
            error = true;
        }

        if (error) {
            ImageDescriptor overlay = Activator
                    .getImageDescriptor("icons/ovr16/error_tsk.gif"); //$NON-NLS-1$

            // TOP RIGHT
            int x = 9;
            int y = 0;

            // With x of 9 and y of 0, the marker's left edge starts 9 pixels in along the top
            // edge, which is the top-right placement the comment above describes.
            drawImage(overlay.getImageData(), x, y);
        }
    }

    @Override
    protected Point getSize() {
        // Only the base image's width and height are used, so the overlay cannot enlarge the
        // composite.
        ImageData data = baseImage.getImageData();
        return new Point(data.width, data.height);
    }
}
