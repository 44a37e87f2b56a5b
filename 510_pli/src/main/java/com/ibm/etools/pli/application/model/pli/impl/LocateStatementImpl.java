/*
 * Represents one locate-statement node as an EMF object. It holds an optional label prefix, a
 * source span (begin and end file, line and column), a non-owned parent node, and four owned child
 * parts: a based variable, a file clause, a set reference and a key-from option. Each feature has
 * a numeric ID from 1 to 12, and the reflective eGet, eSet, eUnset, eIsSet and eInverseRemove
 * switch on that ID, passing any other ID to ConditionPrefixableImpl. Setters for owned children
 * work through paired basicSet methods, so detaching the old child, attaching the new one and
 * notifying listeners are sent as one chain. Two mapping methods translate feature IDs to and from
 * the LabelPrefixable and PLINode interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.KeyFromOption;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.LocateStatement;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Locate Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getBasedVariable <em>Based Variable</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getFile <em>File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getSet <em>Set</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocateStatementImpl#getKeyFrom <em>Key From</em>}</li>
 * </ul>
 */
public class LocateStatementImpl extends ConditionPrefixableImpl implements LocateStatement {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The cached value of the '{@link #getLabelPrefix() <em>Label Prefix</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLabelPrefix()
	 * @ordered
	 */
	protected LabelPrefix labelPrefix;

	/**
	 * The default value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginFile()
	 * @ordered
	 */
	protected static final String BEGIN_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginFile()
	 * @ordered
	 */
	protected String beginFile = BEGIN_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndFile() <em>End File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndFile()
	 * @ordered
	 */
	protected static final String END_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndFile() <em>End File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndFile()
	 * @ordered
	 */
	protected String endFile = END_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginLine()
	 * @ordered
	 */
	protected static final int BEGIN_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginLine()
	 * @ordered
	 */
	protected int beginLine = BEGIN_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndLine()
	 * @ordered
	 */
	protected static final int END_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndLine() <em>End Line</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndLine()
	 * @ordered
	 */
	protected int endLine = END_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginColumn()
	 * @ordered
	 */
	protected static final int BEGIN_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBeginColumn()
	 * @ordered
	 */
	protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndColumn()
	 * @ordered
	 */
	protected static final int END_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndColumn()
	 * @ordered
	 */
	protected int endColumn = END_COLUMN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParent()
	 * @ordered
	 */
	protected PLINode parent;

	/**
	 * The cached value of the '{@link #getBasedVariable() <em>Based Variable</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBasedVariable()
	 * @ordered
	 */
	protected Reference basedVariable;

	/**
	 * The cached value of the '{@link #getFile() <em>File</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFile()
	 * @ordered
	 */
	protected FileReferenceClause file;

	/**
	 * The cached value of the '{@link #getSet() <em>Set</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSet()
	 * @ordered
	 */
	protected Reference set;

	/**
	 * The cached value of the '{@link #getKeyFrom() <em>Key From</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyFrom()
	 * @ordered
	 */
	protected KeyFromOption keyFrom;

	/**
	 * All fields start at their defaults: null file names, zero lines and columns, and no children
	 * or parent.
	 */
	protected LocateStatementImpl() {
		super();
	}

