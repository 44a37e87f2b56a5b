/*
 * Builds the lines shown in an empty table view from three resource paragraphs, which are cached
 * in statics on first construction. A paragraph without a newline is wrapped at fifteen words per
 * line; a paragraph with newlines is split on them instead, and the tokenizer drops any empty
 * lines. A one-space line follows every paragraph, and getText returns the finished array.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import java.util.StringTokenizer;
import java.util.Vector;

public class ISeriesTableViewInitialText {
		
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Kept per instance: the constructor fills it, then copies it into the array.
     */
    private Vector<StringBuffer> vLines = new Vector<StringBuffer>();
	
	// Break large messages into shorter lines
	private String[] emptyTableViewText;
	private static final int WORDS_PER_LINE = 15;
	  
	private static String paragraph1;
	private static String paragraph2;
	private static String paragraph3;
	
	
	public ISeriesTableViewInitialText() {
		
		// Only paragraph1 is tested because all three are assigned together.
		if (ISeriesTableViewInitialText.paragraph1 == null) {
			ISeriesTableViewInitialText.paragraph1 = IBMiUIResources.RESID_NFS_TABLEVIEW_DEFAULT_TEXT1;
			ISeriesTableViewInitialText.paragraph2 = IBMiUIResources.RESID_NFS_TABLEVIEW_DEFAULT_TEXT2;
			ISeriesTableViewInitialText.paragraph3 = IBMiUIResources.RESID_NFS_TABLEVIEW_DEFAULT_TEXT3;
		}
		
		breakToLines(ISeriesTableViewInitialText.paragraph1);
		breakToLines(ISeriesTableViewInitialText.paragraph2);
		breakToLines(ISeriesTableViewInitialText.paragraph3);
		
		// Copy the string buffers into an array of Strings
		emptyTableViewText = new String[vLines.size()];
		for (int idx = 0; idx < vLines.size(); idx++) {
			emptyTableViewText[idx] = vLines.elementAt(idx).toString();
		}
	}
	
	public String[] getText() {
		return emptyTableViewText;
	}
	
	private void breakToLines(String paragraph) {
		
		StringBuffer oneLine = new StringBuffer();
		

		int idx = paragraph.indexOf("\n"); //$NON-NLS-1$
		if (idx == -1) {
			// This call breaks up a paragraph
			int iWordCount = 0;
			
	        StringTokenizer st = new StringTokenizer(paragraph);
	        while (st.hasMoreTokens()) 
	        { 
	        	// Every word gets a trailing space, so each wrapped line ends in a space.
	        	oneLine.append(st.nextToken()).append(" "); //$NON-NLS-1$
	        	// Example: 32 words give lines of 15, 15 and 2 words, and the check after the loop
	        	// adds the final short line.
	        	if (++iWordCount >= WORDS_PER_LINE) {
	        		iWordCount = 0;
	        		vLines.add(oneLine);
	        		oneLine = new StringBuffer();
	        	}
	        } 
			
	        // With exactly 30 words the count is back at 0 here, so no empty line is added.
	        if (iWordCount != 0) 
	        	vLines.add(oneLine);
		}
		else {
			// This call breaks up a paragraph into the default lines
	        StringTokenizer st = new StringTokenizer(paragraph, "\n"); //$NON-NLS-1$
	        while (st.hasMoreTokens()) { 
	        	oneLine.append(st.nextToken());
	        	vLines.add(oneLine);
	        	oneLine = new StringBuffer();
	        } 
			
		}
		
    	// Intentionally leaving a blank space at the end
        vLines.add(new StringBuffer(" ")); //$NON-NLS-1$
		
	}

}
