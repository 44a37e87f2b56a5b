package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyConstants;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import java.util.ArrayList;
import org.eclipse.swt.SWT;

/**
 * The columns of the functions viewer for a scope type, by the column ids FunctionsLabelProvider renders:
 * 0 function name, 1 ticks, 2 percent, 3 source file, 4 module. A module scope leaves out the module column,
 * since every function shown is in that module.
 */
public class FunctionColumnsManager {

	public static class ColumnDefinition {
		private final int id;
		private final String title;
		private final int alignment;
		private final int widthHint;

		ColumnDefinition(int id, String title, int alignment, int widthHint) {
			this.id = id;
			this.title = title;
			this.alignment = alignment;
			this.widthHint = widthHint;
		}

		public int getId() {
			return id;
		}

		public String getColumnHeadTitle() {
			return title;
		}

		public String getColumHeadTooltip() {
			return title;
		}

		public int getAlignment() {
			return alignment;
		}

		public int getWidthHint() {
			return widthHint;
		}
	}

	public ArrayList<ColumnDefinition> getColumnsDefinition(int scopeType) {
		ArrayList<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
		columns.add(new ColumnDefinition(0, Messages.NL_PropertiesView_FunctionEntry_FunctionName, SWT.LEFT, 300));
		columns.add(new ColumnDefinition(1, Messages.NL_Ticks, SWT.RIGHT, 80));
		columns.add(new ColumnDefinition(2, Messages.NL_Percentage, SWT.RIGHT, 80));
		columns.add(new ColumnDefinition(3, Messages.NL_SourceFile, SWT.LEFT, 150));
		if (scopeType != ProfileHierarchyConstants.MODULE) {
			columns.add(new ColumnDefinition(4, Messages.NL_Module, SWT.LEFT, 150));
		}
		return columns;
	}

	/** True when both scope types show the same columns (so the viewer can be kept). */
	public boolean hasSameColumnsDefinition(int scopeType1, int scopeType2) {
		ArrayList<ColumnDefinition> c1 = getColumnsDefinition(scopeType1);
		ArrayList<ColumnDefinition> c2 = getColumnsDefinition(scopeType2);
		if (c1.size() != c2.size()) {
			return false;
		}
		for (int i = 0; i < c1.size(); i++) {
			if (c1.get(i).getId() != c2.get(i).getId()) {
				return false;
			}
		}
		return true;
	}
}
