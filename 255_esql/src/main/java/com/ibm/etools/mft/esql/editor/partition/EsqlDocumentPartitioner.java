package com.ibm.etools.mft.esql.editor.partition;

import com.ibm.etools.esql.lang.emf.EsqlDocumentResource;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.mft.esql.editor.EsqlEditor;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.editor.outline.EsqlContentOutlineInfo;
import com.ibm.etools.mft.esql.editor.presentation.EsqlPresentationStore;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Date;
import java.util.Vector;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.TypedPosition;
import org.eclipse.jface.text.rules.FastPartitioner;

/**
 * EsqlDocumentPartitioner splits Esql document into partitions of 
 * various content types defined in EsqlPartitionScanner.
 * @see IDocumentPartitioner
 */
public class EsqlDocumentPartitioner extends FastPartitioner {
	
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26, 5724T07 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	//Collect timing info for partitioner
	private static final boolean _timing_ = false ; 

	private EsqlEditor fEsqlEditor = null;

	/** Information collected from content of ESQL document */
	protected EsqlContentOutlineInfo fElementInformation;
	/**
	 * Set while removing routine info, then cleared back to null after the scan in
	 * documentChanged2.
	 */
	protected EsqlContentOutlineInfo.ModuleElement fContainingModule = null;
	/** Timer to start the reparsing of the document */
	private EsqlRefreshPartitionTimer fRefreshTimer = null;
	/** Object manages presentation attributes (colors) for partitions */
	private EsqlPresentationStore fPresentationStore;
	
	/* It holds the new typed positions after a full reparse */
	Vector typedPositions = null;

	/**
	 * EsqlDocumentPartitioner constructor..
	 * @param scanner - partition scanner which divides Esql document into partetions
	 * @param legalContentTypes - list of all legal partition types 
	 * @see IDocument
	 * @see IDocumentPartitioner
	 */
	public EsqlDocumentPartitioner(EsqlPartitionScanner scanner,
						String[] legalContentTypes) {
		super(scanner, legalContentTypes);
		fRefreshTimer = EsqlEditorPlugin.getInstance().getEditorTools().getRefreshPartitionTimer();
		fElementInformation = new EsqlContentOutlineInfo();
		fPresentationStore = new EsqlPresentationStore();
		// The visitor shares fElementInformation, so a full reparse fills the same info that the
		// outline observes.
		partitionerVisitor = new EsqlPartitionerVisitor (fElementInformation);
	}

	/**
	 * @see FastPartitioner.initialize()
	 */
	protected void initialize() {
		super.initialize();
		// A full parse runs as soon as the partitioner is connected, so the outline and colours
		// start populated.
		refreshPartition();
	}

