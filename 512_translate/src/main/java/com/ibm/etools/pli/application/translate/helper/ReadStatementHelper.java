/*
 * Builds a model read statement from a parsed READ statement. getModelObject visits each read
 * option with the shared visitor. It then reads back the model node that the visit recorded in the
 * translation information's model mapping. From that list it takes the first file reference clause
 * and the first ignore, into or set option, and attaches them to the new statement. A separate key
 * option is folded into an into or set option, and that option's source span is widened to cover
 * both.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DataTransmissionOption;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.IgnoreOption;
import com.ibm.etools.pli.application.model.pli.IntoKeyOption;
import com.ibm.etools.pli.application.model.pli.IntoOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.SetKeyOption;
import com.ibm.etools.pli.application.model.pli.SetOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReadAttributeOptions;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptionsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * Translate AST to readStatement
 */
public class ReadStatementHelper implements VisitHelper<ReadStatement> {
	
	/**
	 * Each call creates a new statement. An empty option list gives a statement with neither a
	 * file nor a data transmission option set.
	 */
	public static PLINode getModelObject(ReadStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: ReadStatement = IReadAttributeOptions readAttributeOptionsRepeatable;

		// Create readStatement
		com.ibm.etools.pli.application.model.pli.ReadStatement statement = PLIFactory.eINSTANCE.createReadStatement();

		// Visit parameters and get their transformed value
		List<PLINode> nodeList = new ArrayList<PLINode>();

		ReadAttributeOptionsList readAttributeOptionsRepeatable = node.getReadAttributeOptionsRepeatable();
		for (int i = 0; i < readAttributeOptionsRepeatable.size(); i++) {
			IReadAttributeOptions numericOpts = readAttributeOptionsRepeatable.getReadAttributeOptionsAt(i);
			// The visit must come first, because it stores the translated node in the model
			// mapping, keyed by this AST option.
			numericOpts.accept(visitor);
			PLINode modelObj = (PLINode) info.getModelMapping().get(numericOpts);
			// Stops with AssertionFailedException when the visit registered no model node for this
			// option, so no statement is built from a partial list.
			Assert.isNotNull(modelObj);
			nodeList.add(modelObj);
		}
		
		// Locate the file reference clause
		FileReferenceClause fileReferenceClause = null;
		// Only the first file reference clause is used, and any later one stays unattached.
		for( PLINode temp: nodeList) {
			if(temp instanceof FileReferenceClause){
				fileReferenceClause = (FileReferenceClause) temp;
				break;
			}
		}
		if(fileReferenceClause != null) {
			fileReferenceClause.setParent(statement);
			statement.setFile(fileReferenceClause);
		}
		
		// Locate the data transmission option
		DataTransmissionOption optionData = null;
		for( PLINode temp: nodeList) {
			// The first ignore, into or set option wins. Apart from the file clause and a matching
			// key option, other nodes in the list are not attached to the statement.
			if((temp instanceof IgnoreOption) || (temp instanceof IntoOption) || (temp instanceof SetOption)) {
				optionData = (DataTransmissionOption) temp;
				break;
			}
		}
		// AST has key option as different node: add to the option data
		if(optionData != null) {
			PLINode keyOption = null;
			// Only into and set options take a key. An ignore option keeps its own span, and a key
			// whose kind does not match the chosen option is left out.
			if(optionData instanceof IntoOption) {
				for(PLINode temp: nodeList) {
					if(temp instanceof IntoKeyOption) {
						keyOption = temp;
						break;
					}
				}
				if(keyOption != null) {
					keyOption.setParent(optionData);
					((IntoOption) optionData).setKeyOption((IntoKeyOption) keyOption);
					int beginLine = (optionData.getBeginLine() < keyOption.getBeginLine())? optionData.getBeginLine() : keyOption.getBeginLine();
					int endLine = (optionData.getEndLine() > keyOption.getEndLine())? optionData.getEndLine() : keyOption.getEndLine();
					// The column comes from whichever side begins on the earlier line. Columns are
					// compared only when both begin on the same line.
					int beginColumn = (optionData.getBeginLine() < keyOption.getBeginLine())? optionData.getBeginColumn() 
							 		  : (optionData.getBeginLine() > keyOption.getBeginLine())? keyOption.getBeginColumn()
									  : (optionData.getBeginColumn() < keyOption.getBeginColumn())? optionData.getBeginColumn()
									  : keyOption.getBeginColumn();
					int endColumn = (optionData.getEndLine() < keyOption.getEndLine())? keyOption.getEndColumn()
							 		  : (optionData.getEndLine() > keyOption.getEndLine())? optionData.getEndColumn()
									  : (optionData.getEndColumn() < keyOption.getEndColumn())? keyOption.getEndColumn()
									  : optionData.getEndColumn();
					 optionData.setBeginLine(beginLine);
					 optionData.setEndLine(endLine);
					 optionData.setBeginColumn(beginColumn);
					 optionData.setEndColumn(endColumn);
				}
			}
			else if(optionData instanceof SetOption) {
				for(PLINode temp: nodeList) {
					if(temp instanceof SetKeyOption) {
						keyOption = temp;
						break;
					}
				}
				if(keyOption != null) {
					keyOption.setParent(optionData);
					((SetOption) optionData).setKey((SetKeyOption) keyOption);
					// This is the same span merge as for the into key, applied to the set option
					// and its key.
					int beginLine = (optionData.getBeginLine() < keyOption.getBeginLine())? optionData.getBeginLine() : keyOption.getBeginLine();
					int endLine = (optionData.getEndLine() > keyOption.getEndLine())? optionData.getEndLine() : keyOption.getEndLine();
					int beginColumn = (optionData.getBeginLine() < keyOption.getBeginLine())? optionData.getBeginColumn() 
							 		  : (optionData.getBeginLine() > keyOption.getBeginLine())? keyOption.getBeginColumn()
									  : (optionData.getBeginColumn() < keyOption.getBeginColumn())? optionData.getBeginColumn()
									  : keyOption.getBeginColumn();
					int endColumn = (optionData.getEndLine() < keyOption.getEndLine())? keyOption.getEndColumn()
							 		  : (optionData.getEndLine() > keyOption.getEndLine())? optionData.getEndColumn()
									  : (optionData.getEndColumn() < keyOption.getEndColumn())? keyOption.getEndColumn()
									  : optionData.getEndColumn();
					 optionData.setBeginLine(beginLine);
					 optionData.setEndLine(endLine);
					 optionData.setBeginColumn(beginColumn);
					 optionData.setEndColumn(endColumn);
				}
			}
		}
		
		// Set parent of the data transmission option and attach it to the statement
		if(optionData != null) {
			// The option points back to the statement that holds it, just as the file clause does.
			optionData.setParent(statement);
			statement.setDataTransmissionOption(optionData);
		}
	
		// Set location attributes
		TranslateUtils.setLocationAttributes(node, statement);
		return statement;
	}

}
