/*
 * Edits a level range as two combos, start and end, each offering blank or 1 to 5, and stores it
 * as one string "start-end". Reading joins the two texts with "-"; writing splits at the first "-"
 * and accepts only parts that parse as integers. The range is loaded from the data as soon as the
 * widgets exist.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class NavTagTargetLevelComboPart extends AVPart {

	/**
	 * The leading empty entry lets either end of the range be left unset.
	 */
	private static final String[] ITEMS = { "", "1", "2", "3", "4", "5" };

	private static final int COMBO_WIDTH_HINT = 30;

	private Label startLabel;

	private CCombo startCombo;

	private Label endLabel;

	private CCombo endCombo;

	/**
	 * コンストラクタ
	 * @param data AVData
	 * @param parent 親コンポジット
	 */
	public NavTagTargetLevelComboPart(AVData data, Composite parent) {
		super(data, parent);
		
		// createContents also calls update, so the data component must hold a readable value when
		// the part is constructed.
		createContents();
	}

	protected void createContents() {
		// Five columns match the five widgets: start label, start combo, " - " separator, end
		// label, end combo.
		Composite composite = createPageComposite(5);
		createLevelCombo(composite);
		update();
	}

	private void createLevelCombo(Composite composite) {
		this.startLabel = WidgetUtil.createLabel(getWidgetFactory(), composite, PropertyPageStrings.LEVEL_START_LABEL);
		GridData gd = new GridData(COMBO_WIDTH_HINT, -1);
		this.startCombo = WidgetUtil.createCombo(getWidgetFactory(), composite, ITEMS, SWT.FLAT, gd);

		WidgetUtil.createLabel(getWidgetFactory(), composite, " - ");

		this.endLabel = WidgetUtil.createLabel(getWidgetFactory(), composite, PropertyPageStrings.LEVEL_END_LABEL);
		GridData gd2 = new GridData(COMBO_WIDTH_HINT, -1);
		this.endCombo = WidgetUtil.createCombo(getWidgetFactory(), composite, ITEMS, SWT.FLAT, gd2);
		
		startCombo.addFocusListener(this);
		startCombo.addModifyListener(this);
		startCombo.addMouseListener(this);
		startCombo.addKeyListener(this);
		endCombo.addFocusListener(this);
		endCombo.addModifyListener(this);
		endCombo.addMouseListener(this);
		endCombo.addKeyListener(this);
		
		// Only the two combos are registered as controls; the labels are disposed separately in
		// dispose.
		setControls(new Control[] {startCombo, endCombo});
	}

	private Composite createPageComposite(int numOfColumn) {
		initializeContainer(numOfColumn, false);
		Composite comp = getContainer();
		return comp;
	}

	public void dispose() {
		super.dispose();
		
		dispose(startLabel);
		startLabel = null;
		
		dispose(startCombo);
		startCombo = null;
		
		dispose(endLabel);
		endLabel = null;
		
		dispose(endCombo);
		endCombo = null;
	}

	public Control getFocusControl() {
		if(startCombo.isFocusControl()){
			return startCombo;
		} else if(endCombo.isFocusControl()) {
			return endCombo;
		} else {
			return super.getFocusControl();
		}
	}

	protected void update() {
		AVData data = getDataComponent();
		setValue(data.getValue());
		setAmbiguous(data.isAmbiguous());
	}

	/**
	 * Returns null only when both combos are blank; one blank side still yields a value, e.g.
	 * start "2" and empty end give "2-".
	 */
	public String getValue() {
		String startValue = startCombo.getText();
		String endValue = endCombo.getText();
		if (startValue.length() == 0 && endValue.length() == 0) {
			return null;
		} else {
			return startValue.concat("-").concat(endValue);
		}
	}

	public void setValue(String value) {
		String startLevel = "";
		String endLevel = "";
		if (value != null) {
			int index = value.indexOf("-");
			// The dash must follow at least one character, so a value with no dash or one starting
			// with "-", such as "-3", clears both combos.
			if (0 < index) {
				String startValue = value.substring(0, index);
				String endValue = value.substring(index + 1);
				try {
					// Each side is parsed on its own, so "2-x" gives start "2" and end blank, and
					// "02-4" shows as "2" and "4".
					startLevel = String.valueOf(Integer.parseInt(startValue));
		        } catch (NumberFormatException e) {
		        }
				try {
					endLevel = String.valueOf(Integer.parseInt(endValue));
		        } catch (NumberFormatException e) {
		        }
			}
		}
		// A combo is set only when its text differs, so matching text is left as is.
		if (!startLevel.equals(startCombo.getText())) {
			startCombo.setText(startLevel);
		}
		if (!endLevel.equals(endCombo.getText())) {
			endCombo.setText(endLevel);
		}
	}
}
