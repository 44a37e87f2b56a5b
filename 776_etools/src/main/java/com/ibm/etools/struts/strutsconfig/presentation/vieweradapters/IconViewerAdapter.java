package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;

import java.net.MalformedURLException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Edits an icon path attribute in a text field and shows the icon it names, looked up under the
 * module's server root, in a preview label. The component is not needed: the root the caller
 * passes is already the component's server root.
 */
public class IconViewerAdapter extends AbstractViewerAdapter {

	private final IContainer fRoot;
	private final Label fImageLabel;
	private Image fImage;

	public IconViewerAdapter(Text text, StructuredTextEditingDomain editingDomain, EAttribute feature, IContainer root,
			IVirtualComponent component, Label imageLabel, IValidateEditListener editValidator) {
		super(text, editingDomain, feature, editValidator);
		fRoot = root;
		fImageLabel = imageLabel;
	}

	protected Text getText() {
		return (Text) getControl();
	}

	protected Object getValueFromWidget() {
		String text = getText().getText();
		return text.length() == 0 ? null : text;
	}

	protected void setValueToWidget(Object value) {
		getText().setText(value == null ? "" : value.toString()); //$NON-NLS-1$
		updateImage(value == null ? null : value.toString());
	}

	public boolean updateMOF() {
		boolean valid = super.updateMOF();
		Object value = getValueFromWidget();
		updateImage(value == null ? null : value.toString());
		return valid;
	}

	/** Shows the image of the named file under the root, or no image when it cannot be loaded. */
	private void updateImage(String fileName) {
		if (fImageLabel == null || fImageLabel.isDisposed())
			return;
		Image image = null;
		if (fRoot != null && fileName != null && fileName.length() > 0) {
			try {
				IFile file = fRoot.getFile(new Path(fileName));
				IPath location = file.getLocation();
				if (file.exists() && location != null)
					image = ImageDescriptor.createFromURL(location.toFile().toURL()).createImage(false);
			} catch (IllegalArgumentException e) {
				image = null;
			} catch (MalformedURLException e) {
				image = null;
			} catch (SWTException e) {
				image = null;
			}
		}
		fImageLabel.setImage(image);
		if (fImage != null)
			fImage.dispose();
		fImage = image;
	}

	public void widgetDisposed(org.eclipse.swt.events.DisposeEvent e) {
		super.widgetDisposed(e);
		if (fImage != null) {
			fImage.dispose();
			fImage = null;
		}
	}
}
