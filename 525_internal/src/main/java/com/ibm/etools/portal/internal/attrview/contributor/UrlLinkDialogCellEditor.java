package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor for a URL link. The type read from the edited element decides whether the external
 * URL dialog or the page selection dialog opens.
 */
public class UrlLinkDialogCellEditor extends DialogCellEditor {

	/*
	 * The stored value of the UrlLink's url. This will be external url the user
	 * entered and the unique name if the link is an internal page.
	 */
	protected String currentUrl = "http://"; //$NON-NLS-1$

	/*
	 * The stored value of the UrlLink's type, this will be either internal or
	 * external
	 */
	protected String currentType = "external"; //$NON-NLS-1$

	/**
	 * Create a new instance of the UrlLinkDialogCellEditor.
	 * 
	 * @param parent
	 *            the parent of this cell editor
	 */
	public UrlLinkDialogCellEditor(Composite parent) {
		super(parent);
	}

	protected Object openDialogBox(Control cellEditorWindow) {

		String retVal = currentUrl;
		if ("external".equals(currentType)) { //$NON-NLS-1$
			// Only show the external URL Dialog if the type is external
			ExternalUrlDialog dialog = new ExternalUrlDialog(cellEditorWindow
					.getDisplay().getActiveShell(), currentUrl);
			int rc = dialog.open();

			if (rc == Window.OK) {
				String newUrl = dialog.getUrl();
				if (newUrl != null && newUrl.length() > 0) {
					retVal = newUrl;
				}
			}
		} else {
			// Show the Select Page Dialog if the type is internal.
			SelectPageDialog dialog = new SelectPageDialog(cellEditorWindow
					.getDisplay().getActiveShell(), currentUrl);
			int rc = dialog.open();
			if (rc == Window.OK) {
				String newUrl = dialog.getUniqueName();
				if (newUrl != null && newUrl.length() > 0) {
					retVal = newUrl;
				}
			}
		}
		// A cancelled dialog, or an empty or null result, gives back the previous value unchanged.
		return retVal;
	}

	protected void updateContents(Object value) {
		if (value instanceof ApplicationElement) {
			/*
			 * We do not have the URL or the type, we have to read these from
			 * the ApplicationElement.
			 */
			ApplicationElement currentUrlLink = (ApplicationElement) value;
			Object type = ModelUtil.getParameter(currentUrlLink.getParameter(),
					"type"); //$NON-NLS-1$
			// Only the type is taken from an ApplicationElement; the URL stays as it was. A
			// missing "type" parameter would throw on toString.
			currentType = type.toString();
		} else if (value instanceof String) {
			/*
			 * We will already have the type, this will be either external or
			 * internal, and we will have already the url value.
			 */
			currentUrl = value.toString();
		}
	}
}
