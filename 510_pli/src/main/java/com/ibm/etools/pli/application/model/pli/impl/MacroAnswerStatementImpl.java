/*
 * Represents one answer statement as an EMF model object: it records where the statement sits in
 * the source (begin and end file, line and column), a non-containment parent node that may be a
 * proxy, and four owned children (expression, control option, column and margins). Each setter
 * stores the value and, when listeners exist, sends a notification tagged with feature IDs 1 to
 * 11. The containment setters first detach the old child and attach the new one, then collect
 * every notification in one chain and dispatch it at the end. The reflective eGet, eSet, eUnset
 * and eIsSet switch on the same IDs, and the two ID-mapping methods link IDs 1 to 7 with the
 * PLINode features.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AnswerControlOption;
import com.ibm.etools.pli.application.model.pli.ColumnAnswerOption;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MacroAnswerStatement;
import com.ibm.etools.pli.application.model.pli.MarginAnswerOption;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '
 * <em><b>Macro Answer Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getBeginFile <em>Begin File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getEndFile <em>End File</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getBeginLine <em>Begin Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getEndLine <em>End Line</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getBeginColumn <em>Begin Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getEndColumn <em>End Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getParent <em>Parent</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getExpression <em>Expression</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getControlOption <em>Control Option</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getColumn <em>Column</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.MacroAnswerStatementImpl#getMargins <em>Margins</em>}</li>
 * </ul>
 */
