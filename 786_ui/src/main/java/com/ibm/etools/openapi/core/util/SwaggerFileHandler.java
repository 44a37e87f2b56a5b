package com.ibm.etools.openapi.core.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * A Swagger 2.0 spec file: META-INF/swagger.json (or .yaml) at top level, or under META-INF/stub/.
 */
public class SwaggerFileHandler extends AbstractFileHandler {

	private static final String[] TOP_LEVEL_LOCATIONS = { "META-INF/swagger.json", "META-INF/swagger.yaml" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] STUB_LOCATIONS = { "META-INF/stub/swagger.json", "META-INF/stub/swagger.yaml" }; //$NON-NLS-1$ //$NON-NLS-2$

	public SwaggerFileHandler(IProject project, boolean genTemplate, boolean isJson, boolean isStub) {
		super(project, genTemplate, (isStub ? STUB_LOCATIONS : TOP_LEVEL_LOCATIONS)[isJson ? 0 : 1]);
	}

	public static String[] getTopLevelFileLocations() {
		return TOP_LEVEL_LOCATIONS.clone();
	}

	public static String[] getStubFileLocations() {
		return STUB_LOCATIONS.clone();
	}

	static String[] getAllFileLocations() {
		return new String[] { TOP_LEVEL_LOCATIONS[0], TOP_LEVEL_LOCATIONS[1], STUB_LOCATIONS[0], STUB_LOCATIONS[1] };
	}

	public static boolean anyStubFileExists(IProject project) {
		return !getExistingFiles(project, STUB_LOCATIONS).isEmpty();
	}

	public static boolean anyTopLevelFileExists(IProject project) {
		return !getExistingFiles(project, TOP_LEVEL_LOCATIONS).isEmpty();
	}

	/** Whether the resource is at one of the Swagger 2.0 locations. */
	public static boolean isSwaggerFile(IResource resource) {
		return resource != null && endsWithAny(resource, getAllFileLocations());
	}
}
