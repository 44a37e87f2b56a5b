package com.ibm.etools.mft.refactor.ui.extension;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.refactor.ui.ILocalNameUtils;
import com.ibm.etools.mft.refactor.ui.validation.INameValidate;

/**
 * One artifact refactor handler read from the artifactRefactorHandler extensions (see
 * MBRefactorUtils): the type of element it handles, which refactorings that type supports and the
 * validators and local name utilities used for it.
 */
public class RefactorHandlerEntry {

	public QName typeQName;

	public int handlerType;

	public boolean renameSupported;

	public INameValidate elementValidator;

	public ILocalNameUtils localNameUtils;

	public boolean updateDisplayName;

	public boolean showSyncFileCheckbox;

	public boolean moveSupported;

	public boolean changeNamespaceSupported;

	public INameValidate namespaceValidator;
}
