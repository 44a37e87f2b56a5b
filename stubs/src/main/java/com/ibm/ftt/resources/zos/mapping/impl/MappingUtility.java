/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.mapping.impl;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;

/** Makes MVS file mappings; holds the generic one (what all MVS resources map to locally). */
public class MappingUtility {
	private static final IMVSFileMapping GENERIC = createMapping();

	public static IMVSFileMapping createMapping() {
		return new IMVSFileMapping() {
			private String extension;

			public String getLocalFileExtension() {
				return extension;
			}

			public void setLocalFileExtension(String extension) {
				this.extension = extension;
			}
		};
	}

	public static IMVSFileMapping getGenericMapping() {
		return GENERIC;
	}
}
