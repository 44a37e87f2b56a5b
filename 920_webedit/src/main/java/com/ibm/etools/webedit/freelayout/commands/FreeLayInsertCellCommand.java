/*
 * Inserts a free layout cell at the rectangle stored in the design page's insertion configuration.
 * The layout handler makes the DOM change, and the command then selects the contents of the node
 * the handler returns. If free layout support, the rectangle or the handler is missing, or the
 * handler returns null, the command ends without touching the selection.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.LayoutHandler;

import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FreeLayInsertCellCommand extends SimpleEditRangeCommand {
	
	public FreeLayInsertCellCommand() {
		super(CommandLabel.LABEL_FLCELL_INSERT);
	}
	
	protected void doExecute() {

		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame==null){
			return;
		}
		
		InsertionConfiguration conf = frame.getInsertionConfig();
		Rectangle pos = conf.getInsertRect();
		if(pos==null){
			return;
		}
		
		LayoutHandler handler = frame.getFreeLayoutHandler();
		if(handler !=null){
			Node startNode = handler.execInsertRect(pos);
			if(startNode !=null){
				DocumentRange dr =null;
				Range r = null;
				// If the document does not implement DocumentRange, the cast fails and the
				// exception is swallowed. The range stays null and the selection is left as it
				// was.
				try {
					dr = (DocumentRange)getDocument(startNode);
					if(dr!=null){
						r = dr.createRange();
					}
				} catch (ClassCastException e) {}

				if (r != null) {
					// The new selection spans all children of the returned node, not just a caret
					// position inside it.
					r.selectNodeContents(startNode);
					setRange(r);
				}
			}
		}
		
		
		
	}
	

	/**
	 * Enabled only while the design page is in free layout mode.
	 */
	protected boolean canDoExecute() {
		if (!((IDesignPage)getDomain().getDesignPart()).isFreeLayoutMode() ) {
			return false;
		}
		return true;
	}
	
	public HTMLCommand.Condition getFreeLayoutSupport(){
		return FLM_NA;
	}
	
	protected HTMLCommand.Condition preCondition() {
		
		if(((IDesignPage)getDomain().getDesignPart()).isFreeLayoutMode() ){
			return super.preCondition();
		}else{
			return super.preCondition();
		}
	}


}
