/*
 * Resolves HREF edges from a source item to a target node in the web diagram. When the reference
 * names an item file and its source item has a link target, getTargetableNodeDescriptors offers
 * one descriptor. That descriptor matches either a web page node for the same file or a web
 * application node, chosen by the requested node type. instantiateNode writes the file's
 * document-root-relative path onto a newly made node, and instantiateEdge copies any duplicate
 * index onto the edge. isResolvable checks an existing node directly against the reference's item
 * file.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.edgeresolver;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IEdgeResolverProvider;
import com.ibm.etools.diagram.model.internal.providers.ModelDescriptor;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class WebPageEdgeResolverProvider extends WebProvider implements IEdgeResolverProvider {

	/**
	 * Returns at most one descriptor. The result is an empty list for any edge type other than the
	 * HREF edge, a missing item file, a source item with no link target, or a target node type
	 * that is neither handled type.
	 */
	public Collection getTargetableNodeDescriptors(IElementType targetNodeType, SourceReference reference) {
		if (reference.getEdgeType().getId().equals("com.ibm.etools.model2.diagram.web.HREFEdgeType")) {
			IFile itemFile = (IFile) reference.getParameter("web.itemname.key");
			if (itemFile == null) {
				return Collections.EMPTY_LIST;
			}
			Item item = reference.getSource();
			ILink target = getTarget(item);
			if (target == null) {
				return Collections.EMPTY_LIST;
			}
			if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId()) && isTargetWebPage(target)) {
				// Matches only web page nodes whose file equals the file stored under
				// "web.path.key", which is the reference's item file added below. Equals is called
				// on the stored file, so a node with no file simply fails to match.
				ModelDescriptor descriptor = new ModelDescriptor() {
					@Override
					public boolean matches(MNode node) {
						if (isWebPageNode(node)) {
							IFile otherFile = getFileForNode(node);
							IFile myPath = (IFile) getParameter("web.path.key");
							if (myPath.equals(otherFile)) {
								return true;
							}
							return false;
						}
						return false;
					}
				};
				descriptor.setDisplayName(reference.getDisplayText());
				// The descriptor carries the item file so that both matches and instantiateNode
				// can read it back later.
				descriptor.addParameter("web.path.key", reference.getParameter("web.itemname.key"));
				return Collections.singletonList(descriptor);
			} else if ("com.ibm.etools.model2.diagram.web.WebApplicationNode".equals(targetNodeType.getId())
				&& isTargetProject(target)) {
				ModelDescriptor descriptor = new ModelDescriptor() {
					@Override
					public boolean matches(MNode node) {
						String path = getStringProperty("web.project.key", node);
						String myPath = (String) getParameter("web.path.key");
						if (myPath.equals(path)) {
							return true;
						}
						return false;
					}
				};
				descriptor.setDisplayName(reference.getDisplayText());
				descriptor.addParameter("web.project.key", reference.getParameter("web.itemname.key"));
				return Collections.singletonList(descriptor);
			}
		}
		return Collections.EMPTY_LIST;
	}

	public void instantiateEdge(MEdge edge, SourceReference reference, MNode target) {
		// The index is present only when the reference was given one. It is persisted as a string
		// property so the edge keeps it across saves; for example, index 2 is stored as "2".
		Integer dupIndex = (Integer) reference.getParameter("web.dup.index");
		if (dupIndex != null) {
			Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
			indexProperty.setName("web.dup.index");
			indexProperty.setValue(dupIndex.toString());
			edge.getPersistedProperties().add(indexProperty);
		}
	}

	public void instantiateNode(SourceReference reference, MNode target, ModelDescriptor descriptor) {
		Property pathProperty = DiagramModelFactory.eINSTANCE.createProperty();
		pathProperty.setName("web.path.key");
		IFile targetFile = (IFile) descriptor.getParameter("web.path.key");
		// The title shows the path relative to the document root rather than the workspace path.
		// The same property object serves as the title and as a persisted property.
		IPath path = Model2Util.getDocRootRelativePath(targetFile);
		pathProperty.setValue(path.toString());
		target.setTitleProperty(pathProperty);
		target.getPersistedProperties().add(pathProperty);
	}

	/**
	 * Resolvable only for HREF edges, and only when the reference's item file and the node's file
	 * are both known and equal.
	 */
	public boolean isResolvable(MNode target, SourceReference ref) {
		if (!ref.getEdgeType().getId().equals("com.ibm.etools.model2.diagram.web.HREFEdgeType")) {
			return false;
		}
		IFile itemFile = (IFile) ref.getParameter("web.itemname.key");
		if (itemFile == null) {
			return false;
		}
		IFile nodeFile = getFileForNode(target);
		if (nodeFile == null) {
			return false;
		}
		if (itemFile.equals(nodeFile)) {
			return true;
		}
		return false;
	}

}
