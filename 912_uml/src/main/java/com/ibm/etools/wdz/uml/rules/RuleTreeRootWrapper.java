/*
 * Acts as the root of the rule tree: it has no parent and no type, so it accepts any source, and
 * each child's whole transform is nested in its transform rather than the child's extractor.
 */
package com.ibm.etools.wdz.uml.rules;

import com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper;

public class RuleTreeRootWrapper extends AbstractRuleTreeWrapper {

	/**
	 * @param name
	 */
	public RuleTreeRootWrapper(String name) {
		// A null type makes the extractor pass the context source through unchanged.
		super(null, name, null, RT_DEFAULT);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.rules.AbstractRuleTreeWrapper#addChildWrapper(com.ibm.etools.wdz.uml.rules.AbstractRuleTreeWrapper)
	 */
	public void addChildWrapper(AbstractRuleTreeWrapper child) {
		super.addChildWrapperImpl(child, true);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.rules.AbstractRuleTreeWrapper#acceptSource(java.lang.Object, com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper)
	 */
	protected boolean acceptSource(Object srcElement, WDzTransformContextWrapper context) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.rules.AbstractRuleTreeWrapper#processSource(java.lang.Object, java.lang.Object, com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper)
	 */
	public Object processSource(Object source, Object target, WDzTransformContextWrapper context) {
		// The root produces no target object of its own.
		return null;
	}
}
