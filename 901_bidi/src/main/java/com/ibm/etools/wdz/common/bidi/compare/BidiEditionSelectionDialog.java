/*
 * Extends the edition selection dialog so that the label for the compare target also marks visual
 * bidi resources. Resource nodes get a workspace label from the bundle first, then the general
 * target label, then a fixed pattern, with a visual-format suffix added after it. Building the
 * label also sets a static flag on BidiTextMergeViewerCreator.
 */
package com.ibm.etools.wdz.common.bidi.compare;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.icu.text.MessageFormat;

import java.util.ResourceBundle;

import org.eclipse.compare.EditionSelectionDialog;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.ResourceNode;
import org.eclipse.compare.internal.Utilities;
import org.eclipse.swt.widgets.Shell;

/**
 * The <code>BidiEditionSelectionDialog</code> extends the
 * existing EditionSelectionDialog to change the label for
 * local resource.
 */
public class BidiEditionSelectionDialog extends EditionSelectionDialog {
	boolean isVisual=false;
	public BidiEditionSelectionDialog(Shell parentShell, ResourceBundle bundle) {
		super(parentShell, bundle);
	}

	public void setVisual(boolean isVisual){
		this.isVisual=isVisual;
	}
	public boolean isVsual(){
		return this.isVisual;
	}

	protected String getTargetLabel(ITypedElement target, ITypedElement ancestor) {
		String label= null;

		if (target instanceof ResourceNode)
			label= Utilities.getString(fBundle, "workspaceTargetLabel", null); //$NON-NLS-1$
		if (label == null)
			label= Utilities.getString(fBundle, "targetLabel"); //$NON-NLS-1$
		if (label == null)
			label= "x{0}"; //$NON-NLS-1$


		String slFormat="";
		// Reset on every call so that a flag set for an earlier visual target does not stay set
		// for a logical one.
		BidiTextMergeViewerCreator.isVisual=false;
		if(target instanceof BidiEditionAction.BidiResourceNode
				&&((BidiEditionAction.BidiResourceNode)target).isVisual()){
			slFormat=CommonBidiTools.getString("compare.resource.sl.format");
			BidiTextMergeViewerCreator.isVisual=true;
		}

		// With the fallback pattern "x{0}" and target name "a.txt", a non-visual target yields
		// "xa.txt", because slFormat stays empty.
		return MessageFormat.format(label, new Object[] { target.getName() }) + slFormat;
	}
}
