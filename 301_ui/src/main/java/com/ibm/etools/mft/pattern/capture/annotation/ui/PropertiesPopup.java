/*
 * Builds a popup, anchored on a flow editor's edit part, that shows a checkbox tree of nodes,
 * property groups and properties and records the checked properties as property pattern
 * annotations. Each constructor calls initialize, which builds the item tree from the edit parts'
 * models. Creating the contents then builds the viewer and checks the properties that already
 * carry annotations, remembering those items in wasCheckedItems. While the popup is open, check
 * changes spread down to children and up to parents. On close, updateAnnotations compares the
 * viewer's checked elements with wasCheckedItems to add or remove annotations, and then the cached
 * images are disposed.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationModelUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.pattern.capture.annotation.core.WorkspaceAnnotationManager;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationModelConstants;
import com.ibm.etools.pattern.capture.annotation.core.utils.PatternAnnotationUtil;
import com.ibm.wbit.visual.utils.widgets.CustomPopup;
import com.ibm.wbit.visual.utils.widgets.CustomPopupFigureAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

/**
 * Popup whose tree holds NodeItem roots, each with GroupItem children that hold PropertyItem
 * leaves; only property items turn into annotations.
 */
public class PropertiesPopup extends CustomPopup {

	public static final String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

	public static String EMTPY_STRING = "";
	/**
	 * Suffix removed from descriptor group names in both buildTree and checkAnnotation, so
	 * "Basic.sub" and "Basic" fall into the same group item and match the same annotation.
	 */
	public static String SUB_GROUP = ".sub";
	/**
	 * Nodes whose type name ends with this suffix get no entry at all in buildTree.
	 */
	public static String SUBFLOW_EXTENSION = ".subflow";	
	/**
	 * Style bits passed to the popup superclass by both constructors.
	 */
	private static final int TOOL_TIP_STYLE = 23134292;
	/**
	 * Icon for the two flow-level roots; a node root uses the node's own 16-pixel icon instead.
	 */
	public static final ImageDescriptor IMAGE_FLOW = Activator.getImageDescriptor("icons/full/obj16/msgflow.gif"); //$NON-NLS-1$
	public static final ImageDescriptor IMAGE_GROUP = Activator.getImageDescriptor("icons/full/obj16/propertiesgroup.gif"); //$NON-NLS-1$
	public static final ImageDescriptor IMAGE_PROPERTY = Activator.getImageDescriptor("icons/full/obj16/property.gif"); //$NON-NLS-1$

	/**
	 * One image per descriptor, created on first use by getImageFromDescriptor and disposed in
	 * close.
	 */
	private HashMap<ImageDescriptor, Image> images = new HashMap<ImageDescriptor, Image>();
	private FCBGraphicalEditorPart editor;
	/**
	 * The first element anchors the popup and supplies the model used for annotation lookup and
	 * for the empty-tree message.
	 */
	private List<GraphicalEditPart> editParts = null;
	/**
	 * Its type decides where the popup is placed.
	 */
	private IFigure baseFigure;
	/**
	 * Viewer input; holds only node items that have at least one property.
	 */
	private List<NodeItem> rootItems = null;
	/**
	 * Items checked at open because an annotation already exists; updateAnnotations removes the
	 * ones still checked, so whatever is left was unchecked by the user.
	 */
	private List<PropertyItem> wasCheckedItems = new ArrayList<PropertyItem>();

	/**
	 * Stays null when there are no selectable properties; updateAnnotations relies on this to do
	 * nothing.
	 */
	private CheckboxTreeViewer pTreeViewer;
	/**
	 * These viewer helpers are created lazily and kept, so each getter returns the same instance
	 * on every call.
	 */
	protected ITreeContentProvider pTreeContentProvider;
	protected ILabelProvider pTreeLabelProvider;
	protected ICheckStateListener pTreeCheckStateListener;
	protected ViewerFilter pTreeViewerFilter;
	protected ViewerSorter pTreeViewerSorter;

	/**
	 * Tree element with a label, an icon, a parent link and an untyped child list; root items keep
	 * a null parent, which stops grayCheckParent.
	 */
	private abstract class Item {

