/*
 * Supplies an Eclipse properties view with two read-only entries for a domain: the security exit
 * class and the security exit JAR. The descriptors are built once and shared, and values are read
 * from the domain's parameters. Any other id, or missing parameters, goes to the superclass.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.Domain;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import com.ibm.etools.mft.admin.property.AbstractDomainPropertySource;

public class SecurityExitPropertySource
  extends AbstractDomainPropertySource
{

  public static final String copyright =
    "Licensed Material - Property of IBM "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

  /**
   * Static and built lazily on the first getPropertyDescriptors call, so every instance returns
   * the same array.
   */
  private static IPropertyDescriptor[] icLocalDescriptors;

  public SecurityExitPropertySource(Domain aDomain)
  {
    super(aDomain);
  }

  public IPropertyDescriptor[] getPropertyDescriptors()
  {
    if (icLocalDescriptors == null)
    {
      initializeFileDescriptors();
    }

    return icLocalDescriptors;
  }

  public Object getPropertyValue(Object id)
  {

    //
    // IF parameters exist THEN return the matching value
    //
    if (getParameters() != null)
    {
      // These ids must match the ids used in initializeFileDescriptors, or the view would show
      // empty values.
      if ("securityExit".equals(id))
      {
        return getParameters().getSecurityExit();
      }
      if ("securityExitJar".equals(id))
      {
        return getParameters().getSecurityExitJAR();
      }
    }

    //
    // ELSE escalate property retrieval if possible
    //
    return super.getPropertyValue(id);

  }

  private void initializeFileDescriptors()
  {
    icLocalDescriptors = new IPropertyDescriptor[2];

    //
    //  Security exit descriptor
    //
    PropertyDescriptor lclDesc =
      new PropertyDescriptor(
        "securityExit",
        IPropertiesConstants.SECURITY_EXIT_CLASS_PROPERTY_LABEL);
    // Hides this property when several elements are selected at once in the properties view.
    lclDesc.setAlwaysIncompatible(true);
    // Both descriptors use the same category, so the view groups them together.
    lclDesc.setCategory(IPropertiesConstants.SECURITY_EXIT_PROPERTY_LABEL);
    icLocalDescriptors[0] = lclDesc;

    //
    //  Security exit jar descriptor
    //
    lclDesc =
      new PropertyDescriptor(
        "securityExitJar",
        IPropertiesConstants.SECURITY_EXIT_JAR_PROPERTY_LABEL);
    lclDesc.setAlwaysIncompatible(true);
    lclDesc.setCategory(IPropertiesConstants.SECURITY_EXIT_PROPERTY_LABEL);
    icLocalDescriptors[1] = lclDesc;

  }

}
