/*
 * Gives the outline tree its labels. Icons come from OutlineImages for each parse node. Text is
 * the node's summary, built from the token array and backing file text of the content provider's
 * most recent parser.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.outline;

import com.ibm.etools.unix.shdt.parser.BashLexer;
import com.ibm.etools.unix.shdt.parser.BashNode;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class OutlineLabelProvider implements ILabelProvider {
	
	private OutlineContentProvider contentProvider;

	OutlineLabelProvider(OutlineContentProvider cp) {
		contentProvider = cp;
	}

	public void addListener(ILabelProviderListener listener) {
		// Nothing to listen to.
	}

	public void dispose() {
		// Nothing to dispose
	}

	public boolean isLabelProperty(Object element, String property) {
		// No - we don't think that we need to change the label.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		// Nothing to remove
	}

	public Image getImage(Object obj) {
		if (obj instanceof BashNode) {
			BashNode bn = (BashNode)obj;
			 return OutlineImages.getImage(bn);
		}
		return null;
	}

	/**
	 * Strings are shown as they are. Any object that is neither a string nor a node gets no text.
	 */
	public String getText(Object obj) {
		if (obj instanceof String)
			return (String)obj;
		if (obj instanceof BashNode) {
			BashNode bn = (BashNode)obj;
			// Uses whatever parser the latest parse left in the content provider, so labels always
			// match that parse's tokens.
			BashLexer lx = contentProvider.getParser().getLexer();
			return bn.toSummaryString(lx.tokens(),lx.getBackingFileString());
		}
		
		return null;
	}

}
