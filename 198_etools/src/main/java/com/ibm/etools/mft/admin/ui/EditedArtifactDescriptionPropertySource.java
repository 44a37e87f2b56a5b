package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElementDescription;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import com.ibm.etools.mft.admin.property.MBDAEditedArtifactPropertySource;

/**
 * IPropertySource implementation for the short and long
 * descriptions of an edited artifact
 */
public class EditedArtifactDescriptionPropertySource extends MBDAEditedArtifactPropertySource {

  /** copyright  */
  public static final String copyright =  "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                                 + "5724-E11, 5724-E26 " //$NON-NLS-1$
                                 + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
                                 + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                 + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                                 + "Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Static, so one descriptor array is shared by every instance; the ids must match those handled
   * in getPropertyValue.
   */
  private static IPropertyDescriptor[] icLocalDescriptors;

  private IMBDAElementDescription ivDescription;

  /**
   * Constructor
   *
   * @param part The edit part of the edited artifact
   */
  public EditedArtifactDescriptionPropertySource(ITopologyEditPart part) {
    super(part);
    // Throws ClassCastException when the element is not IAdaptable. A null adapter is only noticed
    // later, when a description id is requested.
    ivDescription = (IMBDAElementDescription)((IAdaptable)getMBDAElement()).getAdapter(IMBDAElementDescription.class);
  }

  /**
   * Returns list of property descriptors for
   * the current property page.
   */
  public IPropertyDescriptor[] getPropertyDescriptors() {
    if (icLocalDescriptors == null) {
      initializeFileDescriptors();
    }
    return icLocalDescriptors;
  }

  /**
   * Returns the property value for the given property identifier.
   * @param id the property identifier
   */
  public Object getPropertyValue(Object id) {

    // Only these two ids are answered here; every other id is passed to the superclass.
    if ("description.short".equals(id)) {return ivDescription.getShortDescription(); } //$NON-NLS-1$
    if ("description.long".equals(id)) {return ivDescription.getLongDescription(); } //$NON-NLS-1$
    return super.getPropertyValue(id);
  }

  /**
   * Lazy initialization of the shared property descriptors.
   */

  private void initializeFileDescriptors() {
    icLocalDescriptors = new IPropertyDescriptor[2];

    // short description
    PropertyDescriptor shortDesc = new PropertyDescriptor( "description.short", IPropertiesConstants.SHORT_DESCRIPTION_PROPERTY_LABEL); //$NON-NLS-1$
    shortDesc.setAlwaysIncompatible(true);
    shortDesc.setCategory(IPropertiesConstants.DESCRIPTION_CATEGORY_LABEL);
    icLocalDescriptors[0] = shortDesc;

    // long description
    PropertyDescriptor longDesc = new PropertyDescriptor( "description.long", IPropertiesConstants.LONG_DESCRIPTION_PROPERTY_LABEL); //$NON-NLS-1$
    longDesc.setAlwaysIncompatible(true);
    longDesc.setCategory(IPropertiesConstants.DESCRIPTION_CATEGORY_LABEL);
    icLocalDescriptors[1] = longDesc;
  }

}
