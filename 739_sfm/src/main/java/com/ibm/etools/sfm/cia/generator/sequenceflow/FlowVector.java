package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.util.Enumeration;
import java.util.Vector;

/***
 * This class defines the internal representation of a flow.
It has a vector of vectors, the elements of this second level vector contain 
information describing the nodes in the highest level flow being represented.
Each subflow will be on a different row of the first level vector, identified
by its row in the vector.  The level one vector is self expanding and duplicates
may appear (there can be several diagram terminals).
 */
public class FlowVector {
  private static final String copyright =
  "Licensed Material - Property of Example Corp " + "\n" +
  "Example Corp MQSeries Integrator Agent for CICS TS Version 1.0 - "
  + "5655-F25 " + "\n" +
  "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure "
  + "\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Starts at -1 so that the first row added brings it to 0; it always equals the index of the
   * last row.
   */
  private int currentRow = -1;
  private Vector flowVector = null;

  public FlowVector() {

    flowVector = new Vector();
    // Row 0 exists from construction, so lastElement and getRow(0) never meet an empty top-level
    // vector.
    flowVector.addElement( new Vector() );
    ++currentRow;

  }

  /***
   * Add a row at the top level vector.
   *
   * @return int - Current row# of this vector.
   */
  public int addSubFlow() {

    Vector subFlowVector = new Vector();
    // flowVector is set in the constructor, so this branch only runs if the field is cleared
    // later; currentRow is not reset here.
    if ( null == flowVector ) {
      flowVector = new Vector();
    }

    flowVector.addElement( subFlowVector );
    ++currentRow;
    return currentRow;

  }

  /***
   * Add a row at the top level vector and set it to the given element.
   *
   * @return int - Current row# of this vector.
   * @param flowElement the element to place on a new row
   */
  public int addSubFlow( VectorElement flowElement ) {

    Vector subFlowVector = new Vector();
    subFlowVector.addElement( flowElement );
    if ( null == flowVector ) {
      flowVector = new Vector();
    }
    flowVector.addElement( subFlowVector );
    ++currentRow;
    return currentRow;

  }

  /***
   * Add an element to the subFlowVector identified.
   *
   * @return int - The row the element was added to.
   * @param subRow row of the element
   * @param flowElement the element to place on that row
   */
  public int addSubFlowElement( int subRow,
      VectorElement flowElement ) {

    Vector subFlowVector = (Vector)flowVector.elementAt( subRow );
    subFlowVector.addElement( flowElement );
    return subRow;

  }

  /***
   * Add an element to the last defined subFlow row.
   *
   * @return int - The current row number.
   * @param flowElement the element to place on that row
   */
  public int addSubFlowElement( VectorElement flowElement ) {

    Vector subFlowVector = (Vector)flowVector.lastElement();
    subFlowVector.addElement( flowElement );
    return currentRow;

  }

  /***
   * Returns current row number.
   *
   * @return The current row (i.e, flow).
   */
  public int getCurrentRow() {

    return currentRow;

  }

  /***
   * Get the first element of the row.
   *
   * @return VectorElement - The first element of the row.
   * @param subRow row for the returned vector
   */
  public VectorElement getFirstElement( int subRow) {

    Vector subFlowVector = (Vector)flowVector.elementAt( subRow );
    return (VectorElement)subFlowVector.firstElement();

  }

  /***
   * Returns the actual vector of vectors.
   *
   * @return flowVector - The vector of rows.
   */
  public Vector getFlowVector() {

    return flowVector;

  }

  /**
   * Returns the vector at the given row.
   *
   * @param row<br>
   *   is the row to return. A 0 based row No.<br>
   * @return Vector<br>
   *   is the Vector of all the nodes at the row specified.<br>
   */
  public Vector getRow(int row) {
    // Negative rows return null rather than throwing.
    if (row < 0)
      return null;

    int elCount = 0;

    //*****
    // Get the enumerator of the main vector to get the next vector.
    //*****
    Enumeration elements = flowVector.elements();
    // Row 0 is taken first, so a request for row 0 returns without walking the rest.
    Vector retValue = (Vector)elements.nextElement();

    //*****
    // While there is more elements to retrive
    // and we have not got to the required value.
    //*****
    while ((elCount != row) && (elements.hasMoreElements())) {
      retValue = (Vector)elements.nextElement();
      elCount++;

    }

    // Once the enumeration is used up, null is returned only if the requested row was not reached;
    // with three rows, row 2 is returned and row 5 gives null.
    if (!elements.hasMoreElements()) {
      if (elCount != row)
        return null;
    }

    return retValue;
  }

  public int size() {
    // Counts currentRow as a 0-based index, so rows 0..2 give a size of 3.
    return currentRow + 1;
  }

  /**
   * Debug dump: each row is shown as its index followed by the toString of each of its elements.
   */
  public String toString() {

    VectorElement vectorElement = null;
    Vector vecElementList = null;
    String retValue = "Contents of FlowVector" + "\n\n";
    int i = -1;

    Enumeration elements = flowVector.elements();

    while (elements.hasMoreElements()) {

      i++;
      retValue += "\n\n" + Integer.toString(i) + ": ";
      vecElementList = (Vector)elements.nextElement();
      Enumeration childElements = vecElementList.elements();

      while (childElements.hasMoreElements()) {

        vectorElement =
          (VectorElement)childElements.nextElement();
        retValue += vectorElement.toString();
      }
    }

    return retValue;
  }
}
