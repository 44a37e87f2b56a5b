package com.ibm.etools.tui.models.events;

/**
 * The TUI model event class.
 *
 */
public class TuiModelEvent {

  /**
   * The type for TUI model object change that is not a ADD, REMOVE.
   */
  public static final int CHANGE = 0;

  /**
   * The ADD type for TUI model objects.
   */
  public static final int ADD = 1;

  /**
   * The REMOVE type for TUI model objects.
   */
  public static final int REMOVE = 2;

  /**
   * The type of the event.
   */
  public int type;

  /**
   * The element that is changed.
   */
  public Object element;

  /**
   * The name of the changed property, or null when not told.
   */
  public String property;

  /**
   * Creates a <code>TuiModelEvent</code> instance with the given type and element.
   *
   * @param type the TUI event type.
   * @param element the TUI model element.
   */
  public TuiModelEvent(int type, Object element) {
    // Type is expected to be CHANGE, ADD or REMOVE, but any int is stored without checking.
    this.type = type;
    // Element may be null; the fields are public and can be changed after the event is built.
    this.element = element;
  }

  /**
   * Creates a <code>TuiModelEvent</code> instance with the given type, element and changed property.
   *
   * @param type the TUI event type.
   * @param element the TUI model element.
   * @param property the name of the changed property.
   */
  public TuiModelEvent(int type, Object element, String property) {
    this(type, element);
    this.property = property;
  }
}
