/*
 * Presents a broker topology edit part in the properties view. A "connectionRouter" combo
 * descriptor is placed ahead of the inherited descriptors, and reads and writes of that id go to
 * the edit part. Every other id is passed up to the superclass. The descriptor array is static, so
 * it is built once on the first getPropertyDescriptors call and shared by every instance. A nested
 * label provider turns the router Integer values into their display strings.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import com.ibm.etools.mft.admin.property.MBDAEditedArtifactPropertySource;

/**
 * Property source for a BrokerTopologyEditPart.
 */
public class BrokerTopologyEditPartPropertySource
  extends MBDAEditedArtifactPropertySource
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." ;
	
	/**
	 * Static and built lazily, so every instance returns the same array, and its label provider
	 * holds the instance that built it first.
	 */
	private static IPropertyDescriptor[] icLocalDescriptors ;
	
////////////////////// CLASS CONSTRUCTION /////////////////////////////////////////////
	public BrokerTopologyEditPartPropertySource(ITopologyEditPart anMdaArtifactNode)
	{
		super(anMdaArtifactNode) ; 
	} // BrokerTopologyEditPartPropertySource //
	
	/////////////// ELEMENT accessors ///////////////////////
	
	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		if (icLocalDescriptors == null) initializeFileDescriptors() ;
		return icLocalDescriptors ;
	} // getPropertyDescriptors //

	public Object getPropertyValue(Object anId)
	{
		// Only the router id is answered here; all other ids go to the superclass.
		if ("connectionRouter".equals(anId)) 
			return getBrokerTopologyEditPart().getConnectionRouter() ;

		return super.getPropertyValue(anId) ;
	} // getPropertyValue //


	public void setPropertyValue(Object id, Object value)
	{
		// A ComboBoxPropertyDescriptor yields the chosen index as an Integer, so the value is cast
		// and handed to the edit part to redraw its connections.
		if ("connectionRouter".equals(id))
			getBrokerTopologyEditPart().refreshConnectionRouter((Integer)value) ;
		else super.setPropertyValue(id, value);
	} // setPropertyValue //

	/**
	 * Accessor for the BrokerTopologyEditPart referenced by this IPropertySource
	 * 
	 * @return myEditPart The BrokerTopologyEditPart, or null if the edit part is of another type
	 */
	protected BrokerTopologyEditPart getBrokerTopologyEditPart()
	{
		BrokerTopologyEditPart myEditPart ;
		// A failed cast is caught and null is returned instead of throwing.
		try { myEditPart = ((BrokerTopologyEditPart)getTopologyEditPart()) ; }
		catch(ClassCastException cce) { myEditPart = null ; }
		return myEditPart ;
	} // getBrokerTopologyEditPart //

	// Prepends the connection router descriptor to the inherited descriptors
	private void initializeFileDescriptors()
	{
		// Example: if the superclass returns 5 descriptors, the new array holds 6, with the router
		// at index 0 and the inherited ones at 1 to 5.
		final IPropertyDescriptor[] myDescriptors = super.getPropertyDescriptors() ;
		int len = myDescriptors.length ;
		icLocalDescriptors = new IPropertyDescriptor[len+1] ;
		final PropertyDescriptor connRouterProperty =
			new ComboBoxPropertyDescriptor(
			  "connectionRouter",
			  IPropertiesConstants.ROUTER_TOPOLOGY_PROPERTY_LABEL,
			  new String[] {IPropertiesConstants.TOPOLOGY_MANUAL_PROPERTY_STR,
			    IPropertiesConstants.TOPOLOGY_MANHATTAN_PROPERTY_STR}) ;
		connRouterProperty.setLabelProvider(new ConnectionRouterLabelProvider(this)) ;
		// An always-incompatible descriptor is hidden from the properties view when several
		// elements are selected at once.
		connRouterProperty.setAlwaysIncompatible(true);
		connRouterProperty.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL) ;
		icLocalDescriptors[0] = connRouterProperty ;
		System.arraycopy(myDescriptors, 0, icLocalDescriptors, 1, len) ;
	} // initializeFileDescriptors //
	
/////////////// PRIVATE LABEL PROVIDER CLASS /////////////////
	
	private static class ConnectionRouterLabelProvider
	 extends LabelProvider
	{
		public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." ;

		private final BrokerTopologyEditPartPropertySource propertySource;

		public ConnectionRouterLabelProvider(BrokerTopologyEditPartPropertySource aBrokerTopologyEditPartPropertySource)
		{
			propertySource = aBrokerTopologyEditPartPropertySource;
		}

		public String getText(Object object)
		{
			// Only Integers equal to one of the two router constants get a router label. Any other
			// object falls through to the default LabelProvider text.
			if (object instanceof Integer) {
				final Integer value = (Integer) object;
				if (IPropertiesConstants.ROUTER_MANUAL.intValue() == value.intValue())
					return IPropertiesConstants.TOPOLOGY_MANUAL_PROPERTY_STR;
				if (IPropertiesConstants.ROUTER_MANHATTAN.intValue() == value.intValue())
					return IPropertiesConstants.TOPOLOGY_MANHATTAN_PROPERTY_STR;
			}
			return super.getText(object);
		}
	} // class ConnectionRouterLabelProvider //
	
} // class BrokerTopologyEditPartPropertySource //
