/*
 * Stores the PatternExplorerView passed to setPatternExplorerView and hands it back from the
 * getter, while initActionBars has an empty body.
 */
package com.ibm.etools.patterns.views;

public class PatternExplorerActionBarHandler {
	
	PatternExplorerView view=null;
	
	public PatternExplorerActionBarHandler(){
	}
	
	public PatternExplorerView getPatternExplorerView() {
		return view;
	}

	
	public void setPatternExplorerView(PatternExplorerView view) {
		this.view = view;
	}

	public void initActionBars(){
	}
	
}
