package com.ibm.etools.sqlscripteditor.outliner;

import com.ibm.etools.sqlscripteditor.SQLScriptEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IPositionUpdater;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This is the content provider for the SQLScriptContentOutlinePage.
 */
public class SQLScriptOutlineContentProvider implements ITreeContentProvider {

   public static final String copyright = "(c) Copyright Example Vendor 2001, 2002."; //$NON-NLS-1$
   // Instance of outlinePage uses this content provider
   private SQLScriptContentOutlinePage fOutlinePage = null;
   // Content to be displayed
   private List fContent = null;
   public static final String PARTITION_SEGMENTS = "__partition__segments__"; //$NON-NLS-1$

   private IPositionUpdater fPositionUpdater = null;
   private int fVendorType = -1;

   public class SQLPositionUpdater implements IPositionUpdater {
      private String fCategory;
      protected Position fPosition;
      protected Position fOriginalPosition = new Position(0, 0);
      protected int fOffset;
      protected int fLength;
      protected int fReplaceLength;
      protected IDocument fDocument;

      /**
       * Creates the position updater for the given category.
       * 
       * @param category the position category this position update is responsible for
       */
      public SQLPositionUpdater(String category) {
         super();
         fCategory = category;
      }

      /**
       * Adapts a position to an insert, this means the position is enlarged
       * or shifted behind the insertion.
       */
      protected void adaptToInsert() {

         int myStart = fPosition.offset;
         // myEnd is the last covered character. Offset 10 with length 5 gives 14. A zero-length
         // position gives 9, which max lifts back to 10, so it is treated as covering its own
         // offset.
         int myEnd = fPosition.offset + fPosition.length - 1;
         myEnd = Math.max(myStart, myEnd);

         int yoursStart = fOffset;
         int yoursEnd = fOffset + fReplaceLength - 1;
         yoursEnd = Math.max(yoursStart, yoursEnd);

         if (myEnd < yoursStart)
            return;

         // A non-zero fLength means text was cut just before this insert. The pre-cut offset then
         // decides whether the position grows or moves behind the pasted text.
         if (fLength > 0) // Replace
         {
            if (myStart <= yoursStart) {
               if (fOriginalPosition.offset <= yoursStart)
                  fPosition.length += fReplaceLength;
               else
                  fPosition.offset += fReplaceLength;
            } else
               fPosition.offset += fReplaceLength;
         } else // Insert
         {
            // A pure insert at the position's first character shifts it instead of enlarging it.
            // For example, take offset 10 and length 5. Inserting 3 characters at 10 gives offset
            // 13, length 5. Inserting them at 12 gives length 8.
            if (myStart < yoursStart)
               fPosition.length += fReplaceLength;
            else
               fPosition.offset += fReplaceLength;
         }

      }

      /**
       * Adapts a position to a removal, this means the position is shrinked
       * or shifted behind deletion.
       */
      protected void adaptToRemove() {

         int myStart = fPosition.offset;
         int myEnd = fPosition.offset + fPosition.length - 1;
         myEnd = Math.max(myStart, myEnd);

         int yoursStart = fOffset;
         int yoursEnd = fOffset + fLength - 1;
         yoursEnd = Math.max(yoursStart, yoursEnd);

         if (myEnd < yoursStart)
            return;

         // A removal that starts at or inside the position only shortens it. If the removal runs
         // past the end, only the overlap is subtracted. For example, a position covering 10..14
         // with 12..19 removed keeps 5 - (14 - 12 + 1) = 2 characters.
         if (myStart <= yoursStart) {
            if (yoursEnd <= myEnd)
               fPosition.length -= fLength;
            else
               fPosition.length -= (myEnd - yoursStart + 1);
         } else if (yoursStart < myStart) {
            // A removal entirely before the position shifts it back by the full removed length.
            // One that overlaps the start moves the offset to the removal start and cuts the
            // overlap.
            if (yoursEnd < myStart)
               fPosition.offset -= fLength;
            else {
               fPosition.offset -= (myStart - yoursStart);
               fPosition.length -= (yoursEnd - myStart + 1);
            }
         }

         // Sanity check
         if (fPosition.offset < 0)
            fPosition.offset = 0;
         if (fPosition.length < 0)
            fPosition.length = 0;
      }

      /**
       * Adapts a position to a replacement. If the position is the result of the replacement, it
       * is excluded from the replaced range. 
       */
      protected void adaptToReplace() {
         // An exact match with a non-empty position is resized in place, keeping its offset,
         // instead of being cut to zero and then shifted. For example, a position at 20 with
         // length 6, replaced by 9 characters, becomes offset 20, length 9.
         if ((fPosition.offset == fOffset) && (fPosition.length == fLength) && (fPosition.length > 0)) {
            // The position is the result of the replacement, e.g.,
            // input is complete partition and whitespace changes
            fPosition.length = fPosition.length + fReplaceLength - fLength;
            if (fPosition.length < 0) {
               fPosition.offset += fPosition.length;
               fPosition.length = 0;
            }
         } else {
            // The removal must run before the insert. adaptToInsert checks fOriginalPosition to
            // learn where the position began before the cut.
            if (fLength > 0) // Cut, then replace
               adaptToRemove();

            if (fReplaceLength > 0) // paste after cut
               adaptToInsert();

         }
      }

