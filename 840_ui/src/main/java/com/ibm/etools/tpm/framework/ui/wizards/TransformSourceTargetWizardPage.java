/*
 * Implements a wizard page where the user picks a target project and source model elements for a
 * default tab, plus one extra tab for each applied transform whose UI provider supplies a dialog
 * contribution. The editor's input supplies the target model, which each source tree shows, and
 * the transform model, whose applied transforms setVisible copies into the shared configuration
 * before it rebuilds the contributed tabs. Tabs keep their state in item data under the keys
 * "transform", "targetContainer", "sourceElements" and "contribution", which the browse handler
 * and validatePage read back. validatePage checks the default tab and then each contributed tab,
 * and sets the error message and page completion. performDynamicFinish loads each provider again
 * and runs its dialog operation with the configuration recorded for that transform ID.
 */
package com.ibm.etools.tpm.framework.ui.wizards;

import com.ibm.etools.tpm.framework.transform.model.AppliedTransform;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.IEGLUMLUIHelpConstants;
import com.ibm.etools.tpm.framework.ui.UiPlugin;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditorInput;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITPMEditorUIProvider;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContribution;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContributionConfiguration;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogOperation;
import com.ibm.etools.tpm.framework.ui.editor.pages.PageMessages;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;
import com.ibm.etools.tpm.framework.ui.utilities.TransformExtensionUtility;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.ui.services.icon.IconService;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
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
 * The page registers itself as a modify listener on the target text and exposes widgetSelected for
 * selection events; both callbacks only set dirty, revalidate, or do nothing.
 */
public class TransformSourceTargetWizardPage extends WizardPage implements SelectionListener, ModifyListener {

	/**
	 * Model shown as the input of every source tree and used to resolve stored source element
	 * names back into elements.
	 */
	private Model targetModel;
	private TransformModel transformModel;
	/**
	 * Set by user edits in the browse handler, the tree check listener and widgetSelected, cleared
	 * by init, and reported through isDirty.
	 */
	private boolean dirty;
	private TPMEditor editor;
	private TabFolder transformFolder;
	private TabItem defaultTransformItem;
	/**
	 * Tabs for contributed transforms, in the order of the configuration's applied transform list;
	 * createDynamicTabItems disposes and replaces them on each call.
	 */
	private TabItem[] transformItems;
	/**
	 * These widget fields are reassigned each time tab controls are built, so they refer to the
	 * most recently built tab.
	 */
	private Composite sourceComposite;
	private Composite targetComposite;
	private Label sourceLabel;
	private Label targetLabel;
	private TransformTargetContainerProvider dialogEGLContentProvider;
	private WorkbenchLabelProvider dialogEGLLabelProvider;

	private TPMConfigurationWizardConfiguration configuration;