	/**
	 * Reparses document during changes on it.
	 * @see IPartitioner.DocumentEvent
	 */
	public IRegion documentChanged2(DocumentEvent e) {
		
		IDocument d = e.getDocument();
		int docLen = d.getLength();

		try {
			// Positive for an insertion and negative for a deletion; it is used to shift every
			// partition after the reparsed range.
			int positionShift = docLen - fPreviousDocumentLength;
			Position[] originalPositions = d.getPositions(getManagingPositionCategories()[0]);

			int reparseStartingPosition = 0;
			// Defaults to the whole array; with no positions, the whole document from 0 to docLen
			// is scanned.
			int reparseEndingPosition = originalPositions.length;

			int scanStart = 0;
			int scanEnd  = docLen;

			// Get one position before and one position after the change
			// That way, we're sure to rescan all partition changes : 
			// splits, joins, changes of types...
			// Reparse region will be [scanStart, scanEnd)
			// Positions affected will be reparseStartingPosition .. reparseEndingPosition
			if (reparseEndingPosition>0) {

				reparseStartingPosition = getReparseStartingPosition(d,originalPositions,e);
				reparseEndingPosition = getReparseEndingPosition(d,originalPositions,e);

				if (reparseStartingPosition == 0) {
					scanStart = 0;
				} else {
					// Scanning begins just after the last partition left untouched, not at the
					// edit offset.
					Position p = originalPositions[reparseStartingPosition-1];
					scanStart = p.getOffset() + p.getLength();
				}
				
				// Keeps the affected index range non-negative so partitionStartsAffected below
				// cannot get a negative size.
				if (reparseEndingPosition < reparseStartingPosition) {
					reparseEndingPosition = reparseStartingPosition;
				}
				
				// Unaffected partitions still carry pre-edit offsets, so positionShift is added to
				// place scanEnd in the new text.
				scanEnd = (reparseEndingPosition==originalPositions.length) ? docLen :
					originalPositions[reparseEndingPosition].getOffset() + positionShift;

			}

			//  Handle deletion of partitions when no characters in -between exist
			if (scanStart == scanEnd) {
				// An empty scan range means the affected partitions vanished entirely and must be
				// flagged as deleted.
				for (int i=reparseStartingPosition; i<reparseEndingPosition; i++) {
					originalPositions[i].isDeleted=true;
				}
			}
			
			int partitionStartsAffected[] = new int[reparseEndingPosition - reparseStartingPosition];
			int j = 0;

			//////////////////////// 
			// Todo: In a full parsing case some of these partitions should be removed
			// and not just deleted from document and also the new partition added
			// to document for the overall parsing should be replaced.
			//
			for (int i=reparseStartingPosition; i<reparseEndingPosition; i++) {
				TypedPosition p = (TypedPosition)originalPositions[i];
				// Old start offsets are recorded so their coloured ranges can be dropped from the
				// presentation store.
				partitionStartsAffected[j++] = p.getOffset();

				// We must keep track of deleted partitions, and check what type they are
				// in order to update the outline view 
				if (p.getType().equals("__esql_content_type_module_header") || //$NON-NLS-1$
					p.getType().equals("__esql_content_type_module")) { //$NON-NLS-1$
					// Outline information is removed per partition type before the position itself
					// is removed from the document.
					fElementInformation.removeModuleInfo(p);
				} else if (p.getType().equals("__esql_content_type_routine_header") || //$NON-NLS-1$
                        p.getType().equals("__esql_content_type_routine")) { //$NON-NLS-1$
					fContainingModule = fElementInformation.removeRoutineInfo(p);					
				} else if (p.getType().equals("__esql_content_type_path")) { //$NON-NLS-1$
					fElementInformation.clearPath();					
				} else if (p.getType().equals("__esql_content_type_path")) { //$NON-NLS-1$
					fElementInformation.clearSchemaDeclaration();					
				} else if (p.getType().equals("__esql_content_type_constants")) { //$NON-NLS-1$
					fElementInformation.clearConstants();					
				}
				
				// Removed from the document category, though the array still holds it for the
				// deletion check below.
				d.removePosition(getManagingPositionCategories()[0],p);				
			}

			// Scan region
			((EsqlPartitionScanner)fScanner).scan(d,scanStart,scanEnd-scanStart);

			TypedPosition reparsedPosition = null;
			if (scanStart<scanEnd) {
				// ColoredRanges stored relative to document 
				reparsedPosition = new TypedPosition(scanStart,scanEnd-scanStart,"__esql_content_type_intermediate"); //$NON-NLS-1$
			}

			fPresentationStore.removeColoredRangesForPartitions(partitionStartsAffected);
			// New coloured ranges are stored relative to scanStart.
			fPresentationStore.addColoredRanges(scanStart, ((EsqlPartitionScanner)fScanner).getAllColoredRanges());
			fContainingModule = null;
			for (int i=0; i<originalPositions.length; i++) {
				if (originalPositions[i].isDeleted) {
					// One deleted partition is enough to report the edit offset as a changed
					// region.
					rememberDeletedOffset(e.getOffset());
					break;
				}
			}
			if (reparsedPosition != null) {
				rememberRegion(reparsedPosition.offset, reparsedPosition.length);
				d.addPosition(getManagingPositionCategories()[0],reparsedPosition);
			}

			if (positionShift!=0) {
				// Adjust positions
				for (int i=reparseEndingPosition; i<originalPositions.length; i++) {
					TypedPosition p = (TypedPosition)originalPositions[i];
					int oldOffset = p.getOffset();
					// Move coloredrange if necessary
					fPresentationStore.adjustColoredRangesForPartition(oldOffset, positionShift);
					p.setOffset(oldOffset+positionShift);
				}
			}
			
		} catch (BadLocationException e1) {
		} catch (BadPositionCategoryException e1) {
		}
		
        // Observers such as the outline page are told only after all positions have been updated.
        fElementInformation.notifyObservers();
        // Schedules a full reparse through the shared timer instead of parsing on every keystroke.
        fRefreshTimer.scheduleRefresh(this,e.getDocument());

        // set this to be called on refresh to cause document events on the 
        // resource, rather than during the event handling
        if (fEsqlEditor != null) {
        	fEsqlEditor.resfreshSourceViewer();
        }
        
        // The region merges the reparsed span and any deletion offset; null means nothing changed.
        return createRegion();
        
    }
	
