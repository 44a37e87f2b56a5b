/*
 * Decides whether the CMM extension page is added to an EJB editor and builds that page. A project
 * without a server target gets the page only for the development role. A project with a target
 * needs the extension preference turned on and one of the two listed target ids.
 */
package com.ibm.etools.websphere.ems.extensions;

import com.ibm.etools.common.ui.presentation.CommonPageForm;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.j2ee.internal.extensions.EjbPageExtensionFactory;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;
import com.ibm.etools.server.target.ServerTargetManager;
import com.ibm.etools.server.target.ServerTargetType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class CmmExtEjbPageFactory extends EjbPageExtensionFactory {

	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	protected boolean succeded = true;
	public CommonPageForm createPage(Composite parent, FormControlInitializer formControlInitializer) {
		// Name and description are passed empty; the page constructor uses its own resource titles
		// instead.
		return new CmmExtPage(parent, SWT.NULL, "", "", formControlInitializer);
	}


	public boolean shouldCreatePage(J2EEEditModel editModel) {
	
		String defaultVersion = J2EEUIPlugin.getDefault().getJ2EEVersionPreference();
		ServerTargetType serverTarget = ServerTargetManager.getServerTargetType(((AbstractJavaMOFNatureRuntime) editModel.getNature()).getProject());
			
		if (serverTarget == null)
			return J2EEPlugin.hasDevelopmentRole();
		
		if (J2EEUIPlugin.getDefault().getWebsphereExtensionPreference()) {
			String serverTargetID = serverTarget.getServerTarget().getId();
			// Any other target id gets no page, even with the preference on.
			return (serverTargetID.equals("com.ibm.etools.websphere.serverTarget.ee.v51") || serverTargetID.equals("com.ibm.etools.websphere.serverTarget.ee.v5"));
		}
	
		return false;

	}	



}
