/*
 * Adapts the byte-level callbacks of the L0 document scanner to an IXMLLoader, turning tag names,
 * attribute names and values, and text into strings or char arrays. The first buffer passed to
 * scanContent is scanned as a document start; later buffers are scanned as continuation content at
 * the tracked element depth, so a document can arrive over several calls. Attribute values are
 * collected and handed to the loader only when the next attribute name or the end of attributes
 * arrives, so the loader sees each value whole. setXMLLoader and terminateParser reset the
 * first-fragment flag so the next scan begins a new document.
 */
package com.ibm.etools.pd.utils.loaders;

import com.ibm.xml.b2b.level0.L0DocumentEventHandler;
import com.ibm.xml.b2b.level0.L0DocumentScanner;

import org.eclipse.hyades.loaders.util.IXMLLoader;
import org.eclipse.hyades.loaders.util.InvalidXMLException;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.loaders.util.XMLFragmentHandler;

public class B2BXMLFragmentHandler implements L0DocumentEventHandler, XMLFragmentHandler {


	private IXMLLoader loader;
	/**
	 * Name of the most recently started element, used to report the end of an empty element.
	 */
	private String currentElement = ""; //$NON-NLS-1$
	private char[] oneCharArray = new char[1];
	/**
	 * Reusable text buffer, grown when a longer run arrives and never shrunk.
	 */
	private char[] chars = new char[1000];
	/**
	 * True until the first start element of a document; selects scanDocument over scanContent and
	 * triggers loader.startDocument once.
	 */
	private boolean first = true;
	/**
	 * Open non-empty elements: raised in endOfAttributes, lowered in endElement, and passed to
	 * scanContent so continuation scans know the nesting.
	 */
	private int depth = 0;
	/**
	 * Holds the pieces of the current attribute's value until it is complete.
	 */
	private StringBuffer previousAttributeValue = new StringBuffer();

	public B2BXMLFragmentHandler() {
		super();
	}

	public void setXMLLoader(IXMLLoader xmlloader) {
		loader = xmlloader;
		first=true;
	}
	
	/*
	 * @see L0DocumentEventHandler#attributeName(byte[], int, int)
	 */
	public void attributeName(byte[] buffer, int offset, int length) {		
		// flush the value collected for the previous attribute
		if (previousAttributeValue.length() > 0) {
			loader.attributeValueCharacters(previousAttributeValue.toString());
			previousAttributeValue.setLength(0);
		}
		loader.attributeName(LoadersUtils.makeString(buffer, offset, length));
	}

	/*
	 * @see L0DocumentEventHandler#attributeValueCharacter(int, boolean)
	 */
	public void attributeValueCharacter(int character, boolean flag) {
		oneCharArray[0] = (char) character;
		addAttributeValue(new String (oneCharArray, 0, 1));
	}
	
	private void addAttributeValue(String value) {
		previousAttributeValue.append(value);
	}

	/*
	 * @see L0DocumentEventHandler#attributeValueCharacters(byte[], int, int)
	 */
	public void attributeValueCharacters(byte[] buffer, int offset, int length) {
		addAttributeValue(LoadersUtils.makeString(buffer, offset, length));
	}

	/*
	 * @see L0DocumentEventHandler#character(int, boolean)
	 */
	public void character(int character, boolean flag) {
		oneCharArray[0] = (char) character;
		loader.characters(oneCharArray, 0, 1);
	}

	/*
	 * @see L0DocumentEventHandler#characters(byte[], int, int)
	 */
	public boolean characters(byte[] b, int offset, int length) {
		// For example, a 1500-byte run replaces the 1000-char buffer with a 1500-char one.
		if (chars.length < (length)) {
			chars = new char[length];
		}
		for (int i = 0 ; i < length; i++) {
			// Copies one char per byte, starting at offset.
			chars[i] = (char) b[i + offset];
		}
		loader.characters(chars, 0, length);
		return true;
	}

	/*
	 * @see L0DocumentEventHandler#endElement(byte[], int, int, int)
	 */
	public boolean endElement(byte[] tagName, int startn, int sizen,
			int endPosition) {
		loader.endElement(LoadersUtils.makeString(tagName, startn, sizen), endPosition);
		// Matches the increment made in endOfAttributes for a non-empty element.
		depth--;
		return true;
	}

	/*
	 * @see L0DocumentEventHandler#endOfAttributes(boolean)
	 */
	public void endOfAttributes(boolean empty) {
		// Flushes the last attribute's value, which no later attributeName call would deliver.
		if (previousAttributeValue.length() > 0) {
			loader.attributeValueCharacters(previousAttributeValue.toString());
			previousAttributeValue.setLength(0);
		}
		// For an empty element the end is reported at once, with the element name's length as the
		// position, and depth is left unchanged.
		if(empty) {
		    loader.endElement(currentElement,currentElement.length()); 
		}
		else
		   depth++;
	}
	
	/*
	 * @see L0DocumentEventHandler#processingInstruction(byte[], int, int, int, int)
	 */
	public void processingInstruction(byte[] buffer, int offset1, int length1,
			int offset2, int length2) {
	}

	/*
	 * @see org.eclipse.hyades.loaders.util.XMLFragmentHandler#scanContent(byte[], int, int)
	 */
	public void scanContent(byte[] buffer, int bufferOffset,
			int desiredLength) throws InvalidXMLException {
		try {
			if(first){
				L0DocumentScanner.scanDocument(this, null, buffer,
						desiredLength, bufferOffset);
			}
			else {
				// Continuation scans resume at the saved depth with the buffer, length and offset
				// given.
				L0DocumentScanner.scanContent(this,null,buffer,desiredLength,bufferOffset,depth,
						false);
			}
		} catch (OutOfMemoryError err) {
			new Throwable().printStackTrace();
			throw err;
		}

	}

	/*
	 * @see L0DocumentEventHandler#startElement(byte[], int, int, boolean, boolean)
	 */  
	public void startElement(byte[] tag, int sn, int nl,
			boolean hasAttributes, boolean empty) {
		
		currentElement = LoadersUtils.makeString(tag, sn, nl);

		if (first) {
			loader.startDocument();
			first = false;
		}
		
		loader.startElement(currentElement, hasAttributes, empty);
		// With no attributes the end-of-attributes step runs here, so empty-element reporting and
		// the depth increment still happen.
		if (!hasAttributes)
		    endOfAttributes(empty);
	}

/*
 * @see org.eclipse.hyades.loaders.util.XMLFragmentHandler#terminateParser()
 */
public void terminateParser() {
	// The next scanContent call then starts a new document through scanDocument.
	first=true;	
}

}
