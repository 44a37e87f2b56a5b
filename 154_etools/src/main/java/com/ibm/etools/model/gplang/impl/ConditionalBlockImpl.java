package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.ConditionalBlock;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Conditional Block</b></em>': a block that runs
 * when its condition holds, with a label and its alternative branches. The features it adds to
 * BlockOpenStatement (label, condition, alternatives) are kept in the object's dynamic settings.
 */
public abstract class ConditionalBlockImpl extends BlockOpenStatementImpl implements ConditionalBlock {
	protected ConditionalBlockImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getConditionalBlock();
	}

	/** The features up to those of BlockOpenStatement are the generated ones. */
	protected int eStaticFeatureCount() {
		return GplangPackage.eINSTANCE.getBlockOpenStatement().getFeatureCount();
	}

	public Expression getCondition() {
		return (Expression) eGet(GplangPackage.eINSTANCE.getConditionalBlock_Condition(), true);
	}

	public void setCondition(Expression value) {
		eSet(GplangPackage.eINSTANCE.getConditionalBlock_Condition(), value);
	}

	public String getLabel() {
		return (String) eGet(GplangPackage.eINSTANCE.getConditionalBlock_Label(), true);
	}

	public void setLabel(String value) {
		eSet(GplangPackage.eINSTANCE.getConditionalBlock_Label(), value);
	}

	public EList getAlternatives() {
		return (EList) eGet(GplangPackage.eINSTANCE.getConditionalBlock_Alternatives(), true);
	}
} //ConditionalBlockImpl
