package com.ibm.etools.pd.sd.model;

import com.ibm.etools.pd.sd.model.loader.IModelLoader;

/**
 * A typed graph of top nodes, plus a time-ordered array of Increments whose spacing gives each
 * Increment a weight.
 */
public class Graph {
	private static final String kCBIBMCopyright = 
	  "IBM Confidential OCO Source Materials 5724-D14 " +  //$NON-NLS-1$
	  "(c) Copyright IBM Corp. 2002"; //$NON-NLS-1$

	// The defined Graph types.
  public static final int UNKNOWN = 0;
  /**
   * The type names read "outer over inner", so NODEoverTHREAD groups threads under nodes; the
   * values only ever reach setType and getType here.
   */
  public static final int NODEoverAGENT = 1;
  public static final int NODEoverPROCESS = 2;
  public static final int AGENToverPROCESS = 3;
  public static final int NODEoverTHREAD = 4;
  public static final int AGENToverTHREAD = 5;
  public static final int PROCESSoverTHREAD = 6;
  public static final int NODEoverOBJECT = 7;
  public static final int AGENToverOBJECT = 8;
  public static final int PROCESSoverOBJECT = 9;
  public static final int THREADoverOBJECT = 10;
  public static final int NODEoverCLASS = 11;
  public static final int AGENToverCLASS = 12;
  public static final int PROCESSoverCLASS = 13;
  public static final int THREADoverCLASS = 14;
  public static final int NODEoverMETHOD = 15;
  public static final int OBJECToverMETHOD = 16;
  public static final int CLASSoverMETHOD = 17;
  public static final int THREADoverMETHOD = 18;
  public static final int PROCESSoverMETHOD = 19;
  public static final int AGENToverMETHOD = 20;
  public static final int LOGoverRECORD = 21;

  private String name;
  private int type = UNKNOWN;
  private java.util.Hashtable userArea = null;
  private GraphNode lastReadNode = null;
  /**
   * Starts with room for three nodes and doubles whenever addTopNode overflows it; only the first
   * getTopNodeCount() entries are filled.
   */
  private GraphNode[] topNodes = new GraphNode[3];
  private int nextNewGraphNode = 0;
  private IModelLoader modelLoader = null;
  private ContentFactory contentFactory = null;
  private boolean filtered = false;
  
  // a positive double providing an aggregate large to small time span for
  //  all nested Increments within the Graph.
  private double startTime = 0.0;    // a startTime of zero implies that an Increment has not
  private double endTime = 0.0;      //  been added so far.
  
  /**
   * Computed once, on the first call to getWeightUnit, and then kept; for example a largest spread
   * of 510 gives a unit of 510 / 255 = 2.0.
   */
  private double weightUnit = 0.0;   // a unitWeight of zero implies that a range has not been computed
  private double weightRange = 255.0;
  
  // A count of the number of Increments currently stored in the
  //  Increment Array.
  private int currentMaxIncrement = 0;
  
  /**
   * The number of slots added each time the increment array overflows, for example 5000 grows to
   * 10000.
   */
  private static final double kSizeAdjIncrement = 5000;

  // a simple array to store the major time increments
  private Increment[] incrementList = new Increment[5000];
  
  /**
   * Private so that a Graph always gets a type; GraphFactory creates Graphs through the protected
   * constructor.
   */
  private Graph() {
    super();
  }
  
  protected Graph(int newType) {
    this();
    setType(newType);
  }
  
  /**
   * Sets the filtered property related to the existance of
   *  a graph filter.  A true value for filtered indicates
   *  that a filter was/is used to construct this object.
   * @param v The filtered to set
   */
  public void setFiltered(boolean v) {
    this.filtered = v;
  }
  /**
   * @return Returns the filtered.
   */
  public boolean getFiltered() {
    return filtered;
  }
  
  public static com.ibm.etools.pd.sd.model.GraphFactory getGraphFactory() {
    return com.ibm.etools.pd.sd.model.GraphFactory.getGraphFactory();
  }

  public void setModelLoader(IModelLoader newLoader) {
    modelLoader = newLoader;
  }
  public IModelLoader getModelLoader() {
    return modelLoader;
  }

  protected void setContentFactory(ContentFactory newFactory) {
    contentFactory = newFactory;
  }
  public ContentFactory getContentFactory() {
    return contentFactory;
  }

  /**
   * Throws a NullPointerException if no ContentFactory has been set; GraphFactory sets one before
   * load.
   */
  public GraphNode createGraphNode() {
    return contentFactory.createGraphNode();
  }

  public NodeConnection createNodeConnection() {
    return contentFactory.createNodeConnection();
  }

  public NodeContainer createNodeContainer() {
    return contentFactory.createNodeContainer();
  }

  public void setName(String newName) {
    name = newName;
  }
  public String getName() {return name;}
  
