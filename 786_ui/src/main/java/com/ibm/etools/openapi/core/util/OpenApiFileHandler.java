package com.ibm.etools.openapi.core.util;

import org.eclipse.core.resources.IProject;

/**
 * An OpenAPI 3.0 spec file at the static file locations of MicroProfile OpenAPI: META-INF/openapi.yaml,
 * openapi.yml or openapi.json.
 */
public class OpenApiFileHandler extends AbstractFileHandler {

	private static final String[] LOCATIONS = { "META-INF/openapi.yaml", "META-INF/openapi.yml", "META-INF/openapi.json" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public OpenApiFileHandler(IProject project, boolean genTemplate, boolean isJson) {
		super(project, genTemplate, isJson ? LOCATIONS[2] : LOCATIONS[0]);
	}

	public static String[] getPossibleFileLocations() {
		return LOCATIONS.clone();
	}
}
