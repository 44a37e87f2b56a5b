package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;

import java.util.Comparator;
import java.util.NavigableSet;
import java.util.TreeSet;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;

/**
 * Container for many tool bar actions which help navigate to source lines in the editor.
 *
 */
public class HotnessActions {
	
	/**
	 * Used as a callback to the container of the HotnessActions
	 */
	public interface IHotnessActionCallback{
		/**
		 * This method will be called when showing a new line has been 
		 * requested by one of the HotnessAction toolbar actions.
		 */
		void gotoLine(int fileLine);
	}
	
	private enum Type{
		HOTTEST, DESCEND, ASCEND
	}
	
	private class FindHotTicksAction extends Action{
		private Type type;
		public FindHotTicksAction(Type t){
			type = t;
			switch(type){
				case HOTTEST:
					this.setImageDescriptor(Activator
						.getImageDescriptor("icons/elcl16/source_nav_line.gif")); //$NON-NLS-1$
					this.setToolTipText(Messages.NL_HotnessActions_hottestLine);
					break;
				case DESCEND:
					this.setImageDescriptor(Activator
						.getImageDescriptor("icons/elcl16/source_nav_line_desc.gif")); //$NON-NLS-1$
					this.setToolTipText(Messages.NL_HotnessActions_hottestLineDesc);
					break;
				case ASCEND:
					this.setImageDescriptor(Activator
						.getImageDescriptor("icons/elcl16/source_nav_line_asc.gif")); //$NON-NLS-1$
					this.setToolTipText(Messages.NL_HotnessActions_hottestLineAsc);
			}
		}
		
		@Override
		public void run(){
			Integer jumpLine = nextLine();
			if(jumpLine != null){
				callback.gotoLine(jumpLine);
			}
		}
		
		private Integer nextLine(){
			switch(type){
				case DESCEND:
					// In hotness order "higher" is the next cooler line, so DESCEND steps toward
					// fewer ticks and ASCEND toward more.
					return linesInOrderOfHotness.higher(currentLine);
				case ASCEND:
					return linesInOrderOfHotness.lower(currentLine);
				default:
					// Only reached for HOTTEST, which is enabled only when the set is non-empty,
					// so first() does not throw here.
					return linesInOrderOfHotness.first();
			}
		}
	}
	
	private FindHotTicksAction showHottestAction = new FindHotTicksAction(Type.HOTTEST);
	private FindHotTicksAction descendingAction = new FindHotTicksAction(Type.DESCEND);
	private FindHotTicksAction ascendingAction = new FindHotTicksAction(Type.ASCEND);
	private int currentLine;
	private NavigableSet<Integer> linesInOrderOfHotness;
	private final IHotnessActionCallback callback;
	
	/**
	 * Create a new HotnessActions object for the given ticks data.
	 * 
	 * @param data
	 * @param host
	 */
	public HotnessActions(SourceFileTicksData data, IHotnessActionCallback host){
		callback = host;
		initialize(data);
	}
	
	/**
	 * Adds the various hotness actions to the toolbar
	 * @param toolbarMgr
	 */
	public void fillToolBar(ToolBarManager toolbarMgr){
		toolbarMgr.add(showHottestAction);
		toolbarMgr.add(descendingAction);
		toolbarMgr.add(ascendingAction);
	}
	
	private void initialize(final SourceFileTicksData data){
		// Orders lines hottest first: more ticks sort earlier, and ties fall back to ascending
		// line number so no two distinct lines compare equal and get dropped by the TreeSet. For
		// example, lines 10 and 4 with 7 ticks each and line 2 with 9 ticks sort as 2, 4, 10.
		Comparator<Integer> comparator = new Comparator<Integer>(){
			
			@Override
			public int compare(Integer line1, Integer line2){
				int ticksDiff = data.getTicksForLine(line2) - data.getTicksForLine(line1); 
				if(ticksDiff == 0){
					// if ticks are the same, compare by line number instead
					return line1 - line2;
				}
				return ticksDiff;
			}
			
		};
		linesInOrderOfHotness = new TreeSet<Integer>(comparator);
		linesInOrderOfHotness.addAll(data.asMap().keySet());
		if(linesInOrderOfHotness.isEmpty()){
			showHottestAction.setEnabled(false);
			descendingAction.setEnabled(false);
			ascendingAction.setEnabled(false);
		}
	}

	/**
	 * Sets the current line and updates which actions are enabled
	 * 
	 * @param fileLine
	 *            1-based line number
	 */
	public void updateLine(int fileLine) {
		// Skipping an unchanged line also skips the enable update, so the initial disabled state
		// set for an empty set is kept when line 0 is requested first.
		if(fileLine == currentLine){
			return;
		}
		currentLine = fileLine;
		showHottestAction.setEnabled(!linesInOrderOfHotness.isEmpty());
		// Stepping is enabled only when the current line itself has ticks data; a line outside the
		// set has no position in the hotness order.
		descendingAction.setEnabled(linesInOrderOfHotness.contains(fileLine) && linesInOrderOfHotness.higher(fileLine) != null);
		ascendingAction.setEnabled(linesInOrderOfHotness.contains(fileLine) && linesInOrderOfHotness.lower(fileLine) != null);
	}

}
