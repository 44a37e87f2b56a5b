/*
 * Builds the master half of a forms master/details editor page. The master half is a tree of the
 * editor's target UML model: the first column names each element, and each further column stands
 * for one applied transform. Choosing a row sets the current element and choosing a column sets
 * the current property (a transform ID). Together they select a Transform from the editor's
 * transform model, which is fired to the managed form so the details part can show a matching
 * page. Columns are rebuilt from the applied transform list when it changes, and every label is
 * then refreshed. Details pages are registered per transform and UML EClass from provider classes
 * loaded out of contributing bundles. createContent must run before the other methods, because it
 * creates the tree, viewer and details part that they use.
 */
package com.ibm.etools.tpm.framework.ui.editor.pages;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.ModelObjectParameters;
import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.UiPlugin;
import com.ibm.etools.tpm.framework.ui.actions.CreateTransformAction;
import com.ibm.etools.tpm.framework.ui.actions.DisableTransformAction;
import com.ibm.etools.tpm.framework.ui.actions.EnableTransformAction;
import com.ibm.etools.tpm.framework.ui.actions.RunTransformAction;
import com.ibm.etools.tpm.framework.ui.actions.SelectTransformAction;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;
import com.ibm.etools.tpm.framework.ui.utilities.EGLUMLPluginImages;
import com.ibm.etools.tpm.framework.ui.utilities.TPExtensionUtility;
import com.ibm.etools.tpm.framework.ui.utilities.TransformExtensionUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.ui.services.icon.IconService;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.osgi.framework.Bundle;

/**
 * Also acts as the selection listener for the run button, which is why widgetSelected checks the
 * event source.
 */
@SuppressWarnings("restriction")
public class TPMEditorMasterDetailsBlock extends MasterDetailsBlock implements SelectionListener
{
	/**
	 * Column data key under which each transform column stores its AppliedTransform object;
	 * refreshTransformColumns compares these objects by identity to detect changes.
	 */
	private final String TRANSFORM_CD = "TransformId"; //$NON-NLS-1$
	/**
	 * Column data key for the column's property string: MODEL_PROPERTY for the name column, the
	 * transform ID for the others.
	 */
	private final String PROPERTY_CD = "Property"; //$NON-NLS-1$
	/**
	 * Property of the name column; setCurrentProperty returns early for it, so clicking the name
	 * column never changes the current property.
	 */
	private final String MODEL_PROPERTY = "Model"; //$NON-NLS-1$
	/**
	 * Upper bound on columns, name column included; it must match the number of
	 * CheckboxCellEditors allocated once in createMasterPart.
	 */
	final private int MAX_COLUMNS = 100;

	/**
	 * Element of the selected row; combined with currentProperty to look up currentTransform.
	 */
	private EModelElement currentElement;
	/**
	 * Holds "None" until a column is chosen; RowListener tests for this literal to decide where
	 * space-bar cycling starts.
	 */
	private String currentProperty = "None"; //$NON-NLS-1$
	/**
	 * Result of the last checkSelectionChanged lookup, or null when the current element has no
	 * transform for the current property.
	 */
	private Transform currentTransform;

	/**
	 * Stored by createContent; checkSelectionChanged fires selections through it.
	 */
	IManagedForm managedForm;
	/**
	 * Used as the source part when selections are fired to the details part.
	 */
	SectionPart spart;

	private Tree masterTree;
	private TreeViewer viewer;
	private TPMEditorFormPage formPage;
	protected TPMEditorDetailsPart detailsPart;
	/**
	 * Enabled only while the applied transform list is non-empty; refreshTransformColumns
	 * re-evaluates this.
	 */
	private Button runButton;

	/**
	 * These actions are created lazily on first use and then reused for later selections.
	 */
	private SelectTransformAction selectAction;
	private EnableTransformAction enableAction;
	private DisableTransformAction disableAction;
	private RunTransformAction runAction;

	/**
	 * Cache of CreateTransformAction items for the context menu; the tree selection listener
	 * clears it so the next menu opening rebuilds it for the new row.
	 */
	private ArrayList contextMenuItemList;

	/**
	 * Namespace of the parent tree item of the last selected model element; selecting a row
	 * without such a parent leaves the old value in place.
	 */
	protected Namespace currentNamedElementParent = null;

	/**
	 * The constructor
	 */
	public TPMEditorMasterDetailsBlock(TPMEditorFormPage formPage)
	{
		// Only stores the page; no widgets exist until createContent runs.
		this.formPage = formPage;
	}

	/**
	 * Listens on a column header; a click makes that column's property current.
	 */
	class ColumnListener implements SelectionListener
	{
		private String myProperty;

		ColumnListener(String myProperty)
		{
			this.myProperty = myProperty;
		}
		/*
		 * (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e)
		{
			// No forced update: setCurrentProperty compares by identity, so clicking the already
			// current column does nothing.
			setCurrentProperty(myProperty, false);
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e)
		{
			// do nothing
		}

	}

	/**
	 * Space bar on a selected Property row cycles the current property through the transform
	 * columns and skips the name column. With three columns (name, t1, t2), the presses go t1, t2,
	 * t1.
	 */
	class RowListener implements KeyListener
	{
		public void keyPressed(KeyEvent e)
		{
			if (e.character == ' ')
			{
				// The tree is SWT.SINGLE, so at most one row is selected; the length check still
				// guards against an empty selection.
				TreeItem[] selectedRows = masterTree.getSelection();
				if (selectedRows.length == 1)
				{
					Object columnData = selectedRows[0].getData();
					if (columnData instanceof Property)
					{
						// If there is no current property all we do is select the first pannel
						if (currentProperty.equalsIgnoreCase("None"))
						{
							setCurrentProperty(getPropertyForColumn(1), true);
						}
						// Otherwise we change it between all the options
						else
						{
							// getColumnForProperty returns 1 for an unmatched property, so cycling
							// then continues from the first transform column.
							int currentColumn = getColumnForProperty(currentProperty);
							if (currentColumn < masterTree.getColumnCount() - 1)
							{
								// forceUpdate is true so the labels and the details part are
								// updated even when the property string is the same object.
								setCurrentProperty(getPropertyForColumn(currentColumn + 1), true);
							}
							// Last one goes back round to the first one, but not the Name column, which is +1
							else if (currentColumn == masterTree.getColumnCount() - 1)
							{
								setCurrentProperty(getPropertyForColumn(1), true);
							}
						}
					}
				}

			}
		}

		public void keyReleased(KeyEvent e)
		{
			// Do nothing
		}

	}

	/**
	 * Used only to detect cell clicks: the viewer asks canModify when a cell is clicked, and the
	 * clicked column's property becomes current. Because canModify always returns false, getValue
	 * and modify only log.
	 */
	class CellModifier implements ICellModifier
	{
		public boolean canModify(Object element, String property)
		{
			// Only act on a click in this
			setCurrentProperty(property, false);

			// Never modify but always check for change of mouse button, so never return true for this
			return false;
		}

		public Object getValue(Object element, String property)
		{
			Debug.log("Get value for " + property); //$NON-NLS-1$
			// Placeholder value for the checkbox editor; it is never edited because canModify
			// refuses every edit.
			return new Boolean(false);
		}

