/*
 * Base wizard page that moves the class settings of a web region wizard between its widgets and
 * the wizard's type region data: code generation model, package, class name and superclass.
 * Subclasses build the widgets and register this page as their listener. handleEvent sends each
 * event to the model combo, package browse or superclass browse handler and then revalidates the
 * page. The region data is fetched from the containing wizard on every call. Most methods return
 * early or use empty results while there is none, and widget fields are checked for null before
 * use.
 */
package com.ibm.etools.webtools.wizards.basic;

import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.util.WizardPageStatus;

/**
 * Base of the wizard pages that define a Java class of a web region wizard: the code generation
 * model, package, class name and superclass. Subclasses create the widgets; this class reads them
 * into the wizard's region data.
 */
public abstract class TypeRegionDataPage extends WizardPage implements Listener, ISelectionChangedListener {

	protected Combo wtModelCombo;
	protected Text wtModelDescriptionText;
	protected Label wtClassNameLabel;
	protected Text wtClassNameText;
	protected Text wtSuperClassText;
	protected Button wtSuperClassButton;
	protected Text wtJavaPackageText;
	protected Button wtJavaPackageBrowseButton;
	protected WizardPageStatus fPageStatus = new WizardPageStatus();
	/**
	 * Filled by getModelIds in model order, the same order getModelLabels uses, so index i of each
	 * list names the same model.
	 */
	protected String[] fCodeGenModelIds;
	protected boolean fHasModelSection;

	/**
	 * When setName has set this, it replaces the name given to the WizardPage constructor; getName
	 * falls back to the constructor's name while it is null.
	 */
	private String pageName;

	protected TypeRegionDataPage() {
		// Empty page name; setName can supply the real one later.
		super(""); //$NON-NLS-1$
	}

	public TypeRegionDataPage(String pageName) {
		super(pageName);
	}

	public TypeRegionDataPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/** Names the page when the constructor could not. */
	public void setName(String name) {
		pageName = name;
	}

	public String getName() {
		return pageName != null ? pageName : super.getName();
	}

	/** A selection in one of the page's viewers changes which buttons work. */
	public void selectionChanged(SelectionChangedEvent event) {
		updateButtonStates();
	}

	/** The region data of the wizard this page is in. */
	public ITypeRegionData getRegionData() {
		return getTypeRegionData();
	}

	public ITypeRegionData getTypeRegionData() {
		// Null while the page's wizard is not a WebRegionWizard. The cast expects that wizard's
		// region data to be type region data.
		return getWizard() instanceof WebRegionWizard ? (ITypeRegionData) ((WebRegionWizard) getWizard()).getRegionData() : null;
	}

	protected WebRegionCodeGenModel[] getModels() {
		ITypeRegionData rd = getTypeRegionData();
		WebRegionCodeGenModel[] cgms = rd == null ? null : rd.getCodeGenModels();
		// Never null: a missing region data or model array gives an empty array, so callers can
		// loop and index by length.
		return cgms == null ? new WebRegionCodeGenModel[0] : cgms;
	}

	public String[] getModelLabels() {
		WebRegionCodeGenModel[] cgms = getModels();
		String[] ret = new String[cgms.length];
		for (int i = 0; i < ret.length; i++)
			ret[i] = cgms[i].getLabel();
		return ret;
	}

	public String[] getModelIds() {
		WebRegionCodeGenModel[] cgms = getModels();
		String[] ret = new String[cgms.length];
		for (int i = 0; i < ret.length; i++)
			ret[i] = cgms[i].getId();
		// Side effect: the ids are also kept in fCodeGenModelIds.
		fCodeGenModelIds = ret;
		return ret;
	}

	protected Composite createBaseComposite(Composite parent, int columns) {
		// Uses a horizontally filling grid cell; columns sets the number of grid columns.
		return createBaseComposite(parent, columns, GridData.FILL_HORIZONTAL);
	}

	protected Composite createBaseComposite(Composite parent, int columns, int gridDataStyle) {
		Composite c = new Composite(parent, 0);
		GridLayout layout = new GridLayout(columns, false);
		// Zero margins let the nested composite line up with the widgets of the parent grid.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		c.setLayout(layout);
		c.setLayoutData(new GridData(gridDataStyle));
		return c;
	}

	protected void setPackageFragment(IPackageFragment fragment, String name) {
		ITypeRegionData rd = getTypeRegionData();
		if (rd != null)
			rd.setJavaPackageFragment(fragment);
		// The text is written only when it differs from what the field already shows.
		if (wtJavaPackageText != null && name != null && !name.equals(wtJavaPackageText.getText()))
			wtJavaPackageText.setText(name);
	}

	protected String getContainerText() {
		ITypeRegionData rd = getTypeRegionData();
		// The destination folder's full workspace path, for example "/proj/src", or "" when there
		// is no region data or no folder.
		return rd == null || rd.getDestinationFolder() == null ? "" : rd.getDestinationFolder().getFullPath().toString(); //$NON-NLS-1$
	}

	protected String getPackageText() {
		return wtJavaPackageText == null ? "" : wtJavaPackageText.getText().trim(); //$NON-NLS-1$
	}