	/* Computes the typed positions covering the whole document from the parsed syntax tree */
	private Vector getTypedPositions(SyntaxNode node){
		
		int start = 0;
		int end = fDocument.getLength();
		
		typedPositions = new Vector();
		
		if(end > start){
			if (node == null) {
				typedPositions = addErrorTypedPositions(start, end);
			} else {
				int nodeStart = node.getStartOffset();
				int nodeEnd = node.getStopOffset(); 
				
				// Widens the node range so that it covers the whole document, from 0 to its
				// length.
				if (start < nodeStart) {
					nodeStart = start;
				}
				if (nodeEnd < end) {
					nodeEnd = end;
				}
				
				// An empty document, or a null node, yields no partitions other than a single
				// error partition.
				if ( nodeStart < nodeEnd){
					if (node instanceof StatementList){
						typedPositions = addStatementListTypedPositions((StatementList)node, nodeStart, nodeEnd);
					}
					else if (node instanceof ErrorInStatement){
						typedPositions = addErrorTypedPositions(nodeStart, nodeEnd);
					}
					else {
						typedPositions = addErrorTypedPositions(nodeStart, nodeEnd);
					}
				}
			}
		}
		return typedPositions;
	}

	private EsqlPartitionerVisitor partitionerVisitor = null;
	
	private Vector addStatementListTypedPositions (StatementList statementList, int documentStart, int documentStop){
		return partitionerVisitor.partition (statementList, documentStart, documentStop);
	}
	
	/**
	 * Appends to the shared typedPositions field, so getTypedPositions must reset it beforehand.
	 */
	private Vector addErrorTypedPositions (int start, int end){
		typedPositions.add(new TypedPosition (start, end - start, "__esql_content_type_error")); //$NON-NLS-1$
		return typedPositions;
	}
	
	/**
	 * Computes the index of the first partition affected by the document change.
	 */

	private int getReparseStartingPosition(IDocument d, Position[] category,DocumentEvent e){
		int first=0;
		if (d == null || category == null || e == null) {
			return first;
		}
		try {
			first = d.computeIndexInCategory(getManagingPositionCategories()[0], e.getOffset());
			Position p = null;
			// Walks backwards from the partition at the edit offset while partitions overlap the
			// change, or end exactly at an edit made at the old document end.
			while(--first  >= 0) {
				p = category[first];
				if (!((p.overlapsWith(e.getOffset(), e.getLength())) || ((e.getOffset() == fPreviousDocumentLength) && ((p.getOffset() + p.getLength()) == fPreviousDocumentLength)))){
					break;
				}
			}
			// Moves back to the first partition that takes part in the reparse.
			first++;
		} catch (BadPositionCategoryException e1) {
		} catch (BadLocationException e1) {
		}
		return first;
	}
	private int getReparseEndingPosition(IDocument d,Position[] category,DocumentEvent e){
		/* The changed text could be breaking or gluing partitions. We have to adjust the
		 * scan range to include the partition that follows the last overlapping partition.
		 * ex:
		 *  Deleting the middle dash of:
		 *      /-cco-/ -coment 1- <partition 2><partition3>
		 *  Leaves:
		 *      /-cco-/ /- coment 1- <partition2-3 glued together>
		 *  Type the dash again:
		 *      <partition 1><partition 2-3>
		 *
		 * Pulling out the partition length is needed because offset and length might be
		 * on the boundary of the partition.
		 */
		if (d == null || category == null || e == null) {
			return 0;
		}
		
		// Starts from the last partition and walks back to the last one overlapping the change.
		int last=category.length-1;
		Position p = category[last];
		if(p == null) {
			last+=1;
			return last;
		}
		// An edit past the end of the last partition affects none of them, so the end index is the
		// array length.
		if (e.getOffset() >= (p.getOffset() + p.getLength())){
			return category.length;
		}
		while(last > 0 && !(p.overlapsWith(e.getOffset(), e.getLength()))){
			last--;
			p = category[last];
		}
		
		if( last == 0 && !(p.overlapsWith(e.getOffset(), e.getLength()))) {
			return 0;
		}
		// A leading dash can join a comment delimiter with the next partition, so one more
		// partition is included in the reparse.
		if(last < category.length-1 && e.getText() != null && e.getText().startsWith("-") ) { //$NON-NLS-1$
			// /--/   ->    /-*-/      lengthen comment
			return last+2;
		}
		last += 1;
		return last;
	}
	/**
	 * The viewer receives only one document changed event. However, it needs to
	 * be notified of position changes. If an insertion and deletion occurred,
	 * we need to keep track of that.
	 */
	private void rememberDeletedOffset(int offset) {
		fDeleteOffset= offset;
	}
	private void rememberRegion(int offset, int length) {
		// -1 means unset; the region only grows to cover every range that was remembered.
		if (fStartOffset == -1) {
			fStartOffset= offset;
		} else if (offset < fStartOffset) {
			fStartOffset= offset;
		}
		int endOffset= offset + length;
		if (fEndOffset == -1) {
			fEndOffset= endOffset;
		} else if (endOffset > fEndOffset) {
			fEndOffset= endOffset;
		}
	}
	private IRegion createRegion() {
		if (fDeleteOffset == -1) {
			if (fStartOffset != -1 && fEndOffset != -1)
				return new Region(fStartOffset, fEndOffset - fStartOffset);
			return null;
		}
		
		if (fStartOffset != -1 && fEndOffset != -1) {
			int offset= Math.min(fDeleteOffset, fStartOffset);
			int endOffset= Math.max(fDeleteOffset, fEndOffset);
			return new Region(offset, endOffset - offset);
		}
		
		// A deletion with no reparsed range reports an empty region at the deletion offset.
		return new Region(fDeleteOffset, 0);
	}

