/*
 * Gathers the settings for one cooperative portlet message through setters, then passes them to
 * the enabler when enable, disable or NLS editing is requested. Callers set values first and
 * trigger an action last, because portlet and message info are built from the fields at the moment
 * of that call. Portlet info either comes from setPortletInfo or is looked up from the portlet id.
 * The target/source role is fixed at construction and decides how the message info is assembled.
 */
package com.ibm.etools.portlet.cooperative.internal.utils;

import com.ibm.etools.portlet.cooperative.project.AbstractC2APortletEnabler;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;

public class C2ADataManager {
	// Configured message information
	private String fDataType;
	private String fNamespace;
	private String fTypeNamespace;
	private String fAction;
	private String fParameter;
	private String fCaption;
	private String fCaptionValue;
	private String fDescription;
	
	// Portlet information
	private String fPortletId;
	private String fWsdlFile;
	private String fBundle;
	
	// Misc properties
	private int fBoundTo;
	private String fParamCaption;
	private String fParamCaptionValue;
	private String fActionNameParameter;
	private String fJavaClass;
	private String fSourceFolder;
	private String fOldParam;
    private String fOldAction; 
    private String fOldDataType; 
    private String fOldTypeNamespace;
    /**
     * Set only by the constructor. It picks which C2AMessageInfo constructor is used and is also
     * passed to the enabler's parameter-name lookup.
     */
    private boolean isTarget = false;
    private boolean isEdit = false;
	
	// Cascaded objects
	private C2APortletInfo fPortletInfo;
	private AbstractC2APortletEnabler fEnabler;
	
	/**
	 * The enabler must be non-null, because every action method and both builder methods call it.
	 */
	public C2ADataManager( AbstractC2APortletEnabler enabler, boolean isTarget ) {
		fEnabler = enabler;
		this.isTarget = isTarget;
	}
	
	/**
	 * Captions and description go straight to the enabler here rather than through message info.
	 * The portlet info is null if neither portlet info nor a portlet id was set.
	 */
	public void editNLSFile(){
	    fEnabler.createNLSFile( getC2APortletInfo(), fSourceFolder ,
	    fCaption, fCaptionValue, fDescription,
	    fParamCaption, fParamCaptionValue );
	}
	
	/**
	 * Message info is null unless both data type and type namespace were set, and in that case the
	 * enabler receives null.
	 */
	public void enableC2APortlet() {
		fEnabler.enableC2APortlet(getC2APortletInfo(), getC2AMessageInfo());
	}
	
	public void disableC2APortlet() {
		fEnabler.disableC2APortlet(getC2APortletInfo());
	}
	
	/**
	 * @param action the action to set
	 */
	public void setAction( String action ) {
		this.fAction = action;
	}