      /**
       * Returns the category this position updater is responsible for.
       */
      protected String getCategory() {
         return fCategory;
      }

      protected Position[] getPositions() {
         // Every element of the content list must be a PartitionSegment; any other type makes
         // toArray throw ArrayStoreException.
         PartitionSegment[] ps = (PartitionSegment[]) getContent().toArray(new PartitionSegment[getContent().size()]);
         Position[] pp = new Position[ps.length];
         for (int i = 0; i < ps.length; i++) {
            Position p = ps[i].getPosition();
            pp[i] = p;
         }
         return pp;
      }

      /**
       * Checks whether the given position has not been deleted by the replace operation.
       * If this position lies strictly inside the replaced range it is deleted
       * and removed from the document.
       * If it has been deleted it will not be updated.
       *
       */
      protected boolean notDeleted() {
         // Only positions strictly inside the replaced range are deleted; those touching either
         // end are adapted instead. For a replace at 10 of length 20, offset 12 with length 5 is
         // deleted, but offset 10 with length 5 is kept.
         if ((fOffset < fPosition.offset) && (fPosition.offset + fPosition.length < fOffset + fLength)) {
            // The position is marked deleted and dropped from the document category, but its
            // segment stays in the content list.
            fPosition.delete();
            try {
               fDocument.removePosition(fCategory, fPosition);
            } catch (BadPositionCategoryException e) {
            }
            return false;
         }
         return true;
      }

      /**
       * Updates the position that are stored in the given event's document. Implements
       * <code>IPositionUpdater</code>.
       * 
       * @see org.eclipse.jface.text.IPositionUpdater#update(org.eclipse.jface.text.DocumentEvent)
       */
      public void update(DocumentEvent event) {
         try {
            Position[] category = getPositions();

            fOffset = event.getOffset();
            fLength = event.getLength();
            // A deletion carries null text and counts as zero inserted characters.
            fReplaceLength = (event.getText() == null ? 0 : event.getText().length());
            fDocument = event.getDocument();

            for (int i = 0; i < category.length; i++) {
               fPosition = category[i];
               // Keep the pre-edit bounds, because adaptToRemove changes fPosition before
               // adaptToInsert reads them.
               fOriginalPosition.offset = fPosition.offset;
               fOriginalPosition.length = fPosition.length;
               if (notDeleted()) {
                  adaptToReplace();
               }
            }
         } catch (Exception x) {
            // Any failure stops the remaining positions for this event. The exception is printed,
            // not passed on to the document.
            x.printStackTrace();
         }
      }
   }

   // Constructor
   public SQLScriptOutlineContentProvider(SQLScriptContentOutlinePage outlinePage) {
      super();
      fOutlinePage = outlinePage;
      fContent = new ArrayList(30);
      // The updater is only created here; getPositionUpdater hands it out to be added to a
      // document.
      fPositionUpdater = new SQLPositionUpdater(PARTITION_SEGMENTS);
   }

   /**
    * Clean up code goes here
    */
   public void dispose() {
      ; // Nothing to do at the moment
   }

   /**
    * Returns the children of the element
    */
   public Object[] getChildren(Object parentElement) {
      // Only the viewer input has children; every segment is a leaf.
      if (parentElement == fOutlinePage.getInput()) {
         return fContent.toArray();
      }

      return new Object[0];
   }

   /**
    * The elements in the list of SQL partitions
    */
   public Object[] getElements(Object inputElement) {
      return fContent.toArray();
   }

   /**
    * There are no parents to return in this model, everything is flat.
    */
   public Object getParent(Object element) {
      return null;
   }

   /**
    * Everything either is an empty array or has children.
    */
   public boolean hasChildren(Object element) {
      if (element == fOutlinePage.getInput()) {
         return true;
      }

      return false;
   }

   /**
    * This is a whole content change, due to an open file.
    * So delete old positions, and add new ones.
    */
   public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      // Setting the same input again does nothing, so positions and the listener are not
      // registered twice.
      if ((newInput != null) && (newInput != oldInput)) {

         // Remove position category
         if (oldInput != null) {
            IDocument document = fOutlinePage.getDocumentProvider().getDocument(oldInput);
            if (document != null) {
               try {
                  document.removePositionCategory(PARTITION_SEGMENTS);
               } catch (BadPositionCategoryException e) {
               }
               document.removeDocumentListener(fOutlinePage.getDocumentListener());
            }
         }

         // Add model listener
         IDocument document = fOutlinePage.getDocumentProvider().getDocument(newInput);
         if (document != null) {
            // The category is added before parse, which adds every position under it.
            document.addPositionCategory(PARTITION_SEGMENTS);

            document.addDocumentListener(fOutlinePage.getDocumentListener());

            // This is an open file, so clean out the old content
            fContent.clear();

            // The content was cleared just above, so parse appends to an empty list.
            parse(document);
         }
      }

