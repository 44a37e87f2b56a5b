/*
 * Builds an attributes-view page for a Tiles page template: a separated template section laid out
 * in two columns, holding a definition field and a template file field, followed by a full-width
 * content-area table. Attribute names are read from the Tiles constants registry when the page is
 * created. create builds the three pair components and registers them with the page, and dispose
 * releases them after the superclass is disposed.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class TilesPageTemplatePage extends HTMLPage {

	private AVContainer templateContainer;

	private TilesTemplateNodePair templateDefinitionPair;

	private TilesTemplateFilePair templateFilePair;

	private TilesContentAreaTablePair contentAreaTablePair;

	public TilesPageTemplatePage() {
		super(ResourceHandler._UI_TilesPageTemplatePage_3);
	}

	/**
	 * The three attribute names stay null when the registry returns no constants object, and the
	 * pairs then receive null names.
	 */
	protected void create() {
		String TILES_ATTR_DEFINITION = null;
		String TILES_ATTR_PAGE = null;
		String TILES_ATTR_TEMPLATE = null;
		IJavaEETilesConstants tilesConstants = (IJavaEETilesConstants) TilesConstantsRegistry.getInstance().getIClass();
		if(tilesConstants!= null){
			TILES_ATTR_DEFINITION = tilesConstants.TILES_ATTR_DEFINITION();
			TILES_ATTR_PAGE = tilesConstants.TILES_ATTR_PAGE();
			TILES_ATTR_TEMPLATE = tilesConstants.TILES_ATTR_TEMPLATE();
		}
		// The separated container is titled with a resource string; the boolean flag is passed on
		// as given.
		templateContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TilesPageTemplatePage_0, true);
		Composite templateComposite = createComposite(templateContainer.getContainer(), 2, true);

		templateDefinitionPair = new TilesTemplateNodePair(this, null, TILES_ATTR_DEFINITION, templateComposite, ResourceHandler._UI_TilesPageTemplatePage_1);
		// The file pair is given both the page and the template attribute names, so either
		// attribute can supply the file it shows.
		templateFilePair = new TilesTemplateFilePair(this, null, new String[] { TILES_ATTR_PAGE, TILES_ATTR_TEMPLATE }, templateComposite, ResourceHandler._UI_TilesPageTemplatePage_2);
		// The content-area composite sits directly on the page container, outside the template
		// section, with one column stretched horizontally.
		Composite contentareaComposite = createComposite(getPageContainer(), 1);
		contentareaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		contentAreaTablePair = new TilesContentAreaTablePair(this, contentareaComposite, null);

		addPairComponent(templateDefinitionPair);
		addPairComponent(templateFilePair);
		addPairComponent(contentAreaTablePair);
	}

	/**
	 * Left empty, so value changes reported to this page trigger nothing here.
	 */
	public void fireValueChange(AVData data) {
	}

	@Override
	public void dispose() {
		// The superclass is disposed first; then each pair is disposed and its field cleared so
		// the page keeps no reference to it.
		super.dispose();
		dispose(templateDefinitionPair);
		templateDefinitionPair = null;
		dispose(templateFilePair);
		templateFilePair = null;
		dispose(contentAreaTablePair);
		contentAreaTablePair = null;
	}
}
