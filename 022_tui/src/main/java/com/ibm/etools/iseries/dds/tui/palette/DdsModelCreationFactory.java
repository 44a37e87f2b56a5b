package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.visitor.DdsCreateListenersVisitor;
import com.ibm.etools.iseries.dds.parser.emfadapter.DspfDomFactory;
import com.ibm.etools.iseries.dds.tui.adapters.AbstractFieldAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.AbstractRecordAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.ConstantAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.HelpSpecificationAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.NamedFieldAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.RecordAdapter;
import com.ibm.etools.iseries.dds.tui.commands.DdsRenameSubfileControlSubfileNameCommand;
import com.ibm.etools.iseries.dds.tui.commands.DdsSetDBRefPropertiesCommand;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiEditor;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.commands.RenameElementCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.StructuredSelection;

public class DdsModelCreationFactory extends AbstractTuiModelCreationFactory {
	public static final String copyright = "© Copyright Sample Works 2006, 2008."; //$NON-NLS-1$

	/**
	 * Converts the end of the previous field into the next free screen position, wrapping onto
	 * later rows; rows and columns are 1-based. Example: parent width 80, previous field at row 2,
	 * column 75, length 10 gives offset 80+75+10 = 165, so the result is row 3, column 5.
	 */
	private Point calculateNextPosition(int prevFieldRow, int prevFieldCol, int prevFieldLength, ITuiPositionable parent) {
		Point point = new Point();
		
		int offset = (parent.getSize().width * (prevFieldRow -1)) + prevFieldCol;
		offset += prevFieldLength; 
		
		// Integer division picks the row; an offset that is an exact multiple of the width lands
		// on column 0 of the following row rather than the last column of the current one.
		point.y = offset / parent.getSize().width + 1;
		point.x = (offset - (point.y -1) * parent.getSize().width );
		
      return point;
	}
	
	/**
	 * Create a constant element.
	 */
	protected Object createConstant(int keywordId ) {
		 DspfDomFactory factory = new DspfDomFactory();
       DspfConstant constantField = (DspfConstant) factory.createConstantField();

       KeywordContainer keywords = constantField.getKeywordContainer();
       keywords.createKeyword(KeywordId.get(keywordId), DdsType.DSPF_LITERAL);
       
       constantField.accept(new DdsCreateListenersVisitor());

       ConstantAdapter adapter = new ConstantAdapter(constantField);
		return adapter;
	}

	/**
	 *  This method creates the model element for a named DSPF field.
	 */
	protected DspfField createNamedField(FieldType fieldType) {

		DspfDomFactory factory = new DspfDomFactory();
		DspfField namedField = (DspfField) factory.createNamedField();
		namedField.setDataLength(9);
		namedField.setDecimalPosition(0);
		namedField.setName("Field");  //$NON-NLS-1$
		namedField.setType(fieldType);
		namedField.setUsage(Usage.BOTH_LITERAL);

		namedField.accept(DdsCreateListenersVisitor.getInstance());
		return namedField;
	}

	/**
	 * This method is called when the user drops something from the palette into
	 * the graphical editor.
	 */
	@Override
	public boolean executeCreateCommandOnDrop(AbstractTuiAdapter adapter) {
		return super.executeCreateCommandOnDrop(adapter);	
	}
	
	/**
	 * Override parent class so we can intervene GEF's default handling of the drop.
	 */
	@Override
	public Command getCreationCommand(CreateCommand command) {
		
		ITuiElement child = command.getChild();
		
		if (child instanceof AbstractRecordAdapter) {
			// This is a new record.
			AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) child;
			if (recordAdapter.isSubfile()) {
				return getCreationCommandSubfile(command, recordAdapter);	
			}
		}
		
		String name = child.getName();
		
