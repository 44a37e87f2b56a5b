package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.visitor.DdsCreateListenersVisitor;
import com.ibm.etools.iseries.dds.parser.emfadapter.PrtfDomFactory;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterConstant;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterNamedField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandSettDBRefProperties;
import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;
import com.ibm.etools.iseries.dds.tui.reports.ReportManager;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.commands.RenameElementCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * <code>RdModelCreationFactory</code> implements the factory to create model
 * objects for a report designer palette entry or to create objects in the
 * designer for a report designer object type.
 * 
 */
public class RdModelCreationFactory extends AbstractTuiModelCreationFactory
{

	//
	// Statics...
	//

	public static final String copyright = "(c) Copyright Sample Works 2005, 2009."; //$NON-NLS-1$

	//
	// Methods...
	//

	protected Object createConstantAndAdapter(int keywordId)
	{
		// Each call builds its own DOM factory. The constant gets one keyword, chosen by id, in
		// the printer-file literal context.
		PrtfDomFactory prtfDomfactory = new PrtfDomFactory();

		PrtfConstant constant = (PrtfConstant)prtfDomfactory.createConstantField();
		KeywordContainer kwc = constant.getKeywordContainer();
		kwc.createKeyword(KeywordId.get(keywordId), DdsType.PRTF_LITERAL);
		// Listeners are attached only after the keyword exists, so the visitor also reaches the
		// new keyword.
		constant.accept(new DdsCreateListenersVisitor());

		RdAdapterConstant c = new RdAdapterConstant(constant);

		return c;
	}

