/*
 * Renders a text-area custom tag in the visual editor as an HTML TEXTAREA element. doStart reads
 * the tag's attributes from the context's own node and copies name, text, rows, columns and align
 * onto the new element. It adds disabled, readonly and wrap attributes by comparing string values,
 * then hands the labelled element to the context. A NullPointerException anywhere on that path
 * makes it return ERROR instead of OK.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * The visualizer for the text area tag.
 * 
 */
public class TextAreaVisualizer extends IWCLCustomTagVisualizer
{
    public static final String Copyright = "(C) Copyright Northwind Tools 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

    /** Constructor. */
    public TextAreaVisualizer()
    {
    }

    public VisualizerReturnCode doStart(Context context)
    {
        // doc is stored in the inherited field before the try, so every createElement,
        // createTextNode and createAttribute call below uses the context's document.
        doc = context.getDocument();
        try
        {
            this.node = context.getSelf();
            String text = VisualizerUtility.getAttributeValue(this.node, "text"); //$NON-NLS-1$
            String name = VisualizerUtility.getAttributeValue(this.node, "name"); //$NON-NLS-1$
            String rows = VisualizerUtility.getAttributeValue(this.node, "rows"); //$NON-NLS-1$
            String cols = VisualizerUtility.getAttributeValue(this.node, "columns"); //$NON-NLS-1$
            String align = VisualizerUtility.getAttributeValue(this.node, "align"); //$NON-NLS-1$
            String wrap = VisualizerUtility.getAttributeValue(this.node, "wrap"); //$NON-NLS-1$
            String isEnabled = VisualizerUtility.getAttributeValue(this.node, "isEnabled"); //$NON-NLS-1$
            String isReadonly = VisualizerUtility.getAttributeValue(this.node, "isReadOnly"); //$NON-NLS-1$

            Element elem = doc.createElement("TEXTAREA"); //$NON-NLS-1$
            elem.setAttribute("name", name); //$NON-NLS-1$
            // The text is written both as a value attribute and as a child text node, so the
            // TEXTAREA carries it both ways.
            elem.setAttribute("value", text); //$NON-NLS-1$
            elem.setAttribute("rows", rows); //$NON-NLS-1$
            elem.setAttribute("cols", cols); //$NON-NLS-1$
            elem.setAttribute("align", align); //$NON-NLS-1$
            Text textAreaText = doc.createTextNode(text);
            elem.appendChild(textAreaText);

            // equals is called on the attribute value itself. A null isEnabled, isReadOnly or wrap
            // therefore throws, reaches the catch, and the method returns ERROR.
            if (isEnabled.equals("false")) //$NON-NLS-1$
            {
                Attr attr = doc.createAttribute("disabled"); //$NON-NLS-1$
                elem.setAttributeNode(attr);
            }
            if (isReadonly.equals("true")) //$NON-NLS-1$
            {
                Attr attr = doc.createAttribute("readonly"); //$NON-NLS-1$
                elem.setAttributeNode(attr);
            }

            // Any wrap value other than the first entry of IWCLConstants.VAL_wrap adds a wrap
            // attribute whose value is never set.
            if (!wrap.equals(IWCLConstants.VAL_wrap[0]))
            {
                Attr attr = doc.createAttribute("wrap"); //$NON-NLS-1$
                elem.setAttributeNode(attr);
            }

			context.putVisual(createNodeWithLabel(elem));

        } catch (NullPointerException e)
        {
            return VisualizerReturnCode.ERROR;
        }

        return VisualizerReturnCode.OK;
    }

}
