/*
 * Stores one statement node of the model: a contained label prefix, six source-position attributes
 * (begin/end file, line and column), a non-containment parent link, two single contained
 * expressions (expression, reply) and two contained expression lists (routcde, desc). The typed
 * getters and setters keep the fields and send EMF notifications when listeners are attached. The
 * reflective methods eGet, eSet, eUnset, eIsSet and eInverseRemove switch on integer feature IDs 1
 * to 12 and call those accessors, passing any other ID to ConditionPrefixableImpl. Containment
 * setters detach the old child and attach the new one before the field changes, and all resulting
 * notifications are sent in one dispatch. The two ID-mapping methods translate between these IDs
 * and those of LabelPrefixable and PLINode, so that code working through those interfaces reaches
 * the same fields.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DisplayStatement;
import com.ibm.etools.pli.application.model.pli.Expression;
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
 * An implementation of the model object '<em><b>Display Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getReply <em>Reply</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getRoutcde <em>Routcde</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DisplayStatementImpl#getDesc <em>Desc</em>}</li>
 * </ul>
 */
public class DisplayStatementImpl extends ConditionPrefixableImpl implements DisplayStatement {
	public static final String copyright = "  Licensed Materials - Property of Sample Works.  \u00a9 Copyright Sample Works Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works Ltd.";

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
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' containment reference.
	 * @see #getExpression()
	 */
	protected Expression expression;

	/**
	 * The cached value of the '{@link #getReply() <em>Reply</em>}' containment reference.
	 * @see #getReply()
	 */
	protected Expression reply;

	/**
	 * The cached value of the '{@link #getRoutcde() <em>Routcde</em>}' containment reference list.
	 * @see #getRoutcde()
	 */
	protected EList<Expression> routcde;

	/**
	 * The cached value of the '{@link #getDesc() <em>Desc</em>}' containment reference list.
	 * @see #getDesc()
	 */
	protected EList<Expression> desc;

