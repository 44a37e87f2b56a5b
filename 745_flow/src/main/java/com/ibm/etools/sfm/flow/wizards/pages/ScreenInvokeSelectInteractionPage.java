/*
 * Lets the user pick one interaction and any number of following screens from the screen whose
 * name matches the chosen operation, and stores both picks in the shared ScreenInvokeCreation.
 * When event 0 reports that the model is loaded, the page finds that screen and feeds it to two
 * tree viewers. One viewer shows the screen's interactions with their actions, and the other lists
 * the screens that may come next. Selection changes write screenInteraction or nextScreens into
 * the shared object, and a change of interaction is announced with event code 1 so the other pages
 * can react.
 */
package com.ibm.etools.sfm.flow.wizards.pages;

import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeEvent;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;

import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class ScreenInvokeSelectInteractionPage extends ScreenInvokeCreationWizardPage
		implements ISelectionChangedListener {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Shared with the wizard and the other pages; this page fills screenInteraction and
	 * nextScreens.
	 */
	private ScreenInvokeCreation screenInvokeCreation;
	private TreeViewer							interactionChooser;
	private ScreenInteractionProvider				interactionProvider;
	private TreeViewer							nextScreensChooser;
	private NextScreensProvider					nextScreensProvider;

public ScreenInvokeSelectInteractionPage(ScreenInvokeCreation screenInvokeCreation) {
	super("ScreenInvokeSelectInteractionPage"); //$NON-NLS-1$
	
	this.screenInvokeCreation = screenInvokeCreation;
}
public void createControl(Composite parent) {
	final Composite control = new Composite(parent,SWT.NONE);
	GridLayout layout = new GridLayout();
	
	layout.numColumns = 1;
	control.setLayout(layout);
	
	setTitle(FlowPlugin.getString("ScreenInvokeCreation.InteractionPage.SCREENINTERACTION")); //$NON-NLS-1$
	setMessage(FlowPlugin.getString("ScreenInvokeCreation.InteractionPage.MESSAGE")); //$NON-NLS-1$
	
	Label labelInteraction = new Label(control,SWT.NONE);
	labelInteraction.setText(FlowPlugin.getString("ScreenInvokeCreation.InteractionPage.SELECTINTERACTION")); //$NON-NLS-1$
	
	// SWT.SINGLE keeps the choice to at most one interaction at a time.
	interactionChooser = new TreeViewer(control,SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	GridData gdInteraction = new GridData(GridData.FILL_HORIZONTAL);
	gdInteraction.heightHint = 80;
	interactionChooser.getControl().setLayoutData(gdInteraction);
	interactionProvider = new ScreenInteractionProvider();
	interactionChooser.setContentProvider(interactionProvider);
	interactionChooser.setLabelProvider(interactionProvider);
	// Both viewers use this same listener; selectionChanged tells them apart by the event source.
	interactionChooser.addSelectionChangedListener(this);
	
	Label labelNextScreen = new Label(control,SWT.NONE);
	labelNextScreen.setText(FlowPlugin.getString("ScreenInvokeCreation.InteractionPage.SELECTNEXTSCREEN")); //$NON-NLS-1$

	// SWT.MULTI allows several next screens to be selected together.
	nextScreensChooser = new TreeViewer(control,SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	GridData gdNextScreens = new GridData(GridData.FILL_HORIZONTAL);
	gdNextScreens.heightHint = 80;
	nextScreensChooser.getControl().setLayoutData(gdNextScreens);
	nextScreensProvider = new NextScreensProvider();
	nextScreensChooser.setContentProvider(nextScreensProvider);
	nextScreensChooser.setLabelProvider(nextScreensProvider);
	nextScreensChooser.addSelectionChangedListener(this);
	
	PlatformUI.getWorkbench().getHelpSystem().setHelp(control,"com.ibm.etools.sfm.flwe0013"); //$NON-NLS-1$
	
	setControl(control);
}
public void screenInvokeCreationChanged(ScreenInvokeCreationChangeEvent event) {
	// Only code 0 is handled here; other codes, including the 1 this page fires itself, come back
	// through the wizard and are ignored.
	switch (event.getChanged()) {
		case 0 : { // the definition has been loaded
			String opName = screenInvokeCreation.operation.getName();
			MacroScreen screen = null;
			Enumeration enumer = screenInvokeCreation.screenDialog.getMacroScreens().elements();
			boolean screenFound = false;
			// Stops at the first MacroScreen whose name equals the operation name; if none
			// matches, screen stays null.
			while (enumer.hasMoreElements() && !screenFound) {
				Object o = enumer.nextElement();
				if (o instanceof MacroScreen) {
					MacroScreen scr = (MacroScreen)o;
					if (opName.equals(scr.getName())) {
						screenFound = true;
						screen = scr;
					}
				}	
			}
			
			// The viewers are null until createControl has run.
			if (interactionChooser != null) {
				interactionChooser.setInput(screen);
			}
			// The screen is wrapped so the next-screens tree lists the screen's successors at top
			// level instead of treating the screen as a leaf.
			NextScreenRoot root = new NextScreenRoot();
			root.screen = screen;
			if (nextScreensChooser != null) {
				nextScreensChooser.setInput(root);
			}
			break;
		}
		default : {			
		}
	}

}
/**
 * Builds a tree of the screen, then its MacroActions interactions, then each interaction's
 * actions; getChildren reuses getElements, so one method defines every level.
 */
private class ScreenInteractionProvider implements IStructuredContentProvider, ITreeContentProvider, ILabelProvider {

public Object[] getElements(Object inputElement) {
	Object[] rc = null;
	if (inputElement instanceof MacroScreen) {
		MacroScreen screen = (MacroScreen)inputElement;
		rc = screen.getMacroActions().toArray(new MacroActions[0]);
	}
	else if (inputElement instanceof MacroActions) {
		MacroActions actions = (MacroActions)inputElement;
		MacroAidkeyInput aidkeyInput = actions.getMacroAidkeyInput();
		// the actions, followed by the aid key input if there is one
		rc = new MacroAction[actions.getMacroAction().size() + (aidkeyInput == null ? 0 : 1)];
		for (int i=0; i<actions.getMacroAction().size(); i++) {
			rc[i] = actions.getMacroAction().get(i);
		}
		if (aidkeyInput!=null) {
			rc[actions.getMacroAction().size()] = aidkeyInput;
		}
		return rc;
	}
	else if (inputElement instanceof MacroAction) {
		// Actions are leaves: a null child array makes hasChildren report false.
		rc = null;	
	}
	return rc;
}
public void dispose() {
}
public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
}
public Object[] getChildren(Object parentElement) {
	return getElements(parentElement);
}
public Object getParent(Object element) {
	Object rc = null;
	if (element instanceof EObject) {
		EObject obj = (EObject)element;
		// The parent is the EMF container; selectionChanged relies on an action's container being
		// its MacroActions.
		rc = obj.eContainer();
	}
	return rc;
}
public boolean hasChildren(Object element) {
	boolean rc = false;
	Object[] children = getChildren(element);
	if (children != null && children.length > 0)
		rc = true;
	return rc;
}
public Image getImage(Object element) {
	return null;
}
public String getText(Object element) {
	String text = null;
	if (element instanceof MacroScreen) {
		MacroScreen screen = (MacroScreen)element;
		text = screen.getName();
	}
	else if (element instanceof MacroActions) {
		MacroActions actions = (MacroActions)element;
		text = actions.getName();
	}
	else if (element instanceof MacroAction) {
		if (element instanceof MacroStaticInput) {
			MacroStaticInput input = (MacroStaticInput)element;
			// Encrypted static input shows a fixed hidden-value label instead of its value.
			text = input.getEncrypted().booleanValue() ? FlowPlugin.getString("ScreenInvokeCreation.InteractionProvider.STATICINPUTHIDDEN") : FlowPlugin.getString("ScreenInvokeCreation.InteractionProvider.STATICINPUT",input.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (element instanceof MacroPrompt) {
			MacroPrompt prompt = (MacroPrompt)element;
			text = FlowPlugin.getString("ScreenInvokeCreation.InteractionProvider.INSERT",prompt.getName()); //$NON-NLS-1$
		}
		else if (element instanceof MacroExtract) {
			MacroExtract extract = (MacroExtract)element;
			text = FlowPlugin.getString("ScreenInvokeCreation.InteractionProvider.EXTRACT",extract.getName()); //$NON-NLS-1$
		}
		else if (element instanceof MacroAidkeyInput) {
			MacroAidkeyInput aidKey = (MacroAidkeyInput)element;
			text = FlowPlugin.getString("ScreenInvokeCreation.InteractionProvider.AIDKEY",aidKey.getValue()); //$NON-NLS-1$
		}
	}
	return text;
}
public void addListener(ILabelProviderListener listener) {
}
public boolean isLabelProperty(Object element, String property) {
	return false;
}
public void removeListener(ILabelProviderListener listener) {
}
}
/**
 * Input holder for the next-screens tree; its type sets the root apart from the MacroScreen rows.
 */
private class NextScreenRoot {
	public MacroScreen screen;
}
private class NextScreensProvider implements IStructuredContentProvider, ITreeContentProvider, ILabelProvider {
	
	/**
	 * Remembered on each root lookup so that getParent can report it for any listed screen.
	 */
	NextScreenRoot theRoot = null;
public Object[] getElements(Object inputElement) {
	Object[] rc = null;
	if (inputElement instanceof NextScreenRoot) {
		NextScreenRoot nextScreenRoot = (NextScreenRoot)inputElement;
		// The children are the screen's next screens, and those screens are themselves leaves.
		rc = nextScreenRoot.screen.getNextScreen().toArray(new MacroScreen[0]);
		theRoot = nextScreenRoot;
	}
	else if (inputElement instanceof MacroScreen) {
		rc = null;
	}
	return rc;
}
public void dispose() {
}
public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
}
public Object[] getChildren(Object parentElement) {
	return getElements(parentElement);
}
public Object getParent(Object element) {
	Object rc = null;
	if (element instanceof MacroScreen) {
		// Every MacroScreen row reports the last root seen as its parent.
		rc = theRoot;
	}
	return rc;
}
public boolean hasChildren(Object element) {
	boolean rc = false;
	Object[] children = getChildren(element);
	if (children != null && children.length > 0)
		rc = true;
	return rc;
}

public Image getImage(Object element) {
	return null;
}
public String getText(Object element) {
	String text = null;
	if (element instanceof NextScreenRoot) {
		NextScreenRoot nextScreenRoot = (NextScreenRoot)element;
		text = nextScreenRoot.screen.getName();
	}
	else if (element instanceof MacroScreen) {
		MacroScreen screen = (MacroScreen)element;
		text = screen.getName();
	}
	return text;
}
public void addListener(ILabelProviderListener listener) {
}
public boolean isLabelProperty(Object element, String property) {
	return false;
}
public void removeListener(ILabelProviderListener listener) {
}
}
public void selectionChanged(SelectionChangedEvent event) {
	if (event.getSource() == interactionChooser) {
		// Kept so the new choice can be compared with it by reference once the selection is read.
		MacroActions oldInteraction = screenInvokeCreation.screenInteraction;
		if (event.getSelection().isEmpty()) {
			screenInvokeCreation.screenInteraction = null;
		}
		else if (event.getSelection() instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection)event.getSelection();
			Object o = sel.getFirstElement();
			if (o instanceof MacroActions) {
				screenInvokeCreation.screenInteraction = (MacroActions)o;
			}
			else if (o instanceof MacroAction) {
				// Selecting an action row selects the interaction that contains it, so any row
				// under an interaction picks that interaction.
				screenInvokeCreation.screenInteraction = (MacroActions)((MacroAction)o).eContainer();
			}
		}
			
		// Event 1 fires only when the chosen interaction really changes; picking another row of
		// the same interaction fires nothing.
		if (screenInvokeCreation.screenInteraction != oldInteraction) {
			// 1: the selected interaction has changed
			ScreenInvokeCreationChangeEvent evt = new ScreenInvokeCreationChangeEvent(screenInvokeCreation,1);
			fireScreenInvokeCreationChangeEvent(evt);
		}
	}
	else if (event.getSource() == nextScreensChooser) {
		// Rebuilt from scratch on every change, so nextScreens always mirrors the current
		// multi-selection in selection order; an empty selection leaves it empty.
		screenInvokeCreation.nextScreens.clear();
		if (!event.getSelection().isEmpty() && event.getSelection() instanceof IStructuredSelection) {
			Iterator iter = ((IStructuredSelection)event.getSelection()).iterator();
			while (iter.hasNext()) {
				Object o = iter.next();
				if (o instanceof MacroScreen) {
					screenInvokeCreation.nextScreens.add(o);
				}
			}
		}	
	}
	validatePage();
}
private void validatePage() {
	String errMsg = null;
	// errMsg is never set here, so the error message is cleared and the page is marked complete
	// after each selection change in either viewer.
	setErrorMessage(errMsg);
	setPageComplete(errMsg == null);
}
}
