package com.ibm.etools.wdz.common.bidi.text;

import java.util.Iterator;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.contentmergeviewer.ITokenComparator;
import org.eclipse.compare.internal.merge.DocumentMerger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IPositionUpdater;
import org.eclipse.jface.text.Position;

/**
 * Updates a target document so that it matches a source document by copying
 * only the differing ranges, while a <code>BidiPositionUpdater</code> takes
 * care of the target's positions.
 */
public class BidiDocumentUpdater{

	public static final char LEFT_CONTRIBUTOR = 'L';
	public static final char RIGHT_CONTRIBUTOR = 'R';

	IDocument targetDoc;
	IDocument sourceDoc;
	DocumentMerger fMerger;
	IPositionUpdater[] pUpdaters;
	/**
	 * Running sum of the length changes of the diffs already copied, used to shift later target
	 * offsets.
	 */
	int corr;

	BidiPositionUpdater bUpdater=null;
	
	/**
	 * Creates an updater that makes t match s.
	 */
	public BidiDocumentUpdater(IDocument t, IDocument s) {
		targetDoc = t;
		sourceDoc = s;
	}

	/**
	 * Copies the differences from the source document into the target document.
	 * Returns false if the update failed.
	 */
	public boolean update() {
		// The source document is the left contributor and the target is the right, so copying left
		// to right makes the target match the source.
		fMerger = new DocumentMerger(new DocumentMerger.IDocumentMergerInput() {

			public CompareConfiguration getCompareConfiguration() {
				return new CompareConfiguration();
			}

			public boolean isPatchHunkOk() {
				return false;
			}

			public boolean isHunkOnLeft() {
				return false;
			}

			public boolean isPatchHunk() {
				return false;
			}

			public int getHunkStart() {
				return 0;
			}

			public boolean isThreeWay() {
				return false;
			}

			public Position getRegion(char contributor) {
				Position fPosition;
				switch (contributor) {
				case LEFT_CONTRIBUTOR:
					fPosition=new Position(0,sourceDoc.getLength());
					break;
				case RIGHT_CONTRIBUTOR:
					fPosition=new Position(0,targetDoc.getLength());
					break;
				default:
					return null;
				}
				return fPosition;
			}

			public IDocument getDocument(char contributor) {
				// the intention is to get the lines in the source
				// so this uses the incoming source as the
				// left contributor
				IDocument fDocument ;
				switch (contributor) {
				case LEFT_CONTRIBUTOR:
					fDocument = sourceDoc;
					break;
				case RIGHT_CONTRIBUTOR:
					fDocument = targetDoc;
					break;
				default:
					return null;
				}
				return fDocument;
			}

			public ITokenComparator createTokenComparator(String line) {
				return new BidiTokenComparator(line);
			}

			public boolean isShowPseudoConflicts() {
				return false;
			}

			public boolean isIgnoreAncestor() {
				return true;
			}});
		try {
			fMerger.doDiff();
			// No changes means the target already matches, so the position updaters are left
			// untouched.
			if (!fMerger.hasChanges()) {
				return true;
			}
			
			corr=0;
			// The target's own position updaters are removed during the copy so only the
			// BidiPositionUpdater moves positions; they are put back in the same order afterwards.
			stopPosUpdaters(targetDoc);
			bUpdater=new BidiPositionUpdater(IDocument.DEFAULT_CATEGORY);
			targetDoc.addPositionUpdater(bUpdater);
			
			doUpdate(fMerger.changesIterator());

		} catch (CoreException e) {
			// On failure the updaters are restored the same way as on success, so the target
			// document always gets its original updaters back.
			targetDoc.removePositionUpdater(bUpdater);
			restartPosUpdaters(targetDoc);

			return false;
		}
		targetDoc.removePositionUpdater(bUpdater);
		restartPosUpdaters(targetDoc);
		return true;
	}
	private void doUpdate(Iterator iterator) throws CoreException {

		while (iterator.hasNext()) {
			DocumentMerger.Diff diff = (DocumentMerger.Diff) iterator.next();
			// Length change the copy makes to the target, for example 7 source characters over 4
			// target characters gives a delta of 3.
			int delta=diff.getPosition(LEFT_CONTRIBUTOR).length -diff.getPosition(RIGHT_CONTRIBUTOR).length;
			if (!diff.hasChildren()) {
				// shift by the length changes of the ranges already copied
				diff.getPosition(RIGHT_CONTRIBUTOR).offset+=corr;
				fMerger.copy(diff, true);
				corr+=delta;
			} else {
				// Only leaf diffs are copied; a diff with children is handled through its
				// children.
				doUpdate(diff.childIterator());
			}
		}
	}

	private void stopPosUpdaters(IDocument doc) {
		pUpdaters=doc.getPositionUpdaters();
		for (int i=0;i<pUpdaters.length;i++) {
			doc.removePositionUpdater(pUpdaters[i]);
		}
	}


	private void restartPosUpdaters(IDocument doc) {
		// Nothing to restore when the updaters were never removed or were already restored.
		if (pUpdaters==null)
			return;
		for (int i=0;i<pUpdaters.length;i++) {
			doc.addPositionUpdater(pUpdaters[i]);
		}
		pUpdaters=null;
	}

}
