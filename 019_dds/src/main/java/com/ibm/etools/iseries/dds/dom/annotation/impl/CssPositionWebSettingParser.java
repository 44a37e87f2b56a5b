package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * The CssPositionWebSettingParser is used to parse specified CSS position
 * values contained in a DDS SETATR or ATTR keyword with the CSSP
 * WebSetting annotation.
 */
public class CssPositionWebSettingParser {
	
	private int _csspRow = -1;
	
	private int _csspCol = -1;
	
	private int _csspRowPixelOffset = 0;
	
	private int _csspColPixelOffset = 0;
	
	private boolean _csspDisableTabbing = false;
	
    private boolean _msgForPixelOffset = false;
    
    private boolean _msgForRowOrCol = false;
	
	// Logger used to log CSS position errors
	static Logger _logger = Logger.getLogger(WebSettingImpl.class.getName());
	
	/**
	 * Initialize log manager.
	 */
	static {
		
		// Ensure that log manager gets properly initialized
		LoggingHelper.initLogManager();
	}
	
	/**
	 * Constructor method.
	 *
	 */
	public CssPositionWebSettingParser() {
	}
	
	/**
	 * The row argument arrives as the current row or column, -1 after reset, so a value that fails
	 * to parse keeps -1.
	 */
	private void processSegment(String segment, int row, boolean bRow) {
		boolean bPixelOffset = false;
		int rowColPixelOffset = 0;

        // A lone signed value is a pixel offset with no row or column, so the row/column error is
        // flagged even when the offset parses.
        if (segment.charAt(0) == '+' || segment.charAt(0) == '-' ) {
            _msgForRowOrCol = true;

        	 // Only '+' is stripped; '-' stays so the parsed offset is negative.
        	 if ( segment.charAt(0) == '+' ) segment = segment.substring(1);
        	 try {
        	     rowColPixelOffset = Integer.parseInt(segment);
        	     bPixelOffset = true;
        	 } catch (NumberFormatException nfe) {
        	     _msgForPixelOffset = true;
            }
        }
        else {
            try {
                 row = Integer.parseInt(segment);
            } catch (NumberFormatException nfe) {
                _msgForRowOrCol = true;
            }
            // A lone unsigned value always raises the pixel-offset warning flag, even when it
            // parses.
            _msgForPixelOffset = true;
        }
   
        if (bRow){                                                     
        	  if (bPixelOffset) _csspRowPixelOffset = rowColPixelOffset; 
        	  else              _csspRow = row;              
        }
        else {
        	  if ( bPixelOffset ) _csspColPixelOffset = rowColPixelOffset;
        	  else                _csspCol = row;
        }

	}

	/**
	 * This handles "value offset" pairs. Only the first two blank-separated tokens are read, and
	 * any further tokens are ignored.
	 */
	private void processSegments(StringTokenizer segments, int row, int rowColPixelOffset, boolean bRow){
		String segment = null;
		boolean bPixelOffset = false;
		
	    segment = segments.nextToken();
        // If the first token is already signed, it is taken as the offset and no second token is
        // read. The row or column then keeps its incoming value and is flagged as an error.
        if ( segment.charAt(0) == '+' || segment.charAt(0) == '-' ) {
            if ( segment.charAt(0) == '+' ) segment = segment.substring(1);
            try {
                rowColPixelOffset = Integer.parseInt(segment);
                bPixelOffset = true;
                _msgForRowOrCol = true;
            } catch (NumberFormatException nfe) {
            	_msgForPixelOffset = true;
            }
        }
        else {
             try {
                row = Integer.parseInt(segment);
             } catch (NumberFormatException nfe) {
            	 _msgForRowOrCol = true;
             }
        }

        // Here the second token must be signed. An unsigned second token leaves the offset
        // unchanged and only raises the warning flag.
        if (!bPixelOffset) {
            segment = segments.nextToken();
            if ( segment.charAt(0) == '+' || segment.charAt(0) == '-' ) {
                if ( segment.charAt(0) == '+' ) segment = segment.substring(1);
                try {
                    rowColPixelOffset = Integer.parseInt(segment);
                } catch (NumberFormatException nfe) {
                	_msgForPixelOffset = true;
                }
            }
            else {
            	_msgForPixelOffset = true;
            }
            // The lower bound of 1 is checked only in this two-token path. A value that failed to
            // parse is still -1 here, so it is caught again.
            if (row < 1) _msgForRowOrCol = true;
        }
 
	    if (bRow) {
	         _csspRow = row;
	         _csspRowPixelOffset = rowColPixelOffset;
	    }
	    else {
	         _csspCol = row;
	         _csspColPixelOffset = rowColPixelOffset;
        }
	}
	
	/**
	 * Reset the CssPosition values.
	 *
	 */
	private void reset(){
	    // initialize css position values prior to parsing
	    // the css position web setting expression
	    _csspRow = -1;
	    _csspCol = -1; 
	    _csspRowPixelOffset = 0;
	    _csspColPixelOffset = 0;
	    _csspDisableTabbing = false;
	    
	    _msgForPixelOffset = false;
	    _msgForRowOrCol = false;
	    
	}
	
