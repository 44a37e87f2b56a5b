// Stand-in for the integration developer's visual editor (com.ibm.wbit.visual.editor.common.CommonWrapper, the
// maker's library): the model of an edit part in a visual editor table, wrapping the model object it shows.
package com.ibm.wbit.visual.editor.common;

import org.eclipse.emf.ecore.EObject;

public interface CommonWrapper {

	/** The wrapped model object. */
	EObject getEObject();
}
