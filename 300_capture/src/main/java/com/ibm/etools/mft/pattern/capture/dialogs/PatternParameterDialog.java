/*
 * Shows a modal tree of the pattern's groups, each expanded to list its parameters, and lets the
 * user pick one parameter. open builds the widgets, shows the shell, fills the tree, then runs its
 * own event loop until the shell is disposed and returns result; getParameter afterwards gives the
 * chosen parameter. The parameter passed to the constructor serves twice: its reference id
 * preselects a matching row, and it is what getParameter returns if OK never stores a new choice.
 * OK starts disabled and is enabled by the preselection match or by a tree selection.
 */
package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.Groups;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.Parameters;
import com.ibm.patterns.capture.PatternType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class PatternParameterDialog extends Dialog
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	private Button btnCancel;
	private Display display = null;
	private Shell shlDialog;
	private PatternType pattern;
	/**
	 * Starts true and only Cancel sets it false, so closing the shell from its title-bar close box
	 * also returns true.
	 */
	private boolean result = true;
	private Composite composite;
	private Text txtCodeBannerTitle;
	private Text txtCodeBannerPrompt;
	private Label lblBanner;
	private Label lblErrorMessage;
	private Tree tree;
	private Text txtErrorMessage;
	private Button btnOK;
	/**
	 * Holds the preselected parameter on entry and the picked one after OK; Cancel leaves it
	 * untouched, so getParameter then returns the constructor's value, which may be null.
	 */
	private ParameterType parameter;
	
	public PatternParameterDialog(Shell parent, PatternType pattern, ParameterType parameter)
	{
		super(parent);
		this.parameter = parameter;
		this.pattern = pattern;
	}

	/**
	 * createContents must run before populateTree, because populateTree fills tree and may enable
	 * btnOK, both created there.
	 */
	public boolean open()
	{
		createContents();
		shlDialog.open();
		shlDialog.layout();
		populateTree();

		display = Display.getDefault();

		// Blocks the caller by pumping events until a button handler or the close box disposes the
		// shell.
		while (!shlDialog.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}

	protected void createContents()
	{
		// PRIMARY_MODAL blocks input to the parent shell, and the null layout means every child is
		// placed purely by its pixel bounds.
		shlDialog = new Shell(getParent(), SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		display = shlDialog.getDisplay();
		shlDialog.setSize(680, 599);
		shlDialog.setText(Messages.getString("PatternParameterDialog.shlValidate.text")); //$NON-NLS-1$
		shlDialog.setLayout(null);
		shlDialog.setImage (ResourceManager.getPluginImage ("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/pattern.gif"));	//$NON-NLS-1$ //$NON-NLS-2$

		composite = new Composite(shlDialog, SWT.NONE);
		composite.setBounds(0, 0, 674, 567);

		// The warning icon and error text are created hidden and share the banner spot used by the
		// prompt.
		lblErrorMessage = new Label(composite, SWT.NONE);
		lblErrorMessage.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblErrorMessage.setBounds(20, 36, 16, 16);
		lblErrorMessage.setVisible(false);
		lblErrorMessage.setImage(ResourceManager.getPluginImage ("com.ibm.etools.mft.pattern.capture.ui", "icons/warning.gif"));	//$NON-NLS-1$ //$NON-NLS-2$

		txtErrorMessage = new Text(composite, SWT.READ_ONLY);
		txtErrorMessage.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		txtErrorMessage.setText(Messages.getString("PatternParameterDialog.txtErrorMessage.text")); //$NON-NLS-1$
		txtErrorMessage.setBounds(42, 35, 622, 19);
		txtErrorMessage.setVisible(false);

		txtCodeBannerPrompt = new Text(composite, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("PatternParameterDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
		txtCodeBannerPrompt.setBounds(20, 35, 604, 19);

		txtCodeBannerTitle = new Text(composite, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD)); //$NON-NLS-1$
		txtCodeBannerTitle.setText(Messages.getString("PatternParameterDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
		txtCodeBannerTitle.setBounds(10, 10, 654, 19);

		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(674, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));

		btnCancel = new Button(composite, SWT.NONE);
		btnCancel.setBounds(583, 530, 81, 27);
		btnCancel.setText(Messages.getString("PatternParameterDialog.btnCancel.text")); //$NON-NLS-1$
		// Cancel records false before closing, so open reports the dialog as cancelled.
		btnCancel.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				result = false;
				shlDialog.close();
			}
		});
		
		btnOK = new Button(composite, SWT.NONE);
		btnOK.setEnabled(false);
		btnOK.setBounds(496, 530, 81, 27);
		btnOK.setText(Messages.getString("PatternParameterDialog.btnOK.text"));
		
		tree = new Tree(composite, SWT.BORDER);
		tree.setBounds(10, 66, 654, 458);
		
		// The tree has no SWT.MULTI style, so the first selected item is the only one; OK is
		// enabled when its data is non-null.
		tree.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TreeItem[] items = tree.getSelection();
				if (items.length > 0){
					ParameterType parameter = (ParameterType)items[0].getData();
					btnOK.setEnabled(parameter != null);
				}
			}
		});
		// Stores the selected row's data as the result; with no selection the previous parameter
		// is kept.
		btnOK.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				result = true;
				TreeItem[] items = tree.getSelection();
				if (items.length > 0)
					parameter = (ParameterType)items[0].getData();

				shlDialog.close();
			}
		});

		// Tab order runs tree, OK, Cancel; the banner texts are left out of it.
		composite.setTabList(new Control[]{tree, btnOK, btnCancel});
		shlDialog.setTabList(new Control[]{composite});
	}
	public ParameterType getParameter()
	{
		return parameter;
	}
	
	/**
	 * Rebuilds the tree from scratch: one top-level row per group, one child row per parameter,
	 * each row carrying its model object as data for the selection handlers. Each parameter whose
	 * reference id equals the incoming parameter's is selected and enables OK; setSelection
	 * replaces the earlier selection, so with duplicates the last match wins. Example: groups
	 * A(p1, p2) and B(p3) with an incoming p3 give A and B expanded, p3 selected, OK enabled.
	 */
	private void populateTree() {
		tree.clearAll(true);
		tree.removeAll();
		tree.redraw();
		Groups groups = pattern.getGroups();
		// Stays empty when no parameter was passed in; otherwise it is the id that rows are
		// matched against.
		String currentId = "";
		if (parameter != null) currentId = parameter.getReferenceId();
		for (int i = 0; i < groups.getGroup().size(); i++){
			TreeItem groupItem = new TreeItem(tree, SWT.NONE);
			GroupType group = (GroupType)groups.getGroup().get(i);
			groupItem.setData(group);
			groupItem.setText(group.getDisplayName());
			groupItem.setImage(ImageResources.getGroupImage());

			Parameters parameters = group.getParameters();
			for (int j = 0; j < parameters.getParameter().size(); j++){
				ParameterType parameter = (ParameterType)parameters.getParameter().get(j);
				TreeItem parameterItem = new TreeItem(groupItem, SWT.NONE);
				parameterItem.setData(parameter);
				parameterItem.setText(parameter.getDisplayName());
				parameterItem.setImage(ImageResources.getParameterImage(parameter));
				if (parameter.getReferenceId().equals(currentId)){
					btnOK.setEnabled(true);
					tree.setSelection(parameterItem);
				}
			}
			// Expanding after the children are added makes every group's parameters visible at
			// once.
			groupItem.setExpanded(true);
		}
	}
}
