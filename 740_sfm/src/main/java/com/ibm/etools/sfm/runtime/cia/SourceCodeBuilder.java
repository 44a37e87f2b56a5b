package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.seqflow.reader.FlowController;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.seqflow.reader.SeqflowReaderException;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SourceCodeBuilder {

	public static final String copyright = "Licensed Materials - Property of IBM 5655-F25 5639-L40 AIMCSFM00 5724T07" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2000, 2008 All Rights Reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	//parameters
	private LanguageBinding langBinding = null;
	private EPackage ePackage = null;
	private IFile seqflow = null;
	private IFile generationPropertiesFile = null;
	private String dirPath = null;
	private IPath dirIPath = null;
	private ResourceSet resourceSet;
	
	//data
	private String errorMsg = ""; //$NON-NLS-1$
	private String packageName = ""; //$NON-NLS-1$

	private CiaGeneratedFiles generatedFiles;

	private FlowController fc;
 
	public static final String STRING_COBOL = "Cobol"; //$NON-NLS-1$

	public String getDirPath() { return dirPath; }
	public IPath getDirIPath() { return dirIPath; }
	public LanguageBinding getLanguageBinding() { return langBinding; }
	public EPackage getEPackage() { return ePackage; }
	public FlowController getFlowController() { return fc; }
	public IFile getSeqFlow() { return seqflow; }

	/**
	 * Runs the flow controller for the specified EPackage and seqflow file and
	 * builds program source with the specified LanguageBinding.
	 * @param binding the LanguageBinding for the target language.
	 * @param ep the ePackage.
	 * @param sflow the seqflow file for this project.
	 * @return the generated program source.
	 * @throws CiaCobolGenerationException
	 */
	public String run(FlowLanguageBinding binding, EPackage ep, IFile sflow) throws CiaCobolGenerationException {
		String thisMethod = "run(FlowLanguageBinding, EPackage, IFile)"; //$NON-NLS-1$
		// The inputs are checked in order: EPackage, binding, seqflow file, composite. Each field
		// is assigned as soon as its check passes, so a failure partway leaves the earlier fields
		// from this call in place.
		if (ep != null) {
			ePackage = ep;
			// Set before the later checks so their error messages can name the package.
			packageName = ePackage.getNsURI();
			if (binding != null) {
				langBinding = (LanguageBinding) binding;
				if (sflow != null) {
					seqflow = sflow;
					FCMComposite composite = MOF.getFCMComposite(ePackage);
					if (composite != null) {
						// A new FlowController is made on every run. getFlowController returns the
						// one from the latest run that got this far.
						fc = new FlowController(seqflow, ePackage);
						try {
							fc.run(composite);
						}
						catch (CiaCobolGenerationException ccge){
							// Rethrown unchanged so the generic catch below does not wrap it in a
							// second status. This catch must stay ahead of the Exception catch.
							throw ccge;
						}
						catch ( Exception e ) {
							// Any other failure is recorded in errorMsg, logged as an error status
							// and rethrown as a CiaCobolGenerationException.
							errorMsg = e.toString();
							Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
							MsgsPlugin.getDefault().getLog().log( status );							
							throw new CiaCobolGenerationException( status );
						}
					}
					else {
						errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Composite",packageName, thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log( status );
				        
						throw new CiaCobolGenerationException( status );						
					} 
				}
				else {
					errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"SeqFlow File",packageName, thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
					MsgsPlugin.getDefault().getLog().log( status );
					        
					throw new CiaCobolGenerationException( status );					
				}
			}
			else {
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Flow Language Binding",packageName, thisMethod});				 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log( status );
				        
				throw new CiaCobolGenerationException( status );
			}
		}
		else {
			// No package exists yet, so a fixed label takes the package-name slot in the message.
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EPackage","seqflow file",thisMethod });				 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log( status );
			        
			throw new CiaCobolGenerationException( status );
		}
		// Only reached when every input was non-null and the flow controller ran without throwing.
		return mineData(fc);
	}

	/**
	 * Turns the data mined by the flow controller into program source
	 * using the COBOL language binding.
	 * @param fc The FlowController used in the generation.
	 * @return the program source.
	 * @throws CiaCobolGenerationException
	 */
	private String mineData( FlowController fc ) throws CiaCobolGenerationException{
		String pgmStr="";
		try{
			// The cast requires the current binding to be a CobolFlowLanguageBinding. Any other
			// LanguageBinding fails here with a ClassCastException, which the catch below does not
			// handle.
			CobolFlowLanguageBinding lbinding = (CobolFlowLanguageBinding)getLanguageBinding();	
			// Must come before minedDataToString so the binding can record its output in this
			// builder's CiaGeneratedFiles. The value passed may be null if setGeneratedFiles was
			// never called.
			lbinding.setGeneratedFiles(getGeneratedFiles());	
			pgmStr = fc.minedDataToString(lbinding).toString();
		}
		catch( SeqflowReaderException ex) {
			// Reader failures keep their original status and are not logged again here.
			throw new CiaCobolGenerationException( ex.getStatus() );		
		}					
		return pgmStr;
	}

	/**
	 * Sets this builder's target directory to the specified string.
	 * @param newDirPath the new target directory.
	 */
	public void setDirPath ( String newDirPath ) { this.dirPath = newDirPath; }
	public void setDirIPath ( IPath newDirIPath ) { this.dirIPath = newDirIPath; }

	/**
	 * Sets this SourceCodeBuilder's LanguageBinding to the new LanguageBinding.
	 * @param lb the new LanguageBinding.
	 */
	public void setLanguageBinding( LanguageBinding lb )throws CiaCobolGenerationException  {  
		String thisMethod = "setLanguageBinding(LanguageBinding)"; //$NON-NLS-1$
		
		// Replacement is decided by the binding already held, not by the lb argument. When none is
		// held yet, this call throws instead of setting one.
		if (langBinding != null) { 
			langBinding = lb; 
		}
		else {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Flow Language Binding",packageName, thisMethod});				 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log( status );
			        
			throw new CiaCobolGenerationException( status ); 
		}		
	}
	
	/**
	 * Sets this SourceCodeBuilder's EPackage to the new EPackage.
	 * @param ep the new EPackage.
	 */
	public void setEPackage( EPackage ep ) throws CiaCobolGenerationException {
		String thisMethod = "setEPackage(EPackage)"; //$NON-NLS-1$
		
		// A null package is refused and the current package and packageName are kept.
		if (ep != null) { 
			ePackage = ep; 
			// packageName tracks the namespace URI of the current package and appears in later
			// error messages.
			packageName = ePackage.getNsURI(); 
		}
		else {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"EPackage","seqflow file",thisMethod });				 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status( IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log( status );
			        
			throw new CiaCobolGenerationException( status );
		}		
	}

	/**
	 * @return the generatedFiles
	 */
	public CiaGeneratedFiles getGeneratedFiles() {
		return this.generatedFiles;
	}

	/**
	 * @param generatedFiles the generatedFiles to set
	 */
	public void setGeneratedFiles(CiaGeneratedFiles generatedFiles) {
		this.generatedFiles = generatedFiles;
	}
	
	/**
	 * @return the resourceSet
	 */
	public ResourceSet getResourceSet() {
		return this.resourceSet;
	}

	/**
	 * @param resourceSet the resourceSet to set
	 */
	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}
	/**
	 * @return the generationPropertiesFile
	 */
	public IFile getGenerationPropertiesFile() {
		return this.generationPropertiesFile;
	}

	/**
	 * @param generationPropertiesFile the generationPropertiesFile to set
	 */
	public void setGenerationPropertiesFile(IFile generationPropertiesFile) {
		this.generationPropertiesFile = generationPropertiesFile;
	}
}
