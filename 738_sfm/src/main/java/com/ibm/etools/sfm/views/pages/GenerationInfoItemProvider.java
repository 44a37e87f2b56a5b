/*
 * Supplies both the tree content and the row labels for a tree of generator nodes by extending the
 * DataTreeObject content provider. Labels unwrap a DataTreeObject to its data first, and no images
 * or label-property listeners are used.
 */
package com.ibm.etools.sfm.views.pages;

import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.terminal.macro.DataTreeObject;
import com.ibm.etools.terminal.macro.DataTreeObjectContentProvider;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class GenerationInfoItemProvider extends DataTreeObjectContentProvider implements ILabelProvider
{
    public static final String copyright =

        "Licensed Materials - Property of Examplesoft"
        + " AIMCSFM00 (C) Copyright Examplesoft 2005 All Rights Reserved."
        + " US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    public Image getImage(Object element)
    {
        return null;
    }

    /**
     * A wrapped Node whose display name is "Step1" and whose isValid() is false reads "Step1
     * (invalid)". A valid one reads just "Step1". Data that is not a Node shows its fully
     * qualified class name.
     */
    public String getText(Object element)
    {
        if (element instanceof DataTreeObject)
            element = ((DataTreeObject)element).getData();
        if (element instanceof Node)
            return ((Node)element).getDisplayName()+(((Node)element).isValid() ? "" : " (invalid)");
        return element.getClass().getName();
    }

    public void addListener(ILabelProviderListener listener)
    {
    }

    /**
     * Returning false means property-based updates never relabel a row. An update call with a null
     * property list, as GenerationInfoOutline.refresh makes, still redraws the label.
     */
    public boolean isLabelProperty(Object element, String property)
    {
        return false;
    }

    public void removeListener(ILabelProviderListener listener)
    {
    }
}
