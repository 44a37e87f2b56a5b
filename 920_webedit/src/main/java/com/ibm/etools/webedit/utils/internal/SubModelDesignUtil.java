/*
 * Static helpers for a design view whose edit-part tree can hold nested documents. They find the
 * first document that actually renders, tell whether a document is active or read-only, and ask
 * embedded-document switch prompts before focus moves. findRenderedDoc walks the document registry
 * depth first and uses isOffRender. isOffRender looks down the tree (hasVisibleNode) and up the
 * tree (isChildOfVisible). isOffRender and isActive accept a design page, a viewer or an edit
 * part, and unwrap each to the root contents first.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.editor.internal.page.IEmbeddedDocumentSwitchPrompt;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.VisibleNodeEditPart;
import com.ibm.etools.webedit.range.DesignPageTool;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Tool;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class SubModelDesignUtil {
   
	/**
	 * root document が render されるならrootDocumentEditPartを、
	 * root document が render されないなら有効な(render)な document(捜す)を返す。
	 */
	public static DocumentEditPart findRenderedDoc(GraphicalViewer viewer) {
		if(viewer == null)
			return null;
		// The viewer's contents are cast to DocumentEditPart, so another contents type throws
		// ClassCastException.
		return findRenderedDoc((DocumentEditPart)viewer.getContents());
	}

	/**
	 * root document が render されるならrootDocumentEditPartを、
	 * root document が render されないなら有効な(render)な document(捜す)を返す。
	 */
	public static DocumentEditPart findRenderedDoc(DocumentEditPart root) {
		// A null root is not off-render, so it is returned as null. When the root is off-render,
		// the first registered child document that yields a rendered document wins, searching
		// depth first; null is returned if none does.
		if(isOffRender(root)) {
			List childDocPart = root.getDocumentEditPartRegistry();
			Iterator itr = childDocPart.iterator();
			DocumentEditPart tdep;
			while(itr.hasNext()){
				tdep = (DocumentEditPart)itr.next();
				tdep = findRenderedDoc(tdep);
				if(tdep != null)
					return tdep;
			}
			return null;
		}
		return root;		
	}	

	/**
	 * この引数がnon render映るかどうかを返す。
	 */
	public static boolean isOffRender(Object o){
		if(o instanceof HTMLDesignPage)
			o = ((HTMLDesignPage)o).getViewer();
		if(o instanceof HTMLGraphicalViewer)
			o = ((HTMLGraphicalViewer)o).getRootEditPart().getContents();
		if(o instanceof NodeEditPart) {
			// A node part is off-render only when no descendant is a VisibleNodeEditPart and
			// neither it nor any ancestor is one. Any input that is not a NodeEditPart counts as
			// rendered.
			return !hasVisibleNode((EditPart)o) && !isChildOfVisible((EditPart)o);
		}
		return false;		
	}

	public static boolean isReadOnly(Object donot_use_here){
		Object o = donot_use_here;
		if(o instanceof DocumentEditPart) {
			EditPart ep = ((DocumentEditPart)o).getParent();
			// A document whose parent is not a node part, such as the top-level one, is never
			// read-only.
			if( !(ep instanceof NodeEditPart)) 
				return false;
			
			// context holeの場合がある。
			while(ep != null && PartAnalyzer.isDesignTimePart(ep))
				ep = ep.getParent();							
	
			// The document is writable only if that host node allows child edits and its enclosing
			// document is not read-only. This recurses outward through every nesting level.
			if(((IDOMNode)((NodeEditPart)ep).getNode()).isChildEditable() && isReadOnly(PartAnalyzer.getDocumentEditPart(ep)) == false)
				return false;
			else
				return true;
		}	
		return false;
	}

	/**
	 * この引数のdocument EditPart に実際に表示されるNodeEditPartがあるかどうかを返す。
	 * 表示される場合、trueを返す。
	 */
	protected static boolean hasVisibleNode(EditPart o){
		Object o2;
		if(o == null)
			return false;
		List children = o.getChildren();
		Iterator itr = children.iterator();
		while(itr.hasNext()) {
			o2 = itr.next();
			if(o2 instanceof VisibleNodeEditPart)
				return true;
			// Each child is cast to EditPart and searched recursively, so a visible part at any
			// depth returns true.
			if(hasVisibleNode((EditPart)o2))
				return true;
		}
		return false;
	}

	protected static boolean isChildOfVisible(EditPart ep){
		Object o = ep;
		// The walk starts with the part itself, so a visible part is its own visible ancestor.
		while(o != null) {
			if(o instanceof VisibleNodeEditPart)
				return true;
			o = ((EditPart)o).getParent();
		}
		return false;
	}
	
	/**
	 * この引数のactive documentならtrue
	 */
	public static boolean isActive(Object donot_use_here){
		Object o = donot_use_here;
		if(o instanceof HTMLDesignPage)
			o = ((HTMLDesignPage)o).getViewer();
		if(o instanceof HTMLGraphicalViewer)
			o = ((HTMLGraphicalViewer)o).getRootEditPart().getContents();
		if(o instanceof DocumentEditPart) {
			HTMLGraphicalViewer v =  (HTMLGraphicalViewer)((DocumentEditPart)o).getViewer();
			// The viewer is cast to HTMLGraphicalViewer and compared with its active document
			// part.
			return o.equals(v.getActiveDocumentEditPart());			
		}
		return false;		
	}

	protected static DesignPageTool getTool(EditPartViewer viewer){
		if(viewer == null)
			return null;
		EditDomain ed = viewer.getEditDomain();
		if(ed == null)
			return null;
		Tool tool = ed.getDefaultTool();
		// Null is returned when there is no viewer, no edit domain, or the default tool is not a
		// DesignPageTool.
		return (tool instanceof DesignPageTool) ? (DesignPageTool)tool : null;
	}

	public static boolean acceptDocumentSwitch(EditPart newPart, IDesignPage dp, int option) {
		IEmbeddedDocumentSwitchPrompt epsp[] = dp.getEmbeddedDocumentSwitchPrompts();
		
		DesignPageTool tool = getTool(newPart.getViewer());
		// With no design tool, no prompt is consulted and the switch is allowed.
		if(tool == null)
			return true;
		// The outgoing part is the range's focused part, or the range's end object when nothing is
		// focused.
		EditPart copy = tool.getRangeManager().getDefaultRange().getFocusedPart();
		if(copy == null)
			copy = tool.getRangeManager().getDefaultRange().getEndObject();

		if(epsp != null){		
			for(int i = 0;i < epsp.length; i ++){
				// Every prompt must accept, and one refusal vetoes the switch. A null prompt array
				// accepts.
				if(epsp[i].acceptDocumentSwitch(copy, newPart, option, null) == false)
					return false;
			}
			return true;
		}		
		return true;
	}
}
