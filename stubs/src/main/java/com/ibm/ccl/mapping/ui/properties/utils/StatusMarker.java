// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.properties.utils, not
// available): the small marker beside a section's widget that shows the icon and message of its
// validation status (nothing for a null or OK status).
package com.ibm.ccl.mapping.ui.properties.utils;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class StatusMarker extends Label {
    private IStatus status;

    public StatusMarker(Composite parent, int style) {
        super(parent, style);
    }

    protected void checkSubclass() {
        // a plain label showing an image
    }

    public IStatus getStatus() {
        return status;
    }

    public void setStatus(IStatus status) {
        this.status = status;
        if (isDisposed())
            return;
        String imageKey = null;
        if (status != null) {
            switch (status.getSeverity()) {
            case IStatus.ERROR:
                imageKey = ISharedImages.IMG_OBJS_ERROR_TSK;
                break;
            case IStatus.WARNING:
                imageKey = ISharedImages.IMG_OBJS_WARN_TSK;
                break;
            case IStatus.INFO:
                imageKey = ISharedImages.IMG_OBJS_INFO_TSK;
                break;
            default:
                break;
            }
        }
        setImage(imageKey == null ? null : PlatformUI.getWorkbench().getSharedImages().getImage(imageKey));
        setToolTipText(imageKey == null ? null : status.getMessage());
    }
}
