/*
 * Edits a numeric attribute through a number field. PositiveNumberData binds the attribute of the
 * given tags, and an AVNumberPart on the parent shows it under the title.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.PositiveNumberData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class PositiveNumberPair extends HTMLPair {

    public PositiveNumberPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
 		data = new PositiveNumberData(page, tagNames, attrName);
 		part = new AVNumberPart(data, parent, title);
    }
}
