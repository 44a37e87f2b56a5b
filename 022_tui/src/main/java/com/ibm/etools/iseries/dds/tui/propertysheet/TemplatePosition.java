package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfConstantImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfFieldImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfPositionManager;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * This class constructs the position pane for all DDS file details
 */
public class TemplatePosition extends Composite implements SelectionListener {

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	protected boolean _bHasPosition = true;
	protected boolean _bNotify = true;
	protected Device _devicePrimary = null;
	protected Device _deviceSecondary = null;
	protected PageAbstract _pageParent = null;
	protected DspfPositionManager _positionManager = null;
	protected Spinner _spinCol24x80 = null;
	protected Spinner _spinCol27x132 = null;
	protected Spinner _spinPrimaryColumn = null;
	protected Spinner _spinPrimaryRow = null;
	protected Spinner _spinRow24x80 = null;
	protected Spinner _spinRow27x132 = null;
	protected Spinner _spinSecondaryColumn = null;
	protected Spinner _spinSecondaryRow = null;

	/**
	 * Constructor
	 * 
	 * @param compositeParent
	 *            The parent composite
	 * @param pageParent
	 *            The page that owns this position pane
	 */
	protected TemplatePosition(Composite compositeParent, PageAbstract pageParent) {

		super(compositeParent, SWT.NONE);

		_pageParent = pageParent;

		// Devices must be resolved before createContent, which chooses the spinner row order from
		// _devicePrimary.
		getDevices();

		createContent();

	}

