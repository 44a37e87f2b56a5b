/*
 * Returns exactly one resolution for every marker without inspecting it: a new
 * DojoUniformAttributesSettingQuickFix carrying the localized label, created on each call.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/**
 * Provides a quick fix for the dojo uniform project setting problem
 */
public class DojoUniformAttributesSettingQuickFixGenerator implements IMarkerResolutionGenerator {

	@Override
	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[] { new DojoUniformAttributesSettingQuickFix(
				Messages.DojoUniformAttributesSettingQuickFixGenerator_QuickFixLabel) };
	}


}
