/*
 * Runs after a page is created and creates JSP fragment files for tiles put values that refer to
 * files not yet in the project. execute reads the put map from the data model, gathers the missing
 * files through collectNewFiles, and for each one builds a separate page creation model. That
 * model is preset with the basic JSP fragment template, the file's name and folder and the page's
 * encoding, and its default operation is then run. shouldRun enables the operation whenever the
 * model defines the tiles content mapping property. execute returns true whatever happens; failed
 * creations are only logged.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.operations;

import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;
import com.ibm.etools.webpage.tiles.template.internal.nls.Messages;
import com.ibm.etools.webtools.webpage.core.IPostOperation;
import com.ibm.etools.webtools.webpage.core.internal.WebPageGenCorePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * <p>
 * Creates JSP fragment files for all puts in the Tiles definition which do not
 * already reference existing files.
 * </p>
 */
public class TilesFragmentCreationPostOperation implements IPostOperation {
	public TilesFragmentCreationPostOperation() {
		super();
	}

	public boolean execute(IDataModel model) {
		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		final IVirtualComponent component = ComponentCore
				.createComponent(project);
		ITilesPutMap map = (ITilesPutMap) model
				.getProperty("IWebPageDataModelProperties.TILES_CONTENT_MAPPING");
		// A model without a mapping value creates nothing.
		if (map != null) {
			Object file = model
					.getProperty("IWebPageCreationDataModelProperties.FILE");
			// Put values are resolved for the page file that is being created.
			IFile[] putFiles = collectNewFiles(component, map.getPutValues(file));
			boolean createFragmentFiles = true;
			// The fragment model depends only on the project, so once it cannot be built the loop
			// stops, because every later file would fail the same way.
			for (int i = 0; createFragmentFiles && i < putFiles.length; i++) {
				IFile pageFile = putFiles[i];
				if (pageFile != null && !pageFile.exists()) {
					IPath filePath = pageFile.getFullPath();
					String fileName = filePath.lastSegment();
					String encodingName = model
							.getStringProperty("IWebPageDataModelProperties.ENCODING");

					IDataModel creationModel = createJSPFragmentModel(project);
					if (creationModel != null) {
						creationModel.setProperty("IWebPageDataModelProperties.FILE_NAME", fileName);
						// For "/Web1/WebContent/frag/a.jsp" the name is "a.jsp" and the folder is
						// "/Web1/WebContent/frag".
						creationModel.setProperty("IWebPageCreationDataModelProperties.FOLDER",
								filePath.removeLastSegments(1).toString());
						creationModel.setProperty("IWebPageDataModelProperties.ENCODING", encodingName);
						// An invalid model skips that file without logging and moves on to the
						// next one.
						if (creationModel.isValid()) {
							try {
								// A failure is logged and the loop continues with the next file.
								creationModel.getDefaultOperation().execute(null, null);
							} catch (ExecutionException e) {
								WebPageGenCorePlugin.log(
										IStatus.ERROR,
										Messages.TilesFragmentCreationPostOperation_Failed_to_create_fragment,
										e);

							}
						}
					} else
						createFragmentFiles = false;
				}
			}
		}
		return true;

	}

	/**
	 * Tests only that the property is defined, not that it holds a value; execute handles a null
	 * mapping.
	 */
	public boolean shouldRun(IDataModel dataModel) {
		if (dataModel.isProperty("IWebPageDataModelProperties.TILES_CONTENT_MAPPING"))
			return true;
		
		return false;
	}

	/**
	 * Keeps only values classified as type 3 and turns each into a web file of the component.
	 * Existing files and repeats are dropped, so two keys pointing at the same path give one file,
	 * in key iteration order.
	 */
	protected IFile[] collectNewFiles(IVirtualComponent component, Map map) {
		List files = new ArrayList();
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			Object value = map.get(key);
			// type 3: the put value references a file
			if (value != null
					&& (TilesConfigContentAreaUtil.getType(value.toString()) == 3)) {
				IFile file = TilesDefinitionUtil.getWebFile(component,
						TilesConfigContentAreaUtil.getFilePath(value
								.toString()));
				if (!file.exists() && !files.contains(file))
					files.add(file);
			}
		}
		return (IFile[]) files.toArray(new IFile[files.size()]);
	}

	/**
	 * Returns null when the factory gives no model or when the project's valid template choices do
	 * not include the basic JSP fragment template.
	 */
	private IDataModel createJSPFragmentModel(IProject project) {
		String id = "com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider";
		IDataModel model = DataModelFactory.createDataModel(id);
		if (model != null) {
			model.setProperty("IWebPageCreationDataModelProperties.PROJECT", project);
			DataModelPropertyDescriptor[] valid = model
					.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE");
			boolean found = false;
			for (int i = 0; !found && i < valid.length; i++) {
				ITemplateDescriptor temp = (ITemplateDescriptor) valid[i]
						.getPropertyValue();
				found = temp.getID().equals(
						"com.ibm.etools.webtools.webpage.BasicJSPFragmentTemplate"); //$NON-NLS-1$
				if (found)
					model.setProperty("IWebPageDataModelProperties.TEMPLATE", temp);
			}
			if (!found)
				model = null;
		}
		return model;
	}

}
