package com.ibm.etools.mft.refactor.ui;

/**
 * Constants definition for MB Refactoring Components
 * 
 *
 */
public interface IMBRefactoringConstants {

	/**
	 * Id of the extension point through which artifact refactor handlers are contributed; it must
	 * match the id declared for it.
	 */
	public static final String ARTIFACT_REFACTORER_HANDER_EXTENSION_POINT_ID = "com.ibm.etools.mft.refactor.ui.artifactRefactorHandler"; //$NON-NLS-1$

}
