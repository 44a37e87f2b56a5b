/*
 * A call-statement model node that holds an optional label prefix, six source-position attributes,
 * a non-containing parent link, a contained subroutine reference and a contained list of argument
 * expressions. Each feature has a numeric ID from 1 to 10. eGet, eSet, eUnset, eIsSet and
 * eInverseRemove use that ID to dispatch to the typed accessors, and they pass unknown IDs to
 * ConditionPrefixableImpl. Containment setters keep the child's container link in step through
 * eInverseRemove/eInverseAdd and send their notifications as one batch. The two feature-ID mapping
 * methods translate IDs 1 and 2 to 8 into the numbering of the LabelPrefixable and PLINode
 * interfaces.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.CallStatement;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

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
 * An implementation of the model object '<em><b>Call Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getLabelPrefix <em>Label Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getBeginFile <em>Begin File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getEndFile <em>End File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getEndLine <em>End Line</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getEndColumn <em>End Column</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getSubroutine <em>Subroutine</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CallStatementImpl#getArguments <em>Arguments</em>}</li>
 * </ul>
 * </p>
 */
public class CallStatementImpl extends ConditionPrefixableImpl implements CallStatement {
	public static final String copyright = "  Licensed Materials - Property of Exemplar.  \u00a9 Copyright Exemplar Holdings 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Holdings.";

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
	 * The cached value of the '{@link #getSubroutine() <em>Subroutine</em>}' containment reference.
	 * @see #getSubroutine()
	 */
	protected Reference subroutine;

	/**
	 * The cached value of the '{@link #getArguments() <em>Arguments</em>}' containment reference list.
	 * @see #getArguments()
	 */
	protected EList<Expression> arguments;

	protected CallStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.CALL_STATEMENT;
	}

	@Override
	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Stores the label prefix without updating any container link. The SET notification is added
	 * to msgs, or becomes the chain when msgs is null, so setLabelPrefix can dispatch it after the
	 * detach and attach events.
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
		// Reference comparison: passing the current prefix again skips all container work and only
		// sends an old-equals-new notification when listeners exist.
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			if (labelPrefix != null)
				msgs = ((InternalEObject)labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject)newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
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

	@Override
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		// The attribute setters do no equality check, so setting an unchanged value still notifies
		// with identical old and new values.
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldBeginFile, beginFile));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndFile, endFile));
	}

	@Override
	public int getBeginLine() {
		return beginLine;
	}

	@Override
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		// The line and column attributes default to 0, and eIsSet treats 0 as unset, so a genuine
		// position of 0 cannot be told apart from one never assigned.
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBeginLine, beginLine));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEndLine, endLine));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBeginColumn, beginColumn));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndColumn, endColumn));
	}

	@Override
	public PLINode getParent() {
		// The parent is resolved lazily on first read: a proxy is replaced in the field by the
		// object eResolveProxy returns. A RESOLVE notification is sent only when that object
		// differs from the proxy, so a proxy that cannot be resolved stays in place silently.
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
	 * Returns the field as stored, possibly an unresolved proxy; eGet uses it when the caller asks
	 * for no resolution.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		// Parent is a plain reference, not a containment, so no inverse add or remove happens and
		// the parent's own contents are untouched.
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParent, parent));
	}

	@Override
	public Reference getSubroutine() {
		return subroutine;
	}

	/**
	 * Same batching pattern as basicSetLabelPrefix, for feature 9.
	 */
	public NotificationChain basicSetSubroutine(Reference newSubroutine, NotificationChain msgs) {
		Reference oldSubroutine = subroutine;
		subroutine = newSubroutine;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldSubroutine, newSubroutine);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSubroutine(Reference newSubroutine) {
		// Identity check as in setLabelPrefix: the same Reference again causes only a touch
		// notification.
		if (newSubroutine != subroutine) {
			NotificationChain msgs = null;
			if (subroutine != null)
				msgs = ((InternalEObject)subroutine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newSubroutine != null)
				msgs = ((InternalEObject)newSubroutine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetSubroutine(newSubroutine, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newSubroutine, newSubroutine));
	}

	@Override
	public List<Expression> getArguments() {
		// The list is created on first access with feature ID 10. As a containment list it makes
		// this object the container of each added Expression, taking the expression out of any
		// earlier containment.
		if (arguments == null) {
			arguments = new EObjectContainmentEList<Expression>(Expression.class, this, 10);
		}
		return arguments;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Clears only this side when a contained child leaves: the single references are nulled,
		// and an argument is removed with basicRemove so no further inverse call is made back to
		// the child.
		switch (featureID) {
			case 1:
				return basicSetLabelPrefix(null, msgs);
			case 9:
				return basicSetSubroutine(null, msgs);
			case 10:
				// getArguments is called here so the list exists before basicRemove runs, even if
				// it was never read before.
				return ((InternalEList<?>)getArguments()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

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
				// The int values are boxed to Integer because eGet returns Object.
				return getBeginLine();
			case 5:
				return getEndLine();
			case 6:
				return getBeginColumn();
			case 7:
				return getEndColumn();
			case 8:
				// Feature 8 is the only proxy-capable reference, so only it honours the resolve
				// flag.
				if (resolve) return getParent();
				return basicGetParent();
			case 9:
				return getSubroutine();
			case 10:
				return getArguments();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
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
				// The cast unboxes to int, so newValue must be a non-null Integer for features 4
				// to 7.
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
				setSubroutine((Reference)newValue);
				return;
			case 10:
				// The new collection replaces the whole list. Clearing first releases every
				// current argument from containment before the new ones are added in order.
				getArguments().clear();
				getArguments().addAll((Collection<? extends Expression>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setLabelPrefix((LabelPrefix)null);
				return;
			case 2:
				// Unsetting an attribute writes its default back through the normal setter, so
				// listeners see an ordinary SET notification.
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
				setSubroutine((Reference)null);
				return;
			case 10:
				// After clearing, eIsSet reports feature 10 as unset because the list is empty.
				getArguments().clear();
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
				// With a null default this reduces to a null check: any non-null file name counts
				// as set.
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
				return subroutine != null;
			case 10:
				// The field is tested directly rather than through getArguments. A never-created
				// list and an empty one both read as unset, and asking does not create the list.
				return arguments != null && !arguments.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	// Maps this class's feature IDs to those of the mixed-in LabelPrefixable and PLINode interfaces.
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Each interface has its own numbering. For example, endLine is feature 5 here and feature
		// 3 in PLINode, so (5, PLINode.class) gives 3. IDs the interface does not define give -1,
		// and other classes go to the superclass.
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

	// Inverse of eBaseStructuralFeatureID.
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Reverse of the mapping above: (3, PLINode.class) gives 5 and (0, LabelPrefixable.class)
		// gives 1. Unknown base IDs give -1.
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

	@Override
	public String toString() {
		// A proxy prints only the superclass text. Otherwise the six position attributes are
		// appended in parentheses, while references and the argument list are left out.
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

} //CallStatementImpl
