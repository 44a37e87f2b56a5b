/*
 * Declares the EMF model of a Struts action mapping. The mapping inherits description, display
 * name, icons, class name and set-property entries from DisplayableSetPropertyContainer. Each of
 * its single-valued attributes comes with a getter, a setter, an isSet query and an unset call.
 * This is the EMF pattern for unsettable features, in which isSet tells an explicitly given value
 * from a default and unset clears it again. The nested exceptions and forwards have list getters
 * only, so callers change them by editing the returned ELists.
 */
package com.ibm.etools.struts.emf.strutsconfig;

import org.eclipse.emf.common.util.EList;

public interface ActionMapping extends DisplayableSetPropertyContainer {
	String getAttribute();

	String getCatalog();

	String getCommand();

	EList<Exception0> getExceptions();

	String getExtends0();

	String getForward();

	EList<Forward> getForwards();

	String getInclude();

	String getInput();

	String getName();

	String getParameter();

	String getPath();

	String getPrefix();
	
	String getRoles();
	
	/**
	 * Scope is typed as RequestScope rather than a String, unlike the other attributes of the
	 * mapping.
	 */
	RequestScope getScope();

	String getSuffix();

	String getType();

	/**
	 * For the boolean flags, a plain false cannot show whether the value was stated;
	 * isSetCancellable, isSetDefault and isSetValidate answer that.
	 */
	boolean isCancellable();

	boolean isDefault();

	boolean isSetAttribute();

	boolean isSetCancellable();

	boolean isSetCatalog();

	boolean isSetCommand();
	
	boolean isSetDefault();
	
	boolean isSetExtends0();
	
	boolean isSetForward();
	
	boolean isSetInclude();
	
	boolean isSetInput();
	
	boolean isSetName();
	
	boolean isSetParameter();
	
	boolean isSetPath();
	
	boolean isSetPrefix();
	
	boolean isSetRoles();
	
	boolean isSetScope();
	
	boolean isSetSuffix();
	
	boolean isSetType();
	
	boolean isSetValidate();
	
	boolean isValidate();
	
	void setAttribute(String value);

	void setCancellable(boolean value);

	void setCatalog(String value);

	void setCommand(String value);

	void setDefault(boolean value);

	void setExtends0(String value);
	
	void setForward(String value);
	
	void setInclude(String value);
	
	void setInput(String value);
	
	void setName(String value);
	
	void setParameter(String value);
	
	void setPath(String value);
	
	void setPrefix(String value);
	
	void setRoles(String value);
	
	void setScope(RequestScope value);
	
	void setSuffix(String value);
	
	void setType(String value);
	
	void setValidate(boolean value);
	
	void unsetAttribute();
	
	void unsetCancellable();
	
	void unsetCatalog();
	
	void unsetCommand();
	
	void unsetDefault();
	
	void unsetExtends0();
	
	void unsetForward();
	
	void unsetInclude();
	
	void unsetInput();
		
	void unsetName();
	
	void unsetParameter();
	
	void unsetPath();
	
	void unsetPrefix();
	
	void unsetRoles();
	
	void unsetScope();
	
	void unsetSuffix();
	
	void unsetType();
	
	void unsetValidate();
	
}