		protected String label = EMTPY_STRING;
		protected ImageDescriptor imageDescriptor = null;
		protected Item parent = null;
		protected List children = new ArrayList();

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public ImageDescriptor getImageDescriptor() {
			return imageDescriptor;
		}

		public void setImageDescriptor(ImageDescriptor imageDescriptor) {
			this.imageDescriptor = imageDescriptor;
		}

		public Item getParent() {
			return parent;
		}

		public List getChildren() {
			return children;
		}

		public boolean hasChildren() {
			return !children.isEmpty();
		}
	}

	/**
	 * Root item whose children are only GroupItem objects, which createGroup and hasChildren rely
	 * on when they cast.
	 */
	private class NodeItem extends Item {

		private EObject model;

		public NodeItem() {
			super();
		}

		public EObject getModel() {
			return this.model;
		}

		public void setModel(EObject model) {
			this.model = model;
		}

		/**
		 * Returns the existing group with this name or appends a new one, so descriptors of one
		 * group share an item, in order of first appearance.
		 */
		public GroupItem createGroup(String name) {
			for (int i = 0; i < children.size(); i++) {
				GroupItem group = (GroupItem) children.get(i);
				if (name.equals(group.getName())) {
					return group;
				}
			}
			GroupItem group = new GroupItem(this);
			group.setName(name);
			children.add(group);
			return group;
		}

		/**
		 * Counts only groups that hold properties; buildTree creates a group for every descriptor,
		 * even a rejected one, so empty groups must not make a node look filled.
		 */
		public boolean hasChildren() {
			for (int i = 0; i < children.size(); i++) {
				if (((GroupItem) children.get(i)).hasChildren())
					return true;
			}
			return false;
		}
	}

	/**
	 * Middle level; its parent is set only through the constructor.
	 */
	private class GroupItem extends Item {

		private String name;

		private GroupItem(Item parent) {
			super();
			this.parent = parent;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public PropertyItem createProperty() {
			PropertyItem item = new PropertyItem(this);
			children.add(item);
			return item;
		}

	}

	/**
	 * Leaf carrying what is needed to create an annotation (model, descriptor, type) and, in data,
	 * the existing annotation that checkAnnotation found.
	 */
	private class PropertyItem extends Item {

		private String name;
		private EAttribute attribute;
		private PropertyDescriptor propDescriptor;
		private EObject model;
		private Object data;
		/**
		 * Mirrors the last state set through propertyItemChecked; updateAnnotations reads the
		 * viewer instead.
		 */
		private boolean isChecked;
		private MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE type;

