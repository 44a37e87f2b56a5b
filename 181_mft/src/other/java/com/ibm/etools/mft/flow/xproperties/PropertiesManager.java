/*
 * Builds and runs the property editors for one flow element, either a whole flow (a composition)
 * or a single node. setInput records the input, builds one editor per visible property descriptor
 * plus leading description editors, and groups them into categories (pages) kept in first-seen
 * order. createControls lays out one page's editors, nesting grouped editors in shared inner
 * groups or sections, and registers this manager as observer of each editor. Editor changes arrive
 * through update, which notifies the sibling editors, refreshes the section's status message and
 * writes the value back through updateModel, with a command on the command stack. For node inputs
 * the manager is also an EMF adapter, and notifyChanged pushes model changes back into the
 * matching editor; the updatingModel flag keeps the two directions from feeding each other.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.subflow.SubflowUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.IActionPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.forms.FormToolkit;
import com.ibm.etools.mft.flow.forms.GroupBorderPainter;
import com.ibm.etools.mft.flow.monitoring.MessageFlowMonitoringTabHelper;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.DatePropertyEditor;
import com.ibm.etools.mft.flow.properties.DoublePropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.FloatPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.properties.IPropertyLevelHelpEnabledEditor;
import com.ibm.etools.mft.flow.properties.IValidModelValueWithUpdateOnErrorPropertyEditor;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;
import com.ibm.etools.mft.flow.properties.LongDescriptionEditor;
import com.ibm.etools.mft.flow.properties.LongPropertyEditor;
import com.ibm.etools.mft.flow.properties.NodeLabelEditor;
import com.ibm.etools.mft.flow.properties.PromotedPropertyEditor;
import com.ibm.etools.mft.flow.properties.PropertyLevelHelpUtil;
import com.ibm.etools.mft.flow.properties.ProxyPropertyEditor;
import com.ibm.etools.mft.flow.properties.ShortDescriptionEditor;
import com.ibm.etools.mft.flow.properties.ShortPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.properties.TimePropertyEditor;
import com.ibm.etools.mft.flow.properties.TimestampPropertyEditor;
import com.ibm.etools.mft.flow.properties.VersionPropertyEditor;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.flow.pdhelp.PDHelpContentRegistry;
import com.ibm.etools.mft.flow.pdhelp.PDHelpManager;
import com.ibm.etools.mft.flow.pdhelp.PDHelpUtils;
import com.ibm.etools.mft.flow.pdhelp.PDPageHelpContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.Section;

public class PropertiesManager extends AdapterImpl implements Observer {

	public static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
			+ "5724-I66 (C) Copyright Example Vendor 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	// When a property editor has an action which does not require the
	// model to be updated, its observers are updated with this flag
	public static final String JUST_MARK_DIRTY = "JustMarkDirty"; //$NON-NLS-1$

	// When a property editor has an action which requires the model not to be
	// updated, its observers are updated with this flag
	public static final String DONOT_MARK_DIRTY = "DonotMarkDirty"; //$NON-NLS-1$

	/**
	 * Argument an editor sends while its text is being modified; update matches it by substring
	 * through argIs, and for editors that validate against the model value it only marks the flow
	 * dirty.
	 */
	public static final String MODIFY_ARG = "MODIFY_ARG"; //$NON-NLS-1$

	/**
	 * Argument sent when an editor loses focus; update then skips sibling notification and the
	 * message refresh, and a validating editor either commits its value or is reverted to the
	 * model value.
	 */
	public static final String FOCUSLOST_ARG = "FOCUSLOST_ARG"; //$NON-NLS-1$

	protected static final String PROPERTY_QUALIFIER = "PropertiesDialog."; //$NON-NLS-1$

	// suffix marking the name of a sub group
	public static final String SUB_GROUP_PREFIX = ".sub"; //$NON-NLS-1$
	/*
	 * Structure is
	 * 	key = <String> <category name> (page)
	 * 	value = List<IPropertyEditor>
	 */
	protected HashMap categories = new HashMap();
	/**
	 * Stack on which updateModel executes an FCBModelEditCommand for every change not flagged
	 * DonotMarkDirty, which is what marks the editor dirty.
	 */
	protected CommandStack commandStack;
	/**
	 * Handed to each editor in applyDescriptorSettings; setEditorInput replaces it only with a
	 * different non-null input, and editors already built are not told of the change.
	 */
	protected IEditorInput editorInput;
	/**
	 * All editors for the current input in creation order: description editors first, then one per
	 * non-hidden descriptor; entries may be null when no editor could be made, so every loop over
	 * it checks for null.
	 */
	protected List editors;
	/**
	 * Current input; setEObject removes this adapter from the previous input before switching, and
	 * setInput returns early if the same object is passed again.
	 */
	protected EObject eObject;
	/**
	 * Null for flow-level (composition) input; otherwise the selected node, whose values the
	 * editors show and updateModel writes.
	 */
	private FCMNode node;
	/**
	 * Bundle used to translate group, enum and display names, chosen in setEObject from the flow
	 * that owns the input.
	 */
	protected ResourceBundle nodeBundle = null;
	/**
	 * Composite describing the properties: the flow's own composite for composition input, the
	 * node's class for block nodes, and null for source or sink nodes.
	 */
	private FCMComposite nodeType;
	/**
	 * Re-entrancy guard, set while the model is written or an editor is refreshed from a
	 * notification, so notifyChanged ignores the echoes of these writes.
	 */
	protected boolean updatingModel = false;

	// The editor that started the current round of update notifications.
	protected IPropertyEditor initiatingEditor = null;


	/**
	 * Static, so shared by every manager; each call to initializeProgressiveDisclosureHelp
	 * replaces it, and help links and page help use whichever instance was created last.
	 */
	private static PDHelpManager propertiesLevelPDHelpManager;

	/**
	 * Filled by createControls; initializeNotificationEditors clears it and
	 * notifyEditorsOfCreationCompletion calls each entry once the page controls exist.
	 */
	protected List<IGetCompletionNotificationEditor> completionNotificationEditors = new ArrayList<IGetCompletionNotificationEditor>();

	/**
	 * Section currently showing a category; status messages go to it, and the Add Terminal path
	 * reaches the graphical viewer through it.
	 */
	protected CommonSection section;

	/**
	 * This is in UI sequence order.
	 */
	protected List sortedCategories;

	/**
	 * Cached result of getBaseContextIDforDialog; setInput resets it to null so a new input
	 * recomputes it.
	 */
	protected String dialogBaseContextID;

	// -----------------------------------------------------------------------

	/**
	 * Initialize the viewer properties.
	 */
	public PropertiesManager(IEditorInput editorInput, CommandStack commandStack) {
		// Only stores the input and stack; editors and categories stay unset until setInput is
		// called.
		this.editorInput = editorInput;
		this.commandStack = commandStack;
		
	}

	public IEditorInput getEditorInput() {
		return editorInput;
	}

	public void setEditorInput(IEditorInput editorInput) {
		// A null or identical input leaves the current one in place.
		if (editorInput != null && editorInput != this.editorInput) {
			this.editorInput = editorInput;
		}
	}

	/**
	 * Set basic descriptive settings from propety & property descriptor.
	 */
	private void applyDescriptorSettings(EStructuralFeature property, IPropertyEditor propertyEditor, PropertyDescriptor descriptor) {
		// Order matters: the group is first set to a single space so every editor has a non-null
		// group key for createCategories, and is replaced below only when the descriptor names a
		// group.
		propertyEditor.setEditorInput(editorInput);
		propertyEditor.setProperty(property);
		// set initial group to temporary, legal name
		propertyEditor.setGroup(" ");
		propertyEditor.setDisplayName(MOF.getAttributeDisplayName(property, descriptor));
		// Node decorators get the selected node; with flow-level input they get the first node
		// listed as overriding the property.
		if (propertyEditor instanceof IPropertyEditorNodeDecorator) {
			// stock properties only have 1 overridden attribute
			if (node != null) {
				((IPropertyEditorNodeDecorator) propertyEditor).setNode(node);
			} else {
				// get(0) requires at least one overriding node for a decorator on flow-level
				// input.
				List overriddenNodes = MOF.getOverriddenNodes(property);
				((IPropertyEditorNodeDecorator) propertyEditor).setNode((FCMNode) overriddenNodes.get(0));
			}
		}
		// A lower bound above zero, e.g. 1, marks the property required; 0 leaves it optional.
		propertyEditor.setRequired(property.getLowerBound() > 0);
		if (descriptor != null) {
			String descriptorGroup = descriptor.getGroupName();
			if (descriptorGroup != null) {
				// A group ending in .sub is translated by its base name and the suffix put back,
				// e.g. basic.sub becomes the display name of basic followed by .sub, so sub groups
				// stay distinct categories.
				if (descriptorGroup.endsWith(SUB_GROUP_PREFIX)) {
					String baseName = descriptorGroup.substring(0, descriptorGroup.length() - SUB_GROUP_PREFIX.length());
					propertyEditor.setGroup(MOF.getGroupDisplayName(baseName, nodeBundle) + SUB_GROUP_PREFIX);
				} else if (descriptorGroup.endsWith("customPromotion")) { //$NON-NLS-1$
					int index = descriptorGroup.lastIndexOf("."); //$NON-NLS-1$
					if(index != -1){						
						String baseName = descriptorGroup.substring(0, index);
						propertyEditor.setGroup(MOF.getGroupDisplayName(baseName, nodeBundle) + baseName.substring(index, baseName.length()));
					}
					else{
						propertyEditor.setGroup(MOF.getGroupDisplayName(descriptorGroup, nodeBundle));
					}
					
				} else {
					propertyEditor.setGroup(MOF.getGroupDisplayName(descriptorGroup, nodeBundle));
				}
			}
			// Read-only comes only from the descriptor; with no descriptor the editor keeps its
			// own setting.
			propertyEditor.setReadOnly(descriptor.isReadOnly());
		}
		// Only abstract editors can take the bundle; other implementations translate nothing
		// through it.
		if (propertyEditor instanceof AbstractPropertyEditor) {
			((AbstractPropertyEditor) propertyEditor).setResourceBundle(nodeBundle);
		}
	}

	/**
	 * create category map
	 */
	protected void createCategories() {
		// Rebuilt from scratch: categories maps each group name to its editors in list order, and
		// sortedCategories records each group the first time it is seen, so page order follows
		// editor order and the description page comes first.
		categories = new HashMap();
		sortedCategories = new ArrayList();
		for (int i = 0; i < editors.size(); i++) {
			IPropertyEditor editor = (IPropertyEditor) editors.get(i);
			if (editor != null) {
				String editCategory = editor.getGroup();
				List categoryList = (List) categories.get(editCategory);
				if (categoryList == null) {
					categoryList = new ArrayList();
					categories.put(editCategory, categoryList);
					sortedCategories.add(editCategory);
				}
				// add the editor to the category list.
				categoryList.add(editor);
			}
		}
		// Flow-level properties also get a monitoring tab.
		if (node == null && nodeType != null) {
			// Flow-level input with a composite gets a Monitoring page appended last; it has no
			// entry in categories, so createControls builds it through the monitoring helper
			// instead.
			sortedCategories.add(MsgFlowStrings.Monitoring_Tab_Label);
		}

	}

	/**
	 * Creates controls
	 */
	public void createControls(Composite parent, String category) {
		// set once the help for the first editor has been attached
		boolean controlsCreated = false;

		// Carries state between successive radio-button editors on the page: once one has a value
		// with its default selected, every later one that does not is told to override its
		// default.
		boolean isPreviousPromotedPropertySelected = false;

		// Maps an inner group header to the composite made for it, so editors sharing a header
		// land in one group; it is local, so groups are never shared across pages.
		HashMap innerGroupsMap = new HashMap();
		Composite innerGroupComposite = null;
		// Help context of the page, set from the first editor for node input and reused to derive
		// group-level help IDs; it stays null for flow-level input.
		String computedCategoryID = null;

		// A category with no editor list may still be the Monitoring page, handled in the else
		// branch.
		List categoryList = (List) categories.get(category);
		if (categoryList != null) {
			for (Iterator iterator = categoryList.iterator(); iterator.hasNext();) {
				IPropertyEditor editor = (IPropertyEditor) iterator.next();
				if (!controlsCreated) {
					// The help context of the page is taken from its first editor.
					if (node != null) {
						// Label and description editors are built without a descriptor, so the
						// fixed description group supplies the page's help context.
						if ((editor instanceof NodeLabelEditor || editor instanceof ShortDescriptionEditor || editor instanceof LongDescriptionEditor)) {
							computedCategoryID = getContextIDforGroup("Group.description");
							org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, computedCategoryID);
							initializeProgressiveDisclosureHelp(parent, "Group.description");
						} else {
							// Other editors take the page's help context from the group name in
							// their property's descriptor.
							PropertyDescriptor pDescriptor = MOF.getPropertyDescriptor((EStructuralFeature) editor.getProperty());
							computedCategoryID = getContextIDforGroup(pDescriptor.getGroupName());
							org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, computedCategoryID);
							initializeProgressiveDisclosureHelp(parent, pDescriptor.getGroupName());
						}
					}
					controlsCreated = true;
				}
				if (editor instanceof IGetCompletionNotificationEditor) {
					completionNotificationEditors.add((IGetCompletionNotificationEditor)editor);
				}
				// If GroupPropertyEditor, we do it a little bit differently
				if (editor instanceof GroupedProperties) {
					String innerGroupName = ((GroupedProperties) editor).getInnerGroupHeader();
					innerGroupComposite = (Composite) innerGroupsMap.get(innerGroupName);
					if (innerGroupComposite == null) {
						String innerGroupDescription = ((GroupedProperties) editor).getInnerGroupDescription();
						String groupLevelHelpID = PropertyLevelHelpUtil.getContextSensitiveGroupHelpId(computedCategoryID, (GroupedProperties)editor);
						// With section buttons enabled every inner group becomes an expanded
						// title-bar section; otherwise SectionProperties editors choose their own
						// section style and the rest get a plain SWT group.
						if (PropertyLevelHelpUtil.SHOW_SECTION_BUTTONS) {
							innerGroupComposite = createInnerSection(parent, innerGroupName, innerGroupDescription, Section.EXPANDED | Section.TITLE_BAR, groupLevelHelpID);
						} else {
							if (editor instanceof SectionProperties) {
								innerGroupComposite = createInnerSection(parent, innerGroupName, innerGroupDescription, ((SectionProperties) editor).getSectionStyle(), groupLevelHelpID);
							} else {
								innerGroupComposite = createInnerGroup(parent, innerGroupName, innerGroupDescription);
							}
						}
						innerGroupsMap.put(innerGroupName, innerGroupComposite);
					}
					// The editor's controls go into the shared inner composite rather than
					// directly into the page.
					editor.createControls(innerGroupComposite);
				} else if (editor instanceof DynamicReadOnlyRadioButtonWithStringPropertyEditor) {
					DynamicReadOnlyRadioButtonWithStringPropertyEditor inputEditor = (DynamicReadOnlyRadioButtonWithStringPropertyEditor) editor;
					if ((inputEditor.getPropertyValue() != null) && (inputEditor.isDefaultSelected())) {
						isPreviousPromotedPropertySelected = true;
					} else {
						inputEditor.setDefaultOverride(isPreviousPromotedPropertySelected);
					}
					editor.createControls(parent);
				} else {
					editor.createControls(parent);
				}
				((Observable) editor).addObserver(this);
				// Property-level help is attached only to a control the editor exposes that exists
				// and is not disposed.
				if(editor instanceof IPropertyLevelHelpEnabledEditor){
					Control internalControl = ((IPropertyLevelHelpEnabledEditor)editor).getControlForPropertyLevelHelp();
					if(internalControl!=null && !internalControl.isDisposed()){
						PropertyLevelHelpUtil.attachPropertyLevelHelp(internalControl, editor.getProperty());
					}
				}
			}
		} else if (MsgFlowStrings.Monitoring_Tab_Label.equals(category) && node == null && nodeType != null) {
			// The monitoring helper reports its changes to update, which sends them straight to
			// updateModel.
			MessageFlowMonitoringTabHelper helper = new MessageFlowMonitoringTabHelper(nodeType);
			helper.addObserver(this);
			helper.createControls(parent);
		}
	}

	/**
	 * Builds a flat group spanning both columns of the page grid, with a two-column inner grid for
	 * label and control pairs; a missing or blank description gives no tooltip.
	 */
	private Composite createInnerGroup(Composite parent, String innerGroupName, String innerGroupDescription) {
		Group group = new Group(parent, SWT.FLAT);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 15;
		group.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		group.setLayoutData(data);

		if (innerGroupName != null) {
			group.setText(innerGroupName);
		}
		group.setBackground(parent.getBackground());

		if (innerGroupDescription != null && innerGroupDescription.trim().length() > 0) {
			group.setToolTipText(innerGroupDescription);
		}
		return group;
	}

	private Composite createInnerSection(final Composite parent, String innerGroupName, String innerGroupDescription, int sectionStyle, final String groupLevelHelpID) {
		// Builds a form section whose client composite, a two-column grid, is returned for the
		// editors; when a group help ID is given, an info-image hyperlink in the title bar opens
		// the shared progressive disclosure popup and the client gets that help context.
		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		Section section = toolkit.createSection(parent, innerGroupName, innerGroupDescription, sectionStyle);
		if (innerGroupDescription != null && innerGroupDescription.trim().length() > 0) {
			section.setToolTipText(innerGroupDescription);
		}
		// When that style bit is clear and the title bar has a background of its own, a painter
		// draws a border around the section.
		if ((sectionStyle & 0x1000) == 0) {
			if (section.getTitleBarBackground() != null && section.getTitleBarBackground() != section.getBackground()) {
				section.addListener(SWT.Paint, new GroupBorderPainter(section.getTitleBarBorderColor()));
			}
		}
		final Composite contextControl = toolkit.createComposite(section);
		GridData data = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		contextControl.setLayoutData(data);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 15;
		contextControl.setLayout(layout);
		if(groupLevelHelpID!=null){
			final ImageHyperlink helpLink = new ImageHyperlink(section, SWT.NONE);
			toolkit.adapt(helpLink, true, true);
			helpLink.setImage(JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO));
			helpLink.addHyperlinkListener(new HyperlinkAdapter(){
				public void linkActivated(HyperlinkEvent e) {					
					// Reads the static help manager when the link is clicked, not when the section
					// was built.
					propertiesLevelPDHelpManager.showPDHelpPopup(contextControl, helpLink, parent);
				}
			});
			helpLink.setBackground(section.getTitleBarGradientBackground());
			String tt = MFTUtilUIMessages.PROPERTY_LEVEL_HELP_POPUP_SECTION_HOVER_HELP;
			helpLink.setToolTipText(tt);
			section.setTextClient(helpLink);			
		}
		// Add it to the section 
		section.setClient(contextControl);
		
		if(groupLevelHelpID!=null){
			// Help ContextId will be attached only if its obtainable.
			org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(contextControl, groupLevelHelpID);
		}
		
		return contextControl;
	}

	/**
	 * Returns 0 for a null parent or a missing children array.
	 */
	private int getControlCount(Composite parent) {
		int count = 0;
		if (parent != null) {
			Control[] controls = parent.getChildren();
			if (controls != null) {
				count = controls.length;
			}
		}
		return count;
	}

	/**
	 * Replaces the shared static help manager with one for this page and gives it parent contexts:
	 * the dialog's base ID and then the group ID, leaving out either one that is null.
	 */
	private void initializeProgressiveDisclosureHelp(Composite parent, String groupName) {
		propertiesLevelPDHelpManager = new PDHelpManager(parent);
		propertiesLevelPDHelpManager.setConfiguration(1664);
		
		String baseContextID = getBaseContextIDforDialog();
		String groupContextID = getContextIDforGroup(groupName);
		
		if((baseContextID != null) || (groupContextID != null)){
			List parentList = new ArrayList();
			if(baseContextID != null) parentList.add(baseContextID);
			if(groupContextID != null) parentList.add(groupContextID);
			propertiesLevelPDHelpManager.setParentContextIDs(parentList);
		}
	}

	public void initializeNotificationEditors() {
		// createControls only appends to the list, so without this call editors from pages built
		// earlier would be notified again.
		this.completionNotificationEditors.clear();
	}
	
	public void notifyEditorsOfCreationCompletion() {
		// Each collected editor is told once, in the order createControls met it.
		if(this.completionNotificationEditors != null){
			for (int i = 0; i < completionNotificationEditors.size(); i++) {
				IGetCompletionNotificationEditor editor = (IGetCompletionNotificationEditor)completionNotificationEditors.get(i);
				editor.notifyEditorsCreationComplete();
			}
		}
	}

	/**
	 * Derives a help context ID from a group name: subflow nodes defer to the subflow utilities,
	 * the .sub suffix and what follows it is dropped, the monitoring group maps to a fixed tab ID,
	 * and any other becomes the base dialog ID, an underscore and the suffix. E.g. with base
	 * p.Flow and decoded group basic.sub the result is p.Flow_basic.
	 */
	private String getContextIDforGroup(String category) {
		String suffix = null;
		suffix = MOF.decodeGroupID(category);
		if(SubflowUtils.isSubflow(node)){
			return SubflowUtils.getContextIDForSubflowNode(category); 
		}
		if (suffix.indexOf(SUB_GROUP_PREFIX) != -1) {
			suffix = suffix.substring(0, suffix.indexOf(SUB_GROUP_PREFIX));
		}
		if ("monitoring".equals(suffix)) { //$NON-NLS-1$
			suffix = "com.ibm.etools.mft.ibmnodes.MonitorEventNodeMonitoringTab"; //$NON-NLS-1$
		}else{
			String dialogID = getBaseContextIDforDialog();
			suffix = dialogID + "_" + suffix; //$NON-NLS-1$
		}
		return suffix;
	}

	/**
	 * Computed once per input: flow-level input uses the fixed flow dialog ID, subflow nodes the
	 * subflow ID, nodes without a composite the nodes plugin plus Source or Sink, and other nodes
	 * the composite's plugin ID, a dot and the node's flow name.
	 */
	private String getBaseContextIDforDialog() {
		if (dialogBaseContextID == null) {
			String pluginName, flowName1;
			if (node == null) {
				dialogBaseContextID = "com.ibm.etools.mft.flow.FlowPropertiesDialog"; //$NON-NLS-1$
			}
			else if (SubflowUtils.isSubflow(node)) {
				dialogBaseContextID = SubflowUtils.getContextIDForSubflowNode();
			}
			else {
				if (nodeType == null) {
					// we are looking at a source or sink node of the flow
					if (node instanceof FCMSource) {
						pluginName = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
						flowName1 = "Source"; //$NON-NLS-1$
					}
					else {
						pluginName = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
						flowName1 = "Sink"; //$NON-NLS-1$
					}
				}
				else {
					pluginName = MOF.getPluginId(nodeType);
					flowName1 = MOF.getFlowName((FCMBlock) node);
				}
				dialogBaseContextID = pluginName + "." + flowName1; //$NON-NLS-1$
			}
		}

		return dialogBaseContextID;
	}

	/*
	 * * * PROPERTY EDITOR CREATION SECTION STARTS HERE * * *
	 */

	// These create methods are specific methods that setup proper descriptive
	// information on the IPropertyEditor interface.

	private IPropertyEditor createEDataTypePropertyEditor(EStructuralFeature property, PropertyDescriptor descriptor, Class defaultPropertyEditorClass) {
		// Used for references and data types without a dedicated editor; the editor class may be
		// replaced by a custom one from the descriptor.
		IPropertyEditor editor = createEditorInstance(defaultPropertyEditorClass, descriptor);
		applyDescriptorSettings(property, editor, descriptor);
		editor.setDefaultValue(property.getDefaultValue());
		if (node == null) {
			EStructuralFeature descriptedProperty = descriptor.getDescribedAttribute();
			if (descriptedProperty == null) {
				descriptedProperty = descriptor.getDescribedReference();
			}
			// For flow-level input the current value is a default: a reference or a many-valued
			// feature (upper bound -1) uses the annotated default list, any other feature its
			// scalar default.
			if ((property instanceof EReference) || (-1 == property.getUpperBound())) {
				editor.setCurrentValue(getComplexDefaultValue(property));
			} else {
				editor.setCurrentValue(property.getDefaultValue());
			}
		} else {
			// For node input an empty reference list is seeded with the annotated defaults,
			// written into the node itself before the value is read back; with no defaults the
			// empty list is shown.
			Object object = node.eGet(property);
			if (object instanceof List && property instanceof EReference && ((List) object).size() == 0) {
				List defaultList = getComplexDefaultValue(property);
				if (defaultList.size() > 0) {
					node.eSet(property, defaultList);
					editor.setCurrentValue(node.eGet(property));
				} else {
					editor.setCurrentValue(object);
				}
			} else {
				editor.setCurrentValue(object);
			}
		}
		return editor;
	}

	/**
	 * Default lists live in an annotation on the feature, keyed by the feature name plus a fixed
	 * suffix; without one an immutable empty list is returned.
	 */
	private List getComplexDefaultValue(EStructuralFeature property) {
		EAnnotation defaultListAnnotation = property.getEAnnotation(property.getName() + "__DEFAULT__IBM__"); //$NON-NLS-1$
		if (defaultListAnnotation != null) {
			return defaultListAnnotation.getContents();
		}
		return Collections.EMPTY_LIST;
	}

	// Tries to instantiate the specific editor, and if that fails, tries to instantiate
	// the specified editor.
	private IPropertyEditor createEditorInstance(Class defaultPropertyEditorClass, PropertyDescriptor descriptor) {
		// A descriptor naming an attribute or reference lets MOF supply a custom editor; when
		// there is none, or it yields null, the default class is built through its no-argument
		// constructor, and a failure there leaves the result null.
		IPropertyEditor editor = null;
		if (descriptor != null) {
			EStructuralFeature property = descriptor.getDescribedAttribute();
			if (property == null) {
				property = descriptor.getDescribedReference();
			}
			if (property != null) {
				// We have a structural feature
				editor = MOF.createPropertyEditorInstance(descriptor, property);
			}
		}
		if (editor == null) {
			try {
				editor = (IPropertyEditor) defaultPropertyEditorClass.newInstance();
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			}
		}
		return editor;
	}

	private IPropertyEditor createEnumPropertyEditor(EAttribute property, PropertyDescriptor descriptor) {
		// Enum values pass to the editor as Integer literal values: the default and current
		// enumerators are converted with getValue, and a null current value leaves the editor's
		// value unset.
		IPropertyEditor editor = createEditorInstance(EnumPropertyEditor.class, descriptor);
		applyDescriptorSettings(property, editor, descriptor);
		editor.setEnumChoices(MOF.getEnumDisplayNames((EEnum) property.getEType(), nodeBundle));
		Enumerator defaultEnum = (Enumerator) property.getDefaultValue();
		Integer defaultValue = new Integer(defaultEnum.getValue());
		editor.setDefaultValue(defaultValue);
		if (node == null) {
			editor.setCurrentValue(defaultValue);
		} else {
			Enumerator currentEnum = (Enumerator) node.eGet(property);
			if (currentEnum != null) {
				editor.setCurrentValue(new Integer(currentEnum.getValue()));
			}
		}
		return editor;
	}

	private IPropertyEditor createLongDescriptionEditor(EReference property, PropertyDescriptor descriptor) {
		// Built without a descriptor so the fixed class is used, then moved into the description
		// group; flow-level input reads the value from the composite.
		IPropertyEditor editor = createEditorInstance(LongDescriptionEditor.class, null);
		applyDescriptorSettings(property, editor, descriptor);
		// place it in the description group
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description);
		editor.setDefaultValue(property.getDefaultValue());
		if (node == null) {
			editor.setCurrentValue(nodeType.eGet(property));
		} else {
			editor.setCurrentValue(node.eGet(property));
		}
		return editor;
	}

	private IPropertyEditor createPromotedEditor(EStructuralFeature property, PropertyDescriptor descriptor) {
		// Starts from the normal editor: a promotable one is reused and flagged promoted, a
		// grouped one is replaced by a promoted grouped editor under the same header, and any
		// other by a plain promoted editor. Property, display name and group are then set from the
		// descriptor, translating .sub groups the same way applyDescriptorSettings does.
		IPropertyEditor editor = createPropertyEditor(property, descriptor);
		IPropertyEditor promotedEditor = null;
		if (editor instanceof IPromotablePropertyEditor) {
			promotedEditor = (IPromotablePropertyEditor) editor;
			((IPromotablePropertyEditor) promotedEditor).setIsPromoted(true);
		} else if (editor instanceof GroupedProperties) {
			promotedEditor = new PromotedGroupedPropertyEditor(((GroupedProperties) editor).getInnerGroupHeader());
		} else {
			promotedEditor = new PromotedPropertyEditor();
		}
		promotedEditor.setProperty(property);
		promotedEditor.setDisplayName(MOF.getAttributeDisplayName(property, descriptor));
		String descriptorGroup = descriptor.getGroupName();
		if (descriptorGroup != null) {
			if (descriptorGroup.endsWith(SUB_GROUP_PREFIX)) {
				String baseName = descriptorGroup.substring(0, descriptorGroup.length() - SUB_GROUP_PREFIX.length());
				promotedEditor.setGroup(MOF.getGroupDisplayName(baseName, nodeBundle) + SUB_GROUP_PREFIX);
			} else {
				promotedEditor.setGroup(MOF.getGroupDisplayName(descriptorGroup, nodeBundle));
			}
		}
		return promotedEditor;
	}

	private IPropertyEditor createPropertyEditor(EAttribute property, PropertyDescriptor descriptor) {
		IPropertyEditor editor = null;
		EClassifier dt = property.getEType();
		// Enums are recognised by metaclass, built-in scalar types by identity with the Ecore and
		// eflow packages; module, Java class and mapping root values are edited as strings, other
		// data types go through the data type path with a string editor, and anything else gets a
		// string editor.
		if (dt.eClass() == MOF.ecorePackage.getEEnum()) {
			editor = createEnumPropertyEditor(property, descriptor);
		} else if (dt == MOF.ecorePackage.getEString()) {
			editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
		} else if (dt == MOF.ecorePackage.getEBoolean()) {
			editor = createScalarPropertyEditor(property, descriptor, BooleanPropertyEditor.class);
		} else if (dt == MOF.ecorePackage.getEInt()) {
			editor = createScalarPropertyEditor(property, descriptor, IntegerPropertyEditor.class);
		} else if (dt == MOF.ecorePackage.getEFloat()) {
			editor = createScalarPropertyEditor(property, descriptor, FloatPropertyEditor.class);
		} else if (dt == MOF.ecorePackage.getELong()) {
			editor = createScalarPropertyEditor(property, descriptor, LongPropertyEditor.class);
		} else if (dt == MOF.ecorePackage.getEDouble()) {
			editor = createScalarPropertyEditor(property, descriptor, DoublePropertyEditor.class);
		} else if (dt == MOF.ecorePackage.getEShort()) {
			editor = createScalarPropertyEditor(property, descriptor, ShortPropertyEditor.class);
		} else if (dt == MOF.eflowPackage.getEsqlDate()) {
			editor = createScalarPropertyEditor(property, descriptor, DatePropertyEditor.class);
		} else if (dt == MOF.eflowPackage.getEsqlTime()) {
			editor = createScalarPropertyEditor(property, descriptor, TimePropertyEditor.class);
		} else if (dt == MOF.eflowPackage.getEsqlTimestamp()) {
			editor = createScalarPropertyEditor(property, descriptor, TimestampPropertyEditor.class);
		} else if (dt == MOF.eflowPackage.getEsqlModule()) {
			editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
		} else if (dt == MOF.eflowPackage.getJavaClass()) {
			editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
		} else if (dt == MOF.eflowPackage.getMappingRoot()) {
			editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
		}
		// other data types
		else if (dt instanceof EDataType) {
			editor = createEDataTypePropertyEditor(property, descriptor, StringPropertyEditor.class);
		}
		// it must be one of the new types, just do String for now
		else {
			editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
		}
		// Every attribute editor starts unpromoted; createPromotedEditor sets the flag afterwards.
		if (editor instanceof IPromotablePropertyEditor) {
			// we are not promoted yet
			((IPromotablePropertyEditor) editor).setIsPromoted(false);
		}
		return editor;
	}

	private IPropertyEditor createPropertyEditor(EReference property, PropertyDescriptor descriptor) {
		IPropertyEditor editor = null;
		// Only a reference whose type has the property set metaclass gets an editor, the complex
		// editor; for any other reference the result is null.
		EClass dt = property.getEType().eClass();

		// complex property editor
		if (dt == MOF.eflowPackage.getPropertySet()) {
			editor = createEDataTypePropertyEditor(property, descriptor, ComplexPropertyEditor.class);
		}
		if (editor instanceof IPromotablePropertyEditor) {
			// we are not promoted yet
			((IPromotablePropertyEditor) editor).setIsPromoted(false);
		}		
		// Subflow nodes show these editors read-only.
		if(SubflowUtils.isSubflow(node)){
			//Make it readonly State
			editor.setReadOnly(true);
		}
		return editor;
	}

	private IPropertyEditor createPropertyEditor(EStructuralFeature property, PropertyDescriptor descriptor) {
		// Dispatches on the feature kind; a feature that is neither attribute nor reference gives
		// null.
		if (property instanceof EAttribute) {
			return createPropertyEditor((EAttribute) property, descriptor);
		} else if (property instanceof EReference) {
			return createPropertyEditor((EReference) property, descriptor);
		}
		return null;
	}

	// creates property editors for the elements in this viewer
	protected void createPropertyEditors() {
		// Neither field is set when setEObject did not recognise the input.
		if (node == null && nodeType == null) {
			// we are in read-only mode
			editors = new ArrayList(0);
			return;
		}
		EList attributes = null;
		PropertyOrganizer organizer = null;
		// Descriptors come only from the composite's organizer, so source and sink nodes, having
		// no composite, get only the description editors.
		if (nodeType != null) {
			attributes = nodeType.getEAttributes();
			organizer = nodeType.getPropertyOrganizer();
		} else {
			attributes = node.eClass().getEAttributes();
		}
		editors = new ArrayList(attributes.size() + 5);
		// temp variables
		IPropertyEditor editor = null;
		PropertyDescriptor descriptor = null;
		// Node input leads with label, short and long description editors, flow-level input with
		// version, short and long description; descriptor is still null here, so these editors use
		// their fixed classes.
		if (node != null) {
			EReference translation = MOF.eflowPackage.getFCMComposite_Translation();
			EReference shortDescriptionProperty = MOF.eflowPackage.getFCMNode_ShortDescription();
			EReference longDescriptionProperty = MOF.eflowPackage.getFCMNode_LongDescription();
			// add the description editors first
			editors.add(createNodeLabelEditor(translation, descriptor));
			editors.add(createShortDescriptionEditor(shortDescriptionProperty, descriptor));
			editors.add(createLongDescriptionEditor(longDescriptionProperty, descriptor));
		} else if (node == null) {
			EReference version = MOF.eflowPackage.getFCMComposite_Version();
			EReference shortDescriptionProperty = MOF.eflowPackage.getFCMComposite_ShortDescription();
			EReference longDescriptionProperty = MOF.eflowPackage.getFCMComposite_LongDescription();
			// add the description editors first
			editors.add(createVersionEditor(version, descriptor));
			editors.add(createShortDescriptionEditor(shortDescriptionProperty, descriptor));
			editors.add(createLongDescriptionEditor(longDescriptionProperty, descriptor));
		}

		if (organizer != null) {
			descriptor = organizer.getPropertyDescriptor();
		}
		// Descriptors form a chain, each one giving the next through getPropertyDescriptor.
		while (descriptor != null) {
			if (!descriptor.isHidden()) {
				EStructuralFeature property = descriptor.getDescribedAttribute();
				if (property == null) {
					property = descriptor.getDescribedReference();
				}
				if (property != null) {
					// A descriptor is treated like a proxy when it says so, or when its feature is
					// neither original nor overrides any other feature.
					boolean isProxyDescriptor = descriptor.isProxy();
					// property is not an original and we can't find it on the
					// superclass
					boolean missingProperty = (!MOF.isAttributeOriginal(property)) && MOF.getImmediateOverriddenAttributes(property).isEmpty();

					if (isProxyDescriptor || missingProperty) {
						// OK, we have a proxy descriptor or missing property
						if ((node != null) && (node.eGet(property) == null)) {
							// A proxy whose value on the node is null is left out; the descriptor
							// is advanced here because continue skips the advance at the end of
							// the loop.
							descriptor = descriptor.getPropertyDescriptor();
							continue;
						} else {
							//If it is a proxy descriptor, populate the
							//created editor with correct information.
							editor = createProxyEditor(property, descriptor);
							// A proxy editor shows the node's value only when it is non-null and
							// non-empty as text.
							if ((node != null) && (node.eGet(property) != null) && (node.eGet(property).toString().length() > 0)) {
								editor.setCurrentValue(node.eGet(property));
							}
						}
					} else {
						// we can go ahead and create a real editor
						if (node == null) {
							editor = createPropertyEditor(property, descriptor);
						} else if (MOF.isNodeAttributePromoted((FCMBlock) node, property)) {
							// Node properties promoted to the enclosing flow get a promoted
							// editor, whose value updateModel never writes to the node.
							editor = createPromotedEditor(property, descriptor);
						} else {
							editor = createPropertyEditor(property, descriptor);
						}
					}
				}
				// A null editor is added as well; later loops skip null entries.
				editors.add(editor);
			}
			descriptor = descriptor.getPropertyDescriptor();
		}
		// Let every editor know about every other editor
		IPropertyEditor editor1 = null;
		IPropertyEditor editor2 = null;
		// Each non-null editor is told about every other one, n × (n − 1) calls, e.g. 12 calls for
		// 4 editors.
		for (int i = 0; i < editors.size(); i++) {
			editor1 = (IPropertyEditor) editors.get(i);
			if (editor1 != null) {
				for (int j = 0; j < editors.size(); j++) {
					editor2 = (IPropertyEditor) editors.get(j);
					if ((j != i) && (editor2 != null)) {
						editor1.notifyChanged(editor2);
					}
				}
			}
		}

		// All the property editors are listed and are accessible...
		return;
	}

	/**
	 * A proxy property editor is an editor for a non-existent/dangling
	 * attribute. Hence it should have an editor which appears to be disabled.
	 * @param property
	 * @param descriptor
	 * @return <code>IPropertyEditor</code>
	 */
	private IPropertyEditor createProxyEditor(EStructuralFeature property, PropertyDescriptor descriptor) {

		// Proxy editors get only property, display name and group; no input, bundle, required or
		// read-only flag is set, and the group stays unset when the descriptor names none.
		IPropertyEditor editor = new ProxyPropertyEditor();
		editor.setProperty(property);
		editor.setDisplayName(MOF.getAttributeDisplayName(property, descriptor));
		String descriptorGroup = descriptor.getGroupName();
		if (descriptorGroup != null) {
			if (descriptorGroup.endsWith(SUB_GROUP_PREFIX)) {
				String baseName = descriptorGroup.substring(0, descriptorGroup.length() - SUB_GROUP_PREFIX.length());
				editor.setGroup(MOF.getGroupDisplayName(baseName, nodeBundle) + SUB_GROUP_PREFIX);
			} else {
				editor.setGroup(MOF.getGroupDisplayName(descriptorGroup, nodeBundle));
			}
		}
		return editor;
	}

	private IPropertyEditor createScalarPropertyEditor(EAttribute property, PropertyDescriptor descriptor, Class defaultPropertyEditorClass) {
		// Flow-level input shows the feature's default value, node input the node's current value.
		IPropertyEditor editor = createEditorInstance(defaultPropertyEditorClass, descriptor);
		applyDescriptorSettings(property, editor, descriptor);
		editor.setDefaultValue(property.getDefaultValue());
		if (node == null) {
			editor.setCurrentValue(property.getDefaultValue());
		} else {
			editor.setCurrentValue(node.eGet(property));
		}
		return editor;
	}

	private IPropertyEditor createNodeLabelEditor(EReference property, PropertyDescriptor descriptor) {
		// Only built for node input; shows the node's display name, and source or sink nodes also
		// hand over their translation object, which updateModel writes back as a translatable
		// string.
		IPropertyEditor editor = createEditorInstance(NodeLabelEditor.class, null);
		applyDescriptorSettings(property, editor, descriptor);
		// place it in the description group
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description);
		editor.setDefaultValue(property.getDefaultValue());
		editor.setCurrentValue(node.getDisplayName());
		if (node instanceof FCMSource || node instanceof FCMSink) {
			((NodeLabelEditor) editor).setNodeTranslation(node.getTranslation());
		}		
		return editor;
	}

	private IPropertyEditor createShortDescriptionEditor(EReference property, PropertyDescriptor descriptor) {

		IPropertyEditor editor = createEditorInstance(ShortDescriptionEditor.class, null);
		applyDescriptorSettings(property, editor, descriptor);
		// place it in the description group
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description);
		editor.setDefaultValue(property.getDefaultValue());
		if (node == null) {
			editor.setCurrentValue(nodeType.eGet(property));
		} else {
			editor.setCurrentValue(node.eGet(property));
		}
		return editor;
	}

	private IPropertyEditor createVersionEditor(EReference property, PropertyDescriptor descriptor) {

		// Built without a descriptor and placed in the description group; flow-level input reads
		// the version from the composite.
		IPropertyEditor editor = createEditorInstance(VersionPropertyEditor.class, null);
		applyDescriptorSettings(property, editor, descriptor);
		// place it in the description group
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description);
		editor.setDefaultValue(property.getDefaultValue());
		if (node == null) {
			editor.setCurrentValue(nodeType.eGet(property));
		} else {
			editor.setCurrentValue(node.eGet(property));
		}
		return editor;
	}

	/*
	 * * * PROPERTY EDITOR CREATION SECTION ENDS HERE * * *
	 */

	public String getCategoryWithPropertyDisplayName(String displayName) {
		// This method is called by an editor whose text value is been modified.
		// It sends the display name of the editor has it wishes to access the
		// model and get the page back.
		if (editors != null) {
			// Returns the group of the first editor whose display name matches exactly, or null
			// when none matches or the editors are not built yet.
			IPropertyEditor editor = null;
			for (int i = 0; i < editors.size(); i++) {
				editor = (IPropertyEditor) editors.get(i);
				if (editor != null && editor.getDisplayName().equals(displayName)) {
					return editor.getGroup();
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public String getCategoryWithPropertyId(String commandId) {
		// Returns the page of the editor whose described attribute has the
		// given name.
		String result = null;
		// Compares against the name of the attribute described by each editor's descriptor;
		// editors with no descriptor, or one describing a reference, are skipped, and the first
		// match's group is returned.
		if (editors != null && commandId != null) {
			IPropertyEditor editor = null;
			for (int i = 0; i < editors.size(); i++) {
				editor = (IPropertyEditor) editors.get(i);
				if (editor != null && editor.getProperty() != null) {
					Object property = editor.getProperty();
					if (property != null && property instanceof EStructuralFeature) {
						PropertyDescriptor pd = MOF.getPropertyDescriptor((EStructuralFeature) property);
						if (pd == null) {
							continue;
						}
						EAttribute att = pd.getDescribedAttribute();
						if (att == null) {
							continue;
						}
						if (commandId.equals(att.getName())) {
							result = editor.getGroup();
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the first message of the highest severity reported by the
	 * editors of the given category.
	 * @param categoryName
	 * @return the status for the message, or <code>null</code> if no
	 *         messages have been set.
	 */
	protected IStatus getErrorMessageWithCategory(String categoryName) {
		// Scans the page's editors in order: the first ERROR stops the scan; otherwise the first
		// WARNING beats any INFO, and INFO is kept only when nothing worse was found. E.g. INFO,
		// WARNING, WARNING gives the first WARNING. Editors without severity details count as
		// ERROR.
		List list = (List) categories.get(categoryName);
		int endSeverity = IStatus.OK;
		String endMessage = null;
		String displayName = null;
		if (list != null) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				IPropertyEditor editor = (IPropertyEditor) iterator.next();
				String message = editor.isValid();

				if (message != null) {
					String displayName2 = editor.getDisplayName();
					int severity2 = IStatus.ERROR;
					// some editors report a lower severity for their last message
					if (editor instanceof ILastMessageDetailsPropertyEditor) {
						severity2 = ((ILastMessageDetailsPropertyEditor) editor).getLastMessageSeverity();
					}
					if (IStatus.ERROR == severity2) {
						endMessage = message;
						endSeverity = severity2;
						displayName = displayName2;
						break;
					}
					if (IStatus.WARNING == severity2) {
						if (IStatus.INFO == endSeverity || endSeverity == IStatus.OK) {
							endMessage = message;
							endSeverity = severity2;
							displayName = displayName2;
						}
					} else if (IStatus.INFO == severity2) {
						if (endSeverity == IStatus.OK) {
							endMessage = message;
							endSeverity = severity2;
							displayName = displayName2;
						}
					}
				}
			}
		}
		if (endMessage != null) {
			// With a display name the message is bound into the editor message pattern as name and
			// text; without one the bare text is shown.
			if (displayName == null || displayName.length() == 0) {
				return new Status(endSeverity, "com.ibm.etools.mft.flow", IStatus.OK, endMessage, null); //$NON-NLS-1$
			} else {
				String[] values = new String[]{displayName, endMessage};
				return new Status(endSeverity, "com.ibm.etools.mft.flow", IStatus.OK, NLS.bind(MsgFlowStrings.PropertyEditorMessage, values), null); //$NON-NLS-1$
			}
		}
		return null;
	}

	private void getInfoMessageForRevertedProperty(String displayName) {
		// Shown only when the section is not already showing an error, so a reverted value never
		// hides an error.
		if (section != null && !section.isShowingError()) {
			section.displayMessage(new Status(Status.INFO, "com.ibm.etools.mft.flow", IStatus.OK, displayName + ": " + MsgFlowStrings.PropertySetFromModel, null)); //$NON-NLS-1$
		}
	}

	protected IPropertyEditor getPropertyEditor(String name) {
		IPropertyEditor editor = null;
		// find the property editor with this name
		for (int i = 0; i < editors.size(); i++) {
			editor = (IPropertyEditor) editors.get(i);
			if (editor != null && name.equals(((EStructuralFeature) editor.getProperty()).getName())) {
				return editor;
			}
		}
		return null;
	}

	public List getSortedCategories() {
		return sortedCategories;
	}

	/**
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Ignores notifications caused by this manager's own writes, then refreshes the editor
		// whose feature name matches; enum editors get the Integer value read from the node, all
		// others the notification's new value.
		if (updatingModel) {
			return;
		}
		Object feature = notification.getFeature();
		if (feature != null && feature instanceof EStructuralFeature) {
			EStructuralFeature structuralFeature = (EStructuralFeature) feature;
			IPropertyEditor editor = getPropertyEditor(structuralFeature.getName());
			if (editor != null) {
				try {
					// The flag blocks nested notifications while the editor is refreshed, and
					// finally clears it even if the editor throws.
					updatingModel = true;
					if (editor instanceof EnumPropertyEditor) {
						// Reads from node, which is set whenever this adapter is attached, since
						// setEObject attaches it only for node inputs.
						Enumerator newValue = (Enumerator) node.eGet(structuralFeature);
						if (newValue != null) {
							editor.setCurrentValue(new Integer(newValue.getValue()));
						}
					} else {
						editor.setCurrentValue(notification.getNewValue());
					}
				} finally {
					updatingModel = false;
				}
			}
		}
	}

	/**
	 * A null or empty string unsets the feature so it falls back to its default; flow-level input
	 * writes to the composite, node input to the node.
	 */
	private void setConstantPropertyValue(EStructuralFeature property, ConstantString newValue) {
		if (node == null) {
			if (newValue == null || newValue.getStringValue().equals("")) //$NON-NLS-1$
			{
				nodeType.eUnset(property);
			} else {
				nodeType.eSet(property, newValue);
			}
		} else {
			if (newValue == null || newValue.getStringValue().equals("")) //$NON-NLS-1$
			{
				node.eUnset(property);
			} else {
				node.eSet(property, newValue);
			}
		}
	}

	public void setCurrentSection(CommonSection section) {
		this.section = section;
		// Refreshes the status line at once so the newly shown page reflects its own editors'
		// messages.
		if (section != null) {
			// Make sure the current category has correctly reported the last
			// correct message.
			this.updateErrorMessage();
		}
	}

	/**
	 * Sets node, nodeType and bundle from the input: composition input is flow-level, block nodes
	 * use their class as composite, source and sink nodes have no composite and take the bundle
	 * from their flow. Only node inputs get this manager as adapter; an unknown input clears node
	 * and nodeType but keeps the old bundle.
	 */
	protected void setEObject(EObject eObject_) {
		if (this.eObject != null) {
			this.eObject.eAdapters().remove(this);
		}
		this.eObject = eObject_;
		if (eObject_ instanceof Composition) {
			this.node = null;
			this.nodeType = ((Composition) eObject_).getComposite();
			nodeBundle = MOF.getFlowBundle(nodeType);
		} else if (eObject_ instanceof FCMBlock) {
			this.node = (FCMNode) eObject_;
			this.nodeType = (FCMComposite) node.eClass();
			nodeBundle = MOF.getFlowBundle((FCMBlock) node);
			this.eObject.eAdapters().add(this);
		} else if (eObject_ instanceof FCMSource || eObject_ instanceof FCMSink) {
			this.node = (FCMNode) eObject_;
			this.nodeType = null;
			nodeBundle = MOF.getFlowBundle(node.getComposition().getComposite());
			this.eObject.eAdapters().add(this);
		} else {
			// Invalid input type.
			this.node = null;
			this.nodeType = null;
		}
	}

	public void setInput(EObject input) {

		// Order matters below: the cached help ID is cleared, the input set (which chooses node
		// and nodeType), then editors built and grouped; createControls relies on the categories
		// made here.
		if (input == eObject) {
			return;
		}
		dialogBaseContextID = null;
		setEObject(input);
		createPropertyEditors();
		createCategories();
	}

	/**
	 * Without a default, null or empty text unsets the feature. With one, a feature whose default
	 * is the complex-default marker is never written, null is stored explicitly, a value equal in
	 * text to the default unsets the feature (e.g. default 10 and new value "10"), and anything
	 * else is set.
	 */
	private void setNodePropertyValue(EStructuralFeature property, EObject node, Object newValue) {
		Object defaultValue = property.getDefaultValue();

		// property does not allow default values
		if (defaultValue == null) {
			if (newValue == null || newValue.toString().equals("")) //$NON-NLS-1$
			{
				node.eUnset(property);
			} else {
				node.eSet(property, newValue);
			}
		} else // property does allow default value
		{
			// do not set default value for complex properties.
			if (defaultValue.equals("__DEFAULT__IBM__")) //$NON-NLS-1$
			{
				return;
			}
			if (newValue == null) {
				node.eSet(property, null);
			} else {
				if (defaultValue.toString().equals(newValue.toString())) {
					// do not set
					node.eUnset(property);
				} else {
					node.eSet(property, newValue);
				}
			}
		}
	}

	private void setTypePropertyValue(EStructuralFeature property, Object value) {
		// Flow-level values are stored as the default value of the composite's feature; null or
		// empty text clears that default.
		if (value == null || value.toString().length() == 0) {
			property.setDefaultValue(null);
		} else {
			property.setDefaultValue(value);
		}
	}

	/**
	 * This method should be called by observables that are set up in this manager.
	 */
	@Override
	public void update(Observable observable, Object arg) {

		// Monitoring changes skip editor notification and go straight to the model.
		if (observable instanceof MessageFlowMonitoringTabHelper) {
			updateModel(observable, arg);
			return;
		}

		// Focus-lost events neither notify siblings nor refresh messages. The first editor of a
		// notification chain is recorded, so when siblings cascade further updates, only the
		// return to that editor refreshes the message and clears the record.
		if (!argIs(arg, FOCUSLOST_ARG)) {
			if (initiatingEditor == null) {
				initiatingEditor = (IPropertyEditor) observable;
			}
			updateEditors(observable, arg);
			if (observable.equals(initiatingEditor)) {
				updateErrorMessage();
				initiatingEditor = null;
			}
		}
		// Every observable other than the monitoring helper is cast to a property editor.
		IPropertyEditor newObservable = (IPropertyEditor) observable;

		// Intercept code to properly manage promoted and custom property fields
		if (newObservable instanceof IValidModelValueWithUpdateOnErrorPropertyEditor) {
			// Validating editors compare their value with the model: on focus lost a valid changed
			// value is written and an invalid one is replaced by the model value with an info
			// message; while typing, a change only marks the flow dirty.
			boolean hasChanged = false;
			Object modelValue = getModelValueForEditor(newObservable);
			Object editorValue = newObservable.getValue();

			if (argIs(arg, FOCUSLOST_ARG)) {
				if (newObservable.isValid() == null) {
					hasChanged = valueChangedFromModel(modelValue, editorValue);
					if (hasChanged) {
						updateModel(observable, arg);
					}
				} else
				// User input is invalid, return to model value
				{
					// With no model value the invalid input stays in the editor.
					if (modelValue != null) {
						newObservable.setCurrentValue(modelValue);
						getInfoMessageForRevertedProperty(newObservable.getDisplayName());
					}
				}
			} else if (argIs(arg, MODIFY_ARG)) {
				hasChanged = valueChangedFromModel(modelValue, editorValue);
				if (hasChanged) {
					updateModel(observable, JUST_MARK_DIRTY);
				}
			}
		} else {
			// Editors that may hold invalid input
			if (newObservable instanceof DoublePropertyEditor || newObservable instanceof DatePropertyEditor || newObservable instanceof FloatPropertyEditor || newObservable instanceof LongPropertyEditor || newObservable instanceof ShortPropertyEditor || newObservable instanceof TimePropertyEditor || newObservable instanceof TimestampPropertyEditor) {
				//Update if Valid
				if (newObservable.isValid() == null) {
					// Numeric, date and time editors write only valid values, so unparsable text
					// never reaches the model; all other editors write every change.
					updateModel(observable, arg);
				}
			} else {
				// Update Normally
				updateModel(observable, arg);
			}
		}
	}

	private boolean valueChangedFromModel(Object modelValue, Object editorValue) {
		// A null model value always counts as changed, e.g. model null and editor "" gives true.
		boolean hasChanged = false;
		if (modelValue != null) {
			hasChanged = !modelValue.equals(editorValue);
		} else {
			hasChanged = true;
		}
		return hasChanged;
	}

	/**
	 * Updates the Manager's error message and updates the other editors in the
	 * viewer
	 * @param action the action object
	 * @param arg the argument message
	 */
	public void update(IAction action, Object arg) {
		// Action events go only to action-aware editors, then the page message is refreshed.
		updateEditors(action, arg);
		updateErrorMessage();
	}

	/**
	 * 
	 * Updates the editors in the viewer.
	 * @param observable
	 * @param arg
	 */
	protected void updateEditors(Observable observable, Object arg) {
		// check the Add Terminal action as we need to
		// notify the selectipon provider to update the tree viewer
		if ((arg != null) && argIs(arg, "Add Terminal")) { //$NON-NLS-1$
			// An argument containing Add Terminal refreshes the first selected edit part of the
			// graphical viewer instead of notifying the editors.
			List nodes = section.getMFTEditor().getPrimaryViewer().getSelectedEditParts();
			if (nodes != null && nodes.size() > 0) {
				EditPart part = (EditPart) nodes.get(0);
				if (part != null) {
					part.refresh();
				}
			}
		} else {
			IPropertyEditor editor = null;
			// notify all the others editors in the same viewer about the
			// update
			for (int i = 0; i < editors.size(); i++) {
				// Every editor is notified of the change, the source editor included.
				editor = (IPropertyEditor) editors.get(i);
				if (editor != null) {
					editor.notifyChanged((IPropertyEditor) observable);
				}
			}
		}

	}

	/**
	 * * Updates the editors in the viewer.
	 * @param action
	 * @param arg
	 */
	protected void updateEditors(IAction action, Object arg) {
		if (editors != null) {
			IPropertyEditor editor = null;
			// notify all the others editors in the same viewer about the
			// update
			for (int i = 0; i < editors.size(); i++) {
				editor = (IPropertyEditor) editors.get(i);
				if (editor != null) {
					// Only action-aware editors hear about actions; the rest are left untouched.
					if (editor instanceof IActionPropertyEditor) {
						((IActionPropertyEditor) editor).notifyActionPerformed(action, arg);
					}
				}
			}
		}
	}

	/**
	 * Sets the error message in the Common Section.
	 */
	protected void updateErrorMessage() {
		// Priority: an error, warning or info from the page's editors; otherwise, when descriptive
		// text is enabled and the page has a help context, its descriptive text, or null if there
		// is none; otherwise the message is cleared.
		if (section != null) {
			IStatus status = getErrorMessageWithCategory(section.getCategory());
			if (status != null) {
				section.displayMessage(status);
			} else {
				if (PropertyLevelHelpUtil.SHOW_DESCRIPTIVE_TEXT) {
					String currentPageContextId = getCurrentPageBaseHelpContextID();
					if (currentPageContextId != null) {
						String descriptiveText = PDHelpUtils.getPageDescriptiveText(currentPageContextId);
						IStatus status2 = null;
						if (descriptiveText != null) {
							status2 = new Status(IStatus.OK, "com.ibm.etools.mft.flow", descriptiveText); //$NON-NLS-1$
						}
						section.displayMessage(status2);
						return;
					}
				}
				section.displayMessage(null);
			}
		}
	}

	/**
	 * Checks if an object, argument is a string containing a particular string.
	 * @param arg a <code>Object</code>
	 * @param argString the string to look for.
	 * @return <code>true</code> if the object is a string containing the given string,
	 *         <code>false</code> otherwise.
	 */
	private boolean argIs(Object arg, String argString) {
		// Substring match, so e.g. JustMarkDirty,FOCUSLOST_ARG matches both constants; non-strings
		// never match.
		if (arg != null && arg instanceof String) {
			int retVal = ((String) arg).indexOf(argString);
			if (retVal < 0) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Retrieves the model value of the feature related to the editor.
	 * @return Value of feature related to editor
	 */
	private Object getModelValueForEditor(IPropertyEditor editor) {
		// Null for flow-level input, a missing feature or an unresolved proxy feature, which
		// valueChangedFromModel then treats as changed.
		Object modelValue = null;

		EStructuralFeature feature = (EStructuralFeature) editor.getProperty();
		if (node != null && feature != null && !feature.eIsProxy()) {
			modelValue = node.eGet(feature);
		}
		return modelValue;
	}

	/**
	 * Updates the model
	 * @param observable
	 * @param arg
	 */
	protected void updateModel(Observable observable, Object arg) {
		// Every call without DonotMarkDirty first executes an edit command for the node, which
		// marks the flow dirty, and just-mark-dirty calls stop there. Otherwise the value is
		// written unless editors are not built, the editor is promoted, or it has no resolvable
		// feature.
		try {
			// don't let a command be set on the command stack
			if (argIs(arg, DONOT_MARK_DIRTY)) {
				return;
			}
			// Set before any write so notifyChanged ignores the resulting notifications; the
			// finally block clears it on every exit, early returns included.
			updatingModel = true;
			FCBModelEditCommand dirty = new FCBModelEditCommand(node);
			commandStack.execute(dirty);

			// toString lets non-string arguments be matched as well.
			if (arg != null && argIs(arg.toString(), JUST_MARK_DIRTY)) {
				return;
			}
			if (editors == null) {
				return;
			}
			IPropertyEditor editor = (IPropertyEditor) observable;

			if (editor == null) {
				return;
			}

			// Promoted editors of either kind never write the node's value.
			if (editor instanceof PromotedPropertyEditor) {
				return;
			}

			if (editor instanceof IPromotablePropertyEditor && ((IPromotablePropertyEditor) editor).isPromoted()) {
				return;
			}

			EStructuralFeature structuralFeature = (EStructuralFeature) editor.getProperty();

			// we violate our optimization if we have a property on a proxy
			// descriptor
			if (structuralFeature == null || structuralFeature.eIsProxy()) {
				return;
			}

			Object newValue = editor.getValue();

			// The editor's Integer is taken as a position in the enum's literal list.
			if (structuralFeature.getEType() instanceof EEnum) {
				EEnum eenum = (EEnum) structuralFeature.getEType();
				EList literals = eenum.getELiterals();
				newValue = literals.get(((Integer) newValue).intValue());
			}

			// Matched by the names of the composite's description and version features, so any
			// feature with one of those names is stored as a constant string.
			if (structuralFeature.getName().equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName()) || structuralFeature.getName().equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName()) || structuralFeature.getName().equals(MOF.eflowPackage.getFCMComposite_Version().getName())) {
				setConstantPropertyValue(structuralFeature, (ConstantString) newValue);
				return;
			}
			// Source and sink labels are translatable strings, other nodes' labels constant
			// strings.
			if (structuralFeature.getName().equals(MOF.eflowPackage.getFCMComposite_Translation().getName())) {
				if (node instanceof FCMSource || node instanceof FCMSink) {
					node.setTranslation((TranslatableString) newValue);
				} else {
					node.setTranslation((ConstantString) newValue);
				}
				return;
			}
			// Flow-level values go to the feature's default rather than to an instance.
			if (node == null) {
				setTypePropertyValue(structuralFeature, newValue);
				return;
			}

			setNodePropertyValue(structuralFeature, node, newValue);

			// Set the internal compiler property, if the property descriptor
			// names a compiler.
			PropertyDescriptor descriptor = MOF.getPropertyDescriptor(structuralFeature);
			if (descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler())) {
				String compiler = MOF.getPropertyDescriptor(structuralFeature).getCompiler();
				EAttributeImpl attribute = (EAttributeImpl) nodeType.getEStructuralFeature(structuralFeature.getName() + ".internal_npcompiler"); //$NON-NLS-1$
				try {
					if (attribute != null) {
						setNodePropertyValue(attribute, node, compiler);
					}
				} catch (Exception e) {
					// do nothing
				}
			}
		} finally {
			updatingModel = false;
		}
	}

	public static PropertiesManager getPropertiesManager(IWorkbenchPart part) {
		// The graphical editor supplies its own manager; any other part is asked through its
		// adapter.
		if (part instanceof MFTGraphicalEditorPart) {
			return ((MFTGraphicalEditorPart) part).getPropertiesManager();
		}
		return (PropertiesManager) part.getAdapter(PropertiesManager.class);
	}

	public boolean isUpdatingModel() {
		return updatingModel;
	}

	/**
	 * Lets callers suppress notifyChanged around their own model writes; while it stays true every
	 * notification is ignored.
	 */
	public void setUpdatingModel(boolean updatingModel) {
		this.updatingModel = updatingModel;
	}

	public FCMNode getNode() {
		return node;
	}

	private String getCurrentPageBaseHelpContextID() {
		//Find the PD ContextID with the current group
		String contextID = null;
		// Uses the descriptor group of the first editor on the current page; if that yields
		// nothing, e.g. a page without editors, the lowercased page name is used.
		if (section != null) {
			String currentCategory = section.getCategory();
			if (categories != null) {
				List categoriesList = (List) categories.get(currentCategory);
				if (categoriesList != null && categoriesList.size() > 0) {
					Object object = (Object) categoriesList.get(0);
					if (object instanceof IPropertyEditor) {
						PropertyDescriptor pDescriptor = MOF.getPropertyDescriptor((EStructuralFeature) ((IPropertyEditor) object).getProperty());
						if (pDescriptor != null) {
							contextID = getContextIDforGroup(pDescriptor.getGroupName());
						}
					}
				}
				if (contextID == null) {
					contextID = getContextIDforGroup(currentCategory == null ? null : currentCategory.toLowerCase());
				}
			}
		}
		return contextID;
	}

	public boolean shouldPageLevelHelpContentBeEnabled() {
		boolean retVal = false;
		// True only when the registry holds page help for the current context and it has more
		// description.
		String currentContextID = getCurrentPageBaseHelpContextID();
		PDPageHelpContent phc = PDHelpContentRegistry.getPageHelpContent(currentContextID);

		if (phc != null && phc.hasMoreDescription()) {
			retVal = true;
		}
		return retVal;
	}

	public void openPageLevelHelpContent(Control sectionClient, Composite sharedArea) {
		// Uses the shared static help manager, so initializeProgressiveDisclosureHelp must have
		// run for some page first.
		String currentContextID = getCurrentPageBaseHelpContextID();
		propertiesLevelPDHelpManager.attachUnIndicatedProgressiveDisclosureHelp(sectionClient, currentContextID);		
		propertiesLevelPDHelpManager.showPDHelpPopup(sectionClient, sectionClient, sharedArea);
	}

	public static PDHelpManager getPropertyLevelPDHelpManager() {
		// Returns whichever help manager was created last, shared across all managers.
		return propertiesLevelPDHelpManager;
	}
}
