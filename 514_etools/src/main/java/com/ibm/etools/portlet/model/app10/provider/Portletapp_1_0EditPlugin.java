package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Portlet app_1_0 edit plugin.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public final class Portletapp_1_0EditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final Portletapp_1_0EditPlugin INSTANCE = new Portletapp_1_0EditPlugin();

	/**
	 * The portlet application plugin that supplies the resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static PortletApplicationPlugin plugin;

	/**
	 * Create the instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Portletapp_1_0EditPlugin() {
		super
		  (new ResourceLocator [] {
		   PortletApplicationPlugin.getPlugin(),
		   });
		plugin = PortletApplicationPlugin.getPlugin();
	}

	/**
	 * Returns the message bundle ResourceLocator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * Returns the portlet application plugin.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static PortletApplicationPlugin getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static class Implementation extends EclipsePlugin {
	}

}
