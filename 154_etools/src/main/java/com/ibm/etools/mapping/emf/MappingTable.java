package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * The table holds two reverse indexes from a reference expression to the map-from statements that
 * use it, one for the source side and one for the target side.
 */
class MappingTable implements IMappingTable {
    private boolean notifyChanges = true;

    private final ArrayList<IPropertyChangeListener> sourceListeners;

    private final Hashtable<MappableReferenceExpression, HashSet<MapFromStatement>> sourceTable = new Hashtable<MappableReferenceExpression, HashSet<MapFromStatement>>();

    private final ArrayList<IPropertyChangeListener> targetListeners;

    private final Hashtable<MappableReferenceExpression, HashSet<MapFromStatement>> targetTable = new Hashtable<MappableReferenceExpression, HashSet<MapFromStatement>>();

    /**
     * Constructor, initializes the listener lists
     */
    public MappingTable() {
        super();
        this.sourceListeners = new ArrayList<IPropertyChangeListener>();
        this.targetListeners = new ArrayList<IPropertyChangeListener>();
    }

    /**
     * @see com.ibm.etools.mapping.emf.IMappingTable#addSourceListener(org
     *      .eclipse.jface.util.IPropertyChangeListener)
     */
    public final void addSourceListener(IPropertyChangeListener listener) {
        if (! sourceListeners.contains(listener)) {
            sourceListeners.add(listener);
        }
    }

    /**
     * <p>
     * <b>NOT CLIENT API</b> Adds the given MapFromStatement's source to the
     * mapping table. Clients must not access this method.
     * </p>
     * 
     * @param statement MapFromStatement to add source mappables for
     */
    void addSourceMappables(MapFromStatement statement) {
        Collection<MappableReferenceExpression> references = new FindMappableReferenceExpressionsVisitor().getReferences(
                statement.getValue(), false);
        for (MappableReferenceExpression ref : references) {
            addToSourceMappingTable(ref, statement);
        }
    }

    /**
     * @see com.ibm.etools.mapping.emf.IMappingTable#addTargetListener(org
     *      .eclipse.jface.util.IPropertyChangeListener)
     */
    public final void addTargetListener(IPropertyChangeListener listener) {
        if (! targetListeners.contains(listener)) {
            targetListeners.add(listener);
        }
    }

    /**
     * <p>
     * <b>NOT CLIENT API</b> Adds the given MapFromStatement's target to the
     * mapping table. Clients must not access this method.
     * </p>
     * 
     * @param stmt the mapFrom statement to add targets for
     */
    void addTargetMappables(MapFromStatement stmt) {
        Expression value = stmt.getValue();
        if (value != null) {
            MappableReferenceExpression mre = constructTargetMRE(stmt, null);
            if (mre != null) {
                addToTargetMappingTable(mre, stmt);
            }
        }
    }

    /**
     * Each key's statement set is created on first use and removed by the remove methods once it
     * is empty, so a key with an empty set is never left behind.
     */
    private void addToSourceMappingTable(MappableReferenceExpression key, MapFromStatement value) {
        HashSet<MapFromStatement> statementList = getTableValuesForKey(sourceTable, key);
        if (statementList == null) {
            statementList = new HashSet<MapFromStatement>();
            sourceTable.put(key, statementList);
        }
        statementList.add(value);
        // Listeners are told of every add, even when the statement was already in the set.
        fireMappingTableAdd(key, sourceListeners, "SOURCE");
    }

    private void addToTargetMappingTable(MappableReferenceExpression key, MapFromStatement value) {
        HashSet<MapFromStatement> statementList = getTableValuesForKey(targetTable, key);
        if (statementList == null) {
            statementList = new HashSet<MapFromStatement>();
            targetTable.put(key, statementList);
        }
        statementList.add(value);
        fireMappingTableAdd(key, targetListeners, "TARGET");
    }

    /**
     * Clears the mapping table
     */
    void clear() {
        this.sourceTable.clear();
        this.targetTable.clear();
    }

    /**
     * Constructs a target mappable reference expression out of the given MapFromStatement
     * 
     * @param stmt MapFromStatement to use to construct the MRE
     * @param parent the parent statement that the given mapFrom statement is embedded in
     * @return MappableReferenceExpression
     */
    private MappableReferenceExpression constructTargetMRE(MapFromStatement stmt, Statement parent) {
        if (stmt == null) {
            return null;
        }
        // A null parent builds the target path from the statement alone, which can differ from the
        // path built with its enclosing block.
        return new ReferenceFactory(stmt, parent).getReferenceExpression();
    }

