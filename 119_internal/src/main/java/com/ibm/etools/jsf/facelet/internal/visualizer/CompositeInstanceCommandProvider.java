/*
 * Decides whether a node in the visual view of a composite component instance gets an edit hint.
 * getEditHintForNode maps the source node's prefix to a taglib URI and confirms the tag is a
 * Facelet composite instance. It then loads the composite definition document. A hint is created
 * only when that definition contains a composite insertChildren element and the visual node is an
 * element carrying the marker attribute that CompositeInstanceVisualizer sets.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.jsf.facelet.internal.util.FaceletsUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.vct.AbstractJsfCommandProvider;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.extension.EditHint;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides an EditHint for <composite:insertChildren> visual markers in
 * composite components
 */
public class CompositeInstanceCommandProvider extends AbstractJsfCommandProvider {

	@Override
	protected EditHint getEditHintForNode(Node realNode, Node node) {
		// Stays null, meaning no hint, unless every check below passes; unprefixed nodes fall
		// straight through to the return.
		EditHint h = null;
		String prefix = realNode.getPrefix();
		if (prefix != null) {
			IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(realNode));
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(realNode));
			String uri = mapper.getUriForPrefix(prefix);
			if (JsfComponentUtil.isFaceletCompositeInstance(uri, realNode.getLocalName(), project)) {
				Document d = null;
				// for resource library files, use the projectName of the parsing project
				// (where dom document was loaded) rather than the projectName as per the URI.
				if (uri.startsWith("http://java.sun.com/jsf/composite/")) {
					// The library name is the rest of the URI, so a URI ending in composite/ezcomp
					// gives ezcomp, which is resolved against the page's own project.
					String libraryName = uri.substring("http://java.sun.com/jsf/composite/".length());
					IFile f = FaceletsUtil.getCompositeFile(project, libraryName, realNode.getLocalName());
					// Without a composite file there is no definition to check, so no hint is
					// offered.
					if (f == null) {
						return null;
					}
					IStructuredModel model = null;
					try {
						IModelManager manager = StructuredModelManager.getModelManager();
						// A model obtained for read must be released, so the finally block
						// releases it even if loading throws; a failure leaves d null.
						model = manager.getModelForRead(f);
						if (model instanceof IDOMModel) {
							d = ((IDOMModel) model).getDocument();
						}
					} catch (Exception e) {
					} finally {
						if (model != null) {
							model.releaseFromRead();
							model = null;
						}
					}
				} else {
					d = JsfRenderingUtil.getFaceletCompositeDocument(uri, realNode.getLocalName(), project);
				}
				if (d != null) {
					NodeList insertChildrenNodes = d.getElementsByTagNameNS("http://java.sun.com/jsf/composite", "insertChildren"); //$NON-NLS-1$ //$NON-NLS-2$
					// The definition must accept children, and the visual node must be an element
					// marked by CompositeInstanceVisualizer, which marks the wrapper span, moved
					// children and the empty placeholder span.
					if (insertChildrenNodes != null && insertChildrenNodes.getLength() > 0 && node.getNodeType() == Node.ELEMENT_NODE &&
							CompositeInstanceVisualizer.MARKER_ATTR_VALUE.equals(
							((Element)node).getAttribute(CompositeInstanceVisualizer.MARKER_ATTR_NAME))) {
						h = createHint();
					}
				}
			}
		}
		return h;
	}
}
