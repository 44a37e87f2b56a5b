/*
 * Adapts the shared JFrost checker to the Eclipse text-editor spelling engine. For each region it
 * reads that slice of the document and runs the checker on it. Each element flagged as a spelling
 * error is wrapped in a SpellingProblem, with the element's offset shifted back into document
 * coordinates, and passed to the collector. Cancellation is checked before each region, and the
 * checker service is stopped once the loop ends.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellChecker;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.texteditor.spelling.ISpellingEngine;
import org.eclipse.ui.texteditor.spelling.ISpellingProblemCollector;
import org.eclipse.ui.texteditor.spelling.SpellingContext;
import org.eclipse.ui.texteditor.spelling.SpellingProblem;

/**
 * This class provides a spellingEngine for TextEditor. 
 *
 */
public class JFrostSpellingEngineForTextEditor implements ISpellingEngine{
	
	/**
	 * Creates the spelling engine.
	 */
	public JFrostSpellingEngineForTextEditor(){
		super();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.ui.texteditor.spelling.ISpellingEngine#check(org.eclipse.jface.text.IDocument, org.eclipse.jface.text.IRegion[], org.eclipse.ui.texteditor.spelling.SpellingContext, org.eclipse.ui.texteditor.spelling.ISpellingProblemCollector, org.eclipse.core.runtime.IProgressMonitor)
	 * This method in this class allows JFrostSpellChecker to work as the spellingEngine for TextEditor.
	 */
	public void check(IDocument document, final IRegion[] regions, SpellingContext context, final ISpellingProblemCollector collector, IProgressMonitor monitor) {
		// A null region array or document yields no problems, and the stopService call at the end
		// is not reached.
		if(regions == null || document == null) return;
		// The singleton checker is fetched once per check call and reused for every region.
		SpellChecker fChecker = JFrostSpellChecker.getInstance();
		for(int i = 0 ; i < regions.length ; i++){
			// Cancellation is only seen between regions, so a region already being checked runs to
			// completion; returning here also skips the stopService call.
			if(monitor != null && monitor.isCanceled()) { return; }
			final IRegion region = regions[i];
			try{
				// Region offsets are document positions, while element positions are relative to
				// this string, which is why getOffset adds them back together.
				String target = document.get(region.getOffset(), region.getLength());
				// Empty regions never reach the checker.
				if (target != null && target.length() > 0) {
					SpellCheckElement[] els = fChecker.checkSpelling(target);
					// A null result means nothing in this region was flagged.
					if(els != null){
						for(int j = 0 ; j < els.length ; j++){
//							Start at element.getStart and Ends at element.getEnd
							final JFrostSpellCheckElement element = (JFrostSpellCheckElement)els[j];
							// Null entries and elements not marked as spelling errors produce no
							// problem.
							if(element != null && element.isSpellError()){
								// The problem captures the final region and element and computes
								// its values on each call rather than storing them.
								final SpellingProblem p = new SpellingProblem(){
									/*
									 * (non-Javadoc)
									 * @see org.eclipse.ui.texteditor.spelling.SpellingProblem#getOffset()
									 * @return int
									 */
									public int getOffset() {
										// With a region at offset 100 and an element starting at 5
										// within it, the problem is reported at document offset
										// 105.
										return region.getOffset() + element.getStart();
									}
									
									/*
									 * (non-Javadoc)
									 * @see org.eclipse.ui.texteditor.spelling.SpellingProblem#getLength()
									 * @return int
									 */
									public int getLength() {
										// The end position is treated as exclusive: start 5 and
										// end 9 give a length of 4.
										return element.getEnd() - element.getStart();
									}
									
									/*
									 * (non-Javadoc)
									 * @see org.eclipse.ui.texteditor.spelling.SpellingProblem#getMessage()
									 * @return String
									 */
									public String getMessage() {
										String s = "The word {0} is not correctly spelled";
										// MessageFormat replaces {0} with the element's text, so
										// the element "teh" gives "The word teh is not correctly
										// spelled".
										return MessageFormat.format(s, new Object[]{element.getString()});
									}
									
									/*
									 * (non-Javadoc)
									 * @see org.eclipse.ui.texteditor.spelling.SpellingProblem#getProposals()
									 * @return org.eclipse.jface.text.contentassist.ICompletionProposal[]
									 */
									public ICompletionProposal[] getProposals() {
										// One proposal is always returned; its apply leaves the
										// document unchanged and each of its getters returns null.
										ICompletionProposal[] proposals = new ICompletionProposal[1];
										proposals[0] = new ICompletionProposal(){

											/*
											 * (non-Javadoc)
											 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#apply(org.eclipse.jface.text.IDocument)
											 * @param document
											 */
											public void apply(IDocument document) {}

											/*
											 * (non-Javadoc)
											 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getSelection(org.eclipse.jface.text.IDocument)
											 * @param document
											 * @return org.eclipse.swt.graphics.Point
											 */
											public Point getSelection(IDocument document) {return null;}

											/*
											 * (non-Javadoc)
											 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getAdditionalProposalInfo()
											 * @return String
											 */
											public String getAdditionalProposalInfo() {return null;}

											/*
											 * (non-Javadoc)
											 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getDisplayString()
											 * @return String
											 */
											public String getDisplayString() {return null;}

											/*
											 * (non-Javadoc)
											 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getImage()
											 * @return org.eclipse.swt.graphics.Image
											 */
											public Image getImage() {return null;}

											/*
											 * (non-Javadoc)
											 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getContextInformation()
											 * @return org.eclipse.jface.text.contentassist.IContextInformation
											 */
											public IContextInformation getContextInformation() {return null;}};
										
										return proposals;
										
									}
								
								};
								// Each problem goes to the collector as soon as it is built rather
								// than being batched per region.
								collector.accept(p);
							}
						}
					}
				}
			}	catch(BadLocationException e) {
			} catch (SpellCheckException e) {
			}
		}
		// Reached only after every region has been processed without cancellation.
		JFrostSpellChecker.stopService(false);
	}
}
