/*
 * Holds one time point: its index in the graph's time-ordered list, its time, its gap from the
 * previous point, and a weight scaled from that gap.
 */
package com.ibm.etools.pd.sd.model;

public class Increment {
    
  private int value = 0;
  private double time = 0;
  private double actualTime = 0; 
  private int weight = 0;
  
  /**
   * Weight is gap divided by unit, truncated: gap 30, unit 10 gives 3; a nonzero weight is kept,
   * so later calls only refresh the gap.
   */
  void setWeight(double unit, Increment previousIncrement) {
    actualTime = this.time - previousIncrement.getTime();
    if (this.weight == 0) { 
      this.weight = new Double(actualTime / unit).intValue();
    }
  }
  
  public int getWeight(){
    return this.weight;
  }
  
  private void setWeight(int newWeight) {
    this.weight = newWeight;
  }
  
  void setValue(int newValue) {
    this.value = newValue;
  }

  public int getValue() {
    return value;
  }
  
  void setTime(double newTime) {
    this.time = newTime;
  }
  
  public double getTime() {
    return time;
  }
 
  private void setDeltaTime(double newActualTime) {
    this.actualTime = newActualTime;
  }

  Increment duplicate() {
  	Increment newIncr = new Increment();
  	newIncr.setValue(getValue());
  	newIncr.setTime(getTime());
  	newIncr.setDeltaTime(getDeltaTime());
  	newIncr.setWeight(getWeight());
    return newIncr;  	
  }
  
  public double getDeltaTime() {
    return actualTime;
  }
}
