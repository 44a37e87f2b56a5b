// Stand-in: Visual Editor common diagram model (org.eclipse.ve.cdm, not served) DiagramData, the root of an edited diagram set.
package org.eclipse.ve.internal.cdm;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model an edit domain edits: it holds the diagrams that show it. */
public interface DiagramData extends EObject {

	/** The diagrams (Diagram) of this model; the first is the main one. */
	EList getDiagrams();
}
