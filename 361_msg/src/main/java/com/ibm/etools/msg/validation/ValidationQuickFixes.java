/*
 * Supplies Eclipse quick fixes for problem markers. It reads the marker's
 * org.eclipse.core.resources.taskmarker attribute and compares it with the three
 * ValidationQuickfixConstants values, each of which maps to one resolution.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.validation.dfdl.DFDLValidationPlugin;
import com.ibm.etools.msg.validation.fixes.ImportRemoteXSDQuickFix;
import com.ibm.etools.msg.validation.fixes.ImportWSDLQuickFix;
import com.ibm.etools.msg.validation.fixes.RemoveDuplicatedXMLXSDQuickFix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

public class ValidationQuickFixes implements IMarkerResolutionGenerator {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolutionGenerator#getResolutions(org.eclipse.core.resources.IMarker)
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		try {
			// The constant is the receiver of equals, so a marker without the attribute (null)
			// fails each test instead of throwing.
			if(ValidationQuickfixConstants.RE_IMPORT_WSDL_V8.equals(marker.getAttribute("org.eclipse.core.resources.taskmarker"))){
				return new IMarkerResolution[] {
						new ImportWSDLQuickFix()
				};
			}else if(ValidationQuickfixConstants.IMPORT_REMOTE_XSD.equals(marker.getAttribute("org.eclipse.core.resources.taskmarker"))){
				return new IMarkerResolution[] {
						new ImportRemoteXSDQuickFix()
				};
			}else if(ValidationQuickfixConstants.REMOVE_REMOTE_XMLXSD.equals(marker.getAttribute("org.eclipse.core.resources.taskmarker"))){
				return new IMarkerResolution[] {
						new RemoveDuplicatedXMLXSDQuickFix()
				};
			}
		} catch (CoreException ce) {
			// A CoreException from reading the attribute is logged, and the method then falls
			// through to the empty result.
			DFDLValidationPlugin.log(ce);
		}

		// With no match it returns an empty array rather than null, which means no fixes are
		// offered.
		return new IMarkerResolution[0];
	}

}
