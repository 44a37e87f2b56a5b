package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.ui.WizardEditor;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbItem;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbItemEvent;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbViewer;
import com.ibm.wbit.visual.utils.breadcrumb.IBreadcrumbItemListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * A breadcrumb navigation bar for the {@link WizardEditor}.
 */
public class WizardEditorBreadcrumbNavigationBar implements
		IWizardEditorNavigationBar {

	/**
	 * Tracks a single selected breadcrumb item, shown in bold, and disables items that follow a
	 * step with an error.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private WizardEditor fWizardEditor;
	private IController fController;
	private BreadcrumbViewer fBreadcrumbViewer = null;
	private IBreadcrumbItemListener fBreadcrumbItemListener = null;
	private BreadcrumbItem fSelectedBreadItem = null;
	private List<INavigationListener> fNavigationListener = new ArrayList<INavigationListener>();
	private Font fNormalBreadcrumbItemFont = null;
	private Font fBoldBreadcrumbItemFont = null;
	private boolean fShouldShowCheckIcons;

	/**
	 * Constructor.
	 * 
	 * @param wizardEditor
	 *            the {@link WizardEditor} created with this navigation bar.
	 * @param controller
	 *            the controller of the Step Wizard.
	 * @param shouldShowCheckIcons
	 *            whether the label provider shows check icons.
	 */
	public WizardEditorBreadcrumbNavigationBar(WizardEditor wizardEditor,
			IController controller, boolean shouldShowCheckIcons) {
		super();
		fController = controller;
		fWizardEditor = wizardEditor;
		fShouldShowCheckIcons = shouldShowCheckIcons;
	}

	/**
	 * Returns the controller of the Step Wizard.
	 * 
	 * @return the controller.
	 */
	protected IController getController() {
		return fController;
	}

	/**
	 * Returns the breadcrumb item listener that will be called when a
	 * breadcrumb item is selected.
	 * 
	 * @return the breadcrumb item listener
	 */
	protected IBreadcrumbItemListener getOrCreateBreadcrumbListener() {
		if (fBreadcrumbItemListener == null) {
			fBreadcrumbItemListener = new IBreadcrumbItemListener() {
				public void lastItemCreated(BreadcrumbItemEvent event) {
				}

				public void itemActivated(BreadcrumbItemEvent event) {
					BreadcrumbItem item = (BreadcrumbItem) event.getSource();
					selectBreadcrumbItem(item);
				}
			};
		}
		return fBreadcrumbItemListener;
	}

	@Override
	public void createNavigationBar(Composite navigationBarPanel)
			throws CoreException {

		// create the breadcrumb viewer
		fBreadcrumbViewer = new BreadcrumbViewer(navigationBarPanel, SWT.NONE);
		fBreadcrumbViewer.setShowTwistie(false);
		fBreadcrumbViewer.setAutoRefreshNext(true);
		fBreadcrumbViewer.setNagivationMode(false);
		fBreadcrumbViewer.setShowItemMenu(true);
		fBreadcrumbViewer.addBreadcrumbItemListener(getOrCreateBreadcrumbListener());
		fBreadcrumbViewer
				.setLabelProvider(new WizardEditorNavigationBarLabelProvider(fWizardEditor, 
						getController(),fShouldShowCheckIcons));
		fBreadcrumbViewer
				.setContentProvider(new WizardEditorBreadcrumbNavigationBarContentProvider(
						getController()));
		// The breadcrumb is rooted at the first step, so the controller must have at least one
		// step or get(0) throws.
		fBreadcrumbViewer.setInput(getController().getSteps().get(0));

		fBreadcrumbViewer.getBreadcrumb().setLayoutData(
				new GridData(GridData.FILL_HORIZONTAL));

		// add a listener to the breadcrumbs that makes sure that when the
		// breadcrumb is first painted the selected (or first) item will be
		// highlighted
		fBreadcrumbViewer.getBreadcrumb().addListener(SWT.Paint,
				new Listener() {
					// The item is selected on the first paint because the breadcrumb items only
					// exist once the viewer has rendered. The listener removes itself so this runs
					// only once.
					public void handleEvent(Event event) {
						BreadcrumbItem item = (BreadcrumbItem) fBreadcrumbViewer
								.getBreadcrumb().getItems().get(0);
						if (fSelectedBreadItem != null) {
							item = fSelectedBreadItem;
						}
						selectBreadcrumbItem(item);
						greyOutUnreachableItems();
						fBreadcrumbViewer.getBreadcrumb().removeListener(
								SWT.Paint, this);
					}
				});

	}

	/**
	 * Greys out breadcrumb items that cannot be navigated to yet
	 */
	private void greyOutUnreachableItems() {

		// Once any earlier step has an error, the flag stays true and every later item is
		// disabled. The flag for index x reflects the steps before x-1; step x-1 is added after x
		// is decided.
		boolean hasPreviousError = false;
		List<BreadcrumbItem> items = fBreadcrumbViewer.getBreadcrumb()
				.getItems();

		for (int x = 0; x < items.size(); x++) {

			BreadcrumbItem currentItem, previousItem;
			currentItem = items.get(x);
			previousItem = null;
			if (x > 0) {
				previousItem = items.get(x - 1);
			}

			currentItem.getControl().setEnabled(
					shouldEnableNextBreadcrumbItem(previousItem, currentItem,
							hasPreviousError));

			if (previousItem != null && !hasPreviousError) {
				IBaseConfigurationStep step = (IBaseConfigurationStep) previousItem
						.getData();
				hasPreviousError = fWizardEditor.doesStepHaveAnError(step);
			}
		}

	}

	@Override
	public void addNavigationListener(INavigationListener navigationListener) {
		// Duplicates are ignored, so a listener is notified only once per event.
		if (!fNavigationListener.contains(navigationListener)) {
			fNavigationListener.add(navigationListener);
		}
	}

	@Override
	public void removeNavigationListener(INavigationListener navigationListener) {
		if (fNavigationListener.contains(navigationListener)) {
			fNavigationListener.remove(navigationListener);
		}
	}

	@Override
	public IStructuredSelection getSelection() {
		if (fSelectedBreadItem != null && fSelectedBreadItem.getData() != null) {
			return new StructuredSelection(fSelectedBreadItem.getData());
		}
		return new StructuredSelection();
	}

	/**
	 * This method checks if the step change is allowed.
	 * 
	 * @param oldItem
	 *            the previous item.
	 * @param newItem
	 *            the new item.
	 * @return <code>null</code> if the step change is allowed, otherwise a
	 *         {@link IStatus} that indicates the reason why the step change
	 *         isn't allowed.
	 */
	private IStatus checkWhetherStepChangeIsAllowed(BreadcrumbItem oldItem,
			BreadcrumbItem newItem) {
		IStatus vetoStepChange = null;

		// The first selection has no old item and is never vetoed.
		if (oldItem != null && newItem != null) {
			IStatus currentStatus = ((IBaseConfigurationStep) oldItem.getData())
					.pageIsGoingToChange((IBaseConfigurationStep) newItem
							.getData());

			// Any status that is not OK, warnings included, blocks the step change.
			if (currentStatus != null
					&& currentStatus.getSeverity() != IStatus.OK) {
				vetoStepChange = currentStatus;
			}
		}

		return vetoStepChange;
	}

	/**
	 * Selects the given breadcrumb item.
	 * 
	 * @param item
	 *            the breadcrumb item which is selected.
	 */
	private void selectBreadcrumbItem(BreadcrumbItem item) {

		if (item != null && item.getData() != null
				&& item.getData() instanceof IConfigurationStep) {
			// A step that reports its own enabled state overrides the greying before the control's
			// enabled flag is checked below.
			Boolean enabled = ((IConfigurationStep) item.getData()).isEnabled();
			if (enabled != null) {
				item.getControl().setEnabled(enabled);
			}
		}

		// Selecting the item that is already selected, a null item or a disabled item does nothing
		// and notifies no one.
		if (item != null && !(item == fSelectedBreadItem)
				&& item.getControl().isEnabled()) {
			BreadcrumbItem oldItem = fSelectedBreadItem;
			IStatus vetoStepChange = checkWhetherStepChangeIsAllowed(oldItem,
					item);

			// On a veto the selection stays on the old item; the repaint puts focus and bold back
			// on it, because the viewer may already have moved focus.
			if (vetoStepChange != null) {
				// on the next paint, put the focus back on the previous item
				fBreadcrumbViewer.getBreadcrumb().addListener(SWT.Paint,
						new Listener() {
							public void handleEvent(Event event) {

								fBreadcrumbViewer
										.setFocusItem(fSelectedBreadItem);
								setFontOfBreadcrumbItemToBold(fSelectedBreadItem);

								greyOutUnreachableItems();

								fBreadcrumbViewer.getBreadcrumb()
										.removeListener(SWT.Paint, this);
							}
						});

				// force a repaint so the listener above runs
				fBreadcrumbViewer.getControl().redraw();

				for (INavigationListener listener : fNavigationListener) {
					StructuredSelection previousSelection = new StructuredSelection();
					if (oldItem != null) {
						previousSelection = new StructuredSelection(
								(IBaseConfigurationStep) oldItem.getData());
					}
					listener.selectionPrevented(previousSelection,
							new StructuredSelection(
									(IBaseConfigurationStep) item.getData()),
							vetoStepChange);
				}

				return;
			}

			// update the font of the old item to plain text
			setFontOfBreadcrumbItemToNormal(oldItem);

			fBreadcrumbViewer.setFocusItem(item);
			// update the font of the "new" item
			setFontOfBreadcrumbItemToBold(item);

			// The selection must be updated before greying, since greying and the listeners read
			// the new selection.
			fSelectedBreadItem = item;

			greyOutUnreachableItems();

			for (INavigationListener listener : fNavigationListener) {
				StructuredSelection previousSelection = new StructuredSelection();
				if (oldItem != null) {
					previousSelection = new StructuredSelection(
							(IBaseConfigurationStep) oldItem.getData());
				}
				listener.selectionChanged(previousSelection,
						new StructuredSelection(
								(IBaseConfigurationStep) item.getData()));
			}
		}
	}

	public void setFocus() {
		if (fBreadcrumbViewer != null && fBreadcrumbViewer.getControl() != null
				&& !fBreadcrumbViewer.getControl().isDisposed()
				&& fSelectedBreadItem != null
				&& fSelectedBreadItem.getControl() != null
				&& !fSelectedBreadItem.getControl().isDisposed()) {
			fBreadcrumbViewer.setFocusItem(fSelectedBreadItem);
		}
	}

	@Override
	public void selectItem(IBaseConfigurationStep step) {
		BreadcrumbItem item = null;
		if (fBreadcrumbViewer != null && fBreadcrumbViewer.getBreadcrumb() != null && fBreadcrumbViewer.getBreadcrumb().getItems() != null) {
			List<BreadcrumbItem> items = fBreadcrumbViewer.getBreadcrumb()
					.getItems();
			for (BreadcrumbItem breadcrumbItem : items) {
				// Steps are matched by identity, not equals; if no item matches, a null item is
				// passed on and nothing changes.
				if (breadcrumbItem.getData() == step) {
					item = breadcrumbItem;
					break;
				}
			}
		}

		// Items are greyed before the first programmatic selection so that disabled items are
		// rejected by selectBreadcrumbItem.
		if (fSelectedBreadItem == null) {
			greyOutUnreachableItems();
		}

		selectBreadcrumbItem(item);
	}

	@Override
	public void selectNextItem() {
		BreadcrumbItem nextItem = fBreadcrumbViewer.getBreadcrumb()
				.getNextItem(fSelectedBreadItem);

		selectBreadcrumbItem(nextItem);
	}

	/**
	 * Sets the font of the given breadcrumb item to bold.
	 * 
	 * @param item
	 *            the item for which the font will be set.
	 */
	protected void setFontOfBreadcrumbItemToBold(BreadcrumbItem item) {
		setFontOfBreadcrumbItem(item, getOrCreateBoldBreadcrumbItemFont(item));
		// lay out the parent again after the font change
		fBreadcrumbViewer.getControl().getParent().layout(true, true);
	}

	/**
	 * Sets the font of the given breadcrumb item to normal.
	 * 
	 * @param item
	 *            the item for which the font will be set.
	 */
	protected void setFontOfBreadcrumbItemToNormal(BreadcrumbItem item) {

		setFontOfBreadcrumbItem(item, getOrCreateNormalBreadcrumbItemFont(item));
	}

	/**
	 * Sets the font of the given breadcrumb item.
	 * 
	 * @param item
	 *            the item for which the font will be set.
	 * @param font
	 *            the font which will be applied at the given item.
	 */
	protected void setFontOfBreadcrumbItem(BreadcrumbItem item, Font font) {
		if (item != null && font != null) {

			Control itemControl = item.getControl();
			// Only ImageHyperlink controls receive the font; other control types keep their own
			// font.
			if (itemControl != null && itemControl.getFont() != font) {
				if (itemControl instanceof ImageHyperlink) {
					((ImageHyperlink) itemControl).setFont(font);
				}
			}
		}
	}

	/**
	 * Returns the instance of bold font out of the item. If it is not created
	 * yet it will create a bold font from the given item.
	 * 
	 * @param item
	 *            used to create a bold font from.
	 * 
	 * @return the bold instance of the font.
	 */
	protected Font getOrCreateBoldBreadcrumbItemFont(BreadcrumbItem item) {
		if (fBoldBreadcrumbItemFont == null && item != null
				&& item.getControl() != null) {
			// The normal font is recorded first, while the item still has its plain font, so that
			// it can be restored later.
			getOrCreateNormalBreadcrumbItemFont(item);

			Control control = item.getControl();
			FontData[] fontData = control.getFont().getFontData();
			for (int i = 0; i < fontData.length; ++i) {
				fontData[i].setStyle(SWT.BOLD);
			}
			// The bold font is created here and owned by this bar; dispose() releases it. The
			// normal font is borrowed from the control and is never disposed.
			fBoldBreadcrumbItemFont = new Font(control.getDisplay(), fontData);
		}
		return fBoldBreadcrumbItemFont;
	}

	/**
	 * Returns the instance of normal font out of the item. If it is not
	 * remembered yet it takes the current font of the given item.
	 * 
	 * @param item
	 *            used to get the normal font from.
	 * 
	 * @return the normal instance of the font.
	 */
	protected Font getOrCreateNormalBreadcrumbItemFont(BreadcrumbItem item) {
		if (fNormalBreadcrumbItemFont == null && item != null) {
			fNormalBreadcrumbItemFont = item.getControl().getFont();
		}
		return fNormalBreadcrumbItemFont;
	}

	@Override
	public void selectPreviousItem() {
		BreadcrumbItem previousItem = fBreadcrumbViewer.getBreadcrumb()
				.getPreviousItem(fSelectedBreadItem);

		// Guards against a breadcrumb that returns the same item at the start of the sequence.
		if (previousItem != null && previousItem != fSelectedBreadItem) {
			selectBreadcrumbItem(previousItem);
		}
	}

	@Override
	public void refresh() {

		fBreadcrumbViewer.update();

		BreadcrumbItem item = fSelectedBreadItem;
		BreadcrumbItem nextItem = null;
		boolean errorOccurredBefore = false;

		// Only items after the selected one are enabled or disabled again; items before it keep
		// their state.
		while (item != null) {
			nextItem = fBreadcrumbViewer.getBreadcrumb().getNextItem(item);
			if (nextItem != null && nextItem.getControl() != null
					&& !nextItem.getControl().isDisposed()) {
				nextItem.getControl().setEnabled(
						shouldEnableNextBreadcrumbItem(item, nextItem,
								errorOccurredBefore));
				if (!errorOccurredBefore) {
					IBaseConfigurationStep step = (IBaseConfigurationStep) item
							.getData();
					errorOccurredBefore = fWizardEditor
							.doesStepHaveAnError(step);
				}
			}
			item = nextItem;
		}

	}

	/**
	 * Returns whether the next breadcrumb item should be enabled.
	 * 
	 * @param currentItem
	 *            the current selected breadcrumb item.
	 * 
	 * @param nextItem
	 *            the next breadcrumb item.
	 * 
	 * @param errorOccurredBefore
	 *            indicates if an error occurred before the <code>currentItem</code> breadcrumb item.
	 * 
	 * @return <code>true</code> if the next breadcrumb item should be enabled otherwise <code>false</code>.
	 */
	private boolean shouldEnableNextBreadcrumbItem(BreadcrumbItem currentItem,
			BreadcrumbItem nextItem, boolean errorOccurredBefore) {

		IBaseConfigurationStep currentStep = null;
		if (currentItem != null) {
			currentStep = (IBaseConfigurationStep) currentItem.getData();
		}

		IBaseConfigurationStep nextStep = null;
		if (nextItem != null) {
			nextStep = (IBaseConfigurationStep) nextItem.getData();
		}

		return WizardEditorUtils.shouldAllowNavigationToNextStep(fWizardEditor, currentStep, nextStep,
				errorOccurredBefore);
	}

	@Override
	public void dispose() {
		// dispose the resources that existed for the navigation bar
		if (fBoldBreadcrumbItemFont != null) {
			fBoldBreadcrumbItemFont.dispose();
			fBoldBreadcrumbItemFont = null;

		}

		// clear the navigation listeners
		if (fNavigationListener != null) {
			fNavigationListener.clear();
			// After dispose() the list is null, so adding or removing listeners, or further
			// selection, throws a NullPointerException.
			fNavigationListener = null;
		}

		// dispose the breadcrumb viewer.
		if (fBreadcrumbViewer != null && fBreadcrumbViewer.getControl() != null && !fBreadcrumbViewer.getControl().isDisposed()) {
			if (fBreadcrumbItemListener != null){
				fBreadcrumbViewer.removeBreadcrumbItemListener(fBreadcrumbItemListener);
				fBreadcrumbItemListener = null;
			}
			fBreadcrumbViewer.getControl().dispose();
			fBreadcrumbViewer = null;
		}

	}
}
