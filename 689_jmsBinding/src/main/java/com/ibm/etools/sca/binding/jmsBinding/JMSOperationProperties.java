/*
 * Model element grouping per-operation JMS settings: a name, a selected operation, headers and a
 * list of binding properties.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JMSOperationProperties extends EObject
{
  EList<BindingProperty> getProperty();

  JMSHeaders getHeaders();
  void setHeaders(JMSHeaders headers);

  String getName();
  void setName(String name);

  String getSelectedOperation();
  void setSelectedOperation(String selectedOperation);
}
