/*
 * Holds a fetch statement as an EMF model node. It owns an optional label prefix and a list of
 * fetch parts, records a source span as begin and end file, line and column, and points to a
 * parent node it does not own. Each setter stores the new value and, when listeners are attached,
 * sends a SET notification carrying the old and new values under the feature's number. Owned
 * children are linked through the eInverseAdd and eInverseRemove handshake. The reflective eGet,
 * eSet, eUnset and eIsSet switches route features 1 to 9 to these accessors and pass any other
 * number to the superclass. The two structural-ID methods translate between these numbers and the
 * ones used by LabelPrefixable and PLINode.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FetchPart;
import com.ibm.etools.pli.application.model.pli.FetchStatement;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Fetch Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.FetchStatementImpl#getParts <em>Parts</em>}</li>
 * </ul>
 */
public class FetchStatementImpl extends ConditionPrefixableImpl implements FetchStatement
{
	public static final String copyright = "  Licensed Materials - Property of Examplesoft.  © Copyright Examplesoft Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Labs."; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
	 * @see #getLabelPrefix()
	 */
	protected LabelPrefix labelPrefix;

	/**
	 * The default value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
	 * @see #getBeginFile()
	 */
	protected static final String BEGIN_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
	 * @see #getBeginFile()
	 */
	protected String beginFile = BEGIN_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndFile() <em>End File</em>}' attribute.
	 * @see #getEndFile()
	 */
	protected static final String END_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndFile() <em>End File</em>}' attribute.
	 * @see #getEndFile()
	 */
	protected String endFile = END_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
	 * @see #getBeginLine()
	 */
	protected static final int BEGIN_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
	 * @see #getBeginLine()
	 */
	protected int beginLine = BEGIN_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
	 * @see #getEndLine()
	 */
	protected static final int END_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
	 * @see #getEndLine()
	 */
	protected int endLine = END_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
	 * @see #getBeginColumn()
	 */
	protected static final int BEGIN_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
	 * @see #getBeginColumn()
	 */
	protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * @see #getEndColumn()
	 */
	protected static final int END_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * @see #getEndColumn()
	 */
	protected int endColumn = END_COLUMN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * @see #getParent()
	 */
	protected PLINode parent;

	/**
	 * The cached value of the '{@link #getParts() <em>Parts</em>}' containment reference list.
	 * @see #getParts()
	 */
	protected EList<FetchPart> parts;

	/**
	 * Protected, so only this package and subclasses can construct it directly. Fields start at
	 * their defaults: null strings, zero positions, no prefix, no parent, and no parts list until
	 * getParts is first called.
	 */
	protected FetchStatementImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Names the model class that reflective EMF code reads this object's metadata from.
		return PLIPackage.Literals.FETCH_STATEMENT;
	}

	@Override
	public LabelPrefix getLabelPrefix()
	{
		return labelPrefix;
	}

	/**
	 * Swaps the field without touching the child's container link. Instead of firing the
	 * notification, it adds it to msgs, or makes it the chain when msgs is null, so the caller
	 * dispatches every change at once. eInverseRemove calls it with null when the prefix is moved
	 * to another container.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs)
	{
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLabelPrefix(LabelPrefix newLabelPrefix)
	{
		// Only a different object starts the container handshake. Passing the current prefix again
		// skips it and fires a touch notification whose old and new values are equal.
		if (newLabelPrefix != labelPrefix)
		{
			NotificationChain msgs = null;
			// The old prefix is told it has left this object's feature 1 before the new one is
			// attached. EOPPOSITE_FEATURE_BASE minus the feature number is how EMF names a
			// containment feature from the child's side.
			if (labelPrefix != null)
				msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// Attaching removes the new prefix from any container it had before, so a prefix never
			// belongs to two statements at once.
			if (newLabelPrefix != null)
				msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			// Notifications from the detach, the attach and the field change go out in one
			// dispatch, after the field already holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
	}

	@Override
	public String getBeginFile()
	{
		return beginFile;
	}

	@Override
	public void setBeginFile(String newBeginFile)
	{
		// Plain attribute with no equality check, so setting the same string again still fires a
		// SET notification when listeners are present.
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
	}

	@Override
	public String getEndFile()
	{
		return endFile;
	}

	@Override
	public void setEndFile(String newEndFile)
	{
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
	}

	@Override
	public int getBeginLine()
	{
		return beginLine;
	}

	@Override
	public void setBeginLine(int newBeginLine)
	{
		// Any int is stored as given. Nothing here requires positive values or a begin line before
		// the end line.
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
	}

	@Override
	public int getEndLine()
	{
		return endLine;
	}

	@Override
	public void setEndLine(int newEndLine)
	{
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
	}

	@Override
	public int getBeginColumn()
	{
		return beginColumn;
	}

	@Override
	public void setBeginColumn(int newBeginColumn)
	{
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
	}

	@Override
	public int getEndColumn()
	{
		return endColumn;
	}

	@Override
	public void setEndColumn(int newEndColumn)
	{
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
	}

	@Override
	public PLINode getParent()
	{
		// A proxy parent stands in for an object held elsewhere. The first call replaces the field
		// with the resolved object, so later calls return it directly.
		if (parent != null && parent.eIsProxy())
		{
			InternalEObject oldParent = (InternalEObject)parent;
			parent = (PLINode)eResolveProxy(oldParent);
			// RESOLVE is sent only when resolution produced a different object. A proxy that
			// cannot be resolved stays in the field unchanged.
			if (parent != oldParent)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the field as stored, possibly still a proxy. eGet uses it when resolve is false.
	 */
	public PLINode basicGetParent()
	{
		return parent;
	}

	/**
	 * A non-owning reference: unlike setLabelPrefix, it makes no inverse calls, so neither the new
	 * parent nor the old one is told about the change.
	 */
	@Override
	public void setParent(PLINode newParent)
	{
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
	}

	@Override
	public List<FetchPart> getParts()
	{
		// Created lazily, so a statement without parts allocates no list until asked. The list
		// owns its elements and reports changes under feature 9.
		if (parts == null)
		{
			parts = new EObjectContainmentEList<FetchPart>(FetchPart.class, this, 9);
		}
		return parts;
	}

	// Feature IDs: 1 label prefix, 2-7 source position, 8 parent, 9 parts.
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		// Only the two owned features need work when a child leaves. Feature 1 clears the prefix
		// field and feature 9 drops the child from the list, each queueing its notification on
		// msgs. The parent is not owned and has no case.
		switch (featureID)
		{
			case 1:
				return basicSetLabelPrefix(null, msgs);
			case 9:
				return ((InternalEList<?>)getParts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 1:
				return getLabelPrefix();
			case 2:
				return getBeginFile();
			case 3:
				return getEndFile();
			case 4:
				// Int attributes come back boxed as Integer.
				return getBeginLine();
			case 5:
				return getEndLine();
			case 6:
				return getBeginColumn();
			case 7:
				return getEndColumn();
			case 8:
				// With resolve false a proxy parent is returned as is, so reflective readers can
				// inspect the link without resolving it.
				if (resolve) return getParent();
				return basicGetParent();
			case 9:
				return getParts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 1:
				setLabelPrefix((LabelPrefix)newValue);
				return;
			case 2:
				setBeginFile((String)newValue);
				return;
			case 3:
				setEndFile((String)newValue);
				return;
			case 4:
				// Unboxing means a null value for features 4 to 7 throws NullPointerException
				// rather than resetting the field. eUnset is the way back to zero.
				setBeginLine((Integer)newValue);
				return;
			case 5:
				setEndLine((Integer)newValue);
				return;
			case 6:
				setBeginColumn((Integer)newValue);
				return;
			case 7:
				setEndColumn((Integer)newValue);
				return;
			case 8:
				setParent((PLINode)newValue);
				return;
			case 9:
				// Replaces the whole list: clearing first and then adding leaves the parts in the
				// order of the given collection, and each added part is contained by this
				// statement.
				getParts().clear();
				getParts().addAll((Collection<? extends FetchPart>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 1:
				// Goes through setLabelPrefix, so the old prefix is detached as well.
				setLabelPrefix((LabelPrefix)null);
				return;
			case 2:
				setBeginFile(BEGIN_FILE_EDEFAULT);
				return;
			case 3:
				setEndFile(END_FILE_EDEFAULT);
				return;
			case 4:
				setBeginLine(BEGIN_LINE_EDEFAULT);
				return;
			case 5:
				setEndLine(END_LINE_EDEFAULT);
				return;
			case 6:
				setBeginColumn(BEGIN_COLUMN_EDEFAULT);
				return;
			case 7:
				setEndColumn(END_COLUMN_EDEFAULT);
				return;
			case 8:
				setParent((PLINode)null);
				return;
			case 9:
				// Empties the parts but keeps the list object, which eIsSet then reports as not
				// set.
				getParts().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 1:
				return labelPrefix != null;
			case 2:
				// With a null default this reduces to beginFile != null. The equals branch would
				// matter only with a non-null default.
				return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
			case 3:
				return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
			case 4:
				// Zero is the default, so a position that really is 0 counts as not set.
				return beginLine != BEGIN_LINE_EDEFAULT;
			case 5:
				return endLine != END_LINE_EDEFAULT;
			case 6:
				return beginColumn != BEGIN_COLUMN_EDEFAULT;
			case 7:
				return endColumn != END_COLUMN_EDEFAULT;
			case 8:
				return parent != null;
			case 9:
				// The null check avoids creating the list just to ask about it. An empty list
				// counts the same as no list.
				return parts != null && !parts.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
	{
		if (baseClass == LabelPrefixable.class)
		{
			switch (derivedFeatureID)
			{
				case 1: return 0;
				default: return -1;
			}
		}
		if (baseClass == PLINode.class)
		{
			switch (derivedFeatureID)
			{
				case 2: return 0;
				case 3: return 1;
				case 4: return 2;
				case 5: return 3;
				case 6: return 4;
				case 7: return 5;
				case 8: return 6;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
	{
		// Reverses the mapping above: for example, PLINode's 4 becomes this class's 6, begin
		// column. Both methods must change together if features are renumbered.
		if (baseClass == LabelPrefixable.class)
		{
			switch (baseFeatureID)
			{
				case 0: return 1;
				default: return -1;
			}
		}
		if (baseClass == PLINode.class)
		{
			switch (baseFeatureID)
			{
				case 0: return 2;
				case 1: return 3;
				case 2: return 4;
				case 3: return 5;
				case 4: return 6;
				case 5: return 7;
				case 6: return 8;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString()
	{
		// For a proxy, only the inherited text is returned.
		if (eIsProxy()) return super.toString();

		// Lists only the six position attributes and leaves out the prefix, parent and parts. A
		// fresh node gives " (beginFile: null, endFile: null, beginLine: 0, endLine: 0,
		// beginColumn: 0, endColumn: 0)" after the inherited text.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (beginFile: "); //$NON-NLS-1$
		result.append(beginFile);
		result.append(", endFile: "); //$NON-NLS-1$
		result.append(endFile);
		result.append(", beginLine: "); //$NON-NLS-1$
		result.append(beginLine);
		result.append(", endLine: "); //$NON-NLS-1$
		result.append(endLine);
		result.append(", beginColumn: "); //$NON-NLS-1$
		result.append(beginColumn);
		result.append(", endColumn: "); //$NON-NLS-1$
		result.append(endColumn);
		result.append(')');
		return result.toString();
	}

} //FetchStatementImpl
