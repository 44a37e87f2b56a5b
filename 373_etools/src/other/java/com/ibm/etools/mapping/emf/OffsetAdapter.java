package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Responsible for notifying listeners that a range of a list has had its values changed.
 * Statements are numbered in tree order; when statements are added or removed,
 * listeners are told which range was added or removed and which range was renumbered.
 * 
 * add stmt z
 * <pre>
 *        +--------+-+-------------------+
 *        +------+----------------+------+
 *        | 0    | 1 | 2 | 3 | 4 | z | 5 |
 *        +------+---+---+---+---+---+---+
 *  
 *        ^------ notify range ----------^        
 * </pre> 
 */
public final class OffsetAdapter extends AdapterImpl implements IOffsetNotifier
{
    private final EditDomain fEditDomain;
    /**
     * Every attached statement in tree order. A statement's start offset is always its index in
     * this list, which is what removal relies on to find the range to cut.
     */
    private final ImprovedArayList fStatements;
    private final List fListeners;
    private List affectedStatements;
    /**
     * Start offset given to removed statements. It is the same value as the first list index.
     */
    private static int UNINITIALIZED = 0;
    
    public OffsetAdapter(EditDomain editDomain)
    {
        fEditDomain = editDomain;
        fStatements = new ImprovedArayList(300);
        fListeners =new ArrayList(3);
    }
    
    /**
    * Attaches all the statements contained within the specified map operation.
    * This operation should be called exactly once per editing domain.
    */
    public void attachMapOperation(MapOperation mapOperation)
    {
        // affectedStatements exists only while a change is being handled and is null between
        // calls.
        affectedStatements = new ArrayList();
        // With location 0, the whole tree is inserted at the front of the list.
        processAddition(mapOperation);
        handleAddition(0);
        affectedStatements = null;
    }
        

    private void processAddition(Object o)
    {
        if (!(o instanceof Statement)) return;
        affectedStatements.add(o);
        if (o instanceof BlockOpenStatement)
        {
            BlockOpenStatement bos = (BlockOpenStatement) o;
            EList eAdapters = bos.eAdapters();
            // Block statements get this adapter as they are attached. The contains check means a
            // block that is already attached is not walked again.
            if (!eAdapters.contains(this))
            {
                eAdapters.add(this);
                Iterator it = bos.getBlockContents().iterator();
                while (it.hasNext())
                    processAddition(it.next());
            }
        }
    }
    private void processRemoval(Object o)
    {
        if (!(o instanceof Statement)) return;
        affectedStatements.add(o);
        if (o instanceof BlockOpenStatement)
        {
            BlockOpenStatement bos = (BlockOpenStatement) o;
            // Children are walked only when the adapter was really attached, which stops a second
            // removal pass over the same block.
            if (bos.eAdapters().remove(this)) 
            {
                Iterator it = bos.getBlockContents().iterator();
                while (it.hasNext())
                    processRemoval(it.next());
            }
        }   
    }
    
    private int getLastIDinTree(Statement s)
    {
        if (s instanceof BlockOpenStatement)
        {
            BlockOpenStatement bos = (BlockOpenStatement) s;
            int numChildren = bos.getBlockContents().size();
            // The last ID in a subtree is its deepest last descendant. An empty block's last ID is
            // its own.
            if (numChildren == 0)
                return bos.getStartOffset();
            else
                return getLastIDinTree((Statement)bos.getBlockContents().get(numChildren - 1));
        }
        return s.getStartOffset();
    }
    
    /**
     * Compute the insertion ID for statements added to a block open statement.
     * @param bos the block receiving the statements
     * @param insertionIndex the index of the first added statement within the block
     * @param numAddedStatements the number of statements added to the block
     * @return the ID the first added statement gets
     */
    private final int computeInsertionID(BlockOpenStatement bos,int insertionIndex, int numAddedStatements)
    {
        // Runs after the new statements are already in the block, so the right sibling is at
        // insertionIndex + numAddedStatements. Its old offset is where the new range goes, e.g.
        // block at 4 with children at 5, 6 and one added at index 1 gives 6.
        if (insertionIndex == 0) 
            return bos.getStartOffset() + 1;
        
        else
        {
            int rightSibling = insertionIndex + numAddedStatements;
            if (rightSibling < bos.getBlockContents().size()) // only compute offset after a sibling
               return ((Statement )bos.getBlockContents().get(rightSibling)).getStartOffset();
            else
                return getLastIDinTree((Statement) bos.getBlockContents().get(insertionIndex-1)) +1;  
        }
    }
    
    
    /**
     * Inserts the affected statements at the given location, renumbers
     * the statements and notifies the listeners.
     * @param location the ID of the first inserted statement
     */
    private void handleAddition(int location)
    {
        // affectedStatements holds the whole added subtree in tree order, so it fills one
        // contiguous range.
        int numAddedStatements = affectedStatements.size();
        if (numAddedStatements==0) return;
        
        // Inserting first shifts the later statements, so their new offsets equal their new
        // indexes.
        fStatements.addAll(location, affectedStatements);
        
        // renumber the statements after the inserted range
        if ((location + numAddedStatements) < fStatements.size())
        {
            int shiftingStart = location + numAddedStatements;
            int shiftingEnd = fStatements.size()-1;
            for (int i=shiftingStart;i<=shiftingEnd;i++)
                ((Statement) fStatements.get(i)).setStartOffset(i);
            // startID is the insertion location and endID is the last index the shifted statements
            // had before the insert.
            OffsetEvent event = new OffsetEvent(OffsetEvent.RANGE_RENUMBERED,
                                                location,
                                                shiftingEnd-numAddedStatements,
                                                numAddedStatements);
            fireOffsetEvent(event);
        }
        int affectedStart = location;
        int affectedEnd = location + numAddedStatements -1;
        for (int i=affectedStart;i<=affectedEnd;i++)
            ((Statement) fStatements.get(i)).setStartOffset(i);
               
        OffsetEvent affectedRangeEvent = new OffsetEvent(OffsetEvent.RANGE_ADDED,location,location + numAddedStatements-1);
        fireOffsetEvent(affectedRangeEvent);
       
     
    }

  

