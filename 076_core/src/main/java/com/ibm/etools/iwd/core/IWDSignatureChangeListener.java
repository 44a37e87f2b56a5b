/*
 * Re-runs workspace validation on every application file whose model names the signature that a
 * registry event affects. The signature comes from the event's new value when that value is at
 * stage 1. Otherwise it comes from the old value when the change type is 3, and any other event
 * does nothing. Matching files are collected first and then validated one at a time.
 */
package com.ibm.etools.iwd.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.signature.IIWDSignatureRegistryChangeListener;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistryChangeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.validation.ValidationFramework;

/**
 * This class listens for signature registry changes.  When there are additions/deletions,
 * any applications in the workspace that use this signature should be revalidated.
 */
public class IWDSignatureChangeListener implements IIWDSignatureRegistryChangeListener {

	@Override
	public void registryChange(IWDSignatureRegistryChangeEvent evt) {
		
		// sig stays null, and the method does no work, for events that match neither case below.
		IWDSignature sig = null;
		IWDSignature newSig = (IWDSignature)evt.getNewValue();
		IWDSignature oldSig = (IWDSignature)evt.getOldValue();
		
		// stage 1: signature complete; change type 3: signature removed
		if ((newSig != null) && (newSig.getSignatureStage() == 1)) {
			sig = newSig;
		}
		else if ((oldSig != null) && (evt.getRegistryChangeType() == 3)) {
			sig = oldSig;
		}
		if (sig != null) {
			String sigID = sig.getID();
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			List<IFile> filesToValidate = new ArrayList<IFile>();
			IPath appFilePath;
			ApplicationModel appModel;
			String signatureId;
			// Each workspace application model is loaded from its path and its signature id
			// compared. Models with no signature id are never selected.
			Iterator<IPath> it = ApplicationModelUtil.getWorkspaceApplicationModels().iterator();
			while (it.hasNext()) {
				appFilePath = it.next();
				appModel = ApplicationModelUtil.getApplicationModelForApplicationFile(appFilePath);
				signatureId = appModel.getSignatureId();
				// The comparison is exact and case-sensitive against the affected signature's ID.
				if ((signatureId != null) && sigID.equals(signatureId)) {
					filesToValidate.add(root.getFile(appFilePath));
				}
			}
			
			Iterator<IFile> fileIt = filesToValidate.iterator();
			// Each file is validated separately, so a CoreException from one file is logged and
			// the loop continues with the next.
			while (fileIt.hasNext()) {
				try {
					// The null argument runs validation without a progress monitor.
					ValidationFramework.getDefault().validate(fileIt.next(), null);
				} catch (CoreException e) {
					CoreLogger.getDefault().logException(e);
				}
			}
		}
	}
}
