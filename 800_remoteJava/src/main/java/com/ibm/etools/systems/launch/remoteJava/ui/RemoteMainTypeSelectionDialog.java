/*
 * Two-pane dialog for picking which remote Java file to launch as the main type. The upper list
 * labels each file with its qualified class name, and the lower list labels it with its package
 * and connection-qualified path. Both come from UniversalJavaLaunchUtil, so they depend on the
 * file's subsystem being able to supply a Java language utility.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchUtil;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

public class RemoteMainTypeSelectionDialog extends TwoPaneElementSelector implements IUniversalJavaLaunchConstants {
	private Shell shell = null;
	private IRemoteFile[] remoteFiles = null;

	public RemoteMainTypeSelectionDialog(Shell shell, IRemoteFile[] remoteFiles) {
		// The first provider labels the matching elements, and the second labels the qualifier
		// entries shown for the one picked.
		super(shell, new RemoteJavaTypeLabelProvider(), new RemoteJavaTypeQualifierProvider());
		setElements(remoteFiles);
		setMessage(RemoteJavaLaunchResources.REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_LOOKUP);
		setUpperListLabel(RemoteJavaLaunchResources.REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_MATCHING);
		setLowerListLabel(RemoteJavaLaunchResources.REMOTEJAVA_SHORTCUT_DIALOG_MAINTYPES_QUALIFIER);
	}
	
	/**
	 * Both providers cast every element to IRemoteFile, so only remote files may be passed to
	 * setElements. Their listener methods are empty because the labels never change.
	 */
	private static class RemoteJavaTypeLabelProvider implements ILabelProvider {
		public RemoteJavaTypeLabelProvider() {
			super();
		}
		
		public Image getImage(Object element) {
			return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/main_obj.icon"); //$NON-NLS-1$
		}

		public String getText(Object element) {
			return UniversalJavaLaunchUtil.getQualifiedClassName(((IRemoteFile)element));
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}		
	}
	
	private static class RemoteJavaTypeQualifierProvider implements ILabelProvider {
		public RemoteJavaTypeQualifierProvider() {
			super();
		}
		
		public Image getImage(Object element) {
			return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/rsefldr_obj.icon"); //$NON-NLS-1$
		}

		public String getText(Object element) {
			// For example, a file for class "a.b.C" shows "a.b - " followed by its path with
			// connection. A class without a package shows an empty package before the dash, and a
			// file with no class name shows "null".
			return UniversalJavaLaunchUtil.getPackageName((IRemoteFile)element)
					+ " - " + ((IRemoteFile)element).getAbsolutePathPlusConnection(); //$NON-NLS-1$
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}		
	}	

}
