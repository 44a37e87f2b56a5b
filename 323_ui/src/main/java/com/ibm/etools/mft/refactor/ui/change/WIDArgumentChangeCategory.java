package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.bpm.index.util.QName;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.move.ElementMoveArguments;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;
import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;
import com.ibm.wbit.refactor.filelevel.move.FileMoveArguments;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments;

import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;

/**
 * The top node of the preview for one refactoring argument (what is renamed or moved); it holds
 * the primary and secondary change categories of that argument.
 */
public class WIDArgumentChangeCategory extends WIDBaseChangeCategory {

	private final ChangeArguments fArguments;

	public WIDArgumentChangeCategory(WIDChangeElement parent, ChangeArguments arguments) {
		super(parent);
		fArguments = arguments;
	}

	/**
	 * Rename and move arguments are named by the rename and move texts, bound with the name of
	 * the changing element or file (and, for a rename, the new name); other arguments are named
	 * by what they change.
	 */
	public String getName() {
		String changing = getChangingName();
		if (fArguments instanceof ElementRenameArguments) {
			QName newName = ((ElementRenameArguments) fArguments).getNewElementName();
			return NLS.bind(RefactorUIPluginMessages.PreviewWizardPage_RootArguments_Rename, new Object[] {changing,
					newName == null ? null : TextProcessor.process(newName.getLocalName())});
		}
		if (fArguments instanceof FileRenameArguments) {
			return NLS.bind(RefactorUIPluginMessages.PreviewWizardPage_RootArguments_Rename, new Object[] {changing,
					TextProcessor.process(((FileRenameArguments) fArguments).getNewName())});
		}
		if (fArguments instanceof ElementMoveArguments || fArguments instanceof FileMoveArguments) {
			return NLS.bind(RefactorUIPluginMessages.PreviewWizardPage_RootArguments_Move, new Object[] {changing});
		}
		return changing;
	}

	private String getChangingName() {
		if (fArguments instanceof ElementLevelChangeArguments
				&& ((ElementLevelChangeArguments) fArguments).getChangingElement() != null) {
			return TextProcessor.process(((ElementLevelChangeArguments) fArguments).getChangingElement().getElementName().getLocalName());
		}
		if (fArguments instanceof FileLevelChangeArguments
				&& ((FileLevelChangeArguments) fArguments).getChangingFile() != null) {
			return TextProcessor.process(((FileLevelChangeArguments) fArguments).getChangingFile().getName());
		}
		return String.valueOf(fArguments);
	}
}
