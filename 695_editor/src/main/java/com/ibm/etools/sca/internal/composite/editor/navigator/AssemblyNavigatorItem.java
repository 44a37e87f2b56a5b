package com.ibm.etools.sca.internal.composite.editor.navigator;

import org.eclipse.gmf.runtime.notation.View;

/**
 * A navigator node standing for one notation view of the composite diagram.
 */
public class AssemblyNavigatorItem extends AssemblyAbstractNavigatorItem {

	private final View myView;

	public AssemblyNavigatorItem(View view, Object parent) {
		super(parent);
		myView = view;
	}

	public View getView() {
		return myView;
	}
}
