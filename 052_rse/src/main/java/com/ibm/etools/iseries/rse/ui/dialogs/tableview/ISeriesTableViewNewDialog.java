/*
 * Shows a single-select tree of item kinds to create, each with a label from nameIds and an icon
 * from iconIds, and reports the chosen index. createInner builds and preselects the tree,
 * processOK turns the selected label back into an index, and getSelection returns it. The index is
 * held in a static field, so every instance shares it and a reopened dialog preselects the
 * previous choice. Icon images are created through a per-instance descriptor cache.
 */
package com.ibm.etools.iseries.rse.ui.dialogs.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This class is responsible for the Table View 'New' dialog.
 */
public class ISeriesTableViewNewDialog
		extends
		SystemPromptDialog
	{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	//Tree tags
	protected Object inputObject;
	protected Object outputObject;

	// Items which can be selected. Each array element must have a companion
	// entry in the iconIds array
	public static final int NEW_LIB = 0;
	public static final int NEW_SRCFILE = 1;
	public static final int NEW_MSGF = 2;
	public static final int NEW_DATQ = 3;
	public static final int NEW_DATAARA = 4;
	public static final int NEW_SRCMBR = 5;
	public static final int NEW_OTHER = 6;
	/**
	 * Positions match the NEW_* constants and the iconIds array, since createInner reads both
	 * arrays with the same index. processOK matches by label text, so two equal labels would both
	 * map to the first one.
	 */
	public static final String[] nameIds =
		{
		IBMiUIResources.RESID_CRTLIB_PAGE1_TITLE,
		IBMiUIResources.RESID_CRTSRCPF_PAGE1_TITLE,
		IBMiUIResources.RESID_CRTMSGF_PAGE1_TITLE,
		IBMiUIResources.RESID_CRTDTAQ_PAGE1_TITLE,
		IBMiUIResources.RESID_CRTDTAARA_PAGE1_TITLE,
		IBMiUIResources.RESID_ADDPFM_PAGE1_TITLE,
		IBMiUIResources.ACTION_NFS_COMPILE_OTHER_LABEL,
		};

	// Icons for the entries in nameIds, in the same order
	public static final String[] iconIds =
		{
		IIBMiConstants.ICON_ACTION_NEWLIB_WIZ_ID,
		IIBMiConstants.ICON_ACTION_NEWSRCFILE_WIZ_ID,
		IIBMiConstants.ICON_ACTION_NEWMSGFILE_WIZ_ID,
		IIBMiConstants.ICON_ACTION_NEWDTAQ_WIZ_ID,
		IIBMiConstants.ICON_ACTION_NEWDTAARA_WIZ_ID,
		IIBMiConstants.ICON_ACTION_NEWMBR_WIZ_ID,
		IIBMiConstants.ICON_ACTION_NEWOBJ_WIZ_ID,
		};

	//Tree control
	private Tree treeRoot;

	//Current selection
	private static int currentSelectionIdx = 0;

	// Cache of images created from descriptors
	private Map<ImageDescriptor, Image> imageTable = new Hashtable<ImageDescriptor, Image>(20);

	/**
	 * Constructor
	 */
	public ISeriesTableViewNewDialog(Shell parent)
		{
		super(parent, IBMiUIResources.RESID_CRTMSGF_TITLE);
		}

	/**
	 * Creates the content area of the dialog.
	 */
	protected Control createInner(Composite parent)
		{
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout mainLayout = new GridLayout();
		main.setLayout(mainLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		main.setLayoutData(gd);

		//Create tree
		treeRoot = new Tree(main, SWT.SINGLE | SWT.BORDER);
		// The tree's preferred size before any items are added, doubled in height and tripled in
		// width, becomes the layout size hint.
		int minHeight = treeRoot.computeSize(SWT.DEFAULT, SWT.DEFAULT).y * 2;
		int minWidth = treeRoot.computeSize(SWT.DEFAULT, SWT.DEFAULT).x * 3;
		GridData data = (GridData) treeRoot.getLayoutData();
		boolean newData = false;
		// Any GridData already on the tree is modified in place, and a new one is attached only
		// when none exists.
		if (data == null)
			{
			newData = true;
			data = new GridData();
			}
		data.heightHint = minHeight;
		data.widthHint = minWidth;
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		if (newData)
			treeRoot.setLayoutData(data);

		// Populate tree
		for (int idx = 0; idx < nameIds.length; idx++)
			{
			TreeItem treeItem = new TreeItem(treeRoot, SWT.LEFT);
			ImageDescriptor imageDescriptor = IBMiRSEPlugin.getDefault().getImageDescriptor(iconIds[idx]);
			treeItem.setImage(getImageFromDescriptor(imageDescriptor));
			treeItem.setText(nameIds[idx]);
			// Preselects the item at the shared static index, which starts at 0 (NEW_LIB) and is
			// otherwise the index stored by the last OK.
			if (idx == currentSelectionIdx)
				{
				TreeItem[] items =
					{	treeItem};
				treeRoot.setSelection(items);
				}
			}

		setPageComplete(true);
		return main;
		}


	/**
	 * Return the control to get initial focus
	 */
	protected Control getInitialFocusControl()
		{
		return treeRoot;
		}

	/**
	 * This is invoked after the user presses the OK push button
	 */
	public boolean processOK()
		{
		boolean closeDialog = true;
		TreeItem[] items = treeRoot.getSelection();
		// Only the first selected item is read. createInner always preselects an item, so the
		// selection normally holds exactly one item.
		TreeItem item = items[0];
		// Looks up the selected label in nameIds. For example, selecting the label at nameIds[3]
		// stores 3, which is NEW_DATQ. If no label matches, the previous index is kept.
		for (int idx = 0; idx < nameIds.length; idx++)
			{
			String selectedText = item.getText();
			String text = nameIds[idx];
			if (selectedText.equals(text))
				{
				currentSelectionIdx = idx;
				break;
				}
			}
		return closeDialog;
		}

	/**
	 * Return image from descriptor
	 */
	private Image getImageFromDescriptor(ImageDescriptor descriptor)
		{
		if (descriptor == null)
			return null;
		// The cache is keyed by descriptor, so each icon is created only once per dialog instance
		// even if it is requested again.
		Image image = (Image) imageTable.get(descriptor);
		if (image == null)
			{
			image = descriptor.createImage();
			imageTable.put(descriptor, image);
			}
		return image;
		}

	/**
	 * Returns the current selection index
	 */
	public int getSelection()
		{
		// Reads the static index, so after a cancel it still holds the value from an earlier OK,
		// or 0 if no OK has happened.
		return currentSelectionIdx;
		}
	}
