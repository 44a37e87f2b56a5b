package com.ibm.etools.swagger.rest.api.ui.util;

import java.util.Iterator;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;

/*
 ** Determines whether the selected project targets a Liberty runtime
 ** or a WAS 9.0 or later runtime
 */
public class SwaggerActionPropertyTester extends PropertyTester {
	
    public static final String LIBERTY_RUNTIME_ID = "com.ibm.ws.st.runtime";
    public static final String WAS_RUNTIME_ID = "com.ibm.ws.ast.st.runtime" ;
	
	public SwaggerActionPropertyTester() {
		super();
	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		boolean result = false;

		// Validate runtime request
		if ("validRuntime".equals(property)) {
			try {
				// Project Facets
		        IFacetedProject facetedProj = ProjectFacetsManager.create((IProject) receiver);
				if (facetedProj != null) {
					Iterator<IRuntime> iter = facetedProj.getTargetedRuntimes().iterator();
					while (iter.hasNext()) {
						IRuntime runtime = iter.next();
						org.eclipse.wst.server.core.IRuntime facetRuntime = FacetUtil.getRuntime(runtime);
						if (facetRuntime != null) {
							IRuntimeType type = facetRuntime.getRuntimeType();
							if (type != null) {
								String runtimeId = type.getId();
								if (runtimeId != null) {
									// Same rule as the BOTH case in
									// ProjectUtils.isSpecificTargetedProject; stops at the first
									// matching runtime.
									if (runtimeId.startsWith(LIBERTY_RUNTIME_ID) || isWASv90OrLaterRuntime(facetRuntime)) {
										result = true;
										break;
									}
								}
							}
						}
					}
				}
			}catch (CoreException e) {
				result = false;
			}
		}

		return result;
	}

	/*
	 * Returns true if runtime is tWas v9.0 or later
	 */
	public static boolean isWASv90OrLaterRuntime(org.eclipse.wst.server.core.IRuntime runtime) {
		boolean retVal = false;

		if (runtime != null) {
			IRuntimeType runtimeType = runtime.getRuntimeType();

			if (runtimeType != null) {
				// runtime type id has the form com.ibm.ws.ast.st.runtime.v{major}{minor}
				String runtimeTypeId = runtimeType.getId();

				// A null type id would throw here; callers in ProjectUtils check the id first, but
				// this method does not.
				if (runtimeTypeId.startsWith(WAS_RUNTIME_ID)) {

					// Any v9 runtime qualifies
					retVal = runtimeTypeId.startsWith(WAS_RUNTIME_ID + ".v9");

					// skip the ".v" following the runtime id
					if (!retVal) {
						// Skips the id plus ".v"; for "com.ibm.ws.ast.st.runtime.v85" the
						// remainder is "85". An id that is exactly the prefix throws here.
						String remainder = runtimeTypeId.substring(WAS_RUNTIME_ID.length() + 2);

						char nextChar = remainder.charAt(0);

						// Within 0-9
						if (Character.isDigit(nextChar)) {
							int nextDigit = Character.getNumericValue(nextChar);
							// a leading digit of 9 or more, or below 8 (as in v10 and up), counts as later
							if (nextDigit >= 9 || nextDigit < 8) {
								retVal = true;
							}
						}
					}
				}
			}
		}

		return retVal;
	}

}
