package com.ibm.msl.mapping.ui.transform;

/** Stand-in for the mapping engine's ITransformPickerHandler (com.ibm.msl.mapping.ui, not available): the transform picker of a domain. */
public interface ITransformPickerHandler {
}
