package com.ibm.etools.team.sclm.bwb.decorator;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.provider.SCLMProvider;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.core.RepositoryProvider;

/**
 * Implements lightweight decorating
 */

public class SCLMLightDecorator extends LabelProvider implements
		ILightweightLabelDecorator {
	public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-T07(C) Copyright Example Vendor 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static SCLMLightDecorator decorator;

	private static final String NOT_IN_SCLM = NLS.getString("SCLM.NotInSCLM"); //$NON-NLS-1$
	private static final String LOCKED = NLS.getString("SCLM.Locked"); //$NON-NLS-1$

	/**
	 * The constructor.
	 * 
	 */
	public SCLMLightDecorator() {
		super();
		// The most recently constructed instance is the one returned by getSCLMDecorator; it stays
		// null until the workbench creates a decorator.
		decorator = this;
	}

	/**
	 * Access SCLM decorator
	 * 
	 * @return decorator
	 */
	public static SCLMLightDecorator getSCLMDecorator() {
		return decorator;
	}

	/**
	 * Light weight decorator implementation.
	 * 
	 * @param element
	 * @param deco
	 */
	public void decorate(Object element, IDecoration deco) {
		// Every element of the config project is left without overlays, prefixes or suffixes.
		if (isConfigProject(element)) {
			return;
		}

		if (element instanceof IFile) {
			IFile currentFile = (IFile) element;
			// ignore derived files (eg. build output)
			if (currentFile.isDerived()) {
			} else {
				// Linked resources get no lock overlay and no text, because the same check also
				// ends decorate before addText runs.
				if (SCLMProvider.isLinkedResource(currentFile)) {
					return;
				}
				String status = PrptyMng.getPersistentProperty(currentFile,
						PrptyMng.Qstatus);
				// adds the lock decoration
				if (status.equals(PrptyMng.MYLOCK)) {
					deco.addOverlay(SCLMImages.getImage(1));
				}
			}
		}
		// deal with parent folders and project (same).
		if (element instanceof IFolder || element instanceof IProject) {
			int subStatus = decorateChildren(element);
			// Bit 1 means some file below this folder or project carries MYLOCK; the masking lets
			// bits 1 and 2 be tested independently of each other.
			if (1 == (subStatus & 1)) {
				// ignore derived folders (eg. build output dir)
				if (!((IResource) element).isDerived()) {
					deco.addOverlay(SCLMImages.getImage(1));
				}
			}

			// Bit 2 means some file below has its modified property set to "true"; the folder then
			// gets the same ">" prefix a modified file gets.
			if (2 == (subStatus & 2)) {
				// ignore derived folders (eg. build output dir)
				if (!((IResource) element).isDerived()) {
					deco.addPrefix(">"); //$NON-NLS-1$
				}
			}
		}
		// Text is added for every element reaching here, including derived files, which still get
		// their suffixes.
		addText(element, deco);
	}

	/**
	 * Determines the children of a folder/project and returns status.
	 * 
	 * @param currentFolder
	 * @return bitmask: 1 if a child is locked by the user, 2 if a child is
	 *         modified
	 */
	public static int decorateChildren(Object currentFolder) {
		int result = 0;
		IResource[] children = null;
		if (currentFolder instanceof IFolder) {
			try {
				children = ((IFolder) currentFolder).members();
			} catch (CoreException e) {
				// A folder whose members cannot be read counts as having no locked or modified
				// children.
				return result;
			}
		} else if (currentFolder instanceof IProject) {
			try {
				children = ((IProject) currentFolder).members();
			} catch (CoreException e) {
				return result;
			}
		} else {
			return result;
		}
		if (children == null) {
			return result;
		}
		// The loop stops once result is 3, since both bits are then set and no further child can
		// add anything; subfolders are walked recursively, so a deep tree costs one property read
		// per file until both bits are found.
		for (int c = 0; (c < children.length) && (result != 3); c++) {
			if (children[c] instanceof IFolder) {
				result = result | decorateChildren((IFolder) children[c]);
			} else if (children[c] instanceof IFile) {
				// I know this is a file so I am just marking the folder in the
				// bitmap
				String status = PrptyMng.getPersistentProperty(children[c],
						PrptyMng.Qstatus);
				// Only files that already have a status are considered, so files never added to
				// SCLM never mark a parent as locked or modified.
				if (PrptyMng.isNonEmptyString(status)) {
					if (status.equals(PrptyMng.MYLOCK)) {
						result |= 1;
					}
					String modified = PrptyMng.getPersistentProperty(
							children[c], PrptyMng.Qmodified);
					// Here modified must equal "true", whereas the file-level label checks accept
					// any non-empty value; the two tests agree only if the property is written as
					// "true" or left empty.
					if (modified.equals("true")) { //$NON-NLS-1$
						result |= 2;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Add Text scheme. This will decorate the text of the label
	 * 
	 * @param element
	 * @param deco
	 */
	private void addText(Object element, IDecoration deco) {
		if (isConfigProject(element)) {
			return;
		}

		if (element instanceof IProject) {
			IProject proj = (IProject) element;
			// Find provider
			RepositoryProvider repositoryProvider = RepositoryProvider
					.getProvider(proj);
			if (repositoryProvider != null) {
				if (repositoryProvider.getID().equals(
						"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider")) { // $NON-NLS-1$
					String SCLMProjectName = PrptyMng.getPersistentProperty(
							proj, PrptyMng.QprojectName);
					String projDef = PrptyMng.getPersistentProperty(proj,
							PrptyMng.Qprojdef);
					String devGrp = PrptyMng.getPersistentProperty(proj,
							PrptyMng.QdevGroup);
					// Produces a suffix such as "[PROJ - DEF - GRP]" from the three stored project
					// properties, with no space before the opening bracket.
					deco.addSuffix("[" + SCLMProjectName + " - " + projDef //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ " - " + devGrp + "]"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					return;
				}
			} else {
				return;
			}
		} else if (element instanceof IFile) {
			RepositoryProvider repositoryProvider = RepositoryProvider
					.getProvider(((IFile) element).getProject());
			if (repositoryProvider == null
					|| !repositoryProvider.getID().equals(
							"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider")) { // $NON-NLS-1$;
				return;
			}
			IFile currentFile = (IFile) element;
			if (SCLMProvider.isLinkedResource(currentFile)) {
				return;
			}

			String status = PrptyMng.getPersistentProperty(currentFile,
					PrptyMng.Qstatus);
			if (PrptyMng.isEmptyString(status)) {
				deco.addSuffix(" [" + NOT_IN_SCLM + "]"); //$NON-NLS-1$//$NON-NLS-2$
			} else {
				String modified = PrptyMng.getPersistentProperty(currentFile,
						PrptyMng.Qmodified);
				// A modified file shows only the ">" prefix; its lock suffix is dropped, unlike
				// decorateText, which shows both.
				if (PrptyMng.isNonEmptyString(modified)) {
					if (!currentFile.isDerived()) {
						deco.addPrefix(">"); //$NON-NLS-1$
					}
				} else {
					if (status.equals(PrptyMng.MYLOCK)) {
						deco.addSuffix(" [" + LOCKED + "]"); //$NON-NLS-1$ //$NON-NLS-2$
					} else if (status.equals(PrptyMng.OTHERLOCK)) {
						// For a file locked by someone else, the stored access key is shown in
						// brackets.
						deco.addSuffix(" [" //$NON-NLS-1$
								+ PrptyMng.getPersistentProperty(currentFile,
										PrptyMng.QaccessKey) + "]"); //$NON-NLS-1$
					}
				}
			}
		}
	}

	public void fireLabelEvent(final LabelProviderChangedEvent event) {
		// Listeners are notified on the UI thread, so this may be called from any thread; the
		// event is delivered later, not before this method returns.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				fireLabelProviderChanged(event);
			}
		});
	}

	/**
	 * Decorate text only.
	 * 
	 * @param text,
	 *            the label so far
	 * @param element,
	 *            the element to decorate
	 * @return decorated label
	 */
	public static String decorateText(String text, Object element) {
		// decorateText mirrors addText for callers that need a plain string, but it uses a fixed
		// "Not In SCLM" text instead of the translated one.
		if (isConfigProject(element)) {
			return text;
		}

		if (element instanceof IProject) {
			IProject proj = (IProject) element;
			// Find provider
			RepositoryProvider repositoryProvider = RepositoryProvider
					.getProvider(proj);
			if (repositoryProvider != null) {
				if (repositoryProvider.getID().equals(
						"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider")) { // $NON-NLS-1$
					String SCLMProjectName = PrptyMng.getPersistentProperty(
							proj, PrptyMng.QprojectName);
					String projDef = PrptyMng.getPersistentProperty(proj,
							PrptyMng.Qprojdef);
					String devGrp = PrptyMng.getPersistentProperty(proj,
							PrptyMng.QdevGroup);
					text = text + "[" + SCLMProjectName + " - " + projDef //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ " - " + devGrp + "]"; //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					return text;
				}
			} else {
				return text;
			}
		} else if (element instanceof IFile) {
			RepositoryProvider repositoryProvider = RepositoryProvider
					.getProvider(((IFile) element).getProject());
			if (repositoryProvider == null
					|| !repositoryProvider.getID().equals(
							"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider")) { // $NON-NLS-1$;
				return text;
			}

			IFile currentFile = (IFile) element;
			if (SCLMProvider.isLinkedResource(currentFile)) {
				return text;
			}

			String status = PrptyMng.getPersistentProperty(currentFile,
					PrptyMng.Qstatus);
			if (PrptyMng.isEmptyString(status)) {
				text = text + " [Not In SCLM]"; //$NON-NLS-1$
			} else {
				String modified = PrptyMng.getPersistentProperty(currentFile,
						PrptyMng.Qmodified);
				if (PrptyMng.isNonEmptyString(modified)) {
					if (!currentFile.isDerived()) {
						// The ">" marker goes in front of the label, and the lock suffix is still
						// added after it below.
						text = ">" + text; //$NON-NLS-1$
					}
				}
				if (status.equals(PrptyMng.MYLOCK)) {
					text = text + " [" + LOCKED + "]"; //$NON-NLS-1$ //$NON-NLS-2$
				} else if (status.equals(PrptyMng.OTHERLOCK)) {
					text = text
							+ " [" //$NON-NLS-1$
							+ PrptyMng.getPersistentProperty(currentFile,
									PrptyMng.QaccessKey) + "]"; //$NON-NLS-1$
				}
			}
		}
		return text;
	}

	/**
	 * Checks to see if the IResource is in the config project. If it is, it
	 * does not do any decorating
	 * 
	 * @param element
	 * @return true if the element is or belongs to the config project
	 */

	private static boolean isConfigProject(Object element) {
		// ignore config project
		String sclmConfigProjectName = SCLMTeamPlugin.getSCLMData().getString(
				"Config Proj Name"); //$NON-NLS-1$
		if (element instanceof IProject) {
			return ((IProject) element).getName().equals(sclmConfigProjectName);
		}
		if (element instanceof IFile) {
			// Get the full path segment.
			IFile file = (IFile) element;
			String fileName = file.getFullPath().toOSString();
			// Matches on the leading separator plus the project name, so any project whose name
			// starts with the config project's name is also treated as the config project and left
			// undecorated.
			return fileName.startsWith(File.separator + sclmConfigProjectName);
		}
		return false;
	}

}