	/**
	 * A new object starts with each field at its EDEFAULT value: null strings, zero ints and null
	 * references. Both lists stay null until they are first read.
	 */
	protected DisplayStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the metaclass that EMF's reflective machinery uses to find the features behind
		// the integer IDs handled below.
		return PLIPackage.Literals.DISPLAY_STATEMENT;
	}

	@Override
	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Replaces the field without touching the child's container link. When listeners exist, it
	 * adds a SET notification for feature 1 to msgs, or makes that notification the chain if msgs
	 * is null. The caller must dispatch the returned chain; setLabelPrefix does so, and
	 * eInverseRemove returns it to its own caller.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix,
			NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					1,
					oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		// The comparison is by identity. Assigning the same object again skips all container work
		// but still sends a SET notification whose old and new values are equal.
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			// Tells the outgoing child to drop its container link. The negative ID
			// EOPPOSITE_FEATURE_BASE - 1 marks a containment with no modelled opposite, so the
			// child only records that it sat in feature 1 of this object.
			if (labelPrefix != null)
				msgs = ((InternalEObject) labelPrefix).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 1,
						null, msgs);
			// Attaching the new child makes this object its container. In EMF this first removes
			// the child from any former container, so one node never ends up in two places.
			if (newLabelPrefix != null)
				msgs = ((InternalEObject) newLabelPrefix).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 1,
						null, msgs);
			// The field changes only after both children have been updated, and every notification
			// collected along the way goes out in this single dispatch.
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, newLabelPrefix,
					newLabelPrefix));
	}

	@Override
	public String getBeginFile() {
		return beginFile;
	}

	@Override
	public void setBeginFile(String newBeginFile) {
		// Like the other five position setters (feature IDs 2 to 7), this stores the value
		// unconditionally and notifies only when listeners are attached. Setting an equal value
		// still produces a SET notification.
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldBeginFile,
					beginFile));
	}

	@Override
	public String getEndFile() {
		return endFile;
	}

	@Override
	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldEndFile,
					endFile));
	}

	@Override
	public int getBeginLine() {
		return beginLine;
	}

	@Override
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldBeginLine,
					beginLine));
	}

	@Override
	public int getEndLine() {
		return endLine;
	}

	@Override
	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldEndLine,
					endLine));
	}

	@Override
	public int getBeginColumn() {
		return beginColumn;
	}

	@Override
	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6,
					oldBeginColumn, beginColumn));
	}

	@Override
	public int getEndColumn() {
		return endColumn;
	}

	@Override
	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldEndColumn,
					endColumn));
	}

	@Override
	public PLINode getParent() {
		// The parent is a plain reference that may hold an unresolved proxy. Reading it resolves
		// the proxy and caches the result in the field, and a RESOLVE notification goes out only
		// if resolution produced a different object.
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							8, oldParent,
							parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the field as stored, possibly an unresolved proxy. eGet uses this when its resolve
	 * flag is false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(PLINode newParent) {
		// Because parent is not a containment, no container bookkeeping is needed; the setter just
		// stores the value and notifies for feature 8.
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldParent, parent));
	}

	@Override
	public Expression getExpression() {
		return expression;
	}

	/**
	 * Same contract as basicSetLabelPrefix, but for the contained expression under feature 9.
	 */
	public NotificationChain basicSetExpression(Expression newExpression,
			NotificationChain msgs) {
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					9, oldExpression,
					newExpression);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setExpression(Expression newExpression) {
		// Follows the same detach, attach, store and dispatch order as setLabelPrefix, using
		// feature 9.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 9,
						null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 9,
						null, msgs);
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, newExpression,
					newExpression));
	}

	@Override
	public Expression getReply() {
		return reply;
	}

	public NotificationChain basicSetReply(Expression newReply,
			NotificationChain msgs) {
		Expression oldReply = reply;
		reply = newReply;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					10, oldReply, newReply);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setReply(Expression newReply) {
		// Same containment-setter pattern for reply under feature 10; passing null detaches the
		// current reply and leaves the field null.
		if (newReply != reply) {
			NotificationChain msgs = null;
			if (reply != null)
				msgs = ((InternalEObject) reply).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 10, null,
						msgs);
			if (newReply != null)
				msgs = ((InternalEObject) newReply).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 10, null,
						msgs);
			msgs = basicSetReply(newReply, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, newReply, newReply));
	}

	@Override
	public List<Expression> getRoutcde() {
		// The list is created lazily, so a statement that is never read holds no list. It is a
		// containment list for feature 11, which makes this object the container of every element
		// added to it.
		if (routcde == null) {
			routcde = new EObjectContainmentEList<Expression>(Expression.class,
					this, 11);
		}
		return routcde;
	}

	@Override
	public List<Expression> getDesc() {
		// Created lazily in the same way, as the containment list for feature 12.
		if (desc == null) {
			desc = new EObjectContainmentEList<Expression>(Expression.class,
					this, 12);
		}
		return desc;
	}

	/*
	 * Feature IDs: 1 labelPrefix, 2 beginFile, 3 endFile, 4 beginLine,
	 * 5 endLine, 6 beginColumn, 7 endColumn, 8 parent, 9 expression,
	 * 10 reply, 11 routcde, 12 desc.
	 */

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Runs when a child leaves this container, for example when it is attached somewhere else.
		// Single-valued features are cleared through basicSet, which avoids a second round of
		// inverse calls. The list features drop only the departing element.
		switch (featureID) {
		case 1:
			return basicSetLabelPrefix(null, msgs);
		case 9:
			return basicSetExpression(null, msgs);
		case 10:
			return basicSetReply(null, msgs);
		case 11:
			return ((InternalEList<?>) getRoutcde()).basicRemove(otherEnd, msgs);
		case 12:
			return ((InternalEList<?>) getDesc()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Maps each ID to its getter. The int positions come back boxed as Integer, and the two
		// lists are returned live, not copied by this method.
		switch (featureID) {
		case 1:
			return getLabelPrefix();
		case 2:
			return getBeginFile();
		case 3:
			return getEndFile();
		case 4:
			return getBeginLine();
		case 5:
			return getEndLine();
		case 6:
			return getBeginColumn();
		case 7:
			return getEndColumn();
		case 8:
			// With resolve true a proxy parent is resolved, and the field may be replaced; with
			// resolve false the stored value is returned unchanged.
			if (resolve) return getParent();
			return basicGetParent();
		case 9:
			return getExpression();
		case 10:
			return getReply();
		case 11:
			return getRoutcde();
		case 12:
			return getDesc();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setLabelPrefix((LabelPrefix) newValue);
			return;
		case 2:
			setBeginFile((String) newValue);
			return;
		case 3:
			setEndFile((String) newValue);
			return;
		case 4:
			// newValue must be an Integer. A null value fails on unboxing, so eUnset is the way to
			// return a position to 0.
			setBeginLine((Integer) newValue);
			return;
		case 5:
			setEndLine((Integer) newValue);
			return;
		case 6:
			setBeginColumn((Integer) newValue);
			return;
		case 7:
			setEndColumn((Integer) newValue);
			return;
		case 8:
			setParent((PLINode) newValue);
			return;
		case 9:
			setExpression((Expression) newValue);
			return;
		case 10:
			setReply((Expression) newValue);
			return;
		case 11:
			// The list is refilled by content: it is cleared and then loaded from the given
			// collection, so callers holding the list from getRoutcde see the new elements.
			getRoutcde().clear();
			getRoutcde().addAll((Collection<? extends Expression>) newValue);
			return;
		case 12:
			getDesc().clear();
			getDesc().addAll((Collection<? extends Expression>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			// Unsetting goes through the normal setters. For contained features this detaches the
			// current child; for lists the contents are emptied while the list object is kept.
			setLabelPrefix((LabelPrefix) null);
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
			setParent((PLINode) null);
			return;
		case 9:
			setExpression((Expression) null);
			return;
		case 10:
			setReply((Expression) null);
			return;
		case 11:
			getRoutcde().clear();
			return;
		case 12:
			getDesc().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return labelPrefix != null;
		case 2:
			// With a null default, the file name counts as set exactly when it is non-null, so
			// even an empty string reports as set.
			return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT
					.equals(beginFile);
		case 3:
			return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT
					.equals(endFile);
		case 4:
			// Because the default is 0, a position explicitly set to 0 reports as unset. For
			// example, after setBeginLine(0), eIsSet(4) returns false.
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
			return expression != null;
		case 10:
			return reply != null;
		case 11:
			// The field is read directly, so this check never creates the list. A null list and an
			// empty list both count as unset.
			return routcde != null && !routcde.isEmpty();
		case 12:
			return desc != null && !desc.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs to those of the mixed-in
	 * LabelPrefixable (labelPrefix) and PLINode (beginFile .. parent) types.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// For example, derived ID 5 (endLine) with PLINode gives 3, and derived ID 1 with
		// LabelPrefixable gives 0. Other IDs give -1 for these two classes, and any other class is
		// passed to the superclass.
		if (baseClass == LabelPrefixable.class) {
			switch (derivedFeatureID) {
			case 1:
				return 0;
			default:
				return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (derivedFeatureID) {
			case 2:
				return 0;
			case 3:
				return 1;
			case 4:
				return 2;
			case 5:
				return 3;
			case 6:
				return 4;
			case 7:
				return 5;
			case 8:
				return 6;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of {@link #eBaseStructuralFeatureID(int, Class)}.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Reverses the mapping. For example, PLINode ID 6 gives 8 (parent) and LabelPrefixable ID
		// 0 gives 1. Unmapped IDs give -1.
		if (baseClass == LabelPrefixable.class) {
			switch (baseFeatureID) {
			case 0:
				return 1;
			default:
				return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (baseFeatureID) {
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 5;
			case 4:
				return 6;
			case 5:
				return 7;
			case 6:
				return 8;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy gets only the superclass text. Otherwise, a fresh object adds " (beginFile:
		// null, endFile: null, beginLine: 0, endLine: 0, beginColumn: 0, endColumn: 0)";
		// references and lists are not printed.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (beginFile: ");
		result.append(beginFile);
		result.append(", endFile: ");
		result.append(endFile);
		result.append(", beginLine: ");
		result.append(beginLine);
		result.append(", endLine: ");
		result.append(endLine);
		result.append(", beginColumn: ");
		result.append(beginColumn);
		result.append(", endColumn: ");
		result.append(endColumn);
		result.append(')');
		return result.toString();
	}

} //DisplayStatementImpl
