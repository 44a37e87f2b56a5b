/*
 * Represents a package statement node in the EMF model: its source position, a parent reference,
 * three single contained children (label, exports, reserves) and a list of contained options.
 * Typed setters and the reflective eGet, eSet, eUnset and eIsSet switches keyed by feature ID
 * reach the same fields, and each change fires a notification when listeners are attached. Setters
 * of contained children tell the old and new child about the change, and eInverseRemove lets a
 * child moved elsewhere clear its field here. Position and parent features are also translated to
 * and from PLINode's feature IDs.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Exports;
import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PackageOption;
import com.ibm.etools.pli.application.model.pli.PackageStatement;
import com.ibm.etools.pli.application.model.pli.Reserves;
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
 * An implementation of the model object '<em><b>PackageStatement</b></em>'.
 */
public class PackageStatementImpl extends ConditionPrefixableImpl implements PackageStatement {
	/**
	 * Default values of the position attributes: null for the file names and 0 for lines and
	 * columns. eIsSet compares against these defaults, so a position actually recorded as 0 reads
	 * as unset.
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
	 * Non-containment reference that may hold an unresolved proxy until getParent resolves it.
	 * eIsSet tests it for null without resolving.
	 */
	protected PLINode parent;
	/**
	 * Single contained children. Each is replaced through its setter's handshake, or cleared by
	 * eInverseRemove when the child is moved to another container.
	 */
	protected Label label;
	protected Exports exports;
	protected Reserves reserves;
	/**
	 * Created on the first call to getOptions and null until then; eIsSet treats null the same as
	 * an empty list.
	 */
	protected EList<PackageOption> options;

