/*
 * Fills the template file field from a single selected node. It finds the Tiles template node in
 * the selection's model, or failing that in the target model of the active HTML editor. It then
 * reports the page value stored in that model if there is one. Otherwise, when the template node
 * has a definition attribute, it resolves the template JSP through the definition util for the
 * file's project, choosing the lookup key by Tiles version.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TilesTemplateFileData extends AbstractTilesData {

	public TilesTemplateFileData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected void update(AVSelection selection) {
		// Only node selections on an HTML page are handled; anything else leaves the current value
		// unchanged.
		if(selection == null || !(selection instanceof NodeSelection)) return;
		if(page == null || !(page instanceof HTMLPage)) return;

		NodeList nodes = ((NodeSelection) selection).getNodeList();
		ITilesUtil tilesUtil = (ITilesUtil) TilesUtilRegistry.getInstance().getIClass();

		// Empty or multiple selections are ignored, so the field keeps its previous value.
		if (nodes == null || nodes.getLength() != 1) return;
		IDOMNode node = (IDOMNode) nodes.item(0);

		Element ele = (Element) tilesUtil.getTemplateNode(node.getModel());
		// The fallback takes the attributes view's active part and, when it is an HTML edit
		// domain, searches that domain's target model.
		if (ele == null) {
			IWorkbenchPart part = page.getFolder().getAttributesView().getActivePart();
			if (part instanceof HTMLEditDomain) {
				ele = (Element) tilesUtil.getTemplateNode(TilesEditTargetUtil.getTargetModel((HTMLEditDomain) part));
			}
		}

		if(ele != null){
			/* If tiles version is 1.1, find page with definition */
			/* Otherwise, find page with name */
			IDOMModel model = ((IDOMNode) ele).getModel();
			String TILES_ATTR_DEFINITION = null;
			String TILES_ATTR_NAME = null;
			String TILES_11 = null;
			IJavaEETilesConstants tilesConstants = (IJavaEETilesConstants) TilesConstantsRegistry.getInstance().getIClass();
			if(tilesConstants!=null){
				TILES_ATTR_DEFINITION = tilesConstants.TILES_ATTR_DEFINITION();
				TILES_ATTR_NAME = tilesConstants.TILES_ATTR_NAME();
				TILES_11= tilesConstants.TILES_11();
			}
			// A page value read directly from the model takes precedence and skips the definition
			// lookup entirely.
			String page = tilesUtil.getTemplatePageValue((IDOMModel) model);
			if (page != null) {
				setTargetNodeList(new MyNodeList(ele));
				setValue(page);
				setValueSpecified(true);
				setValueUnique(true);
				return;
			} else if (ele.getAttribute(TILES_ATTR_DEFINITION) == null || !ele.hasAttribute(TILES_ATTR_DEFINITION)) {
				return;
			}

			// The model's base location is mapped back to a workspace file so that its project's
			// component can be used.
			String location = ModelManagerUtil.getBaseLocation((IDOMModel) model);
			IFile file = WebComponent.getFileForLocation(new Path(location));

			ITilesDefinitionUtil util = (ITilesDefinitionUtil) TilesDefinitionUtilRegistry.getInstance().getIClass();
			// The util is initialized with the component and file before getVersion and
			// lookupTemplateJspFor are called, and it is disposed in the finally block.
			util.initComponentTargetFile(ComponentCore.createComponent(file.getProject()), file);
			String tilesVersion= util.getVersion(ComponentCore.createComponent(file.getProject()));
			try {
				IPath pagePath;
				// For Tiles 1.1 the definition attribute is the lookup key; for any other version
				// the element's name attribute is used instead.
				if(tilesVersion.equals(TILES_11)){
					pagePath = util.lookupTemplateJspFor(ele.getAttribute(TILES_ATTR_DEFINITION));
				}else{
					pagePath = util.lookupTemplateJspFor(ele.getAttribute(TILES_ATTR_NAME));
				}
				// The template element becomes the target even when the lookup finds no path, and
				// in that case the value is left as it was.
				setTargetNodeList(new MyNodeList(ele));
				if (pagePath != null) {
					setValue(pagePath.toString());
					// A path with zero segments is still set as the text, but it is marked as not
					// specified.
					setValueSpecified(pagePath.segmentCount() > 0);
					setValueUnique(true);
				}
			} finally {
				if (util != null)
					util.dispose();
			}
			return;
		}
	}

}
