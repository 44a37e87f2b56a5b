// Stand-in for the application server's Integration Developer refactoring framework's element-level change
// arguments (com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments, the maker's library,
// not served): the arguments of a change to one logical element.
package com.ibm.wbit.refactor.elementlevel;

import com.ibm.wbit.refactor.ChangeArguments;

public class ElementLevelChangeArguments extends ChangeArguments {

	private IElement element;

	public ElementLevelChangeArguments() {
	}

	public ElementLevelChangeArguments(IElement element) {
		this.element = element;
	}

	public IElement getChangingElement() {
		return element;
	}

	public Object getChangingObject() {
		return element;
	}
}
