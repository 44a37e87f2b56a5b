/*
 * Builds the MFS model objects that the screen-editor palette drops onto the canvas and drives
 * what happens once they are placed. getNewObject turns a palette key into a fresh MFS model
 * element, wraps it in its adapter and gives it default attributes. getCreationCommand reshapes
 * the create command: containers and tables get a unique-name rename first, and fields take their
 * row and column from the drop point. executeCreateCommandOnDrop stops device, division, device
 * page and table adapters from being created by the drop itself. performAfterCreate then parents
 * and positions the adapter, opens the matching wizard for those elements or runs a
 * rename-and-create compound for input, output and password fields, and selects the new edit part.
 */
package com.ibm.etools.mfseditor.ui.palette;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSDetectability;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSDevicePageWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSDeviceWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateMFSDivisionWizard;
import com.ibm.etools.mfseditor.ui.wizards.CreateTableWizard;
import com.ibm.etools.mfseditor.util.MfsModelFunctions;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.commands.RenameElementCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.internal.Workbench;

/**
 * Throughout this factory a create command's location maps x to column and y to row.
 */
public class MfsModelCreationFactory extends AbstractTuiModelCreationFactory {


	/**
	 * Matches the key case-insensitively, so "INPUTFIELD" picks the input branch, and returns null
	 * for any key it does not know. The device field below is built on every call but is returned
	 * only by the five field branches.
	 */
	public Object getNewObject(String targetClassName) {

		Object result = null;

		// The preference store supplies the default labels for input, output and system-message
		// fields.
		IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
		MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

		MFSDeviceField mfsField = MFSFactory.eINSTANCE.createMFSDeviceField();

		//set default values/props for each created field.
		if (targetClassName.equalsIgnoreCase("labelField")) { //$NON-NLS-1$
			bundle.getString("MFS_PROPERTIES_VALIDATION_Field");
			// A label field starts with an empty value, a length of one and protected attributes.
			mfsField.setValue(""); //$NON-NLS-1$
			mfsField.setLength(1);
			MFSAttributes attrs = mfsField.getAttributes();
			// A new attributes object replaces the field's own, so only the flags set next are set
			// on the created field; the same pattern recurs in the other field branches.
			attrs = MFSFactory.eINSTANCE.createMFSAttributes();
			attrs.setProtected(true);
			mfsField.setAttributes(attrs);

			MfsDeviceFieldAdapter adapter = new MfsDeviceFieldAdapter(mfsField);

			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("inputField")) { //$NON-NLS-1$
			mfsField.setLabel(store.getString("com.ibm.etools.mfseditor.ui.preferences.inputName")); //$NON-NLS-1$
			mfsField.setLength(1);
			MFSAttributes attrs = mfsField.getAttributes();
			attrs = MFSFactory.eINSTANCE.createMFSAttributes();
			// Input fields are normal intensity, marked modified and left unprotected so they
			// accept entry.
			attrs.setIntensity(MFSIntensity.NORMAL_LITERAL);
			attrs.setModified(true);
			attrs.setProtected(false);
			mfsField.setAttributes(attrs);
			MfsDeviceFieldAdapter adapter = new MfsDeviceFieldAdapter(mfsField);

			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("outputField")) { //$NON-NLS-1$
			mfsField.setLabel(store.getString("com.ibm.etools.mfseditor.ui.preferences.outputName")); //$NON-NLS-1$
			mfsField.setLength(1);
			MFSAttributes attrs = MFSFactory.eINSTANCE.createMFSAttributes();
			attrs.setProtected(true);
			mfsField.setAttributes(attrs);
			// Only output fields also get extended attributes, here with default highlighting.
			MFSExtendedAttributes exAttr = MFSFactory.eINSTANCE.createMFSExtendedAttributes();
			exAttr.setHighlighting(MFSHighlighting.DEFAULT_LITERAL);
			mfsField.setExtendedAttributes(exAttr);
			MfsDeviceFieldAdapter adapter = new MfsDeviceFieldAdapter(mfsField);

			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("passwordField")) { //$NON-NLS-1$
			mfsField.setLength(1);
			// Password fields are length one, flagged as password and unprotected.
			mfsField.setPassword(true);
			MFSAttributes attrs = mfsField.getAttributes();
			attrs = MFSFactory.eINSTANCE.createMFSAttributes();
			attrs.setProtected(false);
			mfsField.setAttributes(attrs);
			MfsDeviceFieldAdapter adapter = new MfsDeviceFieldAdapter(mfsField);

			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("systemMessageField")) { //$NON-NLS-1$
			mfsField.setLabel(store.getString("com.ibm.etools.mfseditor.ui.preferences.sysmsgName")); //$NON-NLS-1$
			// System message fields default to a length of 79 and are made nondetectable.
			mfsField.setLength(79);
			MFSAttributes attrs = mfsField.getAttributes();
			attrs = MFSFactory.eINSTANCE.createMFSAttributes();
			attrs.setDetectable(MFSDetectability.NONDETECTABLE_LITERAL);
			mfsField.setAttributes(attrs);
			MfsDeviceFieldAdapter adapter = new MfsDeviceFieldAdapter(mfsField);

			result = adapter;
		}

		else if (targetClassName.equalsIgnoreCase("MfsDevicePage")) { //$NON-NLS-1$
			MFSDevicePage devPage = MFSFactory.eINSTANCE.createMFSDevicePage();
			MfsDevicePageAdapter adapter = new MfsDevicePageAdapter(devPage);
			// Dimension takes width then height, so every container here starts 80 columns wide
			// and 24 rows high.
			adapter.setSize(new Dimension(80, 24));
			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("mfsDevice")) { //$NON-NLS-1$
			MFSDevice device = MFSFactory.eINSTANCE.createMFSDevice();
			MfsDeviceAdapter adapter = new MfsDeviceAdapter(device);
			adapter.setSize(new Dimension(80, 24));
			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("mfsDivision")) { //$NON-NLS-1$
			MFSDivision division = MFSFactory.eINSTANCE.createMFSDivision();
			MfsDivisionAdapter adapter = new MfsDivisionAdapter(division);
			adapter.setSize(new Dimension(80, 24));
			result = adapter;
		}

		else if (targetClassName.equalsIgnoreCase("mfsPhysicalPage")) { //$NON-NLS-1$
			MFSPhysicalPage ppage = MFSFactory.eINSTANCE.createMFSPhysicalPage();
			MfsPhysicalPageAdapter adapter = new MfsPhysicalPageAdapter(ppage);
			adapter.setSize(new Dimension(80, 24));//24x80 default size
			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("MfsTable")) { //$NON-NLS-1$
			// Tables get no default size; their layout comes from the table wizard in
			// performAfterCreate.
			MFSDo mfsDo = MFSFactory.eINSTANCE.createMFSDo();
			MfsDoAdapter adapter = new MfsDoAdapter(mfsDo);
			result = adapter;
		}
		return result;
	}