		public void modify(Object element, String property, Object value)
		{
			Debug.log("Modify value for " + property + " to " + value); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Supplies the tree. The root is the target model, and children are the owned members of
	 * namespaces. Members from other models appear only if the referenced-elements node collected
	 * them. The root model also gets that node as a last child, listing the other models reached
	 * from it.
	 */
	public class MasterContentProvider implements ITreeContentProvider
	{

		/**
		 * Toggled by the toolbar "ref" action, which refreshes the viewer afterwards so the change
		 * shows.
		 */
		private boolean includeReferencedElements = true;
		/**
		 * Set by getElements from the editor input; getChildren uses it to tell local members from
		 * those of other models, so getElements must run first, as the viewer does.
		 */
		private Model rootModel = null;
		/**
		 * Built lazily on the first getChildren call for the root model and reused until dispose.
		 */
		private MasterContentReferencedElementNode referencedElementsNode = null;

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
		 */
		public Object[] getChildren(Object parentElement)
		{
			List children = new ArrayList();
			if (parentElement instanceof Namespace)
			{
				Namespace parent = (Namespace) parentElement;
				EList potentialChildren = parent.getOwnedMembers();
				Iterator it = potentialChildren.iterator();
				while (it.hasNext())
				{
					NamedElement itObject = (NamedElement) it.next();
					// Members owned by another model are shown only when the referenced node
					// already lists a match; before the node exists, isReferencedElement returns
					// false and such members are left out.
					if (itObject.getModel() != rootModel)
					{
						if (isReferencedElement(itObject))
						{
							children.add(itObject);
						}
					}
					else if (TPMEditorMasterDetailsBlock.isValidChild(parent, itObject))
					{
						children.add(itObject);
					}
				}
				// Identity check against rootModel, so only the top model, and not nested models,
				// gets the referenced-elements node.
				if (parentElement instanceof Model && parentElement == rootModel
				        && includeReferencedElements)
				{
					// The node is built once; on that first call it is added only if it found
					// referenced models, and later calls add the cached node without checking
					// again.
					if (referencedElementsNode == null)
					{
						referencedElementsNode = new MasterContentReferencedElementNode((Model) parentElement);
						if (referencedElementsNode.hasChildren())
						{
							children.add(referencedElementsNode);
						}
					}
					else
					{
						children.add(referencedElementsNode);
					}
				}
			}
			else if (parentElement instanceof MasterContentReferencedElementNode)
			{
				// The node's children are the other models it collected.
				return ((MasterContentReferencedElementNode) parentElement).getChildren(parentElement);
			}

			// Returns null rather than an empty array when there is nothing to show;
			// recursiveUpdate checks for null before iterating.
			return children.size() == 0 ? null : children.toArray();
		}

		/**
		 * True only when the referenced node exists and its collected list matches the element by
		 * name or qualified name.
		 */
		private boolean isReferencedElement(NamedElement searchElement)
		{
			if (referencedElementsNode != null)
			{
				List validElementList = referencedElementsNode.getValidChildrenList();

				if (containsElement(validElementList, searchElement))
				{
					return true;
				}
				return false;
			}
			else
			{
				return false;
			}

		}

		/**
		 * Matches case-insensitively on the simple name or the qualified name, so an element named
		 * Order in one package matches an Order in another package through the simple name alone.
		 */
		private boolean containsElement(List searchList, NamedElement searchElement)
		{
			Iterator it = searchList.iterator();
			while (it.hasNext())
			{
				NamedElement testElement = (NamedElement) it.next();
				if (testElement.getName().equalsIgnoreCase(searchElement.getName())
				        || testElement.getQualifiedName().equalsIgnoreCase(searchElement.getQualifiedName()))
				{
					return true;
				}
			}

			return false;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
		 */
		public Object getParent(Object element)
		{
			if (element instanceof NamedElement)
			{
				// The parent is the owning element; the referenced-elements node has no parent and
				// gets null.
				return ((NamedElement) element).getOwner();
			}
			else
			{
				return null;
			}
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
		 */
		public boolean hasChildren(Object element)
		{
			// Since isValidChild accepts every pair, any namespace with at least one owned member
			// reports children, even when getChildren later filters out all the foreign ones and
			// returns null.
			if (element instanceof Namespace)
			{
				Iterator it = ((Namespace) element).getOwnedMembers().iterator();
				while (it.hasNext())
				{
					if (TPMEditorMasterDetailsBlock.isValidChild((Namespace) element, (NamedElement) it.next()))
					{
						return true;
					}
				}
				return false;
			}
			else if (element instanceof MasterContentReferencedElementNode)
			{
				// Uses the cached field rather than the argument; both refer to the single node
				// built by getChildren.
				return referencedElementsNode.hasChildren();
			}
			else
			{
				return false;
			}
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement)
		{
			// For the editor input, the only top-level element is the target model, and it is
			// cached as rootModel; without a target model the tree is empty.
			if (inputElement instanceof TPMEditorInput)
			{
				Model targetModel = ((TPMEditorInput) inputElement).getTargetModel();
				if (targetModel != null)
				{
					rootModel = targetModel;
					return new Object[] {targetModel};
				}
				else
				{
					return new Object[0];
				}
			}
			else
			{
				// Any other input is expanded directly into its children.
				if (hasChildren(inputElement))
				{
					return getChildren(inputElement);
				}
				else
				{
					return new Object[0];
				}

			}
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose()
		{
			// Unloads the resources of the referenced models through the node.
			if (referencedElementsNode != null)
			{
				referencedElementsNode.dispose();
			}
		}

		public boolean isIncludeReferencedElements()
		{
			return includeReferencedElements;
		}

		public void setIncludeReferencedElements(boolean includeReferencedElements)
		{
			this.includeReferencedElements = includeReferencedElements;
		}
	}

	/**
	 * The first column gets an icon and name. Transform columns get only an image, shown when the
	 * element has a Transform whose ID equals that column's property, with a distinct image when
	 * the row is the current element and the column the current property.
	 */
	class MasterLabelProvider extends LabelProvider implements
			ITableLabelProvider
	{

		public Image getImage(Object element)
		{
			if (element instanceof MasterContentReferencedElementNode)
			{
				return UiPlugin.getDefault().getImage("refelem"); //$NON-NLS-1$
			}

			if (element instanceof Transform)
			{
				return UiPlugin.getDefault().getImage("tsfm"); //$NON-NLS-1$
			}
			else if (element instanceof EObject)
			{
				// Other EObjects get their icon from the GMF icon service through an
				// EObjectAdapter.
				return IconService.getInstance().getIcon(new EObjectAdapter((EObject) element));
			}
			else
			{
				return null;
			}
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
		 */
		public String getText(Object element)
		{

			String name = null;
			if (element instanceof NamedElement)
			{
				name = ((NamedElement) element).getName();
				// An unnamed association is labelled from its member ends as "(name:TypeName)" per
				// end; for example, ends a:Customer and b:Order give "(a:Customer)(b:Order)". An
				// end that is not a Property adds only "(".
				if ((name == null) && (element instanceof Association))
				{
					String compositeName = ""; //$NON-NLS-1$

					List endList = ((Association) element).getMemberEnds();
					for (int i = 0; i < endList.size(); i++)
					{
						String endName = "("; //$NON-NLS-1$
						Object targetEnd = endList.get(i);
						if (targetEnd instanceof Property)
						{
							endName = endName.concat(((Property) targetEnd).getName() + ":"); //$NON-NLS-1$
							endName = endName.concat(((Property) targetEnd).getType().getName() + ")"); //$NON-NLS-1$
						}
						else
						{
							// do nothing for now
						}
						compositeName = compositeName.concat(endName);
					}

					name = compositeName;
				}
			}
			else if (element instanceof MasterContentReferencedElementNode)
			{
				name = ((MasterContentReferencedElementNode) element).getName();
			}
			else if (element instanceof ModelObjectParameters)
			{
				name = PageMessages.TPMEditorMasterDetailsBlock_MLP_MOP_Label;
			}
			else if (element instanceof Transform)
			{
				// The display name comes from the workbench transformation registry by ID, and is
				// empty when no registration matches.
				name = getTransformName(((Transform) element).getTransformID());
			}
			else
			{
				// do nothing
			}

			return (name == null) ? "" : name; //$NON-NLS-1$
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex)
		{
			Image image = null;

			if (columnIndex == 0)
			{
				image = getImage(element);
			}
			else if (element instanceof EModelElement)
			{
				String property = getPropertyForColumn(columnIndex);

				// Identity is checked first, then equals, so the highlight applies only to the
				// current element in the current property's column.
				boolean isSelected = element == getCurrentElement()
				        && (currentProperty == property || currentProperty.equals(property));
				// An unused cell keeps a null image whether or not it is selected.
				boolean isUsed = getTransformForElement((EModelElement) element, property) != null;

				if (isSelected)
				{
					if (isUsed)
					{
						image = EGLUMLPluginImages.get("com.ibm.etools.tpm.framework.ui.elmprmsel_tbl.gif"); //$NON-NLS-1$
					}
				}
				else
				{
					if (isUsed)
					{
						image = EGLUMLPluginImages.get("com.ibm.etools.tpm.framework.ui.elmprm_tbl.gif"); //$NON-NLS-1$
					}
				}
			}

			return image;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex)
		{
			String text = null;
			if (columnIndex == 0)
			{
				text = getText(element);
			}
			else
			{
				// Transform columns show images only, never text.
				text = null;
			}
			return text;
		}
	}

	/**
	 * Walks the root model recursively and collects elements from other models reached through
	 * property types or relationships, plus the distinct set of those models. The collected models
	 * are the node's children, and the element list feeds the foreign-member filter in
	 * getChildren.
	 */
	class MasterContentReferencedElementNode
	{
		private Model parentModel;
		private ArrayList referencedModelList;
		/**
		 * Holds non-association-end properties and the foreign types and related elements found by
		 * init; matched by name or qualified name.
		 */
		private ArrayList validChildrenList;
		/**
		 * Qualified names of the UML primitive types, used so that properties typed by them do not
		 * pull in the UML library.
		 */
		private ArrayList primitiveTypeNameList;

		public MasterContentReferencedElementNode(Model parentModel)
		{
			this.parentModel = parentModel;
			referencedModelList = new ArrayList();
			validChildrenList = new ArrayList();
			primitiveTypeNameList = new ArrayList();
			// Primitive names must be loaded before init, because init calls isUMLPrimitive on
			// each property type.
			initUMLPrimitiveTypes();
			init(parentModel);
		}

		/**
		 * Recursive walk: nested namespaces are visited first, then properties contribute their
		 * types, and every other member contributes the elements related to it by its
		 * relationships.
		 */
		private void init(Namespace parent)
		{
			EList potentialChildren = parent.getOwnedMembers();
			Iterator it = potentialChildren.iterator();
			while (it.hasNext())
			{
				NamedElement itObject = (NamedElement) it.next();
				if (itObject instanceof Namespace)
				{
					init((Namespace) itObject);
				}

				if (itObject instanceof Property)
				{
					// Association ends are skipped; the related types are reached through the
					// association's own relationships instead.
					boolean isAssociationEnd = ((Property) itObject).getAssociation() != null;
					Type itObjectType = ((Property) itObject).getType();

					if (isAssociationEnd)
					{
						// Don't add anything for association ends
					}
					else
					{
						// Every non-end property is recorded, local ones included.
						validChildrenList.add(itObject);

						// A type is added only if it is set, not yet listed, from a different
						// model than the property, and not a UML primitive. For example, a
						// property typed by Customer from another model adds Customer, records
						// that model and walks into Customer.
						if ((itObjectType != null)
						        && (!containsElement(validChildrenList, itObjectType))
						        && (itObject.getModel() != itObjectType.getModel())
						        && (!isUMLPrimitive(itObjectType)))
						{
							validChildrenList.add(itObjectType);

							// Each model is recorded once; null models and the root model are
							// skipped.
							if (itObjectType.getModel() != null
							        && (!containsElement(referencedModelList, itObjectType.getModel()))
							        && itObjectType.getModel() != getParentModel())
							{
								referencedModelList.add(itObjectType.getModel());
							}

							if (itObjectType instanceof Namespace)
							{
								// The containsElement guard above ensures a type is walked at most
								// once, which stops endless recursion when types refer to each
								// other.
								init((Namespace) itObjectType);
							}
						}
					}
				}
				else
				{
					EList relationshipList = itObject.getRelationships();
					Iterator rit = relationshipList.iterator();
					while (rit.hasNext())
					{
						Relationship ritObject = (Relationship) rit.next();
						EList rElements = ritObject.getRelatedElements();
						Iterator relatedIt = rElements.iterator();
						while (relatedIt.hasNext())
						{
							NamedElement relatedObject = (NamedElement) relatedIt.next();

							// A related element is taken only once and only if it belongs to a
							// model other than the root.
							if (!containsElement(validChildrenList, relatedObject)
							        && relatedObject.getModel() != getParentModel())
							{
								validChildrenList.add(relatedObject);

								if (!containsElement(referencedModelList, relatedObject.getModel()))
								{
									referencedModelList.add(relatedObject.getModel());
								}

								if (relatedObject instanceof Namespace)
								{
									// Foreign namespaces are walked in turn, so elements reachable
									// through chains of relationships are collected too.
									init((Namespace) relatedObject);
								}
							}
						}
					}
				}
			}
		}

		/**
		 * Loads the standard UML primitive types library through its pathmap URI, records each
		 * type's qualified name and unloads the resource, so only the names are kept.
		 */
		private void initUMLPrimitiveTypes()
		{
			ResourceSet rs = new ResourceSetImpl();
			final String primitiveTypesPath = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"; //$NON-NLS-1$
			Resource resource = rs.getResource(URI.createURI(primitiveTypesPath), true);
			Model umlLibrary = (Model) EcoreUtil.getObjectByType(resource.getContents(),
			        UMLPackage.Literals.PACKAGE);
			List primitiveTypes = umlLibrary.getOwnedTypes();

			Iterator it = primitiveTypes.iterator();
			while (it.hasNext())
			{
				PrimitiveType pType = (PrimitiveType) it.next();
				primitiveTypeNameList.add(pType.getQualifiedName());
			}

			umlLibrary.eResource().unload();
		}

		/**
		 * Compares the type against the stored qualified-name strings by name or by qualified
		 * name.
		 */
		private boolean isUMLPrimitive(Type elementType)
		{
			if (containsElement(getPrimitiveTypeNames(), elementType))
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		/**
		 * Unlike the provider's version, this accepts both NamedElement and String entries; a
		 * String is compared against both the simple and the qualified name of the element,
		 * ignoring case.
		 */
		private boolean containsElement(List searchList, NamedElement searchElement)
		{
			Iterator it = searchList.iterator();
			while (it.hasNext())
			{
				String searchString = null;
				String qualifiedSearchString = null;

				Object testElement = it.next();

				if (testElement instanceof NamedElement)
				{
					searchString = ((NamedElement) testElement).getName();
					qualifiedSearchString = ((NamedElement) testElement).getQualifiedName();
				}
				else if (testElement instanceof String)
				{
					searchString = (String) testElement;
					qualifiedSearchString = (String) testElement;
				}

				if ((searchString != null) && (qualifiedSearchString != null)
				        && (searchString.equalsIgnoreCase(searchElement.getName())
				        || qualifiedSearchString.equalsIgnoreCase(searchElement.getQualifiedName())))
				{
					return true;
				}
			}

			return false;
		}

		private Model getParentModel()
		{
			return parentModel;
		}

		public String getName()
		{
			return PageMessages.TPMEditorMasterDetailsBlock_ReferencedElementsNode_Label;
		}

		/**
		 * The argument is ignored; the children are always the collected models.
		 */
		public Object[] getChildren(Object parentElement)
		{
			return referencedModelList.toArray();
		}

		public List getValidChildrenList()
		{
			return validChildrenList;
		}

		public List getPrimitiveTypeNames()
		{
			return primitiveTypeNameList;
		}

		/**
		 * True once init found at least one other model.
		 */
		public boolean hasChildren()
		{
			return !referencedModelList.isEmpty();
		}

		/**
		 * Clears the primitive names and unloads every referenced model's resource; the models are
		 * not used after this.
		 */
		public void dispose()
		{
			primitiveTypeNameList.clear();

			for (int i = 0; i < referencedModelList.size(); i++)
			{
				((Model) referencedModelList.get(i)).eResource().unload();
			}
		}

	}
	
    /**
     * UML metaclasses for which each applied transform registers a details page, keyed by the
     * transform ID, ":" and the EClass name.
     */
    public final EClass[] classTypes = new EClass[] { UMLPackage.eINSTANCE
            .getModel(), UMLPackage.eINSTANCE.getPackage(), UMLPackage.eINSTANCE
            .getClass_(), UMLPackage.eINSTANCE.getAssociation(),
            UMLPackage.eINSTANCE.getOperation(), UMLPackage.eINSTANCE.getProperty(),
            UMLPackage.eINSTANCE.getPrimitiveType(), UMLPackage.eINSTANCE.getInterface(),
            UMLPackage.eINSTANCE.getEnumeration() };

	/*
	 * Returns a transform for the given element and property
	 */
	private Transform getTransformForElement(EModelElement element, String property)
	{
		// A null element or property yields no transform.
		if ((element == null) || (property == null))
		{
			return null;
		}

		// Finds the element's ModelObjectParameters in the editor's transform model, then returns
		// the first Transform whose ID equals the property exactly (case-sensitive).
		ModelObjectParameters eModelElement = TPExtensionUtility.findElement(getTransformModel(), element);
		if (eModelElement != null)
		{
			Iterator transforms = eModelElement.getTransform().iterator();
			while (transforms.hasNext())
			{
				Transform transform = (Transform) transforms.next();
				if (transform.getTransformID().equals(property))
				{
					return transform;
				}
			}
		}

		return null;
	}

	public Transform getCurrentTransform()
	{
		return currentTransform;
	}

	public EModelElement getCurrentElement()
	{
		return currentElement;
	}

	/**
	 * Adds a centred column 200 wide for the name column or 50 for the others, records its
	 * property and makes a header click select it. At MAX_COLUMNS it logs and returns null
	 * instead.
	 */
	private TreeColumn addColumn(String property, String text)
	{
		int columnCount = masterTree.getColumnCount();

		if (columnCount == MAX_COLUMNS)
		{
			Debug.log("Column limit reached, this is a pragmatic limit, imposed because I only allocate CellEditors once"); //$NON-NLS-1$
			return null;
		}
		else
		{
			TreeColumn column = new TreeColumn(masterTree, SWT.CENTER);
			column.setText(text);
			column.setToolTipText(text);
			column.setWidth(columnCount == 0 ? 200 : 50);
			column.setData(PROPERTY_CD, property);
			column.addSelectionListener(new ColumnListener(property));
			return column;
		}
	}

	/**
	 * Removes the last column but never the first, name column.
	 */
	private void removeColumn()
	{
		int columnCount = masterTree.getColumnCount();
		if (columnCount > 1)
		{
			TreeColumn column = masterTree.getColumn(columnCount - 1);
			column.dispose();
		}
	}

	/**
	 * Leaves only the name column.
	 */
	private void removeAllColumns()
	{
		while (masterTree.getColumnCount() > 1)
		{
			removeColumn();
		}
	}

	/**
	 * Builds the section with the toolbar area, tree, columns and run button, then the viewer. The
	 * columns exist before refreshProperties so the viewer gets their property names, and the
	 * content provider is set before setInput.
	 */
	@Override
	protected void createMasterPart(final IManagedForm managedForm, Composite parent)
	{
		final FormToolkit toolkit = managedForm.getToolkit();
		Section section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		section.setText(PageMessages.TPMEditorMasterDetailsBlock_TransformationSection_Label);
		section.setDescription(PageMessages.TPMEditorMasterDetailsBlock_TransformationSection_Description);
		section.marginWidth = 10;
		section.marginHeight = 5;
		Composite client = toolkit.createComposite(section, SWT.WRAP);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 2;
		layout.marginHeight = 2;
		client.setLayout(layout);
		Composite sectionComposite = toolkit.createComposite(client, SWT.WRAP);
		layout = new GridLayout();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.heightHint = 20;
		gd.widthHint = 100;
		sectionComposite.setLayoutData(gd);
		layout.numColumns = 1;
		sectionComposite.setLayout(layout);
		Composite buttonComposite = toolkit.createComposite(client, SWT.WRAP);
		layout = new GridLayout(2, true);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;

		buttonComposite.setLayoutData(gd);
		buttonComposite.setLayout(layout);
		ToolBar actionBar = new ToolBar(sectionComposite, SWT.FLAT);
		layout = new GridLayout(1, false);
		actionBar.setLayout(layout);

		gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		actionBar.setLayoutData(gd);

		masterTree = toolkit.createTree(sectionComposite, SWT.SINGLE | SWT.FULL_SELECTION);

		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.heightHint = 20;
		gd.widthHint = 100;
		masterTree.setLayoutData(gd);
		masterTree.setHeaderVisible(true);

		// 1st column is for the model elements - this should never change
		// and won't be a custom column
		addColumn(MODEL_PROPERTY, ""); //$NON-NLS-1$

		// One further column per applied transform
		rebuildColumns(getAppliedTransformList());

		toolkit.paintBordersFor(sectionComposite);

		runButton = toolkit.createButton(buttonComposite, PageMessages.TPMEditorMasterDetailsBlock_RunTransforms_Label, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		runButton.setLayoutData(gd);
		// Nothing can be run until at least one transform is applied.
		runButton.setEnabled(!getAppliedTransformList().isEmpty());
		runButton.addSelectionListener(this);

		section.setClient(client);
		spart = new SectionPart(section);
		managedForm.addPart(spart);

		viewer = new TreeViewer(masterTree);
		// Gives the viewer one property per column, so CellModifier.canModify receives the
		// transform ID of the clicked column.
		refreshProperties();
		viewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				// Reads the SWT selection directly. A model element row becomes the current
				// element and records its parent namespace, while any other row (a Transform, the
				// referenced node) clears the current element.
				TreeItem[] treeSelection = masterTree.getSelection();
				if (treeSelection.length > 0)
				{
					TreeItem selectedItem = treeSelection[0];
					Object selectedItemData = selectedItem.getData();
					if (selectedItemData instanceof EModelElement)
					{
						TreeItem parentItem = selectedItem.getParentItem();
						if ((parentItem != null) && (parentItem.getData() instanceof Namespace))
						{
							currentNamedElementParent = (Namespace) parentItem.getData();
						}
						setCurrentElement((EModelElement) selectedItemData);
					}
					else
					{
						setCurrentElement(null);
					}

					// Emptying the cache makes the next context menu rebuild its items for this
					// row.
					if (contextMenuItemList != null)
					{
						contextMenuItemList.clear();
					}

					// Keeps the shared enable and disable actions pointing at the newly selected
					// item.
					if (enableAction != null)
					{
						enableAction.setSelectedItem(selectedItem);
					}

					if (disableAction != null)
					{
						disableAction.setSelectedItem(selectedItem);
					}
				}
			}
		});

		viewer.getControl().addKeyListener(new RowListener());
		viewer.setContentProvider(new MasterContentProvider());
		viewer.setLabelProvider(new MasterLabelProvider());
		// One checkbox editor per possible column, allocated once here; this is why addColumn
		// stops at MAX_COLUMNS.
		CellEditor[] editors = new CellEditor[MAX_COLUMNS];
		for (int i = 0; i < MAX_COLUMNS; i++)
		{
			editors[i] = new CheckboxCellEditor(masterTree);
		}
		viewer.setCellEditors(editors);
		viewer.setCellModifier(new CellModifier());
		// The editor input becomes the viewer input, so getElements makes the target model the
		// single root.
		viewer.setInput(formPage.getEditor().getEditorInput());
		// Expands the model and its direct children.
		viewer.expandToLevel(2);
	}

	/**
	 * Searches the registered transformations linearly for an ID matching case-insensitively; an
	 * array entry is represented by its first element. Returns "" when nothing matches.
	 */
	private String getTransformName(String id)
	{
		Object[] transformations = getWorkbenchTransformations();
		for (int i = 0; i < transformations.length; i++)
		{
			IConfigurationElement transformation = null;

			if (transformations[i] instanceof IConfigurationElement[])
			{
				IConfigurationElement[] transformationsArray = (IConfigurationElement[]) transformations[i];
				transformation = transformationsArray[0];
			}
			else if (transformations[i] instanceof IConfigurationElement)
			{
				transformation = (IConfigurationElement) transformations[i];
			}

			if (transformation != null
			        && transformation.getAttribute("id").equalsIgnoreCase(id)) //$NON-NLS-1$
			{
				return transformation.getAttribute("name"); //$NON-NLS-1$
			}
		}

		return ""; //$NON-NLS-1$
	}

	/**
	 * Collects the Transformation children of each extension's TransformationProvider element; if
	 * an extension has several such elements, the loop keeps the last. Returns null when the
	 * extension point is absent and an empty array when it has no extensions.
	 */
	private Object[] getWorkbenchTransformations()
	{
		ArrayList workbenchTransformations = new ArrayList();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint("com.ibm.xtools.transform.core.transformationProviders"); //$NON-NLS-1$

		if (point != null)
		{
			IExtension[] extensions = point.getExtensions();
			for (int currentExtensionIndex = 0; currentExtensionIndex < extensions.length; currentExtensionIndex++)
			{
				IConfigurationElement[] configurationElements = extensions[currentExtensionIndex].getConfigurationElements();
				IConfigurationElement transformationProviderConfigurationElement = null;

				for (int currentTransformationProviderIndex = 0; currentTransformationProviderIndex < configurationElements.length; currentTransformationProviderIndex++)
				{
					if (configurationElements[currentTransformationProviderIndex].getName().equalsIgnoreCase("TransformationProvider")) //$NON-NLS-1$
					{
						transformationProviderConfigurationElement = configurationElements[currentTransformationProviderIndex];
					}
				}

				if (transformationProviderConfigurationElement != null)
				{
					IConfigurationElement[] transformationElements = transformationProviderConfigurationElement.getChildren("Transformation"); //$NON-NLS-1$

					for (int i = 0; i < transformationElements.length; i++)
					{
						workbenchTransformations.add(transformationElements[i]);
					}
				}
			}
		}
		else
		{
			return null;
		}
		return workbenchTransformations.toArray();
	}

	/**
	 * Empty override; pages are registered through the TPMEditorDetailsPart overload, which
	 * subclasses can override.
	 */
	@Override
	protected void registerPages(DetailsPart detailsPart)
	{
		// In order for overriding classes to pick these up
	}

	/**
	 * Adds four toolbar actions: show or hide referenced elements, manage applied transforms, and
	 * horizontal or vertical layout.
	 */
	@Override
	protected void createToolBarActions(final IManagedForm managedForm)
	{
		final ScrolledForm form = managedForm.getForm();

		/*
		 *  Add a button to decide if referenced elements from outside the source model are shown or not
		 */
		Action refAction = new Action("ref", Action.AS_PUSH_BUTTON) //$NON-NLS-1$
		{
			@Override
			public void run()
			{
				if (viewer != null)
				{
					IContentProvider viewerProvider = viewer.getContentProvider();
					if (viewerProvider instanceof MasterContentProvider)
					{
						// Flips the provider flag and refreshes; the cached referenced node is
						// kept and reappears when the flag is turned back on.
						boolean currentValue = ((MasterContentProvider) viewerProvider).isIncludeReferencedElements();
						((MasterContentProvider) viewerProvider).setIncludeReferencedElements(!currentValue);
						viewer.refresh();
					}
				}
			}
		};

		refAction.setToolTipText(PageMessages.TPMEditorMasterDetailsBlock_ShowHideReferencedElements_Label);
		refAction.setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("shwref")); //$NON-NLS-1$

		/*
		 *  Add a button to show the Manage Applied Transformations dialog
		 */
		Action manageAction = new Action("man", Action.AS_PUSH_BUTTON) //$NON-NLS-1$
		{
			@Override
			public void run()
			{
				// After the dialog, the columns are rebuilt only if the applied list changed. The
				// call with the TPMEditorDetailsPart field resolves to the more specific overload,
				// so the pages are re-registered for the current transforms.
				if (selectAction == null)
				{
					selectAction = new SelectTransformAction((TPMEditor) formPage.getEditor(), viewer);
				}
				selectAction.run();
				refreshTransformColumns();
				registerPages(detailsPart);
			}
		};

		manageAction.setToolTipText(PageMessages.TPMEditorMasterDetailsBlock_ManageAppliedTransformations_ToolTip);
		manageAction.setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("tsfm")); //$NON-NLS-1$

		Action haction = new Action("hor", IAction.AS_RADIO_BUTTON) //$NON-NLS-1$
		{
			@Override
			public void run()
			{
				// sashForm is the inherited split between the master and details parts; reflow
				// lays the form out again after the change.
				sashForm.setOrientation(SWT.HORIZONTAL);
				form.reflow(true);
			}
		};

		// Horizontal is the initial state of the radio pair.
		haction.setChecked(true);
		haction.setToolTipText(PageMessages.TPMEditorMasterDetailsBlock_HorizontalLayout_ToolTip);
		haction.setImageDescriptor(UiPlugin.getDefault().getImageRegistry().getDescriptor("horizontal")); //$NON-NLS-1$

		Action vaction = new Action("ver", IAction.AS_RADIO_BUTTON) //$NON-NLS-1$
		{
			@Override
			public void run()
			{
				sashForm.setOrientation(SWT.VERTICAL);
				form.reflow(true);
			}
		};

		vaction.setChecked(false);
		vaction.setToolTipText(PageMessages.TPMEditorMasterDetailsBlock_VerticalLayout_ToolTip);
		vaction.setImageDescriptor(UiPlugin.getDefault().getImageRegistry().getDescriptor("vertical")); //$NON-NLS-1$

		form.setAlwaysShowScrollBars(true);

		form.getToolBarManager().add(refAction);
		form.getToolBarManager().add(manageAction);
		form.getToolBarManager().add(haction);
		form.getToolBarManager().add(vaction);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.forms.MasterDetailsBlock#createContent(org.eclipse.ui
	 * .forms.IManagedForm)
	 */
	@Override
	public void createContent(IManagedForm managedForm)
	{
		// Kept for checkSelectionChanged, which fires selections through it.
		this.managedForm = managedForm;
		final ScrolledForm form = managedForm.getForm();
		FormToolkit toolkit = managedForm.getToolkit();
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		form.getBody().setLayout(layout);
		form.setText(PageMessages.TPMEditorMasterDetailsBlock_FormTitle);
		// The master part is created first and the details part second, so they take the left or
		// top and right or bottom positions. The toolbar actions come last because they use
		// sashForm and the viewer.
		sashForm = new SashForm(form.getBody(), 0);
		toolkit.adapt(sashForm, false, false);
		// The sash shares the form body's menu.
		sashForm.setMenu(form.getBody().getMenu());
		sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		createMasterPart(managedForm, sashForm);
		createDetailsPart(managedForm, sashForm);

		createToolBarActions(managedForm);
		form.updateToolBar();
	}

	/**
	 * Creates the context menu of the master tree.
	 */
	public void createContextMenu()
	{
		// Create menu manager.
		MenuManager manager = new MenuManager("TPMContextID", "TPMContextID"); //$NON-NLS-1$ //$NON-NLS-2$
		// The menu is emptied before each showing, so the listener rebuilds every item for the
		// current selection.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener()
		{
			public void menuAboutToShow(IMenuManager manager)
			{
				TransformModel editorModel = ((TPMEditorInput) formPage.getEditorInput()).getEditorModel();

				if (masterTree != null && masterTree.getSelection().length > 0)
				{
					TreeItem[] treeSelection = masterTree.getSelection();
					TreeItem dataSelection = treeSelection[0];

					// From a Transform or ModelObjectParameters row, walks up the tree to the
					// model element row that owns it.
					if (dataSelection.getData() instanceof Transform
					        || dataSelection.getData() instanceof ModelObjectParameters)
					{
						while ((dataSelection.getData() instanceof Transform)
						        || (dataSelection.getData() instanceof ModelObjectParameters))
						{
							dataSelection = dataSelection.getParentItem();
						}
					}

					if (dataSelection.getData() instanceof EModelElement)
					{
						// Passing the element's transforms as the checked list makes the items for
						// transforms already applied to it show checked.
						ModelObjectParameters MOP = TPExtensionUtility.findElement(editorModel, (EModelElement) dataSelection.getData());

						if (MOP != null)
						{
							contextMenuAboutToShow(manager, MOP, treeSelection[0], MOP.getTransform());
						}
						else
						{
							// Without a ModelObjectParameters, no items are checked.
							contextMenuAboutToShow(manager, MOP, treeSelection[0]);
						}
					}
					else
					{
						// Rows that are not model elements, such as the referenced node, get no
						// element context.
						contextMenuAboutToShow(manager, null, treeSelection[0]);
					}
				}
			}
		});

		// Create menu.
		Control c = viewer.getControl();
		Menu menu = manager.createContextMenu(c);
		c.setMenu(menu);
	}

	/**
	 * Variant with no checked transforms.
	 */
	private void contextMenuAboutToShow(IMenuManager menu, ModelObjectParameters mop, TreeItem selectedObject)
	{
		contextMenuAboutToShow(menu, mop, selectedObject, null);
	}

	/**
	 * Builds the menu for one opening. The item list is computed at most once per tree selection,
	 * because the selection listener empties it. A Transform row shows only its own item,
	 * relabelled as a remove option, plus enable and disable. Other rows show every item. The
	 * "additions" group ends the menu.
	 */
	private void contextMenuAboutToShow(IMenuManager menu, ModelObjectParameters mop, TreeItem selectedObject, List checkedList)
	{

		//Lazy load the context menu item list (menu items will be added when they have content to show)
		if (contextMenuItemList == null)
		{
			contextMenuItemList = new ArrayList();
		}

		//If the menu item list hasn't been loaded yet, refresh it.
		if (contextMenuItemList.isEmpty())
		{
			// Only rebuilt when empty, so the checked state is taken from the first opening after
			// a selection change.
			updateContextMenuItemList(mop, checkedList, selectedObject);
		}

		//If there are no items in the list, just show a disabled message item.
		if (contextMenuItemList.isEmpty())
		{
			// A disabled placeholder tells the user that no transformation is offered.
			IAction noAction = new Action(PageMessages.TPMEditorMasterDetailsBlock_NoTransformAction_Label)
			{
				@Override
				public void run()
				{
					//do nothing
				}
			};

			noAction.setEnabled(false);
			menu.add(noAction);
		}

		// Add in all the items from the main list of menu items
		// In the case where the item is checked, change the text to reflect the "remove" option.
		if ((selectedObject != null) && (selectedObject.getData() instanceof Transform))
		{
			CreateTransformAction targetAction = null;
			Transform selectedTransform = (Transform) selectedObject.getData();
			for (int contextEntryIndex = 0; contextEntryIndex < contextMenuItemList.size(); contextEntryIndex++)
			{
				targetAction = (CreateTransformAction) contextMenuItemList.get(contextEntryIndex);
				if (targetAction.getTransformID().equals(selectedTransform.getTransformID()))
				{
					// Prefixes the remove label to the action's text and unchecks it, so choosing
					// it acts as removal of the selected transform.
					targetAction.setText((PageMessages.TPMEditorMasterDetailsBlock_RemoveAction_Label + targetAction.getText()));
					targetAction.setChecked(false);
					menu.add(targetAction);
					break;
				}
			}
		}
		else
		{
			for (int contextEntryIndex = 0; contextEntryIndex < contextMenuItemList.size(); contextEntryIndex++)
			{
				menu.add((IAction) contextMenuItemList.get(contextEntryIndex));
			}
		}

		// Add items for "enable" and "disale"
		if ((selectedObject != null) && (selectedObject.getData() instanceof Transform))
		{
			menu.add(new Separator());

			if (enableAction == null)
			{
				// Created on first need with the current item; later rows are passed in through
				// setSelectedTransform here and setSelectedItem in the selection listener.
				enableAction = new EnableTransformAction(formPage.getEditor(), selectedObject);
			}
			enableAction.setSelectedTransform((Transform) selectedObject.getData());
			// Enable is offered only for a disabled transform, and disable only for an enabled
			// one.
			enableAction.setEnabled(!((Transform) selectedObject.getData()).isIsEnabled());
			menu.add(enableAction);

			if (disableAction == null)
			{
				disableAction = new DisableTransformAction(formPage.getEditor(), selectedObject);
			}
			disableAction.setSelectedTransform((Transform) selectedObject.getData());
			disableAction.setEnabled(((Transform) selectedObject.getData()).isIsEnabled());
			menu.add(disableAction);
		}

		// Standard group name where other contributions can add items.
		menu.add(new Separator("additions")); //$NON-NLS-1$
	}

	/**
	 * Skips the rebuild when the column count matches and each column holds the same
	 * AppliedTransform object in the same order. For example, with 2 transforms and 3 columns it
	 * checks column 1 against item 0 and column 2 against item 1. Otherwise it updates the run
	 * button, rebuilds the columns and refreshes every label.
	 */
	private void refreshTransformColumns()
	{
		Debug.log("Refreshing columns..."); //$NON-NLS-1$

		int columnCount = masterTree.getColumnCount();
		EList transformList = getAppliedTransformList();

		Debug.log("Current column count = " + Integer.toString(columnCount)); //$NON-NLS-1$
		Debug.log("Number of transforms = " + Integer.toString(transformList.size())); //$NON-NLS-1$

		if (transformList.size() == columnCount - 1)
		{
			// As the number is the same, test the transform IDs
			Debug.log("Checking IDs to see if columns are unchanged"); //$NON-NLS-1$
			boolean match = true;
			for (int i = 1; i < columnCount; i++)
			{
				if (transformList.get(i - 1) != masterTree.getColumn(i).getData(TRANSFORM_CD))
				{
					match = false;
					break;
				}
			}
			if (match)
			{
				Debug.log("No column update required, still the same list"); //$NON-NLS-1$
				return;
			}
		}

		// Check to see if the "run" button should be enabled
		runButton.setEnabled(transformList.size() > 0);

		// At this point we know a change has occurred, we just don't know what it is
		rebuildColumns(transformList);
		// fullRefresh also resets the column properties, which the rebuilt columns require.
		fullRefresh();
	}

	private TransformModel getTransformModel()
	{
		return ((TPMEditorInput) formPage.getEditorInput()).getEditorModel();
	}

	private EList getAppliedTransformList()
	{
		TransformModel tmodel = getTransformModel();
		// Returns null when the input has no transform model.
		return (tmodel != null) ? tmodel.getAppliedTransforms() : null;
	}

	/**
	 * Returns the workbench transformation elements whose ID is also declared by a non-composite
	 * TPM extension element, one where isComposite is absent or "false", in TPM extension order.
	 * The workbench elements are indexed by ID, so for a duplicate ID the last one wins.
	 */
	@SuppressWarnings("unchecked")
	private List getTransformList()
	{
		ArrayList compositeTransformList = new ArrayList();
		Object[] tpmTransformationConfigurationElements = TransformExtensionUtility.getConfiguraitonElementsFromExtensions();
		Object[] workbenchTransformationConfigurationElements = getWorkbenchTransformations();

		HashMap validIDHash = new HashMap();

		for (int j = 0; j < workbenchTransformationConfigurationElements.length; j++)
		{
			validIDHash.put(((IConfigurationElement) workbenchTransformationConfigurationElements[j]).getAttribute("id"), (IConfigurationElement) workbenchTransformationConfigurationElements[j]); //$NON-NLS-1$
		}

		for (int i = 0; i < tpmTransformationConfigurationElements.length; i++)
		{
			String compositeTest = ((IConfigurationElement) tpmTransformationConfigurationElements[i]).getAttribute("isComposite"); //$NON-NLS-1$
			if ((compositeTest == null) || (compositeTest.equalsIgnoreCase("false"))) //$NON-NLS-1$
			{
				IConfigurationElement originalElement = (IConfigurationElement) validIDHash.get(((IConfigurationElement) tpmTransformationConfigurationElements[i]).getAttribute("id")); //$NON-NLS-1$
				if (originalElement != null)
				{
					compositeTransformList.add(originalElement);
				}

			}
		}

		return compositeTransformList;
	}

	private void rebuildColumns(EList transformList)
	{
		// Starts again from the name column alone, so a null list leaves only that column.
		removeAllColumns();
		if (transformList != null)
		{
			for (Iterator transforms = transformList.iterator(); transforms.hasNext();)
			{
				AppliedTransform transform = (AppliedTransform) transforms.next();
				String transformId = transform.getTransformID();
				Debug.log("Adding column for " + transformId); //$NON-NLS-1$
				// Each column shows the transform name, uses the transform ID as its property and
				// keeps the AppliedTransform object for later change detection.
				TreeColumn column = addColumn(transformId, transform.getTransformName());
				column.setData(TRANSFORM_CD, transform);
			}
		}
	}

	/**
	 * Out-of-range indexes yield null, including index 1 when there are no transform columns.
	 */
	private String getPropertyForColumn(int i)
	{
		if ((i >= 0) && (i < masterTree.getColumnCount()))
		{
			return (String) masterTree.getColumn(i).getData(PROPERTY_CD);
		}
		else
		{
			return null;
		}
	}

	/*
	 * Column index for the given property, or 1 if no column matches
	 */
	private int getColumnForProperty(String p)
	{
		String pString = null;
		for (int i = 1; i < masterTree.getColumnCount(); i++)
		{
			pString = (String) masterTree.getColumn(i).getData(PROPERTY_CD);
			if (p.equalsIgnoreCase(pString))
			{
				return i;
			}
		}
		return 1;
	}

	/**
	 * Mirrors the current columns into the viewer's column properties by index, with column 0
	 * getting MODEL_PROPERTY; it must follow every column change so that cell clicks report the
	 * right transform ID.
	 */
	private void refreshProperties()
	{
		String[] props = new String[masterTree.getColumnCount()];
		for (int i = 0; i < props.length; i++)
		{
			props[i] = getPropertyForColumn(i);
		}

		viewer.setColumnProperties(props);
	}

	/**
	 * Public entry point that rebuilds the columns if needed and re-registers the details pages.
	 */
	public void updateColumnList()
	{
		refreshTransformColumns();
		registerPages(detailsPart);
	}

	/**
	 * Fills the cache with one CreateTransformAction per offered transformation, named and
	 * identified from its registry element. An action whose ID matches a checked transform,
	 * ignoring case, is checked, and it is enabled only if that transform is enabled; the other
	 * actions keep their defaults. Does nothing while the cache is null.
	 */
	public void updateContextMenuItemList(ModelObjectParameters mop, List checkedList, TreeItem selectedObject)
	{
		if (contextMenuItemList != null)
		{
			if (!contextMenuItemList.isEmpty())
			{
				contextMenuItemList.clear();
			}

			List transformList = getTransformList();

			for (int contextMenuIndex = 0; contextMenuIndex < transformList.size(); contextMenuIndex++)
			{
				CreateTransformAction createAction = new CreateTransformAction(this, formPage.getEditor(), selectedObject);
				createAction.setText(((IConfigurationElement) transformList.get(contextMenuIndex)).getAttribute("name")); //$NON-NLS-1$
				createAction.setTransformID(((IConfigurationElement) transformList.get(contextMenuIndex)).getAttribute("id")); //$NON-NLS-1$
				String tID = ((IConfigurationElement) transformList.get(contextMenuIndex)).getAttribute("id"); //$NON-NLS-1$
				if (checkedList != null)
				{
					for (int checkedIndex = 0; checkedIndex < checkedList.size(); checkedIndex++)
					{
						if (((Transform) checkedList.get(checkedIndex)).getTransformID().equalsIgnoreCase(tID))
						{
							createAction.setChecked(true);
							if (((Transform) checkedList.get(checkedIndex)).isIsEnabled())
							{
								createAction.setEnabled(true);
								break;
							}
							else
							{
								createAction.setEnabled(false);
								break;
							}
						}
					}
				}

				contextMenuItemList.add(createAction);
			}
		}

	}

	/**
	 * Registers the help page under "" and a blank page under "blank", then pages for every
	 * classTypes entry under "transformID:EClassName" for each applied transform. A transform
	 * whose provider extension is missing gets one shared blank page for all keys. Otherwise its
	 * UI provider class is loaded from the contributing bundle and asked for a page per EClass.
	 */
	protected void registerPages(TPMEditorDetailsPart detailsPart)
	{
		// For when an element isn't selected
		detailsPart.registerPage("", new TPMEditorHelpPage()); //$NON-NLS-1$

		// For additional columns
		detailsPart.registerPage("blank", new TPMEditorBlankPage()); //$NON-NLS-1$

		TPMEditorInput input = (TPMEditorInput) formPage.getEditor().getEditorInput();
		AppliedTransform[] transforms = (AppliedTransform[]) input.getEditorModel().getAppliedTransforms().toArray();

        for (int i = 0; i < transforms.length; i++) {
            String className = ""; //$NON-NLS-1$
            Bundle extensionBundle = null;
            IExtension transformExtension = TransformExtensionUtility
                    .getTransformationExtensionFromIDAttribute(transforms[i].getTransformID());

            // If the transform extension is null, the provider is not installed
            if (transformExtension == null) {
                // One blank page instance is registered under every key of this transform.
                IDetailsPage detailsPage = new TPMEditorBlankPage();
                for (int j = 0; j < classTypes.length; j++) {
                    detailsPart.registerPage(transforms[i].getTransformID()
                            + ":" + classTypes[j].getName(), detailsPage); //$NON-NLS-1$
                }
            } else {
                className = TransformExtensionUtility
                        .getTransformationUIProviderClassAttribute(
                                transformExtension.getUniqueIdentifier(),
                                transforms[i].getTransformID());

                // The provider class is loaded through the bundle that contributed the extension,
                // which is found by the extension's namespace identifier.
                extensionBundle = Platform.getBundle(transformExtension
                        .getNamespaceIdentifier());

                IDetailsPage detailsPage = null;
                try {
                    @SuppressWarnings("unchecked")
                    Class transformUIProviderClassClass = extensionBundle
                            .loadClass(className);

                    if (transformUIProviderClassClass != null) {
                        // newInstance needs a public no-argument constructor; the instance is then
                        // treated as an ITPMEditorUIProvider.
                        Object transformUIProviderClass = transformUIProviderClassClass
                                .newInstance();

                        for (int j = 0; j < classTypes.length; j++) {
                            detailsPage = ((ITPMEditorUIProvider) transformUIProviderClass)
                                    .getDetailsPageFor(classTypes[j]);
                            // EClasses the provider does not handle get a blank page, so every key
                            // is registered.
                            if (detailsPage == null) {
                                detailsPage = new TPMEditorBlankPage();
                            }
                            detailsPart.registerPage(transforms[i]
                                    .getTransformID()
                                    + ":" + classTypes[j].getName(), detailsPage); //$NON-NLS-1$
                        }
                    }
                } catch (NullPointerException e) {
                    // A failure is only logged; the keys registered before it stay and the later
                    // ones for this transform are missing.
                    Debug.log(
                            "A NPE occurred while attempting to register details pages:  ", e); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    Debug
                            .log(
                                    "A ClassNotFoundException occurred while attempting to register details pages:  ", e); //$NON-NLS-1$
                } catch (InstantiationException e) {
                    Debug
                            .log(
                                    "An InstantiationException occurred while attempting to register details pages:  ", e); //$NON-NLS-1$
                } catch (IllegalAccessException e) {
                    Debug
                            .log(
                                    "An IllegalAccessException occurred while attempting to register details pages:  ", e); //$NON-NLS-1$
                }
            }
        }
    }

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// Only the run button is handled; the run action is created on first use and reused.
		if (e.getSource() == runButton)
		{
			if (runAction == null)
			{
				runAction = new RunTransformAction((TPMEditor) formPage.getEditor());
			}

			IDetailsPage currentPage = detailsPart.getCurrentPage();
			// Want no changes to mess up the running of the transforms
			if (currentPage != null)
			{
				// Commits the details page without saving the editor, so pending field edits reach
				// the model before the transforms run.
				currentPage.commit(false);
			}
			runAction.run();
		}
	}

