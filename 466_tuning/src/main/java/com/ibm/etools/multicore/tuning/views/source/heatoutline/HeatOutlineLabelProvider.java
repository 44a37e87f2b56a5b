/*
 * Base label provider for the heat outline's table columns: column 0 shows text and image, column
 * 1 a heat color, column 2 the tick count and column 3 the percentage. For each scope, the start
 * and end document lines are mapped to file lines through the ticks data's ruler line provider.
 * The ticks or percentage for that file region are then read from the ticks data. Until
 * setTicksData is called, ticks and percentage read as 0 and column 1 has no color. Subclasses
 * supply getText and getImage.
 */
package com.ibm.etools.multicore.tuning.views.source.heatoutline;

import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.util.ColorManager;
import com.ibm.etools.multicore.tuning.views.util.DecimalFormatter;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Color;

public abstract class HeatOutlineLabelProvider extends CellLabelProvider implements ILabelProvider, ITableColorProvider{
	
	protected IHeatOutlinePage page;
	protected SourceFileTicksData ticksData = null;
	protected TicksColorRange colorRange;
	private ColorManager colorManager;

	/**
	 * Construct an abstract label provider for the heat outline
	 * @param page
	 */
	public HeatOutlineLabelProvider(IHeatOutlinePage page) {
		this.page = page;
		// Colors are created for the page control's display, so that control must exist at
		// construction; the manager is released in dispose.
		this.colorManager = new ColorManager(page.getControl().getDisplay());
	}

	public void setTicksData(IPerformanceEditorInput input){
		ticksData = input.getTicksData();
		// This resets the range to the lexical-scope range, replacing any range given earlier to
		// setColorRange, so a custom range must be set after this call.
		colorRange = TicksColorRangeFactory.forLexicalScope();
	}

	public void setColorRange(TicksColorRange range){
		colorRange = range;
	}

	public String getColumnText(Object element, int columnIndex){
		// The pending sentinel cannot be adapted, so it is handled first: it shows the pending
		// label in column 0 and empty text in every other column.
		if ((element == HeatOutlineContentProvider.PENDING)) {
			return (columnIndex == 0)? Messages.NL_ScopeLabelProvider_pending : ""; //$NON-NLS-1$
		}
		IHeatOutlineElement<?> scope = HeatOutlineContentProvider.adapt(element);
		switch (columnIndex) {
			case 0: return getText(element);
			case 2: return DecimalFormatter.formatTicksString(computeTicks(scope));
			case 3: return DecimalFormatter.formatPercentageString(computePercentage(scope));
		}
		// Column 1, and any index beyond 3, gets null text; column 1 carries only its background
		// color.
		return null;
	}

	@Override
	public Color getBackground(Object element, int columnIndex){
		if(element instanceof IAdaptable){
			IHeatOutlineElement<?> scope = HeatOutlineContentProvider.adapt(element);
			if(scope != null && columnIndex == 1){
				if (ticksData != null) {
					double percent = computePercentage(scope);
					// The color range interpolates the scope's percentage to a color, and the
					// manager supplies the Color for the current display.
					return colorManager.get(colorRange.interpolate(percent));
				}					
			}
		}

		return null;
	}
	
	private int computeTicks(IHeatOutlineElement<?> scope) {
		if(ticksData == null)
			return 0;
		else {
			IRulerLineProvider rlp = ticksData.getRulerLineProvider();
			// Scope lines are document lines while ticks are stored per file line, so both ends
			// are translated before the region is summed.
			int start = rlp.docLineToFileLine(scope.getStartLine());
			int end = rlp.docLineToFileLine(scope.getEndLine());
			int sum = ticksData.getTicksForRegion(start, end);
			return sum;
		}
	}
	
	private double computePercentage(IHeatOutlineElement<?> scope) {
		if(ticksData == null)
			return 0;
		else {
			IRulerLineProvider rlp = ticksData.getRulerLineProvider();
			int start = rlp.docLineToFileLine(scope.getStartLine());
			int end = rlp.docLineToFileLine(scope.getEndLine());
			// Uses the same mapped region as computeTicks, so the percentage and the tick count
			// shown describe the same lines.
			return ticksData.computePercentageJustFile(start, end);
		}
	}	

	@Override
	public Color getForeground(Object element, int columnIndex){
		return null;
	}

	/**
	 * Disposes the colorManager
	 */
	@Override
	public void dispose(){
		colorManager.dispose();
	}

	@Override
	public void update(ViewerCell cell){
		int columnIndex = cell.getColumnIndex();
		Object element = cell.getElement();
		// Background is set before text, and the colors come from the same per-column methods the
		// table color provider exposes.
		cell.setBackground(getBackground(element, columnIndex));
		cell.setForeground(getForeground(element, columnIndex));
		cell.setText(getColumnText(element, columnIndex));

		// Only column 0 receives an image; no other column calls setImage.
		if(columnIndex == 0)
			cell.setImage(getImage(element));
	}
}
