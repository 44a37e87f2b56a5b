package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WSHyperlinkCursorSubmit' model object of the DDS model; WSHyperlinkCursorSubmitImpl is its implementation.
 */
public interface WSHyperlinkCursorSubmit extends HyperlinkAction {

	String getCursoredField();

	void setCursoredField(String newCursoredField);

	String getDataToSubmit();

	void setDataToSubmit(String newDataToSubmit);

	String getAidKey();

	void setAidKey(String newAidKey);

	String getJavascript();

	void setJavascript(String newJavascript);

	boolean isSubmit();

	void setValue(String newValue);

	String getValue();

	boolean isMigrated();

}
