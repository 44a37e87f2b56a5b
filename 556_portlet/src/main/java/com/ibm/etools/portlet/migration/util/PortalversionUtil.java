/*
 * Answers whether a facet runtime carries a given portal or server runtime component version. Two
 * checks are answered here by scanning the runtime's components through has. The rest forward to
 * the wizard plug-in's PortalversionUtil after a null test, so a null runtime always yields false.
 */
package com.ibm.etools.portlet.migration.util;

import java.util.Iterator;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Portal / application server version of a facet runtime, as the portlet migrations ask it: whether
 * the runtime has the portal runtime component (com.ibm.etools.portal.runtime) or the server runtime
 * component (com.ibm.ws.ast.st.runtime) at the given version. The checks the portlet wizards already
 * have (com.ibm.etools.portlet.wizard.internal.PortalversionUtil) are theirs.
 */
public class PortalversionUtil {
	/**
	 * Component type ids that has matches against each component's type id.
	 */
	private static final String PORTAL = "com.ibm.etools.portal.runtime"; //$NON-NLS-1$
	private static final String SERVER = "com.ibm.ws.ast.st.runtime"; //$NON-NLS-1$

	/**
	 * True only when one component matches both the type id and the version string exactly; a null
	 * runtime is false. Versions are compared as strings, so "6.1" does not match a component that
	 * reports "6.1.0".
	 */
	static boolean has(IRuntime rt, String type, String version) {
		if (rt == null)
			return false;
		// The component set is walked with a raw iterator and a cast.
		for (Iterator it = rt.getRuntimeComponents().iterator(); it.hasNext();) {
			IRuntimeComponent c = (IRuntimeComponent) it.next();
			if (type.equals(c.getRuntimeComponentType().getId()) && version.equals(c.getRuntimeComponentVersion().getVersionString()))
				return true;
		}
		return false;
	}

	public static boolean isPortal617Project(IRuntime rt) { return has(rt, PORTAL, "6.1.7"); } //$NON-NLS-1$
	/**
	 * The null test keeps null from reaching the delegate.
	 */
	public static boolean isPortal70Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal70Project(rt); }
	public static boolean isPortal80Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal80Project(rt); }
	public static boolean isPortal80WAS85Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal80WAS85Project(rt); }
	public static boolean isPortal85Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal85Project(rt); }
	/**
	 * Forwards to isPortal9Project; the next method forwards to isPortal9onWAS85Project.
	 */
	public static boolean isPortal90Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal9Project(rt); }
	public static boolean isPortal90WAS85Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal9onWAS85Project(rt); }
	public static boolean isPortal95Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal95Project(rt); }
	public static boolean isPortal95WAS85Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isPortal95onWAS85Project(rt); }
	/**
	 * Like the 6.1.7 check, this one is answered here through has, using the server component.
	 */
	public static boolean isWAS61Project(IRuntime rt) { return has(rt, SERVER, "6.1"); } //$NON-NLS-1$
	public static boolean isWAS7Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isWAS7Project(rt); }
	public static boolean isWAS8Project(IRuntime rt) { return rt != null && com.ibm.etools.portlet.wizard.internal.PortalversionUtil.isWAS8Project(rt); }
}
