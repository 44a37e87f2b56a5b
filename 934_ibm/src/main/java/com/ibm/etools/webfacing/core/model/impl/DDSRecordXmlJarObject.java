/*
 * Leaf tree node for an XML entry inside the generated jar, drawn with the workbench's shared file
 * icon.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.core.model.IDDSRecordXmlJarObject;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class DDSRecordXmlJarObject extends WebFacingElement implements IDDSRecordXmlJarObject {

    public void initImage() {
        Image image = PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_FILE");
        setImage(image);
    }

}
