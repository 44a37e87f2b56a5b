/*
 * Swaps the z-index of two layout frames, chosen by position in layoutFrames, and writes the
 * results as inline z-index styles. If both frames already share an index, a range of indexes is
 * shifted first so the swap has an effect. The body frame is never styled. If the body ends up at
 * a non-zero index, every other frame is offset so that the body sits at zero.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.utils.LayoutFrame;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ChangeStackOrderCommand extends CSSPropertyCommand {
	private LayoutFrame[] layoutFrames;
	/**
	 * A value of -1 means unset; doExecute does nothing while either index is negative.
	 */
	private int source = -1;
	private int target = -1;
	/**
		* コンストラクタ
		*/
	public ChangeStackOrderCommand(AVData data, NodeListPicker picker, LayoutFrame[] layoutFrames, int source, int target) {
		super(data, picker, "z-index");
		this.layoutFrames = layoutFrames;
		this.source = source;
		this.target = target;
	}
	
	protected void doExecute() {
		if (layoutFrames== null || layoutFrames.length ==0) return;
		if (source <0 || target<0) return;
		LayoutFrame sourcelayout = layoutFrames[source];
		LayoutFrame targetlayout = layoutFrames[target];		
		
		if (sourcelayout ==null || targetlayout == null) return;
		
		int sourceIndex = sourcelayout.getZindex();
		int targetIndex = targetlayout.getZindex();
		int[] indexes;
		
		//the two z-indexes are equal, so reassign the z-indexes
		indexes = getZIndexes();
		// Example with a body frame at position 0 or earlier: indexes [0,1,1], source 1, target 2.
		// The body is found, so entries after position 1 drop by one, giving [0,1,0]. The swap
		// then gives [0,0,1]. Without a body, [2,2] with source 0 and target 1 raises entries
		// before position 1, giving [3,2]. The swap then gives [2,3].
		boolean reassign_order = (targetIndex== sourceIndex);
		if (reassign_order)
		{
			boolean body_found = false;
			for (int i =0; i<=source; i++ )
				if (layoutFrames[i].isBody()){ 
					body_found = true;
					break;
				}
			if (body_found) 	{
				int len = source<target?source:target;
				for (int i=len+1; i<indexes.length; i++)
					indexes[i]--;
			}
			else{
				int len = source<target?target:source;
				for(int i=0; i<len; i++)
					indexes[i]++;
			}
			sourceIndex = indexes[source];
			targetIndex = indexes[target];
		}
		
		indexes[source]= targetIndex ;
		indexes[target]= sourceIndex; 
		
		// If the swap moved the body to index 2, every non-body frame is shifted by -2 so the body
		// stays at 0. The body's own entry is neither adjusted nor written.
		int baseIndex = 0; 
		if (sourcelayout.isBody()) baseIndex = indexes[source]; 
		else if (targetlayout.isBody()) baseIndex = indexes[target]; 


		String zindexName = this.getName();
		// A reassignment or a body offset can change every frame, so all non-body frames are
		// rewritten. Otherwise only the two swapped frames are written.
		if (reassign_order ||baseIndex!=0) {
			for (int i=0; i<indexes.length; i++) {
				if (!layoutFrames[i].isBody()) {
					Element element = (Element) layoutFrames[i].getNode();
					indexes[i] = indexes[i]+(-1 * baseIndex);
					setInlineStyle(element, zindexName, Integer.toString(indexes[i]));								
				}
			}	
		}
		else{
			if (!targetlayout.isBody()) {
				Element element = (Element) targetlayout.getNode();
				setInlineStyle(element, zindexName, Integer.toString(indexes[target]));
			}			
			if (!sourcelayout.isBody()) {
				Element element = (Element) sourcelayout.getNode();
				setInlineStyle(element, zindexName, Integer.toString(indexes[source]));
			}
		}	
		
		Range range = getRange(); 
		Node focus = getFocusedNode(); 
		setRange(range, focus);
	}
	
	/**
	 * Returns a copy of the frames' current z-indexes. doExecute edits this array without touching
	 * the frames themselves.
	 */
	private int[] getZIndexes(){
		if (layoutFrames == null)return null;
		
		int[] ret = new int[layoutFrames.length];
		for (int i = 0; i<layoutFrames.length; i++)
			ret[i]= layoutFrames[i].getZindex();
		return ret;
	}	
	
}
