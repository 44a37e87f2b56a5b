/*
 * Supplies the map editor's environment UI. It always returns the same help context provider and
 * the shared RDB transform picker handler. It treats a map root whose domain ID extension is "mb",
 * or a URI whose file extension is "map", as belonging to this environment.
 */
package com.ibm.etools.mft.map.ui.environment;

import com.ibm.etools.mft.map.ui.help.MBMapContextProvider;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.rdb.ui.domain.RDBTransformPickerHandler;
import com.ibm.msl.mapping.ui.environment.EclipseGDMMappingEnvironmentUI;
import com.ibm.msl.mapping.ui.help.MappingContextProvider;
import com.ibm.msl.mapping.ui.transform.ITransformPickerHandler;

import org.eclipse.emf.common.util.URI;

public class MBMappingEnvironmentUI extends EclipseGDMMappingEnvironmentUI {
	
	/**
	 * One provider is created per environment object and returned for every root, including null.
	 */
	private MappingContextProvider helpProvider = new MBMapContextProvider();

	public MappingContextProvider getHelpContextProvider(MappingRoot root) {
		return helpProvider;
	}
	
	public ITransformPickerHandler getTransformPickerHandler(MappingRoot root) {
		return RDBTransformPickerHandler.getInstance();
	}
	
	public boolean isMapInEnvironementUI(MappingRoot root) {
		if (root != null && "mb".equals(root.getDomainIDExtension())) {
			return true;
		}
		return false;
	}
	
	
	public boolean isMapInEnvironementUI(URI mapUri) {
		// The match ignores case, so "MAP" also counts, while a null URI or another extension
		// gives false.
		if (mapUri != null && "map".equalsIgnoreCase(mapUri.fileExtension())) {
			return true;
		}
		return false;
	}
}
