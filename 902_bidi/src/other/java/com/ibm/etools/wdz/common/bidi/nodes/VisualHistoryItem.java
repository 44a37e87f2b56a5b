/*
 * Exposes a local history state of a compare element, converting it to visual form when the
 * element is a visual VisualResourceNode. getContents(true) returns the stored bytes unchanged,
 * for saving or piping. The plain getContents and getContents(false) read every byte and pass them
 * through CommonBidiTools.textArrayToVisualFormat using this item's charset.
 */
package com.ibm.etools.wdz.common.bidi.nodes;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.compare.HistoryItem;
import org.eclipse.compare.ITypedElement;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;

public class VisualHistoryItem extends HistoryItem implements com.ibm.ftt.bidi.extensions.IBidiStreamContentAccessor {
	 
	/*
	 * Taken from the base element when it is a VisualResourceNode
	 */
	boolean isVisual;
    
    public VisualHistoryItem(ITypedElement element, IFileState fileState) {
				 super(element, fileState);
         // Any other element leaves isVisual false, so its history is never converted.
         if (element instanceof VisualResourceNode) {
    			 isVisual = ((VisualResourceNode) element).isVisual();
         }
    }

	public boolean isVisual() {
		return isVisual;
	}
	
	public InputStream getContents() throws CoreException	{
        return getContents(false);
    }
    
	public InputStream getContents(boolean savePipe) throws CoreException {
		if (!isVisual || savePipe)
			return super.getContents();
		else {
			InputStream inputStream = super.getContents();
			String charset = getCharset();
			byte b_arr[] = null;
			try {
				b_arr = inputStream.readAllBytes();
			} catch (IOException e) {
				e.printStackTrace();
			}
			b_arr = CommonBidiTools.textArrayToVisualFormat(b_arr, charset, true, true);
            return new ByteArrayInputStream(b_arr);
		}
	}
}
