// Stand-in for the application server's Integration Developer refactoring framework's element move arguments
// (com.ibm.wbit.refactor.elementlevel.move.ElementMoveArguments, the maker's library, not served):
// the arguments of moving one logical element; subclasses say where to.
package com.ibm.wbit.refactor.elementlevel.move;

import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;

public class ElementMoveArguments extends ElementLevelChangeArguments {

	public ElementMoveArguments() {
	}

	public ElementMoveArguments(IElement element) {
		super(element);
	}
}
