package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexView;

/**
 * Labels represent lines in the view.  They may be any of 3 special types,
 * .zfirst, .zlast, and .zcsr.  Any other label name starts with a dot (.) and
 * is a custom label as entered by a user.  Labels may only be valid in certain
 * situations.
 */
public class Label {
    
    public static enum LabelT {
    	labelFirst,
    	labelLast,
    	labelCursor,
    	labelCustom,
    	labelError
    }
    
    private final LabelT labelType;
    private final String labelName;
    public static final String prefixQuery = "prefixText";
    
    public LabelT getLabelType(){
    	return labelType;
    }
    
    /**
     * Creates a label from the string passed in.
     * 
     * @param name The label name to be parsed.
     */
    public Label(String name) {
    	labelType = parseLabel(name);
    	labelName = name;
    }
    
    /**
     * A copy constructor for a label.  Returns a label identical of the one
     * passed in.
     * 
     * @param other The label to copy.
     */
    public Label(Label other){
    	labelType = other.labelType;
    	labelName = other.labelName;
    }
    
    /**
     * Returns the line number in the view that represents the label.
     * 
     * @param view The view to convert the line to a number.
     * @return The line number that represents the label.
     * @throws LabelException
     */
    public int convertToLineNumber(LpexView view) throws LabelException{
    	switch(labelType){
    	case labelFirst:
    		return 1;
    	case labelLast:
    		// .zlast resolves to the element count, and .zfirst always resolves to 1, even in an
    		// empty view.
    		return view.elements();
    	case labelCursor:
    		return view.currentElement();
    	case labelCustom:
    		return getCustomLine(view);
    	default:
    		// Error labels cannot be resolved and throw with an empty message.
    		throw new LabelException("");
    	}
    }
    
    private int getCustomLine(LpexView view) throws LabelException{
    	//look for the custom label in the prefix text of each element
		LpexDocumentLocation loc = new LpexDocumentLocation(0,1);
		
		int resultLine = -1;
		
		// Elements are numbered from 1, so the loop runs through elements() inclusive.
		for (int i = 1; i <= view.elements(); i++){
			
			//show lines are not document lines and carry no labels
			if(view.show(i)){
				continue;
			}
			
			loc.element = i;
			
			String prefix = view.query(prefixQuery, loc);

			
			if(prefix != null){
				// Label names are compared ignoring case, so .A and .a match the same prefix.
				if(prefix.compareToIgnoreCase(labelName) == 0){
					if(resultLine != -1){
						//we have a duplicate label, since we know this is invalid return now
						throw new LabelException(NLS.getString("Label.Duplicate") + " " + labelName);
					}else{
						// This is the line number of the element, which can differ from the
						// element index i.
						resultLine = view.lineOfElement(i);
					}
				}
			}
		}
		
		if(resultLine == -1){
			throw new LabelException(NLS.getString("Label.NotFound") + " " + labelName);
		}else{
			return resultLine;
		}
    }
    
    /**
     * Determines if the label string passed in is a type of label.
     * 
     * @param name The name of the label to parse
     * @return The label type found or labelError if not a valid label.
     */
    private static LabelT parseLabel(String name){
    	// Empty names are rejected here, because substring(0, 1) below would throw on them.
    	if(name.length() == 0){
    		return LabelT.labelError;
    	}
    	if(name.compareToIgnoreCase(".zfirst") == 0 || name.compareToIgnoreCase(".zf") == 0){
    		return LabelT.labelFirst;
    	}else if(name.compareToIgnoreCase(".zlast") == 0 || name.compareToIgnoreCase(".zl") == 0){
    		return LabelT.labelLast;
    	}else if(name.compareToIgnoreCase(".zcsr") == 0){
    		return LabelT.labelCursor;
    	}else if(name.substring(0, 1).compareTo(".") == 0){
    		return LabelT.labelCustom;
    	}else{
    		return LabelT.labelError;
    	}
    }
    
    /**
     * A accessor to discover whether the label is invalid.  Labels are considered
     * invalid when they are not one of the three special types or a custom label
     * which starts with a dot (.) character.
     * 
     * @return True if the label is invalid.  False otherwise.
     */
    public boolean isError(){
    	if(labelType == LabelT.labelError){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    @Override
    public String toString(){
    	return labelName;
    }
}
