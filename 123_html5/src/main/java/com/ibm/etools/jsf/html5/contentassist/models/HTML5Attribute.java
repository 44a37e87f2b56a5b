/*
 * Finds the attribute token around a caret offset in an editor document and exposes its prefix,
 * local name and replacement offsets for content assist. The constructor strips any prefix from
 * the tag name and scans the document once. After that, every getter works from the stored bounds
 * and token text, splitting it on ':' as needed.
 */
package com.ibm.etools.jsf.html5.contentassist.models;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

public class HTML5Attribute {

	/**
	 * initialPosition is the caret offset; leftBound and rightBound start there and are moved by
	 * the scan.
	 */
	private int initialPosition = 0;
	private int leftBound = 0;
	private int rightBound = 0;
	private int offset = 0;
	private int offsetWithPrefix = 0;

	private IDocument document;
	private String attributeName;
	private String tagName;

	public HTML5Attribute(IDocument document, Position position, String tagName){

		this.document = document;
		this.initialPosition = position.getOffset();
		this.leftBound = initialPosition;
		this.rightBound = initialPosition;

		if(tagName.contains(":")){			
			// A tag name such as h:inputText is stored as inputText; a name with nothing after the
			// colon leaves tagName null.
			if(tagName.split(":").length > 1){
				this.tagName = tagName.split(":")[1]; // get name without prefix 
			}
		}else {
			this.tagName = tagName;
		}

		createAtrribute();
	}
	
	private void createAtrribute(){

		try {
			// Starts one character left of the caret so the character just typed is part of the
			// token. The scan stops on '<' or a space, and the increment below steps forward onto
			// the token's first character.
			leftBound--;

			// scan back to the start of the attribute token
			while(!(document.getChar(leftBound) == '<' || document.getChar(leftBound) == ' ')) 
				leftBound--;

			leftBound++;

			// scan forward to the end of the attribute name
			while(!(document.getChar(rightBound) == '>' || document.getChar(rightBound) == '=' || document.getChar(rightBound) == ' '))
				rightBound++;

			offset = rightBound - leftBound;
			
			// Example: in <div pt:cla> with the caret after cla, the token is pt:cla with prefix
			// pt, so offsetWithPrefix is leftBound + 2 + 1, the c of cla. If a scan leaves the
			// document, the stack trace is printed and attributeName stays null.
			attributeName = document.get(leftBound, offset);
			
			offsetWithPrefix = leftBound + getPrefix().length() + 1;
			
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	
	public String getPrefix(){
		// Without a colon the whole token is returned as the prefix.
		if(attributeName.split(":").length > 0){
			return attributeName.split(":")[0];
		}
		else return "";
	}

	public int getLeftBound() {
		return leftBound;
	}

	public int getRightBound() {
		return rightBound;
	}

	public int getOffset() {
		return offset;
	}

	public int getOffsetWithPrefix() {
		return offsetWithPrefix;
	}

	public String getFullName() {
		return attributeName;
	}
	
	/**
	 * Returns null when the token has no colon, which the proposal filters treat as matching every
	 * name.
	 */
	public String getName(){
		
		if(attributeName.split(":").length > 1){
			return attributeName.split(":")[1]; // get name without prefix 
		}else{
			return null;
		}
	}
	
	/**
	 * Unlike getName, falls back to the whole token when there is no colon.
	 */
	public String getNameWithoutPrefix(){
		
		if(attributeName.split(":").length > 1){
			return attributeName.split(":")[1]; // get name without prefix 
		}else{
			return attributeName;
		}
	}

	public int getFullLength() {
		return attributeName.length();
	}
	
	public int getLength(){

		if(getName() != null){
			return getName().length();
		}else{
			return 0;
		}
	}
	
	public int getLengthWithoutPrefix(){
		
		if(getNameWithoutPrefix() != null){
			return getNameWithoutPrefix().length();
		}else{
			return 0;
		}
	}

	public String getTagName(){
		return tagName;
	}
}
