// Stand-in for the integration developer's visual editor (com.ibm.wbit.visual.editor.common.FormEditPart, the maker's
// library): the edit part of an editor's form (the canvas all other edit parts sit on). Callers only test for the type.
package com.ibm.wbit.visual.editor.common;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class FormEditPart extends AbstractGraphicalEditPart {
}
