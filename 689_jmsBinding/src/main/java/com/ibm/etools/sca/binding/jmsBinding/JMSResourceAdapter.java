/*
 * Model element for a JMS resource adapter: a name and a list of binding properties.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JMSResourceAdapter extends EObject
{
  EList<BindingProperty> getProperty();

  String getName();
  void setName(String name);
}
