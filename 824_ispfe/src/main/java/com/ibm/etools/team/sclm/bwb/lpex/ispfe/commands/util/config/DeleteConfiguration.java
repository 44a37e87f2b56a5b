/*
 * Turns the arguments of a delete command into a start label, an end label and a scope of all,
 * excluded or not-excluded lines. The constructor sets the defaults .zfirst and .zlast. It then
 * has initialize pull label tokens out of the upper-cased argument list through parseLabels and
 * read the keywords left over. Last, it swaps the labels when the start resolves to a later line
 * than the end. Malformed arguments throw IllegalStateException, and the getters hand out copies
 * of the labels.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteConfiguration {
    
	private Label startLabel;
	private Label endLabel;
	private ScopeT scope;
	
	public final LpexView view;
	
	private enum ScopeT {
		all,
		excluded,
		notExcluded
	}
	   
    public DeleteConfiguration(LpexView view, String args) {
    	this.view = view;
    	scope = ScopeT.all;
    	startLabel = new Label(".zfirst");
    	endLabel = new Label(".zlast");
    	
		initialize(args);
		
		//If first label is after last label, flip the labels
		boolean startGreater = false;
		try {
			// Resolving needs the view. A custom label that is missing or duplicated throws
			// LabelException, and then no swap happens.
			startGreater = startLabel.convertToLineNumber(view) > endLabel.convertToLineNumber(view);
		} catch (LabelException e) {
			//labels that cannot be resolved keep their order
		}
		
		// For example, ".ZLAST .ZFIRST" on a 10-line view compares 10 > 1, so the two labels trade
		// places.
		if(startGreater){
			Label temp = new Label(startLabel);
			startLabel = endLabel;
			endLabel = temp;
		}		
    }
    
    public Label getStartLabel(){
    	return new Label(startLabel);
    }

    public Label getEndLabel(){
    	return new Label(endLabel);
    }

    public boolean isScopeExcluded(){
    	if(scope == ScopeT.excluded)
    		return true;
    	
    	return false;
    }
    
    public boolean isScopeNotExcluded(){
    	if(scope == ScopeT.notExcluded)
    		return true;
    	
    	return false;
    }
    
    public boolean isScopeAll(){
    	if(scope == ScopeT.all)
    		return true;
    	
    	return false;
    }
  
    private void initialize(String args) {
    	
    	List<String> arguments = getArguments(args);
    	
    	// parseLabels rewrites the list in place, so only keywords remain here. With two labels
    	// exactly one keyword must be left, and an unrecognised keyword leaves the scope at all.
    	if(parseLabels(arguments)){
        	if(arguments.size() != 1)
        		throw new IllegalStateException();
        	
        	if(arguments.get(0).compareTo("X") == 0 || arguments.get(0).compareTo("EX") == 0){
        		scope = ScopeT.excluded;
        		
        		return;
        	}else if(arguments.get(0).compareTo("NX") == 0){
        		scope = ScopeT.notExcluded;
           		
        		return;
        	}else if(arguments.get(0).compareTo("ALL") == 0){
        		scope = ScopeT.all;
        		
        		return;
        	}
        	
    	}else{
    		//default values of range
    		
    		if(arguments.size() != 2){
    			// This branch is reached with zero or one label. A single label replaces only the
    			// start, so ".A ALL X" gives excluded scope from .A to .zlast.
    			throw new IllegalStateException();
    		}
    		
    		String arg1 = arguments.get(0);
    		String arg2 = arguments.get(1);
    		
    		String option = "";
    		
    		// ALL may come first or second; "X ALL" and "ALL X" both yield option X. An option
    		// other than NX, X or EX keeps the scope at all.
    		if(arg1.compareTo("ALL") == 0){
    			option = arg2;
    		}else if(arg2.compareTo("ALL") == 0){
    			option = arg1;
    		}else{
    			throw new IllegalStateException();
    		}
    		
    		if(option.compareTo("NX") == 0){
        		scope = ScopeT.notExcluded;
        		
            	return;
    		}else if(option.compareTo("X") == 0 || option.compareTo("EX") == 0){
	    		scope = ScopeT.excluded;
	    		
	        	return;
    		}
    	}
    }
    
    /**
     * Removes all labels from the list of strings.
     * 
     * @param arguments the strings which may contain labels
     * @return true if both labels were present and false otherwise
     */
    private boolean parseLabels(List<String> arguments){
    	boolean first = false;
    	boolean second = false;
    	
    	Iterator<String> iter  = arguments.iterator();
    	
    	List<String> preserve = new ArrayList<String>();
    	
    	while(iter.hasNext()){
    		String arg = iter.next();
    		
    		// Every token is tried as a label. Tokens that are empty or do not start with a dot
    		// come back as errors and are kept as keywords.
    		Label l = new Label(arg);
    		
    		if(!l.isError()){
	    		if(!first && !second){
	    			startLabel = l;
	    			first = true;
	    		}else if(first && !second){
	    			endLabel = l;
	    			second = true;
	    		}else if(first && second){
	    			// A third label in the arguments is rejected.
	    			throw new IllegalStateException();
	    		}
    		}else{
    			//preserve the non-labels
    			preserve.add(arg);
    		}
    	}
    	
    	arguments.clear();
    	arguments.addAll(preserve);
    	
    	if(first && second){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Splits the command arguments into upper-cased tokens.
     * 
     * @param args The ISPF command argument string.
     * @return The list of upper-cased tokens.
     */
    private static List<String> getArguments(String args){
  	
    	LpexStringTokenizer tokenizer = new LpexStringTokenizer(args);
    	List<String> argList = new ArrayList<String>(tokenizer.countTokens());
    	
    	while(tokenizer.hasMoreTokens()){
    		// Upper-casing lets the keyword checks in initialize use exact comparisons.
    		argList.add(tokenizer.nextToken().toUpperCase());
    	}
    	
    	return argList;
    }
    
}
