package com.ibm.etools.pac.export.common;

import com.ibm.etools.pac.export.wizard.CommonExportWizardLabel;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacAbstractDialog;
import com.ibm.pdp.mdl.pacbase.PacBlockBaseGenerationElement;
import com.ibm.pdp.mdl.pacbase.PacCobolTypeValues;
import com.ibm.pdp.mdl.pacbase.PacGLine;
import com.ibm.pdp.mdl.pacbase.PacGenerationElementFromGuide;
import com.ibm.pdp.mdl.pacbase.PacGenerationElementFromVirtual;
import com.ibm.pdp.mdl.pacbase.PacLabelPresentationValues;
import com.ibm.pdp.mdl.pacbase.PacMapTypeValues;
import com.ibm.pdp.mdl.pacbase.PacProgramVariantValues;
import com.ibm.pdp.mdl.pacbase.PacTextLineTypeValues;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.vap.metamodel.AbstractComment;
import com.ibm.vap.metamodel.Comment;
import com.ibm.vap.metamodel.DescriptionStoredObjectTalkingVector;
import com.ibm.vap.metamodel.Entity;
import com.ibm.vap.metamodel.InputAidCall;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.OptionLine;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.SpecialLibrary;
import com.ibm.vap.metamodel.blockbase.BlockBase;
import com.ibm.vap.metamodel.blockbase.GenerationElement;
import com.ibm.vap.metamodel.blockbase.GenerationElementFromGuide;
import com.ibm.vap.metamodel.blockbase.GenerationElementFromVirtual;
import com.ibm.vap.metamodel.blockbase.GenerationElementGuide;
import com.ibm.vap.metamodel.blockbase.GenerationElementVirtual;
import com.ibm.vap.metamodel.dataelement.DataElement;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.dialog.AbstractOnLine;
import com.ibm.vap.metamodel.dialog.GenerationParameter;
import com.ibm.vap.metamodel.lang.Program;
import com.ibm.vap.metamodel.pia.ConstantDescriptionLine;
import com.ibm.vap.metamodel.pia.InputAid;
import com.ibm.vap.metamodel.pia.SymbolicValueLine;
import com.ibm.vap.metamodel.pia.VariableDescriptionLine;
import com.ibm.vap.metamodel.report.Report;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.metamodel.segment.OrderSQLLine;
import com.ibm.vap.metamodel.text.Text;
import com.ibm.vap.util.ExceptionWrapper;
import com.ibm.vap.util.Util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ModelTransformation {
	
	
	/**
	 * Maps a text line type character to its Pacbase value. Any character not listed, including
	 * lowercase letters, gives null.
	 */
	private static PacTextLineTypeValues getTextLineType(char vapTextLineType)
	{
		switch (vapTextLineType)
		{
			case '=' : return PacTextLineTypeValues._EQUAL_LITERAL;
			case '-' : return PacTextLineTypeValues._MINUS_LITERAL;
			case '+' : return PacTextLineTypeValues._PLUS_LITERAL;
			case '_' : return PacTextLineTypeValues._UNDER_LITERAL;
			case '*' : return PacTextLineTypeValues._STAR_LITERAL;
			case ' ' : return PacTextLineTypeValues._NONE_LITERAL;
			case '1' : return PacTextLineTypeValues._1_LITERAL;
			case '2' : return PacTextLineTypeValues._2_LITERAL;
			case '3' : return PacTextLineTypeValues._3_LITERAL;
			case '4' : return PacTextLineTypeValues._4_LITERAL;
			case '5' : return PacTextLineTypeValues._5_LITERAL;
			case '6' : return PacTextLineTypeValues._6_LITERAL;
			case '7' : return PacTextLineTypeValues._7_LITERAL;
			case '8' : return PacTextLineTypeValues._8_LITERAL;
			case '9' : return PacTextLineTypeValues._9_LITERAL;
			case 'B' : return PacTextLineTypeValues._B_LITERAL;
			case 'D' : return PacTextLineTypeValues._D_LITERAL;
			case 'E' : return PacTextLineTypeValues._E_LITERAL;
			case 'F' : return PacTextLineTypeValues._F_LITERAL;
			case 'I' : return PacTextLineTypeValues._I_LITERAL;
			case 'J' : return PacTextLineTypeValues._J_LITERAL;
			case 'K' : return PacTextLineTypeValues._K_LITERAL;
			case 'L' : return PacTextLineTypeValues._L_LITERAL;
			case 'Y' : return PacTextLineTypeValues._Y_LITERAL;
			default : return null;
		}
	}
	
	
	
	
	/**
	 * Returns null for any variant character not listed below.
	 */
	private static PacProgramVariantValues getPacProgramVariantValue(char vapProgramVariant)
	{
		switch (vapProgramVariant)
		{
		 	case 'F' : return PacProgramVariantValues._F_LITERAL;
		 	case 'I' : return PacProgramVariantValues._I_LITERAL;
		 	case 'N' : return PacProgramVariantValues._N_LITERAL;
		 	case 'K' : return PacProgramVariantValues._K_LITERAL;
		 	case 'U' : return PacProgramVariantValues._U_LITERAL;
		 	case 'O' : return PacProgramVariantValues._O_LITERAL;
		 	case 'C' : return PacProgramVariantValues._C_LITERAL;
		 	case 'X' : return PacProgramVariantValues._X_LITERAL;
		 	case 'Q' : return PacProgramVariantValues._Q_LITERAL;
		 	case '0' : return PacProgramVariantValues._0_LITERAL;
		 	case '1' : return PacProgramVariantValues._1_LITERAL;
		 	case '3' : return PacProgramVariantValues._3_LITERAL;
		 	case '4' : return PacProgramVariantValues._4_LITERAL;
		 	case '5' : return PacProgramVariantValues._5_LITERAL;
		 	case '8' : return PacProgramVariantValues._8_LITERAL;
		}
		return null;
	}

	
	/**
	 * Returns null for any label type character not listed below.
	 */
	private static PacLabelPresentationValues transformDialogLabelType(char labelType) 
	{
		switch (labelType)
		{
			case 'U' : return PacLabelPresentationValues._U_LITERAL;
			case 'R' : return PacLabelPresentationValues._R_LITERAL;
			case 'N' : return PacLabelPresentationValues._N_LITERAL;
			case 'F' : return PacLabelPresentationValues._F_LITERAL;
			case 'M' : return PacLabelPresentationValues._M_LITERAL;
			case 'S' : return PacLabelPresentationValues._S_LITERAL;
			case 'T' : return PacLabelPresentationValues._T_LITERAL;
			case 'L' : return PacLabelPresentationValues._L_LITERAL;
			case '1' : return PacLabelPresentationValues._1_LITERAL;
			case '2' : return PacLabelPresentationValues._2_LITERAL;
			case '3' : return PacLabelPresentationValues._3_LITERAL;
		}
		return null;
	}

 	/**
 	 * Reads only the first character of code, so an empty code throws
 	 * StringIndexOutOfBoundsException. An unlisted character leaves the dialog's map type
 	 * unchanged.
 	 */
 	private static void transformDialogMapType(String code, PacAbstractDialog dialog) 
 	{
 		switch (code.charAt(0))
		{
			case '2' : dialog.setMapType(PacMapTypeValues._2_LITERAL);
					   break;
			case 'S' : dialog.setMapType(PacMapTypeValues._S_LITERAL);
		   			   break;
			case 'N' : dialog.setMapType(PacMapTypeValues._N_LITERAL);
	   			   	   break;
			case 'R' : dialog.setMapType(PacMapTypeValues._R_LITERAL);
	   			   	   break;
			case '0' : dialog.setMapType(PacMapTypeValues._0_LITERAL);
	   			   	   break;
			case '1' : dialog.setMapType(PacMapTypeValues._1_LITERAL);
	   				   break;		
			case '3' : dialog.setMapType(PacMapTypeValues._3_LITERAL);
			  		   break;					   
			case '4' : dialog.setMapType(PacMapTypeValues._4_LITERAL);
	   			       break;
			case '5' : dialog.setMapType(PacMapTypeValues._5_LITERAL);
	   			       break;
			case 'C' : dialog.setMapType(PacMapTypeValues._C_LITERAL);
	                   break;
			case 'F' : dialog.setMapType(PacMapTypeValues._F_LITERAL);
	                   break;
		}	 	 
 	}

	/**
	 * Reads only the first character of code, so an empty code throws. An unlisted character
	 * leaves the cobol type unchanged.
	 */
	private static void transformDialogCobolType(String code, PacAbstractDialog dialog) 
	{
		switch (code.charAt(0))
		{
			case 'F' : dialog.setCobolType(PacCobolTypeValues._F_LITERAL);
			   		   break;
			case 'N' : dialog.setCobolType(PacCobolTypeValues._N_LITERAL);
		   			   break;
			case 'I' : dialog.setCobolType(PacCobolTypeValues._I_LITERAL);
	   			   	   break;
			case 'K' : dialog.setCobolType(PacCobolTypeValues._K_LITERAL);
	   				   break;
			case 'U' : dialog.setCobolType(PacCobolTypeValues._U_LITERAL);
	   			   	   break;						
			case 'O' : dialog.setCobolType(PacCobolTypeValues._O_LITERAL);
			  		   break;	
			case 'X' : dialog.setCobolType(PacCobolTypeValues._X_LITERAL);
	                   break;					   
			case 'Q' : dialog.setCobolType(PacCobolTypeValues._Q_LITERAL);
	                   break;
			case  '0' : dialog.setCobolType(PacCobolTypeValues._0_LITERAL);
	                   break;					
			case  '1' : dialog.setCobolType(PacCobolTypeValues._1_LITERAL);
	                   break;
			case '3' : dialog.setCobolType(PacCobolTypeValues._3_LITERAL);
			  break;					   
			case '4' : dialog.setCobolType(PacCobolTypeValues._4_LITERAL);
	                   break;
			case '5' : dialog.setCobolType(PacCobolTypeValues._5_LITERAL);
					  break;
			case '6' : dialog.setCobolType(PacCobolTypeValues._6_LITERAL);
	                  break;						
            case '8' : dialog.setCobolType(PacCobolTypeValues._8_LITERAL);
	                  break;
            case 'R' : dialog.setCobolType(PacCobolTypeValues._R_LITERAL);
	                  break;
		}
	}
	
	
	
	//transformEntity
	//    |__transformSegment
	//    |__transformDataElement
	//	  |__transformDataStructure
	//    |__transformLibrary 
	//	  |__transformProgram
	//	  |__transformReport  
	//	  |__transformBlock
	//	  |__transformDialog
	//	  |__transformText
	/**
	 * Transforms a VAP entity into the corresponding Pacbase model entity.
	 */
	public static RadicalEntity transformEntity(Entity entity, String logicalName,
			final CommonExportContext context, Library[] appLibrary)
	{
		// Stays null when the entity matches none of the types below, so callers must handle a
		// null result even when nothing failed.
		RadicalEntity radicalEntity = null;		
		try
		{
			// Order matters only if a class implements more than one of these types; the first
			// matching branch wins.
			if (entity instanceof AbstractSegment)
			{
				radicalEntity = transformSegment((AbstractSegment)entity, logicalName, context, appLibrary);	
			}
			else if (entity instanceof DataElement) 
			{
				radicalEntity = transformDataElement((DataElement)entity, logicalName, context, appLibrary);	
			}	
			else if (entity instanceof DataStructure) 
			{
				radicalEntity = transformDataStructure((DataStructure)entity, logicalName, context, appLibrary);
			} 
			else if (entity instanceof Library) 
			{
				radicalEntity = transformLibrary((Library)entity, logicalName, context);
			}
			else if (entity instanceof Program) 
			{
				radicalEntity = transformProgram((Program)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof Report) 
			{
				radicalEntity = transformReport((Report)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof BlockBase) 
			{
				radicalEntity = transformBlock((BlockBase)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof AbstractOnLine) 
			{
				radicalEntity = transformDialog((AbstractOnLine)entity, logicalName, context, appLibrary);
			}	
			else if (entity instanceof Text) 
			{
				radicalEntity = transformText((Text)entity, logicalName, context, appLibrary);
			}	
		}
		catch (Exception e)
		{
			// Local wrapper that tags a failure with the entity being converted. Because it is
			// declared inside the catch block, the instanceof test below can only recognise it
			// within this same catch.
			class CurrentEntityException extends ExceptionWrapper
			{
				private static final long serialVersionUID = 8690990222269094976L;
				Entity ent;
				public CurrentEntityException(Throwable t, Entity e)
				{
					super(t);
					ent = e;
				}
				@Override
				public String	getLocalizedMessage() 
				{
					// Produces a message such as "Program: ABC   <wrapped throwable>", so the log
					// names the entity that failed.
					return ent.getType()+": "+ent.getPacbaseCode() + "   " + realThrowable;
				}
			} ;
			
			// Cancellations and failures already wrapped are passed up unchanged, so an error
			// raised deep inside a nested conversion is reported once, with its first entity, and
			// is not wrapped again.
			if (e instanceof CancelException || e instanceof CurrentEntityException)	
			{
				Util.rethrow(e);
			}	
			else if(e instanceof ADWException)		
			{
				// An ADWException stops the whole export. With a UI plugin the user sees an error
				// dialog and the export ends as a cancel. Without one, the exception is rethrown
				// with the entity attached.
				Plugin plugin = context.getExportQuery().getPlugin();
				logError(plugin, "com.ibm.etools.pac.export.common", entity.getType()+": "+entity.getPacbaseCode(), e);
				if (plugin instanceof AbstractUIPlugin) {
					String message = MessageFormat.format(CommonExportWizardLabel.getString("_CONVERT_ERROR"),entity.getType()+": "+entity.getPacbaseCode());
					MultiStatus status = new MultiStatus("com.ibm.etools.pac.export.common", 0, message, null);
					status.add(new Status(IStatus.INFO, "com.ibm.etools.pac.export.common", 0, e.getMessage(), null));	
					handleErrors((AbstractUIPlugin) plugin, status);
					// Util.rethrow is an ordinary method call to the compiler, so the return after
					// it is still needed for the method to compile.
					Util.rethrow(new CancelException("cancel"));			
					return null;
				} 
				else 
				{
					Util.rethrow(new CurrentEntityException(e, entity));	
					return null;
				}
				
			}
			else // other errors such as npe
			{
				// Any other exception, such as a NullPointerException, is only logged. The method
				// then returns null and the export goes on with the next entity.
				String message = MessageFormat.format(CommonExportWizardLabel.getString("_CONVERT_ERROR"),entity.getType()+": "+entity.getPacbaseCode());
				logError(context.getExportQuery().getPlugin(), "com.ibm.etools.pac.export.common", message, e);
				return null;
			}		
		} 

		return radicalEntity;
	}

	/**
	 * Writes an ERROR status to the plugin's log. A null plugin drops the message silently. The
	 * exception text is appended when present, for example "Program: ABC: boom".
	 */
	public static void logError(Plugin plugin, String pluginId, String errorMsg, Exception exception) 
	{
		if(plugin == null ){
			return;
		}
		
		ILog log = plugin.getLog();
		String msg = null;
		if(exception != null && exception.getMessage() != null){
			msg = errorMsg + ": " + exception.getMessage();
		}else{
			msg = errorMsg;
		}
		log.log(new Status(IStatus.ERROR, pluginId, 0, msg, exception));
	}
	
	
	/**
	 * Converts the comment lines stored in descSOTV into PacGLines, appended to lines in
	 * enumeration order. appLibrary is a one-element in/out array: when it is not null,
	 * appLibrary[0] ends up as the lowest storage library among the converted lines. Passing null
	 * skips that tracking.
	 */
	private static void transformGCLines(DescriptionStoredObjectTalkingVector descSOTV, EList lines, Library[] appLibrary, Library srcAppli) 
	{
		Enumeration element = PacbaseDomainModel.filterStoredObjectsEnum(
				descSOTV.elements(), srcAppli, 'C', true);

		while(element.hasMoreElements()) 
		{
			AbstractComment comment = (AbstractComment)element.nextElement();
			if(comment instanceof Comment) 
			{
				// keep the lowest storage library in appLibrary[0]
				if (appLibrary != null)
					if (comment.getStorageLibrary().isInferiorTo(appLibrary[0]))
						appLibrary[0] = comment.getStorageLibrary();
			
				String[] data = ((Comment)comment).getInternalData();
				// Comments without internal data are skipped. data[0] is the line type and data[1]
				// the text.
				if(data != null) 
				{
					PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
					pacLine.setLineType(data[0]);
					pacLine.setDescription(data[1]);
					
					lines.add(pacLine);
				}
			}
		}
	}

	/**
	 * Same as transformGCLines, but for OptionLine entries. Any other element type is ignored.
	 */
	private static void transformGOLines(DescriptionStoredObjectTalkingVector descSOTV, EList lines, Library[] appLibrary, Library srcAppli) {
		Enumeration element = PacbaseDomainModel.filterStoredObjectsEnum(
				descSOTV.elements(), srcAppli, 'C', true);

		while(element.hasMoreElements())
		{
			Object option = element.nextElement();
			if(option instanceof OptionLine) 
			{
				OptionLine optionLine = (OptionLine)option;
				if (appLibrary != null)
					if (optionLine.getStorageLibrary().isInferiorTo(appLibrary[0]))
						appLibrary[0] = optionLine.getStorageLibrary();
			
				String[] data = optionLine.getInternalData();
				if(data != null) 
				{
					PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
					pacLine.setLineType(data[0]);
					pacLine.setDescription(data[1]);
					
					lines.add(pacLine);
				}
			}
		}
	}

		/**
		 * Converts the mixed lines of a block or segment, such as SQL order lines, generation
		 * parameters, generation elements and input-aid calls, into Pacbase lines. appLibrary[0]
		 * is lowered the same way as in transformGCLines.
		 */
		private static void transformGGLines(DescriptionStoredObjectTalkingVector descSOTV, EList lines, Library[] appLibrary, Library srcAppli) 
		{
			Enumeration element = PacbaseDomainModel.filterStoredObjectsEnum(
					descSOTV.elements(), srcAppli, 'C', true);

			while(element.hasMoreElements()) 
			{
				Object node = element.nextElement();
				if (node instanceof OrderSQLLine) 
				{
					OrderSQLLine orderSQL = (OrderSQLLine)node;
					if (appLibrary != null)
						if (orderSQL.getStorageLibrary().isInferiorTo(appLibrary[0]))
							appLibrary[0] = orderSQL.getStorageLibrary();
				
					String[] data = orderSQL.getInternalData();
					if(data != null) 
					{
						PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
						pacLine.setLineType(data[0]);
						pacLine.setDescription(data[1]);
					
						lines.add(pacLine);
					}
				}
				else if (node instanceof GenerationParameter) 
				{
					GenerationParameter parameter = (GenerationParameter)node;
					if (appLibrary != null)
						if (parameter.getStorageLibrary().isInferiorTo(appLibrary[0]))
							appLibrary[0] = parameter.getStorageLibrary();
				
					String[] data = parameter.getInternalData();
					if(data != null) 
					{
						PacGLine pacLine = PacbaseFactory.eINSTANCE.createPacGLine();
					
						pacLine.setLineType(data[0]);
						pacLine.setDescription(data[1]);
					
						lines.add(pacLine);
					}
				}
				else if (node instanceof GenerationElement
						&& !(node instanceof GenerationElementVirtual)
						&& !(node instanceof GenerationElementGuide)
						&& !(node instanceof GenerationElementFromGuide)
						&& !(node instanceof GenerationElementFromVirtual)) 
				{
					GenerationElement addLine = (GenerationElement)node;
					// Elements stored in a SpecialLibrary never lower appLibrary[0].
					if (!(addLine.getStorageLibrary() instanceof SpecialLibrary) && appLibrary != null) {
						if (addLine.getStorageLibrary().isInferiorTo(appLibrary[0])){							
							appLibrary[0] = addLine.getStorageLibrary();
						}
					}									
					String[] data = {String.valueOf(addLine.getGenerationType()), addLine.getContent(), String.valueOf(addLine.getId())};
					if(data != null) 
					{
						PacBlockBaseGenerationElement pacGenEle = PacbaseFactory.eINSTANCE.createPacBlockBaseGenerationElement();
						pacGenEle.setLineType(data[0]);
						pacGenEle.setDescription(data[1]);
						pacGenEle.setLineNumber(addLine.getNumeroLigne());
						// A generation element takes one line, so its sub-line is always 0.
						// Input-aid calls use sub-lines 1 to n.
						pacGenEle.setSubLineNumber(0);
					
						lines.add(pacGenEle);
					}
				} else if (node instanceof GenerationElementFromGuide) {
					GenerationElementFromGuide addLine = (GenerationElementFromGuide) node;
					if (!(addLine.getStorageLibrary() instanceof SpecialLibrary) && appLibrary != null) {
						if (addLine.getStorageLibrary().isInferiorTo(appLibrary[0])) {
							appLibrary[0] = addLine.getStorageLibrary();
						}
					}
					String[] data = { String.valueOf(addLine.getGenerationType()), addLine.getContent() };
					if (data != null) {
						PacGenerationElementFromGuide pacGenEle = PacbaseFactory.eINSTANCE.createPacGenerationElementFromGuide();
						pacGenEle.setLineType(data[0]);
						pacGenEle.setDescription(data[1]);
						pacGenEle.setLineNumber(addLine.getNumeroLigne());
						pacGenEle.setSubLineNumber(0);

						lines.add(pacGenEle);
					}
				} else if (node instanceof GenerationElementFromVirtual) {
					GenerationElementFromVirtual addLine = (GenerationElementFromVirtual) node;
					if (!(addLine.getStorageLibrary() instanceof SpecialLibrary) && appLibrary != null) {
						if (addLine.getStorageLibrary().isInferiorTo(appLibrary[0])) {
							appLibrary[0] = addLine.getStorageLibrary();
						}
					}
					String[] data = { String.valueOf(addLine.getGenerationType()), addLine.getContent() };
					if (data != null) {
						PacGenerationElementFromVirtual pacGenEle = PacbaseFactory.eINSTANCE.createPacGenerationElementFromVirtual();
						pacGenEle.setLineType(data[0]);
						pacGenEle.setDescription(data[1]);
						pacGenEle.setLineNumber(addLine.getNumeroLigne());
						pacGenEle.setSubLineNumber(0);

						lines.add(pacGenEle);
					}
				}
					

				else if (node instanceof InputAidCall) 
				{
					InputAidCall call = (InputAidCall)node;
					// A call whose input aid cannot be resolved produces no lines and does not
					// touch appLibrary.
					InputAid inputAidReference = call.getInputAid();
					if (inputAidReference != null) 
					{
						if (appLibrary != null)
							if (call.getStorageLibrary().isInferiorTo(appLibrary[0]))
								appLibrary[0] = call.getStorageLibrary();
					
						// One line is emitted per property data element. All of them share the
						// call's line number, and counter numbers them 1, 2, 3 and so on.
						int counter = 0;
						
						Enumeration dataElements = call.getPropertyDataElements().elements();
						while (dataElements.hasMoreElements()) 
						{
							DataElement dataElement = (DataElement)dataElements.nextElement();
							char generationOption = ' ';
							StringBuffer line = new StringBuffer();
							// label padded to 20 characters, followed by the value
							line.append(dataElement.getLabel());
							// Pads to column 20 before the value. For example, a 4-character label
							// gets 16 spaces. Labels of 20 characters or more are neither padded
							// nor truncated.
							for(int i=dataElement.getLabel().length(); i<20; i++)
								line.append(" ");

							String value = call.getPropertyValue(dataElement.getCode()).toString();
							Enumeration descriptionLines = inputAidReference.getDescriptionLines().elements();
							// The option comes from the last matching description line. A variable
							// line counts only for this data element, but any constant line
							// overrides it, so the order of the description lines affects the
							// result.
							while (descriptionLines.hasMoreElements()) 
							{
								Object aDescription = descriptionLines.nextElement();
								if (aDescription instanceof VariableDescriptionLine) 
								{
									VariableDescriptionLine variablePia = (VariableDescriptionLine)aDescription;
									if (dataElement == variablePia.getDataElement())
										generationOption = variablePia.getGenerationOption();
								} 
								else if (aDescription instanceof ConstantDescriptionLine)
									generationOption = ((ConstantDescriptionLine)aDescription).getGenerationOption();
							}
							// A "$" prefix marks a symbolic parameter. "$ABC" is compared
							// case-insensitively with "ABC" against each symbolic value line, and
							// the last match supplies the value. If nothing matches, the value
							// keeps its "$" form.
							if (value.startsWith("$")) 
							{
								for (Iterator symbValIter = inputAidReference.getSymbolicValueLines().iterator();symbValIter.hasNext();) 
								{
									SymbolicValueLine symbVal = (SymbolicValueLine)symbValIter.next();
									if (value.substring(1).equalsIgnoreCase(symbVal.getSymbolicParameter())) 
									{
										value = symbVal.getSymbolicValue();
									}
								}	
							} 
							line.append(value);

							String lineType = " ";
							// The line is typed "G" only when the option is G and the value is not
							// empty. Otherwise it gets the blank type.
							if (generationOption == 'G') 
							{
								if (value.length() > 0)
									lineType = "G";
							}
							
							String[] data = {lineType , line.toString()};
							if(data != null) 
							{
								PacBlockBaseGenerationElement pacGenEle = PacbaseFactory.eINSTANCE.createPacBlockBaseGenerationElement();
								
								pacGenEle.setLineType(data[0]);
								pacGenEle.setDescription(data[1]);
								pacGenEle.setLineNumber(call.getNumeroLigne());
								counter+=1;
								pacGenEle.setSubLineNumber(counter);

								lines.add(pacGenEle);
							}
						}
					}		
				}
			}
		}
}
