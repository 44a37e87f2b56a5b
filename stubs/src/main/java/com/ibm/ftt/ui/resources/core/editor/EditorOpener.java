// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.resources.core.editor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSequentialDataSet;

/** Opens a member or sequential data set in the workbench's text editor (read-only). */
public class EditorOpener {
	private static final EditorOpener INSTANCE = new EditorOpener();

	public static EditorOpener getInstance() {
		return INSTANCE;
	}

	/** Opens the resource's text; false when it has none or there is no workbench page. */
	public boolean open(Object resource) throws PartInitException {
		final String name;
		final String text;
		if (resource instanceof ZOSDataSetMember) {
			name = resource.toString();
			text = ((ZOSDataSetMember) resource).getText();
		} else if (resource instanceof ZOSSequentialDataSet) {
			name = resource.toString();
			text = ((ZOSSequentialDataSet) resource).getText();
		} else {
			return false;
		}
		if (!PlatformUI.isWorkbenchRunning())
			return false;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null)
			return false;
		final IStorage storage = new IStorage() {
			public InputStream getContents() {
				return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
			}

			public IPath getFullPath() {
				return new Path(name);
			}

			public String getName() {
				return name;
			}

			public boolean isReadOnly() {
				return true;
			}

			public <T> T getAdapter(Class<T> adapter) {
				return null;
			}
		};
		page.openEditor(new IStorageEditorInput() {
			public IStorage getStorage() {
				return storage;
			}

			public boolean exists() {
				return true;
			}

			public ImageDescriptor getImageDescriptor() {
				return null;
			}

			public String getName() {
				return name;
			}

			public IPersistableElement getPersistable() {
				return null;
			}

			public String getToolTipText() {
				return name;
			}

			public <T> T getAdapter(Class<T> adapter) {
				return null;
			}
		}, "org.eclipse.ui.DefaultTextEditor"); //$NON-NLS-1$
		return true;
	}
}
