package com.ibm.msl.mapping.ui.utils;

import org.eclipse.gef.EditPart;

import com.ibm.msl.mapping.Mapping;

/** Stand-in for the mapping engine's EditPartUtils (com.ibm.msl.mapping.ui, not available): only the members callers use. */
public class EditPartUtils {

	/** A transform edit part is one whose model is a mapping. */
	public static boolean isEditPartATransform(EditPart editPart) {
		return getModelObject(editPart) instanceof Mapping;
	}

	/** The model object behind the edit part. */
	public static Object getModelObject(EditPart editPart) {
		return editPart == null ? null : editPart.getModel();
	}
}
