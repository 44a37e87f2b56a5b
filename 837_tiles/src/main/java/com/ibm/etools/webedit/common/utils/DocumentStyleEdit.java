package com.ibm.etools.webedit.common.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Where new style elements of a page go: the model to edit (e.g. a template's model instead of
 * the page's) and its head node.
 */
public interface DocumentStyleEdit {
	IDOMModel getModelForStyleEdit();

	IDOMNode getHeadNodeForStyleEdit();
}