  protected void setType(int newType) {
    type = newType;
  }
  public int getType() {
    return type;
  }
  
  public void setLastReadNode(GraphNode newNode) {
    lastReadNode = newNode;
  }
  public GraphNode getLastReadNode() { return lastReadNode; }
  /**
   * Returns the internal array, which can be longer than the number of nodes added, so only the
   * first getTopNodeCount() entries are used.
   */
  public GraphNode[] getTopNodes() { return topNodes; }
  public void setTopNodes(GraphNode[] newNodes) {
    topNodes = newNodes;
  }
  public java.util.Hashtable getUserArea() {
    return userArea;
  }
  public void setUserArea(java.util.Hashtable area) {
    userArea = area;
  }
  
  public int getTopNodeCount() {
    return nextNewGraphNode;
  }
  /**
   * The array grows when a store fails, and the node is told its index so that it matches its
   * position in topNodes.
   */
  public void addTopNode(GraphNode node) {
    try {
      topNodes[nextNewGraphNode] = node;
    }
    catch (ArrayIndexOutOfBoundsException ex) {
      GraphNode[] newTopNodes = new GraphNode[topNodes.length * 2];
      System.arraycopy(topNodes, 0, newTopNodes, 0, topNodes.length);
      topNodes = newTopNodes;
      topNodes[nextNewGraphNode] = node;
    }
    node.setIndexInContainer(nextNewGraphNode);
    ++nextNewGraphNode;
  }
  
  /**
   * Instructs the Graph to load its data using the
   *  Model Loader.
   */
  public void load() {
    // Without a loader, for example when the model source matched no known type, the graph is left
    // empty.
    if (getModelLoader() != null) 
      getModelLoader().load();
  }
  
  /**
   * Obtain the Graphs start time (aggregate)
   * @return the double representing time of the graphs earliest Increment/Timestamp 
   */
  public double getStartTime() {
    return startTime;
  }
  /**
   * Set the Graphs start time (aggreagte), if needed
   * @param computedStartTime  double representing time of the graphs earliest Increment/Timestamp 
   */
  /* default */ void setStartTime(double computedStartTime) {
    // Zero is taken to mean "not set yet", so a real time of zero is replaced by the next time
    // that arrives.
    if (startTime == 0.0 || startTime > computedStartTime) 
      startTime = computedStartTime;
  }

  /**
   * Obtain the Graphs end time (aggreagte)
   * @return the double representing time of the graphs latest Increment/Timestamp 
   */
  public double getEndTime() {
    return this.endTime;
  }

  /**
   * Set the Graphs end time (aggregate), if needed
   * @param computedEndTime  double representing time of the graphs latest Increment/Timestamp 
   */
  /* default */ void setEndTime(double computedEndTime) {
    // Keeps the largest time seen so far; endTime starts at 0.0, so only positive times ever move
    // it.
    if (computedEndTime > endTime)
      this.endTime = computedEndTime;
  }

  /**
   * Obtain the Graphs weight unit (aggregate).  If this is the first
   *  time that this value has been retrieved, the passed seed
   *  will be used to compute the value.  Value will NOT be recomputed when the
   *  passed seed value changes.
   * @param adjustedLargestIncrementSpan the increment span to take into account when computing the unit
   * @return double   a double representing the unit of weight
   */
  double getWeightUnit(double adjustedLargestIncrementSpan) {
    // A span of zero leaves the unit at zero, so it is computed again on the next call and every
    // weight comes out as a division by zero.
    if (weightUnit == 0) {
      weightUnit = adjustedLargestIncrementSpan / weightRange;
    }
    return weightUnit;
  }
  
  /**
   * The first Increment is measured against itself, so its delta is 0; each later one is measured
   * against the one before it. The full backing array is returned, including its null tail.
   */
  public Increment[] getIncrementWeights() {
  	Increment[] incrArray = getIncrementList();
    double unit = getWeightUnit(getLargestIncrementSpread(incrArray));
    if (incrArray[0] !=null)
    incrArray[0].setWeight(unit, incrArray[0]);
    for (int i = 1; i < this.currentMaxIncrement; i++) {
      incrArray[i].setWeight(unit, incrArray[i-1]);
    }
    return incrArray;
  }
  
  private double getLargestIncrementSpread(Increment[] incrArray) {
    double largest = 0.0;
    double aspread = 0.0;
    // Only the gaps between neighbours are measured, for example times 10, 15 and 40 give 25. With
    // fewer than two Increments the result is 0.
    for (int i = 1; i < this.currentMaxIncrement; i++) {
      aspread = incrArray[i].getTime() - incrArray[i-1].getTime();
      if (aspread > largest) largest = aspread;
    }
    return largest;
  }
  /**
   * Set the graph's current max increment.
   * @param newMax  the number of defined increments
   */
  public void setMaXIncrement (int newMax) {
    currentMaxIncrement = newMax;
  }
  