		private PropertyItem(Item parent) {
			super();
			this.parent = parent;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public EAttribute getAttribute() {
			return attribute;
		}

		public void setAttribute(EAttribute attribute) {
			this.attribute = attribute;
		}

		public PropertyDescriptor getPropertyDescriptor() {
			return this.propDescriptor;
		}

		public void setPropertyDescriptor(PropertyDescriptor propDescriptor) {
			this.propDescriptor = propDescriptor;
		}

		public EObject getModel() {
			return this.model;
		}

		public void setModel(EObject model) {
			this.model = model;
		}

		public Object getData() {
			return data;
		}

		public void setData(Object data) {
			this.data = data;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setIsChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE getType() {
			return type;
		}

		public void setType(MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE type) {
			this.type = type;
		}
	}

	/**
	 * Constructor
	 * 
	 * @param editor
	 *            the flow editor
	 * @param editParts
	 *            the edit parts whose properties are offered
	 */
	public PropertiesPopup(FCBGraphicalEditorPart editor, List<GraphicalEditPart> editParts) {
		// The list must be non-empty, since get(0) throws on an empty list; the first part anchors
		// the popup.
		super(editParts.get(0), editParts.get(0).getFigure(), TOOL_TIP_STYLE);
		this.editor = editor;
		this.editParts = editParts;
		baseFigure = editParts.get(0).getFigure();
		// Builds the tree now, before the superclass asks for the contents.
		initialize();
	}

	/**
	 * Constructor
	 * 
	 * @param editor
	 *            the flow editor
	 * @param editPart
	 *            the edit part whose properties are offered
	 */
	public PropertiesPopup(FCBGraphicalEditorPart editor, GraphicalEditPart editPart) {
		super(editPart, editPart.getFigure(), TOOL_TIP_STYLE);
		this.editor = editor;
		// Wraps the single part so the rest of the class treats both constructors alike.
		this.editParts = new ArrayList<GraphicalEditPart>(1);
		this.editParts.add(editPart);
		baseFigure = editPart.getFigure();
		initialize();
	}

	/**
	 * initialization
	 * 
	 */
	private void initialize() {
		// set the title
		setTitle(AnnotationUIMessages.action_select_target_properties);
		// buildTree always returns a list, possibly empty, so the assertion holds.
		rootItems = buildTree(editParts);
		Assert.isNotNull(rootItems);
		setCustomPopupAdapter(new CustomPopupFigureAdapter((GraphicalViewer) editParts.get(0).getViewer(), editParts.get(0).getFigure()) {

			public Point getLocation() {
				// A node figure gets the adapter's default placement; any other figure, such as
				// the canvas, gets the fixed point (10, 10).
				if (baseFigure instanceof FCBNodeFigure) {
					return super.getLocation();
				}
				return new Point(10, 10);
			}
		});

	}

	/**
	 * Creates the tree to select properties, composed of nodes, groups and properties
	 * 
	 * @param parent
	 *            the parent container
	 */
	private void createPropertiesTree(Composite parent) {
		// With no selectable property, a message label is shown instead and pTreeViewer stays
		// null.
		if (hasSelectableProperties(rootItems)) {
			Tree pTree = new Tree(parent, SWT.CHECK);
			pTree.setBackground(parent.getBackground());
			pTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			this.pTreeViewer = new CheckboxTreeViewer(pTree);
			pTreeViewer.setContentProvider(getTreeContentProvider());
			pTreeViewer.setLabelProvider(getTreeLabelProvider());
			pTreeViewer.addCheckStateListener(getCheckStateListener());
			pTreeViewer.addFilter(getViewerFilter());
			pTreeViewer.setSorter(getViewerSorter());
			// Level 2 expands the roots so their groups are visible while groups stay collapsed
			// until a check expands them.
			pTreeViewer.setAutoExpandLevel(2);
			pTreeViewer.setInput(rootItems);
			// Must follow setInput, because checking an item needs the viewer to know the element.
			applyAnnotations();
		} else {
			Label label = new Label(parent, SWT.NULL);
			label.setText(getNoTargetPropertiesMessage());
		}
	}

	/**
	 * Decides on the first item only: a node item answers by its own children,
	 * any other item by looking into its children.
	 */
	private boolean hasSelectableProperties(List list) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof NodeItem)
				return ((Item) o).hasChildren();
			return hasSelectableProperties(((Item) o).getChildren());
		}
		// An empty list gives false. Since buildTree adds only node items with properties, any
		// non-empty rootItems gives true.
		return false;
	}

