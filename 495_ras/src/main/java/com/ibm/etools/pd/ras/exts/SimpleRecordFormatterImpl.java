/*
 * Implements IRecordFormatter with fixed answers: the same label for every entry, no content and
 * no images, children shown, and the default image not requested.
 */
package com.ibm.etools.pd.ras.exts;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class SimpleRecordFormatterImpl implements IRecordFormatter {

    public String labelAsString(Object aLogEntry) {
        return "my Label";
    }

    public String contentAsString(Object aLogEntry) {
        return null;

    }

    public Image getLogImage(Object aLogEntry) {
        return null;
    }
    public boolean useDefaultImage() {
        return false;
    }
    public boolean showChildren(Object aParentObject) {
        return true;
    }

    public ImageDescriptor getLogImageDescriptor(Object anEntry) {
        return null;
    }

}