	// Decides whether direct edit starts when a palette tool creates the element; only literal fields get it.
	public boolean isDirectEditOnCreate(AbstractTuiAdapter adapter) {
		// Even though only literal fields return true, this call also sets their protection: any
		// device type beginning with 3270P has the protected flag unset, every other device type
		// has it set to true.
		if (adapter != null && adapter instanceof MfsDeviceFieldAdapter) {
			if (((MfsDeviceFieldAdapter) adapter).isLiteralField()) {
				if (((MfsDeviceFieldAdapter) adapter).getDeviceType() != null && ((MfsDeviceFieldAdapter) adapter).getDeviceType().startsWith("3270P")) { //$NON-NLS-1$
					((MFSDeviceField) adapter.getModel()).getAttributes().unsetProtected();
				} else {
					((MFSDeviceField) adapter.getModel()).getAttributes().setProtected(true);
				}
			}
			MFSDeviceField model = (MFSDeviceField) ((MfsDeviceFieldAdapter) adapter).getModel();

			if (((MfsDeviceFieldAdapter) adapter).isLiteralField()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public Command getCreationCommand(CreateCommand command) {
		// Containers and tables are wrapped in a rename, fields get their position, and anything
		// else passes to the superclass unchanged.
		ITuiElement child = command.getChild();

		if (child instanceof MfsDeviceAdapter || child instanceof MfsDivisionAdapter || child instanceof MfsDevicePageAdapter || child instanceof MfsDoAdapter) {

			ITuiContainer parent = (ITuiContainer)command.getParent();
			String name = child.getName();
			// With no name there is nothing to make unique, so the plain create command is used.
			if (name == null || name.equals("")) //$NON-NLS-1$
				return super.getCreationCommand(command);
			// Asks for a name not already used among the parent's children, starting from the
			// child's current name.
			String newName = MfsModelFunctions.getUniqueName(name, (MfsDeviceFieldAdapter) child, (ITuiContainer) parent);

			RenameElementCommand renameCommand = new RenameElementCommand("", child, newName);

			// The compound carries the create command's label and runs the rename before the
			// create, so undoing it reverses both as one step.
			CompoundCommand newCommand = new CompoundCommand(command.getLabel());
			newCommand.add(renameCommand);
			newCommand.add(command);
			return newCommand;
		}

		// The drop point is copied into the field before the command is built; y goes to the row,
		// x to the column.
		if (child instanceof MfsDeviceFieldAdapter) {
			((MfsDeviceFieldAdapter) child).setRow(command.getLocation().y);
			((MfsDeviceFieldAdapter) child).setColumn(command.getLocation().x);
		}

		return super.getCreationCommand(command);
	}

	/**
	 * Called by the palette tool, to make sure we don't execute commands on
	 * drag'n'drop for wizard-driven elements.
	 */
	@Override
	public boolean executeCreateCommandOnDrop(AbstractTuiAdapter adapter) {
		// Returning false for these four types leaves their creation to the wizards that
		// performAfterCreate opens.
		if ((adapter instanceof MfsDeviceAdapter) || (adapter instanceof MfsDivisionAdapter) || (adapter instanceof MfsDevicePageAdapter) || (adapter instanceof MfsDoAdapter))
			return false;
		else
			return super.executeCreateCommandOnDrop(adapter);
	}

	/**
	 * Runs only when a CreateCommand that can still execute is passed. Each branch casts the
	 * container to the parent type its element needs: format for devices, device for divisions,
	 * division for device pages, device page for physical pages, physical page for tables.
	 */
	public void performAfterCreate(Command command, AbstractTuiAdapter adapter, ITuiContainer container, TuiGraphicalViewer viewer) {

		if (adapter != null && command instanceof CreateCommand) {
			CreateCommand createCommand = (CreateCommand)command;

			if (command != null && command.canExecute()) {
				if (adapter instanceof MfsDeviceAdapter) {
					((MfsDeviceAdapter) adapter).setParent((MfsFormatAdapter) container);
					((MfsDeviceAdapter) adapter).setRow(createCommand.getLocation().y);
					((MfsDeviceAdapter) adapter).setColumn(createCommand.getLocation().x);
					// The dragged size replaces the default 80x24 only when its width or its
					// height is positive; a plain click keeps the default.
					if (((CreateCommand) command).getLocation().getSize().height > 0 || ((CreateCommand) command).getLocation().getSize().width > 0) {
						((MfsDeviceAdapter) adapter).setSize(((CreateCommand) command).getLocation().getSize());
					}
					// The wizard gets the editor and the parent format adapter just assigned
					// above.
					CreateMFSDeviceWizard wizard = new CreateMFSDeviceWizard(viewer.getTuiDesignPage().getTuiEditor(), (MfsFormatAdapter) ((MfsDeviceAdapter) adapter).getParent());

					// The dialog is parented to the active workbench window's shell.
					WizardDialog dialog = new WizardDialog(Workbench.getInstance().getActiveWorkbenchWindow().getShell(), wizard);
					dialog.open();

				} else if (adapter instanceof MfsDivisionAdapter) {
					((MfsDivisionAdapter) adapter).setParent((MfsDeviceAdapter) container);
					((MfsDivisionAdapter) adapter).setRow(createCommand.getLocation().y);
					((MfsDivisionAdapter) adapter).setColumn(createCommand.getLocation().x);
					if (((CreateCommand) command).getLocation().getSize().height > 0 || ((CreateCommand) command).getLocation().getSize().width > 0) {
						((MfsDivisionAdapter) adapter).setSize(((CreateCommand) command).getLocation().getSize());
					}
					CreateMFSDivisionWizard wizard = new CreateMFSDivisionWizard(viewer.getTuiDesignPage().getTuiEditor(), (MfsDeviceAdapter) ((MfsDivisionAdapter) adapter).getParent());

					WizardDialog dialog = new WizardDialog(Workbench.getInstance().getActiveWorkbenchWindow().getShell(), wizard);
					dialog.open();

				} else if (adapter instanceof MfsDevicePageAdapter) {
					((MfsDevicePageAdapter) adapter).setParent((MfsDivisionAdapter) container);
					((MfsDevicePageAdapter) adapter).setRow(createCommand.getLocation().y);
					((MfsDevicePageAdapter) adapter).setColumn(createCommand.getLocation().x);
					if (((CreateCommand) command).getLocation().getSize().height > 0 || ((CreateCommand) command).getLocation().getSize().width > 0) {
						((MfsDevicePageAdapter) adapter).setSize(((CreateCommand) command).getLocation().getSize());
					}
					CreateMFSDevicePageWizard wizard = new CreateMFSDevicePageWizard(viewer.getTuiDesignPage().getTuiEditor(), (MfsDivisionAdapter) ((MfsDevicePageAdapter) adapter).getParent());

					WizardDialog dialog = new WizardDialog(Workbench.getInstance().getActiveWorkbenchWindow().getShell(), wizard);
					dialog.open();

				} else if (adapter instanceof MfsPhysicalPageAdapter) {
					((MfsPhysicalPageAdapter) adapter).setParent((MfsDevicePageAdapter) container);

					MfsDevicePageAdapter parent = (MfsDevicePageAdapter) container;
					// The new page's number is the parent device page's child count at this
					// moment; a parent holding two children gives number 2.
					int numberOfPages = parent.getChildren().size();

					((MfsPhysicalPageAdapter) adapter).setPhysicalPageNumber(numberOfPages);
					((MfsPhysicalPageAdapter) adapter).setRow(createCommand.getLocation().y);
					((MfsPhysicalPageAdapter) adapter).setColumn(createCommand.getLocation().x);

					// Physical pages open no wizard; placement and optional size are all that is
					// set.
					if (((CreateCommand) command).getLocation().getSize().height > 0 || ((CreateCommand) command).getLocation().getSize().width > 0) {
						((MfsPhysicalPageAdapter) adapter).setSize(((CreateCommand) command).getLocation().getSize());
					}
				} else if (adapter != null && adapter instanceof MfsDoAdapter && command instanceof CreateCommand) {
					//call the table creation dialog

					if (command != null && command.canExecute()) {
						// Tables are positioned and parented to the physical page, then
						// CreateTableWizard receives the adapter itself rather than its parent.
						MfsDoAdapter labeledAdapter = (MfsDoAdapter) adapter;
						labeledAdapter.setParent((MfsPhysicalPageAdapter) container);
						labeledAdapter.setRow(createCommand.getLocation().y);
						labeledAdapter.setColumn(createCommand.getLocation().x);
						CreateTableWizard wizard = new CreateTableWizard(viewer.getTuiDesignPage().getTuiEditor(), (MfsDoAdapter) adapter);
						WizardDialog dialog = new WizardDialog(Workbench.getInstance().getActiveWorkbenchWindow().getShell(), wizard);
						dialog.open();
					}
				} else if (adapter != null && adapter instanceof MfsDeviceFieldAdapter) {
					//create the fields
					if (!((MfsDeviceFieldAdapter) adapter).isInput() && !((MfsDeviceFieldAdapter) adapter).isPassword() && !((MfsDeviceFieldAdapter) adapter).isOutput()) {
						if (adapter != null && adapter instanceof MfsDeviceFieldAdapter) {
							((MfsDeviceFieldAdapter) adapter).setPhysicalPageNumber(Integer.toString(((MfsPhysicalPageAdapter) ((MfsDeviceFieldAdapter) adapter).getParent()).getPhysicalPageNumber()));
							if (((MfsDeviceFieldAdapter) adapter).isLiteralField()) {
								// Same device-type protection rule as isDirectEditOnCreate: unset
								// for 3270P devices, set to true otherwise.
								if (((MfsDeviceFieldAdapter) adapter).getDeviceType() != null && ((MfsDeviceFieldAdapter) adapter).getDeviceType().startsWith("3270P")) { //$NON-NLS-1$
									((MFSDeviceField) adapter.getModel()).getAttributes().unsetProtected();
								} else {
									((MFSDeviceField) adapter.getModel()).getAttributes().setProtected(true);
								}
							}
							List editParts = new ArrayList();

							// The viewer's registry maps the model adapter to its edit part;
							// nothing is selected if no edit part is registered yet.
							Object editPart = viewer.getEditPartRegistry().get(adapter);
							if (editPart != null && editPart instanceof EditPart) {
								editParts.add(editPart);
							}
							if (editParts.size() > 0) {

								// flush pending updates before selecting the new edit part

								viewer.flush();
								viewer.setSelection(new StructuredSelection(editParts));
							}
						}
					} else {//input, output or password field - rename it uniquely and execute the create command

						// Input, output and password fields are created here as one compound
						// command, with an optional rename first.
						createCommand = (CreateCommand) command;

						ITuiElement child = (ITuiElement) createCommand.getChild();

						CompoundCommand compoundCommand = new CompoundCommand(command.getLabel());

						String name = child.getName();

						// A null or empty name skips the rename, leaving the compound holding only
						// the create command.
						if (name != null && !name.equals("")) { //$NON-NLS-1$

							// The unique name is checked against the target container's children,
							// so a second drop of the same field type does not repeat a name.
							String newName = MfsModelFunctions.getUniqueName(name, (MfsDeviceFieldAdapter) adapter, (ITuiContainer) container);

							RenameElementCommand renameCommand = new RenameElementCommand("", child, newName);

							compoundCommand.add(renameCommand);

						}

						Rectangle rect = createCommand.getLocation();
						int fieldLength = 0;
						// A non-empty drop rectangle has its width clamped to zero or more, so a
						// width of -5 becomes 0; otherwise the model's current length is kept.
						if (!rect.isEmpty()) {
							fieldLength = rect.width = Math.max(0, rect.width);
						} else {
							fieldLength = ((MFSDeviceField) adapter.getModel()).getLength();
							((MFSDeviceField) adapter.getModel()).setLength(fieldLength);
							// The command's child is pointed back at this adapter so the create
							// step adds the same object that was configured here.
							createCommand.setChild((ITuiElement) adapter);
						}

						compoundCommand.add(createCommand);

						// Running the compound through the editor's command stack makes rename and
						// create a single undoable step.
						viewer.getTuiDesignPage().getTuiEditor().getCommandStack().execute(compoundCommand);

						((MfsDeviceFieldAdapter) adapter).setPhysicalPageNumber(Integer.toString(((MfsPhysicalPageAdapter) ((MfsDeviceFieldAdapter) adapter).getParent()).getPhysicalPageNumber()));

						List editParts = new ArrayList();
						Object editPart = viewer.getEditPartRegistry().get(adapter);
						if (editPart != null && editPart instanceof EditPart) {
							editParts.add(editPart);
						}
						if (editParts.size() > 0) {
							// Flushing before selecting, as in the literal-field branch, lets the
							// viewer finish pending updates first.
							viewer.flush();
							viewer.setSelection(new StructuredSelection(editParts));
						}
					}
				}
			}
		}
	}
}
