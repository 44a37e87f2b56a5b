package com.ibm.etools.weblogic.util;

import com.ibm.etools.server.core.model.IServerResource;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Adapts an IServerResource to an IPropertySource so it will appear in the properties view.
 */
public class EditableElementPropertySource implements IPropertySource
{
   protected IServerResource element;

   /**
    * The element is kept as given; getPropertyValue dereferences it, so it must not be null there.
    */
   public EditableElementPropertySource(IServerResource element)
   {
      super();
      this.element = element;
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
    */
   public Object getEditableValue()
   {
      // Object has no editable value.  (we don't actually edit the element, just the name)
      return null;
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
    */
   public IPropertyDescriptor[] getPropertyDescriptors()
   {
      // do nothing, since the property is a constant
      return null;
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
    */
   public Object getPropertyValue(Object id)
   {
      // Only this one id yields a value; every other id gives null. getPropertyDescriptors offers
      // no descriptors, so the view lists nothing itself.
      if ("org.eclipse.jface.text".equals(id))
      {
         return element.getName();
      }
      return null;
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
    */
   public boolean isPropertySet(Object id)
   {
      // Nothing is ever reported as changed, which matches reset and set doing nothing.
      return false;
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
    */
   public void resetPropertyValue(Object id)
   {
      // do nothing, since the property is a constant
   }

   /* (non-Javadoc)
    * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
    */
   public void setPropertyValue(Object id, Object value)
   {
      // do nothing, since the property is a constant
   }
}
