package com.ibm.etools.model.gplang;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.ITypedRegion;

/**
 * A node of a parsed general-purpose language text: a typed region of the text (offset, length and kind) with its source text.
 */
public interface SyntaxNode extends EObject, ITypedRegion {

	String getText();

	int getStartOffset();

	int getStopOffset();

	void setStartOffset(int startOffset);

	void setStopOffset(int stopOffset);

	String getIdString();
}
