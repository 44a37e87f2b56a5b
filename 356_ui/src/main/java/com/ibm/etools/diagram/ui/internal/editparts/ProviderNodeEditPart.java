/*
 * The diagram framework UI (com.ibm.etools.diagram.ui) is in no part; the web diagram's welcome
 * compartment names this edit part. Only what its built callers use is written here.
 */
package com.ibm.etools.diagram.ui.internal.editparts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a provider node: a diagram node a provider contributes, shown as a shape whose
 * compartments (its title, its items) are its children.
 */
public class ProviderNodeEditPart extends ShapeNodeEditPart {

	public ProviderNodeEditPart(View view) {
		super(view);
	}
}
