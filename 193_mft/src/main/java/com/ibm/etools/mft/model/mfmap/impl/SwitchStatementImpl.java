package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.esql.mapping.editor.MappingTaskListHelper;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MfmapFactory;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>
 * An implementation of the model object '<em><b>Switch Statement</b></em>'. The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.mft.model.mfmap.impl.SwitchStatementImpl#getMainExpression <em>Main Expression</em>}</li>
 * <li>{@link com.ibm.etools.mft.model.mfmap.impl.SwitchStatementImpl#getDefaultAssignment <em>Default Assignment</em>}</li>
 * <li>{@link com.ibm.etools.mft.model.mfmap.impl.SwitchStatementImpl#getConditionalAssignments <em>Conditional Assignments</em>}</li>
 * </ul>
 * </p>
 */
public class SwitchStatementImpl extends BaseMessageStatementImpl implements SwitchStatement {
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getMainExpression() <em>Main Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMainExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String MAIN_EXPRESSION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getMainExpression() <em>Main Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMainExpression()
	 * @generated
	 * @ordered
	 */
	protected String mainExpression = MAIN_EXPRESSION_EDEFAULT;
	/**
	 * This is true if the Main Expression attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean mainExpressionESet = false;
	/**
	 * The cached value of the '{@link #getDefaultAssignment() <em>Default Assignment</em>}' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getDefaultAssignment()
	 * @generated
	 * @ordered
	 */
	protected AssignmentStatement defaultAssignment = null;
	/**
	 * This is true if the Default Assignment containment reference has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean defaultAssignmentESet = false;
	/**
	 * The cached value of the '{@link #getConditionalAssignments() <em>Conditional Assignments</em>}' containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getConditionalAssignments()
	 * @generated
	 * @ordered
	 */
	protected EList conditionalAssignments = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected SwitchStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getSwitchStatement();
	}

	/**
	 * Returns the value of the '<em><b>Main Expression</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Main Expression</em>' attribute.
	 * @see #setMainExpression(String)
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getSwitchStatement_MainExpression()
	 * @model unsettable="true"
	 * @generated
	 */
	public String getMainExpression() {
		return mainExpression;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getMainExpression <em>Main Expression</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newMainExpression
	 *            the new value of the '<em>Main Expression</em>' attribute.
	 * @see #getMainExpression()
	 * @generated
	 */
	public void setMainExpression(String newMainExpression) {
		String oldMainExpression = mainExpression;
		mainExpression = newMainExpression;
		boolean oldMainExpressionESet = mainExpressionESet;
		mainExpressionESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMainExpression, mainExpression,
					!oldMainExpressionESet));
		}
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getMainExpression <em>Main Expression</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #setMainExpression(String)
	 * @see #getMainExpression()
	 * @see #isSetMainExpression()
	 * @generated
	 */
	public void unsetMainExpression() {
		String oldMainExpression = mainExpression;
		boolean oldMainExpressionESet = mainExpressionESet;
		mainExpression = MAIN_EXPRESSION_EDEFAULT;
		mainExpressionESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldMainExpression, MAIN_EXPRESSION_EDEFAULT,
					oldMainExpressionESet));
		}
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getMainExpression <em>Main Expression</em>}' attribute is set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Main Expression</em>' attribute is set.
	 * @see #unsetMainExpression()
	 * @see #getMainExpression()
	 * @see #setMainExpression(String)
	 * @generated
	 */
	public boolean isSetMainExpression() {
		return mainExpressionESet;
	}

	/**
	 * Returns the value of the '<em><b>Default Assignment</b></em>' containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Default Assignment</em>' containment reference.
	 * @see #isSetDefaultAssignment()
	 * @see #unsetDefaultAssignment()
	 * @see #setDefaultAssignment(AssignmentStatement)
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getSwitchStatement_DefaultAssignment()
	 * @model containment="true" unsettable="true"
	 * @generated
	 */
	public AssignmentStatement getDefaultAssignment() {
		return defaultAssignment;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetDefaultAssignment(AssignmentStatement newDefaultAssignment, NotificationChain msgs) {
		AssignmentStatement oldDefaultAssignment = defaultAssignment;
		defaultAssignment = newDefaultAssignment;
		boolean oldDefaultAssignmentESet = defaultAssignmentESet;
		defaultAssignmentESet = true;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldDefaultAssignment,
					newDefaultAssignment, !oldDefaultAssignmentESet);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getDefaultAssignment <em>Default Assignment</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newDefaultAssignment
	 *            the new value of the '<em>Default Assignment</em>' containment reference.
	 * @see #isSetDefaultAssignment()
	 * @see #unsetDefaultAssignment()
	 * @see #getDefaultAssignment()
	 * @generated
	 */
	public void setDefaultAssignment(AssignmentStatement newDefaultAssignment) {
		if (newDefaultAssignment != defaultAssignment) {
			NotificationChain msgs = null;
			if (defaultAssignment != null)
				msgs = ((InternalEObject) defaultAssignment).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null,
						msgs);
			if (newDefaultAssignment != null)
				msgs = ((InternalEObject) newDefaultAssignment).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4,
						null, msgs);
			msgs = basicSetDefaultAssignment(newDefaultAssignment, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else {
			boolean oldDefaultAssignmentESet = defaultAssignmentESet;
			defaultAssignmentESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 4, newDefaultAssignment, newDefaultAssignment,
						!oldDefaultAssignmentESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicUnsetDefaultAssignment(NotificationChain msgs) {
		AssignmentStatement oldDefaultAssignment = defaultAssignment;
		defaultAssignment = null;
		boolean oldDefaultAssignmentESet = defaultAssignmentESet;
		defaultAssignmentESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 4, oldDefaultAssignment,
					null, oldDefaultAssignmentESet);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getDefaultAssignment <em>Default Assignment</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetDefaultAssignment()
	 * @see #getDefaultAssignment()
	 * @see #setDefaultAssignment(AssignmentStatement)
	 * @generated
	 */
	public void unsetDefaultAssignment() {
		if (defaultAssignment != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject) defaultAssignment).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicUnsetDefaultAssignment(msgs);
			if (msgs != null)
				msgs.dispatch();
		} else {
			boolean oldDefaultAssignmentESet = defaultAssignmentESet;
			defaultAssignmentESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, 4, null, null, oldDefaultAssignmentESet));
		}
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getDefaultAssignment <em>Default Assignment</em>}' containment reference is
	 * set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Default Assignment</em>' containment reference is set.
	 * @see #unsetDefaultAssignment()
	 * @see #getDefaultAssignment()
	 * @see #setDefaultAssignment(AssignmentStatement)
	 * @generated
	 */
	public boolean isSetDefaultAssignment() {
		return defaultAssignmentESet;
	}

	/**
	 * Returns the value of the '<em><b>Conditional Assignments</b></em>' containment reference list. The list contents are of type {@link com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement}
	 * . <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Conditional Assignments</em>' containment reference list.
	 * @see #isSetConditionalAssignments()
	 * @see #unsetConditionalAssignments()
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getSwitchStatement_ConditionalAssignments()
	 * @model type="com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement"
	 *        containment="true" unsettable="true"
	 * @generated
	 */
	public EList getConditionalAssignments() {
		if (conditionalAssignments == null) {
			conditionalAssignments = new EObjectContainmentEList.Unsettable(ConditionalAssignmentStatement.class, this,
					5);
		}
		return conditionalAssignments;
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getConditionalAssignments <em>Conditional Assignments</em>}' containment reference
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetConditionalAssignments()
	 * @see #getConditionalAssignments()
	 * @generated
	 */
	public void unsetConditionalAssignments() {
		((InternalEList.Unsettable) getConditionalAssignments()).unset();
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement#getConditionalAssignments <em>Conditional Assignments</em>}' containment
	 * reference list is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Conditional Assignments</em>' containment reference list is set.
	 * @see #unsetConditionalAssignments()
	 * @see #getConditionalAssignments()
	 * @generated
	 */
	public boolean isSetConditionalAssignments() {
		return conditionalAssignments != null && ((InternalEList.Unsettable) conditionalAssignments).isSet();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.model.mfmap.TransformStatement#deepClone()
	 */
	public SwitchStatement deepClone() {
		MfmapFactory factory = MfmapPackage.eINSTANCE.getMfmapFactory();
		SwitchStatement copy = factory.createSwitchStatement();
		if (isSetMainExpression()) {
			copy.setMainExpression(getMainExpression());
		}
		if (isSetDefaultAssignment()) {
			copy.setDefaultAssignment(getDefaultAssignment().deepClone());
		}
		Iterator i = getConditionalAssignments().iterator();
		while (i.hasNext()) {
			ConditionalAssignmentStatement conditionalAssignment = (ConditionalAssignmentStatement) i.next();
			ConditionalAssignmentStatement conditionalAssignmentCopy = conditionalAssignment.deepClone();
			copy.getConditionalAssignments().add(conditionalAssignmentCopy);
		}

		// Clone the base-class information
		copy.copy(this);
		copy.getRepeatBounds().addAll(this.deepCloneRepeatBound());
		copy.setStatementId(this.getStatementId());
		return copy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.model.mfmap.TransformStatement#modifyNamespacePrefix(java.lang.String, java.lang.String)
	 */
	public void modifyNamespacePrefix(String oldPrefix, String newPrefix) {
		super.modifyNamespacePrefix(oldPrefix, newPrefix);

		// Compose a refactor for the main expression.
		if (isSetMainExpression()) {
			String updatedMainExpression = MappingUtil.modifyNamespacePrefix(getMainExpression(), oldPrefix, newPrefix);
			setMainExpression(updatedMainExpression);
		}

		// Compose a refactor for the default assignment, if the default assignment is set.
		if (isSetDefaultAssignment()) {
			getDefaultAssignment().modifyNamespacePrefix(oldPrefix, newPrefix);
		}

		// Compose a refactor for any conditional assignments.
		Iterator i = getConditionalAssignments().iterator();
		while (i.hasNext()) {
			ConditionalAssignmentStatement conditionalAssignment = (ConditionalAssignmentStatement) i.next();
			conditionalAssignment.modifyNamespacePrefix(oldPrefix, newPrefix);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicUnsetTarget(msgs);
			case 4:
				return basicUnsetDefaultAssignment(msgs);
			case 5:
				return ((InternalEList) getConditionalAssignments()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList) getRepeatBounds()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getStatementId();
		case 2:
			return getTarget();
		case 3:
			return getMainExpression();
		case 4:
			return getDefaultAssignment();
		case 5:
			return getConditionalAssignments();
		case 1:
			return getRepeatBounds();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setStatementId((String) newValue);
			return;
		case 2:
			setTarget((TransformMappingItem) newValue);
			return;
		case 3:
			setMainExpression((String) newValue);
			return;
		case 4:
			setDefaultAssignment((AssignmentStatement) newValue);
			return;
		case 5:
			getConditionalAssignments().clear();
			getConditionalAssignments().addAll((Collection) newValue);
			return;
		case 1:
			getRepeatBounds().clear();
			getRepeatBounds().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			unsetStatementId();
			return;
		case 2:
			unsetTarget();
			return;
		case 3:
			unsetMainExpression();
			return;
		case 4:
			unsetDefaultAssignment();
			return;
		case 5:
			unsetConditionalAssignments();
			return;
		case 1:
			unsetRepeatBounds();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isSetStatementId();
		case 2:
			return isSetTarget();
		case 3:
			return isSetMainExpression();
		case 4:
			return isSetDefaultAssignment();
		case 5:
			return isSetConditionalAssignments();
		case 1:
			return isSetRepeatBounds();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mainExpression: ");
		if (mainExpressionESet)
			result.append(mainExpression);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	// The <code>composeCaseExpression</code> returns the statement
	// fragment holding the WHEN and ELSE clauses and ending with
	// the keyword "END CASE;".
	private String composeCaseExpression(String targetPath, TransformMappingHelper helper) {
		MappingTaskListHelper mappingTaskListHelper = new MappingTaskListHelper();
		int conditionNumber = 1;
		String esqlStatement = "";
		Iterator i = getConditionalAssignments().iterator();
		while (i.hasNext()) {
			ConditionalAssignmentStatement listItem = (ConditionalAssignmentStatement) i.next();
			if (listItem.isSetCondition() && listItem.isSetExpression()) {
				StringBuffer statement = new StringBuffer(esqlStatement);
				String marker = mappingTaskListHelper.createMarkerComment(this, "condition", Integer.toString(conditionNumber),
						helper);
				statement = statement.append(marker).append("\n").append("WHEN " + listItem.getCondition() + " ").append("THEN ").append("\n").append("\t");
				marker = mappingTaskListHelper.createMarkerComment(this, "expression", Integer.toString(conditionNumber), helper);
				statement = statement.append(marker).append("\n").append("\tSET " + targetPath + " = " + listItem.getExpression() + " ").append(";\n");

				esqlStatement = statement.toString();
			}
			conditionNumber++;
		}

		// If a default assignment was found,
		// add it to the ESQL.
		if (isSetDefaultAssignment()) {
			AssignmentStatement defaultAssignment = getDefaultAssignment();
			StringBuffer statement = new StringBuffer(esqlStatement);
			statement = statement.append("ELSE\n\t");
			String marker = mappingTaskListHelper.createMarkerComment(this, "expression", helper);
			statement = statement.append(marker).append("\n").append("\tSET ").append(targetPath).append(" = ").append(defaultAssignment.getExpression()).append(";").append("\n");
			esqlStatement = statement.toString();
		}

		StringBuffer statement = new StringBuffer(esqlStatement);
		statement = statement.append("END CASE;\n");
		esqlStatement = statement.toString();

		return esqlStatement;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.model.mfmap.TransformStatement#composeESQLStatement(int, TransformMappingHelper)
	 */
	public String composeESQLStatement(int counter, TransformMappingHelper helper) {

		if (isSetTarget() == false)
			return "";

		String esqlMainExpression = "";
		if (isSetMainExpression()) {
			esqlMainExpression = getMainExpression();
			if (esqlMainExpression != null) {
				esqlMainExpression = esqlMainExpression.trim();
				if (esqlMainExpression.length() == 0 || esqlMainExpression.equalsIgnoreCase("TRUE"))
					esqlMainExpression = "";
			} else {
				esqlMainExpression = "";
			}
		}

		MappingTaskListHelper mappingTaskListHelper = new MappingTaskListHelper();

		String[] r = parseForRepeat(this.getTarget().getEsqlPath());

		if (r[1] != null) {
			String parentReference = "";
			if (r[0] != null && r[0].length() > 0)
				parentReference = "'" + r[0] + "'";
			String repeatTarget = "'" + r[1] + "'";
			String counterPath = "\"R#" + Integer.toString(counter) + "\"";
			String targetPath = counterPath;
			if (r[2] != null && r[2].length() > 0)
				targetPath += "." + r[2];

			String statement = new MappingTaskListHelper().createMarkerComment(this, "mainExpression", helper);
			statement += "\nCASE " + esqlMainExpression + "\n";
			statement += composeCaseExpression("\"R#" + Integer.toString(counter) + "\"", helper);
			String rule = statement;

			String referenceName = "\"R#" + Integer.toString(counter) + "\"";
			String esql = this.getDeclareFirstChildStatement(counter) + this.initializeLoopCounterStatement() + "\nDECLARE " + referenceName + " REFERENCE TO "
					+ parentReference + ";\n" + this.getLoopStatementStart(parentReference, counter) + "\n" + this.getMoveReferenceStatement(parentReference,
					repeatTarget, null, counter) + rule + "\t" + this.getIncrementStatement() + "\n" + this.getLoopStatementEnd();
			return esql;
		}

		String statement = new MappingTaskListHelper().createMarkerComment(this, "mainExpression", helper);
		statement += "\nCASE " + esqlMainExpression + "\n";
		statement += composeCaseExpression(this.getTarget().getEsqlPath(), helper);
		String rule = statement;
		if (isRepeatingMapping()) {
			String critical = "SET " + this.getTarget().getEsqlPath() + " = 0;\n" + this.initializeLoopCounterStatement() + "\n" + this
					.getLoopStatementStart(counter) + "\n" + rule + "\t" + this.getIncrementStatement() + "\n" + this.getLoopStatementEnd();
			return critical;
		}
		return rule;
	}

	public TransformStatement createCopyForRuntime() {
		MfmapFactory factory = MfmapPackage.eINSTANCE.getMfmapFactory();
		SwitchStatement copyStatement = factory.createSwitchStatement();

		// Copy attributes that don't reference other objects.
		copyStatement.getRepeatBounds().addAll(this.createRepeatBoundCopyForRuntime());
		copyStatement.setStatementId(this.getStatementId());

		// Copy the attributes and references that are set.

		if (this.isSetTarget()) {
			copyStatement.setTarget(this.getTarget().createCopyForRuntime());
		}
		if (this.isSetMainExpression()) {
			CodeGenExpressionHelper expressionHelper = new CodeGenExpressionHelper();
			copyStatement.setMainExpression(expressionHelper.replaceIdsDev2RT(this.getMainExpression()));
		}
		Iterator i = getConditionalAssignments().iterator();
		List targetList = copyStatement.getConditionalAssignments();
		while (i.hasNext()) {
			ConditionalAssignmentStatement source = (ConditionalAssignmentStatement) i.next();
			ConditionalAssignmentStatement target = (ConditionalAssignmentStatement) source.createCopyForRuntime();
			targetList.add(target);
		}
		if (this.isSetDefaultAssignment()) {
			copyStatement.setDefaultAssignment((AssignmentStatement) this.getDefaultAssignment().createCopyForRuntime());
		}

		return copyStatement;
	}

} //SwitchStatementImpl