		if (name != null && name.length() > 0) {
			
			// Upper case it.
			name = name.toUpperCase();
			
			ITuiElement parent = command.getParent();
			String strNameUnique = null;
			if (child instanceof AbstractRecordAdapter) {				
				// For records, uniqueness is checked across every record on the screen manager,
				// not just the drop target, because record names must be unique in the whole file.
				Screen screen = (Screen) command.getParent();			
				List listRecords = screen.getScreenManager().getScreenAllRecords().getChildren();

				// Shorten the base name until the unique record name fits in 10 characters.
				strNameUnique = ElementUtil.getUniqueRecordName(name, listRecords, true);
				// Record names are limited to 10 characters, so the base name is trimmed one
				// character at a time until the generated unique name fits. For example, if the
				// suffix makes the name 11 characters, one character is dropped from the base and
				// the check is repeated.
				while (strNameUnique.length() > 10) {
					name = name.substring(0, name.length()-1);
					strNameUnique = ElementUtil.getUniqueRecordName(name, listRecords, true);
				}
			}
			else {
				strNameUnique = TuiUiFunctions.getUniqueName(name, (ITuiContainer) parent );
			}

			RenameElementCommand renameCommand = new RenameElementCommand("", child, strNameUnique); 
			CompoundCommand newCommand = new CompoundCommand(command.getLabel());
			// The rename is added before the create so the element already has its final name when
			// it is added to the parent.
			newCommand.add(renameCommand);
			newCommand.add(command);
			return newCommand;
		}