	/** Makes the model chosen in the combo the current one. */
	protected void handleModelComboSelection() {
		if (wtModelCombo == null)
			return;
		int i = wtModelCombo.getSelectionIndex();
		WebRegionCodeGenModel[] cgms = getModels();
		// A combo with no selection gives -1. That index, or one past the end of the model list,
		// is ignored, so the region data keeps its current model.
		if (i < 0 || i >= cgms.length)
			return;
		// Order matters: the current model must be set first, because handleNewModelSelected reads
		// the description from the region data's current model, not from the id it is passed.
		getTypeRegionData().setCurrentCodeGenModel(cgms[i]);
		handleNewModelSelected(cgms[i].getId());
	}

	protected void handleNewModelSelected(String newModelID) {
		WebRegionCodeGenModel cgm = getTypeRegionData().getCurrentCodeGenModel();
		if (wtModelDescriptionText != null && cgm != null)
			wtModelDescriptionText.setText(cgm.getDescription());
	}

	public void handleEvent(Event e) {
		if (e.widget == wtModelCombo)
			handleModelComboSelection();
		else if (e.widget == wtJavaPackageBrowseButton)
			handleJavaPackageBrowseButtonPressed();
		else if (e.widget == wtSuperClassButton)
			handleSuperClassBrowseButtonPressed();
		// Runs after every event, including events from widgets not handled above, so page
		// completion always follows the latest validation.
		setPageComplete(validatePage());
	}

	protected void handleJavaPackageBrowseButtonPressed() {
		ITypeRegionData rd = getTypeRegionData();
		IPackageFragmentRoot root = rd == null ? null : rd.getJavaPackageFragmentRoot();
		// Without a source folder there are no packages to list, so the button does nothing.
		if (root == null)
			return;
		SelectionDialog dialog;
		try {
			dialog = JavaUI.createPackageDialog(getShell(), root);
		} catch (JavaModelException e) {
			return;
		}
		if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0) {
			// Only the first selection is used. The package text gets the fragment's element name,
			// for example "com.example.web".
			IPackageFragment pf = (IPackageFragment) dialog.getResult()[0];
			setPackageFragment(pf, pf.getElementName());
		}
	}

	protected void handleSuperClassBrowseButtonPressed() {
		ITypeRegionData rd = getTypeRegionData();
		IJavaProject jp = rd == null ? null : rd.getJavaProject();
		if (jp == null)
			return;
		SelectionDialog dialog;
		try {
			// Searches classes only, across the whole Java project, with single selection; the
			// wizard container runs the search.
			dialog = JavaUI.createTypeDialog(getShell(), getContainer(), SearchEngine.createJavaSearchScope(new IJavaElement[] { jp }),
					IJavaElementSearchConstants.CONSIDER_CLASSES, false);
		} catch (JavaModelException e) {
			return;
		}
		if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0) {
			IType type = (IType) dialog.getResult()[0];
			// The region data is updated before the text field. The field shows the dotted full
			// name, so a nested type C in class B of package a reads "a.B.C".
			rd.setSuperClass(type);
			if (wtSuperClassText != null)
				wtSuperClassText.setText(type.getFullyQualifiedName('.'));
		}
	}

	/** Fills the widgets from the region data. */
	protected void initContent() {
		ITypeRegionData rd = getTypeRegionData();
		if (rd == null)
			return;
		if (wtJavaPackageText != null && rd.getJavaPackageName() != null)
			wtJavaPackageText.setText(rd.getJavaPackageName());
		if (wtClassNameText != null && rd.getPrefix() != null)
			wtClassNameText.setText(rd.getPrefix());
		// The default superclass goes only into an empty field, so a value already set is kept
		// when the content is filled again.
		if (wtSuperClassText != null && rd.getDefaultSuperClassName() != null && wtSuperClassText.getText().length() == 0)
			wtSuperClassText.setText(rd.getDefaultSuperClassName());
		updateButtonStates();
	}

	/** The browse buttons work only with a Java project. */
	protected void updateButtonStates() {
		ITypeRegionData rd = getTypeRegionData();
		// Both browse buttons need a Java project. The package handler also needs a source folder
		// and returns quietly without one.
		boolean hasProject = rd != null && rd.getJavaProject() != null;
		if (wtJavaPackageBrowseButton != null)
			wtJavaPackageBrowseButton.setEnabled(hasProject);
		if (wtSuperClassButton != null)
			wtSuperClassButton.setEnabled(hasProject);
	}

	/** The class name must be a valid Java type name. */
	protected boolean validatePage() {
		if (wtClassNameText != null) {
			// Checked at Java 1.8 source and compliance levels. Only an ERROR status blocks the
			// page, such as an empty name; a warning still lets it complete.
			IStatus s = JavaConventions.validateJavaTypeName(wtClassNameText.getText().trim(), JavaCore.VERSION_1_8,
					JavaCore.VERSION_1_8);
			if (s.getSeverity() == IStatus.ERROR) {
				setErrorMessage(s.getMessage());
				return false;
			}
		}
		// Clearing the message on success removes an error left by an earlier check.
		setErrorMessage(null);
		return true;
	}

	public void handleRegionDataChanged(IWTRegionData data) {
		// Passes an empty change list.
		handleRegionDataChanged(data, java.util.Collections.EMPTY_LIST);
	}

	public void handleRegionDataChanged(IWTRegionData data, Collection changed) {
		// Skips the update before the control exists and after it is disposed, when the buttons
		// could be null or disposed.
		if (getControl() != null && !getControl().isDisposed())
			updateButtonStates();
	}
}
