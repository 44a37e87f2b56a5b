package com.ibm.etools.webedit.core.preview;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.etools.webedit.nls.ResourceHandler;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.document.DocumentReader;
import org.eclipse.wst.sse.core.internal.encoding.CodedStreamCreator;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.exceptions.CharConversionErrorWithDetail;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedOutputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * temporary file generator for preview tools 
 *
 */
abstract public class AbstractTempFileGenerator implements ITempFileGenerator, StyleContainerProvider {
	protected static final String UPDATING_LINKS_LABEL = ResourceHandler._UI_CORECSS_Updating_links_1;
	private ITempFileDecorator[] decorators;
	private TempFilePathGenerator pathGenerator;
	protected FrameModelsCollector htmlCollector;
	protected ValidTempFileManager validTempFileManager;
	/**
	 * Maps an HTML model to its VCT child models so a parent is rewritten whenever any child's
	 * temp file is no longer valid.
	 */
	private HashMap <IStructuredModel,IStructuredModel[]> subModelsMap = new HashMap<IStructuredModel,IStructuredModel[]>(); 
	
	
	/**
	 * A flag to check if the message should be displayed again or not.
	 *
	 */
	public static boolean isShowAlert = false;
	
	/**
	 * constructor
	 */
	public AbstractTempFileGenerator() {
		super();
		pathGenerator = getRawPathGenerator();
		htmlCollector = new FrameModelsCollector();
		// The collector keeps models between runs without releasing them; only dispose and
		// writeTempFile release them.
		htmlCollector.setReleaseResponsible(false);
	}
	
	@Override
	public void dispose() {
		// release models preserving in collectors
		if (htmlCollector != null) {
			// Releasing is switched on just for this reset and switched off again so later resets
			// keep models alive.
			htmlCollector.setReleaseResponsible(true);
			htmlCollector.reset();
			htmlCollector.setReleaseResponsible(false);
		}
		if (validTempFileManager != null) {
			validTempFileManager.dispose();
		}
	}
	
	/**
	 * returns length of decorators
	 * @return length of decorators, 0 on failure
	 */
	protected int getDecoratorsLength() {
		if (decorators == null) {
			updateDecorators();
		}
		return (decorators != null)?decorators.length:0;
	}
	
	/**
	 * returns decorator
	 * @return decorator , null on failure
	 */
	protected ITempFileDecorator getDecorator(int decoratorId) {
		// Out-of-range ids, including any id when no decorators exist, give null instead of an
		// exception.
		if (decoratorId < 0 || getDecoratorsLength() <= decoratorId) {
			return null;
		}
		return decorators[decoratorId];
	}
	
	public TempFilePathGenerator getPathGenerator() {
		return pathGenerator;
	}

	protected TempFilePathGenerator getRawPathGenerator() {
		return new TempFilePathGenerator();
	}
	
	/**
	 * Returns the status line manager  for the part
	 * that this generator is connected to.
	 * @return IStatusLineManager
	 */
	abstract protected IStatusLineManager getStatusLineManager();
	
	
	abstract protected ITempFileDecorator[] initializeDecorators();
	
	/**
	 * refresh
	 */
	public void refresh() {
		// forget the valid temp files so that they are written again
		if(validTempFileManager != null){
			validTempFileManager.clearTempFileList();
		}
	}
	
	/**
	 * retrieves a copy for edit from ModelManager
	 * @param orgModel ... original model
	 * @return copied model
	 */
	protected IStructuredModel retrieveTempModel(IStructuredModel orgModel) {
		if (orgModel == null) {
			return null;
		}
		IPath path = pathGenerator.getPathFor(orgModel);
		if (path == null) {
			return null;
		}
		IModelManager mgr = StructuredModelManager.getModelManager();
		String orgId = orgModel.getId();
		
		// create temp id
		String fileExtension = path.getFileExtension();
		// The current time in milliseconds keeps each copy's id distinct, e.g. a/b/page.html
		// becomes a/b/page1700000000000.html.
		String tempId = path.removeFileExtension().toString() + System.currentTimeMillis() + "." + fileExtension; //$NON-NLS-1$
		IStructuredModel tempModel = null;
		try {
			tempModel = mgr.copyModelForEdit(orgId, tempId);
			
			// keep the original model's base location for the copy
			if (tempModel != null) {
				// The copy keeps the original base location so relative links resolve as they
				// would from the source file.
				tempModel.setBaseLocation(orgModel.getBaseLocation());
			}
		}
		catch (ResourceInUse e) {
			Logger.log("ResourceInUse Exception while copying model from: " + orgModel.getBaseLocation()); //$NON-NLS-1$
		}

		return tempModel;
	}
	