	/**
	 * Implementation of the Factory.getNewObject pattern. Returns a
	 * JavaBean style object to add to a model.
	 * <p>
	 * Type is derived from the palette tools, if you change them you will
	 * break something
	 * <p>
	 * To change defaults, follow the code below.
	 * 
	 * @param strModelObjectType
	 *        from PaletteEntry.getTemplate
	 */
	public Object getNewObject(String strModelObjectType)
	{
		// Only palette template names beginning with "Rd" are handled here; any other prefix
		// yields null, as does an unmatched "Rd" name at the end. The name comparisons that follow
		// ignore case.
		if (strModelObjectType.startsWith("Rd") == false) { return null; } //$NON-NLS-1$

		if (strModelObjectType.equalsIgnoreCase("RdDateConstant")) { //$NON-NLS-1$
			return createConstantAndAdapter(81);
		} else if (strModelObjectType.equalsIgnoreCase("RdMessageConstant")) { //$NON-NLS-1$
			PrtfDomFactory prtfDomfactory = new PrtfDomFactory();
			PrtfConstant constant = (PrtfConstant)prtfDomfactory.createConstantField();
			// The message constant carries three keyword values in this fixed order: "50",
			// "CAE9070", "QCPFMSG".
			KeywordUtil.addKeyword(constant, KeywordId.get(147), new String[]
			{
					"50", "CAE9070", "QCPFMSG"
			}, DdsType.PRTF_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			constant.accept(new DdsCreateListenersVisitor());
			return new RdAdapterConstant(constant);

		} else if (strModelObjectType.equalsIgnoreCase("RdPageNumberConstant")) { //$NON-NLS-1$
			PrtfDomFactory prtfDomfactory = new PrtfDomFactory();
			PrtfConstant constant = (PrtfConstant)prtfDomfactory.createConstantField();
			// An empty value array adds the keyword with no parameters.
			KeywordUtil.addKeyword(constant, KeywordId.get(545), new String[0],
					DdsType.PRTF_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			constant.accept(new DdsCreateListenersVisitor());
			return new RdAdapterConstant(constant);
		} else if (strModelObjectType.equalsIgnoreCase("RdTextConstant")) { //$NON-NLS-1$
			PrtfDomFactory prtfDomfactory = new PrtfDomFactory();
			PrtfConstant constant = (PrtfConstant)prtfDomfactory.createConstantField();
			KeywordContainer kwc = constant.getKeywordContainer();
			// The cast to DFT holds only while keyword id 84 creates a DFT keyword. The default
			// text is marked implicit so the literal is written without the keyword name.
			DFT kwDFT = (DFT)kwc.createKeyword(KeywordId.get(84),
					DdsType.PRTF_LITERAL);
			kwDFT.setImplicit(true);
			kwDFT.setText("Text constant"); //$NON-NLS-1$
			constant.accept(new DdsCreateListenersVisitor());
			return new RdAdapterConstant(constant);
		} else if (strModelObjectType.equalsIgnoreCase("RdTimeConstant")) { //$NON-NLS-1$
			return createConstantAndAdapter(213);
		} else if (strModelObjectType.equalsIgnoreCase("RdDateField")) { //$NON-NLS-1$
			PrtfField field = createNamedField(FieldType.FT_DATE_LITERAL);
			return new RdAdapterNamedField(field);
		} else if (strModelObjectType.equalsIgnoreCase("RdNamedField")) { //$NON-NLS-1$
			PrtfField field = createNamedField(FieldType.FT_ALPHA_LITERAL);
			return new RdAdapterNamedField(field);
		} else if (strModelObjectType.equalsIgnoreCase("RdDatabaseReferenceField")) { //$NON-NLS-1$
			PrtfField field = createNamedField(FieldType.FT_ALPHA_LITERAL);
			// Database and source reference fields are built the same way here: an alpha field
			// plus an empty REFFLD keyword, flagged as a reference field.
			REFFLD refFld = DspkwdFactory.eINSTANCE.createREFFLD();
			field.getKeywordContainer().getKeywords().add(refFld);
			field.setReferenceField(true);
			return new RdAdapterNamedField(field);
		} else if (strModelObjectType.equalsIgnoreCase("RdSourceReferenceField")) { //$NON-NLS-1$
			PrtfField field = createNamedField(FieldType.FT_ALPHA_LITERAL);
			REFFLD refFld = DspkwdFactory.eINSTANCE.createREFFLD();
			field.getKeywordContainer().getKeywords().add(refFld);
			field.setReferenceField(true);
			return new RdAdapterNamedField(field);
		} else if (strModelObjectType.equalsIgnoreCase("RdTimeField")) { //$NON-NLS-1$
			PrtfField field = createNamedField(FieldType.FT_TIME_LITERAL);
			return new RdAdapterNamedField(field);
		} else if (strModelObjectType.equalsIgnoreCase("RdTimestampField")) { //$NON-NLS-1$
			PrtfField field = createNamedField(FieldType.FT_TIMESTAMP_LITERAL);
			return new RdAdapterNamedField(field);
		} else if (strModelObjectType.equalsIgnoreCase("RdAbsoluteRecord")) { //$NON-NLS-1$
			PrtfDomFactory prtfDomfactory = new PrtfDomFactory();
			PrtfRecord rcd = (PrtfRecord)prtfDomfactory.createRecord();
			rcd.setName("Record"); //$NON-NLS-1$
			rcd.accept(new DdsCreateListenersVisitor());
			return new RdAdapterRecord(rcd);
		} else if (strModelObjectType.equalsIgnoreCase("RdRelativeRecord")) { //$NON-NLS-1$
			PrtfDomFactory prtfDomfactory = new PrtfDomFactory();
			PrtfRecord rcd = (PrtfRecord)prtfDomfactory.createRecord();
			rcd.setName("Record"); //$NON-NLS-1$
			// The relative record differs from the absolute one only by keyword 555 with the
			// single value "1".
			KeywordUtil.addKeyword(rcd, KeywordId.get(555), new String[]
			{
				"1"
			}, DdsType.PRTF_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			rcd.accept(new DdsCreateListenersVisitor());
			return new RdAdapterRecord(rcd);
		}

		// No such model object type:
		return null;

	} // end of getNewObject(String)

	/**
	 * Determine if the change to an object is a direct edit on create
	 */
	public boolean isDirectEditOnCreate(AbstractTuiAdapter __targetAdapter)
	{
		// If the child that was added is a constant, then that constant will
		// be placed into the edit state once it is placed in the target editor
		// and refresh.
		if (__targetAdapter instanceof RdAdapterConstant)
			return true;
		// else nothing to do
		else
			return false;
	}

	/**
	 * Perform additional commands after the creation process is complete.
	 * 
	 * @param on_command
	 *        (the creation command)
	 * @param __childAdapter
	 *        (the creation target)
	 * @param __targetContainer
	 *        (the adapter containing the creation target)
	 * @param __viewer
	 *        (the target editor/graphical viewer)
	 */
	public void performAfterCreate(Command on_command, AbstractTuiAdapter __childAdapter,
			ITuiContainer __targetContainer, TuiGraphicalViewer __viewer)
	{
		// Verify the parameters:
		if ((__childAdapter == null) || (on_command == null) || (__targetContainer == null)) { return; }

		// Branch based on the command type:
		if (on_command instanceof CompoundCommand) {
			// Iterate through the sub-commands:
			List listCommands = ((CompoundCommand)on_command).getCommands();
			Iterator iterCommands = listCommands.iterator();
			while (iterCommands.hasNext()) {
				Command command = (Command)iterCommands.next();
				if (command instanceof CreateCommand) {
					// For a compound command each CreateCommand supplies its own child, and the
					// loop overwrites the parameter. The selection step below therefore uses the
					// last created child, not the adapter passed in.
					__childAdapter = (AbstractTuiAdapter)((CreateCommand)command).getChild();
					performAfterCreateSwitch((CreateCommand)command, __childAdapter,
							__targetContainer, __viewer);
				}
			}
		} else if (on_command instanceof CreateCommand) {
			performAfterCreateSwitch((CreateCommand)on_command, __childAdapter,
					__targetContainer, __viewer);

		} // end of if (on_command instanceof CompoundCommand) {

		// Select the edit part of the new element:
		List<EditPart> parts = null;
		// The edit part is looked up after the after-create steps have run. When no edit part is
		// found, the selection is left as it was.
		EditPart editPart = findEditPartFromAdapter(__viewer, __childAdapter);
		if ((editPart != null) && (editPart instanceof EditPart)) {
			parts = new ArrayList<EditPart>();
			parts.add(editPart);
		}
		if (parts != null) {
			// Pending viewer updates are flushed first so the new element's figure exists before
			// it is selected and focused.
			__viewer.flush();
			__viewer.setSelection(new StructuredSelection(parts));
			__viewer.getControl().setFocus();
		}

		return;

	} // end of performAfterCreate(Command,AbstractTuiAdapter,ITuiContainer,
	  // TuiGraphicalViewer)

	/**
	 * Responsible for determining if the specified command is for an assembly
	 * or a record and then call the corresponding method to perform the
	 * after create operation.
	 * 
	 * @param createCmd
	 *        (the creation command)
	 * @param __childAdapter
	 *        (the creation target)
	 * @param __targetContainer
	 *        (the adapter containing the creation target)
	 * @param __viewer
	 *        (the target editor/graphical viewer)
	 */
	public void performAfterCreateSwitch(CreateCommand createCmd,
			AbstractTuiAdapter __childAdapter, ITuiContainer __targetContainer,
			TuiGraphicalViewer __viewer)
	{
		// A record dropped on the assembly and a field dropped on a record need different
		// follow-up. Any other container gets none.
		if (__targetContainer instanceof Assembly) {
			// Perform whatever is necessary to put the new element
			// into the correct state (e.g..set properties/attributes):
			performAfterCreateOnAssembly(createCmd, __childAdapter, (Assembly)__targetContainer,
					__viewer);
		} else if (__targetContainer instanceof RdAdapterRecord) {
			// Perform whatever is necessary to put the new element
			// into the correct state (e.g..set properties/attributes):
			performAfterCreateOnRecord(createCmd, __childAdapter,
					(RdAdapterRecord)__targetContainer, __viewer);
		}
	} // end of performAfterCreateSwitch

	/**
	 * Responsible for taking the actions after the create has completed:
	 * positioning the new record, attaching its model to the file level and
	 * notifying the assembly manager.
	 * 
	 * @param createCmd
	 *        (the creation command)
	 * @param __childAdapter
	 *        (the creation target)
	 * @param target
	 *        (the assembly containing the creation target)
	 * @param __viewer
	 *        (the target editor/graphical viewer)
	 */
	protected void performAfterCreateOnAssembly(CreateCommand createCmd,
			AbstractTuiAdapter __childAdapter, Assembly target, TuiGraphicalViewer __viewer)
	{
		if (!(__childAdapter instanceof RdAdapterRecord)) { return; }
		RdAdapterRecord tuiAdapter = (RdAdapterRecord)__childAdapter;

		// Row comes from y and column from x. The size is copied only when the drop gave a
		// non-zero extent, so a plain click keeps the adapter's default size.
		tuiAdapter.setRow(createCmd.getLocation().y);
		tuiAdapter.setColumn(createCmd.getLocation().x);
		if ((createCmd.getLocation().height > 0) || (createCmd.getLocation().width > 0)) {
			tuiAdapter.setSize(createCmd.getLocation().getSize());
		}
		// ADD ELEMENT
		Record model = (Record)__childAdapter.getModel();
		DeviceFileLevel file = target.getAssemblyManager().getFileLevel();
		// An existing parent is kept; only an unparented record is attached to the file level.
		if (model.getParent() == null) {
			model.setParent(file);
		}

		// The manager is told of the record before the model's file is set.
		target.getAssemblyManager().recordAdded(target, tuiAdapter);

		model.setFile(file);
	}

	/**
	 * Responsible for taking the actions after the create has completed:
	 * notifying the report manager that a field was added to the record.
	 * 
	 * @param createCmd
	 *        (the creation command)
	 * @param __childAdapter
	 *        (the creation target)
	 * @param targetRcd
	 *        (the record containing the creation target)
	 * @param __viewer
	 *        (the target editor/graphical viewer)
	 */
	protected void performAfterCreateOnRecord(CreateCommand createCmd,
			AbstractTuiAdapter __childAdapter, RdAdapterRecord targetRcd,
			TuiGraphicalViewer __viewer)
	{
		if (!(__childAdapter instanceof RdAdapterAbstractField)) { return; }

		// This cast assumes a record's assembly manager is always a ReportManager.
		ReportManager rm = (ReportManager)targetRcd.getAssemblyManager();
		rm.childAddedToRecord(targetRcd, (RdAdapterAbstractField)__childAdapter);
	}

	/**
	 * Retrieve the command associated with creating a DB reference object
	 * 
	 * @param __createCmd
	 *        command
	 * @param __fieldProps
	 *        properties of field
	 * @return the compound command including both the create and attaching the references
	 */
	public Command getCreationCommandDBRef(CreateCommand __createCmd, Properties __fieldProps,
			DesignerEditor __editor)
	{
		// With no properties or no child, the bare create command is returned and no DB-reference
		// steps are added.
		if ((__createCmd == null) || (__fieldProps == null)) { return __createCmd; }

		RdAdapterAbstractField adapterField = (RdAdapterAbstractField)__createCmd.getChild();
		if (adapterField == null) {
			return __createCmd;
		}
		// This compound command allows both creation of field and association to field
		// in DB
		CompoundCommand command = new CompoundCommand("Create DB Reference"); //$NON-NLS-1$
		// Order matters: create first, then rename, then apply the DB properties to the created
		// field.
		command.add(__createCmd);
		// find the unique name of field
		String strNewName = __fieldProps.getProperty("name"); //$NON-NLS-1$
		if (strNewName != null) {
			ITuiContainer tuiContainer = (ITuiContainer)__createCmd.getParent();
			List listChildren = tuiContainer.getChildren();
			String strUnique = ElementUtil.getUniqueFieldName(strNewName, listChildren, false);
			// hack to make sure the field name length is 10 or less.
			while (strUnique.length() > 10) {
				strNewName = strNewName.substring(0, strNewName.length() - 1);
				strUnique = ElementUtil.getUniqueFieldName(strNewName, listChildren, false);
			}
			RenameElementCommand rename = new RenameElementCommand("", adapterField, strUnique); //$NON-NLS-1$
			if (rename != null) {
				command.add(rename);
			}
		}
		DesignerCommandSettDBRefProperties update = new DesignerCommandSettDBRefProperties(
				adapterField, __fieldProps, __editor);
		if (update != null) {
			command.add(update);
		}

		return command;

	} // end of getCreationCommandDBRef(CreateCommand, fieldProps

	/**
	 * @see com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory#getCreationCommand(com.ibm.etools.tui.ui.commands.CreateCommand)
	 */
	@Override
	public Command getCreationCommand(CreateCommand __createCmd)
	{
		ITuiElement tuiElement = __createCmd.getChild();
		String strNewName = tuiElement.getName();
		if ((strNewName != null) && (strNewName.length() > 0)) {
			// make sure name is upper case.
			strNewName = strNewName.toUpperCase();
			// find the unique name of the element
			ITuiContainer tuiContainer = __createCmd.getParent();
			String strUnique = null;
			if (tuiElement instanceof RdAdapterRecord) {
				// For a record, uniqueness is checked against every record in the assembly
				// manager, not only the direct parent's children. The cast assumes a record's
				// parent is an Assembly.
				Assembly assembly = (Assembly)__createCmd.getParent();
				List<Record> listRecords = assembly.getAssemblyManager().getAllRecords();
				strUnique = ElementUtil.getUniqueRecordName(strNewName, listRecords, true);
				// hack to make sure the record name is 10 or less.
				while (strUnique.length() > 10) {
					strNewName = strNewName.substring(0, strNewName.length() - 1);
					strUnique = ElementUtil.getUniqueRecordName(strNewName, listRecords, true);
				}
			} else {
				strUnique = TuiUiFunctions.getUniqueName(strNewName, (ITuiContainer)tuiContainer);
			}
			RenameElementCommand rename = new RenameElementCommand("", tuiElement, strUnique); //$NON-NLS-1$
			CompoundCommand command = new CompoundCommand(__createCmd.getLabel());
			// Here the rename is queued before the create, so the element already has its unique
			// name when it is added.
			command.add(rename);
			command.add(__createCmd);
			return command;
		}
		// else just return the create command
		return super.getCreationCommand(__createCmd);
	}

	/**
	 * Method findEditPartFromAdapter.
	 * 
	 * @param viewer
	 * @param child
	 */
	protected EditPart findEditPartFromAdapter(TuiGraphicalViewer viewer, AbstractTuiAdapter child)
	{
		Map mapRegistry = viewer.getEditPartRegistry();
		Set keys = mapRegistry.keySet();
		if (child instanceof DesignerAdapter) {
			// The fast path is a direct registry hit. Otherwise an adapter wrapping the same model
			// object, compared by identity, is accepted.
			if (mapRegistry.containsKey(child)) { return (EditPart)mapRegistry.get(child); }
			// Else must iterate keys and match model, for when the adapter
			// doesn't map to itself in the registry.
			for (Iterator iter = keys.iterator(); iter.hasNext();) {
				Object key = iter.next();
				if (key instanceof DesignerAdapter) {
					DesignerAdapter adapter = (DesignerAdapter)key;
					if (adapter.getModel() == child.getModel()) { return (EditPart)mapRegistry
							.get(adapter); }
				}
			}
			return null;
		}
		// else - it is not a designer adapter
		return null;
	}

	protected PrtfField createNamedField(FieldType type)
	{
		PrtfDomFactory prtfDomfactory = new PrtfDomFactory();
		PrtfField field = (PrtfField)prtfDomfactory.createNamedField();
		// New named fields default to length 9 with 0 decimals and output usage; only the type
		// differs between callers.
		field.setDataLength(9);
		field.setDecimalPosition(0);
		field.setName("Field"); //$NON-NLS-1$
		field.setType(type);
		field.setUsage(Usage.OUTPUT_LITERAL);
		field.accept(DdsCreateListenersVisitor.getInstance());

		return field;

	} // end of createNamedField(FieldType)

	/**
	 * Finish creating the object; delegates to the superclass.
	 */
	@Override
	public boolean executeCreateCommandOnDrop(AbstractTuiAdapter tuiAdapter)
	{
		return super.executeCreateCommandOnDrop(tuiAdapter);
	} // end of executeCreateCommandOnDrop(...)

} // end of class RdModelCreationFactory

// end of file
