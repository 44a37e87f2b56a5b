/*
 * Mutable bean describing one cooperative message: data type and namespaces, action and
 * action-name parameter, target parameter, captions, description, Java class, source folder, and a
 * code for where the value is bound. It also keeps old* copies of parameter, action, data type and
 * type namespace, plus an edit flag; this class only stores and returns them. The two full
 * constructors differ in the input flag they set. A pair of static getBoundTo overloads convert
 * binding codes to and from their string forms.
 */
package com.ibm.etools.portlet.cooperative.project;

public class C2AMessageInfo {
	/**
	 * Binding codes stored in boundTo; code 0 has no string form, see getBoundTo(int).
	 */
	public static final int BOUNDTO_DEFAULT = 0;
	public static final int BOUNDTO_REQUEST_PARAMETER = 1;
	public static final int BOUNDTO_REQUEST_ATTRIBUTE = 2;
	public static final int BOUNDTO_SESSION = 3;
	public static final int BOUNDTO_RENDER_PARAMETER = 4;
	
	private String dataType;
	private String namespace;
	private String dataTypeNamespace;
	private String action;
	private String actionNameParameter;
	private String parameter;
	private int boundTo = 0;
	
	private String caption;
	private String captionValue;
	private String paramCaption;
	private String paramCaptionValue;
	private String description;
	private String javaClass;
	private String sourceFolder;
	/**
	 * Fixed by whichever constructor is used; setInput can change it later.
	 */
	private boolean isInput = false;
	private boolean isEdit = false;
	private String oldParam;
	private String oldAction;
	private String oldDataType;
	private String oldTypeNamespace;
	
	/**
	 * Input form: sets isInput true and takes a description. Its arguments come in a different
	 * order from the other constructor's (captions, then description, then target parameter), so
	 * callers must match positions carefully.
	 */
	public C2AMessageInfo(String namespace, String datatypeNamespace, String name, String actionName, String actionNameParameter, 
			String captionName, String captionValue, String description, String targetParameter, 
			String targetParameterCaption, String targetParameterCaptionValue, String javaClassName, String sFolder, int boundTypeTo,
			String oldParameter, String oldActionName, String oldDataTypeName, String oldDataTypeNamespace, boolean isEdit) {
		
		dataType = name;
		this.namespace = namespace;
		this.dataTypeNamespace = datatypeNamespace;
		action = actionName;
		this.actionNameParameter = actionNameParameter;
		parameter = targetParameter;
		this.paramCaption = targetParameterCaption;
		this.paramCaptionValue = targetParameterCaptionValue;
		boundTo = boundTypeTo;
		this.caption = captionName;
		this.captionValue = captionValue;
		this.description = description;
		javaClass = javaClassName;
		sourceFolder = sFolder;
		
		this.isInput = true;
		
		oldParam = oldParameter;
		oldAction = oldActionName;
		oldDataType = oldDataTypeName;
		oldTypeNamespace = oldDataTypeNamespace;
		
		this.isEdit = isEdit;
	}
	
	/**
	 * Output form: sets isInput false and takes the target parameter before the captions; it has
	 * no description argument, so description stays null.
	 */
	public C2AMessageInfo(String namespace, String datatypeNamespace, String name, String actionName, String actionNameParameter, String 
			targetParameter, String captionName, String captionValue, String targetParameterCaption, String targetParameterCaptionValue, 
			String javaClassName, String sFolder, int boundTypeTo, String oldParameter, String oldActionName, String oldDataTypeName, String oldDataTypeNamespace, boolean isEdit) {
		
		dataType = name;
		this.namespace = namespace;
		this.dataTypeNamespace = datatypeNamespace;
		action = actionName;
		this.actionNameParameter = actionNameParameter;
		parameter = targetParameter;
		caption = captionName;
		this.captionValue = captionValue;
		paramCaption = targetParameterCaption;
		paramCaptionValue = targetParameterCaptionValue;
		boundTo = boundTypeTo;
		javaClass = javaClassName;
		sourceFolder = sFolder;
		
		this.isInput = false;
		
		oldParam = oldParameter;
		oldAction = oldActionName;
		oldDataType = oldDataTypeName;
		oldTypeNamespace = oldDataTypeNamespace;
		
		this.isEdit = isEdit;
		
	}
		
	/**
	 * Empty bean to be filled through setters; isInput and isEdit start false and boundTo starts
	 * at BOUNDTO_DEFAULT.
	 */
	public C2AMessageInfo()
	{
		
	}
	
	public String getDataType() {
		return dataType;
	}
	
