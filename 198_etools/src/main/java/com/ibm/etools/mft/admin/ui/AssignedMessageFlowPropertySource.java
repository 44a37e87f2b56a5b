/*
 * Shows four values of an assigned message flow (additional instances, commit count, commit
 * interval and coordinated transaction) in the Eclipse properties view and passes every other
 * property to the superclass. The descriptors are built lazily, once, into a static array that
 * every instance shares. getPropertyValue matches ids against the same string keys used when those
 * descriptors are built. None of the descriptors gets a cell editor, so the view shows these
 * values but does not edit them.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.AssignedMessageFlow;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import com.ibm.etools.mft.admin.property.MBDAElementPropertySource;

/**
 * The property source for the AssignedMessageFlow element.
 */
public class AssignedMessageFlowPropertySource extends MBDAElementPropertySource {

  public static final String copyright =
      "Licensed Material - Property of Examplesoft " //$NON-NLS-1$
          + "5724-E11, 5724-E26 " //$NON-NLS-1$
          + "(c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
          + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
          + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

  /**
   * Null until the first getPropertyDescriptors call fills it; after that, every caller gets this
   * same array.
   */
  private static IPropertyDescriptor[] descriptors;

  /**
   * Constructor for AssignedMessageFlowPropertySource.
   */
  public AssignedMessageFlowPropertySource(AssignedMessageFlow messageFlow) {
    super(messageFlow);
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
   */
  public IPropertyDescriptor[] getPropertyDescriptors() {
    if (descriptors == null) {
      initializeFileDescriptors();
    }
    return descriptors;
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(Object)
   */
  public Object getPropertyValue(Object id) {

    // Null when the wrapped element is not an AssignedMessageFlow, and then every id goes to the
    // superclass.
    AssignedMessageFlow messageFlow = getAssignedMessageFlow();
    if (messageFlow != null) {
      // These ids must match the keys in initializeFileDescriptors exactly, or the view lists a
      // property whose value comes from the superclass instead.
      if ("messageflow.additionalinstances".equals(id)) { //$NON-NLS-1$
        return messageFlow.getAdditionalInstances();
      }
      if ("messageflow.commitcount".equals(id)) { //$NON-NLS-1$
        return messageFlow.getCommitCount();
      }
      if ("messageflow.commitinterval".equals(id)) { //$NON-NLS-1$
        return messageFlow.getCommitInterval();
      }
      if ("messageflow.coordinatedtransaction".equals(id)) { //$NON-NLS-1$
        return messageFlow.getCoordinatedTransaction();
      }
    }
    // Handles ids not matched above, such as any the superclass defines itself.
    return super.getPropertyValue(id);
  }

  /**
   * Returns the assigned message flow, or null if the element is not one.
   */
  protected AssignedMessageFlow getAssignedMessageFlow() {
    try {
      // A failed cast becomes null rather than an exception, so callers must check for null.
      return (AssignedMessageFlow)getMBDAElement();
    } catch (ClassCastException e) {
      return null;
    }
  }

  /*
   * Sets up the property descriptors.
   */
  private void initializeFileDescriptors() {

    // The length of 4 must equal the number of descriptors stored below, at indices 0 to 3, or the
    // view gets a null entry.
    descriptors = new IPropertyDescriptor[4];
    PropertyDescriptor desc = null;

    // messageflow.additionalinstances
    desc =
        new PropertyDescriptor(
            "messageflow.additionalinstances", //$NON-NLS-1$
            ADDITIONAL_INSTANCES_PROPERTY_LABEL);
    // The view hides this property when more than one element is selected.
    desc.setAlwaysIncompatible(true);
    desc.setCategory(INFO_CATEGORY_LABEL);
    descriptors[0] = desc;

    // messageflow.commitcount
    desc =
        new PropertyDescriptor("messageflow.commitcount", COMMIT_COUNT_PROPERTY_LABEL); //$NON-NLS-1$
    desc.setAlwaysIncompatible(true);
    desc.setCategory(INFO_CATEGORY_LABEL);
    descriptors[1] = desc;

    // messageflow.commitinterval
    desc =
        new PropertyDescriptor(
            "messageflow.commitinterval", //$NON-NLS-1$
            COMMIT_INTERVAL_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(INFO_CATEGORY_LABEL);
    descriptors[2] = desc;

    // messageflow.coordinatedtransaction
    desc =
        new PropertyDescriptor(
            "messageflow.coordinatedtransaction", //$NON-NLS-1$
            COORDINATED_TRANSACTION_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(INFO_CATEGORY_LABEL);
    descriptors[3] = desc;
  }
}
