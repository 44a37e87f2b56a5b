package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.sfm.cia.generator.sequenceflow.FlowController;
import com.ibm.etools.sfm.cia.generator.sequenceflow.FlowLanguageBinding;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 *
 * The SourceCodeBuilder class is a singleton which holds the global state
 * of the CIA code generation: the language binding, the EPackage,
 * the sequence flow and the generated files.
 *
 */


public class SourceCodeBuilder {

	public final static String copyright = "Licensed Materials - Property of Example Corp 5655-F25 5639-L40 AIMCSFM00 (C) Copyright Example Corp. 2000, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Working variables

	// The language binding which was chosen for generation
	private static LanguageBinding langBinding = null;

	// The singleton instance
	private static SourceCodeBuilder instance = null;

	/**
	 * The EPackage, sequence flow file and directory path are static too: run() and the setters
	 * write them through "this", but every instance sees the same values.
	 */
	private static EPackage ePackage = null;
	
	private static IFile seqflow = null;
	
	private static String dirPath = null;
	
	/**
	 * Per instance, so it is lost when resetInstance() forces a new instance.
	 */
	private ResourceSet resourceSet;

	// Output variables

	// The Generation Error Message
	private String errorMsg = "";
	
	// The namespace URI of the EPackage
	private String packageName = "";

	// Generated files
	private CiaGeneratedFiles generatedFiles;
	
	// Constants

	// Language string
	public final static String STRING_COBOL = "Cobol";
	
	/**
	 * Protected so that callers go through getInstance(); subclasses can still construct directly.
	 */
	protected SourceCodeBuilder() {
	}
	
	
	public static String getDirPath() 
	{
		return dirPath;
	}

	//Returns an instance of SourceCodeBuilder
	public static SourceCodeBuilder getInstance() {
		// Lazy creation with no synchronization, so two threads calling at once can each create an
		// instance.
		if (instance == null) {
			instance = new SourceCodeBuilder();
		}
		return instance;
	}

	//Ensures the recreation of the instance.
	public static void resetInstance() {
		// Clears only the instance reference. The static binding, EPackage, sequence flow and
		// directory path keep their values for the next instance.
		instance = null;
	}

	/**
	 * Returns the LanguageBinding object
	 *
	 * @return LanguageBinding object	
	 */
	public static LanguageBinding getLanguageBinding() {
		return langBinding;
	}
	
	/**
	 * Returns the Eflow Model object
	 *
	 * @return Eflow Model object	
	 */
	public static EPackage getEPackage() {
		return ePackage;
	}

	
	/**
	 * Returns the sequence flow as a IFile
	 *
	 * @return IFile of sequence flow	
	 */
	public static IFile getSeqFlow() {
		return seqflow;
	}

