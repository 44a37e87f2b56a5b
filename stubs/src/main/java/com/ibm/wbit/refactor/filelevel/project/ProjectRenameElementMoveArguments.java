// Stand-in for the application server's Integration Developer refactoring framework's arguments of an
// element move caused by a project rename (com.ibm.wbit.refactor.filelevel.project.
// ProjectRenameElementMoveArguments, the maker's library, not served): a logical element moving
// with its file to the renamed project.
package com.ibm.wbit.refactor.filelevel.project;

import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.move.ElementMoveArguments;

public class ProjectRenameElementMoveArguments extends ElementMoveArguments {

	public ProjectRenameElementMoveArguments(IElement element) {
		super(element);
	}
}
