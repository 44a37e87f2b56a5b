package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base for facelet tag visualizers: wraps a tag's children in a container element and tracks
 * template clients and their inserts per document.
 */
public class FaceletTagVisualizer extends CustomTagVisualizer {
	
	/**
	 * Key under which the per-document map of FaceletTemplateContext is stored in the shared
	 * OptionSet.
	 */
	protected String FaceletTemplateOption = "FaceletTemplateOption";

	protected String containerElementType = "DIV";

	public VisualizerReturnCode doStart(Context context) {
		Node self = context.getSelf();
		Node divContainer = self.getOwnerDocument().createElement(
				containerElementType);
		
		 // Always take item 0, since each removeChild shifts the live child list down; this
		 // empties self and keeps the children's order in the container.
		 while (self.getChildNodes().getLength() > 0) {
            divContainer.appendChild(self.removeChild(self.getChildNodes().item(0)));
        }
		
		context.putVisual(divContainer);

		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

	/**
	 * Returns null when the file cannot be resolved or the model manager throws; forRead picks a
	 * read model, otherwise an edit model.
	 */
	protected IDOMModel getModel(String srcUri, String baseLocation,
			boolean forRead) {

		ModelManagerUtil manager = new ModelManagerUtil(null, null);

		IFile iFileSubModel = getFileFromUri(srcUri, baseLocation);
		if (iFileSubModel == null) {
			return null;
		}

		IDOMModel subModel = null;
		try {
			if (forRead) {
				subModel = (IDOMModel) manager.getModelForRead(iFileSubModel);
			} else {
				subModel = (IDOMModel) manager.getModelForEdit(iFileSubModel);
			}

		} catch (Exception e) {
			// no model is returned on failure
		}

		return subModel;

	}

	protected IFile getFileFromUri(String url, String parentBaseLocation) {
		// strip off the "file://" prefix, resolve the url against the base location
		// and look up the workspace file at the resulting location
		try {

			String filePrefix = "file://";

			if (parentBaseLocation.startsWith(filePrefix)) {
				parentBaseLocation = parentBaseLocation.substring(filePrefix
						.length());
			}

			IPath basePath = new Path(parentBaseLocation);
			IPath targetFilePath = new Path(LinkUtilBase.getAbsURL(basePath,
					basePath, url, false));

			IFile file = ResourcesPlugin.getWorkspace().getRoot()
					.getFileForLocation(targetFilePath);

			return file;

		} catch (Exception e) {
		}

		// Reached when the lookup throws, for example on a null base location.
		return null;
	}

	/**
	 * Falls back to the local location path when no workspace file matches it.
	 */
	protected IPath convertToPath(String url) {
		String filePrefix = "file://";

		if (url.startsWith(filePrefix)) {
			url = url.substring(filePrefix.length());
		}

		IPath basePath = new Path(url);
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(basePath);

		if (file != null) {
			basePath = file.getFullPath();
		}

		return basePath;
	}
	
	
	/**
	 * Registers a template context for the context document in the global OptionSet object if not already present,
	 * refreshes the content areas of the current client and registers each element
	 * below the container node with the given tag name as an insert.
	 * @param context
	 * @param containerNode
	 * @param targetTagName
	 */
	protected void registerTemplateContext(Context context, Element containerNode, String targetTagName) {
		
		
		OptionSet optionSet = (OptionSet) context.getAttribute("OptionSet"); //$NON-NLS-1$
		
		Object option = optionSet.getOption(FaceletTemplateOption);
		// Replaces any missing or non-Map option, so later lookups can always cast to Map.
		if(!(option instanceof Map)) {
			option = new HashMap<Document, FaceletTemplateContext>();
			optionSet.addOption(FaceletTemplateOption, option);
		}
	
		Document contextDocument = context.getDocument();
		
		Map optionMap = (Map)option;
		
		// Only the first call per document creates the context; later calls reuse it so clients
		// and inserts build up.
		if(!optionMap.containsKey(contextDocument)) {
			optionMap.put(contextDocument, new FaceletTemplateContext());
		}
		
		FaceletTemplateContext defContext = (FaceletTemplateContext)optionMap.get(contextDocument);
		
		// Special handling for the preview in the JSF Page Designer,
		// as in this case, each source node will have it's own document.
		// Store a link to the defContext by node ownerDocument, instead of by Context document,
		// so we can find it later from any node details ad-hoc context
		if("PageDesignerPreview".equals(context.getAttribute("ClientName"))) {	 //$NON-NLS-1$ //$NON-NLS-2$
			Document originalDocument = ((ContextEx)context).getRealNode().getOwnerDocument();
			if(!optionMap.containsKey(originalDocument)) {
				optionMap.put(originalDocument, defContext);
			}
		}
		
			// Refreshing clears this client's inserts, so every insert below the container is
			// registered again afterwards.
			defContext.refreshClientContentAreas(context);
			NodeList inserts = containerNode.getElementsByTagName(targetTagName);
			
			for (int i = 0; i < inserts.getLength(); i++) {
				Node insert = inserts.item(i);
					
				defContext.addInsert(context, insert);
			}
	}
	
	/**
	 * Returns the context only when the current node is a registered insert of one of its clients;
	 * otherwise null.
	 */
	protected FaceletTemplateContext getTemplateClientContext(Context context) {
		
		OptionSet optionSet = (OptionSet) context.getAttribute("OptionSet"); //$NON-NLS-1$
		
		Object option = optionSet.getOption(FaceletTemplateOption);
		
		if(option instanceof Map) {
			Node realNode = null;
			String clientName = (String)context.getAttribute("ClientName");
			// The rich page editor keys by the node itself, all other clients by the real node
			// behind the context.
			if(clientName.equals("RichPageEditor")) {
				realNode = context.getSelf();
			} else {
				realNode = ((ContextEx)context).getRealNode();
			}
			Document originalDocument = realNode.getOwnerDocument();
			Object value = ((Map)option).get(originalDocument);
			if(value instanceof FaceletTemplateContext) {
				FaceletTemplateContext ftc = (FaceletTemplateContext)value;
				if(ftc.containsInsert(context, realNode)) {
					return ftc;
				}
			}
		}
	
		return null;
	}
	
	/**
	 * A node counts as empty only with a null node value and no element child or text child
	 * holding non-whitespace; comments and other node types are ignored.
	 */
	protected boolean isEmptyNode(Node node) {
		boolean isEmptyContent = true;
		
		if(node.getNodeValue() == null) {
			Node current = node.getFirstChild();

		    while(current != null) {
		    	if(current.getNodeType() == Node.ELEMENT_NODE) {
		    		isEmptyContent = false;
		    		break;
		    	}
		    	
		    	if(current.getNodeType() == Node.TEXT_NODE) {
					if(current.getNodeValue() != null) {
						String cv = current.getNodeValue().replaceAll("[\\s]*", "").trim();
						if(!cv.isEmpty()) {
							isEmptyContent = false;
							break;
						}
					}
		    	}
	
		    	current = current.getNextSibling();
			}

		} else {
			isEmptyContent = false;
		}

		return isEmptyContent;
	}
}