	/**
	 * Starts the CIA cobol code generation.
	 * The language generated is dependent on the passed in language binding (FlowLanguageBinding),
	 * the EPackage, which has been loaded from a model (*.flow),
	 * and the sequence flow (*.seqflow) which has been generated.
	 *
	 * @return string The string which holds the mined data of the flow controller.
	 */
	public String run(FlowLanguageBinding langBinding, EPackage ePackage, IFile seqflow)
		throws CiaCobolGenerationException {
		// Passed into each error message to name the method that failed.
		String methodSignature = "run(FlowLanguageBinding, EPackage, IFile)";
		// The inputs are checked in order: EPackage, binding, sequence flow, then composite. Each
		// accepted value is stored before the next check, so a later failure leaves the earlier
		// values set in the shared state.
		if (ePackage != null) {
			this.ePackage = ePackage;
			packageName = ePackage.getNsURI();
			if (langBinding != null) {
				this.langBinding = langBinding;
				if (seqflow != null) {
					this.seqflow = seqflow;
					FCMComposite compositeSeqFlow = MOF.getFCMComposite(ePackage);
					if (compositeSeqFlow != null) {
						FlowController controller = new FlowController(this.ePackage);
						// Hands over the generated-files holder from setGeneratedFiles(); it may
						// still be null if that was never called.
						controller.setGeneratedFiles(generatedFiles);
						try {
							controller.run(compositeSeqFlow);
						} catch (CiaCobolGenerationException e) {
							throw e;
						} catch (Exception except) {
							// Generate an IStatus error
							errorMsg = except.toString();
							Status status =
								new Status(
									Status.ERROR,
									CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
									0,
									errorMsg,
									null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
						}
						// Reached only after controller.run completed without throwing.
						return controller.minedDataToString().toString();
					} else {
						// Generate an IStatus error
						errorMsg =
							CiaCommonPlugin.getString(
								"CIA_TRACE_COBOL_GEN_7305",
								new Object[] { "Composite", packageName, methodSignature });
						Status status =
							new Status(
								Status.ERROR,
								CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
								0,
								errorMsg,
								null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new CiaCobolGenerationException(status);
					}
				} else {
					// Generate an IStatus error
					errorMsg =
						CiaCommonPlugin.getString(
							"CIA_TRACE_COBOL_GEN_7305",
							new Object[] { "SeqFlow File", packageName, methodSignature });
					Status status =
						new Status(
							Status.ERROR,
							CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
							0,
							errorMsg,
							null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new CiaCobolGenerationException(status);
				}
			} else {
				// Generate an IStatus error
				errorMsg =
					CiaCommonPlugin.getString(
						"CIA_TRACE_COBOL_GEN_7305",
						new Object[] { "Flow Language Binding", packageName, methodSignature });
				Status status =
					new Status(
						Status.ERROR,
						CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
						0,
						errorMsg,
						null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
		} else {
			// Generate an IStatus error
			errorMsg =
				CiaCommonPlugin.getString(
					"CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "EPackage", "seqflow file", methodSignature });
			Status status =
				new Status(
					Status.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
	}

	/**
	 * Store the directory path associated with the Eflow model
	 *
	 * @param dir directory path of the Eflow model 
	 */
	public static void setDirPath(String dir) {
		dirPath = dir;
	}
	
	/**
	 * Sets the language binding with a LanguageBinding object.
	 *
	 * @param langBinding the LanguageBinding object which is associated with
	 * the created runtime.
	 */
	public void setLanguageBinding(LanguageBinding langBinding) throws CiaCobolGenerationException {
		String methodSignature = "setLanguageBinding(LanguageBinding)";
		// A null binding is logged and rejected; the current binding stays as it was.
		if (langBinding != null) {
			this.langBinding = langBinding;
		} else {
			// Generate an IStatus error
			errorMsg = CiaCommonPlugin.getString(
					"CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "Flow Language Binding", packageName, methodSignature });
			Status status =
				new Status(
					Status.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
	}

	/**
	 * Sets the EPackage.
	 *
	 * @param ePackage
	 *
	 * @throws CiaCobolGenerationException
	 */
	public void setEPackage(EPackage ePackage) throws CiaCobolGenerationException {
		String methodSignature = "setEPackage(EPackage)";
		// On success, packageName follows the new EPackage, so later error messages carry its
		// namespace URI.
		if (ePackage != null) {
			// Reset the EPackage			
			this.ePackage = ePackage;
			packageName = ePackage.getNsURI();
		} else {
			// Generate an IStatus error
			errorMsg =
				CiaCommonPlugin.getString(
					"CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "EPackage", "seqflow file", methodSignature });
			Status status =
				new Status(
					Status.ERROR,
					CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
	}

	
	public CiaGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}


	/**
	 * Stored without a null check; run() passes the value on to the FlowController exactly as
	 * stored.
	 */
	public void setGeneratedFiles(CiaGeneratedFiles generatedFiles) {
		this.generatedFiles = generatedFiles;
	}


	public ResourceSet getResourceSet() {
		return resourceSet;
	}


	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

}
