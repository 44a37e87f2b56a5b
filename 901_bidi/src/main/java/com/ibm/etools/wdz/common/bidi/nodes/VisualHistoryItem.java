package com.ibm.etools.wdz.common.bidi.nodes;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.ftt.bidi.extensions.IBidiStreamContentAccessor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.compare.HistoryItem;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.internal.Utilities;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;

public class VisualHistoryItem extends HistoryItem implements IBidiStreamContentAccessor {

	boolean isVisual;

	/**
	 * Visual only when the parent is a VisualResourceNode that is visual; any other parent leaves
	 * it logical.
	 */
	public VisualHistoryItem(ITypedElement parent, IFileState state) {
		super(parent, state);
 		if (parent instanceof VisualResourceNode)
 		{
			isVisual = ((VisualResourceNode)parent).isVisual();
 		}
	}
	
	public boolean isVisual()
	{
		return this.isVisual;
	}
	
	/* (non-Javadoc)
	 * Method declared on IStreamContentAccessor.
	 */
	public InputStream getContents() throws CoreException 
	{
		return getContents(false);
	}
	
	/* (non-Javadoc)
	 * Method declared on IBidiStreamContentAccessor.
	 * @param forSave if the contents will be used to save, thus it does not needs to be in a visual format on a UI version
	 */
	public InputStream getContents(boolean forSave) throws CoreException 
	{
		// For display the stored logical bytes are converted to visual form in the item's charset;
		// saving gets the raw stored contents.
		if (isVisual && !forSave)
		{
			InputStream is;
			is = super.getContents();
			String cs = getCharset();
			byte b[] = CommonBidiTools.textArrayToVisualFormat(Utilities.readBytes(is), cs, true, true);
			return new ByteArrayInputStream(b);
		}
		else
		{
			return super.getContents();
		}
	}

}