    private void fireMappingTableAdd(MappableReferenceExpression mre, ArrayList listener, String type) {
        // While notification is off, changes are still recorded but no events are sent.
        if (notifyChanges == false) {
            return;
        }
        // notify listeners
        int size = listener.size();
        if (size > 0) {
            // For an add, the old value is null and the new value is the reference; a remove
            // reverses this, so listeners can tell the two apart.
            PropertyChangeEvent event = new PropertyChangeEvent(this, type, null, mre);
            for (int i = 0; i < size; i++) {
                ((IPropertyChangeListener) listener.get(i)).propertyChange(event);
            }
        }
    }

    private void fireMappingTableRemove(MappableReferenceExpression mre, ArrayList listener, String type) {
        if (notifyChanges == false) {
            return;
        }
        // notify listeners
        int size = listener.size();
        if (size > 0) {
            PropertyChangeEvent event = new PropertyChangeEvent(this, type, mre, null);
            for (int i = 0; i < size; i++) {
                ((IPropertyChangeListener) listener.get(i)).propertyChange(event);
            }
        }
    }

    /**
     * <p>
     * <b>NOT CLIENT API</b> Sets the flag that indicates if changes to the mapping table are
     * notified by firing PropertyChangedEvents. Clients should not access this method.
     * </p>
     */
    public void setNotifyChanges(boolean notify) {
        this.notifyChanges = notify;
    }

    /**
     * The lookup is by path inclusion, not by key equality, so a query can match several keys.
     */
    public HashSet getMapFrom(MappableReferenceExpression mre) {
        if (mre != null) {
            return getTableValuesForMappableReference(sourceTable, mre);
        }
        return null;
    }

    /**
     * @see com.ibm.etools.mapping.emf.IMappingTable#getMapFromMRE(MappableReferenceExpression)
     */
    public Collection getMapFromMRE(MappableReferenceExpression mre) {
        HashSet source = getMapFrom(mre);
        if (source == null) {
            return Collections.EMPTY_SET;
        }
        HashSet result = new HashSet();
        // Each matching statement is turned back into its target reference, so the result holds
        // targets and not statements.
        for (MapFromStatement stmt : (Collection<MapFromStatement>) source) {
            result.add(new ReferenceFactory(stmt).getReferenceExpression());
        }
        return result;
    }

    public HashSet getMapTo(MappableReferenceExpression mre) {
        if (mre != null) {
            return getTableValuesForMappableReference(targetTable, mre);
        }
        return null;
    }

    /**
     * @see com.ibm.etools.mapping.emf.IMappingTable#getMapToMRE(MappableReferenceExpression)
     */
    public Collection getMapToMRE(MappableReferenceExpression mre) {
        HashSet targetSet = getMapTo(mre);
        if (targetSet == null) {
            return Collections.EMPTY_SET;
        }

        HashSet result = new HashSet();
        // Each statement mapped to this target contributes every source reference found in its
        // value.
        for (MapFromStatement stmt : (Collection<MapFromStatement>) targetSet) {
            Expression value = stmt.getValue();
            Collection<MappableReferenceExpression> refs = new FindMappableReferenceExpressionsVisitor().getReferences(value, false);
            result.addAll(refs);
        }
        return result;
    }

    private HashSet<MapFromStatement> getTableValuesForKey(Hashtable hashtable, MappableReferenceExpression key) {
        HashSet<MapFromStatement> result = null;
        Object value = hashtable.get(key);
        if (value != null) {
            result = (HashSet<MapFromStatement>) value;
        }
        return result;
    }

    /**
     * This method searches the given table and returns the table values hashset for the given key MRE. The table values are added into a single hashset
     * containing all the values for the table.
     * 
     * @param hashtable table to search
     * @param newKey MRE key to check
     * @return HashSet of related table values for the new key
     */
    private HashSet getTableValuesForMappableReference(Hashtable hashtable, MappableReferenceExpression newKey) {
        // Sets from all keys that include newKey are merged; an empty result becomes null so that
        // callers have only one "not mapped" case.
        HashSet combinedResult = new HashSet();
        for (final Enumeration e = hashtable.keys(); e.hasMoreElements();) {
            MappableReferenceExpression key = (MappableReferenceExpression) e.nextElement();
            if (includesMappables(key, newKey)) {
                Object value = hashtable.get(key);
                if ((value != null) && (value instanceof HashSet)) {
                    combinedResult.addAll((HashSet) value);
                }
            }
        }
        if (combinedResult.isEmpty()) {
            combinedResult = null;
        }
        return combinedResult;
    }

