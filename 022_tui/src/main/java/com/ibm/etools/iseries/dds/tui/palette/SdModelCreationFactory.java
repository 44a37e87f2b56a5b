/*
 * Supplies the screen designer's palette with new display-file model objects and the commands that
 * insert them. getNewObject maps an "Sd..." type string to a newly built record, field, constant
 * or help specification wrapped in its adapter. getCreationCommand and getCreationCommandDBRef
 * wrap the palette's CreateCommand in a CompoundCommand that also gives the element a unique
 * upper-case name, and a subfile record is paired with a generated subfile control record. After
 * the command runs, performAfterCreate positions each created object, registers it with its
 * assembly or record, and selects its edit part in the viewer.
 */
package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.visitor.DdsCreateListenersVisitor;
import com.ibm.etools.iseries.dds.parser.emfadapter.DspfDomFactory;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterConstant;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterNamedField;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandRenameSubfileControlSubfileName;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandSettDBRefProperties;
import com.ibm.etools.iseries.dds.tui.editor.SdEditor;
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

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.StructuredSelection;

public class SdModelCreationFactory extends AbstractTuiModelCreationFactory {
	
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * Builds an empty constant whose only keyword is the one looked up by the numeric id, typed as
	 * a DSPF keyword, then runs the create-listeners visitor over it before wrapping it in an
	 * SdAdapterConstant; getNewObject passes a different fixed id for each constant kind.
	 */
	protected Object createConstant(int keywordId) {
		DspfDomFactory factory = new DspfDomFactory();
		DspfConstant constantField = (DspfConstant) factory.createConstantField();
		// Create keyword and add to container...
		KeywordContainer keywords = constantField.getKeywordContainer();
		keywords.createKeyword(KeywordId.get(keywordId), DdsType.DSPF_LITERAL);
		constantField.accept(new DdsCreateListenersVisitor());
		SdAdapterConstant adapter = new SdAdapterConstant(constantField);
		return adapter;
	}
	
	/**
	 * Shared defaults for every named field the palette creates: data length 9, no decimal
	 * positions, name "Field", the given type and both-usage. Callers may override these, as the
	 * continued field does with length 12. The singleton visitor is used here, where the other
	 * builders create a new visitor each time.
	 */
	protected DspfField createNamedField(FieldType fieldType) {
		DspfDomFactory factory = new DspfDomFactory();
		DspfField namedField = (DspfField) factory.createNamedField();
		namedField.setDataLength(9);
		namedField.setDecimalPosition(0);
		namedField.setName("Field");
		namedField.setType(fieldType);
		namedField.setUsage(Usage.BOTH_LITERAL);
		namedField.accept(DdsCreateListenersVisitor.getInstance());
		return namedField;
	}

	@Override
	public boolean executeCreateCommandOnDrop(AbstractTuiAdapter adapter) {
		return super.executeCreateCommandOnDrop(adapter);
	}

