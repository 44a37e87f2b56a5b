/*
 * Loads a node definition file from the workspace into an in-memory tree of editor specs, shows
 * that tree on two editor pages, and writes it back through save actions. init reads the file
 * through readFile, which builds a fresh node model for an empty file. It then calls
 * loadEditorNodeSpec, which walks the composite's chain of property descriptors into groups,
 * attributes and complex sub-groups, and collects terminal IDs from the composition's source and
 * sink nodes. createPages builds both pages around that shared tree (fData), which the pages reach
 * through getEditorSpec. Edits reported through editorContentsChanged mark the editor dirty and
 * refresh the custom compiler or editor warning on both pages, and a save that ends without error
 * clears the dirty flag.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.PropertySet;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.flow.NamespaceURI;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.resource.PDHelpFileUtil;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * A multi-page editor that allows the user to:
 * - specify the number of input and output terminals
 * - specify whether the terminals are static or dynamic
 * - specify which properties appear in the properties panel, and the order in which they appear on the property panel
 * - specify many details about the properties for example, whether default values exist, whether there are enumerations to select from for the values, and others
 *
 */
public class PluginNodeEditor extends MultiPageEditorPart {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Plugin-relative icon paths: the complex icon marks sub-groups built from references, the
	 * plain one marks attributes.
	 */
	public static final String IMAGE_COMPLEX_PROPERTY = "full/obj16/complex_property.gif";//$NON-NLS-1$
	public static final String IMAGE_PROPERTY = "full/obj16/property.gif";//$NON-NLS-1$

	/**
	 * Spec tree built in init by loadEditorNodeSpec. It stays null when the input is not a file
	 * input, the file does not exist, or readFile returns null, and then createPages adds no
	 * pages.
	 */
	private EditorNodeSpec fData;

	/**
	 * Both pages are created in createPages, and checkCustomCompilerOrEditor writes a warning to
	 * each, so that method must not run before they exist.
	 */
	private PluginNodeEditorPageOne fPageOne;
	private PluginNodeEditorPageTwo fPageTwo;
	/**
	 * Set by editorContentsChanged and cleared only after a save or save-as returns normally;
	 * isDirty reports it.
	 */
	private boolean fDirty;

	/**
	 * Created lazily by getPDHelpCache; doSave writes it out only if something has asked for it
	 * since the editor opened.
	 */
	private PDHelpFileUtil pdHelpCache = null;

	/**
	 * Routes a feature to the attribute or reference overload; a feature of any other kind,
	 * including null, adds nothing to the parent.
	 */
	private void createEditorProperty(EStructuralFeature feature, EditorGroupSpec parent, PropertyDescriptor descriptor) {
		if (feature instanceof EAttribute)
			createEditorProperty((EAttribute) feature, parent, descriptor);
		else if (feature instanceof EReference)
			createEditorProperty((EReference) feature, parent, descriptor);
	}

	/**
	 * Create an editor property based on EReferences
	 */
	private void createEditorProperty(EReference feature, EditorGroupSpec parent, PropertyDescriptor descriptor) {
		// The reference becomes a complex sub-group of the parent labelled with the reference
		// name; a lower bound of exactly 1 makes it mandatory, so a bound of 0 leaves it optional.
		EditorGroupSpec editorGroupSpec = (EditorGroupSpec) parent.createComplexSubElement();
		editorGroupSpec.setLabel(feature.getName());
		editorGroupSpec.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor(IMAGE_COMPLEX_PROPERTY));
		editorGroupSpec.setMandatory(feature.getLowerBound() == 1);

