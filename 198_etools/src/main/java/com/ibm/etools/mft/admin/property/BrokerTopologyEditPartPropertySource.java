/*
 * Supplies Properties-view entries for a broker topology edit part by adding a "connectionRouter"
 * combo in front of the descriptors inherited from the superclass. Reads and writes of that id go
 * to the edit part; every other id is delegated to the superclass. A nested label provider turns
 * the router's Integer value into its display string.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class BrokerTopologyEditPartPropertySource extends MBDAEditedArtifactPropertySource {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * Static, so it is built once, from the first instance's inherited descriptors, and then
	 * shared by every instance.
	 */
	private static IPropertyDescriptor[] icLocalDescriptors;
	public BrokerTopologyEditPartPropertySource(ITopologyEditPart editPart) {
		super(editPart);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (null == icLocalDescriptors)
			initializeFileDescriptors();
		return icLocalDescriptors; 
	}

	public Object getPropertyValue(Object aPropertyId) {
		if ("connectionRouter".equals(aPropertyId)){
			return getBrokerTopologyEditPart().getConnectionRouter();
		}
		return super.getPropertyValue(aPropertyId);
	}

	public void setPropertyValue(Object aPropertyId, Object aValue) {
		if ("connectionRouter".equals(aPropertyId)){
			// The combo cell editor yields an Integer index, which the edit part uses to refresh
			// its router.
			getBrokerTopologyEditPart().refreshConnectionRouter((Integer)aValue);
		} 
		else
			super.setPropertyValue(aPropertyId, aValue);
	}
	
	protected BrokerTopologyEditPart getBrokerTopologyEditPart()
	{
		try {
			// A ClassCastException is turned into a null return rather than propagated.
			return (BrokerTopologyEditPart) getTopologyEditPart();
		} catch (ClassCastException e) {
			return null;
		}
	}

	private void initializeFileDescriptors()
	{
		IPropertyDescriptor[] superDescriptors = super.getPropertyDescriptors();
		int sdCount = superDescriptors.length;
		// One extra slot: the router descriptor goes at index 0 and the inherited descriptors fill
		// indices 1 to sdCount.
		icLocalDescriptors = new IPropertyDescriptor[sdCount + 1];
		PropertyDescriptor aDescriptor = new ComboBoxPropertyDescriptor("connectionRouter", ROUTER_TOPOLOGY_PROPERTY_LABEL, new String[]{TOPOLOGY_MANUAL_PROPERTY_STR,TOPOLOGY_MANHATTAN_PROPERTY_STR});
		aDescriptor.setLabelProvider(new ConnectionRouterLabelProvider(this));
		// Marked always incompatible, so the property is hidden when several elements are selected
		// together.
		aDescriptor.setAlwaysIncompatible(true);
		aDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[0] = aDescriptor;
		// attach previous descriptors
		System.arraycopy(superDescriptors, 0, icLocalDescriptors, 1, sdCount);
	}
	
	private static class ConnectionRouterLabelProvider extends LabelProvider {
		
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

		final BrokerTopologyEditPartPropertySource propertySource;

		public ConnectionRouterLabelProvider(BrokerTopologyEditPartPropertySource source) {
			propertySource = source;
		}

		/**
		 * Maps ROUTER_MANUAL and ROUTER_MANHATTAN to their labels; any other Integer or
		 * non-Integer falls back to LabelProvider's default text.
		 */
		public String getText(Object element) {
			if (element instanceof Integer) {
				Integer value = (Integer) element;
				if (ROUTER_MANUAL.intValue() == value.intValue())
					return TOPOLOGY_MANUAL_PROPERTY_STR;
				else if (ROUTER_MANHATTAN.intValue() == value.intValue())
					return TOPOLOGY_MANHATTAN_PROPERTY_STR ;
			}
			return super.getText(element);
		}
	}
	
}
