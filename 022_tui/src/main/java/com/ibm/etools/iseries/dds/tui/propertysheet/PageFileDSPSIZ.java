/*
 * Property sheet page for the display size settings of a display file: a primary size combo with a
 * name field, and an optional secondary size shown as the opposite of the primary with its own
 * name field. Combo and checkbox selections change the model between propertyChangeStarting and
 * propertyChangeEnded, then initializeContent reloads every widget from the model. Name fields are
 * written to the model only when they lose focus.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PageFileDSPSIZ extends PageAbstract implements SelectionListener, FocusListener
{
	public static final String copyright = "© Copyright Sample Works 2007."; //$NON-NLS-1$

	protected Combo _comboPrimarySize = null;
	protected Text _textPrimaryName = null;
	protected Button _chkSecondary = null;
	protected Label _labelSecondarySize = null;
	protected Text _textSecondaryName = null;

	public PageFileDSPSIZ(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element)
	{
		super(compositeParent, viewer, element);

		super.doContentCreation(1);

		_id = 9;
	}

	/**
	 * Throws ClassCastException if the page was built for any other element type.
	 */
	protected DspfFileLevel getFileLevel()
	{
		return (DspfFileLevel)_element;
	}

	@Override
	protected void createContent(Composite composite)
	{
		//
		// Primary group
		//
		Group grpPrimary = new Group(composite, SWT.NONE);
		grpPrimary.setText(Messages.NL_Primary_display_size);

		grpPrimary.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));

		// Item order is relied on elsewhere: index 0 means 24x80 and index 1 means 27x132.
		_comboPrimarySize = new Combo(grpPrimary, SWT.DROP_DOWN | SWT.READ_ONLY);
		_comboPrimarySize.add("24x80"); //$NON-NLS-1$
		_comboPrimarySize.add("27x132"); //$NON-NLS-1$
		_comboPrimarySize.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
		_comboPrimarySize.addSelectionListener(this);

		// Spacer filling the middle column of the three-column layout.
		Label label = new Label(grpPrimary, SWT.NONE);
		label.setText("    "); //$NON-NLS-1$

		_textPrimaryName = new Text(grpPrimary, SWT.BORDER);
		_textPrimaryName.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 75));
		_textPrimaryName.addFocusListener(this);

		//
		// Secondary group
		//
		Group grpSecondary = new Group(composite, SWT.NONE);
		grpSecondary.setText(Messages.NL_Secondary_display_size);
		grpSecondary.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
		grpSecondary.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

		_chkSecondary = new Button(grpSecondary, SWT.CHECK);
		_chkSecondary.addSelectionListener(this);

		_labelSecondarySize = new Label(grpSecondary, SWT.NONE);
		// The combo has no selection yet, so its index is -1 and no case matches; the next line
		// supplies the default text.
		updateSecondaryLabel(); // Initialized later
		_labelSecondarySize.setText("27x132"); //$NON-NLS-1$

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		_labelSecondarySize.setLayoutData(gridData);

		_textSecondaryName = new Text(grpSecondary, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END);
		gridData.widthHint = 75;
		_textSecondaryName.setLayoutData(gridData);
		_textSecondaryName.addFocusListener(this);
	}

	@Override
	protected void initializeContent()
	{
		Device devicePrimary = getFileLevel().getPrimaryDsz();

		_textPrimaryName.setText(getFileLevel().getPrimaryDszName());

		// A primary size other than the two literals leaves the combo selection as it was.
		if(devicePrimary == Device.DSZ_24X80_LITERAL)
		{
			_comboPrimarySize.select(0);
		}
		else if (devicePrimary == Device.DSZ_27X132_LITERAL)
		{
			_comboPrimarySize.select(1);
		}
		updateSecondaryLabel();

		if(getFileLevel().isSecondaryDszSpecified())
		{
			_chkSecondary.setSelection(true);
			_textSecondaryName.setText(getFileLevel().getSecondaryDszName());
			_textSecondaryName.setEnabled(true);
		}
		else
		{
			// Without a secondary size the name field is disabled and shows the name of the size
			// opposite the primary.
			_chkSecondary.setSelection(false);
			_textSecondaryName.setText(devicePrimary.getOppositeDisplaySize().getName());
			_textSecondaryName.setEnabled(false);
		}
	}

	/**
	 * The label shows the size opposite the combo selection; with no selection it keeps its
	 * current text.
	 */
	protected void updateSecondaryLabel()
	{
		switch(_comboPrimarySize.getSelectionIndex())
		{
		case 0:
			_labelSecondarySize.setText("27x132"); //$NON-NLS-1$
			break;
		case 1:
			_labelSecondarySize.setText("24x80"); //$NON-NLS-1$
			break;
		}
	}

	//
	// FocusListener
	//

	public void focusGained(FocusEvent e)
	{

	}

	public void focusLost(FocusEvent e)
	{
		propertyChangeStarting();
		{
			// Only the two name fields register this listener, so any widget other than the
			// secondary name is taken as the primary name.
			updateDszName(e.widget == _textSecondaryName);
		}
		propertyChangeEnded();
	}

	protected void updateDszName(boolean isSecondary)
	{
		if(isSecondary)
		{
			getFileLevel().setSecondaryDszName(_textSecondaryName.getText());
		}
		else
		{
			getFileLevel().setPrimaryDszName(_textPrimaryName.getText());
		}
	}

	//
	// SelectionListener
	//

	public void widgetDefaultSelected(SelectionEvent e)
	{

	}

	public void widgetSelected(SelectionEvent e)
	{
		propertyChangeStarting();
		// The finally block closes the change even if the model update throws; afterwards
		// initializeContent resyncs the widgets, which matters after a swap or after adding or
		// removing the secondary.
		try
		{
			if(e.widget == _chkSecondary)
			{
				addRemoveSecondaryDsz(_chkSecondary.getSelection());
			}
			else if(e.widget == _comboPrimarySize)
			{
				updateFileLevelDevices();
			}
		}
		finally
		{
			propertyChangeEnded();
		}
		initializeContent();
	}

	protected void addRemoveSecondaryDsz(boolean isAddition)
	{
		if(isAddition)
		{
			// The secondary is the opposite of the primary selection: index 1 gives 24x80, index 0
			// or no selection gives 27x132; null removes it.
			Device deviceSecondary = _comboPrimarySize.getSelectionIndex() == 1 ? Device.DSZ_24X80_LITERAL : Device.DSZ_27X132_LITERAL;
			getFileLevel().setSecondaryDsz(deviceSecondary);
		}
		else
		{
			getFileLevel().setSecondaryDsz(null);
		}
	}

	protected void updateFileLevelDevices()
	{
		if(_chkSecondary.getSelection())
		{
			// With a secondary present the two are swapped instead, so a 24x80 primary with a
			// 27x132 secondary becomes 27x132 primary with 24x80 secondary.
			getFileLevel().swapPrimaryAndSecondaryDsz();
		}
		else
		{
			// Index 0 maps to 24x80 and any other index to 27x132.
			Device devicePrimary = _comboPrimarySize.getSelectionIndex() == 0 ? Device.DSZ_24X80_LITERAL : Device.DSZ_27X132_LITERAL;
			getFileLevel().setPrimaryDsz(devicePrimary);
		}
	}
}
