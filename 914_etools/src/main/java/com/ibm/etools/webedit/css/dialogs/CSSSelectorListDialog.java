/*
 * Shows a modal, resizable dialog that lists the CSS style rules matching a selector name and lets
 * the user pick one, or an extra add entry when the selector is absent from the document. Rules
 * from external style sheets are labelled with their workspace path or base location. The parent
 * shell stays disabled while the dialog is open and is re-enabled on close. After OK,
 * getSelectedStyleRule returns the chosen rule, or null for the add entry or no selection.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;

public class CSSSelectorListDialog extends Dialog {
	/**
	 * Defaults to an empty array, so the list-building loop works even without the two-argument
	 * constructor.
	 */
	ICSSStyleRule[] rules = new ICSSStyleRule[0];

	boolean existInDocument;

	private String selectorName;
	private boolean controlShellState = true;
	ICSSStyleRule selectedRule;
	List candidates;

	/**
	 * コンストラクタ
	 */
	public CSSSelectorListDialog(Shell parentShell) {
		super(parentShell);
    setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * コンストラクタ
	 */
	public CSSSelectorListDialog(Shell parentShell, ICSSStyleRule[] matches) {
		this(parentShell);
		rules = matches;
	}

    public boolean close ()
	{	
		// open disabled the parent, so it is re-enabled before super.close; if closing is refused,
		// it is disabled again to keep the modal state.
		Shell shell = getParentShell ();
		boolean oldEnable = true;
		if (controlShellState && shell != null && !shell.isDisposed()) {
			oldEnable = shell.isEnabled ();
			if (!oldEnable) shell.setEnabled (true);
		}
		boolean ret = super.close ();
		if (controlShellState && !ret && !oldEnable) shell.setEnabled (false);
		
		return ret;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#create()
	 */
	public void create() {
		super.create();

		getShell().setText(ResourceHandler.CSSSelectorListDialog_Title);
		// candidates exists here because super.create builds the dialog area.
		candidates.setFocus();
	}

	/**
	 * エリア配置
	 */			
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(
			new GridData(GridData.FILL_BOTH));

		// label
		Label label = new Label(composite, SWT.LEFT);
		Object[] args = { selectorName };
		label.setText(
			MessageFormat.format(
				ResourceHandler.CSSSelectorListDialog_LabelQuestion,
				args));

		// List
		candidates = new List(composite, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 200;
		data.heightHint = 80;

		candidates.setLayoutData(data);

		// List index i stays equal to rules[i], which okPressed relies on to map the selection
		// back to a rule.
		for (int i = 0; i < rules.length; i++) {
			String name = rules[i].getSelectorText();
			if("externalCSS".equals(rules[i].getOwnerDocument().getModel().getStyleSheetType())) { //$NON-NLS-1$
				IPath path = new Path(ModelManagerUtil.getBaseLocation(rules[i].getOwnerDocument().getModel()));
				// getFileForLocation gives null for a location outside the workspace, and then the
				// raw base location is shown.
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
				Object[] args2 = { name, file != null ? file.getFullPath().toString() : ModelManagerUtil.getBaseLocation(rules[i].getOwnerDocument().getModel()) };
				name = MessageFormat.format(ResourceHandler.CSSSelectorListDialog_ItemExtern, args2);
			}
			candidates.add(name);
		}

		// The add entry goes at index rules.length, right after the last rule, and the last rule
		// is the one preselected.
		if (!existInDocument) {
			candidates.add(ResourceHandler.CSSSelectorListDialog_ItemAdd);
		}
		// やはり一番新しく作ったのを選んでおく
		candidates.setSelection(rules.length-1);

		return composite;
	}

	public ICSSStyleRule getSelectedStyleRule() {
		return selectedRule;
	}

	public String getSelectorName() {
		return selectorName;
	}

	public boolean isExistInDocument() {
		return existInDocument;
	}

	protected void okPressed() {
		// An index at or past rules.length (the add entry), or -1 for no selection, yields null.
		int index = candidates.getSelectionIndex();
		if(index >= 0 && index < rules.length) {
			selectedRule = rules[index];
		} else {
			selectedRule = null;
		}
		super.okPressed();
	}

    public int open ()
	{
		// The parent is disabled before super.open, which blocks until the dialog closes; close
		// undoes this.
		if (controlShellState) {
			Shell pShell = getParentShell ();
			if (pShell != null && !pShell.isDisposed())
				pShell.setEnabled (false);
		}
		return super.open ();
	}

	/**
	 * 論理引数設定
	 */			
	public void setExistInDocument(boolean newExistInDocument) {
		existInDocument = newExistInDocument;
	}

	/**
	 * セレクタ名設定
	 */			
	public void setSelectorName(String newSelectorName) {
		selectorName = newSelectorName;
	}

}