	public String getTargetNamespace() {
		return namespace;
	}
	
	public String getDataTypeNamespace() {
		return dataTypeNamespace;
	}
	
	public String getAction() {
		return action;
	}

	public String getActionNameParameter() {
		return actionNameParameter;
	}

	public String getCaption() {
		return caption;
	}

	public String getParamCaption() {
		return paramCaption;
	}
	
	public String getParamCaptionValue() {
		return paramCaptionValue;
	}

	public String getCaptionValue() {
		return captionValue;
	}

	public String getDescription() {
		return description;
	}

	public String getJavaClass() {
		return javaClass;
	}
	
	public String getSourceFolder() {
		return sourceFolder;
	}

	/**
	 * Falls back to the data type when no parameter is set, so null and "" both give dataType;
	 * e.g. dataType "Order" with parameter "" returns "Order".
	 */
	public String getParameter() {
		if (parameter == null || parameter.length() <=0)
		{
			return dataType;
		}
		return parameter;
	}
	
	public int getBoundTo() {
		return boundTo;
	}
	
	public boolean isInput() {
		return isInput;
	}
	
	public String getOldParam() {
		return oldParam;
	}
	
	public String getOldAction() {
		return oldAction;
	}
	
	public boolean isEdit() {
		return isEdit;
	}
	
	public void setDataType(String name) {
		this.dataType = name;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	public void setDataTypeNamespace(String namespace) {
		this.dataTypeNamespace = namespace;
	}
	
	public void setAction(String action) {
		this.action = action;
	}

	public void setActionNameParameter(String actionNameParameter) {
		this.actionNameParameter = actionNameParameter;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setParamCaption(String paramCaption) {
		this.paramCaption = paramCaption;
	}
	
	public void setParamCaptionValue(String value) {
		this.paramCaptionValue = value;
	}
	
	public void setCaptionValue(String value) {
		this.captionValue = value;
	}
	

	public void setDescription(String description) {
		this.description = description;
	}

	public void setJavaClass(String javaClass) {
		this.javaClass = javaClass;
	}

	public void setSourceFolder(String folderName) {
		sourceFolder = folderName;
	}
	
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public void setBoundTo(int boundTypeTo) {
		this.boundTo = boundTypeTo;
	}
	
	public void setInput(boolean isInputType) {
		isInput = isInputType;
	}
	
	public void setOldAction(String oldActionName) {
		oldAction = oldActionName;
	}
	
	public void setOldParam(String oldParameter) {
		oldParam = oldParameter;
	}
	
	public void setISEdit(boolean bool) {
		this.isEdit = bool;
	}

	public String getOldDataType() {
		return oldDataType;
	}

	public void setOldDataType(String oldDataType) {
		this.oldDataType = oldDataType;
	}
	
	public String getOldTypeNamespace() {
		return oldTypeNamespace;
	}

	public void setOldTypeNamespace(String oldTypeNamespace) {
		this.oldTypeNamespace = oldTypeNamespace;
	}
	
	/**
	 * Maps a binding string to its code by exact, case-sensitive match; null, unknown text, or a
	 * different case such as "Session" gives BOUNDTO_DEFAULT.
	 */
	public static int getBoundTo(String value)
	{
		if ("request-parameter".equals(value)) //$NON-NLS-1$
			return BOUNDTO_REQUEST_PARAMETER;
		else if ("request-attribute".equals(value)) //$NON-NLS-1$
			return BOUNDTO_REQUEST_ATTRIBUTE;
		else if ("session".equals(value)) //$NON-NLS-1$
			return BOUNDTO_SESSION;
		else if ("render-parameter".equals(value)) //$NON-NLS-1$
			return BOUNDTO_RENDER_PARAMETER;
		
		return BOUNDTO_DEFAULT;
	}
	
	/**
	 * Inverse of the string form: 3 gives "session". BOUNDTO_DEFAULT and any unknown code give
	 * null, so the default code does not round-trip to a string.
	 */
	public static String getBoundTo(int value)
	{
		switch (value)
		{
		case BOUNDTO_REQUEST_PARAMETER:
			return "request-parameter"; //$NON-NLS-1$
		case BOUNDTO_REQUEST_ATTRIBUTE:
			return "request-attribute"; //$NON-NLS-1$
		case BOUNDTO_SESSION:
			return "session"; //$NON-NLS-1$
		case BOUNDTO_RENDER_PARAMETER:
			return "render-parameter"; //$NON-NLS-1$
		}
		
		return null;
	}
	
}
