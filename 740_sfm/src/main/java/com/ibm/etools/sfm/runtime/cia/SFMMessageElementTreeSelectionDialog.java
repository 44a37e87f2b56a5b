/*
 * Shows a selection dialog over a message tree, with one SFMMessageElementContentProvider serving
 * as both label and content provider. The tree is fully expanded on create. The nested validator
 * rejects an empty selection, any group definition, and any element whose particle, or any
 * recorded ancestor's particle, has a maxOccurs above one. Ancestors are found through the
 * provider's getParentForChild, so the check sees only the parent links recorded while the tree
 * was being listed.
 */
package com.ibm.etools.sfm.runtime.cia;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;

/**
 * A subclass of ElementTreeSelectionDialog adapted to the needs of the Message
 * Element selections in the SFM AddIn Dialogs
 */
public class SFMMessageElementTreeSelectionDialog extends ElementTreeSelectionDialog {

	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00 5724T07" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private SFMMessageElementContentProvider provider;

	/**
	 * The provider is kept so the validator can walk parent links through it.
	 */
	public SFMMessageElementTreeSelectionDialog(Shell shell, SFMMessageElementContentProvider provider) {
		this(shell, provider, provider);
		this.provider = provider;
		setValidator(new SFMMessageElementSelectionValidator(this));

	}

	/**
	 * Lets the public constructor pass the one provider in both roles.
	 */
	private SFMMessageElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider,
			ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}

	@Override
	public void create() {
		super.create();
		// Runs after super.create, when the tree viewer exists. Expanding calls getChildren on
		// every node, which records the parent links the validator depends on.
		this.expandAll();
	}

	public void expandAll() {
		this.getTreeViewer().expandAll();
	}

	protected SFMMessageElementContentProvider getProvider() {
		return provider;
	}

	/**
	 * Every status it returns has an empty message.
	 */
	private static class SFMMessageElementSelectionValidator implements ISelectionStatusValidator {

		private SFMMessageElementTreeSelectionDialog dialog;

		public SFMMessageElementSelectionValidator(SFMMessageElementTreeSelectionDialog messageElementTreeSelectionDialog) {
			super();
			this.dialog = messageElementTreeSelectionDialog;
		}

		/**
		 * Returns an error on the first failing object. OK is returned only when every selected
		 * object passes.
		 */
		@Override
		public IStatus validate(Object[] selection) {
			IStatus retval = null;

			int nSelected = selection.length;

			if (nSelected == 0) {
				retval = new Status(IStatus.ERROR, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "", null);
				return retval;
			}

			for (int i = 0; i < selection.length; i++) {
				Object curr = selection[i];

				// model group definitions cannot be selected
				if (curr instanceof XSDModelGroupDefinition) {
					retval = new Status(IStatus.ERROR, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "", null);
					return retval;
				} else if (curr instanceof XSDParticleContent) {
					// For an element used inside a group, the container is its particle. A
					// maxOccurs of 5 is rejected here, while 1 passes.
					XSDConcreteComponent particle = ((XSDParticleContent) curr).getContainer();
					if (particle instanceof XSDParticle) {
						int max = ((XSDParticle) particle).getMaxOccurs();
						if (max > 1) {
							retval = new Status(IStatus.ERROR, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "", null);

							return retval;
						}
						// Example: element b with maxOccurs 1 is listed under element E, whose
						// maxOccurs is 3, and E is listed under message M. The walk moves from b
						// to E and fails there. Without E it would move to M, then to the empty
						// string, then stop at null.
						Object parent = null;

						// repeating ancestors also make the selection invalid
						for (parent = dialog.getProvider().getParentForChild(curr); parent != null; parent = dialog
								.getProvider().getParentForChild(curr)) {
							// Each step replaces curr, so the next lookup reads the parent of this
							// ancestor.
							curr = parent;
							if (curr instanceof XSDParticleContent) {
								particle = ((XSDParticleContent) curr).getContainer();
								if (particle instanceof XSDParticle) {
									max = ((XSDParticle) particle).getMaxOccurs();
									if (max > 1) {
										retval = new Status(IStatus.ERROR, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "",
												null);
										return retval;
									}
								}
							}
						}
					}
				}
			}

			// Reached only when no selected object failed a check.
			retval = new Status(IStatus.OK, "com.ibm.etools.terminal.common.TerminalPlugin", 0, "", null);
			return retval;
		}
	}
}
