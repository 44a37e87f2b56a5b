/*
 * Content-assist proposal that stands for a category heading in a list of MQ constant completions.
 * The constructor stores the document range and the texts once. apply() then swaps that range for
 * the replacement text, and getSelection() puts the caret after whatever apply() left there. The
 * two methods read the same fields, so they agree on the caret position.
 */
package com.ibm.etools.mft.gplang.mqconstant.contentassist;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

	/**
	 * Content assist entry that labels a category of MQ constants.
	 */
	public class CategoryProposal implements ICompletionProposal {
	public static final String copyright =
	        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	        "(c)Copyright IBM Corp. 2006 - All Rights Reserved. " + //$NON-NLS-1$
	        "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	        "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	        "Schedule Contract with IBM Corp.";  //$NON-NLS-1$
	
		/**
		 * Start of the replaced range and the base for the caret position. For example, with
		 * docOffset 10 and the 7-character replacement "MQCC_OK", the caret ends at 17. With an
		 * empty replacement and selectionLength 3, it ends at 13.
		 */
		private int docOffset;
		/**
		 * Number of characters from docOffset that apply() overwrites. getSelection() also skips
		 * past them when there is nothing to insert.
		 */
		private int selectionLength;
		private int replacementSelectionOffset;
		private java.lang.String replacementString;
		private java.lang.String displayString;

		/**
		 * replacementString must not be null, because both apply() and getSelection() call equals
		 * on it.
		 */
		public CategoryProposal(int docOffset, int selectionLength, String replacementString, 
									String displayString, int replacementSelectionOffset) {
			super();
			
			this.docOffset = docOffset;
			this.selectionLength = selectionLength;
			this.replacementString = replacementString;
			this.displayString = displayString;
			this.replacementSelectionOffset = replacementSelectionOffset;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#apply(org.eclipse.jface.text.IDocument)
		 */
		public void apply(IDocument document) {
			try {
			  // An empty replacement makes this entry a pure label, so choosing it leaves the
			  // document text unchanged.
			  if (! replacementString.equals("")) {
				 
			  	// If the range lies outside the document, replace throws BadLocationException. The
			  	// catch below ignores it, so nothing is changed.
			  	document.replace(docOffset, selectionLength, replacementString);
				}
			} catch (BadLocationException x) {
			}
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getAdditionalProposalInfo()
		 */
		public String getAdditionalProposalInfo() {
			
			return null;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getContextInformation()
		 */
		public IContextInformation getContextInformation() {
			
			return null;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getDisplayString()
		 */
		public String getDisplayString() {
			
			
			// The label shown in the proposal list, which can differ from the text that apply()
			// inserts.
			return displayString;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getImage()
		 */
		public Image getImage() {
			
			return null;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getSelection(IDocument)
		 */
		public Point getSelection(IDocument document) {
			// Place the caret after the replacement text.
			
			if( replacementString.equals(""))
			
			  return new Point(docOffset + selectionLength, 0);  
			else  
			  return new Point(docOffset + replacementString.length(), 0);
            }
	}
