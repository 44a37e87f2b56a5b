package com.ibm.etools.portal.internal.themeskin.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Lets the user tick portal screens (names such as "Home" or "Login") for the screen attributes of
 * the portal tags. The screens offered are the JSP files of the project's
 * &lt;web content&gt;/screens/html folder (and its markup/locale subfolders), by name without
 * extension; screens already chosen are offered too even when no such file exists.
 */
public class WpsSelectScreenDialog extends ListSelectionDialog {

	/** The screen names offered (the dialog's input). */
	private final TreeSet screens;

	public WpsSelectScreenDialog(Shell parent, IVirtualComponent component) {
		this(parent, component, new TreeSet());
	}

	private WpsSelectScreenDialog(Shell parent, IVirtualComponent component, TreeSet screens) {
		super(parent, screens, new ArrayContentProvider(), new LabelProvider(), Messages._UI_WpsSelectScreenDialog_0);
		this.screens = screens;
		setTitle(Messages._UI_WpsSelectScreenDialog_1);
		if (component != null && component.getRootFolder() != null) {
			IContainer root = component.getRootFolder().getUnderlyingFolder();
			if (root != null)
				collectScreens(root.findMember("screens/html"), screens); //$NON-NLS-1$
		}
	}

	private static void collectScreens(IResource resource, TreeSet screens) {
		if (resource instanceof IContainer) {
			try {
				IResource[] members = ((IContainer) resource).members();
				for (int i = 0; i < members.length; i++)
					collectScreens(members[i], screens);
			} catch (CoreException e) {
				// an unreadable folder offers no screens
			}
		} else if (resource != null && "jsp".equalsIgnoreCase(resource.getFileExtension())) { //$NON-NLS-1$
			screens.add(resource.getFullPath().removeFileExtension().lastSegment());
		}
	}

	/** The screens ticked when the dialog opens. */
	public void setInitialSelection(List screens) {
		this.screens.addAll(screens);
		setInitialElementSelections(screens);
	}

	/** The ticked screens after OK, sorted by name; empty when none. */
	public List getScreen() {
		Object[] result = getResult();
		return result == null ? new ArrayList() : new ArrayList(Arrays.asList(result));
	}
}
