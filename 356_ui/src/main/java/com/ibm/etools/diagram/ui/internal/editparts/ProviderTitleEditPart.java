/*
 * The diagram framework UI (com.ibm.etools.diagram.ui) is in no part; the web diagram names it.
 * Only what its built callers use is written here.
 */
package com.ibm.etools.diagram.ui.internal.editparts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The title compartment of a provider node: it shows the node's title and may hold nodes next to
 * the title text, so keyboard navigation treats its children as peers of its parent's children.
 */
public class ProviderTitleEditPart extends CompartmentEditPart {

	public ProviderTitleEditPart(View view) {
		super(view);
	}
}
