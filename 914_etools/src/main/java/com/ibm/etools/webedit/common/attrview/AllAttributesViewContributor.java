/*
 * Contract for supplying the AVContents shown for all attributes, given the attributes view and
 * the editor context.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;

public interface AllAttributesViewContributor {
	AVContents getAllContentsFor(AttributesView collector, AVEditorContextProvider context);
}
