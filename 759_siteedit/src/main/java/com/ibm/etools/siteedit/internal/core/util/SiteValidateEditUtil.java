/*
 * Gathers the read-only files among the selected objects, plus the site configuration file when
 * asked, and passes them in a single batch to the inherited handleValidateReadOnly(IFile[]).
 * Entries that are not IFile are skipped. With no read-only files it returns true without that
 * call.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.webedit.common.utils.ValidateEditUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SiteValidateEditUtil extends ValidateEditUtil {
	
	public static boolean handleValidateReadOnly(IVirtualComponent component, List selectedList,boolean validateSiteConfig){
		boolean ret = true;
		List readonlyFiles = new ArrayList();
		if(validateSiteConfig){
			IFile file = WebComponentUtil.getWebSiteConfigFile(component);
			if(file!=null&&file.isReadOnly())readonlyFiles.add(file);
		}
		for (Iterator it = selectedList.iterator(); it.hasNext();) {
			Object c = it.next();
			if(!(c instanceof IFile))continue;
			IFile file = (IFile)(c);
			if(file.isReadOnly())readonlyFiles.add(file);
		}
		if(readonlyFiles.size()>0){
			IFile[] readonlyArray = new IFile[readonlyFiles.size()];
			readonlyFiles.toArray(readonlyArray);
			ret = handleValidateReadOnly(readonlyArray);
		}
		return ret;
	}

}