	/**
	 * The editor input must be a TPMEditorInput, because both models are read from it by casting.
	 * The page starts incomplete and only validatePage can mark it complete.
	 */
	protected TransformSourceTargetWizardPage(TPMEditor editor, TPMConfigurationWizardConfiguration configuration) {

		super("sourceTargetPage");
		this.editor = editor;
		targetModel = ((TPMEditorInput) this.editor.getEditorInput()).getTargetModel();
		transformModel = ((TPMEditorInput) this.editor.getEditorInput()).getEditorModel();
		dialogEGLContentProvider = new TransformTargetContainerProvider();
		dialogEGLLabelProvider = new WorkbenchLabelProvider();

		setTitle(WizardMessages.TransformSourceTargetWizardPage_Title);
		setDescription(WizardMessages.TransformSourceTargetWizardPage_Description);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("config"));
		this.configuration = configuration;
		setPageComplete(false);
	}

	/**
	 * Content provider for the source element tree. Below the root model it
	 * adds a node that lists the models of elements referenced from it.
	 */
	public class SourceTreeContentProvider implements ITreeContentProvider {

		/**
		 * The first getElements call with a Model returns that model as the single root and
		 * records it; later calls return its children instead.
		 */
		private boolean prime = false;
		private boolean includeReferencedElements = true;
		private Model rootModel = null;
		/**
		 * Built lazily on the first getChildren call for the root model, then reused on every
		 * later call.
		 */
		private SourceTreeContentReferencedElementNode referencedElementsNode = null;

		/**
		 * Owned members from the root model are always listed, while members from other models are
		 * listed only if the referenced node's valid list matches them. Before the node exists
		 * that test fails, so a foreign member is hidden.
		 */
		public Object[] getChildren(Object parentElement) {

			List children = new ArrayList();
			if (parentElement instanceof Namespace) {

				Namespace parent = (Namespace) parentElement;
				EList potentialChildren = parent.getOwnedMembers();
				Iterator it = potentialChildren.iterator();
				while (it.hasNext()) {

					NamedElement itObject = (NamedElement) it.next();
					if (itObject.getModel() != rootModel) {
						if (isReferencedElement(itObject)) {
							children.add(itObject);
						}
					} else {
						children.add(itObject);
					}
				}

				// add the root model for the referenced elements
				if ((parentElement instanceof Model) && (parentElement == rootModel) && includeReferencedElements) {

					// add the node for the root model referenced elements
					if (referencedElementsNode == null) {

						referencedElementsNode = new SourceTreeContentReferencedElementNode((Model) parentElement);
						if (referencedElementsNode.hasChildren()) {
							children.add(referencedElementsNode);
						}
					} else {

						children.add(referencedElementsNode);
					}
				}
			} else if (parentElement instanceof SourceTreeContentReferencedElementNode) {

				// The synthetic node's children are the referenced models it collected.
				return ((SourceTreeContentReferencedElementNode) parentElement).getChildren(parentElement);
			}

			// An empty result is returned as null rather than as an empty array.
			return children.size() == 0 ? null : children.toArray();
		}

		/**
		 * @param searchElement
		 * @return boolean
		 * 
		 * verify the element is contained in the referenced node
		 */
		private boolean isReferencedElement(NamedElement searchElement) {

			// Without the referenced node nothing counts as referenced.
			if (referencedElementsNode != null) {

				List validElementList = referencedElementsNode.getValidChildrenList();
				if (containsElement(validElementList, searchElement))
					return true;
				else
					return false;
			}
			return false;
		}

		/**
		 * Matches case-insensitively on either the simple name or the qualified name, so
		 * "Customer" in one package matches "customer" in another.
		 */
		private boolean containsElement(List searchList, NamedElement searchElement) {

			for (Iterator it = searchList.iterator(); it.hasNext();) {

				NamedElement testElement = (NamedElement) it.next();
				if ((testElement.getName().equalsIgnoreCase(searchElement.getName()))
						|| (testElement.getQualifiedName().equalsIgnoreCase(searchElement.getQualifiedName()))) {

					return true;
				}
			}
			return false;
		}

		public Object getParent(Object element) {

			// Returns the UML owner; the synthetic node and other non-UML objects have no parent.
			if (element instanceof NamedElement) {
				NamedElement child = (NamedElement) element;
				return child.getOwner();
			}
			return null;
		}

		/**
		 * For a namespace the loop returns true on its first pass, so the result is true whenever
		 * there is at least one owned member, with no referenced-element filtering.
		 */
		public boolean hasChildren(Object element) {

			if (element instanceof Namespace) {
				Namespace parent = (Namespace) element;
				for (Iterator it = parent.getOwnedMembers().iterator(); it.hasNext();)
					if (it.hasNext()) {

						return true;
					}
			} else if (element instanceof SourceTreeContentReferencedElementNode) {

				// Delegates to the cached node, so it depends on getChildren having built that
				// node first.
				return referencedElementsNode.hasChildren();
			}
			return false;
		}

		public Object[] getElements(Object inputElement) {

			// With a model as the viewer input, the first call yields just the model as the
			// visible root.
			if (!prime && inputElement instanceof Model) {

				prime = true;
				rootModel = (Model) inputElement;
				return new Object[] { rootModel };
			}

			if (hasChildren(inputElement)) {

				return getChildren(inputElement);
			}
			return new Object[0];
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * The node's dispose only clears its list of primitive type names.
		 */
		public void dispose() {

			if (referencedElementsNode != null)
				referencedElementsNode.dispose();

		}

		public boolean isIncludeReferencedElements() {
			// Defaults to true; when false, getChildren never adds the synthetic node below the
			// root model.
			return includeReferencedElements;
		}

		public void setIncludeReferencedElements(boolean includeReferencedElements) {
			this.includeReferencedElements = includeReferencedElements;
		}
	}

	/**
	 * Content node added to the source tree to represent referenced elements
	 * 
	 */
	class SourceTreeContentReferencedElementNode {

		/**
		 * The model whose elements are not counted as referenced in relationship checks.
		 */
		private Model parentModel;
		/**
		 * Models of the collected referenced elements, kept unique by name or qualified name;
		 * these become the node's children.
		 */
		private ArrayList referencedModelList;
		/**
		 * Collects non-association properties, and the types and related elements they reach in
		 * other models; the content provider matches foreign tree members against it.
		 */
		private ArrayList validChildrenList;
		/**
		 * Qualified names of the UML primitive types, stored as strings and compared through the
		 * String branch of containsElement.
		 */
		private ArrayList primitiveTypeNameList;

		/**
		 * Primitive type names must be loaded before init, because init calls isUMLPrimitive while
		 * walking the model.
		 */
		public SourceTreeContentReferencedElementNode(Model parentModel) {

			this.parentModel = parentModel;
			referencedModelList = new ArrayList();
			validChildrenList = new ArrayList();
			primitiveTypeNameList = new ArrayList();
			initUMLPrimitiveTypes();
			init(parentModel);
		}

		/**
		 * Walks owned members depth-first, recursing into nested namespaces. It also descends into
		 * each newly added foreign type or related element that is a namespace; the
		 * containsElement guard stops an element from being walked twice.
		 */
		private void init(Namespace parent) {

			EList potentialChildren = parent.getOwnedMembers();
			Iterator it = potentialChildren.iterator();
			while (it.hasNext()) {

				NamedElement itObject = (NamedElement) it.next();

				if (itObject instanceof Namespace) {

					init((Namespace) itObject);
				}

				// Association ends are skipped entirely. Any other property is recorded, and its
				// type is added too when it is unmatched, in another model than the property, and
				// not a UML primitive. For example, a property typed by a Person class from
				// another model adds Person and that model, then walks Person's members.
				if (itObject instanceof Property) {
					//checks if Property denotes the end of an association and if the model referenced by this property is not valid (is a primitive type)
					boolean isAssociationEnd = ((Property)itObject).getAssociation() != null; 
					Type itObjectType = ((Property)itObject).getType();
					if (!isAssociationEnd) {
						validChildrenList.add(itObject);
						if (itObjectType != null 
								&& !containsElement(validChildrenList, itObjectType)
								&& itObject.getModel() != itObjectType.getModel()
								&& !isUMLPrimitive(itObjectType)) {
							validChildrenList.add(itObjectType);							
							if (!containsElement(referencedModelList, itObjectType.getModel()))
								referencedModelList.add(itObjectType.getModel());
							if (itObjectType instanceof Namespace)
								this.init((Namespace)itObjectType);
						}
					}
				} else {
					// For non-property members, every element on either side of each relationship
					// is recorded if it is unmatched and lies outside the parent model.
					EList relationshipList = itObject.getRelationships();
					Iterator rit = relationshipList.iterator();
					while (rit.hasNext()) {

						Relationship ritObject = (Relationship) rit.next();
						EList rElements = ritObject.getRelatedElements();
						Iterator relatedIt = rElements.iterator();
						while (relatedIt.hasNext()) {

							NamedElement relatedObject = (NamedElement) relatedIt.next();
							if (!containsElement(validChildrenList, relatedObject) 
									&& relatedObject.getModel() != getParentModel()) {
								validChildrenList.add(relatedObject);
								if (!containsElement(referencedModelList, relatedObject.getModel()))
									referencedModelList.add(relatedObject.getModel());
								if (relatedObject instanceof Namespace)
									this.init((Namespace)relatedObject);
							}
						}
					}
					
				}
			}
		}
		
		//populate primitive type list with UML primitive types
		private void initUMLPrimitiveTypes() {
			// Loads the UML primitive types library into a fresh resource set just to read the
			// names of its types.
			Resource resource = new ResourceSetImpl().getResource(URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"), true);
	        // The first package-typed object in the resource contents is taken as the library
	        // model.
	        Model umlLibrary = (Model)EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
			List primitiveTypes = umlLibrary.getOwnedTypes();
			Iterator it = primitiveTypes.iterator();
			while (it.hasNext()) {
				// Every owned type of the library is cast to PrimitiveType.
				PrimitiveType pType = (PrimitiveType)it.next();
				this.primitiveTypeNameList.add(pType.getQualifiedName());
			}
			// Unloading after the names are copied keeps only strings, so no library objects are
			// held.
			umlLibrary.eResource().unload();
			
		}

		/**
		 * A stored qualified name is compared with both the type's simple name and its qualified
		 * name, ignoring case.
		 */
		private boolean isUMLPrimitive(Type elementType) {
			if (containsElement(getPrimitiveTypeNames(), elementType)) {
				return true;
			}
			return false;
		}

		/**
		 * Accepts lists of NamedElements or of Strings; a String entry stands for both a name and
		 * a qualified name, and entries of any other kind never match.
		 */
		private boolean containsElement(List searchList, NamedElement searchElement) {

			for (Iterator it = searchList.iterator(); it.hasNext();) {

				String searchString = null;
				String qualifiedSearchString = null;
				Object testElement = it.next();
				if (testElement instanceof NamedElement) {
					 
					 searchString = ((NamedElement) testElement).getName();
					 qualifiedSearchString = ((NamedElement) testElement).getQualifiedName(); 
				} else if (testElement instanceof String) {
					searchString = qualifiedSearchString = (String)testElement;
				}
				if (searchString != null && qualifiedSearchString != null &&
					((searchString.equalsIgnoreCase(searchElement.getName()
							))
							|| (qualifiedSearchString.equalsIgnoreCase(searchElement.getQualifiedName()))
							)
							) {

						return true;
					
				}
			}
			return false;
		}

		private Model getParentModel() {

			return parentModel;
		}

		public String getName() {

			return PageMessages.TPMEditorMasterDetailsBlock_ReferencedElementsNode_Label;
		}

		/**
		 * The argument is ignored; the children are always the referenced models.
		 */
		public Object[] getChildren(Object parentElement) {

			return referencedModelList.toArray();
		}

		public List getValidChildrenList() {

			return validChildrenList;
		}
		
		public List getPrimitiveTypeNames() {
			return this.primitiveTypeNameList;
		}

		/**
		 * True once at least one referenced model has been found.
		 */
		public boolean hasChildren() {

			return referencedModelList.isEmpty() ? false : true;
		}

		public void dispose() {
			this.primitiveTypeNameList.clear();
			
		}
	}

	/**
	 * Label provider for the source element tree.
	 */
	public class SourceTreeLabelProvider extends LabelProvider {

		/**
		 * Icons for model elements come from the GMF icon service; the synthetic node has no
		 * image.
		 */
		public Image getImage(Object element) {

			if (element instanceof EObject)
				return IconService.getInstance().getIcon(new EObjectAdapter((EObject) element));

			return null;
		}

		public String getText(Object element) {

			String name = null;
			if (element instanceof NamedElement)
				name = ((NamedElement) element).getName();
			else if (element instanceof SourceTreeContentReferencedElementNode)
				name = ((SourceTreeContentReferencedElementNode) element).getName();

			// Elements without a name are shown with an empty label.
			return name == null ? "" : name;
		}

		public void dispose() {

			super.dispose();
		}

	}

	/**
	 * Checked tree viewer used to select the source elements of a transform.
	 */
	public class SourceElementCheckedTreeViewer extends ContainerCheckedTreeViewer {

		public SourceElementCheckedTreeViewer(Composite parent) {

			super(parent);
		}

		/**
		 * Each string is split on "::". The first segment is replaced by targetModel and each
		 * later segment is looked up as a member of the previous result: "M::pkg::Cls" resolves to
		 * targetModel.getMember("pkg").getMember("Cls"). Strings with a single segment are
		 * skipped.
		 */
		public Object[] parseInputStrings(String[] elements, Model targetModel) {

			ArrayList namedElementList = new ArrayList();
			for (int elementIndex = 0; elementIndex < elements.length; ++elementIndex) {

				String[] splitElementName = elements[elementIndex].split("::");
				if (splitElementName.length > 1) {

					NamedElement targetElement = targetModel;
					for (int j = 1; j < splitElementName.length; ++j) {

						targetElement = findModelElement(targetElement, splitElementName[j]);
					}
					namedElementList.add(targetElement);
				}
			}
			return namedElementList.toArray();
		}

		/**
		 * A non-namespace is returned unchanged, so any remaining segments are ignored; a null
		 * from getMember stays null for every later segment.
		 */
		private NamedElement findModelElement(NamedElement targetElement, String unqualifiedName) {

			if (targetElement instanceof Namespace) {

				return ((Namespace) targetElement).getMember(unqualifiedName);
			}
			return targetElement;
		}

		/**
		 * Overrides the container viewer's propagation: the clicked item loses its grayed state,
		 * its state is pushed down to descendants, and then each ancestor is recomputed.
		 */
		protected void doCheckStateChanged(Object element) {

			Widget item = doFindItem(element);
			if (item instanceof TreeItem) {

				TreeItem treeItem = (TreeItem) item;
				treeItem.setGrayed(false);
				updateChildrenItems(treeItem);
				updateParentItems(treeItem.getParentItem());
			}
		}

		/**
		 * Only items that already have data are updated, and only when their checked or grayed
		 * state differs; the method recurses into each item it changes.
		 */
		private void updateChildrenItems(TreeItem parent) {

			Item[] children = getChildren(parent);
			boolean state = parent.getChecked();
			for (int i = 0; i < children.length; i++) {

				TreeItem curr = (TreeItem) children[i];
				if (curr.getData() != null && (curr.getChecked() != state || curr.getGrayed())) {

					curr.setChecked(state);
					curr.setGrayed(false);
					updateChildrenItems(curr);
				}
			}
		}

		/**
		 * A parent is checked only when all its children are checked, and unchecked otherwise; its
		 * grayed state is not touched here. The recursion continues up to the top-level item.
		 */
		private void updateParentItems(TreeItem item) {

			if (item != null) {

				Item[] children = getChildren(item);
				boolean containsChecked = false;
				boolean containsUnchecked = false;
				for (int i = 0; i < children.length; i++) {

					TreeItem curr = (TreeItem) children[i];
					containsChecked |= curr.getChecked();
					containsUnchecked |= !curr.getChecked();
				}
				item.setChecked(containsChecked && !containsUnchecked);
				updateParentItems(item.getParentItem());
			}
		}
	}

	/**
	 * Dialog, filter and content provider used to choose the target container
	 * project of a transform.
	 */
	public class SelectTransformContainerDialog extends ElementTreeSelectionDialog {

		/**
		 * Restricts the element tree selection dialog to a single result.
		 */
		public SelectTransformContainerDialog(Shell parent, ILabelProvider labelProvider,
				ITreeContentProvider contentProvider) {

			super(parent, labelProvider, contentProvider);
			this.setAllowMultiple(false);
		}
	}

	public class TypedViewerFilter extends ViewerFilter {

		private Class[] fAcceptedTypes;
		private Object[] fRejectedElements;

		public TypedViewerFilter(Class[] acceptedTypes) {
			this(acceptedTypes, null);
		}

		public TypedViewerFilter(Class[] acceptedTypes, Object[] rejectedElements) {

			Assert.isNotNull(acceptedTypes);
			fAcceptedTypes = acceptedTypes;
			fRejectedElements = rejectedElements;
		}

		/**
		 * Rejected elements are tested first with equals; then an element passes only if it is an
		 * instance of one of the accepted classes, so an empty accepted array rejects everything.
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {

			if (fRejectedElements != null) {
				for (int i = 0; i < fRejectedElements.length; i++) {
					if (element.equals(fRejectedElements[i])) {
						return false;
					}
				}
			}
			for (int i = 0; i < fAcceptedTypes.length; i++) {
				if (fAcceptedTypes[i].isInstance(element)) {
					return true;
				}
			}

			return false;
		}

	}

	public class TransformTargetContainerProvider extends WorkbenchContentProvider {

		/**
		 * For the workspace root, returns every project it reports; all other elements use the
		 * default workbench children.
		 */
		public Object[] getChildren(Object arg) {

			if (arg instanceof IWorkspaceRoot) {

				ArrayList projects = new ArrayList();
				IProject[] allProjects = ((IWorkspaceRoot) arg).getProjects();
				for (int i = 0; i < allProjects.length; i++) {

					projects.add(allProjects[i]);
				}
				return projects.toArray();
			}
			return super.getChildren(arg);
		}
	}

	/**
	 * The tabs must exist before validatePage runs, because it reads the default tab's data. init
	 * clears dirty so that building the controls does not count as a user change.
	 */
	public void createControl(Composite parent) {

		// set parent composite & initialize layout

		Composite container = new Composite(parent, SWT.NULL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, IEGLUMLUIHelpConstants.EGL_TPM_CONFIG_SOURCETARGET_PAGE);

		GridLayout layout = new GridLayout(1, true);
		GridData layoutData = new GridData(GridData.FILL_BOTH);

		container.setLayout(layout);
		container.setLayoutData(layoutData);

		createFolderControls(container);

		init();

		setControl(container);

		validatePage();
	}

	public void setVisible(boolean visible) {

		if (visible) {

			// A copy is handed to the configuration, so transforms that createDynamicTabItems
			// drops are removed from the copy and not from the editor model's list.
			ArrayList transformList = new ArrayList();
			transformList.addAll(transformModel.getAppliedTransforms());
			configuration.setAppliedTransforms(transformList);
			// Rebuilds the contributed tabs each time the page is shown, disposing any built
			// earlier.
			createDynamicTabItems();
		}

		super.setVisible(visible);
		// Validation also runs when the page is hidden.
		validatePage();
	}

	private void createFolderControls(Composite parent) {

		transformFolder = new TabFolder(parent, SWT.TOP);

		GridData folderData = new GridData(GridData.FILL_BOTH);
		transformFolder.setLayoutData(folderData);

		transformFolder.setLayout(new GridLayout(1, true));
		transformFolder.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			// Only contributed tabs have "contribution" data, so selecting the default tab
			// notifies no contribution.
			public void widgetSelected(SelectionEvent e) {

				TabItem[] selection = transformFolder.getSelection();
				for (int i = 0; i < selection.length; i++) {

					Object selectionData = selection[i].getData("contribution");
					if (selectionData instanceof ITransformDialogContribution) {

						((ITransformDialogContribution) selectionData).showContribution();
					}
				}
			}

		});
		createTabItems(transformFolder);
		// The contributed tabs are built here once and again on each setVisible(true).
		createDynamicTabItems();
		//refine default selection
		transformFolder.setSelection(0);
	}

	private void createTabItems(TabFolder parent) {

		// The default tab has no "transform" data, which makes the browse handler and source setup
		// use the configuration's default entries.
		defaultTransformItem = new TabItem(parent, SWT.NONE);
		defaultTransformItem.setText(WizardMessages.TransformSourceTargetWizardPage_DefaultTabItem);
		defaultTransformItem.setControl(createTabItemControls(parent, defaultTransformItem));
	}

	/**
	 * For each applied transform, the UI provider class named in its extension is loaded from that
	 * extension's bundle, built with its no-argument constructor, and asked for a dialog
	 * contribution. Contributions are kept by transform ID, so two applied transforms with the
	 * same ID share one contribution.
	 */
	private void createDynamicTabItems() {

		if (transformFolder != null) {

			ArrayList transformList = configuration.getAppliedTransforms();
			HashMap transformCompositeMap = new HashMap();
			// Identify which, if any, transform dialog contributions are going to be added
			// by processing the list of applied transforms and testing for contributions.
			// The size of the list of transform dialog contributions may be smaller 
			// than the list of applied transforms on the editor pane.
			if (transformList != null) {

				// The list is walked backwards so that remove(i) does not shift entries not yet
				// visited.
				for (int i = transformList.size() - 1; i >= 0; --i) {

                    String transformID = ((AppliedTransform) transformList.get(i)).getTransformID();
					IExtension transformExtension = TransformExtensionUtility
							.getTransformationExtensionFromIDAttribute(transformID);
					String UIProviderClass = TransformExtensionUtility
							.getTransformationUIProviderClassAttribute(transformExtension.getUniqueIdentifier(), transformID);
					Bundle extensionBundle = Platform.getBundle(transformExtension.getNamespaceIdentifier()); 
					try {
						Class transformUIProviderClassClass = extensionBundle.loadClass(UIProviderClass);
						if (transformUIProviderClassClass != null) {

							Object transformUIProviderClass = transformUIProviderClassClass.newInstance();
							ITransformDialogContribution transformContribution = ((ITPMEditorUIProvider) transformUIProviderClass)
									.getTransformationDialogContribution();
							if (transformContribution != null) {

								transformCompositeMap.put(transformID, transformContribution);
							} else
							{
								// A transform whose provider offers no dialog contribution is
								// dropped from the configuration's list and gets no tab.
								transformList.remove(i);
							}
						}
					} catch (ClassNotFoundException e) {

						// Loading failures are only logged, and the transform stays in the list.
						Debug.log("A ClassNotFoundException occurred while attempting to provide run transformation configuration UI:  ",
								e);
					} catch (InstantiationException e) {

						Debug.log("An InstantiationException occurred while attempting to provide run transformation configuration UI:  ",
								e);
					} catch (IllegalAccessException e) {
						Debug.log("An IllegalAccessException occurred while attempting to provide run transformation configuration UI:  ",
								e);
					}
				}
			}

			if ((transformList != null) && (transformCompositeMap != null)) {

				// Add a tab item for each transform dialog contribution.
				// Remove any existing dynamic tab items.
				if (transformItems != null && transformItems.length > 0) {

					for (int i = 0; i < transformItems.length; ++i) {
						transformItems[i].dispose();
					}
				}

				// One tab per remaining transform, in list order. Each contribution builds its
				// controls with this page as an argument, and its model is registered in the
				// configuration under the transform ID.
				transformItems = new TabItem[transformList.size()];
				for (int i = 0; i < transformList.size(); ++i) {

					transformItems[i] = new TabItem(transformFolder, SWT.NONE);
					transformItems[i].setText(((AppliedTransform) transformList.get(i)).getTransformName());
					transformItems[i].setData("transform", transformList.get(i));
					String transformID = ((AppliedTransform) transformList.get(i)).getTransformID();
					ITransformDialogContribution tdc = (ITransformDialogContribution) transformCompositeMap.get(transformID);
					tdc.createContents(transformFolder, transformItems[i], this);
					configuration.setTransformContribution(transformID, tdc.getModel());
					transformItems[i].setData("contribution", tdc);
				    transformItems[i].setControl(tdc.getControl());
				}
			}
		}
	}

	/**
	 * Builds the composite used as the default tab's control: target controls above the source
	 * element tree.
	 */
	private Control createTabItemControls(Composite parent, final TabItem targetItem) {

		// Create composite that will contain controls for managing a
		// transform's targets and source elements.
		Composite tabItemComposite = new Composite(parent, SWT.NONE);
		tabItemComposite.setLayout(new GridLayout(1, true));
		tabItemComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the target container controls: Label, Text, Button
		createTargetControls(tabItemComposite, targetItem);

		// Create the source element controls: Label, Tree
		createSourceControls(tabItemComposite, targetItem);

		return tabItemComposite;
	}

	/**
	 * Lays out label, text and browse button in three columns. The text is read-only and filled
	 * only through the browse dialog; it is stored under "targetContainer" so validateTabItem can
	 * test it for emptiness.
	 */
	private void createTargetControls(Composite parent, final TabItem targetItem) {

		// Create composite to hold the target container controls.
		targetComposite = new Composite(parent, SWT.NONE);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);

		// set parent composite & initialize layout
		GridLayout targetLayout = new org.eclipse.swt.layout.GridLayout();
		targetLayout.numColumns = 3;
		targetLayout.marginWidth = 0;
		targetLayout.marginHeight = 0;

		targetComposite.setLayout(targetLayout);
		targetComposite.setLayoutData(layoutData);

		// Create label
		targetLabel = new Label(targetComposite, SWT.NONE);
		targetLabel.setText(WizardMessages.TransformSourceTargetWizardPage_TargetContainer_Label);

		// Create text for target container input
		final Text targetText = new Text(targetComposite, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		targetText.setLayoutData(gd);
		targetText.setEditable(false);
		targetText.addModifyListener(this);
		targetItem.setData("targetContainer", targetText);

		// button for target container input
		Button targetButton = new Button(targetComposite, SWT.PUSH);
		targetButton.setText(WizardMessages.EGLMDDWizardPage_Button_Browse);
		targetButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			// A new dialog is built on each click, showing workspace projects and accepting only
			// IProject selections.
			public void widgetSelected(SelectionEvent e) {

				Class[] acceptedClasses = new Class[] { IProject.class };
				SelectTransformContainerDialog containerDialog = null;
				if (containerDialog == null) {

					containerDialog = new SelectTransformContainerDialog(getShell(), dialogEGLLabelProvider, dialogEGLContentProvider);
				}
				containerDialog.setTitle(WizardMessages.TransformSourceTargetWizardPage_SelectTransformContainerDialog_Title);
				containerDialog.setMessage(WizardMessages.TransformSourceTargetWizardPage_SelectTransformContainerDialog_Description);
				containerDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				containerDialog.setAllowMultiple(false);
				containerDialog.addFilter(new TypedViewerFilter(acceptedClasses, null));
				int result = containerDialog.open();
				if (result == Window.OK) {

					IResource dialogResource = null;
					Object dialogResult = containerDialog.getFirstResult();
					if (dialogResult instanceof IResource) {

						dialogResource = (IResource) dialogResult;
					}
					AppliedTransform tabItemTransform = (AppliedTransform)targetItem.getData("transform");
					Text tabItemText = (Text) targetItem.getData("targetContainer");
					// With no "transform" data the choice becomes the default target container;
					// otherwise it is stored for that transform.
					if (tabItemTransform == null) {
						configuration.setDefaultTargetContainer(dialogResource);
					} else {
						configuration.setTargetContainer(tabItemTransform, dialogResource);
					}
					
					// The text changes only when a resource was chosen, but dirty is set and
					// validation runs even when the dialog was cancelled.
					if(dialogResource != null) {
						
						tabItemText.setText(dialogResource.getFullPath().toOSString());
					}

				}
				dirty = true;
				this.customDialogChanged();
			}
			
			private void customDialogChanged() {
					validatePage();
			}
		});
		
		// The text starts from the container already held in the configuration, or empty if none,
		// so a reopened page shows the earlier choice.
		AppliedTransform tabItemTransform = (AppliedTransform)targetItem.getData("transform");
		if (tabItemTransform == null) {
			if (configuration.getDefaultTargetContainer() != null) {
				targetText.setText(configuration.getDefaultTargetContainer().getFullPath().toOSString());
			} else
			{
				targetText.setText("");
			}
			
		} else {
			if (configuration.getTargetContainer(tabItemTransform) != null) {
				targetText.setText(configuration.getTargetContainer(tabItemTransform).getFullPath().toOSString());
			} else
			{
				targetText.setText("");
			}
		}

	}

	/**
	 * Builds the label and the checked source tree for a tab. The tree's input is targetModel, so
	 * the content provider's first getElements call returns that model as the single root.
	 */
	private void createSourceControls(Composite parent, final TabItem targetItem) {

		// Label
		sourceLabel = new Label(parent, SWT.NONE);
		sourceLabel.setText(WizardMessages.TransformSourceTargetWizardPage_SourceElements_Label);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		sourceLabel.setLayoutData(labelData);

		// parent layout
		sourceComposite = new Composite(parent, SWT.NONE);
		GridData layoutData = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);

		// set parent composite & initialize layout
		GridLayout sourceLayout = new org.eclipse.swt.layout.GridLayout();
		sourceLayout.numColumns = 1;
		sourceLayout.marginWidth = 0;
		sourceLayout.marginHeight = 0;

		sourceComposite.setLayout(sourceLayout);
		sourceComposite.setLayoutData(layoutData);

		// source tree
		SourceElementCheckedTreeViewer sourceTree = new SourceElementCheckedTreeViewer(sourceComposite);
		GridData data = new GridData(GridData.FILL_BOTH);

		// initialize tree layout
		GridLayout treeLayout = new org.eclipse.swt.layout.GridLayout();
		treeLayout.numColumns = 1;
		treeLayout.marginWidth = 0;
		treeLayout.marginHeight = 0;

		sourceTree.getTree().setLayout(treeLayout);
		sourceTree.getTree().setLayoutData(data);

		sourceTree.setLabelProvider(new SourceTreeLabelProvider());
		sourceTree.setContentProvider(new SourceTreeContentProvider());
		sourceTree.setInput(targetModel);
		// Stored under "sourceElements" so that validateTabItem and the check listener can find
		// this tab's tree.
		targetItem.setData("sourceElements", sourceTree);
		AppliedTransform tabItemTransform = (AppliedTransform)targetItem.getData("transform");
		SourceElementCheckedTreeViewer tabItemSourceTree = (SourceElementCheckedTreeViewer)targetItem.getData("sourceElements");
		
		// On the default tab with no saved defaults, everything is checked and that selection
		// becomes the defaults; otherwise the saved elements are resolved against targetModel and
		// checked. A transform tab restores its own saved elements or starts with none checked.
		if (tabItemTransform == null) {
			if (configuration.getDefaultSourceElements() == null || configuration.getDefaultSourceElements().isEmpty()) {
				sourceTree.setAllChecked(true);
				configuration.setDefaultSourceElements(tabItemSourceTree.getCheckedElements());
			} else {
				sourceTree.setCheckedElements(configuration.getDefaultSourceElementsAsElements(targetModel).toArray());			
			}
			
		} else {
			if (configuration.getSourceElements(tabItemTransform) == null || configuration.getSourceElements(tabItemTransform).isEmpty()) {
				sourceTree.setCheckedElements(new Object[0]); // clear checked elements
			} else {
				sourceTree.setCheckedElements(configuration.getSourceElementsAsElements(tabItemTransform, targetModel).toArray());
			}	
		}
		
	
		// set first level hierarchy as expanded
		sourceTree.expandToLevel(2);

		sourceTree.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				
				SourceElementCheckedTreeViewer tabItemSourceTree = (SourceElementCheckedTreeViewer) targetItem.getData("sourceElements");
				// On each change to this tree, its checked elements are written to the
				// configuration as the default source elements and the page is marked dirty;
				// validation runs afterwards.
				if (event.getSource() == tabItemSourceTree) {

					Object[] checkedElements = tabItemSourceTree.getCheckedElements();
					configuration.setDefaultSourceElements(checkedElements);
					dirty = true;
				}
				this.customDialogChanged();
			}

			private void customDialogChanged() {
				validatePage();
			}

		});
		
		
	}

	/**
	 * dialogChanged does nothing, so init in effect only clears dirty.
	 */
	private void init() {

		dialogChanged();
		dirty = false;
	}

	/**
	 * Any selection event delivered to the page counts as a user change.
	 */
	public void widgetSelected(SelectionEvent e) {

		this.dirty = true;
		validatePage();
	}

	public void modifyText(ModifyEvent e) {

		return;
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	private void dialogChanged() {

		return;
	}

	/**
	 * Stops at the first failing tab, which that tab's check has already selected and reported.
	 * The error is cleared and the page marked complete only when the default tab and every
	 * contributed tab pass. For example, an empty target text shows the no-target message and
	 * leaves the page incomplete.
	 */
	private void validatePage() {
		
		if (!validateTabItem(defaultTransformItem)) {
			return;
		}
		for (int i = 0; transformItems != null && i < transformItems.length; ++i) {

			if (!validateContributedTabItem(transformItems[i])) {
				return;
			}
		}
		this.updateStatus(null);	
	}
	
	/**
	 * The target container is checked before the source elements, so only one message shows at a
	 * time.
	 */
	private boolean validateTabItem(TabItem targetTabItem) {
		Text targetTabItemText = (Text) targetTabItem.getData("targetContainer");
		SourceElementCheckedTreeViewer targetTabItemSource = (SourceElementCheckedTreeViewer) targetTabItem.getData("sourceElements");
		String targetText = targetTabItemText.getText();
		if (targetText.length() == 0) {
			this.updateStatus(WizardMessages.TransformSourceTargetWizardPage_Validation_NoTargetContainer);
			targetTabItem.getParent().setSelection(new TabItem[] {targetTabItem});
			return false;
		}
		else if (targetTabItemSource.getCheckedElements().length == 0) {
			this.updateStatus(WizardMessages.TransformSourceTargetWizardPage_Validation_NoSourceElement);
			targetTabItem.getParent().setSelection(new TabItem[] {targetTabItem});
			return false;
		} 
		return true;
	}
	
	/**
	 * Every non-OK status sets the error message and selects this tab, but only an ERROR fails the
	 * tab and ends the loop. For statuses [WARNING, ERROR], the warning text is shown, then
	 * replaced by the error text, and false is returned. A warning alone returns true, and
	 * validatePage then clears it if the other tabs pass.
	 */
	private boolean validateContributedTabItem(TabItem targetTabItem) {
		boolean failedStatus = false;
		ITransformDialogContribution contribution = (ITransformDialogContribution)targetTabItem.getData("contribution");
		IStatus[] customStatus = contribution.validate();
		for(int i = 0; customStatus != null && i < customStatus.length && !failedStatus; ++i) {
			if (customStatus[i].getSeverity() != IStatus.OK) {
				this.updateStatus(customStatus[i].getMessage());
				targetTabItem.getParent().setSelection(new TabItem[] {targetTabItem});
			}
			if (customStatus[i].getSeverity() == IStatus.ERROR) {
				failedStatus = true;
			}
		}
		if (failedStatus) 
		{
			return false;
		} else 
		{
			return true;
		}
	}

	/**
	 * Loads each provider again, in reverse list order, and collects its dialog operation after
	 * giving it the contribution configuration stored under its transform ID. Operations run in
	 * that collected order, and only those with a configuration are run. The first
	 * InvocationTargetException or InterruptedException is logged and returns false, so the
	 * remaining operations are not run. Without a tab folder, nothing runs and the result is true.
	 */
	public boolean performDynamicFinish() {
		if (transformFolder != null) {

			ArrayList transformList = configuration.getAppliedTransforms();
			ArrayList transformOperationList = new ArrayList();
			
			if (transformList != null) {

				for (int i = transformList.size() - 1; i >= 0; --i) {

					String transformID = ((AppliedTransform) transformList.get(i)).getTransformID();
					IExtension transformExtension = TransformExtensionUtility
							.getTransformationExtensionFromIDAttribute(transformID);
					String UIProviderClass = TransformExtensionUtility
							.getTransformationUIProviderClassAttribute(transformExtension.getUniqueIdentifier(), transformID);
					Bundle extensionBundle = Platform.getBundle(transformExtension.getNamespaceIdentifier()); 
					try {
						Class transformUIProviderClassClass = extensionBundle.loadClass(UIProviderClass);
						if (transformUIProviderClassClass != null) {

							Object transformUIProviderClass = transformUIProviderClassClass.newInstance();
							ITransformDialogOperation transformContributionOperation = ((ITPMEditorUIProvider) transformUIProviderClass)
									.getTransformationDialogOperationContribution();
							if (transformContributionOperation != null) {

								ITransformDialogContributionConfiguration config = getConfiguration()
										.getTransformContributionConfiguration(transformID);
								transformContributionOperation.setConfiguration(config);
								transformOperationList.add(transformContributionOperation);
							} else
							{
								// If the transform dialog contribution operation is invalid, remove the transform.
								transformList.remove(i);
							}
						}
					} catch (ClassNotFoundException e) {

						Debug.log("A ClassNotFoundException occurred while attempting to provide run transformation configuration operation:  ",
								e);
					} catch (InstantiationException e) {

						Debug.log("An InstantiationException occurred while attempting to provide run transformation configuration operation:  ",
								e);
					} catch (IllegalAccessException e) {
						Debug.log("An IllegalAccessException occurred while attempting to provide run transformation configuration operation:  ",
								e);
					}
				}
			}
			try {		
				for (int i = 0; i < transformOperationList.size(); ++i) {
					ITransformDialogOperation op = (ITransformDialogOperation)transformOperationList.get(i);
					// Only invoke the dialog operation if the operation has a valid configuration.
					if (op.getConfiguration() != null)
						op.run(new NullProgressMonitor());
				}
				return true;
			} catch (InvocationTargetException e) {
				Debug.log("An InvocationTargetException occurred while attempting to provide run transformation configuration operation:  ",
						e);
				return false;
			} catch (InterruptedException e) {
				Debug.log("An InterruptedException occurred while attempting to provide run transformation configuration operation:  ",
						e);
				return false;
			}		
		}
		return true;
	}
	
	/**
	 * A null message clears the error and marks the page complete; any other message shows it and
	 * marks the page incomplete.
	 */
	public void updateStatus(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
	}
	
	public boolean isDirty() {
		return dirty;
	}

	public TPMConfigurationWizardConfiguration getConfiguration() {
		return configuration;
	}
}