	//////////////
	//
	// Missing file managements
	//
	//////////////
	/**
	 * removes temp files of sources that no longer exist
	 * @param missingFiles paths of the missing files
	 */
	protected void removeMissingFiles(IPath[] missingFiles) {
		if (missingFiles == null || missingFiles.length == 0) {
			return;
		}
		for (int i = 0; i < missingFiles.length; i++) {
			IPath tmpCssPath = pathGenerator.getPathFor(missingFiles[i].toString());
			if (tmpCssPath != null) {
				File tmpCssFile = tmpCssPath.toFile();
				if (tmpCssFile != null && tmpCssFile.exists()) {
					tmpCssFile.delete();
				}
			}
		}
	}
	
	
	private void saveTempFile(IStructuredModel tempModel, File file) {
		if (tempModel == null || file == null) {
			return;
		}
		OutputStream out = null;
		ByteArrayOutputStream codedStream = null;
		try {
			out = new FileOutputStream(file);
			
			try {
				try {
					// try normal save first
					tempModel.save(out);
				}
				// if normal save fails due to an encoding exception, write the contents using the default encoding rules
				catch (UnsupportedEncodingException e) {
					
					// get a stream of this model's contents, but convert it using the default encoding rules
					CodedStreamCreator creator = new CodedStreamCreator();
					IStructuredDocument doc = tempModel.getStructuredDocument();
					Reader docReader = new DocumentReader(doc);
					
					creator.set(ModelManagerUtil.getBaseLocation(tempModel).toString(), docReader);
					creator.setPreviousEncodingMemento(doc.getEncodingMemento());
					codedStream = creator.getCodedByteArrayOutputStream(EncodingRule.FORCE_DEFAULT);
					out.write(codedStream.toByteArray());
				}
			}
			// another place where conversion errors can be handled
			catch (MalformedOutputExceptionWithDetail e) {
				// get a stream of this model's contents, ignoring conversion errors
				CodedStreamCreator creator = new CodedStreamCreator();
				IStructuredDocument doc = tempModel.getStructuredDocument();
				Reader docReader = new DocumentReader(doc);
				
				creator.set(ModelManagerUtil.getBaseLocation(tempModel).toString(), docReader);
				creator.setPreviousEncodingMemento(doc.getEncodingMemento());
				codedStream = creator.getCodedByteArrayOutputStream(EncodingRule.IGNORE_CONVERSION_ERROR);
				out.write(codedStream.toByteArray());
			}
			catch (CharConversionErrorWithDetail e) {
				// get a stream of this model's contents, ignoring conversion errors
				CodedStreamCreator creator = new CodedStreamCreator();
				IStructuredDocument doc = tempModel.getStructuredDocument();
				Reader docReader = new DocumentReader(doc);
				
				creator.set(ModelManagerUtil.getBaseLocation(tempModel).toString(), docReader);
				creator.setPreviousEncodingMemento(doc.getEncodingMemento());
				codedStream = creator.getCodedByteArrayOutputStream(EncodingRule.IGNORE_CONVERSION_ERROR);
				out.write(codedStream.toByteArray());
			}
			
			// Setting out to null after closing keeps the finally block from closing it a second
			// time.
			out.close();
			out = null;
		} catch (IOException e) {
			Logger.log(e);
		} catch (CoreException e) {
			Logger.log(e);
		}
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (codedStream != null) {
					codedStream.close();
				}
			}
			catch (IOException e) {
			}
		}
	}

	/**
	 * initialize the decorator
	 *
	 */
	protected void updateDecorators() {
		decorators = initializeDecorators();
	}
	
	/**
	 * write temporary files into *tempfiles directory
	 * @param modelsArray models you want to deploy
	 * @param monitor progress monitor for status line
	 * @return success flag
	 */
	protected boolean writeTempFiles(IStructuredModel[] modelsArray, IProgressMonitor monitor) {
		if (decorators == null) {
			updateDecorators();
		}
		
		subloop:
		for(int i = 0;i < modelsArray.length; i++) {
			IStructuredModel currentModel = modelsArray[i];
			
			// if this model we're in the process of writing is an HTML parent where we need to check for sub models like VCT's
			boolean isChildVctModified = false;
			// Models with no entry in the map have no children to check.
			IStructuredModel[] subModels = subModelsMap.get(currentModel);
			if(subModels != null){
				for(IStructuredModel m : subModels){
					// check if any of the children (or at least one child) models are non valid (modified/new/etc...) so that we can write out the HTML model
					if(validTempFileManager == null || !validTempFileManager.hasValidTempFile(m)){
						isChildVctModified = true;
						break;
					}
				}
			}
			//find validModel from validTempFileManager
			if (isShowAlertMessage() || validTempFileManager == null || isChildVctModified || !validTempFileManager.hasValidTempFile(currentModel)) {
				boolean isHTML = ModelManagerUtil.isHTMLFamily(currentModel);
				IPath tempFilePath = pathGenerator.getPathFor(currentModel);
				// check if this model is HTML
				if (isHTML) {
					//an HTML model without a temp file path cannot be written
					if (tempFilePath == null) {
						if (monitor != null) {
							monitor.setCanceled(true);
						}
						return false;
					}
				}
				
				IStructuredModel tempModel = retrieveTempModel(currentModel);
				if (tempModel == null) {
					if (isHTML) {
						if (monitor != null) {
							monitor.setCanceled(true);
						}
						return false;
					}
					else {
						continue subloop;
					}
				}
				
				try {
					// apply decorations to models
					int decoratorsLength = decorators.length;
					for(int j=0;j<decoratorsLength;j++){
						if (decorators[j] != null) {
							if(decorators[j].canApply(currentModel)) {
								decorators[j].apply(currentModel, tempModel, null);
							}
							if (monitor != null) {
								// One unit per non-null decorator, whether or not it applied.
								monitor.worked(1);
							}
						}
					}
					// now save into files
					saveTempFile(tempModel, tempFilePath.toFile());
				}
				finally {
					//dispose
					tempModel.releaseFromEdit();
				}

			}
			else{
				// the temp file is still valid; advance the monitor for the skipped decorators
				if (monitor != null) {
					// The skipped branch advances by the full decorator count, which can differ
					// from the written branch when some decorators are null.
					monitor.worked(decorators.length);
				}
			}
			if (monitor != null) {
				monitor.worked(1);
			}
		}
		return true;
	}

	/**
	 * is show Alert message
	 * 
	 * @return boolean
	 */
	private boolean isShowAlertMessage() {
		return isShowAlert;
	}
	
	/**
	 * generates temporary files for each source
	 * @return path of the temp file for the model, null on failure
	 */
	@Override
	public IPath writeTempFile() {
		IStructuredModel model = getModel();
		if (model == null) {
			return null;
		}
		if (decorators == null) {
			updateDecorators();
		}
		
		////////////////////////////////////////////////////////////////
		//
		// STEP: collects HTML models under the target model
		//
		///////////////////////////////////////////////////////////////
		// apply cachable html models 
		IStructuredModel[] cachedHTMLModels = htmlCollector.getModels();
		// reset current models and collect again with new model
		htmlCollector.reset();
		htmlCollector.applyModel(model);
		// retrieve collected html models
		IStructuredModel[] htmlModelsArray = htmlCollector.getModels();

		//
		// Get any VCT models also (like tag compiled .jsp models) of the first html model
		// (assuming we only have one level of children).
		//
		List<IStructuredModel> vctModels = collectVCTModels((IDOMModel)htmlModelsArray[0]);
		IStructuredModel[] vctModelsArray = new IStructuredModel[vctModels != null ? vctModels.size() : 0];
		int i=0;
		if(vctModels != null){
			for(IStructuredModel temp : vctModels){
				// instanceof only filters out null entries, so the array may end with unused null
				// slots.
				if(temp instanceof IStructuredModel){
					vctModelsArray[i] = temp;
					i++;
				}
			}
		}
		subModelsMap.put(htmlModelsArray[0], vctModelsArray);
		
		//
		// Release the models cached from the previous collection.
		//
		for (int j = 0; j < cachedHTMLModels.length; j++) {
			cachedHTMLModels[j].releaseFromRead();
		}
		
		////////////////////////////////////////////////////////////////
		//
		// STEP: collects CSS models under the target model
		//
		///////////////////////////////////////////////////////////////
		
		CssHtmlModelsCollector cssCollector = new CssHtmlModelsCollector();
		for(int j = 0; j < htmlModelsArray.length; j++){
			//
			// collect css models in them and css style blocks for each html model
			//
			cssCollector.apply(this.getStyleContainer((IDOMModel) htmlModelsArray[j]));
		}
		
		// Grab styling from all the children (like VCT models such as .jsp pages and .xhtml pages with facelets)
		// Not going to grab styling from children under the VCT models.
		if(vctModels != null){
			for(int j=0; j<vctModels.size(); j++){
				cssCollector.apply(this.getStyleContainer((IDOMModel) vctModels.get(j)));
			}
		}

		IStructuredModel[] cssModelsArray = cssCollector.getModels();
		
		//
		// css models first, then html models, then VCT models
		//
		IStructuredModel[] modelsArray = new IStructuredModel[cssModelsArray.length + htmlModelsArray.length + vctModelsArray.length];
		System.arraycopy(cssModelsArray, 0, modelsArray, 0, cssModelsArray.length);
		System.arraycopy(htmlModelsArray, 0, modelsArray, cssModelsArray.length, htmlModelsArray.length);
		System.arraycopy(vctModelsArray, 0, modelsArray, cssModelsArray.length + htmlModelsArray.length, vctModelsArray.length);
		
		////////////////////////////////////////////////////////////////
		//
		// STEP: write models as temp files
		//
		///////////////////////////////////////////////////////////////
		
		boolean success = false;
		IProgressMonitor monitor = (getStatusLineManager() != null) ? getStatusLineManager().getProgressMonitor() : null;
		if (monitor != null) {
			// Each model takes one unit per decorator plus one, plus one for initialization, e.g.
			// 3 models with 2 decorators give 3 * 3 + 1 = 10.
			int total = modelsArray.length * (decorators.length + 1) + 1;   //add 1 to count the initialization
			monitor.beginTask(UPDATING_LINKS_LABEL, total);
		}
		success = writeTempFiles(modelsArray, monitor);
		if (!success) {
			return null;
		}
		// Runs only after a successful write, so a failed run leaves old temp files in place.
		removeMissingFiles(htmlCollector.getMissingFiles());  //files need deletion
		removeMissingFiles(cssCollector.getMissingFiles());	//files need deletion

		//update valid file list
		if (validTempFileManager != null) {
			validTempFileManager.updateTempFileList(modelsArray);
		}
		if (monitor != null) {
			monitor.done();
		}

		// Without a manager the path generator's path is returned even if nothing was written
		// there in this run.
		return validTempFileManager!=null?validTempFileManager.getValidTempFilePath(getModel()):getPathGenerator().getPathFor(getModel());
	}
	
	/**
	 * Collects any "children" of the passed in _model.  
	 * @param _model The root model from which to collect the children.
	 * @return A list of IStructuredModels representing the children of the root.  If
	 * 			there are no children null should be returned.
	 */
	@SuppressWarnings("unused")
	protected List<IStructuredModel> collectVCTModels(IDOMModel _model){
		// Subclasses override this to supply child models; null means no children.
		return null;
	}
	
	/**
	 * Returns the valid temp file manager
	 * @return the valid temp file manager, may be null
	 */
	public ValidTempFileManager getValidTempFileManager() {
		return validTempFileManager;
	}
	
	 public static void setShowMessage(boolean lasthideAlertMsgSelected) {

			isShowAlert = lasthideAlertMsgSelected;
	}
}
