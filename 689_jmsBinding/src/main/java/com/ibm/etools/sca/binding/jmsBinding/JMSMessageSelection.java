/*
 * Model element for JMS message selection: a selector string and a list of binding properties.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JMSMessageSelection extends EObject
{
  EList<BindingProperty> getProperty();

  String getSelector();
  void setSelector(String selector);
}
