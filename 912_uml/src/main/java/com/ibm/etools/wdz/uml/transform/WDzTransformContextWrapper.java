package com.ibm.etools.wdz.uml.transform;

import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.tpm.framework.transform.model.util.TransformContextWrapper;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EModelElement;

/** <p>Provides all of the necessary transform context information to perform
 *  transformations for WDz to EGL/JCL transform.</p>
 * */

public class WDzTransformContextWrapper extends TransformContextWrapper {

	/** This String is the context id of the Application Model in the TransformContext. */
	public static final String MODEL_CID = "MODEL_ID";

	/**
	 * Context key for the TPM model filename stored as a String.
	 */
	public static final String TPMODELFILENAME_CID = "TP_MODEL_FILENAME"; 
	
	
	/** Constructor for WDzTransformContextWrapper, which creates
	 * an instance of the wrapped transform context.
	 * 
	 * @param context Transform Context
	 */
	public WDzTransformContextWrapper(ITransformContext context)
	{
		super(context);
	}

	 /**
	  * Returns the root Application Model of the current transform chain.
	  * @return a ZapgModel
	  */
	 public ZapgModel getModel() {
	     // Cast fails with ClassCastException if something other than a ZapgModel was stored under
	     // this key.
	     return (ZapgModel) context.getPropertyValue(MODEL_CID);
	 }

	 
	 /**
	  * Sets the root Application Model of the current transformation chain. 
	  * @param zapgModel ZapgModel
	  */
	 public void setModel(ZapgModel zapgModel) {
		 context.setPropertyValue(MODEL_CID, zapgModel);
	}
	 
	 
	 
	 
	 /**
	  * Returns the root TPM Model of the current transform chain.
	  * @return a String containing the filename of the TpmModel
	  */
	 public String getTPMFilename() {
		 return (String)  context.getPropertyValue(TPMODELFILENAME_CID);
	 	}

	 
	 /**
	  * Sets the root TPM Model of the current transformation chain. 
	  * @param filename String containing the filename of the TpmModel
	  */
	public void setTPMFilename(String filename) {
		 context.setPropertyValue(TPMODELFILENAME_CID, filename);
	}

	/**
	 * Returns the ProgressMonitor of the current transform chain.
	 * 
	 * @return the progress monitor of the root transform.
	 */
	public IProgressMonitor getProgressMonitor()
	{
		 // Key shared with setProgressMonitor; both must use the same literal.
		 return (IProgressMonitor) context.getPropertyValue("CONTEXT_PROGRESS_MONITOR");
	}

    /**
     * Sets the given progress monitor as the property for this context.
     * @param progressMonitor
     */
    public void setProgressMonitor(IProgressMonitor progressMonitor)
    {
        context.setPropertyValue("CONTEXT_PROGRESS_MONITOR", progressMonitor);
    }

	/** Retrieves the transform parameter of the current source from
	 * the transform model.
	 * @return The current transform parameter; null if none.
	 */
	public TransformParameter getTransformParameter()
	{
		TransformModel tmodel = getTransformModel();
		Object curSource = context.getSource();
		TransformParameter params = null;
		
		// Parameters are found only for EMF model elements; any other source yields null.
		if (tmodel != null && curSource != null && curSource instanceof EModelElement)
		{
			AbstractTransform myRootTransform = getRootTransform();
			
			// Looked up by the root transform's id, so one source may hold separate parameters per
			// transform chain.
			if (myRootTransform != null)
				params = tmodel.findTransformParameterFor(
					myRootTransform.getId(), (EModelElement)curSource);
		}
		
		return params;
	}

	/** Retrieves the root transform in the transform chain that
	 * this context is a part of.
	 *
	 * @return The root transform; null if none.
	 */
	public AbstractTransform getRootTransform()
	{
		AbstractTransform myRootTransform = null;
		ITransformContext rootContext = context;
		// Walks up to the topmost context; the root transform is the one owning that context.
		while (rootContext.getParentContext() != null)
		    rootContext = rootContext.getParentContext();
		    
		// May be null if the top context carries no transform.
		myRootTransform = rootContext.getTransform();
		
		return myRootTransform;
	}

}