	/**
	 * Checks position values.
	 * 
	 * @param usage
	 *            The usage type
	 * @param bUsageChanged
	 *            true if the property change is usage; false if not
	 */
	protected void checkPositionForUsage(Usage usage, boolean bUsageChanged) {

		// These usages have no screen position, so stored positions are removed and the spinners
		// disabled.
		if (usage == Usage.HIDDEN_LITERAL
				|| usage == Usage.PROGRAM_TO_SYSTEM_LITERAL) {

			_bHasPosition = false;

			_spinCol24x80.setEnabled(false);
			_spinCol27x132.setEnabled(false);
			_spinRow24x80.setEnabled(false);
			_spinRow27x132.setEnabled(false);

			try {

				// The secondary position is removed before the primary one.
				if (_deviceSecondary != null
						&& _positionManager.getPosition(_deviceSecondary) != null) {
					_positionManager.removePosition(_deviceSecondary);
				}

				if (_devicePrimary != null
						&& _positionManager.getPosition(_devicePrimary) != null) {
					_positionManager.removePosition(_devicePrimary);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			// Make sure both positions exist

			_bHasPosition = true;

			// When the usage regains a position, any missing device position is recreated from the
			// spinner values. The spinner references must already have been assigned by
			// initializePosition.
			if (_devicePrimary != null
					&& _positionManager.getPosition(_devicePrimary) == null) {
				_positionManager.setPosition(_spinPrimaryRow.getSelection(),
						_spinPrimaryColumn.getSelection(), _devicePrimary);
			}

			if (_deviceSecondary != null
					&& _positionManager.getPosition(_deviceSecondary) == null) {
				_positionManager.setPosition(_spinSecondaryRow.getSelection(),
						_spinSecondaryColumn.getSelection(), _deviceSecondary);
			}

			// Enable components and update display
			_spinPrimaryColumn.setEnabled(true);
			_spinPrimaryRow.setEnabled(true);

			// The spinners are pushed back into the model only when usage itself changed, through
			// updateCol and updateRow.
			if (bUsageChanged) {
				updateCol(_devicePrimary, _spinPrimaryColumn);
				updateRow(_devicePrimary, _spinPrimaryRow);
			}

			_spinSecondaryColumn.setEnabled(_deviceSecondary != null);
			_spinSecondaryRow.setEnabled(_deviceSecondary != null);

			if (_deviceSecondary != null && bUsageChanged) {
				updateCol(_deviceSecondary, _spinSecondaryColumn);
				updateRow(_deviceSecondary, _spinSecondaryRow);
			}
		}
	}

	/**
	 * Creates the position group content.
	 */
	protected void createContent() {

		// ----- L A Y O U T -----
		// 1,1 +----------+----------+----------+
		// | Size | Row | Column |
		// 2,2 +----------+----------+----------+
		// | | | |
		// 2,3 | Primary | Spinner | Spinner |
		// | | | |
		// 2,3 +----------+----------+----------+
		// | | | |
		// 2,4 | Secondary | Spinner | Spinner |
		// | | | |
		// 2,5 +----------+----------+----------+
		// | | | |

		setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
		setLayoutData(SWTHelperUtil.gridData(true, true, 0));

		// Create the group
		Group group = new Group(this, SWT.NONE);
		group.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
		group.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
		group.setText(Messages.NL_Position);

		Label label = new Label(group, SWT.NONE);
		label.setText(Messages.NL_Size);

		label = new Label(group, SWT.NONE);
		label.setText(Messages.NL_Row);

		label = new Label(group, SWT.NONE);
		label.setText(Messages.NL_Column);

		// The primary device's spinners are created first, so they occupy the first data row. The
		// secondary row stays disabled when the file has no secondary size.
		if (_devicePrimary == Device.DSZ_24X80_LITERAL) {

			createSpinner24x80(group, true);
			createSpinner27x132(group, _deviceSecondary != null);

		} else {

			createSpinner27x132(group, true);
			createSpinner24x80(group, _deviceSecondary != null);

		}
	}

	/**
	 * Create the 24x80 spinner and label.
	 * 
	 * @param composite
	 *            The composite to add them to
	 * @param enabled
	 *            true to enable components. otherwise, false
	 */
	protected void createSpinner24x80(Composite composite, boolean enabled) {

		// ----- Label -----
		Label label = new Label(composite, SWT.NONE);
		label.setText("24 x 80"); //$NON-NLS-1$
		label.setEnabled(enabled);

		// ----- Row -----
		_spinRow24x80 = new Spinner(composite, SWT.BORDER);
		_spinRow24x80.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 20));
		// Rows and columns range from 1 to the 24x80 screen size, that is 1..24 and 1..80.
		_spinRow24x80.setMinimum(1);
		_spinRow24x80.setMaximum(24);
		_spinRow24x80.addSelectionListener(this);
		_spinRow24x80.setEnabled(enabled);

		// ----- Column -----
		_spinCol24x80 = new Spinner(composite, SWT.BORDER);
		_spinCol24x80.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 20));
		_spinCol24x80.setMinimum(1);
		_spinCol24x80.setMaximum(80);
		_spinCol24x80.addSelectionListener(this);
		_spinCol24x80.setEnabled(enabled);

	}

	/**
	 * Create the 27x132 spinner and label.
	 * 
	 * @param composite
	 *            The composite to add them to
	 * @param enabled
	 *            true to enable components. otherwise, false
	 */
	protected void createSpinner27x132(Composite composite, boolean enabled) {

		// ----- Label -----
		Label label = new Label(composite, SWT.NONE);
		label.setText("27 x 132"); //$NON-NLS-1$
		label.setEnabled(enabled);

		// ----- Row -----
		_spinRow27x132 = new Spinner(composite, SWT.BORDER);
		_spinRow27x132
				.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 20));
		// Rows and columns range from 1 to the 27x132 screen size, that is 1..27 and 1..132.
		_spinRow27x132.setMinimum(1);
		_spinRow27x132.setMaximum(27);
		_spinRow27x132.addSelectionListener(this);
		_spinRow27x132.setEnabled(enabled);

		// ----- Column -----
		_spinCol27x132 = new Spinner(composite, SWT.BORDER);
		_spinCol27x132
				.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 20));
		_spinCol27x132.setMinimum(1);
		_spinCol27x132.setMaximum(132);
		_spinCol27x132.addSelectionListener(this);
		_spinCol27x132.setEnabled(enabled);

	}

	/**
	 * Returns a flag indicating if both displays are set to the same position.
	 * 
	 * @return true if the positions are the same for both displays
	 */
	protected boolean displaySizePositionsEqual() {

		// Equality is judged from the spinner values, not the model, so both spinners must hold
		// current values.
		if (_spinCol24x80.getSelection() != _spinCol27x132.getSelection()) {
			return false;
		}

		if (_spinRow24x80.getSelection() != _spinRow27x132.getSelection()) {
			return false;
		}

		return true;

	}

	/**
	 * Sets devices for this page
	 */
	protected void getDevices() {

		IDdsElement temp = _pageParent._element;

		// Walks up the parents until the file level is reached. If the chain ends without one, the
		// device fields keep their earlier values.
		while (!(temp instanceof DspfFileLevel)) {
			if (temp == null) {
				return;
			}

			temp = temp.getParent();
		}

		_devicePrimary = ((DspfFileLevel) temp).getPrimaryDsz();
		_deviceSecondary = ((DspfFileLevel) temp).getSecondaryDsz();

	}

	/**
	 * Initializes the position.
	 */
	protected void initializePosition() {

		try {

			getDevices();

			// _bNotify is cleared while the spinners are loaded, so this also works as a guard
			// against re-entry.
			if (_bNotify) {

				_bNotify = false;

				// Devices with no stored position load 0. Spinner.setSelection clamps this to the
				// minimum of 1.
				int priRow = 0;
				int priCol = 0;
				int secRow = 0;
				int secCol = 0;

				if (_pageParent._element instanceof DspfFieldImpl) {
					_positionManager = (DspfPositionManager) ((DspfFieldImpl) _pageParent._element)
							.getPositionManager();
				} else if (_pageParent._element instanceof DspfConstantImpl) {
					_positionManager = (DspfPositionManager) ((DspfConstantImpl) _pageParent._element)
							.getPositionManager();
				}

				FieldPosition priPosition = null;
				FieldPosition secPosition = null;

				if (_positionManager != null) {
					priPosition = _positionManager.getPosition(_devicePrimary);
					secPosition = _positionManager
							.getPosition(_deviceSecondary);
				}

				if (priPosition != null) {
					priRow = priPosition.getRow();
					priCol = priPosition.getCol();
				}

				if (secPosition != null) {
					secRow = secPosition.getRow();
					secCol = secPosition.getCol();
				}

				// The primary and secondary spinner aliases are mapped to whichever screen size is
				// primary; later code works through these aliases.
				if (_devicePrimary == Device.DSZ_24X80_LITERAL) {

					_spinRow24x80.setSelection(priRow);
					_spinCol24x80.setSelection(priCol);
					_spinRow27x132.setSelection(secRow);
					_spinCol27x132.setSelection(secCol);

					_spinPrimaryRow = _spinRow24x80;
					_spinPrimaryColumn = _spinCol24x80;
					_spinSecondaryRow = _spinRow27x132;
					_spinSecondaryColumn = _spinCol27x132;

				} else {

					_spinRow24x80.setSelection(secRow);
					_spinCol24x80.setSelection(secCol);
					_spinRow27x132.setSelection(priRow);
					_spinCol27x132.setSelection(priCol);

					_spinPrimaryRow = _spinRow27x132;
					_spinPrimaryColumn = _spinCol27x132;
					_spinSecondaryRow = _spinRow24x80;
					_spinSecondaryColumn = _spinCol24x80;
				}

				_bNotify = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets the position to equal.
	 */
	protected void setEqual() {

		/*
		 * Spinners are already making the required changes to the default
		 * position. All we need to do is remove the secondary position.
		 */

		try {
			// The spinners already wrote the shared values into the default position. Dropping the
			// secondary position and marking the default as DSZ_BOTH merges them into one.
			_positionManager.removePosition(_deviceSecondary);
			_positionManager.getDefaultPosition().setDevice(Device.DSZ_BOTH_LITERAL);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets the position to unequal.
	 */
	protected void setUnequal() {

		/*
		 * Allow the current changes to remain. Set default position to active
		 * primary device, and add the position for the secondary device.
		 */

		try {

			// Fields without a position, such as hidden usage, are left unchanged.
			if (_bHasPosition) {

				// The default position is narrowed to the primary device before a separate
				// secondary position is added.
				_positionManager.getDefaultPosition().setDevice(_devicePrimary);

				if (_positionManager.getPosition(_deviceSecondary) == null
						&& _spinSecondaryRow != null
						&& _spinSecondaryColumn != null
						&& _deviceSecondary != null) {

					_positionManager.setPosition(_spinSecondaryRow
							.getSelection(), _spinSecondaryColumn
							.getSelection(), _deviceSecondary);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The column has changed.
	 * 
	 * @param device
	 *            The device being changed
	 * @param spinner
	 *            The spinner with the new value
	 */
	protected void updateCol(Device device, Spinner spinner) {

		_bNotify = false;

		FieldPosition fieldPosition = _positionManager.getDefaultPosition();

		if (fieldPosition != null) {

			// The split into separate positions happens before the edit, so the new value is
			// written to a position owned only by this device.
			if (!displaySizePositionsEqual()
					&& fieldPosition.getDevice() == Device.DSZ_BOTH_LITERAL) {
				if (_deviceSecondary != null) {
					setUnequal();
				}
			}

			// A position for the device must exist here; if getPosition returns null, this throws.
			_positionManager.getPosition(device).setCol(spinner.getSelection());

			// When the two sizes match again after the edit, they are merged back into one shared
			// position.
			if (displaySizePositionsEqual()
					&& fieldPosition.getDevice() != Device.DSZ_BOTH_LITERAL) {
				if (_deviceSecondary != null) {
					setEqual();
				}
			}

		}

		_bNotify = true;

	}

	/**
	 * The row has changed.
	 * 
	 * @param device
	 *            The device being changed
	 * @param spinner
	 *            The spinner with the new value
	 */
	protected void updateRow(Device device, Spinner spinner) {

		_bNotify = false;

		FieldPosition fieldPosition = _positionManager.getDefaultPosition();

		if (fieldPosition != null) {

			// The logic mirrors updateCol: split before the write, and merge after it if the
			// values become equal.
			if (!displaySizePositionsEqual()
					&& fieldPosition.getDevice() == Device.DSZ_BOTH_LITERAL) {
				if (_deviceSecondary != null) {
					setUnequal();
				}
			}

			_positionManager.getPosition(device).setRow(spinner.getSelection());

			if (displaySizePositionsEqual()
					&& fieldPosition.getDevice() != Device.DSZ_BOTH_LITERAL) {
				if (_deviceSecondary != null) {
					setEqual();
				}
			}

		}

		_bNotify = true;

	}

	/*
	 * -------------------------------------- I M P L E M E N T S
	 * SelectionListener
	 * --------------------------------------
	 */

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {

		try {

			// Every spinner edit is wrapped in the page's property-change bracket. The finally
			// block ensures propertyChangeEnded runs even if an update throws.
			_pageParent.propertyChangeStarting();

			if (e.widget == _spinRow24x80) {

				updateRow(Device.DSZ_24X80_LITERAL, _spinRow24x80);

			} else if (e.widget == _spinRow27x132) {

				updateRow(Device.DSZ_27X132_LITERAL, _spinRow27x132);

			} else if (e.widget == _spinCol24x80) {

				updateCol(Device.DSZ_24X80_LITERAL, _spinCol24x80);

			} else if (e.widget == _spinCol27x132) {

				updateCol(Device.DSZ_27X132_LITERAL, _spinCol27x132);

			}

		} finally {
			_pageParent.propertyChangeEnded();
		}

	}

}
