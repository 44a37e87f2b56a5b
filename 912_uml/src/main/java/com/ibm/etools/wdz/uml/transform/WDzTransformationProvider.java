package com.ibm.etools.wdz.uml.transform;

import com.ibm.etools.wdz.uml.l10n.ResourceManager;
import com.ibm.etools.wdz.uml.transform.zapgdata.ZapgDataRoot;
import com.ibm.etools.wdz.uml.util.Debug;
import com.ibm.etools.wdz.uml.util.StatusUtility;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.RootTransform;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

/** WDzTransformationProvider is the provider for the WDz Transformation.
 * 
 */
public class WDzTransformationProvider extends AbstractTransformationProvider
{	
	/**
	 * ID Prefix for WDz transformations
	 */
	public static final String ID_PREFIX = "com.ibm.etools.wdz.uml.transform";
	
	/**
	 * Ids are matched as prefix plus dot plus the short name, e.g. prefix + ".MainTransform".
	 */
	private static final String TID_PREFIX = ID_PREFIX + ".";
	
	public WDzTransformationProvider()
	{
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.transform.core.AbstractTransformationProvider#createTransformation(
	 *   		com.ibm.xtools.transform.core.ITransformationDescriptor)
	 */
	public AbstractTransform createTransformation(
		ITransformationDescriptor descriptor)
	{
		RootTransform transform = null;
		Debug.trace(this, "Create a transform: " + descriptor.getId());
		String id = descriptor.getId();
		// ZAPG data root transform
		if ( id.equals(TID_PREFIX + "zapgdata.root") )
			transform = new ZapgDataRoot(descriptor);
		// Main transform
		else
			if ( id.equals(TID_PREFIX + "MainTransform") )
				transform = new MainTransform(descriptor);
		// Null for any id other than the two handled above.
		return transform;
	}


	/** Performs TransformationProvider validateContext method (part of the ui transformation
	 *  listener protocol) which checks for correct target source and target container.
	 * 
	 */
	@Override
	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context)
	{
		IStatus status = null;
		
        // Checking the source information and the target container
		Debug.trace(this, "Checking context");

		// Own transforms are validated by our rules; others go to the default behaviour.
		if (descriptor.getId().startsWith(ID_PREFIX))
			status = validateContextForEGLTransform(descriptor, context);
		else
			status = super.validateContext(descriptor, context);
		
		// status must be non-null here, from either branch.
		Debug.trace(this, "Status = " + status.getCode() + "(" + status.toString() + ")");
		
		return status;
	}

    /** Performs the validateContext for EGL transformations.  
     *  
     * @param descriptor ITransformationDescriptor 
     * @param context  ITransformContext
     * @return IStatus - status of the transformationContext
     */
	private IStatus validateContextForEGLTransform(ITransformationDescriptor descriptor,
			ITransformContext context) {
		
		// Check if the source is OK (can be accepted).
		AbstractTransform transform = context.getTransform();
		// The source check is delegated to the transform held by the context.
		boolean sourceOk = transform.canAccept(context);
		
		// Check if the properties that would be needed for the
		// the transform are OK.
		// TODO Add validation for properties (call map validation)
		boolean propOk = true;
		
		// Check if target container is of an accepted type (project)
		Object container = context.getTargetContainer();
		// False also when the container is null.
		boolean targetOk = container instanceof IProject;
		
		String errMsgSrc = 
			ResourceManager.getString("UML2EGLTransformation.invalidSourceMsg");
		String errMsgTgt = 
			ResourceManager.getString("UML2EGLTransformation.invalidTargetMsg");
		String pluginId = TransformPlugin.getPluginId();
		
		// Combines the three checks into one status; propOk is always true at present.
		IStatus status = StatusUtility.createTransformContextValidationStatus(
			pluginId, sourceOk, errMsgSrc, targetOk, errMsgTgt, propOk);

		return status;
	}
	
}
