/*
 * Applies a Tiles definition to many pages through the shared multipage framework. It fixes up
 * sample definitions before use, and validates each target page. Before applying, it makes sure
 * put values exist for the page, defaulting them through the data model. Content files for put
 * values of type code 3 are created inside one workspace operation. The command is then built from
 * the definition name and that page's put map. newFiles lives for the whole operation, so files
 * listed for one page are not added again for later pages.
 */
package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.commands.TilesApplyTemplateCommand;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.tiles.util.TilesNewFileUtil;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.pages.operations.AbstractApplyTemplateToMultiPageOperation;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.NodeList;

/**
 * @see TilesApplyTemplateCommand
 */
public class TilesApplyTemplateToMultipageOperation 
	extends AbstractApplyTemplateToMultiPageOperation
	
	implements ITilesConfigContentAreaConstants{
	/**
	 * the list of new file
	 */
	private List newFiles = new ArrayList();
	
	public TilesApplyTemplateToMultipageOperation(ApplyTemplateDataModel dataModel) {
		super(dataModel);

	}

	/**
	 * An empty encoding is treated as null. Only sample definitions are fixed up and registered;
	 * any other element is returned unchanged.
	 */
	protected Object fixupTemplate(IVirtualComponent comp, Object element, String ianaEncoding, Shell shell){
    	if ("".equals(ianaEncoding))
    		ianaEncoding = null;
		if (element instanceof TilesSampleDefinitionElement){
			TilesSampleDefinitionElement ele = (TilesSampleDefinitionElement)element;
			return TilesTemplateURLFixup.performFixupAndRegisterSampleTemplate(ele, ianaEncoding, shell);
		}
		return element;
	}

	/**
	 * The put map is looked up by the active model's base location, the same key preApplyTemplate
	 * stores under, so it is non-null once values were stored for this page.
	 */
	protected HTMLCommand generateCommand(HTMLCommandTarget target, Map contentsMap) {
		TilesDefinitionElement ele = (TilesDefinitionElement)getDataModel().getTemplate();
		TilesApplyTemplateCommand command = new TilesApplyTemplateCommand(ele.getDefinitionName());
		command.setPutMap(
				((TilesApplyTemplateDataModel)getDataModel()).getPutValues(target.getActiveModel().getBaseLocation())
		);
		command.setCommandTarget(target);
		return command;
	}

	protected void preApplyTemplate(HTMLCommandTarget target, Map contentsMap) {
		// Defaults are computed only when nothing is stored for this page yet, so values chosen
		// earlier for the file are kept.
		if (((TilesApplyTemplateDataModel)getDataModel()).getPutValues(target.getActiveModel().getBaseLocation()) == null){
			((TilesApplyTemplateDataModel)getDataModel()).setDefaultPutValues(target.getActiveModel().getBaseLocation(), contentsMap, newFiles);
		}
		final Map putMap = ((TilesApplyTemplateDataModel)getDataModel()).getPutValues(target.getActiveModel().getBaseLocation());
		// Scans for any value with type code 3; only then is the workspace operation run.
		boolean notManualFile = false;
		for (Iterator it = putMap.keySet().iterator();it.hasNext();){
			Object key = it.next();
			Object vk = putMap.get(key);
			if (TilesConfigContentAreaUtil.getType(vk.toString()) == 3){
				notManualFile = true;
				break;
			}
		}
		// create the content files referenced by the put values
		if (notManualFile){
			// Inside one workspace operation, each type-3 value's path is resolved against the
			// page's own file. A content file is created from the node list that contentsMap holds
			// for the same area key.
			WorkspaceModifyOperation op = new WorkspaceModifyOperation(){
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
					IFile baseFile = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(target.getActiveModel())));
					for (Iterator it = putMap.keySet().iterator();it.hasNext();){
						Object key = it.next();
						Object vk = putMap.get(key);
						if (TilesConfigContentAreaUtil.getType(vk.toString()) != 3)
							continue;
						ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
						IFile webFile = util.getWebFile(baseFile, TilesConfigContentAreaUtil.getFilePath(vk.toString()));
						TilesNewFileUtil.createNewContentFile(target,getDataModel().getFixuppedTemplate(), monitor, webFile, target.getActiveModel(), (NodeList)contentsMap.get(key));
					}
				}
			};
			try {
				op.run(new NullProgressMonitor());
			} catch (InvocationTargetException ite) {
				// Failures from the operation are logged, so one page's problem does not end the
				// multipage run.
				Logger.log(ite);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Every check runs even after an earlier one fails, so errorInfo can report all problems
	 * together; only a null model returns at once, as an unexpected error.
	 */
	protected boolean validate(IDOMModel model, IFile file, TemplateModelSession session,
			ITemplateErrorInfo errorInfo, boolean templateSyntax, String ianaEncoding, Map contentsMap) {
		if (model == null){
				errorInfo.setUnexpactedError(true);
				return false;
		}
		boolean error = false;
		
		// check 1. if the destination file can be used as tiles template 
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		String type = tilesUtil.getTilesType(model);
		// A page that is already a Tiles instance or template cannot take the definition.
		if (tilesUtil.TILES_TYPE_INSTANCE().equals(type) ||
		    tilesUtil.TILES_TYPE_TEMPLATE().equals(type)){
			errorInfo.setFileTemplateError(true);
			error = true;	
		}
		
		// check 2. if the syntaxes are same
		boolean syntaxFlag = WizardFileUtil.isXMLSyntaxJSP(file.getLocation());
		// The page's XML or standard JSP syntax must match the template's syntax.
		if (templateSyntax != syntaxFlag){
			errorInfo.setSyntaxError(true);
			error = true;
		}
		
		// check 3. if any area is mapped into the source file
		if (contentsMap == null || contentsMap.size()<=0){
			// A page with no mapped area has nothing to place into the template.
			errorInfo.setMappingError(true);
			error = true;
		}
		
		// check 4. if the destination file and the source file have same encoding
		if (!checkEncoding(ianaEncoding, file)){
			// The page's encoding must pass checkEncoding against ianaEncoding.
			errorInfo.setEncodingError(true);
			error = true;
		}
		
		return !error;
	}

	public void doConfigComponent(IVirtualComponent aComponent, IProgressMonitor monitor) throws CoreException{
		// Installs the Tiles facet on the component through the registered facet utility.
		ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
		facetUtil.installTilesFacet(aComponent, monitor);

	}
	
}
