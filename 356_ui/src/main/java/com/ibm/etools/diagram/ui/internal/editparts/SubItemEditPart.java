/*
 * The diagram framework UI (com.ibm.etools.diagram.ui) is in no part; the Faces property sections of
 * 352_ui name this edit part. Only what its built callers use is written here.
 */
package com.ibm.etools.diagram.ui.internal.editparts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a sub item: an item listed under a node item. Its model is the sub item's
 * notation node, whose element is the diagram model's sub item.
 */
public class SubItemEditPart extends ShapeNodeEditPart {

	public SubItemEditPart(View view) {
		super(view);
	}
}
