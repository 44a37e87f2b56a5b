package com.ibm.etools.references.refactoring.processor;

import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;

/**
 * Base of the refactoring processors that rewrite ranges of text found through the links index
 * (link texts), such as converting links or renaming what they name.
 */
public abstract class RenameTextRangeProcessor extends RenameProcessor {
}
