/*
 * Abstract section that edits the small and large icon paths of a Struts config element.
 * createClient lays out a four-column grid with, for each icon, a preview label, a text field and
 * a Browse button. Each text field is bound to its model feature through an IconViewerAdapter,
 * which gets the editing domain, the module server root, the preview label and the edit validator.
 * Browse opens a file dialog rooted at the module server root, writes the chosen path relative to
 * that root into the text field, and asks the adapter to push it into the model. refresh points
 * both adapters at the subclass's getOwner(); subclasses also supply help, features and icon
 * names.
 */
package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.sections.MOFAdapterFactoryContentProvider;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.IconViewerAdapter;
import com.ibm.etools.struts.util.StrutsUtil;

import java.io.File;
import java.net.MalformedURLException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.internal.dialogs.FilteredFileSelectionDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class StrutsconfigIconsSection extends StrutsconfigSection {

	protected Label fSmallIconImage;
	protected Text fSmallIconName;
	protected Button fSmallIconButton; //==Browse button
	protected Label fLargeIconImage;
	protected Text fLargeIconName;
	protected Button fLargeIconButton; //==Browse button

	/**
	 * Set only through setComponent and separate from fData.getComponent(); handleButtonSelected
	 * and getImageFromFileName resolve the root from this field, so it must be set before Browse
	 * is used.
	 */
	private IVirtualComponent fComponent;

	/**
	 * File extensions the Browse dialog accepts.
	 */
	public static final String[] fExtensions = new String[] {"gif", "jpeg", "jpg"};

	/**
	 * Codes passed to getFeature and getIconName to pick the small or large icon.
	 */
	protected static final int SMALL = 0;
	protected static final int LARGE = 1;

	protected IconViewerAdapter fSmallIconAdapter;
	protected IconViewerAdapter fLargeIconAdapter;

	public StrutsconfigIconsSection(IStrutsconfigEditorData data) {
		super(data);
	}

	protected Composite createClient(Composite c) {

		Composite container = fWf.createComposite(c);
		setHelp(container);

		GridLayout gl = new GridLayout();
		gl.numColumns = 4;
		container.setLayout(gl);

		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);

		fSmallIconImage = new Label(container, SWT.LEFT | SWT.BORDER);
		// The small preview is held at 16 by 16 pixels by both its size and its layout hints; the
		// large one is 32 by 32.
		fSmallIconImage.setSize(16, 16);
		gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.widthHint = 16;
		gd.heightHint = 16;
		fSmallIconImage.setLayoutData(gd);

		fSmallIconName = createText(container, ResourceHandler.Small_colon__UI_);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fSmallIconName.setLayoutData(gd);
		
		// Binds the small-icon text to the SmallIcon feature; the adapter also receives the
		// preview label so it can show the image.
		fSmallIconAdapter = new IconViewerAdapter(fSmallIconName,fData.getEditingDomain(),getStrutsconfigPackage().getDisplayableSetPropertyContainer_SmallIcon(),getRoot(),fData.getComponent(), fSmallIconImage, fData.getEditValidator()); 
		
		fSmallIconButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, SWT.PUSH);

		// Keeps the button at its natural size, aligned left and centred vertically, without
		// taking extra space.
		GridDataFactory.defaultsFor(fSmallIconButton).align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(fSmallIconButton);

		addSelectionListener(fSmallIconButton);

		fLargeIconImage = new Label(container, SWT.LEFT | SWT.BORDER);
		fLargeIconImage.setSize(32, 32);
		gd = new GridData();
		gd.horizontalAlignment = GridData.CENTER;
		gd.widthHint = 32;
		gd.heightHint = 32;
		fLargeIconImage.setLayoutData(gd);

		fLargeIconName = createText(container, ResourceHandler.Large_colon__UI_);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fLargeIconName.setLayoutData(gd);

		fLargeIconAdapter = new IconViewerAdapter(fLargeIconName,fData.getEditingDomain(),getStrutsconfigPackage().getDisplayableSetPropertyContainer_LargeIcon(),getRoot(),fData.getComponent(), fLargeIconImage, fData.getEditValidator());
		
		fLargeIconButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, SWT.PUSH);
		GridDataFactory.defaultsFor(fLargeIconButton).align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(fLargeIconButton);

		addSelectionListener(fLargeIconButton);
		
		// Called after all children exist, so the flat borders cover every control in the
		// container.
		fWf.paintBordersFor(container);
		hookControls();
		return container;
	}

	protected abstract EStructuralFeature getFeature(int smallOrLarge);

	protected abstract String getHelpCode();

	protected abstract String getIconName(int smallOrBig);

	/**
	 * Resolves fileName against the module server root and loads it as an image. It returns null
	 * when fComponent is unset, when the path cannot be resolved or has no local location (any
	 * Throwable is caught there), when the file does not exist, or when the URL or image load
	 * fails. For example, "/images/logo.gif" becomes the file images/logo.gif under that root.
	 */
	protected Image getImageFromFileName(String fileName) {
		Image image = null;
		if(fComponent != null){
			IContainer root = StrutsUtil.getModuleServerRoot(fComponent);
			IFile current = null;
			File file = null;
			Path currentPath = new Path(fileName);
			try {
				current = root.getFile(currentPath);
				file = current.getLocation().toFile();
			} catch (Throwable e) {
				current = null;
				file = null;
			}
			if (current != null && current.exists()) {
				if (file != null) {
					try {
						image = ImageDescriptor.createFromURL(file.toURL()).createImage();
					} catch (MalformedURLException e) {
						image = null;
					} catch (SWTException e) {
						image = null;
					}
				}
		}	
			
		}
		return image;
	}
	
	protected abstract Object getOwner();

	public IContainer getRoot() {
		return StrutsUtil.getModuleServerRoot(fData.getComponent());
	}

	public void handleButtonSelected(SelectionEvent e) {
		// Does nothing unless validateState reports OK.
		if (validateState().isOK()) {
			Widget source = e.widget;
			if (source == fSmallIconButton || source == fLargeIconButton) {
				String fileName = null;
				String title = null;
				String message = null;
				String currentFileName = null;

				IContainer root = StrutsUtil.getModuleServerRoot(fComponent);

				if (source == fSmallIconButton) {
					title = ResourceHandler.Choose_Small_Icon;
					message = ResourceHandler.Select_the_Small_Icon;
					currentFileName = fSmallIconName.getText();
				} else if (source == fLargeIconButton) {
					title = ResourceHandler.Choose_Large_Icon;
					message = ResourceHandler.Select_the_Large_Icon;
					currentFileName = fLargeIconName.getText();
				}

				// An empty text field is replaced with "*.gif" so the dialog still gets an initial
				// selection; the same fallback is used if root.getFile rejects the typed path with
				// IllegalArgumentException.
				if (currentFileName != null && currentFileName.length() == 0) {
					currentFileName = "*.gif";
				}

				Path currentPath = new Path(currentFileName);
				IFile current;
				try {
					current = root.getFile(currentPath);
				} catch (IllegalArgumentException e1) {
					currentFileName = "*.gif";
					currentPath = new Path(currentFileName);
					current = root.getFile(currentPath);
				}

				// Both buttons use the small button's shell as the dialog parent; the dialog lists
				// files under root filtered by fExtensions.
				FilteredFileSelectionDialog ffsd = new FilteredFileSelectionDialog(fSmallIconButton.getShell(), title, message, fExtensions, false);
				ffsd.setInitialSelection(current);
				ffsd.setInput(root);

				if (ffsd.open() == Window.OK) {

					Object o = ffsd.getFirstResult();
					if (o != null && o instanceof IFile) {
						IFile f = (IFile) o;
						IPath pFull = f.getFullPath();
						IPath pBase = root.getFullPath();
						// Drops the root's segments and makes the rest absolute. For example, with
						// root /Proj/WebContent (two segments), /Proj/WebContent/images/logo.gif
						// becomes /images/logo.gif.
						IPath newPath = pFull.removeFirstSegments(pBase.segmentCount());
						fileName = newPath.makeAbsolute().toString();
					}

					if (source == fSmallIconButton) {
						fSmallIconName.setText(fileName);
						// The text is set and focused before updateMOF, so the adapter reads the
						// new value when it writes to the model.
						fSmallIconName.setFocus();
						//Have adapter update the entity.
						fSmallIconAdapter.updateMOF();
						
					} else {
						fLargeIconName.setText(fileName);
						fLargeIconName.setFocus();
						//Have adapter update the entity.
						fLargeIconAdapter.updateMOF();
					}
					
				}
			}
		}
	}

	protected void handleFocusGained(FocusEvent e) {
	}

	/**
	 * Registers all four preview and text controls with the base section's hookControl.
	 */
	protected void hookControls() {
		hookControl(fLargeIconImage);
		hookControl(fLargeIconName);
		hookControl(fSmallIconImage);
		hookControl(fSmallIconName);
	}

	/**
	 * The content provider watches the SmallIcon feature and, through addMetaObject, the LargeIcon
	 * feature as well.
	 */
	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		StrutsconfigPackage wap = getStrutsconfigPackage();
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory, wap.getDisplayableSetPropertyContainer_SmallIcon());
		fMOFAFContentProvider.addMetaObject(wap.getDisplayableSetPropertyContainer_LargeIcon());
		setProviders(adapterFactory);
	}

	/**
	 * Re-targets both adapters to the current getOwner() result, large icon first.
	 */
	public void refresh() {
		updateLargeIcon();
		updateSmallIcon();
	}

	public void setComponent(IVirtualComponent component) {
		fComponent = component;
	}

	protected abstract void setHelp(Composite parent);

	protected void updateLargeIcon() {
		fLargeIconAdapter.setInput(getOwner());
	}

	protected void updateSmallIcon() {
		fSmallIconAdapter.setInput(getOwner());
	}

}
