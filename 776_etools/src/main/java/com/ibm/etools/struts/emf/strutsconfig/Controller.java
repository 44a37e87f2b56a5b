/*
 * Declares the EMF model of a Struts controller element, which inherits the class name and
 * set-property entries of SetPropertyContainer. Each attribute has a getter, a setter, an isSet
 * query and an unset call. This lets code tell a value left unset from one explicitly set to its
 * default.
 */
package com.ibm.etools.struts.emf.strutsconfig;

/**
 * @model
 */
public interface Controller extends SetPropertyContainer {
	/**
	 * The only int attribute; a value of 0 alone does not show whether it was given, which is what
	 * isSetBufferSize is for.
	 */
	int getBufferSize();

	String getCatalog();

	String getCommand();

	String getContentType();

	String getForwardPattern();

	/**
	 * The file-size limits are Strings, so any format in them is left to whoever reads them.
	 */
	String getMaxFileSize();

	String getMemFileSize();

	String getMultipartClass();

	String getPagePattern();

	String getProcessorClass();

	String getTempDir();

	boolean isInputForward();

	boolean isLocale();

	boolean isNocache();

	boolean isSetBufferSize();

	boolean isSetCatalog();

	boolean isSetCommand();

	boolean isSetContentType();

	boolean isSetForwardPattern();
	
	boolean isSetInputForward();

	boolean isSetLocale();
	
	boolean isSetMaxFileSize();
	
	boolean isSetMemFileSize();
	
	boolean isSetMultipartClass();

	boolean isSetNocache();
	
	boolean isSetPagePattern();
	
	boolean isSetProcessorClass();
	
	boolean isSetTempDir();
	
	void setBufferSize(int value);

	void setCatalog(String value);

	void setCommand(String value);

	void setContentType(String value);

	void setForwardPattern(String value);

	void setInputForward(boolean value);
	
	void setLocale(boolean value);
	
	void setMaxFileSize(String value);
	
	void setMemFileSize(String value);
	
	void setMultipartClass(String value);
	
	void setNocache(boolean value);
	
	void setPagePattern(String value);

	void setProcessorClass(String value);
	
	void setTempDir(String value);
	
	void unsetBufferSize();

	void unsetCatalog();

	void unsetCommand();

	void unsetContentType();
	
	void unsetForwardPattern();

	void unsetInputForward();

	void unsetLocale();

	void unsetMaxFileSize();

	void unsetMemFileSize();

	void unsetMultipartClass();

	void unsetNocache();

	void unsetPagePattern();

	void unsetProcessorClass();

	void unsetTempDir();

}
