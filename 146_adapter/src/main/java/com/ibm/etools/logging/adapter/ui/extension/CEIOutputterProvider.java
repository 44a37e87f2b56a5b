/*
 * Builds a fresh outputter configuration model object each time createComponent is called, so
 * callers get independent instances. Each one has a single property, a localized description and
 * the type UNDECLARED_LITERAL.
 */
package com.ibm.etools.logging.adapter.ui.extension;

import com.ibm.etools.logging.adapter.util.Messages;

import org.eclipse.hyades.logging.adapter.model.internal.outputter.OutputterConfigType;
import org.eclipse.hyades.logging.adapter.model.internal.outputter.OutputterFactory;
import org.eclipse.hyades.logging.adapter.model.internal.outputter.OutputterType;
import org.eclipse.hyades.logging.adapter.model.internal.unit.PropertyType;
import org.eclipse.hyades.logging.adapter.model.internal.unit.UnitFactory;
import org.eclipse.hyades.logging.adapter.ui.extension.IComponentProvider;

public class CEIOutputterProvider implements IComponentProvider
{
  public CEIOutputterProvider()
  {
  }

  public Object createComponent()
  {
    OutputterConfigType outputter = OutputterFactory.eINSTANCE.createOutputterConfigType();
    
    PropertyType property = UnitFactory.eINSTANCE.createPropertyType();
    property = UnitFactory.eINSTANCE.createPropertyType();
	// The property name is looked up through Messages, so if no bundle holds "_UI_hostName" the
	// key text itself becomes the name.
	property.setPropertyName(Messages.getString("_UI_hostName"));
    outputter.getProperty().add(property);

    outputter.setDescription(Messages.getString("_UI_CEIDescription"));
    outputter.setType(OutputterType.UNDECLARED_LITERAL);

    return outputter;
  }
}