  /**
   * Obtain the graph's current max increment.
   * @return int  the higest (last) value of the list of defined increments
   */
  public int getMaxIncrement() {
    return currentMaxIncrement;
  }
  
    
  
  /**
   * Add a new Increment to the array of increments for
   *  the Graph, keeping the array ordered by time.  Calling this
   *  method auto-increments the value & constructs the new Increment.
   * @param proposedTime The time associated with the proposed Increment.
   * @return the new Increment
   */
  public Increment addIncrementAppendDup(double proposedTime) {
    // The new Increment is appended at index currentMaxIncrement before the count is incremented;
    // the scan below then moves it into place by time.
    Increment newIncrement = createAndAppendIncrement(proposedTime);
    int entryNdx = newIncrement.getValue();
        
    currentMaxIncrement++;

    if (currentMaxIncrement > 1) {
      // Walks backwards until it finds an entry whose time is not greater than the new one; an
      // equal time keeps the new Increment after the existing ones, which is why duplicates are
      // appended.
      for (int a = currentMaxIncrement - 2; a >=0; a--) {
        if (proposedTime < incrementList[a].getTime()) {
          entryNdx = a;
        } else {
          moveIncrementAndAdjust(newIncrement, entryNdx);
          a = -1;
        }
      } 
      // earlier than every existing Increment: move it to the front
      if (entryNdx == 0) {
        moveIncrementAndAdjust(newIncrement, entryNdx);
      }
    } 
    return newIncrement;
  }
  
  /**
   * The start and end times of the graph widen with every Increment, whether or not it lands in
   * order.
   */
  private Increment createAndAppendIncrement(double proposedTime) {
    Increment newIncrement = new Increment();
    newIncrement.setValue(currentMaxIncrement);
    newIncrement.setTime(proposedTime);
    setStartTime(proposedTime);
    setEndTime(proposedTime);
    try {
      incrementList[currentMaxIncrement] = newIncrement;
    } catch (ArrayIndexOutOfBoundsException ex) {
      Increment[] newList = new Increment[incrementList.length + (int)kSizeAdjIncrement];
      System.arraycopy(incrementList, 0, newList, 0, incrementList.length); 
      incrementList = newList;
      incrementList[currentMaxIncrement] = newIncrement;
    }
    return newIncrement;
  }
  
  /**
   * Moves the Increment to proposedValue, shifts the entries between its old and new position by
   * one, and renumbers them so that each value equals its index.
   */
  public void moveIncrementAndAdjust(Increment assignedIncrement, int proposedValue) {
    if ((assignedIncrement.getValue() == proposedValue)) {
      // no need to do anything
    } else {
      if ((assignedIncrement.getValue() == currentMaxIncrement - 1   )) {
          // When the Increment is the last entry, everything from proposedValue to the slot just
          // before it moves one place right into the freed slot.
          shiftIncrementsRight(proposedValue, (currentMaxIncrement - 2));
        incrementList[proposedValue] = assignedIncrement;
        assignedIncrement.setValue(proposedValue);
      } else {
        if (assignedIncrement.getValue() > proposedValue) {
          shiftIncrementsRight(proposedValue, assignedIncrement.getValue() - 1);
          incrementList[proposedValue] = assignedIncrement;
          assignedIncrement.setValue(proposedValue);
        } else {
          if (assignedIncrement.getValue() < proposedValue) {
            shiftIncrementsLeft(assignedIncrement.getValue() + 1, proposedValue);
            incrementList[proposedValue] = assignedIncrement;
            assignedIncrement.setValue(proposedValue);
          }
        }
      }
    }
  }
  
  /**
   * Copies entries startNdx..endNdx one place right and renumbers them; the slot at startNdx is
   * then overwritten by the caller.
   */
  private void shiftIncrementsRight(int startNdx, int endNdx) {
    System.arraycopy(incrementList, startNdx, incrementList, startNdx + 1, (endNdx-startNdx + 1));
    for (int a = startNdx + 1; a < endNdx + 2; a++) {
      incrementList[a].setValue(a);
    }
  }
  
  /**
   * Copies entries startNdx..endNdx one place left and renumbers them, freeing the slot at endNdx
   * for the caller.
   */
  private void shiftIncrementsLeft(int startNdx, int endNdx) {
    System.arraycopy(incrementList, startNdx, incrementList, startNdx - 1, (endNdx-startNdx + 1));
    for (int a = startNdx - 1; a < endNdx;  a++) {
      incrementList[a].setValue(a);
    }
  }
  
  /**
   * @return Returns the array holding the Increments.
   */
  public Increment[] getIncrementList() {
    return incrementList;
  }
  /**
   * @param list The Increment list to set.
   */
  public void setIncrementList(Increment[] list) {
    incrementList = list;
  }
}
