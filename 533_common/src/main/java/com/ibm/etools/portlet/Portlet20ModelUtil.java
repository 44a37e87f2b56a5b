package com.ibm.etools.portlet;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** PortletModelUtil for the JSR 286 (portlet 2.0) model. */
public class Portlet20ModelUtil {
	/** @return the supports entries (SupportsType: mime type and modes) of the named portlet, or null */
	public static EList getSupportedModes(IVirtualComponent module, String portletID) {
		if (!PortletArtifactEdit.isValidPortletModule(module))
			return null;
		PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		try {
			Object app = portletModel.getPortletAppModel();
			if (!(app instanceof PortletAppType))
				return null;
			for (PortletType portlet : ((PortletAppType) app).getPortlet()) {
				if (portlet.getPortletName() != null && portletID.equals(portlet.getPortletName().getValue()))
					return portlet.getSupports();
			}
			return null;
		} finally {
			portletModel.dispose();
		}
	}
}