	/**
	 * Scans every key of the viewer's edit part registry and returns the part whose
	 * DesignerAdapter wraps the very same model object, compared by identity, so a different
	 * adapter instance over that model still matches. Any adapter that is not a DesignerAdapter,
	 * or a model with no registered part, yields null, which makes performAfterCreate skip the
	 * selection step.
	 */
	protected EditPart findEditPartFromAdapter(TuiGraphicalViewer viewer,
			AbstractTuiAdapter adapter) {

		Map<?, ?> mapRegistry = viewer.getEditPartRegistry();
		Set<?> setKeys = mapRegistry.keySet();
		
		if (adapter instanceof DesignerAdapter) {
			for (Object objKey : setKeys) {
				if (objKey instanceof DesignerAdapter) {
					DesignerAdapter designerAdapter = (DesignerAdapter)objKey;
					if (adapter.getModel() == designerAdapter.getModel()) {
						return (EditPart) mapRegistry.get(objKey);
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	/**
	 * Subfile records take their own path so a control record is created with them. Any other
	 * child with a non-empty name is upper-cased and made unique before insertion; a null or empty
	 * name falls back to the superclass command unchanged.
	 */
	@Override
	public Command getCreationCommand(CreateCommand command) {

		ITuiElement child = command.getChild();
		
		if (child instanceof SdAdapterRecord) {
			SdAdapterRecord recordAdapter = (SdAdapterRecord)child;
			if (recordAdapter.isSubfile())
				return getCreationCommandSubfile(command, recordAdapter);
		}
		
		String name = child.getName();
		if(name != null && name.length() > 0) {
		    name = name.toUpperCase();
		    ITuiContainer parent = command.getParent();
		    
			String strNameUnique = null;
		    // Record names must be unique across all records of the assembly and fit in 10
		    // characters. Each pass drops the last character of the base name and asks for a
		    // unique name again, so a 14-character base is shortened one character at a time until
		    // the helper's result is 10 or fewer.
		    if (child instanceof SdAdapterRecord) {
		        Assembly assembly = (Assembly)command.getParent();
		        List<Record> listRecords = assembly.getAssemblyManager().getAllRecords();
		        strNameUnique = ElementUtil.getUniqueRecordName(name, listRecords, true);
		        while (strNameUnique.length() > 10) {
		        	name = name.substring(0, name.length() - 1);
		        	strNameUnique = ElementUtil.getUniqueRecordName(name, listRecords, true);
		        }
		    } else
		        strNameUnique = TuiUiFunctions.getUniqueName(name, (ITuiContainer)parent);

		    RenameElementCommand renameCommand = new RenameElementCommand("", child, strNameUnique);
		    // The rename is added before the create, so on execute it runs first and the element
		    // already carries its unique name when it is inserted; the compound keeps the create
		    // command's label for undo and redo.
		    CompoundCommand newCommand = new CompoundCommand(command.getLabel());
		    newCommand.add(renameCommand);
		    newCommand.add(command);
		    return newCommand;
		} else
		    return super.getCreationCommand(command);
	}

	/**
	 * Builds the insertion of a database reference field from a property set. A null command or
	 * null properties returns the given command as is, and so does a command with no child.
	 * Otherwise the compound runs the create, then an optional rename taken from the "name"
	 * property, then the command that applies the remaining properties to the field.
	 */
	public Command getCreationCommandDBRef(CreateCommand createCommand, Properties fieldProperties, SdEditor editor) {
		if (createCommand != null && fieldProperties != null) {
			SdAdapterAbstractField adapterField = (SdAdapterAbstractField)createCommand.getChild();
			if (adapterField == null) {
				return createCommand;
			}
			CompoundCommand compoundCommand = new CompoundCommand("Create DB Reference");
			compoundCommand.add(createCommand);
		
			// Process Field 'name' property 
			String strFieldName = fieldProperties.getProperty("name");
			if (strFieldName != null) {
				// Rename field
				ITuiContainer container = (ITuiContainer)createCommand.getParent();
				List<?>listChildren = container.getChildren();
				// Uniqueness is checked only against the siblings in the parent container, and the
				// same shorten-by-one loop as for records keeps the result at 10 characters or
				// fewer.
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

			// Apply the remaining database reference properties
			DesignerCommandSettDBRefProperties dbRefCommand = new DesignerCommandSettDBRefProperties(adapterField, fieldProperties, editor);
			if (dbRefCommand != null) {
				compoundCommand.add(dbRefCommand);
			}
			return compoundCommand;
		}
		return createCommand;
	}

	/**
	 * Returns one compound that creates the subfile and a subfile control record together. Order
	 * matters: create subfile, rename it, create the control record, rename that, then point the
	 * control record's subfile reference at the subfile's final name, because the control record
	 * is built with the placeholder name "SFL".
	 */
	protected Command getCreationCommandSubfile(CreateCommand createSubfile, 
											SdAdapterRecord subfileRecordAdapter) {
		
	    // The subfile name gets the same 10-character uniqueness loop as other records; if the
	    // name is empty the upper-cased name is kept as is.
	    String name = subfileRecordAdapter.getName().toUpperCase();
	    String strUniqueSubfileName = name;
	    if (name != null && name.length() > 0) {
	        
	        Assembly assembly = (Assembly)createSubfile.getParent();
	        List<Record> listRecords = assembly.getAssemblyManager().getAllRecords();
			strUniqueSubfileName =  ElementUtil.getUniqueRecordName(name, listRecords, true);
	        while (strUniqueSubfileName.length() > 10) {
	        	name = name.substring(0, name.length() - 1);
	        	strUniqueSubfileName =  ElementUtil.getUniqueRecordName(name, listRecords, true);
	        }
	    } 

		CreateCommand createSubfileControl = new CreateCommand();
		
		Rectangle rectSubfile = createSubfile.getLocation();
		// The control record gets a copy of the original location, and only the subfile's
		// rectangle is moved one column to the right, so the two records start at neighbouring
		// positions rather than on top of each other.
		Rectangle rectSubfileControl = new Rectangle(rectSubfile);
		
		rectSubfile.x += 1;
		
		createSubfile.setLocation(rectSubfile);
		createSubfileControl.setLocation(rectSubfileControl);
		
		createSubfileControl.setLabel(createSubfile.getLabel());
		createSubfileControl.setParent(createSubfile.getParent());
		
		SdAdapterRecord subfileControlAdapter = (SdAdapterRecord)getNewObject("SdSubfileControlRecord");
		
		createSubfileControl.setChild(subfileControlAdapter);


		Assembly assembly = (Assembly)createSubfile.getParent();
		List<Record> listRecords = assembly.getAssemblyManager().getAllRecords();		

		// Both unique-name lookups use the record list as it stands before this compound runs; the
		// control record's name is based on "CTL".
		String strUniqueSubfileControlName = ElementUtil.getUniqueRecordName("CTL", listRecords, true);
		RenameElementCommand renameSubfileControl = new RenameElementCommand("", subfileControlAdapter, strUniqueSubfileControlName);

		RenameElementCommand renameSubfile = new RenameElementCommand("", subfileRecordAdapter, strUniqueSubfileName);
		
		DesignerCommandRenameSubfileControlSubfileName renameSubfileInSubfileControl = 
			new DesignerCommandRenameSubfileControlSubfileName("Rename subfile name", 
																subfileControlAdapter, 
																strUniqueSubfileName);
		
		CompoundCommand compoundCommand = new CompoundCommand(createSubfile.getLabel());
		
		compoundCommand.add(createSubfile);
		compoundCommand.add(renameSubfile);
		compoundCommand.add(createSubfileControl);
		compoundCommand.add(renameSubfileControl);
		compoundCommand.add(renameSubfileInSubfileControl);
		
	    return compoundCommand;
	}

	/**
	 * Factory for palette entries keyed by a type string. The "Sd" prefix check is case-sensitive,
	 * while the branch matching below ignores case; a string without the prefix or one that
	 * matches no branch returns null. Every branch returns a new model object wrapped in the
	 * adapter the designer uses for that kind.
	 */
	public Object getNewObject(String strModelObjectType) {
		if (!strModelObjectType.startsWith("Sd")) {
			return null;
		}
		
		Object result = null;
		
		if(strModelObjectType.equalsIgnoreCase("SdContinuedField")) {
			// A continued field starts from the alphanumeric named-field defaults, then takes a
			// data length of 12 and a CNTFLD keyword with the parameter 6.
			DspfField continuedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			continuedField.setDataLength(12);
			KeywordUtil.addKeyword(continuedField, KeywordId.CNTFLD_LITERAL, new String[] {Integer.toString(6)}, DdsType.DSPF_LITERAL);
			SdAdapterNamedField adapter = new SdAdapterNamedField(continuedField);
			result = adapter;

		} else if(strModelObjectType.equalsIgnoreCase("SdDatabaseReferenceField")) {
			// Reference fields carry an empty REFFLD keyword and the reference flag; the database
			// and source variants below are built the same way.
			DspfField namedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			REFFLD referenceField = DspkwdFactory.eINSTANCE.createREFFLD();
			namedField.getKeywordContainer().getKeywords().add(referenceField);
			namedField.setReferenceField(true);			
			SdAdapterNamedField adapter = new SdAdapterNamedField(namedField);
			result = adapter;

		} else if(strModelObjectType.equalsIgnoreCase("SdDateConstant")) {
			result = createConstant(81);

		} else if(strModelObjectType.equalsIgnoreCase("SdDateField")) {
			DspfField namedField = createNamedField(FieldType.FT_DATE_LITERAL);
			SdAdapterNamedField adapter = new SdAdapterNamedField(namedField);
			result = adapter;

		} else if(strModelObjectType.equalsIgnoreCase("SdHelpSpecification")) {
			DspfDomFactory factory = new DspfDomFactory();
			HelpSpecification helpSpec = factory.createHelpSpec();
			SdAdapterHelpSpecification adapter = new SdAdapterHelpSpecification(helpSpec);
			result = adapter;

		} else if(strModelObjectType.equalsIgnoreCase("SdMessageConstant")) {
			DspfDomFactory factory = new DspfDomFactory();
			// The message constant adds its keyword with three fixed parameters instead of going
			// through createConstant, and returns directly rather than through result, with the
			// same outcome.
			DspfConstant constantField = (DspfConstant) factory.createConstantField();
			KeywordUtil.addKeyword(constantField, 
                                   KeywordId.get(147), 
                                   new String[] {"50", "CAE9070", "QCPFMSG"}, 
                                   DdsType.DSPF_LITERAL);
			constantField.accept(new DdsCreateListenersVisitor());
			SdAdapterConstant adapter = new SdAdapterConstant(constantField);
			return adapter;

		} else if(strModelObjectType.equalsIgnoreCase("SdNamedField")) {
			DspfField namedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			SdAdapterNamedField adapter = new SdAdapterNamedField(namedField);
			result = adapter;

		} else if (strModelObjectType.equalsIgnoreCase("SdSourceReferenceField")) {
			DspfField namedField = createNamedField(FieldType.FT_ALPHA_LITERAL);
			REFFLD referenceField = DspkwdFactory.eINSTANCE.createREFFLD();
			namedField.getKeywordContainer().getKeywords().add(referenceField);
			namedField.setReferenceField(true);			
			SdAdapterNamedField adapter = new SdAdapterNamedField(namedField);
			result = adapter;

		} else if(strModelObjectType.equalsIgnoreCase("SdStandardRecord")) {
			DspfDomFactory factory = new DspfDomFactory();
			// A standard record is named "Record" with the default record type; the subfile and
			// control branches below differ in name, type and keywords.
			DspfRecord record = (DspfRecord) factory.createRecord();
			// Set new Record's name and type
			record.setName("Record");				
			record.setType(RecordType.DEFAULT_LITERAL);
			record.accept(new DdsCreateListenersVisitor());
			SdAdapterRecord adapter = new SdAdapterRecord(record);
			result = adapter;
								
		} else if(strModelObjectType.equalsIgnoreCase("SdSubfileRecord")) {
			DspfDomFactory factory = new DspfDomFactory();
			DspfRecord record = (DspfRecord) factory.createRecord();
			// Set new Record's name and type
			record.setName("SFL");				
			// The subfile record gets the SFL type plus an SFL keyword, and its name "SFL" is the
			// value the control record's SFLCTL keyword points at until getCreationCommandSubfile
			// renames both.
			record.setType(RecordType.SFL_LITERAL);
			// Add SFL keyword
			record.getKeywordContainer().createKeyword(KeywordId.SFL_LITERAL, DdsType.DSPF_LITERAL);
			record.accept(new DdsCreateListenersVisitor());
			SdAdapterRecord adapter = new SdAdapterRecord(record);
			result = adapter;
			
		} else if(strModelObjectType.equalsIgnoreCase("SdSubfileControlRecord")) {
			DspfDomFactory factory = new DspfDomFactory();
			DspfRecord record = (DspfRecord) factory.createRecord();
			// Set new Record's name and type
			record.setName("SFLCTL");				
			record.setType(RecordType.SFLCTL_LITERAL);
			// Add SFLCTL keyword
			KeywordUtil.addKeyword(record, KeywordId.SFLCTL_LITERAL, new String[] {"SFL"}, DdsType.DSPF_LITERAL);
			// Add SFLDSPCTL and SFLDSP keywords
			record.getKeywordContainer().createKeyword(KeywordId.SFLDSPCTL_LITERAL, DdsType.DSPF_LITERAL);
			record.getKeywordContainer().createKeyword(KeywordId.SFLDSP_LITERAL, DdsType.DSPF_LITERAL);
			// Add SFLPAG and SFLSIZ keywords
			KeywordUtil.addKeyword(record, KeywordId.SFLPAG_LITERAL, new String[] {"6"}, DdsType.DSPF_LITERAL);
			KeywordUtil.addKeyword(record, KeywordId.SFLSIZ_LITERAL, new String[] {"6"}, DdsType.DSPF_LITERAL);
			record.accept(new DdsCreateListenersVisitor());
			SdAdapterRecord adapter = new SdAdapterRecord(record);
			result = adapter;
							
		} else if (strModelObjectType.equalsIgnoreCase("SdSystemNameConstant")) {
			result = createConstant(211);

		} else if (strModelObjectType.equalsIgnoreCase("SdTextConstant")) {
			DspfDomFactory factory = new DspfDomFactory();
			DspfConstant constantField = (DspfConstant) factory.createConstantField();
			// Create keyword and add to container...
			KeywordContainer keywords = constantField.getKeywordContainer();
			// The created keyword is cast to DFT, so the id looked up here must produce that
			// keyword class; it is marked implicit and given the default text shown on the canvas.
			DFT dft = (DFT)keywords.createKeyword(KeywordId.get(84), DdsType.DSPF_LITERAL);
			dft.setImplicit(true);
			dft.setText("Text constant");
			constantField.accept(new DdsCreateListenersVisitor());
			SdAdapterConstant adapter = new SdAdapterConstant(constantField);
			result = adapter;
			
		} else if (strModelObjectType.equalsIgnoreCase("SdTimeConstant")) {
			result = createConstant(213);
			
		} else if (strModelObjectType.equalsIgnoreCase("SdTimeField")) {
			DspfField namedField = createNamedField(FieldType.FT_TIME_LITERAL);
			SdAdapterNamedField adapter = new SdAdapterNamedField(namedField);
			result = adapter;
			
		} else if (strModelObjectType.equalsIgnoreCase("SdTimestampField")) {
			DspfField namedField = createNamedField(FieldType.FT_TIMESTAMP_LITERAL);
			SdAdapterNamedField adapter = new SdAdapterNamedField(namedField);
			result = adapter;
			
		} else if (strModelObjectType.equalsIgnoreCase("SdUserConstant")) {
			result = createConstant(217);
								
		}		
		return (result);
	}
	
	/**
	 * Only constants open an in-place editor right after creation; fields, records and help
	 * specifications do not.
	 */
	public boolean isDirectEditOnCreate(AbstractTuiAdapter adapter) {
		if (adapter instanceof SdAdapterConstant) {			
			return true;
		} 
		return false;
	}

	/**
	 * Performs operations following a given create command, such as positioning
	 * the created objects and selecting the new edit part in the viewer.
	 * @param command
	 * @param adapterIn
	 * @param container
	 * @param viewer
	 */
	public void performAfterCreate(Command command, AbstractTuiAdapter adapterIn,
			ITuiContainer container, TuiGraphicalViewer viewer) {
		// Nothing is done when the command, adapter or container is missing.
		if (adapterIn == null || command == null || container == null) {
			return;
		}
		// For a compound, every child that is a CreateCommand is positioned and registered with
		// its own child adapter, all against the same container. adapterIn ends up holding the
		// child of the last such command, so that object is the one selected below.
		if (command instanceof CompoundCommand) {
			List<?> commands = ((CompoundCommand) command).getCommands();
			Iterator<?> iterCommands = commands.iterator();
			while (iterCommands.hasNext()) {
				Command childCommand = (Command) iterCommands.next();
				if (childCommand instanceof CreateCommand) {
					adapterIn = (AbstractTuiAdapter) ((CreateCommand) childCommand)
							.getChild();
					performAfterCreateSwitch((CreateCommand) childCommand, adapterIn, container,
							viewer);
				}
			}
		} else if (command instanceof CreateCommand) {
			performAfterCreateSwitch((CreateCommand) command, adapterIn,
					container, viewer);
		}

		// Set the selection on the newly created objects
		List<EditPart> editParts = null;
		EditPart editPart = findEditPartFromAdapter(viewer, adapterIn);
		if ((editPart != null) && editPart instanceof EditPart) {
			editParts = new ArrayList<EditPart>();
			editParts.add(editPart);
		}
		
		if (editParts != null) {
			// Pending viewer updates are applied before the selection is set and focus is given to
			// the viewer's control.
			viewer.flush();
			viewer.setSelection(new StructuredSelection(editParts));
			viewer.getControl().setFocus();
		}
	}
	
	/**
	 * Dispatches on the container that received the drop: an assembly receives records, a record
	 * receives fields and help specifications, and any other container gets no follow-up work.
	 */
	public void performAfterCreateSwitch(CreateCommand createCommand, AbstractTuiAdapter adapterIn,
			ITuiContainer container, TuiGraphicalViewer viewer) {
		/*
		 * Perform createCommand actions based upon the container on which the object was created
		 */
		if (container instanceof Assembly) {
			performAfterCreateOnAssembly(createCommand, adapterIn, (Assembly) container, viewer);
		} else if (container instanceof SdAdapterRecord) {
			performAfterCreateOnRecord(createCommand, adapterIn, (SdAdapterRecord) container, viewer);
		}
	}

	/**
	 * Only record adapters are handled. Row and column come from the command's location y and x;
	 * size is copied only when width or height is positive, so an empty rectangle keeps the
	 * record's own size.
	 */
	protected void performAfterCreateOnAssembly(CreateCommand createCommand, AbstractTuiAdapter adapter,
			Assembly assembly, TuiGraphicalViewer viewer) {
		if (adapter instanceof SdAdapterRecord) {
			SdAdapterRecord adapterRecord = (SdAdapterRecord)adapter;
			
			adapterRecord.setRow(createCommand.getLocation().y);
			adapterRecord.setColumn(createCommand.getLocation().x);
			// Set the height/width of the newly added record
			if (createCommand.getLocation().height > 0 || createCommand.getLocation().width > 0 ) {
			    adapterRecord.setSize(createCommand.getLocation().getSize());
			}

			Record record = (Record)adapterRecord.getModel();
			DeviceFileLevel fileLevel = assembly.getAssemblyManager().getFileLevel();

			// A record with no parent is attached to the file level before the assembly manager is
			// told about it, and its file is then set to that same level.
			if (record.getParent() == null)
				record.setParent(fileLevel);
			// Add the new record to the assembly
			assembly.getAssemblyManager().recordAdded(assembly, adapterRecord);
			record.setFile(fileLevel);

		}
	}
	
	/**
	 * Gives a created field or help specification its parent record and grid position, and
	 * registers it with the record through the assembly manager.
	 */
	protected void performAfterCreateOnRecord(CreateCommand createCommand, AbstractTuiAdapter adapter, 
	                                          SdAdapterRecord recordAdapter, TuiGraphicalViewer viewer) {
		
		if (adapter instanceof SdAdapterAbstractField) {
			SdAdapterAbstractField adapterField = (SdAdapterAbstractField)adapter;
			
			// Set the parent record of the created field
			adapterField.setParent(recordAdapter);
			// Set the row and column of the created field
			adapterField.setRow(createCommand.getLocation().y);
			adapterField.setColumn(createCommand.getLocation().x);
			if (createCommand.getLocation().height > 0 || createCommand.getLocation().width > 0 ) {
			    adapterField.setSize(createCommand.getLocation().getSize());
			}

			// For a named field the data length follows the drawn width less one, never below 0: a
			// rectangle 10 wide gives length 9, and the rectangle's width is also set to 9. An
			// empty rectangle instead keeps the field's current display length.
			if (adapterField instanceof SdAdapterNamedField) {
				Rectangle rect = createCommand.getLocation();
				int fieldLength = 0;
				if (!rect.isEmpty()) {
					fieldLength = rect.width = Math.max(0, (rect.width - 1));
				}
				else {
					fieldLength = ((DspfField)adapterField.getModel()).getDisplayLength();
				}
								
				// Continued fields keep the data length set by getNewObject instead of the drawn
				// width.
				if (!adapterField.isContinuedField()) {
					((DspfField)adapterField.getModel()).setDataLength(fieldLength);
				}
				recordAdapter.getAssemblyManager().childAddedToRecord(recordAdapter, adapterField);
			}
		} else if (adapter instanceof SdAdapterHelpSpecification) {
			SdAdapterHelpSpecification adapterHelp = (SdAdapterHelpSpecification)adapter;
			
			// Set the parent record of the created help specification
			adapterHelp.setParent(recordAdapter);
			// Set the row and column of the created help specification			
			adapterHelp.beginCompoundChange();
			adapterHelp.setRow(createCommand.getLocation().y);
			adapterHelp.setColumn(createCommand.getLocation().x);
			adapterHelp.setSize(adapterHelp.getSize());
			recordAdapter.getAssemblyManager().childAddedToRecord(recordAdapter, adapterHelp);
			adapterHelp.endCompoundChange();
		}
	}

}