	/**
	 * return the Tree content provider.
	 * 
	 * @return ITreeContentProvider
	 */
	protected ITreeContentProvider getTreeContentProvider() {
		if (pTreeContentProvider == null) {
			// Input is the rootItems list; getElements passes through getChildren, which turns the
			// list into the root array.
			pTreeContentProvider = new ITreeContentProvider() {

				public void dispose() {
				}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}

				public Object[] getElements(Object inputElement) {
					return getChildren(inputElement);
				}

				public Object[] getChildren(Object parentElement) {
					if (parentElement instanceof List)
						return ((List) parentElement).toArray();
					if (parentElement instanceof Item)
						return ((Item) parentElement).getChildren().toArray();
					return new Object[0];
				}

				// grayCheckParent walks up through this, stopping at null for roots.
				public Object getParent(Object element) {
					if (element instanceof Item)
						return ((Item) element).getParent();
					return null;
				}

				public boolean hasChildren(Object element) {
					if (element instanceof Item) {
						// Uses the NodeItem override, so a node with only empty groups shows no
						// expander.
						return ((Item) element).hasChildren();
					}
					return false;
				}
			};
		}
		return pTreeContentProvider;
	}

	/**
	 * return the Tree label provider.
	 * 
	 * @return ILabelProvider
	 */
	protected ILabelProvider getTreeLabelProvider() {
		if (pTreeLabelProvider == null) {
			// Text comes from the item label; images come from the shared cache, so dispose here
			// has nothing to release.
			pTreeLabelProvider = new ILabelProvider() {

				public void removeListener(ILabelProviderListener listener) {

				}

				public boolean isLabelProperty(Object element, String property) {
					return false;
				}

				public void dispose() {
				}

				public void addListener(ILabelProviderListener listener) {
				}

				public String getText(Object element) {
					if (element instanceof Item) {
						return ((Item) element).getLabel();
					}
					return EMTPY_STRING;
				}

				public Image getImage(Object element) {
					if (element instanceof Item) {
						return getImageFromDescriptor(((Item) element).getImageDescriptor());
					}
					return null;
				}
			};
		}
		return pTreeLabelProvider;
	}

	/**
	 * return the Tree check state listener.
	 * 
	 * @return ICheckStateListener
	 */
	protected ICheckStateListener getCheckStateListener() {
		if (pTreeCheckStateListener == null) {
			// Routes every user check or uncheck to updateCheckedState.
			pTreeCheckStateListener = new ICheckStateListener() {

				public void checkStateChanged(CheckStateChangedEvent event) {
					updateCheckedState(event.getElement(), event.getChecked());
				}
			};
		}
		return pTreeCheckStateListener;
	}

	/**
	 * return the Tree viewer filter.
	 * 
	 * @return ViewerFilter
	 */
	protected ViewerFilter getViewerFilter() {
		if (pTreeViewerFilter == null) {
			// Property items always pass; a group passes only with properties and a node only with
			// a filled group. For example, a group made for a hidden descriptor stays out of view.
			pTreeViewerFilter = new ViewerFilter() {

				public boolean select(Viewer viewer, Object parentElement, Object element) {
					if (!(element instanceof PropertyItem)) {
						return ((Item) element).hasChildren();
					}
					return true;
				}
			};
		}
		return pTreeViewerFilter;
	}

	/**
	 * return the Tree viewer sorter.
	 * 
	 * @return ViewerSorter
	 */
	protected ViewerSorter getViewerSorter() {
		if (pTreeViewerSorter == null) {
			// The default sorter orders siblings by their label text.
			pTreeViewerSorter = new ViewerSorter() {

			};
		}
		return pTreeViewerSorter;
	}

	/**
	 * Creates the main contents for the popup
	 * 
	 * @param parent
	 *            the parent container
	 */
	protected Composite createMainContents(Composite parent) {
		// Single-column grid that lets the tree fill the popup.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite.setLayout(new GridLayout(1, true));
		// create the properties tree
		createPropertiesTree(composite);

		return composite;
	}

	/**
	 * create the shell
	 * 
	 */
	public void create() {
		super.create();
	}

	/**
	 * Saving reads the viewer's check state, so it runs before the superclass closes the popup;
	 * images are released last.
	 */
	public boolean close() {
		updateAnnotations();
		boolean res = super.close();
		disposeImages();
		return res;
	}

	/**
	 * dispose all created icon images
	 * 
	 */
	private void disposeImages() {
		// Disposes every cached image not yet disposed, then empties the cache so later lookups
		// create fresh ones.
		for (Iterator i = images.entrySet().iterator(); i.hasNext();) {
			Image img = (Image) ((Map.Entry) i.next()).getValue();
			if (img != null && !img.isDisposed()) {
				img.dispose();
			}
		}
		images.clear();
	}

	/**
	 * Load initial annotations
	 */
	protected List<PropertyPatternAnnotation> loadAnnotations() {
		// For a node block, annotations are read from the block's container's container; for a
		// composition, from its direct container. Other models give an empty list.
		List<PropertyPatternAnnotation> annotations = new ArrayList<PropertyPatternAnnotation>();
		Object model = editParts.get(0).getModel();
		if (model != null && model instanceof FCMBlock) {
			FCMBlock block = (FCMBlock) editParts.get(0).getModel();
			EObject container = block.eContainer().eContainer();
			annotations.addAll(WorkspaceAnnotationManager.getInstance().getAnnotations(editor.getFlowFile(), container));
		}
		if (model != null && model instanceof Composition) {
			Composition composition = (Composition) editParts.get(0).getModel();
			EObject container = composition.eContainer();
			annotations.addAll(WorkspaceAnnotationManager.getInstance().getAnnotations(editor.getFlowFile(), container));
		}
		return annotations;
	}

	/**
	 * Applies the annotations to the list view
	 */
	protected void applyAnnotations() {
		// Looks up the annotations stored for the first edit part's model; only property
		// annotations are turned into checks.
		for (Object obj : PatternAnnotationModelUtils.findAnnotationsForContainer(
				editor.getFlowFile(), (EObject) editParts.get(0).getModel())) {
			if (obj instanceof PropertyPatternAnnotation) {
				checkAnnotation((PropertyPatternAnnotation) obj);
			}
		}
	}

	/**
	 * Checks the property item the annotation belongs to
	 * 
	 * @param annotation
	 * @return true if a matching property item was found and checked
	 */
	protected boolean checkAnnotation(PropertyPatternAnnotation annotation) {
		// Matching runs node model by equality, then group name with ".sub" removed, then
		// attribute name against the target property id. A null target object or a target that is
		// not a PropertyDescriptor returns false.
		EObject targetEObject = annotation.getTargetObject();
		Object targetProperty = annotation.getTargetPropertyObject();
		String targetPropertyName = annotation.getTargetPropertyId();
		if (targetEObject != null) {
			if (targetProperty != null && targetProperty instanceof PropertyDescriptor) {
				PropertyDescriptor targetPropertyDescriptor = (PropertyDescriptor) targetProperty;
				for (NodeItem nodeItem : rootItems) {
					// For a flow, both roots share the composite as their model, so both are
					// searched.
					if (nodeItem.getModel().equals(targetEObject)) {
						List groupItems = nodeItem.getChildren();
						for (int i = 0; i < groupItems.size(); i++) {
							GroupItem groupItem = (GroupItem) groupItems.get(i);
							String targetGroupName = targetPropertyDescriptor.getGroupName();
							if (targetGroupName.endsWith(SUB_GROUP))
								targetGroupName = targetGroupName.substring(0, targetGroupName.length() - SUB_GROUP.length());
							if (groupItem.getName().equals(targetGroupName)) {
								List propertyItems = groupItem.getChildren();
								for (int j = 0; j < propertyItems.size(); j++) {
									PropertyItem propertyItem = (PropertyItem) propertyItems.get(j);
									if (propertyItem.getName().equals(targetPropertyName)) {
										// Keeps this exact annotation so it can be removed if the
										// user unchecks the item.
										propertyItem.setData(annotation);
										// add the checked property item to the was checked list
										wasCheckedItems.add(propertyItem);
										// select the property item that has the annotation
										propertyItemChecked(propertyItem, true);
										// Stops at the first match, so one annotation checks at
										// most one item.
										return true;
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Update the owner model with the selected or 'checked' annotations
	 * Remove annotations that are no longer checked but their attached properties were already removed.
	 * 
	 */
	protected void updateAnnotations() {

		if (pTreeViewer == null)
			return;

		// Checked elements include node and group items as well, and those are skipped.
		Object[] array = pTreeViewer.getCheckedElements();
		for (int i = 0; i < array.length; i++) {
			Object obj = array[i];
			if (((Item) obj) instanceof PropertyItem) {
				PropertyItem item = ((PropertyItem) obj);
				// Still checked and already annotated: nothing to write, and removing it here
				// leaves only unchecked items in the list.
				if (wasCheckedItems.contains(item)) {
					// remove from list, see comment below
					wasCheckedItems.remove(item);
				} else {
					// add new annotation
					EObject object = item.getModel();
					PropertyDescriptor targetProperty = (PropertyDescriptor) item.getPropertyDescriptor();
					// The annotation targets the item's own model, but for a node block it is
					// stored on the block's container's container, the same place loadAnnotations
					// reads from.
					PropertyPatternAnnotation annotation = PatternAnnotationUtil.createPropertyPatternAnnotation(editor.getFlowFile(), object, targetProperty, item.getType());
					if (object instanceof FCMBlock)
						object = (EObject) object.eContainer().eContainer();
					WorkspaceAnnotationManager.getInstance().addAnnotation(editor.getFlowFile(), object, annotation);
				}
			}
		}
		// Items left here had an annotation at open and are now unchecked; each is removed using
		// the annotation saved in its data.
		for (Iterator iter = wasCheckedItems.iterator(); iter.hasNext();) {
			// was checked but is not any more, remove its annotation
			PropertyItem item = ((PropertyItem) iter.next());
			PropertyPatternAnnotation annotation = (PropertyPatternAnnotation) item.getData();
			EObject object = item.getModel();
			if (object instanceof FCMBlock)
				object = (EObject) object.eContainer().eContainer();
			WorkspaceAnnotationManager.getInstance().removeAnnotation(editor.getFlowFile(), object, annotation);
		}

	}

	/**
	 * Walks the edit parts in order and skips null models and unrelated types. Each node block
	 * gives one root, and each flow composite gives up to two roots, user-defined and promoted. A
	 * root is kept only if some group holds a property.
	 */
	protected List<NodeItem> buildTree(List<GraphicalEditPart> editParts) {
		List<NodeItem> build = new ArrayList<NodeItem>();
		for (Iterator iter = editParts.iterator(); iter.hasNext();) {
			GraphicalEditPart editPart = (GraphicalEditPart) iter.next();
			Object object = editPart.getModel();
			if (object == null)
				continue;
			if (object instanceof FCMBlock) {
				FCMBlock node = (FCMBlock) object;
				String nodeType = MOF.getNodeType(node);
				// A null node type is not skipped here.
				if (nodeType != null && nodeType.endsWith(SUBFLOW_EXTENSION))
					continue;

				boolean isUDN = UDNManager.isUDN(nodeType);
				// The inverted value is later tested as isNodeOpaque != 0, meaning "not opaque".
				int isNodeOpaque = (FCBUtils.isOpaque(node)) ? 0 : 1; // 0 means opaque
				NodeItem nodeItem = new NodeItem();
				nodeItem.setModel(node);
				nodeItem.setLabel(node.getDisplayName());
				nodeItem.setImageDescriptor(FCBUtils.getImageDescriptor16(node));
				ResourceBundle bundle = MOF.getFlowBundle(node);
				// The node's EClass is a composite whose property organizer starts a chain of
				// descriptors, followed through getPropertyDescriptor().
				FCMComposite flow = (FCMComposite) node.eClass();
				PropertyDescriptor propertyDescriptor = flow.getPropertyOrganizer().getPropertyDescriptor();
				while (propertyDescriptor != null) {
					String groupName = propertyDescriptor.getGroupName();
					if (groupName.endsWith(SUB_GROUP))
						groupName = groupName.substring(0, groupName.length() - SUB_GROUP.length());
					String groupDisplayName = MOF.getGroupDisplayName(groupName, bundle);
					// The group is created before the property is accepted, so rejected
					// descriptors leave empty groups that hasChildren and the filter ignore.
					GroupItem groupItem = nodeItem.createGroup(groupName);
					groupItem.setLabel(groupDisplayName);
					groupItem.setImageDescriptor(IMAGE_GROUP);
					EAttribute attribute = propertyDescriptor.getDescribedAttribute();
					// Checked against the flow composite that contains the node; a promoted node
					// property is left out here.
					boolean isPropertyPromoted = PatternAnnotationModelUtils.isNodePropertyPromoted((FCMComposite) node.eContainer().eContainer(), attribute);
					// is not hidden, yes a property!
					if (attribute != null && !propertyDescriptor.isHidden() && !propertyDescriptor.isReadOnly() && !isPropertyPromoted) {
						// is not a UDP, or:
						// it is a UDP and the node is a UDN or not opaque
						if (!propertyDescriptor.isUserDefined() || (propertyDescriptor.isUserDefined() && (isUDN || isNodeOpaque != 0))) {
							PropertyItem propertyItem = groupItem.createProperty();
							propertyItem.setName(attribute.getName());
							propertyItem.setLabel(MOF.getAttributeDisplayName(attribute, propertyDescriptor));
							propertyItem.setImageDescriptor(IMAGE_PROPERTY);
							propertyItem.setType(MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE.NODE);
							propertyItem.setAttribute(attribute);
							propertyItem.setModel((EObject) node);
							propertyItem.setPropertyDescriptor(propertyDescriptor);
						}
					}
					// Advances along the descriptor chain; the loop ends at null.
					propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
				}
				if (nodeItem.hasChildren())
					build.add(nodeItem);
				// Skips the composite branch below, which applies only to flows.
				continue;
			} else if (object instanceof Composition) {
				// A composition is unwrapped to its composite and then handled by the next branch.
				object = ((Composition) object).getComposite();
			}
			if (object instanceof FCMComposite) {
				FCMComposite composite = (FCMComposite) object;
				NodeItem nodeItem = new NodeItem();
				nodeItem.setModel(composite);
				nodeItem.setLabel(AnnotationUIMessages.user_defined_properties);
				nodeItem.setImageDescriptor(IMAGE_FLOW);

				// Second root sharing the same composite; isPropertyPromoted decides for each
				// descriptor which of the two roots receives its group.
				NodeItem promotedNodeItem = new NodeItem();
				promotedNodeItem.setModel(composite);
				promotedNodeItem.setLabel(AnnotationUIMessages.promoted_properties);
				promotedNodeItem.setImageDescriptor(IMAGE_FLOW);
				PropertyDescriptor propertyDescriptor = composite.getPropertyOrganizer().getPropertyDescriptor();
				while (propertyDescriptor != null) {
					String groupName = propertyDescriptor.getGroupName();
					if (groupName.endsWith(SUB_GROUP))
						groupName = groupName.substring(0, groupName.length() - SUB_GROUP.length());
					EAttribute attribute = propertyDescriptor.getDescribedAttribute();
					boolean isPP = PatternAnnotationModelUtils.isPropertyPromoted(composite, attribute);
					// Group display names are resolved with the bundle of the composite that owns
					// the attribute.
					ResourceBundle bundle = MOF.getFlowBundle((FCMComposite) attribute.eContainer());
					String groupDisplayName = MOF.getGroupDisplayName(groupName, bundle);
					GroupItem groupItem = null;
					if (isPP) {
						groupItem = promotedNodeItem.createGroup(groupName);
					} else {
						groupItem = nodeItem.createGroup(groupName);
					}
					groupItem.setLabel(groupDisplayName);
					groupItem.setImageDescriptor(IMAGE_GROUP);
					// is not hidden, yes a property!
					if (attribute != null && !propertyDescriptor.isHidden() && !propertyDescriptor.isReadOnly()) {
						PropertyItem propertyItem = groupItem.createProperty();
						propertyItem.setName(attribute.getName());
						propertyItem.setLabel(MOF.getAttributeDisplayName(attribute, propertyDescriptor));
						propertyItem.setImageDescriptor(IMAGE_PROPERTY);
						// The type recorded here is passed unchanged to the annotation created in
						// updateAnnotations.
						propertyItem.setType(isPP ? MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE.PP : MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE.UDP);
						propertyItem.setAttribute(attribute);
						propertyItem.setModel((EObject) composite);
						propertyItem.setPropertyDescriptor(propertyDescriptor);
					}
					propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
				}
				// User-defined root first, then promoted, each only when filled.
				if (nodeItem.hasChildren())
					build.add(nodeItem);
				if (promotedNodeItem.hasChildren())
					build.add(promotedNodeItem);
			}
		}
		return build;
	}

	/**
	 * Update the selection state
	 * 
	 * @param element
	 *            the element to update
	 * @param checked
	 *            the checked state
	 */
	protected void updateCheckedState(Object element, boolean checked) {
		// Dispatches by item level; elements of any other kind are ignored.
		if (element instanceof NodeItem) {
			nodeItemChecked(element, checked);
		} else if (element instanceof GroupItem) {
			groupItemChecked(element, checked);
		} else if (element instanceof PropertyItem) {
			propertyItemChecked(((PropertyItem) element), checked);
		}
	}

	protected void nodeItemChecked(Object element, boolean checked) {
		// A checked node is also shown grayed; its properties then follow one by one through
		// checkHierarchy.
		pTreeViewer.setChecked(element, checked);
		pTreeViewer.setGrayed(element, checked);
		checkHierarchy(((NodeItem) element), checked);
	}

	/**
	 * checks/unchecks the group item
	 * 
	 * @param element
	 * @param checked
	 */
	protected void groupItemChecked(Object element, boolean checked) {
		// Sets the group and all its properties, then updates the node above.
		pTreeViewer.setChecked(element, checked);
		pTreeViewer.setGrayed(element, checked);
		checkHierarchy((GroupItem) element, checked);
		grayCheckParent(element, checked);
	}

	/**
	 * checks/unchecks the property item
	 * 
	 * @param propertyItem
	 * @param checked
	 */
	protected void propertyItemChecked(PropertyItem propertyItem, boolean checked) {
		// Each property change also updates every ancestor through grayCheckParent, so a node or
		// group check reaches the root by the same path.
		propertyItem.setIsChecked(checked);
		pTreeViewer.setChecked(propertyItem, checked);
		grayCheckParent(propertyItem, checked);
	}

	/**
	 * Update the parent after checking/uncheking a child. The parent will appear cheked if any of its children are checked, etc. then its own parent...
	 * 
	 * @param element
	 * @param checked
	 */
	protected void grayCheckParent(Object element, boolean checked) {
		// Checking a child always checks, grays and expands every ancestor. Unchecking clears a
		// parent only when no sibling is checked: with A and B checked, unchecking A leaves the
		// group checked, and unchecking B then clears the group and tries the node.
		Object parent = pTreeContentProvider.getParent(element);
		if (parent == null)
			return;
		if (!checked) {
			Object[] children = pTreeContentProvider.getChildren(parent);
			for (int i = 0; i < children.length; i++) {
				if (element == children[i])
					continue;
				if (pTreeViewer.getChecked(children[i]))
					return;
			}
		}
		pTreeViewer.setChecked(parent, checked);
		pTreeViewer.setExpandedState(parent, checked);
		pTreeViewer.setGrayed(parent, checked);
		grayCheckParent(parent, checked);
	}

	/**
	 * checks/unchecks the children of the element
	 * 
	 * @param element
	 * @param checked
	 */
	protected void checkHierarchy(GroupItem element, boolean checked) {
		// Casts each child to PropertyItem, which holds because groups only gain children through
		// createProperty.
		Object[] children = pTreeContentProvider.getChildren(element);
		for (int i = 0; i < children.length; i++) {
			propertyItemChecked(((PropertyItem) children[i]), checked);
		}
	}

	/**
	 * checks/unchecks the children of the element
	 * 
	 * @param element
	 * @param checked
	 */
	protected void checkHierarchy(NodeItem element, boolean checked) {
		// Visits every group, empty ones included, which then have no properties to change.
		Object[] children = pTreeContentProvider.getChildren(element);
		for (int i = 0; i < children.length; i++) {
			checkHierarchy(((GroupItem) children[i]), checked);
		}
	}

	/**
	 * Note: callers have to not dispose the image
	 * 
	 * @param imageDescriptor
	 * @return the image.
	 */
	public Image getImageFromDescriptor(ImageDescriptor imageDescriptor) {
		// A null descriptor gives a null image; otherwise the first request creates the image and
		// later ones reuse it until close.
		if (imageDescriptor == null) {
			return null;
		}
		Image img = images.get(imageDescriptor);
		if (img == null) {
			img = imageDescriptor.createImage();
			images.put(imageDescriptor, img);
		}
		return img;
	}

	protected String getNoTargetPropertiesMessage() {
		// Only the first edit part decides: a composition gets the user-defined and promoted
		// message, anything else the node message.
		Object model = editParts.get(0).getModel();
		if (model instanceof Composition)
			return AnnotationUIMessages.no_user_defined_promoted_properties;
		return AnnotationUIMessages.no_node_properties;
	}

}
