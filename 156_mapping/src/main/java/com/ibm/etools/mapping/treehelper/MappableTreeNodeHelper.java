package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.EditDomain;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Holds what the nodes of one editor tree share: the edit domain of the map, the viewer showing
 * the tree, and the content provider, node factory, text, image and description providers that
 * each tree kind (message, database, map) plugs in.
 */
public class MappableTreeNodeHelper {

	private final EditDomain editDomain;
	private final AbstractTreeViewer viewer;
	private AbstractTreeNodeContentProvider contentProvider;
	private AbstractTreeNodeFactory treeNodeFactory;
	private AbstractTreeNodeImageProvider imageProvider;
	private AbstractTreeNodeTextProvider textProvider;
	private AbstractTreeNodeDescriptionProvider descriptionProvider;
	private AbstractTreeNodeDNDProvider dndProvider;

	public MappableTreeNodeHelper(EditDomain domain, AbstractTreeViewer viewer) {
		this.editDomain = domain;
		this.viewer = viewer;
	}

	public EditDomain getEditDomain() {
		return editDomain;
	}

	public AbstractTreeViewer getViewer() {
		return viewer;
	}

	public AbstractTreeNodeContentProvider getContentProvider() {
		return contentProvider;
	}

	public void setContentProvider(AbstractTreeNodeContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public AbstractTreeNodeFactory getTreeNodeFactory() {
		return treeNodeFactory;
	}

	public void setTreeNodeFactory(AbstractTreeNodeFactory treeNodeFactory) {
		this.treeNodeFactory = treeNodeFactory;
	}

	public AbstractTreeNodeImageProvider getImageProvider() {
		return imageProvider;
	}

	public void setImageProvider(AbstractTreeNodeImageProvider imageProvider) {
		this.imageProvider = imageProvider;
	}

	public AbstractTreeNodeTextProvider getTextProvider() {
		return textProvider;
	}

	public void setTextProvider(AbstractTreeNodeTextProvider textProvider) {
		this.textProvider = textProvider;
	}

	public AbstractTreeNodeDescriptionProvider getDescriptionProvider() {
		return descriptionProvider;
	}

	public void setDescriptionProvider(AbstractTreeNodeDescriptionProvider descriptionProvider) {
		this.descriptionProvider = descriptionProvider;
	}

	public AbstractTreeNodeDNDProvider getDndProvider() {
		return dndProvider;
	}

	public void setDndProvider(AbstractTreeNodeDNDProvider dndProvider) {
		this.dndProvider = dndProvider;
	}

	/**
	 * @return the tree usage bits of the editor viewer showing this tree (IMappingViewer masks);
	 *         0 when the tree is not shown by an editor viewer
	 */
	public int getTreeUsage() {
		return viewer instanceof IMappingViewer ? ((IMappingViewer) viewer).getTreeUsage() : 0;
	}

	/**
	 * @return the selection provider of the map editor showing this tree, or null when the tree is
	 *         not shown by a map editor
	 */
	public SelectionProviderMediator getSelectionProvider() {
		if (!(viewer instanceof IMappingViewer))
			return null;
		MapEditor editor = ((IMappingViewer) viewer).getEditor();
		if (editor == null || editor.getSite() == null)
			return null;
		Object provider = editor.getSite().getSelectionProvider();
		return provider instanceof SelectionProviderMediator ? (SelectionProviderMediator) provider : null;
	}
}