public class MacroAnswerStatementImpl extends LabelPrefixableImpl implements MacroAnswerStatement {
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00A9 Copyright"
			+ " IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getBeginFile() <em>Begin File</em>}'
	 * attribute.
	 */
	protected static final String BEGIN_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBeginFile() <em>Begin File</em>}'
	 * attribute.
	 */
	protected String beginFile = BEGIN_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndFile() <em>End File</em>}'
	 * attribute.
	 */
	protected static final String END_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndFile() <em>End File</em>}'
	 * attribute.
	 */
	protected String endFile = END_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginLine() <em>Begin Line</em>}'
	 * attribute.
	 */
	protected static final int BEGIN_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginLine() <em>Begin Line</em>}'
	 * attribute.
	 */
	protected int beginLine = BEGIN_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndLine() <em>End Line</em>}'
	 * attribute.
	 */
	protected static final int END_LINE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndLine() <em>End Line</em>}'
	 * attribute.
	 */
	protected int endLine = END_LINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBeginColumn() <em>Begin Column</em>}'
	 * attribute.
	 */
	protected static final int BEGIN_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBeginColumn() <em>Begin Column</em>}'
	 * attribute.
	 */
	protected int beginColumn = BEGIN_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndColumn() <em>End Column</em>}'
	 * attribute.
	 */
	protected static final int END_COLUMN_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndColumn() <em>End Column</em>}'
	 * attribute.
	 */
	protected int endColumn = END_COLUMN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 */
	protected PLINode parent;

	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}'
	 * containment reference.
	 */
	protected Expression expression;

	/**
	 * The cached value of the '{@link #getControlOption() <em>Control Option</em>}'
	 * containment reference.
	 */
	protected AnswerControlOption controlOption;

	/**
	 * The cached value of the '{@link #getColumn() <em>Column</em>}' containment
	 * reference.
	 */
	protected ColumnAnswerOption column;

	/**
	 * The cached value of the '{@link #getMargins() <em>Margins</em>}' containment
	 * reference.
	 */
	protected MarginAnswerOption margins;

	/**
	 * Protected, so code outside the package and subclass hierarchy cannot create instances
	 * directly; every field starts at the defaults declared above, so the attributes are null or 0
	 * and all references are null.
	 */
	protected MacroAnswerStatementImpl() {
		super();
	}

	/**
	 * EMF reflection uses this metaclass, and the numeric feature IDs passed to ENotificationImpl
	 * and the switches below index its features.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_ANSWER_STATEMENT;
	}

	@Override
	public String getBeginFile() {
		return beginFile;
	}

	/**
	 * The field is assigned before the notification is built, so listeners can read the new value;
	 * a notification is sent even when the new string equals the old one, but only if some adapter
	 * is listening.
	 */
	@Override
	public void setBeginFile(String newBeginFile) {
		String oldBeginFile = beginFile;
		beginFile = newBeginFile;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBeginFile, beginFile));
		}
	}

	@Override
	public String getEndFile() {
		return endFile;
	}

	@Override
	public void setEndFile(String newEndFile) {
		String oldEndFile = endFile;
		endFile = newEndFile;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndFile, endFile));
		}
	}

	@Override
	public int getBeginLine() {
		return beginLine;
	}

	/**
	 * The line and column setters follow the same pattern with feature IDs 3 to 6; the int values
	 * are boxed into the notification, so a setBeginLine(0) call on a fresh object yields old 0,
	 * new 0.
	 */
	@Override
	public void setBeginLine(int newBeginLine) {
		int oldBeginLine = beginLine;
		beginLine = newBeginLine;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBeginLine, beginLine));
		}
	}

	@Override
	public int getEndLine() {
		return endLine;
	}

	@Override
	public void setEndLine(int newEndLine) {
		int oldEndLine = endLine;
		endLine = newEndLine;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEndLine, endLine));
		}
	}

	@Override
	public int getBeginColumn() {
		return beginColumn;
	}

	@Override
	public void setBeginColumn(int newBeginColumn) {
		int oldBeginColumn = beginColumn;
		beginColumn = newBeginColumn;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBeginColumn, beginColumn));
		}
	}

	@Override
	public int getEndColumn() {
		return endColumn;
	}

	@Override
	public void setEndColumn(int newEndColumn) {
		int oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEndColumn, endColumn));
		}
	}

	/**
	 * If the cached parent is an unresolved proxy, this resolves it and replaces the field, so
	 * later calls skip resolution. A RESOLVE notification (ID 7) is sent only when resolution
	 * produced a different object; if the proxy cannot be resolved, eResolveProxy returns it
	 * unchanged and nothing is sent.
	 */
	@Override
	public PLINode getParent() {
		if ((parent != null) && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject) parent;
			parent = (PLINode) eResolveProxy(oldParent);
			if ((parent != oldParent) && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the raw field without proxy resolution; eGet uses it when called with resolve set to
	 * false.
	 */
	public PLINode basicGetParent() {
		return parent;
	}

	/**
	 * Parent is a plain reference, so no inverse add or remove is done: the parent object is not
	 * told that this node points at it, and no proxy check is made on the new value.
	 */
	@Override
	public void setParent(PLINode newParent) {
		PLINode oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldParent, parent));
		}
	}

	@Override
	public Expression getExpression() {
		return expression;
	}

	/**
	 * Only swaps the field and queues a SET notification (ID 8); it does not update the child's
	 * container link, so callers must do the inverse handshake themselves and must dispatch the
	 * returned chain. When msgs is null, the single notification itself serves as the chain.
	 */
	public NotificationChain basicSetExpression(Expression newExpression, NotificationChain msgs) {
		Object msgs2 = msgs;
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldExpression,
					newExpression);
			if (msgs2 == null) {
				msgs2 = notification;
			} else {
				((NotificationChain) msgs2).add(notification);
			}
		}
		return (NotificationChain) msgs2;
	}

	/**
	 * For a new child, the old one is removed from this container, the new one is added (which may
	 * detach it from a previous owner), then the field is set and all queued notifications are
	 * dispatched together. EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment with no
	 * opposite feature. Setting the same object again only sends a touch notification with equal
	 * old and new values.
	 */
	@Override
	public void setExpression(Expression newExpression) {
		if (newExpression != expression) {
			NotificationChain msgs = null;
			if (expression != null) {
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			if (newExpression != null) {
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newExpression, newExpression));
		}
	}

	@Override
	public AnswerControlOption getControlOption() {
		return controlOption;
	}

	/**
	 * Same scheme as basicSetExpression, for the control option with feature ID 9.
	 */
	public NotificationChain basicSetControlOption(AnswerControlOption newControlOption,
			NotificationChain msgs) {
		Object msgs2 = msgs;
		AnswerControlOption oldControlOption = controlOption;
		controlOption = newControlOption;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldControlOption,
					newControlOption);
			if (msgs2 == null) {
				msgs2 = notification;
			} else {
				((NotificationChain) msgs2).add(notification);
			}
		}
		return (NotificationChain) msgs2;
	}

	/**
	 * Same detach, attach, set and dispatch order as setExpression, using feature ID 9; reversing
	 * it would fire the field change before the children's container links were updated.
	 */
	@Override
	public void setControlOption(AnswerControlOption newControlOption) {
		if (newControlOption != controlOption) {
			NotificationChain msgs = null;
			if (controlOption != null) {
				msgs = ((InternalEObject) controlOption).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null,
						msgs);
			}
			if (newControlOption != null) {
				msgs = ((InternalEObject) newControlOption).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null,
						msgs);
			}
			msgs = basicSetControlOption(newControlOption, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newControlOption, newControlOption));
		}
	}

	@Override
	public ColumnAnswerOption getColumn() {
		return column;
	}

	/**
	 * Same scheme as basicSetExpression, for the column option with feature ID 10.
	 */
	public NotificationChain basicSetColumn(ColumnAnswerOption newColumn, NotificationChain msgs) {
		Object msgs2 = msgs;
		ColumnAnswerOption oldColumn = column;
		column = newColumn;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldColumn,
					newColumn);
			if (msgs2 == null) {
				msgs2 = notification;
			} else {
				((NotificationChain) msgs2).add(notification);
			}
		}
		return (NotificationChain) msgs2;
	}

	/**
	 * Same order as setExpression with feature ID 10; passing null detaches the current column
	 * child and leaves the field null.
	 */
	@Override
	public void setColumn(ColumnAnswerOption newColumn) {
		if (newColumn != column) {
			NotificationChain msgs = null;
			if (column != null) {
				msgs = ((InternalEObject) column).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			}
			if (newColumn != null) {
				msgs = ((InternalEObject) newColumn).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			}
			msgs = basicSetColumn(newColumn, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newColumn, newColumn));
		}
	}

	@Override
	public MarginAnswerOption getMargins() {
		return margins;
	}

	/**
	 * Same scheme as basicSetExpression, for the margins option with feature ID 11.
	 */
	public NotificationChain basicSetMargins(MarginAnswerOption newMargins, NotificationChain msgs) {
		Object msgs2 = msgs;
		MarginAnswerOption oldMargins = margins;
		margins = newMargins;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldMargins,
					newMargins);
			if (msgs2 == null) {
				msgs2 = notification;
			} else {
				((NotificationChain) msgs2).add(notification);
			}
		}
		return (NotificationChain) msgs2;
	}

	/**
	 * Same order as setExpression with feature ID 11; the last branch handles re-setting the
	 * current margins object.
	 */
	@Override
	public void setMargins(MarginAnswerOption newMargins) {
		if (newMargins != margins) {
			NotificationChain msgs = null;
			if (margins != null) {
				msgs = ((InternalEObject) margins).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			}
			if (newMargins != null) {
				msgs = ((InternalEObject) newMargins).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
			}
			msgs = basicSetMargins(newMargins, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newMargins, newMargins));
		}
	}

	/**
	 * Called when an owned child is detached, for example when it is moved into another container;
	 * it clears only the matching field via the basicSet method, without calling back into the
	 * child, which avoids an endless inverse loop. For featureID 10, column becomes null and a SET
	 * notification is appended to msgs.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 8:
			return basicSetExpression(null, msgs);
		case 9:
			return basicSetControlOption(null, msgs);
		case 10:
			return basicSetColumn(null, msgs);
		case 11:
			return basicSetMargins(null, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	/**
	 * The int attributes are returned boxed as Integer; the resolve flag matters only for the
	 * parent (ID 7), and coreType is only passed on to the superclass for IDs this class does not
	 * handle.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getBeginFile();
		case 2:
			return getEndFile();
		case 3:
			return getBeginLine();
		case 4:
			return getEndLine();
		case 5:
			return getBeginColumn();
		case 6:
			return getEndColumn();
		case 7:
			if (resolve) {
				return getParent();
			}
			return basicGetParent();
		case 8:
			return getExpression();
		case 9:
			return getControlOption();
		case 10:
			return getColumn();
		case 11:
			return getMargins();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	/**
	 * Values are cast without checks: a wrong type throws ClassCastException, and a null for IDs 3
	 * to 6 throws NullPointerException while unboxing the Integer. Every call goes through the
	 * public setters, so notifications and containment handling still happen.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setBeginFile((String) newValue);
			return;
		case 2:
			setEndFile((String) newValue);
			return;
		case 3:
			setBeginLine((Integer) newValue);
			return;
		case 4:
			setEndLine((Integer) newValue);
			return;
		case 5:
			setBeginColumn((Integer) newValue);
			return;
		case 6:
			setEndColumn((Integer) newValue);
			return;
		case 7:
			setParent((PLINode) newValue);
			return;
		case 8:
			setExpression((Expression) newValue);
			return;
		case 9:
			setControlOption((AnswerControlOption) newValue);
			return;
		case 10:
			setColumn((ColumnAnswerOption) newValue);
			return;
		case 11:
			setMargins((MarginAnswerOption) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
			return;
		}
	}

	/**
	 * Resets each feature through its setter, so unsetting a containment feature (8 to 11) also
	 * detaches the current child and sends notifications.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setBeginFile(BEGIN_FILE_EDEFAULT);
			return;
		case 2:
			setEndFile(END_FILE_EDEFAULT);
			return;
		case 3:
			setBeginLine(BEGIN_LINE_EDEFAULT);
			return;
		case 4:
			setEndLine(END_LINE_EDEFAULT);
			return;
		case 5:
			setBeginColumn(BEGIN_COLUMN_EDEFAULT);
			return;
		case 6:
			setEndColumn(END_COLUMN_EDEFAULT);
			return;
		case 7:
			setParent((PLINode) null);
			return;
		case 8:
			setExpression((Expression) null);
			return;
		case 9:
			setControlOption((AnswerControlOption) null);
			return;
		case 10:
			setColumn((ColumnAnswerOption) null);
			return;
		case 11:
			setMargins((MarginAnswerOption) null);
			return;
		default:
			super.eUnset(featureID);
			return;
		}
	}

	/**
	 * A feature counts as set when it differs from its default, so a line or column explicitly set
	 * to 0 reports as unset, and a reference counts as set whenever it is non-null, without
	 * resolving a proxy parent.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// Since both file defaults are null, the equals branch is never taken and this reduces
			// to a non-null check.
			return BEGIN_FILE_EDEFAULT == null ? beginFile != null : !BEGIN_FILE_EDEFAULT.equals(beginFile);
		case 2:
			return END_FILE_EDEFAULT == null ? endFile != null : !END_FILE_EDEFAULT.equals(endFile);
		case 3:
			return beginLine != BEGIN_LINE_EDEFAULT;
		case 4:
			return endLine != END_LINE_EDEFAULT;
		case 5:
			return beginColumn != BEGIN_COLUMN_EDEFAULT;
		case 6:
			return endColumn != END_COLUMN_EDEFAULT;
		case 7:
			return parent != null;
		case 8:
			return expression != null;
		case 9:
			return controlOption != null;
		case 10:
			return column != null;
		case 11:
			return margins != null;
		default:
			return super.eIsSet(featureID);
		}
	}

	// Maps this class's feature IDs 1..7 onto the PLINode feature IDs 0..6.
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// For example, derived ID 3 (begin line) maps to base ID 2, while ID 8 (expression) is not
		// a PLINode feature and yields -1; other base classes are handled by the superclass.
		if (baseClass == PLINode.class) {
			switch (derivedFeatureID) {
			case 1:
				return 0;
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 4;
			case 6:
				return 5;
			case 7:
				return 6;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	// Maps the PLINode feature IDs 0..6 onto this class's feature IDs 1..7.
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// The inverse of the mapping above, such as base ID 6 to 7 for the parent; EMF uses it to
		// translate IDs when this object is handled as a PLINode.
		if (baseClass == PLINode.class) {
			switch (baseFeatureID) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * A proxy prints only the superclass form; otherwise the six location attributes are appended,
	 * such as " (beginFile: null, endFile: null, beginLine: 0, endLine: 0, beginColumn: 0,
	 * endColumn: 0)" for a new object. The parent and child references are left out.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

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

} // MacroAnswerStatementImpl