		// Hidden, read-only and configurable flags come from the descriptor only when one is
		// given; a null descriptor leaves the group's own settings.
		if (descriptor != null) {
			editorGroupSpec.setHidden(descriptor.isHidden());
			editorGroupSpec.setReadOnly(descriptor.isReadOnly());
			editorGroupSpec.setConfigurable(descriptor.isConfigurable());

			// Editor and compiler class names are copied only when they are explicitly set on the
			// descriptor, so an unset model feature leaves the spec unchanged.
			if (descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor()))
				editorGroupSpec.setEditorClass(descriptor.getPropertyEditor());
			if (descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler()))
				editorGroupSpec.setCompilerClass(descriptor.getCompiler());
		}

		// child attributes within the PropertySet
		PropertySet es = (PropertySet) feature.getEType();
		// The referenced type is cast to a PropertySet whose organizer heads a singly linked chain
		// of descriptors: each descriptor's getPropertyDescriptor gives the next one, and null
		// ends the walk.
		PropertyOrganizer pg = es.getPropertyOrganizer();
		PropertyDescriptor desc = pg.getPropertyDescriptor();
		while (desc != null) {
			// only descriptors of attributes are added
			if (desc.getDescribedAttribute() != null) {
				// Nested attributes go through the attribute overload with their own descriptor,
				// so their flags come from that descriptor and not from the enclosing reference's.
				createEditorProperty(desc.getDescribedAttribute(), editorGroupSpec, desc);
			}
			desc = desc.getPropertyDescriptor();
		}
	}

	/**
	 * Create an editor object based on EAttributes
	 */
	private void createEditorProperty(EAttribute feature, EditorGroupSpec parent, PropertyDescriptor descriptor) {
		// Label and system name both start as the feature name. The default value read here is
		// stored only for the types recognised below; any other type leaves the spec without a
		// value or type code.
		AttributeSpec attributeSpec = (AttributeSpec) parent.createSubElement();
		Object value = feature.getDefaultValue();
		attributeSpec.setLabel(feature.getName());
		attributeSpec.setSystemName(feature.getName());
		attributeSpec.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor(IMAGE_PROPERTY));

		EClassifier classifier = feature.getEType();
		// Enumerations are detected by the classifier's metaclass, because each enum is its own
		// EEnum object, unlike the primitive types below, which are compared by identity with the
		// shared Ecore types.
		if (classifier.eClass() == MOF.ecorePackage.getEEnum()) {
			attributeSpec.setAttribType(2);

			// Literal names are collected in model order as the choices offered for the attribute.
			Iterator enumerations = ((EEnum) feature.getEType()).getELiterals().iterator();
			Vector values = new Vector();
			while (enumerations.hasNext()) {
				EEnumLiteral literal = (EEnumLiteral) enumerations.next();
				values.add(literal.getName());
			}
			attributeSpec.enumValues = values;
			if (value != null) {
				EEnumLiteral selection = (EEnumLiteral) value;
				// The enum default is stored as the literal's integer value, not its name.
				attributeSpec.setAttribValue(new Integer(selection.getValue()));
			}
		}
		// primitive type
		else if (classifier == MOF.ecorePackage.getEString()) {
			attributeSpec.setAttribType(1);
			attributeSpec.setBuiltInType(6);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.ecorePackage.getEBoolean()) {
			attributeSpec.setAttribType(1);
			attributeSpec.setBuiltInType(0);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.ecorePackage.getEInt()) {
			attributeSpec.setAttribType(1);
			attributeSpec.setBuiltInType(4);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.ecorePackage.getEFloat()) {
			attributeSpec.setAttribType(1);
			attributeSpec.setBuiltInType(3);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.ecorePackage.getELong()) {
			attributeSpec.setAttribType(1);
			attributeSpec.setBuiltInType(5);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.ecorePackage.getEDouble()) {
			attributeSpec.setAttribType(1);
			attributeSpec.setBuiltInType(2);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.eflowPackage.getEsqlDate()) {
			attributeSpec.setBuiltInType(1);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.eflowPackage.getEsqlTime()) {
			attributeSpec.setBuiltInType(7);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		else if (classifier == MOF.eflowPackage.getEsqlTimestamp()) {
			attributeSpec.setBuiltInType(8);
			if (value != null) {
				attributeSpec.setAttribValue(value);
			}
		}

		// Mandatory follows the same rule as for references: only a lower bound of exactly 1
		// counts.
		attributeSpec.setMandatory(feature.getLowerBound() == 1);

		// Descriptor flags and class names are applied after the type, in the same way as for a
		// reference group.
		if (descriptor != null) {
			attributeSpec.setHidden(descriptor.isHidden());
			attributeSpec.setReadOnly(descriptor.isReadOnly());
			attributeSpec.setConfigurable(descriptor.isConfigurable());

			if (descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor()))
				attributeSpec.setEditorClass(descriptor.getPropertyEditor());
			if (descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler()))
				attributeSpec.setCompilerClass(descriptor.getCompiler());
		}
	}

	/**
	 * Builds an in-memory model for a new node. It consists of a package holding one composite
	 * that extends the FCM block type, with an empty composition and an empty property organizer.
	 * The resource is added to the given set but not saved.
	 */
	Resource createEmptyResource(String filePath, String nsURI, org.eclipse.emf.ecore.resource.ResourceSet resourceSet) {
		Resource resource = Resource.Factory.Registry.INSTANCE.getFactory(URI.createURI(filePath)).createResource(URI.createURI(filePath));
		resourceSet.getResources().add(resource);
		// The prefix is the text between the last slash and the last dot, e.g. /P/F/Node1.ext
		// gives Node1; the path must have a dot after its last slash or substring throws.
		String prefix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
		Composition composition;
		composition = MOF.eflowFactory.createComposition();
		EPackage epackage = MOF.ecoreFactory.createEPackage();
		epackage.setNsPrefix(prefix);
		epackage.setNsURI(nsURI);
		resource.getContents().add(epackage);
		FCMComposite composite = MOF.eflowFactory.createFCMComposite();
		composite.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
		composite.setComposition(composition);
		epackage.getEClassifiers().add(composite);
		PropertyOrganizer fPropertyOrganizer = MOF.eflowFactory.createPropertyOrganizer();
		// With an organizer present but no descriptors, loadEditorNodeSpec gives the new node its
		// single default basic group.
		composite.setPropertyOrganizer(fPropertyOrganizer);
		return resource;
	}

	/**
	 * Creates the two editor pages for the loaded node data.
	 */
	public void createPages() {

		// Without a loaded spec no pages are added, which also keeps checkCustomCompilerOrEditor
		// from reading a null spec.
		if (fData == null)
			return;

		fPageOne = new PluginNodeEditorPageOne(getContainer(), SWT.NONE, this,
				NodeToolingStrings.PluginNodeEditor_pageOne_title,
				NodeToolingStrings.PluginNodeEditor_pageOne_header,
				NodeToolingStrings.PluginNodeEditor_pageOne_message);
		// Pages are added in this order, so it is also their tab order.
		int index = addPage(fPageOne);
		setPageText(index, NodeToolingStrings.PluginNodeEditor_pageOne_title);
		fPageTwo = new PluginNodeEditorPageTwo(getContainer(), SWT.NONE, this,
				NodeToolingStrings.PluginNodeEditor_pageTwo_title, null, null);
		index = addPage(fPageTwo);
		setPageText(index, NodeToolingStrings.PluginNodeEditor_pageTwo_title);

		// Runs only after both pages exist, because it sets a warning on each.
		checkCustomCompilerOrEditor();
	}

	/**
	 * @see IEditorPart
	 */
	public void doSave(IProgressMonitor monitor) {
		// only file editor inputs can be saved
		if (!(getEditorInput() instanceof FileEditorInput)) {
			// Other kinds of input return without saving, leaving the dirty flag as it was.
			return;
		}

		IFile file = ((FileEditorInput) getEditorInput()).getFile();
		// When the file no longer exists the save falls through to save-as, which isSaveAsAllowed
		// always permits.
		if ((getEditorInput() != null) && (file != null) && ((FileEditorInput) getEditorInput()).getFile().exists()) {
			SaveAction act = new SaveAction(this);
			IStatus status = null;
			try {
				// The dirty flag is cleared only after the action returns normally; a cancel or a
				// failure leaves it set.
				act.run(monitor);
				fDirty = false;
				handlePropertyChange(IEditorPart.PROP_DIRTY);
			}

			catch (InterruptedException e) {
				/* User has cancelled Saving */
			}
			catch (InvocationTargetException e) {
				// When the wrapped exception is a CoreException its status message replaces the
				// plain message. The error is then posted under numeric code 823 with the file
				// path, the exception class name and that message.
				Throwable targetException = e.getTargetException();
				String originalMessage = targetException.getMessage();
				String exception = targetException.getClass().getName();
				if (targetException instanceof CoreException)
					status = ((CoreException) targetException).getStatus();
				else
					status = null;
				if (status != null)
					originalMessage = status.getMessage();
				Object[] fileName = new Object[] { file.getFullPath() };
				Object[] arguments = new Object[] { exception, originalMessage };
				// title: error saving {0} file
				String title = NLS.bind(NodeToolingStrings.PluginNodeEditor_errorTitle_save,
						new Object[] { file.getFullPath() });
				UtilityPlugin.getInstance().postError(823, title, fileName, arguments, targetException, status);
			}
			// save any pending changes to the help cache
			if (pdHelpCache != null)
				pdHelpCache.saveToFile();

		}

		else if (isSaveAsAllowed()) {
			// prompt for a new name for this editor
			doSaveAs();
		}
	}

	/**
	 * @see IEditorPart
	 */
	public void doSaveAs() {
		// if user cancels saveAs dialog then the action has no effect
		IFile newFileResource = getSaveAsFileName();
		// A cancelled dialog yields null and nothing changes.
		if (newFileResource == null)
			return;

		SaveAsAction act = new SaveAsAction(this, newFileResource);
		IStatus status = null;
		try {
			(new ProgressMonitorDialog(getSite().getShell())).run(false, false, act);
			// After a successful run the editor is rebound to the file the action reports, its tab
			// name becomes the new file name, and the dirty flag is cleared, with each change
			// announced to listeners before page two is refreshed.
			setInput(new FileEditorInput(act.getFile()));
			handlePropertyChange(IEditorPart.PROP_INPUT);
			setPartName(newFileResource.getName());
			handlePropertyChange(IWorkbenchPart.PROP_TITLE);
			fDirty = false;
			handlePropertyChange(IEditorPart.PROP_DIRTY);
			// refresh page two after the input has changed
			fPageTwo.refresh();

		}
		catch (InterruptedException e) {}
		catch (InvocationTargetException e) {
			// Reported like a failed save but keyed to the new file's path; the editor keeps its
			// old input and stays dirty.
			Throwable targetException = e.getTargetException();
			String originalMessage = targetException.getMessage();
			String exception = targetException.getClass().getName();
			if (targetException instanceof CoreException)
				status = ((CoreException) targetException).getStatus();
			else
				status = null;
			if (status != null)
				originalMessage = status.getMessage();
			Object[] fileName = new Object[] { newFileResource.getFullPath() };
			Object[] arguments = new Object[] { exception, originalMessage };
			String title = NLS.bind(NodeToolingStrings.PluginNodeEditor_errorTitle_save,
					new Object[] { newFileResource.getFullPath() });
			UtilityPlugin.getInstance().postError(823, title, fileName, arguments, targetException, status);
		}
	}

	/**
	 * Get the <code>IFile</code> handle that the user wishes to save this editor content in
	 */
	protected IFile getSaveAsFileName() {
		// The dialog starts at the current file, so the input must be a file input. getResult is
		// null when the user cancels.
		SaveAsDialog dialog = new SaveAsDialog(getSite().getShell());
		dialog.setOriginalFile(((IFileEditorInput) getEditorInput()).getFile());
		dialog.open();

		IPath newFilePath = dialog.getResult();
		if (newFilePath == null)
			return null;

		// The workspace returns a handle that may name a file that does not exist yet.
		return ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
	}

	/**
	 * Called when a page changes the spec: the warning is re-evaluated first, then the editor is
	 * marked dirty and listeners are told so the save state updates.
	 */
	public void editorContentsChanged() {

		checkCustomCompilerOrEditor();
		fDirty = true;
		handlePropertyChange(IEditorPart.PROP_DIRTY);

	}

	/**
	 * Depth-first search in which groups are searched recursively. The first attribute with a
	 * non-blank compiler or editor class ends the search with true, and a class name of only
	 * spaces counts as none. Other object types and empty lists contribute nothing.
	 */
	public boolean containsCustomCompilerOrEditor(List<Object> subElement) {
		boolean status = false;
		Iterator iterator = subElement.iterator();
		Object object = null;

		while (iterator.hasNext()) {
			object = iterator.next();
			if (object instanceof EditorGroupSpec) {
				status = containsCustomCompilerOrEditor(((EditorGroupSpec) object).getSubElements());
				if (status)
					return true;
			} else if (object instanceof AttributeSpec) {
				String name = ((AttributeSpec) object).getCompilerClass();
				if ((name != null) && (name.trim().length() > 0))
					return true;

				name = ((AttributeSpec) object).getEditorClass();
				if ((name != null) && (name.trim().length() > 0))
					return true;
			}
		}
		return false;
	}

	/**
	 * Gets the fData.
	 * 
	 * @return Returns a EditorNodeSpec
	 */
	public EditorNodeSpec getEditorSpec() {
		return fData;
	}

	/**
	 * Returns the pluginID.
	 * 
	 * @return String
	 */
	public String getPluginID() {
		// The plugin ID is the name of the project that holds the edited file; this needs a file
		// editor input.
		return ((IFileEditorInput) getEditorInput()).getFile().getProject().getName();
	}

	/**
	 * Markers are ignored; the editor does not move to them.
	 */
	public void gotoMarker(IMarker marker) {
	}

	/**
	 * @see org.eclipse.ui.IEditorPart#init(IEditorSite, IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		// The superclass records site and input before the file is read.
		super.init(site, editorInput);

		if (editorInput instanceof IFileEditorInput) {
			// read the file
			IFile file = ((IFileEditorInput) editorInput).getFile();
			IPath fullPath = file.getFullPath();
			// pathName drops the extension and is used as the node label, while the tab shows the
			// full file name, e.g. Node1 and Node1.ext.
			String pathName = fullPath.removeFileExtension().lastSegment();
			setPartName(fullPath.lastSegment());

			if (file.exists()) {
				org.eclipse.emf.ecore.resource.ResourceSet resourceSet = null;
				try {
					// The resource set is used only while loading; the finally block empties it
					// once the spec has been built.
					resourceSet = MOF.createResourceSet(file);
					Resource resource = readFile(resourceSet, file);
					if (resource != null) {
						fData = loadEditorNodeSpec(resource, pathName);
					}
				} finally {
					resourceSet.getResources().clear();
				}
			}

		}
	}

	/**
	 * Returns true if the GUI editor contains unsaved content.
	 */
	public boolean isDirty() {
		return this.fDirty;
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Builds the spec tree from the composite in the resource. A resource with no package or no
	 * composite yields a spec with no groups or terminals. Without a property organizer the groups
	 * are skipped, but terminals are still read.
	 */
	private EditorNodeSpec loadEditorNodeSpec(Resource resource, String pathName) {
		EditorNodeSpec fData = new EditorNodeSpec(null);
		String nsURI = null;
		EditorGroupSpec propertyGroupSpec = null;
		EObject fcmEObject = null;

		if (resource != null) {
			EPackage ePackage = MOF.getEPackage(resource);
			if (ePackage != null) {
				FCMComposite fcmComposite = MOF.getFCMComposite(ePackage);
				if (fcmComposite != null) {
					nsURI = ePackage.getNsURI();
					fData.setNsURI(nsURI);
					fData.setLabel(pathName);
					fData.setImageDescriptor(MessageFlowAPIPlugin.getInstance().getImageDescriptor("full/obj16/msgnode.gif")); //$NON-NLS-1$
					PropertyOrganizer propertyOrganizer = fcmComposite.getPropertyOrganizer();
					if (propertyOrganizer != null) {
						fData.setInputNode(MOF.isInputNode(fcmComposite));
						fData.setUseDefaults(fcmComposite.isUseDefaults());
						// dynamic terminal support
						fData.setSupportsDynamicInputTerminals(fcmComposite.isDynamicInputTerminals());
						fData.setSupportsDynamicOutputTerminals(fcmComposite.isDynamicOutputTerminals());

						PropertyDescriptor descriptor = propertyOrganizer.getPropertyDescriptor();
						while (descriptor != null) {
							// A descriptor describes an attribute or, failing that, a reference.
							EStructuralFeature feature = descriptor.getDescribedAttribute();
							if (feature == null)
								feature = descriptor.getDescribedReference();
							// start a new group when the group differs from the last one

							String groupID = descriptor.getGroupName();
							// Consecutive descriptors with the same decoded group name share one
							// group, and a new group starts whenever the name changes. So group
							// names A, A, B, A give three groups labelled A, B and A.
							String groupName = MOF.decodeGroupID(groupID);
							if (propertyGroupSpec == null || !propertyGroupSpec.getLabel(null).equals(groupName)) {
								propertyGroupSpec = (EditorGroupSpec) fData.createSubElement(1);
								propertyGroupSpec.setLabel(groupName);
								propertyGroupSpec.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor(
										"full/obj16/propertiesgroup.gif")); //$NON-NLS-1$
							}

							// The descriptor travels with its feature, so hidden, read-only and
							// class settings come from it.
							createEditorProperty(feature, propertyGroupSpec, descriptor);
							descriptor = descriptor.getPropertyDescriptor();
						}

						// With no descriptors at all the spec still gets one empty basic group for
						// new properties.
						if (propertyGroupSpec == null) { // no properties
							propertyGroupSpec = (EditorGroupSpec) fData.createSubElement(1);
							propertyGroupSpec.setLabel(NodeToolingStrings.PluginNodeEditor_basicGroup);
							propertyGroupSpec.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor(
									"full/obj16/propertiesgroup.gif")); //$NON-NLS-1$
						}
					}

					// Terminals come from the composition's nodes in node order: each source gives
					// an input terminal and each sink an output terminal, named by decoding the
					// node's ID.
					Composition composition = fcmComposite.getComposition();
					if (composition != null) {
						for (Object node : composition.getNodes()) {
							if (node instanceof FCMSource) {
								fcmEObject = (EObject) node;
								fData.addInTerminal(FCBUtils.decodeInTerminalID(MOF.getID(fcmEObject)));
							} else if (node instanceof FCMSink) {
								fcmEObject = (EObject) node;
								fData.addOutTerminal(FCBUtils.decodeOutTerminalID(MOF.getID(fcmEObject)));
							}
						}
					}
				}

			}

		}
		return fData;
	}

	/**
	 * Returns the loaded resource, or null after any load error; errors are reported to the user
	 * and not rethrown. The namespace URI derived from the path is used only when an empty file
	 * needs a new model.
	 */
	private Resource readFile(org.eclipse.emf.ecore.resource.ResourceSet resourceSet, IFile file) {
		String filePath = file.getFullPath().toString();
		String nsURI = NamespaceURI.getURIForPath(filePath);
		InputStream inputStream = null;
		Resource resource = null;
		try {
			inputStream = file.getContents();
			// A stream that reports no available bytes is treated as an empty file and gets a new
			// model instead of being parsed.
			if (inputStream.available() == 0) {
				// an empty file gets a new, empty node resource
				resource = createEmptyResource(filePath, nsURI, resourceSet);
			} else {

				try {
					// The workspace path becomes a platform resource URI loaded on demand; any
					// exception is posted under numeric code 826 and leaves the result null.
					resource = resourceSet.getResource(URI.createURI("platform:/resource" + filePath), true);
				} catch (Exception exception) {
					// get the localized strings for the dialog
					String originalTitle = NodeToolingStrings.PluginNodeEditor_errorTitle_load;
					String originalMessage = exception.getMessage();
					String exceptionString = exception.getClass().getName();
					// title: error loading {0} file
					String title = NLS.bind(originalTitle, new Object[] { file.getFullPath() });
					Object[] fileName = new Object[] { file.getFullPath() };
					Object[] arguments = new Object[] { exceptionString, originalMessage };
					UtilityPlugin.getInstance().postError(826, title, fileName, arguments, exception);
				}
			}
		} catch (CoreException exception) {
			// get the localized strings for the dialog
			String originalTitle = NodeToolingStrings.PluginNodeEditor_errorTitle_load;
			// title: error loading {0} file
			String title = NLS.bind(originalTitle, new Object[] { file.getFullPath() });
			IStatus status = exception.getStatus();
			// Status codes 271 and 274 are posted under their own error codes without exception
			// text arguments. Any other status is posted under code 825 with its message and the
			// exception class.
			if (status.getCode() == 271) {
				Object[] fileName = new Object[] { file.getFullPath() };
				UtilityPlugin.getInstance().postError(824, title, fileName, null, exception, status);
			} else if (status.getCode() == 274) {
				Object[] fileName = new Object[] { file.getFullPath(),
						NodeToolingStrings.PluginNodeEditor_errorMessage_load };
				UtilityPlugin.getInstance().postError(816, title, fileName, null, exception, status);
			} else {
				String originalMessage = status.getMessage();
				String exceptionString = exception.getClass().getName();
				Object[] fileName = new Object[] { file.getFullPath() };
				Object[] arguments = new Object[] { exceptionString, originalMessage };
				UtilityPlugin.getInstance().postError(825, title, fileName, arguments, exception, status);
			}
		} catch (IOException exception) {
			// get the localized strings for the dialog
			String originalTitle = NodeToolingStrings.PluginNodeEditor_errorTitle_load;
			// A failure while checking the stream is reported under code 825, the same as an
			// unrecognised core status.
			String originalMessage = exception.getMessage();
			String exceptionString = exception.getClass().getName();
			// title: error loading {0} file
			String title = NLS.bind(originalTitle, new Object[] { file.getFullPath() });
			Object[] fileName = new Object[] { file.getFullPath() };
			Object[] arguments = new Object[] { exceptionString, originalMessage };
			UtilityPlugin.getInstance().postError(825, title, fileName, arguments, exception);
		} finally {
			// The stream is always closed; a failure to close is reported like a read failure and
			// does not discard a resource that was already loaded.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException exception) {
					// get the localized strings for the dialog
					String originalTitle = NodeToolingStrings.PluginNodeEditor_errorTitle_load;
					String originalMessage = exception.getMessage();
					String exceptionString = exception.getClass().getName();
					// title: error loading {0} file
					String title = NLS.bind(originalTitle, new Object[] { file.getFullPath() });
					Object[] fileName = new Object[] { file.getFullPath() };
					Object[] arguments = new Object[] { exceptionString, originalMessage };
					UtilityPlugin.getInstance().postError(825, title, fileName, arguments, exception);
				}
			}
		}

		return resource;
	}

	/**
	 * Pass focus to the GUI editor
	 */
	public void setFocus() {
		// no implementation
	}

	/**
	 * Checks for the use of custom compilers or custom editors in message flow property. If any custom compiler or editor is used,
	 * a warning is shown on both pages; otherwise the warnings are cleared.
	 */
	public void checkCustomCompilerOrEditor() {

		// Searches the spec's top-level groups recursively. It needs a loaded spec and both pages,
		// which createPages guarantees for its own call; otherwise both warnings are set to an
		// empty message.
		if (containsCustomCompilerOrEditor(fData.getSubElements())) {
			fPageOne.setWarningMessage(NodeToolingStrings.warningCustomCompilerOreditor);
			fPageTwo.setWarningMessage(NodeToolingStrings.warningCustomCompilerOreditor);
		} else {
			fPageOne.setWarningMessage(""); //$NON-NLS-1$
			fPageTwo.setWarningMessage(""); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the help file cache of the project, creating it on first use so it is read once and saved once.
	 */
	public PDHelpFileUtil getPDHelpCache() {
		// The cache belongs to the project of the edited file and is created at most once per
		// editor, so every caller shares the pending changes that doSave later writes out.
		if (pdHelpCache == null) {
			IFile file = ((IFileEditorInput) getEditorInput()).getFile();
			pdHelpCache = new PDHelpFileUtil(file.getProject());
		}
		return pdHelpCache;
	}

}
