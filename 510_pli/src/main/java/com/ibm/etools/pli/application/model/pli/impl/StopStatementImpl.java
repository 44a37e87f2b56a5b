/*
 * Holds one stop statement node of the PL/I model as an EMF object. It has a contained label
 * prefix, six source-span attributes (begin and end file, line and column) and a non-containing
 * parent reference. Typed setters assign values and notify listeners, and the label-prefix setter
 * also moves the child's container link before one batched dispatch. Reflective access routes
 * these feature IDs to the typed accessors and passes unknown IDs to the superclass. The span,
 * parent and label features come from PLINode and LabelPrefixable rather than the superclass
 * chain, so two mapping methods translate between those interfaces' feature IDs and this class's
 * own.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefixable;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StopStatement;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>StopStatement</b></em>'.
 */
public class StopStatementImpl extends ConditionPrefixableImpl implements StopStatement {
	/**
	 * Contained child. Change it only through setLabelPrefix or basicSetLabelPrefix, so its
	 * container link matches this field.
	 */
	protected LabelPrefix labelPrefix;
	/**
	 * Defaults for the span attributes are null for file names and 0 for lines and columns. eUnset
	 * restores them and eIsSet compares against them.
	 */
	protected static final String BEGIN_FILE_EDEFAULT = null;
	protected String beginFile = BEGIN_FILE_EDEFAULT;
	protected static final String END_FILE_EDEFAULT = null;
	protected String endFile = END_FILE_EDEFAULT;
	protected static final int BEGIN_LINE_EDEFAULT = 0;
	protected int beginLine = BEGIN_LINE_EDEFAULT;
	protected static final int END_LINE_EDEFAULT = 0;
	protected int endLine = END_LINE_EDEFAULT;
	protected static final int BEGIN_COLUMN_EDEFAULT = 0;
	protected int beginColumn = BEGIN_COLUMN_EDEFAULT;
	protected static final int END_COLUMN_EDEFAULT = 0;
	protected int endColumn = END_COLUMN_EDEFAULT;
	/**
	 * Plain reference, not containment. It may hold an unresolved proxy until getParent resolves
	 * it, and assigning it does not alter the parent.
	 */
	protected PLINode parent;

