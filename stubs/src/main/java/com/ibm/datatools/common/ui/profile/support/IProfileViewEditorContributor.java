// Stand-in for outside code: Data Tools profile view (com.ibm.datatools.common.ui), editor contributor contract.
package com.ibm.datatools.common.ui.profile.support;

/** Opens the source of a profile view node: the view sets the location, then calls getEditorAndOpen. */
public interface IProfileViewEditorContributor {
	void getEditorAndOpen();

	boolean isSupportedNodeForImage(String projName);

	void setProjectName(String projName);

	void setContainerName(String container);

	void setFileName(String fileName);

	void setLineNumber(int lineno);

	void setStatementToDisplay(String statementToDisplay);
}
