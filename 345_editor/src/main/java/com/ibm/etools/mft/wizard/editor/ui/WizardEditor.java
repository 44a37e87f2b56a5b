package com.ibm.etools.mft.wizard.editor.ui;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.etools.mft.wizard.editor.internal.ui.ActionHandlerObserver;
import com.ibm.etools.mft.wizard.editor.internal.ui.INavigationListener;
import com.ibm.etools.mft.wizard.editor.internal.ui.IValueSetterActionHandler;
import com.ibm.etools.mft.wizard.editor.internal.ui.IWizardEditorNavigationBar;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorBreadcrumbNavigationBar;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorDescriptionPage;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorInterfacePage;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorPage;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorPropertiesPage;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorSinglePageNavigatorBar;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorSummaryPage;
import com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorUtils;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.IDescriptionConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IInterfaceConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.ISummaryConfigurationStep;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.utils.ui.FormToolkit;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public abstract class WizardEditor extends EditorPart implements IResourceChangeListener, SelectionListener {

	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp 2013, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String fEditorId;

	public WizardEditor() {
		fEditorId = Long.toString(System.currentTimeMillis());
	}

	public String getEditorId() {
		return fEditorId;
	}

	private IController fController;

	protected IController getController() {
		return fController;
	}

	private boolean fIsDirty = false;
	private ActionHandlerObserver fActionHandlerObserver;

	private ActionHandlerObserver getOrCreateActionHandlerObserver() {
		if (fActionHandlerObserver == null) {
			try {
				// Created lazily so that every page built in createWizardEditorPage shares one
				// observer; if its construction throws, this returns null and each later call
				// tries again.
				fActionHandlerObserver = new ActionHandlerObserver(getEditorId(), getController()) {
					@Override
					public void update(Observable o, Object arg) {

						// whenever the model data changes, the editor is
						// dirty
						fIsDirty = true;

						// The flag is set before the superclass forwards the change to handlers,
						// so a handler that asks isDirty(), such as the 'Save' link update,
						// already sees true.
						super.update(o, arg);

						// fire property change notification that dirty
						// property changed
						firePropertyChange(PROP_DIRTY);
					}
				};
				// Makes sure the page change handler exists whenever the observer does, since
				// createPartControl registers it as the observer's global setter handler.
				getOrCreatePageChangeActionHandler();
			} catch (CoreException ce) {
				Activator.log(ce);
			}
		}
		return fActionHandlerObserver;
	}

	private IValueSetterActionHandler fPropertyChangeActionHandler;

	private IValueSetterActionHandler getOrCreatePageChangeActionHandler() {
		if (fPropertyChangeActionHandler == null) {
			fPropertyChangeActionHandler = new IValueSetterActionHandler() {

				public void valueChanged(PropertyChangeEvent evt) {

					// Any model value change can alter whether the selected step is complete, so
					// the links and the navigation bar check icons are recomputed for the step the
					// user is on.
					Object selectedObject = getOrCreateNavigationBar().getSelection().getFirstElement();
					if (selectedObject instanceof IBaseConfigurationStep) {
						IBaseConfigurationStep stepCurrentlySelectedByUser = (IBaseConfigurationStep) selectedObject;
						updateNextAndPreviousLinks(stepCurrentlySelectedByUser);
						fNavigationBar.refresh();
					}
				}

			};
		}
		return fPropertyChangeActionHandler;
	}

	protected void updateNextAndPreviousLinks(IBaseConfigurationStep stepCurrentlySelectedByUser) {
		boolean allowNavigationToPrevious = shouldAllowNavigationToPreviousStep(stepCurrentlySelectedByUser);
		setPreviousLinkEnabled(allowNavigationToPrevious);

		// determine if the current step we're on is the last step in the
		// list of configuration steps
		try {

			IBaseConfigurationStep nextStep = WizardEditorUtils.getNextStep(getController(),
					stepCurrentlySelectedByUser);

			// A null next step means the selected step is the last one, so the same link becomes
			// 'Save' and is enabled only while unsaved changes exist.
			if (nextStep == null) {

				// the step currently selected is the last step, so we
				// change the 'Next' link to read 'Save'
				setNextLinkText(Messages.SAVE_LINK);
				setNextLinkEnabled(isDirty());

			} else {

				// there is a next step, so we show the link as 'Next'
				setNextLinkText(Messages.NEXT_LINK);

				// determine if it is possible to navigate to the 'Next'
				// step
				boolean allowNavigationToNext = shouldAllowNavigationToNextStep(stepCurrentlySelectedByUser);
				setNextLinkEnabled(allowNavigationToNext);
			}

			// ensure new text (save vs next) is laid out on the page
			if (fNextLink != null && fNextLink.getParent() != null) {
				fNextLink.getParent().layout();
			}

		} catch (CoreException e) {
			Activator.log(e);
		}
	}

	private void setPreviousLinkEnabled(boolean enabled) {
		if (fPreviousLink != null) {
			fPreviousLink.setEnabled(enabled);
		}
	}

	private void setNextLinkEnabled(boolean enabled) {
		if (fNextLink != null) {
			fNextLink.setEnabled(enabled);
		}
	}

	private void setNextLinkText(String text) {
		if (fNextLink != null) {
			fNextLink.setText(text);
		}

	}

	/**
	 * Asks whether the step before the selected one may be entered; any controller failure is
	 * logged and leaves navigation disabled.
	 */
	protected boolean shouldAllowNavigationToPreviousStep(IBaseConfigurationStep stepCurrentlySelectedByUser) {

		// default to not navigable
		boolean canNavigateToPrevious = false;

		try {

			IBaseConfigurationStep previousStep = WizardEditorUtils.getPreviousStep(getController(),
					stepCurrentlySelectedByUser);

			canNavigateToPrevious = WizardEditorUtils.shouldAllowNavigationToPreviousStep(getController(), previousStep);

		} catch (CoreException ce) {
			Activator.log(ce);
		}
		return canNavigateToPrevious;
	}

	/**
	 * Passes the editor itself so the check can query page errors through doesStepHaveAnError;
	 * failures are logged and leave 'Next' disabled.
	 */
	protected boolean shouldAllowNavigationToNextStep(IBaseConfigurationStep stepCurrentlySelectedByUser) {

		// default to not navigable
		boolean canNavigateToNext = false;

		try {

			canNavigateToNext = WizardEditorUtils.shouldAllowNavigationToNextStep(this, stepCurrentlySelectedByUser,
					WizardEditorUtils.getNextStep(getController(), stepCurrentlySelectedByUser), false);

		} catch (CoreException ce) {
			Activator.log(ce);
		}
		return canNavigateToNext;
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);

		// Registered before the controller loads; dispose removes it, and if init throws the
		// workbench may never call dispose, leaving the listener in place.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);

		try {
			fController = loadController(input);
			getOrCreatePageChangeActionHandler();

		} catch (CoreException e) {
			// Wrapping as PartInitException makes the workbench show the editor as failed to open
			// instead of creating its controls with no controller.
			throw new PartInitException(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e.getMessage(), e));
		}

	}

	protected abstract IController loadController(IEditorInput input) throws CoreException;

	@Override
	public void setFocus() {
		getOrCreateNavigationBar().setFocus();
		// The single page bar has no focusable control of its own, so focus goes to the main
		// composite to keep it inside this editor.
		if (getOrCreateNavigationBar() instanceof WizardEditorSinglePageNavigatorBar) {
			mainComposite.forceFocus();
		}
	}

	@Override
	public boolean isDirty() {
		return fIsDirty;
	}

	@Override
	public void doSave(final IProgressMonitor monitor) {
		// Runs synchronously on the UI thread because the save links call this from a
		// ProgressMonitorDialog worker thread, while confirmation dialogs, the dirty flag
		// notification and link updates all touch SWT widgets.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				boolean save = false;
				if (getController() != null) {
					try {
						save = getController().saveWithConfirmation(monitor);
					} catch (CoreException e) {
						Activator.getDefault().getLog().log(e.getStatus());
						MessageDialog.openError(null, Messages.NAVIGATION_ERROR_MSG, e.getMessage());
						// On failure the dirty flag stays set, so the editor still offers the save
						// and the workbench still prompts on close.
						return;
					}
				}
				if (save) {
					fIsDirty = false;
					firePropertyChange(PROP_DIRTY);

					// if the 'Next' link text changed to read 'Save', disable it
					// since the user just saved and saving is no
					// longer "available" to them
					if (fNextLink != null && !fNextLink.isDisposed() && fNextLink.getText().equals(Messages.SAVE_LINK)) {
						setNextLinkEnabled(false);
					}
				}
			}
		});
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	// shows the page of the step selected in the navigation bar
	private void handleNavigationItemSelected(Object selectedObject) throws CoreException {
		if (selectedObject instanceof IBaseConfigurationStep) {
			IBaseConfigurationStep configStep = (IBaseConfigurationStep) selectedObject;
			// A step that createWizardEditorPage could not match maps to null, and show() below
			// would then throw.
			WizardEditorPage pageToShow = fStepObjectToWizardEditorPage.get(configStep);

			// hide all other pages that aren't the one we want to show
			for (WizardEditorPage pageToHide : fStepObjectToWizardEditorPage.values()) {
				if (pageToHide != pageToShow) {
					pageToHide.hide();
				}
			}

			// show the page requested
			pageToShow.show();

			// enable or disable the next link as appropriate
			updateNextAndPreviousLinks(configStep);

		}
	}

	/**
	 * @return True if the check icons on each page should be shown in the navigation bar.
	 */
	protected boolean shouldShowCheckIconsOnNavigationBar() {
		return true;
	}

	protected boolean shouldShowNavigatorBarAndLinks() {
		try {
			// The breadcrumb and Previous/Next links appear only for two or more steps; one step
			// gets a single page bar and a lone 'Save' link.
			if (getController().getSteps().size() > 1) {
				return true;
			} else {
				return false;
			}
		} catch (CoreException e) {
			Activator.log(e);
			// show the breadcrumb anyway as a precaution
			return true;
		}
	}

	private IBaseConfigurationStep getFirstStep() {
		try {
			// Assumes at least one step; an empty list throws IndexOutOfBoundsException, which is
			// not caught here.
			return (IBaseConfigurationStep) getController().getSteps().get(0);
		} catch (CoreException e) {
			Activator.log(e);
			return null;
		}
	}

	protected IWizardEditorNavigationBar fNavigationBar;

	private IWizardEditorNavigationBar getOrCreateNavigationBar() {
		// Created once; the bar type depends on the step count at first call and is not rebuilt if
		// the steps change later.
		if (fNavigationBar == null) {
			if (shouldShowNavigatorBarAndLinks()) {
				fNavigationBar = new WizardEditorBreadcrumbNavigationBar(this, getController(),
						shouldShowCheckIconsOnNavigationBar());
			} else {
				fNavigationBar = new WizardEditorSinglePageNavigatorBar(getFirstStep());
			}
		}
		return fNavigationBar;
	}

	private INavigationListener fNavigationBarNavigationListener;

	private INavigationListener getOrCreateNavigationBarNavigationListener() {
		if (fNavigationBarNavigationListener == null) {
			fNavigationBarNavigationListener = new INavigationListener() {

				@Override
				public void selectionPrevented(ISelection oldSelection, ISelection newSelection, IStatus status) {

					// selection prevented, update the status of the page
					// that is still selected

					if (oldSelection instanceof StructuredSelection && status != null) {
						StructuredSelection structuredSelection = (StructuredSelection) oldSelection;
						// The cast assumes the bar only holds configuration steps; another element
						// type would throw ClassCastException.
						IBaseConfigurationStep configStep = (IBaseConfigurationStep) structuredSelection
								.getFirstElement();

						if (configStep != null) {

							WizardEditorPage page = fStepObjectToWizardEditorPage.get(configStep);
							if (page != null) {

								// determine the page to update and display the
								// status
								page.displayStatus(status);

								// the page's error state may have changed, so the links
								// need to be updated
								updateNextAndPreviousLinks(configStep);
							}
						}
					}
				}

				@Override
				public void selectionChanged(ISelection oldSelection, ISelection newSelection) {

					if (newSelection instanceof StructuredSelection) {
						StructuredSelection structuredSelection = (StructuredSelection) newSelection;
						try {

							// we pass the object selected
							handleNavigationItemSelected(structuredSelection.getFirstElement());
						} catch (CoreException e) {
							Activator.getDefault().getLog().log(e.getStatus());
							MessageDialog.openError(null, Messages.NAVIGATION_ERROR_MSG, e.getMessage());

						}
					}
				}
			};

		}
		return fNavigationBarNavigationListener;
	}

	private Composite mainComposite;

	@Override
	public void createPartControl(Composite parent) {

		// the part name (editor title) is initially the name of the file being
		// edited
		if (getEditorInput() instanceof IFileEditorInput) {
			setPartName(((IFileEditorInput) getEditorInput()).getFile().getName());
		}

		// create the ActionHandlerObserver up front
		getOrCreateActionHandlerObserver().addGlobalSetterHandler(getOrCreatePageChangeActionHandler());

		parent.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

		ScrolledComposite mainScrolledComposite = getToolkit().createScrolledComposite(parent, SWT.H_SCROLL);
		mainScrolledComposite.setBackground(mainScrolledComposite.getParent().getBackground());
		GridLayout glScrolledComposite = new GridLayout(1, false);
		mainScrolledComposite.setLayout(glScrolledComposite);
		GridData gdScrolledComposite = new GridData(GridData.FILL, GridData.FILL, true, true);
		mainScrolledComposite.setLayoutData(gdScrolledComposite);

		mainComposite = getToolkit().createComposite(mainScrolledComposite, SWT.NONE);

		mainComposite.setBackground(parent.getBackground());

		GridLayout gl = new GridLayout();
		mainComposite.setLayout(gl);
		GridData gdComposite = new GridData(GridData.FILL, GridData.FILL, true, true);
		mainComposite.setLayoutData(gdComposite);
		mainScrolledComposite.setContent(mainComposite);

		// The listener is attached before the bar creates its widgets, so a selection made during
		// creation is not lost.
		getOrCreateNavigationBar().addNavigationListener(getOrCreateNavigationBarNavigationListener());

		try {
			getOrCreateNavigationBar().createNavigationBar(mainComposite);
		} catch (CoreException e1) {
			Activator.getDefault().getLog().log(e1.getStatus());
			MessageDialog.openError(null, Messages.CONTROLLER_ERROR_MSG, e1.getMessage());
		}

		Composite pageCompositeHolder = getToolkit().createComposite(mainComposite, SWT.NONE);
		pageCompositeHolder.setBackground(parent.getBackground());
		pageCompositeHolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		GridLayout gridLayoutPageCompositeHolder = new GridLayout();
		gridLayoutPageCompositeHolder.marginHeight = 0;
		gridLayoutPageCompositeHolder.horizontalSpacing = 0;
		gridLayoutPageCompositeHolder.verticalSpacing = 0;
		pageCompositeHolder.setLayout(gridLayoutPageCompositeHolder);

		Group pageCompositeGroup = new Group(pageCompositeHolder, SWT.SHADOW_ETCHED_OUT);
		pageCompositeGroup.setBackground(parent.getBackground());
		pageCompositeGroup.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		pageCompositeGroup.setLayout(new GridLayout());

		try {
			// for each configuration step, create a WizardEditorPage
			for (IBaseConfigurationStep configurationStepObject : getController().getSteps()) {
				WizardEditorPage nextPage = createWizardEditorPage(pageCompositeGroup, configurationStepObject);
				fStepObjectToWizardEditorPage.put(configurationStepObject, nextPage);
			}

			// add the navigation links below the pages
			addNavigationControls(mainComposite);

		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
			MessageDialog.openError(null, Messages.CONTROLLER_ERROR_MSG, e.getMessage());
		}

		// handle scrolling
		Point minSize = mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		mainScrolledComposite.setContent(mainComposite);

		mainScrolledComposite.setMinHeight(minSize.y);
		mainScrolledComposite.setMinWidth(minSize.x + 10);
		mainScrolledComposite.setExpandHorizontal(true);
		mainScrolledComposite.setExpandVertical(true);

		// all controls are created at this point - ensure the observation model of the values are updated to match
		// that of what the UI shows
		getOrCreateActionHandlerObserver().sendInitialNotificationToActionHandlers();

		// now that the observation model is updated to the initial state of the view, it's safe to refresh the
		// navigation bar
		// it is critical that this happens AFTER the above call to sendInitialNotificationToActionHandlers() so that
		// the check icons are updated to their proper state
		getOrCreateNavigationBar().refresh();

		// With one step no user selection ever happens, so the only step is selected here to show
		// its page.
		if (!shouldShowNavigatorBarAndLinks()) {
			// select the only config
			getOrCreateNavigationBar().selectItem(getFirstStep());
		}

	}

	private FormToolkit getToolkit() {
		return PatternsUIPlugin.getInstance().getToolkit();
	}

	private void addNavigationControls(Composite mainComposite) {

		// Whether links are shown is evaluated again here rather than reused, so it follows the
		// same step count as the navigation bar.
		if (!shouldShowNavigatorBarAndLinks()) {
			Composite composite = new Composite(mainComposite, SWT.NONE);
			composite.setBackground(mainComposite.getBackground());
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			composite.setLayout(layout);
			composite.setLayoutData(new GridData(SWT.END, SWT.BEGINNING, true, false));

			// there is one step, so only a 'Save' link is shown
			Link nextlink = new Link(composite, 8388608);
			nextlink.setBackground(composite.getBackground());
			nextlink.setText(Messages.SAVE_LINK);
			// make save link bold
			Font baseFont = nextlink.getFont();
			FontData[] fontData = baseFont.getFontData();
			if (fontData.length > 0) {
				// Only the first FontData entry is made bold; on platforms returning several
				// entries the rest keep their style.
				fontData[0].setStyle(SWT.BOLD);
			}
			// This font is created here and is not disposed anywhere in this class.
			nextlink.setFont(new Font(baseFont.getDevice(), fontData));

			// use a grid data with horizontal grab over the default, so that the 'Save' link aligns to the right
			GridData nextlayoutData = new GridData();
			nextlayoutData.grabExcessHorizontalSpace = true;
			nextlayoutData.horizontalAlignment = SWT.END;
			nextlink.setLayoutData(nextlayoutData);
			// With a single step the editor itself handles the click, through widgetSelected,
			// which only acts while the link reads 'Save'.
			nextlink.addSelectionListener(this);
			fNextLink = nextlink;

		} else {
			Composite composite = new Composite(mainComposite, SWT.NONE);
			composite.setBackground(mainComposite.getBackground());
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			composite.setLayout(layout);
			composite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			Link previousLink = new Link(composite, 8388608);
			previousLink.setBackground(composite.getBackground());
			previousLink.setText(Messages.PREVIOUS_LINK);

			// use a grid data with horizontal grab over the default, so that the 'Previous' link aligns to the left
			GridData previousLayoutData = new GridData();
			previousLayoutData.grabExcessHorizontalSpace = true;
			previousLayoutData.horizontalAlignment = SWT.BEGINNING;
			previousLink.setLayoutData(previousLayoutData);
			previousLink.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					getOrCreateNavigationBar().selectPreviousItem();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}

			});
			fPreviousLink = previousLink;

			Link nextlink = new Link(composite, 8388608);
			nextlink.setBackground(composite.getBackground());
			nextlink.setText(Messages.NEXT_LINK);

			// use a grid data with horizontal grab over the default, so that the 'Next' link aligns to the right
			GridData nextlayoutData = new GridData();
			nextlayoutData.grabExcessHorizontalSpace = true;
			nextlayoutData.horizontalAlignment = SWT.END;
			nextlink.setLayoutData(nextlayoutData);
			nextlink.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					// One link serves as both 'Next' and 'Save'; its current text decides whether
					// the click navigates or saves.
					if (fNextLink != null && !fNextLink.isDisposed() && fNextLink.getText().equals(Messages.NEXT_LINK)) {
						getOrCreateNavigationBar().selectNextItem();
					} else if (fNextLink != null && !fNextLink.isDisposed() && fNextLink.getText().equals(Messages.SAVE_LINK)) {


						try {
							IRunnableWithProgress op = new IRunnableWithProgress() {

								@Override
								public void run(IProgressMonitor monitor) throws InvocationTargetException,
										InterruptedException {

									// The total work is an arbitrary fixed size; doSave passes the
									// monitor on to the controller for it to report progress.
									monitor.beginTask(Messages.SAVE_JOB, 50000);

									doSave(monitor);
								}
							};
							ProgressMonitorDialog dialog = new ProgressMonitorDialog(Display.getCurrent()
									.getActiveShell());
							// Forked and cancelable; doSave switches back to the UI thread itself,
							// so the worker only hosts the monitor.
							dialog.run(true, true, op);

						} catch (InvocationTargetException e1) {
							Activator.getDefault()
									.getLog()
									.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e1.getMessage(), e1));
						} catch (InterruptedException e2) {
							Activator.getDefault()
									.getLog()
									.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e2.getMessage(), e2));
						}						
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}

			});
			fNextLink = nextlink;
		}

	}

	protected Link fPreviousLink;
	protected Link fNextLink;

	// map that keeps track of the step object and their associated page.
	private Map<IBaseConfigurationStep, WizardEditorPage> fStepObjectToWizardEditorPage = new HashMap<IBaseConfigurationStep, WizardEditorPage>();

	private WizardEditorPage createWizardEditorPage(Composite parent, IBaseConfigurationStep configurationStepObject)
			throws CoreException {

		WizardEditorPage page = null;
		// Interface and description checks come before IConfigurationStep so a step implementing
		// several of these types gets the more specific page; an unmatched step yields null and no
		// composite.
		if (configurationStepObject instanceof IDescriptionConfigurationStep) {
			page = new WizardEditorDescriptionPage(fEditorId, getOrCreateActionHandlerObserver(),
					(IDescriptionConfigurationStep) configurationStepObject, getOrCreateActionHandlerObserver());
		} else if (configurationStepObject instanceof IInterfaceConfigurationStep) {
			page = new WizardEditorInterfacePage(fEditorId, getOrCreateActionHandlerObserver(),
					(IInterfaceConfigurationStep) configurationStepObject, getOrCreateActionHandlerObserver());
		} else if (configurationStepObject instanceof IConfigurationStep) {
			page = new WizardEditorPropertiesPage(fEditorId, getOrCreateActionHandlerObserver(),
					(IConfigurationStep) configurationStepObject, getOrCreateActionHandlerObserver());
		} else if (configurationStepObject instanceof ISummaryConfigurationStep) {
			page = new WizardEditorSummaryPage(fEditorId, getOrCreateActionHandlerObserver(),
					(ISummaryConfigurationStep) configurationStepObject, getOrCreateActionHandlerObserver());
		}
		
		if( page != null) {
			page.createComposite(parent);
		}

		return page;
	}

	// checks if the given config step has any problems
	public boolean doesStepHaveAnError(IBaseConfigurationStep configStep) {

		boolean hasError = false;
		if (configStep != null) {

			// find the page associated with this object
			WizardEditorPage page = fStepObjectToWizardEditorPage.get(configStep);
			if (page != null) {
				hasError = page.doesPageHaveAnError();
			}
		}

		return hasError;
	}

	public void switchToStep(IBaseConfigurationStep step) {
		if (step != null) {
			getOrCreateNavigationBar().selectItem(step);
		}
	}

	protected void switchToInterfaceStepAndShowOperation(String qualifiedOperationName) {

		// find the interface configuration step
		IInterfaceConfigurationStep interfaceStep = null;
		// Takes the first interface step found; with several, which one wins depends on hash
		// order.
		for (IBaseConfigurationStep nextStep : fStepObjectToWizardEditorPage.keySet()) {
			if (nextStep instanceof IInterfaceConfigurationStep) {
				interfaceStep = (IInterfaceConfigurationStep) nextStep;
				break;
			}
		}

		if (interfaceStep != null) {
			switchToStep(interfaceStep);

			// get the wizardeditorpage representing this step
			WizardEditorPage wizardEditorPage = fStepObjectToWizardEditorPage.get(interfaceStep);
			// The step is selected first so the interface page is visible before it is asked to
			// show the operation.
			if (wizardEditorPage instanceof WizardEditorInterfacePage) {
				((WizardEditorInterfacePage) wizardEditorPage).showOperation(qualifiedOperationName);
			}
		}

	}

	/**
	 * Implements the resourceChanged method of the IResourceChangeListener interface. <br>
	 * <br>
	 * The approach taken to detect that the file being edited has been deleted outside of the editor/workspace is to
	 * use a resource change listener. When a resource is changed (deleted for this use-case) we check to see if the
	 * resource we're interested is in the delta.
	 */
	@Override
	public void resourceChanged(IResourceChangeEvent event) {

		if (event == null) {
			return; // nothing to do
		}

		IFile editorInput = getEditorInputFile();
		if (editorInput == null) {
			return;
		}

		IResourceDelta delta = event.getDelta();

		// Collects every file in the delta tree, without duplicates, and only the editor's own
		// file is then checked for removal.
		List<IFile> modifiedFiles = new Vector<IFile>();
		getModifiedFilesFromDelta(delta, modifiedFiles);

		for (IFile file : modifiedFiles) {

			// our file changed
			if (file.equals(editorInput)) {
				IResourceDelta foundResource = delta.findMember(file.getFullPath());

				// was the file the one we're looking for deleted?
				if (foundResource != null) {
					int kind = foundResource.getKind();

					if (kind == IResourceDelta.REMOVED) {

						// Closes without saving because the file no longer exists; the close is
						// posted asynchronously since resource events may arrive off the UI
						// thread.
						closeEditor(false);
						break;
					}
				}
			}
		}
	}

	private void getModifiedFilesFromDelta(IResourceDelta delta, List<IFile> files) {

		// Walks the delta depth first; the contains check keeps each file once even if it appears
		// twice.
		if (delta == null || files == null) return;
		if (delta.getResource() instanceof IFile) {
			if (!files.contains(delta.getResource())) {
				files.add((IFile) delta.getResource());
			}
		}
		IResourceDelta[] children = delta.getAffectedChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				getModifiedFilesFromDelta(children[i], files);
			}
		}
	}

	private IFile getEditorInputFile() {

		IFile editorInputFile = null;

		if (getEditorInput() instanceof IFileEditorInput) {
			editorInputFile = ((IFileEditorInput) getEditorInput()).getFile();
		}

		return editorInputFile;
	}

	protected void closeEditor(final boolean save) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {

				// By the time this runs the editor may already be closed, so the site and page are
				// checked first.
				if (getSite() != null && getSite().getPage() != null) {
					getSite().getPage().closeEditor(WizardEditor.this, save);
				}
			}
		});
	}

	@Override
	public void dispose() {

		// Removed first so no resource event reaches an editor whose controller and pages are
		// being torn down.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);

		// clean up the navigation bar
		if (fNavigationBar != null) {
			fNavigationBar.dispose();
			fNavigationBar = null;
		}

		// clean up the actionhandler model observer
		if (fActionHandlerObserver != null) {
			fActionHandlerObserver.dispose();
			fActionHandlerObserver = null;
		}

		// dispose of the controller
		if (fController != null) {
			// The controller is reset and dropped so a late callback finds no controller.
			fController.reset();
			fController = null;
		}

		// clean up the map of pages to configuration step objects
		if (fStepObjectToWizardEditorPage != null) {
			for (WizardEditorPage page : fStepObjectToWizardEditorPage.values()) {
				page.dispose();
			}
		}
	}

	/**
	 * Sets the internal dirty flag to true. If you make any changes to the saveModel object that should dirty the
	 * editor and bypass the observer model, call this method.
	 */
	public void forceDirty() {
		// No dirty property change is fired here, so the workbench's dirty marker is not updated
		// until another change fires one.
		fIsDirty = true;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// Only reacts while the link reads 'Save'; the same save path as the multi step 'Next'
		// link.
		if (fNextLink != null && !fNextLink.isDisposed() && fNextLink.getText().equals(Messages.SAVE_LINK)) {

			try {
				IRunnableWithProgress op = new IRunnableWithProgress() {

					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

						monitor.beginTask(Messages.SAVE_JOB, 50000);

						doSave(monitor);
					}
				};
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
				dialog.run(true, true, op);

			} catch (InvocationTargetException e1) {
				Activator.getDefault().getLog()
						.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e1.getMessage(), e1));
			} catch (InterruptedException e2) {
				Activator.getDefault().getLog()
						.log(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e2.getMessage(), e2));
			}
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