    /**
     * Checks if keyMRE mappables are all included in eachKeyMRE mappables
     * 
     * @param eachKeyMRE Mappable reference to check against
     * @param keyMRE Mappable reference that want to check that eachKeyMRE is included in
     * @return boolean if eachKeyMRE mappables includes keyMRE
     */
    private boolean includesMappables(MappableReferenceExpression eachKeyMRE, MappableReferenceExpression keyMRE) {
        // get last segment of the key and value
        MapPathSegment mpsEach = eachKeyMRE.getLastSegment();
        MapPathSegment keySegment = keyMRE.getLastSegment();

        // process through and check if value mRE is included when going backwards from each key
        while ((mpsEach != null) && (keySegment != null)) {

            if (includesMappables(mpsEach, keySegment)) {
                mpsEach = mpsEach.getPreviousSegment();
                keySegment = keySegment.getPreviousSegment();
            } else {
                return false;
            }
        }
        // Reaching here means every compared pair matched, including when one path has no segments
        // at all.
        return true;
    }

    /**
     * Checks if keySegment mappables are included in the eachSegment
     * 
     * @param eachSegment
     * @param keySegment
     * @return boolean if keySegment is included in eachKey
     */
    private boolean includesMappables(MapPathSegment eachSegment, MapPathSegment keySegment) {
        EObject eachSegmentMappable = eachSegment.getMappable();
        EObject keyMappable = keySegment.getMappable();
        if (eachSegmentMappable == null) {
            return false;
        } else if (keyMappable == null) {
            return false;
        }

        if (eachSegmentMappable == keyMappable) {

            // check if the path components are equal
            if ((eachSegment.eClass() == MsgPackage.eINSTANCE.getMsgPathComponent())
                    && (keySegment.eClass() == MsgPackage.eINSTANCE.getMsgPathComponent())) {

                EList msgMappablesForEach = ((MsgPathComponent) eachSegment).getMsgMappables();
                EList msgMappablesForKey = ((MsgPathComponent) keySegment).getMsgMappables();
                int msgSize = msgMappablesForEach.size();
                int keySize = msgMappablesForKey.size();

                // With a single key mappable, only the first mappable on each side is compared, by
                // xsi type.
                if (keySize == 1) {
                    if (((MsgMappable) msgMappablesForEach.get(0)).getXsiType() == ((MsgMappable) msgMappablesForKey.get(0))
                            .getXsiType()) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (msgSize < keySize) {
                    return false;
                }

                return includesMappables(msgMappablesForEach, msgMappablesForKey);
            }

            return true;

        } else if ((eachSegment.eClass() == MsgPackage.eINSTANCE.getMsgPathComponent())
                && (keySegment.eClass() == MsgPackage.eINSTANCE.getMsgPathComponent())) {

            EList msgMappablesForEach = ((MsgPathComponent) eachSegment).getMsgMappables();
            EList msgMappablesForKey = ((MsgPathComponent) keySegment).getMsgMappables();
            int msgSize = msgMappablesForEach.size();
            int keySize = msgMappablesForKey.size();

            // When the mappables differ, a single mappable on this side can never include the key.
            if (msgSize == 1) {
                return false;
            } else if (msgSize < keySize) {
                return false;
            }

            return includesMappables(msgMappablesForEach, msgMappablesForKey);
        }

        return false;
    }

    /**
     * Iterate through all the mappables in a path and if the checking Mappables list is completely included in on the list returns true.
     * 
     * @param eachMsgMappables
     * @param keyMsgMappables
     * @return boolean if the keyMsgMappables is completely contained in eachMsgMappables
     */
    private boolean includesMappables(EList eachMsgMappables, EList keyMsgMappables) {
        int msgSize = eachMsgMappables.size();
        int keySize = keyMsgMappables.size();

        // iterate through and check to see if all the mappables of the key are included in each
        for (int i = 0; i < keySize; i++) {
            MsgMappable keyMsgMappable = (MsgMappable) keyMsgMappables.get(i);
            boolean equal = false;
            for (int j = 0; j < msgSize; j++) {
                MsgMappable eachMsgMappable = (MsgMappable) eachMsgMappables.get(j);
                // Components and xsi types are compared by identity, not by equals.
                if (keyMsgMappable.getXsdComponent() == eachMsgMappable.getXsdComponent()) {
                    // check if xsi:types match
                    if (keyMsgMappable.getXsiType() == eachMsgMappable.getXsiType()) {
                        equal = true;
                        break;
                    }
                }
            }
            if (equal == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if the given MappableReferenceExpression is found on the source side of a mapping
     */
    public boolean isSourceMapped(MappableReferenceExpression mre) {
        HashSet maps = getMapFrom(mre);
        if ((maps != null) && (maps.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * @return true if the given MappableReferenceExpression is found on the target side of a mapping
     */
    public boolean isTargetMapped(MappableReferenceExpression mre) {
        HashSet maps = getMapTo(mre);
        if ((maps != null) && (maps.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * The live key set of the table is returned, so it changes as the table changes.
     */
    public Set<MappableReferenceExpression> getAllMappedSources() {
        return sourceTable.keySet();
    }

    public Set<MappableReferenceExpression> getAllMappedTargets() {
        return targetTable.keySet();
    }

    /**
     * @see com.ibm.etools.mapping.emf.IMappingTable#removeSourceListener(org
     *      .eclipse.jface.util.IPropertyChangeListener)
     */
    public void removeSourceListener(IPropertyChangeListener listener) {
        if (listener != null) {
            sourceListeners.remove(listener);
        }
    }

    /**
     * <p>
     * <b>NOT CLIENT API</b> removes the given Expression's source from the mapping
     * table. Clients must not access this method.
     * </p>
     * 
     * @param expr Expression to remove mappables for
     * @param stmt MapFromStatement containing the given Expression
     */
    void removeSourceMappables(Expression expr, MapFromStatement stmt) {
        Collection<MappableReferenceExpression> references = new FindMappableReferenceExpressionsVisitor().getReferences(expr, false);
        for (MappableReferenceExpression ref : references) {
            removeSourceMappables(ref, stmt);
        }
    }

    private void removeSourceMappables(MappableReferenceExpression mre, MapFromStatement stmt) {
        // get list of maps for removal
        HashSet maps = getTableValuesForKey(sourceTable, mre);
        if (maps != null) {
            // found list of maps
            // remove the given statement from the list
            maps.remove(stmt);
            // if list is empty - remove key for the removed value
            if (maps.size() == 0) {
                sourceTable.remove(mre);
            }
            // An event is fired even when other statements still use the key.
            fireMappingTableRemove(mre, sourceListeners, "SOURCE");
        }
    }

    /**
     * @see com.ibm.etools.mapping.emf.IMappingTable#removeTargetListener(org
     *      .eclipse.jface.util.IPropertyChangeListener)
     */
    public void removeTargetListener(IPropertyChangeListener listener) {
        if (listener != null) {
            targetListeners.remove(listener);
        }
    }

    /**
     * Removes the given MapFromStatement from the mapping table
     * 
     * @param stmt MapFromStatement that has been removed
     */
    void removeTargetMappables(MapFromStatement stmt) {
        MappableReferenceExpression mre = constructTargetMRE(stmt, null);
        if (mre != null) {
            removeTargetMappables(mre, stmt);
        }
    }

    private void removeTargetMappables(MappableReferenceExpression mre, MapFromStatement stmt) {
        // get list of maps for removal
        HashSet maps = getTableValuesForKey(targetTable, mre);

        if (maps != null) {
            // found list of maps
            // remove the given statement from the list
            maps.remove(stmt);
            // if list is empty - remove key for the removed value
            if (maps.size() == 0) {
                targetTable.remove(mre);
            }
            fireMappingTableRemove(mre, targetListeners, "TARGET");
        }
    }

    /**
     * <p>
     * <b>NOT CLIENT API</b> removes the given MapFromStatement's containing blockStmt's target from the mapping
     * table. Clients must not access this method.
     * </p>
     * 
     * @param blockStmt the statement containing the given MapFromStatement
     * @param stmt MapFromStatement to remove containing parents for
     */
    void removeTargetMappables(Statement blockStmt, MapFromStatement stmt) {
        // Passing the block builds the reference the same way it was built when this statement sat
        // inside that block.
        MappableReferenceExpression mre = constructTargetMRE(stmt, blockStmt);
        if (mre != null) {
            removeTargetMappables(mre, stmt);
        }

    }

}
