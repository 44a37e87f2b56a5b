package com.ibm.etools.sfm.expressions.ui.contentassist;

/**
 * Struct to hold expression completion proposal information 
 */
class ESQLExpressionProposal{
	//the suggested expression
	public String replacementString;
	//the index of the cursor after the proposal is applied, relative to the start of the proposal
	public int cursorPosition;
	//the index in messagesInScope of the message from which this proposal comes
	public int selectionIndex;
	/**
	 * selectionIndex indexes messagesInScope; cursorPosition is relative to the start of
	 * replacementString.
	 */
	public ESQLExpressionProposal(String replacementString, int cursorPosition,int selectionIndex) {
		super();
		this.replacementString = replacementString;
		this.cursorPosition = cursorPosition;
		this.selectionIndex = selectionIndex;
	}
	
	
}
