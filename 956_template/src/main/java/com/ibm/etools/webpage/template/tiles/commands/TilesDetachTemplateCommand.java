package com.ibm.etools.webpage.template.tiles.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.TilesDefinitionElementFactory;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Merges the Tiles template into an instance page: the page's source becomes the template JSP's source, each get area
 * replaced by what fills it - the page's put, or else its definition's put: the source of the content file for a
 * page-type put, the value itself for a string put. Areas filled any other way keep their get tag.
 */
public class TilesDetachTemplateCommand extends HTMLCommand {

	public TilesDetachTemplateCommand(String label) {
		super(label);
	}

	protected boolean canDoExecute() {
		return TilesEditTargetUtil.isTargetInstance(getCommandTarget());
	}

	protected void doExecute() {
		final IDOMModel model = TilesEditTargetUtil.getTargetModel(getCommandTarget());
		if (model == null)
			return;
		final ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		IJavaEETilesConstants constants = TilesConstantsRegistry.getInstance().getIClass();
		TilesDefinitionElement ele = TilesDefinitionElementFactory.createElementFromInstanceModel(model);
		IFile templateFile = ele.getFile();
		if (templateFile == null || !templateFile.exists())
			return;

		IFile file = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
		ITilesDefinitionUtil defUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
		defUtil.initComponentTargetFile(WebComponent.getComponent(file), file);
		ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		IDOMModel templateModel = null;
		String merged;
		try {
			templateModel = (IDOMModel) mmu.getModelForRead(templateFile);
			if (templateModel == null)
				return;
			Map putMap = tilesUtil.collectPutAreaMapWithType(model, true);
			Map putDefMap = (ele.getDefinitionName() != null) ? defUtil.lookupPutAreaMapWithType(ele.getDefinitionName()) : null;
			final Map getMap = tilesUtil.collectGetAreaMap(templateModel, true, true, false);

			// the areas from the last to the first, so the offsets of those before stay valid
			List areas = new ArrayList(getMap.keySet());
			Collections.sort(areas, new Comparator() {
				public int compare(Object a, Object b) {
					return tilesUtil.getMapNodeStartPos(getMap, b) - tilesUtil.getMapNodeStartPos(getMap, a);
				}
			});
			StringBuffer source = new StringBuffer(templateModel.getStructuredDocument().get());
			for (int i = 0; i < areas.size(); i++) {
				Object area = areas.get(i);
				// element 0 holds the value, element 1 its content type
				Object[] value = (Object[]) putMap.get(area);
				if (value == null && putDefMap != null)
					value = (Object[]) putDefMap.get(area);
				if (value == null || value[0] == null || constants == null)
					continue;
				String text = null;
				if (constants.TILES_CONTENT_TYPE_VALUE_PAGE().equals(value[1])) {
					IFile contentFile = defUtil.getWebFile(file, new Path(value[0].toString()));
					if (contentFile != null && contentFile.exists()) {
						IStructuredModel contentModel = mmu.getModelForRead(contentFile);
						if (contentModel != null) {
							try {
								text = contentModel.getStructuredDocument().get();
							} finally {
								contentModel.releaseFromRead();
							}
						}
					}
				} else if (constants.TILES_CONTENT_TYPE_VALUE_STRING().equals(value[1])) {
					text = value[0].toString();
				}
				if (text != null)
					source.replace(tilesUtil.getMapNodeStartPos(getMap, area), tilesUtil.getMapNodeEndPos(getMap, area), text);
			}
			merged = source.toString();
		} finally {
			if (templateModel != null)
				templateModel.releaseFromRead();
			defUtil.dispose();
		}
		IStructuredDocument document = model.getStructuredDocument();
		document.replaceText(this, 0, document.getLength(), merged);
	}
}
