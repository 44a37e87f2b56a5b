/*
 * Mutable holder pairing a percentage with a list of Java paths; the list reference is stored as
 * given, not copied, and may be null.
 */
package com.ibm.etools.multicore.tuning.model;

import java.util.List;

public class JavaOptions {
	
	private double percent = 0;
	private List<String> javaPaths = null;
	
	
	public JavaOptions(double percent, List<String> javaPaths){
		this.percent = percent;
		this.javaPaths = javaPaths;
	}
	
	public void setPercent(double percent){
		this.percent = percent;
	}
	
	public double getPercent(){
		return percent;
	}
	
	public void setJavaPaths(List<String> javaPaths){
		this.javaPaths = javaPaths;
	}
	
	public List<String> getJavaPaths(){
		return javaPaths;
	}
	
}