		return super.getCreationCommand(command);
	}

	/**
	 * Builds the create, an optional rename from the "name" property, and the database-reference
	 * property command, in that order. If either the command or the properties are null, the
	 * create command is returned unchanged. The child must be an AbstractFieldAdapter; a null
	 * child also returns the create command alone.
	 */
	public Command getCreationCommandDBRef(CreateCommand createCommand, Properties fieldProperties, DdsTuiEditor editor) {
		if ((createCommand != null) && (fieldProperties != null)) {
			AbstractFieldAdapter adapterField = (AbstractFieldAdapter) createCommand.getChild();
			if (adapterField == null) {
				return createCommand;
			}
			CompoundCommand compoundCommand = new CompoundCommand("Create DB Reference");

			compoundCommand.add(createCommand);

			// If a name was given in the properties, give the field a unique
			// name based on it.
			String strFieldName = fieldProperties.getProperty("name");
			if (strFieldName != null) {
				ITuiContainer container = (ITuiContainer) createCommand.getParent();
				List listChildren = container.getChildren();
				// Uniqueness is checked only among the siblings in the target container, trimmed
				// to the same 10-character limit as record names.
				String strFieldNameUnique = ElementUtil.getUniqueFieldName(strFieldName, listChildren, false);
								
				while (strFieldNameUnique.length() > 10) {
					strFieldName = strFieldName.substring(0, strFieldName.length() - 1);
					strFieldNameUnique = ElementUtil.getUniqueFieldName(strFieldName, listChildren, false);
					
				}				
				RenameElementCommand renameCommand = new RenameElementCommand("", adapterField, strFieldNameUnique);
				if (renameCommand != null) {
					compoundCommand.add(renameCommand);
				}
			}

			// Finally, set the properties.
			DdsSetDBRefPropertiesCommand dbRefCommand = new DdsSetDBRefPropertiesCommand(adapterField,
					fieldProperties, editor);
			if (dbRefCommand != null) {
				compoundCommand.add(dbRefCommand);
			}

			return compoundCommand;
		}

		return createCommand;
	}

	/**
	 * Creates a subfile record together with its control record as one undoable step: rename
	 * subfile, create subfile, rename control, create control, then point the control's subfile
	 * name at the subfile's final name.
	 */
	protected Command getCreationCommandSubfile(CreateCommand createSubfile, AbstractRecordAdapter subfileRecordAdapter) {
		CompoundCommand compoundCommand = new CompoundCommand(createSubfile.getLabel());

		String name = subfileRecordAdapter.getName().toUpperCase();
		String strUniqueSubfileName = name;
		if (name != null && name.length() > 0) {
			
			Screen screen = (Screen) createSubfile.getParent();				
			List listRecords = screen.getScreenManager().getScreenAllRecords().getChildren();			
			strUniqueSubfileName = ElementUtil.getUniqueRecordName(name, listRecords, true);			
			
			while (strUniqueSubfileName.length() > 10) {
				name = name.substring(0, name.length()-1);
				strUniqueSubfileName = ElementUtil.getUniqueRecordName(name, listRecords, true);
			}
			
			// Must rename here BEFORE adding the create to the compound command.  That way, it is
			// renamed on the original drag on the palette creation.
			RenameElementCommand renameCommand = new RenameElementCommand("", subfileRecordAdapter, strUniqueSubfileName); 
			compoundCommand.add(renameCommand);
		}
		
		compoundCommand.add(createSubfile);
		
		CreateCommand createSubfileControl = new CreateCommand();
		Rectangle rectSubfile = createSubfile.getLocation();
		// The control record receives a copy of the original drop rectangle; the subfile's own
		// rectangle is then moved one column right, so the two records do not start at the same
		// position.
		Rectangle rectSubfileControl = new Rectangle(rectSubfile);
		rectSubfile.x++;
		
		createSubfile.setLocation(rectSubfile);			
		createSubfileControl.setLocation(rectSubfileControl);
		createSubfileControl.setLabel(createSubfile.getLabel());
		createSubfileControl.setParent(createSubfile.getParent());
		
	   AbstractRecordAdapter subfileControlAdapter = (AbstractRecordAdapter) getNewObject("SubfileControlRecord");
		
	   createSubfileControl.setChild(subfileControlAdapter);
	   
	   createSubfileControl.getParent();
		Screen screen = (Screen) createSubfile.getParent();
		List listRecords = screen.getScreenManager().getScreenAllRecords().getChildren();

	   // Must perform the rename BEFORE adding the createSubfileContol command into the compound
		// command so that the rename will be in the correct order.
		String strUniqueSubfileControlName = ElementUtil.getUniqueRecordName("CTL", listRecords, true);
	   
	   RenameElementCommand renameCommand = new RenameElementCommand("", subfileControlAdapter, strUniqueSubfileControlName); 
		compoundCommand.add(renameCommand);
		compoundCommand.add(createSubfileControl);
		
		// This runs last so that it sees the subfile's final unique name, which may differ from
		// the "SFL" written in the control record's SFLCTL keyword.
		DdsRenameSubfileControlSubfileNameCommand renameSubfileNameCommand = new DdsRenameSubfileControlSubfileNameCommand("Rename subfile name", subfileControlAdapter, strUniqueSubfileName);		
		compoundCommand.add(renameSubfileNameCommand);
		return compoundCommand;
	}

	/**
	 * This method is responsible for the creation of the appropriate model element and its
	 * bounded adapter equivalent.  The palette maintains the target class name, and this is 
	 * what is passed in the parameter.   We simply check for each of the possible target 
	 * class names, create the appropriate DSPF element and create the corresponding adapter 
	 * for it.  Then the adapter is returned.
	 */
	public Object getNewObject(String targetClassName) {
		Object result = null;

		if (targetClassName.equalsIgnoreCase("ContinuedField")) { //$NON-NLS-1$
			// Named field
			DspfField continuedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			// A continued field starts 12 long and carries a CNTFLD keyword with a width of 6.
			continuedField.setDataLength(12);
			KeywordUtil.addKeyword(continuedField, KeywordId.CNTFLD_LITERAL, new String[] {Integer.toString(6)});
			NamedFieldAdapter adapter = new NamedFieldAdapter(continuedField);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("DatabaseReferenceField")) { //$NON-NLS-1$
			// Named field			
			DspfField namedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			// An empty REFFLD keyword is attached and the field is flagged as a reference field.
			// The database and source variants build the same model here and differ only in which
			// palette entry created them.
			REFFLD referenceField = DspkwdFactory.eINSTANCE.createREFFLD();			
			namedField.getKeywordContainer().getKeywords().add(referenceField);
			namedField.setReferenceField(true);
			NamedFieldAdapter adapter = new NamedFieldAdapter(namedField);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("DateConstant")) { //$NON-NLS-1$
			result = createConstant(81);

		} else if (targetClassName.equalsIgnoreCase("DateField")) { //$NON-NLS-1$
			// Named field
			DspfField namedField = createNamedField(FieldType.FT_DATE_LITERAL);
			NamedFieldAdapter adapter = new NamedFieldAdapter(namedField);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("HelpSpecification")) { //$NON-NLS-1$
			// Help specification
			DspfDomFactory factory = new DspfDomFactory();
			HelpSpecification helpSpec = factory.createHelpSpec();
			HelpSpecificationAdapter adapter = new HelpSpecificationAdapter(helpSpec);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("MessageConstant")) { //$NON-NLS-1$
			// Constant - Message
			DspfDomFactory factory = new DspfDomFactory();
			DspfConstant constantField = (DspfConstant) factory.createConstantField();

			// Message constants carry a keyword with three preset parameters, added before
			// listeners are attached.
			KeywordUtil.addKeyword(constantField, KeywordId.get(147),
					new String[] { "50", "CAE9070", "QCPFMSG"});  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			constantField.accept(new DdsCreateListenersVisitor());

			ConstantAdapter adapter = new ConstantAdapter(constantField);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("NamedField")) { //$NON-NLS-1$
			// Named field			
			DspfField namedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			NamedFieldAdapter adapter = new NamedFieldAdapter(namedField);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("SourceReferenceField")) { //$NON-NLS-1$
			// Named field
			DspfField namedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			REFFLD referenceField = DspkwdFactory.eINSTANCE.createREFFLD();			
			namedField.getKeywordContainer().getKeywords().add(referenceField);
			namedField.setReferenceField(true);
			NamedFieldAdapter adapter = new NamedFieldAdapter(namedField);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("StandardRecord")) { //$NON-NLS-1$
			// Record
			DspfDomFactory factory = new DspfDomFactory();
			DspfRecord record = (DspfRecord) factory.createRecord();
			record.setName("Record"); //$NON-NLS-1$
			record.setType(RecordType.DEFAULT_LITERAL);
			record.accept(new DdsCreateListenersVisitor());
			RecordAdapter adapter = new RecordAdapter(record);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("SubfileRecord")) { //$NON-NLS-1$		
			// Subfile
			DspfDomFactory factory = new DspfDomFactory();
			DspfRecord record = (DspfRecord) factory.createRecord();
			record.setName("SFL"); //$NON-NLS-1$
			record.setType(RecordType.SFL_LITERAL);			
			// SFL Keyword
			record.getKeywordContainer().createKeyword(KeywordId.SFL_LITERAL, DdsType.DSPF_LITERAL);
			record.accept(new DdsCreateListenersVisitor());			      
			RecordAdapter adapter = new RecordAdapter(record);			
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("SubfileControlRecord")) { //$NON-NLS-1$
			// Subfile control record
			DspfDomFactory factory = new DspfDomFactory();
			DspfRecord record = (DspfRecord) factory.createRecord();
			record.setName("SFLCTL"); //$NON-NLS-1$
			record.setType(RecordType.SFLCTL_LITERAL);
			// SFLCTL Keyword
			KeywordUtil.addKeyword(record, KeywordId.SFLCTL_LITERAL, new String [] {"SFL"});
			// SFLDSPCTL keyword
			record.getKeywordContainer().createKeyword(KeywordId.SFLDSPCTL_LITERAL, DdsType.DSPF_LITERAL);
			// SFLDSP keyword
			record.getKeywordContainer().createKeyword(KeywordId.SFLDSP_LITERAL, DdsType.DSPF_LITERAL);
			// SFLPAG Keyword.
			KeywordUtil.addKeyword(record, KeywordId.SFLPAG_LITERAL, new String [] {"6"});
			// SFLSIZ Keyword.
			KeywordUtil.addKeyword(record, KeywordId.SFLSIZ_LITERAL, new String [] {"6"});
			record.accept(new DdsCreateListenersVisitor());			
			RecordAdapter adapter = new RecordAdapter(record);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("SystemNameConstant")) { //$NON-NLS-1$
			result = createConstant(211);

		} else if (targetClassName.equalsIgnoreCase("TextConstant")) { //$NON-NLS-1$
			// Literal constant
			DspfDomFactory factory = new DspfDomFactory();
			DspfConstant constantField = (DspfConstant) factory.createConstantField();

			KeywordContainer keywords = constantField.getKeywordContainer();
			DFT dft = (DFT) keywords.createKeyword(KeywordId.get(84), DdsType.DSPF_LITERAL);
			// The DFT keyword is implicit, so the literal text stands on its own without an
			// explicit DFT.
			dft.setImplicit(true);
			dft.setText("Text constant");  //$NON-NLS-1$

			constantField.accept(new DdsCreateListenersVisitor());
 
			ConstantAdapter adapter = new ConstantAdapter(constantField);
			result = adapter;

		} else if (targetClassName.equalsIgnoreCase("TimeConstant")) { //$NON-NLS-1$
			result = createConstant(213);
		} else if (targetClassName.equalsIgnoreCase("TimeField")) { //$NON-NLS-1$
			DspfField namedField = createNamedField(FieldType.FT_TIME_LITERAL);
			NamedFieldAdapter adapter = new NamedFieldAdapter(namedField);
			result = adapter;
		} else if (targetClassName.equalsIgnoreCase("TimestampField")) { //$NON-NLS-1$
			DspfField namedField = createNamedField(FieldType.FT_TIMESTAMP_LITERAL);
			NamedFieldAdapter adapter = new NamedFieldAdapter(namedField);
			result = adapter;			
		} else if (targetClassName.equalsIgnoreCase("UserConstant")) { //$NON-NLS-1$
			result = createConstant(217);
		}

		return result;
	}

	/**
	 * Returns whether the created element is to be direct edited; true for constants.
	 */
	public boolean isDirectEditOnCreate(AbstractTuiAdapter adapter) {
		if (adapter instanceof ConstantAdapter) {
			return true;
		}
		return false;
	}
	
	/**
	 * Does nothing if the adapter, command or container is null. For a compound command, each
	 * CreateCommand inside it is processed with its own child, replacing the adapter passed in, so
	 * a subfile and its control record are both handled.
	 */
	public void performAfterCreate(Command command, AbstractTuiAdapter adapterIn, ITuiContainer container, TuiGraphicalViewer viewer) {
		if (adapterIn == null || command == null || container == null) {
			return;
		}

		if (command instanceof CompoundCommand) {
			// Process all the commands in the compound command.
			List commands = ((CompoundCommand)command).getCommands();
			Iterator iterCommands = commands.iterator();
			while (iterCommands.hasNext()) {
				Command command1 = (Command) iterCommands.next();

				if (command1 instanceof CreateCommand) {
					adapterIn = (AbstractTuiAdapter) ((CreateCommand)command1).getChild();
					performAfterCreateCase ((CreateCommand)command1, adapterIn, container, viewer);
				}
			}				
		}
		else if (command instanceof CreateCommand) {
			performAfterCreateCase((CreateCommand)command, adapterIn, container, viewer);
		}				
	}	
	
	/**
	 * Sends the work to a handler chosen by container type; the order of the checks decides which
	 * handler runs when a container matches more than one type.
	 */
	public void performAfterCreateCase(CreateCommand createCommand, AbstractTuiAdapter adapterIn, ITuiContainer container, TuiGraphicalViewer viewer) {
		if (container instanceof Screen) {
			performAfterCreateOnScreen(createCommand, adapterIn, (Screen) container, viewer);
		} 
		else if (container instanceof WrittenRecord) {
			performAfterCreateOnWrittenRecord(createCommand, adapterIn, (WrittenRecord) container, viewer);
		}
		else if (container instanceof RecordAdapter) {
			performAfterCreateOnRecord(createCommand, adapterIn, (RecordAdapter) container, viewer);
		} 
		else {
			performAfterCreateOnOther(createCommand, adapterIn, container, viewer);
		}
	}
	
	/**
	 * Perform post processing on created item to be added to any other container.
	 * This is the processing that cannot be a part of the command. 
	 */
	protected void performAfterCreateOnOther(CreateCommand command, AbstractTuiAdapter adapterIn, ITuiContainer container, TuiGraphicalViewer viewer) {
	}
	
	/**
	 * Perform post processing on created item to be added to a record.  This is the 
	 * processing that cannot be a part of the command. 
	 */
	protected void performAfterCreateOnRecord(CreateCommand createCommand, AbstractTuiAdapter adapterIn, RecordAdapter recordAdapter, TuiGraphicalViewer viewer) {
	
		if (adapterIn instanceof AbstractFieldAdapter) {
			AbstractFieldAdapter adapter = (AbstractFieldAdapter) adapterIn;
			adapter.setParent(recordAdapter);

			// The location's y is the row and x is the column.
			adapter.setRow(createCommand.getLocation().y);					
			adapter.setColumn(createCommand.getLocation().x);
			
			// If width or height of command is zero, we want to leave them defaulted.  Otherwise, we
			// want the user's specified size to override and be exactly what the user selected.
			if (createCommand.getLocation().height > 0 || createCommand.getLocation().width > 0)
			{
				adapter.setSize(createCommand.getLocation().getSize());
			}
			
			// Named field - claim the field length is the size the user asked for
			if (adapter instanceof NamedFieldAdapter) {
				// A dropped rectangle sets the data length to its width minus one, never below 0.
				// For example, a width 10 drag gives length 9. An empty rectangle keeps the
				// field's display length. Continued fields keep their preset data length either
				// way. The rectangle is changed in place here.
				int fieldLength = 0;
				Rectangle rect = createCommand.getLocation();
				if (!rect.isEmpty()) {					
					rect.width = Math.max(0, rect.width - 1);
					fieldLength = rect.width;
				}
				else {
					fieldLength = ((DspfField) adapter.getModel()).getDisplayLength();
				}
				if (!adapter.isContinuedField()) {
					((DspfField) adapter.getModel()).setDataLength(fieldLength);
				}
			}			
		} else if (adapterIn instanceof HelpSpecificationAdapter) {
			HelpSpecificationAdapter adapter = (HelpSpecificationAdapter) adapterIn;
			adapter.setParent(recordAdapter);

			// Row, column and size are grouped as a single compound change on the help
			// specification.
			adapter.beginCompoundChange(); 
			
			recordAdapter.getColumn();
			recordAdapter.getRow();

			int row = createCommand.getLocation().y;	
			int col = createCommand.getLocation().x;

			adapter.setRow(row);					
			adapter.setColumn(col);					
			adapter.setSize(adapter.getSize());
			adapter.endCompoundChange(); 
		}

		// The new element is selected only if the viewer has an edit part registered for it; the
		// viewer is flushed first so that the registry and figures are current.
		List editParts = new ArrayList();
		Object editPart = viewer.getEditPartRegistry().get(adapterIn);
		if (editPart != null && editPart instanceof EditPart) {
			editParts.add(editPart);
		}

		if (editParts.size() > 0) {
			viewer.flush();
			viewer.setSelection(new StructuredSelection(editParts));
		}
	}
	
	/**
	 * Perform post processing on created item to be added to a screen.  This is the 
	 * processing that cannot be a part of the command. 
	 */
	protected void performAfterCreateOnScreen(CreateCommand createCommand, AbstractTuiAdapter adapterIn, Screen screen, TuiGraphicalViewer viewer) {		
	
		if (adapterIn instanceof RecordAdapter) {		
			RecordAdapter adapter = (RecordAdapter) adapterIn;

			adapter.setRow(createCommand.getLocation().y);					
			adapter.setColumn(createCommand.getLocation().x);

			// If width or height of command is zero, we want to leave them defaulted.  Otherwise, we
			// want the user's specified size to override and be exactly what the user selected.
			if (createCommand.getLocation().height > 0 || createCommand.getLocation().width > 0)
			{
				adapter.setSize(createCommand.getLocation().getSize());
			}

			Record record = (Record) adapterIn.getModel();
			
			// Set the parent of this record.
			DspfFileLevel fileLevel = screen.getScreenManager().getFileLevel();
			// An existing parent is kept; the file level is only a default for records that have
			// none.
			if (record.getParent() == null) {
				record.setParent(fileLevel);
			}

			//  In some cases, we have no way of getting this record into the regular selectableElementsStructure (AllSelectableElements) 
			//  if first, no fields have yet been added to it. Thus, we need to find it by using the AllRecords structure.  Then,
			// once this record has a field added to it, a SelectableElementEvent is fired which finds it in the 
			// AllSelectableElements structure.
			screen.getScreenManager().recordAdded(screen, adapter);	

			// Set the file of this record to be the file of the parent.
			record.setFile(fileLevel);
		}
	}
	
	/**
	 * Perform post processing on created item to be added to a written record.
	 * This is the processing that cannot be a part of the command. 
	 */
	protected void performAfterCreateOnWrittenRecord(CreateCommand command, AbstractTuiAdapter adapterIn, WrittenRecord writtenRecord, TuiGraphicalViewer viewer) {
	}
}