    /**
     * Assumes the removed subtree filled one contiguous range starting at the first removed
     * statement's offset, so it must run before any renumbering.
     */
    private void handleRemoval()
    {
        int numAffectedStatements = affectedStatements.size();
        if (numAffectedStatements == 0)
            return;
       
        Statement firstAffectedStatement = (Statement) affectedStatements.get(0); 
        int startID = firstAffectedStatement.getStartOffset();
        
        // Clears offsets before the cut so removed statements no longer hold live IDs.
        for (int i=0;i<numAffectedStatements;i++)
            ((Statement) affectedStatements.get(i)).setStartOffset(UNINITIALIZED);
        
        // remove the affected statements
        fStatements.removeRange(startID,startID + numAffectedStatements );
            
        // notify the listeners that a range of items have been removed
        OffsetEvent affectedRangeEvent = new OffsetEvent(OffsetEvent.RANGE_REMOVED,startID,startID + numAffectedStatements -1);
        fireOffsetEvent(affectedRangeEvent);                   
        
        // are there any items after the removal?
        if (startID < fStatements.size())
        {
            int shiftingStart = startID;
            int shiftingEnd = fStatements.size() -1;
            // shift any indices after the removal index
            for (int i=shiftingStart;i<fStatements.size();i++)
                ((Statement) fStatements.get(i)).setStartOffset(i);
            // This event carries the old IDs of the shifted statements, while the addition event
            // carries a start location; listeners get different conventions for the two.
            int shiftingStartID = startID + numAffectedStatements;
            int shiftingEndID = shiftingEnd + numAffectedStatements;
            int offsetChange =- numAffectedStatements;
            OffsetEvent affectedOffsetEvent = new OffsetEvent(OffsetEvent.RANGE_RENUMBERED,shiftingStartID,shiftingEndID,offsetChange);
            fireOffsetEvent(affectedOffsetEvent);   
        }
    }
    
    // Map Op Adapter
    public void notifyChanged(Notification notification)
    {
        
        // Every EMF notification comes here, so anything other than block contents is ignored.
        EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
        
       
        // only allow changes to block contents to affect me
        if (feature != GplangPackage.eINSTANCE.getBlockOpenStatement_BlockContents())
            return;
        
        BlockOpenStatement bos = (BlockOpenStatement) notification.getNotifier();
        // For ADD, the position is the new statement's index in the block, which
        // computeInsertionID needs.
        int changePosition = notification.getPosition();
        switch (notification.getEventType())
        {
            case Notification.ADD:
                affectedStatements = new ArrayList();
                processAddition(notification.getNewValue());
                handleAddition(computeInsertionID(bos,changePosition,1));
                break;
            case Notification.ADD_MANY:
                affectedStatements = new ArrayList();
                List l = (List) notification.getNewValue();
                Iterator it = l.iterator();
                while (it.hasNext())
                    processAddition(it.next());
                handleAddition(computeInsertionID(bos,changePosition,l.size()));
                break;
            case Notification.REMOVE:
                affectedStatements = new ArrayList();
                processRemoval(notification.getOldValue());
                handleRemoval();
                break;
            case Notification.REMOVE_MANY:
                affectedStatements = new ArrayList();
                List l2 = (List) notification.getOldValue();
                it = l2.iterator();
                while (it.hasNext())
                    processRemoval(it.next());
                handleRemoval();
                break;
            default:
                return;
        }           
        // Not reached for other event types, which return early.
        affectedStatements = null;    
    } 
    
    /*
     * Offset Listeners
     */
    
    public void addOffsetListener(IOffsetListener listener)
    {
        if (listener == null)
            return;
        if (fListeners.contains(listener))
            return;          
        fListeners.add(listener);
    }
    public void removeOffsetListener(IOffsetListener listener)
    {
        if (listener == null)
            return;
        fListeners.remove(listener); 
    }
    private void fireOffsetEvent(OffsetEvent event)
    {
        // Listeners are called in the order they were registered. One that unregisters during the
        // call can make the loop skip the next listener.
        for(int i=0;i<fListeners.size();i++)
        {
           IOffsetListener listener = (IOffsetListener) fListeners.get(i);
           listener.statementRangeModified(event);
        }
    }
}
