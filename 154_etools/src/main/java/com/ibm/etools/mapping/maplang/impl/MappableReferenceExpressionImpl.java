/*
 * Models a reference expression that is the head of a chain of path segments: the head is the
 * first segment, nextSegment holds the following segment, and each segment keeps a previousSegment
 * back link. Path building, getMappables, getLastSegment and getSegmentCount walk the chain
 * forward from the head. equals walks it backward from the last segment. hashCode caches the hash
 * of the escaped path from getHashString. getMappable resolves a "$name" head through an enclosing
 * for expression, otherwise it returns the map root. Feature IDs 12, 13 and 14 stand for next
 * segment, previous segment and map root in every reflective method.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.impl.ExpressionImpl;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDWildcard;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Mappable Reference Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.MappableReferenceExpressionImpl#getNextSegment <em>Next Segment</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.MappableReferenceExpressionImpl#getPreviousSegment <em>Previous Segment</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.MappableReferenceExpressionImpl#getMapRoot <em>Map Root</em>}</li>
 * </ul>
 * </p>
 */
public class MappableReferenceExpressionImpl extends ExpressionImpl implements MappableReferenceExpression {
	/**
	 * The cached value of the '{@link #getNextSegment() <em>Next Segment</em>}' containment reference.
	 * @see #getNextSegment()
	 */
	protected MapPathSegment nextSegment;

	/**
	 * The cached value of the '{@link #getPreviousSegment() <em>Previous Segment</em>}' reference.
	 * @see #getPreviousSegment()
	 */
	protected MapPathSegment previousSegment;

	/**
	 * The cached value of the '{@link #getMapRoot() <em>Map Root</em>}' reference.
	 * @see #getMapRoot()
	 */
	protected MapRoot mapRoot;