	protected PackageStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PACKAGE_STATEMENT;
	}

	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * Position setters store the value as given, with no range or null check, and report the old
	 * and new values to listeners.
	 */
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__BEGIN_FILE, oldBeginFile, beginFile));
	}

	public String getEndFile() {
		return endFile;
	}

	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__END_FILE, oldEndFile, endFile));
	}

	public int getBeginLine() {
		return beginLine;
	}

	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__BEGIN_LINE, oldBeginLine, beginLine));
	}

	public int getEndLine() {
		return endLine;
	}

	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__END_LINE, oldEndLine, endLine));
	}

	public int getBeginColumn() {
		return beginColumn;
	}

	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__BEGIN_COLUMN, oldBeginColumn, beginColumn));
	}

	public int getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__END_COLUMN, oldEndColumn, endColumn));
	}

	public PLINode getParent() {
		// When the stored parent is a proxy, it is resolved and written back into the field, so
		// later calls return the resolved object directly. A RESOLVE notification fires only if
		// resolution produced a different object.
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if (parent != oldParent && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, PLIPackage.PACKAGE_STATEMENT__PARENT, oldParent, parent));
		}
		return parent;
	}

	/**
	 * Returns the stored parent without resolving it; eGet uses this when its resolve flag is
	 * false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__PARENT, oldParent, parent));
	}

	public Label getLabel() {
		return label;
	}

	/**
	 * Only assigns the field and appends a SET notification to the chain. It does not update the
	 * child's container, so callers must pair it with eInverseAdd and eInverseRemove, as setLabel
	 * does. The returned chain is null if no notification was needed and none was passed in.
	 */
	public NotificationChain basicSetLabel(Label newLabel, NotificationChain msgs) {
		Label oldLabel = label;
		label = newLabel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__LABEL, oldLabel, newLabel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLabel(Label newLabel) {
		// Setting the same object skips the handshake but still sends a SET notification whose old
		// and new values are equal.
		if (newLabel != label) {
			NotificationChain msgs = null;
			// The old label is detached first, then the new one is attached, then the field is
			// assigned, and all notifications collect in one chain. EOPPOSITE_FEATURE_BASE minus
			// the feature ID tells the child that it is held through this containment feature,
			// which has no opposite reference.
			if (label != null)
				msgs = ((InternalEObject) label).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PACKAGE_STATEMENT__LABEL, null, msgs);
			if (newLabel != null)
				msgs = ((InternalEObject) newLabel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PACKAGE_STATEMENT__LABEL, null, msgs);
			msgs = basicSetLabel(newLabel, msgs);
			// Dispatching once at the end delivers the detach, attach and SET notifications
			// together, after the state is consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__LABEL, newLabel, newLabel));
	}

	public Exports getExports() {
		return exports;
	}

	/**
	 * Same contract as basicSetLabel: it assigns the field and queues a notification without
	 * touching the child's container.
	 */
	public NotificationChain basicSetExports(Exports newExports, NotificationChain msgs) {
		Exports oldExports = exports;
		exports = newExports;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__EXPORTS, oldExports, newExports);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setExports(Exports newExports) {
		// Same handshake as setLabel: detach the old exports, attach the new one, assign, then
		// dispatch the combined chain.
		if (newExports != exports) {
			NotificationChain msgs = null;
			if (exports != null)
				msgs = ((InternalEObject) exports).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PACKAGE_STATEMENT__EXPORTS, null, msgs);
			if (newExports != null)
				msgs = ((InternalEObject) newExports).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PACKAGE_STATEMENT__EXPORTS, null, msgs);
			msgs = basicSetExports(newExports, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__EXPORTS, newExports, newExports));
	}

	public Reserves getReserves() {
		return reserves;
	}

	public NotificationChain basicSetReserves(Reserves newReserves, NotificationChain msgs) {
		Reserves oldReserves = reserves;
		reserves = newReserves;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__RESERVES, oldReserves, newReserves);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setReserves(Reserves newReserves) {
		// Same handshake as setLabel, applied to the reserves child.
		if (newReserves != reserves) {
			NotificationChain msgs = null;
			if (reserves != null)
				msgs = ((InternalEObject) reserves).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PACKAGE_STATEMENT__RESERVES, null, msgs);
			if (newReserves != null)
				msgs = ((InternalEObject) newReserves).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.PACKAGE_STATEMENT__RESERVES, null, msgs);
			msgs = basicSetReserves(newReserves, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.PACKAGE_STATEMENT__RESERVES, newReserves, newReserves));
	}

	public List<PackageOption> getOptions() {
		// Lazily created. The containment list makes this statement the container of each added
		// option and takes the option out of any previous container.
		if (options == null) {
			options = new EObjectContainmentEList<PackageOption>(PackageOption.class, this, PLIPackage.PACKAGE_STATEMENT__OPTIONS);
		}
		return options;
	}

	/**
	 * Called from a child's side when it leaves this container, for example when it is added
	 * elsewhere. Single children are cleared with the basicSet methods, so no second handshake
	 * starts, and an option is dropped from the list without another inverse call.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.PACKAGE_STATEMENT__LABEL:
			return basicSetLabel(null, msgs);
		case PLIPackage.PACKAGE_STATEMENT__EXPORTS:
			return basicSetExports(null, msgs);
		case PLIPackage.PACKAGE_STATEMENT__RESERVES:
			return basicSetReserves(null, msgs);
		case PLIPackage.PACKAGE_STATEMENT__OPTIONS:
			return ((InternalEList<?>) getOptions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_FILE:
			return getBeginFile();
		case PLIPackage.PACKAGE_STATEMENT__END_FILE:
			return getEndFile();
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_LINE:
			return getBeginLine();
		case PLIPackage.PACKAGE_STATEMENT__END_LINE:
			return getEndLine();
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_COLUMN:
			return getBeginColumn();
		case PLIPackage.PACKAGE_STATEMENT__END_COLUMN:
			return getEndColumn();
		case PLIPackage.PACKAGE_STATEMENT__PARENT:
			// Reflective callers choose between resolving a proxy parent and seeing the raw stored
			// reference.
			if (resolve) return getParent();
			return basicGetParent();
		case PLIPackage.PACKAGE_STATEMENT__LABEL:
			return getLabel();
		case PLIPackage.PACKAGE_STATEMENT__EXPORTS:
			return getExports();
		case PLIPackage.PACKAGE_STATEMENT__RESERVES:
			return getReserves();
		case PLIPackage.PACKAGE_STATEMENT__OPTIONS:
			return getOptions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_FILE:
			setBeginFile((String) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__END_FILE:
			setEndFile((String) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_LINE:
			// The value is unboxed from Integer, so it must not be null.
			setBeginLine((Integer) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__END_LINE:
			setEndLine((Integer) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_COLUMN:
			setBeginColumn((Integer) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__END_COLUMN:
			setEndColumn((Integer) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__PARENT:
			setParent((PLINode) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__LABEL:
			setLabel((Label) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__EXPORTS:
			setExports((Exports) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__RESERVES:
			setReserves((Reserves) newValue);
			return;
		case PLIPackage.PACKAGE_STATEMENT__OPTIONS:
			// The option list is replaced wholesale: clear, then addAll of the given collection.
			// An option present in both the old and new contents is removed and re-added, which
			// produces both removal and add notifications.
			getOptions().clear();
			getOptions().addAll((Collection<? extends PackageOption>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_FILE:
			setBeginFile(BEGIN_FILE_EDEFAULT);
			return;
		case PLIPackage.PACKAGE_STATEMENT__END_FILE:
			setEndFile(END_FILE_EDEFAULT);
			return;
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_LINE:
			setBeginLine(BEGIN_LINE_EDEFAULT);
			return;
		case PLIPackage.PACKAGE_STATEMENT__END_LINE:
			setEndLine(END_LINE_EDEFAULT);
			return;
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_COLUMN:
			setBeginColumn(BEGIN_COLUMN_EDEFAULT);
			return;
		case PLIPackage.PACKAGE_STATEMENT__END_COLUMN:
			setEndColumn(END_COLUMN_EDEFAULT);
			return;
		case PLIPackage.PACKAGE_STATEMENT__PARENT:
			setParent((PLINode) null);
			return;
		// Clearing label, exports or reserves goes through the regular setter, so the old child is
		// still detached and notified.
		case PLIPackage.PACKAGE_STATEMENT__LABEL:
			setLabel((Label) null);
			return;
		case PLIPackage.PACKAGE_STATEMENT__EXPORTS:
			setExports((Exports) null);
			return;
		case PLIPackage.PACKAGE_STATEMENT__RESERVES:
			setReserves((Reserves) null);
			return;
		case PLIPackage.PACKAGE_STATEMENT__OPTIONS:
			getOptions().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_FILE:
			// With a null default, this reduces to beginFile != null.
			return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
		case PLIPackage.PACKAGE_STATEMENT__END_FILE:
			return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_LINE:
			return beginLine != BEGIN_LINE_EDEFAULT;
		case PLIPackage.PACKAGE_STATEMENT__END_LINE:
			return endLine != END_LINE_EDEFAULT;
		case PLIPackage.PACKAGE_STATEMENT__BEGIN_COLUMN:
			return beginColumn != BEGIN_COLUMN_EDEFAULT;
		case PLIPackage.PACKAGE_STATEMENT__END_COLUMN:
			return endColumn != END_COLUMN_EDEFAULT;
		case PLIPackage.PACKAGE_STATEMENT__PARENT:
			return parent != null;
		case PLIPackage.PACKAGE_STATEMENT__LABEL:
			return label != null;
		case PLIPackage.PACKAGE_STATEMENT__EXPORTS:
			return exports != null;
		case PLIPackage.PACKAGE_STATEMENT__RESERVES:
			return reserves != null;
		case PLIPackage.PACKAGE_STATEMENT__OPTIONS:
			// An empty list counts as unset, and the null check avoids creating the list just to
			// answer.
			return options != null && !options.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps this class's feature IDs to PLINode's for the six position attributes and the parent,
	 * when EMF asks which PLINode feature a feature corresponds to. Any other feature gives -1 for
	 * PLINode, meaning no counterpart, and other base classes are passed to the superclass. For
	 * example, PACKAGE_STATEMENT__PARENT maps to PLI_NODE__PARENT.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == PLINode.class) {
			switch (derivedFeatureID) {
			case PLIPackage.PACKAGE_STATEMENT__BEGIN_FILE:
				return PLIPackage.PLI_NODE__BEGIN_FILE;
			case PLIPackage.PACKAGE_STATEMENT__END_FILE:
				return PLIPackage.PLI_NODE__END_FILE;
			case PLIPackage.PACKAGE_STATEMENT__BEGIN_LINE:
				return PLIPackage.PLI_NODE__BEGIN_LINE;
			case PLIPackage.PACKAGE_STATEMENT__END_LINE:
				return PLIPackage.PLI_NODE__END_LINE;
			case PLIPackage.PACKAGE_STATEMENT__BEGIN_COLUMN:
				return PLIPackage.PLI_NODE__BEGIN_COLUMN;
			case PLIPackage.PACKAGE_STATEMENT__END_COLUMN:
				return PLIPackage.PLI_NODE__END_COLUMN;
			case PLIPackage.PACKAGE_STATEMENT__PARENT:
				return PLIPackage.PLI_NODE__PARENT;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of eBaseStructuralFeatureID: turns a PLINode feature ID back into this class's ID,
	 * so both methods must list the same seven pairs.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == PLINode.class) {
			switch (baseFeatureID) {
			case PLIPackage.PLI_NODE__BEGIN_FILE:
				return PLIPackage.PACKAGE_STATEMENT__BEGIN_FILE;
			case PLIPackage.PLI_NODE__END_FILE:
				return PLIPackage.PACKAGE_STATEMENT__END_FILE;
			case PLIPackage.PLI_NODE__BEGIN_LINE:
				return PLIPackage.PACKAGE_STATEMENT__BEGIN_LINE;
			case PLIPackage.PLI_NODE__END_LINE:
				return PLIPackage.PACKAGE_STATEMENT__END_LINE;
			case PLIPackage.PLI_NODE__BEGIN_COLUMN:
				return PLIPackage.PACKAGE_STATEMENT__BEGIN_COLUMN;
			case PLIPackage.PLI_NODE__END_COLUMN:
				return PLIPackage.PACKAGE_STATEMENT__END_COLUMN;
			case PLIPackage.PLI_NODE__PARENT:
				return PLIPackage.PACKAGE_STATEMENT__PARENT;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Lists only the position attributes after the superclass text; parent, children and options
	 * are left out. A proxy shows just the superclass text.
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

} //PackageStatementImpl
