/*
 * Declares the HLPDOC keyword, a conditionable piece of help content. Its constants name the
 * document, folder and label parameters, with accessors for each; getObject and setObject sit
 * beside getDocument and setDocument.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;

/**
 * The 'HLPDOC' model object of the DDS model; HLPDOCImpl is its implementation.
 */
public interface HLPDOC extends ConditionableKeyword, HelpContent {

	ParmName PRM_DOCUMENT = ParmName.HLPDOC_DOCUMENT_LITERAL;
	ParmName PRM_FOLDER = ParmName.HLPDOC_FOLDER_LITERAL;
	ParmName PRM_LABEL = ParmName.HLPDOC_LABEL_LITERAL;

	String getPath();

	String getFolder();

	void setFolder(String newFolder);

	String getObject();

	String getDocument();

	void setObject(String newObject);

	void setDocument(String newDocument);

	String getLabel();

	void setLabel(String newLabel);

}