	/**
	 * @param caption the caption to set
	 */
	public void setCaption( String caption ) {
		this.fCaption = caption;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription( String description ) {
		this.fDescription = description;
	}

	/**
	 * @param portletId the portletId to set
	 */
	public void setPortletId( String portletId ) {
		this.fPortletId = portletId;
	}

	/**
	 * @param bundle the bundle to set
	 */
	public void setBundle( String bundle ) {
		this.fBundle = bundle;
	}

	/**
	 * @param wsdlFile the wsdlFile to set
	 */
	public void setWsdlFile( String wsdlFile ) {
		this.fWsdlFile = wsdlFile;
	}

	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType( String dataType ) {
		this.fDataType = dataType;
	}

	/**
	 * @param namespace the namespace to set
	 */
	public void setNamespace( String namespace ) {
		this.fNamespace = namespace;
	}
	
	public void setTypeNamespace( String typeNamespace ) {
		this.fTypeNamespace = typeNamespace;
	}

	/**
	 * @param parameter the parameter to set
	 */
	public void setParameter( String parameter ) {
		this.fParameter = parameter;
	}
	
	public void setPortletInfo( C2APortletInfo portletInfo ) {
		fPortletInfo = portletInfo;
	}
	
	/**
	 * Explicit portlet info takes precedence and is returned untouched, so bundle and WSDL
	 * settings are not applied to it. In the lookup path, the bundle and WSDL file are written
	 * onto the returned object on every call.
	 */
	protected C2APortletInfo getC2APortletInfo() {
		if( fPortletInfo != null ) {
			return fPortletInfo;
		} else if( fPortletId != null ) {
			C2APortletInfo info = fEnabler.getPortletInfo(fPortletId);
			info.setResourceBundle(fBundle);
			info.setWsdlFile(fWsdlFile);
			return info;
		} else {
			return null;
		}
	}
	
	/**
	 * Missing namespace and parameter are filled from the enabler and stored back into the fields.
	 * A second call reuses them, even if the WSDL file or data type changed in between.
	 */
	protected C2AMessageInfo getC2AMessageInfo() {
		if( fDataType != null && fTypeNamespace != null ) {
			if( fNamespace == null ) {
				fNamespace = fEnabler.getDefaultTargetNamespace();
			}
			if( fParameter == null ) {
				// Example: with no explicit parameter, the name is derived from the WSDL file,
				// type namespace and data type for the current role, and that result is then
				// reused.
				fParameter = fEnabler.getParameterName( fWsdlFile, fTypeNamespace, fDataType, isTarget );
			}
			C2AMessageInfo info = null;
			// The two branches pass arguments in different orders. The target form passes caption
			// and caption value, then null, then the parameter. The source form passes the
			// parameter before the captions and has no null slot.
			if (isTarget){
			    info = new C2AMessageInfo( fNamespace, fTypeNamespace, fDataType, fAction, fActionNameParameter, fCaption,
			            fCaptionValue, null, fParameter, fParamCaption, fParamCaptionValue, fJavaClass, fSourceFolder, fBoundTo,fOldParam, fOldAction,fOldDataType,fOldTypeNamespace,isEdit );
			} else {
	            info = new C2AMessageInfo( fNamespace, fTypeNamespace, fDataType, fAction, fActionNameParameter, fParameter,
	                    fCaption, fCaptionValue, fParamCaption, fParamCaptionValue, fJavaClass, fSourceFolder, fBoundTo,fOldParam, fOldAction, fOldDataType, fOldTypeNamespace,isEdit );
			}
			return info;
		} else {
			return null;
		}
	}

	public void setBoundTo( int boundTo ) {
		this.fBoundTo = boundTo;
	}

	public void setActionNameParameter( String actionNameParameter ) {
		this.fActionNameParameter = actionNameParameter;
	}
	
	public void setJavaClass( String javaClass ){
	    this.fJavaClass = javaClass;
	}
	
	public void setSourceFolder( String sourceFolder ){
	    this.fSourceFolder = sourceFolder;
	}
	
	public void setOldParam( String oldParam ){
	    this.fOldParam = oldParam;
	}
	
	public void setOldAction( String oldAction ){
	    this.fOldAction = oldAction;
	}
    
    public void setEdit( boolean isEdit )
    {
        this.isEdit = isEdit;
    }
    
    public void setParamCaption( String caption )
    {
        fParamCaption = caption;
    }
    
    public void setParamCaptionValue( String captionValue )
    {
        fParamCaptionValue = captionValue;
    }
    
    public void setCaptionValue( String captionValue )
    {
        fCaptionValue = captionValue;
    }

    /**
     * Only the old data type and old type namespace can be read back. The other old values can
     * only be set.
     */
    public String getOldDataType() 
    {
        return fOldDataType;
    }

    public void setOldDataType( String oldDataType ) 
    {
        this.fOldDataType = oldDataType;
    }

	public String getOldTypeNamespace() 
	{
		return fOldTypeNamespace;
	}

	public void setOldTypeNamespace( String oldTypeNamespace ) 
	{
		this.fOldTypeNamespace = oldTypeNamespace;
	}
	
}
