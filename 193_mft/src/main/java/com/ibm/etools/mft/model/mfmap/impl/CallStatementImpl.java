package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.mapping.editor.MappingTaskListHelper;
import com.ibm.etools.mft.model.mfmap.CallArgument;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.ArrayList;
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

public class CallStatementImpl extends TransformStatementImpl implements
		com.ibm.etools.mft.model.mfmap.CallStatement {
	public static final String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

	/**
	 * The default value of the '{@link #getProcedure() <em>Procedure</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProcedure()
	 * @generated
	 * @ordered
	 */
	protected static final String PROCEDURE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_EDEFAULT = "";

	/**
	 * <!-- begin-user-doc -->
	 * The procedure invoked by the CALL statement.
	 * <!-- end-user-doc -->
	 * @see #setProcedure(String)
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getCallStatement_Procedure()
	 * @model
	 * @generated
	 */
	protected String procedure = PROCEDURE_EDEFAULT;

	/**
	 * This is true if the Procedure attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean procedureESet = false;

	/**
	 * <!-- begin-user-doc -->
	 * The schema that qualifies the Procedure property.
	 * <!-- end-user-doc -->
	 * @see #setSchema(String)
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getCallStatement_Schema()
	 * @model default=""
	 * @generated
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * This is true if the Schema attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean schemaESet = false;

	/**
	 * <!-- begin-user-doc -->
	 * The (optional) list of items to be updated by this step.
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getCallStatement_Outputs()
	 * @model type="com.ibm.etools.mft.model.mfmap.TransformMappingItem" containment="true" resolveProxies="false"
	 * @generated
	 */
	protected EList outputs = null;

	/**
	 * <!-- begin-user-doc -->
	 * The list of input arguments that will be passed to the invoked procedure or
	 * function.
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getCallStatement_InputArgs()
	 * @model type="com.ibm.etools.mft.model.mfmap.CallArgument" containment="true" resolveProxies="false"
	 * @generated
	 */
	protected EList inputArgs = null;

	/**
	 * <!-- begin-user-doc -->
	 * The list of (by reference) output arguments that will be returned in the invoked procedure.
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage#getCallStatement_OutputArgs()
	 * @model type="com.ibm.etools.mft.model.mfmap.CallArgument" containment="true" resolveProxies="false"
	 * @generated
	 */
	protected EList outputArgs = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CallStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getCallStatement();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getProcedure() {
		return procedure;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProcedure(String newProcedure) {
		String oldProcedure = procedure;
		procedure = newProcedure;
		boolean oldProcedureESet = procedureESet;
		procedureESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldProcedure, procedure, !oldProcedureESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetProcedure() {
		String oldProcedure = procedure;
		boolean oldProcedureESet = procedureESet;
		procedure = PROCEDURE_EDEFAULT;
		procedureESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldProcedure, PROCEDURE_EDEFAULT, oldProcedureESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetProcedure() {
		return procedureESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSchema() {
		return schema;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		boolean oldSchemaESet = schemaESet;
		schemaESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSchema, schema, !oldSchemaESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetSchema() {
		String oldSchema = schema;
		boolean oldSchemaESet = schemaESet;
		schema = SCHEMA_EDEFAULT;
		schemaESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldSchema, SCHEMA_EDEFAULT, oldSchemaESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetSchema() {
		return schemaESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getOutputs() {
		if (outputs == null) {
			outputs = new EObjectContainmentEList(TransformMappingItem.class, this, 4);
		}
		return outputs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getInputArgs() {
		if (inputArgs == null) {
			inputArgs = new EObjectContainmentEList(CallArgument.class, this, 5);
		}
		return inputArgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getOutputArgs() {
		if (outputArgs == null) {
			outputArgs = new EObjectContainmentEList(CallArgument.class, this, 6);
		}
		return outputArgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CallStatement deepClone() {
		CallStatement result = MfmapPackage.eINSTANCE.getMfmapFactory().createCallStatement();

		// Set the value of all attributes (where set)
		if (isSetProcedure()) {
			result.setProcedure(getProcedure());
		}

		if (isSetSchema()) {
			result.setSchema(getSchema());
		}

		// Clone and add all members of the input args list to the result
		EList argList = getInputArgs();
		Iterator iterator = argList.iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (next instanceof CallArgument) {
				CallArgument call = (CallArgument) ((CallArgument) next).copy();
				((List) result.getInputArgs()).add(call);

			}
		}
		// Clone and add all members of the output args list to the result
		argList = getOutputArgs();
		iterator = argList.iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (next instanceof CallArgument) {
				CallArgument call = (CallArgument) ((CallArgument) next).copy();
				((List) result.getOutputArgs()).add(call);

			}
		}

		List clones = getOutputs();
		iterator = clones.iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (next instanceof TransformMappingItem) {
				TransformMappingItem clone = (TransformMappingItem) ((TransformMappingItem) next).deepClone();
				((List) result.getOutputs()).add(clone);
			}
		}

		((List) result.getRepeatBounds()).addAll(deepCloneRepeatBound());
		// set uid
		result.setStatementId(this.getStatementId());

		return result;

	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String composeESQLStatement(int index, TransformMappingHelper context) {
		String result = "";
		List originalAssignStatements = getAllTargets();
		// if this Call statement has no output, then it should not generate any codes.
		if (originalAssignStatements.size() > 0) {
			String declareName = "\"R#" + Integer.toString(index); //$NON-NLS-1$
			String quote = "\"";//$NON-NLS-1$
			String callArguments = "";//$NON-NLS-1$
			String inputArguments = "";//$NON-NLS-1$
			String ifCondition = "";//$NON-NLS-1$

			// input args
			{
				List inputArgs = getInputArgs();
				int cnt = inputArgs.size();
				for (int i = 0; i < cnt; i++) {
					Object object = inputArgs.get(i);
					if (object instanceof CallArgument) {
						String declareReference = declareName + 'I' + Integer.toString(i) + quote;

						String reference = ((CallArgument) object).getValue();
						// compose inputArguments
						inputArguments += "\tDECLARE " + declareReference + " REFERENCE TO " + reference + ";\n";

						// compose ifCondition
						ifCondition += (i > 0 ? " AND " : "") + "LASTMOVE(" + declareReference + ")";

						// compose callArguments
						callArguments += (i > 0 ? ", " : "") + declareReference;
					}
				}
			}
			// output args
			String outputName = "";
			{
				List outputArgs = getOutputArgs();
				int cnt = outputArgs.size();
				for (int i = 0; i < cnt; i++) {
					Object object = outputArgs.get(i);
					if (object instanceof CallArgument) {
						String declareReference = declareName + 'O' + Integer.toString(i) + quote;
						String reference = ((CallArgument) object).getValue();
						// compose outputArguments
						outputName += "\t\tCREATE FIELD " + reference + ";\n" + "\t\tDECLARE " + declareReference + " REFERENCE TO "
								+ reference + ";\n";
						callArguments += (i > 0 || callArguments.length() > 0 ? ", " : "") + declareReference;
					}
				}
			}
			// compose ifCondition to 'TRUE' if it is empty. this is to handle the case when there is no input args
			if (ifCondition.length() == 0) {
				ifCondition = "TRUE";//$NON-NLS-1$
			}

			String moduleSchema = getSchema();
			String procedure = (moduleSchema.length() > 0 ? (moduleSchema + '.') : "") + getProcedure();

			// now put everything together
			result = inputArguments //
					+ '\t' + new MappingTaskListHelper().createMarkerComment(this, "condition", context) + '\n' //
					+ "\tIF " + ifCondition + " THEN\n" //
					+ outputName //
					+ "\t\t" + new MappingTaskListHelper().createMarkerComment(this, context) + '\n' //$NON-NLS-1$
					+ "\t\tCALL " + procedure + "( " + callArguments + " );\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "\tEND IF;"; //$NON-NLS-1$

			// Append a 'for' loop around if necessary.
			if (getRepeatBounds().size() > 0) {
				// The CALL statement can be embedded in a Repeat statement.
				// This will result in the CALL statement's ESQL being wrapped in a loop block:

				result = initializeLoopCounterStatement()
						+ '\n'
						+ getLoopStatementStart(index)
						+ '\n'
						+ result + '\n'
						+ getIncrementStatement()
						+ '\n'
						+ getLoopStatementEnd();
			}
		}

		return result;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return ((InternalEList) getRepeatBounds()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList) getOutputs()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList) getInputArgs()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList) getOutputArgs()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getStatementId();
		case 1:
			return getRepeatBounds();
		case 2:
			return getProcedure();
		case 3:
			return getSchema();
		case 4:
			return getOutputs();
		case 5:
			return getInputArgs();
		case 6:
			return getOutputArgs();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setStatementId((String) newValue);
			return;
		case 1:
			((List) getRepeatBounds()).clear();
			((List) getRepeatBounds()).addAll((Collection) newValue);
			return;
		case 2:
			setProcedure((String) newValue);
			return;
		case 3:
			setSchema((String) newValue);
			return;
		case 4:
			((List) getOutputs()).clear();
			((List) getOutputs()).addAll((Collection) newValue);
			return;
		case 5:
			((List) getInputArgs()).clear();
			((List) getInputArgs()).addAll((Collection) newValue);
			return;
		case 6:
			((List) getOutputArgs()).clear();
			((List) getOutputArgs()).addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			unsetStatementId();
			return;
		case 1:
			unsetRepeatBounds();
			return;
		case 2:
			unsetProcedure();
			return;
		case 3:
			unsetSchema();
			return;
		case 4:
			((List) getOutputs()).clear();
			return;
		case 5:
			((List) getInputArgs()).clear();
			return;
		case 6:
			((List) getOutputArgs()).clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isSetStatementId();
		case 1:
			return isSetRepeatBounds();
		case 2:
			return isSetProcedure();
		case 3:
			return isSetSchema();
		case 4:
			return outputs != null && !outputs.isEmpty();
		case 5:
			return inputArgs != null && !inputArgs.isEmpty();
		case 6:
			return outputArgs != null && !outputArgs.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (procedure: ");
		if (procedureESet)
			result.append(procedure);
		else
			result.append("<unset>");
		result.append(", schema: ");
		if (schemaESet)
			result.append(schema);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.model.mfmap.TransformStatement#getAllTargets()
	 */
	public List getAllTargets() {
		List targets = new ArrayList(getOutputs().size());
		Iterator iterator = getOutputs().iterator();
		while (iterator.hasNext()) {
			targets.add(iterator.next());
		}
		return targets;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public TransformStatement createCopyForRuntime() {
		CallStatement result = MfmapPackage.eINSTANCE.getMfmapFactory().createCallStatement();
		// Set the value of all attributes (where set)
		((List) result.getRepeatBounds()).addAll(createRepeatBoundCopyForRuntime());
		// set uid
		result.setStatementId(this.getStatementId());

		if (isSetProcedure()) {
			result.setProcedure(getProcedure());
		}

		if (isSetSchema()) {
			result.setSchema(getSchema());
		}

		// to copy outputs
		Iterator it = getOutputs().iterator();
		List targets = result.getOutputs();
		while (it.hasNext()) {
			targets.add(((TransformMappingItem) it.next()).createCopyForRuntime());
		}

		// to copy inputs
		it = getInputArgs().iterator();
		List inputs = result.getInputArgs();
		while (it.hasNext()) {
			inputs.add(((CallArgument) it.next()).createCopyForRuntime());
		}

		// to copy output arguments
		it = getOutputArgs().iterator();
		inputs = result.getOutputArgs();
		while (it.hasNext()) {
			inputs.add(((CallArgument) it.next()).createCopyForRuntime());
		}

		return result;

	}

} // CallStatementImpl
