/*
 * Abstract base wizard page for importers that produce a message definition file. The user picks a
 * message set folder from a read-only combo, names the target .mxsd file, and sets import and
 * physical-format checkboxes. createControl builds these widgets in a fixed order and ends with a
 * validation. Listeners on the widgets write choices into the shared ImportOptions and call
 * validatePage, which turns the chosen folder and file name into target paths in ImportOptions and
 * sets page completion and messages. Subclasses supply the selected input path and the accepted
 * extensions, and may override the file chooser and the namespace URI lookup.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPluginMessages;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class ImporterBaseWizardPage extends BaseWizardPage {

	/**
	 * Target file name field. It shows the default name in gray as a placeholder until the user
	 * types; the Boolean stored under IS_DIRTY tracks that state.
	 */
	protected Text fMSDFile;
	protected ImportOptions fImportOptions;
	protected Combo fMessageSet;
	protected boolean fShowImportCheckbox;
	protected Button fImportExternalButton;
	protected boolean fShowCreatePhysicalFormat;
	protected Button fCreatePhysicalFormat;
	protected WorkingSetFilterToggleControl fWSFilter;
	/**
	 * Set once ".mxsd" has been appended to the typed name and cleared when the field becomes
	 * empty. While it is set, names that contain a dot are no longer extended.
	 */
	protected boolean extensionAppended = false;
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	/**
	 * Key for a Boolean kept on fMSDFile with setData. The modify listener casts it without a null
	 * check, so it must be set before that listener is added.
	 */
	protected static final String IS_DIRTY="isDirty"; //$NON-NLS-1$
	
	/**
	 * Foreground of the field before the gray placeholder is applied; it is restored whenever real
	 * text is shown.
	 */
	protected Color originalForeground;

	public ImporterBaseWizardPage(String theSectionTitle, IStructuredSelection theSelection,
			ImportOptions theImportOptions) {
		this(theSectionTitle, theSelection, theImportOptions, true);
	}

	public ImporterBaseWizardPage(String theSectionTitle, IStructuredSelection theSelection,
			ImportOptions theImportOptions, boolean theShowImportCheckbox) {
		this(theSectionTitle, theSelection, theImportOptions, true, false);
	}

	/**
	 * The other two constructors delegate here; this one only stores the options object and the
	 * two visibility flags.
	 */
	public ImporterBaseWizardPage(String theSectionTitle, IStructuredSelection theSelection,
			ImportOptions theImportOptions, boolean theShowImportCheckbox, boolean theShowCreatePhysicalFormat) {
		super(theSectionTitle, theSelection);
		fImportOptions = theImportOptions;
		fShowImportCheckbox = theShowImportCheckbox;
		fShowCreatePhysicalFormat = theShowCreatePhysicalFormat;
	}

	/**
	 * Adds the message definition file name field next to the message set
	 * selection.
	 * 
	 * @param theComposite
	 */
	protected void contributeToMessageSetComposite(Composite theComposite) {
		String tLabel = IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_NAME_LABEL;
		Label tNewLabel = new Label(theComposite, SWT.NONE);
		tNewLabel.setText(tLabel);

		fMSDFile = new Text(theComposite, SWT.BORDER);
		fMSDFile.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));
		
		final Color gray = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);
		originalForeground = fMSDFile.getForeground();
		
		// The text is set before any listener is attached, so no modify handling runs here; the
		// dirty flag then starts as false.
		fMSDFile.setText(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME);
		fMSDFile.setForeground(gray);
		fMSDFile.setData(IS_DIRTY, false);
		
		fMSDFile.addFocusListener(new FocusListener(){

			public void focusGained(FocusEvent e) {
				// Only the exact default text is cleared. Clearing it fires the modify listener,
				// which sees focus and a clean flag, marks the field dirty and returns without
				// adding an extension.
				if (fMSDFile.getText().equals(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME)){
					fMSDFile.setText(EMPTY_STRING);
					fMSDFile.setForeground(originalForeground);
				}
			}

			public void focusLost(FocusEvent e) {
				if (fMSDFile.getText().equals(EMPTY_STRING)){
					fMSDFile.setForeground(gray);
					fMSDFile.setText(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME);
					// This must follow setText: setting the default text fires the modify
					// listener, which marks the field dirty, and this line resets it so the field
					// counts as the untouched placeholder again.
					fMSDFile.setData(IS_DIRTY,false);
				}
			}
		});
		
		fMSDFile.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {

				String newMSDFile = fMSDFile.getText();
				if (newMSDFile != null) {

					// The placeholder text, or the first change made while focused and clean (the
					// clearing on focus), only marks the field dirty. The early return skips both
					// extension handling and validation.
					if (newMSDFile.equals(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME)
							|| (fMSDFile.isFocusControl() && !(Boolean)fMSDFile
							.getData(IS_DIRTY))) {
						fMSDFile.setData(IS_DIRTY, true);
						return;
					} else {
						// If only the extension is left, the field is emptied. That setText
						// re-enters this listener with empty text, which also clears
						// extensionAppended.
						if (newMSDFile.equals(".mxsd")){ //$NON-NLS-1$
							fMSDFile.setText(EMPTY_STRING);
							extensionAppended = false;
						}
						else if (EMPTY_STRING.equals(newMSDFile) || newMSDFile.endsWith(".mxsd")) { //$NON-NLS-1$
							if (EMPTY_STRING.equals(newMSDFile)) {
								extensionAppended = false;
							}
						} else {
							// Example: typing "a" appends the extension, giving "a.mxsd". The
							// nested modify event ends with ".mxsd" and changes nothing, and the
							// caret is then put before ".mxsd". If the user deletes the extension
							// to leave "ab", it has no dot and is extended again. "ab.x" has a dot
							// and is left as typed once the flag is set.
							if (!extensionAppended 
									|| (newMSDFile.indexOf(".") == -1 && !newMSDFile.endsWith(".mxsd"))) { //$NON-NLS-1$ //$NON-NLS-2$
								extensionAppended = true;
								fMSDFile.setText(newMSDFile + ".mxsd"); //$NON-NLS-1$
							}

							int i = fMSDFile.getText().lastIndexOf(".mxsd"); //$NON-NLS-1$
							if (i != -1 && fMSDFile.getText().endsWith(".mxsd")) { //$NON-NLS-1$
								fMSDFile.setSelection(i);
							}
						}
					}
				}
				// Runs for every handled change, including the nested events caused by setText
				// above.
				setPageComplete(validatePage());
			}
		});
	}

	/**
	 * Contribute to the bottom of the page.
	 * 
	 * @param theComposite
	 */
	protected void contributeToWizardPageBottom(Composite theComposite) {
		// Unchecked by default. Its visibility depends on the selected message set's domains; with
		// no set selected it stays as created.
		fCreatePhysicalFormat = getWidgetFactory().createCheckButton(theComposite, getCreatePhysicalFormatMessage());
		GridData tGridData = new GridData();
		tGridData.horizontalSpan = 1;
		tGridData.horizontalIndent = 0;
		fCreatePhysicalFormat.setLayoutData(tGridData);
		fCreatePhysicalFormat.setSelection(false);

		if (getSelectedMessageSet() != null) {
			MRMessageSetHelper mrHelper = new MRMessageSetHelper(getSelectedMessageSet());
			fCreatePhysicalFormat.setVisible(fShowCreatePhysicalFormat
					&& (mrHelper.hasSupportedMessageDomain("MRM") || mrHelper //$NON-NLS-1$
							.hasSupportedMessageDomain("IDOC"))); //$NON-NLS-1$

			/*
			 * Imports from C or COBOL always create the physical format.
			 */
			if (getWizard() instanceof GenMsgDefinitionWizard
					&& ((GenMsgDefinitionWizard) getWizard()).isImportFromCOrCobol()) {
				fCreatePhysicalFormat.setSelection(true);
				fCreatePhysicalFormat.setVisible(true);
			}
		}

		SelectionAdapter tSelectionAdapter = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (event.getSource().equals(fCreatePhysicalFormat)) {
					// Only user clicks reach this handler, so ImportOptions follows the checkbox
					// from the first click on.
					fImportOptions.setToCreateDefaultWireFormat(fCreatePhysicalFormat.getSelection());
					setPageComplete(validatePage());
				}
			}
		};

		fCreatePhysicalFormat.addSelectionListener(tSelectionAdapter);

		/*
		 * Create working set filter control and set up appropriate handlers.
		 */

		fWSFilter.addToggleListener(new WorkingSetFilterToggleListener() {

			public void workingSetFilterEnabled() {
				refreshControls(WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet());
			}

			public void workingSetFilterDisabled() {
				refreshControls(WorkingSetUtil.getHelper().getAllProjects());
				// Turning filtering off lists every project's message set instead of only those in
				// the active working set.
				validatePage();
			}

			// The combo's current text is kept and set again after the rebuild. On a read-only SWT
			// combo, setText only takes effect when the text matches an item, so a set that left
			// the list is no longer shown.
			private void refreshControls(final List<IProject> projects) {
				String currentMessageSet = fMessageSet.getText();

				fMessageSet.removeAll();

				for (IProject p : projects) {
					// Only the first message set folder of each message set project is listed, by
					// its full workspace path.
					if (MessageSetUtils.isMessageSetProject(p) && MessageSetUtils.getFirstMessageSetFolder(p) != null) {
						fMessageSet.add(MessageSetUtils.getFirstMessageSetFolder(p).getFullPath().toString());
					}
				}
				if (currentMessageSet != null) {
					fMessageSet.setText(currentMessageSet);
				}
			}

		});

		fMessageSet.addSelectionListener(new WorkingSetFilterToggleSelectionListener(fWSFilter) {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Only acts when working sets exist but filtering is off. The chosen text is
				// resolved to a workspace folder and passed to the inherited checkIResource.
				if (WorkingSetUtil.getHelper().hasWorkingSetEnabled() && !fWSFilter.isFilteringEnabled()) {
					Combo cb = (Combo) event.getSource();
					IFolder selectedFolder = ResourcesPlugin.getWorkspace().getRoot()
							.getFolder(new Path(cb.getText()));
					checkIResource(selectedFolder);
				}
			}
		});

		// The filter control can return no composite. The checkbox can only be moved relative to
		// the filter composite once it exists, so the shift is done here.
		Composite wsContrComp = fWSFilter.create(theComposite);
		if (wsContrComp != null) {
			GridData layoutData = (GridData) wsContrComp.getLayoutData();
			layoutData.horizontalSpan = 2;

			if (getSelectedMessageSet() != null) {
				MRMessageSetHelper mrHelper = new MRMessageSetHelper(getSelectedMessageSet());

				shiftCreatePhysicalFormatCheckbox(mrHelper);
			}
		}
	}

	protected String getCreatePhysicalFormatMessage() {
		return NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_createWireFormat, null);
	}

	protected String getCreateDomainMessage() {
		return NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_createMessageDomain, null);
	}

	/**
	 * Example: with "h" among the filter extensions, a selected file /src/orders.h fills the field
	 * with "orders.mxsd". The extension match ignores case, and a path with no extension never
	 * matches.
	 */
	protected void synchronizeMXSDTextAndSelection() {
		IPath theSelectedPath = getSelectedAbsolutePath();
		if (theSelectedPath != null) {
			boolean extensionOK = false;
			String[] filterExtensions = getFilterExtensions();
			for (int i = 0; i < filterExtensions.length; i++) {
				if (filterExtensions[i].equalsIgnoreCase(theSelectedPath.getFileExtension())) {
					extensionOK = true;
					break;
				}
			}
			
	        String uncPathSeg =  theSelectedPath.toString();
			
			// Paths starting with two slashes or two backslashes return before any file system
			// check, leaving the field unchanged.
			if ( uncPathSeg.startsWith("\\\\") || uncPathSeg.startsWith("//") ) { //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			if (theSelectedPath.toFile().isFile() && extensionOK) {
				String msdFileName = getSelectedAbsolutePath().removeFileExtension().lastSegment().trim();

				fMSDFile.setForeground(originalForeground);
				// This setText runs the modify listener while the field is unfocused, so it only
				// validates. The dirty and appended flags are set afterwards so that later edits
				// treat the name as user-owned with its extension in place.
				fMSDFile.setText(msdFileName + ".mxsd"); //$NON-NLS-1$
				fMSDFile.setData(IS_DIRTY, true);
				extensionAppended = true;
			}
		}
	}
	
	/**
	 * Hook that does nothing here. createControl calls it after the file name row and before the
	 * import checkbox, so subclass controls appear between them.
	 */
	protected void createFileChooser(Composite theComposite) {
	}

	/*
	 * Returns the absolute path of what the user had selected as the input
	 * for the import.
	 * 
	 * @return
	 */
	protected abstract IPath getSelectedAbsolutePath();

	/**
	 * The page composite refuses focus while the message set combo is disabled.
	 */
	public void createControl(Composite theParent) {
		Composite tComposite = new Composite(theParent, SWT.NONE) {
			@Override
			public boolean forceFocus() {
				if (!fMessageSet.isEnabled())
					return false;
				return super.forceFocus();
			}

			@Override
			public boolean setFocus() {
				if (!fMessageSet.isEnabled())
					return false;
				return super.setFocus();
			}
		};
		GridLayout tGridLayout = new GridLayout();
		tGridLayout.numColumns = 1;
		tComposite.setLayout(tGridLayout);

		Composite tMessageSetComposite = new Composite(tComposite, SWT.NONE);
		GridLayout tMsgSetGridLayout = new GridLayout();
		tMsgSetGridLayout.numColumns = 2;
		tMessageSetComposite.setLayout(tMsgSetGridLayout);
		tMessageSetComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label tMsgSetLabel = new Label(tMessageSetComposite, SWT.NONE);
		tMsgSetLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		tMsgSetLabel.setText(NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_messageSet, null));

		fMessageSet = new Combo(tMessageSetComposite, SWT.READ_ONLY);
		GridData tGridData = new GridData(GridData.FILL_HORIZONTAL);
		fMessageSet.setLayoutData(tGridData);
		fMessageSet.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (getSelectedMessageSet() != null) {
					MRMessageSetHelper mrHelper = new MRMessageSetHelper(getSelectedMessageSet());

					shiftCreatePhysicalFormatCheckbox(mrHelper);
				}

				setPageComplete(validatePage());
			}

		});

		// The filter must exist before contributeToWizardPageBottom registers listeners on it and
		// creates its composite.
		fWSFilter = new WorkingSetFilterToggleControl();

		// Items are filled before the file name field is created, so the preselected set is in
		// place before any validation.
		populateMessageSets();

		contributeToMessageSetComposite(tMessageSetComposite);

		createFileChooser(tComposite);

		fImportExternalButton = getWidgetFactory().createCheckButton(tComposite,
				NLS.bind(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_LanguageSourceSelection_import, null));
		GridData tGridData2 = new GridData();
		tGridData2.horizontalSpan = 1;
		tGridData2.horizontalIndent = 0;
		fImportExternalButton.setLayoutData(tGridData2);
		// Import defaults to on. setSelection raises no event, so ImportOptions is only updated
		// here on a user click.
		fImportExternalButton.setSelection(true);

		if (!fShowImportCheckbox)
			fImportExternalButton.setVisible(false);

		SelectionAdapter tSelectionAdapter = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (event.getSource().equals(fImportExternalButton)) {
					fImportOptions.setToImportResource(fImportExternalButton.getSelection());
				}
			}
		};

		fImportExternalButton.addSelectionListener(tSelectionAdapter);
		
		/*
		 * Contribute to bottom of page, after the import checkbox.
		 */
		contributeToWizardPageBottom(tComposite);

		setControl(tComposite);

		// The page starts with its real completion state, but any error set during this first
		// validation is cleared so the page does not open showing one.
		boolean isOk = validatePage();
		setErrorMessage(null);
		setPageComplete(isOk);
	}

	/**
	 * Walks up nested virtual folders recursively. It returns the parent of the first
	 * MessageSetFolder found, or the first IProject parent, and returns null when neither is
	 * found.
	 */
	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder folder) {
		Object parent = folder.getParent();
		if (parent instanceof AbstractVirtualFolder)
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		else if (parent instanceof MessageSetFolder) {
			MessageSetFolder msf = (MessageSetFolder) parent;
			return (IProject) (msf).getParent();
		} else if (parent instanceof IProject)
			return (IProject) parent;
		return null;
	}

	private IProject getSelectedProject() {
		// Resolves the first selected element to a project through a navigator-type case each,
		// then maps it with getLogicalContainer; an ESQLModule counts only when its parent is an
		// ESQLFile.
		if (fSelection != null) {
			Object o = fSelection.getFirstElement();
			if (o != null) {
				IProject project = null;
				if (o instanceof FlowNamespace) {
					project = ((FlowNamespace) o).getProject();
				} else if (o instanceof AbstractVirtualFolder) {
					project = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) o);
				} else if (o instanceof ESQLModule) {
					Object parent = ((ESQLModule) o).getParent();
					if (parent instanceof ESQLFile)
						project = (NavigatorUtils.getAdaptedResource(parent)).getProject();
				} else if (o instanceof IAdaptable) {
					IResource resource = NavigatorUtils.getAdaptedResource(o);
					if (resource != null) {
						project = resource.getProject();
					}
				}
				return NewWizardUtils.getLogicalContainer(project);
			}
		}
		return null;
	}

	protected void shiftCreatePhysicalFormatCheckbox(MRMessageSetHelper fMRMessageSetHelper) {
		// The checkbox may not exist yet or may already be disposed when a combo selection
		// arrives.
		if (fCreatePhysicalFormat == null || fCreatePhysicalFormat.isDisposed()) {
			return; // Nothing to do 
		}

		// With an MRM or IDOC domain, visibility follows fShowCreatePhysicalFormat and the
		// checkbox sits above the filter control. Otherwise it is moved below, unchecked and
		// hidden.
		if (fMRMessageSetHelper.hasSupportedMessageDomain("MRM") //$NON-NLS-1$
				|| fMRMessageSetHelper.hasSupportedMessageDomain("IDOC")) { //$NON-NLS-1$
			fCreatePhysicalFormat.setVisible(fShowCreatePhysicalFormat);
			if (fWSFilter.getComposite() != null) {
				fCreatePhysicalFormat.moveAbove(fWSFilter.getComposite());
			}
		}  else {
			if (fWSFilter.getComposite() != null) {
				fCreatePhysicalFormat.moveBelow(fWSFilter.getComposite());
			}
			fCreatePhysicalFormat.setSelection(false);
			fCreatePhysicalFormat.setVisible(false);
		}
		// Relayout is needed for the moveAbove and moveBelow calls and the visibility change to
		// show.
		fCreatePhysicalFormat.getParent().layout();

	}

	protected abstract String[] getFilterExtensions();

	public ImportOptions getImportOptions() {
		return fImportOptions;
	}

	/**
	 * Return the full path to the message set as selected in the message set
	 * drop-down list.
	 * 
	 * @return
	 */
	public IFolder getSelectedMessageSet() {
		// Anything the combo text does not resolve to as an existing folder gives null, which
		// validatePage treats as an incomplete page.
		final String fullPath = fMessageSet.getText();
		final IResource result = ResourcesPlugin.getWorkspace().getRoot().findMember(fullPath);
		return result instanceof IFolder ? (IFolder) result : null;
	}

	/**
	 * Fill the message set list with the message sets of the projects in the
	 * active working set and preselect the one of the selected resource's
	 * project.
	 */
	protected void populateMessageSets() {
		// Only projects in the active working set are listed at first; the filter toggle can widen
		// this later.
		for (IProject p : (List<IProject>) WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet()) {
			if (MessageSetUtils.isMessageSetProject(p) && MessageSetUtils.getFirstMessageSetFolder(p) != null) {
				fMessageSet.add(MessageSetUtils.getFirstMessageSetFolder(p).getFullPath().toString());
			}
		}

		if (fSelection != null && !fSelection.isEmpty()) {
			Object theSelectedObject = fSelection.getFirstElement();

			IResource resourceForIAdaptable = null;

			// The resource comes from the IResource adapter if there is one. Otherwise it comes
			// from an MXSDFile reached from a collection, or from a named element's collection.
			if (theSelectedObject instanceof IAdaptable) {
				resourceForIAdaptable = (IResource) ((IAdaptable) theSelectedObject).getAdapter(IResource.class);
			}
			if (resourceForIAdaptable == null && theSelectedObject instanceof MSGAbstractCollection
					&& ((MSGAbstractCollection) theSelectedObject).getParent() instanceof MXSDFile) {
				resourceForIAdaptable = ((MXSDFile) ((MSGAbstractCollection) theSelectedObject).getParent()).getFile();
			} else if (resourceForIAdaptable == null && theSelectedObject instanceof MSGNamedElement
					&& ((MSGNamedElement) theSelectedObject).getParent() instanceof MSGAbstractCollection) {
				MSGAbstractCollection parent = (MSGAbstractCollection) ((MSGNamedElement) theSelectedObject)
						.getParent();
				if (parent.getParent() instanceof MXSDFile) {
					resourceForIAdaptable = ((MXSDFile) parent.getParent()).getFile();
				}
			}
			if (resourceForIAdaptable != null) {
				final IProject selectedProject = resourceForIAdaptable.getProject();
				if (selectedProject != null) {
					List msgSets = MessageSetUtils.getAllMessageSets(selectedProject);
					if (msgSets != null && msgSets.size() > 0) {
						// The first message set of the selected project is proposed. Because the
						// combo is read-only, it is only shown if that path is already one of the
						// listed items.
						fMessageSet.setText(((IFolder) msgSets.get(0)).getFullPath().toString());
					}
				}
			}
		}
	}

	public void setImportOptions(ImportOptions theImportOptions) {
		fImportOptions = theImportOptions;
	}

	/**
	 * Focus goes to the message set combo each time the page is shown.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			fMessageSet.setFocus();
		}
	}

	public boolean validatePage() {
		return validatePage(true);
	}

	/**
	 * With no valid message set it returns false without setting any message. showMessage only
	 * controls whether an earlier message is cleared.
	 */
	public boolean validatePage(boolean showMessage) {
		IFolder messageSet = getSelectedMessageSet();
		if (messageSet != null) {
			MRMessageSetHelper mrHelper = new MRMessageSetHelper(messageSet);

			if (showMessage)
				setMessage(null);

			if (!fImportOptions.isToCreateDefaultWireFormat()) {
				validateWireFormat(mrHelper);
			}
			IFile theSelectedResource = fImportOptions.getSourceFile();
			String tempNamespaceURI = null;
			if (fImportOptions.isToUseExternalResource()) {
				tempNamespaceURI = getTargetNameSpaceURI(fImportOptions.getExternalResourcePath());
			} else {
				tempNamespaceURI = getTargetNameSpaceURI(theSelectedResource);
			}
			// Example: set /P/ms and name "orders.mxsd". With no namespace URI, the MSD, XSD and
			// no-namespace paths are all /P/ms/orders.mxsd. With a URI, the package path derived
			// from it goes between, as in /P/ms/<package>/orders.mxsd, while the no-namespace path
			// stays /P/ms/orders.mxsd.
			fImportOptions.setSelectedMessageSet(messageSet);
			fImportOptions.setNamespaceURI(tempNamespaceURI);
			if (tempNamespaceURI == null) {
				fImportOptions.setMsdFile(messageSet.getFullPath().append(getTargetFilePath()));
				fImportOptions.setXsdFile(messageSet.getFullPath().append(getTargetFilePath()));

				fImportOptions.setMsdFileNONS(messageSet.getFullPath().append(getTargetFilePath()));
			} else {
				// The namespace URI is mapped to a package folder path

				IPath packageIdPath = getPathFromNamespaceURI(tempNamespaceURI);

				fImportOptions.setMsdFile(messageSet.getFullPath().append(packageIdPath).append(getTargetFilePath()));
				fImportOptions.setXsdFile(messageSet.getFullPath().append(packageIdPath).append(getTargetFilePath()));

				fImportOptions.setMsdFileNONS(messageSet.getFullPath().append(getTargetFilePath()));
			}

			// The paths are written to ImportOptions before the name is checked, so they are
			// updated even when this returns false.
			String artifactNameMessage = validateMessageArtifactName(fMSDFile.getText());
			if (artifactNameMessage != null) {
				setErrorMessage(artifactNameMessage);
				return false;
			}

			boolean msdFileExists = false;
			// The existence check uses the workspace root's file system location plus the set
			// path, with the package folder when the message set is namespace-enabled. An existing
			// file only gives a warning, and the page stays complete.
			if (mrHelper.isNamespaceEnabled()) {
				IPath packageIdPath = getPathFromNamespaceURI(tempNamespaceURI);
				// workspace location / message set / package path of the namespace
				IPath fullPkgFolderLoc = messageSet.getWorkspace().getRoot().getLocation().append(
						messageSet.getFullPath())
						.append(packageIdPath);
				// See if the full name w/ namespace exists
				File file = new File(fullPkgFolderLoc.toOSString(), fImportOptions.getMsdFile().lastSegment());
				msdFileExists = file.exists();
			} else {
				// See if the full name w/o namespace exists
				IPath fullMsdFileLoc = messageSet.getWorkspace().getRoot().getLocation().append(
						fImportOptions.getMsdFileNONS().removeLastSegments(1).makeAbsolute());
				File file = new File(fullMsdFileLoc.toOSString(), fImportOptions.getMsdFileNONS().lastSegment());
				msdFileExists = file.exists();
			}

			if (msdFileExists) {
				setMessage(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_ALREADY_EXIST_MSG, IMessageProvider.WARNING);
			}
			return true;
		}
		return false;
	}

	protected IPath getPathFromNamespaceURI(String tempNamespaceURI) {
		try {
			 // An IllegalArgumentException yields an empty path, so appending it adds nothing and
			 // the target lands directly in the message set folder.
			 return URIToPackageGeneratorHelper.getPathFromNamespaceURI(tempNamespaceURI);
		} catch (IllegalArgumentException e) {
			return new Path(""); //$NON-NLS-1$
		}
	}

	/**
	 * Indicate whether the message set's domain supports wire format creation.
	 * 
	 * @param theHelper
	 * @return
	 */
	public boolean validateWireFormat(MRMessageSetHelper theHelper) {
		// True exactly when the message set supports the MRM or IDOC domain.
		if (!theHelper.hasSupportedMessageDomain("MRM") //$NON-NLS-1$
				&& !theHelper.hasSupportedMessageDomain("IDOC")) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	protected IPath getTargetFilePath() {
		// The collection extension E comes from preferences: "orders.E" is returned unchanged,
		// "orders" becomes "orders.E", and "orders.txt" becomes "orders.txt.E".
		IPath path = new Path(fMSDFile.getText());
		String fileExt = path.getFileExtension();
		if (fileExt != null && fileExt.equals(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()))
			return path;
		return path.addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
	}

	/**
	 * Returns null when the name is valid, otherwise the error text. The default placeholder name
	 * is accepted without checks.
	 */
	public String validateMessageArtifactName(String artifactName) {
		if (artifactName.equals(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME)) {
			return null;
		}

		String errorMessage = null;
		// The workspace file-name rules are checked first, then the case-sensitive ".mxsd" suffix,
		// then the base name before the last dot.
		IStatus iStatus = ResourcesPlugin.getWorkspace().validateName(artifactName, IResource.FILE);
		if (!iStatus.isOK()) {
			errorMessage = iStatus.getMessage();
		} else {
			// the name must end with the .mxsd extension
			if (!artifactName.endsWith(".mxsd")) { //$NON-NLS-1$
				errorMessage = IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_NEEDS_MXSD_EXT;
			} else {
				String modifiedArtifactName = artifactName;
				if (artifactName.lastIndexOf('.') != -1) {
					modifiedArtifactName = artifactName.substring(0, artifactName.lastIndexOf('.'));
				}
				char[] chars = modifiedArtifactName.toCharArray();
				// Only the first space or '#' found is reported. For example, "my order.mxsd"
				// fails on the space in "my order".
				for (int i = 0; i < chars.length; i++) {
					char c = chars[i];
					if ((c == ' ') | (c == '#')) {
						errorMessage = NLS.bind(IGenMsgDefinitionConstants._UI_MSG_INVALID_PART, new Object[] { String
								.valueOf(c) });
						break;
					}
				}
			}

		}
		return errorMessage;
	}

	/**
	 * Retrieve the target namespace URI. This shall be provided if the selected
	 * importable resource is namespace-enabled.
	 * 
	 * @param theMSDFile
	 * 
	 * @return
	 */
	public String getTargetNameSpaceURI(IFile theMSDFile) {

		// Returns null here, which gives the non-namespace paths in validatePage. Subclasses
		// override it to supply a URI for a workspace file.
		return null;
	}

	/**
	 * Retrieve the target namespace URI. This shall be provided if the selected
	 * importable resource is namespace-enabled.
	 * 
	 * @param theMSDFile
	 * 
	 * @return
	 */
	public String getTargetNameSpaceURI(IPath theMSDFile) {

		// The same as the IFile version, for an external resource path used when ImportOptions
		// selects an external resource.
		return null;
	}

	/**
	 * A page that is not complete never allows Next. A GenMsgDefinitionWizard decides whether
	 * there is a page after this one; any other wizard needs only a non-null next page.
	 */
	@Override
	public boolean canFlipToNextPage() {
		if (isPageComplete()){
			if (getWizard() instanceof GenMsgDefinitionWizard) {
				GenMsgDefinitionWizard w = (GenMsgDefinitionWizard) getWizard();
				if (w.hasNextPage(this))
					return true;
			}
			else if (getNextPage() != null)
				return true;
		}
		
		return false;
	}




}
