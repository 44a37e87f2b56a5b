package com.ibm.etools.wdz.uml.transform.zapgdata;

import com.ibm.etools.wdz.uml.rules.RuleTreeRootWrapper;
import com.ibm.etools.wdz.uml.rules.zapgdata.ClassRule;
import com.ibm.etools.wdz.uml.rules.zapgdata.ModelRule;
import com.ibm.etools.wdz.uml.rules.zapgdata.PropertyRule;
import com.ibm.etools.wdz.uml.transform.AbstractRuleTreeTransformation;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * The transformation of a UML model into the z/OS application data model: the model (and its
 * packages) gives the model's settings, each class a table, each property of a class a column.
 */
public class ZapgDataRoot extends AbstractRuleTreeTransformation {

	public ZapgDataRoot(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	protected void populateUmlTree(RuleTreeRootWrapper umlRuleTreeRoot) {
		ModelRule modelRule = new ModelRule(umlRuleTreeRoot);
		ClassRule classRule = new ClassRule(modelRule);
		new PropertyRule(classRule);
	}
}
