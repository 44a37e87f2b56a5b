/*
 * Colors a damaged region by reusing colored ranges already stored for it rather than scanning the
 * text again. It finds the ranges stored under the region's start offset in the store held by the
 * document's partitioner. It then turns each range into a style range, using the token manager's
 * current attributes for that range's color key.
 */
package com.ibm.etools.mft.esql.editor.presentation;

import com.ibm.etools.esql.lang.emf.EsqlDocumentResource;
import com.ibm.etools.mft.esql.editor.partition.EsqlDocumentPartitioner;
import com.ibm.etools.mft.esql.editor.partition.EsqlPartitionScanner;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.swt.custom.StyleRange;

public class EsqlRuleBasedDamagerRepairer extends DefaultDamagerRepairer {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private EsqlEditorTokenManager fTokenManager;

	public EsqlRuleBasedDamagerRepairer(EsqlPartitionScanner ps, EsqlEditorTokenManager tokenManager) {

		super(ps);
		fTokenManager = tokenManager;
	}

	/*
	 * @see IPresentationRepairer#createPresentation(TextPresentation, ITypedRegion)
	 */
	public void createPresentation(TextPresentation presentation, ITypedRegion region) {

		Collection ranges = null;

		// Only this document type carries the partitioner that holds the store; for any other
		// document, nothing is added to the presentation.
		if (fDocument instanceof EsqlDocumentResource) {
			EsqlDocumentPartitioner partitioner = (EsqlDocumentPartitioner) ((EsqlDocumentResource) fDocument)
				.getDocumentPartitioner();
				
			// The store is keyed by partition start offset, so the region must start exactly at a
			// stored offset or the lookup yields null.
			ranges = partitioner.getPresentationStore()
				.getColoredRangesForPartition(region.getOffset());
				
			if (ranges != null)
				createTokenPresentation(presentation, ranges);
		}
	}

	private void createTokenPresentation(TextPresentation presentation, Collection ranges) {

		Iterator it = ranges.iterator();
		while (it.hasNext()) {
			ColoredRange entry = (ColoredRange) it.next();
			// getToken gives null for a key the token manager never registered, and the next line
			// would then fail.
			Token token = fTokenManager.getToken(entry.getColorKey());
			Object data = token.getData();
			TextAttribute a = (TextAttribute) data;

			presentation.addStyleRange(new StyleRange(entry.getStartOffset(), entry.getLength(), a.getForeground(), a
				.getBackground(), a.getStyle()));
		}
	}

}