	/**
	 * Protected; instances come from MaplangFactory, as duplicate shows.
	 */
	protected MappableReferenceExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.MAPPABLE_REFERENCE_EXPRESSION;
	}

	public MapPathSegment getNextSegment() {
		return nextSegment;
	}

	/**
	 * Sets the field without touching the inverse side and adds a SET notification for feature 12
	 * to the chain, starting a new chain when msgs is null; the caller must dispatch it.
	 */
	public NotificationChain basicSetNextSegment(MapPathSegment newNextSegment, NotificationChain msgs) {
		MapPathSegment oldNextSegment = nextSegment;
		nextSegment = newNextSegment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldNextSegment, newNextSegment);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setNextSegment(MapPathSegment newNextSegment) {
		// On a real change the old segment is detached and the new one attached through the
		// inverse calls before the field is written, and all notifications go out in one dispatch;
		// setting the same value still sends a SET with equal old and new values.
		if (newNextSegment != nextSegment) {
			NotificationChain msgs = null;
			if (nextSegment != null)
				msgs = ((InternalEObject)nextSegment).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newNextSegment != null)
				msgs = ((InternalEObject)newNextSegment).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			msgs = basicSetNextSegment(newNextSegment, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newNextSegment, newNextSegment));
	}

	public MapPathSegment getPreviousSegment() {
		return previousSegment;
	}

	/**
	 * A plain reference: setting it does not change the other segment's next link, so duplicate
	 * sets both directions explicitly.
	 */
	public void setPreviousSegment(MapPathSegment newPreviousSegment) {
		MapPathSegment oldPreviousSegment = previousSegment;
		previousSegment = newPreviousSegment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldPreviousSegment, previousSegment));
	}

	public MapRoot getMapRoot() {
		return mapRoot;
	}

	/**
	 * The mappable of a reference's first segment is its map root; anything else leaves the
	 * map root unchanged.
	 */
	public void setMappable(EObject mappable) {
		// Null or any non-MapRoot value is ignored.
		if (mappable instanceof MapRoot)
			setMapRoot((MapRoot) mappable);
	}

	public void setMapRoot(MapRoot newMapRoot) {
		MapRoot oldMapRoot = mapRoot;
		mapRoot = newMapRoot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldMapRoot, mapRoot));
	}

	public String getEntityName() {
		throw new UnsupportedOperationException();
	}

	public String getPath() {
		return internalGetPath( false );
	}

	/**
	 * Constructs the path to this node. When <code>escapeNames</code> is set,
	 * the following segments contribute their hash strings instead of their paths.
	 */
	private String internalGetPath( boolean escapeNames ) {
		// Example: name "a" and a next segment whose path is "b/c" with separator '/' give
		// "a/b/c"; the separator comes from the next segment. A null name yields an empty string
		// even when segments follow, and a null child path adds no separator.
		StringBuffer path = new StringBuffer();
		if ( getName() != null ) {
			path.append( getName() );
			if ( getNextSegment() != null ) {
				String child = null;
				if ( escapeNames ) {
					child = getNextSegment().getHashString();
				} else {
					child = getNextSegment().getPath();
				}
				if ( child != null ) {
					path.append( getNextSegment().getSeparator() );
					path.append( child );
				}
			}
		}
		return path.toString();
	}

	public char getSeparator() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Collects each segment's mappable from this head to the end, nulls included, and hands back
	 * an unmodifiable list of that size.
	 */
	public EList getMappables() {
		EList mappables = new BasicEList();
		MapPathSegment segment = this;
		while ( segment != null ) {
			mappables.add( segment.getMappable() );
			segment = segment.getNextSegment();
		}
		return new BasicEList.UnmodifiableEList(mappables.size(), mappables.toArray());
	}

	/**
	 * Returns this head itself when no segment follows.
	 */
	public MapPathSegment getLastSegment() {
		MapPathSegment lastSegment = this;
		while ( lastSegment.getNextSegment() != null ) {
			lastSegment = lastSegment.getNextSegment();
		}

		return lastSegment;
	}

	/**
	 * Counts only the following segments, not the head: a head with two following segments returns
	 * 2.
	 */
	public int getSegmentCount() {
		int count = 0;
		MapPathSegment child = this;
		while( child.getNextSegment() != null ) {
			child = child.getNextSegment();
			++count;
		}

		return count;
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// Feature IDs 12 and 13 here are IDs 0 and 1 of MapPathSegment;
		// eDerivedStructuralFeatureID is the reverse mapping.
		if (baseClass == MapPathSegment.class) {
			switch (derivedFeatureID) {
				case 12: return 0;
				case 13: return 1;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MapPathSegment.class) {
			switch (baseFeatureID) {
				case 0: return 12;
				case 1: return 13;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * A visitor that is not an IMapExpressionVisitor is silently ignored.
	 */
	public void accept(IGpExpressionVisitor visitor) {
		if( visitor instanceof IMapExpressionVisitor ) {
			((IMapExpressionVisitor)visitor).visit(this);
		}
	}

	/**
	 * Zero marks "not yet computed"; a hash string whose hashCode is 0 is stored as -1 so it is
	 * not recomputed on every call.
	 */
	private int hash = 0;

	public int hashCode() {
		if ( hash == 0 ) {
			hash = getHashString().hashCode();
			if ( hash == 0 ) {
				hash = -1;
			}
		}
		return hash;
	}

	public boolean equals( Object expression ) {
		if( expression == null ) {
			return false;
		}
		if ( expression instanceof MappableReferenceExpression ) {			
			MappableReferenceExpression ref = (MappableReferenceExpression)expression;
			// Compares last segment with last segment, then steps back through previous links; the
			// loop ends when either side has no previous segment, so at most as many pairs as the
			// shorter chain holds are checked.
			MapPathSegment segment = this.getLastSegment();
			MapPathSegment refSegment = ref.getLastSegment();
			while ( segment != null && refSegment != null ) {
				if ( isEqual( segment, refSegment ) == false ) {
					return false;
				}
				segment = segment.getPreviousSegment();
				refSegment = refSegment.getPreviousSegment();
			}
			return true;
		}
		return false;
	}

	private boolean isEqual( MapPathSegment segment1, MapPathSegment segment2 ) {
		// Mappables are compared by identity, and a null mappable never matches, not even another
		// null.
		if (segment1.getMappable() == null || segment1.getMappable() != segment2.getMappable() ) {  // check EObjects
			return false;
		}

		// Message mappables are checked only when both segments' eClass is exactly
		// MsgPathComponent; otherwise the same mappable is enough.
		if (   segment1.eClass() != MsgPackage.eINSTANCE.getMsgPathComponent() 
			|| segment2.eClass() != MsgPackage.eINSTANCE.getMsgPathComponent() ) {

			return true;
		}

		// check MsgMappables
		EList mappables1 = ((MsgPathComponent)segment1).getMsgMappables();
		EList mappables2 = ((MsgPathComponent)segment2).getMsgMappables();
		int count1 = 0;
		int count2 = 0;
		if ( mappables1 != null ) {
			count1 = mappables1.size();
		}
		if ( mappables2 != null ) {
			count2 = mappables2.size();
		}
		
		// A null list counts as size zero, so null and empty lists match in size here.
		if ( count1 != count2 ) {
			return false;
		}
		
		// With one mappable each, a wildcard pair differs only when both entity names are non-null
		// and unequal; otherwise the single xsi types must be the same object.
		if ( count1 == 1 ) {
			if( segment1.getMappable() instanceof XSDWildcard ) {
				String etype1 = segment1.getEntityName();
				String etype2 = segment2.getEntityName();
				if( etype1 != null && etype2 != null && !etype1.equals(etype2) ) {
					return false;
				}
			}
			else if ( ((MsgMappable)mappables1.get(0)).getXsiType() != ((MsgMappable)mappables2.get(0)).getXsiType() ) {
				return false;
			}
		}
		else if ( count1 > 1 ) {
			// Pairs are compared by index; a null or differing XSD component or a differing xsi
			// type makes the result false, while the first wildcard pair decides the result by
			// entity names and skips the remaining pairs.
			boolean hasDiff = false;
			for ( int i = 0; i < count1; i++ ) {
				MsgMappable mappable1 = (MsgMappable)mappables1.get(i);
				MsgMappable mappable2 = (MsgMappable)mappables2.get(i);
				if ( mappable1.getXsdComponent() == null ||
					 mappable1.getXsdComponent() != mappable2.getXsdComponent() ) {
					hasDiff = true;
					break;
				}
				
				if( mappable1.getXsdComponent() instanceof XSDWildcard ) {
					String etype1 = segment1.getEntityName();
					String etype2 = segment2.getEntityName();
					if( etype1 != null && etype2 != null && !etype1.equals(etype2) ) {
						return false;
					}
					else {
						return true;
					}
				}
				else if ( mappable1.getXsiType() != mappable2.getXsiType() ) {
					hasDiff = true;
					break;
				}
			}
			
			if ( hasDiff == false ) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			// Both lists empty or null gives false.
			return false;
		}

		return true;
	}

	/**
	 * Returns the path of this node built from the hash strings of the
	 * following segments; used as the basis of {@link #hashCode()}.
	 *
	 * @return String
	 */
	public String getHashString() {
		return internalGetPath( true );
	}

	/**
	 * Climbs eContainer only while the container is an Expression and stops at the nearest
	 * ForExpression. Example: name "$item" looks for the clause item whose variable is "item" and
	 * returns the mappable of that item's path's last segment. Any other name, or no matching
	 * item, falls back to the map root.
	 */
	public EObject getMappable() {
		Expression exp = null;
		EObject container = eContainer();
		while ( container instanceof Expression ) {
			if (   container instanceof ForExpression ) {
				exp = (ForExpression)container;
				break;
			}
			container = container.eContainer();
		}
		if ( exp != null ) {
			String name = getName();
			if ( name.startsWith( "$" )) {
				String var = name.substring( 1 );
				Iterator forIter = ((ForExpression)exp).getClause().iterator();
				while ( forIter.hasNext() ) {
					SimpleForClauseItem item = (SimpleForClauseItem)forIter.next();
					if ( item.getVariable().getName().equals( var )) {
						MapPathSegment last = item.getPath().getLastSegment();
						return last.getMappable();
					}
				}
			}
		}
		return this.getMapRoot();
	}
	
	/**
	 * Builds a new head through the factory with the same map root and name, duplicates each
	 * following segment and links both next and previous, so the copy's chain does not share
	 * segments with this one.
	 */
	public MapPathSegment duplicate() {
		MappableReferenceExpression root = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
		root.setMapRoot( this.getMapRoot() );
		root.setName( this.getName() );

		MapPathSegment dest = root;
		MapPathSegment segment = this.getNextSegment();
		while ( segment != null ) {
			MapPathSegment newSegment = (MapPathSegment)segment.duplicate();
			dest.setNextSegment( newSegment );
			newSegment.setPreviousSegment( dest );
			dest = newSegment;
			segment = segment.getNextSegment();
		}
		
		// Text starting with "msgmap:db-path" is copied verbatim; any other text, null included,
		// is replaced by the copy's path, for example "a/b".
		if ( getText() != null && 
			 getText().startsWith( "msgmap:db-path" )) {
			root.setText( getText() );
		}
		else {
			root.setText( root.getPath() );
		}
		
		return root;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// When the contained next segment is removed from the other side, only the field is
		// cleared via basicSetNextSegment, so no inverse call goes back to that segment.
		switch (featureID) {
			case 12:
				return basicSetNextSegment(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 12 to 14 are handled here; any other ID goes to ExpressionImpl.
		switch (featureID) {
			case 12:
				return getNextSegment();
			case 13:
				return getPreviousSegment();
			case 14:
				return getMapRoot();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Casts follow the feature type, so a value of the wrong type for an ID throws
		// ClassCastException.
		switch (featureID) {
			case 12:
				setNextSegment((MapPathSegment)newValue);
				return;
			case 13:
				setPreviousSegment((MapPathSegment)newValue);
				return;
			case 14:
				setMapRoot((MapRoot)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 12:
				// Unsetting sets null through the normal setters, so the next segment is detached
				// and notifications are sent.
				setNextSegment((MapPathSegment)null);
				return;
			case 13:
				setPreviousSegment((MapPathSegment)null);
				return;
			case 14:
				setMapRoot((MapRoot)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set exactly when its field is non-null.
		switch (featureID) {
			case 12:
				return nextSegment != null;
			case 13:
				return previousSegment != null;
			case 14:
				return mapRoot != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Same string as getPath, so an unnamed head prints as an empty string.
	 */
	public String toString() {
		return getPath();
	}

} //MappableReferenceExpressionImpl