	/**
	 * Parses out CSS Position syntax to obtain CSS Position.
	 * 
	 * @param csspSyntax The CSS position syntax retrieved from 
	 * the DDS Web Setting Annotation with the field specified in the 
	 * short-form annotation as the first parameter.
	 * 
	 * @param position The CSS position object to populate with CSS position attributes.
	 * 
	 */
	public void parse(String csspSyntax, WSCssPosition position) {
	    
        /*
		 * A leading or doubled vertical bar is padded with a blank
		 * so that an empty segment is still returned by the tokenizer.
		 */
	    
	    // reset all positional instance variables
	    reset();
	    
		if ( csspSyntax.length() > 0 ) {
			if ( csspSyntax.charAt(0) == '|' ) {
				// A leading bar is padded with a blank so the tokenizer returns an empty first
				// segment, which trims to no tokens and marks a row error instead of treating the
				// column as the row.
				csspSyntax = " " + csspSyntax;
			} 
		    // Only the first doubled bar is padded. For example "5||true" becomes "5| |true", so
		    // the empty column segment still sits second and the error is flagged. A later "||" is
		    // not split.
		    int index = csspSyntax.indexOf("||");
			if (index > 0) {
				csspSyntax = csspSyntax.substring(0, index + 1) + " " + 
		                     csspSyntax.substring(index + 1, csspSyntax.length());
			}
		}
		
		// Set up tokenizer to parse CSS position string syntax for row/col/attribute values
		StringTokenizer segments = new StringTokenizer(csspSyntax, "|");
		
		// Request the first segment, which must contain the row values
		String rowSegments = null;
 
		// Make sure that the row values exist
		if ( !segments.hasMoreTokens() ) {
		     _msgForRowOrCol = true;
		}
		else {
		  
		  // Dequeue row values
		  rowSegments = segments.nextToken().trim();

		  // Split the row values on blanks into a value and an optional pixel offset.
		  StringTokenizer rowSegmentTokens = new StringTokenizer(rowSegments, " ");
		  // Two or more tokens are treated as a value with an offset. Exactly one token goes to
		  // the single-value path.
		  if ( rowSegmentTokens.countTokens() >= 2 ) {
			  processSegments(rowSegmentTokens, _csspRow, _csspRowPixelOffset, true);
		  }
		  else if ( rowSegmentTokens.countTokens() == 1 ) {       
			  String segment = rowSegmentTokens.nextToken();
			  processSegment(segment, _csspRow, true);
		  }
		  else if ( rowSegmentTokens.countTokens() == 0 ) {
			  _msgForRowOrCol = true;
		  }
		}
		
		// Make sure that the column values exist
		String colSegments;
		if ( !segments.hasMoreTokens() ) {
		     _msgForRowOrCol = true;
		}
		else {
		    // Obtain the column values
		    colSegments = segments.nextToken().trim();

		    // Split the column values on blanks into a value and an optional pixel offset.
		    StringTokenizer colSegmentTokens = new StringTokenizer(colSegments, " ");
		    if (colSegmentTokens.countTokens() >= 2) {
		    	processSegments(colSegmentTokens, _csspCol, _csspColPixelOffset, false);
		    }
		    else if (colSegmentTokens.countTokens() == 1) {
		    	String segment = colSegmentTokens.nextToken();
		    	processSegment(segment, _csspCol, false);
		    }
		    else if (colSegmentTokens.countTokens() == 0) {
		    	_msgForRowOrCol = true;
		    }
           
		    // make sure there are more tokens otherwise the next call to nextToken
		    // will throw a NoSuchElementException
		    if (segments.hasMoreTokens()){
		        // Only a third segment equal to "true", ignoring case, disables tabbing. Any other
		        // text leaves tabbing enabled.
		        String disableTabbingString = segments.nextToken().trim();
			 	if (disableTabbingString.equalsIgnoreCase("true")){
				 	 _csspDisableTabbing = true; 
			 	}
		    }
		}
		
		// Row or column errors take precedence over pixel offset warnings
		position.setRow(_csspRow);
		position.setVerticalPixelOffset(_csspRowPixelOffset);
		
		position.setColumn(_csspCol);
		position.setHorizontalPixelOffset(_csspColPixelOffset);
		
	    position.setDisableTab(_csspDisableTabbing);
	    
	    // The row or column flag wins over the offset flag, so at most one error level is set per
	    // parse. On a clean parse none is set.
	    if (_msgForRowOrCol){
	    	position.setErrorLevel(AnnotationErrorLevel.ERROR_LITERAL);
	    }
	    else {                                      
		    if (_msgForPixelOffset){                                
	            position.setErrorLevel(AnnotationErrorLevel.WARNING_LITERAL);
	        } 
	    }
	}
	
}
