/*
 * Handles a file dropped onto a JSF tag in the page source. run finds the element at the caret,
 * refuses non-JSF elements and a few specific tags, turns the dropped path into a file URL, and
 * writes it into a suitable attribute of that tag. The URL first goes through AttributeList fixup
 * as an IMG src, and the fixed value is written by an EditNodeAttributesCommand run in the active
 * HTML edit domain. getDropTargetObject supplies no target object and isSupportedData accepts any
 * data, so all filtering happens in run.
 */
package com.ibm.etools.jsf.internal.vct.dnd;

import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.AttributeList;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IDropVisualAction;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JsfFileDropAction implements IDropVisualAction {

	private static final String FILEURLSCHEME = "file"; //$NON-NLS-1$
	private static final String URLCOLON = ":"; //$NON-NLS-1$
	private static final String FILEURLPREFIX = "file://"; //$NON-NLS-1$
	private static final String URLSEPARATOR = "/"; //$NON-NLS-1$

	public JsfFileDropAction() {
		super();
	}

	public DropTargetObject getDropTargetObject(DropTargetEvent obj, IExtendedSimpleEditor targetEditor, EditPartViewer viewer) {

		return null;
	}

	public boolean isSupportedData(Object obj) {
		return true;
	}

	/**
	 * Returns true once the target passes the tag checks and the path is not a directory, even
	 * when nothing is written because the file kind matches no case or the tag lacks the
	 * attribute.
	 */
	public boolean run(DropTargetEvent event, IEditorPart part) {

		ISourceEditingTextTools stt = (ISourceEditingTextTools) part.getAdapter(ISourceEditingTextTools.class);
		if (stt != null) {
			int offset = stt.getSelection().getOffset();

			Node target = null;
			HTMLEditDomain domain = (HTMLEditDomain) part.getAdapter(HTMLEditDomain.class);
			if (domain != null) {
				IStructuredModel model = domain.getActiveModel();
				if (model != null) {
					IndexedRegion iNode = model.getIndexedRegion(offset);
					// When no region covers the caret offset, retrying one character back picks
					// the node that ends right at the caret.
					if (iNode == null)
						iNode = model.getIndexedRegion(offset - 1);
					if (iNode instanceof Node)
						target = (Node) iNode;
				}
			}

			if (target == null)
				return false;
			// Only elements carry attributes, and the casts to Element further down rely on this
			// check.
			if (target.getNodeType() != Node.ELEMENT_NODE)
				return false;

			if ( JsfComponentUtil.isJsfTag(target)) {
				Document document = JsfCommandUtil.getDocument(target);
				// Matching on the taglib URI rather than the prefix text keeps the tag checks
				// independent of whatever prefix the page declares.
				String targetTaglibUri = TaglibPrefixUtil.getMapperUtil(document).getUriForPrefix(target.getPrefix());
				String targetTagName = target.getLocalName();
	
				// These tags of the listed taglibs refuse the drop, and returning false leaves
				// them unchanged.
				if ("http://java.sun.com/jsf/core".equals(targetTaglibUri)) { //$NON-NLS-1$
					if ("view".equals(targetTagName) || "subview".equals(targetTagName)) //$NON-NLS-1$ //$NON-NLS-2$
						return false;
				} else {
					if ("http://java.sun.com/jsf/html".equals(targetTaglibUri)) { //$NON-NLS-1$
						if ("form".equals(targetTagName)) //$NON-NLS-1$
							return false;
					} 
					else if ("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri)) { //$NON-NLS-1$
						if ("jspPanel".equals(targetTagName) || "scriptCollector".equals(targetTagName) || "viewFragment".equals(targetTagName)) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							return false;
						}
					} 
				}
			
				EditModelQuery editQuery = EditQueryUtil.getEditQuery(target.getOwnerDocument());
				
				// The drop data is taken as an array of path strings, and only the first dropped
				// file is used.
				Path path = new Path(((String[]) event.data)[0]);
				if (path.toFile().isDirectory()){
					return false;
				}
					
				String fileurl = getURL(path);
				

				HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
				IDOMModel model = editDomain.getActiveModel();
				HTMLSubModelContext subContext = editDomain.getActiveSubModelContext();
				AttributeList list = new AttributeList();
				list.pushUrlAttribute("src", fileurl); //$NON-NLS-1$
				// Fixing the URL up as an IMG src applies the editor's usual src handling for the
				// active model and sub-model context; the value to write is read back from the
				// list afterwards.
				list.doFixup("IMG", model, subContext, null); //$NON-NLS-1$
				String value = list.getValue("src"); //$NON-NLS-1$

				HTMLCommand cmd;
				int filetype = FileTypeUtil.whatKindOfFile(path);

				// The file kind is an integer code from FileTypeUtil: code 2 tries image and then
				// value, the six codes below set src, and any other code changes nothing.
				switch (filetype) {
					case 2 : {
						if (editQuery.isAttributeAvailable((Element) target, "image")) { //$NON-NLS-1$
							cmd = new EditNodeAttributesCommand(target, "image", value); //$NON-NLS-1$
							// The active domain is looked up again, and the command runs only if
							// one exists.
							if (ActionUtil.getActiveHTMLEditDomain() != null)
								 ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
						}
						else if (editQuery.isAttributeAvailable((Element) target, "value")) { //$NON-NLS-1$
							cmd = new EditNodeAttributesCommand(target, "value", value); //$NON-NLS-1$
							if (ActionUtil.getActiveHTMLEditDomain() != null)
								 ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
						}
					}
						;
						break;
					case 20 :
					case 24 :
					case 26 :
					case 27 :
					case 28 :
					case 29 : {
						if (editQuery.isAttributeAvailable((Element) target, "src")) { //$NON-NLS-1$
							cmd = new EditNodeAttributesCommand(target, "src", value); //$NON-NLS-1$
							if (ActionUtil.getActiveHTMLEditDomain() != null)
								 ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
						}
					}
						;
						break;
				}

				return true;
			}
		}
		return false;
	}

	private String getURL(IPath path) {

		if (path.isUNC()) {
			return FILEURLSCHEME + URLCOLON + path.toString();
		}

		String device = path.getDevice();
		// Only a two-character device made of a letter and a colon, on an absolute path, counts as
		// a drive and gets the third slash.
		if (device != null && device.length() == 2 && path.isAbsolute()) {
			char first = device.charAt(0);
			if (Character.isLetter(first)) {
				char second = device.charAt(1);
				if (second == ':') {
					return FILEURLSCHEME + URLCOLON + URLSEPARATOR + URLSEPARATOR + URLSEPARATOR + path.toString();
				}
			}
		}
		return FILEURLSCHEME + URLCOLON + URLSEPARATOR + URLSEPARATOR + path.toString();
	}
}
