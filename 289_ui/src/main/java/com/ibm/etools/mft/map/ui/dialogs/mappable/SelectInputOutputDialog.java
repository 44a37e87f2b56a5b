/*
 * Lets the user check mappable message entries for a map's inputs, its outputs or both, in
 * checkbox trees rooted at the map file's project. The constructors fix the dialog kind, title and
 * help context, and turn a bit mask of message kinds into root tree inputs. createDialogArea
 * builds optional usage radio buttons, one or two tree containers in a vertical sash, and a
 * details panel. Check and row-selection events drive refreshEnablement, which sets the OK button
 * state, and handleMessageSelection, which fills the panel. okPressed copies the checked mappables
 * into lists that callers read after the dialog closes.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogLeafNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogTreeNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.AbstractMappableDialogXSDLeafNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableCheckBoxTreeViewer;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableDialogRootTreeNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MappableSelectionContainer;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.PredefinedMessageFolderNode;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSearchListDialogConfiguration;

/**
 * The dialog also registers itself as a selection-changed listener on each viewer it creates, so
 * clicking a row (not only checking it) refreshes the details panel.
 */
public class SelectInputOutputDialog extends Dialog implements ISelectionChangedListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	protected Object componentSelection;

	/**
	 * A single instance is shared by both viewers. On a check toggle it first recomputes whether
	 * OK may be enabled, then shows details for the toggled element, so the panel follows the last
	 * toggled row.
	 */
	private class CheckListener implements ICheckStateListener, SelectionListener {
		/*
		 * @see ICheckStateListener#checkStateChanged
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			refreshEnablement();
			Object o = event.getElement();
			if (o != null) {

				handleMessageSelection(o);
			}
		}

		/*
		 * @see SelectionListener#widgetSelected
		 */
		public void widgetSelected(SelectionEvent e) {
			refreshEnablement();
		}

		/*
		 * @see SelectionListener#widgetDefaultSelected
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			refreshEnablement();
		}

	}

	/**
	 * SOURCE_AND_TARGET puts both viewers in a sash, and each single kind creates only its own
	 * viewer. The constructors treat any value other than SOURCE_ONLY as a target dialog for the
	 * title and help context.
	 */
	public static final int SOURCE_AND_TARGET = 0;
	public static final int SOURCE_ONLY = 1;
	public static final int TARGET_ONLY = 2;

	protected ComponentSearchListDialogConfiguration configuration = new ComponentSearchListDialogConfiguration();

	/**
	 * This is fixed at construction and decides which viewers, containers and selection lists are
	 * ever non-null.
	 */
	private final int fDialogKind;
	private String fTitle;
	private String fHelpContext;
	private String fInstructions;
	private String fSourceLabel;
	private String fTargetLabel;

	private String fSourceFilterLabel;
	private String fTargetFilterLabel;

	/**
	 * These are the tree roots handed to a container when its viewer is built. Replacing them
	 * later reaches an existing viewer only through handle_choice, which passes them to setInput.
	 */
	private Object fSourceInput;
	private Object fTargetInput;
	private final CheckListener fListener;

	protected Button assemblyButton;
	protected Button submapButton;

	private MappableCheckBoxTreeViewer fSourceViewer;
	private MappableCheckBoxTreeViewer fTargetViewer;

	private Label fStatusLabel;

	/**
	 * These stay null until the matching create*Viewer method runs, which is why handle_choice
	 * tests them before clearing checks.
	 */
	MappableSelectionContainer fSourceSelectionContainer;
	MappableSelectionContainer fTargetSelectionContainer;

	/**
	 * These stay null until okPressed runs, so after a cancel getMapSources and getMapTargets
	 * return null.
	 */
	private List<Object> fSelectedSources;
	private List<Object> fSelectedTargets;
	private IFile mapFile;

	/**
	 * Each details row pairs a caption Label with a CLabel that holds the value text and an icon.
	 */
	protected Composite fMessageDetailsComposite;
	protected Label fProjectLabel;
	protected CLabel fProjectImageLabel;
	protected Label fPathLabel;
	protected CLabel fPathImageLabel;
	protected Label fNamespaceLabel;
	protected CLabel fNamespaceImageLabel;
	public String EMPTY_STRING = "";
	/**
	 * These images are fetched on first use by their getters and reused afterwards.
	 */
	protected Image fNamespaceImage;
	protected Image fFolderImage;
	protected Image fMSETFolderImage;

	/**
	 * This delegates with SOURCE_AND_TARGET, so both trees start with the full kind mask 63.
	 */
	public SelectInputOutputDialog(Shell parent, IFile mapFile) {
		this(parent, mapFile, SOURCE_AND_TARGET);
	}

	
	
	/**
	 * Returns true only when the mask asks for both input and output kinds. The input test
	 * delegates to bitset with argument 2, and the output test holds when bit 0x10 (16) is set,
	 * because bitcount of the masked value is then 1. A null mask yields false.
	 */
	private boolean needToOverride_Msg_Types(Integer msgKinds) {
		boolean result = false;

		if (msgKinds != null) {
			int msgKindsBits = msgKinds.intValue();
			boolean showInputs = false;
			boolean showOutputs = false;

			if (AbstractMappableDialogTreeNode.bitset(msgKindsBits, 2)) {
				showInputs = true;
			}
			if (AbstractMappableDialogTreeNode.bitcount(msgKindsBits
					& 0x10) >= 1) {
				showOutputs = true;
			}

			if (showInputs && showOutputs) {
				// Both kinds requested: let the user choose between them with radio buttons
				result = true;
			}
		}

		return result;
	}

	/**
	 * Only the four-argument constructor sets this. createDialogArea reads it, so it must be
	 * settled before the dialog is created.
	 */
	boolean showRadioButtons = false;

	/**
	 * mapFile must be non-null because setSourceKinds and setTargetKinds call getProject on it.
	 * Both inputs are built whatever the dialog kind is, and the shell gains resize and maximize
	 * styles.
	 */
	public SelectInputOutputDialog(Shell parent, IFile mapFile, int dialogKind) {
		super(parent);
		this.mapFile = mapFile;
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		fListener = new CheckListener();
		fDialogKind = dialogKind;

		if (fDialogKind == SOURCE_ONLY) {
			fTitle = MapUIPluginMessages.SelectMappablesDialog_title_source;
			fHelpContext = "com.ibm.etools.mft.map.ui.AddInputWizard"; //$NON-NLS-1$
		} else {
			fTitle = MapUIPluginMessages.SelectMappablesDialog_title_target;
			fHelpContext = "com.ibm.etools.mft.map.ui.AddOutputWizard"; //$NON-NLS-1$
		}
		fSourceLabel = MapUIPluginMessages.SelectMappablesDialog_label_source;
		fTargetLabel = MapUIPluginMessages.SelectMappablesDialog_label_target;
		fSourceFilterLabel = MapUIPluginMessages.NewMapWizard_MappablePage_inputFilter;
		fTargetFilterLabel = MapUIPluginMessages.NewMapWizard_MappablePage_outputFilter;

		// 63 is binary 111111, the union of the mask 7 (bits 0 to 2) and the mask 56 (bits 3 to 5)
		// that the two radio handlers use.
		int kinds = 63;
		setSourceKinds(kinds);
		setTargetKinds(kinds);
	}

	/**
	 * The int mask is boxed for needToOverride_Msg_Types, so its null branch is never taken here.
	 * Unlike the three-argument constructor, an input is set only for the matching single-viewer
	 * kind, so with SOURCE_AND_TARGET neither input is set.
	 */
	public SelectInputOutputDialog(Shell parent, IFile mapFile, int dialogKind, int msgKinds) {
		super(parent);
		this.mapFile = mapFile;
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		fListener = new CheckListener();
		fDialogKind = dialogKind;

		if (fDialogKind == SOURCE_ONLY) {
			fTitle = MapUIPluginMessages.SelectMappablesDialog_title_source;
			fHelpContext = "com.ibm.etools.mft.map.ui.AddInputWizard"; //$NON-NLS-1$
		} else {
			fTitle = MapUIPluginMessages.SelectMappablesDialog_title_target;
			fHelpContext = "com.ibm.etools.mft.map.ui.AddOutputWizard"; //$NON-NLS-1$
		}
		fSourceLabel = MapUIPluginMessages.SelectMappablesDialog_label_source;
		fTargetLabel = MapUIPluginMessages.SelectMappablesDialog_label_target;
		fSourceFilterLabel = MapUIPluginMessages.NewMapWizard_MappablePage_inputFilter;
		fTargetFilterLabel = MapUIPluginMessages.NewMapWizard_MappablePage_outputFilter;

		// When both kinds are requested, the mask is narrowed to 7, which matches the assembly
		// radio button being selected at start. The user can then switch to 56.
		if (needToOverride_Msg_Types(msgKinds)) {
			// Start with the main map kinds and show the radio buttons to switch
			msgKinds = 7;
			showRadioButtons = true;
		}
		// Now that we have figured out what we really want, update if necessary
		if (fDialogKind == SOURCE_ONLY) {
			setSourceKinds(msgKinds);

		}
		if (fDialogKind == TARGET_ONLY) {
			setTargetKinds(msgKinds);
		}
	}

	/**
	 * Allows subclasses to specify the title of the dialog.
	 */
	public void setTitle(String title) {
		fTitle = title;
	}

	/**
	 * Allows subclass to specify the context help to be associated.
	 */
	public void setHelpContextID(String helpContextID) {
		fHelpContext = helpContextID;
	}

	/**
	 * Allows subclasses to specify the instruction text to appear on the dialog.
	 */
	public void setInstructionText(String text) {
		fInstructions = text;
	}

	/**
	 * Only the stored input changes. A root node is built over the map file's project with the
	 * given mask, and a viewer that already exists keeps showing its old tree until handle_choice
	 * pushes the new input.
	 */
	public void setSourceKinds(int kinds) {
		setSourceInput(new MappableDialogRootTreeNode(kinds, mapFile.getProject(), true));
	}

	public void setTargetKinds(int kinds) {
		setTargetInput(new MappableDialogRootTreeNode(kinds, mapFile.getProject(), true));
	}

	/**
	 * This affects the initial tree only if it is called before create(), because the containers
	 * read the field when they are built.
	 */
	public void setSourceInput(Object input) {
		fSourceInput = input;
	}

	public void setTargetInput(Object input) {
		fTargetInput = input;
	}

	/**
	 * Allows subclasses to specify the source label to appear on the dialog.
	 */
	public void setSourceLabelText(String text) {
		fSourceLabel = text;
	}

	/**
	 * Allows subclasses to specify the target label to appear on the dialog.
	 */
	public void setTargetLabelText(String text) {
		fTargetLabel = text;
	}

	/**
	 * refreshEnablement must run after super.create(), which builds the button bar, so that
	 * getButton(Window.OK) returns the button. The call also starts OK disabled, since nothing is
	 * checked yet.
	 */
	public void create() {
		super.create();
		refreshEnablement();
	}

	/*
	 * @see Dialog#configureShell
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(fTitle);
	}

	/**
	 * Rebuilds the root for the new mask and reloads the affected viewers. set*Kinds must come
	 * before setInput because setInput reads the field it replaces. Checked states are cleared so
	 * that checks from the previous tree do not carry over.
	 */
	private void handle_choice(int choice_code) {
		int msgKinds = choice_code;
		if (fDialogKind == SOURCE_ONLY) {
			setSourceKinds(msgKinds);
			fSourceViewer.setInput(fSourceInput);
			fSourceViewer.setSelectionChanged(true);
			if (fSourceSelectionContainer != null)
				fSourceSelectionContainer.clearCheckedStates();
			fSourceViewer.reloadContent();
		} else if (fDialogKind == TARGET_ONLY) {
			setTargetKinds(msgKinds);
			fTargetViewer.setInput(fTargetInput);
			fTargetViewer.setSelectionChanged(true);
			if (fTargetSelectionContainer != null)
				fTargetSelectionContainer.clearCheckedStates();
			fTargetViewer.reloadContent();
		} else {
			setSourceKinds(msgKinds);
			setTargetKinds(msgKinds);
			fSourceViewer.setInput(fSourceInput);
			fTargetViewer.setInput(fTargetInput);
			fSourceViewer.setSelectionChanged(true);
			fTargetViewer.setSelectionChanged(true);
			if (fSourceSelectionContainer != null)
				fSourceSelectionContainer.clearCheckedStates();
			if (fTargetSelectionContainer != null)
				fTargetSelectionContainer.clearCheckedStates();
			fSourceViewer.reloadContent();
			fTargetViewer.reloadContent();

		}

	}

	/**
	 * Mask 7 covers bits 0 to 2.
	 */
	private void handle_MainMap_Chosen() {
		handle_choice(7);

	}

	/**
	 * Mask 56 is 8 + 16 + 32, which is bits 3 to 5 and disjoint from 7. It includes the 0x10 bit
	 * tested in needToOverride_Msg_Types.
	 */
	private void handle_SubMap_Chosen() {

		handle_choice(56);

	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		// Help is attached to the parent so the context applies to the whole dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, fHelpContext);

		Composite dialogArea = (Composite) super.createDialogArea(parent);
		// The assembly button starts selected to match the mask 7 the constructor chose. Each
		// handler tests getSelection() because SWT sends a selection event to the radio button
		// that loses selection as well as to the one that gains it.
		if (showRadioButtons) {
			Group usageGroup = new Group(dialogArea, SWT.SHADOW_NONE);
			GridLayout mainLayout = new GridLayout();
			GridData mainCompGridData = new GridData(GridData.FILL_HORIZONTAL);
			mainCompGridData.horizontalSpan = 3;
			usageGroup.setLayout(mainLayout);
			usageGroup.setLayoutData(mainCompGridData);
			usageGroup.setText(MapUIPluginMessages.NewMapWizard_MappablePage_usage);

			assemblyButton = new Button(usageGroup, SWT.RADIO);

			assemblyButton.setText(MapUIPluginMessages.NewMapWizard_MappablePage_usage_assembly);

			assemblyButton.setSelection(true);
			assemblyButton.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent e) {
				}

				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(assemblyButton) && assemblyButton.getSelection()) {
						handle_MainMap_Chosen();
						refreshEnablement();
					}
				}

			});

			submapButton = new Button(usageGroup, SWT.RADIO);
			submapButton.setText(MapUIPluginMessages.NewMapWizard_MappablePage_usage_submap);
			submapButton.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent e) {
				}

				public void widgetSelected(SelectionEvent e) {
					if (e.getSource().equals(submapButton) && submapButton.getSelection()) {
						handle_SubMap_Chosen();
						refreshEnablement();
					}
				}

			});

		}
		// Instructions appear only if setInstructionText was called before creation. The width
		// hint of 400 gives the wrapping label a bounded preferred width, so long text wraps
		// instead of widening the dialog.
		if (fInstructions != null) {
			Label instructionLabel = new Label(dialogArea, SWT.WRAP);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = 400;
			instructionLabel.setLayoutData(gd);
			instructionLabel.setText(fInstructions);
		}

		// A single-kind dialog places its one container directly in the dialog area. Otherwise
		// both containers share a vertical sash split evenly by the 1:1 weights.
		if (fDialogKind == SOURCE_ONLY) {
			createSourceViewer(dialogArea);
		} else if (fDialogKind == TARGET_ONLY) {
			createTargetViewer(dialogArea);
		} else {
			SashForm sashForm = new SashForm(dialogArea, SWT.VERTICAL);
			createSourceViewer(sashForm);
			createTargetViewer(sashForm);
			sashForm.setWeights(new int[] { 1, 1 });
			sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		}
		// The details panel is added last so it sits below the viewers.
		createMessageDetailsComposite(dialogArea);

		// EraseItem and PaintItem are both hooked, because the paint listener suppresses the
		// default foreground on erase and then draws the image and text itself.
		if (fSourceViewer != null) {
			fSourceViewer.addSelectionChangedListener(this);

			Listener listener = paintListener;
			final Control tree = fSourceViewer.getControl();
			tree.addListener(SWT.EraseItem, listener);
			tree.addListener(SWT.PaintItem, listener);
		}

		if (fTargetViewer != null) {
			fTargetViewer.addSelectionChangedListener(this);
			// items are custom painted by paintListener
			Listener listener = paintListener;
			final Control tree = fTargetViewer.getControl();
			tree.addListener(SWT.EraseItem, listener);
			tree.addListener(SWT.PaintItem, listener);
		}

		return dialogArea;
	}

	/**
	 * The container owns the label, filter and viewer. The shared check listener is hooked to the
	 * viewer, and both viewer and container are kept for later reloads and for okPressed.
	 */
	private void createSourceViewer(Composite parent) {

		MappableSelectionContainer container = new MappableSelectionContainer(parent, fSourceLabel,
				fSourceFilterLabel, fSourceInput, 1);

		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		fSourceViewer = container.getViewer();
		fSourceViewer.addCheckStateListener(fListener);

		fSourceSelectionContainer = container;
	}

	/**
	 * This mirrors createSourceViewer, using the target labels and input.
	 */
	private void createTargetViewer(Composite parent) {

		MappableSelectionContainer container = new MappableSelectionContainer(parent, fTargetLabel,
				fTargetFilterLabel, fTargetInput, 1);

		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		fTargetViewer = container.getViewer();
		fTargetViewer.addCheckStateListener(fListener);

		fTargetSelectionContainer = container;
	}

	/**
	 * Builds a two-column row with a status label that takes the spare width on the left and the
	 * standard button bar on the right.
	 */
	protected Control createButtonBar(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);

		Composite statusComposite = new Composite(composite, SWT.NONE);
		GridLayout statusLayout = new GridLayout();
		statusComposite.setLayout(statusLayout);
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		statusComposite.setLayoutData(gd2);

		fStatusLabel = new Label(statusComposite, SWT.NONE);
		fStatusLabel.setLayoutData(new GridData(GridData.FILL_BOTH));

		Control ctrl = super.createButtonBar(composite);
		return ctrl;
	}

	/*
	 * @see Dialog#okPressed
	 */
	protected void okPressed() {
		// The checked mappables are copied before super.okPressed() closes the dialog and disposes
		// the viewers. Fresh lists are made on each press, and the list for a kind with no viewer
		// stays empty.
		fSelectedSources = new ArrayList<Object>();
		fSelectedTargets = new ArrayList<Object>();
		if (fSourceViewer != null)
			fSelectedSources.addAll(fSourceViewer.getSelectedMappables());
		if (fTargetViewer != null)
			fSelectedTargets.addAll(fTargetViewer.getSelectedMappables());
		super.okPressed();
	}

	/**
	 * Called at creation, on every check toggle and after a radio switch. OK is enabled only when
	 * the single viewer of a SOURCE_ONLY or TARGET_ONLY dialog returns a non-empty list, and a
	 * null list counts as none. For any other kind, enabled stays false.
	 */
	protected void refreshEnablement() {

		List selectedMappables = new ArrayList();
		boolean enabled = false;
		if (fDialogKind == SOURCE_ONLY) {
			if (fSourceViewer != null) {
				selectedMappables = fSourceViewer.getSelectedMappables();
				if (selectedMappables != null && selectedMappables.size() > 0)
					enabled = true;
			}
		} else if (fDialogKind == TARGET_ONLY) {
			if (fTargetViewer != null) {
				selectedMappables = fTargetViewer.getSelectedMappables();
				if (selectedMappables != null && selectedMappables.size() > 0)
					enabled = true;
			}
		}

		Button okButton = getButton(Window.OK);
		if (!enabled) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}

	}

	public List getMapSources() {
		return fSelectedSources;
	}

	public List getMapTargets() {
		return fSelectedTargets;
	}

	/**
	 * Returns the first checked mappable, cast to MessageHandle, for a single-kind dialog. It
	 * returns null for an empty list or for other kinds. It needs okPressed to have run first,
	 * because otherwise the list is null and size() throws.
	 */
	public MessageHandle getSelectedMessageHandle() {
		List mappables = null;
		if (fDialogKind == SOURCE_ONLY) {
			mappables = getMapSources();
			if (mappables.size() >= 1) {
				Object mappable = mappables.get(0);
				return (MessageHandle) mappable;
			}
		} else if (fDialogKind == TARGET_ONLY) {
			mappables = getMapTargets();
			if (mappables.size() >= 1) {
				Object mappable = mappables.get(0);
				return (MessageHandle) mappable;
			}

		}
		return null;

	}

	public IFile getMapFile() {
		return this.mapFile;
	}

	/**
	 * Adds a caption and then a bordered two-column grid of caption and value rows for project,
	 * path and namespace. All values start blank until a row is selected.
	 */
	protected void createMessageDetailsComposite(Composite parent) {
		Label seperator = new Label(parent, SWT.NONE);
		seperator.setText(MapUIPluginMessages.NewMapWizard_MappablePage_PhysicalLocation);
		fMessageDetailsComposite = new Composite(parent, SWT.BORDER);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginLeft = 5;
		layout.marginBottom = 5;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 5;
		fMessageDetailsComposite.setLayout(layout);
		fMessageDetailsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fProjectLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		fProjectLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
		fProjectImageLabel = new CLabel(fMessageDetailsComposite, SWT.FLAT);
		fProjectImageLabel.setFont(fMessageDetailsComposite.getFont());
		fProjectImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fProjectImageLabel.setText(EMPTY_STRING);

		fPathLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		fPathLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);
		fPathImageLabel = new CLabel(fMessageDetailsComposite, SWT.FLAT);
		fPathImageLabel.setFont(fMessageDetailsComposite.getFont());
		fPathImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fPathImageLabel.setText(EMPTY_STRING);

		fNamespaceLabel = new Label(fMessageDetailsComposite, SWT.NONE);
		fNamespaceLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		fNamespaceLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);
		fNamespaceImageLabel = new CLabel(fMessageDetailsComposite, SWT.FLAT);
		fNamespaceImageLabel.setFont(fMessageDetailsComposite.getFont());
		fNamespaceImageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fNamespaceImageLabel.setText(EMPTY_STRING);

	}

	/**
	 * The captions are reset first so each branch starts from the defaults. An XSD leaf whose file
	 * starts with the library-jar prefix blanks every caption and value. Any other XSD leaf shows
	 * its project, path and namespace. A predefined-messages folder shows only an info caption,
	 * and anything else clears the values but keeps the default captions.
	 */
	protected void handleMessageSelection(Object selectedElement) {

		fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
		fPathLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Path);
		fNamespaceLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Namespace);

		if (selectedElement != null && selectedElement instanceof AbstractMappableDialogXSDLeafNode) {
			AbstractMappableDialogXSDLeafNode xsd_element = (AbstractMappableDialogXSDLeafNode) selectedElement;
			String absoluteFilename = xsd_element.getMappableHandle().getFile();
			String MSGS_AND_SCHEMAS_IN_LIBRARY_INDICATOR = "jar:file://!";
			boolean fromLibrary = absoluteFilename.startsWith(MSGS_AND_SCHEMAS_IN_LIBRARY_INDICATOR);
			String shortMessageName = null;
			String pathText = null;
			String namespaceText = null;
			if (fromLibrary) {
				absoluteFilename = xsd_element.getMappableHandle().getFile();

				// Strip the library indicator to get the path inside the library
				String fromRoot = absoluteFilename.replaceFirst(MSGS_AND_SCHEMAS_IN_LIBRARY_INDICATOR, EMPTY_STRING);
				// The strip uses replaceFirst, which treats its first argument as a regular
				// expression, but this prefix contains no metacharacters, so only the literal
				// prefix is removed.
				IPath atRootPath = new Path(fromRoot);
				String shortName = atRootPath.lastSegment();
				shortMessageName = shortName;
				pathText = fromRoot;
				namespaceText = "{" + xsd_element.getMappableHandle().getNamespaceName() + "}";

				fProjectLabel.setText(EMPTY_STRING);
				fProjectImageLabel.setImage(null);
				fProjectImageLabel.setText(EMPTY_STRING);

				fPathLabel.setText(EMPTY_STRING);

				fPathImageLabel.setImage(null);
				fPathImageLabel.setText(EMPTY_STRING);

				fNamespaceImageLabel.setImage(null);
				fNamespaceLabel.setText(EMPTY_STRING);

				fNamespaceImageLabel.setText(EMPTY_STRING);

			} else {
				boolean inApplication = false;
				boolean inLibrary = false;
				boolean inMessageSet = false;
				// The natures are tested in order (application, then library, then message set),
				// and each later test runs only if the earlier ones fail, so the first match
				// decides the caption.
				inApplication = NavigatorUtils.projectHasThisNature(xsd_element.getMappableProject(),
						"com.ibm.etools.msgbroker.tooling.applicationNature", true);
				if (!inApplication) {
					inLibrary = NavigatorUtils.projectHasThisNature(xsd_element.getMappableProject(),
							"com.ibm.etools.msgbroker.tooling.libraryNature", true);
					if (!inLibrary) {
						inMessageSet = NavigatorUtils.projectHasThisNature(xsd_element.getMappableProject(),
								"com.ibm.etools.msg.validation.msetnature", true);
					}
				}

				// Now we have figured out which image to use and label to display
				if (inApplication) {
					fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Application);
				} else if (inLibrary) {
					fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Library);
				} else if (inMessageSet) {
					fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_MessageSet);
				} else {
					fProjectLabel.setText(MapUIPluginMessages.NewMapWizard_MappablePage_Project);
				}

				String projectText = xsd_element.getMappableProject().getName();

				String fullName = xsd_element.getMappableHandle().getFile();
				// For example, a handle file of platform:/resource/P/folder/msg.xsd becomes
				// /P/folder/msg.xsd, which resolves to a file in project P with project-relative
				// path folder/msg.xsd.
				String noWorkspaceRoot = fullName.replaceFirst("platform:/resource", EMPTY_STRING);
				IFile workspaceFile = xsd_element.getMappableProject().getWorkspace().getRoot().getFile(new Path(
						noWorkspaceRoot));

				// In a message set the first segment is removed as well, so folder/msg.xsd shows
				// as msg.xsd.
				if (inMessageSet) {
					// inside a message set the first project-relative segment is dropped
					pathText = workspaceFile.getProjectRelativePath().removeFirstSegments(1).toString();
				} else {
					pathText = workspaceFile.getProjectRelativePath().toString();
				}
				// The namespace name is shown wrapped in braces.
				namespaceText = "{" + xsd_element.getMappableHandle().getNamespaceName() + "}";

				fProjectImageLabel.setText(projectText);
				fPathImageLabel.setText(pathText);
				fNamespaceImageLabel.setText(namespaceText);

				// Message-set projects get the container icon. Other projects get the icon their
				// workbench adapter supplies.
				if (inMessageSet) {
					fProjectImageLabel.setImage(getMSETFolderImage());
				} else {
					fProjectImageLabel.setImage(getProjectImage(xsd_element.getMappableProject()));
				}
				fPathImageLabel.setImage(getFolderImage());
				fNamespaceImageLabel.setImage(getNamespaceImage());

			}

		} else if (selectedElement instanceof PredefinedMessageFolderNode) {
			fProjectLabel.setText(EMPTY_STRING);
			fProjectImageLabel.setImage(null);
			fProjectImageLabel.setText(EMPTY_STRING);

			fPathLabel.setText(MapUIPluginMessages.MappableViewer_predefinedMessagesFolder_info);

			fPathImageLabel.setImage(null);
			fPathImageLabel.setText(EMPTY_STRING);

			fNamespaceImageLabel.setImage(null);
			fNamespaceLabel.setText(EMPTY_STRING);

			fNamespaceImageLabel.setText(EMPTY_STRING);
		} else {
			fProjectImageLabel.setImage(null);
			fProjectImageLabel.setText(EMPTY_STRING);

			fPathImageLabel.setImage(null);
			fPathImageLabel.setText(EMPTY_STRING);

			fNamespaceImageLabel.setImage(null);
			fNamespaceImageLabel.setText(EMPTY_STRING);
		}
		// layout() is needed because the value texts and images change size, and without it the
		// panel keeps its old column widths.
		fMessageDetailsComposite.layout();
	}

	/**
	 * The descriptor is looked up in NavigatorPlugin and the image comes from MapUIPlugin. It is
	 * fetched once and cached in the field.
	 */
	protected Image getNamespaceImage() {
		if (fNamespaceImage == null) {
			ImageDescriptor des = NavigatorPlugin.getInstance()
					.getImageDescriptor("full/obj16/namespace.gif"); //$NON-NLS-1$
			fNamespaceImage = MapUIPlugin.getInstance().getImage(des);
		}
		return fNamespaceImage;
	}

	/**
	 * Unlike the other image getters this result is not cached, so the adapter is asked again on
	 * each selection. A null project yields a null image, and the adapter returned by getAdapter
	 * is used without a null check.
	 */
	protected Image getProjectImage(IProject selectedProject) {

		Image projectImage = null;
		if (selectedProject != null) {
			IWorkbenchAdapter adapter = (IWorkbenchAdapter) selectedProject.getAdapter(IWorkbenchAdapter.class);
			ImageDescriptor descriptor = adapter.getImageDescriptor(selectedProject);
			projectImage = MapUIPlugin.getInstance().getImage(descriptor);
		}
		return projectImage;
	}

	protected Image getMSETFolderImage() {
		if (fMSETFolderImage == null) {
			ImageDescriptor des = NavigatorPlugin.getInstance()
					.getImageDescriptor("full/obj16/msgsetcontainer_obj.gif"); //$NON-NLS-1$
			fMSETFolderImage = MapUIPlugin.getInstance().getImage(des);
		}
		return fMSETFolderImage;
	}

	protected Image getFolderImage() {
		if (fFolderImage == null) {
			ImageDescriptor des = NavigatorPlugin.getInstance()
					.getImageDescriptor("full/obj16/folder_obj.gif"); //$NON-NLS-1$
			fFolderImage = MapUIPlugin.getInstance().getImage(des);
		}
		return fFolderImage;
	}

	/**
	 * Only the first element of a tree selection is used. An empty selection gives null and is
	 * ignored, so the panel keeps showing the last element.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (selection instanceof ITreeSelection) {
			ITreeSelection sTREESelection = (ITreeSelection) selection;
			Object selectedElement = sTREESelection.getFirstElement();
			if (selectedElement != null) {

				handleMessageSelection(selectedElement);
			}
		}

	}

	// Custom drawing of tree items: the default foreground is suppressed on erase
	// and the image and text are painted here instead.
	static Listener paintListener = new Listener() {
		// The listener is static and reads only the event, so every dialog instance shares one
		// copy.
		public void handleEvent(Event event) {
			switch (event.type) {
				case SWT.EraseItem: {
					// Clearing FOREGROUND stops SWT from drawing the default image and text, which
					// the PaintItem branch then draws itself.
					event.detail &= ~SWT.FOREGROUND;
					break;
				}
				case SWT.PaintItem: {
					TreeItem item = (TreeItem) event.item;
					boolean leaf = item.getData() instanceof AbstractMappableDialogLeafNode;
					// The scale is the horizontal DPI times 0.01, with a floor of 1.0. At 96 DPI
					// it becomes 1.0, giving offsets 18, 2, 20 and 5. At 144 DPI it is 1.44,
					// giving round(25.92)=26, 3, round(28.8)=29 and round(7.2)=7.
					double dpiScale = (double) item.getDisplay().getDPI().x * 0.01;
					if (dpiScale < 1.0)
						dpiScale = 1.0;

					long PICTURE_MOVE = Math.round(18.0 * dpiScale);
					long ANOTHER_OFFSET = Math.round(2.0 * dpiScale);
					long TEXT_OFFSET = Math.round(20.0 * dpiScale);
					long FUDGE_TO_GET_SELECTION_MARK_OFFSET = Math.round(5.0 * dpiScale);

					Image image = ((TreeItem) event.item).getImage();
					String text = item.getText();

					// A non-leaf item is shifted left by PICTURE_MOVE. The GC's current background
					// is filled from ANOTHER_OFFSET further left and widened by PICTURE_MOVE plus
					// the fudge offset to cover the vacated area, and then the image and text are
					// drawn at the scaled offsets.
					if (!leaf) {
						// non-leaf items are shifted left and their background repainted
						long picture_move = PICTURE_MOVE;
						event.x -= Math.round(picture_move);

						event.gc.fillRectangle(event.x - Math.round(ANOTHER_OFFSET),
								event.y,
								event.width + Math.round(picture_move + FUDGE_TO_GET_SELECTION_MARK_OFFSET),
								event.height);

						event.gc.drawImage(image,
								event.x + Math.round(ANOTHER_OFFSET),
								event.y);
						event.gc.drawText(text,
								event.x + Math.round(TEXT_OFFSET),
								event.y,
								false);

					} else {
						// Leaf items use fixed pixel offsets of 2 and 22 and a 1-pixel drop, which
						// are not scaled for DPI.
						event.gc.drawImage(image, event.x + 2, event.y + 1);
						event.gc.drawText(text, event.x + 22, event.y + 1, false);
					}

					break;
				}
			}
		}
	};

}
