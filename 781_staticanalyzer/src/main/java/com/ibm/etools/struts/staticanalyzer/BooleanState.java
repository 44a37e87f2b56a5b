package com.ibm.etools.struts.staticanalyzer;

/**
 * Represents Boolean possibilities.
 */
public class BooleanState implements Comparable
{
  /**
   * Definitely true.
   */
  public final static BooleanState TRUE = new BooleanState("TRUE");
  /**
   * Definitely false.
   */
  public final static BooleanState FALSE = new BooleanState("FALSE");
  /**
   * Either true or false is possible.
   */
  public final static BooleanState EITHER = new BooleanState("EITHER");
  /**
   * The true or false state is unknown.
   */
  public final static BooleanState UNKNOWN = new BooleanState("UNKNOWN");

  /**
   * Neither possibility maps to UNKNOWN rather than to an error, e.g. (false, false) gives UNKNOWN
   * and (true, true) gives EITHER.
   */
  static final BooleanState fromPossibilities(boolean canBeTrue, boolean canBeFalse)
  {
    if (canBeTrue && canBeFalse)
      { return EITHER; }
    else if (canBeTrue)
      { return TRUE; }
    else if (canBeFalse)
      { return FALSE; }
    else
      { return UNKNOWN; }
  }

  private String name;

  /**
   * Private constructor: the four constants above are the only instances.
   */
  private BooleanState(String name)
  {
    this.name = name;
  }

  /**
   * Returns the name of this state as a string.    
   */
  public String toString()
  {
    return this.name;
  }

  /**
   * Compares this object with the specified object for order.
   *
   * @param obj The object to be compared.
   * @return a negative integer, zero, or a positive 
   * integer as this object is less than, equal to, or greater than the specified object.
   */
  public int compareTo(Object obj)
  {
    // Compares by name, so the order is alphabetical (EITHER < FALSE < TRUE < UNKNOWN), not
    // logical.
    if (!(obj instanceof BooleanState)) { throw new ClassCastException("Cannot compare"); }
    BooleanState other = (BooleanState) obj;
    
    return this.name.compareTo(other.name);
  }
}
