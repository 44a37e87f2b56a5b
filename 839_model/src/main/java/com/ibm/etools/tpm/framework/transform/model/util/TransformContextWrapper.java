/*
 * Wraps an existing ITransformContext and forwards its queries and property updates to it, adding
 * typed accessors for a TransformModel and an editor preferences object stored as properties of
 * that wrapped context under fixed keys. Because these values live in the wrapped context,
 * anything set through the wrapper can be read back from the original context by the same key, and
 * the reverse. isSilent is the only method that does not consult the wrapped context.
 */
package com.ibm.etools.tpm.framework.transform.model.util;

import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

public class TransformContextWrapper implements ITransformContext {
	/**
	 * Property key for the TransformModel held in the wrapped context.
	 */
	public static final String TPMODEL_CID =
		"CONTEXT_TP_MODEL";
	public static final String EDITOR_PREFERENCES_CID =
		"EDITOR_PREFERENCES";
	/*
	 * Source object that was specified in the context.
	 */
	public static final String CUSTOM_SOURCE = "CUSTOM_CONTEXT_SOURCE";
	/*
	 * Target container object that was specified in the context.
	 */
	public static final String CUSTOM_TARGET_CONTAINER = "CUSTOM_CONTEXT_TARGET_CONTAINER";
	
	/**
	 * Every accessor dereferences this without a null check, so a null context makes each call
	 * throw NullPointerException.
	 */
	protected ITransformContext context;
	
	public TransformContextWrapper(
		ITransformContext context){
		this.context = context;
	}
	
	public TransformModel getTransformModel() { 
		// The cast throws ClassCastException if a value of another type was stored under this key.
		return (TransformModel) context.getPropertyValue(TPMODEL_CID);
	}
	public void setTransformModel(TransformModel params) { 
		context.setPropertyValue(TPMODEL_CID, params);
	}
	public Object getEditorPreferences() { 
		return context.getPropertyValue(EDITOR_PREFERENCES_CID );
	}
	public void setEditorPreferences(Object params) { 
		context.setPropertyValue(EDITOR_PREFERENCES_CID, params);
	}
	/**
	 * Answers false without consulting the wrapped context.
	 */
	public boolean isSilent(){
		return false;
	}
	
	public ITransformContext getParentContext() {
		return context.getParentContext();
	}
	public String[] getPropertyIds() {
		return context.getPropertyIds();
	}
	public Object getPropertyValue(String propertyName) {
		return context.getPropertyValue(propertyName);
	}
	public Object getSource() {
		return context.getSource();
	}
	public Object getTarget() {
		return context.getTarget();
	}
	public Object getTargetContainer() {
		return context.getTargetContainer();
	}
	public AbstractTransform getTransform() {
		return context.getTransform();
	}
	public boolean setPropertyValue(String propertyName, Object value) {
		return context.setPropertyValue(propertyName, value);
	}
	

}
