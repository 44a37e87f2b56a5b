/*
 * Keeps an outline tree of the SQL script's partitions in step with edits to the document. A
 * document listener turns each change into a DirtyRegion, and regionChanged defers the work to the
 * UI thread. There, updateAffectedPartitions finds the span of affected segments, removes them
 * from the shared content list and from the document's "__partition__segments__" position
 * category, rescans the document partitions over that span and inserts fresh segments, recording
 * both sets in a DeltaInfo. SQLOutlineViewer then patches its tree items from that DeltaInfo
 * instead of rebuilding the tree. The content list owned by the content provider is shared by page
 * and viewer; regionChanged, setFocus and update act on the viewer built in createControl.
 */
package com.ibm.etools.sqlscripteditor.outliner;

import com.ibm.etools.sqlscripteditor.SQLScriptEditor;
import com.ibm.etools.sqlscripteditor.SQLScriptEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.reconciler.DirtyRegion;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class SQLScriptContentOutlinePage
	extends ContentOutlinePage
{
	/**
	 * Created lazily by getDocumentListener and removed from the input's document in dispose, so
	 * both use the same instance.
	 */
	private IDocumentListener documentListener = null;

	/**
	 * Turns each finished document change into a DirtyRegion carrying the change offset, the
	 * replaced length and the new text.
	 */
	class Listener implements IDocumentListener
	{
		public void documentAboutToBeChanged(DocumentEvent e)
		{

		}
		public void documentChanged(DocumentEvent de)
		{
			// The kind is "__insert" only when nothing was replaced; any replacement counts as
			// "__remove". Typing "a" at offset 10 gives (10, 0, "__insert", "a"); deleting 3
			// characters there gives (10, 3, "__remove", "").
			final DirtyRegion dr =
				new DirtyRegion(
					de.getOffset(),
					de.getLength(),
					(de.getLength() == 0) ? "__insert" : "__remove",
					de.getText());

			regionChanged(dr);
		}
	}

	/**
	 * Result of one update pass: the segments taken out, the segments put in, and Position objects
	 * used as plain (offset, length) pairs. Index intervals count content list indices; position
	 * intervals are document character ranges. None of these Positions is registered with the
	 * document.
	 */
	class DeltaInfo
	{
		private List added = new ArrayList();
		private List deleted = new ArrayList();
		
		/**
		 * Offset is the content index where the first new segment went; length is the number
		 * inserted, set at the end of insertPartitionsIntoOutline.
		 */
		private Position addedIndexInterval = new Position(0,0);
		/**
		 * Copied from the updated index interval by removePartitionsFromOutline.
		 */
		private Position deletedIndexInterval = new Position(0,0);
		/**
		 * Offset is the first affected content index and length is end minus start, so indices
		 * offset through offset+length inclusive are replaced.
		 */
		private Position updatedIndexInterval = new Position(0,0);
		/**
		 * Document range that insertPartitionsIntoOutline rescans for partitions.
		 */
		private Position updatedPositionInterval = new Position(0,0);

		public DeltaInfo()
		{
		}
		/**
		 * Returns a fresh zero Position on every call and reads no field.
		 */
		public Position getReusableInterval()
		{
			return new Position(0, 0);
		}
		public Position getAddedIndexInterval()
		{
			return addedIndexInterval;
		}
		public List getAdded()
		{
			return added;
		}
		public void setAdded( List added )
		{
			this.added = added;
		}
		public List getDeleted()
		{
			return deleted;
		}
		public void setDeleted( List deleted )
		{
			this.deleted = deleted;
		}
		public Position getDeletedIndexInterval()
		{
			return deletedIndexInterval;
		}

		public void setDeletedIndexInterval(Position deletedIndexInterval)
		{
			this.deletedIndexInterval = deletedIndexInterval;
		}

		public Position getUpdatedIndexInterval()
		{
			return updatedIndexInterval;
		}

		public void setUpdatedIndexInterval(Position updatedIndexInterval)
		{
			this.updatedIndexInterval = updatedIndexInterval;
		}
		
		public Position getUpdatedPositionInterval()
		{
			return updatedPositionInterval;
		}

		public void setUpdatedPositionInterval(Position updatedPositionInterval)
		{
			this.updatedPositionInterval = updatedPositionInterval;
		}

		public void setAddedIndexInterval(Position addedIndexInterval)
		{
			this.addedIndexInterval = addedIndexInterval;
		}

	}
	
	private SQLScriptEditor fEditor = null;
	private SQLOutlineViewer fOutlineViewer;
	public static final String copyright = "(c) Copyright Example Holdings 2001, 2002.";

	/**
	 * Tree viewer that applies a DeltaInfo to existing tree items. The auto-expand level of -1
	 * expands newly created items to all levels.
	 */
	static class SQLOutlineViewer extends TreeViewer
	{
		final SQLScriptContentOutlinePage page;
		public SQLOutlineViewer( SQLScriptContentOutlinePage page, Tree tree )
		{
			super(tree);
			this.page = page;
			setAutoExpandLevel(-1);
		}
		public void reconcile(IRegion region)
		{
		}
		/**
		 * Index-based patching is used only without a sorter, because only then does the tree's
		 * child order match the content list order; with a sorter the whole tree is refreshed. If
		 * no widget maps to the page input, nothing happens.
		 */
		public void reconcile(DeltaInfo partitionsList)
		{
			if (getSorter() == null)
			{
				Widget w = findItem(page.fInput);

				if (w != null)
				{
					update(w, partitionsList);
				}
			}
			else
				refresh();
		}

		/**
		 * The children array is captured before any disposal, so the old indices stored on deleted
		 * segments still address it. The first min(added, deleted) items are kept for reuse and
		 * the other deleted items are disposed from the last one back. Example: deleted at 4, 5,
		 * 6, two added, insertPos 4: children[6] is disposed and children[4] and children[5] take
		 * the two new segments. With deleted at 4, 5 and four added, items 4 and 5 are reused and
		 * new items are created at 6 and 7. An exception is printed and stops the pass with
		 * earlier steps already applied.
		 */
		protected void update(Widget w, DeltaInfo delta)
		{
			try
			{
				List deltaD = delta.getDeleted();
				List deltaA = delta.getAdded();
				if( deltaA.size() == 0 && deltaD.size() == 0 )
					return;
				Item[] children = getChildren(w);
				int removedPart = delta.getDeleted().size();
				int addedPart = delta.getAdded().size();
				int insertPos = delta.getUpdatedIndexInterval().getOffset();
				int reuseablePart = Math.min( addedPart, removedPart );
				  //remove the old items no longer used
				
				Object[] ps = deltaD.toArray(new Object[deltaD.size()] );
				for (int i = ps.length-1; i >= reuseablePart; i--)
				{
					Item item = children[((PartitionSegment)ps[i]).getIndex()];
					disassociate(item);
					item.dispose();
				}

				  //reuse the existing trees for added items
				ps = deltaA.toArray(new Object[deltaA.size()] );
				for (int i=0; i<reuseablePart; i++)
				{
					Item item = children[i + insertPos];
					PartitionSegment data = (PartitionSegment) item.getData();
					//since some existing items may be removed, only reuse an item whose position still matches
					if( ((PartitionSegment)ps[i]).getIndex() == i + insertPos )
						reuseTreeItem(item, ps[i] );
				}
				//now create any new additional items
				for (int i=reuseablePart; i < ps.length; i++ )
					createTreeItem( w, ps[i], ((PartitionSegment)ps[i]).getIndex() );				
				delta = null;
			} catch (Exception e)
			{
				e.printStackTrace();
			}			
		}
		/**
		 * The old children are disposed before updateItem rebinds the item, so no stale child
		 * stays mapped; internalExpandToLevel then builds and expands the new element's children
		 * to all levels.
		 */
		protected void reuseTreeItem(Item item, Object element)
		{
			try
			{
				//start reusing trees
				Item[] c = getChildren(item);
				if (c != null && c.length > 0)
				{
					for (int k = 0; k < c.length; k++)
					{
						if (c[k].getData() != null)
							disassociate(c[k]);
						c[k].dispose();
					}
				}
				updateItem(item, element);
				internalExpandToLevel( item, -1 );
			} catch( Throwable e )
			{
				e.printStackTrace();
			}
		}

	}
	/**
	 * The content provider gets a back reference to this page and owns the content list that
	 * getContent returns.
	 */
	public SQLScriptContentOutlinePage(SQLScriptEditor txtEditor, IDocumentProvider docProvider)
	{
		setDocumentProvider(docProvider);
		setEditor(txtEditor);
		fContentProvider = new SQLScriptOutlineContentProvider(this);
	}

	/**
	 * Tree widgets may only be touched on the UI thread, so the recalculation and the tree patch
	 * run through asyncExec; each change queues its own runnable. The runnable checks the viewer
	 * again when it runs.
	 */
	public void regionChanged(final DirtyRegion dr)
	{
		//find the previous partitions that are impacted by the change

		if (getControl().isDisposed())
		{
			return;
		}
		Display d = getControl().getDisplay();
		if (d != null)
		{			
			d.asyncExec(new Runnable()
			{
				public void run()
				{
					if( dr != null && fOutlineViewer != null )
					{
						DeltaInfo delta = updateAffectedPartitions(dr);
						fOutlineViewer.reconcile(delta);
					}
				}
			});
		}
	}

	/**
	 * Collects the content entries at indices offset through offset+length inclusive, bounded by
	 * the list size, stamping each with its current index and kind "__remove". They are then
	 * removed from the last one back, so lower indices stay valid while entries shift. Example:
	 * interval (2, 1) removes index 3, then 2. A missing position category is ignored.
	 */
	private void removePartitionsFromOutline(DeltaInfo delta, IDocument document)
	{
		List content = getContent();
		Object[] ps = content.toArray(new Object[content.size()]);
		int offset = delta.getUpdatedIndexInterval().getOffset();
		int length = delta.getUpdatedIndexInterval().getLength();
		delta.getDeletedIndexInterval().setOffset( offset );
		delta.getDeletedIndexInterval().setLength( length );

		for (int i = offset; i <= offset+length && i<ps.length; i++ )
		{
			((PartitionSegment)ps[i]).setIndex(i);
			((PartitionSegment)ps[i]).setKind("__remove");
			delta.getDeleted().add((PartitionSegment)ps[i]);
		}

		if (delta.getDeleted().size() > 0)
		{
			ps = delta.getDeleted().toArray();
			
			for (int i = ps.length-1; i >= 0; i--)
			{
				Position p = ((PartitionSegment) ps[i]).getPosition();
				try
				{
					if (!p.isDeleted)
						document.removePosition("__partition__segments__", p);
				} catch (BadPositionCategoryException e)
				{
				}
				content.remove( ((PartitionSegment)ps[i]).getIndex() );
			}
		}
	}

	/**
	 * Walks document partitions from the updated position offset up to the earlier of its end and
	 * the document end. Each non-empty, non-comment partition becomes a segment inserted at
	 * consecutive content indices starting at the updated index offset, which is where the removal
	 * left a gap. Each new Position is added to the "__partition__segments__" category so the
	 * document keeps it current.
	 */
	private void insertPartitionsIntoOutline(DeltaInfo delta, IDocument document)
	{
		int offset = delta.getUpdatedPositionInterval().getOffset();
		int length = delta.getUpdatedPositionInterval().getLength();
		int index = delta.getUpdatedIndexInterval().getOffset();
		{
			index = Math.max(0, index);			
			delta.getAddedIndexInterval().setOffset(index);

			int oEnd = Math.min(offset + length, document.getLength());

			while (offset < oEnd)
			{
				try
				{
					ITypedRegion region = document.getPartition(offset);
					Position p = null;
					{
						if (region.getLength() == 0)
						{
							offset++;
							continue;
						}
						String partitionId = region.getType();
						// Default-type text is kept only when non-blank and is marked invalid; its
						// Position covers the trimmed text rather than the whole partition.
						if( partitionId == "__dftl_partition_content_type" )
						{
							String docSegment = document.get( region.getOffset(), region.getLength() ); 
							String statement = docSegment.trim();
							if (statement.length() > 0)
							{
								int relativeOffset = 0;
								// Finds where the trimmed text starts inside the raw segment. For
								// "\n  foo\n" the match is at 3, giving a Position of length 3
								// starting 3 characters into the partition.
								for (int i = 0; i < docSegment.length() - statement.length() + 1; i++)
								{
									if (docSegment.regionMatches(i, statement, 0, statement.length()))
									{
										relativeOffset = i;
										break;
									}
								}
								PartitionSegment partSegment = new PartitionSegment();
								p = new Position( region.getOffset() + relativeOffset, statement.length());
								partSegment.setValid(false);
								partSegment.setType("__dftl_partition_content_type");
								partSegment.setPartitionLabel(SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INVALID_STATEMENT"));
								// The message holds at most 175 characters of the statement, with
								// line feeds turned into spaces.
								if (statement.length() > 175)
									statement = statement.substring(0, 175);
								statement = statement.replace('\n', ' ');
								partSegment.setMessage(SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INVALID_STATEMENT") + " " + statement);
								partSegment.setPosition(p);
								partSegment.setIndex(index);
								getContent().add( index,partSegment);
								partSegment.setKind( "__insert" );
								index++;
								delta.getAdded().add(partSegment);
								document.addPosition("__partition__segments__", p);
							}
						}
						else
						if( partitionId == "__sql__unknownsql__statement__" )
						{
							
							p =	new Position( region.getOffset(), region.getLength());
							PartitionSegment partSegment = new PartitionSegment();				
							
							String docSegment	= document.get( region.getOffset(), region.getLength()  ); 
							partSegment.setValid(true);
							partSegment.setType("__sql__unknownsql__statement__");
							
							String label = getRenderStringFromDoc( docSegment.trim() );
							
							partSegment.setPartitionLabel( label + " ..." );
							partSegment.setMessage( SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INVALID_STATEMENT") + label+" ..." );				
						
							partSegment.setPosition(p);
							partSegment.setIndex( index );
							getContent().add( index,partSegment);
							partSegment.setKind( "__insert" );
							index++;
							delta.getAdded().add(partSegment);
							document.addPosition("__partition__segments__", p);
						}
						else if( partitionId != "__sql_comment__" )
						{							
							p =	new Position( region.getOffset(), region.getLength());
							String docSegment	= document.get( region.getOffset(), region.getLength()  ); 						
							PartitionSegment partSegment = SegmentFactory.createSegment(docSegment, p, region.getType(), getContentProvider().getVendorType() );
							partSegment.setKind( "__insert" );
							partSegment.setIndex( index );							
							getContent().add( index,partSegment);
							index++;
							delta.getAdded().add(partSegment);
							document.addPosition("__partition__segments__", p);
						}
					}
					// Advancing by the partition length moves to the next partition; the
					// zero-length case and both exceptions advance by one character so the loop
					// always ends.
					offset += region.getLength();
				} catch (BadPositionCategoryException e)
				{
					offset++;
				} catch (BadLocationException e)
				{
					offset++;
				}
			}			
			delta.getAddedIndexInterval().setLength( index - delta.getAddedIndexInterval().getOffset() );			
		}
	}
	
	/**
	 * Builds a short label from leading words. Only space, tab, CR and LF count as whitespace.
	 * Each run collapses to one space, leading whitespace is dropped, and the loop stops after the
	 * third space is appended. Example: "SELECT  *\nFROM t WHERE x" gives "SELECT * FROM ". Text
	 * with fewer than three words comes back whole with its whitespace collapsed.
	 */
	public static String getRenderStringFromDoc( String docString )
	{		
		StringBuffer label = new StringBuffer( "");
		int k = 0;		

		for(int i=0; i<docString.length(); i++)
		{
			char charValue = docString.charAt(i);
			if( charValue =='\n' || charValue == ' ' || charValue == '\r' || charValue == '\t' )
			{
				if( i!= 0 )
				{
					char prevChar = docString.charAt(i-1);
					if( prevChar == '\n' || prevChar == ' ' || prevChar == '\r' || prevChar == '\t' )
						continue;
				}
				if( label.length() != 0 )
				{
					label = label.append(' ');
					if( ++k > 2 )
						break;
				}
				continue;
			}
			label = label.append( docString.charAt(i) );
		}
		return label.toString();
	}
	
	/**
	 * Synchronized on the page. Changes with no replaced length and no text are skipped and yield
	 * an empty delta. The initial position interval is the new text's range, which
	 * calculateUpdateRegion_New normally overwrites. Removal must come before insertion because
	 * both start at the same updated index offset. Any exception is printed and the partly filled
	 * delta is still returned.
	 */
	private synchronized DeltaInfo updateAffectedPartitions(DirtyRegion dr)
	{
		DeltaInfo delta = new DeltaInfo();
		IDocument document	= getDocumentProvider().getDocument(getInput());
		int l = dr.getLength();
		int o = dr.getOffset();
		int tl = dr.getText().length();
		document.getLength();
		if (l > 0 || tl > 0)
		{
			//recreate the partitions only for this regions
			delta.getUpdatedPositionInterval().setOffset(o);
			delta.getUpdatedPositionInterval().setLength(tl);

			try
			{
				calculateUpdateRegion_New(delta, document, dr);
				removePartitionsFromOutline(delta, document);
				insertPartitionsIntoOutline(delta, document);

				
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		return delta;
	}
	/**
	 * Picks start as the last non-empty segment ending at or before the change and end as the
	 * first one starting at or after o+l, then widens end by one, clamped to the last index. After
	 * running the position updater, it widens end once more if that segment ends before o+tl. If
	 * the start segment begins after o, the rescan starts at o and start is reset to 0.
	 */
	private void calculateUpdateRegion(DeltaInfo delta, IDocument document, DirtyRegion dr )
	{
		if (getContent().size() == 0)
		{
			delta.getUpdatedIndexInterval().setOffset(0);
			delta.getUpdatedIndexInterval().setLength(0);
			return;
		}
		int o = dr.getOffset();
		int l = dr.getLength();
		int tl = (dr.getText() == null)
			? 0
			: dr.getText().length();

		Object[] ps = getContent().toArray(new Object[getContent().size()]);
		int start = -1;
		int end = ps.length;
		Position p = null;
		int i = -1;

		for (i = 0; i < ps.length; i++)
		{
			p = ((PartitionSegment) ps[i]).getPosition();
			if( p.getLength() > 0 )
				if( (p.getOffset() + p.getLength() <= o ))
					start = i;
			if ((p.getOffset() >= o + l) && p.getLength() > 0)
			{
				end = i;
				p = null;
				break;
			}
		}


		start = Math.max(start, 0);
		end = Math.min(end + 1, ps.length-1 );
		
		//first assuming the tl won't impact positions right behind it
		PartitionSegment segment = (PartitionSegment) ps[start];
		PartitionSegment segment1 = (PartitionSegment) ps[end];
		fContentProvider.getPositionUpdater().update(
			new DocumentEvent(document, dr.getOffset(), dr.getLength(), dr.getText()));


		int oEnd = ((PartitionSegment)ps[end]).getPosition().getOffset() + ((PartitionSegment)ps[end]).getPosition().getLength();
		int ouEnd = o + tl;

		if( oEnd <= ouEnd )
			end = Math.min(end+1, ps.length-1 );

		oEnd = ((PartitionSegment)ps[end]).getPosition().getOffset() + ((PartitionSegment)ps[end]).getPosition().getLength();
		if (((PartitionSegment) ps[start]).getPosition().getOffset() > o)
		{
			delta.getUpdatedPositionInterval().setOffset(o);
			delta.getUpdatedPositionInterval().setLength(Math.max( oEnd, ouEnd ) - o);
			start = 0;
		} else
		{
			delta.getUpdatedPositionInterval().setOffset(((PartitionSegment) ps[start]).getPosition().getOffset());
			delta.getUpdatedPositionInterval().setLength( Math.max(oEnd, ouEnd) -
									((PartitionSegment) ps[start]).getPosition().getOffset());			 
		}

		delta.getUpdatedIndexInterval().setOffset(start);
		delta.getUpdatedIndexInterval().setLength(end - start);
	}
	/**
	 * With no content, the whole document is rescanned from index 0. Otherwise start is the last
	 * non-empty segment ending at or before o, and end is the first one starting at or after the
	 * later of (end of the partition now at o minus tl) and o+l. The loop runs before the position
	 * updater, so the segment offsets it compares are pre-change. If getPartition fails, the
	 * method returns and leaves the delta as the caller set it.
	 */
	private void calculateUpdateRegion_New(DeltaInfo delta, IDocument document, DirtyRegion dr )
	{
		int o = dr.getOffset();
		int l = dr.getLength();
		int tl = (dr.getText() == null)
			? 0
			: dr.getText().length();

		if (getContent().size() == 0)
		{
			delta.getUpdatedIndexInterval().setOffset(0);
			delta.getUpdatedIndexInterval().setLength(0);			
			delta.getUpdatedPositionInterval().setOffset(0);
			delta.getUpdatedPositionInterval().setLength(document.getLength());
			return;
		}

		Object[] ps = getContent().toArray(new Object[getContent().size()]);
		int start = -1;
		int end = -1;
		Position p = null;
		int i = -1;
		
		try
		{
			ITypedRegion region = document.getPartition( o );

			for (i = 0; i < ps.length; i++)
			{
				p = ((PartitionSegment) ps[i]).getPosition();
				if( p.getLength() > 0 )
					if( (p.getOffset() + p.getLength() <= o ))
						start = i;

				int newRegionLength  = Math.max(region.getOffset() + region.getLength() - tl, o+l);

				if ((p.getOffset() >= newRegionLength) && p.getLength() > 0)
				{
					end = i;
					p = null;
					break;
				}
			}
			
		} catch( Exception e )
		{
			return;
		}

		//first assuming the tl won't impact positions right behind it
		fContentProvider.getPositionUpdater().update(
			new DocumentEvent(document, dr.getOffset(), dr.getLength(), dr.getText()));

		start = Math.max(start, 0);
		// With no segment after the change, end becomes the last index, unless start already is
		// the last index.
		if( end < 0 && start < ps.length-1 )
		{
			if( ps.length > 0 )
				end = ps.length-1;
			else
				end = ps.length  ;
		}
		// Example: segments [0,10), [12,20), [25,30), "xx" inserted at 21 inside a new partition
		// spanning 20 to 25. The threshold is max(25-2, 21) = 23, so start=1 and end=2. If the
		// updater moves segment 2 to 27..32, the rescan covers 12 for 20 characters and index
		// interval (1,1) replaces segments 1 and 2.
		if( end >= 0 )
		{		
			PartitionSegment segment = (PartitionSegment) ps[start];
			PartitionSegment segment1 = (PartitionSegment) ps[end];
			
			int oEnd = ((PartitionSegment)ps[end]).getPosition().getOffset() + ((PartitionSegment)ps[end]).getPosition().getLength();
			int ouEnd = o + tl;
	
			if( oEnd <= ouEnd )
				end = Math.min(end+1, ps.length-1 );
	
			oEnd = ((PartitionSegment)ps[end]).getPosition().getOffset() + ((PartitionSegment)ps[end]).getPosition().getLength();
			if (((PartitionSegment) ps[start]).getPosition().getOffset() > o)
			{
				delta.getUpdatedPositionInterval().setOffset(o);
				delta.getUpdatedPositionInterval().setLength(Math.max( oEnd, ouEnd ) - o);
				start = 0;
			} else
			{
				delta.getUpdatedPositionInterval().setOffset(((PartitionSegment) ps[start]).getPosition().getOffset());
				delta.getUpdatedPositionInterval().setLength( Math.max(oEnd, ouEnd) -
										((PartitionSegment) ps[start]).getPosition().getOffset());			 
			}		
		}
		else
		{
			// The change lies after every other segment's start, so the rescan runs from the start
			// segment to the document end and only that one segment is replaced.
			delta.getUpdatedPositionInterval().setOffset(((PartitionSegment) ps[start]).getPosition().getOffset());
			delta.getUpdatedPositionInterval().setLength( document.getLength() - ((PartitionSegment) ps[start]).getPosition().getOffset());
			end = start;
		}

		delta.getUpdatedIndexInterval().setOffset(start);
		delta.getUpdatedIndexInterval().setLength(end - start);
	}

	/**
	 * Needs the document provider and input still able to supply the document that the listener
	 * was attached to.
	 */
	public void dispose()
	{
		documentProvider.getDocument(getInput()).removeDocumentListener(
			documentListener);
		if (fEditor != null)
		{
			fEditor.outlinePageClosed();
		}
		super.dispose();
	}

	/**
	 * Null until createControl has built the viewer.
	 */
	public Control getControl()
	{
		if (fOutlineViewer == null)
		{
			return null;
		}
		return fOutlineViewer.getControl();
	}

	public void setEditor(SQLScriptEditor newEditor)
	{
		fEditor = newEditor;
	}

	private IDocumentProvider documentProvider = null;
	private SQLScriptOutlineContentProvider fContentProvider = null;
	private Object fInput = null;

	/**
	 * The cast in setEditor throws ClassCastException for any editor that is not a
	 * SQLScriptEditor.
	 */
	public SQLScriptContentOutlinePage(ITextEditor txtEditor, IDocumentProvider docProvider)
	{
		setDocumentProvider(docProvider);
		setEditor(txtEditor);
		fContentProvider = new SQLScriptOutlineContentProvider(this);
	}
	/**
	 * Registering the page as selection listener makes selectionChanged drive editor highlighting.
	 * An input set before the control existed is applied here.
	 */
	public void createControl(Composite parent)
	{
		Tree tree = new Tree(parent, SWT.MULTI);
		fOutlineViewer = new SQLOutlineViewer(this,tree);
		fOutlineViewer.setContentProvider(fContentProvider);
		fOutlineViewer.setLabelProvider(new StatementLabelProvider());
		fOutlineViewer.addSelectionChangedListener(this);
		if (fInput != null)
		{
			fOutlineViewer.setInput(fInput);
		}
	}
	public IDocumentProvider getDocumentProvider()
	{
		return documentProvider;
	}
	public ITextEditor getEditor()
	{
		return fEditor;
	}
	public Object getInput()
	{
		return fInput;
	}
	/**
	 * Selection changes are ignored entirely while the tree lacks focus. setHighlightRange with
	 * true also moves the cursor. A range the editor rejects clears the highlight instead.
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		if (fOutlineViewer == null || fOutlineViewer.getTree().isFocusControl())
		{
			super.selectionChanged(event);

			ISelection selection = event.getSelection();
			if (selection.isEmpty())
			{
				fEditor.resetHighlightRange();

			} else
			{
				PartitionSegment partSegment =
					(PartitionSegment) ((IStructuredSelection) selection).getFirstElement();
				int start = partSegment.getPosition().getOffset();
				int length = partSegment.getPosition().getLength();
				try
				{
				fEditor.setHighlightRange(start, length, true);
				} catch( IllegalArgumentException e )
				{
					fEditor.resetHighlightRange();
				}
			}
		}
	}
	public void setDocumentProvider(IDocumentProvider newDocumentProvider)
	{
		documentProvider = newDocumentProvider;
	}
	public void setEditor(ITextEditor newEditor)
	{
		fEditor = (SQLScriptEditor) newEditor;
	}
	/**
	 * Assumes createControl has already built the viewer.
	 */
	public void setFocus()
	{
		fOutlineViewer.getControl().setFocus();
	}
	public void setInput(Object newInput)
	{
		fInput = newInput;
		update();
	}
	/**
	 * Redraw is turned off around setInput and expandAll so the tree is not repainted at each
	 * intermediate step.
	 */
	public void update()
	{
		if (fOutlineViewer != null)
		{
			Control control = fOutlineViewer.getControl();
			if (control != null && !control.isDisposed())
			{
				control.setRedraw(false);
				fOutlineViewer.setInput(fInput);
				fOutlineViewer.expandAll();
				control.setRedraw(true);
			}
		}
	}
	/**
	 * The live list owned by the content provider; the update methods insert and remove in it
	 * directly.
	 */
	public List getContent()
	{
		return fContentProvider.getContent();
	}

	public SQLScriptOutlineContentProvider getContentProvider()
	{
		return fContentProvider;
	}
	
	
	/**
	 * One instance is reused so dispose removes the same listener that was added.
	 */
	public IDocumentListener getDocumentListener()
	{
		if (documentListener == null)
			documentListener = new Listener();
		return documentListener;
	}


}
