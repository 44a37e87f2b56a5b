/*
 * Local History page whose compare inputs pair the workspace file with a chosen revision through
 * bidi-aware typed elements. Its compare action is a BidiCompareRevisionAction bound to this page.
 */
package com.ibm.etools.wdz.common.bidi.history;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.team.core.history.IFileRevision;
import org.eclipse.team.internal.ui.actions.CompareRevisionAction;
import org.eclipse.team.internal.ui.history.LocalHistoryPage;

public class BidiLocalHistoryPage extends LocalHistoryPage {

	
	protected CompareRevisionAction createCompareAction() {
		return new BidiCompareRevisionAction(this);
	}
	
    /**
     * Compares the local file with the selected revision, both in visual
     * format when the file is smart logical.
     */
    public ICompareInput getCompareInput(Object object) {
        if (object instanceof IFileRevision) {
        	IFileRevision selectedFileRevision = (IFileRevision) object;
        	IFile file = getFile();
        	// If reading the charset fails, the error is logged and the revision element is built
        	// with a null charset.
        	String localEncoding = null;
        	try {
				localEncoding = file.getCharset();
			} catch (CoreException e) {
				CommonBidiTools.bidiLogError(e);
			}
	        // isSmartLogical is evaluated separately for each side. When it is true, both elements
	        // convert to visual format and report UTF8 as their charset.
	        ITypedElement fileElement = new BidiLocalResourceTypedElement(file, CommonBidiTools.isSmartLogical(file));
	        BidiFileRevisionTypedElement right = new BidiFileRevisionTypedElement(selectedFileRevision, localEncoding, CommonBidiTools.isSmartLogical(file));
			DiffNode node = new DiffNode(fileElement, right);
        return node;
        }
        // Any object that is not a file revision yields no compare input.
        return null;
    }

}