	/**
	 * Binds this object to the LOCATE_STATEMENT metaclass, which EMF's reflective code uses to
	 * find the features behind IDs 1 to 12.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LOCATE_STATEMENT;
	}

	/**
	 * The owned label prefix is returned exactly as stored; only the parent reference goes through
	 * proxy resolution.
	 */
	@Override
	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Swaps the field without touching the child's container link, so it is only correct after
	 * that link is already handled: by setLabelPrefix, or by eInverseRemove when the child is
	 * leaving. When listeners exist, the SET notification for feature 1 becomes the chain if msgs
	 * is null or is appended to it, and the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		// Compares by identity; passing the instance already held sends only a notification whose
		// old and new values are the same object.
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached, and EMF's eInverseAdd also
			// removes the new child from any earlier container; every notification from these
			// steps collects in msgs.
			if (labelPrefix != null)
				msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// The field changes only after both container links are fixed, and the whole chain is
			// dispatched once, so listeners see the detach, attach and set together.
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newLabelPrefix, newLabelPrefix));
	}

	@Override
	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * A plain attribute: the value is stored and a SET for feature 2 is sent even when it equals
	 * the old one, and null, being the default, makes eIsSet report the feature as unset.
	 */
	@Override
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
	}

	@Override
	public String getEndFile() {
		return endFile;
	}

	/**
	 * Same pattern as setBeginFile, with feature 3.
	 */
	@Override
	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
	}

	@Override
	public int getBeginLine() {
		return beginLine;
	}

	/**
	 * Zero is the default, so storing 0 here makes eIsSet(4) false, exactly as if the line had
	 * never been set.
	 */
	@Override
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
	}

	@Override
	public int getEndLine() {
		return endLine;
	}

	/**
	 * Same pattern as setBeginLine for feature 5; the end fields hold whatever the caller stores,
	 * with no check against the begin values.
	 */
	@Override
	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
	}

	@Override
	public int getBeginColumn() {
		return beginColumn;
	}

	/**
	 * Same pattern for feature 6, where 0 again means unset.
	 */
	@Override
	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
	}

	@Override
	public int getEndColumn() {
		return endColumn;
	}

	/**
	 * Same pattern for feature 7.
	 */
	@Override
	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
	}

	/**
	 * The parent is a plain reference rather than an owned child, so it may hold an unloaded
	 * proxy. When it does, eResolveProxy tries to load the target; if a different object comes
	 * back, the field is replaced and a RESOLVE notification for feature 8 is sent, otherwise the
	 * proxy stays in place.
	 */
	@Override
	public PLINode getParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject)parent;
			parent = (PLINode)eResolveProxy(oldParent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the stored value without resolving, so a proxy is returned as it is; eGet uses this
	 * path when resolve is false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * No inverse calls are made: setting the parent neither places this node in that parent's
	 * containment nor changes anything the parent holds.
	 */
	@Override
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
	}

	@Override
	public Reference getBasedVariable() {
		return basedVariable;
	}

	/**
	 * Same contract as basicSetLabelPrefix, with feature 9: it only swaps the field and queues the
	 * notification.
	 */
	public NotificationChain basicSetBasedVariable(Reference newBasedVariable, NotificationChain msgs) {
		Reference oldBasedVariable = basedVariable;
		basedVariable = newBasedVariable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldBasedVariable, newBasedVariable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * EOPPOSITE_FEATURE_BASE - 9 makes the child record feature 9 of this object as its containing
	 * feature. When the child later moves, EMF subtracts that value from EOPPOSITE_FEATURE_BASE
	 * again, which gives 9 and routes eInverseRemove to case 9.
	 */
	@Override
	public void setBasedVariable(Reference newBasedVariable) {
		if (newBasedVariable != basedVariable) {
			NotificationChain msgs = null;
			if (basedVariable != null)
				msgs = ((InternalEObject)basedVariable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newBasedVariable != null)
				msgs = ((InternalEObject)newBasedVariable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetBasedVariable(newBasedVariable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newBasedVariable, newBasedVariable));
	}

	@Override
	public FileReferenceClause getFile() {
		return file;
	}

	/**
	 * Swaps the file clause and queues a SET for feature 10; the caller dispatches the result.
	 */
	public NotificationChain basicSetFile(FileReferenceClause newFile, NotificationChain msgs) {
		FileReferenceClause oldFile = file;
		file = newFile;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldFile, newFile);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps as setBasedVariable, with feature 10 for the file clause.
	 */
	@Override
	public void setFile(FileReferenceClause newFile) {
		if (newFile != file) {
			NotificationChain msgs = null;
			if (file != null)
				msgs = ((InternalEObject)file).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newFile != null)
				msgs = ((InternalEObject)newFile).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetFile(newFile, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newFile, newFile));
	}

	@Override
	public Reference getSet() {
		return set;
	}

	/**
	 * Swaps the set reference and queues a SET for feature 11.
	 */
	public NotificationChain basicSetSet(Reference newSet, NotificationChain msgs) {
		Reference oldSet = set;
		set = newSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldSet, newSet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps with feature 11; the set reference is owned separately from the based variable
	 * even though both are of type Reference.
	 */
	@Override
	public void setSet(Reference newSet) {
		if (newSet != set) {
			NotificationChain msgs = null;
			if (set != null)
				msgs = ((InternalEObject)set).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			if (newSet != null)
				msgs = ((InternalEObject)newSet).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			msgs = basicSetSet(newSet, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newSet, newSet));
	}

	@Override
	public KeyFromOption getKeyFrom() {
		return keyFrom;
	}

	/**
	 * Swaps the key-from option and queues a SET for feature 12.
	 */
	public NotificationChain basicSetKeyFrom(KeyFromOption newKeyFrom, NotificationChain msgs) {
		KeyFromOption oldKeyFrom = keyFrom;
		keyFrom = newKeyFrom;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldKeyFrom, newKeyFrom);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps with feature 12.
	 */
	@Override
	public void setKeyFrom(KeyFromOption newKeyFrom) {
		if (newKeyFrom != keyFrom) {
			NotificationChain msgs = null;
			if (keyFrom != null)
				msgs = ((InternalEObject)keyFrom).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newKeyFrom != null)
				msgs = ((InternalEObject)newKeyFrom).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			msgs = basicSetKeyFrom(newKeyFrom, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newKeyFrom, newKeyFrom));
	}

	/**
	 * EMF calls this on the container when an owned child leaves, for example when the child is
	 * added to another container. Features 1 and 9 to 12 clear only the matching field through
	 * basicSet, because calling back into the child would repeat the removal. The parent (8) has
	 * no case because it is not an owned link, and any other ID goes to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetLabelPrefix(null, msgs);
			case 9:
				return basicSetBasedVariable(null, msgs);
			case 10:
				return basicSetFile(null, msgs);
			case 11:
				return basicSetSet(null, msgs);
			case 12:
				return basicSetKeyFrom(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve flag matters only for feature 8, where false returns a proxy unresolved. Int
	 * attributes come back boxed as Integer, and coreType is used only by the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
				if (resolve) return getParent();
				return basicGetParent();
			case 9:
				return getBasedVariable();
			case 10:
				return getFile();
			case 11:
				return getSet();
			case 12:
				return getKeyFrom();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type fails with
	 * ClassCastException; int features expect an Integer and are unboxed. Every case calls the
	 * public setter, so containment and notifications behave the same as a direct call.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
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
				setBasedVariable((Reference)newValue);
				return;
			case 10:
				setFile((FileReferenceClause)newValue);
				return;
			case 11:
				setSet((Reference)newValue);
				return;
			case 12:
				setKeyFrom((KeyFromOption)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its default through its setter: null for the references and file
	 * names, 0 for lines and columns. Clearing an owned child therefore detaches it from this
	 * container as well.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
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
				setBasedVariable((Reference)null);
				return;
			case 10:
				setFile((FileReferenceClause)null);
				return;
			case 11:
				setSet((Reference)null);
				return;
			case 12:
				setKeyFrom((KeyFromOption)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default, so an explicit 0 line or a
	 * null file cannot be told apart from one never assigned. The file cases use the general
	 * null-safe form, which reduces to a null check because both defaults are null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return labelPrefix != null;
			case 2:
				return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
			case 3:
				return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
			case 4:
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
				return basedVariable != null;
			case 10:
				return file != null;
			case 11:
				return set != null;
			case 12:
				return keyFrom != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps a feature ID of this class to that feature's index in an inherited interface. For
	 * example, endLine is 5 here and 3 in PLINode, since PLINode's indexes 0 to 6 sit at 2 to 8
	 * here; labelPrefix is 1 here and 0 in LabelPrefixable. A result of -1 means the feature is
	 * not in that interface, and other classes go to the superclass.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == LabelPrefixable.class) {
			switch (derivedFeatureID) {
				case 1: return 0;
				default: return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (derivedFeatureID) {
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

	/**
	 * The exact inverse of the mapping above: PLINode index 6 (parent) gives 8, and
	 * LabelPrefixable index 0 gives 1. Both tables and the switch cases elsewhere must change
	 * together if a feature is added or moved.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == LabelPrefixable.class) {
			switch (baseFeatureID) {
				case 0: return 1;
				default: return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (baseFeatureID) {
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

	/**
	 * A proxy prints only the superclass text. Otherwise the six attributes are appended; the
	 * parent and owned children are left out. A new node, for example, ends in " (beginFile: null,
	 * endFile: null, beginLine: 0, endLine: 0, beginColumn: 0, endColumn: 0)".
	 */
	@Override
	public String toString() {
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

} //LocateStatementImpl