	/**
	 * Re-applies the column properties, refreshes the tree structure, then updates the labels of
	 * every node reachable from the target model.
	 */
	private void fullRefresh()
	{
		refreshProperties();

		// Just in case the stuff being refreshed isn't showing 
		viewer.refresh();

		TPMEditorInput input = (TPMEditorInput) viewer.getInput();
		ITreeContentProvider provider = (ITreeContentProvider) viewer.getContentProvider();

		// For real speed, can't help bind to specific things
		recursiveUpdate(input.getTargetModel(), provider);
	}

	/**
	 * Depth-first over the content provider, including collapsed branches and the referenced
	 * node's models; update with null properties recomputes every column label of the node.
	 */
	private void recursiveUpdate(Object parent, ITreeContentProvider provider)
	{
		if (parent == null)
		{
			return;
		}

		viewer.update(parent, null);

		Object[] children = provider.getChildren(parent);
		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				recursiveUpdate(children[i], provider);
			}
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		// Not required at the moment (although it could be the same as above)

	}

	/**
	 * Creates the details part and registers its pages.
	 * @param mform form
	 * @param parent the details part parent
	 */
	private void createDetailsPart(IManagedForm mform, Composite parent)
	{
		// The details part is added to the form so that selections fired by checkSelectionChanged
		// reach it.
		detailsPart = new TPMEditorDetailsPart(mform, parent, SWT.NULL);
		mform.addPart(detailsPart);
		registerPages(detailsPart);
		// Starts the details part with a null selection, before any element is chosen.
		detailsPart.selectionChanged(null, null);
	}

