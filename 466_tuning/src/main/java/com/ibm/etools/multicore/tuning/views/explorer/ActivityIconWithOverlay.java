/*
 * Builds the explorer icon for one activity as a composite image: a base icon chosen from the
 * activity's tool extension, or a fixed icon when the activity is its parent's baseline, with
 * state and baseline overlays drawn on top. The constructor captures the state, the baseline flag
 * and both base descriptors once, so later changes to the activity do not show until a new
 * descriptor is created. JFace calls getSize and drawCompositeImage when the image is rendered,
 * and both read only these captured fields.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Creates an icon decoration for an activity based on its tool type and state
 */

public class ActivityIconWithOverlay extends CompositeImageDescriptor {
    private final ActivityState state;
    private ImageDescriptor baseImage;
    private ImageDescriptor baselineBaseImage;
    private boolean isBaseline;

    public ActivityIconWithOverlay(Activity activity) {
        Assert.isNotNull(activity);

        this.state = activity.getState();

        // this is the icon decoration for the baseline activity
        isBaseline = activity == activity.getParent().getBaselineActivity();

        IToolExtension toolExtension = activity.getToolExtension();
        baseImage = getImage(toolExtension.getId());

        baselineBaseImage = Activator
                .getImageDescriptor("icons/obj16/hotspot_detection_node.gif"); //$NON-NLS-1$
    }

    public static ImageDescriptor getImage(String toolId) {
        // Tool ids are matched by suffix: any id ending in "StaticData" gets the environment-value
        // icon, and every other id, including an unknown one, gets the hotspot icon.
        if (toolId.endsWith("StaticData")) { //$NON-NLS-1$
            return Activator
                    .getImageDescriptor("icons/obj16/envval_node.gif"); //$NON-NLS-1$
        } else {
            return Activator
                    .getImageDescriptor("icons/obj16/hotspot_detection_node.gif"); //$NON-NLS-1$
        }
    }

    @Override
    protected void drawCompositeImage(int width, int height) {

        if (!isBaseline) {
            drawImage(baseImage.getImageData(), 0, 0);
        } else {
            drawImage(baselineBaseImage.getImageData(), 0, 0);
        }

        ImageDescriptor overlay = null;

        // States other than RUNNING, WAITING, COMPLETE and FAILED leave overlay null, so only the
        // base icon and possibly the baseline marker are drawn.
        switch (this.state) {
        case RUNNING:
        case WAITING:
            overlay = Activator
                    .getImageDescriptor("icons/ovr16/current_tsk.gif"); //$NON-NLS-1$
            break;
        case COMPLETE:
            overlay = Activator
                    .getImageDescriptor("icons/ovr16/completed_tsk.gif"); //$NON-NLS-1$
            break;
        case FAILED:
            overlay = Activator
                    .getImageDescriptor("icons/ovr16/error_tsk.gif"); //$NON-NLS-1$
            break;
        default:
            break;
        }

        if (overlay != null) {
            // top right, failed bottom right
            int x = 9;
            int y = 0;
            // FAILED moves its overlay to (9, 9), the corner the baseline marker also uses. For a
            // failed baseline activity, the baseline marker is drawn later and so lands over the
            // error marker.
            if (this.state == ActivityState.FAILED) {
                y = 9;
            }

            drawImage(overlay.getImageData(), x, y);
        }
        if (isBaseline) {
            ImageDescriptor overlay2 = Activator
                    .getImageDescriptor("icons/ovr16/baseline_obj.gif"); //$NON-NLS-1$
            // bottom right
            int x = 9;
            int y = 9;
            drawImage(overlay2.getImageData(), x, y);
        }

    }

    @Override
    protected Point getSize() {
        ImageData data = baseImage.getImageData();
        return new Point(data.width, data.height);
    }

}