	public EsqlContentOutlineInfo getContentOutlineInfo() {
		return fElementInformation;
	}
	
	public EsqlPresentationStore getPresentationStore() {
		return fPresentationStore;
	}
	
	/**
	 * 	Do a complete re-parse of partition. This is used by external objects that change the document
	 * outside of the document event control
	 **/
	protected void refreshPartition() {
		Date time1 = null;
		// A full reparse rebuilds the outline information from scratch.
		fElementInformation.clearAll();
		
		SyntaxNode node = ((EsqlPartitionScanner)fScanner).scan(fDocument, 0, fDocument.getLength());
		if(fDocument instanceof EsqlDocumentResource){
			((EsqlDocumentResource)fDocument).setRootSyntaxNode(node);
		}
		// The local variable shadows the field of the same name, but both refer to the Vector just
		// built.
		Vector typedPositions = getTypedPositions(node);
		    int[] partitionOffsets = new int[typedPositions.size()];
			for (int partition=0; partition < typedPositions.size(); partition++){
				TypedPosition tp = (TypedPosition)typedPositions.get(partition);
				try {
					fDocument.addPosition(getManagingPositionCategories()[0], tp);
				} catch (BadLocationException e1) {
				} catch (BadPositionCategoryException e1) {
				}
				// Offsets are recorded even when adding the position fails, so colouring still
				// covers every partition.
				partitionOffsets[partition] = tp.getOffset();
			}
			fPresentationStore.partitionColoredRanges(partitionOffsets, ((EsqlPartitionScanner)fScanner).getAllColoredRanges());
		fElementInformation.notifyObservers();
		
	}
	/**
	 * Returns the Esql editor editing the current file, or null if there is none
	 */
		public EsqlEditor getEsqlEditor() {
			return fEsqlEditor;
		}
		/**
		 * @param esqlEditor The esqlEditor to set.
		 * @see EsqlEditor
		 */
		public void setEsqlEditor(EsqlEditor esqlEditor) {
			fEsqlEditor = esqlEditor;
		}

		/**
		 * Computes partitioning for a given range of the document and provides access to the partitioning information of a document.
		 * The range must not necessarily form a complete partition sequence.
		 */
		public ITypedRegion[] computePartitioning(int offset, int length, boolean includeZeroLengthPartitions) {
			// Clears cached positions first, since documentChanged2 modifies position offsets
			// directly.
			clearPositionCache();
			return super.computePartitioning(offset, length, includeZeroLengthPartitions);
		}

}
