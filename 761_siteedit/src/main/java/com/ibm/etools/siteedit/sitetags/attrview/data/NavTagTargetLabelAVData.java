package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Data of the label field of the previous (type 0) or next (type 1) target on the navigation
 * target page (NavTagTargetLabelAVPair, as NavTargetAVPage numbers them). The "label" attribute of
 * the navigation tags holds one "target,label" row per target, rows separated by "|" (read as
 * NavModel.getLabelAttribute reads it); this data shows and edits the row of its target, and is
 * enabled while the "target" attribute of the selected tags names the target. An emptied label
 * removes the target's row.
 */
public class NavTagTargetLabelAVData extends AttributeData {

	private static final String DELIM_COLUMN = ","; //$NON-NLS-1$

	private static final String DELIM_ROW = "|"; //$NON-NLS-1$

	/** The targets by type, as NavTargetAVPage pairs them with its label fields. */
	private static final String[] TARGETS = { "previous", "next" }; //$NON-NLS-1$ //$NON-NLS-2$

	private final String target;

	private boolean targetSelected;

	public NavTagTargetLabelAVData(AVPage page, int type, String[] tagNames) {
		super(page, tagNames, SiteTagStrings.NAV_LABEL);
		this.target = TARGETS[type];
	}

	/** Whether the "target" attribute of every selected tag names this data's target. */
	public boolean isTargetSelect() {
		return targetSelected;
	}

	/** The label field may be edited only while its target is chosen. */
	public boolean isEnabled() {
		return isTargetSelect();
	}

	/** The label given for the target, or "" when the tags give none. */
	public String getTargetLabelValue() {
		List row = findRow(getRows());
		return row != null && row.size() > 1 ? (String) row.get(1) : ""; //$NON-NLS-1$
	}

	protected void update(AVSelection selection) {
		super.update(selection);
		targetSelected = false;
		NodeList nodes = getTargetNodeList();
		if (nodes == null)
			return;
		for (int i = 0; i < nodes.getLength(); i++) {
			Attr attr = AttributeValue.getAttr(nodes.item(i), SiteTagStrings.NAV_TARGET);
			List targets = attr != null ? SiteTagModel.getList(NodeDataAccessor.getAttribute(attr), DELIM_COLUMN, true) : null;
			if (targets == null || !containsTarget(targets)) {
				targetSelected = false;
				return;
			}
			targetSelected = true;
		}
	}

	/** The label was edited: writes the label rows with this target's row replaced, added or removed. */
	public void fireValueChange(AVPart part) {
		if (part == null)
			return;
		String label = part.getValue() != null ? part.getValue() : ""; //$NON-NLS-1$
		if (isValueUnique() && label.equals(getTargetLabelValue()))
			return;
		List rows = getRows();
		List row = findRow(rows);
		if (label.length() == 0) {
			rows.remove(row);
		} else if (row != null) {
			rows.set(rows.indexOf(row), new ArrayList(Arrays.asList(new String[] { (String) row.get(0), label })));
		} else {
			rows.add(new ArrayList(Arrays.asList(new String[] { target, label })));
		}
		String newValue = SiteTagModel.getStringFromListList(rows, DELIM_COLUMN, DELIM_ROW);
		initValidator(newValue);
		if (validator != null && !validator.isValueAllowed())
			return;
		setValue(newValue);
		setValueSpecified(true);
		setValueUnique(true);
		page.fireValueChange(this);
	}

	private List getRows() {
		List rows = SiteTagModel.getListList(getValue(), DELIM_COLUMN, DELIM_ROW);
		return rows != null ? rows : new ArrayList();
	}

	private List findRow(List rows) {
		for (int i = 0; i < rows.size(); i++) {
			List row = (List) rows.get(i);
			if (row != null && !row.isEmpty() && target.equalsIgnoreCase((String) row.get(0)))
				return row;
		}
		return null;
	}

	private boolean containsTarget(List targets) {
		for (int i = 0; i < targets.size(); i++) {
			if (target.equalsIgnoreCase(((String) targets.get(i)).trim()))
				return true;
		}
		return false;
	}
}
