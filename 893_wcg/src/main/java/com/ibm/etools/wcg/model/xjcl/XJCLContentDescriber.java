/*
 * Content describer that reads the stream through WCGQuickPeek and answers VALID only when the
 * peek reports type code 7, otherwise INVALID. It never answers INDETERMINATE and writes nothing
 * into the description.
 */
package com.ibm.etools.wcg.model.xjcl;

import com.ibm.etools.wcg.core.WCGQuickPeek;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

public final class XJCLContentDescriber implements IContentDescriber {
	
	public int describe(InputStream contents, IContentDescription description) throws IOException {
		WCGQuickPeek qp = new WCGQuickPeek(contents);
		switch (qp.getType()) {
			case 7 : {
				return IContentDescriber.VALID;
			}
			default : {
				return IContentDescriber.INVALID;
			}
		}
	}

	public QualifiedName[] getSupportedOptions() {
		// No options are supported, so an empty array is returned.
		return new QualifiedName [0];
	}
	
}