	/**
	 * Setting the same element does nothing. Otherwise the new element's row is fully updated, and
	 * the old element only for its transform columns, since its name is unchanged. For example,
	 * properties Model, t1 and t2 update the old row for t1 and t2. The current transform is then
	 * recomputed.
	 */
	public void setCurrentElement(EModelElement newElement)
	{
		String[] castArray = new String[1];
		Object[] columnProperties = viewer.getColumnProperties();
		ArrayList columnPropertiesList = new ArrayList(Arrays.asList(columnProperties));
		columnPropertiesList.remove(MODEL_PROPERTY);
		if (newElement != currentElement)
		{
			EModelElement oldElement = currentElement;
			currentElement = newElement;
			if (currentElement != null)
			{
				viewer.update(currentElement, null);
			}
			if ((oldElement != null) && (columnPropertiesList.size() > 0))
			{
				viewer.update(oldElement, (String[]) columnPropertiesList.toArray(castArray));
			}
			checkSelectionChanged();
		}
	}

	public void setCurrentProperty(String newProperty, boolean forceUpdate)
	{
		// Identity check: ColumnListener and CellModifier pass the column's stored constant, so a
		// click on the name column is ignored.
		if (newProperty == MODEL_PROPERTY)
		{
			return;
		}

		// Identity comparison of strings; forceUpdate makes an unchanged property still refresh
		// the row and recheck the transform.
		if ((newProperty != currentProperty) || forceUpdate)
		{
			currentProperty = newProperty;
			if (getCurrentElement() != null)
			{
				viewer.update(getCurrentElement(), null);
			}
			checkSelectionChanged();
		}
	}

	/**
	 * Recomputes the transform for the current element and property and fires only when the object
	 * differs from before. With no transform, it fires a new Transform with an empty ID instead of
	 * an empty selection, so the details part always gets a Transform.
	 */
	private void checkSelectionChanged()
	{
		Transform oldTransform = currentTransform;
		currentTransform = getTransformForElement(getCurrentElement(), currentProperty);
		if (oldTransform != currentTransform)
		{
			Transform transformToFire;
			if (currentTransform != null)
			{
				transformToFire = currentTransform;
			}
			else
			{
				transformToFire = ModelFactory.eINSTANCE.createTransform();
				transformToFire.setTransformID(""); //$NON-NLS-1$
			}
			managedForm.fireSelectionChanged(spart, new StructuredSelection(transformToFire));
		}

	}

	/**
	 * Accepts every child, so in the tree only the foreign-model filter in getChildren removes
	 * members.
	 */
	public static boolean isValidChild(EModelElement parent, EModelElement child)
	{
		// For now, everything is valid
		return true;
	}
}