	/**
	 * Protected, so only subclasses and code in this package can call it directly.
	 */
	protected StopStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STOP_STATEMENT;
	}

	public LabelPrefix getLabelPrefix() {
		return labelPrefix;
	}

	/**
	 * Swaps the field without touching container links. When notification is required, it appends
	 * a SET event to msgs, or uses it as the chain when msgs is null, and returns the chain
	 * undispatched.
	 */
	public NotificationChain basicSetLabelPrefix(LabelPrefix newLabelPrefix, NotificationChain msgs) {
		LabelPrefix oldLabelPrefix = labelPrefix;
		labelPrefix = newLabelPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__LABEL_PREFIX, oldLabelPrefix, newLabelPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old child loses this container, the new child gains it (leaving any earlier container),
	 * then the field is swapped and all events are dispatched together. Passing the current value
	 * only sends a SET whose old and new values are equal.
	 */
	public void setLabelPrefix(LabelPrefix newLabelPrefix) {
		if (newLabelPrefix != labelPrefix) {
			NotificationChain msgs = null;
			if (labelPrefix != null)
				msgs = ((InternalEObject) labelPrefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STOP_STATEMENT__LABEL_PREFIX, null, msgs);
			if (newLabelPrefix != null)
				msgs = ((InternalEObject) newLabelPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STOP_STATEMENT__LABEL_PREFIX, null, msgs);
			msgs = basicSetLabelPrefix(newLabelPrefix, msgs);
			// Dispatch comes last so listeners see both container links and the field already
			// consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__LABEL_PREFIX, newLabelPrefix, newLabelPrefix));
	}

	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * Attribute setters need no inverse bookkeeping. They assign unconditionally and notify even
	 * when the value does not change.
	 */
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__BEGIN_FILE, oldBeginFile, beginFile));
	}

	public String getEndFile() {
		return endFile;
	}

	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__END_FILE, oldEndFile, endFile));
	}

	public int getBeginLine() {
		return beginLine;
	}

	/**
	 * For example, setBeginLine(7) on a fresh node stores 7 and reports old 0 and new 7 to any
	 * listeners.
	 */
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__BEGIN_LINE, oldBeginLine, beginLine));
	}

	public int getEndLine() {
		return endLine;
	}

	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__END_LINE, oldEndLine, endLine));
	}

	public int getBeginColumn() {
		return beginColumn;
	}

	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__BEGIN_COLUMN, oldBeginColumn, beginColumn));
	}

	public int getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__END_COLUMN, oldEndColumn, endColumn));
	}

	/**
	 * Resolves a proxy parent on access and writes the result back into the field. It sends a
	 * RESOLVE notification only if a different object came back. An unresolvable proxy is kept and
	 * returned.
	 */
	public PLINode getParent() {
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if (parent != oldParent && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, PLIPackage.STOP_STATEMENT__PARENT, oldParent, parent));
		}
		return parent;
	}

	/**
	 * Returns the stored value without resolving. eGet uses it when resolve is false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * Only assigns and notifies. The parent's own contents are not updated.
	 */
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STOP_STATEMENT__PARENT, oldParent, parent));
	}

	/**
	 * Only the label prefix is contained, so it is the only feature cleared here when its child
	 * leaves from its own side. Other IDs go to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.STOP_STATEMENT__LABEL_PREFIX:
			return basicSetLabelPrefix(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.STOP_STATEMENT__LABEL_PREFIX:
			return getLabelPrefix();
		case PLIPackage.STOP_STATEMENT__BEGIN_FILE:
			return getBeginFile();
		case PLIPackage.STOP_STATEMENT__END_FILE:
			return getEndFile();
		case PLIPackage.STOP_STATEMENT__BEGIN_LINE:
			return getBeginLine();
		case PLIPackage.STOP_STATEMENT__END_LINE:
			return getEndLine();
		case PLIPackage.STOP_STATEMENT__BEGIN_COLUMN:
			return getBeginColumn();
		case PLIPackage.STOP_STATEMENT__END_COLUMN:
			return getEndColumn();
		case PLIPackage.STOP_STATEMENT__PARENT:
			if (resolve) return getParent();
			return basicGetParent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.STOP_STATEMENT__LABEL_PREFIX:
			setLabelPrefix((LabelPrefix) newValue);
			return;
		case PLIPackage.STOP_STATEMENT__BEGIN_FILE:
			setBeginFile((String) newValue);
			return;
		case PLIPackage.STOP_STATEMENT__END_FILE:
			setEndFile((String) newValue);
			return;
		case PLIPackage.STOP_STATEMENT__BEGIN_LINE:
			setBeginLine((Integer) newValue);
			return;
		case PLIPackage.STOP_STATEMENT__END_LINE:
			setEndLine((Integer) newValue);
			return;
		case PLIPackage.STOP_STATEMENT__BEGIN_COLUMN:
			setBeginColumn((Integer) newValue);
			return;
		case PLIPackage.STOP_STATEMENT__END_COLUMN:
			setEndColumn((Integer) newValue);
			return;
		case PLIPackage.STOP_STATEMENT__PARENT:
			setParent((PLINode) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.STOP_STATEMENT__LABEL_PREFIX:
			setLabelPrefix((LabelPrefix) null);
			return;
		case PLIPackage.STOP_STATEMENT__BEGIN_FILE:
			setBeginFile(BEGIN_FILE_EDEFAULT);
			return;
		case PLIPackage.STOP_STATEMENT__END_FILE:
			setEndFile(END_FILE_EDEFAULT);
			return;
		case PLIPackage.STOP_STATEMENT__BEGIN_LINE:
			setBeginLine(BEGIN_LINE_EDEFAULT);
			return;
		case PLIPackage.STOP_STATEMENT__END_LINE:
			setEndLine(END_LINE_EDEFAULT);
			return;
		case PLIPackage.STOP_STATEMENT__BEGIN_COLUMN:
			setBeginColumn(BEGIN_COLUMN_EDEFAULT);
			return;
		case PLIPackage.STOP_STATEMENT__END_COLUMN:
			setEndColumn(END_COLUMN_EDEFAULT);
			return;
		case PLIPackage.STOP_STATEMENT__PARENT:
			setParent((PLINode) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.STOP_STATEMENT__LABEL_PREFIX:
			return labelPrefix != null;
		case PLIPackage.STOP_STATEMENT__BEGIN_FILE:
			return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
		case PLIPackage.STOP_STATEMENT__END_FILE:
			return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
		case PLIPackage.STOP_STATEMENT__BEGIN_LINE:
			return beginLine != BEGIN_LINE_EDEFAULT;
		case PLIPackage.STOP_STATEMENT__END_LINE:
			return endLine != END_LINE_EDEFAULT;
		case PLIPackage.STOP_STATEMENT__BEGIN_COLUMN:
			return beginColumn != BEGIN_COLUMN_EDEFAULT;
		case PLIPackage.STOP_STATEMENT__END_COLUMN:
			return endColumn != END_COLUMN_EDEFAULT;
		case PLIPackage.STOP_STATEMENT__PARENT:
			return parent != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == LabelPrefixable.class) {
			switch (derivedFeatureID) {
			case PLIPackage.STOP_STATEMENT__LABEL_PREFIX:
				return PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX;
			default:
				return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (derivedFeatureID) {
			case PLIPackage.STOP_STATEMENT__BEGIN_FILE:
				return PLIPackage.PLI_NODE__BEGIN_FILE;
			case PLIPackage.STOP_STATEMENT__END_FILE:
				return PLIPackage.PLI_NODE__END_FILE;
			case PLIPackage.STOP_STATEMENT__BEGIN_LINE:
				return PLIPackage.PLI_NODE__BEGIN_LINE;
			case PLIPackage.STOP_STATEMENT__END_LINE:
				return PLIPackage.PLI_NODE__END_LINE;
			case PLIPackage.STOP_STATEMENT__BEGIN_COLUMN:
				return PLIPackage.PLI_NODE__BEGIN_COLUMN;
			case PLIPackage.STOP_STATEMENT__END_COLUMN:
				return PLIPackage.PLI_NODE__END_COLUMN;
			case PLIPackage.STOP_STATEMENT__PARENT:
				return PLIPackage.PLI_NODE__PARENT;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == LabelPrefixable.class) {
			switch (baseFeatureID) {
			case PLIPackage.LABEL_PREFIXABLE__LABEL_PREFIX:
				return PLIPackage.STOP_STATEMENT__LABEL_PREFIX;
			default:
				return -1;
			}
		}
		if (baseClass == PLINode.class) {
			switch (baseFeatureID) {
			case PLIPackage.PLI_NODE__BEGIN_FILE:
				return PLIPackage.STOP_STATEMENT__BEGIN_FILE;
			case PLIPackage.PLI_NODE__END_FILE:
				return PLIPackage.STOP_STATEMENT__END_FILE;
			case PLIPackage.PLI_NODE__BEGIN_LINE:
				return PLIPackage.STOP_STATEMENT__BEGIN_LINE;
			case PLIPackage.PLI_NODE__END_LINE:
				return PLIPackage.STOP_STATEMENT__END_LINE;
			case PLIPackage.PLI_NODE__BEGIN_COLUMN:
				return PLIPackage.STOP_STATEMENT__BEGIN_COLUMN;
			case PLIPackage.PLI_NODE__END_COLUMN:
				return PLIPackage.STOP_STATEMENT__END_COLUMN;
			case PLIPackage.PLI_NODE__PARENT:
				return PLIPackage.STOP_STATEMENT__PARENT;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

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

} //StopStatementImpl
