/*
 * Declares an abstract attributes view whose subclasses must supply the current AVSelection
 * through getSelection.
 */
package com.ibm.etools.webedit.common.attrview.navigable;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;

public abstract class AbstractNavigableAttributesView extends
		AbstractAttributesView {

    public abstract AVSelection getSelection();

}
