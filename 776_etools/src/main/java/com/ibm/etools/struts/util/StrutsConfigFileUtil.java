package com.ibm.etools.struts.util;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsConfigFileUtil {
	public static final String STRUTS_CONFIG_CONTENT_TYPE_ID = "com.ibm.etools.struts.strutsConfigFile"; //$NON-NLS-1$
	
	/**
	 * Levels are ordered: each higher value also requires the checks of the lower ones.
	 */
	public static final int REQUIRE_NOTHING = 0;
	// packaged as a Struts component
	public static final int REQUIRE_STRUTS_COMPONENT = 1;
	// packged as a Struts component and referenced by the module
	public static final int REQUIRE_CONFIGURED = 2;
	
	
	public static boolean isStrutsConfigFile(IFile file) {
		// Require an XML file in a Struts project with the Struts config content type
		return isStrutsConfigFile(file, REQUIRE_STRUTS_COMPONENT);
	}
	
	public static boolean isStrutsConfigFile(IFile file, int require) {
		// Only .xml files qualify at any level, compared case-insensitively.
		if (!"xml".equalsIgnoreCase(file.getFileExtension())) //$NON-NLS-1$
			return false;

		if (require >= REQUIRE_STRUTS_COMPONENT) {
			// Check for the file to be configured for a Struts Project. 
			IVirtualComponent component = Model2Util.findComponent(file);
			if (component == null)
				return false;
			IProject project = component.getProject();
			if (!StrutsProjectCoreUtil.isStruts(project))
				return false;
			// Check for the file to be in a Struts Config Model
			if (require == REQUIRE_CONFIGURED) {
				Set<ILink> configLinks;
				try {
					// Lookup failures are printed and treated as no configured files, so the
					// answer is false.
					configLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(project, null);
				} catch (ReferenceException e) {
					e.printStackTrace();
					configLinks = Collections.emptySet();
				}
				for (ILink link : configLinks) {
					IFile cf = (IFile) Platform.getAdapterManager().getAdapter(link.getContainer().getResource(), IFile.class);
					// It would be good to change this utility to accept file handles instead of ILink
					// or some way to handle failover functionality when an alternate configuration
					// file is specified
					if (cf.getFullPath().equals(file.getFullPath())) {
						return true;
					}
				}
				return false;
			}
		}
		
		// REQUIRE_NOTHING and REQUIRE_STRUTS_COMPONENT end with the content-type check; an
		// unreadable description counts as not a config file.
		try {
			IContentDescription contentDescription = file.getContentDescription();
			if (contentDescription == null)
				return false;
			IContentType contentType = contentDescription.getContentType();
			if (contentType == null)
				return false;
			return STRUTS_CONFIG_CONTENT_TYPE_ID.equals(contentType.getId());
		} catch (CoreException e) {
		}
		return false;
	}
}
