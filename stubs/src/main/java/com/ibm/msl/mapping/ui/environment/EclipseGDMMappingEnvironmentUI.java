package com.ibm.msl.mapping.ui.environment;

import org.eclipse.emf.common.util.URI;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.ui.help.MappingContextProvider;
import com.ibm.msl.mapping.ui.transform.ITransformPickerHandler;

/**
 * Stand-in for the mapping engine's EclipseGDMMappingEnvironmentUI (com.ibm.msl.mapping.ui, not available): the UI
 * environment of a kind of map. The base one claims no map and has no help provider or transform picker.
 */
public class EclipseGDMMappingEnvironmentUI {

	public MappingContextProvider getHelpContextProvider(MappingRoot root) {
		return null;
	}

	public ITransformPickerHandler getTransformPickerHandler(MappingRoot root) {
		return null;
	}

	public boolean isMapInEnvironementUI(MappingRoot root) {
		return false;
	}

	public boolean isMapInEnvironementUI(URI mapUri) {
		return false;
	}
}
