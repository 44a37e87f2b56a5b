package com.ibm.msl.mapping.ui.utils.common;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Stand-in for the mapping engine's FormEditPart (com.ibm.msl.mapping.ui, not available): the edit part of the map
 * editor's form (the canvas of one mapping declaration). Callers only test for the type.
 */
public abstract class FormEditPart extends AbstractGraphicalEditPart {
}
