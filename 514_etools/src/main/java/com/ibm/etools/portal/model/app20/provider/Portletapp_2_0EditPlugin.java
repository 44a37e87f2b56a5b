package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Portletapp-2.0 edit plugin.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public final class Portletapp_2_0EditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final Portletapp_2_0EditPlugin INSTANCE = new Portletapp_2_0EditPlugin();
	
	/**
	 * Keeps reference to the plugin
	 */
	private static PortletApplicationPlugin plugin;
	
	/**
	 * Create the instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Portletapp_2_0EditPlugin() {
		super(new ResourceLocator[] { PortletApplicationPlugin.getPlugin() });
		plugin = PortletApplicationPlugin.getPlugin();
	}
	
	/**
	 * Returns the plugin
	 * 
	 * @return {@link PortletApplicationPlugin}
	 */
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}
	
	/**
	 * Returns the {@link PortletApplicationPlugin}
	 * 
	 * @return {@link PortletApplicationPlugin}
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
		/**
		 * Creates an instance.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		public Implementation() {
			super();
		}
	}

}