      // Get rid of content if the editor has gone away!
      if (newInput == null) {
         // A null input empties the outline; the old document keeps its category and listener.
         fContent.clear();
      }
   }

   /**
    * Walks the partitions from offset 0 to the end and appends one segment and one position for
    * each partition of interest. The PARTITION_SEGMENTS category must already exist on the
    * document.
    */
   public void parse(IDocument document) {
      /*
       * Calling get partition without knowing exactly how long the
       * document is can cause unreliable results.
       */
      int offset = 0;

      while (offset < document.getLength()) {
         try {
            ITypedRegion region = document.getPartition(offset);
            Position p = null;

            String partitionId = region.getType();

            // The default content type holds text that no statement rule matched. Only non-blank
            // text of this type becomes an invalid segment.
            if (partitionId == "__dftl_partition_content_type") { //$NON-NLS-1$
               /*
                * An Invalid SQL is anything labelled __dftl_partition_content_type.
                * Invalid is clearly marked in tree.
                * Full message displayed on property tool tips.
                */ 
               String docSegment = document.get(region.getOffset(), region.getLength());
               String statement = docSegment.trim();

               if (statement.length() > 0) {
                  // We have found a statement
               
                  int relativeOffset = 0;
                  // This finds where the trimmed text starts, so the position skips leading
                  // whitespace. For "  x y " at offset 40, the match is at i = 2, giving a
                  // position at 42 with length 3.
                  for (int i = 0; i < docSegment.length() - statement.length() + 1; i++) {
                     if (docSegment.regionMatches(i, statement, 0, statement.length())) {
                        relativeOffset = i;
                        break;
                     }
                  }

                  PartitionSegment partSegment = new PartitionSegment();
                  p = new Position(region.getOffset() + relativeOffset, statement.length());

                  partSegment.setValid(false);
                  partSegment.setType("__dftl_partition_content_type"); //$NON-NLS-1$
                  partSegment.setPartitionLabel(SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INVALID_STATEMENT")); //$NON-NLS-1$
                  
                  // The message shows at most the first 175 characters of the statement.
                  if (statement.length() > 175)
                  	 statement = statement.substring(0,175);
                  statement.replace('n',' ');
                  
                  partSegment.setMessage(SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INVALID_STATEMENT") + " " + statement); //$NON-NLS-1$ //$NON-NLS-2$

                  partSegment.setPosition(p);
                  fContent.add(partSegment);

                  document.addPosition(PARTITION_SEGMENTS, p);
               }
            }

            else if (partitionId == "__sql__unknownsql__statement__") { //$NON-NLS-1$
               /*
                * A Valid SQL is anything labelled __sql__unknownsql__statement__.
                * These are SQLSsntax that isn't recognized or supported
                * Full message displayed on property tool tips.
                */ 
               p = new Position(region.getOffset(), region.getLength());
               PartitionSegment partSegment = new PartitionSegment();
               String docSegment = document.get(region.getOffset(), region.getLength());
               partSegment.setValid(true);
               partSegment.setType("__sql__unknownsql__statement__"); //$NON-NLS-1$
               String label = SQLScriptContentOutlinePage.getRenderStringFromDoc(docSegment.trim());
               partSegment.setPartitionLabel(label + " ..."); //$NON-NLS-1$
               partSegment.setMessage(SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INVALID_STATEMENT") + label + " ..."); //$NON-NLS-1$ //$NON-NLS-2$
               partSegment.setPosition(p);
               fContent.add(partSegment);
               document.addPosition(PARTITION_SEGMENTS, p);

            }  else if (partitionId == "__sql_comment__") { //$NON-NLS-1$
               // not interested
              
            } else {
            	
               // partitionId != "__dftl_partition_content_type"
               p = new Position(region.getOffset(), region.getLength());
               String docSegment = document.get(region.getOffset(), region.getLength());
               // Known statement types are parsed by SegmentFactory using the current vendor type.
               PartitionSegment partSegment = SegmentFactory.createSegment(docSegment, p, region.getType(), fVendorType);
               fContent.add(partSegment);
               document.addPosition(PARTITION_SEGMENTS, p);
            }
           
            offset += region.getLength();
            
         } catch (BadPositionCategoryException e) {
            ;
         } catch (BadLocationException e) {
            ;
         }
      }
      try {
         // This confirms the category still exists after parsing; a missing category is printed,
         // not thrown.
         document.getPositions(PARTITION_SEGMENTS);
      } catch (BadPositionCategoryException e) {
         /*
          * No editing operation should do this.
          */
          e.printStackTrace(); 
      }
   }

   /**
    * Returns the current list of partition segments.
    */
   public List getContent() {
      return fContent;
   }

   /**
    * Clear out the content on the file.
    */
   public void clearContent() {
      fContent.clear();
   }

   /**
    * Set the vendor for all elements of this content list.
    * @param vendorType the vendor type
    */
   public void setVendorType(int vendorType) {
      fVendorType = vendorType;
   }

   /**
    * Get the vendor for all elements of this content list.
    */
   public int getVendorType() {
      return fVendorType;
   }

   public IPositionUpdater getPositionUpdater() {
      return fPositionUpdater;
   }
}
